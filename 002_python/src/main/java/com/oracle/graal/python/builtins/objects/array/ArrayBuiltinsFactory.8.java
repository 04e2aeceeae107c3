package com.oracle.graal.python.builtins.objects.array;

import com.oracle.graal.python.builtins.objects.common.IndexNodes;
import com.oracle.graal.python.builtins.objects.slice.PSlice;
import com.oracle.graal.python.builtins.objects.slice.SliceNodes;
import com.oracle.graal.python.builtins.objects.slice.SliceNodesFactory;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * This class holds the node factories for array builtins. Each specializing node keeps its active
 * specializations and inlined helper state in one int and widens that state on first use.
 */
@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {

    @GeneratedBy(ArrayBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<ArrayBuiltins.ReprNode> {

        @GeneratedBy(ArrayBuiltins.ReprNode.class)
        static final class ReprNodeGen extends ArrayBuiltins.ReprNode {

            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bits of state_0_ are shared with the inlined helpers. Bit 0 marks repr as active,
             * bits 1-2 hold the empty profile, 3-4 the unicode profile, 5-12 the cast node and
             * 13-27 the value reader. That is 13 + 15 = 28 bits, which fits one int. Moving any
             * range here must keep them from overlapping.
             */
            private static final InlinedConditionProfile INLINED_IS_EMPTY_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ReprNode_UPDATER.subUpdater(1, 2)));
            private static final InlinedConditionProfile INLINED_IS_UNICODE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ReprNode_UPDATER.subUpdater(3, 2)));
            private static final CastToTruffleStringNode INLINED_CAST_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_ReprNode_UPDATER.subUpdater(5, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast__field3_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, STATE_0_ReprNode_UPDATER.subUpdater(13, 15), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field2_", Node.class)));

            /**
             * All inlined helpers above read and write this int through STATE_0_ReprNode_UPDATER,
             * so its name must match the string used there.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private LookupAndCallUnaryNode reprNode_;
            /**
             * These raw Node fields are storage owned by the inlined cast node and are reached by
             * name through the reference fields above.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node cast__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node cast__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node cast__field3_;
            @Child private ArrayBuiltins.ToUnicodeNode toUnicodeNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field2_;
            @Child private TruffleStringBuilder.AppendStringNode appendStringNode_;
            @Child private TruffleStringBuilder.ToStringNode toStringNode_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Both the active bit and the receiver type must hold. A call with a new receiver
                // type falls through to specialization even after initialization.
                if ((state_0 & 0b1) != 0 /* is-active repr(VirtualFrame, PArray, Node, LookupAndCallUnaryNode, InlinedConditionProfile, InlinedConditionProfile, CastToTruffleStringNode, ToUnicodeNode, GetValueNode, AppendStringNode, ToStringNode) */ && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    {
                        LookupAndCallUnaryNode reprNode__ = reprNode_;
                        if (reprNode__ != null) {
                            ArrayBuiltins.ToUnicodeNode toUnicodeNode__ = toUnicodeNode_;
                            if (toUnicodeNode__ != null) {
                                TruffleStringBuilder.AppendStringNode appendStringNode__ = appendStringNode_;
                                if (appendStringNode__ != null) {
                                    TruffleStringBuilder.ToStringNode toStringNode__ = toStringNode_;
                                    if (toStringNode__ != null) {
                                        // The inlined helpers keep their state in this node's
                                        // fields, so this node itself is passed as their inlining
                                        // target.
                                        Node inliningTarget__ = this;
                                        return ArrayBuiltins.ReprNode.repr(frameValue, arg0Value_, inliningTarget__, reprNode__, INLINED_IS_EMPTY_PROFILE_, INLINED_IS_UNICODE_PROFILE_, INLINED_CAST_, toUnicodeNode__, INLINED_GET_VALUE_NODE_, appendStringNode__, toStringNode__);
                                    }
                                }
                            }
                        }
                    }
                }
                // state_0_ is compilation-final, so compiled code must be invalidated before the
                // state changes. Otherwise the compiled code would keep the old assumption.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    {
                        inliningTarget__ = this;
                        // insert adopts the new node as a child of this one before it is stored
                        // and used.
                        LookupAndCallUnaryNode reprNode__ = (LookupAndCallUnaryNode) insert(LookupAndCallUnaryNode.create(SpecialMethodSlot.Repr));
                        // A null here would look the same as "not yet initialized" to the
                        // fast-path null check, so a null result is rejected at once.
                        Objects.requireNonNull(reprNode__, "Specialization 'repr(VirtualFrame, PArray, Node, LookupAndCallUnaryNode, InlinedConditionProfile, InlinedConditionProfile, CastToTruffleStringNode, ToUnicodeNode, GetValueNode, AppendStringNode, ToStringNode)' cache 'reprNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence makes sure the inserted child is fully built before another
                        // thread can see it through this field. The fast path reads these fields
                        // without a lock and trusts any value that is not null.
                        VarHandle.storeStoreFence();
                        reprNode_ = reprNode__;
                        ArrayBuiltins.ToUnicodeNode toUnicodeNode__ = (ArrayBuiltins.ToUnicodeNode) insert(ToUnicodeNodeFactory.create());
                        Objects.requireNonNull(toUnicodeNode__, "Specialization 'repr(VirtualFrame, PArray, Node, LookupAndCallUnaryNode, InlinedConditionProfile, InlinedConditionProfile, CastToTruffleStringNode, ToUnicodeNode, GetValueNode, AppendStringNode, ToStringNode)' cache 'toUnicodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        toUnicodeNode_ = toUnicodeNode__;
                        TruffleStringBuilder.AppendStringNode appendStringNode__ = (TruffleStringBuilder.AppendStringNode) insert(TruffleStringBuilder.AppendStringNode.create());
                        Objects.requireNonNull(appendStringNode__, "Specialization 'repr(VirtualFrame, PArray, Node, LookupAndCallUnaryNode, InlinedConditionProfile, InlinedConditionProfile, CastToTruffleStringNode, ToUnicodeNode, GetValueNode, AppendStringNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        appendStringNode_ = appendStringNode__;
                        TruffleStringBuilder.ToStringNode toStringNode__ = (TruffleStringBuilder.ToStringNode) insert(TruffleStringBuilder.ToStringNode.create());
                        Objects.requireNonNull(toStringNode__, "Specialization 'repr(VirtualFrame, PArray, Node, LookupAndCallUnaryNode, InlinedConditionProfile, InlinedConditionProfile, CastToTruffleStringNode, ToUnicodeNode, GetValueNode, AppendStringNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        toStringNode_ = toStringNode__;
                        // The active bit is set only after all four caches are stored. The fast
                        // path checks the bit and also that every field is non-null, so a node
                        // seen half set up falls back to specialization and is never called with a
                        // null cache.
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return ArrayBuiltins.ReprNode.repr(frameValue, arg0Value_, inliningTarget__, reprNode__, INLINED_IS_EMPTY_PROFILE_, INLINED_IS_UNICODE_PROFILE_, INLINED_CAST_, toUnicodeNode__, INLINED_GET_VALUE_NODE_, appendStringNode__, toStringNode__);
                    }
                }
                // Any receiver that is not a PArray is rejected. The single null entry stands for
                // the one argument, which has no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only one specialization exists, so the cost is either uninitialized or
                // monomorphic.
                if ((state_0 & 0b1) == 0 /* is-not repr(VirtualFrame, PArray, Node, LookupAndCallUnaryNode, InlinedConditionProfile, InlinedConditionProfile, CastToTruffleStringNode, ToUnicodeNode, GetValueNode, AppendStringNode, ToStringNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        /**
         * The factory has no state, so one shared instance serves every request.
         */
        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.ReprNode> getNodeClass() {
            return ArrayBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There is one entry per executed argument, here only the receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature means the node is built with no arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArrayBuiltins.ReprNode createNode(Object... bindings) {
            // These nodes take no constructor arguments, so any binding is rejected.
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

    }

    @GeneratedBy(ArrayBuiltins.GetItemNode.class)
    static final class GetItemNodeFactory implements NodeFactory<ArrayBuiltins.GetItemNode> {

        @GeneratedBy(ArrayBuiltins.GetItemNode.class)
        static final class GetItemNodeGen extends ArrayBuiltins.GetItemNode {

            private static final InlineSupport.StateField STATE_0_GetItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The state_0_ layout is bits 0-1 for the two specializations, 2-7 for the index node,
             * 8-22 for the value reader, 23-24 for the step profile, 25-29 for slice unpacking and
             * bit 30 for index adjustment. 30 + 1 = 31 bits are used, so only bit 31 is free
             * before another state int is needed.
             */
            private static final PyNumberIndexNode INLINED_GETITEM0_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, STATE_0_GetItemNode_UPDATER.subUpdater(2, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem0_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem0_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem0_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem0_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem0_indexNode__field5_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_GETITEM0_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, STATE_0_GetItemNode_UPDATER.subUpdater(8, 15), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem0_getValueNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem0_getValueNode__field2_", Node.class)));
            private static final InlinedConditionProfile INLINED_GETITEM1_SIMPLE_STEP_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_GetItemNode_UPDATER.subUpdater(23, 2)));
            private static final SliceNodes.SliceUnpack INLINED_GETITEM1_SLICE_UNPACK_ = SliceNodesFactory.SliceUnpackNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceUnpack.class, STATE_0_GetItemNode_UPDATER.subUpdater(25, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem1_sliceUnpack__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem1_sliceUnpack__field2_", Node.class)));
            private static final SliceNodes.AdjustIndices INLINED_GETITEM1_ADJUST_INDICES_ = SliceNodesFactory.AdjustIndicesNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.AdjustIndices.class, STATE_0_GetItemNode_UPDATER.subUpdater(30, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem1_adjustIndices__field1_", Node.class)));

            /**
             * This int is shared with the inlined helpers through STATE_0_GetItemNode_UPDATER, so
             * the field name must stay "state_0_".
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem0_indexNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem0_indexNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem0_indexNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem0_indexNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem0_indexNode__field5_;
            @Child private IndexNodes.NormalizeIndexNode getitem0_normalizeIndexNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem0_getValueNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem0_getValueNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem1_sliceUnpack__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem1_sliceUnpack__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem1_adjustIndices__field1_;

            private GetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // If either bit is set, at least one getitem form is active, so the receiver cast
                // is shared before checking each form.
                if ((state_0 & 0b11) != 0 /* is-active getitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode, GetValueNode) || getitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */ && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active getitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode, GetValueNode) */) {
                        IndexNodes.NormalizeIndexNode normalizeIndexNode__ = getitem0_normalizeIndexNode_;
                        // Any key that is not a PSlice takes the index path, so slices always
                        // reach the slice specialization. The null check on the cached normalizer
                        // guards against a state bit seen before the field is published.
                        if (normalizeIndexNode__ != null && !PGuards.isPSlice(arg1Value)) {
                            Node inliningTarget__ = this;
                            return ArrayBuiltins.GetItemNode.getitem(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GETITEM0_INDEX_NODE_, normalizeIndexNode__, INLINED_GETITEM0_GET_VALUE_NODE_);
                        }
                    }
                    // The slice path keeps all of its helpers inlined into state bits and
                    // reference fields, so there is no cached child to null-check before the call.
                    if ((state_0 & 0b10) != 0 /* is-active getitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */ && arg1Value instanceof PSlice) {
                        PSlice arg1Value_ = (PSlice) arg1Value;
                        Node inliningTarget__1 = this;
                        return getitem(arg0Value_, arg1Value_, inliningTarget__1, INLINED_GETITEM1_SIMPLE_STEP_PROFILE_, INLINED_GETITEM1_SLICE_UNPACK_, INLINED_GETITEM1_ADJUST_INDICES_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    Node inliningTarget__ = null;
                    // The index case is tried before the slice case. Its guard is the exact
                    // opposite of the slice guard, so only one of them can match a given key.
                    if (!PGuards.isPSlice(arg1Value)) {
                        inliningTarget__ = this;
                        // The normalizer is created for array indexing and is the only cache for
                        // this path that must be inserted as a child. The other helpers live
                        // inside this node's state and fields.
                        IndexNodes.NormalizeIndexNode normalizeIndexNode__ = (IndexNodes.NormalizeIndexNode) insert(IndexNodes.NormalizeIndexNode.forArray());
                        Objects.requireNonNull(normalizeIndexNode__, "Specialization 'getitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode, GetValueNode)' cache 'normalizeIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        getitem0_normalizeIndexNode_ = normalizeIndexNode__;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return ArrayBuiltins.GetItemNode.getitem(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GETITEM0_INDEX_NODE_, normalizeIndexNode__, INLINED_GETITEM0_GET_VALUE_NODE_);
                    }
                    Node inliningTarget__1 = null;
                    if (arg1Value instanceof PSlice) {
                        PSlice arg1Value_ = (PSlice) arg1Value;
                        inliningTarget__1 = this;
                        // The slice path caches no node, so setting the bit is all that needs to
                        // be published.
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return getitem(arg0Value_, arg1Value_, inliningTarget__1, INLINED_GETITEM1_SIMPLE_STEP_PROFILE_, INLINED_GETITEM1_SLICE_UNPACK_, INLINED_GETITEM1_ADJUST_INDICES_);
                    }
                }
                // Only a PArray receiver is supported. The null entries show that neither argument
                // comes from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not getitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode, GetValueNode) || getitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly
                // one specialization is active. For example, 0b10 & 0b01 = 0 gives monomorphic,
                // while 0b11 & 0b10 = 0b10 gives polymorphic.
                if ((((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0) /* is-single getitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode, GetValueNode) || getitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
        private static final GetItemNodeFactory GET_ITEM_NODE_FACTORY_INSTANCE = new GetItemNodeFactory();

        private GetItemNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.GetItemNode> getNodeClass() {
            return ArrayBuiltins.GetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are two executed arguments: the array and the key.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArrayBuiltins.GetItemNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.GetItemNode> getInstance() {
            return GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.GetItemNode create() {
            return new GetItemNodeGen();
        }

    }

    @GeneratedBy(ArrayBuiltins.SetItemNode.class)
    static final class SetItemNodeFactory implements NodeFactory<ArrayBuiltins.SetItemNode> {

        private static final SetItemNodeFactory SET_ITEM_NODE_FACTORY_INSTANCE = new SetItemNodeFactory();

        private SetItemNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.SetItemNode> getNodeClass() {
            return ArrayBuiltins.SetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are three executed arguments: the array, the key and the value.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArrayBuiltins.SetItemNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    }

}
