package com.oracle.graal.python.builtins.objects.array;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltins.LeNode;
import com.oracle.graal.python.builtins.objects.array.ArrayNodes.GetValueNode;
import com.oracle.graal.python.builtins.objects.array.ArrayNodesFactory.GetValueNodeGen;
import com.oracle.graal.python.lib.PyObjectRichCompareBool.EqNode;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory.EqNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.expression.BinaryComparisonNode;
import com.oracle.graal.python.nodes.expression.CoerceToBooleanNode.YesNode;
import com.oracle.graal.python.nodes.expression.CoerceToBooleanNodeFactory.YesNodeGen;
import com.oracle.graal.python.util.BufferFormat;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {

    @GeneratedBy(ArrayBuiltins.LeNode.class)
    static final class LeNodeFactory implements NodeFactory<LeNode> {

        private static final LeNodeFactory LE_NODE_FACTORY_INSTANCE = new LeNodeFactory();

        private LeNodeFactory() {
        }

        @Override
        public Class<LeNode> getNodeClass() {
            return LeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child slot for each operand of the comparison.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public LeNode createNode(Object... arguments) {
            // The only node signature is empty, so any argument is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<LeNode> getInstance() {
            return LE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LeNode create() {
            return new LeNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.LeNode.class)
        static final class LeNodeGen extends LeNode {

            private static final InlineSupport.StateField CMP_ITEMS__LE_NODE_CMP_ITEMS_STATE_0_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_0_");
            private static final InlineSupport.StateField CMP_ITEMS__LE_NODE_CMP_ITEMS_STATE_1_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_1_");
            private static final InlineSupport.StateField CMP_DOUBLES__LE_NODE_CMP_DOUBLES_STATE_0_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_0_");
            private static final InlineSupport.StateField CMP_DOUBLES__LE_NODE_CMP_DOUBLES_STATE_1_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_1_");
            /**
             * Inlined nodes share the int state fields as bit ranges. Here cmpItems_state_0_ gives
             * EqNode bits 0 to 24 and the YesNode bits 25 to 30 (31 bits in all).
             * cmpItems_state_1_ gives getLeft bits 0 to 14 and getRight bits 15 to 29. Ranges
             * within one field must not overlap, and each field must stay within 32 bits.
             */
            private static final EqNode INLINED_CMP_ITEMS_EQ_NODE_ = EqNodeGen.inline(InlineTarget.create(EqNode.class, CMP_ITEMS__LE_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(0, 25), ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field1_", Node.class), ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field2_", Node.class)));
            private static final YesNode INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_ = YesNodeGen.inline(InlineTarget.create(YesNode.class, CMP_ITEMS__LE_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(25, 6), ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_coerceToBooleanNode__field1_", Node.class)));
            private static final GetValueNode INLINED_CMP_ITEMS_GET_LEFT_ = GetValueNodeGen.inline(InlineTarget.create(GetValueNode.class, CMP_ITEMS__LE_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(0, 15), ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field1_", Node.class), ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field2_", Node.class)));
            private static final GetValueNode INLINED_CMP_ITEMS_GET_RIGHT_ = GetValueNodeGen.inline(InlineTarget.create(GetValueNode.class, CMP_ITEMS__LE_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(15, 15), ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field1_", Node.class), ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field2_", Node.class)));
            /**
             * For cmpDoubles, cmpDoubles_state_0_ gives YesNode bits 0 to 5 and getLeft bits 6 to
             * 20; getRight gets bits 0 to 14 of cmpDoubles_state_1_.
             */
            private static final YesNode INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_ = YesNodeGen.inline(InlineTarget.create(YesNode.class, CMP_DOUBLES__LE_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(0, 6), ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_coerceToBooleanNode__field1_", Node.class)));
            private static final GetValueNode INLINED_CMP_DOUBLES_GET_LEFT_ = GetValueNodeGen.inline(InlineTarget.create(GetValueNode.class, CMP_DOUBLES__LE_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(6, 15), ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field1_", Node.class), ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field2_", Node.class)));
            private static final GetValueNode INLINED_CMP_DOUBLES_GET_RIGHT_ = GetValueNodeGen.inline(InlineTarget.create(GetValueNode.class, CMP_DOUBLES__LE_NODE_CMP_DOUBLES_STATE_1_UPDATER.subUpdater(0, 15), ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field1_", Node.class), ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field2_", Node.class)));
            /**
             * Bit 0b1 marks cmpItems, 0b10 marks cmpDoubles and 0b100 marks the non-array cmp.
             * Bits are only ever added. Compiled code treats this field as a constant, so any
             * change must follow an invalidation.
             */
            @CompilationFinal private int state_0_;
            @Child private CmpItemsData cmpItems_cache;
            @Child private CmpDoublesData cmpDoubles_cache;

            private LeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ ) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        // 0b11 covers both array-against-array specializations, so the right
                        // operand's type check runs once for either.
                        if ((state_0 & 0b11) != 0 /* is-active ArrayBuiltins$LeNode.cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) || ArrayBuiltins$LeNode.cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */) {
                            if (arg1Value instanceof PArray) {
                                PArray arg1Value_ = (PArray) arg1Value;
                                if ((state_0 & 0b1) != 0 /* is-active ArrayBuiltins$LeNode.cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */) {
                                    CmpItemsData s0_ = cmpItems_cache;
                                    if (s0_ != null) {
                                        // This guard is the exact negation of the cmpDoubles
                                        // guard. Any pair of PArrays therefore matches exactly one
                                        // of the two: cmpDoubles only when both share one
                                        // floating-point format, cmpItems otherwise, including a
                                        // float array against an int array.
                                        if (!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != arg1Value_.getFormat()) {
                                            Node inliningTarget__ = s0_;
                                            {
                                                return cmpItems(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_CMP_ITEMS_EQ_NODE_, s0_.compareNode_, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b10) != 0 /* is-active ArrayBuiltins$LeNode.cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */) {
                                    CmpDoublesData s1_ = cmpDoubles_cache;
                                    if (s1_ != null) {
                                        if (BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == arg1Value_.getFormat()) {
                                            Node inliningTarget__1 = s1_;
                                            {
                                                return cmpDoubles(frameValue, arg0Value_, arg1Value_, inliningTarget__1, s1_.compareNode_, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active ArrayBuiltins$AbstractComparisonNode.cmp(PArray, Object) */) {
                            // This path covers a PArray on the left and a non-array on the right.
                            // It needs no cached nodes and only sets a state bit.
                            if (!(PGuards.isArray(arg1Value))) {
                                return ArrayBuiltins.AbstractComparisonNode.cmp(arg0Value_, arg1Value);
                            }
                        }
                    }
                }
                // No active specialization accepted the arguments. Compiled code is discarded
                // before the state changes, so it never runs with stale constant state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof PArray) {
                        PArray arg1Value_ = (PArray) arg1Value;
                        {
                            // The data node is the inlining target: the inlined nodes keep their
                            // state and children in its fields, not in this node.
                            Node inliningTarget__ = null;
                            if (!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != arg1Value_.getFormat()) {
                                // insert adopts the new node as a child, so it and the nodes it
                                // holds get a parent and a root.
                                CmpItemsData s0_ = (CmpItemsData) this.insert(new CmpItemsData());
                                inliningTarget__ = s0_;
                                BinaryComparisonNode compareNode__ = (s0_.insert((createComparison())));
                                // create() is marked NeverDefault, so a null comparison node here
                                // is an error, not an empty cache.
                                Objects.requireNonNull(compareNode__, "Specialization 'cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.compareNode_ = compareNode__;
                                // The fence makes compareNode_ visible to other threads before the
                                // cache reference is. Without it, a thread on the fast path could
                                // see a non-null cmpItems_cache whose compareNode_ is still null.
                                VarHandle.storeStoreFence();
                                // The cache is published before its state bit is set. A reader
                                // that sees the bit also finds the cache; the fast path still
                                // checks for null before using it.
                                cmpItems_cache = s0_;
                                state_0 = state_0 | 0b1 /* add-active specializeOn(PArray, PArray, ArrayBuiltins$LeNode.cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)) */;
                                state_0_ = state_0;
                                return cmpItems(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_CMP_ITEMS_EQ_NODE_, compareNode__, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                            }
                        }
                        {
                            Node inliningTarget__1 = null;
                            if (BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == arg1Value_.getFormat()) {
                                CmpDoublesData s1_ = (CmpDoublesData) this.insert(new CmpDoublesData());
                                inliningTarget__1 = s1_;
                                BinaryComparisonNode compareNode__1 = (s1_.insert((createComparison())));
                                Objects.requireNonNull(compareNode__1, "Specialization 'cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.compareNode_ = compareNode__1;
                                VarHandle.storeStoreFence();
                                cmpDoubles_cache = s1_;
                                state_0 = state_0 | 0b10 /* add-active specializeOn(PArray, PArray, ArrayBuiltins$LeNode.cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)) */;
                                state_0_ = state_0;
                                return cmpDoubles(frameValue, arg0Value_, arg1Value_, inliningTarget__1, compareNode__1, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                            }
                        }
                    }
                    if (!(PGuards.isArray(arg1Value))) {
                        state_0 = state_0 | 0b100 /* add-active specializeOn(PArray, !PArray, ArrayBuiltins$AbstractComparisonNode.cmp(PArray, Object)) */;
                        state_0_ = state_0;
                        return ArrayBuiltins.AbstractComparisonNode.cmp(arg0Value_, arg1Value);
                    }
                }
                // Reached when the left operand is not a PArray, or when no guard above accepts
                // the pair.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Tests whether exactly one bit is set. For example, 0b100 & 0b011 is 0, which
                    // gives MONOMORPHIC. For 0b11, 0b11 & 0b10 is 0b10, which gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */ ) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(ArrayBuiltins.LeNode.class)
            @DenyReplace
            private static final class CmpItemsData extends Node implements SpecializationDataNode {

                /**
                 * Written only through the updaters and inlined nodes, never directly.
                 */
                @CompilationFinal @UnsafeAccessedField private int cmpItems_state_0_;
                @CompilationFinal @UnsafeAccessedField private int cmpItems_state_1_;
                @Child @UnsafeAccessedField private Node cmpItems_eqNode__field1_;
                @Child @UnsafeAccessedField private Node cmpItems_eqNode__field2_;
                @Child BinaryComparisonNode compareNode_;
                @Child @UnsafeAccessedField private Node cmpItems_coerceToBooleanNode__field1_;
                @Child @UnsafeAccessedField private Node cmpItems_getLeft__field1_;
                @Child @UnsafeAccessedField private Node cmpItems_getLeft__field2_;
                @Child @UnsafeAccessedField private Node cmpItems_getRight__field1_;
                @Child @UnsafeAccessedField private Node cmpItems_getRight__field2_;

                CmpItemsData() {
                }

                @Override
                public NodeCost getCost() {
                    // This holder node adds nothing to the cost; LeNodeGen reports cost from its
                    // own state.
                    return NodeCost.NONE;
                }

                /**
                 * The updaters in LeNodeGen use this lookup to reach the private fields by name.
                 * The strings passed to StateField.create and ReferenceField.create must match
                 * these field declarations exactly.
                 */
                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            @GeneratedBy(ArrayBuiltins.LeNode.class)
            @DenyReplace
            private static final class CmpDoublesData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int cmpDoubles_state_0_;
                @CompilationFinal @UnsafeAccessedField private int cmpDoubles_state_1_;
                @Child BinaryComparisonNode compareNode_;
                @Child @UnsafeAccessedField private Node cmpDoubles_coerceToBooleanNode__field1_;
                @Child @UnsafeAccessedField private Node cmpDoubles_getLeft__field1_;
                @Child @UnsafeAccessedField private Node cmpDoubles_getLeft__field2_;
                @Child @UnsafeAccessedField private Node cmpDoubles_getRight__field1_;
                @Child @UnsafeAccessedField private Node cmpDoubles_getRight__field2_;

                CmpDoublesData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }
    }

}
