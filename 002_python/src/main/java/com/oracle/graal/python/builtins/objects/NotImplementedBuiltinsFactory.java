/*
 * Supplies the node factories for two builtins on the NotImplemented object: repr and reduce.
 * Unlike the None nodes, these nodes read their own inputs: createNode takes a single
 * ReadArgumentNode array, and each node keeps the first one or two elements as children that
 * execute runs against the frame. After reading, execute follows a one-bit state scheme: the bit
 * is set by the first call whose first value is PNotImplemented, later matching calls go straight
 * to doit, and anything else reaches executeAndSpecialize, which throws
 * UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.objects;

import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.util.Arrays;
import java.util.List;

@GeneratedBy(NotImplementedBuiltins.class)
public final class NotImplementedBuiltinsFactory {

    public static List<NodeFactory<? extends PythonBuiltinNode>> getFactories() {
        // The list holds two entries, repr first and reduce second, each being its factory's
        // singleton.
        return Arrays.<NodeFactory<? extends PythonBuiltinNode>> asList(ReprNodeFactory.getInstance(), ReduceNodeFactory.getInstance());
    }

    @GeneratedBy(NotImplementedBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<NotImplementedBuiltins.ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<NotImplementedBuiltins.ReprNode> getNodeClass() {
            return NotImplementedBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There is one reader because repr consumes only the receiver.
            return Arrays.<Class<? extends Node>> asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The constructor parameter is a single array of readers, not one parameter per
            // reader.
            return Arrays.<List<Class<?>>> asList(Arrays.<Class<?>> asList(ReadArgumentNode[].class));
        }

        @Override
        public NotImplementedBuiltins.ReprNode createNode(Object... arguments) {
            // A null array passes the check as well. The constructor then leaves the child null
            // rather than failing at creation time.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<NotImplementedBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NotImplementedBuiltins.ReprNode create(ReadArgumentNode[] arguments) {
            return new ReprNodeGen(arguments);
        }

        @GeneratedBy(NotImplementedBuiltins.ReprNode.class)
        static final class ReprNodeGen extends NotImplementedBuiltins.ReprNode {

            @Child private ReadArgumentNode arguments0_;

            @CompilerDirectives.CompilationFinal private int state_;

            private ReprNodeGen(ReadArgumentNode[] arguments) {
                // Only element 0 is used. Extra readers are ignored, and an empty or null array
                // leaves arguments0_ null.
                arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_;
                // The child runs on every call before the state check, so argument evaluation
                // happens the same way on the fast and slow paths.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                if (state_0 != 0 /* is-active doit(PNotImplemented) */) {
                    if (arguments0Value_ instanceof PNotImplemented arguments0Value__) {
                        return doit(arguments0Value__);
                    }
                }
                // The value already read is handed to executeAndSpecialize so the reader does not
                // run twice in one call.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            private TruffleString executeAndSpecialize(Object arguments0Value_) {
                int state_0 = state_;
                if (arguments0Value_ instanceof PNotImplemented arguments0Value__) {
                    state_0 = state_ = state_0 | 0b1 /* add-active doit(PNotImplemented) */;
                    return doit(arguments0Value__);
                }
                // The child node goes into the error alongside the value so the report can name
                // where the rejected argument came from.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(NotImplementedBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<NotImplementedBuiltins.ReduceNode> {

        private static final NotImplementedBuiltinsFactory.ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new NotImplementedBuiltinsFactory.ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public Class<NotImplementedBuiltins.ReduceNode> getNodeClass() {
            return NotImplementedBuiltins.ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are two readers, the receiver and the second reduce argument, matching
            // arguments0_ and arguments1_.
            return Arrays.<Class<? extends Node>> asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>> asList(Arrays.<Class<?>> asList(ReadArgumentNode[].class));
        }

        @Override
        public NotImplementedBuiltins.ReduceNode createNode(Object... arguments) {
            // The same rule as the repr factory applies: exactly one argument, either null or a
            // ReadArgumentNode array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<NotImplementedBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NotImplementedBuiltins.ReduceNode create(ReadArgumentNode[] arguments) {
            return new ReduceNodeGen(arguments);
        }

        @GeneratedBy(NotImplementedBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends NotImplementedBuiltins.ReduceNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            @CompilerDirectives.CompilationFinal private int state_;

            private ReduceNodeGen(ReadArgumentNode[] arguments) {
                arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                // Element 1 becomes the second child. For example, an array of length 1 sets
                // arguments0_ and leaves arguments1_ null.
                arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_;
                // Both readers run, in order, before any type check, so the second argument is
                // evaluated even when the first will be rejected.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if (state_0 != 0 /* is-active doit(PNotImplemented, Object) */) {
                    // Only the first value is type-checked. The second is passed to doit as a
                    // plain Object whatever its type.
                    if (arguments0Value_ instanceof PNotImplemented arguments0Value__) {
                        return doit(arguments0Value__, arguments1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            private TruffleString executeAndSpecialize(Object arguments0Value_, Object arguments1Value_) {
                int state_0 = state_;
                if (arguments0Value_ instanceof PNotImplemented arguments0Value__) {
                    // The bit is set before doit runs, so the next call with a PNotImplemented
                    // receiver takes the fast path in execute.
                    state_0 = state_ = state_0 | 0b1 /* add-active doit(PNotImplemented, Object) */;
                    return doit(arguments0Value__, arguments1Value_);
                }
                // Both child nodes and both values are reported, in argument order, although only
                // the first value caused the rejection.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_;
                if (state_0 == 0) {
                    // Cost reports UNINITIALIZED until a PNotImplemented receiver has been seen,
                    // and MONOMORPHIC after that.
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

}
