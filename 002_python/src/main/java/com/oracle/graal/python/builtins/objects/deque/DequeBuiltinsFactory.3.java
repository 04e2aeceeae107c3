package com.oracle.graal.python.builtins.objects.deque;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.DequeExtendLeftNode;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.DequeExtendNode;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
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
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(DequeBuiltins.class)
public final class DequeBuiltinsFactory {

    @GeneratedBy(DequeBuiltins.DequeExtendNode.class)
    public static final class DequeExtendNodeFactory implements NodeFactory<DequeExtendNode> {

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
            return Arrays.asList(
                            Arrays.asList());
        }

        /**
         * Only the no-argument form is supported, matching the single empty node signature.
         */
        @Override
        public DequeExtendNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DequeExtendNode> getInstance() {
            return DEQUE_EXTEND_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeExtendNode create() {
            return new DequeExtendNodeGen();
        }

        @GeneratedBy(DequeExtendNode.class)
        public static final class DequeExtendNodeGen extends DequeExtendNode {

            /**
             * All inlined profiles and the inlined iterator node keep their state in one int,
             * generic_state_0_ in GenericData, each in its own bit range: 0..1 the self profile,
             * 2..3 the max-length-zero profile, 4..5 the iterator lookup, 6..25 the StopIteration
             * profile. The ranges must not overlap, or one profile would corrupt another's state.
             */
            private static final InlineSupport.StateField GENERIC__DEQUE_EXTEND_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
            private static final InlinedConditionProfile INLINED_GENERIC_SELF_IS_OTHER_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            GENERIC__DEQUE_EXTEND_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2)));
            private static final InlinedConditionProfile INLINED_GENERIC_MAX_LEN_ZERO_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            GENERIC__DEQUE_EXTEND_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2)));
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_ = PyObjectGetIterNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                                            GENERIC__DEQUE_EXTEND_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 2),
                                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIter__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIter__field2_", Node.class)));
            private static final IsBuiltinObjectProfile INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(
                            InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class,
                                            GENERIC__DEQUE_EXTEND_NODE_GENERIC_STATE_0_UPDATER.subUpdater(6, 20),
                                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_isStopIterationProfile__field1_", Node.class)));

            /**
             * Bit 0b1 marks doSelf as active and bit 0b10 marks doGeneric; zero means the node has
             * not run yet. The compiler treats the field as constant, so every change to it must
             * come after a transfer to the interpreter.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private GenericData generic_cache;

            private DequeExtendNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doSelf(PDeque, PDeque) || doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        if (((state_0 & 0b1)) != 0 /* is-active doSelf(PDeque, PDeque) */) {
                            if (arg1Value instanceof PDeque) {
                                PDeque arg1Value_ = (PDeque) arg1Value;
                                // doSelf covers extending a deque with itself, matched by
                                // identity, not equality; any other argument, including a
                                // different deque, falls through to doGeneric.
                                if ((arg0Value_ == arg1Value_)) {
                                    return doSelf(arg0Value_, arg1Value_);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                            GenericData s1_ = generic_cache;
                            // The state bit can be set while the cache is still null as seen from
                            // this thread, so the null check sends that case to the slow path
                            // instead of dereferencing it.
                            if (s1_ != null) {
                                Node inliningTarget__ = s1_;
                                return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_SELF_IS_OTHER_PROFILE_, INLINED_GENERIC_MAX_LEN_ZERO_PROFILE_, INLINED_GENERIC_GET_ITER_, s1_.getNextNode_, INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_);
                            }
                        }
                    }
                }
                // No active specialization matched, so compiled code is dropped before the state
                // changes; otherwise the compiled code would keep assuming the old state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof PDeque) {
                        PDeque arg1Value_ = (PDeque) arg1Value;
                        if ((arg0Value_ == arg1Value_)) {
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doSelf(PDeque, PDeque) */;
                            return doSelf(arg0Value_, arg1Value_);
                        }
                    }
                    Node inliningTarget__ = null;
                    // The holder node is the inlining target; the inlined profiles find their
                    // fields through it, so the same holder must be passed on every call.
                    GenericData s1_ = insert(new GenericData());
                    inliningTarget__ = s1_;
                    GetNextNode getNextNode__ = s1_.insert((GetNextNode.create()));
                    Objects.requireNonNull(getNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.getNextNode_ = getNextNode__;
                    // The fence orders the writes of the GetNextNode into the holder before the
                    // holder is published in generic_cache, so a thread that reads generic_cache
                    // as non-null never sees a holder whose getNextNode_ is still unset.
                    VarHandle.storeStoreFence();
                    generic_cache = s1_;
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */;
                    return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_SELF_IS_OTHER_PROFILE_, INLINED_GENERIC_MAX_LEN_ZERO_PROFILE_, INLINED_GENERIC_GET_ITER_, getNextNode__, INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_);
                }
                // Reached only when the first argument is not a PDeque; no specialization accepts
                // any other receiver.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only when
                    // exactly one bit is set: 0b01 or 0b10 give MONOMORPHIC, 0b11 gives
                    // POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the state and child nodes used only by doGeneric, so a node that only ever
             * sees doSelf never allocates them. Replacement is denied because inlined profiles
             * reach its fields by offset.
             */
            @GeneratedBy(DequeExtendNode.class)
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

                /**
                 * The lookup must come from this class so the state and reference fields can be
                 * reached though they are private.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    @GeneratedBy(DequeBuiltins.DequeExtendLeftNode.class)
    public static final class DequeExtendLeftNodeFactory implements NodeFactory<DequeExtendLeftNode> {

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

        /**
         * Only the no-argument form is supported, matching the single empty node signature.
         */
        @Override
        public DequeExtendLeftNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DequeExtendLeftNode> getInstance() {
            return DEQUE_EXTEND_LEFT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeExtendLeftNode create() {
            return new DequeExtendLeftNodeGen();
        }

        @GeneratedBy(DequeExtendLeftNode.class)
        public static final class DequeExtendLeftNodeGen extends DequeExtendLeftNode {

            /**
             * All inlined profiles and the inlined iterator node keep their state in one int,
             * generic_state_0_ in GenericData, each in its own bit range: 0..1 the self profile,
             * 2..3 the max-length-zero profile, 4..5 the iterator lookup, 6..25 the StopIteration
             * profile. The ranges must not overlap, or one profile would corrupt another's state.
             */
            private static final InlineSupport.StateField GENERIC__DEQUE_EXTEND_LEFT_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
            private static final InlinedConditionProfile INLINED_GENERIC_SELF_IS_OTHER_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            GENERIC__DEQUE_EXTEND_LEFT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2)));
            private static final InlinedConditionProfile INLINED_GENERIC_MAX_LEN_ZERO_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            GENERIC__DEQUE_EXTEND_LEFT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2)));
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_ = PyObjectGetIterNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                                            GENERIC__DEQUE_EXTEND_LEFT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 2),
                                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIter__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIter__field2_", Node.class)));
            private static final IsBuiltinObjectProfile INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(
                            InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class,
                                            GENERIC__DEQUE_EXTEND_LEFT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(6, 20),
                                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_isStopIterationProfile__field1_", Node.class)));

            /**
             * Bit 0b1 marks doSelf as active and bit 0b10 marks doGeneric; zero means the node has
             * not run yet. The compiler treats the field as constant, so every change to it must
             * come after a transfer to the interpreter.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private GenericData generic_cache;

            private DequeExtendLeftNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doSelf(PDeque, PDeque) || doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        if (((state_0 & 0b1)) != 0 /* is-active doSelf(PDeque, PDeque) */) {
                            if (arg1Value instanceof PDeque) {
                                PDeque arg1Value_ = (PDeque) arg1Value;
                                // doSelf covers extending a deque with itself, matched by
                                // identity, not equality; any other argument, including a
                                // different deque, falls through to doGeneric.
                                if ((arg0Value_ == arg1Value_)) {
                                    return doSelf(arg0Value_, arg1Value_);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                            GenericData s1_ = generic_cache;
                            // The state bit can be set while the cache is still null as seen from
                            // this thread, so the null check sends that case to the slow path
                            // instead of dereferencing it.
                            if (s1_ != null) {
                                Node inliningTarget__ = s1_;
                                return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_SELF_IS_OTHER_PROFILE_, INLINED_GENERIC_MAX_LEN_ZERO_PROFILE_, INLINED_GENERIC_GET_ITER_, s1_.getNextNode_, INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_);
                            }
                        }
                    }
                }
                // No active specialization matched, so compiled code is dropped before the state
                // changes; otherwise the compiled code would keep assuming the old state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof PDeque) {
                        PDeque arg1Value_ = (PDeque) arg1Value;
                        if ((arg0Value_ == arg1Value_)) {
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doSelf(PDeque, PDeque) */;
                            return doSelf(arg0Value_, arg1Value_);
                        }
                    }
                    Node inliningTarget__ = null;
                    // The holder node is the inlining target; the inlined profiles find their
                    // fields through it, so the same holder must be passed on every call.
                    GenericData s1_ = insert(new GenericData());
                    inliningTarget__ = s1_;
                    GetNextNode getNextNode__ = s1_.insert((GetNextNode.create()));
                    Objects.requireNonNull(getNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.getNextNode_ = getNextNode__;
                    // The fence orders the writes of the GetNextNode into the holder before the
                    // holder is published in generic_cache, so a thread that reads generic_cache
                    // as non-null never sees a holder whose getNextNode_ is still unset.
                    VarHandle.storeStoreFence();
                    generic_cache = s1_;
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGeneric(VirtualFrame, PDeque, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */;
                    return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_SELF_IS_OTHER_PROFILE_, INLINED_GENERIC_MAX_LEN_ZERO_PROFILE_, INLINED_GENERIC_GET_ITER_, getNextNode__, INLINED_GENERIC_IS_STOP_ITERATION_PROFILE_);
                }
                // Reached only when the first argument is not a PDeque; no specialization accepts
                // any other receiver.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only when
                    // exactly one bit is set: 0b01 or 0b10 give MONOMORPHIC, 0b11 gives
                    // POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the state and child nodes used only by doGeneric, so a node that only ever
             * sees doSelf never allocates them. Replacement is denied because inlined profiles
             * reach its fields by offset.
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

                /**
                 * The lookup must come from this class so the state and reference fields can be
                 * reached though they are private.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }
}
