package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.objects.str.StringBuiltins;
import com.oracle.graal.python.builtins.objects.str.StringBuiltinsFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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

import java.lang.invoke.MethodHandles;
import java.util.Objects;

/**
 * Factory holding the specialized node classes for the C-API unicode builtins.
 */
@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

    /**
     * Two specializations picked by the kind of `s`. `encode0` covers str and str subclasses and
     * carries an EncodeNode. `encode1` covers everything else. Each keeps a linked cache chain of
     * at most three entries, and bit 0b1 or 0b10 of `state_0_` marks it as active.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_AsEncodedString.class)
    static final class PyUnicode_AsEncodedStringNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_AsEncodedString {

        /**
         * The inlined GetClassNode keeps its state bits inside each cache entry's own int field.
         * These updaters give access to that field.
         */
        private static final StateField ENCODE0__PY_UNICODE__AS_ENCODED_STRING_ENCODE0_STATE_0_UPDATER = StateField.create(PyUnicode_AsEncodedStringNodeGen.Encode0Data.lookup_(), "encode0_state_0_");
        private static final StateField ENCODE1__PY_UNICODE__AS_ENCODED_STRING_ENCODE1_STATE_0_UPDATER = StateField.create(PyUnicode_AsEncodedStringNodeGen.Encode1Data.lookup_(), "encode1_state_0_");

        /**
         * Field handles for the cache heads. executeAndSpecialize reads them volatile and
         * publishes new entries with compare-and-set.
         */
        static final ReferenceField<PyUnicode_AsEncodedStringNodeGen.Encode0Data> ENCODE0_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "encode0_cache",
                        PyUnicode_AsEncodedStringNodeGen.Encode0Data.class);
        static final ReferenceField<PyUnicode_AsEncodedStringNodeGen.Encode1Data> ENCODE1_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "encode1_cache",
                        PyUnicode_AsEncodedStringNodeGen.Encode1Data.class);

        /**
         * The inlined GetClassNode uses bits 0 to 16 (17 bits) of `encode0_state_0_` plus one
         * reference field of the entry. The entry node itself must therefore be passed as the
         * inlining target.
         */
        private static final GetClassNode INLINED_ENCODE0_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class,
                        ENCODE0__PY_UNICODE__AS_ENCODED_STRING_ENCODE0_STATE_0_UPDATER.subUpdater(0, 17),
                        ReferenceField.create(PyUnicode_AsEncodedStringNodeGen.Encode0Data.lookup_(), "encode0_getClassNode__field1_", com.oracle.truffle.api.nodes.Node.class)));

        private static final GetClassNode INLINED_ENCODE1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class,
                        ENCODE1__PY_UNICODE__AS_ENCODED_STRING_ENCODE1_STATE_0_UPDATER.subUpdater(0, 17),
                        ReferenceField.create(PyUnicode_AsEncodedStringNodeGen.Encode1Data.lookup_(), "encode1_getClassNode__field1_", com.oracle.truffle.api.nodes.Node.class)));

        /**
         * Bit 0b1 means `encode0` is active and bit 0b10 means `encode1` is active. Zero means
         * nothing is specialized yet.
         */
        @CompilationFinal private int state_0_;

        @Child @UnsafeAccessedField private Encode0Data encode0_cache;
        @Child @UnsafeAccessedField private Encode1Data encode1_cache;

        private PyUnicode_AsEncodedStringNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object s, Object encoding, Object errorHandler) {
            // The state is read once into a local so the guards below all test one consistent
            // snapshot.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active encode(Object, Object, Object, Node, GetClassNode, IsSubtypeNode, EncodeNode) */) {
                    // Each cache entry is also the inlining target for its GetClassNode, so entry
                    // and target must come from the same loop step.
                    for (PyUnicode_AsEncodedStringNodeGen.Encode0Data s0_ = encode0_cache; s0_ != null; s0_ = s0_.next_) {
                        Node inliningTarget__ = s0_;
                        if (PGuards.isString(s) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, s, INLINED_ENCODE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                            return encode(s, encoding, errorHandler, inliningTarget__, INLINED_ENCODE0_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.encodeNode_);
                        }
                    }
                }
                // The `!isString` test runs before walking the chain, so plain strings never reach
                // an `encode1` entry.
                if ((state_0 & 0b10) != 0 /* is-active encode(Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */ && !PGuards.isString(s)) {
                    for (PyUnicode_AsEncodedStringNodeGen.Encode1Data s1_ = encode1_cache; s1_ != null; s1_ = s1_.next_) {
                        Node inliningTarget__1 = s1_;
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, s, INLINED_ENCODE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                            return encode(s, encoding, errorHandler, inliningTarget__1, INLINED_ENCODE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                        }
                    }
                }
            }
            // No active specialization accepted the arguments. The compiled code is invalidated
            // before the cache changes in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(s, encoding, errorHandler);
        }

        private Object executeAndSpecialize(Object s, Object encoding, Object errorHandler) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            PyUnicode_AsEncodedStringNodeGen.Encode0Data s0_;
            // retried when another thread changed the cache concurrently
            while (true) {
                int count0_ = 0;
                s0_ = ENCODE0_CACHE_UPDATER.getVolatile(this);
                PyUnicode_AsEncodedStringNodeGen.Encode0Data s0_original = s0_;
                // Walks the current chain while counting entries. The count decides whether the
                // cache limit still allows a new entry.
                while (s0_ != null) {
                    {
                        inliningTarget__ = s0_;
                        if (PGuards.isString(s) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, s, INLINED_ENCODE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                            break;
                        }
                    }
                    s0_ = s0_.next_;
                    count0_++;
                }
                // No existing entry matched. A candidate entry is built that points at the old
                // head, so once published it becomes the new front of the chain.
                if (s0_ == null) {
                    s0_ = insert(new PyUnicode_AsEncodedStringNodeGen.Encode0Data(s0_original));
                    inliningTarget__ = s0_;
                    // The guard is rechecked with a fresh IsSubtypeNode held by the candidate,
                    // because the candidate has no cached nodes yet.
                    IsSubtypeNode isSubtypeNode__ = s0_.insert((IsSubtypeNode.create()));
                    if (PGuards.isString(s) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, s, INLINED_ENCODE0_GET_CLASS_NODE_, isSubtypeNode__)) {
                        // Limit of three entries. With entries already counted at 0, 1 and 2
                        // (count 3), no fourth is added and the candidate is dropped.
                        if (count0_ < (3)) {
                            s0_.isSubtypeNode_ = s0_.insert((Objects.requireNonNull(isSubtypeNode__,
                                            "Specialization 'encode(Object, Object, Object, Node, GetClassNode, IsSubtypeNode, EncodeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.")));
                            StringBuiltins.EncodeNode encodeNode__;
                            encodeNode__ = s0_.insert(((StringBuiltins.EncodeNode) (StringBuiltinsFactory.EncodeNodeFactory.create())));
                            s0_.encodeNode_ = s0_.insert((Objects.requireNonNull(encodeNode__,
                                            "Specialization 'encode(Object, Object, Object, Node, GetClassNode, IsSubtypeNode, EncodeNode)' cache 'encodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.")));
                            // Publishes the candidate only if the head is still `s0_original`.
                            // Otherwise the loop restarts and re-reads the chain.
                            if (!ENCODE0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // The active bit is set only after the entry is published, so a lost
                            // race leaves the state unchanged.
                            state_0 = state_0 | 0b1 /* add-active encode(Object, Object, Object, Node, GetClassNode, IsSubtypeNode, EncodeNode) */;
                            state_0_ = state_0;
                        } else {
                            // Limit reached: the candidate is discarded unpublished and control
                            // falls through to `encode1`.
                            s0_ = null;
                        }
                    } else {
                        s0_ = null;
                    }
                }
                break;
            }
            // A non-null `s0_` here is either a matching existing entry or a newly published one.
            // Both have their cached nodes set.
            if (s0_ != null) {
                return encode(s, encoding, errorHandler, inliningTarget__, INLINED_ENCODE0_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.encodeNode_);
            }
            Node inliningTarget__1 = null;
            // `encode1` only applies to non-str objects. A str that reaches here matched no
            // `encode0` entry.
            if (!PGuards.isString(s)) {
                while (true) {
                    int count1_ = 0;
                    PyUnicode_AsEncodedStringNodeGen.Encode1Data s1_ = ENCODE1_CACHE_UPDATER.getVolatile(this);
                    PyUnicode_AsEncodedStringNodeGen.Encode1Data s1_original = s1_;
                    while (s1_ != null) {
                        {
                            inliningTarget__1 = s1_;
                            if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, s, INLINED_ENCODE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                break;
                            }
                        }
                        s1_ = s1_.next_;
                        count1_++;
                    }
                    if (s1_ == null) {
                        s1_ = insert(new PyUnicode_AsEncodedStringNodeGen.Encode1Data(s1_original));
                        inliningTarget__1 = s1_;
                        IsSubtypeNode isSubtypeNode__1 = s1_.insert((IsSubtypeNode.create()));
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, s, INLINED_ENCODE1_GET_CLASS_NODE_, isSubtypeNode__1)) {
                            // Same limit of three entries as the `encode0` chain.
                            if (count1_ < (3)) {
                                s1_.isSubtypeNode_ = s1_.insert((Objects.requireNonNull(isSubtypeNode__1,
                                                "Specialization 'encode(Object, Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.")));
                                // Same publish-or-retry rule as for `encode0`.
                                if (!ENCODE1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b10 /* add-active encode(Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                                state_0_ = state_0;
                            } else {
                                s1_ = null;
                            }
                        } else {
                            s1_ = null;
                        }
                    }
                    if (s1_ != null) {
                        return encode(s, encoding, errorHandler, inliningTarget__1, INLINED_ENCODE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                    }
                    break;
                }
            }
            // Reached when neither chain accepts the arguments and the cache limit prevents a new
            // entry. The three nulls mean none of `s`, `encoding` or `errorHandler` comes from a
            // child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, s, encoding, errorHandler);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // `x & (x - 1)` clears the lowest set bit, so zero means exactly one
                // specialization is active. Example: 0b10 & 0b01 = 0 is a single one, while 0b11 &
                // 0b10 = 0b10 means both are active.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    PyUnicode_AsEncodedStringNodeGen.Encode0Data s0_ = this.encode0_cache;
                    PyUnicode_AsEncodedStringNodeGen.Encode1Data s1_ = this.encode1_cache;
                    // One active specialization still counts as polymorphic once its chain holds
                    // more than one entry.
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_AsEncodedString create() {
            return new PyUnicode_AsEncodedStringNodeGen();
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_AsEncodedString.class)
        @DenyReplace
        private static final class Encode0Data extends Node implements SpecializationDataNode {

            @Child Encode0Data next_;
            /**
             * Backing storage for the inlined GetClassNode's state bits. It is accessed only
             * through the StateField above.
             */
            @CompilationFinal @UnsafeAccessedField private int encode0_state_0_;
            @Child @UnsafeAccessedField private Node encode0_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;
            @Child StringBuiltins.EncodeNode encodeNode_;

            Encode0Data(PyUnicode_AsEncodedStringNodeGen.Encode0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the outer class's static field handles private access to this class's fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * One cache entry of `encode1`. It holds only the subtype check because this path uses no
         * EncodeNode.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_AsEncodedString.class)
        @DenyReplace
        private static final class Encode1Data extends Node implements SpecializationDataNode {

            @Child Encode1Data next_;
            @CompilationFinal @UnsafeAccessedField private int encode1_state_0_;
            @Child @UnsafeAccessedField private Node encode1_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            Encode1Data(PyUnicode_AsEncodedStringNodeGen.Encode1Data next_) {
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

    /**
     * Node for `PyUnicode_Tailmatch` with three cache chains: `tailmatch0`, `tailmatch1` and
     * `find`.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Tailmatch.class)
    static final class PyUnicode_TailmatchNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Tailmatch {

        @CompilationFinal private int state_0_;

        @Child @UnsafeAccessedField private Tailmatch0Data tailmatch0_cache;
        @Child @UnsafeAccessedField private Tailmatch1Data tailmatch1_cache;
        @Child @UnsafeAccessedField private FindData find_cache;

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Only the low three bits, one per specialization, count for the cost. Any higher bits
            // of `state_0_` are ignored here.
            if ((state_0 & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if (((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                    PyUnicode_TailmatchNodeGen.Tailmatch0Data s0_ = this.tailmatch0_cache;
                    PyUnicode_TailmatchNodeGen.Tailmatch1Data s1_ = this.tailmatch1_cache;
                    PyUnicode_TailmatchNodeGen.FindData s2_ = this.find_cache;
                    // Monomorphic only when the single active specialization's chain, and every
                    // other chain, holds at most one entry.
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Tailmatch create() {
            return new PyUnicode_TailmatchNodeGen();
        }

        /**
         * Cache entry for `tailmatch0`. It holds an EndsWithNode and a CallNode. The numbered
         * `lookupAttrNode` and `sliceNode` fields are backing storage for inlined nodes and must
         * not be read directly.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Tailmatch.class)
        @DenyReplace
        private static final class Tailmatch0Data extends Node implements SpecializationDataNode {

            @Child Tailmatch0Data next_;
            @CompilationFinal @UnsafeAccessedField private int tailmatch0_state_0_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field1_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field2_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field3_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field4_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field5_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field6_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field7_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field8_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field9_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field10_;
            @Child @UnsafeAccessedField private Node tailmatch0_sliceNode__field1_;
            @Child CallNode callNode_;
            @Child StringBuiltins.EndsWithNode endsWith_;
            @Child @UnsafeAccessedField private Node tailmatch0_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            Tailmatch0Data(PyUnicode_TailmatchNodeGen.Tailmatch0Data next_) {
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
         * Cache entry for `tailmatch1`, laid out like `Tailmatch0Data` but holding a
         * StartsWithNode.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Tailmatch.class)
        @DenyReplace
        private static final class Tailmatch1Data extends Node implements SpecializationDataNode {

            @Child Tailmatch1Data next_;
            @CompilationFinal @UnsafeAccessedField private int tailmatch1_state_0_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field1_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field2_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field3_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field4_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field5_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field6_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field7_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field8_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field9_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field10_;
            @Child @UnsafeAccessedField private Node tailmatch1_sliceNode__field1_;
            @Child CallNode callNode_;
            @Child StringBuiltins.StartsWithNode startsWith_;
            @Child @UnsafeAccessedField private Node tailmatch1_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            Tailmatch1Data(PyUnicode_TailmatchNodeGen.Tailmatch1Data next_) {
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
         * Cache entry for `find`. It keeps only class lookup and subtype-check storage.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Tailmatch.class)
        @DenyReplace
        private static final class FindData extends Node implements SpecializationDataNode {

            @Child FindData next_;
            @CompilationFinal @UnsafeAccessedField private int find_state_0_;
            @Child @UnsafeAccessedField private Node find_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            FindData(PyUnicode_TailmatchNodeGen.FindData next_) {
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
