package com.oracle.graal.python.builtins.objects.bytes;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(BytesNodes.class)
public final class BytesNodesFactory {

    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);

    @GeneratedBy(BytesNodes.ToBytesWithoutFrameNode.class)
    public static final class ToBytesWithoutFrameNodeGen {

        private static final InlineSupport.StateField BUFFER0__TO_BYTES_WITHOUT_FRAME_NODE_BUFFER0_STATE_0_UPDATER = InlineSupport.StateField.create(Buffer0Data.lookup_(), "buffer0_state_0_");

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static BytesNodes.ToBytesWithoutFrameNode getUncached() {
            return UNCACHED;
        }

        @NeverDefault
        public static BytesNodes.ToBytesWithoutFrameNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(BytesNodes.ToBytesWithoutFrameNode.class)
        @DenyReplace
        private static final class Buffer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Buffer0Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int buffer0_state_0_;
            @Node.Child PythonBufferAcquireLibrary bufferAcquireLib_;
            @Node.Child PythonBufferAccessLibrary bufferLib_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node buffer0_raiseNode__field1_;

            Buffer0Data(Buffer0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        @GeneratedBy(BytesNodes.ToBytesWithoutFrameNode.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.ToBytesWithoutFrameNode {

            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<Buffer0Data> bufferCache;
            private final InlineSupport.ReferenceField<PythonBufferAccessLibrary> bufferLibField;
            private final InlineSupport.ReferenceField<Node> raiseNodeField;
            private final PRaiseNode.Lazy cachedRaiseNode;
            private final PRaiseNode.Lazy boundaryRaiseNode;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BytesNodes.ToBytesWithoutFrameNode.class);
                // Three state bits are claimed: two mode flags plus one for the uncached mode's
                // raise node.
                this.stateField = target.getState(0, 3);
                this.bufferCache = target.getReference(1, Buffer0Data.class);
                this.bufferLibField = target.getReference(2, PythonBufferAccessLibrary.class);
                this.raiseNodeField = target.getReference(3, Node.class);
                // This raise node keeps its state in bit 0 of each cache entry's own state field
                // and its node in that entry, so every entry carries an independent raise node.
                this.cachedRaiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, BUFFER0__TO_BYTES_WITHOUT_FRAME_NODE_BUFFER0_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(Buffer0Data.lookup_(), "buffer0_raiseNode__field1_", Node.class)));
                // The uncached mode's raise node uses bit 2 of the inlined state and the fourth
                // reference field, leaving bits 0 and 1 for the mode flags.
                this.boundaryRaiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, stateField.subUpdater(2, 1), raiseNodeField));
            }

            @Override
            @ExplodeLoop
            public byte[] execute(Node inliningTarget, Object x) {
                int state_ = stateField.get(inliningTarget);
                // State bits: 0b1 means the cached entry list is in use, 0b10 means the uncached
                // acquire mode is in use, and bit 2 belongs to the inlined raise node of that
                // mode. A state of zero means nothing is specialized yet.
                if ((state_ & 0b11) != 0 /* is-active doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */) {
                    if ((state_ & 0b1) != 0 /* is-active doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */) {
                        Buffer0Data s0_ = bufferCache.get(inliningTarget);
                        while (s0_ != null) {
                            if ((s0_.bufferAcquireLib_.accepts(x))) {
                                return doBuffer(s0_, x, s0_.bufferAcquireLib_, s0_.bufferLib_, cachedRaiseNode);
                            }
                            s0_ = s0_.next_;
                        }
                    }
                    if ((state_ & 0b10) != 0 /* is-active doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */) {
                        PythonBufferAccessLibrary bufferLib__ = this.bufferLibField.get(inliningTarget);
                        // A null access library means the uncached mode is not yet published on
                        // this thread's view, so control falls through to re-specialization.
                        if (bufferLib__ != null) {
                            return buffer1Boundary(state_, inliningTarget, x, bufferLib__);
                        }
                    }
                }
                // Reached when no active mode matches x; compiled code is invalidated and
                // specialization runs in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, x);
            }

            /**
             * The uncached acquire library is resolved per call, so this path runs behind a
             * boundary to keep it out of compiled code.
             */
            @CompilerDirectives.TruffleBoundary
            private byte[] buffer1Boundary(int state_, Node inliningTarget, Object x, PythonBufferAccessLibrary bufferLib__) {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                // The inlining target is made the encapsulating node while the uncached library
                // runs, so errors and stack traces are attributed to this location; the previous
                // node is always restored in finally.
                Node encapsulatingNode_ = encapsulating_.set(inliningTarget);
                try {
                    PythonBufferAcquireLibrary bufferAcquireLib = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached(x);
                    assert InlineSupport.validate(inliningTarget, this.stateField, this.raiseNodeField);
                    return doBuffer(inliningTarget, x, bufferAcquireLib, bufferLib__, this.boundaryRaiseNode);
                } finally {
                    encapsulating_.set(encapsulatingNode_);
                }
            }

            private byte[] executeAndSpecialize(Node inliningTarget, Object x) {
                int state_ = stateField.get(inliningTarget);
                // Bit 0b10 marks the uncached mode as active and excludes the cached mode, so once
                // set no new cache entries are ever added for this node.
                if ((state_ & 0b10) == 0 /* doesnt-have-excludes doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */) {
                    while (true) {
                        int count0_ = 0;
                        // A volatile read is used so that entries published by another thread's
                        // compareAndSet are seen in full.
                        Buffer0Data s0_ = (Buffer0Data) this.bufferCache.getVolatile(inliningTarget);
                        Buffer0Data s0_original = s0_;
                        while (s0_ != null && !s0_.bufferAcquireLib_.accepts(x)) {
                            s0_ = s0_.next_;
                            count0_++;
                        }
                        // At most 3 cached entries are kept, one per distinct receiver shape
                        // accepted by the acquire library; a fourth shape falls through to the
                        // uncached mode below.
                        if (s0_ == null && count0_ < 3) {
                            s0_ = (Buffer0Data) inliningTarget.insert(new Buffer0Data(s0_original));
                            {
                                PythonBufferAcquireLibrary bufferAcquireLib__ = (s0_.insert((PythonBufferAcquireLibrary) PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(x)));
                                Objects.requireNonNull(bufferAcquireLib__, "Specialization 'doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferAcquireLib_ = bufferAcquireLib__;
                            }
                            {
                                // The access library is dispatched with a limit of 1, so each
                                // entry specializes it for a single buffer type.
                                PythonBufferAccessLibrary bufferLib__ = (s0_.insert((PythonBufferAccessLibrary) (PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1))));
                                Objects.requireNonNull(bufferLib__, "Specialization 'doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib_ = bufferLib__;
                            }
                            // Another thread may have prepended its own entry meanwhile; on a
                            // failed swap the freshly built entry is discarded and the whole
                            // lookup is retried against the new list head.
                            if (!bufferCache.compareAndSet(inliningTarget, s0_original, s0_)) {
                                continue;
                            }
                            state_ = state_ | 0b1 /* add-active doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */;
                            stateField.set(inliningTarget, state_);
                        }
                        if (s0_ != null) {
                            return doBuffer(s0_, x, s0_.bufferAcquireLib_, s0_.bufferLib_, this.cachedRaiseNode);
                        }
                        break;
                    }
                }
                // cache limit exceeded: switch to the uncached acquire library
                PythonBufferAcquireLibrary bufferAcquireLib__ = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node encapsulatingNode_ = encapsulating_.set(inliningTarget);
                try {
                    bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached(x);
                    // The access library stays cached and adopted even in uncached mode; only the
                    // acquire library is resolved per call.
                    PythonBufferAccessLibrary bufferLib__ = (inliningTarget.insert((PythonBufferAccessLibrary) (PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1))));
                    Objects.requireNonNull(bufferLib__, "Specialization 'doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the construction of the adopted access library before its
                    // publication in bufferLibField, so a thread that reads a non-null field sees
                    // a fully built node.
                    VarHandle.storeStoreFence();
                    this.bufferLibField.set(inliningTarget, bufferLib__);
                    // Once the uncached mode is taken the per-receiver cache list is dropped and
                    // bit 0b1 is cleared, so the two modes are never active together and the list
                    // is not consulted again.
                    this.bufferCache.set(inliningTarget, null /* clear bufferCache for [0, 1] */);
                    state_ = state_ & 0xfffffffe /* remove-active doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */;
                    state_ = state_ | 0b10 /* add-active doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */;
                    stateField.set(inliningTarget, state_);
                    assert InlineSupport.validate(inliningTarget, this.stateField, this.raiseNodeField);
                    return doBuffer(inliningTarget, x, bufferAcquireLib__, bufferLib__, this.boundaryRaiseNode);
                } finally {
                    encapsulating_.set(encapsulatingNode_);
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(BytesNodes.ToBytesWithoutFrameNode.class)
        @DenyReplace
        private static final class Uncached extends BytesNodes.ToBytesWithoutFrameNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public byte[] execute(Node inliningTarget, Object x) {
                PythonBufferAcquireLibrary bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached(x);
                PythonBufferAccessLibrary bufferLib__ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                return doBuffer(inliningTarget, x, bufferAcquireLib__, bufferLib__, PRaiseNode.Lazy.getUncached());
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
