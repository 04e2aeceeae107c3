package com.oracle.graal.python.builtins.objects.array;
import com.oracle.graal.python.builtins.objects.common.IndexNodes;
import com.oracle.graal.python.builtins.objects.slice.PSlice;
import com.oracle.graal.python.builtins.objects.slice.SliceNodes;
import com.oracle.graal.python.builtins.objects.slice.SliceNodesFactory;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.nodes.PGuards;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {

    /**
     * Factory to generate {@link ArrayBuiltins.DelItemNode} nodes.
     */
    @GeneratedBy(ArrayBuiltins.DelItemNode.class)
    static final class DelItemNodeFactory implements NodeFactory<ArrayBuiltins.DelItemNode> {

        @GeneratedBy(ArrayBuiltins.DelItemNode.class)
        static final class DelItemNodeGen extends ArrayBuiltins.DelItemNode {

            /**
             * One int holds all specialization state. Bit 0 marks the index case and bit 1 the
             * slice case, while bits 2 and up are lent to the inlined nodes below, so their ranges
             * must not overlap.
             */
            private static final InlineSupport.StateField STATE_0_DelItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bits 2 to 7 of state_0_ belong to this inlined index conversion, and its child nodes
             * live in the five delitem0_indexNode__ fields.
             */
            private static final PyNumberIndexNode INLINED_DELITEM0_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, STATE_0_DelItemNode_UPDATER.subUpdater(2, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "delitem0_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delitem0_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "delitem0_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delitem0_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "delitem0_indexNode__field5_", Node.class)));
            /**
             * Bits 8 and 9 hold the profile that tells simple-step slices from stepped ones.
             */
            private static final InlinedConditionProfile INLINED_DELITEM1_SIMPLE_STEP_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_DelItemNode_UPDATER.subUpdater(8, 2)));
            /**
             * Bits 10 to 14 hold the slice unpacker's state, and its children live in the two
             * delitem1_sliceUnpack__ fields.
             */
            private static final SliceNodes.SliceUnpack INLINED_DELITEM1_SLICE_UNPACK_ = SliceNodesFactory.SliceUnpackNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceUnpack.class, STATE_0_DelItemNode_UPDATER.subUpdater(10, 5), InlineSupport.ReferenceField.create(
                            MethodHandles.lookup(), "delitem1_sliceUnpack__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delitem1_sliceUnpack__field2_", Node.class)));
            /**
             * Bit 15 is the last bit lent out; any new inlined state has to start above it.
             */
            private static final SliceNodes.AdjustIndices INLINED_DELITEM1_ADJUST_INDICES_ = SliceNodesFactory.AdjustIndicesNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.AdjustIndices.class, STATE_0_DelItemNode_UPDATER.subUpdater(15, 1), InlineSupport.ReferenceField.create(
                            MethodHandles.lookup(), "delitem1_adjustIndices__field1_", Node.class)));

            /**
             * Bits are only ever added to this field, never cleared, so a case that has been
             * activated stays active for the life of the node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Child @InlineSupport.UnsafeAccessedField private Node delitem0_indexNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node delitem0_indexNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node delitem0_indexNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node delitem0_indexNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node delitem0_indexNode__field5_;
            /**
             * This field is set only when bit 0 is first set, and it is written before that bit is
             * published.
             */
            @Child private IndexNodes.NormalizeIndexNode delitem0_normalizeIndexNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node delitem1_sliceUnpack__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node delitem1_sliceUnpack__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node delitem1_adjustIndices__field1_;

            private DelItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Read the state once so every check below sees the same value.
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode) || delitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        // The null check keeps the node from being used if bit 0 is seen before
                        // this field is.
                        if ((state_0 & 0b1) != 0 /* is-active delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode) */
                                        && delitem0_normalizeIndexNode_ != null) {
                            // Slices never take the index path, even when the index case is
                            // active, so that they reach the slice case.
                            if (!PGuards.isPSlice(arg1Value)) {
                                Node inliningTarget__ = this;
                                return delitem(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_DELITEM0_INDEX_NODE_, delitem0_normalizeIndexNode_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active delitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                            if (arg1Value instanceof PSlice) {
                                PSlice arg1Value_ = (PSlice) arg1Value;
                                Node inliningTarget__1 = this;
                                return delitem(arg0Value_, arg1Value_, inliningTarget__1, INLINED_DELITEM1_SIMPLE_STEP_PROFILE_, INLINED_DELITEM1_SLICE_UNPACK_, INLINED_DELITEM1_ADJUST_INDICES_);
                            }
                        }
                    }
                }
                // No active case matched, so drop compiled code and specialize in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            @Override
            public Object executeSlice(VirtualFrame frameValue, PArray arg0Value, PSlice arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode) || delitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                    // The key is typed as a PSlice here, so only the slice case below can match.
                    if ((state_0 & 0b1) != 0 /* is-active delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode) */
                                    && delitem0_normalizeIndexNode_ != null) {
                        if (!PGuards.isPSlice(arg1Value)) {
                            Node inliningTarget__ = this;
                            return delitem(frameValue, arg0Value, arg1Value, inliningTarget__, INLINED_DELITEM0_INDEX_NODE_, delitem0_normalizeIndexNode_);
                        }
                    }
                    // No instanceof test is needed because the parameter type already guarantees a
                    // PSlice.
                    if ((state_0 & 0b10) != 0 /* is-active delitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                        Node inliningTarget__1 = this;
                        return delitem(arg0Value, arg1Value, inliningTarget__1, INLINED_DELITEM1_SIMPLE_STEP_PROFILE_, INLINED_DELITEM1_SLICE_UNPACK_, INLINED_DELITEM1_ADJUST_INDICES_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Anything but a PArray in the first position matches no case and falls through to
                // the exception.
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    Node inliningTarget__ = null;
                    // Any key that is not a slice, such as an int or an object with __index__,
                    // takes the index path and is converted and normalized there.
                    if (!PGuards.isPSlice(arg1Value)) {
                        inliningTarget__ = this;
                        IndexNodes.NormalizeIndexNode normalizeIndexNode__ = (IndexNodes.NormalizeIndexNode) this.insert((IndexNodes.NormalizeIndexNode.forArrayAssign()));
                        // The delete path depends on this node, so a null cache fails at once
                        // instead of on the first call.
                        Objects.requireNonNull(normalizeIndexNode__, "Specialization 'delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode)' cache 'normalizeIndexNode' returned a 'null' default value. "
                                        + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the field write before the state write, so a reader
                        // that sees bit 0 also sees the inserted node.
                        VarHandle.storeStoreFence();
                        delitem0_normalizeIndexNode_ = normalizeIndexNode__;
                        // Other bits are kept, so a node that has already seen slices becomes
                        // polymorphic instead of being replaced.
                        state_0 = state_0 | 0b1; /* add-active delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode) */
                        state_0_ = state_0;
                        return delitem(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_DELITEM0_INDEX_NODE_, normalizeIndexNode__);
                    }
                    Node inliningTarget__1 = null;
                    // This is reached only for slices, because every other key returned above.
                    if (arg1Value instanceof PSlice) {
                        PSlice arg1Value_ = (PSlice) arg1Value;
                        inliningTarget__1 = this;
                        // The slice case caches nothing in its own fields; its inlined helpers
                        // keep their state in the bits set aside above.
                        state_0 = state_0 | 0b10; /* add-active delitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */;
                        state_0_ = state_0;
                        return delitem(arg0Value_, arg1Value_, inliningTarget__1, INLINED_DELITEM1_SIMPLE_STEP_PROFILE_, INLINED_DELITEM1_SLICE_UNPACK_, INLINED_DELITEM1_ADJUST_INDICES_);
                    }
                }
                // Both child slots are null because the values came straight from the caller, not
                // from child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With neither case bit set, the node has not run yet.
                if ((state_0 & 0b11) == 0 /* is-uninitialized delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode) || delitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) is zero only when one bit is set. For 0b01 or 0b10 the node is
                    // monomorphic; for 0b11 it gives 0b10 and so the node is polymorphic.
                    if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode) || delitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }

        private DelItemNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.DelItemNode> getNodeClass() {
            return ArrayBuiltins.DelItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are two operands, the array and the key, in that order.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no arguments, matching createNode, which accepts none.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArrayBuiltins.DelItemNode createNode(Object... arguments) {
            // The node takes no constructor arguments, so any argument is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.DelItemNode> getInstance() {
            return DEL_ITEM_NODE_FACTORY_INSTANCE;
        }

        /**
         * The factory holds no state, so one shared instance serves every caller.
         */
        private static final DelItemNodeFactory DEL_ITEM_NODE_FACTORY_INSTANCE = new DelItemNodeFactory();

        @NeverDefault
        public static ArrayBuiltins.DelItemNode create() {
            return new DelItemNodeGen();
        }

    }

    /**
     * Factory to generate {@link ArrayBuiltins.IterNode} nodes.
     */
    @GeneratedBy(ArrayBuiltins.IterNode.class)
    static final class IterNodeFactory implements NodeFactory<ArrayBuiltins.IterNode> {

        @GeneratedBy(ArrayBuiltins.IterNode.class)
        static final class IterNodeGen extends ArrayBuiltins.IterNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Any nonzero state means the only case, getitem, is active.
                if (state_0 != 0 /* is-active getitem(PArray) */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        return getitem(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    // There is a single case, so after the first PArray the node is monomorphic
                    // for good.
                    state_0 = state_0 | 0b1; /* add-active getitem(PArray) */;
                    state_0_ = state_0;
                    return getitem(arg0Value_);
                }
                // A non-PArray receiver has no matching case and raises here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized getitem(PArray) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private IterNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.IterNode> getNodeClass() {
            return ArrayBuiltins.IterNode.class;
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
        public ArrayBuiltins.IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        @NeverDefault
        public static ArrayBuiltins.IterNode create() {
            return new IterNodeGen();
        }

    }

    /**
     * Factory to generate {@link ArrayBuiltins.LenNode} nodes.
     */
    @GeneratedBy(ArrayBuiltins.LenNode.class)
    static final class LenNodeFactory implements NodeFactory<ArrayBuiltins.LenNode> {

        @GeneratedBy(ArrayBuiltins.LenNode.class)
        static final class LenNodeGen extends ArrayBuiltins.LenNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private LenNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active len(PArray) */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        // The int result is boxed on return because execute returns Object.
                        return ArrayBuiltins.LenNode.len(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * This returns the primitive length, which execute boxes before returning.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    state_0 = state_0 | 0b1; /* add-active len(PArray) */;
                    state_0_ = state_0;
                    return ArrayBuiltins.LenNode.len(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With a single case, the cost is either uninitialized or monomorphic and never
                // polymorphic.
                if (state_0 == 0 /* is-uninitialized len(PArray) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private LenNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.LenNode> getNodeClass() {
            return ArrayBuiltins.LenNode.class;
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
        public ArrayBuiltins.LenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.LenNode> getInstance() {
            return LEN_NODE_FACTORY_INSTANCE;
        }

        private static final LenNodeFactory LEN_NODE_FACTORY_INSTANCE = new LenNodeFactory();

        @NeverDefault
        public static ArrayBuiltins.LenNode create() {
            return new LenNodeGen();
        }

    }

}
