/*
 * Supplies the Truffle nodes behind the StgDict builtins and helpers of the ctypes module. Two
 * builtins are reachable through getFactories: an init taking self plus positional and keyword
 * arrays, and a one-argument sizeof. Four helper nodes are made directly through their create
 * methods; they build fields, build anonymous fields, and find the StgDictObject for a type or an
 * instance. Every node has exactly one specialization. Its first execution runs the slow path,
 * which inserts the cached children, sets bit 0 of state_0_ and calls the specialization method
 * from StgDictBuiltins; later executions see bit 0 and pass the cached children straight through.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.object.ObjectBuiltins;
import com.oracle.graal.python.builtins.objects.object.ObjectBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.lib.PySequenceCheckNode;
import com.oracle.graal.python.lib.PySequenceCheckNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.attributes.SetAttributeNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the factories and node classes; it keeps no instance state, and its nested classes
 * are reached through getFactories or through their static create methods.
 */
@GeneratedBy(StgDictBuiltins.class)
public final class StgDictBuiltinsFactory {

    /**
     * Returns the factories for the two builtin node classes, init first and sizeof second. The
     * helper nodes further down are not in this list, so code that registers builtins from it sees
     * only these two. Arrays.asList over a raw NodeFactory array gives a fixed-size list.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{InitNodeFactory.getInstance(), SizeOfNodeFactory.getInstance()});
    }

    /**
     * Factory for the init builtin: one shared instance describes the node class and its argument
     * layout, and builds nodes from an array of argument readers.
     */
    @GeneratedBy(StgDictBuiltins.InitNode.class)
    protected static final class InitNodeFactory implements NodeFactory<StgDictBuiltins.InitNode> {

        /**
         * The instance handed out by getInstance; the private constructor keeps it the only one.
         */
        private final static InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public Class<StgDictBuiltins.InitNode> getNodeClass() {
            return StgDictBuiltins.InitNode.class;
        }

        /**
         * Declares three reader children: self, then the positional argument array, then the
         * keyword array. They match the fields arguments0_ to arguments2_ that execute evaluates
         * in that order.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class);
        }

        /**
         * One constructor signature, whose sole parameter is a ReadArgumentNode array; createNode
         * checks for exactly this shape.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(new Class<?>[]{ReadArgumentNode[].class}));
        }

        @Override
        public StgDictBuiltins.InitNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode array. Zero,
            // two or more arguments, or one argument of another type, throw
            // IllegalArgumentException instead of building a node.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return InitNodeFactory.create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared factory that getFactories places first in its list.
         */
        protected static NodeFactory<StgDictBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Builds a new init node with state_0_ at zero, so its first execute takes the slow path;
         * each call returns a distinct node.
         */
        @NeverDefault
        public static StgDictBuiltins.InitNode create(ReadArgumentNode[] arguments) {
            return new StgDictBuiltinsFactory.InitNodeFactory.InitNodeGen(arguments);
        }

        /**
         * Init node whose single specialization needs a StgDictObject self, an Object[] of
         * positional arguments and a PKeyword[] of keywords. It hands these to init together with
         * the inlined lookup helper and a cached call node.
         */
        @GeneratedBy(StgDictBuiltins.InitNode.class)
        protected static final class InitNodeGen extends StgDictBuiltins.InitNode {

            /**
             * Accessor for state_0_ through which inlined helpers read and write their bits; bit 0
             * stays reserved for this node's own specialization flag.
             */
            private static final InlineSupport.StateField STATE_0_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Lookup helper inlined into this node. subUpdater(1, 5) gives it the five bits 1
             * through 5 of state_0_, and its ten child slots are the fields lookup__field1_ to
             * lookup__field10_ below, so it needs no node object of its own.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                    new InlineSupport.InlinableField[]{STATE_0_InitNode_UPDATER.subUpdater(1, 5),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field3_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field4_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field5_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field6_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field7_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field8_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field9_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field10_", Node.class)}));

            /**
             * Readers for the three arguments; the constructor leaves a slot null when the array
             * passed to it is null or too short.
             */
            @Node.Child
            private ReadArgumentNode arguments0_;
            @Node.Child
            private ReadArgumentNode arguments1_;
            @Node.Child
            private ReadArgumentNode arguments2_;
            /**
             * Specialization state, written only on the slow path. CompilationFinal lets compiled
             * code treat it as a constant; that is why the slow path invalidates compiled code
             * before changing it.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            /**
             * Slot owned by the inlined lookup helper; this class never reads it by name, only
             * through the field list given to INLINED_LOOKUP_.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lookup__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lookup__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lookup__field3_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lookup__field4_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lookup__field5_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lookup__field6_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lookup__field7_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lookup__field8_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lookup__field9_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lookup__field10_;
            /**
             * Call node cached on the first execution that reaches the specialization and reused
             * by every later one.
             */
            @Node.Child
            private CallNode callNode_;

            private InitNodeGen(ReadArgumentNode[] arguments) {
                // Copies up to three readers out of the array; with a two-element array, for
                // example, arguments2_ stays null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Reads the state once into a local, so the checks below all use one consistent
                // value.
                int state_0 = state_0_;
                // All three readers run before any type test, so each reader is evaluated exactly
                // once per call, whichever path follows.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // Fast path: the state bit must be set and each value must have the expected Java
                // type; any mismatch drops to the slow path below.
                if ((state_0 & 0b1) != 0 /* is-active init(VirtualFrame, StgDictObject, Object[], PKeyword[], Node, PyObjectLookupAttr, CallNode) */ && arguments0Value_ instanceof StgDictObject) {
                    StgDictObject arguments0Value__ = (StgDictObject) arguments0Value_;
                    if (arguments1Value_ instanceof Object[]) {
                        Object[] arguments1Value__ = (Object[]) arguments1Value_;
                        if (arguments2Value_ instanceof PKeyword[]) {
                            PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                            CallNode callNode__ = this.callNode_;
                            // The cached call node must also be present; if it is still null, the
                            // call falls to the slow path instead of passing null to init.
                            if (callNode__ != null) {
                                Node inliningTarget__;
                                // This node serves as the inlining target because the inlined
                                // helper's state lives in this node's fields.
                                inliningTarget__ = this;
                                return init(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, inliningTarget__, INLINED_LOOKUP_, callNode__);
                            }
                        }
                    }
                }
                // Invalidates compiled code for this node and continues in the interpreter,
                // because the slow path rewrites state that compiled code treated as constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Slow path: re-tests the argument types, then creates, inserts and publishes the call
             * node, marks the specialization active, and runs init once with the values already
             * read.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof StgDictObject) {
                    StgDictObject arguments0Value_ = (StgDictObject) arguments0Value;
                    if (arguments1Value instanceof Object[]) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (arguments2Value instanceof PKeyword[]) {
                            PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                            inliningTarget__ = this;
                            // insert adopts the new call node as a child of this node, so it is
                            // part of the node tree before it is used.
                            CallNode callNode__ = (CallNode) this.insert((CallNode.create()));
                            // Enforces that the cache initializer never yields null; a null would
                            // throw NullPointerException with this message.
                            Objects.requireNonNull(callNode__, "Specialization 'init(VirtualFrame, StgDictObject, Object[], PKeyword[], Node, PyObjectLookupAttr, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The store-store fence orders the writes that build the call node
                            // before the field write that publishes it, so a thread reading
                            // callNode_ sees a complete node.
                            VarHandle.storeStoreFence();
                            this.callNode_ = callNode__;
                            // Sets bit 0 on the local copy and leaves bits 1 to 5 as they are,
                            // since the inlined lookup helper may have set them already.
                            state_0 = state_0 | 0b1 /* add-active init(VirtualFrame, StgDictObject, Object[], PKeyword[], Node, PyObjectLookupAttr, CallNode) */;
                            this.state_0_ = state_0;
                            return init(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, inliningTarget__, INLINED_LOOKUP_, callNode__);
                        }
                    }
                }
                // Other argument types cannot be handled. The exception carries this node, its
                // three readers and the offending values. If self is not a StgDictObject, for
                // example, bit 0 stays clear and nothing is cached.
                throw new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * Reports UNINITIALIZED while bit 0 is clear and MONOMORPHIC once the single
             * specialization is active; no other cost is possible.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active init(VirtualFrame, StgDictObject, Object[], PKeyword[], Node, PyObjectLookupAttr, CallNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the sizeof builtin, built like the init factory, but for nodes that receive
     * their one argument directly through execute rather than from reader children.
     */
    @GeneratedBy(StgDictBuiltins.SizeOfNode.class)
    protected static final class SizeOfNodeFactory implements NodeFactory<StgDictBuiltins.SizeOfNode> {

        private final static SizeOfNodeFactory SIZE_OF_NODE_FACTORY_INSTANCE = new SizeOfNodeFactory();

        private SizeOfNodeFactory() {
        }

        @Override
        public Class<StgDictBuiltins.SizeOfNode> getNodeClass() {
            return StgDictBuiltins.SizeOfNode.class;
        }

        /**
         * One entry, matching the single value parameter of execute.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class);
        }

        /**
         * Building the node takes no arguments, so the only signature is the empty one.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(new Class<?>[0]));
        }

        @Override
        public StgDictBuiltins.SizeOfNode createNode(Object... arguments) {
            // Only a call with no arguments builds a node; passing any argument throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return SizeOfNodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<StgDictBuiltins.SizeOfNode> getInstance() {
            return SIZE_OF_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static StgDictBuiltins.SizeOfNode create() {
            return new StgDictBuiltinsFactory.SizeOfNodeFactory.SizeOfNodeGen();
        }

        /**
         * Sizeof node with one specialization for a StgDictObject argument. It caches a dictionary
         * getter, the generic object sizeof node and a code point length node, inlines a
         * number-to-size helper, and hands all of them to doit.
         */
        @GeneratedBy(StgDictBuiltins.SizeOfNode.class)
        protected static final class SizeOfNodeGen extends StgDictBuiltins.SizeOfNode {

            private static final InlineSupport.StateField STATE_0_SizeOfNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Number-to-size helper inlined into bits 1 through 5 of state_0_, with the two
             * asSizeNode__ fields as its reference slots.
             */
            private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                    new InlineSupport.InlinableField[]{STATE_0_SizeOfNode_UPDATER.subUpdater(1, 5),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)}));

            /**
             * Bit 0 marks doit as active; bits 1 to 5 belong to the inlined helper.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @Node.Child
            private GetDictIfExistsNode getDict_;
            @Node.Child
            private ObjectBuiltins.SizeOfNode sizeOfNode_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node asSizeNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node asSizeNode__field2_;
            @Node.Child
            private TruffleString.CodePointLengthNode codePointLengthNode_;

            private SizeOfNodeGen() {
            }

            /**
             * The argument comes straight from the caller, so no reader child is evaluated here,
             * unlike in the init node.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The state bit and the type test come first; then each of the three cached
                // children must be non-null. They are published one after another on the slow
                // path, and a missing one sends the call there.
                if ((state_0 & 0b1) != 0 /* is-active doit(VirtualFrame, StgDictObject, Node, GetDictIfExistsNode, SizeOfNode, PyNumberAsSizeNode, CodePointLengthNode) */ && arg0Value instanceof StgDictObject) {
                    StgDictObject arg0Value_ = (StgDictObject) arg0Value;
                    GetDictIfExistsNode getDict__ = this.getDict_;
                    if (getDict__ != null) {
                        ObjectBuiltins.SizeOfNode sizeOfNode__ = this.sizeOfNode_;
                        if (sizeOfNode__ != null) {
                            TruffleString.CodePointLengthNode codePointLengthNode__ = this.codePointLengthNode_;
                            if (codePointLengthNode__ != null) {
                                Node inliningTarget__;
                                inliningTarget__ = this;
                                return doit(frameValue, arg0Value_, inliningTarget__, getDict__, sizeOfNode__, INLINED_AS_SIZE_NODE_, codePointLengthNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Slow path for sizeof: only a StgDictObject argument is accepted. The three cached
             * nodes are then created, inserted and published in a fixed order before the state bit
             * is set.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof StgDictObject) {
                    StgDictObject arg0Value_ = (StgDictObject) arg0Value;
                    inliningTarget__ = this;
                    // The dictionary getter comes first; each child goes through the same insert,
                    // null check and fence before its field is assigned.
                    GetDictIfExistsNode getDict__ = (GetDictIfExistsNode) this.insert((GetDictIfExistsNodeGen.create()));
                    Objects.requireNonNull(getDict__, "Specialization 'doit(VirtualFrame, StgDictObject, Node, GetDictIfExistsNode, SizeOfNode, PyNumberAsSizeNode, CodePointLengthNode)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getDict_ = getDict__;
                    ObjectBuiltins.SizeOfNode sizeOfNode__ = (ObjectBuiltins.SizeOfNode) this.insert((ObjectBuiltinsFactory.SizeOfNodeFactory.create()));
                    Objects.requireNonNull(sizeOfNode__, "Specialization 'doit(VirtualFrame, StgDictObject, Node, GetDictIfExistsNode, SizeOfNode, PyNumberAsSizeNode, CodePointLengthNode)' cache 'sizeOfNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.sizeOfNode_ = sizeOfNode__;
                    // Created last, so the specialization is marked active only after all three
                    // cached children are published.
                    TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) this.insert((TruffleString.CodePointLengthNode.create()));
                    Objects.requireNonNull(codePointLengthNode__, "Specialization 'doit(VirtualFrame, StgDictObject, Node, GetDictIfExistsNode, SizeOfNode, PyNumberAsSizeNode, CodePointLengthNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.codePointLengthNode_ = codePointLengthNode__;
                    state_0 = state_0 | 0b1 /* add-active doit(VirtualFrame, StgDictObject, Node, GetDictIfExistsNode, SizeOfNode, PyNumberAsSizeNode, CodePointLengthNode) */;
                    this.state_0_ = state_0;
                    return doit(frameValue, arg0Value_, inliningTarget__, getDict__, sizeOfNode__, INLINED_AS_SIZE_NODE_, codePointLengthNode__);
                }
                // The child array holds a single null because this node has no reader child for
                // its argument. A call with, say, a plain int ends here and leaves the node
                // uninitialized.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active doit(VirtualFrame, StgDictObject, Node, GetDictIfExistsNode, SizeOfNode, PyNumberAsSizeNode, CodePointLengthNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Helper node that calls MakeFields with a target object, a CFieldObject, two int values and
     * an object factory, and returns nothing. Its single specialization has no type guard, so it
     * accepts any argument values.
     */
    @GeneratedBy(StgDictBuiltins.MakeFieldsNode.class)
    protected static final class MakeFieldsNodeGen extends StgDictBuiltins.MakeFieldsNode {

        /**
         * Three state words are needed: bit 0 plus the helper ranges below total 76 bits (1 + 17 +
         * 6 + 18 + 4 + 4 + 26), more than two ints can hold.
         */
        private static final InlineSupport.StateField STATE_0_MakeFieldsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_MakeFieldsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final InlineSupport.StateField STATE_2_MakeFieldsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
        /**
         * Class lookup helper: subUpdater(1, 17) gives it bits 1 through 17 of state_0_, directly
         * after the own flag in bit 0.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                new InlineSupport.InlinableField[]{STATE_0_MakeFieldsNode_UPDATER.subUpdater(1, 17),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));
        /**
         * Sequence check helper takes the six bits 18 through 23 of state_0_.
         */
        private static final PySequenceCheckNode INLINED_SEQUENCE_CHECK_NODE_ = PySequenceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceCheckNode.class,
                new InlineSupport.InlinableField[]{STATE_0_MakeFieldsNode_UPDATER.subUpdater(18, 6),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequenceCheckNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequenceCheckNode__field2_", Node.class)}));
        /**
         * The size helper needs two state ranges: 18 bits at positions 0 to 17 of state_1_, and 4
         * bits at positions 24 to 27 of state_0_. It also has seven reference slots, the first
         * typed Object rather than Node.
         */
        private static final PyObjectSizeNode INLINED_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class,
                new InlineSupport.InlinableField[]{STATE_1_MakeFieldsNode_UPDATER.subUpdater(0, 18),
                STATE_0_MakeFieldsNode_UPDATER.subUpdater(24, 4),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field2_", Object.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field3_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field4_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field5_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field6_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field7_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field8_", Node.class)}));
        /**
         * The item getter takes bits 28 through 31, the last four of state_0_. With bit 0 and the
         * ranges above, all 32 bits of state_0_ are now in use (1 + 17 + 6 + 4 + 4).
         */
        private static final PyObjectGetItem INLINED_GET_ITEM_NODE_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class,
                new InlineSupport.InlinableField[]{STATE_0_MakeFieldsNode_UPDATER.subUpdater(28, 4),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field2_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field3_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field4_", Node.class)}));
        /**
         * The array helper gets bits 0 through 25 of state_2_. Its 26 bits fit neither in
         * state_0_, which is full, nor in the 14 bits left free in state_1_.
         */
        private static final SequenceStorageNodes.GetInternalObjectArrayNode INLINED_GET_ARRAY_ = SequenceStorageNodesFactory.GetInternalObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalObjectArrayNode.class,
                new InlineSupport.InlinableField[]{STATE_2_MakeFieldsNode_UPDATER.subUpdater(0, 26),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field1_", Object.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field2_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field3_", Node.class)}));

            /**
             * Own flag in bit 0 plus helper bits as laid out above; state_1_ and state_2_ are
             * touched only through the helpers' updaters.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_1_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node getClassNode__field1_;
            /**
             * Attribute getter created with no fixed name and passed to MakeFields as is.
             */
            @Node.Child
            private GetAttributeNode.GetAnyAttributeNode getAttributeNode_;
            @Node.Child
            private SetAttributeNode.Dynamic setAttributeNode_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sequenceCheckNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sequenceCheckNode__field2_;
            /**
             * Object-typed slot of the size helper; it is marked CompilationFinal rather than
             * Child because it is not declared as a node.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private Object sizeNode__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sizeNode__field3_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sizeNode__field4_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sizeNode__field5_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sizeNode__field6_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sizeNode__field7_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sizeNode__field8_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node getItemNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node getItemNode__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node getItemNode__field3_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node getItemNode__field4_;
            /**
             * Object-typed slot of the array helper, kept CompilationFinal for the same reason as
             * sizeNode__field2_.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private Object getArray__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node getArray__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node getArray__field3_;
            /**
             * Attribute getter bound at creation to the name StructUnionTypeBuiltins.T__FIELDS_,
             * unlike getAttributeNode_, which has no fixed name.
             */
            @Node.Child
            private GetAttributeNode getAttrString_;

            private MakeFieldsNodeGen() {
            }

            /**
             * Execute takes its values directly and returns nothing; the result of MakeFields is
             * its effect on the passed objects.
             */
            @Override
            void execute(VirtualFrame frameValue, Object arg0Value, CFieldObject arg1Value, int arg2Value, int arg3Value, PythonObjectFactory arg4Value) {
                int state_0 = state_0_;
                // The fast path needs the state bit and all three cached children; there is no
                // type test on the arguments, because the specialization accepts every
                // combination.
                if ((state_0 & 0b1) != 0 /* is-active MakeFields(VirtualFrame, Object, CFieldObject, int, int, PythonObjectFactory, Node, GetClassNode, GetAnyAttributeNode, Dynamic, PySequenceCheckNode, PyObjectSizeNode, PyObjectGetItem, GetInternalObjectArrayNode, GetAttributeNode) */) {
                    GetAttributeNode.GetAnyAttributeNode getAttributeNode__ = this.getAttributeNode_;
                    if (getAttributeNode__ != null) {
                        SetAttributeNode.Dynamic setAttributeNode__ = this.setAttributeNode_;
                        if (setAttributeNode__ != null) {
                            GetAttributeNode getAttrString__ = this.getAttrString_;
                            if (getAttrString__ != null) {
                                Node inliningTarget__;
                                inliningTarget__ = this;
                                MakeFields(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, inliningTarget__, INLINED_GET_CLASS_NODE_, getAttributeNode__, setAttributeNode__, INLINED_SEQUENCE_CHECK_NODE_, INLINED_SIZE_NODE_, INLINED_GET_ITEM_NODE_, INLINED_GET_ARRAY_, getAttrString__);
                                return;
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
            }

            /**
             * The slow path has no type check, so it never throws
             * UnsupportedSpecializationException. It creates the attribute getter, the attribute
             * setter and the named getter, publishes each behind a store-store fence, sets bit 0,
             * and runs MakeFields once.
             */
            private void executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, CFieldObject arg1Value, int arg2Value, int arg3Value, PythonObjectFactory arg4Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                    inliningTarget__ = this;
                    GetAttributeNode.GetAnyAttributeNode getAttributeNode__ = (GetAttributeNode.GetAnyAttributeNode) this.insert((GetAttributeNode.GetAnyAttributeNode.create()));
                    Objects.requireNonNull(getAttributeNode__, "Specialization 'MakeFields(VirtualFrame, Object, CFieldObject, int, int, PythonObjectFactory, Node, GetClassNode, GetAnyAttributeNode, Dynamic, PySequenceCheckNode, PyObjectSizeNode, PyObjectGetItem, GetInternalObjectArrayNode, GetAttributeNode)' cache 'getAttributeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getAttributeNode_ = getAttributeNode__;
                    SetAttributeNode.Dynamic setAttributeNode__ = (SetAttributeNode.Dynamic) this.insert((SetAttributeNode.Dynamic.create()));
                    Objects.requireNonNull(setAttributeNode__, "Specialization 'MakeFields(VirtualFrame, Object, CFieldObject, int, int, PythonObjectFactory, Node, GetClassNode, GetAnyAttributeNode, Dynamic, PySequenceCheckNode, PyObjectSizeNode, PyObjectGetItem, GetInternalObjectArrayNode, GetAttributeNode)' cache 'setAttributeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.setAttributeNode_ = setAttributeNode__;
                    // The attribute name is fixed here, so every MakeFields call through this node
                    // reads the same attribute.
                    GetAttributeNode getAttrString__ = (GetAttributeNode) this.insert((GetAttributeNode.create(StructUnionTypeBuiltins.T__FIELDS_)));
                    Objects.requireNonNull(getAttrString__, "Specialization 'MakeFields(VirtualFrame, Object, CFieldObject, int, int, PythonObjectFactory, Node, GetClassNode, GetAnyAttributeNode, Dynamic, PySequenceCheckNode, PyObjectSizeNode, PyObjectGetItem, GetInternalObjectArrayNode, GetAttributeNode)' cache 'getAttrString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getAttrString_ = getAttrString__;
                    state_0 = state_0 | 0b1 /* add-active MakeFields(VirtualFrame, Object, CFieldObject, int, int, PythonObjectFactory, Node, GetClassNode, GetAnyAttributeNode, Dynamic, PySequenceCheckNode, PyObjectSizeNode, PyObjectGetItem, GetInternalObjectArrayNode, GetAttributeNode) */;
                    this.state_0_ = state_0;
                    // Runs the specialization for this first call with the children just created,
                    // exactly as the fast path does on later calls.
                    MakeFields(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, inliningTarget__, INLINED_GET_CLASS_NODE_, getAttributeNode__, setAttributeNode__, INLINED_SEQUENCE_CHECK_NODE_, INLINED_SIZE_NODE_, INLINED_GET_ITEM_NODE_, INLINED_GET_ARRAY_, getAttrString__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active MakeFields(VirtualFrame, Object, CFieldObject, int, int, PythonObjectFactory, Node, GetClassNode, GetAnyAttributeNode, Dynamic, PySequenceCheckNode, PyObjectSizeNode, PyObjectGetItem, GetInternalObjectArrayNode, GetAttributeNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Returns a new helper node with all state words at zero; this node has no uncached
             * variant.
             */
            @NeverDefault
            public static StgDictBuiltins.MakeFieldsNode create() {
                return new StgDictBuiltinsFactory.MakeFieldsNodeGen();
            }
        }

    /**
     * Helper that maps an object to a StgDictObject through PyType_stgdict, using an inlined type
     * test and a cached dictionary getter. It comes in a cached form and a shared uncached form.
     */
    @GeneratedBy(StgDictBuiltins.PyTypeStgDictNode.class)
    protected static final class PyTypeStgDictNodeGen extends StgDictBuiltins.PyTypeStgDictNode {

        private static final InlineSupport.StateField STATE_0_PyTypeStgDictNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Type test helper inlined into bits 1 through 5 of state_0_, with one reference slot.
         */
        private static final TypeNodes.IsTypeNode INLINED_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class,
                new InlineSupport.InlinableField[]{STATE_0_PyTypeStgDictNode_UPDATER.subUpdater(1, 5),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTypeNode__field1_", Node.class)}));
        /**
         * Shared uncached instance returned by getUncached; this single object serves every
         * caller.
         */
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node isTypeNode__field1_;
        @Node.Child
        private GetDictIfExistsNode getDict_;

        private PyTypeStgDictNodeGen() {
        }

        /**
         * There is no guard on the argument, so the fast path tests only the state bit and the
         * dictionary getter; the result is whatever PyType_stgdict returns for the value.
         */
        @Override
        StgDictObject execute(Object arg0Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active PyType_stgdict(Object, Node, IsTypeNode, GetDictIfExistsNode) */) {
                GetDictIfExistsNode getDict__ = this.getDict_;
                if (getDict__ != null) {
                    Node inliningTarget__;
                    inliningTarget__ = this;
                    return PyType_stgdict(arg0Value, inliningTarget__, INLINED_IS_TYPE_NODE_, getDict__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Slow path: inserts and publishes the dictionary getter, sets bit 0, and delegates; it
         * accepts any argument value.
         */
        private StgDictObject executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            GetDictIfExistsNode getDict__ = (GetDictIfExistsNode) this.insert((GetDictIfExistsNodeGen.create()));
            Objects.requireNonNull(getDict__, "Specialization 'PyType_stgdict(Object, Node, IsTypeNode, GetDictIfExistsNode)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getDict_ = getDict__;
            state_0 = state_0 | 0b1 /* add-active PyType_stgdict(Object, Node, IsTypeNode, GetDictIfExistsNode) */;
            this.state_0_ = state_0;
            return PyType_stgdict(arg0Value, inliningTarget__, INLINED_IS_TYPE_NODE_, getDict__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active PyType_stgdict(Object, Node, IsTypeNode, GetDictIfExistsNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Returns a new cached node whose first call specializes it.
         */
        @NeverDefault
        public static StgDictBuiltins.PyTypeStgDictNode create() {
            return new PyTypeStgDictNodeGen();
        }

        /**
         * Returns the shared uncached node, for callers that do not keep a cached node of their
         * own.
         */
        @NeverDefault
        public static StgDictBuiltins.PyTypeStgDictNode getUncached() {
            return UNCACHED;
        }

        /**
         * Uncached form: each call passes the uncached type test and dictionary getter, so it
         * keeps no state and one instance can be shared.
         */
        @GeneratedBy(StgDictBuiltins.PyTypeStgDictNode.class)
        @DenyReplace
        private static final class Uncached extends StgDictBuiltins.PyTypeStgDictNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            StgDictObject execute(Object arg0Value) {
                // Passes itself as the inlining target even though the uncached helpers keep no
                // state in its fields.
                Node inliningTarget__ = this;
                return PyType_stgdict(arg0Value, inliningTarget__, TypeNodesFactory.IsTypeNodeGen.getUncached(), GetDictIfExistsNode.getUncached());
            }

            /**
             * Reports MEGAMORPHIC because it handles every input without specializing.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Instance-side counterpart of the type helper above: it gives PyObject_stgdict an inlined
     * class lookup and a cached dictionary getter, and likewise has cached and uncached forms.
     */
    @GeneratedBy(StgDictBuiltins.PyObjectStgDictNode.class)
    protected static final class PyObjectStgDictNodeGen extends StgDictBuiltins.PyObjectStgDictNode {

        private static final InlineSupport.StateField STATE_0_PyObjectStgDictNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Class lookup inlined into bits 1 through 17 of state_0_, the same 17-bit range it takes
         * in the fields helper.
         */
        private static final GetClassNode INLINED_GET_TYPE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                new InlineSupport.InlinableField[]{STATE_0_PyObjectStgDictNode_UPDATER.subUpdater(1, 17),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getType__field1_", Node.class)}));
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getType__field1_;
        @Node.Child
        private GetDictIfExistsNode getDict_;

        private PyObjectStgDictNodeGen() {
        }

        /**
         * As in the type variant, there is no guard, so bit 0 and a non-null dictionary getter are
         * all the fast path tests.
         */
        @Override
        StgDictObject execute(Object arg0Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active PyObject_stgdict(Object, Node, GetClassNode, GetDictIfExistsNode) */) {
                GetDictIfExistsNode getDict__ = this.getDict_;
                if (getDict__ != null) {
                    Node inliningTarget__;
                    inliningTarget__ = this;
                    return PyObject_stgdict(arg0Value, inliningTarget__, INLINED_GET_TYPE_, getDict__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Same order as the type variant's slow path: insert, null check, fence, publish, set bit
         * 0, then delegate.
         */
        private StgDictObject executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            GetDictIfExistsNode getDict__ = (GetDictIfExistsNode) this.insert((GetDictIfExistsNodeGen.create()));
            Objects.requireNonNull(getDict__, "Specialization 'PyObject_stgdict(Object, Node, GetClassNode, GetDictIfExistsNode)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getDict_ = getDict__;
            state_0 = state_0 | 0b1 /* add-active PyObject_stgdict(Object, Node, GetClassNode, GetDictIfExistsNode) */;
            this.state_0_ = state_0;
            return PyObject_stgdict(arg0Value, inliningTarget__, INLINED_GET_TYPE_, getDict__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active PyObject_stgdict(Object, Node, GetClassNode, GetDictIfExistsNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static StgDictBuiltins.PyObjectStgDictNode create() {
            return new PyObjectStgDictNodeGen();
        }

        @NeverDefault
        public static StgDictBuiltins.PyObjectStgDictNode getUncached() {
            return UNCACHED;
        }

        /**
         * Stateless uncached form behind getUncached, shared by all callers and, like the type
         * variant, never adopted or replaced.
         */
        @GeneratedBy(StgDictBuiltins.PyObjectStgDictNode.class)
        @DenyReplace
        private static final class Uncached extends StgDictBuiltins.PyObjectStgDictNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            StgDictObject execute(Object arg0Value) {
                // Uses the uncached class node and dictionary getter on every call.
                Node inliningTarget__ = this;
                return PyObject_stgdict(arg0Value, inliningTarget__, GetClassNode.getUncached(), GetDictIfExistsNode.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Helper that runs MakeAnonFields on one object with an object factory. It inlines sequence,
     * size, item, class and lookup helpers, and owns a MakeFieldsNode child that it passes to
     * MakeAnonFields.
     */
    @GeneratedBy(StgDictBuiltins.MakeAnonFieldsNode.class)
    protected static final class MakeAnonFieldsNodeGen extends StgDictBuiltins.MakeAnonFieldsNode {

        private static final InlineSupport.StateField STATE_0_MakeAnonFieldsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_MakeAnonFieldsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Here the sequence check takes bits 1 through 6 of state_0_: the same six-bit width as in
         * the fields helper, but starting at bit 1.
         */
        private static final PySequenceCheckNode INLINED_SEQUENCE_CHECK_NODE_ = PySequenceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceCheckNode.class,
                new InlineSupport.InlinableField[]{STATE_0_MakeAnonFieldsNode_UPDATER.subUpdater(1, 6),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequenceCheckNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequenceCheckNode__field2_", Node.class)}));
        /**
         * The size helper's ranges are bits 7 to 24 (18 bits) and 25 to 28 (4 bits), both in
         * state_0_, which leaves bits 29 to 31 of that word unused.
         */
        private static final PyObjectSizeNode INLINED_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class,
                new InlineSupport.InlinableField[]{STATE_0_MakeAnonFieldsNode_UPDATER.subUpdater(7, 18),
                STATE_0_MakeAnonFieldsNode_UPDATER.subUpdater(25, 4),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field2_", Object.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field3_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field4_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field5_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field6_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field7_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field8_", Node.class)}));
        /**
         * The item getter starts state_1_ at bits 0 to 3, since its 4 bits do not fit in the three
         * spare bits of state_0_.
         */
        private static final PyObjectGetItem INLINED_GET_ITEM_NODE_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class,
                new InlineSupport.InlinableField[]{STATE_1_MakeAnonFieldsNode_UPDATER.subUpdater(0, 4),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field2_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field3_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field4_", Node.class)}));
        /**
         * Class lookup takes bits 4 through 20 of state_1_.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                new InlineSupport.InlinableField[]{STATE_1_MakeAnonFieldsNode_UPDATER.subUpdater(4, 17),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));
        /**
         * The lookupAnon helper takes bits 21 through 25 of state_1_, so 26 of that word's 32 bits
         * are in use.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP_ANON_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                new InlineSupport.InlinableField[]{STATE_1_MakeAnonFieldsNode_UPDATER.subUpdater(21, 5),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAnon__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAnon__field2_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAnon__field3_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAnon__field4_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAnon__field5_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAnon__field6_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAnon__field7_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAnon__field8_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAnon__field9_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAnon__field10_", Node.class)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_1_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node sequenceCheckNode__field1_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node sequenceCheckNode__field2_;
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private Object sizeNode__field2_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node sizeNode__field3_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node sizeNode__field4_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node sizeNode__field5_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node sizeNode__field6_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node sizeNode__field7_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node sizeNode__field8_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getItemNode__field1_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getItemNode__field2_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getItemNode__field3_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getItemNode__field4_;
        /**
         * Child built through MakeFieldsNodeGen.create, so it specializes with its own state words
         * and caches, independent of this node.
         */
        @Node.Child
        private StgDictBuiltins.MakeFieldsNode makeFieldsNode_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getClassNode__field1_;
        /**
         * Generic attribute getter created without a fixed name.
         */
        @Node.Child
        private GetAttributeNode.GetAnyAttributeNode getAttr_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node lookupAnon__field1_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node lookupAnon__field2_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node lookupAnon__field3_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node lookupAnon__field4_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node lookupAnon__field5_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node lookupAnon__field6_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node lookupAnon__field7_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node lookupAnon__field8_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node lookupAnon__field9_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node lookupAnon__field10_;

        private MakeAnonFieldsNodeGen() {
        }

        @Override
        void execute(VirtualFrame frameValue, Object arg0Value, PythonObjectFactory arg1Value) {
            int state_0 = state_0_;
            // The fast path needs the state bit plus the two cached children. The inlined helpers
            // are static objects whose state lives in this node, so they need no null test.
            if ((state_0 & 0b1) != 0 /* is-active MakeAnonFields(VirtualFrame, Object, PythonObjectFactory, Node, PySequenceCheckNode, PyObjectSizeNode, PyObjectGetItem, MakeFieldsNode, GetClassNode, GetAnyAttributeNode, PyObjectLookupAttr) */) {
                StgDictBuiltins.MakeFieldsNode makeFieldsNode__ = this.makeFieldsNode_;
                if (makeFieldsNode__ != null) {
                    GetAttributeNode.GetAnyAttributeNode getAttr__ = this.getAttr_;
                    if (getAttr__ != null) {
                        Node inliningTarget__;
                        inliningTarget__ = this;
                        MakeAnonFields(frameValue, arg0Value, arg1Value, inliningTarget__, INLINED_SEQUENCE_CHECK_NODE_, INLINED_SIZE_NODE_, INLINED_GET_ITEM_NODE_, makeFieldsNode__, INLINED_GET_CLASS_NODE_, getAttr__, INLINED_LOOKUP_ANON_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Slow path with no guard: creates the fields helper first and the attribute getter
         * second, publishing each behind a fence before setting bit 0, then runs MakeAnonFields
         * once.
         */
        private void executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, PythonObjectFactory arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            StgDictBuiltins.MakeFieldsNode makeFieldsNode__ = (StgDictBuiltins.MakeFieldsNode) this.insert((MakeFieldsNodeGen.create()));
            Objects.requireNonNull(makeFieldsNode__, "Specialization 'MakeAnonFields(VirtualFrame, Object, PythonObjectFactory, Node, PySequenceCheckNode, PyObjectSizeNode, PyObjectGetItem, MakeFieldsNode, GetClassNode, GetAnyAttributeNode, PyObjectLookupAttr)' cache 'makeFieldsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.makeFieldsNode_ = makeFieldsNode__;
            GetAttributeNode.GetAnyAttributeNode getAttr__ = (GetAttributeNode.GetAnyAttributeNode) this.insert((GetAttributeNode.GetAnyAttributeNode.create()));
            Objects.requireNonNull(getAttr__, "Specialization 'MakeAnonFields(VirtualFrame, Object, PythonObjectFactory, Node, PySequenceCheckNode, PyObjectSizeNode, PyObjectGetItem, MakeFieldsNode, GetClassNode, GetAnyAttributeNode, PyObjectLookupAttr)' cache 'getAttr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getAttr_ = getAttr__;
            state_0 = state_0 | 0b1 /* add-active MakeAnonFields(VirtualFrame, Object, PythonObjectFactory, Node, PySequenceCheckNode, PyObjectSizeNode, PyObjectGetItem, MakeFieldsNode, GetClassNode, GetAnyAttributeNode, PyObjectLookupAttr) */;
            this.state_0_ = state_0;
            MakeAnonFields(frameValue, arg0Value, arg1Value, inliningTarget__, INLINED_SEQUENCE_CHECK_NODE_, INLINED_SIZE_NODE_, INLINED_GET_ITEM_NODE_, makeFieldsNode__, INLINED_GET_CLASS_NODE_, getAttr__, INLINED_LOOKUP_ANON_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active MakeAnonFields(VirtualFrame, Object, PythonObjectFactory, Node, PySequenceCheckNode, PyObjectSizeNode, PyObjectGetItem, MakeFieldsNode, GetClassNode, GetAnyAttributeNode, PyObjectLookupAttr) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Returns a new helper node with cleared state; like the fields helper, it has no uncached
         * form.
         */
        @NeverDefault
        public static StgDictBuiltins.MakeAnonFieldsNode create() {
            return new MakeAnonFieldsNodeGen();
        }
    }
}
