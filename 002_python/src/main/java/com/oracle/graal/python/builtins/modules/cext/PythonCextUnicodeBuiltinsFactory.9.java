package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.objects.str.StringBuiltins;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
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

    @GeneratedBy(PythonCextUnicodeBuiltins._PyUnicode_EqualToASCIIString.class)
    static final class _PyUnicode_EqualToASCIIStringNodeGen extends PythonCextUnicodeBuiltins._PyUnicode_EqualToASCIIString {

        private static final InlineSupport.StateField COMPARE0___PY_UNICODE__EQUAL_TO_A_S_C_I_I_STRING_COMPARE0_STATE_0_UPDATER = InlineSupport.StateField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_state_0_");
        private static final InlineSupport.StateField COMPARE0___PY_UNICODE__EQUAL_TO_A_S_C_I_I_STRING_COMPARE0_STATE_1_UPDATER = InlineSupport.StateField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_state_1_");
        private static final InlineSupport.StateField COMPARE1___PY_UNICODE__EQUAL_TO_A_S_C_I_I_STRING_COMPARE1_STATE_0_UPDATER = InlineSupport.StateField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare1Data.lookup_(), "compare1_state_0_");
        static final InlineSupport.ReferenceField<_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data> COMPARE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare0_cache", _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.class);
        static final InlineSupport.ReferenceField<_PyUnicode_EqualToASCIIStringNodeGen.Compare1Data> COMPARE1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare1_cache", _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data.class);

        /**
         * All entries share these static inlined nodes. Each one keeps its state in the entry
         * passed as the inlining target, using bits 0 to 16 of compare0_state_0_.
         */
        private static final GetClassNode INLINED_COMPARE0_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, COMPARE0___PY_UNICODE__EQUAL_TO_A_S_C_I_I_STRING_COMPARE0_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_getClassNode__field1_", Node.class)));
        /**
         * Uses bits 0 to 18 of compare0_state_1_ and bits 17 to 20 of compare0_state_0_. These
         * ranges must not overlap the GetClassNode bits above, or the two inlined nodes would
         * corrupt each other's state.
         */
        private static final PyObjectIsTrueNode INLINED_COMPARE0_IS_TRUE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, COMPARE0___PY_UNICODE__EQUAL_TO_A_S_C_I_I_STRING_COMPARE0_STATE_1_UPDATER.subUpdater(0, 19), COMPARE0___PY_UNICODE__EQUAL_TO_A_S_C_I_I_STRING_COMPARE0_STATE_0_UPDATER.subUpdater(17, 4), InlineSupport.ReferenceField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_isTrue__field2_", Object.class), InlineSupport.ReferenceField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_isTrue__field3_", Node.class), InlineSupport.ReferenceField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_isTrue__field4_", Node.class), InlineSupport.ReferenceField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_isTrue__field5_", Node.class), InlineSupport.ReferenceField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_isTrue__field6_", Node.class)));
        private static final GetClassNode INLINED_COMPARE1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, COMPARE1___PY_UNICODE__EQUAL_TO_A_S_C_I_I_STRING_COMPARE1_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare1Data.lookup_(), "compare1_getClassNode__field1_", Node.class)));

        /**
         * Compilation-final: compiled code treats the active bits as constants, so every change
         * must go through the invalidating slow path.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data compare0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data compare1_cache;

        private _PyUnicode_EqualToASCIIStringNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object selfObj, Object they) {
            // Bit 0b1 marks compare0 as active and bit 0b10 marks compare1. Zero means nothing has
            // been specialized yet.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active compare0(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, PyObjectIsTrueNode) */) {
                    _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data s0_ = compare0_cache;
                    while (s0_ != null) {
                        Node inliningTarget__ = (s0_);
                        // Each cache entry serves as the inlining target node, so the inlined
                        // GetClassNode and PyObjectIsTrueNode read and write that entry's fields.
                        // The first entry whose guard holds for both arguments is used.
                        if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, selfObj, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, they, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                            return compare(selfObj, they, inliningTarget__, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.eqNode_, INLINED_COMPARE0_IS_TRUE_);
                        }
                        s0_ = s0_.next_;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active compare1(Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data s1_ = compare1_cache;
                    while (s1_ != null) {
                        Node inliningTarget__1 = (s1_);
                        // compare1 accepts the pair as soon as either argument is not any string.
                        if (!PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, selfObj, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_) || !PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, they, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                            return compare(selfObj, they, inliningTarget__1, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                        }
                        s1_ = s1_.next_;
                    }
                }
            }
            // None of the active entries matched. Compiled code is invalidated here because
            // specializing rewrites state that compiled code treats as constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(selfObj, they);
        }

        private Object executeAndSpecialize(Object selfObj, Object they) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data s0_;
            // Retry loop for the compare-and-set below. Each pass rereads the chain head with
            // volatile semantics.
            while (true) {
                int count0_ = 0;
                s0_ = COMPARE0_CACHE_UPDATER.getVolatile(this);
                _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data s0_original = s0_;
                while (s0_ != null) {
                    inliningTarget__ = (s0_);
                    if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, selfObj, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, they, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                        break;
                    }
                    s0_ = s0_.next_;
                    count0_++;
                }
                if (s0_ == null) {
                    // The new entry links to the current head, so the chain grows at the front. It
                    // is adopted as a child before its own children are inserted.
                    s0_ = (insert(new _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data(s0_original)));
                    inliningTarget__ = (s0_);
                    IsSubtypeNode isSubtypeNode__ = s0_.insert(IsSubtypeNode.create());
                    // A new entry is added only while both arguments pass isAnyString and fewer
                    // than three entries were walked, so the compare0 chain holds at most three
                    // entries. The guard is tested with the fresh IsSubtypeNode before publishing,
                    // because that node is what the entry will use later.
                    if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, selfObj, INLINED_COMPARE0_GET_CLASS_NODE_, isSubtypeNode__) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, they, INLINED_COMPARE0_GET_CLASS_NODE_, isSubtypeNode__) && count0_ < (3)) {
                        s0_.insert((isSubtypeNode__));
                        Objects.requireNonNull(isSubtypeNode__, "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, PyObjectIsTrueNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.isSubtypeNode_ = isSubtypeNode__;
                        StringBuiltins.EqNode eqNode__ = s0_.insert(StringBuiltins.EqNode.create());
                        Objects.requireNonNull(eqNode__, "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, PyObjectIsTrueNode)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.eqNode_ = eqNode__;
                        // The entry is published only if no other thread changed the chain head
                        // since the volatile read. On failure the outer loop starts over from the
                        // new head rather than overwriting that thread's entry.
                        if (COMPARE0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            state_0 = state_0 | 0b1 /* add-active compare0(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, PyObjectIsTrueNode) */;
                            state_0_ = state_0;
                            break;
                        }
                    } else {
                        // The guard failed or the limit was reached, so no compare0 entry is used
                        // and the compare1 specialization is tried next.
                        s0_ = null;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (s0_ != null) {
                return compare(selfObj, they, inliningTarget__, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.eqNode_, INLINED_COMPARE0_IS_TRUE_);
            }
            Node inliningTarget__1 = null;
            _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data s1_;
            while (true) {
                int count1_ = 0;
                s1_ = COMPARE1_CACHE_UPDATER.getVolatile(this);
                _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data s1_original = s1_;
                while (s1_ != null) {
                    inliningTarget__1 = (s1_);
                    if (!PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, selfObj, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_) || !PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, they, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                        break;
                    }
                    s1_ = s1_.next_;
                    count1_++;
                }
                if (s1_ == null) {
                    s1_ = (insert(new _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data(s1_original)));
                    inliningTarget__1 = (s1_);
                    IsSubtypeNode isSubtypeNode__1 = s1_.insert(IsSubtypeNode.create());
                    // This is the exact negation of the compare0 guard, so for any argument pair
                    // at most one of the two specializations can accept it. The compare1 chain is
                    // limited to three entries in the same way.
                    if (!(PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, selfObj, INLINED_COMPARE1_GET_CLASS_NODE_, isSubtypeNode__1) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, they, INLINED_COMPARE1_GET_CLASS_NODE_, isSubtypeNode__1)) && count1_ < (3)) {
                        s1_.insert((isSubtypeNode__1));
                        Objects.requireNonNull(isSubtypeNode__1, "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.isSubtypeNode_ = isSubtypeNode__1;
                        if (COMPARE1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                            state_0 = state_0 | 0b10 /* add-active compare1(Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                            state_0_ = state_0;
                            break;
                        }
                    } else {
                        s1_ = null;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (s1_ != null) {
                return compare(selfObj, they, inliningTarget__1, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
            }
            // Reached when neither chain can take the arguments. One case is two strings arriving
            // after the compare0 chain already holds three entries, since compare1 rejects pairs
            // where both are strings.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfObj, they);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // True when exactly one bit is set. For example, 0b10 & 0b01 is 0, but 0b11 & 0b10
                // is 0b10. A single active specialization whose chain has one entry counts as
                // monomorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data s0_ = compare0_cache;
                    _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data s1_ = compare1_cache;
                    if ((s0_ == null || s0_.next_ == null) &&
                        (s1_ == null || s1_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins._PyUnicode_EqualToASCIIString create() {
            // Returns a fresh, uninitialized node. Its first execution always takes the slow
            // specializing path.
            return new _PyUnicode_EqualToASCIIStringNodeGen();
        }

        @GeneratedBy(PythonCextUnicodeBuiltins._PyUnicode_EqualToASCIIString.class)
        @DenyReplace
        private static final class Compare0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int compare0_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int compare0_state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compare0_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;
            @Node.Child StringBuiltins.EqNode eqNode_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object compare0_isTrue__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compare0_isTrue__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compare0_isTrue__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compare0_isTrue__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compare0_isTrue__field6_;

            Compare0Data(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives InlineSupport access to this class's private fields, so the static state and
             * reference fields above can be created.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Same role as Compare0Data for compare1, which needs only the inlined GetClassNode (bits
         * 0 to 16 of compare1_state_0_) and an IsSubtypeNode.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins._PyUnicode_EqualToASCIIString.class)
        @DenyReplace
        private static final class Compare1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int compare1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compare1_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            Compare1Data(_PyUnicode_EqualToASCIIStringNodeGen.Compare1Data next_) {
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
