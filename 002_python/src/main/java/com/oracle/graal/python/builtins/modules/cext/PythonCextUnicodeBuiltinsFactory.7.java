package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PySliceNew;
import com.oracle.graal.python.lib.PySliceNewNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.truffle.PythonTypesGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.util.Objects;

/**
 * Holds the specializing node for PyUnicode_Substring, which picks doString or doError at run time
 * and caches what each needs.
 */
@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

    /**
     * Node with two specializations. doString takes start and end as long. doError takes any text
     * that passes isStringSubtype but is not a TruffleString, whatever start and end are.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Substring.class)
    static final class PyUnicode_SubstringNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Substring {

        /**
         * Each per-entry state word is split between inlined helper nodes by bit range, so the
         * ranges must not overlap. In StringData: bits 0-1 for the profile, 2-6 for attribute
         * lookup, 7-11 for slicing and 12-28 for the class lookup.
         */
        private static final StateField STRING__PY_UNICODE__SUBSTRING_STRING_STATE_0_UPDATER = StateField.create(StringData.lookup_(), "string_state_0_");
        private static final StateField ERROR__PY_UNICODE__SUBSTRING_ERROR_STATE_0_UPDATER = StateField.create(ErrorData.lookup_(), "error_state_0_");
        /**
         * Cache heads are read with getVolatile and replaced with compareAndSet, so concurrent
         * specialization never loses a published entry.
         */
        static final ReferenceField<StringData> STRING_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "string_cache", StringData.class);
        static final ReferenceField<ErrorData> ERROR_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "error_cache", ErrorData.class);

        /**
         * Bit 0 means doString is active and bit 1 means doError is active. Bits 2-3 and 4-5 hold
         * the implicit-cast state for start and end. For example, start cast 2, end cast 1 and
         * doString active gives 8 | 16 | 1 = 25.
         */
        @CompilationFinal private int state_0_;
        @Child @UnsafeAccessedField private StringData string_cache;
        @Child @UnsafeAccessedField private ErrorData error_cache;

        /**
         * The inlined nodes are shared statics that hold no data. Their state lives in the fields
         * of whichever cache entry is passed as inliningTarget, so each entry profiles on its own.
         */
        private static final InlinedConditionProfile INLINED_STRING_PROFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, //
                        STRING__PY_UNICODE__SUBSTRING_STRING_STATE_0_UPDATER.subUpdater(0, 2)));

        /**
         * Takes five state bits starting at bit 2 and ten reference fields. The field names must
         * match StringData exactly or the lookup fails when the class loads.
         */
        private static final PyObjectLookupAttr INLINED_STRING_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, //
                        STRING__PY_UNICODE__SUBSTRING_STRING_STATE_0_UPDATER.subUpdater(2, 5), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field1_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field2_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field3_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field4_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field5_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field6_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field7_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field8_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field9_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field10_", Node.class)));

        private static final PySliceNew INLINED_STRING_SLICE_NODE_ = PySliceNewNodeGen.inline(InlineTarget.create(PySliceNew.class, //
                        STRING__PY_UNICODE__SUBSTRING_STRING_STATE_0_UPDATER.subUpdater(7, 5), //
                        ReferenceField.create(StringData.lookup_(), "string_sliceNode__field1_", Node.class)));

        /**
         * Takes seventeen bits starting at bit 12, reaching bit 28. Any new inlined node must
         * start at bit 29 or later.
         */
        private static final GetClassNode INLINED_STRING_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, //
                        STRING__PY_UNICODE__SUBSTRING_STRING_STATE_0_UPDATER.subUpdater(12, 17), //
                        ReferenceField.create(StringData.lookup_(), "string_getClassNode__field1_", Node.class)));

        /**
         * ErrorData has only this inlined node, so it owns bits 0-16 of error_state_0_.
         */
        private static final GetClassNode INLINED_ERROR_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, //
                        ERROR__PY_UNICODE__SUBSTRING_ERROR_STATE_0_UPDATER.subUpdater(0, 17), //
                        ReferenceField.create(ErrorData.lookup_(), "error_getClassNode__field1_", Node.class)));

        private PyUnicode_SubstringNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object text, Object start, Object end) {
            // Reads the field once so every check in this call sees one consistent snapshot.
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0) /* is-active doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) || doError(Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */ {
                if ((state_0 & 0b1) != 0 /* is-active doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */) {
                    // Only cast representations recorded while specializing are accepted here. Any
                    // other representation falls through to executeAndSpecialize, which widens the
                    // recorded set.
                    if (PythonTypesGen.isImplicitLong((state_0 & 0b1100) >>> 2 /* extract-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */, start)) {
                        long startLong = PythonTypesGen.asImplicitLong((state_0 & 0b1100) >>> 2 /* extract-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */, start);
                        if (PythonTypesGen.isImplicitLong((state_0 & 0b110000) >>> 4 /* extract-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */, end)) {
                            long endLong = PythonTypesGen.asImplicitLong((state_0 & 0b110000) >>> 4 /* extract-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */, end);
                            // This walk is unrolled when compiled. That stays bounded because
                            // specializing never adds an entry once three entries fail to match.
                            for (StringData s0_ = string_cache; s0_ != null; s0_ = s0_.next_) {
                                Node inliningTarget__ = (s0_);
                                // Uses the same guard as in specializing. An entry matches if text
                                // passes isString, or if isStringSubtype holds with that entry's
                                // nodes.
                                if (PGuards.isString(text) || PythonCextUnicodeBuiltins.PyUnicode_Substring.isStringSubtype(text, inliningTarget__, INLINED_STRING_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                                    return doString(text, startLong, endLong, inliningTarget__, INLINED_STRING_PROFILE_, INLINED_STRING_LOOKUP_ATTR_NODE_, INLINED_STRING_SLICE_NODE_, s0_.callNode_, INLINED_STRING_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                                }
                            }
                        }
                    }
                }
                // Reached when doString is inactive, when start or end is not a recorded long
                // form, or when no doString entry matches.
                if ((state_0 & 0b10) != 0 /* is-active doError(Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    if (!PGuards.isTruffleString(text)) {
                        for (ErrorData s1_ = error_cache; s1_ != null; s1_ = s1_.next_) {
                            Node inliningTarget__1 = (s1_);
                            if (PythonCextUnicodeBuiltins.PyUnicode_Substring.isStringSubtype(text, inliningTarget__1, INLINED_ERROR_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                return doError(text, start, end, inliningTarget__1, INLINED_ERROR_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                            }
                        }
                    }
                }
            }
            // state_0_ and the caches are compilation-final, so compiled code must be thrown away
            // before they change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(text, start, end);
        }

        /**
         * Slow path. It finds or adds a cache entry, records the state bits and runs the chosen
         * specialization. doString is always tried before doError.
         */
        private Object executeAndSpecialize(Object text, Object start, Object end) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            int longCast_1;
            // A zero result means start cannot be taken as a long, so only doError can still
            // apply.
            if ((longCast_1 = PythonTypesGen.specializeImplicitLong(start)) != 0/* is-supported doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */) {
                long startLong = PythonTypesGen.asImplicitLong(longCast_1, start);
                int longCast_2;
                if ((longCast_2 = PythonTypesGen.specializeImplicitLong(end)) != 0/* is-supported doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */) {
                    long endLong = PythonTypesGen.asImplicitLong(longCast_2, end);
                    // Restarts whenever another thread swaps the cache head between the read and
                    // the compareAndSet.
                    while (true) {
                        int count0_ = 0;
                        StringData s0_ = STRING_CACHE_UPDATER.getVolatile(this);
                        StringData s0_original = s0_;
                        for (; s0_ != null; s0_ = s0_.next_) {
                            inliningTarget__ = (s0_);
                            if (PGuards.isString(text) || PythonCextUnicodeBuiltins.PyUnicode_Substring.isStringSubtype(text, inliningTarget__, INLINED_STRING_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                                break;
                            }
                            count0_++;
                        }
                        if (s0_ == null) {
                            // The new entry is linked in front of the old head. The head is
                            // published only after the guard and the entry limit both pass.
                            s0_ = (this.insert((new StringData(s0_original))));
                            IsSubtypeNode isSubtypeNode__ = (s0_.insert(IsSubtypeNode.create()));
                            inliningTarget__ = (s0_);
                            // count0_ counts existing entries that did not match. At three or more
                            // no entry is added, so each list holds at most three.
                            if ((!(PGuards.isString(text)) && !(PythonCextUnicodeBuiltins.PyUnicode_Substring.isStringSubtype(text, inliningTarget__, INLINED_STRING_GET_CLASS_NODE_, isSubtypeNode__))) || count0_ >= (3)) {
                                s0_ = null;
                            } else {
                                CallNode callNode__ = (s0_.insert(CallNode.create()));
                                Objects.requireNonNull(callNode__, "Specialization 'doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.callNode_ = callNode__;
                                s0_.isSubtypeNode_ = Objects.requireNonNull((s0_.insert(isSubtypeNode__)), "Specialization 'doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // The entry must become visible before the state bits announce it.
                                // Otherwise the fast path could see doString active with no
                                // matching entry.
                                if (!STRING_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 = state_0 | (longCast_1) << 2 /* set-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */;
                                state_0 = state_0 | (longCast_2) << 4 /* set-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */;
                                state_0 = state_0 | 0b1 /* add-active-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */;
                                state_0_ = state_0;
                            }
                        } else {
                            // Even when an entry already matches, the cast bits are ORed in, so a
                            // new representation of start or end joins the earlier ones.
                            state_0 = state_0 | (longCast_1) << 2 /* set-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */;
                            state_0 = state_0 | (longCast_2) << 4 /* set-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */;
                            state_0 = state_0 | 0b1 /* add-active-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */;
                            state_0_ = state_0;
                        }
                        if (s0_ != null) {
                            return doString(text, startLong, endLong, inliningTarget__, INLINED_STRING_PROFILE_, INLINED_STRING_LOOKUP_ATTR_NODE_, INLINED_STRING_SLICE_NODE_, s0_.callNode_, INLINED_STRING_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                        }
                        break;
                    }
                }
            }
            // Reached when doString cannot apply or its cache is full. A TruffleString text is
            // never routed to doError.
            Node inliningTarget__1 = null;
            if (!PGuards.isTruffleString(text)) {
                while (true) {
                    int count1_ = 0;
                    ErrorData s1_ = ERROR_CACHE_UPDATER.getVolatile(this);
                    ErrorData s1_original = s1_;
                    for (; s1_ != null; s1_ = s1_.next_) {
                        inliningTarget__1 = (s1_);
                        if (PythonCextUnicodeBuiltins.PyUnicode_Substring.isStringSubtype(text, inliningTarget__1, INLINED_ERROR_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                            break;
                        }
                        count1_++;
                    }
                    if (s1_ == null) {
                        s1_ = (this.insert((new ErrorData(s1_original))));
                        IsSubtypeNode isSubtypeNode__1 = (s1_.insert(IsSubtypeNode.create()));
                        inliningTarget__1 = (s1_);
                        // Has the same limit of three entries as doString, checked after the guard
                        // holds for this text.
                        if ((PythonCextUnicodeBuiltins.PyUnicode_Substring.isStringSubtype(text, inliningTarget__1, INLINED_ERROR_GET_CLASS_NODE_, isSubtypeNode__1)) && count1_ < (3)) {
                            s1_.isSubtypeNode_ = Objects.requireNonNull((s1_.insert(isSubtypeNode__1)), "Specialization 'doError(Object, Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            if (!ERROR_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            state_0 = state_0 | 0b10 /* add-active-state doError(Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                            state_0_ = state_0;
                        } else {
                            s1_ = null;
                        }
                    }
                    if (s1_ != null) {
                        return doError(text, start, end, inliningTarget__1, INLINED_ERROR_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                    }
                    break;
                }
            }
            // Thrown when no guard matches or both caches are full without a match. The array has
            // no child nodes for the three arguments.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, text, start, end);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // x & (x - 1) is zero when at most one bit is set. For example, 0b10 & 0b01 = 0, but
            // 0b11 & 0b10 = 0b10.
            if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0/* is-single-state */) {
                StringData s0_ = string_cache;
                ErrorData s1_ = error_cache;
                // The node counts as monomorphic only if each list has at most one entry. An
                // inactive list is null and passes.
                if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Substring create() {
            return new PyUnicode_SubstringNodeGen();
        }

        /**
         * Cache entry for doString. It is the inlining target for the shared inlined nodes, so
         * every field named in the static accessors must stay here.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Substring.class)
        @DenyReplace
        private static final class StringData extends Node implements SpecializationDataNode {

            @Child StringData next_;
            @CompilationFinal @UnsafeAccessedField private int string_state_0_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field1_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field2_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field3_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field4_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field5_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field6_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field7_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field8_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field9_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field10_;
            @Child @UnsafeAccessedField private Node string_sliceNode__field1_;
            @Child CallNode callNode_;
            @Child @UnsafeAccessedField private Node string_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            /**
             * Entries form a singly linked list, newest first. next_ is set once here and never
             * reassigned.
             */
            StringData(StringData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Cache entry for doError. It holds its own class-lookup state and IsSubtypeNode in the
         * same way as StringData.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Substring.class)
        @DenyReplace
        private static final class ErrorData extends Node implements SpecializationDataNode {

            @Child ErrorData next_;
            @CompilationFinal @UnsafeAccessedField private int error_state_0_;
            @Child @UnsafeAccessedField private Node error_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            ErrorData(ErrorData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }
}
