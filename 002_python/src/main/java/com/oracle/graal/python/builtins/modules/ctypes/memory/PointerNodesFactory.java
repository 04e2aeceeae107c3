/*
 * Node classes that carry out the specializations declared in PointerNodes for reading, writing,
 * copying, measuring, converting and freeing memory behind a ctypes Pointer, dispatching on the
 * concrete Pointer.Storage subclass. Most node types come in two forms. The Inlined form keeps its
 * specialization bits and cached child nodes in fields of the caller, reached through an
 * InlineTarget. The Uncached singleton re-checks the storage type on every call and uses uncached
 * libraries. Inlined execute tests each active state bit together with its type guard; when none
 * fits, it invalidates compiled code and calls executeAndSpecialize, which sets the matching bit
 * and runs that case. Larger nodes nest smaller ones: byte, short, int and long access falls back
 * to ReadBytesNode or WriteBytesNode, pointer reads and writes build on the long nodes and
 * GetPointerValueAsLongNode, and the nested state is carved out of lazily inserted data nodes.
 */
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
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.ReadByteNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.ReadBytesNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.ReadShortNode;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredFields;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import static com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.isMultipleOf8;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.ObjectPointerStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.PythonObjectStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.AbstractGetPointerValueNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.FreeNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.GetPointerValueAsLongNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.PointerFromLongNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.ReadLongNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.ReadPointerNode;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeVoidPtr;
import com.oracle.graal.python.nodes.util.CastToJavaUnsignedLongNode;
import com.oracle.graal.python.nodes.util.CastToJavaUnsignedLongNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;

@GeneratedBy(PointerNodes.class)
public final class PointerNodesFactory {

    /**
     * Library factories resolved once and shared by every node class below. The buffer-access
     * factory serves memory-view storages, either through create, which gives a cached library
     * bound to one kind of buffer, or through getUncached. The interop factory serves memory-view
     * and Python-object storages through createDispatched(1) or getUncached.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Entry points for ReadBytesNode, which reads n bytes starting at srcOffset of a source
     * storage into dst at dstOffset. Callers use inline to keep the specialization state in their
     * own fields, or getUncached where no node tree is available.
     */
    @GeneratedBy(PointerNodes.ReadBytesNode.class)
    public static final class ReadBytesNodeGen {

        /**
         * Updater for PointerArrayData.pointerArray_state_0_. The inlined PointerArrayToBytesNode
         * takes all 8 bits of that field through subUpdater(0, 8), so its state exists only after
         * a PointerArrayData has been inserted for the pointer-array case.
         */
        private static final StateField POINTER_ARRAY__READ_BYTES_NODE_POINTER_ARRAY_STATE_0_UPDATER = StateField.create(PointerArrayData.lookup_(), "pointerArray_state_0_");
        /**
         * The uncached node holds no fields, so this one instance serves every caller that asks
         * for getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.ReadBytesNode getUncached() {
            return UNCACHED;
        }

        /**
         * The caller must reserve 7 state bits, one per specialization: zero, bytes, cached memory
         * view, uncached memory view, null, pointer array and native memory. It must also reserve
         * two Node reference slots, for the memory-view data node and the pointer-array data node,
         * in that order.
         */
        @NeverDefault
        public static PointerNodes.ReadBytesNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 7, value = StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined variant: it stores only field accessors, and every read or write of state goes
         * through the inliningTarget argument. The cache contents therefore belong to whichever
         * node was passed in, not to this object.
         */
        @GeneratedBy(PointerNodes.ReadBytesNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.ReadBytesNode {

            /**
             * Accessor for the 7-bit state. Bits: 0b1 zero, 0b10 bytes, 0b100 cached memory view,
             * 0b1000 uncached memory view, 0b10000 null, 0b100000 pointer array, 0b1000000 native
             * memory.
             */
            private final StateField state_0_;
            /**
             * Slot 1 of the target; holds at most one MemoryView0Data whose buffer library
             * accepted a memory view earlier.
             */
            private final ReferenceField<MemoryView0Data> memoryView0_cache;
            /**
             * Slot 2 of the target; holds the PointerArrayData, whose fields carry the nested
             * PointerArrayToBytesNode.
             */
            private final ReferenceField<PointerArrayData> pointerArray_cache;
            /**
             * PointerArrayToBytesNode inlined into PointerArrayData rather than into the caller,
             * so the caller pays only one reference slot for it until a pointer-array storage is
             * actually read.
             */
            private final PointerNodes.PointerArrayToBytesNode pointerArray_toBytesNode_;

            /**
             * Binds the accessors by slot index. Index 0 is the 7-bit state and indices 1 and 2
             * the two references, matching the order of the RequiredFields on inline; a different
             * order would make each accessor read the wrong slot.
             */
            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.ReadBytesNode.class);
                this.state_0_ = target.getState(/* index = */ 0, /* bits = */ 7);
                this.memoryView0_cache = target.getReference(1, MemoryView0Data.class);
                this.pointerArray_cache = target.getReference(2, PointerArrayData.class);
                // Builds the nested node's InlineTarget from PointerArrayData fields: an 8-bit
                // state and three Node references. The nested node never touches the caller's own
                // fields.
                this.pointerArray_toBytesNode_ = PointerArrayToBytesNodeGen.inline(InlineTarget.create(PointerNodes.PointerArrayToBytesNode.class, POINTER_ARRAY__READ_BYTES_NODE_POINTER_ARRAY_STATE_0_UPDATER.subUpdater(0, 8), ReferenceField.create(PointerArrayData.lookup_(), "pointerArray_toBytesNode__field1_", Node.class), ReferenceField.create(PointerArrayData.lookup_(), "pointerArray_toBytesNode__field2_", Node.class), ReferenceField.create(PointerArrayData.lookup_(), "pointerArray_toBytesNode__field3_", Node.class)));
            }

            /**
             * Fast path. Each active bit is paired with an instanceof test, in the same order
             * executeAndSpecialize uses, and the first pair that holds runs its specialization and
             * returns.
             */
            @Override
            protected void execute(Node inliningTarget, byte[] dst, int dstOffset, MemoryBlock allocation, Storage src, int srcOffset, int n) {
                // A state of 0 means no specialization has run yet, so the call skips every check
                // and goes straight to specialization.
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0) {
                    // Bit 0b1 with a ZeroStorage source hands off to doZero with the pattern-bound
                    // cast.
                    if ((state_0 & 0b1 /* is-state_0 doZero(byte[], int, MemoryBlock, ZeroStorage, int, int) */) != 0 && src instanceof ZeroStorage mSrcZeroStorage) {
                        doZero(dst, dstOffset, allocation, mSrcZeroStorage, srcOffset, n);
                        return;
                    }
                    if ((state_0 & 0b10 /* is-state_0 doBytes(byte[], int, MemoryBlock, ByteArrayStorage, int, int) */) != 0 && src instanceof ByteArrayStorage mSrcByteArrayStorage) {
                        doBytes(dst, dstOffset, allocation, mSrcByteArrayStorage, srcOffset, n);
                        return;
                    }
                    // Mask 0b1100 covers both memory-view variants. The cached library at bit
                    // 0b100 is tried first, and the uncached path at bit 0b1000 is used when the
                    // cache is missing or rejects this memory view.
                    if ((state_0 & 0b1100 /* is-state_0 doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary) */) != 0 && src instanceof MemoryViewStorage mSrcMemoryViewStorage) {
                        if ((state_0 & 0b100 /* is-state_0 doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary) */) != 0) {
                            MemoryView0Data s1_ = memoryView0_cache.get(inliningTarget);
                            if (s1_ != null) {
                                // A cached library is valid only for memory views it accepts. If
                                // the stored library was created for a different kind of buffer,
                                // accepts fails and control moves to the uncached bit or to
                                // respecialization.
                                if (s1_.bufferLib_.accepts(mSrcMemoryViewStorage.memoryView)) {
                                    doMemoryView(dst, dstOffset, allocation, mSrcMemoryViewStorage, srcOffset, n, s1_.bufferLib_);
                                    return;
                                }
                            }
                        }
                        // Uncached memory-view path; after it has been enabled, every memory view
                        // goes through the boundary method below.
                        if ((state_0 & 0b1000 /* is-state_0 doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary) */) != 0) {
                            memoryView1Boundary(state_0, inliningTarget, dst, dstOffset, allocation, mSrcMemoryViewStorage, srcOffset, n);
                            return;
                        }
                    }
                    // Bit 0b10000 serves NullStorage sources.
                    if ((state_0 & 0b10000 /* is-state_0 doNull(byte[], int, MemoryBlock, NullStorage, int, int) */) != 0 && src instanceof NullStorage mSrcNullStorage) {
                        doNull(dst, dstOffset, allocation, mSrcNullStorage, srcOffset, n);
                        return;
                    }
                    // Bit 0b100000 serves pointer-array sources.
                    if ((state_0 & 0b100000 /* is-state_0 doPointerArray(PointerArrayData, byte[], int, MemoryBlock, PointerArrayStorage, int, int, PointerArrayToBytesNode) */) != 0 && src instanceof PointerArrayStorage mSrcPointerArrayStorage) {
                        // The state bit is set only after the data reference is stored, but the
                        // reference is still null-checked. A null value falls through to
                        // respecialization.
                        PointerArrayData s6_ = pointerArray_cache.get(inliningTarget);
                        if (s6_ != null) {
                            doPointerArray(s6_, dst, dstOffset, allocation, mSrcPointerArrayStorage, srcOffset, n, pointerArray_toBytesNode_);
                            return;
                        }
                    }
                    // Bit 0b1000000 serves LongPointerStorage sources and passes inliningTarget
                    // along to doNativeMemory.
                    if ((state_0 & 0b1000000 /* is-state_0 doNativeMemory(Node, byte[], int, MemoryBlock, LongPointerStorage, int, int) */) != 0 && src instanceof LongPointerStorage mSrcLongPointerStorage) {
                        doNativeMemory(inliningTarget, dst, dstOffset, allocation, mSrcLongPointerStorage, srcOffset, n);
                        return;
                    }
                }
                // No active specialization fits the source. Compiled code may hold the old state
                // as a constant, so it is invalidated before executeAndSpecialize changes the
                // state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(inliningTarget, dst, dstOffset, allocation, src, srcOffset, n);
            }

            /**
             * Keeps the uncached library lookup and the call through it out of compiled code by
             * running them behind a TruffleBoundary.
             */
            @CompilerDirectives.TruffleBoundary
            private void memoryView1Boundary(int state_0, Node inliningTarget, byte[] dst, int dstOffset, MemoryBlock allocation, MemoryViewStorage mSrcMemoryViewStorage, int srcOffset, int n) {
                // Makes inliningTarget the current encapsulating node while the uncached library
                // runs, so anything that asks for a node location sees it. The finally block
                // restores the previous node, even when doMemoryView throws.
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
             * Runs in the interpreter after invalidation. It tests the source type in the same
             * order as execute, ORs in the bit of the first match, stores the state and then runs
             * that specialization. Bits are only added, except that the cached memory-view bit is
             * cleared when the uncached one replaces it.
             */
            private void executeAndSpecialize(Node inliningTarget, byte[] dst, int dstOffset, MemoryBlock allocation, Storage src, int srcOffset, int n) {
                int state_0 = state_0_.get(inliningTarget);
                // ZeroStorage: sets bit 0b1. Example: state 0b10 becomes 0b11, and later calls
                // with either zero or byte-array sources stay on the fast path.
                if (src instanceof ZeroStorage) {
                    ZeroStorage mSrcZeroStorage = (ZeroStorage) src;
                    state_0 = state_0 | 0b1 /* add-state_0 doZero(byte[], int, MemoryBlock, ZeroStorage, int, int) */;
                    state_0_.set(inliningTarget, state_0);
                    doZero(dst, dstOffset, allocation, mSrcZeroStorage, srcOffset, n);
                    return;
                }
                // ByteArrayStorage: sets bit 0b10 and runs doBytes.
                if (src instanceof ByteArrayStorage) {
                    ByteArrayStorage mSrcByteArrayStorage = (ByteArrayStorage) src;
                    state_0 = state_0 | 0b10 /* add-state_0 doBytes(byte[], int, MemoryBlock, ByteArrayStorage, int, int) */;
                    state_0_.set(inliningTarget, state_0);
                    doBytes(dst, dstOffset, allocation, mSrcByteArrayStorage, srcOffset, n);
                    return;
                }
                // MemoryViewStorage: tries to use or install a cached library first, and falls
                // back to the uncached library when the cache cannot serve this memory view.
                if (src instanceof MemoryViewStorage) {
                    MemoryViewStorage mSrcMemoryViewStorage = (MemoryViewStorage) src;
                    PythonBufferAccessLibrary bufferLib;
                    // The cached attempt is made only while bit 0b1000 is clear; once the uncached
                    // variant is active, no new cache entries are created.
                    if ((state_0 & 0b1000 /* is-not-state_0 uncached doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary) */) == 0) {
                        // Retries when another thread replaced the cache concurrently.
                        while (true) {
                            // count1_ counts cache entries that rejected the memory view. The
                            // limit is 1, so a single rejecting entry already rules out creating
                            // another.
                            int count1_ = 0;
                            MemoryView0Data s1_ = memoryView0_cache.getVolatile(inliningTarget);
                            MemoryView0Data s1_original_ = s1_;
                            // An entry whose library does not accept this memory view is counted
                            // and then treated as absent.
                            if (s1_ != null) {
                                if (!s1_.bufferLib_.accepts(mSrcMemoryViewStorage.memoryView)) {
                                    count1_++;
                                    s1_ = null;
                                }
                            }
                            // Example: with an empty cache count1_ is 0, so a new entry is built.
                            // With a full but rejecting cache count1_ is 1, so nothing is built,
                            // s1_ stays null and the loop breaks to the uncached path.
                            if (s1_ == null && count1_ < (1)) {
                                // Inserting adopts the data node under inliningTarget, which
                                // places the library child inside that node's tree.
                                s1_ = (MemoryView0Data) inliningTarget.insert(new MemoryView0Data());
                                bufferLib = s1_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(mSrcMemoryViewStorage.memoryView));
                                // The library cache is declared never-default, so a null from
                                // create is reported here instead of being stored.
                                Objects.requireNonNull(bufferLib, "Specialization 'doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.bufferLib_ = bufferLib;
                                // Publishes the entry only if the slot still holds the value read
                                // at the top of the loop. If another thread changed it, the new
                                // entry is dropped and the loop starts over with a fresh read.
                                if (!memoryView0_cache.compareAndSet(inliningTarget, s1_original_, s1_)) {
                                    continue;
                                }
                                // The cached bit is added only after the entry is in place, so a
                                // fast-path reader that sees bit 0b100 finds a library in the
                                // slot.
                                state_0 = state_0 | 0b100 /* add-state_0 doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary) */;
                                state_0_.set(inliningTarget, state_0);
                            }
                            // Here s1_ is either an existing entry whose library accepted the view
                            // or the entry just installed.
                            if (s1_ != null) {
                                doMemoryView(dst, dstOffset, allocation, mSrcMemoryViewStorage, srcOffset, n, s1_.bufferLib_);
                                return;
                            }
                            // Reached when the single cache entry rejected this memory view;
                            // execution continues with the uncached library below.
                            break;
                        }
                    }
                    // Uncached memory-view path, used once the cache cannot serve a memory view.
                    bufferLib = null;
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node encapsulatingNode_ = encapsulating_.set(inliningTarget);
                    try {
                        bufferLib = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(mSrcMemoryViewStorage.memoryView);
                        // Drops the cached entry so that its library is no longer kept or
                        // consulted.
                        memoryView0_cache.set(inliningTarget, null);
                        // Swaps the cached bit for the uncached one; 0xfffffffb clears bit 2 only.
                        // Example: state 0b0110 becomes 0b0010 after the mask and 0b1010 after
                        // adding 0b1000.
                        state_0 = state_0 & 0xfffffffb /* remove-state_0 doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary) */;
                        state_0 = state_0 | 0b1000 /* add-state_0 doMemoryView(byte[], int, MemoryBlock, MemoryViewStorage, int, int, PythonBufferAccessLibrary) */;
                        state_0_.set(inliningTarget, state_0);
                        doMemoryView(dst, dstOffset, allocation, mSrcMemoryViewStorage, srcOffset, n, bufferLib);
                    } finally {
                        encapsulating_.set(encapsulatingNode_);
                    }
                    return;
                }
                // NullStorage: sets bit 0b10000 and runs doNull.
                if (src instanceof NullStorage) {
                    NullStorage mSrcNullStorage = (NullStorage) src;
                    state_0 = state_0 | 0b10000 /* add-state_0 doNull(byte[], int, MemoryBlock, NullStorage, int, int) */;
                    state_0_.set(inliningTarget, state_0);
                    doNull(dst, dstOffset, allocation, mSrcNullStorage, srcOffset, n);
                    return;
                }
                // PointerArrayStorage: installs a fresh PointerArrayData, sets bit 0b100000 and
                // runs doPointerArray with the nested converter.
                if (src instanceof PointerArrayStorage) {
                    PointerArrayStorage mSrcPointerArrayStorage = (PointerArrayStorage) src;
                    PointerArrayData s6_;
                    // There is no compare-and-set here. The data node holds no library, only the
                    // fields for the nested PointerArrayToBytesNode, which starts unspecialized.
                    s6_ = (PointerArrayData) inliningTarget.insert(new PointerArrayData());
                    // Makes the data node's field writes visible before its reference is
                    // published, so a thread that reads the reference sees an initialized node.
                    VarHandle.storeStoreFence();
                    pointerArray_cache.set(inliningTarget, s6_);
                    state_0 = state_0 | 0b100000 /* add-state_0 doPointerArray(PointerArrayData, byte[], int, MemoryBlock, PointerArrayStorage, int, int, PointerArrayToBytesNode) */;
                    state_0_.set(inliningTarget, state_0);
                    doPointerArray(s6_, dst, dstOffset, allocation, mSrcPointerArrayStorage, srcOffset, n, pointerArray_toBytesNode_);
                    return;
                }
                // LongPointerStorage: sets bit 0b1000000 and runs doNativeMemory.
                if (src instanceof LongPointerStorage) {
                    LongPointerStorage mSrcLongPointerStorage = (LongPointerStorage) src;
                    state_0 = state_0 | 0b1000000 /* add-state_0 doNativeMemory(Node, byte[], int, MemoryBlock, LongPointerStorage, int, int) */;
                    state_0_.set(inliningTarget, state_0);
                    doNativeMemory(inliningTarget, dst, dstOffset, allocation, mSrcLongPointerStorage, srcOffset, n);
                    return;
                }
                // Any other Storage subclass lands here, and so does a null source, because
                // instanceof is false for null. The exception carries all seven arguments, with
                // null entries in the Node array because no child node produced them.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null, null }, new Object[] { inliningTarget, dst, dstOffset, allocation, src, srcOffset, n });
            }

            /**
             * Inlined instances are not part of any node tree; their state lives in the node
             * passed to execute, so they must not be adopted.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(PointerNodes.ReadBytesNode.class)
        @DenyReplace
        private static final class MemoryView0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child
            PythonBufferAccessLibrary bufferLib_;

            MemoryView0Data() {
            }

            /**
             * Reports NONE so the data node does not count toward the cost of the tree it sits in.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(PointerNodes.ReadBytesNode.class)
        @DenyReplace
        private static final class PointerArrayData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Holds the nested converter's 8 state bits. CompilationFinal lets compiled code fold
             * the value until a state change invalidates it.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int pointerArray_state_0_;
            /**
             * First of three reference slots the nested converter reserves for its own cached
             * children.
             */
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
             * Gives StateField.create and ReferenceField.create access to the private fields of
             * this class.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(PointerNodes.ReadBytesNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.ReadBytesNode {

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
                // Looks up an uncached buffer library for this specific memory view on each call;
                // unlike the inlined form, nothing is cached.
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
                        // Passes inliningTarget where the inlined form passes its
                        // PointerArrayData, together with the uncached converter.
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
                // Same fall-through as executeAndSpecialize: an unknown or null source raises
                // UnsupportedSpecializationException.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null, null }, new Object[] { inliningTarget, dst, dstOffset, allocation, src, srcOffset, n });
            }

            /**
             * MEGAMORPHIC marks this node as handling every case without specializing.
             */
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
     * Entry points for ReadByteNode, which returns the single byte at offset. Byte-array, zero,
     * memory-view and native storages have their own specializations; every other storage goes
     * through a fallback that reads one byte with a nested ReadBytesNode.
     */
    @GeneratedBy(value = PointerNodes.ReadByteNode.class)
    public static final class ReadByteNodeGen {

        /**
         * Requires 6 state bits (0b1 bytes, 0b10 zero, 0b100 cached memory view, 0b1000 uncached
         * memory view, 0b10000 native, 0b100000 fallback) and two reference slots, one for the
         * memory-view data and one for the fallback data.
         */
        @NeverDefault
        public static ReadByteNode inline(@RequiredField(value = StateField.class, bits = 6) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(value = PointerNodes.ReadByteNode.class)
        @DenyReplace
        private static final class Inlined extends ReadByteNode {

            private final StateField state_0_;
            private final ReferenceField<MemoryView0Data> memoryView0_cache;
            private final ReferenceField<FallbackData> fallback_cache;
            /**
             * ReadBytesNode used only by the fallback. Its 7 state bits and two references live
             * inside FallbackData, so they cost the caller nothing until the fallback is first
             * taken.
             */
            private final ReadBytesNode fallback_read_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ReadByteNode.class);
                // Slot 0 is the 6-bit state, slot 1 the memory-view data, slot 2 the fallback
                // data, matching the RequiredField order on inline.
                this.state_0_ = target.getState(0, 6);
                this.memoryView0_cache = target.getReference(1, MemoryView0Data.class);
                this.fallback_cache = target.getReference(2, FallbackData.class);
                // Maps the nested ReadBytesNode onto FallbackData. All 7 bits of fallback_state_0_
                // become its state, and field1 and field2 become its memory-view and pointer-array
                // reference slots.
                this.fallback_read_ = ReadBytesNodeGen.inline(InlineTarget.create(ReadBytesNode.class, FALLBACK__READ_BYTE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 7), ReferenceField.create(FallbackData.lookup_(), "fallback_read__field1_", /* reference type */ Node.class), ReferenceField.create(FallbackData.lookup_(), "fallback_read__field2_", /* reference type */ Node.class)));
            }

            /**
             * Keeps the fallback from taking a storage type whose own specialization has not been
             * activated yet, so that type gets specialized instead. Example: state 0b100000 with a
             * ByteArrayStorage returns false, and respecialization adds 0b1; with a NullStorage it
             * returns true and doOther runs.
             */
            private boolean fallbackGuard_(int state, Node node, MemoryBlock block, Storage storage, int offset) {
                if ((state & 0b1) == 0b0 /* is-not doBytes(MemoryBlock, ByteArrayStorage, int) */ && storage instanceof ByteArrayStorage) {
                    return false;
                }
                if ((state & 0b10) == 0b0 /* is-not doZero(MemoryBlock, ZeroStorage, int) */ && storage instanceof ZeroStorage) {
                    return false;
                }
                // For memory views only the uncached bit 0b1000 is consulted. While just the
                // cached bit is set, a memory view its library rejects makes the guard return
                // false, which leads to respecialization.
                if ((state & 0b1000) == 0b0 /* is-not doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary) */ && storage instanceof MemoryViewStorage) {
                    return false;
                }
                if ((state & 0b10000) == 0b0 /* is-not doNativeMemory(Node, MemoryBlock, LongPointerStorage, int) */ && storage instanceof LongPointerStorage) {
                    return false;
                }
                return true;
            }

            /**
             * Fast path over the 6-bit state. The specific cases are tested first and the fallback
             * last, so a storage with an active specialization never reaches doOther.
             */
            @Override
            protected byte execute(Node node, MemoryBlock block, Storage storage, int offset) {
                int state = state_0_.get(node);
                if (state != 0 /* is-active */) {
                    if ((state & 0b1) != 0 /* is-active doBytes(MemoryBlock, ByteArrayStorage, int) */ && storage instanceof ByteArrayStorage) {
                        ByteArrayStorage s0_ = (ByteArrayStorage) storage;
                        return ReadByteNode.doBytes(block, s0_, offset);
                    }
                    if ((state & 0b10) != 0 /* is-active doZero(MemoryBlock, ZeroStorage, int) */ && storage instanceof ZeroStorage) {
                        ZeroStorage s0_ = (ZeroStorage) storage;
                        return ReadByteNode.doZero(block, s0_, offset);
                    }
                    // Both memory-view bits together. The cached library is used when it accepts
                    // the view; otherwise the uncached boundary runs if its bit is set.
                    if ((state & 0b1100) != 0 /* is-active doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary) */ && storage instanceof MemoryViewStorage) {
                        MemoryViewStorage s2_ = (MemoryViewStorage) storage;
                        if ((state & 0b100) != 0 /* is-active doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary) */) {
                            MemoryView0Data s2_cache = (memoryView0_cache).get(node);
                            if ((s2_cache != null) && s2_cache.bufferLib_.accepts(s2_.memoryView)) {
                                return ReadByteNode.doMemoryView(block, s2_, offset, s2_cache.bufferLib_);
                            }
                        }
                        if ((state & 0b1000) != 0 /* is-active doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary) */) {
                            return memoryView1Boundary(state, node, block, s2_, offset);
                        }
                    }
                    if ((state & 0b10000) != 0 /* is-active doNativeMemory(Node, MemoryBlock, LongPointerStorage, int) */ && storage instanceof LongPointerStorage) {
                        LongPointerStorage s0_ = (LongPointerStorage) storage;
                        return ReadByteNode.doNativeMemory(node, block, s0_, offset);
                    }
                    // Fallback bit: a FallbackData must be present and the guard must hold;
                    // otherwise control falls through to respecialization.
                    if ((state & 0b100000) != 0 /* is-active doOther(Node, MemoryBlock, Storage, int, ReadBytesNode) */) {
                        FallbackData fallbackData = (fallback_cache).get(node);
                        if ((fallbackData != null) && fallbackGuard_(state, node, block, storage, offset)) {
                            return ReadByteNode.doOther(fallbackData, block, storage, offset, this.fallback_read_);
                        }
                    }
                }
                // No active case fits the storage, so compiled code is invalidated before the
                // state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, block, storage, offset);
            }

            /**
             * Boundary for the uncached memory-view read, so the uncached library call stays out
             * of compiled code.
             */
            @CompilerDirectives.TruffleBoundary
            private byte memoryView1Boundary(int state, Node node, MemoryBlock block, MemoryViewStorage storage, int offset) {
                // Makes node the encapsulating node during the uncached call and restores the
                // previous one in finally.
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node encapsulatingNode_ = encapsulating_.set(node);
                try {
                    PythonBufferAccessLibrary bufferLib__ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(storage.memoryView);
                    return ReadByteNode.doMemoryView(block, storage, offset, bufferLib__);
                } finally {
                    encapsulating_.set(encapsulatingNode_);
                }
            }

            /**
             * Specialization order: bytes, zero, memory view, native memory, then the fallback for
             * everything else. This method has no unsupported case; any storage, including null,
             * reaches doOther.
             */
            private byte executeAndSpecialize(Node node, MemoryBlock block, Storage storage, int offset) {
                int state = state_0_.get(node);
                // ByteArrayStorage: sets bit 0b1 and reads through doBytes.
                if (storage instanceof ByteArrayStorage) {
                    ByteArrayStorage storageCast = (ByteArrayStorage) storage;
                    state |= 0b1 /* add-active doBytes(MemoryBlock, ByteArrayStorage, int) */;
                    state_0_.set(node, state);
                    return ReadByteNode.doBytes(block, storageCast, offset);
                }
                // ZeroStorage: sets bit 0b10 and reads through doZero.
                if (storage instanceof ZeroStorage) {
                    ZeroStorage storageCast1 = (ZeroStorage) storage;
                    state |= 0b10 /* add-active doZero(MemoryBlock, ZeroStorage, int) */;
                    state_0_.set(node, state);
                    return ReadByteNode.doZero(block, storageCast1, offset);
                }
                // MemoryViewStorage: uses the single cache slot when possible and otherwise
                // switches this node to the uncached library for all memory views.
                if (storage instanceof MemoryViewStorage) {
                    MemoryViewStorage storageCast2 = (MemoryViewStorage) storage;
                    // The cache is tried only while the uncached bit 0b1000 is clear.
                    if ((state & 0b1000) == 0 /* is-not doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary) */) {
                        // retried until the cache entry is published without a concurrent change
                        while (true) {
                            // With a limit of 1, one rejecting entry is enough to give up on
                            // caching.
                            int count0_ = 0;
                            MemoryView0Data memoryView0Cache__ = this.memoryView0_cache.getVolatile(node);
                            MemoryView0Data memoryView0Original__ = memoryView0Cache__;
                            if ((memoryView0Cache__ != null) && !memoryView0Cache__.bufferLib_.accepts(storageCast2.memoryView)) {
                                count0_++;
                                memoryView0Cache__ = null;
                            }
                            // Example: an empty slot gives count 0, so an entry is built; a
                            // rejecting entry gives count 1, so none is built and the loop breaks.
                            if (memoryView0Cache__ == null && count0_ < (1)) {
                                // Adopts the data node under node so that the library inserted
                                // into it belongs to that tree.
                                memoryView0Cache__ = node.insert(new MemoryView0Data());
                                PythonBufferAccessLibrary bufferLib__ = memoryView0Cache__.insert((PYTHON_BUFFER_ACCESS_LIBRARY_.create(storageCast2.memoryView)));
                                Objects.requireNonNull(bufferLib__, "Specialization 'doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                memoryView0Cache__.bufferLib_ = bufferLib__;
                                // Installs the entry only if the slot is unchanged since it was
                                // read; otherwise the loop rereads the slot and tries again.
                                if (!memoryView0_cache.compareAndSet(node, memoryView0Original__, memoryView0Cache__)) {
                                    continue;
                                }
                                // The cached bit is set after the entry is published, so a
                                // fast-path read of bit 0b100 finds an entry.
                                state |= 0b100 /* add-active doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary) */;
                                state_0_.set(node, state);
                            }
                            if (memoryView0Cache__ != null) {
                                return ReadByteNode.doMemoryView(block, storageCast2, offset, memoryView0Cache__.bufferLib_);
                            }
                            // The cache could not serve this view; execution continues with the
                            // uncached library below.
                            break;
                        }
                    }
                    PythonBufferAccessLibrary bufferLib_ = null;
                    {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node encapsulatingNode_ = encapsulating_.set(node);
                        try {
                            bufferLib_ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(storageCast2.memoryView);
                            // Clears the slot so the old library is no longer referenced.
                            this.memoryView0_cache.set(node, null);
                            // Clears bit 0b100 and sets 0b1000 in one step. Example: 0b0101
                            // becomes 0b0001, then 0b1001.
                            state = (state & 0xfffffffb /* remove-active doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary) */) | 0b1000 /* add-active doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary) */;
                            state_0_.set(node, state);
                            return ReadByteNode.doMemoryView(block, storageCast2, offset, bufferLib_);
                        } finally {
                            encapsulating_.set(encapsulatingNode_);
                        }
                    }
                }
                // LongPointerStorage: sets bit 0b10000 and reads through doNativeMemory.
                if (storage instanceof LongPointerStorage) {
                    LongPointerStorage storageCast3 = (LongPointerStorage) storage;
                    state |= 0b10000 /* add-active doNativeMemory(Node, MemoryBlock, LongPointerStorage, int) */;
                    state_0_.set(node, state);
                    return ReadByteNode.doNativeMemory(node, block, storageCast3, offset);
                }
                // Any storage not matched above gets the fallback. A new FallbackData is inserted
                // under node, so the nested ReadBytesNode fields it carries are adopted there.
                FallbackData fallback_ = new FallbackData();
                fallback_ = node.insert(fallback_);
                // Publishes the initialized FallbackData only after its fields are visible to
                // other threads.
                VarHandle.storeStoreFence();
                fallback_cache.set(node, fallback_);
                // Sets the fallback bit only after the cache reference is stored.
                state |= 0b100000 /* add-active doOther(Node, MemoryBlock, Storage, int, ReadBytesNode) */;
                state_0_.set(node, state);
                return ReadByteNode.doOther(fallback_, block, storage, offset, this.fallback_read_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        @GeneratedBy(value = PointerNodes.ReadByteNode.class)
        @DenyReplace
        private static final class Uncached extends ReadByteNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            protected byte execute(Node node, MemoryBlock block, Storage storage, int offset) {
                if (storage instanceof ByteArrayStorage) {
                    ByteArrayStorage storageCast = (ByteArrayStorage) storage;
                    return ReadByteNode.doBytes(block, storageCast, offset);
                }
                if (storage instanceof ZeroStorage) {
                    ZeroStorage storageCast1 = (ZeroStorage) storage;
                    return ReadByteNode.doZero(block, storageCast1, offset);
                }
                if (storage instanceof MemoryViewStorage) {
                    MemoryViewStorage storageCast2 = (MemoryViewStorage) storage;
                    // Gets an uncached buffer library for this memory view on each call.
                    return ReadByteNode.doMemoryView(block, storageCast2, offset, PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(storageCast2.memoryView));
                }
                if (storage instanceof LongPointerStorage) {
                    LongPointerStorage storageCast3 = (LongPointerStorage) storage;
                    return ReadByteNode.doNativeMemory(node, block, storageCast3, offset);
                }
                // Every other storage, including null, goes to doOther, so this variant never
                // throws for an unknown storage type.
                return ReadByteNode.doOther(node, block, storage, offset, ReadBytesNodeGen.getUncached());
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
         * Shared stateless instance returned by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static ReadByteNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(value = PointerNodes.ReadByteNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements SpecializationDataNode {

            @Child @UnsafeAccessedField private Node fallback_read__field1_;
            @Child @UnsafeAccessedField private Node fallback_read__field2_;
            /**
             * CompilationFinal state of the nested ReadBytesNode, accessed through
             * FALLBACK__READ_BYTE_NODE_FALLBACK_STATE_0_UPDATER.
             */
            @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;

            /**
             * Private lookup used to build the updaters for this class's fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            FallbackData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(value = PointerNodes.ReadByteNode.class)
        @DenyReplace
        private static final class MemoryView0Data extends Node implements SpecializationDataNode {

            @Child PythonBufferAccessLibrary bufferLib_;

            MemoryView0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Updater over FallbackData.fallback_state_0_. The Inlined constructor carves bits 0 to 6
         * out of it for the nested ReadBytesNode.
         */
        private static final StateField FALLBACK__READ_BYTE_NODE_FALLBACK_STATE_0_UPDATER = StateField.create(ReadByteNodeGen.FallbackData.lookup_(), "fallback_state_0_");
    }

    /**
     * Entry points for ReadShortNode, which returns a two-byte value at offset. Byte-array, zero
     * and native storages are specialized; all other storages, memory views included, read through
     * the ReadBytesNode fallback.
     */
    @GeneratedBy(value = PointerNodes.ReadShortNode.class)
    public static final class ReadShortNodeGen {

        /**
         * Requires 4 state bits (0b1 bytes, 0b10 zero, 0b100 native, 0b1000 fallback) and one
         * reference slot for the fallback data.
         */
        @NeverDefault
        public static ReadShortNode inline(@RequiredField(value = StateField.class, bits = 4) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(value = PointerNodes.ReadShortNode.class)
        @DenyReplace
        private static final class Inlined extends ReadShortNode {

            private final StateField state_0_;
            private final ReferenceField<FallbackData> fallback_cache;
            /**
             * Nested ReadBytesNode for the fallback; its 7 bits and two references live in this
             * class's FallbackData.
             */
            private final ReadBytesNode fallback_read_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ReadShortNode.class);
                // Slot 0 is the 4-bit state and slot 1 the fallback data reference.
                this.state_0_ = target.getState(0, 4);
                this.fallback_cache = target.getReference(1, FallbackData.class);
                // Maps all 7 bits of FallbackData.fallback_state_0_ and its two Node fields onto
                // the nested ReadBytesNode.
                this.fallback_read_ = ReadBytesNodeGen.inline(InlineTarget.create(ReadBytesNode.class, FALLBACK__READ_SHORT_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 7), ReferenceField.create(FallbackData.lookup_(), "fallback_read__field1_", /* reference type */ Node.class), ReferenceField.create(FallbackData.lookup_(), "fallback_read__field2_", /* reference type */ Node.class)));
            }

            /**
             * Returns false for a byte-array, zero or native storage whose bit is still clear, so
             * such a storage gets its own specialization instead of the fallback. There is no
             * memory-view case, so memory views always pass this guard.
             */
            private boolean fallbackGuard_(int state, Node node, MemoryBlock block, Storage storage, int offset) {
                if ((state & 0b1) == 0b0 /* is-not doBytes(MemoryBlock, ByteArrayStorage, int) */ && storage instanceof ByteArrayStorage) {
                    return false;
                }
                if ((state & 0b10) == 0b0 /* is-not doZero(MemoryBlock, ZeroStorage, int) */ && storage instanceof ZeroStorage) {
                    return false;
                }
                if ((state & 0b100) == 0b0 /* is-not doNativeMemory(Node, MemoryBlock, LongPointerStorage, int) */ && storage instanceof LongPointerStorage) {
                    return false;
                }
                return true;
            }

            /**
             * Fast path. The three specific bits are checked first, then the fallback with its
             * guard; an unmatched call is respecialized.
             */
            @Override
            protected short execute(Node node, MemoryBlock block, Storage storage, int offset) {
                int state = state_0_.get(node);
                if (state != 0 /* is-active */) {
                    if ((state & 0b1) != 0 /* is-active doBytes(MemoryBlock, ByteArrayStorage, int) */ && storage instanceof ByteArrayStorage) {
                        ByteArrayStorage s0_ = (ByteArrayStorage) storage;
                        return ReadShortNode.doBytes(block, s0_, offset);
                    }
                    if ((state & 0b10) != 0 /* is-active doZero(MemoryBlock, ZeroStorage, int) */ && storage instanceof ZeroStorage) {
                        ZeroStorage s0_ = (ZeroStorage) storage;
                        return ReadShortNode.doZero(block, s0_, offset);
                    }
                    if ((state & 0b100) != 0 /* is-active doNativeMemory(Node, MemoryBlock, LongPointerStorage, int) */ && storage instanceof LongPointerStorage) {
                        LongPointerStorage s0_ = (LongPointerStorage) storage;
                        return ReadShortNode.doNativeMemory(node, block, s0_, offset);
                    }
                    // Fallback bit 0b1000: needs a published FallbackData and a passing guard.
                    // Example: state 0b1000 with a NullStorage reads through doOther.
                    if ((state & 0b1000) != 0 /* is-active doOther(Node, MemoryBlock, Storage, int, ReadBytesNode) */) {
                        FallbackData fallbackData = (fallback_cache).get(node);
                        if ((fallbackData != null) && fallbackGuard_(state, node, block, storage, offset)) {
                            return ReadShortNode.doOther(fallbackData, block, storage, offset, this.fallback_read_);
                        }
                    }
                }
                // Leaves compiled code before the state is modified.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, block, storage, offset);
            }

            /**
             * Order: bytes, zero, native, then the fallback for any other storage, so nothing here
             * is unsupported.
             */
            private short executeAndSpecialize(Node node, MemoryBlock block, Storage storage, int offset) {
                int state = state_0_.get(node);
                if (storage instanceof ByteArrayStorage) {
                    ByteArrayStorage storageCast = (ByteArrayStorage) storage;
                    state |= 0b1 /* add-active doBytes(MemoryBlock, ByteArrayStorage, int) */;
                    state_0_.set(node, state);
                    return ReadShortNode.doBytes(block, storageCast, offset);
                }
                if (storage instanceof ZeroStorage) {
                    ZeroStorage storageCast1 = (ZeroStorage) storage;
                    state |= 0b10 /* add-active doZero(MemoryBlock, ZeroStorage, int) */;
                    state_0_.set(node, state);
                    return ReadShortNode.doZero(block, storageCast1, offset);
                }
                if (storage instanceof LongPointerStorage) {
                    LongPointerStorage storageCast2 = (LongPointerStorage) storage;
                    state |= 0b100 /* add-active doNativeMemory(Node, MemoryBlock, LongPointerStorage, int) */;
                    state_0_.set(node, state);
                    return ReadShortNode.doNativeMemory(node, block, storageCast2, offset);
                }
                // Inserts and publishes a new FallbackData, then sets bit 0b1000. The fence orders
                // the node's field writes before the reference becomes visible.
                FallbackData fallback_ = new FallbackData();
                fallback_ = node.insert(fallback_);
                VarHandle.storeStoreFence();
                fallback_cache.set(node, fallback_);
                state |= 0b1000 /* add-active doOther(Node, MemoryBlock, Storage, int, ReadBytesNode) */;
                state_0_.set(node, state);
                return ReadShortNode.doOther(fallback_, block, storage, offset, this.fallback_read_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Uncached variant: the three specific cases, then doOther with node in place of the data
         * node and an uncached ReadBytesNode.
         */
        @GeneratedBy(value = PointerNodes.ReadShortNode.class)
        @DenyReplace
        private static final class Uncached extends ReadShortNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            protected short execute(Node node, MemoryBlock block, Storage storage, int offset) {
                if (storage instanceof ByteArrayStorage) {
                    ByteArrayStorage storageCast = (ByteArrayStorage) storage;
                    return ReadShortNode.doBytes(block, storageCast, offset);
                }
                if (storage instanceof ZeroStorage) {
                    ZeroStorage storageCast1 = (ZeroStorage) storage;
                    return ReadShortNode.doZero(block, storageCast1, offset);
                }
                if (storage instanceof LongPointerStorage) {
                    LongPointerStorage storageCast2 = (LongPointerStorage) storage;
                    return ReadShortNode.doNativeMemory(node, block, storageCast2, offset);
                }
                return ReadShortNode.doOther(node, block, storage, offset, ReadBytesNodeGen.getUncached());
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

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static ReadShortNode getUncached() {
            return UNCACHED;
        }

        /**
         * Hosts the nested ReadBytesNode fields for the short reader's fallback.
         */
        @GeneratedBy(value = PointerNodes.ReadShortNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements SpecializationDataNode {

            @Child @UnsafeAccessedField private Node fallback_read__field1_;
            @Child @UnsafeAccessedField private Node fallback_read__field2_;
            @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            FallbackData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Updater for the nested ReadBytesNode state inside FallbackData.
         */
        private static final StateField FALLBACK__READ_SHORT_NODE_FALLBACK_STATE_0_UPDATER = StateField.create(ReadShortNodeGen.FallbackData.lookup_(), "fallback_state_0_");
    }

    /**
     * Entry points for ReadIntNode, a four-byte reader built the same way as the short reader:
     * bytes, zero and native cases plus a ReadBytesNode fallback.
     */
    @GeneratedBy(PointerNodes.ReadIntNode.class)
    public static final class ReadIntNodeGen {

        /**
         * Updater over FallbackData.fallback_state_0_; the nested ReadBytesNode uses bits 0 to 6
         * of it.
         */
        private static final InlineSupport.StateField FALLBACK__READ_INT_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.ReadIntNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 4 state bits (0b1 bytes, 0b10 zero, 0b100 native, 0b1000 fallback) and one
         * reference slot for FallbackData.
         */
        @NeverDefault
        public static PointerNodes.ReadIntNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.ReadIntNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.ReadIntNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<FallbackData> fallback_cache;
            private final PointerNodes.ReadBytesNode fallback_read_;

            /**
             * Binds slot 0 as the 4-bit state and slot 1 as the fallback reference.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.ReadIntNode.class);
                this.state_0_ = target.getState(0, 4);
                this.fallback_cache = target.getReference(1, FallbackData.class);
                // The nested ReadBytesNode receives its state updater and two reference fields as
                // one InlinableField array, all located in FallbackData.
                this.fallback_read_ = ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class,
                                new InlineSupport.InlinableField[]{ReadIntNodeGen.FALLBACK__READ_INT_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 7),
                                InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_read__field1_", Node.class),
                                InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_read__field2_", Node.class)}));
            }

            // The fallback applies only to storages that no active specialization handles.
            private boolean fallbackGuard_(int state, Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int offset) {
                // Example: with state 0b1000 only, a ByteArrayStorage fails here because bit 0b1
                // is clear, and the next call specializes doBytes, giving state 0b1001.
                if ((state & 0b1) == 0) {
                    if (storage instanceof Pointer.ByteArrayStorage) {
                        return false;
                    }
                }
                if ((state & 0b10) == 0) {
                    if (storage instanceof Pointer.ZeroStorage) {
                        return false;
                    }
                }
                if ((state & 0b100) == 0) {
                    if (storage instanceof Pointer.LongPointerStorage) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Tries bytes, zero and native in order, then the guarded fallback; if none applies,
             * compiled code is invalidated and the node respecializes.
             */
            @Override
            protected int execute(Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int offset) {
                int state = state_0_.get(node);
                if (state != 0) {
                    if ((state & 0b1) != 0 && storage instanceof Pointer.ByteArrayStorage byteArrayStorage0) {
                        return PointerNodes.ReadIntNode.doBytes(block, byteArrayStorage0, offset);
                    }
                    if ((state & 0b10) != 0 && storage instanceof Pointer.ZeroStorage zeroStorage1) {
                        return PointerNodes.ReadIntNode.doZero(block, zeroStorage1, offset);
                    }
                    if ((state & 0b100) != 0 && storage instanceof Pointer.LongPointerStorage longPointerStorage2) {
                        return PointerNodes.ReadIntNode.doNativeMemory(node, block, longPointerStorage2, offset);
                    }
                    // The fallback runs only when its data node has been published and the guard
                    // allows this storage.
                    if ((state & 0b1000) != 0) {
                        FallbackData fallbackData = fallback_cache.get(node);
                        if (fallbackData != null && fallbackGuard_(state, node, block, storage, offset)) {
                            return PointerNodes.ReadIntNode.doOther(fallbackData, block, storage, offset, this.fallback_read_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, block, storage, offset);
            }

            /**
             * Specializes on the storage type. There is no unsupported case: anything that is not
             * byte-array, zero or native storage installs the fallback.
             */
            private int executeAndSpecialize(Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int offset) {
                int state = state_0_.get(node);
                if (storage instanceof Pointer.ByteArrayStorage byteArrayStorage) {
                    state |= 0b1;
                    state_0_.set(node, state);
                    return PointerNodes.ReadIntNode.doBytes(block, byteArrayStorage, offset);
                }
                if (storage instanceof Pointer.ZeroStorage zeroStorage) {
                    state |= 0b10;
                    state_0_.set(node, state);
                    return PointerNodes.ReadIntNode.doZero(block, zeroStorage, offset);
                }
                if (storage instanceof Pointer.LongPointerStorage longPointerStorage) {
                    state |= 0b100;
                    state_0_.set(node, state);
                    return PointerNodes.ReadIntNode.doNativeMemory(node, block, longPointerStorage, offset);
                }
                // Inserting adopts the FallbackData under node. The fence then makes its fields
                // visible before the cache reference is stored and the bit is set.
                FallbackData fallbackData = (FallbackData) node.insert(new FallbackData());
                VarHandle.storeStoreFence();
                fallback_cache.set(node, fallbackData);
                state |= 0b1000;
                state_0_.set(node, state);
                return PointerNodes.ReadIntNode.doOther(fallbackData, block, storage, offset, this.fallback_read_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Data node for the int reader's fallback, carrying the nested ReadBytesNode state and two
         * child slots.
         */
        @GeneratedBy(PointerNodes.ReadIntNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_read__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_read__field2_;

            FallbackData() {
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
         * Uncached variant: an if/else chain over the three specific types, with doOther and an
         * uncached ReadBytesNode for the rest.
         */
        @GeneratedBy(PointerNodes.ReadIntNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.ReadIntNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            protected int execute(Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int offset) {
                if (storage instanceof Pointer.ByteArrayStorage byteArrayStorage0) {
                    return PointerNodes.ReadIntNode.doBytes(block, byteArrayStorage0, offset);
                } else if (storage instanceof Pointer.ZeroStorage zeroStorage1) {
                    return PointerNodes.ReadIntNode.doZero(block, zeroStorage1, offset);
                } else if (storage instanceof Pointer.LongPointerStorage longPointerStorage2) {
                    return PointerNodes.ReadIntNode.doNativeMemory(node, block, longPointerStorage2, offset);
                }
                return PointerNodes.ReadIntNode.doOther(node, block, storage, offset, ReadBytesNodeGen.getUncached());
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
     * Entry points for ReadLongNode, the eight-byte reader, with the same shape as the int reader:
     * bytes, zero and native cases plus a ReadBytesNode fallback.
     */
    @GeneratedBy(PointerNodes.ReadLongNode.class)
    public static final class ReadLongNodeGen {

        /**
         * Updater over the long reader's FallbackData state; the nested ReadBytesNode takes bits 0
         * to 6.
         */
        private static final InlineSupport.StateField FALLBACK__READ_LONG_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.ReadLongNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 4 state bits (0b1 bytes, 0b10 zero, 0b100 native, 0b1000 fallback) and one
         * reference slot.
         */
        @NeverDefault
        public static PointerNodes.ReadLongNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.ReadLongNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.ReadLongNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<FallbackData> fallback_cache;
            private final PointerNodes.ReadBytesNode fallback_read_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.ReadLongNode.class);
                this.state_0_ = target.getState(0, 4);
                this.fallback_cache = target.getReference(1, FallbackData.class);
                // Builds the nested ReadBytesNode on FallbackData fields: 7 state bits and two
                // Node references.
                this.fallback_read_ = ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class,
                                new InlineSupport.InlinableField[]{ReadLongNodeGen.FALLBACK__READ_LONG_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 7),
                                InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_read__field1_", Node.class),
                                InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_read__field2_", Node.class)}));
            }

            // The fallback applies only to storages that no active specialization handles.
            private boolean fallbackGuard_(int state, Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int offset) {
                // Example: state 0b1000 with a LongPointerStorage returns false because bit 0b100
                // is clear, so the next call specializes doNativeMemory.
                if ((state & 0b1) == 0) {
                    if (storage instanceof Pointer.ByteArrayStorage) {
                        return false;
                    }
                }
                if ((state & 0b10) == 0) {
                    if (storage instanceof Pointer.ZeroStorage) {
                        return false;
                    }
                }
                if ((state & 0b100) == 0) {
                    if (storage instanceof Pointer.LongPointerStorage) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Fast path in the fixed order bytes, zero, native, fallback.
             */
            @Override
            protected long execute(Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int offset) {
                int state = state_0_.get(node);
                if (state != 0) {
                    if ((state & 0b1) != 0 && storage instanceof Pointer.ByteArrayStorage byteArrayStorage0) {
                        return PointerNodes.ReadLongNode.doBytes(block, byteArrayStorage0, offset);
                    }
                    if ((state & 0b10) != 0 && storage instanceof Pointer.ZeroStorage zeroStorage1) {
                        return PointerNodes.ReadLongNode.doZero(block, zeroStorage1, offset);
                    }
                    if ((state & 0b100) != 0 && storage instanceof Pointer.LongPointerStorage longPointerStorage2) {
                        return PointerNodes.ReadLongNode.doNativeMemory(node, block, longPointerStorage2, offset);
                    }
                    // Fallback bit: requires the published FallbackData and a passing guard.
                    if ((state & 0b1000) != 0) {
                        FallbackData fallbackData = fallback_cache.get(node);
                        if (fallbackData != null && fallbackGuard_(state, node, block, storage, offset)) {
                            return PointerNodes.ReadLongNode.doOther(fallbackData, block, storage, offset, this.fallback_read_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, block, storage, offset);
            }

            /**
             * Sets the bit of the first matching storage type and runs it; unmatched storages
             * install the fallback and read through the nested ReadBytesNode.
             */
            private long executeAndSpecialize(Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int offset) {
                int state = state_0_.get(node);
                if (storage instanceof Pointer.ByteArrayStorage byteArrayStorage) {
                    state |= 0b1;
                    state_0_.set(node, state);
                    return PointerNodes.ReadLongNode.doBytes(block, byteArrayStorage, offset);
                }
                if (storage instanceof Pointer.ZeroStorage zeroStorage) {
                    state |= 0b10;
                    state_0_.set(node, state);
                    return PointerNodes.ReadLongNode.doZero(block, zeroStorage, offset);
                }
                if (storage instanceof Pointer.LongPointerStorage longPointerStorage) {
                    state |= 0b100;
                    state_0_.set(node, state);
                    return PointerNodes.ReadLongNode.doNativeMemory(node, block, longPointerStorage, offset);
                }
                // Creates, adopts and publishes the fallback data before setting bit 0b1000.
                FallbackData fallbackData = (FallbackData) node.insert(new FallbackData());
                VarHandle.storeStoreFence();
                fallback_cache.set(node, fallbackData);
                state |= 0b1000;
                state_0_.set(node, state);
                return PointerNodes.ReadLongNode.doOther(fallbackData, block, storage, offset, this.fallback_read_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Data node for the long reader's fallback.
         */
        @GeneratedBy(PointerNodes.ReadLongNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_read__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_read__field2_;

            FallbackData() {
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
         * Uncached variant: tests the three specific types, then delegates to doOther with an
         * uncached ReadBytesNode.
         */
        @GeneratedBy(PointerNodes.ReadLongNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.ReadLongNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            protected long execute(Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int offset) {
                if (storage instanceof Pointer.ByteArrayStorage byteArrayStorage0) {
                    return PointerNodes.ReadLongNode.doBytes(block, byteArrayStorage0, offset);
                } else if (storage instanceof Pointer.ZeroStorage zeroStorage1) {
                    return PointerNodes.ReadLongNode.doZero(block, zeroStorage1, offset);
                } else if (storage instanceof Pointer.LongPointerStorage longPointerStorage2) {
                    return PointerNodes.ReadLongNode.doNativeMemory(node, block, longPointerStorage2, offset);
                }
                return PointerNodes.ReadLongNode.doOther(node, block, storage, offset, ReadBytesNodeGen.getUncached());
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
     * Entry points for WriteBytesNode, which copies length bytes from bytes at srcOffset into a
     * storage at offset. Byte-array, zero, memory-view, native and pointer-array storages are
     * handled; there is no null-storage case and no fallback.
     */
    @GeneratedBy(PointerNodes.WriteBytesNode.class)
    public static final class WriteBytesNodeGen {

        /**
         * Updater over PointerArrayData.pointerArray_state_0_; the inlined PointerArrayToBytesNode
         * uses 8 bits of it starting at bit 0.
         */
        private static final InlineSupport.StateField POINTER_ARRAY__WRITE_BYTES_NODE_POINTER_ARRAY_STATE_0_UPDATER = InlineSupport.StateField.create(PointerArrayData.lookup_(),
                        "pointerArray_state_0_");

        /**
         * Stateless singleton for getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.WriteBytesNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 6 state bits (0b1 bytes, 0b10 zero, 0b100 cached memory view, 0b1000 uncached
         * memory view, 0b10000 native, 0b100000 pointer array) and two reference slots, one for
         * memory-view data and one for pointer-array data.
         */
        @NeverDefault
        public static PointerNodes.WriteBytesNode inline(@InlineSupport.RequiredFields({
                        @InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)
        }) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined variant; all state sits in the node passed to execute.
         */
        @GeneratedBy(PointerNodes.WriteBytesNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.WriteBytesNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<MemoryView0Data> memoryView0_cache;
            private final InlineSupport.ReferenceField<PointerArrayData> pointerArray_cache;
            /**
             * PointerArrayToBytesNode whose 8 state bits and three children live in
             * PointerArrayData, allocated only when a pointer-array storage is written.
             */
            private final PointerNodes.PointerArrayToBytesNode pointerArray_toBytesNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.WriteBytesNode.class);
                // Slot 0 is the 6-bit state, slot 1 the memory-view cache and slot 2 the
                // pointer-array data.
                this.state_0_ = target.getState(0, 6);
                this.memoryView0_cache = target.getReference(1, MemoryView0Data.class);
                this.pointerArray_cache = target.getReference(2, PointerArrayData.class);
                // Builds the nested converter's target from PointerArrayData: an 8-bit subrange
                // starting at bit 0 and three Node reference fields.
                this.pointerArray_toBytesNode_ = PointerArrayToBytesNodeGen.inline(InlineSupport.InlineTarget.create(
                                PointerNodes.PointerArrayToBytesNode.class,
                                WriteBytesNodeGen.POINTER_ARRAY__WRITE_BYTES_NODE_POINTER_ARRAY_STATE_0_UPDATER.subUpdater(0, 8),
                                InlineSupport.ReferenceField.create(PointerArrayData.lookup_(), "pointerArray_toBytesNode__field1_", Node.class),
                                InlineSupport.ReferenceField.create(PointerArrayData.lookup_(), "pointerArray_toBytesNode__field2_", Node.class),
                                InlineSupport.ReferenceField.create(PointerArrayData.lookup_(), "pointerArray_toBytesNode__field3_", Node.class)));
            }

            /**
             * Fast path in the order bytes, zero, memory view, native, pointer array; each case
             * needs its bit and a matching storage type.
             */
            @Override
            protected void execute(Node node, Pointer.MemoryBlock memoryBlock, Pointer.Storage storage, int offset, byte[] bytes, int srcOffset, int length) {
                int state_0 = state_0_.get(node);
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active doBytes(MemoryBlock, ByteArrayStorage, int, byte[], int, int) */ && storage instanceof Pointer.ByteArrayStorage) {
                        Pointer.ByteArrayStorage s0_ = (Pointer.ByteArrayStorage) storage;
                        PointerNodes.WriteBytesNode.doBytes(memoryBlock, s0_, offset, bytes, srcOffset, length);
                        return;
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doZero(MemoryBlock, ZeroStorage, int, byte[], int, int) */ && storage instanceof Pointer.ZeroStorage) {
                        Pointer.ZeroStorage s0_ = (Pointer.ZeroStorage) storage;
                        PointerNodes.WriteBytesNode.doZero(memoryBlock, s0_, offset, bytes, srcOffset, length);
                        return;
                    }
                    // Mask 0b1100 covers both memory-view variants; inside, the cached library is
                    // tried before the uncached path.
                    if ((state_0 & 0b1100) != 0 /* is-active doMemoryView(MemoryBlock, MemoryViewStorage, int, byte[], int, int, PythonBufferAccessLibrary) || doMemoryView(MemoryBlock, MemoryViewStorage, int, byte[], int, int, PythonBufferAccessLibrary) */ && storage instanceof Pointer.MemoryViewStorage) {
                        Pointer.MemoryViewStorage s0_ = (Pointer.MemoryViewStorage) storage;
                        if ((state_0 & 0b100) != 0 /* is-active doMemoryView(MemoryBlock, MemoryViewStorage, int, byte[], int, int, PythonBufferAccessLibrary) */) {
                            MemoryView0Data s1_ = memoryView0_cache.get(node);
                            // The cached library is used only if it accepts this memory view;
                            // otherwise the uncached bit decides.
                            if ((s1_ != null) && (s1_.bufferLib_.accepts(s0_.memoryView))) {
                                PointerNodes.WriteBytesNode.doMemoryView(memoryBlock, s0_, offset, bytes, srcOffset, length, s1_.bufferLib_);
                                return;
                            }
                        }
                        // Uncached memory-view write through the boundary method.
                        if ((state_0 & 0b1000) != 0 /* is-active doMemoryView(MemoryBlock, MemoryViewStorage, int, byte[], int, int, PythonBufferAccessLibrary) */) {
                            memoryView1Boundary(state_0, node, memoryBlock, s0_, offset, bytes, srcOffset, length);
                            return;
                        }
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active doNativeMemory(Node, MemoryBlock, LongPointerStorage, int, byte[], int, int) */ && storage instanceof Pointer.LongPointerStorage) {
                        Pointer.LongPointerStorage s0_ = (Pointer.LongPointerStorage) storage;
                        PointerNodes.WriteBytesNode.doNativeMemory(node, memoryBlock, s0_, offset, bytes, srcOffset, length);
                        return;
                    }
                    // Pointer-array write: requires the published PointerArrayData holding the
                    // nested converter.
                    if ((state_0 & 0b100000) != 0 /* is-active doPointerArray(PointerArrayData, MemoryBlock, PointerArrayStorage, int, byte[], int, int, PointerArrayToBytesNode) */ && storage instanceof Pointer.PointerArrayStorage) {
                        Pointer.PointerArrayStorage s0_ = (Pointer.PointerArrayStorage) storage;
                        PointerArrayData s1_ = pointerArray_cache.get(node);
                        if (s1_ != null) {
                            PointerNodes.WriteBytesNode.doPointerArray(s1_, memoryBlock, s0_, offset, bytes, srcOffset, length, pointerArray_toBytesNode_);
                            return;
                        }
                    }
                }
                // Nothing active fits, so compiled code is invalidated before respecialization.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, memoryBlock, storage, offset, bytes, srcOffset, length);
            }

            /**
             * Boundary for the uncached memory-view write; the library lookup happens on each
             * call.
             */
            @CompilerDirectives.TruffleBoundary
            private void memoryView1Boundary(int state_0, Node node, Pointer.MemoryBlock memoryBlock, Pointer.MemoryViewStorage s0_, int offset, byte[] bytes, int srcOffset, int length) {
                // Sets node as the encapsulating node during the uncached write and restores the
                // previous value in finally.
                EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                Node prev = encapsulating.set(node);
                try {
                    PythonBufferAccessLibrary bufferLib = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(s0_.memoryView));
                    PointerNodes.WriteBytesNode.doMemoryView(memoryBlock, s0_, offset, bytes, srcOffset, length, bufferLib);
                } finally {
                    encapsulating.set(prev);
                }
            }

            /**
             * Specializes with an if/else chain over the five storage kinds. Bits are only added,
             * except for the memory-view swap from cached to uncached.
             */
            private void executeAndSpecialize(Node node, Pointer.MemoryBlock memoryBlock, Pointer.Storage storage, int offset, byte[] bytes, int srcOffset, int length) {
                int state_0 = state_0_.get(node);
                if (storage instanceof Pointer.ByteArrayStorage) {
                    Pointer.ByteArrayStorage s0_ = (Pointer.ByteArrayStorage) storage;
                    state_0 = state_0 | 0b1 /* add-active doBytes(MemoryBlock, ByteArrayStorage, int, byte[], int, int) */;
                    state_0_.set(node, state_0);
                    PointerNodes.WriteBytesNode.doBytes(memoryBlock, s0_, offset, bytes, srcOffset, length);
                    return;
                } else if (storage instanceof Pointer.ZeroStorage) {
                    Pointer.ZeroStorage s0_ = (Pointer.ZeroStorage) storage;
                    state_0 = state_0 | 0b10 /* add-active doZero(MemoryBlock, ZeroStorage, int, byte[], int, int) */;
                    state_0_.set(node, state_0);
                    PointerNodes.WriteBytesNode.doZero(memoryBlock, s0_, offset, bytes, srcOffset, length);
                    return;
                } else if (storage instanceof Pointer.MemoryViewStorage) {
                    Pointer.MemoryViewStorage s0_ = (Pointer.MemoryViewStorage) storage;
                    // The cached memory-view attempt is made only while the uncached bit is clear.
                    if ((state_0 & 0b1000) == 0 /* not-active doMemoryView(MemoryBlock, MemoryViewStorage, int, byte[], int, int, PythonBufferAccessLibrary) */) {
                        do {
                            // Counts entries that rejected this memory view; with a limit of 1,
                            // one rejection prevents building another entry.
                            int count0_ = 0;
                            MemoryView0Data s1_ = memoryView0_cache.getVolatile(node);
                            MemoryView0Data s1_original = s1_;
                            if ((s1_ != null) && (!s1_.bufferLib_.accepts(s0_.memoryView))) {
                                count0_++;
                                s1_ = null;
                            }
                            // Example: an empty slot means count 0, so an entry is created; a
                            // rejecting entry means count 1, so the loop breaks to the uncached
                            // path.
                            if (s1_ == null && count0_ < 1) {
                                s1_ = (MemoryView0Data) node.insert(new MemoryView0Data());
                                PythonBufferAccessLibrary bufferLib;
                                bufferLib = s1_.insert((PYTHON_BUFFER_ACCESS_LIBRARY_.create(s0_.memoryView)));
                                Objects.requireNonNull(bufferLib,
                                                "Specialization 'doMemoryView(MemoryBlock, MemoryViewStorage, int, byte[], int, int, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. " +
                                                                "The cache initializer must never return a default value for this cache. " +
                                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.bufferLib_ = bufferLib;
                                // Publishes the new entry only if the slot still holds what was
                                // read; on a lost race the do-while loop rereads the slot.
                                if (!memoryView0_cache.compareAndSet(node, s1_original, s1_)) {
                                    continue;
                                }
                                // Marks the cached case active only after its entry is visible.
                                state_0 = state_0 | 0b100 /* add-active doMemoryView(MemoryBlock, MemoryViewStorage, int, byte[], int, int, PythonBufferAccessLibrary) */;
                                state_0_.set(node, state_0);
                            }
                            if (s1_ != null) {
                                PointerNodes.WriteBytesNode.doMemoryView(memoryBlock, s0_, offset, bytes, srcOffset, length, s1_.bufferLib_);
                                return;
                            }
                            // Leaves the loop when the cache cannot serve this memory view.
                            break;
                        } while (true);
                    }
                    // Switches this node to the uncached library for all memory views.
                    PythonBufferAccessLibrary bufferLib = null;
                    EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                    Node prev = encapsulating.set(node);
                    try {
                        bufferLib = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(s0_.memoryView);
                        // Forgets the cached library.
                        memoryView0_cache.set(node, null);
                        // Clears bit 0b100 with mask 0xfffffffb and then sets 0b1000. Example:
                        // 0b0100 becomes 0b0000 and then 0b1000.
                        state_0 = state_0 & 0xfffffffb /* remove-active doMemoryView(MemoryBlock, MemoryViewStorage, int, byte[], int, int, PythonBufferAccessLibrary) */;
                        state_0 = state_0 | 0b1000 /* add-active doMemoryView(MemoryBlock, MemoryViewStorage, int, byte[], int, int, PythonBufferAccessLibrary) */;
                        state_0_.set(node, state_0);
                        PointerNodes.WriteBytesNode.doMemoryView(memoryBlock, s0_, offset, bytes, srcOffset, length, bufferLib);
                    } finally {
                        encapsulating.set(prev);
                    }
                    return;
                } else if (storage instanceof Pointer.LongPointerStorage) {
                    Pointer.LongPointerStorage s0_ = (Pointer.LongPointerStorage) storage;
                    state_0 = state_0 | 0b10000 /* add-active doNativeMemory(Node, MemoryBlock, LongPointerStorage, int, byte[], int, int) */;
                    state_0_.set(node, state_0);
                    PointerNodes.WriteBytesNode.doNativeMemory(node, memoryBlock, s0_, offset, bytes, srcOffset, length);
                    return;
                } else if (storage instanceof Pointer.PointerArrayStorage) {
                    Pointer.PointerArrayStorage s0_ = (Pointer.PointerArrayStorage) storage;
                    // Installs a fresh PointerArrayData without compare-and-set, fences, publishes
                    // it, and only then sets bit 0b100000.
                    PointerArrayData s1_ = (PointerArrayData) node.insert(new PointerArrayData());
                    VarHandle.storeStoreFence();
                    pointerArray_cache.set(node, s1_);
                    state_0 = state_0 | 0b100000 /* add-active doPointerArray(PointerArrayData, MemoryBlock, PointerArrayStorage, int, byte[], int, int, PointerArrayToBytesNode) */;
                    state_0_.set(node, state_0);
                    PointerNodes.WriteBytesNode.doPointerArray(s1_, memoryBlock, s0_, offset, bytes, srcOffset, length, pointerArray_toBytesNode_);
                    return;
                }
                // A NullStorage, a null storage or any other unlisted subclass ends here with
                // UnsupportedSpecializationException holding all seven arguments.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null, null, null}, node, memoryBlock, storage, offset, bytes, srcOffset, length);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached variant covering the same five storage kinds with uncached libraries, and
         * raising the same exception for anything else.
         */
        @GeneratedBy(PointerNodes.WriteBytesNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.WriteBytesNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            protected void execute(Node node, Pointer.MemoryBlock memoryBlock, Pointer.Storage storage, int offset, byte[] bytes, int srcOffset, int length) {
                if (storage instanceof Pointer.ByteArrayStorage) {
                    Pointer.ByteArrayStorage s0_ = (Pointer.ByteArrayStorage) storage;
                    PointerNodes.WriteBytesNode.doBytes(memoryBlock, s0_, offset, bytes, srcOffset, length);
                    return;
                } else if (storage instanceof Pointer.ZeroStorage) {
                    Pointer.ZeroStorage s0_ = (Pointer.ZeroStorage) storage;
                    PointerNodes.WriteBytesNode.doZero(memoryBlock, s0_, offset, bytes, srcOffset, length);
                    return;
                } else if (storage instanceof Pointer.MemoryViewStorage) {
                    Pointer.MemoryViewStorage s0_ = (Pointer.MemoryViewStorage) storage;
                    // Gets an uncached buffer library for this specific memory view on each write.
                    PythonBufferAccessLibrary bufferLib = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(s0_.memoryView);
                    PointerNodes.WriteBytesNode.doMemoryView(memoryBlock, s0_, offset, bytes, srcOffset, length, bufferLib);
                    return;
                } else if (storage instanceof Pointer.LongPointerStorage) {
                    Pointer.LongPointerStorage s0_ = (Pointer.LongPointerStorage) storage;
                    PointerNodes.WriteBytesNode.doNativeMemory(node, memoryBlock, s0_, offset, bytes, srcOffset, length);
                    return;
                } else if (storage instanceof Pointer.PointerArrayStorage) {
                    Pointer.PointerArrayStorage s0_ = (Pointer.PointerArrayStorage) storage;
                    // Passes node in place of the pointer-array data together with the uncached
                    // converter.
                    PointerNodes.WriteBytesNode.doPointerArray(node, memoryBlock, s0_, offset, bytes, srcOffset, length, PointerArrayToBytesNodeGen.getUncached());
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null, null, null}, node, memoryBlock, storage, offset, bytes, srcOffset, length);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }

        /**
         * Cached memory-view data for WriteBytesNode: one buffer library as an adopted child.
         */
        @GeneratedBy(PointerNodes.WriteBytesNode.class)
        @DenyReplace
        private static final class MemoryView0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child PythonBufferAccessLibrary bufferLib_;

            MemoryView0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Data node carrying the inlined PointerArrayToBytesNode's 8-bit state and three child
         * slots for the byte writer.
         */
        @GeneratedBy(PointerNodes.WriteBytesNode.class)
        @DenyReplace
        private static final class PointerArrayData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * CompilationFinal state of the nested converter, reached through
             * POINTER_ARRAY__WRITE_BYTES_NODE_POINTER_ARRAY_STATE_0_UPDATER.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pointerArray_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pointerArray_toBytesNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pointerArray_toBytesNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pointerArray_toBytesNode__field3_;

            PointerArrayData() {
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
     * Entry points for WriteByteNode, which stores one byte at offset. Byte-array, zero and native
     * storages are specialized; every other storage is written through a nested WriteBytesNode.
     */
    @GeneratedBy(PointerNodes.WriteByteNode.class)
    public static final class WriteByteNodeGen {

        /**
         * Updater over FallbackData.fallback_state_0_; the nested WriteBytesNode uses its low 6
         * bits.
         */
        private static final StateField FALLBACK__WRITE_BYTE_NODE_FALLBACK_STATE_0_UPDATER = StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.WriteByteNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 4 state bits (0b1 bytes, 0b10 zero, 0b100 native, 0b1000 fallback) and one
         * reference slot for FallbackData.
         */
        @NeverDefault
        public static PointerNodes.WriteByteNode inline(@RequiredFields({@RequiredField(bits = 4, value = StateField.class), @RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.WriteByteNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.WriteByteNode {

            private final StateField state_0_;
            private final ReferenceField<FallbackData> fallback_cache;
            /**
             * WriteBytesNode used by the fallback; its 6 bits and two references sit in
             * FallbackData.
             */
            private final PointerNodes.WriteBytesNode fallback_writeBytesNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.WriteByteNode.class);
                this.state_0_ = target.getState(0, 4);
                this.fallback_cache = target.getReference(1, FallbackData.class);
                // Maps the nested WriteBytesNode's 6 bits and its memory-view and pointer-array
                // reference slots onto FallbackData fields.
                this.fallback_writeBytesNode_ = WriteBytesNodeGen.inline(InlineTarget.create(PointerNodes.WriteBytesNode.class, WriteByteNodeGen.FALLBACK__WRITE_BYTE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 6), ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field1_", Node.class), ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field2_", Node.class)));
            }

            /**
             * Returns false for a byte-array, zero or native storage whose bit is still clear, so
             * that type is specialized rather than handled by the fallback.
             */
            private boolean fallbackGuard_(int state_0, Node arg0Value, MemoryBlock arg1Value, Storage arg2Value, int arg3Value, byte arg4Value) {
                if ((state_0 & 0b1) == 0 /* is-not PointerNodes.WriteByteNode.doBytes(MemoryBlock, ByteArrayStorage, int, byte) */ && arg2Value instanceof ByteArrayStorage) {
                    return false;
                }
                if ((state_0 & 0b10) == 0 /* is-not PointerNodes.WriteByteNode.doZero(MemoryBlock, ZeroStorage, int, byte) */ && arg2Value instanceof ZeroStorage) {
                    return false;
                }
                if ((state_0 & 0b100) == 0 /* is-not PointerNodes.WriteByteNode.doNativeMemory(Node, MemoryBlock, LongPointerStorage, int, byte) */ && arg2Value instanceof LongPointerStorage) {
                    return false;
                }
                return true;
            }

            /**
             * Fast path in the order bytes, zero, native, then the guarded fallback.
             */
            @Override
            protected void execute(Node arg0Value, MemoryBlock arg1Value, Storage arg2Value, int arg3Value, byte arg4Value) {
                int state_0 = state_0_.get(arg0Value);
                if (state_0 != 0 /* is-not 0 */) {
                    if ((state_0 & 0b1) != 0 /* is PointerNodes.WriteByteNode.doBytes(MemoryBlock, ByteArrayStorage, int, byte) */ && arg2Value instanceof ByteArrayStorage) {
                        ByteArrayStorage arg2Value_ = (ByteArrayStorage) arg2Value;
                        PointerNodes.WriteByteNode.doBytes(arg1Value, arg2Value_, arg3Value, arg4Value);
                        return;
                    }
                    if ((state_0 & 0b10) != 0 /* is PointerNodes.WriteByteNode.doZero(MemoryBlock, ZeroStorage, int, byte) */ && arg2Value instanceof ZeroStorage) {
                        ZeroStorage arg2Value_1 = (ZeroStorage) arg2Value;
                        PointerNodes.WriteByteNode.doZero(arg1Value, arg2Value_1, arg3Value, arg4Value);
                        return;
                    }
                    if ((state_0 & 0b100) != 0 /* is PointerNodes.WriteByteNode.doNativeMemory(Node, MemoryBlock, LongPointerStorage, int, byte) */ && arg2Value instanceof LongPointerStorage) {
                        LongPointerStorage arg2Value_2 = (LongPointerStorage) arg2Value;
                        PointerNodes.WriteByteNode.doNativeMemory(arg0Value, arg1Value, arg2Value_2, arg3Value, arg4Value);
                        return;
                    }
                    // The fallback requires its published data node and a passing guard; otherwise
                    // the call respecializes.
                    if ((state_0 & 0b1000) != 0 /* is PointerNodes.WriteByteNode.doOther(FallbackData, MemoryBlock, Storage, int, byte, PointerNodes.WriteBytesNode) */) {
                        FallbackData s3_ = fallback_cache.get(arg0Value);
                        if (s3_ != null) {
                            if ((fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value))) {
                                PointerNodes.WriteByteNode.doOther(s3_, arg1Value, arg2Value, arg3Value, arg4Value, fallback_writeBytesNode_);
                                return;
                            }
                        }
                    }
                }
                // Invalidates compiled code before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
            }

            /**
             * Sets the bit for the first matching type. Any other storage installs the fallback,
             * so this method has no unsupported case; the nested WriteBytesNode may still reject
             * the storage.
             */
            private void executeAndSpecialize(Node arg0Value, MemoryBlock arg1Value, Storage arg2Value, int arg3Value, byte arg4Value) {
                int state_0 = state_0_.get(arg0Value);
                if (arg2Value instanceof ByteArrayStorage) {
                    ByteArrayStorage arg2Value_ = (ByteArrayStorage) arg2Value;
                    state_0 = state_0 | 0b1 /* add PointerNodes.WriteByteNode.doBytes(MemoryBlock, ByteArrayStorage, int, byte) */;
                    state_0_.set(arg0Value, state_0);
                    PointerNodes.WriteByteNode.doBytes(arg1Value, arg2Value_, arg3Value, arg4Value);
                    return;
                }
                if (arg2Value instanceof ZeroStorage) {
                    ZeroStorage arg2Value_1 = (ZeroStorage) arg2Value;
                    state_0 = state_0 | 0b10 /* add PointerNodes.WriteByteNode.doZero(MemoryBlock, ZeroStorage, int, byte) */;
                    state_0_.set(arg0Value, state_0);
                    PointerNodes.WriteByteNode.doZero(arg1Value, arg2Value_1, arg3Value, arg4Value);
                    return;
                }
                if (arg2Value instanceof LongPointerStorage) {
                    LongPointerStorage arg2Value_2 = (LongPointerStorage) arg2Value;
                    state_0 = state_0 | 0b100 /* add PointerNodes.WriteByteNode.doNativeMemory(Node, MemoryBlock, LongPointerStorage, int, byte) */;
                    state_0_.set(arg0Value, state_0);
                    PointerNodes.WriteByteNode.doNativeMemory(arg0Value, arg1Value, arg2Value_2, arg3Value, arg4Value);
                    return;
                }
                {
                    // Inserts the FallbackData under the node, fences, publishes it and then sets
                    // bit 0b1000.
                    FallbackData s3_ = arg0Value.insert(new FallbackData());
                    VarHandle.storeStoreFence();
                    fallback_cache.set(arg0Value, s3_);
                    state_0 = state_0 | 0b1000 /* add PointerNodes.WriteByteNode.doOther(FallbackData, MemoryBlock, Storage, int, byte, PointerNodes.WriteBytesNode) */;
                    state_0_.set(arg0Value, state_0);
                    PointerNodes.WriteByteNode.doOther(s3_, arg1Value, arg2Value, arg3Value, arg4Value, fallback_writeBytesNode_);
                    return;
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
        /**
         * Data node holding the nested WriteBytesNode's state and two child slots.
         */
        @GeneratedBy(PointerNodes.WriteByteNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;
            @Child @UnsafeAccessedField private Node fallback_writeBytesNode__field1_;
            @Child @UnsafeAccessedField private Node fallback_writeBytesNode__field2_;

            FallbackData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
        /**
         * Uncached variant: the three specific cases, then doOther with node as the data argument
         * and an uncached WriteBytesNode.
         */
        @GeneratedBy(PointerNodes.WriteByteNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.WriteByteNode {

            @Override
            @TruffleBoundary
            protected void execute(Node arg0Value, MemoryBlock arg1Value, Storage arg2Value, int arg3Value, byte arg4Value) {
                if (arg2Value instanceof ByteArrayStorage) {
                    ByteArrayStorage arg2Value_ = (ByteArrayStorage) arg2Value;
                    PointerNodes.WriteByteNode.doBytes(arg1Value, arg2Value_, arg3Value, arg4Value);
                    return;
                }
                if (arg2Value instanceof ZeroStorage) {
                    ZeroStorage arg2Value_1 = (ZeroStorage) arg2Value;
                    PointerNodes.WriteByteNode.doZero(arg1Value, arg2Value_1, arg3Value, arg4Value);
                    return;
                }
                if (arg2Value instanceof LongPointerStorage) {
                    LongPointerStorage arg2Value_2 = (LongPointerStorage) arg2Value;
                    PointerNodes.WriteByteNode.doNativeMemory(arg0Value, arg1Value, arg2Value_2, arg3Value, arg4Value);
                    return;
                }
                PointerNodes.WriteByteNode.doOther(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, WriteBytesNodeGen.getUncached());
            }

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
     * Entry points for WriteShortNode, which stores a two-byte value. It mirrors the byte writer:
     * bytes, zero and native cases plus a WriteBytesNode fallback.
     */
    @GeneratedBy(PointerNodes.WriteShortNode.class)
    public static final class WriteShortNodeGen {

        /**
         * Updater over FallbackData.fallback_state_0_; bits 0 to 5 serve the nested
         * WriteBytesNode.
         */
        private static final StateField FALLBACK__WRITE_SHORT_NODE_FALLBACK_STATE_0_UPDATER = StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.WriteShortNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 4 state bits (0b1 bytes, 0b10 zero, 0b100 native, 0b1000 fallback) and one
         * reference slot.
         */
        @NeverDefault
        public static PointerNodes.WriteShortNode inline(@RequiredFields({@RequiredField(bits = 4, value = StateField.class), @RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.WriteShortNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.WriteShortNode {

            private final StateField state_0_;
            private final ReferenceField<FallbackData> fallback_cache;
            private final PointerNodes.WriteBytesNode fallback_writeBytesNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.WriteShortNode.class);
                this.state_0_ = target.getState(0, 4);
                this.fallback_cache = target.getReference(1, FallbackData.class);
                // Nested WriteBytesNode target: 6 state bits and two Node references in
                // FallbackData.
                this.fallback_writeBytesNode_ = WriteBytesNodeGen.inline(InlineTarget.create(PointerNodes.WriteBytesNode.class, WriteShortNodeGen.FALLBACK__WRITE_SHORT_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 6), ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field1_", Node.class), ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field2_", Node.class)));
            }

            /**
             * Example: state 0b1000 with a ZeroStorage returns false because bit 0b10 is clear, so
             * respecialization adds doZero and the state becomes 0b1010.
             */
            private boolean fallbackGuard_(int state_0, Node arg0Value, MemoryBlock arg1Value, Storage arg2Value, int arg3Value, short arg4Value) {
                if ((state_0 & 0b1) == 0 /* is-not PointerNodes.WriteShortNode.doBytes(MemoryBlock, ByteArrayStorage, int, short) */ && arg2Value instanceof ByteArrayStorage) {
                    return false;
                }
                if ((state_0 & 0b10) == 0 /* is-not PointerNodes.WriteShortNode.doZero(MemoryBlock, ZeroStorage, int, short) */ && arg2Value instanceof ZeroStorage) {
                    return false;
                }
                if ((state_0 & 0b100) == 0 /* is-not PointerNodes.WriteShortNode.doNativeMemory(Node, MemoryBlock, LongPointerStorage, int, short) */ && arg2Value instanceof LongPointerStorage) {
                    return false;
                }
                return true;
            }

            /**
             * Fast path in the order bytes, zero, native, fallback.
             */
            @Override
            protected void execute(Node arg0Value, MemoryBlock arg1Value, Storage arg2Value, int arg3Value, short arg4Value) {
                int state_0 = state_0_.get(arg0Value);
                if (state_0 != 0 /* is-not 0 */) {
                    if ((state_0 & 0b1) != 0 /* is PointerNodes.WriteShortNode.doBytes(MemoryBlock, ByteArrayStorage, int, short) */ && arg2Value instanceof ByteArrayStorage) {
                        ByteArrayStorage arg2Value_ = (ByteArrayStorage) arg2Value;
                        PointerNodes.WriteShortNode.doBytes(arg1Value, arg2Value_, arg3Value, arg4Value);
                        return;
                    }
                    if ((state_0 & 0b10) != 0 /* is PointerNodes.WriteShortNode.doZero(MemoryBlock, ZeroStorage, int, short) */ && arg2Value instanceof ZeroStorage) {
                        ZeroStorage arg2Value_1 = (ZeroStorage) arg2Value;
                        PointerNodes.WriteShortNode.doZero(arg1Value, arg2Value_1, arg3Value, arg4Value);
                        return;
                    }
                    if ((state_0 & 0b100) != 0 /* is PointerNodes.WriteShortNode.doNativeMemory(Node, MemoryBlock, LongPointerStorage, int, short) */ && arg2Value instanceof LongPointerStorage) {
                        LongPointerStorage arg2Value_2 = (LongPointerStorage) arg2Value;
                        PointerNodes.WriteShortNode.doNativeMemory(arg0Value, arg1Value, arg2Value_2, arg3Value, arg4Value);
                        return;
                    }
                    // Fallback: needs the published data node and a passing guard.
                    if ((state_0 & 0b1000) != 0 /* is PointerNodes.WriteShortNode.doOther(FallbackData, MemoryBlock, Storage, int, short, PointerNodes.WriteBytesNode) */) {
                        FallbackData s3_ = fallback_cache.get(arg0Value);
                        if (s3_ != null) {
                            if ((fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value))) {
                                PointerNodes.WriteShortNode.doOther(s3_, arg1Value, arg2Value, arg3Value, arg4Value, fallback_writeBytesNode_);
                                return;
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
            }

            /**
             * Specializes on the storage type; unmatched storages get the fallback, so no
             * exception is raised here.
             */
            private void executeAndSpecialize(Node arg0Value, MemoryBlock arg1Value, Storage arg2Value, int arg3Value, short arg4Value) {
                int state_0 = state_0_.get(arg0Value);
                if (arg2Value instanceof ByteArrayStorage) {
                    ByteArrayStorage arg2Value_ = (ByteArrayStorage) arg2Value;
                    state_0 = state_0 | 0b1 /* add PointerNodes.WriteShortNode.doBytes(MemoryBlock, ByteArrayStorage, int, short) */;
                    state_0_.set(arg0Value, state_0);
                    PointerNodes.WriteShortNode.doBytes(arg1Value, arg2Value_, arg3Value, arg4Value);
                    return;
                }
                if (arg2Value instanceof ZeroStorage) {
                    ZeroStorage arg2Value_1 = (ZeroStorage) arg2Value;
                    state_0 = state_0 | 0b10 /* add PointerNodes.WriteShortNode.doZero(MemoryBlock, ZeroStorage, int, short) */;
                    state_0_.set(arg0Value, state_0);
                    PointerNodes.WriteShortNode.doZero(arg1Value, arg2Value_1, arg3Value, arg4Value);
                    return;
                }
                if (arg2Value instanceof LongPointerStorage) {
                    LongPointerStorage arg2Value_2 = (LongPointerStorage) arg2Value;
                    state_0 = state_0 | 0b100 /* add PointerNodes.WriteShortNode.doNativeMemory(Node, MemoryBlock, LongPointerStorage, int, short) */;
                    state_0_.set(arg0Value, state_0);
                    PointerNodes.WriteShortNode.doNativeMemory(arg0Value, arg1Value, arg2Value_2, arg3Value, arg4Value);
                    return;
                }
                {
                    // Creates and adopts the fallback data, makes its fields visible, publishes it
                    // and sets the bit last.
                    FallbackData s3_ = arg0Value.insert(new FallbackData());
                    VarHandle.storeStoreFence();
                    fallback_cache.set(arg0Value, s3_);
                    state_0 = state_0 | 0b1000 /* add PointerNodes.WriteShortNode.doOther(FallbackData, MemoryBlock, Storage, int, short, PointerNodes.WriteBytesNode) */;
                    state_0_.set(arg0Value, state_0);
                    PointerNodes.WriteShortNode.doOther(s3_, arg1Value, arg2Value, arg3Value, arg4Value, fallback_writeBytesNode_);
                    return;
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
        /**
         * Data node holding the nested WriteBytesNode fields for the short writer.
         */
        @GeneratedBy(PointerNodes.WriteShortNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;
            @Child @UnsafeAccessedField private Node fallback_writeBytesNode__field1_;
            @Child @UnsafeAccessedField private Node fallback_writeBytesNode__field2_;

            FallbackData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
        /**
         * Uncached variant: specific cases first, then doOther with an uncached WriteBytesNode.
         */
        @GeneratedBy(PointerNodes.WriteShortNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.WriteShortNode {

            @Override
            @TruffleBoundary
            protected void execute(Node arg0Value, MemoryBlock arg1Value, Storage arg2Value, int arg3Value, short arg4Value) {
                if (arg2Value instanceof ByteArrayStorage) {
                    ByteArrayStorage arg2Value_ = (ByteArrayStorage) arg2Value;
                    PointerNodes.WriteShortNode.doBytes(arg1Value, arg2Value_, arg3Value, arg4Value);
                    return;
                }
                if (arg2Value instanceof ZeroStorage) {
                    ZeroStorage arg2Value_1 = (ZeroStorage) arg2Value;
                    PointerNodes.WriteShortNode.doZero(arg1Value, arg2Value_1, arg3Value, arg4Value);
                    return;
                }
                if (arg2Value instanceof LongPointerStorage) {
                    LongPointerStorage arg2Value_2 = (LongPointerStorage) arg2Value;
                    PointerNodes.WriteShortNode.doNativeMemory(arg0Value, arg1Value, arg2Value_2, arg3Value, arg4Value);
                    return;
                }
                PointerNodes.WriteShortNode.doOther(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, WriteBytesNodeGen.getUncached());
            }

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
     * Entry points for WriteIntNode, the four-byte writer with bytes, zero and native cases plus a
     * WriteBytesNode fallback.
     */
    @GeneratedBy(PointerNodes.WriteIntNode.class)
    public static final class WriteIntNodeGen {
        /**
         * Updater for the nested WriteBytesNode state inside FallbackData.
         */
        private static final InlineSupport.StateField FALLBACK__WRITE_INT_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final WriteIntNodeGen.Uncached UNCACHED = new WriteIntNodeGen.Uncached();

        @NeverDefault
        public static PointerNodes.WriteIntNode getUncached() {
            return WriteIntNodeGen.UNCACHED;
        }

        /**
         * Requires 4 state bits (0b1 bytes, 0b10 zero, 0b100 native, 0b1000 fallback) and one
         * reference slot.
         */
        @NeverDefault
        public static PointerNodes.WriteIntNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new WriteIntNodeGen.Inlined(inlineTarget);
        }

        @GeneratedBy(PointerNodes.WriteIntNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.WriteIntNode {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<FallbackData> fallback_cache;
            private final PointerNodes.WriteBytesNode fallback_writeBytesNode_;

            /**
             * Slot 0 is the 4-bit state and slot 1 the fallback reference; the nested writer uses
             * bits 0 to 5 of FallbackData's state.
             */
            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(PointerNodes.WriteIntNode.class);
                this.state_0_ = inlineTarget.getState(0, 4);
                this.fallback_cache = inlineTarget.getReference(1, FallbackData.class);
                this.fallback_writeBytesNode_ = WriteBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WriteBytesNode.class,
                    FALLBACK__WRITE_INT_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 6),
                    InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field2_", Node.class)));
            }

            /**
             * Blocks the fallback for a byte-array, zero or native storage while that type's own
             * bit is clear, so the type gets specialized on first sight.
             */
            private boolean fallbackGuard_(int state, Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset, int value) {
                if ((state & 0b1) == 0 /* is-not doBytes */ && storage instanceof Pointer.ByteArrayStorage) {
                    return false;
                }
                if ((state & 0b10) == 0 /* is-not doZero */ && storage instanceof Pointer.ZeroStorage) {
                    return false;
                }
                if ((state & 0b100) == 0 /* is-not doNativeMemory */ && storage instanceof Pointer.LongPointerStorage) {
                    return false;
                }
                return true;
            }

            /**
             * Fast path in the order bytes, zero, native, fallback; the do methods are inherited
             * from WriteIntNode.
             */
            @Override
            protected void execute(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset, int value) {
                int state_0 = state_0_.get(node);
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active doBytes */ && storage instanceof Pointer.ByteArrayStorage storage1) {
                        doBytes(memory, storage1, offset, value);
                        return;
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doZero */ && storage instanceof Pointer.ZeroStorage storage3) {
                        doZero(memory, storage3, offset, value);
                        return;
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doNativeMemory */ && storage instanceof Pointer.LongPointerStorage storage5) {
                        doNativeMemory(node, memory, storage5, offset, value);
                        return;
                    }
                    // The fallback applies only with a published data node and a passing guard.
                    if ((state_0 & 0b1000) != 0 /* is-active doOther */) {
                        FallbackData s8_ = fallback_cache.get(node);
                        if (s8_ != null) {
                            if ((fallbackGuard_(state_0, node, memory, storage, offset, value))) {
                                doOther(s8_, memory, storage, offset, value, this.fallback_writeBytesNode_);
                                return;
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, memory, storage, offset, value);
            }

            /**
             * Specializes on the storage type; any other storage installs the fallback.
             */
            private void executeAndSpecialize(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset, int value) {
                int state_0 = state_0_.get(node);
                if (storage instanceof Pointer.ByteArrayStorage) {
                    Pointer.ByteArrayStorage storage1 = (Pointer.ByteArrayStorage) storage;
                    state_0 = state_0 | 0b1 /* add doBytes */;
                    state_0_.set(node, state_0);
                    doBytes(memory, storage1, offset, value);
                    return;
                }
                if (storage instanceof Pointer.ZeroStorage) {
                    Pointer.ZeroStorage storage3 = (Pointer.ZeroStorage) storage;
                    state_0 = state_0 | 0b10 /* add doZero */;
                    state_0_.set(node, state_0);
                    doZero(memory, storage3, offset, value);
                    return;
                }
                if (storage instanceof Pointer.LongPointerStorage) {
                    Pointer.LongPointerStorage storage5 = (Pointer.LongPointerStorage) storage;
                    state_0 = state_0 | 0b100 /* add doNativeMemory */;
                    state_0_.set(node, state_0);
                    doNativeMemory(node, memory, storage5, offset, value);
                    return;
                }
                {
                    // Creates, adopts and publishes the FallbackData before setting bit 0b1000.
                    FallbackData s8_ = node.insert(new FallbackData());
                    VarHandle.storeStoreFence();
                    this.fallback_cache.set(node, s8_);
                    state_0 = state_0 | 0b1000 /* add doOther */;
                    state_0_.set(node, state_0);
                    doOther(s8_, memory, storage, offset, value, this.fallback_writeBytesNode_);
                    return;
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached variant: the three specific types, then doOther with an uncached
         * WriteBytesNode.
         */
        @GeneratedBy(PointerNodes.WriteIntNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.WriteIntNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            protected void execute(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset, int value) {
                if (storage instanceof Pointer.ByteArrayStorage) {
                    Pointer.ByteArrayStorage storage1 = (Pointer.ByteArrayStorage) storage;
                    doBytes(memory, storage1, offset, value);
                    return;
                }
                if (storage instanceof Pointer.ZeroStorage) {
                    Pointer.ZeroStorage storage3 = (Pointer.ZeroStorage) storage;
                    doZero(memory, storage3, offset, value);
                    return;
                }
                if (storage instanceof Pointer.LongPointerStorage) {
                    Pointer.LongPointerStorage storage5 = (Pointer.LongPointerStorage) storage;
                    doNativeMemory(node, memory, storage5, offset, value);
                    return;
                }
                doOther(node, memory, storage, offset, value, WriteBytesNodeGen.getUncached());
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
         * Data node for the int writer's fallback.
         */
        @GeneratedBy(PointerNodes.WriteIntNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_writeBytesNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_writeBytesNode__field2_;

            FallbackData() {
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

    /**
     * Entry points for WriteLongNode, the eight-byte writer. Besides bytes, zero and native cases
     * it has a pointer-array case limited to storing 0 at an offset that passes isMultipleOf8, and
     * a WriteBytesNode fallback for the rest.
     */
    @GeneratedBy(PointerNodes.WriteLongNode.class)
    public static final class WriteLongNodeGen {
        /**
         * Updater for the nested WriteBytesNode state in FallbackData.
         */
        private static final InlineSupport.StateField FALLBACK__WRITE_LONG_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final WriteLongNodeGen.Uncached UNCACHED = new WriteLongNodeGen.Uncached();

        @NeverDefault
        public static PointerNodes.WriteLongNode getUncached() {
            return WriteLongNodeGen.UNCACHED;
        }

        /**
         * Requires 5 state bits (0b1 bytes, 0b10 zero, 0b100 pointer array, 0b1000 native, 0b10000
         * fallback) and one reference slot.
         */
        @NeverDefault
        public static PointerNodes.WriteLongNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 5, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new WriteLongNodeGen.Inlined(inlineTarget);
        }

        @GeneratedBy(PointerNodes.WriteLongNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.WriteLongNode {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<FallbackData> fallback_cache;
            private final PointerNodes.WriteBytesNode fallback_writeBytesNode_;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(PointerNodes.WriteLongNode.class);
                // Slot 0 is the 5-bit state and slot 1 the fallback data.
                this.state_0_ = inlineTarget.getState(0, 5);
                this.fallback_cache = inlineTarget.getReference(1, FallbackData.class);
                // The nested WriteBytesNode gets 6 bits of FallbackData's state and two of its
                // Node fields.
                this.fallback_writeBytesNode_ = WriteBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WriteBytesNode.class,
                    FALLBACK__WRITE_LONG_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 6),
                    InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field2_", Node.class)));
            }

            /**
             * Returns false for a storage whose own case is still inactive, so that case is
             * specialized instead of the fallback.
             */
            private boolean fallbackGuard_(int state, Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset, long value) {
                if ((state & 0b1) == 0 /* is-not doBytes */ && storage instanceof Pointer.ByteArrayStorage) {
                    return false;
                }
                if ((state & 0b10) == 0 /* is-not doZero */ && storage instanceof Pointer.ZeroStorage) {
                    return false;
                }
                // The pointer-array exclusion applies only when its whole guard holds. Example:
                // with bit 0b100 clear, writing 0 to a pointer array where isMultipleOf8(offset)
                // is true returns false; writing 5 there returns true and goes to the fallback.
                if ((state & 0b100) == 0 /* is-not doPointerArray */ && storage instanceof Pointer.PointerArrayStorage && value == 0 && PointerNodes.isMultipleOf8(offset)) {
                    return false;
                }
                if ((state & 0b1000) == 0 /* is-not doNativeMemory */ && storage instanceof Pointer.LongPointerStorage) {
                    return false;
                }
                return true;
            }

            /**
             * Fast path in the order bytes, zero, pointer array, native, fallback.
             */
            @Override
            protected void execute(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset, long value) {
                int state_0 = state_0_.get(node);
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active doBytes */ && storage instanceof Pointer.ByteArrayStorage storage1) {
                        doBytes(memory, storage1, offset, value);
                        return;
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doZero */ && storage instanceof Pointer.ZeroStorage storage3) {
                        doZero(memory, storage3, offset, value);
                        return;
                    }
                    // Pointer-array writes stay on this fast path only for value 0 with an offset
                    // that passes isMultipleOf8; other pointer-array writes go to the fallback.
                    if ((state_0 & 0b100) != 0 /* is-active doPointerArray */ && storage instanceof Pointer.PointerArrayStorage storage6 && ((value == 0) && PointerNodes.isMultipleOf8(offset))) {
                        doPointerArray(memory, storage6, offset, value);
                        return;
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doNativeMemory */ && storage instanceof Pointer.LongPointerStorage storage8) {
                        doNativeMemory(node, memory, storage8, offset, value);
                        return;
                    }
                    // Fallback bit 0b10000: needs a published data node and a passing guard.
                    if ((state_0 & 0b10000) != 0 /* is-active doOther */) {
                        FallbackData s8_ = fallback_cache.get(node);
                        if (s8_ != null) {
                            if ((fallbackGuard_(state_0, node, memory, storage, offset, value))) {
                                doOther(s8_, memory, storage, offset, value, this.fallback_writeBytesNode_);
                                return;
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, memory, storage, offset, value);
            }

            /**
             * Specializes on the storage type. A pointer array is specialized only when its value
             * and offset conditions hold, and otherwise continues down to the fallback.
             */
            private void executeAndSpecialize(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset, long value) {
                int state_0 = state_0_.get(node);
                if (storage instanceof Pointer.ByteArrayStorage) {
                    Pointer.ByteArrayStorage storage1 = (Pointer.ByteArrayStorage) storage;
                    state_0 = state_0 | 0b1 /* add doBytes */;
                    state_0_.set(node, state_0);
                    doBytes(memory, storage1, offset, value);
                    return;
                }
                if (storage instanceof Pointer.ZeroStorage) {
                    Pointer.ZeroStorage storage3 = (Pointer.ZeroStorage) storage;
                    state_0 = state_0 | 0b10 /* add doZero */;
                    state_0_.set(node, state_0);
                    doZero(memory, storage3, offset, value);
                    return;
                }
                // Pointer-array storage that fails the value or offset condition is not claimed
                // here; it skips the native check and lands in the fallback block.
                if (storage instanceof Pointer.PointerArrayStorage) {
                    Pointer.PointerArrayStorage storage6 = (Pointer.PointerArrayStorage) storage;
                    if ((value == 0) && PointerNodes.isMultipleOf8(offset)) {
                        state_0 = state_0 | 0b100 /* add doPointerArray */;
                        state_0_.set(node, state_0);
                        doPointerArray(memory, storage6, offset, value);
                        return;
                    }
                }
                if (storage instanceof Pointer.LongPointerStorage) {
                    Pointer.LongPointerStorage storage8 = (Pointer.LongPointerStorage) storage;
                    state_0 = state_0 | 0b1000 /* add doNativeMemory */;
                    state_0_.set(node, state_0);
                    doNativeMemory(node, memory, storage8, offset, value);
                    return;
                }
                {
                    // Inserts, fences and publishes the FallbackData, then sets bit 0b10000.
                    FallbackData s8_ = node.insert(new FallbackData());
                    VarHandle.storeStoreFence();
                    this.fallback_cache.set(node, s8_);
                    state_0 = state_0 | 0b10000 /* add doOther */;
                    state_0_.set(node, state_0);
                    doOther(s8_, memory, storage, offset, value, this.fallback_writeBytesNode_);
                    return;
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached variant with the same guarded pointer-array case; everything else goes to
         * doOther with an uncached WriteBytesNode.
         */
        @GeneratedBy(PointerNodes.WriteLongNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.WriteLongNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            protected void execute(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset, long value) {
                if (storage instanceof Pointer.ByteArrayStorage) {
                    Pointer.ByteArrayStorage storage1 = (Pointer.ByteArrayStorage) storage;
                    doBytes(memory, storage1, offset, value);
                    return;
                }
                if (storage instanceof Pointer.ZeroStorage) {
                    Pointer.ZeroStorage storage3 = (Pointer.ZeroStorage) storage;
                    doZero(memory, storage3, offset, value);
                    return;
                }
                // Like the inlined form, a pointer-array write with a nonzero value or an offset
                // failing isMultipleOf8 is left to doOther.
                if (storage instanceof Pointer.PointerArrayStorage) {
                    Pointer.PointerArrayStorage storage6 = (Pointer.PointerArrayStorage) storage;
                    if ((value == 0) && PointerNodes.isMultipleOf8(offset)) {
                        doPointerArray(memory, storage6, offset, value);
                        return;
                    }
                }
                if (storage instanceof Pointer.LongPointerStorage) {
                    Pointer.LongPointerStorage storage8 = (Pointer.LongPointerStorage) storage;
                    doNativeMemory(node, memory, storage8, offset, value);
                    return;
                }
                doOther(node, memory, storage, offset, value, WriteBytesNodeGen.getUncached());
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
         * Data node for the long writer's fallback.
         */
        @GeneratedBy(PointerNodes.WriteLongNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_writeBytesNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_writeBytesNode__field2_;

            FallbackData() {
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

    /**
     * Entry points for MemcpyNode, which copies length bytes from a source storage and offset to a
     * destination storage and offset. It has fast cases for byte array to byte array, pointer
     * array to pointer array and pointer array to zero storage, plus a fallback that receives both
     * a ReadBytesNode and a WriteBytesNode.
     */
    @GeneratedBy(PointerNodes.MemcpyNode.class)
    public static final class MemcpyNodeGen {
        /**
         * Updater over FallbackData.fallback_state_0_. The nested reader takes bits 0 to 6 and the
         * nested writer bits 7 to 12, 13 bits in all.
         */
        private static final StateField FALLBACK__MEMCPY_NODE_FALLBACK_STATE_0_UPDATER = StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final PointerNodes.MemcpyNode UNCACHED = new MemcpyNodeGen.Uncached();

        @NeverDefault
        public static PointerNodes.MemcpyNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 4 state bits (0b1 bytes to bytes, 0b10 pointers to pointers, 0b100 pointers to
         * zero, 0b1000 fallback) and one reference slot.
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
            /**
             * Nested ReadBytesNode used by the fallback; its state is bits 0 to 6 of
             * FallbackData's state.
             */
            private final PointerNodes.ReadBytesNode fallback_readBytesNode_;
            /**
             * Nested WriteBytesNode used by the fallback; its state is bits 7 to 12, so it cannot
             * overlap the reader's bits.
             */
            private final PointerNodes.WriteBytesNode fallback_writeBytesNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.MemcpyNode.class);
                this.state_0_ = target.getState(0, 4);
                this.fallback_cache = target.getReference(1, MemcpyNodeGen.FallbackData.class);
                // The reader gets a 7-bit range starting at bit 0 and the FallbackData fields
                // reserved for its two references.
                this.fallback_readBytesNode_ = ReadBytesNodeGen.inline(InlineTarget.create(PointerNodes.ReadBytesNode.class, MemcpyNodeGen.FALLBACK__MEMCPY_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 7), ReferenceField.create(MemcpyNodeGen.FallbackData.lookup_(), "fallback_readBytesNode__field1_", Node.class), ReferenceField.create(MemcpyNodeGen.FallbackData.lookup_(), "fallback_readBytesNode__field2_", Node.class)));
                // The writer gets a 6-bit range starting at bit 7 and its own two FallbackData
                // reference fields.
                this.fallback_writeBytesNode_ = WriteBytesNodeGen.inline(InlineTarget.create(PointerNodes.WriteBytesNode.class, MemcpyNodeGen.FALLBACK__MEMCPY_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(7, 6), ReferenceField.create(MemcpyNodeGen.FallbackData.lookup_(), "fallback_writeBytesNode__field1_", Node.class), ReferenceField.create(MemcpyNodeGen.FallbackData.lookup_(), "fallback_writeBytesNode__field2_", Node.class)));
            }

            /**
             * Returns false while a fast case that fits this call is still inactive, so that case
             * is specialized instead. The pointer-array checks require length, dstOffset and
             * srcOffset all to pass isMultipleOf8.
             */
            private boolean fallbackGuard_(int state_0, Node node, MemoryBlock dstBlock, Storage dst, int dstOffset, MemoryBlock srcBlock, Storage src, int srcOffset, int length) {
                // Example: state 0b1000 with byte-array storage on both sides returns false, so
                // the next call adds 0b1 and the state becomes 0b1001.
                if ((state_0 & 0b1) == 0 /* is-not FALLBACK__BYTE_ARRAY_STORAGE_BYTE_ARRAY_STORAGE_CACHE */ && dst instanceof ByteArrayStorage && src instanceof ByteArrayStorage) {
                    return false;
                }
                // Both pointer-array fast cases need a pointer-array source; with any other source
                // only the byte-array check above can block the fallback.
                if (src instanceof PointerArrayStorage) {
                    if ((state_0 & 0b10) == 0 /* is-not FALLBACK__POINTER_ARRAY_STORAGE_POINTER_ARRAY_STORAGE_CACHE */ && dst instanceof PointerArrayStorage && PointerNodes.isMultipleOf8(length) && PointerNodes.isMultipleOf8(dstOffset) && PointerNodes.isMultipleOf8(srcOffset)) {
                        return false;
                    }
                    if ((state_0 & 0b100) == 0 /* is-not FALLBACK__ZERO_STORAGE_POINTER_ARRAY_STORAGE_CACHE */ && dst instanceof ZeroStorage && PointerNodes.isMultipleOf8(length) && PointerNodes.isMultipleOf8(dstOffset) && PointerNodes.isMultipleOf8(srcOffset)) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Fast path: bytes to bytes, then the pointer-array source cases, then the guarded
             * fallback.
             */
            @Override
            protected void execute(Node node, MemoryBlock dstBlock, Storage dst, int dstOffset, MemoryBlock srcBlock, Storage src, int srcOffset, int length) {
                int state_0 = this.state_0_.get(node);
                if (state_0 != 0 /* is-active */) {
                    // Bit 0b1 applies only when both sides are byte arrays; a byte-array
                    // destination with another source falls through.
                    if ((state_0 & 0b1) != 0 /* is FALLBACK__BYTE_ARRAY_STORAGE_BYTE_ARRAY_STORAGE_CACHE */ && dst instanceof ByteArrayStorage) {
                        ByteArrayStorage dstBytes = (ByteArrayStorage)dst;
                        if (src instanceof ByteArrayStorage) {
                            ByteArrayStorage srcBytes = (ByteArrayStorage)src;
                            PointerNodes.MemcpyNode.doBytesBytes(dstBlock, dstBytes, dstOffset, srcBlock, srcBytes, srcOffset, length);
                            return;
                        }
                    }
                    // Mask 0b110 covers both cases that read from a pointer array; the destination
                    // type and the alignment checks pick between them.
                    if ((state_0 & 0b110) != 0 /* is FALLBACK__POINTER_ARRAY_STORAGE_POINTER_ARRAY_STORAGE_CACHE, FALLBACK__ZERO_STORAGE_POINTER_ARRAY_STORAGE_CACHE */ && src instanceof PointerArrayStorage) {
                        PointerArrayStorage srcPointers = (PointerArrayStorage)src;
                        if ((state_0 & 0b10) != 0 /* is FALLBACK__POINTER_ARRAY_STORAGE_POINTER_ARRAY_STORAGE_CACHE */ && dst instanceof PointerArrayStorage) {
                            PointerArrayStorage dstPointers = (PointerArrayStorage)dst;
                            // All three of length, dstOffset and srcOffset must pass
                            // isMultipleOf8; if one fails, the fallback handles the copy.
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
                    // The fallback needs its published data node and a passing guard.
                    if ((state_0 & 0b1000) != 0 /* is FALLBACK__FALLBACK */) {
                        MemcpyNodeGen.FallbackData fallback__cache = this.fallback_cache.get(node);
                        if (fallback__cache != null) {
                            if (fallbackGuard_(state_0, node, dstBlock, dst, dstOffset, srcBlock, src, srcOffset, length)) {
                                PointerNodes.MemcpyNode.doOther(fallback__cache, dstBlock, dst, dstOffset, srcBlock, src, srcOffset, length, this.fallback_readBytesNode_, this.fallback_writeBytesNode_);
                                return;
                            }
                        }
                    }
                }
                // Invalidates compiled code before changing the state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, dstBlock, dst, dstOffset, srcBlock, src, srcOffset, length);
            }

            /**
             * Specializes in the same order as execute; any combination not covered by a fast case
             * installs the fallback, so nothing here is unsupported.
             */
            private void executeAndSpecialize(Node node, MemoryBlock dstBlock, Storage dst, int dstOffset, MemoryBlock srcBlock, Storage src, int srcOffset, int length) {
                int state_0 = this.state_0_.get(node);
                // A byte-array destination with a source of another type skips this block and
                // continues to the checks below.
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
                // With a pointer-array source, a pointer-array or zero destination is specialized
                // only if the three isMultipleOf8 checks all pass; otherwise the fallback is used.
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
                    // Creates, adopts and publishes the FallbackData, which holds the fields of
                    // both nested nodes, and sets bit 0b1000 after publication.
                    MemcpyNodeGen.FallbackData fallback__cache = node.insert(new MemcpyNodeGen.FallbackData());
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
         * Data node for the copy fallback: two reference slots for the nested reader, two for the
         * nested writer, and one shared state int split between them.
         */
        @GeneratedBy(PointerNodes.MemcpyNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {
            @Node.Child @InlineSupport.UnsafeAccessedField private com.oracle.truffle.api.nodes.Node fallback_readBytesNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private com.oracle.truffle.api.nodes.Node fallback_readBytesNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private com.oracle.truffle.api.nodes.Node fallback_writeBytesNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private com.oracle.truffle.api.nodes.Node fallback_writeBytesNode__field2_;
            /**
             * Shared CompilationFinal state: bits 0 to 6 belong to the reader and bits 7 to 12 to
             * the writer.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;

            FallbackData() {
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
         * Uncached variant: the same three fast cases with the same alignment checks, then doOther
         * with an uncached reader and writer.
         */
        @GeneratedBy(PointerNodes.MemcpyNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.MemcpyNode {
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
                // Anything not matched above, including unaligned pointer-array copies, goes to
                // doOther, with node standing in for the data node.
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
     * Entry points for StrLenNode. It has a single specialization, doOther, which receives a
     * ReadByteNode; the node keeps no state of its own beyond what that reader needs.
     */
    @GeneratedBy(PointerNodes.StrLenNode.class)
    public static final class StrLenNodeGen {
        private static final PointerNodes.StrLenNode UNCACHED = new StrLenNodeGen.Uncached();

        @NeverDefault
        public static PointerNodes.StrLenNode getUncached() {
            return UNCACHED;
        }

        /**
         * The 6 bits and two reference slots requested here are exactly the ReadByteNode's own
         * requirements, passed on unchanged.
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
            /**
             * Holds the caller's state field; StrLenNode itself uses none of its bits.
             */
            private final StateField state_0_;
            private final ReferenceField<Node> readByteNode__field1_;
            private final ReferenceField<Node> readByteNode__field2_;
            /**
             * ReadByteNode inlined directly into the caller's fields: all 6 state bits and both
             * reference slots.
             */
            private final PointerNodes.ReadByteNode readByteNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.StrLenNode.class);
                this.state_0_ = target.getState(0, 6);
                this.readByteNode__field1_ = target.getReference(1, Node.class);
                this.readByteNode__field2_ = target.getReference(2, Node.class);
                // Hands the whole state and both references to the nested ReadByteNode without
                // splitting them.
                this.readByteNode_ = ReadByteNodeGen.inline(InlineTarget.create(PointerNodes.ReadByteNode.class, this.state_0_.subUpdater(0, 6), this.readByteNode__field1_, this.readByteNode__field2_));
            }

            /**
             * Every call goes straight to doOther; there is no specialization step and no
             * invalidation in this node.
             */
            @Override
            protected int execute(Node node, MemoryBlock block, Storage storage, int offset, int limit) {
                // With assertions enabled, checks that node actually carries the fields this
                // inlined node was bound to.
                assert InlineSupport.validate(node, this.state_0_, this.readByteNode__field1_, this.readByteNode__field2_);
                return PointerNodes.StrLenNode.doOther(node, block, storage, offset, limit, this.readByteNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached variant: doOther with an uncached ReadByteNode.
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
     * Entry points for WCsLenNode. Like StrLenNode, it has only doOther and passes the caller's
     * fields straight to an inlined ReadByteNode.
     */
    @GeneratedBy(PointerNodes.WCsLenNode.class)
    public static final class WCsLenNodeGen {
        private static final PointerNodes.WCsLenNode UNCACHED = new WCsLenNodeGen.Uncached();

        @NeverDefault
        public static PointerNodes.WCsLenNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requests exactly what the nested ReadByteNode needs: 6 state bits and two reference
         * slots.
         */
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
                // The nested ReadByteNode receives the full 6-bit state and both references.
                this.readByteNode_ = ReadByteNodeGen.inline(InlineTarget.create(PointerNodes.ReadByteNode.class, this.state_0_.subUpdater(0, 6), this.readByteNode__field1_, this.readByteNode__field2_));
            }

            /**
             * Always calls doOther; this node performs no specialization itself.
             */
            @Override
            protected int execute(Node node, MemoryBlock block, Storage storage, int offset, int limit) {
                assert InlineSupport.validate(node, this.state_0_, this.readByteNode__field1_, this.readByteNode__field2_);
                return PointerNodes.WCsLenNode.doOther(node, block, storage, offset, limit, this.readByteNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached variant: doOther with the uncached ReadByteNode.
         */
        @GeneratedBy(PointerNodes.WCsLenNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.WCsLenNode {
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

    /**
     * GetPointerValueAsObjectNode in inlined and uncached form only; this class has no create
     * method. It turns the pointer stored at an index of a storage into an object, using eight
     * storage cases and cached helpers for pointer arrays, memory views and Python objects.
     */
    @GeneratedBy(PointerNodes.GetPointerValueAsObjectNode.class)
    public static final class GetPointerValueAsObjectNodeGen {

        /**
         * Stateless singleton returned by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Inlined variant; all state and cached children live in the node passed to execute.
         */
        @GeneratedBy(PointerNodes.GetPointerValueAsObjectNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.GetPointerValueAsObjectNode {

            /**
             * 8-bit state, one bit per case: 0b1 null, 0b10 native pointer, 0b100 bytes, 0b1000
             * zero, 0b10000 pointer array, 0b100000 memory view, 0b1000000 Python object,
             * 0b10000000 object pointer.
             */
            private final InlineSupport.StateField state_0_;
            /**
             * Slot 1 holds a full, non-inlined GetPointerValueAsLongNode created only when a
             * pointer-array storage is first seen.
             */
            private final InlineSupport.ReferenceField<PointerNodes.GetPointerValueAsLongNode> pointerArray_toNativeNode_;
            private final InlineSupport.ReferenceField<MemoryViewData> memoryView_cache;
            private final InlineSupport.ReferenceField<PythonObjectData> pythonObject_cache;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.GetPointerValueAsObjectNode.class);
                // Slot 0 is the state, slots 1 to 3 the pointer-array helper, the memory-view data
                // and the Python-object data; the order matches the RequiredFields on inline.
                this.state_0_ = target.getState(0, 8);
                this.pointerArray_toNativeNode_ = target.getReference(1, PointerNodes.GetPointerValueAsLongNode.class);
                this.memoryView_cache = target.getReference(2, MemoryViewData.class);
                this.pythonObject_cache = target.getReference(3, PythonObjectData.class);
            }

            /**
             * Fast path over the eight cases. Cases with cached helpers also require the helper
             * reference to be non-null.
             */
            @Override
            protected Object execute(Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int index) {
                int state_0 = state_0_.get(node);
                if (state_0 != 0 /* is-active */) {
                    // The first four cases need no cached helpers and pass straight through to
                    // static methods of AbstractGetPointerValueNode.
                    if ((state_0 & 0b1) != 0 /* is-active doNull(MemoryBlock, NullStorage, int) */ && storage instanceof Pointer.NullStorage) {
                        Pointer.NullStorage nullStorage = (Pointer.NullStorage) storage;
                        return PointerNodes.AbstractGetPointerValueNode.doNull(block, nullStorage, index);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doNativePointer(MemoryBlock, LongPointerStorage, int) */ && storage instanceof Pointer.LongPointerStorage) {
                        Pointer.LongPointerStorage longPointerStorage = (Pointer.LongPointerStorage) storage;
                        return PointerNodes.AbstractGetPointerValueNode.doNativePointer(block, longPointerStorage, index);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doBytes(Node, MemoryBlock, ByteArrayStorage, int) */ && storage instanceof Pointer.ByteArrayStorage) {
                        Pointer.ByteArrayStorage byteArrayStorage = (Pointer.ByteArrayStorage) storage;
                        return PointerNodes.AbstractGetPointerValueNode.doBytes(node, block, byteArrayStorage, index);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doZero(Node, MemoryBlock, ZeroStorage, int) */ && storage instanceof Pointer.ZeroStorage) {
                        Pointer.ZeroStorage zeroStorage = (Pointer.ZeroStorage) storage;
                        return PointerNodes.AbstractGetPointerValueNode.doZero(node, block, zeroStorage, index);
                    }
                    // Pointer-array case: uses the adopted GetPointerValueAsLongNode stored in
                    // slot 1.
                    if ((state_0 & 0b10000) != 0 /* is-active doPointerArray(Node, MemoryBlock, PointerArrayStorage, int, GetPointerValueAsLongNode) */ && storage instanceof Pointer.PointerArrayStorage) {
                        Pointer.PointerArrayStorage pointerArrayStorage = (Pointer.PointerArrayStorage) storage;
                        PointerNodes.GetPointerValueAsLongNode toNativeNode = (this.pointerArray_toNativeNode_.get(node));
                        if (toNativeNode != null) {
                            return PointerNodes.AbstractGetPointerValueNode.doPointerArray(node, block, pointerArrayStorage, index, toNativeNode);
                        }
                    }
                    // Memory-view case: uses the interop library and StorageToNativeNode held by
                    // MemoryViewData.
                    if ((state_0 & 0b100000) != 0 /* is-active doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode) */ && storage instanceof Pointer.MemoryViewStorage) {
                        Pointer.MemoryViewStorage memoryViewStorage = (Pointer.MemoryViewStorage) storage;
                        MemoryViewData memoryViewData = (this.memoryView_cache.get(node));
                        if (memoryViewData != null) {
                            return PointerNodes.AbstractGetPointerValueNode.doMemoryView(node, block, memoryViewStorage, index, memoryViewData.ilib_, memoryViewData.storageToNativeNode_);
                        }
                    }
                    // Python-object case: uses the PythonToNativeNode and interop library held by
                    // PythonObjectData.
                    if ((state_0 & 0b1000000) != 0 /* is-active doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary) */ && storage instanceof Pointer.PythonObjectStorage) {
                        Pointer.PythonObjectStorage pythonObjectStorage = (Pointer.PythonObjectStorage) storage;
                        PythonObjectData pythonObjectData = (this.pythonObject_cache.get(node));
                        if (pythonObjectData != null) {
                            return PointerNodes.AbstractGetPointerValueNode.doPythonObject(node, block, pythonObjectStorage, index, pythonObjectData.toNativeNode_, pythonObjectData.lib_);
                        }
                    }
                    // Object-pointer case, handled by the object variant's own doObjectPointer.
                    if ((state_0 & 0b10000000) != 0 /* is-active doObjectPointer(Node, MemoryBlock, ObjectPointerStorage, int) */ && storage instanceof Pointer.ObjectPointerStorage) {
                        Pointer.ObjectPointerStorage objectPointerStorage = (Pointer.ObjectPointerStorage) storage;
                        return PointerNodes.GetPointerValueAsObjectNode.doObjectPointer(node, block, objectPointerStorage, index);
                    }
                }
                // No active case applies, so compiled code is invalidated before specialization.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, block, storage, index);
            }

            /**
             * Specializes in the same order as execute. The three cases with helpers build and
             * publish them before setting their bit; an unknown or null storage raises
             * UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int index) {
                int state_0 = state_0_.get(node);
                if (storage instanceof Pointer.NullStorage) {
                    Pointer.NullStorage nullStorage = (Pointer.NullStorage) storage;
                    state_0 = state_0 | 0b1 /* add-active doNull(MemoryBlock, NullStorage, int) */;
                    this.state_0_.set(node, state_0);
                    return PointerNodes.AbstractGetPointerValueNode.doNull(block, nullStorage, index);
                }
                if (storage instanceof Pointer.LongPointerStorage) {
                    Pointer.LongPointerStorage longPointerStorage = (Pointer.LongPointerStorage) storage;
                    state_0 = state_0 | 0b10 /* add-active doNativePointer(MemoryBlock, LongPointerStorage, int) */;
                    this.state_0_.set(node, state_0);
                    return PointerNodes.AbstractGetPointerValueNode.doNativePointer(block, longPointerStorage, index);
                }
                if (storage instanceof Pointer.ByteArrayStorage) {
                    Pointer.ByteArrayStorage byteArrayStorage = (Pointer.ByteArrayStorage) storage;
                    state_0 = state_0 | 0b100 /* add-active doBytes(Node, MemoryBlock, ByteArrayStorage, int) */;
                    this.state_0_.set(node, state_0);
                    return PointerNodes.AbstractGetPointerValueNode.doBytes(node, block, byteArrayStorage, index);
                }
                if (storage instanceof Pointer.ZeroStorage) {
                    Pointer.ZeroStorage zeroStorage = (Pointer.ZeroStorage) storage;
                    state_0 = state_0 | 0b1000 /* add-active doZero(Node, MemoryBlock, ZeroStorage, int) */;
                    this.state_0_.set(node, state_0);
                    return PointerNodes.AbstractGetPointerValueNode.doZero(node, block, zeroStorage, index);
                }
                if (storage instanceof Pointer.PointerArrayStorage) {
                    Pointer.PointerArrayStorage pointerArrayStorage = (Pointer.PointerArrayStorage) storage;
                    // Creates a separate cached GetPointerValueAsLongNode and adopts it under
                    // node. That child starts with state 0 and specializes on its own inputs
                    // independently of this node.
                    PointerNodes.GetPointerValueAsLongNode toNativeNode = (PointerNodes.GetPointerValueAsLongNode) node.insert(GetPointerValueAsLongNodeGen.create());
                    Objects.requireNonNull(toNativeNode, "Specialization 'doPointerArray(Node, MemoryBlock, PointerArrayStorage, int, GetPointerValueAsLongNode)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes the inserted child visible before its reference is published in slot
                    // 1.
                    VarHandle.storeStoreFence();
                    this.pointerArray_toNativeNode_.set(node, toNativeNode);
                    state_0 = state_0 | 0b10000 /* add-active doPointerArray(Node, MemoryBlock, PointerArrayStorage, int, GetPointerValueAsLongNode) */;
                    this.state_0_.set(node, state_0);
                    return PointerNodes.AbstractGetPointerValueNode.doPointerArray(node, block, pointerArrayStorage, index, toNativeNode);
                }
                if (storage instanceof Pointer.MemoryViewStorage) {
                    Pointer.MemoryViewStorage memoryViewStorage = (Pointer.MemoryViewStorage) storage;
                    // Builds MemoryViewData and inserts both helpers into it before publication,
                    // so a reader that sees the reference finds both children set.
                    MemoryViewData memoryViewData = (MemoryViewData) node.insert(new MemoryViewData());
                    // Dispatched interop library with a limit of 1, created as a child of the data
                    // node.
                    InteropLibrary ilib = (memoryViewData.insert(PointerNodesFactory.INTEROP_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(ilib, "Specialization 'doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    memoryViewData.ilib_ = ilib;
                    // StorageToNativeNode created as the second child of the memory-view data.
                    SequenceStorageNodes.StorageToNativeNode storageToNativeNode = (memoryViewData.insert(SequenceStorageNodesFactory.StorageToNativeNodeGen.create()));
                    Objects.requireNonNull(storageToNativeNode, "Specialization 'doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode)' cache 'storageToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    memoryViewData.storageToNativeNode_ = storageToNativeNode;
                    // Fences so both helper fields are visible before the reference is stored and
                    // bit 0b100000 is set.
                    VarHandle.storeStoreFence();
                    this.memoryView_cache.set(node, memoryViewData);
                    state_0 = state_0 | 0b100000 /* add-active doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode) */;
                    this.state_0_.set(node, state_0);
                    return PointerNodes.AbstractGetPointerValueNode.doMemoryView(node, block, memoryViewStorage, index, ilib, storageToNativeNode);
                }
                // Builds PythonObjectData with a PythonToNativeNode and a dispatched interop
                // library, then publishes it.
                if (storage instanceof Pointer.PythonObjectStorage) {
                    Pointer.PythonObjectStorage pythonObjectStorage = (Pointer.PythonObjectStorage) storage;
                    PythonObjectData pythonObjectData = (PythonObjectData) node.insert(new PythonObjectData());
                    CApiTransitions.PythonToNativeNode pythonToNativeNode = (pythonObjectData.insert(CApiTransitionsFactory.PythonToNativeNodeGen.create()));
                    Objects.requireNonNull(pythonToNativeNode, "Specialization 'doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    pythonObjectData.toNativeNode_ = pythonToNativeNode;
                    // Dispatched interop library with limit 1 for the Python-object case.
                    InteropLibrary lib = (pythonObjectData.insert(PointerNodesFactory.INTEROP_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(lib, "Specialization 'doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    pythonObjectData.lib_ = lib;
                    VarHandle.storeStoreFence();
                    this.pythonObject_cache.set(node, pythonObjectData);
                    state_0 = state_0 | 0b1000000 /* add-active doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary) */;
                    this.state_0_.set(node, state_0);
                    return PointerNodes.AbstractGetPointerValueNode.doPythonObject(node, block, pythonObjectStorage, index, pythonToNativeNode, lib);
                }
                // Object-pointer case: sets the highest of the 8 bits, 0b10000000.
                if (storage instanceof Pointer.ObjectPointerStorage) {
                    Pointer.ObjectPointerStorage objectPointerStorage = (Pointer.ObjectPointerStorage) storage;
                    state_0 = state_0 | 0b10000000 /* add-active doObjectPointer(Node, MemoryBlock, ObjectPointerStorage, int) */;
                    this.state_0_.set(node, state_0);
                    return PointerNodes.GetPointerValueAsObjectNode.doObjectPointer(node, block, objectPointerStorage, index);
                }
                // A storage subclass outside these eight, or null, ends here.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null }, new Object[] { node, block, storage, index });
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Data node holding the interop library and StorageToNativeNode for memory-view storages.
         */
        @GeneratedBy(PointerNodes.GetPointerValueAsObjectNode.class)
        @DenyReplace
        private static final class MemoryViewData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child InteropLibrary ilib_;
            @Node.Child SequenceStorageNodes.StorageToNativeNode storageToNativeNode_;

            MemoryViewData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Data node holding the PythonToNativeNode and interop library for Python-object storages.
         */
        @GeneratedBy(PointerNodes.GetPointerValueAsObjectNode.class)
        @DenyReplace
        private static final class PythonObjectData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child CApiTransitions.PythonToNativeNode toNativeNode_;
            @Node.Child InteropLibrary lib_;

            PythonObjectData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Gets the uncached version of the node. See node documentation for details.
         */
        @NeverDefault
        public static PointerNodes.GetPointerValueAsObjectNode getUncached() {
            return UNCACHED;
        }

        /**
         * Inlined version of the node. See node documentation for details.
         */
        @NeverDefault
        public static PointerNodes.GetPointerValueAsObjectNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 8),
                        @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class),
                        @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class),
                        @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Uncached variant. It tests the eight cases in the same order and passes uncached
         * helpers, including an uncached GetPointerValueAsLongNode for pointer arrays.
         */
        @GeneratedBy(PointerNodes.GetPointerValueAsObjectNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.GetPointerValueAsObjectNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            protected Object execute(Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int index) {
                if (storage instanceof Pointer.NullStorage) {
                    Pointer.NullStorage nullStorage = (Pointer.NullStorage) storage;
                    return PointerNodes.AbstractGetPointerValueNode.doNull(block, nullStorage, index);
                }
                if (storage instanceof Pointer.LongPointerStorage) {
                    Pointer.LongPointerStorage longPointerStorage = (Pointer.LongPointerStorage) storage;
                    return PointerNodes.AbstractGetPointerValueNode.doNativePointer(block, longPointerStorage, index);
                }
                if (storage instanceof Pointer.ByteArrayStorage) {
                    Pointer.ByteArrayStorage byteArrayStorage = (Pointer.ByteArrayStorage) storage;
                    return PointerNodes.AbstractGetPointerValueNode.doBytes(node, block, byteArrayStorage, index);
                }
                if (storage instanceof Pointer.ZeroStorage) {
                    Pointer.ZeroStorage zeroStorage = (Pointer.ZeroStorage) storage;
                    return PointerNodes.AbstractGetPointerValueNode.doZero(node, block, zeroStorage, index);
                }
                if (storage instanceof Pointer.PointerArrayStorage) {
                    Pointer.PointerArrayStorage pointerArrayStorage = (Pointer.PointerArrayStorage) storage;
                    // Pointer arrays use the uncached long-value node instead of an adopted child.
                    return PointerNodes.AbstractGetPointerValueNode.doPointerArray(node, block, pointerArrayStorage, index, GetPointerValueAsLongNodeGen.getUncached());
                }
                if (storage instanceof Pointer.MemoryViewStorage) {
                    Pointer.MemoryViewStorage memoryViewStorage = (Pointer.MemoryViewStorage) storage;
                    // Memory views use the uncached interop library and the uncached
                    // StorageToNativeNode.
                    return PointerNodes.AbstractGetPointerValueNode.doMemoryView(node, block, memoryViewStorage, index, PointerNodesFactory.INTEROP_LIBRARY_.getUncached(), SequenceStorageNodes.StorageToNativeNode.getUncached());
                }
                if (storage instanceof Pointer.PythonObjectStorage) {
                    Pointer.PythonObjectStorage pythonObjectStorage = (Pointer.PythonObjectStorage) storage;
                    return PointerNodes.AbstractGetPointerValueNode.doPythonObject(node, block, pythonObjectStorage, index, CApiTransitionsFactory.PythonToNativeNodeGen.getUncached(), PointerNodesFactory.INTEROP_LIBRARY_.getUncached());
                }
                if (storage instanceof Pointer.ObjectPointerStorage) {
                    Pointer.ObjectPointerStorage objectPointerStorage = (Pointer.ObjectPointerStorage) storage;
                    return PointerNodes.GetPointerValueAsObjectNode.doObjectPointer(node, block, objectPointerStorage, index);
                }
                // The same unsupported fall-through as the inlined form.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null }, new Object[] { node, block, storage, index });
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
     * GetPointerValueAsLongNode in three forms. This class is itself the cached, non-inlined node,
     * with its own fields, used wherever create is called; it also supplies the inlined and
     * uncached forms. It yields the pointer stored at an index of a storage as a long across the
     * same eight storage cases as the object variant.
     */
    @GeneratedBy(PointerNodes.GetPointerValueAsLongNode.class)
    public static final class GetPointerValueAsLongNodeGen extends PointerNodes.GetPointerValueAsLongNode {

        /**
         * Memory-view helper data for the long variant: interop library and StorageToNativeNode.
         */
        @GeneratedBy(PointerNodes.GetPointerValueAsLongNode.class)
        @DenyReplace
        private static final class MemoryViewData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child InteropLibrary ilib_;
            @Node.Child SequenceStorageNodes.StorageToNativeNode storageToNativeNode_;

            MemoryViewData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Python-object helper data for the long variant: PythonToNativeNode and interop library.
         */
        @GeneratedBy(PointerNodes.GetPointerValueAsLongNode.class)
        @DenyReplace
        private static final class PythonObjectData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child CApiTransitions.PythonToNativeNode toNativeNode_;
            @Node.Child InteropLibrary lib_;

            PythonObjectData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Stateless singleton returned by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * State of the cached node, with the same eight bits as the inlined forms.
         * CompilationFinal so compiled code folds it until invalidation.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Child node for pointer arrays. It is another instance of this class, inserted only when
         * a pointer-array storage is seen.
         */
        @Node.Child private PointerNodes.GetPointerValueAsLongNode pointerArray_toNativeNode_;
        /**
         * Memory-view helper data, inserted as a child on first use.
         */
        @Node.Child private MemoryViewData memoryView_cache;
        /**
         * Python-object helper data, inserted as a child on first use.
         */
        @Node.Child private PythonObjectData pythonObject_cache;

        private GetPointerValueAsLongNodeGen() {
        }

        /**
         * Fast path of the cached node. Specializations receive this rather than the node
         * argument, because this node owns its state.
         */
        @Override
        protected long execute(Node node, Pointer.MemoryBlock block, Pointer.Storage storage,
                        int index) {
            // Reads the field once into a local so all checks in this call see the same state.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doNull(MemoryBlock, NullStorage, int) */ && storage instanceof Pointer.NullStorage) {
                    Pointer.NullStorage nullStorage = (Pointer.NullStorage) storage;
                    return PointerNodes.AbstractGetPointerValueNode.doNull(block, nullStorage, index);
                }
                if ((state_0 & 0b10) != 0 /* is-active doNativePointer(MemoryBlock, LongPointerStorage, int) */ && storage instanceof Pointer.LongPointerStorage) {
                    Pointer.LongPointerStorage longPointerStorage = (Pointer.LongPointerStorage) storage;
                    return PointerNodes.AbstractGetPointerValueNode.doNativePointer(block, longPointerStorage, index);
                }
                if ((state_0 & 0b100) != 0 /* is-active doBytes(Node, MemoryBlock, ByteArrayStorage, int) */ && storage instanceof Pointer.ByteArrayStorage) {
                    Pointer.ByteArrayStorage byteArrayStorage = (Pointer.ByteArrayStorage) storage;
                    // Passes this as the node argument, since the cached form is its own inlining
                    // target.
                    return PointerNodes.AbstractGetPointerValueNode.doBytes(this, block, byteArrayStorage, index);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doZero(Node, MemoryBlock, ZeroStorage, int) */ && storage instanceof Pointer.ZeroStorage) {
                    Pointer.ZeroStorage zeroStorage = (Pointer.ZeroStorage) storage;
                    return PointerNodes.AbstractGetPointerValueNode.doZero(this, block, zeroStorage, index);
                }
                if ((state_0 & 0b10000) != 0 /* is-active doPointerArray(Node, MemoryBlock, PointerArrayStorage, int, GetPointerValueAsLongNode) */ && storage instanceof Pointer.PointerArrayStorage) {
                    Pointer.PointerArrayStorage pointerArrayStorage = (Pointer.PointerArrayStorage) storage;
                    // The pointer-array child must already be published; a null child falls
                    // through to specialization.
                    PointerNodes.GetPointerValueAsLongNode toNativeNode = this.pointerArray_toNativeNode_;
                    if (toNativeNode != null) {
                        return PointerNodes.AbstractGetPointerValueNode.doPointerArray(this, block, pointerArrayStorage, index, toNativeNode);
                    }
                }
                if ((state_0 & 0b100000) != 0 /* is-active doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode) */ && storage instanceof Pointer.MemoryViewStorage) {
                    Pointer.MemoryViewStorage memoryViewStorage = (Pointer.MemoryViewStorage) storage;
                    MemoryViewData memoryViewData = this.memoryView_cache;
                    if (memoryViewData != null) {
                        return PointerNodes.AbstractGetPointerValueNode.doMemoryView(this, block, memoryViewStorage, index, memoryViewData.ilib_, memoryViewData.storageToNativeNode_);
                    }
                }
                if ((state_0 & 0b1000000) != 0 /* is-active doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary) */ && storage instanceof Pointer.PythonObjectStorage) {
                    Pointer.PythonObjectStorage pythonObjectStorage = (Pointer.PythonObjectStorage) storage;
                    PythonObjectData pythonObjectData = this.pythonObject_cache;
                    if (pythonObjectData != null) {
                        return PointerNodes.AbstractGetPointerValueNode.doPythonObject(this, block, pythonObjectStorage, index, pythonObjectData.toNativeNode_, pythonObjectData.lib_);
                    }
                }
                if ((state_0 & 0b10000000) != 0 /* is-active doObjectPointer(Node, MemoryBlock, ObjectPointerStorage, int) */ && storage instanceof Pointer.ObjectPointerStorage) {
                    Pointer.ObjectPointerStorage objectPointerStorage = (Pointer.ObjectPointerStorage) storage;
                    return PointerNodes.GetPointerValueAsLongNode.doObjectPointer(this, block, objectPointerStorage, index);
                }
            }
            // No case matched, so compiled code is invalidated before the fields change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, block, storage, index);
        }

        /**
         * Sets the field state together with the local copy, then runs the matching case. Helpers
         * are inserted as children of this node and published after a fence; unknown or null
         * storages raise UnsupportedSpecializationException.
         */
        private long executeAndSpecialize(Node node, Pointer.MemoryBlock self, Pointer.Storage store, int offset) {
            int s1_ = state_0_;
            // NullStorage sets bit 0b1. Example: from state 0 the field becomes 1, and getCost
            // then reports MONOMORPHIC.
            if (store instanceof Pointer.NullStorage s1_store1_) {
                state_0_ = s1_ = s1_ | 0b1;
                return doNull(self, s1_store1_, offset);
            }
            if (store instanceof Pointer.LongPointerStorage s1_store2_) {
                state_0_ = s1_ = s1_ | 0b10;
                return doNativePointer(self, s1_store2_, offset);
            }
            if (store instanceof Pointer.ByteArrayStorage s1_store3_) {
                state_0_ = s1_ = s1_ | 0b100;
                return doBytes(this, self, s1_store3_, offset);
            }
            if (store instanceof Pointer.ZeroStorage s1_store4_) {
                state_0_ = s1_ = s1_ | 0b1000;
                return doZero(this, self, s1_store4_, offset);
            }
            if (store instanceof Pointer.PointerArrayStorage s1_store5_) {
                // Each pointer-array level gets its own fresh node from create; the child creates
                // its own pointer-array child only if it, too, meets a pointer array.
                PointerNodes.GetPointerValueAsLongNode toNativeNode = this.insert(GetPointerValueAsLongNodeGen.create());
                Objects.requireNonNull(toNativeNode, "Specialization 'doPointerArray(Node, MemoryBlock, PointerArrayStorage, int, GetPointerValueAsLongNode)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes the child's initialization visible before the field is assigned and bit
                // 0b10000 is set.
                VarHandle.storeStoreFence();
                this.pointerArray_toNativeNode_ = toNativeNode;
                state_0_ = s1_ = s1_ | 0b10000;
                return doPointerArray(this, self, s1_store5_, offset, toNativeNode);
            }
            // Builds MemoryViewData with both helpers before publishing it in the child field.
            if (store instanceof Pointer.MemoryViewStorage s1_store6_) {
                MemoryViewData s1_2 = this.insert(new MemoryViewData());
                InteropLibrary ilib = s1_2.insert(INTEROP_LIBRARY_.createDispatched(1));
                Objects.requireNonNull(ilib, "Specialization 'doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_2.ilib_ = ilib;
                SequenceStorageNodes.StorageToNativeNode storageToNativeNode = s1_2.insert(SequenceStorageNodesFactory.StorageToNativeNodeGen.create());
                Objects.requireNonNull(storageToNativeNode, "Specialization 'doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode)' cache 'storageToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_2.storageToNativeNode_ = storageToNativeNode;
                VarHandle.storeStoreFence();
                this.memoryView_cache = s1_2;
                state_0_ = s1_ = s1_ | 0b100000;
                return doMemoryView(this, self, s1_store6_, offset, ilib, storageToNativeNode);
            }
            // Builds PythonObjectData with a PythonToNativeNode and a dispatched interop library,
            // fences, then stores it.
            if (store instanceof Pointer.PythonObjectStorage s1_store7_) {
                PythonObjectData s1_3 = this.insert(new PythonObjectData());
                CApiTransitions.PythonToNativeNode toNativeNode = s1_3.insert(CApiTransitionsFactory.PythonToNativeNodeGen.create());
                Objects.requireNonNull(toNativeNode, "Specialization 'doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_3.toNativeNode_ = toNativeNode;
                InteropLibrary lib = s1_3.insert(INTEROP_LIBRARY_.createDispatched(1));
                Objects.requireNonNull(lib, "Specialization 'doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_3.lib_ = lib;
                VarHandle.storeStoreFence();
                this.pythonObject_cache = s1_3;
                state_0_ = s1_ = s1_ | 0b1000000;
                return doPythonObject(this, self, s1_store7_, offset, toNativeNode, lib);
            }
            if (store instanceof Pointer.ObjectPointerStorage s1_store8_) {
                state_0_ = s1_ = s1_ | 0b10000000;
                return doObjectPointer(this, self, s1_store8_, offset);
            }
            // Storages outside the eight cases, or null, raise the exception with all four
            // arguments.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null }, node, self, store, offset);
        }

        /**
         * Derives the cost from the state bits: 0 means UNINITIALIZED, exactly one set bit
         * MONOMORPHIC, more than one POLYMORPHIC.
         */
        public NodeCost getCost() {
            int s1_ = state_0_;
            if ((s1_ == 0)) {
                return NodeCost.UNINITIALIZED;
            } else if (((s1_ & s1_ - 1) == 0)) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new cached node with state 0; the pointer-array cases of both the object and
         * long variants use it to build their child.
         */
        @NeverDefault
        public static PointerNodes.GetPointerValueAsLongNode create() {
            return new GetPointerValueAsLongNodeGen();
        }

        @NeverDefault
        public static PointerNodes.GetPointerValueAsLongNode getUncached() {
            return UNCACHED;
        }

        /**
         * The inlined form needs 8 state bits and three reference slots: pointer-array child,
         * memory-view data and Python-object data.
         */
        @NeverDefault
        public static PointerNodes.GetPointerValueAsLongNode inline(@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 8) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined variant of the long-value node; its state and children live in the node passed
         * to execute.
         */
        @GeneratedBy(PointerNodes.GetPointerValueAsLongNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.GetPointerValueAsLongNode {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<PointerNodes.GetPointerValueAsLongNode> pointerArray_toNativeNode_;
            private final InlineSupport.ReferenceField<MemoryViewData> memoryView_cache;
            private final InlineSupport.ReferenceField<PythonObjectData> pythonObject_cache;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.GetPointerValueAsLongNode.class);
                // Slot 0 is the 8-bit state and slots 1 to 3 the three cached helpers, in
                // RequiredField order.
                this.state_0_ = target.getState(0, 8);
                this.pointerArray_toNativeNode_ = target.getReference(1, PointerNodes.GetPointerValueAsLongNode.class);
                this.memoryView_cache = target.getReference(2, MemoryViewData.class);
                this.pythonObject_cache = target.getReference(3, PythonObjectData.class);
            }

            /**
             * Fast path over the eight cases, with pattern-bound casts and null checks on the
             * cached helpers.
             */
            @Override
            protected long execute(Node node, Pointer.MemoryBlock self, Pointer.Storage store, int offset) {
                int state_0 = state_0_.get(node);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doNull(MemoryBlock, NullStorage, int) */ && store instanceof Pointer.NullStorage s1_store1_) {
                        return PointerNodes.AbstractGetPointerValueNode.doNull(self, s1_store1_, offset);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doNativePointer(MemoryBlock, LongPointerStorage, int) */ && store instanceof Pointer.LongPointerStorage s1_store2_) {
                        return PointerNodes.AbstractGetPointerValueNode.doNativePointer(self, s1_store2_, offset);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doBytes(Node, MemoryBlock, ByteArrayStorage, int) */ && store instanceof Pointer.ByteArrayStorage s1_store3_) {
                        return PointerNodes.AbstractGetPointerValueNode.doBytes(node, self, s1_store3_, offset);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doZero(Node, MemoryBlock, ZeroStorage, int) */ && store instanceof Pointer.ZeroStorage s1_store4_) {
                        return PointerNodes.AbstractGetPointerValueNode.doZero(node, self, s1_store4_, offset);
                    }
                    // Uses the adopted cached child for pointer arrays; until it is published the
                    // call respecializes.
                    if ((state_0 & 0b10000) != 0 /* is-active doPointerArray(Node, MemoryBlock, PointerArrayStorage, int, GetPointerValueAsLongNode) */ && store instanceof Pointer.PointerArrayStorage s1_store5_) {
                        PointerNodes.GetPointerValueAsLongNode toNativeNode = this.pointerArray_toNativeNode_.get(node);
                        if ((toNativeNode) != null) {
                            return PointerNodes.AbstractGetPointerValueNode.doPointerArray(node, self, s1_store5_, offset, toNativeNode);
                        }
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode) */ && store instanceof Pointer.MemoryViewStorage s1_store6_) {
                        MemoryViewData s1_2 = this.memoryView_cache.get(node);
                        if ((s1_2) != null) {
                            return PointerNodes.AbstractGetPointerValueNode.doMemoryView(node, self, s1_store6_, offset, s1_2.ilib_, s1_2.storageToNativeNode_);
                        }
                    }
                    if ((state_0 & 0b1000000) != 0 /* is-active doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary) */ && store instanceof Pointer.PythonObjectStorage s1_store7_) {
                        PythonObjectData s1_3 = this.pythonObject_cache.get(node);
                        if ((s1_3) != null) {
                            return PointerNodes.AbstractGetPointerValueNode.doPythonObject(node, self, s1_store7_, offset, s1_3.toNativeNode_, s1_3.lib_);
                        }
                    }
                    if ((state_0 & 0b10000000) != 0 /* is-active doObjectPointer(Node, MemoryBlock, ObjectPointerStorage, int) */ && store instanceof Pointer.ObjectPointerStorage s1_store8_) {
                        return PointerNodes.GetPointerValueAsLongNode.doObjectPointer(node, self, s1_store8_, offset);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, self, store, offset);
            }
            /**
             * Specializes by type in the same order as execute. The state is written back inside
             * each branch before the case runs, and helpers are inserted under node and published
             * after a fence.
             */
            private long executeAndSpecialize(Node node, Pointer.MemoryBlock self, Pointer.Storage store, int offset) {
                int state_0 = state_0_.get(node);
                if (store instanceof Pointer.NullStorage s1_store1_) {
                    state_0_.set(node, state_0 = state_0 | 0b1);
                    return doNull(self, s1_store1_, offset);
                }
                if (store instanceof Pointer.LongPointerStorage s1_store2_) {
                    state_0_.set(node, state_0 = state_0 | 0b10);
                    return doNativePointer(self, s1_store2_, offset);
                }
                if (store instanceof Pointer.ByteArrayStorage s1_store3_) {
                    state_0_.set(node, state_0 = state_0 | 0b100);
                    return doBytes(node, self, s1_store3_, offset);
                }
                if (store instanceof Pointer.ZeroStorage s1_store4_) {
                    state_0_.set(node, state_0 = state_0 | 0b1000);
                    return doZero(node, self, s1_store4_, offset);
                }
                if (store instanceof Pointer.PointerArrayStorage s1_store5_) {
                    // The pointer-array child is a full cached node adopted under node, not
                    // another inlined instance.
                    PointerNodes.GetPointerValueAsLongNode toNativeNode = ((PointerNodes.GetPointerValueAsLongNode) (node.insert(GetPointerValueAsLongNodeGen.create())));
                    Objects.requireNonNull(toNativeNode, "Specialization 'doPointerArray(Node, MemoryBlock, PointerArrayStorage, int, GetPointerValueAsLongNode)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.pointerArray_toNativeNode_.set(node, toNativeNode);
                    state_0_.set(node, state_0 = state_0 | 0b10000);
                    return doPointerArray(node, self, s1_store5_, offset, toNativeNode);
                }
                if (store instanceof Pointer.MemoryViewStorage s1_store6_) {
                    MemoryViewData s1_2 = ((MemoryViewData) (node.insert(new MemoryViewData())));
                    InteropLibrary ilib = ((InteropLibrary) (s1_2.insert(INTEROP_LIBRARY_.createDispatched(1))));
                    Objects.requireNonNull(ilib, "Specialization 'doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_2.ilib_ = ilib;
                    SequenceStorageNodes.StorageToNativeNode storageToNativeNode = ((SequenceStorageNodes.StorageToNativeNode) (s1_2.insert(SequenceStorageNodesFactory.StorageToNativeNodeGen.create())));
                    Objects.requireNonNull(storageToNativeNode, "Specialization 'doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode)' cache 'storageToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_2.storageToNativeNode_ = storageToNativeNode;
                    VarHandle.storeStoreFence();
                    this.memoryView_cache.set(node, s1_2);
                    state_0_.set(node, state_0 = state_0 | 0b100000);
                    return doMemoryView(node, self, s1_store6_, offset, ilib, storageToNativeNode);
                }
                if (store instanceof Pointer.PythonObjectStorage s1_store7_) {
                    PythonObjectData s1_3 = ((PythonObjectData) (node.insert(new PythonObjectData())));
                    CApiTransitions.PythonToNativeNode toNativeNode = ((CApiTransitions.PythonToNativeNode) (s1_3.insert(CApiTransitionsFactory.PythonToNativeNodeGen.create())));
                    Objects.requireNonNull(toNativeNode, "Specialization 'doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_3.toNativeNode_ = toNativeNode;
                    InteropLibrary lib = ((InteropLibrary) (s1_3.insert(INTEROP_LIBRARY_.createDispatched(1))));
                    Objects.requireNonNull(lib, "Specialization 'doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_3.lib_ = lib;
                    VarHandle.storeStoreFence();
                    this.pythonObject_cache.set(node, s1_3);
                    state_0_.set(node, state_0 = state_0 | 0b1000000);
                    return doPythonObject(node, self, s1_store7_, offset, toNativeNode, lib);
                }
                if (store instanceof Pointer.ObjectPointerStorage s1_store8_) {
                    state_0_.set(node, state_0 = state_0 | 0b10000000);
                    return doObjectPointer(node, self, s1_store8_, offset);
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null }, node, self, store, offset);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
        /**
         * Uncached long-value node. It tests the eight storage types each call and passes uncached
         * helpers; pointer arrays recurse into this same uncached instance.
         */
        @GeneratedBy(GetPointerValueAsLongNode.class)
        @DenyReplace
        private static final class Uncached extends GetPointerValueAsLongNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            protected long execute(Node inliningTarget, MemoryBlock memoryBlock, Storage storage, int offset) {
                if (storage instanceof NullStorage nullStorage) {
                    return AbstractGetPointerValueNode.doNull(memoryBlock, nullStorage, offset);
                }
                if (storage instanceof LongPointerStorage longPointerStorage) {
                    return AbstractGetPointerValueNode.doNativePointer(memoryBlock, longPointerStorage, offset);
                }
                if (storage instanceof ByteArrayStorage byteArrayStorage) {
                    return AbstractGetPointerValueNode.doBytes(inliningTarget, memoryBlock, byteArrayStorage, offset);
                }
                if (storage instanceof ZeroStorage zeroStorage) {
                    return AbstractGetPointerValueNode.doZero(inliningTarget, memoryBlock, zeroStorage, offset);
                }
                if (storage instanceof PointerArrayStorage pointerArrayStorage) {
                    // Passes the uncached long-value node for pointer arrays, so nested pointer
                    // arrays reuse this singleton.
                    return AbstractGetPointerValueNode.doPointerArray(inliningTarget, memoryBlock, pointerArrayStorage, offset, GetPointerValueAsLongNodeGen.getUncached());
                }
                if (storage instanceof MemoryViewStorage memoryViewStorage) {
                    return AbstractGetPointerValueNode.doMemoryView(inliningTarget, memoryBlock, memoryViewStorage, offset, PointerNodesFactory.INTEROP_LIBRARY_.getUncached(), SequenceStorageNodes.StorageToNativeNode.getUncached());
                }
                if (storage instanceof PythonObjectStorage pythonObjectStorage) {
                    return AbstractGetPointerValueNode.doPythonObject(inliningTarget, memoryBlock, pythonObjectStorage, offset, CApiTransitionsFactory.PythonToNativeNodeGen.getUncached(), PointerNodesFactory.INTEROP_LIBRARY_.getUncached());
                }
                if (storage instanceof ObjectPointerStorage objectPointerStorage) {
                    return GetPointerValueAsLongNode.doObjectPointer(inliningTarget, memoryBlock, objectPointerStorage, offset);
                }
                // The same unsupported fall-through as the cached form.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, inliningTarget, memoryBlock, storage, offset);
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
     * Entry points for FreeNode: native memory and object-pointer storages have their own cases,
     * and every other storage is passed to doNothing.
     */
    @GeneratedBy(PointerNodes.FreeNode.class)
    public static final class FreeNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static FreeNode getUncached() {
            return UNCACHED;
        }

        /**
         * Needs only 3 state bits (1 native memory, 2 object pointer, 4 do-nothing) and no
         * reference slots, because no case caches a child.
         */
        @NeverDefault
        public static FreeNode inline(@InlineSupport.RequiredField(bits = 3, value = StateField.class) InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined variant over the caller's 3-bit state.
         */
        @GeneratedBy(PointerNodes.FreeNode.class)
        @DenyReplace
        private static final class Inlined extends FreeNode {
            private final StateField state_0_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(FreeNode.class);
                // Slot 0 is the only required field: the 3-bit state.
                this.state_0_ = target.getState(0, 3);
            }

            /**
             * Keeps doNothing from taking a LongPointerStorage or ObjectPointerStorage whose own
             * case is still inactive. Example: state 4 with a LongPointerStorage returns false, so
             * the next call specializes doNativeMemory and the state becomes 5.
             */
            private boolean fallbackGuard_(int state, Node inliningTarget, Storage storage, int offset) {
                if ((state & 1) == 0 && storage instanceof LongPointerStorage) {
                    return false;
                }
                if ((state & 2) == 0 && storage instanceof ObjectPointerStorage) {
                    return false;
                }
                return true;
            }

            /**
             * Fast path: native memory, object pointer, then the guarded do-nothing case.
             */
            @Override
            void execute(Node inliningTarget, Storage storage, int offset) {
                int state = state_0_.get(inliningTarget);
                if (state != 0) {
                    if ((state & 1) != 0 && storage instanceof LongPointerStorage longPointerStorage) {
                        doNativeMemory(inliningTarget, longPointerStorage, offset);
                        return;
                    }
                    if ((state & 2) != 0 && storage instanceof ObjectPointerStorage objectPointerStorage) {
                        doObjectPointer(objectPointerStorage, offset);
                        return;
                    }
                    // The do-nothing case covers every storage the guard lets through, including
                    // null.
                    if ((state & 4) != 0 && fallbackGuard_(state, inliningTarget, storage, offset)) {
                        doNothing(storage, offset);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(inliningTarget, storage, offset);
            }

            /**
             * Specializes: native memory sets 1, object pointer sets 2, and anything else sets 4
             * and runs doNothing, so this method never reports an unsupported storage.
             */
            private void executeAndSpecialize(Node inliningTarget, Storage storage, int offset) {
                int state = state_0_.get(inliningTarget);
                if (storage instanceof LongPointerStorage longPointerStorage) {
                    state |= 1;
                    state_0_.set(inliningTarget, state);
                    doNativeMemory(inliningTarget, longPointerStorage, offset);
                    return;
                }
                if (storage instanceof ObjectPointerStorage objectPointerStorage) {
                    state |= 2;
                    state_0_.set(inliningTarget, state);
                    doObjectPointer(objectPointerStorage, offset);
                    return;
                }
                // Catch-all case: no storage type is rejected here.
                state |= 4;
                state_0_.set(inliningTarget, state);
                doNothing(storage, offset);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached variant: the same two specific cases, then doNothing for everything else.
         */
        @GeneratedBy(PointerNodes.FreeNode.class)
        @DenyReplace
        private static final class Uncached extends FreeNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            void execute(Node inliningTarget, Storage storage, int offset) {
                if (storage instanceof LongPointerStorage longPointerStorage) {
                    doNativeMemory(inliningTarget, longPointerStorage, offset);
                    return;
                }
                if (storage instanceof ObjectPointerStorage objectPointerStorage) {
                    doObjectPointer(objectPointerStorage, offset);
                    return;
                }
                doNothing(storage, offset);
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
     * Entry points for PointerFromLongNode, which builds a Pointer from a value.
     * PythonNativeVoidPtr values take a direct case; anything else goes through doLong with a
     * CastToJavaUnsignedLongNode.
     */
    @GeneratedBy(PointerNodes.PointerFromLongNode.class)
    public static final class PointerFromLongNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerFromLongNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 9 state bits and one reference slot. Bits 0 and 1 belong to this node, and bits
         * 2 to 8 plus the reference are handed to the inlined cast node.
         */
        @NeverDefault
        public static PointerFromLongNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 9, value = StateField.class), @InlineSupport.RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.PointerFromLongNode.class)
        @DenyReplace
        private static final class Inlined extends PointerFromLongNode {
            /**
             * Caller state shared between this node and the nested cast node.
             */
            private final StateField state_0_;
            /**
             * Caller reference slot reserved entirely for the cast node.
             */
            private final ReferenceField<Node> fallback_cast__field1_;
            /**
             * Cast node inlined into the caller's own fields instead of into a data node.
             */
            private final CastToJavaUnsignedLongNode fallback_cast_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerFromLongNode.class);
                // Slot 0 is the 9-bit state and slot 1 the cast node's reference.
                this.state_0_ = target.getState(0, 9);
                this.fallback_cast__field1_ = target.getReference(1, Node.class);
                // Gives the cast node 7 bits starting at bit 2, leaving bits 0 and 1 for this
                // node's two cases.
                this.fallback_cast_ = CastToJavaUnsignedLongNodeGen.inline(InlineTarget.create(CastToJavaUnsignedLongNode.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(2, 7), this.fallback_cast__field1_}));
            }

            /**
             * Returns false for a PythonNativeVoidPtr while bit 1 is clear, so such a value is
             * specialized to doNativeVoidPtr instead of being cast.
             */
            private boolean fallbackGuard_(int state, Node inliningTarget, Object value) {
                if ((state & 1) == 0 && value instanceof PythonNativeVoidPtr) {
                    return false;
                }
                return true;
            }

            /**
             * Fast path over this node's own two bits.
             */
            @Override
            public Pointer execute(Node inliningTarget, Object value) {
                int state = state_0_.get(inliningTarget);
                // Masks with 0b11 because the upper bits belong to the cast node and say nothing
                // about which of this node's cases are active.
                if ((state & (0b11)) != 0) {
                    if ((state & 0b1) != 0 && value instanceof PythonNativeVoidPtr voidPtr) {
                        return PointerFromLongNode.doNativeVoidPtr(voidPtr);
                    }
                    // Bit 0b10 covers all other values, provided the guard allows them.
                    if ((state & 0b10) != 0 && fallbackGuard_(state, inliningTarget, value)) {
                        // With assertions enabled, checks that the target node carries the state
                        // and reference fields the cast node was bound to.
                        assert InlineSupport.validate(inliningTarget, state_0_, fallback_cast__field1_);
                        return PointerFromLongNode.doLong(inliningTarget, value, fallback_cast_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, value);
            }

            /**
             * Specializes: a PythonNativeVoidPtr sets 0b1, and any other value, including null,
             * sets 0b10 and goes to the cast path.
             */
            private Pointer executeAndSpecialize(Node inliningTarget, Object value) {
                int state = state_0_.get(inliningTarget);
                if (value instanceof PythonNativeVoidPtr voidPtr) {
                    state |= 0b1;
                    state_0_.set(inliningTarget, state);
                    return PointerFromLongNode.doNativeVoidPtr(voidPtr);
                }
                // Catch-all case; this method never raises UnsupportedSpecializationException.
                state |= 0b10;
                state_0_.set(inliningTarget, state);
                assert InlineSupport.validate(inliningTarget, state_0_, fallback_cast__field1_);
                return PointerFromLongNode.doLong(inliningTarget, value, fallback_cast_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached variant: the void-pointer case, otherwise doLong with an uncached cast node.
         */
        @GeneratedBy(PointerNodes.PointerFromLongNode.class)
        @DenyReplace
        private static final class Uncached extends PointerFromLongNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            public Pointer execute(Node inliningTarget, Object value) {
                if (value instanceof PythonNativeVoidPtr voidPtr) {
                    return PointerFromLongNode.doNativeVoidPtr(voidPtr);
                }
                return PointerFromLongNode.doLong(inliningTarget, value, CastToJavaUnsignedLongNodeGen.getUncached());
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
     * Entry points for ReadPointerNode, which reads a Pointer at an offset. A pointer array read
     * at an offset passing isMultipleOf8 has its own case; every other read goes through doOther
     * with a ReadLongNode.
     */
    @GeneratedBy(PointerNodes.ReadPointerNode.class)
    public static final class ReadPointerNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static ReadPointerNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 6 state bits and one reference. Bits 0 and 1 are this node's cases, and bits 2
         * to 5 plus the reference belong to the inlined ReadLongNode.
         */
        @NeverDefault
        public static ReadPointerNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 6, value = StateField.class), @InlineSupport.RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.ReadPointerNode.class)
        @DenyReplace
        private static final class Inlined extends ReadPointerNode {
            private final StateField state_0_;
            private final ReferenceField<Node> fallback_readLongNode__field1_;
            private final ReadLongNode fallback_readLongNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ReadPointerNode.class);
                // Slot 0 is the 6-bit state and slot 1 the ReadLongNode's fallback data reference.
                this.state_0_ = target.getState(0, 6);
                this.fallback_readLongNode__field1_ = target.getReference(1, Node.class);
                // Gives the ReadLongNode 4 bits starting at bit 2, exactly the 4 bits and one
                // reference that ReadLongNodeGen.inline requires.
                this.fallback_readLongNode_ = ReadLongNodeGen.inline(InlineTarget.create(ReadLongNode.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(2, 4), this.fallback_readLongNode__field1_}));
            }

            /**
             * Returns false for an aligned pointer-array read while bit 0b1 is clear, so that read
             * is specialized to doPointerArray rather than read as a long.
             */
            private boolean fallbackGuard_(int state, Node inliningTarget, MemoryBlock memoryBlock, Storage storage, int offset) {
                if ((state & 1) == 0 && storage instanceof PointerArrayStorage && isMultipleOf8(offset)) {
                    return false;
                }
                return true;
            }

            /**
             * Fast path over this node's own two bits.
             */
            @Override
            protected Pointer execute(Node inliningTarget, MemoryBlock memoryBlock, Storage storage, int offset) {
                int state = state_0_.get(inliningTarget);
                // Masks with 0b11 because bits 2 to 5 are the nested ReadLongNode's state.
                if ((state & (0b11)) != 0) {
                    // A pointer-array read at an offset that fails isMultipleOf8 is not handled
                    // here; it goes to doOther.
                    if ((state & 0b1) != 0 && storage instanceof PointerArrayStorage pointerArrayStorage && isMultipleOf8(offset)) {
                        return ReadPointerNode.doPointerArray(memoryBlock, pointerArrayStorage, offset);
                    }
                    // Generic case: any storage the guard allows is read through the nested
                    // ReadLongNode.
                    if ((state & 0b10) != 0 && fallbackGuard_(state, inliningTarget, memoryBlock, storage, offset)) {
                        assert InlineSupport.validate(inliningTarget, state_0_, fallback_readLongNode__field1_);
                        return ReadPointerNode.doOther(inliningTarget, memoryBlock, storage, offset, fallback_readLongNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, memoryBlock, storage, offset);
            }

            /**
             * Specializes: an aligned pointer-array read sets 0b1, and every other combination
             * sets 0b10.
             */
            private Pointer executeAndSpecialize(Node inliningTarget, MemoryBlock memoryBlock, Storage storage, int offset) {
                int state = state_0_.get(inliningTarget);
                if (storage instanceof PointerArrayStorage pointerArrayStorage && isMultipleOf8(offset)) {
                    state |= 0b1;
                    state_0_.set(inliningTarget, state);
                    return ReadPointerNode.doPointerArray(memoryBlock, pointerArrayStorage, offset);
                }
                // Catch-all case, so no storage is reported as unsupported here.
                state |= 0b10;
                state_0_.set(inliningTarget, state);
                assert InlineSupport.validate(inliningTarget, state_0_, fallback_readLongNode__field1_);
                return ReadPointerNode.doOther(inliningTarget, memoryBlock, storage, offset, fallback_readLongNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached variant: the aligned pointer-array case, otherwise doOther with an uncached
         * ReadLongNode.
         */
        @GeneratedBy(PointerNodes.ReadPointerNode.class)
        @DenyReplace
        private static final class Uncached extends ReadPointerNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            protected Pointer execute(Node inliningTarget, MemoryBlock memoryBlock, Storage storage, int offset) {
                if (storage instanceof PointerArrayStorage pointerArrayStorage && isMultipleOf8(offset)) {
                    return ReadPointerNode.doPointerArray(memoryBlock, pointerArrayStorage, offset);
                }
                return ReadPointerNode.doOther(inliningTarget, memoryBlock, storage, offset, ReadLongNodeGen.getUncached());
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
     * Entry points for ReadPythonObject. A PythonObjectStorage read at offset 0 returns the stored
     * object through doPythonObject; every other read goes to doGeneric, which gets a
     * GetPointerValueAsObjectNode, a ResolveHandleNode and a NativeToPythonNode.
     */
    @GeneratedBy(PointerNodes.ReadPythonObject.class)
    public static final class ReadPythonObjectNodeGen {
        /**
         * Updater over FallbackData.fallback_state_0_; the nested GetPointerValueAsObjectNode uses
         * 8 bits of it starting at bit 0.
         */
        private static final InlineSupport.StateField FALLBACK__READ_PYTHON_OBJECT_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField
                        .create(FallbackData.lookup_(), "fallback_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.ReadPythonObject getUncached() {
            return UNCACHED;
        }

        /**
         * Requires only 2 state bits (0b1 Python object, 0b10 generic) and one reference slot for
         * FallbackData.
         */
        @NeverDefault
        public static PointerNodes.ReadPythonObject inline(
                        @InlineSupport.RequiredFields({@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 2), @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.ReadPythonObject.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.ReadPythonObject {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<FallbackData> fallback_cache;
            /**
             * Nested object-value node whose 8 bits and three references live in FallbackData.
             */
            private final PointerNodes.GetPointerValueAsObjectNode fallback_getPointerValueAsObjectNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                super();
                assert target.getTargetClass().isAssignableFrom(PointerNodes.ReadPythonObject.class);
                // Slot 0 is the 2-bit state and slot 1 the fallback data reference.
                this.state_0_ = target.getState(0, 2);
                this.fallback_cache = target.getReference(1, FallbackData.class);
                // Maps the nested node's 8 state bits and three reference slots onto FallbackData
                // fields.
                this.fallback_getPointerValueAsObjectNode_ = GetPointerValueAsObjectNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.GetPointerValueAsObjectNode.class, FALLBACK__READ_PYTHON_OBJECT_FALLBACK_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getPointerValueAsObjectNode__field1_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getPointerValueAsObjectNode__field2_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getPointerValueAsObjectNode__field3_", Node.class)));
            }

            /**
             * Returns false for a PythonObjectStorage at offset 0 while bit 0b1 is clear, so that
             * read is specialized instead of taking the generic path. Example: state 0b10,
             * PythonObjectStorage, offset 0 returns false, and the state then becomes 0b11.
             */
            private boolean fallbackGuard_(int state, Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset) {
                if ((state & 0b1) == 0 /* is-not doPythonObject */ && (storage instanceof Pointer.PythonObjectStorage) && offset == 0) {
                    return false;
                }
                return true;
            }

            /**
             * Fast path: the Python-object case first, then the guarded generic case.
             */
            @Override
            protected Object execute(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset) {
                int state_0 = state_0_.get(node);
                if (state_0 != 0 /* is-active */) {
                    // Only offset 0 qualifies. A PythonObjectStorage read at any other offset,
                    // such as 8, goes to doGeneric.
                    if ((state_0 & 0b1) != 0 /* is-active doPythonObject */ && (storage instanceof Pointer.PythonObjectStorage) && offset == 0) {
                        Pointer.PythonObjectStorage storageCast0 = (Pointer.PythonObjectStorage) storage;
                        return doPythonObject(memory, storageCast0, offset);
                    }
                    // The generic case needs the published FallbackData, because its two extra
                    // helper children live there.
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric */) {
                        FallbackData fallbackData = (FallbackData) fallback_cache.get(node);
                        if (fallbackData != null) {
                            if (fallbackGuard_(state_0, node, memory, storage, offset)) {
                                // Passes the nested object-value node together with the two helper
                                // children read from the data node.
                                return doGeneric(fallbackData, memory, storage, offset, fallback_getPointerValueAsObjectNode_, fallbackData.resolveHandleNode_, fallbackData.nativeToPythonNode_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, memory, storage, offset);
            }

            /**
             * Specializes: a Python-object read at offset 0 sets 0b1, and anything else installs
             * the fallback and sets 0b10.
             */
            private Object executeAndSpecialize(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset) {
                int state_0 = state_0_.get(node);
                if ((storage instanceof Pointer.PythonObjectStorage) && offset == 0) {
                    Pointer.PythonObjectStorage storageCast0 = (Pointer.PythonObjectStorage) storage;
                    state_0 = state_0 | 0b1 /* add-active doPythonObject */;
                    state_0_.set(node, state_0);
                    return doPythonObject(memory, storageCast0, offset);
                }
                {
                    // Creates the FallbackData and inserts both helper children into it before it
                    // is published.
                    FallbackData fallbackData_ = (FallbackData) node.insert(new FallbackData());
                    {
                        // ResolveHandleNode is created as a child of the data node; a null result
                        // is reported instead of being stored.
                        CExtNodes.ResolveHandleNode resolveHandleNode = (CExtNodes.ResolveHandleNode) fallbackData_.insert(CExtNodesFactory.ResolveHandleNodeGen.create());
                        Objects.requireNonNull(resolveHandleNode, "Specialization 'doGeneric(Node, MemoryBlock, Storage, int, GetPointerValueAsObjectNode, ResolveHandleNode, NativeToPythonNode)' cache 'resolveHandleNode' returned a 'null' default value. " +
                                        "The cache initializer must never return a default value for this cache. " +
                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        fallbackData_.resolveHandleNode_ = resolveHandleNode;
                        CApiTransitions.NativeToPythonNode nativeToPythonNode = (CApiTransitions.NativeToPythonNode) fallbackData_.insert(CApiTransitionsFactory.NativeToPythonNodeGen.create());
                        Objects.requireNonNull(nativeToPythonNode, "Specialization 'doGeneric(Node, MemoryBlock, Storage, int, GetPointerValueAsObjectNode, ResolveHandleNode, NativeToPythonNode)' cache 'nativeToPythonNode' returned a 'null' default value. " +
                                        "The cache initializer must never return a default value for this cache. " +
                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        fallbackData_.nativeToPythonNode_ = nativeToPythonNode;
                    }
                    // Fences so both helper fields are visible before the data node is published
                    // and the generic bit is set.
                    VarHandle.storeStoreFence();
                    fallback_cache.set(node, fallbackData_);
                    state_0 = state_0 | 0b10 /* add-active doGeneric */;
                    state_0_.set(node, state_0);
                    return doGeneric(fallbackData_, memory, storage, offset, fallback_getPointerValueAsObjectNode_, fallbackData_.resolveHandleNode_, fallbackData_.nativeToPythonNode_);
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached variant: the offset-0 Python-object case, otherwise doGeneric with the uncached
         * object-value, handle and conversion nodes.
         */
        @GeneratedBy(PointerNodes.ReadPythonObject.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.ReadPythonObject {
            Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            protected Object execute(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset) {
                if ((storage instanceof Pointer.PythonObjectStorage) && offset == 0) {
                    Pointer.PythonObjectStorage storageCast0 = (Pointer.PythonObjectStorage) storage;
                    return doPythonObject(memory, storageCast0, offset);
                }
                return doGeneric(node, memory, storage, offset, GetPointerValueAsObjectNodeGen.getUncached(), CExtNodesFactory.ResolveHandleNodeGen.getUncached(), CApiTransitionsFactory.NativeToPythonNodeGen.getUncached());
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
         * Data node for the generic read: the nested object-value node's state and three reference
         * slots, plus the ResolveHandleNode and NativeToPythonNode children.
         */
        @DenyReplace
        @GeneratedBy(PointerNodes.ReadPythonObject.class)
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int fallback_state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fallback_getPointerValueAsObjectNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fallback_getPointerValueAsObjectNode__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fallback_getPointerValueAsObjectNode__field3_;
            /**
             * Helper children filled in by executeAndSpecialize before this data node is
             * published.
             */
            @Node.Child CExtNodes.ResolveHandleNode resolveHandleNode_;
            @Node.Child CApiTransitions.NativeToPythonNode nativeToPythonNode_;

            FallbackData() {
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

    /**
     * Entry points for WritePointerNode, which stores a Pointer at offset i. A pointer array at an
     * offset passing isMultipleOf8 and zero storage have their own cases; everything else goes
     * through doOther with a WriteLongNode and a GetPointerValueAsLongNode.
     */
    @GeneratedBy(PointerNodes.WritePointerNode.class)
    public static final class WritePointerNodeGen {
        /**
         * Updater over FallbackData.fallback_state_0_. The nested writer uses bits 0 to 4 and the
         * nested value converter bits 5 to 12.
         */
        private static final InlineSupport.StateField FALLBACK__WRITE_POINTER_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField
                        .create(FallbackData.lookup_(), "fallback_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.WritePointerNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 3 state bits (0b1 pointer array, 0b10 zero, 0b100 other) and one reference slot
         * for FallbackData.
         */
        @NeverDefault
        public static PointerNodes.WritePointerNode inline(
                        @InlineSupport.RequiredFields({@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 3), @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.WritePointerNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.WritePointerNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<FallbackData> fallback_cache;
            /**
             * Nested WriteLongNode for the fallback: 5 state bits and one reference, both located
             * in FallbackData.
             */
            private final PointerNodes.WriteLongNode fallback_writeLongNode_;
            /**
             * Nested GetPointerValueAsLongNode for the fallback: 8 state bits and three references
             * in FallbackData.
             */
            private final PointerNodes.GetPointerValueAsLongNode fallback_toNativeNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                super();
                assert target.getTargetClass().isAssignableFrom(PointerNodes.WritePointerNode.class);
                // Slot 0 is the 3-bit state and slot 1 the fallback data reference.
                this.state_0_ = target.getState(0, 3);
                this.fallback_cache = target.getReference(1, FallbackData.class);
                // The writer takes bits 0 to 4 of the shared FallbackData state and one reference
                // field.
                this.fallback_writeLongNode_ = WriteLongNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WriteLongNode.class, FALLBACK__WRITE_POINTER_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_writeLongNode__field1_", Node.class)));
                // The converter takes 8 bits starting at bit 5, directly above the writer's range,
                // plus three reference fields, so the two nested nodes never share a bit.
                this.fallback_toNativeNode_ = GetPointerValueAsLongNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.GetPointerValueAsLongNode.class, FALLBACK__WRITE_POINTER_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(5, 8), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_toNativeNode__field1_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_toNativeNode__field2_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_toNativeNode__field3_", Node.class)));
            }

            /**
             * Returns false for an aligned pointer-array write or a zero-storage write whose bit
             * is still clear, so those are specialized rather than sent to doOther.
             */
            private boolean fallbackGuard_(int state, Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int i, Pointer value) {
                if ((state & 0b1) == 0 /* is-not doPointerArray */ && (storage instanceof Pointer.PointerArrayStorage) && (PointerNodes.isMultipleOf8(i))) {
                    return false;
                }
                if ((state & 0b10) == 0 /* is-not doZero */ && (storage instanceof Pointer.ZeroStorage)) {
                    return false;
                }
                return true;
            }

            /**
             * Fast path: aligned pointer array, zero storage, then the guarded fallback.
             */
            @Override
            protected void execute(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int i, Pointer value) {
                int state_0 = state_0_.get(node);
                if (state_0 != 0 /* is-active */) {
                    // A pointer-array write at an offset that fails isMultipleOf8 skips this case
                    // and may reach the fallback.
                    if ((state_0 & 0b1) != 0 /* is-active doPointerArray */ && (storage instanceof Pointer.PointerArrayStorage) && (PointerNodes.isMultipleOf8(i))) {
                        Pointer.PointerArrayStorage storageCast0 = (Pointer.PointerArrayStorage) storage;
                        doPointerArray(memory, storageCast0, i, value);
                        return;
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doZero */ && (storage instanceof Pointer.ZeroStorage)) {
                        Pointer.ZeroStorage storageCast0 = (Pointer.ZeroStorage) storage;
                        doZero(memory, storageCast0, i, value);
                        return;
                    }
                    // The fallback needs the published data node, which holds both nested nodes'
                    // fields.
                    if ((state_0 & 0b100) != 0 /* is-active doOther */) {
                        FallbackData fallbackData = (FallbackData) fallback_cache.get(node);
                        if (fallbackData != null) {
                            if (fallbackGuard_(state_0, node, memory, storage, i, value)) {
                                doOther(fallbackData, memory, storage, i, value, fallback_writeLongNode_, fallback_toNativeNode_);
                                return;
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, memory, storage, i, value);
            }

            /**
             * Specializes: an aligned pointer-array write sets 0b1, zero storage sets 0b10, and
             * anything else installs the fallback and sets 0b100.
             */
            private void executeAndSpecialize(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int i, Pointer value) {
                int state_0 = state_0_.get(node);
                // Example: a PointerArrayStorage where isMultipleOf8(i) is true is specialized
                // here; if the test is false, the same storage reaches the fallback block.
                if ((storage instanceof Pointer.PointerArrayStorage) && (PointerNodes.isMultipleOf8(i))) {
                    Pointer.PointerArrayStorage storageCast0 = (Pointer.PointerArrayStorage) storage;
                    state_0 = state_0 | 0b1 /* add-active doPointerArray */;
                    state_0_.set(node, state_0);
                    doPointerArray(memory, storageCast0, i, value);
                    return;
                }
                // Zero storage is accepted at any offset.
                if ((storage instanceof Pointer.ZeroStorage)) {
                    Pointer.ZeroStorage storageCast0 = (Pointer.ZeroStorage) storage;
                    state_0 = state_0 | 0b10 /* add-active doZero */;
                    state_0_.set(node, state_0);
                    doZero(memory, storageCast0, i, value);
                    return;
                }
                {
                    // Creates and adopts the FallbackData, fences, publishes it, then sets bit
                    // 0b100 before writing.
                    FallbackData fallbackData_ = (FallbackData) node.insert(new FallbackData());
                    VarHandle.storeStoreFence();
                    fallback_cache.set(node, fallbackData_);
                    state_0 = state_0 | 0b100 /* add-active doOther */;
                    state_0_.set(node, state_0);
                    doOther(fallbackData_, memory, storage, i, value, fallback_writeLongNode_, fallback_toNativeNode_);
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached variant: the same two specific cases, then doOther with uncached long-writer
         * and long-value nodes.
         */
        @GeneratedBy(PointerNodes.WritePointerNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.WritePointerNode {
            Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            protected void execute(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int i, Pointer value) {
                if ((storage instanceof Pointer.PointerArrayStorage) && (PointerNodes.isMultipleOf8(i))) {
                    Pointer.PointerArrayStorage storageCast0 = (Pointer.PointerArrayStorage) storage;
                    doPointerArray(memory, storageCast0, i, value);
                    return;
                }
                if ((storage instanceof Pointer.ZeroStorage)) {
                    Pointer.ZeroStorage storageCast0 = (Pointer.ZeroStorage) storage;
                    doZero(memory, storageCast0, i, value);
                    return;
                }
                doOther(node, memory, storage, i, value, WriteLongNodeGen.getUncached(), GetPointerValueAsLongNodeGen.getUncached());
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
         * Data node for the pointer-write fallback: a shared state int split 5/8 between the
         * nested writer and converter, one writer reference and three converter references.
         */
        @DenyReplace
        @GeneratedBy(PointerNodes.WritePointerNode.class)
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int fallback_state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fallback_writeLongNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fallback_toNativeNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fallback_toNativeNode__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fallback_toNativeNode__field3_;

            FallbackData() {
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

    /**
     * Package-private entry points for PointerArrayToBytesNode, used by the byte reader and writer
     * to turn a pointer-array storage into a byte-array storage through convert and a
     * GetPointerValueAsLongNode.
     */
    @GeneratedBy(PointerNodes.PointerArrayToBytesNode.class)
    static final class PointerArrayToBytesNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.PointerArrayToBytesNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires 8 state bits and three reference slots, exactly the requirements of the nested
         * GetPointerValueAsLongNode, passed on unchanged.
         */
        @NeverDefault
        public static PointerNodes.PointerArrayToBytesNode inline(
                        @InlineSupport.RequiredFields({@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 8), @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class), @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class), @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.PointerArrayToBytesNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.PointerArrayToBytesNode {

            /**
             * Caller state field; all 8 bits belong to the nested long-value node.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> toNativeNode__field1_;
            private final InlineSupport.ReferenceField<Node> toNativeNode__field2_;
            private final InlineSupport.ReferenceField<Node> toNativeNode__field3_;
            private final PointerNodes.GetPointerValueAsLongNode toNativeNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                super();
                assert target.getTargetClass().isAssignableFrom(PointerNodes.PointerArrayToBytesNode.class);
                // Slot 0 is the 8-bit state and slots 1 to 3 the nested node's three references.
                this.state_0_ = target.getState(0, 8);
                this.toNativeNode__field1_ = target.getReference(1, Node.class);
                this.toNativeNode__field2_ = target.getReference(2, Node.class);
                this.toNativeNode__field3_ = target.getReference(3, Node.class);
                // Inlines the long-value node over the full 8-bit state and all three references,
                // without reserving bits for this node.
                this.toNativeNode_ = GetPointerValueAsLongNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.GetPointerValueAsLongNode.class, this.state_0_.subUpdater(0, 8), this.toNativeNode__field1_, this.toNativeNode__field2_, this.toNativeNode__field3_));
            }

            /**
             * Has no specialization of its own: every call runs convert with the inlined
             * long-value node.
             */
            @Override
            Pointer.ByteArrayStorage execute(Node node, Pointer.MemoryBlock memory, Pointer.PointerArrayStorage ptrArray) {
                // With assertions enabled, checks that node carries the four fields this instance
                // was bound to.
                assert InlineSupport.validate(node, state_0_, toNativeNode__field1_, toNativeNode__field2_, toNativeNode__field3_);
                return convert(node, memory, ptrArray, toNativeNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached variant: convert with the uncached long-value node.
         */
        @GeneratedBy(PointerNodes.PointerArrayToBytesNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.PointerArrayToBytesNode {
            Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            Pointer.ByteArrayStorage execute(Node node, Pointer.MemoryBlock memory, Pointer.PointerArrayStorage ptrArray) {
                // Behind a TruffleBoundary, converts with the uncached GetPointerValueAsLongNode.
                return convert(node, memory, ptrArray, GetPointerValueAsLongNodeGen.getUncached());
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
