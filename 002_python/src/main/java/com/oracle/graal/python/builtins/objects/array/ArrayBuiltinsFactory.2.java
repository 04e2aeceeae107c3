package com.oracle.graal.python.builtins.objects.array;

import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.nodes.PGuards;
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

@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {
    @GeneratedBy(ArrayBuiltins.EqNode.class)
    static final class EqNodeFactory implements NodeFactory<ArrayBuiltins.EqNode> {

        private static final EqNodeFactory EQ_NODE_FACTORY_INSTANCE = new EqNodeFactory();

        private EqNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.EqNode> getNodeClass() {
            return ArrayBuiltins.EqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two operand children: the left and right values of the comparison.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public ArrayBuiltins.EqNode createNode(Object... arguments) {
            // Only the no-argument signature exists, so any argument count other than zero is
            // rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.EqNode> getInstance() {
            return EQ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.EqNode create() {
            return new EqNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.EqNode.class)
        static final class EqNodeGen extends ArrayBuiltins.EqNode {
            /**
             * These field names must match the fields declared in EqItemsData and EqDoublesData
             * exactly, because the updaters find them by name when the class is initialized.
             */
            private static final InlineSupport.StateField EQ_ITEMS__EQ_NODE_EQ_ITEMS_STATE_0_UPDATER = InlineSupport.StateField.create(EqItemsData.lookup_(), "eqItems_state_0_");
            private static final InlineSupport.StateField EQ_ITEMS__EQ_NODE_EQ_ITEMS_STATE_1_UPDATER = InlineSupport.StateField.create(EqItemsData.lookup_(), "eqItems_state_1_");
            private static final InlineSupport.StateField EQ_DOUBLES__EQ_NODE_EQ_DOUBLES_STATE_0_UPDATER = InlineSupport.StateField.create(EqDoublesData.lookup_(), "eqDoubles_state_0_");
            /**
             * The inlined comparison node keeps its state in bits 0-24 of eqItems_state_0_ and its
             * children in two reference fields of EqItemsData.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_ITEMS_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class,
                            EQ_ITEMS__EQ_NODE_EQ_ITEMS_STATE_0_UPDATER.subUpdater(0, 25),
                            InlineSupport.ReferenceField.create(EqItemsData.lookup_(), "eqItems_eqNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(EqItemsData.lookup_(), "eqItems_eqNode__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_EQ_ITEMS_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class,
                            EQ_ITEMS__EQ_NODE_EQ_ITEMS_STATE_1_UPDATER.subUpdater(0, 15),
                            InlineSupport.ReferenceField.create(EqItemsData.lookup_(), "eqItems_getLeft__field1_", Node.class),
                            InlineSupport.ReferenceField.create(EqItemsData.lookup_(), "eqItems_getLeft__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_EQ_ITEMS_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class,
                            EQ_ITEMS__EQ_NODE_EQ_ITEMS_STATE_1_UPDATER.subUpdater(15, 15),
                            InlineSupport.ReferenceField.create(EqItemsData.lookup_(), "eqItems_getRight__field1_", Node.class),
                            InlineSupport.ReferenceField.create(EqItemsData.lookup_(), "eqItems_getRight__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_EQ_DOUBLES_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class,
                            EQ_DOUBLES__EQ_NODE_EQ_DOUBLES_STATE_0_UPDATER.subUpdater(0, 15),
                            InlineSupport.ReferenceField.create(EqDoublesData.lookup_(), "eqDoubles_getLeft__field1_", Node.class),
                            InlineSupport.ReferenceField.create(EqDoublesData.lookup_(), "eqDoubles_getLeft__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_EQ_DOUBLES_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class,
                            EQ_DOUBLES__EQ_NODE_EQ_DOUBLES_STATE_0_UPDATER.subUpdater(15, 15),
                            InlineSupport.ReferenceField.create(EqDoublesData.lookup_(), "eqDoubles_getRight__field1_", Node.class),
                            InlineSupport.ReferenceField.create(EqDoublesData.lookup_(), "eqDoubles_getRight__field2_", Node.class)));
            /**
             * Bit flags for the active specializations: 0b1 eqBytes, 0b10 eqItems, 0b100
             * eqDoubles, 0b1000 eq. Bits are only ever added, never cleared.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private EqItemsData eqItems_cache;
            @Child private EqDoublesData eqDoubles_cache;

            private EqNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // The state is read once, so every check below sees the same snapshot.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        // For two arrays, the three guards below split every pair with no overlap.
                        // Equal non-float formats go to bytes, differing formats go to items, and
                        // equal float formats go to doubles.
                        if ((state_0 & 0b111) != 0 /* is-active eqBytes, eqItems or eqDoubles */ && arg1Value instanceof PArray) {
                            PArray arg1Value_ = (PArray) arg1Value;
                            // Float formats stay off the byte path because equal floats can differ
                            // in bits (0.0 and -0.0), and NaN is unequal to itself even when its
                            // bits match.
                            if ((state_0 & 0b1) != 0 /* is-active eqBytes(PArray, PArray) */ && arg0Value_.getFormat() == arg1Value_.getFormat() && !(BufferFormat.isFloatingPoint(arg0Value_.getFormat()))) {
                                return eqBytes(arg0Value_, arg1Value_);
                            }
                            if ((state_0 & 0b10) != 0 /* is-active eqItems(VirtualFrame, PArray, PArray, Node, PyObjectRichCompareBool.EqNode, GetValueNode, GetValueNode) */) {
                                EqItemsData s1_ = eqItems_cache;
                                // The null check covers a thread that sees the state bit before
                                // the cache field.
                                if (s1_ != null && arg0Value_.getFormat() != arg1Value_.getFormat()) {
                                    Node inliningTarget__ = s1_;
                                    return eqItems(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_EQ_ITEMS_EQ_NODE_, INLINED_EQ_ITEMS_GET_LEFT_, INLINED_EQ_ITEMS_GET_RIGHT_);
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active eqDoubles(PArray, PArray, Node, GetValueNode, GetValueNode) */) {
                                EqDoublesData s2_ = eqDoubles_cache;
                                if (s2_ != null && arg0Value_.getFormat() == arg1Value_.getFormat() && (BufferFormat.isFloatingPoint(arg0Value_.getFormat()))) {
                                    Node inliningTarget__1 = s2_;
                                    return eqDoubles(arg0Value_, arg1Value_, inliningTarget__1, INLINED_EQ_DOUBLES_GET_LEFT_, INLINED_EQ_DOUBLES_GET_RIGHT_);
                                }
                            }
                        }
                        // Reached only when the right operand fails isArray; array pairs are
                        // handled above.
                        if ((state_0 & 0b1000) != 0 /* is-active eq(PArray, Object) */ && !(PGuards.isArray(arg1Value))) {
                            return eq(arg0Value_, arg1Value);
                        }
                    }
                }
                // Any miss ends up here. Adding a specialization changes compilation-final state,
                // so compiled code must be dropped first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Activates the first specialization whose guard matches, records its bit, and runs
             * it.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof PArray) {
                        PArray arg1Value_ = (PArray) arg1Value;
                        if (arg0Value_.getFormat() == arg1Value_.getFormat() && !(BufferFormat.isFloatingPoint(arg0Value_.getFormat()))) {
                            state_0 = state_0 | 0b1 /* add active eqBytes(PArray, PArray) */;
                            state_0_ = state_0;
                            return eqBytes(arg0Value_, arg1Value_);
                        }
                        // The target is the data node itself, so the inlined nodes store their
                        // state in that node's fields.
                        Node inliningTarget__ = null;
                        if (arg0Value_.getFormat() != arg1Value_.getFormat()) {
                            EqItemsData s1_;
                            s1_ = this.insert(new EqItemsData());
                            inliningTarget__ = s1_;
                            // The fence makes the inserted node's fields visible before the node
                            // is published through eqItems_cache, so the fast path never sees it
                            // half built.
                            VarHandle.storeStoreFence();
                            this.eqItems_cache = s1_;
                            state_0 = state_0 | 0b10 /* add active eqItems(VirtualFrame, PArray, PArray, Node, PyObjectRichCompareBool.EqNode, GetValueNode, GetValueNode) */;
                            state_0_ = state_0;
                            return eqItems(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_EQ_ITEMS_EQ_NODE_, INLINED_EQ_ITEMS_GET_LEFT_, INLINED_EQ_ITEMS_GET_RIGHT_);
                        }
                        Node inliningTarget__1 = null;
                        if (arg0Value_.getFormat() == arg1Value_.getFormat() && (BufferFormat.isFloatingPoint(arg0Value_.getFormat()))) {
                            EqDoublesData s2_;
                            s2_ = this.insert(new EqDoublesData());
                            inliningTarget__1 = s2_;
                            // The same publication order as for eqItems applies here.
                            VarHandle.storeStoreFence();
                            this.eqDoubles_cache = s2_;
                            state_0 = state_0 | 0b100 /* add active eqDoubles(PArray, PArray, Node, GetValueNode, GetValueNode) */;
                            state_0_ = state_0;
                            return eqDoubles(arg0Value_, arg1Value_, inliningTarget__1, INLINED_EQ_DOUBLES_GET_LEFT_, INLINED_EQ_DOUBLES_GET_RIGHT_);
                        }
                    }
                    if (!(PGuards.isArray(arg1Value))) {
                        state_0 = state_0 | 0b1000 /* add active eq(PArray, Object) */;
                        state_0_ = state_0;
                        return eq(arg0Value_, arg1Value);
                    }
                }
                // Reached when the left operand is not a PArray, or when the right operand passes
                // isArray without being a PArray.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // True when exactly one bit is set. For example, 0b100 & 0b011 = 0 is monomorphic,
                // while 0b110 & 0b101 = 0b100 is polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(ArrayBuiltins.EqNode.class)
            @DenyReplace
            private static final class EqItemsData extends Node implements DSLSupport.SpecializationDataNode {
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int eqItems_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int eqItems_state_1_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqItems_eqNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqItems_eqNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqItems_getLeft__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqItems_getLeft__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqItems_getRight__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqItems_getRight__field2_;

                EqItemsData() {
                }

                @Override
                public NodeCost getCost() {
                    // This node only holds data, so it adds no cost of its own.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the field updaters access to this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            @GeneratedBy(ArrayBuiltins.EqNode.class)
            @DenyReplace
            private static final class EqDoublesData extends Node implements DSLSupport.SpecializationDataNode {
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int eqDoubles_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqDoubles_getLeft__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqDoubles_getLeft__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqDoubles_getRight__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqDoubles_getRight__field2_;

                EqDoublesData() {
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
