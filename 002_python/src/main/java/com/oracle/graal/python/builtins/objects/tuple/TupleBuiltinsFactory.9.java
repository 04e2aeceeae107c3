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

    @GeneratedBy(TupleBuiltins.LtNode.class)
    static final class LtNodeFactory implements NodeFactory<TupleBuiltins.LtNode> {

        private static final LtNodeFactory LT_NODE_FACTORY_INSTANCE = new LtNodeFactory();

        private LtNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.LtNode> getNodeClass() {
            return TupleBuiltins.LtNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // The node has two operand children, left and right.
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public TupleBuiltins.LtNode createNode(Object... arguments) {
            // Only the zero-argument signature is supported; any arguments are rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TupleBuiltins.LtNode> getInstance() {
            return LT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.LtNode create() {
            return new LtNodeGen();
        }

        @GeneratedBy(TupleBuiltins.LtNode.class)
        static final class LtNodeGen extends TupleBuiltins.LtNode {

            /**
             * The inlined check and storage nodes share tuple_state_0_. Bits 2 to 20 belong to the
             * right-hand check, bits 21 to 22 to the left storage and bits 23 to 24 to the right
             * storage. Bits 0 and 1 stay with this node.
             */
            private static final InlineSupport.StateField TUPLE__LT_NODE_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(TupleData.lookup_(), "tuple_state_0_");
            static final InlineSupport.ReferenceField<TupleData> TUPLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple_cache", TupleData.class);
            private static final PyTupleCheckNode INLINED_TUPLE_CHECK_RIGHT_ = PyTupleCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyTupleCheckNode.class,
                    new InlineSupport.InlinableField[]{LtNodeGen.TUPLE__LT_NODE_TUPLE_STATE_0_UPDATER.subUpdater(2, 19),
                    InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field1_", Node.class),
                    InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field2_", Node.class)}));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class,
                    new InlineSupport.InlinableField[]{LtNodeGen.TUPLE__LT_NODE_TUPLE_STATE_0_UPDATER.subUpdater(21, 2),
                    InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getLeft__field1_", Node.class)}));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_RIGHT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class,
                    new InlineSupport.InlinableField[]{LtNodeGen.TUPLE__LT_NODE_TUPLE_STATE_0_UPDATER.subUpdater(23, 2),
                    InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getRight__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal private int state_0_;

            @Node.Child private SequenceStorageNodes.CmpNode cmp;

            @Node.Child @InlineSupport.UnsafeAccessedField private TupleData tuple_cache;

            private LtNodeGen() {
            }

            /**
             * Returns true only when the cache has been published and the right value is not a
             * tuple. With no cache yet it returns false, which sends the call to
             * executeAndSpecialize.
             */
            private boolean fallbackGuard_(int state_0, Object leftValue, Object rightValue) {
                // Reads the field once, so a concurrent replacement cannot change the cache
                // partway through the check.
                TupleData s1_ = tuple_cache;
                if (s1_ != null && (s1_.tuple_state_0_ & 0b1) != 0 && !INLINED_TUPLE_CHECK_RIGHT_.execute(s1_, rightValue)) {
                    return true;
                }
                return false;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                // In state_0_, bit 0b1 is doPTuple, 0b10 is doTuple and 0b100 is doOther. Zero
                // means no specialization has run yet.
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 && leftValue instanceof PTuple leftValue_
                            && rightValue instanceof PTuple rightValue_) {
                        SequenceStorageNodes.CmpNode cmpNode__ = this.cmp;
                        if (cmpNode__ != null) {
                            return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, leftValue_, rightValue_, cmpNode__);
                        }
                    }
                    // One test skips both the doTuple and doOther checks when neither bit is set.
                    if ((state_0 & 0b110) != 0) {
                        if ((state_0 & 0b10) != 0) {
                            TupleData s1_ = tuple_cache;
                            if (s1_ != null && (s1_.tuple_state_0_ & 0b10) != 0) {
                                SequenceStorageNodes.CmpNode cmp2__ = this.cmp;
                                if (cmp2__ != null) {
                                    Node inliningTarget__ = s1_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget__, rightValue)) {
                                        return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, leftValue, rightValue, inliningTarget__, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmp2__);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b100) != 0 && fallbackGuard_(state_0, leftValue, rightValue)) {
                            return TupleBuiltins.AbstractCmpNode.doOther(leftValue, rightValue);
                        }
                    }
                }
                // Compiled code is invalidated before any state change, because state_0_ is
                // compilation-final.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, leftValue, rightValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b10) == 0 && leftValue instanceof PTuple leftValue_
                        && rightValue instanceof PTuple rightValue_) {
                    SequenceStorageNodes.CmpNode cmpShared = this.cmp;
                    SequenceStorageNodes.CmpNode cmpNode_;
                    if (cmpShared != null) {
                        cmpNode_ = cmpShared;
                    } else {
                        cmpNode_ = (SequenceStorageNodes.CmpNode) insert(createCmp());
                        if (cmpNode_ == null) {
                            // The shared cmp field uses null to mean "not yet created", so a null
                            // from createCmp cannot be stored.
                            throw new IllegalStateException("Specialization 'doPTuple(VirtualFrame, PTuple, PTuple, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.cmp == null) {
                        // Makes the inserted node fully visible to other threads before its
                        // reference is published in the shared field.
                        VarHandle.storeStoreFence();
                        this.cmp = cmpNode_;
                    }
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, leftValue_, rightValue_, cmpNode_);
                }
                Node inliningTarget__ = null;
                TupleData s1_;
                // Looks up the cached tuple data, or creates and publishes it with a compare-and-set.
                while (true) {
                    int counter = 0;
                    s1_ = (TupleData) TUPLE_CACHE_UPDATER.getVolatile(this);
                    TupleData s1_original = s1_;
                    search: {
                        if (s1_ != null) {
                            if ((s1_.tuple_state_0_ & 0b10) != 0) {
                                SequenceStorageNodes.CmpNode cmp2__ = this.cmp;
                                if (cmp2__ != null) {
                                    inliningTarget__ = s1_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget__, rightValue)) {
                                        break search;
                                    }
                                }
                            }
                            if ((s1_.tuple_state_0_ & 0b10) != 0) {
                                counter++;
                            }
                            s1_ = null;
                        }
                    }
                    // A counter of 1 means doTuple is already active but its right-hand check
                    // failed for this value. No second cache is built, and s1_ stays null so the
                    // call falls through to doOther.
                    if (s1_ != null || counter >= 1) {
                        break;
                    }
                    s1_ = (TupleData) insert(new TupleData());
                    inliningTarget__ = s1_;
                    if ((s1_.tuple_state_0_ & 0b1) == 0) {
                        s1_.tuple_state_0_ = s1_.tuple_state_0_ | 0b1;
                        // If another thread swapped the cache since the volatile read, the whole
                        // lookup is retried from the start.
                        if (!TUPLE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                            continue;
                        }
                        s1_original = s1_;
                        // The published cache now carries bit 0b1, so fallbackGuard_ can run its
                        // tuple check. Later writes go to this private copy and become visible
                        // only through the compare-and-set below.
                        s1_ = (TupleData) insert(new TupleData(s1_));
                    }
                    // doTuple's guard is the right-hand tuple check. If it fails, the cache stays
                    // published with bit 0b1 only, and the call falls through to doOther.
                    if (!INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget__, rightValue)) {
                        s1_ = null;
                        break;
                    }
                    SequenceStorageNodes.CmpNode cmp2_shared = this.cmp;
                    SequenceStorageNodes.CmpNode cmp2_;
                    if (cmp2_shared != null) {
                        cmp2_ = cmp2_shared;
                    } else {
                        cmp2_ = (SequenceStorageNodes.CmpNode) s1_.insert(createCmp());
                        if (cmp2_ == null) {
                            throw new IllegalStateException("Specialization 'doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.cmp == null) {
                        this.cmp = cmp2_;
                    }
                    s1_.tuple_state_0_ = s1_.tuple_state_0_ | 0b10;
                    if (TUPLE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                        // Once doTuple is active it replaces doPTuple, because doTuple also
                        // handles the PTuple pairs. Line 133 keeps doPTuple from coming back
                        // afterwards.
                        state_0 = state_0 & ~0b1;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        break;
                    }
                }
                if (s1_ != null) {
                    return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, leftValue, rightValue, inliningTarget__, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmp);
                }
                // doOther is added alongside any active bits and is never removed.
                state_0 = state_0 | 0b100;
                state_0_ = state_0;
                return TupleBuiltins.AbstractCmpNode.doOther(leftValue, rightValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A state with exactly one bit set is monomorphic. For example, 0b10 & 0b01 is
                    // 0, so it is monomorphic, while 0b110 & 0b101 is 0b100, so it is polymorphic.
                    if ((state & (state - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the doTuple state and the fields of the inlined nodes. It is replaced as a
             * whole through TUPLE_CACHE_UPDATER.
             */
            @GeneratedBy(TupleBuiltins.LtNode.class)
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
                 * Copies the state and the child references so the copy can be changed and
                 * published without touching the live cache.
                 */
                TupleData(TupleData delegate) {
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
                 * Gives InlineSupport access to the private fields of this class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

}
