package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.builtins.objects.str.StringBuiltins;
import com.oracle.graal.python.builtins.objects.str.StringBuiltinsFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Concat.class)
    static final class PyUnicode_ConcatNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Concat {

        /**
         * Each updater exposes a per-entry int state field, so the shared inlined GetClassNode
         * instances can keep their bits inside each cache entry rather than in this node.
         */
        private static final InlineSupport.StateField CONCAT__PY_UNICODE__CONCAT_CONCAT_STATE_0_UPDATER = InlineSupport.StateField.create(ConcatData.lookup_(), "concat_state_0_");
        private static final InlineSupport.StateField LEFT_NOT_STRING__PY_UNICODE__CONCAT_LEFT_NOT_STRING_STATE_0_UPDATER = InlineSupport.StateField.create(LeftNotStringData.lookup_(), "leftNotString_state_0_");
        private static final InlineSupport.StateField RIGHT_NOT_STRING__PY_UNICODE__CONCAT_RIGHT_NOT_STRING_STATE_0_UPDATER = InlineSupport.StateField.create(RightNotStringData.lookup_(), "rightNotString_state_0_");
        static final InlineSupport.ReferenceField<PyUnicode_ConcatNodeGen.ConcatData> CONCAT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "concat_cache", ConcatData.class);
        static final InlineSupport.ReferenceField<PyUnicode_ConcatNodeGen.LeftNotStringData> LEFT_NOT_STRING_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "leftNotString_cache", LeftNotStringData.class);
        static final InlineSupport.ReferenceField<PyUnicode_ConcatNodeGen.RightNotStringData> RIGHT_NOT_STRING_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rightNotString_cache", RightNotStringData.class);

        /**
         * One static GetClassNode is shared by every ConcatData entry. It uses bits 0..16 (17
         * bits) of the entry's concat_state_0_ plus one Node field, so every call must pass the
         * entry it reads from as the inlining target.
         */
        private static final GetClassNode INLINED_CONCAT_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        new InlineSupport.InlinableField[]{CONCAT__PY_UNICODE__CONCAT_CONCAT_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(ConcatData.lookup_(), "concat_getClassNode__field1_", Node.class)}));
        private static final GetClassNode INLINED_LEFT_NOT_STRING_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        new InlineSupport.InlinableField[]{LEFT_NOT_STRING__PY_UNICODE__CONCAT_LEFT_NOT_STRING_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(LeftNotStringData.lookup_(), "leftNotString_getClassNode__field1_", Node.class)}));
        private static final GetClassNode INLINED_RIGHT_NOT_STRING_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        new InlineSupport.InlinableField[]{RIGHT_NOT_STRING__PY_UNICODE__CONCAT_RIGHT_NOT_STRING_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(RightNotStringData.lookup_(), "rightNotString_getClassNode__field1_", Node.class)}));

        /**
         * Bit 0b1 marks concat as active, 0b10 leftNotString and 0b100 rightNotString. Zero means
         * nothing has been specialized yet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private PyUnicode_ConcatNodeGen.ConcatData concat_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private PyUnicode_ConcatNodeGen.LeftNotStringData leftNotString_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private PyUnicode_ConcatNodeGen.RightNotStringData rightNotString_cache;

        private PyUnicode_ConcatNodeGen() {
        }

        /**
         * The cache lists hold at most 3 entries each, so unrolling the list walks stays bounded.
         */
        @ExplodeLoop
        @Override
        public Object execute(Object leftObj, Object rightObj) {
            // The state is read once so that every check below uses the same snapshot.
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active concat(Object, Object, Node, AddNode, GetClassNode, IsSubtypeNode) */) {
                    PyUnicode_ConcatNodeGen.ConcatData s0_ = concat_cache;
                    while (s0_ != null) {
                        // The entry is the inlining target because the inlined GetClassNode's
                        // state lives in that entry's fields.
                        Node inliningTarget__ = s0_;
                        if ((PGuards.isString(leftObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, leftObj, INLINED_CONCAT_GET_CLASS_NODE_, s0_.isSubtypeNode_)) &&
                                        (PGuards.isString(rightObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, rightObj, INLINED_CONCAT_GET_CLASS_NODE_, s0_.isSubtypeNode_))) {
                            return concat(leftObj, rightObj, inliningTarget__, s0_.addNode_, INLINED_CONCAT_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                        }
                        s0_ = s0_.next_;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active leftNotString(Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    PyUnicode_ConcatNodeGen.LeftNotStringData s1_ = leftNotString_cache;
                    // This is checked once outside the loop because it does not depend on the
                    // entry. An exact str on the left never reaches leftNotString.
                    if (!PGuards.isString(leftObj)) {
                        while (s1_ != null) {
                            Node inliningTarget__1 = s1_;
                            if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, leftObj, INLINED_LEFT_NOT_STRING_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                return leftNotString(leftObj, rightObj, inliningTarget__1, INLINED_LEFT_NOT_STRING_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                            }
                            s1_ = s1_.next_;
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active rightNotString(Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    PyUnicode_ConcatNodeGen.RightNotStringData s2_ = rightNotString_cache;
                    if (!PGuards.isString(rightObj)) {
                        while (s2_ != null) {
                            Node inliningTarget__2 = s2_;
                            if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__2, rightObj, INLINED_RIGHT_NOT_STRING_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                                return rightNotString(leftObj, rightObj, inliningTarget__2, INLINED_RIGHT_NOT_STRING_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                            }
                            s2_ = s2_.next_;
                        }
                    }
                }
            }
            // Any guard miss, or a state of 0, leaves compiled code and invalidates it before the
            // node is respecialized.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(leftObj, rightObj);
        }

        /**
         * Specializations are tried in a fixed order: concat first, then leftNotString, then
         * rightNotString. The first one that accepts the arguments is the one that runs.
         */
        private Object executeAndSpecialize(Object leftObj, Object rightObj) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            PyUnicode_ConcatNodeGen.ConcatData s0_;
            // Look up a matching cache entry or add a new one (at most 3 per specialization).
            while (true) {
                int count0_ = 0;
                // The head is read with a volatile read because another thread may be prepending
                // to the same list.
                s0_ = (PyUnicode_ConcatNodeGen.ConcatData) CONCAT_CACHE_UPDATER.getVolatile(this);
                PyUnicode_ConcatNodeGen.ConcatData s0_original = s0_;
                while (s0_ != null) {
                    inliningTarget__ = s0_;
                    if ((PGuards.isString(leftObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, leftObj, INLINED_CONCAT_GET_CLASS_NODE_, s0_.isSubtypeNode_)) &&
                                    (PGuards.isString(rightObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, rightObj, INLINED_CONCAT_GET_CLASS_NODE_, s0_.isSubtypeNode_))) {
                        break;
                    }
                    count0_++;
                    s0_ = s0_.next_;
                }
                if (s0_ != null) {
                    break;
                }
                // A new entry is prepended and keeps the old head as next_, so existing entries
                // stay reachable while the new one is built.
                s0_ = (PyUnicode_ConcatNodeGen.ConcatData) insert(new PyUnicode_ConcatNodeGen.ConcatData(s0_original));
                inliningTarget__ = s0_;
                IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) s0_.insert(IsSubtypeNode.create());
                // The guards are rechecked with the fresh IsSubtypeNode before anything is
                // published. If they fail, or 3 entries already exist, control falls through to
                // the next specialization.
                if (!PGuards.isString(leftObj) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, leftObj, INLINED_CONCAT_GET_CLASS_NODE_, isSubtypeNode__) ||
                                !PGuards.isString(rightObj) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, rightObj, INLINED_CONCAT_GET_CLASS_NODE_, isSubtypeNode__) ||
                                count0_ >= 3) {
                    s0_ = null;
                    break;
                }
                StringBuiltins.AddNode addNode__ = (StringBuiltins.AddNode) s0_.insert(StringBuiltinsFactory.AddNodeFactory.create());
                Objects.requireNonNull(addNode__,
                                "Specialization 'concat(Object, Object, Node, AddNode, GetClassNode, IsSubtypeNode)' cache 'addNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.addNode_ = addNode__;
                Objects.requireNonNull((IsSubtypeNode) s0_.insert(isSubtypeNode__),
                                "Specialization 'concat(Object, Object, Node, AddNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.isSubtypeNode_ = isSubtypeNode__;
                // The entry is published only if the head is still the one read above. If the head
                // changed, the outer loop re-reads the list and counts again.
                if (CONCAT_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                    state_0 = state_0 | 0b1 /* add-active concat(Object, Object, Node, AddNode, GetClassNode, IsSubtypeNode) */;
                    // The state bit is set only after the list head is published, so the fast path
                    // never sees an active bit with a stale list.
                    state_0_ = state_0;
                    break;
                }
            }
            if (s0_ != null) {
                return concat(leftObj, rightObj, inliningTarget__, s0_.addNode_, INLINED_CONCAT_GET_CLASS_NODE_, s0_.isSubtypeNode_);
            }
            Node inliningTarget__1 = null;
            // leftNotString is only considered when the left operand is not an exact str. Its own
            // guard still has to rule out str subtypes.
            if (!PGuards.isString(leftObj)) {
                while (true) {
                    int count1_ = 0;
                    PyUnicode_ConcatNodeGen.LeftNotStringData s1_ = (PyUnicode_ConcatNodeGen.LeftNotStringData) LEFT_NOT_STRING_CACHE_UPDATER.getVolatile(this);
                    PyUnicode_ConcatNodeGen.LeftNotStringData s1_original = s1_;
                    while (s1_ != null) {
                        inliningTarget__1 = s1_;
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, leftObj, INLINED_LEFT_NOT_STRING_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                            break;
                        }
                        count1_++;
                        s1_ = s1_.next_;
                    }
                    if (s1_ == null) {
                        s1_ = (PyUnicode_ConcatNodeGen.LeftNotStringData) insert(new PyUnicode_ConcatNodeGen.LeftNotStringData(s1_original));
                        inliningTarget__1 = s1_;
                        IsSubtypeNode isSubtypeNode__1 = (IsSubtypeNode) s1_.insert(IsSubtypeNode.create());
                        // count1_ is the number of existing entries, so the list grows to at most
                        // 3 entries.
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, leftObj, INLINED_LEFT_NOT_STRING_GET_CLASS_NODE_, isSubtypeNode__1) && count1_ < 3) {
                            Objects.requireNonNull((IsSubtypeNode) s1_.insert(isSubtypeNode__1),
                                            "Specialization 'leftNotString(Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.isSubtypeNode_ = isSubtypeNode__1;
                            // When another thread won the race, the loop starts over with the new
                            // head and a fresh count.
                            if (!LEFT_NOT_STRING_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            state_0 = state_0 | 0b10 /* add-active leftNotString(Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                            state_0_ = state_0;
                        } else {
                            s1_ = null;
                        }
                    }
                    if (s1_ != null) {
                        return leftNotString(leftObj, rightObj, inliningTarget__1, INLINED_LEFT_NOT_STRING_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                    }
                    break;
                }
            }
            Node inliningTarget__2 = null;
            // rightNotString follows the same rules as leftNotString, applied to the right
            // operand.
            if (!PGuards.isString(rightObj)) {
                while (true) {
                    int count2_ = 0;
                    PyUnicode_ConcatNodeGen.RightNotStringData s2_ = (PyUnicode_ConcatNodeGen.RightNotStringData) RIGHT_NOT_STRING_CACHE_UPDATER.getVolatile(this);
                    PyUnicode_ConcatNodeGen.RightNotStringData s2_original = s2_;
                    while (s2_ != null) {
                        inliningTarget__2 = s2_;
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__2, rightObj, INLINED_RIGHT_NOT_STRING_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                            break;
                        }
                        count2_++;
                        s2_ = s2_.next_;
                    }
                    if (s2_ == null) {
                        s2_ = (PyUnicode_ConcatNodeGen.RightNotStringData) insert(new PyUnicode_ConcatNodeGen.RightNotStringData(s2_original));
                        inliningTarget__2 = s2_;
                        IsSubtypeNode isSubtypeNode__2 = (IsSubtypeNode) s2_.insert(IsSubtypeNode.create());
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__2, rightObj, INLINED_RIGHT_NOT_STRING_GET_CLASS_NODE_, isSubtypeNode__2) && count2_ < 3) {
                            Objects.requireNonNull((IsSubtypeNode) s2_.insert(isSubtypeNode__2),
                                            "Specialization 'rightNotString(Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.isSubtypeNode_ = isSubtypeNode__2;
                            if (!RIGHT_NOT_STRING_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                continue;
                            }
                            state_0 = state_0 | 0b100 /* add-active rightNotString(Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                            state_0_ = state_0;
                        } else {
                            s2_ = null;
                        }
                    }
                    if (s2_ != null) {
                        return rightNotString(leftObj, rightObj, inliningTarget__2, INLINED_RIGHT_NOT_STRING_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                    }
                    break;
                }
            }
            // This is reached when no guard accepts the pair, or when every applicable cache
            // already holds 3 entries. A subtype check that behaves differently for a new entry
            // could also lead here.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{leftObj, rightObj});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // This tests whether exactly one bit is set. For example, 0b100 & 0b011 = 0 is a
                // single specialization, while 0b110 & 0b101 = 0b100 is more than one.
                if ((state_0 & (state_0 -1)) == 0 /* is-single-active */) {
                    PyUnicode_ConcatNodeGen.ConcatData s0_ = this.concat_cache;
                    PyUnicode_ConcatNodeGen.LeftNotStringData s1_ = this.leftNotString_cache;
                    PyUnicode_ConcatNodeGen.RightNotStringData s2_ = this.rightNotString_cache;
                    // The node counts as monomorphic only when a single specialization is active
                    // and no list has more than one entry.
                    if (((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null))) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * This never returns null, so callers may cache the result without a null check.
         */
        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Concat create() {
            return new PyUnicode_ConcatNodeGen();
        }

        /**
         * This is one cache entry for concat. Entries form a singly linked list through next_,
         * with the newest entry first, and they must never be replaced in the tree.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Concat.class)
        @DenyReplace
        private static final class ConcatData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child ConcatData next_;
            /**
             * Bits 0..16 of this field belong to the inlined GetClassNode and are only accessed
             * through the static updaters.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int concat_state_0_;
            @Node.Child StringBuiltins.AddNode addNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            ConcatData(ConcatData next_) {
                this.next_ = next_;
            }

            /**
             * Entries report NONE so that only the owning node's getCost reflects specialization.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * This gives the static field updaters access to the private fields of this class.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
        /**
         * This is a cache entry for leftNotString. It holds the same inlined GetClassNode layout
         * as ConcatData but has no AddNode.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Concat.class)
        @DenyReplace
        private static final class LeftNotStringData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LeftNotStringData next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int leftNotString_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node leftNotString_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            LeftNotStringData(LeftNotStringData next_) {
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
         * This is a cache entry for rightNotString. Its layout matches LeftNotStringData.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Concat.class)
        @DenyReplace
        private static final class RightNotStringData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child RightNotStringData next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int rightNotString_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node rightNotString_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            RightNotStringData(RightNotStringData next_) {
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
