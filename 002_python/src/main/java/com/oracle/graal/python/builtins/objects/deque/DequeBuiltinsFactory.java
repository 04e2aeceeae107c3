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

@GeneratedBy(DequeBuiltins.class)
public final class DequeBuiltinsFactory {
    /**
     * Lists one factory per deque builtin. Each factory is a shared singleton returned by
     * getInstance().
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

    @GeneratedBy(DequeBuiltins.DequeInitNode.class)
    public static final class DequeInitNodeFactory implements NodeFactory<DequeBuiltins.DequeInitNode> {
        private DequeInitNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeInitNode> getNodeClass() {
            return DequeBuiltins.DequeInitNode.class;
        }

        /**
         * The three Node entries correspond to the three execute arguments: the deque, the
         * iterable and the max length.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class,
                                 Node.class,
                                 Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * This factory only creates nodes without arguments; any arguments passed in are rejected.
         */
        @Override
        public DequeBuiltins.DequeInitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeInitNode> getInstance() {
            return DEQUE_INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeInitNode create() {
            return new DequeInitNodeGen();
        }

        private static final DequeInitNodeFactory DEQUE_INIT_NODE_FACTORY_INSTANCE = new DequeInitNodeFactory();

        @GeneratedBy(DequeBuiltins.DequeInitNode.class)
        public static final class DequeInitNodeGen extends DequeBuiltins.DequeInitNode {
            private static final StateField ITERABLE__DEQUE_INIT_NODE_ITERABLE_STATE_0_UPDATER = StateField.create(IterableData.lookup_(), "iterable_state_0_");

            private static final StateField GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_0_UPDATER = StateField.create(GenericData.lookup_(), "generic_state_0_");

            private static final StateField GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_1_UPDATER = StateField.create(GenericData.lookup_(), "generic_state_1_");

            private static final StateField GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_2_UPDATER = StateField.create(GenericData.lookup_(), "generic_state_2_");

            /**
             * The inlined profiles and child nodes share the state ints of their data class by bit
             * ranges. For IterableData: bits 0-1 are the size-zero profile, 2-3 the getIter node
             * and 4-23 the StopIteration profile. The ranges must not overlap or the profiles
             * would corrupt each other.
             */
            private static final InlinedConditionProfile INLINED_ITERABLE_SIZE_ZERO_PROFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, ITERABLE__DEQUE_INIT_NODE_ITERABLE_STATE_0_UPDATER.subUpdater(0, 2)));

            private static final PyObjectGetIter INLINED_ITERABLE_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineTarget.create(PyObjectGetIter.class, ITERABLE__DEQUE_INIT_NODE_ITERABLE_STATE_0_UPDATER.subUpdater(2, 2), ReferenceField.create(IterableData.lookup_(), "iterable_getIter__field1_", Node.class),
                            ReferenceField.create(IterableData.lookup_(), "iterable_getIter__field2_", Node.class)));

            private static final IsBuiltinObjectProfile INLINED_ITERABLE_IS_STOP_ITERATION_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(IsBuiltinObjectProfile.class, ITERABLE__DEQUE_INIT_NODE_ITERABLE_STATE_0_UPDATER.subUpdater(4, 20), ReferenceField.create(IterableData.lookup_(),
                            "iterable_isStopIterationProfile__field1_", Node.class)));

            /**
             * For GenericData state 0: bits 0-1 are the size-zero profile, 2-15 the int cast and
             * 16-17 getIter. The two exception profiles need 20 bits each, so they get their own
             * state ints 1 and 2.
             */
            private static final InlinedConditionProfile INLINED_GENERIC_SIZE_ZERO_PROFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2)));

            private static final CastToJavaIntExactNode INLINED_GENERIC_CAST_TO_INT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineTarget.create(CastToJavaIntExactNode.class, GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 14), ReferenceField.create(GenericData.lookup_(),
                            "generic_castToIntNode__field1_", Node.class)));

            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineTarget.create(PyObjectGetIter.class, GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(16, 2), ReferenceField.create(GenericData.lookup_(), "generic_getIter__field1_", Node.class),
                            ReferenceField.create(GenericData.lookup_(), "generic_getIter__field2_", Node.class)));

            private static final IsBuiltinObjectProfile INLINED_GENERIC_IS_TYPE_ERROR_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(IsBuiltinObjectProfile.class, GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_1_UPDATER.subUpdater(0, 20), ReferenceField.create(GenericData.lookup_(),
                            "generic_isTypeErrorProfile__field1_", Node.class)));

            private static final IsBuiltinObjectProfile INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(IsBuiltinObjectProfile.class, GENERIC__DEQUE_INIT_NODE_GENERIC_STATE_2_UPDATER.subUpdater(0, 20), ReferenceField.create(GenericData.lookup_(),
                            "generic_isStopIterationProfile__field1_", Node.class)));

            @CompilationFinal private int state_0_;

            @Child private IterableData iterable_cache;
            @Child private GenericData generic_cache;

            private DequeInitNodeGen() {
            }

            /**
             * Fast path: tries the active specializations in the order doNothing, doIterable,
             * doGeneric. It only reads state_0_ and the caches and never changes them.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        // State bits: 0b1 is doNothing, 0b10 doGeneric, 0b100 doIterable.
                        // doNothing and doIterable both require the third argument to be PNone, so
                        // that shared check is done once for both.
                        if ((state_0 & 0b101) != 0 /* is-active doNothing(PDeque, Object, PNone) || doIterable(VirtualFrame, PDeque, Object, PNone, Node, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */ && arg2Value instanceof PNone) {
                            PNone arg2Value_ = (PNone) arg2Value;
                            // doNothing applies only when no iterable was passed at all; a PNone
                            // that is not the no-value marker does not match.
                            if ((state_0 & 0b1) != 0 /* is-active doNothing(PDeque, Object, PNone) */ && arg1Value instanceof PNone && PGuards.isNoValue((PNone) arg1Value)) {
                                PNone arg1Value_ = (PNone) arg1Value;
                                return DequeBuiltins.DequeInitNode.doNothing(arg0Value_, arg1Value_, arg2Value_);
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doIterable(VirtualFrame, PDeque, Object, PNone, Node, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                                IterableData s1_ = iterable_cache;
                                // A null cache means doIterable was dropped in favor of doGeneric
                                // after its bit was read; falling through then leads to
                                // respecialization.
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
                // No active specialization matched, so compiled code that assumed the current
                // state must be discarded before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same dispatch as execute; both entry points must stay in step, or one would take a
             * path the other never specialized.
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
             * Picks the narrowest specialization that fits, records it in state_0_ and runs it.
             * The first argument must be a PDeque; any other receiver is rejected with
             * UnsupportedSpecializationException.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg2Value instanceof PNone) {
                        PNone arg2Value_ = (PNone) arg2Value;
                        // doNothing is only added while doGeneric is inactive; once the generic
                        // path exists, a call with no iterable goes through it instead of
                        // re-adding the narrow case.
                        if ((state_0 & 0b10) == 0 /* is-not-active doGeneric(VirtualFrame, PDeque, Object, Object, Node, InlinedConditionProfile, CastToJavaIntExactNode, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile) */ && arg1Value instanceof PNone && PGuards.isNoValue((PNone) arg1Value)) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            state_0 = state_0 | 0b1 /* add-active doNothing(PDeque, Object, PNone) */;
                            state_0_ = state_0;
                            return DequeBuiltins.DequeInitNode.doNothing(arg0Value_, arg1Value_, arg2Value_);
                        }
                        Node inliningTarget__ = null;
                        // doIterable needs a real iterable argument and a PNone maxlen; anything
                        // else, including a maxlen value, falls through to doGeneric below.
                        if ((state_0 & 0b10) == 0 /* is-not-active doGeneric(VirtualFrame, PDeque, Object, Object, Node, InlinedConditionProfile, CastToJavaIntExactNode, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile) */ && !PGuards.isNoValue(arg1Value)) {
                            IterableData s1_;
                            s1_ = (IterableData) insert(new IterableData());
                            inliningTarget__ = s1_;
                            GetNextNode getNextNode__ = (GetNextNode) s1_.insert((GetNextNode.create()));
                            // A null cache would leave iterable_cache set but unusable, so the
                            // fast path would never match and would respecialize on every call;
                            // failing here surfaces the broken initializer instead.
                            Objects.requireNonNull(getNextNode__, "Specialization 'doIterable(VirtualFrame, PDeque, Object, PNone, Node, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.getNextNode_ = getNextNode__;
                            // The fence makes getNextNode_ visible before iterable_cache is
                            // published, so another thread that sees the cache never reads a null
                            // child node.
                            VarHandle.storeStoreFence();
                            iterable_cache = s1_;
                            state_0 = state_0 | 0b100 /* add-active doIterable(VirtualFrame, PDeque, Object, PNone, Node, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */;
                            state_0_ = state_0;
                            return DequeBuiltins.DequeInitNode.doIterable(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__, INLINED_ITERABLE_SIZE_ZERO_PROFILE_, INLINED_ITERABLE_GET_ITER_, getNextNode__, INLINED_ITERABLE_IS_STOP_ITERATION_PROFILE_);
                        }
                    }
                    Node inliningTarget__1 = null;
                    GenericData s2_;
                    s2_ = (GenericData) insert(new GenericData());
                    inliningTarget__1 = s2_;
                    GetNextNode getNextNode__1 = (GetNextNode) s2_.insert((GetNextNode.create()));
                    Objects.requireNonNull(getNextNode__1, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Object, Node, InlinedConditionProfile, CastToJavaIntExactNode, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.getNextNode_ = getNextNode__1;
                    // Same ordering as for IterableData: every field of s2_ must be written before
                    // generic_cache is published.
                    VarHandle.storeStoreFence();
                    generic_cache = s2_;
                    // doGeneric replaces both narrower specializations, so the iterable cache is
                    // dropped and its bits cleared; otherwise the dispatch would still try
                    // doIterable first with stale data.
                    iterable_cache = null;
                    // Bits 0b1 and 0b100 are cleared and 0b10 set, so after this the node only
                    // ever runs doGeneric; the guards at the top of this method never re-enable
                    // the narrower paths once 0b10 is set.
                    state_0 = state_0 & ~0b101 /* remove-active doNothing(PDeque, Object, PNone), doIterable(VirtualFrame, PDeque, Object, PNone, Node, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */;
                    state_0 = state_0 | 0b10 /* add-active doGeneric(VirtualFrame, PDeque, Object, Object, Node, InlinedConditionProfile, CastToJavaIntExactNode, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile) */;
                    state_0_ = state_0;
                    return doGeneric(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__1, INLINED_GENERIC_SIZE_ZERO_PROFILE_, INLINED_GENERIC_CAST_TO_INT_NODE_, INLINED_GENERIC_GET_ITER_, getNextNode__1, INLINED_GENERIC_IS_TYPE_ERROR_PROFILE_, INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {arg0Value, arg1Value, arg2Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so it is zero exactly when one bit is
                    // set. For example, 0b100 gives 0b100 & 0b011 = 0, which is monomorphic, while
                    // 0b101 gives 0b100, which is polymorphic.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds the cached nodes and inlined state of doIterable. It is also the inlining
             * target passed to the specialization, so the inlined profiles find their fields on
             * this node.
             */
            @GeneratedBy(DequeBuiltins.DequeInitNode.class)
            @DenyReplace
            private static final class IterableData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int iterable_state_0_;
                @Child @UnsafeAccessedField private Node iterable_getIter__field1_;
                @Child @UnsafeAccessedField private Node iterable_getIter__field2_;
                @Child GetNextNode getNextNode_;
                @Child @UnsafeAccessedField private Node iterable_isStopIterationProfile__field1_;

                IterableData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * The inlined StateField and ReferenceField handles need this private lookup to
                 * reach the fields of this class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Holds the cached nodes and inlined state of doGeneric: the int cast, getIter, the
             * next-node and the two exception profiles.
             */
            @GeneratedBy(DequeBuiltins.DequeInitNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int generic_state_0_;
                @CompilationFinal @UnsafeAccessedField private int generic_state_1_;
                @CompilationFinal @UnsafeAccessedField private int generic_state_2_;
                @Child @UnsafeAccessedField private Node generic_castToIntNode__field1_;
                @Child @UnsafeAccessedField private Node generic_getIter__field1_;
                @Child @UnsafeAccessedField private Node generic_getIter__field2_;
                @Child GetNextNode getNextNode_;
                @Child @UnsafeAccessedField private Node generic_isTypeErrorProfile__field1_;
                @Child @UnsafeAccessedField private Node generic_isStopIterationProfile__field1_;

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
}
