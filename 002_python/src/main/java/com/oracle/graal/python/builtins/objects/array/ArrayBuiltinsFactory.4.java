package com.oracle.graal.python.builtins.objects.array;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.expression.BinaryComparisonNode;
import com.oracle.graal.python.nodes.expression.CoerceToBooleanNode;
import com.oracle.graal.python.nodes.expression.CoerceToBooleanNodeFactory;
import com.oracle.graal.python.util.BufferFormat;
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

@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {

    @GeneratedBy(ArrayBuiltins.LtNode.class)
    static final class LtNodeFactory implements NodeFactory<ArrayBuiltins.LtNode> {
        /**
         * This single shared instance is returned by getInstance. Each call to create still builds
         * a fresh LtNodeGen.
         */
        private static final LtNodeFactory LT_NODE_FACTORY_INSTANCE = new LtNodeFactory();

        private LtNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.LtNode> getNodeClass() {
            return ArrayBuiltins.LtNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The two entries are the left and right operand children passed to execute.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public ArrayBuiltins.LtNode createNode(Object... constants) {
            // Only the empty argument list is accepted. Any constants passed in are rejected
            // rather than ignored.
            if (constants.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.LtNode> getInstance() {
            return LT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.LtNode create() {
            return new LtNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.LtNode.class)
        static final class LtNodeGen extends ArrayBuiltins.LtNode {

            /**
             * The fields are found by name through the data class's lookup, so renaming a field in
             * CmpItemsData or CmpDoublesData breaks class initialization.
             */
            private static final InlineSupport.StateField CMP_ITEMS__LT_NODE_CMP_ITEMS_STATE_0_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_0_");
            private static final InlineSupport.StateField CMP_ITEMS__LT_NODE_CMP_ITEMS_STATE_1_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_1_");
            private static final InlineSupport.StateField CMP_DOUBLES__LT_NODE_CMP_DOUBLES_STATE_0_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_0_");
            private static final InlineSupport.StateField CMP_DOUBLES__LT_NODE_CMP_DOUBLES_STATE_1_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_1_");
            /**
             * Each inlined node keeps its state in a fixed bit range of a shared int. In
             * cmpItems_state_0_ the eq node uses bits 0-24 and the boolean coercion bits 25-30 (25
             * + 6 = 31 bits). In cmpItems_state_1_ getLeft uses bits 0-14 and getRight bits 15-29.
             * Ranges sharing an int must not overlap and must fit in 32 bits.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_CMP_ITEMS_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, LtNodeGen.CMP_ITEMS__LT_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(0, 25), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field1_", Node.class), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field2_", Node.class)));
            private static final CoerceToBooleanNode.YesNode INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, LtNodeGen.CMP_ITEMS__LT_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(25, 6), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_coerceToBooleanNode__field1_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, LtNodeGen.CMP_ITEMS__LT_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field1_", Node.class), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, LtNodeGen.CMP_ITEMS__LT_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(15, 15), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field1_", Node.class), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field2_", Node.class)));
            /**
             * For cmpDoubles, cmpDoubles_state_0_ holds the coercion in bits 0-5 and getLeft in
             * bits 6-20. getRight alone uses bits 0-14 of cmpDoubles_state_1_.
             */
            private static final CoerceToBooleanNode.YesNode INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, LtNodeGen.CMP_DOUBLES__LT_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_coerceToBooleanNode__field1_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, LtNodeGen.CMP_DOUBLES__LT_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(6, 15), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field1_", Node.class), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, LtNodeGen.CMP_DOUBLES__LT_NODE_CMP_DOUBLES_STATE_1_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field1_", Node.class), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private CmpItemsData cmpItems_cache;
            @Child private CmpDoublesData cmpDoubles_cache;

            private LtNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object left, Object right) {
                int state_0 = state_0_;
                // The state bits are 0b1 for cmpItems, 0b10 for cmpDoubles and 0b100 for
                // cmp(PArray, Object). Zero means nothing has been specialized yet, so that case
                // goes straight to executeAndSpecialize.
                if (state_0 != 0 && left instanceof PArray) {
                    PArray leftCasted = (PArray) left;
                    if ((state_0 & 0b11) != 0 /* is-active cmpItems(PArray, PArray) || cmpDoubles(PArray, PArray) */ && right instanceof PArray) {
                        PArray rightCasted = (PArray) right;
                        if ((state_0 & 0b1) != 0 /* is-active cmpItems(PArray, PArray) */) {
                            CmpItemsData s0_ = cmpItems_cache;
                            // This guard is the exact negation of the cmpDoubles guard, so for two
                            // PArrays exactly one of them holds. Both bits can still be active
                            // together once both format cases have been seen.
                            if (s0_ != null && (!BufferFormat.isFloatingPoint(leftCasted.getFormat()) || leftCasted.getFormat() != rightCasted.getFormat())) {
                                // The data node is the inlining target: the inlined nodes read and
                                // write their state and children through its fields rather than
                                // this node's.
                                Node inliningTarget__ = s0_;
                                return cmpItems(frame, leftCasted, rightCasted, inliningTarget__, INLINED_CMP_ITEMS_EQ_NODE_, s0_.compareNode_, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active cmpDoubles(PArray, PArray) */) {
                            CmpDoublesData s1_ = cmpDoubles_cache;
                            if (s1_ != null && BufferFormat.isFloatingPoint(leftCasted.getFormat()) && leftCasted.getFormat() == rightCasted.getFormat()) {
                                Node inliningTarget__1 = s1_;
                                return cmpDoubles(frame, leftCasted, rightCasted, inliningTarget__1, s1_.compareNode_, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active cmp(PArray, Object) */ && !PGuards.isArray(right)) {
                        return ArrayBuiltins.AbstractComparisonNode.cmp(leftCasted, right);
                    }
                }
                // state_0_ is compilation-final, so any guard miss must invalidate compiled code
                // before executeAndSpecialize changes the state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, left, right);
            }

            private Object executeAndSpecialize(VirtualFrame frame, Object left, Object right) {
                int state_0 = state_0_;
                if (left instanceof PArray) {
                    PArray leftCasted = (PArray) left;
                    if (right instanceof PArray) {
                        PArray rightCasted = (PArray) right;
                        Node inliningTarget__ = null;
                        // Arrays whose formats differ, or that are not floating point, take the
                        // generic item comparison. Only two arrays with the same floating-point
                        // format take cmpDoubles.
                        if (!BufferFormat.isFloatingPoint(leftCasted.getFormat()) || leftCasted.getFormat() != rightCasted.getFormat()) {
                            CmpItemsData s0_ = insert(new CmpItemsData());
                            inliningTarget__ = s0_;
                            BinaryComparisonNode compareNode__ = s0_.insert(createComparison());
                            // A null from createComparison fails here, before the data node is
                            // published or a state bit is set, so the node stays unspecialized for
                            // this case.
                            Objects.requireNonNull(compareNode__, "Specialization 'cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.compareNode_ = compareNode__;
                            // The fence makes compareNode_ and every child inserted into s0_
                            // visible before cmpItems_cache is published, so a thread that reads a
                            // non-null cache on the fast path never sees a half-built data node.
                            VarHandle.storeStoreFence();
                            cmpItems_cache = s0_;
                            state_0 = state_0 | 0b1 /* add-active cmpItems(PArray, PArray) */;
                            // The state bit is written only after the cache field is assigned. The
                            // fast path's null check on the cache still covers a reader that sees
                            // the bit first.
                            state_0_ = state_0;
                            return cmpItems(frame, leftCasted, rightCasted, inliningTarget__, INLINED_CMP_ITEMS_EQ_NODE_, compareNode__, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                        }
                        Node inliningTarget__1 = null;
                        if (BufferFormat.isFloatingPoint(leftCasted.getFormat()) && leftCasted.getFormat() == rightCasted.getFormat()) {
                            CmpDoublesData s1_ = insert(new CmpDoublesData());
                            inliningTarget__1 = s1_;
                            BinaryComparisonNode compareNode__1 = s1_.insert(createComparison());
                            Objects.requireNonNull(compareNode__1, "Specialization 'cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.compareNode_ = compareNode__1;
                            VarHandle.storeStoreFence();
                            cmpDoubles_cache = s1_;
                            state_0 = state_0 | 0b10 /* add-active cmpDoubles(PArray, PArray) */;
                            state_0_ = state_0;
                            return cmpDoubles(frame, leftCasted, rightCasted, inliningTarget__1, compareNode__1, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                        }
                    }
                    // A right operand that passes PGuards.isArray but is not a PArray matches no
                    // case and falls through to the exception below.
                    if (!PGuards.isArray(right)) {
                        state_0 = state_0 | 0b100 /* add-active cmp(PArray, Object) */;
                        state_0_ = state_0;
                        return ArrayBuiltins.AbstractComparisonNode.cmp(leftCasted, right);
                    }
                }
                // This is reached when left is not a PArray, or when right satisfies
                // PGuards.isArray without being a PArray. With two PArrays one of the guards above
                // always holds.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, left, right);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit leaves zero only when exactly one bit is set.
                    // For example, 0b100 & 0b011 = 0 gives MONOMORPHIC, while 0b101 & 0b100 =
                    // 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(ArrayBuiltins.LtNode.class)
            @DenyReplace
            private static final class CmpItemsData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field2_;
                @Child BinaryComparisonNode compareNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpItems_coerceToBooleanNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getLeft__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getLeft__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getRight__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getRight__field2_;

                CmpItemsData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * This lookup gives InlineSupport access to the private fields declared in this
                 * class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * This node holds the cached state and children of cmpDoubles, in the same layout as
             * CmpItemsData but without an eq node.
             */
            @GeneratedBy(ArrayBuiltins.LtNode.class)
            @DenyReplace
            private static final class CmpDoublesData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpDoubles_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpDoubles_state_1_;
                @Child BinaryComparisonNode compareNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_coerceToBooleanNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getLeft__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getLeft__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getRight__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getRight__field2_;

                CmpDoublesData() {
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
