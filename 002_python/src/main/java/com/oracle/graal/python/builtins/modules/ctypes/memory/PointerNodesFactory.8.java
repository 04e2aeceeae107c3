package com.oracle.graal.python.builtins.modules.ctypes.memory;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PointerNodes.class)
public final class PointerNodesFactory {

    /**
     * Resolved once and shared by every node in this file. Both cached dispatched libraries and
     * uncached lookups come from this factory.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(PointerNodes.GetPointerValueAsObjectNode.class)
    public static final class GetPointerValueAsObjectNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @GeneratedBy(PointerNodes.GetPointerValueAsObjectNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.GetPointerValueAsObjectNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<PointerNodes.GetPointerValueAsLongNode> pointerArray_toNativeNode_;
            private final InlineSupport.ReferenceField<MemoryViewData> memoryView_cache;
            private final InlineSupport.ReferenceField<PythonObjectData> pythonObject_cache;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.GetPointerValueAsObjectNode.class);
                // Eight state bits, one per storage kind. Each bit is only ever ORed in, so once a
                // specialization is active it stays active for that host.
                this.state_0_ = target.getState(0, 8);
                // Slot indices 1 to 3 must follow the order of the ReferenceField entries declared
                // on inline(). A different order would make the accessors read the wrong host
                // fields.
                this.pointerArray_toNativeNode_ = target.getReference(1, PointerNodes.GetPointerValueAsLongNode.class);
                this.memoryView_cache = target.getReference(2, MemoryViewData.class);
                this.pythonObject_cache = target.getReference(3, PythonObjectData.class);
            }

            @Override
            protected Object execute(Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int index) {
                int state_0 = state_0_.get(node);
                // A state of zero means nothing has been specialized yet, so every first call goes
                // to executeAndSpecialize.
                if (state_0 != 0 /* is-active */) {
                    // A check passes only if its bit is set and the storage has that class. A
                    // storage kind not yet seen by this host falls through to respecialization,
                    // even when other bits are set.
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
                    if ((state_0 & 0b10000) != 0 /* is-active doPointerArray(Node, MemoryBlock, PointerArrayStorage, int, GetPointerValueAsLongNode) */ && storage instanceof Pointer.PointerArrayStorage) {
                        Pointer.PointerArrayStorage pointerArrayStorage = (Pointer.PointerArrayStorage) storage;
                        PointerNodes.GetPointerValueAsLongNode toNativeNode = (this.pointerArray_toNativeNode_.get(node));
                        // The state bit can be observed before the cache reference, because these
                        // reads are not synchronized. If the cache is still null, the call falls
                        // through and respecializes instead of using an uninitialized child.
                        if (toNativeNode != null) {
                            return PointerNodes.AbstractGetPointerValueNode.doPointerArray(node, block, pointerArrayStorage, index, toNativeNode);
                        }
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode) */ && storage instanceof Pointer.MemoryViewStorage) {
                        Pointer.MemoryViewStorage memoryViewStorage = (Pointer.MemoryViewStorage) storage;
                        MemoryViewData memoryViewData = (this.memoryView_cache.get(node));
                        if (memoryViewData != null) {
                            return PointerNodes.AbstractGetPointerValueNode.doMemoryView(node, block, memoryViewStorage, index, memoryViewData.ilib_, memoryViewData.storageToNativeNode_);
                        }
                    }
                    if ((state_0 & 0b1000000) != 0 /* is-active doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary) */ && storage instanceof Pointer.PythonObjectStorage) {
                        Pointer.PythonObjectStorage pythonObjectStorage = (Pointer.PythonObjectStorage) storage;
                        PythonObjectData pythonObjectData = (this.pythonObject_cache.get(node));
                        if (pythonObjectData != null) {
                            return PointerNodes.AbstractGetPointerValueNode.doPythonObject(node, block, pythonObjectStorage, index, pythonObjectData.toNativeNode_, pythonObjectData.lib_);
                        }
                    }
                    if ((state_0 & 0b10000000) != 0 /* is-active doObjectPointer(Node, MemoryBlock, ObjectPointerStorage, int) */ && storage instanceof Pointer.ObjectPointerStorage) {
                        Pointer.ObjectPointerStorage objectPointerStorage = (Pointer.ObjectPointerStorage) storage;
                        return PointerNodes.GetPointerValueAsObjectNode.doObjectPointer(node, block, objectPointerStorage, index);
                    }
                }
                // Reaching this point changes the state, so any compiled code that relied on the
                // old bits is invalidated. The rest runs in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, block, storage, index);
            }

            /**
             * Picks the specialization for this storage class, records its bit and runs it. A null
             * or unrecognized storage matches no instanceof test and ends in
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
                    // The child is adopted by the host node, so it belongs to the host's tree
                    // rather than to this shared accessor object.
                    PointerNodes.GetPointerValueAsLongNode toNativeNode = (PointerNodes.GetPointerValueAsLongNode) node.insert(GetPointerValueAsLongNodeGen.create());
                    // A null cache is rejected here because null in the reference field is what
                    // the fast path treats as "not yet initialized".
                    Objects.requireNonNull(toNativeNode, "Specialization 'doPointerArray(Node, MemoryBlock, PointerArrayStorage, int, GetPointerValueAsLongNode)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes all earlier writes visible before the reference is published. A thread
                    // that sees the cache therefore never sees it half built.
                    VarHandle.storeStoreFence();
                    this.pointerArray_toNativeNode_.set(node, toNativeNode);
                    // The bit is set only after the cache is stored. This keeps a reader that sees
                    // the bit from finding a missing cache, apart from the benign null case
                    // handled in execute.
                    state_0 = state_0 | 0b10000 /* add-active doPointerArray(Node, MemoryBlock, PointerArrayStorage, int, GetPointerValueAsLongNode) */;
                    this.state_0_.set(node, state_0);
                    return PointerNodes.AbstractGetPointerValueNode.doPointerArray(node, block, pointerArrayStorage, index, toNativeNode);
                }
                if (storage instanceof Pointer.MemoryViewStorage) {
                    Pointer.MemoryViewStorage memoryViewStorage = (Pointer.MemoryViewStorage) storage;
                    // Both children are grouped in one data node so they can be published through
                    // a single reference field with one fence.
                    MemoryViewData memoryViewData = (MemoryViewData) node.insert(new MemoryViewData());
                    // Dispatched with a limit of one receiver. A second distinct receiver shape
                    // makes the library itself handle the dispatch more generically.
                    InteropLibrary ilib = (memoryViewData.insert(PointerNodesFactory.INTEROP_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(ilib, "Specialization 'doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    memoryViewData.ilib_ = ilib;
                    SequenceStorageNodes.StorageToNativeNode storageToNativeNode = (memoryViewData.insert(SequenceStorageNodesFactory.StorageToNativeNodeGen.create()));
                    Objects.requireNonNull(storageToNativeNode, "Specialization 'doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode)' cache 'storageToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    memoryViewData.storageToNativeNode_ = storageToNativeNode;
                    // All fields of memoryViewData are written before this fence. Publishing it
                    // earlier could expose a holder whose ilib_ or storageToNativeNode_ is still
                    // null.
                    VarHandle.storeStoreFence();
                    this.memoryView_cache.set(node, memoryViewData);
                    state_0 = state_0 | 0b100000 /* add-active doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode) */;
                    this.state_0_.set(node, state_0);
                    return PointerNodes.AbstractGetPointerValueNode.doMemoryView(node, block, memoryViewStorage, index, ilib, storageToNativeNode);
                }
                if (storage instanceof Pointer.PythonObjectStorage) {
                    Pointer.PythonObjectStorage pythonObjectStorage = (Pointer.PythonObjectStorage) storage;
                    // Same publication pattern as the memory view case: fill the holder first,
                    // fence, store the reference, then set the state bit.
                    PythonObjectData pythonObjectData = (PythonObjectData) node.insert(new PythonObjectData());
                    CApiTransitions.PythonToNativeNode pythonToNativeNode = (pythonObjectData.insert(CApiTransitionsFactory.PythonToNativeNodeGen.create()));
                    Objects.requireNonNull(pythonToNativeNode, "Specialization 'doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    pythonObjectData.toNativeNode_ = pythonToNativeNode;
                    InteropLibrary lib = (pythonObjectData.insert(PointerNodesFactory.INTEROP_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(lib, "Specialization 'doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    pythonObjectData.lib_ = lib;
                    VarHandle.storeStoreFence();
                    this.pythonObject_cache.set(node, pythonObjectData);
                    state_0 = state_0 | 0b1000000 /* add-active doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary) */;
                    this.state_0_.set(node, state_0);
                    return PointerNodes.AbstractGetPointerValueNode.doPythonObject(node, block, pythonObjectStorage, index, pythonToNativeNode, lib);
                }
                if (storage instanceof Pointer.ObjectPointerStorage) {
                    Pointer.ObjectPointerStorage objectPointerStorage = (Pointer.ObjectPointerStorage) storage;
                    state_0 = state_0 | 0b10000000 /* add-active doObjectPointer(Node, MemoryBlock, ObjectPointerStorage, int) */;
                    this.state_0_.set(node, state_0);
                    return PointerNodes.GetPointerValueAsObjectNode.doObjectPointer(node, block, objectPointerStorage, index);
                }
                // Reached only for a storage that is null or of a class none of the eight
                // specializations accepts.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null }, new Object[] { node, block, storage, index });
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(PointerNodes.GetPointerValueAsObjectNode.class)
        @DenyReplace
        private static final class MemoryViewData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child InteropLibrary ilib_;
            @Node.Child SequenceStorageNodes.StorageToNativeNode storageToNativeNode_;

            MemoryViewData() {
            }

            /**
             * NONE keeps this holder from counting as a node of its own in cost reporting; only
             * its children matter.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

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

        @GeneratedBy(PointerNodes.GetPointerValueAsObjectNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.GetPointerValueAsObjectNode {

            /**
             * Kept out of partial evaluation, since dispatching on every storage kind with
             * uncached helpers is not worth compiling inline.
             */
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
                    // Pointer array elements are read through the uncached long variant, matching
                    // the cached doPointerArray child.
                    return PointerNodes.AbstractGetPointerValueNode.doPointerArray(node, block, pointerArrayStorage, index, GetPointerValueAsLongNodeGen.getUncached());
                }
                if (storage instanceof Pointer.MemoryViewStorage) {
                    Pointer.MemoryViewStorage memoryViewStorage = (Pointer.MemoryViewStorage) storage;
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
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null }, new Object[] { node, block, storage, index });
            }

            @Override
            public NodeCost getCost() {
                // Reported as MEGAMORPHIC because it handles any storage kind without
                // specializing.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    @GeneratedBy(PointerNodes.GetPointerValueAsLongNode.class)
    public static final class GetPointerValueAsLongNodeGen extends PointerNodes.GetPointerValueAsLongNode {

        /**
         * Same holder layout as in the object variant, kept separate so each node class owns its
         * cache types.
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

        private static final Uncached UNCACHED = new Uncached();

        /**
         * CompilationFinal lets compiled code treat the specialization bits as constants. Any
         * change to them must go through transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Used by doPointerArray to turn each element into a long; null until that specialization
         * is first taken.
         */
        @Node.Child private PointerNodes.GetPointerValueAsLongNode pointerArray_toNativeNode_;
        @Node.Child private MemoryViewData memoryView_cache;
        @Node.Child private PythonObjectData pythonObject_cache;

        private GetPointerValueAsLongNodeGen() {
        }

        @Override
        protected long execute(Node node, Pointer.MemoryBlock block, Pointer.Storage storage,
                        int index) {
            // Read once into a local so all checks below test the same snapshot of the bits.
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
                    // Here the node passes itself as the node argument, because it is its own
                    // host. The inlined variant passes the host node instead.
                    return PointerNodes.AbstractGetPointerValueNode.doBytes(this, block, byteArrayStorage, index);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doZero(Node, MemoryBlock, ZeroStorage, int) */ && storage instanceof Pointer.ZeroStorage) {
                    Pointer.ZeroStorage zeroStorage = (Pointer.ZeroStorage) storage;
                    return PointerNodes.AbstractGetPointerValueNode.doZero(this, block, zeroStorage, index);
                }
                if ((state_0 & 0b10000) != 0 /* is-active doPointerArray(Node, MemoryBlock, PointerArrayStorage, int, GetPointerValueAsLongNode) */ && storage instanceof Pointer.PointerArrayStorage) {
                    Pointer.PointerArrayStorage pointerArrayStorage = (Pointer.PointerArrayStorage) storage;
                    PointerNodes.GetPointerValueAsLongNode toNativeNode = this.pointerArray_toNativeNode_;
                    // As in the inlined form, the bit may be seen before the child is. A null
                    // child sends the call to respecialization.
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
            // Any storage kind not covered by the active bits lands here and extends the state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, block, storage, index);
        }
    }
}
