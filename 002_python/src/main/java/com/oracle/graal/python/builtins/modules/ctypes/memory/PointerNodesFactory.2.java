package com.oracle.graal.python.builtins.modules.ctypes.memory;

import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.ByteArrayStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.LongPointerStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.MemoryBlock;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.MemoryViewStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.Storage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.ZeroStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.ReadByteNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.ReadBytesNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.ReadShortNode;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PointerNodes.class)
public final class PointerNodesFactory {
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    @GeneratedBy(value = PointerNodes.ReadByteNode.class)
    public static final class ReadByteNodeGen {

        /**
         * Requires a 6-bit state field and two node reference fields, in the order that the
         * constructor reads them.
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
            private final ReadBytesNode fallback_read_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ReadByteNode.class);
                // Bits, from low to high: doBytes, doZero, cached doMemoryView, uncached
                // doMemoryView, doNativeMemory, doOther. That is 6 bits, matching the StateField
                // requirement in inline. Reference slot 1 holds the memory-view cache and slot 2
                // the fallback data.
                this.state_0_ = target.getState(0, 6);
                this.memoryView0_cache = target.getReference(1, MemoryView0Data.class);
                this.fallback_cache = target.getReference(2, FallbackData.class);
                // The nested ReadBytesNode keeps its state in FallbackData rather than in this
                // node. It uses 7 bits of fallback_state_0_ and its two reference fields. So
                // doOther must be handed the FallbackData instance as its node, never the outer
                // node.
                this.fallback_read_ = ReadBytesNodeGen.inline(InlineTarget.create(ReadBytesNode.class, FALLBACK__READ_BYTE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 7), ReferenceField.create(FallbackData.lookup_(), "fallback_read__field1_", /* reference type */ Node.class), ReferenceField.create(FallbackData.lookup_(), "fallback_read__field2_", /* reference type */ Node.class)));
            }

            private boolean fallbackGuard_(int state, Node node, MemoryBlock block, Storage storage, int offset) {
                // A storage type whose own specialization is not active yet must not be served by
                // doOther. Returning false sends the call to executeAndSpecialize so the matching
                // specialization gets activated. An active one would already have matched earlier
                // in execute.
                if ((state & 0b1) == 0b0 /* is-not doBytes(MemoryBlock, ByteArrayStorage, int) */ && storage instanceof ByteArrayStorage) {
                    return false;
                }
                if ((state & 0b10) == 0b0 /* is-not doZero(MemoryBlock, ZeroStorage, int) */ && storage instanceof ZeroStorage) {
                    return false;
                }
                // Only the uncached bit (0b1000) is checked. A memory view rejected by the cached
                // library is therefore refused here and respecialized into the uncached variant.
                if ((state & 0b1000) == 0b0 /* is-not doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary) */ && storage instanceof MemoryViewStorage) {
                    return false;
                }
                if ((state & 0b10000) == 0b0 /* is-not doNativeMemory(Node, MemoryBlock, LongPointerStorage, int) */ && storage instanceof LongPointerStorage) {
                    return false;
                }
                return true;
            }

            @Override
            protected byte execute(Node node, MemoryBlock block, Storage storage, int offset) {
                int state = state_0_.get(node);
                // A state of 0 means nothing is specialized yet, so every first call goes to
                // executeAndSpecialize.
                if (state != 0 /* is-active */) {
                    if ((state & 0b1) != 0 /* is-active doBytes(MemoryBlock, ByteArrayStorage, int) */ && storage instanceof ByteArrayStorage) {
                        ByteArrayStorage s0_ = (ByteArrayStorage) storage;
                        return ReadByteNode.doBytes(block, s0_, offset);
                    }
                    if ((state & 0b10) != 0 /* is-active doZero(MemoryBlock, ZeroStorage, int) */ && storage instanceof ZeroStorage) {
                        ZeroStorage s0_ = (ZeroStorage) storage;
                        return ReadByteNode.doZero(block, s0_, offset);
                    }
                    if ((state & 0b1100) != 0 /* is-active doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary) */ && storage instanceof MemoryViewStorage) {
                        MemoryViewStorage s2_ = (MemoryViewStorage) storage;
                        if ((state & 0b100) != 0 /* is-active doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary) */) {
                            MemoryView0Data s2_cache = (memoryView0_cache).get(node);
                            // A cached library that rejects this memory view falls through to the
                            // uncached bit or to respecialization.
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
                    if ((state & 0b100000) != 0 /* is-active doOther(Node, MemoryBlock, Storage, int, ReadBytesNode) */) {
                        FallbackData fallbackData = (fallback_cache).get(node);
                        if ((fallbackData != null) && fallbackGuard_(state, node, block, storage, offset)) {
                            // fallbackData is passed instead of node because the inlined
                            // fallback_read_ reads its fields from that object.
                            return ReadByteNode.doOther(fallbackData, block, storage, offset, this.fallback_read_);
                        }
                    }
                }
                // The state is about to change, so compiled code relying on the current state is
                // invalidated before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, block, storage, offset);
            }

            /**
             * Uncached library calls are kept out of compilation. The node is set as encapsulating
             * node during the call so that anything the library reports is attributed to it, and
             * the previous value is restored even on exception.
             */
            @CompilerDirectives.TruffleBoundary
            private byte memoryView1Boundary(int state, Node node, MemoryBlock block, MemoryViewStorage storage, int offset) {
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
             * The checks run in the same order as in execute. The first matching storage type
             * activates its specialization, and anything left over activates doOther.
             */
            private byte executeAndSpecialize(Node node, MemoryBlock block, Storage storage, int offset) {
                int state = state_0_.get(node);
                if (storage instanceof ByteArrayStorage) {
                    ByteArrayStorage storageCast = (ByteArrayStorage) storage;
                    state |= 0b1 /* add-active doBytes(MemoryBlock, ByteArrayStorage, int) */;
                    state_0_.set(node, state);
                    return ReadByteNode.doBytes(block, storageCast, offset);
                }
                if (storage instanceof ZeroStorage) {
                    ZeroStorage storageCast1 = (ZeroStorage) storage;
                    state |= 0b10 /* add-active doZero(MemoryBlock, ZeroStorage, int) */;
                    state_0_.set(node, state);
                    return ReadByteNode.doZero(block, storageCast1, offset);
                }
                if (storage instanceof MemoryViewStorage) {
                    MemoryViewStorage storageCast2 = (MemoryViewStorage) storage;
                    if ((state & 0b1000) == 0 /* is-not doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary) */) {
                        // retried until the cache entry is published without a concurrent change
                        while (true) {
                            int count0_ = 0;
                            MemoryView0Data memoryView0Cache__ = this.memoryView0_cache.getVolatile(node);
                            MemoryView0Data memoryView0Original__ = memoryView0Cache__;
                            if ((memoryView0Cache__ != null) && !memoryView0Cache__.bufferLib_.accepts(storageCast2.memoryView)) {
                                count0_++;
                                memoryView0Cache__ = null;
                            }
                            // The cache holds at most one library. If the stored library rejects
                            // this memory view, count0_ is 1, no new entry is made, and the loop
                            // breaks to the uncached variant below.
                            if (memoryView0Cache__ == null && count0_ < (1)) {
                                // The holder node is inserted first so that the library inserted
                                // into it below is adopted under this node.
                                memoryView0Cache__ = node.insert(new MemoryView0Data());
                                PythonBufferAccessLibrary bufferLib__ = memoryView0Cache__.insert((PYTHON_BUFFER_ACCESS_LIBRARY_.create(storageCast2.memoryView)));
                                // Creating a library for the memory view must not yield null,
                                // since a null entry would be read as an empty cache.
                                Objects.requireNonNull(bufferLib__, "Specialization 'doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                memoryView0Cache__.bufferLib_ = bufferLib__;
                                // Publishes the new entry only if the field still holds the value
                                // read above. If another thread changed it meanwhile, the loop
                                // starts over, so no concurrent entry is overwritten.
                                if (!memoryView0_cache.compareAndSet(node, memoryView0Original__, memoryView0Cache__)) {
                                    continue;
                                }
                                state |= 0b100 /* add-active doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary) */;
                                state_0_.set(node, state);
                            }
                            if (memoryView0Cache__ != null) {
                                return ReadByteNode.doMemoryView(block, storageCast2, offset, memoryView0Cache__.bufferLib_);
                            }
                            break;
                        }
                    }
                    PythonBufferAccessLibrary bufferLib_ = null;
                    {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node encapsulatingNode_ = encapsulating_.set(node);
                        try {
                            bufferLib_ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(storageCast2.memoryView);
                            // Drops the cached library so it no longer takes part once the
                            // uncached variant is active.
                            this.memoryView0_cache.set(node, null);
                            // Switches from the cached to the uncached memory-view variant.
                            // 0xfffffffb clears bit 2 and bit 3 is set. For example, state
                            // 0b000101 (bytes plus cached view) becomes 0b001001. Once bit 3 is
                            // set, the cached path above is skipped for good.
                            state = (state & 0xfffffffb /* remove-active doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary) */) | 0b1000 /* add-active doMemoryView(MemoryBlock, MemoryViewStorage, int, PythonBufferAccessLibrary) */;
                            state_0_.set(node, state);
                            return ReadByteNode.doMemoryView(block, storageCast2, offset, bufferLib_);
                        } finally {
                            encapsulating_.set(encapsulatingNode_);
                        }
                    }
                }
                if (storage instanceof LongPointerStorage) {
                    LongPointerStorage storageCast3 = (LongPointerStorage) storage;
                    state |= 0b10000 /* add-active doNativeMemory(Node, MemoryBlock, LongPointerStorage, int) */;
                    state_0_.set(node, state);
                    return ReadByteNode.doNativeMemory(node, block, storageCast3, offset);
                }
                FallbackData fallback_ = new FallbackData();
                fallback_ = node.insert(fallback_);
                // The inserted FallbackData must be fully visible before the reference is
                // published, because readers in execute load fallback_cache without
                // synchronization.
                VarHandle.storeStoreFence();
                fallback_cache.set(node, fallback_);
                state |= 0b100000 /* add-active doOther(Node, MemoryBlock, Storage, int, ReadBytesNode) */;
                state_0_.set(node, state);
                return ReadByteNode.doOther(fallback_, block, storage, offset, this.fallback_read_);
            }

            /**
             * This node only routes calls. Its state lives in fields of the node passed to
             * execute, so it is never adopted into a tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Used without a node tree. It checks the storage types in the same order as the
         * specialized path and keeps no state, so every call repeats the type checks.
         */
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
                    return ReadByteNode.doMemoryView(block, storageCast2, offset, PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(storageCast2.memoryView));
                }
                if (storage instanceof LongPointerStorage) {
                    LongPointerStorage storageCast3 = (LongPointerStorage) storage;
                    return ReadByteNode.doNativeMemory(node, block, storageCast3, offset);
                }
                // With no cached data, the node passed in and the shared uncached ReadBytesNode
                // stand in for the fallback data.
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
         * A single stateless instance is shared by all callers.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static ReadByteNode getUncached() {
            return UNCACHED;
        }

        /**
         * Holds the state and child references of the inlined ReadBytesNode used by doOther. It is
         * created only when doOther is first activated.
         */
        @GeneratedBy(value = PointerNodes.ReadByteNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements SpecializationDataNode {

            @Child @UnsafeAccessedField private Node fallback_read__field1_;
            @Child @UnsafeAccessedField private Node fallback_read__field2_;
            @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;

            /**
             * Gives the field accessors private access to the fields of this class.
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

        /**
         * Holder for the single cached buffer library of the memory-view specialization. The
         * library is a child so that it is adopted.
         */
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
         * Accessor for fallback_state_0_, from which the nested ReadBytesNode takes its state
         * bits.
         */
        private static final StateField FALLBACK__READ_BYTE_NODE_FALLBACK_STATE_0_UPDATER = StateField.create(ReadByteNodeGen.FallbackData.lookup_(), "fallback_state_0_");
    }

    @GeneratedBy(value = PointerNodes.ReadShortNode.class)
    public static final class ReadShortNodeGen {

        /**
         * Requires a 4-bit state field and one node reference field for the fallback data.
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
            private final ReadBytesNode fallback_read_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ReadShortNode.class);
                // Bits, from low to high: doBytes, doZero, doNativeMemory, doOther. That is 4
                // bits, matching the StateField requirement in inline. Reference slot 1 holds the
                // fallback data.
                this.state_0_ = target.getState(0, 4);
                this.fallback_cache = target.getReference(1, FallbackData.class);
                // As in ReadByteNode, the nested ReadBytesNode lives in FallbackData, using 7 bits
                // of fallback_state_0_ and its two reference fields.
                this.fallback_read_ = ReadBytesNodeGen.inline(InlineTarget.create(ReadBytesNode.class, FALLBACK__READ_SHORT_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 7), ReferenceField.create(FallbackData.lookup_(), "fallback_read__field1_", /* reference type */ Node.class), ReferenceField.create(FallbackData.lookup_(), "fallback_read__field2_", /* reference type */ Node.class)));
            }

            /**
             * Same rule as in ReadByteNode: storage of a type whose own specialization is inactive
             * is refused so that the specialization gets activated. Memory views have no own case
             * here and always go to doOther.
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
                    if ((state & 0b1000) != 0 /* is-active doOther(Node, MemoryBlock, Storage, int, ReadBytesNode) */) {
                        FallbackData fallbackData = (fallback_cache).get(node);
                        if ((fallbackData != null) && fallbackGuard_(state, node, block, storage, offset)) {
                            return ReadShortNode.doOther(fallbackData, block, storage, offset, this.fallback_read_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, block, storage, offset);
            }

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
                FallbackData fallback_ = new FallbackData();
                fallback_ = node.insert(fallback_);
                // Ensures the inserted FallbackData is visible before the reference is published
                // to unsynchronized readers.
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
                // Memory-view storage reaches doOther here as well, since this node has no
                // separate memory-view case.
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

        private static final StateField FALLBACK__READ_SHORT_NODE_FALLBACK_STATE_0_UPDATER = StateField.create(ReadShortNodeGen.FallbackData.lookup_(), "fallback_state_0_");
    }

}
