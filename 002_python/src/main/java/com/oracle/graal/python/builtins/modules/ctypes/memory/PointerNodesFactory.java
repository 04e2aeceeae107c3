package com.oracle.graal.python.builtins.modules.ctypes.memory;

import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.ByteArrayStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.LongPointerStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.MemoryBlock;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.MemoryViewStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.NullStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.PointerArrayStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.Storage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.ZeroStorage;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PointerNodes.class)
public final class PointerNodesFactory {

    /**
     * Library factories are resolved once and shared by the cached and uncached paths.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(PointerNodes.ReadBytesNode.class)
    public static final class ReadBytesNodeGen {

        /**
         * Updater for pointerArray_state_0_ in PointerArrayData. Bits are carved from it for the
         * inlined PointerArrayToBytesNode.
         */
        private static final StateField POINTER_ARRAY__READ_BYTES_NODE_POINTER_ARRAY_STATE_0_UPDATER = StateField.create(PointerArrayData.lookup_(), "pointerArray_state_0_");
        /**
         * One stateless instance serves every uncached use.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.ReadBytesNode getUncached() {
            return UNCACHED;
        }

        @NeverDefault
        public static PointerNodes.ReadBytesNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 7, value = StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.ReadBytesNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.ReadBytesNode {

            private final StateField state_0_;
            private final ReferenceField<MemoryView0Data> memoryView0_cache;
            private final ReferenceField<PointerArrayData> pointerArray_cache;
            private final PointerNodes.PointerArrayToBytesNode pointerArray_toBytesNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.ReadBytesNode.class);
                // Bit layout of the 7 state bits: 0b1 zero, 0b10 bytes, 0b100 cached memory view,
                // 0b1000 uncached memory view, 0b10000 null, 0b100000 pointer array, 0b1000000
                // native memory. Reference slots 1 and 2 match the order of the RequiredFields on
                // inline().
                this.state_0_ = target.getState(/* index = */ 0, /* bits = */ 7);
                this.memoryView0_cache = target.getReference(1, MemoryView0Data.class);
                this.pointerArray_cache = target.getReference(2, PointerArrayData.class);
                // The nested bytes node keeps its state and children inside PointerArrayData
                // rather than in this node. It uses the low 8 bits of pointerArray_state_0_ and
                // the three field slots declared there, so those field names must stay in step
                // with PointerArrayData.
                this.pointerArray_toBytesNode_ = PointerArrayToBytesNodeGen.inline(InlineTarget.create(PointerNodes.PointerArrayToBytesNode.class, POINTER_ARRAY__READ_BYTES_NODE_POINTER_ARRAY_STATE_0_UPDATER.subUpdater(0, 8), ReferenceField.create(PointerArrayData.lookup_(), "pointerArray_toBytesNode__field1_", Node.class), ReferenceField.create(PointerArrayData.lookup_(), "pointerArray_toBytesNode__field2_", Node.class), ReferenceField.create(PointerArrayData.lookup_(), "pointerArray_toBytesNode__field3_", Node.class)));
            }

            @Override
            protected void execute(Node inliningTarget, byte[] dst, int dstOffset, MemoryBlock allocation, Storage src, int srcOffset, int n) {
                int state_0 = state_0_.get(inliningTarget);
                // A zero state means no specialization has been taken yet, so every storage type
                // goes to executeAndSpecialize.
                if (state_0 != 0) {
                    if ((state_0 & 0b1 /* is-state_0 doZero(byte[], int, MemoryBlock, ZeroStorage, int, int) */) != 0 && src instanceof ZeroStorage mSrcZeroStorage) {
                        doZero(dst, dstOffset, allocation, mSrcZeroStorage, srcOffset, n);
                        return;
                    }
                    if ((state_0 & 0b10 /* is-state_0 doBytes(byte[], int, MemoryBlock, ByteArrayStorage, int, int) */) != 0 && src instanceof ByteArrayStorage mSrcByteArrayStorage) {
                        doBytes(dst, dstOffset, allocation, mSrcByteArrayStorage, srcOffset, n);
                        return;
                    }
                    // Mask 0b1100 enters when either the cached or the uncached memory-view
                    // variant is active. The cached one is tried first.
                    if ((state_0 & 0b1100 /* is-state_0 doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary) */) != 0 && src instanceof MemoryViewStorage mSrcMemoryViewStorage) {
                        if ((state_0 & 0b100 /* is-state_0 doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary) */) != 0) {
                            MemoryView0Data s1_ = memoryView0_cache.get(inliningTarget);
                            if (s1_ != null) {
                                // The cached library is only valid for receivers it accepts. Any
                                // other memory view falls through and is specialized again.
                                if (s1_.bufferLib_.accepts(mSrcMemoryViewStorage.memoryView)) {
                                    doMemoryView(dst, dstOffset, allocation, mSrcMemoryViewStorage, srcOffset, n, s1_.bufferLib_);
                                    return;
                                }
                            }
                        }
                        // Only reached once the node has gone uncached for memory views. From then
                        // on every call goes through the boundary.
                        if ((state_0 & 0b1000 /* is-state_0 doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary) */) != 0) {
                            memoryView1Boundary(state_0, inliningTarget, dst, dstOffset, allocation, mSrcMemoryViewStorage, srcOffset, n);
                            return;
                        }
                    }
                    if ((state_0 & 0b10000 /* is-state_0 doNull(byte[], int, MemoryBlock, NullStorage, int, int) */) != 0 && src instanceof NullStorage mSrcNullStorage) {
                        doNull(dst, dstOffset, allocation, mSrcNullStorage, srcOffset, n);
                        return;
                    }
                    if ((state_0 & 0b100000 /* is-state_0 doPointerArray(PointerArrayData, byte[], int, MemoryBlock, PointerArrayStorage, int, int, PointerArrayToBytesNode) */) != 0 && src instanceof PointerArrayStorage mSrcPointerArrayStorage) {
                        PointerArrayData s6_ = pointerArray_cache.get(inliningTarget);
                        // The state bit can be set before this thread sees the published cache. A
                        // null here falls through to specialization instead of calling with no
                        // data node.
                        if (s6_ != null) {
                            doPointerArray(s6_, dst, dstOffset, allocation, mSrcPointerArrayStorage, srcOffset, n, pointerArray_toBytesNode_);
                            return;
                        }
                    }
                    if ((state_0 & 0b1000000 /* is-state_0 doNativeMemory(Node, byte[], int, MemoryBlock, LongPointerStorage, int, int) */) != 0 && src instanceof LongPointerStorage mSrcLongPointerStorage) {
                        doNativeMemory(inliningTarget, dst, dstOffset, allocation, mSrcLongPointerStorage, srcOffset, n);
                        return;
                    }
                }
                // A state change must invalidate any compiled code that assumed the old state, and
                // specialization must run in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(inliningTarget, dst, dstOffset, allocation, src, srcOffset, n);
            }

            /**
             * Kept out of compiled code because the uncached library is resolved dynamically for
             * each memory view.
             */
            @CompilerDirectives.TruffleBoundary
            private void memoryView1Boundary(int state_0, Node inliningTarget, byte[] dst, int dstOffset, MemoryBlock allocation, MemoryViewStorage mSrcMemoryViewStorage, int srcOffset, int n) {
                // Uncached library calls have no node of their own, so the inlining target is made
                // the current encapsulating node for location reporting. The finally block
                // restores the previous one even if the read throws.
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node encapsulatingNode_ = encapsulating_.set(inliningTarget);
                try {
                    PythonBufferAccessLibrary bufferLibUncached = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(mSrcMemoryViewStorage.memoryView);
                    doMemoryView(dst, dstOffset, allocation, mSrcMemoryViewStorage, srcOffset, n, bufferLibUncached);
                } finally {
                    encapsulating_.set(encapsulatingNode_);
                }
            }

            /**
             * The instanceof checks follow the same order as the fast path in execute. Each branch
             * first records its bit in state_0 and then performs the read.
             */
            private void executeAndSpecialize(Node inliningTarget, byte[] dst, int dstOffset, MemoryBlock allocation, Storage src, int srcOffset, int n) {
                int state_0 = state_0_.get(inliningTarget);
                if (src instanceof ZeroStorage) {
                    ZeroStorage mSrcZeroStorage = (ZeroStorage) src;
                    state_0 = state_0 | 0b1 /* add-state_0 doZero(byte[], int, MemoryBlock, ZeroStorage, int, int) */;
                    state_0_.set(inliningTarget, state_0);
                    doZero(dst, dstOffset, allocation, mSrcZeroStorage, srcOffset, n);
                    return;
                }
                if (src instanceof ByteArrayStorage) {
                    ByteArrayStorage mSrcByteArrayStorage = (ByteArrayStorage) src;
                    state_0 = state_0 | 0b10 /* add-state_0 doBytes(byte[], int, MemoryBlock, ByteArrayStorage, int, int) */;
                    state_0_.set(inliningTarget, state_0);
                    doBytes(dst, dstOffset, allocation, mSrcByteArrayStorage, srcOffset, n);
                    return;
                }
                if (src instanceof MemoryViewStorage) {
                    MemoryViewStorage mSrcMemoryViewStorage = (MemoryViewStorage) src;
                    PythonBufferAccessLibrary bufferLib;
                    if ((state_0 & 0b1000 /* is-not-state_0 uncached doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary) */) == 0) {
                        // Retries when another thread replaced the cache concurrently.
                        while (true) {
                            int count1_ = 0;
                            MemoryView0Data s1_ = memoryView0_cache.getVolatile(inliningTarget);
                            MemoryView0Data s1_original_ = s1_;
                            if (s1_ != null) {
                                if (!s1_.bufferLib_.accepts(mSrcMemoryViewStorage.memoryView)) {
                                    count1_++;
                                    s1_ = null;
                                }
                            }
                            // At most one cached buffer library is kept. When the existing one
                            // does not accept this memory view, count1_ reaches the limit of 1 and
                            // execution drops to the uncached path below.
                            if (s1_ == null && count1_ < (1)) {
                                s1_ = (MemoryView0Data) inliningTarget.insert(new MemoryView0Data());
                                bufferLib = s1_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(mSrcMemoryViewStorage.memoryView));
                                // A null library would make the cache look uninitialized and
                                // trigger endless respecialization, so it is rejected right away.
                                Objects.requireNonNull(bufferLib, "Specialization 'doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.bufferLib_ = bufferLib;
                                // Publishes the new cache only if no other thread replaced it
                                // since it was read; otherwise the loop re-reads the cache and
                                // decides again, so two racing threads never both install a
                                // library.
                                if (!memoryView0_cache.compareAndSet(inliningTarget, s1_original_, s1_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b100 /* add-state_0 doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary) */;
                                state_0_.set(inliningTarget, state_0);
                            }
                            if (s1_ != null) {
                                doMemoryView(dst, dstOffset, allocation, mSrcMemoryViewStorage, srcOffset, n, s1_.bufferLib_);
                                return;
                            }
                            break;
                        }
                    }
                    bufferLib = null;
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node encapsulatingNode_ = encapsulating_.set(inliningTarget);
                    try {
                        bufferLib = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(mSrcMemoryViewStorage.memoryView);
                        // Switching to the uncached variant is one-way. The cached library is
                        // dropped and bit 0b100 cleared, and because bit 0b1000 is set, the check
                        // at the top of this branch skips the cached attempt on every later call.
                        memoryView0_cache.set(inliningTarget, null);
                        state_0 = state_0 & 0xfffffffb /* remove-state_0 doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary) */;
                        state_0 = state_0 | 0b1000 /* add-state_0 doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary) */;
                        state_0_.set(inliningTarget, state_0);
                        doMemoryView(dst, dstOffset, allocation, mSrcMemoryViewStorage, srcOffset, n, bufferLib);
                    } finally {
                        encapsulating_.set(encapsulatingNode_);
                    }
                    return;
                }
                if (src instanceof NullStorage) {
                    NullStorage mSrcNullStorage = (NullStorage) src;
                    state_0 = state_0 | 0b10000 /* add-state_0 doNull(byte[], int, MemoryBlock, NullStorage, int, int) */;
                    state_0_.set(inliningTarget, state_0);
                    doNull(dst, dstOffset, allocation, mSrcNullStorage, srcOffset, n);
                    return;
                }
                if (src instanceof PointerArrayStorage) {
                    PointerArrayStorage mSrcPointerArrayStorage = (PointerArrayStorage) src;
                    PointerArrayData s6_;
                    // A data node is created only on the first pointer-array read. Later reads
                    // reuse it through the fast path because the 0b100000 bit is then set.
                    s6_ = (PointerArrayData) inliningTarget.insert(new PointerArrayData());
                    // Makes the fields of the freshly inserted data node visible to other threads
                    // before its reference is published through pointerArray_cache, which the fast
                    // path reads without a fence.
                    VarHandle.storeStoreFence();
                    pointerArray_cache.set(inliningTarget, s6_);
                    state_0 = state_0 | 0b100000 /* add-state_0 doPointerArray(PointerArrayData, byte[], int, MemoryBlock, PointerArrayStorage, int, int, PointerArrayToBytesNode) */;
                    state_0_.set(inliningTarget, state_0);
                    doPointerArray(s6_, dst, dstOffset, allocation, mSrcPointerArrayStorage, srcOffset, n, pointerArray_toBytesNode_);
                    return;
                }
                if (src instanceof LongPointerStorage) {
                    LongPointerStorage mSrcLongPointerStorage = (LongPointerStorage) src;
                    state_0 = state_0 | 0b1000000 /* add-state_0 doNativeMemory(Node, byte[], int, MemoryBlock, LongPointerStorage, int, int) */;
                    state_0_.set(inliningTarget, state_0);
                    doNativeMemory(inliningTarget, dst, dstOffset, allocation, mSrcLongPointerStorage, srcOffset, n);
                    return;
                }
                // Reached only when src is none of the six handled storage kinds. The seven nulls
                // match the seven execute arguments.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null, null }, new Object[] { inliningTarget, dst, dstOffset, allocation, src, srcOffset, n });
            }

            @Override
            public boolean isAdoptable() {
                // The node keeps its state in fields of inliningTarget, so it must not be adopted
                // as a child of a tree.
                return false;
            }
        }

        @GeneratedBy(PointerNodes.ReadBytesNode.class)
        @DenyReplace
        private static final class MemoryView0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Adopted child holding the single cached buffer library for the memory-view
             * specialization.
             */
            @Node.Child
            PythonBufferAccessLibrary bufferLib_;

            MemoryView0Data() {
            }

            /**
             * Pure holder of cached data; it adds no cost of its own.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(PointerNodes.ReadBytesNode.class)
        @DenyReplace
        private static final class PointerArrayData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Holds the state bits of the inlined PointerArrayToBytesNode and is written only
             * through the StateField updater.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int pointerArray_state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node pointerArray_toBytesNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node pointerArray_toBytesNode__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node pointerArray_toBytesNode__field3_;

            PointerArrayData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives StateField and ReferenceField access to the private fields above.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(PointerNodes.ReadBytesNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.ReadBytesNode {

            /**
             * Handles every storage kind without caching, so any storage can be read with no prior
             * specialization.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            protected void execute(Node inliningTarget, byte[] dst, int dstOffset, MemoryBlock allocation, Storage src, int srcOffset, int n) {
                if (src instanceof ZeroStorage) {
                    ZeroStorage mSrcZeroStorage_ = (ZeroStorage) src;
                    {
                        doZero(dst, dstOffset, allocation, mSrcZeroStorage_, srcOffset, n);
                        return;
                    }
                }
                if (src instanceof ByteArrayStorage) {
                    ByteArrayStorage mSrcByteArrayStorage_ = (ByteArrayStorage) src;
                    {
                        doBytes(dst, dstOffset, allocation, mSrcByteArrayStorage_, srcOffset, n);
                        return;
                    }
                }
                if (src instanceof MemoryViewStorage) {
                    MemoryViewStorage mSrcMemoryViewStorage_ = (MemoryViewStorage) src;
                    {
                        PythonBufferAccessLibrary bufferLibUncached_ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(mSrcMemoryViewStorage_.memoryView);
                        doMemoryView(dst, dstOffset, allocation, mSrcMemoryViewStorage_, srcOffset, n, bufferLibUncached_);
                        return;
                    }
                }
                if (src instanceof NullStorage) {
                    NullStorage mSrcNullStorage_ = (NullStorage) src;
                    {
                        doNull(dst, dstOffset, allocation, mSrcNullStorage_, srcOffset, n);
                        return;
                    }
                }
                if (src instanceof PointerArrayStorage) {
                    PointerArrayStorage mSrcPointerArrayStorage_ = (PointerArrayStorage) src;
                    {
                        // With no data node available, inliningTarget takes the place of
                        // PointerArrayData, and the uncached bytes node is used.
                        doPointerArray(inliningTarget, dst, dstOffset, allocation, mSrcPointerArrayStorage_, srcOffset, n, PointerArrayToBytesNodeGen.getUncached());
                        return;
                    }
                }
                if (src instanceof LongPointerStorage) {
                    LongPointerStorage mSrcLongPointerStorage_ = (LongPointerStorage) src;
                    {
                        doNativeMemory(inliningTarget, dst, dstOffset, allocation, mSrcLongPointerStorage_, srcOffset, n);
                        return;
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null, null }, new Object[] { inliningTarget, dst, dstOffset, allocation, src, srcOffset, n });
            }

            public NodeCost getCost() {
                // The uncached variant dispatches over all storage types on every call.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
