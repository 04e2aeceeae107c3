/*
 * Provides the factories and specialized node classes that carry out the Python deque builtins,
 * from construction, append and indexing through the rich comparisons and class subscription. Each
 * factory is a stateless singleton whose create method returns a fresh node, and getFactories
 * gathers those singletons into one list. Every node keeps an int bitmask, state_0_, with one bit
 * per case it has taken: execute retries the active cases in a fixed order, and when none fits it
 * leaves compiled code and calls executeAndSpecialize, which picks the first case whose guard
 * holds, sets its bit and runs it. Cases that need helper nodes either allocate a data node,
 * published behind a store-store fence before the bit is set, or use static inlined helpers whose
 * state lives in bit ranges of int fields on the node or its data node. getCost reads the same
 * bitmask, and the deque work itself happens in the do methods and other members of DequeBuiltins
 * that the nodes call.
 */
package com.oracle.graal.python.builtins.objects.deque;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.DequeExtendLeftNode;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.DequeExtendNode;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectRichCompareBool.EqNode;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory.EqNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.builtins.objects.common.IndexNodes;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.DequeCompareNode;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.DequeEqNode;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.DequeRelCompareNode;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.ClassGetItemNode;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.DequeGeNode;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.DequeGtNode;
import java.lang.invoke.MethodHandles.Lookup;

/**
 * Has only static members: the per-builtin factory classes, two comparison node classes that are
 * built through their own create methods, and getFactories, which ties the factories together.
 */
@GeneratedBy(DequeBuiltins.class)
public final class DequeBuiltinsFactory {
    /**
     * Returns a fixed-size list holding one factory singleton per deque builtin, in the order
     * written here. DequeCompareNodeGen and DequeRelCompareNodeGen have no factory and so never
     * appear in it. Because the list comes from Arrays.asList, it rejects additions and removals,
     * so a new builtin has to be added to this call rather than appended by a caller.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(DequeInitNodeFactory.getInstance(),
                             DequeMaxLengthNodeFactory.getInstance(),
                             DequeAppendNodeFactory.getInstance(),
                             DequeAppendLeftNodeFactory.getInstance(),
                             DequeClearNodeFactory.getInstance(),
                             DequeCopyNodeFactory.getInstance(),
                             DequeCountNodeFactory.getInstance(),
                             DequeExtendNodeFactory.getInstance(),
                             DequeExtendLeftNodeFactory.getInstance(),
                             DequeIndexNodeFactory.getInstance(),
                             DequeInsertNodeFactory.getInstance(),
                             DequePopNodeFactory.getInstance(),
                             DequePopLeftNodeFactory.getInstance(),
                             DequeRemoveNodeFactory.getInstance(),
                             DequeReverseNodeFactory.getInstance(),
                             DequeRotateNodeFactory.getInstance(),
                             DequeLenNodeFactory.getInstance(),
                             DequeInplaceAddNodeFactory.getInstance(),
                             DequeAddNodeFactory.getInstance(),
                             DequeInplaceMulNodeFactory.getInstance(),
                             DequeMulNodeFactory.getInstance(),
                             DequeRMulNodeFactory.getInstance(),
                             DequeContainsNodeFactory.getInstance(),
                             DequeGetItemNodeFactory.getInstance(),
                             DequeSetItemNodeFactory.getInstance(),
                             DequeDelItemNodeFactory.getInstance(),
                             DequeBoolNodeFactory.getInstance(),
                             DequeIterNodeFactory.getInstance(),
                             DequeReversedNodeFactory.getInstance(),
                             DequeReprNodeFactory.getInstance(),
                             DequeReduceNodeFactory.getInstance(),
                             DequeEqNodeFactory.getInstance(),
                             DequeLeNodeFactory.getInstance(),
                             DequeLtNodeFactory.getInstance(),
                             DequeGeNodeFactory.getInstance(),
                             DequeGtNodeFactory.getInstance(),
                             ClassGetItemNodeFactory.getInstance());
    }

    /**
     * Creates DequeInitNodeGen instances. It takes no construction arguments and declares three
     * evaluated arguments for the node's execute, in the same shape as the other factories below.
     */
    @GeneratedBy(DequeBuiltins.DequeInitNode.class)
    public static final class DequeInitNodeFactory implements NodeFactory<DequeBuiltins.DequeInitNode> {
        /**
         * Private, so the static singleton further down is the only instance that can exist.
         */
        private DequeInitNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeInitNode> getNodeClass() {
            return DequeBuiltins.DequeInitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three Node entries, one for each argument that execute receives after the frame; the
            // count must stay equal to execute's argument count.
            return Arrays.asList(Node.class,
                                 Node.class,
                                 Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature: nodes of this kind are built with no arguments, a rule
            // that createNode enforces.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeInitNode createNode(Object... arguments) {
            // Only the empty argument list matches the one signature above; a call with any
            // arguments at all is rejected with IllegalArgumentException rather than having the
            // extra arguments ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the shared factory; the factory holds no state of its own, so sharing one object
         * between all callers is enough.
         */
        public static NodeFactory<DequeBuiltins.DequeInitNode> getInstance() {
            return DEQUE_INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault records that this never returns null. Each call builds a new node with
         * state_0_ at zero, so two callers never share specialization state.
         */
        @NeverDefault
        public static DequeBuiltins.DequeInitNode create() {
            return new DequeInitNodeGen();
        }

        /**
         * Created when the factory class initializes; getInstance and getFactories both hand out
         * this one object.
         */
        private static final DequeInitNodeFactory DEQUE_INIT_NODE_FACTORY_INSTANCE = new DequeInitNodeFactory();

        /**
         * Routes deque initialization to three cases, each with one bit of state_0_: doNothing
         * (0b1) when the second argument is a PNone passing isNoValue and the third is any PNone,
         * doIterable (0b100) when the third is a PNone and the second fails isNoValue, and
         * doGeneric (0b10) otherwise. Taking doGeneric retires the other two, so once a node has
         * seen a third argument that is not a PNone it only ever calls doGeneric afterwards.
         */
        @GeneratedBy(DequeBuiltins.DequeInitNode.class)
        public static final class DequeInitNodeGen extends DequeBuiltins.DequeInitNode {
            /**
             * Handle on IterableData.iterable_state_0_, resolved by field name through
             * IterableData.lookup_(); doIterable's three inlined helpers split that single int
             * between them through sub-updaters, so their bit ranges must never overlap.
             */
            private static final StateField ITERABLE__DEQUE_INIT_NODE_ITERABLE_STATE_0_UPDATER = StateField.create(IterableData.lookup_(), "iterable_state_0_");

            /**
             * Handle on GenericData.generic_state_0_. doGeneric has five inlined helpers whose bit
             * needs do not fit into one int, so their state is spread over generic_state_0_,
             * generic_state_1_ and generic_state_2_.
             */
            private static final StateField GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_0_UPDATER = StateField.create(GenericData.lookup_(), "generic_state_0_");

            /**
             * generic_state_1_ is used whole by the type-error profile, bits 0..19.
             */
            private static final StateField GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_1_UPDATER = StateField.create(GenericData.lookup_(), "generic_state_1_");

            /**
             * generic_state_2_ holds the stop-iteration profile, also bits 0..19; giving each
             * 20-bit profile its own int leaves generic_state_0_ for the other three helpers.
             */
            private static final StateField GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_2_UPDATER = StateField.create(GenericData.lookup_(), "generic_state_2_");

            /**
             * subUpdater(0, 2) gives this profile bits 0..1 of iterable_state_0_. Like every
             * INLINED_ constant in this file it is a static accessor without state of its own: it
             * reads and writes the fields of whichever node is passed as the inlining target, so
             * that node must be the IterableData whose fields are named here.
             */
            private static final InlinedConditionProfile INLINED_ITERABLE_SIZE_ZERO_PROFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, ITERABLE__DEQUE_INIT_NODE_ITERABLE_STATE_0_UPDATER.subUpdater(0, 2)));

            /**
             * Bits 2..3 of iterable_state_0_ plus two child slots of IterableData, named by
             * string; renaming either field in IterableData would make this static initializer
             * fail when the class loads.
             */
            private static final PyObjectGetIter INLINED_ITERABLE_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineTarget.create(PyObjectGetIter.class, ITERABLE__DEQUE_INIT_NODE_ITERABLE_STATE_0_UPDATER.subUpdater(2, 2), ReferenceField.create(IterableData.lookup_(), "iterable_getIter__field1_", Node.class),
                            ReferenceField.create(IterableData.lookup_(), "iterable_getIter__field2_", Node.class)));

            /**
             * Bits 4..23, so the three helpers together use 2 + 2 + 20 = 24 of the 32 bits in
             * iterable_state_0_; a new helper would have to start at bit 24.
             */
            private static final IsBuiltinObjectProfile INLINED_ITERABLE_IS_STOP_ITERATION_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(IsBuiltinObjectProfile.class, ITERABLE__DEQUE_INIT_NODE_ITERABLE_STATE_0_UPDATER.subUpdater(4, 20), ReferenceField.create(IterableData.lookup_(),
                            "iterable_isStopIterationProfile__field1_", Node.class)));

            /**
             * Bits 0..1 of generic_state_0_, for doGeneric's own size-zero profile, separate from
             * doIterable's.
             */
            private static final InlinedConditionProfile INLINED_GENERIC_SIZE_ZERO_PROFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2)));

            /**
             * subUpdater(2, 14) spans bits 2..15, which leaves bit 16 as the next free one; the
             * iterator helper below starts exactly there.
             */
            private static final CastToJavaIntExactNode INLINED_GENERIC_CAST_TO_INT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineTarget.create(CastToJavaIntExactNode.class, GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 14), ReferenceField.create(GenericData.lookup_(),
                            "generic_castToIntNode__field1_", Node.class)));

            /**
             * Bits 16..17 of generic_state_0_, so that int carries 2 + 14 + 2 = 18 bits of helper
             * state.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineTarget.create(PyObjectGetIter.class, GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(16, 2), ReferenceField.create(GenericData.lookup_(), "generic_getIter__field1_", Node.class),
                            ReferenceField.create(GenericData.lookup_(), "generic_getIter__field2_", Node.class)));

            /**
             * The whole 20-bit range 0..19 of generic_state_1_ plus one child slot in GenericData.
             */
            private static final IsBuiltinObjectProfile INLINED_GENERIC_IS_TYPE_ERROR_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(IsBuiltinObjectProfile.class, GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_1_UPDATER.subUpdater(0, 20), ReferenceField.create(GenericData.lookup_(),
                            "generic_isTypeErrorProfile__field1_", Node.class)));

            /**
             * Same shape as the profile above but over generic_state_2_; two profiles of the same
             * type sharing bits would overwrite each other's state on every call.
             */
            private static final IsBuiltinObjectProfile INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(IsBuiltinObjectProfile.class, GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_2_UPDATER.subUpdater(0, 20), ReferenceField.create(GenericData.lookup_(),
                            "generic_isStopIterationProfile__field1_", Node.class)));

            /**
             * Bitmask of active cases: 0b1 doNothing, 0b10 doGeneric, 0b100 doIterable; zero until
             * the first call. Compiled code treats this CompilationFinal field as a constant,
             * which is why every write to it happens only after a deoptimizing transfer to the
             * interpreter.
             */
            @CompilationFinal private int state_0_;

            /**
             * doIterable's data node, holding its GetNextNode child and the fields of its inlined
             * helpers. It is null until doIterable is first taken and is set back to null when
             * doGeneric takes over.
             */
            @Child private IterableData iterable_cache;
            /**
             * doGeneric's data node; once set it is never cleared here, since no case retires
             * doGeneric.
             */
            @Child private GenericData generic_cache;

            /**
             * Private; instances come only from DequeInitNodeFactory.create.
             */
            private DequeInitNodeGen() {
            }

            /**
             * Fast path. With state_0_ at zero it falls straight through to specialization;
             * otherwise it tries doNothing, then doIterable, then doGeneric, each only when its
             * bit is set and its guard still holds for these arguments. A first argument that is
             * not a PDeque always falls through to specialization.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        // The mask 0b101 tests doNothing and doIterable at once, because both need
                        // the third argument to be a PNone; with state 0b100, for example, this
                        // test passes but the doNothing branch just below is skipped.
                        if ((state_0 & 0b101) != 0 /* is-active doNothing(PDeque, Object, PNone) || doIterable(VirtualFrame, PDeque, Object, PNone, Node, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */ && arg2Value instanceof PNone) {
                            PNone arg2Value_ = (PNone) arg2Value;
                            // doNothing's guard, re-checked on each call: a PNone second argument
                            // that passes isNoValue. A PNone that fails isNoValue goes on to the
                            // doIterable check instead.
                            if ((state_0 & 0b1) != 0 /* is-active doNothing(PDeque, Object, PNone) */ && arg1Value instanceof PNone && PGuards.isNoValue((PNone) arg1Value)) {
                                PNone arg1Value_ = (PNone) arg1Value;
                                return DequeBuiltins.DequeInitNode.doNothing(arg0Value_, arg1Value_, arg2Value_);
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doIterable(VirtualFrame, PDeque, Object, PNone, Node, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                                IterableData s1_ = iterable_cache;
                                // The null check means a set bit whose cache is not yet visible
                                // falls through to specialization instead of dereferencing null;
                                // the isNoValue test keeps doIterable from taking what belongs to
                                // doNothing.
                                if (s1_ != null && !PGuards.isNoValue(arg1Value)) {
                                    // The data node, not this node, is the inlining target,
                                    // because the helpers' state and child slots were declared on
                                    // IterableData.
                                    Node inliningTarget__ = s1_;
                                    return DequeBuiltins.DequeInitNode.doIterable(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__, INLINED_ITERABLE_SIZE_ZERO_PROFILE_, INLINED_ITERABLE_GET_ITER_, s1_.getNextNode_, INLINED_ITERABLE_IS_STOP_ITERATION_PROFILE_);
                                }
                            }
                        }
                        // Reached when the third argument is not a PNone or neither narrower guard
                        // held; doGeneric has no guard of its own beyond the PDeque check.
                        if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, PDeque, Object, Object, Node, InlinedConditionProfile, CastToJavaIntExactNode, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile) */) {
                            GenericData s2_ = generic_cache;
                            if (s2_ != null) {
                                Node inliningTarget__1 = s2_;
                                return doGeneric(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__1, INLINED_GENERIC_SIZE_ZERO_PROFILE_, INLINED_GENERIC_CAST_TO_INT_NODE_, INLINED_GENERIC_GET_ITER_, s2_.getNextNode_, INLINED_GENERIC_IS_TYPE_ERROR_PROFILE_, INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_);
                            }
                        }
                    }
                }
                // No active case fits. The deoptimizing transfer must come before
                // executeAndSpecialize rewrites state_0_, otherwise compiled code built on the old
                // constant value would keep running with a stale view of the cases.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Second entry point with the same dispatch as execute. Any change to the order or the
             * guards in one has to be copied to the other, or the two entry points would reach
             * different cases for the same arguments.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        if ((state_0 & 0b101) != 0 /* is-active doNothing(PDeque, Object, PNone) || doIterable(VirtualFrame, PDeque, Object, PNone, Node, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */ && arg2Value instanceof PNone) {
                            PNone arg2Value_ = (PNone) arg2Value;
                            if ((state_0 & 0b1) != 0 /* is-active doNothing(PDeque, Object, PNone) */ && arg1Value instanceof PNone && PGuards.isNoValue((PNone) arg1Value)) {
                                PNone arg1Value_ = (PNone) arg1Value;
                                return DequeBuiltins.DequeInitNode.doNothing(arg0Value_, arg1Value_, arg2Value_);
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doIterable(VirtualFrame, PDeque, Object, PNone, Node, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                                IterableData s1_ = iterable_cache;
                                if (s1_ != null && !PGuards.isNoValue(arg1Value)) {
                                    Node inliningTarget__ = s1_;
                                    return DequeBuiltins.DequeInitNode.doIterable(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__, INLINED_ITERABLE_SIZE_ZERO_PROFILE_, INLINED_ITERABLE_GET_ITER_, s1_.getNextNode_, INLINED_ITERABLE_IS_STOP_ITERATION_PROFILE_);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, PDeque, Object, Object, Node, InlinedConditionProfile, CastToJavaIntExactNode, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile) */) {
                            GenericData s2_ = generic_cache;
                            if (s2_ != null) {
                                Node inliningTarget__1 = s2_;
                                return doGeneric(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__1, INLINED_GENERIC_SIZE_ZERO_PROFILE_, INLINED_GENERIC_CAST_TO_INT_NODE_, INLINED_GENERIC_GET_ITER_, s2_.getNextNode_, INLINED_GENERIC_IS_TYPE_ERROR_PROFILE_, INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Interpreter-only slow path that picks the first case whose guard holds, records it
             * in state_0_ and runs it. For a PDeque, a list and a PNone with state 0, the
             * doNothing guard fails, doIterable's holds, and state becomes 0b100. doNothing and
             * doIterable are offered only while doGeneric is inactive, and a first argument that
             * is not a PDeque ends in UnsupportedSpecializationException.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg2Value instanceof PNone) {
                        PNone arg2Value_ = (PNone) arg2Value;
                        // doNothing needs no cached state, so setting its bit is the whole of its
                        // specialization.
                        if ((state_0 & 0b10) == 0 /* is-not-active doGeneric(VirtualFrame, PDeque, Object, Object, Node, InlinedConditionProfile, CastToJavaIntExactNode, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile) */ && arg1Value instanceof PNone && PGuards.isNoValue((PNone) arg1Value)) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            state_0 = state_0 | 0b1 /* add-active doNothing(PDeque, Object, PNone) */;
                            state_0_ = state_0;
                            return DequeBuiltins.DequeInitNode.doNothing(arg0Value_, arg1Value_, arg2Value_);
                        }
                        Node inliningTarget__ = null;
                        // doIterable needs a PNone third argument and a second argument that fails
                        // isNoValue; it allocates a fresh IterableData each time it is taken.
                        if ((state_0 & 0b10) == 0 /* is-not-active doGeneric(VirtualFrame, PDeque, Object, Object, Node, InlinedConditionProfile, CastToJavaIntExactNode, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile) */ && !PGuards.isNoValue(arg1Value)) {
                            IterableData s1_;
                            // insert adopts the new data node as a child of this node, so it has a
                            // parent before its own children are inserted under it.
                            s1_ = (IterableData) insert(new IterableData());
                            inliningTarget__ = s1_;
                            // The GetNextNode is adopted by the data node rather than by this
                            // node, so dropping iterable_cache later also drops this child.
                            GetNextNode getNextNode__ = (GetNextNode) s1_.insert((GetNextNode.create()));
                            // Enforces the NeverDefault contract: a null GetNextNode could not be
                            // told apart from a cache that was never filled.
                            Objects.requireNonNull(getNextNode__, "Specialization 'doIterable(VirtualFrame, PDeque, Object, PNone, Node, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.getNextNode_ = getNextNode__;
                            // Orders the stores into s1_ before the store of the reference itself,
                            // so another thread that reads a non-null iterable_cache also sees its
                            // getNextNode_.
                            VarHandle.storeStoreFence();
                            iterable_cache = s1_;
                            // The bit is set only after the cache is published; the null check in
                            // execute covers a reader that sees the new bit before the new cache.
                            state_0 = state_0 | 0b100 /* add-active doIterable(VirtualFrame, PDeque, Object, PNone, Node, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */;
                            state_0_ = state_0;
                            return DequeBuiltins.DequeInitNode.doIterable(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__, INLINED_ITERABLE_SIZE_ZERO_PROFILE_, INLINED_ITERABLE_GET_ITER_, getNextNode__, INLINED_ITERABLE_IS_STOP_ITERATION_PROFILE_);
                        }
                    }
                    // Falls here when the third argument is not a PNone, for example an Integer,
                    // or when the doIterable guard failed; doGeneric accepts any second and third
                    // argument.
                    Node inliningTarget__1 = null;
                    GenericData s2_;
                    // A new GenericData each time this path runs; after the first time, execute
                    // normally finds doGeneric active and never comes back here.
                    s2_ = (GenericData) insert(new GenericData());
                    inliningTarget__1 = s2_;
                    GetNextNode getNextNode__1 = (GetNextNode) s2_.insert((GetNextNode.create()));
                    Objects.requireNonNull(getNextNode__1, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Object, Node, InlinedConditionProfile, CastToJavaIntExactNode, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.getNextNode_ = getNextNode__1;
                    // Same publication order as for IterableData: children first, then the fence,
                    // then the reference.
                    VarHandle.storeStoreFence();
                    generic_cache = s2_;
                    // Releases doIterable's data node; with its bit cleared below, execute never
                    // reads iterable_cache again.
                    iterable_cache = null;
                    // Clears bits 0 and 2 before setting bit 1; 0b101, for example, becomes 0b000
                    // here and 0b010 after the next line, so getCost then reports MONOMORPHIC.
                    state_0 = state_0 & ~0b101 /* remove-active doNothing(PDeque, Object, PNone), doIterable(VirtualFrame, PDeque, Object, PNone, Node, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */;
                    state_0 = state_0 | 0b10 /* add-active doGeneric(VirtualFrame, PDeque, Object, Object, Node, InlinedConditionProfile, CastToJavaIntExactNode, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile) */;
                    state_0_ = state_0;
                    return doGeneric(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__1, INLINED_GENERIC_SIZE_ZERO_PROFILE_, INLINED_GENERIC_CAST_TO_INT_NODE_, INLINED_GENERIC_GET_ITER_, getNextNode__1, INLINED_GENERIC_IS_TYPE_ERROR_PROFILE_, INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_);
                }
                // Only a first argument that is not a PDeque gets here; the three Node slots are
                // null because the arguments were handed to execute directly rather than coming
                // from child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {arg0Value, arg1Value, arg2Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) clears the lowest set bit, so it is zero exactly when
                    // one bit is set: 0b010 gives 0b010 & 0b001 = 0, MONOMORPHIC, while 0b101
                    // gives 0b101 & 0b100 = 0b100, POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Per-case data node for doIterable. DenyReplace keeps it from being swapped out of
             * the tree, and its NONE cost keeps it from counting toward the cost of the node that
             * owns it.
             */
            @GeneratedBy(DequeBuiltins.DequeInitNode.class)
            @DenyReplace
            private static final class IterableData extends Node implements SpecializationDataNode {

                /**
                 * Packed state of the three inlined helpers, bits 0..23; it is written only
                 * through the StateField handles built above, hence UnsafeAccessedField.
                 */
                @CompilationFinal @UnsafeAccessedField private int iterable_state_0_;
                /**
                 * Child slots of the inlined PyObjectGetIter. They are looked up by these exact
                 * names in static initializers, so renaming them breaks class initialization.
                 */
                @Child @UnsafeAccessedField private Node iterable_getIter__field1_;
                @Child @UnsafeAccessedField private Node iterable_getIter__field2_;
                /**
                 * The one helper that is an ordinary child, not inlined; it is package-visible so
                 * the outer node can read it directly on the fast path.
                 */
                @Child GetNextNode getNextNode_;
                /**
                 * Child slot of the inlined stop-iteration profile.
                 */
                @Child @UnsafeAccessedField private Node iterable_isStopIterationProfile__field1_;

                IterableData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup created inside this class, so it can see the private fields; the outer
                 * class needs it to build the field handles for them.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Per-case data node for doGeneric, with three state ints, the child slots of its five
             * inlined helpers and one ordinary GetNextNode child.
             */
            @GeneratedBy(DequeBuiltins.DequeInitNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements SpecializationDataNode {

                /**
                 * Bits 0..17 in use: size-zero profile, int cast and iterator helper.
                 */
                @CompilationFinal @UnsafeAccessedField private int generic_state_0_;
                @CompilationFinal @UnsafeAccessedField private int generic_state_1_;
                @CompilationFinal @UnsafeAccessedField private int generic_state_2_;
                /**
                 * Child slot of the inlined int cast.
                 */
                @Child @UnsafeAccessedField private Node generic_castToIntNode__field1_;
                @Child @UnsafeAccessedField private Node generic_getIter__field1_;
                @Child @UnsafeAccessedField private Node generic_getIter__field2_;
                /**
                 * Ordinary child read directly by the outer node's fast path.
                 */
                @Child GetNextNode getNextNode_;
                @Child @UnsafeAccessedField private Node generic_isTypeErrorProfile__field1_;
                @Child @UnsafeAccessedField private Node generic_isStopIterationProfile__field1_;

                GenericData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the outer class access to this class's private fields for its field
                 * handles.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }

    }

    /**
     * Factory for the node that reads a deque's maximum length; one evaluated argument and no
     * construction arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeMaxLengthNode.class)
    public static final class DequeMaxLengthNodeFactory implements NodeFactory<DequeBuiltins.DequeMaxLengthNode> {

        /**
         * Stateless singleton; it is declared first here, but no other static field reads it, so
         * its position has no effect.
         */
        private static final DequeMaxLengthNodeFactory DEQUE_MAX_LENGTH_NODE_FACTORY_INSTANCE = new DequeMaxLengthNodeFactory();

        /**
         * Two cases split by the sign of getMaxLength(): doNone (0b1) for negative values and
         * doInt (0b10) for zero and above. Both bits may end up set when the node sees deques of
         * each kind, which getCost then reports as POLYMORPHIC.
         */
        @GeneratedBy(DequeBuiltins.DequeMaxLengthNode.class)
        public static final class DequeMaxLengthNodeGen extends DequeBuiltins.DequeMaxLengthNode {

            /**
             * 0b1 doNone, 0b10 doInt; zero before the first call.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeMaxLengthNodeGen() {
            }

            /**
             * Re-tests the sign on every call, because a set bit only says the case has been seen,
             * not that it fits this deque: a node specialized on a bounded deque still has to
             * route an unbounded one to specialization.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    // A negative maximum length, for example -1, selects doNone.
                    if ((state_0 & 0b1) != 0 /* is-active None */ && selfValue_.getMaxLength() < 0) {
                        return doNone(selfValue_);
                    }
                    // Zero or more selects doInt; a value of 0 lands here, not with the negative
                    // case.
                    if ((state_0 & 0b10) != 0 /* is-active Int */ && selfValue_.getMaxLength() >= 0) {
                        return doInt(selfValue_);
                    }
                }
                // Neither active case fits this deque; deoptimize before the state word changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * The two guards cover every int, so for a PDeque one always matches and the throw is
             * reached only for another kind of first argument. With getMaxLength() returning 5,
             * for example, state gains 0b10.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    if (selfValue_.getMaxLength() < 0) {
                        state_0 = state_0 | 0b1 /* add-active None */;
                        state_0_ = state_0;
                        return doNone(selfValue_);
                    }
                    if (selfValue_.getMaxLength() >= 0) {
                        state_0 = state_0 | 0b10 /* add-active Int */;
                        state_0_ = state_0;
                        return doInt(selfValue_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            /**
             * Same single-bit test as elsewhere: 0b11 & 0b10 = 0b10, so both cases active reports
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
        /**
         * Private; only the singleton exists.
         */
        private DequeMaxLengthNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeMaxLengthNode> getNodeClass() {
            return DequeBuiltins.DequeMaxLengthNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry: execute takes only the deque.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeMaxLengthNode createNode(Object... arguments) {
            // Rejects any construction arguments, as the empty node signature requires.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Shared stateless factory.
         */
        public static NodeFactory<DequeBuiltins.DequeMaxLengthNode> getInstance() {
            return DEQUE_MAX_LENGTH_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call yields a fresh node with no active cases.
         */
        @NeverDefault
        public static DequeBuiltins.DequeMaxLengthNode create() {
            return new DequeMaxLengthNodeGen();
        }

    }

    /**
     * Factory for the append node; two evaluated arguments, the deque and the value.
     */
    @GeneratedBy(DequeBuiltins.DequeAppendNode.class)
    public static final class DequeAppendNodeFactory implements NodeFactory<DequeBuiltins.DequeAppendNode> {

        /**
         * Stateless singleton returned by getInstance.
         */
        private static final DequeAppendNodeFactory DEQUE_APPEND_NODE_FACTORY_INSTANCE = new DequeAppendNodeFactory();

        /**
         * One case, doGeneric (bit 0b1), taken for any PDeque first argument together with any
         * second argument.
         */
        @GeneratedBy(DequeBuiltins.DequeAppendNode.class)
        public static final class DequeAppendNodeGen extends DequeBuiltins.DequeAppendNode {

            /**
             * Holds either zero or 0b1; no other value is ever stored.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeAppendNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object argumentValue) {
                int state_0 = state_0_;
                // With a single possible bit, a nonzero state is enough to know doGeneric is
                // active; the PDeque check is still needed on every call.
                if (state_0 != 0 /* is-active doGeneric(PDeque, Object) */ && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    return doGeneric(selfValue_, argumentValue);
                }
                // First call, or a first argument that is not a PDeque.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, argumentValue);
            }

            /**
             * Sets the one bit and runs doGeneric; any first argument other than a PDeque throws
             * UnsupportedSpecializationException, since there is no broader case to fall back on.
             */
            private PNone executeAndSpecialize(Object selfValue, Object argumentValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque, Object) */;
                    state_0_ = state_0;
                    return doGeneric(selfValue_, argumentValue);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, argumentValue);
            }

            /**
             * With one possible bit, a nonzero state can only mean MONOMORPHIC.
             */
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
        private DequeAppendNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeAppendNode> getNodeClass() {
            return DequeBuiltins.DequeAppendNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, for the deque and the value.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeAppendNode createNode(Object... arguments) {
            // Only an empty argument list is accepted.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeAppendNode> getInstance() {
            return DEQUE_APPEND_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a fresh, unspecialized node.
         */
        @NeverDefault
        public static DequeBuiltins.DequeAppendNode create() {
            return new DequeAppendNodeGen();
        }

    }

    /**
     * Factory for the left-append node; the same shape as the append factory.
     */
    @GeneratedBy(DequeBuiltins.DequeAppendLeftNode.class)
    public static final class DequeAppendLeftNodeFactory implements NodeFactory<DequeBuiltins.DequeAppendLeftNode> {

        private static final DequeAppendLeftNodeFactory DEQUE_APPEND_LEFT_NODE_FACTORY_INSTANCE = new DequeAppendLeftNodeFactory();

        /**
         * Mirror of DequeAppendNodeGen: one case, bit 0b1, for any PDeque with any value.
         */
        @GeneratedBy(DequeBuiltins.DequeAppendLeftNode.class)
        public static final class DequeAppendLeftNodeGen extends DequeBuiltins.DequeAppendLeftNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeAppendLeftNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object argumentValue) {
                int state_0 = state_0_;
                // Nonzero state and a PDeque first argument are the whole guard.
                if (state_0 != 0 /* is-active doGeneric(PDeque, Object) */ && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    return doGeneric(selfValue_, argumentValue);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, argumentValue);
            }

            /**
             * The one case accepts any second argument, so only the first argument can make this
             * throw.
             */
            private PNone executeAndSpecialize(Object selfValue, Object argumentValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque, Object) */;
                    state_0_ = state_0;
                    return doGeneric(selfValue_, argumentValue);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, argumentValue);
            }

            /**
             * Nonzero state means the one case is active.
             */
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
        private DequeAppendLeftNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeAppendLeftNode> getNodeClass() {
            return DequeBuiltins.DequeAppendLeftNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two evaluated arguments.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeAppendLeftNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeAppendLeftNode> getInstance() {
            return DEQUE_APPEND_LEFT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeAppendLeftNode create() {
            return new DequeAppendLeftNodeGen();
        }

    }

    /**
     * Factory for the clear node; one evaluated argument.
     */
    @GeneratedBy(DequeBuiltins.DequeClearNode.class)
    public static final class DequeClearNodeFactory implements NodeFactory<DequeBuiltins.DequeClearNode> {

        private static final DequeClearNodeFactory DEQUE_CLEAR_NODE_FACTORY_INSTANCE = new DequeClearNodeFactory();

        /**
         * One case for any PDeque, with no cached helpers and no further guards.
         */
        @GeneratedBy(DequeBuiltins.DequeClearNode.class)
        public static final class DequeClearNodeGen extends DequeBuiltins.DequeClearNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeClearNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // A nonzero state and a PDeque are all doGeneric needs.
                if (state_0 != 0 /* is-active doGeneric(PDeque) */ && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    return doGeneric(selfValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Sets the only bit and runs the case; other first arguments throw.
             */
            private PNone executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque) */;
                    state_0_ = state_0;
                    return doGeneric(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            /**
             * Either UNINITIALIZED or MONOMORPHIC, as there is one case.
             */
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
        private DequeClearNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeClearNode> getNodeClass() {
            return DequeBuiltins.DequeClearNode.class;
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
        public DequeBuiltins.DequeClearNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeClearNode> getInstance() {
            return DEQUE_CLEAR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeClearNode create() {
            return new DequeClearNodeGen();
        }

    }

    /**
     * Factory for the copy node; one evaluated argument.
     */
    @GeneratedBy(DequeBuiltins.DequeCopyNode.class)
    public static final class DequeCopyNodeFactory implements NodeFactory<DequeBuiltins.DequeCopyNode> {

        private static final DequeCopyNodeFactory DEQUE_COPY_NODE_FACTORY_INSTANCE = new DequeCopyNodeFactory();

        /**
         * One case, doGeneric, which also receives an inlined GetClassNode. Bit 0 of state_0_
         * marks the case, and bits 1..17 of the same int belong to that helper, so the case bit
         * must always be tested on its own.
         */
        @GeneratedBy(DequeBuiltins.DequeCopyNode.class)
        public static final class DequeCopyNodeGen extends DequeBuiltins.DequeCopyNode {

            /**
             * Shared word: bit 0 is the case bit, bits 1..17 the inlined GetClassNode's state.
             * Tests for the case therefore mask bit 0 rather than compare the whole int to zero.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child slot of the inlined GetClassNode, named by string in its inline target.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;

            /**
             * Handle on this node's own state_0_, built from a lookup made in this class so the
             * private field is reachable.
             */
            private static final InlineSupport.StateField STATE_0_DequeCopyNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            // The inlined GetClassNode keeps its state in bits 1..17 of state_0_ and its child in getClassNode__field1_.
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_DequeCopyNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));

            private DequeCopyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Masks bit 0 alone; a whole-word zero test would treat the helper's bits as if
                // they were the case bit.
                if ((state_0 & 0b1) != 0 /* is-active doGeneric(PDeque, Node, GetClassNode) */ && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    // this is the inlining target because the helper's state and child slot are
                    // fields of this node.
                    Node inliningTarget__ = this;
                    return doGeneric(selfValue_, inliningTarget__, INLINED_GET_CLASS_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Like the other single-case nodes, but it ORs into the shared word so the helper's
             * bits 1..17 survive.
             */
            private PDeque executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque, Node, GetClassNode) */;
                    state_0_ = state_0;
                    return doGeneric(selfValue_, inliningTarget__, INLINED_GET_CLASS_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            /**
             * Checks bit 0 alone and never applies the single-bit test, which would read helper
             * bits 1..17 as extra cases; with only one case the node is either UNINITIALIZED or
             * MONOMORPHIC.
             */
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
        private DequeCopyNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeCopyNode> getNodeClass() {
            return DequeBuiltins.DequeCopyNode.class;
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
        public DequeBuiltins.DequeCopyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeCopyNode> getInstance() {
            return DEQUE_COPY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeCopyNode create() {
            return new DequeCopyNodeGen();
        }

    }

    /**
     * Factory for the count node; two evaluated arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeCountNode.class)
    public static final class DequeCountNodeFactory implements NodeFactory<DequeBuiltins.DequeCountNode> {

        private static final DequeCountNodeFactory DEQUE_COUNT_NODE_FACTORY_INSTANCE = new DequeCountNodeFactory();

        /**
         * One case, doGeneric (0b1), for any PDeque and any value to count.
         */
        @GeneratedBy(DequeBuiltins.DequeCountNode.class)
        public static final class DequeCountNodeGen extends DequeBuiltins.DequeCountNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeCountNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object argumentValue) {
                int state_0 = state_0_;
                // Only the PDeque test is re-checked on each call.
                if (state_0 != 0 /* is-active doGeneric(PDeque, Object) */ && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    return doGeneric(selfValue_, argumentValue);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, argumentValue);
            }

            /**
             * doGeneric returns an int, which execute boxes into its Object result; a non-PDeque
             * first argument throws.
             */
            private int executeAndSpecialize(Object selfValue, Object argumentValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque, Object) */;
                    state_0_ = state_0;
                    return doGeneric(selfValue_, argumentValue);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, argumentValue);
            }

            /**
             * One case, so any nonzero state is MONOMORPHIC.
             */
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
        private DequeCountNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeCountNode> getNodeClass() {
            return DequeBuiltins.DequeCountNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeCountNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeCountNode> getInstance() {
            return DEQUE_COUNT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeCountNode create() {
            return new DequeCountNodeGen();
        }

    }

    /**
     * Factory for the extend node; two evaluated arguments, the deque and what it is extended
     * with.
     */
    @GeneratedBy(DequeBuiltins.DequeExtendNode.class)
    public static final class DequeExtendNodeFactory implements NodeFactory<DequeExtendNode> {

        /**
         * Stateless singleton.
         */
        private static final DequeExtendNodeFactory DEQUE_EXTEND_NODE_FACTORY_INSTANCE = new DequeExtendNodeFactory();

        private DequeExtendNodeFactory() {
        }

        @Override
        public Class<DequeExtendNode> getNodeClass() {
            return DequeExtendNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One empty construction signature.
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public DequeExtendNode createNode(Object... arguments) {
            // Any construction arguments are rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DequeExtendNode> getInstance() {
            return DEQUE_EXTEND_NODE_FACTORY_INSTANCE;
        }

        /**
         * Fresh node on every call.
         */
        @NeverDefault
        public static DequeExtendNode create() {
            return new DequeExtendNodeGen();
        }

        /**
         * Two cases: doSelf (0b1) when the argument is the very same PDeque object, and doGeneric
         * (0b10) for anything else. doGeneric does not retire doSelf, so both can be active, and
         * doSelf is always tried first.
         */
        @GeneratedBy(DequeExtendNode.class)
        public static final class DequeExtendNodeGen extends DequeExtendNode {

            /**
             * Handle on GenericData.generic_state_0_, which all four inlined helpers of doGeneric
             * share.
             */
            private static final InlineSupport.StateField GENERIC__DEQUE_EXTEND_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
            /**
             * Bits 0..1 of generic_state_0_.
             */
            private static final InlinedConditionProfile INLINED_GENERIC_SELF_IS_OTHER_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            GENERIC__DEQUE_EXTEND_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2)));
            /**
             * Bits 2..3 of generic_state_0_.
             */
            private static final InlinedConditionProfile INLINED_GENERIC_MAX_LEN_ZERO_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            GENERIC__DEQUE_EXTEND_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2)));
            /**
             * Bits 4..5 plus two GenericData child slots.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_ = PyObjectGetIterNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                                            GENERIC__DEQUE_EXTEND_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 2),
                                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIter__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIter__field2_", Node.class)));
            /**
             * Bits 6..25; in total 2 + 2 + 2 + 20 = 26 bits of generic_state_0_ are in use.
             */
            private static final IsBuiltinObjectProfile INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(
                            InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class,
                                            GENERIC__DEQUE_EXTEND_NODE_GENERIC_STATE_0_UPDATER.subUpdater(6, 20),
                                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_isStopIterationProfile__field1_", Node.class)));

            /**
             * 0b1 doSelf, 0b10 doGeneric.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * doGeneric's data node, set once and never cleared.
             */
            @Node.Child private GenericData generic_cache;

            private DequeExtendNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Either case bit being set is enough to try the fast path.
                if (state_0 != 0 /* is-active doSelf(PDeque, PDeque) || doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        if (((state_0 & 0b1)) != 0 /* is-active doSelf(PDeque, PDeque) */) {
                            if (arg1Value instanceof PDeque) {
                                PDeque arg1Value_ = (PDeque) arg1Value;
                                // Reference identity, not equality: an equal but distinct deque
                                // goes on to doGeneric.
                                if ((arg0Value_ == arg1Value_)) {
                                    return doSelf(arg0Value_, arg1Value_);
                                }
                            }
                        }
                        // doGeneric has no guard beyond the PDeque check, so while doSelf is
                        // inactive the same-deque case also reaches it, along with the selfIsOther
                        // profile it is given.
                        if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                            GenericData s1_ = generic_cache;
                            if (s1_ != null) {
                                Node inliningTarget__ = s1_;
                                return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_SELF_IS_OTHER_PROFILE_, INLINED_GENERIC_MAX_LEN_ZERO_PROFILE_, INLINED_GENERIC_GET_ITER_, s1_.getNextNode_, INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_);
                            }
                        }
                    }
                }
                // No active case fits; deoptimize before changing state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Identity is checked first, so extending a deque with itself sets 0b1; any other
             * second argument, including a different PDeque, allocates GenericData and sets 0b10.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof PDeque) {
                        PDeque arg1Value_ = (PDeque) arg1Value;
                        if ((arg0Value_ == arg1Value_)) {
                            // Chained assignment updates the field and the local together; the
                            // local is not read again before the return.
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doSelf(PDeque, PDeque) */;
                            return doSelf(arg0Value_, arg1Value_);
                        }
                    }
                    Node inliningTarget__ = null;
                    // insert adopts the data node before its GetNextNode child is inserted under
                    // it.
                    GenericData s1_ = insert(new GenericData());
                    inliningTarget__ = s1_;
                    GetNextNode getNextNode__ = s1_.insert((GetNextNode.create()));
                    Objects.requireNonNull(getNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.getNextNode_ = getNextNode__;
                    // Fence before publishing, so a reader that finds generic_cache non-null also
                    // sees getNextNode_.
                    VarHandle.storeStoreFence();
                    generic_cache = s1_;
                    // Added alongside bit 0b1, never replacing it; with both active getCost
                    // reports POLYMORPHIC.
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */;
                    return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_SELF_IS_OTHER_PROFILE_, INLINED_GENERIC_MAX_LEN_ZERO_PROFILE_, INLINED_GENERIC_GET_ITER_, getNextNode__, INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_);
                }
                // Only a first argument that is not a PDeque reaches this.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // 0b11 & 0b10 is nonzero, so both cases active is POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * doGeneric's data node: one packed state int, the inlined helpers' child slots and a
             * GetNextNode child.
             */
            @GeneratedBy(DequeExtendNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0..25 are used by the four inlined helpers.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_getIter__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_getIter__field2_;
                /**
                 * Ordinary child read directly on the fast path.
                 */
                @Node.Child GetNextNode getNextNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_isStopIterationProfile__field1_;

                GenericData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lets the outer class build handles on these private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the extend-from-the-left node, laid out like the extend factory.
     */
    @GeneratedBy(DequeBuiltins.DequeExtendLeftNode.class)
    public static final class DequeExtendLeftNodeFactory implements NodeFactory<DequeExtendLeftNode> {

        /**
         * Stateless singleton.
         */
        private static final DequeExtendLeftNodeFactory DEQUE_EXTEND_LEFT_NODE_FACTORY_INSTANCE = new DequeExtendLeftNodeFactory();

        private DequeExtendLeftNodeFactory() {
        }

        @Override
        public Class<DequeExtendLeftNode> getNodeClass() {
            return DequeExtendLeftNode.class;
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
        public DequeExtendLeftNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                // Only the empty argument list is allowed.
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DequeExtendLeftNode> getInstance() {
            return DEQUE_EXTEND_LEFT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new node with no active cases.
         */
        @NeverDefault
        public static DequeExtendLeftNode create() {
            return new DequeExtendLeftNodeGen();
        }

        /**
         * Same two cases and bit layout as DequeExtendNodeGen, calling this class's own doSelf and
         * doGeneric.
         */
        @GeneratedBy(DequeExtendLeftNode.class)
        public static final class DequeExtendLeftNodeGen extends DequeExtendLeftNode {

            /**
             * Handle over this class's GenericData.generic_state_0_; the field name given here
             * must match the one declared below.
             */
            private static final InlineSupport.StateField GENERIC__DEQUE_EXTEND_LEFT_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
            /**
             * The four helpers split generic_state_0_ exactly as in the extend node: bits 0..1
             * here, then 2..3, 4..5 and 6..25.
             */
            private static final InlinedConditionProfile INLINED_GENERIC_SELF_IS_OTHER_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            GENERIC__DEQUE_EXTEND_LEFT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2)));
            private static final InlinedConditionProfile INLINED_GENERIC_MAX_LEN_ZERO_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            GENERIC__DEQUE_EXTEND_LEFT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2)));
            /**
             * Bits 4..5 and two child slots of this class's GenericData.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_ = PyObjectGetIterNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                                            GENERIC__DEQUE_EXTEND_LEFT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 2),
                                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIter__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIter__field2_", Node.class)));
            /**
             * Bits 6..25 and one child slot.
             */
            private static final IsBuiltinObjectProfile INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(
                            InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class,
                                            GENERIC__DEQUE_EXTEND_LEFT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(6, 20),
                                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_isStopIterationProfile__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * doGeneric's data node, allocated on first use.
             */
            @Node.Child private GenericData generic_cache;

            private DequeExtendLeftNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Either case bit allows the fast path.
                if (state_0 != 0 /* is-active doSelf(PDeque, PDeque) || doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        if (((state_0 & 0b1)) != 0 /* is-active doSelf(PDeque, PDeque) */) {
                            if (arg1Value instanceof PDeque) {
                                PDeque arg1Value_ = (PDeque) arg1Value;
                                // Only the same object qualifies for doSelf.
                                if ((arg0Value_ == arg1Value_)) {
                                    return doSelf(arg0Value_, arg1Value_);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                            GenericData s1_ = generic_cache;
                            // Guards against a set bit whose cache is not yet visible.
                            if (s1_ != null) {
                                Node inliningTarget__ = s1_;
                                return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_SELF_IS_OTHER_PROFILE_, INLINED_GENERIC_MAX_LEN_ZERO_PROFILE_, INLINED_GENERIC_GET_ITER_, s1_.getNextNode_, INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_);
                            }
                        }
                    }
                }
                // Deoptimize before the state word changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Identity first, then the catch-all doGeneric, in the same order as execute.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof PDeque) {
                        PDeque arg1Value_ = (PDeque) arg1Value;
                        if ((arg0Value_ == arg1Value_)) {
                            // Marks doSelf; no cache is needed.
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doSelf(PDeque, PDeque) */;
                            return doSelf(arg0Value_, arg1Value_);
                        }
                    }
                    // Fallback for every other second argument; the doSelf bit is left as it is.
                    Node inliningTarget__ = null;
                    GenericData s1_ = insert(new GenericData());
                    inliningTarget__ = s1_;
                    GetNextNode getNextNode__ = s1_.insert((GetNextNode.create()));
                    Objects.requireNonNull(getNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.getNextNode_ = getNextNode__;
                    // Publishes the child before the cache reference.
                    VarHandle.storeStoreFence();
                    generic_cache = s1_;
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */;
                    return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_SELF_IS_OTHER_PROFILE_, INLINED_GENERIC_MAX_LEN_ZERO_PROFILE_, INLINED_GENERIC_GET_ITER_, getNextNode__, INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_);
                }
                // Reached only for a non-PDeque first argument.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Data node with the helpers' packed state, their child slots and a GetNextNode child.
             */
            @GeneratedBy(DequeExtendLeftNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_getIter__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_getIter__field2_;
                @Node.Child GetNextNode getNextNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_isStopIterationProfile__field1_;

                GenericData() {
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

    /**
     * Factory for the index-lookup node; four evaluated arguments: the deque, the value sought and
     * two further arguments that the slice cases read.
     */
    @GeneratedBy(DequeBuiltins.DequeIndexNode.class)
    public static final class DequeIndexNodeFactory implements NodeFactory<DequeBuiltins.DequeIndexNode> {

        private static final DequeIndexNodeFactory DEQUE_INDEX_NODE_FACTORY_INSTANCE = new DequeIndexNodeFactory();

        private DequeIndexNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeIndexNode> getNodeClass() {
            return DequeBuiltins.DequeIndexNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four Node entries, matching execute's four arguments after the frame.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Three cases: doWithoutSlice (0b1) when the third and fourth arguments are both PNone
         * values passing isNoValue, doWithIntSlice (0b10) when both are Integers, and doGeneric
         * (0b100) for everything else. No case retires another, and the first two share one
         * inlined EqNode whose state sits in state_0_ above the case bits.
         */
        @GeneratedBy(DequeBuiltins.DequeIndexNode.class)
        public static final class DequeIndexNodeGen extends DequeBuiltins.DequeIndexNode {

            /**
             * Handle on this node's own state_0_, needed because part of that int belongs to
             * INLINED_EQ_NODE.
             */
            private static final StateField STATE_0_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Handles on GenericData's two state ints, which hold the state of doGeneric's four
             * helpers.
             */
            private static final StateField GENERIC__DEQUE_INDEX_NODE_GENERIC_STATE_0_UPDATER = StateField.create(GenericData.lookup_(), "generic_state_0_");
            private static final StateField GENERIC__DEQUE_INDEX_NODE_GENERIC_STATE_1_UPDATER = StateField.create(GenericData.lookup_(), "generic_state_1_");
            /**
             * subUpdater(3, 25) gives the EqNode bits 3..27 of state_0_, directly above the three
             * case bits 0..2, plus two child slots on this node.
             */
            private static final EqNode INLINED_EQ_NODE = EqNodeGen.inline(InlineTarget.create(EqNode.class, //
                            STATE_0_UPDATER.subUpdater(3, 25), //
                            ReferenceField.create(MethodHandles.lookup(), "eqNode_field1_", Node.class), //
                            ReferenceField.create(MethodHandles.lookup(), "eqNode_field2_", Node.class)));
            /**
             * doGeneric's own EqNode, bits 0..24 of generic_state_0_; it shares no state with the
             * EqNode of the first two cases.
             */
            private static final EqNode INLINED_GENERIC_EQ_NODE_ = EqNodeGen.inline(InlineTarget.create(EqNode.class, //
                            GENERIC__DEQUE_INDEX_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 25), //
                            ReferenceField.create(GenericData.lookup_(), "generic_eqNode__field1_", Node.class), //
                            ReferenceField.create(GenericData.lookup_(), "generic_eqNode__field2_", Node.class)));
            /**
             * Bits 0..13 of generic_state_1_.
             */
            private static final CastToJavaIntExactNode INLINED_GENERIC_CAST_TO_INT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineTarget.create(CastToJavaIntExactNode.class, //
                            GENERIC__DEQUE_INDEX_NODE_GENERIC_STATE_1_UPDATER.subUpdater(0, 14), //
                            ReferenceField.create(GenericData.lookup_(), "generic_castToIntNode__field1_", Node.class)));
            /**
             * Bits 25..29 of generic_state_0_, right after the 25 bits the EqNode takes; that int
             * uses 30 bits in all.
             */
            private static final PyNumberAsSizeNode INLINED_GENERIC_START_INDEX_NODE_ = PyNumberAsSizeNodeGen.inline(InlineTarget.create(PyNumberAsSizeNode.class, //
                            GENERIC__DEQUE_INDEX_NODE_GENERIC_STATE_0_UPDATER.subUpdater(25, 5), //
                            ReferenceField.create(GenericData.lookup_(), "generic_startIndexNode__field1_", Node.class), //
                            ReferenceField.create(GenericData.lookup_(), "generic_startIndexNode__field2_", Node.class)));
            /**
             * Bits 14..18 of generic_state_1_, right after the cast's 14 bits; that int uses 19
             * bits in all.
             */
            private static final PyNumberAsSizeNode INLINED_GENERIC_STOP_INDEX_NODE_ = PyNumberAsSizeNodeGen.inline(InlineTarget.create(PyNumberAsSizeNode.class, //
                            GENERIC__DEQUE_INDEX_NODE_GENERIC_STATE_1_UPDATER.subUpdater(14, 5), //
                            ReferenceField.create(GenericData.lookup_(), "generic_stopIndexNode__field1_", Node.class), //
                            ReferenceField.create(GenericData.lookup_(), "generic_stopIndexNode__field2_", Node.class)));

            /**
             * Bits 0..2 are the case bits and bits 3..27 the inlined EqNode's state, so any code
             * that asks which cases are active must mask with 0b111.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Child slots of INLINED_EQ_NODE, named by string in its inline target.
             */
            @Child @UnsafeAccessedField private Node eqNode_field1_;
            @Child @UnsafeAccessedField private Node eqNode_field2_;
            /**
             * doGeneric's data node.
             */
            @Child private GenericData generic_cache;

            private DequeIndexNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                // Masks 0b111 rather than testing for nonzero, since EqNode bits by themselves say
                // nothing about which case is active.
                if ((state_0 & 0b111) != 0 /* is-active doWithoutSlice(PDeque, Object, PNone, PNone) || doWithIntSlice(PDeque, Object, int, int) || doGeneric(PDeque, Object, Object, Object) */ && arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active doWithoutSlice(PDeque, Object, PNone, PNone) */ && arg2Value instanceof PNone) {
                        PNone arg2Value_ = (PNone) arg2Value;
                        if (arg3Value instanceof PNone) {
                            PNone arg3Value_ = (PNone) arg3Value;
                            // Both further arguments must be PNone values passing isNoValue; a
                            // PNone that fails isNoValue goes on to doGeneric.
                            if ((PGuards.isNoValue(arg2Value_)) && (PGuards.isNoValue(arg3Value_))) {
                                Node inliningTarget__ = this;
                                return doWithoutSlice(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__, INLINED_EQ_NODE);
                            }
                        }
                    }
                    // doWithIntSlice needs both further arguments to be Integers; an Integer
                    // paired with a PNone does not qualify.
                    if ((state_0 & 0b10) != 0 /* is-active doWithIntSlice(PDeque, Object, int, int) */ && arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        if (arg3Value instanceof Integer) {
                            int arg3Value_ = (int) arg3Value;
                            // Same inlining target and the same INLINED_EQ_NODE as doWithoutSlice,
                            // so the two cases share one EqNode state.
                            Node inliningTarget__1 = this;
                            return doWithIntSlice(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__1, INLINED_EQ_NODE);
                        }
                    }
                    // Catch-all; reached for any argument mix the narrower cases did not take.
                    if ((state_0 & 0b100) != 0 /* is-active doGeneric(PDeque, Object, Object, Object) */) {
                        GenericData s2_ = this.generic_cache;
                        if (s2_ != null) {
                            // GenericData is the inlining target here, since all four of
                            // doGeneric's helpers keep their state there.
                            Node inliningTarget__2 = s2_;
                            return doGeneric(frameValue, arg0Value_, arg1Value, arg2Value, arg3Value, inliningTarget__2, INLINED_GENERIC_EQ_NODE_, INLINED_GENERIC_CAST_TO_INT_NODE_, INLINED_GENERIC_START_INDEX_NODE_, INLINED_GENERIC_STOP_INDEX_NODE_);
                        }
                    }
                }
                // No active case fits; deoptimize before changing state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Tries the cases in execute's order. A deque, a value and two Integers set 0b10; a
             * deque, a value, Integer 1 and a PNone match neither narrow guard and set 0b100.
             * execute boxes the int result.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    Node inliningTarget__ = null;
                    Node inliningTarget__1 = null;
                    if (arg2Value instanceof PNone) {
                        PNone arg2Value_ = (PNone) arg2Value;
                        if (arg3Value instanceof PNone) {
                            PNone arg3Value_ = (PNone) arg3Value;
                            if ((PGuards.isNoValue(arg2Value_)) && (PGuards.isNoValue(arg3Value_))) {
                                inliningTarget__ = this;
                                // ORs into state_0_ so any EqNode bits 3..27 already present are
                                // kept.
                                state_0 = state_0 | 0b1 /* add-active doWithoutSlice(PDeque, Object, PNone, PNone) */;
                                this.state_0_ = state_0;
                                return doWithoutSlice(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__, INLINED_EQ_NODE);
                            }
                        }
                    }
                    if (arg2Value instanceof Integer) {
                        int arg2Value_1 = (int) arg2Value;
                        if (arg3Value instanceof Integer) {
                            int arg3Value_1 = (int) arg3Value;
                            inliningTarget__1 = this;
                            // Again ORs into the shared word, preserving the EqNode bits.
                            state_0 = state_0 | 0b10 /* add-active doWithIntSlice(PDeque, Object, int, int) */;
                            this.state_0_ = state_0;
                            return doWithIntSlice(frameValue, arg0Value_, arg1Value, arg2Value_1, arg3Value_1, inliningTarget__1, INLINED_EQ_NODE);
                        }
                    }
                    Node inliningTarget__2 = null;
                    {
                        // GenericData has no ordinary children, only inlined helper fields, so it
                        // can be published as soon as it has been adopted.
                        GenericData s2_ = super.insert(new GenericData());
                        inliningTarget__2 = s2_;
                        // Still fenced, so the adoption done by insert is visible before the
                        // reference.
                        VarHandle.storeStoreFence();
                        this.generic_cache = s2_;
                    }
                    // doGeneric is added beside any existing case bits; nothing is cleared.
                    state_0 = state_0 | 0b100 /* add-active doGeneric(PDeque, Object, Object, Object) */;
                    this.state_0_ = state_0;
                    return doGeneric(frameValue, arg0Value_, arg1Value, arg2Value, arg3Value, inliningTarget__2, INLINED_GENERIC_EQ_NODE_, INLINED_GENERIC_CAST_TO_INT_NODE_, INLINED_GENERIC_START_INDEX_NODE_, INLINED_GENERIC_STOP_INDEX_NODE_);
                }
                // Reached only when the first argument is not a PDeque, since doGeneric accepts
                // every other combination.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Looks only at the case bits. With state_0_ at 0b1010 (one EqNode bit plus
                // doWithIntSlice) the masked value 0b010 gives MONOMORPHIC, whereas the unmasked
                // test 0b1010 & 0b1001 = 0b1000 would misreport POLYMORPHIC.
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * doGeneric's data node; it carries only inlined helper state and child slots.
             */
            @GeneratedBy(DequeBuiltins.DequeIndexNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements SpecializationDataNode {

                /**
                 * Bits 0..29 used: EqNode in 0..24, start-index conversion in 25..29.
                 */
                @CompilationFinal @UnsafeAccessedField private int generic_state_0_;
                /**
                 * Bits 0..18 used: int cast in 0..13, stop-index conversion in 14..18.
                 */
                @CompilationFinal @UnsafeAccessedField private int generic_state_1_;
                @Child @UnsafeAccessedField private Node generic_eqNode__field1_;
                @Child @UnsafeAccessedField private Node generic_eqNode__field2_;
                @Child @UnsafeAccessedField private Node generic_castToIntNode__field1_;
                @Child @UnsafeAccessedField private Node generic_startIndexNode__field1_;
                @Child @UnsafeAccessedField private Node generic_startIndexNode__field2_;
                @Child @UnsafeAccessedField private Node generic_stopIndexNode__field1_;
                @Child @UnsafeAccessedField private Node generic_stopIndexNode__field2_;

                GenericData() {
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

        /**
         * Shared stateless factory.
         */
        public static NodeFactory<DequeBuiltins.DequeIndexNode> getInstance() {
            return DEQUE_INDEX_NODE_FACTORY_INSTANCE;
        }

        /**
         * A fresh node per call.
         */
        @NeverDefault
        public static DequeBuiltins.DequeIndexNode create() {
            return new DequeIndexNodeGen();
        }

        @Override
        public DequeBuiltins.DequeIndexNode createNode(Object... arguments) {
            // Any construction arguments are rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

    }
    /**
     * Factory for the insert node; three evaluated arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeInsertNode.class)
    public static final class DequeInsertNodeFactory implements NodeFactory<DequeBuiltins.DequeInsertNode> {

        /**
         * Stateless singleton.
         */
        private static final DequeInsertNodeFactory DEQUE_INSERT_NODE_FACTORY_INSTANCE = new DequeInsertNodeFactory();

        private DequeInsertNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeInsertNode> getNodeClass() {
            return DequeBuiltins.DequeInsertNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three Node entries, one per execute argument.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * One case, doGeneric (0b1), for a PDeque with an Integer second argument and any third
         * argument; a second argument of any other type throws UnsupportedSpecializationException,
         * since there is no broader case.
         */
        @GeneratedBy(DequeBuiltins.DequeInsertNode.class)
        public static final class DequeInsertNodeGen extends DequeBuiltins.DequeInsertNode {

            /**
             * Zero or 0b1.
             */
            @CompilationFinal private int state_0_;

            private DequeInsertNodeGen() {
            }

            /**
             * Same body as executeWithoutClinic below; both entry points are overridden, so both
             * routes reach doGeneric and must be kept alike.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doGeneric(PDeque, int, Object) */ && arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    // Unboxed to int; a Long or any other non-Integer fails here and goes to
                    // specialization, which then throws.
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        return doGeneric(arg0Value_, arg1Value_, arg2Value);
                    }
                }
                // Deoptimize before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Mirror of execute1.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doGeneric(PDeque, int, Object) */ && arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        return doGeneric(arg0Value_, arg1Value_, arg2Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Sets the one bit only for a PDeque and an Integer; every other combination throws.
             */
            private PNone executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque, int, Object) */;
                        this.state_0_ = state_0;
                        return doGeneric(arg0Value_, arg1Value_, arg2Value);
                    }
                }
                // Any first argument that is not a PDeque, or a second that is not an Integer.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * One case, so nonzero means MONOMORPHIC.
             */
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

        public static NodeFactory<DequeBuiltins.DequeInsertNode> getInstance() {
            return DEQUE_INSERT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeInsertNode create() {
            return new DequeInsertNodeGen();
        }

        @Override
        public DequeBuiltins.DequeInsertNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

    }

    /**
     * Factory for the pop node; one evaluated argument.
     */
    @GeneratedBy(DequeBuiltins.DequePopNode.class)
    public static final class DequePopNodeFactory implements NodeFactory<DequeBuiltins.DequePopNode> {

        private static final DequePopNodeFactory DEQUE_POP_NODE_FACTORY_INSTANCE = new DequePopNodeFactory();

        private DequePopNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequePopNode> getNodeClass() {
            return DequeBuiltins.DequePopNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry, the deque.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * One case for any PDeque, bit 0b1; the popped value is returned as execute's result.
         */
        @GeneratedBy(DequeBuiltins.DequePopNode.class)
        public static final class DequePopNodeGen extends DequeBuiltins.DequePopNode {

            @CompilationFinal private int state_0_;

            private DequePopNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Only the PDeque test guards the fast path.
                if (state_0 != 0 /* is-active doGeneric(PDeque) */ && arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    return doGeneric(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Sets the bit and runs doGeneric; other first arguments throw.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque) */;
                    this.state_0_ = state_0;
                    return doGeneric(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            /**
             * UNINITIALIZED until the first call, then MONOMORPHIC.
             */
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

        public static NodeFactory<DequeBuiltins.DequePopNode> getInstance() {
            return DEQUE_POP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequePopNode create() {
            return new DequePopNodeGen();
        }

        @Override
        public DequeBuiltins.DequePopNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

    }

    /**
     * Factory for the left-pop node; one evaluated argument.
     */
    @GeneratedBy(DequeBuiltins.DequePopLeftNode.class)
    public static final class DequePopLeftNodeFactory implements NodeFactory<DequeBuiltins.DequePopLeftNode> {

        private static final DequePopLeftNodeFactory DEQUE_POP_LEFT_NODE_FACTORY_INSTANCE = new DequePopLeftNodeFactory();

        private DequePopLeftNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequePopLeftNode> getNodeClass() {
            return DequeBuiltins.DequePopLeftNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Mirror of DequePopNodeGen for the left end: one case, bit 0b1.
         */
        @GeneratedBy(DequeBuiltins.DequePopLeftNode.class)
        public static final class DequePopLeftNodeGen extends DequeBuiltins.DequePopLeftNode {

            @CompilationFinal private int state_0_;

            private DequePopLeftNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Nonzero state plus a PDeque.
                if (state_0 != 0 /* is-active doGeneric(PDeque) */ && arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    return doGeneric(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * The only case accepts every PDeque, so this throws only for other types.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque) */;
                    this.state_0_ = state_0;
                    return doGeneric(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            /**
             * One case: UNINITIALIZED or MONOMORPHIC.
             */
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

        public static NodeFactory<DequeBuiltins.DequePopLeftNode> getInstance() {
            return DEQUE_POP_LEFT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequePopLeftNode create() {
            return new DequePopLeftNodeGen();
        }

        @Override
        public DequeBuiltins.DequePopLeftNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

    }

    /**
     * Factory for the remove node; two evaluated arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeRemoveNode.class)
    public static final class DequeRemoveNodeFactory implements NodeFactory<DequeBuiltins.DequeRemoveNode> {

        private static final DequeRemoveNodeFactory DEQUE_REMOVE_NODE_FACTORY_INSTANCE = new DequeRemoveNodeFactory();

        private DequeRemoveNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeRemoveNode> getNodeClass() {
            return DequeBuiltins.DequeRemoveNode.class;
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
        public DequeBuiltins.DequeRemoveNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeRemoveNode> getInstance() {
            return DEQUE_REMOVE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeRemoveNode create() {
            return new DequeRemoveNodeGen();
        }

        /**
         * One case, doGeneric, for any PDeque and any value to remove.
         */
        @GeneratedBy(DequeBuiltins.DequeRemoveNode.class)
        public static final class DequeRemoveNodeGen extends DequeBuiltins.DequeRemoveNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeRemoveNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Pattern-matching instanceof binds the cast deque in the same test.
                if (state_0 != 0 && arg0Value instanceof PDeque arg0Value_) {
                    return doGeneric(arg0Value_, arg1Value);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Sets the bit and runs the case; a non-PDeque first argument throws.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque arg0Value_) {
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque, Object) */;
                    state_0_ = state_0;
                    return doGeneric(arg0Value_, arg1Value);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            /**
             * One case, two possible costs.
             */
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
    /**
     * Factory for the in-place reverse node; one evaluated argument.
     */
    @GeneratedBy(DequeBuiltins.DequeReverseNode.class)
    public static final class DequeReverseNodeFactory implements NodeFactory<DequeBuiltins.DequeReverseNode> {

        private static final DequeReverseNodeFactory DEQUE_REVERSE_NODE_FACTORY_INSTANCE = new DequeReverseNodeFactory();

        private DequeReverseNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeReverseNode> getNodeClass() {
            return DequeBuiltins.DequeReverseNode.class;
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
        public DequeBuiltins.DequeReverseNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeReverseNode> getInstance() {
            return DEQUE_REVERSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeReverseNode create() {
            return new DequeReverseNodeGen();
        }

        /**
         * One case for any PDeque, bit 0b1.
         */
        @GeneratedBy(DequeBuiltins.DequeReverseNode.class)
        public static final class DequeReverseNodeGen extends DequeBuiltins.DequeReverseNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeReverseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The bound variable saves a separate cast.
                if (state_0 != 0 && arg0Value instanceof PDeque arg0Value_) {
                    return doGeneric(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns PNone from doGeneric; other first arguments throw.
             */
            private PNone executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque arg0Value_) {
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque) */;
                    state_0_ = state_0;
                    return doGeneric(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            /**
             * UNINITIALIZED or MONOMORPHIC.
             */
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
    /**
     * Factory for the rotate node; two evaluated arguments, the deque and the step.
     */
    @GeneratedBy(DequeBuiltins.DequeRotateNode.class)
    public static final class DequeRotateNodeFactory implements NodeFactory<DequeBuiltins.DequeRotateNode> {

        private static final DequeRotateNodeFactory DEQUE_ROTATE_NODE_FACTORY_INSTANCE = new DequeRotateNodeFactory();

        private DequeRotateNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeRotateNode> getNodeClass() {
            return DequeBuiltins.DequeRotateNode.class;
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
        public DequeBuiltins.DequeRotateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeRotateNode> getInstance() {
            return DEQUE_ROTATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeRotateNode create() {
            return new DequeRotateNodeGen();
        }

        /**
         * Three cases chosen by deque size and the sign of the step: doEmptyOrSingleElement (0b1)
         * when getSize() is at most 1, checked first, then doRight (0b10) for a step of zero or
         * more and doLeft (0b100) for a negative step. The step must arrive as an Integer; any
         * other type throws.
         */
        @GeneratedBy(DequeBuiltins.DequeRotateNode.class)
        public static final class DequeRotateNodeGen extends DequeBuiltins.DequeRotateNode {

            /**
             * 0b1 empty-or-single, 0b10 right, 0b100 left; any combination can accumulate.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeRotateNodeGen() {
            }

            /**
             * The only entry point overridden here. Guards are re-tested on every call because a
             * deque's size and the step both change between calls.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Combines the nonzero, PDeque and Integer checks; failing any of them goes to
                // specialization.
                if (state_0 != 0 && arg0Value instanceof PDeque arg0Value_ && arg1Value instanceof Integer) {
                    int arg1Value_ = (Integer) arg1Value;
                    // Size is tested before the step, so a one-element deque with step -3 takes
                    // this case, not doLeft.
                    if ((state_0 & 0b1) != 0 /* is-active doEmptyOrSingleElement(PDeque, int) */ && arg0Value_.getSize() <= 1) {
                        return DequeBuiltins.DequeRotateNode.doEmptyOrSingleElement(arg0Value_, arg1Value_);
                    }
                    // Step 0 counts as a right rotation; size 5 with step 2, for example, lands
                    // here.
                    if ((state_0 & 0b10) != 0 /* is-active doRight(PDeque, int) */ && arg1Value_ >= 0) {
                        return DequeBuiltins.DequeRotateNode.doRight(arg0Value_, arg1Value_);
                    }
                    // Size 5 with step -3, for example.
                    if ((state_0 & 0b100) != 0 /* is-active doLeft(PDeque, int) */ && arg1Value_ < 0) {
                        return DequeBuiltins.DequeRotateNode.doLeft(arg0Value_, arg1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Same order as execute. The step guards n >= 0 and n < 0 cover every int, so for a
             * PDeque and an Integer a case always matches, and the throw is reached only for other
             * argument types.
             */
            private PNone executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque arg0Value_ && arg1Value instanceof Integer) {
                    int arg1Value_ = (Integer) arg1Value;
                    if (arg0Value_.getSize() <= 1) {
                        state_0 = state_0 | 0b1 /* add-active doEmptyOrSingleElement(PDeque, int) */;
                        state_0_ = state_0;
                        return DequeBuiltins.DequeRotateNode.doEmptyOrSingleElement(arg0Value_, arg1Value_);
                    }
                    if (arg1Value_ >= 0) {
                        state_0 = state_0 | 0b10 /* add-active doRight(PDeque, int) */;
                        state_0_ = state_0;
                        return DequeBuiltins.DequeRotateNode.doRight(arg0Value_, arg1Value_);
                    }
                    if (arg1Value_ < 0) {
                        state_0 = state_0 | 0b100 /* add-active doLeft(PDeque, int) */;
                        state_0_ = state_0;
                        return DequeBuiltins.DequeRotateNode.doLeft(arg0Value_, arg1Value_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // With three possible bits, for example 0b110 & 0b101 = 0b100, so right and
                    // left both active is POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }
    /**
     * Factory for the length node; one evaluated argument.
     */
    @GeneratedBy(DequeBuiltins.DequeLenNode.class)
    public static final class DequeLenNodeFactory implements NodeFactory<DequeBuiltins.DequeLenNode> {

        private static final DequeLenNodeFactory DEQUE_LEN_NODE_FACTORY_INSTANCE = new DequeLenNodeFactory();

        private DequeLenNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeLenNode> getNodeClass() {
            return DequeBuiltins.DequeLenNode.class;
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
        public DequeBuiltins.DequeLenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeLenNode> getInstance() {
            return DEQUE_LEN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeLenNode create() {
            return new DequeLenNodeGen();
        }

        /**
         * One case that calls the static DequeLenNode.doGeneric for any PDeque.
         */
        @GeneratedBy(DequeBuiltins.DequeLenNode.class)
        public static final class DequeLenNodeGen extends DequeBuiltins.DequeLenNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeLenNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Nonzero state plus a PDeque.
                if (state_0 != 0 && arg0Value instanceof PDeque arg0Value_) {
                    return DequeBuiltins.DequeLenNode.doGeneric(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns the int from doGeneric, which execute boxes.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque arg0Value_) {
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque) */;
                    state_0_ = state_0;
                    return DequeBuiltins.DequeLenNode.doGeneric(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            /**
             * One case: UNINITIALIZED or MONOMORPHIC.
             */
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
    /**
     * Factory for the in-place add node; two evaluated arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeInplaceAddNode.class)
    public static final class DequeInplaceAddNodeFactory implements NodeFactory<DequeBuiltins.DequeInplaceAddNode> {

        private static final DequeInplaceAddNodeFactory DEQUE_INPLACE_ADD_NODE_FACTORY_INSTANCE = new DequeInplaceAddNodeFactory();

        private DequeInplaceAddNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeInplaceAddNode> getNodeClass() {
            return DequeBuiltins.DequeInplaceAddNode.class;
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
        public DequeBuiltins.DequeInplaceAddNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeInplaceAddNode> getInstance() {
            return DEQUE_INPLACE_ADD_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeInplaceAddNode create() {
            return new DequeInplaceAddNodeGen();
        }

        /**
         * Two cases: doDeque (0b1) when the right-hand operand is a PDeque, and doOther (0b10) for
         * anything else, which iterates the operand through its helpers. doOther does not retire
         * doDeque, and both are static methods of DequeInplaceAddNode.
         */
        @GeneratedBy(DequeBuiltins.DequeInplaceAddNode.class)
        public static final class DequeInplaceAddNodeGen extends DequeBuiltins.DequeInplaceAddNode {

            /**
             * 0b1 doDeque, 0b10 doOther.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * doOther's data node, created the first time doOther is taken.
             */
            @Node.Child private OtherData other_cache;

            private DequeInplaceAddNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A nonzero state and a PDeque self are needed before either case is tried.
                if (state_0 != 0 && arg0Value instanceof PDeque arg0Value_) {
                    // Any PDeque right-hand side, including the deque itself.
                    if ((state_0 & 0b1) != 0 /* is-active doDeque(PDeque, PDeque) */ && arg1Value instanceof PDeque arg1Value_) {
                        return DequeBuiltins.DequeInplaceAddNode.doDeque(arg0Value_, arg1Value_);
                    }
                    // doOther has no guard on the operand, so while doDeque is inactive a PDeque
                    // operand also reaches it.
                    if ((state_0 & 0b10) != 0 /* is-active doOther(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                        OtherData s1_ = other_cache;
                        if (s1_ != null) {
                            // OtherData is the inlining target for doOther's helpers.
                            Node inliningTarget__ = s1_;
                            return DequeBuiltins.DequeInplaceAddNode.doOther(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_OTHER_GET_ITER_, s1_.getNextNode_, INLINED_OTHER_IS_STOP_ITERATION_PROFILE_);
                        }
                    }
                }
                // Deoptimize before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * A PDeque operand sets 0b1; anything else allocates OtherData with its GetNextNode
             * child and sets 0b10. The returned PDeque becomes execute's result.
             */
            private PDeque executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque arg0Value_) {
                    if (arg1Value instanceof PDeque arg1Value_) {
                        state_0 = state_0 | 0b1 /* add-active doDeque(PDeque, PDeque) */;
                        state_0_ = state_0;
                        return DequeBuiltins.DequeInplaceAddNode.doDeque(arg0Value_, arg1Value_);
                    }
                    {
                        Node inliningTarget__ = null;
                        // Adopted by this node before its child is inserted.
                        OtherData s1_ = (OtherData) insert(new OtherData());
                        inliningTarget__ = s1_;
                        GetNextNode getNextNode__ = (GetNextNode) s1_.insert(GetNextNode.create());
                        Objects.requireNonNull(getNextNode__, "Specialization 'doOther(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.getNextNode_ = getNextNode__;
                        // Publishes getNextNode_ before other_cache.
                        VarHandle.storeStoreFence();
                        other_cache = s1_;
                        state_0 = state_0 | 0b10 /* add-active doOther(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */;
                        state_0_ = state_0;
                        return DequeBuiltins.DequeInplaceAddNode.doOther(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_OTHER_GET_ITER_, getNextNode__, INLINED_OTHER_IS_STOP_ITERATION_PROFILE_);
                    }
                }
                // Reached only for a first argument that is not a PDeque.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // With both bits set, 0b11 & 0b10 is nonzero, so POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * doOther's data node, holding the inlined helpers' child slots, a GetNextNode child
             * and their packed state int.
             */
            @GeneratedBy(DequeBuiltins.DequeInplaceAddNode.class)
            @DenyReplace
            private static final class OtherData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child @InlineSupport.UnsafeAccessedField private Node other_getIter__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node other_getIter__field2_;
                @Node.Child GetNextNode getNextNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node other_isStopIterationProfile__field1_;
                /**
                 * Bits 0..21 used: iterator helper in 0..1, stop-iteration profile in 2..21.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int other_state_0_;

                OtherData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Declared after OtherData but before the INLINED_ constants: static finals initialize
             * in textual order, so this handle must precede the two helpers that take sub-updaters
             * from it.
             */
            private static final InlineSupport.StateField OTHER__DEQUE_INPLACE_ADD_NODE_OTHER_STATE_0_UPDATER = InlineSupport.StateField.create(OtherData.lookup_(), "other_state_0_");

            /**
             * Bits 0..1 of other_state_0_ and two OtherData child slots.
             */
            private static final PyObjectGetIter INLINED_OTHER_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, new InlineSupport.InlinableField[] {
                    OTHER__DEQUE_INPLACE_ADD_NODE_OTHER_STATE_0_UPDATER.subUpdater(0, 2),
                    InlineSupport.ReferenceField.create(OtherData.lookup_(), "other_getIter__field1_", Node.class),
                    InlineSupport.ReferenceField.create(OtherData.lookup_(), "other_getIter__field2_", Node.class)}));
            /**
             * Bits 2..21 of other_state_0_ and one child slot.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_OTHER_IS_STOP_ITERATION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[] {
                    OTHER__DEQUE_INPLACE_ADD_NODE_OTHER_STATE_0_UPDATER.subUpdater(2, 20),
                    InlineSupport.ReferenceField.create(OtherData.lookup_(), "other_isStopIterationProfile__field1_", Node.class)}));

        }
    }

    /**
     * Factory for the add node; two evaluated arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeAddNode.class)
    public static final class DequeAddNodeFactory implements NodeFactory<DequeBuiltins.DequeAddNode> {

        private static final DequeAddNodeFactory DEQUE_ADD_NODE_FACTORY_INSTANCE = new DequeAddNodeFactory();

        private DequeAddNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeAddNode> getNodeClass() {
            return DequeBuiltins.DequeAddNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The raw Class array still yields two Node entries, as in the other two-argument
            // factories.
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One empty construction signature.
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public DequeBuiltins.DequeAddNode createNode(Object... args) {
            // Rejects any construction arguments.
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeAddNode> getInstance() {
            return DEQUE_ADD_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeAddNode create() {
            return new DequeAddNodeGen();
        }

        /**
         * Two cases: doDeque (0b1) for a PDeque operand and doGeneric (0b10) for any operand.
         * Taking doGeneric retires doDeque, so the node settles on doGeneric after its first
         * non-deque operand.
         */
        @GeneratedBy(DequeBuiltins.DequeAddNode.class)
        public static final class DequeAddNodeGen extends DequeBuiltins.DequeAddNode {

            /**
             * 0b1 doDeque, 0b10 doGeneric; once 0b10 is set, 0b1 stays clear.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeAddNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Either bit allows the fast path.
                if (state_0 != 0 /* is-active doDeque(PDeque, PDeque) || doGeneric(PDeque, Object) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        // Only while doDeque has not been retired.
                        if ((state_0 & 0b1) != 0 /* is-active doDeque(PDeque, PDeque) */ && arg1Value instanceof PDeque) {
                            PDeque arg1Value_ = (PDeque) arg1Value;
                            return doDeque(arg0Value_, arg1Value_);
                        }
                        // doGeneric has no operand guard, so it also handles PDeque operands once
                        // doDeque is retired.
                        if ((state_0 & 0b10) != 0 /* is-active doGeneric(PDeque, Object) */) {
                            return doGeneric(arg0Value_, arg1Value);
                        }
                    }
                }
                // Deoptimize before the state word changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Returns the PDeque result of whichever case runs.
             */
            private PDeque executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    // doDeque is offered only while doGeneric is inactive; after the replacement a
                    // PDeque operand stays with doGeneric instead of re-adding 0b1.
                    if ((state_0 & 0b10) == 0 /* is-not-active doGeneric(PDeque, Object) */ && arg1Value instanceof PDeque) {
                        PDeque arg1Value_ = (PDeque) arg1Value;
                        state_0 = state_0_ = state_0 | 0b1 /* add-active doDeque(PDeque, PDeque) */;
                        return doDeque(arg0Value_, arg1Value_);
                    }
                    // & binds tighter than |, so this is (state & 0xfffffffe) | 0b10: clear bit 0,
                    // set bit 1. From 0b01, for example, the result is 0b10.
                    state_0 = state_0_ = state_0 & 0xfffffffe /* remove-active doDeque(PDeque, PDeque) */ | 0b10 /* add-active doGeneric(PDeque, Object) */;
                    return doGeneric(arg0Value_, arg1Value);
                }
                // Reached only for a first argument that is not a PDeque.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Since the two bits are never both set, this always reports MONOMORPHIC once
                    // initialized.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the in-place multiply node; two evaluated arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeInplaceMulNode.class)
    public static final class DequeInplaceMulNodeFactory implements NodeFactory<DequeBuiltins.DequeInplaceMulNode> {

        private static final DequeInplaceMulNodeFactory DEQUE_INPLACE_MUL_NODE_FACTORY_INSTANCE = new DequeInplaceMulNodeFactory();

        private DequeInplaceMulNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeInplaceMulNode> getNodeClass() {
            return DequeBuiltins.DequeInplaceMulNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public DequeBuiltins.DequeInplaceMulNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeInplaceMulNode> getInstance() {
            return DEQUE_INPLACE_MUL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeInplaceMulNode create() {
            return new DequeInplaceMulNodeGen();
        }

        /**
         * One case, doGeneric (0b1), for a PDeque and an Integer multiplier; a multiplier of any
         * other type throws UnsupportedSpecializationException.
         */
        @GeneratedBy(DequeBuiltins.DequeInplaceMulNode.class)
        public static final class DequeInplaceMulNodeGen extends DequeBuiltins.DequeInplaceMulNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeInplaceMulNodeGen() {
            }

            /**
             * The only entry point overridden here.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doGeneric(PDeque, int) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        // The multiplier must already be an Integer; other number types fall
                        // through.
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            return doGeneric(arg0Value_, arg1Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Sets the bit only for a PDeque with an Integer.
             */
            private PDeque executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(PDeque, int) */;
                        return doGeneric(arg0Value_, arg1Value_);
                    }
                }
                // Any other pair of argument types.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                // One case: UNINITIALIZED or MONOMORPHIC.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the multiply node; two evaluated arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeMulNode.class)
    public static final class DequeMulNodeFactory implements NodeFactory<DequeBuiltins.DequeMulNode> {

        private static final DequeMulNodeFactory DEQUE_MUL_NODE_FACTORY_INSTANCE = new DequeMulNodeFactory();

        private DequeMulNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeMulNode> getNodeClass() {
            return DequeBuiltins.DequeMulNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public DequeBuiltins.DequeMulNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeMulNode> getInstance() {
            return DEQUE_MUL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeMulNode create() {
            return new DequeMulNodeGen();
        }

        /**
         * Same shape as the in-place multiply node: one case, doGeneric (0b1), for a PDeque and an
         * Integer.
         */
        @GeneratedBy(DequeBuiltins.DequeMulNode.class)
        public static final class DequeMulNodeGen extends DequeBuiltins.DequeMulNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeMulNodeGen() {
            }

            /**
             * Only this entry point is overridden.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doGeneric(PDeque, int) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        // A non-Integer second argument goes to specialization, which throws.
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            return doGeneric(arg0Value_, arg1Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Returns the PDeque produced by doGeneric.
             */
            private PDeque executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(PDeque, int) */;
                        return doGeneric(arg0Value_, arg1Value_);
                    }
                }
                // Wrong first or second argument type.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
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

    /**
     * Factory for the reflected multiply node; two evaluated arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeRMulNode.class)
    public static final class DequeRMulNodeFactory implements NodeFactory<DequeBuiltins.DequeRMulNode> {

        private static final DequeRMulNodeFactory DEQUE_R_MUL_NODE_FACTORY_INSTANCE = new DequeRMulNodeFactory();

        private DequeRMulNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeRMulNode> getNodeClass() {
            return DequeBuiltins.DequeRMulNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public DequeBuiltins.DequeRMulNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeRMulNode> getInstance() {
            return DEQUE_R_MUL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeRMulNode create() {
            return new DequeRMulNodeGen();
        }

        /**
         * One case, doGeneric (0b1), for a PDeque and an Integer, as in the other multiply nodes.
         */
        @GeneratedBy(DequeBuiltins.DequeRMulNode.class)
        public static final class DequeRMulNodeGen extends DequeBuiltins.DequeRMulNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeRMulNodeGen() {
            }

            /**
             * Only entry point overridden.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doGeneric(PDeque, int) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        // Requires an Integer second argument.
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            return doGeneric(arg0Value_, arg1Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Sets the single bit for the one valid argument pair.
             */
            private PDeque executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(PDeque, int) */;
                        return doGeneric(arg0Value_, arg1Value_);
                    }
                }
                // Any other combination of types.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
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

    /**
     * Factory for the membership-test node; two evaluated arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeContainsNode.class)
    public static final class DequeContainsNodeFactory implements NodeFactory<DequeBuiltins.DequeContainsNode> {

        private static final DequeContainsNodeFactory DEQUE_CONTAINS_NODE_FACTORY_INSTANCE = new DequeContainsNodeFactory();

        private DequeContainsNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeContainsNode> getNodeClass() {
            return DequeBuiltins.DequeContainsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public DequeBuiltins.DequeContainsNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeContainsNode> getInstance() {
            return DEQUE_CONTAINS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeContainsNode create() {
            return new DequeContainsNodeGen();
        }

        /**
         * One case for any PDeque and any candidate; the boolean result is boxed by execute.
         */
        @GeneratedBy(DequeBuiltins.DequeContainsNode.class)
        public static final class DequeContainsNodeGen extends DequeBuiltins.DequeContainsNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeContainsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // With one case, a nonzero state means it is active.
                if (state_0 != 0 /* is-active doGeneric(PDeque, Object) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        return doGeneric(arg0Value_, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Sets the bit and runs the case; a non-PDeque first argument throws.
             */
            private boolean executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(PDeque, Object) */;
                    return doGeneric(arg0Value_, arg1Value);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * One case: UNINITIALIZED or MONOMORPHIC.
             */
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

    /**
     * Factory for the item-read node; two evaluated arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeGetItemNode.class)
    public static final class DequeGetItemNodeFactory implements NodeFactory<DequeBuiltins.DequeGetItemNode> {

        private static final DequeGetItemNodeFactory DEQUE_GET_ITEM_NODE_FACTORY_INSTANCE = new DequeGetItemNodeFactory();

        private DequeGetItemNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeGetItemNode> getNodeClass() {
            return DequeBuiltins.DequeGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public DequeBuiltins.DequeGetItemNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeGetItemNode> getInstance() {
            return DEQUE_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeGetItemNode create() {
            return new DequeGetItemNodeGen();
        }

        /**
         * One case, doGeneric (0b1), for a PDeque and an Integer index, with a cached
         * NormalizeIndexCustomMessageNode child passed in; other index types throw.
         */
        @GeneratedBy(DequeBuiltins.DequeGetItemNode.class)
        public static final class DequeGetItemNodeGen extends DequeBuiltins.DequeGetItemNode {

            /**
             * Zero or 0b1.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Child passed to doGeneric; created on first specialization and kept for the node's
             * whole life.
             */
            @Node.Child private IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode_;

            private DequeGetItemNodeGen() {
            }

            /**
             * Only entry point overridden; guards are the PDeque self, an Integer index and a
             * published child.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doGeneric(PDeque, int, NormalizeIndexCustomMessageNode) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode__ = this.normalizeIndexNode_;
                            // A set bit whose child is not yet visible goes to specialization
                            // rather than passing null.
                            if (normalizeIndexNode__ != null) {
                                return doGeneric(arg0Value_, arg1Value_, normalizeIndexNode__);
                            }
                        }
                    }
                }
                // Deoptimize before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Creates and adopts the child, fences, stores it, then sets the bit, in that order,
             * so a reader that sees the bit and a non-null field gets a fully built child.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode__ = (IndexNodes.NormalizeIndexCustomMessageNode) super.insert((IndexNodes.NormalizeIndexCustomMessageNode.create()));
                        // The child's factory must never return null.
                        Objects.requireNonNull(normalizeIndexNode__,
                                "Specialization 'doGeneric(PDeque, int, NormalizeIndexCustomMessageNode)' cache 'normalizeIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Orders the child's construction before the store that publishes it.
                        VarHandle.storeStoreFence();
                        this.normalizeIndexNode_ = normalizeIndexNode__;
                        state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(PDeque, int, NormalizeIndexCustomMessageNode) */;
                        return doGeneric(arg0Value_, arg1Value_, normalizeIndexNode__);
                    }
                }
                // Wrong first argument or a non-Integer index.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * One case: UNINITIALIZED or MONOMORPHIC.
             */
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
    /**
     * Factory for the item-assignment node; three evaluated arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeSetItemNode.class)
    public static final class DequeSetItemNodeFactory implements NodeFactory<DequeBuiltins.DequeSetItemNode> {
        private DequeSetItemNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeSetItemNode> getNodeClass() {
            return DequeBuiltins.DequeSetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three Node entries: deque, index and value.
            return Arrays.asList(
                    Node.class,
                    Node.class,
                    Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeSetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                // Only an empty argument list is allowed.
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared factory.
         */
        public static NodeFactory<DequeBuiltins.DequeSetItemNode> getInstance() {
            return DEQUE_SET_ITEM_NODE_FACTORY_INSTANCE;
        }

        /**
         * Declared after getInstance, which does not matter: static initializers finish before any
         * outside call to getInstance runs, so it never sees null.
         */
        private static final DequeSetItemNodeFactory DEQUE_SET_ITEM_NODE_FACTORY_INSTANCE = new DequeSetItemNodeFactory();

        /**
         * Fresh node per call.
         */
        @NeverDefault
        public static DequeBuiltins.DequeSetItemNode create() {
            return new DequeSetItemNodeGen();
        }

        /**
         * One case for a PDeque, an Integer index and any value, with its own cached
         * NormalizeIndexCustomMessageNode; other index types throw.
         */
        @GeneratedBy(DequeBuiltins.DequeSetItemNode.class)
        public static final class DequeSetItemNodeGen extends DequeBuiltins.DequeSetItemNode {
            /**
             * Zero or 0b1.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Child passed to doGeneric, set once during specialization.
             */
            @Child private IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode_;

            private DequeSetItemNodeGen() {
            }

            /**
             * Same body as executeWithoutClinic; keep the two in step.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object selfJava_, Object indexJava_,
                    Object valueJava_) {
                int state_0 = state_0_;
                if (state_0 != 0 && selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    if (indexJava_ instanceof Integer) {
                        int indexJava__ = (int) indexJava_;
                        IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode__ = this.normalizeIndexNode_;
                        // Null child means it is not yet published; specialize instead.
                        if (normalizeIndexNode__ != null) {
                            return DequeBuiltins.DequeSetItemNode.doGeneric(selfJava__, indexJava__, valueJava_, normalizeIndexNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfJava_, indexJava_, valueJava_);
            }

            /**
             * Mirror of execute1.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfJava_,
                    Object indexJava_, Object valueJava_) {
                int state_0 = state_0_;
                if (state_0 != 0 && selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    if (indexJava_ instanceof Integer) {
                        int indexJava__ = (int) indexJava_;
                        IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode__ = this.normalizeIndexNode_;
                        if (normalizeIndexNode__ != null) {
                            return DequeBuiltins.DequeSetItemNode.doGeneric(selfJava__, indexJava__, valueJava_, normalizeIndexNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfJava_, indexJava_, valueJava_);
            }

            /**
             * Builds, adopts and publishes the child before setting the case bit.
             */
            private PNone executeAndSpecialize(Object selfJava_, Object indexJava_,
                    Object valueJava_) {
                int state_0 = state_0_;
                if (selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    if (indexJava_ instanceof Integer) {
                        int indexJava__ = (int) indexJava_;
                        // super.insert adopts the new child under this node.
                        IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode__ = (IndexNodes.NormalizeIndexCustomMessageNode) super.insert((IndexNodes.NormalizeIndexCustomMessageNode.create()));
                        Objects.requireNonNull(normalizeIndexNode__, "Specialization 'doGeneric(PDeque, int, Object, NormalizeIndexCustomMessageNode)' cache 'normalizeIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Child fully built before it becomes visible through the field.
                        VarHandle.storeStoreFence();
                        this.normalizeIndexNode_ = normalizeIndexNode__;
                        // Bit 0b1 is the only case.
                        state_0 = state_0 | 0b1;
                        this.state_0_ = state_0;
                        return DequeBuiltins.DequeSetItemNode.doGeneric(selfJava__, indexJava__, valueJava_, normalizeIndexNode__);
                    }
                }
                // Wrong first argument type or a non-Integer index.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfJava_, indexJava_, valueJava_);
            }

            /**
             * Nonzero can only be the one case, so MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }
    /**
     * Factory for the item-deletion node; two evaluated arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeDelItemNode.class)
    public static final class DequeDelItemNodeFactory implements NodeFactory<DequeBuiltins.DequeDelItemNode> {
        private DequeDelItemNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeDelItemNode> getNodeClass() {
            return DequeBuiltins.DequeDelItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class,
                    Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeDelItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                // Rejects construction arguments.
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DequeBuiltins.DequeDelItemNode> getInstance() {
            return DEQUE_DEL_ITEM_NODE_FACTORY_INSTANCE;
        }

        /**
         * Declared after getInstance; class initialization has run before any outside call to
         * getInstance.
         */
        private static final DequeDelItemNodeFactory DEQUE_DEL_ITEM_NODE_FACTORY_INSTANCE = new DequeDelItemNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeDelItemNode create() {
            return new DequeDelItemNodeGen();
        }

        /**
         * One case for a PDeque and an Integer index, with a cached
         * NormalizeIndexCustomMessageNode; other index types throw.
         */
        @GeneratedBy(DequeBuiltins.DequeDelItemNode.class)
        public static final class DequeDelItemNodeGen extends DequeBuiltins.DequeDelItemNode {
            /**
             * Zero or 0b1.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode_;

            private DequeDelItemNodeGen() {
            }

            /**
             * Only entry point overridden here.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfJava_,
                    Object indexObject) {
                int state_0 = state_0_;
                if (state_0 != 0 && selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    if (indexObject instanceof Integer) {
                        int indexJava_ = (int) indexObject;
                        IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode__ = this.normalizeIndexNode_;
                        // A null child falls through to specialization.
                        if (normalizeIndexNode__ != null) {
                            return DequeBuiltins.DequeDelItemNode.doGeneric(selfJava__, indexJava_, normalizeIndexNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfJava_, indexObject);
            }

            /**
             * Publishes the child, then sets the bit, then runs doGeneric.
             */
            private PNone executeAndSpecialize(Object selfJava_, Object indexObject) {
                int state_0 = state_0_;
                if (selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    if (indexObject instanceof Integer) {
                        int indexJava_ = (int) indexObject;
                        // Adopted under this node before use.
                        IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode__ = (IndexNodes.NormalizeIndexCustomMessageNode) super.insert((IndexNodes.NormalizeIndexCustomMessageNode.create()));
                        Objects.requireNonNull(normalizeIndexNode__, "Specialization 'doGeneric(PDeque, int, NormalizeIndexCustomMessageNode)' cache 'normalizeIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Child construction ordered before its publication.
                        VarHandle.storeStoreFence();
                        this.normalizeIndexNode_ = normalizeIndexNode__;
                        state_0 = state_0 | 0b1;
                        this.state_0_ = state_0;
                        return DequeBuiltins.DequeDelItemNode.doGeneric(selfJava__, indexJava_, normalizeIndexNode__);
                    }
                }
                // Wrong first argument type or a non-Integer index.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfJava_, indexObject);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }
    /**
     * Factory for the truth-value node; one evaluated argument.
     */
    @GeneratedBy(DequeBuiltins.DequeBoolNode.class)
    public static final class DequeBoolNodeFactory implements NodeFactory<DequeBuiltins.DequeBoolNode> {
        private DequeBoolNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeBoolNode> getNodeClass() {
            return DequeBuiltins.DequeBoolNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeBoolNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DequeBuiltins.DequeBoolNode> getInstance() {
            return DEQUE_BOOL_NODE_FACTORY_INSTANCE;
        }

        /**
         * Stateless singleton.
         */
        private static final DequeBoolNodeFactory DEQUE_BOOL_NODE_FACTORY_INSTANCE = new DequeBoolNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeBoolNode create() {
            return new DequeBoolNodeGen();
        }

        /**
         * One case for any PDeque; the boolean from the static doGeneric is boxed by execute.
         */
        @GeneratedBy(DequeBuiltins.DequeBoolNode.class)
        public static final class DequeBoolNodeGen extends DequeBuiltins.DequeBoolNode {
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeBoolNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfJava_) {
                int state_0 = state_0_;
                // Nonzero state and a PDeque.
                if (state_0 != 0 && selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    return DequeBuiltins.DequeBoolNode.doGeneric(selfJava__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfJava_);
            }

            /**
             * Sets the bit and runs the case; other types throw.
             */
            private boolean executeAndSpecialize(Object selfJava_) {
                int state_0 = state_0_;
                if (selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return DequeBuiltins.DequeBoolNode.doGeneric(selfJava__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfJava_);
            }

            /**
             * One case: UNINITIALIZED or MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }
    /**
     * Factory for the forward-iterator node; one evaluated argument.
     */
    @GeneratedBy(DequeBuiltins.DequeIterNode.class)
    public static final class DequeIterNodeFactory implements NodeFactory<DequeBuiltins.DequeIterNode> {
        private DequeIterNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeIterNode> getNodeClass() {
            return DequeBuiltins.DequeIterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeIterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DequeBuiltins.DequeIterNode> getInstance() {
            return DEQUE_ITER_NODE_FACTORY_INSTANCE;
        }

        /**
         * Stateless singleton.
         */
        private static final DequeIterNodeFactory DEQUE_ITER_NODE_FACTORY_INSTANCE = new DequeIterNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeIterNode create() {
            return new DequeIterNodeGen();
        }

        /**
         * One case for any PDeque, returning the PDequeIter built by doGeneric.
         */
        @GeneratedBy(DequeBuiltins.DequeIterNode.class)
        public static final class DequeIterNodeGen extends DequeBuiltins.DequeIterNode {
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeIterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfJava_) {
                int state_0 = state_0_;
                // Nonzero state and a PDeque are the whole guard.
                if (state_0 != 0 && selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    return doGeneric(selfJava__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfJava_);
            }

            /**
             * Returns the new PDequeIter; other first arguments throw.
             */
            private PDequeIter executeAndSpecialize(Object selfJava_) {
                int state_0 = state_0_;
                if (selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return doGeneric(selfJava__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfJava_);
            }

            /**
             * One case, two possible costs.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }
    /**
     * Factory for the reversed-iterator node; one evaluated argument.
     */
    @GeneratedBy(DequeBuiltins.DequeReversedNode.class)
    public static final class DequeReversedNodeFactory implements NodeFactory<DequeBuiltins.DequeReversedNode> {
        private DequeReversedNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeReversedNode> getNodeClass() {
            return DequeBuiltins.DequeReversedNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeReversedNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DequeBuiltins.DequeReversedNode> getInstance() {
            return DEQUE_REVERSED_NODE_FACTORY_INSTANCE;
        }

        /**
         * Stateless singleton.
         */
        private static final DequeReversedNodeFactory DEQUE_REVERSED_NODE_FACTORY_INSTANCE = new DequeReversedNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeReversedNode create() {
            return new DequeReversedNodeGen();
        }

        /**
         * One case for any PDeque, returning a PDequeIter from doGeneric, as the forward iterator
         * node does.
         */
        @GeneratedBy(DequeBuiltins.DequeReversedNode.class)
        public static final class DequeReversedNodeGen extends DequeBuiltins.DequeReversedNode {
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeReversedNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfJava_) {
                int state_0 = state_0_;
                // Nonzero state and a PDeque.
                if (state_0 != 0 && selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    return doGeneric(selfJava__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfJava_);
            }

            /**
             * Sets the bit and returns the iterator; other types throw.
             */
            private PDequeIter executeAndSpecialize(Object selfJava_) {
                int state_0 = state_0_;
                if (selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return doGeneric(selfJava__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfJava_);
            }

            /**
             * One case: UNINITIALIZED or MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }
    /**
     * Package-private, unlike most factories here; getFactories still reaches it because it is
     * nested in the same top-level class.
     */
    @GeneratedBy(DequeBuiltins.DequeReprNode.class)
    static final class DequeReprNodeFactory implements NodeFactory<DequeBuiltins.DequeReprNode> {
        private DequeReprNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeReprNode> getNodeClass() {
            return DequeBuiltins.DequeReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private accessor for the singleton.
         */
        static NodeFactory<DequeBuiltins.DequeReprNode> getInstance() {
            return DEQUE_REPR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Stateless singleton.
         */
        private static final DequeReprNodeFactory DEQUE_REPR_NODE_FACTORY_INSTANCE = new DequeReprNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeReprNode create() {
            return new DequeReprNodeGen();
        }

        /**
         * One case for any PDeque, calling repr directly; the result is a TruffleString.
         */
        @GeneratedBy(DequeBuiltins.DequeReprNode.class)
        static final class DequeReprNodeGen extends DequeBuiltins.DequeReprNode {
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfJava_) {
                int state_0 = state_0_;
                // Nonzero state and a PDeque.
                if (state_0 != 0 && selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    return repr(selfJava__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfJava_);
            }

            /**
             * Sets the bit and calls repr; other types throw.
             */
            private TruffleString executeAndSpecialize(Object selfJava_) {
                int state_0 = state_0_;
                if (selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return repr(selfJava__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfJava_);
            }

            /**
             * One case: UNINITIALIZED or MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Package-private factory for the reduce node; one evaluated argument.
     */
    @GeneratedBy(DequeBuiltins.DequeReduceNode.class)
    static final class DequeReduceNodeFactory implements NodeFactory<DequeBuiltins.DequeReduceNode> {

        private DequeReduceNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeReduceNode> getNodeClass() {
            return DequeBuiltins.DequeReduceNode.class;
        }

        @Override
        public DequeBuiltins.DequeReduceNode createNode(Object... arguments) {
            // Only the empty argument list is accepted.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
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

        /**
         * Package-private accessor, reachable from getFactories.
         */
        static NodeFactory<DequeBuiltins.DequeReduceNode> getInstance() {
            return DEQUE_REDUCE_NODE_FACTORY_INSTANCE;
        }

        private static final DequeReduceNodeFactory DEQUE_REDUCE_NODE_FACTORY_INSTANCE = new DequeReduceNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeReduceNode create() {
            return new DequeReduceNodeGen();
        }

        /**
         * One case, doGeneric (bit 0 of state_0_), which takes five inlined helpers. Their state
         * fills the rest of state_0_ and part of state_1_, and their child slots are fields of
         * this node, so this node itself is the inlining target.
         */
        @GeneratedBy(DequeBuiltins.DequeReduceNode.class)
        static final class DequeReduceNodeGen extends DequeBuiltins.DequeReduceNode {

            /**
             * Handle on state_0_, shared by the case bit and four helpers.
             */
            private static final InlineSupport.StateField STATE_0_DequeReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Second state int, needed because state_0_ is full; see the GetClassNode helper
             * below.
             */
            private static final InlineSupport.StateField STATE_1_DequeReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Bits 1..2 of state_0_, right above the case bit, plus two child slots.
             */
            private static final PyObjectGetIter INLINED_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                    new InlineSupport.InlinableField[]{STATE_0_DequeReduceNode_UPDATER.subUpdater(1, 2),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field2_", Node.class)}));
            /**
             * Bits 3..7 of state_0_ and ten child slots.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                    new InlineSupport.InlinableField[]{STATE_0_DequeReduceNode_UPDATER.subUpdater(3, 5),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field5_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field6_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field7_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field8_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field9_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field10_", Node.class)}));
            /**
             * Two ranges of state_0_, bits 8..25 and 26..29, plus one Object slot and six Node
             * slots.
             */
            private static final PyObjectSizeNode INLINED_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class,
                    new InlineSupport.InlinableField[]{STATE_0_DequeReduceNode_UPDATER.subUpdater(8, 18),
                            STATE_0_DequeReduceNode_UPDATER.subUpdater(26, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field2_", Object.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field5_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field6_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field7_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field8_", Node.class)}));
            /**
             * Bits 0..16 of state_1_: state_0_ is already full, since 1 case bit + 2 + 5 + 18 + 4
             * + 2 helper bits = 32, so GetClassNode's 17 bits cannot go there.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    new InlineSupport.InlinableField[]{STATE_1_DequeReduceNode_UPDATER.subUpdater(0, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));
            /**
             * Bits 30..31, the last two of state_0_.
             */
            private static final InlinedConditionProfile INLINED_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[]{STATE_0_DequeReduceNode_UPDATER.subUpdater(30, 2)}));
            /**
             * Bit 0 is the case bit; bits 1..31 belong to inlined helpers. Only bit 0 may be used
             * to decide whether doGeneric is active.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Bits 0..16 hold GetClassNode's state; the remaining bits are unused.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getIter__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getIter__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field10_;
            /**
             * A plain CompilationFinal Object, not a Child: this slot of the size helper holds a
             * value rather than a node, so it is not adopted into the tree.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sizeNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field8_;
            /**
             * Child slot of the inlined GetClassNode.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;

            private DequeReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Tests bit 0 alone, since helper bits share the word and may be set.
                if ((state_0 & 0b1) != 0 /* is-active doGeneric(VirtualFrame, PDeque, Node, PyObjectGetIter, PyObjectLookupAttr, PyObjectSizeNode, GetClassNode, InlinedConditionProfile) */ && arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    // The helpers' fields are on this node, so this is the target.
                    Node inliningTarget__ = this;
                    return this.doGeneric(frameValue, arg0Value_, inliningTarget__, INLINED_GET_ITER_, INLINED_LOOKUP_ATTR_, INLINED_SIZE_NODE_, INLINED_GET_CLASS_NODE_, INLINED_PROFILE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * ORs bit 0 into the shared word without disturbing helper bits; a non-PDeque argument
             * throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    inliningTarget__ = this;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, PDeque, Node, PyObjectGetIter, PyObjectLookupAttr, PyObjectSizeNode, GetClassNode, InlinedConditionProfile) */;
                    return this.doGeneric(frameValue, arg0Value_, inliningTarget__, INLINED_GET_ITER_, INLINED_LOOKUP_ATTR_, INLINED_SIZE_NODE_, INLINED_GET_CLASS_NODE_, INLINED_PROFILE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Only bit 0 matters; a single-bit test on the whole word would count helper bits as
             * extra cases.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active doGeneric(VirtualFrame, PDeque, Node, PyObjectGetIter, PyObjectLookupAttr, PyObjectSizeNode, GetClassNode, InlinedConditionProfile) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    /**
     * Compare node with no factory, reached only through create below. Three cases: doSame (0b1)
     * when shortcutIdentityCheck accepts two deques, doOther (0b10) when the second operand fails
     * isPDeque, and doGeneric (0b100) otherwise, which walks both operands with iterators. No case
     * retires another.
     */
    @GeneratedBy(DequeBuiltins.DequeCompareNode.class)
    public static final class DequeCompareNodeGen extends DequeBuiltins.DequeCompareNode {

        /**
         * Handle on GenericData.generic_state_0_, shared by doGeneric's three inlined helpers.
         */
        private static final InlineSupport.StateField GENERIC__DEQUE_COMPARE_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
        /**
         * Bits 0..1 of generic_state_0_ and two child slots for the first operand's iterator
         * helper.
         */
        private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_SELF_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, GENERIC__DEQUE_COMPARE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field2_", Node.class)));
        /**
         * Bits 2..3 and two further slots for the second operand's iterator helper; the two must
         * not overlap, since both run within the same call.
         */
        private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_OTHER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, GENERIC__DEQUE_COMPARE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field2_", Node.class)));
        /**
         * Bits 4..23 and one child slot.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, GENERIC__DEQUE_COMPARE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 20), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_profile__field1_", Node.class)));
        /**
         * 0b1 doSame, 0b10 doOther, 0b100 doGeneric.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * doGeneric's data node.
         */
        @Node.Child private GenericData generic_cache;

        private DequeCompareNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            // Any active case allows the fast path.
            if (state_0 != 0 /* is-active */) {
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active doSame(PDeque, PDeque) */ && arg1Value instanceof PDeque) {
                        PDeque arg1Value_ = (PDeque) arg1Value;
                        // shortcutIdentityCheck decides doSame; deques it rejects go on to the
                        // other cases.
                        if (shortcutIdentityCheck(arg0Value_, arg1Value_)) {
                            return DequeBuiltins.DequeCompareNode.doSame(arg0Value_, arg1Value_);
                        }
                    }
                    // 0b110 checks doOther and doGeneric together before testing each.
                    if ((state_0 & 0b110) != 0) {
                        // isPDeque decides doOther; a second operand it accepts goes to doGeneric.
                        if ((state_0 & 0b10) != 0 /* is-active doOther(PDeque, Object) */ && !DequeBuiltins.DequeCompareNode.isPDeque(arg1Value)) {
                            return DequeBuiltins.DequeCompareNode.doOther(arg0Value_, arg1Value);
                        }
                        // doGeneric has no guard of its own: any deque pair rejected by the
                        // identity check ends up here.
                        if ((state_0 & 0b100) != 0 /* is-active doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            GenericData s2_ = this.generic_cache;
                            if (s2_ != null) {
                                Node inliningTarget__ = s2_;
                                // The data node is the inlining target, and its two GetNextNode
                                // children are passed in.
                                return this.doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, s2_.selfItNextNode_, s2_.otherItNextNode_, INLINED_GENERIC_PROFILE_);
                            }
                        }
                    }
                }
            }
            // Deoptimize before the state word changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return this.executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Same order as execute: identity, then a non-deque operand, then doGeneric, which gets a
         * data node with two GetNextNode children, one per iterator.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            if (arg0Value instanceof PDeque) {
                PDeque arg0Value_ = (PDeque) arg0Value;
                if (arg1Value instanceof PDeque) {
                    PDeque arg1Value_ = (PDeque) arg1Value;
                    if (shortcutIdentityCheck(arg0Value_, arg1Value_)) {
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active doSame(PDeque, PDeque) */;
                        return DequeBuiltins.DequeCompareNode.doSame(arg0Value_, arg1Value_);
                    }
                }
                if (!DequeBuiltins.DequeCompareNode.isPDeque(arg1Value)) {
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doOther(PDeque, Object) */;
                    return DequeBuiltins.DequeCompareNode.doOther(arg0Value_, arg1Value);
                }
                Node inliningTarget__ = null;
                // Adopted under this node before its children are inserted.
                GenericData s2_ = insert(new GenericData());
                inliningTarget__ = s2_;
                // Adopted by the data node, then checked for null under the NeverDefault contract.
                GetNextNode selfItNextNode__ = s2_.insert(GetNextNode.create());
                Objects.requireNonNull(selfItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'selfItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.selfItNextNode_ = selfItNextNode__;
                // Second iterator helper, adopted by the same data node.
                GetNextNode otherItNextNode__ = s2_.insert(GetNextNode.create());
                Objects.requireNonNull(otherItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'otherItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.otherItNextNode_ = otherItNextNode__;
                // Both children are stored before the fence, so a reader that sees generic_cache
                // also sees both.
                VarHandle.storeStoreFence();
                this.generic_cache = s2_;
                this.state_0_ = state_0 = state_0 | 0b100 /* add-active doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */;
                return this.doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, selfItNextNode__, otherItNextNode__, INLINED_GENERIC_PROFILE_);
            }
            // Only a non-PDeque first operand reaches this.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0 /* is-uninitialized */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * The only way to build this node; it returns a fresh, unspecialized instance.
         */
        @NeverDefault
        public static DequeBuiltins.DequeCompareNode create() {
            return new DequeCompareNodeGen();
        }

        /**
         * Data node for doGeneric with two GetNextNode children and the slots of three inlined
         * helpers.
         */
        @GeneratedBy(DequeBuiltins.DequeCompareNode.class)
        @DenyReplace
        private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0..23 used.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterSelf__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterSelf__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterOther__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterOther__field2_;
            /**
             * Iterator-advance helper for the first operand.
             */
            @Node.Child GetNextNode selfItNextNode_;
            /**
             * Iterator-advance helper for the second operand.
             */
            @Node.Child GetNextNode otherItNextNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node generic_profile__field1_;

            GenericData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the outer class access to these private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Same three cases and bit layout as DequeCompareNodeGen, but it extends DequeRelCompareNode
     * and calls its own doGeneric; doSame, doOther and isPDeque come from DequeCompareNode.
     */
    @GeneratedBy(DequeBuiltins.DequeRelCompareNode.class)
    public static final class DequeRelCompareNodeGen extends DequeRelCompareNode {

        /**
         * Handle on this class's GenericData.generic_state_0_.
         */
        private static final InlineSupport.StateField GENERIC__DEQUE_REL_COMPARE_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
        /**
         * Bits 0..1 and two child slots for the first operand's iterator helper.
         */
        private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_SELF_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, DequeRelCompareNodeGen.GENERIC__DEQUE_REL_COMPARE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field2_", Node.class)));
        /**
         * Bits 2..3 for the second operand's iterator helper.
         */
        private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_OTHER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, DequeRelCompareNodeGen.GENERIC__DEQUE_REL_COMPARE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field2_", Node.class)));
        /**
         * Bits 4..23 and one child slot.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, DequeRelCompareNodeGen.GENERIC__DEQUE_REL_COMPARE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 20), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_profile__field1_", Node.class)));

        /**
         * 0b1 doSame, 0b10 doOther, 0b100 doGeneric.
         */
        @CompilationFinal private int state_0_;
        /**
         * doGeneric's data node.
         */
        @Child private GenericData generic_cache;

        private DequeRelCompareNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            // Zero state goes straight to specialization.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-state_0 doSame(PDeque, PDeque) */ && arg1Value instanceof PDeque) {
                        PDeque arg1Value_ = (PDeque) arg1Value;
                        // Identity shortcut first.
                        if (shortcutIdentityCheck(arg0Value_, arg1Value_)) {
                            return DequeCompareNode.doSame(arg0Value_, arg1Value_);
                        }
                    }
                    if ((state_0 & 0b110) != 0 /* is-state_0 doOther(PDeque, Object) || doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                        // A second operand that fails isPDeque.
                        if ((state_0 & 0b10) != 0 /* is-state_0 doOther(PDeque, Object) */ && !(DequeCompareNode.isPDeque(arg1Value))) {
                            return DequeCompareNode.doOther(arg0Value_, arg1Value);
                        }
                        // Every remaining deque pair.
                        if ((state_0 & 0b100) != 0 /* is-state_0 doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            GenericData s2_ = generic_cache;
                            if (s2_ != null) {
                                Node inliningTarget__ = (s2_);
                                return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, s2_.selfItNextNode_, s2_.otherItNextNode_, INLINED_GENERIC_PROFILE_);
                            }
                        }
                    }
                }
            }
            // Deoptimize before specializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Tries identity, then a non-deque operand, then builds doGeneric's data node and its two
         * iterator children.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            {
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof PDeque) {
                        PDeque arg1Value_ = (PDeque) arg1Value;
                        if (shortcutIdentityCheck(arg0Value_, arg1Value_)) {
                            state_0 = state_0 | 0b1 /* add-state_0 doSame(PDeque, PDeque) */;
                            state_0_ = state_0;
                            return DequeCompareNode.doSame(arg0Value_, arg1Value_);
                        }
                    }
                    if (!(DequeCompareNode.isPDeque(arg1Value))) {
                        state_0 = state_0 | 0b10 /* add-state_0 doOther(PDeque, Object) */;
                        state_0_ = state_0;
                        return DequeCompareNode.doOther(arg0Value_, arg1Value);
                    }
                    {
                        // Filled in below once the data node has adopted them.
                        GetNextNode selfItNextNode__;
                        GetNextNode otherItNextNode__;
                        Node inliningTarget__ = null;
                        // Adopted under this node first.
                        GenericData s2_ = insert(new GenericData());
                        inliningTarget__ = s2_;
                        selfItNextNode__ = (s2_.insert((GetNextNode.create())));
                        Objects.requireNonNull(selfItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'selfItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.selfItNextNode_ = selfItNextNode__;
                        otherItNextNode__ = (s2_.insert((GetNextNode.create())));
                        Objects.requireNonNull(otherItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'otherItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.otherItNextNode_ = otherItNextNode__;
                        // Both children are stored before the reference is published.
                        VarHandle.storeStoreFence();
                        generic_cache = s2_;
                        state_0 = state_0 | 0b100 /* add-state_0 doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */;
                        state_0_ = state_0;
                        return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, selfItNextNode__, otherItNextNode__, INLINED_GENERIC_PROFILE_);
                    }
                }
                // Only a non-PDeque first operand gets here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Single-bit test over three possible bits.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Sole way to obtain this node; each call returns a fresh one.
         */
        @NeverDefault
        public static DequeRelCompareNode create() {
            return new DequeRelCompareNodeGen();
        }

        /**
         * Data node with the same layout as DequeCompareNodeGen's.
         */
        @GeneratedBy(DequeRelCompareNode.class)
        @DenyReplace
        private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterSelf__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterSelf__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterOther__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterOther__field2_;
            @Child GetNextNode selfItNextNode_;
            @Child GetNextNode otherItNextNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node generic_profile__field1_;

            GenericData() {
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

    /**
     * Factory for the equality node; two evaluated arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeEqNode.class)
    public static final class DequeEqNodeFactory implements NodeFactory<DequeEqNode> {

        /**
         * Stateless singleton.
         */
        private static final DequeEqNodeFactory DEQUE_EQ_NODE_FACTORY_INSTANCE = new DequeEqNodeFactory();

        /**
         * Four cases: doSame (0b1) for deques accepted by shortcutIdentityCheck, doOther (0b10)
         * for a second operand that fails isPDeque, doDifferentLength (0b100) for two deques that
         * fail shortcutLengthCheck, and doGeneric (0b1000) for everything left. The length case is
         * always tried before doGeneric, and no case retires another.
         */
        @GeneratedBy(DequeEqNode.class)
        public static final class DequeEqNodeGen extends DequeEqNode {

            /**
             * Handle on GenericData.generic_state_0_.
             */
            private static final InlineSupport.StateField GENERIC__DEQUE_EQ_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
            /**
             * Bits 0..1 and two slots for the first operand's iterator helper.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_SELF_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, DequeEqNodeGen.GENERIC__DEQUE_EQ_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field2_", Node.class)));
            /**
             * Bits 2..3 and two slots for the second operand's iterator helper.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_OTHER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, DequeEqNodeGen.GENERIC__DEQUE_EQ_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field2_", Node.class)));
            /**
             * Bits 4..23 and one slot.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, DequeEqNodeGen.GENERIC__DEQUE_EQ_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 20), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_profile__field1_", Node.class)));

            /**
             * 0b1 doSame, 0b10 doOther, 0b100 doDifferentLength, 0b1000 doGeneric.
             */
            @CompilationFinal private int state_0_;
            /**
             * doGeneric's data node.
             */
            @Child private GenericData generic_cache;

            private DequeEqNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-state_0 doSame(PDeque, PDeque) */ && arg1Value instanceof PDeque) {
                            PDeque arg1Value_ = (PDeque) arg1Value;
                            // Identity shortcut first.
                            if (shortcutIdentityCheck(arg0Value_, arg1Value_)) {
                                return DequeCompareNode.doSame(arg0Value_, arg1Value_);
                            }
                        }
                        // 0b1110 covers the three remaining cases at once.
                        if ((state_0 & 0b1110) != 0 /* is-state_0 doOther(PDeque, Object) || doDifferentLength(PDeque, PDeque) || doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            if ((state_0 & 0b10) != 0 /* is-state_0 doOther(PDeque, Object) */ && !(DequeCompareNode.isPDeque(arg1Value))) {
                                return DequeCompareNode.doOther(arg0Value_, arg1Value);
                            }
                            // Both operands must be deques for the length case.
                            if ((state_0 & 0b100) != 0 /* is-state_0 doDifferentLength(PDeque, PDeque) */ && arg1Value instanceof PDeque) {
                                PDeque arg1Value_1 = (PDeque) arg1Value;
                                // A false shortcutLengthCheck selects doDifferentLength; deques
                                // that pass it fall through to doGeneric.
                                if (!(shortcutLengthCheck(arg0Value_, arg1Value_1))) {
                                    return DequeEqNode.doDifferentLength(arg0Value_, arg1Value_1);
                                }
                            }
                            // Everything the earlier cases did not take.
                            if ((state_0 & 0b1000) != 0 /* is-state_0 doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                                GenericData s3_ = generic_cache;
                                if (s3_ != null) {
                                    Node inliningTarget__ = (s3_);
                                    return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, s3_.selfItNextNode_, s3_.otherItNextNode_, INLINED_GENERIC_PROFILE_);
                                }
                            }
                        }
                    }
                }
                // Deoptimize before the state word changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Cases are tried in execute's order; for two distinct deques that shortcutLengthCheck
             * rejects, bit 0b100 is set and no data node is allocated.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        if (arg1Value instanceof PDeque) {
                            PDeque arg1Value_ = (PDeque) arg1Value;
                            if (shortcutIdentityCheck(arg0Value_, arg1Value_)) {
                                state_0 = state_0 | 0b1 /* add-state_0 doSame(PDeque, PDeque) */;
                                state_0_ = state_0;
                                return DequeCompareNode.doSame(arg0Value_, arg1Value_);
                            }
                        }
                        if (!(DequeCompareNode.isPDeque(arg1Value))) {
                            state_0 = state_0 | 0b10 /* add-state_0 doOther(PDeque, Object) */;
                            state_0_ = state_0;
                            return DequeCompareNode.doOther(arg0Value_, arg1Value);
                        }
                        // Reached only for deques that isPDeque accepted.
                        if (arg1Value instanceof PDeque) {
                            PDeque arg1Value_1 = (PDeque) arg1Value;
                            if (!(shortcutLengthCheck(arg0Value_, arg1Value_1))) {
                                state_0 = state_0 | 0b100 /* add-state_0 doDifferentLength(PDeque, PDeque) */;
                                state_0_ = state_0;
                                return DequeEqNode.doDifferentLength(arg0Value_, arg1Value_1);
                            }
                        }
                        {
                            GetNextNode selfItNextNode__;
                            GetNextNode otherItNextNode__;
                            Node inliningTarget__ = null;
                            // Data node adopted under this node before its children.
                            GenericData s3_ = insert(new GenericData());
                            inliningTarget__ = s3_;
                            selfItNextNode__ = (s3_.insert((GetNextNode.create())));
                            Objects.requireNonNull(selfItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'selfItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.selfItNextNode_ = selfItNextNode__;
                            otherItNextNode__ = (s3_.insert((GetNextNode.create())));
                            Objects.requireNonNull(otherItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'otherItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.otherItNextNode_ = otherItNextNode__;
                            // Both iterator children are stored before the fence.
                            VarHandle.storeStoreFence();
                            generic_cache = s3_;
                            state_0 = state_0 | 0b1000 /* add-state_0 doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */;
                            state_0_ = state_0;
                            return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, selfItNextNode__, otherItNextNode__, INLINED_GENERIC_PROFILE_);
                        }
                    }
                    // Only a non-PDeque first operand.
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // With four possible bits, 0b1010 & 0b1001 = 0b1000, nonzero, so doOther plus
                    // doGeneric reports POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Data node for doGeneric: two iterator children plus the slots and state of three
             * inlined helpers.
             */
            @GeneratedBy(DequeEqNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {
                @CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterSelf__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterSelf__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterOther__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterOther__field2_;
                @Child GetNextNode selfItNextNode_;
                @Child GetNextNode otherItNextNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_profile__field1_;

                GenericData() {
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

        /**
         * Private; only the singleton exists.
         */
        private DequeEqNodeFactory() {
        }

        @Override
        public Class<DequeEqNode> getNodeClass() {
            return DequeEqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one per operand.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeEqNode createNode(Object... arguments) {
            // Only the empty argument list is valid.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Shared stateless factory.
         */
        public static NodeFactory<DequeEqNode> getInstance() {
            return DEQUE_EQ_NODE_FACTORY_INSTANCE;
        }

        /**
         * Fresh node per call.
         */
        @NeverDefault
        public static DequeEqNode create() {
            return new DequeEqNodeGen();
        }

    }

    /**
     * Factory for the less-or-equal node; two evaluated arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeLeNode.class)
    public static final class DequeLeNodeFactory implements NodeFactory<DequeBuiltins.DequeLeNode> {

        private DequeLeNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeLeNode> getNodeClass() {
            return DequeBuiltins.DequeLeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeLeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeLeNode> getInstance() {
            return DEQUE_LE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Stateless singleton, declared after getInstance without effect on behavior.
         */
        private static final DequeLeNodeFactory DEQUE_LE_NODE_FACTORY_INSTANCE = new DequeLeNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeLeNode create() {
            return new DequeLeNodeGen();
        }

        /**
         * Same three cases and bit layout as DequeCompareNodeGen for less-or-equal: doSame (0b1),
         * doOther (0b10), then doGeneric (0b100), which takes everything else.
         */
        @GeneratedBy(DequeBuiltins.DequeLeNode.class)
        public static final class DequeLeNodeGen extends DequeBuiltins.DequeLeNode {

            /**
             * Handle on this class's GenericData.generic_state_0_.
             */
            private static final InlineSupport.StateField GENERIC__DEQUE_LE_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(DequeLeNodeGen.GenericData.lookup_(), "generic_state_0_");
            /**
             * Bits 0..1 and two slots for the first operand's iterator helper.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_SELF_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                            GENERIC__DEQUE_LE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2),
                            InlineSupport.ReferenceField.create(DequeLeNodeGen.GenericData.lookup_(), "generic_getIterSelf__field1_", Node.class),
                            InlineSupport.ReferenceField.create(DequeLeNodeGen.GenericData.lookup_(), "generic_getIterSelf__field2_", Node.class)));
            /**
             * Bits 2..3 and two slots for the second operand's iterator helper.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_OTHER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                            GENERIC__DEQUE_LE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2),
                            InlineSupport.ReferenceField.create(DequeLeNodeGen.GenericData.lookup_(), "generic_getIterOther__field1_", Node.class),
                            InlineSupport.ReferenceField.create(DequeLeNodeGen.GenericData.lookup_(), "generic_getIterOther__field2_", Node.class)));
            /**
             * Bits 4..23 and one slot.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                            GENERIC__DEQUE_LE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 20),
                            InlineSupport.ReferenceField.create(DequeLeNodeGen.GenericData.lookup_(), "generic_profile__field1_", Node.class)));

            /**
             * 0b1 doSame, 0b10 doOther, 0b100 doGeneric.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * doGeneric's data node.
             */
            @Child private DequeLeNodeGen.GenericData generic_cache;

            private DequeLeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object otherValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (selfValue instanceof PDeque) {
                        PDeque self = (PDeque) selfValue;
                        if ((state_0 & 0b1) != 0 /* is-active doSame(PDeque, PDeque) */ && otherValue instanceof PDeque) {
                            PDeque other = (PDeque) otherValue;
                            // Identity shortcut.
                            if (shortcutIdentityCheck(self, other)) {
                                return DequeBuiltins.DequeCompareNode.doSame(self, other);
                            }
                        }
                        if ((state_0 & 0b110) != 0 /* is-active doOther(PDeque, Object) || doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            if ((state_0 & 0b10) != 0 /* is-active doOther(PDeque, Object) */) {
                                // A second operand that fails isPDeque.
                                if (!DequeBuiltins.DequeCompareNode.isPDeque(otherValue)) {
                                    return DequeBuiltins.DequeCompareNode.doOther(self, otherValue);
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                                // The field is read once into a local so the null check and the
                                // call see the same value.
                                DequeLeNodeGen.GenericData generic_cache = this.generic_cache;
                                if (generic_cache != null) {
                                    Node inliningTarget = generic_cache;
                                    return doGeneric(frameValue, self, otherValue, inliningTarget, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, generic_cache.selfItNextNode_, generic_cache.otherItNextNode_, INLINED_GENERIC_PROFILE_);
                                }
                            }
                        }
                    }
                }
                // Deoptimize before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, otherValue);
            }

            /**
             * Identity, then a non-deque operand, then doGeneric with a new data node.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object otherValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PDeque) {
                    PDeque self = (PDeque) selfValue;
                    if (otherValue instanceof PDeque) {
                        PDeque other = (PDeque) otherValue;
                        if (shortcutIdentityCheck(self, other)) {
                            state_0 = state_0 | 0b1 /* add-active doSame(PDeque, PDeque) */;
                            state_0_ = state_0;
                            return DequeBuiltins.DequeCompareNode.doSame(self, other);
                        }
                    }
                    if (!DequeBuiltins.DequeCompareNode.isPDeque(otherValue)) {
                        state_0 = state_0 | 0b10 /* add-active doOther(PDeque, Object) */;
                        state_0_ = state_0;
                        return DequeBuiltins.DequeCompareNode.doOther(self, otherValue);
                    }
                    {
                        Node inliningTarget = null;
                        // Adopted under this node before its children.
                        DequeLeNodeGen.GenericData generic = insert(new DequeLeNodeGen.GenericData());
                        inliningTarget = generic;
                        GetNextNode selfItNextNode__ = generic.insert(GetNextNode.create());
                        Objects.requireNonNull(selfItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'selfItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        generic.selfItNextNode_ = selfItNextNode__;
                        GetNextNode otherItNextNode__ = generic.insert(GetNextNode.create());
                        Objects.requireNonNull(otherItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'otherItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        generic.otherItNextNode_ = otherItNextNode__;
                        // Both children are stored before publication.
                        VarHandle.storeStoreFence();
                        this.generic_cache = generic;
                        state_0 = state_0 | 0b100 /* add-active doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */;
                        state_0_ = state_0;
                        return doGeneric(frameValue, self, otherValue, inliningTarget, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, selfItNextNode__, otherItNextNode__, INLINED_GENERIC_PROFILE_);
                    }
                }
                // Only a non-PDeque first operand.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, otherValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Single-bit test over three possible bits.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Data node for doGeneric, laid out as in the other comparison nodes.
             */
            @GeneratedBy(DequeBuiltins.DequeLeNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterSelf__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterSelf__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterOther__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterOther__field2_;
                @Child GetNextNode selfItNextNode_;
                @Child GetNextNode otherItNextNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_profile__field1_;

                GenericData() {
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

    /**
     * Factory for the less-than node; two evaluated arguments.
     */
    @GeneratedBy(DequeBuiltins.DequeLtNode.class)
    public static final class DequeLtNodeFactory implements NodeFactory<DequeBuiltins.DequeLtNode> {

        private DequeLtNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeLtNode> getNodeClass() {
            return DequeBuiltins.DequeLtNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeLtNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeLtNode> getInstance() {
            return DEQUE_LT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Stateless singleton.
         */
        private static final DequeLtNodeFactory DEQUE_LT_NODE_FACTORY_INSTANCE = new DequeLtNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeLtNode create() {
            return new DequeLtNodeGen();
        }

        /**
         * Same three cases and bit layout as the less-or-equal node, for less-than.
         */
        @GeneratedBy(DequeBuiltins.DequeLtNode.class)
        public static final class DequeLtNodeGen extends DequeBuiltins.DequeLtNode {

            /**
             * Handle on this class's GenericData.generic_state_0_.
             */
            private static final InlineSupport.StateField GENERIC__DEQUE_LT_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(DequeLtNodeGen.GenericData.lookup_(), "generic_state_0_");
            /**
             * Bits 0..1 and two slots for the first operand's iterator helper.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_SELF_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                            GENERIC__DEQUE_LT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2),
                            InlineSupport.ReferenceField.create(DequeLtNodeGen.GenericData.lookup_(), "generic_getIterSelf__field1_", Node.class),
                            InlineSupport.ReferenceField.create(DequeLtNodeGen.GenericData.lookup_(), "generic_getIterSelf__field2_", Node.class)));
            /**
             * Bits 2..3 and two slots for the second operand's iterator helper.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_OTHER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                            GENERIC__DEQUE_LT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2),
                            InlineSupport.ReferenceField.create(DequeLtNodeGen.GenericData.lookup_(), "generic_getIterOther__field1_", Node.class),
                            InlineSupport.ReferenceField.create(DequeLtNodeGen.GenericData.lookup_(), "generic_getIterOther__field2_", Node.class)));
            /**
             * Bits 4..23 and one slot.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                            GENERIC__DEQUE_LT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 20),
                            InlineSupport.ReferenceField.create(DequeLtNodeGen.GenericData.lookup_(), "generic_profile__field1_", Node.class)));

            /**
             * 0b1 doSame, 0b10 doOther, 0b100 doGeneric.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * doGeneric's data node.
             */
            @Child private DequeLtNodeGen.GenericData generic_cache;

            private DequeLtNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object otherValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (selfValue instanceof PDeque) {
                        PDeque self = (PDeque) selfValue;
                        if ((state_0 & 0b1) != 0 /* is-active doSame(PDeque, PDeque) */ && otherValue instanceof PDeque) {
                            PDeque other = (PDeque) otherValue;
                            // Identity shortcut first.
                            if (shortcutIdentityCheck(self, other)) {
                                return DequeBuiltins.DequeCompareNode.doSame(self, other);
                            }
                        }
                        if ((state_0 & 0b110) != 0 /* is-active doOther(PDeque, Object) || doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            if ((state_0 & 0b10) != 0 /* is-active doOther(PDeque, Object) */) {
                                // Non-deque second operand.
                                if (!DequeBuiltins.DequeCompareNode.isPDeque(otherValue)) {
                                    return DequeBuiltins.DequeCompareNode.doOther(self, otherValue);
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                                // Single read of the field, then a null check, before use.
                                DequeLtNodeGen.GenericData generic_cache = this.generic_cache;
                                if (generic_cache != null) {
                                    Node inliningTarget = generic_cache;
                                    return doGeneric(frameValue, self, otherValue, inliningTarget, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, generic_cache.selfItNextNode_, generic_cache.otherItNextNode_, INLINED_GENERIC_PROFILE_);
                                }
                            }
                        }
                    }
                }
                // Deoptimize before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, otherValue);
            }

            /**
             * Same order as execute; allocates doGeneric's data node only when neither earlier
             * case applies.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object otherValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PDeque) {
                    PDeque self = (PDeque) selfValue;
                    if (otherValue instanceof PDeque) {
                        PDeque other = (PDeque) otherValue;
                        if (shortcutIdentityCheck(self, other)) {
                            state_0 = state_0 | 0b1 /* add-active doSame(PDeque, PDeque) */;
                            state_0_ = state_0;
                            return DequeBuiltins.DequeCompareNode.doSame(self, other);
                        }
                    }
                    if (!DequeBuiltins.DequeCompareNode.isPDeque(otherValue)) {
                        state_0 = state_0 | 0b10 /* add-active doOther(PDeque, Object) */;
                        state_0_ = state_0;
                        return DequeBuiltins.DequeCompareNode.doOther(self, otherValue);
                    }
                    {
                        Node inliningTarget = null;
                        // Adopted under this node before its children.
                        DequeLtNodeGen.GenericData generic = insert(new DequeLtNodeGen.GenericData());
                        inliningTarget = generic;
                        GetNextNode selfItNextNode__ = generic.insert(GetNextNode.create());
                        Objects.requireNonNull(selfItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'selfItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        generic.selfItNextNode_ = selfItNextNode__;
                        GetNextNode otherItNextNode__ = generic.insert(GetNextNode.create());
                        Objects.requireNonNull(otherItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'otherItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        generic.otherItNextNode_ = otherItNextNode__;
                        // Both children are stored before publication.
                        VarHandle.storeStoreFence();
                        this.generic_cache = generic;
                        state_0 = state_0 | 0b100 /* add-active doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */;
                        state_0_ = state_0;
                        return doGeneric(frameValue, self, otherValue, inliningTarget, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, selfItNextNode__, otherItNextNode__, INLINED_GENERIC_PROFILE_);
                    }
                }
                // Only a non-PDeque first operand.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, otherValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Single-bit test over three possible bits.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Data node for doGeneric.
             */
            @GeneratedBy(DequeBuiltins.DequeLtNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterSelf__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterSelf__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterOther__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterOther__field2_;
                @Child GetNextNode selfItNextNode_;
                @Child GetNextNode otherItNextNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_profile__field1_;

                GenericData() {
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

    /**
     * Factory for the greater-or-equal node; two evaluated arguments.
     */
    @GeneratedBy(DequeGeNode.class)
    public static final class DequeGeNodeFactory implements NodeFactory<DequeGeNode> {

        /**
         * Stateless singleton.
         */
        private static final DequeGeNodeFactory DEQUE_GE_NODE_FACTORY_INSTANCE = new DequeGeNodeFactory();

        /**
         * Same three cases and bit layout as the other ordering comparisons, for greater-or-equal.
         */
        @GeneratedBy(DequeGeNode.class)
        public static final class DequeGeNodeGen extends DequeGeNode {

            /**
             * Handle on this class's GenericData.generic_state_0_.
             */
            private static final InlineSupport.StateField GENERIC__DEQUE_GE_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
            /**
             * Bits 0..1 and two slots for the first operand's iterator helper.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_SELF_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, new InlineSupport.InlinableField[]{DequeGeNodeGen.GENERIC__DEQUE_GE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field2_", Node.class)}));
            /**
             * Bits 2..3 and two slots for the second operand's iterator helper.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_OTHER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, new InlineSupport.InlinableField[]{DequeGeNodeGen.GENERIC__DEQUE_GE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field2_", Node.class)}));
            /**
             * Bits 4..23 and one slot.
             */
            private static final IsBuiltinObjectProfile INLINED_GENERIC_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{DequeGeNodeGen.GENERIC__DEQUE_GE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 20), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_profile__field1_", Node.class)}));
            /**
             * doGeneric's data node; declared before state_0_ here, which has no effect on
             * behavior.
             */
            @Node.Child private GenericData generic_cache;
            /**
             * 0b1 doSame, 0b10 doOther, 0b100 doGeneric.
             */
            @CompilationFinal private int state_0_;

            private DequeGeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object otherValue) {
                int state_0 = state_0_;
                // Combines the nonzero and PDeque tests in one condition, with the same outcome as
                // the nested form used elsewhere.
                if (state_0 != 0 /* is-not DequeGeNode.DequeGeNodeGen.UNINITIALIZED */ && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-state_0 doSame(PDeque, PDeque) */ && otherValue instanceof PDeque) {
                        PDeque otherValue_ = (PDeque) otherValue;
                        // Identity shortcut.
                        if (shortcutIdentityCheck(selfValue_, otherValue_)) {
                            return DequeCompareNode.doSame(selfValue_, otherValue_);
                        }
                    }
                    if ((state_0 & 0b110) != 0 /* is-state_0 doOther(PDeque, Object) || doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                        // Non-deque second operand.
                        if ((state_0 & 0b10) != 0 /* is-state_0 doOther(PDeque, Object) */ && !(DequeCompareNode.isPDeque(otherValue))) {
                            return DequeCompareNode.doOther(selfValue_, otherValue);
                        }
                        // Every remaining deque pair.
                        if ((state_0 & 0b100) != 0 /* is-state_0 doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            GenericData s2_ = generic_cache;
                            if (s2_ != null) {
                                Node inliningTarget__ = s2_;
                                return doGeneric(frameValue, selfValue_, otherValue, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, s2_.selfItNextNode_, s2_.otherItNextNode_, INLINED_GENERIC_PROFILE_);
                            }
                        }
                    }
                }
                // Deoptimize before the state word changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, otherValue);
            }

            /**
             * Identity, then a non-deque operand, then doGeneric with two new iterator children.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object otherValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    if (otherValue instanceof PDeque) {
                        PDeque otherValue_ = (PDeque) otherValue;
                        if (shortcutIdentityCheck(selfValue_, otherValue_)) {
                            state_0 = state_0 | 0b1 /* add-state_0 doSame(PDeque, PDeque) */;
                            state_0_ = state_0;
                            return DequeCompareNode.doSame(selfValue_, otherValue_);
                        }
                    }
                    if (!(DequeCompareNode.isPDeque(otherValue))) {
                        state_0 = state_0 | 0b10 /* add-state_0 doOther(PDeque, Object) */;
                        state_0_ = state_0;
                        return DequeCompareNode.doOther(selfValue_, otherValue);
                    }
                    Node inliningTarget__ = null;
                    // super.insert adopts the data node under this node.
                    GenericData s2_ = super.insert(new GenericData());
                    inliningTarget__ = s2_;
                    GetNextNode selfItNextNode__ = s2_.insert(GetNextNode.create());
                    Objects.requireNonNull(selfItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'selfItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.selfItNextNode_ = selfItNextNode__;
                    GetNextNode otherItNextNode__ = s2_.insert(GetNextNode.create());
                    Objects.requireNonNull(otherItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'otherItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.otherItNextNode_ = otherItNextNode__;
                    // Both children are stored before publication.
                    VarHandle.storeStoreFence();
                    generic_cache = s2_;
                    state_0 = state_0 | 0b100 /* add-state_0 doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */;
                    state_0_ = state_0;
                    return doGeneric(frameValue, selfValue_, otherValue, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, selfItNextNode__, otherItNextNode__, INLINED_GENERIC_PROFILE_);
                }
                // Only a non-PDeque first operand.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, selfValue, otherValue);
            }

            @Override
            public NodeCost getCost() {
                // s0_ is the same state word, read once.
                int s0_ = state_0_;
                if (s0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((s0_ & (s0_ - 1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Data node for doGeneric.
             */
            @GeneratedBy(DequeGeNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int generic_state_0_;
                @Node.Child @UnsafeAccessedField private Node generic_getIterSelf__field1_;
                @Node.Child @UnsafeAccessedField private Node generic_getIterSelf__field2_;
                @Node.Child @UnsafeAccessedField private Node generic_getIterOther__field1_;
                @Node.Child @UnsafeAccessedField private Node generic_getIterOther__field2_;
                @Node.Child GetNextNode selfItNextNode_;
                @Node.Child GetNextNode otherItNextNode_;
                @Node.Child @UnsafeAccessedField private Node generic_profile__field1_;

                GenericData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Uses the imported Lookup type; it is the same MethodHandles.lookup() the other
                 * data nodes return.
                 */
                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }
        private DequeGeNodeFactory() {
        }

        @Override
        public Class<DequeGeNode> getNodeClass() {
            return DequeGeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeGeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeGeNode> getInstance() {
            return DEQUE_GE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeGeNode create() {
            return new DequeGeNodeGen();
        }

    }

    /**
     * Factory for the greater-than node; two evaluated arguments.
     */
    @GeneratedBy(DequeGtNode.class)
    public static final class DequeGtNodeFactory implements NodeFactory<DequeGtNode> {

        /**
         * Stateless singleton.
         */
        private static final DequeGtNodeFactory DEQUE_GT_NODE_FACTORY_INSTANCE = new DequeGtNodeFactory();

        /**
         * Same three cases and bit layout as the greater-or-equal node, for greater-than.
         */
        @GeneratedBy(DequeGtNode.class)
        public static final class DequeGtNodeGen extends DequeGtNode {

            /**
             * Handle on this class's GenericData.generic_state_0_.
             */
            private static final InlineSupport.StateField GENERIC__DEQUE_GT_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
            /**
             * Bits 0..1 and two slots for the first operand's iterator helper.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_SELF_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, new InlineSupport.InlinableField[]{DequeGtNodeGen.GENERIC__DEQUE_GT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field2_", Node.class)}));
            /**
             * Bits 2..3 and two slots for the second operand's iterator helper.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_OTHER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, new InlineSupport.InlinableField[]{DequeGtNodeGen.GENERIC__DEQUE_GT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field2_", Node.class)}));
            /**
             * Bits 4..23 and one slot.
             */
            private static final IsBuiltinObjectProfile INLINED_GENERIC_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{DequeGtNodeGen.GENERIC__DEQUE_GT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 20), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_profile__field1_", Node.class)}));
            /**
             * doGeneric's data node.
             */
            @Node.Child private GenericData generic_cache;
            /**
             * 0b1 doSame, 0b10 doOther, 0b100 doGeneric.
             */
            @CompilationFinal private int state_0_;

            private DequeGtNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object otherValue) {
                int state_0 = state_0_;
                // Nonzero state and a PDeque self, tested together.
                if (state_0 != 0 /* is-not DequeGtNode.DequeGtNodeGen.UNINITIALIZED */ && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-state_0 doSame(PDeque, PDeque) */ && otherValue instanceof PDeque) {
                        PDeque otherValue_ = (PDeque) otherValue;
                        // Identity shortcut.
                        if (shortcutIdentityCheck(selfValue_, otherValue_)) {
                            return DequeCompareNode.doSame(selfValue_, otherValue_);
                        }
                    }
                    if ((state_0 & 0b110) != 0 /* is-state_0 doOther(PDeque, Object) || doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                        // Non-deque second operand.
                        if ((state_0 & 0b10) != 0 /* is-state_0 doOther(PDeque, Object) */ && !(DequeCompareNode.isPDeque(otherValue))) {
                            return DequeCompareNode.doOther(selfValue_, otherValue);
                        }
                        // Every remaining deque pair.
                        if ((state_0 & 0b100) != 0 /* is-state_0 doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            GenericData s2_ = generic_cache;
                            if (s2_ != null) {
                                Node inliningTarget__ = s2_;
                                return doGeneric(frameValue, selfValue_, otherValue, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, s2_.selfItNextNode_, s2_.otherItNextNode_, INLINED_GENERIC_PROFILE_);
                            }
                        }
                    }
                }
                // Deoptimize before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, otherValue);
            }

            /**
             * Same order as execute; the data node and its two children are built only on the last
             * path.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object otherValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    if (otherValue instanceof PDeque) {
                        PDeque otherValue_ = (PDeque) otherValue;
                        if (shortcutIdentityCheck(selfValue_, otherValue_)) {
                            state_0 = state_0 | 0b1 /* add-state_0 doSame(PDeque, PDeque) */;
                            state_0_ = state_0;
                            return DequeCompareNode.doSame(selfValue_, otherValue_);
                        }
                    }
                    if (!(DequeCompareNode.isPDeque(otherValue))) {
                        state_0 = state_0 | 0b10 /* add-state_0 doOther(PDeque, Object) */;
                        state_0_ = state_0;
                        return DequeCompareNode.doOther(selfValue_, otherValue);
                    }
                    Node inliningTarget__ = null;
                    // Adopted under this node before its children.
                    GenericData s2_ = super.insert(new GenericData());
                    inliningTarget__ = s2_;
                    GetNextNode selfItNextNode__ = s2_.insert(GetNextNode.create());
                    Objects.requireNonNull(selfItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'selfItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.selfItNextNode_ = selfItNextNode__;
                    GetNextNode otherItNextNode__ = s2_.insert(GetNextNode.create());
                    Objects.requireNonNull(otherItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'otherItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.otherItNextNode_ = otherItNextNode__;
                    // Both children are stored before publication.
                    VarHandle.storeStoreFence();
                    generic_cache = s2_;
                    state_0 = state_0 | 0b100 /* add-state_0 doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */;
                    state_0_ = state_0;
                    return doGeneric(frameValue, selfValue_, otherValue, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, selfItNextNode__, otherItNextNode__, INLINED_GENERIC_PROFILE_);
                }
                // Only a non-PDeque first operand.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, selfValue, otherValue);
            }

            @Override
            public NodeCost getCost() {
                // Same state word, read once.
                int s0_ = state_0_;
                if (s0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((s0_ & (s0_ - 1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Data node for doGeneric.
             */
            @GeneratedBy(DequeGtNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int generic_state_0_;
                @Node.Child @UnsafeAccessedField private Node generic_getIterSelf__field1_;
                @Node.Child @UnsafeAccessedField private Node generic_getIterSelf__field2_;
                @Node.Child @UnsafeAccessedField private Node generic_getIterOther__field1_;
                @Node.Child @UnsafeAccessedField private Node generic_getIterOther__field2_;
                @Node.Child GetNextNode selfItNextNode_;
                @Node.Child GetNextNode otherItNextNode_;
                @Node.Child @UnsafeAccessedField private Node generic_profile__field1_;

                GenericData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup for this class's private fields.
                 */
                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }
        private DequeGtNodeFactory() {
        }

        @Override
        public Class<DequeGtNode> getNodeClass() {
            return DequeGtNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeGtNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeGtNode> getInstance() {
            return DEQUE_GT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeGtNode create() {
            return new DequeGtNodeGen();
        }

    }

    /**
     * Factory for the class-subscription node; two evaluated arguments.
     */
    @GeneratedBy(ClassGetItemNode.class)
    public static final class ClassGetItemNodeFactory implements NodeFactory<ClassGetItemNode> {

        /**
         * Stateless singleton.
         */
        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        /**
         * No cases and no state: execute passes both arguments straight to classGetItem, so no
         * argument type is rejected by this node itself.
         */
        @GeneratedBy(ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends ClassGetItemNode {

            private ClassGetItemNodeGen() {
            }

            /**
             * No guard, no specialization step and no deoptimization.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object key) {
                return classGetItem(self, key);
            }

            /**
             * Always MONOMORPHIC, since there is no state that could be uninitialized or hold
             * several cases.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
        private ClassGetItemNodeFactory() {
        }

        @Override
        public Class<ClassGetItemNode> getNodeClass() {
            return ClassGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, for the class and the key.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ClassGetItemNode createNode(Object... arguments) {
            // Only the empty argument list is accepted.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Shared stateless factory.
         */
        public static NodeFactory<ClassGetItemNode> getInstance() {
            return CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        /**
         * A fresh node per call, though it holds no state to specialize.
         */
        @NeverDefault
        public static ClassGetItemNode create() {
            return new ClassGetItemNodeGen();
        }

    }
}
