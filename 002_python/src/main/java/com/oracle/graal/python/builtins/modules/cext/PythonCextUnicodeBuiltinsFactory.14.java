package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltins;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltinsFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_ReadChar.class)
    static final class PyUnicode_ReadCharNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_ReadChar {

        private static final InlineSupport.StateField STATE_0_PyUnicode_ReadChar_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * The inlined cast node keeps its state in bits 1 to 8 of state_0_ and its children in the
         * three castToStringNode fields. Bit 0 belongs to the doGeneric specialization, so the two
         * ranges must never overlap.
         */
        private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(
                        CastToTruffleStringNode.class,
                        PyUnicode_ReadCharNodeGen.STATE_0_PyUnicode_ReadChar_UPDATER.subUpdater(1, 8),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field3_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private Node castToStringNode__field1_;
        @Child @UnsafeAccessedField private Node castToStringNode__field2_;
        @Child @UnsafeAccessedField private Node castToStringNode__field3_;
        @Child private TruffleString.CodePointLengthNode lengthNode_;
        @Child private TruffleString.CodePointAtIndexNode codepointAtIndexNode_;

        private PyUnicode_ReadCharNodeGen() {
        }

        @Override
        public Object execute(Object object, Object index) {
            // The state is read once into a local so that all guard checks in this call see the
            // same value.
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doGeneric(Object, long, Node, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode) */) {
                if (index instanceof Long) {
                    long indexLong = (long) index;
                    TruffleString.CodePointLengthNode lengthNode__ = this.lengthNode_;
                    if (lengthNode__ != null) {
                        TruffleString.CodePointAtIndexNode codepointAtIndexNode__ = this.codepointAtIndexNode_;
                        if (codepointAtIndexNode__ != null) {
                            // The inlined cast node's fields live on this node, so this node must
                            // be passed as the target it reads them from.
                            Node inliningTarget = this;
                            return doGeneric(object, indexLong, inliningTarget, INLINED_CAST_TO_STRING_NODE_, lengthNode__, codepointAtIndexNode__);
                        }
                    }
                }
            }
            // The node tree is about to change, so compiled code that assumed the current state is
            // invalidated first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, index);
        }

        private int executeAndSpecialize(Object object, Object index) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (index instanceof Long) {
                long indexLong = (long) index;
                inliningTarget = this;
                TruffleString.CodePointLengthNode lengthNode__ = this.insert((TruffleString.CodePointLengthNode.create()));
                // A null here would be indistinguishable from "not yet initialised" in the fast
                // path, which treats a null child as a miss, so null is rejected outright.
                Objects.requireNonNull(lengthNode__,
                                "Specialization 'doGeneric(Object, long, Node, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'lengthNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the new node's own writes visible before its reference is
                // published, because the fast path reads lengthNode_ without a lock and must never
                // see a half-built child.
                VarHandle.storeStoreFence();
                this.lengthNode_ = lengthNode__;
                TruffleString.CodePointAtIndexNode codepointAtIndexNode__ = this.insert((TruffleString.CodePointAtIndexNode.create()));
                Objects.requireNonNull(codepointAtIndexNode__,
                                "Specialization 'doGeneric(Object, long, Node, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'codepointAtIndexNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Same ordering rule as for lengthNode_, so any thread that sees a non-null
                // codepointAtIndexNode_ also sees it fully initialised.
                VarHandle.storeStoreFence();
                this.codepointAtIndexNode_ = codepointAtIndexNode__;
                // The active bit is set only after both cached children are stored, so a set bit
                // always implies both children are present.
                state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(Object, long, Node, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode) */;
                return doGeneric(object, indexLong, inliningTarget, INLINED_CAST_TO_STRING_NODE_, lengthNode__, codepointAtIndexNode__);
            }
            // Only a boxed Long index is accepted. An Integer or any other index type ends up
            // here, even if the value would fit.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, object, index);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Bit 0 is the only specialization bit, so the node is either uninitialised or
            // monomorphic.
            if ((state_0 & 0b1) == 0 /* is-not doGeneric(Object, long, Node, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_ReadChar create() {
            return new PyUnicode_ReadCharNodeGen();
        }

    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_AsUnicodeEscapeString.class)
    static final class PyUnicode_AsUnicodeEscapeStringNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_AsUnicodeEscapeString {

        /**
         * The updater lookups come from the entry classes because the fields they address are
         * private members of those classes.
         */
        private static final InlineSupport.StateField ESCAPE1__PY_UNICODE__AS_UNICODE_ESCAPE_STRING_ESCAPE1_STATE_0_UPDATER = InlineSupport.StateField
                        .create(PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data.lookup_(), "escape1_state_0_");
        private static final InlineSupport.StateField ESCAPE2__PY_UNICODE__AS_UNICODE_ESCAPE_STRING_ESCAPE2_STATE_0_UPDATER = InlineSupport.StateField
                        .create(PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data.lookup_(), "escape2_state_0_");
        static final InlineSupport.ReferenceField<PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data> ESCAPE1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "escape1_cache", PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data.class);
        static final InlineSupport.ReferenceField<PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data> ESCAPE2_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "escape2_cache", PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data.class);

        /**
         * Each Escape1Data entry holds its own copy of the inlined GetClassNode state: 17 bits
         * starting at bit 0 of escape1_state_0_, plus one child field. Which entry is used depends
         * on the inlining target passed in.
         */
        private static final GetClassNode INLINED_ESCAPE1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(
                        GetClassNode.class,
                        PyUnicode_AsUnicodeEscapeStringNodeGen.ESCAPE1__PY_UNICODE__AS_UNICODE_ESCAPE_STRING_ESCAPE1_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data.lookup_(), "escape1_getClassNode__field1_", Node.class)));

        /**
         * Same layout as the Escape1 class node, but stored in Escape2Data fields, so the two
         * chains never share class-lookup state.
         */
        private static final GetClassNode INLINED_ESCAPE2_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(
                        GetClassNode.class,
                        PyUnicode_AsUnicodeEscapeStringNodeGen.ESCAPE2__PY_UNICODE__AS_UNICODE_ESCAPE_STRING_ESCAPE2_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data.lookup_(), "escape2_getClassNode__field1_", Node.class)));

        @CompilationFinal private int state_0_;
        @Child private CodecsModuleBuiltins.CodecsEncodeNode escape0_encodeNode_;
        @Child private TupleBuiltins.GetItemNode escape0_getItemNode_;
        @Child @UnsafeAccessedField private PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data escape1_cache;
        @Child @UnsafeAccessedField private PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data escape2_cache;

        private PyUnicode_AsUnicodeEscapeStringNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object str) {
            int state_0 = state_0_;
            if (state_0 != 0) /* is-active */ {
                if ((state_0 & 0b1) != 0 /* is-active escape(Object, CodecsEncodeNode, GetItemNode) */) {
                    CodecsModuleBuiltins.CodecsEncodeNode encodeNode__ = this.escape0_encodeNode_;
                    if (encodeNode__ != null) {
                        TupleBuiltins.GetItemNode getItemNode__ = this.escape0_getItemNode_;
                        if (getItemNode__ != null) {
                            // The string guard is rechecked on every call, because the first
                            // specialization is only valid for exact strings.
                            if (PGuards.isString(str)) {
                                return escape(str, encodeNode__, getItemNode__);
                            }
                        }
                    }
                }
                // The two subtype specializations are tried in order: the string-subtype chain
                // first, then the non-subtype chain.
                if ((state_0 & 0b10) != 0 /* is-active escape(Object, Node, CodecsEncodeNode, GetClassNode, IsSubtypeNode, GetItemNode) */) {
                    if (!PGuards.isString(str)) {
                        PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data s1_ = this.escape1_cache;
                        while (s1_ != null) {
                            // The entry itself is the inlining target, because the inlined
                            // GetClassNode's state lives in that entry's fields.
                            Node inliningTarget = s1_;
                            if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, str, INLINED_ESCAPE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                return escape(str, inliningTarget, s1_.encodeNode_, INLINED_ESCAPE1_GET_CLASS_NODE_, s1_.isSubtypeNode_, s1_.getItemNode_);
                            }
                            s1_ = s1_.next_;
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active escape(Object, Node, GetClassNode, IsSubtypeNode) */) {
                    if (!PGuards.isString(str)) {
                        PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data s2_ = this.escape2_cache;
                        while (s2_ != null) {
                            Node inliningTarget1 = s2_;
                            if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, str, INLINED_ESCAPE2_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                                return escape(str, inliningTarget1, INLINED_ESCAPE2_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                            }
                            s2_ = s2_.next_;
                        }
                    }
                }
            }
            // Nothing active matched str, so the node falls back to specializing, which may add a
            // new state bit or chain entry.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(str);
        }

        private Object executeAndSpecialize(Object str) {
            int state_0 = state_0_;
            // Exact strings always take the first specialization, which has a single cache, so no
            // list and no limit are involved.
            if (PGuards.isString(str)) {
                CodecsModuleBuiltins.CodecsEncodeNode encodeNode__ = (this.insert((CodecsModuleBuiltinsFactory.CodecsEncodeNodeFactory.create())));
                Objects.requireNonNull(encodeNode__,
                                "Specialization 'escape(Object, CodecsEncodeNode, GetItemNode)' cache 'encodeNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.escape0_encodeNode_ = encodeNode__;
                TupleBuiltins.GetItemNode getItemNode__ = (this.insert((TupleBuiltinsFactory.GetItemNodeFactory.create())));
                Objects.requireNonNull(getItemNode__,
                                "Specialization 'escape(Object, CodecsEncodeNode, GetItemNode)' cache 'getItemNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.escape0_getItemNode_ = getItemNode__;
                state_0 = state_0_ = state_0 | 0b1 /* add-active escape(Object, CodecsEncodeNode, GetItemNode) */;
                return escape(str, encodeNode__, getItemNode__);
            }
            Node inliningTarget = null;
            if (!PGuards.isString(str)) {
                while (true) {
                    int count1_ = 0;
                    PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data s1_ = ESCAPE1_CACHE_UPDATER.getVolatile(this);
                    PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data s1_original = s1_;
                    while (s1_ != null) {
                        inliningTarget = s1_;
                        if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, str, INLINED_ESCAPE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                            break;
                        }
                        count1_++;
                        s1_ = s1_.next_;
                    }
                    // No existing entry matched, so a new entry is built with the old head as its
                    // next_, which prepends it to the list.
                    if (s1_ == null) {
                        s1_ = (insert(new PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data(s1_original)));
                        inliningTarget = s1_;
                        IsSubtypeNode isSubtypeNode = (s1_.insert((IsSubtypeNode.create())));
                        // An entry is added only while fewer than 3 exist and the new entry's
                        // guard accepts str. With 3 entries and no match, handling falls through
                        // to the Escape2 chain. For example, a fourth string subtype seen here
                        // would be checked against the non-subtype path instead.
                        if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, str, INLINED_ESCAPE1_GET_CLASS_NODE_, isSubtypeNode) && (count1_ < 3)) {
                            CodecsModuleBuiltins.CodecsEncodeNode encodeNode_shared_ = (s1_.insert((CodecsModuleBuiltinsFactory.CodecsEncodeNodeFactory.create())));
                            Objects.requireNonNull(encodeNode_shared_,
                                            "Specialization 'escape(Object, Node, CodecsEncodeNode, GetClassNode, IsSubtypeNode, GetItemNode)' cache 'encodeNode' returned a 'null' default value. " +
                                                            "The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.encodeNode_ = encodeNode_shared_;
                            // The subtype node is stored in the entry only once the guard has
                            // passed, so a published entry always has a non-null isSubtypeNode_.
                            isSubtypeNode = Objects.requireNonNull((s1_.insert(isSubtypeNode)),
                                            "Specialization 'escape(Object, Node, CodecsEncodeNode, GetClassNode, IsSubtypeNode, GetItemNode)' cache 'isSubtypeNode' returned a 'null' default value. "
                                                            +
                                                            "The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.isSubtypeNode_ = isSubtypeNode;
                            TupleBuiltins.GetItemNode getItemNode_shared_ = (s1_.insert((TupleBuiltinsFactory.GetItemNodeFactory.create())));
                            Objects.requireNonNull(getItemNode_shared_,
                                            "Specialization 'escape(Object, Node, CodecsEncodeNode, GetClassNode, IsSubtypeNode, GetItemNode)' cache 'getItemNode' returned a 'null' default value. "
                                                            +
                                                            "The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.getItemNode_ = getItemNode_shared_;
                            // This publishes the new head only if no other thread changed the list
                            // since it was read. Otherwise the loop restarts and rescans the
                            // current list.
                            if (!ESCAPE1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            state_0 = state_0_ = state_0 | 0b10 /* add-active escape(Object, Node, CodecsEncodeNode, GetClassNode, IsSubtypeNode, GetItemNode) */;
                        } else {
                            // The guard rejected str or the limit was reached, so the entry built
                            // above is never linked into escape1_cache.
                            s1_ = null;
                        }
                    }
                    if (s1_ != null) {
                        return escape(str, inliningTarget, s1_.encodeNode_, INLINED_ESCAPE1_GET_CLASS_NODE_, s1_.isSubtypeNode_, s1_.getItemNode_);
                    }
                    break;
                }
            }
            Node inliningTarget1 = null;
            if (!PGuards.isString(str)) {
                while (true) {
                    int count2_ = 0;
                    PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data s2_ = ESCAPE2_CACHE_UPDATER.getVolatile(this);
                    PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data s2_original = s2_;
                    while (s2_ != null) {
                        inliningTarget1 = s2_;
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, str, INLINED_ESCAPE2_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                            break;
                        }
                        count2_++;
                        s2_ = s2_.next_;
                    }
                    if (s2_ == null) {
                        s2_ = (insert(new PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data(s2_original)));
                        inliningTarget1 = s2_;
                        IsSubtypeNode isSubtypeNode1 = (s2_.insert((IsSubtypeNode.create())));
                        // This mirrors the Escape1 rule with the guard inverted: it takes objects
                        // that are neither strings nor string subtypes, with at most 3 entries.
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, str, INLINED_ESCAPE2_GET_CLASS_NODE_, isSubtypeNode1) && (count2_ < 3)) {
                            isSubtypeNode1 = Objects.requireNonNull((s2_.insert(isSubtypeNode1)),
                                            "Specialization 'escape(Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. " +
                                                            "The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.isSubtypeNode_ = isSubtypeNode1;
                            // Same compare-and-set publication as the Escape1 chain. A lost race
                            // rereads escape2_cache and tries again.
                            if (!ESCAPE2_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                continue;
                            }
                            state_0 = state_0_ = state_0 | 0b100 /* add-active escape(Object, Node, GetClassNode, IsSubtypeNode) */;
                        } else {
                            s2_ = null;
                        }
                    }
                    if (s2_ != null) {
                        return escape(str, inliningTarget1, INLINED_ESCAPE2_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                    }
                    break;
                }
            }
            // This is reached only for a non-string whose case neither chain can take, that is,
            // when both chains are full and no entry's guard matches.
            throw new UnsupportedSpecializationException(this, new Node[]{null}, str);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data s1_ = this.escape1_cache;
                PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data s2_ = this.escape2_cache;
                // A single active specialization counts as monomorphic only while each chain holds
                // at most one entry.
                if ((s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_AsUnicodeEscapeString create() {
            return new PyUnicode_AsUnicodeEscapeStringNodeGen();
        }

        /**
         * One cached entry for string-subtype inputs. Entries form a singly linked list through
         * next_, with the newest first. Each entry owns its own encode, subtype and tuple-item
         * nodes, plus the state for the inlined class lookup.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_AsUnicodeEscapeString.class)
        @DenyReplace
        private static final class Escape1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data next_;
            @CompilationFinal @UnsafeAccessedField private int escape1_state_0_;
            @Child CodecsModuleBuiltins.CodecsEncodeNode encodeNode_;
            @Child @UnsafeAccessedField private Node escape1_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;
            @Child TupleBuiltins.GetItemNode getItemNode_;

            Escape1Data(PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                // Entries are bookkeeping containers, so they add no cost of their own to the
                // node's reported cost.
                return NodeCost.NONE;
            }

            /**
             * This gives the static field updaters access to this class's private state and child
             * fields.
             */
            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * One cached entry for inputs that are not string subtypes. It is linked through next_
         * like Escape1Data, but holds only the class-lookup state and a subtype node.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_AsUnicodeEscapeString.class)
        @DenyReplace
        private static final class Escape2Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data next_;
            @CompilationFinal @UnsafeAccessedField private int escape2_state_0_;
            @Child @UnsafeAccessedField private Node escape2_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            Escape2Data(PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data next_) {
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
