package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;

@GeneratedBy(LookupAndCallNbNumbersBinaryNode.class)
final class LookupAndCallNbNumbersBinaryNodeFactory {

    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOp1Node.class)
    protected static final class BinaryOp1NodeGen extends LookupAndCallNbNumbersBinaryNode.BinaryOp1Node {

        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOp1Node.class)
        @DenyReplace
        private static final class BinaryOp1fullData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * The state words are bit-packed by the inlined nodes and profiles that use them. They
             * are compilation-final, so compiled code treats their values as constants until
             * invalidated.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp1full_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp1full_state_1_;
            /**
             * Backing storage for an inlined same-type check. It is reached through the field
             * name, so renaming it breaks the lookup.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp1full_isSameTypeNode__field1_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode_;
            @Node.Child IsSubtypeNode isSubtype_;
            /**
             * Backing storage for an inlined dispatch node's four children, reached by name.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp1full_dispatchNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp1full_dispatchNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp1full_dispatchNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp1full_dispatchNode__field4_;

            BinaryOp1fullData() {
            }

            /**
             * Gives the state and reference field descriptors private access to this class's
             * fields by name.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            /**
             * Reports no cost of its own, since this node only carries state for the node that
             * holds it.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

    }

    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.class)
    protected static final class Slot1BINFULLNodeGen extends LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode {

        private static final InlineSupport.StateField STATE_0_Slot1BINFULLNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField SLOT1BINFULL_RIGHT_ONLY__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_RIGHT_ONLY_STATE_0_UPDATER = InlineSupport.StateField.create(Slot1binfullRightOnlyData.lookup_(), "slot1binfullRightOnly_state_0_");
        /**
         * Slot1binfull state is split across two ints. state_0 holds seven 2-bit profiles (bits
         * 0-13), the same-type node (14-19) and the callables check (20-27). state_1 bits 0-11
         * hold the dispatch node, because 12 more bits would not fit in state_0.
         */
        private static final InlineSupport.StateField SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER = InlineSupport.StateField.create(Slot1binfullData.lookup_(), "slot1binfull_state_0_");
        private static final InlineSupport.StateField SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_1_UPDATER = InlineSupport.StateField.create(Slot1binfullData.lookup_(), "slot1binfull_state_1_");

        /**
         * Bits 3-4 of state_0_ belong to the left-only profile and bits 5-16 to its dispatch node,
         * so the left-only case keeps all its inline state on this node and needs no cache node;
         * these ranges must not overlap the three case bits 0-2.
         */
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_LEFT_ONLY_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.STATE_0_Slot1BINFULLNode_UPDATER.subUpdater(3, 2)));
        /**
         * The four reference fields named here must exist on this class as Node children, since
         * they are resolved by name through this class's lookup.
         */
        private static final LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode INLINED_SLOT1BINFULL_LEFT_ONLY_DISPATCH_NODE_ = DispatchSpecialMethodSlotNodeGen.inline(InlineSupport.InlineTarget.create(LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode.class, Slot1BINFULLNodeGen.STATE_0_Slot1BINFULLNode_UPDATER.subUpdater(5, 12), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "slot1binfullLeftOnly_dispatchNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "slot1binfullLeftOnly_dispatchNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "slot1binfullLeftOnly_dispatchNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "slot1binfullLeftOnly_dispatchNode__field4_", Node.class)));
        /**
         * The right-only profile takes bits 0-1 and its dispatch node bits 2-13 of the right-only
         * cache's own state word, not this node's state_0_.
         */
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_RIGHT_ONLY_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL_RIGHT_ONLY__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_RIGHT_ONLY_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode INLINED_SLOT1BINFULL_RIGHT_ONLY_DISPATCH_NODE_ = DispatchSpecialMethodSlotNodeGen.inline(InlineSupport.InlineTarget.create(LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode.class, Slot1BINFULLNodeGen.SLOT1BINFULL_RIGHT_ONLY__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_RIGHT_ONLY_STATE_0_UPDATER.subUpdater(2, 12), InlineSupport.ReferenceField.create(Slot1binfullRightOnlyData.lookup_(), "slot1binfullRightOnly_dispatchNode__field1_", Node.class), InlineSupport.ReferenceField.create(Slot1binfullRightOnlyData.lookup_(), "slot1binfullRightOnly_dispatchNode__field2_", Node.class), InlineSupport.ReferenceField.create(Slot1binfullRightOnlyData.lookup_(), "slot1binfullRightOnly_dispatchNode__field3_", Node.class), InlineSupport.ReferenceField.create(Slot1binfullRightOnlyData.lookup_(), "slot1binfullRightOnly_dispatchNode__field4_", Node.class)));
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_P3_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_P4_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(6, 2)));
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_P5_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(8, 2)));
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_P6_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(10, 2)));
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_P7_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(12, 2)));
        private static final TypeNodes.IsSameTypeNode INLINED_SLOT1BINFULL_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(14, 6), InlineSupport.ReferenceField.create(Slot1binfullData.lookup_(), "slot1binfull_isSameTypeNode__field1_", Node.class)));
        private static final LookupAndCallBinaryNode.AreSameCallables INLINED_SLOT1BINFULL_ARE_SAME_CALLABLES_ = LookupAndCallBinaryNodeFactory.AreSameCallablesNodeGen.inline(InlineSupport.InlineTarget.create(LookupAndCallBinaryNode.AreSameCallables.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(20, 8)));
        private static final LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode INLINED_SLOT1BINFULL_DISPATCH_NODE_ = DispatchSpecialMethodSlotNodeGen.inline(InlineSupport.InlineTarget.create(LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_1_UPDATER.subUpdater(0, 12), InlineSupport.ReferenceField.create(Slot1binfullData.lookup_(), "slot1binfull_dispatchNode__field1_", Node.class), InlineSupport.ReferenceField.create(Slot1binfullData.lookup_(), "slot1binfull_dispatchNode__field2_", Node.class), InlineSupport.ReferenceField.create(Slot1binfullData.lookup_(), "slot1binfull_dispatchNode__field3_", Node.class), InlineSupport.ReferenceField.create(Slot1binfullData.lookup_(), "slot1binfull_dispatchNode__field4_", Node.class)));

        /**
         * Bits 0-2 select active cases; bits 3-16 hold inlined left-only profile and dispatch
         * state; see the sub-updaters above.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private LookupSpecialMethodSlotNode opId;
        @Node.Child private LookupSpecialMethodSlotNode ropId;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node slot1binfullLeftOnly_dispatchNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node slot1binfullLeftOnly_dispatchNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node slot1binfullLeftOnly_dispatchNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node slot1binfullLeftOnly_dispatchNode__field4_;
        /**
         * Present only once the right-only case has been set up. It holds that case's state word
         * and dispatch children.
         */
        @Node.Child private Slot1binfullRightOnlyData slot1binfullRightOnly_cache;
        /**
         * Present only once the both-sides case has been set up. It holds both of that case's
         * state words, its dispatch and same-type children, and isSubtype_.
         */
        @Node.Child private Slot1binfullData slot1binfull_cache;

        private Slot1BINFULLNodeGen() {
        }

        // Runs the first active specialization whose guards hold; otherwise respecializes.
        @Override
        Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, SpecialMethodSlot arg2Value, SpecialMethodSlot arg3Value, long arg4Value, long arg5Value, Object arg6Value, Object arg7Value) {
            int state_0 = state_0_;
            // Bits 0-2 mark which of the three cases are active. If none is set, the node goes
            // straight to respecialization.
            if ((state_0 & 0b111) != 0) {
                if ((state_0 & 0b1) != 0) {
                    // Children are read into locals once, so each check and the call that follows
                    // use the same instance. A set bit whose child or cache is still null falls
                    // through rather than failing.
                    LookupSpecialMethodSlotNode opId_ = opId;
                    if (opId_ != null) {
                        // The three guards are mutually exclusive on arg4Value/arg5Value: left
                        // only, right only, or both. When neither value passes isSLOT1BINFULL, no
                        // case matches and control falls through to respecialization.
                        if (LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.isSLOT1BINFULL(arg4Value) && !(LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.isSLOT1BINFULL(arg5Value))) {
                            // The inlining target must be the node that owns the inlined fields.
                            // For the left-only case those fields are on this node, so this is
                            // passed.
                            Node inliningTarget__ = this;
                            return LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.slot1binfullLeftOnly(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, inliningTarget__, INLINED_SLOT1BINFULL_LEFT_ONLY_P1_, opId_, INLINED_SLOT1BINFULL_LEFT_ONLY_DISPATCH_NODE_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0) {
                    Slot1binfullRightOnlyData s1_ = slot1binfullRightOnly_cache;
                    if (s1_ != null) {
                        LookupSpecialMethodSlotNode ropId_ = ropId;
                        if (ropId_ != null) {
                            if (!(LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.isSLOT1BINFULL(arg4Value)) && LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.isSLOT1BINFULL(arg5Value)) {
                                // Right-only profile and dispatch state live in s1_, so s1_, not
                                // this, is the inlining target.
                                Node inliningTarget__1 = s1_;
                                return LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.slot1binfullRightOnly(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, inliningTarget__1, INLINED_SLOT1BINFULL_RIGHT_ONLY_P2_, ropId_, INLINED_SLOT1BINFULL_RIGHT_ONLY_DISPATCH_NODE_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0) {
                    Slot1binfullData s2_ = slot1binfull_cache;
                    if (s2_ != null) {
                        LookupSpecialMethodSlotNode opId_1 = opId;
                        if (opId_1 != null) {
                            LookupSpecialMethodSlotNode ropId_1 = ropId;
                            if (ropId_1 != null) {
                                if (LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.isSLOT1BINFULL(arg4Value) && LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.isSLOT1BINFULL(arg5Value)) {
                                    // All inlined state for the both-sides case lives in s2_,
                                    // which also supplies the non-inlined isSubtype_ child.
                                    Node inliningTarget__2 = s2_;
                                    return LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.slot1binfull(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, inliningTarget__2, opId_1, ropId_1, INLINED_SLOT1BINFULL_P1_, INLINED_SLOT1BINFULL_P2_, INLINED_SLOT1BINFULL_P3_, INLINED_SLOT1BINFULL_P4_, INLINED_SLOT1BINFULL_P5_, INLINED_SLOT1BINFULL_P6_, INLINED_SLOT1BINFULL_P7_, INLINED_SLOT1BINFULL_IS_SAME_TYPE_NODE_, s2_.isSubtype_, INLINED_SLOT1BINFULL_ARE_SAME_CALLABLES_, INLINED_SLOT1BINFULL_DISPATCH_NODE_);
                                }
                            }
                        }
                    }
                }
            }
            // Reaching here means no active case's guards held. Compiled code is invalidated
            // before the state and children change, so no compiled code runs on stale state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value);
        }

    }

}
