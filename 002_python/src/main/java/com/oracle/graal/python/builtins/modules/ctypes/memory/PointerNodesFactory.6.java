package com.oracle.graal.python.builtins.modules.ctypes.memory;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

/**
 * Node factories for the integer and long pointer writes. Each factory offers an inlined,
 * state-carrying form and a stateless uncached form.
 */
@GeneratedBy(PointerNodes.class)
public final class PointerNodesFactory {

    /**
     * Writes an int through a pointer. It dispatches on the storage kind: byte array, zero, native
     * memory, or anything else through doOther.
     */
    @GeneratedBy(PointerNodes.WriteIntNode.class)
    public static final class WriteIntNodeGen {
        /**
         * Accessor for FallbackData.fallback_state_0_. The nested WriteBytesNode's state is carved
         * out of that field.
         */
        private static final InlineSupport.StateField FALLBACK__WRITE_INT_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        /**
         * One shared, stateless instance serves all uncached callers.
         */
        private static final WriteIntNodeGen.Uncached UNCACHED = new WriteIntNodeGen.Uncached();

        @NeverDefault
        public static PointerNodes.WriteIntNode getUncached() {
            return WriteIntNodeGen.UNCACHED;
        }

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

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(PointerNodes.WriteIntNode.class);
                // Four state bits are used: doBytes, doZero, doNativeMemory and doOther. This
                // count must stay equal to bits = 4 in the RequiredField of inline(). Adding a
                // specialization means widening both.
                this.state_0_ = inlineTarget.getState(0, 4);
                this.fallback_cache = inlineTarget.getReference(1, FallbackData.class);
                // The nested WriteBytesNode keeps its state in bits 0 to 5 of
                // FallbackData.fallback_state_0_ and its two references in FallbackData's child
                // fields, not in the host node. That storage exists only once the fallback has
                // been taken for the first time.
                this.fallback_writeBytesNode_ = WriteBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WriteBytesNode.class,
                    FALLBACK__WRITE_INT_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 6),
                    InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field2_", Node.class)));
            }

            /**
             * doOther may only take storages that no dedicated specialization would accept. A
             * storage whose specialization bit is still clear returns false here, so it goes
             * through executeAndSpecialize and gains its own bit instead of being absorbed by the
             * fallback.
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

            @Override
            protected void execute(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset, int value) {
                int state_0 = state_0_.get(node);
                // A state of 0 means no specialization has run yet, so every path falls through to
                // specialization.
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
                    if ((state_0 & 0b1000) != 0 /* is-active doOther */) {
                        FallbackData s8_ = fallback_cache.get(node);
                        // The doOther bit and the cache reference are separate fields. A reader
                        // can see the bit while the reference is still null, so a null reference
                        // drops through to re-specialization instead of dereferencing it.
                        if (s8_ != null) {
                            if ((fallbackGuard_(state_0, node, memory, storage, offset, value))) {
                                doOther(s8_, memory, storage, offset, value, this.fallback_writeBytesNode_);
                                return;
                            }
                        }
                    }
                }
                // Specializing changes compilation-final state, so compiled code that assumed the
                // old state is invalidated before proceeding in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, memory, storage, offset, value);
            }

            private void executeAndSpecialize(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset, int value) {
                int state_0 = state_0_.get(node);
                if (storage instanceof Pointer.ByteArrayStorage) {
                    Pointer.ByteArrayStorage storage1 = (Pointer.ByteArrayStorage) storage;
                    // Bits are only ever ORed in, never cleared. Once a specialization is active,
                    // it stays active for this node.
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
                    // insert adopts FallbackData under the caller's node, so its @Child fields
                    // take part in that node's tree.
                    FallbackData s8_ = node.insert(new FallbackData());
                    // The fence publishes the freshly built FallbackData, including its adopted
                    // children, before the reference to it becomes visible through fallback_cache.
                    // A thread that reads a non-null cache therefore never sees a half-initialized
                    // node. The cache is also set before the doOther bit, so the state never
                    // advertises a fallback that cannot yet be reached.
                    VarHandle.storeStoreFence();
                    this.fallback_cache.set(node, s8_);
                    state_0 = state_0 | 0b1000 /* add doOther */;
                    state_0_.set(node, state_0);
                    doOther(s8_, memory, storage, offset, value, this.fallback_writeBytesNode_);
                    return;
                }
            }

            /**
             * This instance holds only field accessors. All mutable state lives in the node passed
             * to execute, so this object is never adopted into a tree itself.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(PointerNodes.WriteIntNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.WriteIntNode {
            /**
             * The uncached variant keeps no state and tests the storages in the same order as the
             * cached one. It therefore picks the same specialization for the same arguments.
             */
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
                // With no FallbackData available, the caller's node and an uncached WriteBytesNode
                // stand in for the cached ones.
                doOther(node, memory, storage, offset, value, WriteBytesNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // One instance serves every storage kind, so it is reported as megamorphic.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(PointerNodes.WriteIntNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {
            /**
             * This field is compilation-final. Compiled code treats it as constant, and its bit
             * layout is owned by the nested WriteBytesNode.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_writeBytesNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_writeBytesNode__field2_;

            FallbackData() {
            }

            @Override
            public NodeCost getCost() {
                // This node only holds the fallback's inlined state, so it reports no cost of its
                // own.
                return NodeCost.NONE;
            }

            /**
             * This lookup gives the accessors created above access to the private fields of this
             * class.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

    }

    /**
     * Writes a long through a pointer. It adds doPointerArray, which applies only to zero values
     * at 8-aligned offsets.
     */
    @GeneratedBy(PointerNodes.WriteLongNode.class)
    public static final class WriteLongNodeGen {
        private static final InlineSupport.StateField FALLBACK__WRITE_LONG_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final WriteLongNodeGen.Uncached UNCACHED = new WriteLongNodeGen.Uncached();

        @NeverDefault
        public static PointerNodes.WriteLongNode getUncached() {
            return WriteLongNodeGen.UNCACHED;
        }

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
                // Five bits: doBytes, doZero, doPointerArray, doNativeMemory and doOther. The
                // width must match bits = 5 in inline().
                this.state_0_ = inlineTarget.getState(0, 5);
                this.fallback_cache = inlineTarget.getReference(1, FallbackData.class);
                // As for the int variant, the nested WriteBytesNode's state and references live
                // inside FallbackData.
                this.fallback_writeBytesNode_ = WriteBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WriteBytesNode.class,
                    FALLBACK__WRITE_LONG_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 6),
                    InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field2_", Node.class)));
            }

            private boolean fallbackGuard_(int state, Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset, long value) {
                if ((state & 0b1) == 0 /* is-not doBytes */ && storage instanceof Pointer.ByteArrayStorage) {
                    return false;
                }
                if ((state & 0b10) == 0 /* is-not doZero */ && storage instanceof Pointer.ZeroStorage) {
                    return false;
                }
                // A PointerArrayStorage belongs to doPointerArray only when the value is 0 and the
                // offset is a multiple of 8. For example, offset 16 with value 0 goes to
                // doPointerArray, while offset 12, or value 5 at offset 16, stays with doOther.
                if ((state & 0b100) == 0 /* is-not doPointerArray */ && storage instanceof Pointer.PointerArrayStorage && value == 0 && PointerNodes.isMultipleOf8(offset)) {
                    return false;
                }
                if ((state & 0b1000) == 0 /* is-not doNativeMemory */ && storage instanceof Pointer.LongPointerStorage) {
                    return false;
                }
                return true;
            }

            @Override
            protected void execute(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset, long value) {
                int state_0 = state_0_.get(node);
                // Same fast-path order as the int variant. A missed guard, or a doOther bit whose
                // cache is still null, leads to specialization.
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active doBytes */ && storage instanceof Pointer.ByteArrayStorage storage1) {
                        doBytes(memory, storage1, offset, value);
                        return;
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doZero */ && storage instanceof Pointer.ZeroStorage storage3) {
                        doZero(memory, storage3, offset, value);
                        return;
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doPointerArray */ && storage instanceof Pointer.PointerArrayStorage storage6 && ((value == 0) && PointerNodes.isMultipleOf8(offset))) {
                        doPointerArray(memory, storage6, offset, value);
                        return;
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doNativeMemory */ && storage instanceof Pointer.LongPointerStorage storage8) {
                        doNativeMemory(node, memory, storage8, offset, value);
                        return;
                    }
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
                if (storage instanceof Pointer.PointerArrayStorage) {
                    Pointer.PointerArrayStorage storage6 = (Pointer.PointerArrayStorage) storage;
                    // If this condition fails, a PointerArrayStorage is not claimed here. It is
                    // not a LongPointerStorage either, so it ends up in the fallback block.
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
                    // Same publication order as the int variant: insert, fence, cache, then the
                    // state bit.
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
                // As in the int variant, the caller's node and an uncached WriteBytesNode replace
                // the cached fallback data.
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
}
