/*
 * Dispatches the Python range type's built-in operations (hash, repr, length, truth value,
 * iteration, start, step and stop access, reduce, equality, subscripting, membership, index lookup
 * and count) to the RangeBuiltins methods that compute them. Each operation has a singleton
 * factory that creates its node. Each node keeps a compilation-final bitmask of the cases it has
 * already seen. A call first tries the active cases; if none fits, it leaves compiled code, picks
 * the first matching case in a fixed order, sets that case's bit and runs it. Helper nodes are
 * either adopted as children or inlined into ranges of the same state ints.
 */
package com.oracle.graal.python.builtins.objects.range;

import com.oracle.graal.python.builtins.objects.common.IndexNodes;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.builtins.objects.range.RangeBuiltins.BoolNode;
import com.oracle.graal.python.builtins.objects.range.RangeBuiltins.ContainsNode;
import com.oracle.graal.python.builtins.objects.range.RangeBuiltins.CountNode;
import com.oracle.graal.python.builtins.objects.range.RangeBuiltins.EqNode;
import com.oracle.graal.python.builtins.objects.range.RangeBuiltins.GetItemNode;
import com.oracle.graal.python.builtins.objects.range.RangeBuiltins.HashNode;
import com.oracle.graal.python.builtins.objects.range.RangeBuiltins.IndexNode;
import com.oracle.graal.python.builtins.objects.range.RangeBuiltins.IterNode;
import com.oracle.graal.python.builtins.objects.range.RangeBuiltins.LenNode;
import com.oracle.graal.python.builtins.objects.range.RangeBuiltins.ReduceNode;
import com.oracle.graal.python.builtins.objects.range.RangeBuiltins.ReprNode;
import com.oracle.graal.python.builtins.objects.range.RangeBuiltins.StartNode;
import com.oracle.graal.python.builtins.objects.range.RangeBuiltins.StepNode;
import com.oracle.graal.python.builtins.objects.range.RangeBuiltins.StopNode;
import com.oracle.graal.python.builtins.objects.slice.PObjectSlice;
import com.oracle.graal.python.builtins.objects.slice.PSlice;
import com.oracle.graal.python.builtins.objects.slice.SliceNodes;
import com.oracle.graal.python.builtins.objects.slice.SliceNodesFactory;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyLongCheckExactNode;
import com.oracle.graal.python.lib.PyLongCheckExactNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNodeGen;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.nodes.util.CastToJavaBigIntegerNode;
import com.oracle.graal.python.nodes.util.CastToJavaBigIntegerNodeGen;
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
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one nested factory per range operation. Each factory is a stateless singleton, so the same
 * instance can be handed to any caller that registers or creates these nodes.
 */
@GeneratedBy(RangeBuiltins.class)
public final class RangeBuiltinsFactory {
    /**
     * Returns the fourteen factories in a fixed order, as a new fixed-size list on each call. Only
     * HashNodeFactory and ReduceNodeFactory are public, so code outside the package reaches the
     * other factories only through this list.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.<NodeFactory<? extends PythonBuiltinBaseNode>>asList(com.oracle.graal.python.builtins.objects.range.RangeBuiltinsFactory.HashNodeFactory.getInstance(), com.oracle.graal.python.builtins.objects.range.RangeBuiltinsFactory.ReprNodeFactory.getInstance(), com.oracle.graal.python.builtins.objects.range.RangeBuiltinsFactory.LenNodeFactory.getInstance(), com.oracle.graal.python.builtins.objects.range.RangeBuiltinsFactory.BoolNodeFactory.getInstance(), com.oracle.graal.python.builtins.objects.range.RangeBuiltinsFactory.IterNodeFactory.getInstance(), com.oracle.graal.python.builtins.objects.range.RangeBuiltinsFactory.StartNodeFactory.getInstance(), com.oracle.graal.python.builtins.objects.range.RangeBuiltinsFactory.StepNodeFactory.getInstance(), com.oracle.graal.python.builtins.objects.range.RangeBuiltinsFactory.StopNodeFactory.getInstance(), com.oracle.graal.python.builtins.objects.range.RangeBuiltinsFactory.ReduceNodeFactory.getInstance(), com.oracle.graal.python.builtins.objects.range.RangeBuiltinsFactory.EqNodeFactory.getInstance(), com.oracle.graal.python.builtins.objects.range.RangeBuiltinsFactory.GetItemNodeFactory.getInstance(), com.oracle.graal.python.builtins.objects.range.RangeBuiltinsFactory.ContainsNodeFactory.getInstance(), com.oracle.graal.python.builtins.objects.range.RangeBuiltinsFactory.IndexNodeFactory.getInstance(), com.oracle.graal.python.builtins.objects.range.RangeBuiltinsFactory.CountNodeFactory.getInstance());
    }

    /**
     * Factory for the hash operation. Its node, like the repr node, reads its argument through a
     * ReadArgumentNode child instead of receiving it as an execute parameter.
     */
    @GeneratedBy(RangeBuiltins.HashNode.class)
    public static final class HashNodeFactory implements NodeFactory<HashNode> {
        /**
         * Single shared instance; the private constructor below keeps any other instance from
         * being made.
         */
        private static final HashNodeFactory HASH_NODE_FACTORY_INSTANCE = new HashNodeFactory();

        private HashNodeFactory() {
        }

        @Override
        public Class<HashNode> getNodeClass() {
            return HashNode.class;
        }

        /**
         * Declares one child node of type ReadArgumentNode, which the node executes to fetch the
         * range it hashes.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(ReadArgumentNode.class);
        }

        /**
         * Lists the only shape createNode accepts: a single ReadArgumentNode array.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(ReadArgumentNode[].class));
        }

        /**
         * Accepts exactly one argument that is either null or a ReadArgumentNode array. Any other
         * count or type is rejected with IllegalArgumentException, for example two arrays, or a
         * single ReadArgumentNode that is not wrapped in an array.
         */
        @Override
        public HashNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Public accessor for the singleton; among the factories here, only ReduceNodeFactory also
         * has a public accessor.
         */
        public static NodeFactory<HashNode> getInstance() {
            return HASH_NODE_FACTORY_INSTANCE;
        }

        /**
         * Never returns null; the new node keeps only the first element of the array as its
         * argument reader.
         */
        @NeverDefault
        public static HashNode create(ReadArgumentNode[] arguments) {
            return new HashNodeGen(arguments);
        }

        /**
         * Hash node that dispatches on the concrete range kind. PIntRange and PBigRange each get
         * their own activation bit, and both call hash with the same inlined PyObjectHashNode.
         */
        @GeneratedBy(RangeBuiltins.HashNode.class)
        public static final class HashNodeGen extends RangeBuiltins.HashNode {
            /**
             * Field updater over state_0_, letting the inlined hash node read and write its own
             * slice of that int without a separate field.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_0_");
            /**
             * Inlined hash helper. subUpdater(2, 7) gives it bits 2 to 8 of state_0_, which leaves
             * bits 0 and 1 for this node's two cases; the three Node fields below hold its
             * children. A third case bit would collide with bit 2, so the helper's offset would
             * have to move with it.
             */
            private static final PyObjectHashNode INLINED_HASH_NODE = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class,
                    new InlineSupport.InlinableField[]{HashNodeGen.STATE_0_UPDATER.subUpdater(2, 7),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode_field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode_field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode_field3_", Node.class)}));
            /**
             * Reader for the only argument; stays null when the creating array was null or empty.
             */
            @Node.Child
            private ReadArgumentNode arguments0_;
            /**
             * Bit 0 marks the PIntRange case as active, bit 1 the PBigRange case, and bits 2 to 8
             * belong to the inlined hash node. Compilation-final means compiled code treats the
             * value as a constant, so any change must follow an invalidation.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            /**
             * Child slots owned by the inlined hash node. They are written through reference-field
             * updaters, not directly by this class.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node hashNode_field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node hashNode_field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node hashNode_field3_;

            /**
             * Keeps only element 0; any extra elements are ignored.
             */
            private HashNodeGen(ReadArgumentNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Evaluates the argument, then runs the first active case whose type check passes. If
             * no active case fits, control falls through to specialization; for example, a
             * PBigRange arrives while only bit 0 is set.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                // Skips both type checks while neither case bit is set, which is the state of a
                // fresh node.
                if ((state_0 & 3) != 0) {
                    if ((state_0 & 1) != 0 && arguments0Value_ instanceof PIntRange arguments0Value__) {
                        // The node itself is the inlining target, because the inlined helper's
                        // state lives in this node's fields.
                        Node inliningTarget__ = this;
                        return hash(frameValue, arguments0Value__, inliningTarget__, INLINED_HASH_NODE);
                    }
                    if ((state_0 & 2) != 0 && arguments0Value_ instanceof PBigRange arguments0Value__1) {
                        Node inliningTarget__1 = this;
                        return hash(frameValue, arguments0Value__1, inliningTarget__1, INLINED_HASH_NODE);
                    }
                }
                // Leaves compiled code and invalidates it before the state can change, so no
                // compiled code keeps running on a stale constant view of state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_);
            }

            /**
             * Slow path: tests the cases in declared order, records the first match in state_0_
             * and runs it.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PIntRange arguments0Value_) {
                    inliningTarget__ = this;
                    // The bit is written before hash is called, so a hash that throws still leaves
                    // this case active for later calls.
                    state_0 |= 1;
                    state_0_ = state_0;
                    return hash(frameValue, arguments0Value_, inliningTarget__, INLINED_HASH_NODE);
                }
                Node inliningTarget__1 = null;
                if (arguments0Value instanceof PBigRange arguments0Value_1) {
                    inliningTarget__1 = this;
                    state_0 |= 2;
                    state_0_ = state_0;
                    return hash(frameValue, arguments0Value_1, inliningTarget__1, INLINED_HASH_NODE);
                }
                // Neither range kind matched, so the value is reported together with the child
                // that produced it.
                throw new UnsupportedSpecializationException(this, new Node[]{arguments0_},
                        new Object[]{arguments0Value});
            }

            /**
             * Reports cost from the case bits only. No bit set gives UNINITIALIZED, exactly one
             * gives MONOMORPHIC, and both give POLYMORPHIC.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 3) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly
                // one bit is set. For state 1 it gives 1 & 0 = 0 (monomorphic); for state 3 it
                // gives 3 & 2 = 2 (polymorphic).
                if ((state_0 & 3 & (state_0 & 3) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Factory for repr. Like the hash factory, its node reads its argument through a
     * ReadArgumentNode, but this class and its getInstance are package-private.
     */
    @GeneratedBy(RangeBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<ReprNode> {
        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<ReprNode> getNodeClass() {
            return ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(ReadArgumentNode[].class));
        }

        /**
         * Same rule as the hash factory: exactly one argument, either null or a ReadArgumentNode
         * array.
         */
        @Override
        public ReprNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReprNode create(ReadArgumentNode[] arguments) {
            return new ReprNodeGen(arguments);
        }

        /**
         * Repr node with a single case for any PRange. It uses two helpers: an inlined
         * repr-to-string node, and a string formatting node that is created lazily and cached in a
         * child field.
         */
        @GeneratedBy(RangeBuiltins.ReprNode.class)
        static final class ReprNodeGen extends RangeBuiltins.ReprNode {
            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_0_");
            /**
             * subUpdater(1, 31) hands bits 1 to 31 of state_0_ to the inlined repr helper, so bit
             * 0 is the only bit this node keeps. Another case bit could not be added without
             * shrinking that range. The eight Node fields below are the helper's children.
             */
            private static final PyObjectReprAsTruffleStringNode INLINED_REPR_ = PyObjectReprAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectReprAsTruffleStringNode.class,
                    new InlineSupport.InlinableField[]{ReprNodeGen.STATE_0_ReprNode_UPDATER.subUpdater(1, 31),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field3_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field4_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field5_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field6_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field7_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field8_", Node.class)}));
            @Node.Child
            private ReadArgumentNode arguments0_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node repr__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node repr__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node repr__field3_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node repr__field4_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node repr__field5_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node repr__field6_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node repr__field7_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node repr__field8_;
            /**
             * Formatting node created on first specialization. It is null until then, which the
             * fast path checks.
             */
            @Node.Child
            private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen(ReadArgumentNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Takes the fast path only when bit 0 is set and the cached formatter has been
             * published. A non-PRange value, or a formatter not yet visible, leads to
             * specialization instead.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                if ((state_0 & 1) != 0 && arguments0Value_ instanceof PRange arguments0Value__) {
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = simpleTruffleStringFormatNode_;
                    if (simpleTruffleStringFormatNode__ != null) {
                        Node inliningTarget__ = this;
                        return RangeBuiltins.ReprNode.repr(arguments0Value__, inliningTarget__, INLINED_REPR_,
                                simpleTruffleStringFormatNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * Creates and adopts the formatter, publishes it, then sets bit 0 and formats the
             * range.
             */
            private TruffleString executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PRange arguments0Value_) {
                    inliningTarget__ = this;
                    // insert adopts the new node as a child of this node, so it is part of the
                    // tree before first use.
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = (StringUtils.SimpleTruffleStringFormatNode) insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    // A null formatter would be indistinguishable from the uninitialized state, so
                    // it is rejected at once.
                    Objects.requireNonNull(simpleTruffleStringFormatNode__,
                            "Specialization 'repr(PRange, Node, PyObjectReprAsTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the formatter's initialization before the store of its reference.
                    // Another thread that sees the field non-null therefore also sees a fully
                    // built node.
                    VarHandle.storeStoreFence();
                    simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    // The bit is set only after the formatter is stored, which matches the fast
                    // path's need for both.
                    state_0 |= 1;
                    state_0_ = state_0;
                    return RangeBuiltins.ReprNode.repr(arguments0Value_, inliningTarget__, INLINED_REPR_,
                            simpleTruffleStringFormatNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{arguments0_},
                        new Object[]{arguments0Value});
            }

            /**
             * With one case, the node can only be UNINITIALIZED or MONOMORPHIC.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for len. From here on the factories take no creation arguments, and their nodes
     * receive the range as an execute parameter.
     */
    @GeneratedBy(RangeBuiltins.LenNode.class)
    static final class LenNodeFactory implements NodeFactory<LenNode> {
        private static final LenNodeFactory LEN_NODE_FACTORY_INSTANCE = new LenNodeFactory();

        private LenNodeFactory() {
        }

        @Override
        public Class<LenNode> getNodeClass() {
            return LenNode.class;
        }

        /**
         * Node.class marks one positional execute argument with no child node behind it.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(Node.class);
        }

        /**
         * The single empty signature means createNode must be called with no arguments.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        /**
         * Any argument at all is rejected, since the node takes its input through execute.
         */
        @Override
        public LenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<LenNode> getInstance() {
            return LEN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LenNode create() {
            return new LenNodeGen();
        }

        /**
         * Length node. A PIntRange goes to a static method that needs no helpers; a PBigRange goes
         * to a method that uses inlined index-check and as-size nodes.
         */
        @GeneratedBy(RangeBuiltins.LenNode.class)
        static final class LenNodeGen extends RangeBuiltins.LenNode {
            private static final InlineSupport.StateField STATE_0_LenNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_0_");
            /**
             * Index-check helper inlined into bits 2 to 8 of state_0_, with one child field.
             */
            private static final PyIndexCheckNode INLINED_P_BIG_RANGE_INDEX_CHECK_NODE_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class,
                    new InlineSupport.InlinableField[]{LenNodeGen.STATE_0_LenNode_UPDATER.subUpdater(2, 7),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pBigRange_indexCheckNode__field1_",
                    Node.class)}));
            /**
             * As-size helper inlined into bits 9 to 13, directly after the index-check bits, with
             * two child fields. Bits 0 and 1 stay the case bits.
             */
            private static final PyNumberAsSizeNode INLINED_P_BIG_RANGE_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                    new InlineSupport.InlinableField[]{LenNodeGen.STATE_0_LenNode_UPDATER.subUpdater(9, 5),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pBigRange_asSizeNode__field1_",
                    Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pBigRange_asSizeNode__field2_",
                    Node.class)}));
            /**
             * Bit 0 is the PIntRange case and bit 1 the PBigRange case. Bits 2 to 13 belong to the
             * two inlined helpers; bits above 13 are not used by these updaters.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node pBigRange_indexCheckNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node pBigRange_asSizeNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node pBigRange_asSizeNode__field2_;

            private LenNodeGen() {}

            /**
             * Returns the length boxed as Object; the slow path returns a primitive int, which is
             * boxed on return.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 3) != 0) {
                    if ((state_0 & 1) != 0 && arg0Value instanceof PIntRange arg0Value_) {
                        // Static call with no inlining target, since this case uses no helpers.
                        return RangeBuiltins.LenNode.doPIntRange(arg0Value_);
                    }
                    if ((state_0 & 2) != 0 && arg0Value instanceof PBigRange arg0Value_1) {
                        Node inliningTarget__ = this;
                        // Passes both inlined helpers, with this node as their target.
                        return doPBigRange(frameValue, arg0Value_1, inliningTarget__,
                                INLINED_P_BIG_RANGE_INDEX_CHECK_NODE_, INLINED_P_BIG_RANGE_AS_SIZE_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Records the matched case before computing, so the next call can use the fast path.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PIntRange arg0Value_) {
                    state_0 |= 1;
                    state_0_ = state_0;
                    return RangeBuiltins.LenNode.doPIntRange(arg0Value_);
                }
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBigRange arg0Value_1) {
                    inliningTarget__ = this;
                    state_0 |= 2;
                    state_0_ = state_0;
                    return doPBigRange(frameValue, arg0Value_1, inliningTarget__, INLINED_P_BIG_RANGE_INDEX_CHECK_NODE_,
                            INLINED_P_BIG_RANGE_AS_SIZE_NODE_);
                }
                // No child node produced the argument, hence the null entry beside the value.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{arg0Value});
            }

            /**
             * Same single-bit test as the hash node, applied to bits 0 and 1.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 3) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & 3 & (state_0 & 3) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Factory for truth-value testing of a range.
     */
    @GeneratedBy(RangeBuiltins.BoolNode.class)
    static final class BoolNodeFactory implements NodeFactory<BoolNode> {
        private static final BoolNodeFactory BOOL_NODE_FACTORY_INSTANCE = new BoolNodeFactory();

        private BoolNodeFactory() {
        }

        @Override
        public Class<BoolNode> getNodeClass() {
            return BoolNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public BoolNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BoolNode> getInstance() {
            return BOOL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BoolNode create() {
            return new BoolNodeGen();
        }

        /**
         * Truth-value node with one case per range kind and no helper nodes, so its state is a
         * plain int with no updater.
         */
        @GeneratedBy(RangeBuiltins.BoolNode.class)
        static final class BoolNodeGen extends RangeBuiltins.BoolNode {
            /**
             * Only bits 0 and 1 are ever set, so comparing the whole int with zero is the same as
             * masking.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;

            private BoolNodeGen() {}

            /**
             * state_0 != 0 means at least one case has been seen; the two checks then pick the
             * matching one.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 1) != 0 && arg0Value instanceof PIntRange arg0Value_) {
                        return doPIntRange(arg0Value_);
                    }
                    if ((state_0 & 2) != 0 && arg0Value instanceof PBigRange arg0Value_1) {
                        return doPBigRange(arg0Value_1);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns a primitive boolean, which the calling execute boxes.
             */
            private boolean executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PIntRange arg0Value_) {
                    state_0 |= 1;
                    state_0_ = state_0;
                    return doPIntRange(arg0Value_);
                }
                if (arg0Value instanceof PBigRange arg0Value_1) {
                    state_0 |= 2;
                    state_0_ = state_0;
                    return doPBigRange(arg0Value_1);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{arg0Value});
            }

            /**
             * With only two possible bits, state 1 or 2 gives MONOMORPHIC and state 3 gives
             * POLYMORPHIC, since 3 & 2 = 2.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & state_0 - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Factory for iteration over a range.
     */
    @GeneratedBy(RangeBuiltins.IterNode.class)
    static final class IterNodeFactory implements NodeFactory<IterNode> {
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<IterNode> getNodeClass() {
            return IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IterNode create() {
            return new IterNodeGen();
        }

        /**
         * Iterator node. Both range kinds are handled by methods named doPIntRange, chosen by
         * overload on the argument's static type.
         */
        @GeneratedBy(RangeBuiltins.IterNode.class)
        static final class IterNodeGen extends RangeBuiltins.IterNode {
            @CompilerDirectives.CompilationFinal
            private int state_0_;

            private IterNodeGen() {}

            /**
             * A value of neither range kind always reaches specialization, which then throws.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 1) != 0 && arg0Value instanceof PIntRange arg0Value_) {
                        return doPIntRange(arg0Value_);
                    }
                    if ((state_0 & 2) != 0 && arg0Value instanceof PBigRange arg0Value_1) {
                        return doPIntRange(arg0Value_1);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Sets bit 0 for a PIntRange or bit 1 for a PBigRange, then builds the iterator.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PIntRange arg0Value_) {
                    state_0 |= 1;
                    state_0_ = state_0;
                    return doPIntRange(arg0Value_);
                }
                if (arg0Value instanceof PBigRange arg0Value_1) {
                    state_0 |= 2;
                    state_0_ = state_0;
                    return doPIntRange(arg0Value_1);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{arg0Value});
            }

            /**
             * Same cost rule as the truth-value node.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & state_0 - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Factory for reading a range's start value.
     */
    @GeneratedBy(RangeBuiltins.StartNode.class)
    static final class StartNodeFactory implements NodeFactory<StartNode> {
        private static final StartNodeFactory START_NODE_FACTORY_INSTANCE = new StartNodeFactory();

        private StartNodeFactory() {
        }

        @Override
        public Class<StartNode> getNodeClass() {
            return StartNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public StartNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<StartNode> getInstance() {
            return START_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static StartNode create() {
            return new StartNodeGen();
        }

        /**
         * Start accessor node with one case covering any PRange. The lookup itself is done by an
         * inlined start helper.
         */
        @GeneratedBy(RangeBuiltins.StartNode.class)
        static final class StartNodeGen extends RangeBuiltins.StartNode {
            private static final InlineSupport.StateField STATE_0_StartNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_0_");
            /**
             * The start helper occupies bits 1 and 2 of state_0_ and has no child fields; bit 0 is
             * this node's single case bit.
             */
            private static final RangeNodes.PRangeStartNode INLINED_GET_ = RangeNodesFactory.PRangeStartNodeGen.inline(InlineSupport.InlineTarget.create(RangeNodes.PRangeStartNode.class,
                    new InlineSupport.InlinableField[]{StartNodeGen.STATE_0_StartNode_UPDATER.subUpdater(1, 2)}));
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;

            private StartNodeGen() {}

            /**
             * Any PRange takes the fast path once bit 0 is set. Anything else falls to
             * specialization and ends in UnsupportedSpecializationException.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 1) != 0 && arg0Value instanceof PRange arg0Value_) {
                    Node inliningTarget__ = this;
                    return start(arg0Value_, inliningTarget__, INLINED_GET_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Marks the single case active and delegates to start.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PRange arg0Value_) {
                    inliningTarget__ = this;
                    state_0 |= 1;
                    state_0_ = state_0;
                    return start(arg0Value_, inliningTarget__, INLINED_GET_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{arg0Value});
            }

            /**
             * One case bit gives only two cost levels.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for reading a range's step value, built the same way as the start factory.
     */
    @GeneratedBy(RangeBuiltins.StepNode.class)
    static final class StepNodeFactory implements NodeFactory<StepNode> {
        private static final StepNodeFactory STEP_NODE_FACTORY_INSTANCE = new StepNodeFactory();

        private StepNodeFactory() {
        }

        @Override
        public Class<StepNode> getNodeClass() {
            return StepNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public StepNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<StepNode> getInstance() {
            return STEP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static StepNode create() {
            return new StepNodeGen();
        }

        /**
         * Step accessor node, identical in shape to the start node, with an inlined step helper in
         * bits 1 and 2.
         */
        @GeneratedBy(RangeBuiltins.StepNode.class)
        static final class StepNodeGen extends RangeBuiltins.StepNode {
            private static final InlineSupport.StateField STATE_0_StepNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_0_");
            private static final RangeNodes.PRangeStepNode INLINED_GET_ = RangeNodesFactory.PRangeStepNodeGen.inline(InlineSupport.InlineTarget.create(RangeNodes.PRangeStepNode.class,
                    new InlineSupport.InlinableField[]{StepNodeGen.STATE_0_StepNode_UPDATER.subUpdater(1, 2)}));
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;

            private StepNodeGen() {}

            /**
             * The fast path requires bit 0 and a PRange argument.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 1) != 0 && arg0Value instanceof PRange arg0Value_) {
                    Node inliningTarget__ = this;
                    return step(arg0Value_, inliningTarget__, INLINED_GET_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Sets the single case bit and delegates to step; a non-PRange argument is reported as
             * unsupported.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PRange arg0Value_) {
                    inliningTarget__ = this;
                    state_0 |= 1;
                    state_0_ = state_0;
                    return step(arg0Value_, inliningTarget__, INLINED_GET_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{arg0Value});
            }

            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for reading a range's stop value.
     */
    @GeneratedBy(RangeBuiltins.StopNode.class)
    static final class StopNodeFactory implements NodeFactory<StopNode> {
        private static final StopNodeFactory STOP_NODE_FACTORY_INSTANCE = new StopNodeFactory();

        private StopNodeFactory() {
        }

        @Override
        public Class<StopNode> getNodeClass() {
            return StopNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public StopNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<StopNode> getInstance() {
            return STOP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static StopNode create() {
            return new StopNodeGen();
        }

        /**
         * Stop accessor node with the same layout as the start and step nodes, using an inlined
         * stop helper.
         */
        @GeneratedBy(RangeBuiltins.StopNode.class)
        static final class StopNodeGen extends RangeBuiltins.StopNode {
            private static final InlineSupport.StateField STATE_0_StopNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_0_");
            private static final RangeNodes.PRangeStopNode INLINED_GET_ = RangeNodesFactory.PRangeStopNodeGen.inline(InlineSupport.InlineTarget.create(RangeNodes.PRangeStopNode.class,
                    new InlineSupport.InlinableField[]{StopNodeGen.STATE_0_StopNode_UPDATER.subUpdater(1, 2)}));
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;

            private StopNodeGen() {}

            /**
             * Any PRange is served once bit 0 is set; other values go to specialization.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 1) != 0 && arg0Value instanceof PRange arg0Value_) {
                    Node inliningTarget__ = this;
                    return stop(arg0Value_, inliningTarget__, INLINED_GET_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PRange arg0Value_) {
                    inliningTarget__ = this;
                    state_0 |= 1;
                    state_0_ = state_0;
                    return stop(arg0Value_, inliningTarget__, INLINED_GET_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{arg0Value});
            }

            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for reduce. It is public like the hash factory, so code outside the package can
     * create the node directly.
     */
    @GeneratedBy(RangeBuiltins.ReduceNode.class)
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
            return Arrays.<Class<? extends Node>>asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReduceNode create() {
            return new ReduceNodeGen();
        }

        /**
         * Reduce node with a single PRange case. The case needs the range's class, which it gets
         * through an inlined GetClassNode.
         */
        @GeneratedBy(RangeBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends RangeBuiltins.ReduceNode {
            private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_0_");
            /**
             * GetClassNode takes bits 1 to 17 of state_0_ and one child field; bit 0 is the case
             * bit.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    new InlineSupport.InlinableField[]{ReduceNodeGen.STATE_0_ReduceNode_UPDATER.subUpdater(1, 17),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node getClassNode__field1_;

            private ReduceNodeGen() {}

            /**
             * Passes the node as inlining target, so the class lookup works on this node's state
             * bits.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 1) != 0 && arg0Value instanceof PRange arg0Value_) {
                    Node inliningTarget__ = this;
                    return reduce(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PRange arg0Value_) {
                    inliningTarget__ = this;
                    state_0 |= 1;
                    state_0_ = state_0;
                    return reduce(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{arg0Value});
            }

            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for equality between a range and an arbitrary object.
     */
    @GeneratedBy(RangeBuiltins.EqNode.class)
    static final class EqNodeFactory implements NodeFactory<EqNode> {
        private static final EqNodeFactory EQ_NODE_FACTORY_INSTANCE = new EqNodeFactory();

        private EqNodeFactory() {
        }

        @Override
        public Class<EqNode> getNodeClass() {
            return EqNode.class;
        }

        /**
         * Two Node.class entries mean two positional execute arguments: the range operand and the
         * other operand.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public EqNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<EqNode> getInstance() {
            return EQ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static EqNode create() {
            return new EqNodeGen();
        }

        /**
         * Equality node with five cases: the four pairings of PIntRange and PBigRange, plus a
         * fallback doOther for any other pair. Mixed pairings go through an inlined
         * CoerceToBigRange and an inlined as-size helper.
         */
        @GeneratedBy(RangeBuiltins.EqNode.class)
        static final class EqNodeGen extends RangeBuiltins.EqNode {
            /**
             * Updater over state_1_, most of which holds the coercion helper's state.
             */
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_1_");
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_0_");
            /**
             * The coercion helper needs more bits than one int can spare, so its state is split:
             * bits 0 to 29 of state_1_ and bits 5 to 14 of state_0_, plus four child fields.
             */
            private static final RangeNodes.CoerceToBigRange INLINED_INT_TO_BIG_RANGE = RangeNodesFactory.CoerceToBigRangeNodeGen.inline(InlineSupport.InlineTarget.create(RangeNodes.CoerceToBigRange.class,
                    new InlineSupport.InlinableField[]{EqNodeGen.STATE_1_UPDATER.subUpdater(0, 30),
                    EqNodeGen.STATE_0_UPDATER.subUpdater(5, 10),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intToBigRange_field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intToBigRange_field3_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intToBigRange_field4_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intToBigRange_field5_", Node.class)}));
            /**
             * As-size helper at bits 15 to 19 of state_0_, right after the coercion helper's ten
             * bits.
             */
            private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                    new InlineSupport.InlinableField[]{EqNodeGen.STATE_0_UPDATER.subUpdater(15, 5),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode_field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode_field2_", Node.class)}));
            /**
             * Bits 0 to 3 mark the four range pairings (int-int, int-big, big-int, big-big) and
             * bit 4 the fallback. Bits 5 and up are lent to the inlined helpers.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            /**
             * Second state int, used only by the inlined coercion helper.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node intToBigRange_field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node intToBigRange_field3_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node intToBigRange_field4_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node intToBigRange_field5_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node asSizeNode_field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node asSizeNode_field2_;

            private EqNodeGen() {}

            /**
             * Decides whether the fallback may run. It refuses when the operands match a range
             * pairing whose bit is not yet set, so that pairing gets specialized instead of being
             * absorbed by doOther. Example: with state 0x10 and two PIntRange operands it returns
             * false, and execute goes to specialization, which sets bit 0 and calls eqIntInt. A
             * non-range operand gives true.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (arg0Value instanceof PIntRange) {
                    if ((state_0 & 1) == 0 && arg1Value instanceof PIntRange) {
                        return false;
                    }
                    if ((state_0 & 2) == 0 && arg1Value instanceof PBigRange) {
                        return false;
                    }
                }
                if (arg0Value instanceof PBigRange) {
                    if ((state_0 & 4) == 0 && arg1Value instanceof PIntRange) {
                        return false;
                    }
                    if ((state_0 & 8) == 0 && arg1Value instanceof PBigRange) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Tries the active cases in the order specialization uses: range pairings grouped by
             * left operand, then the fallback.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // 0x1f covers the five case bits; helper bits above them are ignored here.
                if ((state_0 & 0x1f) != 0) {
                    // 3 covers both cases with a PIntRange on the left, so the type test is
                    // skipped when neither is active.
                    if ((state_0 & 3) != 0 && arg0Value instanceof PIntRange arg0Value_) {
                        if ((state_0 & 1) != 0 && arg1Value instanceof PIntRange arg1Value_) {
                            return RangeBuiltins.EqNode.eqIntInt(arg0Value_, arg1Value_);
                        }
                        if ((state_0 & 2) != 0 && arg1Value instanceof PBigRange arg1Value_1) {
                            Node inliningTarget__ = this;
                            return eqIntBig(frameValue, arg0Value_, arg1Value_1, inliningTarget__,
                                    INLINED_INT_TO_BIG_RANGE, INLINED_AS_SIZE_NODE);
                        }
                    }
                    // 0xc covers both PBigRange-left cases. The big-int pairing also goes to
                    // eqIntBig, with the operands in their given order.
                    if ((state_0 & 0xc) != 0 && arg0Value instanceof PBigRange arg0Value_1) {
                        if ((state_0 & 4) != 0 && arg1Value instanceof PIntRange arg1Value_) {
                            Node inliningTarget__1 = this;
                            return eqIntBig(frameValue, arg0Value_1, arg1Value_, inliningTarget__1,
                                    INLINED_INT_TO_BIG_RANGE, INLINED_AS_SIZE_NODE);
                        }
                        if ((state_0 & 8) != 0 && arg1Value instanceof PBigRange arg1Value_1) {
                            return RangeBuiltins.EqNode.eqBigInt(arg0Value_1, arg1Value_1);
                        }
                    }
                    // The fallback runs only when the guard confirms that no inactive range
                    // pairing fits.
                    if ((state_0 & 0x10) != 0 && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return RangeBuiltins.EqNode.doOther(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Chooses the first fitting case in order. The fallback comes last and has no guard,
             * so this method never throws for an unsupported type. Example: a PIntRange compared
             * with a list matches neither range check and ends in doOther, with bit 4 set.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PIntRange arg0Value_) {
                    if (arg1Value instanceof PIntRange arg1Value_) {
                        state_0 |= 1;
                        state_0_ = state_0;
                        return RangeBuiltins.EqNode.eqIntInt(arg0Value_, arg1Value_);
                    }
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PBigRange arg1Value_1) {
                        inliningTarget__ = this;
                        state_0 |= 2;
                        state_0_ = state_0;
                        return eqIntBig(frameValue, arg0Value_, arg1Value_1, inliningTarget__, INLINED_INT_TO_BIG_RANGE,
                                INLINED_AS_SIZE_NODE);
                    }
                }
                if (arg0Value instanceof PBigRange arg0Value_1) {
                    Node inliningTarget__1 = null;
                    if (arg1Value instanceof PIntRange arg1Value_) {
                        inliningTarget__1 = this;
                        state_0 |= 4;
                        state_0_ = state_0;
                        return eqIntBig(frameValue, arg0Value_1, arg1Value_, inliningTarget__1,
                                INLINED_INT_TO_BIG_RANGE, INLINED_AS_SIZE_NODE);
                    }
                    if (arg1Value instanceof PBigRange arg1Value_1) {
                        state_0 |= 8;
                        state_0_ = state_0;
                        return RangeBuiltins.EqNode.eqBigInt(arg0Value_1, arg1Value_1);
                    }
                }
                // Reached for any operand pair that is not two ranges.
                state_0 |= 0x10;
                state_0_ = state_0;
                return RangeBuiltins.EqNode.doOther(arg0Value, arg1Value);
            }

            /**
             * Counts the active case bits: one gives MONOMORPHIC, more give POLYMORPHIC. For
             * example, state 0x11 counts two.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0x1f) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                int counter = 0;
                counter += Integer.bitCount(state_0 & 0x1f);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Factory for subscripting a range by an index or a slice.
     */
    @GeneratedBy(RangeBuiltins.GetItemNode.class)
    static final class GetItemNodeFactory implements NodeFactory<GetItemNode> {
        private static final GetItemNodeFactory GET_ITEM_NODE_FACTORY_INSTANCE = new GetItemNodeFactory();

        private GetItemNodeFactory() {
        }

        @Override
        public Class<GetItemNode> getNodeClass() {
            return GetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public GetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GetItemNode> getInstance() {
            return GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetItemNode create() {
            return new GetItemNodeGen();
        }

        /**
         * Subscript node with six cases, tried in order: an all-None object slice, an index into a
         * PIntRange, an index into a PBigRange, a non-index slice on each range kind, and a
         * generic case for any PRange and any key. Three helpers (normalize, compute,
         * toBigIntSlice) are ordinary children shared across cases and created once. The other
         * helpers are inlined into five state ints.
         */
        @GeneratedBy(RangeBuiltins.GetItemNode.class)
        static final class GetItemNodeGen extends RangeBuiltins.GetItemNode {
            /**
             * Five state ints are needed because the inlined helpers' bits exceed one int. Each
             * updater below lets a helper reach its slice of one of them.
             */
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_1_");
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_0_");
            private static final InlineSupport.StateField STATE_3_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_3_");
            private static final InlineSupport.StateField STATE_2_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_2_");
            private static final InlineSupport.StateField STATE_4_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_4_");
            /**
             * Index-check helper in bits 0 to 6 of state_1_. It is used both by the canBeIndex
             * guards and inside the cases.
             */
            private static final PyIndexCheckNode INLINED_INDEX_CHECK_NODE = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class,
                    new InlineSupport.InlinableField[]{GetItemNodeGen.STATE_1_UPDATER.subUpdater(0, 7),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "indexCheckNode_field1_", Node.class)}));
            /**
             * As-size helper in bits 26 to 30 of state_0_, after the error profile's bits.
             */
            private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                    new InlineSupport.InlinableField[]{GetItemNodeGen.STATE_0_UPDATER.subUpdater(26, 5),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode_field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode_field2_", Node.class)}));
            /**
             * Big-integer cast helper in bits 7 to 16 of state_1_.
             */
            private static final CastToJavaBigIntegerNode INLINED_TO_BIG_INT = CastToJavaBigIntegerNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaBigIntegerNode.class,
                    new InlineSupport.InlinableField[]{GetItemNodeGen.STATE_1_UPDATER.subUpdater(7, 10),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toBigInt_field1_", Node.class)}));
            /**
             * Error profile in bits 6 to 25 of state_0_, directly after the six case bits.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_PROFILE_ERROR = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                    new InlineSupport.InlinableField[]{GetItemNodeGen.STATE_0_UPDATER.subUpdater(6, 20),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "profileError_field1_", Node.class)}));
            /**
             * Range coercion helper split across bits 0 to 29 of state_3_ and bits 0 to 9 of
             * state_2_, with four child fields.
             */
            private static final RangeNodes.CoerceToBigRange INLINED_TO_BIG_INT_RANGE = RangeNodesFactory.CoerceToBigRangeNodeGen.inline(InlineSupport.InlineTarget.create(RangeNodes.CoerceToBigRange.class,
                    new InlineSupport.InlinableField[]{GetItemNodeGen.STATE_3_UPDATER.subUpdater(0, 30),
                    GetItemNodeGen.STATE_2_UPDATER.subUpdater(0, 10),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toBigIntRange_field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toBigIntRange_field3_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toBigIntRange_field4_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toBigIntRange_field5_", Node.class)}));
            /**
             * Exact length helper in bits 17 to 22 of state_1_; it has no child fields.
             */
            private static final RangeNodes.LenOfIntRangeNodeExact INLINED_LEN_OF_RANGE_NODE_EXACT = RangeNodesFactory.LenOfIntRangeNodeExactNodeGen.inline(InlineSupport.InlineTarget.create(RangeNodes.LenOfIntRangeNodeExact.class,
                    new InlineSupport.InlinableField[]{GetItemNodeGen.STATE_1_UPDATER.subUpdater(17, 6)}));
            /**
             * Length helper alone in bits 0 to 6 of state_4_.
             */
            private static final RangeNodes.LenOfRangeNode INLINED_LEN_OF_RANGE_NODE = RangeNodesFactory.LenOfRangeNodeGen.inline(InlineSupport.InlineTarget.create(RangeNodes.LenOfRangeNode.class,
                    new InlineSupport.InlinableField[]{GetItemNodeGen.STATE_4_UPDATER.subUpdater(0, 7)}));
            /**
             * Two condition profiles of two bits each, at bits 23 to 24 and 25 to 26 of state_1_.
             * The PBigRange slice case and the generic case use them.
             */
            private static final InlinedConditionProfile INLINED_IS_NUM_INDEX_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[]{GetItemNodeGen.STATE_1_UPDATER.subUpdater(23, 2)}));
            private static final InlinedConditionProfile INLINED_IS_SLICE_INDEX_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[]{GetItemNodeGen.STATE_1_UPDATER.subUpdater(25, 2)}));
            /**
             * Bits 0 to 5 mark the six cases: 0 all-None slice, 1 PIntRange index, 2 PBigRange
             * index, 3 PIntRange slice, 4 PBigRange slice, 5 generic. Bits 6 and up belong to
             * inlined helpers.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_1_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_2_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_3_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_4_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node indexCheckNode_field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node asSizeNode_field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node asSizeNode_field2_;
            /**
             * Index normalizer shared by the PIntRange index case and the generic case. Whichever
             * of them specializes first creates it, and the other reuses it.
             */
            @Node.Child
            private IndexNodes.NormalizeIndexNode normalize;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node toBigInt_field1_;
            /**
             * Slice index computer shared by both slice cases and the generic case.
             */
            @Node.Child
            private SliceNodes.ComputeIndices compute;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node profileError_field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node toBigIntRange_field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node toBigIntRange_field3_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node toBigIntRange_field4_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node toBigIntRange_field5_;
            /**
             * Object-slice coercer shared by the same three cases as compute.
             */
            @Node.Child
            private SliceNodes.CoerceToObjectSlice toBigIntSlice;

            private GetItemNodeGen() {}

            /**
             * The fast path follows the order of specialization. Each case requires its bit, its
             * type and guard, and a non-null value in every shared helper it uses.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0x3f) != 0) {
                    // A PObjectSlice whose parts are all None goes to doPRangeObj, ahead of every
                    // other case, for either range kind.
                    if ((state_0 & 1) != 0 && arg0Value instanceof PRange arg0Value_
                            && arg1Value instanceof PObjectSlice arg1Value_
                            && RangeBuiltins.GetItemNode.allNone(arg1Value_)) {
                        return doPRangeObj(arg0Value_, arg1Value_);
                    }
                    // 6 covers bits 1 and 2, the two index cases.
                    if ((state_0 & 6) != 0) {
                        if ((state_0 & 2) != 0 && arg0Value instanceof PIntRange arg0Value_1) {
                            IndexNodes.NormalizeIndexNode normalize_ = normalize;
                            // canBeIndex is evaluated only after normalize is known to be
                            // published.
                            if (normalize_ != null
                                    && RangeBuiltins.GetItemNode.canBeIndex(this, arg1Value, INLINED_INDEX_CHECK_NODE)) {
                                Node inliningTarget__ = this;
                                return RangeBuiltins.GetItemNode.doPRange(frameValue, arg0Value_1, arg1Value,
                                        inliningTarget__, INLINED_INDEX_CHECK_NODE, INLINED_AS_SIZE_NODE, normalize_);
                            }
                        }
                        // The PBigRange index case needs no shared child, only the inlined
                        // big-integer cast and index check.
                        if ((state_0 & 4) != 0 && arg0Value instanceof PBigRange arg0Value_2
                                && RangeBuiltins.GetItemNode.canBeIndex(this, arg1Value, INLINED_INDEX_CHECK_NODE)) {
                            Node inliningTarget__1 = this;
                            return doPRange(arg0Value_2, arg1Value, inliningTarget__1, INLINED_TO_BIG_INT,
                                    INLINED_INDEX_CHECK_NODE);
                        }
                    }
                    // 0x18 covers bits 3 and 4; both slice cases need a PSlice key.
                    if ((state_0 & 0x18) != 0 && arg1Value instanceof PSlice arg1Value_1) {
                        if ((state_0 & 8) != 0 && arg0Value instanceof PIntRange arg0Value_1) {
                            SliceNodes.ComputeIndices compute_ = compute;
                            if (compute_ != null) {
                                SliceNodes.CoerceToObjectSlice toBigIntSlice_ = toBigIntSlice;
                                // The slice case also requires that the key fail canBeIndex, which
                                // keeps it apart from the index cases.
                                if (toBigIntSlice_ != null && !RangeBuiltins.GetItemNode.canBeIndex(this, arg1Value_1,
                                        INLINED_INDEX_CHECK_NODE)) {
                                    Node inliningTarget__2 = this;
                                    return doPRangeSliceSlowPath(frameValue, arg0Value_1, arg1Value_1,
                                            inliningTarget__2, compute_, INLINED_PROFILE_ERROR,
                                            INLINED_TO_BIG_INT_RANGE, toBigIntSlice_, INLINED_LEN_OF_RANGE_NODE_EXACT,
                                            INLINED_LEN_OF_RANGE_NODE, INLINED_INDEX_CHECK_NODE);
                                }
                            }
                        }
                        if ((state_0 & 0x10) != 0 && arg0Value instanceof PBigRange arg0Value_2) {
                            SliceNodes.ComputeIndices compute_1 = compute;
                            if (compute_1 != null) {
                                SliceNodes.CoerceToObjectSlice toBigIntSlice_1 = toBigIntSlice;
                                if (toBigIntSlice_1 != null && !RangeBuiltins.GetItemNode.canBeIndex(this, arg1Value_1,
                                        INLINED_INDEX_CHECK_NODE)) {
                                    Node inliningTarget__3 = this;
                                    // The PBigRange overload also receives the two condition
                                    // profiles and the as-size helper.
                                    return doPRangeSliceSlowPath(frameValue, arg0Value_2, arg1Value_1,
                                            inliningTarget__3, INLINED_IS_NUM_INDEX_PROFILE,
                                            INLINED_IS_SLICE_INDEX_PROFILE, compute_1, INLINED_PROFILE_ERROR,
                                            INLINED_TO_BIG_INT_RANGE, toBigIntSlice_1, INLINED_LEN_OF_RANGE_NODE_EXACT,
                                            INLINED_LEN_OF_RANGE_NODE, INLINED_INDEX_CHECK_NODE, INLINED_AS_SIZE_NODE);
                                }
                            }
                        }
                    }
                    // Generic case: any PRange with any key, provided all three shared children
                    // exist.
                    if ((state_0 & 0x20) != 0 && arg0Value instanceof PRange arg0Value_1) {
                        SliceNodes.ComputeIndices compute_2 = compute;
                        if (compute_2 != null) {
                            SliceNodes.CoerceToObjectSlice toBigIntSlice_2 = toBigIntSlice;
                            if (toBigIntSlice_2 != null) {
                                IndexNodes.NormalizeIndexNode normalize_1 = normalize;
                                if (normalize_1 != null) {
                                    Node inliningTarget__4 = this;
                                    return doGeneric(frameValue, arg0Value_1, arg1Value, inliningTarget__4,
                                            INLINED_IS_NUM_INDEX_PROFILE, INLINED_IS_SLICE_INDEX_PROFILE, compute_2,
                                            INLINED_PROFILE_ERROR, INLINED_TO_BIG_INT_RANGE, toBigIntSlice_2,
                                            INLINED_LEN_OF_RANGE_NODE_EXACT, INLINED_LEN_OF_RANGE_NODE,
                                            INLINED_TO_BIG_INT, INLINED_INDEX_CHECK_NODE, INLINED_AS_SIZE_NODE,
                                            normalize_1);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Tries cases in the same order as execute and sets the first matching bit. A key that
             * fits none of the earlier guards still reaches doGeneric, so the exception at the end
             * is thrown only when the first operand is not a PRange.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Checked first; it needs no helper objects.
                if (arg0Value instanceof PRange arg0Value_ && arg1Value instanceof PObjectSlice arg1Value_
                        && RangeBuiltins.GetItemNode.allNone(arg1Value_)) {
                    state_0 |= 1;
                    state_0_ = state_0;
                    return doPRangeObj(arg0Value_, arg1Value_);
                }
                Node inliningTarget__ = null;
                // Example: a PIntRange with key 3 passes canBeIndex, so bit 1 is set and doPRange
                // normalizes the index and reads the element.
                if (arg0Value instanceof PIntRange arg0Value_1
                        && RangeBuiltins.GetItemNode.canBeIndex(this, arg1Value, INLINED_INDEX_CHECK_NODE)) {
                    inliningTarget__ = this;
                    IndexNodes.NormalizeIndexNode normalize__shared = normalize;
                    IndexNodes.NormalizeIndexNode normalize_;
                    // Reuses an existing normalizer; otherwise creates and adopts one built for
                    // ranges.
                    if (normalize__shared != null) {
                        normalize_ = normalize__shared;
                    } else {
                        normalize_ = (IndexNodes.NormalizeIndexNode) insert(IndexNodes.NormalizeIndexNode.forRange());
                        // A null here would be indistinguishable from "not yet created", which a
                        // shared cache cannot allow.
                        if (normalize_ == null) {
                            throw new IllegalStateException("Specialization 'doPRange(VirtualFrame, PIntRange, Object, Node, PyIndexCheckNode, PyNumberAsSizeNode, NormalizeIndexNode)' contains a shared cache with name 'normalize' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Stores the reference only if no other case has already done so, with a fence
                    // first so readers see a complete node.
                    if (normalize == null) {
                        VarHandle.storeStoreFence();
                        normalize = normalize_;
                    }
                    state_0 |= 2;
                    state_0_ = state_0;
                    return RangeBuiltins.GetItemNode.doPRange(frameValue, arg0Value_1, arg1Value, inliningTarget__,
                            INLINED_INDEX_CHECK_NODE, INLINED_AS_SIZE_NODE, normalize_);
                }
                Node inliningTarget__1 = null;
                // PBigRange index case; it sets bit 2 and needs no shared child.
                if (arg0Value instanceof PBigRange arg0Value_2
                        && RangeBuiltins.GetItemNode.canBeIndex(this, arg1Value, INLINED_INDEX_CHECK_NODE)) {
                    inliningTarget__1 = this;
                    state_0 |= 4;
                    state_0_ = state_0;
                    return doPRange(arg0Value_2, arg1Value, inliningTarget__1, INLINED_TO_BIG_INT,
                            INLINED_INDEX_CHECK_NODE);
                }
                // Slice keys that fail canBeIndex reach one of the two slice cases. Both create
                // compute and toBigIntSlice on demand.
                if (arg1Value instanceof PSlice arg1Value_1) {
                    Node inliningTarget__2 = null;
                    if (arg0Value instanceof PIntRange arg0Value_3
                            && !RangeBuiltins.GetItemNode.canBeIndex(this, arg1Value_1, INLINED_INDEX_CHECK_NODE)) {
                        inliningTarget__2 = this;
                        // Same create-or-reuse pattern as normalize, applied to compute.
                        SliceNodes.ComputeIndices compute__shared = compute;
                        SliceNodes.ComputeIndices compute_;
                        if (compute__shared != null) {
                            compute_ = compute__shared;
                        } else {
                            compute_ = (SliceNodes.ComputeIndices) insert(SliceNodesFactory.ComputeIndicesNodeGen.create());
                            if (compute_ == null) {
                                throw new IllegalStateException("Specialization 'doPRangeSliceSlowPath(VirtualFrame, PIntRange, PSlice, Node, ComputeIndices, IsBuiltinObjectProfile, CoerceToBigRange, CoerceToObjectSlice, LenOfIntRangeNodeExact, LenOfRangeNode, PyIndexCheckNode)' contains a shared cache with name 'compute' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (compute == null) {
                            VarHandle.storeStoreFence();
                            compute = compute_;
                        }
                        // The same pattern again for the object-slice coercer.
                        SliceNodes.CoerceToObjectSlice toBigIntSlice__shared = toBigIntSlice;
                        SliceNodes.CoerceToObjectSlice toBigIntSlice_;
                        if (toBigIntSlice__shared != null) {
                            toBigIntSlice_ = toBigIntSlice__shared;
                        } else {
                            toBigIntSlice_ = (SliceNodes.CoerceToObjectSlice) insert(SliceNodesFactory.CoerceToObjectSliceNodeGen.create());
                            if (toBigIntSlice_ == null) {
                                throw new IllegalStateException("Specialization 'doPRangeSliceSlowPath(VirtualFrame, PIntRange, PSlice, Node, ComputeIndices, IsBuiltinObjectProfile, CoerceToBigRange, CoerceToObjectSlice, LenOfIntRangeNodeExact, LenOfRangeNode, PyIndexCheckNode)' contains a shared cache with name 'toBigIntSlice' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (toBigIntSlice == null) {
                            VarHandle.storeStoreFence();
                            toBigIntSlice = toBigIntSlice_;
                        }
                        // Bit 3 is set only after both shared children are published, which the
                        // fast path relies on.
                        state_0 |= 8;
                        state_0_ = state_0;
                        return doPRangeSliceSlowPath(frameValue, arg0Value_3, arg1Value_1, inliningTarget__2, compute_,
                                INLINED_PROFILE_ERROR, INLINED_TO_BIG_INT_RANGE, toBigIntSlice_,
                                INLINED_LEN_OF_RANGE_NODE_EXACT, INLINED_LEN_OF_RANGE_NODE, INLINED_INDEX_CHECK_NODE);
                    }
                    Node inliningTarget__3 = null;
                    // PBigRange slice case. It fills the same shared fields if they are still
                    // empty and sets bit 4.
                    if (arg0Value instanceof PBigRange arg0Value_4
                            && !RangeBuiltins.GetItemNode.canBeIndex(this, arg1Value_1, INLINED_INDEX_CHECK_NODE)) {
                        inliningTarget__3 = this;
                        SliceNodes.ComputeIndices compute_1_shared = compute;
                        SliceNodes.ComputeIndices compute_1;
                        if (compute_1_shared != null) {
                            compute_1 = compute_1_shared;
                        } else {
                            compute_1 = (SliceNodes.ComputeIndices) insert(SliceNodesFactory.ComputeIndicesNodeGen.create());
                            if (compute_1 == null) {
                                throw new IllegalStateException("Specialization 'doPRangeSliceSlowPath(VirtualFrame, PBigRange, PSlice, Node, InlinedConditionProfile, InlinedConditionProfile, ComputeIndices, IsBuiltinObjectProfile, CoerceToBigRange, CoerceToObjectSlice, LenOfIntRangeNodeExact, LenOfRangeNode, PyIndexCheckNode, PyNumberAsSizeNode)' contains a shared cache with name 'compute' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (compute == null) {
                            VarHandle.storeStoreFence();
                            compute = compute_1;
                        }
                        SliceNodes.CoerceToObjectSlice toBigIntSlice_1_shared = toBigIntSlice;
                        SliceNodes.CoerceToObjectSlice toBigIntSlice_1;
                        if (toBigIntSlice_1_shared != null) {
                            toBigIntSlice_1 = toBigIntSlice_1_shared;
                        } else {
                            toBigIntSlice_1 = (SliceNodes.CoerceToObjectSlice) insert(SliceNodesFactory.CoerceToObjectSliceNodeGen.create());
                            if (toBigIntSlice_1 == null) {
                                throw new IllegalStateException("Specialization 'doPRangeSliceSlowPath(VirtualFrame, PBigRange, PSlice, Node, InlinedConditionProfile, InlinedConditionProfile, ComputeIndices, IsBuiltinObjectProfile, CoerceToBigRange, CoerceToObjectSlice, LenOfIntRangeNodeExact, LenOfRangeNode, PyIndexCheckNode, PyNumberAsSizeNode)' contains a shared cache with name 'toBigIntSlice' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (toBigIntSlice == null) {
                            VarHandle.storeStoreFence();
                            toBigIntSlice = toBigIntSlice_1;
                        }
                        state_0 |= 0x10;
                        state_0_ = state_0;
                        return doPRangeSliceSlowPath(frameValue, arg0Value_4, arg1Value_1, inliningTarget__3,
                                INLINED_IS_NUM_INDEX_PROFILE, INLINED_IS_SLICE_INDEX_PROFILE, compute_1,
                                INLINED_PROFILE_ERROR, INLINED_TO_BIG_INT_RANGE, toBigIntSlice_1,
                                INLINED_LEN_OF_RANGE_NODE_EXACT, INLINED_LEN_OF_RANGE_NODE, INLINED_INDEX_CHECK_NODE,
                                INLINED_AS_SIZE_NODE);
                    }
                }
                // Generic case. It fills all three shared fields if they are empty, so later
                // fast-path checks for any case using them succeed.
                Node inliningTarget__4 = null;
                if (arg0Value instanceof PRange arg0Value_3) {
                    inliningTarget__4 = this;
                    SliceNodes.ComputeIndices compute_2_shared = compute;
                    SliceNodes.ComputeIndices compute_2;
                    if (compute_2_shared != null) {
                        compute_2 = compute_2_shared;
                    } else {
                        compute_2 = (SliceNodes.ComputeIndices) insert(SliceNodesFactory.ComputeIndicesNodeGen.create());
                        if (compute_2 == null) {
                            throw new IllegalStateException("Specialization 'doGeneric(VirtualFrame, PRange, Object, Node, InlinedConditionProfile, InlinedConditionProfile, ComputeIndices, IsBuiltinObjectProfile, CoerceToBigRange, CoerceToObjectSlice, LenOfIntRangeNodeExact, LenOfRangeNode, CastToJavaBigIntegerNode, PyIndexCheckNode, PyNumberAsSizeNode, NormalizeIndexNode)' contains a shared cache with name 'compute' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (compute == null) {
                        VarHandle.storeStoreFence();
                        compute = compute_2;
                    }
                    SliceNodes.CoerceToObjectSlice toBigIntSlice_2_shared = toBigIntSlice;
                    SliceNodes.CoerceToObjectSlice toBigIntSlice_2;
                    if (toBigIntSlice_2_shared != null) {
                        toBigIntSlice_2 = toBigIntSlice_2_shared;
                    } else {
                        toBigIntSlice_2 = (SliceNodes.CoerceToObjectSlice) insert(SliceNodesFactory.CoerceToObjectSliceNodeGen.create());
                        if (toBigIntSlice_2 == null) {
                            throw new IllegalStateException("Specialization 'doGeneric(VirtualFrame, PRange, Object, Node, InlinedConditionProfile, InlinedConditionProfile, ComputeIndices, IsBuiltinObjectProfile, CoerceToBigRange, CoerceToObjectSlice, LenOfIntRangeNodeExact, LenOfRangeNode, CastToJavaBigIntegerNode, PyIndexCheckNode, PyNumberAsSizeNode, NormalizeIndexNode)' contains a shared cache with name 'toBigIntSlice' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (toBigIntSlice == null) {
                        VarHandle.storeStoreFence();
                        toBigIntSlice = toBigIntSlice_2;
                    }
                    IndexNodes.NormalizeIndexNode normalize_1_shared = normalize;
                    IndexNodes.NormalizeIndexNode normalize_1;
                    if (normalize_1_shared != null) {
                        normalize_1 = normalize_1_shared;
                    } else {
                        normalize_1 = (IndexNodes.NormalizeIndexNode) insert(IndexNodes.NormalizeIndexNode.forRange());
                        if (normalize_1 == null) {
                            throw new IllegalStateException("Specialization 'doGeneric(VirtualFrame, PRange, Object, Node, InlinedConditionProfile, InlinedConditionProfile, ComputeIndices, IsBuiltinObjectProfile, CoerceToBigRange, CoerceToObjectSlice, LenOfIntRangeNodeExact, LenOfRangeNode, CastToJavaBigIntegerNode, PyIndexCheckNode, PyNumberAsSizeNode, NormalizeIndexNode)' contains a shared cache with name 'normalize' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (normalize == null) {
                        VarHandle.storeStoreFence();
                        normalize = normalize_1;
                    }
                    // Bit 5 is set last, after every shared child it needs is in place.
                    state_0 |= 0x20;
                    state_0_ = state_0;
                    return doGeneric(frameValue, arg0Value_3, arg1Value, inliningTarget__4,
                            INLINED_IS_NUM_INDEX_PROFILE, INLINED_IS_SLICE_INDEX_PROFILE, compute_2,
                            INLINED_PROFILE_ERROR, INLINED_TO_BIG_INT_RANGE, toBigIntSlice_2,
                            INLINED_LEN_OF_RANGE_NODE_EXACT, INLINED_LEN_OF_RANGE_NODE, INLINED_TO_BIG_INT,
                            INLINED_INDEX_CHECK_NODE, INLINED_AS_SIZE_NODE, normalize_1);
                }
                // Reached only when the first operand is not a PRange.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{arg0Value, arg1Value});
            }

            /**
             * Counts the six case bits. For example, a node that has seen an int index and a slice
             * on a PIntRange has bits 1 and 3 set and is POLYMORPHIC.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0x3f) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                int counter = 0;
                counter += Integer.bitCount(state_0 & 0x3f);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Factory for membership testing on a range.
     */
    @GeneratedBy(RangeBuiltins.ContainsNode.class)
    static final class ContainsNodeFactory implements NodeFactory<ContainsNode> {
        private static final ContainsNodeFactory CONTAINS_NODE_FACTORY_INSTANCE = new ContainsNodeFactory();

        private ContainsNodeFactory() {
        }

        @Override
        public Class<ContainsNode> getNodeClass() {
            return ContainsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public ContainsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ContainsNode> getInstance() {
            return CONTAINS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ContainsNode create() {
            return new ContainsNodeGen();
        }

        /**
         * Membership node with nine cases. For a PIntRange: int, long, built-in PInt, and a double
         * that is an exact integer. For a PBigRange: int, long, such a double, and built-in PInt.
         * A ninth case, for any PRange, iterates and compares; its helpers live in a separate
         * ContainsIteratorData node, so they are only created once that case is specialized.
         */
        @GeneratedBy(RangeBuiltins.ContainsNode.class)
        static final class ContainsNodeGen extends RangeBuiltins.ContainsNode {
            /**
             * Two updaters over the same state_0_ field; they differ only in name and are used by
             * different inlined profiles.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_0_");
            private static final InlineSupport.StateField STATE_0_ContainsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_0_");
            private static final InlineSupport.StateField STATE_1_ContainsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_1_");
            /**
             * These updaters target fields of ContainsIteratorData, so they are built through that
             * class's own lookup, which can reach its private fields.
             */
            private static final InlineSupport.StateField CONTAINS_ITERATOR__CONTAINS_NODE_CONTAINS_ITERATOR_STATE_0_UPDATER = InlineSupport.StateField.create(ContainsIteratorData.lookup_(),
                    "containsIterator_state_0_");
            private static final InlineSupport.StateField CONTAINS_ITERATOR__CONTAINS_NODE_CONTAINS_ITERATOR_STATE_1_UPDATER = InlineSupport.StateField.create(ContainsIteratorData.lookup_(),
                    "containsIterator_state_1_");
            /**
             * Reference updater over containsIterator_cache, used for a volatile read and a
             * compare-and-set when the iterator case is installed.
             */
            static final InlineSupport.ReferenceField<ContainsIteratorData> CONTAINS_ITERATOR_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                    "containsIterator_cache", ContainsIteratorData.class);
            /**
             * Step profiles at bits 16 to 17 and 18 to 19 of state_0_, shared by the int, long and
             * double PIntRange cases.
             */
            private static final InlinedConditionProfile INLINED_STEP_ONE_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[]{ContainsNodeGen.STATE_0_UPDATER.subUpdater(16, 2)}));
            private static final InlinedConditionProfile INLINED_STEP_MINUS_ONE_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[]{ContainsNodeGen.STATE_0_UPDATER.subUpdater(18, 2)}));
            /**
             * A separate pair of step profiles at bits 20 to 23, used only by the built-in PInt
             * case on a PIntRange.
             */
            private static final InlinedConditionProfile INLINED_CONTAINS_FAST_NUM_P_INT_STEP_ONE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[]{ContainsNodeGen.STATE_0_ContainsNode_UPDATER.subUpdater(20, 2)}));
            private static final InlinedConditionProfile INLINED_CONTAINS_FAST_NUM_P_INT_STEP_MINUS_ONE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[]{ContainsNodeGen.STATE_0_ContainsNode_UPDATER.subUpdater(22, 2)}));
            /**
             * Exact-int check for the PIntRange PInt case, at bits 0 to 5 of state_1_.
             */
            private static final PyLongCheckExactNode INLINED_CONTAINS_FAST_NUM_P_INT_IS_BUILTIN_ = PyLongCheckExactNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckExactNode.class,
                    new InlineSupport.InlinableField[]{ContainsNodeGen.STATE_1_ContainsNode_UPDATER.subUpdater(0, 6)}));
            /**
             * Exact-int check for the PBigRange PInt case, at bits 6 to 11 of state_1_.
             */
            private static final PyLongCheckExactNode INLINED_CONTAINS_SLOW_NUM3_IS_BUILTIN_ = PyLongCheckExactNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckExactNode.class,
                    new InlineSupport.InlinableField[]{ContainsNodeGen.STATE_1_ContainsNode_UPDATER.subUpdater(6, 6)}));
            /**
             * Iterator acquisition helper stored in ContainsIteratorData, using bits 0 and 1 of
             * its first state int and two of its child fields.
             */
            private static final PyObjectGetIter INLINED_CONTAINS_ITERATOR_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                    new InlineSupport.InlinableField[]{ContainsNodeGen.CONTAINS_ITERATOR__CONTAINS_NODE_CONTAINS_ITERATOR_STATE_0_UPDATER.subUpdater(0,
                    2),
                    InlineSupport.ReferenceField.create(ContainsIteratorData.lookup_(),
                    "containsIterator_getIter__field1_", Node.class),
                    InlineSupport.ReferenceField.create(ContainsIteratorData.lookup_(),
                    "containsIterator_getIter__field2_", Node.class)}));
            /**
             * Equality helper for comparing elements, at bits 2 to 26 of the iterator holder's
             * first state int.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_CONTAINS_ITERATOR_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class,
                    new InlineSupport.InlinableField[]{ContainsNodeGen.CONTAINS_ITERATOR__CONTAINS_NODE_CONTAINS_ITERATOR_STATE_0_UPDATER.subUpdater(2,
                    25),
                    InlineSupport.ReferenceField.create(ContainsIteratorData.lookup_(),
                    "containsIterator_eqNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(ContainsIteratorData.lookup_(),
                    "containsIterator_eqNode__field2_", Node.class)}));
            /**
             * Error profile at bits 0 to 19 of the iterator holder's second state int.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_CONTAINS_ITERATOR_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                    new InlineSupport.InlinableField[]{ContainsNodeGen.CONTAINS_ITERATOR__CONTAINS_NODE_CONTAINS_ITERATOR_STATE_1_UPDATER.subUpdater(0,
                    20),
                    InlineSupport.ReferenceField.create(ContainsIteratorData.lookup_(),
                    "containsIterator_errorProfile__field1_", Node.class)}));
            /**
             * Exact-int check used by the iterator case's guard, at bits 20 to 25 of the same int.
             */
            private static final PyLongCheckExactNode INLINED_CONTAINS_ITERATOR_IS_BUILTIN_ = PyLongCheckExactNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckExactNode.class,
                    new InlineSupport.InlinableField[]{ContainsNodeGen.CONTAINS_ITERATOR__CONTAINS_NODE_CONTAINS_ITERATOR_STATE_1_UPDATER.subUpdater(20,
                    6)}));
            /**
             * Bits 0 to 8 are the nine case bits. Bits 9 to 10, 11 to 13 and 14 to 15 store which
             * implicit conversion produced the int, long and double argument. Bits 16 to 23 hold
             * the step profiles.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_1_;
            /**
             * Holder for the iterator case's helpers. It is null until that case is first
             * specialized, then published with a compare-and-set.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private ContainsIteratorData containsIterator_cache;

            private ContainsNodeGen() {}

            /**
             * Generic entry that returns a boxed boolean and checks the cases in specialization
             * order.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0x1ff) != 0) {
                    if ((state_0 & 0xf) != 0 && arg0Value instanceof PIntRange arg0Value_) {
                        // (state_0 & 0x600) >>> 9 extracts the two-bit code of the implicit int
                        // conversion recorded earlier. The same code drives the conversion, so a
                        // value of another source type fails the check and the next case is tried.
                        if ((state_0 & 1) != 0
                                && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0x600) >>> 9, arg1Value)) {
                            int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0x600) >>> 9,
                                    arg1Value);
                            Node inliningTarget__ = this;
                            return containsFastNumInt(arg0Value_, arg1Value_, inliningTarget__,
                                    INLINED_STEP_ONE_PROFILE, INLINED_STEP_MINUS_ONE_PROFILE);
                        }
                        // Same pattern for long, with a three-bit code at bits 11 to 13.
                        if ((state_0 & 2) != 0
                                && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0x3800) >>> 11, arg1Value)) {
                            long arg1Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0x3800) >>> 11,
                                    arg1Value);
                            Node inliningTarget__1 = this;
                            return containsFastNumLong(arg0Value_, arg1Value_, inliningTarget__1,
                                    INLINED_STEP_ONE_PROFILE, INLINED_STEP_MINUS_ONE_PROFILE);
                        }
                        // Only a PInt that passes the exact-int check is accepted here.
                        if ((state_0 & 4) != 0 && arg1Value instanceof PInt arg1Value_
                                && RangeBuiltins.ContainsNode.isBuiltinPInt(this, arg1Value_,
                                INLINED_CONTAINS_FAST_NUM_P_INT_IS_BUILTIN_)) {
                            Node inliningTarget__2 = this;
                            return RangeBuiltins.ContainsNode.containsFastNumPInt(arg0Value_, arg1Value_,
                                    inliningTarget__2, INLINED_CONTAINS_FAST_NUM_P_INT_STEP_ONE_PROFILE_,
                                    INLINED_CONTAINS_FAST_NUM_P_INT_STEP_MINUS_ONE_PROFILE_,
                                    INLINED_CONTAINS_FAST_NUM_P_INT_IS_BUILTIN_);
                        }
                        // Double code at bits 14 to 15. The value must also be an exact integer,
                        // so 3.0 is handled here while 3.5 falls through.
                        if ((state_0 & 8) != 0
                                && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0xc000) >>> 14, arg1Value)) {
                            double arg1Value_1 = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0xc000) >>> 14,
                                    arg1Value);
                            if (doubleIsExactInteger(arg1Value_1)) {
                                Node inliningTarget__3 = this;
                                return RangeBuiltins.ContainsNode.containsFastNum(arg0Value_, arg1Value_1,
                                        inliningTarget__3, INLINED_STEP_ONE_PROFILE, INLINED_STEP_MINUS_ONE_PROFILE);
                            }
                        }
                    }
                    // 0xf0 covers the four PBigRange cases; all the numeric ones go to
                    // containsSlowNum overloads.
                    if ((state_0 & 0xf0) != 0 && arg0Value instanceof PBigRange arg0Value_1) {
                        if ((state_0 & 0x10) != 0
                                && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0x600) >>> 9, arg1Value)) {
                            int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0x600) >>> 9,
                                    arg1Value);
                            return containsSlowNum(arg0Value_1, arg1Value_);
                        }
                        if ((state_0 & 0x20) != 0
                                && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0x3800) >>> 11, arg1Value)) {
                            long arg1Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0x3800) >>> 11,
                                    arg1Value);
                            return containsSlowNum(arg0Value_1, arg1Value_);
                        }
                        if ((state_0 & 0x40) != 0
                                && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0xc000) >>> 14, arg1Value)) {
                            double arg1Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0xc000) >>> 14,
                                    arg1Value);
                            if (doubleIsExactInteger(arg1Value_)) {
                                return containsSlowNum(arg0Value_1, arg1Value_);
                            }
                        }
                        if ((state_0 & 0x80) != 0 && arg1Value instanceof PInt arg1Value_) {
                            Node inliningTarget__4 = this;
                            if (RangeBuiltins.ContainsNode.isBuiltinPInt(inliningTarget__4, arg1Value_,
                                    INLINED_CONTAINS_SLOW_NUM3_IS_BUILTIN_)) {
                                return RangeBuiltins.ContainsNode.containsSlowNum(arg0Value_1, arg1Value_,
                                        inliningTarget__4, INLINED_CONTAINS_SLOW_NUM3_IS_BUILTIN_);
                            }
                        }
                    }
                    // Iterator case, taken when the argument is not an integer-like exact int. The
                    // holder is the inlining target because the inlined helpers' state lives in
                    // it.
                    if ((state_0 & 0x100) != 0 && arg0Value instanceof PRange arg0Value_2) {
                        ContainsIteratorData s8_ = containsIterator_cache;
                        if (s8_ != null) {
                            Node inliningTarget__5 = s8_;
                            // Repeats the guard under which this case was specialized, so
                            // integer-like exact ints never take this path.
                            if (!PGuards.canBeInteger(arg1Value)
                                    || !RangeBuiltins.ContainsNode.isBuiltinPInt(inliningTarget__5, arg1Value,
                                    INLINED_CONTAINS_ITERATOR_IS_BUILTIN_)) {
                                return RangeBuiltins.ContainsNode.containsIterator(frameValue, arg0Value_2, arg1Value,
                                        inliningTarget__5, INLINED_CONTAINS_ITERATOR_GET_ITER_, s8_.nextNode_,
                                        INLINED_CONTAINS_ITERATOR_EQ_NODE_, INLINED_CONTAINS_ITERATOR_ERROR_PROFILE_,
                                        INLINED_CONTAINS_ITERATOR_IS_BUILTIN_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Typed entry for callers that hold a PRange and want a primitive boolean. It follows
             * the same order as the generic entry, but skips the PRange test before the iterator
             * case.
             */
            @Override
            public boolean execute(VirtualFrame frameValue, PRange arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0x1ff) != 0) {
                    if ((state_0 & 0xf) != 0 && arg0Value instanceof PIntRange arg0Value_) {
                        if ((state_0 & 1) != 0
                                && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0x600) >>> 9, arg1Value)) {
                            int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0x600) >>> 9,
                                    arg1Value);
                            Node inliningTarget__ = this;
                            return containsFastNumInt(arg0Value_, arg1Value_, inliningTarget__,
                                    INLINED_STEP_ONE_PROFILE, INLINED_STEP_MINUS_ONE_PROFILE);
                        }
                        if ((state_0 & 2) != 0
                                && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0x3800) >>> 11, arg1Value)) {
                            long arg1Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0x3800) >>> 11,
                                    arg1Value);
                            Node inliningTarget__1 = this;
                            return containsFastNumLong(arg0Value_, arg1Value_, inliningTarget__1,
                                    INLINED_STEP_ONE_PROFILE, INLINED_STEP_MINUS_ONE_PROFILE);
                        }
                        if ((state_0 & 4) != 0 && arg1Value instanceof PInt arg1Value_
                                && RangeBuiltins.ContainsNode.isBuiltinPInt(this, arg1Value_,
                                INLINED_CONTAINS_FAST_NUM_P_INT_IS_BUILTIN_)) {
                            Node inliningTarget__2 = this;
                            return RangeBuiltins.ContainsNode.containsFastNumPInt(arg0Value_, arg1Value_,
                                    inliningTarget__2, INLINED_CONTAINS_FAST_NUM_P_INT_STEP_ONE_PROFILE_,
                                    INLINED_CONTAINS_FAST_NUM_P_INT_STEP_MINUS_ONE_PROFILE_,
                                    INLINED_CONTAINS_FAST_NUM_P_INT_IS_BUILTIN_);
                        }
                        if ((state_0 & 8) != 0
                                && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0xc000) >>> 14, arg1Value)) {
                            double arg1Value_1 = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0xc000) >>> 14,
                                    arg1Value);
                            if (doubleIsExactInteger(arg1Value_1)) {
                                Node inliningTarget__3 = this;
                                return RangeBuiltins.ContainsNode.containsFastNum(arg0Value_, arg1Value_1,
                                        inliningTarget__3, INLINED_STEP_ONE_PROFILE, INLINED_STEP_MINUS_ONE_PROFILE);
                            }
                        }
                    }
                    if ((state_0 & 0xf0) != 0 && arg0Value instanceof PBigRange arg0Value_1) {
                        if ((state_0 & 0x10) != 0
                                && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0x600) >>> 9, arg1Value)) {
                            int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0x600) >>> 9,
                                    arg1Value);
                            return containsSlowNum(arg0Value_1, arg1Value_);
                        }
                        if ((state_0 & 0x20) != 0
                                && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0x3800) >>> 11, arg1Value)) {
                            long arg1Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0x3800) >>> 11,
                                    arg1Value);
                            return containsSlowNum(arg0Value_1, arg1Value_);
                        }
                        if ((state_0 & 0x40) != 0
                                && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0xc000) >>> 14, arg1Value)) {
                            double arg1Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0xc000) >>> 14,
                                    arg1Value);
                            if (doubleIsExactInteger(arg1Value_)) {
                                return containsSlowNum(arg0Value_1, arg1Value_);
                            }
                        }
                        if ((state_0 & 0x80) != 0 && arg1Value instanceof PInt arg1Value_) {
                            Node inliningTarget__4 = this;
                            if (RangeBuiltins.ContainsNode.isBuiltinPInt(inliningTarget__4, arg1Value_,
                                    INLINED_CONTAINS_SLOW_NUM3_IS_BUILTIN_)) {
                                return RangeBuiltins.ContainsNode.containsSlowNum(arg0Value_1, arg1Value_,
                                        inliningTarget__4, INLINED_CONTAINS_SLOW_NUM3_IS_BUILTIN_);
                            }
                        }
                    }
                    // arg0Value is already typed PRange here, so only the bit and the holder are
                    // checked.
                    if ((state_0 & 0x100) != 0) {
                        ContainsIteratorData s8_ = containsIterator_cache;
                        if (s8_ != null) {
                            Node inliningTarget__5 = s8_;
                            if (!PGuards.canBeInteger(arg1Value)
                                    || !RangeBuiltins.ContainsNode.isBuiltinPInt(inliningTarget__5, arg1Value,
                                    INLINED_CONTAINS_ITERATOR_IS_BUILTIN_)) {
                                return RangeBuiltins.ContainsNode.containsIterator(frameValue, arg0Value, arg1Value,
                                        inliningTarget__5, INLINED_CONTAINS_ITERATOR_GET_ITER_, s8_.nextNode_,
                                        INLINED_CONTAINS_ITERATOR_EQ_NODE_, INLINED_CONTAINS_ITERATOR_ERROR_PROFILE_,
                                        INLINED_CONTAINS_ITERATOR_IS_BUILTIN_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Installs the first fitting case in the same order as execute. A double that is not
             * an exact integer, or a PInt failing the exact check, skips the numeric cases and
             * goes on to the iterator case.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PIntRange arg0Value_) {
                    Node inliningTarget__ = null;
                    int intCast1;
                    // A nonzero result is the conversion code for turning the argument into an
                    // int; zero means no int conversion applies.
                    if ((intCast1 = PythonArithmeticTypesGen.specializeImplicitInteger(arg1Value)) != 0) {
                        int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger(intCast1, arg1Value);
                        inliningTarget__ = this;
                        // Records the code at bits 9 to 10 along with the case bit, OR-ed into any
                        // code already there, so the fast path converts later arguments the same
                        // way.
                        state_0 |= intCast1 << 9;
                        state_0 |= 1;
                        state_0_ = state_0;
                        return containsFastNumInt(arg0Value_, arg1Value_, inliningTarget__, INLINED_STEP_ONE_PROFILE,
                                INLINED_STEP_MINUS_ONE_PROFILE);
                    }
                    Node inliningTarget__1 = null;
                    int longCast1;
                    if ((longCast1 = PythonArithmeticTypesGen.specializeImplicitLong(arg1Value)) != 0) {
                        long arg1Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast1, arg1Value);
                        inliningTarget__1 = this;
                        state_0 |= longCast1 << 11;
                        state_0 |= 2;
                        state_0_ = state_0;
                        return containsFastNumLong(arg0Value_, arg1Value_, inliningTarget__1, INLINED_STEP_ONE_PROFILE,
                                INLINED_STEP_MINUS_ONE_PROFILE);
                    }
                    Node inliningTarget__2 = null;
                    // If the case is already active and the guard holds, it is reused without
                    // touching the state; otherwise the bit is set when the guard holds. A PInt
                    // failing the guard goes on to the double check and then to the iterator case.
                    if (arg1Value instanceof PInt arg1Value_) {
                        boolean ContainsFastNumPInt_duplicateFound_ = false;
                        if ((state_0 & 4) != 0 && RangeBuiltins.ContainsNode.isBuiltinPInt(this, arg1Value_,
                                INLINED_CONTAINS_FAST_NUM_P_INT_IS_BUILTIN_)) {
                            ContainsFastNumPInt_duplicateFound_ = true;
                            inliningTarget__2 = this;
                        }
                        if (!ContainsFastNumPInt_duplicateFound_ && RangeBuiltins.ContainsNode.isBuiltinPInt(this,
                                arg1Value_, INLINED_CONTAINS_FAST_NUM_P_INT_IS_BUILTIN_) && (state_0 & 4) == 0) {
                            inliningTarget__2 = this;
                            state_0 |= 4;
                            state_0_ = state_0;
                            ContainsFastNumPInt_duplicateFound_ = true;
                        }
                        if (ContainsFastNumPInt_duplicateFound_) {
                            return RangeBuiltins.ContainsNode.containsFastNumPInt(arg0Value_, arg1Value_,
                                    inliningTarget__2, INLINED_CONTAINS_FAST_NUM_P_INT_STEP_ONE_PROFILE_,
                                    INLINED_CONTAINS_FAST_NUM_P_INT_STEP_MINUS_ONE_PROFILE_,
                                    INLINED_CONTAINS_FAST_NUM_P_INT_IS_BUILTIN_);
                        }
                    }
                    Node inliningTarget__3 = null;
                    int doubleCast1;
                    // A double that is not an exact integer sets no bit here.
                    if ((doubleCast1 = PythonArithmeticTypesGen.specializeImplicitDouble(arg1Value)) != 0) {
                        double arg1Value_1 = PythonArithmeticTypesGen.asImplicitDouble(doubleCast1, arg1Value);
                        if (doubleIsExactInteger(arg1Value_1)) {
                            inliningTarget__3 = this;
                            state_0 |= doubleCast1 << 14;
                            state_0 |= 8;
                            state_0_ = state_0;
                            return RangeBuiltins.ContainsNode.containsFastNum(arg0Value_, arg1Value_1,
                                    inliningTarget__3, INLINED_STEP_ONE_PROFILE, INLINED_STEP_MINUS_ONE_PROFILE);
                        }
                    }
                }
                // The PBigRange numeric cases follow the same pattern with bits 4 to 7, and share
                // the conversion-code bits with the PIntRange cases.
                if (arg0Value instanceof PBigRange arg0Value_1) {
                    int intCast1;
                    if ((intCast1 = PythonArithmeticTypesGen.specializeImplicitInteger(arg1Value)) != 0) {
                        int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger(intCast1, arg1Value);
                        state_0 |= intCast1 << 9;
                        state_0 |= 0x10;
                        state_0_ = state_0;
                        return containsSlowNum(arg0Value_1, arg1Value_);
                    }
                    int longCast1;
                    if ((longCast1 = PythonArithmeticTypesGen.specializeImplicitLong(arg1Value)) != 0) {
                        long arg1Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast1, arg1Value);
                        state_0 |= longCast1 << 11;
                        state_0 |= 0x20;
                        state_0_ = state_0;
                        return containsSlowNum(arg0Value_1, arg1Value_);
                    }
                    int doubleCast1;
                    if ((doubleCast1 = PythonArithmeticTypesGen.specializeImplicitDouble(arg1Value)) != 0) {
                        double arg1Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast1, arg1Value);
                        if (doubleIsExactInteger(arg1Value_)) {
                            state_0 |= doubleCast1 << 14;
                            state_0 |= 0x40;
                            state_0_ = state_0;
                            return containsSlowNum(arg0Value_1, arg1Value_);
                        }
                    }
                    // Built-in PInt on a PBigRange, with the same reuse-or-activate logic as on a
                    // PIntRange.
                    Node inliningTarget__4 = null;
                    if (arg1Value instanceof PInt arg1Value_) {
                        boolean ContainsSlowNum3_duplicateFound_ = false;
                        if ((state_0 & 0x80) != 0) {
                            inliningTarget__4 = this;
                            if (RangeBuiltins.ContainsNode.isBuiltinPInt(inliningTarget__4, arg1Value_,
                                    INLINED_CONTAINS_SLOW_NUM3_IS_BUILTIN_)) {
                                ContainsSlowNum3_duplicateFound_ = true;
                            }
                        }
                        if (!ContainsSlowNum3_duplicateFound_) {
                            inliningTarget__4 = this;
                            if (RangeBuiltins.ContainsNode.isBuiltinPInt(inliningTarget__4, arg1Value_,
                                    INLINED_CONTAINS_SLOW_NUM3_IS_BUILTIN_) && (state_0 & 0x80) == 0) {
                                state_0 |= 0x80;
                                state_0_ = state_0;
                                ContainsSlowNum3_duplicateFound_ = true;
                            }
                        }
                        if (ContainsSlowNum3_duplicateFound_) {
                            return RangeBuiltins.ContainsNode.containsSlowNum(arg0Value_1, arg1Value_,
                                    inliningTarget__4, INLINED_CONTAINS_SLOW_NUM3_IS_BUILTIN_);
                        }
                    }
                }
                // Iterator case. It loops until a holder is installed or the guard rules this case
                // out for the argument.
                Node inliningTarget__5 = null;
                if (arg0Value instanceof PRange arg0Value_2) {
                    while (true) {
                        // Counts existing holders whose guard failed. Since at most one holder is
                        // allowed, a count of 1 stops a new one from being made.
                        int count8_ = 0;
                        // A volatile read, so a holder published by another thread is seen
                        // complete.
                        ContainsIteratorData s8_ = (ContainsIteratorData) CONTAINS_ITERATOR_CACHE_UPDATER.getVolatile(this);
                        ContainsIteratorData s8_original = s8_;
                        if (s8_ != null) {
                            inliningTarget__5 = s8_;
                            // An existing holder is set aside for this call when the argument is
                            // an integer-like exact int, since such values belong to the numeric
                            // cases.
                            if (PGuards.canBeInteger(arg1Value)
                                    && RangeBuiltins.ContainsNode.isBuiltinPInt(inliningTarget__5, arg1Value,
                                    INLINED_CONTAINS_ITERATOR_IS_BUILTIN_)) {
                                count8_++;
                                s8_ = null;
                            }
                        }
                        // Creates a holder only when none exists and none was set aside.
                        if (s8_ == null && count8_ < 1) {
                            s8_ = (ContainsIteratorData) insert(new ContainsIteratorData());
                            inliningTarget__5 = s8_;
                            // Tests the guard again with the fresh holder as target. If it fails,
                            // nothing is installed and the method throws below.
                            if (PGuards.canBeInteger(arg1Value)
                                    && RangeBuiltins.ContainsNode.isBuiltinPInt(inliningTarget__5, arg1Value,
                                    INLINED_CONTAINS_ITERATOR_IS_BUILTIN_)) {
                                s8_ = null;
                            } else {
                                // The GetNextNode is adopted by the holder, not by this node.
                                GetNextNode nextNode__ = (GetNextNode) s8_.insert(GetNextNode.create());
                                Objects.requireNonNull(nextNode__,
                                        "Specialization 'containsIterator(VirtualFrame, PRange, Object, Node, PyObjectGetIter, GetNextNode, EqNode, IsBuiltinObjectProfile, PyLongCheckExactNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s8_.nextNode_ = nextNode__;
                                // Publishes the holder only if the field still holds the value
                                // read earlier. If another thread changed it, the loop starts over
                                // with the new value.
                                if (!CONTAINS_ITERATOR_CACHE_UPDATER.compareAndSet(this, s8_original, s8_)) {
                                    continue;
                                }
                                // The case bit is written only after the holder is published.
                                state_0 |= 0x100;
                                state_0_ = state_0;
                            }
                        }
                        if (s8_ != null) {
                            return RangeBuiltins.ContainsNode.containsIterator(frameValue, arg0Value_2, arg1Value,
                                    inliningTarget__5, INLINED_CONTAINS_ITERATOR_GET_ITER_, s8_.nextNode_,
                                    INLINED_CONTAINS_ITERATOR_EQ_NODE_, INLINED_CONTAINS_ITERATOR_ERROR_PROFILE_,
                                    INLINED_CONTAINS_ITERATOR_IS_BUILTIN_);
                        }
                        // Leaves the loop for the exception when no holder can serve this
                        // argument.
                        break;
                    }
                }
                // Reached when the first operand is not a PRange, or when no numeric case fit and
                // the iterator guard excluded the argument.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{arg0Value, arg1Value});
            }

            /**
             * Counts the nine case bits only; 0x1ff masks off the conversion codes and profiles
             * from bit 9 up.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0x1ff) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                int counter = 0;
                counter += Integer.bitCount(state_0 & 0x1ff);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holder node for the iterator case's helpers and the inlining target of those
             * helpers. DenyReplace keeps it from being replaced in the tree.
             */
            @GeneratedBy(RangeBuiltins.ContainsNode.class)
            @DenyReplace
            private static final class ContainsIteratorData extends Node implements DSLSupport.SpecializationDataNode {
                /**
                 * State ints for the inlined iterator, equality, error-profile and exact-int
                 * helpers.
                 */
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField
                private int containsIterator_state_0_;
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField
                private int containsIterator_state_1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node containsIterator_getIter__field1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node containsIterator_getIter__field2_;
                /**
                 * Adopted next-item node used to step the iterator. It is package-private, so the
                 * outer node can pass it directly.
                 */
                @Node.Child
                GetNextNode nextNode_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node containsIterator_eqNode__field1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node containsIterator_eqNode__field2_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node containsIterator_errorProfile__field1_;

                ContainsIteratorData() {}

                /**
                 * Reports NONE, so the holder adds nothing to cost reporting.
                 */
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the outer class a lookup that can reach this class's private fields when
                 * building updaters.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for finding a value's position in a range.
     */
    @GeneratedBy(RangeBuiltins.IndexNode.class)
    static final class IndexNodeFactory implements NodeFactory<IndexNode> {
        private static final IndexNodeFactory INDEX_NODE_FACTORY_INSTANCE = new IndexNodeFactory();

        private IndexNodeFactory() {
        }

        @Override
        public Class<IndexNode> getNodeClass() {
            return IndexNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public IndexNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<IndexNode> getInstance() {
            return INDEX_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IndexNode create() {
            return new IndexNodeGen();
        }

        /**
         * Index node with four cases: a PIntRange with a boxed Integer, a PIntRange with another
         * integer-like value, a PBigRange with an integer-like value, and a PIntRange with a value
         * that is not integer-like. The first three pass one shared ContainsNode child to the
         * methods they call.
         */
        @GeneratedBy(RangeBuiltins.IndexNode.class)
        static final class IndexNodeGen extends RangeBuiltins.IndexNode {
            private static final InlineSupport.StateField STATE_0_IndexNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_0_");
            /**
             * Updaters for the iterator holder's state ints, built through the holder's own
             * lookup.
             */
            private static final InlineSupport.StateField CONTAINS_ITERATOR__INDEX_NODE_CONTAINS_ITERATOR_STATE_0_UPDATER = InlineSupport.StateField.create(ContainsIteratorData.lookup_(),
                    "containsIterator_state_0_");
            private static final InlineSupport.StateField CONTAINS_ITERATOR__INDEX_NODE_CONTAINS_ITERATOR_STATE_1_UPDATER = InlineSupport.StateField.create(ContainsIteratorData.lookup_(),
                    "containsIterator_state_1_");
            /**
             * As-size helper for the generic PIntRange case, at bits 4 to 8 of state_0_.
             */
            private static final PyNumberAsSizeNode INLINED_FAST_RANGE_GENERIC_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                    new InlineSupport.InlinableField[]{IndexNodeGen.STATE_0_IndexNode_UPDATER.subUpdater(4, 5),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fastRangeGeneric_asSizeNode__field1_",
                    Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fastRangeGeneric_asSizeNode__field2_",
                    Node.class)}));
            /**
             * Big-integer cast helper for the PBigRange case, at bits 9 to 18.
             */
            private static final CastToJavaBigIntegerNode INLINED_LONG_RANGE_CAST_TO_BIG_INT_ = CastToJavaBigIntegerNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaBigIntegerNode.class,
                    new InlineSupport.InlinableField[]{IndexNodeGen.STATE_0_IndexNode_UPDATER.subUpdater(9, 10),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "longRange_castToBigInt__field1_",
                    Node.class)}));
            /**
             * Inlined into the holder at the same offsets as in the membership node's holder.
             */
            private static final PyObjectGetIter INLINED_CONTAINS_ITERATOR_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                    new InlineSupport.InlinableField[]{IndexNodeGen.CONTAINS_ITERATOR__INDEX_NODE_CONTAINS_ITERATOR_STATE_0_UPDATER.subUpdater(0,
                    2),
                    InlineSupport.ReferenceField.create(ContainsIteratorData.lookup_(),
                    "containsIterator_getIter__field1_", Node.class),
                    InlineSupport.ReferenceField.create(ContainsIteratorData.lookup_(),
                    "containsIterator_getIter__field2_", Node.class)}));
            private static final PyObjectRichCompareBool.EqNode INLINED_CONTAINS_ITERATOR_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class,
                    new InlineSupport.InlinableField[]{IndexNodeGen.CONTAINS_ITERATOR__INDEX_NODE_CONTAINS_ITERATOR_STATE_0_UPDATER.subUpdater(2,
                    25),
                    InlineSupport.ReferenceField.create(ContainsIteratorData.lookup_(),
                    "containsIterator_eqNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(ContainsIteratorData.lookup_(),
                    "containsIterator_eqNode__field2_", Node.class)}));
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_CONTAINS_ITERATOR_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                    new InlineSupport.InlinableField[]{IndexNodeGen.CONTAINS_ITERATOR__INDEX_NODE_CONTAINS_ITERATOR_STATE_1_UPDATER.subUpdater(0,
                    20),
                    InlineSupport.ReferenceField.create(ContainsIteratorData.lookup_(),
                    "containsIterator_errorProfile__field1_", Node.class)}));
            /**
             * Bits 0 to 3 are the four case bits; bits 4 to 18 belong to the two inlined helpers.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            /**
             * Complete membership node shared by the first three cases and created on first need.
             */
            @Node.Child
            private RangeBuiltins.ContainsNode containsNode;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fastRangeGeneric_asSizeNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fastRangeGeneric_asSizeNode__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node longRange_castToBigInt__field1_;
            /**
             * Iterator helper holder; null until the iterator case is specialized.
             */
            @Node.Child
            private ContainsIteratorData containsIterator_cache;

            private IndexNodeGen() {}

            /**
             * Checks the cases in the same order as specialization.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0xf) != 0) {
                    if ((state_0 & 3) != 0 && arg0Value instanceof PIntRange arg0Value_) {
                        // Only a boxed Integer matches here; other integer types are left to the
                        // generic case.
                        if ((state_0 & 1) != 0 && arg1Value instanceof Integer) {
                            int arg1Value_ = (Integer) arg1Value;
                            RangeBuiltins.ContainsNode containsNode_ = containsNode;
                            if (containsNode_ != null) {
                                return doFastRange(frameValue, arg0Value_, arg1Value_, containsNode_);
                            }
                        }
                        // The canBeInteger guard admits other integer-like values, which this case
                        // converts with the as-size helper.
                        if ((state_0 & 2) != 0) {
                            RangeBuiltins.ContainsNode containsNode_1 = containsNode;
                            if (containsNode_1 != null && PGuards.canBeInteger(arg1Value)) {
                                Node inliningTarget__ = this;
                                return doFastRangeGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__,
                                        containsNode_1, INLINED_FAST_RANGE_GENERIC_AS_SIZE_NODE_);
                            }
                        }
                    }
                    // 0xc covers bits 2 and 3.
                    if ((state_0 & 0xc) != 0) {
                        if ((state_0 & 4) != 0 && arg0Value instanceof PBigRange arg0Value_1) {
                            RangeBuiltins.ContainsNode containsNode_2 = containsNode;
                            if (containsNode_2 != null && PGuards.canBeInteger(arg1Value)) {
                                Node inliningTarget__1 = this;
                                return doLongRange(frameValue, arg0Value_1, arg1Value, inliningTarget__1,
                                        containsNode_2, INLINED_LONG_RANGE_CAST_TO_BIG_INT_);
                            }
                        }
                        // The iterator case excludes integer-like values, so it never overlaps the
                        // first two cases on the same range.
                        if ((state_0 & 8) != 0 && arg0Value instanceof PIntRange arg0Value_2) {
                            ContainsIteratorData s3_ = containsIterator_cache;
                            if (s3_ != null && !PGuards.canBeInteger(arg1Value)) {
                                Node inliningTarget__2 = s3_;
                                return containsIterator(frameValue, arg0Value_2, arg1Value, inliningTarget__2,
                                        s3_.nextNode_, INLINED_CONTAINS_ITERATOR_GET_ITER_,
                                        INLINED_CONTAINS_ITERATOR_EQ_NODE_, INLINED_CONTAINS_ITERATOR_ERROR_PROFILE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Picks the first fitting case. It creates the shared ContainsNode on first need and
             * publishes it behind a fence.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PIntRange arg0Value_) {
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (Integer) arg1Value;
                        RangeBuiltins.ContainsNode containsNode__shared = containsNode;
                        RangeBuiltins.ContainsNode containsNode_;
                        if (containsNode__shared != null) {
                            containsNode_ = containsNode__shared;
                        } else {
                            // Created and adopted only when no earlier case has already stored
                            // one.
                            containsNode_ = (RangeBuiltins.ContainsNode) insert(RangeBuiltins.ContainsNode.create());
                            if (containsNode_ == null) {
                                throw new IllegalStateException("Specialization 'doFastRange(VirtualFrame, PIntRange, int, ContainsNode)' contains a shared cache with name 'containsNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Publishes only once; later cases find the field set and reuse it.
                        if (containsNode == null) {
                            VarHandle.storeStoreFence();
                            containsNode = containsNode_;
                        }
                        state_0 |= 1;
                        state_0_ = state_0;
                        return doFastRange(frameValue, arg0Value_, arg1Value_, containsNode_);
                    }
                    Node inliningTarget__ = null;
                    if (PGuards.canBeInteger(arg1Value)) {
                        inliningTarget__ = this;
                        RangeBuiltins.ContainsNode containsNode_1_shared = containsNode;
                        RangeBuiltins.ContainsNode containsNode_1;
                        if (containsNode_1_shared != null) {
                            containsNode_1 = containsNode_1_shared;
                        } else {
                            containsNode_1 = (RangeBuiltins.ContainsNode) insert(RangeBuiltins.ContainsNode.create());
                            if (containsNode_1 == null) {
                                throw new IllegalStateException("Specialization 'doFastRangeGeneric(VirtualFrame, PIntRange, Object, Node, ContainsNode, PyNumberAsSizeNode)' contains a shared cache with name 'containsNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (containsNode == null) {
                            VarHandle.storeStoreFence();
                            containsNode = containsNode_1;
                        }
                        state_0 |= 2;
                        state_0_ = state_0;
                        return doFastRangeGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, containsNode_1,
                                INLINED_FAST_RANGE_GENERIC_AS_SIZE_NODE_);
                    }
                }
                Node inliningTarget__1 = null;
                if (arg0Value instanceof PBigRange arg0Value_1 && PGuards.canBeInteger(arg1Value)) {
                    inliningTarget__1 = this;
                    RangeBuiltins.ContainsNode containsNode_2_shared = containsNode;
                    RangeBuiltins.ContainsNode containsNode_2;
                    if (containsNode_2_shared != null) {
                        containsNode_2 = containsNode_2_shared;
                    } else {
                        containsNode_2 = (RangeBuiltins.ContainsNode) insert(RangeBuiltins.ContainsNode.create());
                        if (containsNode_2 == null) {
                            throw new IllegalStateException("Specialization 'doLongRange(VirtualFrame, PBigRange, Object, Node, ContainsNode, CastToJavaBigIntegerNode)' contains a shared cache with name 'containsNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (containsNode == null) {
                        VarHandle.storeStoreFence();
                        containsNode = containsNode_2;
                    }
                    state_0 |= 4;
                    state_0_ = state_0;
                    return doLongRange(frameValue, arg0Value_1, arg1Value, inliningTarget__1, containsNode_2,
                            INLINED_LONG_RANGE_CAST_TO_BIG_INT_);
                }
                Node inliningTarget__2 = null;
                // Iterator case. Unlike the membership node's iterator case, the holder is created
                // here without first reading the field, and published with a plain store after a
                // fence instead of a compare-and-set.
                if (arg0Value instanceof PIntRange arg0Value_2 && !PGuards.canBeInteger(arg1Value)) {
                    ContainsIteratorData s3_ = (ContainsIteratorData) insert(new ContainsIteratorData());
                    inliningTarget__2 = s3_;
                    GetNextNode nextNode__ = (GetNextNode) s3_.insert(GetNextNode.create());
                    Objects.requireNonNull(nextNode__,
                            "Specialization 'containsIterator(VirtualFrame, PIntRange, Object, Node, GetNextNode, PyObjectGetIter, EqNode, IsBuiltinObjectProfile)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.nextNode_ = nextNode__;
                    // The fence makes the holder's next-item child visible together with the
                    // holder.
                    VarHandle.storeStoreFence();
                    containsIterator_cache = s3_;
                    state_0 |= 8;
                    state_0_ = state_0;
                    return containsIterator(frameValue, arg0Value_2, arg1Value, inliningTarget__2, nextNode__,
                            INLINED_CONTAINS_ITERATOR_GET_ITER_, INLINED_CONTAINS_ITERATOR_EQ_NODE_,
                            INLINED_CONTAINS_ITERATOR_ERROR_PROFILE_);
                }
                // Reached when no case's type and guard fit the operands.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{arg0Value, arg1Value});
            }

            /**
             * Single-bit test over the four case bits.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0xf) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & 0xf & (state_0 & 0xf) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Same holder layout as the membership node's, kept as a separate class for this node.
             */
            @GeneratedBy(RangeBuiltins.IndexNode.class)
            @DenyReplace
            private static final class ContainsIteratorData extends Node implements DSLSupport.SpecializationDataNode {
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField
                private int containsIterator_state_0_;
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField
                private int containsIterator_state_1_;
                @Node.Child
                GetNextNode nextNode_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node containsIterator_getIter__field1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node containsIterator_getIter__field2_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node containsIterator_eqNode__field1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node containsIterator_eqNode__field2_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node containsIterator_errorProfile__field1_;

                ContainsIteratorData() {}

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for counting occurrences of a value in a range.
     */
    @GeneratedBy(RangeBuiltins.CountNode.class)
    static final class CountNodeFactory implements NodeFactory<CountNode> {
        private static final CountNodeFactory COUNT_NODE_FACTORY_INSTANCE = new CountNodeFactory();

        private CountNodeFactory() {
        }

        @Override
        public Class<CountNode> getNodeClass() {
            return CountNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public CountNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CountNode> getInstance() {
            return COUNT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CountNode create() {
            return new CountNodeGen();
        }

        /**
         * Count node with five cases. A PIntRange with an Integer, Long or PInt goes to a doInt
         * overload for each. A PBigRange with an integer value is cast to a big integer. A generic
         * case for any PRange and a fallback value iterates and compares.
         */
        @GeneratedBy(RangeBuiltins.CountNode.class)
        static final class CountNodeGen extends RangeBuiltins.CountNode {
            private static final InlineSupport.StateField STATE_0_CountNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                    "state_0_");
            /**
             * Updaters over the generic holder's two state ints, built through its own lookup.
             */
            private static final InlineSupport.StateField GENERIC__COUNT_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(),
                    "generic_state_0_");
            private static final InlineSupport.StateField GENERIC__COUNT_NODE_GENERIC_STATE_1_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(),
                    "generic_state_1_");
            /**
             * Big-integer cast helper for the PBigRange case, at bits 5 to 14 of state_0_.
             */
            private static final CastToJavaBigIntegerNode INLINED_INT3_CAST_TO_BIG_INT_ = CastToJavaBigIntegerNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaBigIntegerNode.class,
                    new InlineSupport.InlinableField[]{CountNodeGen.STATE_0_CountNode_UPDATER.subUpdater(5, 10),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "int3_castToBigInt__field1_",
                    Node.class)}));
            /**
             * The inlined iterator, equality and error helpers live in the GenericData holder, at
             * the same bit offsets as in the membership node's holder.
             */
            private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                    new InlineSupport.InlinableField[]{CountNodeGen.GENERIC__COUNT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0,
                    2),
                    InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIter__field1_", Node.class),
                    InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIter__field2_", Node.class)}));
            private static final PyObjectRichCompareBool.EqNode INLINED_GENERIC_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class,
                    new InlineSupport.InlinableField[]{CountNodeGen.GENERIC__COUNT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2,
                    25),
                    InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_eqNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_eqNode__field2_", Node.class)}));
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                    new InlineSupport.InlinableField[]{CountNodeGen.GENERIC__COUNT_NODE_GENERIC_STATE_1_UPDATER.subUpdater(0,
                    20),
                    InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_errorProfile__field1_",
                    Node.class)}));
            /**
             * Bits 0 to 4 are the five case bits; bits 5 to 14 belong to the cast helper.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node int3_castToBigInt__field1_;
            /**
             * Holder for the generic case; null until that case is specialized.
             */
            @Node.Child
            private GenericData generic_cache;

            private CountNodeGen() {}

            /**
             * Fast path in specialization order; the returned count is boxed.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0x1f) != 0) {
                    if ((state_0 & 7) != 0 && arg0Value instanceof PIntRange arg0Value_) {
                        // Boxed Integer and Long are matched by exact class, so a value of any
                        // other integer class skips these paths.
                        if ((state_0 & 1) != 0 && arg1Value instanceof Integer) {
                            int arg1Value_ = (Integer) arg1Value;
                            return doInt(arg0Value_, arg1Value_);
                        }
                        if ((state_0 & 2) != 0 && arg1Value instanceof Long) {
                            long arg1Value_ = (Long) arg1Value;
                            return doInt(arg0Value_, arg1Value_);
                        }
                        if ((state_0 & 4) != 0 && arg1Value instanceof PInt arg1Value_) {
                            return doInt(arg0Value_, arg1Value_);
                        }
                    }
                    if ((state_0 & 0x18) != 0) {
                        // PBigRange with a value accepted by isInteger; 0x18 covers this case and
                        // the generic one.
                        if ((state_0 & 8) != 0 && arg0Value instanceof PBigRange arg0Value_1
                                && RangeBuiltins.CountNode.isInteger(arg1Value)) {
                            Node inliningTarget__ = this;
                            return doInt(arg0Value_1, arg1Value, inliningTarget__, INLINED_INT3_CAST_TO_BIG_INT_);
                        }
                        // Generic case for any PRange whose value isFallback accepts, including a
                        // PIntRange whose value is not an Integer, Long or PInt.
                        if ((state_0 & 0x10) != 0 && arg0Value instanceof PRange arg0Value_2) {
                            GenericData s4_ = generic_cache;
                            if (s4_ != null && RangeBuiltins.CountNode.isFallback(arg1Value)) {
                                Node inliningTarget__1 = s4_;
                                return doGeneric(frameValue, arg0Value_2, arg1Value, inliningTarget__1,
                                        INLINED_GENERIC_GET_ITER_, s4_.nextNode_, INLINED_GENERIC_EQ_NODE_,
                                        INLINED_GENERIC_ERROR_PROFILE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Returns a primitive int count. For a PIntRange the Integer, Long and PInt checks
             * come first, so a PInt never reaches the generic case.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PIntRange arg0Value_) {
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (Integer) arg1Value;
                        state_0 |= 1;
                        state_0_ = state_0;
                        return doInt(arg0Value_, arg1Value_);
                    }
                    if (arg1Value instanceof Long) {
                        long arg1Value_ = (Long) arg1Value;
                        state_0 |= 2;
                        state_0_ = state_0;
                        return doInt(arg0Value_, arg1Value_);
                    }
                    if (arg1Value instanceof PInt arg1Value_) {
                        state_0 |= 4;
                        state_0_ = state_0;
                        return doInt(arg0Value_, arg1Value_);
                    }
                }
                Node inliningTarget__ = null;
                // Only a PBigRange with an integer value reaches this case.
                if (arg0Value instanceof PBigRange arg0Value_1 && RangeBuiltins.CountNode.isInteger(arg1Value)) {
                    inliningTarget__ = this;
                    state_0 |= 8;
                    state_0_ = state_0;
                    return doInt(arg0Value_1, arg1Value, inliningTarget__, INLINED_INT3_CAST_TO_BIG_INT_);
                }
                Node inliningTarget__1 = null;
                // Any remaining range with a fallback value gets a new holder, published after a
                // fence.
                if (arg0Value instanceof PRange arg0Value_2 && RangeBuiltins.CountNode.isFallback(arg1Value)) {
                    GenericData s4_ = (GenericData) insert(new GenericData());
                    inliningTarget__1 = s4_;
                    GetNextNode nextNode__ = (GetNextNode) s4_.insert(GetNextNode.create());
                    Objects.requireNonNull(nextNode__,
                            "Specialization 'doGeneric(VirtualFrame, PRange, Object, Node, PyObjectGetIter, GetNextNode, EqNode, IsBuiltinObjectProfile)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s4_.nextNode_ = nextNode__;
                    // The fence orders the holder's next-item child before the holder becomes
                    // visible in generic_cache.
                    VarHandle.storeStoreFence();
                    generic_cache = s4_;
                    state_0 |= 0x10;
                    state_0_ = state_0;
                    return doGeneric(frameValue, arg0Value_2, arg1Value, inliningTarget__1, INLINED_GENERIC_GET_ITER_,
                            nextNode__, INLINED_GENERIC_EQ_NODE_, INLINED_GENERIC_ERROR_PROFILE_);
                }
                // Reached when the first operand is not a PRange, or when neither isInteger nor
                // isFallback accepts the value for that range kind.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{arg0Value, arg1Value});
            }

            /**
             * Single-bit test over bits 0 to 4.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0x1f) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & 0x1f & (state_0 & 0x1f) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holder node for the generic count case's helpers, with the same layout as the
             * iterator holders of the membership and index nodes.
             */
            @GeneratedBy(RangeBuiltins.CountNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField
                private int generic_state_0_;
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField
                private int generic_state_1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node generic_getIter__field1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node generic_getIter__field2_;
                @Node.Child
                GetNextNode nextNode_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node generic_eqNode__field1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node generic_eqNode__field2_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node generic_errorProfile__field1_;

                GenericData() {}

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
