/*
 * Supplies the runtime nodes for ten OSError builtins. Each builtin has a factory that hands out
 * one shared instance, creates the node, and declares which argument readers feed it. Each node
 * keeps an int state word in which low bits record the paths already taken, plus child nodes that
 * are created and adopted the first time a path runs. On each call, execute reads its arguments
 * and takes the cached path when the state bit is set and the cached children exist; otherwise it
 * drops to the interpreter and runs executeAndSpecialize, which creates the children, sets the bit
 * and calls the same builtin method. Inlined helper nodes keep their own state in higher bits of
 * the same words, and getCost reports the node's shape from those bits.
 */
package com.oracle.graal.python.builtins.objects.exception;

import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.lib.PyArgCheckPositionalNode;
import com.oracle.graal.python.lib.PyArgCheckPositionalNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyNumberCheckNode;
import com.oracle.graal.python.lib.PyNumberCheckNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNodeGen;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one nested factory per OSError builtin. This outer class has no state of its own; it only
 * groups the factories and lists them in getFactories.
 */
@GeneratedBy(OsErrorBuiltins.class)
public final class OsErrorBuiltinsFactory {

    /**
     * Returns the ten factory singletons in a fixed order: new, init, errno, strerror, filename,
     * filename2, winerror, characters written, str, reduce. Arrays.asList builds a new fixed-size
     * list on each call, so callers cannot add or remove entries, and changes to one returned list
     * do not reach the next.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // Each getInstance returns the same static object on every call, so two calls to
        // getFactories hold identical factory objects even though the lists are different.
        return Arrays.asList(OSErrorNewNodeFactory.getInstance(), OSErrorInitNodeFactory.getInstance(), OSErrorErrnoNodeFactory.getInstance(), OSErrorStrerrorNodeFactory.getInstance(), OSErrorFilenameNodeFactory.getInstance(), OSErrorFilename2NodeFactory.getInstance(), OSErrorWinerrorNodeFactory.getInstance(), OSErrorCharsWrittenNodeFactory.getInstance(), OSErrorStrNodeFactory.getInstance(), OSErrorReduceNodeFactory.getInstance());
    }

    /**
     * Factory for the node behind OSErrorNewNode. Unlike the other nine factories, this class and
     * its getInstance are protected, so outside this package the instance is reached through
     * getFactories.
     */
    @GeneratedBy(OsErrorBuiltins.OSErrorNewNode.class)
    protected static final class OSErrorNewNodeFactory implements NodeFactory<OsErrorBuiltins.OSErrorNewNode> {

        /**
         * The single instance shared by all callers. The private constructor below means no second
         * instance can exist.
         */
        private static final OSErrorNewNodeFactory O_S_ERROR_NEW_NODE_FACTORY_INSTANCE = new OSErrorNewNodeFactory();

        private OSErrorNewNodeFactory() {
        }

        /**
         * Reports the abstract builtin class that this factory's nodes extend, not the concrete
         * subclass that create returns.
         */
        @Override
        public Class<OsErrorBuiltins.OSErrorNewNode> getNodeClass() {
            return OsErrorBuiltins.OSErrorNewNode.class;
        }

        /**
         * Three ReadArgumentNode entries, one for each child reader that the node stores as
         * arguments0_, arguments1_ and arguments2_, in that order.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        /**
         * The single accepted construction form: one ReadArgumentNode[] holding the readers.
         * createNode below enforces exactly this shape.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public OsErrorBuiltins.OSErrorNewNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode[]. For example,
            // createNode(new ReadArgumentNode[3]) passes, while createNode(a, b) or
            // createNode("x") throws IllegalArgumentException. A null array passes this check and
            // is handled by the constructor.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Protected accessor for the singleton; getFactories in the enclosing class uses it.
         */
        protected static NodeFactory<OsErrorBuiltins.OSErrorNewNode> getInstance() {
            return O_S_ERROR_NEW_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault promises that create never returns null, so code that uses it as a cache
         * initializer needs no null check.
         */
        @NeverDefault
        public static OsErrorBuiltins.OSErrorNewNode create(ReadArgumentNode[] arguments) {
            return new OSErrorNewNodeGen(arguments);
        }

        /**
         * Executable node for OSErrorNewNode. It has a single path, newCData, that takes any first
         * argument, an Object[] second argument and a PKeyword[] third argument. Bit 0 of state_0_
         * records that the path is active, and the inlined helpers keep their own state in the
         * higher bits.
         */
        @GeneratedBy(OsErrorBuiltins.OSErrorNewNode.class)
        protected static final class OSErrorNewNodeGen extends OsErrorBuiltins.OSErrorNewNode {

            /**
             * Handle on state_0_ that the inlined helpers below use to read and write their slices
             * of the state word.
             */
            private static final StateField STATE_0_OSErrorNewNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 2) gives the inlined getAttr bits 1 and 2. The layout is: bit 0 for
             * newCData; bits 1–2 for getAttr; bits 3–9 for the number check (offset 3, length 7);
             * bits 10–14 for as-size (offset 10, length 5); bit 15 for the positional check.
             * Changing one width means shifting every offset after it, or the helpers overwrite
             * each other's bits.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineTarget.create(PyObjectGetAttr.class, STATE_0_OSErrorNewNode_UPDATER.subUpdater(1, 2), ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)));
            /**
             * Shares this node's state word at bits 3 to 9 and keeps its one child in
             * pyNumberCheckNode__field1_.
             */
            private static final PyNumberCheckNode INLINED_PY_NUMBER_CHECK_NODE_ = PyNumberCheckNodeGen.inline(InlineTarget.create(PyNumberCheckNode.class, STATE_0_OSErrorNewNode_UPDATER.subUpdater(3, 7), ReferenceField.create(MethodHandles.lookup(), "pyNumberCheckNode__field1_", Node.class)));
            /**
             * Uses bits 10 to 14 of state_0_ and two child fields of this node.
             */
            private static final PyNumberAsSizeNode INLINED_PY_NUMBER_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineTarget.create(PyNumberAsSizeNode.class, STATE_0_OSErrorNewNode_UPDATER.subUpdater(10, 5), ReferenceField.create(MethodHandles.lookup(), "pyNumberAsSizeNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "pyNumberAsSizeNode__field2_", Node.class)));
            /**
             * The last slice in state_0_: one bit at offset 15 plus one child field. Bits 16 to 31
             * stay free.
             */
            private static final PyArgCheckPositionalNode INLINED_CHECK_POSITIONAL_NODE_ = PyArgCheckPositionalNodeGen.inline(InlineTarget.create(PyArgCheckPositionalNode.class, STATE_0_OSErrorNewNode_UPDATER.subUpdater(15, 1), ReferenceField.create(MethodHandles.lookup(), "checkPositionalNode__field1_", Node.class)));

            /**
             * CompilationFinal lets compiled code treat the current value as a constant. That is
             * why every change to it happens after transferToInterpreterAndInvalidate has
             * discarded the compiled code. Bit 0 marks newCData as active, and the higher bits
             * belong to the inlined helpers.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Adopted child used by newCData. It stays null until the first call reaches
             * executeAndSpecialize.
             */
            @Child private BaseExceptionBuiltins.BaseExceptionInitNode baseInitNode_;
            /**
             * Child slots that the inlined getAttr fills through the ReferenceField handles above.
             * Each inlined helper has its own named fields here, so they never share a slot.
             */
            @Child @UnsafeAccessedField private Node getAttr__field1_;
            @Child @UnsafeAccessedField private Node getAttr__field2_;
            @Child @UnsafeAccessedField private Node pyNumberCheckNode__field1_;
            @Child @UnsafeAccessedField private Node pyNumberAsSizeNode__field1_;
            @Child @UnsafeAccessedField private Node pyNumberAsSizeNode__field2_;
            @Child @UnsafeAccessedField private Node checkPositionalNode__field1_;
            /**
             * Readers that produce the three call arguments from the frame. The constructor copies
             * them from the array.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;

            /**
             * Copies up to three readers from the array. A null or shorter array leaves the
             * missing fields null. For example, a one-element array sets only arguments0_.
             */
            private OSErrorNewNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            @SuppressWarnings("fallthrough")
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                Object arguments2Value_ = arguments2_.execute(frameValue);
                // Fast path. It applies only when newCData is already active and the runtime types
                // still match: Object[] for positional arguments and PKeyword[] for keywords. The
                // first argument is not type-checked.
                if ((state_0 & 0b1) != 0 /* is-active newCData(VirtualFrame, Object, Object[], PKeyword[], Node, PyObjectGetAttr, PyNumberCheckNode, PyNumberAsSizeNode, PyArgCheckPositionalNode, BaseExceptionInitNode) */) {
                    if (arguments1Value_ instanceof Object[]) {
                        Object[] arguments1Value__ = (Object[]) arguments1Value_;
                        if (arguments2Value_ instanceof PKeyword[]) {
                            PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                            BaseExceptionBuiltins.BaseExceptionInitNode baseInitNode__ = this.baseInitNode_;
                            // Checks the cached child again even though the bit is set, because
                            // the bit and the field are stored separately. A null field sends the
                            // call to executeAndSpecialize.
                            if (baseInitNode__ != null) {
                                // The inlined helpers keep their state in this node's fields, so
                                // this node itself is passed as the target they work on.
                                Node inliningTarget__ = this;
                                return newCData(frameValue, arguments0Value_, arguments1Value__, arguments2Value__, inliningTarget__, INLINED_GET_ATTR_, INLINED_PY_NUMBER_CHECK_NODE_, INLINED_PY_NUMBER_AS_SIZE_NODE_, INLINED_CHECK_POSITIONAL_NODE_, baseInitNode__);
                            }
                        }
                    }
                }
                // Discards compiled code that assumed the current state and continues in the
                // interpreter. This must happen before executeAndSpecialize changes state_0_ or
                // inserts children.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Passes the values already read, so the readers do not run a second time on this
                // call.
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            @SuppressWarnings("fallthrough")
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                // Stays null unless the types match. It is only read inside the matching branch.
                Node inliningTarget__ = null;
                // Same type tests as the fast path: the second argument must be an Object[] and
                // the third a PKeyword[]. For example, a tuple object in the second position fails
                // here and falls through to the exception.
                if (arguments1Value instanceof Object[]) {
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    if (arguments2Value instanceof PKeyword[]) {
                        PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                        {
                            inliningTarget__ = this;
                            // insert adopts the new node as a child of this node, so it gets a
                            // parent before it is stored and used.
                            BaseExceptionBuiltins.BaseExceptionInitNode baseInitNode__ = this.insert((BaseExceptionBuiltinsFactory.BaseExceptionInitNodeFactory.create()));
                            // Checks that the factory did not return null. The long message
                            // explains the never-null rule for this cache.
                            baseInitNode__ = Objects.requireNonNull(baseInitNode__, "Specialization 'newCData(VirtualFrame, Object, Object[], PKeyword[], Node, PyObjectGetAttr, PyNumberCheckNode, PyNumberAsSizeNode, PyArgCheckPositionalNode, BaseExceptionInitNode)' cache 'baseInitNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Orders the stores that built the child before the store that
                            // publishes it in the field, so another thread that reads the field
                            // does not see a half-built node.
                            VarHandle.storeStoreFence();
                            this.baseInitNode_ = baseInitNode__;
                            // Sets bit 0 on the local copy and writes it back. The higher helper
                            // bits that were read at the start of the method are kept unchanged.
                            state_0 = state_0 | 0b1 /* add-active newCData(VirtualFrame, Object, Object[], PKeyword[], Node, PyObjectGetAttr, PyNumberCheckNode, PyNumberAsSizeNode, PyArgCheckPositionalNode, BaseExceptionInitNode) */;
                            state_0_ = state_0;
                            return newCData(frameValue, arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__, INLINED_GET_ATTR_, INLINED_PY_NUMBER_CHECK_NODE_, INLINED_PY_NUMBER_AS_SIZE_NODE_, INLINED_CHECK_POSITIONAL_NODE_, baseInitNode__);
                        }
                    }
                }
                // Reached when the types do not match. The exception carries the three reader
                // nodes and the three values, so the mismatch can be reported against the
                // arguments that produced it.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0 /* is-not-active newCData(VirtualFrame, Object, Object[], PKeyword[], Node, PyObjectGetAttr, PyNumberCheckNode, PyNumberAsSizeNode, PyArgCheckPositionalNode, BaseExceptionInitNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }
    /**
     * Factory for the node behind OSErrorInitNode. Its public getInstance and create let code
     * outside the package build the node directly.
     */
    @GeneratedBy(OsErrorBuiltins.OSErrorInitNode.class)
    public static final class OSErrorInitNodeFactory implements NodeFactory<OsErrorBuiltins.OSErrorInitNode> {

        private static final OSErrorInitNodeFactory O_S_ERROR_INIT_NODE_FACTORY_INSTANCE = new OSErrorInitNodeFactory();

        private OSErrorInitNodeFactory() {
        }

        @Override
        public Class<OsErrorBuiltins.OSErrorInitNode> getNodeClass() {
            return OsErrorBuiltins.OSErrorInitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three readers, in the order of the node's self, positional and keyword arguments.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public OsErrorBuiltins.OSErrorInitNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode[]; any other count
            // or type throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<OsErrorBuiltins.OSErrorInitNode> getInstance() {
            return O_S_ERROR_INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OsErrorBuiltins.OSErrorInitNode create(ReadArgumentNode[] arguments) {
            return new OSErrorInitNodeGen(arguments);
        }

        /**
         * Executable node for OSErrorInitNode. It has one path, initNoArgs, that needs a
         * PBaseException, an Object[] and a PKeyword[]. It offers two entry points: one reads the
         * arguments itself, the other takes values that are already typed.
         */
        @GeneratedBy(OsErrorBuiltins.OSErrorInitNode.class)
        public static final class OSErrorInitNodeGen extends OsErrorBuiltins.OSErrorInitNode {

            private static final StateField STATE_0_OSErrorInitNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * A second state word is needed because the inlined helpers fill state_0_ completely,
             * as the bit layout below shows.
             */
            private static final StateField STATE_1_OSErrorInitNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * The class lookup gets bits 1 to 17, a 17-bit slice. Counting on from there: getAttr
             * takes 18–19, the number check 20–26, and as-size 27–31. Together with bit 0 that
             * adds up to exactly 32 bits.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, STATE_0_OSErrorInitNode_UPDATER.subUpdater(1, 17), ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            private static final PyObjectGetAttr INLINED_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineTarget.create(PyObjectGetAttr.class, STATE_0_OSErrorInitNode_UPDATER.subUpdater(18, 2), ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)));
            private static final PyNumberCheckNode INLINED_PY_NUMBER_CHECK_NODE_ = PyNumberCheckNodeGen.inline(InlineTarget.create(PyNumberCheckNode.class, STATE_0_OSErrorInitNode_UPDATER.subUpdater(20, 7), ReferenceField.create(MethodHandles.lookup(), "pyNumberCheckNode__field1_", Node.class)));
            private static final PyNumberAsSizeNode INLINED_PY_NUMBER_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineTarget.create(PyNumberAsSizeNode.class, STATE_0_OSErrorInitNode_UPDATER.subUpdater(27, 5), ReferenceField.create(MethodHandles.lookup(), "pyNumberAsSizeNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "pyNumberAsSizeNode__field2_", Node.class)));
            /**
             * With state_0_ full, the positional check's one bit goes to bit 0 of state_1_.
             */
            private static final PyArgCheckPositionalNode INLINED_CHECK_POSITIONAL_NODE_ = PyArgCheckPositionalNodeGen.inline(InlineTarget.create(PyArgCheckPositionalNode.class, STATE_1_OSErrorInitNode_UPDATER.subUpdater(0, 1), ReferenceField.create(MethodHandles.lookup(), "checkPositionalNode__field1_", Node.class)));

            /**
             * Bit 0 marks initNoArgs as active. All other bits of both words belong to the inlined
             * helpers.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            @Child @UnsafeAccessedField private Node getClassNode__field1_;
            /**
             * Child passed to initNoArgs. It is created on the first specialization.
             */
            @Child private BaseExceptionBuiltins.BaseExceptionInitNode baseInitNode_;
            @Child @UnsafeAccessedField private Node getAttr__field1_;
            @Child @UnsafeAccessedField private Node getAttr__field2_;
            @Child @UnsafeAccessedField private Node pyNumberCheckNode__field1_;
            @Child @UnsafeAccessedField private Node pyNumberAsSizeNode__field1_;
            @Child @UnsafeAccessedField private Node pyNumberAsSizeNode__field2_;
            @Child @UnsafeAccessedField private Node checkPositionalNode__field1_;
            /**
             * Readers used only by the frame-only execute. The typed overload ignores them.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;

            private OSErrorInitNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            @SuppressWarnings("fallthrough")
            public Object execute(VirtualFrame frameValue, PBaseException arguments0Value, Object[] arguments1Value, PKeyword[] arguments2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active initNoArgs(VirtualFrame, PBaseException, Object[], PKeyword[], Node, GetClassNode, PyObjectGetAttr, PyNumberCheckNode, PyNumberAsSizeNode, PyArgCheckPositionalNode, BaseExceptionInitNode) */) {
                    BaseExceptionBuiltins.BaseExceptionInitNode baseInitNode__ = this.baseInitNode_;
                    if (baseInitNode__ != null) {
                        Node inliningTarget__ = this;
                        // Calls initNoArgs with the cached child and the static inlined helpers,
                        // with this node as their state target.
                        return initNoArgs(frameValue, arguments0Value, arguments1Value, arguments2Value, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_ATTR_, INLINED_PY_NUMBER_CHECK_NODE_, INLINED_PY_NUMBER_AS_SIZE_NODE_, INLINED_CHECK_POSITIONAL_NODE_, baseInitNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            @SuppressWarnings("fallthrough")
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                Object arguments2Value_ = arguments2_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active initNoArgs(VirtualFrame, PBaseException, Object[], PKeyword[], Node, GetClassNode, PyObjectGetAttr, PyNumberCheckNode, PyNumberAsSizeNode, PyArgCheckPositionalNode, BaseExceptionInitNode) */) {
                    // Unlike the new node, the first argument must be a PBaseException here. For
                    // example, a plain object in that position goes to executeAndSpecialize and
                    // throws there.
                    if (arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                        if (arguments1Value_ instanceof Object[]) {
                            Object[] arguments1Value__ = (Object[]) arguments1Value_;
                            if (arguments2Value_ instanceof PKeyword[]) {
                                PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                                BaseExceptionBuiltins.BaseExceptionInitNode baseInitNode__ = this.baseInitNode_;
                                if (baseInitNode__ != null) {
                                    Node inliningTarget__ = this;
                                    return initNoArgs(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_ATTR_, INLINED_PY_NUMBER_CHECK_NODE_, INLINED_PY_NUMBER_AS_SIZE_NODE_, INLINED_CHECK_POSITIONAL_NODE_, baseInitNode__);
                                }
                            }
                        }
                    }
                }
                // Leaves compiled code before any state change. The same transition happens in
                // both execute overloads.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            @SuppressWarnings("fallthrough")
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    if (arguments1Value instanceof Object[]) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (arguments2Value instanceof PKeyword[]) {
                            PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                            {
                                inliningTarget__ = this;
                                // Builds the child through its factory and adopts it under this
                                // node before storing it.
                                BaseExceptionBuiltins.BaseExceptionInitNode baseInitNode__ = this.insert((BaseExceptionBuiltinsFactory.BaseExceptionInitNodeFactory.create()));
                                baseInitNode__ = Objects.requireNonNull(baseInitNode__, "Specialization 'initNoArgs(VirtualFrame, PBaseException, Object[], PKeyword[], Node, GetClassNode, PyObjectGetAttr, PyNumberCheckNode, PyNumberAsSizeNode, PyArgCheckPositionalNode, BaseExceptionInitNode)' cache 'baseInitNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // Makes the child's construction visible to other threads before
                                // the field store that shares it.
                                VarHandle.storeStoreFence();
                                this.baseInitNode_ = baseInitNode__;
                                // Only bit 0 is changed. The inlined helper bits read at the start
                                // of the method are written back as they were.
                                state_0 = state_0 | 0b1 /* add-active initNoArgs(VirtualFrame, PBaseException, Object[], PKeyword[], Node, GetClassNode, PyObjectGetAttr, PyNumberCheckNode, PyNumberAsSizeNode, PyArgCheckPositionalNode, BaseExceptionInitNode) */;
                                state_0_ = state_0;
                                return initNoArgs(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_ATTR_, INLINED_PY_NUMBER_CHECK_NODE_, INLINED_PY_NUMBER_AS_SIZE_NODE_, INLINED_CHECK_POSITIONAL_NODE_, baseInitNode__);
                            }
                        }
                    }
                }
                // Type mismatch on any of the three values. The three readers are reported with
                // them; they may be null if the constructor got a short array.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0 /* is-not-active initNoArgs(VirtualFrame, PBaseException, Object[], PKeyword[], Node, GetClassNode, PyObjectGetAttr, PyNumberCheckNode, PyNumberAsSizeNode, PyArgCheckPositionalNode, BaseExceptionInitNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }
    /**
     * Factory for the node behind OSErrorErrnoNode. It uses two readers: the exception and a
     * second value.
     */
    @GeneratedBy(OsErrorBuiltins.OSErrorErrnoNode.class)
    public static final class OSErrorErrnoNodeFactory implements NodeFactory<OsErrorBuiltins.OSErrorErrnoNode> {

        private static final OSErrorErrnoNodeFactory O_S_ERROR_ERRNO_NODE_FACTORY_INSTANCE = new OSErrorErrnoNodeFactory();

        private OSErrorErrnoNodeFactory() {
        }

        @Override
        public Class<OsErrorBuiltins.OSErrorErrnoNode> getNodeClass() {
            return OsErrorBuiltins.OSErrorErrnoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two readers: the receiver first, then the second call argument.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public OsErrorBuiltins.OSErrorErrnoNode createNode(Object... arguments) {
            // Same single-array rule as the other reader-based factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<OsErrorBuiltins.OSErrorErrnoNode> getInstance() {
            return O_S_ERROR_ERRNO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OsErrorBuiltins.OSErrorErrnoNode create(ReadArgumentNode[] arguments) {
            return new OSErrorErrnoNodeGen(arguments);
        }

        /**
         * Executable node for OSErrorErrnoNode. Its only path, generic, needs a PBaseException
         * first argument and takes the second argument as any object. It needs no inlined helpers.
         */
        @GeneratedBy(OsErrorBuiltins.OSErrorErrnoNode.class)
        public static final class OSErrorErrnoNodeGen extends OsErrorBuiltins.OSErrorErrnoNode {

            /**
             * Holds only bit 0 for generic. No inlined helper writes to it, so it has no
             * field-handle annotation.
             */
            @CompilationFinal private int state_0_;
            /**
             * Cached attribute node passed to generic. It is created on the first successful call.
             */
            @Child private BaseExceptionAttrNode attrNode_;
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            /**
             * Copies the first two readers. A shorter or null array leaves the rest null.
             */
            private OSErrorErrnoNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            @SuppressWarnings("fallthrough")
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                // Testing the whole word for nonzero is the same as testing bit 0, because no
                // other bit is ever set here.
                if (state_0 != 0 /* is-active */) {
                    if (arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                        BaseExceptionAttrNode attrNode__ = this.attrNode_;
                        if (attrNode__ != null) {
                            // The second argument is passed through with no type check; only the
                            // first is narrowed to PBaseException.
                            return generic(arguments0Value__, arguments1Value_, attrNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Passes both values already read, so neither reader runs twice.
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            @SuppressWarnings("fallthrough")
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    {
                        BaseExceptionAttrNode attrNode__ = this.insert(BaseExceptionAttrNodeGen.create());
                        attrNode__ = Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the child's construction before its publication in
                        // attrNode_.
                        VarHandle.storeStoreFence();
                        this.attrNode_ = attrNode__;
                        state_0 = state_0 | 0b1 /* add-active generic(PBaseException, Object, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return generic(arguments0Value_, arguments1Value, attrNode__);
                    }
                }
                // Reports both readers and both values when the first value is not a
                // PBaseException.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & (state - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }

    }
    /**
     * Factory for the node behind OSErrorStrerrorNode. It has the same two-reader shape as the
     * errno factory.
     */
    @GeneratedBy(OsErrorBuiltins.OSErrorStrerrorNode.class)
    public static final class OSErrorStrerrorNodeFactory implements NodeFactory<OsErrorBuiltins.OSErrorStrerrorNode> {

        private static final OSErrorStrerrorNodeFactory O_S_ERROR_STRERROR_NODE_FACTORY_INSTANCE = new OSErrorStrerrorNodeFactory();

        private OSErrorStrerrorNodeFactory() {
        }

        @Override
        public Class<OsErrorBuiltins.OSErrorStrerrorNode> getNodeClass() {
            return OsErrorBuiltins.OSErrorStrerrorNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Receiver reader first, second-argument reader second.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public OsErrorBuiltins.OSErrorStrerrorNode createNode(Object... arguments) {
            // Only one ReadArgumentNode[] or null is accepted; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<OsErrorBuiltins.OSErrorStrerrorNode> getInstance() {
            return O_S_ERROR_STRERROR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OsErrorBuiltins.OSErrorStrerrorNode create(ReadArgumentNode[] arguments) {
            return new OSErrorStrerrorNodeGen(arguments);
        }

        /**
         * Executable node for OSErrorStrerrorNode. It works the same way as the errno node: one
         * generic path keyed on a PBaseException receiver, with one cached attribute node.
         */
        @GeneratedBy(OsErrorBuiltins.OSErrorStrerrorNode.class)
        public static final class OSErrorStrerrorNodeGen extends OsErrorBuiltins.OSErrorStrerrorNode {

            /**
             * Bit 0 means generic is active. Nothing else uses this word.
             */
            @CompilationFinal private int state_0_;
            @Child private BaseExceptionAttrNode attrNode_;
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private OSErrorStrerrorNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            @SuppressWarnings("fallthrough")
            public Object execute(VirtualFrame frameValue) {
                // Read once per call and used only for the fast-path test. The slow path reads the
                // field again.
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                if (state_0 != 0 /* is-active */) {
                    // Only the receiver is checked. Any value in the second position reaches
                    // generic unchanged.
                    if (arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                        BaseExceptionAttrNode attrNode__ = this.attrNode_;
                        // A null child means specialization has not finished, so the call takes
                        // the slow path even if the bit is set.
                        if (attrNode__ != null) {
                            return generic(arguments0Value__, arguments1Value_, attrNode__);
                        }
                    }
                }
                // Leaves compiled code before the slow path changes state or children.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            @SuppressWarnings("fallthrough")
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    {
                        // insert adopts the child so it has this node as its parent before it is
                        // published.
                        BaseExceptionAttrNode attrNode__ = this.insert(BaseExceptionAttrNodeGen.create());
                        attrNode__ = Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.attrNode_ = attrNode__;
                        // After this store the fast path in execute accepts later calls directly.
                        state_0 = state_0 | 0b1 /* add-active generic(PBaseException, Object, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return generic(arguments0Value_, arguments1Value, attrNode__);
                    }
                }
                // Thrown when the receiver is not a PBaseException; both readers and values are
                // included.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & (state - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }

    }
    /**
     * Factory for the node behind OSErrorFilenameNode. It follows the same two-reader pattern as
     * the errno and strerror factories.
     */
    @GeneratedBy(OsErrorBuiltins.OSErrorFilenameNode.class)
    public static final class OSErrorFilenameNodeFactory implements NodeFactory<OsErrorBuiltins.OSErrorFilenameNode> {

        private static final OSErrorFilenameNodeFactory O_S_ERROR_FILENAME_NODE_FACTORY_INSTANCE = new OSErrorFilenameNodeFactory();

        private OSErrorFilenameNodeFactory() {
        }

        @Override
        public Class<OsErrorBuiltins.OSErrorFilenameNode> getNodeClass() {
            return OsErrorBuiltins.OSErrorFilenameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two readers: the receiver and one further argument.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public OsErrorBuiltins.OSErrorFilenameNode createNode(Object... arguments) {
            // Rejects any other argument count or element type with IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<OsErrorBuiltins.OSErrorFilenameNode> getInstance() {
            return O_S_ERROR_FILENAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OsErrorBuiltins.OSErrorFilenameNode create(ReadArgumentNode[] arguments) {
            return new OSErrorFilenameNodeGen(arguments);
        }

        /**
         * Executable node for OSErrorFilenameNode. Its one generic path needs a PBaseException
         * receiver and passes the second value as it is, using one cached attribute node.
         */
        @GeneratedBy(OsErrorBuiltins.OSErrorFilenameNode.class)
        public static final class OSErrorFilenameNodeGen extends OsErrorBuiltins.OSErrorFilenameNode {

            /**
             * Only bit 0 is used, to mark generic as active.
             */
            @CompilationFinal private int state_0_;
            @Child private BaseExceptionAttrNode attrNode_;
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private OSErrorFilenameNodeGen(ReadArgumentNode[] arguments) {
                // Missing array entries leave the reader fields null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            @SuppressWarnings("fallthrough")
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                if (state_0 != 0 /* is-active */) {
                    if (arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                        BaseExceptionAttrNode attrNode__ = this.attrNode_;
                        if (attrNode__ != null) {
                            // Passes the receiver, the untouched second value and the cached
                            // child.
                            return generic(arguments0Value__, arguments1Value_, attrNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Values already read are handed on, so the readers are not evaluated again.
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            @SuppressWarnings("fallthrough")
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    {
                        BaseExceptionAttrNode attrNode__ = this.insert(BaseExceptionAttrNodeGen.create());
                        attrNode__ = Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Orders the child's construction stores before the store into attrNode_.
                        VarHandle.storeStoreFence();
                        this.attrNode_ = attrNode__;
                        state_0 = state_0 | 0b1 /* add-active generic(PBaseException, Object, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return generic(arguments0Value_, arguments1Value, attrNode__);
                    }
                }
                // Non-exception receivers end here, with both readers and values attached.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & (state - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }

    }
    /**
     * Factory for the node behind OSErrorFilename2Node. It has the same shape as the filename
     * factory.
     */
    @GeneratedBy(OsErrorBuiltins.OSErrorFilename2Node.class)
    public static final class OSErrorFilename2NodeFactory implements NodeFactory<OsErrorBuiltins.OSErrorFilename2Node> {

        private static final OSErrorFilename2NodeFactory O_S_ERROR_FILENAME2_NODE_FACTORY_INSTANCE = new OSErrorFilename2NodeFactory();

        private OSErrorFilename2NodeFactory() {
        }

        @Override
        public Class<OsErrorBuiltins.OSErrorFilename2Node> getNodeClass() {
            return OsErrorBuiltins.OSErrorFilename2Node.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Receiver reader, then second-argument reader.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public OsErrorBuiltins.OSErrorFilename2Node createNode(Object... arguments) {
            // A single ReadArgumentNode[] or null is the only accepted form.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<OsErrorBuiltins.OSErrorFilename2Node> getInstance() {
            return O_S_ERROR_FILENAME2_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OsErrorBuiltins.OSErrorFilename2Node create(ReadArgumentNode[] arguments) {
            return new OSErrorFilename2NodeGen(arguments);
        }

        /**
         * Executable node for OSErrorFilename2Node. One generic path, keyed on a PBaseException
         * receiver, with one cached attribute child.
         */
        @GeneratedBy(OsErrorBuiltins.OSErrorFilename2Node.class)
        public static final class OSErrorFilename2NodeGen extends OsErrorBuiltins.OSErrorFilename2Node {

            /**
             * Bit 0 means generic has been specialized.
             */
            @CompilationFinal private int state_0_;
            @Child private BaseExceptionAttrNode attrNode_;
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private OSErrorFilename2NodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            @SuppressWarnings("fallthrough")
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                if (state_0 != 0 /* is-active */) {
                    // A receiver of any other type skips the fast path and ends in the exception
                    // thrown by executeAndSpecialize.
                    if (arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                        BaseExceptionAttrNode attrNode__ = this.attrNode_;
                        if (attrNode__ != null) {
                            return generic(arguments0Value__, arguments1Value_, attrNode__);
                        }
                    }
                }
                // Discards compiled code before the slow path changes state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            @SuppressWarnings("fallthrough")
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    {
                        BaseExceptionAttrNode attrNode__ = this.insert(BaseExceptionAttrNodeGen.create());
                        attrNode__ = Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Makes the child's construction visible before attrNode_ shares it.
                        VarHandle.storeStoreFence();
                        this.attrNode_ = attrNode__;
                        state_0 = state_0 | 0b1 /* add-active generic(PBaseException, Object, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return generic(arguments0Value_, arguments1Value, attrNode__);
                    }
                }
                // Exception for a receiver that is not a PBaseException.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & (state - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }

    }
    /**
     * Factory for the node behind OSErrorWinerrorNode. It has the same two-reader form as the
     * filename factories.
     */
    @GeneratedBy(OsErrorBuiltins.OSErrorWinerrorNode.class)
    public static final class OSErrorWinerrorNodeFactory implements NodeFactory<OsErrorBuiltins.OSErrorWinerrorNode> {

        private static final OSErrorWinerrorNodeFactory O_S_ERROR_WINERROR_NODE_FACTORY_INSTANCE = new OSErrorWinerrorNodeFactory();

        private OSErrorWinerrorNodeFactory() {
        }

        @Override
        public Class<OsErrorBuiltins.OSErrorWinerrorNode> getNodeClass() {
            return OsErrorBuiltins.OSErrorWinerrorNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two readers, matching arguments0_ and arguments1_.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public OsErrorBuiltins.OSErrorWinerrorNode createNode(Object... arguments) {
            // Anything but one null or ReadArgumentNode[] argument throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<OsErrorBuiltins.OSErrorWinerrorNode> getInstance() {
            return O_S_ERROR_WINERROR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OsErrorBuiltins.OSErrorWinerrorNode create(ReadArgumentNode[] arguments) {
            return new OSErrorWinerrorNodeGen(arguments);
        }

        /**
         * Executable node for OSErrorWinerrorNode. One generic path takes a PBaseException
         * receiver and any second value, with one cached attribute child.
         */
        @GeneratedBy(OsErrorBuiltins.OSErrorWinerrorNode.class)
        public static final class OSErrorWinerrorNodeGen extends OsErrorBuiltins.OSErrorWinerrorNode {

            /**
             * Bit 0 only; it marks that generic and its child are ready.
             */
            @CompilationFinal private int state_0_;
            @Child private BaseExceptionAttrNode attrNode_;
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private OSErrorWinerrorNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            @SuppressWarnings("fallthrough")
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                if (state_0 != 0 /* is-active */) {
                    if (arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                        BaseExceptionAttrNode attrNode__ = this.attrNode_;
                        // Checks the child for null so a call that sees the bit before the field
                        // falls back safely to specialization.
                        if (attrNode__ != null) {
                            return generic(arguments0Value__, arguments1Value_, attrNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Passes the read values on, so the readers run once per call.
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            @SuppressWarnings("fallthrough")
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    {
                        BaseExceptionAttrNode attrNode__ = this.insert(BaseExceptionAttrNodeGen.create());
                        attrNode__ = Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.attrNode_ = attrNode__;
                        // The bit is set only after the child is stored, so the fast path never
                        // takes the bit without a child to use.
                        state_0 = state_0 | 0b1 /* add-active generic(PBaseException, Object, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return generic(arguments0Value_, arguments1Value, attrNode__);
                    }
                }
                // Reports the readers and values when the receiver does not fit.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & (state - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }

    }
    /**
     * Factory for the node behind OSErrorCharsWrittenNode. This is the only two-reader node here
     * that has two paths.
     */
    @GeneratedBy(OsErrorBuiltins.OSErrorCharsWrittenNode.class)
    public static final class OSErrorCharsWrittenNodeFactory implements NodeFactory<OsErrorBuiltins.OSErrorCharsWrittenNode> {

        private static final OSErrorCharsWrittenNodeFactory O_S_ERROR_CHARS_WRITTEN_NODE_FACTORY_INSTANCE = new OSErrorCharsWrittenNodeFactory();

        private OSErrorCharsWrittenNodeFactory() {
        }

        @Override
        public Class<OsErrorBuiltins.OSErrorCharsWrittenNode> getNodeClass() {
            return OsErrorBuiltins.OSErrorCharsWrittenNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Receiver reader and second-argument reader.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public OsErrorBuiltins.OSErrorCharsWrittenNode createNode(Object... arguments) {
            // Same single-array argument rule as the other reader-based factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<OsErrorBuiltins.OSErrorCharsWrittenNode> getInstance() {
            return O_S_ERROR_CHARS_WRITTEN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OsErrorBuiltins.OSErrorCharsWrittenNode create(ReadArgumentNode[] arguments) {
            return new OSErrorCharsWrittenNodeGen(arguments);
        }

        /**
         * Executable node for OSErrorCharsWrittenNode. It chooses between two generic overloads by
         * the isInvalid guard on the receiver. Bit 0 means the two-argument generic is active
         * (guard true). Bit 1 means the three-argument generic with a cached attribute child is
         * active (guard false). Both bits can be set together.
         */
        @GeneratedBy(OsErrorBuiltins.OSErrorCharsWrittenNode.class)
        public static final class OSErrorCharsWrittenNodeGen extends OsErrorBuiltins.OSErrorCharsWrittenNode {

            /**
             * Bit 0 is for the overload without a child, bit 1 for the overload with the attribute
             * child. Values run from 0 to 0b11.
             */
            @CompilationFinal private int state_0_;
            /**
             * Child used only by the bit-1 overload. It stays null if only receivers for which
             * isInvalid is true have been seen.
             */
            @Child private BaseExceptionAttrNode generic1_attrNode_;
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private OSErrorCharsWrittenNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            @SuppressWarnings("fallthrough")
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                // Both readers run once before either path is tried.
                Object arguments1Value_ = arguments1_.execute(frameValue);
                if (state_0 != 0 /* is-active */) {
                    if (arguments0Value_ instanceof PBaseException) {
                        PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                        // Tried first. When bit 0 is active and isInvalid holds for this receiver,
                        // the two-argument generic runs with no cached child.
                        if ((state_0 & 0b1) != 0 /* is-active generic(PBaseException, Object) */ && (isInvalid(arguments0Value__))) {
                            return generic(arguments0Value__, arguments1Value_);
                        }
                        // Tried second. It needs bit 1, a non-null child and isInvalid false for
                        // this receiver. For example, if only bit 0 is set and a receiver arrives
                        // for which isInvalid is false, neither test passes and the node
                        // specializes again.
                        if ((state_0 & 0b10) != 0 /* is-active generic(PBaseException, Object, BaseExceptionAttrNode) */) {
                            BaseExceptionAttrNode attrNode__ = this.generic1_attrNode_;
                            if (attrNode__ != null && (!(isInvalid(arguments0Value__)))) {
                                return generic(arguments0Value__, arguments1Value_, attrNode__);
                            }
                        }
                    }
                }
                // Leaves compiled code so that adding the second bit does not run against a
                // compiled state that assumed only one path.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            @SuppressWarnings("fallthrough")
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    // Guard true: sets bit 0 and calls the overload without a child. No child is
                    // created on this branch.
                    if ((isInvalid(arguments0Value_))) {
                        state_0 = state_0 | 0b1 /* add-active generic(PBaseException, Object) */;
                        state_0_ = state_0;
                        return generic(arguments0Value_, arguments1Value);
                    }
                    // Guard false: the complement of the branch above, so every PBaseException
                    // receiver is handled by one of the two branches.
                    if ((!(isInvalid(arguments0Value_)))) {
                        // Builds and adopts a new attribute child each time this branch runs. In
                        // practice that happens once, because later calls with isInvalid false
                        // take the fast path.
                        BaseExceptionAttrNode attrNode__1 = this.insert(BaseExceptionAttrNodeGen.create());
                        attrNode__1 = Objects.requireNonNull(attrNode__1, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence publishes the child's construction before the field store.
                        VarHandle.storeStoreFence();
                        this.generic1_attrNode_ = attrNode__1;
                        // ORs in bit 1, keeping bit 0 if it was already set. For example, state
                        // 0b01 becomes 0b11.
                        state_0 = state_0 | 0b10 /* add-active generic(PBaseException, Object, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return generic(arguments0Value_, arguments1Value, attrNode__1);
                    }
                }
                // Only a receiver that is not a PBaseException reaches this point, since the two
                // guards cover both values of isInvalid.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & (state - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }

    }
    /**
     * Factory for the node behind OSErrorStrNode. It takes no readers, because the caller passes
     * the value to execute directly.
     */
    @GeneratedBy(OsErrorBuiltins.OSErrorStrNode.class)
    public static final class OSErrorStrNodeFactory implements NodeFactory<OsErrorBuiltins.OSErrorStrNode> {

        private static final OSErrorStrNodeFactory O_S_ERROR_STR_NODE_FACTORY_INSTANCE = new OSErrorStrNodeFactory();

        private OSErrorStrNodeFactory() {
        }

        @Override
        public Class<OsErrorBuiltins.OSErrorStrNode> getNodeClass() {
            return OsErrorBuiltins.OSErrorStrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single Node.class entry instead of ReadArgumentNode classes. The node has no
            // reader children, and its argument comes from its caller.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // An empty inner list: the only construction form takes no arguments.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public OsErrorBuiltins.OSErrorStrNode createNode(Object... arguments) {
            // Accepts only an empty argument array. Passing a reader array throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<OsErrorBuiltins.OSErrorStrNode> getInstance() {
            return O_S_ERROR_STR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OsErrorBuiltins.OSErrorStrNode create() {
            return new OSErrorStrNodeGen();
        }

        /**
         * Executable node for OSErrorStrNode. One str path takes a PBaseException and uses three
         * cached children plus two inlined string helpers. Bit 0 of state_0_ marks the path as
         * active.
         */
        @GeneratedBy(OsErrorBuiltins.OSErrorStrNode.class)
        public static final class OSErrorStrNodeGen extends OsErrorBuiltins.OSErrorStrNode {

            private static final StateField STATE_0_OSErrorStrNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * A second word gives the repr helper its own space, because its slice is too large to
             * fit next to the others in state_0_.
             */
            private static final StateField STATE_1_OSErrorStrNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * The str helper takes bits 1 and 2 of state_0_ and one child field. Bit 0 remains
             * free for the str path flag.
             */
            private static final PyObjectStrAsTruffleStringNode INLINED_STR_NODE_ = PyObjectStrAsTruffleStringNodeGen.inline(InlineTarget.create(PyObjectStrAsTruffleStringNode.class, STATE_0_OSErrorStrNode_UPDATER.subUpdater(1, 2), ReferenceField.create(MethodHandles.lookup(), "strNode__field1_", Node.class)));
            /**
             * The repr helper takes bits 0 to 30 of state_1_ (offset 0, length 31) and eight child
             * fields. Only bit 31 of that word is left unused.
             */
            private static final PyObjectReprAsTruffleStringNode INLINED_REPR_NODE_ = PyObjectReprAsTruffleStringNodeGen.inline(InlineTarget.create(PyObjectReprAsTruffleStringNode.class, STATE_1_OSErrorStrNode_UPDATER.subUpdater(0, 31), ReferenceField.create(MethodHandles.lookup(), "reprNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "reprNode__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "reprNode__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "reprNode__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "reprNode__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "reprNode__field6_", Node.class), ReferenceField.create(MethodHandles.lookup(), "reprNode__field7_", Node.class), ReferenceField.create(MethodHandles.lookup(), "reprNode__field8_", Node.class)));

            /**
             * Bit 0 marks str as active, bits 1–2 belong to the str helper, and state_1_ belongs
             * to the repr helper.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            /**
             * Base exception str child passed to str. It is created on the first call with a
             * PBaseException.
             */
            @Child private BaseExceptionBuiltins.StrNode baseStrNode_;
            /**
             * Formatting child passed to str. It is created together with the other cached
             * children.
             */
            @Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;
            @Child @UnsafeAccessedField private Node strNode__field1_;
            @Child @UnsafeAccessedField private Node reprNode__field1_;
            @Child @UnsafeAccessedField private Node reprNode__field2_;
            @Child @UnsafeAccessedField private Node reprNode__field3_;
            @Child @UnsafeAccessedField private Node reprNode__field4_;
            @Child @UnsafeAccessedField private Node reprNode__field5_;
            @Child @UnsafeAccessedField private Node reprNode__field6_;
            @Child @UnsafeAccessedField private Node reprNode__field7_;
            @Child @UnsafeAccessedField private Node reprNode__field8_;
            /**
             * Attribute child passed to str as its first cached node.
             */
            @Child private BaseExceptionAttrNode attrNode_;

            /**
             * No readers to store; the argument arrives as a parameter of execute.
             */
            private OSErrorStrNodeGen() {
            }

            @Override
            @SuppressWarnings("fallthrough")
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, StrNode, PyObjectStrAsTruffleStringNode, PyObjectReprAsTruffleStringNode, SimpleTruffleStringFormatNode) */) {
                    if (arg0Value instanceof PBaseException) {
                        PBaseException arg0Value_ = (PBaseException) arg0Value;
                        // Each cached child is checked in turn. Any null child sends the call to
                        // executeAndSpecialize.
                        BaseExceptionAttrNode attrNode__ = this.attrNode_;
                        if (attrNode__ != null) {
                            BaseExceptionBuiltins.StrNode baseStrNode__ = this.baseStrNode_;
                            if (baseStrNode__ != null) {
                                StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                                if (simpleTruffleStringFormatNode__ != null) {
                                    Node inliningTarget__ = this;
                                    // Passes the three cached children and the two inlined
                                    // helpers, with this node as the target that holds the
                                    // helpers' state.
                                    return str(frameValue, arg0Value_, inliningTarget__, attrNode__, baseStrNode__, INLINED_STR_NODE_, INLINED_REPR_NODE_, simpleTruffleStringFormatNode__);
                                }
                            }
                        }
                    }
                }
                // Leaves compiled code before specialization rewrites the children and state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            @SuppressWarnings("fallthrough")
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    {
                        inliningTarget__ = this;
                        // The first of three children. Each follows the same sequence: insert,
                        // null check, fence, store.
                        BaseExceptionAttrNode attrNode__ = this.insert(BaseExceptionAttrNodeGen.create());
                        attrNode__ = Objects.requireNonNull(attrNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, StrNode, PyObjectStrAsTruffleStringNode, PyObjectReprAsTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.attrNode_ = attrNode__;
                        // The base str child is created through its factory and adopted under this
                        // node.
                        BaseExceptionBuiltins.StrNode baseStrNode__ = this.insert((BaseExceptionBuiltinsFactory.StrNodeFactory.create()));
                        baseStrNode__ = Objects.requireNonNull(baseStrNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, StrNode, PyObjectStrAsTruffleStringNode, PyObjectReprAsTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'baseStrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.baseStrNode_ = baseStrNode__;
                        // The format child is created the same way. Its publication is the last
                        // store before the state bit.
                        StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                        simpleTruffleStringFormatNode__ = Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, StrNode, PyObjectStrAsTruffleStringNode, PyObjectReprAsTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                        // Setting bit 0 after all three stores means the fast path can find the
                        // bit set only after the fields have been written.
                        state_0 = state_0 | 0b1 /* add-active str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, StrNode, PyObjectStrAsTruffleStringNode, PyObjectReprAsTruffleStringNode, SimpleTruffleStringFormatNode) */;
                        state_0_ = state_0;
                        return str(frameValue, arg0Value_, inliningTarget__, attrNode__, baseStrNode__, INLINED_STR_NODE_, INLINED_REPR_NODE_, simpleTruffleStringFormatNode__);
                    }
                }
                // The node array holds a single null because this node has no child reader that
                // produced the value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0 /* is-not-active str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, StrNode, PyObjectStrAsTruffleStringNode, PyObjectReprAsTruffleStringNode, SimpleTruffleStringFormatNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }
    /**
     * Factory for the node behind OSErrorReduceNode. Like the str factory, it takes no readers.
     */
    @GeneratedBy(OsErrorBuiltins.OSErrorReduceNode.class)
    public static final class OSErrorReduceNodeFactory implements NodeFactory<OsErrorBuiltins.OSErrorReduceNode> {

        private static final OSErrorReduceNodeFactory O_S_ERROR_REDUCE_NODE_FACTORY_INSTANCE = new OSErrorReduceNodeFactory();

        private OSErrorReduceNodeFactory() {
        }

        @Override
        public Class<OsErrorBuiltins.OSErrorReduceNode> getNodeClass() {
            return OsErrorBuiltins.OSErrorReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node.class entry; the single argument is supplied by the caller of execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only construction form takes no arguments.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public OsErrorBuiltins.OSErrorReduceNode createNode(Object... arguments) {
            // Any non-empty argument array throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<OsErrorBuiltins.OSErrorReduceNode> getInstance() {
            return O_S_ERROR_REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OsErrorBuiltins.OSErrorReduceNode create() {
            return new OSErrorReduceNodeGen();
        }

        /**
         * Executable node for OSErrorReduceNode. One reduce path takes a PBaseException and uses
         * two cached children plus three inlined helpers. Bit 0 of state_0_ marks the path as
         * active.
         */
        @GeneratedBy(OsErrorBuiltins.OSErrorReduceNode.class)
        public static final class OSErrorReduceNodeGen extends OsErrorBuiltins.OSErrorReduceNode {

            private static final StateField STATE_0_OSErrorReduceNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Second word for the item helper, which does not fit in what is left of state_0_.
             */
            private static final StateField STATE_1_OSErrorReduceNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * The args helper takes bits 1 to 7 of state_0_ and three child fields.
             */
            private static final ExceptionNodes.GetArgsNode INLINED_GET_ARGS_NODE_ = ExceptionNodesFactory.GetArgsNodeGen.inline(InlineTarget.create(ExceptionNodes.GetArgsNode.class, STATE_0_OSErrorReduceNode_UPDATER.subUpdater(1, 7), ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field3_", Node.class)));
            /**
             * The class lookup takes bits 8 to 24 (offset 8, length 17). That leaves bits 25 to
             * 31, only seven bits.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, STATE_0_OSErrorReduceNode_UPDATER.subUpdater(8, 17), ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * The item helper needs eight bits, one more than the seven left in state_0_, so it
             * uses bits 0 to 7 of state_1_.
             */
            private static final SequenceStorageNodes.GetItemScalarNode INLINED_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, STATE_1_OSErrorReduceNode_UPDATER.subUpdater(0, 8), ReferenceField.create(MethodHandles.lookup(), "getItemNode__field1_", Node.class)));

            /**
             * Bit 0 marks reduce as active. Bits 1–24 belong to the args and class helpers.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            /**
             * Attribute child passed to reduce. It is created on the first call with a
             * PBaseException.
             */
            @Child private BaseExceptionAttrNode attrNode_;
            /**
             * Dictionary lookup child passed to reduce. It is created right after the attribute
             * child.
             */
            @Child private GetDictIfExistsNode getDictNode_;
            @Child @UnsafeAccessedField private Node getArgsNode__field1_;
            @Child @UnsafeAccessedField private Node getArgsNode__field2_;
            @Child @UnsafeAccessedField private Node getArgsNode__field3_;
            @Child @UnsafeAccessedField private Node getClassNode__field1_;
            @Child @UnsafeAccessedField private Node getItemNode__field1_;

            /**
             * No readers to store; execute receives its argument directly.
             */
            private OSErrorReduceNodeGen() {
            }

            @Override
            @SuppressWarnings("fallthrough")
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active reduce(PBaseException, Node, GetArgsNode, BaseExceptionAttrNode, GetClassNode, GetDictIfExistsNode, GetItemScalarNode) */) {
                    if (arg0Value instanceof PBaseException) {
                        PBaseException arg0Value_ = (PBaseException) arg0Value;
                        BaseExceptionAttrNode attrNode__ = this.attrNode_;
                        if (attrNode__ != null) {
                            GetDictIfExistsNode getDictNode__ = this.getDictNode_;
                            if (getDictNode__ != null) {
                                Node inliningTarget__ = this;
                                // reduce receives no frame. The inlined helpers take this node as
                                // the target for their state.
                                return reduce(arg0Value_, inliningTarget__, INLINED_GET_ARGS_NODE_, attrNode__, INLINED_GET_CLASS_NODE_, getDictNode__, INLINED_GET_ITEM_NODE_);
                            }
                        }
                    }
                }
                // Leaves compiled code before the slow path changes the node.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            @SuppressWarnings("fallthrough")
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    {
                        inliningTarget__ = this;
                        // Adopts the new attribute node under this node before it is published.
                        BaseExceptionAttrNode attrNode__ = this.insert(BaseExceptionAttrNodeGen.create());
                        attrNode__ = Objects.requireNonNull(attrNode__, "Specialization 'reduce(PBaseException, Node, GetArgsNode, BaseExceptionAttrNode, GetClassNode, GetDictIfExistsNode, GetItemScalarNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.attrNode_ = attrNode__;
                        // The dictionary lookup node is created and adopted the same way.
                        GetDictIfExistsNode getDictNode__ = this.insert((GetDictIfExistsNodeGen.create()));
                        getDictNode__ = Objects.requireNonNull(getDictNode__, "Specialization 'reduce(PBaseException, Node, GetArgsNode, BaseExceptionAttrNode, GetClassNode, GetDictIfExistsNode, GetItemScalarNode)' cache 'getDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.getDictNode_ = getDictNode__;
                        // Bit 0 is set only after both children are stored. The helper bits from
                        // the start of the method are kept.
                        state_0 = state_0 | 0b1 /* add-active reduce(PBaseException, Node, GetArgsNode, BaseExceptionAttrNode, GetClassNode, GetDictIfExistsNode, GetItemScalarNode) */;
                        state_0_ = state_0;
                        return reduce(arg0Value_, inliningTarget__, INLINED_GET_ARGS_NODE_, attrNode__, INLINED_GET_CLASS_NODE_, getDictNode__, INLINED_GET_ITEM_NODE_);
                    }
                }
                // A non-PBaseException argument ends here. The node array is a single null because
                // no reader produced the value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0 /* is-not-active reduce(PBaseException, Node, GetArgsNode, BaseExceptionAttrNode, GetClassNode, GetDictIfExistsNode, GetItemScalarNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }
}
