/*
 * Builds the node factories behind five Python operations on GetSetDescriptor objects: repr,
 * reduce, get, set and delete. getFactories hands out one singleton factory per operation, and
 * each factory creates a fresh node that takes no constructor arguments. A new node starts with an
 * empty state_0_ field, so its first execute call falls through to executeAndSpecialize. That
 * method creates and inserts the helper children, sets an active bit in state_0_ and then calls
 * the specialization body declared in MemberDescriptorBuiltins. Later calls take the fast path as
 * long as the bit is set and the cached children are present, while some nodes also share state
 * bits and child fields with an inlined DescriptorCheckNode or GetNameNode through InlineSupport
 * updaters.
 */
package com.oracle.graal.python.builtins.objects.getsetdescriptor;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.object.ObjectNodes;
import com.oracle.graal.python.builtins.objects.object.ObjectNodesFactory;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one nested factory per operation and keeps no state of its own; callers reach the
 * factories through getFactories or the nested getInstance methods.
 */
@GeneratedBy(MemberDescriptorBuiltins.class)
public final class MemberDescriptorBuiltinsFactory {

    /**
     * Returns the five factories in a fixed order: repr, reduce, get, set, delete. Arrays.asList
     * wraps the array in a fixed-size list, so callers cannot add or remove entries, and a caller
     * that pairs factories with positions depends on this order.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{MemberDescriptorReprNodeFactory.getInstance(),
                MemberDescriptorReduceNodeFactory.getInstance(), MemberGetNodeFactory.getInstance(),
                MemberSetNodeFactory.getInstance(), GetSetDeleteNodeFactory.getInstance()});
    }

    /**
     * Creates MemberDescriptorReprNode instances. The constructor is private, so the single static
     * instance serves every caller.
     */
    @GeneratedBy(MemberDescriptorBuiltins.MemberDescriptorReprNode.class)
    static final class MemberDescriptorReprNodeFactory implements NodeFactory<MemberDescriptorBuiltins.MemberDescriptorReprNode> {

        /**
         * Created eagerly when the class initializes and returned by getInstance.
         */
        private static final MemberDescriptorReprNodeFactory MEMBER_DESCRIPTOR_REPR_NODE_FACTORY_INSTANCE = new MemberDescriptorReprNodeFactory();

        private MemberDescriptorReprNodeFactory() {
        }

        @Override
        public Class<MemberDescriptorBuiltins.MemberDescriptorReprNode> getNodeClass() {
            return MemberDescriptorBuiltins.MemberDescriptorReprNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The single signature is empty because the node class takes no constructor arguments,
            // which is why createNode accepts only a zero-length argument array.
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry per execute argument; repr takes exactly one argument, the descriptor
            // itself.
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public MemberDescriptorBuiltins.MemberDescriptorReprNode createNode(Object... arguments) {
            // Any non-empty array is rejected rather than ignored; for example createNode("x")
            // throws IllegalArgumentException.
            if (arguments.length == 0) {
            return create();
            }

            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MemberDescriptorBuiltins.MemberDescriptorReprNode> getInstance() {
            return MEMBER_DESCRIPTOR_REPR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new, uninitialized node, and NeverDefault states that the result is
         * never null.
         */
        @NeverDefault
        public static MemberDescriptorBuiltins.MemberDescriptorReprNode create() {
            return new MemberDescriptorReprNodeFactory.MemberDescriptorReprNodeGen();
        }

        /**
         * Node with a single specialization, repr, whose only guard is that the argument is a
         * GetSetDescriptor; it formats the result through a cached format node and an inlined
         * GetNameNode.
         */
        @GeneratedBy(MemberDescriptorBuiltins.MemberDescriptorReprNode.class)
        static final class MemberDescriptorReprNodeGen extends MemberDescriptorBuiltins.MemberDescriptorReprNode {

            /**
             * Static initializers run in textual order, so this updater must be declared above
             * INLINED_GET_NAME_, which derives a sub-updater from it.
             */
            private static final InlineSupport.StateField STATE_0_MemberDescriptorReprNode_UPDATER = InlineSupport.StateField.create(MemberDescriptorReprNodeGen.lookup_(), "state_0_");

            /**
             * Bit 0 marks the repr specialization as active, and bits 1 to 4 belong to the inlined
             * GetNameNode. CompilationFinal lets compiled code treat the value as a constant, so
             * every change to it has to come with invalidation.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            /**
             * Child slot owned by the inlined GetNameNode; this class never touches it by name and
             * reaches it only through the ReferenceField in INLINED_GET_NAME_.
             */
            @Child
            @InlineSupport.UnsafeAccessedField
            private Node getName__field1_;
            /**
             * Stays null until the first specialization, which is why the fast path checks it
             * before use.
             */
            @Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private MemberDescriptorReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // The state is read once into a local so that the bit test and the rest of the
                // fast path work on one consistent value.
                int state_0 = state_0_;
                // Only bit 0 is tested, not the whole field, because bits 1 to 4 hold GetNameNode
                // state and say nothing about whether repr is active.
                if ((state_0 & 0b1) != 0 /* is-active repr(GetSetDescriptor, Node, GetNameNode, SimpleTruffleStringFormatNode) */) {
                    if (arg0Value instanceof GetSetDescriptor) {
                        GetSetDescriptor arg0Value_ = (GetSetDescriptor) arg0Value;
                        StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                        if (simpleTruffleStringFormatNode__ != null) {
                            Node inliningTarget__ = (this);
                            return MemberDescriptorBuiltins.MemberDescriptorReprNode.repr(arg0Value_, inliningTarget__, INLINED_GET_NAME_, simpleTruffleStringFormatNode__);
                        }
                    }
                }
                // executeAndSpecialize rewrites CompilationFinal fields that compiled code treated
                // as constants, so execution has to leave compiled code and invalidate it before
                // changing them.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Creates and publishes the format node, sets bit 0 and then runs repr. Any argument
             * that is not a GetSetDescriptor, for example an int, ends in
             * UnsupportedSpecializationException carrying one null node entry for the one
             * argument.
             */
            private TruffleString executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof GetSetDescriptor) {
                    GetSetDescriptor arg0Value_ = (GetSetDescriptor) arg0Value;
                    inliningTarget__ = (this);
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = (StringUtils.SimpleTruffleStringFormatNode) insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'repr(GetSetDescriptor, Node, GetNameNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The store-store fence makes the fully built child visible before the field
                    // that publishes it, so another thread that reads a non-null field never sees
                    // a half-built node.
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    // The bit is set only after the child field is written, so the fast path never
                    // finds an active bit with a missing child, and it still rechecks the field
                    // for null as a second guard.
                    state_0 = state_0 | 0b1 /* add-active repr(GetSetDescriptor, Node, GetNameNode, SimpleTruffleStringFormatNode) */;
                    state_0_ = state_0;
                    return MemberDescriptorBuiltins.MemberDescriptorReprNode.repr(arg0Value_, inliningTarget__, INLINED_GET_NAME_, simpleTruffleStringFormatNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Binds the inlined GetNameNode to this node class: subUpdater(1, 4) gives it four
             * state bits starting at bit 1, and the ReferenceField points it at getName__field1_.
             * The instance is static and shared, so each call must pass the current node as the
             * inlining target, which repr receives as inliningTarget__.
             */
            private static final TypeNodes.GetNameNode INLINED_GET_NAME_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class, STATE_0_MemberDescriptorReprNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MemberDescriptorReprNodeGen.lookup_(), "getName__field1_", Node.class)));

            @Override
            public NodeCost getCost() {
                // The result is UNINITIALIZED before the first call and MONOMORPHIC afterwards,
                // because repr is the one specialization; the GetNameNode bits are masked out.
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active repr(GetSetDescriptor, Node, GetNameNode, SimpleTruffleStringFormatNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Returns a lookup with private access to this class, which StateField and
             * ReferenceField need in order to reach the private state_0_ and getName__field1_
             * fields.
             */
            @NeverDefault
            @SuppressWarnings("unchecked")
            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return java.lang.invoke.MethodHandles.lookup();
            }
        }
    }

    /**
     * Factory for the reduce node, following the same singleton and zero-argument rules as the
     * repr factory.
     */
    @GeneratedBy(MemberDescriptorBuiltins.MemberDescriptorReduceNode.class)
    static final class MemberDescriptorReduceNodeFactory implements NodeFactory<MemberDescriptorBuiltins.MemberDescriptorReduceNode> {

        private static final MemberDescriptorReduceNodeFactory MEMBER_DESCRIPTOR_REDUCE_NODE_FACTORY_INSTANCE = new MemberDescriptorReduceNodeFactory();

        private MemberDescriptorReduceNodeFactory() {
        }

        @Override
        public Class<MemberDescriptorBuiltins.MemberDescriptorReduceNode> getNodeClass() {
            return MemberDescriptorBuiltins.MemberDescriptorReduceNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One execute argument, the descriptor.
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public MemberDescriptorBuiltins.MemberDescriptorReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
            return create();
            }

            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MemberDescriptorBuiltins.MemberDescriptorReduceNode> getInstance() {
            return MEMBER_DESCRIPTOR_REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemberDescriptorBuiltins.MemberDescriptorReduceNode create() {
            return new MemberDescriptorReduceNodeFactory.MemberDescriptorReduceNodeGen();
        }

        /**
         * Node with a single specialization, doGeneric, which needs a cached attribute reader and
         * a cached id node.
         */
        @GeneratedBy(MemberDescriptorBuiltins.MemberDescriptorReduceNode.class)
        static final class MemberDescriptorReduceNodeGen extends MemberDescriptorBuiltins.MemberDescriptorReduceNode {

            /**
             * Nothing is inlined into this node, so the field holds nothing but the doGeneric bit.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;
            @Child private ReadAttributeFromObjectNode readAttributeFromObjectNode_;
            @Child private ObjectNodes.GetIdNode getIdNode_;

            private MemberDescriptorReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // With no inlined node sharing the field, a plain non-zero test is enough here,
                // unlike the masked test in the repr node.
                if (state_0 != 0 /* is-active doGeneric(GetSetDescriptor, ReadAttributeFromObjectNode, GetIdNode) */) {
                    if (arg0Value instanceof GetSetDescriptor) {
                        GetSetDescriptor arg0Value_ = (GetSetDescriptor) arg0Value;
                        ReadAttributeFromObjectNode readAttributeFromObjectNode__ = this.readAttributeFromObjectNode_;
                        if (readAttributeFromObjectNode__ != null) {
                            ObjectNodes.GetIdNode getIdNode__ = this.getIdNode_;
                            // Both cached children must be present before doGeneric runs on the
                            // fast path. A partly specialized node falls back to
                            // executeAndSpecialize.
                            if (getIdNode__ != null) {
                                return doGeneric(arg0Value_, readAttributeFromObjectNode__, getIdNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Inserts the two children in turn and fences before publishing each one, then sets
             * the state bit last. An argument that is not a GetSetDescriptor fails with
             * UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof GetSetDescriptor) {
                    GetSetDescriptor arg0Value_ = (GetSetDescriptor) arg0Value;
                    ReadAttributeFromObjectNode readAttributeFromObjectNode__ = (ReadAttributeFromObjectNode) insert(ReadAttributeFromObjectNode.create());
                    Objects.requireNonNull(readAttributeFromObjectNode__, "Specialization 'doGeneric(GetSetDescriptor, ReadAttributeFromObjectNode, GetIdNode)' cache 'readAttributeFromObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readAttributeFromObjectNode_ = readAttributeFromObjectNode__;
                    ObjectNodes.GetIdNode getIdNode__ = (ObjectNodes.GetIdNode) insert(ObjectNodesFactory.GetIdNodeGen.create());
                    Objects.requireNonNull(getIdNode__, "Specialization 'doGeneric(GetSetDescriptor, ReadAttributeFromObjectNode, GetIdNode)' cache 'getIdNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getIdNode_ = getIdNode__;
                    state_0 = state_0 | 0b1 /* add-active doGeneric(GetSetDescriptor, ReadAttributeFromObjectNode, GetIdNode) */;
                    state_0_ = state_0;
                    return doGeneric(arg0Value_, readAttributeFromObjectNode__, getIdNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // The node has one specialization, so any set bit means MONOMORPHIC and there is
                // no polymorphic case.
                int state_0 = this.state_0_;
                if (state_0 == 0 /* is-not-active doGeneric(GetSetDescriptor, ReadAttributeFromObjectNode, GetIdNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the get node, whose execute takes three arguments.
     */
    @GeneratedBy(MemberDescriptorBuiltins.MemberGetNode.class)
    static final class MemberGetNodeFactory implements NodeFactory<MemberDescriptorBuiltins.MemberGetNode> {

        private static final MemberGetNodeFactory MEMBER_GET_NODE_FACTORY_INSTANCE = new MemberGetNodeFactory();

        private MemberGetNodeFactory() {
        }

        @Override
        public Class<MemberDescriptorBuiltins.MemberGetNode> getNodeClass() {
            return MemberDescriptorBuiltins.MemberGetNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three execute arguments: the descriptor, the second argument and the third argument
            // that the specializations below test for None.
            return Arrays.asList(new Class[]{Node.class, Node.class, Node.class});
        }

        @Override
        public MemberDescriptorBuiltins.MemberGetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
            return create();
            }

            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MemberDescriptorBuiltins.MemberGetNode> getInstance() {
            return MEMBER_GET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemberDescriptorBuiltins.MemberGetNode create() {
            return new MemberGetNodeFactory.MemberGetNodeGen();
        }

        /**
         * Get node with three specializations chosen mainly by the second and third arguments: bit
         * 0 is doNone, bit 1 is doNoneNone and bit 2 is doGetSetDescriptor. More than one can be
         * active at the same time.
         */
        @GeneratedBy(MemberDescriptorBuiltins.MemberGetNode.class)
        static final class MemberGetNodeGen extends MemberDescriptorBuiltins.MemberGetNode {

            /**
             * Holds only the three specialization bits; the inlined descriptor check keeps its
             * state in GetSetDescriptorData instead of here.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;
            /**
             * Raise node cached for doNoneNone alone; it is null until that case is first taken.
             */
            @Child private PRaiseNode noneNone_raiseNode_;
            /**
             * Holder for doGetSetDescriptor's cached and inlined children; it is null until that
             * specialization is first taken.
             */
            @Child private GetSetDescriptorData getSetDescriptor_cache;

            private MemberGetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    // The combined mask skips both None checks at once when neither of their bits
                    // is set.
                    if ((state_0 & 0b11) != 0 /* is-active doNoneNone(Object, PNone, PNone, PRaiseNode) || doNone(Object, PNone, Object) */) {
                        if (arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            // doNone is tried first. It requires the second argument to be None
                            // and the third not to be a PNone, and it has no cached nodes, so its
                            // bit alone enables it. For example, a second argument of None and a
                            // type object as the third argument select doNone.
                            if ((state_0 & 0b1) != 0 /* is-active doNone(Object, PNone, Object) */ && (PGuards.isNone(arg1Value_)) && (!(PGuards.isPNone(arg2Value)))) {
                                return doNone(arg0Value, arg1Value_, arg2Value);
                            }
                            // doNoneNone covers the complementary case where the third argument is
                            // also a PNone; for example None and None select doNoneNone with the
                            // cached raise node.
                            if ((state_0 & 0b10) != 0 /* is-active doNoneNone(Object, PNone, PNone, PRaiseNode) */ && arg2Value instanceof PNone) {
                                PNone arg2Value_ = (PNone) arg2Value;
                                PRaiseNode raiseNode__ = this.noneNone_raiseNode_;
                                if (raiseNode__ != null) {
                                    if ((PGuards.isNone(arg1Value_))) {
                                        return doNoneNone(arg0Value, arg1Value_, arg2Value_, raiseNode__);
                                    }
                                }
                            }
                        }
                    }
                    // The descriptor case needs a GetSetDescriptor first argument and a second
                    // argument that is not None, so it never overlaps the first two cases, which
                    // both require None there.
                    if ((state_0 & 0b100) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) */) {
                        if (arg0Value instanceof GetSetDescriptor) {
                            GetSetDescriptor arg0Value_ = (GetSetDescriptor) arg0Value;
                            GetSetDescriptorData s2_ = this.getSetDescriptor_cache;
                            if (s2_ != null) {
                                if ((!(PGuards.isNone(arg1Value)))) {
                                    // The holder is the inlining target, so the shared inlined
                                    // DescriptorCheckNode reads and writes this holder's state and
                                    // child fields.
                                    Node inliningTarget__ = s2_;
                                    return doGetSetDescriptor(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_GET_SET_DESCRIPTOR_DESCRIPTOR_CHECK_NODE_, s2_.getNode_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Runs the same dispatch as execute through the second entry point the parent class
             * declares; the two bodies must stay identical.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b11) != 0 /* is-active doNoneNone(Object, PNone, PNone, PRaiseNode) || doNone(Object, PNone, Object) */) {
                        if (arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            if ((state_0 & 0b1) != 0 /* is-active doNone(Object, PNone, Object) */ && (PGuards.isNone(arg1Value_)) && (!(PGuards.isPNone(arg2Value)))) {
                                return doNone(arg0Value, arg1Value_, arg2Value);
                            }
                            if ((state_0 & 0b10) != 0 /* is-active doNoneNone(Object, PNone, PNone, PRaiseNode) */ && arg2Value instanceof PNone) {
                                PNone arg2Value_ = (PNone) arg2Value;
                                PRaiseNode raiseNode__ = this.noneNone_raiseNode_;
                                if (raiseNode__ != null) {
                                    if ((PGuards.isNone(arg1Value_))) {
                                        return doNoneNone(arg0Value, arg1Value_, arg2Value_, raiseNode__);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) */) {
                        if (arg0Value instanceof GetSetDescriptor) {
                            GetSetDescriptor arg0Value_ = (GetSetDescriptor) arg0Value;
                            GetSetDescriptorData s2_ = this.getSetDescriptor_cache;
                            if (s2_ != null) {
                                if ((!(PGuards.isNone(arg1Value)))) {
                                    Node inliningTarget__ = s2_;
                                    return doGetSetDescriptor(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_GET_SET_DESCRIPTOR_DESCRIPTOR_CHECK_NODE_, s2_.getNode_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Tries the cases in the same order as the fast path and adds the bit of the first one
             * that matches, keeping any bits set earlier. A PNone second argument that isNone
             * rejects skips both None cases and reaches the descriptor case, where the not-None
             * guard then holds.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value,
                            Object arg2Value) {
                int state_0 = state_0_;
                if (arg1Value instanceof PNone) {
                    PNone arg1Value_ = (PNone) arg1Value;
                    if ((PGuards.isNone(arg1Value_)) && (!(PGuards.isPNone(arg2Value)))) {
                        // doNone caches nothing, so recording the state bit is the whole
                        // specialization step.
                        state_0 = state_0 | 0b1 /* add-active doNone(Object, PNone, Object) */;
                        state_0_ = state_0;
                        return doNone(arg0Value, arg1Value_, arg2Value);
                    }
                    if (arg2Value instanceof PNone) {
                        PNone arg2Value_ = (PNone) arg2Value;
                        if ((PGuards.isNone(arg1Value_))) {
                            // The raise node is created here, on the first None/None call, not
                            // when the node is built.
                            PRaiseNode raiseNode__ = (PRaiseNode) insert(PRaiseNode.create());
                            Objects.requireNonNull(raiseNode__, "Specialization 'doNoneNone(Object, PNone, PNone, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.noneNone_raiseNode_ = raiseNode__;
                            state_0 = state_0 | 0b10 /* add-active doNoneNone(Object, PNone, PNone, PRaiseNode) */;
                            state_0_ = state_0;
                            return doNoneNone(arg0Value, arg1Value_, arg2Value_, raiseNode__);
                        }
                    }
                }
                Node inliningTarget__ = null;
                if (arg0Value instanceof GetSetDescriptor) {
                    GetSetDescriptor arg0Value_ = (GetSetDescriptor) arg0Value;
                    if ((!(PGuards.isNone(arg1Value)))) {
                        // The holder is inserted into this node first so that the DescrGetNode can
                        // then be inserted under the holder and take it as its parent.
                        GetSetDescriptorData s2_ = (GetSetDescriptorData) insert(new GetSetDescriptorData());
                        inliningTarget__ = s2_;
                        DescriptorBuiltins.DescrGetNode getNode__ = (DescriptorBuiltins.DescrGetNode) s2_.insert(DescriptorBuiltinsFactory.DescrGetNodeGen.create());
                        Objects.requireNonNull(getNode__, "Specialization 'doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode)' cache 'getNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // getNode_ is written before the fence and the cache field after it, so
                        // any thread that sees the holder also sees its child.
                        s2_.getNode_ = getNode__;
                        VarHandle.storeStoreFence();
                        this.getSetDescriptor_cache = s2_;
                        state_0 = state_0 | 0b100 /* add-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) */;
                        state_0_ = state_0;
                        return doGetSetDescriptor(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_GET_SET_DESCRIPTOR_DESCRIPTOR_CHECK_NODE_, getNode__);
                    }
                }
                // Reached when no case matches, for example a second argument that is not None
                // with a first argument that is not a GetSetDescriptor; the array has one null
                // node entry per argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Gives the inlined DescriptorCheckNode bits 0 to 17 of the holder's own state field
             * plus three child fields on the holder. Because this state lives on the holder rather
             * than in state_0_, the outer bits 0 to 2 stay free for the specialization flags.
             */
            private static final DescriptorBuiltins.DescriptorCheckNode INLINED_GET_SET_DESCRIPTOR_DESCRIPTOR_CHECK_NODE_ = DescriptorBuiltinsFactory.DescriptorCheckNodeGen.inline(InlineSupport.InlineTarget.create(DescriptorBuiltins.DescriptorCheckNode.class, GetSetDescriptorData.STATE_0_MemberGetNode_GetSetDescriptorData_UPDATER.subUpdater(0, 18), InlineSupport.ReferenceField.create(MemberDescriptorBuiltinsFactory.MemberGetNodeFactory.MemberGetNodeGen.GetSetDescriptorData.lookup_(), "getSetDescriptor_descriptorCheckNode__field1_", Node.class), InlineSupport.ReferenceField.create(MemberDescriptorBuiltinsFactory.MemberGetNodeFactory.MemberGetNodeGen.GetSetDescriptorData.lookup_(), "getSetDescriptor_descriptorCheckNode__field2_", Node.class), InlineSupport.ReferenceField.create(MemberDescriptorBuiltinsFactory.MemberGetNodeFactory.MemberGetNodeGen.GetSetDescriptorData.lookup_(), "getSetDescriptor_descriptorCheckNode__field3_", Node.class)));

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only when
                    // exactly one bit is set. For example 0b100 gives MONOMORPHIC, while 0b101 &
                    // 0b100 = 0b100 gives POLYMORPHIC.
                    if (((state_0) & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Holder node that keeps doGetSetDescriptor's children together under one parent.
             * DenyReplace stops it from being swapped out through node replacement, and it reports
             * cost NONE because it adds no behavior of its own.
             */
            @GeneratedBy(MemberDescriptorBuiltins.MemberGetNode.class)
            @DenyReplace
            private static final class GetSetDescriptorData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Static updater over getSetDescriptor_state_0_, from which
                 * INLINED_GET_SET_DESCRIPTOR_DESCRIPTOR_CHECK_NODE_ takes its 18-bit slice.
                 */
                static final InlineSupport.StateField STATE_0_MemberGetNode_GetSetDescriptorData_UPDATER = InlineSupport.StateField.create(GetSetDescriptorData.lookup_(), "getSetDescriptor_state_0_");

                @SuppressWarnings({"unchecked", "unused"})
                private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                    return java.lang.invoke.MethodHandles.lookup();
                }

                /**
                 * State field for the inlined DescriptorCheckNode; its 18 bits start at bit 0
                 * because no specialization flags share this field.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getSetDescriptor_state_0_;
                /**
                 * This field and the next two are child slots of the inlined DescriptorCheckNode,
                 * reached only through its ReferenceFields.
                 */
                @Child @InlineSupport.UnsafeAccessedField private Node getSetDescriptor_descriptorCheckNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node getSetDescriptor_descriptorCheckNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node getSetDescriptor_descriptorCheckNode__field3_;
                /**
                 * Package-private so that the enclosing get node can read it on the fast path and
                 * set it during specialization.
                 */
                @Child DescriptorBuiltins.DescrGetNode getNode_;

                GetSetDescriptorData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }
        }
    }

    /**
     * Factory for the set node, whose execute takes three arguments.
     */
    @GeneratedBy(MemberDescriptorBuiltins.MemberSetNode.class)
    static final class MemberSetNodeFactory implements NodeFactory<MemberDescriptorBuiltins.MemberSetNode> {

        private static final MemberSetNodeFactory MEMBER_SET_NODE_FACTORY_INSTANCE = new MemberSetNodeFactory();

        private MemberSetNodeFactory() {
        }

        @Override
        public Class<MemberDescriptorBuiltins.MemberSetNode> getNodeClass() {
            return MemberDescriptorBuiltins.MemberSetNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class, Node.class});
        }

        @Override
        public MemberDescriptorBuiltins.MemberSetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
            return create();
            }

            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MemberDescriptorBuiltins.MemberSetNode> getInstance() {
            return MEMBER_SET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemberDescriptorBuiltins.MemberSetNode create() {
            return new MemberSetNodeFactory.MemberSetNodeGen();
        }

        /**
         * Set node with one specialization, doGetSetDescriptor, which receives the inlined
         * DescriptorCheckNode and a cached DescrSetNode along with the descriptor and the other
         * two arguments.
         */
        @GeneratedBy(MemberDescriptorBuiltins.MemberSetNode.class)
        static final class MemberSetNodeGen extends MemberDescriptorBuiltins.MemberSetNode {

            /**
             * Declared before INLINED_DESCRIPTOR_CHECK_NODE_ because static initializers run in
             * textual order and that field derives its sub-updater from this one.
             */
            private static final InlineSupport.StateField STATE_0_MemberSetNode_UPDATER = InlineSupport.StateField.create(MemberSetNodeGen.lookup_(), "state_0_");

            /**
             * Bit 0 marks the specialization, and bits 1 to 18 belong to the inlined
             * DescriptorCheckNode.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            /**
             * This field and the next two are child slots of the inlined DescriptorCheckNode,
             * reached only through the ReferenceFields in INLINED_DESCRIPTOR_CHECK_NODE_.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node descriptorCheckNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node descriptorCheckNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node descriptorCheckNode__field3_;
            /**
             * Null until the first specialization; the fast path checks it before use.
             */
            @Child private DescriptorBuiltins.DescrSetNode setNode_;

            private MemberSetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // Masks bit 0 because the higher bits hold the inlined check's state and do not
                // show whether the specialization is active.
                if ((state_0 & 0b1) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode) */) {
                    if (arg0Value instanceof GetSetDescriptor) {
                        GetSetDescriptor arg0Value_ = (GetSetDescriptor) arg0Value;
                        DescriptorBuiltins.DescrSetNode setNode__ = this.setNode_;
                        if (setNode__ != null) {
                            Node inliningTarget__ = (this);
                            return doGetSetDescriptor(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_DESCRIPTOR_CHECK_NODE_, setNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same body as execute, reached through the second entry point the parent class
             * declares; the two must stay in step.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode) */) {
                    if (arg0Value instanceof GetSetDescriptor) {
                        GetSetDescriptor arg0Value_ = (GetSetDescriptor) arg0Value;
                        DescriptorBuiltins.DescrSetNode setNode__ = this.setNode_;
                        if (setNode__ != null) {
                            Node inliningTarget__ = (this);
                            return doGetSetDescriptor(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_DESCRIPTOR_CHECK_NODE_, setNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Creates and publishes the set node behind a fence, sets bit 0 and runs the
             * specialization. A first argument that is not a GetSetDescriptor fails with one null
             * node entry for each of the three arguments.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value,
                            Object arg2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof GetSetDescriptor) {
                    GetSetDescriptor arg0Value_ = (GetSetDescriptor) arg0Value;
                    inliningTarget__ = (this);
                    DescriptorBuiltins.DescrSetNode setNode__ = (DescriptorBuiltins.DescrSetNode) insert(DescriptorBuiltinsFactory.DescrSetNodeGen.create());
                    Objects.requireNonNull(setNode__, "Specialization 'doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode)' cache 'setNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.setNode_ = setNode__;
                    state_0 = state_0 | 0b1 /* add-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode) */;
                    state_0_ = state_0;
                    return doGetSetDescriptor(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_DESCRIPTOR_CHECK_NODE_, setNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * subUpdater(1, 18) gives the inlined check bits 1 to 18 and leaves bit 0 for the
             * specialization flag. The instance is static, so each call passes the current node as
             * the inlining target so that the check uses this node's fields.
             */
            private static final DescriptorBuiltins.DescriptorCheckNode INLINED_DESCRIPTOR_CHECK_NODE_ = DescriptorBuiltinsFactory.DescriptorCheckNodeGen.inline(InlineSupport.InlineTarget.create(DescriptorBuiltins.DescriptorCheckNode.class, MemberSetNodeGen.STATE_0_MemberSetNode_UPDATER.subUpdater(1, 18), InlineSupport.ReferenceField.create(MemberSetNodeGen.lookup_(), "descriptorCheckNode__field1_", Node.class), InlineSupport.ReferenceField.create(MemberSetNodeGen.lookup_(), "descriptorCheckNode__field2_", Node.class), InlineSupport.ReferenceField.create(MemberSetNodeGen.lookup_(), "descriptorCheckNode__field3_", Node.class)));

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Masks bit 0 for the same reason as the fast path: the inlined check's bits are
                // not specialization flags.
                if ((state_0 & 0b1) == 0 /* is-not-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            @NeverDefault
            @SuppressWarnings("unchecked")
            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return java.lang.invoke.MethodHandles.lookup();
            }
        }
    }

    /**
     * Factory for the delete node, whose execute takes two arguments.
     */
    @GeneratedBy(MemberDescriptorBuiltins.GetSetDeleteNode.class)
    static final class GetSetDeleteNodeFactory implements NodeFactory<MemberDescriptorBuiltins.GetSetDeleteNode> {

        private static final GetSetDeleteNodeFactory GET_SET_DELETE_NODE_FACTORY_INSTANCE = new GetSetDeleteNodeFactory();

        private GetSetDeleteNodeFactory() {
        }

        @Override
        public Class<MemberDescriptorBuiltins.GetSetDeleteNode> getNodeClass() {
            return MemberDescriptorBuiltins.GetSetDeleteNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two execute arguments, the descriptor and the object it acts on.
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public MemberDescriptorBuiltins.GetSetDeleteNode createNode(Object... arguments) {
            if (arguments.length == 0) {
            return create();
            }

            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MemberDescriptorBuiltins.GetSetDeleteNode> getInstance() {
            return GET_SET_DELETE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemberDescriptorBuiltins.GetSetDeleteNode create() {
            return new GetSetDeleteNodeFactory.GetSetDeleteNodeGen();
        }

        /**
         * Delete node laid out like the set node, but with two arguments and a cached
         * DescrDeleteNode in place of the set node.
         */
        @GeneratedBy(MemberDescriptorBuiltins.GetSetDeleteNode.class)
        static final class GetSetDeleteNodeGen extends MemberDescriptorBuiltins.GetSetDeleteNode {

            /**
             * Declared before INLINED_DESCRIPTOR_CHECK_NODE_ so that it is initialized first under
             * textual static-initializer order.
             */
            private static final InlineSupport.StateField STATE_0_GetSetDeleteNode_UPDATER = InlineSupport.StateField.create(GetSetDeleteNodeGen.lookup_(), "state_0_");

            /**
             * Bit 0 marks the specialization, and bits 1 to 18 are handed to the inlined
             * DescriptorCheckNode.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            /**
             * This field and the next two are child slots owned by the inlined
             * DescriptorCheckNode.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node descriptorCheckNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node descriptorCheckNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node descriptorCheckNode__field3_;
            @Child private DescriptorBuiltins.DescrDeleteNode deleteNode_;

            private GetSetDeleteNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Masks bit 0 because the inlined check's state shares this field.
                if ((state_0 & 0b1) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Node, DescriptorCheckNode, DescrDeleteNode) */) {
                    if (arg0Value instanceof GetSetDescriptor) {
                        GetSetDescriptor arg0Value_ = (GetSetDescriptor) arg0Value;
                        DescriptorBuiltins.DescrDeleteNode deleteNode__ = this.deleteNode_;
                        if (deleteNode__ != null) {
                            Node inliningTarget__ = (this);
                            return doGetSetDescriptor(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_DESCRIPTOR_CHECK_NODE_, deleteNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Publishes the delete node behind a fence before setting bit 0, so the fast path
             * never sees the bit without the child. An argument that is not a GetSetDescriptor
             * fails with two null node entries.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof GetSetDescriptor) {
                    GetSetDescriptor arg0Value_ = (GetSetDescriptor) arg0Value;
                    inliningTarget__ = (this);
                    DescriptorBuiltins.DescrDeleteNode deleteNode__ = (DescriptorBuiltins.DescrDeleteNode) insert(DescriptorBuiltinsFactory.DescrDeleteNodeGen.create());
                    Objects.requireNonNull(deleteNode__, "Specialization 'doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Node, DescriptorCheckNode, DescrDeleteNode)' cache 'deleteNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.deleteNode_ = deleteNode__;
                    state_0 = state_0 | 0b1 /* add-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Node, DescriptorCheckNode, DescrDeleteNode) */;
                    state_0_ = state_0;
                    return doGetSetDescriptor(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_DESCRIPTOR_CHECK_NODE_, deleteNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Same binding as in the set node: bits 1 to 18 of this node's state and its three
             * descriptorCheckNode fields.
             */
            private static final DescriptorBuiltins.DescriptorCheckNode INLINED_DESCRIPTOR_CHECK_NODE_ = DescriptorBuiltinsFactory.DescriptorCheckNodeGen.inline(InlineSupport.InlineTarget.create(DescriptorBuiltins.DescriptorCheckNode.class, GetSetDeleteNodeGen.STATE_0_GetSetDeleteNode_UPDATER.subUpdater(1, 18), InlineSupport.ReferenceField.create(GetSetDeleteNodeGen.lookup_(), "descriptorCheckNode__field1_", Node.class), InlineSupport.ReferenceField.create(GetSetDeleteNodeGen.lookup_(), "descriptorCheckNode__field2_", Node.class), InlineSupport.ReferenceField.create(GetSetDeleteNodeGen.lookup_(), "descriptorCheckNode__field3_", Node.class)));

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Masks bit 0 for the same reason as the fast path.
                if ((state_0 & 0b1) == 0 /* is-not-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Node, DescriptorCheckNode, DescrDeleteNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            @NeverDefault
            @SuppressWarnings("unchecked")
            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return java.lang.invoke.MethodHandles.lookup();
            }
        }
    }
}
