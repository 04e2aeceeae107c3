package com.oracle.graal.python.nodes.call.special;
import com.oracle.graal.python.lib.GetMethodsFlagsNode;
import com.oracle.graal.python.lib.GetMethodsFlagsNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.util.Supplier;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;

// Generated node specializations for numeric binary operators (add and multiply).
@GeneratedBy(LookupAndCallNbNumbersBinaryNode.class)
final class LookupAndCallNbNumbersBinaryNodeFactory {

    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.PyNumberAddNode.class)
    protected static final class PyNumberAddNodeGen extends LookupAndCallNbNumbersBinaryNode.PyNumberAddNode {

        /**
         * Each bit enables one specialization. The field is compilation-final, so a change must go
         * through invalidation.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private AddCData addC_cache;

        @Override
        public NodeCost getCost() {
            // The state is read once, so both tests see the same value.
            final int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // exactly one specialization active
                if ((state_0 & (state_0 - 1)) == 0) {
                    final AddCData s0_ = addC_cache;
                    // A single active specialization counts as polymorphic if the cached chain
                    // holds more than one class pair. An empty chain, meaning only the generic
                    // case is active, counts as monomorphic.
                    if (s0_ == null || s0_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * This never returns null or a default value.
         */
        @NeverDefault
        public static LookupAndCallNbNumbersBinaryNode.PyNumberAddNode create(final Supplier<LookupAndCallBinaryNode.NotImplementedHandler> handlerFactory) {
            return new PyNumberAddNodeGen(handlerFactory);
        }

        /**
         * Per-class-pair data for the cached add case. It is refused replacement, so the fields
         * set when the entry was created stay in place.
         */
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.PyNumberAddNode.class)
        @DenyReplace
        private static final class AddCData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * These three ints carry the bits of this entry's inlined helpers, split the same way
             * as in the multiply node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int addC_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int addC_state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int addC_state_2_;
            @CompilerDirectives.CompilationFinal Class<?> cachedLeftClass_;
            @CompilerDirectives.CompilationFinal Class<?> cachedRightClass_;
            /**
             * The next entry in the cached-class chain. It is null on the last entry.
             */
            @Node.Child AddCData next_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addC_getClassNode__field1_;
            @Node.Child LookupSpecialMethodSlotNode getattr_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object addC_getMethodsFlagsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addC_getMethodsFlagsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addC_getlClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addC_getrClassNode__field1_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode_;

            /**
             * The new entry is linked in front of the given one, so the chain is built by
             * prepending.
             */
            AddCData(final AddCData next__) {
                this.next_ = next__;
            }

            @Override
            public NodeCost getCost() {
                // The data holder adds no cost of its own. The owning node reports the cost.
                return NodeCost.NONE;
            }

            /**
             * This returns a lookup with private access to this class, which the field updaters
             * need in order to reach its private state fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Data for the generic add case. There is no next_ link because only one instance exists.
         */
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.PyNumberAddNode.class)
        @DenyReplace
        private static final class AddData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int add_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int add_state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int add_state_2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node add_getClassNode__field1_;
            @Node.Child LookupSpecialMethodSlotNode getattr_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object add_getMethodsFlagsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node add_getMethodsFlagsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node add_getlClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node add_getrClassNode__field1_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode_;

            AddData() {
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

    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.PyNumberMultiplyNode.class)
    protected static final class PyNumberMultiplyNodeGen extends LookupAndCallNbNumbersBinaryNode.PyNumberMultiplyNode {

        /**
         * These updaters expose the private state ints of the data classes to the inlined helpers.
         * They are created through each class's own lookup_().
         */
        private static final InlineSupport.StateField MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_0_UPDATER = InlineSupport.StateField.create(MulCData.lookup_(), "mulC_state_0_");
        private static final InlineSupport.StateField MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_1_UPDATER = InlineSupport.StateField.create(MulCData.lookup_(), "mulC_state_1_");
        private static final InlineSupport.StateField MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_2_UPDATER = InlineSupport.StateField.create(MulCData.lookup_(), "mulC_state_2_");
        private static final InlineSupport.StateField MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_0_UPDATER = InlineSupport.StateField.create(MulData.lookup_(), "mul_state_0_");
        private static final InlineSupport.StateField MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_1_UPDATER = InlineSupport.StateField.create(MulData.lookup_(), "mul_state_1_");
        private static final InlineSupport.StateField MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_2_UPDATER = InlineSupport.StateField.create(MulData.lookup_(), "mul_state_2_");
        /**
         * This gives reference-field access to mulC_cache, which is marked as unsafely accessed.
         */
        static final InlineSupport.ReferenceField<MulCData> MUL_C_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mulC_cache", MulCData.class);
        /**
         * Every inlined helper for the cached case keeps its bits in one MulCData int: class
         * lookup in bits 0-16, method flags in 17-21, and the three profiles in 22-23, 24-25 and
         * 26-27. These 28 bits fill state_0, so two more 17-bit class nodes would not fit.
         */
        private static final GetClassNode INLINED_MUL_C_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(MulCData.lookup_(), "mulC_getClassNode__field1_", Node.class)));
        private static final GetMethodsFlagsNode INLINED_MUL_C_GET_METHODS_FLAGS_NODE_ = GetMethodsFlagsNodeGen.inline(
                        InlineSupport.InlineTarget.create(GetMethodsFlagsNode.class,
                                        MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_0_UPDATER.subUpdater(17, 5),
                                        InlineSupport.ReferenceField.create(MulCData.lookup_(), "mulC_getMethodsFlagsNode__field1_", Object.class),
                                        InlineSupport.ReferenceField.create(MulCData.lookup_(), "mulC_getMethodsFlagsNode__field2_", Node.class)));
        /**
         * The left-operand class node needs another 17 bits, more than are left in state_0, so it
         * gets its own int, mulC_state_1_.
         */
        private static final GetClassNode INLINED_MUL_C_GETL_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(
                        GetClassNode.class,
                        MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_1_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(MulCData.lookup_(), "mulC_getlClassNode__field1_", Node.class)));
        /**
         * The right-operand class node likewise takes bits 0-16 of mulC_state_2_.
         */
        private static final GetClassNode INLINED_MUL_C_GETR_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(
                        GetClassNode.class,
                        MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_2_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(MulCData.lookup_(), "mulC_getrClassNode__field1_", Node.class)));
        private static final InlinedConditionProfile INLINED_MUL_C_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(
                        InlinedConditionProfile.class,
                        MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_0_UPDATER.subUpdater(22, 2)));
        private static final InlinedConditionProfile INLINED_MUL_C_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(
                        InlinedConditionProfile.class,
                        MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_0_UPDATER.subUpdater(24, 2)));
        private static final InlinedConditionProfile INLINED_MUL_C_P3_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(
                        InlinedConditionProfile.class,
                        MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_0_UPDATER.subUpdater(26, 2)));
        /**
         * The generic case uses the same bit layout as the cached case, but over the fields of
         * MulData.
         */
        private static final GetClassNode INLINED_MUL_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(MulData.lookup_(), "mul_getClassNode__field1_", Node.class)));
        private static final GetMethodsFlagsNode INLINED_MUL_GET_METHODS_FLAGS_NODE_ = GetMethodsFlagsNodeGen.inline(
                        InlineSupport.InlineTarget.create(GetMethodsFlagsNode.class,
                                        MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_0_UPDATER.subUpdater(17, 5),
                                        InlineSupport.ReferenceField.create(MulData.lookup_(), "mul_getMethodsFlagsNode__field1_", Object.class),
                                        InlineSupport.ReferenceField.create(MulData.lookup_(), "mul_getMethodsFlagsNode__field2_", Node.class)));
        private static final GetClassNode INLINED_MUL_GETL_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_1_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(MulData.lookup_(), "mul_getlClassNode__field1_", Node.class)));
        private static final GetClassNode INLINED_MUL_GETR_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_2_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(MulData.lookup_(), "mul_getrClassNode__field1_", Node.class)));
        private static final InlinedConditionProfile INLINED_MUL_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(
                        InlinedConditionProfile.class,
                        MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_0_UPDATER.subUpdater(22, 2)));
        private static final InlinedConditionProfile INLINED_MUL_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(
                        InlinedConditionProfile.class,
                        MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_0_UPDATER.subUpdater(24, 2)));
        private static final InlinedConditionProfile INLINED_MUL_P3_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(
                        InlinedConditionProfile.class,
                        MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_0_UPDATER.subUpdater(26, 2)));

        /**
         * Bit 0 enables the cached-class case and bit 1 enables the generic case. When the field
         * is 0, nothing is specialized yet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private MulCData mulC_cache;
        /**
         * This holds the single generic entry. It stays null until the generic case is
         * specialized.
         */
        @Node.Child private MulData mul_cache;

        private PyNumberMultiplyNodeGen(final Supplier<LookupAndCallBinaryNode.NotImplementedHandler> handlerFactory) {
            super(handlerFactory);
        }

        @Override
        @ExplodeLoop
        public Object executeObject(final VirtualFrame frameValue, final Object arg0Value, final Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // cached-class specialization
                if ((state_0 & 0b1) != 0) {
                    // The loop is unrolled when compiled, so each cached entry becomes its own
                    // guard. The first matching entry wins.
                    for (MulCData s0_ = mulC_cache; s0_ != null; s0_ = s0_.next_) {
                        // The match compares exact Java classes, so a subclass does not hit its
                        // parent's entry. Calling getClass here also means both arguments must be
                        // non-null.
                        if ((arg0Value.getClass() == s0_.cachedLeftClass_) && (arg1Value.getClass() == s0_.cachedRightClass_)) {
                            // The inlined helpers are shared static objects that hold no state of
                            // their own. Each one reads and writes its state in the node passed as
                            // the inlining target. Passing this entry therefore gives every cached
                            // class pair its own profile and class-lookup bits.
                            final Node inliningTarget__ = s0_;
                            return mulC(frameValue, arg0Value, arg1Value, inliningTarget__, s0_.cachedLeftClass_, s0_.cachedRightClass_, INLINED_MUL_C_GET_CLASS_NODE_, s0_.getattr_, INLINED_MUL_C_GET_METHODS_FLAGS_NODE_, INLINED_MUL_C_GETL_CLASS_NODE_, INLINED_MUL_C_GETR_CLASS_NODE_, INLINED_MUL_C_P1_, INLINED_MUL_C_P2_, INLINED_MUL_C_P3_, s0_.binaryOp1Node_, s0_.slot1BINFULLNode_);
                        }
                    }
                }
                // generic specialization
                if ((state_0 & 0b10) != 0) {
                    MulData s1_ = mul_cache;
                    if (s1_ != null) {
                        final Node inliningTarget__1 = s1_;
                        return mul(frameValue, arg0Value, arg1Value, inliningTarget__1, INLINED_MUL_GET_CLASS_NODE_, s1_.getattr_, INLINED_MUL_GET_METHODS_FLAGS_NODE_, INLINED_MUL_GETL_CLASS_NODE_, INLINED_MUL_GETR_CLASS_NODE_, INLINED_MUL_P1_, INLINED_MUL_P2_, INLINED_MUL_P3_, s1_.binaryOp1Node_, s1_.slot1BINFULLNode_);
                    }
                }
            }
            // state_0_ is compilation-final, so specializing changes a value that compiled code
            // treats as a constant. The compiled code must be invalidated before
            // executeAndSpecialize rewrites it.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }
    }
}
