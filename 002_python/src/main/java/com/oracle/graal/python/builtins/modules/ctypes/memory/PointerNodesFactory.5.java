package com.oracle.graal.python.builtins.modules.ctypes.memory;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.ByteArrayStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.LongPointerStorage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.MemoryBlock;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.Storage;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer.ZeroStorage;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredFields;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

/**
 * Generated node factories for the byte and short write operations on pointer memory,
 * including their inlined, fallback and uncached variants.
 */
@GeneratedBy(PointerNodes.class)
public final class PointerNodesFactory {

    @GeneratedBy(PointerNodes.WriteByteNode.class)
    public static final class WriteByteNodeGen {

        /**
         * The inlined WriteBytesNode keeps its state bits in the fallback_state_0_ field of
         * FallbackData, not in the caller's state, so its updater is bound to that class.
         */
        private static final StateField FALLBACK__WRITE_BYTE_NODE_FALLBACK_STATE_0_UPDATER = StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.WriteByteNode getUncached() {
            return UNCACHED;
        }

        /**
         * Inlines this node into a host node. The host must supply a 4-bit state field (one bit
         * per specialization) and one Node reference slot that holds the FallbackData.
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
            private final PointerNodes.WriteBytesNode fallback_writeBytesNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PointerNodes.WriteByteNode.class);
                // Indexes 0 and 1 follow the order of the RequiredFields on inline(). Four bits
                // are reserved: 0b1 doBytes, 0b10 doZero, 0b100 doNativeMemory, 0b1000 doOther.
                this.state_0_ = target.getState(0, 4);
                this.fallback_cache = target.getReference(1, FallbackData.class);
                // The nested WriteBytesNode is inlined into FallbackData. It takes bits 0 to 5 of
                // fallback_state_0_ and the two child slots, so it only has storage once
                // FallbackData has been inserted.
                this.fallback_writeBytesNode_ = WriteBytesNodeGen.inline(InlineTarget.create(PointerNodes.WriteBytesNode.class, WriteByteNodeGen.FALLBACK__WRITE_BYTE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 6), ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field1_", Node.class), ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field2_", Node.class)));
            }

            /**
             * Returns false when the storage type belongs to a typed specialization whose bit is
             * not yet set. Such a call then respecializes to the typed path instead of going
             * through doOther. For example, with state 0b1000 and a ZeroStorage argument, the
             * result is false and 0b10 gets added.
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

            @Override
            protected void execute(Node arg0Value, MemoryBlock arg1Value, Storage arg2Value, int arg3Value, byte arg4Value) {
                // State lives in the host node passed as arg0Value, not in this object. One
                // Inlined instance therefore serves every host that embeds it.
                int state_0 = state_0_.get(arg0Value);
                // Zero means nothing has been specialized yet, so every call goes to
                // executeAndSpecialize.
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
                    if ((state_0 & 0b1000) != 0 /* is PointerNodes.WriteByteNode.doOther(FallbackData, MemoryBlock, Storage, int, byte, PointerNodes.WriteBytesNode) */) {
                        // The state bit can be seen before the cache reference, so a null here
                        // falls through to respecialization instead of calling doOther without
                        // data.
                        FallbackData s3_ = fallback_cache.get(arg0Value);
                        if (s3_ != null) {
                            if ((fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value))) {
                                PointerNodes.WriteByteNode.doOther(s3_, arg1Value, arg2Value, arg3Value, arg4Value, fallback_writeBytesNode_);
                                return;
                            }
                        }
                    }
                }
                // Specializing changes state that compiled code treats as constant, so compiled
                // code must be invalidated before the bits change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
            }

            /**
             * Bits are only ever added, never removed. The typed checks run before the fallback,
             * so a storage of a known type never enables doOther.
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
                    // FallbackData is adopted as a child of the host node, so the inlined
                    // WriteBytesNode children are parented in the host's tree.
                    FallbackData s3_ = arg0Value.insert(new FallbackData());
                    // Makes the fields of the new FallbackData visible before the reference to it
                    // is published. After that, the state bit is set, so a reader that sees the
                    // reference sees an initialized object.
                    VarHandle.storeStoreFence();
                    fallback_cache.set(arg0Value, s3_);
                    state_0 = state_0 | 0b1000 /* add PointerNodes.WriteByteNode.doOther(FallbackData, MemoryBlock, Storage, int, byte, PointerNodes.WriteBytesNode) */;
                    state_0_.set(arg0Value, state_0);
                    PointerNodes.WriteByteNode.doOther(s3_, arg1Value, arg2Value, arg3Value, arg4Value, fallback_writeBytesNode_);
                    return;
                }
            }

            /**
             * An inlined node is not a node of its own in the tree. Its state is held by the host,
             * so it must not be adopted.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
        /**
         * Holds the state and child nodes used only by doOther. It is allocated the first time the
         * fallback is needed, so hosts that never hit it pay for one null reference.
         */
        @GeneratedBy(PointerNodes.WriteByteNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements SpecializationDataNode {

            /**
             * Backs the 6 state bits of the inlined WriteBytesNode.
             */
            @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;
            @Child @UnsafeAccessedField private Node fallback_writeBytesNode__field1_;
            @Child @UnsafeAccessedField private Node fallback_writeBytesNode__field2_;

            FallbackData() {
            }

            /**
             * Only a data holder, so it adds no cost to the node's reported cost.
             */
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
        /**
         * Shared, state-free version used when no node tree is available. It tests storage types
         * in the same order as the cached path.
         */
        @GeneratedBy(PointerNodes.WriteByteNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.WriteByteNode {

            /**
             * Runs outside compiled code, so the uncached type checks and calls are not inlined
             * into the caller's compilation.
             */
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
                // With no FallbackData here, the caller node itself is passed in its place. The
                // uncached WriteBytesNode is used instead of an inlined one.
                PointerNodes.WriteByteNode.doOther(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, WriteBytesNodeGen.getUncached());
            }

            /**
             * It handles every storage type without caching, so it reports megamorphic.
             */
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * The single UNCACHED instance is shared, so it must never be adopted into a tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }
    @GeneratedBy(PointerNodes.WriteShortNode.class)
    public static final class WriteShortNodeGen {

        /**
         * Same layout as the byte variant: the inlined WriteBytesNode's state lives in this
         * FallbackData's fallback_state_0_.
         */
        private static final StateField FALLBACK__WRITE_SHORT_NODE_FALLBACK_STATE_0_UPDATER = StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.WriteShortNode getUncached() {
            return UNCACHED;
        }

        /**
         * Same contract as the byte variant: a 4-bit state field and one Node reference slot for
         * FallbackData.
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
                // The WriteBytesNode inlined into FallbackData uses bits 0 to 5 of
                // fallback_state_0_ and the two child slots.
                this.fallback_writeBytesNode_ = WriteBytesNodeGen.inline(InlineTarget.create(PointerNodes.WriteBytesNode.class, WriteShortNodeGen.FALLBACK__WRITE_SHORT_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 6), ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field1_", Node.class), ReferenceField.create(FallbackData.lookup_(), "fallback_writeBytesNode__field2_", Node.class)));
            }

            /**
             * Keeps a storage of a typed kind whose bit is not yet set out of doOther, so it
             * respecializes instead.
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
                    if ((state_0 & 0b1000) != 0 /* is PointerNodes.WriteShortNode.doOther(FallbackData, MemoryBlock, Storage, int, short, PointerNodes.WriteBytesNode) */) {
                        // The state bit may be seen before the reference, so a null here falls
                        // back to respecialization.
                        FallbackData s3_ = fallback_cache.get(arg0Value);
                        if (s3_ != null) {
                            if ((fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value))) {
                                PointerNodes.WriteShortNode.doOther(s3_, arg1Value, arg2Value, arg3Value, arg4Value, fallback_writeBytesNode_);
                                return;
                            }
                        }
                    }
                }
                // Compiled code must be invalidated before the state bits change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
            }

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
                    // The new FallbackData is adopted by the host node so that the inlined
                    // WriteBytesNode children have a parent.
                    FallbackData s3_ = arg0Value.insert(new FallbackData());
                    // Publishes an initialized FallbackData before the reference and then the
                    // state bit become visible.
                    VarHandle.storeStoreFence();
                    fallback_cache.set(arg0Value, s3_);
                    state_0 = state_0 | 0b1000 /* add PointerNodes.WriteShortNode.doOther(FallbackData, MemoryBlock, Storage, int, short, PointerNodes.WriteBytesNode) */;
                    state_0_.set(arg0Value, state_0);
                    PointerNodes.WriteShortNode.doOther(s3_, arg1Value, arg2Value, arg3Value, arg4Value, fallback_writeBytesNode_);
                    return;
                }
            }

            /**
             * State is held by the host node, so this object must not be adopted.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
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
         * Shared, state-free variant. The caller node stands in for FallbackData, and the uncached
         * WriteBytesNode is used.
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
}
