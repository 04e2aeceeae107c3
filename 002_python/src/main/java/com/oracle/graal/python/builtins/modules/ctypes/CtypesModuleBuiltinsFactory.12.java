package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds the node factory for parameter conversion; the specialization logic itself lives in the
 * methods of CtypesModuleBuiltins that are called here.
 */
@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {

    @GeneratedBy(CtypesModuleBuiltins.ConvertParameterToBackendValueNode.class)
    static final class ConvertParameterToBackendValueNodeGen {

        /**
         * The byte and LLVM-struct specializations keep the state of their read nodes in their own
         * data nodes, so those bits do not take space in the inlined state_0_ field.
         */
        private static final InlineSupport.StateField BYTE__CONVERT_PARAMETER_TO_BACKEND_VALUE_NODE_BYTE_STATE_0_UPDATER = InlineSupport.StateField.create(ByteData.lookup_(), "byte_state_0_");
        private static final InlineSupport.StateField L_L_V_M_STRUCT__CONVERT_PARAMETER_TO_BACKEND_VALUE_NODE_L_L_V_M_STRUCT_STATE_0_UPDATER = InlineSupport.StateField.create(LLVMStructData.lookup_(), "lLVMStruct_state_0_");

        /**
         * Inlined form: every field is a handle into the host node passed as $node, so one
         * instance can serve many hosts, and no per-call state lives in this object.
         */
        @DenyReplace
        @GeneratedBy(CtypesModuleBuiltins.ConvertParameterToBackendValueNode.class)
        private static final class Inlined extends CtypesModuleBuiltins.ConvertParameterToBackendValueNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.StateField state_1_;
            private final InlineSupport.ReferenceField<Node> readIntNode_field1_;
            private final InlineSupport.ReferenceField<Node> readLongNode_field1_;
            private final InlineSupport.ReferenceField<Node> readPointerNode_field1_;
            private final InlineSupport.ReferenceField<Node> toNativeNode_field1_;
            private final InlineSupport.ReferenceField<Node> toNativeNode_field2_;
            private final InlineSupport.ReferenceField<Node> toNativeNode_field3_;
            private final InlineSupport.ReferenceField<ByteData> byte_cache;
            private final InlineSupport.ReferenceField<Node> short_readShortNode__field1_;
            private final InlineSupport.ReferenceField<PRaiseNode> nFIStruct_raiseNode_;
            private final InlineSupport.ReferenceField<LLVMStructData> lLVMStruct_cache;
            private final PointerNodes.ReadIntNode readIntNode;
            private final PointerNodes.ReadLongNode readLongNode;
            private final PointerNodes.ReadPointerNode readPointerNode;
            private final PointerNodes.GetPointerValueAsObjectNode toNativeNode;
            private final PointerNodes.ReadByteNode byte_readByteNode_;
            private final PointerNodes.ReadShortNode short_readShortNode_;
            private final PointerNodes.ReadBytesNode lLVMStruct_readBytesNode_;

            /**
             * The slot indices 0 to 11 and the bit widths must match the layout the inline target
             * was built with. Reordering any getState or getReference call moves state into
             * another field.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                super();
                assert target.getTargetClass().isAssignableFrom(CtypesModuleBuiltins.ConvertParameterToBackendValueNode.class);
                // Layout of the 29 bits: bits 0-10 flag the eleven specializations, 11-14 hold
                // ReadShortNode state, 15-18 ReadIntNode, 19-22 ReadLongNode and 23-28
                // ReadPointerNode (23 + 6 = 29).
                this.state_0_ = target.getState(0, 29);
                // All 8 bits belong to the GetPointerValueAsObjectNode used by both the NFI and
                // LLVM pointer cases.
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
                // readIntNode is shared by doInt and doFloat, readLongNode by doLong and doDouble,
                // and readPointerNode by all three pointer cases. Their sub-states therefore see
                // every type the shared node has been used for.
                this.readIntNode = PointerNodesFactory.ReadIntNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadIntNode.class, state_0_.subUpdater(15, 4), readIntNode_field1_));
                this.readLongNode = PointerNodesFactory.ReadLongNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadLongNode.class, state_0_.subUpdater(19, 4), readLongNode_field1_));
                this.readPointerNode = PointerNodesFactory.ReadPointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadPointerNode.class, state_0_.subUpdater(23, 6), readPointerNode_field1_));
                this.toNativeNode = PointerNodesFactory.GetPointerValueAsObjectNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.GetPointerValueAsObjectNode.class, state_1_.subUpdater(0, 8), toNativeNode_field1_, toNativeNode_field2_, toNativeNode_field3_));
                // These field handles point into ByteData rather than the host, so this node only
                // works once byte_cache holds that data node.
                this.byte_readByteNode_ = PointerNodesFactory.ReadByteNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadByteNode.class, BYTE__CONVERT_PARAMETER_TO_BACKEND_VALUE_NODE_BYTE_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(ByteData.lookup_(), "byte_readByteNode__field1_", Node.class), InlineSupport.ReferenceField.create(ByteData.lookup_(), "byte_readByteNode__field2_", Node.class)));
                this.short_readShortNode_ = PointerNodesFactory.ReadShortNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadShortNode.class, state_0_.subUpdater(11, 4), short_readShortNode__field1_));
                this.lLVMStruct_readBytesNode_ = PointerNodesFactory.ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class, L_L_V_M_STRUCT__CONVERT_PARAMETER_TO_BACKEND_VALUE_NODE_L_L_V_M_STRUCT_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(LLVMStructData.lookup_(), "lLVMStruct_readBytesNode__field1_", Node.class), InlineSupport.ReferenceField.create(LLVMStructData.lookup_(), "lLVMStruct_readBytesNode__field2_", Node.class)));
            }

            /**
             * Checks the active specializations in a fixed order and runs the first whose guard
             * matches. Any miss, including the first call with state 0, falls through to
             * specialization.
             */
            @Override
            public Object execute(Node $node, Pointer arg0Value, FFIType arg1Value, StgDictObject arg2Value, CtypesModuleBuiltins.BackendMode arg3Value) {
                int state_0 = state_0_.get($node);
                // The mask 0b111_1111_1111 covers only the eleven flag bits, so state left by the
                // nested read nodes in bits 11-28 does not count as an active case.
                if ((state_0 & 0b111_1111_1111) != 0 /* is-active doByte(ByteData, Pointer, FFIType, StgDictObject, BackendMode, ReadByteNode) || doShort(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadShortNode) || doInt(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadIntNode) || doLong(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadLongNode) || doFloat(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadIntNode) || doDouble(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadLongNode) || doNFIPointer(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadPointerNode, GetPointerValueAsObjectNode) || doLLVMPointer(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadPointerNode, GetPointerValueAsObjectNode) || doIntrinsicPointer(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadPointerNode) || doNFIStruct(Node, Pointer, FFIType, StgDictObject, BackendMode, PRaiseNode) || doLLVMStruct(LLVMStructData, Pointer, FFIType, StgDictObject, BackendMode, ReadBytesNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doByte(ByteData, Pointer, FFIType, StgDictObject, BackendMode, ReadByteNode) */) {
                        // The cache can read as null even with its bit set, because the flag and
                        // the field are separate reads. Null falls through to executeAndSpecialize
                        // instead of failing.
                        ByteData s0_ = (ByteData) byte_cache.get($node);
                        if ((s0_ != null) && (arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_SINT8 || arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_UINT8)) {
                            return doByte(s0_, arg0Value, arg1Value, arg2Value, arg3Value, byte_readByteNode_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doShort(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadShortNode) */ && (arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_SINT16 || arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_UINT16)) {
                        // Checks that the inlined fields really belong to $node; this runs only
                        // with assertions enabled.
                        assert InlineSupport.validate($node, state_0_, short_readShortNode__field1_);
                        return doShort($node, arg0Value, arg1Value, arg2Value, arg3Value, short_readShortNode_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doInt(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadIntNode) */ && (arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_SINT32 || arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_UINT32)) {
                        return doInt($node, arg0Value, arg1Value, arg2Value, arg3Value, readIntNode);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doLong(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadLongNode) */ && (arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_SINT64 || arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_UINT64)) {
                        return doLong($node, arg0Value, arg1Value, arg2Value, arg3Value, readLongNode);
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active doFloat(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadIntNode) */ && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_FLOAT) {
                        return doFloat($node, arg0Value, arg1Value, arg2Value, arg3Value, readIntNode);
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active doDouble(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadLongNode) */ && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_DOUBLE) {
                        return doDouble($node, arg0Value, arg1Value, arg2Value, arg3Value, readLongNode);
                    }
                    // Pointer and struct cases also depend on the backend mode, so the same FFI
                    // type can hit a different specialization under another mode.
                    if ((state_0 & 0b1000000) != 0 /* is-active doNFIPointer(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadPointerNode, GetPointerValueAsObjectNode) */ && arg3Value == CtypesModuleBuiltins.BackendMode.NFI && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_POINTER) {
                        return doNFIPointer($node, arg0Value, arg1Value, arg2Value, arg3Value, readPointerNode, toNativeNode);
                    }
                    if ((state_0 & 0b10000000) != 0 /* is-active doLLVMPointer(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadPointerNode, GetPointerValueAsObjectNode) */ && arg3Value == CtypesModuleBuiltins.BackendMode.LLVM && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_POINTER) {
                        return doLLVMPointer($node, arg0Value, arg1Value, arg2Value, arg3Value, readPointerNode, toNativeNode);
                    }
                    if ((state_0 & 0b100000000) != 0 /* is-active doIntrinsicPointer(Node, Pointer, FFIType, StgDictObject, BackendMode, ReadPointerNode) */ && arg3Value == CtypesModuleBuiltins.BackendMode.INTRINSIC && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_POINTER) {
                        return doIntrinsicPointer($node, arg0Value, arg1Value, arg2Value, arg3Value, readPointerNode);
                    }
                    if ((state_0 & 0b1000000000) != 0 /* is-active doNFIStruct(Node, Pointer, FFIType, StgDictObject, BackendMode, PRaiseNode) */) {
                        PRaiseNode raiseNode__ = (PRaiseNode) nFIStruct_raiseNode_.get($node);
                        if ((raiseNode__ != null) && (arg3Value == CtypesModuleBuiltins.BackendMode.NFI && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_STRUCT)) {
                            return doNFIStruct($node, arg0Value, arg1Value, arg2Value, arg3Value, raiseNode__);
                        }
                    }
                    if ((state_0 & 0b10000000000) != 0 /* is-active doLLVMStruct(LLVMStructData, Pointer, FFIType, StgDictObject, BackendMode, ReadBytesNode) */) {
                        LLVMStructData s10_ = (LLVMStructData) lLVMStruct_cache.get($node);
                        if ((s10_ != null) && (arg3Value == CtypesModuleBuiltins.BackendMode.LLVM && arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_STRUCT)) {
                            return doLLVMStruct(s10_, arg0Value, arg1Value, arg2Value, arg3Value, lLVMStruct_readBytesNode_);
                        }
                    }
                }
                // Adding a specialization changes compilation-final state, so compiled code based
                // on the old state is discarded before the change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize($node, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Picks the first case whose guard matches, ORs its flag into state_0 and runs it.
             * Flags only accumulate here. For example, a SINT8 call followed by a SINT32 call
             * leaves the low bits at 0b101.
             */
            private Object executeAndSpecialize(Node $node, Pointer arg0Value, FFIType arg1Value, StgDictObject arg2Value, CtypesModuleBuiltins.BackendMode arg3Value) {
                int state_0 = state_0_.get($node);
                // The type is read before any check, so a null FFIType fails with a
                // NullPointerException here.
                if (arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_SINT8 || arg1Value.type == FFIType.FFI_TYPES.FFI_TYPE_UINT8) {
                    ByteData s0_ = $node.insert(new ByteData());
                    // The fence orders the insert before publishing the cache. A thread that sees
                    // the non-null cache then also sees a fully adopted node. The flag bit is
                    // written only after the cache.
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
                    // The raise node is created once per host and kept. doNFIStruct receives it,
                    // though the shown code does not show when it raises.
                    PRaiseNode raiseNode__ = (PRaiseNode) $node.insert(PRaiseNode.create());
                    // A null from the cache initializer is rejected here; a stored null would look
                    // the same as the not-yet-initialized state that execute checks for.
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
                    LLVMStructData s10_ = new LLVMStructData();
                    s10_ = $node.insert(s10_);
                    VarHandle.storeStoreFence();
                    lLVMStruct_cache.set($node, s10_);
                    state_0 = state_0 | 0b10000000000;
                    state_0_.set($node, state_0);
                    return doLLVMStruct(s10_, arg0Value, arg1Value, arg2Value, arg3Value, lLVMStruct_readBytesNode_);
                }
                // Reached for types without a case, and for pointer or struct types whose backend
                // mode matches no guard. The exception carries all four arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, $node, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * The inlined node is never put into a tree itself; its state lives in the host node,
             * so adoption is refused.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Holds the ReadByteNode state (6 bits) and its two child fields for the doByte case. It
         * is created lazily and inserted under the host.
         */
        @DenyReplace
        @GeneratedBy(CtypesModuleBuiltins.ConvertParameterToBackendValueNode.class)
        private static final class ByteData extends Node implements DSLSupport.SpecializationDataNode {

            @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int byte_state_0_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node byte_readByteNode__field1_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node byte_readByteNode__field2_;

            ByteData() {
            }

            /**
             * NONE because this node only carries data and does no work of its own.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the field handles access to the private fields of this class; a lookup from
             * another class could not reach them.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Holds the ReadBytesNode state (7 bits) and its two child fields for the LLVM struct
         * case. It is created only on the first LLVM-mode struct call.
         */
        @DenyReplace
        @GeneratedBy(CtypesModuleBuiltins.ConvertParameterToBackendValueNode.class)
        private static final class LLVMStructData extends Node implements DSLSupport.SpecializationDataNode {

            @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int lLVMStruct_state_0_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node lLVMStruct_readBytesNode__field1_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node lLVMStruct_readBytesNode__field2_;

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
