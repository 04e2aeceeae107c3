package com.oracle.graal.python.builtins.modules.cext;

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

    /**
     * This node has two paths: a sequence with a long count, which is handled with a cached
     * multiply node, and a non-sequence first argument, which is passed straight to repeat.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Repeat.class)
    static final class PySequence_RepeatNodeGen extends PythonCextAbstractBuiltins.PySequence_Repeat {

        private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * The inlined check keeps its state in bits 0-5 of state_1_ and its children in
         * check_field1_ and check_field2_, all on this node. So this node is always the inlining
         * target.
         */
        private static final PySequenceCheckNode INLINED_CHECK = PySequenceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceCheckNode.class, STATE_1_UPDATER.subUpdater(0, 6),InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field2_", Node.class)));
    

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @Child @InlineSupport.UnsafeAccessedField private Node check_field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node check_field2_;
        @Child private Repeat0Data repeat0_cache;

        private PySequence_RepeatNodeGen() {
        }
    
        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // Bit 0b1 marks the long-count path for sequences, and bit 0b10 marks the path for
            // objects that are not sequences. Zero means nothing has been specialized yet.
            if (state_0 != 0 /* is-active repeat(Object, Object, Node, PySequenceCheckNode) || repeat(Object, long, Node, PySequenceCheckNode, MulNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active repeat(Object, long, Node, PySequenceCheckNode, MulNode) */) {
                    if (arg1Value instanceof Long) {
                        long arg1Value_ = (long) arg1Value;
                        Repeat0Data s0_ = repeat0_cache;
                        if (s0_ != null) {
                            Node inliningTarget__ = this;
                            if (INLINED_CHECK.execute(inliningTarget__, arg0Value)) {
                                return repeat(arg0Value, arg1Value_, inliningTarget__, INLINED_CHECK, s0_.mulNode_);
                            }
                        }
                    }
                }
                // This path applies only when the check fails, so the two paths never claim the
                // same arg0Value.
                if ((state_0 & 0b10) != 0 /* is-active repeat(Object, Object, Node, PySequenceCheckNode) */) {
                    Node inliningTarget__1 = this;
                    if (!INLINED_CHECK.execute(inliningTarget__1, arg0Value)) {
                        return repeat(arg0Value, arg1Value, inliningTarget__1, INLINED_CHECK);
                    }
                }
            }
            // Compiled code is deoptimized before specializing, because specializing changes
            // fields that compiled code treats as constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }
    
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg1Value instanceof Long) {
                long arg1Value_ = (long) arg1Value;
                inliningTarget__ = this;
                if (INLINED_CHECK.execute(inliningTarget__, arg0Value)) {
                    Repeat0Data s0_ = super.insert(new Repeat0Data());
                    s0_.mulNode_ = s0_.insert(createMul());
                    // The fence orders the mulNode_ store before repeat0_cache is published, so a
                    // thread reading the cache on the fast path never sees an entry whose mulNode_
                    // is still null.
                    VarHandle.storeStoreFence();
                    repeat0_cache = s0_;
                    state_0 = state_0 | 0b1 /* add-active repeat(Object, long, Node, PySequenceCheckNode, MulNode) */;
                    // The state bit is set only after the cache is stored, so a reader that sees
                    // 0b1 normally finds the cache. The null test at 52 still guards the case
                    // where it does not.
                    state_0_ = state_0;
                    return repeat(arg0Value, arg1Value_, inliningTarget__, INLINED_CHECK, s0_.mulNode_);
                }
            }
            Node inliningTarget__1 = null;
            inliningTarget__1 = this;
            if (!INLINED_CHECK.execute(inliningTarget__1, arg0Value)) {
                state_0 = state_0 | 0b10 /* add-active repeat(Object, Object, Node, PySequenceCheckNode) */;
                state_0_ = state_0;
                return repeat(arg0Value, arg1Value, inliningTarget__1, INLINED_CHECK);
            }
            // This is reached when arg0Value is a sequence but arg1Value is not a Long.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
        }
        
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                    // One active bit means monomorphic. Both bits (0b11) count 2 and mean
                    // polymorphic.
                    counter += Integer.bitCount(state_0);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }
        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_Repeat create() {
            return new PySequence_RepeatNodeGen();
        }
    
        
    
        /**
         * This entry holds the multiply node for the long-count path. There is at most one entry,
         * and it is created on first use.
         */
        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Repeat.class)
        @DenyReplace
        private static final class Repeat0Data extends Node implements DSLSupport.SpecializationDataNode {
    
            @Child BinaryArithmetic.MulNode mulNode_;
    
            Repeat0Data() {
            }
            
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    
    }

    /**
     * This node is like PySequence_Repeat, but each path keeps a chain of up to 3 entries, and
     * each entry has its own inline node state.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_InPlaceRepeat.class)
    static final class PySequence_InPlaceRepeatNodeGen extends PythonCextAbstractBuiltins.PySequence_InPlaceRepeat {

        private static final InlineSupport.StateField REPEAT0__PY_SEQUENCE__IN_PLACE_REPEAT_REPEAT0_STATE_0_UPDATER = InlineSupport.StateField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_state_0_");
        private static final InlineSupport.StateField REPEAT1__PY_SEQUENCE__IN_PLACE_REPEAT_REPEAT1_STATE_0_UPDATER = InlineSupport.StateField.create(PySequence_InPlaceRepeatNodeGen.Repeat1Data.lookup_(), "repeat1_state_0_");
    
        /**
         * These handles give the volatile reads and compareAndSet operations used to publish cache
         * chains when several threads specialize at once.
         */
        static final InlineSupport.ReferenceField<PySequence_InPlaceRepeatNodeGen.Repeat0Data> REPEAT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repeat0_cache", PySequence_InPlaceRepeatNodeGen.Repeat0Data.class);
        static final InlineSupport.ReferenceField<PySequence_InPlaceRepeatNodeGen.Repeat1Data> REPEAT1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repeat1_cache", PySequence_InPlaceRepeatNodeGen.Repeat1Data.class);
    

        /**
         * The lookup node keeps its state in bits 0-4 of each entry's repeat0_state_0_, and the
         * check node at 146 uses bits 5-10. Each entry therefore carries its own inline state,
         * which is why every call passes that entry as the inlining target.
         */
        private static final PyObjectLookupAttr INLINED_REPEAT0_LOOKUP_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, REPEAT0__PY_SEQUENCE__IN_PLACE_REPEAT_REPEAT0_STATE_0_UPDATER.subUpdater(0, 5),InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field1_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field2_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field3_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field4_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field5_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field6_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field7_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field8_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field9_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field10_", Node.class)));
        private static final PySequenceCheckNode INLINED_REPEAT0_CHECK_NODE_ = PySequenceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceCheckNode.class, REPEAT0__PY_SEQUENCE__IN_PLACE_REPEAT_REPEAT0_STATE_0_UPDATER.subUpdater(5, 6),InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_checkNode__field1_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_checkNode__field2_", Node.class)));
        private static final PySequenceCheckNode INLINED_REPEAT1_CHECK_NODE_ = PySequenceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceCheckNode.class, REPEAT1__PY_SEQUENCE__IN_PLACE_REPEAT_REPEAT1_STATE_0_UPDATER.subUpdater(0, 6),InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat1Data.lookup_(), "repeat1_checkNode__field1_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat1Data.lookup_(), "repeat1_checkNode__field2_", Node.class)));
    
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private PySequence_InPlaceRepeatNodeGen.Repeat0Data repeat0_cache;
        @Child @InlineSupport.UnsafeAccessedField private PySequence_InPlaceRepeatNodeGen.Repeat1Data repeat1_cache;

        private PySequence_InPlaceRepeatNodeGen() {
        }
    
        @Override
        @ExplodeLoop
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active repeat(Object, Object, Node, PySequenceCheckNode) || repeat(Object, long, Node, PyObjectLookupAttr, CallNode, MulNode, PySequenceCheckNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active repeat(Object, long, Node, PyObjectLookupAttr, CallNode, MulNode, PySequenceCheckNode) */) {
                    if (arg1Value instanceof Long) {
                        long arg1Value_ = (long) arg1Value;
                        // The chain is walked newest first. Each entry is checked with its own
                        // inline check state.
                        for (PySequence_InPlaceRepeatNodeGen.Repeat0Data s0_ = repeat0_cache; s0_ != null; s0_ = s0_.next_) {
                            Node inliningTarget__ = s0_;
                            if (INLINED_REPEAT0_CHECK_NODE_.execute(inliningTarget__, arg0Value)) {
                                return repeat(arg0Value, arg1Value_, inliningTarget__, INLINED_REPEAT0_LOOKUP_NODE_, s0_.callNode_, s0_.mulNode_, INLINED_REPEAT0_CHECK_NODE_);
                            }
                        }
                    }
                }
                // The walk returns at the first entry whose check reports that arg0Value is not a
                // sequence.
                if ((state_0 & 0b10) != 0 /* is-active repeat(Object, Object, Node, PySequenceCheckNode) */) {
                    for (PySequence_InPlaceRepeatNodeGen.Repeat1Data s1_ = repeat1_cache; s1_ != null; s1_ = s1_.next_) {
                        Node inliningTarget__1 = s1_;
                        if (!INLINED_REPEAT1_CHECK_NODE_.execute(inliningTarget__1, arg0Value)) {
                            return repeat(arg0Value, arg1Value, inliningTarget__1, INLINED_REPEAT1_CHECK_NODE_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }
    
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg1Value instanceof Long) {
                long arg1Value_ = (long) arg1Value;
                while (true) {
                    int count0_ = 0;
                    // The head is read with a volatile read so that the compareAndSet at 209
                    // compares against a value this thread actually saw.
                    PySequence_InPlaceRepeatNodeGen.Repeat0Data s0_ = REPEAT0_CACHE_UPDATER.getVolatile(this);
                    PySequence_InPlaceRepeatNodeGen.Repeat0Data s0_original = s0_;
                    inlined_loop: for (; s0_ != null; s0_ = s0_.next_) {
                        inliningTarget__ = s0_;
                        if (INLINED_REPEAT0_CHECK_NODE_.execute(inliningTarget__, arg0Value)) {
                            break inlined_loop;
                        }
                        count0_++;
                    }
                    if (s0_ == null) {
                        // The new entry is linked in front of the old head and becomes the new
                        // head only if the compareAndSet succeeds.
                        s0_ = super.insert(new PySequence_InPlaceRepeatNodeGen.Repeat0Data(s0_original));
                        inliningTarget__ = s0_;
                        // A new entry is kept only if the check passes on its own fresh inline
                        // state and fewer than 3 entries were walked. This caps the chain at 3
                        // entries, which also bounds the exploded loop in execute.
                        if (INLINED_REPEAT0_CHECK_NODE_.execute(inliningTarget__, arg0Value) && count0_ < (3)) {
                            CallNode callNode__ = (CallNode) s0_.insert((CallNode.create()));
                            Objects.requireNonNull(callNode__, "Specialization 'repeat(Object, long, Node, PyObjectLookupAttr, CallNode, MulNode, PySequenceCheckNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.callNode_ = callNode__;
                            s0_.mulNode_ = (s0_.insert(createMul()));
                            // If another thread changed the chain head since the volatile read,
                            // this entry is dropped and the whole lookup runs again against the
                            // new head.
                            if (!REPEAT0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                // Retry
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-active repeat(Object, long, Node, PyObjectLookupAttr, CallNode, MulNode, PySequenceCheckNode) */;
                            state_0_ = state_0;
                        } else {
                            // Failed to create
                            s0_ = null;
                        }
                    }
                    if (s0_ != null) {
                        return repeat(arg0Value, arg1Value_, inliningTarget__, INLINED_REPEAT0_LOOKUP_NODE_, s0_.callNode_, s0_.mulNode_, INLINED_REPEAT0_CHECK_NODE_);
                    }
                    break;
                }
            }
            Node inliningTarget__1 = null;
            PySequence_InPlaceRepeatNodeGen.Repeat1Data s1_;
            while (true) {
                int count1_ = 0;
                s1_ = REPEAT1_CACHE_UPDATER.getVolatile(this);
                PySequence_InPlaceRepeatNodeGen.Repeat1Data s1_original = s1_;
                inlined_loop: for (; s1_ != null; s1_ = s1_.next_) {
                    inliningTarget__1 = s1_;
                    if (!INLINED_REPEAT1_CHECK_NODE_.execute(inliningTarget__1, arg0Value)) {
                        break inlined_loop;
                    }
                    count1_++;
                }
                // The loop stopped on a matching entry, and inliningTarget__1 already points at
                // it.
                if (s1_ != null) {
                    // An existing cache entry matches
                    break;
                }
                // The entry is inserted before the check runs, so the check's state is stored in
                // this new entry rather than in a shared one.
                s1_ = super.insert(new PySequence_InPlaceRepeatNodeGen.Repeat1Data(s1_original));
                inliningTarget__1 = s1_;
                // This chain caches the inverse guard, so it gives up when arg0Value now tests as
                // a sequence or 3 entries already exist. In either case control falls through to
                // the exception.
                if (INLINED_REPEAT1_CHECK_NODE_.execute(inliningTarget__1, arg0Value) || count1_ >= (3)) {
                    // Failed to create
                    s1_ = null;
                    break;
                }
                // If the compareAndSet fails, the loop reruns with the new head, and count1_
                // restarts from 0.
                if (REPEAT1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                    state_0 = state_0 | 0b10 /* add-active repeat(Object, Object, Node, PySequenceCheckNode) */;
                    state_0_ = state_0;
                    break;
                }
                // Retry
            }
            if (s1_ != null) {
                return repeat(arg0Value, arg1Value, inliningTarget__1, INLINED_REPEAT1_CHECK_NODE_);
            }
            // Reached only when arg0Value tests as a sequence and arg1Value is not a Long, or when
            // a cache is full.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
        }
        
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit. The result is zero only for a single bit:
                // 0b10 & 0b01 = 0, but 0b11 & 0b10 = 0b10.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    PySequence_InPlaceRepeatNodeGen.Repeat0Data s0_ = repeat0_cache;
                    PySequence_InPlaceRepeatNodeGen.Repeat1Data s1_ = repeat1_cache;
                    // The node counts as monomorphic only if one path is active and neither chain
                    // has more than one entry.
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }
        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_InPlaceRepeat create() {
            return new PySequence_InPlaceRepeatNodeGen();
        }
    
        
    
        /**
         * One link of the long-count chain. The field names must match the names passed to the
         * inline targets at 145 and 146.
         */
        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_InPlaceRepeat.class)
        @DenyReplace
        private static final class Repeat0Data extends Node implements DSLSupport.SpecializationDataNode {
    
            @Child PySequence_InPlaceRepeatNodeGen.Repeat0Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int repeat0_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field10_;
            @Child CallNode callNode_;
            @Child BinaryArithmetic.MulNode mulNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_checkNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_checkNode__field2_;

            Repeat0Data(PySequence_InPlaceRepeatNodeGen.Repeat0Data next_) {
                this.next_ = next_;
            }
            
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the updaters in the outer class access to this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    
        /**
         * One link of the non-sequence chain. Its int field holds the inline check's 6 state bits.
         */
        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_InPlaceRepeat.class)
        @DenyReplace
        private static final class Repeat1Data extends Node implements DSLSupport.SpecializationDataNode {
    
            @Child PySequence_InPlaceRepeatNodeGen.Repeat1Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int repeat1_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat1_checkNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat1_checkNode__field2_;

            Repeat1Data(PySequence_InPlaceRepeatNodeGen.Repeat1Data next_) {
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
