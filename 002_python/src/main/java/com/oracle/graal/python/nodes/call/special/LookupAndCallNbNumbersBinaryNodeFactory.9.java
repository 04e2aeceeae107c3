package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(LookupAndCallNbNumbersBinaryNode.class)
final class LookupAndCallNbNumbersBinaryNodeFactory {

    /**
     * Node for the Slot1BINFULL case. Bits 0b1, 0b10 and 0b100 of state_0_ record which of the
     * left-only, right-only and full specializations have been activated.
     */
    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.class)
    protected static final class Slot1BINFULLNodeGen extends LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode {

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        /**
         * Shared between the left-only and full specializations. Null means not yet created, so
         * the create call must never return null.
         */
        @Child private LookupSpecialMethodSlotNode opId;
        /**
         * Shared between the right-only and full specializations. It is null until first use, like
         * opId.
         */
        @Child private LookupSpecialMethodSlotNode ropId;
        /**
         * Holds the right-only specialization's nodes. It is published only after its contents are
         * set, behind a store-store fence.
         */
        @Child private Slot1binfullRightOnlyData slot1binfullRightOnly_cache;
        @Child private Slot1binfullData slot1binfull_cache;

        /**
         * Per-specialization holder that serves as the inlining target for the right-only case.
         */
        @DenyReplace
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.class)
        private static final class Slot1binfullRightOnlyData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int slot1binfullRightOnly_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfullRightOnly_dispatchNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfullRightOnly_dispatchNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfullRightOnly_dispatchNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfullRightOnly_dispatchNode__field4_;

            Slot1binfullRightOnlyData() {
            }

            /**
             * Reports NONE so the holder does not add to this node's own cost.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() { return MethodHandles.lookup();}
        }

        /**
         * Per-specialization holder for the full case. It keeps its own state words and the
         * IsSubtypeNode.
         */
        @DenyReplace
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.class)
        private static final class Slot1binfullData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int slot1binfull_state_0_;

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int slot1binfull_state_1_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfull_isSameTypeNode__field1_;
            @Child IsSubtypeNode isSubtype_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfull_dispatchNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfull_dispatchNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfull_dispatchNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfull_dispatchNode__field4_;

            Slot1binfullData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() { return MethodHandles.lookup();}
        }

        /**
         * Picks a specialization from whether each slot mask has SLOT1BINFULL. The three
         * conditions exclude each other, so one call activates at most one branch. Bits from
         * earlier calls stay set in the state word.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object receiverValue, Object arg1Value, SpecialMethodSlot leftSlotValue, SpecialMethodSlot rightSlotValue, long primarySlotsValue, long secondarySlotsValue, Object reverseLeftValue, Object reverseRightValue) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            // Only the primary mask has the slot, so no holder is needed and this node itself is
            // the inlining target.
            if (isSLOT1BINFULL(primarySlotsValue) && !isSLOT1BINFULL(secondarySlotsValue)) {
                inliningTarget__ = this;
                LookupSpecialMethodSlotNode opId__shared = this.opId;
                LookupSpecialMethodSlotNode opId_;
                // Reuse the shared lookup if another specialization already created it.
                if (opId__shared != null) {
                    opId_ = (opId__shared);
                } else {
                    opId_ = this.insert((LookupSpecialMethodSlotNode.create(leftSlotValue)));
                    if (opId_ == null) {
                        throw new IllegalStateException("Specialization 'slot1binfullLeftOnly(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, InlinedConditionProfile, LookupSpecialMethodSlotNode, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'opId' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The fence comes before publishing opId, so a thread that reads it sees a fully
                // built node.
                if (this.opId == null) {
                    VarHandle.storeStoreFence();
                    this.opId = opId_;
                }
                state_0 = state_0 | 0b1 /* add SLOT1BINFULL_LEFT_ONLY */;
                this.state_0_ = state_0;
                return LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.slot1binfullLeftOnly(frameValue, receiverValue, arg1Value, leftSlotValue, rightSlotValue, primarySlotsValue, secondarySlotsValue, reverseLeftValue, reverseRightValue, inliningTarget__, INLINED_SLOT1BINFULL_LEFT_ONLY_P1_, opId_, INLINED_SLOT1BINFULL_LEFT_ONLY_DISPATCH_NODE_);
            }
            Node inliningTarget__1 = null;
            // Only the secondary mask has the slot. A new holder is inserted, and it replaces any
            // earlier right-only cache.
            if (!isSLOT1BINFULL(primarySlotsValue) && isSLOT1BINFULL(secondarySlotsValue)) {
                Slot1binfullRightOnlyData s1_ = this.insert(new Slot1binfullRightOnlyData());
                inliningTarget__1 = s1_;
                LookupSpecialMethodSlotNode ropId__shared = this.ropId;
                LookupSpecialMethodSlotNode ropId_;
                if (ropId__shared != null) {
                    ropId_ = (ropId__shared);
                } else {
                    ropId_ = s1_.insert((LookupSpecialMethodSlotNode.create(rightSlotValue)));
                    if (ropId_ == null) {
                        throw new IllegalStateException("Specialization 'slot1binfullRightOnly(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, InlinedConditionProfile, LookupSpecialMethodSlotNode, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'ropId' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Keep an existing shared ropId rather than overwriting it. The local copy is used
                // for this call either way.
                if (this.ropId == null) {
                    this.ropId = ropId_;
                }
                // The holder and its children are fully set up before the cache field and state
                // bit make them visible.
                VarHandle.storeStoreFence();
                this.slot1binfullRightOnly_cache = s1_;
                state_0 = state_0 | 0b10 /* add SLOT1BINFULL_RIGHT_ONLY */;
                this.state_0_ = state_0;
                return LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.slot1binfullRightOnly(frameValue, receiverValue, arg1Value, leftSlotValue, rightSlotValue, primarySlotsValue, secondarySlotsValue, reverseLeftValue, reverseRightValue, inliningTarget__1, INLINED_SLOT1BINFULL_RIGHT_ONLY_P2_, ropId_, INLINED_SLOT1BINFULL_RIGHT_ONLY_DISPATCH_NODE_);
            }
            Node inliningTarget__2 = null;
            // Both masks have the slot, so both lookups are needed, plus a subtype check owned by
            // the holder.
            if (isSLOT1BINFULL(primarySlotsValue) && isSLOT1BINFULL(secondarySlotsValue)) {
                Slot1binfullData s2_ = this.insert(new Slot1binfullData());
                inliningTarget__2 = s2_;
                // The same sharing rule as in the left-only branch. A lookup created here is
                // adopted by the holder but stored in the shared field.
                LookupSpecialMethodSlotNode opId_1_shared = this.opId;
                LookupSpecialMethodSlotNode opId_1;
                if (opId_1_shared != null) {
                    opId_1 = (opId_1_shared);
                } else {
                    opId_1 = s2_.insert((LookupSpecialMethodSlotNode.create(leftSlotValue)));
                    if (opId_1 == null) {
                        throw new IllegalStateException("Specialization 'slot1binfull(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSameTypeNode, IsSubtypeNode, AreSameCallables, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'opId' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.opId == null) {
                    this.opId = opId_1;
                }
                LookupSpecialMethodSlotNode ropId_1_shared = this.ropId;
                LookupSpecialMethodSlotNode ropId_1;
                if (ropId_1_shared != null) {
                    ropId_1 = (ropId_1_shared);
                } else {
                    ropId_1 = s2_.insert((LookupSpecialMethodSlotNode.create(rightSlotValue)));
                    if (ropId_1 == null) {
                        throw new IllegalStateException("Specialization 'slot1binfull(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSameTypeNode, IsSubtypeNode, AreSameCallables, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'ropId' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.ropId == null) {
                    this.ropId = ropId_1;
                }
                // Not shared, so each full holder gets its own IsSubtypeNode.
                IsSubtypeNode isSubtype__ = s2_.insert((IsSubtypeNode.create()));
                Objects.requireNonNull(isSubtype__, "Specialization 'slot1binfull(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSameTypeNode, IsSubtypeNode, AreSameCallables, DispatchSpecialMethodSlotNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.isSubtype_ = isSubtype__;
                // The isSubtype_ store must be visible before the holder is published.
                VarHandle.storeStoreFence();
                this.slot1binfull_cache = s2_;
                state_0 = state_0 | 0b100 /* add SLOT1BINFULL */;
                this.state_0_ = state_0;
                return LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.slot1binfull(frameValue, receiverValue, arg1Value, leftSlotValue, rightSlotValue, primarySlotsValue, secondarySlotsValue, reverseLeftValue, reverseRightValue, inliningTarget__2, opId_1, ropId_1, INLINED_SLOT1BINFULL_P1_, INLINED_SLOT1BINFULL_P2_, INLINED_SLOT1BINFULL_P3_, INLINED_SLOT1BINFULL_P4_, INLINED_SLOT1BINFULL_P5_, INLINED_SLOT1BINFULL_P6_, INLINED_SLOT1BINFULL_P7_, INLINED_SLOT1BINFULL_IS_SAME_TYPE_NODE_, isSubtype__, INLINED_SLOT1BINFULL_ARE_SAME_CALLABLES_, INLINED_SLOT1BINFULL_DISPATCH_NODE_);
            }
            // Reached when neither mask has SLOT1BINFULL. There is one null node entry for each of
            // the eight reported values.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null, null}, new Object[] {receiverValue, arg1Value, leftSlotValue, rightSlotValue, primarySlotsValue, secondarySlotsValue, reverseLeftValue, reverseRightValue});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Only the low three bits are specialization flags. If none is set, nothing has been
            // activated yet.
            if ((state_0 & 0b111) == 0 /* is-uninitialized */) {
                return NodeCost.UNINITIALIZED;
            } else if ((((state_0 & 0b111) & ((state_0 & 0b111) - 1)) /* is-single */) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode create() {
            return new Slot1BINFULLNodeGen();
        }
    }

}
