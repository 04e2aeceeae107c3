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

/**
 * Generated factory for the tuple builtins, including the node factory and generated node for
 * the tuple "not equal" comparison with its specialization state, cached tuple data and the
 * inlined helper nodes.
 */
@GeneratedBy(TupleBuiltins.class)
public final class TupleBuiltinsFactory {

    @GeneratedBy(TupleBuiltins.NeNode.class)
    static final class NeNodeFactory implements NodeFactory<TupleBuiltins.NeNode> {

        private static final NeNodeFactory NE_NODE_FACTORY_INSTANCE = new NeNodeFactory();

        private NeNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.NeNode> getNodeClass() {
            return TupleBuiltins.NeNode.class;
        }

        @SuppressWarnings("unchecked")
        public List<Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return java.util.Arrays.asList(com.oracle.truffle.api.nodes.Node.class, com.oracle.truffle.api.nodes.Node.class);
        }

        @SuppressWarnings("unchecked")
        public List<java.util.List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList());
        }

        @Override
        public TupleBuiltins.NeNode createNode(Object... arguments) {
            // Only the no-argument signature is supported; any arguments are rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TupleBuiltins.NeNode> getInstance() {
            return NE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.NeNode create() {
            return new NeNodeGen();
        }

        @GeneratedBy(TupleBuiltins.NeNode.class)
        static final class NeNodeGen extends TupleBuiltins.NeNode {

            /**
             * The inlined helper nodes keep their state in bit ranges of TupleData.tuple_state_0_.
             * Bits 0-1 belong to the cache itself, bits 2-20 to the right-hand tuple check, 21-22
             * to the left storage getter and 23-24 to the right storage getter.
             */
            private static final InlineSupport.StateField TUPLE__NE_NODE_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(TupleData.lookup_(), "tuple_state_0_");
            static final InlineSupport.ReferenceField<NeNodeGen.TupleData> TUPLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple_cache", NeNodeGen.TupleData.class);
            private static final PyTupleCheckNode INLINED_TUPLE_CHECK_RIGHT_ = PyTupleCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyTupleCheckNode.class, new InlineSupport.InlinableField[]{NeNodeGen.TUPLE__NE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(2, 19), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field1_", Node.class), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field2_", Node.class)}));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, new InlineSupport.InlinableField[]{NeNodeGen.TUPLE__NE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(21, 2), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getLeft__field1_", Node.class)}));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_RIGHT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, new InlineSupport.InlinableField[]{NeNodeGen.TUPLE__NE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(23, 2), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getRight__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private SequenceStorageNodes.CmpNode cmp;
            @Node.Child @InlineSupport.UnsafeAccessedField private NeNodeGen.TupleData tuple_cache;

            private NeNodeGen() {
            }

            /**
             * This is true only when a cache entry exists with its check initialized (bit 0b1) and
             * the right operand fails the tuple check. With no cache yet it is false, so execution
             * goes back to executeAndSpecialize.
             */
            private boolean fallbackGuard_(int state_0, Object left, Object right) {
                NeNodeGen.TupleData tupleData_ = this.tuple_cache;
                if (tupleData_ != null && (tupleData_.tuple_state_0_ & 1) != 0 && !(INLINED_TUPLE_CHECK_RIGHT_.execute(tupleData_, right))) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                // state_0_ bits: 0b1 is doPTuple, 0b10 is doTuple and 0b100 is the doOther
                // fallback. Zero means nothing is specialized yet.
                int specializationState = this.state_0_;
                if (specializationState != 0) {
                    if ((specializationState & 0b1) != 0 && leftValue instanceof PTuple) {
                        PTuple leftValue_ = (PTuple) leftValue;
                        if (rightValue instanceof PTuple) {
                            PTuple rightValue_ = (PTuple) rightValue;
                            SequenceStorageNodes.CmpNode cmpNode_ = this.cmp;
                            // cmp is null until a specialization has created it. In that case the
                            // call falls through to the slow path instead of passing null.
                            if (cmpNode_ != null) {
                                return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, leftValue_, rightValue_, cmpNode_);
                            }
                        }
                    }
                    if ((specializationState & 0b110) != 0) {
                        if ((specializationState & 0b10) != 0) {
                            NeNodeGen.TupleData tupleData_ = this.tuple_cache;
                            if (tupleData_ != null && (tupleData_.tuple_state_0_ & 2) != 0) {
                                SequenceStorageNodes.CmpNode cmpNode__ = this.cmp;
                                if (cmpNode__ != null) {
                                    // The TupleData node is the inlining target, because the
                                    // inlined nodes store their fields in it.
                                    Node inliningTarget = tupleData_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, rightValue)) {
                                        return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, leftValue, rightValue, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmpNode__);
                                    }
                                }
                            }
                        }
                        if ((specializationState & 0b100) != 0) {
                            if (fallbackGuard_(specializationState, leftValue, rightValue)) {
                                return TupleBuiltins.AbstractCmpNode.doOther(leftValue, rightValue);
                            }
                        }
                    }
                }
                // Compiled code holding this state becomes invalid, since the slow path may add
                // specialization bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, leftValue, rightValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                int specializationState = this.state_0_;
                // doPTuple is chosen only while doTuple is inactive and both operands are PTuple
                // instances.
                if ((specializationState & 0b10) == 0 && leftValue instanceof PTuple) {
                    PTuple leftValue_ = (PTuple) leftValue;
                    if (rightValue instanceof PTuple) {
                        PTuple rightValue_ = (PTuple) rightValue;
                        SequenceStorageNodes.CmpNode cmpNode_ = this.cmp;
                        if (!(cmpNode_ != null)) {
                            cmpNode_ = super.insert(createCmp());
                            if (!(cmpNode_ != null)) {
                                // A null cmp is reserved to mean "not yet created", so an
                                // initializer that returns null cannot be told apart from that
                                // state.
                                throw new IllegalStateException("Specialization 'doPTuple(VirtualFrame, PTuple, PTuple, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.cmp == null) {
                            // The fence makes the fully built cmp node visible before its
                            // reference is stored, so threads reading this.cmp without locking
                            // never see a half-built node.
                            VarHandle.storeStoreFence();
                            this.cmp = cmpNode_;
                        }
                        specializationState = specializationState | 0b1;
                        this.state_0_ = specializationState;
                        return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, leftValue_, rightValue_, cmpNode_);
                    }
                }
                Node inliningTarget = null;
                NeNodeGen.TupleData tupleData_;
                while (true) {
                    int count = 0;
                    tupleData_ = NeNodeGen.TUPLE_CACHE_UPDATER.getVolatile(this);
                    NeNodeGen.TupleData tupleDataOriginal = tupleData_;
                    search: {
                        if (tupleData_ != null) {
                            if ((tupleData_.tuple_state_0_ & 0b10) != 0) {
                                SequenceStorageNodes.CmpNode cmpNode__ = this.cmp;
                                if (cmpNode__ != null) {
                                    inliningTarget = tupleData_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, rightValue)) {
                                        break search;
                                    }
                                }
                            }
                            if ((tupleData_.tuple_state_0_ & 0b10) != 0) {
                                count++;
                            }
                            tupleData_ = null;
                        }
                    }
                    // At most one doTuple cache entry is allowed. If the existing entry's check
                    // failed, count is already 1 and the search ends with a null cache, which
                    // leads to doOther.
                    if (tupleData_ != null || count >= 1) {
                        break;
                    }
                    tupleData_ = super.insert(new NeNodeGen.TupleData());
                    inliningTarget = tupleData_;
                    if ((tupleData_.tuple_state_0_ & 0b1) == 0) {
                        tupleData_.tuple_state_0_ |= 0b1;
                        // The first TupleData is published with only bit 0b1 set, which marks the
                        // inlined check as usable. fallbackGuard_ needs this, even if doTuple is
                        // never activated. If another thread swapped the cache first, the loop
                        // starts over from the fresh value.
                        if (!NeNodeGen.TUPLE_CACHE_UPDATER.compareAndSet(this, tupleDataOriginal, tupleData_)) {
                            continue;
                        }
                        tupleDataOriginal = tupleData_;
                        // Further changes go to a copy, so the published instance is never changed
                        // in place; the copy replaces it only through the compareAndSet below.
                        tupleData_ = super.insert(new NeNodeGen.TupleData(tupleData_));
                    }
                    // The right operand is not a tuple, so doTuple does not apply. The published
                    // TupleData keeps bit 0b1, so the fallback guard can run the check on later
                    // calls.
                    if (!INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, rightValue)) {
                        tupleData_ = null;
                        break;
                    }
                    SequenceStorageNodes.CmpNode cmpNode__ = this.cmp;
                    if (!(cmpNode__ != null)) {
                        // The node is adopted by the new TupleData, and the field is then shared
                        // across doPTuple and doTuple through this.cmp.
                        cmpNode__ = tupleData_.insert(createCmp());
                        if (!(cmpNode__ != null)) {
                            throw new IllegalStateException("Specialization 'doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.cmp == null) {
                        this.cmp = cmpNode__;
                    }
                    tupleData_.tuple_state_0_ |= 0b10;
                    if (NeNodeGen.TUPLE_CACHE_UPDATER.compareAndSet(this, tupleDataOriginal, tupleData_)) {
                        // doTuple covers doPTuple, so activating it clears bit 0b1. Line 137 then
                        // never re-enables doPTuple once bit 0b10 is set.
                        specializationState = specializationState & ~(0b1) | 0b10;
                        this.state_0_ = specializationState;
                        break;
                    }
                }
                if (tupleData_ != null) {
                    return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, leftValue, rightValue, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, this.cmp);
                }
                // Reached when the right operand is not a tuple, or the single doTuple entry does
                // not match.
                specializationState = specializationState | 0b100;
                this.state_0_ = specializationState;
                return TupleBuiltins.AbstractCmpNode.doOther(leftValue, rightValue);
            }

            @Override
            public NodeCost getCost() {
                int specState = this.state_0_;
                if (specState == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((specState & specState - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /** @see TupleBuiltins.NeNode.doTuple */
            @GeneratedBy(TupleBuiltins.NeNode.class)
            @DenyReplace
            private static final class TupleData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tuple_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getRight__field1_;

                /** <b>INTERNAL:</b> Created by generated code. */
                TupleData() {
                }

                /** <b>INTERNAL:</b> Created by generated code. */
                TupleData(NeNodeGen.TupleData delegate) {
                    // All state bits and inlined child fields are copied, so the copy behaves like
                    // the original until new bits are added.
                    this.tuple_state_0_ = delegate.tuple_state_0_;
                    this.tuple_checkRight__field1_ = delegate.tuple_checkRight__field1_;
                    this.tuple_checkRight__field2_ = delegate.tuple_checkRight__field2_;
                    this.tuple_getLeft__field1_ = delegate.tuple_getLeft__field1_;
                    this.tuple_getRight__field1_ = delegate.tuple_getRight__field1_;
                }

                public NodeCost getCost() {
                    // The data node adds no cost of its own; NeNodeGen.getCost reports for both.
                    return NodeCost.NONE;
                }

                private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                    // The lookup must be created inside TupleData so that field handles can reach
                    // its private fields.
                    return java.lang.invoke.MethodHandles.lookup();
                }

            }
        }

    }

}
