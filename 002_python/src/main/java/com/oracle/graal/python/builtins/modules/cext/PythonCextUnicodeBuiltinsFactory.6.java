package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.objects.str.StringBuiltins;
import com.oracle.graal.python.builtins.objects.str.StringBuiltinsFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.truffle.PythonTypesGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FindChar.class)
    static final class PyUnicode_FindCharNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_FindChar {
        /**
         * Each updater is bound by field name, so the string must stay identical to the field it
         * names; the updater gives atomic and volatile access to a cache list head.
         */
        static final InlineSupport.ReferenceField<Find0Data> FIND0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find0_cache", Find0Data.class);
        static final InlineSupport.ReferenceField<Find1Data> FIND1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find1_cache", Find1Data.class);
        static final InlineSupport.ReferenceField<Find2Data> FIND2_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find2_cache", Find2Data.class);

        /**
         * Bits 0, 1 and 2 mark the forward, reverse and generic find specializations as active.
         * Bits 3, 5 and 7 start the recorded implicit-long cast kinds of start, end and direction.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Find0Data find0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Find1Data find1_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Find2Data find2_cache;

        @SuppressWarnings("unused")
        private Object executeAndSpecialize(Object unicodeObj, Object charObj, Object start, Object end, Object direction) {
            // Work on a local copy and write it back once, so the field only ever gains bits from
            // this call.
            int state_0 = state_0_;
            // The long specializations apply only when start, end and direction all convert to long.
            int start_cast;
            if ((start_cast = PythonTypesGen.specializeImplicitLong(start)) != 0) {
                long start_ = PythonTypesGen.asImplicitLong(start_cast, start);
                int end_cast;
                if ((end_cast = PythonTypesGen.specializeImplicitLong(end)) != 0) {
                    long end_ = PythonTypesGen.asImplicitLong(end_cast, end);
                    int direction_cast;
                    if ((direction_cast = PythonTypesGen.specializeImplicitLong(direction)) != 0) {
                        long direction_ = PythonTypesGen.asImplicitLong(direction_cast, direction);
                        {
                            Node inliningTarget__ = null;
                            Find0Data s0_;
                            // Lock-free insert: read the list head, search it, and if a new entry
                            // is needed, prepend it with compareAndSet. A lost race restarts the
                            // loop with a fresh read of the head.
                            while (true) {
                                int count0_ = 0;
                                s0_ = FIND0_CACHE_UPDATER.getVolatile(this);
                                Find0Data s0_original = s0_;
                                for (; s0_ != null; s0_ = s0_.next_) {
                                    inliningTarget__ = s0_;
                                    // An entry matches when the object is a string or a string
                                    // subtype according to that entry's own IsSubtypeNode, and
                                    // direction is positive.
                                    if (((PGuards.isString(unicodeObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, unicodeObj, INLINED_FIND0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) && direction_ > 0L)) {
                                        break;
                                    }
                                    count0_++;
                                }
                                if (s0_ != null) {
                                    // The cast kinds are recorded even when an existing entry
                                    // matched, because this call may have converted an argument in
                                    // a way not seen before.
                                    state_0 = state_0 | (start_cast << 3);
                                    state_0 = state_0 | (end_cast << 5);
                                    state_0 = state_0 | (direction_cast << 7);
                                    state_0 = state_0 | (0b1 << 0);
                                    state_0_ = state_0;
                                    break;
                                }
                                // The entry is created and given its IsSubtypeNode before the
                                // guard is checked, because the guard needs that node. It is only
                                // published if the guard passes.
                                s0_ = insert(new Find0Data(s0_original));
                                inliningTarget__ = s0_;
                                IsSubtypeNode isSubtypeNode__ = s0_.insert(IsSubtypeNode.create());
                                // count0_ counts the entries that did not match. With three
                                // already present, no fourth entry is added and the call falls
                                // through to the reverse and generic cases.
                                if ((PGuards.isString(unicodeObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, unicodeObj, INLINED_FIND0_GET_CLASS_NODE_, isSubtypeNode__)) && direction_ > 0L && count0_ < (3)) {
                                    BuiltinFunctions.ChrNode chrNode__ = s0_.insert(BuiltinFunctionsFactory.ChrNodeFactory.create());
                                    Objects.requireNonNull(chrNode__, "Specialization 'find(Object, Object, long, long, long, Node, ChrNode, FindNode, GetClassNode, IsSubtypeNode)' cache 'chrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.chrNode_ = chrNode__;
                                    StringBuiltins.FindNode findNode__ = s0_.insert(StringBuiltinsFactory.FindNodeFactory.create());
                                    Objects.requireNonNull(findNode__, "Specialization 'find(Object, Object, long, long, long, Node, ChrNode, FindNode, GetClassNode, IsSubtypeNode)' cache 'findNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.findNode_ = findNode__;
                                    s0_.insert(isSubtypeNode__);
                                    Objects.requireNonNull(isSubtypeNode__, "Specialization 'find(Object, Object, long, long, long, Node, ChrNode, FindNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.isSubtypeNode_ = isSubtypeNode__;
                                    // compareAndSet succeeds only if the head is still the one
                                    // read at the start. Otherwise another thread changed the
                                    // list, and this unpublished entry is dropped.
                                    if (!FIND0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                        continue;
                                    }
                                    state_0 = state_0 | (start_cast << 3);
                                    state_0 = state_0 | (end_cast << 5);
                                    state_0 = state_0 | (direction_cast << 7);
                                    state_0 = state_0 | (0b1 << 0);
                                    state_0_ = state_0;
                                } else {
                                    // The guard failed or the list is full, so the entry was never
                                    // published. Null tells the code below to try the next
                                    // specialization.
                                    s0_ = null;
                                }
                                break;
                            }
                            if (s0_ != null) {
                                return PythonCextUnicodeBuiltins.PyUnicode_FindChar.find(unicodeObj, charObj, start_, end_, direction_, inliningTarget__, s0_.chrNode_, s0_.findNode_, INLINED_FIND0_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                            }
                        }
                        {
                            Node inliningTarget__1 = null;
                            Find1Data s1_;
                            while (true) {
                                int count1_ = 0;
                                s1_ = FIND1_CACHE_UPDATER.getVolatile(this);
                                Find1Data s1_original = s1_;
                                for (; s1_ != null; s1_ = s1_.next_) {
                                    inliningTarget__1 = s1_;
                                    // The reverse case takes every direction that is not positive,
                                    // so a direction of 0 searches from the end, as a negative one
                                    // does.
                                    if (((PGuards.isString(unicodeObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, unicodeObj, INLINED_FIND1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) && direction_ <= 0L)) {
                                        break;
                                    }
                                    count1_++;
                                }
                                if (s1_ != null) {
                                    state_0 = state_0 | (start_cast << 3);
                                    state_0 = state_0 | (end_cast << 5);
                                    state_0 = state_0 | (direction_cast << 7);
                                    state_0 = state_0 | (0b1 << 1);
                                    state_0_ = state_0;
                                    break;
                                }
                                s1_ = insert(new Find1Data(s1_original));
                                inliningTarget__1 = s1_;
                                IsSubtypeNode isSubtypeNode__1 = s1_.insert(IsSubtypeNode.create());
                                // The same three-entry limit applies to this list, which is kept
                                // separately from the forward list.
                                if ((PGuards.isString(unicodeObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, unicodeObj, INLINED_FIND1_GET_CLASS_NODE_, isSubtypeNode__1)) && direction_ <= 0L && count1_ < (3)) {
                                    BuiltinFunctions.ChrNode chrNode__1 = s1_.insert(BuiltinFunctionsFactory.ChrNodeFactory.create());
                                    Objects.requireNonNull(chrNode__1, "Specialization 'find(Object, Object, long, long, long, Node, ChrNode, RFindNode, GetClassNode, IsSubtypeNode)' cache 'chrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.chrNode_ = chrNode__1;
                                    StringBuiltins.RFindNode rFindNode__ = s1_.insert(StringBuiltinsFactory.RFindNodeFactory.create());
                                    Objects.requireNonNull(rFindNode__, "Specialization 'find(Object, Object, long, long, long, Node, ChrNode, RFindNode, GetClassNode, IsSubtypeNode)' cache 'rFindNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.rFindNode_ = rFindNode__;
                                    s1_.insert(isSubtypeNode__1);
                                    Objects.requireNonNull(isSubtypeNode__1, "Specialization 'find(Object, Object, long, long, long, Node, ChrNode, RFindNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.isSubtypeNode_ = isSubtypeNode__1;
                                    if (!FIND1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    state_0 = state_0 | (start_cast << 3);
                                    state_0 = state_0 | (end_cast << 5);
                                    state_0 = state_0 | (direction_cast << 7);
                                    state_0 = state_0 | (0b1 << 1);
                                    state_0_ = state_0;
                                } else {
                                    s1_ = null;
                                }
                                break;
                            }
                            if (s1_ != null) {
                                return PythonCextUnicodeBuiltins.PyUnicode_FindChar.find(unicodeObj, charObj, start_, end_, direction_, inliningTarget__1, s1_.chrNode_, s1_.rFindNode_, INLINED_FIND1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                            }
                        }
                    }
                }
            }
            {
                Node inliningTarget__2 = null;
                // This case is reached when an argument does not convert to long, or when neither
                // long case accepted the call. A TruffleString never takes it.
                if (!(PGuards.isTruffleString(unicodeObj))) {
                    while (true) {
                        int count2_ = 0;
                        // Only a positive string-subtype check selects this case. The raw start,
                        // end and direction objects are passed on unconverted.
                        Find2Data s2_ = FIND2_CACHE_UPDATER.getVolatile(this);
                        Find2Data s2_original = s2_;
                        for (; s2_ != null; s2_ = s2_.next_) {
                            inliningTarget__2 = s2_;
                            if ((PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__2, unicodeObj, INLINED_FIND2_GET_CLASS_NODE_, s2_.isSubtypeNode_))) {
                                break;
                            }
                            count2_++;
                        }
                        if (s2_ == null) {
                            s2_ = insert(new Find2Data(s2_original));
                            inliningTarget__2 = s2_;
                            IsSubtypeNode isSubtypeNode__2 = s2_.insert(IsSubtypeNode.create());
                            if ((PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__2, unicodeObj, INLINED_FIND2_GET_CLASS_NODE_, isSubtypeNode__2)) && count2_ < (3)) {
                                s2_.insert(isSubtypeNode__2);
                                Objects.requireNonNull(isSubtypeNode__2, "Specialization 'find(Object, Object, Object, Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.isSubtypeNode_ = isSubtypeNode__2;
                                if (!FIND2_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                // Only bit 2 is set here, since no casts were applied.
                                state_0 = state_0 | (0b1 << 2);
                                state_0_ = state_0;
                            } else {
                                s2_ = null;
                            }
                        }
                        if (s2_ != null) {
                            return find(unicodeObj, charObj, start, end, direction, inliningTarget__2, INLINED_FIND2_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                        }
                        break;
                    }
                }
            }
            // This is reached when no case accepts the arguments. Examples are a TruffleString
            // whose start is not convertible to long, or a list that is already full and has no
            // matching entry. The five nulls stand for the five arguments, which have no child
            // nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, unicodeObj, charObj, start, end, direction);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // The low three bits hold the active specializations. If none is set, no call has been
            // specialized yet.
            if ((state_0 & (0b111)) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) is 0 only when at most one bit is set. For example, 0b010 & 0b001 is
                // 0, but 0b011 & 0b010 is 0b010. Monomorphic also requires every list to hold at
                // most one entry.
                if ((((state_0 & (0b111)) & ((state_0 & (0b111)) - 1)) == 0 )) {
                    Find0Data s0_ = this.find0_cache;
                    Find1Data s1_ = this.find1_cache;
                    Find2Data s2_ = this.find2_cache;
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Every call returns a new node with empty caches, so caches are never shared between
         * instances.
         */
        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_FindChar create() {
            return new PyUnicode_FindCharNodeGen();
        }

        /**
         * One cached entry of the forward search. Entries form a singly linked list through next_,
         * with the newest first. The entry itself serves as the inlining target for the class
         * lookup.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FindChar.class)
        @DenyReplace
        private static final class Find0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * This is the previously inserted entry, or null for the oldest one.
             */
            @Node.Child Find0Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find0_state_0_;
            @Node.Child BuiltinFunctions.ChrNode chrNode_;
            @Node.Child StringBuiltins.FindNode findNode_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField private Node find0_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            Find0Data(Find0Data next_) {
                this.next_ = next_;
            }

            /**
             * The entry holds bookkeeping only and is not counted as a node of its own when cost
             * is reported.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * This gives lookup access to the private fields of the entry.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * One cached entry of the reverse search. It has the same layout as the forward entry, but
         * holds an RFindNode instead of a FindNode.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FindChar.class)
        @DenyReplace
        private static final class Find1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Find1Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find1_state_0_;
            @Node.Child BuiltinFunctions.ChrNode chrNode_;
            @Node.Child StringBuiltins.RFindNode rFindNode_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField private Node find1_getClassNode__field1_;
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

        /**
         * One cached entry of the generic case. It holds only the subtype check, because
         * conversion and search happen in the called method.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FindChar.class)
        @DenyReplace
        private static final class Find2Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Find2Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find2_state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField private Node find2_getClassNode__field1_;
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
}
