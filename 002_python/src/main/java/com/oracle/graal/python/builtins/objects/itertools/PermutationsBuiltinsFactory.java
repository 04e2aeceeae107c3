/*
 * Creates and hands out the nodes behind four built-in operations on PPermutations objects:
 * iteration, advancing to the next item, pickling via reduce, and restoring state. Each factory is
 * a singleton that builds its node only when given no arguments, and getFactories collects all
 * four. Every node keeps an int bitmask of active cases. execute takes the fast path when a
 * matching bit is set; otherwise it drops to the interpreter, and executeAndSpecialize sets the
 * bit, creates any cached helpers and calls the PermutationsBuiltins method. Any receiver other
 * than a PPermutations ends in UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins.GetItemNode;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltinsFactory;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.IntField;
import com.oracle.truffle.api.dsl.InlineSupport.LongField;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(PermutationsBuiltins.class)
public final class PermutationsBuiltinsFactory {

    @GeneratedBy(PermutationsBuiltins.IterNode.class)
    @SuppressWarnings("unused")
    public static final class IterNodeFactory implements NodeFactory<PermutationsBuiltins.IterNode> {

        /**
         * One shared instance, exposed through getInstance; the private constructor keeps it the
         * only one.
         */
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }
    
        @Override
    
        public Class<PermutationsBuiltins.IterNode> getNodeClass() {
            return PermutationsBuiltins.IterNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per executed argument; iter takes only the receiver.
            return Arrays.asList(Node.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature: the node has no constructor parameters, which matches the
            // zero-argument check in createNode.
            return Arrays.asList(Arrays.asList());
        }
    
        @Override
    
        public PermutationsBuiltins.IterNode createNode(Object... arguments) {
            // Any supplied argument is rejected, since create() takes none.
            if (arguments.length == 0) {
                return create();
            }
                throw new IllegalArgumentException("Invalid create signature.");
        }
    
        public static NodeFactory<PermutationsBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }
    
        @NeverDefault
        public static PermutationsBuiltins.IterNode create() { return new IterNodeFactory.IterNodeGen(); }

        @GeneratedBy(PermutationsBuiltins.IterNode.class)
        public static final class IterNodeGen extends PermutationsBuiltins.IterNode {

    
            /**
             * Bit 0b1 is set once a PPermutations receiver has been seen; zero means nothing is
             * specialized yet, and getCost reports that as UNINITIALIZED.
             */
            @CompilationFinal private int state_0_;

    
            private IterNodeGen() {
            }
    
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The fast path is used only after specialization; a first call, or a later call
                // with a non-PPermutations argument, falls through to the slow path.
                if ((state_0 != 0)) {
                    if ((arg0Value instanceof PPermutations)) {
                        PPermutations arg0Value_ = (PPermutations) arg0Value;
                        return PermutationsBuiltins.IterNode.iter(arg0Value_);
                    }
                }
                // The state is about to change, so code compiled against the old state is
                // invalidated before re-specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                if ((arg0Value instanceof PPermutations)) {
                    PPermutations arg0Value_ = (PPermutations) arg0Value;
                    // The bit is recorded before the call, so later calls with a PPermutations
                    // take the fast path.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return PermutationsBuiltins.IterNode.iter(arg0Value_);
                }
                // Reached for any other argument type; the array holds one null because the node
                // has no child for the single argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
    
        }

    }

    @GeneratedBy(PermutationsBuiltins.NextNode.class)
    @SuppressWarnings("unused")
    public static final class NextNodeFactory implements NodeFactory<PermutationsBuiltins.NextNode> {

        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }
    
        @Override
    
        public Class<PermutationsBuiltins.NextNode> getNodeClass() {
            return PermutationsBuiltins.NextNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }
    
        @Override
    
        public PermutationsBuiltins.NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
                throw new IllegalArgumentException("Invalid create signature.");
        }
    
        public static NodeFactory<PermutationsBuiltins.NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }
    
        @NeverDefault
        public static PermutationsBuiltins.NextNode create() { return new NextNodeFactory.NextNodeGen(); }

        @GeneratedBy(PermutationsBuiltins.NextNode.class)
        public static final class NextNodeGen extends PermutationsBuiltins.NextNode {

            /**
             * State word inside Next1Data shared by two profiles: bits 0-1 belong to the condition
             * profile and bit 2 to the branch profile.
             */
            private static final StateField NEXT1__NEXT_NODE_NEXT1_STATE_0_UPDATER = StateField.create(Next1Data.lookup_(), "next1_state_0_");
            private static final InlinedConditionProfile INLINED_NEXT1_IS_STARTED_PROFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, NEXT1__NEXT_NODE_NEXT1_STATE_0_UPDATER.subUpdater(0, 2)));
            private static final InlinedBranchProfile INLINED_NEXT1_J_PROFILE_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, NEXT1__NEXT_NODE_NEXT1_STATE_0_UPDATER.subUpdater(2, 1)));
            /**
             * Each loop profile keeps its counters in a long and an int field of Next1Data, found
             * by name through Next1Data's lookup.
             */
            private static final InlinedLoopConditionProfile INLINED_NEXT1_RESULT_LOOP_PROFILE_ = InlinedLoopConditionProfile.inline(InlineTarget.create(InlinedLoopConditionProfile.class, LongField.create(Next1Data.lookup_(), "next1_resultLoopProfile__field0_"), IntField.create(Next1Data.lookup_(), "next1_resultLoopProfile__field1_")));
            private static final InlinedLoopConditionProfile INLINED_NEXT1_MAIN_LOOP_PROFILE_ = InlinedLoopConditionProfile.inline(InlineTarget.create(InlinedLoopConditionProfile.class, LongField.create(Next1Data.lookup_(), "next1_mainLoopProfile__field0_"), IntField.create(Next1Data.lookup_(), "next1_mainLoopProfile__field1_")));
            private static final InlinedLoopConditionProfile INLINED_NEXT1_SHIFT_INDICES_PROFILE_ = InlinedLoopConditionProfile.inline(InlineTarget.create(InlinedLoopConditionProfile.class, LongField.create(Next1Data.lookup_(), "next1_shiftIndicesProfile__field0_"), IntField.create(Next1Data.lookup_(), "next1_shiftIndicesProfile__field1_")));

    
            /**
             * Bit 0b1 marks the stopped case, which needs no profiles; bit 0b10 marks the running
             * case, which uses next1_cache.
             */
            @CompilationFinal private int state_0_;
/**
 * Holds the storage for all five profiles; it is adopted as a child and passed as the inlining
 * target, so the static profile objects read and write its fields.
 */
@Child private Next1Data next1_cache;

    
            private NextNodeGen() {
            }
    
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 != 0)) {
                    if ((arg0Value instanceof PPermutations)) {
                        PPermutations arg0Value_ = (PPermutations) arg0Value;
                        // The isStopped() guard is checked on every call, not only at
                        // specialization, because the same object can move from running to
                        // stopped. A node that first served running calls then meets a stopped
                        // object gains bit 0b1 as well and becomes polymorphic.
                        if ((((state_0 & 0b1)) != 0 && arg0Value_.isStopped())) {
                            return next(arg0Value_);
                        }
                        if ((((state_0 & 0b10)) != 0)) {
                            Next1Data s1_ = this.next1_cache;
                            // The cache is checked for null before use even when bit 0b10 is set.
                            if (s1_ != null) {
                                if (!arg0Value_.isStopped()) {
                                    // Next1Data, not this node, is the inlining target, because
                                    // the profile fields live there.
                                    Node inliningTarget__ = s1_;
                                    return next(arg0Value_, inliningTarget__, INLINED_NEXT1_IS_STARTED_PROFILE_, INLINED_NEXT1_J_PROFILE_, INLINED_NEXT1_RESULT_LOOP_PROFILE_, INLINED_NEXT1_MAIN_LOOP_PROFILE_, INLINED_NEXT1_SHIFT_INDICES_PROFILE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__;
                if ((arg0Value instanceof PPermutations)) {
                    PPermutations arg0Value_ = (PPermutations) arg0Value;
                    // Stopped receivers are handled first and take the profile-free overload; the
                    // running branch below is therefore reached only when isStopped() is false.
                    if (arg0Value_.isStopped()) {
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return next(arg0Value_);
                    }
                    inliningTarget__ = null;
                    if (!arg0Value_.isStopped()) {
                        // insert adopts the new Next1Data as a child of this node before it is
                        // published.
                        Next1Data s1_ = this.insert(new Next1Data());
                        inliningTarget__ = s1_;
                        // The fence makes the fully built Next1Data visible before next1_cache is
                        // written, so a thread reading the cache on the fast path never sees a
                        // partly initialised node.
                        VarHandle.storeStoreFence();
                        this.next1_cache = s1_;
                        // The bit is set only after the cache is stored, so the fast path finds
                        // the cache when it sees the bit.
                        this.state_0_ = state_0 = state_0 | 0b10;
                        return next(arg0Value_, inliningTarget__, INLINED_NEXT1_IS_STARTED_PROFILE_, INLINED_NEXT1_J_PROFILE_, INLINED_NEXT1_RESULT_LOOP_PROFILE_, INLINED_NEXT1_MAIN_LOOP_PROFILE_, INLINED_NEXT1_SHIFT_INDICES_PROFILE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only when one
                    // bit is set; 0b10 gives 0b10 & 0b01 = 0 (MONOMORPHIC), while 0b11 gives 0b11
                    // & 0b10 = 0b10 (POLYMORPHIC).
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
    
        @GeneratedBy(PermutationsBuiltins.NextNode.class)
        @DenyReplace
        private static final class Next1Data extends Node implements SpecializationDataNode {

                Next1Data() {
                }

                /**
                 * Bits for the condition profile (0-1) and the branch profile (2), accessed
                 * through the updater in NextNodeGen.
                 */
                @CompilationFinal
        @UnsafeAccessedField private int next1_state_0_;
                /**
                 * Each loop profile stores its counters as a long and an int pair; these three
                 * pairs belong to the result, main and shift-indices loops.
                 */
                @CompilationFinal
        @UnsafeAccessedField private long next1_resultLoopProfile__field0_;
                @CompilationFinal
        @UnsafeAccessedField private int next1_resultLoopProfile__field1_;
                @CompilationFinal
        @UnsafeAccessedField private long next1_mainLoopProfile__field0_;
                @CompilationFinal
        @UnsafeAccessedField private int next1_mainLoopProfile__field1_;
                @CompilationFinal
        @UnsafeAccessedField private long next1_shiftIndicesProfile__field0_;
                @CompilationFinal
        @UnsafeAccessedField private int next1_shiftIndicesProfile__field1_;

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
        
                /**
                 * Gives the field updaters in NextNodeGen access to these private fields by name.
                 */
                private static MethodHandles.Lookup lookup_() { return MethodHandles.lookup(); }
        
            }

        }

    }

    @GeneratedBy(PermutationsBuiltins.ReduceNode.class)
    @SuppressWarnings("unused")
    public static final class ReduceNodeFactory implements NodeFactory<PermutationsBuiltins.ReduceNode> {

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }
    
        @Override
    
        public Class<PermutationsBuiltins.ReduceNode> getNodeClass() {
            return PermutationsBuiltins.ReduceNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }
    
        @Override
    
        public PermutationsBuiltins.ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
                throw new IllegalArgumentException("Invalid create signature.");
        }
    
        public static NodeFactory<PermutationsBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }
    
        @NeverDefault
        public static PermutationsBuiltins.ReduceNode create() { return new ReduceNodeFactory.ReduceNodeGen(); }

        @GeneratedBy(PermutationsBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends PermutationsBuiltins.ReduceNode {

            /**
             * Bits 0-1 of state_0_ mark the reduce and reduceStopped cases; subUpdater(2, 17)
             * gives the inlined GetClassNode bits 2 to 18 of the same word.
             */
            private static final StateField STATE_0_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The class lookup keeps its state in state_0_ and its child node in
             * getClassNode_field1_, so it needs no separate node object.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class,         STATE_0_UPDATER.subUpdater(2, 17), ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)));

    
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            @Child @UnsafeAccessedField private Node getClassNode_field1_;

    
            private ReduceNodeGen() {
            }
    
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Only the low two bits are tested, because the higher bits belong to the class
                // lookup and may be non-zero on their own.
                if ((state_0 & 0b11) != 0) {
                    if ((arg0Value instanceof PPermutations)) {
                        PPermutations arg0Value_ = (PPermutations) arg0Value;
                        // The choice between reduce and reduceStopped is re-evaluated on every
                        // call from isRaisedStopIteration(), since the same object can change
                        // between calls.
                        if (((state_0 & 0b1)) != 0 && !arg0Value_.isRaisedStopIteration()) {
                            // This node is the inlining target because the class lookup's fields
                            // live on it.
                            Node inliningTarget__ = this;
                            return reduce(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE);
                        }
                        if (((state_0 & 0b10)) != 0 && arg0Value_.isRaisedStopIteration()) {
                            Node inliningTarget__ = this;
                            return reduceStopped(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__;
                if ((arg0Value instanceof PPermutations)) {
                    PPermutations arg0Value_ = (PPermutations) arg0Value;
                        inliningTarget__ = null;
                    // Objects whose isRaisedStopIteration() is false go to reduce; the next branch
                    // catches the true case, so every PPermutations is handled by one of the two.
                    if (!arg0Value_.isRaisedStopIteration()) {
                        inliningTarget__ = this;
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return reduce(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE);
                    }
                        inliningTarget__ = null;
                    if (arg0Value_.isRaisedStopIteration()) {
                        inliningTarget__ = this;
                        this.state_0_ = state_0 = state_0 | 0b10;
                        return reduceStopped(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // The mask ignores the class lookup's bits; for example a state of 0b101 counts as
                // one active case, not two.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Same single-bit test as elsewhere, applied to the masked value: 0b01 or 0b10
                    // is MONOMORPHIC, 0b11 is POLYMORPHIC.
                    if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
    
        }

    }

    @GeneratedBy(PermutationsBuiltins.SetStateNode.class)
    @SuppressWarnings("unused")
    public static final class SetStateNodeFactory implements NodeFactory<PermutationsBuiltins.SetStateNode> {

        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        private SetStateNodeFactory() {
        }
    
        @Override
    
        public Class<PermutationsBuiltins.SetStateNode> getNodeClass() {
            return PermutationsBuiltins.SetStateNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two executed arguments: the permutations object and the state value being restored.
            return Arrays.asList(Node.class,
                            Node.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }
    
        @Override
    
        public PermutationsBuiltins.SetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
                throw new IllegalArgumentException("Invalid create signature.");
        }
    
        public static NodeFactory<PermutationsBuiltins.SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }
    
        @NeverDefault
        public static PermutationsBuiltins.SetStateNode create() { return new SetStateNodeGen(); }

        @GeneratedBy(PermutationsBuiltins.SetStateNode.class)
        public static final class SetStateNodeGen extends PermutationsBuiltins.SetStateNode {

            /**
             * Bit 0 marks the single setState case; the size lookup gets two regions of the same
             * word, bits 1-18 and bits 19-22.
             */
            private static final StateField STATE_0_SetStateNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The size lookup keeps its state in state_0_, one cached object in sizeNode__field2_
             * and six child nodes in sizeNode__field3_ to sizeNode__field8_, all on this node.
             */
            private static final PyObjectSizeNode INLINED_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineTarget.create(PyObjectSizeNode.class,         STATE_0_SetStateNode_UPDATER.subUpdater(1, 18),         STATE_0_SetStateNode_UPDATER.subUpdater(19, 4), ReferenceField.create(MethodHandles.lookup(), "sizeNode__field2_", Object.class),         ReferenceField.create(MethodHandles.lookup(), "sizeNode__field3_", Node.class),         ReferenceField.create(MethodHandles.lookup(), "sizeNode__field4_", Node.class),         ReferenceField.create(MethodHandles.lookup(), "sizeNode__field5_", Node.class),         ReferenceField.create(MethodHandles.lookup(), "sizeNode__field6_", Node.class),         ReferenceField.create(MethodHandles.lookup(), "sizeNode__field7_", Node.class),         ReferenceField.create(MethodHandles.lookup(), "sizeNode__field8_", Node.class)));
            /**
             * Loop profiles for the indices and cycles loops in setState, each stored as a long
             * and int pair on this node.
             */
            private static final InlinedLoopConditionProfile INLINED_INDICES_PROFILE_ = InlinedLoopConditionProfile.inline(InlineTarget.create(InlinedLoopConditionProfile.class, LongField.create(MethodHandles.lookup(), "indicesProfile__field0_"), IntField.create(MethodHandles.lookup(), "indicesProfile__field1_")));
            private static final InlinedLoopConditionProfile INLINED_CYCLES_PROFILE_ = InlinedLoopConditionProfile.inline(InlineTarget.create(InlinedLoopConditionProfile.class, LongField.create(MethodHandles.lookup(), "cyclesProfile__field0_"), IntField.create(MethodHandles.lookup(), "cyclesProfile__field1_")));

    
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private Object sizeNode__field2_;
            @Child @UnsafeAccessedField private Node sizeNode__field3_;
            @Child @UnsafeAccessedField private Node sizeNode__field4_;
            @Child @UnsafeAccessedField private Node sizeNode__field5_;
            @Child @UnsafeAccessedField private Node sizeNode__field6_;
            @Child @UnsafeAccessedField private Node sizeNode__field7_;
            @Child @UnsafeAccessedField private Node sizeNode__field8_;
/**
 * Tuple item lookup, created on the first call and kept as an ordinary child.
 */
@Child private GetItemNode getItemNode_;
            @CompilationFinal @UnsafeAccessedField private long indicesProfile__field0_;
            @CompilationFinal @UnsafeAccessedField private int indicesProfile__field1_;
            @CompilationFinal @UnsafeAccessedField private long cyclesProfile__field0_;
            @CompilationFinal @UnsafeAccessedField private int cyclesProfile__field1_;

    
            private SetStateNodeGen() {
            }
    
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The fast path needs both the bit and a non-null getItemNode_.
                if ((((state_0 & 0b1)) != 0)) {
                    if ((arg0Value instanceof PPermutations)) {
                        PPermutations arg0Value_ = (PPermutations) arg0Value;
                        GetItemNode getItemNode__ = this.getItemNode_;
                        if (getItemNode__ != null) {
                            Node inliningTarget__ = this;
                            return setState(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_SIZE_NODE_, getItemNode__, INLINED_INDICES_PROFILE_, INLINED_CYCLES_PROFILE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Overload for callers that already hold a PythonObject; it dispatches exactly like
             * the Object version and falls back to the same slow path.
             */
            @Override
            Object execute(VirtualFrame frameValue, PythonObject arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((((state_0 & 0b1)) != 0)) {
                    if ((arg0Value instanceof PPermutations)) {
                        PPermutations arg0Value_ = (PPermutations) arg0Value;
                        GetItemNode getItemNode__ = this.getItemNode_;
                        if (getItemNode__ != null) {
                            Node inliningTarget__ = this;
                            return setState(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_SIZE_NODE_, getItemNode__, INLINED_INDICES_PROFILE_, INLINED_CYCLES_PROFILE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__;
                if ((arg0Value instanceof PPermutations)) {
                    PPermutations arg0Value_ = (PPermutations) arg0Value;
                    inliningTarget__ = this;
                    // The created GetItemNode is adopted as a child; requireNonNull rejects a null
                    // from the factory, since the cache must never hold one.
                    GetItemNode getItemNode__ = this.insert((TupleBuiltinsFactory.GetItemNodeFactory.create()));
                    Objects.requireNonNull(getItemNode__, "Specialization 'setState(VirtualFrame, PPermutations, Object, Node, PyObjectSizeNode, GetItemNode, InlinedLoopConditionProfile, InlinedLoopConditionProfile)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence publishes the fully built child before the field write, so the
                    // fast path never reads a half-initialised node.
                    VarHandle.storeStoreFence();
                    this.getItemNode_ = getItemNode__;
                    // The bit is set after the child is stored, matching the order the fast path
                    // checks.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return setState(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_SIZE_NODE_, getItemNode__, INLINED_INDICES_PROFILE_, INLINED_CYCLES_PROFILE_);
                }
                // Two nulls, one per executed argument, as neither has a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is tested, since bits 1-22 belong to the size lookup and can be set
                // without this case being active.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
    
        }

    }

    @SuppressWarnings("unchecked")
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // Lists all four factories: iter, next, reduce and set-state.
        return Arrays.asList(IterNodeFactory.getInstance(),
                        NextNodeFactory.getInstance(),
                        ReduceNodeFactory.getInstance(),
                        SetStateNodeFactory.getInstance());
    }

}
