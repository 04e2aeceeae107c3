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

/**
 * Factory for the node that reads a pointer value as a long from a memory block, with one
 * specialization per pointer storage kind.
 */
@GeneratedBy(PointerNodes.class)
public final class PointerNodesFactory {
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(PointerNodes.GetPointerValueAsLongNode.class)
    public static final class GetPointerValueAsLongNodeGen extends PointerNodes.GetPointerValueAsLongNode {
        private static final Uncached UNCACHED = new Uncached();
        /**
         * Bit layout: 0b1 null, 0b10 long pointer, 0b100 byte array, 0b1000 zero, 0b10000 pointer
         * array, 0b100000 memory view, 0b1000000 Python object, 0b10000000 object pointer. All
         * eight bits fit in the 8-bit state field that inline() requires.
         */
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        @Node.Child
        private PointerNodes.GetPointerValueAsLongNode pointerArray_toNativeNode_;
        @Node.Child
        private MemoryViewData memoryView_cache;
        @Node.Child
        private PythonObjectData pythonObject_cache;

        /**
         * Chooses the branch by the runtime class of store, and the first matching instanceof
         * wins. It sets that branch's bit before running it, so later calls can take the fast
         * path.
         */
        private long executeAndSpecialize(Node node, Pointer.MemoryBlock self, Pointer.Storage store, int offset) {
            int s1_ = state_0_;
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
            // The nested GetPointerValueAsLongNode is created only when pointer-array storage
            // first shows up. create() builds a fresh node of this same class, so creating it in
            // the constructor would recurse without end.
            if (store instanceof Pointer.PointerArrayStorage s1_store5_) {
                PointerNodes.GetPointerValueAsLongNode toNativeNode = this.insert(GetPointerValueAsLongNodeGen.create());
                Objects.requireNonNull(toNativeNode, "Specialization 'doPointerArray(Node, MemoryBlock, PointerArrayStorage, int, GetPointerValueAsLongNode)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the child's initialization visible before the field that
                // publishes it. The state bit is written after the field, so a reader that sees
                // the bit also finds the cache filled.
                VarHandle.storeStoreFence();
                this.pointerArray_toNativeNode_ = toNativeNode;
                state_0_ = s1_ = s1_ | 0b10000;
                return doPointerArray(this, self, s1_store5_, offset, toNativeNode);
            }
            if (store instanceof Pointer.MemoryViewStorage s1_store6_) {
                // The two cached children of this branch live in one holder node. The branch then
                // costs a single reference field, which matches the reference slot reserved for it
                // in inline().
                MemoryViewData s1_2 = this.insert(new MemoryViewData());
                // createDispatched(1) gives a library that caches a single receiver type before it
                // falls back to uncached dispatch.
                InteropLibrary ilib = s1_2.insert(INTEROP_LIBRARY_.createDispatched(1));
                Objects.requireNonNull(ilib, "Specialization 'doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_2.ilib_ = ilib;
                SequenceStorageNodes.StorageToNativeNode storageToNativeNode = s1_2.insert(SequenceStorageNodesFactory.StorageToNativeNodeGen.create());
                Objects.requireNonNull(storageToNativeNode, "Specialization 'doMemoryView(Node, MemoryBlock, MemoryViewStorage, int, InteropLibrary, StorageToNativeNode)' cache 'storageToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_2.storageToNativeNode_ = storageToNativeNode;
                // All children are stored into the holder before the fence. Publishing
                // memoryView_cache earlier could expose a holder whose ilib_ or
                // storageToNativeNode_ is still null.
                VarHandle.storeStoreFence();
                this.memoryView_cache = s1_2;
                state_0_ = s1_ = s1_ | 0b100000;
                return doMemoryView(this, self, s1_store6_, offset, ilib, storageToNativeNode);
            }
            if (store instanceof Pointer.PythonObjectStorage s1_store7_) {
                PythonObjectData s1_3 = this.insert(new PythonObjectData());
                CApiTransitions.PythonToNativeNode toNativeNode = s1_3.insert(CApiTransitionsFactory.PythonToNativeNodeGen.create());
                Objects.requireNonNull(toNativeNode, "Specialization 'doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_3.toNativeNode_ = toNativeNode;
                InteropLibrary lib = s1_3.insert(INTEROP_LIBRARY_.createDispatched(1));
                Objects.requireNonNull(lib, "Specialization 'doPythonObject(Node, MemoryBlock, PythonObjectStorage, int, PythonToNativeNode, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_3.lib_ = lib;
                // Same ordering as the memory-view branch: fill toNativeNode_ and lib_, fence,
                // publish the holder, then set the bit.
                VarHandle.storeStoreFence();
                this.pythonObject_cache = s1_3;
                state_0_ = s1_ = s1_ | 0b1000000;
                return doPythonObject(this, self, s1_store7_, offset, toNativeNode, lib);
            }
            if (store instanceof Pointer.ObjectPointerStorage s1_store8_) {
                state_0_ = s1_ = s1_ | 0b10000000;
                return doObjectPointer(this, self, s1_store8_, offset);
            }
            // Reached when store matches no listed storage class. A null store also ends here,
            // because instanceof is false for null.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null }, node, self, store, offset);
        }

        /**
         * A state with exactly one bit set counts as monomorphic. For example, 0b100 & 0b011 == 0
         * gives MONOMORPHIC, while 0b110 & 0b101 == 0b100 gives POLYMORPHIC.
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

        @NeverDefault
        public static PointerNodes.GetPointerValueAsLongNode create() {
            return new GetPointerValueAsLongNodeGen();
        }

        @NeverDefault
        public static PointerNodes.GetPointerValueAsLongNode getUncached() {
            return UNCACHED;
        }

        /**
         * Builds a variant with no fields of its own. Its state and caches live in the host node's
         * fields: one 8-bit state field and three Node references, in the order given by the
         * annotations.
         */
        @NeverDefault
        public static PointerNodes.GetPointerValueAsLongNode inline(@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 8) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.GetPointerValueAsLongNode.class)
        @DenyReplace
        private static final class MemoryViewData extends Node implements DSLSupport.SpecializationDataNode {
            @Child InteropLibrary ilib_;
            @Child SequenceStorageNodes.StorageToNativeNode storageToNativeNode_;

            MemoryViewData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Holds the Python-object branch's children, on the same terms as MemoryViewData.
         */
        @GeneratedBy(PointerNodes.GetPointerValueAsLongNode.class)
        @DenyReplace
        private static final class PythonObjectData extends Node implements DSLSupport.SpecializationDataNode {
            @Child CApiTransitions.PythonToNativeNode toNativeNode_;
            @Child InteropLibrary lib_;

            PythonObjectData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * One instance can serve many host nodes. Every read and write goes through the node
         * argument, never through this object's own state.
         */
        @GeneratedBy(PointerNodes.GetPointerValueAsLongNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.GetPointerValueAsLongNode {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<PointerNodes.GetPointerValueAsLongNode> pointerArray_toNativeNode_;
            private final InlineSupport.ReferenceField<MemoryViewData> memoryView_cache;
            private final InlineSupport.ReferenceField<PythonObjectData> pythonObject_cache;

            /**
             * The indices must follow the order of the RequiredField annotations on inline():
             * state slot 0 with 8 bits, then the pointer-array, memory-view and Python-object
             * references at 1, 2 and 3.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.GetPointerValueAsLongNode.class);
                this.state_0_ = target.getState(0, 8);
                this.pointerArray_toNativeNode_ = target.getReference(1, PointerNodes.GetPointerValueAsLongNode.class);
                this.memoryView_cache = target.getReference(2, MemoryViewData.class);
                this.pythonObject_cache = target.getReference(3, PythonObjectData.class);
            }

            /**
             * Fast path. A branch runs only if its bit is set and store has the matching class.
             * Anything else drops to specialization.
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
                    if ((state_0 & 0b10000) != 0 /* is-active doPointerArray(Node, MemoryBlock, PointerArrayStorage, int, GetPointerValueAsLongNode) */ && store instanceof Pointer.PointerArrayStorage s1_store5_) {
                        PointerNodes.GetPointerValueAsLongNode toNativeNode = this.pointerArray_toNativeNode_.get(node);
                        // The bit can be visible before the cached child is, for example when
                        // another thread is still specializing. A null child then falls through to
                        // specialization instead of being used.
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
                // Invalidates compiled code before rewriting state, so compiled callers do not
                // keep a path that misses the new storage kind.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, self, store, offset);
            }
            /**
             * Same choice and order as the cached executeAndSpecialize. The difference is that
             * children are inserted under the host node and stored through the inline fields.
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
                    // Inserted under node, the host, because this inlined object is never part of
                    // the tree itself.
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
                    // The holder is published only after the fence, and the state bit is set last.
                    // This is the order the fast path relies on when it checks for null.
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
                    // Same ordering as the memory-view branch: fence, then the cache field, then
                    // the state bit.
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

            /**
             * Returning false keeps the inlined object from being adopted as a child. It has no
             * parent, and its state lives in the host node.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
