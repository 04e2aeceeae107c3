package com.oracle.graal.python.builtins.objects.array;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltins.ExtendNode;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltins.InsertNode;
import com.oracle.graal.python.builtins.objects.common.IndexNodes.NormalizeIndexNode;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.runtime.sequence.PSequence;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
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

@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {

    @GeneratedBy(ExtendNode.class)
    static final class ExtendNodeFactory implements NodeFactory<ExtendNode> {
        private ExtendNodeFactory() {
        }

        public Class<ExtendNode> getNodeClass() {
            return ExtendNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per executed child: self and the other operand. InsertNode has three:
            // self, index and value.
            return Arrays.asList(Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * The factory takes no creation arguments. Any non-empty argument list is rejected.
         */
        public ExtendNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ExtendNode> getInstance() {
            return EXTEND_NODE_FACTORY_INSTANCE;
        }

        private static final ExtendNodeFactory EXTEND_NODE_FACTORY_INSTANCE = new ExtendNodeFactory();

        @NeverDefault
        public static ExtendNode create() {
            return new ExtendNodeGen();
        }

        @GeneratedBy(ExtendNode.class)
        static final class ExtendNodeGen extends ExtendNode {

            private static final InlineSupport.StateField EXTEND1__EXTEND_NODE_EXTEND1_STATE_0_UPDATER = InlineSupport.StateField.create(Extend1Data.lookup_(), "extend1_state_0_");
            private static final InlineSupport.StateField EXTEND2__EXTEND_NODE_EXTEND2_STATE_0_UPDATER = InlineSupport.StateField.create(Extend2Data.lookup_(), "extend2_state_0_");

            /**
             * The inlined nodes split extend1_state_0_ into disjoint bit ranges given as (offset,
             * length): put value at bit 0, sequence storage at bits 1..3, get item at bits 4..11.
             * Widening one range means shifting every later offset.
             */
            private static final ArrayNodes.PutValueNode INLINED_EXTEND1_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.PutValueNode.class,
                            EXTEND1__EXTEND_NODE_EXTEND1_STATE_0_UPDATER.subUpdater(0, 1),
                            InlineSupport.ReferenceField.create(Extend1Data.lookup_(), "extend1_putValueNode__field1_", Node.class)));

            private static final SequenceNodes.GetSequenceStorageNode INLINED_EXTEND1_GET_SEQUENCE_STORAGE_NODE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class,
                            EXTEND1__EXTEND_NODE_EXTEND1_STATE_0_UPDATER.subUpdater(1, 3),
                            InlineSupport.ReferenceField.create(Extend1Data.lookup_(), "extend1_getSequenceStorageNode__field1_", Object.class)));

            private static final SequenceStorageNodes.GetItemScalarNode INLINED_EXTEND1_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class,
                            EXTEND1__EXTEND_NODE_EXTEND1_STATE_0_UPDATER.subUpdater(4, 8),
                            InlineSupport.ReferenceField.create(Extend1Data.lookup_(), "extend1_getItemNode__field1_", Node.class)));

            /**
             * The Extend2Data state is split the same way: get-iter at bits 0..1, put value at bit
             * 2, error profile at bits 3..22. All 23 bits fit within the int.
             */
            private static final PyObjectGetIter INLINED_EXTEND2_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                            EXTEND2__EXTEND_NODE_EXTEND2_STATE_0_UPDATER.subUpdater(0, 2),
                            InlineSupport.ReferenceField.create(Extend2Data.lookup_(), "extend2_getIter__field1_", Node.class),
                            InlineSupport.ReferenceField.create(Extend2Data.lookup_(), "extend2_getIter__field2_", Node.class)));

            private static final ArrayNodes.PutValueNode INLINED_EXTEND2_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.PutValueNode.class,
                            EXTEND2__EXTEND_NODE_EXTEND2_STATE_0_UPDATER.subUpdater(2, 1),
                            InlineSupport.ReferenceField.create(Extend2Data.lookup_(), "extend2_putValueNode__field1_", Node.class)));

            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_EXTEND2_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                            EXTEND2__EXTEND_NODE_EXTEND2_STATE_0_UPDATER.subUpdater(3, 20),
                            InlineSupport.ReferenceField.create(Extend2Data.lookup_(), "extend2_errorProfile__field1_", Node.class)));

            /**
             * Holds only specialization bits: 0b1 same-format arrays, 0b10 PSequence, 0b100
             * generic iterable, 0b1000 format mismatch. Bits are only ever added here, so a node
             * that has seen several shapes keeps checking all of them.
             */
            @CompilationFinal private int state_0_;
            @Node.Child private Extend1Data extend1_cache;
            @Node.Child private Extend2Data extend2_cache;

            private ExtendNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue0, Object otherValue1) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active extend(PArray, PArray) || extend(PArray, PSequence) || extend(VirtualFrame, PArray, Object, Node, PyObjectGetIter, PutValueNode, GetNextNode, IsBuiltinObjectProfile) || error(PArray, PArray) */) {
                    if (selfValue0 instanceof PArray) {
                        PArray selfValue_ = (PArray) selfValue0;
                        if ((state_0 & 0b1) != 0 /* is-active extend(PArray, PArray) */ && otherValue1 instanceof PArray) {
                            PArray otherValue_ = (PArray) otherValue1;
                            // Formats are compared by reference. Two arrays only count as
                            // compatible when they return the identical format object.
                            if ((selfValue_.getFormat() == otherValue_.getFormat())) {
                                return extend(selfValue_, otherValue_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active extend(PArray, PSequence) */ && otherValue1 instanceof PSequence) {
                            Extend1Data s1_ = extend1_cache;
                            if (s1_ != null) {
                                // The data node itself is the inlining target, so the inlined
                                // nodes read and write the fields of s1_, not fields of this node.
                                Node inliningTarget__ = s1_;
                                PSequence otherValue_ = (PSequence) otherValue1;
                                return extend(frameValue, selfValue_, otherValue_, inliningTarget__, INLINED_EXTEND1_PUT_VALUE_NODE_, INLINED_EXTEND1_GET_SEQUENCE_STORAGE_NODE_, INLINED_EXTEND1_GET_ITEM_NODE_);
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active extend(VirtualFrame, PArray, Object, Node, PyObjectGetIter, PutValueNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            Extend2Data s2_ = extend2_cache;
                            // Arrays are excluded here so that a PArray argument always reaches
                            // the same-format or the error case, never the iterator path.
                            if (s2_ != null && !PGuards.isArray(otherValue1)) {
                                Node inliningTarget__ = s2_;
                                return extend(frameValue, selfValue_, otherValue1, inliningTarget__, INLINED_EXTEND2_GET_ITER_, INLINED_EXTEND2_PUT_VALUE_NODE_, s2_.nextNode_, INLINED_EXTEND2_ERROR_PROFILE_);
                            }
                        }
                        // This case is checked last and accepts only arrays whose format differs
                        // from self. Same-format arrays were taken by the first check.
                        if ((state_0 & 0b1000) != 0 /* is-active error(PArray, PArray) */ && otherValue1 instanceof PArray) {
                            PArray otherValue_ = (PArray) otherValue1;
                            if ((selfValue_.getFormat() != otherValue_.getFormat())) {
                                return error(selfValue_, otherValue_);
                            }
                        }
                    }
                }
                // Any miss invalidates compiled code before state changes, so compiled code never
                // runs with a stale set of active specializations.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue0, otherValue1);
            }

            /**
             * Guards are tried in the same order as in execute. A value that passes an earlier
             * guard never activates a later specialization, even if that later guard would also
             * accept it.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue0, Object otherValue1) {
                int state_0 = state_0_;
                if (selfValue0 instanceof PArray) {
                    PArray selfValue_ = (PArray) selfValue0;
                    if (otherValue1 instanceof PArray) {
                        PArray otherValue_ = (PArray) otherValue1;
                        if ((selfValue_.getFormat() == otherValue_.getFormat())) {
                            // The bit is set before extend runs, so the specialization stays
                            // active even if extend throws.
                            state_0 = state_0_ = state_0 | 0b1 /* add-active extend(PArray, PArray) */;
                            return extend(selfValue_, otherValue_);
                        }
                    }
                    Node inliningTarget__ = null;
                    if (otherValue1 instanceof PSequence) {
                        PSequence otherValue_ = (PSequence) otherValue1;
                        // insert adopts the data node as a child, giving its inlined node fields a
                        // parent in the tree before they are used.
                        Extend1Data s1_ = this.insert(new Extend1Data());
                        inliningTarget__ = s1_;
                        // The fence makes every field of s1_ visible before extend1_cache is
                        // published. Without it, another thread could see a non-null cache whose
                        // inlined child fields are still unset, because the fast path reads
                        // extend1_cache without a lock.
                        VarHandle.storeStoreFence();
                        extend1_cache = s1_;
                        state_0 = state_0_ = state_0 | 0b10 /* add-active extend(PArray, PSequence) */;
                        return extend(frameValue, selfValue_, otherValue_, inliningTarget__, INLINED_EXTEND1_PUT_VALUE_NODE_, INLINED_EXTEND1_GET_SEQUENCE_STORAGE_NODE_, INLINED_EXTEND1_GET_ITEM_NODE_);
                    }
                    Node inliningTarget__1 = null;
                    if (!PGuards.isArray(otherValue1)) {
                        Extend2Data s2_ = this.insert(new Extend2Data());
                        inliningTarget__1 = s2_;
                        GetNextNode nextNode__ = s2_.insert(GetNextNode.create());
                        // nextNode is declared never-default. A null here is rejected immediately
                        // instead of surfacing later as a null child on the fast path.
                        Objects.requireNonNull(nextNode__, "Specialization 'extend(VirtualFrame, PArray, Object, Node, PyObjectGetIter, PutValueNode, GetNextNode, IsBuiltinObjectProfile)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.nextNode_ = nextNode__;
                        // Same ordering rule as for Extend1Data: nextNode_ must be stored before
                        // extend2_cache. The fast path passes s2_.nextNode_ without checking it
                        // for null.
                        VarHandle.storeStoreFence();
                        extend2_cache = s2_;
                        state_0 = state_0_ = state_0 | 0b100 /* add-active extend(VirtualFrame, PArray, Object, Node, PyObjectGetIter, PutValueNode, GetNextNode, IsBuiltinObjectProfile) */;
                        return extend(frameValue, selfValue_, otherValue1, inliningTarget__1, INLINED_EXTEND2_GET_ITER_, INLINED_EXTEND2_PUT_VALUE_NODE_, nextNode__, INLINED_EXTEND2_ERROR_PROFILE_);
                    }
                    if (otherValue1 instanceof PArray) {
                        PArray otherValue_ = (PArray) otherValue1;
                        if ((selfValue_.getFormat() != otherValue_.getFormat())) {
                            state_0 = state_0_ = state_0 | 0b1000 /* add-active error(PArray, PArray) */;
                            return error(selfValue_, otherValue_);
                        }
                    }
                }
                // Reached when selfValue0 is not a PArray, or when no guard above accepts the
                // pair.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue0, otherValue1);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A value with exactly one bit set clears to zero when ANDed with itself minus
                    // one. For example, 0b0100 & 0b0011 = 0 is monomorphic, while 0b0110 & 0b0101
                    // = 0b0100 is polymorphic. This works because state_0_ holds no inlined-node
                    // bits.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Holds the state and child fields of the PSequence specialization. It is created
             * once, on first use, and reached only through extend1_cache. DenyReplace keeps it
             * from being swapped out like an ordinary node.
             */
            @GeneratedBy(ExtendNode.class)
            @DenyReplace
            private static final class Extend1Data extends Node implements SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int extend1_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object extend1_getSequenceStorageNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node extend1_putValueNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node extend1_getItemNode__field1_;

                Extend1Data() {
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Field updaters need a lookup with access to this class, because the state and
                 * child fields are private to it.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            @GeneratedBy(ExtendNode.class)
            @DenyReplace
            private static final class Extend2Data extends Node implements SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int extend2_state_0_;
                @Node.Child GetNextNode nextNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node extend2_getIter__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node extend2_getIter__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node extend2_putValueNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node extend2_errorProfile__field1_;

                Extend2Data() {
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }

    @GeneratedBy(InsertNode.class)
    static final class InsertNodeFactory implements NodeFactory<InsertNode> {
        private InsertNodeFactory() {
        }

        public Class<InsertNode> getNodeClass() {
            return InsertNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public InsertNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<InsertNode> getInstance() {
            return INSERT_NODE_FACTORY_INSTANCE;
        }

        private static final InsertNodeFactory INSERT_NODE_FACTORY_INSTANCE = new InsertNodeFactory();

        @NeverDefault
        public static InsertNode create() {
            return new InsertNodeGen();
        }

        @GeneratedBy(InsertNode.class)
        static final class InsertNodeGen extends InsertNode {

            private static final InlineSupport.StateField STATE_0_InsertNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Bit 0 of state_0_ is the active bit of insert, so the inlined nodes start at bit 1.
             * Their ranges must not overlap that bit or each other.
             */
            private static final ArrayNodes.CheckValueNode INLINED_CHECK_VALUE_NODE_ = ArrayNodesFactory.CheckValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.CheckValueNode.class,
                            STATE_0_InsertNode_UPDATER.subUpdater(1, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkValueNode__field1_", Node.class)));

            private static final ArrayNodes.PutValueNode INLINED_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.PutValueNode.class,
                            STATE_0_InsertNode_UPDATER.subUpdater(2, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "putValueNode__field1_", Node.class)));

            @Node.Child private NormalizeIndexNode normalizeIndexNode_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node checkValueNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node putValueNode__field1_;

            private InsertNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue //
                            , Object selfValue0 //
                            , Object indexValue1 //
                            , Object objValue2) {
                int state_0 = state_0_;
                // Only an int index is accepted. Any other index type, such as a boxed long, ends
                // in UnsupportedSpecializationException from executeAndSpecialize.
                if ((state_0 & 0b1) != 0 /* is-active insert(VirtualFrame, PArray, int, Object, Node, NormalizeIndexNode, CheckValueNode, PutValueNode) */) {
                    if (selfValue0 instanceof PArray) {
                        PArray selfValue_ = (PArray) selfValue0;
                        if (indexValue1 instanceof Integer) {
                            int indexValue_ = (int) indexValue1;
                            NormalizeIndexNode normalizeIndexNode__ = normalizeIndexNode_;
                            if (normalizeIndexNode__ != null) {
                                // The inlined nodes keep their fields on this node itself, so this
                                // is the inlining target.
                                Node inliningTarget__ = this;
                                return insert(frameValue, selfValue_, indexValue_, objValue2, inliningTarget__, normalizeIndexNode__, INLINED_CHECK_VALUE_NODE_, INLINED_PUT_VALUE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue0, indexValue1, objValue2);
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue //
                            , Object selfValue0 //
                            , Object indexValue1 //
                            , Object objValue2) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active insert(VirtualFrame, PArray, int, Object, Node, NormalizeIndexNode, CheckValueNode, PutValueNode) */) {
                    if (selfValue0 instanceof PArray) {
                        PArray selfValue_ = (PArray) selfValue0;
                        if (indexValue1 instanceof Integer) {
                            int indexValue_ = (int) indexValue1;
                            NormalizeIndexNode normalizeIndexNode__ = normalizeIndexNode_;
                            if (normalizeIndexNode__ != null) {
                                Node inliningTarget__ = this;
                                return insert(frameValue, selfValue_, indexValue_, objValue2, inliningTarget__, normalizeIndexNode__, INLINED_CHECK_VALUE_NODE_, INLINED_PUT_VALUE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue0, indexValue1, objValue2);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue0, Object indexValue1, Object objValue2) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (selfValue0 instanceof PArray) {
                    PArray selfValue_ = (PArray) selfValue0;
                    if (indexValue1 instanceof Integer) {
                        int indexValue_ = (int) indexValue1;
                        inliningTarget__ = this;
                        NormalizeIndexNode normalizeIndexNode__ = this.insert(NormalizeIndexNode.create(false));
                        Objects.requireNonNull(normalizeIndexNode__, "Specialization 'insert(VirtualFrame, PArray, int, Object, Node, NormalizeIndexNode, CheckValueNode, PutValueNode)' cache 'normalizeIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the normalizeIndexNode_ store before the state bit. The
                        // fast path also checks normalizeIndexNode__ for null, so a thread that
                        // sees bit 0 before the node falls back to specializing instead of
                        // failing.
                        VarHandle.storeStoreFence();
                        this.normalizeIndexNode_ = normalizeIndexNode__;
                        this.state_0_ = state_0 | 0b1 /* add-active insert(VirtualFrame, PArray, int, Object, Node, NormalizeIndexNode, CheckValueNode, PutValueNode) */;
                        return insert(frameValue, selfValue_, indexValue_, objValue2, inliningTarget__, normalizeIndexNode__, INLINED_CHECK_VALUE_NODE_, INLINED_PUT_VALUE_NODE_);
                    }
                }
                // Reached when self is not a PArray or the index is not a boxed Integer.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfValue0, indexValue1, objValue2);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 belongs to the specialization. Bits 1 and 2 are owned by the inlined
                // CheckValueNode and PutValueNode, so testing state_0 == 0 here would misreport
                // the cost once those nodes record their own state.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

}
