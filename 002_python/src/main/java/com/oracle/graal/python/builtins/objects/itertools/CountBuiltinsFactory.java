/*
 * Supplies the node factories for four unary builtins on PCount objects: iteration, next-value,
 * repr and reduce. Each factory is a singleton that reports its node class and signatures and
 * builds a fresh node only when given no creation arguments. Each node has one specialization,
 * guarded by `arg0Value instanceof PCount`, which is switched on by the slow path
 * `executeAndSpecialize` on the first matching call and afterwards taken directly by `execute`.
 * The repr and reduce nodes also pack the cached state of several inlined helper nodes into bit
 * ranges of their int state fields, next to their own activation bit.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.objects.itertools.CountBuiltins.IterNode;
import com.oracle.graal.python.builtins.objects.itertools.CountBuiltins.NextNode;
import com.oracle.graal.python.builtins.objects.itertools.CountBuiltins.ReduceNode;
import com.oracle.graal.python.builtins.objects.itertools.CountBuiltins.ReprNode;
import com.oracle.graal.python.builtins.objects.str.StringUtils.SimpleTruffleStringFormatNode;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory.SimpleTruffleStringFormatNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectReprAsObjectNode;
import com.oracle.graal.python.lib.PyObjectReprAsObjectNodeGen;
import com.oracle.graal.python.lib.PyObjectTypeCheck;
import com.oracle.graal.python.lib.PyObjectTypeCheckNodeGen;
import com.oracle.graal.python.nodes.expression.BinaryArithmetic.AddNode;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaLongExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaLongExactNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds the four factories as nested classes; it has no state of its own, and callers reach the
 * factories through `getFactories` or each nested `getInstance`.
 */
@GeneratedBy(CountBuiltins.class)
public final class CountBuiltinsFactory {

    /**
     * The list order is iter, next, repr, reduce, and each entry is the shared singleton of its
     * factory, so repeated calls hand back the same factory objects inside a new list.
     */
    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        return Arrays.asList(IterNodeFactory.getInstance(), NextNodeFactory.getInstance(), ReprNodeFactory.getInstance(), ReduceNodeFactory.getInstance());
    }

    /**
     * Builds `IterNode` instances; the factory itself keeps no per-node data, so sharing the
     * single instance across callers is harmless.
     */
    @GeneratedBy(CountBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<IterNode> {

        /**
         * The one instance handed out by `getInstance`; the private constructor below keeps any
         * other instance from being made.
         */
        private static final IterNodeFactory IT_ER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<IterNode> getNodeClass() {
            return IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single entry, matching the one argument that `execute` takes besides the frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, which agrees with `createNode` accepting only an
            // empty argument array.
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public IterNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected with IllegalArgumentException rather than
            // ignored, for example `createNode(x)` throws.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IterNode> getInstance() {
            return IT_ER_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new, unspecialized node whose state starts at zero, so two call
         * sites never share specialization state.
         */
        @NeverDefault
        public static IterNode create() {
            return new IterNodeFactory.IterNodeGen();
        }

        @GeneratedBy(CountBuiltins.IterNode.class)
        public static final class IterNodeGen extends IterNode {

            /**
             * Zero means no call has specialized the node yet; any non-zero value means the iter
             * specialization is active. It is compilation-final, so compiled code treats it as a
             * constant and it may only change after invalidation.
             */
            @CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Fast path: once the state is set and the argument is a PCount, the call goes
                // straight to `IterNode.iter` without touching the state.
                if (state_0 != 0 /* is-active iter(PCount) */ && arg0Value instanceof PCount) {
                    PCount arg0Value_ = (PCount) arg0Value;
                    return IterNode.iter(arg0Value_);
                }
                // The state field is about to be written, and compiled code assumed it constant,
                // so execution leaves compiled code and drops it before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Slow path, reached on the first call and on every call whose argument is not a
             * PCount.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PCount) {
                    PCount arg0Value_ = (PCount) arg0Value;
                    // Sets the activation bit before delegating, so the next PCount call takes the
                    // fast path in `execute`.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active iter(PCount) */;
                    return IterNode.iter(arg0Value_);
                }
                // A non-PCount argument leaves the state untouched, so each such call goes through
                // the slow path again and throws.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Reports UNINITIALIZED while the state is still zero and MONOMORPHIC once the single
             * specialization is active; no other cost is possible here.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Builds `NextNode` instances; like the other factories it is stateless and accepts only an
     * empty argument list.
     */
    @GeneratedBy(CountBuiltins.NextNode.class)
    public static final class NextNodeFactory implements NodeFactory<NextNode> {

        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        @Override
        public Class<NextNode> getNodeClass() {
            return NextNode.class;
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
        public NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NextNode create() {
            // Each node gets its own `AddNode` child later, on first specialization, not here.
            return new NextNodeFactory.NextNodeGen();
        }

        @GeneratedBy(CountBuiltins.NextNode.class)
        public static final class NextNodeGen extends NextNode {

            /**
             * Holds only the activation flag; zero before the first PCount call, non-zero after.
             */
            @CompilationFinal private int state_0_;
            /**
             * Cached addition node passed into `NextNode.next`; it is null until the first PCount
             * call inserts it.
             */
            @Node.Child private AddNode addNode_;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0 /* is-active next(VirtualFrame, PCount, AddNode) */ && arg0Value instanceof PCount) {
                    PCount arg0Value_ = (PCount) arg0Value;
                    AddNode addNodeValue_ = this.addNode_;
                    // Even with the state set, a null child sends the call to the slow path, so
                    // the fast path never passes a missing `AddNode` into `next`.
                    if (addNodeValue_ != null) {
                        return NextNode.next(frameValue, arg0Value_, addNodeValue_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PCount) {
                    PCount arg0Value_ = (PCount) arg0Value;
                    // `insert` adopts the new node as a child of this node, so it joins the node
                    // tree before it is used.
                    AddNode addNodeValue_ = this.insert((AddNode.create()));
                    // The cache is declared never-default, so a null from `AddNode.create()` stops
                    // specialization here with a NullPointerException instead of leaving a null
                    // cache behind.
                    Objects.requireNonNull(addNodeValue_, "Specialization 'next(VirtualFrame, PCount, AddNode)' cache 'addNode' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the child's construction stores before the field write and the state
                    // bit, so a thread that sees the new `addNode_` also sees a fully built node;
                    // `execute` checks both the bit and the non-null child.
                    VarHandle.storeStoreFence();
                    this.addNode_ = addNodeValue_;
                    // The bit is set only after `addNode_` is stored, so at no point is the
                    // specialization marked active without its cached child.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active next(VirtualFrame, PCount, AddNode) */;
                    return NextNode.next(frameValue, arg0Value_, addNodeValue_);
                }
                // As with the iter node, a non-PCount argument changes no state and throws on each
                // such call.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Builds `ReprNode` instances, whose specialization needs many helper nodes, most of them
     * inlined into this node's own fields.
     */
    @GeneratedBy(CountBuiltins.ReprNode.class)
    public static final class ReprNodeFactory implements NodeFactory<ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<ReprNode> getNodeClass() {
            return ReprNode.class;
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
        public ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReprNode create() {
            return new ReprNodeFactory.ReprNodeGen();
        }

        @GeneratedBy(CountBuiltins.ReprNode.class)
        public static final class ReprNodeGen extends ReprNode {

            /**
             * These three updaters give the inlined helpers access to `state_0_`, `state_1_` and
             * `state_2_`; each helper is handed a sub-range of bits so they can share a field
             * without overlapping.
             */
            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            /**
             * Gets bits 1 to 17 of `state_0_` (offset 1, length 17); bit 0 is left free for this
             * node's own activation flag.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            ReprNodeGen.STATE_0_ReprNode_UPDATER.subUpdater(1, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * Two bits of `state_0_`, 18 and 19, directly after the class node's range, and two
             * child slots for its cached nodes.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                            ReprNodeGen.STATE_0_ReprNode_UPDATER.subUpdater(18, 2),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)));
            /**
             * The repr helper needs 23 bits, so it gets bits 0 to 22 of `state_1_` instead of
             * crowding `state_0_`; it keeps its cached nodes in five child slots.
             */
            private static final PyObjectReprAsObjectNode INLINED_REPR_NODE_ = PyObjectReprAsObjectNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectReprAsObjectNode.class,
                            ReprNodeGen.STATE_1_ReprNode_UPDATER.subUpdater(0, 23),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field5_", Node.class)));
            /**
             * Bits 23 to 30 of `state_1_`, following the repr helper's range; 23 + 8 = 31 bits of
             * that field are in use.
             */
            private static final CastToTruffleStringNode INLINED_CAST_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            ReprNodeGen.STATE_1_ReprNode_UPDATER.subUpdater(23, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStringNode__field3_", Node.class)));
            /**
             * Bits 20 to 29 of `state_0_`; with the earlier ranges, 1 + 17 + 2 + 10 bits fill bits
             * 0 to 29.
             */
            private static final CastToJavaLongExactNode INLINED_CAST_LONG_NODE_ = CastToJavaLongExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaLongExactNode.class,
                            ReprNodeGen.STATE_0_ReprNode_UPDATER.subUpdater(20, 10),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castLongNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castLongNode__field2_", Node.class)));
            /**
             * Needs 24 bits, more than either other field has left, so it is the only user of
             * `state_2_`.
             */
            private static final PyObjectTypeCheck INLINED_TYPE_CHECK_NODE_ = PyObjectTypeCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectTypeCheck.class,
                            ReprNodeGen.STATE_2_ReprNode_UPDATER.subUpdater(0, 24),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "typeCheckNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "typeCheckNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "typeCheckNode__field3_", Node.class)));
            /**
             * A one-bit branch profile at bit 30 of `state_0_`, bringing that field to 31 used
             * bits.
             */
            private static final InlinedBranchProfile INLINED_HAS_DEFAULT_STEP_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                            ReprNodeGen.STATE_0_ReprNode_UPDATER.subUpdater(30, 1)));

            /**
             * Bit 0 is this node's activation flag; the rest belong to the inlined helpers, so
             * code here must read and set bit 0 by masking and must not overwrite the other bits.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            @CompilationFinal @UnsafeAccessedField private int state_2_;
            /**
             * The child fields from here on are read and written only by the inlined helpers,
             * through the reference fields named in the static initializers; this class never
             * touches them directly, and renaming one would break the string lookup.
             */
            @Node.Child @UnsafeAccessedField private Node getClassNode__field1_;
            @Node.Child @UnsafeAccessedField private Node getAttrNode__field1_;
            @Node.Child @UnsafeAccessedField private Node getAttrNode__field2_;
            @Node.Child @UnsafeAccessedField private Node reprNode__field1_;
            @Node.Child @UnsafeAccessedField private Node reprNode__field2_;
            @Node.Child @UnsafeAccessedField private Node reprNode__field3_;
            @Node.Child @UnsafeAccessedField private Node reprNode__field4_;
            @Node.Child @UnsafeAccessedField private Node reprNode__field5_;
            @Node.Child @UnsafeAccessedField private Node castStringNode__field1_;
            @Node.Child @UnsafeAccessedField private Node castStringNode__field2_;
            @Node.Child @UnsafeAccessedField private Node castStringNode__field3_;
            @Node.Child @UnsafeAccessedField private Node castLongNode__field1_;
            @Node.Child @UnsafeAccessedField private Node castLongNode__field2_;
            @Node.Child @UnsafeAccessedField private Node typeCheckNode__field1_;
            @Node.Child @UnsafeAccessedField private Node typeCheckNode__field2_;
            @Node.Child @UnsafeAccessedField private Node typeCheckNode__field3_;
            /**
             * The one helper kept as an ordinary child rather than inlined; it is null until the
             * first PCount call inserts it.
             */
            @Node.Child private SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Only bit 0 is tested, because the other bits of `state_0_` may already hold
                // helper state; a plain non-zero test like the iter node's would be wrong here.
                if ((state_0 & 0b1) != 0 /* is-active reprPos(VirtualFrame, PCount, Node, GetClassNode, PyObjectGetAttr, PyObjectReprAsObjectNode, CastToTruffleStringNode, CastToJavaLongExactNode, PyObjectTypeCheck, InlinedBranchProfile, SimpleTruffleStringFormatNode) */ && arg0Value instanceof PCount) {
                    PCount arg0Value_ = (PCount) arg0Value;
                    SimpleTruffleStringFormatNode simpleTruffleStringFormatNodeValue_ = this.simpleTruffleStringFormatNode_;
                    if (simpleTruffleStringFormatNodeValue_ != null) {
                        // The inlined helpers keep their state in this node's fields, so this node
                        // is passed as the target they read and write.
                        Node inliningTarget__ = this;
                        return ReprNode.reprPos(frameValue, arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_ATTR_NODE_, INLINED_REPR_NODE_, INLINED_CAST_STRING_NODE_, INLINED_CAST_LONG_NODE_, INLINED_TYPE_CHECK_NODE_, INLINED_HAS_DEFAULT_STEP_, simpleTruffleStringFormatNodeValue_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Declared to return TruffleString, so the value `reprPos` yields on this path is a
             * TruffleString, while `execute` widens it to Object.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Stays null unless the argument is a PCount; on the throwing path no helper is
                // ever given a target.
                Node inliningTarget__ = null;
                if (arg0Value instanceof PCount) {
                    PCount arg0Value_ = (PCount) arg0Value;
                    inliningTarget__ = this;
                    // Only the format node is created here; the inlined helpers need no
                    // allocation, as their state already lives in this node's fields.
                    SimpleTruffleStringFormatNode simpleTruffleStringFormatNodeValue_ = this.insert((SimpleTruffleStringFormatNodeGen.create()));
                    Objects.requireNonNull(simpleTruffleStringFormatNodeValue_, "Specialization 'reprPos(VirtualFrame, PCount, Node, GetClassNode, PyObjectGetAttr, PyObjectReprAsObjectNode, CastToTruffleStringNode, CastToJavaLongExactNode, PyObjectTypeCheck, InlinedBranchProfile, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the fully built format node before it is stored, and before bit 0
                    // is set, matching the null check on the fast path.
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNodeValue_;
                    // The OR keeps whatever the inlined helpers stored in the upper bits, for
                    // example a state of 0b110 becomes 0b111 rather than 0b1.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active reprPos(VirtualFrame, PCount, Node, GetClassNode, PyObjectGetAttr, PyObjectReprAsObjectNode, CastToTruffleStringNode, CastToJavaLongExactNode, PyObjectTypeCheck, InlinedBranchProfile, SimpleTruffleStringFormatNode) */;
                    return ReprNode.reprPos(frameValue, arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_ATTR_NODE_, INLINED_REPR_NODE_, INLINED_CAST_STRING_NODE_, INLINED_CAST_LONG_NODE_, INLINED_TYPE_CHECK_NODE_, INLINED_HAS_DEFAULT_STEP_, simpleTruffleStringFormatNodeValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Masks bit 0 so helper state in the other bits does not make an unspecialized
                // node look initialized.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Builds `ReduceNode` instances, whose single specialization relies only on inlined helpers
     * and needs no separately inserted child.
     */
    @GeneratedBy(CountBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<ReduceNode> {

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public Class<ReduceNode> getNodeClass() {
            return ReduceNode.class;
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
        public ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReduceNode create() {
            return new ReduceNodeFactory.ReduceNodeGen();
        }

        @GeneratedBy(CountBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends ReduceNode {

            /**
             * Two state fields suffice here because the reduce specialization uses fewer helpers
             * than repr.
             */
            private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Same placement as in the repr node, bits 1 to 17 of `state_0_` after the activation
             * bit.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            ReduceNodeGen.STATE_0_ReduceNode_UPDATER.subUpdater(1, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * Bits 18 to 27 of `state_0_`; no attribute helper sits before it here, so it starts
             * two bits earlier than in the repr node.
             */
            private static final CastToJavaLongExactNode INLINED_CAST_LONG_NODE_ = CastToJavaLongExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaLongExactNode.class,
                            ReduceNodeGen.STATE_0_ReduceNode_UPDATER.subUpdater(18, 10),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castLongNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castLongNode__field2_", Node.class)));
            /**
             * 24 bits, given the whole lower part of `state_1_` for the same reason as in the repr
             * node.
             */
            private static final PyObjectTypeCheck INLINED_TYPE_CHECK_NODE_ = PyObjectTypeCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectTypeCheck.class,
                            ReduceNodeGen.STATE_1_ReduceNode_UPDATER.subUpdater(0, 24),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "typeCheckNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "typeCheckNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "typeCheckNode__field3_", Node.class)));
            /**
             * A condition profile, which takes two bits, 28 and 29, against the single bit of the
             * branch profile in the repr node; `state_0_` ends up with 30 bits in use.
             */
            private static final InlinedConditionProfile INLINED_HAS_DEFAULT_STEP_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            ReduceNodeGen.STATE_0_ReduceNode_UPDATER.subUpdater(28, 2)));

            /**
             * As in the repr node, bit 0 marks the specialization active and the remaining bits
             * belong to the inlined helpers.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            /**
             * Child slots used only through the helpers' reference fields; none is read by name in
             * this class.
             */
            @Node.Child @UnsafeAccessedField private Node getClassNode__field1_;
            @Node.Child @UnsafeAccessedField private Node castLongNode__field1_;
            @Node.Child @UnsafeAccessedField private Node castLongNode__field2_;
            @Node.Child @UnsafeAccessedField private Node typeCheckNode__field1_;
            @Node.Child @UnsafeAccessedField private Node typeCheckNode__field2_;
            @Node.Child @UnsafeAccessedField private Node typeCheckNode__field3_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Tests only bit 0 for the same reason as the repr node; there is no cached child
                // to null-check, so the bit alone decides the fast path.
                if ((state_0 & 0b1) != 0 /* is-active reducePos(PCount, Node, GetClassNode, CastToJavaLongExactNode, PyObjectTypeCheck, InlinedConditionProfile) */ && arg0Value instanceof PCount) {
                    PCount arg0Value_ = (PCount) arg0Value;
                    Node inliningTarget__ = this;
                    // Calls the inherited `reducePos` with this node as the inlining target and
                    // the shared static helper handles.
                    return reducePos(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_CAST_LONG_NODE_, INLINED_TYPE_CHECK_NODE_, INLINED_HAS_DEFAULT_STEP_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Unlike the next and repr nodes, nothing is inserted here, so activating the
             * specialization needs no fence, only the state write.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PCount) {
                    PCount arg0Value_ = (PCount) arg0Value;
                    inliningTarget__ = this;
                    // Sets bit 0 with an OR so helper state already in `state_0_` survives, then
                    // delegates.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active reducePos(PCount, Node, GetClassNode, CastToJavaLongExactNode, PyObjectTypeCheck, InlinedConditionProfile) */;
                    return reducePos(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_CAST_LONG_NODE_, INLINED_TYPE_CHECK_NODE_, INLINED_HAS_DEFAULT_STEP_);
                }
                // A non-PCount argument throws without changing state, so later PCount calls can
                // still specialize normally.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Reads bit 0 only, as in the repr node, giving UNINITIALIZED before the first PCount
             * call and MONOMORPHIC after.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }

        }
    }
}
