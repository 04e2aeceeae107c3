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
    @GeneratedBy(TupleBuiltins.EqNode.class)
    static final class EqNodeFactory implements NodeFactory<TupleBuiltins.EqNode> {

        /**
         * One shared factory instance, returned by getInstance.
         */
        private static final EqNodeFactory EQ_NODE_FACTORY_INSTANCE = new EqNodeFactory();

        private EqNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.EqNode> getNodeClass() {
            return TupleBuiltins.EqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TupleBuiltins.EqNode createNode(Object... arguments) {
            // Only the empty argument list is accepted. Anything else is an invalid signature.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TupleBuiltins.EqNode> getInstance() {
            return EQ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.EqNode create() {
            return new EqNodeGen();
        }

        @GeneratedBy(TupleBuiltins.EqNode.class)
        static final class EqNodeGen extends TupleBuiltins.EqNode {

            private static final InlineSupport.StateField TUPLE__EQ_NODE_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(TupleData.lookup_(), "tuple_state_0_");
            static final InlineSupport.ReferenceField<TupleData> TUPLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple_cache", TupleData.class);
            /**
             * tuple_state_0_ is split up: bit 0 marks the cache data as initialized and bit 1
             * marks doTuple as active. The check node uses 19 bits from bit 2 (bits 2 to 20),
             * GetLeft uses bits 21 and 22, and GetRight uses bits 23 and 24. These ranges must not
             * overlap.
             */
            private static final PyTupleCheckNode INLINED_TUPLE_CHECK_RIGHT_ = PyTupleCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyTupleCheckNode.class, EqNodeGen.TUPLE__EQ_NODE_TUPLE_STATE_0_UPDATER.subUpdater(2, 19), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field1_", Node.class), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field2_", Node.class)));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, EqNodeGen.TUPLE__EQ_NODE_TUPLE_STATE_0_UPDATER.subUpdater(21, 2), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getLeft__field1_", Node.class)));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_RIGHT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, EqNodeGen.TUPLE__EQ_NODE_TUPLE_STATE_0_UPDATER.subUpdater(23, 2), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getRight__field1_", Node.class)));

            /**
             * Read and swapped atomically through TUPLE_CACHE_UPDATER. Holds at most one entry.
             */
            @Child @InlineSupport.UnsafeAccessedField private TupleData tuple_cache;
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private SequenceStorageNodes.CmpNode cmp;

            private EqNodeGen() {
            }

            /**
             * doOther applies only after the cache data exists and its inlined check says right is
             * not a tuple. With no cache yet this returns false, so the call goes to
             * executeAndSpecialize.
             */
            private boolean fallbackGuard_(final int state_0, final Object left, final Object right) {
                final TupleData s0_ = tuple_cache;
                if (s0_ != null) {
                    if ((s0_.tuple_state_0_ & 0b1) != 0 /* cache data initialized */) {
                        if (!INLINED_TUPLE_CHECK_RIGHT_.execute(s0_, right)) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public Object execute(final VirtualFrame frameValue, final Object left, final Object right) {
                {
                    final int state_0 = this.state_0_;
                    if (state_0 != 0 /* is-not UNINITIALIZED */) {
                        // Bits of state_0_ are 0b1 for doPTuple, 0b10 for doTuple and 0b100 for
                        // doOther; any mix of them may be set at once.
                        if ((state_0 & 0b1) != 0 /* is-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */
                                && left instanceof final PTuple left_cast
                                && right instanceof final PTuple right_cast) {
                            final SequenceStorageNodes.CmpNode cmp_ = this.cmp;
                            if (cmp_ != null) {
                                return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, left_cast, right_cast, cmp_);
                            }
                        }
                        if ((state_0 & 0b110) != 0 /* is-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode), doOther(Object, Object) */) {
                            if ((state_0 & 0b10) != 0 /* is-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                final TupleData s0_ = this.tuple_cache;
                                if (s0_ != null && (s0_.tuple_state_0_ & 0b10) != 0 /* is-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                    final SequenceStorageNodes.CmpNode cmp_1 = this.cmp;
                                    if (cmp_1 != null) {
                                        // The cache entry serves as the node that owns the inlined
                                        // check and storage nodes' state.
                                        final Node right_ = s0_;
                                        if (INLINED_TUPLE_CHECK_RIGHT_.execute(right_, right)) {
                                            return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, left, right, right_, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmp_1);
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doOther(Object, Object) */) {
                                if (fallbackGuard_(state_0, left, right)) {
                                    return TupleBuiltins.AbstractCmpNode.doOther(left, right);
                                }
                            }
                        }
                    }
                }
                // Any guard miss goes back to the interpreter and drops compiled code before new
                // specializations are added.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, left, right);
            }

            private Object executeAndSpecialize(final VirtualFrame frameValue, final Object left, final Object right) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b10) == 0 /* is-not doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                    if (left instanceof final PTuple left_cast) {
                        if (right instanceof final PTuple right_cast) {
                            SequenceStorageNodes.CmpNode cmp_shared = this.cmp;
                            if (cmp_shared == null) {
                                cmp_shared = (SequenceStorageNodes.CmpNode) this.insert(createCmp());
                                if (cmp_shared == null) {
                                    // A null from createCmp is rejected because null in cmp means
                                    // the shared cache is not yet set.
                                    throw new IllegalStateException("Specialization 'doPTuple(VirtualFrame, PTuple, PTuple, CmpNode)' contains a shared cache with name 'cmp' " + "that returned a default value for the cached initializer. Default values are not supported for shared cached " + "initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // The fence makes the inserted child fully visible before other
                            // threads can read it through cmp.
                            if (this.cmp == null) {
                                VarHandle.storeStoreFence();
                                this.cmp = cmp_shared;
                            }
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */;
                            return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, left_cast, right_cast, cmp_shared);
                        }
                    }
                }
                Node right_ = null;
                TupleData s0_;
                // Retry loop for compare-and-set on tuple_cache. A failed swap means another
                // thread replaced the cache, so the lookup starts over.
                while (true) {
                    int count0_ = 0;
                    s0_ = TUPLE_CACHE_UPDATER.getVolatile(this);
                    TupleData prev0_ = s0_;
                    outer: {
                        if (s0_ != null) {
                            if ((s0_.tuple_state_0_ & 0b10) != 0 /* is-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                if (this.cmp != null) {
                                    right_ = s0_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(right_, right)) {
                                        break outer;
                                    }
                                }
                            }
                            if ((s0_.tuple_state_0_ & 0b10) != 0 /* is-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                ++count0_;
                            }
                            s0_ = null;
                        }
                    }
                    // At most one cache entry is allowed. If an entry exists but does not match,
                    // s0_ ends up null and the call falls through to doOther.
                    if (s0_ != null || count0_ >= (1)) {
                        break;
                    }
                    // The new entry is first published with only the initialized bit set, so the
                    // inlined check node keeps its state there. A copy then takes the doTuple bit
                    // and is swapped in a second time.
                    s0_ = this.insert(new TupleData());
                    right_ = s0_;
                    if ((s0_.tuple_state_0_ & 0b1) == 0 /* cache data not yet initialized */) {
                        s0_.tuple_state_0_ |= 0b1 /* mark cache data initialized */;
                        if (!TUPLE_CACHE_UPDATER.compareAndSet(this, prev0_, s0_)) {
                            continue;
                        }
                        prev0_ = s0_;
                        s0_ = this.insert(new TupleData(s0_));
                    }
                    // If right is not a tuple, the initialized-only entry stays published.
                    // fallbackGuard_ relies on it to route later calls to doOther.
                    if (!INLINED_TUPLE_CHECK_RIGHT_.execute(right_, right)) {
                        s0_ = null;
                        break;
                    }
                    SequenceStorageNodes.CmpNode cmp_shared1 = this.cmp;
                    if (cmp_shared1 == null) {
                        // The comparison node is adopted under the cache entry but also shared
                        // through cmp with doPTuple.
                        cmp_shared1 = (SequenceStorageNodes.CmpNode) s0_.insert(createCmp());
                        if (cmp_shared1 == null) {
                            throw new IllegalStateException("Specialization 'doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode)' contains a shared cache with name 'cmp' " + "that returned a default value for the cached initializer. Default values are not supported for shared cached " + "initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.cmp == null) {
                        this.cmp = cmp_shared1;
                    }
                    s0_.tuple_state_0_ |= 0b10 /* add-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */;
                    if (TUPLE_CACHE_UPDATER.compareAndSet(this, prev0_, s0_)) {
                        // doTuple covers every case that doPTuple handles, so doPTuple is switched
                        // off once doTuple is active. Line 135 keeps it from coming back.
                        state_0 = state_0 & 0xfffffffe /* remove-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */;
                        state_0 = state_0 | 0b10 /* add-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */;
                        this.state_0_ = state_0;
                        break;
                    }
                }
                // s0_ is non-null here only when right passed the tuple check on a published
                // doTuple entry.
                if (s0_ != null) {
                    return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, left, right, right_, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, this.cmp);
                }
                this.state_0_ = state_0 = state_0 | 0b100 /* add-active doOther(Object, Object) */;
                return TupleBuiltins.AbstractCmpNode.doOther(left, right);
            }

            @Override
            public NodeCost getCost() {
                final int state_0 = this.state_0_;
                if (state_0 == 0 /* UNINITIALIZED */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(TupleBuiltins.EqNode.class)
            @DenyReplace
            private static final class TupleData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tuple_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node tuple_getLeft__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node tuple_getRight__field1_;

                TupleData() {
                }

                /**
                 * Copies state bits and child references, so the inlined nodes keep their existing
                 * state in the replacement entry.
                 */
                TupleData(final TupleData copy) {
                    this.tuple_state_0_ = copy.tuple_state_0_;
                    this.tuple_checkRight__field1_ = copy.tuple_checkRight__field1_;
                    this.tuple_checkRight__field2_ = copy.tuple_checkRight__field2_;
                    this.tuple_getLeft__field1_ = copy.tuple_getLeft__field1_;
                    this.tuple_getRight__field1_ = copy.tuple_getRight__field1_;
                }

                @Override
                public NodeCost getCost() {
                    // The entry only holds data and adds nothing to the cost of the owning node.
                    return NodeCost.NONE;
                }

                /**
                 * Field handles for the private inline fields must be made with this class's own
                 * lookup.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }
    }

}
