/*
 * Builds the executable nodes behind the marshal module's dump, dumps, load and loads builtins,
 * each as a Truffle node subclass paired with a factory singleton. Each node subclass has a single
 * specialization. On the first call, executeAndSpecialize creates the cached children it needs,
 * publishes them, sets a state bit and runs the superclass's doit. Later calls find the bit and
 * the children set and go straight to doit. The state field is compilation-final, so any fall back
 * into executeAndSpecialize first invalidates compiled code, and getFactories returns the four
 * factory singletons in a fixed order.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.modules.MarshalModuleBuiltins.DumpNode;
import com.oracle.graal.python.builtins.modules.MarshalModuleBuiltins.DumpsNode;
import com.oracle.graal.python.builtins.modules.MarshalModuleBuiltins.LoadNode;
import com.oracle.graal.python.builtins.modules.MarshalModuleBuiltins.LoadsNode;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallBinaryNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(MarshalModuleBuiltins.class)
public final class MarshalModuleBuiltinsFactory {

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.modules.MarshalModuleBuiltins.DumpNode}.
     *
     * @see com.oracle.graal.python.builtins.modules.MarshalModuleBuiltins.DumpNode
     */
    @GeneratedBy(MarshalModuleBuiltins.DumpNode.class)
    static final class DumpNodeFactory implements NodeFactory<DumpNode> {

        /**
         * One shared instance served by getInstance; the factory keeps no per-node state, so
         * sharing it is enough.
         */
        private static final DumpNodeFactory DUMP_NODE_FACTORY_INSTANCE = new DumpNodeFactory();

        @GeneratedBy(MarshalModuleBuiltins.DumpNode.class)
        static final class DumpNodeGen extends DumpNode {

            /**
             * Cached child built from the superclass's createCallWriteNode; it stays null until
             * the first specialization and is then passed to every doit call.
             */
            @Child private LookupAndCallBinaryNode callNode;

            /**
             * Bit 0b1 marks the doit specialization as active. Being compilation-final, compiled
             * code treats it as a constant, so any change to it must go through invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state;

            private DumpNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object valueValue, Object fValue, Object versionValue) {
                // Read once into a local so the checks below all test the same snapshot of the
                // field.
                int state = this.state;
                // Implicit cast of 'versionValue' to 'int'.
                if (state != 0/* is-active doit(VirtualFrame, Object, Object, int, LookupAndCallBinaryNode) */ && versionValue instanceof Integer) {
                    // The fast path needs both the state bit and a boxed Integer version. For
                    // example, Integer 2 unboxes to 2 and calls doit, while a Long or String
                    // version drops to the slow path, which then throws.
                    int versionValue_ = (int) versionValue;
                    LookupAndCallBinaryNode callNodeValue_ = this.callNode;
                    // Checked again so that a node whose cached child is not yet visible takes the
                    // slow path rather than passing null into doit.
                    if (callNodeValue_ != null) {
                        return doit(frameValue, valueValue, fValue, versionValue_, callNodeValue_);
                    }
                }
                // Leaves compiled code and invalidates it, because the slow path writes state and
                // children that compiled code folded as constants.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, valueValue, fValue, versionValue);
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object valueValue, Object fValue, Object versionValue) {
                int state = this.state;
                // Implicit cast of 'versionValue' to 'int'.
                if (state != 0/* is-active doit(VirtualFrame, Object, Object, int, LookupAndCallBinaryNode) */ && versionValue instanceof Integer) {
                    int versionValue_ = (int) versionValue;
                    LookupAndCallBinaryNode callNodeValue_ = this.callNode;
                    if (callNodeValue_ != null) {
                        return doit(frameValue, valueValue, fValue, versionValue_, callNodeValue_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, valueValue, fValue, versionValue);
            }

            /**
             * Slow path: it runs in the interpreter, builds the cache, marks the specialization
             * active and then performs the call itself, so the first call returns a real result.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object valueValue, Object fValue, Object versionValue) {
                int state = this.state;
                if (versionValue instanceof Integer) {
                    int versionValue_ = (int) versionValue;
                    // insert adopts the new node as a child of this node, giving it a parent in
                    // the tree before it is stored or executed.
                    LookupAndCallBinaryNode callNodeValue_ = (LookupAndCallBinaryNode) super.insert(createCallWriteNode());
                    // Enforces the rule that this cache is never null; a null from
                    // createCallWriteNode fails here with a NullPointerException carrying this
                    // message instead of leaving an empty child.
                    callNodeValue_ = Objects.requireNonNull(callNodeValue_,
                        "Specialization 'doit(VirtualFrame, Object, Object, int, LookupAndCallBinaryNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the writes that built the child before its publication in the field,
                    // so a thread that sees a non-null callNode sees a fully initialized node.
                    VarHandle.storeStoreFence();
                    this.callNode = callNodeValue_;
                    // The bit is set only after callNode is stored, so the fast path never finds
                    // the bit without its cache, except for the null check above.
                    state = state | 0b1/* add-active doit(VirtualFrame, Object, Object, int, LookupAndCallBinaryNode) */;
                    this.state = state;
                    return doit(frameValue, valueValue, fValue, versionValue_, callNodeValue_);
                }
                // Reached for any version that is not an Integer; the three null entries stand for
                // value, f and version, none of which has a child node here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, valueValue, fValue, versionValue);
            }

            @Override
            public NodeCost getCost() {
                // Only one specialization exists, so cost is UNINITIALIZED before the first call
                // and MONOMORPHIC after it, with no polymorphic or megamorphic case.
                int state = this.state;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        private DumpNodeFactory() {
        }

        @Override
        public Class<DumpNode> getNodeClass() {
            return DumpNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three entries, one for each value execute1 receives (value, f and version), matching
            // the three-element Node array in the exception.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature with no parameters, matching create(), which takes no arguments.
            return Arrays.asList(
                Arrays.asList());
        }

        /**
         * Creates a node from reflective arguments; only an empty argument list is accepted. */
        @Override
        public DumpNode createNode(Object... arguments) {
            // For example, createNode() returns a new DumpNodeGen, while createNode(x) with any
            // argument throws.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the factory singleton. */
        static NodeFactory<DumpNode> getInstance() {
            return DUMP_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates a new {@link DumpNode} instance. */
        @NeverDefault
        public static DumpNode create() {
            return new DumpNodeGen();
        }
    }

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.modules.MarshalModuleBuiltins.DumpsNode}.
     *
     * @see com.oracle.graal.python.builtins.modules.MarshalModuleBuiltins.DumpsNode
     */
    @GeneratedBy(MarshalModuleBuiltins.DumpsNode.class)
    static final class DumpsNodeFactory implements NodeFactory<DumpsNode> {

        private static final DumpsNodeFactory DUMPS_NODE_FACTORY_INSTANCE = new DumpsNodeFactory();

        @GeneratedBy(MarshalModuleBuiltins.DumpsNode.class)
        static final class DumpsNodeGen extends DumpsNode {

            /**
             * DumpsNodeGen caches no children, so this bit alone records that doit has been
             * selected.
             */
            @CompilerDirectives.CompilationFinal private int state;

            private DumpsNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object valueValue, Object versionValue) {
                int state = this.state;
                // Implicit cast of 'versionValue' to 'int'.
                if (state != 0/* is-active doit(VirtualFrame, Object, int) */ && versionValue instanceof Integer) {
                    int versionValue_ = (int) versionValue;
                    // No cached child is involved, so the state bit and the Integer check are the
                    // whole guard.
                    return doit(frameValue, valueValue, versionValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, valueValue, versionValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object valueValue, Object versionValue) {
                int state = this.state;
                if (versionValue instanceof Integer) {
                    int versionValue_ = (int) versionValue;
                    // With nothing to publish, the bit is set directly and no fence is needed
                    // before it.
                    state = state | 0b1/* add-active doit(VirtualFrame, Object, int) */;
                    this.state = state;
                    return doit(frameValue, valueValue, versionValue_);
                }
                // Two null entries stand for value and version; any non-Integer version, such as a
                // Long, lands here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, valueValue, versionValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        private DumpsNodeFactory() {
        }

        @Override
        public Class<DumpsNode> getNodeClass() {
            return DumpsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, matching the value and version arguments of executeWithoutClinic.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        /**
         * Creates a node from reflective arguments; only an empty argument list is accepted. */
        @Override
        public DumpsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the factory singleton. */
        static NodeFactory<DumpsNode> getInstance() {
            return DUMPS_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates a new {@link DumpsNode} instance. */
        @NeverDefault
        public static DumpsNode create() {
            return new DumpsNodeGen();
        }
    }

    /**
     * Resolved once when the class loads and shared by every LoadNodeGen, which uses it to create
     * its buffer-acquire library child.
     */
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.modules.MarshalModuleBuiltins.LoadNode}.
     *
     * @see com.oracle.graal.python.builtins.modules.MarshalModuleBuiltins.LoadNode
     */
    @GeneratedBy(MarshalModuleBuiltins.LoadNode.class)
    static final class LoadNodeFactory implements NodeFactory<LoadNode> {

        private static final LoadNodeFactory LOAD_NODE_FACTORY_INSTANCE = new LoadNodeFactory();

        @GeneratedBy(MarshalModuleBuiltins.LoadNode.class)
        static final class LoadNodeGen extends LoadNode {

            /**
             * Reads the node's only argument from the frame. Unlike the other three nodes,
             * LoadNodeGen evaluates its own input rather than receiving it.
             */
            @Child private ReadArgumentNode argumentNode;
            @Child private LookupAndCallBinaryNode callNode;
            /**
             * Dispatched library child created on the first call; it is null before that and is
             * passed to doit afterwards.
             */
            @Child private PythonBufferAcquireLibrary bufferLib;

            @CompilerDirectives.CompilationFinal private int state;

            private LoadNodeGen(ReadArgumentNode[] arguments) {
                // Only arguments[0] is kept and any extra elements are ignored; a null or empty
                // array leaves the field null.
                this.argumentNode = (arguments != null && 0 < arguments.length ? arguments[0] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state = this.state;
                // The argument is read before the state check, so it is evaluated exactly once per
                // call and the same value reaches either doit or the slow path.
                Object argument1Value = this.argumentNode.execute(frameValue);
                if (state != 0/* is-active doit(VirtualFrame, Object, LookupAndCallBinaryNode, PythonBufferAcquireLibrary) */) {
                    LookupAndCallBinaryNode callNodeValue_ = this.callNode;
                    // Both cached children must be visible before the fast path is taken; if
                    // either is missing, the call specializes again.
                    if (callNodeValue_ != null) {
                        PythonBufferAcquireLibrary bufferLibValue_ = this.bufferLib;
                        if (bufferLibValue_ != null) {
                            return doit(frameValue, argument1Value, callNodeValue_, bufferLibValue_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, argument1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object argument1Value) {
                int state = this.state;
                // The cached call node here comes from createCallReadNode, not the write variant
                // used by DumpNodeGen.
                LookupAndCallBinaryNode callNodeValue_ = (LookupAndCallBinaryNode) super.insert(createCallReadNode());
                callNodeValue_ = Objects.requireNonNull(callNodeValue_,
                    "Specialization 'doit(VirtualFrame, Object, LookupAndCallBinaryNode, PythonBufferAcquireLibrary)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callNode = callNodeValue_;
                // createDispatched(3) yields a library that caches up to three receiver kinds
                // before it switches to generic dispatch.
                PythonBufferAcquireLibrary bufferLibValue_ = (PythonBufferAcquireLibrary) super.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY.createDispatched(3));
                bufferLibValue_ = Objects.requireNonNull(bufferLibValue_,
                    "Specialization 'doit(VirtualFrame, Object, LookupAndCallBinaryNode, PythonBufferAcquireLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fences callNode and bufferLib separately, so each field is published only after
                // its own node is fully built.
                VarHandle.storeStoreFence();
                this.bufferLib = bufferLibValue_;
                // The bit is set only after both children are stored, matching the order the fast
                // path checks them in.
                state = state | 0b1/* add-active doit(VirtualFrame, Object, LookupAndCallBinaryNode, PythonBufferAcquireLibrary) */;
                this.state = state;
                return doit(frameValue, argument1Value, callNodeValue_, bufferLibValue_);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        private LoadNodeFactory() {
        }

        @Override
        public Class<LoadNode> getNodeClass() {
            return LoadNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single ReadArgumentNode child replaces the Node placeholders of the other
            // factories, because this node reads its argument itself.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature taking a ReadArgumentNode array, matching create(ReadArgumentNode[]).
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Creates a node from reflective arguments; a single {@code ReadArgumentNode[]} (or
         * {@code null}) is accepted. */
        @Override
        public LoadNode createNode(Object... arguments) {
            // The array must arrive as one element, as in createNode((Object) args). Passing the
            // array bare makes it the varargs array itself, so arguments[0] is a single node,
            // fails the instanceof test and throws. createNode((Object) null) is accepted and
            // yields a node with no argument reader.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the factory singleton. */
        static NodeFactory<LoadNode> getInstance() {
            return LOAD_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates a new {@link LoadNode} instance reading its argument with the first of the given
         * argument nodes. */
        @NeverDefault
        public static LoadNode create(ReadArgumentNode[] arguments) {
            return new LoadNodeGen(arguments);
        }
    }

    /**
     * Resolved once and shared by every LoadsNodeGen to create its buffer-access library child.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Factory to create instances of the node
     * {@link com.oracle.graal.python.builtins.modules.MarshalModuleBuiltins.LoadsNode}.
     *
     * @see com.oracle.graal.python.builtins.modules.MarshalModuleBuiltins.LoadsNode
     */
    @GeneratedBy(MarshalModuleBuiltins.LoadsNode.class)
    static final class LoadsNodeFactory implements NodeFactory<LoadsNode> {

        private static final LoadsNodeFactory LOADS_NODE_FACTORY_INSTANCE = new LoadsNodeFactory();

        @GeneratedBy(MarshalModuleBuiltins.LoadsNode.class)
        static final class LoadsNodeGen extends LoadsNode {

            /**
             * Dispatched buffer-access library child; it stays null until the first call
             * specializes the node.
             */
            @Child private PythonBufferAccessLibrary bufferLib;

            @CompilerDirectives.CompilationFinal private int state;

            private LoadsNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object bytelikeValue) {
                int state = this.state;
                // There is no argument type guard here: any bytelike object passes, and only the
                // state bit and the cached library decide the path.
                if (state != 0/* is-active doit(VirtualFrame, Object, PythonBufferAccessLibrary) */) {
                    PythonBufferAccessLibrary bufferLibValue_ = this.bufferLib;
                    if (bufferLibValue_ != null) {
                        return doit(frameValue, bytelikeValue, bufferLibValue_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, bytelikeValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object bytelikeValue) {
                int state = this.state;
                // Uses the same dispatch limit of three receiver kinds as the load node's acquire
                // library.
                PythonBufferAccessLibrary bufferLibValue_ = (PythonBufferAccessLibrary) super.insert(PYTHON_BUFFER_ACCESS_LIBRARY.createDispatched(3));
                bufferLibValue_ = Objects.requireNonNull(bufferLibValue_,
                    "Specialization 'doit(VirtualFrame, Object, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the library's construction before its publication, so a reader that sees
                // a non-null bufferLib gets an initialized child.
                VarHandle.storeStoreFence();
                this.bufferLib = bufferLibValue_;
                state = state | 0b1/* add-active doit(VirtualFrame, Object, PythonBufferAccessLibrary) */;
                this.state = state;
                return doit(frameValue, bytelikeValue, bufferLibValue_);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        private LoadsNodeFactory() {
        }

        @Override
        public Class<LoadsNode> getNodeClass() {
            return LoadsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry for the single bytelike argument.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        /**
         * Creates a node from reflective arguments; only an empty argument list is accepted. */
        @Override
        public LoadsNode createNode(Object... arguments) {
            // Only the empty call creates a node; any argument makes it throw.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the factory singleton. */
        static NodeFactory<LoadsNode> getInstance() {
            return LOADS_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates a new {@link LoadsNode} instance. */
        @NeverDefault
        public static LoadsNode create() {
            return new LoadsNodeGen();
        }
    }

    /**
     * Returns the factories of all builtin nodes of this module. */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // The order is fixed as dump, dumps, load, loads, and Arrays.asList returns a fixed-size
        // list, so callers cannot add or remove entries.
        return Arrays.asList(
            DumpNodeFactory.getInstance(),
            DumpsNodeFactory.getInstance(),
            LoadNodeFactory.getInstance(),
            LoadsNodeFactory.getInstance());
    }
}
