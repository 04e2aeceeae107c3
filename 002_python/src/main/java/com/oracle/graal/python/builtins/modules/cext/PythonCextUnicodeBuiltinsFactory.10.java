package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.objects.str.StringBuiltins;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PySliceNew;
import com.oracle.graal.python.lib.PySliceNewNodeGen;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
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
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

    /**
     * Specializing node for PyUnicode_Compare. Arguments that are both strings use the cached
     * compare with eq/lt nodes, and anything else uses the fallback compare.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Compare.class)
    static final class PyUnicode_CompareNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Compare {

        /**
         * These updaters let a single static inlined node reach the state field inside whichever
         * entry is used as the inlining target.
         */
        private static final StateField COMPARE0__PY_UNICODE__COMPARE_COMPARE0_STATE_0_UPDATER = StateField.create(Compare0Data.lookup_(), "compare0_state_0_");
        private static final StateField COMPARE1__PY_UNICODE__COMPARE_COMPARE1_STATE_0_UPDATER = StateField.create(Compare1Data.lookup_(), "compare1_state_0_");
        static final ReferenceField<Compare0Data> COMPARE0_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "compare0_cache", Compare0Data.class);
        static final ReferenceField<Compare1Data> COMPARE1_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "compare1_cache", Compare1Data.class);

        /**
         * Bit 0x1 marks the string/string specialization active and bit 0x2 marks the fallback.
         * The field is compilation-final, so a change only takes effect in compiled code after
         * invalidation.
         */
        @CompilationFinal private int state_0_;
        /**
         * The cache heads are written through ReferenceField updaters with compare-and-set, not by
         * plain assignment.
         */
        @Child @UnsafeAccessedField private Compare0Data compare0_cache;
        @Child @UnsafeAccessedField private Compare1Data compare1_cache;

        private PyUnicode_CompareNodeGen() {
        }

        @ExplodeLoop
        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0x1) != 0) {
                    // The loop is unrolled for compilation. This is bounded because the list never
                    // holds more than 3 entries.
                    for (Compare0Data s0_ = compare0_cache; s0_ != null; s0_ = s0_.next_) {
                        // The cache entry is the inlining target, so the inlined GetClassNode
                        // reads and writes the state stored in this entry.
                        Node inliningTarget__ = s0_;
                        if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, arg0Value, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                            if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, arg1Value, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                                return PythonCextUnicodeBuiltins.PyUnicode_Compare.compare(arg0Value, arg1Value, inliningTarget__, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.eqNode_, s0_.ltNode_, s0_.eqProfile_);
                            }
                        }
                    }
                }
                if ((state_0 & 0x2) != 0) {
                    for (Compare1Data s1_ = compare1_cache; s1_ != null; s1_ = s1_.next_) {
                        Node inliningTarget__1 = s1_;
                        if (!(PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, arg0Value, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_))
                                        || !(PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, arg1Value, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_))) {
                            return compare(arg0Value, arg1Value, inliningTarget__1, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                        }
                    }
                }
            }
            // No active specialization accepted the arguments. Compiled code is invalidated and
            // specialization continues in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            Compare0Data s0_;
            while (true) {
                int count0_ = 0;
                // A volatile read is needed so that heads published by other threads through the
                // compare-and-set are seen.
                s0_ = COMPARE0_CACHE_UPDATER.getVolatile(this);
                Compare0Data s0_original_ = s0_;
                while (s0_ != null) {
                    inliningTarget__ = s0_;
                    if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, arg0Value, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)
                                    && PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, arg1Value, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                        break;
                    }
                    s0_ = s0_.next_;
                    count0_++;
                }
                if (s0_ != null) {
                    break;
                }
                // The new entry becomes the list head and points at the old head. It stays private
                // until the compare-and-set below, so readers never see a half-filled entry.
                s0_ = insert(new Compare0Data(s0_original_));
                inliningTarget__ = s0_;
                IsSubtypeNode isSubtypeNode__ = s0_.insert(IsSubtypeNode.create());
                // The guard is re-checked with the freshly created IsSubtypeNode before anything
                // is published. The entry is dropped when the guard fails or when count0_ reached
                // 3, so the cache never grows past 3 entries (3 non-matching entries scanned gives
                // count0_ = 3, which refuses a fourth).
                if (!((PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, arg0Value, INLINED_COMPARE0_GET_CLASS_NODE_, isSubtypeNode__))
                                && (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, arg1Value, INLINED_COMPARE0_GET_CLASS_NODE_, isSubtypeNode__))) || count0_ >= 3) {
                    s0_ = null;
                    break;
                }
                Objects.requireNonNull(s0_.insert(isSubtypeNode__),
                                "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, LtNode, ConditionProfile)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.isSubtypeNode_ = isSubtypeNode__;
                StringBuiltins.EqNode eqNode__ = s0_.insert(StringBuiltins.EqNode.create());
                Objects.requireNonNull(eqNode__,
                                "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, LtNode, ConditionProfile)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.eqNode_ = eqNode__;
                StringBuiltins.LtNode ltNode__ = s0_.insert(StringBuiltins.LtNode.create());
                Objects.requireNonNull(ltNode__,
                                "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, LtNode, ConditionProfile)' cache 'ltNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.ltNode_ = ltNode__;
                // The profile is not a node, so it is stored without insert.
                ConditionProfile eqProfile__ = ConditionProfile.create();
                Objects.requireNonNull(eqProfile__,
                                "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, LtNode, ConditionProfile)' cache 'eqProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.eqProfile_ = eqProfile__;
                // Publishing is a compare-and-set on the list head. If another thread replaced the
                // head meanwhile, the entry built here is discarded and the outer loop rescans
                // from the new head.
                if (COMPARE0_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                    // The state bit is set only after the entry is reachable from compare0_cache.
                    // execute tests the bit before walking the list, so the bit must never be set
                    // ahead of the list.
                    state_0 = state_0 | 0x1 /* is-active compare(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, LtNode, ConditionProfile) */;
                    state_0_ = state_0;
                    break;
                }
            }
            // inliningTarget__ is the entry that matched or was just published, so the inlined
            // nodes see that entry's state.
            if (s0_ != null) {
                return PythonCextUnicodeBuiltins.PyUnicode_Compare.compare(arg0Value, arg1Value, inliningTarget__, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.eqNode_, s0_.ltNode_, s0_.eqProfile_);
            }
            // This point is reached only when the string/string cache did not accept the
            // arguments.
            Node inliningTarget__1 = null;
            Compare1Data s1_;
            while (true) {
                int count1_ = 0;
                s1_ = COMPARE1_CACHE_UPDATER.getVolatile(this);
                Compare1Data s1_original_ = s1_;
                while (s1_ != null) {
                    inliningTarget__1 = s1_;
                    if (!(PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, arg0Value, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_))
                                    || !(PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, arg1Value, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_))) {
                        break;
                    }
                    s1_ = s1_.next_;
                    count1_++;
                }
                if (s1_ != null) {
                    break;
                }
                s1_ = insert(new Compare1Data(s1_original_));
                inliningTarget__1 = s1_;
                IsSubtypeNode isSubtypeNode__1 = s1_.insert(IsSubtypeNode.create());
                // Guard for the fallback is inverted: this entry is only kept when at least one
                // argument is not any string. If both are strings but the first cache already
                // holds 3 entries and none of them matched, neither cache accepts and execution
                // ends in the exception below.
                if ((PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, arg0Value, INLINED_COMPARE1_GET_CLASS_NODE_, isSubtypeNode__1))
                                && (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, arg1Value, INLINED_COMPARE1_GET_CLASS_NODE_, isSubtypeNode__1)) || count1_ >= 3) {
                    s1_ = null;
                    break;
                }
                Objects.requireNonNull(s1_.insert(isSubtypeNode__1),
                                "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.isSubtypeNode_ = isSubtypeNode__1;
                if (COMPARE1_CACHE_UPDATER.compareAndSet(this, s1_original_, s1_)) {
                    state_0 = state_0 | 0x2 /* is-active compare(Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                    state_0_ = state_0;
                    break;
                }
            }
            if (s1_ != null) {
                return compare(arg0Value, arg1Value, inliningTarget__1, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
            }
            // Reached when neither cache accepted or created an entry for these arguments.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // This test is true when exactly one specialization bit is set. For example, 0x1 & 0x0
            // = 0 is monomorphic, while 0x3 & 0x2 = 2 is polymorphic. Even with one bit set, more
            // than one cache entry still counts as polymorphic.
            if ((state & (state - 1)) == 0) {
                Compare0Data s0 = compare0_cache;
                Compare1Data s1 = compare1_cache;
                if ((s0 == null || s0.next_ == null) && (s1 == null || s1.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Each call returns a new node with empty state and caches.
         */
        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Compare create() {
            return new PyUnicode_CompareNodeGen();
        }

        /**
         * One static inlined GetClassNode serves every cache entry. Its state lives in bits 0..16
         * of the entry's compare0_state_0_, and its child node lives in
         * compare0_getClassNode__field1_. For this reason the entry itself must be passed as the
         * inlining target.
         */
        private static final GetClassNode INLINED_COMPARE0_GET_CLASS_NODE_ = GetClassNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(GetClassNode.class, PyUnicode_CompareNodeGen.COMPARE0__PY_UNICODE__COMPARE_COMPARE0_STATE_0_UPDATER.subUpdater(0, 17), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(PyUnicode_CompareNodeGen.Compare0Data.lookup_(), "compare0_getClassNode__field1_", com.oracle.truffle.api.nodes.Node.class)));
        private static final GetClassNode INLINED_COMPARE1_GET_CLASS_NODE_ = GetClassNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(GetClassNode.class, PyUnicode_CompareNodeGen.COMPARE1__PY_UNICODE__COMPARE_COMPARE1_STATE_0_UPDATER.subUpdater(0, 17), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(PyUnicode_CompareNodeGen.Compare1Data.lookup_(), "compare1_getClassNode__field1_", com.oracle.truffle.api.nodes.Node.class)));

        /**
         * One cache entry for the string/string specialization. Entries form a singly linked list
         * through next_, with the newest entry first.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Compare.class)
        @DenyReplace
        private static final class Compare0Data extends Node implements SpecializationDataNode {

            @Child Compare0Data next_;
            /**
             * Holds the bits of the inlined GetClassNode for this entry.
             */
            @CompilationFinal @UnsafeAccessedField private int compare0_state_0_;
            @UnsafeAccessedField @Child private Node compare0_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;
            @Child StringBuiltins.EqNode eqNode_;
            @Child StringBuiltins.LtNode ltNode_;
            @CompilationFinal ConditionProfile eqProfile_;

            Compare0Data(Compare0Data next_) {
                this.next_ = next_;
            }

            /**
             * Entries report NONE so that they do not affect the cost reported by the owning node.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * One cache entry for the fallback specialization. It only carries the subtype check and
         * the inlined GetClassNode state.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Compare.class)
        @DenyReplace
        private static final class Compare1Data extends Node implements SpecializationDataNode {

            @Child Compare1Data next_;
            @CompilationFinal @UnsafeAccessedField private int compare1_state_0_;
            @UnsafeAccessedField @Child private Node compare1_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            Compare1Data(Compare1Data next_) {
                this.next_ = next_;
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

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Tailmatch.class)
    static final class PyUnicode_TailmatchNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Tailmatch {

        /**
         * Cache entry holding an IsSubtypeNode and the state of an inlined GetClassNode, linked
         * through next_.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Tailmatch.class)
        @DenyReplace
        private static final class FindData extends Node implements SpecializationDataNode {

            @Child FindData next_;
            @CompilationFinal @UnsafeAccessedField private int find_state_0_;
            @UnsafeAccessedField @Child private Node find_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            FindData(FindData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        private static final StateField TAILMATCH0__PY_UNICODE__TAILMATCH_TAILMATCH0_STATE_0_UPDATER = StateField.create(Tailmatch0Data.lookup_(), "tailmatch0_state_0_");
        private static final StateField TAILMATCH1__PY_UNICODE__TAILMATCH_TAILMATCH1_STATE_0_UPDATER = StateField.create(Tailmatch1Data.lookup_(), "tailmatch1_state_0_");
        private static final StateField FIND__PY_UNICODE__TAILMATCH_FIND_STATE_0_UPDATER = StateField.create(FindData.lookup_(), "find_state_0_");
        static final ReferenceField<Tailmatch0Data> TAILMATCH0_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "tailmatch0_cache", Tailmatch0Data.class);
        static final ReferenceField<Tailmatch1Data> TAILMATCH1_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "tailmatch1_cache", Tailmatch1Data.class);
        static final ReferenceField<FindData> FIND_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "find_cache", FindData.class);

        /**
         * The inlined nodes of Tailmatch0Data share one int of state: lookupAttr uses bits 0..4,
         * the slice node bits 5..9 and getClass bits 10..26. That is 5 + 5 + 17 = 27 of 32 bits,
         * so the ranges must not overlap if one of them grows.
         */
        private static final PyObjectLookupAttr INLINED_TAILMATCH0_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, PyUnicode_TailmatchNodeGen.TAILMATCH0__PY_UNICODE__TAILMATCH_TAILMATCH0_STATE_0_UPDATER.subUpdater(0, 5), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field1_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field2_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field3_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field4_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field5_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field6_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field7_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field8_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field9_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field10_", com.oracle.truffle.api.nodes.Node.class)));
        private static final PySliceNew INLINED_TAILMATCH0_SLICE_NODE_ = PySliceNewNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PySliceNew.class, PyUnicode_TailmatchNodeGen.TAILMATCH0__PY_UNICODE__TAILMATCH_TAILMATCH0_STATE_0_UPDATER.subUpdater(5, 5), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_sliceNode__field1_", com.oracle.truffle.api.nodes.Node.class)));
        private static final GetClassNode INLINED_TAILMATCH0_GET_CLASS_NODE_ = GetClassNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(GetClassNode.class, PyUnicode_TailmatchNodeGen.TAILMATCH0__PY_UNICODE__TAILMATCH_TAILMATCH0_STATE_0_UPDATER.subUpdater(10, 17), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_getClassNode__field1_", com.oracle.truffle.api.nodes.Node.class)));
        private static final PyObjectLookupAttr INLINED_TAILMATCH1_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, PyUnicode_TailmatchNodeGen.TAILMATCH1__PY_UNICODE__TAILMATCH_TAILMATCH1_STATE_0_UPDATER.subUpdater(0, 5), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field1_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field2_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field3_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field4_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field5_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field6_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field7_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field8_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field9_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field10_", com.oracle.truffle.api.nodes.Node.class)));
    }
}
