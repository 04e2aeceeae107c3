/*
 * Builds the Truffle nodes for seven TextIOBase builtins and hands them out through getFactories.
 * Each builtin has a singleton factory whose createNode checks the argument shape and forwards to
 * a static create, which constructs a concrete subclass of the builtin node. For detach, read,
 * readline and write, that subclass holds ReadArgumentNode children, evaluates them in index order
 * on each execute and passes the values to the inherited method. For encoding, newlines and
 * errors, the subclass has no children and forwards the single value it is given to the static
 * doit. The factory singletons are the only objects shared between nodes, and they hold no mutable
 * state.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.modules.io.TextIOBaseBuiltins.DetachNode;
import com.oracle.graal.python.builtins.modules.io.TextIOBaseBuiltins.EncodingNode;
import com.oracle.graal.python.builtins.modules.io.TextIOBaseBuiltins.ErrorsNode;
import com.oracle.graal.python.builtins.modules.io.TextIOBaseBuiltins.NewlinesNode;
import com.oracle.graal.python.builtins.modules.io.TextIOBaseBuiltins.ReadNode;
import com.oracle.graal.python.builtins.modules.io.TextIOBaseBuiltins.ReadlineNode;
import com.oracle.graal.python.builtins.modules.io.TextIOBaseBuiltins.WriteNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.Arrays;
import java.util.List;

/**
 * Holds no instance state; callers reach the nested factories only through getFactories or the
 * package-level getInstance methods.
 */
@GeneratedBy(TextIOBaseBuiltins.class)
public final class TextIOBaseBuiltinsFactory {

    /**
     * Factory for the one-argument detach builtin; the private constructor leaves the static
     * singleton as the only instance.
     */
    @GeneratedBy(TextIOBaseBuiltins.DetachNode.class)
    static final class DetachNodeFactory implements NodeFactory<DetachNode> {

        private DetachNodeFactory() {
        }

        @Override
        public DetachNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a ReadArgumentNode array or null. A null
            // passes this check and reaches create, which yields a node whose child is null. Any
            // other shape throws IllegalArgumentException, for example zero arguments or a lone
            // ReadArgumentNode not wrapped in an array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<DetachNode> getNodeClass() {
            return DetachNode.class;
        }

        /**
         * Reports one ReadArgumentNode because execute evaluates exactly one child.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        /**
         * The single construction signature, a ReadArgumentNode array, is the same shape that
         * createNode checks for.
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        static NodeFactory<DetachNode> getInstance() {
            return DetachNodeFactory.DETACH_NODE_FACTORY_INSTANCE;
        }

        /**
         * Can be called directly, bypassing the varargs check in createNode; the first array
         * element becomes the node's only child.
         */
        @NeverDefault
        public static DetachNode create(ReadArgumentNode[] arguments) {
            return new DetachNodeFactory.DetachNodeGen(arguments);
        }

        @GeneratedBy(TextIOBaseBuiltins.DetachNode.class)
        static final class DetachNodeGen extends DetachNode {

            /**
             * Produces the value passed to detach; marking it as a child makes Truffle adopt it
             * into this node's tree.
             */
            @Node.Child private ReadArgumentNode arguments0_;

            private DetachNodeGen(ReadArgumentNode[] arguments) {
                // Takes only element 0, so extra elements are ignored, and a null or empty array
                // leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Evaluates the child in the caller's frame, then hands the result to the
                // inherited detach, which gives the node its return value.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return detach(arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                // Always reports MONOMORPHIC because the node has one fixed path and no
                // specializations to switch between.
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Created once during class initialization; since the factory keeps no state, one instance
         * serves every caller.
         */
        private static final DetachNodeFactory DETACH_NODE_FACTORY_INSTANCE = new DetachNodeFactory();

    }

    /**
     * Factory for read, whose nodes carry two argument children.
     */
    @GeneratedBy(TextIOBaseBuiltins.ReadNode.class)
    static final class ReadNodeFactory implements NodeFactory<ReadNode> {

        private ReadNodeFactory() {
        }

        @Override
        public ReadNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ReadNode> getNodeClass() {
            return ReadNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries because execute evaluates two children, in this order.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        static NodeFactory<ReadNode> getInstance() {
            return ReadNodeFactory.READ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReadNode create(ReadArgumentNode[] arguments) {
            return new ReadNodeFactory.ReadNodeGen(arguments);
        }

        @GeneratedBy(TextIOBaseBuiltins.ReadNode.class)
        static final class ReadNodeGen extends ReadNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            private ReadNodeGen(ReadArgumentNode[] arguments) {
                // Each child is filled only if the array is long enough. A one-element array sets
                // arguments0_ and leaves arguments1_ null, while a three-element array fills both
                // and ignores the third element.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Children run in index order, so argument 0 is evaluated before argument 1; both
                // values then go to the inherited read.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return read(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }

        private static final ReadNodeFactory READ_NODE_FACTORY_INSTANCE = new ReadNodeFactory();

    }

    /**
     * Same layout as the read factory, but it builds ReadlineNode instances.
     */
    @GeneratedBy(TextIOBaseBuiltins.ReadlineNode.class)
    static final class ReadlineNodeFactory implements NodeFactory<ReadlineNode> {

        private ReadlineNodeFactory() {
        }

        @Override
        public ReadlineNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ReadlineNode> getNodeClass() {
            return ReadlineNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        static NodeFactory<ReadlineNode> getInstance() {
            return ReadlineNodeFactory.READLINE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReadlineNode create(ReadArgumentNode[] arguments) {
            return new ReadlineNodeFactory.ReadlineNodeGen(arguments);
        }

        @GeneratedBy(TextIOBaseBuiltins.ReadlineNode.class)
        static final class ReadlineNodeGen extends ReadlineNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            private ReadlineNodeGen(ReadArgumentNode[] arguments) {
                // Uses the same length checks as ReadNodeGen: missing positions stay null and
                // extra elements are dropped.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Argument 0 is evaluated first, then argument 1. Both values go to the read
                // method that ReadlineNode provides, just as in ReadNodeGen.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return read(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }

        private static final ReadlineNodeFactory READLINE_NODE_FACTORY_INSTANCE = new ReadlineNodeFactory();

    }

    /**
     * Factory for write, built from two argument children like read and readline.
     */
    @GeneratedBy(TextIOBaseBuiltins.WriteNode.class)
    static final class WriteNodeFactory implements NodeFactory<WriteNode> {

        private WriteNodeFactory() {
        }

        @Override
        public WriteNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<WriteNode> getNodeClass() {
            return WriteNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        static NodeFactory<WriteNode> getInstance() {
            return WriteNodeFactory.WRITE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static WriteNode create(ReadArgumentNode[] arguments) {
            return new WriteNodeFactory.WriteNodeGen(arguments);
        }

        @GeneratedBy(TextIOBaseBuiltins.WriteNode.class)
        static final class WriteNodeGen extends WriteNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            private WriteNodeGen(ReadArgumentNode[] arguments) {
                // A null array leaves both children null; a one-element array leaves only
                // arguments1_ null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Evaluates the children in index order and passes both results to the inherited
                // write.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return write(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }

        private static final WriteNodeFactory WRITE_NODE_FACTORY_INSTANCE = new WriteNodeFactory();

    }

    /**
     * Factory for a builtin built without children; its input arrives as a parameter of execute
     * rather than from an argument node.
     */
    @GeneratedBy(TextIOBaseBuiltins.EncodingNode.class)
    static final class EncodingNodeFactory implements NodeFactory<EncodingNode> {

        private EncodingNodeFactory() {
        }

        @Override
        public EncodingNode createNode(Object... arguments) {
            // Only an empty argument list is valid; any argument, even a single null, throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<EncodingNode> getNodeClass() {
            return EncodingNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Lists a plain Node rather than a ReadArgumentNode because this node reads no
            // arguments itself.
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, matching the zero-argument create.
            return Arrays.asList(
                Arrays.asList());
        }

        static NodeFactory<EncodingNode> getInstance() {
            return EncodingNodeFactory.ENCODING_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static EncodingNode create() {
            return new EncodingNodeFactory.EncodingNodeGen();
        }

        @GeneratedBy(TextIOBaseBuiltins.EncodingNode.class)
        static final class EncodingNodeGen extends EncodingNode {

            private EncodingNodeGen() {
            }

            /**
             * Ignores the frame and forwards arg0Value to the static doit, so the result depends
             * only on that value.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                return EncodingNode.doit(arg0Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }

        private static final EncodingNodeFactory ENCODING_NODE_FACTORY_INSTANCE = new EncodingNodeFactory();

    }

    /**
     * Factory for newlines, shaped like the encoding factory: no children, with the value supplied
     * to execute.
     */
    @GeneratedBy(TextIOBaseBuiltins.NewlinesNode.class)
    static final class NewlinesNodeFactory implements NodeFactory<NewlinesNode> {

        private NewlinesNodeFactory() {
        }

        @Override
        public NewlinesNode createNode(Object... arguments) {
            // Rejects any argument with IllegalArgumentException; only the zero-argument form
            // creates a node.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<NewlinesNode> getNodeClass() {
            return NewlinesNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        static NodeFactory<NewlinesNode> getInstance() {
            return NewlinesNodeFactory.NEWLINES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NewlinesNode create() {
            return new NewlinesNodeFactory.NewlinesNodeGen();
        }

        @GeneratedBy(TextIOBaseBuiltins.NewlinesNode.class)
        static final class NewlinesNodeGen extends NewlinesNode {

            private NewlinesNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // Passes the given value straight to the static doit; the frame is not used.
                return NewlinesNode.doit(arg0Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }

        private static final NewlinesNodeFactory NEWLINES_NODE_FACTORY_INSTANCE = new NewlinesNodeFactory();

    }

    /**
     * Factory for errors, with the same no-children shape as the encoding and newlines factories.
     */
    @GeneratedBy(TextIOBaseBuiltins.ErrorsNode.class)
    static final class ErrorsNodeFactory implements NodeFactory<ErrorsNode> {

        private ErrorsNodeFactory() {
        }

        @Override
        public ErrorsNode createNode(Object... arguments) {
            // Like the other childless factories, accepts only an empty argument list.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ErrorsNode> getNodeClass() {
            return ErrorsNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        static NodeFactory<ErrorsNode> getInstance() {
            return ErrorsNodeFactory.ERRORS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ErrorsNode create() {
            return new ErrorsNodeFactory.ErrorsNodeGen();
        }

        @GeneratedBy(TextIOBaseBuiltins.ErrorsNode.class)
        static final class ErrorsNodeGen extends ErrorsNode {

            private ErrorsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // Result comes solely from the static doit applied to arg0Value.
                return ErrorsNode.doit(arg0Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }

        private static final ErrorsNodeFactory ERRORS_NODE_FACTORY_INSTANCE = new ErrorsNodeFactory();

    }

    /**
     * Collects the seven singletons in a fixed order. Each call builds a new fixed-size list over
     * the same factory instances, so adding or removing elements fails, while the factories
     * themselves are shared.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(DetachNodeFactory.getInstance(),
            ReadNodeFactory.getInstance(),
            ReadlineNodeFactory.getInstance(),
            WriteNodeFactory.getInstance(),
            EncodingNodeFactory.getInstance(),
            NewlinesNodeFactory.getInstance(),
            ErrorsNodeFactory.getInstance());
    }

}
