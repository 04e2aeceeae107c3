/*
 * Supplies the node factories for the readline builtins declared in ReadlineModuleBuiltins:
 * getFactories hands out one singleton factory per builtin, and each factory builds a node
 * subclass that specializes on its argument types. Each such node keeps its active cases as bits
 * in a compilation-final int. execute takes a fast path when a bit is set and the argument types
 * match; otherwise it drops to the interpreter, invalidates compiled code and runs
 * executeAndSpecialize. That method rechecks the types, creates and adopts a
 * ReadAttributeFromObjectNode child, writes it behind a store-store fence, sets the bit and then
 * calls the inherited method. Argument types that match no case end in
 * UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.AddHistoryNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.ClearNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.DeleteItemNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.GetAutoHistoryNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.GetCompleterDelimsNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.GetCompleterNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.GetHistoryLengthNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.InsertTextNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.ParseAndBindNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.ReadHistoryFileNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.ReadInitNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.RedisplayNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.ReplaceItemNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.SetAutoHistoryNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.SetCompleterDelimsNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.SetCompleterNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.SetHistoryLengthNode;
import com.oracle.graal.python.builtins.modules.ReadlineModuleBuiltins.WriteHistoryFileNode;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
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
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds no instance state. Every member is static, and the nested factory classes are
 * package-private, so callers outside the package reach them only through getFactories.
 */
@GeneratedBy(ReadlineModuleBuiltins.class)
public final class ReadlineModuleBuiltinsFactory {

    /**
     * Returns the 18 factories in a fixed order, from getCompleter through getCompleterDelims.
     * Arrays.asList gives a fixed-size list backed by a fresh array, so set works but add or
     * remove throws UnsupportedOperationException. Each call builds a new list, while the
     * factories inside are the same singleton objects every time.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(GetCompleterNodeFactory.getInstance(), SetCompleterNodeFactory.getInstance(), ParseAndBindNodeFactory.getInstance(),
                        ReadInitNodeFactory.getInstance(), GetHistoryLengthNodeFactory.getInstance(), SetHistoryLengthNodeFactory.getInstance(),
                        ReplaceItemNodeFactory.getInstance(), DeleteItemNodeFactory.getInstance(), AddHistoryNodeFactory.getInstance(),
                        ReadHistoryFileNodeFactory.getInstance(), WriteHistoryFileNodeFactory.getInstance(), ClearNodeFactory.getInstance(),
                        InsertTextNodeFactory.getInstance(), RedisplayNodeFactory.getInstance(), GetAutoHistoryNodeFactory.getInstance(),
                        SetAutoHistoryNodeFactory.getInstance(), SetCompleterDelimsNodeFactory.getInstance(), GetCompleterDelimsNodeFactory.getInstance());
    }

    /**
     * Factory for GetCompleterNode. Like every factory in this class, it is a stateless singleton
     * that only describes the node's shape and creates fresh nodes.
     */
    @GeneratedBy(ReadlineModuleBuiltins.GetCompleterNode.class)
    static final class GetCompleterNodeFactory implements NodeFactory<GetCompleterNode> {

        /**
         * Created during class initialization, which the JVM runs once, so getInstance always
         * returns this same object and needs no locking.
         */
        private static final GetCompleterNodeFactory GET_COMPLETER_NODE_FACTORY_INSTANCE = new GetCompleterNodeFactory();

        /**
         * Private, so the static field above holds the only instance.
         */
        private GetCompleterNodeFactory() {
        }

        @Override
        public Class<GetCompleterNode> getNodeClass() {
            return GetCompleterNode.class;
        }

        /**
         * Has one entry per value that execute receives besides the frame. This node receives a
         * single value, which execute expects to be a PythonModule.
         */
        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * Holds one signature with no parameters, meaning the node is built without constructor
         * arguments; createNode enforces exactly that.
         */
        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        /**
         * Accepts only an empty argument list. For example, createNode() returns a fresh node,
         * while createNode(anything) throws IllegalArgumentException.
         */
        @Override
        public GetCompleterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private accessor used by getFactories to collect the singleton.
         */
        static NodeFactory<GetCompleterNode> getInstance() {
            return GET_COMPLETER_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new uninitialized node on every call. Nodes are never shared, because each
         * carries its own state bits and child node.
         */
        @NeverDefault
        public static GetCompleterNode create() {
            return new GetCompleterNodeGen();
        }

        /**
         * Supports a single case, a PythonModule first argument, and caches one
         * ReadAttributeFromObjectNode for it.
         */
        @GeneratedBy(ReadlineModuleBuiltins.GetCompleterNode.class)
        static final class GetCompleterNodeGen extends GetCompleterNode {

            /**
             * Bit 0b1 records that the PythonModule case is active, and 0 means no call has
             * specialized yet. Because the field is compilation-final, compiled code folds its
             * value, so every write to it is preceded by an invalidation.
             */
            @CompilationFinal private int state_0_;

            /**
             * Stays null until the first specialization. It is written before the state bit, so a
             * set bit implies the child has already been stored.
             */
            @Child private ReadAttributeFromObjectNode readNode_;

            private GetCompleterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path. It needs both the active bit and a module argument; a non-module
                // argument skips to the slow path, which throws.
                if ((state_0 & 0b1) != 0 /* is-active getCompleter(PythonModule, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    ReadAttributeFromObjectNode readNode__ = this.readNode_;
                    // A null child falls through to the slow path instead of passing null into
                    // getCompleter.
                    if (readNode__ != null) {
                        return getCompleter(arg0Value_, readNode__);
                    }
                }
                // Leaves compiled code and invalidates it, because the state written during
                // specialization would make the folded value stale.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Runs in the interpreter. It rechecks the argument type, builds and stores the child,
             * then makes the real call, so the first call with a module both specializes and
             * returns the actual result.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    // insert adopts the new child into this node's tree and gives it this node as
                    // parent; a plain field write would leave it without one.
                    ReadAttributeFromObjectNode readNode__ = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                    // Enforces that the cache initializer never yields null, since null in
                    // readNode_ is what marks the child as not yet created.
                    Objects.requireNonNull(readNode__, "Specialization 'getCompleter(PythonModule, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the child store before the state store below, so the child field is
                    // written before the bit that announces it.
                    VarHandle.storeStoreFence();
                    this.readNode_ = readNode__;
                    // ORs in the case bit. For example, state 0 becomes 0b1, after which getCost
                    // reports MONOMORPHIC and execute takes the fast path.
                    state_0 = state_0 | 0b1 /* add-active getCompleter(PythonModule, ReadAttributeFromObjectNode) */;
                    state_0_ = state_0;
                    return getCompleter(arg0Value_, readNode__);
                }
                // Reached for any argument that is not a PythonModule, null included. The node
                // array holds null because this node has no argument child nodes to report.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for SetCompleterNode, whose node takes a module and a second value of any type.
     */
    @GeneratedBy(ReadlineModuleBuiltins.SetCompleterNode.class)
    static final class SetCompleterNodeFactory implements NodeFactory<SetCompleterNode> {

        private static final SetCompleterNodeFactory SET_COMPLETER_NODE_FACTORY_INSTANCE = new SetCompleterNodeFactory();

        private SetCompleterNodeFactory() {
        }

        @Override
        public Class<SetCompleterNode> getNodeClass() {
            return SetCompleterNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: the module and the second value.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public SetCompleterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SetCompleterNode> getInstance() {
            return SET_COMPLETER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SetCompleterNode create() {
            return new SetCompleterNodeGen();
        }

        /**
         * Type-checks only the first argument. The second is passed through as Object, so any
         * value, null included, reaches setCompleter once the first argument is a module.
         */
        @GeneratedBy(ReadlineModuleBuiltins.SetCompleterNode.class)
        static final class SetCompleterNodeGen extends SetCompleterNode {

            @CompilationFinal private int state_0_;

            @Child private ReadAttributeFromObjectNode readNode_;

            private SetCompleterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The bit and the module test alone select the case, because the second argument
                // has no type constraint.
                if ((state_0 & 0b1) != 0 /* is-active setCompleter(PythonModule, Object, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    ReadAttributeFromObjectNode readNode__ = this.readNode_;
                    if (readNode__ != null) {
                        return setCompleter(arg0Value_, arg1Value, readNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Declared to return PNone, the result type of the inherited setCompleter in this node
             * class; execute widens it to Object.
             */
            private PNone executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    // Adopts a new child on this path; the fast path does not reach here once the
                    // bit is set and the child is stored.
                    ReadAttributeFromObjectNode readNode__ = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                    Objects.requireNonNull(readNode__, "Specialization 'setCompleter(PythonModule, Object, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readNode_ = readNode__;
                    state_0 = state_0 | 0b1 /* add-active setCompleter(PythonModule, Object, ReadAttributeFromObjectNode) */;
                    state_0_ = state_0;
                    return setCompleter(arg0Value_, arg1Value, readNode__);
                }
                // Thrown only when the first argument is not a module; both values are reported,
                // with a null entry for each missing argument node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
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
     * Factory for ParseAndBindNode, whose node requires a module and a TruffleString.
     */
    @GeneratedBy(ReadlineModuleBuiltins.ParseAndBindNode.class)
    static final class ParseAndBindNodeFactory implements NodeFactory<ParseAndBindNode> {

        private static final ParseAndBindNodeFactory PARSE_AND_BIND_NODE_FACTORY_INSTANCE = new ParseAndBindNodeFactory();

        private ParseAndBindNodeFactory() {
        }

        @Override
        public Class<ParseAndBindNode> getNodeClass() {
            return ParseAndBindNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: the module and the TruffleString.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public ParseAndBindNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ParseAndBindNode> getInstance() {
            return PARSE_AND_BIND_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ParseAndBindNode create() {
            return new ParseAndBindNodeGen();
        }

        /**
         * Calls the inherited setCompleter with a TruffleString second argument. Any other string
         * representation, such as a PString, matches no case and ends in
         * UnsupportedSpecializationException.
         */
        @GeneratedBy(ReadlineModuleBuiltins.ParseAndBindNode.class)
        static final class ParseAndBindNodeGen extends ParseAndBindNode {

            @CompilationFinal private int state_0_;

            @Child private ReadAttributeFromObjectNode readNode_;

            private ParseAndBindNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The bit alone is not enough, because each call may pass different argument
                // types; both instanceof tests repeat on every call.
                if ((state_0 & 0b1) != 0 /* is-active setCompleter(PythonModule, TruffleString, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    // Checked after the module test. A module with a non-TruffleString second
                    // value falls through to the slow path, which then throws.
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        ReadAttributeFromObjectNode readNode__ = this.readNode_;
                        if (readNode__ != null) {
                            return setCompleter(arg0Value_, arg1Value_, readNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Specializes only when both types match. For example, (module, TruffleString) sets
             * the bit and calls through, while (module, 5) passes the first test, fails the second
             * and reaches the throw without touching the state.
             */
            private PNone executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        ReadAttributeFromObjectNode readNode__ = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                        Objects.requireNonNull(readNode__, "Specialization 'setCompleter(PythonModule, TruffleString, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Orders the child write before the state write, as in the other
                        // single-case nodes.
                        VarHandle.storeStoreFence();
                        this.readNode_ = readNode__;
                        state_0 = state_0 | 0b1 /* add-active setCompleter(PythonModule, TruffleString, ReadAttributeFromObjectNode) */;
                        state_0_ = state_0;
                        return setCompleter(arg0Value_, arg1Value_, readNode__);
                    }
                }
                // Covers a non-module first value or a non-TruffleString second value, reporting
                // both values.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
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
     * Factory for ReadInitNode, whose node takes one value, the module.
     */
    @GeneratedBy(ReadlineModuleBuiltins.ReadInitNode.class)
    static final class ReadInitNodeFactory implements NodeFactory<ReadInitNode> {

        private static final ReadInitNodeFactory READ_INIT_NODE_FACTORY_INSTANCE = new ReadInitNodeFactory();

        private ReadInitNodeFactory() {
        }

        @Override
        public Class<ReadInitNode> getNodeClass() {
            return ReadInitNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // A single entry: the module.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public ReadInitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ReadInitNode> getInstance() {
            return READ_INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReadInitNode create() {
            return new ReadInitNodeGen();
        }

        /**
         * Keeps only a state bit and no child node. Specializing just records that the module case
         * is active, with nothing else to store first.
         */
        @GeneratedBy(ReadlineModuleBuiltins.ReadInitNode.class)
        static final class ReadInitNodeGen extends ReadInitNode {

            @CompilationFinal private int state_0_;

            private ReadInitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path. The bit plus a module argument is enough, since the inherited call
                // takes nothing cached.
                if ((state_0 & 0b1) != 0 /* is-active setCompleter(PythonModule) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    return setCompleter(arg0Value_);
                }
                // Invalidates compiled code before the state write in executeAndSpecialize, as in
                // the other nodes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns PNone from the inherited setCompleter(PythonModule).
             */
            private PNone executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    // No store-store fence precedes this write, because no other field has to be
                    // visible before the bit.
                    state_0 = state_0 | 0b1 /* add-active setCompleter(PythonModule) */;
                    state_0_ = state_0;
                    return setCompleter(arg0Value_);
                }
                // Any non-module value, null included, ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for GetHistoryLengthNode, whose node takes one value, the module.
     */
    @GeneratedBy(ReadlineModuleBuiltins.GetHistoryLengthNode.class)
    static final class GetHistoryLengthNodeFactory implements NodeFactory<GetHistoryLengthNode> {

        private static final GetHistoryLengthNodeFactory GET_HISTORY_LENGTH_NODE_FACTORY_INSTANCE = new GetHistoryLengthNodeFactory();

        private GetHistoryLengthNodeFactory() {
        }

        @Override
        public Class<GetHistoryLengthNode> getNodeClass() {
            return GetHistoryLengthNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // A single entry: the module.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public GetHistoryLengthNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GetHistoryLengthNode> getInstance() {
            return GET_HISTORY_LENGTH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetHistoryLengthNode create() {
            return new GetHistoryLengthNodeGen();
        }

        /**
         * Its specialized call yields a primitive int, which execute boxes to Integer when it
         * returns Object.
         */
        @GeneratedBy(ReadlineModuleBuiltins.GetHistoryLengthNode.class)
        static final class GetHistoryLengthNodeGen extends GetHistoryLengthNode {

            @CompilationFinal private int state_0_;

            @Child private ReadAttributeFromObjectNode readNode_;

            private GetHistoryLengthNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path. It requires the bit, a module argument and a stored child.
                if ((state_0 & 0b1) != 0 /* is-active setCompleter(PythonModule, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    ReadAttributeFromObjectNode readNode__ = this.readNode_;
                    if (readNode__ != null) {
                        return setCompleter(arg0Value_, readNode__);
                    }
                }
                // Drops to the interpreter whenever the fast path fails, whether the node is not
                // yet specialized or the argument is not a module.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Declared int to match the inherited setCompleter(PythonModule,
             * ReadAttributeFromObjectNode) of this node class; the caller sees the boxed value.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    // Creates and adopts the cached child for the module case.
                    ReadAttributeFromObjectNode readNode__ = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                    Objects.requireNonNull(readNode__, "Specialization 'setCompleter(PythonModule, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Keeps the child write ahead of the state write below.
                    VarHandle.storeStoreFence();
                    this.readNode_ = readNode__;
                    state_0 = state_0 | 0b1 /* add-active setCompleter(PythonModule, ReadAttributeFromObjectNode) */;
                    state_0_ = state_0;
                    return setCompleter(arg0Value_, readNode__);
                }
                // A non-module argument ends here, whatever the current state.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for SetHistoryLengthNode, whose node takes a module and an int.
     */
    @GeneratedBy(ReadlineModuleBuiltins.SetHistoryLengthNode.class)
    static final class SetHistoryLengthNodeFactory implements NodeFactory<SetHistoryLengthNode> {

        private static final SetHistoryLengthNodeFactory SET_HISTORY_LENGTH_NODE_FACTORY_INSTANCE = new SetHistoryLengthNodeFactory();

        private SetHistoryLengthNodeFactory() {
        }

        @Override
        public Class<SetHistoryLengthNode> getNodeClass() {
            return SetHistoryLengthNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: the module and the int.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public SetHistoryLengthNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SetHistoryLengthNode> getInstance() {
            return SET_HISTORY_LENGTH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SetHistoryLengthNode create() {
            return new SetHistoryLengthNodeGen();
        }

        /**
         * Requires a boxed java.lang.Integer second argument. A Long, even a small one such as
         * 100L, fails the instanceof test and ends in UnsupportedSpecializationException instead
         * of being narrowed.
         */
        @GeneratedBy(ReadlineModuleBuiltins.SetHistoryLengthNode.class)
        static final class SetHistoryLengthNodeGen extends SetHistoryLengthNode {

            @CompilationFinal private int state_0_;

            @Child private ReadAttributeFromObjectNode readNode_;

            private SetHistoryLengthNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Checks the module first, then the Integer, then the child, so each mismatch
                // falls to the slow path.
                if ((state_0 & 0b1) != 0 /* is-active setCompleter(PythonModule, int, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof Integer) {
                        // The cast unboxes the Integer. The instanceof test above already excludes
                        // null, so the unboxing cannot meet a null reference.
                        int arg1Value_ = (int) arg1Value;
                        ReadAttributeFromObjectNode readNode__ = this.readNode_;
                        if (readNode__ != null) {
                            return setCompleter(arg0Value_, arg1Value_, readNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Returns the TruffleString produced by the inherited call of this node class.
             */
            private TruffleString executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        // Adopts the child only once both types match, so a mismatched call leaves
                        // the node unchanged.
                        ReadAttributeFromObjectNode readNode__ = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                        Objects.requireNonNull(readNode__, "Specialization 'setCompleter(PythonModule, int, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readNode_ = readNode__;
                        state_0 = state_0 | 0b1 /* add-active setCompleter(PythonModule, int, ReadAttributeFromObjectNode) */;
                        state_0_ = state_0;
                        // The first matching call both specializes the node and returns the real
                        // result.
                        return setCompleter(arg0Value_, arg1Value_, readNode__);
                    }
                }
                // Reached for a non-module first value or a second value that is not an Integer.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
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
     * Factory for ReplaceItemNode, whose node takes three values: a module, an int, and a string
     * given either as a PString or as a TruffleString.
     */
    @GeneratedBy(ReadlineModuleBuiltins.ReplaceItemNode.class)
    static final class ReplaceItemNodeFactory implements NodeFactory<ReplaceItemNode> {

        private static final ReplaceItemNodeFactory REPLACE_ITEM_NODE_FACTORY_INSTANCE = new ReplaceItemNodeFactory();

        private ReplaceItemNodeFactory() {
        }

        @Override
        public Class<ReplaceItemNode> getNodeClass() {
            return ReplaceItemNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // Three entries, one per value: module, int and string.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public ReplaceItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ReplaceItemNode> getInstance() {
            return REPLACE_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReplaceItemNode create() {
            return new ReplaceItemNodeGen();
        }

        /**
         * Has two cases that can both be active. Bit 0b1 handles a PString third argument and also
         * passes an inlined CastToTruffleStringNode; bit 0b10 handles a TruffleString. Both cases
         * share one readNode child.
         */
        @GeneratedBy(ReadlineModuleBuiltins.ReplaceItemNode.class)
        static final class ReplaceItemNodeGen extends ReplaceItemNode {

            /**
             * Holds more than the two case bits. Bits 2 through 9 belong to the inlined cast node
             * through the sub-updater below, while bits 0 and 1 are the case flags. The field is
             * accessed through a handle rather than only by name, hence UnsafeAccessedField.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            /**
             * Shared by both cases: whichever case specializes first creates it, and the other
             * reuses it.
             */
            @Child private ReadAttributeFromObjectNode readNode;
            /**
             * One of three reference slots for the inlined cast node. This node owns the fields,
             * and the cast node reads and writes them through the handles below.
             */
            @Child @UnsafeAccessedField private Node setCompleter0_castToStringNode__field1_;
            @Child @UnsafeAccessedField private Node setCompleter0_castToStringNode__field2_;
            @Child @UnsafeAccessedField private Node setCompleter0_castToStringNode__field3_;

            /**
             * Handle onto this class's state_0_ field, built with this class's lookup so the
             * inlined node can update its own bits inside this node's state.
             */
            private static final InlineSupport.StateField STATE_0_ReplaceItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * One static instance serves every ReplaceItemNodeGen. It keeps its data in the fields
             * of whichever node is passed as inlining target, which is why each call passes this.
             */
            private static final CastToTruffleStringNode INLINED_SET_COMPLETER0_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_0_ReplaceItemNode_UPDATER.subUpdater(2, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setCompleter0_castToStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setCompleter0_castToStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setCompleter0_castToStringNode__field3_", Node.class)
                        ));

            private ReplaceItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // Mask 0b11 admits the fast path if either case is active; each case is then tried
                // in turn, PString first.
                if ((state_0 & 0b11) != 0 /* is-active setCompleter(PythonModule, int, PString, Node, CastToTruffleStringNode, ReadAttributeFromObjectNode) || setCompleter(PythonModule, int, TruffleString, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        // Requires its own bit, so a node that has only seen TruffleString values
                        // does not enter this branch with a PString.
                        if ((state_0 & 0b1) != 0 /* is-active setCompleter(PythonModule, int, PString, Node, CastToTruffleStringNode, ReadAttributeFromObjectNode) */ && arg2Value instanceof PString) {
                            PString arg2Value_ = (PString) arg2Value;
                            ReadAttributeFromObjectNode readNode_ = this.readNode;
                            if (readNode_ != null) {
                                // Passes the node itself as inlining target, which tells the
                                // shared cast node whose fields hold its state.
                                Node inliningTarget__ = this;
                                return setCompleter(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_SET_COMPLETER0_CAST_TO_STRING_NODE_, readNode_);
                            }
                        }
                        // Also tried when the PString case is active, so a node that has seen both
                        // string kinds dispatches either kind without leaving compiled code.
                        if ((state_0 & 0b10) != 0 /* is-active setCompleter(PythonModule, int, TruffleString, ReadAttributeFromObjectNode) */ && arg2Value instanceof TruffleString) {
                            TruffleString arg2Value_1 = (TruffleString) arg2Value;
                            ReadAttributeFromObjectNode readNode_1 = this.readNode;
                            if (readNode_1 != null) {
                                return setCompleter(arg0Value_, arg1Value_, arg2Value_1, readNode_1);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Overrides a superclass entry point with the same dispatch as execute, so both entry
             * points share the same state, cases and child.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // Tests the same case bits as execute, so specializing through either entry point
                // also enables the other's fast path.
                if ((state_0 & 0b11) != 0 /* is-active setCompleter(PythonModule, int, PString, Node, CastToTruffleStringNode, ReadAttributeFromObjectNode) || setCompleter(PythonModule, int, TruffleString, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if ((state_0 & 0b1) != 0 /* is-active setCompleter(PythonModule, int, PString, Node, CastToTruffleStringNode, ReadAttributeFromObjectNode) */ && arg2Value instanceof PString) {
                            PString arg2Value_ = (PString) arg2Value;
                            ReadAttributeFromObjectNode readNode_ = this.readNode;
                            if (readNode_ != null) {
                                Node inliningTarget__ = this;
                                return setCompleter(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_SET_COMPLETER0_CAST_TO_STRING_NODE_, readNode_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active setCompleter(PythonModule, int, TruffleString, ReadAttributeFromObjectNode) */ && arg2Value instanceof TruffleString) {
                            TruffleString arg2Value_1 = (TruffleString) arg2Value;
                            ReadAttributeFromObjectNode readNode_1 = this.readNode;
                            if (readNode_1 != null) {
                                return setCompleter(arg0Value_, arg1Value_, arg2Value_1, readNode_1);
                            }
                        }
                    }
                }
                // Falls back to the same slow path as execute.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Adds one case per call by ORing the matching bit into the current state, so earlier
             * bits stay set. For example, state 0b01 with a TruffleString argument becomes 0b11.
             */
            private TruffleString executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        // Stays null on the TruffleString path, which passes no inlining target.
                        Node inliningTarget__ = null;
                        if (arg2Value instanceof PString) {
                            PString arg2Value_ = (PString) arg2Value;
                            inliningTarget__ = this;
                            ReadAttributeFromObjectNode readNode_ = this.readNode;
                            // Creates the shared child only if neither case has done so yet. When
                            // it already exists, it is reused and nothing new has to be written
                            // before the bit.
                            if (readNode_ == null) {
                                readNode_ = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                                // Rejects a null result, since null in the shared field is what
                                // marks the child as not yet created.
                                if (readNode_ == null) {
                                    throw new IllegalStateException("Specialization 'setCompleter(PythonModule, int, PString, Node, CastToTruffleStringNode, ReadAttributeFromObjectNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                // Writes the child before the bit so that the fast path finds
                                // both.
                                VarHandle.storeStoreFence();
                                this.readNode = readNode_;
                            }
                            // ORs in bit 0b1 and keeps any bit the other case or the inlined cast
                            // node already set.
                            state_0 = state_0 | 0b1 /* add-active setCompleter(PythonModule, int, PString, Node, CastToTruffleStringNode, ReadAttributeFromObjectNode) */;
                            state_0_ = state_0;
                            return setCompleter(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_SET_COMPLETER0_CAST_TO_STRING_NODE_, readNode_);
                        }
                        if (arg2Value instanceof TruffleString) {
                            TruffleString arg2Value_1 = (TruffleString) arg2Value;
                            ReadAttributeFromObjectNode readNode_1 = this.readNode;
                            // Same shared-child rule as the PString branch: create only when
                            // absent.
                            if (readNode_1 == null) {
                                readNode_1 = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                                if (readNode_1 == null) {
                                    throw new IllegalStateException("Specialization 'setCompleter(PythonModule, int, TruffleString, ReadAttributeFromObjectNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.readNode = readNode_1;
                            }
                            // ORs in bit 0b10. For example, 0b01 becomes 0b11, and getCost then
                            // reports POLYMORPHIC.
                            state_0 = state_0 | 0b10 /* add-active setCompleter(PythonModule, int, TruffleString, ReadAttributeFromObjectNode) */;
                            state_0_ = state_0;
                            return setCompleter(arg0Value_, arg1Value_, arg2Value_1, readNode_1);
                        }
                    }
                }
                // Reached when the first value is not a module, the second is not an Integer, or
                // the third is neither a PString nor a TruffleString.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1) & 0b11) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for DeleteItemNode, whose node takes a module and an int.
     */
    @GeneratedBy(ReadlineModuleBuiltins.DeleteItemNode.class)
    static final class DeleteItemNodeFactory implements NodeFactory<DeleteItemNode> {

        private static final DeleteItemNodeFactory DELETE_ITEM_NODE_FACTORY_INSTANCE = new DeleteItemNodeFactory();

        private DeleteItemNodeFactory() {
        }

        @Override
        public Class<DeleteItemNode> getNodeClass() {
            return DeleteItemNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: the module and the int.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public DeleteItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DeleteItemNode> getInstance() {
            return DELETE_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DeleteItemNode create() {
            return new DeleteItemNodeGen();
        }

        /**
         * Has the same single-case shape as SetHistoryLengthNodeGen: a module plus a boxed
         * Integer, with a TruffleString result from the inherited call.
         */
        @GeneratedBy(ReadlineModuleBuiltins.DeleteItemNode.class)
        static final class DeleteItemNodeGen extends DeleteItemNode {

            @CompilationFinal private int state_0_;

            @Child private ReadAttributeFromObjectNode readNode_;

            private DeleteItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Both type tests repeat on every call, so a node specialized for (module,
                // Integer) still rejects (module, Long).
                if ((state_0 & 0b1) != 0 /* is-active setCompleter(PythonModule, int, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        ReadAttributeFromObjectNode readNode__ = this.readNode_;
                        if (readNode__ != null) {
                            return setCompleter(arg0Value_, arg1Value_, readNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Specializes on the first call whose arguments are a module and an Integer.
             */
            private TruffleString executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        // Creates and adopts the child used by every later fast-path call.
                        ReadAttributeFromObjectNode readNode__ = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                        Objects.requireNonNull(readNode__, "Specialization 'setCompleter(PythonModule, int, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readNode_ = readNode__;
                        state_0 = state_0 | 0b1 /* add-active setCompleter(PythonModule, int, ReadAttributeFromObjectNode) */;
                        state_0_ = state_0;
                        return setCompleter(arg0Value_, arg1Value_, readNode__);
                    }
                }
                // Reports both values when either type does not match.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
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
     * Factory for AddHistoryNode, whose node takes a module and a string given either as a PString
     * or as a TruffleString.
     */
    @GeneratedBy(ReadlineModuleBuiltins.AddHistoryNode.class)
    static final class AddHistoryNodeFactory implements NodeFactory<AddHistoryNode> {

        private static final AddHistoryNodeFactory ADD_HISTORY_NODE_FACTORY_INSTANCE = new AddHistoryNodeFactory();

        private AddHistoryNodeFactory() {
        }

        @Override
        public Class<AddHistoryNode> getNodeClass() {
            return AddHistoryNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: the module and the string.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public AddHistoryNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<AddHistoryNode> getInstance() {
            return ADD_HISTORY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AddHistoryNode create() {
            return new AddHistoryNodeGen();
        }

        /**
         * Has two cases like ReplaceItemNodeGen, but for two values. Bit 0b1 covers a PString with
         * an inlined CastToTruffleStringNode, and bit 0b10 covers a TruffleString; both share
         * readNode.
         */
        @GeneratedBy(ReadlineModuleBuiltins.AddHistoryNode.class)
        static final class AddHistoryNodeGen extends AddHistoryNode {

            /**
             * Bits 0 and 1 flag the cases, and bits 2 through 9 are lent to the inlined cast node
             * through the sub-updater below.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            /**
             * Shared child, created once by whichever case specializes first.
             */
            @Child private ReadAttributeFromObjectNode readNode;
            /**
             * One of three reference slots that the inlined cast node uses through its handles.
             */
            @Child @UnsafeAccessedField private Node addHistory0_castToStringNode__field1_;
            @Child @UnsafeAccessedField private Node addHistory0_castToStringNode__field2_;
            @Child @UnsafeAccessedField private Node addHistory0_castToStringNode__field3_;

            /**
             * Handle onto state_0_ for the inlined node's bit range.
             */
            private static final InlineSupport.StateField STATE_0_AddHistoryNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Static and shared by every node of this class; per-node data lives in the fields
             * above, located through the inlining target.
             */
            private static final CastToTruffleStringNode INLINED_ADD_HISTORY0_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_0_AddHistoryNode_UPDATER.subUpdater(2, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addHistory0_castToStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addHistory0_castToStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addHistory0_castToStringNode__field3_", Node.class)
                        ));

            private AddHistoryNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Either case bit admits the fast path; PString is tried first, then
                // TruffleString.
                if ((state_0 & 0b11) != 0 /* is-active addHistory(PythonModule, PString, Node, ReadAttributeFromObjectNode, CastToTruffleStringNode) || addHistory(PythonModule, TruffleString, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active addHistory(PythonModule, PString, Node, ReadAttributeFromObjectNode, CastToTruffleStringNode) */ && arg1Value instanceof PString) {
                        PString arg1Value_ = (PString) arg1Value;
                        ReadAttributeFromObjectNode readNode_ = this.readNode;
                        if (readNode_ != null) {
                            // In addHistory the inlining target comes before readNode and the cast
                            // node comes last, an order that differs from ReplaceItemNodeGen's
                            // call.
                            Node inliningTarget__ = this;
                            return addHistory(arg0Value_, arg1Value_, inliningTarget__, readNode_, INLINED_ADD_HISTORY0_CAST_TO_STRING_NODE_);
                        }
                    }
                    // Needs its own bit, so a PString-only node sends a TruffleString to the slow
                    // path once to enable this case.
                    if ((state_0 & 0b10) != 0 /* is-active addHistory(PythonModule, TruffleString, ReadAttributeFromObjectNode) */ && arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_1 = (TruffleString) arg1Value;
                        ReadAttributeFromObjectNode readNode_1 = this.readNode;
                        if (readNode_1 != null) {
                            return addHistory(arg0Value_, arg1Value_1, readNode_1);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Enables the case matching the second value and keeps any bits already set.
             */
            private PNone executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    // Stays null for the TruffleString case.
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PString) {
                        PString arg1Value_ = (PString) arg1Value;
                        inliningTarget__ = this;
                        ReadAttributeFromObjectNode readNode_ = this.readNode;
                        // Creates the shared child only when absent; otherwise the existing one is
                        // reused.
                        if (readNode_ == null) {
                            readNode_ = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                            if (readNode_ == null) {
                                throw new IllegalStateException("Specialization 'addHistory(PythonModule, PString, Node, ReadAttributeFromObjectNode, CastToTruffleStringNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.readNode = readNode_;
                        }
                        // ORs in bit 0b1; for example, state 0b10 becomes 0b11.
                        state_0 = state_0 | 0b1 /* add-active addHistory(PythonModule, PString, Node, ReadAttributeFromObjectNode, CastToTruffleStringNode) */;
                        state_0_ = state_0;
                        return addHistory(arg0Value_, arg1Value_, inliningTarget__, readNode_, INLINED_ADD_HISTORY0_CAST_TO_STRING_NODE_);
                    }
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_1 = (TruffleString) arg1Value;
                        ReadAttributeFromObjectNode readNode_1 = this.readNode;
                        // Same shared-child rule for the TruffleString case.
                        if (readNode_1 == null) {
                            readNode_1 = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                            if (readNode_1 == null) {
                                throw new IllegalStateException("Specialization 'addHistory(PythonModule, TruffleString, ReadAttributeFromObjectNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.readNode = readNode_1;
                        }
                        // ORs in bit 0b10.
                        state_0 = state_0 | 0b10 /* add-active addHistory(PythonModule, TruffleString, ReadAttributeFromObjectNode) */;
                        state_0_ = state_0;
                        return addHistory(arg0Value_, arg1Value_1, readNode_1);
                    }
                }
                // Reached when the first value is not a module or the second is neither a PString
                // nor a TruffleString.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1) & 0b11) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for ReadHistoryFileNode, whose node takes a module and a string given either as a
     * PString or as a TruffleString.
     */
    @GeneratedBy(ReadlineModuleBuiltins.ReadHistoryFileNode.class)
    static final class ReadHistoryFileNodeFactory implements NodeFactory<ReadHistoryFileNode> {

        private static final ReadHistoryFileNodeFactory READ_HISTORY_FILE_NODE_FACTORY_INSTANCE = new ReadHistoryFileNodeFactory();

        private ReadHistoryFileNodeFactory() {
        }

        @Override
        public Class<ReadHistoryFileNode> getNodeClass() {
            return ReadHistoryFileNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: the module and the string.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public ReadHistoryFileNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ReadHistoryFileNode> getInstance() {
            return READ_HISTORY_FILE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReadHistoryFileNode create() {
            return new ReadHistoryFileNodeGen();
        }

        /**
         * Has the same two-case shape as AddHistoryNodeGen, but it calls the inherited
         * setCompleter overloads of this node class.
         */
        @GeneratedBy(ReadlineModuleBuiltins.ReadHistoryFileNode.class)
        static final class ReadHistoryFileNodeGen extends ReadHistoryFileNode {

            /**
             * Holds case bits 0 and 1, and the inlined cast node's bits 2 through 9.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            /**
             * Shared by both cases; it is never replaced once set.
             */
            @Child private ReadAttributeFromObjectNode readNode;
            /**
             * Reference slot owned by this node and used by the inlined cast node.
             */
            @Child @UnsafeAccessedField private Node setCompleter0_castToStringNode__field1_;
            @Child @UnsafeAccessedField private Node setCompleter0_castToStringNode__field2_;
            @Child @UnsafeAccessedField private Node setCompleter0_castToStringNode__field3_;

            /**
             * Handle onto this class's own state_0_, distinct from the handles of the other node
             * classes.
             */
            private static final InlineSupport.StateField STATE_0_ReadHistoryFileNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined cast node bound to this class's fields. The PString call passes it after
             * readNode, in the same order as AddHistoryNodeGen.
             */
            private static final CastToTruffleStringNode INLINED_SET_COMPLETER0_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_0_ReadHistoryFileNode_UPDATER.subUpdater(2, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setCompleter0_castToStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setCompleter0_castToStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setCompleter0_castToStringNode__field3_", Node.class)
                        ));

            private ReadHistoryFileNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Either case bit admits the fast path.
                if ((state_0 & 0b11) != 0 /* is-active setCompleter(PythonModule, PString, Node, ReadAttributeFromObjectNode, CastToTruffleStringNode) || setCompleter(PythonModule, TruffleString, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active setCompleter(PythonModule, PString, Node, ReadAttributeFromObjectNode, CastToTruffleStringNode) */ && arg1Value instanceof PString) {
                        PString arg1Value_ = (PString) arg1Value;
                        ReadAttributeFromObjectNode readNode_ = this.readNode;
                        if (readNode_ != null) {
                            // The node itself is the inlining target for the shared cast instance.
                            Node inliningTarget__ = this;
                            return setCompleter(arg0Value_, arg1Value_, inliningTarget__, readNode_, INLINED_SET_COMPLETER0_CAST_TO_STRING_NODE_);
                        }
                    }
                    // The TruffleString case, which takes no cast node or inlining target.
                    if ((state_0 & 0b10) != 0 /* is-active setCompleter(PythonModule, TruffleString, ReadAttributeFromObjectNode) */ && arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_1 = (TruffleString) arg1Value;
                        ReadAttributeFromObjectNode readNode_1 = this.readNode;
                        if (readNode_1 != null) {
                            return setCompleter(arg0Value_, arg1Value_1, readNode_1);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Each call enables at most one more case, chosen by the type of the second value.
             */
            private PNone executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PString) {
                        PString arg1Value_ = (PString) arg1Value;
                        inliningTarget__ = this;
                        ReadAttributeFromObjectNode readNode_ = this.readNode;
                        // Creates the shared child on first need only.
                        if (readNode_ == null) {
                            readNode_ = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                            if (readNode_ == null) {
                                throw new IllegalStateException("Specialization 'setCompleter(PythonModule, PString, Node, ReadAttributeFromObjectNode, CastToTruffleStringNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.readNode = readNode_;
                        }
                        // Keeps earlier bits while adding 0b1.
                        state_0 = state_0 | 0b1 /* add-active setCompleter(PythonModule, PString, Node, ReadAttributeFromObjectNode, CastToTruffleStringNode) */;
                        state_0_ = state_0;
                        return setCompleter(arg0Value_, arg1Value_, inliningTarget__, readNode_, INLINED_SET_COMPLETER0_CAST_TO_STRING_NODE_);
                    }
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_1 = (TruffleString) arg1Value;
                        ReadAttributeFromObjectNode readNode_1 = this.readNode;
                        // Reuses the child if the PString case created it first.
                        if (readNode_1 == null) {
                            readNode_1 = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                            if (readNode_1 == null) {
                                throw new IllegalStateException("Specialization 'setCompleter(PythonModule, TruffleString, ReadAttributeFromObjectNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.readNode = readNode_1;
                        }
                        // Keeps earlier bits while adding 0b10.
                        state_0 = state_0 | 0b10 /* add-active setCompleter(PythonModule, TruffleString, ReadAttributeFromObjectNode) */;
                        state_0_ = state_0;
                        return setCompleter(arg0Value_, arg1Value_1, readNode_1);
                    }
                }
                // A non-module first value, or a second value of any other type, ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1) & 0b11) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for WriteHistoryFileNode, whose node takes a module and a string given either as a
     * PString or as a TruffleString.
     */
    @GeneratedBy(ReadlineModuleBuiltins.WriteHistoryFileNode.class)
    static final class WriteHistoryFileNodeFactory implements NodeFactory<WriteHistoryFileNode> {

        private static final WriteHistoryFileNodeFactory WRITE_HISTORY_FILE_NODE_FACTORY_INSTANCE = new WriteHistoryFileNodeFactory();

        private WriteHistoryFileNodeFactory() {
        }

        @Override
        public Class<WriteHistoryFileNode> getNodeClass() {
            return WriteHistoryFileNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: the module and the string.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public WriteHistoryFileNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<WriteHistoryFileNode> getInstance() {
            return WRITE_HISTORY_FILE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static WriteHistoryFileNode create() {
            return new WriteHistoryFileNodeGen();
        }

        /**
         * Has the same two-case shape as ReadHistoryFileNodeGen, except that the PString call
         * passes the cast node before readNode.
         */
        @GeneratedBy(ReadlineModuleBuiltins.WriteHistoryFileNode.class)
        static final class WriteHistoryFileNodeGen extends WriteHistoryFileNode {

            /**
             * Holds case bits 0 and 1, and the inlined cast node's bits 2 through 9.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            /**
             * Shared child for both cases.
             */
            @Child private ReadAttributeFromObjectNode readNode;
            /**
             * Reference slot for the inlined cast node.
             */
            @Child @UnsafeAccessedField private Node setCompleter0_castToStringNode__field1_;
            @Child @UnsafeAccessedField private Node setCompleter0_castToStringNode__field2_;
            @Child @UnsafeAccessedField private Node setCompleter0_castToStringNode__field3_;

            /**
             * Handle onto this class's state_0_.
             */
            private static final InlineSupport.StateField STATE_0_WriteHistoryFileNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined cast node bound to this class's three reference fields.
             */
            private static final CastToTruffleStringNode INLINED_SET_COMPLETER0_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_0_WriteHistoryFileNode_UPDATER.subUpdater(2, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setCompleter0_castToStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setCompleter0_castToStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setCompleter0_castToStringNode__field3_", Node.class)
                        ));

            private WriteHistoryFileNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Either case bit admits the fast path.
                if ((state_0 & 0b11) != 0 /* is-active setCompleter(PythonModule, PString, Node, CastToTruffleStringNode, ReadAttributeFromObjectNode) || setCompleter(PythonModule, TruffleString, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active setCompleter(PythonModule, PString, Node, CastToTruffleStringNode, ReadAttributeFromObjectNode) */ && arg1Value instanceof PString) {
                        PString arg1Value_ = (PString) arg1Value;
                        ReadAttributeFromObjectNode readNode_ = this.readNode;
                        if (readNode_ != null) {
                            Node inliningTarget__ = this;
                            // Passes the inlining target and cast node ahead of readNode, matching
                            // the PString overload of this node class.
                            return setCompleter(arg0Value_, arg1Value_, inliningTarget__, INLINED_SET_COMPLETER0_CAST_TO_STRING_NODE_, readNode_);
                        }
                    }
                    // TruffleString case, using only the shared child.
                    if ((state_0 & 0b10) != 0 /* is-active setCompleter(PythonModule, TruffleString, ReadAttributeFromObjectNode) */ && arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_1 = (TruffleString) arg1Value;
                        ReadAttributeFromObjectNode readNode_1 = this.readNode;
                        if (readNode_1 != null) {
                            return setCompleter(arg0Value_, arg1Value_1, readNode_1);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Enables the case matching the second value and calls it in the same step.
             */
            private PNone executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PString) {
                        PString arg1Value_ = (PString) arg1Value;
                        inliningTarget__ = this;
                        ReadAttributeFromObjectNode readNode_ = this.readNode;
                        // Creates the shared child only when absent.
                        if (readNode_ == null) {
                            readNode_ = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                            if (readNode_ == null) {
                                throw new IllegalStateException("Specialization 'setCompleter(PythonModule, PString, Node, CastToTruffleStringNode, ReadAttributeFromObjectNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.readNode = readNode_;
                        }
                        // ORs in bit 0b1.
                        state_0 = state_0 | 0b1 /* add-active setCompleter(PythonModule, PString, Node, CastToTruffleStringNode, ReadAttributeFromObjectNode) */;
                        state_0_ = state_0;
                        return setCompleter(arg0Value_, arg1Value_, inliningTarget__, INLINED_SET_COMPLETER0_CAST_TO_STRING_NODE_, readNode_);
                    }
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_1 = (TruffleString) arg1Value;
                        ReadAttributeFromObjectNode readNode_1 = this.readNode;
                        // Reuses the child created by the other case when present.
                        if (readNode_1 == null) {
                            readNode_1 = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                            if (readNode_1 == null) {
                                throw new IllegalStateException("Specialization 'setCompleter(PythonModule, TruffleString, ReadAttributeFromObjectNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.readNode = readNode_1;
                        }
                        // ORs in bit 0b10.
                        state_0 = state_0 | 0b10 /* add-active setCompleter(PythonModule, TruffleString, ReadAttributeFromObjectNode) */;
                        state_0_ = state_0;
                        return setCompleter(arg0Value_, arg1Value_1, readNode_1);
                    }
                }
                // Reports both values when no case matches.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1) & 0b11) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for ClearNode, whose node takes one value, the module.
     */
    @GeneratedBy(ReadlineModuleBuiltins.ClearNode.class)
    static final class ClearNodeFactory implements NodeFactory<ClearNode> {

        private static final ClearNodeFactory CLEAR_NODE_FACTORY_INSTANCE = new ClearNodeFactory();

        private ClearNodeFactory() {
        }

        @Override
        public Class<ClearNode> getNodeClass() {
            return ClearNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // A single entry: the module.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public ClearNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ClearNode> getInstance() {
            return CLEAR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ClearNode create() {
            return new ClearNodeGen();
        }

        /**
         * Supports a single module case with a cached ReadAttributeFromObjectNode and a PNone
         * result.
         */
        @GeneratedBy(ReadlineModuleBuiltins.ClearNode.class)
        static final class ClearNodeGen extends ClearNode {

            @CompilationFinal private int state_0_;

            @Child private ReadAttributeFromObjectNode readNode_;

            private ClearNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path taken once the bit is set and the argument is a module.
                if ((state_0 & 0b1) != 0 /* is-active setCompleter(PythonModule, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    ReadAttributeFromObjectNode readNode__ = this.readNode_;
                    if (readNode__ != null) {
                        return setCompleter(arg0Value_, readNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Specializes on the first module argument, then calls.
             */
            private PNone executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    // Creates and adopts the child used by later calls.
                    ReadAttributeFromObjectNode readNode__ = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                    Objects.requireNonNull(readNode__, "Specialization 'setCompleter(PythonModule, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Keeps the child write ahead of the bit.
                    VarHandle.storeStoreFence();
                    this.readNode_ = readNode__;
                    state_0 = state_0 | 0b1 /* add-active setCompleter(PythonModule, ReadAttributeFromObjectNode) */;
                    state_0_ = state_0;
                    return setCompleter(arg0Value_, readNode__);
                }
                // Any non-module argument ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for InsertTextNode, whose node takes one value.
     */
    @GeneratedBy(ReadlineModuleBuiltins.InsertTextNode.class)
    static final class InsertTextNodeFactory implements NodeFactory<InsertTextNode> {

        private static final InsertTextNodeFactory INSERT_TEXT_NODE_FACTORY_INSTANCE = new InsertTextNodeFactory();

        private InsertTextNodeFactory() {
        }

        @Override
        public Class<InsertTextNode> getNodeClass() {
            return InsertTextNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // A single entry for the one value passed to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public InsertTextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<InsertTextNode> getInstance() {
            return INSERT_TEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static InsertTextNode create() {
            return new InsertTextNodeGen();
        }

        /**
         * Keeps no state, no child and no type check: every call goes straight to the inherited
         * method.
         */
        @GeneratedBy(ReadlineModuleBuiltins.InsertTextNode.class)
        static final class InsertTextNodeGen extends InsertTextNode {

            private InsertTextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // Passes the value on as Object, null included, with no dispatch, so any type
                // check is left to the inherited method.
                return setCompleter(arg0Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for RedisplayNode, whose node receives no values.
     */
    @GeneratedBy(ReadlineModuleBuiltins.RedisplayNode.class)
    static final class RedisplayNodeFactory implements NodeFactory<RedisplayNode> {

        private static final RedisplayNodeFactory REDISPLAY_NODE_FACTORY_INSTANCE = new RedisplayNodeFactory();

        private RedisplayNodeFactory() {
        }

        @Override
        public Class<RedisplayNode> getNodeClass() {
            return RedisplayNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // Empty, because execute receives only the frame.
            return Arrays.asList();
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            // A single signature taking an array of ReadArgumentNode, so createNode needs exactly
            // one argument.
            return Arrays.asList(
                        Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public RedisplayNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array. For example,
            // createNode(new Object[] {null}) builds a node, while createNode() throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<RedisplayNode> getInstance() {
            return REDISPLAY_NODE_FACTORY_INSTANCE;
        }

        /**
         * Builds a new node from the given array; null is accepted.
         */
        @NeverDefault
        public static RedisplayNode create(ReadArgumentNode[] arguments) {
            return new RedisplayNodeGen(arguments);
        }

        /**
         * Keeps no state and no child.
         */
        @GeneratedBy(ReadlineModuleBuiltins.RedisplayNode.class)
        static final class RedisplayNodeGen extends RedisplayNode {

            private RedisplayNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Calls the inherited method with no inputs on every execution.
                return setCompleter();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for GetAutoHistoryNode, whose node takes one value, the module.
     */
    @GeneratedBy(ReadlineModuleBuiltins.GetAutoHistoryNode.class)
    static final class GetAutoHistoryNodeFactory implements NodeFactory<GetAutoHistoryNode> {

        private static final GetAutoHistoryNodeFactory GET_AUTO_HISTORY_NODE_FACTORY_INSTANCE = new GetAutoHistoryNodeFactory();

        private GetAutoHistoryNodeFactory() {
        }

        @Override
        public Class<GetAutoHistoryNode> getNodeClass() {
            return GetAutoHistoryNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // A single entry: the module.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public GetAutoHistoryNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GetAutoHistoryNode> getInstance() {
            return GET_AUTO_HISTORY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetAutoHistoryNode create() {
            return new GetAutoHistoryNodeGen();
        }

        /**
         * Single module case whose inherited call yields a primitive boolean; execute boxes it
         * when returning Object.
         */
        @GeneratedBy(ReadlineModuleBuiltins.GetAutoHistoryNode.class)
        static final class GetAutoHistoryNodeGen extends GetAutoHistoryNode {

            @CompilationFinal private int state_0_;

            @Child private ReadAttributeFromObjectNode readNode_;

            private GetAutoHistoryNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path taken once the bit is set and the argument is a module.
                if ((state_0 & 0b1) != 0 /* is-active setCompleter(PythonModule, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    ReadAttributeFromObjectNode readNode__ = this.readNode_;
                    if (readNode__ != null) {
                        return setCompleter(arg0Value_, readNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Declared boolean to match the inherited call of this node class.
             */
            private boolean executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    // Creates and adopts the child for the module case.
                    ReadAttributeFromObjectNode readNode__ = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                    Objects.requireNonNull(readNode__, "Specialization 'setCompleter(PythonModule, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readNode_ = readNode__;
                    state_0 = state_0 | 0b1 /* add-active setCompleter(PythonModule, ReadAttributeFromObjectNode) */;
                    state_0_ = state_0;
                    return setCompleter(arg0Value_, readNode__);
                }
                // A non-module argument ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for SetAutoHistoryNode, whose node takes a module and a boolean.
     */
    @GeneratedBy(ReadlineModuleBuiltins.SetAutoHistoryNode.class)
    static final class SetAutoHistoryNodeFactory implements NodeFactory<SetAutoHistoryNode> {

        private static final SetAutoHistoryNodeFactory SET_AUTO_HISTORY_NODE_FACTORY_INSTANCE = new SetAutoHistoryNodeFactory();

        private SetAutoHistoryNodeFactory() {
        }

        @Override
        public Class<SetAutoHistoryNode> getNodeClass() {
            return SetAutoHistoryNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: the module and the boolean.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public SetAutoHistoryNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SetAutoHistoryNode> getInstance() {
            return SET_AUTO_HISTORY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SetAutoHistoryNode create() {
            return new SetAutoHistoryNodeGen();
        }

        /**
         * Requires a boxed java.lang.Boolean second value. An Integer such as 1 fails the
         * instanceof test and ends in UnsupportedSpecializationException instead of being read as
         * true.
         */
        @GeneratedBy(ReadlineModuleBuiltins.SetAutoHistoryNode.class)
        static final class SetAutoHistoryNodeGen extends SetAutoHistoryNode {

            @CompilationFinal private int state_0_;

            @Child private ReadAttributeFromObjectNode readNode_;

            private SetAutoHistoryNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active setCompleter(PythonModule, boolean, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    // Checked after the module test on every call; only a Boolean reaches the
                    // unboxing below, so null never does.
                    if (arg1Value instanceof Boolean) {
                        boolean arg1Value_ = (boolean) arg1Value;
                        ReadAttributeFromObjectNode readNode__ = this.readNode_;
                        if (readNode__ != null) {
                            return setCompleter(arg0Value_, arg1Value_, readNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Specializes only when both types match, then calls.
             */
            private PNone executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof Boolean) {
                        boolean arg1Value_ = (boolean) arg1Value;
                        // Creates and adopts the child once both types match.
                        ReadAttributeFromObjectNode readNode__ = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                        Objects.requireNonNull(readNode__, "Specialization 'setCompleter(PythonModule, boolean, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readNode_ = readNode__;
                        state_0 = state_0 | 0b1 /* add-active setCompleter(PythonModule, boolean, ReadAttributeFromObjectNode) */;
                        state_0_ = state_0;
                        return setCompleter(arg0Value_, arg1Value_, readNode__);
                    }
                }
                // Reached for a non-module first value or a non-Boolean second value.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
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
     * Factory for SetCompleterDelimsNode, whose node takes a module and a TruffleString.
     */
    @GeneratedBy(ReadlineModuleBuiltins.SetCompleterDelimsNode.class)
    static final class SetCompleterDelimsNodeFactory implements NodeFactory<SetCompleterDelimsNode> {

        private static final SetCompleterDelimsNodeFactory SET_COMPLETER_DELIMS_NODE_FACTORY_INSTANCE = new SetCompleterDelimsNodeFactory();

        private SetCompleterDelimsNodeFactory() {
        }

        @Override
        public Class<SetCompleterDelimsNode> getNodeClass() {
            return SetCompleterDelimsNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: the module and the TruffleString.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public SetCompleterDelimsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SetCompleterDelimsNode> getInstance() {
            return SET_COMPLETER_DELIMS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SetCompleterDelimsNode create() {
            return new SetCompleterDelimsNodeGen();
        }

        /**
         * Single case: a module plus a TruffleString, passed to the inherited setCompleterDelims
         * with a cached child.
         */
        @GeneratedBy(ReadlineModuleBuiltins.SetCompleterDelimsNode.class)
        static final class SetCompleterDelimsNodeGen extends SetCompleterDelimsNode {

            @CompilationFinal private int state_0_;

            @Child private ReadAttributeFromObjectNode readNode_;

            private SetCompleterDelimsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active setCompleterDelims(PythonModule, TruffleString, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    // Only a TruffleString qualifies; other string forms fall through to the slow
                    // path, which throws.
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        ReadAttributeFromObjectNode readNode__ = this.readNode_;
                        if (readNode__ != null) {
                            return setCompleterDelims(arg0Value_, arg1Value_, readNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Specializes on the first (module, TruffleString) call.
             */
            private PNone executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        // Creates and adopts the child before setting the bit.
                        ReadAttributeFromObjectNode readNode__ = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                        Objects.requireNonNull(readNode__, "Specialization 'setCompleterDelims(PythonModule, TruffleString, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readNode_ = readNode__;
                        state_0 = state_0 | 0b1 /* add-active setCompleterDelims(PythonModule, TruffleString, ReadAttributeFromObjectNode) */;
                        state_0_ = state_0;
                        return setCompleterDelims(arg0Value_, arg1Value_, readNode__);
                    }
                }
                // Reports both values when either type fails.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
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
     * Factory for GetCompleterDelimsNode. Unlike the others, its node evaluates its own argument
     * through a ReadArgumentNode child instead of receiving the value in execute.
     */
    @GeneratedBy(ReadlineModuleBuiltins.GetCompleterDelimsNode.class)
    static final class GetCompleterDelimsNodeFactory implements NodeFactory<GetCompleterDelimsNode> {

        private static final GetCompleterDelimsNodeFactory GET_COMPLETER_DELIMS_NODE_FACTORY_INSTANCE = new GetCompleterDelimsNodeFactory();

        private GetCompleterDelimsNodeFactory() {
        }

        @Override
        public Class<GetCompleterDelimsNode> getNodeClass() {
            return GetCompleterDelimsNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // One entry naming ReadArgumentNode, the child that produces the single value.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            // A single signature taking a ReadArgumentNode array, from which the node keeps the
            // first element.
            return Arrays.asList(
                        Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public GetCompleterDelimsNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array; anything else
            // throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GetCompleterDelimsNode> getInstance() {
            return GET_COMPLETER_DELIMS_NODE_FACTORY_INSTANCE;
        }

        /**
         * Builds a new node around the given argument nodes.
         */
        @NeverDefault
        public static GetCompleterDelimsNode create(ReadArgumentNode[] arguments) {
            return new GetCompleterDelimsNodeGen(arguments);
        }

        /**
         * Single module case. The module comes from arguments0_ at execution time, and the call
         * goes to the inherited getCompleterDelims with a cached child.
         */
        @GeneratedBy(ReadlineModuleBuiltins.GetCompleterDelimsNode.class)
        static final class GetCompleterDelimsNodeGen extends GetCompleterDelimsNode {

            /**
             * The only argument node kept. It is null when construction received a null or empty
             * array, and execute needs it to be non-null.
             */
            @Child private ReadArgumentNode arguments0_;

            /**
             * Bit 0b1 marks the module case as active.
             */
            @CompilationFinal private int state_0_;

            /**
             * Cached child, written before the state bit.
             */
            @Child private ReadAttributeFromObjectNode readNode_;

            private GetCompleterDelimsNodeGen(ReadArgumentNode[] arguments) {
                // Takes element 0 of the array; for example, a two-element array keeps only the
                // first node, and a null or empty array stores null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Evaluates the argument node against the frame on every call, before any state
                // check, so it always runs exactly once per execution.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                // Fast path taken when the bit is set and the evaluated value is a module.
                if ((state_0 & 0b1) != 0 /* is-active getCompleterDelims(PythonModule, ReadAttributeFromObjectNode) */ && arguments0Value_ instanceof PythonModule) {
                    PythonModule arguments0Value__ = (PythonModule) arguments0Value_;
                    ReadAttributeFromObjectNode readNode__ = this.readNode_;
                    if (readNode__ != null) {
                        return getCompleterDelims(arguments0Value__, readNode__);
                    }
                }
                // Passes the already evaluated value to the slow path, so the argument node is not
                // run a second time.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * Specializes on the first module value, then calls.
             */
            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PythonModule) {
                    PythonModule arguments0Value_ = (PythonModule) arguments0Value;
                    // Creates and adopts the child for the module case.
                    ReadAttributeFromObjectNode readNode__ = (ReadAttributeFromObjectNode) super.insert(ReadAttributeFromObjectNode.create());
                    Objects.requireNonNull(readNode__, "Specialization 'getCompleterDelims(PythonModule, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readNode_ = readNode__;
                    state_0 = state_0 | 0b1 /* add-active getCompleterDelims(PythonModule, ReadAttributeFromObjectNode) */;
                    state_0_ = state_0;
                    return getCompleterDelims(arguments0Value_, readNode__);
                }
                // Unlike the other nodes, reports the real argument node next to the offending
                // value.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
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
}
