package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.GetNameNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PRaiseNode.Lazy;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.special.LookupAndCallBinaryNode.GetEnclosingType;
import com.oracle.graal.python.nodes.call.special.LookupAndCallNbNumbersBinaryNode.BinaryOp1Node;
import com.oracle.graal.python.nodes.call.special.LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder for the node classes that back LookupAndCallNbNumbersBinaryNode; it is never instantiated
 * and only exposes nested node types.
 */
@GeneratedBy(LookupAndCallNbNumbersBinaryNode.class)
final class LookupAndCallNbNumbersBinaryNodeFactory {

    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode.class)
    static final class DispatchSpecialMethodSlotNodeGen extends DispatchSpecialMethodSlotNode {

        private static final StateField STATE_0_DispatchSpecialMethodSlotNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * The four inlined helpers below are static and shared by every instance. Each one keeps
         * its state in its own slice of state_0_, passed as offset and width. The slices must not
         * overlap each other or bit 0.
         */
        private static final InlinedConditionProfile INLINED_IS_ENCLOSING_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_DispatchSpecialMethodSlotNode_UPDATER.subUpdater(1, 2)));
        private static final GetEnclosingType INLINED_GET_ENCLOSING_TYPE_ = LookupAndCallBinaryNodeFactory.GetEnclosingTypeNodeGen.inline(InlineSupport.InlineTarget.create(GetEnclosingType.class, STATE_0_DispatchSpecialMethodSlotNode_UPDATER.subUpdater(3, 4)));
        /**
         * The lazy raise node needs one state bit plus a reference slot, so that the raise node is
         * only created when an error is actually raised.
         */
        private static final Lazy INLINED_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(Lazy.class, STATE_0_DispatchSpecialMethodSlotNode_UPDATER.subUpdater(7, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raiseNode__field1_", Node.class)));
        private static final GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(GetNameNode.class, STATE_0_DispatchSpecialMethodSlotNode_UPDATER.subUpdater(8, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)));

        /**
         * Bit layout: bit 0 means the dispatch specialization is active; bits 1-2 hold the
         * is-enclosing profile; bits 3-6 hold GetEnclosingType; bit 7 holds the lazy raise node;
         * bits 8-11 hold GetNameNode. That is 12 bits in all, matching the 12 bits requested by
         * inline() and getState(0, 12).
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child private CallBinaryMethodNode dispatch_;
        @Child private IsSubtypeNode isSubtype_;
        @Child @UnsafeAccessedField private Node raiseNode__field1_;
        @Child @UnsafeAccessedField private Node getNameNode__field1_;

        private DispatchSpecialMethodSlotNodeGen() {
        }

        @Override
        Object execute(VirtualFrame frameValue, Node arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, SpecialMethodSlot arg5Value) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) != 0 /* is-active dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode) */) {
                CallBinaryMethodNode dispatch__ = this.dispatch_;
                // The null checks cover a reader that observes the state bit before the child
                // fields. In that case it falls back to specialization and does not call dispatch
                // with null.
                if (dispatch__ != null) {
                    IsSubtypeNode isSubtype__ = this.isSubtype_;
                    if (isSubtype__ != null) {
                        // arg0Value is not used here. This node itself serves as the inlining
                        // target for the shared static helpers.
                        return DispatchSpecialMethodSlotNode.dispatch(frameValue, this, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, INLINED_IS_ENCLOSING_PROFILE_, dispatch__, isSubtype__, INLINED_GET_ENCLOSING_TYPE_, INLINED_RAISE_NODE_, INLINED_GET_NAME_NODE_);
                    }
                }
            }
            // Reaching this point in compiled code means the compiled assumption about state_0_ no
            // longer holds. Control returns to the interpreter, and the compiled code is discarded
            // before the state is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
        }

        /**
         * Runs only when the fast path could not be taken. It creates and inserts fresh
         * CallBinaryMethodNode and IsSubtypeNode children, marks the specialization active, then
         * dispatches with them.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Node arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, SpecialMethodSlot arg5Value) {
            int state_0 = this.state_0_;
            CallBinaryMethodNode dispatch__ = this.insert(CallBinaryMethodNode.create());
            Objects.requireNonNull(dispatch__, "Specialization 'dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode)' cache 'dispatch' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes the inserted child fully visible before the field that publishes it.
            // Another thread reading dispatch_ then never sees a half-built node.
            VarHandle.storeStoreFence();
            this.dispatch_ = dispatch__;
            IsSubtypeNode isSubtype__ = this.insert(IsSubtypeNode.create());
            Objects.requireNonNull(isSubtype__, "Specialization 'dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.isSubtype_ = isSubtype__;
            // The active bit is set only after both children are stored. A reader that sees bit 0
            // therefore normally also sees both fields.
            state_0 = state_0 | 0b1 /* add-active dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode) */;
            this.state_0_ = state_0;
            return DispatchSpecialMethodSlotNode.dispatch(frameValue, this, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, INLINED_IS_ENCLOSING_PROFILE_, dispatch__, isSubtype__, INLINED_GET_ENCLOSING_TYPE_, INLINED_RAISE_NODE_, INLINED_GET_NAME_NODE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            // There is only one specialization, so the cost is either uninitialized or
            // monomorphic.
            if ((state_0 & 0b1) == 0 /* is-not-active dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static DispatchSpecialMethodSlotNode create() {
            return new DispatchSpecialMethodSlotNodeGen();
        }

        /**
         * The five required fields must be passed in this order: one state field of at least 12
         * bits, then four Node references. They become state index 0 and reference indices 1 to 4
         * in the Inlined constructor, so the two lists must stay aligned.
         */
        @NeverDefault
        public static DispatchSpecialMethodSlotNode inline(@RequiredField(bits = 12, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode.class)
        @DenyReplace
        private static final class Inlined extends DispatchSpecialMethodSlotNode {

            private final StateField state_0_;
            private final ReferenceField<CallBinaryMethodNode> dispatch_;
            private final ReferenceField<IsSubtypeNode> isSubtype_;
            private final ReferenceField<Node> raiseNode__field1_;
            private final ReferenceField<Node> getNameNode__field1_;

            private final InlinedConditionProfile isEnclosingProfile_;
            private final GetEnclosingType getEnclosingType_;
            private final Lazy raiseNode_;
            private final GetNameNode getNameNode_;

            /**
             * The state slices given to the helpers repeat the offsets used in the static fields
             * of the outer class. Those offsets are relative to the 12 bits reserved here, not to
             * the host's whole state word.
             */
            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(DispatchSpecialMethodSlotNode.class);
                this.state_0_ = target.getState(0, 12);
                this.dispatch_ = target.getReference(1, CallBinaryMethodNode.class);
                this.isSubtype_ = target.getReference(2, IsSubtypeNode.class);
                this.raiseNode__field1_ = target.getReference(3, Node.class);
                this.getNameNode__field1_ = target.getReference(4, Node.class);
                this.isEnclosingProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, this.state_0_.subUpdater(1, 2)));
                this.getEnclosingType_ = LookupAndCallBinaryNodeFactory.GetEnclosingTypeNodeGen.inline(InlineSupport.InlineTarget.create(GetEnclosingType.class, this.state_0_.subUpdater(3, 4)));
                this.raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(Lazy.class, this.state_0_.subUpdater(7, 1), this.raiseNode__field1_));
                this.getNameNode_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(GetNameNode.class, this.state_0_.subUpdater(8, 4), this.getNameNode__field1_));
            }

            @Override
            Object execute(VirtualFrame frameValue, Node arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, SpecialMethodSlot arg5Value) {
                int state_0 = this.state_0_.get(arg0Value);
                if ((state_0 & 0b1) != 0 /* is-active dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode) */) {
                    CallBinaryMethodNode dispatch__ = this.dispatch_.get(arg0Value);
                    if (dispatch__ != null) {
                        IsSubtypeNode isSubtype__ = this.isSubtype_.get(arg0Value);
                        if (isSubtype__ != null) {
                            // Checks that arg0Value really owns the fields this instance was built
                            // for. A mismatched host would otherwise read another node's bits.
                            assert InlineSupport.validate(arg0Value, state_0_, state_0_, new InlineSupport.InlinableField[]{state_0_, raiseNode__field1_, state_0_, getNameNode__field1_});
                            return DispatchSpecialMethodSlotNode.dispatch(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, isEnclosingProfile_, dispatch__, isSubtype__, getEnclosingType_, raiseNode_, getNameNode_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Node arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, SpecialMethodSlot arg5Value) {
                int state_0 = this.state_0_.get(arg0Value);
                // Children are inserted under the host node, because this instance is never part
                // of the tree itself.
                CallBinaryMethodNode dispatch__ = (CallBinaryMethodNode) arg0Value.insert(CallBinaryMethodNode.create());
                Objects.requireNonNull(dispatch__, "Specialization 'dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode)' cache 'dispatch' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.dispatch_.set(arg0Value, dispatch__);
                IsSubtypeNode isSubtype__ = (IsSubtypeNode) arg0Value.insert(IsSubtypeNode.create());
                Objects.requireNonNull(isSubtype__, "Specialization 'dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.isSubtype_.set(arg0Value, isSubtype__);
                state_0 = state_0 | 0b1 /* add-active dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode) */;
                this.state_0_.set(arg0Value, state_0);
                assert InlineSupport.validate(arg0Value, state_0_, state_0_, new InlineSupport.InlinableField[]{state_0_, raiseNode__field1_, state_0_, getNameNode__field1_});
                return DispatchSpecialMethodSlotNode.dispatch(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, isEnclosingProfile_, dispatch__, isSubtype__, getEnclosingType_, raiseNode_, getNameNode_);
            }

            /**
             * This instance holds no per-host state and may be shared, so it must never be adopted
             * into a node tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOp1Node.class)
    protected static final class BinaryOp1NodeGen extends BinaryOp1Node {

        /**
         * Each specialization data class keeps its own state words. The full variants need two
         * words, so each of them has a second updater.
         */
        private static final StateField BINARY_OP1V_ONLY_SLOT__BINARY_OP1_NODE_BINARY_OP1V_ONLY_SLOT_STATE_0_UPDATER = StateField.create(BinaryOp1vOnlySlotData.lookup_(), "binaryOp1vOnlySlot_state_0_");
        private static final StateField BINARY_OP1W_ONLY_SLOT__BINARY_OP1_NODE_BINARY_OP1W_ONLY_SLOT_STATE_0_UPDATER = StateField.create(BinaryOp1wOnlySlotData.lookup_(), "binaryOp1wOnlySlot_state_0_");
        private static final StateField BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_0_UPDATER = StateField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_state_0_");
        private static final StateField BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_1_UPDATER = StateField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_state_1_");
        private static final StateField BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER = StateField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_state_0_");
        private static final StateField BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_1_UPDATER = StateField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_state_1_");

        /**
         * The v-only and w-only paths each use their own 2-bit profile at bits 0-1 of their own
         * state word. After it comes a 12-bit inlined DispatchSpecialMethodSlotNode at bits 2-13,
         * which fits within a 32-bit int.
         */
        private static final InlinedConditionProfile INLINED_BINARY_OP1V_ONLY_SLOT_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1V_ONLY_SLOT__BINARY_OP1_NODE_BINARY_OP1V_ONLY_SLOT_STATE_0_UPDATER.subUpdater(0, 2)));
        /**
         * The four reference fields fill reference slots 1 to 4 of the inlined dispatch node, in
         * the same order its inline() declares them.
         */
        private static final DispatchSpecialMethodSlotNode INLINED_BINARY_OP1V_ONLY_SLOT_DISPATCH_NODE_ = DispatchSpecialMethodSlotNodeGen.inline(InlineSupport.InlineTarget.create(DispatchSpecialMethodSlotNode.class, BINARY_OP1V_ONLY_SLOT__BINARY_OP1_NODE_BINARY_OP1V_ONLY_SLOT_STATE_0_UPDATER.subUpdater(2, 12), InlineSupport.ReferenceField.create(BinaryOp1vOnlySlotData.lookup_(), "binaryOp1vOnlySlot_dispatchNode__field1_", Node.class), InlineSupport.ReferenceField.create(BinaryOp1vOnlySlotData.lookup_(), "binaryOp1vOnlySlot_dispatchNode__field2_", Node.class), InlineSupport.ReferenceField.create(BinaryOp1vOnlySlotData.lookup_(), "binaryOp1vOnlySlot_dispatchNode__field3_", Node.class), InlineSupport.ReferenceField.create(BinaryOp1vOnlySlotData.lookup_(), "binaryOp1vOnlySlot_dispatchNode__field4_", Node.class)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1W_ONLY_SLOT_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1W_ONLY_SLOT__BINARY_OP1_NODE_BINARY_OP1W_ONLY_SLOT_STATE_0_UPDATER.subUpdater(0, 2)));
        /**
         * This dispatch node is separate from the v-only one, so the two operand paths never share
         * profile or child state.
         */
        private static final DispatchSpecialMethodSlotNode INLINED_BINARY_OP1W_ONLY_SLOT_DISPATCH_NODE_ = DispatchSpecialMethodSlotNodeGen.inline(InlineSupport.InlineTarget.create(DispatchSpecialMethodSlotNode.class, BINARY_OP1W_ONLY_SLOT__BINARY_OP1_NODE_BINARY_OP1W_ONLY_SLOT_STATE_0_UPDATER.subUpdater(2, 12), InlineSupport.ReferenceField.create(BinaryOp1wOnlySlotData.lookup_(), "binaryOp1wOnlySlot_dispatchNode__field1_", Node.class), InlineSupport.ReferenceField.create(BinaryOp1wOnlySlotData.lookup_(), "binaryOp1wOnlySlot_dispatchNode__field2_", Node.class), InlineSupport.ReferenceField.create(BinaryOp1wOnlySlotData.lookup_(), "binaryOp1wOnlySlot_dispatchNode__field3_", Node.class), InlineSupport.ReferenceField.create(BinaryOp1wOnlySlotData.lookup_(), "binaryOp1wOnlySlot_dispatchNode__field4_", Node.class)));

    }
}
