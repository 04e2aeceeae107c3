package com.oracle.graal.python.builtins.modules.ctypes.memory;

import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.ByteArrayStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.MemoryBlock;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.PointerArrayStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.Storage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.ZeroStorage;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredFields;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(PointerNodes.class)
public final class PointerNodesFactory {

    /**
     * Copies bytes between two storages. Four cases are tried in a fixed order: byte array to byte
     * array, pointer array to pointer array, pointer array to zero storage, then a general
     * fallback.
     */
    @GeneratedBy(PointerNodes.MemcpyNode.class)
    public static final class MemcpyNodeGen {
        /**
         * Gives private access to FallbackData's state int, which holds the state of the two
         * inlined byte nodes.
         */
        private static final StateField FALLBACK__MEMCPY_NODE_FALLBACK_STATE_0_UPDATER = StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final PointerNodes.MemcpyNode UNCACHED = new MemcpyNodeGen.Uncached();

        @NeverDefault
        public static PointerNodes.MemcpyNode getUncached() {
            return UNCACHED;
        }

        /**
         * The caller must supply 4 state bits (one per case) and one Node reference that holds the
         * fallback data. The order must match getState(0, 4) and getReference(1, ...) below.
         */
        @NeverDefault
        public static PointerNodes.MemcpyNode inline(@RequiredFields({
            @RequiredField(value = StateField.class, bits = 4),
            @RequiredField(value = ReferenceField.class, type = Node.class)}) InlineTarget target) {
            return new MemcpyNodeGen.Inlined(target);
        }

        @GeneratedBy(PointerNodes.MemcpyNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.MemcpyNode {
            private final StateField state_0_;
            private final ReferenceField<MemcpyNodeGen.FallbackData> fallback_cache;
            private final PointerNodes.ReadBytesNode fallback_readBytesNode_;
            private final PointerNodes.WriteBytesNode fallback_writeBytesNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.MemcpyNode.class);
                this.state_0_ = target.getState(0, 4);
                this.fallback_cache = target.getReference(1, MemcpyNodeGen.FallbackData.class);
                // The read node takes bits 0–6 of the fallback data's state int and the write node
                // takes bits 7–12. Their two child references also live in FallbackData, so this
                // state exists only once the fallback case has been taken.
                this.fallback_readBytesNode_ = ReadBytesNodeGen.inline(InlineTarget.create(PointerNodes.ReadBytesNode.class, MemcpyNodeGen.FALLBACK__MEMCPY_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 7), ReferenceField.create(MemcpyNodeGen.FallbackData.lookup_(), "fallback_readBytesNode__field1_", Node.class), ReferenceField.create(MemcpyNodeGen.FallbackData.lookup_(), "fallback_readBytesNode__field2_", Node.class)));
                this.fallback_writeBytesNode_ = WriteBytesNodeGen.inline(InlineTarget.create(PointerNodes.WriteBytesNode.class, MemcpyNodeGen.FALLBACK__MEMCPY_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(7, 6), ReferenceField.create(MemcpyNodeGen.FallbackData.lookup_(), "fallback_writeBytesNode__field1_", Node.class), ReferenceField.create(MemcpyNodeGen.FallbackData.lookup_(), "fallback_writeBytesNode__field2_", Node.class)));
            }

            /**
             * Returns true only if the arguments match no case whose bit is still clear. Such a
             * case is instead enabled through executeAndSpecialize, so doOther never takes inputs
             * a dedicated case would accept.
             */
            private boolean fallbackGuard_(int state_0, Node node, MemoryBlock dstBlock, Storage dst, int dstOffset, MemoryBlock srcBlock, Storage src, int srcOffset, int length) {
                if ((state_0 & 0b1) == 0 /* is-not FALLBACK__BYTE_ARRAY_STORAGE_BYTE_ARRAY_STORAGE_CACHE */ && dst instanceof ByteArrayStorage && src instanceof ByteArrayStorage) {
                    return false;
                }
                if (src instanceof PointerArrayStorage) {
                    // The pointer cases need the length and both offsets to be multiples of 8. For
                    // example, length 12 or srcOffset 4 fails this test and goes to the fallback.
                    if ((state_0 & 0b10) == 0 /* is-not FALLBACK__POINTER_ARRAY_STORAGE_POINTER_ARRAY_STORAGE_CACHE */ && dst instanceof PointerArrayStorage && PointerNodes.isMultipleOf8(length) && PointerNodes.isMultipleOf8(dstOffset) && PointerNodes.isMultipleOf8(srcOffset)) {
                        return false;
                    }
                    if ((state_0 & 0b100) == 0 /* is-not FALLBACK__ZERO_STORAGE_POINTER_ARRAY_STORAGE_CACHE */ && dst instanceof ZeroStorage && PointerNodes.isMultipleOf8(length) && PointerNodes.isMultipleOf8(dstOffset) && PointerNodes.isMultipleOf8(srcOffset)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            protected void execute(Node node, MemoryBlock dstBlock, Storage dst, int dstOffset, MemoryBlock srcBlock, Storage src, int srcOffset, int length) {
                int state_0 = this.state_0_.get(node);
                // A zero state means no case has been enabled yet, so every first call goes
                // straight to specialization.
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is FALLBACK__BYTE_ARRAY_STORAGE_BYTE_ARRAY_STORAGE_CACHE */ && dst instanceof ByteArrayStorage) {
                        ByteArrayStorage dstBytes = (ByteArrayStorage)dst;
                        if (src instanceof ByteArrayStorage) {
                            ByteArrayStorage srcBytes = (ByteArrayStorage)src;
                            PointerNodes.MemcpyNode.doBytesBytes(dstBlock, dstBytes, dstOffset, srcBlock, srcBytes, srcOffset, length);
                            return;
                        }
                    }
                    // This is a combined test of both pointer-source bits, so the source is
                    // checked once for both destination kinds.
                    if ((state_0 & 0b110) != 0 /* is FALLBACK__POINTER_ARRAY_STORAGE_POINTER_ARRAY_STORAGE_CACHE, FALLBACK__ZERO_STORAGE_POINTER_ARRAY_STORAGE_CACHE */ && src instanceof PointerArrayStorage) {
                        PointerArrayStorage srcPointers = (PointerArrayStorage)src;
                        if ((state_0 & 0b10) != 0 /* is FALLBACK__POINTER_ARRAY_STORAGE_POINTER_ARRAY_STORAGE_CACHE */ && dst instanceof PointerArrayStorage) {
                            PointerArrayStorage dstPointers = (PointerArrayStorage)dst;
                            if ((PointerNodes.isMultipleOf8(length) && PointerNodes.isMultipleOf8(dstOffset) && PointerNodes.isMultipleOf8(srcOffset))) {
                                PointerNodes.MemcpyNode.doPointerPointer(dstBlock, dstPointers, dstOffset, srcBlock, srcPointers, srcOffset, length);
                                return;
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is FALLBACK__ZERO_STORAGE_POINTER_ARRAY_STORAGE_CACHE */ && dst instanceof ZeroStorage) {
                            ZeroStorage dstZero = (ZeroStorage)dst;
                            if ((PointerNodes.isMultipleOf8(length) && PointerNodes.isMultipleOf8(dstOffset) && PointerNodes.isMultipleOf8(srcOffset))) {
                                PointerNodes.MemcpyNode.doZeroPointer(dstBlock, dstZero, dstOffset, srcBlock, srcPointers, srcOffset, length);
                                return;
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is FALLBACK__FALLBACK */) {
                        MemcpyNodeGen.FallbackData fallback__cache = this.fallback_cache.get(node);
                        // The cache can read as null until executeAndSpecialize publishes it, so
                        // this check must stay.
                        if (fallback__cache != null) {
                            if (fallbackGuard_(state_0, node, dstBlock, dst, dstOffset, srcBlock, src, srcOffset, length)) {
                                PointerNodes.MemcpyNode.doOther(fallback__cache, dstBlock, dst, dstOffset, srcBlock, src, srcOffset, length, this.fallback_readBytesNode_, this.fallback_writeBytesNode_);
                                return;
                            }
                        }
                    }
                }
                // Enabling a new case changes the state that compiled code relies on, so compiled
                // code is invalidated before the state is updated.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, dstBlock, dst, dstOffset, srcBlock, src, srcOffset, length);
            }

            /**
             * Runs the cases in the same order as execute. Each case sets its bit before doing the
             * copy, so the next call with similar arguments takes the fast path in execute.
             */
            private void executeAndSpecialize(Node node, MemoryBlock dstBlock, Storage dst, int dstOffset, MemoryBlock srcBlock, Storage src, int srcOffset, int length) {
                int state_0 = this.state_0_.get(node);
                if (dst instanceof ByteArrayStorage) {
                    ByteArrayStorage dstBytes = (ByteArrayStorage)dst;
                    if (src instanceof ByteArrayStorage) {
                        ByteArrayStorage srcBytes = (ByteArrayStorage)src;
                        state_0 = state_0 | 0b1 /* add FALLBACK__BYTE_ARRAY_STORAGE_BYTE_ARRAY_STORAGE_CACHE */;
                        this.state_0_.set(node, state_0);
                        PointerNodes.MemcpyNode.doBytesBytes(dstBlock, dstBytes, dstOffset, srcBlock, srcBytes, srcOffset, length);
                        return;
                    }
                }
                if (src instanceof PointerArrayStorage) {
                    PointerArrayStorage srcPointers = (PointerArrayStorage)src;
                    if (dst instanceof PointerArrayStorage) {
                        PointerArrayStorage dstPointers = (PointerArrayStorage)dst;
                        if ((PointerNodes.isMultipleOf8(length) && PointerNodes.isMultipleOf8(dstOffset) && PointerNodes.isMultipleOf8(srcOffset))) {
                            state_0 = state_0 | 0b10 /* add FALLBACK__POINTER_ARRAY_STORAGE_POINTER_ARRAY_STORAGE_CACHE */;
                            this.state_0_.set(node, state_0);
                            PointerNodes.MemcpyNode.doPointerPointer(dstBlock, dstPointers, dstOffset, srcBlock, srcPointers, srcOffset, length);
                            return;
                        }
                    }
                    if (dst instanceof ZeroStorage) {
                        ZeroStorage dstZero = (ZeroStorage)dst;
                        if ((PointerNodes.isMultipleOf8(length) && PointerNodes.isMultipleOf8(dstOffset) && PointerNodes.isMultipleOf8(srcOffset))) {
                            state_0 = state_0 | 0b100 /* add FALLBACK__ZERO_STORAGE_POINTER_ARRAY_STORAGE_CACHE */;
                            this.state_0_.set(node, state_0);
                            PointerNodes.MemcpyNode.doZeroPointer(dstBlock, dstZero, dstOffset, srcBlock, srcPointers, srcOffset, length);
                            return;
                        }
                    }
                }
                {
                    // insert adopts the data node into the host's tree so the child nodes inlined
                    // into it have a parent.
                    MemcpyNodeGen.FallbackData fallback__cache = node.insert(new MemcpyNodeGen.FallbackData());
                    // The fence makes sure the new FallbackData is fully written before its
                    // reference becomes visible through fallback_cache, which execute reads
                    // without a lock.
                    VarHandle.storeStoreFence();
                    this.fallback_cache.set(node, fallback__cache);
                    state_0 = state_0 | 0b1000 /* add FALLBACK__FALLBACK */;
                    this.state_0_.set(node, state_0);
                    PointerNodes.MemcpyNode.doOther(fallback__cache, dstBlock, dst, dstOffset, srcBlock, src, srcOffset, length, this.fallback_readBytesNode_, this.fallback_writeBytesNode_);
                    return;
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Holds the state and child references of the read and write nodes used only by the
         * fallback case.
         */
        @GeneratedBy(PointerNodes.MemcpyNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {
            @Node.Child @InlineSupport.UnsafeAccessedField private com.oracle.truffle.api.nodes.Node fallback_readBytesNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private com.oracle.truffle.api.nodes.Node fallback_readBytesNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private com.oracle.truffle.api.nodes.Node fallback_writeBytesNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private com.oracle.truffle.api.nodes.Node fallback_writeBytesNode__field2_;
            /**
             * Bits 0–6 belong to the read-bytes node and bits 7–12 to the write-bytes node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;

            FallbackData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * A private lookup is needed so StateField and ReferenceField can reach the private
             * fields above.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Tries the same cases in the same order but records no state. Each call decides again
         * from the argument types.
         */
        @GeneratedBy(PointerNodes.MemcpyNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.MemcpyNode {
            /**
             * The boundary keeps this dispatch out of compiled code.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            protected void execute(Node node, MemoryBlock dstBlock, Storage dst, int dstOffset, MemoryBlock srcBlock, Storage src, int srcOffset, int length) {
                if (dst instanceof ByteArrayStorage) {
                    ByteArrayStorage dstBytes = (ByteArrayStorage)dst;
                    if (src instanceof ByteArrayStorage) {
                        ByteArrayStorage srcBytes = (ByteArrayStorage)src;
                        PointerNodes.MemcpyNode.doBytesBytes(dstBlock, dstBytes, dstOffset, srcBlock, srcBytes, srcOffset, length);
                        return;
                    }
                }
                if (src instanceof PointerArrayStorage) {
                    PointerArrayStorage srcPointers = (PointerArrayStorage)src;
                    if (dst instanceof PointerArrayStorage) {
                        PointerArrayStorage dstPointers = (PointerArrayStorage)dst;
                        if ((PointerNodes.isMultipleOf8(length) && PointerNodes.isMultipleOf8(dstOffset) && PointerNodes.isMultipleOf8(srcOffset))) {
                            PointerNodes.MemcpyNode.doPointerPointer(dstBlock, dstPointers, dstOffset, srcBlock, srcPointers, srcOffset, length);
                            return;
                        }
                    }
                    if (dst instanceof ZeroStorage) {
                        ZeroStorage dstZero = (ZeroStorage)dst;
                        if ((PointerNodes.isMultipleOf8(length) && PointerNodes.isMultipleOf8(dstOffset) && PointerNodes.isMultipleOf8(srcOffset))) {
                            PointerNodes.MemcpyNode.doZeroPointer(dstBlock, dstZero, dstOffset, srcBlock, srcPointers, srcOffset, length);
                            return;
                        }
                    }
                }
                // Without cached fallback data, the host node and uncached byte nodes are passed
                // to doOther instead.
                PointerNodes.MemcpyNode.doOther(node, dstBlock, dst, dstOffset, srcBlock, src, srcOffset, length, ReadBytesNodeGen.getUncached(), WriteBytesNodeGen.getUncached());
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
     * The string length is computed through one inlined read-byte node, which gets all 6 state
     * bits and both references of this node.
     */
    @GeneratedBy(PointerNodes.StrLenNode.class)
    public static final class StrLenNodeGen {
        private static final PointerNodes.StrLenNode UNCACHED = new StrLenNodeGen.Uncached();

        @NeverDefault
        public static PointerNodes.StrLenNode getUncached() {
            return UNCACHED;
        }

        /**
         * The caller must supply 6 state bits and two Node references. All of them are handed on
         * to the read-byte node.
         */
        @NeverDefault
        public static PointerNodes.StrLenNode inline(@RequiredFields({
            @RequiredField(value = StateField.class, bits = 6),
            @RequiredField(value = ReferenceField.class, type = Node.class),
            @RequiredField(value = ReferenceField.class, type = Node.class)}) InlineTarget target) {
            return new StrLenNodeGen.Inlined(target);
        }

        @GeneratedBy(PointerNodes.StrLenNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.StrLenNode {
            private final StateField state_0_;
            private final ReferenceField<Node> readByteNode__field1_;
            private final ReferenceField<Node> readByteNode__field2_;
            private final PointerNodes.ReadByteNode readByteNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.StrLenNode.class);
                this.state_0_ = target.getState(0, 6);
                this.readByteNode__field1_ = target.getReference(1, Node.class);
                this.readByteNode__field2_ = target.getReference(2, Node.class);
                // The sub-updater covers the whole 6-bit state, so this node keeps no state bits
                // of its own.
                this.readByteNode_ = ReadByteNodeGen.inline(InlineTarget.create(PointerNodes.ReadByteNode.class, this.state_0_.subUpdater(0, 6), this.readByteNode__field1_, this.readByteNode__field2_));
            }

            @Override
            protected int execute(Node node, MemoryBlock block, Storage storage, int offset, int limit) {
                // Checks that the host node actually holds the required fields before the shared
                // inlined object uses them.
                assert InlineSupport.validate(node, this.state_0_, this.readByteNode__field1_, this.readByteNode__field2_);
                return PointerNodes.StrLenNode.doOther(node, block, storage, offset, limit, this.readByteNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uses the uncached read-byte node, so a call from here updates no state.
         */
        @GeneratedBy(PointerNodes.StrLenNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.StrLenNode {
            @CompilerDirectives.TruffleBoundary
            @Override
            protected int execute(Node node, MemoryBlock block, Storage storage, int offset, int limit) {
                return PointerNodes.StrLenNode.doOther(node, block, storage, offset, limit, ReadByteNodeGen.getUncached());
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
     * This has the same layout as StrLenNodeGen: 6 state bits and two references, all passed to
     * the read-byte node. Only doOther differs.
     */
    @GeneratedBy(PointerNodes.WCsLenNode.class)
    public static final class WCsLenNodeGen {
        private static final PointerNodes.WCsLenNode UNCACHED = new WCsLenNodeGen.Uncached();

        @NeverDefault
        public static PointerNodes.WCsLenNode getUncached() {
            return UNCACHED;
        }

        @NeverDefault
        public static PointerNodes.WCsLenNode inline(@RequiredFields({
            @RequiredField(value = StateField.class, bits = 6),
            @RequiredField(value = ReferenceField.class, type = Node.class),
            @RequiredField(value = ReferenceField.class, type = Node.class)}) InlineTarget target) {
            return new WCsLenNodeGen.Inlined(target);
        }

        @GeneratedBy(PointerNodes.WCsLenNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.WCsLenNode {
            private final StateField state_0_;
            private final ReferenceField<Node> readByteNode__field1_;
            private final ReferenceField<Node> readByteNode__field2_;
            private final PointerNodes.ReadByteNode readByteNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.WCsLenNode.class);
                this.state_0_ = target.getState(0, 6);
                this.readByteNode__field1_ = target.getReference(1, Node.class);
                this.readByteNode__field2_ = target.getReference(2, Node.class);
                // The sub-updater covers the whole 6-bit state, so this node keeps no state bits
                // of its own.
                this.readByteNode_ = ReadByteNodeGen.inline(InlineTarget.create(PointerNodes.ReadByteNode.class, this.state_0_.subUpdater(0, 6), this.readByteNode__field1_, this.readByteNode__field2_));
            }

            @Override
            protected int execute(Node node, MemoryBlock block, Storage storage, int offset, int limit) {
                // Checks that the host node actually holds the required fields before the shared
                // inlined object uses them.
                assert InlineSupport.validate(node, this.state_0_, this.readByteNode__field1_, this.readByteNode__field2_);
                return PointerNodes.WCsLenNode.doOther(node, block, storage, offset, limit, this.readByteNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(PointerNodes.WCsLenNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.WCsLenNode {
            /**
             * The boundary keeps this call out of compiled code, and the uncached read-byte node
             * updates no state.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            protected int execute(Node node, MemoryBlock block, Storage storage, int offset, int limit) {
                return PointerNodes.WCsLenNode.doOther(node, block, storage, offset, limit, ReadByteNodeGen.getUncached());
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
