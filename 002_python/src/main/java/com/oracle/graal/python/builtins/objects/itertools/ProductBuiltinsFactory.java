/*
 * Builds the Truffle nodes behind four itertools product operations: iteration, next, reduce and
 * set-state. Each operation has one singleton factory, and each factory makes a node subclass that
 * takes no constructor arguments. Each node keeps an int state_0_. Its low bits record which cases
 * of the parent ProductBuiltins node have run so far, and its higher bits hold the state of
 * inlined helper nodes and profiles. A call first tries the recorded cases on the fast path. When
 * none matches, it leaves compiled code, sets the bit for the case the argument meets now, and
 * calls that case.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.objects.itertools.ProductBuiltins.IterNode;
import com.oracle.graal.python.builtins.objects.itertools.ProductBuiltins.NextNode;
import com.oracle.graal.python.builtins.objects.itertools.ProductBuiltins.ReduceNode;
import com.oracle.graal.python.builtins.objects.itertools.ProductBuiltins.SetStateNode;
import com.oracle.graal.python.lib.PyLongAsIntNode;
import com.oracle.graal.python.lib.PyLongAsIntNodeGen;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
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
import java.util.Arrays;
import java.util.List;

/**
 * Holds the four factories and has no state of its own; every node it makes keeps its state in its
 * own fields.
 */
@GeneratedBy(ProductBuiltins.class)
public final class ProductBuiltinsFactory {

    /**
     * Returns the factories in the fixed order Iter, Next, Reduce, SetState; the list from
     * Arrays.asList is fixed-size, so callers cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(IterNodeFactory.getInstance(), NextNodeFactory.getInstance(), ReduceNodeFactory.getInstance(), SetStateNodeFactory.getInstance());
    }

    /**
     * Singleton factory for the reduce node: with a private constructor and one static instance,
     * getInstance returns the same object every time.
     */
    @GeneratedBy(ProductBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<ReduceNode> {

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public Class<ReduceNode> getNodeClass() {
            return ReduceNode.class;
        }

        /**
         * One Node.class entry, because execute takes a single argument (the receiver) besides the
         * frame.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * A single empty signature, because the node is built with no constructor arguments;
         * createNode checks this below.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Accepts only an empty argument array: createNode() returns a fresh node, while
         * createNode(x) throws IllegalArgumentException.
         */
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

        /**
         * Each call returns a new node whose state_0_ is 0, so no case is active until its first
         * execute.
         */
        @NeverDefault
        public static ReduceNode create() {
            return new ReduceNodeGen();
        }

        @GeneratedBy(ProductBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends ReduceNode {

            /**
             * Child slot used by the inlined GetClassNode; it is reached through the
             * ReferenceField built below, not by direct use in this class.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node getClassNode_field1_;
            /**
             * Bits 0-2 flag the active reduce cases (0x1 plain, 0x2 with lst, 0x4 stopped), and
             * bits 3 to 19 belong to the inlined GetClassNode. Compiled code treats this
             * compilation-final field as a constant, which is why execute deoptimizes before
             * executeAndSpecialize changes it.
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * GetClassNode shared by all three cases; subUpdater(3, 17) gives it the 17 bits
             * starting at bit 3, so its state never overlaps the three case flags.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{ReduceNodeGen.STATE_0_UPDATER.subUpdater(3, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)}));

            private ReduceNodeGen() {
            }

            /**
             * Fast path: tries each active case in order and re-checks its guard on every call.
             * With state 0x1 and a stopped product, for example, no active guard matches, so the
             * call falls through to executeAndSpecialize, which adds 0x4.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0x7) != 0 /* is-active reduce(PProduct, Node, GetClassNode) || reduceLst(PProduct, Node, GetClassNode) || reduceStopped(PProduct, Node, GetClassNode) */) {
                    if (arg0Value instanceof PProduct) {
                        PProduct arg0Value_ = (PProduct) arg0Value;
                        // The guards test the product's current stopped flag and lst, not just its
                        // type, so a receiver that passed before can fail now and fall to the next
                        // case.
                        if ((state_0 & 0x1) != 0 /* is-active reduce(PProduct, Node, GetClassNode) */ && !arg0Value_.isStopped() && !hasLst(arg0Value_)) {
                            return reduce(arg0Value_, this, INLINED_GET_CLASS_NODE);
                        }
                        if ((state_0 & 0x2) != 0 /* is-active reduceLst(PProduct, Node, GetClassNode) */ && !arg0Value_.isStopped() && hasLst(arg0Value_)) {
                            return reduceLst(arg0Value_, this, INLINED_GET_CLASS_NODE);
                        }
                        if ((state_0 & 0x4) != 0 /* is-active reduceStopped(PProduct, Node, GetClassNode) */ && arg0Value_.isStopped()) {
                            return reduceStopped(arg0Value_, this, INLINED_GET_CLASS_NODE);
                        }
                    }
                }
                // Leaves compiled code and discards it, because state_0_ is about to change and
                // that code assumed its old value.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Runs in the interpreter: picks the first case whose guard holds, records its bit and
             * calls it. Bits are only ever added, so once both 0x1 and 0x4 are set, later calls of
             * either kind stay on the fast path.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PProduct) {
                    PProduct arg0Value_ = (PProduct) arg0Value;
                    // Passing this as the inlining target makes the inlined GetClassNode read and
                    // write its state in this node's fields.
                    Node inliningTarget__ = null;
                    // The three guards split by stopped and then by hasLst, so they exclude one
                    // another: the running cases need !isStopped and differ on hasLst, and the
                    // third needs isStopped.
                    if (!arg0Value_.isStopped() && !hasLst(arg0Value_)) {
                        inliningTarget__ = this;
                        state_0 = state_0_ = state_0 | 0x1 /* add-active reduce(PProduct, Node, GetClassNode) */;
                        return reduce(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE);
                    }
                    Node inliningTarget1__ = null;
                    if (!arg0Value_.isStopped() && hasLst(arg0Value_)) {
                        inliningTarget1__ = this;
                        state_0 = state_0_ = state_0 | 0x2 /* add-active reduceLst(PProduct, Node, GetClassNode) */;
                        return reduceLst(arg0Value_, inliningTarget1__, INLINED_GET_CLASS_NODE);
                    }
                    Node inliningTarget2__ = null;
                    if (arg0Value_.isStopped()) {
                        inliningTarget2__ = this;
                        state_0 = state_0_ = state_0 | 0x4 /* add-active reduceStopped(PProduct, Node, GetClassNode) */;
                        return reduceStopped(arg0Value_, inliningTarget2__, INLINED_GET_CLASS_NODE);
                    }
                }
                // Reached only for a receiver that is not a PProduct; the array holds one null per
                // argument, because the argument comes from no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Reports how many cases are active. x & (x - 1) clears the lowest set bit, so it is
             * zero only when exactly one of the three bits is set. For example, 0x4 gives 0x4 &
             * 0x3 = 0, which is monomorphic, while 0x5 gives 0x5 & 0x4 = 4, which is polymorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0x7) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0x7 & (state_0 & 0x7) - 1) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    /**
     * Singleton factory for the set-state node, built on the same pattern as the reduce factory.
     */
    @GeneratedBy(ProductBuiltins.SetStateNode.class)
    public static final class SetStateNodeFactory implements NodeFactory<SetStateNode> {

        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        private SetStateNodeFactory() {
        }

        @Override
        public Class<SetStateNode> getNodeClass() {
            return SetStateNode.class;
        }

        /**
         * Two Node.class entries, because execute takes the receiver and the state value.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SetStateNode createNode(Object... arguments) {
            // As with the other factories, any argument makes this throw, because the node has no
            // constructor parameters.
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

        @GeneratedBy(ProductBuiltins.SetStateNode.class)
        public static final class SetStateNodeGen extends SetStateNode {

            /**
             * Four child slots that the inlined PyObjectGetItem uses as its own children, wired up
             * by the ReferenceFields in its inline target.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field4_;
            /**
             * Two child slots for the inlined PyLongAsIntNode.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node pyLongAsIntNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node pyLongAsIntNode__field2_;
            /**
             * Storage for the inlined loop-condition profile, which keeps its counters in this
             * long and int instead of in state_0_.
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private long loopProfile__field0_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int loopProfile__field1_;
            /**
             * Bit layout: bit 0 marks setState as active, bits 1-4 belong to the get-item node,
             * bits 5-13 to the int conversion node, bit 14 to the stopped branch profile, and bits
             * 15-16 to the index condition profile.
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            private static final InlineSupport.StateField STATE_0_SetStateNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Each subUpdater(offset, length) gives a helper its own bit range. The ranges 1+4,
             * 5+9, 14+1 and 15+2 meet end to end, so no helper overwrites another's bits or bit 0.
             */
            private static final PyObjectGetItem INLINED_GET_ITEM_NODE_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class, new InlineSupport.InlinableField[]{SetStateNodeGen.STATE_0_SetStateNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field4_", Node.class)}));
            /**
             * Loop profile for setState; it is handed the two loopProfile fields by name, so it
             * uses no state bits.
             */
            private static final InlinedLoopConditionProfile INLINED_LOOP_PROFILE_ = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class, new InlineSupport.InlinableField[]{InlineSupport.LongField.create(MethodHandles.lookup(), "loopProfile__field0_"), InlineSupport.IntField.create(MethodHandles.lookup(), "loopProfile__field1_")}));
            private static final PyLongAsIntNode INLINED_PY_LONG_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, new InlineSupport.InlinableField[]{SetStateNodeGen.STATE_0_SetStateNode_UPDATER.subUpdater(5, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyLongAsIntNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyLongAsIntNode__field2_", Node.class)}));
            private static final InlinedBranchProfile INLINED_STOPPED_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, new InlineSupport.InlinableField[]{SetStateNodeGen.STATE_0_SetStateNode_UPDATER.subUpdater(14, 1)}));
            private static final InlinedConditionProfile INLINED_INDEX_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{SetStateNodeGen.STATE_0_SetStateNode_UPDATER.subUpdater(15, 2)}));

            private SetStateNodeGen() {
            }

            /**
             * With only one case, the fast path needs just bit 0 and a PProduct receiver; the
             * frame is passed on because setState takes it.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0x1) != 0 /* is-active setState(VirtualFrame, PProduct, Object, Node, PyObjectGetItem, InlinedLoopConditionProfile, PyLongAsIntNode, InlinedBranchProfile, InlinedConditionProfile) */) {
                    if (arg0Value instanceof PProduct) {
                        PProduct arg0Value_ = (PProduct) arg0Value;
                        return setState(frameValue, arg0Value_, arg1Value, this, INLINED_GET_ITEM_NODE_, INLINED_LOOP_PROFILE_, INLINED_PY_LONG_AS_INT_NODE_, INLINED_STOPPED_PROFILE_, INLINED_INDEX_PROFILE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Any PProduct activates setState; after that, a PProduct receiver never causes
             * another specialization.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PProduct) {
                    PProduct arg0Value_ = (PProduct) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0_ = state_0 | 0x1 /* add-active setState(VirtualFrame, PProduct, Object, Node, PyObjectGetItem, InlinedLoopConditionProfile, PyLongAsIntNode, InlinedBranchProfile, InlinedConditionProfile) */;
                    return setState(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GET_ITEM_NODE_, INLINED_LOOP_PROFILE_, INLINED_PY_LONG_AS_INT_NODE_, INLINED_STOPPED_PROFILE_, INLINED_INDEX_PROFILE_);
                }
                // Two nulls, one per argument, because neither argument comes from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * With a single case, the node is either uninitialized or monomorphic and never
             * polymorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0x1) == 0 /* is-uninitialized setState(VirtualFrame, PProduct, Object, Node, PyObjectGetItem, InlinedLoopConditionProfile, PyLongAsIntNode, InlinedBranchProfile, InlinedConditionProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Singleton factory for the next node, built on the same pattern as the reduce factory.
     */
    @GeneratedBy(ProductBuiltins.NextNode.class)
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

        @GeneratedBy(ProductBuiltins.NextNode.class)
        public static final class NextNodeGen extends NextNode {

            /**
             * Two separate loop profiles, next0 for the case without lst and next1 for the case
             * with lst, each kept in its own long and int fields.
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private long next0_loopProfile__field0_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int next0_loopProfile__field1_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private long next1_loopProfile__field0_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int next1_loopProfile__field1_;
            /**
             * Bits 0-2 flag the active cases (0x1 without lst, 0x2 with lst, 0x4 stopped). Bits
             * 3-4 and 5-6 hold the gears and index condition profiles, bit 7 the was-stopped
             * profile and bit 8 the done profile.
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            private static final InlineSupport.StateField STATE_0_NextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlinedLoopConditionProfile INLINED_NEXT0_LOOP_PROFILE_ = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class, new InlineSupport.InlinableField[]{InlineSupport.LongField.create(MethodHandles.lookup(), "next0_loopProfile__field0_"), InlineSupport.IntField.create(MethodHandles.lookup(), "next0_loopProfile__field1_")}));
            /**
             * Each condition profile gets two bits and each branch profile gets one, and the
             * ranges 3+2, 5+2, 7+1 and 8+1 follow one another with no overlap.
             */
            private static final InlinedConditionProfile INLINED_NEXT1_GEARS_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{NextNodeGen.STATE_0_NextNode_UPDATER.subUpdater(3, 2)}));
            private static final InlinedConditionProfile INLINED_NEXT1_INDEX_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{NextNodeGen.STATE_0_NextNode_UPDATER.subUpdater(5, 2)}));
            private static final InlinedBranchProfile INLINED_NEXT1_WAS_STOPPED_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, new InlineSupport.InlinableField[]{NextNodeGen.STATE_0_NextNode_UPDATER.subUpdater(7, 1)}));
            private static final InlinedLoopConditionProfile INLINED_NEXT1_LOOP_PROFILE_ = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class, new InlineSupport.InlinableField[]{InlineSupport.LongField.create(MethodHandles.lookup(), "next1_loopProfile__field0_"), InlineSupport.IntField.create(MethodHandles.lookup(), "next1_loopProfile__field1_")}));
            private static final InlinedBranchProfile INLINED_NEXT1_DONE_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, new InlineSupport.InlinableField[]{NextNodeGen.STATE_0_NextNode_UPDATER.subUpdater(8, 1)}));

            private NextNodeGen() {
            }

            /**
             * Tries the active cases in order; each one needs a PProduct and its guard to hold.
             * The lst case is passed five profiles, while the stopped case gets none and no
             * inlining target.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0x7) != 0 /* is-active next(PProduct, Node, InlinedLoopConditionProfile) || next(PProduct, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, InlinedLoopConditionProfile, InlinedBranchProfile) || nextStopped(PProduct) */) {
                    if (arg0Value instanceof PProduct) {
                        PProduct arg0Value_ = (PProduct) arg0Value;
                        if ((state_0 & 0x1) != 0 /* is-active next(PProduct, Node, InlinedLoopConditionProfile) */ && !arg0Value_.isStopped() && !hasLst(arg0Value_)) {
                            return next(arg0Value_, this, INLINED_NEXT0_LOOP_PROFILE_);
                        }
                        if ((state_0 & 0x2) != 0 /* is-active next(PProduct, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, InlinedLoopConditionProfile, InlinedBranchProfile) */ && !arg0Value_.isStopped() && hasLst(arg0Value_)) {
                            return next(arg0Value_, this, INLINED_NEXT1_GEARS_PROFILE_, INLINED_NEXT1_INDEX_PROFILE_, INLINED_NEXT1_WAS_STOPPED_PROFILE_, INLINED_NEXT1_LOOP_PROFILE_, INLINED_NEXT1_DONE_PROFILE_);
                        }
                        if ((state_0 & 0x4) != 0 /* is-active nextStopped(PProduct) */ && arg0Value_.isStopped()) {
                            return nextStopped(arg0Value_);
                        }
                    }
                }
                // Deoptimizes before state_0_ changes, as in the reduce node.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Picks the case using the same guards as execute, records its bit and calls it. A
             * product that is first running without lst and later stopped, for example, leaves 0x1
             * | 0x4 = 0x5, and getCost then reports polymorphic.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PProduct) {
                    PProduct arg0Value_ = (PProduct) arg0Value;
                    Node inliningTarget__ = null;
                    if (!arg0Value_.isStopped() && !hasLst(arg0Value_)) {
                        inliningTarget__ = this;
                        state_0 = state_0_ = state_0 | 0x1 /* add-active next(PProduct, Node, InlinedLoopConditionProfile) */;
                        return next(arg0Value_, inliningTarget__, INLINED_NEXT0_LOOP_PROFILE_);
                    }
                    Node inliningTarget1__ = null;
                    if (!arg0Value_.isStopped() && hasLst(arg0Value_)) {
                        inliningTarget1__ = this;
                        state_0 = state_0_ = state_0 | 0x2 /* add-active next(PProduct, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, InlinedLoopConditionProfile, InlinedBranchProfile) */;
                        return next(arg0Value_, inliningTarget1__, INLINED_NEXT1_GEARS_PROFILE_, INLINED_NEXT1_INDEX_PROFILE_, INLINED_NEXT1_WAS_STOPPED_PROFILE_, INLINED_NEXT1_LOOP_PROFILE_, INLINED_NEXT1_DONE_PROFILE_);
                    }
                    // A stopped product takes this case whether or not hasLst holds.
                    if (arg0Value_.isStopped()) {
                        state_0 = state_0_ = state_0 | 0x4 /* add-active nextStopped(PProduct) */;
                        return nextStopped(arg0Value_);
                    }
                }
                // Reached only for a receiver that is not a PProduct.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Uses the same single-bit test as the reduce node, applied to the three case bits.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0x7) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0x7 & (state_0 & 0x7) - 1) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    /**
     * Singleton factory for the iter node, built on the same pattern as the other factories.
     */
    @GeneratedBy(ProductBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<IterNode> {

        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<IterNode> getNodeClass() {
            return IterNode.class;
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
        public IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IterNode create() {
            return new IterNodeGen();
        }

        @GeneratedBy(ProductBuiltins.IterNode.class)
        public static final class IterNodeGen extends IterNode {

            /**
             * Only bit 0 is used, and it is set once iter has run; any nonzero value means the
             * case is active.
             */
            @CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            /**
             * The fast path is a single type check with no further guard, so once active the node
             * never respecializes for a PProduct receiver.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active iter(PProduct) */) {
                    if (arg0Value instanceof PProduct) {
                        PProduct arg0Value_ = (PProduct) arg0Value;
                        return iter(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * The first call with a PProduct sets bit 0; each new node from create starts again at
             * 0.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PProduct) {
                    PProduct arg0Value_ = (PProduct) arg0Value;
                    state_0 = state_0_ = state_0 | 0x1 /* add-active iter(PProduct) */;
                    return iter(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Uninitialized until the first PProduct call, and monomorphic after it.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized iter(PProduct) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
