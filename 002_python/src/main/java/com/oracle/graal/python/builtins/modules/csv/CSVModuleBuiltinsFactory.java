/*
 * Supplies Truffle node factories and specializing node classes for the csv module builtins:
 * registering, removing, looking up and listing dialects, building readers and writers, the field
 * size limit, and building dialects. Each factory is a singleton that builds its node from an
 * array of argument-reading children, and getFactories returns all eight together. Each node
 * evaluates its argument children, then calls a specialization method of the CSVModuleBuiltins
 * node it extends when the bits in state_0_ and the type and cache checks allow it. Otherwise it
 * specializes first, or throws UnsupportedSpecializationException when no guard fits.
 */
package com.oracle.graal.python.builtins.modules.csv;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.modules.csv.CSVModuleBuiltins.CSVFieldSizeLimitNode;
import com.oracle.graal.python.builtins.modules.csv.CSVModuleBuiltins.CSVGetDialectNode;
import com.oracle.graal.python.builtins.modules.csv.CSVModuleBuiltins.CSVListDialectsNode;
import com.oracle.graal.python.builtins.modules.csv.CSVModuleBuiltins.CSVReaderNode;
import com.oracle.graal.python.builtins.modules.csv.CSVModuleBuiltins.CSVRegisterDialectNode;
import com.oracle.graal.python.builtins.modules.csv.CSVModuleBuiltins.CSVUnregisterDialectNode;
import com.oracle.graal.python.builtins.modules.csv.CSVModuleBuiltins.CSVWriterNode;
import com.oracle.graal.python.builtins.modules.csv.CSVModuleBuiltins.DialectNode;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageGetItem;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageGetItemNodeGen;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.type.PythonClass;
import com.oracle.graal.python.lib.PyCallableCheckNode;
import com.oracle.graal.python.lib.PyCallableCheckNodeGen;
import com.oracle.graal.python.lib.PyDictDelItem;
import com.oracle.graal.python.lib.PyDictDelItemNodeGen;
import com.oracle.graal.python.lib.PyDictGetItem;
import com.oracle.graal.python.lib.PyDictGetItemNodeGen;
import com.oracle.graal.python.lib.PyDictSetItem;
import com.oracle.graal.python.lib.PyDictSetItemNodeGen;
import com.oracle.graal.python.lib.PyLongAsIntNode;
import com.oracle.graal.python.lib.PyLongAsIntNodeGen;
import com.oracle.graal.python.lib.PyLongAsLongNode;
import com.oracle.graal.python.lib.PyLongAsLongNodeGen;
import com.oracle.graal.python.lib.PyLongCheckExactNode;
import com.oracle.graal.python.lib.PyLongCheckExactNodeGen;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.builtins.ListNodes.ConstructListNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one nested factory class per builtin node. Each factory's node class stores in the int
 * state_0_ which specializations are active, and lends bit ranges of that int to inlined helper
 * nodes. An inlined helper is a single static instance that reads and writes its per-node data
 * through field handles into the node passed as inliningTarget. The class has no instance state of
 * its own and is reached only through its static members.
 */
@GeneratedBy(CSVModuleBuiltins.class)
public final class CSVModuleBuiltinsFactory {

    /**
     * Returns the eight factories in a fixed order: register, unregister, get, list, reader,
     * writer, field size limit, dialect. Arrays.asList gives a fixed-size list, so callers cannot
     * add or remove entries. Each element is the shared singleton of its factory, so two calls
     * return lists holding the same factory objects.
     */
    public static List<NodeFactory<? extends PythonBuiltinNode>> getFactories() {
        return Arrays.asList(CSVRegisterDialectNodeFactory.getInstance(), CSVUnregisterDialectNodeFactory.getInstance(), CSVGetDialectNodeFactory.getInstance(), CSVListDialectsNodeFactory.getInstance(),
                        CSVReaderNodeFactory.getInstance(), CSVWriterNodeFactory.getInstance(), CSVFieldSizeLimitNodeFactory.getInstance(), DialectNodeFactory.getInstance());
    }

    /**
     * Factory to create instances of {@link CSVRegisterDialectNode}.
     */
    @GeneratedBy(CSVModuleBuiltins.CSVRegisterDialectNode.class)
    public static final class CSVRegisterDialectNodeFactory implements NodeFactory<CSVRegisterDialectNode> {

        /**
         * Eagerly created sole instance, handed out by getInstance; the private constructor below
         * keeps any other instance from being made.
         */
        private static final CSVRegisterDialectNodeFactory CSVREGISTERDIALECTNODE_FACTORY_INSTANCE = new CSVRegisterDialectNodeFactory();

        /**
         * Private so that CSVREGISTERDIALECTNODE_FACTORY_INSTANCE stays the only instance of this
         * factory.
         */
        private CSVRegisterDialectNodeFactory() {
        }

        @Override
        public Class<CSVRegisterDialectNode> getNodeClass() {
            return CSVRegisterDialectNode.class;
        }

        /**
         * Lists one ReadArgumentNode per evaluated argument. Register takes four: the module, two
         * plain objects and the keyword array, which match arguments0_ to arguments3_ of the node
         * class below.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        /**
         * The only accepted constructor shape is a single ReadArgumentNode array, and createNode
         * checks its arguments against exactly this shape.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Reflective entry point of NodeFactory. It accepts exactly one argument that is null or a
         * ReadArgumentNode array; for example createNode(children) works, while createNode(a, b)
         * or createNode(someNode) throws IllegalArgumentException. A null array is passed on and
         * leaves every argument child unset.
         */
        @Override
        public CSVRegisterDialectNode createNode(Object... arguments) {
            if (arguments.length == 1 && ((arguments[0] == null || arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the shared factory typed as NodeFactory of the register node, which getFactories
         * collects.
         */
        public static NodeFactory<CSVRegisterDialectNode> getInstance() {
            return CSVREGISTERDIALECTNODE_FACTORY_INSTANCE;
        }

        /**
         * Create the node with children.
         * 
         * @see NodeFactory
         */
        @NeverDefault
        public static CSVRegisterDialectNode create(ReadArgumentNode[] arguments) {
            // Direct typed creation that skips the reflective checks in createNode. The returned
            // node starts with state_0_ at zero, so its first execute always goes through
            // executeAndSpecialize.
            return new CSVModuleBuiltinsFactory.CSVRegisterDialectNodeFactory.CSVRegisterDialectNodeGen(arguments);
        }

        /**
         * Register node with a single specialization. Bit 0 of state_0_ marks it active, bits 1 to
         * 8 belong to the inlined CastToTruffleStringNode and bits 9 to 11 to the inlined
         * PyDictSetItem. Both inlined helpers share this one int field with the specialization
         * flag.
         */
        @GeneratedBy(CSVModuleBuiltins.CSVRegisterDialectNode.class)
        public static final class CSVRegisterDialectNodeGen extends CSVRegisterDialectNode {

            /**
             * Field handle on state_0_, made with this class's MethodHandles.lookup so it can
             * reach the private field. The inlined helpers below get sub-ranges of it.
             */
            private static final InlineSupport.StateField STATE_0_CSVRegisterDialectNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 8) gives the cast helper eight bits starting at bit 1, namely bits 1
             * to 8, leaving bit 0 for the specialization flag. Its child nodes live in the three
             * nameNode__ reference fields named here, which must exist as declared fields of this
             * class.
             */
            private static final CastToTruffleStringNode INLINED_NAME_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_CSVRegisterDialectNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField
                            .create(MethodHandles.lookup(), "nameNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nameNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nameNode__field3_",
                                            Node.class)));
            /**
             * subUpdater(9, 3) hands bits 9, 10 and 11 to the set-item helper, directly after the
             * cast helper's range ending at bit 8, so the two ranges never overlap. Besides a Node
             * field it keeps two int fields, setItem__field2_ and setItem__field3_.
             */
            private static final PyDictSetItem INLINED_SET_ITEM_ = PyDictSetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyDictSetItem.class, STATE_0_CSVRegisterDialectNode_UPDATER.subUpdater(9, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "setItem__field1_", Node.class), InlineSupport.IntField.create(MethodHandles.lookup(), "setItem__field2_"), InlineSupport.IntField.create(MethodHandles.lookup(), "setItem__field3_")));

            /**
             * Argument children, one per entry of the constructor array; execute evaluates all
             * four in order before any type check.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            /**
             * Compilation-final bit set: compiled code treats its value as constant, so every
             * write to it is preceded by a transfer to the interpreter with invalidation. Zero
             * means not yet specialized.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Storage for the inlined CastToTruffleStringNode, read and written only through the
             * InlineSupport handles created above.
             */
            @Child @UnsafeAccessedField private Node nameNode__field1_;
            @Child @UnsafeAccessedField private Node nameNode__field2_;
            @Child @UnsafeAccessedField private Node nameNode__field3_;
            /**
             * Cached nodes of the register specialization, set once in executeAndSpecialize and
             * read on the fast path.
             */
            @Child private ReadAttributeFromObjectNode readNode__;
            @Child private CallNode callNode__;
            /**
             * Storage for the inlined PyDictSetItem, one node reference and two compilation-final
             * ints, reached only through the handles in INLINED_SET_ITEM_.
             */
            @Child @UnsafeAccessedField private Node setItem__field1_;
            @CompilationFinal @UnsafeAccessedField private int setItem__field2_;
            @CompilationFinal @UnsafeAccessedField private int setItem__field3_;

            /**
             * Copies up to four children from the array. A null array or one shorter than four
             * leaves the missing children null; entries past index 3 are ignored.
             */
            private CSVRegisterDialectNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
                this.arguments2_ = (arguments != null && 2 < arguments.length ? arguments[2] : null);
                this.arguments3_ = (arguments != null && 3 < arguments.length ? arguments[3] : null);
            }

            /**
             * Fast path. The state is read once into a local so that all checks in this call see
             * the same value.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All four argument children run before the state test, so their effects happen
                // whether or not the fast path is taken.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                // Takes the fast path only with bit 0 set, a PythonModule first argument and a
                // PKeyword array fourth argument; the second and third arguments pass unchecked as
                // Object.
                if ((state_0 & 0b1) != 0 /* is-active register(VirtualFrame, PythonModule, Object, Object, PKeyword[], Node, CastToTruffleStringNode, ReadAttributeFromObjectNode, CallNode, PyDictSetItem) */) {
                    if (arguments0Value_ instanceof PythonModule) {
                        PythonModule arguments0Value__ = (PythonModule) arguments0Value_;
                        if (arguments3Value_ instanceof PKeyword[]) {
                            PKeyword[] arguments3Value__ = (PKeyword[]) arguments3Value_;
                            ReadAttributeFromObjectNode readNode__ = this.readNode__;
                            // The cached nodes are also tested for null, so a node that is missing
                            // leads to executeAndSpecialize rather than a null being handed to
                            // register.
                            if (readNode__ != null) {
                                CallNode callNode__ = this.callNode__;
                                if (callNode__ != null) {
                                    // The node itself is the inlining target: the inlined helpers
                                    // keep their data in this object's fields, as set up by the
                                    // static handles.
                                    Node inliningTarget__ = (this);
                                    return register(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value__, inliningTarget__, INLINED_NAME_NODE_, readNode__, callNode__, INLINED_SET_ITEM_);
                                }
                            }
                        }
                    }
                }
                // Leaves compiled code and invalidates it, since executeAndSpecialize writes
                // compilation-final fields that compiled code assumed constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
            }

            /**
             * Slow path. It checks the same types as the fast path, inserts fresh
             * ReadAttributeFromObjectNode and CallNode children, sets bit 0 and calls register.
             * Reaching it again, for example after a failed null check, replaces both cached nodes
             * with new ones.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PythonModule) {
                    PythonModule arguments0Value_ = (PythonModule) arguments0Value;
                    if (arguments3Value instanceof PKeyword[]) {
                        PKeyword[] arguments3Value_ = (PKeyword[]) arguments3Value;
                        inliningTarget__ = (this);
                        // insert adopts the new node into this tree so that it has a parent;
                        // requireNonNull then enforces that the cache initializer returned a real
                        // node.
                        ReadAttributeFromObjectNode readNode__ = (super.insert((ReadAttributeFromObjectNode.create())));
                        Objects.requireNonNull(readNode__, "Specialization 'register(VirtualFrame, PythonModule, Object, Object, PKeyword[], Node, CastToTruffleStringNode, ReadAttributeFromObjectNode, CallNode, PyDictSetItem)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the node's setup stores before the store that publishes
                        // it in readNode__, so a thread that reads the field does not see a
                        // half-built node.
                        VarHandle.storeStoreFence();
                        this.readNode__ = readNode__;
                        CallNode callNode__ = (super.insert((CallNode.create())));
                        Objects.requireNonNull(callNode__, "Specialization 'register(VirtualFrame, PythonModule, Object, Object, PKeyword[], Node, CastToTruffleStringNode, ReadAttributeFromObjectNode, CallNode, PyDictSetItem)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.callNode__ = callNode__;
                        // The state bit is written only after both cached fields are stored, so
                        // the fast path finds bit 0 only once readNode__ and callNode__ have been
                        // assigned.
                        state_0 = state_0 | 0b1 /* add active state for register(VirtualFrame, PythonModule, Object, Object, PKeyword[], Node, CastToTruffleStringNode, ReadAttributeFromObjectNode, CallNode, PyDictSetItem) */;
                        state_0_ = state_0;
                        return register(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value_, inliningTarget__, INLINED_NAME_NODE_, readNode__, callNode__, INLINED_SET_ITEM_);
                    }
                }
                // Raised when the first argument is not a PythonModule or the fourth is not a
                // PKeyword array; it carries the four children and their values for the error
                // report.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

            /**
             * With a single specialization there are two outcomes: bit 0 clear gives
             * UNINITIALIZED, bit 0 set gives MONOMORPHIC. The helper bits above bit 0 do not
             * change the result.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory to create instances of {@link CSVUnregisterDialectNode}.
     */
    @GeneratedBy(CSVModuleBuiltins.CSVUnregisterDialectNode.class)
    public static final class CSVUnregisterDialectNodeFactory implements NodeFactory<CSVUnregisterDialectNode> {

        /**
         * Eager singleton for the unregister factory, returned by getInstance and listed second by
         * getFactories.
         */
        private static final CSVUnregisterDialectNodeFactory CSVUNREGISTERDIALECTNODE_FACTORY_INSTANCE = new CSVUnregisterDialectNodeFactory();

        private CSVUnregisterDialectNodeFactory() {
        }

        @Override
        public Class<CSVUnregisterDialectNode> getNodeClass() {
            return CSVUnregisterDialectNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Unregister reads two arguments, the module and the name, matching arguments0_ and
            // arguments1_.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public CSVUnregisterDialectNode createNode(Object... arguments) {
            // Same single-array rule as the other factories: anything other than one null or
            // ReadArgumentNode array argument throws IllegalArgumentException.
            if (arguments.length == 1 && ((arguments[0] == null || arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CSVUnregisterDialectNode> getInstance() {
            return CSVUNREGISTERDIALECTNODE_FACTORY_INSTANCE;
        }

        /**
         * Create the node with children.
         * 
         * @see NodeFactory
         */
        @NeverDefault
        public static CSVUnregisterDialectNode create(ReadArgumentNode[] arguments) {
            // Builds the node through the private constructor; state starts at zero, so the first
            // execute specializes.
            return new CSVUnregisterDialectNodeFactory.CSVUnregisterDialectNodeGen(arguments);
        }

        /**
         * Unregister node. Bit 0 of state_0_ marks the unregister specialization, bits 1 to 6
         * belong to the inlined PyDictDelItem and bits 7 to 14 to the inlined
         * HashingStorageGetItem.
         */
        @GeneratedBy(CSVModuleBuiltins.CSVUnregisterDialectNode.class)
        public static final class CSVUnregisterDialectNodeGen extends CSVUnregisterDialectNode {

            private static final InlineSupport.StateField STATE_0_CSVUnregisterDialectNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 6) takes bits 1 to 6; the helper's three child nodes sit in the
             * delItem__ fields of this class.
             */
            private static final PyDictDelItem INLINED_DEL_ITEM_ = PyDictDelItemNodeGen.inline(InlineSupport.InlineTarget.create(PyDictDelItem.class, STATE_0_CSVUnregisterDialectNode_UPDATER.subUpdater(1, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "delItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem__field3_", Node.class)));
            /**
             * subUpdater(7, 8) starts at bit 7, right after the delete helper's last bit 6, and
             * covers bits 7 to 14. The get-item helper needs five node references, the getItem__
             * fields.
             */
            private static final HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageGetItem.class, STATE_0_CSVUnregisterDialectNode_UPDATER.subUpdater(7, 8), InlineSupport.ReferenceField
                            .create(MethodHandles.lookup(), "getItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_",
                                            Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            /**
             * Shared state word of the specialization flag and both inlined helpers; zero until
             * executeAndSpecialize first runs.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Only cached node owned by this class directly; the two inlined helpers use the
             * static instances together with this node's fields.
             */
            @Child private ReadAttributeFromObjectNode readNode__;
            @Child @UnsafeAccessedField private Node delItem__field1_;
            @Child @UnsafeAccessedField private Node delItem__field2_;
            @Child @UnsafeAccessedField private Node delItem__field3_;
            @Child @UnsafeAccessedField private Node getItem__field1_;
            @Child @UnsafeAccessedField private Node getItem__field2_;
            @Child @UnsafeAccessedField private Node getItem__field3_;
            @Child @UnsafeAccessedField private Node getItem__field4_;
            @Child @UnsafeAccessedField private Node getItem__field5_;

            /**
             * Takes the first two entries of the array; missing entries stay null and any extra
             * ones are ignored.
             */
            private CSVUnregisterDialectNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
            }

            /**
             * Both arguments are evaluated up front, then the fast path needs bit 0, a
             * PythonModule first argument and a cached readNode__; the name passes as a plain
             * Object.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // A non-module first argument always falls through to executeAndSpecialize, which
                // then throws, even when bit 0 is already set.
                if ((state_0 & 0b1) != 0 /* is-active unregister(VirtualFrame, PythonModule, Object, Node, ReadAttributeFromObjectNode, PyDictDelItem, HashingStorageGetItem) */) {
                    if (arguments0Value_ instanceof PythonModule) {
                        PythonModule arguments0Value__ = (PythonModule) arguments0Value_;
                        ReadAttributeFromObjectNode readNode__ = this.readNode__;
                        if (readNode__ != null) {
                            Node inliningTarget__ = (this);
                            return unregister(frameValue, arguments0Value__, arguments1Value_, inliningTarget__, readNode__, INLINED_DEL_ITEM_, INLINED_GET_ITEM_);
                        }
                    }
                }
                // Invalidates compiled code before executeAndSpecialize writes readNode__ and
                // state_0_, both of which compiled code may have folded as constants.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Inserts a new ReadAttributeFromObjectNode, publishes it behind a store fence, then
             * sets bit 0 and calls unregister; a non-module first argument throws instead.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PythonModule) {
                    PythonModule arguments0Value_ = (PythonModule) arguments0Value;
                    inliningTarget__ = (this);
                    // insert makes this node the parent of the new child; requireNonNull turns a
                    // null from create into a NullPointerException with the cache name in its
                    // message.
                    ReadAttributeFromObjectNode readNode__ = (super.insert((ReadAttributeFromObjectNode.create())));
                    Objects.requireNonNull(readNode__, "Specialization 'unregister(VirtualFrame, PythonModule, Object, Node, ReadAttributeFromObjectNode, PyDictDelItem, HashingStorageGetItem)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readNode__ = readNode__;
                    // Setting the bit last keeps the fast path from seeing an active
                    // specialization before readNode__ is assigned.
                    state_0 = state_0 | 0b1 /* add active state for unregister(VirtualFrame, PythonModule, Object, Node, ReadAttributeFromObjectNode, PyDictDelItem, HashingStorageGetItem) */;
                    state_0_ = state_0;
                    return unregister(frameValue, arguments0Value_, arguments1Value, inliningTarget__, readNode__, INLINED_DEL_ITEM_, INLINED_GET_ITEM_);
                }
                // Carries both argument children and values so the caller can report which
                // argument had the wrong type.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            /**
             * UNINITIALIZED until bit 0 is set, MONOMORPHIC afterwards; the helper bits from 1 to
             * 14 are masked off by the 0b1 test.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory to create instances of {@link CSVGetDialectNode}.
     */
    @GeneratedBy(CSVModuleBuiltins.CSVGetDialectNode.class)
    public static final class CSVGetDialectNodeFactory implements NodeFactory<CSVGetDialectNode> {

        /**
         * Eager singleton for the get-dialect factory, listed third by getFactories.
         */
        private static final CSVGetDialectNodeFactory CSVGETDIALECTNODE_FACTORY_INSTANCE = new CSVGetDialectNodeFactory();

        private CSVGetDialectNodeFactory() {
        }

        @Override
        public Class<CSVGetDialectNode> getNodeClass() {
            return CSVGetDialectNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two evaluated arguments, the module and the dialect name.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public CSVGetDialectNode createNode(Object... arguments) {
            if (arguments.length == 1 && ((arguments[0] == null || arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CSVGetDialectNode> getInstance() {
            return CSVGETDIALECTNODE_FACTORY_INSTANCE;
        }

        /**
         * Create the node with children.
         * 
         * @see NodeFactory
         */
        @NeverDefault
        public static CSVGetDialectNode create(ReadArgumentNode[] arguments) {
            // Creates an unspecialized get-dialect node whose state is zero.
            return new CSVModuleBuiltinsFactory.CSVGetDialectNodeFactory.CSVGetDialectNodeGen(arguments);
        }

        /**
         * Get-dialect node. Besides the argument-reading execute it has a typed execute taking the
         * module and name directly. Bit 0 of state_0_ is the specialization flag and bits 1 to 11
         * belong to the inlined PyDictGetItem.
         */
        @GeneratedBy(CSVModuleBuiltins.CSVGetDialectNode.class)
        public static final class CSVGetDialectNodeGen extends CSVGetDialectNode {

            private static final InlineSupport.StateField STATE_0_CSVGetDialectNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 11) reserves bits 1 to 11, leaving bit 0 for the flag. Five node
             * references, the getItemNode__ fields, hold the helper's children.
             */
            private static final PyDictGetItem INLINED_GET_ITEM_NODE_ = PyDictGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyDictGetItem.class, STATE_0_CSVGetDialectNode_UPDATER.subUpdater(1, 11), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "getItemNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field5_", Node.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node getItemNode__field1_;
            @Child @UnsafeAccessedField private Node getItemNode__field2_;
            @Child @UnsafeAccessedField private Node getItemNode__field3_;
            @Child @UnsafeAccessedField private Node getItemNode__field4_;
            @Child @UnsafeAccessedField private Node getItemNode__field5_;
            /**
             * Cached attribute reader, set by executeAndSpecialize before bit 0 and shared by both
             * execute methods.
             */
            @Child private ReadAttributeFromObjectNode readNode__;

            /**
             * Fills the two argument children from the array. The typed execute never uses them,
             * so a node created with a null array can still be called through it.
             */
            private CSVGetDialectNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
            }

            /**
             * Typed entry point for callers that already hold the module and name. It skips the
             * argument children and needs no instanceof test, since the parameter is declared as
             * PythonModule.
             */
            @Override
            public CSVDialect execute(VirtualFrame frameValue, PythonModule dialectModule, Object name) {
                int state_0 = state_0_;
                // Needs only bit 0 and a non-null readNode__; the name is passed to get as given,
                // whatever its type.
                if ((state_0 & 0b1) != 0 /* is-active get(VirtualFrame, PythonModule, Object, Node, PyDictGetItem, ReadAttributeFromObjectNode) */) {
                    ReadAttributeFromObjectNode readNode__ = this.readNode__;
                    if (readNode__ != null) {
                        Node inliningTarget__ = (this);
                        return get(frameValue, dialectModule, name, inliningTarget__, INLINED_GET_ITEM_NODE_, readNode__);
                    }
                }
                // On the first call, or if readNode__ is still null, execution moves to the
                // interpreter and specializes. The module then passes the instanceof test in
                // executeAndSpecialize, because its static type already guarantees it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, dialectModule, name);
            }

            /**
             * Entry point used as a builtin. It evaluates both argument children and also checks
             * that the first value is a PythonModule before taking the cached path.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active get(VirtualFrame, PythonModule, Object, Node, PyDictGetItem, ReadAttributeFromObjectNode) */) {
                    if (arguments0Value_ instanceof PythonModule) {
                        PythonModule arguments0Value__ = (PythonModule) arguments0Value_;
                        ReadAttributeFromObjectNode readNode__ = this.readNode__;
                        if (readNode__ != null) {
                            Node inliningTarget__ = (this);
                            return get(frameValue, arguments0Value__, arguments1Value_, inliningTarget__, INLINED_GET_ITEM_NODE_, readNode__);
                        }
                    }
                }
                // Values that fail the module check arrive here and raise
                // UnsupportedSpecializationException from executeAndSpecialize.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Shared slow path for both execute methods, returning CSVDialect as get does. It
             * inserts the attribute reader, fences, stores it, sets bit 0 and then calls get.
             */
            private CSVDialect executeAndSpecialize(VirtualFrame frameValue, Object dialectModule, Object name) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (dialectModule instanceof PythonModule) {
                    PythonModule dialectModule_ = (PythonModule) dialectModule;
                    inliningTarget__ = (this);
                    // The inserted reader becomes a child of this node; later calls reuse it
                    // through readNode__ until a slow-path call replaces it.
                    ReadAttributeFromObjectNode readNode__ = (super.insert((ReadAttributeFromObjectNode.create())));
                    Objects.requireNonNull(readNode__, "Specialization 'get(VirtualFrame, PythonModule, Object, Node, PyDictGetItem, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readNode__ = readNode__;
                    // The bit is written after the readNode__ store, so both execute methods see
                    // the flag only with the reader in place.
                    state_0 = state_0 | 0b1 /* add active state for get(VirtualFrame, PythonModule, Object, Node, PyDictGetItem, ReadAttributeFromObjectNode) */;
                    state_0_ = state_0;
                    return get(frameValue, dialectModule_, name, inliningTarget__, INLINED_GET_ITEM_NODE_, readNode__);
                }
                // Reports the two argument children even when the typed execute was used, since
                // the exception lists the children and the values passed in.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, dialectModule, name);
            }

            /**
             * Bit 0 alone decides the result: clear is UNINITIALIZED, set is MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory to create instances of {@link CSVListDialectsNode}.
     */
    @GeneratedBy(CSVModuleBuiltins.CSVListDialectsNode.class)
    public static final class CSVListDialectsNodeFactory implements NodeFactory<CSVListDialectsNode> {

        /**
         * Eager singleton for the list-dialects factory, listed fourth by getFactories.
         */
        private static final CSVListDialectsNodeFactory CSVLISTDIALECTSNODE_FACTORY_INSTANCE = new CSVListDialectsNodeFactory();

        private CSVListDialectsNodeFactory() {
        }

        @Override
        public Class<CSVListDialectsNode> getNodeClass() {
            return CSVListDialectsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One evaluated argument, the module whose dialects are listed.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public CSVListDialectsNode createNode(Object... arguments) {
            if (arguments.length == 1 && ((arguments[0] == null || arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CSVListDialectsNode> getInstance() {
            return CSVLISTDIALECTSNODE_FACTORY_INSTANCE;
        }

        /**
         * Create the node with children.
         * 
         * @see NodeFactory
         */
        @NeverDefault
        public static CSVListDialectsNode create(ReadArgumentNode[] arguments) {
            // Creates the node with state zero, so the first execute specializes.
            return new CSVModuleBuiltinsFactory.CSVListDialectsNodeFactory.CSVListDialectsNodeGen(arguments);
        }

        /**
         * List-dialects node. It has no inlined helpers, so state_0_ holds only the specialization
         * flag and needs no field handle; its two cached nodes are ordinary children.
         */
        @GeneratedBy(CSVModuleBuiltins.CSVListDialectsNode.class)
        public static final class CSVListDialectsNodeGen extends CSVListDialectsNode {

            @Child private ReadArgumentNode arguments0_;
            /**
             * Only bit 0 is ever set, so the whole value is either 0 or 1, which is why the checks
             * below compare it with zero instead of masking.
             */
            @CompilationFinal private int state_0_;
            @Child private ReadAttributeFromObjectNode readNode__;
            /**
             * Cached list constructor handed to listDialects with readNode__; both are set before
             * the state changes from zero.
             */
            @Child private ConstructListNode constructListNode__;

            private CSVListDialectsNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The argument child runs before the state test, so it is evaluated on every call.
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                // Cached path: nonzero state, a PythonModule argument and both cached nodes
                // present; any miss goes to the slow path.
                if (state_0 != 0 /* is-active */) {
                    if (arguments0Value_ instanceof PythonModule) {
                        PythonModule arguments0Value__ = (PythonModule) arguments0Value_;
                        ReadAttributeFromObjectNode readNode__ = this.readNode__;
                        if (readNode__ != null) {
                            ConstructListNode constructListNode__ = this.constructListNode__;
                            if (constructListNode__ != null) {
                                return listDialects(frameValue, arguments0Value__, readNode__, constructListNode__);
                            }
                        }
                    }
                }
                // Invalidates compiled code, because executeAndSpecialize is about to write
                // state_0_ and the two cached child fields.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_);
            }

            /**
             * Slow path. It inserts the reader and the list constructor, each published behind its
             * own store fence, then sets bit 0 and calls listDialects. A non-module argument
             * throws UnsupportedSpecializationException.
             */
            private PList executeAndSpecialize(VirtualFrame frameValue, Object dialectModule) {
                int state_0 = state_0_;
                if (dialectModule instanceof PythonModule) {
                    PythonModule dialectModule_ = (PythonModule) dialectModule;
                    // insert adopts the reader into this node's tree; the null check stops a null
                    // from create being cached.
                    ReadAttributeFromObjectNode readNode__ = (super.insert((ReadAttributeFromObjectNode.create())));
                    Objects.requireNonNull(readNode__, "Specialization 'listDialects(VirtualFrame, PythonModule, ReadAttributeFromObjectNode, ConstructListNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readNode__ = readNode__;
                    // Created and published after readNode__, so the fast path's two null checks
                    // can see the reader set without the list node; that case goes back through
                    // this method.
                    ConstructListNode constructListNode__ = (super.insert((ConstructListNode.create())));
                    Objects.requireNonNull(constructListNode__, "Specialization 'listDialects(VirtualFrame, PythonModule, ReadAttributeFromObjectNode, ConstructListNode)' cache 'constructListNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.constructListNode__ = constructListNode__;
                    // The only state write, made after both cached fields are stored, which moves
                    // state_0_ from 0 to 1.
                    state_0 = state_0 | 0b1 /* add active state for listDialects(VirtualFrame, PythonModule, ReadAttributeFromObjectNode, ConstructListNode) */;
                    state_0_ = state_0;
                    return listDialects(frameValue, dialectModule_, readNode__, constructListNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, dialectModule);
            }

            /**
             * Compares the whole state with zero: 0 is UNINITIALIZED and 1, the only other value,
             * is MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory to create instances of {@link CSVReaderNode}.
     */
    @GeneratedBy(CSVModuleBuiltins.CSVReaderNode.class)
    public static final class CSVReaderNodeFactory implements NodeFactory<CSVReaderNode> {

        /**
         * Eager singleton for the reader factory, listed fifth by getFactories.
         */
        private static final CSVReaderNodeFactory CSVREADERNODE_FACTORY_INSTANCE = new CSVReaderNodeFactory();

        private CSVReaderNodeFactory() {
        }

        @Override
        public Class<CSVReaderNode> getNodeClass() {
            return CSVReaderNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three evaluated arguments: a dialect or file object, a file object, and the keyword
            // array.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public CSVReaderNode createNode(Object... arguments) {
            if (arguments.length == 1 && ((arguments[0] == null || arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CSVReaderNode> getInstance() {
            return CSVREADERNODE_FACTORY_INSTANCE;
        }

        /**
         * Create the node with children.
         * 
         * @see NodeFactory
         */
        @NeverDefault
        public static CSVReaderNode create(ReadArgumentNode[] arguments) {
            // Creates the reader node with state zero.
            return new CSVModuleBuiltinsFactory.CSVReaderNodeFactory.CSVReaderNodeGen(arguments);
        }

        /**
         * Reader node. Its one specialization accepts any first two values and requires only the
         * third to be a PKeyword array. Bit 0 of state_0_ is the flag and bits 1 and 2 belong to
         * the inlined PyObjectGetIter.
         */
        @GeneratedBy(CSVModuleBuiltins.CSVReaderNode.class)
        public static final class CSVReaderNodeGen extends CSVReaderNode {

            private static final InlineSupport.StateField STATE_0_CSVReaderNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 2) gives the iterator helper bits 1 and 2; its two node references are
             * the getIter__ fields.
             */
            private static final PyObjectGetIter INLINED_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, STATE_0_CSVReaderNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "getIter__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field2_", Node.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node getIter__field1_;
            @Child @UnsafeAccessedField private Node getIter__field2_;
            /**
             * Only directly cached node; set once by executeAndSpecialize before bit 0.
             */
            @Child private CallNode callNode__;

            /**
             * Copies three children from the array; shorter or null arrays leave the remaining
             * children null.
             */
            private CSVReaderNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
                this.arguments2_ = (arguments != null && 2 < arguments.length ? arguments[2] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The state is read before the three argument children run, and that snapshot is
                // used for the whole call.
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // No type check falls on the first two values, so any objects pass; only the
                // keyword argument and the cached CallNode decide the fast path.
                if ((state_0 & 0b1) != 0 /* is-active createReader(VirtualFrame, Object, Object, PKeyword[], Node, PyObjectGetIter, CallNode) */) {
                    if (arguments2Value_ instanceof PKeyword[]) {
                        PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                        CallNode callNode__ = this.callNode__;
                        if (callNode__ != null) {
                            Node inliningTarget__ = (this);
                            return createReader(frameValue, arguments0Value_, arguments1Value_, arguments2Value__, inliningTarget__, INLINED_GET_ITER_, callNode__);
                        }
                    }
                }
                // Reached on the first call, when the third value is not a PKeyword array, or when
                // callNode__ is null.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Slow path with the specialization's parameter names: dialectOrCSVFile, csvFile and
             * kwargs. It inserts a CallNode, publishes it behind a store fence, sets bit 0 and
             * calls createReader.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object dialectOrCSVFile, Object csvFile, Object kwargs) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // kwargs must be a PKeyword array; for example a null or a plain Object in that
                // slot skips the branch and throws.
                if (kwargs instanceof PKeyword[]) {
                    PKeyword[] kwargs_ = (PKeyword[]) kwargs;
                    inliningTarget__ = (this);
                    CallNode callNode__ = (super.insert((CallNode.create())));
                    Objects.requireNonNull(callNode__, "Specialization 'createReader(VirtualFrame, Object, Object, PKeyword[], Node, PyObjectGetIter, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callNode__ = callNode__;
                    // Set only after callNode__ is stored, so any call that sees bit 0 on the fast
                    // path also passes the null check unless a concurrent store is still in
                    // flight.
                    state_0 = state_0 | 0b1 /* add active state for createReader(VirtualFrame, Object, Object, PKeyword[], Node, PyObjectGetIter, CallNode) */;
                    state_0_ = state_0;
                    return createReader(frameValue, dialectOrCSVFile, csvFile, kwargs_, inliningTarget__, INLINED_GET_ITER_, callNode__);
                }
                // Thrown only when kwargs is not a PKeyword array, since the other two arguments
                // have no type requirement.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, dialectOrCSVFile, csvFile, kwargs);
            }

            /**
             * MONOMORPHIC once bit 0 is set, UNINITIALIZED before; bits 1 and 2 used by the
             * iterator helper are ignored here.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory to create instances of {@link CSVWriterNode}.
     */
    @GeneratedBy(CSVModuleBuiltins.CSVWriterNode.class)
    public static final class CSVWriterNodeFactory implements NodeFactory<CSVWriterNode> {

        /**
         * Eager singleton for the writer factory, listed sixth by getFactories.
         */
        private static final CSVWriterNodeFactory CSVWRITERNODE_FACTORY_INSTANCE = new CSVWriterNodeFactory();

        private CSVWriterNodeFactory() {
        }

        @Override
        public Class<CSVWriterNode> getNodeClass() {
            return CSVWriterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three evaluated arguments, as for the reader: a dialect or file, a file or keywords,
            // and the keyword array.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public CSVWriterNode createNode(Object... arguments) {
            if (arguments.length == 1 && ((arguments[0] == null || arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CSVWriterNode> getInstance() {
            return CSVWRITERNODE_FACTORY_INSTANCE;
        }

        /**
         * Create the node with children.
         * 
         * @see NodeFactory
         */
        @NeverDefault
        public static CSVWriterNode create(ReadArgumentNode[] arguments) {
            // Creates the writer node with state zero.
            return new CSVModuleBuiltinsFactory.CSVWriterNodeFactory.CSVWriterNodeGen(arguments);
        }

        /**
         * Writer node. Its one specialization, named createReader in CSVWriterNode, needs a
         * PKeyword array as third argument. Bit 0 is the flag, bits 1 to 5 belong to the inlined
         * PyObjectLookupAttr and bits 6 to 13 to the inlined PyCallableCheckNode.
         */
        @GeneratedBy(CSVModuleBuiltins.CSVWriterNode.class)
        public static final class CSVWriterNodeGen extends CSVWriterNode {

            private static final InlineSupport.StateField STATE_0_CSVWriterNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 5) reserves bits 1 to 5 for the attribute lookup, which stores ten
             * node references in the lookupAttr__ fields.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, STATE_0_CSVWriterNode_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles
                            .lookup(), "lookupAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field5_", Node.class), InlineSupport.ReferenceField.create(
                                            MethodHandles.lookup(), "lookupAttr__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                                            "lookupAttr__field8_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field10_", Node.class)));
            /**
             * subUpdater(6, 8) starts right after bit 5 and covers bits 6 to 13; the callable
             * check keeps a single node reference, checkCallable__field1_.
             */
            private static final PyCallableCheckNode INLINED_CHECK_CALLABLE_ = PyCallableCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyCallableCheckNode.class, STATE_0_CSVWriterNode_UPDATER.subUpdater(6, 8), InlineSupport.ReferenceField.create(MethodHandles
                            .lookup(), "checkCallable__field1_", Node.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Only directly cached child; the two inlined helpers use the static instances and the
             * fields that follow.
             */
            @Child private CallNode callNode__;
            @Child @UnsafeAccessedField private Node lookupAttr__field1_;
            @Child @UnsafeAccessedField private Node lookupAttr__field2_;
            @Child @UnsafeAccessedField private Node lookupAttr__field3_;
            @Child @UnsafeAccessedField private Node lookupAttr__field4_;
            @Child @UnsafeAccessedField private Node lookupAttr__field5_;
            @Child @UnsafeAccessedField private Node lookupAttr__field6_;
            @Child @UnsafeAccessedField private Node lookupAttr__field7_;
            @Child @UnsafeAccessedField private Node lookupAttr__field8_;
            @Child @UnsafeAccessedField private Node lookupAttr__field9_;
            @Child @UnsafeAccessedField private Node lookupAttr__field10_;
            @Child @UnsafeAccessedField private Node checkCallable__field1_;

            /**
             * Fills three children from the array, leaving any missing ones null.
             */
            private CSVWriterNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
                this.arguments2_ = (arguments != null && 2 < arguments.length ? arguments[2] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Reads the state once, then evaluates all three argument children before checking
                // anything.
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // The fast path needs bit 0, a PKeyword array third value and a cached CallNode;
                // the first two values go through as Object.
                if ((state_0 & 0b1) != 0 /* is-active createReader(VirtualFrame, Object, Object, PKeyword[], Node, CallNode, PyObjectLookupAttr, PyCallableCheckNode) */) {
                    if (arguments2Value_ instanceof PKeyword[]) {
                        PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                        CallNode callNode__ = this.callNode__;
                        if (callNode__ != null) {
                            Node inliningTarget__ = (this);
                            return createReader(frameValue, arguments0Value_, arguments1Value_, arguments2Value__, inliningTarget__, callNode__, INLINED_LOOKUP_ATTR_, INLINED_CHECK_CALLABLE_);
                        }
                    }
                }
                // Moves to the interpreter and invalidates compiled code before the slow path
                // stores callNode__ and state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Slow path. It inserts a CallNode, fences, stores it, sets bit 0 and calls the
             * specialization. The second parameter is named csvFileOrKwargs, but only the third is
             * type-checked.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object dialectOrCsvFile, Object csvFileOrKwargs, Object kwargs) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // Same single guard as the fast path, so a call that fails here would also fail
                // every later fast-path check.
                if (kwargs instanceof PKeyword[]) {
                    PKeyword[] kwargs_ = (PKeyword[]) kwargs;
                    inliningTarget__ = (this);
                    CallNode callNode__ = (super.insert((CallNode.create())));
                    Objects.requireNonNull(callNode__, "Specialization 'createReader(VirtualFrame, Object, Object, PKeyword[], Node, CallNode, PyObjectLookupAttr, PyCallableCheckNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callNode__ = callNode__;
                    // The bit goes in after the CallNode is published, keeping state and cache
                    // consistent for later fast-path calls.
                    state_0 = state_0 | 0b1 /* add active state for createReader(VirtualFrame, Object, Object, PKeyword[], Node, CallNode, PyObjectLookupAttr, PyCallableCheckNode) */;
                    state_0_ = state_0;
                    return createReader(frameValue, dialectOrCsvFile, csvFileOrKwargs, kwargs_, inliningTarget__, callNode__, INLINED_LOOKUP_ATTR_, INLINED_CHECK_CALLABLE_);
                }
                // Lists all three children and values when the keyword argument has the wrong
                // type.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, dialectOrCsvFile, csvFileOrKwargs, kwargs);
            }

            /**
             * Returns UNINITIALIZED while bit 0 is clear and MONOMORPHIC afterwards.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory to create instances of {@link CSVFieldSizeLimitNode}.
     */
    @GeneratedBy(CSVModuleBuiltins.CSVFieldSizeLimitNode.class)
    public static final class CSVFieldSizeLimitNodeFactory implements NodeFactory<CSVFieldSizeLimitNode> {

        /**
         * Eager singleton for the field-size-limit factory, listed seventh by getFactories.
         */
        private static final CSVFieldSizeLimitNodeFactory CSVFIELDSIZELIMITNODE_FACTORY_INSTANCE = new CSVFieldSizeLimitNodeFactory();

        private CSVFieldSizeLimitNodeFactory() {
        }

        @Override
        public Class<CSVFieldSizeLimitNode> getNodeClass() {
            return CSVFieldSizeLimitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two evaluated arguments: the module and the limit value.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public CSVFieldSizeLimitNode createNode(Object... arguments) {
            if (arguments.length == 1 && ((arguments[0] == null || arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CSVFieldSizeLimitNode> getInstance() {
            return CSVFIELDSIZELIMITNODE_FACTORY_INSTANCE;
        }

        /**
         * Create the node with children.
         * 
         * @see NodeFactory
         */
        @NeverDefault
        public static CSVFieldSizeLimitNode create(ReadArgumentNode[] arguments) {
            // Creates the node with state zero.
            return new CSVModuleBuiltinsFactory.CSVFieldSizeLimitNodeFactory.CSVFieldSizeLimitNodeGen(arguments);
        }

        /**
         * Field-size-limit node. It has no directly cached child, only two inlined helpers. Bit 0
         * is the flag, bits 1 to 6 belong to PyLongCheckExactNode and bits 7 to 13 to
         * PyLongAsLongNode.
         */
        @GeneratedBy(CSVModuleBuiltins.CSVFieldSizeLimitNode.class)
        public static final class CSVFieldSizeLimitNodeGen extends CSVFieldSizeLimitNode {

            private static final InlineSupport.StateField STATE_0_CSVFieldSizeLimitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 6) gives the exact-int check bits 1 to 6; it declares no reference
             * fields, so it keeps all of its data in those bits.
             */
            private static final PyLongCheckExactNode INLINED_CHECK_LONG_NODE_ = PyLongCheckExactNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckExactNode.class, STATE_0_CSVFieldSizeLimitNode_UPDATER.subUpdater(1, 6)));
            /**
             * subUpdater(7, 7) covers bits 7 to 13, after the check's last bit 6; its two node
             * references are the castToLong__ fields.
             */
            private static final PyLongAsLongNode INLINED_CAST_TO_LONG_ = PyLongAsLongNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsLongNode.class, STATE_0_CSVFieldSizeLimitNode_UPDATER.subUpdater(7, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "castToLong__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToLong__field2_", Node.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            /**
             * Holds the flag and both helpers' bits; it is the only state the specialization needs
             * besides the two castToLong__ fields.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node castToLong__field1_;
            @Child @UnsafeAccessedField private Node castToLong__field2_;

            /**
             * Takes the first two array entries as argument children.
             */
            private CSVFieldSizeLimitNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0= state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // With no cached child to check, the fast path needs only bit 0 and a PythonModule
                // first value; the limit is passed as any Object.
                if ((state_0 & 0b1) != 0 /* is-active getOrSetFieldSizeLimit(VirtualFrame, PythonModule, Object, Node, PyLongCheckExactNode, PyLongAsLongNode) */) {
                    if (arguments0Value_ instanceof PythonModule) {
                        PythonModule arguments0Value__ = (PythonModule) arguments0Value_;
                        Node inliningTarget__ = (this);
                        return getOrSetFieldSizeLimit(frameValue, arguments0Value__, arguments1Value_, inliningTarget__, INLINED_CHECK_LONG_NODE_, INLINED_CAST_TO_LONG_);
                    }
                }
                // Reached before the first specialization or when the first value is not a module.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Slow path returning long, the result type of getOrSetFieldSizeLimit. A module
             * argument only needs bit 0 set, since there is nothing to insert.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Object dialectModule, Object limit) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (dialectModule instanceof PythonModule) {
                    PythonModule dialectModule_ = (PythonModule) dialectModule;
                    inliningTarget__ = (this);
                    // This is the only write in the slow path; no fence is needed because no
                    // cached child field is stored before it.
                    state_0 = state_0 | 0b1 /* add active state for getOrSetFieldSizeLimit(VirtualFrame, PythonModule, Object, Node, PyLongCheckExactNode, PyLongAsLongNode) */;
                    state_0_ = state_0;
                    return getOrSetFieldSizeLimit(frameValue, dialectModule_, limit, inliningTarget__, INLINED_CHECK_LONG_NODE_, INLINED_CAST_TO_LONG_);
                }
                // Thrown when the first value is not a PythonModule, whatever the limit value is.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, dialectModule, limit);
            }

            /**
             * Checks only bit 0: clear is UNINITIALIZED, set is MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory for the dialect-building node, listed last by getFactories. Unlike the other factory
     * classes it has no documentation comment.
     */
    @GeneratedBy(CSVModuleBuiltins.DialectNode.class)
    public static final class DialectNodeFactory implements NodeFactory<DialectNode> {

        private static final DialectNodeFactory DIALECTNODE_FACTORY_INSTANCE = new DialectNodeFactory();

        private DialectNodeFactory() {
        }

        @Override
        public Class<DialectNode> getNodeClass() {
            return DialectNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Ten evaluated arguments, in the order of executeAndSpecialize: instance, name,
            // delimiter, quoteChar, escapeChar, doubleQuote, skipInitialSp, lineTerminator,
            // quoting and strict.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class,
                            ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public DialectNode createNode(Object... arguments) {
            // A single null or ReadArgumentNode array passes; any other shape throws
            // IllegalArgumentException, as in the other factories.
            if (arguments.length == 1 && ((arguments[0] == null || arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DialectNode> getInstance() {
            return DIALECTNODE_FACTORY_INSTANCE;
        }

        /**
         * Create the node with children.
         * 
         * @see NodeFactory
         */
        @NeverDefault
        public static DialectNode create(ReadArgumentNode[] arguments) {
            // Creates the dialect node with every state bit clear.
            return new CSVModuleBuiltinsFactory.DialectNodeFactory.DialectNodeGen(arguments);
        }

        /**
         * Dialect node with seven specializations, one bit each in state_0_ from 0b1 to 0b1000000,
         * chosen by the type of name and whether all eight keyword values are PNone. The five
         * specializations that take keywords keep their inlined helpers in a separate data node
         * each, so their bits live in that data node's own two state ints rather than here.
         */
        @GeneratedBy(CSVModuleBuiltins.DialectNode.class)
        public static final class DialectNodeGen extends DialectNode {

            /**
             * Two state field handles per data node class, made through that class's lookup_ so
             * they can reach its private fields; each data node has a state_0 and a state_1 int
             * for its helpers.
             */
            private static final InlineSupport.StateField NO_DIALECT_OBJ__DIALECT_NODE_NO_DIALECT_OBJ_STATE_0_UPDATER = InlineSupport.StateField.create(NoDialectObjData.lookup_(), "noDialectObj_state_0_");
            private static final InlineSupport.StateField NO_DIALECT_OBJ__DIALECT_NODE_NO_DIALECT_OBJ_STATE_1_UPDATER = InlineSupport.StateField.create(NoDialectObjData.lookup_(), "noDialectObj_state_1_");
            private static final InlineSupport.StateField STRING_WITH_KEYWORDS__DIALECT_NODE_STRING_WITH_KEYWORDS_STATE_0_UPDATER = InlineSupport.StateField.create(StringWithKeywordsData.lookup_(),
                            "stringWithKeywords_state_0_");
            private static final InlineSupport.StateField STRING_WITH_KEYWORDS__DIALECT_NODE_STRING_WITH_KEYWORDS_STATE_1_UPDATER = InlineSupport.StateField.create(StringWithKeywordsData.lookup_(),
                            "stringWithKeywords_state_1_");
            private static final InlineSupport.StateField DIALECT_CLASS_WITH_KEYWORDS__DIALECT_NODE_DIALECT_CLASS_WITH_KEYWORDS_STATE_0_UPDATER = InlineSupport.StateField.create(DialectClassWithKeywordsData.lookup_(),
                            "dialectClassWithKeywords_state_0_");
            private static final InlineSupport.StateField DIALECT_CLASS_WITH_KEYWORDS__DIALECT_NODE_DIALECT_CLASS_WITH_KEYWORDS_STATE_1_UPDATER = InlineSupport.StateField.create(DialectClassWithKeywordsData.lookup_(),
                            "dialectClassWithKeywords_state_1_");
            private static final InlineSupport.StateField P_STRING_WITH_KEYWORDS__DIALECT_NODE_P_STRING_WITH_KEYWORDS_STATE_0_UPDATER = InlineSupport.StateField.create(PStringWithKeywordsData.lookup_(),
                            "pStringWithKeywords_state_0_");
            private static final InlineSupport.StateField P_STRING_WITH_KEYWORDS__DIALECT_NODE_P_STRING_WITH_KEYWORDS_STATE_1_UPDATER = InlineSupport.StateField.create(PStringWithKeywordsData.lookup_(),
                            "pStringWithKeywords_state_1_");
            private static final InlineSupport.StateField GENERIC__DIALECT_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
            private static final InlineSupport.StateField GENERIC__DIALECT_NODE_GENERIC_STATE_1_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_1_");
            /**
             * The truth test of doNoDialectObj is split over two ranges of the data node's
             * state_0: subUpdater(0, 19) is bits 0 to 18 and subUpdater(19, 4) is bits 19 to 22.
             * Its field2 reference holds an Object rather than a Node.
             */
            private static final PyObjectIsTrueNode INLINED_NO_DIALECT_OBJ_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, NO_DIALECT_OBJ__DIALECT_NODE_NO_DIALECT_OBJ_STATE_0_UPDATER.subUpdater(0, 19),
                            NO_DIALECT_OBJ__DIALECT_NODE_NO_DIALECT_OBJ_STATE_0_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(NoDialectObjData.lookup_(), "noDialectObj_isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(
                                            NoDialectObjData.lookup_(), "noDialectObj_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(NoDialectObjData.lookup_(), "noDialectObj_isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(
                                                            NoDialectObjData.lookup_(), "noDialectObj_isTrueNode__field5_", Node.class),
                            InlineSupport.ReferenceField.create(NoDialectObjData.lookup_(), "noDialectObj_isTrueNode__field6_", Node.class)));
            /**
             * subUpdater(23, 6) puts the exact-int check at bits 23 to 28 of the same state_0,
             * directly after the truth test's bits.
             */
            private static final PyLongCheckExactNode INLINED_NO_DIALECT_OBJ_PY_LONG_CHECK_EXACT_NODE_ = PyLongCheckExactNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckExactNode.class, NO_DIALECT_OBJ__DIALECT_NODE_NO_DIALECT_OBJ_STATE_0_UPDATER.subUpdater(23,
                            6)));
            /**
             * The int conversion moves to the second state word, bits 0 to 8 of
             * noDialectObj_state_1_, because state_0 already uses bits 0 to 28.
             */
            private static final PyLongAsIntNode INLINED_NO_DIALECT_OBJ_PY_LONG_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, NO_DIALECT_OBJ__DIALECT_NODE_NO_DIALECT_OBJ_STATE_1_UPDATER.subUpdater(0, 9), InlineSupport.ReferenceField
                            .create(NoDialectObjData.lookup_(), "noDialectObj_pyLongAsIntNode__field1_", Node.class), InlineSupport.ReferenceField.create(NoDialectObjData.lookup_(), "noDialectObj_pyLongAsIntNode__field2_", Node.class)));
            /**
             * Same layout as the doNoDialectObj helpers, bits 0 to 22 of state_0 for the truth
             * test, but in StringWithKeywordsData, so the two specializations never share helper
             * state.
             */
            private static final PyObjectIsTrueNode INLINED_STRING_WITH_KEYWORDS_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class,
                            STRING_WITH_KEYWORDS__DIALECT_NODE_STRING_WITH_KEYWORDS_STATE_0_UPDATER.subUpdater(0, 19), STRING_WITH_KEYWORDS__DIALECT_NODE_STRING_WITH_KEYWORDS_STATE_0_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(StringWithKeywordsData
                                            .lookup_(), "stringWithKeywords_isTrueNode__field2_", Object.class),
                            InlineSupport.ReferenceField.create(StringWithKeywordsData.lookup_(), "stringWithKeywords_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(StringWithKeywordsData.lookup_(), "stringWithKeywords_isTrueNode__field4_",
                                            Node.class),
                            InlineSupport.ReferenceField.create(StringWithKeywordsData.lookup_(), "stringWithKeywords_isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(StringWithKeywordsData.lookup_(), "stringWithKeywords_isTrueNode__field6_",
                                            Node.class)));
            private static final PyLongCheckExactNode INLINED_STRING_WITH_KEYWORDS_PY_LONG_CHECK_EXACT_NODE_ = PyLongCheckExactNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckExactNode.class,
                            STRING_WITH_KEYWORDS__DIALECT_NODE_STRING_WITH_KEYWORDS_STATE_0_UPDATER.subUpdater(23, 6)));
            private static final PyLongAsIntNode INLINED_STRING_WITH_KEYWORDS_PY_LONG_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class,
                            STRING_WITH_KEYWORDS__DIALECT_NODE_STRING_WITH_KEYWORDS_STATE_1_UPDATER.subUpdater(0, 9), InlineSupport.ReferenceField.create(StringWithKeywordsData.lookup_(), "stringWithKeywords_pyLongAsIntNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(StringWithKeywordsData.lookup_(), "stringWithKeywords_pyLongAsIntNode__field2_", Node.class)));
            /**
             * The three attribute lookups of doDialectClassWithKeywords take five bits each of its
             * state_0: bits 0 to 4, 5 to 9 and 10 to 14, and ten node references each.
             */
            private static final PyObjectLookupAttr INLINED_DIALECT_CLASS_WITH_KEYWORDS_GET_FIRST_ATTRIBUTES_NODE_ = PyObjectLookupAttrNodeGen
                            .inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, DIALECT_CLASS_WITH_KEYWORDS__DIALECT_NODE_DIALECT_CLASS_WITH_KEYWORDS_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(),
                                            "dialectClassWithKeywords_getFirstAttributesNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getFirstAttributesNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getFirstAttributesNode__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getFirstAttributesNode__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getFirstAttributesNode__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getFirstAttributesNode__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getFirstAttributesNode__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getFirstAttributesNode__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getFirstAttributesNode__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getFirstAttributesNode__field10_", Node.class)));
            private static final PyObjectLookupAttr INLINED_DIALECT_CLASS_WITH_KEYWORDS_GET_SECOND_ATTRIBUTES_NODE_ = PyObjectLookupAttrNodeGen
                            .inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, DIALECT_CLASS_WITH_KEYWORDS__DIALECT_NODE_DIALECT_CLASS_WITH_KEYWORDS_STATE_0_UPDATER.subUpdater(5, 5), InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(),
                                            "dialectClassWithKeywords_getSecondAttributesNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getSecondAttributesNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getSecondAttributesNode__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getSecondAttributesNode__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getSecondAttributesNode__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getSecondAttributesNode__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getSecondAttributesNode__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getSecondAttributesNode__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getSecondAttributesNode__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getSecondAttributesNode__field10_", Node.class)));
            private static final PyObjectLookupAttr INLINED_DIALECT_CLASS_WITH_KEYWORDS_GET_THIRD_ATTRIBUTES_NODE_ = PyObjectLookupAttrNodeGen
                            .inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, DIALECT_CLASS_WITH_KEYWORDS__DIALECT_NODE_DIALECT_CLASS_WITH_KEYWORDS_STATE_0_UPDATER.subUpdater(10, 5), InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(),
                                            "dialectClassWithKeywords_getThirdAttributesNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getThirdAttributesNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getThirdAttributesNode__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getThirdAttributesNode__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getThirdAttributesNode__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getThirdAttributesNode__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getThirdAttributesNode__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getThirdAttributesNode__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getThirdAttributesNode__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_getThirdAttributesNode__field10_", Node.class)));
            /**
             * Here the truth test's main range, subUpdater(0, 19), sits in state_1 bits 0 to 18,
             * while its four-bit range uses state_0 bits 24 to 27, since state_0 bits 15 to 23
             * hold the int conversion.
             */
            private static final PyObjectIsTrueNode INLINED_DIALECT_CLASS_WITH_KEYWORDS_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen
                            .inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, DIALECT_CLASS_WITH_KEYWORDS__DIALECT_NODE_DIALECT_CLASS_WITH_KEYWORDS_STATE_1_UPDATER.subUpdater(0, 19),
                                            DIALECT_CLASS_WITH_KEYWORDS__DIALECT_NODE_DIALECT_CLASS_WITH_KEYWORDS_STATE_0_UPDATER.subUpdater(24, 4), InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(),
                                                            "dialectClassWithKeywords_isTrueNode__field2_", Object.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(),
                                                            "dialectClassWithKeywords_isTrueNode__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(),
                                                            "dialectClassWithKeywords_isTrueNode__field6_", Node.class)));
            /**
             * subUpdater(19, 6) on state_1 puts the exact-int check at bits 19 to 24, after the
             * truth test's bits 0 to 18.
             */
            private static final PyLongCheckExactNode INLINED_DIALECT_CLASS_WITH_KEYWORDS_PY_LONG_CHECK_EXACT_NODE_ = PyLongCheckExactNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckExactNode.class,
                            DIALECT_CLASS_WITH_KEYWORDS__DIALECT_NODE_DIALECT_CLASS_WITH_KEYWORDS_STATE_1_UPDATER.subUpdater(19, 6)));
            /**
             * subUpdater(15, 9) places the int conversion at state_0 bits 15 to 23, directly after
             * the third lookup's bits 10 to 14.
             */
            private static final PyLongAsIntNode INLINED_DIALECT_CLASS_WITH_KEYWORDS_PY_LONG_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class,
                            DIALECT_CLASS_WITH_KEYWORDS__DIALECT_NODE_DIALECT_CLASS_WITH_KEYWORDS_STATE_0_UPDATER.subUpdater(15, 9),
                            InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(), "dialectClassWithKeywords_pyLongAsIntNode__field1_", Node.class), InlineSupport.ReferenceField.create(DialectClassWithKeywordsData.lookup_(),
                                            "dialectClassWithKeywords_pyLongAsIntNode__field2_", Node.class)));
            /**
             * doPStringWithKeywords first needs the string cast, which gets state_0 bits 0 to 7
             * via subUpdater(0, 8).
             */
            private static final CastToTruffleStringNode INLINED_P_STRING_WITH_KEYWORDS_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            P_STRING_WITH_KEYWORDS__DIALECT_NODE_P_STRING_WITH_KEYWORDS_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(PStringWithKeywordsData.lookup_(), "pStringWithKeywords_castToStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(PStringWithKeywordsData.lookup_(), "pStringWithKeywords_castToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(PStringWithKeywordsData.lookup_(),
                                            "pStringWithKeywords_castToStringNode__field3_", Node.class)));
            /**
             * The truth test follows at state_0 bits 8 to 26 and 27 to 30, so this data node uses
             * 31 of the 32 bits of its state_0.
             */
            private static final PyObjectIsTrueNode INLINED_P_STRING_WITH_KEYWORDS_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class,
                            P_STRING_WITH_KEYWORDS__DIALECT_NODE_P_STRING_WITH_KEYWORDS_STATE_0_UPDATER.subUpdater(8, 19), P_STRING_WITH_KEYWORDS__DIALECT_NODE_P_STRING_WITH_KEYWORDS_STATE_0_UPDATER.subUpdater(27, 4),
                            InlineSupport.ReferenceField.create(PStringWithKeywordsData.lookup_(), "pStringWithKeywords_isTrueNode__field2_", Object.class),
                            InlineSupport.ReferenceField.create(PStringWithKeywordsData.lookup_(), "pStringWithKeywords_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(PStringWithKeywordsData.lookup_(),
                                            "pStringWithKeywords_isTrueNode__field4_", Node.class),
                            InlineSupport.ReferenceField.create(PStringWithKeywordsData.lookup_(), "pStringWithKeywords_isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(PStringWithKeywordsData.lookup_(), "pStringWithKeywords_isTrueNode__field6_",
                                            Node.class)));
            /**
             * With state_0 nearly full, the exact-int check goes to state_1 bits 0 to 5 and the
             * int conversion to state_1 bits 6 to 14.
             */
            private static final PyLongCheckExactNode INLINED_P_STRING_WITH_KEYWORDS_PY_LONG_CHECK_EXACT_NODE_ = PyLongCheckExactNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckExactNode.class,
                            P_STRING_WITH_KEYWORDS__DIALECT_NODE_P_STRING_WITH_KEYWORDS_STATE_1_UPDATER.subUpdater(0, 6)));
            private static final PyLongAsIntNode INLINED_P_STRING_WITH_KEYWORDS_PY_LONG_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class,
                            P_STRING_WITH_KEYWORDS__DIALECT_NODE_P_STRING_WITH_KEYWORDS_STATE_1_UPDATER.subUpdater(6, 9), InlineSupport.ReferenceField.create(PStringWithKeywordsData.lookup_(), "pStringWithKeywords_pyLongAsIntNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(PStringWithKeywordsData.lookup_(), "pStringWithKeywords_pyLongAsIntNode__field2_", Node.class)));
            /**
             * doGeneric uses the same bit layout as doDialectClassWithKeywords, three five-bit
             * lookups in state_0 bits 0 to 14, but in GenericData's own fields.
             */
            private static final PyObjectLookupAttr INLINED_GENERIC_GET_FIRST_ATTRIBUTES_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                            GENERIC__DIALECT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getFirstAttributesNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getFirstAttributesNode__field2_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getFirstAttributesNode__field3_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getFirstAttributesNode__field4_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getFirstAttributesNode__field5_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getFirstAttributesNode__field6_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getFirstAttributesNode__field7_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getFirstAttributesNode__field8_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getFirstAttributesNode__field9_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getFirstAttributesNode__field10_", Node.class)));
            private static final PyObjectLookupAttr INLINED_GENERIC_GET_SECOND_ATTRIBUTES_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                            GENERIC__DIALECT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(5, 5), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getSecondAttributesNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getSecondAttributesNode__field2_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getSecondAttributesNode__field3_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getSecondAttributesNode__field4_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getSecondAttributesNode__field5_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getSecondAttributesNode__field6_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getSecondAttributesNode__field7_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getSecondAttributesNode__field8_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getSecondAttributesNode__field9_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getSecondAttributesNode__field10_", Node.class)));
            private static final PyObjectLookupAttr INLINED_GENERIC_GET_THIRD_ATTRIBUTES_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                            GENERIC__DIALECT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(10, 5), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getThirdAttributesNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getThirdAttributesNode__field2_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getThirdAttributesNode__field3_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getThirdAttributesNode__field4_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getThirdAttributesNode__field5_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getThirdAttributesNode__field6_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getThirdAttributesNode__field7_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getThirdAttributesNode__field8_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getThirdAttributesNode__field9_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getThirdAttributesNode__field10_", Node.class)));
            /**
             * As for the class case, the truth test spans state_1 bits 0 to 18 plus state_0 bits
             * 24 to 27, and the check and conversion follow at state_1 bits 19 to 24 and state_0
             * bits 15 to 23.
             */
            private static final PyObjectIsTrueNode INLINED_GENERIC_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class,
                            GENERIC__DIALECT_NODE_GENERIC_STATE_1_UPDATER.subUpdater(0, 19), GENERIC__DIALECT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(24, 4), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_isTrueNode__field2_", Object.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_isTrueNode__field4_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_isTrueNode__field6_", Node.class)));
            private static final PyLongCheckExactNode INLINED_GENERIC_PY_LONG_CHECK_EXACT_NODE_ = PyLongCheckExactNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckExactNode.class,
                            GENERIC__DIALECT_NODE_GENERIC_STATE_1_UPDATER.subUpdater(19, 6)));
            private static final PyLongAsIntNode INLINED_GENERIC_PY_LONG_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class,
                            GENERIC__DIALECT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(15, 9), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_pyLongAsIntNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_pyLongAsIntNode__field2_", Node.class)));

            /**
             * Ten argument children in the order listed by getExecutionSignature; all of them run
             * on every call.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;
            @Child private ReadArgumentNode arguments5_;
            @Child private ReadArgumentNode arguments6_;
            @Child private ReadArgumentNode arguments7_;
            @Child private ReadArgumentNode arguments8_;
            @Child private ReadArgumentNode arguments9_;
            /**
             * One bit per specialization: 0b1 CSVDialect name and 0b10 string name, both with all
             * keywords PNone, then 0b100 PNone name, 0b1000 string, 0b10000 PythonClass, 0b100000
             * PString and 0b1000000 generic.
             */
            @CompilationFinal private int state_0_;
            /**
             * Cached dialect lookup of doStringWithoutKeywords, a direct child because that
             * specialization has no inlined helpers and no data node.
             */
            @Child private CSVGetDialectNode stringWithoutKeywords_getDialect_;
            /**
             * Data nodes for the five keyword specializations, each null until its specialization
             * is first chosen; a non-null field is the signal the fast path checks besides the
             * state bit.
             */
            @Child private NoDialectObjData noDialectObj_cache;
            @Child private StringWithKeywordsData stringWithKeywords_cache;
            @Child private DialectClassWithKeywordsData dialectClassWithKeywords_cache;
            @Child private PStringWithKeywordsData pStringWithKeywords_cache;
            @Child private GenericData generic_cache;

            /**
             * Copies up to ten children from the array; entries past index 9 are ignored and
             * missing ones stay null.
             */
            private DialectNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
                this.arguments2_ = (arguments != null && 2 < arguments.length ? arguments[2] : null);
                this.arguments3_ = (arguments != null && 3 < arguments.length ? arguments[3] : null);
                this.arguments4_ = (arguments != null && 4 < arguments.length ? arguments[4] : null);
                this.arguments5_ = (arguments != null && 5 < arguments.length ? arguments[5] : null);
                this.arguments6_ = (arguments != null && 6 < arguments.length ? arguments[6] : null);
                this.arguments7_ = (arguments != null && 7 < arguments.length ? arguments[7] : null);
                this.arguments8_ = (arguments != null && 8 < arguments.length ? arguments[8] : null);
                this.arguments9_ = (arguments != null && 9 < arguments.length ? arguments[9] : null);
            }

            /**
             * Fast path over all seven specializations. It first tries the two that need every
             * keyword to be PNone, then the five keyword specializations in bit order, and falls
             * back to executeAndSpecialize if none matches.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                Object arguments4Value_ = this.arguments4_.execute(frameValue);
                Object arguments5Value_ = this.arguments5_.execute(frameValue);
                Object arguments6Value_ = this.arguments6_.execute(frameValue);
                Object arguments7Value_ = this.arguments7_.execute(frameValue);
                Object arguments8Value_ = this.arguments8_.execute(frameValue);
                Object arguments9Value_ = this.arguments9_.execute(frameValue);
                // Any nonzero state means at least one specialization is active; all of them need
                // a PythonBuiltinClassType as first value.
                if (state_0 != 0 /* is-active */) {
                    if (arguments0Value_ instanceof PythonBuiltinClassType) {
                        PythonBuiltinClassType arguments0Value__ = (PythonBuiltinClassType) arguments0Value_;
                        // Only reached when bit 0b1 or 0b10 is set. The eight nested instanceof
                        // tests require every keyword value from delimiter to strict to be PNone
                        // before either no-keyword specialization is tried.
                        if ((state_0 & 0b11) != 0 /* is-active doCSVDialectWithoutKeywords(PythonBuiltinClassType, CSVDialect, PNone, PNone, PNone, PNone, PNone, PNone, PNone, PNone), doStringWithoutKeywords(VirtualFrame, PythonBuiltinClassType, TruffleString, PNone, PNone, PNone, PNone, PNone, PNone, PNone, PNone, Node, CSVGetDialectNode) */) {
                            if (arguments2Value_ instanceof PNone) {
                                PNone arguments2Value__ = (PNone) arguments2Value_;
                                if (arguments3Value_ instanceof PNone) {
                                    PNone arguments3Value__ = (PNone) arguments3Value_;
                                    if (arguments4Value_ instanceof PNone) {
                                        PNone arguments4Value__ = (PNone) arguments4Value_;
                                        if (arguments5Value_ instanceof PNone) {
                                            PNone arguments5Value__ = (PNone) arguments5Value_;
                                            if (arguments6Value_ instanceof PNone) {
                                                PNone arguments6Value__ = (PNone) arguments6Value_;
                                                if (arguments7Value_ instanceof PNone) {
                                                    PNone arguments7Value__ = (PNone) arguments7Value_;
                                                    if (arguments8Value_ instanceof PNone) {
                                                        PNone arguments8Value__ = (PNone) arguments8Value_;
                                                        if (arguments9Value_ instanceof PNone) {
                                                            PNone arguments9Value__ = (PNone) arguments9Value_;
                                                            // A CSVDialect name with all-PNone keywords goes to
                                                            // doCSVDialectWithoutKeywords, which has no cached
                                                            // state and so needs no null check.
                                                            if ((state_0 & 0b1) != 0 /* is-active doCSVDialectWithoutKeywords(PythonBuiltinClassType, CSVDialect, PNone, PNone, PNone, PNone, PNone, PNone, PNone, PNone) */ && arguments1Value_ instanceof CSVDialect) {
                                                                CSVDialect arguments1Value__ = (CSVDialect) arguments1Value_;
                                                                return doCSVDialectWithoutKeywords(arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__, arguments5Value__, arguments6Value__, arguments7Value__, arguments8Value__, arguments9Value__);
                                                            }
                                                            // A TruffleString name also needs the cached
                                                            // stringWithoutKeywords_getDialect_; if it is null
                                                            // the search goes on to the keyword specializations
                                                            // below.
                                                            if ((state_0 & 0b10) != 0 /* is-active doStringWithoutKeywords(VirtualFrame, PythonBuiltinClassType, TruffleString, PNone, PNone, PNone, PNone, PNone, PNone, PNone, PNone, Node, CSVGetDialectNode) */ && arguments1Value_ instanceof TruffleString) {
                                                                TruffleString arguments1Value__1 = (TruffleString) arguments1Value_;
                                                                CSVGetDialectNode getDialect__ = this.stringWithoutKeywords_getDialect_;
                                                                if (getDialect__ != null) {
                                                                    Node inliningTarget__ = (this);
                                                                    return doStringWithoutKeywords(frameValue, arguments0Value__, arguments1Value__1, arguments2Value__, arguments3Value__, arguments4Value__, arguments5Value__, arguments6Value__, arguments7Value__, arguments8Value__, arguments9Value__, inliningTarget__, getDialect__);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Mask 0b1111100 is bits 2 to 6, the five keyword specializations. Their
                        // keyword parameters are typed Object, so all-PNone keywords match too;
                        // for example, with 0b1000 set and 0b10 clear, a TruffleString name with
                        // no keywords takes doStringWithKeywords here.
                        if ((state_0 & 0b1111100) != 0 /* is-active doNoDialectObj(VirtualFrame, PythonBuiltinClassType, PNone, Object, Object, Object, Object, Object, Object, Object, Object, Node, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode), doStringWithKeywords(VirtualFrame, PythonBuiltinClassType, TruffleString, Object, Object, Object, Object, Object, Object, Object, Object, Node, CSVGetDialectNode, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode), doDialectClassWithKeywords(VirtualFrame, PythonBuiltinClassType, PythonClass, Object, Object, Object, Object, Object, Object, Object, Object, Node, PyObjectLookupAttr, PyObjectLookupAttr, PyObjectLookupAttr, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode), doPStringWithKeywords(VirtualFrame, PythonBuiltinClassType, PString, Object, Object, Object, Object, Object, Object, Object, Object, Node, CSVGetDialectNode, CastToTruffleStringNode, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode), doGeneric(VirtualFrame, PythonBuiltinClassType, Object, Object, Object, Object, Object, Object, Object, Object, Object, Node, PyObjectLookupAttr, PyObjectLookupAttr, PyObjectLookupAttr, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode) */) {
                            // A PNone name with bit 0b100 and an existing NoDialectObjData goes to
                            // doNoDialectObj. The data node itself is the inlining target, because
                            // the static helpers read their fields from it.
                            if ((state_0 & 0b100) != 0 /* is-active doNoDialectObj(VirtualFrame, PythonBuiltinClassType, PNone, Object, Object, Object, Object, Object, Object, Object, Object, Node, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode) */ && arguments1Value_ instanceof PNone) {
                                PNone arguments1Value__ = (PNone) arguments1Value_;
                                NoDialectObjData s2_ = this.noDialectObj_cache;
                                if (s2_ != null) {
                                    Node inliningTarget__1 = (s2_);
                                    return doNoDialectObj(frameValue, arguments0Value__, arguments1Value__, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, inliningTarget__1, INLINED_NO_DIALECT_OBJ_IS_TRUE_NODE_, INLINED_NO_DIALECT_OBJ_PY_LONG_CHECK_EXACT_NODE_,
                                                    INLINED_NO_DIALECT_OBJ_PY_LONG_AS_INT_NODE_);
                                }
                            }
                            // A TruffleString name uses the CSVGetDialectNode stored inside
                            // StringWithKeywordsData rather than the no-keyword child, so the two
                            // string specializations keep separate caches.
                            if ((state_0 & 0b1000) != 0 /* is-active doStringWithKeywords(VirtualFrame, PythonBuiltinClassType, TruffleString, Object, Object, Object, Object, Object, Object, Object, Object, Node, CSVGetDialectNode, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode) */ && arguments1Value_ instanceof TruffleString) {
                                TruffleString arguments1Value__1 = (TruffleString) arguments1Value_;
                                StringWithKeywordsData s3_ = this.stringWithKeywords_cache;
                                if (s3_ != null) {
                                    Node inliningTarget__2 = (s3_);
                                    return doStringWithKeywords(frameValue, arguments0Value__, arguments1Value__1, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, inliningTarget__2,
                                                    s3_.getDialect_, INLINED_STRING_WITH_KEYWORDS_IS_TRUE_NODE_, INLINED_STRING_WITH_KEYWORDS_PY_LONG_CHECK_EXACT_NODE_, INLINED_STRING_WITH_KEYWORDS_PY_LONG_AS_INT_NODE_);
                                }
                            }
                            // The PythonClass case passes the three attribute lookups together
                            // with the truth, exact-int and int helpers, all keeping their data in
                            // DialectClassWithKeywordsData.
                            if ((state_0 & 0b10000) != 0 /* is-active doDialectClassWithKeywords(VirtualFrame, PythonBuiltinClassType, PythonClass, Object, Object, Object, Object, Object, Object, Object, Object, Node, PyObjectLookupAttr, PyObjectLookupAttr, PyObjectLookupAttr, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode) */ && arguments1Value_ instanceof PythonClass) {
                                PythonClass arguments1Value__2 = (PythonClass) arguments1Value_;
                                DialectClassWithKeywordsData s4_ = this.dialectClassWithKeywords_cache;
                                if (s4_ != null) {
                                    Node inliningTarget__3 = (s4_);
                                    return doDialectClassWithKeywords(frameValue, arguments0Value__, arguments1Value__2, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, inliningTarget__3,
                                                    INLINED_DIALECT_CLASS_WITH_KEYWORDS_GET_FIRST_ATTRIBUTES_NODE_, INLINED_DIALECT_CLASS_WITH_KEYWORDS_GET_SECOND_ATTRIBUTES_NODE_, INLINED_DIALECT_CLASS_WITH_KEYWORDS_GET_THIRD_ATTRIBUTES_NODE_, INLINED_DIALECT_CLASS_WITH_KEYWORDS_IS_TRUE_NODE_,
                                                    INLINED_DIALECT_CLASS_WITH_KEYWORDS_PY_LONG_CHECK_EXACT_NODE_, INLINED_DIALECT_CLASS_WITH_KEYWORDS_PY_LONG_AS_INT_NODE_);
                                }
                            }
                            // A PString name uses the CSVGetDialectNode held in
                            // PStringWithKeywordsData and a cast helper, so the name can be turned
                            // into a TruffleString within that specialization.
                            if ((state_0 & 0b100000) != 0 /* is-active doPStringWithKeywords(VirtualFrame, PythonBuiltinClassType, PString, Object, Object, Object, Object, Object, Object, Object, Object, Node, CSVGetDialectNode, CastToTruffleStringNode, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode) */ && arguments1Value_ instanceof PString) {
                                PString arguments1Value__3 = (PString) arguments1Value_;
                                PStringWithKeywordsData s5_ = this.pStringWithKeywords_cache;
                                if (s5_ != null) {
                                    Node inliningTarget__4 = (s5_);
                                    return doPStringWithKeywords(frameValue, arguments0Value__, arguments1Value__3, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, inliningTarget__4,
                                                    s5_.getDialect_, INLINED_P_STRING_WITH_KEYWORDS_CAST_TO_STRING_NODE_, INLINED_P_STRING_WITH_KEYWORDS_IS_TRUE_NODE_, INLINED_P_STRING_WITH_KEYWORDS_PY_LONG_CHECK_EXACT_NODE_, INLINED_P_STRING_WITH_KEYWORDS_PY_LONG_AS_INT_NODE_);
                                }
                            }
                            // doGeneric is tried last. Its guard is checked again on every
                            // fast-path call, because its name parameter is untyped and must not
                            // take names that the earlier specializations accept.
                            if ((state_0 & 0b1000000) != 0 /* is-active doGeneric(VirtualFrame, PythonBuiltinClassType, Object, Object, Object, Object, Object, Object, Object, Object, Object, Node, PyObjectLookupAttr, PyObjectLookupAttr, PyObjectLookupAttr, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode) */) {
                                GenericData s6_ = this.generic_cache;
                                // The four negated guards keep out any name that isCSVDialect,
                                // isPythonClass, isString or isPNone accept. A name that fails
                                // here with no other match goes to the slow path and ends in an
                                // exception there.
                                if (s6_ != null && !CSVModuleBuiltins.DialectNode.isCSVDialect(arguments1Value_) && !PGuards.isPythonClass(arguments1Value_) && !PGuards.isString(arguments1Value_) && !PGuards.isPNone(arguments1Value_)) {
                                    Node inliningTarget__5 = (s6_);
                                    return doGeneric(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, inliningTarget__5,
                                                    INLINED_GENERIC_GET_FIRST_ATTRIBUTES_NODE_, INLINED_GENERIC_GET_SECOND_ATTRIBUTES_NODE_, INLINED_GENERIC_GET_THIRD_ATTRIBUTES_NODE_, INLINED_GENERIC_IS_TRUE_NODE_, INLINED_GENERIC_PY_LONG_CHECK_EXACT_NODE_, INLINED_GENERIC_PY_LONG_AS_INT_NODE_);
                                }
                            }
                        }
                    }
                }
                // Reached when the state is zero or no active specialization's checks and caches
                // fit; compiled code is invalidated before new state is written.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_);
            }

            /**
             * Slow path. Parameter names give the meaning of the ten arguments. It tries the
             * specializations in the same order as the fast path and activates the first whose
             * guards hold, keeping earlier bits, so the state can hold several specializations at
             * once.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object instance, Object name, Object delimiter, Object quoteChar, Object escapeChar, Object doubleQuote, Object skipInitialSp,
                            Object lineTerminator, Object quoting, Object strict) {
                int state_0 = state_0_;
                // A first value that is not a PythonBuiltinClassType matches nothing and goes
                // straight to the exception at the end.
                if (instance instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType instance_ = (PythonBuiltinClassType) instance;
                    if (delimiter instanceof PNone) {
                        PNone delimiter_ = (PNone) delimiter;
                        if (quoteChar instanceof PNone) {
                            PNone quoteChar_ = (PNone) quoteChar;
                            if (escapeChar instanceof PNone) {
                                PNone escapeChar_ = (PNone) escapeChar;
                                if (doubleQuote instanceof PNone) {
                                    PNone doubleQuote_ = (PNone) doubleQuote;
                                    if (skipInitialSp instanceof PNone) {
                                        PNone skipInitialSp_ = (PNone) skipInitialSp;
                                        if (lineTerminator instanceof PNone) {
                                            PNone lineTerminator_ = (PNone) lineTerminator;
                                            if (quoting instanceof PNone) {
                                                PNone quoting_ = (PNone) quoting;
                                                if (strict instanceof PNone) {
                                                    PNone strict_ = (PNone) strict;
                                                    // A CSVDialect name with all keywords PNone needs no
                                                    // cache: only bit 0b1 is set before the call.
                                                    if (name instanceof CSVDialect) {
                                                        CSVDialect name_ = (CSVDialect) name;
                                                        state_0 |= 0b1 /* add active state for doCSVDialectWithoutKeywords(PythonBuiltinClassType, CSVDialect, PNone, PNone, PNone, PNone, PNone, PNone, PNone, PNone) */;
                                                        state_0_ = state_0;
                                                        return doCSVDialectWithoutKeywords(instance_, name_, delimiter_, quoteChar_, escapeChar_, doubleQuote_, skipInitialSp_, lineTerminator_, quoting_, strict_);
                                                    }
                                                    Node inliningTarget__ = null;
                                                    // A TruffleString name with all keywords PNone gets
                                                    // a new CSVGetDialectNode, adopted by this node,
                                                    // fenced and stored before bit 0b10 is set.
                                                    if (name instanceof TruffleString) {
                                                        TruffleString name_1 = (TruffleString) name;
                                                        inliningTarget__ = (this);
                                                        CSVGetDialectNode getDialect__ = (super.insert((CSVGetDialectNode.create())));
                                                        Objects.requireNonNull(getDialect__,
                                                                        "Specialization 'doStringWithoutKeywords(VirtualFrame, PythonBuiltinClassType, TruffleString, PNone, PNone, PNone, PNone, PNone, PNone, PNone, PNone, Node, CSVGetDialectNode)' cache 'getDialect' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                        VarHandle.storeStoreFence();
                                                        this.stringWithoutKeywords_getDialect_ = getDialect__;
                                                        state_0 |= 0b10 /* add active state for doStringWithoutKeywords(VirtualFrame, PythonBuiltinClassType, TruffleString, PNone, PNone, PNone, PNone, PNone, PNone, PNone, PNone, Node, CSVGetDialectNode) */;
                                                        state_0_ = state_0;
                                                        return doStringWithoutKeywords(frameValue, instance_, name_1, delimiter_, quoteChar_, escapeChar_, doubleQuote_, skipInitialSp_, lineTerminator_, quoting_, strict_, inliningTarget__, getDialect__);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Keyword specializations start here. A name of another type, or a CSVDialect
                    // or TruffleString name with some keyword not PNone, falls through to these
                    // tests.
                    Node inliningTarget__1 = null;
                    if (name instanceof PNone) {
                        PNone name_2 = (PNone) name;
                        // The data node is inserted as a child of this node and published behind a
                        // fence before bit 0b100; its helper fields start empty and are filled by
                        // the inlined helpers themselves.
                        NoDialectObjData s2_ = (super.insert(new NoDialectObjData()));
                        inliningTarget__1 = (s2_);
                        VarHandle.storeStoreFence();
                        this.noDialectObj_cache = s2_;
                        state_0 |= 0b100 /* add active state for doNoDialectObj(VirtualFrame, PythonBuiltinClassType, PNone, Object, Object, Object, Object, Object, Object, Object, Object, Node, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode) */;
                        state_0_ = state_0;
                        return doNoDialectObj(frameValue, instance_, name_2, delimiter, quoteChar, escapeChar, doubleQuote, skipInitialSp, lineTerminator, quoting, strict, inliningTarget__1, INLINED_NO_DIALECT_OBJ_IS_TRUE_NODE_, INLINED_NO_DIALECT_OBJ_PY_LONG_CHECK_EXACT_NODE_,
                                        INLINED_NO_DIALECT_OBJ_PY_LONG_AS_INT_NODE_);
                    }
                    Node inliningTarget__2 = null;
                    // The string case with keywords builds StringWithKeywordsData and then inserts
                    // a CSVGetDialectNode into that data node, not into this node, so the lookup
                    // is a child of the data node.
                    if (name instanceof TruffleString) {
                        TruffleString name_3 = (TruffleString) name;
                        StringWithKeywordsData s3_ = (super.insert(new StringWithKeywordsData()));
                        inliningTarget__2 = (s3_);
                        // getDialect_ is assigned on the data node before the fence and before
                        // stringWithKeywords_cache is stored, so the fast path never finds the
                        // data node without its lookup.
                        CSVGetDialectNode getDialect__1 = (s3_.insert((CSVGetDialectNode.create())));
                        s3_.getDialect_ = (Objects.requireNonNull(getDialect__1,
                                        "Specialization 'doStringWithKeywords(VirtualFrame, PythonBuiltinClassType, TruffleString, Object, Object, Object, Object, Object, Object, Object, Object, Node, CSVGetDialectNode, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode)' cache 'getDialect' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                        VarHandle.storeStoreFence();
                        this.stringWithKeywords_cache = s3_;
                        state_0 |= 0b1000 /* add active state for doStringWithKeywords(VirtualFrame, PythonBuiltinClassType, TruffleString, Object, Object, Object, Object, Object, Object, Object, Object, Node, CSVGetDialectNode, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode) */;
                        state_0_ = state_0;
                        return doStringWithKeywords(frameValue, instance_, name_3, delimiter, quoteChar, escapeChar, doubleQuote, skipInitialSp, lineTerminator, quoting, strict, inliningTarget__2, getDialect__1, INLINED_STRING_WITH_KEYWORDS_IS_TRUE_NODE_,
                                        INLINED_STRING_WITH_KEYWORDS_PY_LONG_CHECK_EXACT_NODE_, INLINED_STRING_WITH_KEYWORDS_PY_LONG_AS_INT_NODE_);
                    }
                    Node inliningTarget__3 = null;
                    // A PythonClass name gets a DialectClassWithKeywordsData whose inlined
                    // lookups, truth test and int conversion all keep their data there; no other
                    // cached node is needed.
                    if (name instanceof PythonClass) {
                        PythonClass name_4 = (PythonClass) name;
                        DialectClassWithKeywordsData s4_ = (super.insert(new DialectClassWithKeywordsData()));
                        inliningTarget__3 = (s4_);
                        VarHandle.storeStoreFence();
                        this.dialectClassWithKeywords_cache = s4_;
                        state_0 |= 0b10000 /* add active state for doDialectClassWithKeywords(VirtualFrame, PythonBuiltinClassType, PythonClass, Object, Object, Object, Object, Object, Object, Object, Object, Node, PyObjectLookupAttr, PyObjectLookupAttr, PyObjectLookupAttr, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode) */;
                        state_0_ = state_0;
                        return doDialectClassWithKeywords(frameValue, instance_, name_4, delimiter, quoteChar, escapeChar, doubleQuote, skipInitialSp, lineTerminator, quoting, strict, inliningTarget__3, INLINED_DIALECT_CLASS_WITH_KEYWORDS_GET_FIRST_ATTRIBUTES_NODE_,
                                        INLINED_DIALECT_CLASS_WITH_KEYWORDS_GET_SECOND_ATTRIBUTES_NODE_, INLINED_DIALECT_CLASS_WITH_KEYWORDS_GET_THIRD_ATTRIBUTES_NODE_, INLINED_DIALECT_CLASS_WITH_KEYWORDS_IS_TRUE_NODE_, INLINED_DIALECT_CLASS_WITH_KEYWORDS_PY_LONG_CHECK_EXACT_NODE_,
                                        INLINED_DIALECT_CLASS_WITH_KEYWORDS_PY_LONG_AS_INT_NODE_);
                    }
                    Node inliningTarget__4 = null;
                    // A PString name builds PStringWithKeywordsData and inserts its own
                    // CSVGetDialectNode into it, like the TruffleString case, before bit 0b100000.
                    if (name instanceof PString) {
                        PString name_5 = (PString) name;
                        PStringWithKeywordsData s5_ = (super.insert(new PStringWithKeywordsData()));
                        inliningTarget__4 = (s5_);
                        CSVGetDialectNode getDialect__2 = (s5_.insert((CSVGetDialectNode.create())));
                        s5_.getDialect_ = (Objects.requireNonNull(getDialect__2,
                                        "Specialization 'doPStringWithKeywords(VirtualFrame, PythonBuiltinClassType, PString, Object, Object, Object, Object, Object, Object, Object, Object, Node, CSVGetDialectNode, CastToTruffleStringNode, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode)' cache 'getDialect' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                        VarHandle.storeStoreFence();
                        this.pStringWithKeywords_cache = s5_;
                        state_0 |= 0b100000 /* add active state for doPStringWithKeywords(VirtualFrame, PythonBuiltinClassType, PString, Object, Object, Object, Object, Object, Object, Object, Object, Node, CSVGetDialectNode, CastToTruffleStringNode, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode) */;
                        state_0_ = state_0;
                        return doPStringWithKeywords(frameValue, instance_, name_5, delimiter, quoteChar, escapeChar, doubleQuote, skipInitialSp, lineTerminator, quoting, strict, inliningTarget__4, getDialect__2, INLINED_P_STRING_WITH_KEYWORDS_CAST_TO_STRING_NODE_,
                                        INLINED_P_STRING_WITH_KEYWORDS_IS_TRUE_NODE_, INLINED_P_STRING_WITH_KEYWORDS_PY_LONG_CHECK_EXACT_NODE_, INLINED_P_STRING_WITH_KEYWORDS_PY_LONG_AS_INT_NODE_);
                    }
                    Node inliningTarget__5 = null;
                    // Same four negated guards as the fast path. A CSVDialect name with any
                    // keyword not PNone is kept out by isCSVDialect, so unless an earlier
                    // instanceof test took it, the method ends at the exception below.
                    if (!CSVModuleBuiltins.DialectNode.isCSVDialect(name) && !PGuards.isPythonClass(name) && !PGuards.isString(name) && !PGuards.isPNone(name)) {
                        GenericData s6_ = (super.insert(new GenericData()));
                        inliningTarget__5 = (s6_);
                        VarHandle.storeStoreFence();
                        this.generic_cache = s6_;
                        state_0 |= 0b1000000 /* add active state for doGeneric(VirtualFrame, PythonBuiltinClassType, Object, Object, Object, Object, Object, Object, Object, Object, Object, Node, PyObjectLookupAttr, PyObjectLookupAttr, PyObjectLookupAttr, PyObjectIsTrueNode, PyLongCheckExactNode, PyLongAsIntNode) */;
                        state_0_ = state_0;
                        return doGeneric(frameValue, instance_, name, delimiter, quoteChar, escapeChar, doubleQuote, skipInitialSp, lineTerminator, quoting, strict, inliningTarget__5, INLINED_GENERIC_GET_FIRST_ATTRIBUTES_NODE_, INLINED_GENERIC_GET_SECOND_ATTRIBUTES_NODE_,
                                        INLINED_GENERIC_GET_THIRD_ATTRIBUTES_NODE_, INLINED_GENERIC_IS_TRUE_NODE_, INLINED_GENERIC_PY_LONG_CHECK_EXACT_NODE_, INLINED_GENERIC_PY_LONG_AS_INT_NODE_);
                    }
                }
                // Lists all ten children and values. It is reached when the first value is not a
                // PythonBuiltinClassType or when no name test matched.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_, this.arguments5_, this.arguments6_,
                                this.arguments7_, this.arguments8_, this.arguments9_}, instance, name, delimiter, quoteChar, escapeChar, doubleQuote, skipInitialSp, lineTerminator, quoting, strict);
            }

            /**
             * Counts active bits: zero gives UNINITIALIZED, exactly one gives MONOMORPHIC, more
             * give POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & state_0 - 1) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the inlined helper data of doNoDialectObj. DenyReplace keeps the node from
             * being replaced in the tree, so the fields the static helpers point at stay in this
             * object.
             */
            @GeneratedBy(CSVModuleBuiltins.DialectNode.class)
            @DenyReplace
            private static final class NoDialectObjData extends Node implements SpecializationDataNode {

                /**
                 * Two state words for the helpers only; no bit here marks the specialization,
                 * which lives in the parent's state_0_.
                 */
                @CompilationFinal @UnsafeAccessedField private int noDialectObj_state_0_;
                @CompilationFinal @UnsafeAccessedField private int noDialectObj_state_1_;
                /**
                 * The truth test's field2 is typed Object and compilation-final rather than a Node
                 * child, matching the Object.class given to its ReferenceField.
                 */
                @CompilationFinal @UnsafeAccessedField private Object noDialectObj_isTrueNode__field2_;
                @Child @UnsafeAccessedField private Node noDialectObj_isTrueNode__field3_;
                @Child @UnsafeAccessedField private Node noDialectObj_isTrueNode__field4_;
                @Child @UnsafeAccessedField private Node noDialectObj_isTrueNode__field5_;
                @Child @UnsafeAccessedField private Node noDialectObj_isTrueNode__field6_;
                @Child @UnsafeAccessedField private Node noDialectObj_pyLongAsIntNode__field1_;
                @Child @UnsafeAccessedField private Node noDialectObj_pyLongAsIntNode__field2_;

                NoDialectObjData() {
                }

                /**
                 * NONE keeps this holder node out of the parent's cost: getCost of DialectNodeGen
                 * already reports the specialization.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Returns a lookup created inside this class, which has private access to its
                 * fields; the parent's static StateField and ReferenceField handles are built from
                 * it.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Holds the helper data of doStringWithKeywords plus its CSVGetDialectNode child, set
             * once by executeAndSpecialize.
             */
            @GeneratedBy(CSVModuleBuiltins.DialectNode.class)
            @DenyReplace
            private static final class StringWithKeywordsData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int stringWithKeywords_state_0_;
                @CompilationFinal @UnsafeAccessedField private int stringWithKeywords_state_1_;
                /**
                 * Package-private so the parent can assign it directly after inserting the node
                 * into this data node, and read it on the fast path as s3_.getDialect_.
                 */
                @Child CSVGetDialectNode getDialect_;
                @CompilationFinal @UnsafeAccessedField private Object stringWithKeywords_isTrueNode__field2_;
                @Child @UnsafeAccessedField private Node stringWithKeywords_isTrueNode__field3_;
                @Child @UnsafeAccessedField private Node stringWithKeywords_isTrueNode__field4_;
                @Child @UnsafeAccessedField private Node stringWithKeywords_isTrueNode__field5_;
                @Child @UnsafeAccessedField private Node stringWithKeywords_isTrueNode__field6_;
                @Child @UnsafeAccessedField private Node stringWithKeywords_pyLongAsIntNode__field1_;
                @Child @UnsafeAccessedField private Node stringWithKeywords_pyLongAsIntNode__field2_;

                StringWithKeywordsData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Holds the helper data of doDialectClassWithKeywords: three ten-field attribute
             * lookups, the truth test, and the int conversion; the exact-int check keeps all its
             * data in state bits.
             */
            @GeneratedBy(CSVModuleBuiltins.DialectNode.class)
            @DenyReplace
            private static final class DialectClassWithKeywordsData extends Node implements SpecializationDataNode {

                /**
                 * state_0 carries the three lookups, the int conversion and part of the truth test
                 * in bits 0 to 27; state_1 carries the truth test's main bits 0 to 18 and the
                 * exact-int check at bits 19 to 24.
                 */
                @CompilationFinal @UnsafeAccessedField private int dialectClassWithKeywords_state_0_;
                @CompilationFinal @UnsafeAccessedField private int dialectClassWithKeywords_state_1_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getFirstAttributesNode__field1_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getFirstAttributesNode__field2_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getFirstAttributesNode__field3_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getFirstAttributesNode__field4_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getFirstAttributesNode__field5_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getFirstAttributesNode__field6_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getFirstAttributesNode__field7_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getFirstAttributesNode__field8_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getFirstAttributesNode__field9_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getFirstAttributesNode__field10_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getSecondAttributesNode__field1_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getSecondAttributesNode__field2_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getSecondAttributesNode__field3_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getSecondAttributesNode__field4_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getSecondAttributesNode__field5_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getSecondAttributesNode__field6_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getSecondAttributesNode__field7_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getSecondAttributesNode__field8_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getSecondAttributesNode__field9_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getSecondAttributesNode__field10_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getThirdAttributesNode__field1_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getThirdAttributesNode__field2_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getThirdAttributesNode__field3_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getThirdAttributesNode__field4_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getThirdAttributesNode__field5_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getThirdAttributesNode__field6_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getThirdAttributesNode__field7_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getThirdAttributesNode__field8_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getThirdAttributesNode__field9_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_getThirdAttributesNode__field10_;
                @CompilationFinal @UnsafeAccessedField private Object dialectClassWithKeywords_isTrueNode__field2_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_isTrueNode__field3_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_isTrueNode__field4_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_isTrueNode__field5_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_isTrueNode__field6_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_pyLongAsIntNode__field1_;
                @Child @UnsafeAccessedField private Node dialectClassWithKeywords_pyLongAsIntNode__field2_;

                DialectClassWithKeywordsData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Holds the helper data of doPStringWithKeywords: the string cast, truth test and int
             * conversion, plus its own CSVGetDialectNode child.
             */
            @GeneratedBy(CSVModuleBuiltins.DialectNode.class)
            @DenyReplace
            private static final class PStringWithKeywordsData extends Node implements SpecializationDataNode {

                /**
                 * state_0 uses bits 0 to 30 for the cast and the truth test; state_1 takes the
                 * exact-int check at bits 0 to 5 and the int conversion at bits 6 to 14.
                 */
                @CompilationFinal @UnsafeAccessedField private int pStringWithKeywords_state_0_;
                @CompilationFinal @UnsafeAccessedField private int pStringWithKeywords_state_1_;
                /**
                 * Assigned directly by executeAndSpecialize right after insertion and passed to
                 * doPStringWithKeywords on each fast-path call.
                 */
                @Child CSVGetDialectNode getDialect_;
                @Child @UnsafeAccessedField private Node pStringWithKeywords_castToStringNode__field1_;
                @Child @UnsafeAccessedField private Node pStringWithKeywords_castToStringNode__field2_;
                @Child @UnsafeAccessedField private Node pStringWithKeywords_castToStringNode__field3_;
                @CompilationFinal @UnsafeAccessedField private Object pStringWithKeywords_isTrueNode__field2_;
                @Child @UnsafeAccessedField private Node pStringWithKeywords_isTrueNode__field3_;
                @Child @UnsafeAccessedField private Node pStringWithKeywords_isTrueNode__field4_;
                @Child @UnsafeAccessedField private Node pStringWithKeywords_isTrueNode__field5_;
                @Child @UnsafeAccessedField private Node pStringWithKeywords_isTrueNode__field6_;
                @Child @UnsafeAccessedField private Node pStringWithKeywords_pyLongAsIntNode__field1_;
                @Child @UnsafeAccessedField private Node pStringWithKeywords_pyLongAsIntNode__field2_;

                PStringWithKeywordsData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Holds the helper data of doGeneric with the same field set and bit layout as
             * DialectClassWithKeywordsData, but in a separate object, so the two specializations
             * never share helper state.
             */
            @GeneratedBy(CSVModuleBuiltins.DialectNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements SpecializationDataNode {

                /**
                 * Bits 0 to 14 of state_0 belong to the three lookups, 15 to 23 to the int
                 * conversion and 24 to 27 to part of the truth test; state_1 holds the truth
                 * test's bits 0 to 18 and the exact-int check at 19 to 24.
                 */
                @CompilationFinal @UnsafeAccessedField private int generic_state_0_;
                @CompilationFinal @UnsafeAccessedField private int generic_state_1_;
                @Child @UnsafeAccessedField private Node generic_getFirstAttributesNode__field1_;
                @Child @UnsafeAccessedField private Node generic_getFirstAttributesNode__field2_;
                @Child @UnsafeAccessedField private Node generic_getFirstAttributesNode__field3_;
                @Child @UnsafeAccessedField private Node generic_getFirstAttributesNode__field4_;
                @Child @UnsafeAccessedField private Node generic_getFirstAttributesNode__field5_;
                @Child @UnsafeAccessedField private Node generic_getFirstAttributesNode__field6_;
                @Child @UnsafeAccessedField private Node generic_getFirstAttributesNode__field7_;
                @Child @UnsafeAccessedField private Node generic_getFirstAttributesNode__field8_;
                @Child @UnsafeAccessedField private Node generic_getFirstAttributesNode__field9_;
                @Child @UnsafeAccessedField private Node generic_getFirstAttributesNode__field10_;
                @Child @UnsafeAccessedField private Node generic_getSecondAttributesNode__field1_;
                @Child @UnsafeAccessedField private Node generic_getSecondAttributesNode__field2_;
                @Child @UnsafeAccessedField private Node generic_getSecondAttributesNode__field3_;
                @Child @UnsafeAccessedField private Node generic_getSecondAttributesNode__field4_;
                @Child @UnsafeAccessedField private Node generic_getSecondAttributesNode__field5_;
                @Child @UnsafeAccessedField private Node generic_getSecondAttributesNode__field6_;
                @Child @UnsafeAccessedField private Node generic_getSecondAttributesNode__field7_;
                @Child @UnsafeAccessedField private Node generic_getSecondAttributesNode__field8_;
                @Child @UnsafeAccessedField private Node generic_getSecondAttributesNode__field9_;
                @Child @UnsafeAccessedField private Node generic_getSecondAttributesNode__field10_;
                @Child @UnsafeAccessedField private Node generic_getThirdAttributesNode__field1_;
                @Child @UnsafeAccessedField private Node generic_getThirdAttributesNode__field2_;
                @Child @UnsafeAccessedField private Node generic_getThirdAttributesNode__field3_;
                @Child @UnsafeAccessedField private Node generic_getThirdAttributesNode__field4_;
                @Child @UnsafeAccessedField private Node generic_getThirdAttributesNode__field5_;
                @Child @UnsafeAccessedField private Node generic_getThirdAttributesNode__field6_;
                @Child @UnsafeAccessedField private Node generic_getThirdAttributesNode__field7_;
                @Child @UnsafeAccessedField private Node generic_getThirdAttributesNode__field8_;
                @Child @UnsafeAccessedField private Node generic_getThirdAttributesNode__field9_;
                @Child @UnsafeAccessedField private Node generic_getThirdAttributesNode__field10_;
                @CompilationFinal @UnsafeAccessedField private Object generic_isTrueNode__field2_;
                @Child @UnsafeAccessedField private Node generic_isTrueNode__field3_;
                @Child @UnsafeAccessedField private Node generic_isTrueNode__field4_;
                @Child @UnsafeAccessedField private Node generic_isTrueNode__field5_;
                @Child @UnsafeAccessedField private Node generic_isTrueNode__field6_;
                @Child @UnsafeAccessedField private Node generic_pyLongAsIntNode__field1_;
                @Child @UnsafeAccessedField private Node generic_pyLongAsIntNode__field2_;

                GenericData() {
                }

                @Override
                public NodeCost getCost() {
                    // NONE, as in the other data nodes, so only the parent node's getCost reflects
                    // which specializations are active.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the parent's static handles private access to the generic_ fields declared
                 * in this class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }

}
