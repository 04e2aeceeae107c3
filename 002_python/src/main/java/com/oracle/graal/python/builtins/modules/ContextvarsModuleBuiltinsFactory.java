/*
 * Builds the node factories that the contextvars module exposes as builtins: for each of four
 * builtin node classes there is a singleton NodeFactory plus a final subclass that implements
 * execute and getCost. Two of these subclasses keep no state and simply forward to a parent
 * method. ContextVarNodeGen and TokenNodeGen keep a @CompilationFinal bit set that starts at zero
 * and is filled in by executeAndSpecialize. Their fast paths check those bits, and when none
 * matches they leave compiled code and specialize. getFactories returns all four factories in
 * declaration order.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

// Checkstyle: stop
@GeneratedBy(ContextvarsModuleBuiltins.class)
public final class ContextvarsModuleBuiltinsFactory {

    @GeneratedBy(ContextvarsModuleBuiltins.GetDefaultEncodingNode.class)
    public static final class GetDefaultEncodingNodeFactory implements NodeFactory<ContextvarsModuleBuiltins.GetDefaultEncodingNode> {

        /**
         * Eagerly created singleton returned by getInstance; the factory holds no other state.
         */
        private static final ContextvarsModuleBuiltinsFactory.GetDefaultEncodingNodeFactory GET_DEFAULT_ENCODING_NODE_FACTORY_INSTANCE = new ContextvarsModuleBuiltinsFactory.GetDefaultEncodingNodeFactory();

        /**
         * Has no specializations and no fields, so its state never changes and it reports
         * MONOMORPHIC from the start.
         */
        @GeneratedBy(ContextvarsModuleBuiltins.GetDefaultEncodingNode.class)
        public static final class GetDefaultEncodingNodeGen extends ContextvarsModuleBuiltins.GetDefaultEncodingNode {

            /**
             * The argument readers are accepted to fit the factory's node signature but are not
             * stored; nothing in this subclass reads them.
             */
            @SuppressWarnings("unused")
            private GetDefaultEncodingNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Ignores the frame and returns whatever the inherited copyCtx produces.
                return this.copyCtx();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }

        private GetDefaultEncodingNodeFactory() {
        }

        @Override
        public Class<ContextvarsModuleBuiltins.GetDefaultEncodingNode> getNodeClass() {
            return ContextvarsModuleBuiltins.GetDefaultEncodingNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Empty because execute receives no evaluated child values, only the frame.
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor shape, taking a ReadArgumentNode array, which is what createNode
            // checks for.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ContextvarsModuleBuiltins.GetDefaultEncodingNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it may be null as well as a ReadArgumentNode
            // array; a null array is passed straight on to the constructor, which ignores it
            // anyway. Any other count or type, such as two arguments or a single String, raises
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ContextvarsModuleBuiltins.GetDefaultEncodingNode> getInstance() {
            return GET_DEFAULT_ENCODING_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ContextvarsModuleBuiltins.GetDefaultEncodingNode create(ReadArgumentNode[] arguments) {
            return new ContextvarsModuleBuiltinsFactory.GetDefaultEncodingNodeFactory.GetDefaultEncodingNodeGen(arguments);
        }

    }
    @GeneratedBy(ContextvarsModuleBuiltins.ContextVarNode.class)
    public static final class ContextVarNodeFactory implements NodeFactory<ContextvarsModuleBuiltins.ContextVarNode> {

        private static final ContextvarsModuleBuiltinsFactory.ContextVarNodeFactory CONTEXT_VAR_NODE_FACTORY_INSTANCE = new ContextvarsModuleBuiltinsFactory.ContextVarNodeFactory();

        /**
         * Chooses between two parent methods by the shape of default_: construct when it is a
         * PNone that is also the no-value marker, constructDef for any default that is not the
         * no-value marker. Both paths require name to be a TruffleString.
         */
        @GeneratedBy(ContextvarsModuleBuiltins.ContextVarNode.class)
        public static final class ContextVarNodeGen extends ContextvarsModuleBuiltins.ContextVarNode {

            /**
             * Bit 0b1 records that the construct path has been enabled and bit 0b10 the
             * constructDef path; it starts at 0 and bits are only ever added. The compiler treats
             * the field as a constant, so every change to it must come after compiled code is
             * invalidated.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ContextVarNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object cls, Object name, Object default_) {
                // The state is read once into a local, so every check in this call sees the same
                // value.
                int state_0 = state_0_;
                {
                    TruffleString nameCasted0;
                    // The state_0 != 0 test skips all type checks while nothing is specialized
                    // yet, sending the first call straight to the slow path.
                    if ((state_0 != 0 /* is-active construct */) && name instanceof TruffleString) {
                        nameCasted0 = (TruffleString) name;
                        if ((state_0 & 0b1) != 0 /* is-active construct(Object, TruffleString, PNone) */) {
                            PNone defaultCasted0;
                            if (default_ instanceof PNone) {
                                defaultCasted0 = (PNone) default_;
                                // Both the instanceof PNone test and isNoValue must pass; a PNone
                                // that is not the no-value marker fails here and is then tried
                                // against constructDef.
                                if (PGuards.isNoValue(default_)) {
                                    return construct(cls, nameCasted0, defaultCasted0);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active constructDef(Object, TruffleString, Object) */) {
                            if (!(PGuards.isNoValue(default_))) {
                                return constructDef(cls, nameCasted0, default_);
                            }
                        }
                    }
                }
                // Reached when no enabled path fits the arguments, including on the very first
                // call. Leaving compiled code before executeAndSpecialize writes state_0_ keeps
                // code built on the old constant state from being used afterward.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(cls, name, default_);
            }

            /**
             * Same dispatch as execute, for callers that enter through the parent's execute1.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object cls, Object name, Object default_) {
                int state_0 = state_0_;
                {
                    TruffleString nameCasted0;
                    if ((state_0 != 0 /* is-active construct */) && name instanceof TruffleString) {
                        nameCasted0 = (TruffleString) name;
                        if ((state_0 & 0b1) != 0 /* is-active construct(Object, TruffleString, PNone) */) {
                            PNone defaultCasted0;
                            if (default_ instanceof PNone) {
                                defaultCasted0 = (PNone) default_;
                                if (PGuards.isNoValue(default_)) {
                                    return construct(cls, nameCasted0, defaultCasted0);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active constructDef(Object, TruffleString, Object) */) {
                            if (!(PGuards.isNoValue(default_))) {
                                return constructDef(cls, nameCasted0, default_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(cls, name, default_);
            }

            /**
             * Chooses a path from the argument types alone, without the active-bit gating, records
             * that path's bit in state_0_ and then calls it. For example, a first call with a
             * TruffleString name and the no-value default sets the state to 0b1, and a later call
             * with a real default adds 0b10, giving 0b11.
             */
            private Object executeAndSpecialize(Object cls, Object name, Object default_) {
                int state_0 = state_0_;
                TruffleString nameCasted0;
                if (name instanceof TruffleString) {
                    nameCasted0 = (TruffleString) name;
                    PNone defaultCasted0;
                    if (default_ instanceof PNone) {
                        defaultCasted0 = (PNone) default_;
                        if (PGuards.isNoValue(default_)) {
                            state_0 = state_0 | 0b1 /* add construct(Object, TruffleString, PNone) */;
                            state_0_ = state_0;
                            return construct(cls, nameCasted0, defaultCasted0);
                        }
                    }
                    if (!(PGuards.isNoValue(default_))) {
                        state_0 = state_0 | 0b10 /* add constructDef(Object, TruffleString, Object) */;
                        state_0_ = state_0;
                        return constructDef(cls, nameCasted0, default_);
                    }
                }
                // A name that is not a TruffleString, or a default that passes neither guard,
                // matches no path; the exception carries the three arguments, with null entries in
                // place of child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, cls, name, default_);
            }

            @Override
            public NodeCost getCost() {
                // With state 0b11, 3 & 2 is 2, not zero, so the cost is POLYMORPHIC; with 0b10
                // alone, 2 & 1 is 0, and the single active path makes it MONOMORPHIC.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        private ContextVarNodeFactory() {
        }

        @Override
        public Class<ContextvarsModuleBuiltins.ContextVarNode> getNodeClass() {
            return ContextvarsModuleBuiltins.ContextVarNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three entries, one each for cls, name and default_ as handed to execute.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single constructor shape with no parameters, matching createNode's zero-argument
            // check.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ContextvarsModuleBuiltins.ContextVarNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ContextvarsModuleBuiltins.ContextVarNode> getInstance() {
            return CONTEXT_VAR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ContextvarsModuleBuiltins.ContextVarNode create() {
            return new ContextvarsModuleBuiltinsFactory.ContextVarNodeFactory.ContextVarNodeGen();
        }

    }
    @GeneratedBy(ContextvarsModuleBuiltins.ContextNode.class)
    public static final class ContextNodeFactory implements NodeFactory<ContextvarsModuleBuiltins.ContextNode> {

        private static final ContextvarsModuleBuiltinsFactory.ContextNodeFactory CONTEXT_NODE_FACTORY_INSTANCE = new ContextvarsModuleBuiltinsFactory.ContextNodeFactory();

        /**
         * Keeps no state: execute forwards its single argument to the parent's construct, so
         * getCost is fixed at MONOMORPHIC.
         */
        @GeneratedBy(ContextvarsModuleBuiltins.ContextNode.class)
        public static final class ContextNodeGen extends ContextvarsModuleBuiltins.ContextNode {

            private ContextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object varsObj) {
                return construct(varsObj);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }

        private ContextNodeFactory() {
        }

        @Override
        public Class<ContextvarsModuleBuiltins.ContextNode> getNodeClass() {
            return ContextvarsModuleBuiltins.ContextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ContextvarsModuleBuiltins.ContextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ContextvarsModuleBuiltins.ContextNode> getInstance() {
            return CONTEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ContextvarsModuleBuiltins.ContextNode create() {
            return new ContextvarsModuleBuiltinsFactory.ContextNodeFactory.ContextNodeGen();
        }

    }
    @GeneratedBy(ContextvarsModuleBuiltins.TokenNode.class)
    public static final class TokenNodeFactory implements NodeFactory<ContextvarsModuleBuiltins.TokenNode> {

        private static final ContextvarsModuleBuiltinsFactory.TokenNodeFactory TOKEN_NODE_FACTORY_INSTANCE = new ContextvarsModuleBuiltinsFactory.TokenNodeFactory();

        /**
         * Has one path, construct, which needs a PRaiseNode; the raise node is created on the
         * first call and kept as a child rather than built in the constructor.
         */
        @GeneratedBy(ContextvarsModuleBuiltins.TokenNode.class)
        public static final class TokenNodeGen extends ContextvarsModuleBuiltins.TokenNode {

            /**
             * Null until the first call specializes; once set, it is reused for every later call.
             */
            @Child private PRaiseNode constructRaise_raiseNode_;

            /**
             * Only bit 0b1 is used, marking that the raise node has been installed.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private TokenNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object varArg) {
                int state_0 = state_0_;
                {
                    PRaiseNode constructRaise_raiseNodeValue_ = this.constructRaise_raiseNode_;
                    // The fast path needs both the state bit and a non-null child, so a call that
                    // sees the bit but not yet the child's write takes the slow path instead of
                    // passing null to construct.
                    if ((state_0 != 0 /* is-active construct */) && constructRaise_raiseNodeValue_ != null) {
                        return construct(varArg, constructRaise_raiseNodeValue_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(varArg);
            }

            private Object executeAndSpecialize(Object varArg) {
                int state_0 = state_0_;
                // insert adopts the new node into this node's tree, so it behaves as a proper
                // child.
                PRaiseNode constructRaise_raiseNodeValue_ = (PRaiseNode) this.insert(PRaiseNode.create());
                // Fails fast if PRaiseNode.create returns null, because a stored null would make
                // the fast path's check fail on every call.
                Objects.requireNonNull(constructRaise_raiseNodeValue_, "Specialization 'construct(Object, PRaiseNode)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the writes made while creating and inserting the node before
                // the field write below, so a thread that reads the field sees a fully built node.
                VarHandle.storeStoreFence();
                this.constructRaise_raiseNode_ = constructRaise_raiseNodeValue_;
                // Set only after the child is stored. Each further entry into executeAndSpecialize
                // creates and installs a fresh raise node and sets the same bit again.
                state_0 = state_0 | 0b1 /* add construct(Object, PRaiseNode) */;
                state_0_ = state_0;
                return construct(varArg, constructRaise_raiseNodeValue_);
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

        private TokenNodeFactory() {
        }

        @Override
        public Class<ContextvarsModuleBuiltins.TokenNode> getNodeClass() {
            return ContextvarsModuleBuiltins.TokenNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ContextvarsModuleBuiltins.TokenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ContextvarsModuleBuiltins.TokenNode> getInstance() {
            return TOKEN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ContextvarsModuleBuiltins.TokenNode create() {
            return new ContextvarsModuleBuiltinsFactory.TokenNodeFactory.TokenNodeGen();
        }

    }

    /**
     * Lists the four factories in declaration order. Each getInstance returns the same static
     * instance every time, while Arrays.asList builds a new fixed-size list on each call.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(ContextvarsModuleBuiltinsFactory.GetDefaultEncodingNodeFactory.getInstance(),
                        ContextvarsModuleBuiltinsFactory.ContextVarNodeFactory.getInstance(),
                        ContextvarsModuleBuiltinsFactory.ContextNodeFactory.getInstance(),
                        ContextvarsModuleBuiltinsFactory.TokenNodeFactory.getInstance());
    }

}
// Checkstyle: resume
