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

// Generated factory class for the array builtins. This section holds the node factory and
// generated node for the greater-than comparison of arrays, together with the cached data nodes
// that store its comparison specializations.
@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {

    /**
     * Factory for the array greater-than node. It is held as one shared instance and builds nodes
     * only through the no-argument create().
     */
    @GeneratedBy(ArrayBuiltins.GtNode.class)
    static final class GtNodeFactory implements NodeFactory<ArrayBuiltins.GtNode> {

        private GtNodeFactory() {
        }

        @Override
        public ArrayBuiltins.GtNode createNode(Object... arguments) {
            // The node has no constructor parameters, so any call that passes arguments is
            // rejected.
            if (arguments.length == 0) {
                return GtNodeFactory.create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ArrayBuiltins.GtNode> getNodeClass() {
            return ArrayBuiltins.GtNode.class;
        }

        /**
         * The node takes two operands, the left and right values of the comparison.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                    ));
        }

        /**
         * Never returns null, so callers may store the result in caches that forbid default
         * values.
         */
        @NeverDefault
        public static ArrayBuiltins.GtNode create() {
            return new ArrayBuiltinsFactory.GtNodeFactory.GtNodeGen();
        }

        private static final GtNodeFactory GT_NODE_FACTORY_INSTANCE = new GtNodeFactory();

        static NodeFactory<ArrayBuiltins.GtNode> getInstance() {
            return GT_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(ArrayBuiltins.GtNode.class)
        static final class GtNodeGen extends ArrayBuiltins.GtNode {

            /**
             * These updaters give the inlined child nodes bit ranges inside the int state fields
             * of the two data holders. The field names must match the declarations in those
             * holders exactly.
             */
            private static final InlineSupport.StateField CMP_ITEMS__GT_NODE_CMP_ITEMS_STATE_0_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_0_");
            private static final InlineSupport.StateField CMP_ITEMS__GT_NODE_CMP_ITEMS_STATE_1_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_1_");
            private static final InlineSupport.StateField CMP_DOUBLES__GT_NODE_CMP_DOUBLES_STATE_0_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_0_");
            private static final InlineSupport.StateField CMP_DOUBLES__GT_NODE_CMP_DOUBLES_STATE_1_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_1_");
            /**
             * Uses bits 0-24 of cmpItems_state_0_. The ranges of every node sharing one state int
             * must not overlap, or one node's specialization bits would overwrite another's.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_CMP_ITEMS_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, new InlineSupport.InlinableField[] {
                    GtNodeGen.CMP_ITEMS__GT_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(0, 25),
                    InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field2_", Node.class)}));
            /**
             * Uses bits 25-30, right after the 25 bits taken by the EqNode, so 31 of the 32 bits
             * are in use.
             */
            private static final CoerceToBooleanNode.YesNode INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, new InlineSupport.InlinableField[] {
                    GtNodeGen.CMP_ITEMS__GT_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(25, 6),
                    InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_coerceToBooleanNode__field1_", Node.class)}));
            /**
             * The left and right GetValueNodes share cmpItems_state_1_, at bits 0-14 and 15-29.
             */
            private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[] {
                    GtNodeGen.CMP_ITEMS__GT_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(0, 15),
                    InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field1_", Node.class),
                    InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field2_", Node.class)}));
            private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[] {
                    GtNodeGen.CMP_ITEMS__GT_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(15, 15),
                    InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field1_", Node.class),
                    InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field2_", Node.class)}));
            /**
             * In the doubles holder, the boolean coercion uses bits 0-5 and getLeft uses bits 6-20
             * of state 0. getRight does not fit there and goes to bits 0-14 of state 1.
             */
            private static final CoerceToBooleanNode.YesNode INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, new InlineSupport.InlinableField[] {
                    GtNodeGen.CMP_DOUBLES__GT_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(0, 6),
                    InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_coerceToBooleanNode__field1_", Node.class)}));
            private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[] {
                    GtNodeGen.CMP_DOUBLES__GT_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(6, 15),
                    InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field1_", Node.class),
                    InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field2_", Node.class)}));
            private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[] {
                    GtNodeGen.CMP_DOUBLES__GT_NODE_CMP_DOUBLES_STATE_1_UPDATER.subUpdater(0, 15),
                    InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field1_", Node.class),
                    InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field2_", Node.class)}));

            /**
             * Bit 0b1 marks cmpItems, 0b10 marks cmpDoubles and 0b100 marks cmp. It is
             * compilation-final, so every change must be preceded by invalidating compiled code.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Each cache is published only after its compareNode_ is set, and only then is its
             * state bit added.
             */
            @Node.Child private CmpItemsData cmpItems_cache;
            @Node.Child private CmpDoublesData cmpDoubles_cache;

            private GtNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // The state is read once into a local so all the checks below see one consistent
                // value.
                int state_0 = state_0_;
                if ((state_0 != 0 /* is-active cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) || cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) || cmp(PArray, Object) */) && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if ((state_0 & 0b1111) != 0 /* is-active cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) || cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) || cmp(PArray, Object) */) {
                        if ((state_0 & 0b1 /* is-active cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */) != 0) {
                            if (arg1Value instanceof PArray) {
                                PArray arg1Value_ = (PArray) arg1Value;
                                // This guard is the exact negation of the cmpDoubles guard, so a
                                // pair of arrays always matches exactly one of the two. Two 'd'
                                // arrays go to cmpDoubles, while a 'd' array and an 'f' array go
                                // here.
                                if (!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != arg1Value_.getFormat()) {
                                    CmpItemsData s0_ = cmpItems_cache;
                                    // The cache is checked for null even when the bit is set. If
                                    // it is null, execution falls through to respecialization.
                                    if (s0_ != null) {
                                        return cmpItems(frameValue, arg0Value_, arg1Value_, s0_, INLINED_CMP_ITEMS_EQ_NODE_, s0_.compareNode_, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b10 /* is-active cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */) != 0) {
                            if (arg1Value instanceof PArray) {
                                PArray arg1Value_ = (PArray) arg1Value;
                                if (BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == arg1Value_.getFormat()) {
                                    CmpDoublesData s1_ = cmpDoubles_cache;
                                    if (s1_ != null) {
                                        return cmpDoubles(frameValue, arg0Value_, arg1Value_, s1_, s1_.compareNode_, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                                    }
                                }
                            }
                        }
                        // cmp handles a right operand that is not an array. It needs no cached
                        // state.
                        if ((state_0 & 0b100 /* is-active cmp(PArray, Object) */) != 0) {
                            if (!PGuards.isArray(arg1Value)) {
                                return ArrayBuiltins.AbstractComparisonNode.cmp(arg0Value_, arg1Value);
                            }
                        }
                    }
                }
                // Reached when no active specialization accepts the arguments. Compiled code is
                // dropped before state_0_ changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Tries the specializations in the same order as execute, activates the first one that
             * matches, and runs it.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value,
                            Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof PArray) {
                        PArray arg1Value_ = (PArray) arg1Value;
                        // This guard must stay identical to the one in execute. Otherwise a newly
                        // activated specialization would never be taken on the fast path.
                        if (!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != arg1Value_.getFormat()) {
                            // The holder is inserted as a child first, so the comparison node
                            // adopted under it gets the right parent.
                            CmpItemsData s0_ = insert(new CmpItemsData());
                            BinaryComparisonNode compareNode__ = s0_.insert(createComparison());
                            Objects.requireNonNull(compareNode__, "Specialization 'cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.compareNode_ = compareNode__;
                            // Ensures compareNode_ is written before the holder becomes visible,
                            // so a thread that sees a non-null cache never sees an unset
                            // compareNode_.
                            VarHandle.storeStoreFence();
                            cmpItems_cache = s0_;
                            // The state bit is set only after the cache is published, which keeps
                            // the non-null cache read in execute valid.
                            state_0 = state_0 | 0b1 /* add cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */;
                            state_0_ = state_0;
                            return cmpItems(frameValue, arg0Value_, arg1Value_, s0_, INLINED_CMP_ITEMS_EQ_NODE_, compareNode__, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                        }
                        if (BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == arg1Value_.getFormat()) {
                            CmpDoublesData s1_ = insert(new CmpDoublesData());
                            BinaryComparisonNode compareNode__1 = s1_.insert(createComparison());
                            Objects.requireNonNull(compareNode__1, "Specialization 'cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.compareNode_ = compareNode__1;
                            VarHandle.storeStoreFence();
                            cmpDoubles_cache = s1_;
                            state_0 = state_0 | 0b10 /* add cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */;
                            state_0_ = state_0;
                            return cmpDoubles(frameValue, arg0Value_, arg1Value_, s1_, compareNode__1, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                        }
                    }
                    // A PArray right operand that reached here has already matched one of the two
                    // guards above, so only non-array operands get this far.
                    if (!PGuards.isArray(arg1Value)) {
                        state_0 = state_0 | 0b100 /* add cmp(PArray, Object) */;
                        state_0_ = state_0;
                        return ArrayBuiltins.AbstractComparisonNode.cmp(arg0Value_, arg1Value);
                    }
                }
                // Raised when the left operand is not a PArray, or when the right operand is a
                // PArray but matches neither array guard.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit leaves zero only when exactly one specialization
                    // is active. For example, 0b100 is monomorphic and 0b101 is polymorphic.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the cached and inlined child state for cmpItems. The inlined nodes reach its
             * private fields through field handles, so the node must not be replaced.
             */
            @GeneratedBy(ArrayBuiltins.GtNode.class)
            @DenyReplace
            private static final class CmpItemsData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Both ints are divided into bit ranges by the updaters declared in GtNodeGen.
                 * They are not read directly here.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_1_;
                /**
                 * Set once before the holder is published and not reassigned afterwards.
                 */
                @Node.Child BinaryComparisonNode compareNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_coerceToBooleanNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getLeft__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getRight__field2_;

                CmpItemsData() {
                }

                /**
                 * Reports NONE because the holder only carries state and does no work of its own.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * The private lookup lets the InlineSupport field handles reach this class's
                 * private fields by name.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Same role as CmpItemsData for cmpDoubles. It has no EqNode fields, because
             * cmpDoubles takes no EqNode.
             */
            @GeneratedBy(ArrayBuiltins.GtNode.class)
            @DenyReplace
            private static final class CmpDoublesData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0-20 of this int are used by the boolean coercion and getLeft, and bits
                 * 0-14 of state 1 by getRight.
                 */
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
}
