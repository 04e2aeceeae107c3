package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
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
import java.util.Objects;

@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FindChar.class)
    static final class PyUnicode_FindCharNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_FindChar {

        private static final InlineSupport.StateField FIND0__PY_UNICODE__FIND_CHAR_FIND0_STATE_0_UPDATER = InlineSupport.StateField.create(Find0Data.lookup_(), "find0_state_0_");
        private static final InlineSupport.StateField FIND1__PY_UNICODE__FIND_CHAR_FIND1_STATE_0_UPDATER = InlineSupport.StateField.create(Find1Data.lookup_(), "find1_state_0_");
        private static final InlineSupport.StateField FIND2__PY_UNICODE__FIND_CHAR_FIND2_STATE_0_UPDATER = InlineSupport.StateField.create(Find2Data.lookup_(), "find2_state_0_");

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Find0Data find0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Find1Data find1_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Find2Data find2_cache;

        /**
         * These updaters give volatile reads and compareAndSet on the cache list heads, so
         * concurrent specialization never loses a published entry.
         */
        static final InlineSupport.ReferenceField<PyUnicode_FindCharNodeGen.Find0Data> FIND0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find0_cache", PyUnicode_FindCharNodeGen.Find0Data.class);
        static final InlineSupport.ReferenceField<PyUnicode_FindCharNodeGen.Find1Data> FIND1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find1_cache", PyUnicode_FindCharNodeGen.Find1Data.class);
        static final InlineSupport.ReferenceField<PyUnicode_FindCharNodeGen.Find2Data> FIND2_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find2_cache", PyUnicode_FindCharNodeGen.Find2Data.class);

        /**
         * Each inlined GetClassNode keeps its state in bits 0-16 of the owning cache entry's own
         * state field and its node in that entry's reference field. Other data must not be packed
         * into those 17 bits.
         */
        private static final GetClassNode INLINED_FIND0_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FIND0__PY_UNICODE__FIND_CHAR_FIND0_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Find0Data.lookup_(), "find0_getClassNode__field1_", Node.class)));
        private static final GetClassNode INLINED_FIND1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FIND1__PY_UNICODE__FIND_CHAR_FIND1_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Find1Data.lookup_(), "find1_getClassNode__field1_", Node.class)));
        private static final GetClassNode INLINED_FIND2_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FIND2__PY_UNICODE__FIND_CHAR_FIND2_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Find2Data.lookup_(), "find2_getClassNode__field1_", Node.class)));

        private PyUnicode_FindCharNodeGen() {
            super();
        }

        @Override
        @ExplodeLoop
        public Object execute(Object str, Object ch, Object start, Object end, Object direction) {
            int state_0 = state_0_;
            // The low three bits of state_0_ mark which find specializations are active: bit 0 is
            // the forward search, bit 1 the reverse search, and bit 2 the subtype path that takes
            // raw arguments. Bits 3-4, 5-6 and 7-8 record the implicit-long cast chosen for start,
            // end and direction, so the checks below re-run only the casts seen before.
            if ((state_0 & 0b111) != 0 /* is-active PyUnicode_FindChar.find(Object, Object, long, long, long, Node, ChrNode, FindNode, GetClassNode, IsSubtypeNode) || find(Object, Object, long, long, long, Node, ChrNode, RFindNode, GetClassNode, IsSubtypeNode) || find(Object, Object, Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                // The long-typed paths are tried only when all three of start, end and direction
                // can be turned into a long with the recorded casts. Otherwise execution falls
                // through to the raw-argument path or to respecializing.
                if ((state_0 & 0b11) != 0 /* is-active PyUnicode_FindChar.find(Object, Object, long, long, long, Node, ChrNode, FindNode, GetClassNode, IsSubtypeNode) || find(Object, Object, long, long, long, Node, ChrNode, RFindNode, GetClassNode, IsSubtypeNode) */ && PythonTypesGen.isImplicitLong((state_0 & 0b11000) >>> 3, start)) {
                    long startLong = PythonTypesGen.asImplicitLong((state_0 & 0b11000) >>> 3, start);
                    if (PythonTypesGen.isImplicitLong((state_0 & 0b1100000) >>> 5, end)) {
                        long endLong = PythonTypesGen.asImplicitLong((state_0 & 0b1100000) >>> 5, end);
                        if (PythonTypesGen.isImplicitLong((state_0 & 0b110000000) >>> 7, direction)) {
                            long directionLong = PythonTypesGen.asImplicitLong((state_0 & 0b110000000) >>> 7, direction);
                            if ((state_0 & 0b1) != 0 /* is-active PyUnicode_FindChar.find(Object, Object, long, long, long, Node, ChrNode, FindNode, GetClassNode, IsSubtypeNode) */) {
                                for (Find0Data find0 = find0_cache; find0 != null; find0 = find0.next_) {
                                    // The cache entry itself is the inlining target. The inlined
                                    // GetClassNode must be given the same entry whose fields back
                                    // its state.
                                    Node inliningTarget = find0;
                                    // A positive direction picks the forward FindNode, so
                                    // direction 1 searches left to right.
                                    if ((PGuards.isString(str) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, str, INLINED_FIND0_GET_CLASS_NODE_, find0.isSubtypeNode_)) && directionLong > 0) {
                                        return PythonCextUnicodeBuiltins.PyUnicode_FindChar.find(str, ch, startLong, endLong, directionLong, inliningTarget, find0.chrNode_, find0.findNode_, INLINED_FIND0_GET_CLASS_NODE_, find0.isSubtypeNode_);
                                    }
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active PyUnicode_FindChar.find(Object, Object, long, long, long, Node, ChrNode, RFindNode, GetClassNode, IsSubtypeNode) */) {
                                for (Find1Data find1 = find1_cache; find1 != null; find1 = find1.next_) {
                                    Node inliningTarget1 = find1;
                                    // A direction of zero or below picks RFindNode, so both 0 and
                                    // -1 search from the right. Together with the forward guard,
                                    // every long direction has exactly one of the two paths.
                                    if ((PGuards.isString(str) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, str, INLINED_FIND1_GET_CLASS_NODE_, find1.isSubtypeNode_)) && directionLong <= 0) {
                                        return PythonCextUnicodeBuiltins.PyUnicode_FindChar.find(str, ch, startLong, endLong, directionLong, inliningTarget1, find1.chrNode_, find1.rFindNode_, INLINED_FIND1_GET_CLASS_NODE_, find1.isSubtypeNode_);
                                    }
                                }
                            }
                        }
                    }
                }
                // The raw-argument path never takes a TruffleString. A plain string is served only
                // by the long-typed paths or by respecializing.
                if ((state_0 & 0b100) != 0 /* is-active PyUnicode_FindChar.find(Object, Object, Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */ && ((!PGuards.isTruffleString(str)))) {
                    for (Find2Data find2 = find2_cache; find2 != null; find2 = find2.next_) {
                        Node inliningTarget2 = find2;
                        if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget2, str, INLINED_FIND2_GET_CLASS_NODE_, find2.isSubtypeNode_)) {
                            return find(str, ch, start, end, direction, inliningTarget2, INLINED_FIND2_GET_CLASS_NODE_, find2.isSubtypeNode_);
                        }
                    }
                }
            }
            // Leaving compiled code before specializing is needed because executeAndSpecialize
            // changes state_0_ and the cache lists, which compiled code treats as constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(str, ch, start, end, direction);
        }

        /**
         * One cache entry of the forward specialization. Entries form a singly linked list through
         * next_, and new entries are prepended.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FindChar.class)
        @DenyReplace
        private static final class Find0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Find0Data next_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find0_state_0_;
            @Node.Child BuiltinFunctions.ChrNode chrNode_;
            @Node.Child StringBuiltins.FindNode findNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node find0_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            Find0Data(Find0Data next_) {
                this.next_ = next_;
            }

            /**
             * An entry reports NONE so it does not add to the cost of the enclosing node.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * The lookup gives the static field updaters access to this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FindChar.class)
        @DenyReplace
        private static final class Find1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Find1Data next_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find1_state_0_;
            @Node.Child BuiltinFunctions.ChrNode chrNode_;
            @Node.Child StringBuiltins.RFindNode rFindNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node find1_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            Find1Data(Find1Data next_) {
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

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FindChar.class)
        @DenyReplace
        private static final class Find2Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Find2Data next_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find2_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node find2_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            Find2Data(Find2Data next_) {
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

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Format.class)
    static final class PyUnicode_FormatNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Format {

        private static final InlineSupport.StateField FIND0__PY_UNICODE__FORMAT_FIND0_STATE_0_UPDATER = InlineSupport.StateField.create(Find0Data.lookup_(), "find0_state_0_");
        private static final InlineSupport.StateField FIND1__PY_UNICODE__FORMAT_FIND1_STATE_0_UPDATER = InlineSupport.StateField.create(Find1Data.lookup_(), "find1_state_0_");

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Find0Data find0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Find1Data find1_cache;

        static final InlineSupport.ReferenceField<PyUnicode_FormatNodeGen.Find0Data> FIND0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find0_cache", PyUnicode_FormatNodeGen.Find0Data.class);
        static final InlineSupport.ReferenceField<PyUnicode_FormatNodeGen.Find1Data> FIND1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find1_cache", PyUnicode_FormatNodeGen.Find1Data.class);

        private static final GetClassNode INLINED_FIND0_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FIND0__PY_UNICODE__FORMAT_FIND0_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Find0Data.lookup_(), "find0_getClassNode__field1_", Node.class)));
        private static final GetClassNode INLINED_FIND1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FIND1__PY_UNICODE__FORMAT_FIND1_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Find1Data.lookup_(), "find1_getClassNode__field1_", Node.class)));

        /**
         * The constructor is private so instances come only from create.
         */
        private PyUnicode_FormatNodeGen() {
            super();
        }

        @Override
        @ExplodeLoop
        public Object execute(Object str, Object args) {
            int state_0 = state_0_;
            // Only bits 0 and 1 are used here, so any nonzero state means at least one
            // specialization is active.
            if (state_0 != 0 /* is-active PyUnicode_Format.find(Object, Object, Node, ModNode, GetClassNode, IsSubtypeNode) || find(Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active PyUnicode_Format.find(Object, Object, Node, ModNode, GetClassNode, IsSubtypeNode) */) {
                    for (Find0Data find0 = find0_cache; find0 != null; find0 = find0.next_) {
                        Node inliningTarget = find0;
                        if (PGuards.isString(str) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, str, INLINED_FIND0_GET_CLASS_NODE_, find0.isSubtypeNode_)) {
                            return find(str, args, inliningTarget, find0.modNode_, INLINED_FIND0_GET_CLASS_NODE_, find0.isSubtypeNode_);
                        }
                    }
                }
                // The second specialization excludes TruffleString, so a plain string is always
                // handled by the ModNode path.
                if ((state_0 & 0b10) != 0 /* is-active PyUnicode_Format.find(Object, Object, Node, GetClassNode, IsSubtypeNode) */ && ((!PGuards.isTruffleString(str)))) {
                    for (Find1Data find1 = find1_cache; find1 != null; find1 = find1.next_) {
                        Node inliningTarget1 = find1;
                        if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, str, INLINED_FIND1_GET_CLASS_NODE_, find1.isSubtypeNode_)) {
                            return find(str, args, inliningTarget1, INLINED_FIND1_GET_CLASS_NODE_, find1.isSubtypeNode_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(str, args);
        }

        // Finds or adds a cache entry (at most three per specialization) and runs the first matching specialization.
        private Object executeAndSpecialize(Object str, Object args) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            Find0Data find0_;
            // This loop repeats only when another thread replaced the list head first. The list is
            // then scanned again, because the winning entry may already match.
            while (true) {
                int count0_ = 0;
                find0_ = FIND0_CACHE_UPDATER.getVolatile(this);
                Find0Data find0Original__ = find0_;
                while (find0_ != null) {
                    inliningTarget = find0_;
                    if (PGuards.isString(str) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, str, INLINED_FIND0_GET_CLASS_NODE_, find0_.isSubtypeNode_)) {
                        break;
                    }
                    count0_++;
                    find0_ = find0_.next_;
                }
                if (find0_ != null) {
                    break;
                }
                // The new entry is linked in front of the head that was read and adopted as a
                // child before its guard is checked, because the subtype check needs an adopted
                // inlining target.
                find0_ = insert(new Find0Data(find0Original__));
                inliningTarget = find0_;
                IsSubtypeNode isSubtypeNode__ = find0_.insert(IsSubtypeNode.create());
                // The entry is dropped if str is neither a string nor a string subtype, or if
                // three entries already exist. The check reads as (not string and not subtype) or
                // count >= 3, so a full list also sends a matching str on to the second
                // specialization.
                if (!PGuards.isString(str) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, str, INLINED_FIND0_GET_CLASS_NODE_, isSubtypeNode__) || count0_ >= 3) {
                    find0_ = null;
                    break;
                }
                StringBuiltins.ModNode modNode__ = (StringBuiltins.ModNode) find0_.insert(StringBuiltinsFactory.ModNodeFactory.create());
                // A cache initializer must never yield null; a null here fails at once instead of
                // leaving an entry that looks uninitialized.
                Objects.requireNonNull(modNode__, "Specialization 'find(Object, Object, Node, ModNode, GetClassNode, IsSubtypeNode)' cache 'modNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                find0_.modNode_ = modNode__;
                Objects.requireNonNull(find0_.insert(isSubtypeNode__), "Specialization 'find(Object, Object, Node, ModNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                find0_.isSubtypeNode_ = isSubtypeNode__;
                // The entry becomes visible only if the head is still the one scanned. The active
                // bit is set only after that, so execute never sees the bit with an empty list.
                if (FIND0_CACHE_UPDATER.compareAndSet(this, find0Original__, find0_)) {
                    state_0 = state_0 | 0b1 /* add-active-state PyUnicode_Format.find(Object, Object, Node, ModNode, GetClassNode, IsSubtypeNode) */;
                    state_0_ = state_0;
                    break;
                }
            }
            if (find0_ != null) {
                return find(str, args, inliningTarget, find0_.modNode_, INLINED_FIND0_GET_CLASS_NODE_, find0_.isSubtypeNode_);
            }
            Node inliningTarget1 = null;
            // This while acts as a block that can be left with break. It runs again only through
            // the continue after a lost compareAndSet, and it is skipped entirely for a
            // TruffleString.
            while (!PGuards.isTruffleString(str)) {
                int count1_ = 0;
                Find1Data find1_ = FIND1_CACHE_UPDATER.getVolatile(this);
                Find1Data find1Original__ = find1_;
                while (find1_ != null) {
                    inliningTarget1 = find1_;
                    if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, str, INLINED_FIND1_GET_CLASS_NODE_, find1_.isSubtypeNode_)) {
                        break;
                    }
                    count1_++;
                    find1_ = find1_.next_;
                }
                // A new entry is built only when none of the existing ones matched, with the same
                // limit of three entries as the first specialization.
                if (find1_ == null) {
                    find1_ = insert(new Find1Data(find1Original__));
                    inliningTarget1 = find1_;
                    IsSubtypeNode isSubtypeNode__1 = find1_.insert(IsSubtypeNode.create());
                    if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, str, INLINED_FIND1_GET_CLASS_NODE_, isSubtypeNode__1) && count1_ < 3) {
                        Objects.requireNonNull(find1_.insert(isSubtypeNode__1), "Specialization 'find(Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        find1_.isSubtypeNode_ = isSubtypeNode__1;
                        // Losing the race restarts the scan so the entry that won can be reused.
                        if (!FIND1_CACHE_UPDATER.compareAndSet(this, find1Original__, find1_)) {
                            continue;
                        }
                        state_0 = state_0 | 0b10 /* add-active-state PyUnicode_Format.find(Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                        state_0_ = state_0;
                    }
                    else {
                        find1_ = null;
                    }
                }
                if (find1_ != null) {
                    return find(str, args, inliningTarget1, INLINED_FIND1_GET_CLASS_NODE_, find1_.isSubtypeNode_);
                }
                break;
            }
            // This is reached when str is neither a string nor a string subtype, or when both
            // caches are full and none of their entries matched. No child nodes stand for the
            // arguments, hence the nulls.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null }, new Object[] { str, args });
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // state & (state - 1) is zero exactly when one bit is set. For example, 0b10 &
                // 0b01 = 0, while 0b11 & 0b10 = 0b10.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active PyUnicode_Format.find(Object, Object, Node, ModNode, GetClassNode, IsSubtypeNode) || find(Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    Find0Data find0 = this.find0_cache;
                    Find1Data find1 = this.find1_cache;
                    // The node counts as monomorphic only if, in addition, each cache list holds
                    // at most one entry.
                    if ((find0 == null || find0.next_ == null) && (find1 == null || find1.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * create never returns null, which lets callers use it as a cache initializer.
         */
        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Format create() {
            return new PyUnicode_FormatNodeGen();
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Format.class)
        @DenyReplace
        private static final class Find0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Find0Data next_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find0_state_0_;
            @Node.Child StringBuiltins.ModNode modNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node find0_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            Find0Data(Find0Data next_) {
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

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Format.class)
        @DenyReplace
        private static final class Find1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Find1Data next_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node find1_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            Find1Data(Find1Data next_) {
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
}
