package com.oracle.graal.python.builtins.objects.tuple;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyTupleCheckExactNode;
import com.oracle.graal.python.lib.PyTupleCheckExactNodeGen;
import com.oracle.graal.python.lib.PyTupleCheckNode;
import com.oracle.graal.python.lib.PyTupleCheckNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.builtins.TupleNodes;
import com.oracle.graal.python.nodes.builtins.TupleNodesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(TupleBuiltins.class)
public final class TupleBuiltinsFactory {

    @GeneratedBy(TupleBuiltins.AddNode.class)
    static final class AddNodeFactory implements NodeFactory<TupleBuiltins.AddNode> {

        /**
         * One shared instance; the factory holds no per-node state.
         */
        private static final AddNodeFactory ADD_NODE_FACTORY_INSTANCE = new AddNodeFactory();

        private AddNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.AddNode> getNodeClass() {
            return TupleBuiltins.AddNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Both operands are read from the call arguments, left and then right.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(new Class<?>[]{ReadArgumentNode[].class}));
        }

        @Override
        public TupleBuiltins.AddNode createNode(Object... arguments) {
            // A null array is accepted. The constructor then leaves both argument children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TupleBuiltins.AddNode> getInstance() {
            return ADD_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.AddNode create(
                ReadArgumentNode[] arguments) {
            return new AddNodeGen(arguments);
        }

        @GeneratedBy(TupleBuiltins.AddNode.class)
        static final class AddNodeGen extends TupleBuiltins.AddNode {

            /**
             * Bits 0 and 1 of tuple_state_0_ are flags for the cache node itself. Bit 0 means the
             * node has been published once; bit 1 means concatNode_ is set and the node is ready
             * for the fast path. The inlined nodes below take the higher bits, so their ranges
             * must not overlap these flags or each other.
             */
            private static final InlineSupport.StateField TUPLE__ADD_NODE_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(TupleData.lookup_(), "tuple_state_0_");
            static final InlineSupport.ReferenceField<TupleData> TUPLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple_cache", TupleData.class);
            /**
             * Uses bits 2..20 (19 bits) of the cache node's state. The getLeft and getRight ranges
             * start where this one ends, at 21 and 23.
             */
            private static final PyTupleCheckNode INLINED_TUPLE_CHECK_RIGHT_ = PyTupleCheckNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyTupleCheckNode.class,
                                         TUPLE__ADD_NODE_TUPLE_STATE_0_UPDATER.subUpdater(2, 19),
                                         InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field1_", Node.class),
                                         InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field2_", Node.class)
                                          ));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(
                            InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class,
                                         TUPLE__ADD_NODE_TUPLE_STATE_0_UPDATER.subUpdater(21, 2),
                                         InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getLeft__field1_", Node.class)
                                          ));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_RIGHT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(
                            InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class,
                                         TUPLE__ADD_NODE_TUPLE_STATE_0_UPDATER.subUpdater(23, 2),
                                         InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getRight__field1_", Node.class)
                                          ));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            @CompilerDirectives.CompilationFinal private int state_0_;

            @Node.Child @InlineSupport.UnsafeAccessedField private TupleData tuple_cache;

            private AddNodeGen(
                    ReadArgumentNode[] arguments) {
                // Missing entries in a short or null array leave the matching child null instead
                // of failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * The generic path is taken only once a cache node exists whose right-operand check
             * has been set up, and that check rejects the right argument. With no cache yet, this
             * returns false, which forces a trip through executeAndSpecialize.
             */
            private boolean fallbackGuard_(
                    int state, Object arguments0Value, Object arguments1Value) {
                TupleData tupleCache = this.tuple_cache;
                if ((tupleCache != null) && ((tupleCache.tuple_state_0_ & 0b1) != 0)) {
                    if (!(INLINED_TUPLE_CHECK_RIGHT_.execute(tupleCache, arguments1Value))) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both argument children are run exactly once, before any state test. Their values
                // go on to executeAndSpecialize so neither child is evaluated twice.
                int state = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                if (state != 0 /* is-not-uninitialized */) {
                    if ((state & 0b1) != 0) {
                        TupleData s0_ = tuple_cache;
                        // Bit 1 rather than bit 0 is tested here, because a node with only bit 0
                        // set may still lack concatNode_.
                        if ((s0_ != null) && ((s0_.tuple_state_0_ & 0b10) != 0)) {
                            // The inlined nodes keep their state in the cache node's fields, so
                            // the cache node, not this node, must be passed as their inlining
                            // target.
                            Node s0_tuple_checkRight__1 = s0_;
                            if (INLINED_TUPLE_CHECK_RIGHT_.execute(s0_tuple_checkRight__1, arguments1Value_)) {
                                return doTuple(arguments0Value_, arguments1Value_, s0_tuple_checkRight__1, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, s0_.concatNode_);
                            }
                        }
                    }
                    if ((state & 0b10) != 0 && fallbackGuard_(state, arguments0Value_, arguments1Value_)) {
                        return doGeneric(arguments0Value_, arguments1Value_);
                    }
                }
                // Reaching this point means the specialization state is about to change, so
                // compiled code that assumed the old state is dropped.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Installs at most one cache node through compare-and-set, retrying if another thread
             * changed tuple_cache between the read and the swap. If a complete cache already
             * exists and its check rejects the right argument, no second cache is made and
             * doGeneric is used instead.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state = state_0_;
                Node inliningTarget = null;
                TupleData s0_;
                while (true) {
                    int count0_ = 0;
                    // A volatile read, so that a node published by another thread's
                    // compare-and-set is seen with its fields set.
                    s0_ = TUPLE_CACHE_UPDATER.getVolatile(this);
                    TupleData curNode_ = s0_;
                    cacheLookup: {
                        if (s0_ != null) {
                            if ((s0_.tuple_state_0_ & 0b10) != 0) {
                                inliningTarget = s0_;
                                if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, arguments1Value)) {
                                    break cacheLookup;
                                }
                            }
                            // Counts a complete cache that did not match. With one such cache the
                            // limit is reached, and the loop below exits with s0_ null, which
                            // means generic.
                            if ((s0_.tuple_state_0_ & 0b10) != 0) {
                                count0_++;
                            }
                            s0_ = null;
                        }
                    }
                    if (s0_ != null || count0_ >= 1) {
                        break;
                    }
                    // Two-phase publish. First a node marked with bit 0 replaces the old value.
                    // Then a copy of it is filled in and swapped for it.
                    s0_ = insert(new TupleData());
                    inliningTarget = s0_;
                    if ((s0_.tuple_state_0_ & 0b1) == 0) {
                        s0_.tuple_state_0_ |= 0b1;
                        boolean casSuccess_ = TUPLE_CACHE_UPDATER.compareAndSet(this, curNode_, s0_);
                        if (!(casSuccess_)) {
                            // Another thread changed tuple_cache, so the lookup is repeated from
                            // its current value.
                            continue;
                        }
                        curNode_ = s0_;
                        // The copy starts from the state and child references of the node just
                        // published. The final compare-and-set below expects that published node
                        // as the current value.
                        s0_ = insert(new TupleData(s0_));
                    }
                    // If the right argument is not a tuple, the cache stays partial and this call
                    // takes the generic path.
                    if (!INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, arguments1Value)) {
                        s0_ = null;
                        break;
                    }
                    SequenceStorageNodes.ConcatNode concatNode = s0_.insert(TupleBuiltins.AddNode.createConcat());
                    Objects.requireNonNull(concatNode, "Specialization 'doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, ConcatNode)' cache 'concatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.concatNode_ = concatNode;
                    // Set only after concatNode_ is stored, because readers that see bit 1 use
                    // concatNode_ directly.
                    s0_.tuple_state_0_ |= 0b10;
                    boolean casSuccess_ = TUPLE_CACHE_UPDATER.compareAndSet(this, curNode_, s0_);
                    if (casSuccess_) {
                        state |= 0b1;
                        state_0_ = state;
                        break;
                    }
                }
                if ((s0_ != null)) {
                    return doTuple(arguments0Value, arguments1Value, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, s0_.concatNode_);
                }
                // Generic is added on top of any doTuple bit, so both can be active at once.
                state |= 0b10;
                state_0_ = state;
                return doGeneric(arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // True when exactly one bit is set. For example 0b01 or 0b10 gives
                    // MONOMORPHIC, and 0b11 gives POLYMORPHIC.
                    if ((state & (state - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @DenyReplace
            @GeneratedBy(TupleBuiltins.AddNode.class)
            private static final class TupleData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tuple_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getRight__field1_;
                @Node.Child SequenceStorageNodes.ConcatNode concatNode_;

                TupleData() {
                }

                /**
                 * Copies the state word and child references, so the new node begins with
                 * everything the source had at copy time.
                 */
                TupleData(TupleData copy) {
                    this.tuple_state_0_ = copy.tuple_state_0_;
                    this.tuple_checkRight__field1_ = copy.tuple_checkRight__field1_;
                    this.tuple_checkRight__field2_ = copy.tuple_checkRight__field2_;
                    this.tuple_getLeft__field1_ = copy.tuple_getLeft__field1_;
                    this.tuple_getRight__field1_ = copy.tuple_getRight__field1_;
                    this.concatNode_ = copy.concatNode_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the field updaters access to this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    @GeneratedBy(TupleBuiltins.MulNode.class)
    static final class MulNodeFactory implements NodeFactory<TupleBuiltins.MulNode> {

        private static final MulNodeFactory MUL_NODE_FACTORY_INSTANCE = new MulNodeFactory();

        private MulNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.MulNode> getNodeClass() {
            return TupleBuiltins.MulNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Here the operands are passed directly to execute, not read by child nodes.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TupleBuiltins.MulNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TupleBuiltins.MulNode> getInstance() {
            return MUL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.MulNode create() {
            return new MulNodeGen();
        }

        @GeneratedBy(TupleBuiltins.MulNode.class)
        static final class MulNodeGen extends TupleBuiltins.MulNode {

            /**
             * Bit 0 marks the doTuple specialization as active. The inlined nodes share the
             * remaining bits: the tuple check uses 1..20, getLeft 21..22, the single-repeat
             * profile 23..24 and the size conversion 25..29. That is 30 bits in total, which fits
             * in the int.
             */
            private static final InlineSupport.StateField STATE_0_MulNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PyTupleCheckExactNode INLINED_CHECK_TUPLE_ = PyTupleCheckExactNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyTupleCheckExactNode.class,
                                         STATE_0_MulNode_UPDATER.subUpdater(1, 20),
                                         InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkTuple__field1_", Node.class)
                                          ));
            private static final TupleNodes.GetTupleStorage INLINED_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(
                            InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class,
                                         STATE_0_MulNode_UPDATER.subUpdater(21, 2),
                                         InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLeft__field1_", Node.class)
                                          ));
            private static final InlinedConditionProfile INLINED_IS_SINGLE_REPEAT_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                         STATE_0_MulNode_UPDATER.subUpdater(23, 2)
                                          ));
            private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                                         STATE_0_MulNode_UPDATER.subUpdater(25, 5),
                                         InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_", Node.class),
                                         InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)
                                          ));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node checkTuple__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getLeft__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field2_;
            @Node.Child private SequenceStorageNodes.RepeatNode repeatNode_;

            private MulNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state = state_0_;
                // Both the bit and a non-null repeatNode_ are required, so the fast path never
                // runs with a cache that is not yet visible.
                if ((state & 0b1) != 0) {
                    SequenceStorageNodes.RepeatNode repeatNode__cache = this.repeatNode_;
                    if (repeatNode__cache != null) {
                        Node inliningTarget = this;
                        return doTuple(frameValue, arg0Value, arg1Value, inliningTarget, INLINED_CHECK_TUPLE_, INLINED_GET_LEFT_, INLINED_IS_SINGLE_REPEAT_, INLINED_AS_SIZE_NODE_, repeatNode__cache);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value,
                            Object arg1Value) {
                int state = state_0_;
                Node inliningTarget = null;
                // The inlined nodes keep their state in this node's fields, so this node is their
                // inlining target.
                inliningTarget = this;
                SequenceStorageNodes.RepeatNode repeatNode__cache = null;
                // The node is created and adopted first, and only stored into the field after the
                // fence.
                repeatNode__cache = insert(SequenceStorageNodes.RepeatNode.create());
                Objects.requireNonNull(repeatNode__cache, "Specialization 'doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckExactNode, GetTupleStorage, InlinedConditionProfile, PyNumberAsSizeNode, RepeatNode)' cache 'repeatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Keeps the writes that build the node ordered before the store that publishes it.
                // A thread that reads a non-null repeatNode_ therefore never sees it half built.
                VarHandle.storeStoreFence();
                this.repeatNode_ = repeatNode__cache;
                state |= 0b1;
                state_0_ = state;
                return doTuple(frameValue, arg0Value, arg1Value, inliningTarget, INLINED_CHECK_TUPLE_, INLINED_GET_LEFT_, INLINED_IS_SINGLE_REPEAT_, INLINED_AS_SIZE_NODE_, repeatNode__cache);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // Only bit 0 decides the cost. The higher bits belong to the inlined nodes and do
                // not count as a specialization here.
                if ((state & 0b1) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(TupleBuiltins.ContainsNode.class)
    static final class ContainsNodeFactory implements NodeFactory<TupleBuiltins.ContainsNode> {

        private static final ContainsNodeFactory CONTAINS_NODE_FACTORY_INSTANCE = new ContainsNodeFactory();

        private ContainsNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.ContainsNode> getNodeClass() {
            return TupleBuiltins.ContainsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TupleBuiltins.ContainsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TupleBuiltins.ContainsNode> getInstance() {
            return CONTAINS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.ContainsNode create() {
            return new ContainsNodeGen();
        }

        @GeneratedBy(TupleBuiltins.ContainsNode.class)
        static final class ContainsNodeGen extends TupleBuiltins.ContainsNode {

            /**
             * Bits 0..1 go to the storage lookup and bits 2..8 to the element search. There is no
             * bit for a specialization of this node itself.
             */
            private static final InlineSupport.StateField STATE_0_ContainsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final TupleNodes.GetTupleStorage INLINED_GET_TUPLE_STORAGE_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(
                            InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class,
                                         STATE_0_ContainsNode_UPDATER.subUpdater(0, 2),
                                         InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTupleStorage__field1_", Node.class)
                                          ));
            private static final SequenceStorageNodes.ContainsNode INLINED_CONTAINS_NODE_ = SequenceStorageNodesFactory.ContainsNodeGen.inline(
                            InlineSupport.InlineTarget.create(SequenceStorageNodes.ContainsNode.class,
                                         STATE_0_ContainsNode_UPDATER.subUpdater(2, 7),
                                         InlineSupport.ReferenceField.create(MethodHandles.lookup(), "containsNode__field1_", Node.class)
                                          ));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getTupleStorage__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node containsNode__field1_;

            private ContainsNodeGen() {
            }

            /**
             * There is no specialization step, so execute always calls contains directly and never
             * invalidates compiled code.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                Node inliningTarget = this;
                return contains(frameValue, arg0Value, arg1Value, inliningTarget, INLINED_GET_TUPLE_STORAGE_, INLINED_CONTAINS_NODE_);
            }

            @Override
            public NodeCost getCost() {
                // Always MONOMORPHIC, because the node has a single path with no state of its own.
                return NodeCost.MONOMORPHIC;
            }
        }
    }
}
