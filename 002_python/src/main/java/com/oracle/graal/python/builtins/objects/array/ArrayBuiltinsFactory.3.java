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
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Node factory for array builtins; it holds the specialized implementation of the comparison node.
 */
@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {

    /**
     * Picks among three specializations by state bit: 0b1 cmpItems, 0b10 cmpDoubles, 0b100 cmp.
     * For two PArrays the guards of cmpItems and cmpDoubles are complementary, so exactly one of
     * them matches any pair.
     */
    @GeneratedBy(ArrayBuiltins.AbstractComparisonNode.class)
    static final class AbstractComparisonNodeGen extends ArrayBuiltins.AbstractComparisonNode {

        private static final InlineSupport.StateField CMP_ITEMS__ABSTRACT_COMPARISON_NODE_CMP_ITEMS_STATE_0_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_0_");
        private static final InlineSupport.StateField CMP_ITEMS__ABSTRACT_COMPARISON_NODE_CMP_ITEMS_STATE_1_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_1_");
        private static final InlineSupport.StateField CMP_DOUBLES__ABSTRACT_COMPARISON_NODE_CMP_DOUBLES_STATE_0_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_0_");
        private static final InlineSupport.StateField CMP_DOUBLES__ABSTRACT_COMPARISON_NODE_CMP_DOUBLES_STATE_1_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_1_");
        /**
         * The eq node keeps its state in bits 0..24 of cmpItems_state_0_, and the coerce node
         * takes bits 25..30 next to it. That is 25 + 6 = 31 bits, so the int is nearly full and a
         * wider sub-state must move to another field.
         */
        private static final PyObjectRichCompareBool.EqNode INLINED_CMP_ITEMS_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, new InlineSupport.InlinableField[]{CMP_ITEMS__ABSTRACT_COMPARISON_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(0, 25), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field1_", Node.class), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field2_", Node.class)}));
        private static final CoerceToBooleanNode.YesNode INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, new InlineSupport.InlinableField[]{CMP_ITEMS__ABSTRACT_COMPARISON_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(25, 6), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_coerceToBooleanNode__field1_", Node.class)}));
        /**
         * getLeft uses bits 0..14 and getRight bits 15..29 of cmpItems_state_1_, so the two ranges
         * must not overlap.
         */
        private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[]{CMP_ITEMS__ABSTRACT_COMPARISON_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field1_", Node.class), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field2_", Node.class)}));
        private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[]{CMP_ITEMS__ABSTRACT_COMPARISON_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(15, 15), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field1_", Node.class), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field2_", Node.class)}));
        /**
         * In cmpDoubles there is no eq node, so coerce (bits 0..5) and getLeft (bits 6..20) fit
         * together in state_0, and getRight gets state_1 alone.
         */
        private static final CoerceToBooleanNode.YesNode INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, new InlineSupport.InlinableField[]{CMP_DOUBLES__ABSTRACT_COMPARISON_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_coerceToBooleanNode__field1_", Node.class)}));
        private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[]{CMP_DOUBLES__ABSTRACT_COMPARISON_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(6, 15), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field1_", Node.class), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field2_", Node.class)}));
        private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[]{CMP_DOUBLES__ABSTRACT_COMPARISON_NODE_CMP_DOUBLES_STATE_1_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field1_", Node.class), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child private CmpItemsData cmpItems_cache;
        @Node.Child private CmpDoublesData cmpDoubles_cache;

        private AbstractComparisonNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // A zero state means nothing is specialized yet, so every call goes to
            // executeAndSpecialize.
            if (state_0 != 0 /* is-active cmpItems || cmpDoubles || cmp */) {
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if ((state_0 & 0b11) != 0 /* is-active cmpItems || cmpDoubles */) {
                        if (arg1Value instanceof PArray) {
                            PArray arg1Value_ = (PArray) arg1Value;
                            if ((state_0 & 0b1) != 0 /* is-active cmpItems */) {
                                CmpItemsData s0_ = cmpItems_cache;
                                // The cache is null-checked even when its bit is set. The bit and
                                // the cache field are written separately, and only the non-null
                                // cache shows that the data is complete.
                                if (s0_ != null) {
                                    // This guard must stay the exact negation of the cmpDoubles
                                    // guard below; otherwise some pair of arrays would match
                                    // neither or both.
                                    if ((!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != arg1Value_.getFormat())) {
                                        return cmpItems(frameValue, arg0Value_, arg1Value_, s0_, INLINED_CMP_ITEMS_EQ_NODE_, s0_.compareNode_, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                                    }
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active cmpDoubles */) {
                                CmpDoublesData s1_ = cmpDoubles_cache;
                                if (s1_ != null) {
                                    if ((BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == arg1Value_.getFormat())) {
                                        return cmpDoubles(frameValue, arg0Value_, arg1Value_, s1_, s1_.compareNode_, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active cmp */) {
                        // A PArray compared with a non-array value goes to cmp, which gets no
                        // cached nodes.
                        if (!PGuards.isArray(arg1Value)) {
                            return cmp(arg0Value_, arg1Value);
                        }
                    }
                }
            }
            // Reaching this point means no active specialization accepted the arguments. The state
            // is about to change, so compiled code built on the old state is invalidated.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Activates the first specialization whose guard holds, then runs it. Bits are only ever
         * added, never cleared.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PArray) {
                PArray arg0Value_ = (PArray) arg0Value;
                if (arg1Value instanceof PArray) {
                    PArray arg1Value_ = (PArray) arg1Value;
                    if ((!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != arg1Value_.getFormat())) {
                        state_0 = state_0 | 0b1 /* add-active cmpItems */;
                        CmpItemsData s0_ = this.insert(new CmpItemsData());
                        BinaryComparisonNode compareNode__ = s0_.insert((createComparison()));
                        // A null comparison node throws here, before the cache or state is
                        // published, so the node keeps its previous state.
                        Objects.requireNonNull(compareNode__, "Specialization 'cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.compareNode_ = compareNode__;
                        // The fence orders the write to compareNode_ before the write that
                        // publishes the cache. Another thread that sees a non-null cache then also
                        // sees its compareNode_.
                        VarHandle.storeStoreFence();
                        cmpItems_cache = s0_;
                        // The state is written after the cache; the fast path still checks the
                        // cache for null on its own.
                        state_0_ = state_0;
                        return cmpItems(frameValue, arg0Value_, arg1Value_, s0_, INLINED_CMP_ITEMS_EQ_NODE_, compareNode__, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                    }
                    if ((BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == arg1Value_.getFormat())) {
                        state_0 = state_0 | 0b10 /* add-active cmpDoubles */;
                        CmpDoublesData s1_ = this.insert(new CmpDoublesData());
                        BinaryComparisonNode compareNode__1 = s1_.insert((createComparison()));
                        Objects.requireNonNull(compareNode__1, "Specialization 'cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.compareNode_ = compareNode__1;
                        VarHandle.storeStoreFence();
                        cmpDoubles_cache = s1_;
                        state_0_ = state_0;
                        return cmpDoubles(frameValue, arg0Value_, arg1Value_, s1_, compareNode__1, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                    }
                }
                // If arg1 is a PArray, one of the two guards above has already returned, so this
                // check only matters for non-PArray arguments.
                if (!PGuards.isArray(arg1Value)) {
                    state_0 = state_0 | 0b100 /* add-active cmp */;
                    state_0_ = state_0;
                    return cmp(arg0Value_, arg1Value);
                }
            }
            // Reached when arg0 is not a PArray, or when arg1 is an array but not a PArray.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // state & (state - 1) clears the lowest set bit, so zero means exactly one
                // specialization is active. For example 0b100 & 0b011 = 0 gives MONOMORPHIC, while
                // 0b101 & 0b100 = 0b100 gives POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static ArrayBuiltins.AbstractComparisonNode create() {
            return new AbstractComparisonNodeGen();
        }

        /**
         * Holds the cached and inlined child state of cmpItems. It is inserted as a child once,
         * when cmpItems is first activated, and cannot be replaced.
         */
        @GeneratedBy(ArrayBuiltins.AbstractComparisonNode.class)
        @DenyReplace
        private static final class CmpItemsData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * The inlined nodes read and write these fields through the updaters declared above,
             * not by name. Renaming a field breaks the string lookups.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field2_;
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
                return NodeCost.NONE;
            }

            /**
             * The private lookup lets InlineSupport reach this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Same layout as CmpItemsData, but without the eq node fields.
         */
        @GeneratedBy(ArrayBuiltins.AbstractComparisonNode.class)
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

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }

}
