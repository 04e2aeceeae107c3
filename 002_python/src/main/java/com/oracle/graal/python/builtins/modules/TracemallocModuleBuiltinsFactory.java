/*
 * Supplies the node factories for two tracemalloc builtins, and getFactories hands both to the
 * caller. Each factory is a single shared instance that checks the arguments given to createNode
 * and builds a node with one cached PRaiseNode. On its first execution the node creates and adopts
 * that PRaiseNode, then sets a state bit. Later executions see the bit and call the builtin method
 * directly with the cached node. The object-traceback node evaluates one argument reader on every
 * execution, while the traces node takes no arguments and ignores the array it is given.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.modules.TracemallocModuleBuiltins.GetObjectTracebackNode;
import com.oracle.graal.python.builtins.modules.TracemallocModuleBuiltins.GetTracesNode;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(TracemallocModuleBuiltins.class)
public final class TracemallocModuleBuiltinsFactory {

    @GeneratedBy(GetObjectTracebackNode.class)
    static final class GetObjectTracebackNodeFactory implements NodeFactory<GetObjectTracebackNode> {

        private GetObjectTracebackNodeFactory() {
        }

        @Override
        public Class<GetObjectTracebackNode> getNodeClass() {
            return GetObjectTracebackNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public GetObjectTracebackNode createNode(Object... arguments) {
            // Exactly one element is accepted, and it must be null or a ReadArgumentNode array.
            // For example, createNode() with no elements, or createNode("x"), throws
            // IllegalArgumentException. A null element is passed through, and the constructor
            // tolerates it.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<GetObjectTracebackNode> getInstance() {
            return GET_OBJECT_TRACEBACK_NODE_FACTORY_INSTANCE;
        }

        /**
         * The constructor is private, so getInstance returns this one object to every caller.
         */
        private static final GetObjectTracebackNodeFactory GET_OBJECT_TRACEBACK_NODE_FACTORY_INSTANCE = new GetObjectTracebackNodeFactory();

        @NeverDefault
        public static GetObjectTracebackNode create(ReadArgumentNode[] arguments) {
            return new GetObjectTracebackNodeGen(arguments);
        }

        @GeneratedBy(GetObjectTracebackNode.class)
        static final class GetObjectTracebackNodeGen extends GetObjectTracebackNode {

            /**
             * Bit 1 is set once raiseNode has been cached. The field is compilation-final, so
             * compiled code treats it as a constant and must be invalidated before it changes.
             */
            @CompilerDirectives.CompilationFinal private int state;

            /**
             * Holds the first reader from the constructor's array. execute dereferences it without
             * a null check, so callers must pass a non-empty array.
             */
            @Child private ReadArgumentNode argument;
            @Child private PRaiseNode raiseNode;

            private GetObjectTracebackNodeGen(ReadArgumentNode[] arguments) {
                // Only element 0 is kept and any further readers are dropped. A null or empty
                // array leaves the field null.
                this.argument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int stateValue = this.state;
                // The argument is read before the state check, so it is evaluated exactly once on
                // both the fast path and the specializing path.
                Object argumentObj_ = this.argument.execute(frameValue);
                // The fast path needs both the state bit and a non-null cached node. If either is
                // missing, control falls through to specialization.
                if (stateValue != 0 /* is-active getObjectTraceback(Object, PRaiseNode) */) {
                    PRaiseNode getObjectTracebackRaiseNodeNode__ = this.raiseNode;
                    if (getObjectTracebackRaiseNodeNode__ != null) {
                        return getObjectTraceback(argumentObj_, getObjectTracebackRaiseNodeNode__);
                    }
                }
                // Leaves compiled code and discards it, because the next steps write the
                // compilation-final state and the child field.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argumentObj_);
            }

            private Object executeAndSpecialize(Object argumentObj_) {
                int stateValue = this.state;
                // insert adopts the new PRaiseNode as a child of this node, so it is linked into
                // the tree before use.
                PRaiseNode getObjectTracebackRaiseNodeNodeThreadLocal_ = (PRaiseNode) this.insert((PRaiseNode.create()));
                Objects.requireNonNull(getObjectTracebackRaiseNodeNodeThreadLocal_, "Specialization 'getObjectTraceback(Object, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the stores that build and adopt the raise node before the store that
                // publishes it in raiseNode.
                VarHandle.storeStoreFence();
                this.raiseNode = getObjectTracebackRaiseNodeNodeThreadLocal_;
                // Sets bit 1 and leaves the others alone. For example, 0 | 1 gives 1, and
                // repeating the call keeps it at 1.
                this.state = stateValue = stateValue | 1 /* add-active getObjectTraceback(Object, PRaiseNode) */;
                return getObjectTraceback(argumentObj_, getObjectTracebackRaiseNodeNodeThreadLocal_);
            }

            @Override
            public NodeCost getCost() {
                // There is only one specialization, so any non-zero state means monomorphic and
                // zero means it has not run yet.
                int stateValue = this.state;
                if (stateValue == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(GetTracesNode.class)
    static final class GetTracesNodeFactory implements NodeFactory<GetTracesNode> {

        private GetTracesNodeFactory() {
        }

        @Override
        public Class<GetTracesNode> getNodeClass() {
            return GetTracesNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The list is empty because no child reads arguments for this builtin; getTraces takes
            // only the cached raise node.
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public GetTracesNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<GetTracesNode> getInstance() {
            return GET_TRACES_NODE_FACTORY_INSTANCE;
        }

        private static final GetTracesNodeFactory GET_TRACES_NODE_FACTORY_INSTANCE = new GetTracesNodeFactory();

        @NeverDefault
        public static GetTracesNode create(ReadArgumentNode[] arguments) {
            return new GetTracesNodeGen(arguments);
        }

        @GeneratedBy(GetTracesNode.class)
        static final class GetTracesNodeGen extends GetTracesNode {

            @CompilerDirectives.CompilationFinal private int state;

            @Child private PRaiseNode raiseNode;

            /**
             * The argument array is accepted only to match the factory signature and is not
             * stored.
             */
            private GetTracesNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int stateValue = this.state;
                // Same fast-path rule as the other node: the state bit must be set and raiseNode
                // must be non-null. Otherwise execution goes through executeAndSpecialize.
                if (stateValue != 0 /* is-active getTraces(PRaiseNode) */) {
                    PRaiseNode getTracesRaiseNodeNode__ = this.raiseNode;
                    if (getTracesRaiseNodeNode__ != null) {
                        return getTraces(getTracesRaiseNodeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize();
            }

            private Object executeAndSpecialize() {
                int stateValue = this.state;
                // Creates and adopts the raise node on the first call; later calls reuse it
                // through the fast path.
                PRaiseNode getTracesRaiseNodeNodeThreadLocal_ = (PRaiseNode) this.insert((PRaiseNode.create()));
                Objects.requireNonNull(getTracesRaiseNodeNodeThreadLocal_, "Specialization 'getTraces(PRaiseNode)' cache 'raiseNode' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.raiseNode = getTracesRaiseNodeNodeThreadLocal_;
                // Sets the only state bit used by this node, which makes getCost report
                // MONOMORPHIC from then on.
                this.state = stateValue = stateValue | 1 /* add-active getTraces(PRaiseNode) */;
                return getTraces(getTracesRaiseNodeNodeThreadLocal_);
            }

            @Override
            public NodeCost getCost() {
                int stateValue = this.state;
                if (stateValue == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Returns the two shared factory instances, object-traceback first and traces second.
     */
    public static List<NodeFactory<? extends PythonBuiltinNode>> getFactories() {
        return Arrays.asList(GetObjectTracebackNodeFactory.getInstance(),
                        GetTracesNodeFactory.getInstance());
    }
}
