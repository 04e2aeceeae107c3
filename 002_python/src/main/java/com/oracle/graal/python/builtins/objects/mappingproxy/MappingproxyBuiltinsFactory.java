/*
 * Builds the executable nodes behind the mappingproxy built-in operations: one nested factory per
 * operation, each with a single shared instance that creates a node subclass of the matching
 * MappingproxyBuiltins operation. Callers get all factories at once from getFactories, or one
 * through getInstance, and then call createNode or create for a fresh node. Most nodes keep a
 * CompilationFinal int state_0_ whose low bits record which specialization has been activated.
 * execute takes a fast path when the bit is set and the receiver is a PMappingproxy; otherwise it
 * drops to the interpreter, where executeAndSpecialize sets the bit and performs the call. Helper
 * nodes inlined into a node keep their own state in higher bits of the same int and in reference
 * fields that are located by name.
 */
package com.oracle.graal.python.builtins.objects.mappingproxy;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNodeGen;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectStrAsObjectNode;
import com.oracle.graal.python.lib.PyObjectStrAsObjectNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.expression.ContainsNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Declares only static members: the factory list accessor and one nested factory class per
 * operation, each pairing a factory with the node class it builds.
 */
@GeneratedBy(MappingproxyBuiltins.class)
public final class MappingproxyBuiltinsFactory {

    /**
     * Returns the seventeen factories in a fixed order inside a list from Arrays.asList, which is
     * fixed-size: entries can be read or replaced, but adding or removing throws
     * UnsupportedOperationException. The package-private factories such as StrNodeFactory and
     * OrNodeFactory are included, so code outside this package reaches those nodes through this
     * list. A new operation needs its factory added here to be returned by this method.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(InitNodeFactory.getInstance(), IterNodeFactory.getInstance(),
                        KeysNodeFactory.getInstance(), ItemsNodeFactory.getInstance(), ValuesNodeFactory.getInstance(),
                        GetNodeFactory.getInstance(), GetItemNodeFactory.getInstance(), ContainsNodeFactory.getInstance(),
                        LenNodeFactory.getInstance(), CopyNodeFactory.getInstance(), EqNodeFactory.getInstance(),
                        StrNodeFactory.getInstance(), ReprNodeFactory.getInstance(), ClassGetItemNodeFactory.getInstance(),
                        OrNodeFactory.getInstance(), IOrNodeFactory.getInstance(), ReversedNodeFactory.getInstance());
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.InitNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<MappingproxyBuiltins.InitNode> {

        /**
         * Created once during class initialization and returned by getInstance; the factory holds
         * no mutable state, so one instance can serve every caller.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        /**
         * Private, so the static field above holds the only instance this class creates; callers
         * go through getInstance.
         */
        private InitNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.InitNode> getNodeClass() {
            return MappingproxyBuiltins.InitNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // One entry per value that execute receives after the frame, here two: the iterable
            // and the keyword argument. Node.class marks an operand supplied by the caller rather
            // than by a dedicated child node of this node.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            // Exactly one constructor signature, and it has no parameters; this matches create()
            // and the zero-length check in createNode.
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public MappingproxyBuiltins.InitNode createNode(java.lang.Object... arguments) {
            // Accepts only an empty argument array; any argument is rejected with
            // IllegalArgumentException instead of being ignored, so reflective creation agrees
            // with getNodeSignatures.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MappingproxyBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault because create returns a newly constructed node on each call, never null;
         * each node starts with an empty specialization state.
         */
        @NeverDefault
        public static MappingproxyBuiltins.InitNode create() {
            return new InitNodeFactory.InitNodeGen();
        }

        @GeneratedBy(MappingproxyBuiltins.InitNode.class)
        public static final class InitNodeGen extends MappingproxyBuiltins.InitNode {

            /**
             * Bit 0 records that the PMappingproxy specialization has been taken. CompilationFinal
             * lets compiled code treat the value as a constant, which is why a transfer to the
             * interpreter with invalidation precedes each change to it.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private InitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object iterableObjValue, Object kwdsObjValue) {
                // Reads the state once into a local so the check and the dispatch see one value.
                // The fast path needs both the activated bit and a PMappingproxy first argument;
                // the keyword argument is passed through without any check.
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && (iterableObjValue instanceof PMappingproxy)) {
                    PMappingproxy iterableObjValue_ = (PMappingproxy) iterableObjValue;
                    return doPMappingproxy(iterableObjValue_, kwdsObjValue);
                }
                // Reached when the node has not specialized yet or the receiver is not a
                // PMappingproxy; compiled code is invalidated before the state can change, so it
                // does not keep running against a stale constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(iterableObjValue, kwdsObjValue);
            }

            /**
             * Slow path run in the interpreter: re-reads the state, activates bit 0 when the
             * receiver qualifies and performs the call itself, so the first call completes here
             * instead of retrying execute.
             */
            private Object executeAndSpecialize(Object iterableObjValue, Object kwdsObjValue) {
                int state_0 = state_0_;
                if (iterableObjValue instanceof PMappingproxy) {
                    PMappingproxy iterableObjValue_ = (PMappingproxy) iterableObjValue;
                    // The bit is set before doPMappingproxy runs, so even if that call throws, the
                    // next execute takes the fast path.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return doPMappingproxy(iterableObjValue_, kwdsObjValue);
                }
                // Any receiver that is not a PMappingproxy has no specialization. The two null
                // entries stand for the two operands, which arrive from the caller rather than
                // from child nodes; the values themselves are attached to the exception.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, iterableObjValue, kwdsObjValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // UNINITIALIZED until the first successful specialization, MONOMORPHIC afterwards,
                // since only one specialization exists. execute never consults this value.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.IterNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<MappingproxyBuiltins.IterNode> {

        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.IterNode> getNodeClass() {
            return MappingproxyBuiltins.IterNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // A single operand, the receiver, so execute takes the frame plus one value.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public MappingproxyBuiltins.IterNode createNode(java.lang.Object... arguments) {
            // The iterator node has no constructor parameters; passing anything is an error.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MappingproxyBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call builds an independent node with its own state_0_ and helper slots.
         */
        @NeverDefault
        public static MappingproxyBuiltins.IterNode create() {
            return new IterNodeFactory.IterNodeGen();
        }

        @GeneratedBy(MappingproxyBuiltins.IterNode.class)
        public static final class IterNodeGen extends MappingproxyBuiltins.IterNode {

            /**
             * Handle on this node's state_0_ field, found by its name through
             * MethodHandles.lookup; renaming the field without updating the string makes the
             * lookup fail. Inlined helpers receive slices of this field through subUpdater.
             */
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_IterNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Static instance of the inlined get-iterator helper shared by every IterNodeGen; it
             * holds no per-node data itself and instead reads and writes the fields of the node
             * passed as inlining target. subUpdater(1, 2) gives it bits 1 and 2 of state_0_,
             * leaving bit 0 for this node's own specialization, and the two named reference fields
             * hold its child nodes.
             */
            private static final PyObjectGetIter IN_PY_OBJECT_GET_ITER = PyObjectGetIterNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(
                            PyObjectGetIter.class,
                            STATE_0_IterNode_UPDATER.subUpdater(1, 2), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field1_",
                                            Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field2_", Node.class)));

            /**
             * Bit 0 is this node's specialization and bits 1 and 2 belong to the inlined helper,
             * which is why the checks below mask with 0b1 instead of comparing the whole value.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Child slots owned by the inlined helper; they start null and are reached only
             * through the ReferenceField handles above, never read directly in this class.
             */
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node getIter__field1_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node getIter__field2_;

            /**
             * No children are set up at construction; the helper's slots start null and are filled
             * only when the helper needs them.
             */
            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && (selfValue instanceof PMappingproxy)) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    // The node itself is the inlining target, so the helper's state and children
                    // live in this node's state_0_ bits and fields.
                    Node inliningTarget__ = this;
                    // Delegates to the static iter method of IterNode, passing the frame, this
                    // node as target and the shared helper.
                    return MappingproxyBuiltins.IterNode.iter(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_GET_ITER);
                }
                // Falls to the interpreter both before the first call and for any
                // non-PMappingproxy receiver.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * Runs only in the interpreter; on success it leaves bit 0 set so later calls stay on
             * the fast path.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PMappingproxy) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // ORs bit 0 in, which keeps whatever the helper has stored in bits 1 and 2.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return MappingproxyBuiltins.IterNode.iter(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_GET_ITER);
                }
                // A receiver that is not a PMappingproxy is rejected with
                // UnsupportedSpecializationException; the single null stands for the one
                // caller-supplied operand, and the state stays as it was.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Tests bit 0 only; helper bits set on their own do not make this node count as
                // initialized.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.KeysNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.KeysNode.class)
    public static final class KeysNodeFactory implements NodeFactory<MappingproxyBuiltins.KeysNode> {

        private static final KeysNodeFactory KEYS_NODE_FACTORY_INSTANCE = new KeysNodeFactory();

        private KeysNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.KeysNode> getNodeClass() {
            return MappingproxyBuiltins.KeysNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // One caller-supplied operand, the receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public MappingproxyBuiltins.KeysNode createNode(java.lang.Object... arguments) {
            // Rejects any argument, since the node class has only a no-argument constructor.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MappingproxyBuiltins.KeysNode> getInstance() {
            return KEYS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MappingproxyBuiltins.KeysNode create() {
            // Returns a fresh node; nodes are not shared between call sites because each carries
            // its own state.
            return new KeysNodeFactory.KeysNodeGen();
        }

        @GeneratedBy(MappingproxyBuiltins.KeysNode.class)
        public static final class KeysNodeGen extends MappingproxyBuiltins.KeysNode {

            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_KeysNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            /**
             * Inlined method-call helper shared by every node of this class. subUpdater(1, 10)
             * reserves bits 1 through 10 of state_0_ for it, and it needs fourteen node slots,
             * listed by the exact names of the fields below; a name that does not match a declared
             * field makes the lookup fail when the class is initialized.
             */
            private static final PyObjectCallMethodObjArgs IN_PY_OBJECT_CALL_METHOD_OBJ_ARGS = PyObjectCallMethodObjArgsNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(
                            PyObjectCallMethodObjArgs.class,
                            STATE_0_KeysNode_UPDATER.subUpdater(1, 10),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)));

            /**
             * Bit 0 for this node's single specialization, bits 1 to 10 for the call helper; the
             * higher bits are not assigned here.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * First of fourteen child slots that belong to the inlined call helper; the helper
             * decides which ones it fills, and the Child marking makes a filled slot part of this
             * node's tree.
             */
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field1_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field2_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field3_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field4_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field5_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field6_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field7_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field8_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field9_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field10_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field11_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field12_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field13_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field14_;

            /**
             * The fourteen helper slots and the state start empty; nothing is allocated until the
             * helper needs it.
             */
            private KeysNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Masks with 0b1 only, because the helper's bits 1 to 10 may be set independently
                // and must not count as this node being specialized.
                if ((state_0 & 0b1) != 0 && (selfValue instanceof PMappingproxy)) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // Hands the frame, the receiver and the shared helper to an inherited
                    // specialization method; since inliningTarget__ is this node, the helper works
                    // on this node's fields.
                    return items(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_CALL_METHOD_OBJ_ARGS);
                }
                // Falls back to the interpreter whenever the fast-path guard fails, including on
                // the very first call.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * Runs uncompiled; on a PMappingproxy receiver it activates bit 0 and performs the
             * call in the same step.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PMappingproxy) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // ORing keeps the helper's bits 1 to 10 intact while marking the
                    // specialization active.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return items(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_CALL_METHOD_OBJ_ARGS);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.ItemsNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.ItemsNode.class)
    public static final class ItemsNodeFactory implements NodeFactory<MappingproxyBuiltins.ItemsNode> {

        private static final ItemsNodeFactory ITEMS_NODE_FACTORY_INSTANCE = new ItemsNodeFactory();

        private ItemsNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.ItemsNode> getNodeClass() {
            return MappingproxyBuiltins.ItemsNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // The receiver is the only operand passed to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public MappingproxyBuiltins.ItemsNode createNode(java.lang.Object... arguments) {
            // Any supplied argument is an error, since ItemsNodeGen takes none.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MappingproxyBuiltins.ItemsNode> getInstance() {
            return ITEMS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MappingproxyBuiltins.ItemsNode create() {
            // Each call creates a separate node with its own state and helper slots.
            return new ItemsNodeFactory.ItemsNodeGen();
        }

        @GeneratedBy(MappingproxyBuiltins.ItemsNode.class)
        public static final class ItemsNodeGen extends MappingproxyBuiltins.ItemsNode {

            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_ItemsNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            /**
             * Same layout as the other call-method nodes: bits 1 to 10 of state_0_ and fourteen
             * named node slots for the helper, held in a static field because all per-node data
             * sits in the target node's fields.
             */
            private static final PyObjectCallMethodObjArgs IN_PY_OBJECT_CALL_METHOD_OBJ_ARGS = PyObjectCallMethodObjArgsNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(
                            PyObjectCallMethodObjArgs.class,
                            STATE_0_ItemsNode_UPDATER.subUpdater(1, 10),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)));

            /**
             * Shared by this node's bit 0 and the helper's bits 1 to 10.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field1_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field2_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field3_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field4_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field5_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field6_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field7_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field8_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field9_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field10_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field11_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field12_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field13_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field14_;

            /**
             * No setup at construction; the helper fills its slots lazily.
             */
            private ItemsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Fast path: bit 0 set and a PMappingproxy receiver; anything else goes through
                // the interpreter so specialization can be attempted.
                if ((state_0 & 0b1) != 0 && (selfValue instanceof PMappingproxy)) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // Delegates to the inherited items method with the frame, this node as target
                    // and the shared helper.
                    return items(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_CALL_METHOD_OBJ_ARGS);
                }
                // Invalidates compiled code before the slow path can change state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * Interpreter-only path that activates the single specialization and then calls it.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PMappingproxy) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // Bit 0 is ORed in rather than assigned, so helper bits already stored in
                    // state_0_ are kept.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return items(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_CALL_METHOD_OBJ_ARGS);
                }
                // Rejects non-PMappingproxy receivers; the single null stands for the
                // caller-supplied receiver.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 decides the reported cost; helper bits are ignored.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.ValuesNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.ValuesNode.class)
    public static final class ValuesNodeFactory implements NodeFactory<MappingproxyBuiltins.ValuesNode> {

        private static final ValuesNodeFactory VALUES_NODE_FACTORY_INSTANCE = new ValuesNodeFactory();

        private ValuesNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.ValuesNode> getNodeClass() {
            return MappingproxyBuiltins.ValuesNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // A single operand, the receiver, follows the frame in execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public MappingproxyBuiltins.ValuesNode createNode(java.lang.Object... arguments) {
            // Accepts only an empty argument array, matching the no-argument constructor.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MappingproxyBuiltins.ValuesNode> getInstance() {
            return VALUES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MappingproxyBuiltins.ValuesNode create() {
            // Returns a new node whose state and helper slots are independent of other nodes.
            return new ValuesNodeFactory.ValuesNodeGen();
        }

        @GeneratedBy(MappingproxyBuiltins.ValuesNode.class)
        public static final class ValuesNodeGen extends MappingproxyBuiltins.ValuesNode {

            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_ValuesNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            /**
             * The values operation uses the same inlined call helper configuration: bits 1 to 10
             * of state_0_ plus fourteen node fields found by name.
             */
            private static final PyObjectCallMethodObjArgs IN_PY_OBJECT_CALL_METHOD_OBJ_ARGS = PyObjectCallMethodObjArgsNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(
                            PyObjectCallMethodObjArgs.class,
                            STATE_0_ValuesNode_UPDATER.subUpdater(1, 10),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)));

            /**
             * Holds this node's specialization bit together with the helper's ten bits; this class
             * only ever ORs bit 0 into it.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field1_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field2_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field3_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field4_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field5_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field6_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field7_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field8_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field9_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field10_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field11_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field12_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field13_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field14_;

            /**
             * Nothing to initialize; every field starts at its default.
             */
            private ValuesNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Both the state bit and the receiver type must match; either failing leads to the
                // interpreter.
                if ((state_0 & 0b1) != 0 && (selfValue instanceof PMappingproxy)) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // Delegates to the inherited values method with the frame, this node as target
                    // and the shared helper.
                    return values(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_CALL_METHOD_OBJ_ARGS);
                }
                // Leaves compiled code before the slow path can touch the CompilationFinal state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * Interpreter path that checks the receiver, sets bit 0 and performs the call.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PMappingproxy) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // Setting the bit before the call keeps the node specialized even if the call
                    // raises.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return values(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_CALL_METHOD_OBJ_ARGS);
                }
                // Non-PMappingproxy receivers are rejected and the state is left untouched, so a
                // later call with a proper receiver still specializes normally.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Cost is UNINITIALIZED while bit 0 is clear and MONOMORPHIC once it is set.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.GetNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.GetNode.class)
    public static final class GetNodeFactory implements NodeFactory<MappingproxyBuiltins.GetNode> {

        private static final GetNodeFactory GET_NODE_FACTORY_INSTANCE = new GetNodeFactory();

        private GetNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.GetNode> getNodeClass() {
            return MappingproxyBuiltins.GetNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // Three argument-reading child nodes, for the receiver, the key and the default;
            // unlike most nodes here, this node reads its own arguments from the frame instead of
            // receiving them from the caller.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            // One constructor signature taking an array of ReadArgumentNode, matching
            // create(ReadArgumentNode[]).
            return Arrays.asList(
                            Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public MappingproxyBuiltins.GetNode createNode(java.lang.Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode array; a null
            // array is let through and leaves all three argument children null in the constructor.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MappingproxyBuiltins.GetNode> getInstance() {
            return GET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MappingproxyBuiltins.GetNode create(ReadArgumentNode[] arguments) {
            return new GetNodeFactory.GetNodeGen(arguments);
        }

        @GeneratedBy(MappingproxyBuiltins.GetNode.class)
        public static final class GetNodeGen extends MappingproxyBuiltins.GetNode {

            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined call-method helper whose state sits in bits 2 through 11 of state_0_,
             * because bits 0 and 1 are taken by this node's two specializations. The fourteen node
             * slots are named with a single underscore, unlike the other classes, so the strings
             * here must match those field names exactly.
             */
            private static final PyObjectCallMethodObjArgs IN_PY_OBJECT_CALL_METHOD = PyObjectCallMethodObjArgsNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(
                            PyObjectCallMethodObjArgs.class,
                            STATE_0_UPDATER.subUpdater(2, 10),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field1_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field2_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field3_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field4_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field5_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field6_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field7_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field8_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field9_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field10_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field11_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field12_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field13_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field14_", Node.class)));

            /**
             * Reader for the receiver; arguments1_ reads the key and arguments2_ the default
             * value, and all three run on every execute before any dispatch.
             */
            @Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            /**
             * Bit 0: the default is the no-value PNone; bit 1: a default for which isNoValue is
             * false; bits 2 to 11: the inlined helper.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod_field1_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod_field2_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod_field3_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod_field4_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod_field5_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod_field6_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod_field7_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod_field8_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod_field9_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod_field10_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod_field11_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod_field12_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod_field13_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod_field14_;

            private GetNodeGen(ReadArgumentNode[] arguments) {
                // Each slot takes the array element at its index when the array is long enough,
                // otherwise null; for example a one-element array fills arguments0_ and leaves the
                // key and default readers null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All three arguments are read before any check, so each reader runs once per call
                // whichever path then handles it, and the slow path receives the values already
                // read.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // 0b11 tests that at least one of the two specializations is active; either one
                // requires a PMappingproxy receiver.
                if ((state_0 & 0b11) != 0 && (arguments0Value_ instanceof PMappingproxy)) {
                    PMappingproxy arguments0Value__ = (PMappingproxy) arguments0Value_;
                    // First specialization: the default is a PNone for which isNoValue holds; it
                    // is passed on typed as PNone.
                    if ((state_0 & 0b1) != 0 && (arguments2Value_ instanceof PNone) && PGuards.isNoValue(arguments2Value_)) {
                        PNone arguments2Value__ = (PNone) arguments2Value_;
                        Node inliningTarget__ = this;
                        return get(frameValue, arguments0Value__, arguments1Value_, arguments2Value__, inliningTarget__, IN_PY_OBJECT_CALL_METHOD);
                    }
                    // Second specialization: any default for which isNoValue is false, whatever
                    // its type; it is passed on as a plain Object.
                    if ((state_0 & 0b10) != 0 && (!(PGuards.isNoValue(arguments2Value_)))) {
                        Node inliningTarget__1 = this;
                        return get(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, inliningTarget__1, IN_PY_OBJECT_CALL_METHOD);
                    }
                }
                // Falls through when no active specialization matches, for example when only bit 0
                // is set and a call now supplies a default; the slow path then adds bit 1 and the
                // node becomes polymorphic.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Interpreter-only specialization: tests the guards in the same order as the fast path
             * and activates whichever matches first.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PMappingproxy) {
                    PMappingproxy arguments0Value_ = (PMappingproxy) arguments0Value;
                    // Checked first, as on the fast path, so a no-value default selects the first
                    // specialization before the second is considered.
                    if (arguments2Value instanceof PNone && PGuards.isNoValue(arguments2Value)) {
                        PNone arguments2Value_ = (PNone) arguments2Value;
                        Node inliningTarget__ = this;
                        // Adds bit 0 while keeping bit 1 and the helper's bits.
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return get(frameValue, arguments0Value_, arguments1Value, arguments2Value_, inliningTarget__, IN_PY_OBJECT_CALL_METHOD);
                    }
                    // Taken when the default does not satisfy isNoValue; the two specializations
                    // share the same helper, so activating both adds no extra helper state.
                    if (!(PGuards.isNoValue(arguments2Value))) {
                        Node inliningTarget__1 = this;
                        // Adds bit 1; if bit 0 was already set the node now reports POLYMORPHIC.
                        this.state_0_ = state_0 = state_0 | 0b10;
                        return get(frameValue, arguments0Value_, arguments1Value, arguments2Value, inliningTarget__1, IN_PY_OBJECT_CALL_METHOD);
                    }
                }
                // Reached for a receiver that is not a PMappingproxy, or when neither guard holds;
                // the three argument children are reported with the values they produced.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Zero in both specialization bits means nothing has been activated yet; helper
                // bits are masked out.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero exactly when
                    // one specialization bit is set: state 0b01 gives 0b01 & 0b00 = 0,
                    // MONOMORPHIC; state 0b11 gives 0b11 & 0b10 = 0b10, POLYMORPHIC. Masking with
                    // 0b11 first keeps the helper's bits out of the count.
                    if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.GetItemNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.GetItemNode.class)
    public static final class GetItemNodeFactory implements NodeFactory<MappingproxyBuiltins.GetItemNode> {

        private static final GetItemNodeFactory GET_ITEM_NODE_FACTORY_INSTANCE = new GetItemNodeFactory();

        private GetItemNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.GetItemNode> getNodeClass() {
            return MappingproxyBuiltins.GetItemNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // Two caller-supplied operands: the receiver and the key.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public MappingproxyBuiltins.GetItemNode createNode(java.lang.Object... arguments) {
            // Only the no-argument form is valid.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MappingproxyBuiltins.GetItemNode> getInstance() {
            return GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MappingproxyBuiltins.GetItemNode create() {
            // Returns a new node with empty state; its lookup helper slots are filled on demand.
            return new GetItemNodeFactory.GetItemNodeGen();
        }

        @GeneratedBy(MappingproxyBuiltins.GetItemNode.class)
        public static final class GetItemNodeGen extends MappingproxyBuiltins.GetItemNode {

            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_GetItemNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            /**
             * Inlined item-lookup helper with bits 1 to 4 of state_0_ and four named node slots;
             * it is static and stores nothing itself, relying on the target node's fields.
             */
            private static final PyObjectGetItem IN_PY_OBJECT_GET_ITEM_NODE = PyObjectGetItemNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(
                            PyObjectGetItem.class,
                            STATE_0_GetItemNode_UPDATER.subUpdater(1, 4),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field1_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field2_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field3_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field4_", Node.class)));

            /**
             * Bit 0 is this node's specialization; bits 1 to 4 belong to the item-lookup helper.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node getItemNode__field1_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node getItemNode__field2_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node getItemNode__field3_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node getItemNode__field4_;

            /**
             * No children to set up; the four helper slots start null.
             */
            private GetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object keyValue) {
                int state_0 = state_0_;
                // The key is not checked; only the receiver type and bit 0 decide the path.
                if ((state_0 & 0b1) != 0 && (selfValue instanceof PMappingproxy)) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // Passes the key through to the inherited getItem method together with the
                    // shared lookup helper and this node as target.
                    return getItem(frameValue, selfValue_, keyValue, inliningTarget__, IN_PY_OBJECT_GET_ITEM_NODE);
                }
                // Any failing guard, including the first call, goes through the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, keyValue);
            }

            /**
             * Specializes on the receiver type alone and performs the lookup immediately.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object keyValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PMappingproxy) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // Preserves the helper's bits 1 to 4 while setting bit 0.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return getItem(frameValue, selfValue_, keyValue, inliningTarget__, IN_PY_OBJECT_GET_ITEM_NODE);
                }
                // The two nulls correspond to the receiver and key operands, both supplied by the
                // caller.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, keyValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Reports UNINITIALIZED until bit 0 is set, regardless of the helper's bits.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.ContainsNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.ContainsNode.class)
    public static final class ContainsNodeFactory implements NodeFactory<MappingproxyBuiltins.ContainsNode> {

        private static final ContainsNodeFactory CONTAINS_NODE_FACTORY_INSTANCE = new ContainsNodeFactory();

        private ContainsNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.ContainsNode> getNodeClass() {
            return MappingproxyBuiltins.ContainsNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // Two argument readers, for the receiver and the value being tested, which this node
            // evaluates itself against the frame.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            // One constructor signature: an array of argument readers.
            return Arrays.asList(
                            Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public MappingproxyBuiltins.ContainsNode createNode(java.lang.Object... arguments) {
            // Same check as the get factory: one argument, null or a ReadArgumentNode array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MappingproxyBuiltins.ContainsNode> getInstance() {
            return CONTAINS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MappingproxyBuiltins.ContainsNode create(ReadArgumentNode[] arguments) {
            // The given readers become the children that produce this node's operands.
            return new ContainsNodeFactory.ContainsNodeGen(arguments);
        }

        @GeneratedBy(MappingproxyBuiltins.ContainsNode.class)
        public static final class ContainsNodeGen extends MappingproxyBuiltins.ContainsNode {

            /**
             * Reader for the receiver; arguments1_ reads the value to look for.
             */
            @Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            /**
             * Cached containment node of the ContainsNode type imported from the nodes.expression
             * package, created on the first PMappingproxy call; it is a regular child, not an
             * inlined helper, so it has no bits in state_0_.
             */
            @Child private ContainsNode containsNode_;

            /**
             * Only bit 0 is ever set, so the fast path can test state_0 != 0 without masking.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ContainsNodeGen(ReadArgumentNode[] arguments) {
                // A missing or short array leaves the corresponding reader null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The state is read before the arguments are evaluated; the readers run on every
                // call either way.
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Requires the state bit and a PMappingproxy receiver; the cached child is then
                // checked separately.
                if (state_0 != 0 && (arguments0Value_ instanceof PMappingproxy)) {
                    PMappingproxy arguments0Value__ = (PMappingproxy) arguments0Value_;
                    ContainsNode containsNode__ = this.containsNode_;
                    // The null check guards the cached child independently of the state bit; if it
                    // is null the call takes the slow path.
                    if (containsNode__ != null) {
                        // Delegates to the inherited run method with the receiver, the tested
                        // value and the cached containment node.
                        return run(frameValue, arguments0Value__, arguments1Value_, containsNode__);
                    }
                }
                // Falls back to the interpreter when the node is unspecialized, the child is
                // missing or the receiver type differs.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Interpreter path that creates the cached child, publishes it and then sets the state
             * bit.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PMappingproxy) {
                    PMappingproxy arguments0Value_ = (PMappingproxy) arguments0Value;
                    // insert adopts the new node as a child of this one, so it has a parent before
                    // it is executed.
                    ContainsNode containsNode__ = this.insert((ContainsNode.create()));
                    // create is expected to return a node; a null fails at once with the message
                    // below instead of surfacing later at the fast-path null check.
                    Objects.requireNonNull(containsNode__, "Specialization 'run(VirtualFrame, PMappingproxy, Object, ContainsNode)' cache 'containsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The store-store fence orders the construction and insertion of the child
                    // before the field write below, so another thread that sees the published
                    // field also sees a fully set up node.
                    VarHandle.storeStoreFence();
                    this.containsNode_ = containsNode__;
                    // The state bit is set after the child is published, matching the fast path,
                    // which reads the bit and then the child.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return run(frameValue, arguments0Value_, arguments1Value, containsNode__);
                }
                // Non-PMappingproxy receivers fail here; no child is created and the state stays
                // zero.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Any non-zero state means the single specialization is active.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.LenNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.LenNode.class)
    public static final class LenNodeFactory implements NodeFactory<MappingproxyBuiltins.LenNode> {

        private static final LenNodeFactory LEN_NODE_FACTORY_INSTANCE = new LenNodeFactory();

        private LenNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.LenNode> getNodeClass() {
            return MappingproxyBuiltins.LenNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // A single caller-supplied operand, the object whose size is requested.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public MappingproxyBuiltins.LenNode createNode(java.lang.Object... arguments) {
            // Only the empty argument form creates a node.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MappingproxyBuiltins.LenNode> getInstance() {
            return LEN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MappingproxyBuiltins.LenNode create() {
            // Returns a fresh LenNodeGen with empty state and helper slots.
            return new LenNodeFactory.LenNodeGen();
        }

        @GeneratedBy(MappingproxyBuiltins.LenNode.class)
        public static final class LenNodeGen extends MappingproxyBuiltins.LenNode {

            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_LenNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            /**
             * Inlined size helper with two state slices, bits 1 to 18 and bits 19 to 22 of
             * state_0_, one Object slot and six node slots; together with bit 0, 23 of the 32 bits
             * are in use.
             */
            private static final PyObjectSizeNode IN_PY_OBJECT_SIZE_NODE = PyObjectSizeNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(
                            PyObjectSizeNode.class,
                            STATE_0_LenNode_UPDATER.subUpdater(1, 18),
                            STATE_0_LenNode_UPDATER.subUpdater(19, 4),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field2_", Object.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field3_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field4_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field5_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field6_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field7_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field8_", Node.class)));

            /**
             * Bit 0 is this node's specialization; bits 1 to 22 are split between the size
             * helper's two slices.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Holds a plain cached value for the size helper rather than a child node, so it is
             * CompilationFinal instead of Child.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Object sizeNode__field2_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node sizeNode__field3_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node sizeNode__field4_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node sizeNode__field5_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node sizeNode__field6_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node sizeNode__field7_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node sizeNode__field8_;

            /**
             * All fields start at their defaults; the helper fills them as it specializes.
             */
            private LenNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object objValue) {
                int state_0 = state_0_;
                // Fast path for a PMappingproxy receiver once bit 0 is set; the int result of len
                // is boxed to Object by the return.
                if ((state_0 & 0b1) != 0 && (objValue instanceof PMappingproxy)) {
                    PMappingproxy objValue_ = (PMappingproxy) objValue;
                    Node inliningTarget__ = this;
                    return len(frameValue, objValue_, inliningTarget__, IN_PY_OBJECT_SIZE_NODE);
                }
                // A failed guard sends the call to the interpreter for specialization.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, objValue);
            }

            /**
             * Returns int, unlike the Object-returning slow paths of the other nodes, because len
             * yields a primitive size; execute boxes it on return.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object objValue) {
                int state_0 = state_0_;
                if (objValue instanceof PMappingproxy) {
                    PMappingproxy objValue_ = (PMappingproxy) objValue;
                    Node inliningTarget__ = this;
                    // The OR leaves the helper's 22 bits as they were.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return len(frameValue, objValue_, inliningTarget__, IN_PY_OBJECT_SIZE_NODE);
                }
                // Non-PMappingproxy objects are rejected; the single null stands for the
                // caller-supplied operand.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, objValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks bit 0 so the helper's many state bits do not affect the reported cost.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.CopyNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.CopyNode.class)
    public static final class CopyNodeFactory implements NodeFactory<MappingproxyBuiltins.CopyNode> {

        private static final CopyNodeFactory COPY_NODE_FACTORY_INSTANCE = new CopyNodeFactory();

        private CopyNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.CopyNode> getNodeClass() {
            return MappingproxyBuiltins.CopyNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // The receiver is the sole operand.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public MappingproxyBuiltins.CopyNode createNode(java.lang.Object... arguments) {
            // No creation arguments are accepted.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MappingproxyBuiltins.CopyNode> getInstance() {
            return COPY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MappingproxyBuiltins.CopyNode create() {
            // Each call yields a distinct node instance.
            return new CopyNodeFactory.CopyNodeGen();
        }

        @GeneratedBy(MappingproxyBuiltins.CopyNode.class)
        public static final class CopyNodeGen extends MappingproxyBuiltins.CopyNode {

            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_CopyNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            /**
             * The copy operation uses the same inlined call helper: bits 1 to 10 of state_0_ and
             * fourteen named node slots.
             */
            private static final PyObjectCallMethodObjArgs IN_PY_OBJECT_CALL_METHOD_OBJ_ARGS = PyObjectCallMethodObjArgsNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(
                            PyObjectCallMethodObjArgs.class,
                            STATE_0_CopyNode_UPDATER.subUpdater(1, 10),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)));

            /**
             * Bit 0 for the copy specialization, bits 1 to 10 for the helper.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field1_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field2_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field3_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field4_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field5_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field6_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field7_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field8_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field9_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field10_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field11_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field12_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field13_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field14_;

            /**
             * Nothing is allocated until the first call.
             */
            private CopyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Fast path needs bit 0 and a PMappingproxy receiver.
                if ((state_0 & 0b1) != 0 && (selfValue instanceof PMappingproxy)) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // Delegates to the inherited copy method; whatever it returns is passed
                    // straight back to the caller.
                    return copy(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_CALL_METHOD_OBJ_ARGS);
                }
                // Slow path entry, preceded by invalidation of compiled code.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * Specializes on the receiver type and runs the copy in the same step.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PMappingproxy) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // Set before the call, so a failing copy still leaves the node specialized.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return copy(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_CALL_METHOD_OBJ_ARGS);
                }
                // Rejects other receivers without altering the state.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // UNINITIALIZED until bit 0 is set.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.EqNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.EqNode.class)
    public static final class EqNodeFactory implements NodeFactory<MappingproxyBuiltins.EqNode> {

        private static final EqNodeFactory EQ_NODE_FACTORY_INSTANCE = new EqNodeFactory();

        private EqNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.EqNode> getNodeClass() {
            return MappingproxyBuiltins.EqNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // Two caller-supplied operands: the receiver and the object it is compared with.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public MappingproxyBuiltins.EqNode createNode(java.lang.Object... arguments) {
            // Rejects any creation argument.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MappingproxyBuiltins.EqNode> getInstance() {
            return EQ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MappingproxyBuiltins.EqNode create() {
            // Returns a new node with its own equality helper state.
            return new EqNodeFactory.EqNodeGen();
        }

        @GeneratedBy(MappingproxyBuiltins.EqNode.class)
        public static final class EqNodeGen extends MappingproxyBuiltins.EqNode {

            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_EqNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            /**
             * Inlined rich-comparison equality helper; subUpdater(1, 25) gives it bits 1 to 25 of
             * state_0_, so together with bit 0 this node uses 26 bits, plus two named node slots.
             */
            private static final PyObjectRichCompareBool.EqNode IN_PY_OBJECT_RICH_COMPARE_BOOL_EQ_NODE = PyObjectRichCompareBoolFactory.EqNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(
                            PyObjectRichCompareBool.EqNode.class,
                            STATE_0_EqNode_UPDATER.subUpdater(1, 25),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field1_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field2_", Node.class)));

            /**
             * Bit 0 for the eq specialization, bits 1 to 25 for the equality helper.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node eqNode__field1_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node eqNode__field2_;

            /**
             * The helper slots start null and are filled by the helper itself.
             */
            private EqNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object otherValue) {
                int state_0 = state_0_;
                // Only the receiver type is checked; the other operand may be anything and is
                // passed on unchanged.
                if ((state_0 & 0b1) != 0 && (selfValue instanceof PMappingproxy)) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // Delegates to the inherited eq method with the shared equality helper and
                    // this node as target.
                    return eq(frameValue, selfValue_, otherValue, inliningTarget__, IN_PY_OBJECT_RICH_COMPARE_BOOL_EQ_NODE);
                }
                // Any guard failure leads to the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, otherValue);
            }

            /**
             * Interpreter path: specializes on a PMappingproxy receiver and compares immediately.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object otherValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PMappingproxy) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // Keeps the helper's 25 bits while adding bit 0.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return eq(frameValue, selfValue_, otherValue, inliningTarget__, IN_PY_OBJECT_RICH_COMPARE_BOOL_EQ_NODE);
                }
                // The two nulls stand for the receiver and the other operand.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, otherValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks bit 0 only, so helper activity alone does not count.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.StrNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.StrNode.class)
    static final class StrNodeFactory implements NodeFactory<MappingproxyBuiltins.StrNode> {

        /**
         * This factory and its node class are package-private, so outside the package the node is
         * obtained through getFactories.
         */
        private static final StrNodeFactory STR_NODE_FACTORY_INSTANCE = new StrNodeFactory();

        private StrNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.StrNode> getNodeClass() {
            return MappingproxyBuiltins.StrNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // The receiver is the only operand.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public MappingproxyBuiltins.StrNode createNode(java.lang.Object... arguments) {
            // Accepts only the empty argument form.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private accessor; getFactories returns the same instance.
         */
        static NodeFactory<MappingproxyBuiltins.StrNode> getInstance() {
            return STR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MappingproxyBuiltins.StrNode create() {
            // Public static method on a package-private class, so in practice callable from within
            // this package.
            return new StrNodeFactory.StrNodeGen();
        }

        @GeneratedBy(MappingproxyBuiltins.StrNode.class)
        static final class StrNodeGen extends MappingproxyBuiltins.StrNode {

            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_StrNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            /**
             * Inlined str helper using bits 1 to 4 of state_0_ and two named node slots.
             */
            private static final PyObjectStrAsObjectNode IN_PY_OBJECT_STR_AS_OBJECT_NODE = PyObjectStrAsObjectNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(
                            PyObjectStrAsObjectNode.class,
                            STATE_0_StrNode_UPDATER.subUpdater(1, 4),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "strNode__field1_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "strNode__field2_", Node.class)));

            /**
             * Bit 0 for the str specialization, bits 1 to 4 for the helper.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node strNode__field1_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node strNode__field2_;

            /**
             * Nothing to initialize at construction.
             */
            private StrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Fast path once bit 0 is set and the receiver is a PMappingproxy.
                if ((state_0 & 0b1) != 0 && (selfValue instanceof PMappingproxy)) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // Calls the static str method on StrNode directly, with the frame and the
                    // helper targeting this node.
                    return MappingproxyBuiltins.StrNode.str(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_STR_AS_OBJECT_NODE);
                }
                // Slow path, reached on the first call and for any other receiver type.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * Activates the single specialization in the interpreter and performs the call.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PMappingproxy) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // Bit 0 is ORed in, so the helper's bits survive.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return MappingproxyBuiltins.StrNode.str(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_STR_AS_OBJECT_NODE);
                }
                // Other receiver types are rejected; the state is not changed.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Cost follows bit 0 alone.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.ReprNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<MappingproxyBuiltins.ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.ReprNode> getNodeClass() {
            return MappingproxyBuiltins.ReprNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // One operand: the receiver whose representation is built.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public MappingproxyBuiltins.ReprNode createNode(java.lang.Object... arguments) {
            // Only the no-argument form is valid.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private, like the factory itself.
         */
        static NodeFactory<MappingproxyBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MappingproxyBuiltins.ReprNode create() {
            // Returns a new node; its formatting child is created on the first call, not here.
            return new ReprNodeFactory.ReprNodeGen();
        }

        @GeneratedBy(MappingproxyBuiltins.ReprNode.class)
        static final class ReprNodeGen extends MappingproxyBuiltins.ReprNode {

            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_ReprNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            /**
             * Inlined repr helper given bits 1 to 31 of state_0_, which together with bit 0 fills
             * all 32 bits of the int; it also has eight named node slots.
             */
            private static final PyObjectReprAsTruffleStringNode IN_PY_OBJECT_REPR_AS_TRUFFLE_STRING_NODE = PyObjectReprAsTruffleStringNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(
                            PyObjectReprAsTruffleStringNode.class,
                            STATE_0_ReprNode_UPDATER.subUpdater(1, 31),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field1_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field2_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field3_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field4_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field5_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field6_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field7_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field8_", Node.class)));

            /**
             * Every bit is assigned: bit 0 for this node, bits 1 to 31 for the repr helper.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node reprNode__field1_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node reprNode__field2_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node reprNode__field3_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node reprNode__field4_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node reprNode__field5_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node reprNode__field6_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node reprNode__field7_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node reprNode__field8_;
            /**
             * Regular cached child used for string formatting, created on the first PMappingproxy
             * call; being a plain child, it uses no state bits.
             */
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            /**
             * The formatting child and helper slots all start null.
             */
            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // The fast path needs bit 0 and a PMappingproxy receiver.
                if ((state_0 & 0b1) != 0 && (selfValue instanceof PMappingproxy)) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                    // The formatter must also be published; a null field sends the call to the
                    // slow path.
                    if (simpleTruffleStringFormatNode__ != null) {
                        Node inliningTarget__ = this;
                        // Passes both the inlined repr helper and the cached formatter to the
                        // static repr method on ReprNode.
                        return MappingproxyBuiltins.ReprNode.repr(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_REPR_AS_TRUFFLE_STRING_NODE, simpleTruffleStringFormatNode__);
                    }
                }
                // Reached on the first call, for non-PMappingproxy receivers, or when the
                // formatter is not yet visible.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * Declared to return TruffleString, the type repr produces here; execute widens it to
             * Object.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PMappingproxy) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // The formatter node is created and inserted as a child of this node before it
                    // is used.
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                    // A null formatter is rejected at once with a message naming the
                    // specialization and cache.
                    Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'repr(VirtualFrame, PMappingproxy, Node, PyObjectReprAsTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the child's construction before its publication in the field below,
                    // so a concurrent reader that sees the field never sees a partly built node.
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    // Bit 0 is set last, after the formatter is published; ORing keeps the
                    // helper's bits 1 to 31.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return MappingproxyBuiltins.ReprNode.repr(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_REPR_AS_TRUFFLE_STRING_NODE, simpleTruffleStringFormatNode__);
                }
                // Other receivers are rejected before any formatter is created.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // UNINITIALIZED until bit 0 is set; the helper's bits are masked out.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.ClassGetItemNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.ClassGetItemNode.class)
    public static final class ClassGetItemNodeFactory implements NodeFactory<MappingproxyBuiltins.ClassGetItemNode> {

        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        private ClassGetItemNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.ClassGetItemNode> getNodeClass() {
            return MappingproxyBuiltins.ClassGetItemNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // Two operands, the class and the subscript key.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public MappingproxyBuiltins.ClassGetItemNode createNode(java.lang.Object... arguments) {
            // Accepts no creation arguments.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MappingproxyBuiltins.ClassGetItemNode> getInstance() {
            return CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MappingproxyBuiltins.ClassGetItemNode create() {
            // Returns a node that has no state at all.
            return new ClassGetItemNodeFactory.ClassGetItemNodeGen();
        }

        @GeneratedBy(MappingproxyBuiltins.ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends MappingproxyBuiltins.ClassGetItemNode {

            /**
             * No fields and no specialization state: the node has one unconditional path.
             */
            private ClassGetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object clsValue, Object keyValue) {
                // Both arguments go straight to the inherited classGetItem method; the frame is
                // not passed on, and no type check happens here.
                return classGetItem(clsValue, keyValue);
            }

            @Override
            public NodeCost getCost() {
                // Always MONOMORPHIC, because there is nothing to specialize.
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.OrNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.OrNode.class)
    static final class OrNodeFactory implements NodeFactory<MappingproxyBuiltins.OrNode> {

        private static final OrNodeFactory OR_NODE_FACTORY_INSTANCE = new OrNodeFactory();

        private OrNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.OrNode> getNodeClass() {
            return MappingproxyBuiltins.OrNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // Two operands, the left and right sides of the operation.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public MappingproxyBuiltins.OrNode createNode(java.lang.Object... arguments) {
            // Only the no-argument form creates a node.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private like the str, repr, IOr and reversed factories; getFactories returns
         * this same instance.
         */
        static NodeFactory<MappingproxyBuiltins.OrNode> getInstance() {
            return OR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MappingproxyBuiltins.OrNode create() {
            // A new stateless node per call.
            return new OrNodeFactory.OrNodeGen();
        }

        @GeneratedBy(MappingproxyBuiltins.OrNode.class)
        static final class OrNodeGen extends MappingproxyBuiltins.OrNode {

            /**
             * Stateless node: nothing to initialize.
             */
            private OrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object left, Object right) {
                // Forwards the frame and both operands to the inherited or method without any type
                // check in this class.
                return or(frameValue, left, right);
            }

            @Override
            public NodeCost getCost() {
                // Constant cost, as there is no state.
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.IOrNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.IOrNode.class)
    static final class IOrNodeFactory implements NodeFactory<MappingproxyBuiltins.IOrNode> {

        private static final IOrNodeFactory I_OR_NODE_FACTORY_INSTANCE = new IOrNodeFactory();

        private IOrNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.IOrNode> getNodeClass() {
            return MappingproxyBuiltins.IOrNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // Two operands, the left and right sides.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public MappingproxyBuiltins.IOrNode createNode(java.lang.Object... arguments) {
            // Rejects any creation argument.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private accessor for the singleton.
         */
        static NodeFactory<MappingproxyBuiltins.IOrNode> getInstance() {
            return I_OR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MappingproxyBuiltins.IOrNode create() {
            // Returns a stateless node.
            return new IOrNodeFactory.IOrNodeGen();
        }

        @GeneratedBy(MappingproxyBuiltins.IOrNode.class)
        static final class IOrNodeGen extends MappingproxyBuiltins.IOrNode {

            /**
             * No fields to initialize.
             */
            private IOrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object left, Object right) {
                // Calls the inherited or method with only the two operands; unlike OrNodeGen, the
                // frame is not passed on.
                return or(left, right);
            }

            @Override
            public NodeCost getCost() {
                // Constant cost for a node with no specializations.
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.objects.mappingproxy.MappingproxyBuiltins.ReversedNode}.
     */
    @GeneratedBy(MappingproxyBuiltins.ReversedNode.class)
    static final class ReversedNodeFactory implements NodeFactory<MappingproxyBuiltins.ReversedNode> {

        private static final ReversedNodeFactory REVERSED_NODE_FACTORY_INSTANCE = new ReversedNodeFactory();

        private ReversedNodeFactory() {
        }

        @Override
        public Class<MappingproxyBuiltins.ReversedNode> getNodeClass() {
            return MappingproxyBuiltins.ReversedNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // The receiver is the only operand.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public MappingproxyBuiltins.ReversedNode createNode(java.lang.Object... arguments) {
            // Accepts only an empty argument array.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private accessor; getFactories returns the same singleton.
         */
        static NodeFactory<MappingproxyBuiltins.ReversedNode> getInstance() {
            return REVERSED_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MappingproxyBuiltins.ReversedNode create() {
            // Each call returns a new node with empty state.
            return new ReversedNodeFactory.ReversedNodeGen();
        }

        @GeneratedBy(MappingproxyBuiltins.ReversedNode.class)
        static final class ReversedNodeGen extends MappingproxyBuiltins.ReversedNode {

            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_ReversedNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            /**
             * Same inlined call helper configuration as the keys, items, values and copy nodes:
             * bits 1 to 10 of state_0_ and fourteen named node slots.
             */
            private static final PyObjectCallMethodObjArgs IN_PY_OBJECT_CALL_METHOD_OBJ_ARGS = PyObjectCallMethodObjArgsNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(
                            PyObjectCallMethodObjArgs.class,
                            STATE_0_ReversedNode_UPDATER.subUpdater(1, 10),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class),
                            com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)));

            /**
             * Bit 0 marks the PMappingproxy specialization; bits 1 to 10 are the helper's.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field1_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field2_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field3_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field4_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field5_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field6_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field7_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field8_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field9_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field10_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field11_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field12_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field13_;
            @Node.Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node callMethod__field14_;

            /**
             * All helper slots start null and are filled by the helper on use.
             */
            private ReversedNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Fast path once bit 0 is set and the receiver is a PMappingproxy.
                if ((state_0 & 0b1) != 0 && (selfValue instanceof PMappingproxy)) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // Delegates to the inherited reversed method with the frame and the helper
                    // bound to this node.
                    return reversed(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_CALL_METHOD_OBJ_ARGS);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Any guard failure, including the first call, is handled in the interpreter.
                return executeAndSpecialize(frameValue, selfValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                // Interpreter path: checks the receiver, activates the specialization and calls
                // it.
                int state_0 = state_0_;
                if (selfValue instanceof PMappingproxy) {
                    PMappingproxy selfValue_ = (PMappingproxy) selfValue;
                    Node inliningTarget__ = this;
                    // Set before the call, so an exception raised while computing the result does
                    // not undo the specialization.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return reversed(frameValue, selfValue_, inliningTarget__, IN_PY_OBJECT_CALL_METHOD_OBJ_ARGS);
                }
                // Rejects non-PMappingproxy receivers without changing the state.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks bit 0 only; helper bits set on their own would not count as specialized.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }
}
