/*
 * Supplies the node factories for the SyntaxError builtins: init, msg, filename, lineno, offset,
 * text, end line, end column, print file and line, and str. Each builtin has a stateless singleton
 * factory that describes the node's shape and builds one specialized node subclass. Each node runs
 * its argument children (str takes its value directly) and checks a state bit. On its first
 * matching call it creates its cached helper nodes, adopts them with insert, and only then raises
 * the bit. Later calls take a fast path straight to the builtin's method. Each node keeps its own
 * state int. In the str node the bits above bit 0 are shared with the inlined helper nodes.
 */
package com.oracle.graal.python.builtins.objects.exception;

import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.exception.SyntaxErrorBuiltins.SyntaxErrorEndColumnNode;
import com.oracle.graal.python.builtins.objects.exception.SyntaxErrorBuiltins.SyntaxErrorEndLineNode;
import com.oracle.graal.python.builtins.objects.exception.SyntaxErrorBuiltins.SyntaxErrorFilenameNode;
import com.oracle.graal.python.builtins.objects.exception.SyntaxErrorBuiltins.SyntaxErrorInitNode;
import com.oracle.graal.python.builtins.objects.exception.SyntaxErrorBuiltins.SyntaxErrorLinenoNode;
import com.oracle.graal.python.builtins.objects.exception.SyntaxErrorBuiltins.SyntaxErrorMsgNode;
import com.oracle.graal.python.builtins.objects.exception.SyntaxErrorBuiltins.SyntaxErrorOffsetNode;
import com.oracle.graal.python.builtins.objects.exception.SyntaxErrorBuiltins.SyntaxErrorPrintFileAndLineNode;
import com.oracle.graal.python.builtins.objects.exception.SyntaxErrorBuiltins.SyntaxErrorStrNode;
import com.oracle.graal.python.builtins.objects.exception.SyntaxErrorBuiltins.SyntaxErrorTextNode;
import com.oracle.graal.python.builtins.objects.str.StringUtils.SimpleTruffleStringFormatNode;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.lib.PyLongAsLongAndOverflowNode;
import com.oracle.graal.python.lib.PyLongAsLongAndOverflowNodeGen;
import com.oracle.graal.python.lib.PyLongCheckExactNode;
import com.oracle.graal.python.lib.PyLongCheckExactNodeGen;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.builtins.TupleNodes;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.CodePointLengthNode;
import com.oracle.truffle.api.strings.TruffleString.FromJavaStringNode;
import com.oracle.truffle.api.strings.TruffleString.LastIndexOfStringNode;
import com.oracle.truffle.api.strings.TruffleString.SubstringNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Has no fields of its own. Callers use only its static getFactories method and the nested factory
 * classes, each tied to one builtin node class.
 */
@GeneratedBy(SyntaxErrorBuiltins.class)
public final class SyntaxErrorBuiltinsFactory {

    /**
     * Returns a fixed-size list from Arrays.asList that wraps the same ten singleton instances on
     * every call. The order is init, msg, filename, lineno, offset, text, end line, end column,
     * print file and line, then str. Adding to the list throws, so a caller that needs to grow it
     * must copy it first.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(SyntaxErrorInitNodeFactory.getInstance(), SyntaxErrorMsgNodeFactory.getInstance(), SyntaxErrorFilenameNodeFactory.getInstance(),
                SyntaxErrorLinenoNodeFactory.getInstance(), SyntaxErrorOffsetNodeFactory.getInstance(), SyntaxErrorTextNodeFactory.getInstance(),
                SyntaxErrorEndLineNodeFactory.getInstance(), SyntaxErrorEndColumnNodeFactory.getInstance(), SyntaxErrorPrintFileAndLineNodeFactory.getInstance(),
                SyntaxErrorStrNodeFactory.getInstance());
    }

    /**
     * Factory for the init builtin. It reports the node class and the two signatures, and builds
     * nodes through createNode or the static create. It holds no per-node state, so one instance
     * serves every node it makes.
     */
    @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorInitNode.class)
    public static final class SyntaxErrorInitNodeFactory implements NodeFactory<SyntaxErrorInitNode> {

        /**
         * Created eagerly when the class initializes, so every getInstance call returns this same
         * object.
         */
        private static final SyntaxErrorInitNodeFactory SYNTAX_ERROR_INIT_NODE_FACTORY_INSTANCE = new SyntaxErrorInitNodeFactory();

        /**
         * A private constructor keeps the static instance as the only one.
         */
        private SyntaxErrorInitNodeFactory() {
        }

        @Override
        public Class<SyntaxErrorInitNode> getNodeClass() {
            return SyntaxErrorInitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two ReadArgumentNode children, in the order execute runs them: the receiver first,
            // then the variadic argument array.
            return Arrays.asList(ReadArgumentNode.class
            , ReadArgumentNode.class
);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Only one constructor shape is known: a single ReadArgumentNode array. createNode
            // checks its input against this shape.
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class
                    ));
        }

        @Override
        public SyntaxErrorInitNode createNode(Object... arguments) {
            // Accepts exactly one argument, either null or a ReadArgumentNode array; a null passes
            // the cast unchanged. For example, createNode(new ReadArgumentNode[]{a, b}) builds a
            // node, while createNode(a, b) has length 2 and is rejected below.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }

            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SyntaxErrorInitNode> getInstance() {
            return SYNTAX_ERROR_INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Always builds a new node and never returns null, which the annotation promises to
         * callers that cache its result.
         */
        @NeverDefault
        public static SyntaxErrorInitNode create(ReadArgumentNode[] arguments) {
            return new SyntaxErrorInitNodeGen(arguments);
        }

        /**
         * Node with one specialization, which needs a PBaseException receiver and an Object[]
         * second argument. Bit 0 of state_0_ records that the four helper nodes exist. Until then
         * every call goes through executeAndSpecialize.
         */
        @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorInitNode.class)
        public static final class SyntaxErrorInitNodeGen extends SyntaxErrorInitNode {

            /**
             * Evaluated first on every call; its value must be a PBaseException for either path to
             * run init.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            /**
             * Evaluated second; its value must be an Object[], the array init receives as its
             * argument list.
             */
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilationFinal private int state_0_;
            /**
             * This field and the three below it stay null until executeAndSpecialize stores them,
             * and they are then reused on every call. A null in any of them forces the slow path.
             */
            @Node.Child private CastToJavaStringNode castToJavaStringNode_;
            @Node.Child private TupleNodes.ConstructTupleNode constructTupleNode_;
            @Node.Child private SequenceStorageNodes.GetItemNode getItemNode_;
            @Node.Child private BaseExceptionBuiltins.BaseExceptionInitNode baseExceptionInitNode_;

            private SyntaxErrorInitNodeGen(ReadArgumentNode[] arguments) {
                // Takes only the first two array entries and ignores the rest. A null or short
                // array leaves the missing child null. For example, an array of length 1 sets
                // arguments0_ and leaves arguments1_ null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Reads the state once into a local, so the guard below tests one value even if
                // another thread specializes meanwhile.
                int state_0 = state_0_;
                // Both children run before any type check and exactly once per call. Their results
                // are passed to executeAndSpecialize instead of being read again, so no argument
                // is evaluated twice.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // The fast path needs the state bit plus both type checks. A call whose types no
                // longer match falls through to the slow path, which throws for them.
                if ((state_0 != 0) && (arguments0Value_ instanceof PBaseException) && (arguments1Value_ instanceof Object[])) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    Object[] arguments1Value__ = (Object[]) arguments1Value_;
                    CastToJavaStringNode castToJavaStringNode__ = this.castToJavaStringNode_;
                    // Each cached helper is re-read and tested for null. A call that sees the bit
                    // before every field is stored goes to the slow path instead of passing null
                    // into init.
                    if (castToJavaStringNode__ != null) {
                        TupleNodes.ConstructTupleNode constructTupleNode__ = this.constructTupleNode_;
                        if (constructTupleNode__ != null) {
                            SequenceStorageNodes.GetItemNode getItemNode__ = this.getItemNode_;
                            if (getItemNode__ != null) {
                                BaseExceptionBuiltins.BaseExceptionInitNode baseExceptionInitNode__ = this.baseExceptionInitNode_;
                                if (baseExceptionInitNode__ != null) {
                                    // The frame is passed on because init, unlike the attribute
                                    // builtins, takes a VirtualFrame to call its helpers.
                                    return init(frameValue, arguments0Value__, arguments1Value__, castToJavaStringNode__, constructTupleNode__, getItemNode__, baseExceptionInitNode__);
                                }
                            }
                        }
                    }
                }
                // Leaves compiled code and invalidates it, because the slow path writes fields
                // that compiled code treated as constants.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Passes the values already computed, so argument children are not run again.
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Slow path. For a matching call it creates all four helpers, stores them, raises the
             * state bit and calls init. For any other combination of types it throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                // Same type guard as the fast path, so whether a call can be specialized does not
                // depend on the current state.
                if ((arguments0Value instanceof PBaseException) && (arguments1Value instanceof Object[])) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    // insert adopts the new node as a child of this node before it is used.
                    // requireNonNull enforces the rule that this cache never holds a default null.
                    CastToJavaStringNode castToJavaStringNode__ = (CastToJavaStringNode) insert((CastToJavaStringNodeGen.create()));
                    Objects.requireNonNull(castToJavaStringNode__, "Specialization 'init(VirtualFrame, PBaseException, Object[], CastToJavaStringNode, ConstructTupleNode, GetItemNode, BaseExceptionInitNode)' cache 'castToJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The store-store fence keeps the writes that built the helper ahead of
                    // publishing its reference, so a thread reading the field sees a constructed
                    // node. The same fence-then-store pattern repeats for each helper below.
                    VarHandle.storeStoreFence();
                    this.castToJavaStringNode_ = castToJavaStringNode__;
                    TupleNodes.ConstructTupleNode constructTupleNode__ = (TupleNodes.ConstructTupleNode) insert((TupleNodes.ConstructTupleNode.create()));
                    Objects.requireNonNull(constructTupleNode__, "Specialization 'init(VirtualFrame, PBaseException, Object[], CastToJavaStringNode, ConstructTupleNode, GetItemNode, BaseExceptionInitNode)' cache 'constructTupleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.constructTupleNode_ = constructTupleNode__;
                    SequenceStorageNodes.GetItemNode getItemNode__ = (SequenceStorageNodes.GetItemNode) insert((SequenceStorageNodes.GetItemNode.create()));
                    Objects.requireNonNull(getItemNode__, "Specialization 'init(VirtualFrame, PBaseException, Object[], CastToJavaStringNode, ConstructTupleNode, GetItemNode, BaseExceptionInitNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getItemNode_ = getItemNode__;
                    // The base exception init node is taken from its own factory's create method.
                    // init can then hand part of the work to the BaseException initializer.
                    BaseExceptionBuiltins.BaseExceptionInitNode baseExceptionInitNode__ = (BaseExceptionBuiltins.BaseExceptionInitNode) insert((BaseExceptionBuiltinsFactory.BaseExceptionInitNodeFactory.create()));
                    Objects.requireNonNull(baseExceptionInitNode__, "Specialization 'init(VirtualFrame, PBaseException, Object[], CastToJavaStringNode, ConstructTupleNode, GetItemNode, BaseExceptionInitNode)' cache 'baseExceptionInitNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.baseExceptionInitNode_ = baseExceptionInitNode__;
                    // The bit is raised only after all four fields are stored, so a fast path that
                    // sees the bit normally finds every helper in place.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    // The first matching call runs init with the helpers it just made, so it
                    // behaves the same as later fast-path calls.
                    return init(frameValue, arguments0Value_, arguments1Value_, castToJavaStringNode__, constructTupleNode__, getItemNode__, baseExceptionInitNode__);
                }
                // The exception carries both argument nodes and the values they produced, for
                // example a non-exception receiver paired with its array, so the failure can be
                // reported against its source.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            /**
             * With only one specialization there are two outcomes: UNINITIALIZED while the state
             * is zero, MONOMORPHIC after it.
             */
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
     * Factory for the msg builtin. It has the same shape as the init factory: two argument
     * children and one array-taking constructor.
     */
    @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorMsgNode.class)
    public static final class SyntaxErrorMsgNodeFactory implements NodeFactory<SyntaxErrorMsgNode> {

        /**
         * Eagerly built singleton returned by every getInstance call.
         */
        private static final SyntaxErrorMsgNodeFactory SYNTAX_ERROR_MSG_NODE_FACTORY_INSTANCE = new SyntaxErrorMsgNodeFactory();

        private SyntaxErrorMsgNodeFactory() {
        }

        @Override
        public Class<SyntaxErrorMsgNode> getNodeClass() {
            return SyntaxErrorMsgNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class
            , ReadArgumentNode.class
);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class
                    ));
        }

        @Override
        public SyntaxErrorMsgNode createNode(Object... arguments) {
            // Rejects any call that does not pass exactly one null or ReadArgumentNode array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }

            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SyntaxErrorMsgNode> getInstance() {
            return SYNTAX_ERROR_MSG_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SyntaxErrorMsgNode create(ReadArgumentNode[] arguments) {
            return new SyntaxErrorMsgNodeGen(arguments);
        }

        /**
         * Node with one specialization, generic, which only needs a PBaseException receiver. Its
         * single cached helper is the attribute node that generic uses.
         */
        @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorMsgNode.class)
        public static final class SyntaxErrorMsgNodeGen extends SyntaxErrorMsgNode {

            @Node.Child private ReadArgumentNode arguments0_;
            /**
             * Its value is passed to generic unchecked, whatever type it is, null included.
             */
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilationFinal private int state_0_;
            /**
             * Created on the first call with a PBaseException receiver and kept for later calls.
             */
            @Node.Child private BaseExceptionAttrNode attrNode_;

            private SyntaxErrorMsgNodeGen(ReadArgumentNode[] arguments) {
                // A null or short array leaves the missing child null. Entries past the second are
                // ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Only the receiver's type is tested here, so any second value takes the fast path
                // once the bit is set.
                if ((state_0 != 0) && (arguments0Value_ instanceof PBaseException)) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    if (attrNode__ != null) {
                        return generic(arguments0Value__, arguments1Value_, attrNode__);
                    }
                }
                // A receiver that is not a PBaseException reaches here even after specialization,
                // and the slow path then throws for it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Creates the attribute helper, publishes it behind a fence, raises bit 0, then calls
             * generic. It throws for receivers of any other type.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    // insert makes the attribute node a child of this node, so it has a parent
                    // before generic calls it.
                    BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) insert((BaseExceptionAttrNodeGen.create()));
                    Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.attrNode_ = attrNode__;
                    // With a single specialization the state can only be 0 or 1. That is why the
                    // fast path may test it with != 0.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return generic(arguments0Value_, arguments1Value, attrNode__);
                }
                // Both argument nodes and both values are reported, even though only the receiver
                // failed the guard.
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
     * Factory for the filename builtin. It matches the msg factory member for member; only the
     * node class differs.
     */
    @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorFilenameNode.class)
    public static final class SyntaxErrorFilenameNodeFactory implements NodeFactory<SyntaxErrorFilenameNode> {

        private static final SyntaxErrorFilenameNodeFactory SYNTAX_ERROR_FILENAME_NODE_FACTORY_INSTANCE = new SyntaxErrorFilenameNodeFactory();

        private SyntaxErrorFilenameNodeFactory() {
        }

        @Override
        public Class<SyntaxErrorFilenameNode> getNodeClass() {
            return SyntaxErrorFilenameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class
            , ReadArgumentNode.class
);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class
                    ));
        }

        @Override
        public SyntaxErrorFilenameNode createNode(Object... arguments) {
            // The only accepted input is a single null or ReadArgumentNode array; anything else
            // throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }

            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SyntaxErrorFilenameNode> getInstance() {
            return SYNTAX_ERROR_FILENAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SyntaxErrorFilenameNode create(ReadArgumentNode[] arguments) {
            return new SyntaxErrorFilenameNodeGen(arguments);
        }

        /**
         * Same single generic specialization as the msg node: the receiver must be a
         * PBaseException and the second value is passed through untouched.
         */
        @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorFilenameNode.class)
        public static final class SyntaxErrorFilenameNodeGen extends SyntaxErrorFilenameNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilationFinal private int state_0_;
            @Node.Child private BaseExceptionAttrNode attrNode_;

            private SyntaxErrorFilenameNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // The second value never affects which path runs; only the state and the receiver
                // type do.
                if ((state_0 != 0) && (arguments0Value_ instanceof PBaseException)) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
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
                    // A fresh attribute node per filename node; helpers are not shared between
                    // node instances.
                    BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) insert((BaseExceptionAttrNodeGen.create()));
                    Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.attrNode_ = attrNode__;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return generic(arguments0Value_, arguments1Value, attrNode__);
                }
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
     * Factory for the lineno builtin, with the same two-argument shape and singleton instance as
     * the other attribute factories.
     */
    @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorLinenoNode.class)
    public static final class SyntaxErrorLinenoNodeFactory implements NodeFactory<SyntaxErrorLinenoNode> {

        private static final SyntaxErrorLinenoNodeFactory SYNTAX_ERROR_LINENO_NODE_FACTORY_INSTANCE = new SyntaxErrorLinenoNodeFactory();

        private SyntaxErrorLinenoNodeFactory() {
        }

        @Override
        public Class<SyntaxErrorLinenoNode> getNodeClass() {
            return SyntaxErrorLinenoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class
            , ReadArgumentNode.class
);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class
                    ));
        }

        @Override
        public SyntaxErrorLinenoNode createNode(Object... arguments) {
            // The null case is allowed and yields a node whose two children are both null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }

            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SyntaxErrorLinenoNode> getInstance() {
            return SYNTAX_ERROR_LINENO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SyntaxErrorLinenoNode create(ReadArgumentNode[] arguments) {
            return new SyntaxErrorLinenoNodeGen(arguments);
        }

        /**
         * Routes a PBaseException receiver and an unchecked second value to generic through a
         * cached attribute node, like the filename node.
         */
        @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorLinenoNode.class)
        public static final class SyntaxErrorLinenoNodeGen extends SyntaxErrorLinenoNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilationFinal private int state_0_;
            @Node.Child private BaseExceptionAttrNode attrNode_;

            private SyntaxErrorLinenoNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // The fast path needs bit 0 and a PBaseException receiver. A null receiver fails
                // instanceof and goes to the slow path.
                if ((state_0 != 0) && (arguments0Value_ instanceof PBaseException)) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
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
                    BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) insert((BaseExceptionAttrNodeGen.create()));
                    Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.attrNode_ = attrNode__;
                    // OR-ing into the value read at entry keeps the state at 1 even if it was
                    // already set.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return generic(arguments0Value_, arguments1Value, attrNode__);
                }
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
     * Factory for the offset builtin, with the same structure as the lineno factory.
     */
    @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorOffsetNode.class)
    public static final class SyntaxErrorOffsetNodeFactory implements NodeFactory<SyntaxErrorOffsetNode> {

        private static final SyntaxErrorOffsetNodeFactory SYNTAX_ERROR_OFFSET_NODE_FACTORY_INSTANCE = new SyntaxErrorOffsetNodeFactory();

        private SyntaxErrorOffsetNodeFactory() {
        }

        @Override
        public Class<SyntaxErrorOffsetNode> getNodeClass() {
            return SyntaxErrorOffsetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class
            , ReadArgumentNode.class
);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class
                    ));
        }

        @Override
        public SyntaxErrorOffsetNode createNode(Object... arguments) {
            // Length and type are both checked before the cast, so a wrong element type never
            // reaches create.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }

            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SyntaxErrorOffsetNode> getInstance() {
            return SYNTAX_ERROR_OFFSET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SyntaxErrorOffsetNode create(ReadArgumentNode[] arguments) {
            return new SyntaxErrorOffsetNodeGen(arguments);
        }

        /**
         * Node for the offset builtin, with one generic specialization over a PBaseException
         * receiver and one cached attribute node.
         */
        @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorOffsetNode.class)
        public static final class SyntaxErrorOffsetNodeGen extends SyntaxErrorOffsetNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilationFinal private int state_0_;
            @Node.Child private BaseExceptionAttrNode attrNode_;

            private SyntaxErrorOffsetNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if ((state_0 != 0) && (arguments0Value_ instanceof PBaseException)) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    if (attrNode__ != null) {
                        return generic(arguments0Value__, arguments1Value_, attrNode__);
                    }
                }
                // Invalidates any compiled code before the slow path stores the attribute node and
                // the state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) insert((BaseExceptionAttrNodeGen.create()));
                    Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the attribute node's construction before its publication in
                    // attrNode_.
                    VarHandle.storeStoreFence();
                    this.attrNode_ = attrNode__;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return generic(arguments0Value_, arguments1Value, attrNode__);
                }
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
     * Factory for the text builtin, shaped like the other attribute factories.
     */
    @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorTextNode.class)
    public static final class SyntaxErrorTextNodeFactory implements NodeFactory<SyntaxErrorTextNode> {

        private static final SyntaxErrorTextNodeFactory SYNTAX_ERROR_TEXT_NODE_FACTORY_INSTANCE = new SyntaxErrorTextNodeFactory();

        private SyntaxErrorTextNodeFactory() {
        }

        @Override
        public Class<SyntaxErrorTextNode> getNodeClass() {
            return SyntaxErrorTextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class
            , ReadArgumentNode.class
);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class
                    ));
        }

        @Override
        public SyntaxErrorTextNode createNode(Object... arguments) {
            // One null-or-array argument produces a node; every other argument list is refused.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }

            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SyntaxErrorTextNode> getInstance() {
            return SYNTAX_ERROR_TEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SyntaxErrorTextNode create(ReadArgumentNode[] arguments) {
            return new SyntaxErrorTextNodeGen(arguments);
        }

        /**
         * Node for the text builtin, with the same guard, cached attribute node and state bit as
         * the offset node.
         */
        @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorTextNode.class)
        public static final class SyntaxErrorTextNodeGen extends SyntaxErrorTextNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilationFinal private int state_0_;
            @Node.Child private BaseExceptionAttrNode attrNode_;

            private SyntaxErrorTextNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Both children have already run at this point, so the slow path gets their values
                // and does not run them again.
                if ((state_0 != 0) && (arguments0Value_ instanceof PBaseException)) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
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
                    BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) insert((BaseExceptionAttrNodeGen.create()));
                    Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.attrNode_ = attrNode__;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return generic(arguments0Value_, arguments1Value, attrNode__);
                }
                // This is reached only when the receiver is not a PBaseException; the second value
                // is never the cause.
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
     * Factory for the end line builtin, identical in form to the text factory.
     */
    @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorEndLineNode.class)
    public static final class SyntaxErrorEndLineNodeFactory implements NodeFactory<SyntaxErrorEndLineNode> {

        private static final SyntaxErrorEndLineNodeFactory SYNTAX_ERROR_END_LINE_NODE_FACTORY_INSTANCE = new SyntaxErrorEndLineNodeFactory();

        private SyntaxErrorEndLineNodeFactory() {
        }

        @Override
        public Class<SyntaxErrorEndLineNode> getNodeClass() {
            return SyntaxErrorEndLineNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class
            , ReadArgumentNode.class
);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class
                    ));
        }

        @Override
        public SyntaxErrorEndLineNode createNode(Object... arguments) {
            // Anything other than exactly one null or ReadArgumentNode array throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }

            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SyntaxErrorEndLineNode> getInstance() {
            return SYNTAX_ERROR_END_LINE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SyntaxErrorEndLineNode create(ReadArgumentNode[] arguments) {
            return new SyntaxErrorEndLineNodeGen(arguments);
        }

        /**
         * Node for the end line builtin, with one generic specialization guarded only by the
         * receiver's type.
         */
        @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorEndLineNode.class)
        public static final class SyntaxErrorEndLineNodeGen extends SyntaxErrorEndLineNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilationFinal private int state_0_;
            @Node.Child private BaseExceptionAttrNode attrNode_;

            private SyntaxErrorEndLineNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // A set bit with a null attrNode_ falls to the slow path rather than calling
                // generic with null.
                if ((state_0 != 0) && (arguments0Value_ instanceof PBaseException)) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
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
                    // Each specialization replaces attrNode_ with a new inserted node, so a
                    // repeated slow path leaves only the latest helper referenced.
                    BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) insert((BaseExceptionAttrNodeGen.create()));
                    Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.attrNode_ = attrNode__;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return generic(arguments0Value_, arguments1Value, attrNode__);
                }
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
     * Factory for the end column builtin, the same as the end line factory apart from the node
     * class.
     */
    @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorEndColumnNode.class)
    public static final class SyntaxErrorEndColumnNodeFactory implements NodeFactory<SyntaxErrorEndColumnNode> {

        private static final SyntaxErrorEndColumnNodeFactory SYNTAX_ERROR_END_COLUMN_NODE_FACTORY_INSTANCE = new SyntaxErrorEndColumnNodeFactory();

        private SyntaxErrorEndColumnNodeFactory() {
        }

        @Override
        public Class<SyntaxErrorEndColumnNode> getNodeClass() {
            return SyntaxErrorEndColumnNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class
            , ReadArgumentNode.class
);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class
                    ));
        }

        @Override
        public SyntaxErrorEndColumnNode createNode(Object... arguments) {
            // A null array is accepted as well as a real one; in both cases the node is built
            // through create.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }

            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SyntaxErrorEndColumnNode> getInstance() {
            return SYNTAX_ERROR_END_COLUMN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SyntaxErrorEndColumnNode create(ReadArgumentNode[] arguments) {
            return new SyntaxErrorEndColumnNodeGen(arguments);
        }

        /**
         * Node for the end column builtin. It sends a PBaseException receiver and an unchecked
         * second value to generic.
         */
        @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorEndColumnNode.class)
        public static final class SyntaxErrorEndColumnNodeGen extends SyntaxErrorEndColumnNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilationFinal private int state_0_;
            @Node.Child private BaseExceptionAttrNode attrNode_;

            private SyntaxErrorEndColumnNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Bit 0 plus a PBaseException receiver selects the fast path; nothing about the
                // second value is checked.
                if ((state_0 != 0) && (arguments0Value_ instanceof PBaseException)) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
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
                    BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) insert((BaseExceptionAttrNodeGen.create()));
                    Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.attrNode_ = attrNode__;
                    // The state is written only after attrNode_ is stored.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return generic(arguments0Value_, arguments1Value, attrNode__);
                }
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
     * Factory for the print file and line builtin, with the same two-argument shape as the
     * attribute factories.
     */
    @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorPrintFileAndLineNode.class)
    public static final class SyntaxErrorPrintFileAndLineNodeFactory implements NodeFactory<SyntaxErrorPrintFileAndLineNode> {

        private static final SyntaxErrorPrintFileAndLineNodeFactory SYNTAX_ERROR_PRINT_FILE_AND_LINE_NODE_FACTORY_INSTANCE = new SyntaxErrorPrintFileAndLineNodeFactory();

        private SyntaxErrorPrintFileAndLineNodeFactory() {
        }

        @Override
        public Class<SyntaxErrorPrintFileAndLineNode> getNodeClass() {
            return SyntaxErrorPrintFileAndLineNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class
            , ReadArgumentNode.class
);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class
                    ));
        }

        @Override
        public SyntaxErrorPrintFileAndLineNode createNode(Object... arguments) {
            // Exactly one argument, null or a ReadArgumentNode array, is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }

            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SyntaxErrorPrintFileAndLineNode> getInstance() {
            return SYNTAX_ERROR_PRINT_FILE_AND_LINE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SyntaxErrorPrintFileAndLineNode create(ReadArgumentNode[] arguments) {
            return new SyntaxErrorPrintFileAndLineNodeGen(arguments);
        }

        /**
         * Node for the print file and line builtin. Like the attribute nodes, it has a single
         * generic specialization over a PBaseException receiver with one cached attribute node.
         */
        @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorPrintFileAndLineNode.class)
        public static final class SyntaxErrorPrintFileAndLineNodeGen extends SyntaxErrorPrintFileAndLineNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilationFinal private int state_0_;
            @Node.Child private BaseExceptionAttrNode attrNode_;

            private SyntaxErrorPrintFileAndLineNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Once specialized, every call with a PBaseException receiver goes straight to
                // generic.
                if ((state_0 != 0) && (arguments0Value_ instanceof PBaseException)) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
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
                    // insert adopts the new attribute node before it is used by generic.
                    BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) insert((BaseExceptionAttrNodeGen.create()));
                    Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.attrNode_ = attrNode__;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return generic(arguments0Value_, arguments1Value, attrNode__);
                }
                // Reports the two argument nodes and their values when the receiver is not a
                // PBaseException.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            /**
             * UNINITIALIZED before the first successful call, MONOMORPHIC afterwards.
             */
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
     * Factory for the str builtin. Unlike the others, its node has no argument children; its
     * single value is passed straight to execute.
     */
    @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorStrNode.class)
    public static final class SyntaxErrorStrNodeFactory implements NodeFactory<SyntaxErrorStrNode> {

        private static final SyntaxErrorStrNodeFactory SYNTAX_ERROR_STR_NODE_FACTORY_INSTANCE = new SyntaxErrorStrNodeFactory();

        private SyntaxErrorStrNodeFactory() {
        }

        @Override
        public Class<SyntaxErrorStrNode> getNodeClass() {
            return SyntaxErrorStrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single Node entry with no argument readers, matching the one-value execute method
            // of the str node.
            return Arrays.asList(Node.class
            );
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // An empty constructor shape: the node is built from no arguments.
            return Arrays.asList(
                    Arrays.asList(
                    ));
        }

        @Override
        public SyntaxErrorStrNode createNode(Object... arguments) {
            // Only a call with no arguments is accepted; any argument at all throws.
            if (arguments.length == 0) {
                return create();
            }

            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SyntaxErrorStrNode> getInstance() {
            return SYNTAX_ERROR_STR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Builds a new str node on every call and never returns null.
         */
        @NeverDefault
        public static SyntaxErrorStrNode create() {
            return new SyntaxErrorStrNodeGen();
        }

        /**
         * Node for the str builtin. Bit 0 of state_0_ marks its one specialization. Bits 1 to 22
         * hold the state of four helper nodes that live inline in this node's fields rather than
         * as separate children. Six more helpers are ordinary cached children.
         */
        @GeneratedBy(SyntaxErrorBuiltins.SyntaxErrorStrNode.class)
        public static final class SyntaxErrorStrNodeGen extends SyntaxErrorStrNode {

            /**
             * Finds state_0_ by name through a method handle lookup, so renaming that field breaks
             * class initialization. Sub-updaters split the int into ranges, one per inlined
             * helper.
             */
            private static final StateField SYNTAX_ERROR_STR_NODE_STR_STATE_0_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined str helper gets bits 1 and 2 (offset 1, length 2) plus one node slot,
             * strNode__field1_, which is also looked up by name.
             */
            private static final PyObjectStrAsTruffleStringNode INLINED_STR_NODE_ = PyObjectStrAsTruffleStringNodeGen.inline(InlineTarget.create(PyObjectStrAsTruffleStringNode.class
            , SYNTAX_ERROR_STR_NODE_STR_STATE_0_UPDATER.subUpdater(1, 2)
, ReferenceField.create(MethodHandles.lookup(), "strNode__field1_", Node.class)
            ));
            /**
             * The inlined cast helper gets bits 3 to 10 (offset 3, length 8), since 1 + 2 = 3
             * follows the previous range. It also gets three node slots.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class
            , SYNTAX_ERROR_STR_NODE_STR_STATE_0_UPDATER.subUpdater(3, 8)
, ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field1_", Node.class)
, ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field2_", Node.class)
, ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field3_", Node.class)
            ));
            /**
             * The long conversion helper gets bits 11 to 16 (3 + 8 = 11, length 6) and one node
             * slot.
             */
            private static final PyLongAsLongAndOverflowNode INLINED_PY_LONG_AS_LONG_AND_OVERFLOW_NODE_ = PyLongAsLongAndOverflowNodeGen.inline(InlineTarget.create(PyLongAsLongAndOverflowNode.class
            , SYNTAX_ERROR_STR_NODE_STR_STATE_0_UPDATER.subUpdater(11, 6)
, ReferenceField.create(MethodHandles.lookup(), "pyLongAsLongAndOverflowNode__field1_", Node.class)
            ));
            /**
             * The exact int check gets bits 17 to 22 (11 + 6 = 17, length 6) and no node slots.
             * The ranges touch without overlapping and end at bit 22, leaving bit 0 for the
             * specialization.
             */
            private static final PyLongCheckExactNode INLINED_PY_LONG_CHECK_EXACT_NODE_ = PyLongCheckExactNodeGen.inline(InlineTarget.create(PyLongCheckExactNode.class
            , SYNTAX_ERROR_STR_NODE_STR_STATE_0_UPDATER.subUpdater(17, 6)
            ));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Ordinary cached child, created on the first specialization like the five children
             * declared after the node slots.
             */
            @Node.Child private BaseExceptionAttrNode attrNode_;
            /**
             * This field and the four below it are storage that the inlined helpers manage through
             * their ReferenceField handles. Their names must match the strings passed to
             * ReferenceField.create.
             */
            @Node.Child @UnsafeAccessedField private Node strNode__field1_;
            @Node.Child @UnsafeAccessedField private Node castToStringNode__field1_;
            @Node.Child @UnsafeAccessedField private Node castToStringNode__field2_;
            @Node.Child @UnsafeAccessedField private Node castToStringNode__field3_;
            @Node.Child @UnsafeAccessedField private Node pyLongAsLongAndOverflowNode__field1_;
            /**
             * This field and the four below it are plain cached TruffleString and formatting
             * nodes. They stay null until executeAndSpecialize stores them and are then passed
             * straight to str.
             */
            @Node.Child private FromJavaStringNode fromJavaStringNode_;
            @Node.Child private CodePointLengthNode codePointLengthNode_;
            @Node.Child private LastIndexOfStringNode lastIndexOfStringNode_;
            @Node.Child private SubstringNode substringNode_;
            @Node.Child private SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            /**
             * Nothing to set: there are no argument children, and every helper is created lazily.
             */
            private SyntaxErrorStrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Only bit 0 is tested, because bits 1 to 22 belong to the inlined helpers and can
                // be set on their own. A nonzero state alone would not prove this specialization
                // is active.
                if ((state_0 & 0b1) != 0 /* is-active STR(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, PyObjectStrAsTruffleStringNode, CastToTruffleStringNode, PyLongAsLongAndOverflowNode, PyLongCheckExactNode, FromJavaStringNode, CodePointLengthNode, LastIndexOfStringNode, SubstringNode, SimpleTruffleStringFormatNode) */ && (arg0Value instanceof PBaseException)) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    // Each ordinary child is checked for null in turn. A missing one sends the
                    // call to the slow path rather than into str.
                    if (attrNode__ != null) {
                        FromJavaStringNode fromJavaStringNode__ = this.fromJavaStringNode_;
                        if (fromJavaStringNode__ != null) {
                            CodePointLengthNode codePointLengthNode__ = this.codePointLengthNode_;
                            if (codePointLengthNode__ != null) {
                                LastIndexOfStringNode lastIndexOfStringNode__ = this.lastIndexOfStringNode_;
                                if (lastIndexOfStringNode__ != null) {
                                    SubstringNode substringNode__ = this.substringNode_;
                                    if (substringNode__ != null) {
                                        SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                                        if (simpleTruffleStringFormatNode__ != null) {
                                            // The inlined helpers keep their state in this node's
                                            // fields, so they must be called with this node as
                                            // their target.
                                            Node inliningTarget__ = this;
                                            // The four inlined helpers are static singletons that
                                            // hold no per-node data. Passing them with
                                            // inliningTarget is what ties them to this node's
                                            // state and slots.
                                            return str(frameValue, arg0Value_, inliningTarget__, attrNode__, INLINED_STR_NODE_, INLINED_CAST_TO_STRING_NODE_, INLINED_PY_LONG_AS_LONG_AND_OVERFLOW_NODE_, INLINED_PY_LONG_CHECK_EXACT_NODE_, fromJavaStringNode__, codePointLengthNode__, lastIndexOfStringNode__, substringNode__, simpleTruffleStringFormatNode__);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Leaves compiled code and invalidates it before the slow path changes the
                // @CompilationFinal state and child fields.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Declared to return TruffleString, narrower than execute's Object, because that is
             * the result type of str.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Stays null unless the receiver is a PBaseException, in which case it becomes
                // this node before any helper is used.
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    inliningTarget__ = this;
                    // Only the six ordinary children are created here. The inlined helpers need no
                    // creation, because their storage is this node's own fields.
                    BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) insert((BaseExceptionAttrNodeGen.create()));
                    Objects.requireNonNull(attrNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, PyObjectStrAsTruffleStringNode, CastToTruffleStringNode, PyLongAsLongAndOverflowNode, PyLongCheckExactNode, FromJavaStringNode, CodePointLengthNode, LastIndexOfStringNode, SubstringNode, SimpleTruffleStringFormatNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Each fence keeps the helper's construction ahead of its publication, so a
                    // thread reading the field sees a constructed node.
                    VarHandle.storeStoreFence();
                    this.attrNode_ = attrNode__;
                    FromJavaStringNode fromJavaStringNode__ = (FromJavaStringNode) insert((FromJavaStringNode.create()));
                    Objects.requireNonNull(fromJavaStringNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, PyObjectStrAsTruffleStringNode, CastToTruffleStringNode, PyLongAsLongAndOverflowNode, PyLongCheckExactNode, FromJavaStringNode, CodePointLengthNode, LastIndexOfStringNode, SubstringNode, SimpleTruffleStringFormatNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.fromJavaStringNode_ = fromJavaStringNode__;
                    CodePointLengthNode codePointLengthNode__ = (CodePointLengthNode) insert((CodePointLengthNode.create()));
                    Objects.requireNonNull(codePointLengthNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, PyObjectStrAsTruffleStringNode, CastToTruffleStringNode, PyLongAsLongAndOverflowNode, PyLongCheckExactNode, FromJavaStringNode, CodePointLengthNode, LastIndexOfStringNode, SubstringNode, SimpleTruffleStringFormatNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.codePointLengthNode_ = codePointLengthNode__;
                    LastIndexOfStringNode lastIndexOfStringNode__ = (LastIndexOfStringNode) insert((LastIndexOfStringNode.create()));
                    Objects.requireNonNull(lastIndexOfStringNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, PyObjectStrAsTruffleStringNode, CastToTruffleStringNode, PyLongAsLongAndOverflowNode, PyLongCheckExactNode, FromJavaStringNode, CodePointLengthNode, LastIndexOfStringNode, SubstringNode, SimpleTruffleStringFormatNode)' cache 'lastIndexOfStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.lastIndexOfStringNode_ = lastIndexOfStringNode__;
                    SubstringNode substringNode__ = (SubstringNode) insert((SubstringNode.create()));
                    Objects.requireNonNull(substringNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, PyObjectStrAsTruffleStringNode, CastToTruffleStringNode, PyLongAsLongAndOverflowNode, PyLongCheckExactNode, FromJavaStringNode, CodePointLengthNode, LastIndexOfStringNode, SubstringNode, SimpleTruffleStringFormatNode)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.substringNode_ = substringNode__;
                    // The formatting node comes from StringUtilsFactory, not from a create method
                    // on the node class itself.
                    SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = (SimpleTruffleStringFormatNode) insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                    Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, PyObjectStrAsTruffleStringNode, CastToTruffleStringNode, PyLongAsLongAndOverflowNode, PyLongCheckExactNode, FromJavaStringNode, CodePointLengthNode, LastIndexOfStringNode, SubstringNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    // OR-ing bit 0 into the value read at entry keeps bits 1 to 22 as they were.
                    // No inlined helper runs between that read and this write, so none of their
                    // state is lost.
                    state_0 = state_0 | 0b1 /* add STR(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, PyObjectStrAsTruffleStringNode, CastToTruffleStringNode, PyLongAsLongAndOverflowNode, PyLongCheckExactNode, FromJavaStringNode, CodePointLengthNode, LastIndexOfStringNode, SubstringNode, SimpleTruffleStringFormatNode) */;
                    state_0_ = state_0;
                    // Calls str with this node as the inlining target and the children just
                    // created, so the first call behaves like a fast-path call.
                    return str(frameValue, arg0Value_, inliningTarget__, attrNode__, INLINED_STR_NODE_, INLINED_CAST_TO_STRING_NODE_, INLINED_PY_LONG_AS_LONG_AND_OVERFLOW_NODE_, INLINED_PY_LONG_CHECK_EXACT_NODE_, fromJavaStringNode__, codePointLengthNode__, lastIndexOfStringNode__, substringNode__, simpleTruffleStringFormatNode__);
                }
                // The node array holds a single null because no child node produced the value; the
                // value itself is still reported.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 decides the cost; bits held by inlined helpers are ignored here.
                if ((state_0 & 0b1) == 0 /* is-not-active STR(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, PyObjectStrAsTruffleStringNode, CastToTruffleStringNode, PyLongAsLongAndOverflowNode, PyLongCheckExactNode, FromJavaStringNode, CodePointLengthNode, LastIndexOfStringNode, SubstringNode, SimpleTruffleStringFormatNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
