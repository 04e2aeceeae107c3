package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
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
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(LookupAndCallNbNumbersBinaryNode.class)
final class LookupAndCallNbNumbersBinaryNodeFactory {

    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOpNode.class)
    protected static final class BinaryOpNodeGen extends LookupAndCallNbNumbersBinaryNode.BinaryOpNode {

        /**
         * The updaters find the state fields of the data classes by name, so renaming any of those
         * fields breaks class initialization.
         */
        private static final InlineSupport.StateField BINARY_OP_C__BINARY_OP_NODE_BINARY_OP_C_STATE_0_UPDATER = InlineSupport.StateField.create(BinaryOpCData.lookup_(), "binaryOpC_state_0_");
        private static final InlineSupport.StateField BINARY_OP_C__BINARY_OP_NODE_BINARY_OP_C_STATE_1_UPDATER = InlineSupport.StateField.create(BinaryOpCData.lookup_(), "binaryOpC_state_1_");
        private static final InlineSupport.StateField BINARY_OP__BINARY_OP_NODE_BINARY_OP_STATE_0_UPDATER = InlineSupport.StateField.create(BinaryOpData.lookup_(), "binaryOp_state_0_");
        private static final InlineSupport.StateField BINARY_OP__BINARY_OP_NODE_BINARY_OP_STATE_1_UPDATER = InlineSupport.StateField.create(BinaryOpData.lookup_(), "binaryOp_state_1_");
        /**
         * Allows volatile reads and compare-and-set on binaryOpC_cache. The field name given here
         * must match the declared field exactly.
         */
        static final InlineSupport.ReferenceField<BinaryOpCData> BINARY_OP_C_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "binaryOpC_cache", BinaryOpCData.class);

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private BinaryOpCData binaryOpC_cache;
        @Node.Child private BinaryOpData binaryOp_cache;

        /**
         * The slot arguments are handed unchanged to the superclass, which performs the lookup and
         * the call.
         */
        private BinaryOpNodeGen(SpecialMethodSlot slot, SpecialMethodSlot rslot, Supplier<LookupAndCallBinaryNode.NotImplementedHandler> handlerFactory) {
            super(slot, rslot, handlerFactory);
        }

        @Override
        @ExplodeLoop
        public Object executeObject(VirtualFrame frameValue, Object leftValue, Object rightValue) {
            // Bit 0 marks binaryOpC (cached per class pair) and bit 1 marks binaryOp (generic). A
            // value of 0 means no call has specialized this node yet.
            int state = this.state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active binaryOpC(Object, Object, Node, Class<>, Class<>, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */) {
                    BinaryOpCData s1_ = binaryOpC_cache;
                    while (s1_ != null) {
                        // Matching uses exact Java classes, not subtypes. A subclass of a cached
                        // class needs its own entry and counts toward the limit of 5.
                        if (leftValue.getClass() == s1_.cachedLeftClass_ && rightValue.getClass() == s1_.cachedRightClass_) {
                            // The data node is the inlining target, so the inlined class, flags
                            // and profile nodes keep their state in this entry's fields.
                            Node inliningTargetC = s1_;
                            return binaryOpC(frameValue, leftValue, rightValue, inliningTargetC, s1_.cachedLeftClass_, s1_.cachedRightClass_, INLINED_BINARY_OP_C_GET_METHODS_FLAGS_NODE_, INLINED_BINARY_OP_C_GETL_CLASS_NODE_, INLINED_BINARY_OP_C_GETR_CLASS_NODE_, INLINED_BINARY_OP_C_P1_, INLINED_BINARY_OP_C_P2_, s1_.binaryOp1Node_, s1_.slot1BINFULLNode_);
                        }
                        s1_ = s1_.next_;
                    }
                }
                if ((state & 0b10) != 0 /* is-active binaryOp(Object, Object, Node, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */) {
                    BinaryOpData s6_ = binaryOp_cache;
                    if (s6_ != null) {
                        Node inliningTargetB = s6_;
                        return binaryOp(frameValue, leftValue, rightValue, inliningTargetB, INLINED_BINARY_OP_GET_METHODS_FLAGS_NODE_, INLINED_BINARY_OP_GETL_CLASS_NODE_, INLINED_BINARY_OP_GETR_CLASS_NODE_, INLINED_BINARY_OP_P1_, INLINED_BINARY_OP_P2_, s6_.binaryOp1Node_, s6_.slot1BINFULLNode_);
                    }
                }
            }
            // Specializing rewrites compilation-final state and child nodes, so compiled code that
            // assumed the old state must be discarded first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, leftValue, rightValue);
        }

        private Object executeAndSpecialize(VirtualFrame frameValue, Object leftValue, Object rightValue) {
            int state = this.state_0_;
            Node inliningTarget = null;
            // Once binaryOp is active, new class pairs must not be cached again, so the lookup
            // goes straight to the generic path.
            if ((state & 0b10) == 0 /* is-not binaryOp(Object, Object, Node, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */) {
                while (true) {
                    int count1_ = 0;
                    // A volatile read is needed because other threads may swap the head with
                    // compareAndSet concurrently.
                    BinaryOpCData s1_ = BINARY_OP_C_CACHE_UPDATER.getVolatile(this);
                    BinaryOpCData original = s1_;
                    while (s1_ != null) {
                        if (leftValue.getClass() == s1_.cachedLeftClass_ && rightValue.getClass() == s1_.cachedRightClass_) {
                            inliningTarget = s1_;
                            break;
                        }
                        s1_ = s1_.next_;
                        count1_++;
                    }
                    if (s1_ == null) {
                        Class<?> leftValueClass = leftValue.getClass();
                        if (leftValue.getClass() == leftValueClass) {
                            Class<?> rightValueClass = rightValue.getClass();
                            if (rightValue.getClass() == rightValueClass) {
                                // At most 5 class pairs are kept. The sixth distinct pair skips
                                // this block and reaches the generic binaryOp path below, which
                                // then replaces the whole chain.
                                if (count1_ < (5)) {
                                    // The new entry points at the head read before the scan. The
                                    // chain is therefore ordered newest first, and the
                                    // compare-and-set below fails if the head moved in between.
                                    s1_ = insert(new BinaryOpCData(original));
                                    inliningTarget = s1_;
                                    s1_.cachedLeftClass_ = leftValueClass;
                                    s1_.cachedRightClass_ = rightValueClass;
                                    LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node__ = (s1_.insert((BinaryOp1NodeGen.create())));
                                    // BinaryOp1NodeGen.create is not expected to return null. A
                                    // null here fails right away with this message instead of
                                    // failing later on the fast path.
                                    binaryOp1Node__ = Objects.requireNonNull(binaryOp1Node__, "Specialization 'binaryOpC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'binaryOp1Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.binaryOp1Node_ = binaryOp1Node__;
                                    LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode__ = (s1_.insert((Slot1BINFULLNodeGen.create())));
                                    slot1BINFULLNode__ = Objects.requireNonNull(slot1BINFULLNode__, "Specialization 'binaryOpC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'slot1BINFULLNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.slot1BINFULLNode_ = slot1BINFULLNode__;
                                    // the cache head changed concurrently; look it up again
                                    if (!BINARY_OP_C_CACHE_UPDATER.compareAndSet(this, original, s1_)) {
                                        // Restarting scans the new head from the start, so a class
                                        // pair that another thread just added is reused instead of
                                        // linked in twice.
                                        continue;
                                    }
                                    state = state | 0b1 /* add-active binaryOpC(Object, Object, Node, Class<>, Class<>, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
                                    // The active bit is set only after the compare-and-set
                                    // succeeds. That way the fast path never sees bit 0 while
                                    // binaryOpC_cache still lacks the entry it guards.
                                    this.state_0_ = state;
                                }
                            }
                        }
                    }
                    if (s1_ != null) {
                        return binaryOpC(frameValue, leftValue, rightValue, inliningTarget, s1_.cachedLeftClass_, s1_.cachedRightClass_, INLINED_BINARY_OP_C_GET_METHODS_FLAGS_NODE_, INLINED_BINARY_OP_C_GETL_CLASS_NODE_, INLINED_BINARY_OP_C_GETR_CLASS_NODE_, INLINED_BINARY_OP_C_P1_, INLINED_BINARY_OP_C_P2_, s1_.binaryOp1Node_, s1_.slot1BINFULLNode_);
                    }
                    // Reached when the limit of 5 pairs is full. Control falls through to install
                    // the generic specialization.
                    break;
                }
            }
            Node inliningTargetB = null;
            // insert adopts the data node as a child of this node, so the node parent chain stays
            // consistent for the inlined nodes that use it as target.
            BinaryOpData s6_ = insert(new BinaryOpData());
            inliningTargetB = s6_;
            LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node__ = (s6_.insert((BinaryOp1NodeGen.create())));
            binaryOp1Node__ = Objects.requireNonNull(binaryOp1Node__, "Specialization 'binaryOp(VirtualFrame, Object, Object, Node, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'binaryOp1Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s6_.binaryOp1Node_ = binaryOp1Node__;
            LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode__ = (s6_.insert((Slot1BINFULLNodeGen.create())));
            slot1BINFULLNode__ = Objects.requireNonNull(slot1BINFULLNode__, "Specialization 'binaryOp(VirtualFrame, Object, Object, Node, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'slot1BINFULLNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s6_.slot1BINFULLNode_ = slot1BINFULLNode__;
            // The fence makes sure every child field of the new data node is written before the
            // node becomes visible through binaryOp_cache. Without it, the unlocked fast path
            // could read a published node whose children are still null.
            VarHandle.storeStoreFence();
            this.binaryOp_cache = s6_;
            // The generic specialization takes over. The chain is dropped and bit 0 is cleared, so
            // executeObject stops scanning it and the check at the top of executeAndSpecialize
            // never rebuilds it.
            this.binaryOpC_cache = null;
            state = state & 0xfffffffe /* remove-active binaryOpC(Object, Object, Node, Class<>, Class<>, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
            state = state | 0b10 /* add-active binaryOp(Object, Object, Node, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
            this.state_0_ = state;
            return binaryOp(frameValue, leftValue, rightValue, inliningTargetB, INLINED_BINARY_OP_GET_METHODS_FLAGS_NODE_, INLINED_BINARY_OP_GETL_CLASS_NODE_, INLINED_BINARY_OP_GETR_CLASS_NODE_, INLINED_BINARY_OP_P1_, INLINED_BINARY_OP_P2_, binaryOp1Node__, slot1BINFULLNode__);
        }

        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // This tests for exactly one set bit. For example, 0b10 & 0b01 == 0 means only
                // binaryOp is active, while 0b11 & 0b10 != 0 means both are active.
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    BinaryOpCData s1_ = this.binaryOpC_cache;
                    // With only binaryOp active, binaryOpC_cache is null. With only binaryOpC
                    // active, the node counts as monomorphic only while the chain holds a single
                    // pair.
                    if (s1_ == null || s1_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static LookupAndCallNbNumbersBinaryNode.BinaryOpNode create(SpecialMethodSlot slot, SpecialMethodSlot rslot, Supplier<LookupAndCallBinaryNode.NotImplementedHandler> handlerFactory) {
            return new BinaryOpNodeGen(slot, rslot, handlerFactory);
        }

        /**
         * DSL-generated data node to hold state for one cached class pair of the binaryOpC
         * specialization. Chained through {@code next_} starting at {@link #binaryOpC_cache}.
         */
        @DenyReplace
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOpNode.class)
        private static final class BinaryOpCData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Link to the next older class-pair entry, or null at the end of the chain.
             */
            @Node.Child BinaryOpCData next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOpC_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOpC_state_1_;
            /**
             * Written once, before the entry is published by compareAndSet, and never changed
             * after that.
             */
            @CompilerDirectives.CompilationFinal Class<?> cachedLeftClass_;
            @CompilerDirectives.CompilationFinal Class<?> cachedRightClass_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object binaryOpC_getMethodsFlagsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOpC_getMethodsFlagsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOpC_getlClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOpC_getrClassNode__field1_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode_;

            BinaryOpCData(BinaryOpCData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the updaters access to this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * DSL-generated data node to hold state for the binaryOp specialization. Contained in
         * {@link #binaryOp_cache}.
         */
        @DenyReplace
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOpNode.class)
        private static final class BinaryOpData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp_state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object binaryOp_getMethodsFlagsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp_getMethodsFlagsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp_getlClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp_getrClassNode__field1_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode_;

            BinaryOpData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Layout of binaryOpC_state_0_ and binaryOp_state_0_: bits 0-4 hold the flags node, bits
         * 5-21 the left class node, 22-23 the first profile and 24-25 the second. That is 5 + 17 +
         * 2 + 2 = 26 of 32 bits. The right class node needs another 17 bits, which no longer fit,
         * so it uses bits 0-16 of the *_state_1_ field.
         */
        private static final InlinedConditionProfile INLINED_BINARY_OP_C_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BINARY_OP_C__BINARY_OP_NODE_BINARY_OP_C_STATE_0_UPDATER.subUpdater(22, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BINARY_OP__BINARY_OP_NODE_BINARY_OP_STATE_0_UPDATER.subUpdater(22, 2)));
        private static final GetClassNode INLINED_BINARY_OP_C_GETL_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, BINARY_OP_C__BINARY_OP_NODE_BINARY_OP_C_STATE_0_UPDATER.subUpdater(5, 17), InlineSupport.ReferenceField.create(BinaryOpCData.lookup_(), "binaryOpC_getlClassNode__field1_", Node.class)));
        private static final InlinedConditionProfile INLINED_BINARY_OP_C_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BINARY_OP_C__BINARY_OP_NODE_BINARY_OP_C_STATE_0_UPDATER.subUpdater(24, 2)));
        private static final GetClassNode INLINED_BINARY_OP_GETL_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, BINARY_OP__BINARY_OP_NODE_BINARY_OP_STATE_0_UPDATER.subUpdater(5, 17), InlineSupport.ReferenceField.create(BinaryOpData.lookup_(), "binaryOp_getlClassNode__field1_", Node.class)));
        private static final InlinedConditionProfile INLINED_BINARY_OP_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BINARY_OP__BINARY_OP_NODE_BINARY_OP_STATE_0_UPDATER.subUpdater(24, 2)));
        private static final GetMethodsFlagsNode INLINED_BINARY_OP_C_GET_METHODS_FLAGS_NODE_ = GetMethodsFlagsNodeGen.inline(InlineSupport.InlineTarget.create(GetMethodsFlagsNode.class, BINARY_OP_C__BINARY_OP_NODE_BINARY_OP_C_STATE_0_UPDATER.subUpdater(0, 5),
                        InlineSupport.ReferenceField.create(BinaryOpCData.lookup_(), "binaryOpC_getMethodsFlagsNode__field1_", Object.class),
                        InlineSupport.ReferenceField.create(BinaryOpCData.lookup_(), "binaryOpC_getMethodsFlagsNode__field2_", Node.class)));
        private static final GetClassNode INLINED_BINARY_OP_GETR_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, BINARY_OP__BINARY_OP_NODE_BINARY_OP_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(BinaryOpData.lookup_(), "binaryOp_getrClassNode__field1_", Node.class)));
        private static final GetMethodsFlagsNode INLINED_BINARY_OP_GET_METHODS_FLAGS_NODE_ = GetMethodsFlagsNodeGen.inline(InlineSupport.InlineTarget.create(GetMethodsFlagsNode.class, BINARY_OP__BINARY_OP_NODE_BINARY_OP_STATE_0_UPDATER.subUpdater(0, 5),
                        InlineSupport.ReferenceField.create(BinaryOpData.lookup_(), "binaryOp_getMethodsFlagsNode__field1_", Object.class),
                        InlineSupport.ReferenceField.create(BinaryOpData.lookup_(), "binaryOp_getMethodsFlagsNode__field2_", Node.class)));
        private static final GetClassNode INLINED_BINARY_OP_C_GETR_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, BINARY_OP_C__BINARY_OP_NODE_BINARY_OP_C_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(BinaryOpCData.lookup_(), "binaryOpC_getrClassNode__field1_", Node.class)));
    }

}
