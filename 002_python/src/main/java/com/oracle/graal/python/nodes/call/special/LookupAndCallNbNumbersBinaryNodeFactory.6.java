package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.IsSameTypeNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.IsSameTypeNodeGen;
import com.oracle.graal.python.nodes.call.special.LookupAndCallBinaryNode.AreSameCallables;
import com.oracle.graal.python.nodes.call.special.LookupAndCallBinaryNodeFactory.AreSameCallablesNodeGen;
import com.oracle.graal.python.nodes.call.special.LookupAndCallNbNumbersBinaryNode.BinaryOp1Node;
import com.oracle.graal.python.nodes.call.special.LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

@GeneratedBy(LookupAndCallNbNumbersBinaryNode.class)
final class LookupAndCallNbNumbersBinaryNodeFactory {

    /**
     * DSL-generated specialized implementation of {@link BinaryOp1Node} with four cached
     * specializations: binaryOp1vOnlySlot, binaryOp1wOnlySlot, binaryOp1fullSlots and binaryOp1full.
     */
    @GeneratedBy(BinaryOp1Node.class)
    protected static final class BinaryOp1NodeGen extends BinaryOp1Node {

        /**
         * Each of the two multi-node specializations keeps two int state fields in its own data
         * object, which the inlined profiles and nodes below split into bit ranges.
         */
        private static final StateField BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_0_UPDATER = StateField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_state_0_");
        private static final StateField BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_1_UPDATER = StateField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_state_1_");
        private static final StateField BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER = StateField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_state_0_");
        private static final StateField BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_1_UPDATER = StateField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_state_1_");

        /**
         * Each condition profile takes two bits of binaryOp1fullSlots_state_0_. The four profiles
         * use bits 0 to 7, AreSameCallables bits 8 to 15 and IsSameTypeNode bits 16 to 21, so the
         * ranges must stay disjoint.
         */
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_SLOTS_P1_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_SLOTS_P2_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_0_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_SLOTS_P3_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_0_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_SLOTS_P4_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_0_UPDATER.subUpdater(6, 2)));
        private static final AreSameCallables INLINED_BINARY_OP1FULL_SLOTS_ARE_SAME_CALLABLES_ = AreSameCallablesNodeGen.inline(
                        InlineTarget.create(AreSameCallables.class, BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_0_UPDATER.subUpdater(8, 8)));
        private static final IsSameTypeNode INLINED_BINARY_OP1FULL_SLOTS_IS_SAME_TYPE_NODE_ = IsSameTypeNodeGen.inline(
                        InlineTarget.create(IsSameTypeNode.class, BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_0_UPDATER.subUpdater(16, 6),
                                        ReferenceField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_isSameTypeNode__field1_", Node.class)));
        /**
         * The dispatch node keeps its 12 state bits in the second state int, together with four
         * node references held in the data object. It shares nothing with the profiles in the
         * first int.
         */
        private static final DispatchSpecialMethodSlotNode INLINED_BINARY_OP1FULL_SLOTS_DISPATCH_NODE_ = DispatchSpecialMethodSlotNodeGen.inline(
                        InlineTarget.create(DispatchSpecialMethodSlotNode.class, BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_1_UPDATER.subUpdater(0, 12),
                                        ReferenceField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_dispatchNode__field1_", Node.class),
                                        ReferenceField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_dispatchNode__field2_", Node.class),
                                        ReferenceField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_dispatchNode__field3_", Node.class),
                                        ReferenceField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_dispatchNode__field4_", Node.class)));

        /**
         * The eight profiles of binaryOp1full take two bits each, using bits 0 to 15 of its first
         * state int. AreSameCallables takes bits 16 to 23 and IsSameTypeNode bits 24 to 29, so 30
         * of the 32 bits are used. Any new inlined node must start at bit 30 or go into the second
         * int.
         */
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P1_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P2_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P3_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P4_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(6, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P5_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(8, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P6_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(10, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P7_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(12, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P8_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(14, 2)));
        private static final AreSameCallables INLINED_BINARY_OP1FULL_ARE_SAME_CALLABLES_ = AreSameCallablesNodeGen.inline(
                        InlineTarget.create(AreSameCallables.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(16, 8)));
        private static final IsSameTypeNode INLINED_BINARY_OP1FULL_IS_SAME_TYPE_NODE_ = IsSameTypeNodeGen.inline(
                        InlineTarget.create(IsSameTypeNode.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(24, 6),
                                        ReferenceField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_isSameTypeNode__field1_", Node.class)));
        private static final DispatchSpecialMethodSlotNode INLINED_BINARY_OP1FULL_DISPATCH_NODE_ = DispatchSpecialMethodSlotNodeGen.inline(
                        InlineTarget.create(DispatchSpecialMethodSlotNode.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_1_UPDATER.subUpdater(0, 12),
                                        ReferenceField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_dispatchNode__field1_", Node.class),
                                        ReferenceField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_dispatchNode__field2_", Node.class),
                                        ReferenceField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_dispatchNode__field3_", Node.class),
                                        ReferenceField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_dispatchNode__field4_", Node.class)));

        /**
         * Bit 0 marks binaryOp1vOnlySlot active, bit 1 binaryOp1wOnlySlot, bit 2
         * binaryOp1fullSlots and bit 3 binaryOp1full. Zero means no specialization has been chosen
         * yet.
         */
        @CompilationFinal private int state_0_;

        /**
         * One lookup node is shared by all four specializations. Each branch still checks it for
         * null, because it may not be stored yet when a state bit is read.
         */
        @Child private LookupSpecialMethodSlotNode opSlot;

        /**
         * Each cache stays null until its specialization is first chosen, and is then paired with
         * the matching bit in state_0_.
         */
        @Child private BinaryOp1vOnlySlotData binaryOp1vOnlySlot_cache;
        @Child private BinaryOp1wOnlySlotData binaryOp1wOnlySlot_cache;
        @Child private BinaryOp1fullSlotsData binaryOp1fullSlots_cache;
        @Child private BinaryOp1fullData binaryOp1full_cache;

        /**
         * No field is set here, so a new node starts with a zero state and null caches, and its
         * first execute always specializes.
         */
        private BinaryOp1NodeGen() {
        }

        @Override
        Object execute(VirtualFrame frameValue, Object leftValue, Object rightValue, SpecialMethodSlot slotValue, SpecialMethodSlot revSlotValue, long timesValue, long revTimesValue, Object leftClassValue,
                        Object rightClassValue) {
            int state_0 = state_0_;
            // A zero state skips all four checks and goes straight to specialization.
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active binaryOp1vOnlySlot */) {
                    BinaryOp1vOnlySlotData binaryOp1vOnlySlot_cache = this.binaryOp1vOnlySlot_cache;
                    LookupSpecialMethodSlotNode opSlot_ = this.opSlot;
                    // Runs only when the operation is possible with the left count but not with
                    // the reversed count, and the left count is not SLOT1BINFULL. The null checks
                    // mean a set bit whose cache is still null falls through to specialization
                    // instead of dereferencing null.
                    if (binaryOp1vOnlySlot_cache != null && opSlot_ != null && !(isSLOT1BINFULL(timesValue)) && canDoOp(slotValue, timesValue) && !(canDoOp(slotValue, revTimesValue))) {
                        return binaryOp1vOnlySlot(frameValue, leftValue, rightValue, slotValue, revSlotValue, timesValue, revTimesValue, leftClassValue, rightClassValue, binaryOp1vOnlySlot_cache, INLINED_BINARY_OP1V_ONLY_SLOT_P1_, opSlot_, INLINED_BINARY_OP1V_ONLY_SLOT_DISPATCH_NODE_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active binaryOp1wOnlySlot */) {
                    BinaryOp1wOnlySlotData binaryOp1wOnlySlot_cache = this.binaryOp1wOnlySlot_cache;
                    LookupSpecialMethodSlotNode opSlot_ = this.opSlot;
                    // Mirror of the left-only case: the operation is possible only with the
                    // reversed count, and that count is not SLOT1BINFULL.
                    if (binaryOp1wOnlySlot_cache != null && opSlot_ != null && !(isSLOT1BINFULL(revTimesValue)) && !(canDoOp(slotValue, timesValue)) && canDoOp(slotValue, revTimesValue)) {
                        return binaryOp1wOnlySlot(frameValue, leftValue, rightValue, slotValue, revSlotValue, timesValue, revTimesValue, leftClassValue, rightClassValue, binaryOp1wOnlySlot_cache, INLINED_BINARY_OP1W_ONLY_SLOT_P2_, opSlot_,
                                        INLINED_BINARY_OP1W_ONLY_SLOT_DISPATCH_NODE_);
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active binaryOp1fullSlots */) {
                    BinaryOp1fullSlotsData binaryOp1fullSlots_cache = this.binaryOp1fullSlots_cache;
                    LookupSpecialMethodSlotNode opSlot_ = this.opSlot;
                    // Both counts allow the operation and neither is SLOT1BINFULL; when one of
                    // them is, the binaryOp1full branch below handles it.
                    if (binaryOp1fullSlots_cache != null && opSlot_ != null && !(isSLOT1BINFULL(timesValue)) && !(isSLOT1BINFULL(revTimesValue)) && canDoOp(slotValue, timesValue) && canDoOp(slotValue, revTimesValue)) {
                        return binaryOp1fullSlots(frameValue, leftValue, rightValue, slotValue, revSlotValue, timesValue, revTimesValue, leftClassValue, rightClassValue, binaryOp1fullSlots_cache, opSlot_,
                                        INLINED_BINARY_OP1FULL_SLOTS_P1_, INLINED_BINARY_OP1FULL_SLOTS_P2_, INLINED_BINARY_OP1FULL_SLOTS_P3_, INLINED_BINARY_OP1FULL_SLOTS_P4_, binaryOp1fullSlots_cache.isSubtype_,
                                        INLINED_BINARY_OP1FULL_SLOTS_ARE_SAME_CALLABLES_, INLINED_BINARY_OP1FULL_SLOTS_IS_SAME_TYPE_NODE_, INLINED_BINARY_OP1FULL_SLOTS_DISPATCH_NODE_);
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active binaryOp1full */) {
                    BinaryOp1fullData binaryOp1full_cache = this.binaryOp1full_cache;
                    LookupSpecialMethodSlotNode opSlot_ = this.opSlot;
                    // Runs only when exactly one of the two counts is SLOT1BINFULL, because the
                    // guard rules out both and requires at least one. Together with the three
                    // guards above, the four sets of inputs never overlap, so reordering these
                    // checks cannot change which specialization runs.
                    if (binaryOp1full_cache != null && opSlot_ != null && !(isBothSLOT1BINFULL(timesValue, revTimesValue)) && (isSLOT1BINFULL(timesValue) || isSLOT1BINFULL(revTimesValue)) && canDoOp(slotValue, timesValue) && canDoOp(slotValue, revTimesValue)) {
                        return binaryOp1full(frameValue, leftValue, rightValue, slotValue, revSlotValue, timesValue, revTimesValue, leftClassValue, rightClassValue, binaryOp1full_cache, opSlot_, INLINED_BINARY_OP1FULL_P1_,
                                        INLINED_BINARY_OP1FULL_P2_, INLINED_BINARY_OP1FULL_P3_, INLINED_BINARY_OP1FULL_P4_, INLINED_BINARY_OP1FULL_P5_, INLINED_BINARY_OP1FULL_P6_, INLINED_BINARY_OP1FULL_P7_,
                                        INLINED_BINARY_OP1FULL_P8_, binaryOp1full_cache.isSubtype_, INLINED_BINARY_OP1FULL_ARE_SAME_CALLABLES_, INLINED_BINARY_OP1FULL_IS_SAME_TYPE_NODE_,
                                        binaryOp1full_cache.slot1BINFULLNode_, INLINED_BINARY_OP1FULL_DISPATCH_NODE_);
                    }
                }
            }
            // Inputs that match no active guard land here, for example both counts SLOT1BINFULL or
            // neither allowing the operation. Compiled code is invalidated before any state
            // changes, because state_0_ and the caches are treated as constants once compiled.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, leftValue, rightValue, slotValue, revSlotValue, timesValue, revTimesValue, leftClassValue, rightClassValue);
        }
    }
}
