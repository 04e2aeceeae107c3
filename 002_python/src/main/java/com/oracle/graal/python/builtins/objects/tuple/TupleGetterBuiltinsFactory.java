/*
 * Supplies the node factories for the five 'tuplegetter' builtins: reduce, get, set, delete and
 * doc. getFactories hands out one shared factory per builtin, and each factory's create builds a
 * specializing node. On each call the node reads an int bitmask of enabled cases and runs the
 * first enabled case whose type guard matches the arguments. On a miss it drops to the interpreter
 * and calls executeAndSpecialize, which picks a matching case, adds its bit and runs it. Bits are
 * only ever added, so getCost moves from uninitialized to monomorphic or polymorphic and never
 * back.
 */
package com.oracle.graal.python.builtins.objects.tuple;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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

@GeneratedBy(TupleGetterBuiltins.class)
public final class TupleGetterBuiltinsFactory {

    /**
     * Factory method to create nodes for builtin functions of class 'tuplegetter'.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // The list holds the five factory singletons in a fixed order, reduce first and doc last.
        // Arrays.asList returns a fixed-size view, so callers cannot add or remove entries.
        return Arrays.asList(ReduceNodeFactory.getInstance(), TupleGetterGetNodeFactory.getInstance(), TupleGetterSetNodeFactory.getInstance(), TupleGetterDeleteNodeFactory.getInstance(), TupleGetterDocNodeFactory.getInstance());
    }

    @GeneratedBy(TupleGetterBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<TupleGetterBuiltins.ReduceNode> {

        /**
         * A single instance is shared by every caller. The constructor is private, so getInstance
         * is the only way to obtain this factory.
         */
        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public Class<TupleGetterBuiltins.ReduceNode> getNodeClass() {
            return TupleGetterBuiltins.ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node slot is listed because execute takes one argument besides the frame, namely
            // the receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // There is one constructor signature and it has no parameters, so createNode accepts
            // only an empty argument array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TupleGetterBuiltins.ReduceNode createNode(Object... arguments) {
            // Any non-empty array is rejected; for example, createNode(x) throws
            // IllegalArgumentException instead of ignoring x.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TupleGetterBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call builds a fresh node with its state bits at zero, and the result is never null.
         */
        @NeverDefault
        public static TupleGetterBuiltins.ReduceNode create() {
            return new ReduceNodeFactory.ReduceNodeGen();
        }

        @GeneratedBy(TupleGetterBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends TupleGetterBuiltins.ReduceNode {

            /**
             * The updater views state_0_. Bit 0 records that reduce was chosen, and subUpdater(1,
             * 17) lends the next 17 bits (bits 1 to 17) to the inlined class-lookup node for its
             * own state.
             */
            private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * This GetClassNode is one static instance shared by all reduce nodes. Its per-node
             * state lives in this node's state_0_ bits and the getClassNode__field1_ child, which
             * is why reduce receives this node as inliningTarget.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_ReduceNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * CompilationFinal lets compiled code treat the bitmask as a constant, so every write
             * to it must come after invalidation.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Only bit 0 is tested, because the higher bits belong to the inlined class node
                // and may be set independently.
                if ((state_0 & 0x00000001) != 0) {
                    if (arg0Value instanceof PTupleGetter) {
                        PTupleGetter arg0Value_ = (PTupleGetter) arg0Value;
                        Node inliningTarget = this;
                        return reduce(arg0Value_, inliningTarget, INLINED_GET_CLASS_NODE_);
                    }
                }
                // Any miss, whether a first call or a receiver that is not a PTupleGetter,
                // deoptimizes before the state is changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (arg0Value instanceof PTupleGetter) {
                    PTupleGetter arg0Value_ = (PTupleGetter) arg0Value;
                    inliningTarget = this;
                    // Bit 0 is set before reduce is called, so the next PTupleGetter call takes
                    // the fast path.
                    this.state_0_ = state_0 = state_0 | 0x00000001;
                    return reduce(arg0Value_, inliningTarget, INLINED_GET_CLASS_NODE_);
                }
                // There is no other case. A receiver that is not a PTupleGetter raises
                // UnsupportedSpecializationException carrying the argument, with no child nodes
                // named.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is tested, so bits used by the inlined class node do not affect the
                // reported cost.
                if ((state_0 & 0x00000001) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }
    @GeneratedBy(TupleGetterBuiltins.TupleGetterGetNode.class)
    static final class TupleGetterGetNodeFactory implements NodeFactory<TupleGetterBuiltins.TupleGetterGetNode> {

        private static final TupleGetterGetNodeFactory TUPLE_GETTER_GET_NODE_FACTORY_INSTANCE = new TupleGetterGetNodeFactory();

        private TupleGetterGetNodeFactory() {
        }

        @Override
        public Class<TupleGetterBuiltins.TupleGetterGetNode> getNodeClass() {
            return TupleGetterBuiltins.TupleGetterGetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TupleGetterBuiltins.TupleGetterGetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * This accessor is package-private; code outside the package reaches this factory through
         * getFactories.
         */
        static NodeFactory<TupleGetterBuiltins.TupleGetterGetNode> getInstance() {
            return TUPLE_GETTER_GET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleGetterBuiltins.TupleGetterGetNode create() {
            return new TupleGetterGetNodeFactory.TupleGetterGetNodeGen();
        }

        @GeneratedBy(TupleGetterBuiltins.TupleGetterGetNode.class)
        static final class TupleGetterGetNodeGen extends TupleGetterBuiltins.TupleGetterGetNode {

            /**
             * The updater targets getTuple_state_0_ inside GetTupleData, not this node. It uses
             * that class's own lookup so the private field is reachable.
             */
            private static final InlineSupport.StateField GET_TUPLE__TUPLE_GETTER_GET_NODE_GET_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(GetTupleData.lookup_(), "getTuple_state_0_");
            /**
             * The size node is inlined into GetTupleData. Bits 0 to 17 and bits 18 to 21 of
             * getTuple_state_0_, plus the seven reference fields field2 through field8, hold its
             * state. For that reason getTuple is passed the data node as inliningTarget.
             */
            private static final PyObjectSizeNode INLINED_GET_TUPLE_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, GET_TUPLE__TUPLE_GETTER_GET_NODE_GET_TUPLE_STATE_0_UPDATER.subUpdater(0, 18), GET_TUPLE__TUPLE_GETTER_GET_NODE_GET_TUPLE_STATE_0_UPDATER.subUpdater(18, 4), InlineSupport.ReferenceField.create(GetTupleData.lookup_(), "getTuple_sizeNode__field2_", Object.class), InlineSupport.ReferenceField.create(GetTupleData.lookup_(), "getTuple_sizeNode__field3_", Node.class), InlineSupport.ReferenceField.create(GetTupleData.lookup_(), "getTuple_sizeNode__field4_", Node.class), InlineSupport.ReferenceField.create(GetTupleData.lookup_(), "getTuple_sizeNode__field5_", Node.class), InlineSupport.ReferenceField.create(GetTupleData.lookup_(), "getTuple_sizeNode__field6_", Node.class), InlineSupport.ReferenceField.create(GetTupleData.lookup_(), "getTuple_sizeNode__field7_", Node.class), InlineSupport.ReferenceField.create(GetTupleData.lookup_(), "getTuple_sizeNode__field8_", Node.class)));
            /**
             * 0x1 enables getTuple, 0x2 getNone and 0x4 getOthers. Several bits can be set
             * together when one call site sees different second arguments.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * This field is null until the first call with a PTuple, and it is assigned only after
             * its GetItemNode is in place.
             */
            @Child private TupleGetterGetNodeGen.GetTupleData getTuple_cache;

            private TupleGetterGetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // A zero state means no case has run yet, so every guard is skipped and the call
                // goes straight to specialization.
                if (state_0 != 0) {
                    if (arg0Value instanceof PTupleGetter) {
                        PTupleGetter arg0Value_ = (PTupleGetter) arg0Value;
                        if ((state_0 & 0x00000001) != 0 /* is-active getTuple(VirtualFrame, PTupleGetter, PTuple, Object, Node, PyObjectSizeNode, GetItemNode) */) {
                            if (arg1Value instanceof PTuple) {
                                PTuple arg1Value_ = (PTuple) arg1Value;
                                // The field is read once into a local so that the null check and
                                // the later use see the same data node.
                                TupleGetterGetNodeGen.GetTupleData getTuple_cache__ = this.getTuple_cache;
                                if (getTuple_cache__ != null) {
                                    Node inliningTarget = (getTuple_cache__);
                                    return getTuple(frameValue, arg0Value_, arg1Value_, arg2Value, inliningTarget, INLINED_GET_TUPLE_SIZE_NODE_, getTuple_cache__.getItemNode_);
                                }
                            }
                        }
                        if ((state_0 & 0x00000002) != 0 /* is-active getNone(VirtualFrame, PTupleGetter, PNone, Object) */) {
                            if (arg1Value instanceof PNone) {
                                PNone arg1Value_ = (PNone) arg1Value;
                                return getNone(frameValue, arg0Value_, arg1Value_, arg2Value);
                            }
                        }
                        if ((state_0 & 0x00000004) != 0 /* is-active getOthers(VirtualFrame, PTupleGetter, Object, Object) */) {
                            // Excluding PTuple and None keeps this case apart from the two above.
                            // For example, an int as the second argument lands here.
                            if (!PGuards.isPTuple(arg1Value) && !PGuards.isNone(arg1Value)) {
                                return getOthers(frameValue, arg0Value_, arg1Value, arg2Value);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if (arg0Value instanceof PTupleGetter) {
                        PTupleGetter arg0Value_ = (PTupleGetter) arg0Value;
                        if ((state_0 & 0x00000001) != 0 /* is-active getTuple(VirtualFrame, PTupleGetter, PTuple, Object, Node, PyObjectSizeNode, GetItemNode) */) {
                            if (arg1Value instanceof PTuple) {
                                PTuple arg1Value_ = (PTuple) arg1Value;
                                TupleGetterGetNodeGen.GetTupleData getTuple_cache__ = this.getTuple_cache;
                                if (getTuple_cache__ != null) {
                                    Node inliningTarget = (getTuple_cache__);
                                    return getTuple(frameValue, arg0Value_, arg1Value_, arg2Value, inliningTarget, INLINED_GET_TUPLE_SIZE_NODE_, getTuple_cache__.getItemNode_);
                                }
                            }
                        }
                        if ((state_0 & 0x00000002) != 0 /* is-active getNone(VirtualFrame, PTupleGetter, PNone, Object) */) {
                            if (arg1Value instanceof PNone) {
                                PNone arg1Value_ = (PNone) arg1Value;
                                return getNone(frameValue, arg0Value_, arg1Value_, arg2Value);
                            }
                        }
                        if ((state_0 & 0x00000004) != 0 /* is-active getOthers(VirtualFrame, PTupleGetter, Object, Object) */) {
                            if (!PGuards.isPTuple(arg1Value) && !PGuards.isNone(arg1Value)) {
                                return getOthers(frameValue, arg0Value_, arg1Value, arg2Value);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PTupleGetter) {
                    PTupleGetter arg0Value_ = (PTupleGetter) arg0Value;
                    Node inliningTarget = null;
                    if (arg1Value instanceof PTuple) {
                        PTuple arg1Value_ = (PTuple) arg1Value;
                        // The data node is adopted as a child of this node first, so the
                        // GetItemNode inserted beneath it joins the same tree.
                        TupleGetterGetNodeGen.GetTupleData getTuple_cache__ = (GetTupleData) super.insert(new GetTupleData());
                        inliningTarget = (getTuple_cache__);
                        // The item lookup node is inserted under the data node rather than this
                        // node, which keeps all getTuple state in one holder.
                        TupleBuiltins.GetItemNode getItemNode = getTuple_cache__.insert(TupleBuiltinsFactory.GetItemNodeFactory.create());
                        // A null here would be indistinguishable from an unfilled cache, so the
                        // create call must always return a node.
                        Objects.requireNonNull(getItemNode, "Specialization 'getTuple(VirtualFrame, PTupleGetter, PTuple, Object, Node, PyObjectSizeNode, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        getTuple_cache__.getItemNode_ = getItemNode;
                        // The fence makes the filled getItemNode_ visible before getTuple_cache is
                        // published. Another thread that reads the cache therefore never sees it
                        // without its item node.
                        VarHandle.storeStoreFence();
                        this.getTuple_cache = getTuple_cache__;
                        // The bit is set after the cache is published. A fast-path call that sees
                        // bit 0 will find the cache already written.
                        this.state_0_ = state_0 = state_0 | 0x00000001;
                        return getTuple(frameValue, arg0Value_, arg1Value_, arg2Value, inliningTarget, INLINED_GET_TUPLE_SIZE_NODE_, getItemNode);
                    }
                    // A PNone second argument selects getNone and sets bit 0x2; no cached nodes
                    // are needed.
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        this.state_0_ = state_0 = state_0 | 0x00000002;
                        return getNone(frameValue, arg0Value_, arg1Value_, arg2Value);
                    }
                    // This case is reached when the second argument is neither a PTuple nor a
                    // PNone. The guard repeats the PGuards tests used on the fast path, so both
                    // paths agree.
                    if (!PGuards.isPTuple(arg1Value) && !PGuards.isNone(arg1Value)) {
                        this.state_0_ = state_0 = state_0 | 0x00000004;
                        return getOthers(frameValue, arg0Value_, arg1Value, arg2Value);
                    }
                }
                // Reached when the receiver is not a PTupleGetter, or when no guard accepts the
                // second argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) clears the lowest set bit, and a zero result means
                    // exactly one case is active. For example, 0b100 & 0b011 = 0 gives
                    // monomorphic, while 0b101 & 0b100 = 0b100 gives polymorphic.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-state */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * GetTupleData holds every cached value for getTuple in one node. DenyReplace keeps
             * the fields reached through the updaters attached to this exact object.
             */
            @GeneratedBy(TupleGetterBuiltins.TupleGetterGetNode.class)
            @DenyReplace
            private static final class GetTupleData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getTuple_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getTuple_sizeNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node getTuple_sizeNode__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node getTuple_sizeNode__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node getTuple_sizeNode__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node getTuple_sizeNode__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node getTuple_sizeNode__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node getTuple_sizeNode__field8_;
                @Child TupleBuiltins.GetItemNode getItemNode_;

                GetTupleData() {
                }

                @Override
                public NodeCost getCost() {
                    // The holder reports no cost of its own, so only the owning node's cost
                    // counts.
                    return NodeCost.NONE;
                }

                /**
                 * The lookup carries private access to this class, which the field updaters need
                 * to reach its private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }

    }

    @GeneratedBy(TupleGetterBuiltins.TupleGetterSetNode.class)
    static final class TupleGetterSetNodeFactory implements NodeFactory<TupleGetterBuiltins.TupleGetterSetNode> {

        private static final TupleGetterSetNodeFactory TUPLE_GETTER_SET_NODE_FACTORY_INSTANCE = new TupleGetterSetNodeFactory();

        private TupleGetterSetNodeFactory() {
        }

        @Override
        public Class<TupleGetterBuiltins.TupleGetterSetNode> getNodeClass() {
            return TupleGetterBuiltins.TupleGetterSetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TupleGetterBuiltins.TupleGetterSetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TupleGetterBuiltins.TupleGetterSetNode> getInstance() {
            return TUPLE_GETTER_SET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleGetterBuiltins.TupleGetterSetNode create() {
            return new TupleGetterSetNodeFactory.TupleGetterSetNodeGen();
        }

        @GeneratedBy(TupleGetterBuiltins.TupleGetterSetNode.class)
        static final class TupleGetterSetNodeGen extends TupleGetterBuiltins.TupleGetterSetNode {

            /**
             * There is only one case, set, so the state is either 0 or 0x1.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private TupleGetterSetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // With a single case, a non-zero state plus the receiver type check is enough to
                // choose set.
                if (state_0 != 0) {
                    if (arg0Value instanceof PTupleGetter) {
                        PTupleGetter arg0Value_ = (PTupleGetter) arg0Value;
                        // The value and the third argument are passed through unchecked, and set
                        // alone decides how to treat them.
                        return set(arg0Value_, arg1Value, arg2Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if (arg0Value instanceof PTupleGetter) {
                        PTupleGetter arg0Value_ = (PTupleGetter) arg0Value;
                        return set(arg0Value_, arg1Value, arg2Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PTupleGetter) {
                    PTupleGetter arg0Value_ = (PTupleGetter) arg0Value;
                    // The bit is set before set runs, so later PTupleGetter calls skip the
                    // interpreter.
                    this.state_0_ = state_0 = state_0 | 0x00000001;
                    return set(arg0Value_, arg1Value, arg2Value);
                }
                // Only a receiver that is not a PTupleGetter reaches this point. The exception
                // names all three arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    @GeneratedBy(TupleGetterBuiltins.TupleGetterDeleteNode.class)
    static final class TupleGetterDeleteNodeFactory implements NodeFactory<TupleGetterBuiltins.TupleGetterDeleteNode> {

        private static final TupleGetterDeleteNodeFactory TUPLE_GETTER_DELETE_NODE_FACTORY_INSTANCE = new TupleGetterDeleteNodeFactory();

        private TupleGetterDeleteNodeFactory() {
        }

        @Override
        public Class<TupleGetterBuiltins.TupleGetterDeleteNode> getNodeClass() {
            return TupleGetterBuiltins.TupleGetterDeleteNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TupleGetterBuiltins.TupleGetterDeleteNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TupleGetterBuiltins.TupleGetterDeleteNode> getInstance() {
            return TUPLE_GETTER_DELETE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleGetterBuiltins.TupleGetterDeleteNode create() {
            return new TupleGetterDeleteNodeFactory.TupleGetterDeleteNodeGen();
        }

        @GeneratedBy(TupleGetterBuiltins.TupleGetterDeleteNode.class)
        static final class TupleGetterDeleteNodeGen extends TupleGetterBuiltins.TupleGetterDeleteNode {

            /**
             * There is only one case, delete, so the state is either 0 or 0x1.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private TupleGetterDeleteNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if (arg0Value instanceof PTupleGetter) {
                        PTupleGetter arg0Value_ = (PTupleGetter) arg0Value;
                        // The second argument is passed through without a type check, and delete
                        // decides what to do with it.
                        return delete(arg0Value_, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PTupleGetter) {
                    PTupleGetter arg0Value_ = (PTupleGetter) arg0Value;
                    // The bit is recorded before delete runs, so the next call with a PTupleGetter
                    // stays on the fast path.
                    this.state_0_ = state_0 = state_0 | 0x00000001;
                    return delete(arg0Value_, arg1Value);
                }
                // Reached only for a receiver that is not a PTupleGetter.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    @GeneratedBy(TupleGetterBuiltins.TupleGetterDocNode.class)
    static final class TupleGetterDocNodeFactory implements NodeFactory<TupleGetterBuiltins.TupleGetterDocNode> {

        private static final TupleGetterDocNodeFactory TUPLE_GETTER_DOC_NODE_FACTORY_INSTANCE = new TupleGetterDocNodeFactory();

        private TupleGetterDocNodeFactory() {
        }

        @Override
        public Class<TupleGetterBuiltins.TupleGetterDocNode> getNodeClass() {
            return TupleGetterBuiltins.TupleGetterDocNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TupleGetterBuiltins.TupleGetterDocNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TupleGetterBuiltins.TupleGetterDocNode> getInstance() {
            return TUPLE_GETTER_DOC_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleGetterBuiltins.TupleGetterDocNode create() {
            return new TupleGetterDocNodeFactory.TupleGetterDocNodeGen();
        }

        @GeneratedBy(TupleGetterBuiltins.TupleGetterDocNode.class)
        static final class TupleGetterDocNodeGen extends TupleGetterBuiltins.TupleGetterDocNode {

            /**
             * 0x1 enables set, used when a value is supplied; 0x2 enables get, used when the
             * argument is the no-value marker. A call site that does both has both bits set.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private TupleGetterDocNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if (arg0Value instanceof PTupleGetter) {
                        PTupleGetter arg0Value_ = (PTupleGetter) arg0Value;
                        if ((state_0 & 0x00000001) != 0 /* is-active set(PTupleGetter, Object) */) {
                            // set applies whenever the second argument is not the no-value marker,
                            // whatever its type.
                            if (!PGuards.isNoValue(arg1Value)) {
                                return set(arg0Value_, arg1Value);
                            }
                        }
                        if ((state_0 & 0x00000002) != 0 /* is-active get(PTupleGetter, PNone) */) {
                            if (arg1Value instanceof PNone) {
                                PNone arg1Value_ = (PNone) arg1Value;
                                // get requires both a PNone and the no-value test, so the two doc
                                // cases never accept the same argument.
                                if (PGuards.isNoValue(arg1Value_)) {
                                    return get(arg0Value_, arg1Value_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PTupleGetter) {
                    PTupleGetter arg0Value_ = (PTupleGetter) arg0Value;
                    // set is tried first. Any argument that isNoValue rejects chooses set, and
                    // only a no-value argument falls through to the get check.
                    if (!PGuards.isNoValue(arg1Value)) {
                        this.state_0_ = state_0 = state_0 | 0x00000001;
                        return set(arg0Value_, arg1Value);
                    }
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            this.state_0_ = state_0 = state_0 | 0x00000002;
                            return get(arg0Value_, arg1Value_);
                        }
                    }
                }
                // Reached when the receiver is not a PTupleGetter, or when a no-value argument is
                // not a PNone.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // The same single-bit test is used here. State 0b01 or 0b10 is monomorphic,
                    // while 0b11 means both set and get were seen at this node.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-state */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

    }
}
