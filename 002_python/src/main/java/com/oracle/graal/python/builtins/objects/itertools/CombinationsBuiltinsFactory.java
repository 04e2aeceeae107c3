/*
 * Builds the nodes that iterate, advance, reduce and restore state for Python combination
 * iterators, and routes each call to one of the handler methods of CombinationsBuiltins.
 * getFactories hands out one singleton factory per node kind, and each factory turns an empty
 * argument list into a fresh node. Each node keeps an int of active-case bits. execute first tries
 * the cases already marked active; on a miss it leaves compiled code and calls
 * executeAndSpecialize, which picks a case from the argument's runtime type and flags, sets that
 * case's bit and runs it. Helper nodes, loop profiles and the object factory are created on first
 * use and cached in the node's own fields.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.ToArrayNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory.ToArrayNodeGen;
import com.oracle.graal.python.builtins.objects.itertools.CombinationsBuiltins.IterNode;
import com.oracle.graal.python.builtins.objects.itertools.CombinationsBuiltins.NextNode;
import com.oracle.graal.python.builtins.objects.itertools.CombinationsBuiltins.ReduceNode;
import com.oracle.graal.python.builtins.objects.itertools.CombinationsBuiltins.SetStateNode;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins.GetItemNode;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins.LenNode;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltinsFactory.GetItemNodeFactory;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltinsFactory.LenNodeFactory;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(CombinationsBuiltins.class)
public final class CombinationsBuiltinsFactory {

    /**
     * The list order is Iter, Next, Reduce, SetState. Each entry is the shared singleton of its
     * factory, so repeated calls return lists holding the same factory objects.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(IterNodeFactory.getInstance(), NextNodeFactory.getInstance(), ReduceNodeFactory.getInstance(), SetStateNodeFactory.getInstance());
    }

    @GeneratedBy(CombinationsBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<IterNode> {

        /**
         * Shared instance returned by getInstance; the private constructor below stops other code
         * from making more.
         */
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<IterNode> getNodeClass() {
            return IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child-node slot, matching the single argument that execute takes.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single, empty creation signature, because the node takes no construction
            // arguments; createNode enforces the same rule.
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public IterNode createNode(Object... arguments) {
            // Only an empty argument array is accepted; passing anything else throws rather than
            // ignoring the extra values.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IterNode create() {
            return new IterNodeGen();
        }

        @GeneratedBy(CombinationsBuiltins.IterNode.class)
        public static final class IterNodeGen extends IterNode {

            /**
             * Bit 0 is set once the PAbstractCombinations case has run. Zero means no argument has
             * been seen yet, which getCost reports as uninitialized.
             */
            @CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path: it is used only after the case is active and only for a
                // PAbstractCombinations argument; anything else drops to the slow path below.
                if ((state_0 & 0b1) != 0 /* is-active iter(PAbstractCombinations) */) {
                    if (arg0Value instanceof PAbstractCombinations) {
                        PAbstractCombinations arg0Value_ = (PAbstractCombinations) arg0Value;
                        return IterNode.iter(arg0Value_);
                    }
                }
                // The state field is treated as a constant in compiled code, so compiled code is
                // invalidated before executeAndSpecialize may change it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                // Only PAbstractCombinations is accepted. Any other object, including null, fails
                // instanceof and reaches the exception.
                if (arg0Value instanceof PAbstractCombinations) {
                    PAbstractCombinations arg0Value_ = (PAbstractCombinations) arg0Value;
                    {
                        // The bit is recorded before running iter so that the next call on this
                        // node takes the fast path.
                        state_0 = state_0 | 0b1 /* add-active iter(PAbstractCombinations) */;
                        state_0_ = state_0;
                        return IterNode.iter(arg0Value_);
                    }
                }
                // The array holds one null entry for the single argument, meaning the value did
                // not come from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With one possible case, any nonzero state is monomorphic.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CombinationsBuiltins.NextNode.class)
    public static final class NextNodeFactory implements NodeFactory<NextNode> {

        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        @Override
        public Class<NextNode> getNodeClass() {
            return NextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NextNode create() {
            return new NextNodeGen();
        }

        @GeneratedBy(CombinationsBuiltins.NextNode.class)
        public static final class NextNodeGen extends NextNode {

            /**
             * Each of the three loop profiles keeps its counters in a long field and an int field
             * of this node, located by name through a MethodHandles lookup. Renaming those fields
             * breaks the lookup when the class is initialized.
             */
            private static final InlinedLoopConditionProfile INLINED_INDEX_LOOP_PROFILE = InlinedLoopConditionProfile.inline(InlineTarget.create(InlinedLoopConditionProfile.class, InlineSupport.LongField.create(
                            MethodHandles.lookup(), "indexLoopProfile_field0_"), InlineSupport.IntField.create(MethodHandles.lookup(), "indexLoopProfile_field1_")));
            /**
             * Both next cases, for PCombinations and for PCombinationsWithReplacement, share this
             * profile and the index profile above, so their counts are merged.
             */
            private static final InlinedLoopConditionProfile INLINED_RESULT_LOOP_PROFILE = InlinedLoopConditionProfile.inline(InlineTarget.create(InlinedLoopConditionProfile.class,
                            InlineSupport.LongField.create(MethodHandles.lookup(), "resultLoopProfile_field0_"),
                            InlineSupport.IntField.create(MethodHandles.lookup(), "resultLoopProfile_field1_")));
            /**
             * Used only by the nextNoResult case.
             */
            private static final InlinedLoopConditionProfile INLINED_NEXT_NO_RESULT_LOOP_CONDITION_PROFILE_ = InlinedLoopConditionProfile
                            .inline(InlineTarget.create(InlinedLoopConditionProfile.class,
                                            InlineSupport.LongField.create(MethodHandles.lookup(), "nextNoResult_loopConditionProfile__field0_"),
                                            InlineSupport.IntField.create(MethodHandles.lookup(), "nextNoResult_loopConditionProfile__field1_")));

            /**
             * Bit 0 is nextStopped, bit 1 nextNoResult, bit 2 next for PCombinations and bit 3
             * next for PCombinationsWithReplacement. More than one bit may be set at once.
             */
            @CompilationFinal private int state_0_;
            /**
             * One object factory shared by the three non-stopped cases. It stays null until the
             * first of them runs, and then each of them reuses it.
             */
            @Child private PythonObjectFactory factory;

            /**
             * Counter storage for INLINED_INDEX_LOOP_PROFILE, accessed only through that profile;
             * the later pairs serve the result and nextNoResult profiles in the same way.
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private long indexLoopProfile_field0_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int indexLoopProfile_field1_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private long resultLoopProfile_field0_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int resultLoopProfile_field1_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private long nextNoResult_loopConditionProfile__field0_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int nextNoResult_loopConditionProfile__field1_;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Skip all checks when no case has been activated yet, which sends the first call
                // straight to the slow path.
                if ((state_0 & 0b1111) != 0 /* is-active nextStopped(PAbstractCombinations) || nextNoResult(PAbstractCombinations) || next(PCombinations) || next(PCombinationsWithReplacement) */) {
                    if ((state_0 & 0b11) != 0 /* is-active nextStopped(PAbstractCombinations) || nextNoResult(PAbstractCombinations) */) {
                        if (arg0Value instanceof PAbstractCombinations) {
                            PAbstractCombinations arg0Value_ = (PAbstractCombinations) arg0Value;
                            // The stopped check comes first, so a stopped iterator never reaches a
                            // case that needs a last result or the factory.
                            if ((state_0 & 0b1) != 0 /* is-active nextStopped(PAbstractCombinations) */ && (arg0Value_.isStopped())) {
                                return nextStopped(arg0Value_);
                            }
                            if ((state_0 & 0b10) != 0 /* is-active nextNoResult(PAbstractCombinations) */) {
                                // The factory null test keeps this path from running with an
                                // uncached factory. Not stopped and a null last result select
                                // nextNoResult.
                                if (this.factory != null && !(arg0Value_.isStopped()) && (isLastResultNull(arg0Value_))) {
                                    return nextNoResult(arg0Value_, this, this.factory, INLINED_NEXT_NO_RESULT_LOOP_CONDITION_PROFILE_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active next(PCombinations) */) {
                        if (arg0Value instanceof PCombinations) {
                            PCombinations arg0Value_1 = (PCombinations) arg0Value;
                            // Not stopped with a non-null last result: iteration already has a
                            // previous tuple, so the regular next for PCombinations handles it.
                            if (this.factory != null && !(arg0Value_1.isStopped()) && !(isLastResultNull(arg0Value_1))) {
                                return next(arg0Value_1, this, this.factory, INLINED_INDEX_LOOP_PROFILE, INLINED_RESULT_LOOP_PROFILE);
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active next(PCombinationsWithReplacement) */) {
                        if (arg0Value instanceof PCombinationsWithReplacement) {
                            PCombinationsWithReplacement arg0Value_2 = (PCombinationsWithReplacement) arg0Value;
                            // Same guards as the PCombinations case, but for the with-replacement
                            // subtype; both pass the same two shared loop profiles.
                            if (this.factory != null && !(arg0Value_2.isStopped()) && !(isLastResultNull(arg0Value_2))) {
                                return next(arg0Value_2, this, this.factory, INLINED_INDEX_LOOP_PROFILE, INLINED_RESULT_LOOP_PROFILE);
                            }
                        }
                    }
                }
                // No active case matched, either because this input's case is not yet enabled or
                // because the flags changed since the last call, so specialize again from
                // interpreted code.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PAbstractCombinations) {
                    PAbstractCombinations arg0Value_ = (PAbstractCombinations) arg0Value;
                    // Stopped is decided first. For example, a stopped PCombinations sets only bit
                    // 0 here and never activates a next case.
                    if ((arg0Value_.isStopped())) {
                        state_0 = state_0 | 0b1 /* add-active nextStopped(PAbstractCombinations) */;
                        state_0_ = state_0;
                        return nextStopped(arg0Value_);
                    } else {
                        Node inliningTarget__ = null;
                        // For an iterator that is not stopped, a null last result selects
                        // nextNoResult; a non-null one falls through to the subtype-specific
                        // checks below.
                        if (!(arg0Value_.isStopped()) && (isLastResultNull(arg0Value_))) {
                            inliningTarget__ = this;
                            PythonObjectFactory factory__shared = this.factory;
                            PythonObjectFactory factory_;
                            // Reuse the factory already cached by another case instead of creating
                            // a second one.
                            if (factory__shared != null) {
                                factory_ = factory__shared;
                            } else {
                                // insert adopts the new factory as a child of this node so it
                                // becomes part of the node tree.
                                factory_ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                                // A null result would be indistinguishable from "not yet created"
                                // in the shared field, so it is rejected with an error.
                                if (factory_ == null) {
                                    throw new IllegalStateException(
                                                    "Specialization 'nextNoResult(PAbstractCombinations, Node, PythonObjectFactory, InlinedLoopConditionProfile)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // The field is published only if still empty. The store-store fence
                            // makes the fully set-up factory visible before its reference is.
                            if (this.factory == null) {
                                VarHandle.storeStoreFence();
                                this.factory = factory_;
                            }
                            state_0 = state_0 | 0b10 /* add-active nextNoResult(PAbstractCombinations) */;
                            state_0_ = state_0;
                            return nextNoResult(arg0Value_, inliningTarget__, factory_, INLINED_NEXT_NO_RESULT_LOOP_CONDITION_PROFILE_);
                        }
                    }
                }
                // Reached when the argument is not a PAbstractCombinations, or is not stopped and
                // has a non-null last result. For example, a running PCombinations that has
                // already produced a tuple lands here.
                Node inliningTarget__1 = null;
                // The guards are checked again on the cast value, so this branch sets bit 2 only
                // for a running PCombinations with a non-null last result.
                if (arg0Value instanceof PCombinations && (!((PCombinations) arg0Value).isStopped() && !(isLastResultNull((PCombinations) arg0Value)))) {
                    PCombinations arg0Value_1 = (PCombinations) arg0Value;
                    inliningTarget__1 = this;
                    // Same lazy, shared factory set-up as in the nextNoResult branch, so whichever
                    // case runs first creates the one factory.
                    PythonObjectFactory factory_1_shared = this.factory;
                    PythonObjectFactory factory_1;
                    if (factory_1_shared != null) {
                        factory_1 = factory_1_shared;
                    } else {
                        factory_1 = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                        if (factory_1 == null) {
                            throw new IllegalStateException(
                                            "Specialization 'next(PCombinations, Node, PythonObjectFactory, InlinedLoopConditionProfile, InlinedLoopConditionProfile)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factory_1;
                    }
                    // Recording bit 2 alongside any earlier bits makes the node polymorphic if
                    // another case was already active.
                    state_0 = state_0 | 0b100 /* add-active next(PCombinations) */;
                    state_0_ = state_0;
                    return next(arg0Value_1, inliningTarget__1, factory_1, INLINED_INDEX_LOOP_PROFILE, INLINED_RESULT_LOOP_PROFILE);
                }
                Node inliningTarget__2 = null;
                // Only the with-replacement subtype reaches this branch; it uses the same index
                // and result profiles as the PCombinations case.
                if (arg0Value instanceof PCombinationsWithReplacement && (!((PCombinationsWithReplacement) arg0Value).isStopped() && !(isLastResultNull((PCombinationsWithReplacement) arg0Value)))) {
                    PCombinationsWithReplacement arg0Value_2 = (PCombinationsWithReplacement) arg0Value;
                    inliningTarget__2 = this;
                    PythonObjectFactory factory_2_shared = this.factory;
                    PythonObjectFactory factory_2;
                    if (factory_2_shared != null) {
                        factory_2 = factory_2_shared;
                    } else {
                        factory_2 = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                        if (factory_2 == null) {
                            throw new IllegalStateException(
                                            "Specialization 'next(PCombinationsWithReplacement, Node, PythonObjectFactory, InlinedLoopConditionProfile, InlinedLoopConditionProfile)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Publish the factory only if no other case did so first, with the fence
                    // ordering set-up before publication.
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factory_2;
                    }
                    state_0 = state_0 | 0b1000 /* add-active next(PCombinationsWithReplacement) */;
                    state_0_ = state_0;
                    return next(arg0Value_2, inliningTarget__2, factory_2, INLINED_INDEX_LOOP_PROFILE, INLINED_RESULT_LOOP_PROFILE);
                }
                // Non-combination objects end here, as does a PAbstractCombinations of any other
                // subtype that is not stopped and has a non-null last result.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) clears the lowest set bit, leaving zero only when
                    // exactly one bit was set. For example, 0b0100 & 0b0011 is 0, so monomorphic;
                    // 0b0101 & 0b0100 is 0b0100, so polymorphic.
                    if ((state_0 & state_0 - 1) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    @GeneratedBy(CombinationsBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<ReduceNode> {

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public Class<ReduceNode> getNodeClass() {
            return ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReduceNode create() {
            return new ReduceNodeGen();
        }

        @GeneratedBy(CombinationsBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends ReduceNode {

            /**
             * One int field serves both this node's case bits and the inlined GetClassNode's
             * state, through sub-updaters that cover separate bit ranges.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * GetClassNode gets 17 bits starting at bit 2, so it owns bits 2 to 18 and leaves bits
             * 0 and 1 for the two reduce cases.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, STATE_0_UPDATER.subUpdater(2, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)));

            /**
             * Bits 0 and 1 are reduceNoResult and reduce; the higher bits belong to the inlined
             * GetClassNode and must not be treated as case flags.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Child slot owned by the inlined GetClassNode, located by name in
             * INLINED_GET_CLASS_NODE.
             */
            @Child @UnsafeAccessedField private Node getClassNode_field1_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Only bits 0 and 1 are tested, because higher bits may be set by GetClassNode
                // even before either case runs.
                if ((state_0 & 0b11) != 0 /* is-active reduceNoResult(PAbstractCombinations, Node, GetClassNode), reduce(PAbstractCombinations, Node, GetClassNode) */) {
                    if (arg0Value instanceof PAbstractCombinations) {
                        PAbstractCombinations arg0Value_ = (PAbstractCombinations) arg0Value;
                        // isNull decides between the two cases; both receive this node as the
                        // inlining target so the inlined GetClassNode can reach its fields.
                        if ((state_0 & 0b1) != 0 /* is-active reduceNoResult(PAbstractCombinations, Node, GetClassNode) */ && (isNull(arg0Value_))) {
                            return reduceNoResult(arg0Value_, this, INLINED_GET_CLASS_NODE);
                        }
                        // The negated check makes the two cases exclusive, so exactly one of them
                        // applies to any given argument.
                        if ((state_0 & 0b10) != 0 /* is-active reduce(PAbstractCombinations, Node, GetClassNode) */ && !(isNull(arg0Value_))) {
                            return reduce(arg0Value_, this, INLINED_GET_CLASS_NODE);
                        }
                    }
                }
                // The argument is not a PAbstractCombinations, or its isNull result now selects a
                // case that is not active yet.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PAbstractCombinations) {
                    PAbstractCombinations arg0Value_ = (PAbstractCombinations) arg0Value;
                    {
                        Node inliningTarget__ = null;
                        // A PAbstractCombinations for which isNull holds selects reduceNoResult;
                        // all others go to reduce.
                        if ((isNull(arg0Value_))) {
                            inliningTarget__ = this;
                            state_0 = state_0 | 0b1 /* add-active reduceNoResult(PAbstractCombinations, Node, GetClassNode) */;
                            state_0_ = state_0;
                            return reduceNoResult(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE);
                        }
                        Node inliningTarget__1 = null;
                        // Always true when reached, since the branch above returned for the null
                        // case; the argument's isNull result thus fully decides which bit is set.
                        if (!(isNull(arg0Value_))) {
                            inliningTarget__1 = this;
                            {
                                state_0 = state_0 | 0b10 /* add-active reduce(PAbstractCombinations, Node, GetClassNode) */;
                                state_0_ = state_0;
                                return reduce(arg0Value_, inliningTarget__1, INLINED_GET_CLASS_NODE);
                            }
                        }
                    }
                }
                // Only non-PAbstractCombinations arguments reach this exception.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masking with 0b11 ignores GetClassNode's bits, so a node with only those bits
                // set still counts as uninitialized.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Example: state 0b110 has both case bits set; 0b110 - 1 is 0b101, masked to
                    // 0b01, ANDed with state gives 0, so it reads as monomorphic. State 0b11 gives
                    // 0b11 & 0b10 = 0b10, so polymorphic.
                    if ((state_0 & (0b11 & state_0 - 0b1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    @GeneratedBy(CombinationsBuiltins.SetStateNode.class)
    public static final class SetStateNodeFactory implements NodeFactory<SetStateNode> {

        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        private SetStateNodeFactory() {
        }

        @Override
        public Class<SetStateNode> getNodeClass() {
            return SetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public SetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SetStateNode create() {
            return new SetStateNodeGen();
        }

        @GeneratedBy(CombinationsBuiltins.SetStateNode.class)
        public static final class SetStateNodeGen extends SetStateNode {

            /**
             * Shared state int: bit 0 is the setState case, and the inlined helpers below claim
             * the higher bit ranges.
             */
            private static final InlineSupport.StateField STATE_0_SetStateNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * ToArrayNode uses 4 bits starting at bit 1 (bits 1 to 4), plus its own child field
             * toArrayNode__field1_.
             */
            private static final ToArrayNode INLINED_TO_ARRAY_NODE_ = ToArrayNodeGen.inline(InlineTarget.create(ToArrayNode.class, STATE_0_SetStateNode_UPDATER.subUpdater(1, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toArrayNode__field1_", Node.class)));
            /**
             * CastToJavaIntLossyNode uses 11 bits starting at bit 5, so it occupies bits 5 to 15
             * of the same int.
             */
            private static final CastToJavaIntLossyNode INLINED_CATS_TO_INT_NODE_ = CastToJavaIntLossyNodeGen.inline(
                            InlineTarget.create(CastToJavaIntLossyNode.class, STATE_0_SetStateNode_UPDATER.subUpdater(5, 11)));
            /**
             * The condition profile takes bits 16 and 17. The ranges of bit 0 and these three
             * helpers do not overlap, so each helper updates only its own slice.
             */
            private static final InlinedConditionProfile INLINED_NO_RESULT_PROFILE_ = InlinedConditionProfile.inline(
                            InlineTarget.create(InlinedConditionProfile.class, STATE_0_SetStateNode_UPDATER.subUpdater(16, 2)));
            /**
             * This loop profile keeps its counters in separate long and int fields instead of the
             * shared state int.
             */
            private static final InlinedLoopConditionProfile INLINED_INDICES_PROFILE_ = InlinedLoopConditionProfile.inline(
                            InlineTarget.create(InlinedLoopConditionProfile.class,
                                            InlineSupport.LongField.create(MethodHandles.lookup(), "indicesProfile__field0_"),
                                            InlineSupport.IntField.create(MethodHandles.lookup(), "indicesProfile__field1_")));

            /**
             * Besides bit 0, this int holds the packed state of the ToArrayNode, cast node and
             * condition profile, so it changes whenever those helpers specialize.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Tuple length and item nodes, created together on the slow path; the fast path needs
             * both to be non-null.
             */
            @Child private LenNode lenNode_;
            @Child private GetItemNode getItemNode_;
            @Child @UnsafeAccessedField private Node toArrayNode__field1_;
            @CompilationFinal @UnsafeAccessedField private long indicesProfile__field0_;
            @CompilationFinal @UnsafeAccessedField private int indicesProfile__field1_;

            private SetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Bit 0 means setState has been activated; the second argument is passed through
                // as is, with no type check here.
                if ((state_0 & 0b1) != 0 /* is-active setState(VirtualFrame, PAbstractCombinations, Object, Node, LenNode, GetItemNode, ToArrayNode, CastToJavaIntLossyNode, InlinedConditionProfile, InlinedLoopConditionProfile) */) {
                    if (arg0Value instanceof PAbstractCombinations) {
                        PAbstractCombinations arg0Value_ = (PAbstractCombinations) arg0Value;
                        // The children are read into locals and null-checked before use, falling
                        // back to the slow path if either is missing.
                        LenNode lenNode__ = this.lenNode_;
                        if (lenNode__ != null) {
                            GetItemNode getItemNode__ = this.getItemNode_;
                            if (getItemNode__ != null) {
                                // Unlike the other nodes, setState receives the frame, and it is
                                // handed the inlined helpers along with the two cached children.
                                return setState(frameValue, arg0Value_, arg1Value, this, lenNode__, getItemNode__, INLINED_TO_ARRAY_NODE_, INLINED_CATS_TO_INT_NODE_, INLINED_NO_RESULT_PROFILE_, INLINED_INDICES_PROFILE_);
                            }
                        }
                    }
                }
                // Invalidate compiled code before the slow path may write new children and state
                // bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // Only the first argument's type is checked; any second argument is accepted and
                // handed to setState.
                if (arg0Value instanceof PAbstractCombinations) {
                    PAbstractCombinations arg0Value_ = (PAbstractCombinations) arg0Value;
                    inliningTarget__ = this;
                    // Each slow-path run creates and installs a new LenNode and adopts it as a
                    // child with insert; requireNonNull turns a null into an error with a
                    // descriptive message.
                    LenNode lenNode__ = (LenNode) this.insert((LenNodeFactory.create()));
                    Objects.requireNonNull(lenNode__,
                                    "Specialization 'setState(VirtualFrame, PAbstractCombinations, Object, Node, LenNode, GetItemNode, ToArrayNode, CastToJavaIntLossyNode, InlinedConditionProfile, InlinedLoopConditionProfile)' cache 'lenNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the new child fully visible before the field that the fast
                    // path reads is set.
                    VarHandle.storeStoreFence();
                    this.lenNode_ = lenNode__;
                    // Same pattern for the item node, which must also be non-null for the fast
                    // path to be taken.
                    GetItemNode getItemNode__ = (GetItemNode) this.insert((GetItemNodeFactory.create()));
                    Objects.requireNonNull(getItemNode__,
                                    "Specialization 'setState(VirtualFrame, PAbstractCombinations, Object, Node, LenNode, GetItemNode, ToArrayNode, CastToJavaIntLossyNode, InlinedConditionProfile, InlinedLoopConditionProfile)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getItemNode_ = getItemNode__;
                    // Set bit 0 only after both children are stored, so the fast path never sees
                    // the case active with a missing child.
                    state_0 = state_0 | 0b1 /* add-active setState(VirtualFrame, PAbstractCombinations, Object, Node, LenNode, GetItemNode, ToArrayNode, CastToJavaIntLossyNode, InlinedConditionProfile, InlinedLoopConditionProfile) */;
                    state_0_ = state_0;
                    return setState(frameValue, arg0Value_, arg1Value, inliningTarget__, lenNode__, getItemNode__, INLINED_TO_ARRAY_NODE_, INLINED_CATS_TO_INT_NODE_, INLINED_NO_RESULT_PROFILE_, INLINED_INDICES_PROFILE_);
                }
                // Two null entries, one for each argument, since neither value came from a child
                // node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is checked; the helper bits in higher positions do not affect the
                // reported cost.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

}
