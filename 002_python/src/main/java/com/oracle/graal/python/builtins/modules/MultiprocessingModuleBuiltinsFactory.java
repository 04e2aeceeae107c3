/*
 * Supplies the node factories and the specialized node classes behind the multiprocessing
 * builtins. getFactories hands out one singleton factory per builtin, and each factory checks the
 * shape of its creation arguments before building its node. Each node gets its arguments, either
 * from ReadArgumentNode children or as execute parameters, and dispatches on bits in a
 * compilation-final state int: a set bit with matching argument types takes the fast path straight
 * into the builtin's method, while a miss drops to the interpreter and runs executeAndSpecialize,
 * which picks the case, builds cached children, sets the bit and calls the method. Several nodes
 * share static inlined helpers whose state lives in non-overlapping bit ranges of the node's own
 * ints.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.builtins.ListNodesFactory;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToJavaDoubleNode;
import com.oracle.graal.python.nodes.util.CastToJavaDoubleNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds only static members: the shared buffer library factory, the factory list and one nested
 * factory class per builtin, each with its node class inside.
 */
@GeneratedBy(MultiprocessingModuleBuiltins.class)
public final class MultiprocessingModuleBuiltinsFactory {

    /**
     * Resolved once and shared by every write node. create(...) builds a library bound to one
     * particular bytes object for the cached write cases, while getUncached(...) returns a generic
     * instance used by the uncached write cases.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Returns the eleven factories in a fixed order. Arrays.asList gives a fixed-size view over a
     * fresh array, so callers can read or overwrite entries but cannot add or remove any.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{ConstructSemLockNodeFactory.getInstance(), SemUnlinkFactory.getInstance(), SpawnContextNodeFactory.getInstance(), GetTidNodeFactory.getInstance(), WaitTidNodeFactory.getInstance(), TerminateThreadNodeFactory.getInstance(), PipeNodeFactory.getInstance(), WriteNodeFactory.getInstance(),
                        ReadNodeFactory.getInstance(), CloseNodeFactory.getInstance(), SelectNodeFactory.getInstance()});
    }

    /**
     * Builds ConstructSemLockNode instances that pull their six arguments through ReadArgumentNode
     * children instead of receiving them as execute parameters.
     */
    @GeneratedBy(MultiprocessingModuleBuiltins.ConstructSemLockNode.class)
    static final class ConstructSemLockNodeFactory implements NodeFactory<MultiprocessingModuleBuiltins.ConstructSemLockNode> {

        /**
         * Sole instance; the private constructor below prevents any other, and getInstance hands
         * this one out.
         */
        private static final ConstructSemLockNodeFactory CONSTRUCT_SEM_LOCK_NODE_FACTORY_INSTANCE = new ConstructSemLockNodeFactory();

        private ConstructSemLockNodeFactory() {
        }

        @Override
        public Class<MultiprocessingModuleBuiltins.ConstructSemLockNode> getNodeClass() {
            return MultiprocessingModuleBuiltins.ConstructSemLockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Six argument readers, one per argument that construct receives, listed in the order
            // execute evaluates them.
            return Arrays.asList(new Class[]{ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Exactly one creation signature: a single ReadArgumentNode array.
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public MultiprocessingModuleBuiltins.ConstructSemLockNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array, e.g.
            // createNode(readers) builds a node while createNode() or createNode(a, b) throws
            // IllegalArgumentException. A null array passes this check and leaves all six reader
            // fields null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<MultiprocessingModuleBuiltins.ConstructSemLockNode> getInstance() {
            return CONSTRUCT_SEM_LOCK_NODE_FACTORY_INSTANCE;
        }

        /**
         * Direct entry for callers that already hold the reader array; it skips the argument-shape
         * check that createNode performs.
         */
        @NeverDefault
        public static MultiprocessingModuleBuiltins.ConstructSemLockNode create(ReadArgumentNode[] arguments) {
            return new ConstructSemLockNodeGen(arguments);
        }

        @GeneratedBy(MultiprocessingModuleBuiltins.ConstructSemLockNode.class)
        static final class ConstructSemLockNodeGen extends MultiprocessingModuleBuiltins.ConstructSemLockNode {

            /**
             * Handles onto the three state ints; the inlined cast helpers below keep their
             * specialization state in bit ranges of these ints instead of in separate node
             * objects.
             */
            private static final InlineSupport.StateField STATE_0_ConstructSemLockNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_ConstructSemLockNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_ConstructSemLockNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            /**
             * The name cast owns bits 0 to 7 of state_0_ (subUpdater(start 0, width 8)) and three
             * child slots; the other four casts each own one child slot named after them.
             */
            private static final CastToTruffleStringNode INLINED_CAST_NAME_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{STATE_0_ConstructSemLockNode_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castNameNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castNameNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castNameNode__field3_", Node.class)}));
            /**
             * Takes the next 14 bits of state_0_, bits 8 to 21, starting right where the name
             * cast's eight bits end so the two ranges never overlap.
             */
            private static final CastToJavaIntExactNode INLINED_CAST_KIND_TO_INT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, new InlineSupport.InlinableField[]{STATE_0_ConstructSemLockNode_UPDATER.subUpdater(8, 14), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castKindToIntNode__field1_", Node.class)}));
            /**
             * state_1_ carries two 14-bit ranges: bits 0 to 13 for this value cast and bits 14 to
             * 27 for the maxvalue cast on the next line.
             */
            private static final CastToJavaIntExactNode INLINED_CAST_VALUE_TO_INT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, new InlineSupport.InlinableField[]{STATE_1_ConstructSemLockNode_UPDATER.subUpdater(0, 14), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castValueToIntNode__field1_", Node.class)}));
            private static final CastToJavaIntExactNode INLINED_CAST_MAXVALUE_TO_INT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, new InlineSupport.InlinableField[]{STATE_1_ConstructSemLockNode_UPDATER.subUpdater(14, 14), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castMaxvalueToIntNode__field1_", Node.class)}));
            /**
             * The unlink cast has state_2_ to itself, bits 0 to 13; a new helper added to this
             * node would need a free range in one of the three ints.
             */
            private static final CastToJavaIntExactNode INLINED_CAST_UNLINK_TO_INT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, new InlineSupport.InlinableField[]{STATE_2_ConstructSemLockNode_UPDATER.subUpdater(0, 14), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castUnlinkToIntNode__field1_", Node.class)}));

            /**
             * Argument readers filled by index from the creation array; execute evaluates them in
             * field order.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @Node.Child private ReadArgumentNode arguments3_;
            @Node.Child private ReadArgumentNode arguments4_;
            @Node.Child private ReadArgumentNode arguments5_;

            /**
             * No code in this class writes these ints directly; they change only through the
             * inlined casts' updaters, and as compilation-final fields compiled code treats their
             * values as constants.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            /**
             * Child slots reserved for the inlined casts and reached through the ReferenceField
             * handles above, not by name in this class.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castNameNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castNameNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castNameNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castKindToIntNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castValueToIntNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castMaxvalueToIntNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castUnlinkToIntNode__field1_;

            /**
             * Each index is checked against the array length, so entries past the sixth are
             * ignored and a shorter array leaves the trailing readers null.
             */
            private ConstructSemLockNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                this.arguments5_ = arguments != null && 5 < arguments.length ? arguments[5] : null;
            }

            /**
             * Evaluates all six readers left to right, then calls construct; there is no state
             * test or type check because construct is the only case and takes plain Objects.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                Object arguments4Value_ = this.arguments4_.execute(frameValue);
                Object arguments5Value_ = this.arguments5_.execute(frameValue);
                // The node itself serves as the inlining target, which is how the static inlined
                // casts locate their state bits and child slots for this particular instance.
                Node inliningTarget__ = this;
                return this.construct(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, inliningTarget__, INLINED_CAST_NAME_NODE_, INLINED_CAST_KIND_TO_INT_NODE_, INLINED_CAST_VALUE_TO_INT_NODE_, INLINED_CAST_MAXVALUE_TO_INT_NODE_, INLINED_CAST_UNLINK_TO_INT_NODE_);
            }

            /**
             * Reported as monomorphic from the first call, since this node has a single fixed way
             * to execute and nothing to specialize.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    /**
     * Builds SemUnlink nodes, which receive their single argument as an execute parameter; that is
     * why the execution signature names a plain Node and creation takes no arguments.
     */
    @GeneratedBy(MultiprocessingModuleBuiltins.SemUnlink.class)
    static final class SemUnlinkFactory implements NodeFactory<MultiprocessingModuleBuiltins.SemUnlink> {

        private static final SemUnlinkFactory SEM_UNLINK_FACTORY_INSTANCE = new SemUnlinkFactory();

        private SemUnlinkFactory() {
        }

        @Override
        public Class<MultiprocessingModuleBuiltins.SemUnlink> getNodeClass() {
            return MultiprocessingModuleBuiltins.SemUnlink.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MultiprocessingModuleBuiltins.SemUnlink createNode(Object... arguments) {
            // Only an empty argument list is accepted; any argument at all raises
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<MultiprocessingModuleBuiltins.SemUnlink> getInstance() {
            return SEM_UNLINK_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultiprocessingModuleBuiltins.SemUnlink create() {
            return new SemUnlinkNodeGen();
        }

        @GeneratedBy(MultiprocessingModuleBuiltins.SemUnlink.class)
        static final class SemUnlinkNodeGen extends MultiprocessingModuleBuiltins.SemUnlink {

            private static final InlineSupport.StateField STATE_0_SemUnlink_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The lazy raise helper keeps one bit at position 1 of state_0_ (subUpdater(1, 1)),
             * leaving bit 0 for this node's own doit flag, plus one child slot.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{STATE_0_SemUnlink_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            /**
             * Bit 0 marks doit as specialized; bit 1 belongs to the inlined raise helper.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private SemUnlinkNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Takes the fast path only when doit is already active and the argument is a
                // TruffleString; because bit 1 belongs to the helper, the test masks with 0b1
                // instead of comparing the whole int with zero.
                if ((state_0 & 0b1) != 0 /* is-active doit(VirtualFrame, TruffleString, Node, Lazy) */ && arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    Node inliningTarget__ = this;
                    return doit(frameValue, arg0Value_, inliningTarget__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // On any miss, including the very first call, compiled code is invalidated before
                // state_0_ changes, since compiled code has folded its current value in as a
                // constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Sets bit 0 and calls doit for a TruffleString argument; any other type raises
             * UnsupportedSpecializationException, whose node array holds null because the argument
             * arrives as a parameter, not from a child.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    inliningTarget__ = this;
                    // OR keeps the helper's bit intact: a state of 0b10 becomes 0b11, not 0b01.
                    state_0 = state_0 | 0b1; /* add-active doit(VirtualFrame, TruffleString, Node, Lazy) */
                    state_0_ = state_0;
                    return doit(frameValue, arg0Value_, inliningTarget__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            /**
             * Only bit 0 counts: a state of 0b10, set by the helper alone, still reports
             * uninitialized.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active doit(VirtualFrame, TruffleString, Node, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Builds SpawnContextNode instances that read their three arguments through ReadArgumentNode
     * children.
     */
    @GeneratedBy(MultiprocessingModuleBuiltins.SpawnContextNode.class)
    static final class SpawnContextNodeFactory implements NodeFactory<MultiprocessingModuleBuiltins.SpawnContextNode> {

        private static final SpawnContextNodeFactory SPAWN_CONTEXT_NODE_FACTORY_INSTANCE = new SpawnContextNodeFactory();

        private SpawnContextNodeFactory() {
        }

        @Override
        public Class<MultiprocessingModuleBuiltins.SpawnContextNode> getNodeClass() {
            return MultiprocessingModuleBuiltins.SpawnContextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public MultiprocessingModuleBuiltins.SpawnContextNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<MultiprocessingModuleBuiltins.SpawnContextNode> getInstance() {
            return SPAWN_CONTEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultiprocessingModuleBuiltins.SpawnContextNode create(ReadArgumentNode[] arguments) {
            return new SpawnContextNodeGen(arguments);
        }

        @GeneratedBy(MultiprocessingModuleBuiltins.SpawnContextNode.class)
        static final class SpawnContextNodeGen extends MultiprocessingModuleBuiltins.SpawnContextNode {

            private static final InlineSupport.StateField STATE_0_SpawnContextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The int cast uses bits 1 to 14 of state_0_ (start 1, width 14), leaving bit 0 free
             * for the spawn flag, plus one child slot.
             */
            private static final CastToJavaIntExactNode INLINED_CAST_TO_JAVA_INT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, new InlineSupport.InlinableField[]{STATE_0_SpawnContextNode_UPDATER.subUpdater(1, 14), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToJavaIntNode__field1_", Node.class)}));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Cached item getter passed to spawn; null until the first successful specialization
             * and set once after that.
             */
            @Node.Child private SequenceStorageNodes.GetItemNode getItem_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToJavaIntNode__field1_;

            private SpawnContextNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            /**
             * Reads all three arguments first, then takes the fast path only if spawn is active,
             * the first two are boxed Integers, the third is a PList and the getter has been
             * created.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // Types are checked one by one: arguments (3, 4, list) hit the fast path, while
                // (3, 4L, list), with a Long second argument, falls through to respecialization
                // and then raises UnsupportedSpecializationException there.
                if ((state_0 & 0b1) != 0 /* is-active spawn(int, int, PList, Node, GetItemNode, CastToJavaIntExactNode) */ && arguments0Value_ instanceof Integer) {
                    int arguments0Value__ = (int) arguments0Value_;
                    if (arguments1Value_ instanceof Integer) {
                        int arguments1Value__ = (int) arguments1Value_;
                        if (arguments2Value_ instanceof PList) {
                            PList arguments2Value__ = (PList) arguments2Value_;
                            SequenceStorageNodes.GetItemNode getItem__ = this.getItem_;
                            if (getItem__ != null) {
                                Node inliningTarget__ = this;
                                return spawn(arguments0Value__, arguments1Value__, arguments2Value__, inliningTarget__, getItem__, INLINED_CAST_TO_JAVA_INT_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Builds the getter through insert so it is adopted as a child of this node, and
             * requireNonNull rejects a null result because null is what marks the cache as not yet
             * built.
             */
            private long executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof Integer) {
                    int arguments0Value_ = (int) arguments0Value;
                    if (arguments1Value instanceof Integer) {
                        int arguments1Value_ = (int) arguments1Value;
                        if (arguments2Value instanceof PList) {
                            PList arguments2Value_ = (PList) arguments2Value;
                            inliningTarget__ = this;
                            SequenceStorageNodes.GetItemNode getItem__ = (SequenceStorageNodes.GetItemNode) this.insert((SequenceStorageNodes.GetItemNode.create()));
                            Objects.requireNonNull(getItem__, "Specialization 'spawn(int, int, PList, Node, GetItemNode, CastToJavaIntExactNode)' cache 'getItem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence orders the getter's construction before the field write,
                            // so another thread that sees a non-null getItem_ on the fast path
                            // also sees a fully built node.
                            VarHandle.storeStoreFence();
                            this.getItem_ = getItem__;
                            // The state bit is set only after getItem_ is stored; the fast path
                            // still null-checks the getter instead of relying on this order.
                            state_0 = state_0 | 0b1; /* add-active spawn(int, int, PList, Node, GetItemNode, CastToJavaIntExactNode) */
                            state_0_ = state_0;
                            return spawn(arguments0Value_, arguments1Value_, arguments2Value_, inliningTarget__, getItem__, INLINED_CAST_TO_JAVA_INT_NODE_);
                        }
                    }
                }
                // The readers produced the rejected values, so the exception names them alongside
                // the values instead of null entries.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, new Object[] {arguments0Value, arguments1Value, arguments2Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Uninitialized until spawn has been selected once, monomorphic afterwards.
                if ((state_0 & 0b1) == 0 /* is-not-active spawn(int, int, PList, Node, GetItemNode, CastToJavaIntExactNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * GetTid takes no arguments, so its execution signature is empty, yet creation still expects a
     * reader array, which the node then drops.
     */
    @GeneratedBy(MultiprocessingModuleBuiltins.GetTidNode.class)
    static final class GetTidNodeFactory implements NodeFactory<MultiprocessingModuleBuiltins.GetTidNode> {

        private static final GetTidNodeFactory GET_TID_NODE_FACTORY_INSTANCE = new GetTidNodeFactory();

        private GetTidNodeFactory() {
        }

        @Override
        public Class<MultiprocessingModuleBuiltins.GetTidNode> getNodeClass() {
            return MultiprocessingModuleBuiltins.GetTidNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[0]);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Same creation shape as the reader-based factories: one ReadArgumentNode array, which
            // may be null.
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public MultiprocessingModuleBuiltins.GetTidNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<MultiprocessingModuleBuiltins.GetTidNode> getInstance() {
            return GET_TID_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultiprocessingModuleBuiltins.GetTidNode create(ReadArgumentNode[] arguments) {
            return new GetTidNodeGen(arguments);
        }

        @GeneratedBy(MultiprocessingModuleBuiltins.GetTidNode.class)
        static final class GetTidNodeGen extends MultiprocessingModuleBuiltins.GetTidNode {

            /**
             * The reader array only satisfies the creation signature; nothing is stored from it.
             */
            private GetTidNodeGen(ReadArgumentNode[] arguments) {
            }

            /**
             * No state and no caches: every call goes straight to getTid and returns its result.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return getTid();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    /**
     * Builds WaitTidNode instances that receive both of their arguments directly as execute
     * parameters.
     */
    @GeneratedBy(MultiprocessingModuleBuiltins.WaitTidNode.class)
    static final class WaitTidNodeFactory implements NodeFactory<MultiprocessingModuleBuiltins.WaitTidNode> {

        private static final WaitTidNodeFactory WAIT_TID_NODE_FACTORY_INSTANCE = new WaitTidNodeFactory();

        private WaitTidNodeFactory() {
        }

        @Override
        public Class<MultiprocessingModuleBuiltins.WaitTidNode> getNodeClass() {
            return MultiprocessingModuleBuiltins.WaitTidNode.class;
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
        public MultiprocessingModuleBuiltins.WaitTidNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<MultiprocessingModuleBuiltins.WaitTidNode> getInstance() {
            return WAIT_TID_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultiprocessingModuleBuiltins.WaitTidNode create() {
            return new WaitTidNodeGen();
        }

        @GeneratedBy(MultiprocessingModuleBuiltins.WaitTidNode.class)
        static final class WaitTidNodeGen extends MultiprocessingModuleBuiltins.WaitTidNode {

            /**
             * Nonzero once waittid(long, int) has been selected; as the only case it uses bit 0,
             * so any nonzero value means active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private WaitTidNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Exact boxed types are required: a Long first and an Integer second. For example
                // (5L, 0) takes the fast path, while (5, 0), with an Integer first, misses here
                // and then fails in executeAndSpecialize.
                if (state_0 != 0 /* is-active waittid(long, int) */ && arg0Value instanceof Long) {
                    long arg0Value_ = (long) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        return waittid(arg0Value_, arg1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * There are no caches to build, so specializing only sets bit 0; any other combination
             * of types raises UnsupportedSpecializationException with null node entries.
             */
            private PTuple executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof Long) {
                    long arg0Value_ = (long) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        state_0 = state_0 | 0b1; /* add-active waittid(long, int) */
                        state_0_ = state_0;
                        return waittid(arg0Value_, arg1Value_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            /**
             * Zero means nothing specialized yet; any other value means the single case is active.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Builds TerminateThreadNode instances that receive their two arguments as execute parameters.
     */
    @GeneratedBy(MultiprocessingModuleBuiltins.TerminateThreadNode.class)
    static final class TerminateThreadNodeFactory implements NodeFactory<MultiprocessingModuleBuiltins.TerminateThreadNode> {

        private static final TerminateThreadNodeFactory TERMINATE_THREAD_NODE_FACTORY_INSTANCE = new TerminateThreadNodeFactory();

        private TerminateThreadNodeFactory() {
        }

        @Override
        public Class<MultiprocessingModuleBuiltins.TerminateThreadNode> getNodeClass() {
            return MultiprocessingModuleBuiltins.TerminateThreadNode.class;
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
        public MultiprocessingModuleBuiltins.TerminateThreadNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<MultiprocessingModuleBuiltins.TerminateThreadNode> getInstance() {
            return TERMINATE_THREAD_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultiprocessingModuleBuiltins.TerminateThreadNode create() {
            return new TerminateThreadNodeGen();
        }

        @GeneratedBy(MultiprocessingModuleBuiltins.TerminateThreadNode.class)
        static final class TerminateThreadNodeGen extends MultiprocessingModuleBuiltins.TerminateThreadNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private TerminateThreadNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Requires a Long first and a PInt second; a second argument that arrives as a
                // boxed Integer or Long instead of a PInt does not match and ends in
                // UnsupportedSpecializationException.
                if (state_0 != 0 /* is-active terminate(long, PInt) */ && arg0Value instanceof Long) {
                    long arg0Value_ = (long) arg0Value;
                    if (arg1Value instanceof PInt) {
                        PInt arg1Value_ = (PInt) arg1Value;
                        return terminate(arg0Value_, arg1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Sets bit 0 and calls terminate only for the Long and PInt pair; no cached children
             * are involved.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof Long) {
                    long arg0Value_ = (long) arg0Value;
                    if (arg1Value instanceof PInt) {
                        PInt arg1Value_ = (PInt) arg1Value;
                        state_0 = state_0 | 0b1; /* add-active terminate(long, PInt) */
                        state_0_ = state_0;
                        return terminate(arg0Value_, arg1Value_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Pipe takes no arguments; like GetTid it accepts a reader array at creation and drops it.
     */
    @GeneratedBy(MultiprocessingModuleBuiltins.PipeNode.class)
    static final class PipeNodeFactory implements NodeFactory<MultiprocessingModuleBuiltins.PipeNode> {

        private static final PipeNodeFactory PIPE_NODE_FACTORY_INSTANCE = new PipeNodeFactory();

        private PipeNodeFactory() {
        }

        @Override
        public Class<MultiprocessingModuleBuiltins.PipeNode> getNodeClass() {
            return MultiprocessingModuleBuiltins.PipeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[0]);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public MultiprocessingModuleBuiltins.PipeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<MultiprocessingModuleBuiltins.PipeNode> getInstance() {
            return PIPE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultiprocessingModuleBuiltins.PipeNode create(ReadArgumentNode[] arguments) {
            return new PipeNodeGen(arguments);
        }

        @GeneratedBy(MultiprocessingModuleBuiltins.PipeNode.class)
        static final class PipeNodeGen extends MultiprocessingModuleBuiltins.PipeNode {

            /**
             * Bit 0 marks pipe as specialized; no other bits are used.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * GilNode child built on the first call and reused afterwards; it must be non-null,
             * along with the state bit, for the fast path.
             */
            @Node.Child private GilNode gil_;

            private PipeNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // With no arguments there is nothing to type-check; the only conditions are the
                // state bit and the cached GilNode.
                if (state_0 != 0 /* is-active pipe(GilNode) */) {
                    GilNode gil__ = this.gil_;
                    if (gil__ != null) {
                        return pipe(gil__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize();
            }

            /**
             * First call: create and adopt the GilNode, publish it after a fence, then set the bit
             * and call pipe. Each run of this method replaces the GilNode with a fresh one.
             */
            private PTuple executeAndSpecialize() {
                int state_0 = state_0_;
                GilNode gil__ = (GilNode) this.insert((GilNode.create()));
                Objects.requireNonNull(gil__, "Specialization 'pipe(GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the GilNode's construction before the field write so a concurrent fast
                // path never sees a partly built child.
                VarHandle.storeStoreFence();
                this.gil_ = gil__;
                state_0 = state_0 | 0b1; /* add-active pipe(GilNode) */
                state_0_ = state_0;
                return this.pipe(gil__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Public factory for WriteNode; its getInstance and create are public, so code outside this
     * class can build write nodes directly as well as through getFactories.
     */
    @GeneratedBy(MultiprocessingModuleBuiltins.WriteNode.class)
    public static final class WriteNodeFactory implements NodeFactory<MultiprocessingModuleBuiltins.WriteNode> {

        private static final WriteNodeFactory WRITE_NODE_FACTORY_INSTANCE = new WriteNodeFactory();

        private WriteNodeFactory() {
        }

        @Override
        public Class<MultiprocessingModuleBuiltins.WriteNode> getNodeClass() {
            return MultiprocessingModuleBuiltins.WriteNode.class;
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
        public MultiprocessingModuleBuiltins.WriteNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MultiprocessingModuleBuiltins.WriteNode> getInstance() {
            return WRITE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultiprocessingModuleBuiltins.WriteNode create() {
            return new WriteNodeGen();
        }

        @GeneratedBy(MultiprocessingModuleBuiltins.WriteNode.class)
        public static final class WriteNodeGen extends MultiprocessingModuleBuiltins.WriteNode {

            /**
             * Handles for volatile reads and compare-and-set on the two cache fields, used while
             * installing a cache so concurrent specializations cannot silently overwrite each
             * other.
             */
            static final InlineSupport.ReferenceField<Write0Data> WRITE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "write0_cache", Write0Data.class);
            static final InlineSupport.ReferenceField<Write2Data> WRITE2_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "write2_cache", Write2Data.class);

            /**
             * Four case bits: 0b1 cached int case, 0b10 uncached int case, 0b100 cached long case,
             * 0b1000 uncached long case. For each first-argument type, once the uncached bit is
             * set the cached bit is cleared.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * One GilNode shared by all four cases; whichever case specializes first creates it,
             * and the others reuse it.
             */
            @Node.Child private GilNode gil;
            /**
             * Per-type holders for the cached buffer library; null until that cached case is
             * installed and reset to null once the matching uncached case takes over.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Write0Data write0_cache;
            @Node.Child @InlineSupport.UnsafeAccessedField private Write2Data write2_cache;

            private WriteNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The second argument must be PBytes for every case; the first is then tested as
                // Integer for the two low bits and as Long for the two high bits.
                if (state_0 != 0 && arg1Value instanceof PBytes) {
                    PBytes arg1Value_ = (PBytes) arg1Value;
                    if ((state_0 & 0b11) != 0 && arg0Value instanceof Integer) {
                        int arg0Value_ = (int) arg0Value;
                        if ((state_0 & 0b1) != 0) {
                            Write0Data s0_ = this.write0_cache;
                            if (s0_ != null) {
                                GilNode gil_ = this.gil;
                                // The cached library is used only if it accepts this particular
                                // bytes object; a library bound to one object may reject another,
                                // which sends the call to the uncached case or to
                                // respecialization.
                                if (gil_ != null && s0_.bufferLib_.accepts(arg1Value_)) {
                                    return doWrite(arg0Value_, arg1Value_, s0_.bufferLib_, gil_);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0) {
                            GilNode gil_ = this.gil;
                            if (gil_ != null) {
                                // The uncached case runs behind a boundary method so the generic
                                // library lookup is kept out of this compiled method.
                                return write1Boundary(state_0, arg0Value_, arg1Value_, gil_);
                            }
                        }
                    }
                    // Long first argument: the same two-step check as above, using bits 0b100 and
                    // 0b1000 and the second cache holder.
                    if ((state_0 & 0b1100) != 0 && arg0Value instanceof Long) {
                        long arg0Value_ = (long) arg0Value;
                        if ((state_0 & 0b100) != 0) {
                            Write2Data s2_ = this.write2_cache;
                            if (s2_ != null) {
                                GilNode gil_1 = this.gil;
                                if (gil_1 != null && s2_.bufferLib_.accepts(arg1Value_)) {
                                    return doWrite(arg0Value_, arg1Value_, s2_.bufferLib_, gil_1);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0) {
                            GilNode gil_1 = this.gil;
                            if (gil_1 != null) {
                                return write3Boundary(state_0, arg0Value_, arg1Value_, gil_1);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * A compilation boundary that sets this node as the encapsulating node while the
             * uncached library is fetched and used, so that work is attributed to this node, and
             * restores the previous one in finally even if doWrite throws. The state_0 parameter
             * is not read.
             */
            @CompilerDirectives.TruffleBoundary
            private Object write1Boundary(int state_0, int arg0Value_, PBytes arg1Value_, GilNode gil_) {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg1Value_);
                    return doWrite(arg0Value_, arg1Value_, bufferLib__, gil_);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            /**
             * Long counterpart of write1Boundary, differing only in the type of the first
             * argument.
             */
            @CompilerDirectives.TruffleBoundary
            private Object write3Boundary(int state_0, long arg0Value_, PBytes arg1Value_, GilNode gil_1) {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    PythonBufferAccessLibrary bufferLib__1 = (PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg1Value_);
                    return doWrite(arg0Value_, arg1Value_, bufferLib__1, gil_1);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            /**
             * Chooses among the four cases. For an Integer first argument it reuses or installs
             * the single cached library and, if neither works, moves permanently to the uncached
             * int case; a Long first argument follows the same steps with the other bits and
             * holder.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg1Value instanceof PBytes) {
                    PBytes arg1Value_ = (PBytes) arg1Value;
                    if (arg0Value instanceof Integer) {
                        int arg0Value_ = (int) arg0Value;
                        // While the uncached int case is active the cache loop is skipped, so int
                        // calls on this node never return to a cached library.
                        if ((state_0 & 0b10) == 0 /* is-not-active uncached doWrite(int, PBytes, PythonBufferAccessLibrary, GilNode) */) {
                            // Retry loop around a compare-and-set: if another thread replaced
                            // write0_cache between the volatile read and the swap, the whole check
                            // is redone against the new value.
                            while (true) {
                                // Counts existing holders that cannot serve this call; the limit
                                // is one holder, so a rejecting holder, count 1, prevents a second
                                // one from being built.
                                int count0_ = 0;
                                Write0Data s0_ = (Write0Data) WRITE0_CACHE_UPDATER.getVolatile(this);
                                Write0Data s0_original = s0_;
                                if (s0_ != null) {
                                    GilNode gil_ = this.gil;
                                    // A holder whose library rejects this bytes object, or a
                                    // missing shared GilNode, makes the holder unusable for this
                                    // call.
                                    if (gil_ == null || !s0_.bufferLib_.accepts(arg1Value_)) {
                                        count0_++;
                                        s0_ = null;
                                    }
                                }
                                // Builds a fresh holder only when none exists. First call: read
                                // null, count 0, build one. Later call whose bytes the cached
                                // library rejects: count 1, nothing is built, s0_ stays null and
                                // control leaves the loop for the uncached path.
                                if (s0_ == null && count0_ < 1) {
                                    s0_ = (Write0Data) this.insert(new Write0Data());
                                    // The library is created for this specific bytes object and
                                    // adopted by the holder, not by this node, so it is discarded
                                    // together with the holder.
                                    PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) s0_.insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg1Value_));
                                    Objects.requireNonNull(bufferLib__, "Specialization 'doWrite(int, PBytes, PythonBufferAccessLibrary, GilNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.bufferLib_ = bufferLib__;
                                    // Reuses the shared GilNode when present; otherwise a new one
                                    // is adopted under the holder and also stored in the shared
                                    // field, if that is still empty, for the other cases.
                                    GilNode gil__shared = this.gil;
                                    GilNode gil_;
                                    if (gil__shared != null) {
                                        gil_ = gil__shared;
                                    } else {
                                        gil_ = (GilNode) s0_.insert(GilNode.create());
                                        if (gil_ == null) {
                                            throw new IllegalStateException("Specialization 'doWrite(int, PBytes, PythonBufferAccessLibrary, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.gil == null) {
                                        this.gil = gil_;
                                    }
                                    // Installs the holder only if the field still holds what was
                                    // read at the top of the loop; on failure the new holder is
                                    // dropped and the loop starts over.
                                    if (!WRITE0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                        continue;
                                    }
                                    // Bit 0 is set only after a successful swap, so the fast path
                                    // cannot see the bit before the holder.
                                    state_0 = state_0 | 0b1; /* add-active cached doWrite(int, PBytes, PythonBufferAccessLibrary, GilNode) */
                                    state_0_ = state_0;
                                }
                                // Either a usable existing holder or the one just installed; in
                                // both cases the shared gil field is already set, since an
                                // existing holder needed it to count as usable and a new one set
                                // it above.
                                if (s0_ != null) {
                                    return doWrite(arg0Value_, arg1Value_, s0_.bufferLib_, this.gil);
                                }
                                // Reached only when the existing holder was unusable and the limit
                                // forbade a new one.
                                break;
                            }
                        }
                        // Uncached int case: this node is the encapsulating node while the generic
                        // library does its work, and the previous one is restored in finally.
                        PythonBufferAccessLibrary bufferLib__ = null;
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            // A generic library that works for any bytes object, at the cost of
                            // not being specialized to one.
                            bufferLib__ = (PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg1Value_);
                            GilNode gil__shared = this.gil;
                            GilNode gil_;
                            if (gil__shared != null) {
                                gil_ = gil__shared;
                            } else {
                                gil_ = (GilNode) this.insert(GilNode.create());
                                if (gil_ == null) {
                                    throw new IllegalStateException("Specialization 'doWrite(int, PBytes, PythonBufferAccessLibrary, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // A newly created GilNode is published after a fence, like every other
                            // cached child in this file.
                            if (this.gil == null) {
                                VarHandle.storeStoreFence();
                                this.gil = gil_;
                            }
                            // Drops the cached holder and switches bits. For example, state
                            // 0b0101, cached int plus cached long, becomes (0b0101 & ~0b1) | 0b10
                            // = 0b0110, leaving the long bits untouched.
                            this.write0_cache = null;
                            // the uncached variant replaces the cached one
                            state_0 = (state_0 & ~0b1) | 0b10;
                            state_0_ = state_0;
                            return doWrite(arg0Value_, arg1Value_, bufferLib__, gil_);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    // Long first argument: the same scheme on bits 0b100 and 0b1000, using
                    // write2_cache and the WRITE2 handle.
                    if (arg0Value instanceof Long) {
                        long arg0Value_ = (long) arg0Value;
                        if ((state_0 & 0b1000) == 0 /* is-not-active uncached doWrite(long, PBytes, PythonBufferAccessLibrary, GilNode) */) {
                            // Same compare-and-set retry loop as for ints, with the same limit of
                            // one holder.
                            while (true) {
                                int count2_ = 0;
                                Write2Data s2_ = (Write2Data) WRITE2_CACHE_UPDATER.getVolatile(this);
                                Write2Data s2_original = s2_;
                                if (s2_ != null) {
                                    GilNode gil_1 = this.gil;
                                    if (gil_1 == null || !s2_.bufferLib_.accepts(arg1Value_)) {
                                        count2_++;
                                        s2_ = null;
                                    }
                                }
                                // As with ints: a holder is built only if none exists; a rejecting
                                // holder leaves s2_ null and sends the call to the uncached long
                                // path.
                                if (s2_ == null && count2_ < 1) {
                                    s2_ = (Write2Data) this.insert(new Write2Data());
                                    PythonBufferAccessLibrary bufferLib__1 = (PythonBufferAccessLibrary) s2_.insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg1Value_));
                                    Objects.requireNonNull(bufferLib__1, "Specialization 'doWrite(long, PBytes, PythonBufferAccessLibrary, GilNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s2_.bufferLib_ = bufferLib__1;
                                    GilNode gil_1_shared = this.gil;
                                    GilNode gil_1;
                                    if (gil_1_shared != null) {
                                        gil_1 = gil_1_shared;
                                    } else {
                                        gil_1 = (GilNode) s2_.insert(GilNode.create());
                                        if (gil_1 == null) {
                                            throw new IllegalStateException("Specialization 'doWrite(long, PBytes, PythonBufferAccessLibrary, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.gil == null) {
                                        this.gil = gil_1;
                                    }
                                    // A failed swap means another thread changed write2_cache; the
                                    // loop rereads it and decides again.
                                    if (!WRITE2_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                        continue;
                                    }
                                    state_0 = state_0 | 0b100; /* add-active cached doWrite(long, PBytes, PythonBufferAccessLibrary, GilNode) */
                                    state_0_ = state_0;
                                }
                                if (s2_ != null) {
                                    return doWrite(arg0Value_, arg1Value_, s2_.bufferLib_, this.gil);
                                }
                                break;
                            }
                        }
                        PythonBufferAccessLibrary bufferLib__1 = null;
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            bufferLib__1 = (PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg1Value_);
                            GilNode gil_1_shared = this.gil;
                            GilNode gil_1;
                            if (gil_1_shared != null) {
                                gil_1 = gil_1_shared;
                            } else {
                                gil_1 = (GilNode) this.insert(GilNode.create());
                                if (gil_1 == null) {
                                    throw new IllegalStateException("Specialization 'doWrite(long, PBytes, PythonBufferAccessLibrary, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.gil == null) {
                                VarHandle.storeStoreFence();
                                this.gil = gil_1;
                            }
                            // Example: state 0b0100 becomes (0b0100 & ~0b100) | 0b1000 = 0b1000.
                            this.write2_cache = null;
                            // the uncached variant replaces the cached one
                            state_0 = (state_0 & ~0b100) | 0b1000;
                            state_0_ = state_0;
                            return doWrite(arg0Value_, arg1Value_, bufferLib__1, gil_1);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                // Reached when the second argument is not PBytes or the first is neither Integer
                // nor Long.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            /**
             * state & (state - 1) clears the lowest set bit, so a zero result means exactly one
             * case is active: 0b0010 gives 0b0010 & 0b0001 = 0, monomorphic; 0b0110 gives 0b0110 &
             * 0b0101 = 0b0100, polymorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Holder node for the cached int case's library. DenyReplace keeps it from being
             * replaced in the tree, and it reports cost NONE because it carries no behaviour of
             * its own.
             */
            @GeneratedBy(MultiprocessingModuleBuiltins.WriteNode.class)
            @DenyReplace
            private static final class Write0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child PythonBufferAccessLibrary bufferLib_;

                Write0Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * Holder for the cached long case's library, built and dropped the same way as
             * Write0Data.
             */
            @GeneratedBy(MultiprocessingModuleBuiltins.WriteNode.class)
            @DenyReplace
            private static final class Write2Data extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child PythonBufferAccessLibrary bufferLib_;

                Write2Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

        }

    }

    /**
     * Public factory for ReadNode, whose node receives both arguments as execute parameters.
     */
    @GeneratedBy(MultiprocessingModuleBuiltins.ReadNode.class)
    public static final class ReadNodeFactory implements NodeFactory<MultiprocessingModuleBuiltins.ReadNode> {

        private static final ReadNodeFactory READ_NODE_FACTORY_INSTANCE = new ReadNodeFactory();

        private ReadNodeFactory() {
        }

        @Override
        public Class<MultiprocessingModuleBuiltins.ReadNode> getNodeClass() {
            return MultiprocessingModuleBuiltins.ReadNode.class;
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
        public MultiprocessingModuleBuiltins.ReadNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MultiprocessingModuleBuiltins.ReadNode> getInstance() {
            return READ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultiprocessingModuleBuiltins.ReadNode create() {
            return new ReadNodeGen();
        }

        @GeneratedBy(MultiprocessingModuleBuiltins.ReadNode.class)
        public static final class ReadNodeGen extends MultiprocessingModuleBuiltins.ReadNode {

            /**
             * Bit 0 for doRead with an int first argument, bit 1 for a long one; both may be set
             * at once.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * One GilNode shared by the int and long cases.
             */
            @Node.Child private GilNode gil;

            private ReadNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The outer test skips both type checks while nothing is specialized yet.
                if (state_0 != 0 /* is-active doRead(int, Object, GilNode) || doRead(long, Object, GilNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doRead(int, Object, GilNode) */ && arg0Value instanceof Integer) {
                        int arg0Value_ = (int) arg0Value;
                        GilNode gil_ = this.gil;
                        if (gil_ != null) {
                            // The second argument is passed on as a plain Object; only the type of
                            // the first argument selects the case.
                            return doRead(arg0Value_, arg1Value, gil_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doRead(long, Object, GilNode) */ && arg0Value instanceof Long) {
                        long arg0Value_ = (long) arg0Value;
                        GilNode gil_1 = this.gil;
                        if (gil_1 != null) {
                            return doRead(arg0Value_, arg1Value, gil_1);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Integer or Long first argument: reuse or create the shared GilNode, publish a new
             * one after a fence, set the case bit and call doRead. Bits accumulate, e.g. 0b1 after
             * an int call, then 0b11 after a long call.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    GilNode gil__shared = gil;
                    GilNode gil_;
                    if (gil__shared != null) {
                        gil_ = gil__shared;
                    } else {
                        gil_ = (GilNode) insert(GilNode.create());
                        if (gil_ == null) {
                            throw new IllegalStateException("Specialization 'doRead(int, Object, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (gil == null) {
                        VarHandle.storeStoreFence();
                        gil = gil_;
                    }
                    state_0 = state_0 | 0b1 /* add-active doRead(int, Object, GilNode) */;
                    state_0_ = state_0;
                    return doRead(arg0Value_, arg1Value, gil_);
                }
                if (arg0Value instanceof Long) {
                    long arg0Value_ = (long) arg0Value;
                    GilNode gil_1_shared = gil;
                    GilNode gil_1;
                    if (gil_1_shared != null) {
                        gil_1 = gil_1_shared;
                    } else {
                        gil_1 = (GilNode) insert(GilNode.create());
                        if (gil_1 == null) {
                            throw new IllegalStateException("Specialization 'doRead(long, Object, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (gil == null) {
                        VarHandle.storeStoreFence();
                        gil = gil_1;
                    }
                    state_0 = state_0 | 0b10 /* add-active doRead(long, Object, GilNode) */;
                    state_0_ = state_0;
                    return doRead(arg0Value_, arg1Value, gil_1);
                }
                // Any first argument other than Integer or Long ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Single-bit test as in the write node: 0b01 or 0b10 is monomorphic, 0b11
                    // polymorphic.
                    if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active doRead(int, Object, GilNode) || doRead(long, Object, GilNode) */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }

    }

    /**
     * Public factory for CloseNode, whose node takes one execute argument.
     */
    @GeneratedBy(MultiprocessingModuleBuiltins.CloseNode.class)
    public static final class CloseNodeFactory implements NodeFactory<MultiprocessingModuleBuiltins.CloseNode> {

        private static final CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new CloseNodeFactory();

        private CloseNodeFactory() {
        }

        @Override
        public Class<MultiprocessingModuleBuiltins.CloseNode> getNodeClass() {
            return MultiprocessingModuleBuiltins.CloseNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MultiprocessingModuleBuiltins.CloseNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MultiprocessingModuleBuiltins.CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultiprocessingModuleBuiltins.CloseNode create() {
            return new CloseNodeGen();
        }

        @GeneratedBy(MultiprocessingModuleBuiltins.CloseNode.class)
        public static final class CloseNodeGen extends MultiprocessingModuleBuiltins.CloseNode {

            /**
             * Bit 0 for close(int), bit 1 for close(long); with no caches, these bits are the
             * node's whole state.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private CloseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Skips both type tests while nothing is specialized yet.
                if (state_0 != 0 /* is-active close(int) || close(long) */) {
                    if ((state_0 & 0b1) != 0 /* is-active close(int) */ && arg0Value instanceof Integer) {
                        int arg0Value_ = (int) arg0Value;
                        return close(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active close(long) */ && arg0Value instanceof Long) {
                        long arg0Value_ = (long) arg0Value;
                        return close(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Sets the matching bit without clearing the other one; an argument that is neither
             * Integer nor Long, e.g. a Double, raises UnsupportedSpecializationException.
             */
            private PNone executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active close(int) */;
                    state_0_ = state_0;
                    return close(arg0Value_);
                }
                if (arg0Value instanceof Long) {
                    long arg0Value_ = (long) arg0Value;
                    state_0 = state_0 | 0b10 /* add-active close(long) */;
                    state_0_ = state_0;
                    return close(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Monomorphic with one bit set, polymorphic once both int and long calls have
                    // been seen.
                    if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active close(int) || close(long) */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }

    }

    /**
     * Builds SelectNode instances that read their four arguments through ReadArgumentNode
     * children.
     */
    @GeneratedBy(MultiprocessingModuleBuiltins.SelectNode.class)
    static final class SelectNodeFactory implements NodeFactory<MultiprocessingModuleBuiltins.SelectNode> {

        private static final SelectNodeFactory SELECT_NODE_FACTORY_INSTANCE = new SelectNodeFactory();

        private SelectNodeFactory() {
        }

        @Override
        public Class<MultiprocessingModuleBuiltins.SelectNode> getNodeClass() {
            return MultiprocessingModuleBuiltins.SelectNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public MultiprocessingModuleBuiltins.SelectNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<MultiprocessingModuleBuiltins.SelectNode> getInstance() {
            return SELECT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultiprocessingModuleBuiltins.SelectNode create(ReadArgumentNode[] arguments) {
            return new SelectNodeGen(arguments);
        }

        @GeneratedBy(MultiprocessingModuleBuiltins.SelectNode.class)
        static final class SelectNodeGen extends MultiprocessingModuleBuiltins.SelectNode {

            /**
             * Seven inlined helpers share these three state ints by bit range; bit 0 of state_0_
             * is kept for this node's own doGeneric flag.
             */
            private static final InlineSupport.StateField STATE_0_SelectNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_SelectNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_SelectNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            /**
             * The size helper uses two ranges of state_0_: bits 1 to 18 and bits 19 to 22, plus
             * one Object slot and six child slots.
             */
            private static final PyObjectSizeNode INLINED_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, new InlineSupport.InlinableField[]{STATE_0_SelectNode_UPDATER.subUpdater(1, 18), STATE_0_SelectNode_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field8_", Node.class)}));
            /**
             * Item getter: bits 23 to 26 of state_0_ and four child slots.
             */
            private static final PyObjectGetItem INLINED_GET_ITEM_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class, new InlineSupport.InlinableField[]{STATE_0_SelectNode_UPDATER.subUpdater(23, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class)}));
            /**
             * Object-array helper: bits 0 to 6 of state_1_, one Object slot and one child slot.
             */
            private static final SequenceNodes.GetObjectArrayNode INLINED_GET_OBJECT_ARRAY_NODE_ = SequenceNodesFactory.GetObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetObjectArrayNode.class, new InlineSupport.InlinableField[]{STATE_1_SelectNode_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObjectArrayNode__field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObjectArrayNode__field2_", Node.class)}));
            /**
             * The list constructor spans two ints: bits 27 to 29 of state_0_ and bits 7 to 23 of
             * state_1_, directly after the object-array helper's range.
             */
            private static final ListNodes.FastConstructListNode INLINED_CONSTRUCT_LIST_NODE_ = ListNodesFactory.FastConstructListNodeGen.inline(InlineSupport.InlineTarget.create(ListNodes.FastConstructListNode.class, new InlineSupport.InlinableField[]{STATE_0_SelectNode_UPDATER.subUpdater(27, 3), STATE_1_SelectNode_UPDATER.subUpdater(7, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructListNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructListNode__field3_", Node.class)}));
            /**
             * The lossy int cast needs state only: bits 0 to 10 of state_2_ and no child slots.
             */
            private static final CastToJavaIntLossyNode INLINED_CAST_TO_JAVA_ = CastToJavaIntLossyNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntLossyNode.class, new InlineSupport.InlinableField[]{STATE_2_SelectNode_UPDATER.subUpdater(0, 11)}));
            /**
             * Double cast: bits 11 to 27 of state_2_ plus three child slots.
             */
            private static final CastToJavaDoubleNode INLINED_CAST_TO_DOUBLE_ = CastToJavaDoubleNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaDoubleNode.class, new InlineSupport.InlinableField[]{STATE_2_SelectNode_UPDATER.subUpdater(11, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToDouble__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToDouble__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToDouble__field3_", Node.class)}));
            /**
             * Raise helper: bit 30 of state_0_, the highest bit any helper uses in that int; bit
             * 31 stays unused.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{STATE_0_SelectNode_UPDATER.subUpdater(30, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @Node.Child private ReadArgumentNode arguments3_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            /**
             * Conversion child created on the first call and reused; the fast path requires it to
             * be non-null.
             */
            @Node.Child private PosixModuleBuiltins.FileDescriptorConversionNode fdConvertor_;
            /**
             * Non-node values cached by the inlined helpers are compilation-final Objects, not
             * children.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sizeNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getObjectArrayNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getObjectArrayNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructListNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructListNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToDouble__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToDouble__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToDouble__field3_;
            @Node.Child private GilNode gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private SelectNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
            }

            /**
             * All four readers run before the state test; doGeneric is the only case and takes any
             * argument types, so after the first call only the two cached children are checked.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active doGeneric */) {
                    PosixModuleBuiltins.FileDescriptorConversionNode fdConvertor__ = this.fdConvertor_;
                    if (fdConvertor__ != null) {
                        GilNode gil__ = this.gil_;
                        if (gil__ != null) {
                            Node inliningTarget__ = this;
                            return doGeneric(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, inliningTarget__, fdConvertor__, INLINED_SIZE_NODE_, INLINED_GET_ITEM_, INLINED_GET_OBJECT_ARRAY_NODE_, INLINED_CONSTRUCT_LIST_NODE_, INLINED_CAST_TO_JAVA_, INLINED_CAST_TO_DOUBLE_, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
            }

            /**
             * Has no branch for unsupported types: it builds the conversion node and the GilNode,
             * publishing each after a fence, sets bit 0 and runs doGeneric. Each run of this
             * method replaces both children with fresh ones.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                PosixModuleBuiltins.FileDescriptorConversionNode fdConvertor__ = (PosixModuleBuiltins.FileDescriptorConversionNode) this.insert((PosixModuleBuiltins.FileDescriptorConversionNode.create()));
                Objects.requireNonNull(fdConvertor__, "Specialization 'doGeneric(VirtualFrame, Object, Object, Object, Object, Node, FileDescriptorConversionNode, PyObjectSizeNode, PyObjectGetItem, GetObjectArrayNode, FastConstructListNode, CastToJavaIntLossyNode, CastToJavaDoubleNode, GilNode, Lazy)' cache 'fdConvertor' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.fdConvertor_ = fdConvertor__;
                GilNode gil__ = (GilNode) this.insert((GilNode.create()));
                Objects.requireNonNull(gil__, "Specialization 'doGeneric(VirtualFrame, Object, Object, Object, Object, Node, FileDescriptorConversionNode, PyObjectSizeNode, PyObjectGetItem, GetObjectArrayNode, FastConstructListNode, CastToJavaIntLossyNode, CastToJavaDoubleNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil_ = gil__;
                // OR keeps whatever bits 1 to 30 the inlined helpers have already set in state_0_.
                state_0 = state_0 | 0b1; /* add-active doGeneric */
                state_0_ = state_0;
                return doGeneric(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, inliningTarget__, fdConvertor__, INLINED_SIZE_NODE_, INLINED_GET_ITEM_, INLINED_GET_OBJECT_ARRAY_NODE_, INLINED_CONSTRUCT_LIST_NODE_, INLINED_CAST_TO_JAVA_, INLINED_CAST_TO_DOUBLE_, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 decides; helper bits in state_0_ do not make the node count as
                // initialized.
                if ((state_0 & 0b1) == 0 /* is-not-active doGeneric */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

}
