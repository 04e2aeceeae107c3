/*
 * Supplies the node factories for the ImportError builtins: init, the msg, name and path
 * accessors, reduce, and str. getFactories hands out one shared factory per builtin, and each
 * factory's create method builds a fresh node for a call site. Every node has one specialization,
 * marked active by bit 0 of an int state word. The first call (or a later call that misses) goes
 * through executeAndSpecialize, which inserts the cached child nodes, sets the bit and runs the
 * specialization. Later calls whose receiver is a PBaseException take the fast path in execute.
 * The reduce and str nodes also pack the state of inlined helper nodes into the higher bits of
 * their state words.
 */
package com.oracle.graal.python.builtins.objects.exception;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.lib.PyUnicodeCheckExactNode;
import com.oracle.graal.python.lib.PyUnicodeCheckExactNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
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
 * Holder for the six factories. Each nested factory pairs a builtin class from ImportErrorBuiltins
 * with the concrete node subclass that implements its dispatch.
 */
@GeneratedBy(ImportErrorBuiltins.class)
public final class ImportErrorBuiltinsFactory {

    /**
     * Returns the factories in a fixed order: init, msg, name, path, reduce, str. Arrays.asList
     * gives a fixed-size list, so callers cannot add or remove entries, though they could
     * overwrite one with set.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(ImportErrorInitNodeFactory.getInstance(), ImportErrorMsgNodeFactory.getInstance(), ImportErrorNameNodeFactory.getInstance(), ImportErrorPathNodeFactory.getInstance(), ImportErrorReduceNodeFactory.getInstance(), ImportErrorStrNodeFactory.getInstance());
    }

    /**
     * Factory for the init builtin. Its node is called directly with already evaluated arguments,
     * so it takes no constructor arguments.
     */
    @GeneratedBy(ImportErrorBuiltins.ImportErrorInitNode.class)
    public static final class ImportErrorInitNodeFactory implements NodeFactory<ImportErrorBuiltins.ImportErrorInitNode> {

        /**
         * Single shared instance handed out by getInstance. The factory holds no state, so sharing
         * it across call sites is fine.
         */
        private static final ImportErrorInitNodeFactory IMPORT_ERROR_INIT_NODE_FACTORY_INSTANCE = new ImportErrorInitNodeFactory();

        /**
         * Private so that getInstance is the only way to obtain this factory.
         */
        private ImportErrorInitNodeFactory() {
        }

        @Override
        public Class<ImportErrorBuiltins.ImportErrorInitNode> getNodeClass() {
            return ImportErrorBuiltins.ImportErrorInitNode.class;
        }

        /**
         * Three entries, matching the three values passed to execute after the frame: the
         * receiver, the positional argument array and the keyword array.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor signature with no parameters, which is what createNode checks for
            // below.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ImportErrorBuiltins.ImportErrorInitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ImportErrorBuiltins.ImportErrorInitNode> getInstance() {
            return ImportErrorInitNodeFactory.IMPORT_ERROR_INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImportErrorBuiltins.ImportErrorInitNode create() {
            return new ImportErrorInitNodeGen();
        }

        @GeneratedBy(ImportErrorBuiltins.ImportErrorInitNode.class)
        public static final class ImportErrorInitNodeGen extends ImportErrorBuiltins.ImportErrorInitNode {

            /**
             * Bit 0 set means the init specialization is active and both children are in place.
             * CompilationFinal lets compiled code treat the value as a constant, so any change to
             * it must be preceded by invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Cached child passed to init. It is null until the first specializing call inserts
             * it.
             */
            @Node.Child private BaseExceptionBuiltins.BaseExceptionInitNode baseExceptionInitNode_;
            /**
             * Cached TruffleString equality node passed to init. Like the field above, it stays
             * null until specialization.
             */
            @Node.Child private TruffleString.EqualNode equalNode_;

            private ImportErrorInitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                if ((state_0_ & 0b1) != 0 /* is-active init(PBaseException, Object[], PKeyword[], BaseExceptionInitNode, EqualNode) */
                        && arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    BaseExceptionBuiltins.BaseExceptionInitNode baseExceptionInitNode__ = this.baseExceptionInitNode_;
                    // The null checks guard against a thread that sees the state bit before the
                    // child stores. When a check fails, execution drops to the slow path instead
                    // of passing null.
                    if (baseExceptionInitNode__ != null) {
                        TruffleString.EqualNode equalNode__ = this.equalNode_;
                        if (equalNode__ != null) {
                            return init(arg0Value_, arg1Value, arg2Value, baseExceptionInitNode__, equalNode__);
                        }
                    }
                }
                // Deoptimizes any compiled code that relied on the current state before the slow
                // path changes it. A non-PBaseException receiver reaches this line on every call,
                // because the slow path throws without setting any state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Slow path. For a PBaseException it creates and stores both children, sets bit 0, and
             * calls init with the new children. For any other receiver it throws.
             */
            private Object executeAndSpecialize(Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    {
                        Node baseExceptionInitNode__ = null;
                        Node equalNode__ = null;
                        // insert adopts the new node into this node's tree, so it gets this node
                        // as its parent before it is used.
                        baseExceptionInitNode__ = insert(BaseExceptionBuiltinsFactory.BaseExceptionInitNodeFactory.create());
                        Objects.requireNonNull(baseExceptionInitNode__, "Specialization 'init(PBaseException, Object[], PKeyword[], BaseExceptionInitNode, EqualNode)' cache 'baseExceptionInitNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Fence that makes the child's construction visible before its reference
                        // is published in the field. Another thread on the fast path then never
                        // sees a half-built node.
                        VarHandle.storeStoreFence();
                        this.baseExceptionInitNode_ = (BaseExceptionBuiltins.BaseExceptionInitNode) baseExceptionInitNode__;
                        equalNode__ = insert(TruffleString.EqualNode.create());
                        Objects.requireNonNull(equalNode__, "Specialization 'init(PBaseException, Object[], PKeyword[], BaseExceptionInitNode, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.equalNode_ = (TruffleString.EqualNode) equalNode__;
                        // The bit is set only after both children are stored, so a reader that
                        // sees the bit normally finds both fields filled. The fast path still
                        // null-checks them.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active init(PBaseException, Object[], PKeyword[], BaseExceptionInitNode, EqualNode) */;
                        // Uses the freshly created locals, so the first call returns init's result
                        // without going back through execute.
                        return init(arg0Value_, arg1Value, arg2Value, (BaseExceptionBuiltins.BaseExceptionInitNode) baseExceptionInitNode__, (TruffleString.EqualNode) equalNode__);
                    }
                }
                // The node array is all nulls because this node has no argument child nodes; the
                // values arrived already evaluated.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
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
     * Factory for the msg accessor. Its node evaluates its own two arguments through
     * ReadArgumentNode children supplied at creation.
     */
    @GeneratedBy(ImportErrorBuiltins.ImportErrorMsgNode.class)
    public static final class ImportErrorMsgNodeFactory implements NodeFactory<ImportErrorBuiltins.ImportErrorMsgNode> {

        private static final ImportErrorMsgNodeFactory IMPORT_ERROR_MSG_NODE_FACTORY_INSTANCE = new ImportErrorMsgNodeFactory();

        private ImportErrorMsgNodeFactory() {
        }

        @Override
        public Class<ImportErrorBuiltins.ImportErrorMsgNode> getNodeClass() {
            return ImportErrorBuiltins.ImportErrorMsgNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Two ReadArgumentNode entries, one per value the node reads from the frame: the
            // receiver and a second argument that is handed to generic.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor signature taking a single ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(new Class<?>[] {ReadArgumentNode[].class}));
        }

        @Override
        public ImportErrorBuiltins.ImportErrorMsgNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode array. A null
            // array is passed through, and the constructor then leaves both argument children
            // null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ImportErrorBuiltins.ImportErrorMsgNode> getInstance() {
            return ImportErrorMsgNodeFactory.IMPORT_ERROR_MSG_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImportErrorBuiltins.ImportErrorMsgNode create(ReadArgumentNode[] arguments) {
            return new ImportErrorMsgNodeGen(arguments);
        }

        @GeneratedBy(ImportErrorBuiltins.ImportErrorMsgNode.class)
        public static final class ImportErrorMsgNodeGen extends ImportErrorBuiltins.ImportErrorMsgNode {

            /**
             * Bit 0 marks the generic specialization active once attrNode_ has been inserted.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            /**
             * Attribute helper passed to generic, inserted lazily on the first call.
             */
            @Node.Child private BaseExceptionAttrNode attrNode_;

            private ImportErrorMsgNodeGen(ReadArgumentNode[] arguments) {
                // Only the first two array entries are used. Example: an array of length 1 sets
                // arguments0_ and leaves arguments1_ null, and an array of length 3 ignores its
                // last entry.
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Both arguments are evaluated before the state check. Their reads therefore
                // happen on the fast and slow paths alike, and the values are handed to
                // executeAndSpecialize rather than read again.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active generic(PBaseException, Object, BaseExceptionAttrNode) */
                        && arguments0Value_ instanceof PBaseException) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    if (attrNode__ != null) {
                        return generic(arguments0Value__, arguments1Value_, attrNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The evaluated values are passed down, so the slow path does not execute the
                // argument nodes a second time.
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    {
                        Node attrNode__ = null;
                        // Creates the attribute helper. The store fence below publishes it before
                        // the state bit is set.
                        attrNode__ = insert(BaseExceptionAttrNodeGen.create());
                        Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.attrNode_ = (BaseExceptionAttrNode) attrNode__;
                        state_0 = state_0_ = state_0 | 0b1 /* add-active generic(PBaseException, Object, BaseExceptionAttrNode) */;
                        // Passes the second argument through unchanged; only the receiver's type
                        // decides whether the specialization applies.
                        return generic(arguments0Value_, arguments1Value, (BaseExceptionAttrNode) attrNode__);
                    }
                }
                // Unlike init, this node reports its argument children, since they produced the
                // values that failed to match.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is ever set in this state word, so comparing the whole word to zero
                // is the same as testing that bit.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the name accessor. It is built the same way as the msg factory, taking an
     * optional array of two argument readers.
     */
    @GeneratedBy(ImportErrorBuiltins.ImportErrorNameNode.class)
    public static final class ImportErrorNameNodeFactory implements NodeFactory<ImportErrorBuiltins.ImportErrorNameNode> {

        private static final ImportErrorNameNodeFactory IMPORT_ERROR_NAME_NODE_FACTORY_INSTANCE = new ImportErrorNameNodeFactory();

        private ImportErrorNameNodeFactory() {
        }

        @Override
        public Class<ImportErrorBuiltins.ImportErrorNameNode> getNodeClass() {
            return ImportErrorBuiltins.ImportErrorNameNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // The receiver reader and the second-argument reader, in the same order the node's
            // children use.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {ReadArgumentNode[].class}));
        }

        @Override
        public ImportErrorBuiltins.ImportErrorNameNode createNode(Object... arguments) {
            // Same rule as the msg factory: exactly one argument that is null or a
            // ReadArgumentNode array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ImportErrorBuiltins.ImportErrorNameNode> getInstance() {
            return ImportErrorNameNodeFactory.IMPORT_ERROR_NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImportErrorBuiltins.ImportErrorNameNode create(ReadArgumentNode[] arguments) {
            // Returns a fresh node that owns the given argument readers as children.
            return new ImportErrorNameNodeGen(arguments);
        }

        @GeneratedBy(ImportErrorBuiltins.ImportErrorNameNode.class)
        public static final class ImportErrorNameNodeGen extends ImportErrorBuiltins.ImportErrorNameNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            /**
             * Attribute helper handed to generic. It stays null until the first call with a
             * PBaseException receiver.
             */
            @Node.Child private BaseExceptionAttrNode attrNode_;

            private ImportErrorNameNodeGen(ReadArgumentNode[] arguments) {
                // Entries past index 1 are ignored, and missing entries leave the matching child
                // null.
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Both arguments are evaluated before the specialization check, as in the msg
                // node.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active generic(PBaseException, Object, BaseExceptionAttrNode) */
                        && arguments0Value_ instanceof PBaseException) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    if (attrNode__ != null) {
                        return generic(arguments0Value__, arguments1Value_, attrNode__);
                    }
                }
                // Invalidates compiled code before the slow path mutates the node.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    {
                        Node attrNode__ = null;
                        // Inserts the attribute helper as an adopted child, then fences before
                        // publishing it.
                        attrNode__ = insert(BaseExceptionAttrNodeGen.create());
                        Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.attrNode_ = (BaseExceptionAttrNode) attrNode__;
                        // Sets the active bit only after attrNode_ is stored, keeping the fast
                        // path's view consistent.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active generic(PBaseException, Object, BaseExceptionAttrNode) */;
                        return generic(arguments0Value_, arguments1Value, (BaseExceptionAttrNode) attrNode__);
                    }
                }
                // A receiver that is not a PBaseException ends here, and the exception carries the
                // two argument children and their values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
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
     * Factory for the path accessor, with the same creation rules as the msg and name factories.
     */
    @GeneratedBy(ImportErrorBuiltins.ImportErrorPathNode.class)
    public static final class ImportErrorPathNodeFactory implements NodeFactory<ImportErrorBuiltins.ImportErrorPathNode> {

        private static final ImportErrorPathNodeFactory IMPORT_ERROR_PATH_NODE_FACTORY_INSTANCE = new ImportErrorPathNodeFactory();

        private ImportErrorPathNodeFactory() {
        }

        @Override
        public Class<ImportErrorBuiltins.ImportErrorPathNode> getNodeClass() {
            return ImportErrorBuiltins.ImportErrorPathNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Two argument readers: receiver first, then the second argument.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {ReadArgumentNode[].class}));
        }

        @Override
        public ImportErrorBuiltins.ImportErrorPathNode createNode(Object... arguments) {
            // Rejects any argument list that is not a single ReadArgumentNode array or null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ImportErrorBuiltins.ImportErrorPathNode> getInstance() {
            return ImportErrorPathNodeFactory.IMPORT_ERROR_PATH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImportErrorBuiltins.ImportErrorPathNode create(ReadArgumentNode[] arguments) {
            // Builds a new path node per call site.
            return new ImportErrorPathNodeGen(arguments);
        }

        @GeneratedBy(ImportErrorBuiltins.ImportErrorPathNode.class)
        public static final class ImportErrorPathNodeGen extends ImportErrorBuiltins.ImportErrorPathNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private BaseExceptionAttrNode attrNode_;

            private ImportErrorPathNodeGen(ReadArgumentNode[] arguments) {
                // Copies at most the first two readers. Example: a length-0 array leaves both
                // children null.
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Evaluates both arguments up front, so the slow path receives values instead of
                // re-running the readers.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active generic(PBaseException, Object, BaseExceptionAttrNode) */
                        && arguments0Value_ instanceof PBaseException) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    // A null helper here means specialization has not completed, so the call falls
                    // through to the slow path.
                    if (attrNode__ != null) {
                        return generic(arguments0Value__, arguments1Value_, attrNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    {
                        Node attrNode__ = null;
                        // Inserts the attribute helper so it is adopted as a child of this node.
                        attrNode__ = insert(BaseExceptionAttrNodeGen.create());
                        Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.attrNode_ = (BaseExceptionAttrNode) attrNode__;
                        // Sets bit 0 after the helper is published, which turns on the fast path
                        // for later calls.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active generic(PBaseException, Object, BaseExceptionAttrNode) */;
                        return generic(arguments0Value_, arguments1Value, (BaseExceptionAttrNode) attrNode__);
                    }
                }
                // Thrown for any receiver that is not a PBaseException, reporting the argument
                // children and the values they produced.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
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
     * Factory for reduce. Its node takes the receiver as an already evaluated value, so the
     * factory takes no constructor arguments.
     */
    @GeneratedBy(ImportErrorBuiltins.ImportErrorReduceNode.class)
    public static final class ImportErrorReduceNodeFactory implements NodeFactory<ImportErrorBuiltins.ImportErrorReduceNode> {

        private static final ImportErrorReduceNodeFactory IMPORT_ERROR_REDUCE_NODE_FACTORY_INSTANCE = new ImportErrorReduceNodeFactory();

        private ImportErrorReduceNodeFactory() {
        }

        @Override
        public Class<ImportErrorBuiltins.ImportErrorReduceNode> getNodeClass() {
            return ImportErrorBuiltins.ImportErrorReduceNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // A single entry, for the receiver passed to execute.
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ImportErrorBuiltins.ImportErrorReduceNode createNode(Object... arguments) {
            // Only the empty argument list is accepted; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ImportErrorBuiltins.ImportErrorReduceNode> getInstance() {
            return ImportErrorReduceNodeFactory.IMPORT_ERROR_REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImportErrorBuiltins.ImportErrorReduceNode create() {
            return new ImportErrorReduceNodeGen();
        }

        @GeneratedBy(ImportErrorBuiltins.ImportErrorReduceNode.class)
        public static final class ImportErrorReduceNodeGen extends ImportErrorBuiltins.ImportErrorReduceNode {

            /**
             * Handle on state_0_ that the inlined helpers use, through their sub-updaters, to read
             * and write their assigned bit ranges.
             */
            private static final InlineSupport.StateField STATE_0_ImportErrorReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Handle on state_1_, which holds the state of the copy helper that does not fit into
             * state_0_.
             */
            private static final InlineSupport.StateField STATE_1_ImportErrorReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Gives GetClassNode 17 bits of state_0_ starting at bit 1, so bits 1 to 17. Bit 0
             * stays reserved for the reduce specialization itself, and 1 + 17 = 18 is where the
             * next range starts.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_ImportErrorReduceNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * GetArgsNode gets 7 bits starting at bit 18, so bits 18 to 24, plus three reference
             * fields for its own children. The next free bit is 18 + 7 = 25.
             */
            private static final ExceptionNodes.GetArgsNode INLINED_GET_ARGS_NODE_ = ExceptionNodesFactory.GetArgsNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.GetArgsNode.class, STATE_0_ImportErrorReduceNode_UPDATER.subUpdater(18, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field3_", Node.class)));
            /**
             * The set-item helper gets bits 25 to 30 (6 bits) and five reference fields. This
             * leaves only bit 31 of state_0_ free.
             */
            private static final HashingStorageNodes.HashingStorageSetItem INLINED_SET_HASHING_STORAGE_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class, STATE_0_ImportErrorReduceNode_UPDATER.subUpdater(25, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setHashingStorageItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setHashingStorageItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setHashingStorageItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setHashingStorageItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setHashingStorageItem__field5_", Node.class)));
            /**
             * The copy helper needs 6 bits, more than the one bit left in state_0_, so it takes
             * bits 0 to 5 of state_1_.
             */
            private static final HashingStorageNodes.HashingStorageCopy INLINED_COPY_STORAGE_NODE_ = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class, STATE_1_ImportErrorReduceNode_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyStorageNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyStorageNode__field2_", Node.class)));
            /**
             * Marked for unsafe access because the inlined helpers update it through the handles
             * above, not by ordinary field writes.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child private BaseExceptionAttrNode attrNode_;
            /**
             * Child slot owned by the inlined GetClassNode. It is reached only through the
             * reference field bound in the static declaration above.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            /**
             * Not inlined, so it is an ordinary child that is inserted lazily and null-checked on
             * the fast path.
             */
            @Node.Child private GetDictIfExistsNode getDictIfExistsNode_;
            /**
             * The three getArgsNode fields are the child slots the inlined GetArgsNode was bound
             * to, in field1 to field3 order.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArgsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArgsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArgsNode__field3_;
            /**
             * The five child slots bound to the inlined set-item helper.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setHashingStorageItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setHashingStorageItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setHashingStorageItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setHashingStorageItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setHashingStorageItem__field5_;
            /**
             * Child slots for the inlined copy helper, whose state bits sit in state_1_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyStorageNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyStorageNode__field2_;

            private ImportErrorReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active reduce(PBaseException, Node, BaseExceptionAttrNode, GetClassNode, GetDictIfExistsNode, GetArgsNode, HashingStorageSetItem, HashingStorageCopy) */
                        && arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    if (attrNode__ != null) {
                        GetDictIfExistsNode getDictIfExistsNode__ = this.getDictIfExistsNode_;
                        if (getDictIfExistsNode__ != null) {
                            // This node is passed as the inlining target because the shared static
                            // helper objects keep no per-instance data. They find their state and
                            // children through the fields of the node they are given.
                            Node inliningTarget__ = this;
                            return reduce(arg0Value_, inliningTarget__, attrNode__, INLINED_GET_CLASS_NODE_, getDictIfExistsNode__, INLINED_GET_ARGS_NODE_, INLINED_SET_HASHING_STORAGE_ITEM_, INLINED_COPY_STORAGE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Slow path for the first call or a receiver that is not a PBaseException.
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    {
                        // Sets up the same inlining target as the fast path, so reduce sees
                        // identical arguments either way.
                        Node inliningTarget__ = this;
                        Node attrNode__ = null;
                        // Creates the attribute helper first. Each child is fenced and stored
                        // before the next is created.
                        attrNode__ = insert(BaseExceptionAttrNodeGen.create());
                        Objects.requireNonNull(attrNode__, "Specialization 'reduce(PBaseException, Node, BaseExceptionAttrNode, GetClassNode, GetDictIfExistsNode, GetArgsNode, HashingStorageSetItem, HashingStorageCopy)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.attrNode_ = (BaseExceptionAttrNode) attrNode__;
                        Node getDictIfExistsNode__ = null;
                        // Creates the dictionary lookup helper as a second adopted child.
                        getDictIfExistsNode__ = insert(GetDictIfExistsNodeGen.create());
                        Objects.requireNonNull(getDictIfExistsNode__, "Specialization 'reduce(PBaseException, Node, BaseExceptionAttrNode, GetClassNode, GetDictIfExistsNode, GetArgsNode, HashingStorageSetItem, HashingStorageCopy)' cache 'getDictIfExistsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.getDictIfExistsNode_ = (GetDictIfExistsNode) getDictIfExistsNode__;
                        // Sets only bit 0 and leaves the inlined helpers' bits as they are.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active reduce(PBaseException, Node, BaseExceptionAttrNode, GetClassNode, GetDictIfExistsNode, GetArgsNode, HashingStorageSetItem, HashingStorageCopy) */;
                        return reduce(arg0Value_, inliningTarget__, (BaseExceptionAttrNode) attrNode__, INLINED_GET_CLASS_NODE_, (GetDictIfExistsNode) getDictIfExistsNode__, INLINED_GET_ARGS_NODE_, INLINED_SET_HASHING_STORAGE_ITEM_, INLINED_COPY_STORAGE_NODE_);
                    }
                }
                // Any receiver that is not a PBaseException throws, with no argument child nodes
                // to report.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Tests bit 0 alone instead of the whole word, because the higher bits belong to
                // the inlined helpers and can be set independently.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for str. Like init and reduce, its node receives an already evaluated receiver, so
     * the factory takes no constructor arguments.
     */
    @GeneratedBy(ImportErrorBuiltins.ImportErrorStrNode.class)
    public static final class ImportErrorStrNodeFactory implements NodeFactory<ImportErrorBuiltins.ImportErrorStrNode> {

        private static final ImportErrorStrNodeFactory IMPORT_ERROR_STR_NODE_FACTORY_INSTANCE = new ImportErrorStrNodeFactory();

        private ImportErrorStrNodeFactory() {
        }

        @Override
        public Class<ImportErrorBuiltins.ImportErrorStrNode> getNodeClass() {
            return ImportErrorBuiltins.ImportErrorStrNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, for the receiver.
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ImportErrorBuiltins.ImportErrorStrNode createNode(Object... arguments) {
            // Accepts only an empty argument list.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ImportErrorBuiltins.ImportErrorStrNode> getInstance() {
            return ImportErrorStrNodeFactory.IMPORT_ERROR_STR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImportErrorBuiltins.ImportErrorStrNode create() {
            return new ImportErrorStrNodeGen();
        }

        @GeneratedBy(ImportErrorBuiltins.ImportErrorStrNode.class)
        public static final class ImportErrorStrNodeGen extends ImportErrorBuiltins.ImportErrorStrNode {

            /**
             * Handle on state_0_, shared between this node's own bit 0 and the inlined
             * unicode-check helper.
             */
            private static final InlineSupport.StateField STATE_0_ImportErrorStrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The unicode-check helper gets 22 bits of state_0_ starting at bit 1, so bits 1 to 22
             * (1 + 22 = 23), plus one reference field for its child.
             */
            private static final PyUnicodeCheckExactNode INLINED_UNICODE_CHECK_EXACT_NODE_ = PyUnicodeCheckExactNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeCheckExactNode.class, STATE_0_ImportErrorStrNode_UPDATER.subUpdater(1, 22), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unicodeCheckExactNode__field1_", Node.class)));
            /**
             * Updated both directly and through the handle above, which is why it is marked for
             * unsafe access.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private BaseExceptionAttrNode attrNode_;
            /**
             * The str helper passed to str. Like attrNode_, it is inserted on the first
             * specializing call.
             */
            @Node.Child private BaseExceptionBuiltins.StrNode exStrNode_;
            /**
             * Child slot of the inlined unicode-check helper, reached only through its bound
             * reference field.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node unicodeCheckExactNode__field1_;

            private ImportErrorStrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, StrNode, PyUnicodeCheckExactNode) */
                        && arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    if (attrNode__ != null) {
                        BaseExceptionBuiltins.StrNode exStrNode__ = this.exStrNode_;
                        if (exStrNode__ != null) {
                            // This node is the inlining target through which the static
                            // unicode-check helper reaches its state and child field.
                            Node inliningTarget__ = this;
                            return str(frameValue, arg0Value_, inliningTarget__, attrNode__, exStrNode__, INLINED_UNICODE_CHECK_EXACT_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The frame is passed into the slow path, so the first call can complete str
                // without re-entering execute.
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    {
                        Node inliningTarget__ = this;
                        Node attrNode__ = null;
                        // Creates the attribute helper and publishes it behind a store fence.
                        attrNode__ = insert(BaseExceptionAttrNodeGen.create());
                        Objects.requireNonNull(attrNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, StrNode, PyUnicodeCheckExactNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.attrNode_ = (BaseExceptionAttrNode) attrNode__;
                        Node exStrNode__ = null;
                        // Creates the str helper through
                        // BaseExceptionBuiltinsFactory.StrNodeFactory and adopts it as a child.
                        exStrNode__ = insert(BaseExceptionBuiltinsFactory.StrNodeFactory.create());
                        Objects.requireNonNull(exStrNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, StrNode, PyUnicodeCheckExactNode)' cache 'exStrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.exStrNode_ = (BaseExceptionBuiltins.StrNode) exStrNode__;
                        // Sets bit 0 only after both children are stored; the inlined helper's
                        // bits are left as they are.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, StrNode, PyUnicodeCheckExactNode) */;
                        return str(frameValue, arg0Value_, inliningTarget__, (BaseExceptionAttrNode) attrNode__, (BaseExceptionBuiltins.StrNode) exStrNode__, INLINED_UNICODE_CHECK_EXACT_NODE_);
                    }
                }
                // A receiver that is not a PBaseException throws, with no argument children to
                // report.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is inspected, since bits 1 to 22 belong to the inlined unicode-check
                // helper.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

}
