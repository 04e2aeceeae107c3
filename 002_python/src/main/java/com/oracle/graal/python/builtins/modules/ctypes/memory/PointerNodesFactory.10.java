package com.oracle.graal.python.builtins.modules.ctypes.memory;
import static com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.isMultipleOf8;

import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.ByteArrayStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.LongPointerStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.MemoryBlock;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.MemoryViewStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.NullStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.ObjectPointerStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.PointerArrayStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.PythonObjectStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.Storage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.ZeroStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.AbstractGetPointerValueNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.FreeNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.GetPointerValueAsLongNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.PointerFromLongNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.ReadLongNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.ReadPointerNode;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeVoidPtr;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.nodes.util.CastToJavaUnsignedLongNode;
import com.oracle.graal.python.nodes.util.CastToJavaUnsignedLongNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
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
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(PointerNodes.class)
public final class PointerNodesFactory {
    /**
     * Resolved once here and shared by every uncached interop lookup below.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(PointerNodes.GetPointerValueAsLongNode.class)
    public static final class GetPointerValueAsLongNodeGen extends GetPointerValueAsLongNode {
        /**
         * Shared by every caller, so it keeps no state and re-checks the storage type on each
         * call.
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
                    // A pointer array may hold further storages, so its lookup goes back through
                    // this same uncached node.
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
                // Reached only for a storage of none of the listed types. The array holds one null
                // entry per argument, because no child nodes were involved.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, inliningTarget, memoryBlock, storage, offset);
            }

            @Override
            public NodeCost getCost() {
                // Reported as megamorphic because it handles every storage type without
                // specializing.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Never adopted into a tree: the instance is a singleton shared across callers.
                return false;
            }
        }
    }

    @GeneratedBy(PointerNodes.FreeNode.class)
    public static final class FreeNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static FreeNode getUncached() {
            return UNCACHED;
        }

        @NeverDefault
        public static FreeNode inline(@InlineSupport.RequiredField(bits = 3, value = StateField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.FreeNode.class)
        @DenyReplace
        private static final class Inlined extends FreeNode {
            private final StateField state_0_;

            private Inlined(InlineTarget target) {
                // The inline target must be declared for this node type, or the state field would
                // belong to another node's layout.
                assert target.getTargetClass().isAssignableFrom(FreeNode.class);
                this.state_0_ = target.getState(0, 3);
            }

            /**
             * Keeps the fallback from claiming a storage whose own specialization is not active
             * yet. That storage then goes to executeAndSpecialize, which turns the right bit on
             * instead of wrongly freeing nothing.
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

            @Override
            void execute(Node inliningTarget, Storage storage, int offset) {
                int state = state_0_.get(inliningTarget);
                // State 0 means nothing has been specialized yet, so every type check is skipped.
                if (state != 0) {
                    if ((state & 1) != 0 && storage instanceof LongPointerStorage longPointerStorage) {
                        doNativeMemory(inliningTarget, longPointerStorage, offset);
                        return;
                    }
                    if ((state & 2) != 0 && storage instanceof ObjectPointerStorage objectPointerStorage) {
                        doObjectPointer(objectPointerStorage, offset);
                        return;
                    }
                    if ((state & 4) != 0 && fallbackGuard_(state, inliningTarget, storage, offset)) {
                        doNothing(storage, offset);
                        return;
                    }
                }
                // Any call that fits no active bit changes the state. Compiled code that assumed
                // the old state must be dropped before that happens.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(inliningTarget, storage, offset);
            }

            private void executeAndSpecialize(Node inliningTarget, Storage storage, int offset) {
                // State is read again because the cached value may be stale. Bits are only ever
                // added, so the set of handled types only grows.
                int state = state_0_.get(inliningTarget);
                if (storage instanceof LongPointerStorage longPointerStorage) {
                    state |= 1;
                    // The bit is stored before the call, so the next call with this storage type
                    // takes the fast path in execute.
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
                // Any storage that is neither native memory nor an object pointer ends up here,
                // and freeing it does nothing.
                state |= 4;
                state_0_.set(inliningTarget, state);
                doNothing(storage, offset);
            }

            @Override
            public boolean isAdoptable() {
                // The node lives inside its inlining target's fields, not as a child, so it must
                // not be adopted.
                return false;
            }
        }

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

    @GeneratedBy(PointerNodes.PointerFromLongNode.class)
    public static final class PointerFromLongNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerFromLongNode getUncached() {
            return UNCACHED;
        }

        @NeverDefault
        public static PointerFromLongNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 9, value = StateField.class), @InlineSupport.RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.PointerFromLongNode.class)
        @DenyReplace
        private static final class Inlined extends PointerFromLongNode {
            private final StateField state_0_;
            private final ReferenceField<Node> fallback_cast__field1_;
            private final CastToJavaUnsignedLongNode fallback_cast_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerFromLongNode.class);
                this.state_0_ = target.getState(0, 9);
                this.fallback_cast__field1_ = target.getReference(1, Node.class);
                // subUpdater(2, 7) gives the cast the 7 bits that start at bit 2. Changing the bit
                // counts here means changing the RequiredField sizes above as well.
                this.fallback_cast_ = CastToJavaUnsignedLongNodeGen.inline(InlineTarget.create(CastToJavaUnsignedLongNode.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(2, 7), this.fallback_cast__field1_}));
            }

            /**
             * A PythonNativeVoidPtr goes to the fallback only once the void-pointer bit is set.
             * That never happens in practice, because the first branch catches it.
             */
            private boolean fallbackGuard_(int state, Node inliningTarget, Object value) {
                if ((state & 1) == 0 && value instanceof PythonNativeVoidPtr) {
                    return false;
                }
                return true;
            }

            @Override
            public Pointer execute(Node inliningTarget, Object value) {
                int state = state_0_.get(inliningTarget);
                // The mask covers only this node's own two bits. The higher bits belong to the
                // nested cast and say nothing about which branch is active here.
                if ((state & (0b11)) != 0) {
                    if ((state & 0b1) != 0 && value instanceof PythonNativeVoidPtr voidPtr) {
                        return PointerFromLongNode.doNativeVoidPtr(voidPtr);
                    }
                    if ((state & 0b10) != 0 && fallbackGuard_(state, inliningTarget, value)) {
                        // Checks that the shared state and reference fields belong to this
                        // inliningTarget before the nested cast uses them.
                        assert InlineSupport.validate(inliningTarget, state_0_, fallback_cast__field1_);
                        return PointerFromLongNode.doLong(inliningTarget, value, fallback_cast_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, value);
            }

            private Pointer executeAndSpecialize(Node inliningTarget, Object value) {
                int state = state_0_.get(inliningTarget);
                if (value instanceof PythonNativeVoidPtr voidPtr) {
                    state |= 0b1;
                    state_0_.set(inliningTarget, state);
                    return PointerFromLongNode.doNativeVoidPtr(voidPtr);
                }
                // Every value that is not a void pointer is turned into an unsigned long and then
                // into a pointer.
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

        @GeneratedBy(PointerNodes.PointerFromLongNode.class)
        @DenyReplace
        private static final class Uncached extends PointerFromLongNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            public Pointer execute(Node inliningTarget, Object value) {
                if (value instanceof PythonNativeVoidPtr voidPtr) {
                    return PointerFromLongNode.doNativeVoidPtr(voidPtr);
                }
                // Uses the uncached cast, since this singleton has no fields for a nested node's
                // state.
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

    @GeneratedBy(PointerNodes.ReadPointerNode.class)
    public static final class ReadPointerNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static ReadPointerNode getUncached() {
            return UNCACHED;
        }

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
                this.state_0_ = target.getState(0, 6);
                this.fallback_readLongNode__field1_ = target.getReference(1, Node.class);
                // subUpdater(2, 4) gives ReadLongNode bits 2 to 5. Its state must fit in those 4
                // bits.
                this.fallback_readLongNode_ = ReadLongNodeGen.inline(InlineTarget.create(ReadLongNode.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(2, 4), this.fallback_readLongNode__field1_}));
            }

            private boolean fallbackGuard_(int state, Node inliningTarget, MemoryBlock memoryBlock, Storage storage, int offset) {
                // A pointer array at an unaligned offset, such as offset 12, is not a whole slot.
                // It stays with the fallback, which reads the raw long. Offsets 0, 8 and 16 take
                // the pointer-array path.
                if ((state & 1) == 0 && storage instanceof PointerArrayStorage && isMultipleOf8(offset)) {
                    return false;
                }
                return true;
            }

            @Override
            protected Pointer execute(Node inliningTarget, MemoryBlock memoryBlock, Storage storage, int offset) {
                int state = state_0_.get(inliningTarget);
                if ((state & (0b11)) != 0) {
                    // An aligned offset on a pointer array returns the stored pointer object
                    // directly, rather than turning it into an address.
                    if ((state & 0b1) != 0 && storage instanceof PointerArrayStorage pointerArrayStorage && isMultipleOf8(offset)) {
                        return ReadPointerNode.doPointerArray(memoryBlock, pointerArrayStorage, offset);
                    }
                    if ((state & 0b10) != 0 && fallbackGuard_(state, inliningTarget, memoryBlock, storage, offset)) {
                        assert InlineSupport.validate(inliningTarget, state_0_, fallback_readLongNode__field1_);
                        return ReadPointerNode.doOther(inliningTarget, memoryBlock, storage, offset, fallback_readLongNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, memoryBlock, storage, offset);
            }

            private Pointer executeAndSpecialize(Node inliningTarget, MemoryBlock memoryBlock, Storage storage, int offset) {
                int state = state_0_.get(inliningTarget);
                // The alignment check must match fallbackGuard_ exactly. If it did not, one input
                // could meet both guards or neither, and specialization would loop.
                if (storage instanceof PointerArrayStorage pointerArrayStorage && isMultipleOf8(offset)) {
                    state |= 0b1;
                    state_0_.set(inliningTarget, state);
                    return ReadPointerNode.doPointerArray(memoryBlock, pointerArrayStorage, offset);
                }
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

        @GeneratedBy(PointerNodes.ReadPointerNode.class)
        @DenyReplace
        private static final class Uncached extends ReadPointerNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            protected Pointer execute(Node inliningTarget, MemoryBlock memoryBlock, Storage storage, int offset) {
                // The uncached path uses the same alignment rule as the cached one, so both return
                // the same result for a given storage and offset.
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
}
