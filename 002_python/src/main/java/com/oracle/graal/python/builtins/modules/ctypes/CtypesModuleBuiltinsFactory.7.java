package com.oracle.graal.python.builtins.modules.ctypes;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {

    /**
     * Resolved once when the class loads and shared by every node below that needs an interop
     * library.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Has a single specialization. The first execution creates and stores every cached child, and
     * later executions only read them back.
     */
    @GeneratedBy(CtypesModuleBuiltins.CallProcNode.class)
    protected static final class CallProcNodeGen extends CtypesModuleBuiltins.CallProcNode {

        /**
         * Bit 0 of state_0_ marks the specialization as active. The remaining bits are lent to the
         * inlined conversion node declared further down.
         */
        private static final InlineSupport.StateField STATE_0_CallProcNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                        "state_0_");

        private static final InlineSupport.StateField STATE_1_CallProcNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                        "state_1_");

        /**
         * Compiled code treats these words as constants. They may change only after
         * transferToInterpreterAndInvalidate, or compiled code keeps acting on the stale value.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @Node.Child private CtypesModuleBuiltins.ConvParamNode convParamNode_;
        @Node.Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
        @Node.Child private CallNode callNode_;
        @Node.Child private CtypesModuleBuiltins.GetResultNode getResultNode_;
        @Node.Child private InteropLibrary ilib_;

        private CallProcNodeGen() {
        }

        @Override
        Object execute(VirtualFrame frameValue, CtypesModuleBuiltins.NativeFunction arg0Value, Object[] arg1Value, int arg2Value, Object[] arg3Value, Object[] arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            // Each cached child is re-read into a local and checked. If the bit is clear or any
            // child is still null, the call falls through to specialization rather than passing a
            // null child on.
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
                                    // The inlined node keeps its state in this node's fields and
                                    // bits, so this node must be passed as its inlining target.
                                    Node inliningTarget__ = this;

                                    return _ctypes_callproc(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, inliningTarget__, convParamNode__, INLINED_CONVERT_PARAMETER_TO_BACKEND_VALUE_NODE_, pyTypeStgDictNode__, callNode__, getResultNode__, ilib__);
                                }
                            }
                        }
                    }
                }
            }
            // Invalidate before leaving the fast path, because executeAndSpecialize writes
            // compilation-final fields.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value);
        }

        /**
         * Creates all five children anew every time it runs. A second run replaces the children
         * stored by the first. The specialization bit is set only after every child field is
         * stored.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, CtypesModuleBuiltins.NativeFunction arg0Value, Object[] arg1Value, int arg2Value, Object[] arg3Value, Object[] arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            // insert adopts the child so its parent pointer is set before it is used.
            CtypesModuleBuiltins.ConvParamNode convParamNode__ = this.insert(ConvParamNodeGen.create());
            Objects.requireNonNull(convParamNode__, "Specialization '_ctypes_callproc(VirtualFrame, NativeFunction, Object[], int, Object[], Object[], Object, Object, Node, ConvParamNode, ConvertParameterToBackendValueNode, PyTypeStgDictNode, CallNode, GetResultNode, InteropLibrary)' cache 'convParamNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Makes the child's construction visible before the reference to it. A thread that
            // reads a non-null field then sees a fully built node.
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
            // The dispatched library caches at most one receiver-specific library.
            InteropLibrary ilib__ = this.insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(1));
            Objects.requireNonNull(ilib__, "Specialization '_ctypes_callproc(VirtualFrame, NativeFunction, Object[], int, Object[], Object[], Object, Object, Node, ConvParamNode, ConvertParameterToBackendValueNode, PyTypeStgDictNode, CallNode, GetResultNode, InteropLibrary)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.ilib_ = ilib__;
            // Set last, after all five fields are published, so the fast path is enabled only once
            // its children exist.
            state_0 = state_0 | 0b1 /* add-active _ctypes_callproc(VirtualFrame, NativeFunction, Object[], int, Object[], Object[], Object, Object, Node, ConvParamNode, ConvertParameterToBackendValueNode, PyTypeStgDictNode, CallNode, GetResultNode, InteropLibrary) */;
            state_0_ = state_0;
            // The first call uses the fresh locals directly instead of reading the fields back.
            return _ctypes_callproc(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, inliningTarget__, convParamNode__, INLINED_CONVERT_PARAMETER_TO_BACKEND_VALUE_NODE_, pyTypeStgDictNode__, callNode__, getResultNode__, ilib__);
        }

        /**
         * UNINITIALIZED until the first execution sets bit 0, then MONOMORPHIC because there is
         * only one specialization.
         */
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
         * Bit layout for the inlined node: state_0_ bits 1 to 29 (29 bits) plus state_1_ bits 0 to
         * 7 (8 bits), 37 bits in all. Bit 0 of state_0_ stays with this node. The ten reference
         * fields are looked up by name when the class initializes, so renaming or removing one of
         * the fields below breaks initialization.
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
         * Read and written only through the reference field handles above, never directly in this
         * class.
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
     * Each specialization keeps its cached values in a separate data node held in one child field.
     */
    @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
    static final class GetResultNodeGen extends CtypesModuleBuiltins.GetResultNode {

        /**
         * These state words live inside the data classes, not in this node, and are found through
         * each data class's own lookup.
         */
        private static final InlineSupport.StateField CALL_GET_FUNC0__GET_RESULT_NODE_CALL_GET_FUNC0_STATE_0_UPDATER = InlineSupport.StateField.create(CallGetFunc0Data.lookup_(),
                        "callGetFunc0_state_0_");
        private static final InlineSupport.StateField CALL_GET_FUNC1__GET_RESULT_NODE_CALL_GET_FUNC1_STATE_0_UPDATER = InlineSupport.StateField.create(CallGetFunc1Data.lookup_(),
                        "callGetFunc1_state_0_");
        /**
         * Handles for the cache fields marked UnsafeAccessedField. The names must match the field
         * declarations below.
         */
        static final InlineSupport.ReferenceField<AsInt0Data> AS_INT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asInt0_cache", AsInt0Data.class);
        static final InlineSupport.ReferenceField<CallResType0Data> CALL_RES_TYPE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callResType0_cache", CallResType0Data.class);
        static final InlineSupport.ReferenceField<CallGetFunc0Data> CALL_GET_FUNC0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callGetFunc0_cache", CallGetFunc0Data.class);
        /**
         * Layout of the callGetFunc0 state word: bits 0 to 4 here, 5 to 10 for IsSameTypeNode and
         * 11 to 17 for PyCDataFromBaseObjNode, 5 + 6 + 7 = 18 bits with no overlap. Changing one
         * range requires shifting the ones after it.
         */
        private static final TypeNodes.GetBaseClassNode INLINED_CALL_GET_FUNC0_GET_BASE_CLASS_NODE_ = TypeNodesFactory.GetBaseClassNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetBaseClassNode.class, CALL_GET_FUNC0__GET_RESULT_NODE_CALL_GET_FUNC0_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(),
                        "callGetFunc0_getBaseClassNode__field1_", Node.class), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_getBaseClassNode__field2_", Object.class)));
        private static final TypeNodes.IsSameTypeNode INLINED_CALL_GET_FUNC0_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, CALL_GET_FUNC0__GET_RESULT_NODE_CALL_GET_FUNC0_STATE_0_UPDATER.subUpdater(5, 6), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(),
                        "callGetFunc0_isSameTypeNode__field1_", Node.class)));
        private static final CtypesNodes.PyCDataFromBaseObjNode INLINED_CALL_GET_FUNC0_FROM_BASE_OBJ_NODE_ = CtypesNodesFactory.PyCDataFromBaseObjNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.PyCDataFromBaseObjNode.class, CALL_GET_FUNC0__GET_RESULT_NODE_CALL_GET_FUNC0_STATE_0_UPDATER.subUpdater(11, 7), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_fromBaseObjNode__field1_",
                        Node.class), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_fromBaseObjNode__field2_", Node.class), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_fromBaseObjNode__field3_", Node.class),
                        InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_fromBaseObjNode__field4_", Node.class), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_fromBaseObjNode__field5_", Node.class),
                        InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_fromBaseObjNode__field6_", Node.class), InlineSupport.ReferenceField.create(CallGetFunc0Data.lookup_(), "callGetFunc0_fromBaseObjNode__field7_", Node.class)));
        /**
         * Same bit layout as the callGetFunc0 nodes, but in the callGetFunc1 data's own state
         * word, so the two never share bits.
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
         * Compilation-final, so it may change only after invalidation.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode;
        @Node.Child @InlineSupport.UnsafeAccessedField private AsInt0Data asInt0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private CallResType0Data callResType0_cache;
        @Node.Child private CallNode callResType1_callNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private CallGetFunc0Data callGetFunc0_cache;
        @Node.Child private CallGetFunc1Data callGetFunc1_cache;

        private GetResultNodeGen() {
        }

        /**
         * Holds the interop library for the asInt0 specialization. DenyReplace keeps the node from
         * being replaced in the tree.
         */
        @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
        @DenyReplace
        private static final class AsInt0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child InteropLibrary ilib_;

            AsInt0Data() {
            }

            /**
             * Reports NONE so this holder adds nothing to the parent's cost.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Holds the interop library and call node for the callResType0 specialization. DenyReplace
         * keeps it from being replaced in the tree.
         */
        @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
        @DenyReplace
        private static final class CallResType0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child InteropLibrary ilib_;
            @Node.Child CallNode callNode_;

            CallResType0Data() {
            }

            /**
             * Reports NONE so this holder adds nothing to the parent's cost.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

    }
}
