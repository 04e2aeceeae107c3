package com.oracle.graal.python.builtins.objects.tuple;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.lib.PyTupleCheckNode;
import com.oracle.graal.python.lib.PyTupleCheckNodeGen;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(TupleBuiltins.class)
public final class TupleBuiltinsFactory {

    @GeneratedBy(TupleBuiltins.LeNode.class)
    static final class LeNodeFactory implements NodeFactory<TupleBuiltins.LeNode> {

        private static final LeNodeFactory LE_NODE_FACTORY_INSTANCE = new LeNodeFactory();

        private LeNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.LeNode> getNodeClass() {
            return TupleBuiltins.LeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two operand slots, the left and right operands of the comparison.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TupleBuiltins.LeNode createNode(Object... arguments) {
            // Only the zero-argument signature is accepted. Any other argument count is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TupleBuiltins.LeNode> getInstance() {
            return LE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.LeNode create() {
            return new LeNodeGen();
        }

        @GeneratedBy(TupleBuiltins.LeNode.class)
        static final class LeNodeGen extends TupleBuiltins.LeNode {

            private static final InlineSupport.StateField TUPLE__LE_NODE_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(TupleData.lookup_(), "tuple_state_0_");
            static final InlineSupport.ReferenceField<TupleData> TUPLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple_cache", TupleData.class);
            /**
             * Bits 0-1 of tuple_state_0_ belong to the cache. The tuple check owns bits 2-20,
             * getLeft owns bits 21-22 and getRight owns bits 23-24. Ranges must not overlap and
             * must fit in 32 bits.
             */
            private static final PyTupleCheckNode INLINED_TUPLE_CHECK_RIGHT_ = PyTupleCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyTupleCheckNode.class, TUPLE__LE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(2, 19), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field1_", Node.class), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field2_", Node.class)));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, TUPLE__LE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(21, 2), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getLeft__field1_", Node.class)));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_RIGHT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, TUPLE__LE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(23, 2), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getRight__field1_", Node.class)));

            @Node.Child @InlineSupport.UnsafeAccessedField private TupleData tuple_cache;
            // bit 0: doPTuple, bit 1: doTuple, bit 2: doOther
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private SequenceStorageNodes.CmpNode cmp;

            private LeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object left, Object right) {
                int state = state_0_;
                if (state != 0 /* is-active */) {
                    // doPTuple needs only both operands to be PTuple. If the shared cmp node is
                    // still null, this path is skipped and execution respecializes.
                    if ((state & 0b1) != 0 /* is-active doPTuple */ && left instanceof PTuple leCast1_ && right instanceof PTuple leCast2_) {
                        SequenceStorageNodes.CmpNode cmpNode__shared = cmp;
                        if (cmpNode__shared != null) {
                            return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, leCast1_, leCast2_, cmpNode__shared);
                        }
                    }
                    if ((state & 0b110) != 0 /* is-active doTuple, doOther */) {
                        if ((state & 0b10) != 0 /* is-active doTuple */) {
                            TupleData s0_ = tuple_cache;
                            // Both the node's doTuple bit and the cache's own bit 1 must be set.
                            // The cache holds the parent for the inlined nodes, and it may be
                            // published before doTuple is complete.
                            if (s0_ != null && (s0_.tuple_state_0_ & 0b10) != 0) {
                                SequenceStorageNodes.CmpNode cmpNode_ = cmp;
                                if (cmpNode_ != null) {
                                    Node inliningTarget = s0_;
                                    // doTuple is used only when the right operand passes the tuple
                                    // check. The left operand is not checked here.
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, right)) {
                                        return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, left, right, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmpNode_);
                                    }
                                }
                            }
                        }
                        // doOther is tried last, and only when the fallback guard confirms no
                        // other specialization applies.
                        if ((state & 0b100) != 0 /* is-active doOther */ && fallbackGuard_(state, left, right)) {
                            return TupleBuiltins.AbstractCmpNode.doOther(left, right);
                        }
                    }
                }
                // Any miss on the fast path lands here. Compiled code is dropped first because
                // respecializing changes state_0_, which compiled code treats as constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, left, right);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object left, Object right) {
                int state = state_0_;
                // doPTuple is added only while doTuple is inactive. Once doTuple is active it
                // covers PTuple pairs too.
                if ((state & 0b10) == 0 /* is-not doTuple */ && left instanceof PTuple leCast1_ && right instanceof PTuple leCast2_) {
                    SequenceStorageNodes.CmpNode cmpNode__shared = cmp;
                    SequenceStorageNodes.CmpNode cmpNode_;
                    if (cmpNode__shared != null) {
                        cmpNode_ = cmpNode__shared;
                    } else {
                        cmpNode_ = (SequenceStorageNodes.CmpNode) insert(createCmp());
                        if (cmpNode_ == null) {
                            // A null initializer result cannot be stored. Null in cmp already
                            // means "not yet created".
                            throw new IllegalStateException("Specialization 'doPTuple(VirtualFrame, PTuple, PTuple, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (cmp == null) {
                        // The fence makes the inserted node's fields visible to other threads
                        // before the cmp reference is.
                        VarHandle.storeStoreFence();
                        cmp = cmpNode_;
                    }
                    state = state | 0b1 /* add doPTuple */;
                    state_0_ = state;
                    return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, leCast1_, leCast2_, cmpNode_);
                }
                Node inliningTarget = null;
                TupleData s0_local_cache_;
                // The loop retries whenever another thread swaps tuple_cache between the read and
                // the compareAndSet.
                while (true) {
                    int count2_ = 0;
                    s0_local_cache_ = (TupleData) TUPLE_CACHE_UPDATER.getVolatile(LeNodeGen.this);
                    TupleData local_cache_volatile_ = s0_local_cache_;
                    cache_init_:
                    {
                        if (s0_local_cache_ != null) {
                            if ((s0_local_cache_.tuple_state_0_ & 0b10) != 0 /* is-active doTuple */) {
                                SequenceStorageNodes.CmpNode cmpNode_ = cmp;
                                if (cmpNode_ != null) {
                                    inliningTarget = s0_local_cache_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, right)) {
                                        break cache_init_;
                                    }
                                }
                            }
                            if ((s0_local_cache_.tuple_state_0_ & 0b10) != 0 /* is-active doTuple */) {
                                count2_++;
                            }
                            s0_local_cache_ = null;
                        }
                    }
                    // At most one doTuple cache exists. If one exists but the right operand failed
                    // its check, the loop exits with no cache and doOther is chosen.
                    if (s0_local_cache_ != null || count2_ >= 1) {
                        break;
                    }
                    // A cache with bit 0 set is published before the inlined nodes run. This gives
                    // them an adopted parent. A copy is then specialized further.
                    s0_local_cache_ = (TupleData) insert(new TupleData());
                    inliningTarget = s0_local_cache_;
                    if ((s0_local_cache_.tuple_state_0_ & 0b1) == 0) {
                        s0_local_cache_.tuple_state_0_ = s0_local_cache_.tuple_state_0_ | 0b1;
                        if (!TUPLE_CACHE_UPDATER.compareAndSet(LeNodeGen.this, local_cache_volatile_, s0_local_cache_)) {
                            continue;
                        }
                        local_cache_volatile_ = s0_local_cache_;
                        s0_local_cache_ = (TupleData) insert(new TupleData(s0_local_cache_));
                    }
                    // A right operand that is not a tuple leaves doTuple off and falls to doOther.
                    if (!INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, right)) {
                        s0_local_cache_ = null;
                        break;
                    }
                    SequenceStorageNodes.CmpNode cmpNode__shared = cmp;
                    SequenceStorageNodes.CmpNode cmpNode_;
                    if (cmpNode__shared != null) {
                        cmpNode_ = cmpNode__shared;
                    } else {
                        // The cmp node is inserted under the cache, not under this node.
                        cmpNode_ = (SequenceStorageNodes.CmpNode) s0_local_cache_.insert(createCmp());
                        if (cmpNode_ == null) {
                            throw new IllegalStateException("Specialization 'doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (cmp == null) {
                        cmp = cmpNode_;
                    }
                    s0_local_cache_.tuple_state_0_ = s0_local_cache_.tuple_state_0_ | 0b10;
                    if (TUPLE_CACHE_UPDATER.compareAndSet(LeNodeGen.this, local_cache_volatile_, s0_local_cache_)) {
                        // Activating doTuple clears the doPTuple bit, because doTuple replaces it.
                        state = (state & ~(0b1)) | 0b10;
                        state_0_ = state;
                        break;
                    }
                }
                if (s0_local_cache_ != null) {
                    return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, left, right, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmp);
                }
                state = state | 0b100 /* add doOther */;
                state_0_ = state;
                return TupleBuiltins.AbstractCmpNode.doOther(left, right);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit leaves zero only for a single active bit. For
                    // example, 0b100 is monomorphic, while 0b110 becomes 0b100 and is polymorphic.
                    if ((state & (state - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            private boolean fallbackGuard_(int state, Object left, Object right) {
                TupleData s0_ = tuple_cache;
                // The guard holds only if a doTuple cache is already published and the right
                // operand is not a tuple. With no cache the guard is false, so doOther always goes
                // through respecialization.
                if (s0_ != null && (s0_.tuple_state_0_ & 0b1) != 0 && !INLINED_TUPLE_CHECK_RIGHT_.execute(s0_, right)) {
                    return true;
                }
                return false;
            }

            @GeneratedBy(TupleBuiltins.LeNode.class)
            @DenyReplace
            private static final class TupleData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bit 0 means the cache has been published once. Bit 1 means doTuple is active.
                 * Higher bits belong to the inlined nodes.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tuple_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getRight__field1_;

                TupleData() {
                }

                /**
                 * The copy continues from the published state and reuses the inlined children, so
                 * the specialization progress already reached is kept.
                 */
                TupleData(TupleData copyFrom) {
                    this.tuple_state_0_ = copyFrom.tuple_state_0_;
                    this.tuple_checkRight__field1_ = copyFrom.tuple_checkRight__field1_;
                    this.tuple_checkRight__field2_ = copyFrom.tuple_checkRight__field2_;
                    this.tuple_getLeft__field1_ = copyFrom.tuple_getLeft__field1_;
                    this.tuple_getRight__field1_ = copyFrom.tuple_getRight__field1_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * The field updaters need this lookup for private access to the fields of this
                 * class.
                 */
                static private MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }
}
