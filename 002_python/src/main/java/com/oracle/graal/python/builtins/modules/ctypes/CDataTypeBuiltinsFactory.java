/*
 * Implements the Truffle nodes behind the ctypes data-type builtins. Five NodeFactory singletons
 * expose the from_param, from_address, from_buffer, from_buffer_copy and in_dll nodes to the
 * builtin registry. The helper nodes for address-based object creation, field get and set, and
 * reference keeping are created directly and held as cached children of those nodes. Each node
 * keeps a state_0_ int: its low bits mark the active specialization, and higher bits, handed out
 * through StateField.subUpdater, hold the state of inlined helper nodes. A call checks the active
 * bit and the cached children first; if either is missing it deoptimizes and runs
 * executeAndSpecialize. That method builds and publishes the children, sets the bit, and then
 * calls the specialization method declared in CDataTypeBuiltins.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import static java.lang.invoke.MethodHandles.lookup;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyLongCheckNode;
import com.oracle.graal.python.lib.PyLongCheckNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Outer holder for every node class and factory of CDataTypeBuiltins; it keeps no per-call state
 * itself, only the shared buffer library factory below and the nested classes.
 */
@GeneratedBy(CDataTypeBuiltins.class)
public final class CDataTypeBuiltinsFactory {

    /**
     * Resolved once for the whole class and shared by every node here; create(buffer) yields a
     * library specialized to one receiver kind, while getUncached(buffer) yields a slow,
     * receiver-agnostic instance used once the cache limit is exceeded.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Only the five builtins with public factories are listed, in a fixed order; the helper nodes
     * below are reached through their static create() methods instead of this list, so a new
     * builtin must be added here to be registered.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(
                FromParamNodeFactory.getInstance(),
                FromAddressNodeFactory.getInstance(),
                FromBufferNodeFactory.getInstance(),
                FromBufferCopyNodeFactory.getInstance(),
                InDllNodeFactory.getInstance());
    }

    /**
     * Single-specialization node for the from_param logic; it is used as the cached child of
     * FromParamNodeGen rather than registered itself.
     */
    @GeneratedBy(CDataTypeBuiltins.CDataTypeFromParamNode.class)
    protected static final class CDataTypeFromParamNodeGen extends CDataTypeBuiltins.CDataTypeFromParamNode {

        /**
         * The updater addresses the int field named "state_0_" through a lookup, so renaming that
         * field without updating the string breaks class initialization.
         */
        private static final InlineSupport.StateField STATE_0_CDataTypeFromParamNode_UPDATER = InlineSupport.StateField.create(lookup(), "state_0_");
        /**
         * The inlined attribute lookup owns bits 1 to 5 of state_0_ (bit 0 is the specialization
         * flag) and stores its own children in the ten lookupAttr__fieldN_ fields, which are
         * reached reflectively by name.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, STATE_0_CDataTypeFromParamNode_UPDATER.subUpdater(1, 5), ReferenceField.create(lookup(), "lookupAttr__field1_", Node.class),
                        ReferenceField.create(lookup(), "lookupAttr__field2_", Node.class), ReferenceField.create(lookup(), "lookupAttr__field3_", Node.class), ReferenceField.create(lookup(), "lookupAttr__field4_", Node.class),
                        ReferenceField.create(lookup(), "lookupAttr__field5_", Node.class), ReferenceField.create(lookup(), "lookupAttr__field6_", Node.class), ReferenceField.create(lookup(), "lookupAttr__field7_", Node.class),
                        ReferenceField.create(lookup(), "lookupAttr__field8_", Node.class), ReferenceField.create(lookup(), "lookupAttr__field9_", Node.class), ReferenceField.create(lookup(), "lookupAttr__field10_", Node.class)));

        /**
         * Both children stay null until the first call specializes the node; execute treats a null
         * child as not yet specialized.
         */
        @Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
        @Child private BuiltinFunctions.IsInstanceNode isInstanceNode_;
        /**
         * Bit 0 marks the from_param specialization active; bits 1 to 5 belong to the inlined
         * lookup node, so code here must only touch bit 0 directly.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * These ten slots exist only as storage for the inlined PyObjectLookupAttr; nothing in
         * this class reads them directly, and their count must match the ReferenceField list
         * above.
         */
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

        private CDataTypeFromParamNodeGen() {
        }

        /**
         * Fast path: when bit 0 is set and both children are present, the call goes straight to
         * CDataType_from_param with this node as the inlining target; otherwise it falls back to
         * specialization.
         */
        @Override
        Object execute(VirtualFrame frameValue, Object selfValue, Object valueValue) {
            // The field is read once into a local so the guard and the later state update work on
            // one consistent snapshot.
            int state_0 = state_0_;
            // Both the state bit and non-null children are checked because another thread may
            // observe the bit before the child fields, or vice versa, during concurrent first use.
            if ((state_0 & 0b1) != 0) /* is-active CDataTypeFromParamNode.CDataType_from_param(VirtualFrame, Object, Object, Node, PyTypeStgDictNode, PyObjectLookupAttr, IsInstanceNode) */ {
                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNodeValue_ = this.pyTypeStgDictNode_;
                if (pyTypeStgDictNodeValue_ != null) {
                    BuiltinFunctions.IsInstanceNode isInstanceNodeValue_ = this.isInstanceNode_;
                    if (isInstanceNodeValue_ != null) {
                        return CDataType_from_param(frameValue, selfValue, valueValue, this, pyTypeStgDictNodeValue_, INLINED_LOOKUP_ATTR_, isInstanceNodeValue_);
                    }
                }
            }
            // Leaving compiled code here is required because specialization mutates the node tree
            // and its @CompilationFinal state, which compiled code assumes constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, selfValue, valueValue);
        }

        /**
         * Reports UNINITIALIZED until the only specialization has run once, MONOMORPHIC
         * afterwards; bits owned by the inlined lookup node are masked out by testing bit 0 alone.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Specialization has no guard, so it always succeeds: it creates both children, publishes
         * them, sets bit 0, and then performs the call that triggered it.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object valueValue) {
            int state_0 = state_0_;
            // The node itself serves as the inlining target, since the inlined lookup node keeps
            // its state in this node's fields.
            Node inliningTarget_ = this;
            StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNodeValue_ = this.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
            // The DSL contract forbids a null cached value here; failing fast prevents a null
            // child from being published, which would send every later call back to
            // specialization.
            pyTypeStgDictNodeValue_ = Objects.requireNonNull(pyTypeStgDictNodeValue_, "Specialization 'CDataType_from_param(VirtualFrame, Object, Object, Node, PyTypeStgDictNode, PyObjectLookupAttr, IsInstanceNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the child's construction writes before the field store, so a thread
            // that reads the field without locking never sees a partly built node.
            VarHandle.storeStoreFence();
            this.pyTypeStgDictNode_ = pyTypeStgDictNodeValue_;
            BuiltinFunctions.IsInstanceNode isInstanceNodeValue_ = this.insert((BuiltinFunctionsFactory.IsInstanceNodeFactory.create()));
            isInstanceNodeValue_ = Objects.requireNonNull(isInstanceNodeValue_, "Specialization 'CDataType_from_param(VirtualFrame, Object, Object, Node, PyTypeStgDictNode, PyObjectLookupAttr, IsInstanceNode)' cache 'isInstanceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.isInstanceNode_ = isInstanceNodeValue_;
            // The active bit is set only after all children are stored, so the fast path never
            // selects the specialization with a missing child.
            this.state_0_ = state_0 = state_0 | 0b1 /* add-active CDataTypeFromParamNode.CDataType_from_param(VirtualFrame, Object, Object, Node, PyTypeStgDictNode, PyObjectLookupAttr, IsInstanceNode) */;
            return CDataType_from_param(frameValue, selfValue, valueValue, inliningTarget_, pyTypeStgDictNodeValue_, INLINED_LOOKUP_ATTR_, isInstanceNodeValue_);
        }

        /**
         * Every call returns a fresh node, because node instances are adopted into one tree and
         * cannot be shared.
         */
        @NeverDefault
        public static CDataTypeBuiltins.CDataTypeFromParamNode create() {
            return new CDataTypeFromParamNodeGen();
        }
    }

    /**
     * Factory for the registered from_param builtin; its node only wraps a cached
     * CDataTypeFromParamNode and forwards to it.
     */
    @GeneratedBy(CDataTypeBuiltins.FromParamNode.class)
    public static final class FromParamNodeFactory implements NodeFactory<CDataTypeBuiltins.FromParamNode> {

        private FromParamNodeFactory() {
        }

        @Override
        public Class<CDataTypeBuiltins.FromParamNode> getNodeClass() {
            return CDataTypeBuiltins.FromParamNode.class;
        }

        /**
         * Two Node entries mean the builtin node is executed with two evaluated arguments, here
         * self and value.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * A single empty signature: the node takes no constructor arguments, which createNode
         * enforces.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Any non-empty argument array is rejected, because the only known constructor shape is
         * the empty one.
         */
        @Override
        public CDataTypeBuiltins.FromParamNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared singleton; the factory holds no state, so one instance serves all
         * registrations.
         */
        public static NodeFactory<CDataTypeBuiltins.FromParamNode> getInstance() {
            return FROM_PARAM_NODE_FACTORY_INSTANCE;
        }

        private static final FromParamNodeFactory FROM_PARAM_NODE_FACTORY_INSTANCE = new FromParamNodeFactory();

        /**
         * Registered builtin node whose one specialization delegates the work to a child
         * CDataTypeFromParamNode.
         */
        @GeneratedBy(CDataTypeBuiltins.FromParamNode.class)
        public static final class FromParamNodeGen extends CDataTypeBuiltins.FromParamNode {

            /**
             * Holds the delegate; null until the first execution specializes the node.
             */
            @Child private CDataTypeBuiltins.CDataTypeFromParamNode fromParamNode_;
            /**
             * Only bit 0 is used; no inlined nodes share this field.
             */
            @CompilationFinal private int state_0_;

            private FromParamNodeGen() {
            }

            /**
             * Takes the fast path when bit 0 is set and the delegate exists, passing self and
             * value through unchanged.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object valueValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0) /* is-active FromParamNode.CDataType_from_param(VirtualFrame, Object, Object, CDataTypeFromParamNode) */ {
                    CDataTypeBuiltins.CDataTypeFromParamNode fromParamNodeValue_ = this.fromParamNode_;
                    if (fromParamNodeValue_ != null) {
                        return CDataType_from_param(frameValue, selfValue, valueValue, fromParamNodeValue_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, valueValue);
            }

            /**
             * Creates the delegate with CDataTypeFromParamNodeGen.create, fences and stores it,
             * sets bit 0, then forwards the pending call.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object valueValue) {
                int state_0 = state_0_;
                CDataTypeBuiltins.CDataTypeFromParamNode fromParamNodeValue_ = this.insert((CDataTypeFromParamNodeGen.create()));
                fromParamNodeValue_ = Objects.requireNonNull(fromParamNodeValue_, "Specialization 'CDataType_from_param(VirtualFrame, Object, Object, CDataTypeFromParamNode)' cache 'fromParamNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.fromParamNode_ = fromParamNodeValue_;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active FromParamNode.CDataType_from_param(VirtualFrame, Object, Object, CDataTypeFromParamNode) */;
                return CDataType_from_param(frameValue, selfValue, valueValue, fromParamNodeValue_);
            }

            /**
             * Uses the single-bit test: for state 0b1, 0b1 & 0b0 is 0, so MONOMORPHIC; only one
             * bit can be set here, so POLYMORPHIC is not reached in practice.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static CDataTypeBuiltins.FromParamNode create() {
            return new FromParamNodeFactory.FromParamNodeGen();
        }
    }

    /**
     * Factory for the registered from_address builtin; like the others it accepts no constructor
     * arguments and hands out one shared instance.
     */
    @GeneratedBy(CDataTypeBuiltins.FromAddressNode.class)
    public static final class FromAddressNodeFactory implements NodeFactory<CDataTypeBuiltins.FromAddressNode> {

        private FromAddressNodeFactory() {
        }

        @Override
        public Class<CDataTypeBuiltins.FromAddressNode> getNodeClass() {
            return CDataTypeBuiltins.FromAddressNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries: the type and the address argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CDataTypeBuiltins.FromAddressNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CDataTypeBuiltins.FromAddressNode> getInstance() {
            return FROM_ADDRESS_NODE_FACTORY_INSTANCE;
        }

        private static final FromAddressNodeFactory FROM_ADDRESS_NODE_FACTORY_INSTANCE = new FromAddressNodeFactory();

        @NeverDefault
        public static CDataTypeBuiltins.FromAddressNode create() {
            return new FromAddressNodeFactory.FromAddressNodeGen();
        }

        /**
         * Node for from_address: it converts the address argument to a Pointer with an inlined
         * node and builds the object through a cached PyCDataAtAddress child.
         */
        @GeneratedBy(CDataTypeBuiltins.FromAddressNode.class)
        public static final class FromAddressNodeGen extends CDataTypeBuiltins.FromAddressNode {

            /**
             * The inlined PointerFromLongNode is given bits 1 to 9 of state_0_, leaving bit 0 for
             * the specialization flag.
             */
            private static final InlineSupport.StateField STATE_0_FromAddressNode_UPDATER = InlineSupport.StateField.create(lookup(), "state_0_");
            /**
             * Its one child lives in pointerFromLongNode__field1_, which is looked up by that
             * exact name.
             */
            private static final PointerNodes.PointerFromLongNode INLINED_POINTER_FROM_LONG_NODE_ = PointerNodesFactory.PointerFromLongNodeGen.inline(InlineTarget.create(PointerNodes.PointerFromLongNode.class, STATE_0_FromAddressNode_UPDATER.subUpdater(1,
                            9), ReferenceField.create(lookup(), "pointerFromLongNode__field1_", Node.class)));

            /**
             * Cached helper that creates the data object at the computed address; null until first
             * execution.
             */
            @Child private CDataTypeBuiltins.PyCDataAtAddress atAddress_;
            /**
             * Bit 0 is the specialization flag; bits 1 to 9 belong to the inlined pointer
             * conversion node.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node pointerFromLongNode__field1_;

            private FromAddressNodeGen() {
            }

            /**
             * The frame is accepted but not passed on, since the specialization is static and
             * frame-free.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object typeValue, Object optVal) {
                int state_0 = state_0_;
                // The active bit and the presence of atAddress_ together decide whether the cached
                // path is safe to take.
                if ((state_0 & 0b1) != 0) /* is-active FromAddressNode.CDataType_from_address(Object, Object, Node, PointerFromLongNode, PyCDataAtAddress) */ {
                    CDataTypeBuiltins.PyCDataAtAddress atAddressValue_ = this.atAddress_;
                    if (atAddressValue_ != null) {
                        // The specialization is a static method, so this node, the inlined
                        // converter and the cached child are passed in explicitly.
                        return CDataTypeBuiltins.FromAddressNode.CDataType_from_address(typeValue, optVal, this, INLINED_POINTER_FROM_LONG_NODE_, atAddressValue_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(typeValue, optVal);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Always succeeds: it installs a PyCDataAtAddressNodeGen child, publishes it after a
             * fence, sets bit 0 and performs the call.
             */
            private Object executeAndSpecialize(Object typeValue, Object optVal) {
                int state_0 = state_0_;
                Node inliningTarget_ = this;
                CDataTypeBuiltins.PyCDataAtAddress atAddressValue_ = this.insert((PyCDataAtAddressNodeGen.create()));
                atAddressValue_ = Objects.requireNonNull(atAddressValue_, "Specialization 'CDataType_from_address(Object, Object, Node, PointerFromLongNode, PyCDataAtAddress)' cache 'atAddress' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.atAddress_ = atAddressValue_;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active FromAddressNode.CDataType_from_address(Object, Object, Node, PointerFromLongNode, PyCDataAtAddress) */;
                return CDataTypeBuiltins.FromAddressNode.CDataType_from_address(typeValue, optVal, inliningTarget_, INLINED_POINTER_FROM_LONG_NODE_, atAddressValue_);
            }
        }
    }

    /**
     * Factory for the registered from_buffer builtin, which takes three arguments: type, buffer
     * and offset.
     */
    @GeneratedBy(CDataTypeBuiltins.FromBufferNode.class)
    public static final class FromBufferNodeFactory implements NodeFactory<CDataTypeBuiltins.FromBufferNode> {

        private FromBufferNodeFactory() {
        }

        @Override
        public Class<CDataTypeBuiltins.FromBufferNode> getNodeClass() {
            return CDataTypeBuiltins.FromBufferNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three Node entries match the type, buffer and offset arguments.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CDataTypeBuiltins.FromBufferNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CDataTypeBuiltins.FromBufferNode> getInstance() {
            return FROM_BUFFER_NODE_FACTORY_INSTANCE;
        }

        private static final FromBufferNodeFactory FROM_BUFFER_NODE_FACTORY_INSTANCE = new FromBufferNodeFactory();

        /**
         * Node for from_buffer; its specialization requires an int offset and uses a memoryview
         * node, a stg-dict lookup, the at-address helper, a keep-ref node and an inlined audit
         * node.
         */
        @GeneratedBy(CDataTypeBuiltins.FromBufferNode.class)
        public static final class FromBufferNodeGen extends CDataTypeBuiltins.FromBufferNode {

            private static final InlineSupport.StateField STATE_0_FromBufferNode_UPDATER = InlineSupport.StateField.create(lookup(), "state_0_");
            /**
             * The inlined audit node owns bits 1 and 2 of state_0_ and needs no reference fields,
             * so its whole state fits in those two bits.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_FromBufferNode_UPDATER.subUpdater(1, 2)));

            /**
             * Four children are created together in executeAndSpecialize; each is checked for null
             * on the fast path.
             */
            @Child private BuiltinConstructors.MemoryViewNode memoryViewNode_;
            @Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
            @Child private CDataTypeBuiltins.PyCDataAtAddress atAddress_;
            @Child private CDataTypeBuiltins.KeepRefNode keepRefNode_;
            /**
             * Bit 0 marks the specialization active; bits 1 and 2 hold the inlined audit node's
             * state.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            private FromBufferNodeGen() {
            }

            /**
             * Entry point for this builtin's argument handling; the offset must already be a boxed
             * Integer for the fast path to apply.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object type, Object buffer, Object offsetObj) {
                int state_0 = state_0_;
                // A non-Integer offset, for example a Long, fails this guard and goes to
                // executeAndSpecialize, which then throws because no specialization accepts it.
                if ((state_0 & 0b1) != 0 && offsetObj instanceof Integer) /* is-active FromBufferNode.CDataType_from_buffer(VirtualFrame, Object, Object, int, Node, MemoryViewNode, PyTypeStgDictNode, PyCDataAtAddress, KeepRefNode, AuditNode) */ {
                    // Unboxing is safe because the instanceof check on the same line passed.
                    int offsetObj_ = (int) offsetObj;
                    BuiltinConstructors.MemoryViewNode memoryViewNodeValue_ = this.memoryViewNode_;
                    if (memoryViewNodeValue_ != null) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNodeValue_ = this.pyTypeStgDictNode_;
                        if (pyTypeStgDictNodeValue_ != null) {
                            CDataTypeBuiltins.PyCDataAtAddress atAddressValue_ = this.atAddress_;
                            if (atAddressValue_ != null) {
                                CDataTypeBuiltins.KeepRefNode keepRefNodeValue_ = this.keepRefNode_;
                                if (keepRefNodeValue_ != null) {
                                    // All cached children and the inlined audit node go to
                                    // CDataType_from_buffer together with this node as inlining
                                    // target.
                                    return CDataType_from_buffer(frameValue, type, buffer, offsetObj_, this, memoryViewNodeValue_, pyTypeStgDictNodeValue_, atAddressValue_, keepRefNodeValue_, INLINED_AUDIT_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, type, buffer, offsetObj);
            }

            /**
             * Second entry point with the same dispatch as execute1; both share one
             * executeAndSpecialize and one cached state, so specializing through either serves
             * both.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object type, Object buffer, Object offsetObj) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && offsetObj instanceof Integer) /* is-active FromBufferNode.CDataType_from_buffer(VirtualFrame, Object, Object, int, Node, MemoryViewNode, PyTypeStgDictNode, PyCDataAtAddress, KeepRefNode, AuditNode) */ {
                    int offsetObj_ = (int) offsetObj;
                    BuiltinConstructors.MemoryViewNode memoryViewNodeValue_ = this.memoryViewNode_;
                    if (memoryViewNodeValue_ != null) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNodeValue_ = this.pyTypeStgDictNode_;
                        if (pyTypeStgDictNodeValue_ != null) {
                            CDataTypeBuiltins.PyCDataAtAddress atAddressValue_ = this.atAddress_;
                            if (atAddressValue_ != null) {
                                CDataTypeBuiltins.KeepRefNode keepRefNodeValue_ = this.keepRefNode_;
                                if (keepRefNodeValue_ != null) {
                                    return CDataType_from_buffer(frameValue, type, buffer, offsetObj_, this, memoryViewNodeValue_, pyTypeStgDictNodeValue_, atAddressValue_, keepRefNodeValue_, INLINED_AUDIT_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, type, buffer, offsetObj);
            }

            /**
             * Installs all four children with a fence before each publication, sets bit 0, then
             * calls the specialization; it cannot cache anything for a non-int offset.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object type, Object buffer, Object offsetObj) {
                int state_0 = state_0_;
                // The offset type is the only guard; the children are built only once this check
                // passes.
                if (offsetObj instanceof Integer) {
                    int offsetObj_ = (int) offsetObj;
                    Node inliningTarget_ = this;
                    BuiltinConstructors.MemoryViewNode memoryViewNodeValue_ = this.insert((BuiltinConstructors.MemoryViewNode.create()));
                    memoryViewNodeValue_ = Objects.requireNonNull(memoryViewNodeValue_, "Specialization 'CDataType_from_buffer(VirtualFrame, Object, Object, int, Node, MemoryViewNode, PyTypeStgDictNode, PyCDataAtAddress, KeepRefNode, AuditNode)' cache 'memoryViewNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.memoryViewNode_ = memoryViewNodeValue_;
                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNodeValue_ = this.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                    pyTypeStgDictNodeValue_ = Objects.requireNonNull(pyTypeStgDictNodeValue_, "Specialization 'CDataType_from_buffer(VirtualFrame, Object, Object, int, Node, MemoryViewNode, PyTypeStgDictNode, PyCDataAtAddress, KeepRefNode, AuditNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.pyTypeStgDictNode_ = pyTypeStgDictNodeValue_;
                    CDataTypeBuiltins.PyCDataAtAddress atAddressValue_ = this.insert((PyCDataAtAddressNodeGen.create()));
                    atAddressValue_ = Objects.requireNonNull(atAddressValue_, "Specialization 'CDataType_from_buffer(VirtualFrame, Object, Object, int, Node, MemoryViewNode, PyTypeStgDictNode, PyCDataAtAddress, KeepRefNode, AuditNode)' cache 'atAddress' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.atAddress_ = atAddressValue_;
                    CDataTypeBuiltins.KeepRefNode keepRefNodeValue_ = this.insert((KeepRefNodeGen.create()));
                    keepRefNodeValue_ = Objects.requireNonNull(keepRefNodeValue_, "Specialization 'CDataType_from_buffer(VirtualFrame, Object, Object, int, Node, MemoryViewNode, PyTypeStgDictNode, PyCDataAtAddress, KeepRefNode, AuditNode)' cache 'keepRefNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.keepRefNode_ = keepRefNodeValue_;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active FromBufferNode.CDataType_from_buffer(VirtualFrame, Object, Object, int, Node, MemoryViewNode, PyTypeStgDictNode, PyCDataAtAddress, KeepRefNode, AuditNode) */;
                    return CDataType_from_buffer(frameValue, type, buffer, offsetObj_, inliningTarget_, memoryViewNodeValue_, pyTypeStgDictNodeValue_, atAddressValue_, keepRefNodeValue_, INLINED_AUDIT_NODE_);
                }
                // Reached only when offsetObj is not an Integer; the null array says none of the
                // three arguments came from child nodes.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, type, buffer, offsetObj);
            }

            /**
             * Returns UNINITIALIZED while state_0_ is 0, MONOMORPHIC when exactly one bit is set,
             * otherwise POLYMORPHIC; the whole word is tested, so bits set by the inlined audit
             * node take part in the count.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static CDataTypeBuiltins.FromBufferNode create() {
            return new FromBufferNodeFactory.FromBufferNodeGen();
        }
    }

    /**
     * Factory for the registered from_buffer_copy builtin, whose node caches buffer libraries per
     * receiver kind.
     */
    @GeneratedBy(CDataTypeBuiltins.FromBufferCopyNode.class)
    public static final class FromBufferCopyNodeFactory implements NodeFactory<CDataTypeBuiltins.FromBufferCopyNode> {

        private FromBufferCopyNodeFactory() {
        }

        @Override
        public Class<CDataTypeBuiltins.FromBufferCopyNode> getNodeClass() {
            return CDataTypeBuiltins.FromBufferCopyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CDataTypeBuiltins.FromBufferCopyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CDataTypeBuiltins.FromBufferCopyNode> getInstance() {
            return FROM_BUFFER_COPY_NODE_FACTORY_INSTANCE;
        }

        private static final FromBufferCopyNodeFactory FROM_BUFFER_COPY_NODE_FACTORY_INSTANCE = new FromBufferCopyNodeFactory();

        /**
         * Node for from_buffer_copy with two variants of one specialization: a cached chain of at
         * most three per-buffer libraries (bit 0), and an uncached variant (bit 1) that takes over
         * once a fourth buffer kind appears.
         */
        @GeneratedBy(CDataTypeBuiltins.FromBufferCopyNode.class)
        public static final class FromBufferCopyNodeGen extends CDataTypeBuiltins.FromBufferCopyNode {

            /**
             * State for the inlined nodes of the cached variant lives in each chain entry, not in
             * this node, so the updater targets the data class's field through that class's
             * lookup.
             */
            private static final InlineSupport.StateField C_DATA_TYPE_FROM_BUFFER_COPY0__FROM_BUFFER_COPY_NODE_C_DATA_TYPE_FROM_BUFFER_COPY0_STATE_0_UPDATER = InlineSupport.StateField.create(
                            CDataType_from_buffer_copy0Data.lookup_(), "cDataType_from_buffer_copy0_state_0_");
            /**
             * Same arrangement for the uncached variant's single data node.
             */
            private static final InlineSupport.StateField C_DATA_TYPE_FROM_BUFFER_COPY1__FROM_BUFFER_COPY_NODE_C_DATA_TYPE_FROM_BUFFER_COPY1_STATE_0_UPDATER = InlineSupport.StateField.create(
                            CDataType_from_buffer_copy1Data.lookup_(), "cDataType_from_buffer_copy1_state_0_");

            /**
             * Gives volatile reads and compare-and-set on the head of the cached chain, which
             * executeAndSpecialize uses to add entries without a lock.
             */
            static final InlineSupport.ReferenceField<CDataType_from_buffer_copy0Data> C_DATA_TYPE_FROM_BUFFER_COPY0_CACHE_UPDATER = InlineSupport.ReferenceField.create(lookup(),
                            "cDataType_from_buffer_copy0_cache", CDataType_from_buffer_copy0Data.class);
            /**
             * Within each data node, WriteBytesNode owns bits 0 to 5, the audit node bits 6 and 7,
             * and GenericPyCDataNewNode bit 8; none of them touches the specialization bits of
             * this node.
             */
            private static final PointerNodes.WriteBytesNode INLINED_C_DATA_TYPE_FROM_BUFFER_COPY0_WRITE_BYTES_NODE_ = PointerNodesFactory.WriteBytesNodeGen.inline(InlineTarget.create(PointerNodes.WriteBytesNode.class,
                            C_DATA_TYPE_FROM_BUFFER_COPY0__FROM_BUFFER_COPY_NODE_C_DATA_TYPE_FROM_BUFFER_COPY0_STATE_0_UPDATER.subUpdater(0, 6), ReferenceField.create(
                                            CDataType_from_buffer_copy0Data.lookup_(), "cDataType_from_buffer_copy0_writeBytesNode__field1_", Node.class),
                            ReferenceField.create(
                                            CDataType_from_buffer_copy0Data.lookup_(), "cDataType_from_buffer_copy0_writeBytesNode__field2_", Node.class)));
            private static final SysModuleBuiltins.AuditNode INLINED_C_DATA_TYPE_FROM_BUFFER_COPY0_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                            C_DATA_TYPE_FROM_BUFFER_COPY0__FROM_BUFFER_COPY_NODE_C_DATA_TYPE_FROM_BUFFER_COPY0_STATE_0_UPDATER.subUpdater(6, 2)));
            private static final CtypesNodes.GenericPyCDataNewNode INLINED_C_DATA_TYPE_FROM_BUFFER_COPY0_PY_C_DATA_NEW_NODE_ = CtypesNodesFactory.GenericPyCDataNewNodeGen.inline(InlineTarget.create(CtypesNodes.GenericPyCDataNewNode.class,
                            C_DATA_TYPE_FROM_BUFFER_COPY0__FROM_BUFFER_COPY_NODE_C_DATA_TYPE_FROM_BUFFER_COPY0_STATE_0_UPDATER.subUpdater(8, 1), ReferenceField.create(
                                            CDataType_from_buffer_copy0Data.lookup_(), "cDataType_from_buffer_copy0_pyCDataNewNode__field1_", Node.class),
                            ReferenceField.create(
                                            CDataType_from_buffer_copy0Data.lookup_(), "cDataType_from_buffer_copy0_pyCDataNewNode__field2_", Node.class)));
            /**
             * The uncached variant uses the same layout, but in CDataType_from_buffer_copy1Data's
             * own state field.
             */
            private static final PointerNodes.WriteBytesNode INLINED_C_DATA_TYPE_FROM_BUFFER_COPY1_WRITE_BYTES_NODE_ = PointerNodesFactory.WriteBytesNodeGen.inline(InlineTarget.create(PointerNodes.WriteBytesNode.class,
                            C_DATA_TYPE_FROM_BUFFER_COPY1__FROM_BUFFER_COPY_NODE_C_DATA_TYPE_FROM_BUFFER_COPY1_STATE_0_UPDATER.subUpdater(0, 6), ReferenceField.create(
                                            CDataType_from_buffer_copy1Data.lookup_(), "cDataType_from_buffer_copy1_writeBytesNode__field1_", Node.class),
                            ReferenceField.create(
                                            CDataType_from_buffer_copy1Data.lookup_(), "cDataType_from_buffer_copy1_writeBytesNode__field2_", Node.class)));
            private static final SysModuleBuiltins.AuditNode INLINED_C_DATA_TYPE_FROM_BUFFER_COPY1_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                            C_DATA_TYPE_FROM_BUFFER_COPY1__FROM_BUFFER_COPY_NODE_C_DATA_TYPE_FROM_BUFFER_COPY1_STATE_0_UPDATER.subUpdater(6, 2)));
            private static final CtypesNodes.GenericPyCDataNewNode INLINED_C_DATA_TYPE_FROM_BUFFER_COPY1_PY_C_DATA_NEW_NODE_ = CtypesNodesFactory.GenericPyCDataNewNodeGen.inline(InlineTarget.create(CtypesNodes.GenericPyCDataNewNode.class,
                            C_DATA_TYPE_FROM_BUFFER_COPY1__FROM_BUFFER_COPY_NODE_C_DATA_TYPE_FROM_BUFFER_COPY1_STATE_0_UPDATER.subUpdater(8, 1), ReferenceField.create(
                                            CDataType_from_buffer_copy1Data.lookup_(), "cDataType_from_buffer_copy1_pyCDataNewNode__field1_", Node.class),
                            ReferenceField.create(
                                            CDataType_from_buffer_copy1Data.lookup_(), "cDataType_from_buffer_copy1_pyCDataNewNode__field2_", Node.class)));

            /**
             * Head of a singly linked list of cache entries, newest first; it is set to null when
             * the node switches to the uncached variant.
             */
            @Child @UnsafeAccessedField private CDataType_from_buffer_copy0Data cDataType_from_buffer_copy0_cache;
            /**
             * Data for the uncached variant; null until the cached chain has overflowed.
             */
            @Child private CDataType_from_buffer_copy1Data cDataType_from_buffer_copy1_cache;

            /**
             * Bit 0 is set while the cached chain is in use, bit 1 once the uncached variant is
             * installed; inlined state lives in the data nodes, so this word holds only these
             * flags.
             */
            @CompilationFinal private int state_0_;

            private FromBufferCopyNodeGen() {
            }

            @Override
            @ExplodeLoop
            protected Object execute1(VirtualFrame frameValue, Object type, Object buffer, Object offsetObj) {
                int state_0 = state_0_;
                // A zero state means nothing is specialized yet, and a non-Integer offset cannot
                // match either variant, so both cases go straight to specialization.
                if (state_0 != 0 && offsetObj instanceof Integer) {
                    int offsetObj_ = (int) offsetObj;
                    if ((state_0 & 0b1) != 0) /* is-active FromBufferCopyNode.CDataType_from_buffer_copy(Object, Object, int, Node, PythonBufferAccessLibrary, WriteBytesNode, AuditNode, GenericPyCDataNewNode, PyTypeStgDictNode) */ {
                        // Walks the chain from newest to oldest and uses the first entry whose
                        // library accepts this buffer.
                        for (CDataType_from_buffer_copy0Data s0_ = this.cDataType_from_buffer_copy0_cache; s0_ != null; s0_ = s0_.next_) {
                            // accepts checks that the cached library was created for this buffer's
                            // receiver kind; if no entry accepts, the walk ends and control moves
                            // on.
                            if (s0_.bufferLib_.accepts(buffer)) {
                                // The matching entry serves as inlining target, because the
                                // inlined nodes' state fields live in that entry.
                                return CDataType_from_buffer_copy(type, buffer, offsetObj_, s0_, s0_.bufferLib_, INLINED_C_DATA_TYPE_FROM_BUFFER_COPY0_WRITE_BYTES_NODE_, INLINED_C_DATA_TYPE_FROM_BUFFER_COPY0_AUDIT_NODE_,
                                                INLINED_C_DATA_TYPE_FROM_BUFFER_COPY0_PY_C_DATA_NEW_NODE_, s0_.pyTypeStgDictNode_);
                            }
                        }
                    }
                    // The uncached variant accepts any buffer, so it needs no library check.
                    if ((state_0 & 0b10) != 0) /* is-active FromBufferCopyNode.CDataType_from_buffer_copy(Object, Object, int, Node, PythonBufferAccessLibrary, WriteBytesNode, AuditNode, GenericPyCDataNewNode, PyTypeStgDictNode) */ {
                        CDataType_from_buffer_copy1Data s1_ = this.cDataType_from_buffer_copy1_cache;
                        if (s1_ != null) {
                            // Calls through a boundary method so the uncached library lookup is
                            // not compiled into this method.
                            return cDataType_from_buffer_copy1Boundary(state_0, s1_, type, buffer, offsetObj_);
                        }
                    }
                }
                // Reached when the chain has no matching entry and no uncached variant exists yet,
                // or when the offset is not an Integer.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(type, buffer, offsetObj);
            }

            @TruffleBoundary
            private Object cDataType_from_buffer_copy1Boundary(int state_0, CDataType_from_buffer_copy1Data s1_, Object type, Object buffer, int offsetObj_) {
                // Sets this node as the current encapsulating node, so uncached nodes called
                // beneath have a node location for errors and stack traces.
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    // getUncached(buffer) is fetched on each call instead of being cached, which
                    // is what makes this variant work for any buffer kind.
                    return CDataType_from_buffer_copy(type, buffer, offsetObj_, s1_, PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(buffer),
                                    INLINED_C_DATA_TYPE_FROM_BUFFER_COPY1_WRITE_BYTES_NODE_, INLINED_C_DATA_TYPE_FROM_BUFFER_COPY1_AUDIT_NODE_,
                                    INLINED_C_DATA_TYPE_FROM_BUFFER_COPY1_PY_C_DATA_NEW_NODE_, s1_.pyTypeStgDictNode_);
                } finally {
                    // Restoring the previous node in finally keeps the encapsulating reference
                    // correct even when the call throws.
                    encapsulating_.set(prev_);
                }
            }

            /**
             * Same dispatch as execute1 for the other entry point; both read and grow the same
             * chain and state.
             */
            @Override
            @ExplodeLoop
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object type, Object buffer, Object offsetObj) {
                int state_0 = state_0_;
                if (state_0 != 0 && offsetObj instanceof Integer) {
                    int offsetObj_ = (int) offsetObj;
                    if ((state_0 & 0b1) != 0) /* is-active FromBufferCopyNode.CDataType_from_buffer_copy(Object, Object, int, Node, PythonBufferAccessLibrary, WriteBytesNode, AuditNode, GenericPyCDataNewNode, PyTypeStgDictNode) */ {
                        for (CDataType_from_buffer_copy0Data s0_ = this.cDataType_from_buffer_copy0_cache; s0_ != null; s0_ = s0_.next_) {
                            if (s0_.bufferLib_.accepts(buffer)) {
                                return CDataType_from_buffer_copy(type, buffer, offsetObj_, s0_, s0_.bufferLib_, INLINED_C_DATA_TYPE_FROM_BUFFER_COPY0_WRITE_BYTES_NODE_, INLINED_C_DATA_TYPE_FROM_BUFFER_COPY0_AUDIT_NODE_,
                                                INLINED_C_DATA_TYPE_FROM_BUFFER_COPY0_PY_C_DATA_NEW_NODE_, s0_.pyTypeStgDictNode_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0) /* is-active FromBufferCopyNode.CDataType_from_buffer_copy(Object, Object, int, Node, PythonBufferAccessLibrary, WriteBytesNode, AuditNode, GenericPyCDataNewNode, PyTypeStgDictNode) */ {
                        CDataType_from_buffer_copy1Data s1_ = this.cDataType_from_buffer_copy1_cache;
                        if (s1_ != null) {
                            return cDataType_from_buffer_copy1Boundary0(state_0, s1_, type, buffer, offsetObj_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(type, buffer, offsetObj);
            }

            /**
             * Twin of the boundary method above, used by executeWithoutClinic; it behaves
             * identically.
             */
            @TruffleBoundary
            private Object cDataType_from_buffer_copy1Boundary0(int state_0, CDataType_from_buffer_copy1Data s1_, Object type, Object buffer, int offsetObj_) {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    return CDataType_from_buffer_copy(type, buffer, offsetObj_, s1_, PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(buffer),
                                    INLINED_C_DATA_TYPE_FROM_BUFFER_COPY1_WRITE_BYTES_NODE_, INLINED_C_DATA_TYPE_FROM_BUFFER_COPY1_AUDIT_NODE_,
                                    INLINED_C_DATA_TYPE_FROM_BUFFER_COPY1_PY_C_DATA_NEW_NODE_, s1_.pyTypeStgDictNode_);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            /**
             * MONOMORPHIC needs a single active bit and at most one chain entry; for example, bit
             * 0 with two entries yields POLYMORPHIC, and bit 1 alone yields MONOMORPHIC because
             * the chain was cleared.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    CDataType_from_buffer_copy0Data s0_ = this.cDataType_from_buffer_copy0_cache;
                    if (s0_ == null || s0_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Adds a cache entry for a new buffer kind while fewer than three exist; otherwise it
             * installs the uncached variant and drops the chain. Non-Integer offsets throw.
             */
            private Object executeAndSpecialize(Object type, Object buffer, Object offsetObj) {
                int state_0 = state_0_;
                if (offsetObj instanceof Integer) {
                    int offsetObj_ = (int) offsetObj;
                    // Stays null until an entry is chosen; the chosen data node becomes the
                    // inlining target.
                    Node inliningTarget_ = null;
                    // Once the uncached variant is active, the cached chain is never grown again
                    // and the code skips to the uncached install.
                    if ((state_0 & 0b10) == 0 /* only-active FromBufferCopyNode.CDataType_from_buffer_copy(Object, Object, int, Node, PythonBufferAccessLibrary, WriteBytesNode, AuditNode, GenericPyCDataNewNode, PyTypeStgDictNode) */) {
                        // Retry loop: if another thread changes the chain head between the read
                        // and the compare-and-set, the whole search is repeated with the new head.
                        while (true) {
                            int count0_ = 0;
                            // Volatile read of the head, kept as s0_original so the
                            // compare-and-set can detect a concurrent change.
                            CDataType_from_buffer_copy0Data s0_ = C_DATA_TYPE_FROM_BUFFER_COPY0_CACHE_UPDATER.getVolatile(this);
                            CDataType_from_buffer_copy0Data s0_original = s0_;
                            while (s0_ != null) {
                                // An existing entry that accepts the buffer is reused; this covers
                                // a race where another thread already added an entry for this
                                // kind.
                                if (s0_.bufferLib_.accepts(buffer)) {
                                    inliningTarget_ = s0_;
                                    break;
                                }
                                // count0_ ends as the chain length when no entry matched, which
                                // the limit check below uses.
                                count0_++;
                                s0_ = s0_.next_;
                            }
                            if (s0_ == null) {
                                // Limit of three: with existing entries for kinds A, B and C,
                                // count0_ is 3, so no entry is added and s0_ stays null, leading
                                // to the uncached install after the break.
                                if (count0_ < 3 /* state_0 FromBufferCopyNode.CDataType_from_buffer_copy(Object, Object, int, Node, PythonBufferAccessLibrary, WriteBytesNode, AuditNode, GenericPyCDataNewNode, PyTypeStgDictNode)PolymorphicLimit */) {
                                    // The new entry links to the old head, so it is prepended and
                                    // older entries keep their place.
                                    s0_ = this.insert(new CDataType_from_buffer_copy0Data(s0_original));
                                    inliningTarget_ = s0_;
                                    // create(buffer) builds a library specialized to this buffer's
                                    // receiver kind; the entry later matches only buffers that
                                    // library accepts.
                                    PythonBufferAccessLibrary bufferLib__ = s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(buffer));
                                    bufferLib__ = Objects.requireNonNull(bufferLib__, "Specialization 'CDataType_from_buffer_copy(Object, Object, int, Node, PythonBufferAccessLibrary, WriteBytesNode, AuditNode, GenericPyCDataNewNode, PyTypeStgDictNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.bufferLib_ = bufferLib__;
                                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = s0_.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                                    pyTypeStgDictNode__ = Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'CDataType_from_buffer_copy(Object, Object, int, Node, PythonBufferAccessLibrary, WriteBytesNode, AuditNode, GenericPyCDataNewNode, PyTypeStgDictNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                                    // The head is replaced only if it is still the one read
                                    // earlier; on failure the loop restarts and rescans, so no
                                    // concurrent entry is lost.
                                    if (!C_DATA_TYPE_FROM_BUFFER_COPY0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                        continue;
                                    }
                                    // Bit 0 is set only after the new entry is visible in the
                                    // chain.
                                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active FromBufferCopyNode.CDataType_from_buffer_copy(Object, Object, int, Node, PythonBufferAccessLibrary, WriteBytesNode, AuditNode, GenericPyCDataNewNode, PyTypeStgDictNode) */;
                                }
                            }
                            // s0_ is non-null here when an existing entry matched or a new one was
                            // published.
                            if (s0_ != null) {
                                return CDataType_from_buffer_copy(type, buffer, offsetObj_, inliningTarget_, s0_.bufferLib_, INLINED_C_DATA_TYPE_FROM_BUFFER_COPY0_WRITE_BYTES_NODE_, INLINED_C_DATA_TYPE_FROM_BUFFER_COPY0_AUDIT_NODE_,
                                                INLINED_C_DATA_TYPE_FROM_BUFFER_COPY0_PY_C_DATA_NEW_NODE_, s0_.pyTypeStgDictNode_);
                            }
                            // Leaves the loop with s0_ null, which happens only when the limit was
                            // reached.
                            break;
                        }
                    }
                    // Uncached install, reached on overflow or when bit 1 was already set: one
                    // data node with an uncached library serves all buffer kinds from now on.
                    PythonBufferAccessLibrary bufferLib__ = null;
                    Node inliningTarget__ = null;
                    // The encapsulating node is set during the first uncached call as well,
                    // matching the boundary methods used on later calls.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        // The data node is inserted under this node so its inlined children are
                        // adopted into the tree.
                        CDataType_from_buffer_copy1Data s1_ = this.insert(new CDataType_from_buffer_copy1Data());
                        inliningTarget__ = s1_;
                        // Fetched for this call only; later calls fetch it again in the boundary
                        // methods.
                        bufferLib__ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(buffer);
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode1__ = s1_.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                        pyTypeStgDictNode1__ = Objects.requireNonNull(pyTypeStgDictNode1__, "Specialization 'CDataType_from_buffer_copy(Object, Object, int, Node, PythonBufferAccessLibrary, WriteBytesNode, AuditNode, GenericPyCDataNewNode, PyTypeStgDictNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.pyTypeStgDictNode_ = pyTypeStgDictNode1__;
                        // Orders the data node's child writes before it is published in the field
                        // below.
                        VarHandle.storeStoreFence();
                        this.cDataType_from_buffer_copy1_cache = s1_;
                        // Dropping the chain lets its entries be collected and makes the fast path
                        // skip the cached loop, whose bit is cleared next.
                        this.cDataType_from_buffer_copy0_cache = null;
                        // Clears bit 0 first and then sets bit 1, so the state ends at exactly
                        // 0b10, which getCost reports as MONOMORPHIC.
                        this.state_0_ = state_0 = state_0 & 0xfffffffe /* remove-active FromBufferCopyNode.CDataType_from_buffer_copy(Object, Object, int, Node, PythonBufferAccessLibrary, WriteBytesNode, AuditNode, GenericPyCDataNewNode, PyTypeStgDictNode) */;
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active FromBufferCopyNode.CDataType_from_buffer_copy(Object, Object, int, Node, PythonBufferAccessLibrary, WriteBytesNode, AuditNode, GenericPyCDataNewNode, PyTypeStgDictNode) */;
                        return CDataType_from_buffer_copy(type, buffer, offsetObj_, inliningTarget__, bufferLib__, INLINED_C_DATA_TYPE_FROM_BUFFER_COPY1_WRITE_BYTES_NODE_, INLINED_C_DATA_TYPE_FROM_BUFFER_COPY1_AUDIT_NODE_,
                                        INLINED_C_DATA_TYPE_FROM_BUFFER_COPY1_PY_C_DATA_NEW_NODE_, pyTypeStgDictNode1__);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // Reached only when offsetObj is not an Integer.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, type, buffer, offsetObj);
            }

            @GeneratedBy(CDataTypeBuiltins.FromBufferCopyNode.class)
            @DenyReplace
            private static final class CDataType_from_buffer_copy0Data extends Node implements SpecializationDataNode {

                /**
                 * Link to the next older entry; null ends the chain.
                 */
                @Child CDataType_from_buffer_copy0Data next_;
                /**
                 * State word for the inlined WriteBytes, audit and PyCDataNew nodes of this entry,
                 * split as bits 0 to 5, 6 and 7, and 8.
                 */
                @CompilationFinal @UnsafeAccessedField private int cDataType_from_buffer_copy0_state_0_;
                @Child PythonBufferAccessLibrary bufferLib_;
                @Child @UnsafeAccessedField private Node cDataType_from_buffer_copy0_writeBytesNode__field1_;
                @Child @UnsafeAccessedField private Node cDataType_from_buffer_copy0_writeBytesNode__field2_;
                @Child @UnsafeAccessedField private Node cDataType_from_buffer_copy0_pyCDataNewNode__field1_;
                @Child @UnsafeAccessedField private Node cDataType_from_buffer_copy0_pyCDataNewNode__field2_;
                @Child StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;

                /**
                 * Supplies a lookup with private access to this class, so the outer class's
                 * StateField and ReferenceField can reach these private fields by name.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

                /**
                 * Takes the current head, so creating an entry also links it in front of the
                 * existing chain.
                 */
                CDataType_from_buffer_copy0Data(CDataType_from_buffer_copy0Data next_) {
                    this.next_ = next_;
                }

                /**
                 * NONE keeps this data holder out of cost reports, which belong to the owning
                 * node.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            /**
             * Data for the uncached variant: the same layout as a chain entry, but with no library
             * field and no next link, because the library is fetched uncached on each call.
             */
            @GeneratedBy(CDataTypeBuiltins.FromBufferCopyNode.class)
            @DenyReplace
            private static final class CDataType_from_buffer_copy1Data extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int cDataType_from_buffer_copy1_state_0_;
                @Child @UnsafeAccessedField private Node cDataType_from_buffer_copy1_writeBytesNode__field1_;
                @Child @UnsafeAccessedField private Node cDataType_from_buffer_copy1_writeBytesNode__field2_;
                @Child @UnsafeAccessedField private Node cDataType_from_buffer_copy1_pyCDataNewNode__field1_;
                @Child @UnsafeAccessedField private Node cDataType_from_buffer_copy1_pyCDataNewNode__field2_;
                @Child StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

                CDataType_from_buffer_copy1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }
        }

        /**
         * Returns a fresh node with an empty chain and zero state.
         */
        @NeverDefault
        public static CDataTypeBuiltins.FromBufferCopyNode create() {
            return new FromBufferCopyNodeFactory.FromBufferCopyNodeGen();
        }
    }

    /**
     * Factory for the registered in_dll builtin, which takes a type, a library object and a symbol
     * name.
     */
    @GeneratedBy(CDataTypeBuiltins.InDllNode.class)
    public static final class InDllNodeFactory implements NodeFactory<CDataTypeBuiltins.InDllNode> {

        private InDllNodeFactory() {
        }

        @Override
        public Class<CDataTypeBuiltins.InDllNode> getNodeClass() {
            return CDataTypeBuiltins.InDllNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CDataTypeBuiltins.InDllNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CDataTypeBuiltins.InDllNode> getInstance() {
            return IN_DLL_NODE_FACTORY_INSTANCE;
        }

        private static final InDllNodeFactory IN_DLL_NODE_FACTORY_INSTANCE = new InDllNodeFactory();

        @NeverDefault
        public static CDataTypeBuiltins.InDllNode create() {
            return new InDllNodeFactory.InDllNodeGen();
        }

        /**
         * Node for in_dll; its one specialization requires a TruffleString name and caches an
         * attribute getter, the at-address helper and a symbol lookup node, plus three inlined
         * nodes.
         */
        @GeneratedBy(CDataTypeBuiltins.InDllNode.class)
        public static final class InDllNodeGen extends CDataTypeBuiltins.InDllNode {

            /**
             * state_0_ is shared: bit 0 flags the specialization, PyLongCheckNode gets bits 1 to
             * 5, AuditNode bits 6 and 7, and PointerFromLongNode bits 8 to 16.
             */
            private static final InlineSupport.StateField STATE_0_InDllNode_UPDATER = InlineSupport.StateField.create(lookup(), "state_0_");
            /**
             * Each inlined node with children names its single reference field here; the string
             * must match the field declaration below.
             */
            private static final PyLongCheckNode INLINED_LONG_CHECK_NODE_ = PyLongCheckNodeGen.inline(InlineTarget.create(PyLongCheckNode.class,
                            STATE_0_InDllNode_UPDATER.subUpdater(1, 5), ReferenceField.create(lookup(), "longCheckNode__field1_", Node.class)));
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_InDllNode_UPDATER.subUpdater(6, 2)));
            private static final PointerNodes.PointerFromLongNode INLINED_POINTER_FROM_LONG_NODE_ = PointerNodesFactory.PointerFromLongNodeGen.inline(InlineTarget.create(PointerNodes.PointerFromLongNode.class,
                            STATE_0_InDllNode_UPDATER.subUpdater(8, 9), ReferenceField.create(lookup(), "pointerFromLongNode__field1_", Node.class)));

            /**
             * Three cached children created together on first use; each one is null until then.
             */
            @Child private GetAttributeNode getAttributeNode_;
            @Child private CDataTypeBuiltins.PyCDataAtAddress atAddress_;
            @Child private CtypesModuleBuiltins.CtypesDlSymNode dlSymNode_;
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node longCheckNode__field1_;
            @Child @UnsafeAccessedField private Node pointerFromLongNode__field1_;

            private InDllNodeGen() {
            }

            /**
             * Fast path requires bit 0 and a TruffleString name; any other name type, for example
             * a boxed Java String, goes to executeAndSpecialize and fails there.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object type, Object dllObj, Object name) {
                int state_0 = state_0_;
                // The name type check is part of the guard, so the cast on the next line cannot
                // fail.
                if ((state_0 & 0b1) != 0 && name instanceof TruffleString) /* is-active InDllNode.CDataType_in_dll(VirtualFrame, Object, Object, TruffleString, Node, PyLongCheckNode, GetAttributeNode, PyCDataAtAddress, AuditNode, PointerFromLongNode, CtypesDlSymNode) */ {
                    TruffleString name_ = (TruffleString) name;
                    GetAttributeNode getAttributeNodeValue_ = this.getAttributeNode_;
                    if (getAttributeNodeValue_ != null) {
                        CDataTypeBuiltins.PyCDataAtAddress atAddressValue_ = this.atAddress_;
                        if (atAddressValue_ != null) {
                            CtypesModuleBuiltins.CtypesDlSymNode dlSymNodeValue_ = this.dlSymNode_;
                            if (dlSymNodeValue_ != null) {
                                // This node is the inlining target because all three inlined nodes
                                // keep their state in this node's fields.
                                return CDataType_in_dll(frameValue, type, dllObj, name_, this, INLINED_LONG_CHECK_NODE_, getAttributeNodeValue_, atAddressValue_, INLINED_AUDIT_NODE_, INLINED_POINTER_FROM_LONG_NODE_,
                                                dlSymNodeValue_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, type, dllObj, name);
            }

            /**
             * Same dispatch as execute1 for the second entry point, sharing children and state.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object type, Object dllObj, Object name) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && name instanceof TruffleString) /* is-active InDllNode.CDataType_in_dll(VirtualFrame, Object, Object, TruffleString, Node, PyLongCheckNode, GetAttributeNode, PyCDataAtAddress, AuditNode, PointerFromLongNode, CtypesDlSymNode) */ {
                    TruffleString name_ = (TruffleString) name;
                    GetAttributeNode getAttributeNodeValue_ = this.getAttributeNode_;
                    if (getAttributeNodeValue_ != null) {
                        CDataTypeBuiltins.PyCDataAtAddress atAddressValue_ = this.atAddress_;
                        if (atAddressValue_ != null) {
                            CtypesModuleBuiltins.CtypesDlSymNode dlSymNodeValue_ = this.dlSymNode_;
                            if (dlSymNodeValue_ != null) {
                                return CDataType_in_dll(frameValue, type, dllObj, name_, this, INLINED_LONG_CHECK_NODE_, getAttributeNodeValue_, atAddressValue_, INLINED_AUDIT_NODE_, INLINED_POINTER_FROM_LONG_NODE_,
                                                dlSymNodeValue_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, type, dllObj, name);
            }

            /**
             * Tests bit 0 alone, so the inlined nodes' bits do not affect the reported cost.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Builds all three children when the name is a TruffleString, publishing each after a
             * fence and setting bit 0 last; otherwise it throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object type, Object dllObj, Object name) {
                int state_0 = state_0_;
                if (name instanceof TruffleString) {
                    TruffleString name_ = (TruffleString) name;
                    Node inliningTarget_ = this;
                    // The attribute getter is fixed to the name held in
                    // CDataTypeBuiltins.T__HANDLE, so it always reads that one attribute.
                    GetAttributeNode getAttributeNodeValue_ = this.insert((GetAttributeNode.create(CDataTypeBuiltins.T__HANDLE)));
                    getAttributeNodeValue_ = Objects.requireNonNull(getAttributeNodeValue_, "Specialization 'CDataType_in_dll(VirtualFrame, Object, Object, TruffleString, Node, PyLongCheckNode, GetAttributeNode, PyCDataAtAddress, AuditNode, PointerFromLongNode, CtypesDlSymNode)' cache 'getAttributeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getAttributeNode_ = getAttributeNodeValue_;
                    CDataTypeBuiltins.PyCDataAtAddress atAddressValue_ = this.insert((PyCDataAtAddressNodeGen.create()));
                    atAddressValue_ = Objects.requireNonNull(atAddressValue_, "Specialization 'CDataType_in_dll(VirtualFrame, Object, Object, TruffleString, Node, PyLongCheckNode, GetAttributeNode, PyCDataAtAddress, AuditNode, PointerFromLongNode, CtypesDlSymNode)' cache 'atAddress' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.atAddress_ = atAddressValue_;
                    CtypesModuleBuiltins.CtypesDlSymNode dlSymNodeValue_ = this.insert((CtypesModuleBuiltinsFactory.CtypesDlSymNodeGen.create()));
                    dlSymNodeValue_ = Objects.requireNonNull(dlSymNodeValue_, "Specialization 'CDataType_in_dll(VirtualFrame, Object, Object, TruffleString, Node, PyLongCheckNode, GetAttributeNode, PyCDataAtAddress, AuditNode, PointerFromLongNode, CtypesDlSymNode)' cache 'dlSymNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.dlSymNode_ = dlSymNodeValue_;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active InDllNode.CDataType_in_dll(VirtualFrame, Object, Object, TruffleString, Node, PyLongCheckNode, GetAttributeNode, PyCDataAtAddress, AuditNode, PointerFromLongNode, CtypesDlSymNode) */;
                    return CDataType_in_dll(frameValue, type, dllObj, name_, inliningTarget_, INLINED_LONG_CHECK_NODE_, getAttributeNodeValue_, atAddressValue_, INLINED_AUDIT_NODE_, INLINED_POINTER_FROM_LONG_NODE_,
                                    dlSymNodeValue_);
                }
                // Reached only for a non-TruffleString name.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, type, dllObj, name);
            }
        }
    }

    /**
     * Helper node, created directly by the from_address, from_buffer and in_dll nodes, that builds
     * a CDataObject for a type at a Pointer through one always-applicable specialization.
     */
    @GeneratedBy(CDataTypeBuiltins.PyCDataAtAddress.class)
    protected static final class PyCDataAtAddressNodeGen extends CDataTypeBuiltins.PyCDataAtAddress {

        private static final InlineSupport.StateField STATE_0_PyCDataAtAddress_UPDATER = InlineSupport.StateField.create(lookup(), "state_0_");
        /**
         * The inlined CreateCDataObjectNode gets only bit 1 of state_0_ and two reference fields.
         */
        private static final CtypesNodes.CreateCDataObjectNode INLINED_CREATE_C_DATA_OBJECT_NODE_ = CtypesNodesFactory.CreateCDataObjectNodeGen.inline(InlineTarget.create(CtypesNodes.CreateCDataObjectNode.class,
                        STATE_0_PyCDataAtAddress_UPDATER.subUpdater(1, 1), ReferenceField.create(lookup(), "createCDataObjectNode__field1_", Node.class), ReferenceField.create(lookup(), "createCDataObjectNode__field2_",
                                        Node.class)));

        @Child private CtypesNodes.PyTypeCheck pyTypeCheck_;
        @Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private Node createCDataObjectNode__field1_;
        @Child @UnsafeAccessedField private Node createCDataObjectNode__field2_;

        private PyCDataAtAddressNodeGen() {
        }

        /**
         * Returns a CDataObject rather than Object; the fast path needs bit 0 and both cached
         * children.
         */
        @Override
        CDataObject execute(Object type, Pointer adr) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0) /* is-active PyCDataAtAddress.PyCData_AtAddress(Object, Pointer, Node, PyTypeCheck, PyTypeStgDictNode, CreateCDataObjectNode) */ {
                CtypesNodes.PyTypeCheck pyTypeCheckValue_ = this.pyTypeCheck_;
                if (pyTypeCheckValue_ != null) {
                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNodeValue_ = this.pyTypeStgDictNode_;
                    if (pyTypeStgDictNodeValue_ != null) {
                        return PyCData_AtAddress(type, adr, this, pyTypeCheckValue_, pyTypeStgDictNodeValue_, INLINED_CREATE_C_DATA_OBJECT_NODE_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(type, adr);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Creates the type-check and stg-dict children with a fence before each store, sets bit 0,
         * then performs the call.
         */
        private CDataObject executeAndSpecialize(Object type, Pointer adr) {
            int state_0 = state_0_;
            Node inliningTarget_ = this;
            CtypesNodes.PyTypeCheck pyTypeCheckValue_ = this.insert((CtypesNodesFactory.PyTypeCheckNodeGen.create()));
            pyTypeCheckValue_ = Objects.requireNonNull(pyTypeCheckValue_, "Specialization 'PyCData_AtAddress(Object, Pointer, Node, PyTypeCheck, PyTypeStgDictNode, CreateCDataObjectNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.pyTypeCheck_ = pyTypeCheckValue_;
            StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNodeValue_ = this.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
            pyTypeStgDictNodeValue_ = Objects.requireNonNull(pyTypeStgDictNodeValue_, "Specialization 'PyCData_AtAddress(Object, Pointer, Node, PyTypeCheck, PyTypeStgDictNode, CreateCDataObjectNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.pyTypeStgDictNode_ = pyTypeStgDictNodeValue_;
            this.state_0_ = state_0 = state_0 | 0b1 /* add-active PyCDataAtAddress.PyCData_AtAddress(Object, Pointer, Node, PyTypeCheck, PyTypeStgDictNode, CreateCDataObjectNode) */;
            return PyCData_AtAddress(type, adr, inliningTarget_, pyTypeCheckValue_, pyTypeStgDictNodeValue_, INLINED_CREATE_C_DATA_OBJECT_NODE_);
        }

        @NeverDefault
        public static CDataTypeBuiltins.PyCDataAtAddress create() {
            return new PyCDataAtAddressNodeGen();
        }
    }

    /**
     * Helper node for reading a field value, with two specializations chosen by whether getfunc
     * equals FFIType.FieldGet.nil; a node that sees both kinds keeps both active.
     */
    @GeneratedBy(CDataTypeBuiltins.PyCDataGetNode.class)
    protected static final class PyCDataGetNodeGen extends CDataTypeBuiltins.PyCDataGetNode {

        /**
         * State for the three inlined nodes of the withoutFunc path is kept in WithoutFuncData, so
         * this updater targets that class's field.
         */
        private static final InlineSupport.StateField WITHOUT_FUNC__PY_C_DATA_GET_NODE_WITHOUT_FUNC_STATE_0_UPDATER = InlineSupport.StateField.create(
                        WithoutFuncData.lookup_(), "withoutFunc_state_0_");
        /**
         * Bit split within withoutFunc_state_0_: IsSameTypeNode bits 0 to 5, GetBaseClassNode bits
         * 6 to 10, PyCDataFromBaseObjNode bits 11 to 17.
         */
        private static final TypeNodes.IsSameTypeNode INLINED_WITHOUT_FUNC_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineTarget.create(TypeNodes.IsSameTypeNode.class, WITHOUT_FUNC__PY_C_DATA_GET_NODE_WITHOUT_FUNC_STATE_0_UPDATER.subUpdater(0,
                        6), ReferenceField.create(WithoutFuncData.lookup_(), "withoutFunc_isSameTypeNode__field1_", Node.class)));
        private static final TypeNodes.GetBaseClassNode INLINED_WITHOUT_FUNC_GET_BASE_CLASS_NODE_ = TypeNodesFactory.GetBaseClassNodeGen.inline(InlineTarget.create(TypeNodes.GetBaseClassNode.class,
                        WITHOUT_FUNC__PY_C_DATA_GET_NODE_WITHOUT_FUNC_STATE_0_UPDATER.subUpdater(6, 5), ReferenceField.create(WithoutFuncData.lookup_(), "withoutFunc_getBaseClassNode__field1_", Node.class),
                        ReferenceField.create(WithoutFuncData.lookup_(), "withoutFunc_getBaseClassNode__field2_", Object.class)));
        private static final CtypesNodes.PyCDataFromBaseObjNode INLINED_WITHOUT_FUNC_FROM_BASE_OBJ_NODE_ = CtypesNodesFactory.PyCDataFromBaseObjNodeGen.inline(InlineTarget.create(CtypesNodes.PyCDataFromBaseObjNode.class,
                        WITHOUT_FUNC__PY_C_DATA_GET_NODE_WITHOUT_FUNC_STATE_0_UPDATER.subUpdater(11, 7), ReferenceField.create(
                                        WithoutFuncData.lookup_(), "withoutFunc_fromBaseObjNode__field1_", Node.class),
                        ReferenceField.create(WithoutFuncData.lookup_(), "withoutFunc_fromBaseObjNode__field2_", Node.class),
                        ReferenceField.create(WithoutFuncData.lookup_(), "withoutFunc_fromBaseObjNode__field3_", Node.class),
                        ReferenceField.create(WithoutFuncData.lookup_(), "withoutFunc_fromBaseObjNode__field4_", Node.class),
                        ReferenceField.create(WithoutFuncData.lookup_(), "withoutFunc_fromBaseObjNode__field5_", Node.class),
                        ReferenceField.create(WithoutFuncData.lookup_(), "withoutFunc_fromBaseObjNode__field6_", Node.class),
                        ReferenceField.create(WithoutFuncData.lookup_(), "withoutFunc_fromBaseObjNode__field7_", Node.class)));

        /**
         * Child for the withFunc path; stored directly on this node because that path has no
         * inlined nodes.
         */
        @Child private CFieldBuiltins.GetFuncNode withFunc_getFuncNode_;
        /**
         * Holds all cached data of the withoutFunc path; null until a nil getfunc is first seen.
         */
        @Child private WithoutFuncData withoutFunc_cache;

        /**
         * Bit 0 is withFunc, bit 1 is withoutFunc; both may be set together.
         */
        @CompilationFinal private int state_0_;

        private PyCDataGetNodeGen() {
        }

        /**
         * Each specialization's guard is rechecked with the current getfunc, so one node can serve
         * both kinds after both have been specialized.
         */
        @Override
        protected Object execute(Object type, FFIType.FieldGet getfunc, CDataObject src, int index, int size, Pointer ptr) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active PyCDataGetNode.withFunc(Object, FieldGet, CDataObject, int, int, Pointer, GetFuncNode) */) {
                    CFieldBuiltins.GetFuncNode getFuncNodeValue_ = this.withFunc_getFuncNode_;
                    // A non-nil getfunc selects withFunc; if only bit 1 is set, this check is
                    // skipped and the nil check below fails, which leads to specialization of
                    // withFunc.
                    if (getFuncNodeValue_ != null && getfunc != FFIType.FieldGet.nil) {
                        return withFunc(type, getfunc, src, index, size, ptr, getFuncNodeValue_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active PyCDataGetNode.withoutFunc(Object, FieldGet, CDataObject, int, int, Pointer, Node, PyTypeCheck, IsSameTypeNode, GetBaseClassNode, GetFuncNode, PyTypeStgDictNode, PyCDataFromBaseObjNode) */) {
                    WithoutFuncData s1_ = this.withoutFunc_cache;
                    // The data node is also the inlining target for the withoutFunc call, since it
                    // stores the inlined state.
                    if (s1_ != null && getfunc == FFIType.FieldGet.nil) {
                        Node inliningTarget_ = s1_;
                        return withoutFunc(type, getfunc, src, index, size, ptr, inliningTarget_, s1_.pyTypeCheck_, INLINED_WITHOUT_FUNC_IS_SAME_TYPE_NODE_, INLINED_WITHOUT_FUNC_GET_BASE_CLASS_NODE_, s1_.getFuncNode_,
                                        s1_.pyTypeStgDictNode_, INLINED_WITHOUT_FUNC_FROM_BASE_OBJ_NODE_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(type, getfunc, src, index, size, ptr);
        }

        /**
         * Example: after a non-nil call state is 0b1, MONOMORPHIC; after a later nil call it
         * becomes 0b11, and 0b11 & 0b10 is non-zero, so POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Chooses the specialization from getfunc: non-nil installs the single GetFuncNode, nil
         * builds a WithoutFuncData with three children; each path sets only its own bit.
         */
        private Object executeAndSpecialize(Object type, FFIType.FieldGet getfunc, CDataObject src, int index, int size, Pointer ptr) {
            int state_0 = state_0_;
            // The same comparison as the fast-path guard, so a specialization installed here is
            // always usable for this argument.
            if (getfunc != FFIType.FieldGet.nil) {
                CFieldBuiltins.GetFuncNode getFuncNodeValue_ = this.insert(CFieldBuiltinsFactory.GetFuncNodeGen.create());
                getFuncNodeValue_ = Objects.requireNonNull(getFuncNodeValue_, "Specialization 'withFunc(Object, FieldGet, CDataObject, int, int, Pointer, GetFuncNode)' cache 'getFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.withFunc_getFuncNode_ = getFuncNodeValue_;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active PyCDataGetNode.withFunc(Object, FieldGet, CDataObject, int, int, Pointer, GetFuncNode) */;
                return withFunc(type, getfunc, src, index, size, ptr, getFuncNodeValue_);
            }
            Node inliningTarget_ = null;
            // The data node's children are stored without per-child fences; the single fence below
            // covers them all before the data node is published.
            if (getfunc == FFIType.FieldGet.nil) {
                WithoutFuncData s1_ = this.insert(new WithoutFuncData());
                inliningTarget_ = s1_;
                CtypesNodes.PyTypeCheck pyTypeCheckValue_ = s1_.insert((CtypesNodesFactory.PyTypeCheckNodeGen.create()));
                pyTypeCheckValue_ = Objects.requireNonNull(pyTypeCheckValue_, "Specialization 'withoutFunc(Object, FieldGet, CDataObject, int, int, Pointer, Node, PyTypeCheck, IsSameTypeNode, GetBaseClassNode, GetFuncNode, PyTypeStgDictNode, PyCDataFromBaseObjNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.pyTypeCheck_ = pyTypeCheckValue_;
                CFieldBuiltins.GetFuncNode getFuncNodeValue_ = s1_.insert((CFieldBuiltinsFactory.GetFuncNodeGen.create()));
                getFuncNodeValue_ = Objects.requireNonNull(getFuncNodeValue_, "Specialization 'withoutFunc(Object, FieldGet, CDataObject, int, int, Pointer, Node, PyTypeCheck, IsSameTypeNode, GetBaseClassNode, GetFuncNode, PyTypeStgDictNode, PyCDataFromBaseObjNode)' cache 'getFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.getFuncNode_ = getFuncNodeValue_;
                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNodeValue_ = s1_.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                pyTypeStgDictNodeValue_ = Objects.requireNonNull(pyTypeStgDictNodeValue_, "Specialization 'withoutFunc(Object, FieldGet, CDataObject, int, int, Pointer, Node, PyTypeCheck, IsSameTypeNode, GetBaseClassNode, GetFuncNode, PyTypeStgDictNode, PyCDataFromBaseObjNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.pyTypeStgDictNode_ = pyTypeStgDictNodeValue_;
                // One fence suffices because the data node, and therefore all its children,
                // becomes reachable only through the store on the next line.
                VarHandle.storeStoreFence();
                this.withoutFunc_cache = s1_;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active PyCDataGetNode.withoutFunc(Object, FieldGet, CDataObject, int, int, Pointer, Node, PyTypeCheck, IsSameTypeNode, GetBaseClassNode, GetFuncNode, PyTypeStgDictNode, PyCDataFromBaseObjNode) */;
                return withoutFunc(type, getfunc, src, index, size, ptr, inliningTarget_, pyTypeCheckValue_, INLINED_WITHOUT_FUNC_IS_SAME_TYPE_NODE_, INLINED_WITHOUT_FUNC_GET_BASE_CLASS_NODE_, getFuncNodeValue_,
                                pyTypeStgDictNodeValue_, INLINED_WITHOUT_FUNC_FROM_BASE_OBJ_NODE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null, null}, type, getfunc, src, index, size, ptr);
        }

        @NeverDefault
        public static CDataTypeBuiltins.PyCDataGetNode create() {
            return new PyCDataGetNodeGen();
        }

        /**
         * Storage for the withoutFunc path: three cached children plus fields for the inlined
         * type-identity, base-class and base-object nodes.
         */
        @GeneratedBy(CDataTypeBuiltins.PyCDataGetNode.class)
        @DenyReplace
        private static final class WithoutFuncData extends Node implements SpecializationDataNode {

            @Child CtypesNodes.PyTypeCheck pyTypeCheck_;
            @Child CFieldBuiltins.GetFuncNode getFuncNode_;
            @Child StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
            @CompilationFinal @UnsafeAccessedField private int withoutFunc_state_0_;
            @Child @UnsafeAccessedField private Node withoutFunc_isSameTypeNode__field1_;
            @Child @UnsafeAccessedField private Node withoutFunc_getBaseClassNode__field1_;
            @CompilationFinal @UnsafeAccessedField private Object withoutFunc_getBaseClassNode__field2_;
            @Child @UnsafeAccessedField private Node withoutFunc_fromBaseObjNode__field1_;
            @Child @UnsafeAccessedField private Node withoutFunc_fromBaseObjNode__field2_;
            @Child @UnsafeAccessedField private Node withoutFunc_fromBaseObjNode__field3_;
            @Child @UnsafeAccessedField private Node withoutFunc_fromBaseObjNode__field4_;
            @Child @UnsafeAccessedField private Node withoutFunc_fromBaseObjNode__field5_;
            @Child @UnsafeAccessedField private Node withoutFunc_fromBaseObjNode__field6_;
            @Child @UnsafeAccessedField private Node withoutFunc_fromBaseObjNode__field7_;

            /**
             * Gives the outer class private access to this class's fields for its StateField and
             * ReferenceField definitions.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            WithoutFuncData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }

    /**
     * Helper node for storing a value into C data, with one specialization that needs many cached
     * children and two inlined pointer nodes; it returns nothing.
     */
    @GeneratedBy(CDataTypeBuiltins.PyCDataSetNode.class)
    protected static final class PyCDataSetNodeGen extends CDataTypeBuiltins.PyCDataSetNode {

        private static final InlineSupport.StateField STATE_0_PyCDataSetNode_UPDATER = InlineSupport.StateField.create(lookup(), "state_0_");
        /**
         * MemcpyNode gets bits 1 to 4 of state_0_, and WritePointerNode bits 5 to 7 below, leaving
         * bit 0 as the specialization flag.
         */
        private static final PointerNodes.MemcpyNode INLINED_MEMCPY_NODE_ = PointerNodesFactory.MemcpyNodeGen.inline(InlineTarget.create(PointerNodes.MemcpyNode.class, STATE_0_PyCDataSetNode_UPDATER.subUpdater(1, 4),
                        ReferenceField.create(lookup(), "memcpyNode__field1_", Node.class)));
        private static final PointerNodes.WritePointerNode INLINED_WRITE_POINTER_NODE_ = PointerNodesFactory.WritePointerNodeGen.inline(InlineTarget.create(PointerNodes.WritePointerNode.class,
                        STATE_0_PyCDataSetNode_UPDATER.subUpdater(5, 3), ReferenceField.create(lookup(), "writePointerNode__field1_", Node.class)));

        /**
         * Eight cached children, all created together on the first call; the fast path requires
         * every one to be non-null.
         */
        @Child private CFieldBuiltins.SetFuncNode setFuncNode_;
        @Child private CallNode callNode_;
        @Child private CtypesNodes.PyTypeCheck pyTypeCheck_;
        @Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
        @Child private StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
        @Child private BuiltinFunctions.IsInstanceNode isInstanceNode_;
        @Child private CDataTypeBuiltins.KeepRefNode keepRefNode_;
        @Child @UnsafeAccessedField private Node memcpyNode__field1_;
        @Child @UnsafeAccessedField private Node writePointerNode__field1_;
        @Child private PythonObjectFactory factory_;
        /**
         * Bit 0 flags the specialization; bits 1 to 7 belong to the two inlined pointer nodes.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;

        private PyCDataSetNodeGen() {
        }

        /**
         * The nested null checks mirror the order in which executeAndSpecialize stores the
         * children; a missing child sends the call back to specialization.
         */
        @Override
        void execute(VirtualFrame frameValue, CDataObject dst, Object type, FFIType.FieldSet setfunc, Object value, int index, int size, Pointer ptr) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0) /* is-active PyCDataSetNode.PyCData_set(VirtualFrame, CDataObject, Object, FieldSet, Object, int, int, Pointer, Node, SetFuncNode, CallNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, MemcpyNode, WritePointerNode, PythonObjectFactory) */ {
                CFieldBuiltins.SetFuncNode setFuncNodeValue_ = this.setFuncNode_;
                if (setFuncNodeValue_ != null) {
                    CallNode callNodeValue_ = this.callNode_;
                    if (callNodeValue_ != null) {
                        CtypesNodes.PyTypeCheck pyTypeCheckValue_ = this.pyTypeCheck_;
                        if (pyTypeCheckValue_ != null) {
                            StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNodeValue_ = this.pyTypeStgDictNode_;
                            if (pyTypeStgDictNodeValue_ != null) {
                                StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNodeValue_ = this.pyObjectStgDictNode_;
                                if (pyObjectStgDictNodeValue_ != null) {
                                    BuiltinFunctions.IsInstanceNode isInstanceNodeValue_ = this.isInstanceNode_;
                                    if (isInstanceNodeValue_ != null) {
                                        CDataTypeBuiltins.KeepRefNode keepRefNodeValue_ = this.keepRefNode_;
                                        if (keepRefNodeValue_ != null) {
                                            PythonObjectFactory factoryValue_ = this.factory_;
                                            if (factoryValue_ != null) {
                                                PyCData_set(frameValue, dst, type, setfunc, value, index, size, ptr, this, setFuncNodeValue_, callNodeValue_, pyTypeCheckValue_, pyTypeStgDictNodeValue_, pyObjectStgDictNodeValue_,
                                                                isInstanceNodeValue_, keepRefNodeValue_, INLINED_MEMCPY_NODE_, INLINED_WRITE_POINTER_NODE_, factoryValue_);
                                                // The return is needed because the method is void
                                                // and must not fall through to the specialization
                                                // path after a successful call.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frameValue, dst, type, setfunc, value, index, size, ptr);
        }

        /**
         * Creates all eight children, fencing before each store so each child is fully built when
         * it becomes visible, then sets bit 0 and performs the write.
         */
        private void executeAndSpecialize(VirtualFrame frameValue, CDataObject dst, Object type, FFIType.FieldSet setfunc, Object value, int index, int size, Pointer ptr) {
            int state_0 = state_0_;
            Node inliningTarget_ = this;
            CFieldBuiltins.SetFuncNode setFuncNodeValue_ = this.insert((CFieldBuiltinsFactory.SetFuncNodeGen.create()));
            setFuncNodeValue_ = Objects.requireNonNull(setFuncNodeValue_, "Specialization 'PyCData_set(VirtualFrame, CDataObject, Object, FieldSet, Object, int, int, Pointer, Node, SetFuncNode, CallNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, MemcpyNode, WritePointerNode, PythonObjectFactory)' cache 'setFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.setFuncNode_ = setFuncNodeValue_;
            CallNode callNodeValue_ = this.insert((CallNode.create()));
            callNodeValue_ = Objects.requireNonNull(callNodeValue_, "Specialization 'PyCData_set(VirtualFrame, CDataObject, Object, FieldSet, Object, int, int, Pointer, Node, SetFuncNode, CallNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, MemcpyNode, WritePointerNode, PythonObjectFactory)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.callNode_ = callNodeValue_;
            CtypesNodes.PyTypeCheck pyTypeCheckValue_ = this.insert((CtypesNodesFactory.PyTypeCheckNodeGen.create()));
            pyTypeCheckValue_ = Objects.requireNonNull(pyTypeCheckValue_, "Specialization 'PyCData_set(VirtualFrame, CDataObject, Object, FieldSet, Object, int, int, Pointer, Node, SetFuncNode, CallNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, MemcpyNode, WritePointerNode, PythonObjectFactory)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.pyTypeCheck_ = pyTypeCheckValue_;
            StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNodeValue_ = this.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
            pyTypeStgDictNodeValue_ = Objects.requireNonNull(pyTypeStgDictNodeValue_, "Specialization 'PyCData_set(VirtualFrame, CDataObject, Object, FieldSet, Object, int, int, Pointer, Node, SetFuncNode, CallNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, MemcpyNode, WritePointerNode, PythonObjectFactory)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.pyTypeStgDictNode_ = pyTypeStgDictNodeValue_;
            StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNodeValue_ = this.insert((StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create()));
            pyObjectStgDictNodeValue_ = Objects.requireNonNull(pyObjectStgDictNodeValue_, "Specialization 'PyCData_set(VirtualFrame, CDataObject, Object, FieldSet, Object, int, int, Pointer, Node, SetFuncNode, CallNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, MemcpyNode, WritePointerNode, PythonObjectFactory)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.pyObjectStgDictNode_ = pyObjectStgDictNodeValue_;
            BuiltinFunctions.IsInstanceNode isInstanceNodeValue_ = this.insert((BuiltinFunctionsFactory.IsInstanceNodeFactory.create()));
            isInstanceNodeValue_ = Objects.requireNonNull(isInstanceNodeValue_, "Specialization 'PyCData_set(VirtualFrame, CDataObject, Object, FieldSet, Object, int, int, Pointer, Node, SetFuncNode, CallNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, MemcpyNode, WritePointerNode, PythonObjectFactory)' cache 'isInstanceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.isInstanceNode_ = isInstanceNodeValue_;
            CDataTypeBuiltins.KeepRefNode keepRefNodeValue_ = this.insert((KeepRefNodeGen.create()));
            keepRefNodeValue_ = Objects.requireNonNull(keepRefNodeValue_, "Specialization 'PyCData_set(VirtualFrame, CDataObject, Object, FieldSet, Object, int, int, Pointer, Node, SetFuncNode, CallNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, MemcpyNode, WritePointerNode, PythonObjectFactory)' cache 'keepRefNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.keepRefNode_ = keepRefNodeValue_;
            PythonObjectFactory factoryValue_ = this.insert((PythonObjectFactory.create()));
            factoryValue_ = Objects.requireNonNull(factoryValue_, "Specialization 'PyCData_set(VirtualFrame, CDataObject, Object, FieldSet, Object, int, int, Pointer, Node, SetFuncNode, CallNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, MemcpyNode, WritePointerNode, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.factory_ = factoryValue_;
            // Set after the last child is stored, so the fast path's null checks only guard
            // against other threads' partial views.
            this.state_0_ = state_0 = state_0 | 0b1 /* add-active PyCDataSetNode.PyCData_set(VirtualFrame, CDataObject, Object, FieldSet, Object, int, int, Pointer, Node, SetFuncNode, CallNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, MemcpyNode, WritePointerNode, PythonObjectFactory) */;
            PyCData_set(frameValue, dst, type, setfunc, value, index, size, ptr, inliningTarget_, setFuncNodeValue_, callNodeValue_, pyTypeCheckValue_, pyTypeStgDictNodeValue_, pyObjectStgDictNodeValue_, isInstanceNodeValue_,
                            keepRefNodeValue_, INLINED_MEMCPY_NODE_, INLINED_WRITE_POINTER_NODE_, factoryValue_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CDataTypeBuiltins.PyCDataSetNode create() {
            return new PyCDataSetNodeGen();
        }
    }

    /**
     * Helper node that records a kept reference for a target object at an index; PNone values take
     * a path with no cached state, and all other values go through a data node with string and
     * hashing helpers.
     */
    @GeneratedBy(CDataTypeBuiltins.KeepRefNode.class)
    protected static final class KeepRefNodeGen extends CDataTypeBuiltins.KeepRefNode {

        /**
         * The inlined HashingStorageSetItem keeps its state in KeepRefData, using bits 0 to 5 of
         * keepRef_state_0_ and five reference fields.
         */
        private static final InlineSupport.StateField KEEP_REF__KEEP_REF_NODE_KEEP_REF_STATE_0_UPDATER = InlineSupport.StateField.create(
                        KeepRefData.lookup_(), "keepRef_state_0_");
        private static final HashingStorageNodes.HashingStorageSetItem INLINED_KEEP_REF_SET_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class,
                        KEEP_REF__KEEP_REF_NODE_KEEP_REF_STATE_0_UPDATER.subUpdater(0, 6), ReferenceField.create(KeepRefData.lookup_(), "keepRef_setItem__field1_", Node.class),
                        ReferenceField.create(KeepRefData.lookup_(), "keepRef_setItem__field2_", Node.class),
                        ReferenceField.create(KeepRefData.lookup_(), "keepRef_setItem__field3_", Node.class),
                        ReferenceField.create(KeepRefData.lookup_(), "keepRef_setItem__field4_", Node.class),
                        ReferenceField.create(KeepRefData.lookup_(), "keepRef_setItem__field5_", Node.class)));

        /**
         * Null until a value that is not None arrives; the none path never creates it.
         */
        @Child private KeepRefData keepRef_cache;

        /**
         * Bit 0 is the none path, bit 1 the KeepRef path; both may be active on one node.
         */
        @CompilationFinal private int state_0_;

        private KeepRefNodeGen() {
        }

        /**
         * Checks the none path first; a PNone value with bit 0 set is handled without touching the
         * data node.
         */
        @Override
        void execute(VirtualFrame frameValue, CDataObject target, int index, Object keep) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // The instanceof guard makes the cast below safe; if bit 0 is not yet set, a PNone
                // value still falls to the KeepRef guard and then to specialization.
                if ((state_0 & 0b1) != 0 && keep instanceof PNone) {
                    PNone keepCast = (PNone) keep;
                    none(target, index, keepCast);
                    return;
                }
                if ((state_0 & 0b10) != 0) {
                    KeepRefData s1_ = this.keepRef_cache;
                    // PGuards.isNone is the exact guard executeAndSpecialize used when installing
                    // this path, so the fast path accepts the same values.
                    if (s1_ != null && !PGuards.isNone(keep)) {
                        KeepRef(frameValue, target, index, keep, s1_, s1_.appendStringNode_, s1_.toStringNode_, s1_.fromJavaStringNode_, INLINED_KEEP_REF_SET_ITEM_, s1_.factory_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frameValue, target, index, keep);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Tries the none path first and then the KeepRef path; an argument that neither guard
         * admits raises UnsupportedSpecializationException.
         */
        private void executeAndSpecialize(VirtualFrame frameValue, CDataObject target, int index, Object keep) {
            int state_0 = state_0_;
            // The none specialization has no cached values, so installing it only sets bit 0
            // before calling.
            if (keep instanceof PNone) {
                PNone keepCast = (PNone) keep;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active KeepRefNode.none(CDataObject, int, PNone) */;
                none(target, index, keepCast);
                return;
            }
            Node inliningTarget_ = null;
            // Builds the data node with four cached children before the first KeepRef call.
            if (!PGuards.isNone(keep)) {
                KeepRefData s1_ = this.insert(new KeepRefData());
                inliningTarget_ = s1_;
                TruffleStringBuilder.AppendStringNode appendStringNodeValue_ = s1_.insert((TruffleStringBuilder.AppendStringNode.create()));
                appendStringNodeValue_ = Objects.requireNonNull(appendStringNodeValue_, "Specialization 'KeepRef(VirtualFrame, CDataObject, int, Object, Node, AppendStringNode, ToStringNode, FromJavaStringNode, HashingStorageSetItem, PythonObjectFactory)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.appendStringNode_ = appendStringNodeValue_;
                TruffleStringBuilder.ToStringNode toStringNodeValue_ = s1_.insert((TruffleStringBuilder.ToStringNode.create()));
                toStringNodeValue_ = Objects.requireNonNull(toStringNodeValue_, "Specialization 'KeepRef(VirtualFrame, CDataObject, int, Object, Node, AppendStringNode, ToStringNode, FromJavaStringNode, HashingStorageSetItem, PythonObjectFactory)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.toStringNode_ = toStringNodeValue_;
                TruffleString.FromJavaStringNode fromJavaStringNodeValue_ = s1_.insert((TruffleString.FromJavaStringNode.create()));
                fromJavaStringNodeValue_ = Objects.requireNonNull(fromJavaStringNodeValue_, "Specialization 'KeepRef(VirtualFrame, CDataObject, int, Object, Node, AppendStringNode, ToStringNode, FromJavaStringNode, HashingStorageSetItem, PythonObjectFactory)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.fromJavaStringNode_ = fromJavaStringNodeValue_;
                PythonObjectFactory factoryValue_ = s1_.insert((PythonObjectFactory.create()));
                factoryValue_ = Objects.requireNonNull(factoryValue_, "Specialization 'KeepRef(VirtualFrame, CDataObject, int, Object, Node, AppendStringNode, ToStringNode, FromJavaStringNode, HashingStorageSetItem, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.factory_ = factoryValue_;
                // Covers all four child stores at once, since the children are reachable only
                // after keepRef_cache is written.
                VarHandle.storeStoreFence();
                this.keepRef_cache = s1_;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active KeepRefNode.KeepRef(VirtualFrame, CDataObject, int, Object, Node, AppendStringNode, ToStringNode, FromJavaStringNode, HashingStorageSetItem, PythonObjectFactory) */;
                KeepRef(frameValue, target, index, keep, inliningTarget_, appendStringNodeValue_, toStringNodeValue_, fromJavaStringNodeValue_, INLINED_KEEP_REF_SET_ITEM_, factoryValue_);
                return;
            }
            // Reached only when keep is not a PNone yet PGuards.isNone reports it as None.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, target, index, keep);
        }

        @NeverDefault
        public static CDataTypeBuiltins.KeepRefNode create() {
            return new KeepRefNodeGen();
        }

        /**
         * Storage for the KeepRef path: cached string-building and factory nodes, plus state and
         * reference fields for the inlined set-item node.
         */
        @GeneratedBy(CDataTypeBuiltins.KeepRefNode.class)
        @DenyReplace
        private static final class KeepRefData extends Node implements SpecializationDataNode {

            @Child TruffleStringBuilder.AppendStringNode appendStringNode_;
            @Child TruffleStringBuilder.ToStringNode toStringNode_;
            @Child TruffleString.FromJavaStringNode fromJavaStringNode_;
            @Child PythonObjectFactory factory_;
            /**
             * Inlined set-item state only; the owning node's specialization bits are in
             * KeepRefNodeGen.state_0_.
             */
            @CompilationFinal @UnsafeAccessedField private int keepRef_state_0_;
            @Child @UnsafeAccessedField private Node keepRef_setItem__field1_;
            @Child @UnsafeAccessedField private Node keepRef_setItem__field2_;
            @Child @UnsafeAccessedField private Node keepRef_setItem__field3_;
            @Child @UnsafeAccessedField private Node keepRef_setItem__field4_;
            @Child @UnsafeAccessedField private Node keepRef_setItem__field5_;

            /**
             * Supplies private field access for the StateField and ReferenceField definitions in
             * the outer class.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            KeepRefData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }
}
