package com.oracle.graal.python.builtins.objects.array;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {

    @GeneratedBy(ArrayBuiltins.ToFileNode.class)
    static final class ToFileNodeFactory implements NodeFactory<ArrayBuiltins.ToFileNode> {

        /**
         * This is a single shared factory, and the private constructor keeps it the only instance.
         */
        private static final ToFileNodeFactory TO_FILE_NODE_FACTORY_INSTANCE = new ToFileNodeFactory();

        private ToFileNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.ToFileNode> getNodeClass() {
            return ArrayBuiltins.ToFileNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There is one entry per execute argument after the frame, which makes two here.
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public ArrayBuiltins.ToFileNode createNode(Object... bindings) {
            // Only an empty binding list is accepted, matching the single empty node signature.
            // Any bindings at all cause an exception.
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.ToFileNode> getInstance() {
            return TO_FILE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.ToFileNode create() {
            return new ToFileNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.ToFileNode.class)
        static final class ToFileNodeGen extends ArrayBuiltins.ToFileNode {

            /**
             * Bit 0 of state_0_ records that the tofile case is active. The call node receives
             * bits 1 to 10 through its sub-updater, so its state never overlaps that flag.
             */
            private static final InlineSupport.StateField STATE_0_ToFileNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            // the inlined call node keeps its state in state_0_ and its children in the callMethod__field fields
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            new InlineSupport.InlinableField[]{ToFileNodeGen.STATE_0_ToFileNode_UPDATER.subUpdater(1, 10),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)}));

            /**
             * These field names must match the strings passed to the field lookups above. A
             * renamed field would make those lookups fail when the class is initialized.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field10_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field11_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field12_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field13_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field14_;

            private ToFileNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PArray arg0Value_) {
                    // The inlined call node reads and writes its state through this node's own
                    // fields, so this node must be the inlining target.
                    Node inliningTarget__ = this;
                    return tofile(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_CALL_METHOD_);
                }
                // state_0_ is compilation-final, so compiled code folds it as a constant. The slow
                // path may change it, which requires leaving compiled code and invalidating it
                // first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray arg0Value_) {
                    inliningTarget__ = this;
                    // The bit is set before the call, so the next PArray receiver takes the fast
                    // path in execute. Nothing ever clears it.
                    state_0_ = state_0 = state_0 | 0b1;
                    return tofile(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_CALL_METHOD_);
                }
                // Any receiver that is not a PArray ends here. The array holds one null per
                // argument because this node has no child nodes for its arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                // There is only one case, so the node is either uninitialized or monomorphic and
                // never polymorphic.
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ArrayBuiltins.ByteSwapNode.class)
    public static final class ByteSwapNodeFactory implements NodeFactory<ArrayBuiltins.ByteSwapNode> {

        /**
         * This is a single shared factory, and the private constructor keeps it the only instance.
         */
        private static final ByteSwapNodeFactory BYTE_SWAP_NODE_FACTORY_INSTANCE = new ByteSwapNodeFactory();

        private ByteSwapNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.ByteSwapNode> getNodeClass() {
            return ArrayBuiltins.ByteSwapNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There is a single entry for the one argument of execute after the frame.
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public ArrayBuiltins.ByteSwapNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayBuiltins.ByteSwapNode> getInstance() {
            return BYTE_SWAP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.ByteSwapNode create() {
            return new ByteSwapNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.ByteSwapNode.class)
        public static final class ByteSwapNodeGen extends ArrayBuiltins.ByteSwapNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ByteSwapNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object xValue) {
                int stateValue0 = state_0_;
                // A zero state means no element size has been seen yet. All checks are skipped and
                // the slow path decides.
                if (stateValue0 != 0 && xValue instanceof PArray) {
                    PArray x = (PArray) xValue;
                    // Each bit guards one element size: 0b1 for 1 byte, 0b10 for 2, 0b100 for 4
                    // and 0b1000 for 8. A size whose bit is not yet set falls through to the slow
                    // path.
                    if ((stateValue0 & 0b1) != 0 && (x.getFormat().bytesize == 1)) {
                        return ArrayBuiltins.ByteSwapNode.byteswap1(x);
                    }
                    if ((stateValue0 & 0b10) != 0 && (x.getFormat().bytesize == 2)) {
                        return ArrayBuiltins.ByteSwapNode.byteswap2(x);
                    }
                    if ((stateValue0 & 0b100) != 0 && (x.getFormat().bytesize == 4)) {
                        return ArrayBuiltins.ByteSwapNode.byteswap4(x);
                    }
                    if ((stateValue0 & 0b1000) != 0 && (x.getFormat().bytesize == 8)) {
                        return ArrayBuiltins.ByteSwapNode.byteswap8(x);
                    }
                }
                // Reached for a new element size or a non-array argument. The slow path adds the
                // bit for that size, so bits only accumulate and the node can move from
                // monomorphic to polymorphic but never back.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(xValue);
            }

            private Object executeAndSpecialize(Object xValue) {
                int stateValue0 = state_0_;
                if (xValue instanceof PArray) {
                    PArray x = (PArray) xValue;
                    // Sizes are tried in the same order as on the fast path. Any size other than
                    // 1, 2, 4 or 8 sets no bit and throws below.
                    if ((x.getFormat().bytesize == 1)) {
                        state_0_ = stateValue0 = stateValue0 | 0b1;
                        return ArrayBuiltins.ByteSwapNode.byteswap1(x);
                    }
                    if (((x.getFormat().bytesize == 2))) {
                        state_0_ = stateValue0 = stateValue0 | 0b10;
                        return ArrayBuiltins.ByteSwapNode.byteswap2(x);
                    }
                    if (((x.getFormat().bytesize == 4))) {
                        state_0_ = stateValue0 = stateValue0 | 0b100;
                        return ArrayBuiltins.ByteSwapNode.byteswap4(x);
                    }
                    if (((x.getFormat().bytesize == 8))) {
                        state_0_ = stateValue0 = stateValue0 | 0b1000;
                        return ArrayBuiltins.ByteSwapNode.byteswap8(x);
                    }
                }
                // A PArray with an unlisted element size throws here just like a non-array
                // argument, and leaves the state unchanged.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, xValue);
            }

            @Override
            public NodeCost getCost() {
                int stateValue0 = state_0_;
                if (stateValue0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // a single active specialization leaves exactly one bit set
                    if ((stateValue0 & (stateValue0 - 1)) == 0) {
                        // With only 4-byte arrays seen, the state is 0b100, and 0b100 & 0b011 is
                        // 0.
                        return NodeCost.MONOMORPHIC;
                    } else {
                        // After 2-byte and 4-byte arrays, the state is 0b110, and 0b110 & 0b101 is
                        // 0b100, not 0.
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    @GeneratedBy(ArrayBuiltins.IndexNode.class)
    static final class IndexNodeFactory implements NodeFactory<ArrayBuiltins.IndexNode> {

        private static final IndexNodeFactory INDEX_NODE_FACTORY_INSTANCE = new IndexNodeFactory();

        private IndexNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.IndexNode> getNodeClass() {
            return ArrayBuiltins.IndexNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are four entries, one per argument of executeWithoutClinic after the frame.
            return Arrays.asList(new Class[]{Node.class, Node.class, Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public ArrayBuiltins.IndexNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.IndexNode> getInstance() {
            return INDEX_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.IndexNode create() {
            return new IndexNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.IndexNode.class)
        static final class IndexNodeGen extends ArrayBuiltins.IndexNode {

            private static final InlineSupport.StateField STATE_0_IndexNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            private static final InlineSupport.StateField STATE_1_IndexNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_1_");
            /**
             * The equality node keeps its state in state_0_ from bit 1 and 25 bits wide, so bits 1
             * to 25. Bit 0 stays this node's own flag for the index case, and shifting or widening
             * that range would make the two share a bit.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class,
                            new InlineSupport.InlinableField[]{IndexNodeGen.STATE_0_IndexNode_UPDATER.subUpdater(1, 25),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field2_", Node.class)}));
            /**
             * The value node gets bits 0 to 14 of a separate state_1_ instead of space in
             * state_0_. Bit 0 plus the 25 equality bits already take 26 of 32 bits, and 15 more
             * would need 41.
             */
            private static final ArrayNodes.GetValueNode INLINED_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class,
                            new InlineSupport.InlinableField[]{IndexNodeGen.STATE_1_IndexNode_UPDATER.subUpdater(0, 15),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field2_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field2_;

            private IndexNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value,
                            Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                // Start and stop are accepted only as boxed Integer values. A Long or any other
                // object for either one misses this path and then throws in the slow path.
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PArray arg0Value_ && arg2Value instanceof Integer) {
                    int arg2Value_ = (Integer) arg2Value;
                    if (arg3Value instanceof Integer) {
                        int arg3Value_ = (Integer) arg3Value;
                        Node inliningTarget__ = this;
                        return index(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__,
                                        INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * The index result is an int here and is boxed when execute returns it as Object.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value,
                            Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray arg0Value_ && arg2Value instanceof Integer) {
                    int arg2Value_ = (Integer) arg2Value;
                    if (arg3Value instanceof Integer) {
                        int arg3Value_ = (Integer) arg3Value;
                        inliningTarget__ = this;
                        // As with tofile, the flag is set before the call and never cleared. Later
                        // calls with the same argument shapes stay on the fast path.
                        state_0_ = state_0 = state_0 | 0b1;
                        return index(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__,
                                        INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                    }
                }
                // Thrown when the receiver is not a PArray or when start or stop is not an
                // Integer. One null entry stands for each of the four arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null},
                                arg0Value, arg1Value, arg2Value, arg3Value);
            }

            @Override
            public NodeCost getCost() {
                // Only bit 0 is tested. The equality bits that share state_0_ do not count toward
                // the cost.
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ArrayBuiltins.CountNode.class)
    static final class CountNodeFactory implements NodeFactory<ArrayBuiltins.CountNode> {

        private static final CountNodeFactory COUNT_NODE_FACTORY_INSTANCE = new CountNodeFactory();

        private CountNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.CountNode> getNodeClass() {
            return ArrayBuiltins.CountNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public ArrayBuiltins.CountNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.CountNode> getInstance() {
            return COUNT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.CountNode create() {
            return new CountNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.CountNode.class)
        static final class CountNodeGen extends ArrayBuiltins.CountNode {

            private static final InlineSupport.StateField STATE_0_CountNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            private static final InlineSupport.StateField STATE_1_CountNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_1_");
            /**
             * Same layout as the index node. Bit 0 of state_0_ marks the count case, bits 1 to 25
             * belong to the equality node, and the value node uses bits 0 to 14 of state_1_.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class,
                            new InlineSupport.InlinableField[]{CountNodeGen.STATE_0_CountNode_UPDATER.subUpdater(1, 25),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field2_", Node.class)}));
            private static final ArrayNodes.GetValueNode INLINED_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class,
                            new InlineSupport.InlinableField[]{CountNodeGen.STATE_1_CountNode_UPDATER.subUpdater(0, 15),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field2_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field2_;

            private CountNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // count is static and takes this node as the inlining target, because both inlined
                // helpers keep their state in this node's fields.
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PArray arg0Value_) {
                    Node inliningTarget__ = this;
                    return ArrayBuiltins.CountNode.count(frameValue, arg0Value_, arg1Value, inliningTarget__,
                                    INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * The count result is an int here and is boxed when execute returns it.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray arg0Value_) {
                    inliningTarget__ = this;
                    state_0_ = state_0 = state_0 | 0b1;
                    return ArrayBuiltins.CountNode.count(frameValue, arg0Value_, arg1Value, inliningTarget__,
                                    INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                // Only bit 0 is tested. The higher bits of state_0_ belong to the equality node
                // and are ignored here.
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }
}
