/*
 * Builds Truffle nodes for two builtins of the Ellipsis object, ReprNode with one argument and
 * ReduceNode with two. Each factory is a singleton that reports its node class and signatures, and
 * it builds a node only from a single ReadArgumentNode array. Each node reads its arguments from
 * the frame through child ReadArgumentNode nodes and passes them to doit when the first argument
 * is a PEllipsis. The first such call sets a state bit, and later calls then take the fast path
 * without re-specializing. getFactories hands both factories out together.
 */
package com.oracle.graal.python.builtins.objects.ellipsis;

import com.oracle.graal.python.builtins.objects.ellipsis.EllipsisBuiltins.ReduceNode;
import com.oracle.graal.python.builtins.objects.ellipsis.EllipsisBuiltins.ReprNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.Arrays;
import java.util.List;

/**
 * Holds one nested factory per builtin node; callers reach them through getFactories or each
 * getInstance.
 */
@GeneratedBy(EllipsisBuiltins.class)
@SuppressWarnings("unused")
public final class EllipsisBuiltinsFactory {

    @GeneratedBy(ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<ReprNode> {

        @Override
        public Class<ReprNode> getNodeClass() {
            return ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One ReadArgumentNode child supplies the single value that execute reads, matching
            // arg0Node below.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only accepted create signature is a single ReadArgumentNode[] argument.
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ReprNode createNode(Object... arguments) {
            // A null array passes this check, and the constructor then leaves arg0Node unset; any
            // other shape or argument count is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * A single shared instance; the private constructor means getInstance is the only way to
         * obtain it.
         */
        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        static NodeFactory<ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReprNode create(ReadArgumentNode[] __arguments) {
            return new ReprNodeFactory.ReprNodeGen(__arguments);
        }

        @GeneratedBy(ReprNode.class)
        static final class ReprNodeGen extends ReprNode {

            @Child private ReadArgumentNode arg0Node;
            @CompilationFinal private int state;

            private ReprNodeGen(ReadArgumentNode[] arguments) {
                // Only the first array element is used and extra elements are ignored; a null or
                // empty array leaves the child null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int stateValue0 = state;
                // The argument is evaluated before the state check, so it runs exactly once
                // whether the fast or the slow path handles the call.
                Object arg0Value = arg0Node.execute(frameValue);
                // The fast path is used only after the specialization is active and the value
                // really is a PEllipsis.
                if (stateValue0 != 0) /* is-active doit(PEllipsis) */  {
                    if (arg0Value instanceof PEllipsis) {
                        PEllipsis argumentValue = (PEllipsis) arg0Value;
                        return doit(argumentValue);
                    }
                }
                // Any miss leaves compiled code and invalidates it, because executeAndSpecialize
                // may write state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state = this.state;
                if (arg0Value instanceof PEllipsis) {
                    PEllipsis argumentValue = (PEllipsis) arg0Value;
                    // Records the specialization; for example, state 0 becomes 1, after which
                    // execute takes the fast path and getCost reports MONOMORPHIC.
                    this.state = state = state | 0b1 /* add-active doit(PEllipsis) */;
                    return doit(argumentValue);
                }
                // There is no fallback specialization, so a first argument that is not a PEllipsis
                // fails here with the child node and the value attached.
                throw new UnsupportedSpecializationException(this, new Node[] {arg0Node}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                // Only two costs exist: a zero state means nothing has specialized yet, and any
                // set bit means the single PEllipsis case.
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<ReduceNode> {

        @Override
        public Class<ReduceNode> getNodeClass() {
            return ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two children, evaluated in this order: the receiver, then the second argument.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ReduceNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        public static NodeFactory<ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReduceNode create(ReadArgumentNode[] __arguments) {
            return new ReduceNodeFactory.ReduceNodeGen(__arguments);
        }

        @GeneratedBy(ReduceNode.class)
        public static final class ReduceNodeGen extends ReduceNode {

            @Child private ReadArgumentNode arg0Node;
            @Child private ReadArgumentNode arg1Node;
            @CompilationFinal private int state;

            private ReduceNodeGen(ReadArgumentNode[] arguments) {
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The second child is taken only when the array has at least two entries; a
                // one-element array leaves arg1Node null.
                this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int stateValue0 = state;
                Object arg0Value = arg0Node.execute(frameValue);
                // Both children run before any type check, first arg0 then arg1, so each side
                // effect happens exactly once per call.
                Object arg1Value = arg1Node.execute(frameValue);
                if (stateValue0 != 0) /* is-active doit(PEllipsis, Object) */  {
                    // Only the first argument is type-checked; the second is passed on as any
                    // Object.
                    if (arg0Value instanceof PEllipsis) {
                        PEllipsis argumentValue = (PEllipsis) arg0Value;
                        return doit(argumentValue, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state = this.state;
                if (arg0Value instanceof PEllipsis) {
                    PEllipsis argumentValue = (PEllipsis) arg0Value;
                    this.state = state = state | 0b1 /* add-active doit(PEllipsis, Object) */;
                    return doit(argumentValue, arg1Value);
                }
                // The error lists both children and both values, so the report shows what each
                // argument produced.
                throw new UnsupportedSpecializationException(this, new Node[] {arg0Node, arg1Node}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    public static List<NodeFactory<? extends PythonBuiltinNode>> getFactories() {
        // Lists the repr factory first, then the reduce factory.
        return Arrays.asList(ReprNodeFactory.getInstance(), ReduceNodeFactory.getInstance());
    }

}
