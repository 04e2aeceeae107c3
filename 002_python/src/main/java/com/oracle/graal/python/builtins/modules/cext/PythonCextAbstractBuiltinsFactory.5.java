package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PySequence_Contains;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PySequence_GetSlice;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PySequenceCheckNode;
import com.oracle.graal.python.lib.PySequenceCheckNodeGen;
import com.oracle.graal.python.lib.PySequenceContainsNode;
import com.oracle.graal.python.lib.PySequenceContainsNodeGen;
import com.oracle.graal.python.lib.PySliceNew;
import com.oracle.graal.python.lib.PySliceNewNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.truffle.PythonTypesGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlinableField;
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

@GeneratedBy(PythonCextAbstractBuiltins.class)
public final class PythonCextAbstractBuiltinsFactory {

    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_GetSlice.class)
    static final class PySequence_GetSliceNodeGen extends PySequence_GetSlice {

        private static final StateField GET_SLICE0__PY_SEQUENCE__GET_SLICE_GET_SLICE0_STATE_0_UPDATER = StateField.create(GetSlice0Data.lookup_(), "getSlice0_state_0_");
        private static final StateField GET_SLICE1__PY_SEQUENCE__GET_SLICE_GET_SLICE1_STATE_0_UPDATER = StateField.create(GetSlice1Data.lookup_(), "getSlice1_state_0_");
        static final ReferenceField<GetSlice0Data> GET_SLICE0_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "getSlice0_cache", GetSlice0Data.class);
        static final ReferenceField<GetSlice1Data> GET_SLICE1_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "getSlice1_cache", GetSlice1Data.class);
        /**
         * The check node keeps its state in bits 0-5 of each GetSlice0Data entry's state word. The
         * attribute lookup uses bits 6-10 and the slice node bits 11-15. These ranges must not
         * overlap: 6 + 5 + 5 = 16 bits in all.
         */
        private static final PySequenceCheckNode INLINED_GET_SLICE0_CHECK_NODE_ = PySequenceCheckNodeGen.inline(InlineTarget.create(PySequenceCheckNode.class,
                        new InlinableField[]{GET_SLICE0__PY_SEQUENCE__GET_SLICE_GET_SLICE0_STATE_0_UPDATER.subUpdater(0, 6),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_checkNode__field1_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_checkNode__field2_", Node.class)}));
        private static final PyObjectLookupAttr INLINED_GET_SLICE0_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class,
                        new InlinableField[]{GET_SLICE0__PY_SEQUENCE__GET_SLICE_GET_SLICE0_STATE_0_UPDATER.subUpdater(6, 5),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field1_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field2_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field3_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field4_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field5_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field6_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field7_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field8_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field9_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field10_", Node.class)}));
        private static final PySliceNew INLINED_GET_SLICE0_SLICE_NODE_ = PySliceNewNodeGen.inline(InlineTarget.create(PySliceNew.class,
                        new InlinableField[]{GET_SLICE0__PY_SEQUENCE__GET_SLICE_GET_SLICE0_STATE_0_UPDATER.subUpdater(11, 5),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_sliceNode__field1_", Node.class)}));
        private static final PySequenceCheckNode INLINED_GET_SLICE1_CHECK_NODE_ = PySequenceCheckNodeGen.inline(InlineTarget.create(PySequenceCheckNode.class,
                        new InlinableField[]{GET_SLICE1__PY_SEQUENCE__GET_SLICE_GET_SLICE1_STATE_0_UPDATER.subUpdater(0, 6),
                                        ReferenceField.create(GetSlice1Data.lookup_(), "getSlice1_checkNode__field1_", Node.class),
                                        ReferenceField.create(GetSlice1Data.lookup_(), "getSlice1_checkNode__field2_", Node.class)}));

        @CompilationFinal private int state_0_;
        @Child @UnsafeAccessedField private GetSlice0Data getSlice0_cache;
        @Child @UnsafeAccessedField private GetSlice1Data getSlice1_cache;

        private PySequence_GetSliceNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            // Bit 0 of state_0_ marks the long-bounds case as active and bit 1 the generic case.
            // Bits 2-3 and 4-5 hold the implicit long conversion chosen for arg1 and arg2. If
            // neither low bit is set, the node has never specialized and goes straight to
            // executeAndSpecialize.
            if ((state_0 & 0b11) != 0 /* is-active PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) || PySequence_GetSlice.getSlice(Object, Object, Object, Node, PySequenceCheckNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) */ && PythonTypesGen.isImplicitLong((state_0 & 0b1100) >>> 2, arg1Value)) {
                    long arg1Value_ = PythonTypesGen.asImplicitLong((state_0 & 0b1100) >>> 2, arg1Value);
                    if (PythonTypesGen.isImplicitLong((state_0 & 0b110000) >>> 4, arg2Value)) {
                        long arg2Value_ = PythonTypesGen.asImplicitLong((state_0 & 0b110000) >>> 4, arg2Value);
                        // Entries are tried newest first, and the first one whose check accepts
                        // arg0 is used. The loop is bounded by the limit of 3, which lets
                        // @ExplodeLoop unroll it.
                        for (GetSlice0Data s0_ = getSlice0_cache; s0_ != null; s0_ = s0_.next_) {
                            // Each cache entry is itself the inlining target, so every entry
                            // specializes its inlined check, lookup and slice nodes separately.
                            Node inliningTarget__ = s0_;
                            if (INLINED_GET_SLICE0_CHECK_NODE_.execute(inliningTarget__, arg0Value)) {
                                return getSlice(arg0Value, arg1Value_, arg2Value_, inliningTarget__, INLINED_GET_SLICE0_CHECK_NODE_, INLINED_GET_SLICE0_LOOKUP_ATTR_NODE_, INLINED_GET_SLICE0_SLICE_NODE_, s0_.callNode_);
                            }
                        }
                    }
                }
                // The generic case is taken only when the check fails, so a sequence argument
                // never reaches it. A sequence whose bounds are not implicit longs therefore ends
                // in UnsupportedSpecializationException.
                if ((state_0 & 0b10) != 0 /* is-active PySequence_GetSlice.getSlice(Object, Object, Object, Node, PySequenceCheckNode) */) {
                    for (GetSlice1Data s1_ = getSlice1_cache; s1_ != null; s1_ = s1_.next_) {
                        Node inliningTarget__1 = s1_;
                        if (!(INLINED_GET_SLICE1_CHECK_NODE_.execute(inliningTarget__1, arg0Value))) {
                            return getSlice(arg0Value, arg1Value, arg2Value, inliningTarget__1, INLINED_GET_SLICE1_CHECK_NODE_);
                        }
                    }
                }
            }
            // Specializing rewrites compilation-final state and cache lists, so compiled code that
            // assumed the old state must be invalidated first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            int longCast1;
            if ((longCast1 = PythonTypesGen.specializeImplicitLong(arg1Value)) != 0) {
                long arg1Value_ = PythonTypesGen.asImplicitLong(longCast1, arg1Value);
                int longCast2;
                if ((longCast2 = PythonTypesGen.specializeImplicitLong(arg2Value)) != 0) {
                    long arg2Value_ = PythonTypesGen.asImplicitLong(longCast2, arg2Value);
                    while (true) {
                        int count0_ = 0;
                        // A volatile read is used so a list published by another thread's
                        // compareAndSet is seen completely.
                        GetSlice0Data s0_ = GET_SLICE0_CACHE_UPDATER.getVolatile(this);
                        GetSlice0Data s0_original = s0_;
                        while (s0_ != null) {
                            inliningTarget__ = s0_;
                            if (INLINED_GET_SLICE0_CHECK_NODE_.execute(inliningTarget__, arg0Value)) {
                                break;
                            }
                            count0_++;
                            s0_ = s0_.next_;
                        }
                        if (s0_ == null) {
                            // The new entry becomes the head, with the previously read list as its
                            // tail. insert adopts it as a child before it is made visible.
                            s0_ = insert(new GetSlice0Data(s0_original));
                            inliningTarget__ = s0_;
                            // The new entry re-runs the check on its own fresh inlined check
                            // state, and it is kept only if that passes and fewer than 3 entries
                            // exist. Otherwise s0_ becomes null, the entry is dropped without
                            // being published, and the call falls through to the generic case.
                            if (INLINED_GET_SLICE0_CHECK_NODE_.execute(inliningTarget__, arg0Value) && count0_ < (3)) {
                                CallNode callNode__ = s0_.insert((CallNode.create()));
                                // The call node cache may not hold null, because a null value
                                // would be taken as not yet initialized.
                                Objects.requireNonNull(callNode__, "Specialization 'getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.callNode_ = callNode__;
                                // Publishing the new head only succeeds if no other thread changed
                                // the list since it was read. On failure the whole lookup restarts
                                // from a fresh read, so an entry is never lost or added twice.
                                if (GET_SLICE0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    // The conversion codes are ORed in, never cleared, so the fast
                                    // path accepts every conversion seen so far. For example,
                                    // longCast1 = 2 sets state bit 3 (2 << 2 = 0b1000).
                                    state_0 = state_0 | (longCast1 << 2) /* set-implicit-high PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) */;
                                    state_0 = state_0 | (longCast2 << 4) /* set-implicit-high PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) */;
                                    state_0 = state_0 | 0b1 /* add-active PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) */;
                                    this.state_0_ = state_0;
                                } else {
                                    continue;
                                }
                            } else {
                                s0_ = null;
                            }
                        } else {
                            // An existing entry already matched, so only the state bits are
                            // refreshed. This records any conversion for arg1 or arg2 that is new
                            // for this call.
                            state_0 = state_0 | (longCast1 << 2) /* set-implicit-high PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) */;
                            state_0 = state_0 | (longCast2 << 4) /* set-implicit-high PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) */;
                            state_0 = state_0 | 0b1 /* add-active PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) */;
                            this.state_0_ = state_0;
                        }
                        if (s0_ != null) {
                            return getSlice(arg0Value, arg1Value_, arg2Value_, inliningTarget__, INLINED_GET_SLICE0_CHECK_NODE_, INLINED_GET_SLICE0_LOOKUP_ATTR_NODE_, INLINED_GET_SLICE0_SLICE_NODE_, s0_.callNode_);
                        }
                        break;
                    }
                }
            }
            // This point is reached when the bounds are not implicit longs, or when no long-case
            // entry applies.
            Node inliningTarget__1 = null;
            GetSlice1Data s1_;
            while (true) {
                int count1_ = 0;
                s1_ = GET_SLICE1_CACHE_UPDATER.getVolatile(this);
                GetSlice1Data s1_original = s1_;
                while (s1_ != null) {
                    inliningTarget__1 = s1_;
                    // This list is searched for an entry whose check returns false, the reverse of
                    // the long case. The list is also limited to 3 entries.
                    if (!(INLINED_GET_SLICE1_CHECK_NODE_.execute(inliningTarget__1, arg0Value))) {
                        break;
                    }
                    count1_++;
                    s1_ = s1_.next_;
                }
                if (s1_ == null) {
                    s1_ = insert(new GetSlice1Data(s1_original));
                    inliningTarget__1 = s1_;
                    if (!(INLINED_GET_SLICE1_CHECK_NODE_.execute(inliningTarget__1, arg0Value)) && count1_ < (3)) {
                        if (GET_SLICE1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                            state_0 = state_0 | 0b10 /* add-active PySequence_GetSlice.getSlice(Object, Object, Object, Node, PySequenceCheckNode) */;
                            this.state_0_ = state_0;
                            break;
                        } else {
                            continue;
                        }
                    }
                    s1_ = null;
                }
                break;
            }
            if (s1_ != null) {
                return getSlice(arg0Value, arg1Value, arg2Value, inliningTarget__1, INLINED_GET_SLICE1_CHECK_NODE_);
            }
            // No specialization accepted the arguments: either arg0 is a sequence with bounds that
            // are not implicit longs, or a cache limit was reached. The null entries stand for the
            // three arguments, which do not come from child nodes.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, new Object[]{arg0Value, arg1Value, arg2Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0b0 /* is-not-active PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) && PySequence_GetSlice.getSlice(Object, Object, Object, Node, PySequenceCheckNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // The expression x & (x - 1) is zero exactly when at most one bit is set. For
                // example, 0b01 & 0b00 = 0 counts as single, while 0b11 & 0b10 = 0b10 does not.
                // Monomorphic also requires each cache list to hold at most one entry.
                if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) || PySequence_GetSlice.getSlice(Object, Object, Object, Node, PySequenceCheckNode) */) {
                    GetSlice0Data s0_ = this.getSlice0_cache;
                    GetSlice1Data s1_ = this.getSlice1_cache;
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PySequence_GetSlice create() {
            return new PySequence_GetSliceNodeGen();
        }

        @GeneratedBy(PySequence_GetSlice.class)
        @DenyReplace
        private static final class GetSlice0Data extends Node implements SpecializationDataNode {

            @Child GetSlice0Data next_;
            @CompilationFinal @UnsafeAccessedField private int getSlice0_state_0_;
            @Child @UnsafeAccessedField private Node getSlice0_checkNode__field1_;
            @Child @UnsafeAccessedField private Node getSlice0_checkNode__field2_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field1_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field2_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field3_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field4_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field5_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field6_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field7_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field8_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field9_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field10_;
            @Child @UnsafeAccessedField private Node getSlice0_sliceNode__field1_;
            @Child CallNode callNode_;

            GetSlice0Data(GetSlice0Data next_) {
                this.next_ = next_;
            }

            /**
             * Entries report no cost of their own, so only the owning node's getCost reflects the
             * specialization state.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Each entry class supplies its own lookup so the field updaters can reach its private
             * state and node fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * This is one cache entry of the generic case, holding only the inlined check node's state
         * and references.
         */
        @GeneratedBy(PySequence_GetSlice.class)
        @DenyReplace
        private static final class GetSlice1Data extends Node implements SpecializationDataNode {

            @Child GetSlice1Data next_;
            @CompilationFinal @UnsafeAccessedField private int getSlice1_state_0_;
            @Child @UnsafeAccessedField private Node getSlice1_checkNode__field1_;
            @Child @UnsafeAccessedField private Node getSlice1_checkNode__field2_;

            GetSlice1Data(GetSlice1Data next_) {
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

    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Contains.class)
    static final class PySequence_ContainsNodeGen extends PySequence_Contains {

        private static final StateField STATE_0_PySequence_Contains_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        private static final StateField STATE_1_PySequence_Contains_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
        private static final StateField STATE_2_PySequence_Contains_UPDATER = StateField.create(MethodHandles.lookup(), "state_2_");
        /**
         * The inlined contains node keeps its state in three shared words: bits 0-22 of state_0_,
         * 0-19 of state_1_ and 0-18 of state_2_. Its references go in the containsNode fields.
         * These names and bit widths must stay in step with the fields declared below.
         */
        private static final PySequenceContainsNode INLINED_CONTAINS_NODE_ = PySequenceContainsNodeGen.inline(InlineTarget.create(PySequenceContainsNode.class,
                        new InlinableField[]{STATE_0_PySequence_Contains_UPDATER.subUpdater(0, 23),
                                        STATE_1_PySequence_Contains_UPDATER.subUpdater(0, 20),
                                        STATE_2_PySequence_Contains_UPDATER.subUpdater(0, 19),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field3_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field4_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field5_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field6_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field7_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field8_", Object.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field9_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field10_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field11_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field12_", Node.class)}));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @CompilationFinal @UnsafeAccessedField private int state_1_;
        @CompilationFinal @UnsafeAccessedField private int state_2_;
        @Child @UnsafeAccessedField private Node containsNode__field3_;
        @Child @UnsafeAccessedField private Node containsNode__field4_;
        @Child @UnsafeAccessedField private Node containsNode__field5_;
        @Child @UnsafeAccessedField private Node containsNode__field6_;
        @Child @UnsafeAccessedField private Node containsNode__field7_;
        @CompilationFinal @UnsafeAccessedField private Object containsNode__field8_;
        @Child @UnsafeAccessedField private Node containsNode__field9_;
        @Child @UnsafeAccessedField private Node containsNode__field10_;
        @Child @UnsafeAccessedField private Node containsNode__field11_;
        @Child @UnsafeAccessedField private Node containsNode__field12_;

        private PySequence_ContainsNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            // The node itself is the inlining target, so the inlined contains node reads and
            // writes its state directly in this object's fields.
            Node inliningTarget__ = this;
            return PySequence_Contains.contains(arg0Value, arg1Value, inliningTarget__, INLINED_CONTAINS_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PySequence_Contains create() {
            return new PySequence_ContainsNodeGen();
        }

    }

}
