/*
 * Builds the factories and self-specializing nodes for four islice operations: iteration, next,
 * reduce and setstate. Each node keeps a compilation-final state int whose low bits mark which
 * specializations have been used. execute runs an active specialization when its guards hold.
 * Otherwise it moves to the interpreter, invalidates compiled code and calls executeAndSpecialize,
 * which sets the matching bit and runs the operation. Inlined helper nodes and profiles keep their
 * own state in other bit ranges of these ints or in extra fields, reached through method-handle
 * lookups. getFactories hands out the four singleton factories for registration.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.objects.itertools.IsliceBuiltins.IterNode;
import com.oracle.graal.python.builtins.objects.itertools.IsliceBuiltins.NextNode;
import com.oracle.graal.python.builtins.objects.itertools.IsliceBuiltins.ReduceNode;
import com.oracle.graal.python.builtins.objects.itertools.IsliceBuiltins.SetStateNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups one NodeFactory per islice builtin node. Every factory is a stateless singleton, and
 * every node it creates starts with no specialization active.
 */
@GeneratedBy(IsliceBuiltins.class)
public final class IsliceBuiltinsFactory {
    /**
     * Creates IterNode instances. They take one argument, and only PIslice receivers are
     * specialized.
     */
    @GeneratedBy(IsliceBuiltins.IterNode.class)
    @SuppressWarnings("unused")
    public static final class IterNodeFactory implements NodeFactory<IterNode> {

        @GeneratedBy(IsliceBuiltins.IterNode.class)
        public static final class IterNodeGen extends IterNode {

            /**
             * Bit 0 records that the PIslice specialization was taken. Because the field is
             * compilation-final, compiled code treats it as a constant, so any change to it must
             * invalidate that code first.
             */
            @CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // The state is read into a local once, so the guard and the dispatch see the same
                // value even if the field changes meanwhile.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active iter(PIslice) */
                        && (arg0Value instanceof PIslice arg0Value_)) {
                    return IterNode.iter(arg0Value_);
                }
                // Needed before executeAndSpecialize writes state_0_. Without it, compiled code
                // built on the old state value would stay in use and keep taking this slow path.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                // PIslice is the only type handled. Any other value, including null, falls through
                // to the exception below.
                if (arg0Value instanceof PIslice arg0Value_) {
                    state_0 = state_0 | 0b1 /* add iter(PIslice) */;
                    state_0_ = state_0;
                    return IterNode.iter(arg0Value_);
                }
                // The node has no child node that produced the argument, so the one child slot is
                // reported as null.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // With a single possible specialization, the state is either 0 (not yet run) or
                // one bit (monomorphic); there is no polymorphic case.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<IterNode> getNodeClass() {
            return IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, meaning the node's execute takes one evaluated argument.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature, so nodes are built without constructor arguments;
            // createNode enforces this.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public IterNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected, because no constructor takes arguments.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a fresh node each call, never null. Callers must adopt it into a tree before
         * executing it.
         */
        @NeverDefault
        public static IterNode create() {
            return new IterNodeGen();
        }

    }
    /**
     * Creates NextNode instances. These pick between two exclusive paths depending on whether the
     * islice's iterable is None.
     */
    @GeneratedBy(IsliceBuiltins.NextNode.class)
    @SuppressWarnings("unused")
    public static final class NextNodeFactory implements NodeFactory<NextNode> {

        @GeneratedBy(IsliceBuiltins.NextNode.class)
        public static final class NextNodeGen extends NextNode {

            /**
             * Exposes the int next1_state_0_ inside Next1Data as bit storage. The three branch
             * profiles below each take one bit of it, at offsets 0, 1 and 2.
             */
            private static final InlineSupport.StateField NEXT1__NEXT_NODE_NEXT1_STATE_0_UPDATER = InlineSupport.StateField.create(Next1Data.lookup_(), "next1_state_0_");
            /**
             * The loop-condition profile keeps its counters in Next1Data's long field and int
             * field rather than in a node of its own.
             */
            private static final InlinedLoopConditionProfile INLINED_NEXT1_LOOP_PROFILE_ = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class, new InlineSupport.InlinableField[]{InlineSupport.LongField.create(Next1Data.lookup_(), "next1_loopProfile__field0_"), InlineSupport.IntField.create(Next1Data.lookup_(), "next1_loopProfile__field1_")}));
            private static final InlinedBranchProfile INLINED_NEXT1_NEXT_EXCEPTION_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, new InlineSupport.InlinableField[]{NEXT1__NEXT_NODE_NEXT1_STATE_0_UPDATER.subUpdater(0, 1)}));
            private static final InlinedBranchProfile INLINED_NEXT1_NEXT_EXCEPTION_PROFILE2_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, new InlineSupport.InlinableField[]{NEXT1__NEXT_NODE_NEXT1_STATE_0_UPDATER.subUpdater(1, 1)}));
            private static final InlinedBranchProfile INLINED_NEXT1_SET_NEXT_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, new InlineSupport.InlinableField[]{NEXT1__NEXT_NODE_NEXT1_STATE_0_UPDATER.subUpdater(2, 1)}));

            /**
             * Bit 0 marks the None-iterable path, bit 1 the path that uses next1_cache. Both bits
             * can be set if this node has seen both kinds of islice.
             */
            @CompilationFinal private int state_0_;
            /**
             * Stays null until the first call on an islice with a non-None iterable. It owns the
             * BuiltinFunctions next node and the storage for all four inlined profiles.
             */
            @Child private Next1Data next1_cache;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The two guards test isNone on the same iterable in opposite ways, so at most one
                // branch can match a given call.
                if (state_0 != 0
                        && (arg0Value instanceof PIslice arg0Value_)) {
                    if ((state_0 & 0b1) != 0 /* is-active next(PIslice) */
                            && (PGuards.isNone(arg0Value_.getIterable()))) {
                        return next(arg0Value_);
                    }
                    // The null check is required because the state bit and the cache field are
                    // separate writes. The fence in executeAndSpecialize orders them so that a
                    // non-null cache is fully built.
                    if ((state_0 & 0b10) != 0 /* is-active next(VirtualFrame, PIslice, Node, NextNode, InlinedLoopConditionProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile) */
                            && (next1_cache != null)) {
                        if (!PGuards.isNone(arg0Value_.getIterable())) {
                            Next1Data s1_ = next1_cache;
                            // The static profile objects hold no counters themselves. Passing s1_
                            // as the node tells them to read and write the fields of this
                            // particular Next1Data.
                            return next(frameValue, arg0Value_, s1_, s1_.nextNode_, INLINED_NEXT1_LOOP_PROFILE_, INLINED_NEXT1_NEXT_EXCEPTION_PROFILE_, INLINED_NEXT1_NEXT_EXCEPTION_PROFILE2_, INLINED_NEXT1_SET_NEXT_PROFILE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PIslice arg0Value_) {
                    // A None iterable needs no helper node or profiles, so this path caches
                    // nothing and only sets bit 0.
                    if ((PGuards.isNone(arg0Value_.getIterable()))) {
                        state_0 = state_0 | 0b1 /* add next(PIslice) */;
                        state_0_ = state_0;
                        return next(arg0Value_);
                    }
                    Next1Data s1_ = null;
                    if (!PGuards.isNone(arg0Value_.getIterable())) {
                        // insert adopts the data node as a child of this node, and s1_.insert then
                        // adopts the next node under it. This gives both nodes a parent, which
                        // they need before they can execute or be replaced.
                        s1_ = insert(new Next1Data());
                        BuiltinFunctions.NextNode nextNode__ = s1_.insert((BuiltinFunctionsFactory.NextNodeFactory.create()));
                        // Guards the rule that this cache must never hold a default (null) value.
                        // The fast path depends on nextNode_ being present whenever next1_cache is
                        // set.
                        Objects.requireNonNull(nextNode__, "Specialization 'next(VirtualFrame, PIslice, Node, NextNode, InlinedLoopConditionProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.nextNode_ = nextNode__;
                        // Makes the nextNode_ store visible before next1_cache is published.
                        // Another thread that sees a non-null cache on the fast path then never
                        // reads a null nextNode_.
                        VarHandle.storeStoreFence();
                        next1_cache = s1_;
                        state_0 = state_0 | 0b10 /* add next(VirtualFrame, PIslice, Node, NextNode, InlinedLoopConditionProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile) */;
                        state_0_ = state_0;
                        return next(frameValue, arg0Value_, s1_, nextNode__, INLINED_NEXT1_LOOP_PROFILE_, INLINED_NEXT1_NEXT_EXCEPTION_PROFILE_, INLINED_NEXT1_NEXT_EXCEPTION_PROFILE2_, INLINED_NEXT1_SET_NEXT_PROFILE_);
                    }
                }
                // Only a non-PIslice argument can get here, since the two isNone checks above
                // together cover every PIslice.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so it is zero exactly when one bit is
                    // set. For example, 0b10 & 0b01 = 0 gives monomorphic, while 0b11 & 0b10 =
                    // 0b10 gives polymorphic.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Holds the per-node data for the non-None path in one child node. DenyReplace stops
             * it from being swapped out while its fields are in use as profile storage.
             */
            @GeneratedBy(IsliceBuiltins.NextNode.class)
            @DenyReplace
            @SuppressWarnings("unchecked")
            private static final class Next1Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child BuiltinFunctions.NextNode nextNode_;

                /**
                 * Only bits 0 to 2 are used, one for each branch profile. They are accessed by
                 * offset through the StateField updater rather than by name.
                 */
                @CompilationFinal @InlineSupport.UnsafeAccessedField private int next1_state_0_;
                /**
                 * This long and the int below are the two storage slots of the inlined
                 * loop-condition profile.
                 */
                @CompilationFinal @InlineSupport.UnsafeAccessedField private long next1_loopProfile__field0_;

                @CompilationFinal @InlineSupport.UnsafeAccessedField private int next1_loopProfile__field1_;

                Next1Data() {
                }

                @Override
                public NodeCost getCost() {
                    // Reports NONE so the data node is not counted as a separate specialization
                    // when node cost is computed.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static field descriptors in NextNodeGen access to this class's private
                 * fields. A lookup taken from NextNodeGen would not reach them.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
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
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NextNode create() {
            return new NextNodeGen();
        }

    }
    /**
     * Creates ReduceNode instances, with separate specializations for a None iterable and a
     * non-None iterable.
     */
    @GeneratedBy(IsliceBuiltins.ReduceNode.class)
    @SuppressWarnings("unused")
    public static final class ReduceNodeFactory implements NodeFactory<ReduceNode> {

        @GeneratedBy(IsliceBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends ReduceNode {

            /**
             * Two state ints are needed because the inlined helpers need more bits than a single
             * int offers.
             */
            private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * This GetClassNode uses 17 bits of state_0_ starting at bit 2, leaving bits 0 and 1
             * free for the specialization flags, plus one child reference field.
             */
            private static final GetClassNode INLINED_REDUCE_NO_ITERABLE_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{STATE_0_ReduceNode_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reduceNoIterable_getClassNode__field1_", Node.class)}));
            /**
             * PyObjectGetIter takes bits 19 and 20 of state_0_ and two child reference fields.
             * Bits 0 to 20 are therefore in use.
             */
            private static final PyObjectGetIter INLINED_REDUCE_NO_ITERABLE_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, new InlineSupport.InlinableField[]{STATE_0_ReduceNode_UPDATER.subUpdater(19, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reduceNoIterable_getIter__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reduceNoIterable_getIter__field2_", Node.class)}));
            /**
             * Placing another 17 bits from bit 21 of state_0_ would need bits up to 37, more than
             * an int holds. So this GetClassNode uses bits 0 to 16 of state_1_.
             */
            private static final GetClassNode INLINED_REDUCE_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{STATE_1_ReduceNode_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reduce_getClassNode__field1_", Node.class)}));

            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * These four child fields stand in for nodes the inlined helpers would otherwise
             * create as separate children. Each belongs to exactly one helper, as wired in the
             * descriptors above.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_getClassNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_getIter__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_getIter__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node reduce_getClassNode__field1_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The mask 0b11 looks at the specialization flags only. A plain state_0 != 0 test
                // could be true because of the helpers' bits alone, even with no specialization
                // active.
                if ((state_0 & 0b11) != 0
                        && (arg0Value instanceof PIslice arg0Value_)) {
                    if ((state_0 & 0b1) != 0 /* is-active reduceNoIterable(VirtualFrame, PIslice, Node, GetClassNode, PyObjectGetIter) */
                            && (PGuards.isNone(arg0Value_.getIterable()))) {
                        // Passing this tells each inlined helper which node's fields hold its
                        // state.
                        return reduceNoIterable(frameValue, arg0Value_, this, INLINED_REDUCE_NO_ITERABLE_GET_CLASS_NODE_, INLINED_REDUCE_NO_ITERABLE_GET_ITER_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active reduce(PIslice, Node, GetClassNode) */
                            && (!PGuards.isNone(arg0Value_.getIterable()))) {
                        return reduce(arg0Value_, this, INLINED_REDUCE_GET_CLASS_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PIslice arg0Value_) {
                    // As in NextNode, the two isNone checks split every PIslice between the two
                    // specializations. Once both bits are set, no later call leads back here.
                    if ((PGuards.isNone(arg0Value_.getIterable()))) {
                        state_0 = state_0 | 0b1 /* add reduceNoIterable(VirtualFrame, PIslice, Node, GetClassNode, PyObjectGetIter) */;
                        state_0_ = state_0;
                        return reduceNoIterable(frameValue, arg0Value_, this, INLINED_REDUCE_NO_ITERABLE_GET_CLASS_NODE_, INLINED_REDUCE_NO_ITERABLE_GET_ITER_);
                    }
                    if (!PGuards.isNone(arg0Value_.getIterable())) {
                        state_0 = state_0 | 0b10 /* add reduce(PIslice, Node, GetClassNode) */;
                        state_0_ = state_0;
                        return reduce(arg0Value_, this, INLINED_REDUCE_GET_CLASS_NODE_);
                    }
                }
                // Only a non-PIslice argument can reach this throw.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // The same 0b11 mask keeps the helpers' bits from being counted. For example, a
                // state with only helper bits set still reports UNINITIALIZED.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int count = 0;
                    // bitCount over the two flags: one flag set means monomorphic, two means
                    // polymorphic.
                    count += Integer.bitCount((state_0 & 0b11));
                    if (count == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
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
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReduceNode create() {
            return new ReduceNodeGen();
        }

    }
    /**
     * Creates SetStateNode instances. Only the receiver's type is checked; the state argument is
     * passed on as it is.
     */
    @GeneratedBy(IsliceBuiltins.SetStateNode.class)
    @SuppressWarnings("unused")
    public static final class SetStateNodeFactory implements NodeFactory<SetStateNode> {

        @GeneratedBy(IsliceBuiltins.SetStateNode.class)
        public static final class SetStateNodeGen extends SetStateNode {

            private static final InlineSupport.StateField STATE_0_SetStateNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The lossy int cast keeps its state in bits 1 to 11 of state_0_, which leaves bit 0
             * as the specialization flag.
             */
            private static final CastToJavaIntLossyNode INLINED_CAST_INT_ = CastToJavaIntLossyNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntLossyNode.class, new InlineSupport.InlinableField[]{STATE_0_SetStateNode_UPDATER.subUpdater(1, 11)}));

            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private SetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object stateValue) {
                int state_0 = state_0_;
                // Only bit 0 is tested, because the cast node's bits can be set without the
                // specialization flag meaning anything more.
                if ((state_0 & 0b1) != 0 /* is-active setState(PIslice, Object, Node, CastToJavaIntLossyNode) */
                        && (selfValue instanceof PIslice selfValue_)) {
                    return setState(selfValue_, stateValue, this, INLINED_CAST_INT_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The frame is not forwarded because the setState specialization does not take
                // one.
                return executeAndSpecialize(selfValue, stateValue);
            }

            private Object executeAndSpecialize(Object selfValue, Object stateValue) {
                int state_0 = state_0_;
                // Any stateValue is accepted here, including null. What happens with a bad state
                // is decided inside setState and the cast node.
                if (selfValue instanceof PIslice selfValue_) {
                    state_0 = state_0 | 0b1 /* add setState(PIslice, Object, Node, CastToJavaIntLossyNode) */;
                    state_0_ = state_0;
                    return setState(selfValue_, stateValue, this, INLINED_CAST_INT_);
                }
                // Two null child slots, one for each of the two arguments.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, selfValue, stateValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        private SetStateNodeFactory() {
        }

        @Override
        public Class<SetStateNode> getNodeClass() {
            return SetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, one for the receiver and one for the state argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SetStateNode create() {
            return new SetStateNodeGen();
        }

    }

    /**
     * Returns the four factory singletons in a fixed order: iter, next, reduce, setstate.
     * Arrays.asList gives a fixed-size list, so callers cannot add to it or remove from it.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(IterNodeFactory.getInstance(), NextNodeFactory.getInstance(), ReduceNodeFactory.getInstance(), SetStateNodeFactory.getInstance());
    }
}
