/*
 * Builds the executable nodes for the defaultdict builtins: repr, reduce, copy, missing-key
 * handling, init, the default-factory attribute and the | operator. Each nested factory is a
 * singleton that creates one node class, and getFactories hands all seven factories to the code
 * that registers the builtins. Each node keeps an int of state bits, one bit per specialization it
 * has taken, plus cached child nodes. The fast execute path tests those bits and the argument
 * types; on a miss it leaves compiled code and calls executeAndSpecialize, which creates the
 * caches, publishes them behind a store fence, sets the bit and runs the matching builtin. Inlined
 * helper nodes keep their own state in spare bit ranges of the owner's state int and in the
 * owner's reference fields.
 */
package com.oracle.graal.python.builtins.objects.dict;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyCallableCheckNode;
import com.oracle.graal.python.lib.PyCallableCheckNodeGen;
import com.oracle.graal.python.lib.PyDictSetItem;
import com.oracle.graal.python.lib.PyDictSetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder of the per-builtin factories; it has no instance state and is used only through its
 * static members.
 */
@GeneratedBy(DefaultDictBuiltins.class)
public final class DefaultDictBuiltinsFactory {

    /**
     * Returns the seven factories in a fixed order, repr first and or last; the list wraps an
     * array, so it has a fixed size and cannot be added to or removed from.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[] { ReprNodeFactory.getInstance(), ReduceNodeFactory.getInstance(), CopyNodeFactory.getInstance(), MissingNodeFactory.getInstance(), InitNodeFactory.getInstance(), DefaultFactoryNodeFactory.getInstance(), OrNodeFactory.getInstance() });
    }

    /**
     * Creates the node for repr of a defaultdict; the node takes the receiver as its only
     * argument.
     */
    @GeneratedBy(DefaultDictBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<DefaultDictBuiltins.ReprNode> {

        /**
         * Single shared instance, handed out by getInstance; the private constructor keeps any
         * other instance from being made.
         */
        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<DefaultDictBuiltins.ReprNode> getNodeClass() {
            return DefaultDictBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, matching the single object argument (the receiver) that
            // ReprNodeGen.execute takes after the frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, so a node is created from nothing but the factory
            // itself.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DefaultDictBuiltins.ReprNode createNode(Object... arguments) {
            // Only an empty argument list is accepted: createNode() returns a fresh node, while
            // createNode(x) for any x throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DefaultDictBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new, not yet specialized node on each call; the result is never null.
         */
        @NeverDefault
        public static DefaultDictBuiltins.ReprNode create() {
            return new ReprNodeFactory.ReprNodeGen();
        }

        /**
         * Specializing node for repr; its one specialization accepts only PDefaultDict receivers
         * and otherwise throws.
         */
        @GeneratedBy(DefaultDictBuiltins.ReprNode.class)
        static final class ReprNodeGen extends DefaultDictBuiltins.ReprNode {

            /**
             * Layout of state_0_: bit 0 marks reprFunction as active, bits 1 to 17 hold the
             * inlined GetClassNode state, and bits 18 to 21 hold the inlined GetNameNode state.
             */
            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * state_1_ is a second state word because the inlined repr node needs 31 bits, bits 0
             * to 30, which would not fit beside the others in state_0_.
             */
            private static final InlineSupport.StateField STATE_1_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * The inlined GetClassNode is one static object shared by every ReprNodeGen; its
             * per-node data lives in this node's fields, which is why each call passes the node
             * itself as the inlining target.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_ReprNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            private static final TypeNodes.GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class, STATE_0_ReprNode_UPDATER.subUpdater(18, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)));
            /**
             * The inlined repr-as-string node keeps eight child references here, reprNode__field1_
             * to reprNode__field8_, besides its bit range in state_1_.
             */
            private static final PyObjectReprAsTruffleStringNode INLINED_REPR_NODE_ = PyObjectReprAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectReprAsTruffleStringNode.class, STATE_1_ReprNode_UPDATER.subUpdater(0, 31), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field8_", Node.class)));

            /**
             * CompilationFinal lets compiled code treat the state as a constant, so any change to
             * it must first invalidate that code, as execute does before calling
             * executeAndSpecialize.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field8_;
            /**
             * Cached node for the plain dict repr; it stays null until the first call on a
             * PDefaultDict fills it in executeAndSpecialize.
             */
            @Node.Child private DictReprBuiltin.ReprNode dictReprNode_;
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // The state is read once into a local so that every test in this call uses the
                // same snapshot.
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active reprFunction(VirtualFrame, PDefaultDict, Node, GetClassNode, GetNameNode, PyObjectReprAsTruffleStringNode, ReprNode, SimpleTruffleStringFormatNode) */) {
                    if (arg0Value instanceof PDefaultDict) {
                        PDefaultDict arg0Value_ = (PDefaultDict) arg0Value;
                        DictReprBuiltin.ReprNode dictReprNode__ = this.dictReprNode_;
                        // If either cache is still null, the call falls through to the slow path
                        // instead of passing null into reprFunction.
                        if (dictReprNode__ != null) {
                            StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                            if (simpleTruffleStringFormatNode__ != null) {
                                // The node itself is the inlining target because the inlined
                                // nodes' fields are declared on this class.
                                Node inliningTarget__ = this;
                                return DefaultDictBuiltins.ReprNode.reprFunction(frameValue, arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_NAME_NODE_, INLINED_REPR_NODE_, dictReprNode__, simpleTruffleStringFormatNode__);
                            }
                        }
                    }
                }
                // Leaves compiled code and invalidates it, since the specialization below rewrites
                // CompilationFinal state and child fields that compiled code treated as constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Slow path: checks the receiver type, creates the two cached nodes, sets the active
             * bit, then computes the result with the same arguments as the fast path.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDefaultDict) {
                    PDefaultDict arg0Value_ = (PDefaultDict) arg0Value;
                    inliningTarget__ = this;
                    // insert adopts the new node as a child of this node, so it is part of the
                    // tree before it is used.
                    DictReprBuiltin.ReprNode dictReprNode__ = (DictReprBuiltin.ReprNode) this.insert((DictReprBuiltinFactory.ReprNodeFactory.create()));
                    Objects.requireNonNull(dictReprNode__, "Specialization 'reprFunction(VirtualFrame, PDefaultDict, Node, GetClassNode, GetNameNode, PyObjectReprAsTruffleStringNode, ReprNode, SimpleTruffleStringFormatNode)' cache 'dictReprNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the stores that build the child before the store that
                    // publishes it in the field, so a thread reading the field does not see a
                    // partly built node.
                    VarHandle.storeStoreFence();
                    this.dictReprNode_ = dictReprNode__;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = (StringUtils.SimpleTruffleStringFormatNode) this.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                    Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'reprFunction(VirtualFrame, PDefaultDict, Node, GetClassNode, GetNameNode, PyObjectReprAsTruffleStringNode, ReprNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    // The bit is set only after both caches are stored, so a later fast-path call
                    // that sees the bit also finds non-null caches.
                    state_0 = state_0 | 0b1 /* add-active reprFunction(VirtualFrame, PDefaultDict, Node, GetClassNode, GetNameNode, PyObjectReprAsTruffleStringNode, ReprNode, SimpleTruffleStringFormatNode) */;
                    state_0_ = state_0;
                    return DefaultDictBuiltins.ReprNode.reprFunction(frameValue, arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_NAME_NODE_, INLINED_REPR_NODE_, dictReprNode__, simpleTruffleStringFormatNode__);
                }
                // Reached for any receiver that is not a PDefaultDict; the null entry says no
                // child node produced that argument.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
            }

            /**
             * Reports UNINITIALIZED before the first successful call and MONOMORPHIC afterwards,
             * since there is only one specialization.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active reprFunction(VirtualFrame, PDefaultDict, Node, GetClassNode, GetNameNode, PyObjectReprAsTruffleStringNode, ReprNode, SimpleTruffleStringFormatNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Creates the node for pickling support (reduce) of a defaultdict; it takes the receiver as
     * its only argument.
     */
    @GeneratedBy(DefaultDictBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<DefaultDictBuiltins.ReduceNode> {

        /**
         * Single shared instance returned by getInstance.
         */
        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public Class<DefaultDictBuiltins.ReduceNode> getNodeClass() {
            return DefaultDictBuiltins.ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, for the receiver that ReduceNodeGen.execute receives after the frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DefaultDictBuiltins.ReduceNode createNode(Object... arguments) {
            // Accepts only an empty argument list; any argument makes it throw
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DefaultDictBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new node whose state is still zero.
         */
        @NeverDefault
        public static DefaultDictBuiltins.ReduceNode create() {
            return new ReduceNodeFactory.ReduceNodeGen();
        }

        /**
         * Specializing node for reduce; the only accepted receiver type is PDefaultDict.
         */
        @GeneratedBy(DefaultDictBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends DefaultDictBuiltins.ReduceNode {

            /**
             * Layout of state_0_: bit 0 marks reduce as active, bits 1 to 17 belong to the inlined
             * GetClassNode and bits 18 to 19 to the inlined iterator lookup.
             */
            private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_ReduceNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * The inlined iterator lookup uses two bits of state plus two child references,
             * getIter__field1_ and getIter__field2_.
             */
            private static final PyObjectGetIter INLINED_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, STATE_0_ReduceNode_UPDATER.subUpdater(18, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getIter__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getIter__field2_;
            /**
             * Cached node that yields the items view; null until the first call specializes.
             */
            @Node.Child private DictBuiltins.ItemsNode itemsNode_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // Single read of the state, reused by the test below.
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active reduce(VirtualFrame, PDefaultDict, Node, GetClassNode, PyObjectGetIter, ItemsNode) */) {
                    if (arg0Value instanceof PDefaultDict) {
                        PDefaultDict arg0Value_ = (PDefaultDict) arg0Value;
                        DictBuiltins.ItemsNode itemsNode__ = this.itemsNode_;
                        // A null cache sends the call to the slow path rather than into reduce.
                        if (itemsNode__ != null) {
                            Node inliningTarget__ = this;
                            return reduce(frameValue, arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_ITER_, itemsNode__);
                        }
                    }
                }
                // Invalidates compiled code before the state and the cached child change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Creates the items node, publishes it, sets bit 0 and runs reduce; any other receiver
             * type throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDefaultDict) {
                    PDefaultDict arg0Value_ = (PDefaultDict) arg0Value;
                    inliningTarget__ = this;
                    // insert gives the new items node this node as its parent before it is stored.
                    DictBuiltins.ItemsNode itemsNode__ = (DictBuiltins.ItemsNode) this.insert((DictBuiltinsFactory.ItemsNodeFactory.create()));
                    Objects.requireNonNull(itemsNode__, "Specialization 'reduce(VirtualFrame, PDefaultDict, Node, GetClassNode, PyObjectGetIter, ItemsNode)' cache 'itemsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the construction of the child before its publication in itemsNode_.
                    VarHandle.storeStoreFence();
                    this.itemsNode_ = itemsNode__;
                    // Set after itemsNode_ is stored, so the fast path never sees the bit without
                    // the cache.
                    state_0 = state_0 | 0b1 /* add-active reduce(VirtualFrame, PDefaultDict, Node, GetClassNode, PyObjectGetIter, ItemsNode) */;
                    state_0_ = state_0;
                    return reduce(frameValue, arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_ITER_, itemsNode__);
                }
                // Thrown for any receiver other than PDefaultDict.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
            }

            /**
             * Single specialization: UNINITIALIZED while bit 0 is clear, MONOMORPHIC once it is
             * set.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active reduce(VirtualFrame, PDefaultDict, Node, GetClassNode, PyObjectGetIter, ItemsNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Creates the node for copy of a defaultdict, taking the receiver as its only argument.
     */
    @GeneratedBy(DefaultDictBuiltins.CopyNode.class)
    public static final class CopyNodeFactory implements NodeFactory<DefaultDictBuiltins.CopyNode> {

        /**
         * Shared singleton returned by getInstance.
         */
        private static final CopyNodeFactory COPY_NODE_FACTORY_INSTANCE = new CopyNodeFactory();

        private CopyNodeFactory() {
        }

        @Override
        public Class<DefaultDictBuiltins.CopyNode> getNodeClass() {
            return DefaultDictBuiltins.CopyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DefaultDictBuiltins.CopyNode createNode(Object... arguments) {
            // Only an empty argument list is valid; anything else throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DefaultDictBuiltins.CopyNode> getInstance() {
            return COPY_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a fresh node on each call.
         */
        @NeverDefault
        public static DefaultDictBuiltins.CopyNode create() {
            return new CopyNodeFactory.CopyNodeGen();
        }

        /**
         * Specializing node for copy; it has no cached child of its own, only the inlined
         * storage-copy node.
         */
        @GeneratedBy(DefaultDictBuiltins.CopyNode.class)
        public static final class CopyNodeGen extends DefaultDictBuiltins.CopyNode {

            /**
             * Layout of state_0_: bit 0 marks copy as active and bits 1 to 6 hold the inlined
             * storage-copy node state.
             */
            private static final InlineSupport.StateField STATE_0_CopyNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined storage-copy node keeps its six state bits in state_0_ and two child
             * references in copyNode__field1_ and copyNode__field2_.
             */
            private static final HashingStorageNodes.HashingStorageCopy INLINED_COPY_NODE_ = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class, STATE_0_CopyNode_UPDATER.subUpdater(1, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode__field2_;

            private CopyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // No cache to check here: the active bit and the receiver type are enough to call
                // copy.
                if ((state_0 & 0b1) != 0 /* is-active copy(VirtualFrame, PDefaultDict, Node, HashingStorageCopy) */) {
                    if (arg0Value instanceof PDefaultDict) {
                        PDefaultDict arg0Value_ = (PDefaultDict) arg0Value;
                        Node inliningTarget__ = this;
                        return copy(frameValue, arg0Value_, inliningTarget__, INLINED_COPY_NODE_);
                    }
                }
                // Invalidates compiled code because state_0_ is about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Its return type is PDefaultDict, since copy itself returns that type; execute widens
             * it to Object.
             */
            private PDefaultDict executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDefaultDict) {
                    PDefaultDict arg0Value_ = (PDefaultDict) arg0Value;
                    inliningTarget__ = this;
                    // With nothing to create, specializing consists only of setting bit 0 before
                    // calling copy.
                    state_0 = state_0 | 0b1 /* add-active copy(VirtualFrame, PDefaultDict, Node, HashingStorageCopy) */;
                    state_0_ = state_0;
                    return copy(frameValue, arg0Value_, inliningTarget__, INLINED_COPY_NODE_);
                }
                // Thrown when the receiver is not a PDefaultDict.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
            }

            /**
             * UNINITIALIZED before the first call, MONOMORPHIC after it.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active copy(VirtualFrame, PDefaultDict, Node, HashingStorageCopy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Creates the node run for a key absent from a defaultdict; it takes the dict and the key.
     */
    @GeneratedBy(DefaultDictBuiltins.MissingNode.class)
    public static final class MissingNodeFactory implements NodeFactory<DefaultDictBuiltins.MissingNode> {

        /**
         * Shared singleton returned by getInstance.
         */
        private static final MissingNodeFactory MISSING_NODE_FACTORY_INSTANCE = new MissingNodeFactory();

        private MissingNodeFactory() {
        }

        @Override
        public Class<DefaultDictBuiltins.MissingNode> getNodeClass() {
            return DefaultDictBuiltins.MissingNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, for the dict and the missing key passed to MissingNodeGen.execute.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DefaultDictBuiltins.MissingNode createNode(Object... arguments) {
            // Only an empty argument list is valid; any argument throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DefaultDictBuiltins.MissingNode> getInstance() {
            return MISSING_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new node with no specialization active.
         */
        @NeverDefault
        public static DefaultDictBuiltins.MissingNode create() {
            return new MissingNodeFactory.MissingNodeGen();
        }

        /**
         * Node with two specializations chosen by the dict's current default factory: doNoFactory
         * when it is None, doMissing otherwise.
         */
        @GeneratedBy(DefaultDictBuiltins.MissingNode.class)
        public static final class MissingNodeGen extends DefaultDictBuiltins.MissingNode {

            /**
             * The updater is built from MissingData's lookup because the field it targets is
             * private to MissingData, and a lookup from the declaring class is needed to reach it.
             */
            private static final InlineSupport.StateField MISSING__MISSING_NODE_MISSING_STATE_0_UPDATER = InlineSupport.StateField.create(MissingData.lookup_(), "missing_state_0_");
            /**
             * The inlined set-item node keeps bits 0 to 2 of MissingData's state, one child
             * reference and two int fields, all declared on MissingData.
             */
            private static final PyDictSetItem INLINED_MISSING_SET_ITEM_ = PyDictSetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyDictSetItem.class, MISSING__MISSING_NODE_MISSING_STATE_0_UPDATER.subUpdater(0, 3), InlineSupport.ReferenceField.create(MissingData.lookup_(), "missing_setItem__field1_", Node.class), InlineSupport.IntField.create(MissingData.lookup_(), "missing_setItem__field2_"), InlineSupport.IntField.create(MissingData.lookup_(), "missing_setItem__field3_")));

            /**
             * Bit 0 marks doNoFactory and bit 1 marks doMissing; no inlined node shares this word,
             * so any nonzero value means at least one specialization is active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Holds the data for doMissing, a CallNode plus the inlined set-item fields; it is
             * null until doMissing is first specialized.
             */
            @Node.Child private MissingData missing_cache;

            private MissingNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A zero state means nothing is specialized yet, so the type and guard tests are
                // skipped.
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PDefaultDict) {
                        PDefaultDict arg0Value_ = (PDefaultDict) arg0Value;
                        // The guard is tested on every call because the default factory belongs to
                        // the dict and can differ between calls; a dict whose factory is None
                        // takes doNoFactory even when doMissing is also active.
                        if ((state_0 & 0b1) != 0 /* is-active doNoFactory(PDefaultDict, Object) */ && (PGuards.isNone(arg0Value_.getDefaultFactory()))) {
                            return doNoFactory(arg0Value_, arg1Value);
                        }
                        // Reached when doNoFactory is inactive or its guard failed; doMissing
                        // needs its data node and a non-None factory.
                        if ((state_0 & 0b10) != 0 /* is-active doMissing(VirtualFrame, PDefaultDict, Object, Node, CallNode, PyDictSetItem) */) {
                            MissingData s1_ = this.missing_cache;
                            if (s1_ != null) {
                                if (!PGuards.isNone(arg0Value_.getDefaultFactory())) {
                                    // The data node, not this node, is the inlining target, since
                                    // the inlined set-item node's fields live in MissingData.
                                    Node inliningTarget__ = s1_;
                                    return DefaultDictBuiltins.MissingNode.doMissing(frameValue, arg0Value_, arg1Value, inliningTarget__, s1_.callNode_, INLINED_MISSING_SET_ITEM_);
                                }
                            }
                        }
                    }
                }
                // Invalidates compiled code before a new specialization is added.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Tests the None-factory case first, then the non-None case; a non-PDefaultDict
             * receiver throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDefaultDict) {
                    PDefaultDict arg0Value_ = (PDefaultDict) arg0Value;
                    // Example: a dict whose factory is None sets bit 0 and calls doNoFactory,
                    // leaving missing_cache untouched.
                    if (PGuards.isNone(arg0Value_.getDefaultFactory())) {
                        state_0 = state_0 | 0b1 /* add-active doNoFactory(PDefaultDict, Object) */;
                        state_0_ = state_0;
                        return doNoFactory(arg0Value_, arg1Value);
                    }
                    Node inliningTarget__ = null;
                    // Only the non-None case needs the data node, so the CallNode is created only
                    // when a factory is present.
                    if (!PGuards.isNone(arg0Value_.getDefaultFactory())) {
                        // The data node is inserted before its CallNode so that the CallNode's
                        // parent is the data node.
                        MissingData s1_ = (this.insert(new MissingData()));
                        inliningTarget__ = s1_;
                        CallNode callNode__ = (CallNode) s1_.insert((CallNode.create()));
                        Objects.requireNonNull(callNode__, "Specialization 'doMissing(VirtualFrame, PDefaultDict, Object, Node, CallNode, PyDictSetItem)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // callNode_ is stored before the fence, and missing_cache after it, so a
                        // reader that sees the data node also sees its CallNode.
                        s1_.callNode_ = callNode__;
                        VarHandle.storeStoreFence();
                        this.missing_cache = s1_;
                        // Bit 1 is set only after missing_cache is published, which the fast path
                        // relies on when it reads the cache.
                        state_0 = state_0 | 0b10 /* add-active doMissing(VirtualFrame, PDefaultDict, Object, Node, CallNode, PyDictSetItem) */;
                        state_0_ = state_0;
                        return DefaultDictBuiltins.MissingNode.doMissing(frameValue, arg0Value_, arg1Value, inliningTarget__, callNode__, INLINED_MISSING_SET_ITEM_);
                    }
                }
                // Two null entries, one per argument, since neither value came from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            /**
             * A dict used with and without a factory turns on both bits, which this reports as
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the state of the doMissing specialization in a separate node; DenyReplace
             * keeps it from being replaced in the tree.
             */
            @GeneratedBy(DefaultDictBuiltins.MissingNode.class)
            @DenyReplace
            private static final class MissingData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 to 2 of this word belong to the inlined set-item node.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int missing_state_0_;
                @Node.Child CallNode callNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node missing_setItem__field1_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int missing_setItem__field2_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int missing_setItem__field3_;

                MissingData() {
                }

                /**
                 * Reports NONE so that this holder adds no cost of its own to the node's reported
                 * cost.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the updaters in MissingNodeGen a lookup that can access this class's
                 * private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }

    }

    /**
     * Creates the node behind defaultdict construction; its arguments come from three
     * argument-reading child nodes instead of execute parameters.
     */
    @GeneratedBy(DefaultDictBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<DefaultDictBuiltins.InitNode> {

        /**
         * Shared singleton returned by getInstance.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public Class<DefaultDictBuiltins.InitNode> getNodeClass() {
            return DefaultDictBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three reader nodes, one for each value doInit takes: the dict, the positional
            // arguments array and the keyword array.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor signature, a single ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public DefaultDictBuiltins.InitNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array; createNode()
            // or createNode(a, b) throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DefaultDictBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Passes the reader array through to the node's constructor.
         */
        @NeverDefault
        public static DefaultDictBuiltins.InitNode create(ReadArgumentNode[] arguments) {
            return new InitNodeFactory.InitNodeGen(arguments);
        }

        /**
         * Specializing node for init; its only specialization needs a PDefaultDict, an Object
         * array and a PKeyword array.
         */
        @GeneratedBy(DefaultDictBuiltins.InitNode.class)
        public static final class InitNodeGen extends DefaultDictBuiltins.InitNode {

            private static final InlineSupport.StateField STATE_0_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined callable check uses bits 1 to 8 of state_0_, after the active bit 0, and
             * one child reference.
             */
            private static final PyCallableCheckNode INLINED_CALLABLE_CHECK_NODE_ = PyCallableCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyCallableCheckNode.class, STATE_0_InitNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callableCheckNode__field1_", Node.class)));

            /**
             * The three readers are stored as separate children; they supply the dict, the
             * positional array and the keyword array in that order.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Cached node for the plain dict init; null until the first call specializes.
             */
            @Node.Child private DictBuiltins.InitNode dictInitNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callableCheckNode__field1_;

            /**
             * Takes at most the first three readers; for a null array or a shorter one the missing
             * slots stay null, and any extra entries are ignored.
             */
            private InitNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All three readers run before the state test, so each argument is read once and
                // the same values go on to the slow path if needed.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active doInit(VirtualFrame, PDefaultDict, Object[], PKeyword[], Node, InitNode, PyCallableCheckNode) */) {
                    if (arguments0Value_ instanceof PDefaultDict) {
                        PDefaultDict arguments0Value__ = (PDefaultDict) arguments0Value_;
                        // The positional arguments must arrive as an Object array and the keywords
                        // as a PKeyword array; any other shape falls through to the slow path.
                        if (arguments1Value_ instanceof Object[]) {
                            Object[] arguments1Value__ = (Object[]) arguments1Value_;
                            if (arguments2Value_ instanceof PKeyword[]) {
                                PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                                DictBuiltins.InitNode dictInitNode__ = this.dictInitNode_;
                                // A null init cache sends the call to the slow path instead of
                                // into doInit.
                                if (dictInitNode__ != null) {
                                    Node inliningTarget__ = this;
                                    return doInit(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, inliningTarget__, dictInitNode__, INLINED_CALLABLE_CHECK_NODE_);
                                }
                            }
                        }
                    }
                }
                // Invalidates compiled code, then specializes with the values already read,
                // without running the readers again.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PDefaultDict) {
                    PDefaultDict arguments0Value_ = (PDefaultDict) arguments0Value;
                    if (arguments1Value instanceof Object[]) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (arguments2Value instanceof PKeyword[]) {
                            PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                            inliningTarget__ = this;
                            // insert adopts the new dict init node before it is published.
                            DictBuiltins.InitNode dictInitNode__ = (DictBuiltins.InitNode) this.insert((DictBuiltinsFactory.InitNodeFactory.create()));
                            Objects.requireNonNull(dictInitNode__, "Specialization 'doInit(VirtualFrame, PDefaultDict, Object[], PKeyword[], Node, InitNode, PyCallableCheckNode)' cache 'dictInitNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Orders the child's construction before its store in dictInitNode_.
                            VarHandle.storeStoreFence();
                            this.dictInitNode_ = dictInitNode__;
                            // Set only after dictInitNode_ is stored, so the fast path sees the
                            // cache whenever it sees the bit.
                            state_0 = state_0 | 0b1 /* add-active doInit(VirtualFrame, PDefaultDict, Object[], PKeyword[], Node, InitNode, PyCallableCheckNode) */;
                            state_0_ = state_0;
                            return doInit(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, inliningTarget__, dictInitNode__, INLINED_CALLABLE_CHECK_NODE_);
                        }
                    }
                }
                // Unlike the other nodes, the three reader nodes are passed, so the exception can
                // tie each bad value to the child that produced it.
                throw new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_, this.arguments2_ }, arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * UNINITIALIZED until doInit is first taken, MONOMORPHIC afterwards.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active doInit(VirtualFrame, PDefaultDict, Object[], PKeyword[], Node, InitNode, PyCallableCheckNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Creates the node for the default-factory attribute; the second argument decides between
     * reading and writing it.
     */
    @GeneratedBy(DefaultDictBuiltins.DefaultFactoryNode.class)
    static final class DefaultFactoryNodeFactory implements NodeFactory<DefaultDictBuiltins.DefaultFactoryNode> {

        /**
         * Shared singleton returned by getInstance.
         */
        private static final DefaultFactoryNodeFactory DEFAULT_FACTORY_NODE_FACTORY_INSTANCE = new DefaultFactoryNodeFactory();

        private DefaultFactoryNodeFactory() {
        }

        @Override
        public Class<DefaultDictBuiltins.DefaultFactoryNode> getNodeClass() {
            return DefaultDictBuiltins.DefaultFactoryNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: the dict and the value, which may be the no-value marker.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DefaultDictBuiltins.DefaultFactoryNode createNode(Object... arguments) {
            // Only an empty argument list is valid; anything else throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DefaultDictBuiltins.DefaultFactoryNode> getInstance() {
            return DEFAULT_FACTORY_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new node.
         */
        @NeverDefault
        public static DefaultDictBuiltins.DefaultFactoryNode create() {
            return new DefaultFactoryNodeFactory.DefaultFactoryNodeGen();
        }

        /**
         * Node with two specializations and no cached children: set when a value is given, get
         * when the value is the no-value marker.
         */
        @GeneratedBy(DefaultDictBuiltins.DefaultFactoryNode.class)
        static final class DefaultFactoryNodeGen extends DefaultDictBuiltins.DefaultFactoryNode {

            /**
             * Bit 0 marks set and bit 1 marks get; with no inlined nodes, a nonzero state means
             * some specialization is active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DefaultFactoryNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PDefaultDict) {
                        PDefaultDict arg0Value_ = (PDefaultDict) arg0Value;
                        // Any second argument for which isNoValue is false, None included, is
                        // routed to set.
                        if ((state_0 & 0b1) != 0 /* is-active set(PDefaultDict, Object) */ && (!PGuards.isNoValue(arg1Value))) {
                            return set(arg0Value_, arg1Value);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active get(PDefaultDict, PNone) */) {
                            // get needs the second argument to be a PNone that isNoValue accepts;
                            // a PNone for which it is false was already taken by set.
                            if (arg1Value instanceof PNone) {
                                PNone arg1Value_ = (PNone) arg1Value;
                                if (PGuards.isNoValue(arg1Value_)) {
                                    return get(arg0Value_, arg1Value_);
                                }
                            }
                        }
                    }
                }
                // Invalidates compiled code before adding a specialization.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * No frame is passed, since neither set nor get takes one.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDefaultDict) {
                    PDefaultDict arg0Value_ = (PDefaultDict) arg0Value;
                    // set is tested before get, matching the order of the fast path.
                    if (!PGuards.isNoValue(arg1Value)) {
                        state_0 = state_0 | 0b1 /* add-active set(PDefaultDict, Object) */;
                        state_0_ = state_0;
                        return set(arg0Value_, arg1Value);
                    }
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        // Example: reading the attribute with no value marks bit 1 and returns the
                        // current factory through get.
                        if (PGuards.isNoValue(arg1Value_)) {
                            state_0 = state_0 | 0b10 /* add-active get(PDefaultDict, PNone) */;
                            state_0_ = state_0;
                            return get(arg0Value_, arg1Value_);
                        }
                    }
                }
                // Reached when the first argument is not a PDefaultDict; the second can never
                // cause this, since every value passes one of the two guards above.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            /**
             * Using the attribute for both reading and writing sets both bits and reports
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

    }

    /**
     * Creates the node for the | operator; it takes two operands.
     */
    @GeneratedBy(DefaultDictBuiltins.OrNode.class)
    static final class OrNodeFactory implements NodeFactory<DefaultDictBuiltins.OrNode> {

        /**
         * Shared singleton returned by getInstance.
         */
        private static final OrNodeFactory OR_NODE_FACTORY_INSTANCE = new OrNodeFactory();

        private OrNodeFactory() {
        }

        @Override
        public Class<DefaultDictBuiltins.OrNode> getNodeClass() {
            return DefaultDictBuiltins.OrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, for the left and right operands.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DefaultDictBuiltins.OrNode createNode(Object... arguments) {
            // Only an empty argument list is valid; anything else throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DefaultDictBuiltins.OrNode> getInstance() {
            return OR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new node.
         */
        @NeverDefault
        public static DefaultDictBuiltins.OrNode create() {
            return new OrNodeFactory.OrNodeGen();
        }

        /**
         * Node with a specialization for two PDict operands and a fallback for every other pair,
         * so it never throws an unsupported-specialization error.
         */
        @GeneratedBy(DefaultDictBuiltins.OrNode.class)
        static final class OrNodeGen extends DefaultDictBuiltins.OrNode {

            /**
             * Bit 0 marks the PDict specialization and bit 1 marks the fallback; the inlined
             * GetClassNode therefore starts at bit 2 and spans 17 bits.
             */
            private static final InlineSupport.StateField STATE_0_OrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final GetClassNode INLINED_OR_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_OrNode_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "or_getClassNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node or_getClassNode__field1_;
            /**
             * Cached CallNode and update node for the PDict case; both stay null until that case
             * is first specialized.
             */
            @Node.Child private CallNode or_callNode_;
            @Node.Child private DictNodes.UpdateNode or_updateNode_;

            private OrNodeGen() {
            }

            /**
             * Returns false only for two PDict operands while the PDict specialization is still
             * inactive, so such a pair goes to the slow path and gets specialized instead of being
             * handed to the fallback.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if ((state_0 & 0b1) == 0 /* is-not-active or(VirtualFrame, PDict, PDict, Node, GetClassNode, CallNode, UpdateNode) */ && arg0Value instanceof PDict && arg1Value instanceof PDict) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Masks to bits 0 and 1 because the higher bits belong to the inlined GetClassNode
                // and can be nonzero even when no specialization is active.
                if ((state_0 & 0b11) != 0) /* is-active */ {
                    if ((state_0 & 0b1) != 0 /* is-active or(VirtualFrame, PDict, PDict, Node, GetClassNode, CallNode, UpdateNode) */) {
                        if (arg0Value instanceof PDict) {
                            PDict arg0Value_ = (PDict) arg0Value;
                            if (arg1Value instanceof PDict) {
                                PDict arg1Value_ = (PDict) arg1Value;
                                CallNode callNode__ = this.or_callNode_;
                                // Either cache still null sends the call to the slow path rather
                                // than into or.
                                if (callNode__ != null) {
                                    DictNodes.UpdateNode updateNode__ = this.or_updateNode_;
                                    if (updateNode__ != null) {
                                        Node inliningTarget__ = this;
                                        return or(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_OR_GET_CLASS_NODE_, callNode__, updateNode__);
                                    }
                                }
                            }
                        }
                    }
                    // The fallback runs only when its bit is set and fallbackGuard_ approves the
                    // operands.
                    if ((state_0 & 0b10) != 0 /* is-active or(Object, Object) */) {
                        if (fallbackGuard_(state_0, arg0Value, arg1Value)) {
                            return DefaultDictBuiltins.OrNode.or(arg0Value, arg1Value);
                        }
                    }
                }
                // Invalidates compiled code before new state is written.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Two PDict operands get the cached specialization; every other pair activates the
             * fallback, so this method never throws for an unmatched type.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    if (arg1Value instanceof PDict) {
                        PDict arg1Value_ = (PDict) arg1Value;
                        inliningTarget__ = this;
                        // insert makes the new CallNode a child of this node before it is stored.
                        CallNode callNode__ = (CallNode) this.insert((CallNode.create()));
                        Objects.requireNonNull(callNode__, "Specialization 'or(VirtualFrame, PDict, PDict, Node, GetClassNode, CallNode, UpdateNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Orders the child's construction before its store in or_callNode_; the
                        // same is done for the update node below.
                        VarHandle.storeStoreFence();
                        this.or_callNode_ = callNode__;
                        DictNodes.UpdateNode updateNode__ = (DictNodes.UpdateNode) this.insert((DictNodes.UpdateNode.create()));
                        Objects.requireNonNull(updateNode__, "Specialization 'or(VirtualFrame, PDict, PDict, Node, GetClassNode, CallNode, UpdateNode)' cache 'updateNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.or_updateNode_ = updateNode__;
                        // Set after both caches are stored, so the fast path can rely on them once
                        // it sees bit 0.
                        state_0 = state_0 | 0b1 /* add-active or(VirtualFrame, PDict, PDict, Node, GetClassNode, CallNode, UpdateNode) */;
                        state_0_ = state_0;
                        return or(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_OR_GET_CLASS_NODE_, callNode__, updateNode__);
                    }
                }
                // Example: a PDict with an int operand skips the block above, sets bit 1 and calls
                // the static fallback.
                state_0 = state_0 | 0b10 /* add-active or(Object, Object) */;
                state_0_ = state_0;
                return DefaultDictBuiltins.OrNode.or(arg0Value, arg1Value);
            }

            /**
             * Counts only bits 0 and 1, since the bits above them hold GetClassNode state.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

    }

}
