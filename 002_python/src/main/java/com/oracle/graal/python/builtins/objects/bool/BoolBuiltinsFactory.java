/*
 * Builds the node objects behind BoolBuiltins' StrNode, RepNode, AndNode, OrNode and XorNode, and
 * hands out one shared factory per node kind through getFactories. Each factory checks the raw
 * argument list in createNode and passes it to its static create method, which constructs the
 * specializing subclass. Each subclass keeps a @CompilationFinal bit set in state_0_ that records
 * which cases it has seen. execute tries only those recorded cases; a miss drops to the
 * interpreter and calls executeAndSpecialize, which adds a bit and runs the matching case. The
 * binary nodes insert an IntBuiltins child node the first time their second case is taken.
 */
package com.oracle.graal.python.builtins.objects.bool;

import com.oracle.graal.python.builtins.objects.bool.BoolBuiltins.AndNode;
import com.oracle.graal.python.builtins.objects.bool.BoolBuiltins.BaseBoolBinaryNode;
import com.oracle.graal.python.builtins.objects.bool.BoolBuiltins.OrNode;
import com.oracle.graal.python.builtins.objects.bool.BoolBuiltins.RepNode;
import com.oracle.graal.python.builtins.objects.bool.BoolBuiltins.StrNode;
import com.oracle.graal.python.builtins.objects.bool.BoolBuiltins.XorNode;
import com.oracle.graal.python.builtins.objects.ints.IntBuiltins;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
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
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds no state of its own; it only groups the five factory classes and the getFactories list
 * that exposes them.
 */
@GeneratedBy(BoolBuiltins.class)
public final class BoolBuiltinsFactory {

    /**
     * Factory to create instances of the node 'BoolBuiltins.StrNode'.
     */
    @GeneratedBy(BoolBuiltins.StrNode.class)
    static final class StrNodeFactory implements NodeFactory<BoolBuiltins.StrNode> {

        /**
         * Single shared instance; the private constructor below prevents any other, so getInstance
         * returns this same object on every call.
         */
        private static final StrNodeFactory STR_NODE_FACTORY_INSTANCE = new StrNodeFactory();

        private StrNodeFactory() {
        }

        /**
         * Gets the class object for the created node interface.
         */
        @Override
        public Class<BoolBuiltins.StrNode> getNodeClass() {
            // Returns the declared node type, StrNode, not StrNodeGen, which is the class
            // createNode actually builds.
            return StrNode.class;
        }

        /**
         * Gets the execution signature of the created node interface.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child slot: the node reads its single operand through a ReadArgumentNode instead
            // of receiving it as an execute parameter.
            return Arrays.asList(ReadArgumentNode.class);
        }

        /**
         * Gets the nodes' possible constructor signatures.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only accepted constructor shape is one ReadArgumentNode array, which is exactly
            // what createNode tests for.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Creates a new instance of the node 'BoolBuiltins.StrNode'.
         */
        @Override
        public StrNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode array; a null
            // passes the cast and reaches the constructor, which then leaves the child field null.
            // Any other count or type, such as two arguments or a String, falls through to the
            // exception.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BoolBuiltins.StrNode> getInstance() {
            return STR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call builds a fresh node; nodes are not shared because each keeps its own
         * specialization state.
         */
        @NeverDefault
        public static BoolBuiltins.StrNode create(ReadArgumentNode[] arguments) {
            return new StrNodeGen(arguments);
        }

        @GeneratedBy(BoolBuiltins.StrNode.class)
        static final class StrNodeGen extends StrNode {

            /**
             * Only the first element of the argument array is kept; any further elements are
             * ignored.
             */
            @Child private ReadArgumentNode arguments0_;
            @CompilationFinal private int state_0_;

            private StrNodeGen(ReadArgumentNode[] arguments) {
                // An empty array gives a null child, the same result as a null array.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Read once into a local so all checks below see one consistent value even if
                // another thread specializes the node at the same time.
                int state_0 = state_0_;
                // The operand is evaluated before any state check, so executeAndSpecialize
                // receives the computed value and the argument is never read twice.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                // Mask 0b11 looks only at the two active bits; on a fresh node neither is set and
                // the whole fast path is skipped.
                if ((state_0 & 0b11) != 0 /* is-active doLong(long) || doPInt(PInt) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doLong(long) */) {
                        // The cast codes are shifted down from bits 2 to 4 so isImplicitLong
                        // accepts only input kinds already seen. After a first call that got code
                        // c, state is (c << 2) | 1, and (state & 0b11100) >>> 2 gives back c.
                        if (PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b11100) >>> 2, arguments0Value_)) {
                            long arguments0Value__ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b11100) >>> 2, arguments0Value_);
                            return StrNode.doLong(arguments0Value__);
                        }
                    }
                    // Tried after doLong, so while doLong is active a value that passes the
                    // implicit-long test never reaches this branch.
                    if ((state_0 & 0b10) != 0 /* is-active doPInt(PInt) */) {
                        if (arguments0Value_ instanceof PInt) {
                            PInt arguments0Value__ = (PInt) arguments0Value_;
                            return StrNode.doPInt(arguments0Value__);
                        }
                    }
                }
                // Reaching here means the recorded state does not cover this value; compiled code
                // built on the old constant state is invalidated before state_0_ changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * Picks the first case that fits, in the same order as execute: implicit long first,
             * then PInt. New bits are ORed into the existing state, so earlier specializations
             * stay active.
             */
            private TruffleString executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                int longCast0;
                // A zero result means the value has no implicit conversion to long; a nonzero
                // result is the cast code that is then kept in bits 2 to 4.
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arguments0Value)) != 0) {
                    long arguments0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arguments0Value);
                    // OR rather than replace, so codes from different input kinds accumulate and
                    // execute accepts all of them afterwards.
                    state_0 = state_0 | (longCast0 << 2) /* set-implicit doLong(long) arguments0Value_ */;
                    state_0 = state_0 | 0b1 /* add-active doLong(long) */;
                    // All bits are combined in the local first and published with one write.
                    state_0_ = state_0;
                    return StrNode.doLong(arguments0Value_);
                } else {
                    if (arguments0Value instanceof PInt) {
                        PInt arguments0Value_ = (PInt) arguments0Value;
                        state_0 = state_0 | 0b10 /* add-active doPInt(PInt) */;
                        state_0_ = state_0;
                        return StrNode.doPInt(arguments0Value_);
                    }
                }
                // Reached when neither case fits, such as a value that is neither convertible to
                // long nor a PInt; the exception carries this node, the child that produced the
                // value and the value itself.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            /**
             * No active bit gives UNINITIALIZED, exactly one gives MONOMORPHIC and both give
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* none active */) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) clears the lowest set bit, so after the zero test above it is zero
                // only when exactly one bit is set. For 0b01 it gives 0b01 & 0b00 = 0,
                // MONOMORPHIC; for 0b11 it gives 0b11 & 0b10 = 0b10, POLYMORPHIC.
                if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

    }

    /**
     * Factory to create instances of the node 'BoolBuiltins.RepNode'.
     */
    @GeneratedBy(BoolBuiltins.RepNode.class)
    static final class RepNodeFactory implements NodeFactory<BoolBuiltins.RepNode> {

        /**
         * Shared singleton, built the same way as the one in StrNodeFactory.
         */
        private static final RepNodeFactory REP_NODE_FACTORY_INSTANCE = new RepNodeFactory();

        private RepNodeFactory() {
        }

        /**
         * Gets the class object for the created node interface.
         */
        @Override
        public Class<BoolBuiltins.RepNode> getNodeClass() {
            return RepNode.class;
        }

        /**
         * Gets the execution signature of the created node interface.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        /**
         * Gets the nodes' possible constructor signatures.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Creates a new instance of the node 'BoolBuiltins.RepNode'.
         */
        @Override
        public RepNode createNode(Object... arguments) {
            // Same rule as StrNodeFactory: one argument that is null or a ReadArgumentNode array,
            // otherwise an IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BoolBuiltins.RepNode> getInstance() {
            return REP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BoolBuiltins.RepNode create(ReadArgumentNode[] arguments) {
            return new RepNodeGen(arguments);
        }

        @GeneratedBy(BoolBuiltins.RepNode.class)
        static final class RepNodeGen extends RepNode {

            @Child private ReadArgumentNode arguments0_;
            /**
             * Same layout as in StrNodeGen: bits 0 and 1 for the active cases, bits 2 to 4 for the
             * implicit-long cast codes.
             */
            @CompilationFinal private int state_0_;

            private RepNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // The operand is read once here and reused by the slow path.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                if ((state_0 & 0b11) != 0 /* is-active doLong(long) || doPInt(PInt) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doLong(long) */) {
                        if (PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b11100) >>> 2, arguments0Value_)) {
                            long arguments0Value__ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b11100) >>> 2, arguments0Value_);
                            // Dispatches to the static StrNode.doLong, so for a given operand this
                            // node produces the same TruffleString that StrNodeGen does.
                            return StrNode.doLong(arguments0Value__);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doPInt(PInt) */) {
                        if (arguments0Value_ instanceof PInt) {
                            PInt arguments0Value__ = (PInt) arguments0Value_;
                            // Likewise shares StrNode.doPInt with StrNodeGen.
                            return StrNode.doPInt(arguments0Value__);
                        }
                    }
                }
                // Invalidates compiled code before the state field changes, as in StrNodeGen.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            private TruffleString executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                int longCast0;
                // A nonzero cast code selects doLong; zero moves on to the PInt test.
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arguments0Value)) != 0) {
                    long arguments0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arguments0Value);
                    state_0 = state_0 | (longCast0 << 2) /* set-implicit doLong(long) arguments0Value_ */;
                    state_0 = state_0 | 0b1 /* add-active doLong(long) */;
                    state_0_ = state_0;
                    return StrNode.doLong(arguments0Value_);
                } else {
                    if (arguments0Value instanceof PInt) {
                        PInt arguments0Value_ = (PInt) arguments0Value;
                        state_0 = state_0 | 0b10 /* add-active doPInt(PInt) */;
                        state_0_ = state_0;
                        return StrNode.doPInt(arguments0Value_);
                    }
                }
                // Thrown for a value that is neither convertible to long nor a PInt.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* none active */) {
                    return NodeCost.UNINITIALIZED;
                }
                // Single-bit test on the two active bits, with the same worked values as in
                // StrNodeGen.
                if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

    }

    /**
     * Factory to create instances of the node 'BoolBuiltins.AndNode'.
     */
    @GeneratedBy(BoolBuiltins.AndNode.class)
    static final class AndNodeFactory implements NodeFactory<BoolBuiltins.AndNode> {

        private static final AndNodeFactory AND_NODE_FACTORY_INSTANCE = new AndNodeFactory();

        private AndNodeFactory() {
        }

        /**
         * Gets the class object for the created node interface.
         */
        @Override
        public Class<BoolBuiltins.AndNode> getNodeClass() {
            return AndNode.class;
        }

        /**
         * Gets the execution signature of the created node interface.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries: both operands arrive as execute parameters rather than from child
            // nodes.
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * Gets the nodes' possible constructor signatures.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // An empty signature: the node takes no constructor arguments.
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Creates a new instance of the node 'BoolBuiltins.AndNode'.
         */
        @Override
        public AndNode createNode(Object... arguments) {
            // Only an empty argument array is accepted; any argument at all raises
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BoolBuiltins.AndNode> getInstance() {
            return AND_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AndNode create() {
            return new AndNodeGen();
        }

        @GeneratedBy(BoolBuiltins.AndNode.class)
        static final class AndNodeGen extends AndNode {

            /**
             * Bit 0 marks doBool as active and bit 1 marks doOther; no cast codes are stored, so
             * only these two bits are ever set.
             */
            @CompilationFinal private int state_0_;
            /**
             * Null until doOther is first specialized; executeAndSpecialize then creates and
             * adopts it.
             */
            @Child private IntBuiltins.AndNode other_andNode_;

            private AndNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // With no extra bits, a plain nonzero test covers both cases.
                if (state_0 != 0 /* is-active doBool(boolean, boolean) || doOther(VirtualFrame, Object, Object, AndNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doBool(boolean, boolean) */) {
                        // Both operands must be boxed Booleans; a pair such as (true, 1) skips
                        // this branch and goes on to the next check.
                        if (arg0Value instanceof Boolean) {
                            boolean arg0Value_ = (boolean) arg0Value;
                            if (arg1Value instanceof Boolean) {
                                boolean arg1Value_ = (boolean) arg1Value;
                                return AndNode.doBool(arg0Value_, arg1Value_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doOther(VirtualFrame, Object, Object, AndNode) */) {
                        IntBuiltins.AndNode andNode__ = this.other_andNode_;
                        // The null check covers a thread that sees bit 1 before it sees the child
                        // stored in the field.
                        if (andNode__ != null) {
                            // The guard is evaluated again on every call, because the state bit
                            // only records that this case was taken once.
                            if (BaseBoolBinaryNode.atLeastOneIsNotBoolean(arg0Value, arg1Value)) {
                                return AndNode.doOther(frameValue, arg0Value, arg1Value, andNode__);
                            }
                        }
                    }
                }
                // Neither recorded case accepted the operands; compiled code is invalidated before
                // the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Tries doBool first and only then doOther, creating the integer node on first use.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof Boolean) {
                    boolean arg0Value_ = (boolean) arg0Value;
                    if (arg1Value instanceof Boolean) {
                        boolean arg1Value_ = (boolean) arg1Value;
                        state_0 = state_0 | 0b1 /* add-active doBool(boolean, boolean) */;
                        state_0_ = state_0;
                        return AndNode.doBool(arg0Value_, arg1Value_);
                    }
                }
                if (BaseBoolBinaryNode.atLeastOneIsNotBoolean(arg0Value, arg1Value)) {
                    // insert adopts the new node as a child of this one, so it is part of the tree
                    // before it first executes.
                    IntBuiltins.AndNode andNode__ = this.insert(IntBuiltins.AndNode.create());
                    Objects.requireNonNull(andNode__, "Specialization 'doOther(VirtualFrame, Object, Object, AndNode)' cache 'andNode' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                    // The fence orders the child's construction and adoption before its store into
                    // other_andNode_, so a thread that reads the field sees a fully built node.
                    VarHandle.storeStoreFence();
                    other_andNode_ = andNode__;
                    // The state bit is set only after the field holds the node, which the null
                    // check in execute relies on.
                    state_0 = state_0 | 0b10 /* add-active doOther(VirtualFrame, Object, Object, AndNode) */;
                    state_0_ = state_0;
                    return AndNode.doOther(frameValue, arg0Value, arg1Value, andNode__);
                }
                // The child array holds two nulls because both operands come from parameters and
                // have no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // A zero state means neither case has been taken yet.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // With two bits, 0b01 or 0b10 gives MONOMORPHIC and 0b11 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }

    }

    /**
     * Factory to create instances of the node 'BoolBuiltins.OrNode'.
     */
    @GeneratedBy(BoolBuiltins.OrNode.class)
    static final class OrNodeFactory implements NodeFactory<BoolBuiltins.OrNode> {

        /**
         * Shared singleton, as in the other factories.
         */
        private static final OrNodeFactory OR_NODE_FACTORY_INSTANCE = new OrNodeFactory();

        private OrNodeFactory() {
        }

        /**
         * Gets the class object for the created node interface.
         */
        @Override
        public Class<BoolBuiltins.OrNode> getNodeClass() {
            return OrNode.class;
        }

        /**
         * Gets the execution signature of the created node interface.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two operand slots passed to execute, no child nodes.
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * Gets the nodes' possible constructor signatures.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Creates a new instance of the node 'BoolBuiltins.OrNode'.
         */
        @Override
        public OrNode createNode(Object... arguments) {
            // Any argument makes the call fail; only the no-argument form builds a node.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BoolBuiltins.OrNode> getInstance() {
            return OR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OrNode create() {
            return new OrNodeGen();
        }

        @GeneratedBy(BoolBuiltins.OrNode.class)
        static final class OrNodeGen extends OrNode {

            /**
             * Bit 0 is doBool and bit 1 is doOther, as in AndNodeGen.
             */
            @CompilationFinal private int state_0_;
            /**
             * Set on first use of doOther and never cleared afterwards.
             */
            @Child private IntBuiltins.OrNode other_orNode_;

            private OrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doBool(boolean, boolean) || doOther(VirtualFrame, Object, Object, OrNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doBool(boolean, boolean) */) {
                        // Both operands must be Boolean for doBool; otherwise control moves to the
                        // doOther check.
                        if (arg0Value instanceof Boolean) {
                            boolean arg0Value_ = (boolean) arg0Value;
                            if (arg1Value instanceof Boolean) {
                                boolean arg1Value_ = (boolean) arg1Value;
                                return OrNode.doBool(arg0Value_, arg1Value_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doOther(VirtualFrame, Object, Object, OrNode) */) {
                        IntBuiltins.OrNode orNode__ = this.other_orNode_;
                        // Guards against a thread that sees the doOther bit before the child
                        // field.
                        if (orNode__ != null) {
                            if (BaseBoolBinaryNode.atLeastOneIsNotBoolean(arg0Value, arg1Value)) {
                                return OrNode.doOther(frameValue, arg0Value, arg1Value, orNode__);
                            }
                        }
                    }
                }
                // Falls back to the slow path when no recorded case matched.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof Boolean) {
                    boolean arg0Value_ = (boolean) arg0Value;
                    if (arg1Value instanceof Boolean) {
                        boolean arg1Value_ = (boolean) arg1Value;
                        state_0 = state_0 | 0b1 /* add-active doBool(boolean, boolean) */;
                        state_0_ = state_0;
                        return OrNode.doBool(arg0Value_, arg1Value_);
                    }
                }
                if (BaseBoolBinaryNode.atLeastOneIsNotBoolean(arg0Value, arg1Value)) {
                    // Adopted as a child through insert before being stored.
                    IntBuiltins.OrNode orNode__ = this.insert(IntBuiltins.OrNode.create());
                    Objects.requireNonNull(orNode__, "Specialization 'doOther(VirtualFrame, Object, Object, OrNode)' cache 'orNode' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                    // Makes the child's construction visible before its publication in
                    // other_orNode_.
                    VarHandle.storeStoreFence();
                    other_orNode_ = orNode__;
                    // Setting the bit after the field store keeps the null check in execute
                    // meaningful.
                    state_0 = state_0 | 0b10 /* add-active doOther(VirtualFrame, Object, Object, OrNode) */;
                    state_0_ = state_0;
                    return OrNode.doOther(frameValue, arg0Value, arg1Value, orNode__);
                }
                // Reached only if both cases reject the operands; null entries stand in for the
                // missing child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Exactly one of the two bits set means one case is in use.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }

    }

    /**
     * Factory to create instances of the node 'BoolBuiltins.XorNode'.
     */
    @GeneratedBy(BoolBuiltins.XorNode.class)
    static final class XorNodeFactory implements NodeFactory<BoolBuiltins.XorNode> {

        /**
         * Shared singleton, as in the other factories.
         */
        private static final XorNodeFactory XOR_NODE_FACTORY_INSTANCE = new XorNodeFactory();

        private XorNodeFactory() {
        }

        /**
         * Gets the class object for the created node interface.
         */
        @Override
        public Class<BoolBuiltins.XorNode> getNodeClass() {
            return XorNode.class;
        }

        /**
         * Gets the execution signature of the created node interface.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Operands arrive through execute, so the signature lists two plain Node slots.
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * Gets the nodes' possible constructor signatures.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Creates a new instance of the node 'BoolBuiltins.XorNode'.
         */
        @Override
        public XorNode createNode(Object... arguments) {
            // Only an empty argument array is accepted.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BoolBuiltins.XorNode> getInstance() {
            return XOR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static XorNode create() {
            return new XorNodeGen();
        }

        @GeneratedBy(BoolBuiltins.XorNode.class)
        static final class XorNodeGen extends XorNode {

            /**
             * Same two-bit layout as AndNodeGen and OrNodeGen.
             */
            @CompilationFinal private int state_0_;
            /**
             * Created lazily the first time doOther is specialized.
             */
            @Child private IntBuiltins.XorNode other_xorNode_;

            private XorNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doBool(boolean, boolean) || doOther(VirtualFrame, Object, Object, XorNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doBool(boolean, boolean) */) {
                        // Both operands must be boxed Booleans to use doBool.
                        if (arg0Value instanceof Boolean) {
                            boolean arg0Value_ = (boolean) arg0Value;
                            if (arg1Value instanceof Boolean) {
                                boolean arg1Value_ = (boolean) arg1Value;
                                return XorNode.doBool(arg0Value_, arg1Value_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doOther(VirtualFrame, Object, Object, XorNode) */) {
                        IntBuiltins.XorNode xorNode__ = this.other_xorNode_;
                        // A null child here means the state bit was seen before the field store;
                        // the call then goes to the slow path.
                        if (xorNode__ != null) {
                            if (BaseBoolBinaryNode.atLeastOneIsNotBoolean(arg0Value, arg1Value)) {
                                return XorNode.doOther(frameValue, arg0Value, arg1Value, xorNode__);
                            }
                        }
                    }
                }
                // No recorded case matched; invalidate and specialize.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof Boolean) {
                    boolean arg0Value_ = (boolean) arg0Value;
                    if (arg1Value instanceof Boolean) {
                        boolean arg1Value_ = (boolean) arg1Value;
                        state_0 = state_0 | 0b1 /* add-active doBool(boolean, boolean) */;
                        state_0_ = state_0;
                        return XorNode.doBool(arg0Value_, arg1Value_);
                    }
                }
                if (BaseBoolBinaryNode.atLeastOneIsNotBoolean(arg0Value, arg1Value)) {
                    // insert makes the new node a child of this one before it runs.
                    IntBuiltins.XorNode xorNode__ = this.insert(IntBuiltins.XorNode.create());
                    Objects.requireNonNull(xorNode__, "Specialization 'doOther(VirtualFrame, Object, Object, XorNode)' cache 'xorNode' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                    // Orders the child's construction before its store into other_xorNode_.
                    VarHandle.storeStoreFence();
                    other_xorNode_ = xorNode__;
                    // The bit is set last, after the child is in place.
                    state_0 = state_0 | 0b10 /* add-active doOther(VirtualFrame, Object, Object, XorNode) */;
                    state_0_ = state_0;
                    return XorNode.doOther(frameValue, arg0Value, arg1Value, xorNode__);
                }
                // Thrown only when both cases reject the operands.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // For state 0b10 the test gives 0b10 & 0b01 = 0, so only doOther is active and
                    // the node is MONOMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }

    }

    /**
     * Gets the list of factories for all nodes in the 'BoolBuiltins' outer class.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // Order is Str, Rep, And, Or, Xor, and each entry is the shared singleton, so every call
        // yields the same five factories. Arrays.asList gives a fixed-size list backed by an
        // array, so callers cannot add or remove entries.
        return Arrays.asList(StrNodeFactory.getInstance(),
                        RepNodeFactory.getInstance(),
                        AndNodeFactory.getInstance(),
                        OrNodeFactory.getInstance(),
                        XorNodeFactory.getInstance());
    }

}
