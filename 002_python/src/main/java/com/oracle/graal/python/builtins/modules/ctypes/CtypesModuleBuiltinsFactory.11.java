package com.oracle.graal.python.builtins.modules.ctypes;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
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
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {
    /**
     * Resolved once for the class and shared by every node instance; each node creates its own
     * dispatched library from it.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    @GeneratedBy(CtypesModuleBuiltins.ConvParamNode.class)
    protected static final class ConvParamNodeGen extends CtypesModuleBuiltins.ConvParamNode {

        /**
         * Bit 0 of state_0_ records that convParam has been specialized. Bits 1 to 26 are carved
         * out for the inlined helper nodes below, so the slices must never overlap.
         */
        private static final InlineSupport.StateField STATE_0_ConvParamNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * A second state word is needed because the profile takes 20 bits. With bits 0 to 26 of
         * state_0_ already in use, 27 + 20 = 47 bits would not fit in one 32-bit int.
         */
        private static final InlineSupport.StateField STATE_1_ConvParamNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * The long check owns bits 1 to 5 of state_0_ (offset 1, width 5), plus one child
         * reference field.
         */
        private static final PyLongCheckNode INLINED_LONG_CHECK_NODE_ = PyLongCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckNode.class, new InlineSupport.InlinableField[]{STATE_0_ConvParamNode_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "longCheckNode__field1_", Node.class)}));
        /**
         * The unicode check owns bits 6 to 8 (offset 6, width 3).
         */
        private static final PyUnicodeCheckNode INLINED_UNICODE_CHECK_NODE_ = PyUnicodeCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeCheckNode.class, new InlineSupport.InlinableField[]{STATE_0_ConvParamNode_UPDATER.subUpdater(6, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unicodeCheckNode__field1_", Node.class)}));
        /**
         * The string cast owns bits 9 to 16 (offset 9, width 8) and three child reference fields.
         */
        private static final CastToTruffleStringNode INLINED_TO_STRING_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{STATE_0_ConvParamNode_UPDATER.subUpdater(9, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field3_", Node.class)}));
        /**
         * The profile owns bits 0 to 19 of state_1_, the whole of the used part of that word.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_1_ConvParamNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "profile__field1_", Node.class)));
        /**
         * The size conversion owns bits 17 to 21 (offset 17, width 5). The next slice starts at
         * 22.
         */
        private static final PyNumberAsSizeNode INLINED_AS_INT_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_0_ConvParamNode_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asInt__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asInt__field2_", Node.class)));
        /**
         * Attribute lookup owns bits 22 to 26 (offset 22, width 5) and ten child reference fields,
         * declared below in the same order.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, STATE_0_ConvParamNode_UPDATER.subUpdater(22, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field10_", Node.class)));
        /**
         * Compiled code folds this value as a constant, so every write to it must happen after
         * invalidation in the interpreter.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @Node.Child private PythonBufferAccessLibrary bufferLib_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node longCheckNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node unicodeCheckNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node toString__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node toString__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node toString__field3_;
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
        @Node.Child private StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
        @Node.Child private CArgObjectBuiltins.ParamFuncNode paramFuncNode_;
        @Node.Child private CtypesModuleBuiltins.ConvParamNode recursive_;

        private ConvParamNodeGen() {
        }

        @Override
        protected void execute(VirtualFrame frameValue, Object arg0Value, int arg1Value, CtypesModuleBuiltins.argument arg2Value, boolean arg3Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 && bufferLib_ != null && switchEncodingNode_ != null && copyToByteArrayNode_ != null && pyObjectStgDictNode_ != null && paramFuncNode_ != null && recursive_ != null) {
                Node inliningTarget__ = this;
                convParam(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__, bufferLib_, INLINED_LONG_CHECK_NODE_, INLINED_UNICODE_CHECK_NODE_, INLINED_TO_STRING_, switchEncodingNode_, copyToByteArrayNode_, INLINED_PROFILE_, INLINED_AS_INT_, INLINED_LOOKUP_ATTR_, pyObjectStgDictNode_, paramFuncNode_, recursive_);
                return;
            }
            // Specializing writes compilation-final state, so compiled code that assumed the old
            // state must be discarded before the writes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
        }

        /**
         * This runs once per node in the normal case. It fills every cache, and only then sets the
         * flag bit.
         */
        private void executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, int arg1Value, CtypesModuleBuiltins.argument arg2Value, boolean arg3Value) {
            int state_0 = state_0_;
            Node inliningTarget__;
            inliningTarget__ = this;
            // A dispatched library with limit 1. It is inserted as a child so it is adopted into
            // this node's tree.
            PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) this.insert((CtypesModuleBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1)));
            // A null cache would be indistinguishable from "not yet initialized" in the fast-path
            // check, so a null here is rejected immediately.
            Objects.requireNonNull(bufferLib__, "Specialization 'convParam(VirtualFrame, Object, int, argument, boolean, Node, PythonBufferAccessLibrary, PyLongCheckNode, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, IsBuiltinObjectProfile, PyNumberAsSizeNode, PyObjectLookupAttr, PyObjectStgDictNode, ParamFuncNode, ConvParamNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes the child's own fields visible before the reference to it is
            // published. Another thread reading the field then never sees a half-built node.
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
            // The recursive child is a fresh, unspecialized node. Its own caches, including its
            // own recursive child, are created only when it first executes. Nesting therefore
            // grows only as deep as the arguments actually being converted.
            CtypesModuleBuiltins.ConvParamNode recursive__ = (CtypesModuleBuiltins.ConvParamNode) this.insert((ConvParamNodeGen.create()));
            Objects.requireNonNull(recursive__, "Specialization 'convParam(VirtualFrame, Object, int, argument, boolean, Node, PythonBufferAccessLibrary, PyLongCheckNode, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, IsBuiltinObjectProfile, PyNumberAsSizeNode, PyObjectLookupAttr, PyObjectStgDictNode, ParamFuncNode, ConvParamNode)' cache 'recursive' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            recursive_ = recursive__;
            // The flag is set only after all caches are stored, so the fast path never sees the
            // bit without its children.
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            // The locals just created are passed rather than re-reading the fields.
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

        /**
         * Always returns a new instance, never null, which the recursive cache above relies on.
         */
        @NeverDefault
        public static CtypesModuleBuiltins.ConvParamNode create() {
            return new ConvParamNodeGen();
        }
    }

    /**
     * Holds only the inlining entry point and the per-specialization data classes. The node's
     * state lives in fields supplied by the node it is inlined into.
     */
    @GeneratedBy(CtypesModuleBuiltins.ConvertParameterToBackendValueNode.class)
    static final class ConvertParameterToBackendValueNodeGen {

        /**
         * These state fields are private to the data classes, so they are resolved through each
         * class's own lookup.
         */
        private static final InlineSupport.StateField BYTE__CONVERT_PARAMETER_TO_BACKEND_VALUE_NODE_BYTE_STATE_0_UPDATER = InlineSupport.StateField.create(ByteData.lookup_(), "byte_state_0_");
        private static final InlineSupport.StateField L_L_V_M_STRUCT__CONVERT_PARAMETER_TO_BACKEND_VALUE_NODE_L_L_V_M_STRUCT_STATE_0_UPDATER = InlineSupport.StateField.create(LLVMStructData.lookup_(), "lLVMStruct_state_0_");

        /**
         * The caller must supply exactly these fields, in this order: a 29-bit state slice, an
         * 8-bit state slice, then ten Node reference fields. A mismatch in width or count breaks
         * the shared bit layout.
         */
        @NeverDefault
        public static CtypesModuleBuiltins.ConvertParameterToBackendValueNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 29, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(bits = 8, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Per-specialization storage for the byte case. It carries its own state word and the two
         * reference fields of the inlined byte reader. Replacing it would lose that state, so
         * replacement is denied.
         */
        @GeneratedBy(CtypesModuleBuiltins.ConvertParameterToBackendValueNode.class)
        @DenyReplace
        private static final class ByteData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * State bits of the inlined byte reader. They are kept here rather than in the host
             * node's state slice.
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
             * Grants the StateField and ReferenceField factories access to this class's private
             * fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * The same layout as ByteData, for the struct case with a multi-byte reader.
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
    }
}
