/*
 * Supplies the nodes for two StopIteration builtins: one passes an exception, its positional
 * arguments and a cached BaseExceptionInitNode to StopIterationInitNode.init, the other passes an
 * exception, a second argument and a cached BaseExceptionAttrNode to
 * StopIterationValueNode.generic. Each factory is one shared object whose create() returns a new
 * node. Each node starts unspecialized; on its first call with a PBaseException it inserts its one
 * helper child, sets state_0_ to 1 and afterwards calls the static method directly. Any other
 * receiver raises UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.objects.exception;

import com.oracle.graal.python.builtins.objects.exception.StopIterationBuiltins.StopIterationInitNode;
import com.oracle.graal.python.builtins.objects.exception.StopIterationBuiltins.StopIterationValueNode;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(StopIterationBuiltins.class)
public final class StopIterationBuiltinsFactory {

    /**
     * Lists the init factory first, then the value factory; Arrays.asList wraps the raw array, so
     * the list is fixed-size.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{StopIterationInitNodeFactory.getInstance(),
                        StopIterationValueNodeFactory.getInstance()});
    }

    @GeneratedBy(StopIterationBuiltins.StopIterationInitNode.class)
    public static final class StopIterationInitNodeFactory implements NodeFactory<StopIterationInitNode> {

        private StopIterationInitNodeFactory() {
        }

        @Override
        public Class<StopIterationInitNode> getNodeClass() {
            return StopIterationInitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one each for the receiver and the positional argument array.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One empty signature: nodes are built with no constructor arguments.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public StopIterationInitNode createNode(Object... arguments) {
            // Only an empty argument array is accepted; anything else raises
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StopIterationInitNode> getInstance() {
            return STOP_ITERATION_INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static StopIterationInitNode create() {
            return new StopIterationInitNodeGen();
        }

        private static final StopIterationInitNodeFactory STOP_ITERATION_INIT_NODE_FACTORY_INSTANCE = new StopIterationInitNodeFactory();

        @GeneratedBy(StopIterationBuiltins.StopIterationInitNode.class)
        public static final class StopIterationInitNodeGen extends StopIterationInitNode {

            /**
             * 0 until the first PBaseException call, then 1. Testing the whole word for non-zero
             * equals testing bit 0, as bit 0 is the only bit ever set.
             */
            @CompilationFinal private int state_0_;
            @Child private BaseExceptionBuiltins.BaseExceptionInitNode baseExceptionInitNode_;

            private StopIterationInitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] keywords) {
                // The keywords array is not forwarded; init receives only the receiver, the
                // positional array and the cached init node.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active init(PBaseException, Object[], BaseExceptionInitNode) */ && arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    BaseExceptionBuiltins.BaseExceptionInitNode baseExceptionInitNode__ = this.baseExceptionInitNode_;
                    if (baseExceptionInitNode__ != null) {
                        return StopIterationInitNode.init(arg0Value_, arg1Value, baseExceptionInitNode__);
                    }
                }
                // Invalidates compiled code before the state and child fields change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object[] arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    // The child comes from BaseExceptionInitNodeFactory and is adopted through
                    // insert before its first use.
                    BaseExceptionBuiltins.BaseExceptionInitNode baseExceptionInitNode__ = this.insert((BaseExceptionBuiltinsFactory.BaseExceptionInitNodeFactory.create()));
                    Objects.requireNonNull(baseExceptionInitNode__, "Specialization 'init(PBaseException, Object[], BaseExceptionInitNode)' cache 'baseExceptionInitNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the child's construction visible before the field store; the
                    // field is stored before the state bit, the same order execute checks.
                    VarHandle.storeStoreFence();
                    this.baseExceptionInitNode_ = baseExceptionInitNode__;
                    state_0 = state_0 | 0b1 /* add-active init(PBaseException, Object[], BaseExceptionInitNode) */;
                    state_0_ = state_0;
                    return StopIterationInitNode.init(arg0Value_, arg1Value, baseExceptionInitNode__);
                }
                // Two nulls because neither argument has a child node.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // UNINITIALIZED before the first specializing call, MONOMORPHIC after it.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    @GeneratedBy(StopIterationBuiltins.StopIterationValueNode.class)
    public static final class StopIterationValueNodeFactory implements NodeFactory<StopIterationValueNode> {

        private StopIterationValueNodeFactory() {
        }

        @Override
        public Class<StopIterationValueNode> getNodeClass() {
            return StopIterationValueNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, for the receiver and the second argument passed on to generic.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public StopIterationValueNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StopIterationValueNode> getInstance() {
            return STOP_ITERATION_VALUE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static StopIterationValueNode create() {
            return new StopIterationValueNodeGen();
        }

        private static final StopIterationValueNodeFactory STOP_ITERATION_VALUE_NODE_FACTORY_INSTANCE = new StopIterationValueNodeFactory();

        @GeneratedBy(StopIterationBuiltins.StopIterationValueNode.class)
        public static final class StopIterationValueNodeGen extends StopIterationValueNode {

            /**
             * Follows the same 0-or-1 rule as the init node's state: set to 1 once attrNode_ is
             * stored.
             */
            @CompilationFinal private int state_0_;
            @Child private BaseExceptionAttrNode attrNode_;

            private StopIterationValueNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Fast path needs a non-zero state, a PBaseException receiver and a non-null
                // attrNode_; the second argument is forwarded unchanged and may be any object.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active generic(PBaseException, Object, BaseExceptionAttrNode) */ && arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    if (attrNode__ != null) {
                        return StopIterationValueNode.generic(arg0Value_, arg1Value, attrNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    // The attribute helper comes from BaseExceptionAttrNodeGen.create and is
                    // adopted through insert before use.
                    BaseExceptionAttrNode attrNode__ = this.insert((BaseExceptionAttrNodeGen.create()));
                    Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the fully built child before it is stored and before the state
                    // changes.
                    VarHandle.storeStoreFence();
                    this.attrNode_ = attrNode__;
                    state_0 = state_0 | 0b1 /* add-active generic(PBaseException, Object, BaseExceptionAttrNode) */;
                    state_0_ = state_0;
                    return StopIterationValueNode.generic(arg0Value_, arg1Value, attrNode__);
                }
                // Reached only for receivers that are not PBaseException; both arguments are
                // reported.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // UNINITIALIZED until the first specializing call, MONOMORPHIC afterward.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

    }
}
