package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.lib.GetMethodsFlagsNode;
import com.oracle.graal.python.lib.GetMethodsFlagsNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.util.Supplier;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(LookupAndCallNbNumbersBinaryNode.class)
@SuppressWarnings("unused")
final class LookupAndCallNbNumbersBinaryNodeFactory {

    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.PyNumberAddNode.class)
    @SuppressWarnings("hiding")
    protected static final class PyNumberAddNodeGen extends LookupAndCallNbNumbersBinaryNode.PyNumberAddNode {

        private static final InlineSupport.StateField ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_0_UPDATER = InlineSupport.StateField.create(AddCData.lookup_(), "addC_state_0_");
        private static final InlineSupport.StateField ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_1_UPDATER = InlineSupport.StateField.create(AddCData.lookup_(), "addC_state_1_");
        private static final InlineSupport.StateField ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_2_UPDATER = InlineSupport.StateField.create(AddCData.lookup_(), "addC_state_2_");
        private static final InlineSupport.StateField ADD__PY_NUMBER_ADD_NODE_ADD_STATE_0_UPDATER = InlineSupport.StateField.create(AddData.lookup_(), "add_state_0_");
        private static final InlineSupport.StateField ADD__PY_NUMBER_ADD_NODE_ADD_STATE_1_UPDATER = InlineSupport.StateField.create(AddData.lookup_(), "add_state_1_");
        private static final InlineSupport.StateField ADD__PY_NUMBER_ADD_NODE_ADD_STATE_2_UPDATER = InlineSupport.StateField.create(AddData.lookup_(), "add_state_2_");
        static final InlineSupport.ReferenceField<AddCData> ADD_C_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addC_cache", AddCData.class);
        /**
         * Each inlined helper keeps its state in its own bit range of the addC_state_* fields. In
         * addC_state_0_, GetClassNode uses bits 0-16, GetMethodsFlagsNode bits 17-21, and the
         * three profiles bits 22-23, 24-25 and 26-27, which is 28 of 32 bits. Ranges must not
         * overlap, so widening one means shifting the ones after it.
         */
        private static final GetClassNode INLINED_ADD_C_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(AddCData.lookup_(), "addC_getClassNode__field1_", Node.class)}));
        private static final GetMethodsFlagsNode INLINED_ADD_C_GET_METHODS_FLAGS_NODE_ = GetMethodsFlagsNodeGen.inline(InlineSupport.InlineTarget.create(GetMethodsFlagsNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_0_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(AddCData.lookup_(), "addC_getMethodsFlagsNode__field1_", Object.class), InlineSupport.ReferenceField.create(AddCData.lookup_(), "addC_getMethodsFlagsNode__field2_", Node.class)}));
        /**
         * getl and getr each use bits 0-16 of their own state field, separate from addC_state_0_.
         */
        private static final GetClassNode INLINED_ADD_C_GETL_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(AddCData.lookup_(), "addC_getlClassNode__field1_", Node.class)}));
        private static final GetClassNode INLINED_ADD_C_GETR_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_2_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(AddCData.lookup_(), "addC_getrClassNode__field1_", Node.class)}));
        private static final InlinedConditionProfile INLINED_ADD_C_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_0_UPDATER.subUpdater(22, 2)}));
        private static final InlinedConditionProfile INLINED_ADD_C_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_0_UPDATER.subUpdater(24, 2)}));
        private static final InlinedConditionProfile INLINED_ADD_C_P3_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_0_UPDATER.subUpdater(26, 2)}));
        /**
         * Same bit layout as the addC helpers, but stored in the add_state_* fields of AddData.
         */
        private static final GetClassNode INLINED_ADD_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD__PY_NUMBER_ADD_NODE_ADD_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(AddData.lookup_(), "add_getClassNode__field1_", Node.class)}));
        private static final GetMethodsFlagsNode INLINED_ADD_GET_METHODS_FLAGS_NODE_ = GetMethodsFlagsNodeGen.inline(InlineSupport.InlineTarget.create(GetMethodsFlagsNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD__PY_NUMBER_ADD_NODE_ADD_STATE_0_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(AddData.lookup_(), "add_getMethodsFlagsNode__field1_", Object.class), InlineSupport.ReferenceField.create(AddData.lookup_(), "add_getMethodsFlagsNode__field2_", Node.class)}));
        private static final GetClassNode INLINED_ADD_GETL_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD__PY_NUMBER_ADD_NODE_ADD_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(AddData.lookup_(), "add_getlClassNode__field1_", Node.class)}));
        private static final GetClassNode INLINED_ADD_GETR_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD__PY_NUMBER_ADD_NODE_ADD_STATE_2_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(AddData.lookup_(), "add_getrClassNode__field1_", Node.class)}));
        private static final InlinedConditionProfile INLINED_ADD_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD__PY_NUMBER_ADD_NODE_ADD_STATE_0_UPDATER.subUpdater(22, 2)}));
        private static final InlinedConditionProfile INLINED_ADD_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD__PY_NUMBER_ADD_NODE_ADD_STATE_0_UPDATER.subUpdater(24, 2)}));
        private static final InlinedConditionProfile INLINED_ADD_P3_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD__PY_NUMBER_ADD_NODE_ADD_STATE_0_UPDATER.subUpdater(26, 2)}));

        /**
         * Bit 0 marks addC as active and bit 1 marks add. Compiled code treats this field as a
         * constant, so it only changes after transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Read and swapped through ADD_C_CACHE_UPDATER so that concurrent specialization can use
         * compare-and-set on the list head.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private AddCData addC_cache;

        @Node.Child private AddData add_cache;

        /**
         * The handler supplier is passed unchanged to the superclass.
         */
        private PyNumberAddNodeGen(Supplier<LookupAndCallBinaryNode.NotImplementedHandler> handlerFactory) {
            super(handlerFactory);
        }

        /**
         * Unrolling is bounded because the addC list never grows beyond 5 entries.
         */
        @ExplodeLoop
        @Override
        public Object executeObject(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // Zero means nothing has been specialized yet. The first call always goes to
            // executeAndSpecialize.
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active addC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */) {
                    for (AddCData s0_ = addC_cache; s0_ != null; s0_ = s0_.next_) {
                        // Matching is on the exact Java class of both operands, so a subclass of a
                        // cached class needs its own entry.
                        if ((arg0Value.getClass() == s0_.cachedLeftClass_) && (arg1Value.getClass() == s0_.cachedRightClass_)) {
                            // The inlined helpers are static and shared by all nodes. Passing the
                            // cache entry as inlining target makes them read and write that
                            // entry's state fields.
                            Node inliningTarget__ = s0_;
                            return addC(frameValue, arg0Value, arg1Value, inliningTarget__, s0_.cachedLeftClass_, s0_.cachedRightClass_, INLINED_ADD_C_GET_CLASS_NODE_, s0_.getattr_, INLINED_ADD_C_GET_METHODS_FLAGS_NODE_, INLINED_ADD_C_GETL_CLASS_NODE_, INLINED_ADD_C_GETR_CLASS_NODE_, INLINED_ADD_C_P1_, INLINED_ADD_C_P2_, INLINED_ADD_C_P3_, s0_.binaryOp1Node_, s0_.slot1BINFULLNode_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active add(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */) {
                    AddData s1_ = add_cache;
                    if (s1_ != null) {
                        Node inliningTarget__1 = s1_;
                        return add(frameValue, arg0Value, arg1Value, inliningTarget__1, INLINED_ADD_GET_CLASS_NODE_, s1_.getattr_, INLINED_ADD_GET_METHODS_FLAGS_NODE_, INLINED_ADD_GETL_CLASS_NODE_, INLINED_ADD_GETR_CLASS_NODE_, INLINED_ADD_P1_, INLINED_ADD_P2_, INLINED_ADD_P3_, s1_.binaryOp1Node_, s1_.slot1BINFULLNode_);
                    }
                }
            }
            // Reaching here means no active specialization matched. Compiled code is discarded
            // because the state and caches are about to change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Tries to add or find an addC entry for the operand classes. Once the list is full, or
         * add is already active, it switches to add instead.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if ((state_0 & 0b10) == 0 /* is-not-active add(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */) {
                while (true) {
                    int count0_ = 0;
                    // Volatile read so that entries published by another thread's compare-and-set
                    // are seen complete.
                    AddCData s0_ = ADD_C_CACHE_UPDATER.getVolatile(this);
                    AddCData s0_original = s0_;
                    for (; s0_ != null; s0_ = s0_.next_) {
                        if ((arg0Value.getClass() == s0_.cachedLeftClass_) && (arg1Value.getClass() == s0_.cachedRightClass_)) {
                            inliningTarget__ = s0_;
                            break;
                        }
                        count0_++;
                    }
                    // A null s0_ after the scan means no entry matched the operand classes.
                    if (s0_ == null) {
                        Class<?> cachedLeftClass__ = arg0Value.getClass();
                        if (arg0Value.getClass() == cachedLeftClass__) {
                            Class<?> cachedRightClass__ = arg1Value.getClass();
                            // Up to 5 distinct (left, right) class pairs are cached. With 5
                            // entries count0_ is 5 here, so a sixth pair gets no entry and falls
                            // through to the generic add.
                            if ((arg1Value.getClass() == cachedRightClass__) && count0_ < (5)) {
                                // New entries are prepended, with next_ pointing at the old head,
                                // so an entry already published is never modified.
                                s0_ = insert(new AddCData(s0_original));
                                inliningTarget__ = s0_;
                                s0_.cachedLeftClass_ = cachedLeftClass__;
                                s0_.cachedRightClass_ = cachedRightClass__;
                                LookupSpecialMethodSlotNode getattr__ = (s0_.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Add)));
                                // The child nodes must be non-null. A null here would otherwise
                                // only fail later, inside addC.
                                Objects.requireNonNull(getattr__, "Specialization 'addC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'getattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.getattr_ = getattr__;
                                LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node__ = (s0_.insert(BinaryOp1NodeGen.create()));
                                Objects.requireNonNull(binaryOp1Node__, "Specialization 'addC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'binaryOp1Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.binaryOp1Node_ = binaryOp1Node__;
                                LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode__ = (s0_.insert(Slot1BINFULLNodeGen.create()));
                                Objects.requireNonNull(slot1BINFULLNode__, "Specialization 'addC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'slot1BINFULLNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.slot1BINFULLNode_ = slot1BINFULLNode__;
                                // The new entry is only published if the list head is still the
                                // one the scan started from. If another thread prepended in the
                                // meantime, the whole scan is redone, and it may then find that
                                // thread's entry for the same class pair.
                                if (!ADD_C_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1 /* add-active addC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
                                // The state is written only after the entry is published, so bit 0
                                // never marks a list that lacks this entry.
                                state_0_ = state_0;
                            }
                        }
                    }
                    // s0_ is still null only when the limit was reached, and the loop then exits
                    // to the generic path.
                    if (s0_ != null) {
                        return addC(frameValue, arg0Value, arg1Value, inliningTarget__, s0_.cachedLeftClass_, s0_.cachedRightClass_, INLINED_ADD_C_GET_CLASS_NODE_, s0_.getattr_, INLINED_ADD_C_GET_METHODS_FLAGS_NODE_, INLINED_ADD_C_GETL_CLASS_NODE_, INLINED_ADD_C_GETR_CLASS_NODE_, INLINED_ADD_C_P1_, INLINED_ADD_C_P2_, INLINED_ADD_C_P3_, s0_.binaryOp1Node_, s0_.slot1BINFULLNode_);
                    }
                    break;
                }
            }
            Node inliningTarget__1 = null;
            // Reached when addC is full or already replaced. A fresh AddData is built even if
            // add_cache was set before.
            AddData s1_ = (insert(new AddData()));
            inliningTarget__1 = s1_;
            LookupSpecialMethodSlotNode getattr__1 = (s1_.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Add)));
            Objects.requireNonNull(getattr__1, "Specialization 'add(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'getattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.getattr_ = getattr__1;
            LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node__1 = (s1_.insert(BinaryOp1NodeGen.create()));
            Objects.requireNonNull(binaryOp1Node__1, "Specialization 'add(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'binaryOp1Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.binaryOp1Node_ = binaryOp1Node__1;
            LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode__1 = (s1_.insert(Slot1BINFULLNodeGen.create()));
            Objects.requireNonNull(slot1BINFULLNode__1, "Specialization 'add(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'slot1BINFULLNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.slot1BINFULLNode_ = slot1BINFULLNode__1;
            // The fence keeps the stores that fill in s1_ and its children ordered before
            // add_cache is published, so a thread reading add_cache in executeObject never sees an
            // entry whose getattr_, binaryOp1Node_ or slot1BINFULLNode_ is still unset.
            VarHandle.storeStoreFence();
            add_cache = s1_;
            // add accepts every class pair, so it replaces addC for good. The addC list is dropped
            // and bit 0 is cleared. Because of the check at the start of executeAndSpecialize,
            // addC is never re-entered once bit 1 is set.
            addC_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-inactive addC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
            state_0 = state_0 | 0b10 /* add-active add(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
            // The state is written last, after both caches are set, so a reader that sees bit 1
            // also sees add_cache.
            state_0_ = state_0;
            return add(frameValue, arg0Value, arg1Value, inliningTarget__1, INLINED_ADD_GET_CLASS_NODE_, getattr__1, INLINED_ADD_GET_METHODS_FLAGS_NODE_, INLINED_ADD_GETL_CLASS_NODE_, INLINED_ADD_GETR_CLASS_NODE_, INLINED_ADD_P1_, INLINED_ADD_P2_, INLINED_ADD_P3_, binaryOp1Node__1, slot1BINFULLNode__1);
        }
    }
}
