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

@GeneratedBy(PointerNodes.class)
public final class PointerNodesFactory {

    /**
     * Specialized and uncached forms of ReadIntNode, dispatching on the storage type behind a
     * pointer.
     */
    @GeneratedBy(PointerNodes.ReadIntNode.class)
    public static final class ReadIntNodeGen {

        /**
         * This updater reaches FallbackData.fallback_state_0_ through a private lookup. Each
         * Inlined instance narrows it to the bit range its ReadBytesNode needs.
         */
        private static final InlineSupport.StateField FALLBACK__READ_INT_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.ReadIntNode getUncached() {
            return UNCACHED;
        }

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

            private Inlined(InlineSupport.InlineTarget target) {
                // The inline target must be declared as ReadIntNode or one of its supertypes.
                assert target.getTargetClass().isAssignableFrom(PointerNodes.ReadIntNode.class);
                // State bits are 0b1 ByteArrayStorage, 0b10 ZeroStorage, 0b100 LongPointerStorage
                // and 0b1000 fallback, which fills the 4 bits the inline signature requires. Bits
                // are only ever added, so several specializations can be active at once.
                this.state_0_ = target.getState(0, 4);
                this.fallback_cache = target.getReference(1, FallbackData.class);
                // The nested ReadBytesNode keeps its state in bits 0 to 6 of
                // FallbackData.fallback_state_0_ and its two children in FallbackData's fields,
                // not in the host node. This is why doOther receives fallbackData as its node.
                this.fallback_read_ = ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class,
                                new InlineSupport.InlinableField[]{ReadIntNodeGen.FALLBACK__READ_INT_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 7),
                                InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_read__field1_", Node.class),
                                InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_read__field2_", Node.class)}));
            }

            // The fallback applies only to storages that no active specialization handles.
            private boolean fallbackGuard_(int state, Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int offset) {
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

            @Override
            protected int execute(Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int offset) {
                int state = state_0_.get(node);
                // A state of 0 means no call has specialized this node yet, so every storage goes
                // to executeAndSpecialize.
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
                    if ((state & 0b1000) != 0) {
                        FallbackData fallbackData = fallback_cache.get(node);
                        // A null check is still needed even with the 0b1000 bit set, because the
                        // state bit and the cache reference are separate writes. fallbackGuard_
                        // also sends a storage type whose own bit is not yet set to
                        // executeAndSpecialize, so that type gets its specialization instead of
                        // the fallback.
                        if (fallbackData != null && fallbackGuard_(state, node, block, storage, offset)) {
                            return PointerNodes.ReadIntNode.doOther(fallbackData, block, storage, offset, this.fallback_read_);
                        }
                    }
                }
                // Reaching this point changes the state bits, so compiled code that assumed the
                // old state is invalidated before specializing in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, block, storage, offset);
            }

            private int executeAndSpecialize(Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int offset) {
                int state = state_0_.get(node);
                // The checks run in the same order as the fast path. The first matching storage
                // type sets its bit and handles the call, and anything else falls through to the
                // fallback.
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
                // FallbackData is created only on the first fallback hit. insert adopts it as a
                // child of the host node, so its @Child fields belong to that node's tree.
                FallbackData fallbackData = (FallbackData) node.insert(new FallbackData());
                // The fence makes the inserted FallbackData fully visible before its reference is
                // published. Another thread that sees the 0b1000 bit then finds a complete object
                // through fallback_cache, never a half-built one.
                VarHandle.storeStoreFence();
                fallback_cache.set(node, fallbackData);
                state |= 0b1000;
                state_0_.set(node, state);
                return PointerNodes.ReadIntNode.doOther(fallbackData, block, storage, offset, this.fallback_read_);
            }

            @Override
            public boolean isAdoptable() {
                // An Inlined instance holds no state of its own; everything is read through the
                // node argument, so it is never adopted into a tree.
                return false;
            }
        }

        @GeneratedBy(PointerNodes.ReadIntNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * These fields are written only through the updaters built from lookup_, never
             * directly.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_read__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_read__field2_;

            FallbackData() {
            }

            /**
             * This holder adds no cost of its own to the node tree.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * The lookup gives StateField and ReferenceField access to this class's private
             * fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * A shared, stateless variant that tests every storage type on each call. It reports
         * MEGAMORPHIC because it never specializes.
         */
        @GeneratedBy(PointerNodes.ReadIntNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.ReadIntNode {

            /**
             * The boundary keeps this type-switching path out of partial evaluation.
             */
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
                // Without a cached FallbackData, the calling node and the uncached ReadBytesNode
                // stand in for the inlined ones.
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
     * Same dispatch as ReadIntNodeGen, returning a long.
     */
    @GeneratedBy(PointerNodes.ReadLongNode.class)
    public static final class ReadLongNodeGen {

        private static final InlineSupport.StateField FALLBACK__READ_LONG_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.ReadLongNode getUncached() {
            return UNCACHED;
        }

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
                // The bit layout is the same as in ReadIntNodeGen: 0b1 bytes, 0b10 zero, 0b100
                // native, 0b1000 fallback.
                this.state_0_ = target.getState(0, 4);
                this.fallback_cache = target.getReference(1, FallbackData.class);
                // The ReadBytesNode state uses bits 0 to 6 of FallbackData.fallback_state_0_, so
                // doOther must receive fallbackData as its node.
                this.fallback_read_ = ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class,
                                new InlineSupport.InlinableField[]{ReadLongNodeGen.FALLBACK__READ_LONG_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 7),
                                InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_read__field1_", Node.class),
                                InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_read__field2_", Node.class)}));
            }

            // The fallback applies only to storages that no active specialization handles.
            private boolean fallbackGuard_(int state, Node node, Pointer.MemoryBlock block, Pointer.Storage storage, int offset) {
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
                    if ((state & 0b1000) != 0) {
                        FallbackData fallbackData = fallback_cache.get(node);
                        // The reference can be null even with the fallback bit set. A storage with
                        // an unset specialization bit goes back to executeAndSpecialize rather
                        // than to doOther.
                        if (fallbackData != null && fallbackGuard_(state, node, block, storage, offset)) {
                            return PointerNodes.ReadLongNode.doOther(fallbackData, block, storage, offset, this.fallback_read_);
                        }
                    }
                }
                // A state change invalidates compiled code that depends on the old bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, block, storage, offset);
            }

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
                FallbackData fallbackData = (FallbackData) node.insert(new FallbackData());
                // As in ReadIntNodeGen, the fence publishes a fully built FallbackData before
                // fallback_cache is set and before the 0b1000 bit appears.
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
                // The calling node and the uncached ReadBytesNode take the place of FallbackData
                // and the inlined reader.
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
}
