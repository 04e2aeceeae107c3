package com.oracle.graal.python.builtins.objects.deque;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.ClassGetItemNode;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.DequeCompareNode;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.DequeGeNode;
import com.oracle.graal.python.builtins.objects.deque.DequeBuiltins.DequeGtNode;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(DequeBuiltins.class)
public final class DequeBuiltinsFactory {

    @GeneratedBy(DequeGeNode.class)
    public static final class DequeGeNodeFactory implements NodeFactory<DequeGeNode> {

        private static final DequeGeNodeFactory DEQUE_GE_NODE_FACTORY_INSTANCE = new DequeGeNodeFactory();

        @GeneratedBy(DequeGeNode.class)
        public static final class DequeGeNodeGen extends DequeGeNode {

            private static final InlineSupport.StateField GENERIC__DEQUE_GE_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
            /**
             * The two PyObjectGetIter nodes and the profile share one int, generic_state_0_: bits
             * 0-1 for the self iterator, bits 2-3 for the other iterator, bits 4-23 for the
             * profile. The ranges must not overlap, or one inlined node would clobber another's
             * state.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_SELF_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, new InlineSupport.InlinableField[]{DequeGeNodeGen.GENERIC__DEQUE_GE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field2_", Node.class)}));
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_OTHER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, new InlineSupport.InlinableField[]{DequeGeNodeGen.GENERIC__DEQUE_GE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field2_", Node.class)}));
            private static final IsBuiltinObjectProfile INLINED_GENERIC_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{DequeGeNodeGen.GENERIC__DEQUE_GE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 20), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_profile__field1_", Node.class)}));
            @Node.Child private GenericData generic_cache;
            /**
             * Bit set of active specializations: 0b1 doSame, 0b10 doOther, 0b100 doGeneric. Bits
             * are only ever added, never cleared, so the node only widens. Zero means no call has
             * run yet.
             */
            @CompilationFinal private int state_0_;

            private DequeGeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object otherValue) {
                int state_0 = state_0_;
                // A non-deque self never matches any specialization. It always reaches
                // executeAndSpecialize, which throws UnsupportedSpecializationException.
                if (state_0 != 0 /* is-not DequeGeNode.DequeGeNodeGen.UNINITIALIZED */ && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-state_0 doSame(PDeque, PDeque) */ && otherValue instanceof PDeque) {
                        PDeque otherValue_ = (PDeque) otherValue;
                        // The doSame bit alone is not enough: the identity check is re-run on
                        // every call, because a later pair of distinct deques must fall through to
                        // doOther or doGeneric.
                        if (shortcutIdentityCheck(selfValue_, otherValue_)) {
                            return DequeCompareNode.doSame(selfValue_, otherValue_);
                        }
                    }
                    // One combined mask test skips both doOther and doGeneric checks at once when
                    // neither is active.
                    if ((state_0 & 0b110) != 0 /* is-state_0 doOther(PDeque, Object) || doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                        if ((state_0 & 0b10) != 0 /* is-state_0 doOther(PDeque, Object) */ && !(DequeCompareNode.isPDeque(otherValue))) {
                            return DequeCompareNode.doOther(selfValue_, otherValue);
                        }
                        if ((state_0 & 0b100) != 0 /* is-state_0 doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            GenericData s2_ = generic_cache;
                            if (s2_ != null) {
                                // GenericData itself is passed as the inlining target, because the
                                // inlined nodes keep their state in its fields.
                                Node inliningTarget__ = s2_;
                                return doGeneric(frameValue, selfValue_, otherValue, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, s2_.selfItNextNode_, s2_.otherItNextNode_, INLINED_GENERIC_PROFILE_);
                            }
                        }
                    }
                }
                // Reaching this point means no active specialization matched, so compiled code is
                // invalidated before the node rewrites its state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, otherValue);
            }

            /**
             * Tries the specializations in the same order as execute: doSame, then doOther, then
             * doGeneric. It enables the first that matches and runs it. Changing the order here
             * without changing execute would make the fast path pick a different specialization
             * than the one that was enabled.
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
                    // Only a deque compared with another, distinct deque gets here: identity and
                    // non-deque cases have already returned. If doGeneric is specialized again,
                    // the cache is replaced with a fresh GenericData.
                    Node inliningTarget__ = null;
                    GenericData s2_ = super.insert(new GenericData());
                    inliningTarget__ = s2_;
                    // The child must be inserted into s2_, not this node, so it is adopted under
                    // the GenericData that execute later reads it from.
                    GetNextNode selfItNextNode__ = s2_.insert(GetNextNode.create());
                    Objects.requireNonNull(selfItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'selfItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.selfItNextNode_ = selfItNextNode__;
                    GetNextNode otherItNextNode__ = s2_.insert(GetNextNode.create());
                    Objects.requireNonNull(otherItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'otherItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.otherItNextNode_ = otherItNextNode__;
                    // The fence orders the stores of the GenericData children before publishing it
                    // in generic_cache, so a thread that sees the cache (and then the 0b100 bit)
                    // never reads null next-nodes from it.
                    VarHandle.storeStoreFence();
                    // The cache is published before the state bit is set; execute also null-checks
                    // generic_cache, so a reader that sees 0b100 early still falls back to
                    // executeAndSpecialize instead of using a half-built cache.
                    generic_cache = s2_;
                    state_0 = state_0 | 0b100 /* add-state_0 doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */;
                    state_0_ = state_0;
                    return doGeneric(frameValue, selfValue_, otherValue, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, selfItNextNode__, otherItNextNode__, INLINED_GENERIC_PROFILE_);
                }
                // Both children entries are null because this node has no child nodes; the
                // arguments come straight from execute.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, selfValue, otherValue);
            }

            @Override
            public NodeCost getCost() {
                int s0_ = state_0_;
                if (s0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only if exactly
                    // one specialization is active. For example, 0b100 gives 0b100 & 0b011 = 0,
                    // which is monomorphic, while 0b110 gives 0b100, which is polymorphic.
                    if ((s0_ & (s0_ - 1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds the doGeneric cache, and the fields of the inlined nodes, which are reached
             * through lookup_. DenyReplace keeps it from being swapped out while those field
             * handles still point into it.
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
                 * The lookup must come from inside this class so the private fields it declares
                 * can be accessed by name.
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

        /**
         * Only the empty argument list is accepted, which matches the single empty signature from
         * getNodeSignatures.
         */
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

    @GeneratedBy(DequeGtNode.class)
    public static final class DequeGtNodeFactory implements NodeFactory<DequeGtNode> {

        private static final DequeGtNodeFactory DEQUE_GT_NODE_FACTORY_INSTANCE = new DequeGtNodeFactory();

        @GeneratedBy(DequeGtNode.class)
        public static final class DequeGtNodeGen extends DequeGtNode {

            private static final InlineSupport.StateField GENERIC__DEQUE_GT_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
            /**
             * The two PyObjectGetIter nodes and the profile share one int, generic_state_0_: bits
             * 0-1 for the self iterator, bits 2-3 for the other iterator, bits 4-23 for the
             * profile. The ranges must not overlap, or one inlined node would clobber another's
             * state.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_SELF_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, new InlineSupport.InlinableField[]{DequeGtNodeGen.GENERIC__DEQUE_GT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field2_", Node.class)}));
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_OTHER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, new InlineSupport.InlinableField[]{DequeGtNodeGen.GENERIC__DEQUE_GT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field2_", Node.class)}));
            private static final IsBuiltinObjectProfile INLINED_GENERIC_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{DequeGtNodeGen.GENERIC__DEQUE_GT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 20), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_profile__field1_", Node.class)}));
            @Node.Child private GenericData generic_cache;
            /**
             * Bit set of active specializations: 0b1 doSame, 0b10 doOther, 0b100 doGeneric. Bits
             * are only ever added, never cleared, so the node only widens. Zero means no call has
             * run yet.
             */
            @CompilationFinal private int state_0_;

            private DequeGtNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object otherValue) {
                int state_0 = state_0_;
                // A non-deque self never matches any specialization. It always reaches
                // executeAndSpecialize, which throws UnsupportedSpecializationException.
                if (state_0 != 0 /* is-not DequeGtNode.DequeGtNodeGen.UNINITIALIZED */ && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-state_0 doSame(PDeque, PDeque) */ && otherValue instanceof PDeque) {
                        PDeque otherValue_ = (PDeque) otherValue;
                        // The doSame bit alone is not enough: the identity check is re-run on
                        // every call, because a later pair of distinct deques must fall through to
                        // doOther or doGeneric.
                        if (shortcutIdentityCheck(selfValue_, otherValue_)) {
                            return DequeCompareNode.doSame(selfValue_, otherValue_);
                        }
                    }
                    // One combined mask test skips both doOther and doGeneric checks at once when
                    // neither is active.
                    if ((state_0 & 0b110) != 0 /* is-state_0 doOther(PDeque, Object) || doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                        if ((state_0 & 0b10) != 0 /* is-state_0 doOther(PDeque, Object) */ && !(DequeCompareNode.isPDeque(otherValue))) {
                            return DequeCompareNode.doOther(selfValue_, otherValue);
                        }
                        if ((state_0 & 0b100) != 0 /* is-state_0 doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            GenericData s2_ = generic_cache;
                            if (s2_ != null) {
                                // GenericData itself is passed as the inlining target, because the
                                // inlined nodes keep their state in its fields.
                                Node inliningTarget__ = s2_;
                                return doGeneric(frameValue, selfValue_, otherValue, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, s2_.selfItNextNode_, s2_.otherItNextNode_, INLINED_GENERIC_PROFILE_);
                            }
                        }
                    }
                }
                // Reaching this point means no active specialization matched, so compiled code is
                // invalidated before the node rewrites its state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, otherValue);
            }

            /**
             * Tries the specializations in the same order as execute: doSame, then doOther, then
             * doGeneric. It enables the first that matches and runs it. Changing the order here
             * without changing execute would make the fast path pick a different specialization
             * than the one that was enabled.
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
                    // Only a deque compared with another, distinct deque gets here: identity and
                    // non-deque cases have already returned. If doGeneric is specialized again,
                    // the cache is replaced with a fresh GenericData.
                    Node inliningTarget__ = null;
                    GenericData s2_ = super.insert(new GenericData());
                    inliningTarget__ = s2_;
                    // The child must be inserted into s2_, not this node, so it is adopted under
                    // the GenericData that execute later reads it from.
                    GetNextNode selfItNextNode__ = s2_.insert(GetNextNode.create());
                    Objects.requireNonNull(selfItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'selfItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.selfItNextNode_ = selfItNextNode__;
                    GetNextNode otherItNextNode__ = s2_.insert(GetNextNode.create());
                    Objects.requireNonNull(otherItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'otherItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.otherItNextNode_ = otherItNextNode__;
                    // The fence orders the stores of the GenericData children before publishing it
                    // in generic_cache, so a thread that sees the cache (and then the 0b100 bit)
                    // never reads null next-nodes from it.
                    VarHandle.storeStoreFence();
                    // The cache is published before the state bit is set; execute also null-checks
                    // generic_cache, so a reader that sees 0b100 early still falls back to
                    // executeAndSpecialize instead of using a half-built cache.
                    generic_cache = s2_;
                    state_0 = state_0 | 0b100 /* add-state_0 doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */;
                    state_0_ = state_0;
                    return doGeneric(frameValue, selfValue_, otherValue, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, selfItNextNode__, otherItNextNode__, INLINED_GENERIC_PROFILE_);
                }
                // Both children entries are null because this node has no child nodes; the
                // arguments come straight from execute.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, selfValue, otherValue);
            }

            @Override
            public NodeCost getCost() {
                int s0_ = state_0_;
                if (s0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only if exactly
                    // one specialization is active. For example, 0b100 gives 0b100 & 0b011 = 0,
                    // which is monomorphic, while 0b110 gives 0b100, which is polymorphic.
                    if ((s0_ & (s0_ - 1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds the doGeneric cache, and the fields of the inlined nodes, which are reached
             * through lookup_. DenyReplace keeps it from being swapped out while those field
             * handles still point into it.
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
                 * The lookup must come from inside this class so the private fields it declares
                 * can be accessed by name.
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

        /**
         * Only the empty argument list is accepted, which matches the single empty signature from
         * getNodeSignatures.
         */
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

    @GeneratedBy(ClassGetItemNode.class)
    public static final class ClassGetItemNodeFactory implements NodeFactory<ClassGetItemNode> {

        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        @GeneratedBy(ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends ClassGetItemNode {

            private ClassGetItemNodeGen() {
            }

            /**
             * There is only one specialization and no state, so this node always delegates
             * directly and always reports monomorphic.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object key) {
                return classGetItem(self, key);
            }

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
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only the empty argument list is accepted, which matches the single empty signature from
         * getNodeSignatures.
         */
        @Override
        public ClassGetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ClassGetItemNode> getInstance() {
            return CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ClassGetItemNode create() {
            return new ClassGetItemNodeGen();
        }

    }
}
