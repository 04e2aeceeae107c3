package com.oracle.graal.python.builtins.objects.tuple;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.lib.PyTupleSizeNode;
import com.oracle.graal.python.lib.PyTupleSizeNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.builtins.TupleNodes;
import com.oracle.graal.python.nodes.builtins.TupleNodesFactory;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(TupleBuiltins.class)
public final class TupleBuiltinsFactory {

    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // The result is a fixed-size list with one factory per tuple builtin. Adding or removing
        // elements throws UnsupportedOperationException.
        return Arrays.asList(IndexNodeFactory.getInstance(),
                        CountNodeFactory.getInstance(),
                        LenNodeFactory.getInstance(),
                        ReprNodeFactory.getInstance(),
                        GetItemNodeFactory.getInstance(),
                        EqNodeFactory.getInstance(),
                        NeNodeFactory.getInstance(),
                        GeNodeFactory.getInstance(),
                        LeNodeFactory.getInstance(),
                        GtNodeFactory.getInstance(),
                        LtNodeFactory.getInstance(),
                        AddNodeFactory.getInstance(),
                        MulNodeFactory.getInstance(),
                        ContainsNodeFactory.getInstance(),
                        IterNodeFactory.getInstance(),
                        HashNodeFactory.getInstance(),
                        GetNewargsNodeFactory.getInstance(),
                        ClassGetItemNodeFactory.getInstance());
    }

    @GeneratedBy(TupleBuiltins.IndexNode.class)
    public static final class IndexNodeFactory implements NodeFactory<TupleBuiltins.IndexNode> {

        private IndexNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.IndexNode> getNodeClass() {
            return TupleBuiltins.IndexNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four entries, one for each Object argument that executeWithoutClinic receives after
            // the frame.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public TupleBuiltins.IndexNode createNode(Object... arguments) {
            // The index node takes no construction arguments, so only an empty argument list is
            // valid.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TupleBuiltins.IndexNode> getInstance() {
            return INDEX_NODE_FACTORY_INSTANCE;
        }

        /**
         * A single shared factory instance, created when the class initializes and returned by
         * getInstance.
         */
        private static final IndexNodeFactory INDEX_NODE_FACTORY_INSTANCE = new IndexNodeFactory();

        /**
         * create always returns a new node and never null, which lets callers cache it under the
         * never-default rule.
         */
        @NeverDefault
        public static TupleBuiltins.IndexNode create() {
            return new IndexNodeGen();
        }

        @GeneratedBy(TupleBuiltins.IndexNode.class)
        public static final class IndexNodeGen extends TupleBuiltins.IndexNode {

            private static final InlineSupport.StateField STATE_0_IndexNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Layout of state_0_: bit 0 marks the specialization active, bits 1-2 and 3-4 hold the
             * cast kinds of the third and fourth arguments, bits 5-6 belong to GetTupleStorage,
             * bits 7 and 8 to the two branch profiles, and bits 9-14 to ItemIndexNode. Changing
             * any width means shifting every later offset.
             */
            private static final TupleNodes.GetTupleStorage INLINED_GET_TUPLE_STORAGE_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, STATE_0_IndexNode_UPDATER.subUpdater(5, 2),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTupleStorage__field1_", Node.class)));
            private static final InlinedBranchProfile INLINED_START_LE0_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IndexNode_UPDATER.subUpdater(7, 1)));
            private static final InlinedBranchProfile INLINED_END_LE0_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IndexNode_UPDATER.subUpdater(8, 1)));
            private static final SequenceStorageNodes.ItemIndexNode INLINED_ITEM_INDEX_NODE_ = SequenceStorageNodesFactory.ItemIndexNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.ItemIndexNode.class, STATE_0_IndexNode_UPDATER.subUpdater(9, 6),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "itemIndexNode__field1_", Node.class)));

            @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getTupleStorage__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node itemIndexNode__field1_;

            private IndexNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value,
                            Object arg3Value) {
                int state_0 = state_0_;
                // The fast path applies only when the incoming value still fits the cast kind
                // recorded at specialization time. A value of another kind falls through and
                // respecializes, which widens the recorded bits.
                if ((state_0 & 0b1) != 0 /* is-active bitMatch(state_0) [0, 0] */ && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0b110) >>> 1 /* extract-active bits [1, 2] */, arg2Value)) {
                    int arg2Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0b110) >>> 1 /* extract-active bits [1, 2] */, arg2Value);
                    if (PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0b11000) >>> 3 /* extract-active bits [3, 4] */, arg3Value)) {
                        int arg3Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0b11000) >>> 3 /* extract-active bits [3, 4] */, arg3Value);
                        Node inliningTarget__ = this;
                        return index(frameValue, arg0Value, arg1Value, arg2Value_, arg3Value_, inliningTarget__, INLINED_GET_TUPLE_STORAGE_, INLINED_START_LE0_PROFILE_, INLINED_END_LE0_PROFILE_, INLINED_ITEM_INDEX_NODE_);
                    }
                }
                // Compiled code is invalidated before the state changes, so it never keeps running
                // against a stale bit layout.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Executes the node while potentially triggering specialization.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                int arg2Value_;
                int arg3Value_;
                {
                    int intCast2;
                    // A result of 0 means the value has no implicit int conversion, and the flow
                    // then ends in the exception below.
                    if ((intCast2 = PythonArithmeticTypesGen.specializeImplicitInteger(arg2Value)) != 0) {
                        arg2Value_ = PythonArithmeticTypesGen.asImplicitInteger(intCast2, arg2Value);
                        {
                            int intCast3;
                            if ((intCast3 = PythonArithmeticTypesGen.specializeImplicitInteger(arg3Value)) != 0) {
                                arg3Value_ = PythonArithmeticTypesGen.asImplicitInteger(intCast3, arg3Value);
                                inliningTarget__ = this;
                                // Each implicit-cast kind takes two bits, so with intCast2 = 1 and
                                // intCast3 = 2 this ORs in (1 << 1) | (2 << 3) = 0b10010, and the
                                // active bit below makes the state 0b10011.
                                state_0 = state_0 | (intCast2) << 1 /* implicit-cast bits [1, 2] */ | (intCast3) << 3 /* implicit-cast bits [3, 4] */;
                                state_0 = state_0 | 0b1 /* add-active bit [0, 0] */;
                                // The state is published before index runs because the inlined
                                // nodes keep their own bits in this same field through the
                                // updater, and writing the local copy after the call would
                                // overwrite what they recorded.
                                state_0_ = state_0;
                                return index(frameValue, arg0Value, arg1Value, arg2Value_, arg3Value_, inliningTarget__, INLINED_GET_TUPLE_STORAGE_, INLINED_START_LE0_PROFILE_, INLINED_END_LE0_PROFILE_,
                                                INLINED_ITEM_INDEX_NODE_);
                            }
                        }
                    }
                }
                // The four null entries match the four execute arguments, which this node receives
                // directly rather than from child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 decides the cost. The cast bits affect which conversion runs, not how
                // many specializations exist.
                if ((state_0 & 0b1) == 0 /* is-not-active bitMatch(state_0) [0, 0] */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(TupleBuiltins.CountNode.class)
    public static final class CountNodeFactory implements NodeFactory<TupleBuiltins.CountNode> {

        private CountNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.CountNode> getNodeClass() {
            return TupleBuiltins.CountNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two argument readers, which fill arguments0_ and arguments1_ in that order.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TupleBuiltins.CountNode createNode(Object... arguments) {
            // A null array is accepted as well as a ReadArgumentNode[]. Any other count or type of
            // arguments is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TupleBuiltins.CountNode> getInstance() {
            return COUNT_NODE_FACTORY_INSTANCE;
        }

        private static final CountNodeFactory COUNT_NODE_FACTORY_INSTANCE = new CountNodeFactory();

        @NeverDefault
        public static TupleBuiltins.CountNode create(ReadArgumentNode[] arguments) {
            return new CountNodeGen(arguments);
        }

        @GeneratedBy(TupleBuiltins.CountNode.class)
        public static final class CountNodeGen extends TupleBuiltins.CountNode {

            private static final InlineSupport.StateField STATE_0_CountNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final TupleNodes.GetTupleStorage INLINED_GET_TUPLE_STORAGE_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, STATE_0_CountNode_UPDATER.subUpdater(1, 2),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTupleStorage__field1_", Node.class)));
            /**
             * EqNode owns bits 3-27 (25 bits) and GetTupleStorage owns bits 1-2. Bit 0 is this
             * node's own active flag, so the three ranges must not overlap.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, STATE_0_CountNode_UPDATER.subUpdater(3, 25),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field2_", Node.class)));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getTupleStorage__field1_;
            @Node.Child private SequenceStorageNodes.GetItemNode getItemNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field2_;

            private CountNodeGen(ReadArgumentNode[] arguments) {
                // A null or too-short array leaves the corresponding child field null rather than
                // failing here.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value = this.arguments0_.execute(frameValue);
                Object arguments1Value = this.arguments1_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active count(VirtualFrame, Object, Object, Node, GetTupleStorage, GetItemNode, EqNode) */) {
                    SequenceStorageNodes.GetItemNode getItemNode__ = this.getItemNode_;
                    // Both the active bit and a non-null cached node are required. Without either,
                    // execution takes the specializing path.
                    if (getItemNode__ != null) {
                        Node inliningTarget__ = this;
                        return count(frameValue, arguments0Value, arguments1Value, inliningTarget__, INLINED_GET_TUPLE_STORAGE_, getItemNode__, INLINED_EQ_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value, arguments1Value);
            }

            /**
             * The return type is long, which is the count produced by count.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                SequenceStorageNodes.GetItemNode getItemNode__;
                Node inliningTarget__;
                inliningTarget__ = this;
                // insert adopts the new node as a child of this node. The cache must never be
                // null, as the check below enforces.
                getItemNode__ = insert(SequenceStorageNodes.GetItemNode.createNotNormalized());
                Objects.requireNonNull(getItemNode__,
                                "Specialization 'count(VirtualFrame, Object, Object, Node, GetTupleStorage, GetItemNode, EqNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the stores that build the inserted child before the store that
                // publishes it. Another thread that reads getItemNode_ then never sees a partly
                // built node.
                VarHandle.storeStoreFence();
                this.getItemNode_ = getItemNode__;
                // The active bit is set only after getItemNode_ is stored, so a reader that sees
                // the bit also finds the field filled.
                state_0 = state_0 | 0b1 /* add-active */;
                state_0_ = state_0;
                return count(frameValue, arguments0Value, arguments1Value, inliningTarget__, INLINED_GET_TUPLE_STORAGE_, getItemNode__, INLINED_EQ_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active count(VirtualFrame, Object, Object, Node, GetTupleStorage, GetItemNode, EqNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(TupleBuiltins.LenNode.class)
    public static final class LenNodeFactory implements NodeFactory<TupleBuiltins.LenNode> {

        private LenNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.LenNode> getNodeClass() {
            return TupleBuiltins.LenNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public TupleBuiltins.LenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TupleBuiltins.LenNode> getInstance() {
            return LEN_NODE_FACTORY_INSTANCE;
        }

        private static final LenNodeFactory LEN_NODE_FACTORY_INSTANCE = new LenNodeFactory();

        @NeverDefault
        public static TupleBuiltins.LenNode create() {
            return new LenNodeGen();
        }

        @GeneratedBy(TupleBuiltins.LenNode.class)
        public static final class LenNodeGen extends TupleBuiltins.LenNode {

            private static final InlineSupport.StateField STATE_0_LenNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bits 0-2 all belong to PyTupleSizeNode. This node keeps no active bit of its own,
             * since it has just one unguarded specialization.
             */
            private static final PyTupleSizeNode INLINED_PY_TUPLE_SIZE_NODE_ = PyTupleSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyTupleSizeNode.class, STATE_0_LenNode_UPDATER.subUpdater(0, 3),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyTupleSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyTupleSizeNode__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pyTupleSizeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pyTupleSizeNode__field2_;

            private LenNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                Node inliningTarget__ = this;
                // The node itself serves as the inlining target, so the inlined size node stores
                // its state in this node's fields.
                return len(arg0Value, inliningTarget__, INLINED_PY_TUPLE_SIZE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                // Always MONOMORPHIC, because execute has no guard and no uninitialized state to
                // report.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

}
