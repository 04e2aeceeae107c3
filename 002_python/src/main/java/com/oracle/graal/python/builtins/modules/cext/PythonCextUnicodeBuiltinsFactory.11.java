package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.builtins.objects.str.StringBuiltins;
import com.oracle.graal.python.lib.PySliceNew;
import com.oracle.graal.python.lib.PySliceNewNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.truffle.PythonTypesGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Tailmatch.class)
    @SuppressWarnings("javadoc")
    static final class PyUnicode_TailmatchNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Tailmatch {

        @Child @InlineSupport.UnsafeAccessedField private Tailmatch0Data tailmatch0_cache;
        @Child @InlineSupport.UnsafeAccessedField private Tailmatch1Data tailmatch1_cache;
        @Child @InlineSupport.UnsafeAccessedField private FindData find_cache;

        private @CompilerDirectives.CompilationFinal int state_0_;

        private PyUnicode_TailmatchNodeGen() {
        }

        static final InlineSupport.ReferenceField<Tailmatch0Data> TAILMATCH0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tailmatch0_cache", Tailmatch0Data.class);
        /**
         * Bit-range updaters over the state int of each Tailmatch1Data entry. The inlined nodes
         * below each take a sub-range of it.
         */
        private static final InlineSupport.StateField TAILMATCH1__PY_UNICODE__TAILMATCH_TAILMATCH1_STATE_0_UPDATER = InlineSupport.StateField.create(Tailmatch1Data.lookup_(), "tailmatch1_state_0_");
        static final InlineSupport.ReferenceField<Tailmatch1Data> TAILMATCH1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tailmatch1_cache", Tailmatch1Data.class);
        private static final InlineSupport.StateField FIND__PY_UNICODE__TAILMATCH_FIND_STATE_0_UPDATER = InlineSupport.StateField.create(FindData.lookup_(), "find_state_0_");
        static final InlineSupport.ReferenceField<FindData> FIND_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find_cache", FindData.class);

        /**
         * The inlined PySliceNew uses 5 state bits starting at bit 5, that is bits 5 to 9.
         */
        private static final PySliceNew INLINED_TAILMATCH1_SLICE_NODE_ = PySliceNewNodeGen.inline(InlineSupport.InlineTarget.create(PySliceNew.class, TAILMATCH1__PY_UNICODE__TAILMATCH_TAILMATCH1_STATE_0_UPDATER.subUpdater(5, 5), InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_sliceNode__field1_", Node.class)));
        /**
         * The inlined GetClassNode uses 17 state bits starting at bit 10, that is bits 10 to 26,
         * so it does not overlap the slice node's range.
         */
        private static final GetClassNode INLINED_TAILMATCH1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, TAILMATCH1__PY_UNICODE__TAILMATCH_TAILMATCH1_STATE_0_UPDATER.subUpdater(10, 17), InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_getClassNode__field1_", Node.class)));
        /**
         * In FindData only the GetClassNode is inlined, so it takes bits 0 to 16 of find_state_0_.
         */
        private static final GetClassNode INLINED_FIND_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FIND__PY_UNICODE__TAILMATCH_FIND_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(FindData.lookup_(), "find_getClassNode__field1_", Node.class)));

        /**
         * Each cache list holds at most three entries, which keeps these loops bounded for
         * unrolling.
         */
        @ExplodeLoop
        @Override
        public Object execute(Object str, Object sub, Object start, Object end, Object direction) {
            int state_0 = state_0_;
            // Bits 0 to 2 mark the active specializations: bit 0 is the EndsWith tailmatch, bit 1
            // the StartsWith tailmatch, bit 2 find. When all three are clear, nothing has been
            // specialized yet.
            if ((state_0 & 0b111) != 0 /* is-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode) || tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode) || find(Object, Object, Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                // Bits 3-4, 5-6 and 7-8 hold the implicit-long cast codes recorded for start, end
                // and direction. Only the argument types already seen are accepted, and any other
                // type drops to specialization.
                if ((state_0 & 0b11) != 0 /* is-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode) || tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode) */ && PythonTypesGen.isImplicitLong((state_0 & 0b11000) >>> 3 /* extractRange(state_0, 3, 2) */, start)) {
                    long startImplicitLong = PythonTypesGen.asImplicitLong((state_0 & 0b11000) >>> 3 /* extractRange(state_0, 3, 2) */, start);
                    if (PythonTypesGen.isImplicitLong((state_0 & 0b1100000) >>> 5 /* extractRange(state_0, 5, 2) */, end)) {
                        long endImplicitLong = PythonTypesGen.asImplicitLong((state_0 & 0b1100000) >>> 5 /* extractRange(state_0, 5, 2) */, end);
                        if (PythonTypesGen.isImplicitLong((state_0 & 0b110000000) >>> 7 /* extractRange(state_0, 7, 2) */, direction)) {
                            long directionImplicitLong = PythonTypesGen.asImplicitLong((state_0 & 0b110000000) >>> 7 /* extractRange(state_0, 7, 2) */, direction);
                            if ((state_0 & 0b1) != 0 /* is-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode) */) {
                                for (Tailmatch0Data s0_ = tailmatch0_cache; s0_ != null; s0_ = s0_.next_) {
                                    // The entry itself is the inlining target. The inlined
                                    // GetClassNode and PySliceNew keep their state in this entry's
                                    // fields.
                                    Node inliningTarget = (Node) s0_;
                                    if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget, str, INLINED_TAILMATCH0_GET_CLASS_NODE_, s0_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget, sub, INLINED_TAILMATCH0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                                        // Positive directions use the EndsWith entries. Zero and
                                        // negative directions fall to the StartsWith entries
                                        // below.
                                        if (directionImplicitLong > 0L) {
                                            return tailmatch(str, sub, startImplicitLong, endImplicitLong, directionImplicitLong, inliningTarget, INLINED_TAILMATCH0_LOOKUP_ATTR_NODE_, INLINED_TAILMATCH0_SLICE_NODE_, s0_.callNode_, s0_.endsWith_, INLINED_TAILMATCH0_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode) */) {
                                for (Tailmatch1Data s1_ = tailmatch1_cache; s1_ != null; s1_ = s1_.next_) {
                                    Node inliningTarget1 = (Node) s1_;
                                    if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget1, str, INLINED_TAILMATCH1_GET_CLASS_NODE_, s1_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget1, sub, INLINED_TAILMATCH1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                        if (directionImplicitLong <= 0L) {
                                            return tailmatch(str, sub, startImplicitLong, endImplicitLong, directionImplicitLong, inliningTarget1, INLINED_TAILMATCH1_LOOKUP_ATTR_NODE_, INLINED_TAILMATCH1_SLICE_NODE_, s1_.callNode_, s1_.startsWith_, INLINED_TAILMATCH1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This check is also reached when the tailmatch guards fail, so a call with
                // non-string str or sub still finds its find entry.
                if ((state_0 & 0b100) != 0 /* is-active find(Object, Object, Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    for (FindData s2_ = find_cache; s2_ != null; s2_ = s2_.next_) {
                        Node inliningTarget2 = (Node) s2_;
                        if (!PythonCextUnicodeBuiltins.isAnyString(inliningTarget2, str, INLINED_FIND_GET_CLASS_NODE_, s2_.isSubtypeNode_) || !PythonCextUnicodeBuiltins.isAnyString(inliningTarget2, sub, INLINED_FIND_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                            return find(str, sub, start, end, direction, inliningTarget2, INLINED_FIND_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                        }
                    }
                }
            }
            // The state is about to change, so compiled code built on the old state is invalidated
            // before specializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(str, sub, start, end, direction);
        }

        private Object executeAndSpecialize(Object str, Object sub, Object start, Object end, Object direction) {
            // Read once and updated locally. The combined value is written back only after a cache
            // entry is found or published.
            int state_0 = state_0_;
            int startCast_;
            int endCast_;
            int directionCast_;
            // Tailmatch is tried only when all three numeric arguments have an implicit-long cast.
            // The cast codes, each below 4, are kept for the state bits.
            if ((startCast_ = PythonTypesGen.specializeImplicitLong(start)) != 0 && (endCast_ = PythonTypesGen.specializeImplicitLong(end)) != 0 && (directionCast_ = PythonTypesGen.specializeImplicitLong(direction)) != 0) {
                long startImplicitLong = PythonTypesGen.asImplicitLong(startCast_, start);
                long endImplicitLong = PythonTypesGen.asImplicitLong(endCast_, end);
                long directionImplicitLong = PythonTypesGen.asImplicitLong(directionCast_, direction);
                Node inliningTarget = null;
                Tailmatch0Data s0_;
                // retried whenever another thread replaced the cache head in between
                while (true) {
                    // Counts the entries scanned, so a list that already holds three entries gets
                    // no new one.
                    int count0_ = 0;
                    s0_ = TAILMATCH0_CACHE_UPDATER.getVolatile(this);
                    Tailmatch0Data s0_original = s0_;
                    while (s0_ != null) {
                        inliningTarget = (Node) s0_;
                        if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget, str, INLINED_TAILMATCH0_GET_CLASS_NODE_, s0_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget, sub, INLINED_TAILMATCH0_GET_CLASS_NODE_, s0_.isSubtypeNode_) && directionImplicitLong > 0L) {
                            break;
                        }
                        s0_ = s0_.next_;
                        count0_++;
                    }
                    if (s0_ != null) {
                        // An existing entry matched, but the active bit or these cast bits may not
                        // yet be set, for example after another thread published the entry first
                        // or when a new argument type is seen. OR-ing only ever adds bits, so cast
                        // types accepted earlier stay accepted.
                        state_0 = state_0 | ((startCast_ | (endCast_ << 2) | (directionCast_ << 4)) << 3) | 0b1 /* add-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode) */;
                        state_0_ = state_0;
                        break;
                    }
                    s0_ = insert(new Tailmatch0Data(s0_original));
                    inliningTarget = (Node) s0_;
                    IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) s0_.insert((IsSubtypeNode.create()));
                    // The new entry is attached to this node before its guards are checked. If a
                    // guard fails or three entries already exist, it is dropped without ever being
                    // published. A direction of exactly 0 fails here and goes to the StartsWith
                    // cache instead.
                    if (!PythonCextUnicodeBuiltins.isAnyString(inliningTarget, str, INLINED_TAILMATCH0_GET_CLASS_NODE_, isSubtypeNode__) || !PythonCextUnicodeBuiltins.isAnyString(inliningTarget, sub, INLINED_TAILMATCH0_GET_CLASS_NODE_, isSubtypeNode__) || directionImplicitLong <= 0L || count0_ >= 3) {
                        s0_ = null;
                        break;
                    }
                    CallNode callNode__ = s0_.insert(CallNode.create());
                    // Cache initializers must not yield null. A null here fails at once instead of
                    // being stored as a seemingly valid cache value.
                    callNode__ = (CallNode) Objects.requireNonNull((callNode__), "Specialization 'tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.callNode_ = (callNode__);
                    StringBuiltins.EndsWithNode endsWith__ = s0_.insert((StringBuiltins.EndsWithNode.create()));
                    endsWith__ = (StringBuiltins.EndsWithNode) Objects.requireNonNull((endsWith__), "Specialization 'tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode)' cache 'endsWith' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.endsWith_ = (endsWith__);
                    // The subtype node created before the guard check is kept only now that the
                    // entry is accepted.
                    s0_.isSubtypeNode_ = (Objects.requireNonNull((s0_.insert((isSubtypeNode__))), "Specialization 'tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    // Publishes the new entry as the list head only if no other thread changed the
                    // head since it was read. Otherwise the entry built here is discarded.
                    if (!TAILMATCH0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                        continue;
                    }
                    state_0 = state_0 | ((startCast_ | (endCast_ << 2) | (directionCast_ << 4)) << 3) | 0b1 /* add-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode) */;
                    state_0_ = state_0;
                    break;
                }
                if (s0_ != null) {
                    // Null means the guards failed or the cache was full. In that case the
                    // StartsWith cache is tried next, and then find.
                    return tailmatch(str, sub, startImplicitLong, endImplicitLong, directionImplicitLong, inliningTarget, INLINED_TAILMATCH0_LOOKUP_ATTR_NODE_, INLINED_TAILMATCH0_SLICE_NODE_, s0_.callNode_, s0_.endsWith_, INLINED_TAILMATCH0_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                }
                Node inliningTarget1 = null;
                Tailmatch1Data s1_;
                while (true) {
                    int count1_ = 0;
                    s1_ = TAILMATCH1_CACHE_UPDATER.getVolatile(this);
                    Tailmatch1Data s1_original = s1_;
                    while (s1_ != null) {
                        inliningTarget1 = (Node) s1_;
                        if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget1, str, INLINED_TAILMATCH1_GET_CLASS_NODE_, s1_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget1, sub, INLINED_TAILMATCH1_GET_CLASS_NODE_, s1_.isSubtypeNode_) && directionImplicitLong <= 0L) {
                            break;
                        }
                        s1_ = s1_.next_;
                        count1_++;
                    }
                    if (s1_ != null) {
                        // Same as the EndsWith case, but bit 1 records the StartsWith
                        // specialization.
                        state_0 = state_0 | ((startCast_ | (endCast_ << 2) | (directionCast_ << 4)) << 3) | 0b10 /* add-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode) */;
                        state_0_ = state_0;
                        break;
                    }
                    s1_ = insert(new Tailmatch1Data(s1_original));
                    inliningTarget1 = (Node) s1_;
                    IsSubtypeNode isSubtypeNode__1 = (IsSubtypeNode) s1_.insert((IsSubtypeNode.create()));
                    // The mirror image of the EndsWith guard: a direction of 0 or below is
                    // accepted, and a positive one is rejected. Every long direction is therefore
                    // handled by exactly one of the two tailmatch caches.
                    if (!PythonCextUnicodeBuiltins.isAnyString(inliningTarget1, str, INLINED_TAILMATCH1_GET_CLASS_NODE_, isSubtypeNode__1) || !PythonCextUnicodeBuiltins.isAnyString(inliningTarget1, sub, INLINED_TAILMATCH1_GET_CLASS_NODE_, isSubtypeNode__1) || directionImplicitLong > 0L || count1_ >= 3) {
                        s1_ = null;
                        break;
                    }
                    CallNode callNode__1 = s1_.insert(CallNode.create());
                    callNode__1 = (CallNode) Objects.requireNonNull((callNode__1), "Specialization 'tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.callNode_ = (callNode__1);
                    StringBuiltins.StartsWithNode startsWith__ = s1_.insert((StringBuiltins.StartsWithNode.create()));
                    startsWith__ = (StringBuiltins.StartsWithNode) Objects.requireNonNull((startsWith__), "Specialization 'tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode)' cache 'startsWith' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.startsWith_ = (startsWith__);
                    s1_.isSubtypeNode_ = (Objects.requireNonNull((s1_.insert((isSubtypeNode__1))), "Specialization 'tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    // A lost race on the list head restarts the scan, so an entry another thread
                    // just added can be reused.
                    if (!TAILMATCH1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                        continue;
                    }
                    state_0 = state_0 | ((startCast_ | (endCast_ << 2) | (directionCast_ << 4)) << 3) | 0b10 /* add-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode) */;
                    state_0_ = state_0;
                    break;
                }
                if (s1_ != null) {
                    return tailmatch(str, sub, startImplicitLong, endImplicitLong, directionImplicitLong, inliningTarget1, INLINED_TAILMATCH1_LOOKUP_ATTR_NODE_, INLINED_TAILMATCH1_SLICE_NODE_, s1_.callNode_, s1_.startsWith_, INLINED_TAILMATCH1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                }
            }
            Node inliningTarget2 = null;
            FindData s2_;
            while (true) {
                int count2_ = 0;
                s2_ = FIND_CACHE_UPDATER.getVolatile(this);
                FindData s2_original = s2_;
                while (s2_ != null) {
                    inliningTarget2 = (Node) s2_;
                    if (!PythonCextUnicodeBuiltins.isAnyString(inliningTarget2, str, INLINED_FIND_GET_CLASS_NODE_, s2_.isSubtypeNode_) || !PythonCextUnicodeBuiltins.isAnyString(inliningTarget2, sub, INLINED_FIND_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                        break;
                    }
                    s2_ = s2_.next_;
                    count2_++;
                }
                if (s2_ != null) {
                    break;
                }
                s2_ = insert(new FindData(s2_original));
                inliningTarget2 = (Node) s2_;
                IsSubtypeNode isSubtypeNode__2 = (IsSubtypeNode) s2_.insert((IsSubtypeNode.create()));
                // The guard is inverted compared with tailmatch. find takes only calls where str
                // or sub is not any kind of string, so an all-string call is rejected here.
                if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget2, str, INLINED_FIND_GET_CLASS_NODE_, isSubtypeNode__2) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget2, sub, INLINED_FIND_GET_CLASS_NODE_, isSubtypeNode__2) || count2_ >= 3) {
                    s2_ = null;
                    break;
                }
                s2_.isSubtypeNode_ = (Objects.requireNonNull((s2_.insert((isSubtypeNode__2))), "Specialization 'find(Object, Object, Object, Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                // A failed compare-and-set falls through to the next pass of the loop, which
                // rescans the list from the new head.
                if (FIND_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                    // Bit 2 marks find as active. find receives its arguments unconverted, so no
                    // cast bits are recorded for it.
                    state_0 = state_0 | (1 << 2) /* add-active find(Object, Object, Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                    state_0_ = state_0;
                    break;
                }
            }
            if (s2_ != null) {
                return find(str, sub, start, end, direction, inliningTarget2, INLINED_FIND_GET_CLASS_NODE_, s2_.isSubtypeNode_);
            }
            // Reached when str and sub are both strings but start, end or direction cannot be
            // taken as a long. It is also reached when every cache is full at three entries. There
            // is one null per argument.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, new Object[]{str, sub, start, end, direction});
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Tailmatch.class)
        @DenyReplace
        private static final class FindData extends Node implements DSLSupport.SpecializationDataNode {

            @Child FindData next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node find_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            FindData(FindData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                // The entry only holds cached state, so it adds no cost to the node tree.
                return NodeCost.NONE;
            }

            /**
             * Lets the field updaters reach the private state fields of this class.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }
}
