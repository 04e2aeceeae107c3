/*
 * Supplies the NodeFactory singletons and the concrete node classes behind the tuple builtins
 * declared in TupleBuiltins, and getFactories lists all eighteen factories. Each concrete node
 * keeps a @CompilationFinal int whose low bits record which handler methods of its parent class it
 * has committed to, while higher bit ranges hold the state of inlined helper nodes. A call tests
 * those bits and the handler guards on a fast path; on a miss it calls
 * transferToInterpreterAndInvalidate and then executeAndSpecialize, which picks a handler, creates
 * and adopts its cached children, stores them after a store-store fence and only then writes the
 * new bits. The comparison and add nodes keep per-handler state in a TupleData child swapped in
 * with compareAndSet.
 */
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
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNodeGen;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.slice.PSlice;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.lib.PyTupleCheckNode;
import com.oracle.graal.python.lib.PyTupleCheckNodeGen;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyTupleCheckExactNode;
import com.oracle.graal.python.lib.PyTupleCheckExactNodeGen;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.graal.python.builtins.objects.iterator.PBuiltinIterator;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins.ClassGetItemNode;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins.GetNewargsNode;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins.HashNode;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins.IterNode;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;

/**
 * Only holds the nested factories; the factories for the comparison, add, mul and contains nodes
 * are package-private, and the others are public.
 */
@GeneratedBy(TupleBuiltins.class)
public final class TupleBuiltinsFactory {

    /**
     * Builds a new fixed-size list on each call, in the order shown, so callers can read positions
     * but cannot add or remove entries. Every element is the single shared instance of its
     * factory, so two calls return lists holding the same factory objects.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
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

    /**
     * Factory for the index node. It takes no creation arguments, and its execution signature
     * lists four Node children, one for each value that executeWithoutClinic receives.
     */
    @GeneratedBy(TupleBuiltins.IndexNode.class)
    public static final class IndexNodeFactory implements NodeFactory<TupleBuiltins.IndexNode> {

        private IndexNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.IndexNode> getNodeClass() {
            return TupleBuiltins.IndexNode.class;
        }

        /**
         * Four entries, matching the four arguments the node is executed with; the factory
         * framework reads this to know how many child values to supply.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        /**
         * One signature with no parameter types, which tells callers that create() is the only
         * constructor form.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        /**
         * Accepts only an empty argument array. Any other length, or a single element of any kind,
         * throws IllegalArgumentException because create() takes no parameters.
         */
        @Override
        public TupleBuiltins.IndexNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Always returns the same singleton; the constructor is private, so no second factory can
         * exist.
         */
        public static NodeFactory<TupleBuiltins.IndexNode> getInstance() {
            return INDEX_NODE_FACTORY_INSTANCE;
        }

        /**
         * Initialized when the class is loaded, before getInstance can be called.
         */
        private static final IndexNodeFactory INDEX_NODE_FACTORY_INSTANCE = new IndexNodeFactory();

        /**
         * Each call returns a new node with state_0_ equal to zero, so its first execution always
         * goes through executeAndSpecialize.
         */
        @NeverDefault
        public static TupleBuiltins.IndexNode create() {
            return new IndexNodeGen();
        }

        /**
         * Has one handler, index, and reaches it only when the third and fourth arguments can be
         * turned into int through the implicit integer casts of PythonArithmeticTypesGen. The cast
         * kind chosen for each of them is stored in state_0_, so later calls repeat exactly the
         * same conversion without searching again.
         */
        @GeneratedBy(TupleBuiltins.IndexNode.class)
        public static final class IndexNodeGen extends TupleBuiltins.IndexNode {

            /**
             * Gives the inlined helpers access to bit ranges of state_0_. Layout: bit 0 marks
             * index active, bits 1-2 and 3-4 hold the implicit-cast kinds of the third and fourth
             * arguments, bits 5-6 belong to GetTupleStorage, bits 7 and 8 to the two branch
             * profiles, and bits 9-14 to ItemIndexNode. Any change to one range means moving the
             * others so they do not overlap.
             */
            private static final InlineSupport.StateField STATE_0_IndexNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(5, 2) means offset 5 and width 2, so this helper owns bits 5 and 6; its
             * single child lives in getTupleStorage__field1_, and the name string must match the
             * declared field because the reference field resolves it by name through the lookup.
             */
            private static final TupleNodes.GetTupleStorage INLINED_GET_TUPLE_STORAGE_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, STATE_0_IndexNode_UPDATER.subUpdater(5, 2),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTupleStorage__field1_", Node.class)));
            /**
             * One-bit profiles at bits 7 and 8. The profile objects are static and shared by every
             * node of this class; the per-node data lives in the state_0_ of the node passed as
             * inlining target.
             */
            private static final InlinedBranchProfile INLINED_START_LE0_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IndexNode_UPDATER.subUpdater(7, 1)));
            private static final InlinedBranchProfile INLINED_END_LE0_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IndexNode_UPDATER.subUpdater(8, 1)));
            /**
             * Six bits starting at 9, so bits 9 through 14, plus one child field; nothing in
             * state_0_ is used above bit 14.
             */
            private static final SequenceStorageNodes.ItemIndexNode INLINED_ITEM_INDEX_NODE_ = SequenceStorageNodesFactory.ItemIndexNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.ItemIndexNode.class, STATE_0_IndexNode_UPDATER.subUpdater(9, 6),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "itemIndexNode__field1_", Node.class)));

            @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Child slot used only by the inlined GetTupleStorage, which writes it through the
             * reference field rather than through this class.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getTupleStorage__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node itemIndexNode__field1_;

            private IndexNodeGen() {
            }

            /**
             * Fast path: taken only when bit 0 is set and both arguments still fit the cast kinds
             * recorded in bits 1-2 and 3-4. For example, state_0 = 0b10011 gives (0b10011 & 0b110)
             * >>> 1 = 1 for the third argument and (0b10011 & 0b11000) >>> 3 = 2 for the fourth. A
             * value that neither recorded cast accepts sends the call to executeAndSpecialize,
             * which may add a further cast kind.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value,
                            Object arg3Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active bitMatch(state_0) [0, 0] */ && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0b110) >>> 1 /* extract-active bits [1, 2] */, arg2Value)) {
                    int arg2Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0b110) >>> 1 /* extract-active bits [1, 2] */, arg2Value);
                    if (PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0b11000) >>> 3 /* extract-active bits [3, 4] */, arg3Value)) {
                        int arg3Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0b11000) >>> 3 /* extract-active bits [3, 4] */, arg3Value);
                        // The inlined helpers keep their state on this node, so it is passed as
                        // the inlining target next to the static helper objects.
                        Node inliningTarget__ = this;
                        return index(frameValue, arg0Value, arg1Value, arg2Value_, arg3Value_, inliningTarget__, INLINED_GET_TUPLE_STORAGE_, INLINED_START_LE0_PROFILE_, INLINED_END_LE0_PROFILE_, INLINED_ITEM_INDEX_NODE_);
                    }
                }
                // Reached on a fresh node or when a recorded cast rejects an argument; compiled
                // code is invalidated before state_0_ is changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Executes the node while potentially triggering specialization.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                // specializeImplicitInteger returns 0 when no implicit cast to int applies,
                // otherwise a nonzero kind that asImplicitInteger then uses. Both kinds are ORed
                // into state_0_ next to the active bit and nothing is ever cleared, so a later
                // call that needs a different cast widens the accepted set instead of replacing
                // it.
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                int arg2Value_;
                int arg3Value_;
                {
                    int intCast2;
                    // A zero result for the third argument skips both nested blocks and leaves
                    // state_0_ untouched before the exception below.
                    if ((intCast2 = PythonArithmeticTypesGen.specializeImplicitInteger(arg2Value)) != 0) {
                        arg2Value_ = PythonArithmeticTypesGen.asImplicitInteger(intCast2, arg2Value);
                        {
                            int intCast3;
                            if ((intCast3 = PythonArithmeticTypesGen.specializeImplicitInteger(arg3Value)) != 0) {
                                arg3Value_ = PythonArithmeticTypesGen.asImplicitInteger(intCast3, arg3Value);
                                inliningTarget__ = this;
                                // Shifts each kind into its two-bit slot: kind 1 for the third
                                // argument becomes 0b10 and kind 2 for the fourth becomes 0b10000.
                                // state_0_ is written before index is called, so an exception
                                // thrown by index still leaves the node specialized.
                                state_0 = state_0 | (intCast2) << 1 /* implicit-cast bits [1, 2] */ | (intCast3) << 3 /* implicit-cast bits [3, 4] */;
                                state_0 = state_0 | 0b1 /* add-active bit [0, 0] */;
                                state_0_ = state_0;
                                return index(frameValue, arg0Value, arg1Value, arg2Value_, arg3Value_, inliningTarget__, INLINED_GET_TUPLE_STORAGE_, INLINED_START_LE0_PROFILE_, INLINED_END_LE0_PROFILE_,
                                                INLINED_ITEM_INDEX_NODE_);
                            }
                        }
                    }
                }
                // Reached when the third or fourth argument has no implicit int cast; the
                // exception carries all four argument values and no child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * UNINITIALIZED until bit 0 is set and MONOMORPHIC afterwards, since index is the only
             * handler; the cast bits do not affect the result.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active bitMatch(state_0) [0, 0] */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the count node. Unlike most factories here it builds the node around two
     * ReadArgumentNode children supplied by the caller, so createNode expects exactly one
     * argument.
     */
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
            // Two ReadArgumentNode children, matching the two arguments the node reads for itself
            // in execute.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature whose single parameter is a ReadArgumentNode array, the form create
            // accepts.
            return Arrays.asList(
                            Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TupleBuiltins.CountNode createNode(Object... arguments) {
            // A null first element passes this check as well as a real array; the constructor then
            // leaves both argument children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared singleton held in the field below.
         */
        public static NodeFactory<TupleBuiltins.CountNode> getInstance() {
            return COUNT_NODE_FACTORY_INSTANCE;
        }

        private static final CountNodeFactory COUNT_NODE_FACTORY_INSTANCE = new CountNodeFactory();

        /**
         * Hands the array straight to the node constructor, which copies out at most its first two
         * entries.
         */
        @NeverDefault
        public static TupleBuiltins.CountNode create(ReadArgumentNode[] arguments) {
            return new CountNodeGen(arguments);
        }

        /**
         * Evaluates its two argument children itself and has a single handler, count, which needs
         * a GetItemNode created on the first execution. Bit 0 of state_0_ marks count active, bits
         * 1-2 belong to GetTupleStorage and bits 3-27 to the inlined EqNode.
         */
        @GeneratedBy(TupleBuiltins.CountNode.class)
        public static final class CountNodeGen extends TupleBuiltins.CountNode {

            private static final InlineSupport.StateField STATE_0_CountNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final TupleNodes.GetTupleStorage INLINED_GET_TUPLE_STORAGE_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, STATE_0_CountNode_UPDATER.subUpdater(1, 2),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTupleStorage__field1_", Node.class)));
            /**
             * The rich-compare EqNode needs 25 state bits starting at 3, so it ends at bit 27, and
             * it keeps two child fields.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, STATE_0_CountNode_UPDATER.subUpdater(3, 25),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field2_", Node.class)));

            /**
             * Set once by the constructor; execute calls both before looking at any state, so each
             * argument is read exactly once per call on either path.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getTupleStorage__field1_;
            /**
             * Ordinary cached child, created in executeAndSpecialize; it is not part of the
             * inlined state.
             */
            @Node.Child private SequenceStorageNodes.GetItemNode getItemNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field2_;

            /**
             * A null array, or one shorter than two, leaves the missing argument children null;
             * extra entries beyond the second are ignored.
             */
            private CountNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
            }

            /**
             * The argument values are read before the state check so the same values reach count
             * on the fast path and on the specializing path. The fast path also needs getItemNode_
             * to be non-null, which holds after specialization because the field is stored before
             * bit 0.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value = this.arguments0_.execute(frameValue);
                Object arguments1Value = this.arguments1_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active count(VirtualFrame, Object, Object, Node, GetTupleStorage, GetItemNode, EqNode) */) {
                    SequenceStorageNodes.GetItemNode getItemNode__ = this.getItemNode_;
                    if (getItemNode__ != null) {
                        Node inliningTarget__ = this;
                        return count(frameValue, arguments0Value, arguments1Value, inliningTarget__, INLINED_GET_TUPLE_STORAGE_, getItemNode__, INLINED_EQ_NODE_);
                    }
                }
                // Reached on the first call, or if getItemNode_ was still null; compiled code is
                // invalidated before the node changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value, arguments1Value);
            }

            /**
             * Runs in the interpreter. It creates the not-normalized GetItemNode, adopts it with
             * insert, fences, stores it and only then sets bit 0. There is no guard to fail, so
             * every call that arrives here ends in count. It returns long, the type count yields.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                SequenceStorageNodes.GetItemNode getItemNode__;
                Node inliningTarget__;
                inliningTarget__ = this;
                getItemNode__ = insert(SequenceStorageNodes.GetItemNode.createNotNormalized());
                // A null from createNotNormalized is rejected, because null in getItemNode_ is
                // what marks the handler as not yet set up.
                Objects.requireNonNull(getItemNode__,
                                "Specialization 'count(VirtualFrame, Object, Object, Node, GetTupleStorage, GetItemNode, EqNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child's own initialization before the store that publishes
                // it, so a thread reading getItemNode_ without a lock sees a fully built node.
                VarHandle.storeStoreFence();
                this.getItemNode_ = getItemNode__;
                state_0 = state_0 | 0b1 /* add-active */;
                state_0_ = state_0;
                return count(frameValue, arguments0Value, arguments1Value, inliningTarget__, INLINED_GET_TUPLE_STORAGE_, getItemNode__, INLINED_EQ_NODE_);
            }

            /**
             * UNINITIALIZED until bit 0 is set, MONOMORPHIC afterwards; count is the only handler.
             */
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

    /**
     * Factory for the len node, with one Node child and no creation arguments.
     */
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

        /**
         * Only an empty argument array is accepted; create() takes no parameters.
         */
        @Override
        public TupleBuiltins.LenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared singleton declared below.
         */
        public static NodeFactory<TupleBuiltins.LenNode> getInstance() {
            return LEN_NODE_FACTORY_INSTANCE;
        }

        private static final LenNodeFactory LEN_NODE_FACTORY_INSTANCE = new LenNodeFactory();

        @NeverDefault
        public static TupleBuiltins.LenNode create() {
            return new LenNodeGen();
        }

        /**
         * Has no specialization bits of its own: every call goes straight to len with the inlined
         * PyTupleSizeNode. That helper uses bits 0-2 of state_0_ and two child fields, so execute
         * never leaves compiled code from this class and getCost is fixed.
         */
        @GeneratedBy(TupleBuiltins.LenNode.class)
        public static final class LenNodeGen extends TupleBuiltins.LenNode {

            private static final InlineSupport.StateField STATE_0_LenNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Width 3 from offset 0, so bits 0-2; the two reference fields name the children the
             * size helper uses.
             */
            private static final PyTupleSizeNode INLINED_PY_TUPLE_SIZE_NODE_ = PyTupleSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyTupleSizeNode.class, STATE_0_LenNode_UPDATER.subUpdater(0, 3),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyTupleSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyTupleSizeNode__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pyTupleSizeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pyTupleSizeNode__field2_;

            private LenNodeGen() {
            }

            /**
             * No guard here: any argument value is passed to len, with this node as the target for
             * the inlined size helper.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                Node inliningTarget__ = this;
                return len(arg0Value, inliningTarget__, INLINED_PY_TUPLE_SIZE_NODE_);
            }

            /**
             * Always MONOMORPHIC, since the node has one path and no uninitialized state to
             * report.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the repr node, with one Node child and no creation arguments.
     */
    @GeneratedBy(TupleBuiltins.ReprNode.class)
    public static final class ReprNodeFactory implements NodeFactory<TupleBuiltins.ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.ReprNode> getNodeClass() {
            return TupleBuiltins.ReprNode.class;
        }

        /**
         * One Node child, the object whose representation is built.
         */
        @Override
        @SuppressWarnings("unchecked")
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only an empty argument array is accepted; any other input throws
         * IllegalArgumentException.
         */
        @Override
        @SuppressWarnings("unchecked")
        public TupleBuiltins.ReprNode createNode(Object... arguments) {
            if(arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TupleBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new node with both state words at zero.
         */
        @NeverDefault
        public static TupleBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        /**
         * Has one handler, repr, with three ordinary cached children, a GetItemNode, an
         * AppendStringNode and a ToStringNode, and two inlined helpers. Bit 0 of state_0_ marks
         * repr active and bits 1-2 hold GetTupleStorage.
         */
        @GeneratedBy(TupleBuiltins.ReprNode.class)
        public static final class ReprNodeGen extends TupleBuiltins.ReprNode {

            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * A second state word is used because the inlined repr helper needs 31 bits, bits 0-30
             * of state_1_, which could not fit beside the bits already taken in state_0_.
             */
            private static final InlineSupport.StateField STATE_1_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final TupleNodes.GetTupleStorage INLINED_GET_TUPLE_STORAGE_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, STATE_0_ReprNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTupleStorage__field1_", Node.class)));
            /**
             * Besides its 31 state bits the repr helper keeps eight child nodes, bound by name to
             * reprNode__field1_ through reprNode__field8_.
             */
            private static final PyObjectReprAsTruffleStringNode INLINED_REPR_NODE_ = PyObjectReprAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectReprAsTruffleStringNode.class, STATE_1_ReprNode_UPDATER.subUpdater(0, 31), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field8_", Node.class)));

            /**
             * Bit 0 marks repr active; bits 1-2 belong to the inlined GetTupleStorage.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            /**
             * Used only by the inlined repr helper.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_1_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node getTupleStorage__field1_;
            /**
             * Created together with the two string-builder children in executeAndSpecialize; the
             * fast path tests all three for null.
             */
            @Node.Child private SequenceStorageNodes.GetItemNode getItemNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field8_;
            @Node.Child private TruffleStringBuilder.AppendStringNode appendStringNode_;
            @Node.Child private TruffleStringBuilder.ToStringNode toStringNode_;

            private ReprNodeGen() {
            }

            /**
             * Needs bit 0 and all three cached children non-null. Each child is stored before the
             * bit in executeAndSpecialize, so after specialization the tests pass; if any child is
             * still null the call specializes again instead of passing null to repr.
             */
            @Override
            public TruffleString execute(VirtualFrame frameValue, Object objectValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active repr(VirtualFrame, Object, Node, GetTupleStorage, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode) */) {
                    SequenceStorageNodes.GetItemNode getItemNodeValue = getItemNode_;
                    if (getItemNodeValue != null) {
                        TruffleStringBuilder.AppendStringNode appendStringNodeValue_ = appendStringNode_;
                        if (appendStringNodeValue_ != null) {
                            TruffleStringBuilder.ToStringNode toStringNodeValue_ = toStringNode_;
                            if (toStringNodeValue_ != null) {
                                return repr(frameValue, objectValue, this, INLINED_GET_TUPLE_STORAGE_, getItemNodeValue, INLINED_REPR_NODE_, appendStringNodeValue_, toStringNodeValue_);
                            }
                        }
                    }
                }
                // Reached on a fresh node or when any of the three children is missing; compiled
                // code is invalidated first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, objectValue);
            }

            /**
             * Creates the three children in a fixed order, each checked for null, fenced and
             * stored, then sets bit 0 and calls repr. Nothing here tests whether the children
             * already exist, so every call that arrives here inserts three new ones and overwrites
             * the fields.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object objectValue) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                inliningTarget = this;
                SequenceStorageNodes.GetItemNode getItemNodeValue = (SequenceStorageNodes.GetItemNode) insert((SequenceStorageNodes.GetItemNode.createNotNormalized()));
                // Null is rejected because the fast path uses null in these fields to mean the
                // handler is not ready.
                if (getItemNodeValue == null) {
                    throw new NullPointerException("Specialization 'repr(VirtualFrame, Object, Node, GetTupleStorage, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                // Orders the child's initialization before the store that makes it visible to
                // other threads.
                VarHandle.storeStoreFence();
                this.getItemNode_ = getItemNodeValue;
                TruffleStringBuilder.AppendStringNode appendStringNodeValue__ = (TruffleStringBuilder.AppendStringNode) insert((TruffleStringBuilder.AppendStringNode.create()));
                if (appendStringNodeValue__ == null) {
                    throw new NullPointerException("Specialization 'repr(VirtualFrame, Object, Node, GetTupleStorage, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                VarHandle.storeStoreFence();
                this.appendStringNode_ = appendStringNodeValue__;
                TruffleStringBuilder.ToStringNode toStringNodeValue__ = (TruffleStringBuilder.ToStringNode) insert((TruffleStringBuilder.ToStringNode.create()));
                if (toStringNodeValue__ == null) {
                    throw new NullPointerException("Specialization 'repr(VirtualFrame, Object, Node, GetTupleStorage, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                VarHandle.storeStoreFence();
                this.toStringNode_ = toStringNodeValue__;
                // The active bit is written last, after all three children are stored.
                state_0 = state_0 | 0b1 /* add-active repr(VirtualFrame, Object, Node, GetTupleStorage, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode) */;
                state_0_ = state_0;
                return repr(frameValue, objectValue, inliningTarget, INLINED_GET_TUPLE_STORAGE_, getItemNodeValue, INLINED_REPR_NODE_, appendStringNodeValue__, toStringNodeValue__);
            }

            /**
             * UNINITIALIZED until bit 0 is set, MONOMORPHIC afterwards.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory for the item-subscript node, with two Node children and no creation arguments.
     */
    @GeneratedBy(TupleBuiltins.GetItemNode.class)
    public static final class GetItemNodeFactory implements NodeFactory<TupleBuiltins.GetItemNode> {

        private static final GetItemNodeFactory GET_ITEM_NODE_FACTORY_INSTANCE = new GetItemNodeFactory();

        private GetItemNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.GetItemNode> getNodeClass() {
            return TupleBuiltins.GetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>> asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>> asList(Arrays.<Class<?>> asList());
        }

        /**
         * Only an empty argument array is accepted; create() takes no parameters.
         */
        @Override
        public TupleBuiltins.GetItemNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TupleBuiltins.GetItemNode> getInstance() {
            return GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new node whose two state words are zero.
         */
        @NeverDefault
        public static TupleBuiltins.GetItemNode create() {
            return new GetItemNodeGen();
        }

        /**
         * Chooses among five handlers by argument type: doInBounds for a PTuple with an
         * int-convertible key, doIndex for a PTuple with a key the index check accepts, doSlice
         * for a PTuple with a PSlice, doNative for a native object with an index or slice key, and
         * doError for anything else. The first four share one GetItemNode made with
         * createForTuple, stored in getItem.
         */
        @GeneratedBy(TupleBuiltins.GetItemNode.class)
        public static final class GetItemNodeGen extends TupleBuiltins.GetItemNode {

            /**
             * Only the inlined index check uses state_1_, as bits 0-6. The bits of state_0_ belong
             * to this class: 0 doInBounds, 1 doIndex, 2 index check set up for doIndex, 3 doSlice,
             * 4 doNative, 5 index check set up for doNative, 6 doError, and 7-8 the implicit-cast
             * kind of the key.
             */
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Static and shared by all instances; its per-node state lives in state_1_ and
             * indexCheck_field1_ of whichever node is passed as target.
             */
            private static final PyIndexCheckNode INLINED_INDEX_CHECK = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, STATE_1_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "indexCheck_field1_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * Shared by doInBounds, doIndex, doSlice and doNative; the first of them to be
             * specialized creates it and the others reuse it.
             */
            @Child private SequenceStorageNodes.GetItemNode getItem;
            @Child @InlineSupport.UnsafeAccessedField private Node indexCheck_field1_;
            /**
             * Used only by doNative and created when doNative is first specialized.
             */
            @Child private TupleNodes.GetNativeTupleStorage native_asNativeStorage_;
            /**
             * Used only by doError and created when doError is first specialized.
             */
            @Child private PRaiseNode fallback_raiseNode_;

            private GetItemNodeGen() {
            }

            /**
             * True only when the arguments fall outside every other handler's guard. For a PTuple
             * it is false on any int-convertible key, on a PSlice while doSlice is inactive, and,
             * while doIndex is inactive, on any key if the check is not set up (bit 2) or on a key
             * the check accepts. For a native object it is false unless bit 5 is set and the key
             * is neither index nor slice. Example: a PTuple with a non-index, non-slice key after
             * doIndex and doSlice are active gives true.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (arg0Value instanceof PTuple) {
                    if (PythonArithmeticTypesGen.isImplicitInteger(arg1Value)) {
                        return false;
                    }
                    if (((state_0 & 0b10)) == 0 /* is-inactive doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode) */ && (((state_0 & 0b100)) == 0 || INLINED_INDEX_CHECK == null || INLINED_INDEX_CHECK.execute(this, arg1Value))) {
                        return false;
                    }
                    if (((state_0 & 0b1000)) == 0 /* is-inactive doSlice(VirtualFrame, PTuple, PSlice, GetItemNode) */ && arg1Value instanceof PSlice) {
                        return false;
                    }
                }
                if (arg0Value instanceof PythonAbstractNativeObject) {
                    Node inliningTarget__ = this;
                    if (((state_0 & 0b00100000)) == 0 || inliningTarget__ == null || INLINED_INDEX_CHECK == null || INLINED_INDEX_CHECK.execute(inliningTarget__, arg1Value) || PGuards.isPSlice(arg1Value)) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Fast path for the generic signature. Mask 0b1011011 covers the handler bits 0, 1, 3,
             * 4 and 6 and leaves out the set-up markers at bits 2 and 5. Handlers are tried in a
             * fixed order: doInBounds, doIndex, doSlice, doNative and last doError, which also
             * needs fallbackGuard_ to hold.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1011011) != 0 /* is-active.. */) {
                    if ((state_0 & 0b1011) != 0 /* is-active doInBounds(PTuple, int, GetItemNode), doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode), doSlice(VirtualFrame, PTuple, PSlice, GetItemNode) */ && arg0Value instanceof PTuple) {
                        PTuple arg0Value_ = (PTuple) arg0Value;
                        // (state_0 & 0b110000000) >>> 7 takes the cast kind saved for the key; for
                        // state_0 = 0b100000001 it gives 0b10, kind 2.
                        if ((state_0 & 0b0001) != 0 /* is-active doInBounds(PTuple, int, GetItemNode) */ && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0b110000000) >>> 7, arg1Value)) {
                            int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0b110000000) >>> 7, arg1Value);
                            SequenceStorageNodes.GetItemNode getItem__ = this.getItem;
                            if (getItem__ != null) {
                                return TupleBuiltins.GetItemNode.doInBounds(arg0Value_, arg1Value_, getItem__);
                            }
                        }
                        if ((state_0 & 0b0010) != 0 /* is-active doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode) */) {
                            SequenceStorageNodes.GetItemNode getItem__1 = this.getItem;
                            if (getItem__1 != null) {
                                // doIndex has no type guard of its own, so the index check runs on
                                // every call here; a key it rejects falls on to the slice and
                                // error tests.
                                if (INLINED_INDEX_CHECK.execute(this, arg1Value)) {
                                    Node inliningTarget__1 = this;
                                    return TupleBuiltins.GetItemNode.doIndex(frameValue, arg0Value_, arg1Value, inliningTarget__1, INLINED_INDEX_CHECK, getItem__1);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doSlice(VirtualFrame, PTuple, PSlice, GetItemNode) */ && arg1Value instanceof PSlice) {
                            PSlice arg1Value_1 = (PSlice) arg1Value;
                            SequenceStorageNodes.GetItemNode getItem__2 = this.getItem;
                            if (getItem__2 != null) {
                                return TupleBuiltins.GetItemNode.doSlice(frameValue, arg0Value_, arg1Value_1, getItem__2);
                            }
                        }
                    }
                    // Mask 0b1010000 covers doNative (bit 4) and doError (bit 6), the two handlers
                    // that do not require a PTuple.
                    if ((state_0 & 0b1010000) != 0 /* is-active doNative(VirtualFrame, PythonAbstractNativeObject, Object, Node, PyIndexCheckNode, GetItemNode, GetNativeTupleStorage), doError(VirtualFrame, Object, Object, PRaiseNode) */) {
                        if ((state_0 & 0b10000) != 0 /* is-active doNative(VirtualFrame, PythonAbstractNativeObject, Object, Node, PyIndexCheckNode, GetItemNode, GetNativeTupleStorage) */ && arg0Value instanceof PythonAbstractNativeObject) {
                            PythonAbstractNativeObject arg0Value_2 = (PythonAbstractNativeObject) arg0Value;
                            SequenceStorageNodes.GetItemNode getItem__3 = this.getItem;
                            if (getItem__3 != null) {
                                TupleNodes.GetNativeTupleStorage asNativeStorage__ = this.native_asNativeStorage_;
                                if (asNativeStorage__ != null) {
                                    Node inliningTarget__2 = this;
                                    // A native first argument is handled only when the key is an
                                    // index or a PSlice; any other key falls through to the
                                    // doError test.
                                    if (INLINED_INDEX_CHECK.execute(inliningTarget__2, arg1Value) || PGuards.isPSlice(arg1Value)) {
                                        return TupleBuiltins.GetItemNode.doNative(frameValue, arg0Value_2, arg1Value, inliningTarget__2, INLINED_INDEX_CHECK, getItem__3, asNativeStorage__);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b1000000) != 0 /* is-active doError(VirtualFrame, Object, Object, PRaiseNode) */) {
                            PRaiseNode raiseNode__ = this.fallback_raiseNode_;
                            if (raiseNode__ != null) {
                                // doError is used only when fallbackGuard_ confirms no other
                                // handler's guard matches; otherwise the call specializes again,
                                // which may activate another handler.
                                if ((fallbackGuard_(state_0, arg0Value, arg1Value))) {
                                    return TupleBuiltins.GetItemNode.doError(frameValue, arg0Value, arg1Value, raiseNode__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Same as the generic overload, but the first argument is known to be a PTuple, so no
             * instanceof test is needed and mask 0b1001011 leaves out doNative at bit 4.
             */
            @Override
            public Object execute(VirtualFrame frameValue, PTuple arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1001011) != 0 /* is-active.. */) {
                    if ((state_0 & 0b1011) != 0 /* is-active doInBounds(PTuple, int, GetItemNode), doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode), doSlice(VirtualFrame, PTuple, PSlice, GetItemNode) */) {
                        // The key is still an Object here, so the recorded cast kind in bits 7-8
                        // decides whether it converts to int.
                        if ((state_0 & 0b0001) != 0 /* is-active doInBounds(PTuple, int, GetItemNode) */ && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0b110000000) >>> 7, arg1Value)) {
                            int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0b110000000) >>> 7, arg1Value);
                            SequenceStorageNodes.GetItemNode getItem__ = this.getItem;
                            if (getItem__ != null) {
                                return TupleBuiltins.GetItemNode.doInBounds(arg0Value, arg1Value_, getItem__);
                            }
                        }
                        if ((state_0 & 0b0010) != 0 /* is-active doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode) */) {
                            SequenceStorageNodes.GetItemNode getItem__1 = this.getItem;
                            if (getItem__1 != null) {
                                if (INLINED_INDEX_CHECK.execute(this, arg1Value)) {
                                    Node inliningTarget__1 = this;
                                    return TupleBuiltins.GetItemNode.doIndex(frameValue, arg0Value, arg1Value, inliningTarget__1, INLINED_INDEX_CHECK, getItem__1);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doSlice(VirtualFrame, PTuple, PSlice, GetItemNode) */ && arg1Value instanceof PSlice) {
                            PSlice arg1Value_1 = (PSlice) arg1Value;
                            SequenceStorageNodes.GetItemNode getItem__2 = this.getItem;
                            if (getItem__2 != null) {
                                return TupleBuiltins.GetItemNode.doSlice(frameValue, arg0Value, arg1Value_1, getItem__2);
                            }
                        }
                    }
                    if ((state_0 & 0b1000000) != 0 /* is-active doError(VirtualFrame, Object, Object, PRaiseNode) */) {
                        PRaiseNode raiseNode__ = this.fallback_raiseNode_;
                        if (raiseNode__ != null) {
                            // fallbackGuard_ takes the PTuple as an Object and checks it the same
                            // way as in the generic overload.
                            if ((fallbackGuard_(state_0, arg0Value, arg1Value))) {
                                return TupleBuiltins.GetItemNode.doError(frameValue, arg0Value, arg1Value, raiseNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * With an int key no cast is needed, so doInBounds is used directly whenever bit 0 is
             * set. Mask 0b1000011 leaves out doSlice and doNative, since an int key cannot be a
             * slice and the first argument is a PTuple.
             */
            @Override
            public Object execute(VirtualFrame frameValue, PTuple arg0Value, int arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1000011) != 0 /* is-active.. */) {
                    if ((state_0 & 0b0011) != 0 /* is-active doInBounds(PTuple, int, GetItemNode), doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode) */) {
                        if ((state_0 & 0b0001) != 0 /* is-active doInBounds(PTuple, int, GetItemNode) */) {
                            SequenceStorageNodes.GetItemNode getItem__ = this.getItem;
                            if (getItem__ != null) {
                                return TupleBuiltins.GetItemNode.doInBounds(arg0Value, arg1Value, getItem__);
                            }
                        }
                        if ((state_0 & 0b0010) != 0 /* is-active doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode) */) {
                            SequenceStorageNodes.GetItemNode getItem__1 = this.getItem;
                            if (getItem__1 != null) {
                                // The int is boxed to reach the index check; this runs only when
                                // doInBounds did not return.
                                if (INLINED_INDEX_CHECK.execute(this, arg1Value)) {
                                    Node inliningTarget__1 = this;
                                    return TupleBuiltins.GetItemNode.doIndex(frameValue, arg0Value, arg1Value, inliningTarget__1, INLINED_INDEX_CHECK, getItem__1);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b1000000) != 0 /* is-active doError(VirtualFrame, Object, Object, PRaiseNode) */) {
                        PRaiseNode raiseNode__ = this.fallback_raiseNode_;
                        if (raiseNode__ != null) {
                            if ((fallbackGuard_(state_0, arg0Value, arg1Value))) {
                                return TupleBuiltins.GetItemNode.doError(frameValue, arg0Value, arg1Value, raiseNode__);
                            }
                        }
                    }
                }
                // The int key is boxed on the way into executeAndSpecialize, which takes Object
                // arguments.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Tries handlers in the order doInBounds, doIndex, doSlice, doNative, doError and
             * commits to the first whose guard matches. Each of the first four reuses getItem if
             * present, otherwise creates one with createForTuple. The set-up bits 2 and 5 are ORed
             * into the local state before the index check runs and reach state_0_ together with
             * whichever handler is then committed.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PTuple) {
                    PTuple arg0Value_ = (PTuple) arg0Value;
                    int arg1Value_1;
                    // A nonzero result is the cast kind, shifted into bits 7-8 so the fast path
                    // repeats the same conversion; kind 1 gives 1 << 7 = 0b10000000.
                    if ((arg1Value_1 = PythonArithmeticTypesGen.specializeImplicitInteger(arg1Value)) != 0) {
                        int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger(arg1Value_1, arg1Value);
                        SequenceStorageNodes.GetItemNode getItem__super = this.getItem;
                        SequenceStorageNodes.GetItemNode getItem__;
                        if (getItem__super != null) {
                            getItem__ = getItem__super;
                        } else {
                            // test if getItemNode actually returned a default value for the cached initializer
                            getItem__ = this.insert(SequenceStorageNodes.GetItemNode.createForTuple());
                            // A shared child cannot be null, because null in getItem is how the
                            // node marks that no handler has created it yet.
                            if (getItem__ == null) {
                                throw new IllegalStateException("Specialization 'doInBounds(PTuple, int, GetItemNode)' contains a shared cache with name 'getItemNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Stored only while still null, so a child created earlier by another
                        // handler stays and all handlers keep one GetItemNode.
                        if (this.getItem == null) {
                            VarHandle.storeStoreFence();
                            this.getItem = getItem__;
                        }
                        state_0 = state_0 | (arg1Value_1 << 7) /* set-implicit-state-bits doInBounds(PTuple, int, GetItemNode) */;
                        state_0 = state_0 | 0b0001 /* add-active-bit doInBounds(PTuple, int, GetItemNode) */;
                        this.state_0_ = state_0;
                        return TupleBuiltins.GetItemNode.doInBounds(arg0Value_, arg1Value_, getItem__);
                    }
                    Node inliningTarget__1 = null;
                    // Set before the check's first use; fallbackGuard_ calls the inlined check for
                    // a PTuple only once this bit is set.
                    if (((state_0 & 0b0100)) == 0 /* index check of doIndex not yet initialized */) {
                        state_0 = state_0 | 0b0100 /* mark index check of doIndex as initialized */;
                    }

                    // Keys that are not int-convertible but pass the index check go to doIndex,
                    // which also receives this node as inlining target and the inlined check
                    // itself.
                    if (INLINED_INDEX_CHECK.execute(this, arg1Value)) {
                        inliningTarget__1 = this;
                        SequenceStorageNodes.GetItemNode getItem__1_super = this.getItem;
                        SequenceStorageNodes.GetItemNode getItem__1;
                        if (getItem__1_super != null) {
                            getItem__1 = getItem__1_super;
                        } else {
                            // test if getItemNode actually returned a default value for the cached initializer
                            getItem__1 = this.insert(SequenceStorageNodes.GetItemNode.createForTuple());
                            if (getItem__1 == null) {
                                throw new IllegalStateException("Specialization 'doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode)' contains a shared cache with name 'getItemNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.getItem == null) {
                            VarHandle.storeStoreFence();
                            this.getItem = getItem__1;
                        }
                        state_0 = state_0 | 0b0010 /* add-active-bit doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode) */;
                        this.state_0_ = state_0;
                        return TupleBuiltins.GetItemNode.doIndex(frameValue, arg0Value_, arg1Value, inliningTarget__1, INLINED_INDEX_CHECK, getItem__1);
                    }
                    // A PSlice key selects doSlice only after both integer-related tests have
                    // failed.
                    if (arg1Value instanceof PSlice) {
                        PSlice arg1Value_1_ = (PSlice) arg1Value;
                        SequenceStorageNodes.GetItemNode getItem__2_super = this.getItem;
                        SequenceStorageNodes.GetItemNode getItem__2;
                        if (getItem__2_super != null) {
                            getItem__2 = getItem__2_super;
                        } else {
                            // test if getItemNode actually returned a default value for the cached initializer
                            getItem__2 = this.insert(SequenceStorageNodes.GetItemNode.createForTuple());
                            if (getItem__2 == null) {
                                throw new IllegalStateException("Specialization 'doSlice(VirtualFrame, PTuple, PSlice, GetItemNode)' contains a shared cache with name 'getItemNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.getItem == null) {
                            VarHandle.storeStoreFence();
                            this.getItem = getItem__2;
                        }
                        state_0 = state_0 | 0b1000 /* add-active-bit doSlice(VirtualFrame, PTuple, PSlice, GetItemNode) */;
                        this.state_0_ = state_0;
                        return TupleBuiltins.GetItemNode.doSlice(frameValue, arg0Value_, arg1Value_1_, getItem__2);
                    }

                }
                Node inliningTarget__ = null;
                // A native first argument takes doNative when the key is an index or a slice; any
                // other key, and any first argument that is neither PTuple nor native, falls to
                // doError.
                if (arg0Value instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                    inliningTarget__ = this;
                    // Marks the index check as set up for the native path; fallbackGuard_ reads
                    // this bit before consulting the check for native objects.
                    if (((state_0 & 0b00100000)) == 0 /* index check of doNative not yet initialized */) {
                        state_0 = state_0 | 0b00100000 /* mark index check of doNative as initialized */;
                    }

                    if (INLINED_INDEX_CHECK.execute(inliningTarget__, arg1Value) || PGuards.isPSlice(arg1Value)) {
                        SequenceStorageNodes.GetItemNode getItem__3_super = this.getItem;
                        SequenceStorageNodes.GetItemNode getItem__3;
                        if (getItem__3_super != null) {
                            getItem__3 = getItem__3_super;
                        } else {
                            // test if getItemNode actually returned a default value for the cached initializer
                            getItem__3 = this.insert(SequenceStorageNodes.GetItemNode.createForTuple());
                            if (getItem__3 == null) {
                                throw new IllegalStateException("Specialization 'doNative(VirtualFrame, PythonAbstractNativeObject, Object, Node, PyIndexCheckNode, GetItemNode, GetNativeTupleStorage)' contains a shared cache with name 'getItemNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.getItem == null) {
                            VarHandle.storeStoreFence();
                            this.getItem = getItem__3;
                        }
                        // The native-storage child is created for doNative alone and is not shared
                        // with the other handlers.
                        TupleNodes.GetNativeTupleStorage asNativeStorage__ = this.insert((TupleNodesFactory.GetNativeTupleStorageNodeGen.create()));
                        Objects.requireNonNull(asNativeStorage__, "Specialization 'doNative(VirtualFrame, PythonAbstractNativeObject, Object, Node, PyIndexCheckNode, GetItemNode, GetNativeTupleStorage)' cache 'asNativeStorage' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.native_asNativeStorage_ = asNativeStorage__;
                        state_0 = state_0 | 0b10000 /* add-active-bit doNative(VirtualFrame, PythonAbstractNativeObject, Object, Node, PyIndexCheckNode, GetItemNode, GetNativeTupleStorage) */;
                        this.state_0_ = state_0;
                        return TupleBuiltins.GetItemNode.doNative(frameValue, arg0Value_1, arg1Value, inliningTarget__, INLINED_INDEX_CHECK, getItem__3, asNativeStorage__);
                    }
                }
                // doError is the catch-all and always commits, so no argument pair is left without
                // a handler here; its guard on the fast path keeps it from taking arguments
                // another active handler accepts.
                PRaiseNode raiseNode__ = this.insert((PRaiseNode.create()));
                Objects.requireNonNull(raiseNode__, "Specialization 'doError(VirtualFrame, Object, Object, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.fallback_raiseNode_ = raiseNode__;
                state_0 = state_0 | 0b1000000 /* add-active-bit doError(VirtualFrame, Object, Object, PRaiseNode) */;
                this.state_0_ = state_0;
                return TupleBuiltins.GetItemNode.doError(frameValue, arg0Value, arg1Value, raiseNode__);
            }

            /**
             * Counts the active handler bits under 0b1011011, ignoring the set-up and cast bits.
             * For example, state_0 = 0b1000001 (doInBounds and doError) counts two and gives
             * POLYMORPHIC, while 0b0000100 alone masks to zero and counts as UNINITIALIZED.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1011011) == 0 /* is-uninitialized.. */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int counter = 0;
                    counter += Integer.bitCount(state_0 & 0b1011011);
                    if (counter == 1) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }
    /**
     * Factory for the equality comparison node, with two Node children and no creation arguments;
     * getInstance is package-private like the rest of this factory.
     */
    @GeneratedBy(TupleBuiltins.EqNode.class)
    static final class EqNodeFactory implements NodeFactory<TupleBuiltins.EqNode> {

        private static final EqNodeFactory EQ_NODE_FACTORY_INSTANCE = new EqNodeFactory();

        private EqNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.EqNode> getNodeClass() {
            return TupleBuiltins.EqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only an empty argument array is accepted; create() takes no parameters.
         */
        @Override
        public TupleBuiltins.EqNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TupleBuiltins.EqNode> getInstance() {
            return EQ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.EqNode create() {
            return new EqNodeGen();
        }

        /**
         * Has three handlers in AbstractCmpNode: doPTuple for two PTuple operands, doTuple for any
         * left operand with a right operand the inlined PyTupleCheckNode accepts, and doOther as
         * the fallback. Bit 0 of state_0_ is doPTuple, bit 1 doTuple, bit 2 doOther. Activating
         * doTuple clears doPTuple and keeps it from being chosen again, so from then on two
         * PTuples also go through doTuple.
         */
        @GeneratedBy(TupleBuiltins.EqNode.class)
        static final class EqNodeGen extends TupleBuiltins.EqNode {

            /**
             * Updater over the tuple_state_0_ word inside TupleData, not over this node: bit 0
             * marks the entry initialized, bit 1 marks doTuple active, bits 2-20 hold the tuple
             * check, 21-22 the left storage getter and 23-24 the right one.
             */
            private static final InlineSupport.StateField TUPLE__EQ_NODE_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(TupleData.lookup_(), "tuple_state_0_");
            /**
             * Atomic access to tuple_cache, used to read it with volatile semantics and to swap
             * TupleData entries with compareAndSet during specialization.
             */
            static final InlineSupport.ReferenceField<TupleData> TUPLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple_cache", TupleData.class);
            /**
             * All three inlined helpers are bound to fields of TupleData, so each call passes a
             * TupleData entry as the inlining target, never this node.
             */
            private static final PyTupleCheckNode INLINED_TUPLE_CHECK_RIGHT_ = PyTupleCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyTupleCheckNode.class, EqNodeGen.TUPLE__EQ_NODE_TUPLE_STATE_0_UPDATER.subUpdater(2, 19), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field1_", Node.class), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field2_", Node.class)));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, EqNodeGen.TUPLE__EQ_NODE_TUPLE_STATE_0_UPDATER.subUpdater(21, 2), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getLeft__field1_", Node.class)));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_RIGHT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, EqNodeGen.TUPLE__EQ_NODE_TUPLE_STATE_0_UPDATER.subUpdater(23, 2), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getRight__field1_", Node.class)));

            /**
             * Holds the doTuple data; null until a call does not fit doPTuple. Specialization
             * installs new entries with compareAndSet rather than assigning the field.
             */
            @Child @InlineSupport.UnsafeAccessedField private TupleData tuple_cache;
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared by doPTuple and doTuple and created by whichever is specialized first;
             * doPTuple inserts it under this node, doTuple under the TupleData entry.
             */
            @Child private SequenceStorageNodes.CmpNode cmp;

            private EqNodeGen() {
            }

            /**
             * doOther may run only after a TupleData entry exists with bit 0 set and the right
             * operand fails the tuple check held there. Before the entry exists the guard is false
             * and the call specializes instead.
             */
            private boolean fallbackGuard_(final int state_0, final Object left, final Object right) {
                final TupleData s0_ = tuple_cache;
                if (s0_ != null) {
                    if ((s0_.tuple_state_0_ & 0b1) != 0 /* cache data initialized */) {
                        if (!INLINED_TUPLE_CHECK_RIGHT_.execute(s0_, right)) {
                            return true;
                        }
                    }
                }
                return false;
            }

            /**
             * Fast path tries doPTuple, then doTuple, then doOther, each under its state bit.
             * doTuple also needs bit 1 in the entry and a non-null cmp, and checks the right
             * operand with the tuple check stored in that entry. Any miss drops to
             * executeAndSpecialize.
             */
            @Override
            public Object execute(final VirtualFrame frameValue, final Object left, final Object right) {
                {
                    final int state_0 = this.state_0_;
                    if (state_0 != 0 /* is-not UNINITIALIZED */) {
                        if ((state_0 & 0b1) != 0 /* is-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */
                                && left instanceof final PTuple left_cast
                                && right instanceof final PTuple right_cast) {
                            final SequenceStorageNodes.CmpNode cmp_ = this.cmp;
                            if (cmp_ != null) {
                                return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, left_cast, right_cast, cmp_);
                            }
                        }
                        // Mask 0b110 groups doTuple and doOther so a node with only doPTuple
                        // active skips both tests.
                        if ((state_0 & 0b110) != 0 /* is-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode), doOther(Object, Object) */) {
                            if ((state_0 & 0b10) != 0 /* is-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                final TupleData s0_ = this.tuple_cache;
                                if (s0_ != null && (s0_.tuple_state_0_ & 0b10) != 0 /* is-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                    final SequenceStorageNodes.CmpNode cmp_1 = this.cmp;
                                    if (cmp_1 != null) {
                                        final Node right_ = s0_;
                                        if (INLINED_TUPLE_CHECK_RIGHT_.execute(right_, right)) {
                                            return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, left, right, right_, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmp_1);
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doOther(Object, Object) */) {
                                if (fallbackGuard_(state_0, left, right)) {
                                    return TupleBuiltins.AbstractCmpNode.doOther(left, right);
                                }
                            }
                        }
                    }
                }
                // Reached on a fresh node, on operands no active handler accepts, or when a needed
                // child or entry is still missing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, left, right);
            }

            /**
             * First offers doPTuple while doTuple is inactive and both operands are PTuple.
             * Otherwise it loops: it reads tuple_cache, reuses an active entry whose tuple check
             * accepts the right operand, and stops with no entry when an active entry rejects it.
             * With no active entry it creates one, publishes it and tries to install a specialized
             * copy. A right operand that fails the check ends in doOther.
             */
            private Object executeAndSpecialize(final VirtualFrame frameValue, final Object left, final Object right) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b10) == 0 /* is-not doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                    if (left instanceof final PTuple left_cast) {
                        if (right instanceof final PTuple right_cast) {
                            SequenceStorageNodes.CmpNode cmp_shared = this.cmp;
                            if (cmp_shared == null) {
                                // createCmp comes from the comparison base class; a null result is
                                // rejected because null marks the shared field as unset.
                                cmp_shared = (SequenceStorageNodes.CmpNode) this.insert(createCmp());
                                if (cmp_shared == null) {
                                    throw new IllegalStateException("Specialization 'doPTuple(VirtualFrame, PTuple, PTuple, CmpNode)' contains a shared cache with name 'cmp' " + "that returned a default value for the cached initializer. Default values are not supported for shared cached " + "initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // Stored only while unset, so doPTuple and doTuple end up sharing one
                            // comparison node.
                            if (this.cmp == null) {
                                VarHandle.storeStoreFence();
                                this.cmp = cmp_shared;
                            }
                            // Assigns the field and the local copy in one expression; doPTuple
                            // adds only bit 0 and leaves other bits as they were.
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */;
                            return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, left_cast, right_cast, cmp_shared);
                        }
                    }
                }
                Node right_ = null;
                TupleData s0_;
                while (true) {
                    int count0_ = 0;
                    // Volatile read, so an entry published by another thread's compareAndSet is
                    // seen together with its fields.
                    s0_ = TUPLE_CACHE_UPDATER.getVolatile(this);
                    TupleData prev0_ = s0_;
                    outer: {
                        if (s0_ != null) {
                            if ((s0_.tuple_state_0_ & 0b10) != 0 /* is-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                if (this.cmp != null) {
                                    right_ = s0_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(right_, right)) {
                                        break outer;
                                    }
                                }
                            }
                            // An active entry that rejected the right operand is counted; with a
                            // limit of one entry, such an operand cannot get a second doTuple
                            // entry and goes to doOther.
                            if ((s0_.tuple_state_0_ & 0b10) != 0 /* is-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                ++count0_;
                            }
                            s0_ = null;
                        }
                    }
                    // Leaves the loop either with a matching entry or, when the one allowed entry
                    // already exists, with none.
                    if (s0_ != null || count0_ >= (1)) {
                        break;
                    }
                    // A fresh entry is inserted under this node so the helpers' children it will
                    // hold have a parent.
                    s0_ = this.insert(new TupleData());
                    right_ = s0_;
                    // Always true for a fresh entry. It is published first with only bit 0 set,
                    // which is what fallbackGuard_ looks for, and the loop then works on a copy.
                    // If another thread changed tuple_cache meanwhile, compareAndSet fails and the
                    // lookup repeats from the new value.
                    if ((s0_.tuple_state_0_ & 0b1) == 0 /* cache data not yet initialized */) {
                        s0_.tuple_state_0_ |= 0b1 /* mark cache data initialized */;
                        if (!TUPLE_CACHE_UPDATER.compareAndSet(this, prev0_, s0_)) {
                            continue;
                        }
                        prev0_ = s0_;
                        s0_ = this.insert(new TupleData(s0_));
                    }
                    // A right operand that is not a tuple leaves the published entry with bit 1
                    // clear and ends the loop with no entry, which leads to doOther.
                    if (!INLINED_TUPLE_CHECK_RIGHT_.execute(right_, right)) {
                        s0_ = null;
                        break;
                    }
                    SequenceStorageNodes.CmpNode cmp_shared1 = this.cmp;
                    if (cmp_shared1 == null) {
                        // When doTuple is the first to need cmp, the comparison node is inserted
                        // under the TupleData entry rather than under this node.
                        cmp_shared1 = (SequenceStorageNodes.CmpNode) s0_.insert(createCmp());
                        if (cmp_shared1 == null) {
                            throw new IllegalStateException("Specialization 'doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode)' contains a shared cache with name 'cmp' " + "that returned a default value for the cached initializer. Default values are not supported for shared cached " + "initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.cmp == null) {
                        this.cmp = cmp_shared1;
                    }
                    s0_.tuple_state_0_ |= 0b10 /* add-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */;
                    // The copy with bit 1 set replaces the published entry only if nobody else
                    // changed tuple_cache; a failed swap sends the loop round again with the fresh
                    // value.
                    if (TUPLE_CACHE_UPDATER.compareAndSet(this, prev0_, s0_)) {
                        // 0xfffffffe clears only bit 0, so doPTuple is dropped; state 0b001
                        // becomes 0b010 after the next line.
                        state_0 = state_0 & 0xfffffffe /* remove-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */;
                        state_0 = state_0 | 0b10 /* add-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */;
                        this.state_0_ = state_0;
                        break;
                    }
                }
                if (s0_ != null) {
                    // Uses this.cmp, which the loop set if it was null; the entry passed as
                    // inlining target is the one the tuple check ran against.
                    return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, left, right, right_, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, this.cmp);
                }
                // Reached when the right operand failed the tuple check; doOther is added next to
                // any bits already set.
                this.state_0_ = state_0 = state_0 | 0b100 /* add-active doOther(Object, Object) */;
                return TupleBuiltins.AbstractCmpNode.doOther(left, right);
            }

            /**
             * state & (state - 1) clears the lowest set bit, so zero means exactly one handler:
             * 0b010 & 0b001 = 0 gives MONOMORPHIC, while 0b101 & 0b100 = 0b100 gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                final int state_0 = this.state_0_;
                if (state_0 == 0 /* UNINITIALIZED */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(TupleBuiltins.EqNode.class)
            @DenyReplace
            private static final class TupleData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tuple_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node tuple_getLeft__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node tuple_getRight__field1_;

                TupleData() {
                }

                /**
                 * Copies the state word and every child reference, so the copy refers to the same
                 * helper children as the entry it came from; the caller then inserts the copy
                 * under the comparison node.
                 */
                TupleData(final TupleData copy) {
                    this.tuple_state_0_ = copy.tuple_state_0_;
                    this.tuple_checkRight__field1_ = copy.tuple_checkRight__field1_;
                    this.tuple_checkRight__field2_ = copy.tuple_checkRight__field2_;
                    this.tuple_getLeft__field1_ = copy.tuple_getLeft__field1_;
                    this.tuple_getRight__field1_ = copy.tuple_getRight__field1_;
                }

                /**
                 * Reports NONE; the entry is a data holder, and the handler bits of the owning
                 * node decide its cost.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup created inside TupleData, used by the static updaters to resolve its
                 * private fields by name.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }
    }

    /**
     * Factory for the inequality comparison node, with two Node children and no creation
     * arguments.
     */
    @GeneratedBy(TupleBuiltins.NeNode.class)
    static final class NeNodeFactory implements NodeFactory<TupleBuiltins.NeNode> {

        private static final NeNodeFactory NE_NODE_FACTORY_INSTANCE = new NeNodeFactory();

        private NeNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.NeNode> getNodeClass() {
            return TupleBuiltins.NeNode.class;
        }

        /**
         * Two Node children, left and right operand.
         */
        @SuppressWarnings("unchecked")
        public List<Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return java.util.Arrays.asList(com.oracle.truffle.api.nodes.Node.class, com.oracle.truffle.api.nodes.Node.class);
        }

        @SuppressWarnings("unchecked")
        public List<java.util.List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList());
        }

        /**
         * Only an empty argument array is accepted; create() takes no parameters.
         */
        @Override
        public TupleBuiltins.NeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TupleBuiltins.NeNode> getInstance() {
            return NE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new node with state_0_ at zero and no TupleData entry.
         */
        @NeverDefault
        public static TupleBuiltins.NeNode create() {
            return new NeNodeGen();
        }

        /**
         * Same three handlers and bit layout as the equality node: bit 0 doPTuple, bit 1 doTuple,
         * bit 2 doOther, with doTuple data in a TupleData entry installed by compareAndSet. Once
         * doTuple is active, doPTuple is cleared and not chosen again.
         */
        @GeneratedBy(TupleBuiltins.NeNode.class)
        static final class NeNodeGen extends TupleBuiltins.NeNode {

            /**
             * Addresses tuple_state_0_ inside each TupleData entry; the helper ranges are 2-20 for
             * the tuple check, 21-22 and 23-24 for the storage getters.
             */
            private static final InlineSupport.StateField TUPLE__NE_NODE_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(TupleData.lookup_(), "tuple_state_0_");
            /**
             * Used for the volatile read of tuple_cache and for the compareAndSet swaps during
             * specialization.
             */
            static final InlineSupport.ReferenceField<NeNodeGen.TupleData> TUPLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple_cache", NeNodeGen.TupleData.class);
            private static final PyTupleCheckNode INLINED_TUPLE_CHECK_RIGHT_ = PyTupleCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyTupleCheckNode.class, new InlineSupport.InlinableField[]{NeNodeGen.TUPLE__NE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(2, 19), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field1_", Node.class), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field2_", Node.class)}));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, new InlineSupport.InlinableField[]{NeNodeGen.TUPLE__NE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(21, 2), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getLeft__field1_", Node.class)}));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_RIGHT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, new InlineSupport.InlinableField[]{NeNodeGen.TUPLE__NE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(23, 2), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getRight__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared comparison child; whichever of doPTuple and doTuple runs first creates it.
             */
            @Node.Child private SequenceStorageNodes.CmpNode cmp;
            /**
             * Null until the first call that does not fit doPTuple.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private NeNodeGen.TupleData tuple_cache;

            private NeNodeGen() {
            }

            /**
             * True only when an entry exists with bit 0 set and the right operand fails its tuple
             * check; otherwise doOther is not used and the call specializes.
             */
            private boolean fallbackGuard_(int state_0, Object left, Object right) {
                NeNodeGen.TupleData tupleData_ = this.tuple_cache;
                if (tupleData_ != null && (tupleData_.tuple_state_0_ & 1) != 0 && !(INLINED_TUPLE_CHECK_RIGHT_.execute(tupleData_, right))) {
                    return true;
                } else {
                    return false;
                }
            }

            /**
             * Fast path in the order doPTuple, doTuple, doOther. doTuple requires the entry's bit
             * 1 (value 2) and a non-null cmp, and tests the right operand with the entry's own
             * tuple check.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                int specializationState = this.state_0_;
                if (specializationState != 0) {
                    if ((specializationState & 0b1) != 0 && leftValue instanceof PTuple) {
                        PTuple leftValue_ = (PTuple) leftValue;
                        if (rightValue instanceof PTuple) {
                            PTuple rightValue_ = (PTuple) rightValue;
                            SequenceStorageNodes.CmpNode cmpNode_ = this.cmp;
                            if (cmpNode_ != null) {
                                return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, leftValue_, rightValue_, cmpNode_);
                            }
                        }
                    }
                    if ((specializationState & 0b110) != 0) {
                        if ((specializationState & 0b10) != 0) {
                            NeNodeGen.TupleData tupleData_ = this.tuple_cache;
                            if (tupleData_ != null && (tupleData_.tuple_state_0_ & 2) != 0) {
                                SequenceStorageNodes.CmpNode cmpNode__ = this.cmp;
                                if (cmpNode__ != null) {
                                    Node inliningTarget = tupleData_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, rightValue)) {
                                        return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, leftValue, rightValue, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmpNode__);
                                    }
                                }
                            }
                        }
                        if ((specializationState & 0b100) != 0) {
                            if (fallbackGuard_(specializationState, leftValue, rightValue)) {
                                return TupleBuiltins.AbstractCmpNode.doOther(leftValue, rightValue);
                            }
                        }
                    }
                }
                // Reached on a fresh node or when no active handler accepts the operands.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, leftValue, rightValue);
            }

            /**
             * Same algorithm as the equality node: doPTuple while doTuple is inactive and both
             * operands are PTuple, otherwise the lookup-or-install loop over tuple_cache, and
             * doOther when the right operand fails the tuple check.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                int specializationState = this.state_0_;
                // Once bit 1 is set this branch is skipped, so PTuple pairs go on to the doTuple
                // loop.
                if ((specializationState & 0b10) == 0 && leftValue instanceof PTuple) {
                    PTuple leftValue_ = (PTuple) leftValue;
                    if (rightValue instanceof PTuple) {
                        PTuple rightValue_ = (PTuple) rightValue;
                        SequenceStorageNodes.CmpNode cmpNode_ = this.cmp;
                        // Creates cmp only if no other handler has; a null result is rejected
                        // because null marks the field as unset.
                        if (!(cmpNode_ != null)) {
                            cmpNode_ = super.insert(createCmp());
                            if (!(cmpNode_ != null)) {
                                throw new IllegalStateException("Specialization 'doPTuple(VirtualFrame, PTuple, PTuple, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Stored only while unset, after a fence, keeping a single comparison
                        // node.
                        if (this.cmp == null) {
                            VarHandle.storeStoreFence();
                            this.cmp = cmpNode_;
                        }
                        specializationState = specializationState | 0b1;
                        this.state_0_ = specializationState;
                        return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, leftValue_, rightValue_, cmpNode_);
                    }
                }
                Node inliningTarget = null;
                NeNodeGen.TupleData tupleData_;
                while (true) {
                    int count = 0;
                    // Volatile read, so an entry installed by another thread is seen with its
                    // fields.
                    tupleData_ = NeNodeGen.TUPLE_CACHE_UPDATER.getVolatile(this);
                    NeNodeGen.TupleData tupleDataOriginal = tupleData_;
                    search: {
                        if (tupleData_ != null) {
                            if ((tupleData_.tuple_state_0_ & 0b10) != 0) {
                                SequenceStorageNodes.CmpNode cmpNode__ = this.cmp;
                                if (cmpNode__ != null) {
                                    inliningTarget = tupleData_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, rightValue)) {
                                        break search;
                                    }
                                }
                            }
                            // Counts an active entry that rejected the right operand; one such
                            // entry is the limit, so the operand goes to doOther.
                            if ((tupleData_.tuple_state_0_ & 0b10) != 0) {
                                count++;
                            }
                            tupleData_ = null;
                        }
                    }
                    // Leaves with a matching entry, or with none when the single allowed entry
                    // already exists.
                    if (tupleData_ != null || count >= 1) {
                        break;
                    }
                    tupleData_ = super.insert(new NeNodeGen.TupleData());
                    inliningTarget = tupleData_;
                    // A fresh entry always enters here: it is published with bit 0 set first, and
                    // specialization continues on a copy; a failed compareAndSet restarts the
                    // lookup.
                    if ((tupleData_.tuple_state_0_ & 0b1) == 0) {
                        tupleData_.tuple_state_0_ |= 0b1;
                        if (!NeNodeGen.TUPLE_CACHE_UPDATER.compareAndSet(this, tupleDataOriginal, tupleData_)) {
                            continue;
                        }
                        tupleDataOriginal = tupleData_;
                        tupleData_ = super.insert(new NeNodeGen.TupleData(tupleData_));
                    }
                    // A right operand that fails the check leaves the published entry with bit 1
                    // clear and ends the loop with no entry.
                    if (!INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, rightValue)) {
                        tupleData_ = null;
                        break;
                    }
                    SequenceStorageNodes.CmpNode cmpNode__ = this.cmp;
                    if (!(cmpNode__ != null)) {
                        // The first handler to need cmp from the doTuple side inserts it under the
                        // entry.
                        cmpNode__ = tupleData_.insert(createCmp());
                        if (!(cmpNode__ != null)) {
                            throw new IllegalStateException("Specialization 'doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.cmp == null) {
                        this.cmp = cmpNode__;
                    }
                    tupleData_.tuple_state_0_ |= 0b10;
                    // The specialized copy replaces the published entry only if tuple_cache is
                    // unchanged; otherwise the loop runs again.
                    if (NeNodeGen.TUPLE_CACHE_UPDATER.compareAndSet(this, tupleDataOriginal, tupleData_)) {
                        // ~(0b1) clears bit 0 and | 0b10 sets bit 1, turning 0b001 into 0b010 and
                        // 0b101 into 0b110.
                        specializationState = specializationState & ~(0b1) | 0b10;
                        this.state_0_ = specializationState;
                        break;
                    }
                }
                if (tupleData_ != null) {
                    // this.cmp is non-null here because the loop set it before installing the
                    // entry or the found entry required it.
                    return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, leftValue, rightValue, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, this.cmp);
                }
                // Reached when the right operand failed the tuple check; doOther is added to the
                // existing bits.
                specializationState = specializationState | 0b100;
                this.state_0_ = specializationState;
                return TupleBuiltins.AbstractCmpNode.doOther(leftValue, rightValue);
            }

            /**
             * Zero is UNINITIALIZED; specState & specState - 1 parses as specState & (specState -
             * 1), which is zero only when a single bit is set.
             */
            @Override
            public NodeCost getCost() {
                int specState = this.state_0_;
                if (specState == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((specState & specState - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /** @see TupleBuiltins.NeNode.doTuple */
            @GeneratedBy(TupleBuiltins.NeNode.class)
            @DenyReplace
            private static final class TupleData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Holds the initialized bit (0), the doTuple bit (1) and the state of the three
                 * inlined helpers; the four child fields belong to those helpers.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tuple_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getRight__field1_;

                /** <b>INTERNAL:</b> Created by generated code. */
                TupleData() {
                }

                /** <b>INTERNAL:</b> Created by generated code. */
                TupleData(NeNodeGen.TupleData delegate) {
                    // Copies the state word and every helper child reference, so the new entry
                    // starts from the same specialization as the one it replaces.
                    this.tuple_state_0_ = delegate.tuple_state_0_;
                    this.tuple_checkRight__field1_ = delegate.tuple_checkRight__field1_;
                    this.tuple_checkRight__field2_ = delegate.tuple_checkRight__field2_;
                    this.tuple_getLeft__field1_ = delegate.tuple_getLeft__field1_;
                    this.tuple_getRight__field1_ = delegate.tuple_getRight__field1_;
                }

                /**
                 * Reports NONE; the owning node's bits decide the reported cost.
                 */
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup made inside TupleData so the static updaters can resolve its private
                 * fields by name.
                 */
                private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                    return java.lang.invoke.MethodHandles.lookup();
                }

            }
        }

    }

    /**
     * Factory for the greater-or-equal comparison node, with two Node children and no creation
     * arguments.
     */
    @GeneratedBy(TupleBuiltins.GeNode.class)
    static final class GeNodeFactory implements NodeFactory<TupleBuiltins.GeNode> {

        private GeNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.GeNode> getNodeClass() {
            return TupleBuiltins.GeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        /**
         * Only an empty argument array is accepted; create() takes no parameters.
         */
        @Override
        public TupleBuiltins.GeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TupleBuiltins.GeNode> getInstance() {
            return GE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Declared after getInstance but initialized at class load, before any call can read it.
         */
        private static final GeNodeFactory GE_NODE_FACTORY_INSTANCE = new GeNodeFactory();

        @NeverDefault
        public static TupleBuiltins.GeNode create() {
            return new GeNodeGen();
        }

        /**
         * Same three handlers as the other comparison nodes: bit 0 doPTuple, bit 1 doTuple, bit 2
         * doOther, with doTuple data in a TupleData entry installed by compareAndSet, and doPTuple
         * dropped once doTuple becomes active.
         */
        @GeneratedBy(TupleBuiltins.GeNode.class)
        static final class GeNodeGen extends TupleBuiltins.GeNode {

            /**
             * Used for the volatile read of tuple_cache and for installing entries with
             * compareAndSet.
             */
            static final InlineSupport.ReferenceField<TupleData> TUPLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple_cache", TupleData.class);
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared comparison child created by whichever of doPTuple and doTuple runs first.
             */
            @Node.Child private SequenceStorageNodes.CmpNode cmp;
            @InlineSupport.UnsafeAccessedField @Node.Child private TupleData tuple_cache;
            /**
             * Addresses tuple_state_0_ inside TupleData: bit 0 initialized, bit 1 doTuple, then
             * the helper ranges 2-20, 21-22 and 23-24.
             */
            private static final InlineSupport.StateField TUPLE__GE_NODE_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(TupleData.lookup_(), "tuple_state_0_");
            private static final PyTupleCheckNode INLINED_TUPLE_CHECK_RIGHT_ = PyTupleCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyTupleCheckNode.class, TUPLE__GE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(2, 19), InlineSupport.ReferenceField.create(
                            TupleData.lookup_(), "tuple_checkRight__field1_", Node.class), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field2_", Node.class)));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, TUPLE__GE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(21, 2),
                            InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getLeft__field1_", Node.class)));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_RIGHT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, TUPLE__GE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(23, 2),
                            InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getRight__field1_", Node.class)));

            private GeNodeGen() {
            }

            // The fallback applies once tuple data exists and the right operand is not a tuple.
            private boolean fallbackGuard_(int state, Object left, Object right) {
                TupleData s1_ = tuple_cache;
                if (s1_ != null && (s1_.tuple_state_0_ & 0b1) != 0 && !INLINED_TUPLE_CHECK_RIGHT_.execute(s1_, right)) {
                    return true;
                }
                return false;
            }

            /**
             * Fast path in the order doPTuple, doTuple, doOther; doTuple needs the entry's bit 1
             * and a non-null cmp, and checks the right operand with the entry's own tuple check.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                int state = this.state_0_;
                if (state != 0) {
                    if ((state & 0b1) != 0 /* is-state_0 doPTuple(PTuple, PTuple, CmpNode) */ && leftValue instanceof PTuple) {
                        PTuple left = (PTuple) leftValue;
                        if (rightValue instanceof PTuple) {
                            PTuple right = (PTuple) rightValue;
                            SequenceStorageNodes.CmpNode cmpNodeValue_ = this.cmp;
                            if (cmpNodeValue_ != null) {
                                return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, left, right, cmpNodeValue_);
                            }
                        }
                    }
                    if ((state & 0b110) != 0 /* is-state_0 doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) || is-state_0 doOther(Object, Object) */) {
                        if ((state & 0b10) != 0 /* is-state_0 doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                            TupleData s1_ = this.tuple_cache;
                            if (s1_ != null) {
                                if ((s1_.tuple_state_0_ & 0b10) != 0 /* is-state_0 doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                    SequenceStorageNodes.CmpNode cmpNodeValue1_ = this.cmp;
                                    if (cmpNodeValue1_ != null) {
                                        Node inliningTarget = s1_;
                                        if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, rightValue)) {
                                            return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, leftValue, rightValue, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmpNodeValue1_);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state & 0b100) != 0 /* is-state_0 doOther(Object, Object) */ && fallbackGuard_(state, leftValue, rightValue)) {
                            return TupleBuiltins.AbstractCmpNode.doOther(leftValue, rightValue);
                        }
                    }
                }
                // Reached on a fresh node or when no active handler accepts the operands.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, leftValue, rightValue);
            }

            /**
             * Offers doPTuple while doTuple is inactive, then runs the lookup-or-install loop over
             * tuple_cache. Here the loop restarts explicitly when the final swap fails, and leaves
             * with no entry when the right operand fails the check, leading to doOther.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                int state = this.state_0_;

                // All three conditions must hold; a PTuple pair arriving after doTuple is active
                // skips this and is handled by the loop.
                if ((state & 0b10) == 0 /* is-not doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */ && leftValue instanceof PTuple && rightValue instanceof PTuple) {
                    PTuple leftCast = (PTuple) leftValue;
                    PTuple rightCast = (PTuple) rightValue;
                    SequenceStorageNodes.CmpNode cmpNodeValue_ = this.cmp;
                    if (cmpNodeValue_ == null) {
                        cmpNodeValue_ = (SequenceStorageNodes.CmpNode) this.insert((createCmp()));
                        if (cmpNodeValue_ == null) {
                            throw new IllegalStateException("Specialization 'doPTuple(VirtualFrame, PTuple, PTuple, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // The fence and the store run only when cmp was just created, so an
                        // existing cmp is never overwritten.
                        VarHandle.storeStoreFence();
                        this.cmp = cmpNodeValue_;
                    }
                    this.state_0_ = state = state | 0b1 /* add-state_0 doPTuple(PTuple, PTuple, CmpNode) */;
                    return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, leftCast, rightCast, cmpNodeValue_);
                }
                Node inliningTarget = null;
                TupleData s2_;
                while (true) {
                    int count3_ = 0;
                    // Volatile read, so an entry published by another thread is seen with its
                    // fields.
                    s2_ = TUPLE_CACHE_UPDATER.getVolatile(this);
                    TupleData s2_original = s2_;
                    found: {
                        if ((s2_ != null)) {
                            if ((s2_.tuple_state_0_ & 0b10) != 0 /* is-state_0 doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                SequenceStorageNodes.CmpNode cmpNodeValue1_ = this.cmp;
                                if (cmpNodeValue1_ != null) {
                                    inliningTarget = s2_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, rightValue)) {
                                        break found;
                                    }
                                }
                            }
                            // Counts an active entry whose tuple check rejected the right operand;
                            // the limit of one entry sends such operands to doOther.
                            if ((s2_.tuple_state_0_ & 0b10) != 0 /* is-state_0 doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                count3_++;
                            }
                            s2_ = null;
                        }
                    }

                    // Leaves with a matching entry, or with none once the single entry exists.
                    if (s2_ != null || count3_ >= 1) {
                        break;
                    }
                    s2_ = (insert(new TupleData()));
                    inliningTarget = s2_;
                    // Always true for a fresh entry; it is published with bit 0 set and the loop
                    // continues on a copy. A failed compareAndSet means tuple_cache changed and
                    // the lookup repeats.
                    if ((s2_.tuple_state_0_ & 0b1) == 0) {
                        s2_.tuple_state_0_ |= 0b1;
                        if (!TUPLE_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                            continue;
                        }
                        s2_original = s2_;
                        s2_ = (insert(new TupleData(s2_)));
                    }
                    // The tuple check runs on the published entry; only a passing right operand
                    // goes on to doTuple setup.
                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, rightValue)) {
                        SequenceStorageNodes.CmpNode cmpNodeValue1_ = this.cmp;
                        if (cmpNodeValue1_ == null) {
                            cmpNodeValue1_ = (SequenceStorageNodes.CmpNode) s2_.insert((createCmp()));
                            if (cmpNodeValue1_ == null) {
                                throw new IllegalStateException("Specialization 'doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // Stored only while unset; inside this branch cmp was null when read,
                            // so this keeps the first comparison node created.
                            if (this.cmp == null) {
                                this.cmp = cmpNodeValue1_;
                            }
                        }
                        s2_.tuple_state_0_ |= 0b10 /* add-state_0 doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */;
                        // The copy with bit 1 set replaces the published entry only if tuple_cache
                        // still holds it; on success doPTuple is cleared and doTuple set, e.g.
                        // 0b001 becomes 0b010.
                        if (TUPLE_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                            this.state_0_ = state = state & 0xfffffffe /* remove-state_0 doPTuple(PTuple, PTuple, CmpNode) */;
                            this.state_0_ = state = state | 0b10 /* add-state_0 doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */;
                            break;
                        }
                        // A lost race on the swap restarts the lookup, which may now find the
                        // entry another thread installed.
                        continue;
                    }
                    // The right operand failed the tuple check, so the loop ends with no entry and
                    // doOther follows.
                    s2_ = null;
                    break;
                }
                // Passes the field cmp, which is non-null once an entry has been found or
                // installed.
                if (s2_ != null) {
                    return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, leftValue, rightValue, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmp);
                }
                this.state_0_ = state = state | 0b100 /* add-state_0 doOther(Object, Object) */;
                return TupleBuiltins.AbstractCmpNode.doOther(leftValue, rightValue);
            }

            /**
             * Zero is UNINITIALIZED; state & (state - 1) is zero only when exactly one handler bit
             * is set.
             */
            @Override
            public NodeCost getCost() {
                int state = this.state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & (state - 0b1)) == 0 /* is-single-state */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(TupleBuiltins.GeNode.class)
            @DenyReplace
            private static final class TupleData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tuple_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getRight__field1_;

                TupleData() {
                }

                /**
                 * Copies the state word and the four helper children, so the copy continues from
                 * the entry it replaces.
                 */
                TupleData(TupleData next_) {
                    this.tuple_state_0_ = next_.tuple_state_0_;
                    this.tuple_checkRight__field1_ = next_.tuple_checkRight__field1_;
                    this.tuple_checkRight__field2_ = next_.tuple_checkRight__field2_;
                    this.tuple_getLeft__field1_ = next_.tuple_getLeft__field1_;
                    this.tuple_getRight__field1_ = next_.tuple_getRight__field1_;
                }

                /**
                 * Reports NONE; cost is decided by the owning node's bits.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup created inside TupleData, used to resolve its private fields by name.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the less-or-equal comparison node, with two Node children and no creation
     * arguments.
     */
    @GeneratedBy(TupleBuiltins.LeNode.class)
    static final class LeNodeFactory implements NodeFactory<TupleBuiltins.LeNode> {

        private static final LeNodeFactory LE_NODE_FACTORY_INSTANCE = new LeNodeFactory();

        private LeNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.LeNode> getNodeClass() {
            return TupleBuiltins.LeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only an empty argument array is accepted; create() takes no parameters.
         */
        @Override
        public TupleBuiltins.LeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TupleBuiltins.LeNode> getInstance() {
            return LE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.LeNode create() {
            return new LeNodeGen();
        }

        /**
         * Same three handlers and layout as the other comparison nodes; doTuple data lives in a
         * TupleData entry installed with compareAndSet, and activating doTuple removes doPTuple.
         */
        @GeneratedBy(TupleBuiltins.LeNode.class)
        static final class LeNodeGen extends TupleBuiltins.LeNode {

            /**
             * Addresses tuple_state_0_ inside TupleData entries: bit 0 initialized, bit 1 doTuple,
             * then the helpers at 2-20, 21-22 and 23-24.
             */
            private static final InlineSupport.StateField TUPLE__LE_NODE_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(TupleData.lookup_(), "tuple_state_0_");
            /**
             * Used for the volatile read of tuple_cache and the compareAndSet swaps.
             */
            static final InlineSupport.ReferenceField<TupleData> TUPLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple_cache", TupleData.class);
            private static final PyTupleCheckNode INLINED_TUPLE_CHECK_RIGHT_ = PyTupleCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyTupleCheckNode.class, TUPLE__LE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(2, 19), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field1_", Node.class), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field2_", Node.class)));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, TUPLE__LE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(21, 2), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getLeft__field1_", Node.class)));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_RIGHT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, TUPLE__LE_NODE_TUPLE_STATE_0_UPDATER.subUpdater(23, 2), InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getRight__field1_", Node.class)));

            /**
             * Null until the first call that does not fit doPTuple.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private TupleData tuple_cache;
            // bit 0: doPTuple, bit 1: doTuple, bit 2: doOther
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared comparison child created by whichever of doPTuple and doTuple runs first.
             */
            @Node.Child private SequenceStorageNodes.CmpNode cmp;

            private LeNodeGen() {
            }

            /**
             * Fast path in the order doPTuple, doTuple, doOther; the pattern variables give the
             * PTuple casts directly, and doTuple checks the right operand with the entry's tuple
             * check.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object left, Object right) {
                int state = state_0_;
                if (state != 0 /* is-active */) {
                    if ((state & 0b1) != 0 /* is-active doPTuple */ && left instanceof PTuple leCast1_ && right instanceof PTuple leCast2_) {
                        SequenceStorageNodes.CmpNode cmpNode__shared = cmp;
                        if (cmpNode__shared != null) {
                            return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, leCast1_, leCast2_, cmpNode__shared);
                        }
                    }
                    if ((state & 0b110) != 0 /* is-active doTuple, doOther */) {
                        if ((state & 0b10) != 0 /* is-active doTuple */) {
                            TupleData s0_ = tuple_cache;
                            if (s0_ != null && (s0_.tuple_state_0_ & 0b10) != 0) {
                                SequenceStorageNodes.CmpNode cmpNode_ = cmp;
                                if (cmpNode_ != null) {
                                    Node inliningTarget = s0_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, right)) {
                                        return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, left, right, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmpNode_);
                                    }
                                }
                            }
                        }
                        // doOther needs both its bit and fallbackGuard_, which is true only once
                        // an entry exists and the right operand fails its check.
                        if ((state & 0b100) != 0 /* is-active doOther */ && fallbackGuard_(state, left, right)) {
                            return TupleBuiltins.AbstractCmpNode.doOther(left, right);
                        }
                    }
                }
                // Reached on a fresh node or when no active handler takes the operands.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, left, right);
            }

            /**
             * Offers doPTuple while doTuple is inactive, then runs the lookup-or-install loop over
             * tuple_cache; a right operand failing the tuple check ends in doOther.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object left, Object right) {
                int state = state_0_;
                // Once bit 1 is set a PTuple pair no longer takes doPTuple and goes through the
                // loop.
                if ((state & 0b10) == 0 /* is-not doTuple */ && left instanceof PTuple leCast1_ && right instanceof PTuple leCast2_) {
                    SequenceStorageNodes.CmpNode cmpNode__shared = cmp;
                    SequenceStorageNodes.CmpNode cmpNode_;
                    if (cmpNode__shared != null) {
                        cmpNode_ = cmpNode__shared;
                    } else {
                        cmpNode_ = (SequenceStorageNodes.CmpNode) insert(createCmp());
                        if (cmpNode_ == null) {
                            throw new IllegalStateException("Specialization 'doPTuple(VirtualFrame, PTuple, PTuple, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Stored only while unset, after a fence, so doPTuple and doTuple share one
                    // comparison node.
                    if (cmp == null) {
                        VarHandle.storeStoreFence();
                        cmp = cmpNode_;
                    }
                    state = state | 0b1 /* add doPTuple */;
                    state_0_ = state;
                    return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, leCast1_, leCast2_, cmpNode_);
                }
                Node inliningTarget = null;
                TupleData s0_local_cache_;
                while (true) {
                    int count2_ = 0;
                    // Volatile read so an entry installed by another thread is seen with its
                    // fields.
                    s0_local_cache_ = (TupleData) TUPLE_CACHE_UPDATER.getVolatile(LeNodeGen.this);
                    TupleData local_cache_volatile_ = s0_local_cache_;
                    cache_init_:
                    {
                        if (s0_local_cache_ != null) {
                            if ((s0_local_cache_.tuple_state_0_ & 0b10) != 0 /* is-active doTuple */) {
                                SequenceStorageNodes.CmpNode cmpNode_ = cmp;
                                if (cmpNode_ != null) {
                                    inliningTarget = s0_local_cache_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, right)) {
                                        break cache_init_;
                                    }
                                }
                            }
                            // Counts an active entry that rejected the right operand; one entry is
                            // the limit, so the operand goes to doOther.
                            if ((s0_local_cache_.tuple_state_0_ & 0b10) != 0 /* is-active doTuple */) {
                                count2_++;
                            }
                            s0_local_cache_ = null;
                        }
                    }
                    // Leaves with a matching entry, or with none when the single allowed entry
                    // exists.
                    if (s0_local_cache_ != null || count2_ >= 1) {
                        break;
                    }
                    s0_local_cache_ = (TupleData) insert(new TupleData());
                    inliningTarget = s0_local_cache_;
                    // Always true for a fresh entry; it is published with bit 0 set, and
                    // specialization continues on a copy. A failed compareAndSet restarts the
                    // lookup.
                    if ((s0_local_cache_.tuple_state_0_ & 0b1) == 0) {
                        s0_local_cache_.tuple_state_0_ = s0_local_cache_.tuple_state_0_ | 0b1;
                        if (!TUPLE_CACHE_UPDATER.compareAndSet(LeNodeGen.this, local_cache_volatile_, s0_local_cache_)) {
                            continue;
                        }
                        local_cache_volatile_ = s0_local_cache_;
                        s0_local_cache_ = (TupleData) insert(new TupleData(s0_local_cache_));
                    }
                    // A right operand failing the tuple check ends the loop with no entry and
                    // leads to doOther.
                    if (!INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, right)) {
                        s0_local_cache_ = null;
                        break;
                    }
                    SequenceStorageNodes.CmpNode cmpNode__shared = cmp;
                    SequenceStorageNodes.CmpNode cmpNode_;
                    if (cmpNode__shared != null) {
                        cmpNode_ = cmpNode__shared;
                    } else {
                        // If doTuple is the first to need cmp, it is inserted under the entry.
                        cmpNode_ = (SequenceStorageNodes.CmpNode) s0_local_cache_.insert(createCmp());
                        if (cmpNode_ == null) {
                            throw new IllegalStateException("Specialization 'doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (cmp == null) {
                        cmp = cmpNode_;
                    }
                    s0_local_cache_.tuple_state_0_ = s0_local_cache_.tuple_state_0_ | 0b10;
                    // The copy replaces the published entry only if tuple_cache is unchanged;
                    // (state & ~(0b1)) | 0b10 then turns 0b001 into 0b010 and 0b101 into 0b110.
                    if (TUPLE_CACHE_UPDATER.compareAndSet(LeNodeGen.this, local_cache_volatile_, s0_local_cache_)) {
                        state = (state & ~(0b1)) | 0b10;
                        state_0_ = state;
                        break;
                    }
                }
                // Passes the field cmp, which is set once an entry has been found or installed.
                if (s0_local_cache_ != null) {
                    return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, left, right, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmp);
                }
                // Reached when the right operand failed the tuple check; doOther joins the
                // existing bits.
                state = state | 0b100 /* add doOther */;
                state_0_ = state;
                return TupleBuiltins.AbstractCmpNode.doOther(left, right);
            }

            /**
             * Zero is UNINITIALIZED; state & (state - 1) is zero only when one handler bit is set.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & (state - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * True only once an entry exists with bit 0 set and the right operand fails its tuple
             * check; before the entry exists doOther cannot be chosen on the fast path.
             */
            private boolean fallbackGuard_(int state, Object left, Object right) {
                TupleData s0_ = tuple_cache;
                if (s0_ != null && (s0_.tuple_state_0_ & 0b1) != 0 && !INLINED_TUPLE_CHECK_RIGHT_.execute(s0_, right)) {
                    return true;
                }
                return false;
            }

            @GeneratedBy(TupleBuiltins.LeNode.class)
            @DenyReplace
            private static final class TupleData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tuple_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getRight__field1_;

                TupleData() {
                }

                /**
                 * Copies the state word and the four helper children so the copy continues from
                 * the entry it replaces.
                 */
                TupleData(TupleData copyFrom) {
                    this.tuple_state_0_ = copyFrom.tuple_state_0_;
                    this.tuple_checkRight__field1_ = copyFrom.tuple_checkRight__field1_;
                    this.tuple_checkRight__field2_ = copyFrom.tuple_checkRight__field2_;
                    this.tuple_getLeft__field1_ = copyFrom.tuple_getLeft__field1_;
                    this.tuple_getRight__field1_ = copyFrom.tuple_getRight__field1_;
                }

                /**
                 * Reports NONE; cost comes from the owning node's bits.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup made inside TupleData to resolve its private fields by name.
                 */
                static private MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the greater-than comparison node, with two Node children and no creation
     * arguments.
     */
    @GeneratedBy(TupleBuiltins.GtNode.class)
    static final class GtNodeFactory implements NodeFactory<TupleBuiltins.GtNode> {

        private GtNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.GtNode> getNodeClass() {
            return TupleBuiltins.GtNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only an empty argument array is accepted; create() takes no parameters.
         */
        @Override
        public TupleBuiltins.GtNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Initialized at class load, before getInstance can be called.
         */
        private static final GtNodeFactory GT_NODE_FACTORY_INSTANCE = new GtNodeFactory();

        static NodeFactory<TupleBuiltins.GtNode> getInstance() {
            return GT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.GtNode create() {
            return new GtNodeGen();
        }

        /**
         * Same three handlers and layout as the other comparison nodes: bit 0 doPTuple, bit 1
         * doTuple, bit 2 doOther, with doTuple data in a TupleData entry and doPTuple cleared once
         * doTuple is active.
         */
        @GeneratedBy(TupleBuiltins.GtNode.class)
        static final class GtNodeGen extends TupleBuiltins.GtNode {

            /**
             * Addresses tuple_state_0_ inside TupleData: bit 0 initialized, bit 1 doTuple, then
             * the helper ranges.
             */
            private static final InlineSupport.StateField TUPLE__GT_NODE_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(GtNodeGen.TupleData.lookup_(), "tuple_state_0_");
            /**
             * Used for the volatile read of tuple_cache and for installing entries with
             * compareAndSet.
             */
            static final InlineSupport.ReferenceField<GtNodeGen.TupleData> TUPLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple_cache", GtNodeGen.TupleData.class);
            /**
             * The tuple check takes 19 bits from offset 2, ending at bit 20, directly below the
             * left storage getter at 21-22.
             */
            private static final PyTupleCheckNode INLINED_TUPLE_CHECK_RIGHT_ = PyTupleCheckNodeGen.inline( //
                            InlineSupport.InlineTarget.create(PyTupleCheckNode.class, //
                                            TUPLE__GT_NODE_TUPLE_STATE_0_UPDATER.subUpdater(2, 19), //
                                            InlineSupport.ReferenceField.create(GtNodeGen.TupleData.lookup_(), "tuple_checkRight__field1_", Node.class), //
                                            InlineSupport.ReferenceField.create(GtNodeGen.TupleData.lookup_(), "tuple_checkRight__field2_", Node.class)));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline( //
                            InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, //
                                            TUPLE__GT_NODE_TUPLE_STATE_0_UPDATER.subUpdater(21, 2), //
                                            InlineSupport.ReferenceField.create(GtNodeGen.TupleData.lookup_(), "tuple_getLeft__field1_", Node.class)));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_RIGHT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline( //
                            InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, //
                                            TUPLE__GT_NODE_TUPLE_STATE_0_UPDATER.subUpdater(23, 2), //
                                            InlineSupport.ReferenceField.create(GtNodeGen.TupleData.lookup_(), "tuple_getRight__field1_", Node.class)));

            /**
             * Bit 0 doPTuple, bit 1 doTuple, bit 2 doOther.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared comparison child created by whichever of doPTuple and doTuple runs first.
             */
            @Child private SequenceStorageNodes.CmpNode cmp;
            @Child @InlineSupport.UnsafeAccessedField private GtNodeGen.TupleData tuple_cache;

            private GtNodeGen() {
            }

            /**
             * Fast path in the order doPTuple, doTuple, doOther; doTuple needs the entry's bit 1
             * and a non-null cmp, and checks the right operand with the entry's tuple check.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */) {
                        if (arg0Value instanceof PTuple) {
                            PTuple arg0Value_ = (PTuple) arg0Value;
                            if (arg1Value instanceof PTuple) {
                                PTuple arg1Value_ = (PTuple) arg1Value;
                                SequenceStorageNodes.CmpNode cmpNode_ = this.cmp;
                                if (cmpNode_ != null) {
                                    return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, arg0Value_, arg1Value_, cmpNode_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b110) != 0 /* is-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) || doOther(Object, Object) */) {
                        if ((state_0 & 0b10) != 0 /* is-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                            GtNodeGen.TupleData s1_ = this.tuple_cache;
                            if (s1_ != null) {
                                if ((s1_.tuple_state_0_ & 0b10) != 0 /* is-active TupleData.doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                    SequenceStorageNodes.CmpNode cmpNode1 = this.cmp;
                                    if (cmpNode1 != null) {
                                        Node gtObject = s1_;
                                        if (INLINED_TUPLE_CHECK_RIGHT_.execute(gtObject, arg1Value)) {
                                            return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, arg0Value, arg1Value, gtObject, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmpNode1);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active doOther(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                            return TupleBuiltins.AbstractCmpNode.doOther(arg0Value, arg1Value);
                        }
                    }
                }
                // Reached on a fresh node or when no active handler takes the operands.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * True only once an entry exists with bit 0 set and the right operand fails its tuple
             * check; the state argument does not enter the decision.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                GtNodeGen.TupleData s1_ = this.tuple_cache;
                if (s1_ != null && (s1_.tuple_state_0_ & 0b1) != 0 && !INLINED_TUPLE_CHECK_RIGHT_.execute(s1_, arg1Value)) {
                    return true;
                }
                return false;
            }

            /**
             * Offers doPTuple while doTuple is inactive, then runs the lookup-or-install loop over
             * tuple_cache; a right operand failing the tuple check ends in doOther.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b10) == 0) /* is-not-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */ {
                    if (arg0Value instanceof PTuple) {
                        PTuple arg0Value_ = (PTuple) arg0Value;
                        if (arg1Value instanceof PTuple) {
                            PTuple arg1Value_ = (PTuple) arg1Value;
                            SequenceStorageNodes.CmpNode cmpNode_ = this.cmp;
                            SequenceStorageNodes.CmpNode cmpNode__ = null;
                            if (cmpNode_ != null) {
                                cmpNode__ = cmpNode_;
                            } else {
                                cmpNode__ = this.insert((SequenceStorageNodes.CmpNode) (createCmp()));
                                if (cmpNode__ == null) {
                                    throw new IllegalStateException("Specialization 'doPTuple(VirtualFrame, PTuple, PTuple, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }

                            }
                            // Stored only while unset, after a fence, keeping one comparison node
                            // for both tuple handlers.
                            if (this.cmp == null) {
                                VarHandle.storeStoreFence();
                                this.cmp = cmpNode__;
                            }
                            state_0 = state_0 | 0b1 /* add-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */;
                            state_0_ = state_0;
                            return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, arg0Value_, arg1Value_, cmpNode__);
                        }
                    }
                }
                Node inliningTarget = null;
                GtNodeGen.TupleData s1_;
                while (true) {
                    int count1_ = 0;
                    // Volatile read so an entry published by another thread is seen with its
                    // fields.
                    s1_ = (GtNodeGen.TupleData) TUPLE_CACHE_UPDATER.getVolatile(this);
                    GtNodeGen.TupleData s1_original = s1_;
                    lookup: {
                        if (s1_ != null) {
                            if ((s1_.tuple_state_0_ & 0b10) != 0 /* is-active TupleData.doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                SequenceStorageNodes.CmpNode cmpNode1 = this.cmp;
                                if (cmpNode1 != null) {
                                    inliningTarget = s1_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, arg1Value)) {
                                        break lookup;
                                    }
                                }
                            }
                            // Counts an active entry that rejected the right operand; the limit of
                            // one entry sends such operands to doOther.
                            if ((s1_.tuple_state_0_ & 0b10) != 0 /* is-active TupleData.doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */) {
                                count1_++;
                            }
                            s1_ = null;
                        }
                    }
                    // Leaves with a matching entry, or with none when the single entry already
                    // exists.
                    if (s1_ != null || count1_ >= 1) {
                        break;
                    }
                    s1_ = this.insert(new GtNodeGen.TupleData());
                    inliningTarget = s1_;
                    // Bit 0 tested here is in the entry's own word, not in state_0_;
                    // fallbackGuard_ reads it as the sign that the entry has been published. It is
                    // always clear on a fresh entry.
                    if ((s1_.tuple_state_0_ & 0b1) == 0 /* is-not-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */) {
                        s1_.tuple_state_0_ = s1_.tuple_state_0_ | 0b1 /* add-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */;
                        // Publish this entry first, then continue specializing on a copy of it.
                        if (!TUPLE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                            continue;
                        }
                        s1_original = s1_;
                        s1_ = this.insert(new GtNodeGen.TupleData(s1_));
                    }
                    // The tuple check runs on the published entry; a failing right operand ends
                    // the loop with no entry.
                    if (!INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, arg1Value)) {
                        s1_ = null;
                        break;
                    }
                    SequenceStorageNodes.CmpNode cmpNode1 = this.cmp;
                    if (cmpNode1 == null) {
                        // If doTuple is the first to need cmp, it is inserted under the entry.
                        cmpNode1 = s1_.insert((SequenceStorageNodes.CmpNode) (createCmp()));
                        if (cmpNode1 == null) {
                            throw new IllegalStateException("Specialization 'doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.cmp == null) {
                        this.cmp = cmpNode1;
                    }
                    s1_.tuple_state_0_ = s1_.tuple_state_0_ | 0b10 /* add-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */;
                    // The copy with bit 1 set replaces the published entry only if tuple_cache
                    // still holds it; then doPTuple is cleared and doTuple set, turning 0b001 into
                    // 0b010.
                    if (TUPLE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                        state_0 = state_0 & 0xfffffffe /* remove-active doPTuple(VirtualFrame, PTuple, PTuple, CmpNode) */;
                        state_0 = state_0 | 0b10 /* add-active doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode) */;
                        state_0_ = state_0;
                        break;
                    }
                }
                // Passes the field cmp, set once an entry has been found or installed.
                if (s1_ != null) {
                    return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, arg0Value, arg1Value, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, this.cmp);
                }
                // Reached when the right operand failed the tuple check; doOther joins any earlier
                // bits.
                state_0 = state_0 | 0b100 /* add-active doOther(Object, Object) */;
                state_0_ = state_0;
                return TupleBuiltins.AbstractCmpNode.doOther(arg0Value, arg1Value);
            }

            /**
             * Zero is UNINITIALIZED; a single set bit, where state_0 & (state_0 - 1) is zero, is
             * MONOMORPHIC, and any other value falls through to POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(TupleBuiltins.GtNode.class)
            @DenyReplace
            private static final class TupleData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tuple_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node tuple_getLeft__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node tuple_getRight__field1_;

                TupleData() {
                }

                /**
                 * Copies the state word and the four helper children so the copy continues from
                 * the entry it replaces.
                 */
                TupleData(GtNodeGen.TupleData delegate) {
                    this.tuple_state_0_ = delegate.tuple_state_0_;
                    this.tuple_checkRight__field1_ = delegate.tuple_checkRight__field1_;
                    this.tuple_checkRight__field2_ = delegate.tuple_checkRight__field2_;
                    this.tuple_getLeft__field1_ = delegate.tuple_getLeft__field1_;
                    this.tuple_getRight__field1_ = delegate.tuple_getRight__field1_;
                }

                /**
                 * Reports NONE; cost comes from the owning node's bits.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup made inside TupleData to resolve its private fields by name.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the less-than comparison node, with two Node children and no creation arguments.
     */
    @GeneratedBy(TupleBuiltins.LtNode.class)
    static final class LtNodeFactory implements NodeFactory<TupleBuiltins.LtNode> {

        private static final LtNodeFactory LT_NODE_FACTORY_INSTANCE = new LtNodeFactory();

        private LtNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.LtNode> getNodeClass() {
            return TupleBuiltins.LtNode.class;
        }

        /**
         * Built from raw arrays, so the lists are unchecked, but they hold the same two Node
         * classes as the other comparison factories.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        /**
         * One signature with no parameters, the form create() has.
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        /**
         * Only an empty argument array is accepted; create() takes no parameters.
         */
        @Override
        public TupleBuiltins.LtNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TupleBuiltins.LtNode> getInstance() {
            return LT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.LtNode create() {
            return new LtNodeGen();
        }

        /**
         * Same three handlers and layout as the other comparison nodes; doTuple data sits in a
         * TupleData entry installed with compareAndSet, and doPTuple is removed once doTuple is
         * active.
         */
        @GeneratedBy(TupleBuiltins.LtNode.class)
        static final class LtNodeGen extends TupleBuiltins.LtNode {

            /**
             * Addresses tuple_state_0_ inside TupleData: bit 0 initialized, bit 1 doTuple, then
             * the helper ranges 2-20, 21-22 and 23-24.
             */
            private static final InlineSupport.StateField TUPLE__LT_NODE_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(TupleData.lookup_(), "tuple_state_0_");
            /**
             * Used for the volatile read of tuple_cache and the compareAndSet swaps.
             */
            static final InlineSupport.ReferenceField<TupleData> TUPLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple_cache", TupleData.class);
            private static final PyTupleCheckNode INLINED_TUPLE_CHECK_RIGHT_ = PyTupleCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyTupleCheckNode.class,
                    new InlineSupport.InlinableField[]{LtNodeGen.TUPLE__LT_NODE_TUPLE_STATE_0_UPDATER.subUpdater(2, 19),
                    InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field1_", Node.class),
                    InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field2_", Node.class)}));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class,
                    new InlineSupport.InlinableField[]{LtNodeGen.TUPLE__LT_NODE_TUPLE_STATE_0_UPDATER.subUpdater(21, 2),
                    InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getLeft__field1_", Node.class)}));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_RIGHT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class,
                    new InlineSupport.InlinableField[]{LtNodeGen.TUPLE__LT_NODE_TUPLE_STATE_0_UPDATER.subUpdater(23, 2),
                    InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getRight__field1_", Node.class)}));

            /**
             * Bit 0 doPTuple, bit 1 doTuple, bit 2 doOther.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Shared comparison child created by whichever of doPTuple and doTuple runs first.
             */
            @Node.Child private SequenceStorageNodes.CmpNode cmp;

            @Node.Child @InlineSupport.UnsafeAccessedField private TupleData tuple_cache;

            private LtNodeGen() {
            }

            /**
             * True only once an entry exists with bit 0 set and the right operand fails its tuple
             * check.
             */
            private boolean fallbackGuard_(int state_0, Object leftValue, Object rightValue) {
                TupleData s1_ = tuple_cache;
                if (s1_ != null && (s1_.tuple_state_0_ & 0b1) != 0 && !INLINED_TUPLE_CHECK_RIGHT_.execute(s1_, rightValue)) {
                    return true;
                }
                return false;
            }

            /**
             * Fast path in the order doPTuple, doTuple, doOther; doTuple needs the entry's bit 1
             * and a non-null cmp, and checks the right operand with the entry's tuple check.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 && leftValue instanceof PTuple leftValue_
                            && rightValue instanceof PTuple rightValue_) {
                        SequenceStorageNodes.CmpNode cmpNode__ = this.cmp;
                        if (cmpNode__ != null) {
                            return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, leftValue_, rightValue_, cmpNode__);
                        }
                    }
                    if ((state_0 & 0b110) != 0) {
                        if ((state_0 & 0b10) != 0) {
                            TupleData s1_ = tuple_cache;
                            if (s1_ != null && (s1_.tuple_state_0_ & 0b10) != 0) {
                                SequenceStorageNodes.CmpNode cmp2__ = this.cmp;
                                if (cmp2__ != null) {
                                    Node inliningTarget__ = s1_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget__, rightValue)) {
                                        return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, leftValue, rightValue, inliningTarget__, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmp2__);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b100) != 0 && fallbackGuard_(state_0, leftValue, rightValue)) {
                            return TupleBuiltins.AbstractCmpNode.doOther(leftValue, rightValue);
                        }
                    }
                }
                // Reached on a fresh node or when no active handler takes the operands.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, leftValue, rightValue);
            }

            /**
             * Offers doPTuple while doTuple is inactive, then runs the lookup-or-install loop; a
             * right operand failing the tuple check ends in doOther.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b10) == 0 && leftValue instanceof PTuple leftValue_
                        && rightValue instanceof PTuple rightValue_) {
                    SequenceStorageNodes.CmpNode cmpShared = this.cmp;
                    SequenceStorageNodes.CmpNode cmpNode_;
                    if (cmpShared != null) {
                        cmpNode_ = cmpShared;
                    } else {
                        cmpNode_ = (SequenceStorageNodes.CmpNode) insert(createCmp());
                        if (cmpNode_ == null) {
                            throw new IllegalStateException("Specialization 'doPTuple(VirtualFrame, PTuple, PTuple, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Stored only while unset, after a fence, so both tuple handlers share one
                    // comparison node.
                    if (this.cmp == null) {
                        VarHandle.storeStoreFence();
                        this.cmp = cmpNode_;
                    }
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return TupleBuiltins.AbstractCmpNode.doPTuple(frameValue, leftValue_, rightValue_, cmpNode_);
                }
                Node inliningTarget__ = null;
                TupleData s1_;
                // Looks up the cached tuple data, or creates and publishes it with a compare-and-set.
                while (true) {
                    int counter = 0;
                    // Volatile read so an entry installed by another thread is seen with its
                    // fields.
                    s1_ = (TupleData) TUPLE_CACHE_UPDATER.getVolatile(this);
                    TupleData s1_original = s1_;
                    search: {
                        if (s1_ != null) {
                            if ((s1_.tuple_state_0_ & 0b10) != 0) {
                                SequenceStorageNodes.CmpNode cmp2__ = this.cmp;
                                if (cmp2__ != null) {
                                    inliningTarget__ = s1_;
                                    if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget__, rightValue)) {
                                        break search;
                                    }
                                }
                            }
                            // Counts an active entry that rejected the right operand; with one
                            // entry as the limit, such operands go to doOther.
                            if ((s1_.tuple_state_0_ & 0b10) != 0) {
                                counter++;
                            }
                            s1_ = null;
                        }
                    }
                    // Leaves with a matching entry, or with none once the single entry exists.
                    if (s1_ != null || counter >= 1) {
                        break;
                    }
                    s1_ = (TupleData) insert(new TupleData());
                    inliningTarget__ = s1_;
                    // Always true for a fresh entry; it is published with bit 0 set and
                    // specialization continues on a copy. A failed compareAndSet restarts the
                    // lookup.
                    if ((s1_.tuple_state_0_ & 0b1) == 0) {
                        s1_.tuple_state_0_ = s1_.tuple_state_0_ | 0b1;
                        if (!TUPLE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                            continue;
                        }
                        s1_original = s1_;
                        s1_ = (TupleData) insert(new TupleData(s1_));
                    }
                    // A right operand failing the tuple check ends the loop with no entry.
                    if (!INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget__, rightValue)) {
                        s1_ = null;
                        break;
                    }
                    SequenceStorageNodes.CmpNode cmp2_shared = this.cmp;
                    SequenceStorageNodes.CmpNode cmp2_;
                    if (cmp2_shared != null) {
                        cmp2_ = cmp2_shared;
                    } else {
                        // If doTuple is the first to need cmp, it is inserted under the entry.
                        cmp2_ = (SequenceStorageNodes.CmpNode) s1_.insert(createCmp());
                        if (cmp2_ == null) {
                            throw new IllegalStateException("Specialization 'doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, CmpNode)' contains a shared cache with name 'cmp' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.cmp == null) {
                        this.cmp = cmp2_;
                    }
                    s1_.tuple_state_0_ = s1_.tuple_state_0_ | 0b10;
                    // The copy replaces the published entry only if tuple_cache is unchanged; then
                    // bit 0 is cleared and bit 1 set, so 0b101 becomes 0b110.
                    if (TUPLE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                        state_0 = state_0 & ~0b1;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        break;
                    }
                }
                // Passes the field cmp, set once an entry has been found or installed.
                if (s1_ != null) {
                    return TupleBuiltins.AbstractCmpNode.doTuple(frameValue, leftValue, rightValue, inliningTarget__, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, cmp);
                }
                // Reached when the right operand failed the tuple check; doOther joins any earlier
                // bits.
                state_0 = state_0 | 0b100;
                state_0_ = state_0;
                return TupleBuiltins.AbstractCmpNode.doOther(leftValue, rightValue);
            }

            /**
             * Zero is UNINITIALIZED; state & (state - 1) is zero only for a single handler bit.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & (state - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(TupleBuiltins.LtNode.class)
            @DenyReplace
            private static final class TupleData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tuple_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getRight__field1_;

                TupleData() {
                }

                /**
                 * Copies the state word and the four helper children so the copy continues from
                 * the entry it replaces.
                 */
                TupleData(TupleData delegate) {
                    this.tuple_state_0_ = delegate.tuple_state_0_;
                    this.tuple_checkRight__field1_ = delegate.tuple_checkRight__field1_;
                    this.tuple_checkRight__field2_ = delegate.tuple_checkRight__field2_;
                    this.tuple_getLeft__field1_ = delegate.tuple_getLeft__field1_;
                    this.tuple_getRight__field1_ = delegate.tuple_getRight__field1_;
                }

                /**
                 * Reports NONE; cost comes from the owning node's bits.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup made inside TupleData to resolve its private fields by name.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Factory for the add node. Like the count factory it builds the node around two
     * ReadArgumentNode children passed in an array, so createNode expects one argument.
     */
    @GeneratedBy(TupleBuiltins.AddNode.class)
    static final class AddNodeFactory implements NodeFactory<TupleBuiltins.AddNode> {

        private static final AddNodeFactory ADD_NODE_FACTORY_INSTANCE = new AddNodeFactory();

        private AddNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.AddNode> getNodeClass() {
            return TupleBuiltins.AddNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two ReadArgumentNode children, the operands that execute reads itself.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with a single ReadArgumentNode array parameter, the form create
            // accepts.
            return Arrays.asList(
                    Arrays.asList(new Class<?>[]{ReadArgumentNode[].class}));
        }

        @Override
        public TupleBuiltins.AddNode createNode(Object... arguments) {
            // A null first element passes this test; the constructor then leaves both argument
            // children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TupleBuiltins.AddNode> getInstance() {
            return ADD_NODE_FACTORY_INSTANCE;
        }

        /**
         * Passes the array to the constructor, which keeps at most its first two entries.
         */
        @NeverDefault
        public static TupleBuiltins.AddNode create(
                ReadArgumentNode[] arguments) {
            return new AddNodeGen(arguments);
        }

        /**
         * Two handlers: doTuple (bit 0) for a right operand the tuple check accepts, with a
         * ConcatNode kept inside its TupleData entry, and doGeneric (bit 1) as fallback. There is
         * no PTuple-only handler and no shared child on this node itself.
         */
        @GeneratedBy(TupleBuiltins.AddNode.class)
        static final class AddNodeGen extends TupleBuiltins.AddNode {

            /**
             * Addresses tuple_state_0_ inside TupleData: bit 0 initialized, bit 1 doTuple active,
             * then the helper ranges 2-20, 21-22 and 23-24.
             */
            private static final InlineSupport.StateField TUPLE__ADD_NODE_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(TupleData.lookup_(), "tuple_state_0_");
            /**
             * Used for the volatile read of tuple_cache and the compareAndSet swaps.
             */
            static final InlineSupport.ReferenceField<TupleData> TUPLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple_cache", TupleData.class);
            private static final PyTupleCheckNode INLINED_TUPLE_CHECK_RIGHT_ = PyTupleCheckNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyTupleCheckNode.class,
                                         TUPLE__ADD_NODE_TUPLE_STATE_0_UPDATER.subUpdater(2, 19),
                                         InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field1_", Node.class),
                                         InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_checkRight__field2_", Node.class)
                                          ));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(
                            InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class,
                                         TUPLE__ADD_NODE_TUPLE_STATE_0_UPDATER.subUpdater(21, 2),
                                         InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getLeft__field1_", Node.class)
                                          ));
            private static final TupleNodes.GetTupleStorage INLINED_TUPLE_GET_RIGHT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(
                            InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class,
                                         TUPLE__ADD_NODE_TUPLE_STATE_0_UPDATER.subUpdater(23, 2),
                                         InlineSupport.ReferenceField.create(TupleData.lookup_(), "tuple_getRight__field1_", Node.class)
                                          ));

            /**
             * Evaluated by execute before any state is read, so each operand is read once per
             * call.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            /**
             * Bit 0 doTuple, bit 1 doGeneric.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Null until the first specialization; holds the tuple check state and the ConcatNode
             * doTuple uses.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private TupleData tuple_cache;

            /**
             * A null or short array leaves the missing argument children null; entries past the
             * second are ignored.
             */
            private AddNodeGen(
                    ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * True only once an entry exists with bit 0 set and the right operand fails its tuple
             * check; until then doGeneric cannot run on the fast path.
             */
            private boolean fallbackGuard_(
                    int state, Object arguments0Value, Object arguments1Value) {
                TupleData tupleCache = this.tuple_cache;
                if ((tupleCache != null) && ((tupleCache.tuple_state_0_ & 0b1) != 0)) {
                    if (!(INLINED_TUPLE_CHECK_RIGHT_.execute(tupleCache, arguments1Value))) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Reads both operands, then tries doTuple with the entry's own concatNode_ and then
             * doGeneric. Neither handler receives the frame.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                if (state != 0 /* is-not-uninitialized */) {
                    if ((state & 0b1) != 0) {
                        TupleData s0_ = tuple_cache;
                        // The entry's bit 1 (0b10) marks it specialized for doTuple; bit 0 of
                        // state_0_ alone is not enough because the entry could be replaced.
                        if ((s0_ != null) && ((s0_.tuple_state_0_ & 0b10) != 0)) {
                            Node s0_tuple_checkRight__1 = s0_;
                            if (INLINED_TUPLE_CHECK_RIGHT_.execute(s0_tuple_checkRight__1, arguments1Value_)) {
                                return doTuple(arguments0Value_, arguments1Value_, s0_tuple_checkRight__1, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, s0_.concatNode_);
                            }
                        }
                    }
                    if ((state & 0b10) != 0 && fallbackGuard_(state, arguments0Value_, arguments1Value_)) {
                        return doGeneric(arguments0Value_, arguments1Value_);
                    }
                }
                // Reached on a fresh node or when no active handler accepts the operands.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Same publish-then-swap loop as the comparison nodes, except that an active entry is
             * reused without checking a shared child, and the specialized copy receives its own
             * ConcatNode from createConcat. A successful swap adds bit 0; ending with no entry
             * adds bit 1.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state = state_0_;
                Node inliningTarget = null;
                TupleData s0_;
                while (true) {
                    int count0_ = 0;
                    // Volatile read so an entry installed by another thread is seen with its
                    // fields.
                    s0_ = TUPLE_CACHE_UPDATER.getVolatile(this);
                    TupleData curNode_ = s0_;
                    cacheLookup: {
                        if (s0_ != null) {
                            if ((s0_.tuple_state_0_ & 0b10) != 0) {
                                inliningTarget = s0_;
                                if (INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, arguments1Value)) {
                                    break cacheLookup;
                                }
                            }
                            // Counts an active entry that rejected the right operand; one entry is
                            // the limit, so such operands go to doGeneric.
                            if ((s0_.tuple_state_0_ & 0b10) != 0) {
                                count0_++;
                            }
                            s0_ = null;
                        }
                    }
                    // Leaves with a matching entry, or with none once the single entry exists.
                    if (s0_ != null || count0_ >= 1) {
                        break;
                    }
                    s0_ = insert(new TupleData());
                    inliningTarget = s0_;
                    // Always true for a fresh entry; it is published with bit 0 set and
                    // specialization continues on a copy. A failed compareAndSet restarts the
                    // lookup.
                    if ((s0_.tuple_state_0_ & 0b1) == 0) {
                        s0_.tuple_state_0_ |= 0b1;
                        boolean casSuccess_ = TUPLE_CACHE_UPDATER.compareAndSet(this, curNode_, s0_);
                        if (!(casSuccess_)) {
                            continue;
                        }
                        curNode_ = s0_;
                        s0_ = insert(new TupleData(s0_));
                    }
                    // A right operand that fails the tuple check ends the loop with no entry and
                    // leads to doGeneric.
                    if (!INLINED_TUPLE_CHECK_RIGHT_.execute(inliningTarget, arguments1Value)) {
                        s0_ = null;
                        break;
                    }
                    // Inserted under the copy and stored in its concatNode_, so the ConcatNode
                    // belongs to the entry; the copy constructor carries it to any later copy.
                    SequenceStorageNodes.ConcatNode concatNode = s0_.insert(TupleBuiltins.AddNode.createConcat());
                    // A null ConcatNode is rejected because the fast path passes concatNode_ to
                    // doTuple without a null test.
                    Objects.requireNonNull(concatNode, "Specialization 'doTuple(Object, Object, Node, PyTupleCheckNode, GetTupleStorage, GetTupleStorage, ConcatNode)' cache 'concatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.concatNode_ = concatNode;
                    s0_.tuple_state_0_ |= 0b10;
                    // The copy with bit 1 and its ConcatNode replaces the published entry only if
                    // tuple_cache is unchanged; a failed swap loops again.
                    boolean casSuccess_ = TUPLE_CACHE_UPDATER.compareAndSet(this, curNode_, s0_);
                    if (casSuccess_) {
                        state |= 0b1;
                        state_0_ = state;
                        break;
                    }
                }
                // Reads concatNode_ from the entry the loop ended with.
                if ((s0_ != null)) {
                    return doTuple(arguments0Value, arguments1Value, inliningTarget, INLINED_TUPLE_CHECK_RIGHT_, INLINED_TUPLE_GET_LEFT_, INLINED_TUPLE_GET_RIGHT_, s0_.concatNode_);
                }
                // Reached when the right operand failed the tuple check; doGeneric is added to any
                // earlier bit.
                state |= 0b10;
                state_0_ = state;
                return doGeneric(arguments0Value, arguments1Value);
            }

            /**
             * Zero is UNINITIALIZED; state & (state - 1) is zero only for a single set bit, so
             * 0b01 or 0b10 alone is MONOMORPHIC and 0b11 is POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & (state - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @DenyReplace
            @GeneratedBy(TupleBuiltins.AddNode.class)
            private static final class TupleData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tuple_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_checkRight__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tuple_getRight__field1_;
                /**
                 * Package-private so AddNodeGen reads it directly on the fast path; null until the
                 * entry is specialized for doTuple.
                 */
                @Node.Child SequenceStorageNodes.ConcatNode concatNode_;

                TupleData() {
                }

                /**
                 * Copies the state word, the helper children and the ConcatNode, so a replacing
                 * entry keeps the same concatenation child.
                 */
                TupleData(TupleData copy) {
                    this.tuple_state_0_ = copy.tuple_state_0_;
                    this.tuple_checkRight__field1_ = copy.tuple_checkRight__field1_;
                    this.tuple_checkRight__field2_ = copy.tuple_checkRight__field2_;
                    this.tuple_getLeft__field1_ = copy.tuple_getLeft__field1_;
                    this.tuple_getRight__field1_ = copy.tuple_getRight__field1_;
                    this.concatNode_ = copy.concatNode_;
                }

                /**
                 * Reports NONE; cost comes from the owning node's bits.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup made inside TupleData to resolve its private fields by name.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the multiply node, with two Node children and no creation arguments.
     */
    @GeneratedBy(TupleBuiltins.MulNode.class)
    static final class MulNodeFactory implements NodeFactory<TupleBuiltins.MulNode> {

        private static final MulNodeFactory MUL_NODE_FACTORY_INSTANCE = new MulNodeFactory();

        private MulNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.MulNode> getNodeClass() {
            return TupleBuiltins.MulNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        /**
         * Only an empty argument array is accepted; create() takes no parameters.
         */
        @Override
        public TupleBuiltins.MulNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TupleBuiltins.MulNode> getInstance() {
            return MUL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.MulNode create() {
            return new MulNodeGen();
        }

        /**
         * One handler, doTuple, with a RepeatNode child created on the first execution and four
         * inlined helpers: the exact tuple check in bits 1-20, the left storage getter in 21-22, a
         * condition profile in 23-24 and PyNumberAsSizeNode in 25-29. Bit 0 marks doTuple active.
         */
        @GeneratedBy(TupleBuiltins.MulNode.class)
        static final class MulNodeGen extends TupleBuiltins.MulNode {

            private static final InlineSupport.StateField STATE_0_MulNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Width 20 from offset 1 ends at bit 20, directly below the storage getter at 21.
             */
            private static final PyTupleCheckExactNode INLINED_CHECK_TUPLE_ = PyTupleCheckExactNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyTupleCheckExactNode.class,
                                         STATE_0_MulNode_UPDATER.subUpdater(1, 20),
                                         InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkTuple__field1_", Node.class)
                                          ));
            private static final TupleNodes.GetTupleStorage INLINED_GET_LEFT_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(
                            InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class,
                                         STATE_0_MulNode_UPDATER.subUpdater(21, 2),
                                         InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLeft__field1_", Node.class)
                                          ));
            /**
             * Condition profiles need two bits, here 23 and 24, and no child fields.
             */
            private static final InlinedConditionProfile INLINED_IS_SINGLE_REPEAT_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                         STATE_0_MulNode_UPDATER.subUpdater(23, 2)
                                          ));
            /**
             * Five bits from 25, so bits 25-29, plus two child fields; bits 30 and 31 stay unused.
             */
            private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                                         STATE_0_MulNode_UPDATER.subUpdater(25, 5),
                                         InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_", Node.class),
                                         InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)
                                          ));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node checkTuple__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getLeft__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field2_;
            /**
             * Ordinary cached child, created in executeAndSpecialize; the fast path requires it
             * non-null.
             */
            @Node.Child private SequenceStorageNodes.RepeatNode repeatNode_;

            private MulNodeGen() {
            }

            /**
             * No argument guard: with bit 0 set and repeatNode_ present, any two values go to
             * doTuple.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state = state_0_;
                if ((state & 0b1) != 0) {
                    SequenceStorageNodes.RepeatNode repeatNode__cache = this.repeatNode_;
                    if (repeatNode__cache != null) {
                        Node inliningTarget = this;
                        return doTuple(frameValue, arg0Value, arg1Value, inliningTarget, INLINED_CHECK_TUPLE_, INLINED_GET_LEFT_, INLINED_IS_SINGLE_REPEAT_, INLINED_AS_SIZE_NODE_, repeatNode__cache);
                    }
                }
                // Reached on a fresh node or if repeatNode_ was still null.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Creates the RepeatNode, adopts it, fences, stores it and then sets bit 0; there is
             * no guard to fail, so every call here ends in doTuple.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value,
                            Object arg1Value) {
                int state = state_0_;
                Node inliningTarget = null;
                inliningTarget = this;
                SequenceStorageNodes.RepeatNode repeatNode__cache = null;
                repeatNode__cache = insert(SequenceStorageNodes.RepeatNode.create());
                // Null is rejected because the fast path uses null in repeatNode_ to mean the
                // handler is not ready.
                Objects.requireNonNull(repeatNode__cache, "Specialization 'doTuple(VirtualFrame, Object, Object, Node, PyTupleCheckExactNode, GetTupleStorage, InlinedConditionProfile, PyNumberAsSizeNode, RepeatNode)' cache 'repeatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.repeatNode_ = repeatNode__cache;
                state |= 0b1;
                state_0_ = state;
                return doTuple(frameValue, arg0Value, arg1Value, inliningTarget, INLINED_CHECK_TUPLE_, INLINED_GET_LEFT_, INLINED_IS_SINGLE_REPEAT_, INLINED_AS_SIZE_NODE_, repeatNode__cache);
            }

            /**
             * UNINITIALIZED until bit 0 is set, MONOMORPHIC afterwards; the higher helper bits do
             * not count.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the contains node, with two Node children and no creation arguments.
     */
    @GeneratedBy(TupleBuiltins.ContainsNode.class)
    static final class ContainsNodeFactory implements NodeFactory<TupleBuiltins.ContainsNode> {

        private static final ContainsNodeFactory CONTAINS_NODE_FACTORY_INSTANCE = new ContainsNodeFactory();

        private ContainsNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.ContainsNode> getNodeClass() {
            return TupleBuiltins.ContainsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        /**
         * Only an empty argument array is accepted; create() takes no parameters.
         */
        @Override
        public TupleBuiltins.ContainsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TupleBuiltins.ContainsNode> getInstance() {
            return CONTAINS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.ContainsNode create() {
            return new ContainsNodeGen();
        }

        /**
         * No handler bit of its own: execute always calls contains, and state_0_ holds only the
         * inlined GetTupleStorage (bits 0-1) and SequenceStorageNodes.ContainsNode (bits 2-8).
         */
        @GeneratedBy(TupleBuiltins.ContainsNode.class)
        static final class ContainsNodeGen extends TupleBuiltins.ContainsNode {

            private static final InlineSupport.StateField STATE_0_ContainsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final TupleNodes.GetTupleStorage INLINED_GET_TUPLE_STORAGE_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(
                            InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class,
                                         STATE_0_ContainsNode_UPDATER.subUpdater(0, 2),
                                         InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTupleStorage__field1_", Node.class)
                                          ));
            /**
             * Seven bits from offset 2, so bits 2-8, plus one child field.
             */
            private static final SequenceStorageNodes.ContainsNode INLINED_CONTAINS_NODE_ = SequenceStorageNodesFactory.ContainsNodeGen.inline(
                            InlineSupport.InlineTarget.create(SequenceStorageNodes.ContainsNode.class,
                                         STATE_0_ContainsNode_UPDATER.subUpdater(2, 7),
                                         InlineSupport.ReferenceField.create(MethodHandles.lookup(), "containsNode__field1_", Node.class)
                                          ));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getTupleStorage__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node containsNode__field1_;

            private ContainsNodeGen() {
            }

            /**
             * Passes both values and the frame to contains with this node as inlining target;
             * nothing here changes state_0_ directly.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                Node inliningTarget = this;
                return contains(frameValue, arg0Value, arg1Value, inliningTarget, INLINED_GET_TUPLE_STORAGE_, INLINED_CONTAINS_NODE_);
            }

            /**
             * Always MONOMORPHIC, since there is a single path and no uninitialized state.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the iterator node, with one Node child and no creation arguments.
     */
    @GeneratedBy(TupleBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<IterNode> {

        private IterNodeFactory() {
        }

        @Override
        public Class<IterNode> getNodeClass() {
            return IterNode.class;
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

        /**
         * Only an empty argument array is accepted; create() takes no parameters.
         */
        @Override
        public IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<IterNode> getInstance() {
            return IterNodeFactory.ITER_NODE_FACTORY_INSTANCE;
        }

        /**
         * Declared after getInstance but initialized at class load, before any call.
         */
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        @NeverDefault
        public static IterNode create() {
            return new IterNodeGen();
        }

        /**
         * Selects a handler by the storage kind of a PTuple: bit 0 int storage, bit 1 object
         * storage, bit 2 long, bit 3 double, bit 4 any storage that is none of int, long or
         * double, and bit 5 a native object. There are no cached children, so every handler is a
         * plain method call.
         */
        @GeneratedBy(TupleBuiltins.IterNode.class)
        public static final class IterNodeGen extends IterNode {

            /**
             * Only handler bits live here; no inlined helper shares the word.
             */
            @CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            /**
             * Handlers are tried in the same order as in executeAndSpecialize, each only if its
             * bit is set. An object-storage tuple also satisfies the doPTuple guard, so with only
             * bit 4 active such a tuple is taken by doPTuple here, while on a fresh node it would
             * set bit 1.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0) {
                    // Mask 0b11111 covers the five PTuple handlers; bit 5 is tested separately
                    // below.
                    if ((state_0 & 0b11111) != 0 /* is-active doPTupleInt(PTuple) || doPTupleObject(PTuple) || doPTupleLong(PTuple) || doPTupleDouble(PTuple) || doPTuple(PTuple) */) {
                        if (arg0Value instanceof PTuple) {
                            PTuple arg0Value_ = (PTuple) arg0Value;
                            if ((state_0 & 0b1) != 0 /* is-active doPTupleInt(PTuple) */ && PGuards.isIntStorage(arg0Value_)) {
                                return doPTupleInt(arg0Value_);
                            }
                            if ((state_0 & 0b10) != 0 /* is-active doPTupleObject(PTuple) */ && PGuards.isObjectStorage(arg0Value_)) {
                                return doPTupleObject(arg0Value_);
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doPTupleLong(PTuple) */ && PGuards.isLongStorage(arg0Value_)) {
                                return doPTupleLong(arg0Value_);
                            }
                            if ((state_0 & 0b1000) != 0 /* is-active doPTupleDouble(PTuple) */ && PGuards.isDoubleStorage(arg0Value_)) {
                                return doPTupleDouble(arg0Value_);
                            }
                            if ((state_0 & 0b10000) != 0 /* is-active doPTuple(PTuple) */ && !(PGuards.isIntStorage(arg0Value_)) && !(PGuards.isLongStorage(arg0Value_)) && !(PGuards.isDoubleStorage(arg0Value_))) {
                                return doPTuple(arg0Value_);
                            }
                        }
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active doNativeTuple(PythonAbstractNativeObject) */ && (arg0Value instanceof PythonAbstractNativeObject)) {
                        PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                        return doNativeTuple(arg0Value_1);
                    }
                }
                // Reached on a fresh node or when the argument matches none of the active
                // handlers.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Order decides the handler: int, object, long, double, then the catch-all storage
             * test, then native. The catch-all repeats the negated guards, which the earlier tests
             * already ensure, so every PTuple reaching it is taken; anything neither PTuple nor
             * native throws UnsupportedSpecializationException.
             */
            private PBuiltinIterator executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PTuple) {
                    PTuple arg0Value_ = (PTuple) arg0Value;
                    if (PGuards.isIntStorage(arg0Value_)) {
                        // Writes the field and the local in one expression, adding bit 0 without
                        // clearing earlier handlers.
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active doPTupleInt(PTuple) */;
                        return doPTupleInt(arg0Value_);
                    }
                    if (PGuards.isObjectStorage(arg0Value_)) {
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active doPTupleObject(PTuple) */;
                        return doPTupleObject(arg0Value_);
                    }
                    if (PGuards.isLongStorage(arg0Value_)) {
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active doPTupleLong(PTuple) */;
                        return doPTupleLong(arg0Value_);
                    }
                    if (PGuards.isDoubleStorage(arg0Value_)) {
                        this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doPTupleDouble(PTuple) */;
                        return doPTupleDouble(arg0Value_);
                    }
                    if (!(PGuards.isIntStorage(arg0Value_)) && !(PGuards.isLongStorage(arg0Value_)) && !(PGuards.isDoubleStorage(arg0Value_))) {
                        this.state_0_ = state_0 = state_0 | 0b10000 /* add-active doPTuple(PTuple) */;
                        return doPTuple(arg0Value_);
                    }
                }
                if (arg0Value instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b100000 /* add-active doNativeTuple(PythonAbstractNativeObject) */;
                    return doNativeTuple(arg0Value_1);
                }
                // The exception carries the argument and no child nodes; state_0_ is left
                // unchanged.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Zero is UNINITIALIZED; a single set bit is MONOMORPHIC. A node that saw an
             * int-storage tuple and then a double one holds 0b1001, and 0b1001 & 0b1000 is
             * nonzero, so POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }

    }

    /**
     * Factory for the hash node, with one Node child and no creation arguments.
     */
    @GeneratedBy(TupleBuiltins.HashNode.class)
    public static final class HashNodeFactory implements NodeFactory<HashNode> {

        private HashNodeFactory() {
        }

        @Override
        public Class<HashNode> getNodeClass() {
            return HashNode.class;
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

        /**
         * Only an empty argument array is accepted; create() takes no parameters.
         */
        @Override
        public HashNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNode> getInstance() {
            return HashNodeFactory.HASH_NODE_FACTORY_INSTANCE;
        }

        /**
         * Initialized at class load, before getInstance can be called.
         */
        private static final HashNodeFactory HASH_NODE_FACTORY_INSTANCE = new HashNodeFactory();

        @NeverDefault
        public static HashNode create() {
            return new HashNodeGen();
        }

        /**
         * Three handlers: getHash for a PTuple whose stored hash differs from HASH_UNSET (bit 0),
         * computeHash for a PTuple still at HASH_UNSET (bit 1), and computeHash for a native
         * object (bit 2). Both computeHash variants share getItem and the inlined hash node, so
         * the first of them to be specialized creates the GetItemNode.
         */
        @GeneratedBy(TupleBuiltins.HashNode.class)
        public static final class HashNodeGen extends HashNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            // The hash node keeps its state in bits 3..9 of state_0_ and in the hash_field*_ fields.
            private static final PyObjectHashNode INLINED_HASH = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class,
                            STATE_0_UPDATER.subUpdater(3, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hash_field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hash_field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hash_field3_", Node.class)));

            /**
             * Shared by the two computeHash variants; stored only while null.
             */
            private @Child SequenceStorageNodes.GetItemNode getItem;
            /**
             * Bits 0-2 are handler bits; bits 3-9 belong to the inlined hash node.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node hash_field1_;
            @Child @UnsafeAccessedField private Node hash_field2_;
            @Child @UnsafeAccessedField private Node hash_field3_;
            /**
             * Used only by the native computeHash and created on its first specialization.
             */
            private @Child TupleNodes.GetNativeTupleStorage computeHash1_getStorage_;

            private HashNodeGen() {
            }

            /**
             * For a PTuple the choice depends on its getHash value read on this call, so one node
             * may serve the same tuple through getHash on one call and computeHash on another. A
             * native object needs both getItem and the native storage child.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b111) != 0 /* is-active getHash(PTuple) || computeHash(VirtualFrame, PTuple, Node, GetItemNode, PyObjectHashNode) || computeHash(VirtualFrame, PythonAbstractNativeObject, Node, GetItemNode, PyObjectHashNode, GetNativeTupleStorage) */) {
                    if ((state_0 & 0b11) != 0 /* is-active getHash(PTuple) || computeHash(VirtualFrame, PTuple, Node, GetItemNode, PyObjectHashNode) */ && (arg0Value instanceof PTuple)) {
                        PTuple arg0Value_ = (PTuple) arg0Value;
                        // A stored hash other than HASH_UNSET is returned through getHash without
                        // touching any child nodes.
                        if ((state_0 & 0b1) != 0 /* is-active getHash(PTuple) */ && arg0Value_.getHash() != HASH_UNSET) {
                            return getHash(arg0Value_);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active computeHash(VirtualFrame, PTuple, Node, GetItemNode, PyObjectHashNode) */) {
                            SequenceStorageNodes.GetItemNode getItem__ = this.getItem;
                            if (getItem__ != null) {
                                if (arg0Value_.getHash() == HASH_UNSET) {
                                    Node inliningTarget__ = this;
                                    return computeHash(frameValue, arg0Value_, inliningTarget__, getItem__, /* hashNode */ INLINED_HASH);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active computeHash(VirtualFrame, PythonAbstractNativeObject, Node, GetItemNode, PyObjectHashNode, GetNativeTupleStorage) */ && (arg0Value instanceof PythonAbstractNativeObject)) {
                        PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                        SequenceStorageNodes.GetItemNode getItem__1 = this.getItem;
                        if (getItem__1 != null) {
                            TupleNodes.GetNativeTupleStorage getStorage__ = this.computeHash1_getStorage_;
                            if (getStorage__ != null) {
                                Node inliningTarget__1 = this;
                                return computeHash(frameValue, arg0Value_1, inliningTarget__1, getItem__1, /* hashNode */ INLINED_HASH, getStorage__);
                            }
                        }
                    }
                }
                // Reached on a fresh node or when the argument fits none of the active handlers,
                // for example a PTuple still at HASH_UNSET on a node that has only getHash active.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Returns long from every handler. For a PTuple the stored hash decides: a value other
             * than HASH_UNSET selects getHash, otherwise computeHash; the second test is the
             * complement of the first, so it always holds when reached.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PTuple) {
                    PTuple arg0Value_ = (PTuple) arg0Value;
                    if (arg0Value_.getHash() != HASH_UNSET) {
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active getHash(PTuple) */;
                        return getHash(arg0Value_);
                    }
                    Node inliningTarget__ = null;
                    if (arg0Value_.getHash() == HASH_UNSET) {
                        inliningTarget__ = this;
                        SequenceStorageNodes.GetItemNode getItem__shared = this.getItem;
                        SequenceStorageNodes.GetItemNode getItem__;
                        if (getItem__shared != null) {
                            getItem__ = getItem__shared;
                        } else {
                            // Created with createNotNormalized; null is rejected because it marks
                            // the shared field as unset.
                            getItem__ = (SequenceStorageNodes.GetItemNode) this.insert((SequenceStorageNodes.GetItemNode.createNotNormalized()));
                            if (getItem__ == null) {
                                throw new IllegalStateException("Specialization 'computeHash(VirtualFrame, PTuple, Node, GetItemNode, PyObjectHashNode)' contains a shared cache with name 'getItemNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Stored only while null, after a fence, so both computeHash variants keep
                        // one GetItemNode.
                        if (this.getItem == null) {
                            VarHandle.storeStoreFence();
                            this.getItem = getItem__;
                        }
                        state_0 = state_0 | 0b10 /* add-active computeHash(VirtualFrame, PTuple, Node, GetItemNode, PyObjectHashNode) */;
                        this.state_0_ = state_0;
                        return computeHash(frameValue, arg0Value_, inliningTarget__, (getItem__), /* hashNode */ INLINED_HASH);
                    }
                }
                Node inliningTarget__1 = null;
                // A native object always takes the native computeHash; there is no guard on its
                // stored hash.
                if (arg0Value instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                    inliningTarget__1 = this;
                    SequenceStorageNodes.GetItemNode getItem__1_shared = this.getItem;
                    SequenceStorageNodes.GetItemNode getItem__1;
                    if (getItem__1_shared != null) {
                        getItem__1 = getItem__1_shared;
                    } else {
                        getItem__1 = (SequenceStorageNodes.GetItemNode) this.insert((SequenceStorageNodes.GetItemNode.createNotNormalized()));
                        if (getItem__1 == null) {
                            throw new IllegalStateException("Specialization 'computeHash(VirtualFrame, PythonAbstractNativeObject, Node, GetItemNode, PyObjectHashNode, GetNativeTupleStorage)' contains a shared cache with name 'getItemNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.getItem == null) {
                        VarHandle.storeStoreFence();
                        this.getItem = getItem__1;
                    }
                    // Created fresh for the native handler on each pass through this branch.
                    TupleNodes.GetNativeTupleStorage getStorage__ = this.insert((TupleNodesFactory.GetNativeTupleStorageNodeGen.create()));
                    Objects.requireNonNull(getStorage__,
                                    "Specialization 'computeHash(VirtualFrame, PythonAbstractNativeObject, Node, GetItemNode, PyObjectHashNode, GetNativeTupleStorage)' cache 'getStorage' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.computeHash1_getStorage_ = getStorage__;
                    this.state_0_ = state_0 = state_0 | 0b100 /* add-active computeHash(VirtualFrame, PythonAbstractNativeObject, Node, GetItemNode, PyObjectHashNode, GetNativeTupleStorage) */;
                    return computeHash(frameValue, arg0Value_1, inliningTarget__1, (getItem__1), /* hashNode */ INLINED_HASH, getStorage__);
                }
                // Neither PTuple nor native: the exception carries the argument and state_0_ is
                // unchanged.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Only the low three bits are handler bits, so the inlined hash node's bits 3-9 are
             * masked out. For example, state_0 = 0b1010010 masks to 0b010, a single bit, giving
             * MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((((state_0 & 0b111) & (((state_0 & 0b111) - 1))) == 0) /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }

    }

    /**
     * Factory for the newargs node, with one Node child and no creation arguments.
     */
    @GeneratedBy(TupleBuiltins.GetNewargsNode.class)
    public static final class GetNewargsNodeFactory implements NodeFactory<GetNewargsNode> {

        private GetNewargsNodeFactory() {
        }

        @Override
        public Class<GetNewargsNode> getNodeClass() {
            return GetNewargsNode.class;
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

        /**
         * Only an empty argument array is accepted; create() takes no parameters.
         */
        @Override
        public GetNewargsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GetNewargsNode> getInstance() {
            return GetNewargsNodeFactory.GET_NEWARGS_NODE_FACTORY_INSTANCE;
        }

        /**
         * Initialized at class load, before getInstance can be called.
         */
        private static final GetNewargsNodeFactory GET_NEWARGS_NODE_FACTORY_INSTANCE = new GetNewargsNodeFactory();

        @NeverDefault
        public static GetNewargsNode create() {
            return new GetNewargsNodeGen();
        }

        /**
         * No handler bits of its own: every call goes to doIt with the inlined GetTupleStorage,
         * which uses bits 0-1 of state_0_ and one child field.
         */
        @GeneratedBy(TupleBuiltins.GetNewargsNode.class)
        public static final class GetNewargsNodeGen extends GetNewargsNode {

            private static final InlineSupport.StateField STATE_0_GetNewargsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final TupleNodes.GetTupleStorage INLINED_GET_TUPLE_STORAGE_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, STATE_0_GetNewargsNode_UPDATER.subUpdater(0, 2),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTupleStorage__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node getTupleStorage__field1_;

            private GetNewargsNodeGen() {
            }

            /**
             * No guard: any argument is passed to doIt with this node as inlining target.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                Node inliningTarget__ = this;
                return doIt(arg0Value, inliningTarget__, INLINED_GET_TUPLE_STORAGE_);
            }

            /**
             * Always MONOMORPHIC, since the node has a single path.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Factory for the class-subscript node, with two Node children and no creation arguments.
     */
    @GeneratedBy(TupleBuiltins.ClassGetItemNode.class)
    public static final class ClassGetItemNodeFactory implements NodeFactory<ClassGetItemNode> {

        private ClassGetItemNodeFactory() {
        }

        @Override
        public Class<ClassGetItemNode> getNodeClass() {
            return ClassGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        /**
         * Only an empty argument array is accepted; create() takes no parameters.
         */
        @Override
        public ClassGetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ClassGetItemNode> getInstance() {
            return ClassGetItemNodeFactory.CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        /**
         * Initialized at class load, before getInstance can be called.
         */
        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        @NeverDefault
        public static ClassGetItemNode create() {
            return new ClassGetItemNodeGen();
        }

        /**
         * Stateless: it has no fields, forwards both arguments to classGetItem without the frame,
         * and never specializes.
         */
        @GeneratedBy(TupleBuiltins.ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends ClassGetItemNode {

            private ClassGetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                return classGetItem(arg0Value, arg1Value);
            }

            /**
             * Always MONOMORPHIC, since there is nothing to specialize.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }

    }

}
