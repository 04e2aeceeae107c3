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
 * Factory holder for the tuple builtins' node factories; each node class is reached through its
 * nested factory's getInstance().
 */
@GeneratedBy(TupleBuiltins.class)
public final class TupleBuiltinsFactory {

    @GeneratedBy(TupleBuiltins.GtNode.class)
    static final class GtNodeFactory implements NodeFactory<TupleBuiltins.GtNode> {

        private GtNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.GtNode> getNodeClass() {
            return TupleBuiltins.GtNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Declares two execution argument slots, one per compared operand.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One empty signature, so create() takes no arguments and createNode accepts only an
            // empty argument list.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TupleBuiltins.GtNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final GtNodeFactory GT_NODE_FACTORY_INSTANCE = new GtNodeFactory();

        static NodeFactory<TupleBuiltins.GtNode> getInstance() {
            return GT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.GtNode create() {
            return new GtNodeGen();
        }

        @GeneratedBy(TupleBuiltins.GtNode.class)
        static final class GtNodeGen extends TupleBuiltins.GtNode {

            /**
             * TupleData's own bits sit in 0-1 of tuple_state_0_; the inlined nodes below take the
             * ranges after them, which must not overlap.
             */
            private static final InlineSupport.StateField TUPLE__GT_NODE_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(GtNodeGen.TupleData.lookup_(), "tuple_state_0_");
            static final InlineSupport.ReferenceField<GtNodeGen.TupleData> TUPLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple_cache", GtNodeGen.TupleData.class);
            /**
             * The right-operand tuple check keeps its state in 19 bits starting at bit 2 (bits
             * 2-20), plus two child fields in TupleData.
             */
            private static final PyTupleCheckNode INLINED_TUPLE_CHECK_RIGHT_ = PyTupleCheckNodeGen.inline( //
                            InlineSupport.InlineTarget.create(PyTupleCheckNode.class, //
                                            TUPLE__GT_NODE_TUPLE_STATE_0_UPDATER.subUpdater(2, 19), //
                                            InlineSupport.ReferenceField.create(GtNodeGen.TupleData.lookup_(), "tuple_checkRight__field1_", Node.class), //
                                            InlineSupport.ReferenceField.create(GtNodeGen.TupleData.lookup_(), "tuple_checkRight__field2_", Node.class)));
            /**
             * The left storage getter uses bits 21-22.
             */
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline( //
                            InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, //
                                            TUPLE__GT_NODE_TUPLE_STATE_0_UPDATER.subUpdater(21, 2), //
                                            InlineSupport.ReferenceField.create(GtNodeGen.TupleData.lookup_(), "tuple_getLeft__field1_", Node.class)));
            /**
             * The right storage getter uses bits 23-24, so all inlined state fits in one int.
             */
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_RIGHT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline( //
                            InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, //
                                            TUPLE__GT_NODE_TUPLE_STATE_0_UPDATER.subUpdater(23, 2), //
                                            InlineSupport.ReferenceField.create(GtNodeGen.TupleData.lookup_(), "tuple_getRight__field1_", Node.class)));

            /**
             * Bit 0b1 is doPTuple, 0b10 is doTuple, 0b100 is doOther. Compiled code treats it as
             * constant, so every change goes through the interpreter path below.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private SequenceStorageNodes.CmpNode cmp;
            /**
             * Holds at most one TupleData. It is replaced as a whole by compare-and-set, never
             * edited in place once published.
             */
            @Child @InlineSupport.UnsafeAccessedField private GtNodeGen.TupleData tuple_cache;

            private GtNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Zero means nothing has specialized yet, so go straight to specialization.
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */) {
                        if (arg0Value instanceof PTuple) {
                            PTuple arg0Value_ = (PTuple) arg0Value;
                            if (arg1Value instanceof PTuple) {
                                PTuple arg1Value_ = (PTuple) arg1Value;
                                SequenceStorageNodes.CmpNode cmpNode_ = this.cmp;
                                // cmp is shared by doPTuple and doTuple and may still be unset.
                                // Null falls through to specialization.
                                if (cmpNode_ != null) {
                                    return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, arg0Value_, arg1Value_, cmpNode_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b110) != 0 /* is-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) || doOther(Object, Object) */) {
                        if ((state_0 & 0b10) != 0 /* is-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                            GtNodeGen.TupleData s1_ = this.tuple_cache;
                            if (s1_ != null) {
                                if ((s1_.tuple_state_0_ & 0b10) != 0 /* is-active TupleData.doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                    SequenceStorageNodes.CmpNode cmpNode1 = this.cmp;
                                    if (cmpNode1 != null) {
                                        Node gtObject = s1_;
                                        // A non-tuple right operand skips doTuple and may still
                                        // match doOther below.
                                        if (INLINED_TUPLE_CHECK_RIGHT_.execute(gtObject, arg1Value)) {
                                            return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, arg0Value, arg1Value, gtObject, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmpNode1);
                                        }
                                    }
                                }
                            }
                        }
                        // doOther applies only when the fallback guard shows doTuple would reject
                        // these arguments.
                        if ((state_0 & 0b100) != 0 /* is-active doOther(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                            return TupleBuiltins.AbstractCmpNode.doOther(arg0Value, arg1Value);
                        }
                    }
                }
                // Any miss deoptimizes compiled code, because state_0_ is about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * True only when a TupleData exists with bit 0b1 set and the right operand fails the
             * tuple check. With no TupleData yet, it returns false and control goes to
             * specialization.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                GtNodeGen.TupleData s1_ = this.tuple_cache;
                if (s1_ != null && (s1_.tuple_state_0_ & 0b1) != 0 && !INLINED_TUPLE_CHECK_RIGHT_.execute(s1_, arg1Value)) {
                    return true;
                }
                return false;
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // doPTuple is tried only while doTuple is inactive. After doTuple activates,
                // doTuple handles all tuple pairs.
                if ((state_0 & 0b10) == 0) /* is-not-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */ {
                    if (arg0Value instanceof PTuple) {
                        PTuple arg0Value_ = (PTuple) arg0Value;
                        if (arg1Value instanceof PTuple) {
                            PTuple arg1Value_ = (PTuple) arg1Value;
                            SequenceStorageNodes.CmpNode cmpNode_ = this.cmp;
                            SequenceStorageNodes.CmpNode cmpNode__ = null;
                            if (cmpNode_ != null) {
                                cmpNode__ = cmpNode_;
                            } else {
                                // The initializer must not return null, because a null shared
                                // cache means uninitialized.
                                cmpNode__ = this.insert((SequenceStorageNodes.CmpNode) (createCmp()));
                                if (cmpNode__ == null) {
                                    throw new IllegalStateException("Specialization 'doPTuple(VirtualFrame, PTuple, PTuple, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }

                            }
                            if (this.cmp == null) {
                                // The fence makes cmp fully built before other threads can see the
                                // reference.
                                VarHandle.storeStoreFence();
                                this.cmp = cmpNode__;
                            }
                            state_0 = state_0 | 0b1 /* add-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */;
                            state_0_ = state_0;
                            return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, arg0Value_, arg1Value_, cmpNode__);
                        }
                    }
                }
                Node inliningTarget = null;
                GtNodeGen.TupleData s1_;
                // Retried whenever a compare-and-set loses to another thread that replaced
                // tuple_cache first.
                while (true) {
                    int count1_ = 0;
                    // Volatile read so the lookup sees the entry most recently published by any
                    // thread.
                    s1_ = (GtNodeGen.TupleData) TUPLE_CACHE_UPDATER.getVolatile(this);
                    GtNodeGen.TupleData s1_original = s1_;
                    lookup: {
                        if (s1_ != null) {
                            if ((s1_.tuple_state_0_ & 0b10) != 0 /* is-active TupleData.doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                SequenceStorageNodes.CmpNode cmpNode1 = this.cmp;
                                if (cmpNode1 != null) {
                                    inliningTarget = s1_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, arg1Value)) {
                                        break lookup;
                                    }
                                }
                            }
                            if ((s1_.tuple_state_0_ & 0b10) != 0 /* is-active TupleData.doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                // An active doTuple entry that rejected the right operand still
                                // counts toward the limit of one entry.
                                count1_++;
                            }
                            s1_ = null;
                        }
                    }
                    // Either a matching entry was found, or the single allowed entry exists and
                    // rejected this input. In the second case s1_ is null and doOther is used.
                    if (s1_ != null || count1_ >= 1) {
                        break;
                    }
                    s1_ = this.insert(new GtNodeGen.TupleData());
                    inliningTarget = s1_;
                    if ((s1_.tuple_state_0_ & 0b1) == 0 /* is-not-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */) {
                        // Bit 0b1 marks an entry whose inlined check state is usable by
                        // fallbackGuard_.
                        s1_.tuple_state_0_ = s1_.tuple_state_0_ | 0b1 /* add-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */;
                        // Publish this entry first, then continue specializing on a copy of it.
                        if (!TUPLE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                            continue;
                        }
                        s1_original = s1_;
                        // Work on a copy so readers of the published entry never see a
                        // half-updated state.
                        s1_ = this.insert(new GtNodeGen.TupleData(s1_));
                    }
                    // A non-tuple right operand leaves the entry published with only bit 0b1 and
                    // falls through to doOther.
                    if (!INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, arg1Value)) {
                        s1_ = null;
                        break;
                    }
                    SequenceStorageNodes.CmpNode cmpNode1 = this.cmp;
                    if (cmpNode1 == null) {
                        cmpNode1 = s1_.insert((SequenceStorageNodes.CmpNode) (createCmp()));
                        if (cmpNode1 == null) {
                            throw new IllegalStateException("Specialization 'doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.cmp == null) {
                        this.cmp = cmpNode1;
                    }
                    s1_.tuple_state_0_ = s1_.tuple_state_0_ | 0b10 /* add-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */;
                    // On success doTuple replaces doPTuple: 0xfffffffe clears bit 0 and keeps the
                    // rest. On failure the loop starts over.
                    if (TUPLE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                        state_0 = state_0 & 0xfffffffe /* remove-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */;
                        state_0 = state_0 | 0b10 /* add-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */;
                        state_0_ = state_0;
                        break;
                    }
                }
                // A non-null s1_ means doTuple accepted the operands. By this point cmp has been
                // set.
                if (s1_ != null) {
                    return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, arg0Value, arg1Value, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, this.cmp);
                }
                state_0 = state_0 | 0b100 /* add-active doOther(Object, Object) */;
                state_0_ = state_0;
                return TupleBuiltins.AbstractCmpNode.doOther(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit leaves zero only when one bit is set. For
                    // example, 0b100 & 0b011 = 0 is monomorphic, while 0b110 & 0b101 = 0b100 is
                    // polymorphic.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(TupleBuiltins.GtNode.class)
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
                 * Copies the state bits and inlined children so the copy can be changed and then
                 * swapped in by compare-and-set.
                 */
                TupleData(GtNodeGen.TupleData delegate) {
                    this.tuple_state_0_ = delegate.tuple_state_0_;
                    this.tuple_checkRight__field1_ = delegate.tuple_checkRight__field1_;
                    this.tuple_checkRight__field2_ = delegate.tuple_checkRight__field2_;
                    this.tuple_getLeft__field1_ = delegate.tuple_getLeft__field1_;
                    this.tuple_getRight__field1_ = delegate.tuple_getRight__field1_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the inline field updaters access to this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }
}
