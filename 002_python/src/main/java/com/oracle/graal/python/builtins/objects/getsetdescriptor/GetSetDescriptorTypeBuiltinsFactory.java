/*
 * Builds the specializing nodes behind the repr, get, set, delete and objclass built-ins of getset
 * descriptors, and each node accepts either a GetSetDescriptor or a HiddenKeyDescriptor. Each
 * factory is a stateless singleton whose create() returns a fresh node, and getFactories hands out
 * all five factories. Every node starts with no case bits set. Its execute method tries only the
 * cases whose bits are already set; when none fits, it leaves compiled code and calls
 * executeAndSpecialize, which picks the matching case, inserts any child node that case needs, ORs
 * in its bit and calls the base-class method. getCost reads the same bits.
 */
package com.oracle.graal.python.builtins.objects.getsetdescriptor;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups one factory per built-in node. Outside callers reach them through getFactories, or
 * directly through the public ObjclassNodeFactory.
 */
@GeneratedBy(GetSetDescriptorTypeBuiltins.class)
public final class GetSetDescriptorTypeBuiltinsFactory {

    /**
     * Factory for the repr node. It keeps no state of its own, so the single instance below serves
     * every caller.
     */
    @GeneratedBy(GetSetDescriptorTypeBuiltins.GetSetReprNode.class)
    static final class GetSetReprNodeFactory implements NodeFactory<GetSetDescriptorTypeBuiltins.GetSetReprNode> {

        /**
         * The one shared instance that getInstance returns; the private constructor keeps other
         * code from making more.
         */
        private static final GetSetReprNodeFactory GET_SET_REPR_NODE_FACTORY_INSTANCE = new GetSetReprNodeFactory();

        private GetSetReprNodeFactory() {
        }

        /**
         * Accepts only an empty argument array, which matches the single empty signature from
         * getNodeSignatures. Any argument at all, even one null element, gets
         * IllegalArgumentException.
         */
        @Override
        public GetSetDescriptorTypeBuiltins.GetSetReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * One signature with no parameters: the node is built without constructor arguments.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public Class<GetSetDescriptorTypeBuiltins.GetSetReprNode> getNodeClass() {
            return GetSetDescriptorTypeBuiltins.GetSetReprNode.class;
        }

        /**
         * One Node.class entry for each evaluated argument of execute, here the single descriptor
         * argument; the frame is not counted.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        static NodeFactory<GetSetDescriptorTypeBuiltins.GetSetReprNode> getInstance() {
            return GET_SET_REPR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new node with no case active. The NeverDefault mark says the result
         * is never null, so a caller that caches it can keep null as its "not yet created" marker.
         */
        @NeverDefault
        public static GetSetDescriptorTypeBuiltins.GetSetReprNode create() {
            return new GetSetReprNodeGen();
        }

        /**
         * Repr node: bit 0 of state_0_ marks the GetSetDescriptor case and bit 1 the
         * HiddenKeyDescriptor case. The bits from offset 2 belong to the inlined name node.
         */
        @GeneratedBy(GetSetDescriptorTypeBuiltins.GetSetReprNode.class)
        static final class GetSetReprNodeGen extends GetSetDescriptorTypeBuiltins.GetSetReprNode {

            /**
             * Handle on state_0_ through which the inlined name node reads and writes its own bits
             * of the same int.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined GetNameNode, held once per class rather than once per node. Its state lives
             * in the bits of state_0_ chosen by subUpdater(2, 4), above the two case bits, and its
             * one node reference lives in gerName_field1_. Calls always pass this node as the
             * inlining target, so the shared object reaches the fields of the right instance.
             */
            private static final TypeNodes.GetNameNode INLINED_GER_NAME = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class, GetSetReprNodeGen.STATE_0_UPDATER.subUpdater(2, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "gerName_field1_", Node.class)));
            /**
             * Shared formatter child used by both repr cases. It stays null until the first
             * specialization creates and inserts it.
             */
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode format;

            /**
             * Bits 0 and 1 mark active cases, and the higher bits belong to the inlined name node.
             * CompilationFinal lets compiled code treat the value as a constant, which is why
             * every change to it first leaves compiled code.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Storage slot for the inlined name node's node reference, reached only through
             * INLINED_GER_NAME.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node gerName_field1_;

            private GetSetReprNodeGen() {
            }

            /**
             * Fast path: only cases whose bit is already set are tried, and each also needs format
             * to be non-null. For example, with state_0 = 0b01 and a HiddenKeyDescriptor argument,
             * neither branch matches. Control then goes to executeAndSpecialize, which sets bit 1
             * and keeps bit 0, leaving 0b11.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object objValue) {
                int state_0 = this.state_0_;
                // Masking with 0b11 keeps the inlined node's bits, from offset 2 up, from making
                // the node look specialized.
                if ((state_0 & 0b11) != 0 /* is-active repr(GetSetDescriptor, Node, GetNameNode, SimpleTruffleStringFormatNode) || repr(HiddenKeyDescriptor, Node, GetNameNode, SimpleTruffleStringFormatNode) */) {
                    // The instanceof test is needed even when the bit is set, because the bit only
                    // records that this case was once taken; the same node may receive the other
                    // descriptor type next.
                    if ((state_0 & 0b1) != 0 /* is-active repr(GetSetDescriptor, Node, GetNameNode, SimpleTruffleStringFormatNode) */ && objValue instanceof GetSetDescriptor) {
                        GetSetDescriptor obj0 = (GetSetDescriptor) objValue;
                        {
                            StringUtils.SimpleTruffleStringFormatNode format__ = this.format;
                            // A null format means the shared cache is not set up yet, so the case
                            // is skipped even if its bit is set.
                            if (format__ != null) {
                                return repr(obj0, this, INLINED_GER_NAME, format__);
                            }
                        }
                    }
                    // Reached when bit 0 is clear or the argument is not a GetSetDescriptor; the
                    // same shared format field serves this case.
                    if ((state_0 & 0b10) != 0 /* is-active repr(HiddenKeyDescriptor, Node, GetNameNode, SimpleTruffleStringFormatNode) */ && objValue instanceof HiddenKeyDescriptor) {
                        HiddenKeyDescriptor obj1 = (HiddenKeyDescriptor) objValue;
                        {
                            StringUtils.SimpleTruffleStringFormatNode format__1 = this.format;
                            if (format__1 != null) {
                                return repr(obj1, this, INLINED_GER_NAME, format__1);
                            }
                        }
                    }
                }
                // Leaves compiled code before state_0_ changes or children are inserted, since
                // compiled code treated those values as fixed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(objValue);
            }

            /**
             * Slow path: checks the two descriptor types in order, creates the shared formatter on
             * first need, ORs the case's bit into state_0_ and runs the case. Bits are only added
             * and never cleared, so a node that has seen both descriptor kinds stays polymorphic.
             * Any other argument ends in UnsupportedSpecializationException.
             */
            private TruffleString executeAndSpecialize(Object objValue) {
                int state_0 = this.state_0_;
                if (objValue instanceof GetSetDescriptor) {
                    GetSetDescriptor objValue_ = (GetSetDescriptor) objValue;
                    StringUtils.SimpleTruffleStringFormatNode format__shared = this.format;
                    if (format__shared == null) {
                        // insert adopts the new formatter as a child of this node before the node
                        // is stored in the field.
                        format__shared = (StringUtils.SimpleTruffleStringFormatNode) this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                        // Null is the marker for an uninitialized shared cache, so a null
                        // formatter could never be told apart from a missing one and is rejected.
                        if (format__shared == null) {
                            throw new IllegalStateException("Specialization 'repr(GetSetDescriptor, Node, GetNameNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // Orders the formatter's construction before its publication in the field,
                        // so a reader that sees a non-null format also sees a fully built node.
                        VarHandle.storeStoreFence();
                        this.format = format__shared;
                    }
                    // The bit is set only after format is stored; the fast path also checks format
                    // for null on its own.
                    state_0 |= 0b1 /* add-active repr(GetSetDescriptor, Node, GetNameNode, SimpleTruffleStringFormatNode) */;
                    this.state_0_ = state_0;
                    return repr(objValue_, this, INLINED_GER_NAME, format__shared);
                }
                if (objValue instanceof HiddenKeyDescriptor) {
                    HiddenKeyDescriptor objValue_1 = (HiddenKeyDescriptor) objValue;
                    // This is the same shared field as in the GetSetDescriptor case: if that case
                    // ran first, the formatter is reused and not created again.
                    StringUtils.SimpleTruffleStringFormatNode format__shared1 = this.format;
                    if (format__shared1 == null) {
                        format__shared1 = (StringUtils.SimpleTruffleStringFormatNode) this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                        if (format__shared1 == null) {
                            throw new IllegalStateException("Specialization 'repr(HiddenKeyDescriptor, Node, GetNameNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.format = format__shared1;
                    }
                    state_0 |= 0b10 /* add-active repr(HiddenKeyDescriptor, Node, GetNameNode, SimpleTruffleStringFormatNode) */;
                    this.state_0_ = state_0;
                    return repr(objValue_1, this, INLINED_GER_NAME, format__shared1);
                }
                // One null entry per evaluated argument: the descriptor argument has no child node
                // of its own to report.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, objValue);
            }

            /**
             * Reads only the two case bits. Zero means uninitialized. x & (x - 1) clears the
             * lowest set bit, so 0b01 or 0b10 give 0 and MONOMORPHIC, while 0b11 & 0b10 = 0b10
             * gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b11) & (state_0 & 0b11) - 1) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }

    /**
     * Factory for the get node; like the repr factory it keeps no state and builds nodes without
     * arguments.
     */
    @GeneratedBy(GetSetDescriptorTypeBuiltins.GetSetGetNode.class)
    static final class GetSetGetNodeFactory implements NodeFactory<GetSetDescriptorTypeBuiltins.GetSetGetNode> {

        private static final GetSetGetNodeFactory GET_SET_GET_NODE_FACTORY_INSTANCE = new GetSetGetNodeFactory();

        private GetSetGetNodeFactory() {
        }

        @Override
        public GetSetDescriptorTypeBuiltins.GetSetGetNode createNode(Object... arguments) {
            // The empty-array rule matches the single empty signature below; anything else is
            // refused.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public Class<GetSetDescriptorTypeBuiltins.GetSetGetNode> getNodeClass() {
            return GetSetDescriptorTypeBuiltins.GetSetGetNode.class;
        }

        /**
         * Three evaluated arguments: the descriptor, the instance and the type.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        /**
         * Returns the shared instance that getFactories also lists.
         */
        static NodeFactory<GetSetDescriptorTypeBuiltins.GetSetGetNode> getInstance() {
            return GET_SET_GET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetSetDescriptorTypeBuiltins.GetSetGetNode create() {
            return new GetSetGetNodeGen();
        }

        /**
         * Get node with four cases: bit 0 doNone, bit 1 doNoneNone, bit 2 doGetSetDescriptor and
         * bit 3 doHiddenKeyDescriptor. The inlined descriptor check node keeps its bits from
         * offset 4 of state_0_ and its node references in the three descriptorCheckNode fields.
         */
        @GeneratedBy(GetSetDescriptorTypeBuiltins.GetSetGetNode.class)
        static final class GetSetGetNodeGen extends GetSetDescriptorTypeBuiltins.GetSetGetNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(4, 18) places the check node's bits above the four case bits. A change to
             * the number of cases has to move this offset too, or the two bit ranges would
             * overlap.
             */
            private static final DescriptorBuiltins.DescriptorCheckNode INLINED_DESCRIPTOR_CHECK_NODE = DescriptorBuiltinsFactory.DescriptorCheckNodeGen.inline(InlineSupport.InlineTarget.create(DescriptorBuiltins.DescriptorCheckNode.class, GetSetGetNodeGen.STATE_0_UPDATER.subUpdater(4, 18), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "descriptorCheckNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "descriptorCheckNode_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "descriptorCheckNode_field3_", Node.class)));
            /**
             * Shared DescrGetNode used by both descriptor cases; it is created the first time
             * either case is chosen.
             */
            @Node.Child private DescriptorBuiltins.DescrGetNode getNode;
            /**
             * Raise node cached only for doNoneNone; it is non-null once that case has been
             * chosen.
             */
            @Node.Child private PRaiseNode noneNoneRaiseNode;

            /**
             * Bits 0–3 mark active cases, and the inlined check node owns the bits from offset 4.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * The three node slots of the inlined check node, reached only through
             * INLINED_DESCRIPTOR_CHECK_NODE with this node as the inlining target.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node descriptorCheckNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node descriptorCheckNode_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node descriptorCheckNode_field3_;

            private GetSetGetNodeGen() {
            }

            /**
             * Fast-path dispatch in the same order as executeAndSpecialize: the None-instance
             * cases first, then the descriptor cases, which both need an instance that isNone
             * rejects. A set of arguments that fits no active case goes to the slow path.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object objValue, Object instanceValue, Object typeValue) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111) != 0 /* is-active doNone(Object, PNone, Object) || doNoneNone(Object, PNone, PNone, PRaiseNode) || doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) || doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) */) {
                    // Both None cases need the instance to be a PNone at all; the narrower isNone
                    // check follows the cast.
                    if ((state_0 & 0b11) != 0 /* is-active doNone(Object, PNone, Object) || doNoneNone(Object, PNone, PNone, PRaiseNode) */ && instanceValue instanceof PNone) {
                        PNone instanceValue_ = (PNone) instanceValue;
                        // doNone: the instance is None and the type is not any PNone.
                        if ((state_0 & 0b1) != 0 /* is-active doNone(Object, PNone, Object) */ && PGuards.isNone(instanceValue_) && !PGuards.isPNone(typeValue)) {
                            return doNone(objValue, instanceValue_, typeValue);
                        }
                        // doNoneNone: the instance is None and the type is a PNone. The case needs
                        // its raise node, so a null field sends the call to the slow path.
                        if ((state_0 & 0b10) != 0 /* is-active doNoneNone(Object, PNone, PNone, PRaiseNode) */ && typeValue instanceof PNone) {
                            PNone typeValue_ = (PNone) typeValue;
                            {
                                PRaiseNode raiseNode_ = this.noneNoneRaiseNode;
                                if (raiseNode_ != null && PGuards.isNone(instanceValue_)) {
                                    return doNoneNone(objValue, instanceValue_, typeValue_, raiseNode_);
                                }
                            }
                        }
                    }
                    // Also reached when the instance is a PNone for which isNone is false, since
                    // the None cases above did not match it.
                    if ((state_0 & 0b1100) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) || doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) */) {
                        if ((state_0 & 0b100) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) */ && objValue instanceof GetSetDescriptor) {
                            GetSetDescriptor objValue_ = (GetSetDescriptor) objValue;
                            {
                                DescriptorBuiltins.DescrGetNode getNode_ = this.getNode;
                                // Both conditions are checked again, getNode for the shared cache
                                // and the instance guard, because the bit alone only says that the
                                // case was once taken.
                                if (getNode_ != null && !PGuards.isNone(instanceValue)) {
                                    return doGetSetDescriptor(frameValue, objValue_, instanceValue, typeValue, this, INLINED_DESCRIPTOR_CHECK_NODE, getNode_);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) */ && objValue instanceof HiddenKeyDescriptor) {
                            HiddenKeyDescriptor objValue1 = (HiddenKeyDescriptor) objValue;
                            {
                                DescriptorBuiltins.DescrGetNode getNode1 = this.getNode;
                                if (getNode1 != null && !PGuards.isNone(instanceValue)) {
                                    return doHiddenKeyDescriptor(frameValue, objValue1, instanceValue, typeValue, this, INLINED_DESCRIPTOR_CHECK_NODE, getNode1);
                                }
                            }
                        }
                    }
                }
                // No active case fits; compiled code is dropped before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, objValue, instanceValue, typeValue);
            }

            /**
             * Same dispatch and the same state_0_ as execute, so a case that one entry point has
             * set is also active for the other. A change to either body has to be made to both.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object objValue, Object instanceValue, Object typeValue) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111) != 0 /* is-active doNone(Object, PNone, Object) || doNoneNone(Object, PNone, PNone, PRaiseNode) || doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) || doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) */) {
                    if ((state_0 & 0b11) != 0 /* is-active doNone(Object, PNone, Object) || doNoneNone(Object, PNone, PNone, PRaiseNode) */ && instanceValue instanceof PNone) {
                        PNone instanceValue_ = (PNone) instanceValue;
                        if ((state_0 & 0b1) != 0 /* is-active doNone(Object, PNone, Object) */ && PGuards.isNone(instanceValue_) && !PGuards.isPNone(typeValue)) {
                            return doNone(objValue, instanceValue_, typeValue);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doNoneNone(Object, PNone, PNone, PRaiseNode) */ && typeValue instanceof PNone) {
                            PNone typeValue_ = (PNone) typeValue;
                            {
                                PRaiseNode raiseNode_ = this.noneNoneRaiseNode;
                                if (raiseNode_ != null && PGuards.isNone(instanceValue_)) {
                                    return doNoneNone(objValue, instanceValue_, typeValue_, raiseNode_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b1100) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) || doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) */) {
                        if ((state_0 & 0b100) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) */ && objValue instanceof GetSetDescriptor) {
                            GetSetDescriptor objValue_ = (GetSetDescriptor) objValue;
                            {
                                DescriptorBuiltins.DescrGetNode getNode_ = this.getNode;
                                if (getNode_ != null && !PGuards.isNone(instanceValue)) {
                                    return doGetSetDescriptor(frameValue, objValue_, instanceValue, typeValue, this, INLINED_DESCRIPTOR_CHECK_NODE, getNode_);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) */ && objValue instanceof HiddenKeyDescriptor) {
                            HiddenKeyDescriptor objValue1 = (HiddenKeyDescriptor) objValue;
                            {
                                DescriptorBuiltins.DescrGetNode getNode1 = this.getNode;
                                if (getNode1 != null && !PGuards.isNone(instanceValue)) {
                                    return doHiddenKeyDescriptor(frameValue, objValue1, instanceValue, typeValue, this, INLINED_DESCRIPTOR_CHECK_NODE, getNode1);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, objValue, instanceValue, typeValue);
            }

            /**
             * Slow path in priority order. With a None instance and an ordinary type object, it
             * sets bit 0 and calls doNone. With a None instance and a PNone type, it sets bit 1,
             * inserts the raise node and calls doNoneNone. With a PNone instance that isNone
             * rejects, both are skipped, and a GetSetDescriptor then takes bit 2. Anything else,
             * such as an unknown descriptor type with that instance, ends in
             * UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object objValue, Object instanceValue, Object typeValue) {
                int state_0 = this.state_0_;
                if (instanceValue instanceof PNone) {
                    PNone instanceValue_ = (PNone) instanceValue;
                    // Checked before doNoneNone. When the type is a PNone this guard fails, so the
                    // two None cases can never both match one call.
                    if (PGuards.isNone(instanceValue_) && !PGuards.isPNone(typeValue)) {
                        state_0 |= 0b1 /* add-active doNone(Object, PNone, Object) */;
                        this.state_0_ = state_0;
                        return doNone(objValue, instanceValue_, typeValue);
                    }
                    if (typeValue instanceof PNone) {
                        PNone typeValue_ = (PNone) typeValue;
                        if (PGuards.isNone(instanceValue_)) {
                            // The raise node is adopted as a child and checked for null before the
                            // field write.
                            PRaiseNode raiseNode_ = this.insert((PRaiseNode.create()));
                            Objects.requireNonNull(raiseNode_, "Specialization 'doNoneNone(Object, PNone, PNone, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Orders the raise node's construction before the field write that the
                            // fast path reads.
                            VarHandle.storeStoreFence();
                            this.noneNoneRaiseNode = raiseNode_;
                            state_0 |= 0b10 /* add-active doNoneNone(Object, PNone, PNone, PRaiseNode) */;
                            this.state_0_ = state_0;
                            return doNoneNone(objValue, instanceValue_, typeValue_, raiseNode_);
                        }
                    }
                }
                // Locals shared by the two descriptor branches below; inliningTarget is always
                // this node.
                Node inliningTarget;
                DescriptorBuiltins.DescrGetNode getNode1;
                DescriptorBuiltins.DescrGetNode getNode_shared;
                // Also taken for a PNone instance that isNone rejects, since this guard excludes
                // only None.
                if (objValue instanceof GetSetDescriptor && !PGuards.isNone(instanceValue)) {
                    GetSetDescriptor objValue_ = (GetSetDescriptor) objValue;
                    inliningTarget = this;
                    // Reuses the DescrGetNode if the HiddenKeyDescriptor case created it first.
                    getNode_shared = this.getNode;
                    if (getNode_shared == null) {
                        // insert adopts the new node as a child; the null check after it keeps
                        // null free as the "not created" marker.
                        getNode1 = this.insert((DescriptorBuiltins.DescrGetNode) (DescriptorBuiltinsFactory.DescrGetNodeGen.create()));
                        if (getNode1 == null) {
                            throw new IllegalStateException("Specialization 'doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode)' contains a shared cache with name 'getNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // Orders the DescrGetNode's construction before the field write that the
                        // fast path checks for non-null.
                        VarHandle.storeStoreFence();
                        this.getNode = getNode1;
                    } else {
                        getNode1 = getNode_shared;
                    }
                    state_0 |= 0b100 /* add-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) */;
                    this.state_0_ = state_0;
                    return doGetSetDescriptor(frameValue, objValue_, instanceValue, typeValue, inliningTarget, INLINED_DESCRIPTOR_CHECK_NODE, getNode1);
                }
                // Same steps as the GetSetDescriptor branch, but it sets bit 3; the getNode it
                // shares comes from the same field.
                if (objValue instanceof HiddenKeyDescriptor && !PGuards.isNone(instanceValue)) {
                    HiddenKeyDescriptor objValue1 = (HiddenKeyDescriptor) objValue;
                    inliningTarget = this;
                    getNode_shared = this.getNode;
                    if (getNode_shared == null) {
                        getNode1 = this.insert((DescriptorBuiltins.DescrGetNode) (DescriptorBuiltinsFactory.DescrGetNodeGen.create()));
                        if (getNode1 == null) {
                            throw new IllegalStateException("Specialization 'doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode)' contains a shared cache with name 'getNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.getNode = getNode1;
                    } else {
                        getNode1 = getNode_shared;
                    }
                    state_0 |= 0b1000 /* add-active doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Object, Node, DescriptorCheckNode, DescrGetNode) */;
                    this.state_0_ = state_0;
                    return doHiddenKeyDescriptor(frameValue, objValue1, instanceValue, typeValue, inliningTarget, INLINED_DESCRIPTOR_CHECK_NODE, getNode1);
                }
                // Three null entries, one per evaluated argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, objValue, instanceValue, typeValue);
            }

            /**
             * Masks with 0b1111 so the check node's bits from offset 4 do not count. For example,
             * 0b0101 & 0b0100 = 0b0100, which is not zero, so the result is POLYMORPHIC; 0b0100
             * alone gives MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b1111) & (state_0 & 0b1111) - 1) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }

    /**
     * Factory for the set node; it has three evaluated arguments like get and builds nodes without
     * arguments.
     */
    @GeneratedBy(GetSetDescriptorTypeBuiltins.GetSetSetNode.class)
    static final class GetSetSetNodeFactory implements NodeFactory<GetSetDescriptorTypeBuiltins.GetSetSetNode> {

        private static final GetSetSetNodeFactory GET_SET_SET_NODE_FACTORY_INSTANCE = new GetSetSetNodeFactory();

        private GetSetSetNodeFactory() {
        }

        @Override
        public GetSetDescriptorTypeBuiltins.GetSetSetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public Class<GetSetDescriptorTypeBuiltins.GetSetSetNode> getNodeClass() {
            return GetSetDescriptorTypeBuiltins.GetSetSetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        /**
         * Returns the shared instance listed by getFactories.
         */
        static NodeFactory<GetSetDescriptorTypeBuiltins.GetSetSetNode> getInstance() {
            return GET_SET_SET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetSetDescriptorTypeBuiltins.GetSetSetNode create() {
            return new GetSetSetNodeGen();
        }

        /**
         * Set node with two cases: bit 0 for GetSetDescriptor and bit 1 for HiddenKeyDescriptor,
         * both sharing one DescrSetNode. Unlike get it has no None case, so every instance and
         * type value is passed on unchecked.
         */
        @GeneratedBy(GetSetDescriptorTypeBuiltins.GetSetSetNode.class)
        static final class GetSetSetNodeGen extends GetSetDescriptorTypeBuiltins.GetSetSetNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(2, 18): the check node's bits start right above the two case bits.
             */
            private static final DescriptorBuiltins.DescriptorCheckNode INLINED_DESCRIPTOR_CHECK_NODE = DescriptorBuiltinsFactory.DescriptorCheckNodeGen.inline(InlineSupport.InlineTarget.create(DescriptorBuiltins.DescriptorCheckNode.class, GetSetSetNodeGen.STATE_0_UPDATER.subUpdater(2, 18), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "descriptorCheckNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "descriptorCheckNode_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "descriptorCheckNode_field3_", Node.class)));
            /**
             * Shared set child, null until the first specialization creates it.
             */
            @Node.Child private DescriptorBuiltins.DescrSetNode setNode;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node descriptorCheckNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node descriptorCheckNode_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node descriptorCheckNode_field3_;

            private GetSetSetNodeGen() {
            }

            /**
             * Tries only the active cases, and each needs a created setNode; nothing here inspects
             * the instance or type values.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object objValue, Object instanceValue, Object typeValue) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode) || doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode) */ && objValue instanceof GetSetDescriptor) {
                        GetSetDescriptor objValue_ = (GetSetDescriptor) objValue;
                        {
                            DescriptorBuiltins.DescrSetNode setNode_ = this.setNode;
                            if (setNode_ != null) {
                                return doGetSetDescriptor(frameValue, objValue_, instanceValue, typeValue, this, INLINED_DESCRIPTOR_CHECK_NODE, setNode_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode) */ && objValue instanceof HiddenKeyDescriptor) {
                        HiddenKeyDescriptor objValue1 = (HiddenKeyDescriptor) objValue;
                        {
                            DescriptorBuiltins.DescrSetNode setNode1 = this.setNode;
                            if (setNode1 != null) {
                                return doHiddenKeyDescriptor(frameValue, objValue1, instanceValue, typeValue, this, INLINED_DESCRIPTOR_CHECK_NODE, setNode1);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, objValue, instanceValue, typeValue);
            }

            /**
             * Same dispatch and state as execute; the two bodies have to be kept in step.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object objValue, Object instanceValue, Object typeValue) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode) || doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode) */ && objValue instanceof GetSetDescriptor) {
                        GetSetDescriptor objValue_ = (GetSetDescriptor) objValue;
                        {
                            DescriptorBuiltins.DescrSetNode setNode_ = this.setNode;
                            if (setNode_ != null) {
                                return doGetSetDescriptor(frameValue, objValue_, instanceValue, typeValue, this, INLINED_DESCRIPTOR_CHECK_NODE, setNode_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode) */ && objValue instanceof HiddenKeyDescriptor) {
                        HiddenKeyDescriptor objValue1 = (HiddenKeyDescriptor) objValue;
                        {
                            DescriptorBuiltins.DescrSetNode setNode1 = this.setNode;
                            if (setNode1 != null) {
                                return doHiddenKeyDescriptor(frameValue, objValue1, instanceValue, typeValue, this, INLINED_DESCRIPTOR_CHECK_NODE, setNode1);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, objValue, instanceValue, typeValue);
            }

            /**
             * Chooses by descriptor type alone. The first call creates the shared DescrSetNode,
             * and a later call for the other descriptor type reuses it. The result is whatever the
             * base-class case returns.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object objValue, Object instanceValue, Object typeValue) {
                int state_0 = this.state_0_;
                Node inliningTarget;
                DescriptorBuiltins.DescrSetNode setNode1;
                DescriptorBuiltins.DescrSetNode setNode_shared;
                if (objValue instanceof GetSetDescriptor) {
                    GetSetDescriptor objValue_ = (GetSetDescriptor) objValue;
                    inliningTarget = this;
                    setNode_shared = this.setNode;
                    if (setNode_shared == null) {
                        // Adopted as a child; a null result is refused because null marks the
                        // field as unset.
                        setNode1 = this.insert((DescriptorBuiltins.DescrSetNode) (DescriptorBuiltinsFactory.DescrSetNodeGen.create()));
                        if (setNode1 == null) {
                            throw new IllegalStateException("Specialization 'doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode)' contains a shared cache with name 'setNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // Orders the node's construction before its publication in the field.
                        VarHandle.storeStoreFence();
                        this.setNode = setNode1;
                    } else {
                        setNode1 = setNode_shared;
                    }
                    state_0 |= 0b1 /* add-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode) */;
                    this.state_0_ = state_0;
                    return doGetSetDescriptor(frameValue, objValue_, instanceValue, typeValue, inliningTarget, INLINED_DESCRIPTOR_CHECK_NODE, setNode1);
                }
                // Reached only for a HiddenKeyDescriptor; setNode may already exist from the
                // GetSetDescriptor case.
                if (objValue instanceof HiddenKeyDescriptor) {
                    HiddenKeyDescriptor objValue1 = (HiddenKeyDescriptor) objValue;
                    inliningTarget = this;
                    setNode_shared = this.setNode;
                    if (setNode_shared == null) {
                        setNode1 = this.insert((DescriptorBuiltins.DescrSetNode) (DescriptorBuiltinsFactory.DescrSetNodeGen.create()));
                        if (setNode1 == null) {
                            throw new IllegalStateException("Specialization 'doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode)' contains a shared cache with name 'setNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.setNode = setNode1;
                    } else {
                        setNode1 = setNode_shared;
                    }
                    state_0 |= 0b10 /* add-active doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Object, Node, DescriptorCheckNode, DescrSetNode) */;
                    this.state_0_ = state_0;
                    return doHiddenKeyDescriptor(frameValue, objValue1, instanceValue, typeValue, inliningTarget, INLINED_DESCRIPTOR_CHECK_NODE, setNode1);
                }
                // Any other descriptor type is rejected here, whatever the instance and type
                // values are.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, objValue, instanceValue, typeValue);
            }

            /**
             * Only bits 0–1 count; the check node's bits from offset 2 are masked off.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b11) & (state_0 & 0b11) - 1) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }

    /**
     * Factory for the delete node; its two evaluated arguments are the descriptor and the
     * instance.
     */
    @GeneratedBy(GetSetDescriptorTypeBuiltins.GetSetDeleteNode.class)
    static final class GetSetDeleteNodeFactory implements NodeFactory<GetSetDescriptorTypeBuiltins.GetSetDeleteNode> {

        private static final GetSetDeleteNodeFactory GET_SET_DELETE_NODE_FACTORY_INSTANCE = new GetSetDeleteNodeFactory();

        private GetSetDeleteNodeFactory() {
        }

        @Override
        public GetSetDescriptorTypeBuiltins.GetSetDeleteNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public Class<GetSetDescriptorTypeBuiltins.GetSetDeleteNode> getNodeClass() {
            return GetSetDescriptorTypeBuiltins.GetSetDeleteNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * Returns the shared instance listed by getFactories.
         */
        static NodeFactory<GetSetDescriptorTypeBuiltins.GetSetDeleteNode> getInstance() {
            return GET_SET_DELETE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetSetDescriptorTypeBuiltins.GetSetDeleteNode create() {
            return new GetSetDeleteNodeGen();
        }

        /**
         * Delete node with the same layout as set: bit 0 for GetSetDescriptor, bit 1 for
         * HiddenKeyDescriptor, a shared DescrDeleteNode and no type argument.
         */
        @GeneratedBy(GetSetDescriptorTypeBuiltins.GetSetDeleteNode.class)
        static final class GetSetDeleteNodeGen extends GetSetDescriptorTypeBuiltins.GetSetDeleteNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The check node's bits start at offset 2, above the two case bits.
             */
            private static final DescriptorBuiltins.DescriptorCheckNode INLINED_DESCRIPTOR_CHECK_NODE = DescriptorBuiltinsFactory.DescriptorCheckNodeGen.inline(InlineSupport.InlineTarget.create(DescriptorBuiltins.DescriptorCheckNode.class, GetSetDeleteNodeGen.STATE_0_UPDATER.subUpdater(2, 18), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "descriptorCheckNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "descriptorCheckNode_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "descriptorCheckNode_field3_", Node.class)));
            /**
             * Shared delete child, null until the first specialization.
             */
            @Node.Child private DescriptorBuiltins.DescrDeleteNode deleteNode;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node descriptorCheckNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node descriptorCheckNode_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node descriptorCheckNode_field3_;

            private GetSetDeleteNodeGen() {
            }

            /**
             * Tries the active cases in bit order; each needs deleteNode to be created, and no
             * guard looks at the instance.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object objValue, Object instanceValue) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Node, DescriptorCheckNode, DescrDeleteNode) || doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Node, DescriptorCheckNode, DescrDeleteNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Node, DescriptorCheckNode, DescrDeleteNode) */ && objValue instanceof GetSetDescriptor) {
                        GetSetDescriptor objValue_ = (GetSetDescriptor) objValue;
                        {
                            DescriptorBuiltins.DescrDeleteNode deleteNode_ = this.deleteNode;
                            if (deleteNode_ != null) {
                                return doGetSetDescriptor(frameValue, objValue_, instanceValue, this, INLINED_DESCRIPTOR_CHECK_NODE, deleteNode_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Node, DescriptorCheckNode, DescrDeleteNode) */ && objValue instanceof HiddenKeyDescriptor) {
                        HiddenKeyDescriptor objValue1 = (HiddenKeyDescriptor) objValue;
                        {
                            DescriptorBuiltins.DescrDeleteNode deleteNode1 = this.deleteNode;
                            if (deleteNode1 != null) {
                                return doHiddenKeyDescriptor(frameValue, objValue1, instanceValue, this, INLINED_DESCRIPTOR_CHECK_NODE, deleteNode1);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, objValue, instanceValue);
            }

            /**
             * Chooses by descriptor type; the DescrDeleteNode is created once and shared by both
             * cases, and the chosen case's bit is ORed into state_0_.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object objValue, Object instanceValue) {
                int state_0 = this.state_0_;
                Node inliningTarget;
                DescriptorBuiltins.DescrDeleteNode deleteNode1;
                DescriptorBuiltins.DescrDeleteNode deleteNode_shared;
                if (objValue instanceof GetSetDescriptor) {
                    GetSetDescriptor objValue_ = (GetSetDescriptor) objValue;
                    inliningTarget = this;
                    deleteNode_shared = this.deleteNode;
                    if (deleteNode_shared == null) {
                        deleteNode1 = this.insert((DescriptorBuiltins.DescrDeleteNode) (DescriptorBuiltinsFactory.DescrDeleteNodeGen.create()));
                        if (deleteNode1 == null) {
                            throw new IllegalStateException("Specialization 'doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Node, DescriptorCheckNode, DescrDeleteNode)' contains a shared cache with name 'deleteNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // Orders the node's construction before its publication in the field.
                        VarHandle.storeStoreFence();
                        this.deleteNode = deleteNode1;
                    } else {
                        deleteNode1 = deleteNode_shared;
                    }
                    state_0 |= 0b1 /* add-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Node, DescriptorCheckNode, DescrDeleteNode) */;
                    this.state_0_ = state_0;
                    return doGetSetDescriptor(frameValue, objValue_, instanceValue, inliningTarget, INLINED_DESCRIPTOR_CHECK_NODE, deleteNode1);
                }
                // Same steps as above for a HiddenKeyDescriptor, setting bit 1.
                if (objValue instanceof HiddenKeyDescriptor) {
                    HiddenKeyDescriptor objValue1 = (HiddenKeyDescriptor) objValue;
                    inliningTarget = this;
                    deleteNode_shared = this.deleteNode;
                    if (deleteNode_shared == null) {
                        deleteNode1 = this.insert((DescriptorBuiltins.DescrDeleteNode) (DescriptorBuiltinsFactory.DescrDeleteNodeGen.create()));
                        if (deleteNode1 == null) {
                            throw new IllegalStateException("Specialization 'doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Node, DescriptorCheckNode, DescrDeleteNode)' contains a shared cache with name 'deleteNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.deleteNode = deleteNode1;
                    } else {
                        deleteNode1 = deleteNode_shared;
                    }
                    state_0 |= 0b10 /* add-active doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, Object, Node, DescriptorCheckNode, DescrDeleteNode) */;
                    this.state_0_ = state_0;
                    return doHiddenKeyDescriptor(frameValue, objValue1, instanceValue, inliningTarget, INLINED_DESCRIPTOR_CHECK_NODE, deleteNode1);
                }
                // Two null entries, one per evaluated argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, objValue, instanceValue);
            }

            /**
             * Counts bits 0–1 only, with the same x & (x - 1) test as the other nodes.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b11) & (state_0 & 0b11) - 1) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }

    /**
     * Factory for the objclass node. Unlike the other factories, this class, its getInstance and
     * its node class are public.
     */
    @GeneratedBy(GetSetDescriptorTypeBuiltins.ObjclassNode.class)
    public static final class ObjclassNodeFactory implements NodeFactory<GetSetDescriptorTypeBuiltins.ObjclassNode> {

        private static final ObjclassNodeFactory OBJCLASS_NODE_FACTORY_INSTANCE = new ObjclassNodeFactory();

        @Override
        public GetSetDescriptorTypeBuiltins.ObjclassNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public Class<GetSetDescriptorTypeBuiltins.ObjclassNode> getNodeClass() {
            return GetSetDescriptorTypeBuiltins.ObjclassNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public static NodeFactory<GetSetDescriptorTypeBuiltins.ObjclassNode> getInstance() {
            return OBJCLASS_NODE_FACTORY_INSTANCE;
        }

        private ObjclassNodeFactory() {
        }

        @NeverDefault
        public static GetSetDescriptorTypeBuiltins.ObjclassNode create() {
            return new ObjclassNodeGen();
        }

        /**
         * Objclass node: it has no children and no inlined nodes, so its state field is plain and
         * every bit in it is a case bit.
         */
        @GeneratedBy(GetSetDescriptorTypeBuiltins.ObjclassNode.class)
        public static final class ObjclassNodeGen extends GetSetDescriptorTypeBuiltins.ObjclassNode {

            /**
             * Bit 0 is GetSetDescriptor and bit 1 is HiddenKeyDescriptor; no updater reads this
             * field.
             */
            @CompilerDirectives.CompilationFinal private int state_0;

            private ObjclassNodeGen() {
            }

            /**
             * No other bits share the field, so state_0 != 0 alone means some case is active; the
             * type check is the only guard per case.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object objValue) {
                int state_0 = this.state_0;
                if (state_0 != 0 /* is-active doGetSetDescriptor(GetSetDescriptor) || doHiddenKeyDescriptor(HiddenKeyDescriptor) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doGetSetDescriptor(GetSetDescriptor) */ && objValue instanceof GetSetDescriptor) {
                        GetSetDescriptor objValue_ = (GetSetDescriptor) objValue;
                        return doGetSetDescriptor(objValue_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doHiddenKeyDescriptor(HiddenKeyDescriptor) */ && objValue instanceof HiddenKeyDescriptor) {
                        HiddenKeyDescriptor objValue1 = (HiddenKeyDescriptor) objValue;
                        return doHiddenKeyDescriptor(objValue1);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(objValue);
            }

            /**
             * Sets the matching bit and calls the case; there are no caches to create.
             */
            private Object executeAndSpecialize(Object objValue) {
                int state_0 = this.state_0;
                if (objValue instanceof GetSetDescriptor) {
                    GetSetDescriptor objValue_ = (GetSetDescriptor) objValue;
                    state_0 |= 0b1 /* add-active doGetSetDescriptor(GetSetDescriptor) */;
                    this.state_0 = state_0;
                    return doGetSetDescriptor(objValue_);
                }
                if (objValue instanceof HiddenKeyDescriptor) {
                    HiddenKeyDescriptor objValue1 = (HiddenKeyDescriptor) objValue;
                    state_0 |= 0b10 /* add-active doHiddenKeyDescriptor(HiddenKeyDescriptor) */;
                    this.state_0 = state_0;
                    return doHiddenKeyDescriptor(objValue1);
                }
                // Any argument that is neither descriptor type is refused.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, objValue);
            }

            /**
             * The whole field is used in x & (x - 1): 0b01 or 0b10 give 0 and MONOMORPHIC, while
             * 0b11 gives 0b10 and POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0;
                if (state_0 == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }

    /**
     * Returns the five shared factory instances in a fixed-size list from Arrays.asList; any call
     * that would change its size throws UnsupportedOperationException.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.<NodeFactory<? extends PythonBuiltinBaseNode>> asList(
                        ObjclassNodeFactory.getInstance(),
                        GetSetReprNodeFactory.getInstance(),
                        GetSetGetNodeFactory.getInstance(),
                        GetSetSetNodeFactory.getInstance(),
                        GetSetDeleteNodeFactory.getInstance());
    }

}
