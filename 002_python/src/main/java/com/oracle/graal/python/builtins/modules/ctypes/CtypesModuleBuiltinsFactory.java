/*
 * Holds the node factories and specialized node classes behind the ctypes module builtins, plus
 * the helper nodes those builtins call. Each builtin has a singleton NodeFactory that reports its
 * node class and argument shape and builds a fresh node. Each node keeps a state int whose bits
 * record which specializations are active. execute tests those bits and the cached children; on a
 * miss it drops to the interpreter, and executeAndSpecialize creates, inserts and publishes the
 * children behind a store-store fence, sets the bit and runs the builtin method. Inlined helper
 * nodes keep their state in bit ranges of the host's state fields and their children in named host
 * fields.
 */
package com.oracle.graal.python.builtins.modules.ctypes;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.BufferInfoNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.PointerObjectNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.PointerTypeNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.ResizeNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.UnpickleNode;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltins.PyObjectStgDictNode;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltins.PyTypeStgDictNode;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltinsFactory.PyObjectStgDictNodeGen;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltinsFactory.PyTypeStgDictNodeGen;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.SpecialMethodNames;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer;
import com.oracle.graal.python.builtins.objects.str.StringBuiltins;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaStringNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.graal.python.lib.PyLongCheckNode;
import com.oracle.graal.python.lib.PyLongCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PyUnicodeCheckNode;
import com.oracle.graal.python.lib.PyUnicodeCheckNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.PyDECREFNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.PyINCREFNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.PyObjFromPtrNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CApiGuards;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.CastCheckPtrTypeNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.FailedCastCheckNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesNodes.PyTypeCheck;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.GetNameNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.IsTypeNode;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.strings.TruffleString.CodePointAtIndexNode;

/**
 * Groups one factory, or one node class, per ctypes builtin. Only the factories listed by
 * getFactories are handed out as builtins. The helper node classes further down, such as the
 * procedure call, result, parameter conversion, cast and memory nodes, are reached only through
 * their static create or getUncached methods, which other nodes in this class call when they
 * specialize.
 */
@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {

    /**
     * Resolved once for the whole class and shared by every node below. Nodes derive one of three
     * forms from it: a dispatched cached library (createDispatched with a limit), a library bound
     * to the receiver seen at specialization time (create), or the uncached library for a given
     * receiver (getUncached). The form each node picks decides whether it must later check
     * accepts.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Only ConvParamNodeGen uses this. It creates a dispatched buffer-access library with a limit
     * of one when it first specializes, and keeps it as the bufferLib_ child.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Returns the 22 builtin factories in a fixed order. Each getInstance call returns the same
     * singleton, but Arrays.asList builds a new list on every call, so callers may not rely on
     * list identity. Adding a builtin means adding its factory here; a factory left out of this
     * list is never registered.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(GetErrnoNodeFactory.getInstance(), SetErrnoNodeFactory.getInstance(), PointerTypeNodeFactory.getInstance(),
                        PointerObjectNodeFactory.getInstance(), UnpickleNodeFactory.getInstance(), BufferInfoNodeFactory.getInstance(),
                        ResizeNodeFactory.getInstance(), DlOpenNodeFactory.getInstance(), DlCloseNodeFactory.getInstance(),
                        DlSymNodeFactory.getInstance(), DyldSharedCacheContainsPathFactory.getInstance(), AlignmentNodeFactory.getInstance(),
                        SizeOfNodeFactory.getInstance(), ByRefNodeFactory.getInstance(), CallFunctionNodeFactory.getInstance(),
                        AddressOfNodeFactory.getInstance(), CallCdeclfunctionNodeFactory.getInstance(), FormatErrorNodeFactory.getInstance(),
                        CheckHresultNodeFactory.getInstance(), PyObjFromPtrNodeFactory.getInstance(), PyINCREFNodeFactory.getInstance(),
                        PyDECREFNodeFactory.getInstance());
    }

    /**
     * Factory for GetErrnoNode. Its node takes one execute argument and is built from no
     * construction arguments.
     */
    @GeneratedBy(CtypesModuleBuiltins.GetErrnoNode.class)
    protected static final class GetErrnoNodeFactory implements NodeFactory<CtypesModuleBuiltins.GetErrnoNode> {

        /**
         * The only instance. The private constructor below prevents any other, so getInstance
         * always returns this object.
         */
        private static final GetErrnoNodeFactory GET_ERRNO_NODE_FACTORY_INSTANCE = new GetErrnoNodeFactory();

        private GetErrnoNodeFactory() {
        }

        @Override
        public java.lang.Class<CtypesModuleBuiltins.GetErrnoNode> getNodeClass() {
            return CtypesModuleBuiltins.GetErrnoNode.class;
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node.class entry per execute argument. This builtin's execute receives exactly
            // one value besides the frame.
            return Arrays.<Class<? extends Node>> asList(Node.class);
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature, meaning the node is built from no construction arguments.
            // createNode enforces this by checking that the argument array is empty.
            return Arrays.<List<Class<?>>> asList(Arrays.<Class<?>> asList());
        }

        @Override
        public CtypesModuleBuiltins.GetErrnoNode createNode(Object... arguments) {
            // A non-empty argument array is rejected rather than ignored. For example,
            // createNode("x") throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Used by getFactories to collect this builtin. It returns the shared singleton, not a new
         * factory.
         */
        protected static NodeFactory<CtypesModuleBuiltins.GetErrnoNode> getInstance() {
            return GET_ERRNO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.GetErrnoNode create() {
            // Each call builds a separate node with its own state bits and caches, so two call
            // sites never share specialization state or cached children.
            return new GetErrnoNodeGen();
        }

        /**
         * Node for GetErrnoNode. Its only specialization needs a PythonModule argument and an
         * inlined audit node whose state sits in this node's state_0_.
         */
        @GeneratedBy(CtypesModuleBuiltins.GetErrnoNode.class)
        protected static final class GetErrnoNodeGen extends CtypesModuleBuiltins.GetErrnoNode {

            /**
             * A state-field accessor for the private state_0_, built from this class's lookup. It
             * gives the inlined audit node a way to read and write its slice of the field.
             */
            private static final InlineSupport.StateField STATE_0_GetErrnoNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Bit 0 marks the getErrno specialization as taken; bits 1 and 2 belong to the inlined
             * audit node. The field is compilation-final, so compiled code treats it as a
             * constant. Every change is therefore preceded by transferToInterpreterAndInvalidate.
             */
            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_0_;

            /**
             * subUpdater(1, 2) gives the audit node two bits starting at bit 1, the mask 0b110.
             * Bit 0 stays free for this node's own flag, so the two never overwrite each other.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_GetErrnoNode_UPDATER.subUpdater(1, 2)));

            private GetErrnoNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // Reads the state once, so the bit test and the branch taken both use the same
                // snapshot.
                int state_0 = this.state_0_;
                // Fast path: the specialization must already be active and the argument must still
                // be a module. Any other combination falls through to respecialization, which
                // either activates the same branch or rejects the value.
                if ((state_0 & 0b1) != 0 && (arg0Value instanceof PythonModule)) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    // The inlined audit node has no tree position of its own. Passing this tells
                    // it which node's state_0_ holds its two bits.
                    Node inliningTarget__ = this;
                    return getErrno(arg0Value_, inliningTarget__, INLINED_AUDIT_NODE_);
                }
                // Leaves compiled code and invalidates it, because specializing rewrites the
                // compilation-final state that the compiled code was built against.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Runs in the interpreter only. It activates the single specialization if the argument
             * is a module and otherwise raises.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                // Same type test as the fast path; only a PythonModule can activate the
                // specialization.
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    inliningTarget__ = this;
                    // The bit is written before getErrno runs, so the next call takes the fast
                    // path even if this call raises.
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return getErrno(arg0Value_, inliningTarget__, INLINED_AUDIT_NODE_);
                }
                // No specialization fits, for example when the argument is None. The state is left
                // unchanged, and the exception names this node and the offending value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            @SuppressWarnings("static-method")
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Bit 0 clear means the node has never specialized. Once the bit is set the node
                // reports one specialization; the audit node's bits do not affect the result.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for SetErrnoNode, with the same shape as the getter factory: one execute argument
     * and no construction arguments.
     */
    @GeneratedBy(CtypesModuleBuiltins.SetErrnoNode.class)
    protected static final class SetErrnoNodeFactory implements NodeFactory<CtypesModuleBuiltins.SetErrnoNode> {

        private static final SetErrnoNodeFactory SET_ERRNO_NODE_FACTORY_INSTANCE = new SetErrnoNodeFactory();

        private SetErrnoNodeFactory() {
        }

        @Override
        public java.lang.Class<CtypesModuleBuiltins.SetErrnoNode> getNodeClass() {
            return CtypesModuleBuiltins.SetErrnoNode.class;
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>> asList(Node.class);
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>> asList(Arrays.<Class<?>> asList());
        }

        @Override
        public CtypesModuleBuiltins.SetErrnoNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<CtypesModuleBuiltins.SetErrnoNode> getInstance() {
            return SET_ERRNO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.SetErrnoNode create() {
            return new SetErrnoNodeGen();
        }

        /**
         * Node for SetErrnoNode. Its single specialization requires an int argument and uses an
         * inlined audit node in bits 1 and 2 of state_0_.
         */
        @GeneratedBy(CtypesModuleBuiltins.SetErrnoNode.class)
        protected static final class SetErrnoNodeGen extends CtypesModuleBuiltins.SetErrnoNode {

            /**
             * Accessor for the private state_0_, so the inlined audit node can update its own two
             * bits.
             */
            private static final InlineSupport.StateField STATE_0_SetErrnoNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_0_;

            /**
             * Same layout as in the getter node: bit 0 is this node's flag, and subUpdater(1, 2)
             * gives the audit node bits 1 and 2.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_SetErrnoNode_UPDATER.subUpdater(1, 2)));

            private SetErrnoNodeGen() {
            }

            /**
             * The entry point for this node is executeWithoutClinic rather than execute. It
             * applies the same bit test, type test and respecialization sequence as the other
             * nodes.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Only a boxed Integer passes. A Long such as 5L, or any other object, sends the
                // call to executeAndSpecialize, which then rejects it.
                if ((state_0 & 0b1) != 0 && (arg0Value instanceof Integer)) {
                    // Unboxes to the primitive int that setErrno takes.
                    int arg0Value_ = (int) arg0Value;
                    Node inliningTarget__ = this;
                    return setErrno(arg0Value_, inliningTarget__, INLINED_AUDIT_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    inliningTarget__ = this;
                    // Marks the int specialization active before calling setErrno, so later calls
                    // with Integer arguments go straight through the fast path.
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return setErrno(arg0Value_, inliningTarget__, INLINED_AUDIT_NODE_);
                }
                // Raised for any non-Integer value. For example, a Long argument is reported here
                // and the node stays unspecialized, so the next call tries again.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            @SuppressWarnings("static-method")
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Reports uninitialized until bit 0 is set, and a single specialization
                // afterwards.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for PointerTypeNode. Its node takes one argument, caches a call node and a format
     * node, and inlines five helpers into its state.
     */
    @GeneratedBy(CtypesModuleBuiltins.PointerTypeNode.class)
    protected static final class PointerTypeNodeFactory implements NodeFactory<CtypesModuleBuiltins.PointerTypeNode> {

        private static final PointerTypeNodeFactory POINTER_TYPE_NODE_FACTORY_INSTANCE = new PointerTypeNodeFactory();

        private PointerTypeNodeFactory() {
        }

        @Override
        public java.lang.Class<CtypesModuleBuiltins.PointerTypeNode> getNodeClass() {
            return CtypesModuleBuiltins.PointerTypeNode.class;
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>> asList(Node.class);
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>> asList(Arrays.<Class<?>> asList());
        }

        @Override
        public CtypesModuleBuiltins.PointerTypeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<CtypesModuleBuiltins.PointerTypeNode> getInstance() {
            return POINTER_TYPE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.PointerTypeNode create() {
            return new PointerTypeNodeGen();
        }

        /**
         * Node for PointerTypeNode. Its single specialization has no type guard, so the first call
         * with any value activates it. After that, only missing caches can send execution back to
         * the interpreter.
         */
        @GeneratedBy(CtypesModuleBuiltins.PointerTypeNode.class)
        protected static final class PointerTypeNodeGen extends CtypesModuleBuiltins.PointerTypeNode {

            /**
             * Accessor over state_0_. Each inlined helper below receives a sub-range of it through
             * subUpdater.
             */
            private static final InlineSupport.StateField STATE_0_PointerTypeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Bit 0 marks POINTER active. Bits 1 to 31 are split among the five inlined helpers
             * and fill the int exactly, so a new inlined helper would need a second state field.
             */
            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_0_;

            // Child fields backing the inlined nodes; they are looked up by name below
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isTypeNode__field1_;
            /**
             * Cached call node passed to POINTER. It is null until the first specialization and is
             * checked for null on every fast-path call.
             */
            @Node.Child private CallNode callNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toTruffleStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toTruffleStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toTruffleStringNode__field3_;
            /**
             * Cached string format node. The fast path checks it alongside callNode_ before
             * calling POINTER.
             */
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode formatNode_;

            /**
             * Hash-storage lookup inlined in bits 1 to 8 (subUpdater(1, 8)). It uses five child
             * slots found by name: getItem__field1_ to getItem__field5_.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class,
                                            STATE_0_PointerTypeNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));
            /**
             * Hash-storage store inlined in the six bits 9 to 14, with its own five named child
             * slots.
             */
            private static final HashingStorageNodes.HashingStorageSetItem INLINED_SET_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class,
                                            STATE_0_PointerTypeNode_UPDATER.subUpdater(9, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field5_", Node.class)));
            /**
             * Type test inlined in the five bits 15 to 19, with one child slot.
             */
            private static final TypeNodes.IsTypeNode INLINED_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(
                            InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class,
                                            STATE_0_PointerTypeNode_UPDATER.subUpdater(15, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTypeNode__field1_", Node.class)));
            /**
             * Type-name lookup inlined in the four bits 20 to 23, with one child slot.
             */
            private static final TypeNodes.GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(
                            InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class,
                                            STATE_0_PointerTypeNode_UPDATER.subUpdater(20, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)));
            /**
             * String cast inlined in bits 24 to 31, with three child slots. The total 1 + 8 + 6 +
             * 5 + 4 + 8 = 32 leaves state_0_ with no free bit.
             */
            private static final CastToTruffleStringNode INLINED_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(
                            InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                                            STATE_0_PointerTypeNode_UPDATER.subUpdater(24, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toTruffleStringNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toTruffleStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toTruffleStringNode__field3_", Node.class)));

            private PointerTypeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Fast path only when the specialization bit is set and both non-inlined caches
                // are present. The inlined helpers need no check, because their storage is this
                // node's own fields.
                if ((state_0 & 0b1) != 0) {
                    CallNode callNode__ = this.callNode_;
                    // A null here means specialization has not finished storing this child, so the
                    // call goes to the slow path.
                    if (callNode__ != null) {
                        StringUtils.SimpleTruffleStringFormatNode formatNode__ = this.formatNode_;
                        if (formatNode__ != null) {
                            Node inliningTarget__ = this;
                            // Every inlined helper receives this node as its inlining target, so
                            // its bits and children resolve against this instance and not a shared
                            // one.
                            return POINTER(frameValue, arg0Value, inliningTarget__, INLINED_GET_ITEM_, INLINED_SET_ITEM_, INLINED_IS_TYPE_NODE_, callNode__, INLINED_GET_NAME_NODE_,
                                            INLINED_TO_TRUFFLE_STRING_NODE_, formatNode__);
                        }
                    }
                }
                // Reached on the first call, or if any cache is still null. Compiled code is
                // discarded before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Runs in the interpreter after invalidation. It creates both cached children,
             * publishes them and sets the bit, then performs the call. No guard can fail, so it
             * never throws UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // insert adopts the new call node as a child of this node, giving it a parent in
                // the tree.
                CallNode callNode__ = this.insert(CallNode.create());
                // The cache must not be null, because null is what the fast path reads as not yet
                // initialized.
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'POINTER(VirtualFrame, Object, Node, HashingStorageGetItem, HashingStorageSetItem, IsTypeNode, CallNode, GetNameNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'callNode' " +
                                "returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value " +
                                "or make sure the cache initializer never returns 'null'.");
                // Store-store fence: the fully built child is visible before the field that
                // publishes it is written. A thread that reads callNode_ therefore never sees a
                // half-built node.
                VarHandle.storeStoreFence();
                this.callNode_ = callNode__;
                // Same create, check, fence and store sequence for the format node.
                StringUtils.SimpleTruffleStringFormatNode formatNode__ = this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                formatNode__ = Objects.requireNonNull(formatNode__, "Specialization 'POINTER(VirtualFrame, Object, Node, HashingStorageGetItem, HashingStorageSetItem, IsTypeNode, CallNode, GetNameNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'formatNode' " +
                                "returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value " +
                                "or make sure the cache initializer never returns 'null'.");
                // Orders the format node's construction before it is published in formatNode_.
                VarHandle.storeStoreFence();
                this.formatNode_ = formatNode__;
                // The bit is set last, after both caches are stored, so a fast path that sees the
                // bit also finds the caches. The fast path still null-checks them.
                state_0 = state_0 | 0b1;
                this.state_0_ = state_0;
                return POINTER(frameValue, arg0Value, inliningTarget__, INLINED_GET_ITEM_, INLINED_SET_ITEM_, INLINED_IS_TYPE_NODE_, callNode__, INLINED_GET_NAME_NODE_, INLINED_TO_TRUFFLE_STRING_NODE_,
                                formatNode__);
            }

            @Override
            @SuppressWarnings("static-method")
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Only bit 0 affects cost. The inlined helpers' bits, whatever they hold, do not
                // change the reported cost.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for PointerObjectNode. The node class is declared first and the NodeFactory methods
     * follow it.
     */
    @GeneratedBy(CtypesModuleBuiltins.PointerObjectNode.class)
    protected static final class PointerObjectNodeFactory implements NodeFactory<PointerObjectNode> {

        private static final PointerObjectNodeFactory POINTER_OBJECT_NODE_FACTORY_INSTANCE = new PointerObjectNodeFactory();

        private PointerObjectNodeFactory() {
        }

        /**
         * Node for PointerObjectNode. Its one specialization has no argument guard and caches a
         * PointerTypeNode and a call node, besides two inlined helpers.
         */
        @GeneratedBy(PointerObjectNode.class)
        protected static final class PointerObjectNodeGen extends PointerObjectNode {

            private static final InlineSupport.StateField STATE_0_PointerObjectNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Hash lookup inlined in bits 1 to 8 with five child slots, the same layout as in the
             * pointer type node.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, PointerObjectNodeFactory.PointerObjectNodeGen.STATE_0_PointerObjectNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));

            /**
             * Class lookup inlined in the 17 bits from 9 to 25, leaving bits 26 to 31 unused by
             * this node.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, PointerObjectNodeFactory.PointerObjectNodeGen.STATE_0_PointerObjectNode_UPDATER.subUpdater(9, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));

            /**
             * Bit 0 marks pointer as active. The rest of the low 26 bits belong to the two inlined
             * helpers.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            @Child @UnsafeAccessedField private Node getItem__field1_;

            @Child @UnsafeAccessedField private Node getItem__field2_;

            @Child @UnsafeAccessedField private Node getItem__field3_;

            @Child @UnsafeAccessedField private Node getItem__field4_;

            @Child @UnsafeAccessedField private Node getItem__field5_;

            /**
             * A full PointerTypeNode child, built through PointerTypeNodeFactory.create and passed
             * to pointer. It specializes independently of this node.
             */
            @Child private PointerTypeNode callPOINTER_;

            /**
             * Call node passed to pointer. It is created on the same specialization pass as the
             * PointerTypeNode child.
             */
            @Child private CallNode callNode_;

            @Child @UnsafeAccessedField private Node getClassNode__field1_;

            private PointerObjectNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path needs bit 0 and both non-inlined children. There is no type test,
                // because the specialization accepts any object.
                if ((state_0 & 0x1) != 0 /* is-active pointer(VirtualFrame, Object, Node, HashingStorageGetItem, PointerTypeNode, CallNode, GetClassNode) */) {
                    PointerTypeNode callPOINTER__ = this.callPOINTER_;
                    if (callPOINTER__ != null) {
                        CallNode callNode__ = this.callNode_;
                        if (callNode__ != null) {
                            Node inliningTarget__ = this;
                            // The frame, this node as inlining target, both cached children and
                            // both inlined helpers are passed to pointer.
                            return pointer(frameValue, arg0Value, inliningTarget__, INLINED_GET_ITEM_, callPOINTER__, callNode__, INLINED_GET_CLASS_NODE_);
                        }
                    }
                }
                // First call or missing child: leave compiled code before changing state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // The child PointerTypeNode starts uninitialized and will specialize on its own
                // first execution, inside pointer.
                PointerTypeNode callPOINTER__ = this.insert((PointerTypeNodeFactory.create()));
                // The return value is not reassigned here. The check only throws if create
                // returned null.
                Objects.requireNonNull(callPOINTER__, "Specialization 'pointer(VirtualFrame, Object, Node, HashingStorageGetItem, PointerTypeNode, CallNode, GetClassNode)' cache 'callPOINTER' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callPOINTER_ = callPOINTER__;
                // Created after the pointer type child, and published behind its own fence.
                CallNode callNode__ = this.insert((CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'pointer(VirtualFrame, Object, Node, HashingStorageGetItem, PointerTypeNode, CallNode, GetClassNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callNode_ = callNode__;
                // The bit is set after both children are stored, so the fast path always finds
                // them.
                state_0 = state_0 | 0x1 /* add-active pointer(VirtualFrame, Object, Node, HashingStorageGetItem, PointerTypeNode, CallNode, GetClassNode) */;
                state_0_ = state_0;
                return pointer(frameValue, arg0Value, inliningTarget__, INLINED_GET_ITEM_, callPOINTER__, callNode__, INLINED_GET_CLASS_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0x1) == 0 /* is-not-active pointer(VirtualFrame, Object, Node, HashingStorageGetItem, PointerTypeNode, CallNode, GetClassNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        /**
         * One execute argument.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            // No construction arguments, which createNode enforces.
            return Arrays.asList(Arrays.asList());
        }

        public Class<PointerObjectNode> getNodeClass() {
            return PointerObjectNode.class;
        }

        /**
         * Rejects any construction argument with IllegalArgumentException.
         */
        public PointerObjectNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<PointerObjectNode> getInstance() {
            return POINTER_OBJECT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PointerObjectNode create() {
            // Builds a fresh node per call site, so each has its own caches.
            return new PointerObjectNodeFactory.PointerObjectNodeGen();
        }

    }

    /**
     * Factory for UnpickleNode, a two-argument builtin whose second argument must be a tuple.
     */
    @GeneratedBy(CtypesModuleBuiltins.UnpickleNode.class)
    protected static final class UnpickleNodeFactory implements NodeFactory<UnpickleNode> {

        private static final UnpickleNodeFactory UNPICKLE_NODE_FACTORY_INSTANCE = new UnpickleNodeFactory();

        private UnpickleNodeFactory() {
        }

        /**
         * Node for UnpickleNode. It has no inlined helpers, so the whole of state_0_ serves as the
         * specialization flag.
         */
        @GeneratedBy(UnpickleNode.class)
        protected static final class UnpickleNodeGen extends UnpickleNode {

            /**
             * Non-zero means unpickle is active. Only bit 0 is ever set.
             */
            @CompilationFinal private int state_0_;

            /**
             * Call node passed to unpickle; created on specialization.
             */
            @Child private CallNode callNode_;

            /**
             * Looks up and calls the New special-method slot on one argument.
             */
            @Child private LookupAndCallUnaryNode lookupAndCallUnaryNode_;

            /**
             * Reads the attribute named by T___SETSTATE__.
             */
            @Child private GetAttributeNode setStateAttr_;

            private UnpickleNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The fast path tests the whole state for non-zero and the second argument for
                // PTuple. The first argument is passed through without any check.
                if (state_0 != 0 /* is-active unpickle(VirtualFrame, Object, PTuple, CallNode, LookupAndCallUnaryNode, GetAttributeNode) */ && arg1Value instanceof PTuple) {
                    PTuple arg1Value_ = (PTuple) arg1Value;
                    CallNode callNode__ = this.callNode_;
                    if (callNode__ != null) {
                        LookupAndCallUnaryNode lookupAndCallUnaryNode__ = this.lookupAndCallUnaryNode_;
                        if (lookupAndCallUnaryNode__ != null) {
                            GetAttributeNode setStateAttr__ = this.setStateAttr_;
                            if (setStateAttr__ != null) {
                                // All three caches are present, so unpickle is called with the
                                // frame.
                                return unpickle(frameValue, arg0Value, arg1Value_, callNode__, lookupAndCallUnaryNode__, setStateAttr__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Only a PTuple second argument can specialize. The first argument may be any
                // object.
                if (arg1Value instanceof PTuple) {
                    PTuple arg1Value_ = (PTuple) arg1Value;
                    CallNode callNode__ = this.insert((CallNode.create()));
                    Objects.requireNonNull(callNode__, "Specialization 'unpickle(VirtualFrame, Object, PTuple, CallNode, LookupAndCallUnaryNode, GetAttributeNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callNode_ = callNode__;
                    // Built with SpecialMethodSlot.New, so this cache stays tied to that slot for
                    // the node's lifetime.
                    LookupAndCallUnaryNode lookupAndCallUnaryNode__ = this.insert((LookupAndCallUnaryNode.create(SpecialMethodSlot.New)));
                    Objects.requireNonNull(lookupAndCallUnaryNode__, "Specialization 'unpickle(VirtualFrame, Object, PTuple, CallNode, LookupAndCallUnaryNode, GetAttributeNode)' cache 'lookupAndCallUnaryNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.lookupAndCallUnaryNode_ = lookupAndCallUnaryNode__;
                    // Bound to the T___SETSTATE__ name when created; it reads nothing else.
                    GetAttributeNode setStateAttr__ = this.insert((GetAttributeNode.create(SpecialMethodNames.T___SETSTATE__)));
                    Objects.requireNonNull(setStateAttr__, "Specialization 'unpickle(VirtualFrame, Object, PTuple, CallNode, LookupAndCallUnaryNode, GetAttributeNode)' cache 'setStateAttr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.setStateAttr_ = setStateAttr__;
                    // Sets the flag after all three caches are published.
                    state_0 = state_0 | 0x1 /* add-active unpickle(VirtualFrame, Object, PTuple, CallNode, LookupAndCallUnaryNode, GetAttributeNode) */;
                    state_0_ = state_0;
                    return unpickle(frameValue, arg0Value, arg1Value_, callNode__, lookupAndCallUnaryNode__, setStateAttr__);
                }
                // A non-tuple second argument, such as a list, ends here, and both values are
                // reported.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Compares the whole state with zero, matching the fast path's test.
                if (state_0 == 0 /* is-uninitialized unpickle(VirtualFrame, Object, PTuple, CallNode, LookupAndCallUnaryNode, GetAttributeNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node.class entries, because execute takes two values besides the frame.
            return Arrays.asList(Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public Class<UnpickleNode> getNodeClass() {
            return UnpickleNode.class;
        }

        public UnpickleNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<UnpickleNode> getInstance() {
            return UNPICKLE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static UnpickleNode create() {
            return new UnpickleNodeFactory.UnpickleNodeGen();
        }

    }

    /**
     * Factory for BufferInfoNode, with one execute argument and no construction arguments.
     */
    @GeneratedBy(CtypesModuleBuiltins.BufferInfoNode.class)
    protected static final class BufferInfoNodeFactory implements NodeFactory<BufferInfoNode> {

        private static final BufferInfoNodeFactory BUFFER_INFO_NODE_FACTORY_INSTANCE = new BufferInfoNodeFactory();

        private BufferInfoNodeFactory() {
        }

        /**
         * Node for BufferInfoNode. It caches a type storage-dict lookup and an object storage-dict
         * lookup, and accepts any argument.
         */
        @GeneratedBy(BufferInfoNode.class)
        protected static final class BufferInfoNodeGen extends BufferInfoNode {

            @CompilationFinal private int state_0_;

            @Child private PyTypeStgDictNode pyTypeStgDictNode_;

            @Child private PyObjectStgDictNode pyObjectStgDictNode_;

            private BufferInfoNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path when the node is active and both lookups are cached. There is no type
                // guard, so any value goes through.
                if (state_0 != 0 /* is-active buffer_info(Object, PyTypeStgDictNode, PyObjectStgDictNode) */) {
                    PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_;
                    if (pyTypeStgDictNode__ != null) {
                        PyObjectStgDictNode pyObjectStgDictNode__ = this.pyObjectStgDictNode_;
                        if (pyObjectStgDictNode__ != null) {
                            // buffer_info receives no frame, so the frame parameter is dropped
                            // here.
                            return buffer_info(arg0Value, pyTypeStgDictNode__, pyObjectStgDictNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * No type test: the first call with any value creates both lookup nodes and marks the
             * node active. It therefore never throws UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                PyTypeStgDictNode pyTypeStgDictNode__ = this.insert((PyTypeStgDictNodeGen.create()));
                Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'buffer_info(Object, PyTypeStgDictNode, PyObjectStgDictNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                PyObjectStgDictNode pyObjectStgDictNode__ = this.insert((PyObjectStgDictNodeGen.create()));
                Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'buffer_info(Object, PyTypeStgDictNode, PyObjectStgDictNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyObjectStgDictNode_ = pyObjectStgDictNode__;
                // Bit 0 is set after both stores, so the fast path's null checks already pass on
                // the next call.
                state_0 = state_0 | 0x1 /* add-active buffer_info(Object, PyTypeStgDictNode, PyObjectStgDictNode) */;
                state_0_ = state_0;
                return buffer_info(arg0Value, pyTypeStgDictNode__, pyObjectStgDictNode__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized buffer_info(Object, PyTypeStgDictNode, PyObjectStgDictNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public Class<BufferInfoNode> getNodeClass() {
            return BufferInfoNode.class;
        }

        public BufferInfoNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<BufferInfoNode> getInstance() {
            return BUFFER_INFO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferInfoNode create() {
            return new BufferInfoNodeFactory.BufferInfoNodeGen();
        }

    }

    /**
     * Factory for ResizeNode: two execute arguments and no construction arguments.
     */
    @GeneratedBy(CtypesModuleBuiltins.ResizeNode.class)
    protected static final class ResizeNodeFactory implements NodeFactory<ResizeNode> {

        private static final ResizeNodeFactory RESIZE_NODE_FACTORY_INSTANCE = new ResizeNodeFactory();

        private ResizeNodeFactory() {
        }

        /**
         * Node for ResizeNode. Its only specialization needs a CDataObject and an int, and caches
         * an object storage-dict lookup.
         */
        @GeneratedBy(ResizeNode.class)
        protected static final class ResizeNodeGen extends ResizeNode {

            @CompilationFinal private int state_0_;

            @Child private PyObjectStgDictNode pyObjectStgDictNode_;

            private ResizeNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value,
                            Object arg1Value) {
                int state_0 = state_0_;
                // Both guards are checked in order: a CDataObject first, then a boxed Integer. A
                // failure at either point sends the call to the slow path.
                if (state_0 != 0 /* is-active resize(CDataObject, int, PyObjectStgDictNode) */ && arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        PyObjectStgDictNode pyObjectStgDictNode__ = this.pyObjectStgDictNode_;
                        if (pyObjectStgDictNode__ != null) {
                            // The object storage-dict lookup is the only cached child; resize
                            // takes no frame.
                            return resize(arg0Value_, arg1Value_, pyObjectStgDictNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        PyObjectStgDictNode pyObjectStgDictNode__ = this.insert((PyObjectStgDictNodeGen.create()));
                        Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'resize(CDataObject, int, PyObjectStgDictNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.pyObjectStgDictNode_ = pyObjectStgDictNode__;
                        state_0 = state_0 | 0x1 /* add-active resize(CDataObject, int, PyObjectStgDictNode) */;
                        state_0_ = state_0;
                        return resize(arg0Value_, arg1Value_, pyObjectStgDictNode__);
                    }
                }
                // For example, a CDataObject with a Long size, or any first argument that is not a
                // CDataObject, is rejected here with both values.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized resize(CDataObject, int, PyObjectStgDictNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public Class<ResizeNode> getNodeClass() {
            return ResizeNode.class;
        }

        public ResizeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<ResizeNode> getInstance() {
            return RESIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ResizeNode create() {
            return new ResizeNodeFactory.ResizeNodeGen();
        }

    }

    /**
     * Factory for DlCloseNode: one execute argument and no construction arguments.
     */
    @GeneratedBy(CtypesModuleBuiltins.DlCloseNode.class)
    protected static final class DlCloseNodeFactory implements NodeFactory<CtypesModuleBuiltins.DlCloseNode> {

        private static final DlCloseNodeFactory DL_CLOSE_NODE_FACTORY_INSTANCE = new DlCloseNodeFactory();

        private DlCloseNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.DlCloseNode> getNodeClass() {
            return CtypesModuleBuiltins.DlCloseNode.class;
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
        public CtypesModuleBuiltins.DlCloseNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.DlCloseNode> getInstance() {
            return DL_CLOSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.DlCloseNode create() {
            return new DlCloseNodeFactory.DlCloseNodeGen();
        }

        /**
         * Node for DlCloseNode. It has no specialization of its own and always calls py_dl_close
         * with an inlined handle conversion node.
         */
        @GeneratedBy(CtypesModuleBuiltins.DlCloseNode.class)
        protected static final class DlCloseNodeGen extends CtypesModuleBuiltins.DlCloseNode {

            private static final InlineSupport.StateField STATE_0_DlCloseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Because there is no own flag to reserve, the inlined handle conversion takes bits 0
             * to 16 (subUpdater(0, 17)) and four child slots.
             */
            private static final CtypesNodes.HandleFromLongNode INLINED_HANDLE_FROM_LONG_NODE_ = CtypesNodesFactory.HandleFromLongNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.HandleFromLongNode.class, STATE_0_DlCloseNode_UPDATER.subUpdater(0, 17),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field3_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field4_", Node.class)));

            /**
             * Holds only the inlined helper's bits. Nothing in this field marks an activation of
             * the node itself.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field4_;

            private DlCloseNodeGen() {
            }

            /**
             * No guards and no respecialization: every argument goes straight to py_dl_close. Any
             * type error comes from that method or from the helper.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                Node inliningTarget__ = this;
                return py_dl_close(arg0Value, inliningTarget__, INLINED_HANDLE_FROM_LONG_NODE_);
            }

            @Override
            public NodeCost getCost() {
                // Always monomorphic, since there is exactly one code path from the first call on.
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for DlOpenNode, a three-argument builtin.
     */
    @GeneratedBy(CtypesModuleBuiltins.DlOpenNode.class)
    protected static final class DlOpenNodeFactory implements NodeFactory<CtypesModuleBuiltins.DlOpenNode> {

        private static final DlOpenNodeFactory DL_OPEN_NODE_FACTORY_INSTANCE = new DlOpenNodeFactory();

        private DlOpenNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.DlOpenNode> getNodeClass() {
            return CtypesModuleBuiltins.DlOpenNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three Node.class entries for the three execute arguments.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.DlOpenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.DlOpenNode> getInstance() {
            return DL_OPEN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.DlOpenNode create() {
            return new DlOpenNodeFactory.DlOpenNodeGen();
        }

        /**
         * Node for DlOpenNode. Its single specialization needs a module, a TruffleString and an
         * int, and caches three string-related children besides two inlined helpers.
         */
        @GeneratedBy(CtypesModuleBuiltins.DlOpenNode.class)
        protected static final class DlOpenNodeGen extends CtypesModuleBuiltins.DlOpenNode {

            private static final InlineSupport.StateField STATE_0_DlOpenNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Hash node inlined in bits 1 to 7, with three child slots.
             */
            private static final PyObjectHashNode INLINED_HASH_NODE_ = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class, STATE_0_DlOpenNode_UPDATER.subUpdater(1, 7),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field3_", Node.class)));
            /**
             * Audit node inlined in bits 8 and 9.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_DlOpenNode_UPDATER.subUpdater(8, 2)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node hashNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node hashNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node hashNode__field3_;
            /**
             * Three ordinary cached children. The fast path requires all three non-null before
             * calling py_dl_open.
             */
            @Node.Child private TruffleString.CodePointLengthNode codePointLengthNode_;
            @Node.Child private StringBuiltins.EndsWithNode endsWithNode_;
            @Node.Child private TruffleString.EqualNode eqNode_;

            private DlOpenNodeGen() {
            }

            /**
             * execute1 and executeWithoutClinic have identical bodies, so both entry points share
             * one specialization and its caches.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* py_dl_open specialization active */) {
                    // Argument checks run in order: module, then string, then int. The first
                    // mismatch leaves the fast path.
                    if (arg0Value instanceof PythonModule) {
                        PythonModule arg0Value_ = (PythonModule) arg0Value;
                        if (arg1Value instanceof TruffleString) {
                            TruffleString arg1Value_ = (TruffleString) arg1Value;
                            if (arg2Value instanceof Integer) {
                                int arg2Value_ = (int) arg2Value;
                                TruffleString.CodePointLengthNode codePointLengthNode__ = codePointLengthNode_;
                                if (codePointLengthNode__ != null) {
                                    StringBuiltins.EndsWithNode endsWithNode__ = endsWithNode_;
                                    if (endsWithNode__ != null) {
                                        TruffleString.EqualNode eqNode__ = eqNode_;
                                        if (eqNode__ != null) {
                                            Node inliningTarget__ = this;
                                            // The frame and this node as inlining target are
                                            // passed on with all five helpers.
                                            return py_dl_open(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_HASH_NODE_, INLINED_AUDIT_NODE_, codePointLengthNode__, endsWithNode__, eqNode__);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Second entry point, with the same checks as execute1; a call through either one
             * specializes the node for both.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* py_dl_open specialization active */) {
                    if (arg0Value instanceof PythonModule) {
                        PythonModule arg0Value_ = (PythonModule) arg0Value;
                        if (arg1Value instanceof TruffleString) {
                            TruffleString arg1Value_ = (TruffleString) arg1Value;
                            if (arg2Value instanceof Integer) {
                                int arg2Value_ = (int) arg2Value;
                                TruffleString.CodePointLengthNode codePointLengthNode__ = codePointLengthNode_;
                                if (codePointLengthNode__ != null) {
                                    StringBuiltins.EndsWithNode endsWithNode__ = endsWithNode_;
                                    if (endsWithNode__ != null) {
                                        TruffleString.EqualNode eqNode__ = eqNode_;
                                        if (eqNode__ != null) {
                                            Node inliningTarget__ = this;
                                            return py_dl_open(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_HASH_NODE_, INLINED_AUDIT_NODE_, codePointLengthNode__, endsWithNode__, eqNode__);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            inliningTarget__ = this;
                            // The cast after insert narrows the adopted node back to its declared
                            // type.
                            TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) insert(TruffleString.CodePointLengthNode.create());
                            Objects.requireNonNull(codePointLengthNode__, "Specialization 'py_dl_open(VirtualFrame, PythonModule, TruffleString, int, Node, PyObjectHashNode, AuditNode, CodePointLengthNode, EndsWithNode, EqualNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            codePointLengthNode_ = codePointLengthNode__;
                            StringBuiltins.EndsWithNode endsWithNode__ = (StringBuiltins.EndsWithNode) insert(StringBuiltins.EndsWithNode.create());
                            Objects.requireNonNull(endsWithNode__, "Specialization 'py_dl_open(VirtualFrame, PythonModule, TruffleString, int, Node, PyObjectHashNode, AuditNode, CodePointLengthNode, EndsWithNode, EqualNode)' cache 'endsWithNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            endsWithNode_ = endsWithNode__;
                            TruffleString.EqualNode eqNode__ = (TruffleString.EqualNode) insert(TruffleString.EqualNode.create());
                            Objects.requireNonNull(eqNode__, "Specialization 'py_dl_open(VirtualFrame, PythonModule, TruffleString, int, Node, PyObjectHashNode, AuditNode, CodePointLengthNode, EndsWithNode, EqualNode)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            eqNode_ = eqNode__;
                            // Bit 0 is set only after all three caches are stored.
                            state_0 = state_0 | 0b1 /* mark py_dl_open specialization active */;
                            state_0_ = state_0;
                            return py_dl_open(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_HASH_NODE_, INLINED_AUDIT_NODE_, codePointLengthNode__, endsWithNode__, eqNode__);
                        }
                    }
                }
                // For example, a PBytes second argument, or an int flag boxed as Long, is rejected
                // here with all three values reported.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* py_dl_open specialization not active */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Helper node for CtypesDlSymNode, which is not in the factory list; DlSymNodeGen creates it.
     * Its execute already takes a Pointer and a PythonBuiltinClassType, so only the middle
     * argument is untyped and there are no instanceof guards.
     */
    @GeneratedBy(CtypesModuleBuiltins.CtypesDlSymNode.class)
    protected static final class CtypesDlSymNodeGen extends CtypesModuleBuiltins.CtypesDlSymNode {

        private static final InlineSupport.StateField STATE_0_CtypesDlSymNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Handle-from-pointer conversion inlined in bits 1 to 8, with three child slots.
         */
        private static final CtypesNodes.HandleFromPointerNode INLINED_HANDLE_FROM_POINTER_NODE_ = CtypesNodesFactory.HandleFromPointerNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.HandleFromPointerNode.class, STATE_0_CtypesDlSymNode_UPDATER.subUpdater(1, 8),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromPointerNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromPointerNode__field2_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromPointerNode__field3_", Node.class)));
        /**
         * Hash node inlined in bits 9 to 15, with three child slots.
         */
        private static final PyObjectHashNode INLINED_HASH_NODE_ = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class, STATE_0_CtypesDlSymNode_UPDATER.subUpdater(9, 7),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field2_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field3_", Node.class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromPointerNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromPointerNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromPointerNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node hashNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node hashNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node hashNode__field3_;
        /**
         * Converts a value to a Java string; cached on the first specialization.
         */
        @Node.Child private CastToJavaStringNode asString_;
        /**
         * Dispatched interop library with a limit of one.
         */
        @Node.Child private InteropLibrary ilib_;
        /**
         * Object factory passed to ctypes_dlsym.
         */
        @Node.Child private PythonObjectFactory factory_;

        private CtypesDlSymNodeGen() {
        }

        @Override
        protected Object execute(VirtualFrame frameValue, Pointer arg0Value, Object arg1Value, PythonBuiltinClassType arg2Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* ctypes_dlsym specialization active */) {
                CastToJavaStringNode asString__ = asString_;
                if (asString__ != null) {
                    InteropLibrary ilib__ = ilib_;
                    if (ilib__ != null) {
                        PythonObjectFactory factory__ = factory_;
                        if (factory__ != null) {
                            Node inliningTarget__ = this;
                            // ctypes_dlsym receives the frame, this node as inlining target, the
                            // two inlined helpers and the three cached children.
                            return ctypes_dlsym(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_HANDLE_FROM_POINTER_NODE_, INLINED_HASH_NODE_, asString__, ilib__, factory__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
        }

        /**
         * No guard can fail, so specialization always succeeds and never raises
         * UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Pointer arg0Value, Object arg1Value, PythonBuiltinClassType arg2Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            CastToJavaStringNode asString__ = (CastToJavaStringNode) insert(CastToJavaStringNodeGen.create());
            Objects.requireNonNull(asString__, "Specialization 'ctypes_dlsym(VirtualFrame, Pointer, Object, PythonBuiltinClassType, Node, HandleFromPointerNode, PyObjectHashNode, CastToJavaStringNode, InteropLibrary, PythonObjectFactory)' cache 'asString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            asString_ = asString__;
            // createDispatched(1) yields a library that dispatches per receiver, with a cache
            // limit of one.
            InteropLibrary ilib__ = (InteropLibrary) insert(INTEROP_LIBRARY_.createDispatched(1));
            Objects.requireNonNull(ilib__, "Specialization 'ctypes_dlsym(VirtualFrame, Pointer, Object, PythonBuiltinClassType, Node, HandleFromPointerNode, PyObjectHashNode, CastToJavaStringNode, InteropLibrary, PythonObjectFactory)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            ilib_ = ilib__;
            PythonObjectFactory factory__ = (PythonObjectFactory) insert(PythonObjectFactory.create());
            Objects.requireNonNull(factory__, "Specialization 'ctypes_dlsym(VirtualFrame, Pointer, Object, PythonBuiltinClassType, Node, HandleFromPointerNode, PyObjectHashNode, CastToJavaStringNode, InteropLibrary, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            factory_ = factory__;
            state_0 = state_0 | 0b1 /* mark ctypes_dlsym specialization active */;
            state_0_ = state_0;
            return ctypes_dlsym(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_HANDLE_FROM_POINTER_NODE_, INLINED_HASH_NODE_, asString__, ilib__, factory__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* ctypes_dlsym specialization not active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * A fresh helper per owner, so each DlSymNode gets its own caches.
         */
        @NeverDefault
        public static CtypesModuleBuiltins.CtypesDlSymNode create() {
            return new CtypesDlSymNodeGen();
        }
    }

    /**
     * Factory for DlSymNode, with two execute arguments.
     */
    @GeneratedBy(CtypesModuleBuiltins.DlSymNode.class)
    protected static final class DlSymNodeFactory implements NodeFactory<CtypesModuleBuiltins.DlSymNode> {

        private static final DlSymNodeFactory DL_SYM_NODE_FACTORY_INSTANCE = new DlSymNodeFactory();

        private DlSymNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.DlSymNode> getNodeClass() {
            return CtypesModuleBuiltins.DlSymNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // Two Node.class entries, one for each argument of execute.
            return java.util.Arrays.asList(com.oracle.truffle.api.nodes.Node.class, com.oracle.truffle.api.nodes.Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.DlSymNode createNode(@SuppressWarnings("unused") Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.DlSymNode> getInstance() {
            return DL_SYM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.DlSymNode create() {
            return new DlSymNodeGen();
        }

        /**
         * Node for DlSymNode. It calls the static py_dl_sym with a nested CtypesDlSymNode child
         * and two inlined helpers.
         */
        @GeneratedBy(CtypesModuleBuiltins.DlSymNode.class)
        protected static final class DlSymNodeGen extends CtypesModuleBuiltins.DlSymNode {

            private static final InlineSupport.StateField STATE_0_DlSymNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Pointer-from-long conversion inlined in bits 1 to 9, with one child slot.
             */
            private static final PointerNodes.PointerFromLongNode INLINED_POINTER_FROM_LONG_NODE_ = PointerNodesFactory.PointerFromLongNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.PointerFromLongNode.class, STATE_0_DlSymNode_UPDATER.subUpdater(1, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pointerFromLongNode__field1_", Node.class)));
            /**
             * Audit node inlined in bits 10 and 11.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_DlSymNode_UPDATER.subUpdater(10, 2)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pointerFromLongNode__field1_;
            /**
             * The nested helper node, created by CtypesDlSymNodeGen.create on first
             * specialization. It specializes separately in its own state field.
             */
            @Node.Child private CtypesModuleBuiltins.CtypesDlSymNode dlSymNode_;

            private DlSymNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object libraryObj0Value, Object func1Value) {
                int state_0 = state_0_;
                // No type guards: only the bit and the child are checked.
                if ((state_0 & 0b1) != 0 /* is-active py_dl_sym(VirtualFrame, Object, Object, Node, PointerFromLongNode, AuditNode, CtypesDlSymNode) */) {
                    {
                        com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.CtypesDlSymNode dlSymNodeValue_ = this.dlSymNode_;
                        if (dlSymNodeValue_ != null) {
                            {
                                Node inliningTarget__ = this;
                                // py_dl_sym is static, so everything it needs is passed in,
                                // including this node as inlining target.
                                return CtypesModuleBuiltins.DlSymNode.py_dl_sym(frameValue, libraryObj0Value, func1Value, inliningTarget__, INLINED_POINTER_FROM_LONG_NODE_, INLINED_AUDIT_NODE_, dlSymNodeValue_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, libraryObj0Value, func1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object libraryObj0Value, Object func1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // The child is new and uninitialized; its own first execute will fill its caches.
                com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.CtypesDlSymNode dlSymNodeValue_ = this.insert((CtypesDlSymNodeGen.create()));
                Objects.requireNonNull(dlSymNodeValue_, "Specialization 'py_dl_sym(VirtualFrame, Object, Object, Node, PointerFromLongNode, AuditNode, CtypesDlSymNode)' cache 'dlSymNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.dlSymNode_ = dlSymNodeValue_;
                // Bit set after the child is published, so the next call finds it.
                state_0 = state_0 | 0b1 /* add-active py_dl_sym(VirtualFrame, Object, Object, Node, PointerFromLongNode, AuditNode, CtypesDlSymNode) */;
                state_0_ = state_0;
                return CtypesModuleBuiltins.DlSymNode.py_dl_sym(frameValue, libraryObj0Value, func1Value, inliningTarget__, INLINED_POINTER_FROM_LONG_NODE_, INLINED_AUDIT_NODE_, dlSymNodeValue_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active py_dl_sym(VirtualFrame, Object, Object, Node, PointerFromLongNode, AuditNode, CtypesDlSymNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    /**
     * Factory for DyldSharedCacheContainsPath, with two execute arguments.
     */
    @GeneratedBy(CtypesModuleBuiltins.DyldSharedCacheContainsPath.class)
    protected static final class DyldSharedCacheContainsPathFactory implements NodeFactory<CtypesModuleBuiltins.DyldSharedCacheContainsPath> {

        private static final DyldSharedCacheContainsPathFactory DYLD_SHARED_CACHE_CONTAINS_PATH_FACTORY_INSTANCE = new DyldSharedCacheContainsPathFactory();

        private DyldSharedCacheContainsPathFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.DyldSharedCacheContainsPath> getNodeClass() {
            return CtypesModuleBuiltins.DyldSharedCacheContainsPath.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return java.util.Arrays.asList(com.oracle.truffle.api.nodes.Node.class, com.oracle.truffle.api.nodes.Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.DyldSharedCacheContainsPath createNode(@SuppressWarnings("unused") Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.DyldSharedCacheContainsPath> getInstance() {
            return DYLD_SHARED_CACHE_CONTAINS_PATH_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.DyldSharedCacheContainsPath create() {
            return new DyldSharedCacheContainsPathNodeGen();
        }

        /**
         * Node for DyldSharedCacheContainsPath. Its single specialization takes a module and a
         * PBytes name and caches a bytes conversion node and two interop libraries.
         */
        @GeneratedBy(CtypesModuleBuiltins.DyldSharedCacheContainsPath.class)
        protected static final class DyldSharedCacheContainsPathNodeGen extends CtypesModuleBuiltins.DyldSharedCacheContainsPath {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private BytesNodes.ToBytesNode toBytesNode_;
            /**
             * Two separate dispatched interop libraries, so each keeps its own receiver cache.
             */
            @Node.Child private InteropLibrary ilib_;
            @Node.Child private InteropLibrary resultLib_;

            private DyldSharedCacheContainsPathNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object moduleValue, Object nameValue) {
                int state_0 = state_0_;
                // Pattern-matching instanceof both tests the values and binds the typed variables
                // used below.
                if (state_0 != 0 /* is-active doBytes(PythonModule, PBytes, ToBytesNode, InteropLibrary, InteropLibrary) */ && moduleValue instanceof PythonModule moduleValue_ && nameValue instanceof PBytes nameValue_) {
                    BytesNodes.ToBytesNode toBytesNodeValue_ = this.toBytesNode_;
                    if (toBytesNodeValue_ != null) {
                        InteropLibrary ilibValue_ = this.ilib_;
                        if (ilibValue_ != null) {
                            InteropLibrary resultLibValue_ = this.resultLib_;
                            if (resultLibValue_ != null) {
                                // doBytes takes no frame; the three cached children come from this
                                // node.
                                return doBytes(moduleValue_, nameValue_, toBytesNodeValue_, ilibValue_, resultLibValue_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(moduleValue, nameValue);
            }

            private Object executeAndSpecialize(Object moduleValue, Object nameValue) {
                int state_0 = state_0_;
                if (moduleValue instanceof PythonModule moduleValue_ && nameValue instanceof PBytes nameValue_) {
                    BytesNodes.ToBytesNode toBytesNodeValue_ = this.insert((BytesNodes.ToBytesNode.create()));
                    Objects.requireNonNull(toBytesNodeValue_, "Specialization 'doBytes(PythonModule, PBytes, ToBytesNode, InteropLibrary, InteropLibrary)' cache 'toBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toBytesNode_ = toBytesNodeValue_;
                    // Each library is created with a limit of one.
                    InteropLibrary ilibValue_ = this.insert((INTEROP_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(ilibValue_, "Specialization 'doBytes(PythonModule, PBytes, ToBytesNode, InteropLibrary, InteropLibrary)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.ilib_ = ilibValue_;
                    InteropLibrary resultLibValue_ = this.insert((INTEROP_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(resultLibValue_, "Specialization 'doBytes(PythonModule, PBytes, ToBytesNode, InteropLibrary, InteropLibrary)' cache 'resultLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.resultLib_ = resultLibValue_;
                    state_0 = state_0 | 0b1 /* add-active doBytes(PythonModule, PBytes, ToBytesNode, InteropLibrary, InteropLibrary) */;
                    state_0_ = state_0;
                    return doBytes(moduleValue_, nameValue_, toBytesNodeValue_, ilibValue_, resultLibValue_);
                }
                // For example, a string name rather than a PBytes object is rejected here.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{moduleValue, nameValue});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    /**
     * Factory for AlignmentNode, with one execute argument.
     */
    @GeneratedBy(CtypesModuleBuiltins.AlignmentNode.class)
    protected static final class AlignmentNodeFactory implements NodeFactory<CtypesModuleBuiltins.AlignmentNode> {

        private static final AlignmentNodeFactory ALIGNMENT_NODE_FACTORY_INSTANCE = new AlignmentNodeFactory();

        private AlignmentNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.AlignmentNode> getNodeClass() {
            return CtypesModuleBuiltins.AlignmentNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return java.util.Arrays.asList(com.oracle.truffle.api.nodes.Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.AlignmentNode createNode(@SuppressWarnings("unused") Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.AlignmentNode> getInstance() {
            return ALIGNMENT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.AlignmentNode create() {
            return new AlignmentNodeGen();
        }

        /**
         * Node for AlignmentNode. It caches a type storage-dict lookup and an object storage-dict
         * lookup and accepts any argument.
         */
        @GeneratedBy(CtypesModuleBuiltins.AlignmentNode.class)
        protected static final class AlignmentNodeGen extends CtypesModuleBuiltins.AlignmentNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
            @Node.Child private StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;

            private AlignmentNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object tpObj) {
                int state_0 = state_0_;
                // Fast path when the state is non-zero and both lookups are cached.
                if (state_0 != 0 /* is-active align_func(Object, PyTypeStgDictNode, PyObjectStgDictNode) */) {
                    {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNodeValue_ = this.pyTypeStgDictNode_;
                        if (pyTypeStgDictNodeValue_ != null) {
                            {
                                StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNodeValue_ = this.pyObjectStgDictNode_;
                                if (pyObjectStgDictNodeValue_ != null) {
                                    return align_func(tpObj, pyTypeStgDictNodeValue_, pyObjectStgDictNodeValue_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(tpObj);
            }

            /**
             * No guard: the first call with any value specializes. The method cannot throw
             * UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Object tpObj) {
                int state_0 = state_0_;
                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNodeValue_ = this.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                Objects.requireNonNull(pyTypeStgDictNodeValue_, "Specialization 'align_func(Object, PyTypeStgDictNode, PyObjectStgDictNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyTypeStgDictNode_ = pyTypeStgDictNodeValue_;
                StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNodeValue_ = this.insert((StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create()));
                Objects.requireNonNull(pyObjectStgDictNodeValue_, "Specialization 'align_func(Object, PyTypeStgDictNode, PyObjectStgDictNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyObjectStgDictNode_ = pyObjectStgDictNodeValue_;
                state_0 = state_0 | 0b1 /* add-active align_func(Object, PyTypeStgDictNode, PyObjectStgDictNode) */;
                state_0_ = state_0;
                return align_func(tpObj, pyTypeStgDictNodeValue_, pyObjectStgDictNodeValue_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    /**
     * Factory for SizeOfNode, with one execute argument.
     */
    @GeneratedBy(CtypesModuleBuiltins.SizeOfNode.class)
    protected static final class SizeOfNodeFactory implements NodeFactory<CtypesModuleBuiltins.SizeOfNode> {

        private static final SizeOfNodeFactory SIZE_OF_NODE_FACTORY_INSTANCE = new SizeOfNodeFactory();

        private SizeOfNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.SizeOfNode> getNodeClass() {
            return CtypesModuleBuiltins.SizeOfNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return java.util.Arrays.asList(com.oracle.truffle.api.nodes.Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.SizeOfNode createNode(@SuppressWarnings("unused") Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.SizeOfNode> getInstance() {
            return SIZE_OF_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.SizeOfNode create() {
            return new SizeOfNodeGen();
        }

        /**
         * Node for SizeOfNode. It caches a PyTypeCheck and a type storage-dict lookup, with no
         * argument guard.
         */
        @GeneratedBy(CtypesModuleBuiltins.SizeOfNode.class)
        protected static final class SizeOfNodeGen extends CtypesModuleBuiltins.SizeOfNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private CtypesNodes.PyTypeCheck pyTypeCheck_;
            @Node.Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;

            private SizeOfNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object type) {
                int state_0 = state_0_;
                // Active plus both children present; doit is then called with the argument
                // unchanged.
                if (state_0 != 0 /* is-active doit(Object, PyTypeCheck, PyTypeStgDictNode) */) {
                    {
                        CtypesNodes.PyTypeCheck pyTypeCheckValue_ = this.pyTypeCheck_;
                        if (pyTypeCheckValue_ != null) {
                            {
                                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictValue_ = this.pyTypeStgDictNode_;
                                if (pyTypeStgDictValue_ != null) {
                                    return doit(type, pyTypeCheckValue_, pyTypeStgDictValue_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(type);
            }

            private Object executeAndSpecialize(Object type) {
                int state_0 = state_0_;
                // Both children are created in order, each one fenced before it is stored.
                CtypesNodes.PyTypeCheck pyTypeCheckValue_ = this.insert((CtypesNodesFactory.PyTypeCheckNodeGen.create()));
                Objects.requireNonNull(pyTypeCheckValue_, "Specialization 'doit(Object, PyTypeCheck, PyTypeStgDictNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyTypeCheck_ = pyTypeCheckValue_;
                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictValue_ = this.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                Objects.requireNonNull(pyTypeStgDictValue_, "Specialization 'doit(Object, PyTypeCheck, PyTypeStgDictNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyTypeStgDictNode_ = pyTypeStgDictValue_;
                state_0 = state_0 | 0b1 /* add-active doit(Object, PyTypeCheck, PyTypeStgDictNode) */;
                state_0_ = state_0;
                return doit(type, pyTypeCheckValue_, pyTypeStgDictValue_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    /**
     * Factory for ByRefNode, with two execute arguments. The node class is declared before the
     * factory methods.
     */
    @GeneratedBy(CtypesModuleBuiltins.ByRefNode.class)
    protected static final class ByRefNodeFactory implements NodeFactory<CtypesModuleBuiltins.ByRefNode> {

        private static final ByRefNodeFactory BY_REF_NODE_FACTORY_INSTANCE = new ByRefNodeFactory();

        /**
         * Node for ByRefNode with two specializations: doit for a CDataObject and an int, and
         * error as the fallback for everything else.
         */
        @GeneratedBy(CtypesModuleBuiltins.ByRefNode.class)
        protected static final class ByRefNodeGen extends CtypesModuleBuiltins.ByRefNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Bit 0 is doit and bit 1 is error. Bits 2 to 18 belong to the inlined class lookup
             * that both share.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode_field1_;
            /**
             * Type check used only by doit, created the first time doit is activated.
             */
            @Node.Child private CtypesNodes.PyTypeCheck it_pyTypeCheck_;

            private ByRefNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Enters the checks only if at least one specialization is active; the mask 0b11
                // tests both bits at once.
                if ((state_0 & 0b11) != 0 /* is-active doit(CDataObject, int, Node, GetClassNode, PyTypeCheck) || error(VirtualFrame, Object, Object, Node, GetClassNode) */) {
                    // doit is tried first. It needs a CDataObject and a boxed Integer.
                    if ((state_0 & 0b1) != 0 /* is-active doit(CDataObject, int, Node, GetClassNode, PyTypeCheck) */ && arg0Value instanceof CDataObject) {
                        CDataObject arg0Value_ = (CDataObject) arg0Value;
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            CtypesNodes.PyTypeCheck pyTypeCheckValue = this.it_pyTypeCheck_;
                            if (pyTypeCheckValue != null) {
                                Node inliningTarget = this;
                                return doit(arg0Value_, arg1Value_, inliningTarget, INLINED_GET_CLASS_NODE, pyTypeCheckValue);
                            }
                        }
                    }
                    // error is considered only when doit could not take the arguments.
                    if ((state_0 & 0b10) != 0 /* is-active error(VirtualFrame, Object, Object, Node, GetClassNode) */) {
                        Node inliningTarget1 = this;
                        // fallbackGuard_ keeps error from capturing arguments that doit would
                        // accept but has not yet specialized for.
                        if (fallbackGuard_(state_0, arg0Value, arg1Value)) {
                            // error receives the frame and the shared class lookup.
                            return error(frameValue, arg0Value, arg1Value, inliningTarget1, INLINED_GET_CLASS_NODE);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                // Any CDataObject with an int activates doit, adding bit 0 while keeping error's
                // bit if it is already set.
                if (arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        inliningTarget = this;
                        CtypesNodes.PyTypeCheck pyTypeCheckValue = (CtypesNodes.PyTypeCheck) ((insert((CtypesNodesFactory.PyTypeCheckNodeGen.create()))));
                        Objects.requireNonNull(pyTypeCheckValue, "Specialization 'doit(CDataObject, int, Node, GetClassNode, PyTypeCheck)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.it_pyTypeCheck_ = pyTypeCheckValue;
                        // OR-ing in the bit keeps error active too; a node can hold both.
                        state_0 = state_0 | 0b1 /* add-active doit(CDataObject, int, Node, GetClassNode, PyTypeCheck) */;
                        state_0_ = state_0;
                        return doit(arg0Value_, arg1Value_, inliningTarget, INLINED_GET_CLASS_NODE, pyTypeCheckValue);
                    }
                }
                // Everything else activates error, for example a CDataObject with a Long, or None
                // as the first value.
                Node inliningTarget1 = null;
                inliningTarget1 = this;
                state_0 = state_0 | 0b10 /* add-active error(VirtualFrame, Object, Object, Node, GetClassNode) */;
                state_0_ = state_0;
                return error(frameValue, arg0Value, arg1Value, inliningTarget1, INLINED_GET_CLASS_NODE);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active doit(CDataObject, int, Node, GetClassNode, PyTypeCheck) || error(VirtualFrame, Object, Object, Node, GetClassNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                // Subtraction binds tighter than &, so this is (s & 0b11) & ((s & 0b11) - 1). With
                // s = 0b10 it gives 0b10 & 0b01 = 0, monomorphic; with s = 0b11 it gives 0b11 &
                // 0b10 = 0b10, polymorphic.
                if ((((state_0 & 0b11 & (state_0 & 0b11) - 1))) == 0 /* is-single doit(CDataObject, int, Node, GetClassNode, PyTypeCheck) || error(VirtualFrame, Object, Object, Node, GetClassNode) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Returns false only when doit is inactive and the arguments fit doit. Example: with
             * state 0b10, a CDataObject and an Integer give false, so execute respecializes and
             * doit becomes active, leaving state 0b11.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1) == 0 /* is-not-active doit(CDataObject, int, Node, GetClassNode, PyTypeCheck) */) && arg0Value instanceof CDataObject && arg1Value instanceof Integer) {
                    return false;
                }
                return true;
            }

            /**
             * Declared after the methods but initialized with the class, after STATE_0_UPDATER and
             * before any instance runs. It takes 17 bits from bit 2.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)}));
        }

        private ByRefNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.ByRefNode> getNodeClass() {
            return CtypesModuleBuiltins.ByRefNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.ByRefNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<CtypesModuleBuiltins.ByRefNode> getInstance() {
            return BY_REF_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.ByRefNode create() {
            return new ByRefNodeGen();
        }

    }

    /**
     * Factory for CallFunctionNode, with two execute arguments.
     */
    @GeneratedBy(CtypesModuleBuiltins.CallFunctionNode.class)
    protected static final class CallFunctionNodeFactory implements NodeFactory<CtypesModuleBuiltins.CallFunctionNode> {

        private static final CallFunctionNodeFactory CALL_FUNCTION_NODE_FACTORY_INSTANCE = new CallFunctionNodeFactory();

        /**
         * Node for CallFunctionNode. Its single specialization needs a tuple of arguments and
         * hands the call to a CallProcNode child.
         */
        @GeneratedBy(CtypesModuleBuiltins.CallFunctionNode.class)
        protected static final class CallFunctionNodeGen extends CtypesModuleBuiltins.CallFunctionNode {

            private static final InlineSupport.StateField STATE_0_CallFunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Second state int. The inlined handle conversion needs 17 bits, more than state_0_
             * has left.
             */
            private static final InlineSupport.StateField STATE_1_CallFunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

            /**
             * Bit 0 marks call_function. Bits 1 and 2 are the audit node, and bits 3 to 28 are the
             * internal-array node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Bits 0 to 16 hold the handle conversion node's state.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * The CallProcNode child. It has its own state and specializes on its own.
             */
            @Node.Child private CtypesModuleBuiltins.CallProcNode callProcNode_;
            /**
             * An Object-typed slot, compilation-final rather than a child, passed to the
             * internal-array node as its first reference field.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getArray__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArray__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArray__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field4_;

            private CallFunctionNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object argtypes, Object args) {
                int state_0 = state_0_;
                // Only args is type-checked; argtypes passes through as any object.
                if ((state_0 & 0b1) != 0 /* is-active call_function(VirtualFrame, Object, PTuple, Node, AuditNode, CallProcNode, GetInternalObjectArrayNode, HandleFromLongNode) */ && args instanceof PTuple) {
                    PTuple args_ = (PTuple) args;
                    CtypesModuleBuiltins.CallProcNode callProcNodeValue = this.callProcNode_;
                    if (callProcNodeValue != null) {
                        Node inliningTarget = this;
                        return call_function(frameValue, argtypes, args_, inliningTarget, INLINED_AUDIT_NODE_, callProcNodeValue, INLINED_GET_ARRAY_, INLINED_HANDLE_FROM_LONG_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, argtypes, args);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object argtypes, Object args) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (args instanceof PTuple) {
                    PTuple args_ = (PTuple) args;
                    inliningTarget = this;
                    // Uses CallProcNodeGen.create, so the child is the procedure-call node defined
                    // further down this class.
                    CtypesModuleBuiltins.CallProcNode callProcNodeValue = (CtypesModuleBuiltins.CallProcNode) ((insert((CallProcNodeGen.create()))));
                    Objects.requireNonNull(callProcNodeValue, "Specialization 'call_function(VirtualFrame, Object, PTuple, Node, AuditNode, CallProcNode, GetInternalObjectArrayNode, HandleFromLongNode)' cache 'callProcNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callProcNode_ = callProcNodeValue;
                    state_0 = state_0 | 0b1 /* add-active call_function(VirtualFrame, Object, PTuple, Node, AuditNode, CallProcNode, GetInternalObjectArrayNode, HandleFromLongNode) */;
                    state_0_ = state_0;
                    return call_function(frameValue, argtypes, args_, inliningTarget, INLINED_AUDIT_NODE_, callProcNodeValue, INLINED_GET_ARRAY_, INLINED_HANDLE_FROM_LONG_NODE_);
                }
                // A non-tuple args value, such as a list, fails here with both values reported.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, argtypes, args);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active call_function(VirtualFrame, Object, PTuple, Node, AuditNode, CallProcNode, GetInternalObjectArrayNode, HandleFromLongNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Bits 1 and 2 of state_0_.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                            new InlineSupport.InlinableField[]{STATE_0_CallFunctionNode_UPDATER.subUpdater(1, 2)}));
            /**
             * 26 bits from bit 3, that is bits 3 to 28, plus an Object slot and two Node slots.
             */
            private static final SequenceStorageNodes.GetInternalObjectArrayNode INLINED_GET_ARRAY_ = SequenceStorageNodesFactory.GetInternalObjectArrayNodeGen.inline(
                            InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalObjectArrayNode.class,
                                            new InlineSupport.InlinableField[]{STATE_0_CallFunctionNode_UPDATER.subUpdater(3, 26), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field1_",
                                                            Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field2_", Node.class),
                                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field3_", Node.class)}));
            /**
             * After 1 + 2 + 26 = 29 bits only 3 remain in state_0_, so this 17-bit helper is
             * placed at bit 0 of state_1_.
             */
            private static final CtypesNodes.HandleFromLongNode INLINED_HANDLE_FROM_LONG_NODE_ = CtypesNodesFactory.HandleFromLongNodeGen.inline(
                            InlineSupport.InlineTarget.create(CtypesNodes.HandleFromLongNode.class,
                                            new InlineSupport.InlinableField[]{STATE_1_CallFunctionNode_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                                            "handleFromLongNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                                            "handleFromLongNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                                            "handleFromLongNode__field3_", Node.class),
                                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field4_", Node.class)}));
        }

        private CallFunctionNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.CallFunctionNode> getNodeClass() {
            return CtypesModuleBuiltins.CallFunctionNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.CallFunctionNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<CtypesModuleBuiltins.CallFunctionNode> getInstance() {
            return CALL_FUNCTION_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.CallFunctionNode create() {
            return new CallFunctionNodeGen();
        }

    }

    /**
     * Factory for AddressOfNode, with one execute argument.
     */
    @GeneratedBy(CtypesModuleBuiltins.AddressOfNode.class)
    protected static final class AddressOfNodeFactory implements NodeFactory<CtypesModuleBuiltins.AddressOfNode> {

        private static final AddressOfNodeFactory ADDRESS_OF_NODE_FACTORY_INSTANCE = new AddressOfNodeFactory();

        /**
         * Node for AddressOfNode, with doit for CDataObject arguments and error as the fallback.
         */
        @GeneratedBy(CtypesModuleBuiltins.AddressOfNode.class)
        protected static final class AddressOfNodeGen extends CtypesModuleBuiltins.AddressOfNode {

            private static final InlineSupport.StateField STATE_0_AddressOfNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Bit 0 is doit and bit 1 is error. Bits 2 and 3 are the inlined audit node, which
             * only doit uses.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private CtypesNodes.PyTypeCheck it_pyTypeCheck_;

            private AddressOfNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doit(CDataObject, Node, PyTypeCheck, AuditNode) || error(VirtualFrame, Object) */) {
                    // doit needs a CDataObject and its cached type check.
                    if ((state_0 & 0b1) != 0 /* is-active doit(CDataObject, Node, PyTypeCheck, AuditNode) */ && arg0Value instanceof CDataObject) {
                        CDataObject arg0Value_ = (CDataObject) arg0Value;
                        CtypesNodes.PyTypeCheck pyTypeCheckValue = this.it_pyTypeCheck_;
                        if (pyTypeCheckValue != null) {
                            Node inliningTarget = this;
                            return doit(arg0Value_, inliningTarget, pyTypeCheckValue, INLINED_IT_AUDIT_NODE_);
                        }
                    }
                    // error runs only for arguments that fallbackGuard_ lets through.
                    if ((state_0 & 0b10) != 0 /* is-active error(VirtualFrame, Object) */) {
                        if (fallbackGuard_(state_0, arg0Value)) {
                            // error takes only the frame and the value; it uses no cached
                            // children.
                            return error(frameValue, arg0Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                // The type check is created only when a CDataObject arrives.
                if (arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    inliningTarget = this;
                    CtypesNodes.PyTypeCheck pyTypeCheckValue = (CtypesNodes.PyTypeCheck) ((insert((CtypesNodesFactory.PyTypeCheckNodeGen.create()))));
                    Objects.requireNonNull(pyTypeCheckValue, "Specialization 'doit(CDataObject, Node, PyTypeCheck, AuditNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.it_pyTypeCheck_ = pyTypeCheckValue;
                    state_0 = state_0 | 0b1 /* add-active doit(CDataObject, Node, PyTypeCheck, AuditNode) */;
                    state_0_ = state_0;
                    return doit(arg0Value_, inliningTarget, pyTypeCheckValue, INLINED_IT_AUDIT_NODE_);
                }
                // Anything that is not a CDataObject activates error, for example an int.
                state_0 = state_0 | 0b10 /* add-active error(VirtualFrame, Object) */;
                state_0_ = state_0;
                return error(frameValue, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active doit(CDataObject, Node, PyTypeCheck, AuditNode) || error(VirtualFrame, Object) */) {
                    return NodeCost.UNINITIALIZED;
                }
                // Same single-bit test as in the by-reference node: 0b01 or 0b10 gives
                // monomorphic, 0b11 gives polymorphic.
                if ((((state_0 & 0b11 & (state_0 & 0b11) - 1))) == 0 /* is-single doit(CDataObject, Node, PyTypeCheck, AuditNode) || error(VirtualFrame, Object) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Returns false only while doit is inactive and the value is a CDataObject. That
             * forces respecialization, so doit is activated rather than error handling the value.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value) {
                if (((state_0 & 0b1) == 0 /* is-not-active doit(CDataObject, Node, PyTypeCheck, AuditNode) */) && arg0Value instanceof CDataObject) {
                    return false;
                }
                return true;
            }

            /**
             * Two bits from bit 2; error does not use it.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_IT_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(
                            SysModuleBuiltins.AuditNode.class,
                            new InlineSupport.InlinableField[]{STATE_0_AddressOfNode_UPDATER.subUpdater(2, 2)}));
        }

        private AddressOfNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.AddressOfNode> getNodeClass() {
            return CtypesModuleBuiltins.AddressOfNode.class;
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
        public CtypesModuleBuiltins.AddressOfNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<CtypesModuleBuiltins.AddressOfNode> getInstance() {
            return ADDRESS_OF_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.AddressOfNode create() {
            return new AddressOfNodeGen();
        }

    }

    /**
     * Factory for CallCdeclfunctionNode, with two execute arguments.
     */
    @GeneratedBy(CtypesModuleBuiltins.CallCdeclfunctionNode.class)
    protected static final class CallCdeclfunctionNodeFactory implements NodeFactory<CtypesModuleBuiltins.CallCdeclfunctionNode> {

        private static final CallCdeclfunctionNodeFactory CALL_CDECLFUNCTION_NODE_FACTORY_INSTANCE = new CallCdeclfunctionNodeFactory();

        private CallCdeclfunctionNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.CallCdeclfunctionNode> getNodeClass() {
            return CtypesModuleBuiltins.CallCdeclfunctionNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        /**
         * The parameter is named bindings but the rule is the same: only an empty array creates a
         * node.
         */
        @Override
        public CtypesModuleBuiltins.CallCdeclfunctionNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.CallCdeclfunctionNode> getInstance() {
            return CALL_CDECLFUNCTION_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.CallCdeclfunctionNode create() {
            return new CallCdeclfunctionNodeGen();
        }

        /**
         * Node for CallCdeclfunctionNode. It has the same state layout and children as the
         * call-function node: its own bit 0, audit in bits 1 and 2, internal array in bits 3 to
         * 28, and the handle conversion in state_1_.
         */
        @GeneratedBy(CtypesModuleBuiltins.CallCdeclfunctionNode.class)
        @SuppressWarnings("unused")
        protected static final class CallCdeclfunctionNodeGen extends CtypesModuleBuiltins.CallCdeclfunctionNode {

            private static final InlineSupport.StateField STATE_0_CallCdeclfunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_CallCdeclfunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                            new InlineSupport.InlinableField[]{STATE_0_CallCdeclfunctionNode_UPDATER.subUpdater(1, 2)}));
            private static final SequenceStorageNodes.GetInternalObjectArrayNode INLINED_GET_ARRAY_ = SequenceStorageNodesFactory.GetInternalObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalObjectArrayNode.class,
                            new InlineSupport.InlinableField[]{STATE_0_CallCdeclfunctionNode_UPDATER.subUpdater(3, 26),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field1_", Object.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field3_", Node.class)}));
            private static final CtypesNodes.HandleFromLongNode INLINED_HANDLE_FROM_LONG_NODE_ = CtypesNodesFactory.HandleFromLongNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.HandleFromLongNode.class,
                            new InlineSupport.InlinableField[]{STATE_1_CallCdeclfunctionNode_UPDATER.subUpdater(0, 17),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field4_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child private CtypesModuleBuiltins.CallProcNode callProcNode_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getArray__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArray__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArray__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field4_;

            private CallCdeclfunctionNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object server, Object args) {
                int state_0 = state_0_;
                // The first argument, server, is passed through unchecked; only args must be a
                // PTuple.
                if ((state_0 & 0b1) != 0 /* is-active call_function(VirtualFrame, Object, PTuple, Node, AuditNode, CallProcNode, GetInternalObjectArrayNode, HandleFromLongNode) */ && args instanceof PTuple) {
                    PTuple argsCast = (PTuple) args;
                    CtypesModuleBuiltins.CallProcNode callProcNodeValue = callProcNode_;
                    if (callProcNodeValue != null) {
                        Node inliningTarget = this;
                        return call_function(frameValue, server, argsCast, inliningTarget, INLINED_AUDIT_NODE_, callProcNodeValue, INLINED_GET_ARRAY_, INLINED_HANDLE_FROM_LONG_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, server, args);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object server, Object args) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (args instanceof PTuple) {
                    PTuple argsCast = (PTuple) args;
                    inliningTarget = this;
                    // The procedure-call child is built fresh for this node.
                    CtypesModuleBuiltins.CallProcNode callProcNodeValue = (CtypesModuleBuiltins.CallProcNode) this.insert(CallProcNodeGen.create());
                    Objects.requireNonNull(callProcNodeValue, "Specialization 'call_function(VirtualFrame, Object, PTuple, Node, AuditNode, CallProcNode, GetInternalObjectArrayNode, HandleFromLongNode)' cache 'callProcNode' returned a 'null' default value." +
                                    " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    callProcNode_ = callProcNodeValue;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return call_function(frameValue, server, argsCast, inliningTarget, INLINED_AUDIT_NODE_, callProcNodeValue, INLINED_GET_ARRAY_, INLINED_HANDLE_FROM_LONG_NODE_);
                }
                // Non-tuple args are rejected, with both values reported.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, server, args);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (((state_0) & 0b1) == 0 /* is-not call_function(VirtualFrame, Object, PTuple, Node, AuditNode, CallProcNode, GetInternalObjectArrayNode, HandleFromLongNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for FormatErrorNode, with one execute argument.
     */
    @GeneratedBy(CtypesModuleBuiltins.FormatErrorNode.class)
    protected static final class FormatErrorNodeFactory implements NodeFactory<CtypesModuleBuiltins.FormatErrorNode> {

        private static final FormatErrorNodeFactory FORMAT_ERROR_NODE_FACTORY_INSTANCE = new FormatErrorNodeFactory();

        private FormatErrorNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.FormatErrorNode> getNodeClass() {
            return CtypesModuleBuiltins.FormatErrorNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.FormatErrorNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.FormatErrorNode> getInstance() {
            return FORMAT_ERROR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.FormatErrorNode create() {
            return new FormatErrorNodeGen();
        }

        /**
         * Node for FormatErrorNode, with no state and no caches.
         */
        @GeneratedBy(CtypesModuleBuiltins.FormatErrorNode.class)
        @SuppressWarnings("unused")
        protected static final class FormatErrorNodeGen extends CtypesModuleBuiltins.FormatErrorNode {

            private FormatErrorNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object ignored) {
                // Always forwards the value to doit. Nothing can be specialized, so there is no
                // slow path.
                return doit(ignored);
            }

            @Override
            public NodeCost getCost() {
                // Fixed cost, since the node never changes shape.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for CheckHresultNode, with one execute argument.
     */
    @GeneratedBy(CtypesModuleBuiltins.CheckHresultNode.class)
    protected static final class CheckHresultNodeFactory implements NodeFactory<CtypesModuleBuiltins.CheckHresultNode> {

        private static final CheckHresultNodeFactory CHECK_HRESULT_NODE_FACTORY_INSTANCE = new CheckHresultNodeFactory();

        private CheckHresultNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.CheckHresultNode> getNodeClass() {
            return CtypesModuleBuiltins.CheckHresultNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.CheckHresultNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.CheckHresultNode> getInstance() {
            return CHECK_HRESULT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.CheckHresultNode create() {
            return new CheckHresultNodeGen();
        }

        /**
         * Node for CheckHresultNode. Its single specialization takes an int and an inlined lazy
         * construct-and-raise helper.
         */
        @GeneratedBy(CtypesModuleBuiltins.CheckHresultNode.class)
        @SuppressWarnings("unused")
        protected static final class CheckHresultNodeGen extends CtypesModuleBuiltins.CheckHresultNode {

            private static final InlineSupport.StateField STATE_0_CheckHresultNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The lazy construct-and-raise helper gets one bit, bit 1, and one child slot.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            new InlineSupport.InlinableField[]{STATE_0_CheckHresultNode_UPDATER.subUpdater(1, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private CheckHresultNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object retval) {
                int state_0 = state_0_;
                // The value must be a boxed Integer. check is static and receives the frame.
                if ((state_0 & 0b1) != 0 /* is-active check(VirtualFrame, int, Node, Lazy) */ && retval instanceof Integer) {
                    int retvalCast = (Integer) retval;
                    Node inliningTarget = this;
                    return CtypesModuleBuiltins.CheckHresultNode.check(frameValue, retvalCast, inliningTarget, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, retval);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object retval) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                // No cached children to create, so specializing only sets bit 0.
                if (retval instanceof Integer) {
                    int retvalCast = (Integer) retval;
                    inliningTarget = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return CtypesModuleBuiltins.CheckHresultNode.check(frameValue, retvalCast, inliningTarget, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // For example, a Long value is rejected here.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, retval);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (((state_0) & 0b1) == 0 /* is-not check(VirtualFrame, int, Node, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Node that performs the call for the call-function nodes. Its execute takes typed values (a
     * NativeFunction, three Object arrays, an int and two objects), so it has no type guards.
     */
    @GeneratedBy(CtypesModuleBuiltins.CallProcNode.class)
    protected static final class CallProcNodeGen extends CtypesModuleBuiltins.CallProcNode {

        private static final InlineSupport.StateField STATE_0_CallProcNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                        "state_0_");

        /**
         * Second state int, holding the high 8 bits of the inlined conversion node.
         */
        private static final InlineSupport.StateField STATE_1_CallProcNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                        "state_1_");

        /**
         * Bit 0 marks _ctypes_callproc. Bits 1 to 29 belong to the inlined parameter conversion
         * node.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        /**
         * Parameter conversion node created by ConvParamNodeGen.create.
         */
        @Node.Child private CtypesModuleBuiltins.ConvParamNode convParamNode_;
        @Node.Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
        @Node.Child private CallNode callNode_;
        /**
         * Result conversion node created by GetResultNodeGen.create.
         */
        @Node.Child private CtypesModuleBuiltins.GetResultNode getResultNode_;
        /**
         * Dispatched interop library with a limit of one.
         */
        @Node.Child private InteropLibrary ilib_;

        private CallProcNodeGen() {
        }

        @Override
        Object execute(VirtualFrame frameValue, CtypesModuleBuiltins.NativeFunction arg0Value, Object[] arg1Value, int arg2Value, Object[] arg3Value, Object[] arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            // All five children must be present in addition to bit 0.
            if ((state_0 & 0b1) != 0 /* is-active _ctypes_callproc(VirtualFrame, NativeFunction, Object[], int, Object[], Object[], Object, Object, Node, ConvParamNode, ConvertParameterToBackendValueNode, PyTypeStgDictNode, CallNode, GetResultNode, InteropLibrary) */) {
                CtypesModuleBuiltins.ConvParamNode convParamNode__ = this.convParamNode_;
                if (convParamNode__ != null) {
                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_;
                    if (pyTypeStgDictNode__ != null) {
                        CallNode callNode__ = this.callNode_;
                        if (callNode__ != null) {
                            CtypesModuleBuiltins.GetResultNode getResultNode__ = this.getResultNode_;
                            if (getResultNode__ != null) {
                                InteropLibrary ilib__ = this.ilib_;
                                if (ilib__ != null) {
                                    Node inliningTarget__ = this;

                                    // The inlined conversion node receives this node through
                                    // inliningTarget__ so it can find its state and children.
                                    return _ctypes_callproc(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, inliningTarget__, convParamNode__, INLINED_CONVERT_PARAMETER_TO_BACKEND_VALUE_NODE_, pyTypeStgDictNode__, callNode__, getResultNode__, ilib__);
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value);
        }

        /**
         * Cannot fail to specialize: there are no guards, so the first call always activates the
         * single specialization.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, CtypesModuleBuiltins.NativeFunction arg0Value, Object[] arg1Value, int arg2Value, Object[] arg3Value, Object[] arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            CtypesModuleBuiltins.ConvParamNode convParamNode__ = this.insert(ConvParamNodeGen.create());
            Objects.requireNonNull(convParamNode__, "Specialization '_ctypes_callproc(VirtualFrame, NativeFunction, Object[], int, Object[], Object[], Object, Object, Node, ConvParamNode, ConvertParameterToBackendValueNode, PyTypeStgDictNode, CallNode, GetResultNode, InteropLibrary)' cache 'convParamNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.convParamNode_ = convParamNode__;
            StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
            Objects.requireNonNull(pyTypeStgDictNode__, "Specialization '_ctypes_callproc(VirtualFrame, NativeFunction, Object[], int, Object[], Object[], Object, Object, Node, ConvParamNode, ConvertParameterToBackendValueNode, PyTypeStgDictNode, CallNode, GetResultNode, InteropLibrary)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
            CallNode callNode__ = this.insert(CallNode.create());
            Objects.requireNonNull(callNode__, "Specialization '_ctypes_callproc(VirtualFrame, NativeFunction, Object[], int, Object[], Object[], Object, Object, Node, ConvParamNode, ConvertParameterToBackendValueNode, PyTypeStgDictNode, CallNode, GetResultNode, InteropLibrary)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.callNode_ = callNode__;
            CtypesModuleBuiltins.GetResultNode getResultNode__ = this.insert(GetResultNodeGen.create());
            Objects.requireNonNull(getResultNode__, "Specialization '_ctypes_callproc(VirtualFrame, NativeFunction, Object[], int, Object[], Object[], Object, Object, Node, ConvParamNode, ConvertParameterToBackendValueNode, PyTypeStgDictNode, CallNode, GetResultNode, InteropLibrary)' cache 'getResultNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getResultNode_ = getResultNode__;
            InteropLibrary ilib__ = this.insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(1));
            Objects.requireNonNull(ilib__, "Specialization '_ctypes_callproc(VirtualFrame, NativeFunction, Object[], int, Object[], Object[], Object, Object, Node, ConvParamNode, ConvertParameterToBackendValueNode, PyTypeStgDictNode, CallNode, GetResultNode, InteropLibrary)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.ilib_ = ilib__;
            state_0 = state_0 | 0b1 /* add-active _ctypes_callproc(VirtualFrame, NativeFunction, Object[], int, Object[], Object[], Object, Object, Node, ConvParamNode, ConvertParameterToBackendValueNode, PyTypeStgDictNode, CallNode, GetResultNode, InteropLibrary) */;
            state_0_ = state_0;
            return _ctypes_callproc(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, inliningTarget__, convParamNode__, INLINED_CONVERT_PARAMETER_TO_BACKEND_VALUE_NODE_, pyTypeStgDictNode__, callNode__, getResultNode__, ilib__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active _ctypes_callproc(VirtualFrame, NativeFunction, Object[], int, Object[], Object[], Object, Object, Node, ConvParamNode, ConvertParameterToBackendValueNode, PyTypeStgDictNode, CallNode, GetResultNode, InteropLibrary) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CtypesModuleBuiltins.CallProcNode create() {
            return new CallProcNodeGen();
        }

        /**
         * The conversion node needs 29 + 8 bits and ten Node references: bits 1 to 29 of state_0_,
         * bits 0 to 7 of state_1_, and the fields field2_ to field11_ in that order. This matches
         * the RequiredFields list of the inline method further down.
         */
        private static final CtypesModuleBuiltins.ConvertParameterToBackendValueNode INLINED_CONVERT_PARAMETER_TO_BACKEND_VALUE_NODE_ = ConvertParameterToBackendValueNodeGen.inline(InlineSupport.InlineTarget.create(CtypesModuleBuiltins.ConvertParameterToBackendValueNode.class, STATE_0_CallProcNode_UPDATER.subUpdater(1, 29), STATE_1_CallProcNode_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "convertParameterToBackendValueNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "convertParameterToBackendValueNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "convertParameterToBackendValueNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "convertParameterToBackendValueNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "convertParameterToBackendValueNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "convertParameterToBackendValueNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "convertParameterToBackendValueNode__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "convertParameterToBackendValueNode__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "convertParameterToBackendValueNode__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "convertParameterToBackendValueNode__field11_", Node.class)));
        /**
         * These ten slots are found by name through the references above. Renaming any of them
         * makes the lookup fail when the class is initialized.
         */
        @InlineSupport.UnsafeAccessedField @Node.Child private Node convertParameterToBackendValueNode__field2_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node convertParameterToBackendValueNode__field3_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node convertParameterToBackendValueNode__field4_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node convertParameterToBackendValueNode__field5_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node convertParameterToBackendValueNode__field6_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node convertParameterToBackendValueNode__field7_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node convertParameterToBackendValueNode__field8_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node convertParameterToBackendValueNode__field9_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node convertParameterToBackendValueNode__field10_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node convertParameterToBackendValueNode__field11_;
    }

    /**
     * Node converting a call result. It chooses by the first argument: null picks asInt, None
     * picks none, and any other value picks callResType or callGetFunc depending on whether its
     * storage dict is null. asInt, callResType and callGetFunc each have a cached variant bound to
     * one receiver and an uncached variant that replaces it.
     */
    @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
    @SuppressWarnings("unused")
    static final class GetResultNodeGen extends CtypesModuleBuiltins.GetResultNode {

        /**
         * The state of callGetFunc's inlined helpers lives in the callGetFunc0_state_0_ field of
         * the CallGetFunc0Data node, not in this node.
         */
        private static final InlineSupport.StateField CALL_GET_FUNC0__GET_RESULT_NODE_CALL_GET_FUNC0_STATE_0_UPDATER = InlineSupport.StateField.create(CallGetFunc0Data.lookup_(),
                        "callGetFunc0_state_0_");
        /**
         * The same for the uncached-library variant's data node.
         */
        private static final InlineSupport.StateField CALL_GET_FUNC1__GET_RESULT_NODE_CALL_GET_FUNC1_STATE_0_UPDATER = InlineSupport.StateField.create(CallGetFunc1Data.lookup_(),
                        "callGetFunc1_state_0_");
        /**
         * Reference field used for the volatile read and compare-and-set on asInt0_cache.
         */
        static final InlineSupport.ReferenceField<AsInt0Data> AS_INT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asInt0_cache", AsInt0Data.class);
        /**
         * The same for callResType0_cache.
         */
        static final InlineSupport.ReferenceField<CallResType0Data> CALL_RES_TYPE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callResType0_cache", CallResType0Data.class);
        /**
         * The same for callGetFunc0_cache. callGetFunc1_cache is written directly and has no such
         * field.
         */
        static final InlineSupport.ReferenceField<CallGetFunc0Data> CALL_GET_FUNC0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callGetFunc0_cache", CallGetFunc0Data.class);
        /**
         * Base-class lookup inlined in bits 0 to 4 of the data node's state, with a Node slot and
         * an Object slot there.
         */
        private static final TypeNodes.GetBaseClassNode INLINED_CALL_GET_FUNC0_GET_BASE_CLASS_NODE_ = TypeNodesFactory.GetBaseClassNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetBaseClassNode.class, CALL_GET_FUNC0__GET_RESULT_NODE_CALL_GET_FUNC0_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(),
                        "callGetFunc0_getBaseClassNode__field1_", Node.class), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_getBaseClassNode__field2_", Object.class)));
        /**
         * Same-type test inlined in bits 5 to 10 of the data node's state.
         */
        private static final TypeNodes.IsSameTypeNode INLINED_CALL_GET_FUNC0_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, CALL_GET_FUNC0__GET_RESULT_NODE_CALL_GET_FUNC0_STATE_0_UPDATER.subUpdater(5, 6), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(),
                        "callGetFunc0_isSameTypeNode__field1_", Node.class)));
        /**
         * Object-from-base conversion inlined in bits 11 to 17, with seven Node slots in the data
         * node.
         */
        private static final CtypesNodes.PyCDataFromBaseObjNode INLINED_CALL_GET_FUNC0_FROM_BASE_OBJ_NODE_ = CtypesNodesFactory.PyCDataFromBaseObjNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.PyCDataFromBaseObjNode.class, CALL_GET_FUNC0__GET_RESULT_NODE_CALL_GET_FUNC0_STATE_0_UPDATER.subUpdater(11, 7), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_fromBaseObjNode__field1_",
                        Node.class), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_fromBaseObjNode__field2_", Node.class), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_fromBaseObjNode__field3_", Node.class),
                        InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_fromBaseObjNode__field4_", Node.class), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_fromBaseObjNode__field5_", Node.class),
                        InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_fromBaseObjNode__field6_", Node.class), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_fromBaseObjNode__field7_", Node.class)));
        /**
         * The same three helpers for CallGetFunc1Data, with identical bit ranges inside that
         * node's own state field.
         */
        private static final TypeNodes.GetBaseClassNode INLINED_CALL_GET_FUNC1_GET_BASE_CLASS_NODE_ = TypeNodesFactory.GetBaseClassNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetBaseClassNode.class, CALL_GET_FUNC1__GET_RESULT_NODE_CALL_GET_FUNC1_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(CallGetFunc1Data.lookup_(),
                        "callGetFunc1_getBaseClassNode__field1_", Node.class), InlineSupport.ReferenceField.create(CallGetFunc1Data.lookup_(), "callGetFunc1_getBaseClassNode__field2_", Object.class)));
        private static final TypeNodes.IsSameTypeNode INLINED_CALL_GET_FUNC1_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, CALL_GET_FUNC1__GET_RESULT_NODE_CALL_GET_FUNC1_STATE_0_UPDATER.subUpdater(5, 6), InlineSupport.ReferenceField.create(CallGetFunc1Data.lookup_(),
                        "callGetFunc1_isSameTypeNode__field1_", Node.class)));
        private static final CtypesNodes.PyCDataFromBaseObjNode INLINED_CALL_GET_FUNC1_FROM_BASE_OBJ_NODE_ = CtypesNodesFactory.PyCDataFromBaseObjNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.PyCDataFromBaseObjNode.class, CALL_GET_FUNC1__GET_RESULT_NODE_CALL_GET_FUNC1_STATE_0_UPDATER.subUpdater(11, 7), InlineSupport.ReferenceField.create(CallGetFunc1Data.lookup_(), "callGetFunc1_fromBaseObjNode__field1_",
                        Node.class), InlineSupport.ReferenceField.create(CallGetFunc1Data.lookup_(), "callGetFunc1_fromBaseObjNode__field2_", Node.class), InlineSupport.ReferenceField.create(CallGetFunc1Data.lookup_(), "callGetFunc1_fromBaseObjNode__field3_", Node.class),
                        InlineSupport.ReferenceField.create(CallGetFunc1Data.lookup_(), "callGetFunc1_fromBaseObjNode__field4_", Node.class), InlineSupport.ReferenceField.create(CallGetFunc1Data.lookup_(), "callGetFunc1_fromBaseObjNode__field5_", Node.class),
                        InlineSupport.ReferenceField.create(CallGetFunc1Data.lookup_(), "callGetFunc1_fromBaseObjNode__field6_", Node.class), InlineSupport.ReferenceField.create(CallGetFunc1Data.lookup_(), "callGetFunc1_fromBaseObjNode__field7_", Node.class)));
        /**
         * Bit flags: 1 asInt cached, 2 asInt uncached, 4 none, 8 callResType cached, 0x10
         * callResType uncached, 0x20 callGetFunc cached, 0x40 callGetFunc uncached.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Storage-dict lookup shared by callResType and callGetFunc. Whichever specializes first
         * creates it, and the other reuses it.
         */
        @Node.Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode;
        /**
         * Cached asInt data, holding a library bound to one receiver.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private AsInt0Data asInt0_cache;
        /**
         * Cached callResType data: a receiver-bound library plus a call node.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private CallResType0Data callResType0_cache;
        /**
         * Call node for uncached callResType, which keeps no data node.
         */
        @Node.Child private CallNode callResType1_callNode_;
        /**
         * Cached callGetFunc data, with its own children and inlined state.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private CallGetFunc0Data callGetFunc0_cache;
        /**
         * Data for uncached callGetFunc. It is written once with a plain store after a fence, not
         * by compare-and-set.
         */
        @Node.Child private CallGetFunc1Data callGetFunc1_cache;

        private GetResultNodeGen() {
        }

        /**
         * Holder node for the cached asInt variant. DenyReplace stops it from being replaced, and
         * it reports cost NONE.
         */
        @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
        @DenyReplace
        private static final class AsInt0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child InteropLibrary ilib_;

            AsInt0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Holder node for the cached callResType variant, with its library and call node.
         */
        @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
        @DenyReplace
        private static final class CallResType0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child InteropLibrary ilib_;
            @Node.Child CallNode callNode_;

            CallResType0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Tries active specializations in a fixed order: asInt, none, callResType, callGetFunc,
         * with the cached variant before the uncached one. The first whose guards hold wins.
         */
        @Override
        Object execute(Object arg0Value, FFIType arg1Value, Object arg2Value, Object arg3Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 1) != 0) {
                    AsInt0Data s0_ = asInt0_cache;
                    // The cached library must accept the third argument, since it is bound to the
                    // receiver seen at specialization, and the first argument must be null.
                    if (s0_ != null && s0_.ilib_.accepts(arg2Value) && arg0Value == null) {
                        return CtypesModuleBuiltins.GetResultNode.asInt(arg0Value, arg1Value, arg2Value, arg3Value,
                                s0_.ilib_);
                    }
                }
                // Uncached asInt checks only for null; the library is looked up per call inside
                // the boundary.
                if ((state_0 & 2) != 0 && arg0Value == null) {
                    return asInt1Boundary(state_0, arg0Value, arg1Value, arg2Value, arg3Value);
                }
                // None goes to none, which needs no caches.
                if ((state_0 & 4) != 0 && PGuards.isNone(arg0Value)) {
                    return CtypesModuleBuiltins.GetResultNode.none(arg0Value, arg1Value, arg2Value, arg3Value);
                }
                if ((state_0 & 8) != 0) {
                    CallResType0Data s3_ = callResType0_cache;
                    if (s3_ != null) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_ = pyTypeStgDictNode;
                        // Guards for cached callResType: the shared lookup is present, the
                        // receiver is accepted, and the first argument is neither null nor None.
                        if (pyTypeStgDictNode_ != null && s3_.ilib_.accepts(arg2Value) && arg0Value != null
                                && !PGuards.isNone(arg0Value)) {
                            // The storage dict is recomputed on every call, because the choice
                            // between callResType and callGetFunc depends on its value.
                            StgDictObject dict__ = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value,
                                    pyTypeStgDictNode_);
                            // Only a null dict selects callResType. A non-null dict falls through
                            // to the callGetFunc checks.
                            if (dict__ == null) {
                                return CtypesModuleBuiltins.GetResultNode.callResType(arg0Value, arg1Value, arg2Value,
                                        arg3Value, s3_.ilib_, pyTypeStgDictNode_, dict__, s3_.callNode_);
                            }
                        }
                    }
                }
                if ((state_0 & 0x10) != 0) {
                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_ = pyTypeStgDictNode;
                    if (pyTypeStgDictNode_ != null) {
                        CallNode callNode__ = callResType1_callNode_;
                        if (callNode__ != null && arg0Value != null && !PGuards.isNone(arg0Value)) {
                            StgDictObject dict__ = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value,
                                    pyTypeStgDictNode_);
                            if (dict__ == null) {
                                // Uncached callResType runs behind a boundary, with a library
                                // looked up per call.
                                return callResType1Boundary(state_0, arg0Value, arg1Value, arg2Value, arg3Value,
                                        pyTypeStgDictNode_, callNode__);
                            }
                        }
                    }
                }
                if ((state_0 & 0x20) != 0) {
                    CallGetFunc0Data s5_ = callGetFunc0_cache;
                    if (s5_ != null) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_1 = pyTypeStgDictNode;
                        if (pyTypeStgDictNode_1 != null && s5_.ilib_.accepts(arg2Value) && arg0Value != null
                                && !PGuards.isNone(arg0Value)) {
                            StgDictObject dict__1 = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value,
                                    pyTypeStgDictNode_1);
                            // A non-null dict selects callGetFunc.
                            if (dict__1 != null) {
                                // The data node is the inlining target, so the inlined helpers
                                // read their bits from callGetFunc0_state_0_ inside it.
                                Node inliningTarget__ = s5_;
                                return CtypesModuleBuiltins.GetResultNode.callGetFunc(arg0Value, arg1Value, arg2Value,
                                        arg3Value, inliningTarget__, s5_.ilib_, pyTypeStgDictNode_1, dict__1,
                                        s5_.callNode_, s5_.pyTypeCheck_, INLINED_CALL_GET_FUNC0_GET_BASE_CLASS_NODE_,
                                        INLINED_CALL_GET_FUNC0_IS_SAME_TYPE_NODE_, s5_.getFuncNode_,
                                        INLINED_CALL_GET_FUNC0_FROM_BASE_OBJ_NODE_);
                            }
                        }
                    }
                }
                if ((state_0 & 0x40) != 0) {
                    CallGetFunc1Data s6_ = callGetFunc1_cache;
                    if (s6_ != null) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_1 = pyTypeStgDictNode;
                        if (pyTypeStgDictNode_1 != null && arg0Value != null && !PGuards.isNone(arg0Value)) {
                            StgDictObject dict__1 = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value,
                                    pyTypeStgDictNode_1);
                            if (dict__1 != null) {
                                // The boundary method recomputes the dict itself before calling.
                                return callGetFunc1Boundary(state_0, s6_, arg0Value, arg1Value, arg2Value, arg3Value,
                                        pyTypeStgDictNode_1);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
        }

        /**
         * TruffleBoundary keeps this per-call library lookup out of compiled code.
         */
        @CompilerDirectives.TruffleBoundary
        private Object asInt1Boundary(int state_0, Object arg0Value, FFIType arg1Value, Object arg2Value,
                Object arg3Value) {
            // Makes this node the encapsulating node so uncached operations have a location. The
            // previous node is restored in finally, even if asInt raises.
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                // Uncached library for this particular receiver.
                InteropLibrary ilib__ = CtypesModuleBuiltinsFactory.INTEROP_LIBRARY_.getUncached(arg2Value);
                return CtypesModuleBuiltins.GetResultNode.asInt(arg0Value, arg1Value, arg2Value, arg3Value, ilib__);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        /**
         * Uncached callResType: it recomputes the storage dict inside the boundary and reuses the
         * shared lookup and the call node.
         */
        @CompilerDirectives.TruffleBoundary
        private Object callResType1Boundary(int state_0, Object arg0Value, FFIType arg1Value, Object arg2Value,
                Object arg3Value, StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_, CallNode callNode__) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                InteropLibrary ilib__1 = CtypesModuleBuiltinsFactory.INTEROP_LIBRARY_.getUncached(arg2Value);
                StgDictObject dict__ = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode_);
                return CtypesModuleBuiltins.GetResultNode.callResType(arg0Value, arg1Value, arg2Value, arg3Value,
                        ilib__1, pyTypeStgDictNode_, dict__, callNode__);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        /**
         * Uncached callGetFunc: the library is uncached, but the data node s6_ still supplies
         * cached children and serves as inlining target.
         */
        @CompilerDirectives.TruffleBoundary
        private Object callGetFunc1Boundary(int state_0, CallGetFunc1Data s6_, Object arg0Value, FFIType arg1Value,
                Object arg2Value, Object arg3Value, StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_1) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                Node inliningTarget__ = s6_;
                InteropLibrary ilib__2 = CtypesModuleBuiltinsFactory.INTEROP_LIBRARY_.getUncached(arg2Value);
                StgDictObject dict__1 = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode_1);
                return CtypesModuleBuiltins.GetResultNode.callGetFunc(arg0Value, arg1Value, arg2Value, arg3Value,
                        inliningTarget__, ilib__2, pyTypeStgDictNode_1, dict__1, s6_.callNode_, s6_.pyTypeCheck_,
                        INLINED_CALL_GET_FUNC1_GET_BASE_CLASS_NODE_, INLINED_CALL_GET_FUNC1_IS_SAME_TYPE_NODE_,
                        s6_.getFuncNode_, INLINED_CALL_GET_FUNC1_FROM_BASE_OBJ_NODE_);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        @SuppressWarnings("cast")
        private Object executeAndSpecialize(Object arg0Value, FFIType arg1Value, Object arg2Value, Object arg3Value) {
            int state_0 = state_0_;
            // cached asInt, unless the uncached variant is already active
            if ((state_0 & 0b10) == 0) {
                // Retry loop. If another thread changes the cache between the read and the
                // compare-and-set, the attempt starts over.
                while (true) {
                    int count0_ = 0;
                    // Volatile read, so the cache seen here is fully published.
                    AsInt0Data s0_ = AS_INT0_CACHE_UPDATER.getVolatile(this);
                    AsInt0Data s0_original = s0_;
                    if (s0_ != null) {
                        // An existing cache that rejects this receiver, or a non-null first
                        // argument, counts as a miss.
                        if ((!s0_.ilib_.accepts(arg2Value)) || ((arg0Value != null))) {
                            count0_++;
                            s0_ = null;
                        }
                    }
                    // Limit of one: a cached entry is made only if there was no mismatching entry
                    // and the first argument is null. Example: with a cache bound to receiver A, a
                    // call with receiver B sets count0_ to 1, so no second cached entry is made.
                    if (s0_ == null && count0_ < (1) && arg0Value == null) {
                        s0_ = super.insert(new AsInt0Data());
                        // The library is created for this particular receiver, which is why later
                        // calls check accepts.
                        InteropLibrary ilib = s0_.insert(INTEROP_LIBRARY_.create(arg2Value));
                        Objects.requireNonNull(ilib, "Specialization 'asInt(Object, FFIType, Object, Object, InteropLibrary)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.ilib_ = ilib;
                        // Publishes only if the field still holds what was read; otherwise the
                        // loop retries.
                        if (!AS_INT0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        // Writes both the field and the local, so later checks in this method see
                        // the new bit.
                        state_0_ = state_0 = state_0 | 0b1;
                    }
                    if (s0_ != null) {
                        return CtypesModuleBuiltins.GetResultNode.asInt(arg0Value, arg1Value, arg2Value, arg3Value, s0_.ilib_);
                    }
                    // No cached asInt applies. Execution continues with the uncached variant and
                    // the remaining specializations.
                    break;
                }
            }
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                // Uncached asInt takes over null first arguments that the cached variant could not
                // handle.
                if (arg0Value == null) {
                    InteropLibrary ilib1 = INTEROP_LIBRARY_.getUncached(arg2Value);
                    // Drops the cached entry so it no longer competes.
                    asInt0_cache = null;
                    // Clears bit 0 and sets bit 1: state 0b1 becomes 0b1 & 0xfffffffe | 0b10 =
                    // 0b10. From then on the check above skips the cached branch.
                    state_0_ = state_0 = state_0 & 0xfffffffe | 0b10;
                    return CtypesModuleBuiltins.GetResultNode.asInt(arg0Value, arg1Value, arg2Value, arg3Value, ilib1);
                }
            } finally {
                encapsulating_.set(prev_);
            }
            // None selects none, with bit 0b100 and no caches.
            if ((PGuards.isNone(arg0Value))) {
                this.state_0_ = state_0 = state_0 | 0b100;
                return CtypesModuleBuiltins.GetResultNode.none(arg0Value, arg1Value, arg2Value, arg3Value);
            }
            // Holds the dict computed while checking callResType, which is then passed on to it.
            StgDictObject stgdict_ = null;
            // cached callResType, unless the uncached variant is already active
            if ((state_0 & 0b10000) == 0) {
                while (true) {
                    int count3_ = 0;
                    CallResType0Data s3_ = CALL_RES_TYPE0_CACHE_UPDATER.getVolatile(this);
                    CallResType0Data s3_original = s3_;
                    // An existing entry matches only if the guards hold and the dict is null. A
                    // non-null dict or a failed guard counts as a miss.
                    if (s3_ != null) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_ = pyTypeStgDictNode;
                        if (pyTypeStgDictNode_ != null && s3_.ilib_.accepts(arg2Value) && arg0Value != null && !PGuards.isNone(arg0Value)) {
                            stgdict_ = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode_);
                            if (stgdict_ != null) {
                                count3_++;
                                s3_ = null;
                            }
                        } else {
                            count3_++;
                            s3_ = null;
                        }
                    }
                    // Creates the single cached callResType entry when no miss was counted.
                    if (s3_ == null && count3_ < (1) && arg0Value != null && !PGuards.isNone(arg0Value)) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode1__ = this.pyTypeStgDictNode;
                        // Creates the shared lookup if neither variant has done so yet. It is
                        // stored on this node only once the dict check below succeeds.
                        if (pyTypeStgDictNode1__ == null) {
                            pyTypeStgDictNode1__ = this.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                            if (pyTypeStgDictNode1__ == null) {
                                throw new IllegalStateException("Specialization 'callResType(Object, FFIType, Object, Object, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode)' contains a shared cache with name 'pyTypeStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Computes the dict with the possibly new lookup before deciding. Only a
                        // null dict creates the entry.
                        stgdict_ = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode1__);
                        if ((stgdict_ == null)) {
                            s3_ = super.insert(new CallResType0Data());
                            InteropLibrary ilib = s3_.insert(INTEROP_LIBRARY_.create(arg2Value));
                            Objects.requireNonNull(ilib, "Specialization 'callResType(Object, FFIType, Object, Object, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.ilib_ = ilib;
                            // Stores the shared lookup only if it is still unset, so both
                            // specializations keep using the same node.
                            if (this.pyTypeStgDictNode == null) {
                                this.pyTypeStgDictNode = (pyTypeStgDictNode1__);
                            }
                            CallNode callNode1 = s3_.insert((CallNode.create()));
                            Objects.requireNonNull(callNode1, "Specialization 'callResType(Object, FFIType, Object, Object, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.callNode_ = callNode1;
                            // Publishes the entry if the cache field is unchanged; otherwise the
                            // whole attempt is retried.
                            if (!CALL_RES_TYPE0_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                continue;
                            }
                            state_0_ = state_0 = state_0 | 0b1000;
                        }
                    }
                    if (s3_ != null) {
                        // Uses this.pyTypeStgDictNode, which is already set, because a cached
                        // entry exists only after the shared lookup was stored.
                        return CtypesModuleBuiltins.GetResultNode.callResType(arg0Value, arg1Value, arg2Value, arg3Value, s3_.ilib_, pyTypeStgDictNode, stgdict_, s3_.callNode_);
                    }
                    break;
                }
            }
            EncapsulatingNodeReference encapsulating_1 = EncapsulatingNodeReference.getCurrent();
            Node prev_1 = encapsulating_1.set(this);
            try {
                // Uncached callResType applies to any non-null, non-None value whose dict is null.
                if (arg0Value != null && (!PGuards.isNone(arg0Value))) {
                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode1__ = this.pyTypeStgDictNode;
                    if (pyTypeStgDictNode1__ == null) {
                        pyTypeStgDictNode1__ = this.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                        if (pyTypeStgDictNode1__ == null) {
                            throw new IllegalStateException("Specialization 'callResType(Object, FFIType, Object, Object, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode)' contains a shared cache with name 'pyTypeStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    StgDictObject stgdict1_ = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode1__);
                    if ((stgdict1_ == null)) {
                        // The library is looked up for this receiver on each call instead of being
                        // cached.
                        InteropLibrary ilib1 = INTEROP_LIBRARY_.getUncached(arg2Value);
                        if (pyTypeStgDictNode == null) {
                            VarHandle.storeStoreFence();
                            this.pyTypeStgDictNode = pyTypeStgDictNode1__;
                        }
                        CallNode callNode1__ = super.insert((CallNode.create()));
                        Objects.requireNonNull(callNode1__, "Specialization 'callResType(Object, FFIType, Object, Object, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.callResType1_callNode_ = callNode1__;
                        // Drops the cached entry.
                        callResType0_cache = null;
                        // Clears bit 3 and sets bit 4: 0b1000 & 0xfffffff7 | 0b10000 gives
                        // 0b10000.
                        state_0_ = state_0 = state_0 & 0xfffffff7 | 0b10000;
                        return CtypesModuleBuiltins.GetResultNode.callResType(arg0Value, arg1Value, arg2Value, arg3Value, ilib1, pyTypeStgDictNode1__, stgdict1_, callNode1__);
                    }
                }
            } finally {
                encapsulating_1.set(prev_1);
            }
            // Dict and inlining target for the cached callGetFunc path.
            StgDictObject stgdict_1 = null;
            Node node__1 = null;
            // cached callGetFunc, unless the uncached variant is already active
            if ((state_0 & 0b1000000) == 0) {
                while (true) {
                    int count0_1 = 0;
                    CallGetFunc0Data s0_2 = CALL_GET_FUNC0_CACHE_UPDATER.getVolatile(this);
                    CallGetFunc0Data s0_2original = s0_2;
                    if (s0_2 != null) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_1 = pyTypeStgDictNode;
                        // Guards for the existing callGetFunc entry. A null dict or a failed guard
                        // is a miss.
                        if (pyTypeStgDictNode_1 != null && s0_2.ilib_.accepts(arg2Value) && arg0Value != null && !PGuards.isNone(arg0Value)) {
                            stgdict_1 = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode_1);
                            if ((stgdict_1 != null)) {
                                // The data node doubles as inlining target.
                                node__1 = s0_2;
                            } else {
                                count0_1++;
                                s0_2 = null;
                            }
                        } else {
                            count0_1++;
                            s0_2 = null;
                        }
                    }
                    // Creates the single cached entry when no miss was counted and the dict is
                    // non-null.
                    if (s0_2 == null && count0_1 < (1) && arg0Value != null && !PGuards.isNone(arg0Value)) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode2__ = this.pyTypeStgDictNode;
                        if (pyTypeStgDictNode2__ == null) {
                            pyTypeStgDictNode2__ = this.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                            if (pyTypeStgDictNode2__ == null) {
                                throw new IllegalStateException("Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' contains a shared cache with name 'pyTypeStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        stgdict_1 = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode2__);
                        if ((stgdict_1 != null)) {
                            s0_2 = super.insert(new CallGetFunc0Data());
                            // The new data node becomes the inlining target passed to callGetFunc
                            // below.
                            node__1 = s0_2;
                            InteropLibrary ilib = s0_2.insert(INTEROP_LIBRARY_.create(arg2Value));
                            Objects.requireNonNull(ilib, "Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_2.ilib_ = ilib;
                            if (this.pyTypeStgDictNode == null) {
                                this.pyTypeStgDictNode = (pyTypeStgDictNode2__);
                            }
                            CallNode callNode2__ = s0_2.insert((CallNode.create()));
                            Objects.requireNonNull(callNode2__, "Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_2.callNode_ = callNode2__;
                            CtypesNodes.PyTypeCheck pyTypeCheck;
                            // Each child is inserted into the data node, so its parent is the data
                            // node rather than this node.
                            pyTypeCheck = ((CtypesNodes.PyTypeCheck) s0_2.insert(CtypesNodesFactory.PyTypeCheckNodeGen.create()));
                            Objects.requireNonNull(pyTypeCheck, "Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_2.pyTypeCheck_ = pyTypeCheck;
                            CFieldBuiltins.GetFuncNode getFuncNode;
                            getFuncNode = ((CFieldBuiltins.GetFuncNode) s0_2.insert(CFieldBuiltinsFactory.GetFuncNodeGen.create()));
                            Objects.requireNonNull(getFuncNode, "Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' cache 'getFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_2.getFuncNode_ = getFuncNode;
                            // Publishes the entry, or retries if another thread got there first.
                            if (!CALL_GET_FUNC0_CACHE_UPDATER.compareAndSet(this, s0_2original, s0_2)) {
                                continue;
                            }
                            state_0_ = state_0 = state_0 | 0b100000;
                        }
                    }
                    if (s0_2 != null) {
                        // The inlined helpers are the CallGetFunc0 variants, whose state sits in
                        // s0_2.
                        return CtypesModuleBuiltins.GetResultNode.callGetFunc(arg0Value, arg1Value, arg2Value, arg3Value, node__1, s0_2.ilib_, pyTypeStgDictNode, stgdict_1, s0_2.callNode_, s0_2.pyTypeCheck_, INLINED_CALL_GET_FUNC0_GET_BASE_CLASS_NODE_, INLINED_CALL_GET_FUNC0_IS_SAME_TYPE_NODE_, s0_2.getFuncNode_, INLINED_CALL_GET_FUNC0_FROM_BASE_OBJ_NODE_);
                    }
                    break;
                }
            }
            EncapsulatingNodeReference encapsulating_2 = EncapsulatingNodeReference.getCurrent();
            Node prev_2 = encapsulating_2.set(this);
            try {
                // Uncached callGetFunc applies to any non-null, non-None value with a non-null
                // dict.
                if (arg0Value != null && (!PGuards.isNone(arg0Value))) {
                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode2__ = this.pyTypeStgDictNode;
                    if (pyTypeStgDictNode2__ == null) {
                        pyTypeStgDictNode2__ = this.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                        if (pyTypeStgDictNode2__ == null) {
                            throw new IllegalStateException("Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' contains a shared cache with name 'pyTypeStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    StgDictObject stgdict_2 = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode2__);
                    if ((stgdict_2 != null)) {
                        // A fresh data node is still created for the cached children; only the
                        // library is uncached.
                        CallGetFunc1Data s1_ = this.insert(new CallGetFunc1Data());
                        InteropLibrary ilib1 = INTEROP_LIBRARY_.getUncached(arg2Value);
                        if (pyTypeStgDictNode == null) {
                            this.pyTypeStgDictNode = pyTypeStgDictNode2__;
                        }
                        CallNode callNode4__ = s1_.insert((CallNode.create()));
                        Objects.requireNonNull(callNode4__, "Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.callNode_ = callNode4__;
                        CtypesNodes.PyTypeCheck pyTypeCheck;
                        pyTypeCheck = ((CtypesNodes.PyTypeCheck) s1_.insert(CtypesNodesFactory.PyTypeCheckNodeGen.create()));
                        Objects.requireNonNull(pyTypeCheck, "Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.pyTypeCheck_ = pyTypeCheck;
                        CFieldBuiltins.GetFuncNode getFuncNode;
                        getFuncNode = ((CFieldBuiltins.GetFuncNode) s1_.insert(CFieldBuiltinsFactory.GetFuncNodeGen.create()));
                        Objects.requireNonNull(getFuncNode, "Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' cache 'getFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.getFuncNode_ = getFuncNode;
                        VarHandle.storeStoreFence();
                        // Fence, then store the data node, so readers see its children.
                        this.callGetFunc1_cache = s1_;
                        // Drops the cached entry.
                        callGetFunc0_cache = null;
                        // Clears bit 5 and sets bit 6: 0b100000 & 0xffffffdf | 0b1000000 gives
                        // 0b1000000.
                        state_0_ = state_0 = state_0 & 0xffffffdf | 0b1000000;
                        return CtypesModuleBuiltins.GetResultNode.callGetFunc(arg0Value, arg1Value, arg2Value, arg3Value, s1_, ilib1, pyTypeStgDictNode2__, stgdict_2, callNode4__, pyTypeCheck, INLINED_CALL_GET_FUNC1_GET_BASE_CLASS_NODE_, INLINED_CALL_GET_FUNC1_IS_SAME_TYPE_NODE_, getFuncNode, INLINED_CALL_GET_FUNC1_FROM_BASE_OBJ_NODE_);
                    }
                }
            } finally {
                encapsulating_2.set(prev_2);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, new Object[]{arg0Value, arg1Value, arg2Value, arg3Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // s & (s - 1) is zero only when exactly one bit is set. 0b100 & 0b011 = 0 is
                // monomorphic; 0b101 & 0b100 = 0b100 is polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static CtypesModuleBuiltins.GetResultNode create() {
            return new GetResultNodeGen();
        }

        /**
         * Holder for the cached callGetFunc variant. It carries the receiver-bound library, the
         * cached children, and the state and slots of three inlined helpers.
         */
        @DenyReplace
        @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
        private static final class CallGetFunc0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * State bits 0 to 17 for the three inlined helpers.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callGetFunc0_state_0_;
            @Child InteropLibrary ilib_;
            @Child CallNode callNode_;
            @Child CtypesNodes.PyTypeCheck pyTypeCheck_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_getBaseClassNode__field1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object callGetFunc0_getBaseClassNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_isSameTypeNode__field1_;
            @Child CFieldBuiltins.GetFuncNode getFuncNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_fromBaseObjNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_fromBaseObjNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_fromBaseObjNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_fromBaseObjNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_fromBaseObjNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_fromBaseObjNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_fromBaseObjNode__field7_;

            CallGetFunc0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * A lookup with access to this class's private fields. The state and reference fields
             * declared at the top of the outer class use it.
             */
            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Holder for the uncached-library callGetFunc variant. It is the same as the cached holder
         * minus the library.
         */
        @DenyReplace
        @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
        private static final class CallGetFunc1Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callGetFunc1_state_0_;
            @Child CallNode callNode_;
            @Child CtypesNodes.PyTypeCheck pyTypeCheck_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_getBaseClassNode__field1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object callGetFunc1_getBaseClassNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_isSameTypeNode__field1_;
            @Child CFieldBuiltins.GetFuncNode getFuncNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_fromBaseObjNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_fromBaseObjNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_fromBaseObjNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_fromBaseObjNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_fromBaseObjNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_fromBaseObjNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_fromBaseObjNode__field7_;

            CallGetFunc1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

    }

    /**
     * Node converting one parameter for a foreign call. Its single specialization caches six
     * children and six inlined helpers, and one of the children is another ConvParamNode.
     */
    @GeneratedBy(CtypesModuleBuiltins.ConvParamNode.class)
    protected static final class ConvParamNodeGen extends CtypesModuleBuiltins.ConvParamNode {

        /**
         * Accessor over state_0_, split among five of the inlined helpers.
         */
        private static final InlineSupport.StateField STATE_0_ConvParamNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Accessor over state_1_, used only by the builtin-object profile.
         */
        private static final InlineSupport.StateField STATE_1_ConvParamNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Long check inlined in bits 1 to 5.
         */
        private static final PyLongCheckNode INLINED_LONG_CHECK_NODE_ = PyLongCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckNode.class, new InlineSupport.InlinableField[]{STATE_0_ConvParamNode_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "longCheckNode__field1_", Node.class)}));
        /**
         * Unicode check inlined in bits 6 to 8.
         */
        private static final PyUnicodeCheckNode INLINED_UNICODE_CHECK_NODE_ = PyUnicodeCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeCheckNode.class, new InlineSupport.InlinableField[]{STATE_0_ConvParamNode_UPDATER.subUpdater(6, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unicodeCheckNode__field1_", Node.class)}));
        /**
         * String cast inlined in bits 9 to 16, with three slots.
         */
        private static final CastToTruffleStringNode INLINED_TO_STRING_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{STATE_0_ConvParamNode_UPDATER.subUpdater(9, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field3_", Node.class)}));
        /**
         * The builtin-object profile needs 20 bits and state_0_ has only bits 27 to 31 left, so it
         * takes bits 0 to 19 of state_1_.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_1_ConvParamNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "profile__field1_", Node.class)));
        /**
         * Size conversion inlined in bits 17 to 21.
         */
        private static final PyNumberAsSizeNode INLINED_AS_INT_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_0_ConvParamNode_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asInt__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asInt__field2_", Node.class)));
        /**
         * Attribute lookup inlined in bits 22 to 26, with ten slots.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, STATE_0_ConvParamNode_UPDATER.subUpdater(22, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field10_", Node.class)));
        /**
         * Bit 0 marks convParam; bits 1 to 26 belong to five inlined helpers.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Bits 0 to 19 belong to the profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        /**
         * Dispatched buffer library, created with a limit of one.
         */
        @Node.Child private PythonBufferAccessLibrary bufferLib_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node longCheckNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node unicodeCheckNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node toString__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node toString__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node toString__field3_;
        /**
         * String encoding switch used by convParam; cached on first specialization.
         */
        @Node.Child private TruffleString.SwitchEncodingNode switchEncodingNode_;
        @Node.Child private TruffleString.CopyToByteArrayNode copyToByteArrayNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node profile__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node asInt__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node asInt__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field10_;
        /**
         * Object storage-dict lookup passed to convParam.
         */
        @Node.Child private StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
        /**
         * Parameter function node from CArgObjectBuiltinsFactory.
         */
        @Node.Child private CArgObjectBuiltins.ParamFuncNode paramFuncNode_;
        /**
         * A nested ConvParamNode. It is created empty, so its own recursive_ child exists only
         * once that nested node specializes. The chain therefore grows only as deep as conversions
         * actually recurse.
         */
        @Node.Child private CtypesModuleBuiltins.ConvParamNode recursive_;

        private ConvParamNodeGen() {
        }

        /**
         * Returns nothing; convParam's effects are its only output.
         */
        @Override
        protected void execute(VirtualFrame frameValue, Object arg0Value, int arg1Value, CtypesModuleBuiltins.argument arg2Value, boolean arg3Value) {
            int state_0 = state_0_;
            // All six cached children must be set along with bit 0.
            if ((state_0 & 0b1) != 0 && bufferLib_ != null && switchEncodingNode_ != null && copyToByteArrayNode_ != null && pyObjectStgDictNode_ != null && paramFuncNode_ != null && recursive_ != null) {
                Node inliningTarget__ = this;
                // Passes every cached child and every inlined helper, with this node as inlining
                // target.
                convParam(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__, bufferLib_, INLINED_LONG_CHECK_NODE_, INLINED_UNICODE_CHECK_NODE_, INLINED_TO_STRING_, switchEncodingNode_, copyToByteArrayNode_, INLINED_PROFILE_, INLINED_AS_INT_, INLINED_LOOKUP_ATTR_, pyObjectStgDictNode_, paramFuncNode_, recursive_);
                return;
            }
            // First call, or an incomplete cache: leave compiled code before specializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
        }

        /**
         * No guards, so this always activates the single specialization.
         */
        private void executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, int arg1Value, CtypesModuleBuiltins.argument arg2Value, boolean arg3Value) {
            int state_0 = state_0_;
            Node inliningTarget__;
            inliningTarget__ = this;
            // Buffer library dispatched with a limit of one.
            PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) this.insert((CtypesModuleBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1)));
            Objects.requireNonNull(bufferLib__, "Specialization 'convParam(VirtualFrame, Object, int, argument, boolean, Node, PythonBufferAccessLibrary, PyLongCheckNode, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, IsBuiltinObjectProfile, PyNumberAsSizeNode, PyObjectLookupAttr, PyObjectStgDictNode, ParamFuncNode, ConvParamNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            bufferLib_ = bufferLib__;
            TruffleString.SwitchEncodingNode switchEncodingNode__ = (TruffleString.SwitchEncodingNode) this.insert((TruffleString.SwitchEncodingNode.create()));
            Objects.requireNonNull(switchEncodingNode__, "Specialization 'convParam(VirtualFrame, Object, int, argument, boolean, Node, PythonBufferAccessLibrary, PyLongCheckNode, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, IsBuiltinObjectProfile, PyNumberAsSizeNode, PyObjectLookupAttr, PyObjectStgDictNode, ParamFuncNode, ConvParamNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            switchEncodingNode_ = switchEncodingNode__;
            TruffleString.CopyToByteArrayNode copyToByteArrayNode__ = (TruffleString.CopyToByteArrayNode) this.insert((TruffleString.CopyToByteArrayNode.create()));
            Objects.requireNonNull(copyToByteArrayNode__, "Specialization 'convParam(VirtualFrame, Object, int, argument, boolean, Node, PythonBufferAccessLibrary, PyLongCheckNode, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, IsBuiltinObjectProfile, PyNumberAsSizeNode, PyObjectLookupAttr, PyObjectStgDictNode, ParamFuncNode, ConvParamNode)' cache 'copyToByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            copyToByteArrayNode_ = copyToByteArrayNode__;
            StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = (StgDictBuiltins.PyObjectStgDictNode) this.insert((StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create()));
            Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'convParam(VirtualFrame, Object, int, argument, boolean, Node, PythonBufferAccessLibrary, PyLongCheckNode, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, IsBuiltinObjectProfile, PyNumberAsSizeNode, PyObjectLookupAttr, PyObjectStgDictNode, ParamFuncNode, ConvParamNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            pyObjectStgDictNode_ = pyObjectStgDictNode__;
            CArgObjectBuiltins.ParamFuncNode paramFuncNode__ = (CArgObjectBuiltins.ParamFuncNode) this.insert((CArgObjectBuiltinsFactory.ParamFuncNodeGen.create()));
            Objects.requireNonNull(paramFuncNode__, "Specialization 'convParam(VirtualFrame, Object, int, argument, boolean, Node, PythonBufferAccessLibrary, PyLongCheckNode, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, IsBuiltinObjectProfile, PyNumberAsSizeNode, PyObjectLookupAttr, PyObjectStgDictNode, ParamFuncNode, ConvParamNode)' cache 'paramFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            paramFuncNode_ = paramFuncNode__;
            // Creates the nested conversion node. It stays uninitialized until it is first used.
            CtypesModuleBuiltins.ConvParamNode recursive__ = (CtypesModuleBuiltins.ConvParamNode) this.insert((ConvParamNodeGen.create()));
            Objects.requireNonNull(recursive__, "Specialization 'convParam(VirtualFrame, Object, int, argument, boolean, Node, PythonBufferAccessLibrary, PyLongCheckNode, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, IsBuiltinObjectProfile, PyNumberAsSizeNode, PyObjectLookupAttr, PyObjectStgDictNode, ParamFuncNode, ConvParamNode)' cache 'recursive' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            recursive_ = recursive__;
            // Bit 0 is set after all six children are stored.
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            convParam(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__, bufferLib__, INLINED_LONG_CHECK_NODE_, INLINED_UNICODE_CHECK_NODE_, INLINED_TO_STRING_, switchEncodingNode__, copyToByteArrayNode__, INLINED_PROFILE_, INLINED_AS_INT_, INLINED_LOOKUP_ATTR_, pyObjectStgDictNode__, paramFuncNode__, recursive__);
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
        public static CtypesModuleBuiltins.ConvParamNode create() {
            return new ConvParamNodeGen();
        }
    }

    /**
     * Container for the inlined form of ConvertParameterToBackendValueNode. inline builds an
     * Inlined instance bound to a host's state and reference fields, and two holder node types
     * serve specializations that need their own storage.
     */
    @GeneratedBy(CtypesModuleBuiltins.ConvertParameterToBackendValueNode.class)
    static final class ConvertParameterToBackendValueNodeGen {

        /**
         * State field inside ByteData, for the byte read helper.
         */
        private static final InlineSupport.StateField BYTE__CONVERT_PARAMETER_TO_BACKEND_VALUE_NODE_BYTE_STATE_0_UPDATER = InlineSupport.StateField.create(ByteData.lookup_(), "byte_state_0_");
        /**
         * State field inside LLVMStructData, for the bytes read helper.
         */
        private static final InlineSupport.StateField L_L_V_M_STRUCT__CONVERT_PARAMETER_TO_BACKEND_VALUE_NODE_L_L_V_M_STRUCT_STATE_0_UPDATER = InlineSupport.StateField.create(LLVMStructData.lookup_(), "lLVMStruct_state_0_");

        /**
         * Requires, in index order, a 29-bit state, an 8-bit state and ten Node references.
         * CallProcNodeGen supplies exactly these.
         */
        @NeverDefault
        public static CtypesModuleBuiltins.ConvertParameterToBackendValueNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 29, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(bits = 8, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            // The returned object holds only accessors; the values live in the host.
            return new Inlined(target);
        }

        /**
         * Holder created for byte-typed values. It carries the byte read helper's state and two
         * child slots.
         */
        @GeneratedBy(CtypesModuleBuiltins.ConvertParameterToBackendValueNode.class)
        @DenyReplace
        private static final class ByteData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0 to 5 for the byte read helper.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int byte_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node byte_readByteNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node byte_readByteNode__field2_;

            ByteData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Lookup with access to this holder's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Holder created for LLVM struct values. It carries the bytes read helper's state and two
         * child slots.
         */
        @GeneratedBy(CtypesModuleBuiltins.ConvertParameterToBackendValueNode.class)
        @DenyReplace
        private static final class LLVMStructData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int lLVMStruct_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lLVMStruct_readBytesNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lLVMStruct_readBytesNode__field2_;

            LLVMStructData() {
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
         * Inlined node. Every method takes the host node $node and reads and writes state and
         * children through the accessors, so one instance can serve its host without being
         * adopted.
         */
        @DenyReplace
        @GeneratedBy(CtypesModuleBuiltins.ConvertParameterToBackendValueNode.class)
        private static final class Inlined extends CtypesModuleBuiltins.ConvertParameterToBackendValueNode {

            /**
             * State bits 0 to 10 are the eleven specialization flags; bits 11 to 28 hold inlined
             * helpers.
             */
            private final InlineSupport.StateField state_0_;
            /**
             * 8 bits for the pointer-to-object helper.
             */
            private final InlineSupport.StateField state_1_;
            private final InlineSupport.ReferenceField<Node> readIntNode_field1_;
            private final InlineSupport.ReferenceField<Node> readLongNode_field1_;
            private final InlineSupport.ReferenceField<Node> readPointerNode_field1_;
            private final InlineSupport.ReferenceField<Node> toNativeNode_field1_;
            private final InlineSupport.ReferenceField<Node> toNativeNode_field2_;
            private final InlineSupport.ReferenceField<Node> toNativeNode_field3_;
            /**
             * Reference to the ByteData holder stored in the host.
             */
            private final InlineSupport.ReferenceField<ByteData> byte_cache;
            private final InlineSupport.ReferenceField<Node> short_readShortNode__field1_;
            /**
             * Raise node for NFI structs, stored directly in the host.
             */
            private final InlineSupport.ReferenceField<PRaiseNode> nFIStruct_raiseNode_;
            /**
             * Reference to the LLVMStructData holder stored in the host.
             */
            private final InlineSupport.ReferenceField<LLVMStructData> lLVMStruct_cache;
            private final PointerNodes.ReadIntNode readIntNode;
            private final PointerNodes.ReadLongNode readLongNode;
            private final PointerNodes.ReadPointerNode readPointerNode;
            private final PointerNodes.GetPointerValueAsObjectNode toNativeNode;
            private final PointerNodes.ReadByteNode byte_readByteNode_;
            private final PointerNodes.ReadShortNode short_readShortNode_;
            private final PointerNodes.ReadBytesNode lLVMStruct_readBytesNode_;

            /**
             * Builds every accessor and helper once, from the target's fields in index order.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                super();
                // Assertion that the target was declared for this node type.
                assert target.getTargetClass().isAssignableFrom(CtypesModuleBuiltins.ConvertParameterToBackendValueNode.class);
                // Index 0 is the 29-bit state, index 1 is the 8-bit state, and indices 2 to 11 are
                // the references.
                this.state_0_ = target.getState(0, 29);
                this.state_1_ = target.getState(1, 8);
                this.readIntNode_field1_ = target.getReference(2, Node.class);
                this.readLongNode_field1_ = target.getReference(3, Node.class);
                this.readPointerNode_field1_ = target.getReference(4, Node.class);
                this.toNativeNode_field1_ = target.getReference(5, Node.class);
                this.toNativeNode_field2_ = target.getReference(6, Node.class);
                this.toNativeNode_field3_ = target.getReference(7, Node.class);
                this.byte_cache = target.getReference(8, ByteData.class);
                this.short_readShortNode__field1_ = target.getReference(9, Node.class);
                this.nFIStruct_raiseNode_ = target.getReference(10, PRaiseNode.class);
                this.lLVMStruct_cache = target.getReference(11, LLVMStructData.class);
                // Int read in bits 15 to 18, shared by doInt and doFloat.
                this.readIntNode = PointerNodesFactory.ReadIntNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadIntNode.class, state_0_.subUpdater(15, 4), readIntNode_field1_));
                // Long read in bits 19 to 22, shared by doLong and doDouble.
                this.readLongNode = PointerNodesFactory.ReadLongNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadLongNode.class, state_0_.subUpdater(19, 4), readLongNode_field1_));
                // Pointer read in bits 23 to 28, the top of the 29-bit range, shared by the three
                // pointer cases.
                this.readPointerNode = PointerNodesFactory.ReadPointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadPointerNode.class, state_0_.subUpdater(23, 6), readPointerNode_field1_));
                // The pointer-to-object helper takes all 8 bits of state_1_ and three references.
                // The NFI and LLVM pointer cases use it.
                this.toNativeNode = PointerNodesFactory.GetPointerValueAsObjectNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.GetPointerValueAsObjectNode.class, state_1_.subUpdater(0, 8), toNativeNode_field1_, toNativeNode_field2_, toNativeNode_field3_));
                // The byte read helper lives in ByteData: 6 bits of its state and two of its
                // fields.
                this.byte_readByteNode_ = PointerNodesFactory.ReadByteNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadByteNode.class, BYTE__CONVERT_PARAMETER_TO_BACKEND_VALUE_NODE_BYTE_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(ByteData.lookup_(), "byte_readByteNode__field1_", Node.class), InlineSupport.ReferenceField.create(ByteData.lookup_(), "byte_readByteNode__field2_", Node.class)));
                // Short read in bits 11 to 14.
                this.short_readShortNode_ = PointerNodesFactory.ReadShortNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadShortNode.class, state_0_.subUpdater(11, 4), short_readShortNode__field1_));
                // The bytes read helper lives in LLVMStructData: 7 bits of its state and two of
                // its fields.
                this.lLVMStruct_readBytesNode_ = PointerNodesFactory.ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class, L_L_V_M_STRUCT__CONVERT_PARAMETER_TO_BACKEND_VALUE_NODE_L_L_V_M_STRUCT_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(LLVMStructData.lookup_(), "lLVMStruct_readBytesNode__field1_", Node.class), InlineSupport.ReferenceField.create(LLVMStructData.lookup_(), "lLVMStruct_readBytesNode__field2_", Node.class)));
            }

            /**
             * Converts a value at a pointer according to its FFI type and backend mode, using
             * helpers stored in the host $node.
             */
            @Override
            public Object execute(Node $node, Pointer arg0Value, FFIType arg1Value, StgDictObject arg2Value, CtypesModuleBuiltins.BackendMode arg3Value) {
                // Reads the host's state through the accessor.
                int state_0 = state_0_.get($node);
                // The eleven low bits, one per specialization, so 0b111_1111_1111 tests whether
                // any is active.
                if ((state_0 & 0b111_1111_1111) != 0 /* is-active doByte(ByteData, Pointer, FFIType, StgDictObject, BackendMode, ReadByteNode) || doShort(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadShortNode) || doInt(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadIntNode) || doLong(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadLongNode) || doFloat(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadIntNode) || doDouble(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadLongNode) || doNFIPointer(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadPointerNode, GetPointerValueAsObjectNode) || doLLVMPointer(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadPointerNode, GetPointerValueAsObjectNode) || doIntrinsicPointer(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadPointerNode) || doNFIStruct(Node, Pointer, FFIType, StgDictObject, BackendMode, PRaiseNode) || doLLVMStruct(LLVMStructData, Pointer, FFIType, StgDictObject, BackendMode, ReadBytesNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doByte(ByteData, Pointer, FFIType, StgDictObject, BackendMode, ReadByteNode) */) {
                        // doByte needs its holder node.
                        ByteData s0_ = (ByteData) byte_cache.get($node);
                        // Signed and unsigned 8-bit types both qualify.
                        if ((s0_ != null) && (arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_SINT8 || arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_UINT8)) {
                            return doByte(s0_, arg0Value, arg1Value, arg2Value, arg3Value, byte_readByteNode_);
                        }
                    }
                    // Signed and unsigned 16-bit types go to doShort.
                    if ((state_0 & 0b10) != 0 /* is-active doShort(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadShortNode) */ && (arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_SINT16 || arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_UINT16)) {
                        // Assertion that the accessors belong to this host.
                        assert InlineSupport.validate($node, state_0_, short_readShortNode__field1_);
                        return doShort($node, arg0Value, arg1Value, arg2Value, arg3Value, short_readShortNode_);
                    }
                    // 32-bit integers of either sign go to doInt.
                    if ((state_0 & 0b100) != 0 /* is-active doInt(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadIntNode) */ && (arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_SINT32 || arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_UINT32)) {
                        return doInt($node, arg0Value, arg1Value, arg2Value, arg3Value, readIntNode);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doLong(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadLongNode) */ && (arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_SINT64 || arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_UINT64)) {
                        return doLong($node, arg0Value, arg1Value, arg2Value, arg3Value, readLongNode);
                    }
                    // Float reuses the int read helper and its bits.
                    if ((state_0 & 0b10000) != 0 /* is-active doFloat(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadIntNode) */ && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_FLOAT) {
                        return doFloat($node, arg0Value, arg1Value, arg2Value, arg3Value, readIntNode);
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active doDouble(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadLongNode) */ && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_DOUBLE) {
                        // Double reuses the long read helper.
                        return doDouble($node, arg0Value, arg1Value, arg2Value, arg3Value, readLongNode);
                    }
                    // Pointers are split by backend mode: NFI, LLVM and INTRINSIC each have their
                    // own flag.
                    if ((state_0 & 0b1000000) != 0 /* is-active doNFIPointer(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadPointerNode, GetPointerValueAsObjectNode) */ && arg3Value == CtypesModuleBuiltins.BackendMode.NFI && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_POINTER) {
                        return doNFIPointer($node, arg0Value, arg1Value, arg2Value, arg3Value, readPointerNode, toNativeNode);
                    }
                    if ((state_0 & 0b10000000) != 0 /* is-active doLLVMPointer(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadPointerNode, GetPointerValueAsObjectNode) */ && arg3Value == CtypesModuleBuiltins.BackendMode.LLVM && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_POINTER) {
                        return doLLVMPointer($node, arg0Value, arg1Value, arg2Value, arg3Value, readPointerNode, toNativeNode);
                    }
                    if ((state_0 & 0b100000000) != 0 /* is-active doIntrinsicPointer(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadPointerNode) */ && arg3Value == CtypesModuleBuiltins.BackendMode.INTRINSIC && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_POINTER) {
                        return doIntrinsicPointer($node, arg0Value, arg1Value, arg2Value, arg3Value, readPointerNode);
                    }
                    // NFI struct needs its raise node.
                    if ((state_0 & 0b1000000000) != 0 /* is-active doNFIStruct(Node, Pointer, FFIType, StgDictObject, BackendMode, PRaiseNode) */) {
                        PRaiseNode raiseNode__ = (PRaiseNode) nFIStruct_raiseNode_.get($node);
                        // Both a present raise node and NFI mode with a struct type are required.
                        if ((raiseNode__ != null) && (arg3Value == CtypesModuleBuiltins.BackendMode.NFI && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_STRUCT)) {
                            return doNFIStruct($node, arg0Value, arg1Value, arg2Value, arg3Value, raiseNode__);
                        }
                    }
                    // LLVM struct needs its holder node.
                    if ((state_0 & 0b10000000000) != 0 /* is-active doLLVMStruct(LLVMStructData, Pointer, FFIType, StgDictObject, BackendMode, ReadBytesNode) */) {
                        LLVMStructData s10_ = (LLVMStructData) lLVMStruct_cache.get($node);
                        if ((s10_ != null) && (arg3Value == CtypesModuleBuiltins.BackendMode.LLVM && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_STRUCT)) {
                            return doLLVMStruct(s10_, arg0Value, arg1Value, arg2Value, arg3Value, lLVMStruct_readBytesNode_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize($node, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Picks the first branch matching the type and mode. For example, FFI_TYPE_UINT16 sets
             * bit 0b10 and calls doShort, and a pointer under BackendMode.LLVM sets 0b10000000.
             */
            private Object executeAndSpecialize(Node $node, Pointer arg0Value, FFIType arg1Value, StgDictObject arg2Value, CtypesModuleBuiltins.BackendMode arg3Value) {
                int state_0 = state_0_.get($node);
                // Byte types are checked first; the order below mirrors the fast path.
                if (arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_SINT8 || arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_UINT8) {
                    // The holder is inserted as a child of the host, fenced, then stored.
                    ByteData s0_ = $node.insert(new ByteData());
                    // Orders the holder's construction before it is published.
                    VarHandle.storeStoreFence();
                    byte_cache.set($node, s0_);
                    state_0 = state_0 | 0b1;
                    state_0_.set($node, state_0);
                    return doByte(s0_, arg0Value, arg1Value, arg2Value, arg3Value, byte_readByteNode_);
                } else if (arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_SINT16 || arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_UINT16) {
                    state_0 = state_0 | 0b10;
                    state_0_.set($node, state_0);
                    assert InlineSupport.validate($node, state_0_, short_readShortNode__field1_);
                    return doShort($node, arg0Value, arg1Value, arg2Value, arg3Value, short_readShortNode_);
                } else if (arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_SINT32 || arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_UINT32) {
                    state_0 = state_0 | 0b100;
                    state_0_.set($node, state_0);
                    return doInt($node, arg0Value, arg1Value, arg2Value, arg3Value, readIntNode);
                } else if (arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_SINT64 || arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_UINT64) {
                    state_0 = state_0 | 0b1000;
                    state_0_.set($node, state_0);
                    return doLong($node, arg0Value, arg1Value, arg2Value, arg3Value, readLongNode);
                } else if (arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_FLOAT) {
                    state_0 = state_0 | 0b10000;
                    state_0_.set($node, state_0);
                    return doFloat($node, arg0Value, arg1Value, arg2Value, arg3Value, readIntNode);
                } else if (arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_DOUBLE) {
                    state_0 = state_0 | 0b100000;
                    state_0_.set($node, state_0);
                    return doDouble($node, arg0Value, arg1Value, arg2Value, arg3Value, readLongNode);
                } else if (arg3Value == CtypesModuleBuiltins.BackendMode.NFI && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_POINTER) {
                    state_0 = state_0 | 0b1000000;
                    state_0_.set($node, state_0);
                    return doNFIPointer($node, arg0Value, arg1Value, arg2Value, arg3Value, readPointerNode, toNativeNode);
                } else if (arg3Value == CtypesModuleBuiltins.BackendMode.LLVM && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_POINTER) {
                    state_0 = state_0 | 0b10000000;
                    state_0_.set($node, state_0);
                    return doLLVMPointer($node, arg0Value, arg1Value, arg2Value, arg3Value, readPointerNode, toNativeNode);
                } else if (arg3Value == CtypesModuleBuiltins.BackendMode.INTRINSIC && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_POINTER) {
                    state_0 = state_0 | 0b100000000;
                    state_0_.set($node, state_0);
                    return doIntrinsicPointer($node, arg0Value, arg1Value, arg2Value, arg3Value, readPointerNode);
                } else if (arg3Value == CtypesModuleBuiltins.BackendMode.NFI && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_STRUCT) {
                    // The raise node is created and adopted by the host only for this case.
                    PRaiseNode raiseNode__ = (PRaiseNode) $node.insert(PRaiseNode.create());
                    Objects.requireNonNull(raiseNode__, "Specialization 'doNFIStruct(Node, Pointer, FFIType, StgDictObject, BackendMode, PRaiseNode)' " +
                            "cache 'raiseNode' returned a 'null' default value. " +
                            "The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    nFIStruct_raiseNode_.set($node, raiseNode__);
                    state_0 = state_0 | 0b1000000000;
                    state_0_.set($node, state_0);
                    return doNFIStruct($node, arg0Value, arg1Value, arg2Value, arg3Value, raiseNode__);
                } else if (arg3Value == CtypesModuleBuiltins.BackendMode.LLVM && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_STRUCT) {
                    // The holder is created, adopted by the host, fenced and stored.
                    LLVMStructData s10_ = new LLVMStructData();
                    s10_ = $node.insert(s10_);
                    VarHandle.storeStoreFence();
                    lLVMStruct_cache.set($node, s10_);
                    state_0 = state_0 | 0b10000000000;
                    state_0_.set($node, state_0);
                    return doLLVMStruct(s10_, arg0Value, arg1Value, arg2Value, arg3Value, lLVMStruct_readBytesNode_);
                }
                // Reached when no branch fits, for example a struct type with
                // BackendMode.INTRINSIC.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, $node, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Not adoptable: this object is a bundle of accessors, and its state belongs to the
             * host passed in.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Factory for PyObjFromPtrNode, with one argument. The singleton field is declared after
     * getInstance but initialized with the class.
     */
    @GeneratedBy(CtypesModuleBuiltins.PyObjFromPtrNode.class)
    protected static final class PyObjFromPtrNodeFactory implements NodeFactory<PyObjFromPtrNode> {

        private PyObjFromPtrNodeFactory() {
        }

        @Override
        public Class<PyObjFromPtrNode> getNodeClass() {
            return PyObjFromPtrNode.class;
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
        public PyObjFromPtrNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<PyObjFromPtrNode> getInstance() {
            return PY_OBJ_FROM_PTR_NODE_FACTORY_INSTANCE;
        }

        /**
         * The singleton returned by getInstance.
         */
        private static final PyObjFromPtrNodeFactory PY_OBJ_FROM_PTR_NODE_FACTORY_INSTANCE = new PyObjFromPtrNodeFactory();

        @NeverDefault
        public static PyObjFromPtrNode create() {
            return new PyObjFromPtrNodeGen();
        }

        /**
         * Node for PyObjFromPtrNode. It always calls doit with an inlined audit node.
         */
        @GeneratedBy(PyObjFromPtrNode.class)
        protected static final class PyObjFromPtrNodeGen extends PyObjFromPtrNode {

            /**
             * Accessor over the field named state.
             */
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");

            /**
             * With no own flag, the audit node takes bits 0 and 1 of state.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_UPDATER.subUpdater(0, 2)));

            /**
             * Holds only the audit node's bits.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;

            private PyObjFromPtrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object argValue) {
                Node inliningTarget__ = this;
                // No guards: every value goes to the static doit.
                return PyObjFromPtrNode.doit(argValue, inliningTarget__, INLINED_AUDIT_NODE);
            }

            @Override
            public NodeCost getCost() {
                // Fixed cost, since there is only one path.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for PyINCREFNode, with one argument.
     */
    @GeneratedBy(CtypesModuleBuiltins.PyINCREFNode.class)
    protected static final class PyINCREFNodeFactory implements NodeFactory<PyINCREFNode> {

        private PyINCREFNodeFactory() {
        }

        @Override
        public Class<PyINCREFNode> getNodeClass() {
            return PyINCREFNode.class;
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
        public PyINCREFNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<PyINCREFNode> getInstance() {
            return PY_INCREF_NODE_FACTORY_INSTANCE;
        }

        /**
         * The singleton returned by getInstance.
         */
        private static final PyINCREFNodeFactory PY_INCREF_NODE_FACTORY_INSTANCE = new PyINCREFNodeFactory();

        @NeverDefault
        public static PyINCREFNode create() {
            return new PyINCREFNodeGen();
        }

        /**
         * Node for PyINCREFNode, with doNative for native wrappers and other for everything else.
         * The two guards are complements, so each value fits exactly one.
         */
        @GeneratedBy(PyINCREFNode.class)
        protected static final class PyINCREFNodeGen extends PyINCREFNode {

            /**
             * Bit 0 is doNative, bit 1 is other.
             */
            @CompilerDirectives.CompilationFinal private int state;
            /**
             * Reference-count increment node shared by both specializations.
             */
            @Node.Child private CExtNodes.AddRefCntNode ref;
            /**
             * Interop library for other, dispatched with a limit of two.
             */
            @Node.Child private InteropLibrary otherIlib;

            private PyINCREFNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object argValue) {
                int state_0_ = state;
                if (state_0_ != 0) {
                    // doNative requires the shared node and a native wrapper.
                    if ((state_0_ & 0b1) != 0 /* is-active doNative(Object, AddRefCntNode) */ && ref != null && CApiGuards.isNativeWrapper(argValue)) {
                        CExtNodes.AddRefCntNode refValue = ref;
                        return PyINCREFNode.doNative(argValue, refValue);
                    }
                    // other requires both caches and a value that is not a native wrapper.
                    if ((state_0_ & 0b10) != 0 /* is-active other(Object, AddRefCntNode, InteropLibrary) */ && ref != null && otherIlib != null && !CApiGuards.isNativeWrapper(argValue)) {
                        CExtNodes.AddRefCntNode refValue = ref;
                        InteropLibrary ilibValue = otherIlib;
                        return PyINCREFNode.other(argValue, refValue, ilibValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argValue);
            }

            private Object executeAndSpecialize(Object argValue) {
                int state_0_ = state;
                // Native wrappers activate doNative.
                if (CApiGuards.isNativeWrapper(argValue)) {
                    CExtNodes.AddRefCntNode refValue;
                    // Reuses the shared node if other already created it.
                    CExtNodes.AddRefCntNode sharedRef = this.ref;
                    if (sharedRef != null) {
                        refValue = sharedRef;
                    } else {
                        refValue = insert(CExtNodesFactory.AddRefCntNodeGen.create());
                        if (refValue == null) {
                            throw new IllegalStateException("Specialization 'doNative(Object, AddRefCntNode)' contains a shared cache with name 'incRefCntNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Stores the shared node only if it is unset, so both specializations keep one
                    // instance.
                    if (ref == null) {
                        VarHandle.storeStoreFence();
                        this.ref = refValue;
                    }
                    // Adds doNative's bit, keeping other's bit if it is already set.
                    state_0_ = state_0_ | 0b1 /* add-active doNative(Object, AddRefCntNode) */;
                    state = state_0_;
                    return PyINCREFNode.doNative(argValue, refValue);
                } else if (!CApiGuards.isNativeWrapper(argValue)) {
                    // Same sharing of the increment node for the other branch.
                    CExtNodes.AddRefCntNode refValue;
                    CExtNodes.AddRefCntNode sharedRef = this.ref;
                    if (sharedRef != null) {
                        refValue = sharedRef;
                    } else {
                        refValue = insert(CExtNodesFactory.AddRefCntNodeGen.create());
                        if (refValue == null) {
                            throw new IllegalStateException("Specialization 'other(Object, AddRefCntNode, InteropLibrary)' contains a shared cache with name 'incRefCntNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (ref == null) {
                        VarHandle.storeStoreFence();
                        this.ref = refValue;
                    }
                    // Limit two: the library caches up to two receivers.
                    InteropLibrary ilibValue = this.insert((INTEROP_LIBRARY_.createDispatched(2)));
                    Objects.requireNonNull(ilibValue,
                            "Specialization 'other(Object, AddRefCntNode, InteropLibrary)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.otherIlib = ilibValue;
                    // Adds other's bit.
                    state_0_ = state_0_ | 0b10 /* add-active other(Object, AddRefCntNode, InteropLibrary) */;
                    state = state_0_;
                    return PyINCREFNode.other(argValue, refValue, ilibValue);
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {argValue});
                }
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Example: state 0b11 gives 0b11 & 0b10 = 0b10, which is polymorphic.
                    if ((state & (state - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for PyDECREFNode, with one argument.
     */
    @GeneratedBy(CtypesModuleBuiltins.PyDECREFNode.class)
    protected static final class PyDECREFNodeFactory implements NodeFactory<PyDECREFNode> {

        private PyDECREFNodeFactory() {
        }

        @Override
        public Class<PyDECREFNode> getNodeClass() {
            return PyDECREFNode.class;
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
        public PyDECREFNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<PyDECREFNode> getInstance() {
            return PY_DECREF_NODE_FACTORY_INSTANCE;
        }

        private static final PyDECREFNodeFactory PY_DECREF_NODE_FACTORY_INSTANCE = new PyDECREFNodeFactory();

        @NeverDefault
        public static PyDECREFNode create() {
            return new PyDECREFNodeGen();
        }

        /**
         * Node for PyDECREFNode. It has the same two-way split as the increment node, but each
         * specialization takes both a decrement node and an increment node, shared between them.
         */
        @GeneratedBy(PyDECREFNode.class)
        protected static final class PyDECREFNodeGen extends PyDECREFNode {

            /**
             * Bit 0 is doNative, bit 1 is other.
             */
            @CompilerDirectives.CompilationFinal private int state;
            /**
             * Decrement node shared by both specializations.
             */
            @Node.Child private CExtNodes.SubRefCntNode dec;
            /**
             * Increment node shared by both specializations.
             */
            @Node.Child private CExtNodes.AddRefCntNode inc;
            /**
             * Library for other, dispatched with a limit of two.
             */
            @Node.Child private InteropLibrary otherIlib;

            private PyDECREFNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object argValue) {
                int state_0_ = state;
                if (state_0_ != 0) {
                    // doNative needs both shared nodes and a native wrapper.
                    if ((state_0_ & 0b1) != 0 /* is-active doNative(Object, SubRefCntNode, AddRefCntNode) */ && dec != null && inc != null && CApiGuards.isNativeWrapper(argValue)) {
                        CExtNodes.SubRefCntNode decValue = dec;
                        CExtNodes.AddRefCntNode incValue = inc;
                        return PyDECREFNode.doNative(argValue, decValue, incValue);
                    }
                    // other also needs the library, and a value that is not a wrapper.
                    if ((state_0_ & 0b10) != 0 /* is-active other(Object, SubRefCntNode, AddRefCntNode, InteropLibrary) */ && dec != null && inc != null && otherIlib != null && !CApiGuards.isNativeWrapper(argValue)) {
                        CExtNodes.SubRefCntNode decValue = dec;
                        CExtNodes.AddRefCntNode incValue = inc;
                        InteropLibrary ilibValue = otherIlib;
                        return PyDECREFNode.other(argValue, decValue, incValue, ilibValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argValue);
            }

            private Object executeAndSpecialize(Object argValue) {
                int state_0_ = state;
                // Native wrappers activate doNative.
                if (CApiGuards.isNativeWrapper(argValue)) {
                    CExtNodes.SubRefCntNode decValue;
                    // Each shared node is reused if the other specialization created it; otherwise
                    // it is created and stored once.
                    CExtNodes.SubRefCntNode sharedDec = this.dec;
                    if (sharedDec != null) {
                        decValue = sharedDec;
                    } else {
                        decValue = insert(CExtNodesFactory.SubRefCntNodeGen.create());
                        if (decValue == null) {
                            throw new IllegalStateException("Specialization 'doNative(Object, SubRefCntNode, AddRefCntNode)' contains a shared cache with name 'decRefCntNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Store only if unset.
                    if (dec == null) {
                        VarHandle.storeStoreFence();
                        this.dec = decValue;
                    }
                    // Same reuse rule for the increment node.
                    CExtNodes.AddRefCntNode incValue;
                    CExtNodes.AddRefCntNode sharedInc = this.inc;
                    if (sharedInc != null) {
                        incValue = sharedInc;
                    } else {
                        incValue = insert(CExtNodesFactory.AddRefCntNodeGen.create());
                        if (incValue == null) {
                            throw new IllegalStateException("Specialization 'doNative(Object, SubRefCntNode, AddRefCntNode)' contains a shared cache with name 'incRefCntNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (inc == null) {
                        VarHandle.storeStoreFence();
                        this.inc = incValue;
                    }
                    // Adds doNative's bit.
                    state_0_ = state_0_ | 0b1 /* add-active doNative(Object, SubRefCntNode, AddRefCntNode) */;
                    state = state_0_;
                    return PyDECREFNode.doNative(argValue, decValue, incValue);
                } else if (!CApiGuards.isNativeWrapper(argValue)) {
                    // The decrement node is shared with doNative.
                    CExtNodes.SubRefCntNode decValue;
                    CExtNodes.SubRefCntNode sharedDec = this.dec;
                    if (sharedDec != null) {
                        decValue = sharedDec;
                    } else {
                        decValue = insert(CExtNodesFactory.SubRefCntNodeGen.create());
                        if (decValue == null) {
                            throw new IllegalStateException("Specialization 'other(Object, SubRefCntNode, AddRefCntNode, InteropLibrary)' contains a shared cache with name 'decRefCntNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (dec == null) {
                        VarHandle.storeStoreFence();
                        this.dec = decValue;
                    }
                    CExtNodes.AddRefCntNode incValue;
                    CExtNodes.AddRefCntNode sharedInc = this.inc;
                    if (sharedInc != null) {
                        incValue = sharedInc;
                    } else {
                        incValue = insert(CExtNodesFactory.AddRefCntNodeGen.create());
                        if (incValue == null) {
                            throw new IllegalStateException("Specialization 'other(Object, SubRefCntNode, AddRefCntNode, InteropLibrary)' contains a shared cache with name 'incRefCntNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (inc == null) {
                        VarHandle.storeStoreFence();
                        this.inc = incValue;
                    }
                    // Dispatched with a limit of two.
                    InteropLibrary ilibValue = this.insert((INTEROP_LIBRARY_.createDispatched(2)));
                    Objects.requireNonNull(ilibValue,
                            "Specialization 'other(Object, SubRefCntNode, AddRefCntNode, InteropLibrary)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.otherIlib = ilibValue;
                    // Adds other's bit.
                    state_0_ = state_0_ | 0b10 /* add-active other(Object, SubRefCntNode, AddRefCntNode, InteropLibrary) */;
                    state = state_0_;
                    return PyDECREFNode.other(argValue, decValue, incValue, ilibValue);
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {argValue});
                }
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A single bit set means monomorphic.
                    if ((state & (state - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Node whose single path calls raiseError. It offers a cached form with inlined helpers and an
     * uncached singleton.
     */
    @GeneratedBy(FailedCastCheckNode.class)
    static final class FailedCastCheckNodeGen extends FailedCastCheckNode {
        /**
         * Accessor over state_0_ for three inlined helpers.
         */
        private static final InlineSupport.StateField STATE_0_FailedCastCheckNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Type test inlined in bits 1 to 5.
         */
        private static final TypeNodes.IsTypeNode INLINED_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineTarget.create(IsTypeNode.class, STATE_0_FailedCastCheckNode_UPDATER.subUpdater(1, 5), ReferenceField.create(MethodHandles.lookup(), "isTypeNode__field1_", Node.class)));
        /**
         * Class lookup inlined in bits 6 to 22.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, STATE_0_FailedCastCheckNode_UPDATER.subUpdater(6, 17), ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
        /**
         * Type-name lookup inlined in bits 23 to 26.
         */
        private static final GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(InlineTarget.create(GetNameNode.class, STATE_0_FailedCastCheckNode_UPDATER.subUpdater(23, 4), ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)));
        /**
         * Shared uncached instance returned by getUncached.
         */
        private static final FailedCastCheckNodeGen.Uncached UNCACHED = new FailedCastCheckNodeGen.Uncached();

        /**
         * Bit 0 marks the raise node as created.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Raise node passed to raiseError.
         */
        @Child private PRaiseNode raiseNode_;
        @Child @UnsafeAccessedField private Node isTypeNode__field1_;
        @Child @UnsafeAccessedField private Node getClassNode__field1_;
        @Child @UnsafeAccessedField private Node getNameNode__field1_;

        private FailedCastCheckNodeGen() {
        }

        /**
         * Returns nothing; raiseError produces the outcome.
         */
        @Override
        void execute(Object object) {
            int state_0 = state_0_;
            // Fast path once the raise node exists.
            if ((state_0 & 0b1) != 0 /* is-active raiseNode */) {
                PRaiseNode raiseNode__ = raiseNode_;
                if (raiseNode__ != null) {
                    FailedCastCheckNode inliningTarget__ = this;
                    // raiseError gets the cached raise node, this node as inlining target, and the
                    // three inlined helpers.
                    CtypesModuleBuiltins.FailedCastCheckNode.raiseError(object, raiseNode__, INLINED_IS_TYPE_NODE_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_NAME_NODE_);
                    return;
                }
            }
            {
                // First call: leave compiled code before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(object);
                return;
            }
        }

        /**
         * No guards; it always creates the raise node and calls raiseError.
         */
        private void executeAndSpecialize(Object object) {
            int state_0 = state_0_;
            FailedCastCheckNode inliningTarget__ = null;

            // The raise node is the only child created on specialization.
            PRaiseNode raiseNode__ = (PRaiseNode) insert((PRaiseNode.create()));
            Objects.requireNonNull(raiseNode__, "Specialization 'raiseError(Object, PRaiseNode, IsTypeNode, Node, GetClassNode, GetNameNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.raiseNode_ = raiseNode__;

            // Inlining target cast to the node type that raiseError expects.
            inliningTarget__ = (FailedCastCheckNode) (this);
            // Bit 0 is set before the call.
            state_0 = state_0 | 0b1 /* add-active raiseNode */;
            state_0_ = state_0;

            CtypesModuleBuiltins.FailedCastCheckNode.raiseError(object, raiseNode__, INLINED_IS_TYPE_NODE_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_NAME_NODE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active raiseNode */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CtypesModuleBuiltins.FailedCastCheckNode create() {
            return new FailedCastCheckNodeGen();
        }

        /**
         * Returns the shared uncached instance.
         */
        @NeverDefault
        public static CtypesModuleBuiltins.FailedCastCheckNode getUncached() {
            return UNCACHED;
        }

        /**
         * Uncached form. It uses uncached helpers, runs behind a boundary and reports megamorphic
         * cost; it is not adoptable because it is a shared singleton.
         */
        @GeneratedBy(FailedCastCheckNode.class)
        @DenyReplace
        private static final class Uncached extends CtypesModuleBuiltins.FailedCastCheckNode {

            @Override
            @TruffleBoundary
            void execute(Object object) {
                // Passes itself as inlining target, together with each helper's uncached instance.
                CtypesModuleBuiltins.FailedCastCheckNode.raiseError(object, PRaiseNode.getUncached(), TypeNodesFactory.IsTypeNodeGen.getUncached(), this, GetClassNode.getUncached(), TypeNodesFactory.GetNameNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // Megamorphic, since uncached.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, because it is shared.
                return false;
            }
        }
    }

    /**
     * Node with two checks: fastCheck for values that pass isPtrTypeObject, and fullcheck for
     * everything else. Once fullcheck is active it replaces fastCheck.
     */
    @GeneratedBy(CastCheckPtrTypeNode.class)
    static final class CastCheckPtrTypeNodeGen extends CastCheckPtrTypeNode {
        /**
         * Uncached singleton; it always runs fullcheck.
         */
        private static final CastCheckPtrTypeNodeGen.Uncached UNCACHED = new CastCheckPtrTypeNodeGen.Uncached();

        /**
         * Bit 0 is fastCheck, bit 1 is fullcheck.
         */
        @CompilationFinal private int state_0_;
        /**
         * Type check shared by both checks.
         */
        @Child private PyTypeCheck pyTypeCheck;
        /**
         * Storage-dict lookup used only by fullcheck.
         */
        @Child private PyTypeStgDictNode fullcheck_pyTypeStgDictNode_;
        @Child private FailedCastCheckNode fullcheck_failedCastCheckNode_;
        @Child private CodePointAtIndexNode fullcheck_codePointAtIndexNode_;

        private CastCheckPtrTypeNodeGen() {
        }

        /**
         * Returns nothing; a failure is reported by the checks themselves.
         */
        @Override
        void execute(Object object) {
            int state_0 = this.state_0_;
            // Checks are tried only if some specialization is active.
            if (state_0 != 0 /* is-non-empty fastCheck(Object, PyTypeCheck) || fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active fastCheck(Object, PyTypeCheck) */) {
                    PyTypeCheck pyTypeCheck_ = this.pyTypeCheck;
                    if (pyTypeCheck_ != null) {
                        // fastCheck applies only while the value still passes isPtrTypeObject;
                        // otherwise fullcheck is tried.
                        if (isPtrTypeObject(object, pyTypeCheck_)) {
                            CastCheckPtrTypeNode.fastCheck(object, pyTypeCheck_);
                            return;
                        }
                    }
                }
                // fullcheck has no value guard; it needs only its four children.
                if ((state_0 & 0b10) != 0 /* is-active fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode) */) {
                    PyTypeCheck pyTypeCheck__ = this.pyTypeCheck;
                    if (pyTypeCheck__ != null) {
                        PyTypeStgDictNode pyTypeStgDictNode__ = this.fullcheck_pyTypeStgDictNode_;
                        if (pyTypeStgDictNode__ != null) {
                            FailedCastCheckNode failedCastCheckNode__ = this.fullcheck_failedCastCheckNode_;
                            if (failedCastCheckNode__ != null) {
                                CodePointAtIndexNode codePointAtIndexNode__ = this.fullcheck_codePointAtIndexNode_;
                                if (codePointAtIndexNode__ != null) {
                                    CastCheckPtrTypeNode.fullcheck(object, pyTypeCheck__, pyTypeStgDictNode__, failedCastCheckNode__, codePointAtIndexNode__);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            {
                // Nothing matched: leave compiled code before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(object);
                return;
            }
        }

        /**
         * Tries fastCheck first unless fullcheck has already taken over.
         */
        private void executeAndSpecialize(Object object) {
            int state_0 = this.state_0_;
            // fastCheck is considered only if fullcheck has not taken over.
            if ((state_0 & 0b10) == 0 /* is-not-active fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode) */) {
                PyTypeCheck pyTypeCheckShared2 = this.pyTypeCheck;
                PyTypeCheck pyTypeCheck_;
                // Reuses the shared type check if it exists.
                if (pyTypeCheckShared2 != null) {
                    pyTypeCheck_ = pyTypeCheckShared2;
                } else {
                    pyTypeCheck_ = (this.insert(CtypesNodesFactory.PyTypeCheckNodeGen.create()));
                    if (pyTypeCheck_ == null) {
                        throw new IllegalStateException("Specialization 'fastCheck(Object, PyTypeCheck)' contains a shared cache with name 'pyTypeCheck' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // If the value fails the guard, control falls through to fullcheck below.
                if (isPtrTypeObject(object, pyTypeCheck_)) {
                    if (this.pyTypeCheck == null) {
                        VarHandle.storeStoreFence();
                        this.pyTypeCheck = pyTypeCheck_;
                    }
                    // Adds bit 0 and records it in the local.
                    state_0 = this.state_0_ = state_0 | 0b1 /* add-active fastCheck(Object, PyTypeCheck) */;
                    CastCheckPtrTypeNode.fastCheck(object, pyTypeCheck_);
                    return;
                }
            }
            // fullcheck path: reuse the shared type check or create one.
            PyTypeCheck pyTypeCheckShared = this.pyTypeCheck;
            PyTypeCheck pyTypeCheck_1;
            if (pyTypeCheckShared != null) {
                pyTypeCheck_1 = pyTypeCheckShared;
            } else {
                pyTypeCheck_1 = (this.insert(CtypesNodesFactory.PyTypeCheckNodeGen.create()));
                if (pyTypeCheck_1 == null) {
                    throw new IllegalStateException("Specialization 'fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode)' contains a shared cache with name 'pyTypeCheck' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // Store only if unset.
            if (this.pyTypeCheck == null) {
                VarHandle.storeStoreFence();
                this.pyTypeCheck = pyTypeCheck_1;
            }
            // Each of the three remaining children is created, fenced and stored.
            PyTypeStgDictNode pyTypeStgDictNode__ = (this.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create())));
            Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fullcheck_pyTypeStgDictNode_ = pyTypeStgDictNode__;
            // The nested failed-check node is created through FailedCastCheckNodeGen.create.
            FailedCastCheckNode failedCastCheckNode__ = (this.insert((FailedCastCheckNodeGen.create())));
            Objects.requireNonNull(failedCastCheckNode__, "Specialization 'fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode)' cache 'failedCastCheckNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fullcheck_failedCastCheckNode_ = failedCastCheckNode__;
            // Code-point reader used by fullcheck.
            CodePointAtIndexNode codePointAtIndexNode__ = (this.insert((CodePointAtIndexNode.create())));
            Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fullcheck_codePointAtIndexNode_ = codePointAtIndexNode__;
            // Clears bit 0 and sets bit 1: 0b1 & 0xfffffffe | 0b10 = 0b10, so afterwards every
            // call goes through fullcheck.
            state_0 = this.state_0_ = state_0 & 0xfffffffe | 0b10 /* set-active fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode) */;
            CastCheckPtrTypeNode.fullcheck(object, pyTypeCheck_1, pyTypeStgDictNode__, failedCastCheckNode__, codePointAtIndexNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // A single active bit, such as 0b10, gives monomorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static CastCheckPtrTypeNode create() {
            return new CastCheckPtrTypeNodeGen();
        }

        @NeverDefault
        public static CastCheckPtrTypeNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CastCheckPtrTypeNode.class)
        @DenyReplace
        private static final class Uncached extends CastCheckPtrTypeNode {

            @Override
            @TruffleBoundary
            void execute(Object object) {
                // The uncached form passes uncached instances of the four helpers, including this
                // class's failed-check singleton.
                CastCheckPtrTypeNode.fullcheck(object, CtypesNodesFactory.PyTypeCheckNodeGen.getUncached(), StgDictBuiltinsFactory.PyTypeStgDictNodeGen.getUncached(), CtypesModuleBuiltinsFactory.FailedCastCheckNodeGen.getUncached(), CodePointAtIndexNode.getUncached());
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
     * Node for CastFunctionNode. Its single specialization needs three Pointer values and it has
     * both a cached form and an uncached singleton.
     */
    @GeneratedBy(CtypesModuleBuiltins.CastFunctionNode.class)
    protected static final class CastFunctionNodeGen extends CtypesModuleBuiltins.CastFunctionNode {

        /**
         * Accessor over state_0_ for three inlined helpers.
         */
        private static final InlineSupport.StateField STATE_0_CastFunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Hash-storage store inlined in bits 1 to 6, with five slots.
         */
        private static final HashingStorageNodes.HashingStorageSetItem INLINED_SET_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class, STATE_0_CastFunctionNode_UPDATER.subUpdater(1, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field5_", Node.class)));
        /**
         * Python object read inlined in bits 7 and 8.
         */
        private static final PointerNodes.ReadPythonObject INLINED_READ_PYTHON_OBJECT_ = PointerNodesFactory.ReadPythonObjectNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadPythonObject.class, STATE_0_CastFunctionNode_UPDATER.subUpdater(7, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readPythonObject__field1_", Node.class)));
        /**
         * Pointer write inlined in bits 9 to 11.
         */
        private static final PointerNodes.WritePointerNode INLINED_WRITE_POINTER_NODE_ = PointerNodesFactory.WritePointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WritePointerNode.class, STATE_0_CastFunctionNode_UPDATER.subUpdater(9, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writePointerNode__field1_", Node.class)));
        /**
         * The shared uncached instance.
         */
        private static final CtypesModuleBuiltinsFactory.CastFunctionNodeGen.Uncached UNCACHED = new CtypesModuleBuiltinsFactory.CastFunctionNodeGen.Uncached();

        /**
         * Uncached form: the same guards, uncached helpers, a boundary, megamorphic cost, and not
         * adoptable.
         */
        @GeneratedBy(CtypesModuleBuiltins.CastFunctionNode.class)
        @DenyReplace
        private static final class Uncached extends CtypesModuleBuiltins.CastFunctionNode {
            @CompilerDirectives.TruffleBoundary
            @Override
            Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
                // All three values must be Pointer.
                if ((arg0Value instanceof Pointer) && (arg1Value instanceof Pointer) && (arg2Value instanceof Pointer)) {
                    Pointer arg0Value_ = (Pointer)arg0Value;
                    Pointer arg1Value_ = (Pointer)arg1Value;
                    Pointer arg2Value_ = (Pointer)arg2Value;
                    // Passes itself and uncached helpers.
                    return cast(arg0Value_, arg1Value_, arg2Value_, this, HashingStorageNodesFactory.HashingStorageSetItemNodeGen.getUncached(), CtypesNodesFactory.PyTypeCheckNodeGen.getUncached(), PythonObjectFactory.getUncached(), CallNode.getUncached(), CastCheckPtrTypeNodeGen.getUncached(), PointerNodesFactory.ReadPythonObjectNodeGen.getUncached(), PointerNodesFactory.WritePointerNodeGen.getUncached());
                }
                // Any value that is not a Pointer is rejected.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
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
        /**
         * Bit 0 marks cast; bits 1 to 11 are inlined helpers.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field5_;
        @Node.Child private CtypesNodes.PyTypeCheck pyTypeCheck_;
        @Node.Child private PythonObjectFactory factory_;
        @Node.Child private CallNode callNode_;
        /**
         * The cast-check child, created through CastCheckPtrTypeNodeGen.create.
         */
        @Node.Child private CtypesModuleBuiltins.CastCheckPtrTypeNode castCheckPtrTypeNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node readPythonObject__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node writePointerNode__field1_;

        private CastFunctionNodeGen() {
        }

        @Override
        Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            // Fast path: bit 0, three Pointer values, and all four cached children.
            if ((state_0 & 0b1) != 0 /* is-active cast(Pointer, Pointer, Pointer, Node, HashingStorageSetItem, PyTypeCheck, PythonObjectFactory, CallNode, CastCheckPtrTypeNode, ReadPythonObject, WritePointerNode) */ && arg0Value instanceof Pointer) {
                Pointer arg0Value_ = (Pointer) arg0Value;
                if (arg1Value instanceof Pointer) {
                    Pointer arg1Value_ = (Pointer) arg1Value;
                    if (arg2Value instanceof Pointer) {
                        Pointer arg2Value_ = (Pointer) arg2Value;
                        CtypesNodes.PyTypeCheck pyTypeCheck__ = this.pyTypeCheck_;
                        if (pyTypeCheck__ != null) {
                            PythonObjectFactory factory__ = this.factory_;
                            if (factory__ != null) {
                                CallNode callNode__ = this.callNode_;
                                if (callNode__ != null) {
                                    CtypesModuleBuiltins.CastCheckPtrTypeNode castCheckPtrTypeNode__ = this.castCheckPtrTypeNode_;
                                    if (castCheckPtrTypeNode__ != null) {
                                        Node inliningTarget__ = this;
                                        // Passes this node as inlining target along with the
                                        // cached and inlined helpers.
                                        return cast(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_SET_ITEM_, pyTypeCheck__, factory__, callNode__, castCheckPtrTypeNode__, INLINED_READ_PYTHON_OBJECT_, INLINED_WRITE_POINTER_NODE_);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            // The same three Pointer checks gate specialization.
            if (arg0Value instanceof Pointer) {
                Pointer arg0Value_ = (Pointer) arg0Value;
                if (arg1Value instanceof Pointer) {
                    Pointer arg1Value_ = (Pointer) arg1Value;
                    if (arg2Value instanceof Pointer) {
                        Pointer arg2Value_ = (Pointer) arg2Value;
                        inliningTarget__ = this;
                        // Creates the type check child.
                        CtypesNodes.PyTypeCheck pyTypeCheck__ = (CtypesNodes.PyTypeCheck) super.insert(CtypesNodesFactory.PyTypeCheckNodeGen.create());
                        // The result of requireNonNull is assigned back, which keeps the same
                        // reference.
                        pyTypeCheck__ = Objects.requireNonNull(pyTypeCheck__, "Specialization 'cast(Pointer, Pointer, Pointer, Node, HashingStorageSetItem, PyTypeCheck, PythonObjectFactory, CallNode, CastCheckPtrTypeNode, ReadPythonObject, WritePointerNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.pyTypeCheck_ = pyTypeCheck__;
                        PythonObjectFactory factory__ = (PythonObjectFactory) super.insert(PythonObjectFactory.create());
                        factory__ = Objects.requireNonNull(factory__, "Specialization 'cast(Pointer, Pointer, Pointer, Node, HashingStorageSetItem, PyTypeCheck, PythonObjectFactory, CallNode, CastCheckPtrTypeNode, ReadPythonObject, WritePointerNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.factory_ = factory__;
                        CallNode callNode__ = (CallNode) super.insert(CallNode.create());
                        callNode__ = Objects.requireNonNull(callNode__, "Specialization 'cast(Pointer, Pointer, Pointer, Node, HashingStorageSetItem, PyTypeCheck, PythonObjectFactory, CallNode, CastCheckPtrTypeNode, ReadPythonObject, WritePointerNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.callNode_ = callNode__;
                        // The check child starts uninitialized and specializes on its own.
                        CtypesModuleBuiltins.CastCheckPtrTypeNode castCheckPtrTypeNode__ = (CtypesModuleBuiltins.CastCheckPtrTypeNode) super.insert(CastCheckPtrTypeNodeGen.create());
                        castCheckPtrTypeNode__ = Objects.requireNonNull(castCheckPtrTypeNode__, "Specialization 'cast(Pointer, Pointer, Pointer, Node, HashingStorageSetItem, PyTypeCheck, PythonObjectFactory, CallNode, CastCheckPtrTypeNode, ReadPythonObject, WritePointerNode)' cache 'castCheckPtrTypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.castCheckPtrTypeNode_ = castCheckPtrTypeNode__;
                        // Bit 0 is set after all four children.
                        state_0 = state_0 | 0b1 /* add-active cast(Pointer, Pointer, Pointer, Node, HashingStorageSetItem, PyTypeCheck, PythonObjectFactory, CallNode, CastCheckPtrTypeNode, ReadPythonObject, WritePointerNode) */;
                        state_0_ = state_0;
                        return cast(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_SET_ITEM_, pyTypeCheck__, factory__, callNode__, castCheckPtrTypeNode__, INLINED_READ_PYTHON_OBJECT_, INLINED_WRITE_POINTER_NODE_);
                    }
                }
            }
            // Any value among the three that is not a Pointer ends here.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active cast(Pointer, Pointer, Pointer, Node, HashingStorageSetItem, PyTypeCheck, PythonObjectFactory, CallNode, CastCheckPtrTypeNode, ReadPythonObject, WritePointerNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CtypesModuleBuiltins.CastFunctionNode create() {
            return new CastFunctionNodeGen();
        }

        /**
         * Returns the shared uncached instance.
         */
        @NeverDefault
        public static CtypesModuleBuiltins.CastFunctionNode getUncached() {
            return UNCACHED;
        }

    }
    /**
     * Node for MemmoveNode. It needs two Pointer values and a long size, and has cached and
     * uncached forms.
     */
    @GeneratedBy(CtypesModuleBuiltins.MemmoveNode.class)
    protected static final class MemmoveNodeGen extends CtypesModuleBuiltins.MemmoveNode {

        /**
         * Accessor over state_0_ for the copy helper.
         */
        private static final InlineSupport.StateField STATE_0_MemmoveNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Copy helper inlined in bits 1 to 4.
         */
        private static final PointerNodes.MemcpyNode INLINED_MEMCPY_NODE_ = PointerNodesFactory.MemcpyNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.MemcpyNode.class, STATE_0_MemmoveNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "memcpyNode__field1_", Node.class)));
        /**
         * The shared uncached instance.
         */
        private static final CtypesModuleBuiltinsFactory.MemmoveNodeGen.Uncached UNCACHED = new CtypesModuleBuiltinsFactory.MemmoveNodeGen.Uncached();

        /**
         * Uncached form with the same guards and uncached helpers.
         */
        @GeneratedBy(CtypesModuleBuiltins.MemmoveNode.class)
        @DenyReplace
        private static final class Uncached extends CtypesModuleBuiltins.MemmoveNode {
            @CompilerDirectives.TruffleBoundary
            @Override
            Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
                // The size must be a boxed Long; an Integer size such as 8 does not match.
                if ((arg0Value instanceof Pointer) && (arg1Value instanceof Pointer) && (arg2Value instanceof Long)) {
                    Pointer arg0Value_ = (Pointer)arg0Value;
                    Pointer arg1Value_ = (Pointer)arg1Value;
                    long arg2Value_ = (long)arg2Value;
                    // Unboxes the size and calls memmove with uncached helpers.
                    return memmove(arg0Value_, arg1Value_, arg2Value_, this, PointerNodesFactory.MemcpyNodeGen.getUncached(), PythonObjectFactory.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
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
        /**
         * Bit 0 marks memmove; bits 1 to 4 belong to the copy helper.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node memcpyNode__field1_;
        /**
         * Object factory, the only non-inlined cached child.
         */
        @Node.Child private PythonObjectFactory factory_;

        private MemmoveNodeGen() {
        }

        @Override
        Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            // Pointer first, then Pointer, then Long.
            if ((state_0 & 0b1) != 0 /* is-active memmove(Pointer, Pointer, long, Node, MemcpyNode, PythonObjectFactory) */ && arg0Value instanceof Pointer) {
                Pointer arg0Value_ = (Pointer) arg0Value;
                if (arg1Value instanceof Pointer) {
                    Pointer arg1Value_ = (Pointer) arg1Value;
                    // The size must be boxed as Long.
                    if (arg2Value instanceof Long) {
                        long arg2Value_ = (long) arg2Value;
                        PythonObjectFactory factory__ = this.factory_;
                        if (factory__ != null) {
                            Node inliningTarget__ = this;
                            return memmove(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_MEMCPY_NODE_, factory__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof Pointer) {
                Pointer arg0Value_ = (Pointer) arg0Value;
                if (arg1Value instanceof Pointer) {
                    Pointer arg1Value_ = (Pointer) arg1Value;
                    if (arg2Value instanceof Long) {
                        long arg2Value_ = (long) arg2Value;
                        inliningTarget__ = this;
                        // Creates and adopts the factory.
                        PythonObjectFactory factory__ = (PythonObjectFactory) super.insert(PythonObjectFactory.create());
                        factory__ = Objects.requireNonNull(factory__, "Specialization 'memmove(Pointer, Pointer, long, Node, MemcpyNode, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.factory_ = factory__;
                        state_0 = state_0 | 0b1 /* add-active memmove(Pointer, Pointer, long, Node, MemcpyNode, PythonObjectFactory) */;
                        state_0_ = state_0;
                        return memmove(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_MEMCPY_NODE_, factory__);
                    }
                }
            }
            // For example, an Integer size is rejected here.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active memmove(Pointer, Pointer, long, Node, MemcpyNode, PythonObjectFactory) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CtypesModuleBuiltins.MemmoveNode create() {
            return new MemmoveNodeGen();
        }

        /**
         * Returns the shared uncached instance.
         */
        @NeverDefault
        public static CtypesModuleBuiltins.MemmoveNode getUncached() {
            return UNCACHED;
        }

    }
    /**
     * Node for MemsetNode. It needs a Pointer, an int fill value and a long size, and has cached
     * and uncached forms.
     */
    @GeneratedBy(CtypesModuleBuiltins.MemsetNode.class)
    protected static final class MemsetNodeGen extends CtypesModuleBuiltins.MemsetNode {

        /**
         * Accessor over state_0_ for two inlined helpers.
         */
        private static final InlineSupport.StateField STATE_0_MemsetNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                        "state_0_");
        /**
         * Long write inlined in bits 1 to 5.
         */
        private static final PointerNodes.WriteLongNode INLINED_WRITE_LONG_NODE_ = PointerNodesFactory.WriteLongNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WriteLongNode.class,
                        MemsetNodeGen.STATE_0_MemsetNode_UPDATER.subUpdater(1, 5),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writeLongNode__field1_", Node.class)));
        /**
         * Byte write inlined in bits 6 to 9.
         */
        private static final PointerNodes.WriteByteNode INLINED_WRITE_BYTE_NODE_ = PointerNodesFactory.WriteByteNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WriteByteNode.class,
                        MemsetNodeGen.STATE_0_MemsetNode_UPDATER.subUpdater(6, 4),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writeByteNode__field1_", Node.class)));

        /**
         * Bit 0 marks memset; bits 1 to 9 belong to the helpers.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        /**
         * Object factory, cached on specialization.
         */
        @Node.Child private PythonObjectFactory factory_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node writeLongNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node writeByteNode__field1_;

        private MemsetNodeGen() {
        }

        @Override
        Object execute(Object pointer, Object fill0, Object size1) {
            {
                int state_0 = state_0_;
                // Pointer, then Integer fill, then Long size.
                if ((state_0 & 0b1) != 0 /* is-active memset(Pointer, int, long, Node, WriteLongNode, WriteByteNode, PythonObjectFactory) */ && pointer instanceof Pointer) {
                    Pointer castedPointer = (Pointer) pointer;
                    if (fill0 instanceof Integer) {
                        int fill = (int) fill0;
                        if (size1 instanceof Long) {
                            long size = (long) size1;
                            PythonObjectFactory factory__ = this.factory_;
                            if (factory__ != null) {
                                // this is passed directly as inlining target.
                                return memset(castedPointer, fill, size, this, INLINED_WRITE_LONG_NODE_, INLINED_WRITE_BYTE_NODE_, factory__);
                            }
                        }
                    }
                }
                // Leave compiled code before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(pointer, fill0, size1);
            }
        }

        private Object executeAndSpecialize(Object pointer, Object fill0, Object size1) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (pointer instanceof Pointer) {
                Pointer castedPointer = (Pointer) pointer;
                if (fill0 instanceof Integer) {
                    int fill = (int) fill0;
                    if (size1 instanceof Long) {
                        long size = (long) size1;
                        inliningTarget = this;
                        // Creates and adopts the factory.
                        PythonObjectFactory factory__ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                        Objects.requireNonNull(factory__, "Specialization 'memset(Pointer, int, long, Node, WriteLongNode, WriteByteNode, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.factory_ = factory__;
                        state_0 = state_0 | 0b1 /* add-active memset(Pointer, int, long, Node, WriteLongNode, WriteByteNode, PythonObjectFactory) */;
                        state_0_ = state_0;
                        return memset(castedPointer, fill, size, inliningTarget, INLINED_WRITE_LONG_NODE_, INLINED_WRITE_BYTE_NODE_, factory__);
                    }
                }
            }
            // For example, a Long fill or an Integer size is rejected here.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, pointer, fill0, size1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active memset(Pointer, int, long, Node, WriteLongNode, WriteByteNode, PythonObjectFactory) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CtypesModuleBuiltins.MemsetNode create() {
            return new MemsetNodeGen();
        }

        @NeverDefault
        public static CtypesModuleBuiltins.MemsetNode getUncached() {
            return UNCACHED;
        }

        /**
         * Declared after getUncached but initialized with the class before any call.
         */
        private static final Uncached UNCACHED = new Uncached();

        @GeneratedBy(CtypesModuleBuiltins.MemsetNode.class)
        @DenyReplace
        private static final class Uncached extends CtypesModuleBuiltins.MemsetNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            Object execute(Object pointer, Object fill0, Object size1) {
                if (pointer instanceof Pointer) {
                    Pointer castedPointer = (Pointer) pointer;
                    if (fill0 instanceof Integer) {
                        int fill = (int) fill0;
                        if (size1 instanceof Long) {
                            long size = (long) size1;
                            // Calls memset with uncached helpers.
                            return memset(castedPointer, fill, size, this, PointerNodesFactory.WriteLongNodeGen.getUncached(), PointerNodesFactory.WriteByteNodeGen.getUncached(),
                                            PythonObjectFactory.getUncached());
                        }
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, pointer, fill0, size1);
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
     * Node for StringAtFunctionNode. It needs a Pointer and an int size, and has cached and
     * uncached forms.
     */
    @GeneratedBy(CtypesModuleBuiltins.StringAtFunctionNode.class)
    protected static final class StringAtFunctionNodeGen extends CtypesModuleBuiltins.StringAtFunctionNode {

        /**
         * Accessor over state_0_ for three inlined helpers.
         */
        private static final InlineSupport.StateField STATE_0_StringAtFunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                        "state_0_");
        /**
         * Bytes read inlined in bits 1 to 7.
         */
        private static final PointerNodes.ReadBytesNode INLINED_READ_ = PointerNodesFactory.ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class,
                        StringAtFunctionNodeGen.STATE_0_StringAtFunctionNode_UPDATER.subUpdater(1, 7),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "read__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "read__field2_", Node.class)));
        /**
         * String length inlined in bits 8 to 13.
         */
        private static final PointerNodes.StrLenNode INLINED_STR_LEN_NODE_ = PointerNodesFactory.StrLenNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.StrLenNode.class,
                        StringAtFunctionNodeGen.STATE_0_StringAtFunctionNode_UPDATER.subUpdater(8, 6),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "strLenNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "strLenNode__field2_", Node.class)));
        /**
         * Audit inlined in bits 14 and 15.
         */
        private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                        StringAtFunctionNodeGen.STATE_0_StringAtFunctionNode_UPDATER.subUpdater(14, 2)));

        /**
         * Bit 0 marks string_at.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        /**
         * Object factory, cached on specialization.
         */
        @Node.Child private PythonObjectFactory factory_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node read__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node read__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node strLenNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node strLenNode__field2_;

        private StringAtFunctionNodeGen() {
        }

        @Override
        Object execute(Object pointer, Object size0) {
            {
                int state_0 = state_0_;
                // Pointer first, then an Integer size.
                if ((state_0 & 0b1) != 0 /* is-active string_at(Pointer, int, Node, PythonObjectFactory, ReadBytesNode, StrLenNode, AuditNode) */ && pointer instanceof Pointer) {
                    Pointer castedPointer = (Pointer) pointer;
                    if (size0 instanceof Integer) {
                        int size = (int) size0;
                        PythonObjectFactory factory__ = this.factory_;
                        if (factory__ != null) {
                            // Calls string_at with this node as inlining target.
                            return string_at(castedPointer, size, this, factory__, INLINED_READ_, INLINED_STR_LEN_NODE_, INLINED_AUDIT_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(pointer, size0);
            }
        }

        private Object executeAndSpecialize(Object pointer, Object size0) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (pointer instanceof Pointer) {
                Pointer castedPointer = (Pointer) pointer;
                if (size0 instanceof Integer) {
                    int size = (int) size0;
                    inliningTarget = this;
                    // Creates and adopts the factory.
                    PythonObjectFactory factory__ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                    Objects.requireNonNull(factory__, "Specialization 'string_at(Pointer, int, Node, PythonObjectFactory, ReadBytesNode, StrLenNode, AuditNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.factory_ = factory__;
                    state_0 = state_0 | 0b1 /* add-active string_at(Pointer, int, Node, PythonObjectFactory, ReadBytesNode, StrLenNode, AuditNode) */;
                    state_0_ = state_0;
                    return string_at(castedPointer, size, inliningTarget, factory__, INLINED_READ_, INLINED_STR_LEN_NODE_, INLINED_AUDIT_NODE_);
                }
            }
            // For example, a Long size is rejected here.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, pointer, size0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active string_at(Pointer, int, Node, PythonObjectFactory, ReadBytesNode, StrLenNode, AuditNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CtypesModuleBuiltins.StringAtFunctionNode create() {
            return new StringAtFunctionNodeGen();
        }

        @NeverDefault
        public static CtypesModuleBuiltins.StringAtFunctionNode getUncached() {
            return UNCACHED;
        }

        private static final Uncached UNCACHED = new Uncached();

        @GeneratedBy(CtypesModuleBuiltins.StringAtFunctionNode.class)
        @DenyReplace
        private static final class Uncached extends CtypesModuleBuiltins.StringAtFunctionNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            Object execute(Object pointer, Object size0) {
                if (pointer instanceof Pointer) {
                    Pointer castedPointer = (Pointer) pointer;
                    if (size0 instanceof Integer) {
                        int size = (int) size0;
                        // Calls string_at with uncached read, length and audit helpers.
                        return string_at(castedPointer, size, this, PythonObjectFactory.getUncached(), PointerNodesFactory.ReadBytesNodeGen.getUncached(), PointerNodesFactory.StrLenNodeGen.getUncached(),
                                        SysModuleBuiltinsFactory.AuditNodeGen.getUncached());
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, pointer, size0);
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
     * Node for WStringAtFunctionNode. It needs a Pointer and an int size, and caches an object
     * factory and two string nodes.
     */
    @GeneratedBy(CtypesModuleBuiltins.WStringAtFunctionNode.class)
    protected static final class WStringAtFunctionNodeGen extends CtypesModuleBuiltins.WStringAtFunctionNode {

        /**
         * Accessor over state_0_ for three inlined helpers.
         */
        private static final InlineSupport.StateField STATE_0_WStringAtFunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                        "state_0_");
        /**
         * Audit inlined in bits 1 and 2.
         */
        private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                        WStringAtFunctionNodeGen.STATE_0_WStringAtFunctionNode_UPDATER.subUpdater(1, 2)));
        /**
         * Bytes read inlined in bits 3 to 9.
         */
        private static final PointerNodes.ReadBytesNode INLINED_READ_ = PointerNodesFactory.ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class,
                        WStringAtFunctionNodeGen.STATE_0_WStringAtFunctionNode_UPDATER.subUpdater(3, 7),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "read__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "read__field2_", Node.class)));
        /**
         * Wide-string length inlined in bits 10 to 15.
         */
        private static final PointerNodes.WCsLenNode INLINED_W_CS_LEN_NODE_ = PointerNodesFactory.WCsLenNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WCsLenNode.class,
                        WStringAtFunctionNodeGen.STATE_0_WStringAtFunctionNode_UPDATER.subUpdater(10, 6),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "wCsLenNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "wCsLenNode__field2_", Node.class)));

        /**
         * Bit 0 marks wstring_at.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child private PythonObjectFactory factory_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node read__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node read__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node wCsLenNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node wCsLenNode__field2_;
        /**
         * Builds a string from a byte array.
         */
        @Node.Child private TruffleString.FromByteArrayNode fromByteArrayNode_;
        /**
         * Switches string encoding.
         */
        @Node.Child private TruffleString.SwitchEncodingNode switchEncodingNode_;

        private WStringAtFunctionNodeGen() {
        }

        @Override
        Object execute(Object pointer, Object size0) {
            {
                int state_0 = state_0_;
                // Pointer first, then an Integer size.
                if ((state_0 & 0b1) != 0 /* is-active wstring_at(Pointer, int, Node, PythonObjectFactory, AuditNode, ReadBytesNode, WCsLenNode, FromByteArrayNode, SwitchEncodingNode) */ && pointer instanceof Pointer) {
                    Pointer castedPointer = (Pointer) pointer;
                    if (size0 instanceof Integer) {
                        int size = (int) size0;
                        PythonObjectFactory factory__ = this.factory_;
                        if (factory__ != null) {
                            TruffleString.FromByteArrayNode fromByteArrayNode__ = this.fromByteArrayNode_;
                            if (fromByteArrayNode__ != null) {
                                TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode_;
                                if (switchEncodingNode__ != null) {
                                    // All three cached children must be present.
                                    return wstring_at(castedPointer, size, this, factory__, INLINED_AUDIT_NODE_, INLINED_READ_, INLINED_W_CS_LEN_NODE_, fromByteArrayNode__, switchEncodingNode__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(pointer, size0);
            }
        }

        /**
         * The return type is TruffleString, so wstring_at's result is a TruffleString.
         */
        private TruffleString executeAndSpecialize(Object pointer, Object size0) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (pointer instanceof Pointer) {
                Pointer castedPointer = (Pointer) pointer;
                if (size0 instanceof Integer) {
                    int size = (int) size0;
                    inliningTarget = this;
                    PythonObjectFactory factory__ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                    Objects.requireNonNull(factory__, "Specialization 'wstring_at(Pointer, int, Node, PythonObjectFactory, AuditNode, ReadBytesNode, WCsLenNode, FromByteArrayNode, SwitchEncodingNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.factory_ = factory__;
                    // WStringAtFunctionNodeGen.this.insert is the same as this.insert here.
                    TruffleString.FromByteArrayNode fromByteArrayNode__ = WStringAtFunctionNodeGen.this.insert((TruffleString.FromByteArrayNode.create()));
                    Objects.requireNonNull(fromByteArrayNode__, "Specialization 'wstring_at(Pointer, int, Node, PythonObjectFactory, AuditNode, ReadBytesNode, WCsLenNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.fromByteArrayNode_ = fromByteArrayNode__;
                    // The encoding switch node is created and adopted like the others.
                    TruffleString.SwitchEncodingNode switchEncodingNode__ = WStringAtFunctionNodeGen.this.insert((TruffleString.SwitchEncodingNode.create()));
                    Objects.requireNonNull(switchEncodingNode__, "Specialization 'wstring_at(Pointer, int, Node, PythonObjectFactory, AuditNode, ReadBytesNode, WCsLenNode, FromByteArrayNode, SwitchEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.switchEncodingNode_ = switchEncodingNode__;
                    state_0 = state_0 | 0b1 /* add-active wstring_at(Pointer, int, Node, PythonObjectFactory, AuditNode, ReadBytesNode, WCsLenNode, FromByteArrayNode, SwitchEncodingNode) */;
                    state_0_ = state_0;
                    return wstring_at(castedPointer, size, inliningTarget, factory__, INLINED_AUDIT_NODE_, INLINED_READ_, INLINED_W_CS_LEN_NODE_, fromByteArrayNode__, switchEncodingNode__);
                }
            }
            // For example, a Long size is rejected here.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, pointer, size0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active wstring_at(Pointer, int, Node, PythonObjectFactory, AuditNode, ReadBytesNode, WCsLenNode, FromByteArrayNode, SwitchEncodingNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CtypesModuleBuiltins.WStringAtFunctionNode create() {
            return new WStringAtFunctionNodeGen();
        }

        @NeverDefault
        public static CtypesModuleBuiltins.WStringAtFunctionNode getUncached() {
            return UNCACHED;
        }

        private static final Uncached UNCACHED = new Uncached();

        @GeneratedBy(CtypesModuleBuiltins.WStringAtFunctionNode.class)
        @DenyReplace
        private static final class Uncached extends CtypesModuleBuiltins.WStringAtFunctionNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            Object execute(Object pointer, Object size0) {
                if (pointer instanceof Pointer) {
                    Pointer castedPointer = (Pointer) pointer;
                    if (size0 instanceof Integer) {
                        int size = (int) size0;
                        // Calls wstring_at with uncached instances of all six helpers.
                        return wstring_at(castedPointer, size, this, PythonObjectFactory.getUncached(), SysModuleBuiltinsFactory.AuditNodeGen.getUncached(),
                                        PointerNodesFactory.ReadBytesNodeGen.getUncached(), PointerNodesFactory.WCsLenNodeGen.getUncached(), TruffleString.FromByteArrayNode.getUncached(),
                                        TruffleString.SwitchEncodingNode.getUncached());
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, pointer, size0);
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

}
