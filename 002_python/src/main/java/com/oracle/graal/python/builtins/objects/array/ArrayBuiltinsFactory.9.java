package com.oracle.graal.python.builtins.objects.array;

import com.oracle.graal.python.builtins.objects.common.IndexNodes;
import com.oracle.graal.python.builtins.objects.slice.PSlice;
import com.oracle.graal.python.builtins.objects.slice.SliceNodes;
import com.oracle.graal.python.builtins.objects.slice.SliceNodesFactory;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.nodes.PGuards;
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
import java.util.Objects;

@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {

    @GeneratedBy(ArrayBuiltins.SetItemNode.class)
    static final class SetItemNodeFactory implements NodeFactory<ArrayBuiltins.SetItemNode> {

        /**
         * The factory keeps no state, so one shared instance serves every caller.
         */
        private static final SetItemNodeFactory SET_ITEM_NODE_FACTORY_INSTANCE = new SetItemNodeFactory();

        static NodeFactory<ArrayBuiltins.SetItemNode> getInstance() {
            return SET_ITEM_NODE_FACTORY_INSTANCE;
        }

        /**
         * This always returns a new node and never null.
         */
        @NeverDefault
        public static ArrayBuiltins.SetItemNode create() {
            return new SetItemNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.SetItemNode.class)
        static final class SetItemNodeGen extends ArrayBuiltins.SetItemNode {

            /**
             * The bits of setitem0_state_0_ are shared by the inlined nodes of the index case. The
             * index node takes bits 0 to 5 and the put-value node takes bit 6, so these ranges
             * must not overlap.
             */
            private static final InlineSupport.StateField SETITEM0__SET_ITEM_NODE_SETITEM0_STATE_0_UPDATER = InlineSupport.StateField.create(Setitem0Data.lookup_(), "setitem0_state_0_");

            /**
             * The bits of setitem1_state_0_ are split among the slice case's inlined nodes. The
             * six profiles take two bits each (0 to 11), the slice unpack takes bits 12 to 16, and
             * the index adjuster takes bit 17, for 18 bits in all.
             */
            private static final InlineSupport.StateField SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER = InlineSupport.StateField.create(Setitem1Data.lookup_(), "setitem1_state_0_");

            /**
             * The field names are resolved by string against Setitem0Data through its own lookup.
             * Renaming or removing a field there breaks this initializer when the class loads.
             */
            private static final PyNumberIndexNode INLINED_SETITEM0_INDEX_NODE_ = PyNumberIndexNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyNumberIndexNode.class,
                                            SETITEM0__SET_ITEM_NODE_SETITEM0_STATE_0_UPDATER.subUpdater(0, 6),
                                            InlineSupport.ReferenceField.create(Setitem0Data.lookup_(), "setitem0_indexNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(Setitem0Data.lookup_(), "setitem0_indexNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(Setitem0Data.lookup_(), "setitem0_indexNode__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(Setitem0Data.lookup_(), "setitem0_indexNode__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(Setitem0Data.lookup_(), "setitem0_indexNode__field5_", Node.class)));

            private static final ArrayNodes.PutValueNode INLINED_SETITEM0_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(
                            InlineSupport.InlineTarget.create(ArrayNodes.PutValueNode.class,
                                            SETITEM0__SET_ITEM_NODE_SETITEM0_STATE_0_UPDATER.subUpdater(6, 1),
                                            InlineSupport.ReferenceField.create(Setitem0Data.lookup_(), "setitem0_putValueNode__field1_", Node.class)));

            private static final InlinedConditionProfile INLINED_SETITEM1_SAME_ARRAY_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(0, 2)));

            private static final InlinedConditionProfile INLINED_SETITEM1_SIMPLE_STEP_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(2, 2)));

            private static final InlinedConditionProfile INLINED_SETITEM1_COMPLEX_DELETE_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(4, 2)));

            private static final InlinedConditionProfile INLINED_SETITEM1_DIFFERENT_LENGTH_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(6, 2)));

            private static final InlinedConditionProfile INLINED_SETITEM1_GROW_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(8, 2)));

            private static final InlinedConditionProfile INLINED_SETITEM1_STEP_ASSIGN_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(10, 2)));

            /**
             * The slice unpack node keeps its state in bits 12 to 16 and in two reference fields
             * of Setitem1Data. Any change to the profile ranges above must keep bit 12 free.
             */
            private static final SliceNodes.SliceUnpack INLINED_SETITEM1_SLICE_UNPACK_ = SliceNodesFactory.SliceUnpackNodeGen.inline(
                            InlineSupport.InlineTarget.create(SliceNodes.SliceUnpack.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(12, 5),
                                            InlineSupport.ReferenceField.create(Setitem1Data.lookup_(), "setitem1_sliceUnpack__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(Setitem1Data.lookup_(), "setitem1_sliceUnpack__field2_", Node.class)));

            private static final SliceNodes.AdjustIndices INLINED_SETITEM1_ADJUST_INDICES_ = SliceNodesFactory.AdjustIndicesNodeGen.inline(
                            InlineSupport.InlineTarget.create(SliceNodes.AdjustIndices.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(17, 1),
                                            InlineSupport.ReferenceField.create(Setitem1Data.lookup_(), "setitem1_adjustIndices__field1_", Node.class)));

            /**
             * This field is a bit set of the active cases: 0b1 is the non-slice index, 0b10 is a
             * slice with a same-format array, 0b100 is a slice with a different-format array, and
             * 0b1000 is a slice with a non-array value. Bits are only ever added, never cleared.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private Setitem0Data setitem0_cache;
            @Node.Child private Setitem1Data setitem1_cache;

            private SetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active setitem(VirtualFrame, PArray, Object, Object, Node, PyNumberIndexNode, NormalizeIndexNode, PutValueNode) */) {
                            Setitem0Data s0_ = setitem0_cache;
                            if ((s0_ != null) && (!PGuards.isPSlice(arg1Value))) {
                                // The inlined nodes read and write their state through fields of
                                // this data node, so the data node is passed as the target, not
                                // this node.
                                Node inliningTarget__ = s0_;
                                return ArrayBuiltins.SetItemNode.setitem(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SETITEM0_INDEX_NODE_, s0_.normalizeIndexNode_, INLINED_SETITEM0_PUT_VALUE_NODE_);
                            }
                        }
                        // 0b1110 covers all three slice cases together, so a single test skips the
                        // slice checks when only the index case is active.
                        if ((state_0 & 0b1110) != 0 /* is-active setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode) || setitemWrongFormat(PArray, PSlice, PArray) || setitemWrongType(PArray, PSlice, Object) */) {
                            if (arg1Value instanceof PSlice) {
                                PSlice arg1Value_ = (PSlice) arg1Value;
                                if ((state_0 & 0b110) != 0 /* is-active setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode) || setitemWrongFormat(PArray, PSlice, PArray) */) {
                                    if (arg2Value instanceof PArray) {
                                        PArray arg2Value_ = (PArray) arg2Value;
                                        if ((state_0 & 0b10) != 0 /* is-active setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode) */) {
                                            Setitem1Data s1_ = setitem1_cache;
                                            // The same-format slice case and the wrong-format case
                                            // have complementary guards. When both are active,
                                            // exactly one of them matches a given pair of arrays.
                                            if ((s1_ != null) && (arg0Value_.getFormat() == arg2Value_.getFormat())) {
                                                Node inliningTarget__1 = s1_;
                                                return setitem(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__1, INLINED_SETITEM1_SAME_ARRAY_PROFILE_, INLINED_SETITEM1_SIMPLE_STEP_PROFILE_, INLINED_SETITEM1_COMPLEX_DELETE_PROFILE_, INLINED_SETITEM1_DIFFERENT_LENGTH_PROFILE_, INLINED_SETITEM1_GROW_PROFILE_, INLINED_SETITEM1_STEP_ASSIGN_PROFILE_, INLINED_SETITEM1_SLICE_UNPACK_, INLINED_SETITEM1_ADJUST_INDICES_, s1_.delItemNode_);
                                            }
                                        }
                                        if ((state_0 & 0b100) != 0 /* is-active setitemWrongFormat(PArray, PSlice, PArray) */) {
                                            if ((arg0Value_.getFormat() != arg2Value_.getFormat())) {
                                                return setitemWrongFormat(arg0Value_, arg1Value_, arg2Value_);
                                            }
                                        }
                                    }
                                }
                                // This is reached when the value is not a PArray, or when the
                                // array cases above did not match. It only applies to values that
                                // PGuards.isArray rejects.
                                if ((state_0 & 0b1000) != 0 /* is-active setitemWrongType(PArray, PSlice, Object) */) {
                                    if ((!(PGuards.isArray(arg2Value)))) {
                                        return setitemWrongType(arg0Value_, arg1Value_, arg2Value);
                                    }
                                }
                            }
                        }
                    }
                }
                // The state is compilation-final, so compiled code is discarded before it changes.
                // Otherwise the compiled code would keep the old set of cases.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active setitem(VirtualFrame, PArray, Object, Object, Node, PyNumberIndexNode, NormalizeIndexNode, PutValueNode) */) {
                            Setitem0Data s0_ = setitem0_cache;
                            if ((s0_ != null) && (!PGuards.isPSlice(arg1Value))) {
                                Node inliningTarget__ = s0_;
                                return ArrayBuiltins.SetItemNode.setitem(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SETITEM0_INDEX_NODE_, s0_.normalizeIndexNode_, INLINED_SETITEM0_PUT_VALUE_NODE_);
                            }
                        }
                        if ((state_0 & 0b1110) != 0 /* is-active setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode) || setitemWrongFormat(PArray, PSlice, PArray) || setitemWrongType(PArray, PSlice, Object) */) {
                            if (arg1Value instanceof PSlice) {
                                PSlice arg1Value_ = (PSlice) arg1Value;
                                if ((state_0 & 0b110) != 0 /* is-active setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode) || setitemWrongFormat(PArray, PSlice, PArray) */) {
                                    if (arg2Value instanceof PArray) {
                                        PArray arg2Value_ = (PArray) arg2Value;
                                        if ((state_0 & 0b10) != 0 /* is-active setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode) */) {
                                            Setitem1Data s1_ = setitem1_cache;
                                            if ((s1_ != null) && (arg0Value_.getFormat() == arg2Value_.getFormat())) {
                                                Node inliningTarget__1 = s1_;
                                                return setitem(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__1, INLINED_SETITEM1_SAME_ARRAY_PROFILE_, INLINED_SETITEM1_SIMPLE_STEP_PROFILE_, INLINED_SETITEM1_COMPLEX_DELETE_PROFILE_, INLINED_SETITEM1_DIFFERENT_LENGTH_PROFILE_, INLINED_SETITEM1_GROW_PROFILE_, INLINED_SETITEM1_STEP_ASSIGN_PROFILE_, INLINED_SETITEM1_SLICE_UNPACK_, INLINED_SETITEM1_ADJUST_INDICES_, s1_.delItemNode_);
                                            }
                                        }
                                        if ((state_0 & 0b100) != 0 /* is-active setitemWrongFormat(PArray, PSlice, PArray) */) {
                                            if ((arg0Value_.getFormat() != arg2Value_.getFormat())) {
                                                return setitemWrongFormat(arg0Value_, arg1Value_, arg2Value_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b1000) != 0 /* is-active setitemWrongType(PArray, PSlice, Object) */) {
                                    if ((!(PGuards.isArray(arg2Value)))) {
                                        return setitemWrongType(arg0Value_, arg1Value_, arg2Value);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * The guards are tried in the same order as the fast path: non-slice index first, then
             * slice with same format, slice with different format, and slice with non-array value.
             * Each case that matches sets its bit and runs immediately.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    Node inliningTarget__ = null;
                    // Any index that is not a PSlice takes this case. A slice never reaches the
                    // index case.
                    if ((!PGuards.isPSlice(arg1Value))) {
                        Setitem0Data s0_ = (Setitem0Data) insert(new Setitem0Data());
                        inliningTarget__ = s0_;
                        IndexNodes.NormalizeIndexNode normalizeIndexNode__ = (IndexNodes.NormalizeIndexNode) s0_.insert((IndexNodes.NormalizeIndexNode.forArrayAssign()));
                        // The normalizer is cached as a child and must be non-null. A null here
                        // fails with a NullPointerException instead of leaving a half-set cache.
                        Objects.requireNonNull(normalizeIndexNode__, "Specialization 'setitem(VirtualFrame, PArray, Object, Object, Node, PyNumberIndexNode, NormalizeIndexNode, PutValueNode)' cache 'normalizeIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.normalizeIndexNode_ = normalizeIndexNode__;
                        // The fence makes the cached child writes visible before the cache
                        // reference is published, so a thread that sees a non-null setitem0_cache
                        // also sees its normalizeIndexNode_ set.
                        VarHandle.storeStoreFence();
                        // The cache is stored before the state bit, and the fast path checks both
                        // the bit and a non-null cache before using it.
                        this.setitem0_cache = s0_;
                        state_0 = state_0 | 0b1 /* add-active setitem(VirtualFrame, PArray, Object, Object, Node, PyNumberIndexNode, NormalizeIndexNode, PutValueNode) */;
                        state_0_ = state_0;
                        return ArrayBuiltins.SetItemNode.setitem(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SETITEM0_INDEX_NODE_, normalizeIndexNode__, INLINED_SETITEM0_PUT_VALUE_NODE_);
                    }
                    if (arg1Value instanceof PSlice) {
                        PSlice arg1Value_ = (PSlice) arg1Value;
                        if (arg2Value instanceof PArray) {
                            PArray arg2Value_ = (PArray) arg2Value;
                            Node inliningTarget__1 = null;
                            if (arg0Value_.getFormat() == arg2Value_.getFormat()) {
                                Setitem1Data s1_ = (Setitem1Data) insert(new Setitem1Data());
                                inliningTarget__1 = s1_;
                                ArrayBuiltins.DelItemNode delItemNode__ = (ArrayBuiltins.DelItemNode) s1_.insert((ArrayBuiltinsFactory.DelItemNodeFactory.create()));
                                // The delete node is cached for slice assignment and must be
                                // non-null, as with the normalizer above.
                                Objects.requireNonNull(delItemNode__, "Specialization 'setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode)' cache 'delItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.delItemNode_ = delItemNode__;
                                // Same publication order as for the index case: delItemNode_ must
                                // be stored before setitem1_cache becomes non-null.
                                VarHandle.storeStoreFence();
                                this.setitem1_cache = s1_;
                                state_0 = state_0 | 0b10 /* add-active setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode) */;
                                state_0_ = state_0;
                                return setitem(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__1, INLINED_SETITEM1_SAME_ARRAY_PROFILE_, INLINED_SETITEM1_SIMPLE_STEP_PROFILE_, INLINED_SETITEM1_COMPLEX_DELETE_PROFILE_, INLINED_SETITEM1_DIFFERENT_LENGTH_PROFILE_, INLINED_SETITEM1_GROW_PROFILE_, INLINED_SETITEM1_STEP_ASSIGN_PROFILE_, INLINED_SETITEM1_SLICE_UNPACK_, INLINED_SETITEM1_ADJUST_INDICES_, delItemNode__);
                            }
                            if (arg0Value_.getFormat() != arg2Value_.getFormat()) {
                                state_0 = state_0 | 0b100 /* add-active setitemWrongFormat(PArray, PSlice, PArray) */;
                                state_0_ = state_0;
                                return setitemWrongFormat(arg0Value_, arg1Value_, arg2Value_);
                            }
                        }
                        if ((!(PGuards.isArray(arg2Value)))) {
                            state_0 = state_0 | 0b1000 /* add-active setitemWrongType(PArray, PSlice, Object) */;
                            state_0_ = state_0;
                            return setitemWrongType(arg0Value_, arg1Value_, arg2Value);
                        }
                    }
                }
                // Inputs that no case accepts end here, for example a first argument that is not a
                // PArray, or a PArray slice value that PGuards.isArray accepts but whose type
                // differs from what the array cases check.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A value with exactly one bit set has x & (x - 1) == 0. For example, 0b10 &
                    // 0b01 = 0 gives MONOMORPHIC, while 0b110 & 0b101 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * This node holds the cached children and packed inline state for the non-slice index
             * case. It is allocated once, on the first matching call.
             */
            @GeneratedBy(ArrayBuiltins.SetItemNode.class)
            @DenyReplace
            private static final class Setitem0Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * The bits of this field are partitioned by the subUpdater ranges declared at the
                 * top of SetItemNodeGen.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setitem0_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem0_indexNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem0_indexNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem0_indexNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem0_indexNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem0_indexNode__field5_;
                @Node.Child IndexNodes.NormalizeIndexNode normalizeIndexNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem0_putValueNode__field1_;

                Setitem0Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * This lookup gives the static field descriptors access to this class's private
                 * fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * This node holds the cached children and inline state for slice assignment from an
             * array with the same format.
             */
            @GeneratedBy(ArrayBuiltins.SetItemNode.class)
            @DenyReplace
            private static final class Setitem1Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * The bits of this field are partitioned among the six profiles, the slice unpack
                 * node and the index adjuster, as declared at the top of SetItemNodeGen.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setitem1_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem1_sliceUnpack__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem1_sliceUnpack__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem1_adjustIndices__field1_;
                @Node.Child ArrayBuiltins.DelItemNode delItemNode_;

                Setitem1Data() {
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
