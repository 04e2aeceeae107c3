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

@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {

    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * The list holds one factory per builtin node and is fixed-size.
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

    @GeneratedBy(CtypesModuleBuiltins.GetErrnoNode.class)
    protected static final class GetErrnoNodeFactory implements NodeFactory<CtypesModuleBuiltins.GetErrnoNode> {

        /**
         * The factory holds no state, so one shared instance serves every lookup.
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
            // The signature lists one Node entry for the single argument that execute receives.
            return Arrays.<Class<? extends Node>> asList(Node.class);
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>> asList(Arrays.<Class<?>> asList());
        }

        @Override
        public CtypesModuleBuiltins.GetErrnoNode createNode(Object... arguments) {
            // Only the no-argument form is supported, and any other argument count is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<CtypesModuleBuiltins.GetErrnoNode> getInstance() {
            return GET_ERRNO_NODE_FACTORY_INSTANCE;
        }

        /**
         * This never returns null, and each call yields a new node that has not yet been adopted
         * by any parent.
         */
        @NeverDefault
        public static CtypesModuleBuiltins.GetErrnoNode create() {
            return new GetErrnoNodeGen();
        }

        @GeneratedBy(CtypesModuleBuiltins.GetErrnoNode.class)
        protected static final class GetErrnoNodeGen extends CtypesModuleBuiltins.GetErrnoNode {

            /**
             * The updater finds state_0_ by its field name, so renaming the field breaks class
             * initialization.
             */
            private static final InlineSupport.StateField STATE_0_GetErrnoNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * CompilationFinal lets compiled code treat this value as a constant, so every change
             * must go through the invalidate-and-specialize path. Inlined nodes also write into it
             * through the updater.
             */
            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_0_;

            /**
             * The audit node is inlined into this node's state_0_ at offset 1 with length 2, so it
             * uses bits 1 and 2. Bit 0 remains the flag for the PythonModule specialization. The
             * audit node has no child fields and keeps its state in the node passed as
             * inliningTarget, so one static instance serves every node of this class.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_GetErrnoNode_UPDATER.subUpdater(1, 2)));

            private GetErrnoNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) != 0 && (arg0Value instanceof PythonModule)) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    Node inliningTarget__ = this;
                    return getErrno(arg0Value_, inliningTarget__, INLINED_AUDIT_NODE_);
                }
                // The state is about to change, so compiled code that assumed the old state_0_
                // value is discarded and can be recompiled with the new one.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    inliningTarget__ = this;
                    // The flag is recorded before getErrno runs, so the next call takes the fast
                    // path even if getErrno throws.
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return getErrno(arg0Value_, inliningTarget__, INLINED_AUDIT_NODE_);
                }
                // This is reached only for arguments that are not a PythonModule. No child node
                // produced the argument, which is why the array holds a single null entry.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            @SuppressWarnings("static-method")
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // With a single specialization the node is either still uninitialized or
                // monomorphic, and it never becomes polymorphic.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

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

        @GeneratedBy(CtypesModuleBuiltins.SetErrnoNode.class)
        protected static final class SetErrnoNodeGen extends CtypesModuleBuiltins.SetErrnoNode {

            private static final InlineSupport.StateField STATE_0_SetErrnoNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_0_;

            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_SetErrnoNode_UPDATER.subUpdater(1, 2)));

            private SetErrnoNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // The fast path still rechecks the argument type, because the flag only records
                // that an Integer was seen before.
                if ((state_0 & 0b1) != 0 && (arg0Value instanceof Integer)) {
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
                // Only a boxed Integer matches here. A Long or any other value is rejected below
                // rather than converted.
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return setErrno(arg0Value_, inliningTarget__, INLINED_AUDIT_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            @SuppressWarnings("static-method")
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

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

        @GeneratedBy(CtypesModuleBuiltins.PointerTypeNode.class)
        protected static final class PointerTypeNodeGen extends CtypesModuleBuiltins.PointerTypeNode {

            private static final InlineSupport.StateField STATE_0_PointerTypeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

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
             * Unlike the fields above, this child is not inlined. It is created on the first
             * specialization.
             */
            @Node.Child private CallNode callNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toTruffleStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toTruffleStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toTruffleStringNode__field3_;
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode formatNode_;

            /**
             * Bits 1 to 8 of state_0_ hold the inlined get-item node's state, while bit 0 stays
             * with this node as its own specialization flag. The five field names passed here must
             * match the declared fields exactly, because they are resolved by name when the class
             * is initialized.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class,
                                            STATE_0_PointerTypeNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));
            /**
             * Bits 9 to 14 (six bits) belong to the inlined set-item node, directly after the
             * get-item range. The ranges must not overlap, since two inlined nodes sharing a bit
             * would each read the other's state as their own.
             */
            private static final HashingStorageNodes.HashingStorageSetItem INLINED_SET_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class,
                                            STATE_0_PointerTypeNode_UPDATER.subUpdater(9, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field5_", Node.class)));
            /**
             * The type check gets bits 15 to 19 (five bits).
             */
            private static final TypeNodes.IsTypeNode INLINED_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(
                            InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class,
                                            STATE_0_PointerTypeNode_UPDATER.subUpdater(15, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTypeNode__field1_", Node.class)));
            /**
             * The name lookup gets bits 20 to 23 (four bits).
             */
            private static final TypeNodes.GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(
                            InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class,
                                            STATE_0_PointerTypeNode_UPDATER.subUpdater(20, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)));
            /**
             * Bits 24 to 31 complete the int: 1 + 8 + 6 + 5 + 4 + 8 = 32 bits including bit 0.
             * That leaves state_0_ with no free bit for any further inlined node.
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
                // Bit 0 being set means both cached children were created, and the null checks
                // below guard the reads as well.
                if ((state_0 & 0b1) != 0) {
                    CallNode callNode__ = this.callNode_;
                    if (callNode__ != null) {
                        StringUtils.SimpleTruffleStringFormatNode formatNode__ = this.formatNode_;
                        if (formatNode__ != null) {
                            Node inliningTarget__ = this;
                            return POINTER(frameValue, arg0Value, inliningTarget__, INLINED_GET_ITEM_, INLINED_SET_ITEM_, INLINED_IS_TYPE_NODE_, callNode__, INLINED_GET_NAME_NODE_,
                                            INLINED_TO_TRUFFLE_STRING_NODE_, formatNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                // The inlined nodes keep their state in this node's fields, so this node itself is
                // passed as their inlining target.
                inliningTarget__ = this;
                // Calling insert adopts the new node as a child of this one before it is used.
                CallNode callNode__ = this.insert(CallNode.create());
                // A null cache would look the same as a cache that was never created. Execute
                // would then fall back to specialization on every call.
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'POINTER(VirtualFrame, Object, Node, HashingStorageGetItem, HashingStorageSetItem, IsTypeNode, CallNode, GetNameNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'callNode' " +
                                "returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value " +
                                "or make sure the cache initializer never returns 'null'.");
                // The fence makes the fully built call node visible before the reference to it is
                // stored. Execute reads callNode_ without locking and must never see a partly
                // initialized node.
                VarHandle.storeStoreFence();
                this.callNode_ = callNode__;
                StringUtils.SimpleTruffleStringFormatNode formatNode__ = this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                formatNode__ = Objects.requireNonNull(formatNode__, "Specialization 'POINTER(VirtualFrame, Object, Node, HashingStorageGetItem, HashingStorageSetItem, IsTypeNode, CallNode, GetNameNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'formatNode' " +
                                "returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value " +
                                "or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.formatNode_ = formatNode__;
                // The flag is set only after both cached nodes are stored, so the fast path never
                // runs with a missing child.
                state_0 = state_0 | 0b1;
                this.state_0_ = state_0;
                return POINTER(frameValue, arg0Value, inliningTarget__, INLINED_GET_ITEM_, INLINED_SET_ITEM_, INLINED_IS_TYPE_NODE_, callNode__, INLINED_GET_NAME_NODE_, INLINED_TO_TRUFFLE_STRING_NODE_,
                                formatNode__);
            }

            @Override
            @SuppressWarnings("static-method")
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

}
