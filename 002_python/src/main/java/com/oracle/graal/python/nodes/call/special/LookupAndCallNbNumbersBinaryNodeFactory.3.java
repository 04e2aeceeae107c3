package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.util.Supplier;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(LookupAndCallNbNumbersBinaryNode.class)
final class LookupAndCallNbNumbersBinaryNodeFactory {

    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.PyNumberMultiplyNode.class)
    protected static final class PyNumberMultiplyNodeGen extends LookupAndCallNbNumbersBinaryNode.PyNumberMultiplyNode {

        /**
         * Gives volatile reads and compare-and-set on mulC_cache, so threads that specialize at
         * the same time do not overwrite each other's new entries.
         */
        static final InlineSupport.ReferenceField<MulCData> MUL_C_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mulC_cache", MulCData.class);

        /**
         * Bit 0b1 means mulC is active and bit 0b10 means mul is active; zero means neither has
         * run yet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private MulCData mulC_cache;
        @Node.Child private MulData mul_cache;

        /**
         * Uses mulC, cached on the exact Java classes of both arguments, for up to five class
         * pairs; after that it switches to mul for good and drops the class-keyed entries.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            // Once mul is active, class-keyed entries are never looked up or added again, even for
            // a pair that was cached before.
            if ((state_0 & 0b10) == 0 /* is-not-active mul(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */) {
                // Retried when a concurrent update of the cache list wins the compare-and-set
                while (true) {
                    int count0_ = 0;
                    MulCData s0_ = (MulCData) MUL_C_CACHE_UPDATER.getVolatile(this);
                    MulCData s0_original = s0_;
                    for (; s0_ != null; s0_ = s0_.next_) {
                        // Matches on exact class identity, so a subclass of a cached class needs
                        // its own entry.
                        if ((arg0Value.getClass() == s0_.cachedLeftClass_)
                                        && (arg1Value.getClass() == s0_.cachedRightClass_)) {
                            // The matching entry also serves as the inlining target that mulC
                            // receives.
                            inliningTarget__ = s0_;
                            break;
                        }
                        count0_++;
                    }
                    if (s0_ == null) {
                        {
                            Class<?> cachedLeftClass__ = arg0Value.getClass();
                            if (arg0Value.getClass() == cachedLeftClass__) {
                                Class<?> cachedRightClass__ = arg1Value.getClass();
                                if (arg1Value.getClass() == cachedRightClass__) {
                                    // At most five entries exist; with five already present, the
                                    // call falls through to the generic mul path.
                                    if (count0_ < (5)) {
                                        // The new entry links to the head read above, so
                                        // publishing it as the new head keeps all older entries
                                        // reachable.
                                        s0_ = (MulCData) this.insert(new MulCData(s0_original));
                                        inliningTarget__ = s0_;
                                        s0_.cachedLeftClass_ = cachedLeftClass__;
                                        s0_.cachedRightClass_ = cachedRightClass__;
                                        {
                                            LookupSpecialMethodSlotNode getattr__ = (LookupSpecialMethodSlotNode) s0_.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Mul)));
                                            // Fails at once if the lookup node factory returns
                                            // null, instead of failing later inside mulC.
                                            Objects.requireNonNull(getattr__, "Specialization 'mulC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'getattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.getattr_ = getattr__;
                                        }
                                        {
                                            LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node__ = (LookupAndCallNbNumbersBinaryNode.BinaryOp1Node) s0_.insert((BinaryOp1NodeGen.create()));
                                            Objects.requireNonNull(binaryOp1Node__, "Specialization 'mulC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'binaryOp1Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.binaryOp1Node_ = binaryOp1Node__;
                                        }
                                        {
                                            LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode__ = (LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode) s0_.insert((Slot1BINFULLNodeGen.create()));
                                            Objects.requireNonNull(slot1BINFULLNode__, "Specialization 'mulC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'slot1BINFULLNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.slot1BINFULLNode_ = slot1BINFULLNode__;
                                        }
                                        // Publishes only if no other thread changed the head since
                                        // it was read. On failure, this entry is thrown away and
                                        // the loop starts over.
                                        if (!MUL_C_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                            continue;
                                        }
                                        // The mulC bit is set only after the entry is reachable
                                        // from mulC_cache.
                                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active mulC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
                                    }
                                }
                            }
                        }
                    }
                    // Null here means the search missed and the limit stopped a new entry; control
                    // then leaves the loop for the generic path.
                    if (s0_ != null) {
                        return mulC(frameValue, arg0Value, arg1Value, inliningTarget__, s0_.cachedLeftClass_, s0_.cachedRightClass_, INLINED_MUL_C_GET_CLASS_NODE_, s0_.getattr_, INLINED_MUL_C_GET_METHODS_FLAGS_NODE_, INLINED_MUL_C_GETL_CLASS_NODE_, INLINED_MUL_C_GETR_CLASS_NODE_, INLINED_MUL_C_P1_, INLINED_MUL_C_P2_, INLINED_MUL_C_P3_, s0_.binaryOp1Node_, s0_.slot1BINFULLNode_);
                    }
                    break;
                }
            }
            Node inliningTarget__1 = null;
            // The generic path keeps one entry with no class guard and shares it for all argument
            // classes.
            MulData s1_ = this.insert(new MulData());
            inliningTarget__1 = s1_;
            LookupSpecialMethodSlotNode getattr__1 = (LookupSpecialMethodSlotNode) s1_.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Mul)));
            Objects.requireNonNull(getattr__1, "Specialization 'mul(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'getattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.getattr_ = getattr__1;
            LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node__1 = (LookupAndCallNbNumbersBinaryNode.BinaryOp1Node) s1_.insert((BinaryOp1NodeGen.create()));
            Objects.requireNonNull(binaryOp1Node__1, "Specialization 'mul(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'binaryOp1Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.binaryOp1Node_ = binaryOp1Node__1;
            LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode__1 = (LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode) s1_.insert((Slot1BINFULLNodeGen.create()));
            Objects.requireNonNull(slot1BINFULLNode__1, "Specialization 'mul(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'slot1BINFULLNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.slot1BINFULLNode_ = slot1BINFULLNode__1;
            // Makes the stores into the new entry visible before the store to mul_cache. Without
            // it, another thread could read mul_cache and see children that are not set yet.
            VarHandle.storeStoreFence();
            this.mul_cache = s1_;
            // Class-keyed entries are dropped, and their state bit is cleared below, because mul
            // now covers every class pair.
            this.mulC_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-inactive mulC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
            this.state_0_ = state_0 = state_0 | 0b10 /* add-active mul(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
            return mul(frameValue, arg0Value, arg1Value, inliningTarget__1, INLINED_MUL_GET_CLASS_NODE_, getattr__1, INLINED_MUL_GET_METHODS_FLAGS_NODE_, INLINED_MUL_GETL_CLASS_NODE_, INLINED_MUL_GETR_CLASS_NODE_, INLINED_MUL_P1_, INLINED_MUL_P2_, INLINED_MUL_P3_, binaryOp1Node__1, slot1BINFULLNode__1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // True when exactly one bit is set. For example, 0b10 & 0b01 is 0, but 0b11 & 0b10
                // is 0b10.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    MulCData s0_ = this.mulC_cache;
                    // mulC_cache is null when only mul is active. It has no next_ when a single
                    // class pair is cached; either case counts as monomorphic.
                    if (s0_ == null || s0_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Never returns null, so callers may store the result as a cached value that must not be a
         * default.
         */
        @NeverDefault
        public static LookupAndCallNbNumbersBinaryNode.PyNumberMultiplyNode create(Supplier<LookupAndCallBinaryNode.NotImplementedHandler> handlerFactory) {
            return new PyNumberMultiplyNodeGen(handlerFactory);
        }

        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.PyNumberMultiplyNode.class)
        @DenyReplace
        private static final class MulCData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * The older entry. The list ends with null, and its length never goes past five.
             */
            @Node.Child MulCData next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int mulC_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int mulC_state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int mulC_state_2_;
            @CompilerDirectives.CompilationFinal Class<?> cachedLeftClass_;
            @CompilerDirectives.CompilationFinal Class<?> cachedRightClass_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mulC_getClassNode__field1_;
            @Node.Child LookupSpecialMethodSlotNode getattr_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object mulC_getMethodsFlagsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mulC_getMethodsFlagsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mulC_getlClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mulC_getrClassNode__field1_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode_;

            /**
             * Takes the current list head, so this entry becomes the new head once it is
             * published.
             */
            MulCData(MulCData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Returns a lookup with private access to this class's fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.PyNumberMultiplyNode.class)
        @DenyReplace
        private static final class MulData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int mul_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int mul_state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int mul_state_2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mul_getClassNode__field1_;
            @Node.Child LookupSpecialMethodSlotNode getattr_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object mul_getMethodsFlagsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mul_getMethodsFlagsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mul_getlClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mul_getrClassNode__field1_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode_;

            MulData() {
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
