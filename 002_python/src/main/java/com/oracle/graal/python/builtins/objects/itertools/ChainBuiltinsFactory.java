/*
 * Supplies node factories for the built-in methods of PChain objects, together with the node
 * classes those factories build. getFactories hands out one shared factory per method, and each
 * factory creates nodes that take no constructor arguments. Most nodes check on each call that the
 * receiver is a PChain, record the first such call in a state word, and then forward to the
 * behaviour inherited from the matching ChainBuiltins node class. Helper nodes such as the
 * iterator lookup and the profiles are static instances shared by all nodes of a class. They keep
 * their data in bit ranges of each node's state field and in its child fields, so the node passed
 * as inliningTarget decides whose data they read and write.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltinsFactory;
import com.oracle.graal.python.lib.PyIterCheckNode;
import com.oracle.graal.python.lib.PyIterCheckNodeGen;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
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

/**
 * Holder for one nested factory per PChain built-in method; it keeps no state of its own.
 */
@GeneratedBy(ChainBuiltins.class)
public final class ChainBuiltinsFactory {

    /**
     * Lists every factory in this holder so a caller can obtain all of them with a single call.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // The list has six entries, one per nested factory, in this fixed order; Arrays.asList
        // returns a fixed-size list, so entries cannot be added or removed.
        return Arrays.asList(IterNodeFactory.getInstance(), NextNodeFactory.getInstance(),
                FromIterNodeFactory.getInstance(), ReduceNodeFactory.getInstance(), SetStateNodeFactory.getInstance(),
                ClassGetItemNodeFactory.getInstance());
    }

    /**
     * Builds nodes for the iterator method of a chain; the execute signature takes the receiver
     * only.
     */
    @GeneratedBy(ChainBuiltins.IterNode.class)
    @SuppressWarnings("unused")
    public static final class IterNodeFactory implements NodeFactory<ChainBuiltins.IterNode> {

        /**
         * The single shared instance; the private constructor keeps it the only one, and
         * getInstance returns it.
         */
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<ChainBuiltins.IterNode> getNodeClass() {
            return ChainBuiltins.IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry per executed argument, because this node is executed with just the
            // receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single, empty signature: nodes are built with no arguments, which matches the
            // zero-length check in createNode.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public ChainBuiltins.IterNode createNode(Object... arguments) {
            // Any other argument count is rejected; for example, createNode(x) throws
            // IllegalArgumentException instead of ignoring x.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ChainBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ChainBuiltins.IterNode create() {
            // Each call builds a new node that is not shared with other callers; @NeverDefault
            // declares that the result is never null.
            return new IterNodeGen();
        }

        @GeneratedBy(ChainBuiltins.IterNode.class)
        public static final class IterNodeGen extends ChainBuiltins.IterNode {

            /**
             * Zero until the first execute sees a PChain receiver, then 1 for good. Being
             * compilation-final, compiled code treats its current value as a constant, which is
             * why every change is preceded by an invalidation.
             */
            @CompilationFinal private int state;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object arg0) {
                // Read once into a local, so the check and the later branch use the same value
                // even if another call updates the field meanwhile.
                int state = this.state;
                // There is only one specialization, so any nonzero state means the PChain case is
                // active.
                if (state != 0 /* is-active execute(VirtualFrame, PChain) */) {
                    if (arg0 instanceof PChain) {
                        PChain arg0Cast0 = (PChain) arg0;
                        return ChainBuiltins.IterNode.iter(arg0Cast0);
                    }
                }
                // Reached on the first call or for a receiver that is not a PChain: discards
                // compiled code built on the current state and continues in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0);
            }

            private Object executeAndSpecialize(Object arg0) {
                int state = this.state;
                // The PChain test is repeated because the fast path also falls through here when
                // the state is already set but the receiver has another type.
                if (arg0 instanceof PChain) {
                    PChain arg0Cast0 = (PChain) arg0;
                    // The bit is set before iter runs, so the next call takes the fast path; for
                    // example, the state goes from 0 to 1.
                    this.state = state = state | 0b1 /* add-active execute(VirtualFrame, PChain) */;
                    return ChainBuiltins.IterNode.iter(arg0Cast0);
                }
                // No specialization accepts a non-PChain receiver; the array has one null entry,
                // matching the single executed argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                // Cost follows the state: 0 means the node has never run with a PChain.
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Builds nodes for the next method of a chain, which needs an iterator lookup, a nested next
     * call and three profiles.
     */
    @GeneratedBy(ChainBuiltins.NextNode.class)
    @SuppressWarnings("unused")
    public static final class NextNodeFactory implements NodeFactory<ChainBuiltins.NextNode> {

        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        @Override
        public Class<ChainBuiltins.NextNode> getNodeClass() {
            return ChainBuiltins.NextNode.class;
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
        public ChainBuiltins.NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ChainBuiltins.NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ChainBuiltins.NextNode create() {
            return new NextNodeGen();
        }

        @GeneratedBy(ChainBuiltins.NextNode.class)
        public static final class NextNodeGen extends ChainBuiltins.NextNode {

            /**
             * Bit 0 marks the PChain case active, bits 1-2 belong to the inlined iterator lookup,
             * bits 3-22 to the StopIteration class profile and bit 23 to the exception branch
             * profile, as laid out by the subUpdater calls below.
             */
            @CompilationFinal @UnsafeAccessedField private int state;
            /**
             * Child slots owned by the inlined iterator lookup, which reaches them through the
             * reference fields built in INLINED_GET_ITER rather than by name.
             */
            @Child @UnsafeAccessedField private Node getIterChild1;
            @Child @UnsafeAccessedField private Node getIterChild2;
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
            /**
             * Static and shared by every NextNodeGen: it holds no per-node data and works on the
             * state bits and child fields of whichever node is passed to it as inliningTarget.
             */
            private static final PyObjectGetIter INLINED_GET_ITER = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, STATE_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIterChild1", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIterChild2", Node.class)));
            /**
             * Created and inserted on the first PChain call only; it stays null before that.
             */
            @Child private BuiltinFunctions.NextNode nextNode;
            @Child @UnsafeAccessedField private Node isStopIterationProfileChild1;
            /**
             * Takes twenty state bits starting at bit 3, plus the one child slot declared above.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_STOP_ITERATION_PROFILE = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_UPDATER.subUpdater(3, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isStopIterationProfileChild1", Node.class)));
            /**
             * A single bit, bit 23, records whether the exception branch has been entered.
             */
            private static final InlinedBranchProfile INLINED_NEXT_EXCEPTION_PROFILE = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(23, 1)));
            /**
             * Loop profile data lives in this long and the int below, not in the state word.
             */
            @CompilationFinal @UnsafeAccessedField private long loopProfileLong;
            @CompilationFinal @UnsafeAccessedField private int loopProfileInt;
            private static final InlinedLoopConditionProfile INLINED_LOOP_PROFILE = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class, InlineSupport.LongField.create(MethodHandles.lookup(), "loopProfileLong"), InlineSupport.IntField.create(MethodHandles.lookup(), "loopProfileInt")));

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object arg0) {
                int state = this.state;
                // The mask tests only bit 0, because the higher bits belong to the inlined helpers
                // and may be set on their own.
                if ((state & 0b1) != 0 /* is-active execute(VirtualFrame, PChain) */) {
                    if (arg0 instanceof PChain) {
                        PChain arg0Cast0 = (PChain) arg0;
                        // nextNode is checked as well as the state bit: if it is still null, the
                        // cached node is not yet visible to this thread, so the call takes the
                        // slow path instead of passing null to next.
                        BuiltinFunctions.NextNode nextNodeCheck = this.nextNode;
                        if (nextNodeCheck != null) {
                            // Passing this node as inliningTarget makes the shared helpers operate
                            // on this instance's fields.
                            Node inliningTarget = this;
                            PyObjectGetIter getIterInlined = INLINED_GET_ITER;
                            BuiltinFunctions.NextNode nextNodeInlined = nextNodeCheck;
                            BuiltinClassProfiles.IsBuiltinObjectProfile isStopIterationProfileInlined = INLINED_IS_STOP_ITERATION_PROFILE;
                            InlinedBranchProfile exceptionProfile = INLINED_NEXT_EXCEPTION_PROFILE;
                            InlinedLoopConditionProfile loopProfileInlined = INLINED_LOOP_PROFILE;
                            return next(frame, arg0Cast0, inliningTarget, getIterInlined, nextNodeInlined, isStopIterationProfileInlined, exceptionProfile, loopProfileInlined);
                        }
                    }
                }
                // Any miss on the fast path lands here, including a non-PChain receiver or a
                // not-yet-visible nextNode.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, arg0);
            }

            private Object executeAndSpecialize(VirtualFrame frame, Object arg0) {
                int state = this.state;
                Node inliningTarget = null;
                if (arg0 instanceof PChain) {
                    PChain arg0Cast0 = (PChain) arg0;
                    inliningTarget = this;
                    // insert adopts the new node as a child of this one, so it is part of the node
                    // tree before it is used.
                    BuiltinFunctions.NextNode nextNodeCheck = (BuiltinFunctions.NextNode) insert(BuiltinFunctionsFactory.NextNodeFactory.create());
                    // Fails at once if the factory returns null, because a null cache would make
                    // the fast-path null check send every call back to this slow path.
                    Objects.requireNonNull(nextNodeCheck, "Specialization 'next(VirtualFrame, PChain, Node, PyObjectGetIter, NextNode, IsBuiltinObjectProfile, InlinedBranchProfile, InlinedLoopConditionProfile)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the new node's initialising stores before the store that publishes
                    // the reference, so a thread that reads nextNode as non-null sees a fully
                    // built node.
                    VarHandle.storeStoreFence();
                    this.nextNode = nextNodeCheck;
                    // The state bit is written only after nextNode is stored; a reader that sees
                    // bit 0 with a null nextNode still falls back safely.
                    this.state = state = state | 0b1 /* add-active execute(VirtualFrame, PChain) */;
                    PyObjectGetIter getIterInlined = INLINED_GET_ITER;
                    BuiltinFunctions.NextNode nextNodeInlined = nextNodeCheck;
                    BuiltinClassProfiles.IsBuiltinObjectProfile isStopIterationProfileInlined = INLINED_IS_STOP_ITERATION_PROFILE;
                    InlinedBranchProfile exceptionProfile = INLINED_NEXT_EXCEPTION_PROFILE;
                    InlinedLoopConditionProfile loopProfileInlined = INLINED_LOOP_PROFILE;
                    // The first call is served here directly, with the same arguments the fast
                    // path would pass.
                    return next(frame, arg0Cast0, inliningTarget, getIterInlined, nextNodeInlined, isStopIterationProfileInlined, exceptionProfile, loopProfileInlined);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Builds nodes for the alternate chain constructor, executed with two arguments and no
     * receiver type check.
     */
    @GeneratedBy(ChainBuiltins.FromIterNode.class)
    @SuppressWarnings("unused")
    public static final class FromIterNodeFactory implements NodeFactory<ChainBuiltins.FromIterNode> {

        private static final FromIterNodeFactory FROM_ITER_NODE_FACTORY_INSTANCE = new FromIterNodeFactory();

        private FromIterNodeFactory() {
        }

        @Override
        public Class<ChainBuiltins.FromIterNode> getNodeClass() {
            return ChainBuiltins.FromIterNode.class;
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
        public ChainBuiltins.FromIterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ChainBuiltins.FromIterNode> getInstance() {
            return FROM_ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ChainBuiltins.FromIterNode create() {
            return new FromIterNodeGen();
        }

        @GeneratedBy(ChainBuiltins.FromIterNode.class)
        public static final class FromIterNodeGen extends ChainBuiltins.FromIterNode {

            /**
             * No bit marks an active specialization here; the state word only stores the inlined
             * iterator lookup, at bits 0-1.
             */
            @CompilationFinal @UnsafeAccessedField private int state;
            @Child @UnsafeAccessedField private Node getIterChild1;
            @Child @UnsafeAccessedField private Node getIterChild2;
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
            private static final PyObjectGetIter INLINED_GET_ITER = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, STATE_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIterChild1", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIterChild2", Node.class)));

            private FromIterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object arg0, Object arg1) {
                // No type check and no specialization step: every argument pair goes straight to
                // fromIter, which is why getCost always reports MONOMORPHIC.
                Node inliningTarget = this;
                PyObjectGetIter getIterInlined = INLINED_GET_ITER;
                return fromIter(frame, arg0, arg1, inliningTarget, getIterInlined);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Builds nodes for the reduce method of a chain, which reads the receiver's class and profiles
     * two conditions.
     */
    @GeneratedBy(ChainBuiltins.ReduceNode.class)
    @SuppressWarnings("unused")
    public static final class ReduceNodeFactory implements NodeFactory<ChainBuiltins.ReduceNode> {

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public Class<ChainBuiltins.ReduceNode> getNodeClass() {
            return ChainBuiltins.ReduceNode.class;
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
        public ChainBuiltins.ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ChainBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ChainBuiltins.ReduceNode create() {
            return new ReduceNodeGen();
        }

        @GeneratedBy(ChainBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends ChainBuiltins.ReduceNode {

            /**
             * Bit 0 marks the PChain case active; bits 1-17 hold the inlined class lookup, bits
             * 18-19 the has-source profile and bits 20-21 the has-active profile.
             */
            @CompilationFinal @UnsafeAccessedField private int state;
            @Child @UnsafeAccessedField private Node getClassChild1;
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
            private static final GetClassNode INLINED_GET_CLASS = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassChild1", Node.class)));
            /**
             * Each condition profile takes two bits of the state word, next to the other profile.
             */
            private static final InlinedConditionProfile INLINED_HAS_SOURCE_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(18, 2)));
            private static final InlinedConditionProfile INLINED_HAS_ACTIVE_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(20, 2)));

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object arg0) {
                int state = this.state;
                if ((state & 0b1) != 0 /* is-active execute(VirtualFrame, PChain) */) {
                    if (arg0 instanceof PChain) {
                        PChain arg0Cast0 = (PChain) arg0;
                        Node inliningTarget = this;
                        GetClassNode getClassInlined = INLINED_GET_CLASS;
                        InlinedConditionProfile hasSourceProfile = INLINED_HAS_SOURCE_PROFILE;
                        InlinedConditionProfile hasActiveProfile = INLINED_HAS_ACTIVE_PROFILE;
                        // All three helpers are static; this node, as inliningTarget, supplies
                        // their storage.
                        return reducePos(arg0Cast0, inliningTarget, getClassInlined, hasSourceProfile, hasActiveProfile);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0);
            }

            private Object executeAndSpecialize(Object arg0) {
                int state = this.state;
                Node inliningTarget = null;
                if (arg0 instanceof PChain) {
                    PChain arg0Cast0 = (PChain) arg0;
                    inliningTarget = this;
                    // No cached child node is needed here, so setting bit 0 is the whole
                    // specialization step, unlike in NextNodeGen and SetStateNodeGen.
                    this.state = state = state | 0b1 /* add-active execute(VirtualFrame, PChain) */;
                    GetClassNode getClassInlined = INLINED_GET_CLASS;
                    InlinedConditionProfile hasSourceProfile = INLINED_HAS_SOURCE_PROFILE;
                    InlinedConditionProfile hasActiveProfile = INLINED_HAS_ACTIVE_PROFILE;
                    return reducePos(arg0Cast0, inliningTarget, getClassInlined, hasSourceProfile, hasActiveProfile);
                }
                // Only a PChain receiver is accepted; any other value ends here with a single null
                // entry for the receiver.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Builds nodes for the state-restoring method of a chain, which takes the receiver and one
     * state argument.
     */
    @GeneratedBy(ChainBuiltins.SetStateNode.class)
    @SuppressWarnings("unused")
    public static final class SetStateNodeFactory implements NodeFactory<ChainBuiltins.SetStateNode> {

        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        private SetStateNodeFactory() {
        }

        @Override
        public Class<ChainBuiltins.SetStateNode> getNodeClass() {
            return ChainBuiltins.SetStateNode.class;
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
        public ChainBuiltins.SetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ChainBuiltins.SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ChainBuiltins.SetStateNode create() {
            return new SetStateNodeGen();
        }

        @GeneratedBy(ChainBuiltins.SetStateNode.class)
        public static final class SetStateNodeGen extends ChainBuiltins.SetStateNode {

            /**
             * Bit 0 marks the PChain case active, bit 1 is the len2 branch profile and bits 2-26
             * belong to the inlined iterator check.
             */
            @CompilationFinal @UnsafeAccessedField private int state;
            /**
             * Both tuple helper nodes are created together on the first PChain call and are null
             * until then.
             */
            @Child private TupleBuiltins.LenNode lenNode;
            @Child private TupleBuiltins.GetItemNode getItemNode;
            /**
             * Three child slots used only by the inlined iterator check, through the reference
             * fields in INLINED_ITER_CHECK_NODE.
             */
            @Child @UnsafeAccessedField private Node iterCheckNodeChild1;
            @Child @UnsafeAccessedField private Node iterCheckNodeChild2;
            @Child @UnsafeAccessedField private Node iterCheckNodeChild3;
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
            private static final InlinedBranchProfile INLINED_LEN2_PROFILE = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(1, 1)));
            private static final PyIterCheckNode INLINED_ITER_CHECK_NODE = PyIterCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIterCheckNode.class, STATE_UPDATER.subUpdater(2, 25), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "iterCheckNodeChild1", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "iterCheckNodeChild2", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "iterCheckNodeChild3", Node.class)));

            private SetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object arg0, Object arg1) {
                int state = this.state;
                // Only the receiver's type decides the path; the second argument is passed on
                // unchecked.
                if ((state & 0b1) != 0 /* is-active execute(VirtualFrame, PChain, Object) */) {
                    if (arg0 instanceof PChain) {
                        PChain arg0Cast0 = (PChain) arg0;
                        TupleBuiltins.LenNode lenNodeCheck = this.lenNode;
                        // Both cached nodes must be non-null here; if either is not yet visible,
                        // the call drops to the slow path.
                        if (lenNodeCheck != null) {
                            TupleBuiltins.GetItemNode getItemNodeCheck = this.getItemNode;
                            if (getItemNodeCheck != null) {
                                Node inliningTarget = this;
                                TupleBuiltins.LenNode lenNode = lenNodeCheck;
                                TupleBuiltins.GetItemNode getItemNode = getItemNodeCheck;
                                InlinedBranchProfile len2Profile = INLINED_LEN2_PROFILE;
                                PyIterCheckNode iterCheckNode = INLINED_ITER_CHECK_NODE;
                                return setState(frame, arg0Cast0, arg1, inliningTarget, lenNode, getItemNode, len2Profile, iterCheckNode);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, arg0, arg1);
            }

            private Object executeAndSpecialize(VirtualFrame frame, Object arg0, Object arg1) {
                int state = this.state;
                Node inliningTarget = null;
                if (arg0 instanceof PChain) {
                    PChain arg0Cast0 = (PChain) arg0;
                    inliningTarget = this;
                    // Each tuple node is inserted, checked for null and stored behind its own
                    // fence before the next one is built.
                    TupleBuiltins.LenNode lenNodeCheck = (TupleBuiltins.LenNode) insert(TupleBuiltinsFactory.LenNodeFactory.create());
                    Objects.requireNonNull(lenNodeCheck, "Specialization 'setState(VirtualFrame, PChain, Object, Node, LenNode, GetItemNode, InlinedBranchProfile, PyIterCheckNode)' cache 'lenNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.lenNode = lenNodeCheck;
                    TupleBuiltins.GetItemNode getItemNodeCheck = (TupleBuiltins.GetItemNode) insert(TupleBuiltinsFactory.GetItemNodeFactory.create());
                    Objects.requireNonNull(getItemNodeCheck, "Specialization 'setState(VirtualFrame, PChain, Object, Node, LenNode, GetItemNode, InlinedBranchProfile, PyIterCheckNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getItemNode = getItemNodeCheck;
                    // The state bit is set last, after both children are stored, matching the null
                    // checks on the fast path.
                    this.state = state = state | 0b1 /* add-active execute(VirtualFrame, PChain, Object) */;
                    TupleBuiltins.LenNode lenNode = lenNodeCheck;
                    TupleBuiltins.GetItemNode getItemNode = getItemNodeCheck;
                    InlinedBranchProfile len2Profile = INLINED_LEN2_PROFILE;
                    PyIterCheckNode iterCheckNode = INLINED_ITER_CHECK_NODE;
                    return setState(frame, arg0Cast0, arg1, inliningTarget, lenNode, getItemNode, len2Profile, iterCheckNode);
                }
                // Two null entries, one per executed argument, since neither has a child node of
                // its own.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Builds nodes for class subscription on the chain type, executed with two arguments.
     */
    @GeneratedBy(ChainBuiltins.ClassGetItemNode.class)
    @SuppressWarnings("unused")
    public static final class ClassGetItemNodeFactory implements NodeFactory<ChainBuiltins.ClassGetItemNode> {

        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        private ClassGetItemNodeFactory() {
        }

        @Override
        public Class<ChainBuiltins.ClassGetItemNode> getNodeClass() {
            return ChainBuiltins.ClassGetItemNode.class;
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
        public ChainBuiltins.ClassGetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ChainBuiltins.ClassGetItemNode> getInstance() {
            return CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ChainBuiltins.ClassGetItemNode create() {
            return new ClassGetItemNodeGen();
        }

        @GeneratedBy(ChainBuiltins.ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends ChainBuiltins.ClassGetItemNode {

            private ClassGetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object arg0, Object arg1) {
                // Stateless: both arguments go to classGetItem unchanged, with no type check or
                // profiling, so no state field is needed.
                return classGetItem(arg0, arg1);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }
}
