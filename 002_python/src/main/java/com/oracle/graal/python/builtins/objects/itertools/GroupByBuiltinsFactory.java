/*
 * Builds the executable nodes behind the groupby object's iter, next, reduce and setstate
 * builtins, each reached through a singleton NodeFactory that getFactories lists. Every node
 * subclass keeps a compilation-final state int whose low bits record which specialization has been
 * activated. The execute method takes a fast path only when the matching bit is set, the receiver
 * is a PGroupBy and any cached child nodes are present. Otherwise it drops to the interpreter,
 * invalidates compiled code, sets the bit, creates and stores child nodes, and runs the
 * specialization. A receiver that is not a PGroupBy raises UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltinsFactory;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the four factories; all members are static, and callers reach the nodes through
 * getFactories or the nested factories' getInstance and create methods.
 */
@GeneratedBy(GroupByBuiltins.class)
public final class GroupByBuiltinsFactory {

    /**
     * Returns the factories in a fixed order (iter, next, reduce, setstate); the list comes from
     * Arrays.asList, so it is fixed-size and cannot be added to or removed from.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(IterNodeFactory.getInstance(),
                        NextNodeFactory.getInstance(),
                        ReduceNodeFactory.getInstance(),
                        SetStateNodeFactory.getInstance());
    }

    /**
     * Factory for the node that returns the groupby object from its iter builtin; it takes no
     * construction arguments.
     */
    @GeneratedBy(GroupByBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<GroupByBuiltins.IterNode> {

        /**
         * Single shared instance; the constructor is private, so getInstance is the only way to
         * obtain this factory.
         */
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<GroupByBuiltins.IterNode> getNodeClass() {
            return GroupByBuiltins.IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node.class entry per execute argument after the frame, here only the receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature, matching createNode, which accepts only a zero-length
            // argument array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GroupByBuiltins.IterNode createNode(Object... arguments) {
            // Any passed argument is rejected, since the node has no constructor parameters to
            // receive it.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<GroupByBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GroupByBuiltins.IterNode create() {
            return new IterNodeGen();
        }

        /**
         * Node with one specialization, active once a PGroupBy receiver has been seen.
         */
        @GeneratedBy(GroupByBuiltins.IterNode.class)
        public static final class IterNodeGen extends GroupByBuiltins.IterNode {

            /**
             * Bit 0 is set the first time a PGroupBy arrives and is never cleared, so the node
             * stays specialized for its lifetime.
             */
            @com.oracle.truffle.api.CompilerDirectives.CompilationFinal private int state_0_;

            private IterNodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // A nonzero state means only the PGroupBy case was activated, so the instanceof
                // check is the sole guard left on the fast path.
                if (state_0 != 0) {
                    if (selfValue instanceof PGroupBy) {
                        PGroupBy selfValue_ = (PGroupBy) selfValue;
                        return GroupByBuiltins.IterNode.iter(selfValue_);
                    }
                }
                // Leaves compiled code and invalidates it so that the state change made next is
                // picked up when the method is compiled again.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PGroupBy) {
                    PGroupBy selfValue_ = (PGroupBy) selfValue;
                    // The bit is stored before the call, so later executions take the fast path
                    // even if iter itself throws.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return GroupByBuiltins.IterNode.iter(selfValue_);
                }
                // The null entry means no child node produced the receiver value being reported.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Cost reflects only whether the single specialization has been activated.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the node that advances the groupby iterator; it takes no construction arguments.
     */
    @GeneratedBy(GroupByBuiltins.NextNode.class)
    public static final class NextNodeFactory implements NodeFactory<GroupByBuiltins.NextNode> {

        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        @Override
        public Class<GroupByBuiltins.NextNode> getNodeClass() {
            return GroupByBuiltins.NextNode.class;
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
        public GroupByBuiltins.NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<GroupByBuiltins.NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GroupByBuiltins.NextNode create() {
            return new NextNodeGen();
        }

        /**
         * Node whose one specialization caches a builtin next node and a call node and passes
         * them, plus four inlined helpers, to next.
         */
        @GeneratedBy(GroupByBuiltins.NextNode.class)
        public static final class NextNodeGen extends GroupByBuiltins.NextNode {

            /**
             * Accessor over state_0_ that lets inlined helpers store their own state in slices of
             * the same int: bit 0 is this node's specialization, bits 1 to 25 belong to the
             * equality node, bit 26 to the branch profile and bits 27 to 28 to the condition
             * profile.
             */
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_NextNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(
                            MethodHandles.lookup(),
                            "state_0_");

            /**
             * Equality comparison inlined into this node: subUpdater(1, 25) gives it 25 state bits
             * starting at bit 1, and its two child nodes live in eqNode__field1_ and
             * eqNode__field2_ of each instance.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(
                            PyObjectRichCompareBool.EqNode.class,
                            STATE_0_NextNode_UPDATER.subUpdater(1, 25),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field2_", Node.class)));

            /**
             * Branch profile using the single bit 26 of the shared state.
             */
            private static final InlinedBranchProfile INLINED_EQ_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(
                            InlinedBranchProfile.class,
                            STATE_0_NextNode_UPDATER.subUpdater(26, 1)));

            /**
             * Condition profile using two bits starting at bit 27, enough to record whether the
             * condition was seen true, false or both.
             */
            private static final InlinedConditionProfile INLINED_HAS_FUNC_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(
                            InlinedConditionProfile.class,
                            STATE_0_NextNode_UPDATER.subUpdater(27, 2)));

            /**
             * The loop profile keeps its counts in its own long and int fields instead of state
             * bits, since it needs more room than a few flag bits.
             */
            private static final InlinedLoopConditionProfile INLINED_LOOP_CONDITION_PROFILE_ = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(
                            InlinedLoopConditionProfile.class,
                            InlineSupport.LongField.create(MethodHandles.lookup(), "loopConditionProfile__field0_"),
                            InlineSupport.IntField.create(MethodHandles.lookup(), "loopConditionProfile__field1_")));

            /**
             * Shared by this node and its inlined helpers through the updaters above; changing the
             * bit layout requires changing every subUpdater range.
             */
            @com.oracle.truffle.api.CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private BuiltinFunctions.NextNode nextNode_;
            @Node.Child private CallNode callNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field2_;
            @com.oracle.truffle.api.CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long loopConditionProfile__field0_;
            @com.oracle.truffle.api.CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int loopConditionProfile__field1_;

            private NextNodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Both cached children are checked for null as well as the state bit, because the
                // fast path must not run with a child that has not yet been stored.
                if ((state_0 & 0b1) != 0) {
                    if (selfValue instanceof PGroupBy) {
                        PGroupBy selfValue_ = (PGroupBy) selfValue;
                        BuiltinFunctions.NextNode nextNodeCached_ = this.nextNode_;
                        if (nextNodeCached_ != null) {
                            CallNode callNodeCached_ = this.callNode_;
                            if (callNodeCached_ != null) {
                                // Passing this as the inlining target lets the static inlined
                                // helpers find their fields in this particular node instance.
                                Node inliningTarget = this;
                                // The inlined helpers are static and shared by all instances;
                                // their per-node data comes from this node's fields through
                                // inliningTarget.
                                return next(frameValue, selfValue_, inliningTarget, nextNodeCached_, callNodeCached_, INLINED_EQ_NODE_, INLINED_EQ_PROFILE_, INLINED_HAS_FUNC_PROFILE_, INLINED_LOOP_CONDITION_PROFILE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (selfValue instanceof PGroupBy) {
                    PGroupBy selfValue_ = (PGroupBy) selfValue;
                    inliningTarget = this;
                    // insert adopts the new child into this node's tree before it is kept, so it
                    // has a parent when it executes.
                    BuiltinFunctions.NextNode nextNodeCached_ = (BuiltinFunctions.NextNode) this.insert(BuiltinFunctionsFactory.NextNodeFactory.create());
                    Objects.requireNonNull(nextNodeCached_, "Specialization 'next(VirtualFrame, PGroupBy, Node, NextNode, CallNode, EqNode, InlinedBranchProfile, InlinedConditionProfile, InlinedLoopConditionProfile)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's construction writes before the field store, so
                    // a reader that sees a non-null nextNode_ also sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.nextNode_ = nextNodeCached_;
                    CallNode callNodeCached_ = (CallNode) this.insert(CallNode.create());
                    // A null from CallNode.create would break the fast path's non-null checks, so
                    // it is rejected immediately with a message naming the cache.
                    Objects.requireNonNull(callNodeCached_, "Specialization 'next(VirtualFrame, PGroupBy, Node, NextNode, CallNode, EqNode, InlinedBranchProfile, InlinedConditionProfile, InlinedLoopConditionProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callNode_ = callNodeCached_;
                    // The state bit is set only after both children are stored, so a fast-path
                    // reader never finds the bit without its children.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return next(frameValue, selfValue_, inliningTarget, nextNodeCached_, callNodeCached_, INLINED_EQ_NODE_, INLINED_EQ_PROFILE_, INLINED_HAS_FUNC_PROFILE_, INLINED_LOOP_CONDITION_PROFILE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is examined; the other bits belong to inlined helpers and do not
                // affect this node's cost.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the node behind the groupby reduce builtin; it takes no construction arguments.
     */
    @GeneratedBy(GroupByBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<GroupByBuiltins.ReduceNode> {

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public Class<GroupByBuiltins.ReduceNode> getNodeClass() {
            return GroupByBuiltins.ReduceNode.class;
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
        public GroupByBuiltins.ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<GroupByBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GroupByBuiltins.ReduceNode create() {
            return new ReduceNodeGen();
        }

        /**
         * Node with four specializations, one per pairing of whether values are set and whether
         * the key function is null, each given an inlined class lookup.
         */
        @GeneratedBy(GroupByBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends GroupByBuiltins.ReduceNode {

            /**
             * Accessor over state_0_ so the inlined class lookup can share the int: bits 0 to 3
             * record the four specializations and bits 4 to 20 hold the lookup's state.
             */
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(
                            MethodHandles.lookup(),
                            "state_0_");
            /**
             * Class lookup inlined with 17 state bits starting at bit 4, plus one child reference
             * field stored in getClassNode_field1_.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(
                            GetClassNode.class,
                            STATE_0_UPDATER.subUpdater(4, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)));

            @com.oracle.truffle.api.CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode_field1_;

            private ReduceNodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // The mask 0b1111 covers the four specialization bits; if none is set, the guards
                // below are skipped and the slow path runs.
                if ((state_0 & 0b1111) != 0) {
                    if (selfValue instanceof PGroupBy) {
                        PGroupBy selfValue_ = (PGroupBy) selfValue;
                        // Each case first checks its own bit, then re-evaluates valuesSet and the
                        // key function test, because an active bit only says that case was seen
                        // before, not that it holds for this receiver.
                        if ((state_0 & 0b1) != 0 && !valuesSet(selfValue_) && isNull(selfValue_.getKeyFunc())) {
                            Node inliningTarget = this;
                            return reduce(selfValue_, inliningTarget, INLINED_GET_CLASS_NODE);
                        }
                        if ((state_0 & 0b10) != 0 && !valuesSet(selfValue_) && !isNull(selfValue_.getKeyFunc())) {
                            Node inliningTarget = this;
                            return reduceNoFunc(selfValue_, inliningTarget, INLINED_GET_CLASS_NODE);
                        }
                        // Values set with a null key function; the receiver's values and key
                        // function are re-read on each call, so one node may dispatch to different
                        // cases over time.
                        if ((state_0 & 0b100) != 0 && valuesSet(selfValue_) && isNull(selfValue_.getKeyFunc())) {
                            Node inliningTarget = this;
                            return reduceMarkerNotSet(selfValue_, inliningTarget, INLINED_GET_CLASS_NODE);
                        }
                        if ((state_0 & 0b1000) != 0 && valuesSet(selfValue_) && !isNull(selfValue_.getKeyFunc())) {
                            Node inliningTarget = this;
                            return reduceMarkerNotSetNoFunc(selfValue_, inliningTarget, INLINED_GET_CLASS_NODE);
                        }
                    }
                }
                // Reached when the receiver is not a PGroupBy or its current combination has no
                // activated bit, for example the state is 0b0001 but values are now set.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PGroupBy) {
                    PGroupBy selfValue_ = (PGroupBy) selfValue;
                    Node inliningTarget = null;
                    // The four guards together cover each pairing of the valuesSet and isNull
                    // results, so for a PGroupBy one of them is taken and the exception below is
                    // reached for other receivers.
                    if (!valuesSet(selfValue_) && isNull(selfValue_.getKeyFunc())) {
                        inliningTarget = this;
                        // Bits accumulate with OR, so a node that has seen two cases keeps both
                        // active; for example 0b0001 followed by the third case gives 0b0101.
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return reduce(selfValue_, inliningTarget, INLINED_GET_CLASS_NODE);
                    }
                    // Each branch has its own inlining target variable, assigned to this only once
                    // its guard passes.
                    Node inliningTarget1 = null;
                    if (!valuesSet(selfValue_) && !isNull(selfValue_.getKeyFunc())) {
                        inliningTarget1 = this;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return reduceNoFunc(selfValue_, inliningTarget1, INLINED_GET_CLASS_NODE);
                    }
                    Node inliningTarget2 = null;
                    if (valuesSet(selfValue_) && isNull(selfValue_.getKeyFunc())) {
                        inliningTarget2 = this;
                        state_0 = state_0 | 0b100;
                        state_0_ = state_0;
                        return reduceMarkerNotSet(selfValue_, inliningTarget2, INLINED_GET_CLASS_NODE);
                    }
                    Node inliningTarget3 = null;
                    if (valuesSet(selfValue_) && !isNull(selfValue_.getKeyFunc())) {
                        inliningTarget3 = this;
                        state_0 = state_0 | 0b1000;
                        state_0_ = state_0;
                        return reduceMarkerNotSetNoFunc(selfValue_, inliningTarget3, INLINED_GET_CLASS_NODE);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b1111 & (state_0 & 0b1111) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the node behind the groupby setstate builtin; it takes no construction
     * arguments.
     */
    @GeneratedBy(GroupByBuiltins.SetStateNode.class)
    public static final class SetStateNodeFactory implements NodeFactory<GroupByBuiltins.SetStateNode> {

        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        private SetStateNodeFactory() {
        }

        @Override
        public Class<GroupByBuiltins.SetStateNode> getNodeClass() {
            return GroupByBuiltins.SetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, one for the receiver and one for the state argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // No construction parameters, although execute takes two values.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GroupByBuiltins.SetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<GroupByBuiltins.SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GroupByBuiltins.SetStateNode create() {
            return new SetStateNodeGen();
        }

        /**
         * Node with one specialization that reads the state argument through cached tuple length
         * and item nodes.
         */
        @GeneratedBy(GroupByBuiltins.SetStateNode.class)
        public static final class SetStateNodeGen extends GroupByBuiltins.SetStateNode {

            /**
             * Bit 0 records that the PGroupBy specialization and both cached children are in
             * place.
             */
            @com.oracle.truffle.api.CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Child used to get the length of the state tuple; stored once in the slow path and
             * reused afterward.
             */
            @Node.Child private TupleBuiltins.LenNode lenNode_;
            /**
             * Child used to read elements of the state tuple; like lenNode_, it is non-null once
             * the state bit is set.
             */
            @Node.Child private TupleBuiltins.GetItemNode getItemNode_;

            private SetStateNodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object stateValue) {
                int state_0 = state_0_;
                // The state argument is not type-checked here; only the receiver must be a
                // PGroupBy, and the state value goes to setState unchanged.
                if (state_0 != 0) {
                    if (selfValue instanceof PGroupBy) {
                        PGroupBy selfValue_ = (PGroupBy) selfValue;
                        TupleBuiltins.LenNode lenNodeCached_ = this.lenNode_;
                        if (lenNodeCached_ != null) {
                            TupleBuiltins.GetItemNode getItemNodeCached_ = this.getItemNode_;
                            if (getItemNodeCached_ != null) {
                                // The frame is passed through, so the cached tuple nodes can
                                // execute in the caller's frame.
                                return setState(frameValue, selfValue_, stateValue, lenNodeCached_, getItemNodeCached_);
                            }
                        }
                    }
                }
                // Drops to the interpreter and invalidates compiled code before specializing, as
                // in the other nodes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, stateValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object stateValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PGroupBy) {
                    PGroupBy selfValue_ = (PGroupBy) selfValue;
                    // The child is created and adopted on this first call; it is kept for every
                    // later call on this node.
                    TupleBuiltins.LenNode lenNodeCached_ = (TupleBuiltins.LenNode) this.insert(TupleBuiltinsFactory.LenNodeFactory.create());
                    Objects.requireNonNull(lenNodeCached_, "Specialization 'setState(VirtualFrame, PGroupBy, Object, LenNode, GetItemNode)' cache 'lenNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the fully built length node before its reference becomes visible
                    // to fast-path readers.
                    VarHandle.storeStoreFence();
                    this.lenNode_ = lenNodeCached_;
                    TupleBuiltins.GetItemNode getItemNodeCached_ = (TupleBuiltins.GetItemNode) this.insert(TupleBuiltinsFactory.GetItemNodeFactory.create());
                    Objects.requireNonNull(getItemNodeCached_, "Specialization 'setState(VirtualFrame, PGroupBy, Object, LenNode, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getItemNode_ = getItemNodeCached_;
                    // Set after both children are stored, keeping the order the fast path's null
                    // checks depend on.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return setState(frameValue, selfValue_, stateValue, lenNodeCached_, getItemNodeCached_);
                }
                // Both argument values are reported, with one null entry for each, since no child
                // node produced either of them.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, stateValue);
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
}
