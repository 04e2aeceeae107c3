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

    @GeneratedBy(TupleBuiltins.GeNode.class)
    static final class GeNodeFactory implements NodeFactory<TupleBuiltins.GeNode> {

        private GeNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.GeNode> getNodeClass() {
            return TupleBuiltins.GeNode.class;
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
        public TupleBuiltins.GeNode createNode(Object... arguments) {
            // Only the zero-argument signature is supported. Any argument makes creation fail.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TupleBuiltins.GeNode> getInstance() {
            return GE_NODE_FACTORY_INSTANCE;
        }

        private static final GeNodeFactory GE_NODE_FACTORY_INSTANCE = new GeNodeFactory();

        @NeverDefault
        public static TupleBuiltins.GeNode create() {
            return new GeNodeGen();
        }

        @GeneratedBy(TupleBuiltins.GeNode.class)
        static final class GeNodeGen extends TupleBuiltins.GeNode {

            static final InlineSupport.ReferenceField<TupleData> TUPLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple_cache", TupleData.class);
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private SequenceStorageNodes.CmpNode cmp;
            @InlineSupport.UnsafeAccessedField @Node.Child private TupleData tuple_cache;
            private static final InlineSupport.StateField TUPLE__GE_NODE_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(TupleData.lookup_(), "tuple_state_0_");
            /**
             * Bits 0 and 1 of tuple_state_0_ are TupleData's own flags. The tuple check uses the
             * 19 bits 2 to 20, getLeft uses bits 21 and 22, and getRight uses bits 23 and 24.
             * These ranges must not overlap.
             */
            private static final PyTupleCheckNode INLINED_TUPLE_CHECK_RIGHT_ = PyTupleCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyTupleCheckNode.class, TUPLE__GE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(2, 19), InlineSupport.ReferenceField.create(
                            TupleData.lookup_(), "tuple_checkRight__field1_", Node.class), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field2_", Node.class)));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, TUPLE__GE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(21, 2),
                            InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getLeft__field1_", Node.class)));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_RIGHT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, TUPLE__GE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(23, 2),
                            InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getRight__field1_", Node.class)));

            private GeNodeGen() {
            }

            // The fallback applies once tuple data exists and the right operand is not a tuple.
            private boolean fallbackGuard_(int state, Object left, Object right) {
                // Returns false while no TupleData with bit 0b1 exists. That sends the call to
                // executeAndSpecialize instead of doOther.
                TupleData s1_ = tuple_cache;
                if (s1_ != null && (s1_.tuple_state_0_ & 0b1) != 0 && !INLINED_TUPLE_CHECK_RIGHT_.execute(s1_, right)) {
                    return true;
                }
                return false;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                int state = this.state_0_;
                if (state != 0) {
                    // The doPTuple path needs both operands to be PTuple and cmp to be set.
                    // Otherwise it drops to the doTuple and doOther checks.
                    if ((state & 0b1) != 0 /* is-state_0 doPTuple(PTuple, PTuple, CmpNode) */ && leftValue instanceof PTuple) {
                        PTuple left = (PTuple) leftValue;
                        if (rightValue instanceof PTuple) {
                            PTuple right = (PTuple) rightValue;
                            SequenceStorageNodes.CmpNode cmpNodeValue_ = this.cmp;
                            if (cmpNodeValue_ != null) {
                                return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, left, right, cmpNodeValue_);
                            }
                        }
                    }
                    if ((state & 0b110) != 0 /* is-state_0 doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) || is-state_0 doOther(Object, Object) */) {
                        if ((state & 0b10) != 0 /* is-state_0 doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                            TupleData s1_ = this.tuple_cache;
                            if (s1_ != null) {
                                if ((s1_.tuple_state_0_ & 0b10) != 0 /* is-state_0 doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                    SequenceStorageNodes.CmpNode cmpNodeValue1_ = this.cmp;
                                    if (cmpNodeValue1_ != null) {
                                        Node inliningTarget = s1_;
                                        // A failed tuple check here falls through to the doOther
                                        // test below rather than calling doTuple.
                                        if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, rightValue)) {
                                            return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, leftValue, rightValue, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmpNodeValue1_);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state & 0b100) != 0 /* is-state_0 doOther(Object, Object) */ && fallbackGuard_(state, leftValue, rightValue)) {
                            return TupleBuiltins.AbstractCmpNode.doOther(leftValue, rightValue);
                        }
                    }
                }
                // Any miss on the fast path deoptimizes compiled code first. state_0_ is
                // compilation-final, so compiled code must not keep using the old value once it
                // changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, leftValue, rightValue);
            }

            /**
             * Picks and records a specialization for the given operands. In order it tries
             * doPTuple, then doTuple, then doOther.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                int state = this.state_0_;

                // doPTuple only handles exact PTuple pairs, and only while doTuple is not active.
                if ((state & 0b10) == 0 /* is-not doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */ && leftValue instanceof PTuple && rightValue instanceof PTuple) {
                    PTuple leftCast = (PTuple) leftValue;
                    PTuple rightCast = (PTuple) rightValue;
                    SequenceStorageNodes.CmpNode cmpNodeValue_ = this.cmp;
                    if (cmpNodeValue_ == null) {
                        cmpNodeValue_ = (SequenceStorageNodes.CmpNode) this.insert((createCmp()));
                        if (cmpNodeValue_ == null) {
                            throw new IllegalStateException("Specialization 'doPTuple(VirtualFrame, PTuple, PTuple, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // Orders the CmpNode's construction before its publication in cmp, which
                        // the fast path reads without locking.
                        VarHandle.storeStoreFence();
                        this.cmp = cmpNodeValue_;
                    }
                    this.state_0_ = state = state | 0b1 /* add-state_0 doPTuple(PTuple, PTuple, CmpNode) */;
                    return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, leftCast, rightCast, cmpNodeValue_);
                }
                Node inliningTarget = null;
                TupleData s2_;
                while (true) {
                    int count3_ = 0;
                    // Reads the shared TupleData with volatile semantics. Each pass of the loop
                    // restarts from this read, so a lost compareAndSet below just retries against
                    // the newer instance.
                    s2_ = TUPLE_CACHE_UPDATER.getVolatile(this);
                    TupleData s2_original = s2_;
                    found: {
                        if ((s2_ != null)) {
                            if ((s2_.tuple_state_0_ & 0b10) != 0 /* is-state_0 doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                SequenceStorageNodes.CmpNode cmpNodeValue1_ = this.cmp;
                                if (cmpNodeValue1_ != null) {
                                    inliningTarget = s2_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, rightValue)) {
                                        break found;
                                    }
                                }
                            }
                            if ((s2_.tuple_state_0_ & 0b10) != 0 /* is-state_0 doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                count3_++;
                            }
                            s2_ = null;
                        }
                    }

                    // count3_ counts an existing doTuple instance whose tuple check failed. Only
                    // one instance is allowed, so nothing new is created and execution falls
                    // through to doOther.
                    if (s2_ != null || count3_ >= 1) {
                        break;
                    }
                    // A fresh TupleData first gets bit 0b1 and is published on its own. Only then
                    // is a copy made and changed further. The published instance therefore never
                    // has its state mutated in place; any later change goes through another
                    // compareAndSet.
                    s2_ = (insert(new TupleData()));
                    inliningTarget = s2_;
                    if ((s2_.tuple_state_0_ & 0b1) == 0) {
                        s2_.tuple_state_0_ |= 0b1;
                        if (!TUPLE_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                            continue;
                        }
                        s2_original = s2_;
                        // The copy takes over state bit 0b1 and the inlined child fields. The
                        // doTuple bit is added to the copy, not to the instance other threads may
                        // already see.
                        s2_ = (insert(new TupleData(s2_)));
                    }
                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, rightValue)) {
                        SequenceStorageNodes.CmpNode cmpNodeValue1_ = this.cmp;
                        if (cmpNodeValue1_ == null) {
                            cmpNodeValue1_ = (SequenceStorageNodes.CmpNode) s2_.insert((createCmp()));
                            if (cmpNodeValue1_ == null) {
                                throw new IllegalStateException("Specialization 'doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // cmp is shared with doPTuple. If another path stored one meanwhile,
                            // that one is kept.
                            if (this.cmp == null) {
                                this.cmp = cmpNodeValue1_;
                            }
                        }
                        s2_.tuple_state_0_ |= 0b10 /* add-state_0 doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */;
                        if (TUPLE_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                            // doTuple accepts every tuple doPTuple accepts, so doPTuple's bit is
                            // cleared when doTuple becomes active. Line 136 keeps it from being
                            // re-added.
                            this.state_0_ = state = state & 0xfffffffe /* remove-state_0 doPTuple(PTuple, PTuple, CmpNode) */;
                            this.state_0_ = state = state | 0b10 /* add-state_0 doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */;
                            break;
                        }
                        continue;
                    }
                    // The right operand is not a tuple, so doOther is used. The TupleData with bit
                    // 0b1 stays published because fallbackGuard_ needs it to run the tuple check.
                    s2_ = null;
                    break;
                }
                if (s2_ != null) {
                    return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, leftValue, rightValue, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmp);
                }
                this.state_0_ = state = state | 0b100 /* add-state_0 doOther(Object, Object) */;
                return TupleBuiltins.AbstractCmpNode.doOther(leftValue, rightValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // This tests for a single set bit. For example, 0b100 & 0b011 is 0, so the
                    // node counts as monomorphic, while 0b101 & 0b100 is 0b100, so it is
                    // polymorphic.
                    if ((state & (state - 0b1)) == 0 /* is-single-state */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(TupleBuiltins.GeNode.class)
            @DenyReplace
            private static final class TupleData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tuple_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getRight__field1_;

                TupleData() {
                }

                /**
                 * Copies state and inlined child fields so the copy starts with the same
                 * specializations as the published instance.
                 */
                TupleData(TupleData next_) {
                    this.tuple_state_0_ = next_.tuple_state_0_;
                    this.tuple_checkRight__field1_ = next_.tuple_checkRight__field1_;
                    this.tuple_checkRight__field2_ = next_.tuple_checkRight__field2_;
                    this.tuple_getLeft__field1_ = next_.tuple_getLeft__field1_;
                    this.tuple_getRight__field1_ = next_.tuple_getRight__field1_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }
}
