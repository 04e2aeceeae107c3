package com.oracle.graal.python.builtins.modules.ctypes.memory;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds one specializing node per write target: storage subtype picks among byte array, zero,
 * memoryview, native pointer and pointer array paths.
 */
@GeneratedBy(PointerNodes.class)
public final class PointerNodesFactory {

    /**
     * Shared factory for the buffer access library, used both to create cached instances and to
     * fetch uncached ones.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    @GeneratedBy(PointerNodes.WriteBytesNode.class)
    public static final class WriteBytesNodeGen {

        /**
         * Updater for the state int that lives inside PointerArrayData, so the nested to-bytes
         * node keeps its state there, not in the host node.
         */
        private static final InlineSupport.StateField POINTER_ARRAY__WRITE_BYTES_NODE_POINTER_ARRAY_STATE_0_UPDATER = InlineSupport.StateField.create(PointerArrayData.lookup_(),
                        "pointerArray_state_0_");

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.WriteBytesNode getUncached() {
            return UNCACHED;
        }

        @NeverDefault
        public static PointerNodes.WriteBytesNode inline(@InlineSupport.RequiredFields({
                        // Six state bits, one per specialization flag: 0b1 bytes, 0b10 zero, 0b100
                        // cached memoryview, 0b1000 uncached memoryview, 0b10000 native, 0b100000
                        // pointer array.
                        @InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)
        }) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.WriteBytesNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.WriteBytesNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<MemoryView0Data> memoryView0_cache;
            private final InlineSupport.ReferenceField<PointerArrayData> pointerArray_cache;
            private final PointerNodes.PointerArrayToBytesNode pointerArray_toBytesNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.WriteBytesNode.class);
                // Field index 0 is the six-bit state; indexes 1 and 2 are the two reference slots
                // declared in inline.
                this.state_0_ = target.getState(0, 6);
                this.memoryView0_cache = target.getReference(1, MemoryView0Data.class);
                this.pointerArray_cache = target.getReference(2, PointerArrayData.class);
                // The nested to-bytes node's state (8 bits) and three child slots are stored in
                // the PointerArrayData object, so they exist only once the pointer array path has
                // been activated.
                this.pointerArray_toBytesNode_ = PointerArrayToBytesNodeGen.inline(InlineSupport.InlineTarget.create(
                                PointerNodes.PointerArrayToBytesNode.class,
                                WriteBytesNodeGen.POINTER_ARRAY__WRITE_BYTES_NODE_POINTER_ARRAY_STATE_0_UPDATER.subUpdater(0, 8),
                                InlineSupport.ReferenceField.create(PointerArrayData.lookup_(), "pointerArray_toBytesNode__field1_", Node.class),
                                InlineSupport.ReferenceField.create(PointerArrayData.lookup_(), "pointerArray_toBytesNode__field2_", Node.class),
                                InlineSupport.ReferenceField.create(PointerArrayData.lookup_(), "pointerArray_toBytesNode__field3_", Node.class)));
            }

            @Override
            protected void execute(Node node, Pointer.MemoryBlock memoryBlock, Pointer.Storage storage, int offset, byte[] bytes, int srcOffset, int length) {
                int state_0 = state_0_.get(node);
                // A zero state means nothing is specialized yet, so the first call always goes to
                // executeAndSpecialize.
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
                    // 0b1100 is true if either memoryview variant is active; the cached one is
                    // tried first.
                    if ((state_0 & 0b1100) != 0 /* is-active doMemoryView(MemoryBlock, MemoryViewStorage, int, byte[], int, int, PythonBufferAccessLibrary) || doMemoryView(MemoryBlock, MemoryViewStorage, int, byte[], int, int, PythonBufferAccessLibrary) */ && storage instanceof Pointer.MemoryViewStorage) {
                        Pointer.MemoryViewStorage s0_ = (Pointer.MemoryViewStorage) storage;
                        if ((state_0 & 0b100) != 0 /* is-active doMemoryView(MemoryBlock, MemoryViewStorage, int, byte[], int, int, PythonBufferAccessLibrary) */) {
                            MemoryView0Data s1_ = memoryView0_cache.get(node);
                            // The cached library only serves memoryviews it accepts; otherwise
                            // control falls to the uncached variant or to respecialization.
                            if ((s1_ != null) && (s1_.bufferLib_.accepts(s0_.memoryView))) {
                                PointerNodes.WriteBytesNode.doMemoryView(memoryBlock, s0_, offset, bytes, srcOffset, length, s1_.bufferLib_);
                                return;
                            }
                        }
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
                    if ((state_0 & 0b100000) != 0 /* is-active doPointerArray(PointerArrayData, MemoryBlock, PointerArrayStorage, int, byte[], int, int, PointerArrayToBytesNode) */ && storage instanceof Pointer.PointerArrayStorage) {
                        Pointer.PointerArrayStorage s0_ = (Pointer.PointerArrayStorage) storage;
                        PointerArrayData s1_ = pointerArray_cache.get(node);
                        // The state bit can be seen before the cache slot is filled; a null slot
                        // falls through to specialization.
                        if (s1_ != null) {
                            PointerNodes.WriteBytesNode.doPointerArray(s1_, memoryBlock, s0_, offset, bytes, srcOffset, length, pointerArray_toBytesNode_);
                            return;
                        }
                    }
                }
                // Drops compiled code before state changes, so compiled code never runs against
                // state it did not see.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, memoryBlock, storage, offset, bytes, srcOffset, length);
            }

            /**
             * Uncached library calls are kept out of partial evaluation.
             */
            @CompilerDirectives.TruffleBoundary
            private void memoryView1Boundary(int state_0, Node node, Pointer.MemoryBlock memoryBlock, Pointer.MemoryViewStorage s0_, int offset, byte[] bytes, int srcOffset, int length) {
                // Sets the host node as the current location for the uncached calls; the finally
                // block restores the previous one even when the write throws.
                EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                Node prev = encapsulating.set(node);
                try {
                    PythonBufferAccessLibrary bufferLib = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(s0_.memoryView));
                    PointerNodes.WriteBytesNode.doMemoryView(memoryBlock, s0_, offset, bytes, srcOffset, length, bufferLib);
                } finally {
                    encapsulating.set(prev);
                }
            }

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
                    // Once the uncached variant is active, no cached library is built again.
                    if ((state_0 & 0b1000) == 0 /* not-active doMemoryView(MemoryBlock, MemoryViewStorage, int, byte[], int, int, PythonBufferAccessLibrary) */) {
                        // Retries only when the compareAndSet below loses a race; every other path
                        // returns or breaks.
                        do {
                            int count0_ = 0;
                            MemoryView0Data s1_ = memoryView0_cache.getVolatile(node);
                            MemoryView0Data s1_original = s1_;
                            if ((s1_ != null) && (!s1_.bufferLib_.accepts(s0_.memoryView))) {
                                count0_++;
                                s1_ = null;
                            }
                            // Limit of one cached library: if the existing one rejects this
                            // memoryview, count0_ becomes 1, no second entry is made, and the
                            // uncached variant takes over.
                            if (s1_ == null && count0_ < 1) {
                                // Inserting adopts the data node under the host node, and the
                                // library under the data node, so both join the tree.
                                s1_ = (MemoryView0Data) node.insert(new MemoryView0Data());
                                PythonBufferAccessLibrary bufferLib;
                                bufferLib = s1_.insert((PYTHON_BUFFER_ACCESS_LIBRARY_.create(s0_.memoryView)));
                                Objects.requireNonNull(bufferLib,
                                                "Specialization 'doMemoryView(MemoryBlock, MemoryViewStorage, int, byte[], int, int, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. " +
                                                                "The cache initializer must never return a default value for this cache. " +
                                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.bufferLib_ = bufferLib;
                                // If another thread changed the slot since it was read, the new
                                // entry is thrown away and the loop starts over with the fresh
                                // value.
                                if (!memoryView0_cache.compareAndSet(node, s1_original, s1_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b100 /* add-active doMemoryView(MemoryBlock, MemoryViewStorage, int, byte[], int, int, PythonBufferAccessLibrary) */;
                                state_0_.set(node, state_0);
                            }
                            if (s1_ != null) {
                                PointerNodes.WriteBytesNode.doMemoryView(memoryBlock, s0_, offset, bytes, srcOffset, length, s1_.bufferLib_);
                                return;
                            }
                            break;
                        } while (true);
                    }
                    PythonBufferAccessLibrary bufferLib = null;
                    EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                    Node prev = encapsulating.set(node);
                    try {
                        bufferLib = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(s0_.memoryView);
                        // Switching to the uncached variant clears the cache and bit 0b100 (mask
                        // 0xfffffffb), then sets 0b1000, so the two variants are never both
                        // active.
                        memoryView0_cache.set(node, null);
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
                    // Built before publishing because the nested to-bytes node reads and writes
                    // its fields through this object.
                    PointerArrayData s1_ = (PointerArrayData) node.insert(new PointerArrayData());
                    // Ensures the data node's initialised fields are visible before it is
                    // published, since the fast path reads the slot without locking.
                    VarHandle.storeStoreFence();
                    pointerArray_cache.set(node, s1_);
                    state_0 = state_0 | 0b100000 /* add-active doPointerArray(PointerArrayData, MemoryBlock, PointerArrayStorage, int, byte[], int, int, PointerArrayToBytesNode) */;
                    state_0_.set(node, state_0);
                    // s1_ is passed as the node argument, because the nested node's inlined fields
                    // live on it.
                    PointerNodes.WriteBytesNode.doPointerArray(s1_, memoryBlock, s0_, offset, bytes, srcOffset, length, pointerArray_toBytesNode_);
                    return;
                }
                // Reached only for a storage subtype none of the five paths covers; the null array
                // has one entry per argument.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null, null, null}, node, memoryBlock, storage, offset, bytes, srcOffset, length);
            }

            @Override
            public boolean isAdoptable() {
                // An inline node is never placed in a tree itself; its host node is.
                return false;
            }
        }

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
                    PythonBufferAccessLibrary bufferLib = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(s0_.memoryView);
                    PointerNodes.WriteBytesNode.doMemoryView(memoryBlock, s0_, offset, bytes, srcOffset, length, bufferLib);
                    return;
                } else if (storage instanceof Pointer.LongPointerStorage) {
                    Pointer.LongPointerStorage s0_ = (Pointer.LongPointerStorage) storage;
                    PointerNodes.WriteBytesNode.doNativeMemory(node, memoryBlock, s0_, offset, bytes, srcOffset, length);
                    return;
                } else if (storage instanceof Pointer.PointerArrayStorage) {
                    Pointer.PointerArrayStorage s0_ = (Pointer.PointerArrayStorage) storage;
                    // Without a data node, the host node stands in as the node argument and the
                    // nested node is uncached.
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
                // Every call re-checks the type, so it is reported as megamorphic.
                return NodeCost.MEGAMORPHIC;
            }
        }

        @GeneratedBy(PointerNodes.WriteBytesNode.class)
        @DenyReplace
        private static final class MemoryView0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child PythonBufferAccessLibrary bufferLib_;

            MemoryView0Data() {
            }

            @Override
            public NodeCost getCost() {
                // Only a holder; its cost is counted against the host node.
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(PointerNodes.WriteBytesNode.class)
        @DenyReplace
        private static final class PointerArrayData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Compilation-final so compiled code folds this state; it is changed only after
             * invalidation.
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

            /**
             * Lets the inline field handles reach this class's private fields.
             */
            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }
}
