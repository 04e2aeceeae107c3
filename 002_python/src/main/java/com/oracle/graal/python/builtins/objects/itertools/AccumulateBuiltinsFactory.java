/*
 * Provides node factories and self-specializing node classes for four builtins on PAccumulate
 * receivers: iter, next, reduce and setState. getFactories exposes one singleton factory per
 * builtin, and each factory's createNode accepts no arguments and builds a fresh node. Every node
 * keeps an int state_0_ whose low bits record which specialization is active. execute takes a fast
 * path when that bit is set and the receiver is a PAccumulate; otherwise it invalidates compiled
 * code and calls executeAndSpecialize, which sets the bit and calls the inherited method, or
 * throws UnsupportedSpecializationException. The next and reduce nodes also pack inlined profiles
 * and helper nodes into further bit ranges of the same state field.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.expression.BinaryArithmetic;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(AccumulateBuiltins.class)
public final class AccumulateBuiltinsFactory {

    /**
     * Returns the four singleton factories in a fixed order: iter, next, reduce, setState.
     * Arrays.asList builds a new fixed-size list on each call, so callers can read it but cannot
     * add or remove entries.
     */
    public static java.util.List<com.oracle.truffle.api.dsl.NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return java.util.Arrays.<com.oracle.truffle.api.dsl.NodeFactory<? extends PythonBuiltinBaseNode>>asList(IterNodeFactory.getInstance(), NextNodeFactory.getInstance(), ReduceNodeFactory.getInstance(), SetStateNodeFactory.getInstance());
    }

    @GeneratedBy(AccumulateBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<AccumulateBuiltins.IterNode> {

        /**
         * Single shared factory instance; the private constructor means callers can reach it only
         * through getInstance.
         */
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<AccumulateBuiltins.IterNode> getNodeClass() {
            return AccumulateBuiltins.IterNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends Node>> getExecutionSignature() {
            // One Node class in the execution signature means execute takes exactly one evaluated
            // argument, the receiver.
            return java.util.Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            // A single empty signature: the node is built with no child nodes, which is why
            // createNode accepts only an empty argument array.
            return java.util.Arrays.asList(java.util.Arrays.<java.lang.Class<?>>asList());
        }

        @Override
        public AccumulateBuiltins.IterNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected, so a caller passing child nodes gets
            // IllegalArgumentException instead of a node that silently ignores them.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AccumulateBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AccumulateBuiltins.IterNode create() {
            return new IterNodeFactory.IterNodeGen();
        }

        @GeneratedBy(AccumulateBuiltins.IterNode.class)
        public static final class IterNodeGen extends AccumulateBuiltins.IterNode {

            /**
             * Bit 0 is set once the iter specialization has been activated and is never cleared.
             * CompilationFinal lets compiled code fold it as a constant, so every write to it must
             * be preceded by transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // The fast path needs both the active bit and a PAccumulate receiver; a cleared
                // bit or any other receiver type falls through to specialization.
                if (state_0 != 0 /* is-active iter(PAccumulate) */ && selfValue instanceof PAccumulate) {
                    PAccumulate selfValue_ = (PAccumulate) selfValue;
                    return iter(selfValue_);
                }
                // Compiled code assumed the state was fixed, so it is discarded here before
                // executeAndSpecialize may change state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PAccumulate) {
                    PAccumulate selfValue_ = (PAccumulate) selfValue;
                    // The bit is set before iter runs, so later calls take the fast path even if
                    // this call throws.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active iter(PAccumulate) */;
                    return iter(selfValue_);
                }
                // The Node array holds one null entry per argument because the receiver comes from
                // no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                // Reports UNINITIALIZED until the single specialization has been activated, then
                // MONOMORPHIC, since there is only one possible specialization.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(AccumulateBuiltins.NextNode.class)
    public static final class NextNodeFactory implements NodeFactory<AccumulateBuiltins.NextNode> {

        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        @Override
        public Class<AccumulateBuiltins.NextNode> getNodeClass() {
            return AccumulateBuiltins.NextNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends Node>> getExecutionSignature() {
            return java.util.Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.<java.lang.Class<?>>asList());
        }

        @Override
        public AccumulateBuiltins.NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AccumulateBuiltins.NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AccumulateBuiltins.NextNode create() {
            return new NextNodeFactory.NextNodeGen();
        }

        @GeneratedBy(AccumulateBuiltins.NextNode.class)
        public static final class NextNodeGen extends AccumulateBuiltins.NextNode {

            /**
             * Bit layout of state_0_ for this node: bit 0 marks the next specialization active,
             * bit 1 belongs to the has-initial branch profile, bit 2 to the marker branch profile,
             * and bits 3 to 4 to the has-func condition profile. A condition profile needs two
             * bits because it records the true and false outcomes separately. The field is found
             * by its name string, so renaming state_0_ breaks class initialization.
             */
            private static final InlineSupport.StateField STATE_0_NextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlinedBranchProfile INLINED_HAS_INITIAL_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, NextNodeGen.STATE_0_NextNode_UPDATER.subUpdater(1, 1)));
            private static final InlinedBranchProfile INLINED_MARKER_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, NextNodeGen.STATE_0_NextNode_UPDATER.subUpdater(2, 1)));
            private static final InlinedConditionProfile INLINED_HAS_FUNC_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, NextNodeGen.STATE_0_NextNode_UPDATER.subUpdater(3, 2)));

            /**
             * Shared by the specialization bit and the three inlined profiles; the profiles update
             * their bits through the updater, so this field must not be repacked without changing
             * the subUpdater offsets.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * The three cached helper nodes are null until the first specialization; the fast path
             * uses them only after it has checked that all three are non-null.
             */
            @Node.Child private BuiltinFunctions.NextNode nextNodeCache;
            @Node.Child private BinaryArithmetic.AddNode addNodeCache;
            @Node.Child private CallNode callNodeCache;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // A set bit 0 alone is not enough: the receiver must also be a PAccumulate, and
                // every cached child must be present before next is called with them.
                if ((state_0 & 0b1) != 0 /* is-active next(frame, PAccumulate, Node, NextNode, AddNode, CallNode, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile) */ && selfValue instanceof PAccumulate) {
                    PAccumulate selfValue_ = (PAccumulate) selfValue;
                    BuiltinFunctions.NextNode nextNodeCache__ = nextNodeCache;
                    if (nextNodeCache__ != null) {
                        BinaryArithmetic.AddNode addNodeCache__ = addNodeCache;
                        if (addNodeCache__ != null) {
                            CallNode callNodeCache__ = callNodeCache;
                            if (callNodeCache__ != null) {
                                // Passes this node as the inlining target, because the static
                                // profile objects keep their state in this node's state_0_ bits
                                // rather than in themselves.
                                return next(frameValue, selfValue_, this, nextNodeCache__, addNodeCache__, callNodeCache__, INLINED_HAS_INITIAL_PROFILE_, INLINED_MARKER_PROFILE_, INLINED_HAS_FUNC_PROFILE_);
                            }
                        }
                    }
                }
                // Reached when the bit is clear, the receiver is not a PAccumulate, or a cache is
                // still null; compiled code is invalidated before the caches and state are
                // written.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                PAccumulate selfValue_;
                if (selfValue instanceof PAccumulate) {
                    selfValue_ = (PAccumulate) selfValue;
                } else {
                    // A non-PAccumulate receiver fails here, before any child node is created, so
                    // a bad call leaves the caches and state untouched.
                    throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
                }
                // insert adopts the new node as a child of this one so it is part of the node
                // tree; requireNonNull enforces that the cache initializer never yields null,
                // which the fast path relies on.
                BuiltinFunctions.NextNode nextNodeCache__ = this.insert(BuiltinFunctionsFactory.NextNodeFactory.create());
                nextNodeCache__ = Objects.requireNonNull(nextNodeCache__, "Specialization 'next(VirtualFrame, PAccumulate, Node, NextNode, AddNode, CallNode, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the writes that build the child before the write that publishes
                // it, so another thread that sees the field non-null sees a fully built node.
                VarHandle.storeStoreFence();
                this.nextNodeCache = nextNodeCache__;
                // Same create, check, fence and publish sequence as above, for the addition
                // helper.
                BinaryArithmetic.AddNode addNodeCache__ = this.insert(BinaryArithmetic.AddNode.create());
                addNodeCache__ = Objects.requireNonNull(addNodeCache__, "Specialization 'next(VirtualFrame, PAccumulate, Node, NextNode, AddNode, CallNode, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile)' cache 'addNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.addNodeCache = addNodeCache__;
                // Same sequence again for the call helper; all three caches are stored before the
                // state bit is set.
                CallNode callNodeCache__ = this.insert(CallNode.create());
                callNodeCache__ = Objects.requireNonNull(callNodeCache__, "Specialization 'next(VirtualFrame, PAccumulate, Node, NextNode, AddNode, CallNode, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callNodeCache = callNodeCache__;
                // The specialization bit is set only after all three caches are published, so a
                // thread that sees bit 0 finds the caches filled.
                state_0 = state_0_ = state_0 | 0b1 /* add-active next(frame, PAccumulate, Node, NextNode, AddNode, CallNode, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile) */;
                // This first call uses the local copies of the new children rather than rereading
                // the fields.
                return next(frameValue, selfValue_, this, nextNodeCache__, addNodeCache__, callNodeCache__, INLINED_HAS_INITIAL_PROFILE_, INLINED_MARKER_PROFILE_, INLINED_HAS_FUNC_PROFILE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 decides the cost; the profile bits above it are ignored, so profile
                // activity alone never makes the node look initialized.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(AccumulateBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<AccumulateBuiltins.ReduceNode> {

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public Class<AccumulateBuiltins.ReduceNode> getNodeClass() {
            return AccumulateBuiltins.ReduceNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends Node>> getExecutionSignature() {
            return java.util.Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.<java.lang.Class<?>>asList());
        }

        @Override
        public AccumulateBuiltins.ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AccumulateBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AccumulateBuiltins.ReduceNode create() {
            return new ReduceNodeFactory.ReduceNodeGen();
        }

        @GeneratedBy(AccumulateBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends AccumulateBuiltins.ReduceNode {

            /**
             * Bit layout of state_0_ here: bit 0 for reduce, bit 1 for reduceNoFunc, bits 2 to 18
             * (17 bits) for the inlined GetClassNode, bits 19 to 22 for four single-bit branch
             * profiles, and bits 23 to 24 for the inlined PyObjectGetIter. That uses 25 of the 32
             * bits, and the ranges must not overlap.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined GetClassNode keeps extra node state in getClassNode_field1_, found by
             * name through ReferenceField, so that field must keep its exact name.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, ReduceNodeGen.STATE_0_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)));
            private static final InlinedBranchProfile INLINED_HAS_INITIAL_PROFILE = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, ReduceNodeGen.STATE_0_UPDATER.subUpdater(19, 1)));
            private static final InlinedBranchProfile INLINED_TOTAL_NONE_PROFILE = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, ReduceNodeGen.STATE_0_UPDATER.subUpdater(20, 1)));
            private static final InlinedBranchProfile INLINED_TOTAL_MARKER_PROFILE = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, ReduceNodeGen.STATE_0_UPDATER.subUpdater(21, 1)));
            private static final InlinedBranchProfile INLINED_ELSE_PROFILE = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, ReduceNodeGen.STATE_0_UPDATER.subUpdater(22, 1)));
            /**
             * PyObjectGetIter needs two reference fields besides its two state bits; both are
             * looked up by name just like the GetClassNode field.
             */
            private static final PyObjectGetIter INLINED_GET_ITER = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, ReduceNodeGen.STATE_0_UPDATER.subUpdater(23, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter_field2_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child slots owned by the inlined helpers rather than by this class's own code; each
             * inlined node reads and writes them through its ReferenceField.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getIter_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getIter_field2_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Mask 0b11 checks whether either specialization is active; the hasFunc guard then
                // chooses between them. Example: state 0b01 and a receiver for which hasFunc is
                // false matches neither branch, so it falls through and specialization adds 0b10,
                // giving 0b11.
                if ((state_0 & 0b11) != 0 /* is-active reduce(frame, PAccumulate, Node, GetClassNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, PyObjectGetIter) || reduceNoFunc(frame, PAccumulate, Node, GetClassNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, PyObjectGetIter) */ && selfValue instanceof PAccumulate) {
                    PAccumulate selfValue_ = (PAccumulate) selfValue;
                    // Both specializations receive the same shared inlined helpers and profiles,
                    // so their state bits are shared whichever one runs.
                    if ((state_0 & 0b1) != 0 /* is-active reduce(frame, PAccumulate, Node, GetClassNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, PyObjectGetIter) */ && (hasFunc(selfValue_))) {
                        return reduce(frameValue, selfValue_, this, INLINED_GET_CLASS_NODE, INLINED_HAS_INITIAL_PROFILE, INLINED_TOTAL_NONE_PROFILE, INLINED_TOTAL_MARKER_PROFILE, INLINED_ELSE_PROFILE, INLINED_GET_ITER);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active reduceNoFunc(frame, PAccumulate, Node, GetClassNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, PyObjectGetIter) */ && (!(hasFunc(selfValue_)))) {
                        return reduceNoFunc(frameValue, selfValue_, this, INLINED_GET_CLASS_NODE, INLINED_HAS_INITIAL_PROFILE, INLINED_TOTAL_NONE_PROFILE, INLINED_TOTAL_MARKER_PROFILE, INLINED_ELSE_PROFILE, INLINED_GET_ITER);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                PAccumulate selfValue_;
                if (selfValue instanceof PAccumulate) {
                    selfValue_ = (PAccumulate) selfValue;
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
                }
                // The guards are hasFunc and its negation, so each receiver activates exactly the
                // one specialization matching its current hasFunc result, and bits accumulate as
                // receivers of both kinds are seen.
                if ((hasFunc(selfValue_))) {
                    state_0 = state_0_ = state_0 | 0b1 /* add-active reduce(frame, PAccumulate, Node, GetClassNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, PyObjectGetIter) */;
                    return reduce(frameValue, selfValue_, this, INLINED_GET_CLASS_NODE, INLINED_HAS_INITIAL_PROFILE, INLINED_TOTAL_NONE_PROFILE, INLINED_TOTAL_MARKER_PROFILE, INLINED_ELSE_PROFILE, INLINED_GET_ITER);
                }
                if ((!(hasFunc(selfValue_)))) {
                    // Setting 0b10 keeps any existing 0b01, so after both cases have been seen
                    // execute checks both guards on every call.
                    state_0 = state_0_ = state_0 | 0b10 /* add-active reduceNoFunc(frame, PAccumulate, Node, GetClassNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, PyObjectGetIter) */;
                    return reduceNoFunc(frameValue, selfValue_, this, INLINED_GET_CLASS_NODE, INLINED_HAS_INITIAL_PROFILE, INLINED_TOTAL_NONE_PROFILE, INLINED_TOTAL_MARKER_PROFILE, INLINED_ELSE_PROFILE, INLINED_GET_ITER);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @SuppressWarnings("unused")
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) is zero only when at most one bit is set. Example: 0b01 & 0b00 =
                    // 0 gives MONOMORPHIC, while 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
                    if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(AccumulateBuiltins.SetStateNode.class)
    public static final class SetStateNodeFactory implements NodeFactory<AccumulateBuiltins.SetStateNode> {

        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        private SetStateNodeFactory() {
        }

        @Override
        public Class<AccumulateBuiltins.SetStateNode> getNodeClass() {
            return AccumulateBuiltins.SetStateNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends Node>> getExecutionSignature() {
            // Two Node classes mean execute takes two evaluated arguments: the receiver and the
            // new state value.
            return java.util.Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.<java.lang.Class<?>>asList());
        }

        @Override
        public AccumulateBuiltins.SetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AccumulateBuiltins.SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AccumulateBuiltins.SetStateNode create() {
            return new SetStateNodeFactory.SetStateNodeGen();
        }

        @GeneratedBy(AccumulateBuiltins.SetStateNode.class)
        public static final class SetStateNodeGen extends AccumulateBuiltins.SetStateNode {

            /**
             * Bit 0 marks setState as active; like the iter node, only the receiver type is
             * checked, and any state value is accepted.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private SetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object stateValue) {
                int state_0 = state_0_;
                // stateValue is passed through with no type test, so checking the state's contents
                // is left entirely to setState.
                if (state_0 != 0 /* is-active setState(PAccumulate, Object) */ && selfValue instanceof PAccumulate) {
                    PAccumulate selfValue_ = (PAccumulate) selfValue;
                    return setState(selfValue_, stateValue);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Both arguments are passed on so setState can be called directly once the bit is
                // set.
                return executeAndSpecialize(selfValue, stateValue);
            }

            private Object executeAndSpecialize(Object selfValue, Object stateValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PAccumulate) {
                    PAccumulate selfValue_ = (PAccumulate) selfValue;
                    // The bit is set before setState runs, so an exception from a malformed state
                    // does not cause specialization to run again.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active setState(PAccumulate, Object) */;
                    return setState(selfValue_, stateValue);
                }
                // Two null entries, one for each argument, because neither value comes from a
                // child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, stateValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With a single specialization, any nonzero state means MONOMORPHIC.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
