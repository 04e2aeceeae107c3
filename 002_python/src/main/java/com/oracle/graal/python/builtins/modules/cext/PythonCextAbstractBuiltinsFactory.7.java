package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.lib.PyObjectDelItem;
import com.oracle.graal.python.lib.PyObjectDelItemNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PySequenceCheckNode;
import com.oracle.graal.python.lib.PySequenceCheckNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.expression.BinaryArithmetic;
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
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonCextAbstractBuiltins.class)
public final class PythonCextAbstractBuiltinsFactory {

    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Concat.class)
    static final class PySequence_ConcatNodeGen extends PythonCextAbstractBuiltins.PySequence_Concat {

        private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * The inlined sequence check keeps its state in bits 0..5 of state_1_ (offset 0, length 6)
         * and its children in check_field1_ and check_field2_. Both specializations share this one
         * instance.
         */
        private static final PySequenceCheckNode INLINED_CHECK = PySequenceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceCheckNode.class, STATE_1_UPDATER.subUpdater(0, 6),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field2_", Node.class)));

        /**
         * Bit 0b1 marks concat as active and bit 0b10 marks cantConcat. The inlined check's bits
         * live separately in state_1_.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node check_field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node check_field2_;
        @Node.Child private ConcatData concat_cache;

        private PySequence_ConcatNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // A state of zero means nothing has been specialized yet, so every first call goes
            // straight to executeAndSpecialize.
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active concat(Object, Object, Node, PySequenceCheckNode, AddNode) */) {
                    ConcatData s0_ = concat_cache;
                    if (s0_ != null) {
                        Node inliningTarget = this;
                        if (INLINED_CHECK.execute(inliningTarget, arg0Value)) {
                            if (INLINED_CHECK.execute(inliningTarget, arg0Value)) {
                                return concat(arg0Value, arg1Value, inliningTarget, INLINED_CHECK, s0_.addNode_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active cantConcat(Object, Object, Node, PySequenceCheckNode) */) {
                    Node inliningTarget1 = this;
                    if (!INLINED_CHECK.execute(inliningTarget1, arg0Value) || INLINED_CHECK.execute(inliningTarget1, arg1Value)) {
                        return cantConcat(arg0Value, arg1Value, inliningTarget1, INLINED_CHECK);
                    }
                }
            }
            // When no active specialization accepts the arguments, execution leaves compiled code
            // and invalidates it. It has to, because executeAndSpecialize rewrites the
            // compilation-final state_0_.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            if (INLINED_CHECK.execute(inliningTarget, arg0Value)) {
                if (INLINED_CHECK.execute(inliningTarget, arg0Value)) {
                    ConcatData s0_;
                    // The data node is adopted under this node before it is published, so its add
                    // node has a parent from the start.
                    s0_ = this.insert(new ConcatData());
                    s0_.addNode_ = s0_.insert(createAdd());
                    // The store-store fence makes the finished ConcatData, including its addNode_,
                    // visible to other threads before concat_cache publishes it. Without it, a
                    // thread on the fast path could read a non-null concat_cache whose add node is
                    // still unset.
                    VarHandle.storeStoreFence();
                    concat_cache = s0_;
                    // The bit is set only after concat_cache is assigned. The fast path also
                    // null-checks the cache, so it stays correct even if the bit becomes visible
                    // first.
                    state_0_ = state_0 = state_0 | 0b1;
                    return concat(arg0Value, arg1Value, inliningTarget, INLINED_CHECK, s0_.addNode_);
                }
            }
            Node inliningTarget1;
            inliningTarget1 = this;
            if (INLINED_CHECK.execute(inliningTarget1, arg0Value)) {
                if (!INLINED_CHECK.execute(inliningTarget1, arg1Value)) {
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
                }
            }
            state_0_ = state_0 = state_0 | 0b10;
            return cantConcat(arg0Value, arg1Value, inliningTarget1, INLINED_CHECK);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            int count = 0;
            // One set bit reports MONOMORPHIC. Both bits set (0b11, count 2) reports POLYMORPHIC.
            count += Integer.bitCount(state_0);
            if (count == 1) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_Concat create() {
            return new PySequence_ConcatNodeGen();
        }

        /**
         * Holds the add node as an adopted child for the concat specialization. DenyReplace keeps
         * it from being replaced in the tree, and its cost of NONE keeps it out of the cost
         * report.
         */
        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Concat.class)
        @DenyReplace
        @SuppressWarnings("javadoc")
        private static final class ConcatData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child BinaryArithmetic.AddNode addNode_;

            ConcatData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_InPlaceConcat.class)
    static final class PySequence_InPlaceConcatNodeGen extends PythonCextAbstractBuiltins.PySequence_InPlaceConcat {

        /**
         * The updaters are created through Concat0Data.lookup_() and Concat1Data.lookup_() because
         * the state and child fields are private to those nested classes. A lookup from the outer
         * class would lack that access.
         */
        private static final InlineSupport.StateField CONCAT0__PY_SEQUENCE__IN_PLACE_CONCAT_CONCAT0_STATE_0_UPDATER = InlineSupport.StateField.create(Concat0Data.lookup_(), "concat0_state_0_");
        private static final InlineSupport.StateField CONCAT1__PY_SEQUENCE__IN_PLACE_CONCAT_CONCAT1_STATE_0_UPDATER = InlineSupport.StateField.create(Concat1Data.lookup_(), "concat1_state_0_");
        /**
         * These updaters on the cache heads supply the volatile read and compareAndSet that
         * executeAndSpecialize uses to prepend entries.
         */
        static final InlineSupport.ReferenceField<Concat0Data> CONCAT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "concat0_cache", Concat0Data.class);
        static final InlineSupport.ReferenceField<Concat1Data> CONCAT1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "concat1_cache", Concat1Data.class);

        private static final PyObjectLookupAttr INLINED_CONCAT0_LOOKUP_NODE_ = PyObjectLookupAttrNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                                        CONCAT0__PY_SEQUENCE__IN_PLACE_CONCAT_CONCAT0_STATE_0_UPDATER.subUpdater(0, 5),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field5_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field6_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field7_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field8_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field9_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field10_", Node.class)));
        /**
         * The check node takes bits 5..10 of concat0_state_0_ (offset 5, length 6). The lookup
         * node above takes bits 0..4 (offset 0, length 5). Together they use 11 bits, and the
         * ranges must not overlap.
         */
        private static final PySequenceCheckNode INLINED_CONCAT0_CHECK_NODE_ = PySequenceCheckNodeGen.inline(
                        InlineSupport.InlineTarget.create(PySequenceCheckNode.class,
                                        CONCAT0__PY_SEQUENCE__IN_PLACE_CONCAT_CONCAT0_STATE_0_UPDATER.subUpdater(5, 6),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_checkNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_checkNode__field2_", Node.class)));

        private static final PySequenceCheckNode INLINED_CONCAT1_CHECK_NODE_ = PySequenceCheckNodeGen.inline(
                        InlineSupport.InlineTarget.create(PySequenceCheckNode.class,
                                        CONCAT1__PY_SEQUENCE__IN_PLACE_CONCAT_CONCAT1_STATE_0_UPDATER.subUpdater(0, 6),
                                        InlineSupport.ReferenceField.create(Concat1Data.lookup_(), "concat1_checkNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat1Data.lookup_(), "concat1_checkNode__field2_", Node.class)));

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Written through CONCAT0_CACHE_UPDATER, not by plain assignment, so the compareAndSet in
         * executeAndSpecialize sees a consistent head.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Concat0Data concat0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Concat1Data concat1_cache;

        private PySequence_InPlaceConcatNodeGen() {
        }

        @ExplodeLoop
        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active concat(Object, Object, Node, PyObjectLookupAttr, CallNode, AddNode, PySequenceCheckNode) */) {
                    // Each Concat0Data entry is its own inlining target, so the inlined lookup and
                    // check state is kept per entry. ExplodeLoop unrolls this walk in compiled
                    // code, which stays small because the chain holds at most 3 entries.
                    for (Concat0Data s0_ = concat0_cache; s0_ != null; s0_ = s0_.next_) {
                        Node inliningTarget = s0_;
                        if (INLINED_CONCAT0_CHECK_NODE_.execute(inliningTarget, arg0Value)) {
                            return concat(arg0Value, arg1Value, inliningTarget, INLINED_CONCAT0_LOOKUP_NODE_, s0_.callNode_, s0_.addNode_, INLINED_CONCAT0_CHECK_NODE_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active concat(Object, Object, Node, PySequenceCheckNode) */) {
                    for (Concat1Data s1_ = concat1_cache; s1_ != null; s1_ = s1_.next_) {
                        Node inliningTarget1 = s1_;
                        if (!INLINED_CONCAT1_CHECK_NODE_.execute(inliningTarget1, arg0Value)) {
                            return concat(arg0Value, arg1Value, inliningTarget1, INLINED_CONCAT1_CHECK_NODE_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            Node inliningTarget1 = null;
            {
                Concat0Data s0_;
                // This is an optimistic retry loop. It reads the chain head with a volatile read,
                // links a new entry in front of that head, then compareAndSet swaps the head in.
                // If another thread changed the head in between, the CAS fails and the loop
                // rescans the updated chain, which may now hold a matching entry.
                while (true) {
                    s0_ = null;
                    int count0_ = 0;
                    Concat0Data concat0Cache = CONCAT0_CACHE_UPDATER.getVolatile(this);
                    {
                        Concat0Data p0 = concat0Cache;
                        while (p0 != null) {
                            inliningTarget = p0;
                            if (INLINED_CONCAT0_CHECK_NODE_.execute(inliningTarget, arg0Value)) {
                                s0_ = p0;
                                break;
                            }
                            count0_++;
                            p0 = p0.next_;
                        }
                    }
                    if (s0_ != null) {
                        break;
                    }
                    // The new entry is adopted into the tree and linked to the head that was read,
                    // before anything is published. Its inlined nodes start with fresh state, so
                    // the check below runs against that entry's own bits.
                    s0_ = this.insert(new Concat0Data(concat0Cache));
                    inliningTarget = s0_;
                    // At this point count0_ equals the chain length, because every existing entry
                    // was walked and rejected. A chain that already holds 3 entries gets no new
                    // one, so the chain never grows past 3. The new entry is discarded if its own
                    // check rejects arg0, and control falls through to the second specialization.
                    if (!(INLINED_CONCAT0_CHECK_NODE_.execute(inliningTarget, arg0Value)) || count0_ >= (3)) {
                        s0_ = null;
                        break;
                    }
                    CallNode callNode__ = (CallNode) s0_.insert((CallNode.create()));
                    // CallNode.create() must not yield null here. A null result fails immediately
                    // with a message naming the cache, instead of surfacing later as a null child.
                    s0_.callNode_ = (Objects.requireNonNull((callNode__),
                                    """
                                                    Specialization 'concat(Object, Object, Node, PyObjectLookupAttr, CallNode, AddNode, PySequenceCheckNode)' cache 'callNode' returned a 'null' default value. \
                                                    The cache initializer must never return a default value for this cache. \
                                                    Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."""));
                    s0_.addNode_ = (s0_.insert(createAdd()));
                    if (CONCAT0_CACHE_UPDATER.compareAndSet(this, concat0Cache,
                                    s0_)) {
                        // The specialization bit is set only after the new entry is the published
                        // head, so the fast path never walks a chain whose bit is set but whose
                        // head is absent.
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        break;
                    }
                }
                if (s0_ != null) {
                    return concat(arg0Value, arg1Value, inliningTarget, INLINED_CONCAT0_LOOKUP_NODE_,
                                    s0_.callNode_, s0_.addNode_, INLINED_CONCAT0_CHECK_NODE_);
                }
            }
            {
                Concat1Data s1_;
                while (true) {
                    s1_ = null;
                    int count1_ = 0;
                    Concat1Data concat1Cache = CONCAT1_CACHE_UPDATER.getVolatile(this);
                    {
                        Concat1Data p0 = concat1Cache;
                        while (p0 != null) {
                            inliningTarget1 = p0;
                            if (!INLINED_CONCAT1_CHECK_NODE_.execute(inliningTarget1, arg0Value)) {
                                s1_ = p0;
                                break;
                            }
                            count1_++;
                            p0 = p0.next_;
                        }
                    }
                    if (s1_ != null) {
                        break;
                    }
                    s1_ = this.insert(new Concat1Data(concat1Cache));
                    inliningTarget1 = s1_;
                    // This mirrors the first chain with the guard inverted: an entry is kept only
                    // when arg0 fails the sequence check. It is limited to 3 entries in the same
                    // way.
                    if (INLINED_CONCAT1_CHECK_NODE_.execute(inliningTarget1, arg0Value) || count1_ >= (3)) {
                        s1_ = null;
                        break;
                    }
                    if (CONCAT1_CACHE_UPDATER.compareAndSet(this, concat1Cache,
                                    s1_)) {
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        break;
                    }
                }
                if (s1_ != null) {
                    return concat(arg0Value, arg1Value, inliningTarget1, INLINED_CONCAT1_CHECK_NODE_);
                }
            }
            // Reached when neither chain can serve arg0, for example when the matching chain is
            // already full at 3 entries and no existing entry accepts the value.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // state & (state - 1) clears the lowest set bit, so the result is zero only when
            // exactly one specialization bit is set. For example, 0b10 & 0b01 = 0, but 0b11 & 0b10
            // = 0b10. Monomorphic also requires each chain to hold at most one entry.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                Concat0Data s0_ = concat0_cache;
                Concat1Data s1_ = concat1_cache;
                if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_InPlaceConcat create() {
            return new PySequence_InPlaceConcatNodeGen();
        }

        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_InPlaceConcat.class)
        @DenyReplace
        @SuppressWarnings("javadoc")
        private static final class Concat0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Concat0Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int concat0_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field10_;
            @Node.Child CallNode callNode_;
            @Node.Child BinaryArithmetic.AddNode addNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_checkNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_checkNode__field2_;

            Concat0Data(Concat0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Returns a Lookup with private access to this class's fields, for the field updaters
             * built in the enclosing class.
             */
            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_InPlaceConcat.class)
        @DenyReplace
        @SuppressWarnings("javadoc")
        private static final class Concat1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Concat1Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int concat1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat1_checkNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat1_checkNode__field2_;

            Concat1Data(Concat1Data next_) {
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

    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_DelItem.class)
    static final class PySequence_DelItemNodeGen extends PythonCextAbstractBuiltins.PySequence_DelItem {

        private static final InlineSupport.StateField STATE_0_PySequence_DelItem_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined delete node owns bits 0..19 of state_0_ (offset 0, length 20), plus the five
         * delItemNode fields below. This class keeps no specialization bits of its own, so those
         * 20 bits are all of the used state.
         */
        private static final PyObjectDelItem INLINED_DEL_ITEM_NODE_ = PyObjectDelItemNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectDelItem.class,
                                        STATE_0_PySequence_DelItem_UPDATER.subUpdater(0, 20),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItemNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItemNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItemNode__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItemNode__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItemNode__field5_", Node.class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node delItemNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node delItemNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node delItemNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node delItemNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node delItemNode__field5_;

        private PySequence_DelItemNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            // There is a single path with no guard. This node is the inlining target, so the
            // delete node's state lives in this node's own fields.
            Node inliningTarget = this;
            return PythonCextAbstractBuiltins.PySequence_DelItem.run(arg0Value, arg1Value, inliningTarget, INLINED_DEL_ITEM_NODE_);
        }

        @Override
        public NodeCost getCost() {
            // Always MONOMORPHIC, because no specialization choice exists for this operation.
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_DelItem create() {
            return new PySequence_DelItemNodeGen();
        }

    }

}
