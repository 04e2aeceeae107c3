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
    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOp1Node.class)
    protected static final class BinaryOp1NodeGen extends LookupAndCallNbNumbersBinaryNode.BinaryOp1Node {

        /**
         * Bit 0b1 is the left-only case, 0b10 the right-only case, 0b100 both plain slots and
         * 0b1000 exactly one SLOT1BINFULL slot. Compiled code treats the field as constant, so it
         * changes only while specializing.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private LookupSpecialMethodSlotNode opSlot;
        @Child private BinaryOp1vOnlySlotData binaryOp1vOnlySlot_cache;
        @Child private BinaryOp1wOnlySlotData binaryOp1wOnlySlot_cache;
        @Child private BinaryOp1fullSlotsData binaryOp1fullSlots_cache;
        @Child private BinaryOp1fullData binaryOp1full_cache;

        /**
         * Picks the first specialization whose guard holds for these arguments, stores its cache
         * and state bit, then runs it. Bits already set are kept, so the node can become
         * polymorphic.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, SpecialMethodSlot arg2Value, SpecialMethodSlot arg3Value, long arg4Value, long arg5Value, Object arg6Value, Object arg7Value) {
            int state_0 = state_0_;
            // Branches are tried in order and the first whose guard holds is activated. This one
            // covers the case where only the left operand's type (arg4Value) supports the
            // operation and its slot is not SLOT1BINFULL.
            if (((!isSLOT1BINFULL(arg4Value)) && canDoOp(arg2Value, arg4Value) && (!(canDoOp(arg2Value, arg5Value)))))  {
                BinaryOp1vOnlySlotData s0_ = insert(new BinaryOp1vOnlySlotData());
                LookupSpecialMethodSlotNode opSlot__shared = opSlot;
                // Every specialization shares one opSlot lookup node. Only the first one to
                // activate creates it, and later ones reuse it.
                if (opSlot__shared == null) {
                    opSlot__shared = (LookupSpecialMethodSlotNode) s0_.insert(LookupSpecialMethodSlotNode.create(arg2Value));
                    // Null marks the shared field as not yet initialized, so a null from create
                    // would make this branch build a new node every time.
                    if (opSlot__shared == null) {
                        throw new IllegalStateException("Specialization 'binaryOp1vOnlySlot(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, InlinedConditionProfile, LookupSpecialMethodSlotNode, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'opSlot' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The shared field is set only once. A later specialization must not replace the
                // node already held by earlier ones.
                if (opSlot == null) {
                    opSlot = opSlot__shared;
                }
                // Makes sure the fields of s0_ are written before the cache reference is, so a
                // thread that sees the cache also sees a fully built object.
                VarHandle.storeStoreFence();
                binaryOp1vOnlySlot_cache = s0_;
                // The cache is set before its state bit, so any path that tests the bit can read
                // the cache. The local state_0 is updated as well, to keep it equal to the field.
                this.state_0_ = state_0 = state_0 | 0b1 /* add */;
                return binaryOp1vOnlySlot(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, s0_, INLINED_BINARY_OP1V_ONLY_SLOT_P1_, opSlot__shared, INLINED_BINARY_OP1V_ONLY_SLOT_DISPATCH_NODE_);
            } else if (((!isSLOT1BINFULL(arg5Value)) && (!(canDoOp(arg2Value, arg4Value))) && canDoOp(arg2Value, arg5Value)))  {
                // Mirror of the branch above: only the right operand's type (arg5Value) supports
                // the operation, and that slot is not SLOT1BINFULL.
                BinaryOp1wOnlySlotData s1_ = insert(new BinaryOp1wOnlySlotData());
                LookupSpecialMethodSlotNode opSlot__shared1 = opSlot;
                if (opSlot__shared1 == null) {
                    opSlot__shared1 = (LookupSpecialMethodSlotNode) s1_.insert(LookupSpecialMethodSlotNode.create(arg2Value));
                    if (opSlot__shared1 == null) {
                        throw new IllegalStateException("Specialization 'binaryOp1wOnlySlot(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, InlinedConditionProfile, LookupSpecialMethodSlotNode, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'opSlot' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (opSlot == null) {
                    opSlot = opSlot__shared1;
                }
                VarHandle.storeStoreFence();
                binaryOp1wOnlySlot_cache = s1_;
                this.state_0_ = state_0 = state_0 | 0b10 /* add */;
                return binaryOp1wOnlySlot(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, s1_, INLINED_BINARY_OP1W_ONLY_SLOT_P2_, opSlot__shared1, INLINED_BINARY_OP1W_ONLY_SLOT_DISPATCH_NODE_);
            } else if (((!isSLOT1BINFULL(arg4Value)) && (!(isSLOT1BINFULL(arg5Value))) && canDoOp(arg2Value, arg4Value) && canDoOp(arg2Value, arg5Value)))  {
                // Both types support the operation and neither slot is SLOT1BINFULL, so a subtype
                // check is needed to decide which side is tried first.
                BinaryOp1fullSlotsData s2_ = insert(new BinaryOp1fullSlotsData());
                LookupSpecialMethodSlotNode opSlot__shared2 = opSlot;
                if (opSlot__shared2 == null) {
                    opSlot__shared2 = (LookupSpecialMethodSlotNode) s2_.insert(LookupSpecialMethodSlotNode.create(arg2Value));
                    if (opSlot__shared2 == null) {
                        throw new IllegalStateException("Specialization 'binaryOp1fullSlots(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSubtypeNode, AreSameCallables, IsSameTypeNode, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'opSlot' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (opSlot == null) {
                    opSlot = opSlot__shared2;
                }
                // isSubtype is used only by the two specializations that weigh both operands, so
                // each of them keeps its own instance in its data node.
                IsSubtypeNode isSubtype__ = (IsSubtypeNode) s2_.insert((IsSubtypeNode.create()));
                Objects.requireNonNull(isSubtype__, "Specialization 'binaryOp1fullSlots(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSubtypeNode, AreSameCallables, IsSameTypeNode, DispatchSpecialMethodSlotNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.isSubtype_ = isSubtype__;
                // Publishes isSubtype_ before the cache reference, for the same reason as in the
                // first branch.
                VarHandle.storeStoreFence();
                binaryOp1fullSlots_cache = s2_;
                this.state_0_ = state_0 = state_0 | 0b100 /* add */;
                return binaryOp1fullSlots(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, s2_, opSlot__shared2, INLINED_BINARY_OP1FULL_SLOTS_P1_, INLINED_BINARY_OP1FULL_SLOTS_P2_, INLINED_BINARY_OP1FULL_SLOTS_P3_, INLINED_BINARY_OP1FULL_SLOTS_P4_, isSubtype__, INLINED_BINARY_OP1FULL_SLOTS_ARE_SAME_CALLABLES_, INLINED_BINARY_OP1FULL_SLOTS_IS_SAME_TYPE_NODE_, INLINED_BINARY_OP1FULL_SLOTS_DISPATCH_NODE_);
            } else if (((!isBothSLOT1BINFULL(arg4Value, arg5Value)) && (isSLOT1BINFULL(arg4Value) || isSLOT1BINFULL(arg5Value)) && canDoOp(arg2Value, arg4Value) && canDoOp(arg2Value, arg5Value)))  {
                // Both types support the operation and exactly one of the two slots is
                // SLOT1BINFULL. The case where both are is excluded by the first guard and reaches
                // the exception below.
                BinaryOp1fullData s3_ = insert(new BinaryOp1fullData());
                LookupSpecialMethodSlotNode opSlot__shared3 = opSlot;
                if (opSlot__shared3 == null) {
                    opSlot__shared3 = (LookupSpecialMethodSlotNode) s3_.insert(LookupSpecialMethodSlotNode.create(arg2Value));
                    if (opSlot__shared3 == null) {
                        throw new IllegalStateException("Specialization 'binaryOp1full(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSubtypeNode, AreSameCallables, IsSameTypeNode, Slot1BINFULLNode, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'opSlot' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (opSlot == null) {
                    opSlot = opSlot__shared3;
                }
                IsSubtypeNode isSubtype__1 = (IsSubtypeNode) s3_.insert((IsSubtypeNode.create()));
                Objects.requireNonNull(isSubtype__1, "Specialization 'binaryOp1full(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSubtypeNode, AreSameCallables, IsSameTypeNode, Slot1BINFULLNode, DispatchSpecialMethodSlotNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.isSubtype_ = isSubtype__1;
                // Only the mixed case needs a Slot1BINFULLNode. Where the slot is SLOT1BINFULL,
                // the call goes through this node instead of the plain dispatch.
                LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode__ = (LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode) s3_.insert((Slot1BINFULLNodeGen.create()));
                Objects.requireNonNull(slot1BINFULLNode__, "Specialization 'binaryOp1full(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSubtypeNode, AreSameCallables, IsSameTypeNode, Slot1BINFULLNode, DispatchSpecialMethodSlotNode)' cache 'slot1BINFULLNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.slot1BINFULLNode_ = slot1BINFULLNode__;
                VarHandle.storeStoreFence();
                binaryOp1full_cache = s3_;
                this.state_0_ = state_0 = state_0 | 0b1000 /* add */;
                return binaryOp1full(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, s3_, opSlot__shared3, INLINED_BINARY_OP1FULL_P1_, INLINED_BINARY_OP1FULL_P2_, INLINED_BINARY_OP1FULL_P3_, INLINED_BINARY_OP1FULL_P4_, INLINED_BINARY_OP1FULL_P5_, INLINED_BINARY_OP1FULL_P6_, INLINED_BINARY_OP1FULL_P7_, INLINED_BINARY_OP1FULL_P8_, isSubtype__1, INLINED_BINARY_OP1FULL_ARE_SAME_CALLABLES_, INLINED_BINARY_OP1FULL_IS_SAME_TYPE_NODE_, slot1BINFULLNode__, INLINED_BINARY_OP1FULL_DISPATCH_NODE_);
            }
            // Reached when neither type supports the operation, or when both slots are
            // SLOT1BINFULL. There is one null node entry for each of the eight arguments.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null, null, null}, new Object[] { arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value });
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 0b1)) == 0 /* is-single */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Always returns a new node and never null.
         */
        @NeverDefault
        public static LookupAndCallNbNumbersBinaryNode.BinaryOp1Node create() {
            return new BinaryOp1NodeGen();
        }

        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOp1Node.class)
        @DenyReplace
        private static final class BinaryOp1vOnlySlotData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Holds the bits of the inlined condition profile and dispatch node for this
             * specialization, not the bits of the outer node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp1vOnlySlot_state_0_;
            /**
             * The inlined dispatch node keeps its children in these four fields.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1vOnlySlot_dispatchNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1vOnlySlot_dispatchNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1vOnlySlot_dispatchNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1vOnlySlot_dispatchNode__field4_;

            BinaryOp1vOnlySlotData() {
            }

            @Override
            public NodeCost getCost() {
                // Counted as part of the outer node, so it adds no cost of its own.
                return NodeCost.NONE;
            }

            /**
             * Gives the inlined nodes access to the private fields of this class.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOp1Node.class)
        @DenyReplace
        private static final class BinaryOp1wOnlySlotData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp1wOnlySlot_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1wOnlySlot_dispatchNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1wOnlySlot_dispatchNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1wOnlySlot_dispatchNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1wOnlySlot_dispatchNode__field4_;

            BinaryOp1wOnlySlotData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOp1Node.class)
        @DenyReplace
        private static final class BinaryOp1fullSlotsData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp1fullSlots_state_0_;
            /**
             * Four inlined condition profiles and the inlined nodes need more bits than a single
             * int holds, so the state spills into this second field.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp1fullSlots_state_1_;
            @Child IsSubtypeNode isSubtype_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1fullSlots_isSameTypeNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1fullSlots_dispatchNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1fullSlots_dispatchNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1fullSlots_dispatchNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1fullSlots_dispatchNode__field4_;

            BinaryOp1fullSlotsData() {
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
