package com.oracle.graal.python.builtins.objects.deque;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.DequeCompareNode;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.DequeEqNode;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.DequeRelCompareNode;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(DequeBuiltins.class)
public final class DequeBuiltinsFactory {

    /**
     * Specializing node for relational deque comparison, with three cases: the same deque, a
     * non-deque operand, and a generic iterating comparison.
     */
    @GeneratedBy(DequeBuiltins.DequeRelCompareNode.class)
    public static final class DequeRelCompareNodeGen extends DequeRelCompareNode {

        private static final InlineSupport.StateField GENERIC__DEQUE_REL_COMPARE_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
        /**
         * Bits 0 to 1 of generic_state_0_ belong to this inlined iterator node; changing the width
         * or offset without moving the others makes them share state bits.
         */
        private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_SELF_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, DequeRelCompareNodeGen.GENERIC__DEQUE_REL_COMPARE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field2_", Node.class)));
        private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_OTHER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, DequeRelCompareNodeGen.GENERIC__DEQUE_REL_COMPARE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field2_", Node.class)));
        /**
         * Bits 4 to 23 of generic_state_0_ hold the profile's inlined state; they must not overlap
         * the two iterator ranges at bits 0 to 1 and 2 to 3.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, DequeRelCompareNodeGen.GENERIC__DEQUE_REL_COMPARE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 20), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_profile__field1_", Node.class)));

        @CompilationFinal private int state_0_;
        @Child private GenericData generic_cache;

        private DequeRelCompareNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // A state of zero means nothing has been specialized yet, so every first call goes
            // through executeAndSpecialize.
            if (state_0 != 0 /* is-active */) {
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    // doSame applies only to two deques that pass the identity check; distinct
                    // deques drop to the later cases.
                    if ((state_0 & 0b1) != 0 /* is-state_0 doSame(PDeque, PDeque) */ && arg1Value instanceof PDeque) {
                        PDeque arg1Value_ = (PDeque) arg1Value;
                        if (shortcutIdentityCheck(arg0Value_, arg1Value_)) {
                            return DequeCompareNode.doSame(arg0Value_, arg1Value_);
                        }
                    }
                    // Mask 0b110 covers doOther and doGeneric, so one test skips both when only
                    // doSame is active.
                    if ((state_0 & 0b110) != 0 /* is-state_0 doOther(PDeque, Object) || doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                        if ((state_0 & 0b10) != 0 /* is-state_0 doOther(PDeque, Object) */ && !(DequeCompareNode.isPDeque(arg1Value))) {
                            return DequeCompareNode.doOther(arg0Value_, arg1Value);
                        }
                        if ((state_0 & 0b100) != 0 /* is-state_0 doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            GenericData s2_ = generic_cache;
                            // The cache can still be null when the state bit is visible before the
                            // cache store, since the state bit is set after the fence; a null here
                            // falls through to respecialization and does not fail.
                            if (s2_ != null) {
                                Node inliningTarget__ = (s2_);
                                return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, s2_.selfItNextNode_, s2_.otherItNextNode_, INLINED_GENERIC_PROFILE_);
                            }
                        }
                    }
                }
            }
            // Reaching here means no active specialization matched; compiled code is invalidated
            // so the node can add a specialization and recompile.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            {
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof PDeque) {
                        PDeque arg1Value_ = (PDeque) arg1Value;
                        if (shortcutIdentityCheck(arg0Value_, arg1Value_)) {
                            // State bits only accumulate and are never cleared, so specializations
                            // added earlier stay active alongside new ones.
                            state_0 = state_0 | 0b1 /* add-state_0 doSame(PDeque, PDeque) */;
                            state_0_ = state_0;
                            return DequeCompareNode.doSame(arg0Value_, arg1Value_);
                        }
                    }
                    // Any other object that is not a deque takes doOther, and that specialization
                    // is kept after this first use.
                    if (!(DequeCompareNode.isPDeque(arg1Value))) {
                        state_0 = state_0 | 0b10 /* add-state_0 doOther(PDeque, Object) */;
                        state_0_ = state_0;
                        return DequeCompareNode.doOther(arg0Value_, arg1Value);
                    }
                    {
                        GetNextNode selfItNextNode__;
                        GetNextNode otherItNextNode__;
                        Node inliningTarget__ = null;
                        // The generic cache is created once, on the first call that reaches the
                        // generic path, and its children are inserted into it so that they adopt
                        // it as parent.
                        GenericData s2_ = insert(new GenericData());
                        inliningTarget__ = s2_;
                        selfItNextNode__ = (s2_.insert((GetNextNode.create())));
                        Objects.requireNonNull(selfItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'selfItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.selfItNextNode_ = selfItNextNode__;
                        otherItNextNode__ = (s2_.insert((GetNextNode.create())));
                        Objects.requireNonNull(otherItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'otherItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.otherItNextNode_ = otherItNextNode__;
                        // The fence orders the child inserts and field stores before publishing
                        // generic_cache, so another thread that sees a non-null cache also sees
                        // its selfItNextNode_ and otherItNextNode_ set.
                        VarHandle.storeStoreFence();
                        generic_cache = s2_;
                        state_0 = state_0 | 0b100 /* add-state_0 doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */;
                        state_0_ = state_0;
                        return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, selfItNextNode__, otherItNextNode__, INLINED_GENERIC_PROFILE_);
                    }
                }
                // Only a non-PDeque left operand can reach here; every PDeque left operand is
                // matched by one of the three cases above.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so a zero result means exactly one
                // specialization is active; for example 0b100 gives MONOMORPHIC and 0b110 gives
                // POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static DequeRelCompareNode create() {
            return new DequeRelCompareNodeGen();
        }

        /**
         * Holds the inlined and cached children of the generic path; it is allocated lazily so
         * that nodes that never compare element by element do not pay for it.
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
                // Reports NONE because this holder only carries data; the enclosing node's cost
                // describes the specialization state.
                return NodeCost.NONE;
            }

            /**
             * The lookup must come from this class so that the StateField and ReferenceField
             * handles can reach its private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

    }

    @GeneratedBy(DequeBuiltins.DequeEqNode.class)
    public static final class DequeEqNodeFactory implements NodeFactory<DequeEqNode> {

        /**
         * One shared factory instance, returned by getInstance.
         */
        private static final DequeEqNodeFactory DEQUE_EQ_NODE_FACTORY_INSTANCE = new DequeEqNodeFactory();

        /**
         * Specializing node for deque equality; it adds a different-length shortcut to the three
         * cases that the relational node uses.
         */
        @GeneratedBy(DequeEqNode.class)
        public static final class DequeEqNodeGen extends DequeEqNode {

            private static final InlineSupport.StateField GENERIC__DEQUE_EQ_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
            /**
             * The self iterator takes bits 0 to 1 and the other iterator bits 2 to 3 of
             * generic_state_0_, with field1 and field2 as its inlined child slots.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_SELF_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, DequeEqNodeGen.GENERIC__DEQUE_EQ_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field2_", Node.class)));
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_OTHER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, DequeEqNodeGen.GENERIC__DEQUE_EQ_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field2_", Node.class)));
            /**
             * Bits 4 to 23 hold the profile state, after the two 2-bit iterator ranges; the three
             * ranges must stay disjoint within the single int field.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, DequeEqNodeGen.GENERIC__DEQUE_EQ_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 20), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_profile__field1_", Node.class)));

            @CompilationFinal private int state_0_;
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
                            if (shortcutIdentityCheck(arg0Value_, arg1Value_)) {
                                return DequeCompareNode.doSame(arg0Value_, arg1Value_);
                            }
                        }
                        // Mask 0b1110 covers doOther, doDifferentLength and doGeneric; the
                        // identity case is tested first because it is the cheapest.
                        if ((state_0 & 0b1110) != 0 /* is-state_0 doOther(PDeque, Object) || doDifferentLength(PDeque, PDeque) || doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            if ((state_0 & 0b10) != 0 /* is-state_0 doOther(PDeque, Object) */ && !(DequeCompareNode.isPDeque(arg1Value))) {
                                return DequeCompareNode.doOther(arg0Value_, arg1Value);
                            }
                            // Unequal lengths decide equality without iterating, so this check
                            // comes before the generic element-by-element path; equal lengths fall
                            // through to doGeneric.
                            if ((state_0 & 0b100) != 0 /* is-state_0 doDifferentLength(PDeque, PDeque) */ && arg1Value instanceof PDeque) {
                                PDeque arg1Value_1 = (PDeque) arg1Value;
                                if (!(shortcutLengthCheck(arg0Value_, arg1Value_1))) {
                                    return DequeEqNode.doDifferentLength(arg0Value_, arg1Value_1);
                                }
                            }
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
                // Reaching here means no active specialization matched; compiled code is
                // invalidated so the node can add a specialization and be compiled again.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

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
                        // A non-deque right operand is handled before any length or iteration
                        // work.
                        if (!(DequeCompareNode.isPDeque(arg1Value))) {
                            state_0 = state_0 | 0b10 /* add-state_0 doOther(PDeque, Object) */;
                            state_0_ = state_0;
                            return DequeCompareNode.doOther(arg0Value_, arg1Value);
                        }
                        // Reached only when arg1Value is a PDeque that is not the same object,
                        // because the non-deque case has already returned.
                        if (arg1Value instanceof PDeque) {
                            PDeque arg1Value_1 = (PDeque) arg1Value;
                            // Lengths that differ select doDifferentLength; equal lengths go on to
                            // the generic comparison, which walks both deques.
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
                            // The cache is built fully, with both iterator-next children inserted
                            // and checked, before it is published at the generic_cache store
                            // below.
                            GenericData s3_ = insert(new GenericData());
                            inliningTarget__ = s3_;
                            selfItNextNode__ = (s3_.insert((GetNextNode.create())));
                            Objects.requireNonNull(selfItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'selfItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.selfItNextNode_ = selfItNextNode__;
                            otherItNextNode__ = (s3_.insert((GetNextNode.create())));
                            Objects.requireNonNull(otherItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'otherItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.otherItNextNode_ = otherItNextNode__;
                            VarHandle.storeStoreFence();
                            generic_cache = s3_;
                            state_0 = state_0 | 0b1000 /* add-state_0 doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */;
                            state_0_ = state_0;
                            return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, selfItNextNode__, otherItNextNode__, INLINED_GENERIC_PROFILE_);
                        }
                    }
                    // Only a non-PDeque left operand can reach here; every PDeque left operand
                    // ends in one of the four specializations.
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Exactly one set bit, for example 0b1000 alone, means a single active
                    // specialization.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Per-node storage for the generic path; the inlined iterator and profile nodes keep
             * their state in the unsafe-accessed fields declared here.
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

        private DequeEqNodeFactory() {
        }

        @Override
        public Class<DequeEqNode> getNodeClass() {
            return DequeEqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child-node slots, for the two operands of the comparison.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only node signature takes no constructor arguments, which matches createNode
            // accepting an empty argument list only.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeEqNode createNode(Object... arguments) {
            // Only the empty argument list is supported; any other arguments are rejected with
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeEqNode> getInstance() {
            return DEQUE_EQ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeEqNode create() {
            return new DequeEqNodeGen();
        }

    }
}
