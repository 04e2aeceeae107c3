package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.builtins.objects.str.StringBuiltins;
import com.oracle.graal.python.builtins.objects.str.StringBuiltinsFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.truffle.PythonTypesGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

    /**
     * Node for PyUnicode_Replace with three specializations: all three text arguments are str (bit
     * 0b1 of state_0_), none is str but all are str subtypes (0b10), and none is str nor a str
     * subtype (0b100). Inputs that mix these cases match none of them and throw
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Replace.class)
    static final class PyUnicode_ReplaceNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Replace {

        private static final InlineSupport.StateField REPLACE1__PY_UNICODE__REPLACE_REPLACE1_STATE_0_UPDATER = InlineSupport.StateField.create(Replace1Data.lookup_(), "replace1_state_0_");
        private static final InlineSupport.StateField REPLACE2__PY_UNICODE__REPLACE_REPLACE2_STATE_0_UPDATER = InlineSupport.StateField.create(Replace2Data.lookup_(), "replace2_state_0_");
        static final InlineSupport.ReferenceField<Replace1Data> REPLACE1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "replace1_cache", Replace1Data.class);
        static final InlineSupport.ReferenceField<Replace2Data> REPLACE2_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "replace2_cache", Replace2Data.class);
        /**
         * The inlined GetClassNode keeps its state in bits 0..16 of each Replace1Data's
         * replace1_state_0_ plus one Node field, so those bits belong to it alone. The cache entry
         * itself is passed as the inlining target, which is how each entry addresses its own copy
         * of that state.
         */
        private static final GetClassNode INLINED_REPLACE1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        REPLACE1__PY_UNICODE__REPLACE_REPLACE1_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Replace1Data.lookup_(), "replace1_getClassNode__field1_", Node.class)));
        private static final GetClassNode INLINED_REPLACE2_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        REPLACE2__PY_UNICODE__REPLACE_REPLACE2_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Replace2Data.lookup_(), "replace2_getClassNode__field1_", Node.class)));

        /**
         * Bits 0..2 mark the active specializations. Bits 3..4 hold the implicit-long cast code
         * for arg3Value. For example, specialization 0 with cast code 2 gives 0b10000 | 0b1 = 17.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private StringBuiltins.ReplaceNode replace0_replaceNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Replace1Data replace1_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Replace2Data replace2_cache;

        private PyUnicode_ReplaceNodeGen() {
        }

        /**
         * Fast path. It runs only when some specialization is active and arg3Value still converts
         * to long under the cast code already recorded in bits 3..4. Anything else, including a
         * new kind of count argument, goes to executeAndSpecialize.
         */
        @Override
        @ExplodeLoop
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b111) != 0 /* is-active replace(Object, Object, Object, long, ReplaceNode) || replace(Object, Object, Object, long, Node, ReplaceNode, GetClassNode, IsSubtypeNode) || replace(Object, Object, Object, long, Node, GetClassNode, IsSubtypeNode)*/ && PythonTypesGen.isImplicitLong(((state_0 & 0b11000) >>> 3), arg3Value)) {
                long arg3Value_ = PythonTypesGen.asImplicitLong(((state_0 & 0b11000) >>> 3), arg3Value);
                if ((state_0 & 0b1) != 0 /* is-active replace(Object, Object, Object, long, ReplaceNode) */) {
                    StringBuiltins.ReplaceNode replaceNode__ = this.replace0_replaceNode_;
                    // A null child means the cache is not yet visible here, so the call falls
                    // through to the slow path instead of passing null on.
                    if (replaceNode__ != null) {
                        if (PGuards.isString(arg0Value) && PGuards.isString(arg1Value) && PGuards.isString(arg2Value)) {
                            return replace(arg0Value, arg1Value, arg2Value, arg3Value_, replaceNode__);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active replace(Object, Object, Object, long, Node, ReplaceNode, GetClassNode, IsSubtypeNode) */) {
                    if (!PGuards.isString(arg0Value) && !PGuards.isString(arg1Value) && !PGuards.isString(arg2Value)) {
                        for (Replace1Data s1_ = this.replace1_cache; s1_ != null; s1_ = s1_.next_) {
                            // Each cache entry is the inlining target for its own inlined
                            // GetClassNode state.
                            Node inliningTarget__ = (s1_);
                            if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg0Value, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg1Value, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg2Value, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                return replace(arg0Value, arg1Value, arg2Value, arg3Value_, inliningTarget__, s1_.replaceNode_, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active replace(Object, Object, Object, long, Node, GetClassNode, IsSubtypeNode) */) {
                    if (!PGuards.isString(arg0Value) && !PGuards.isString(arg1Value) && !PGuards.isString(arg2Value)) {
                        for (Replace2Data s2_ = this.replace2_cache; s2_ != null; s2_ = s2_.next_) {
                            Node inliningTarget__1 = (s2_);
                            if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg0Value, INLINED_REPLACE2_GET_CLASS_NODE_, s2_.isSubtypeNode_) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg1Value, INLINED_REPLACE2_GET_CLASS_NODE_, s2_.isSubtypeNode_) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg2Value, INLINED_REPLACE2_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                                return replace(arg0Value, arg1Value, arg2Value, arg3Value_, inliningTarget__1, INLINED_REPLACE2_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                            }
                        }
                    }
                }
            }
            // Leaving compiled code before changing state_0_ or the caches lets code compiled
            // against the old state be discarded rather than run on it.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
        }

        /**
         * Slow path. It tries the specializations in the same order as execute, records the cast
         * code and the active bit, and returns the first match. Both state and cache updates OR
         * bits in and never clear them.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            int state_0 = state_0_;
            int longCast3;
            // A zero result means arg3Value cannot be used as a long, so no specialization applies
            // and the method ends in the exception below.
            if ((longCast3 = PythonTypesGen.specializeImplicitLong(arg3Value)) != 0) {
                long arg3Value_ = PythonTypesGen.asImplicitLong(longCast3, arg3Value);
                if (PGuards.isString(arg0Value) && PGuards.isString(arg1Value) && PGuards.isString(arg2Value)) {
                    StringBuiltins.ReplaceNode replaceNode__ = (this.insert((StringBuiltinsFactory.ReplaceNodeFactory.create())));
                    Objects.requireNonNull(replaceNode__, "Specialization 'replace(Object, Object, Object, long, ReplaceNode)' cache 'replaceNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's construction before it is published, so a
                    // thread that reads the field does not see a partly built node.
                    VarHandle.storeStoreFence();
                    this.replace0_replaceNode_ = replaceNode__;
                    state_0 = state_0 | (longCast3 << 3) /* set-implicit-state 1:long */;
                    state_0 = state_0 | 0b1 /* add-active-state 0:replace(Object, Object, Object, long, ReplaceNode) */;
                    state_0_ = state_0;
                    return replace(arg0Value, arg1Value, arg2Value, arg3Value_, replaceNode__);
                }
                {
                    Node inliningTarget__ = null;
                    if (!PGuards.isString(arg0Value) && !PGuards.isString(arg1Value) && !PGuards.isString(arg2Value)) {
                        // The loop retries when another thread has replaced the list head between
                        // the volatile read and the compareAndSet.
                        while (true) {
                            int count1_ = 0;
                            Replace1Data s1_ = REPLACE1_CACHE_UPDATER.getVolatile(this);
                            Replace1Data s1_original = s1_;
                            while (s1_ != null) {
                                inliningTarget__ = (s1_);
                                if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg0Value, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg1Value, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg2Value, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                    break;
                                }
                                count1_++;
                                s1_ = s1_.next_;
                            }
                            // No existing entry matched. A new entry is prepended, taking the
                            // current head as its next, and the guard is checked with the new
                            // entry's IsSubtypeNode.
                            if (s1_ == null) {
                                s1_ = (this.insert(new Replace1Data(s1_original)));
                                inliningTarget__ = (s1_);
                                IsSubtypeNode isSubtypeNode__ = (s1_.insert((IsSubtypeNode.create())));
                                // count1_ < 3 caps the list at three entries. Past that limit, or
                                // if the guard fails, s1_ becomes null and this specialization is
                                // skipped.
                                if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg0Value, INLINED_REPLACE1_GET_CLASS_NODE_, isSubtypeNode__) && PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg1Value, INLINED_REPLACE1_GET_CLASS_NODE_, isSubtypeNode__) && PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg2Value, INLINED_REPLACE1_GET_CLASS_NODE_, isSubtypeNode__) &&
                                count1_ < (3)) {
                                    StringBuiltins.ReplaceNode replaceNode__1 = (s1_.insert((StringBuiltinsFactory.ReplaceNodeFactory.create())));
                                    Objects.requireNonNull(replaceNode__1, "Specialization 'replace(Object, Object, Object, long, Node, ReplaceNode, GetClassNode, IsSubtypeNode)' cache 'replaceNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.replaceNode_ = replaceNode__1;
                                    Objects.requireNonNull(s1_.insert(isSubtypeNode__), "Specialization 'replace(Object, Object, Object, long, Node, ReplaceNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.isSubtypeNode_ = isSubtypeNode__;
                                    // The list is published only if the head is still the one read
                                    // at the start. Otherwise the whole lookup runs again against
                                    // the new head.
                                    if (!REPLACE1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    state_0 = state_0 | (longCast3 << 3) /* set-implicit-state 1:long */;
                                    state_0 = state_0 | 0b10 /* add-active-state 1:replace(Object, Object, Object, long, Node, ReplaceNode, GetClassNode, IsSubtypeNode) */;
                                    state_0_ = state_0;
                                } else {
                                    s1_ = null;
                                }
                            } else {
                                // An existing entry matched. Only the state bits need to be set,
                                // and writing them again is harmless.
                                state_0 = state_0 | (longCast3 << 3) /* set-implicit-state 1:long */;
                                state_0 = state_0 | 0b10 /* add-active-state 1:replace(Object, Object, Object, long, Node, ReplaceNode, GetClassNode, IsSubtypeNode) */;
                                state_0_ = state_0;
                            }
                            if (s1_ != null) {
                                return replace(arg0Value, arg1Value, arg2Value, arg3Value_, inliningTarget__, s1_.replaceNode_, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                            }
                            break;
                        }
                    }
                }
                {
                    Node inliningTarget__1 = null;
                    if (!PGuards.isString(arg0Value) && !PGuards.isString(arg1Value) && !PGuards.isString(arg2Value)) {
                        while (true) {
                            int count2_ = 0;
                            Replace2Data s2_ = REPLACE2_CACHE_UPDATER.getVolatile(this);
                            Replace2Data s2_original = s2_;
                            while (s2_ != null) {
                                inliningTarget__1 = (s2_);
                                if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg0Value, INLINED_REPLACE2_GET_CLASS_NODE_, s2_.isSubtypeNode_) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg1Value, INLINED_REPLACE2_GET_CLASS_NODE_, s2_.isSubtypeNode_) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg2Value, INLINED_REPLACE2_GET_CLASS_NODE_,
                                                s2_.isSubtypeNode_)) {
                                    break;
                                }
                                count2_++;
                                s2_ = s2_.next_;
                            }
                            if (s2_ == null) {
                                s2_ = (this.insert(new Replace2Data(s2_original)));
                                inliningTarget__1 = (s2_);
                                IsSubtypeNode isSubtypeNode__1 = (s2_.insert((IsSubtypeNode.create())));
                                // Same rule as the str-subtype cache, with the guard inverted and
                                // a limit of three entries. This entry holds no ReplaceNode.
                                if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg0Value, INLINED_REPLACE2_GET_CLASS_NODE_, isSubtypeNode__1) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg1Value, INLINED_REPLACE2_GET_CLASS_NODE_, isSubtypeNode__1) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg2Value, INLINED_REPLACE2_GET_CLASS_NODE_, isSubtypeNode__1) && count2_ < (3)) {
                                    Objects.requireNonNull(s2_.insert(isSubtypeNode__1), "Specialization 'replace(Object, Object, Object, long, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s2_.isSubtypeNode_ = isSubtypeNode__1;
                                    // Publication uses compareAndSet with a retry, as in the
                                    // str-subtype cache above.
                                    if (!REPLACE2_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                        continue;
                                    }
                                    state_0 = state_0 | (longCast3 << 3) /* set-implicit-state 1:long */;
                                    state_0 = state_0 | 0b100 /* add-active-state 2:replace(Object, Object, Object, long, Node, GetClassNode, IsSubtypeNode) */;
                                    state_0_ = state_0;
                                } else {
                                    s2_ = null;
                                }
                            } else {
                                state_0 = state_0 | (longCast3 << 3) /* set-implicit-state 1:long */;
                                state_0 = state_0 | 0b100 /* add-active-state 2:replace(Object, Object, Object, long, Node, GetClassNode, IsSubtypeNode) */;
                                state_0_ = state_0;
                            }
                            if (s2_ != null) {
                                return replace(arg0Value, arg1Value, arg2Value, arg3Value_, inliningTarget__1, INLINED_REPLACE2_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                            }
                            break;
                        }
                    }
                }
            }
            // This is reached when the count is not an implicit long, or when the three text
            // arguments fit none of the guards, for example one str and two non-str values.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, new Object[]{arg0Value, arg1Value, arg2Value, arg3Value});
        }

        /**
         * The node is UNINITIALIZED with no active bits. It is MONOMORPHIC only when exactly one
         * of bits 0..2 is set and each cache list has at most one entry.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit. For example, 0b01001 & 0b01000 masked
                // with 0b111 is 0, so only one specialization is active.
                if ((state_0 & (state_0 - 1) & 0b111) == 0 /* is-single-active */) {
                    Replace1Data s1_ = this.replace1_cache;
                    Replace2Data s2_ = this.replace2_cache;
                    if ((s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Replace create() {
            return new PyUnicode_ReplaceNodeGen();
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Replace.class)
        @DenyReplace
        private static final class Replace1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Replace1Data next_;
            /**
             * Reached only through REPLACE1__PY_UNICODE__REPLACE_REPLACE1_STATE_0_UPDATER, which
             * hands bits 0..16 to the inlined GetClassNode.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int replace1_state_0_;
            @Node.Child StringBuiltins.ReplaceNode replaceNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node replace1_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            /**
             * The new entry takes the current head as its next, so an entry that loses a
             * compareAndSet race can be rebuilt against the newer head.
             */
            Replace1Data(Replace1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * One cache entry of the non-subtype specialization. It carries only the state the guard
         * needs, because the call uses no ReplaceNode.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Replace.class)
        @DenyReplace
        private static final class Replace2Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Replace2Data next_;
            /**
             * Reached only through REPLACE2__PY_UNICODE__REPLACE_REPLACE2_STATE_0_UPDATER, which
             * hands bits 0..16 to the inlined GetClassNode.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int replace2_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node replace2_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            Replace2Data(Replace2Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }
}
