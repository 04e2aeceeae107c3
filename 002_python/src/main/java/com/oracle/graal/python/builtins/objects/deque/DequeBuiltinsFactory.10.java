package com.oracle.graal.python.builtins.objects.deque;

import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(DequeBuiltins.class)
public final class DequeBuiltinsFactory {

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
            // execute takes two operands, self and other.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeLeNode createNode(Object... arguments) {
            // Only the no-argument form is supported; any arguments are rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeLeNode> getInstance() {
            return DEQUE_LE_NODE_FACTORY_INSTANCE;
        }

        private static final DequeLeNodeFactory DEQUE_LE_NODE_FACTORY_INSTANCE = new DequeLeNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeLeNode create() {
            return new DequeLeNodeGen();
        }

        /**
         * Specializing node for deque <=. The dispatch below chooses among doSame, doOther and
         * doGeneric, all inherited from DequeCompareNode.
         */
        @GeneratedBy(DequeBuiltins.DequeLeNode.class)
        public static final class DequeLeNodeGen extends DequeBuiltins.DequeLeNode {

            private static final InlineSupport.StateField GENERIC__DEQUE_LE_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(DequeLeNodeGen.GenericData.lookup_(), "generic_state_0_");
            /**
             * The self and other iterator nodes share generic_state_0_: bits 0-1 go to the self
             * iterator, bits 2-3 to the other iterator, and bits 4-23 (20 bits) to the
             * builtin-object profile. These ranges must not overlap.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_SELF_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                            GENERIC__DEQUE_LE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2),
                            InlineSupport.ReferenceField.create(DequeLeNodeGen.GenericData.lookup_(), "generic_getIterSelf__field1_", Node.class),
                            InlineSupport.ReferenceField.create(DequeLeNodeGen.GenericData.lookup_(), "generic_getIterSelf__field2_", Node.class)));
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_OTHER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                            GENERIC__DEQUE_LE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2),
                            InlineSupport.ReferenceField.create(DequeLeNodeGen.GenericData.lookup_(), "generic_getIterOther__field1_", Node.class),
                            InlineSupport.ReferenceField.create(DequeLeNodeGen.GenericData.lookup_(), "generic_getIterOther__field2_", Node.class)));
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                            GENERIC__DEQUE_LE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 20),
                            InlineSupport.ReferenceField.create(DequeLeNodeGen.GenericData.lookup_(), "generic_profile__field1_", Node.class)));

            /**
             * Bit 0b1 marks doSame, 0b10 marks doOther and 0b100 marks doGeneric. Bits are only
             * ever added, never cleared, so a node widens its fast path over time and never
             * narrows it.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            @Child private DequeLeNodeGen.GenericData generic_cache;

            private DequeLeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object otherValue) {
                int state_0 = state_0_;
                // Zero means nothing is specialized yet, so every first call falls through to
                // executeAndSpecialize.
                if (state_0 != 0 /* is-active */) {
                    if (selfValue instanceof PDeque) {
                        PDeque self = (PDeque) selfValue;
                        if ((state_0 & 0b1) != 0 /* is-active doSame(PDeque, PDeque) */ && otherValue instanceof PDeque) {
                            PDeque other = (PDeque) otherValue;
                            // doSame applies only when shortcutIdentityCheck holds; two different
                            // deques skip it and move on to the later checks.
                            if (shortcutIdentityCheck(self, other)) {
                                return DequeBuiltins.DequeCompareNode.doSame(self, other);
                            }
                        }
                        // One combined test guards both doOther and doGeneric, so the fast path
                        // skips both quickly when neither is active.
                        if ((state_0 & 0b110) != 0 /* is-active doOther(PDeque, Object) || doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            if ((state_0 & 0b10) != 0 /* is-active doOther(PDeque, Object) */) {
                                // doOther covers any non-deque other. A deque other that fails the
                                // identity check falls through to doGeneric.
                                if (!DequeBuiltins.DequeCompareNode.isPDeque(otherValue)) {
                                    return DequeBuiltins.DequeCompareNode.doOther(self, otherValue);
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                                DequeLeNodeGen.GenericData generic_cache = this.generic_cache;
                                // If the bit is set but the cache is not yet visible, the call
                                // drops to the slow path rather than use a null cache.
                                if (generic_cache != null) {
                                    Node inliningTarget = generic_cache;
                                    // The same GenericData node is passed as inliningTarget,
                                    // because the inlined PyObjectGetIter and profile nodes keep
                                    // their state in its fields, not in this node.
                                    return doGeneric(frameValue, self, otherValue, inliningTarget, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, generic_cache.selfItNextNode_, generic_cache.otherItNextNode_, INLINED_GENERIC_PROFILE_);
                                }
                            }
                        }
                    }
                }
                // Reaching here means no active specialization matched. Compiled code is
                // invalidated before new state is added, so the compiled fast path never runs with
                // a stale state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, otherValue);
            }

            /**
             * The checks run in the same priority as in execute: the identity case first, then
             * non-deque other, then the generic deque-versus-deque comparison. Each matching
             * branch ORs in its bit before it returns.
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
                    // A deque other that is not identical reaches here and fails this test, so
                    // only that case builds the generic cache.
                    if (!DequeBuiltins.DequeCompareNode.isPDeque(otherValue)) {
                        state_0 = state_0 | 0b10 /* add-active doOther(PDeque, Object) */;
                        state_0_ = state_0;
                        return DequeBuiltins.DequeCompareNode.doOther(self, otherValue);
                    }
                    {
                        Node inliningTarget = null;
                        // insert adopts GenericData as a child of this node, and each GetNextNode
                        // is inserted under GenericData, so all of them join the AST before use.
                        DequeLeNodeGen.GenericData generic = insert(new DequeLeNodeGen.GenericData());
                        inliningTarget = generic;
                        GetNextNode selfItNextNode__ = generic.insert(GetNextNode.create());
                        // The create() result is required to be non-null; a null here throws
                        // instead of leaving a half-built cache.
                        Objects.requireNonNull(selfItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'selfItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        generic.selfItNextNode_ = selfItNextNode__;
                        GetNextNode otherItNextNode__ = generic.insert(GetNextNode.create());
                        Objects.requireNonNull(otherItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'otherItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        generic.otherItNextNode_ = otherItNextNode__;
                        // The fence orders the writes above before the publish below, so a thread
                        // that sees generic_cache non-null also sees both GetNextNode children
                        // set.
                        VarHandle.storeStoreFence();
                        // Publish the cache before setting bit 0b100; execute reads the bit first
                        // and then still null-checks generic_cache, falling back to specialization
                        // if it is not yet visible.
                        this.generic_cache = generic;
                        state_0 = state_0 | 0b100 /* add-active doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */;
                        state_0_ = state_0;
                        return doGeneric(frameValue, self, otherValue, inliningTarget, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, selfItNextNode__, otherItNextNode__, INLINED_GENERIC_PROFILE_);
                    }
                }
                // Only a non-PDeque self reaches this point, since every PDeque self hits one of
                // the branches above.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, otherValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x-1) is zero only when x has one bit set. For example 0b100 gives
                    // MONOMORPHIC, while 0b110 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * GenericData holds the cached nodes and the inlined-node state for doGeneric only. It
             * is allocated once, on the first generic call.
             */
            @GeneratedBy(DequeBuiltins.DequeLeNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Accessed only through the StateField and ReferenceField updaters built from
                 * lookup_(), so field names must match the strings used in the static
                 * initializers.
                 */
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

                /**
                 * This lookup gives the updaters in the enclosing class access to these private
                 * fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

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

        private static final DequeLtNodeFactory DEQUE_LT_NODE_FACTORY_INSTANCE = new DequeLtNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeLtNode create() {
            return new DequeLtNodeGen();
        }

        /**
         * Specializing node for deque <. Its logic is the same as DequeLeNodeGen; only the
         * inherited comparison differs.
         */
        @GeneratedBy(DequeBuiltins.DequeLtNode.class)
        public static final class DequeLtNodeGen extends DequeBuiltins.DequeLtNode {

            private static final InlineSupport.StateField GENERIC__DEQUE_LT_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(DequeLtNodeGen.GenericData.lookup_(), "generic_state_0_");
            /**
             * The bit layout of generic_state_0_ is the same as in DequeLeNodeGen: self iterator
             * bits 0-1, other iterator bits 2-3, profile bits 4-23.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_SELF_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                            GENERIC__DEQUE_LT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2),
                            InlineSupport.ReferenceField.create(DequeLtNodeGen.GenericData.lookup_(), "generic_getIterSelf__field1_", Node.class),
                            InlineSupport.ReferenceField.create(DequeLtNodeGen.GenericData.lookup_(), "generic_getIterSelf__field2_", Node.class)));
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_OTHER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                            GENERIC__DEQUE_LT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2),
                            InlineSupport.ReferenceField.create(DequeLtNodeGen.GenericData.lookup_(), "generic_getIterOther__field1_", Node.class),
                            InlineSupport.ReferenceField.create(DequeLtNodeGen.GenericData.lookup_(), "generic_getIterOther__field2_", Node.class)));
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                            GENERIC__DEQUE_LT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 20),
                            InlineSupport.ReferenceField.create(DequeLtNodeGen.GenericData.lookup_(), "generic_profile__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;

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
                            if (shortcutIdentityCheck(self, other)) {
                                return DequeBuiltins.DequeCompareNode.doSame(self, other);
                            }
                        }
                        if ((state_0 & 0b110) != 0 /* is-active doOther(PDeque, Object) || doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            if ((state_0 & 0b10) != 0 /* is-active doOther(PDeque, Object) */) {
                                if (!DequeBuiltins.DequeCompareNode.isPDeque(otherValue)) {
                                    return DequeBuiltins.DequeCompareNode.doOther(self, otherValue);
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                                DequeLtNodeGen.GenericData generic_cache = this.generic_cache;
                                if (generic_cache != null) {
                                    Node inliningTarget = generic_cache;
                                    return doGeneric(frameValue, self, otherValue, inliningTarget, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, generic_cache.selfItNextNode_, generic_cache.otherItNextNode_, INLINED_GENERIC_PROFILE_);
                                }
                            }
                        }
                    }
                }
                // Invalidate before changing state_0_ so compiled code never keeps a stale fast
                // path.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, otherValue);
            }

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
                    // Only a non-identical deque other skips this branch and goes on to build the
                    // generic cache.
                    if (!DequeBuiltins.DequeCompareNode.isPDeque(otherValue)) {
                        state_0 = state_0 | 0b10 /* add-active doOther(PDeque, Object) */;
                        state_0_ = state_0;
                        return DequeBuiltins.DequeCompareNode.doOther(self, otherValue);
                    }
                    {
                        Node inliningTarget = null;
                        DequeLtNodeGen.GenericData generic = insert(new DequeLtNodeGen.GenericData());
                        inliningTarget = generic;
                        GetNextNode selfItNextNode__ = generic.insert(GetNextNode.create());
                        Objects.requireNonNull(selfItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'selfItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        generic.selfItNextNode_ = selfItNextNode__;
                        GetNextNode otherItNextNode__ = generic.insert(GetNextNode.create());
                        Objects.requireNonNull(otherItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'otherItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        generic.otherItNextNode_ = otherItNextNode__;
                        // Fence before publishing, so GenericData's children are visible before
                        // generic_cache is non-null.
                        VarHandle.storeStoreFence();
                        this.generic_cache = generic;
                        state_0 = state_0 | 0b100 /* add-active doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */;
                        state_0_ = state_0;
                        return doGeneric(frameValue, self, otherValue, inliningTarget, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, selfItNextNode__, otherItNextNode__, INLINED_GENERIC_PROFILE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, otherValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A single set bit means MONOMORPHIC; two or more set bits mean POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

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

}
