/*
 * Provides the Truffle nodes behind the UnicodeError builtins: one node that turns an argument
 * into a PBytes, and five two-argument nodes that take an exception object and a value. Each node
 * keeps an int state_0_ bitmask of the cases it has already taken. execute reads both argument
 * children, then tries only the activated cases. If none fits, it drops to the interpreter and
 * calls executeAndSpecialize. That method picks the first matching case, creates and inserts any
 * cached child it needs, sets that case's bit and runs it. getFactories hands out the five
 * factories, and getCost derives a cost from how many case bits are set.
 */
package com.oracle.graal.python.builtins.objects.exception;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.exception.UnicodeErrorBuiltins.GetArgAsBytesNode;
import com.oracle.graal.python.builtins.objects.exception.UnicodeErrorBuiltins.UnicodeErrorEncodingNode;
import com.oracle.graal.python.builtins.objects.exception.UnicodeErrorBuiltins.UnicodeErrorEndNode;
import com.oracle.graal.python.builtins.objects.exception.UnicodeErrorBuiltins.UnicodeErrorNode;
import com.oracle.graal.python.builtins.objects.exception.UnicodeErrorBuiltins.UnicodeErrorReasonNode;
import com.oracle.graal.python.builtins.objects.exception.UnicodeErrorBuiltins.UnicodeErrorStartNode;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds the node classes for the UnicodeError builtins and the factories that build them. It has
 * no instances; everything is reached through static members.
 */
@GeneratedBy(UnicodeErrorBuiltins.class)
public final class UnicodeErrorBuiltinsFactory {

    /**
     * Resolved once when the class loads and shared by every GetArgAsBytesNodeGen. Each node still
     * creates its own dispatched library instance from it during specialization.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Returns the factories for the encoding, UnicodeError, start, end and reason nodes, in that
     * order. GetArgAsBytesNodeGen is not in the list; callers obtain it through its static create
     * method. Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinNode>> getFactories() {
        return Arrays.asList(UnicodeErrorEncodingNodeFactory.getInstance(), UnicodeErrorNodeFactory.getInstance(), UnicodeErrorStartNodeFactory.getInstance(), UnicodeErrorEndNodeFactory.getInstance(), UnicodeErrorReasonNodeFactory.getInstance());
    }

    /**
     * Routes an argument to doString, doBytes or doOther by its runtime type, and returns the
     * resulting PBytes.
     */
    @GeneratedBy(UnicodeErrorBuiltins.GetArgAsBytesNode.class)
    public static final class GetArgAsBytesNodeGen extends GetArgAsBytesNode {

        /**
         * Bit 0 marks doString, bit 1 doBytes and bit 2 doOther. Bits are only ever added, never
         * cleared. Because the field is compilation-final, compiled code treats it as a constant,
         * and any change must go through the invalidation in execute.
         */
        @CompilationFinal private int state_0_;
        /**
         * One factory is shared by doString and doOther, and whichever case runs first creates it.
         * A null value here means it has not been created yet.
         */
        @Child private PythonObjectFactory factory;
        /**
         * Used only by the doOther case, to read buffer-like arguments.
         */
        @Child private PythonBufferAccessLibrary other_bufferLib_;

        private GetArgAsBytesNodeGen() {
        }

        @Override
        PBytes execute(VirtualFrame frameValue, Object arg0Value) {
            // The state is read once into a local, so every check in this call sees the same value
            // even if another call specializes meanwhile.
            int state_0 = state_0_;
            if (state_0 != 0) /* Is-state_0 doString(TruffleString, PythonObjectFactory) || doBytes(PBytes) || doOther(VirtualFrame, Object, PythonBufferAccessLibrary, PythonObjectFactory) */ {
                // Two tests are needed. The bit only says that doString was taken for some earlier
                // value, and the instanceof test checks that this value fits too.
                if ((state_0 & 0b1) != 0 /* is-state_0 doString(TruffleString, PythonObjectFactory) */ && arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    PythonObjectFactory factory__ = this.factory;
                    // If the shared factory is not yet visible, the call does not use doString
                    // here and falls through to the slow path below.
                    if (factory__ != null) {
                        return doString(arg0Value_, factory__);
                    }
                }
                // doBytes has no cached child, so the bit and the type test are enough to
                // dispatch.
                if ((state_0 & 0b10) != 0 /* is-state_0 doBytes(PBytes) */ && arg0Value instanceof PBytes) {
                    PBytes arg0Value_1 = (PBytes) arg0Value;
                    return doBytes(arg0Value_1);
                }
                // doOther needs both the buffer library and the shared factory, and falls through
                // if either is still missing.
                if ((state_0 & 0b100) != 0 /* is-state_0 doOther(VirtualFrame, Object, PythonBufferAccessLibrary, PythonObjectFactory) */) {
                    PythonBufferAccessLibrary bufferLib__ = this.other_bufferLib_;
                    if (bufferLib__ != null) {
                        PythonObjectFactory factory__1 = this.factory;
                        if (factory__1 != null) {
                            // The guard is checked again on every call, because bit 2 only records
                            // that some earlier argument passed it.
                            if (!PGuards.isPBytes(arg0Value) && !PGuards.isString(arg0Value)) {
                                return doOther(frameValue, arg0Value, bufferLib__, factory__1);
                            }
                        }
                    }
                }
            }
            // No activated case fits this argument. Compiled code built on the old state is
            // discarded before the state changes; otherwise it would keep relying on a bitmask
            // that is about to grow.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Tries the cases in a fixed order: TruffleString, then PBytes, then any value that is
         * neither bytes nor string. The first match wins and its bit is added. For example, a
         * first call with a PBytes sets the state to 0b10. A later TruffleString call misses on
         * the fast path, comes here and raises the state to 0b11.
         */
        private PBytes executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof TruffleString) {
                TruffleString arg0Value_ = (TruffleString) arg0Value;
                PythonObjectFactory factory__shared = this.factory;
                // The factory is created only if the other case that shares it has not already
                // done so.
                if (factory__shared == null) {
                    // insert adopts the new factory as a child of this node, so it belongs to this
                    // node's tree.
                    factory__shared = (PythonObjectFactory) super.insert((PythonObjectFactory.create()));
                    // Null is reserved for the not-yet-created state of a shared field, so a null
                    // result from create cannot be stored and is rejected instead.
                    if (factory__shared == null) {
                        throw new IllegalStateException("Specialization 'doString(TruffleString, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // The fence orders the child's own initialization before the field write.
                    // Threads that read this field without locking therefore never see a
                    // half-built factory.
                    VarHandle.storeStoreFence();
                    this.factory = factory__shared;
                }
                // The state is written after the cached child, so a thread that sees the new bit
                // also finds the child it relies on.
                state_0 = state_0 |= 0b1 /* add-state_0 doString(TruffleString, PythonObjectFactory) */;
                state_0_ = state_0;
                return doString(arg0Value_, factory__shared);
            }
            if (arg0Value instanceof PBytes) {
                PBytes arg0Value_1 = (PBytes) arg0Value;
                state_0 = state_0 | 0b10 /* add-state_0 doBytes(PBytes) */;
                state_0_ = state_0;
                return doBytes(arg0Value_1);
            }
            // A value accepted by PGuards.isString that is not a TruffleString matches none of
            // these branches, so it reaches the UnsupportedSpecializationException below.
            if (!PGuards.isPBytes(arg0Value) && !PGuards.isString(arg0Value)) {
                // A dispatched library can serve several receiver types. How many it caches is
                // capped by PythonOptions.getCallSiteInlineCacheMaxDepth().
                PythonBufferAccessLibrary bufferLib__ = super.insert((PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(PythonOptions.getCallSiteInlineCacheMaxDepth())));
                // A null library makes requireNonNull throw a NullPointerException carrying this
                // message, before anything is stored.
                Objects.requireNonNull(bufferLib__, "Specialization 'doOther(VirtualFrame, Object, PythonBufferAccessLibrary, PythonObjectFactory)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.other_bufferLib_ = bufferLib__;
                // The shared factory may already exist if doString was taken first, and in that
                // case it is reused.
                PythonObjectFactory factory__shared1 = this.factory;
                if (factory__shared1 == null) {
                    factory__shared1 = (PythonObjectFactory) super.insert((PythonObjectFactory.create()));
                    if (factory__shared1 == null) {
                        throw new IllegalStateException("Specialization 'doOther(VirtualFrame, Object, PythonBufferAccessLibrary, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.factory = factory__shared1;
                }
                state_0 = state_0 |= 0b100 /* add-state_0 doOther(VirtualFrame, Object, PythonBufferAccessLibrary, PythonObjectFactory) */;
                state_0_ = state_0;
                // The frame is passed only to doOther; neither doString nor doBytes takes it.
                return doOther(frameValue, arg0Value, bufferLib__, factory__shared1);
            }

            // The node array holds null because this node's argument is passed to execute directly
            // rather than produced by a child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
        }

        @Override
        public NodeCost getCost() {
            // Only bits 0 to 2 are ever set here, so the whole field can be tested without a mask.
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // The test x & (x - 1) == 0 holds only when a single bit is set. For example,
                // state 0b100 gives 0b100 & 0b011 = 0, which is MONOMORPHIC. State 0b101 gives
                // 0b101 & 0b100 = 0b100, which is POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static GetArgAsBytesNode create() {
            return new GetArgAsBytesNodeGen();
        }
    }

    /**
     * Describes and builds the encoding builtin node: the class it builds, the shape of its
     * arguments and how to construct it.
     */
    @GeneratedBy(UnicodeErrorBuiltins.UnicodeErrorEncodingNode.class)
    public static final class UnicodeErrorEncodingNodeFactory implements NodeFactory<UnicodeErrorEncodingNode> {

        private UnicodeErrorEncodingNodeFactory() {
        }

        @Override
        public Class<UnicodeErrorEncodingNode> getNodeClass() {
            return UnicodeErrorEncodingNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are two argument children: the first supplies the exception object and the
            // second supplies the value handed to generic.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // There is exactly one construction form, which takes a single ReadArgumentNode array.
            return Arrays.asList(
                        Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public UnicodeErrorEncodingNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode array. Any
            // other count or type throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<UnicodeErrorEncodingNode> getInstance() {
            // Every caller gets the same factory object.
            return UNICODE_ERROR_ENCODING_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static UnicodeErrorEncodingNode create(ReadArgumentNode[] arguments) {
            return new UnicodeErrorEncodingNodeGen(arguments);
        }

        /**
         * Created eagerly when the class loads. The factory holds no per-node state, so one
         * instance is enough.
         */
        private static final UnicodeErrorEncodingNodeFactory UNICODE_ERROR_ENCODING_NODE_FACTORY_INSTANCE = new UnicodeErrorEncodingNodeFactory();

        /**
         * Has a single case, generic, which needs an exception object as its first argument and a
         * cached BaseExceptionAttrNode.
         */
        @GeneratedBy(UnicodeErrorBuiltins.UnicodeErrorEncodingNode.class)
        public static final class UnicodeErrorEncodingNodeGen extends UnicodeErrorEncodingNode {

            /**
             * Produces the exception object passed to generic.
             */
            @Child private ReadArgumentNode arguments0_;
            /**
             * Produces the second value, which generic receives unchecked as an Object.
             */
            @Child private ReadArgumentNode arguments1_;

            /**
             * Bit 0 is the only bit in use here; it marks generic as taken.
             */
            @CompilationFinal private int state_0_;

            /**
             * Created during the first successful specialization and reused on later calls.
             */
            @Child private BaseExceptionAttrNode attrNode_;

            /**
             * A null array, or one shorter than two entries, leaves the matching child null rather
             * than failing here.
             */
            private UnicodeErrorEncodingNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Both arguments are evaluated before any state check. The slow path then receives
                // these same values, and the argument reads are never repeated.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if (state_0 != 0) /* Is-state_0 generic(PBaseException, Object, BaseExceptionAttrNode) */ {
                    // A first argument that is not a PBaseException skips the fast path. The slow
                    // path then rejects it.
                    if (arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                        BaseExceptionAttrNode attrNode__ = this.attrNode_;
                        if (attrNode__ != null) {
                            return generic(arguments0Value__, arguments1Value_, attrNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Has only one branch. Any first argument that is not a PBaseException ends in
             * UnsupportedSpecializationException, which lists both children and both values.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    // A new attribute node is inserted each time this branch runs. After the first
                    // success the fast path handles every later PBaseException, so this normally
                    // happens once per node.
                    BaseExceptionAttrNode attrNode__ = super.insert((BaseExceptionAttrNodeGen.create()));
                    Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.attrNode_ = attrNode__;
                    // The bit is set only after the child field is written, so the fast path finds
                    // the child whenever it sees the bit.
                    state_0 = state_0 | 0b1 /* add-state_0 generic(PBaseException, Object, BaseExceptionAttrNode) */;
                    state_0_ = state_0;
                    return generic(arguments0Value_, arguments1Value, attrNode__);
                }

                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                // With a single possible case, any nonzero state counts as MONOMORPHIC.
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
     * Describes and builds UnicodeErrorNode in the same shape as the encoding factory: two
     * argument children and one construction form taking a ReadArgumentNode array.
     */
    @GeneratedBy(UnicodeErrorBuiltins.UnicodeErrorNode.class)
    public static final class UnicodeErrorNodeFactory implements NodeFactory<UnicodeErrorNode> {

        private UnicodeErrorNodeFactory() {
        }

        @Override
        public Class<UnicodeErrorNode> getNodeClass() {
            return UnicodeErrorNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public UnicodeErrorNode createNode(Object... arguments) {
            // Only a single null or ReadArgumentNode array argument is accepted. For example,
            // passing two separate nodes fails with IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<UnicodeErrorNode> getInstance() {
            return UNICODE_ERROR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static UnicodeErrorNode create(ReadArgumentNode[] arguments) {
            return new UnicodeErrorNodeGen(arguments);
        }

        /**
         * A single shared instance is built at class load and returned by getInstance.
         */
        private static final UnicodeErrorNodeFactory UNICODE_ERROR_NODE_FACTORY_INSTANCE = new UnicodeErrorNodeFactory();

        /**
         * Dispatches to one generic case that takes the exception object, the raw second value and
         * a cached attribute node.
         */
        @GeneratedBy(UnicodeErrorBuiltins.UnicodeErrorNode.class)
        public static final class UnicodeErrorNodeGen extends UnicodeErrorNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            @CompilationFinal private int state_0_;

            @Child private BaseExceptionAttrNode attrNode_;

            /**
             * Missing array entries leave the matching argument child null.
             */
            private UnicodeErrorNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Both argument reads run before the state check, so each argument is evaluated
                // exactly once per call.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if (state_0 != 0) /* Is-state_0 generic(PBaseException, Object, BaseExceptionAttrNode) */ {
                    // Only the first argument is type-checked. The second is passed through as it
                    // is.
                    if (arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                        BaseExceptionAttrNode attrNode__ = this.attrNode_;
                        if (attrNode__ != null) {
                            return generic(arguments0Value__, arguments1Value_, attrNode__);
                        }
                    }
                }
                // Reached on the very first call, or when the first argument is not an exception
                // object. The second case then fails in executeAndSpecialize.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    // The attribute node is created with BaseExceptionAttrNodeGen.create and
                    // adopted through insert before it is used.
                    BaseExceptionAttrNode attrNode__ = super.insert((BaseExceptionAttrNodeGen.create()));
                    Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the fully built child visible before the field that
                    // publishes it.
                    VarHandle.storeStoreFence();
                    this.attrNode_ = attrNode__;
                    state_0 = state_0 | 0b1 /* add-state_0 generic(PBaseException, Object, BaseExceptionAttrNode) */;
                    state_0_ = state_0;
                    return generic(arguments0Value_, arguments1Value, attrNode__);
                }

                // The exception names both children and carries both values, so the error shows
                // what was passed.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                // The state is either 0 (not yet run) or 1 (generic taken).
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
     * Describes and builds the start builtin node, which has several typed cases rather than one
     * generic case.
     */
    @GeneratedBy(UnicodeErrorBuiltins.UnicodeErrorStartNode.class)
    public static final class UnicodeErrorStartNodeFactory implements NodeFactory<UnicodeErrorStartNode> {

        private UnicodeErrorStartNodeFactory() {
        }

        @Override
        public Class<UnicodeErrorStartNode> getNodeClass() {
            return UnicodeErrorStartNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public UnicodeErrorStartNode createNode(Object... arguments) {
            // Construction goes through create with the single ReadArgumentNode array, or fails
            // with IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<UnicodeErrorStartNode> getInstance() {
            return UNICODE_ERROR_START_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static UnicodeErrorStartNode create(ReadArgumentNode[] arguments) {
            return new UnicodeErrorStartNodeGen(arguments);
        }

        /**
         * The factory instance is created once when the class loads.
         */
        private static final UnicodeErrorStartNodeFactory UNICODE_ERROR_START_NODE_FACTORY_INSTANCE = new UnicodeErrorStartNodeFactory();

        /**
         * Dispatches on the second argument. A no-value PNone goes to get; boolean, int, long and
         * PInt each have their own setter case; anything else goes to generic. The six case bits
         * are 0 to 5. Higher bits of the same int belong to an inlined CastToJavaIntExactNode.
         */
        @GeneratedBy(UnicodeErrorBuiltins.UnicodeErrorStartNode.class)
        public static final class UnicodeErrorStartNodeGen extends UnicodeErrorStartNode {

            /**
             * A handle on state_0_ lets the inlined cast node read and write its own bits directly
             * in this node's state field.
             */
            private static final InlineSupport.StateField STATE_0_UnicodeErrorStartNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(6, 14) gives the cast node 14 bits starting at bit 6, that is bits 6 to
             * 19, next to the six case bits. This static holder is shared by all instances. Each
             * call passes the node itself as the inlining target, so the state and child it
             * touches belong to that node.
             */
            private static final CastToJavaIntExactNode INLINED_SET_P_INT_CAST_TO_JAVA_INT_EXACT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, STATE_0_UnicodeErrorStartNode_UPDATER.subUpdater(6, 14), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setPInt_castToJavaIntExactNode__field1_", Node.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            /**
             * It is marked for unsafe access because the inlined cast node updates it through the
             * state handle as well as through plain reads and writes.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            /**
             * Shared by get, setBool, both setInt cases and setPInt. Whichever of them runs first
             * creates it. generic does not use it.
             */
            @Child private BaseExceptionAttrNode attrNode;
            /**
             * Holds the child node of the inlined cast node, reached through the reference field
             * handle rather than by name.
             */
            @Child @UnsafeAccessedField private Node setPInt_castToJavaIntExactNode__field1_;

            /**
             * A null or short array leaves the matching argument child null.
             */
            private UnicodeErrorStartNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // The mask 0b111111 looks only at case bits. Bits set by the inlined cast node
                // therefore cannot make the fast path think a case was taken.
                if ((state_0 & 0b111111) != 0 /* Is-state_0 get(PBaseException, PNone, BaseExceptionAttrNode) || setBool(PBaseException, boolean, BaseExceptionAttrNode) || setInt(PBaseException, int, BaseExceptionAttrNode) || setInt(PBaseException, long, BaseExceptionAttrNode) || setPInt(PBaseException, PInt, Node, CastToJavaIntExactNode, BaseExceptionAttrNode) || generic(PBaseException, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-state_0 get(PBaseException, PNone, BaseExceptionAttrNode) */ && arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                        if (arguments1Value_ instanceof PNone) {
                            PNone arguments1Value__ = (PNone) arguments1Value_;
                            BaseExceptionAttrNode attrNode_ = this.attrNode;
                            if (attrNode_ != null) {
                                // Being a PNone is not enough: get applies only when the value is
                                // the no-value marker. Any other PNone is tried against the later
                                // cases.
                                if (PGuards.isNoValue(arguments1Value__)) {
                                    return get(arguments0Value__, arguments1Value__, attrNode_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-state_0 setBool(PBaseException, boolean, BaseExceptionAttrNode) */ && arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__1 = (PBaseException) arguments0Value_;
                        // Boolean has its own case, and it is checked before the integer cases.
                        if (arguments1Value_ instanceof Boolean) {
                            boolean arguments1Value__1 = (boolean) arguments1Value_;
                            BaseExceptionAttrNode attrNode_1 = this.attrNode;
                            if (attrNode_1 != null) {
                                return setBool(arguments0Value__1, arguments1Value__1, attrNode_1);
                            }
                        }
                    }
                    // Bit 2 covers Java int values and bit 3 covers long values. Both call an
                    // overload named setInt.
                    if ((state_0 & 0b100) != 0 /* is-state_0 setInt(PBaseException, int, BaseExceptionAttrNode) */ && arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__2 = (PBaseException) arguments0Value_;
                        if (arguments1Value_ instanceof Integer) {
                            int arguments1Value__2 = (int) arguments1Value_;
                            BaseExceptionAttrNode attrNode_2 = this.attrNode;
                            if (attrNode_2 != null) {
                                return setInt(arguments0Value__2, arguments1Value__2, attrNode_2);
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-state_0 setInt(PBaseException, long, BaseExceptionAttrNode) */ && arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__3 = (PBaseException) arguments0Value_;
                        if (arguments1Value_ instanceof Long) {
                            long arguments1Value__3 = (long) arguments1Value_;
                            BaseExceptionAttrNode attrNode_3 = this.attrNode;
                            if (attrNode_3 != null) {
                                return setInt(arguments0Value__3, arguments1Value__3, attrNode_3);
                            }
                        }
                    }
                    // Bit 4 covers PInt values. Besides the attribute node, these need the inlined
                    // cast node.
                    if ((state_0 & 0b10000) != 0 /* is-state_0 setPInt(PBaseException, PInt, Node, CastToJavaIntExactNode, BaseExceptionAttrNode) */ && arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__4 = (PBaseException) arguments0Value_;
                        if (arguments1Value_ instanceof PInt) {
                            PInt arguments1Value__4 = (PInt) arguments1Value_;
                            BaseExceptionAttrNode attrNode_4 = this.attrNode;
                            if (attrNode_4 != null) {
                                // The node itself is passed as the inlining target, so the cast
                                // node uses this node's state bits and child field.
                                Node inliningTarget__ = this;
                                return setPInt(arguments0Value__4, arguments1Value__4, inliningTarget__, INLINED_SET_P_INT_CAST_TO_JAVA_INT_EXACT_NODE_, attrNode_4);
                            }
                        }
                    }
                    if ((state_0 & 0b100000) != 0 /* is-state_0 generic(PBaseException, Object) */ && arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__5 = (PBaseException) arguments0Value_;
                        // generic excludes the no-value marker and anything PGuards.canBeInteger
                        // accepts, so it is not chosen for values covered by the guards above.
                        if (!PGuards.isNoValue(arguments1Value_)) {
                            if (!(PGuards.canBeInteger(arguments1Value_))) {
                                return generic(arguments0Value__5, arguments1Value_);
                            }
                        }
                    }
                }
                // No activated case fits these arguments, so compiled code is invalidated before
                // the state grows.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Tries the cases in this order: get, setBool, setInt for int, setInt for long,
             * setPInt, then generic. For example, a first call with Integer 5 skips PNone and
             * Boolean, creates the attribute node, sets state 0b100 and runs setInt. A later call
             * with Boolean.TRUE misses on the fast path, matches here and sets state 0b110.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    if (arguments1Value instanceof PNone) {
                        PNone arguments1Value_ = (PNone) arguments1Value;
                        // A PNone that is not the no-value marker does not return here, and
                        // continues to the type tests below.
                        if (PGuards.isNoValue(arguments1Value_)) {
                            BaseExceptionAttrNode attrNode_ = this.attrNode;
                            // The attribute node is created only if no earlier case has created
                            // it; otherwise the existing one is reused.
                            if (attrNode_ == null) {
                                attrNode_ = super.insert((BaseExceptionAttrNodeGen.create()));
                                if (attrNode_ == null) {
                                    // Null marks an uncreated shared child, so a null from create
                                    // is refused instead of being stored.
                                    throw new IllegalStateException("Specialization 'get(PBaseException, PNone, BaseExceptionAttrNode)' contains a shared cache with name 'attrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.attrNode = attrNode_;
                            }
                            // The bit is set after the child is published, so the fast path finds
                            // the attribute node whenever the bit is set.
                            state_0 = state_0 |= 0b1 /* add-state_0 get(PBaseException, PNone, BaseExceptionAttrNode) */;
                            state_0_ = state_0;
                            return get(arguments0Value_, arguments1Value_, attrNode_);
                        }
                    }
                    if (arguments1Value instanceof Boolean) {
                        boolean arguments1Value_1 = (boolean) arguments1Value;
                        BaseExceptionAttrNode attrNode_1 = this.attrNode;
                        if (attrNode_1 == null) {
                            attrNode_1 = super.insert((BaseExceptionAttrNodeGen.create()));
                            if (attrNode_1 == null) {
                                throw new IllegalStateException("Specialization 'setBool(PBaseException, boolean, BaseExceptionAttrNode)' contains a shared cache with name 'attrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.attrNode = attrNode_1;
                        }
                        state_0 = state_0 |= 0b10 /* add-state_0 setBool(PBaseException, boolean, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return setBool(arguments0Value_, arguments1Value_1, attrNode_1);
                    }
                    // Integer and Long are separate branches, each with its own bit. A node that
                    // has seen both has state bits 0b1100.
                    if (arguments1Value instanceof Integer) {
                        int arguments1Value_2 = (int) arguments1Value;
                        BaseExceptionAttrNode attrNode_2 = this.attrNode;
                        if (attrNode_2 == null) {
                            attrNode_2 = super.insert((BaseExceptionAttrNodeGen.create()));
                            if (attrNode_2 == null) {
                                throw new IllegalStateException("Specialization 'setInt(PBaseException, int, BaseExceptionAttrNode)' contains a shared cache with name 'attrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.attrNode = attrNode_2;
                        }
                        state_0 = state_0 |= 0b100 /* add-state_0 setInt(PBaseException, int, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return setInt(arguments0Value_, arguments1Value_2, attrNode_2);
                    }
                    if (arguments1Value instanceof Long) {
                        long arguments1Value_3 = (long) arguments1Value;
                        BaseExceptionAttrNode attrNode_3 = this.attrNode;
                        if (attrNode_3 == null) {
                            attrNode_3 = super.insert((BaseExceptionAttrNodeGen.create()));
                            if (attrNode_3 == null) {
                                throw new IllegalStateException("Specialization 'setInt(PBaseException, long, BaseExceptionAttrNode)' contains a shared cache with name 'attrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.attrNode = attrNode_3;
                        }
                        state_0 = state_0 |= 0b1000 /* add-state_0 setInt(PBaseException, long, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return setInt(arguments0Value_, arguments1Value_3, attrNode_3);
                    }
                    // Only the PInt branch needs an inlining target, so it is set to this node
                    // only there.
                    Node inliningTarget__ = null;
                    if (arguments1Value instanceof PInt) {
                        PInt arguments1Value_4 = (PInt) arguments1Value;
                        inliningTarget__ = this;
                        BaseExceptionAttrNode attrNode_4 = this.attrNode;
                        if (attrNode_4 == null) {
                            attrNode_4 = super.insert((BaseExceptionAttrNodeGen.create()));
                            if (attrNode_4 == null) {
                                throw new IllegalStateException("Specialization 'setPInt(PBaseException, PInt, Node, CastToJavaIntExactNode, BaseExceptionAttrNode)' contains a shared cache with name 'attrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.attrNode = attrNode_4;
                        }
                        state_0 = state_0 |= 0b10000 /* add-state_0 setPInt(PBaseException, PInt, Node, CastToJavaIntExactNode, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        // The static inlined cast node is passed in together with this node as its
                        // target, so the cast works on this node's own fields.
                        return setPInt(arguments0Value_, arguments1Value_4, inliningTarget__, INLINED_SET_P_INT_CAST_TO_JAVA_INT_EXACT_NODE_, attrNode_4);
                    }
                    // generic takes no cached child, so it only sets bit 5 before running.
                    if (!PGuards.isNoValue(arguments1Value)) {
                        if (!(PGuards.canBeInteger(arguments1Value))) {
                            state_0 = state_0 |= 0b100000 /* add-state_0 generic(PBaseException, Object) */;
                            state_0_ = state_0;
                            return generic(arguments0Value_, arguments1Value);
                        }
                    }
                }

                // Reached when the first argument is not a PBaseException, or when the second
                // argument fits none of the six cases.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Cast-node bits are masked off, so only the six case bits decide the cost.
                if ((state_0 & 0b111111) == 0 /* is-empty-state_0 */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // For example, case bits 0b010000 (setPInt only) give 0b010000 & 0b001111 = 0,
                    // which is MONOMORPHIC. Bits 0b010100 give 0b010100 & 0b010011 = 0b010000,
                    // which is POLYMORPHIC.
                    if ((state_0 & 0b111111 & ((state_0 & 0b111111) - 1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }
    }
    /**
     * Describes and builds the end builtin node, whose case set matches the start node minus the
     * long setter.
     */
    @GeneratedBy(UnicodeErrorBuiltins.UnicodeErrorEndNode.class)
    public static final class UnicodeErrorEndNodeFactory implements NodeFactory<UnicodeErrorEndNode> {

        private UnicodeErrorEndNodeFactory() {
        }

        @Override
        public Class<UnicodeErrorEndNode> getNodeClass() {
            return UnicodeErrorEndNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public UnicodeErrorEndNode createNode(Object... arguments) {
            // One argument, either null or a ReadArgumentNode array, is accepted; anything else
            // throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<UnicodeErrorEndNode> getInstance() {
            return UNICODE_ERROR_END_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static UnicodeErrorEndNode create(ReadArgumentNode[] arguments) {
            return new UnicodeErrorEndNodeGen(arguments);
        }

        /**
         * A single factory instance is made at class load and returned by getInstance.
         */
        private static final UnicodeErrorEndNodeFactory UNICODE_ERROR_END_NODE_FACTORY_INSTANCE = new UnicodeErrorEndNodeFactory();

        /**
         * Has five case bits, 0 to 4: get, setBool, setInt for int, setPInt and generic. Unlike
         * the start node there is no separate long case, so bit 3 here means setPInt.
         */
        @GeneratedBy(UnicodeErrorBuiltins.UnicodeErrorEndNode.class)
        public static final class UnicodeErrorEndNodeGen extends UnicodeErrorEndNode {

            private static final InlineSupport.StateField STATE_0_UnicodeErrorEndNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * With only five case bits, the inlined cast node's bits start one lower than in the
             * start node: 14 bits from bit 5, that is bits 5 to 18.
             */
            private static final CastToJavaIntExactNode INLINED_SET_P_INT_CAST_TO_JAVA_INT_EXACT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, STATE_0_UnicodeErrorEndNode_UPDATER.subUpdater(5, 14), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setPInt_castToJavaIntExactNode__field1_", Node.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            /**
             * Written both directly and through the state handle used by the inlined cast node, so
             * it is marked for unsafe access.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            /**
             * Shared by get, setBool, setInt and setPInt. Whichever runs first creates it.
             */
            @Child private BaseExceptionAttrNode attrNode;
            /**
             * Child storage for the inlined cast node, reached through a reference field handle.
             */
            @Child @UnsafeAccessedField private Node setPInt_castToJavaIntExactNode__field1_;

            private UnicodeErrorEndNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // The mask 0b11111 covers exactly the five case bits, leaving out bits 5 and up,
                // which the cast node owns.
                if ((state_0 & 0b11111) != 0 /* Is-state_0 get(PBaseException, PNone, BaseExceptionAttrNode) || setBool(PBaseException, boolean, BaseExceptionAttrNode) || setInt(PBaseException, int, BaseExceptionAttrNode) || setPInt(PBaseException, PInt, Node, CastToJavaIntExactNode, BaseExceptionAttrNode) || generic(PBaseException, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-state_0 get(PBaseException, PNone, BaseExceptionAttrNode) */ && arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                        if (arguments1Value_ instanceof PNone) {
                            PNone arguments1Value__ = (PNone) arguments1Value_;
                            BaseExceptionAttrNode attrNode_ = this.attrNode;
                            if (attrNode_ != null) {
                                // Only the no-value marker selects get. Other PNone values fall
                                // through to the remaining cases.
                                if (PGuards.isNoValue(arguments1Value__)) {
                                    return get(arguments0Value__, arguments1Value__, attrNode_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-state_0 setBool(PBaseException, boolean, BaseExceptionAttrNode) */ && arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__1 = (PBaseException) arguments0Value_;
                        if (arguments1Value_ instanceof Boolean) {
                            boolean arguments1Value__1 = (boolean) arguments1Value_;
                            BaseExceptionAttrNode attrNode_1 = this.attrNode;
                            if (attrNode_1 != null) {
                                return setBool(arguments0Value__1, arguments1Value__1, attrNode_1);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-state_0 setInt(PBaseException, int, BaseExceptionAttrNode) */ && arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__2 = (PBaseException) arguments0Value_;
                        if (arguments1Value_ instanceof Integer) {
                            int arguments1Value__2 = (int) arguments1Value_;
                            BaseExceptionAttrNode attrNode_2 = this.attrNode;
                            if (attrNode_2 != null) {
                                return setInt(arguments0Value__2, arguments1Value__2, attrNode_2);
                            }
                        }
                    }
                    // setPInt sits at bit 3 here, one position lower than in the start node.
                    if ((state_0 & 0b1000) != 0 /* is-state_0 setPInt(PBaseException, PInt, Node, CastToJavaIntExactNode, BaseExceptionAttrNode) */ && arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__3 = (PBaseException) arguments0Value_;
                        if (arguments1Value_ instanceof PInt) {
                            PInt arguments1Value__3 = (PInt) arguments1Value_;
                            BaseExceptionAttrNode attrNode_3 = this.attrNode;
                            if (attrNode_3 != null) {
                                // The node itself is handed over as the inlining target, so the
                                // static cast node works on this instance's fields.
                                Node inliningTarget__ = this;
                                return setPInt(arguments0Value__3, arguments1Value__3, inliningTarget__, INLINED_SET_P_INT_CAST_TO_JAVA_INT_EXACT_NODE_, attrNode_3);
                            }
                        }
                    }
                    if ((state_0 & 0b10000) != 0 /* is-state_0 generic(PBaseException, Object) */ && arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__4 = (PBaseException) arguments0Value_;
                        // generic is chosen only for values that are not the no-value marker and
                        // are not accepted by PGuards.canBeInteger.
                        if (!PGuards.isNoValue(arguments1Value_)) {
                            if (!(PGuards.canBeInteger(arguments1Value_))) {
                                return generic(arguments0Value__4, arguments1Value_);
                            }
                        }
                    }
                }
                // The argument pair matched no taken case, so compiled code is invalidated before
                // specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Same order as the start node minus the long case: get, setBool, setInt for int,
             * setPInt, generic. A Long value has no branch of its own here and reaches only the
             * final generic check.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    if (arguments1Value instanceof PNone) {
                        PNone arguments1Value_ = (PNone) arguments1Value;
                        if (PGuards.isNoValue(arguments1Value_)) {
                            BaseExceptionAttrNode attrNode_ = this.attrNode;
                            // The shared attribute node is created once, by whichever case runs
                            // first.
                            if (attrNode_ == null) {
                                attrNode_ = super.insert((BaseExceptionAttrNodeGen.create()));
                                if (attrNode_ == null) {
                                    throw new IllegalStateException("Specialization 'get(PBaseException, PNone, BaseExceptionAttrNode)' contains a shared cache with name 'attrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.attrNode = attrNode_;
                            }
                            // Setting bit 0 after publishing the child lets the fast path rely on
                            // the attribute node being present.
                            state_0 = state_0 |= 0b1 /* add-state_0 get(PBaseException, PNone, BaseExceptionAttrNode) */;
                            state_0_ = state_0;
                            return get(arguments0Value_, arguments1Value_, attrNode_);
                        }
                    }
                    if (arguments1Value instanceof Boolean) {
                        boolean arguments1Value_1 = (boolean) arguments1Value;
                        BaseExceptionAttrNode attrNode_1 = this.attrNode;
                        if (attrNode_1 == null) {
                            attrNode_1 = super.insert((BaseExceptionAttrNodeGen.create()));
                            if (attrNode_1 == null) {
                                throw new IllegalStateException("Specialization 'setBool(PBaseException, boolean, BaseExceptionAttrNode)' contains a shared cache with name 'attrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.attrNode = attrNode_1;
                        }
                        state_0 = state_0 |= 0b10 /* add-state_0 setBool(PBaseException, boolean, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return setBool(arguments0Value_, arguments1Value_1, attrNode_1);
                    }
                    if (arguments1Value instanceof Integer) {
                        int arguments1Value_2 = (int) arguments1Value;
                        BaseExceptionAttrNode attrNode_2 = this.attrNode;
                        if (attrNode_2 == null) {
                            attrNode_2 = super.insert((BaseExceptionAttrNodeGen.create()));
                            if (attrNode_2 == null) {
                                throw new IllegalStateException("Specialization 'setInt(PBaseException, int, BaseExceptionAttrNode)' contains a shared cache with name 'attrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.attrNode = attrNode_2;
                        }
                        state_0 = state_0 |= 0b100 /* add-state_0 setInt(PBaseException, int, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return setInt(arguments0Value_, arguments1Value_2, attrNode_2);
                    }
                    // The inlining target stays null unless the PInt branch is taken.
                    Node inliningTarget__ = null;
                    if (arguments1Value instanceof PInt) {
                        PInt arguments1Value_3 = (PInt) arguments1Value;
                        inliningTarget__ = this;
                        BaseExceptionAttrNode attrNode_3 = this.attrNode;
                        if (attrNode_3 == null) {
                            attrNode_3 = super.insert((BaseExceptionAttrNodeGen.create()));
                            if (attrNode_3 == null) {
                                throw new IllegalStateException("Specialization 'setPInt(PBaseException, PInt, Node, CastToJavaIntExactNode, BaseExceptionAttrNode)' contains a shared cache with name 'attrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.attrNode = attrNode_3;
                        }
                        // Bit 3 records setPInt for this node's five-bit layout.
                        state_0 = state_0 |= 0b1000 /* add-state_0 setPInt(PBaseException, PInt, Node, CastToJavaIntExactNode, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return setPInt(arguments0Value_, arguments1Value_3, inliningTarget__, INLINED_SET_P_INT_CAST_TO_JAVA_INT_EXACT_NODE_, attrNode_3);
                    }
                    // generic needs no cached child; it only records bit 4.
                    if (!PGuards.isNoValue(arguments1Value)) {
                        if (!(PGuards.canBeInteger(arguments1Value))) {
                            state_0 = state_0 |= 0b10000 /* add-state_0 generic(PBaseException, Object) */;
                            state_0_ = state_0;
                            return generic(arguments0Value_, arguments1Value);
                        }
                    }
                }

                // Raised when the first argument is not an exception object, or when the second
                // fits none of the five cases.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only the five case bits count, so bits written by the cast node never change the
                // reported cost.
                if ((state_0 & 0b11111) == 0 /* is-empty-state_0 */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // For example, bits 0b00110 give 0b00110 & 0b00101 = 0b00100, which is
                    // POLYMORPHIC. Bits 0b00010 alone give 0, which is MONOMORPHIC.
                    if ((state_0 & 0b11111 & ((state_0 & 0b11111) - 1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }
    }

    /**
     * Describes and builds the reason builtin node, using the same one-case layout as the encoding
     * node.
     */
    @GeneratedBy(UnicodeErrorBuiltins.UnicodeErrorReasonNode.class)
    public static final class UnicodeErrorReasonNodeFactory implements NodeFactory<UnicodeErrorReasonNode> {

        private UnicodeErrorReasonNodeFactory() {
        }

        @Override
        public Class<UnicodeErrorReasonNode> getNodeClass() {
            return UnicodeErrorReasonNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public UnicodeErrorReasonNode createNode(Object... arguments) {
            // Accepts a single argument that is null or a ReadArgumentNode array; any other shape
            // throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<UnicodeErrorReasonNode> getInstance() {
            return UNICODE_ERROR_REASON_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static UnicodeErrorReasonNode create(ReadArgumentNode[] arguments) {
            return new UnicodeErrorReasonNodeGen(arguments);
        }

        /**
         * A shared factory instance is created when the class loads.
         */
        private static final UnicodeErrorReasonNodeFactory UNICODE_ERROR_REASON_NODE_FACTORY_INSTANCE = new UnicodeErrorReasonNodeFactory();

        /**
         * Runs generic with the exception object, the raw second value and a cached attribute
         * node. A first argument of any other type is rejected.
         */
        @GeneratedBy(UnicodeErrorBuiltins.UnicodeErrorReasonNode.class)
        public static final class UnicodeErrorReasonNodeGen extends UnicodeErrorReasonNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            @CompilationFinal private int state_0_;

            @Child private BaseExceptionAttrNode attrNode_;

            /**
             * Missing entries in the argument array leave the matching child null.
             */
            private UnicodeErrorReasonNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Both arguments are read up front so that the slow path reuses the same values.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if (state_0 != 0) /* Is-state_0 generic(PBaseException, Object, BaseExceptionAttrNode) */ {
                    // A non-exception first argument bypasses the fast path and ends in
                    // UnsupportedSpecializationException.
                    if (arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                        BaseExceptionAttrNode attrNode__ = this.attrNode_;
                        if (attrNode__ != null) {
                            return generic(arguments0Value__, arguments1Value_, attrNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    // Inserted as a child of this node so that it shares this node's tree. With
                    // the fast path taking over after the first success, this normally runs once
                    // per node.
                    BaseExceptionAttrNode attrNode__ = super.insert((BaseExceptionAttrNodeGen.create()));
                    Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.attrNode_ = attrNode__;
                    // Only bit 0 exists. It is set after the attribute field is published.
                    state_0 = state_0 | 0b1 /* add-state_0 generic(PBaseException, Object, BaseExceptionAttrNode) */;
                    state_0_ = state_0;
                    return generic(arguments0Value_, arguments1Value, attrNode__);
                }

                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Any nonzero state means generic has been taken, which is reported as
                // MONOMORPHIC.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
