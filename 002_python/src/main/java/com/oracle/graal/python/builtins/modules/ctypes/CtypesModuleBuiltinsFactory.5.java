package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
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
 * Node factories for the ctypes module builtins. Each nested factory hands out one shared instance
 * and builds nodes that take no constructor arguments.
 */
@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {

    @GeneratedBy(CtypesModuleBuiltins.ByRefNode.class)
    protected static final class ByRefNodeFactory implements NodeFactory<CtypesModuleBuiltins.ByRefNode> {

        private static final ByRefNodeFactory BY_REF_NODE_FACTORY_INSTANCE = new ByRefNodeFactory();

        @GeneratedBy(CtypesModuleBuiltins.ByRefNode.class)
        protected static final class ByRefNodeGen extends CtypesModuleBuiltins.ByRefNode {

            /**
             * Bit 0 of state_0_ marks doit as active and bit 1 marks error. Bits 2 through 18
             * belong to the inlined GetClassNode, so any new specialization bit must not fall
             * inside that range.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * The inlined GetClassNode keeps its child reference here. It is reached through
             * INLINED_GET_CLASS_NODE and never read directly.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode_field1_;
            @Node.Child private CtypesNodes.PyTypeCheck it_pyTypeCheck_;

            private ByRefNodeGen() {
            }

            /**
             * Fast path. It only dispatches to specializations already recorded in state_0_;
             * anything else falls through to executeAndSpecialize.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doit(CDataObject, int, Node, GetClassNode, PyTypeCheck) || error(VirtualFrame, Object, Object, Node, GetClassNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doit(CDataObject, int, Node, GetClassNode, PyTypeCheck) */ && arg0Value instanceof CDataObject) {
                        CDataObject arg0Value_ = (CDataObject) arg0Value;
                        // Only a boxed Integer matches doit. A Long or any other number type never
                        // takes this branch and ends up in error.
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            CtypesNodes.PyTypeCheck pyTypeCheckValue = this.it_pyTypeCheck_;
                            // The state bit can be visible before the cached child is. A null here
                            // is treated as not yet initialized, so the call drops to the slow
                            // path instead of passing null to doit.
                            if (pyTypeCheckValue != null) {
                                Node inliningTarget = this;
                                return doit(arg0Value_, arg1Value_, inliningTarget, INLINED_GET_CLASS_NODE, pyTypeCheckValue);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active error(VirtualFrame, Object, Object, Node, GetClassNode) */) {
                        Node inliningTarget1 = this;
                        // error acts as a fallback and may only run for argument shapes that doit
                        // cannot take.
                        if (fallbackGuard_(state_0, arg0Value, arg1Value)) {
                            return error(frameValue, arg0Value, arg1Value, inliningTarget1, INLINED_GET_CLASS_NODE);
                        }
                    }
                }
                // state_0_ is compilation-final. Compiled code must deoptimize before the slow
                // path changes it, or it would keep using the stale state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Slow path. It records the chosen specialization in state_0_ and then runs it. Bits
             * already set are kept, so once both doit and error have run the node stays
             * polymorphic.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        inliningTarget = this;
                        CtypesNodes.PyTypeCheck pyTypeCheckValue = (CtypesNodes.PyTypeCheck) ((insert((CtypesNodesFactory.PyTypeCheckNodeGen.create()))));
                        // The fast path reads a null cache as "not created yet", so a null
                        // initializer value is rejected here rather than stored.
                        Objects.requireNonNull(pyTypeCheckValue, "Specialization 'doit(CDataObject, int, Node, GetClassNode, PyTypeCheck)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The child must be fully constructed and visible before another thread
                        // can observe it through the field. The state bit is published only after
                        // the field is set.
                        VarHandle.storeStoreFence();
                        this.it_pyTypeCheck_ = pyTypeCheckValue;
                        state_0 = state_0 | 0b1 /* add-active doit(CDataObject, int, Node, GetClassNode, PyTypeCheck) */;
                        state_0_ = state_0;
                        return doit(arg0Value_, arg1Value_, inliningTarget, INLINED_GET_CLASS_NODE, pyTypeCheckValue);
                    }
                }
                // Any input that is not a CDataObject together with an Integer gets the error
                // specialization.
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
                // x & (x - 1) is zero only when at most one bit is set. For example, 0b01 & 0b00 =
                // 0 gives MONOMORPHIC, while 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
                if ((((state_0 & 0b11 & (state_0 & 0b11) - 1))) == 0 /* is-single doit(CDataObject, int, Node, GetClassNode, PyTypeCheck) || error(VirtualFrame, Object, Object, Node, GetClassNode) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Returns false only when doit is inactive and the arguments match doit's types. Those
             * calls must go to executeAndSpecialize so doit gets activated instead of raising the
             * error. Once doit is active, matching calls are served by the first branch.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1) == 0 /* is-not-active doit(CDataObject, int, Node, GetClassNode, PyTypeCheck) */) && arg0Value instanceof CDataObject && arg1Value instanceof Integer) {
                    return false;
                }
                return true;
            }

            /**
             * The inlined GetClassNode stores its state in bits 2 to 18 of this node's state_0_
             * and its child in getClassNode_field1_. Callers pass the node itself as
             * inliningTarget so those fields resolve.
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
            // One entry per execute argument: the object and the integer.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only the empty argument list is accepted, matching the single empty node signature.
         */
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

    @GeneratedBy(CtypesModuleBuiltins.CallFunctionNode.class)
    protected static final class CallFunctionNodeFactory implements NodeFactory<CtypesModuleBuiltins.CallFunctionNode> {

        private static final CallFunctionNodeFactory CALL_FUNCTION_NODE_FACTORY_INSTANCE = new CallFunctionNodeFactory();

        @GeneratedBy(CtypesModuleBuiltins.CallFunctionNode.class)
        protected static final class CallFunctionNodeGen extends CtypesModuleBuiltins.CallFunctionNode {

            /**
             * Two state words are needed. state_0_ holds the specialization bit plus the AuditNode
             * and GetInternalObjectArrayNode bits, which fill bits 0 through 28. The 17 bits for
             * HandleFromLongNode would not fit in the rest, so they go into state_1_.
             */
            private static final InlineSupport.StateField STATE_0_CallFunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_CallFunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child private CtypesModuleBuiltins.CallProcNode callProcNode_;
            /**
             * Field 1 of the inlined GetInternalObjectArrayNode holds an Object and is
             * compilation-final. The other two hold child nodes.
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
                // There is a single specialization and it requires args to be a PTuple. argtypes
                // is passed through unchecked.
                if ((state_0 & 0b1) != 0 /* is-active call_function(VirtualFrame, Object, PTuple, Node, AuditNode, CallProcNode, GetInternalObjectArrayNode, HandleFromLongNode) */ && args instanceof PTuple) {
                    PTuple args_ = (PTuple) args;
                    CtypesModuleBuiltins.CallProcNode callProcNodeValue = this.callProcNode_;
                    // A null here means the cached CallProcNode is not yet published, even if the
                    // state bit is already set. The call then takes the slow path.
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
                    CtypesModuleBuiltins.CallProcNode callProcNodeValue = (CtypesModuleBuiltins.CallProcNode) ((insert((CallProcNodeGen.create()))));
                    Objects.requireNonNull(callProcNodeValue, "Specialization 'call_function(VirtualFrame, Object, PTuple, Node, AuditNode, CallProcNode, GetInternalObjectArrayNode, HandleFromLongNode)' cache 'callProcNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the inserted CallProcNode only after its construction is visible.
                    // The state bit is written afterward.
                    VarHandle.storeStoreFence();
                    this.callProcNode_ = callProcNodeValue;
                    state_0 = state_0 | 0b1 /* add-active call_function(VirtualFrame, Object, PTuple, Node, AuditNode, CallProcNode, GetInternalObjectArrayNode, HandleFromLongNode) */;
                    state_0_ = state_0;
                    return call_function(frameValue, argtypes, args_, inliningTarget, INLINED_AUDIT_NODE_, callProcNodeValue, INLINED_GET_ARRAY_, INLINED_HANDLE_FROM_LONG_NODE_);
                }
                // There is no fallback for this node. A non-tuple args raises
                // UnsupportedSpecializationException, and no state bit is set.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, argtypes, args);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active call_function(VirtualFrame, Object, PTuple, Node, AuditNode, CallProcNode, GetInternalObjectArrayNode, HandleFromLongNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                // With a single specialization, any active state is MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The AuditNode uses bits 1 and 2 of state_0_, right after the specialization bit.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                            new InlineSupport.InlinableField[]{STATE_0_CallFunctionNode_UPDATER.subUpdater(1, 2)}));
            /**
             * Bits 3 through 28 of state_0_, plus three reference fields, belong to
             * GetInternalObjectArrayNode.
             */
            private static final SequenceStorageNodes.GetInternalObjectArrayNode INLINED_GET_ARRAY_ = SequenceStorageNodesFactory.GetInternalObjectArrayNodeGen.inline(
                            InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalObjectArrayNode.class,
                                            new InlineSupport.InlinableField[]{STATE_0_CallFunctionNode_UPDATER.subUpdater(3, 26), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field1_",
                                                            Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field2_", Node.class),
                                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field3_", Node.class)}));
            /**
             * Bits 0 through 16 of state_1_, plus four child fields, belong to HandleFromLongNode.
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

    @GeneratedBy(CtypesModuleBuiltins.AddressOfNode.class)
    protected static final class AddressOfNodeFactory implements NodeFactory<CtypesModuleBuiltins.AddressOfNode> {

        private static final AddressOfNodeFactory ADDRESS_OF_NODE_FACTORY_INSTANCE = new AddressOfNodeFactory();

        @GeneratedBy(CtypesModuleBuiltins.AddressOfNode.class)
        protected static final class AddressOfNodeGen extends CtypesModuleBuiltins.AddressOfNode {

            private static final InlineSupport.StateField STATE_0_AddressOfNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Bit 0 marks doit and bit 1 marks error. Bits 2 and 3 are lent to the inlined
             * AuditNode.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private CtypesNodes.PyTypeCheck it_pyTypeCheck_;

            private AddressOfNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doit(CDataObject, Node, PyTypeCheck, AuditNode) || error(VirtualFrame, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doit(CDataObject, Node, PyTypeCheck, AuditNode) */ && arg0Value instanceof CDataObject) {
                        CDataObject arg0Value_ = (CDataObject) arg0Value;
                        CtypesNodes.PyTypeCheck pyTypeCheckValue = this.it_pyTypeCheck_;
                        // A null child means the doit cache is not yet visible to this thread, so
                        // the call drops to the slow path.
                        if (pyTypeCheckValue != null) {
                            Node inliningTarget = this;
                            return doit(arg0Value_, inliningTarget, pyTypeCheckValue, INLINED_IT_AUDIT_NODE_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active error(VirtualFrame, Object) */) {
                        // error runs only for inputs that doit does not claim. This includes a
                        // CDataObject seen while doit is inactive, which instead goes on to
                        // specialize doit.
                        if (fallbackGuard_(state_0, arg0Value)) {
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
                if (arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    inliningTarget = this;
                    CtypesNodes.PyTypeCheck pyTypeCheckValue = (CtypesNodes.PyTypeCheck) ((insert((CtypesNodesFactory.PyTypeCheckNodeGen.create()))));
                    Objects.requireNonNull(pyTypeCheckValue, "Specialization 'doit(CDataObject, Node, PyTypeCheck, AuditNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders construction of the PyTypeCheck child before its publication, and
                    // publication before the state bit is set.
                    VarHandle.storeStoreFence();
                    this.it_pyTypeCheck_ = pyTypeCheckValue;
                    state_0 = state_0 | 0b1 /* add-active doit(CDataObject, Node, PyTypeCheck, AuditNode) */;
                    state_0_ = state_0;
                    return doit(arg0Value_, inliningTarget, pyTypeCheckValue, INLINED_IT_AUDIT_NODE_);
                }
                // Every input other than a CDataObject is routed to error. The bit is OR-ed in, so
                // an active doit stays active.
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
                if ((((state_0 & 0b11 & (state_0 & 0b11) - 1))) == 0 /* is-single doit(CDataObject, Node, PyTypeCheck, AuditNode) || error(VirtualFrame, Object) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            private boolean fallbackGuard_(int state_0, Object arg0Value) {
                if (((state_0 & 0b1) == 0 /* is-not-active doit(CDataObject, Node, PyTypeCheck, AuditNode) */) && arg0Value instanceof CDataObject) {
                    return false;
                }
                return true;
            }

            /**
             * The inlined AuditNode shares this node's state_0_ at bits 2 and 3. It has no
             * reference fields.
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
}
