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
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holds node factories for array builtins. Each one builds specializing nodes whose active paths
 * are recorded as bits in a state int.
 */
@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {

    /**
     * Factory for the `>=` comparison node. It is a stateless singleton, so one shared instance
     * serves every call site.
     */
    @GeneratedBy(ArrayBuiltins.GeNode.class)
    static final class GeNodeFactory implements NodeFactory<ArrayBuiltins.GeNode> {

        private static final GeNodeFactory GE_NODE_FACTORY_INSTANCE = new GeNodeFactory();

        private GeNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.GeNode> getNodeClass() {
            return ArrayBuiltins.GeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The node takes two operands, each supplied by a child node.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Collections.<Class<?>>emptyList());
        }

        @Override
        public ArrayBuiltins.GeNode createNode(Object... arguments) {
            // Only the zero-argument signature exists, so any argument at all is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.GeNode> getInstance() {
            return GE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.GeNode create() {
            return new GeNodeGen();
        }

        /**
         * Picks among three paths by operand types. cmpItems handles two arrays unless both share
         * one floating-point format. cmpDoubles handles two arrays that share the same
         * floating-point format. cmp handles an array compared with a non-array.
         */
        @GeneratedBy(ArrayBuiltins.GeNode.class)
        static final class GeNodeGen extends ArrayBuiltins.GeNode {

            /**
             * These updaters find the state ints by field name in the data classes. Renaming those
             * fields breaks the lookup when the class is initialized.
             */
            private static final InlineSupport.StateField CMP_ITEMS__GE_NODE_CMP_ITEMS_STATE_0_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_0_");
            private static final InlineSupport.StateField CMP_ITEMS__GE_NODE_CMP_ITEMS_STATE_1_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_1_");
            private static final InlineSupport.StateField CMP_DOUBLES__GE_NODE_CMP_DOUBLES_STATE_0_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_0_");
            private static final InlineSupport.StateField CMP_DOUBLES__GE_NODE_CMP_DOUBLES_STATE_1_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_1_");
            /**
             * The eq node packs its state into bits 0-24 of cmpItems_state_0_ (25 bits). The
             * coerce node then takes bits 25-30 (25 + 6 = 31), so the two ranges never overlap.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_CMP_ITEMS_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, GeNodeGen.CMP_ITEMS__GE_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(0, 25), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpItemsData.lookup_(), "cmpItems_eqNode__field1_", Node.class), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpItemsData.lookup_(), "cmpItems_eqNode__field2_", Node.class)));
            private static final CoerceToBooleanNode.YesNode INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, GeNodeGen.CMP_ITEMS__GE_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(25, 6), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpItemsData.lookup_(), "cmpItems_coerceToBooleanNode__field1_", Node.class)));
            /**
             * getLeft uses bits 0-14 and getRight uses bits 15-29 of cmpItems_state_1_ (15 + 15 =
             * 30 bits). Two GetValueNode states would not fit in one int alongside the eq node.
             */
            private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, GeNodeGen.CMP_ITEMS__GE_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpItemsData.lookup_(), "cmpItems_getLeft__field1_", Node.class), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpItemsData.lookup_(), "cmpItems_getLeft__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, GeNodeGen.CMP_ITEMS__GE_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(15, 15), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpItemsData.lookup_(), "cmpItems_getRight__field1_", Node.class), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpItemsData.lookup_(), "cmpItems_getRight__field2_", Node.class)));
            /**
             * In cmpDoubles there is no eq node. So the coerce node takes bits 0-5 and getLeft
             * takes bits 6-20 of cmpDoubles_state_0_, and getRight starts fresh in
             * cmpDoubles_state_1_.
             */
            private static final CoerceToBooleanNode.YesNode INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, GeNodeGen.CMP_DOUBLES__GE_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpDoublesData.lookup_(), "cmpDoubles_coerceToBooleanNode__field1_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, GeNodeGen.CMP_DOUBLES__GE_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(6, 15), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field1_", Node.class), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, GeNodeGen.CMP_DOUBLES__GE_NODE_CMP_DOUBLES_STATE_1_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpDoublesData.lookup_(), "cmpDoubles_getRight__field1_", Node.class), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpDoublesData.lookup_(), "cmpDoubles_getRight__field2_", Node.class)));

            /**
             * Bit 0 is cmpItems, bit 1 is cmpDoubles and bit 2 is cmp. More than one bit may be
             * set when a call site sees mixed operands.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private GeNodeGen.CmpItemsData cmpItems_cache;
            @Child private GeNodeGen.CmpDoublesData cmpDoubles_cache;

            private GeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A zero state means nothing is specialized yet, so every call goes to
                // executeAndSpecialize.
                if (state_0 != 0 /* is-active */ && (arg0Value instanceof PArray)) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if ((state_0 & 0b11) != 0 /* is-active cmpItems || cmpDoubles */ && (arg1Value instanceof PArray)) {
                        PArray arg1Value_ = (PArray) arg1Value;
                        if ((state_0 & 0b1) != 0 /* is-active cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */) {
                            GeNodeGen.CmpItemsData s0_ = cmpItems_cache;
                            // The guard is re-checked on every call even when the bit is set. The
                            // two array guards are exact complements, so for two PArrays exactly
                            // one of cmpItems and cmpDoubles applies. The null check covers a
                            // state bit that is visible before its cache.
                            if (s0_ != null && (!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != (arg1Value_.getFormat()))) {
                                // The inlined nodes keep their fields in the data node, so the
                                // data node rather than this node is the inlining target.
                                Node inliningTarget__ = s0_;
                                return cmpItems(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_CMP_ITEMS_EQ_NODE_, s0_.compareNode_, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */) {
                            GeNodeGen.CmpDoublesData s1_ = cmpDoubles_cache;
                            if (s1_ != null && BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == (arg1Value_.getFormat())) {
                                Node inliningTarget__1 = s1_;
                                return cmpDoubles(frameValue, arg0Value_, arg1Value_, inliningTarget__1, s1_.compareNode_, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                            }
                        }
                    }
                    // The fallback applies only when the right operand is not an array. Array
                    // pairs must take one of the two paths above.
                    if ((state_0 & 0b100) != 0 /* is-active cmp(PArray, Object) */ && (!(PGuards.isArray(arg1Value)))) {
                        return ArrayBuiltins.AbstractComparisonNode.cmp(arg0Value_, arg1Value);
                    }
                }
                // A new path is about to be added. Compiled code that assumed the old state must
                // be discarded first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof PArray) {
                        PArray arg1Value_ = (PArray) arg1Value;
                        Node inliningTarget__ = null;
                        if (!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != (arg1Value_.getFormat())) {
                            GeNodeGen.CmpItemsData s0_;
                            // The data node is adopted before its own child is inserted, so
                            // compareNode gets a parent inside this tree.
                            s0_ = insert(new GeNodeGen.CmpItemsData());
                            inliningTarget__ = s0_;
                            BinaryComparisonNode compareNode__ = s0_.insert(createComparison());
                            // createComparison must never yield null. A null here would be
                            // indistinguishable from an uninitialized cache.
                            Objects.requireNonNull(compareNode__, "Specialization 'cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.compareNode_ = compareNode__;
                            // This fence makes compareNode_ visible before the cache reference is.
                            // Otherwise another thread could reach the cache and read a null
                            // compareNode_.
                            VarHandle.storeStoreFence();
                            cmpItems_cache = s0_;
                            state_0 = state_0 | 0b1 /* add cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */;
                            // The state is written after the cache is stored, so the fast path
                            // finds the bit only once the cache exists.
                            state_0_ = state_0;
                            return cmpItems(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_CMP_ITEMS_EQ_NODE_, compareNode__, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                        }
                        Node inliningTarget__1 = null;
                        if (BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == (arg1Value_.getFormat())) {
                            GeNodeGen.CmpDoublesData s1_;
                            s1_ = insert(new GeNodeGen.CmpDoublesData());
                            inliningTarget__1 = s1_;
                            BinaryComparisonNode compareNode__1 = s1_.insert(createComparison());
                            Objects.requireNonNull(compareNode__1, "Specialization 'cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.compareNode_ = compareNode__1;
                            VarHandle.storeStoreFence();
                            cmpDoubles_cache = s1_;
                            state_0 = state_0 | 0b10 /* add cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */;
                            state_0_ = state_0;
                            return cmpDoubles(frameValue, arg0Value_, arg1Value_, inliningTarget__1, compareNode__1, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                        }
                    }
                    // Setting this bit does not remove any array bit. Mixed call sites therefore
                    // end up polymorphic.
                    if (!(PGuards.isArray(arg1Value))) {
                        state_0 = state_0 | 0b100 /* add cmp(PArray, Object) */;
                        state_0_ = state_0;
                        return ArrayBuiltins.AbstractComparisonNode.cmp(arg0Value_, arg1Value);
                    }
                }
                // Reached when the left operand is not a PArray, or when no guard matched the
                // operands.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only when one
                    // bit is set. For example, 0b100 & 0b011 = 0 gives MONOMORPHIC, while 0b101 &
                    // 0b100 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the per-path cache for cmpItems. It is published as one child, so all of its
             * fields appear together. Replacement is denied because the inlined nodes address its
             * fields directly.
             */
            @GeneratedBy(ArrayBuiltins.GeNode.class)
            @DenyReplace
            private static final class CmpItemsData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * These ints are written through the inlined nodes' updaters, never by name in
                 * this class. They must keep the names used in the StateField lookups.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field2_;
                /**
                 * compareNode is an ordinary child, not inlined. The execute paths pass it
                 * explicitly.
                 */
                @Node.Child BinaryComparisonNode compareNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_coerceToBooleanNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getLeft__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getRight__field2_;

                CmpItemsData() {
                }

                @Override
                public NodeCost getCost() {
                    // Reports no cost of its own. It only stores state for the owning node.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the updaters private access to this class's fields.
                 */
                private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Same layout as CmpItemsData but without the eq node fields, since cmpDoubles takes
             * no EqNode.
             */
            @GeneratedBy(ArrayBuiltins.GeNode.class)
            @DenyReplace
            private static final class CmpDoublesData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpDoubles_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpDoubles_state_1_;
                @Node.Child BinaryComparisonNode compareNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_coerceToBooleanNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getLeft__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getRight__field2_;

                CmpDoublesData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the `in` test on arrays. It is a stateless singleton.
     */
    @GeneratedBy(ArrayBuiltins.ContainsNode.class)
    static final class ContainsNodeFactory implements NodeFactory<ArrayBuiltins.ContainsNode> {

        private static final ContainsNodeFactory CONTAINS_NODE_FACTORY_INSTANCE = new ContainsNodeFactory();

        private ContainsNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.ContainsNode> getNodeClass() {
            return ArrayBuiltins.ContainsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Collections.<Class<?>>emptyList());
        }

        @Override
        public ArrayBuiltins.ContainsNode createNode(Object... arguments) {
            // Only the zero-argument signature exists.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.ContainsNode> getInstance() {
            return CONTAINS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.ContainsNode create() {
            return new ContainsNodeGen();
        }

        /**
         * It has a single path, taken whenever the left operand is a PArray, and the inlined nodes
         * keep their fields on this node itself.
         */
        @GeneratedBy(ArrayBuiltins.ContainsNode.class)
        static final class ContainsNodeGen extends ArrayBuiltins.ContainsNode {

            private static final InlineSupport.StateField STATE_0_ContainsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_ContainsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Bit 0 of state_0_ marks contains as active. So the eq node's 25 bits start at bit 1
             * and run to bit 25.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, STATE_0_ContainsNode_UPDATER.subUpdater(1, 25), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field2_", Node.class)));
            /**
             * GetValueNode gets its own int, using bits 0-14 of state_1_.
             */
            private static final ArrayNodes.GetValueNode INLINED_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, STATE_1_ContainsNode_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field2_", Node.class)));

            /**
             * These fields are read through the updaters above by name. A rename breaks them.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field2_;

            private ContainsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // No guard beyond the type check. Once active, every PArray left operand takes
                // this path whatever the right operand is.
                if ((state_0 & 0b1) != 0 /* is-active contains(VirtualFrame, PArray, Object, Node, EqNode, GetValueNode) */ && (arg0Value instanceof PArray)) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    // The inlined fields live on this node, so this node is the inlining target.
                    Node inliningTarget__ = this;
                    return ArrayBuiltins.ContainsNode.contains(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * The result is a boolean, which is boxed when returned through execute.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add contains(VirtualFrame, PArray, Object, Node, EqNode, GetValueNode) */;
                    state_0_ = state_0;
                    return ArrayBuiltins.ContainsNode.contains(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                }
                // Reached only when the left operand is not a PArray.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 counts. The eq node's bits above it do not change the reported cost.
                if ((state_0 & 0b1) == 0 /* is-not contains(VirtualFrame, PArray, Object, Node, EqNode, GetValueNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
