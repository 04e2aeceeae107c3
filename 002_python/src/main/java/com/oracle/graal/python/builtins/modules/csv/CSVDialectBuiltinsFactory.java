/*
 * Supplies the factories that create eight one-argument nodes, each of which reads from a
 * CSVDialect by calling its node class's doIt. Each node keeps a single state bit. The first call
 * that receives a CSVDialect leaves compiled code, sets that bit and calls doIt. Later calls with
 * a CSVDialect take a fast path straight to doIt. Any other argument raises
 * UnsupportedSpecializationException. getFactories collects the shared factory instance of each
 * kind so that a caller can register all eight at once.
 */
package com.oracle.graal.python.builtins.modules.csv;

import com.oracle.graal.python.builtins.modules.csv.CSVDialectBuiltins.DelimiterNode;
import com.oracle.graal.python.builtins.modules.csv.CSVDialectBuiltins.DoubleQuoteNode;
import com.oracle.graal.python.builtins.modules.csv.CSVDialectBuiltins.EscapeCharNode;
import com.oracle.graal.python.builtins.modules.csv.CSVDialectBuiltins.LineTerminatorNode;
import com.oracle.graal.python.builtins.modules.csv.CSVDialectBuiltins.QuoteCharNode;
import com.oracle.graal.python.builtins.modules.csv.CSVDialectBuiltins.QuotingNode;
import com.oracle.graal.python.builtins.modules.csv.CSVDialectBuiltins.SkipInitialSpaceNode;
import com.oracle.graal.python.builtins.modules.csv.CSVDialectBuiltins.StrictNode;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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

/**
 * Holds the eight nested factory classes and getFactories. It keeps no state of its own, and each
 * nested factory keeps exactly one instance of itself in a static final field.
 */
@GeneratedBy(CSVDialectBuiltins.class)
public final class CSVDialectBuiltinsFactory {

    /**
     * Factory for DelimiterNode. Its node's slow path returns a TruffleString. The other seven
     * factories repeat this structure, and they differ only in node type and in the result type of
     * executeAndSpecialize.
     */
    @GeneratedBy(CSVDialectBuiltins.DelimiterNode.class)
    static final class DelimiterNodeFactory implements NodeFactory<DelimiterNode> {

        /**
         * Takes no constructor arguments, so an empty array is the only accepted input. Passing
         * one or more arguments fails with IllegalArgumentException rather than being ignored.
         */
        @Override
        public DelimiterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static DelimiterNode create() {
            return new DelimiterNodeGen();
        }

        @Override
        public Class<DelimiterNode> getNodeClass() {
            return DelimiterNode.class;
        }

        /**
         * Holds one signature with no parameter types, which matches the zero-argument rule
         * enforced by createNode.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Lists a single Node entry, which corresponds to the one dialect argument that execute
         * receives.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * A single shared factory, created when the class initializes. getFactories hands out this
         * same object every time, never a new one.
         */
        private static final DelimiterNodeFactory DELIMITER_NODE_FACTORY_INSTANCE = new DelimiterNodeFactory();

        static NodeFactory<DelimiterNode> getInstance() {
            return DELIMITER_NODE_FACTORY_INSTANCE;
        }

        /**
         * Node subclass that adds the specialization state and dispatch on top of DelimiterNode's
         * doIt.
         */
        @GeneratedBy(CSVDialectBuiltins.DelimiterNode.class)
        static final class DelimiterNodeGen extends DelimiterNode {

            @CompilationFinal private int state_0_;

            private DelimiterNodeGen() {
            }

            /**
             * Fast path: if bit 0 is already set and the argument is a CSVDialect, it calls doIt
             * directly. Any other combination falls through to the slow path.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object dialectObj) {
                int state = state_0_;
                if (state != 0 /* is-active doIt(CSVDialect) */
                        && dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    return doIt(dialect);
                }
                // Must come before executeAndSpecialize writes state_0_. Otherwise compiled code
                // that folded the old zero state would keep running unaware of the change. A
                // non-CSVDialect argument reaches this line on every call, even after
                // specialization.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dialectObj);
            }

            /**
             * Slow path, run in the interpreter. It re-checks the argument type, records the
             * specialization, and only then calls doIt.
             */
            private TruffleString executeAndSpecialize(Object dialectObj) {
                int state = state_0_;
                if (dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    // Example: the first call with a dialect sees state 0, sets it to 0b1 and
                    // returns doIt's result. The second call sees state 1 and takes the fast path
                    // in execute.
                    this.state_0_ = state = state | 0b1 /* add-active doIt(CSVDialect) */;
                    return doIt(dialect);
                }
                // The single child slot is null because the argument arrives as a parameter, not
                // from a child node. A wrong argument such as an integer leaves state_0_ unchanged
                // before this throw.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dialectObj);
            }

            /**
             * Reports cost from the state bit: 0 means UNINITIALIZED, and anything else means
             * MONOMORPHIC, since only one specialization exists.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }
    /**
     * Factory for DoubleQuoteNode. Its createNode, signatures and singleton behave exactly like
     * those of the delimiter factory.
     */
    @GeneratedBy(CSVDialectBuiltins.DoubleQuoteNode.class)
    static final class DoubleQuoteNodeFactory implements NodeFactory<DoubleQuoteNode> {

        @Override
        public DoubleQuoteNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected, as in every factory here.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static DoubleQuoteNode create() {
            return new DoubleQuoteNodeGen();
        }

        @Override
        public Class<DoubleQuoteNode> getNodeClass() {
            return DoubleQuoteNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * This shared instance is the one getFactories returns for this node kind.
         */
        private static final DoubleQuoteNodeFactory DOUBLE_QUOTE_NODE_FACTORY_INSTANCE = new DoubleQuoteNodeFactory();

        static NodeFactory<DoubleQuoteNode> getInstance() {
            return DOUBLE_QUOTE_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(CSVDialectBuiltins.DoubleQuoteNode.class)
        static final class DoubleQuoteNodeGen extends DoubleQuoteNode {

            /**
             * Bit 0 records that a CSVDialect was seen. Execute reads it without a lock, and only
             * the slow path writes it, after invalidating.
             */
            @CompilationFinal private int state_0_;

            private DoubleQuoteNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dialectObj) {
                int state = state_0_;
                // Both the set state bit and the instanceof test are required. The bit alone is
                // not enough, because a different argument type can still arrive later.
                if (state != 0 /* is-active doIt(CSVDialect) */
                        && dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    return doIt(dialect);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dialectObj);
            }

            /**
             * Declared as boolean, so the value that doIt returns on this path is boxed when
             * execute passes it back as an Object.
             */
            private boolean executeAndSpecialize(Object dialectObj) {
                int state = state_0_;
                if (dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    this.state_0_ = state = state | 0b1 /* add-active doIt(CSVDialect) */;
                    return doIt(dialect);
                }
                // Reached for any argument that is not a CSVDialect, including null, because
                // instanceof is false for null.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dialectObj);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }
    /**
     * Factory for EscapeCharNode. Its slow path is declared to return Object rather than a string
     * or primitive, so doIt's result passes through without conversion.
     */
    @GeneratedBy(CSVDialectBuiltins.EscapeCharNode.class)
    static final class EscapeCharNodeFactory implements NodeFactory<EscapeCharNode> {

        @Override
        public EscapeCharNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static EscapeCharNode create() {
            return new EscapeCharNodeGen();
        }

        @Override
        public Class<EscapeCharNode> getNodeClass() {
            return EscapeCharNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * Shared instance, built once when the class initializes.
         */
        private static final EscapeCharNodeFactory ESCAPE_CHAR_NODE_FACTORY_INSTANCE = new EscapeCharNodeFactory();

        static NodeFactory<EscapeCharNode> getInstance() {
            return ESCAPE_CHAR_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(CSVDialectBuiltins.EscapeCharNode.class)
        static final class EscapeCharNodeGen extends EscapeCharNode {

            /**
             * Starts at 0, so a new node reports UNINITIALIZED until its first call with a
             * dialect.
             */
            @CompilationFinal private int state_0_;

            private EscapeCharNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dialectObj) {
                int state = state_0_;
                if (state != 0 /* is-active doIt(CSVDialect) */
                        && dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    return doIt(dialect);
                }
                // Invalidation happens even when the argument is not a CSVDialect and the call
                // goes on to throw, so repeated bad calls keep falling back to the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dialectObj);
            }

            private Object executeAndSpecialize(Object dialectObj) {
                int state = state_0_;
                if (dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    // Bit 0 is set with OR. Because there is only one specialization, repeating
                    // this step leaves the value at 0b1.
                    this.state_0_ = state = state | 0b1 /* add-active doIt(CSVDialect) */;
                    return doIt(dialect);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dialectObj);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }
    /**
     * Factory for LineTerminatorNode. Like the delimiter node, its slow path returns a
     * TruffleString.
     */
    @GeneratedBy(CSVDialectBuiltins.LineTerminatorNode.class)
    static final class LineTerminatorNodeFactory implements NodeFactory<LineTerminatorNode> {

        @Override
        public LineTerminatorNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static LineTerminatorNode create() {
            return new LineTerminatorNodeGen();
        }

        @Override
        public Class<LineTerminatorNode> getNodeClass() {
            return LineTerminatorNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * The single instance of this factory that is shared through getInstance.
         */
        private static final LineTerminatorNodeFactory LINE_TERMINATOR_NODE_FACTORY_INSTANCE = new LineTerminatorNodeFactory();

        static NodeFactory<LineTerminatorNode> getInstance() {
            return LINE_TERMINATOR_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(CSVDialectBuiltins.LineTerminatorNode.class)
        static final class LineTerminatorNodeGen extends LineTerminatorNode {

            @CompilationFinal private int state_0_;

            private LineTerminatorNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dialectObj) {
                int state = state_0_;
                // On the fast path doIt's TruffleString result is returned as an Object without
                // any copy or conversion step in between.
                if (state != 0 /* is-active doIt(CSVDialect) */
                        && dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    return doIt(dialect);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dialectObj);
            }

            /**
             * Performs the same check-then-record-then-call sequence as the other slow paths, and
             * its result type is TruffleString.
             */
            private TruffleString executeAndSpecialize(Object dialectObj) {
                int state = state_0_;
                if (dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    this.state_0_ = state = state | 0b1 /* add-active doIt(CSVDialect) */;
                    return doIt(dialect);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dialectObj);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }
    /**
     * Factory for QuoteCharNode. Its slow path returns Object, the same as the escape character
     * node.
     */
    @GeneratedBy(CSVDialectBuiltins.QuoteCharNode.class)
    static final class QuoteCharNodeFactory implements NodeFactory<QuoteCharNode> {

        @Override
        public QuoteCharNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static QuoteCharNode create() {
            return new QuoteCharNodeGen();
        }

        @Override
        public Class<QuoteCharNode> getNodeClass() {
            return QuoteCharNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * Shared instance of this factory, returned by getInstance and by getFactories.
         */
        private static final QuoteCharNodeFactory QUOTE_CHAR_NODE_FACTORY_INSTANCE = new QuoteCharNodeFactory();

        static NodeFactory<QuoteCharNode> getInstance() {
            return QUOTE_CHAR_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(CSVDialectBuiltins.QuoteCharNode.class)
        static final class QuoteCharNodeGen extends QuoteCharNode {

            @CompilationFinal private int state_0_;

            private QuoteCharNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dialectObj) {
                int state = state_0_;
                // A CSVDialect that arrives before the bit is set still goes through the slow path
                // once, which is what sets the bit.
                if (state != 0 /* is-active doIt(CSVDialect) */
                        && dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    return doIt(dialect);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dialectObj);
            }

            private Object executeAndSpecialize(Object dialectObj) {
                int state = state_0_;
                if (dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    this.state_0_ = state = state | 0b1 /* add-active doIt(CSVDialect) */;
                    return doIt(dialect);
                }
                // The exception carries this node and the rejected value, so the error can name
                // which argument did not match.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dialectObj);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }
    /**
     * Factory for QuotingNode. This is the only node whose slow path returns an int.
     */
    @GeneratedBy(CSVDialectBuiltins.QuotingNode.class)
    static final class QuotingNodeFactory implements NodeFactory<QuotingNode> {

        @Override
        public QuotingNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static QuotingNode create() {
            return new QuotingNodeGen();
        }

        @Override
        public Class<QuotingNode> getNodeClass() {
            return QuotingNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * Shared instance of this factory.
         */
        private static final QuotingNodeFactory QUOTING_NODE_FACTORY_INSTANCE = new QuotingNodeFactory();

        static NodeFactory<QuotingNode> getInstance() {
            return QUOTING_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(CSVDialectBuiltins.QuotingNode.class)
        static final class QuotingNodeGen extends QuotingNode {

            @CompilationFinal private int state_0_;

            private QuotingNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dialectObj) {
                int state = state_0_;
                if (state != 0 /* is-active doIt(CSVDialect) */
                        && dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    // Whatever doIt returns becomes execute's Object result, so on this path the
                    // int result reaches callers as a boxed Integer.
                    return doIt(dialect);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dialectObj);
            }

            /**
             * Declared as int, so the value is boxed when execute returns it. For example, a doIt
             * result of 0 reaches the caller as Integer 0.
             */
            private int executeAndSpecialize(Object dialectObj) {
                int state = state_0_;
                if (dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    this.state_0_ = state = state | 0b1 /* add-active doIt(CSVDialect) */;
                    return doIt(dialect);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dialectObj);
            }

            /**
             * Only two cost values are possible because state_0_ takes only the values 0 and 1.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }
    /**
     * Factory for SkipInitialSpaceNode. Its slow path returns a boolean, like the double-quote and
     * strict nodes.
     */
    @GeneratedBy(CSVDialectBuiltins.SkipInitialSpaceNode.class)
    static final class SkipInitialSpaceNodeFactory implements NodeFactory<SkipInitialSpaceNode> {

        @Override
        public SkipInitialSpaceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static SkipInitialSpaceNode create() {
            return new SkipInitialSpaceNodeGen();
        }

        @Override
        public Class<SkipInitialSpaceNode> getNodeClass() {
            return SkipInitialSpaceNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * Shared instance of this factory, created once.
         */
        private static final SkipInitialSpaceNodeFactory SKIP_INITIAL_SPACE_NODE_FACTORY_INSTANCE = new SkipInitialSpaceNodeFactory();

        static NodeFactory<SkipInitialSpaceNode> getInstance() {
            return SKIP_INITIAL_SPACE_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(CSVDialectBuiltins.SkipInitialSpaceNode.class)
        static final class SkipInitialSpaceNodeGen extends SkipInitialSpaceNode {

            @CompilationFinal private int state_0_;

            private SkipInitialSpaceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dialectObj) {
                int state = state_0_;
                // The fast check runs on every call. After the first dialect has been seen, calls
                // go straight to doIt with no state write.
                if (state != 0 /* is-active doIt(CSVDialect) */
                        && dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    return doIt(dialect);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dialectObj);
            }

            /**
             * Returns a boolean after setting bit 0, so the first successful call both specializes
             * the node and answers the request.
             */
            private boolean executeAndSpecialize(Object dialectObj) {
                int state = state_0_;
                if (dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    this.state_0_ = state = state | 0b1 /* add-active doIt(CSVDialect) */;
                    return doIt(dialect);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dialectObj);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }
    /**
     * Factory for StrictNode, the last of the eight. Its slow path returns a boolean.
     */
    @GeneratedBy(CSVDialectBuiltins.StrictNode.class)
    static final class StrictNodeFactory implements NodeFactory<StrictNode> {

        @Override
        public StrictNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static StrictNode create() {
            return new StrictNodeGen();
        }

        @Override
        public Class<StrictNode> getNodeClass() {
            return StrictNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * Shared instance, the last one listed by getFactories.
         */
        private static final StrictNodeFactory STRICT_NODE_FACTORY_INSTANCE = new StrictNodeFactory();

        static NodeFactory<StrictNode> getInstance() {
            return STRICT_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(CSVDialectBuiltins.StrictNode.class)
        static final class StrictNodeGen extends StrictNode {

            @CompilationFinal private int state_0_;

            private StrictNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dialectObj) {
                int state = state_0_;
                // Reads the state bit into a local first, so the check uses one consistent read of
                // the field.
                if (state != 0 /* is-active doIt(CSVDialect) */
                        && dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    return doIt(dialect);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dialectObj);
            }

            /**
             * Even when state_0_ is already 1 (a non-dialect argument reaching here after
             * specialization), it is rewritten only if the argument is a CSVDialect. Otherwise the
             * call throws.
             */
            private boolean executeAndSpecialize(Object dialectObj) {
                int state = state_0_;
                if (dialectObj instanceof CSVDialect) {
                    CSVDialect dialect = (CSVDialect) dialectObj;
                    this.state_0_ = state = state | 0b1 /* add-active doIt(CSVDialect) */;
                    return doIt(dialect);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dialectObj);
            }

            /**
             * Mirrors the other nodes: UNINITIALIZED before any dialect is seen, and MONOMORPHIC
             * afterwards.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Returns the eight singletons in a fixed order: delimiter, doublequote, escapechar,
     * lineterminator, quotechar, quoting, skipinitialspace and strict. The element type requires
     * each node class to be a PythonUnaryBuiltinNode. Arrays.asList gives a fixed-size list, so
     * callers cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        return Arrays.asList(
                DelimiterNodeFactory.getInstance(),
                DoubleQuoteNodeFactory.getInstance(),
                EscapeCharNodeFactory.getInstance(),
                LineTerminatorNodeFactory.getInstance(),
                QuoteCharNodeFactory.getInstance(),
                QuotingNodeFactory.getInstance(),
                SkipInitialSpaceNodeFactory.getInstance(),
                StrictNodeFactory.getInstance());
    }

}
