package com.oracle.graal.python.builtins.objects.deque;

import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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
            // The factory takes no creation arguments. Any non-empty array is rejected rather than
            // ignored.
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

        static NodeFactory<DequeBuiltins.DequeReduceNode> getInstance() {
            return DEQUE_REDUCE_NODE_FACTORY_INSTANCE;
        }

        private static final DequeReduceNodeFactory DEQUE_REDUCE_NODE_FACTORY_INSTANCE = new DequeReduceNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeReduceNode create() {
            return new DequeReduceNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeReduceNode.class)
        static final class DequeReduceNodeGen extends DequeBuiltins.DequeReduceNode {

            /**
             * The state words are reached through the field names "state_0_" and "state_1_" via
             * the lookup. Renaming those fields without changing these strings fails when the
             * class is initialized.
             */
            private static final InlineSupport.StateField STATE_0_DequeReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_DequeReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Inlined nodes keep no node object of their own. Their state lives in sub-ranges of
             * this node's state ints, and their children live in the named reference fields below.
             * Each field name string must match a declared field exactly.
             */
            private static final PyObjectGetIter INLINED_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                    new InlineSupport.InlinableField[]{STATE_0_DequeReduceNode_UPDATER.subUpdater(1, 2),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field2_", Node.class)}));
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
             * The size node's state needs more bits than one contiguous run can hold in state_0_.
             * It gets bits 8..25 and 26..29 as two sub-updaters. The ranges of all nodes inlined
             * into state_0_ must not overlap: bit 0 is the doGeneric flag, get-iter uses 1-2,
             * lookup-attr 3-7, size 8-29 and the profile 30-31. That fills all 32 bits, so any new
             * inlined state must go into state_1_.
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
             * The class node needs 17 bits, which no longer fit in state_0_, so it takes bits
             * 0..16 of the separate state_1_ field.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    new InlineSupport.InlinableField[]{STATE_1_DequeReduceNode_UPDATER.subUpdater(0, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));
            private static final InlinedConditionProfile INLINED_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[]{STATE_0_DequeReduceNode_UPDATER.subUpdater(30, 2)}));
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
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
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sizeNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;

            private DequeReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Fast path: once doGeneric has been activated, any PDeque runs without
                // respecializing. Any other argument type drops to the interpreter.
                if ((state_0 & 0b1) != 0 /* is-active doGeneric(VirtualFrame, PDeque, Node, PyObjectGetIter, PyObjectLookupAttr, PyObjectSizeNode, GetClassNode, InlinedConditionProfile) */ && arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    Node inliningTarget__ = this;
                    return this.doGeneric(frameValue, arg0Value_, inliningTarget__, INLINED_GET_ITER_, INLINED_LOOKUP_ATTR_, INLINED_SIZE_NODE_, INLINED_GET_CLASS_NODE_, INLINED_PROFILE_);
                }
                // Leaving compiled code and invalidating is required, because executeAndSpecialize
                // writes state that compiled code treats as constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    inliningTarget__ = this;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, PDeque, Node, PyObjectGetIter, PyObjectLookupAttr, PyObjectSizeNode, GetClassNode, InlinedConditionProfile) */;
                    return this.doGeneric(frameValue, arg0Value_, inliningTarget__, INLINED_GET_ITER_, INLINED_LOOKUP_ATTR_, INLINED_SIZE_NODE_, INLINED_GET_CLASS_NODE_, INLINED_PROFILE_);
                }
                // This builtin accepts only PDeque receivers. Anything else raises here with no
                // child node to blame, hence the single null entry.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // There is only one specialization, so the cost is either uninitialized or
                // monomorphic and never polymorphic.
                if ((state_0 & 0b1) == 0 /* is-not-active doGeneric(VirtualFrame, PDeque, Node, PyObjectGetIter, PyObjectLookupAttr, PyObjectSizeNode, GetClassNode, InlinedConditionProfile) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    @GeneratedBy(DequeBuiltins.DequeCompareNode.class)
    public static final class DequeCompareNodeGen extends DequeBuiltins.DequeCompareNode {

        /**
         * The generic specialization's inlined state lives in GenericData rather than in this
         * node. The updater therefore uses GenericData's lookup, and inliningTarget must be the
         * GenericData instance, never this.
         */
        private static final InlineSupport.StateField GENERIC__DEQUE_COMPARE_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
        private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_SELF_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, GENERIC__DEQUE_COMPARE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterSelf__field2_", Node.class)));
        private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_OTHER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, GENERIC__DEQUE_COMPARE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterOther__field2_", Node.class)));
        /**
         * The builtin-object profile takes bits 4..23 of generic_state_0_, right after the two
         * 2-bit get-iter ranges (0-1 and 2-3).
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, GENERIC__DEQUE_COMPARE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 20), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_profile__field1_", Node.class)));
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private GenericData generic_cache;

        private DequeCompareNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            // State bits: 0b1 is doSame, 0b10 is doOther and 0b100 is doGeneric. Zero means
            // nothing has been specialized yet.
            if (state_0 != 0 /* is-active */) {
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active doSame(PDeque, PDeque) */ && arg1Value instanceof PDeque) {
                        PDeque arg1Value_ = (PDeque) arg1Value;
                        // doSame applies only when the identity shortcut holds for the pair. Two
                        // distinct deques fall through to the doOther and doGeneric checks, even
                        // with the doSame bit set.
                        if (shortcutIdentityCheck(arg0Value_, arg1Value_)) {
                            return DequeBuiltins.DequeCompareNode.doSame(arg0Value_, arg1Value_);
                        }
                    }
                    if ((state_0 & 0b110) != 0) {
                        // doOther covers only a right operand that is not a PDeque. A PDeque on
                        // the right that fails the identity check is handled by doGeneric.
                        if ((state_0 & 0b10) != 0 /* is-active doOther(PDeque, Object) */ && !DequeBuiltins.DequeCompareNode.isPDeque(arg1Value)) {
                            return DequeBuiltins.DequeCompareNode.doOther(arg0Value_, arg1Value);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            GenericData s2_ = this.generic_cache;
                            // generic_cache can still be null even when the doGeneric bit is seen,
                            // because of the publish order in executeAndSpecialize. In that case
                            // this falls through to respecialization rather than passing a null
                            // target.
                            if (s2_ != null) {
                                Node inliningTarget__ = s2_;
                                return this.doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, s2_.selfItNextNode_, s2_.otherItNextNode_, INLINED_GENERIC_PROFILE_);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return this.executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            if (arg0Value instanceof PDeque) {
                PDeque arg0Value_ = (PDeque) arg0Value;
                if (arg1Value instanceof PDeque) {
                    PDeque arg1Value_ = (PDeque) arg1Value;
                    // The identity check runs again here, so doSame is activated only for a pair
                    // that actually satisfies it. Otherwise the flow continues to the next
                    // specialization.
                    if (shortcutIdentityCheck(arg0Value_, arg1Value_)) {
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active doSame(PDeque, PDeque) */;
                        return DequeBuiltins.DequeCompareNode.doSame(arg0Value_, arg1Value_);
                    }
                }
                if (!DequeBuiltins.DequeCompareNode.isPDeque(arg1Value)) {
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doOther(PDeque, Object) */;
                    return DequeBuiltins.DequeCompareNode.doOther(arg0Value_, arg1Value);
                }
                // Reaching this point means both arguments are deques that fail the identity
                // shortcut. doGeneric handles this case, and the specialization reached so far
                // never excludes the earlier ones, so several bits may be active at once.
                Node inliningTarget__ = null;
                // insert adopts the holder as a child before its own children are inserted, so
                // those children get a parent chain ending at this node.
                GenericData s2_ = insert(new GenericData());
                inliningTarget__ = s2_;
                GetNextNode selfItNextNode__ = s2_.insert(GetNextNode.create());
                // Both next-item nodes must be non-null. doGeneric receives them directly, and the
                // fast path reads them back from the cache without any check.
                Objects.requireNonNull(selfItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'selfItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.selfItNextNode_ = selfItNextNode__;
                GetNextNode otherItNextNode__ = s2_.insert(GetNextNode.create());
                Objects.requireNonNull(otherItNextNode__, "Specialization 'doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile)' cache 'otherItNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.otherItNextNode_ = otherItNextNode__;
                // Publishes the fully built cache node. The fence orders the child stores before
                // the write of generic_cache, so a thread that reads a non-null generic_cache in
                // execute never sees its selfItNextNode_ or otherItNextNode_ still null.
                VarHandle.storeStoreFence();
                this.generic_cache = s2_;
                // The doGeneric bit is set only after generic_cache is assigned. The fast path
                // also checks s2_ for null, so a reader that sees the bit before the cache falls
                // back to executeAndSpecialize instead of using an empty holder.
                this.state_0_ = state_0 = state_0 | 0b100 /* add-active doGeneric(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, PyObjectGetIter, GetNextNode, GetNextNode, IsBuiltinObjectProfile) */;
                return this.doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GENERIC_GET_ITER_SELF_, INLINED_GENERIC_GET_ITER_OTHER_, selfItNextNode__, otherItNextNode__, INLINED_GENERIC_PROFILE_);
            }
            // The left operand must be a PDeque. Otherwise no specialization applies and both
            // arguments are reported.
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

        @NeverDefault
        public static DequeBuiltins.DequeCompareNode create() {
            return new DequeCompareNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeCompareNode.class)
        @DenyReplace
        private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterSelf__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterSelf__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterOther__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node generic_getIterOther__field2_;
            @Node.Child GetNextNode selfItNextNode_;
            @Node.Child GetNextNode otherItNextNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node generic_profile__field1_;

            GenericData() {
            }

            @Override
            public NodeCost getCost() {
                // The holder is a container only, so it adds no cost of its own to the tree.
                return NodeCost.NONE;
            }

            /**
             * The lookup is made inside GenericData so that the state and reference fields can be
             * reached through it, since they are private to this class.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

}
