package com.oracle.graal.python.builtins.objects.bytes;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(BytesNodes.class)
public final class BytesNodesFactory {

    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);

    @GeneratedBy(BytesNodes.ToBytesNode.class)
    public static final class ToBytesNodeGen extends BytesNodes.ToBytesNode {

        static final InlineSupport.ReferenceField<Bytes0Data> BYTES0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "bytes0_cache", Bytes0Data.class);
        static final InlineSupport.ReferenceField<Buffer0Data> BUFFER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "buffer0_cache", Buffer0Data.class);
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Bytes0Data bytes0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Buffer0Data buffer0_cache;
        @Node.Child private PythonBufferAccessLibrary buffer1_bufferLib_;

        private ToBytesNodeGen(PythonBuiltinClassType errorType, TruffleString errorMessageFormat) {
            super(errorType, errorMessageFormat);
        }

        @Override
        @ExplodeLoop
        public byte[] execute(VirtualFrame frameValue, Object arg0Value) {
            // State bits: 0b1 doBytes with cached list, 0b10 doBytes uncached, 0b100 doBuffer with
            // cached list, 0b1000 doBuffer uncached. Zero means nothing is specialised yet, so
            // every call goes to executeAndSpecialize.
            int state = state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0b11) != 0 /* doBytes cached or uncached */  && arg0Value instanceof PBytesLike) {
                    PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                    if ((state & 0b1) != 0 /* doBytes with cached libraries */) {
                        for (Bytes0Data s = bytes0_cache; s != null; s = s.next_) {
                            if (s.bufferLib_.accepts(arg0Value_)) {
                                return doBytes(arg0Value_, s.bufferLib_);
                            }
                        }
                    }
                    // When the uncached bytes path is active, any PBytesLike value is handled
                    // here, so doBuffer is never tried for it.
                    if ((state & 0b10) != 0 /* doBytes with uncached library */) {
                        return bytes1Boundary(state, arg0Value_);
                    }
                }
                // Reached for non-PBytesLike values and for PBytesLike values no cached entry
                // accepted while only the cached bytes path is active.
                if ((state & 0b1100) != 0 /* doBuffer cached or uncached */) {
                    if ((state & 0b100) != 0 /* doBuffer with cached libraries */) {
                        for (Buffer0Data s = buffer0_cache; s != null; s = s.next_) {
                            if (s.bufferAcquireLib_.accepts(arg0Value)) {
                                return doBuffer(frameValue, arg0Value, s.bufferAcquireLib_, s.bufferLib_);
                            }
                        }
                    }
                    if ((state & 0b1000) != 0 /* doBuffer with uncached acquire library */) {
                        PythonBufferAccessLibrary bufferAccessLib__ = buffer1_bufferLib_;
                        // The field is stored after a fence and before the state bit, but it is
                        // still read defensively; while it is null, execution falls back to
                        // specialisation.
                        if (bufferAccessLib__ != null) {
                            // Uncached libraries have no node of their own, so this node is set as
                            // the encapsulating node for the call and restored afterwards, even on
                            // exceptions.
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node encapsulatingNode_ = encapsulating_.set(this);
                            try {
                                PythonBufferAcquireLibrary bufferAcquireLibUncached = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                return doBuffer(frameValue, arg0Value, bufferAcquireLibUncached, bufferAccessLib__);
                            } finally {
                                encapsulating_.set(encapsulatingNode_);
                            }
                        }
                    }
                }
            }
            // No active specialisation matched: leave compiled code and deopt before rewriting
            // node state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Uncached library dispatch is not partial-evaluation friendly, so it is kept out of
         * compiled code behind a boundary.
         */
        @CompilerDirectives.TruffleBoundary
        private byte[] bytes1Boundary(int state, PBytesLike arg0Value) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node encapsulatingNode_ = encapsulating_.set(this);
            try {
                PythonBufferAccessLibrary bytesAccessLibUncached = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg0Value);
                return doBytes(arg0Value, bytesAccessLibUncached);
            } finally {
                encapsulating_.set(encapsulatingNode_);
            }
        }

        private byte[] executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state = state_0_;
            // PBytesLike values always end in doBytes, either cached or uncached, and never reach
            // the doBuffer specialisation.
            if (arg0Value instanceof PBytesLike) {
                PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                if ((state & 0b10) == 0 /* doBytes with uncached library not yet active */) {
                    while (true) {
                        int count0_ = 0;
                        Bytes0Data s__ = BYTES0_CACHE_UPDATER.getVolatile(this);
                        Bytes0Data s0_ = s__;
                        while (s__ != null) {
                            if (s__.bufferLib_.accepts(arg0Value_)) {
                                break;
                            }
                            s__ = s__.next_;
                            count0_++;
                        }
                        // The list walk found no accepting entry; a new one is added only while
                        // the list is below the limit, otherwise the uncached path follows.
                        if (s__ == null) {
                            // At most two cached access libraries for bytes-like values; a third
                            // distinct receiver falls through to the uncached library below.
                            int bytes_bufferLib_limit__ = 2;
                            if (count0_ < bytes_bufferLib_limit__) {
                                s__ = insert(new Bytes0Data(s0_));
                                PythonBufferAccessLibrary bufferLib = s__.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg0Value_));
                                Objects.requireNonNull(bufferLib, "Specialization 'doBytes(PBytesLike, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s__.bufferLib_ = bufferLib;
                                // The new entry links to the list head read above, so the swap
                                // only succeeds if no other thread changed the head meanwhile; on
                                // failure the freshly built entry is dropped and the whole lookup
                                // reruns, possibly finding an entry the other thread added.
                                if (!BYTES0_CACHE_UPDATER.compareAndSet(this, s0_, s__)) {
                                    // another thread changed the cache; retry
                                    continue;
                                }
                                state = state | 0b1 /* add doBytes with cached libraries */;
                                state_0_ = state;
                            }
                        }
                        // A null result here means the limit was reached, so control breaks to the
                        // uncached fallback.
                        if (s__ != null) {
                            return doBytes(arg0Value_, s__.bufferLib_);
                        }
                        break;
                    }
                }
                PythonBufferAccessLibrary bufferLib1 = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node encapsulatingNode_ = encapsulating_.set(this);
                try {
                    bufferLib1 = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg0Value_);
                    bytes0_cache = null;
                    // Switching to the uncached library replaces the cached list for good: the
                    // list is cleared and bit 0b1 removed, so later calls never try the cached
                    // entries again, and the 0b10 check above stops new entries from being added.
                    state = (state & 0xfffffffe /* remove doBytes with cached libraries */) | 0b10 /* add doBytes with uncached library */;
                    state_0_ = state;
                    return doBytes(arg0Value_, bufferLib1);
                } finally {
                    encapsulating_.set(encapsulatingNode_);
                }
            }
            if ((state & 0b1000) == 0 /* doBuffer with uncached acquire library not yet active */) {
                while (true) {
                    int count0_ = 0;
                    Buffer0Data s__ = BUFFER0_CACHE_UPDATER.getVolatile(this);
                    Buffer0Data s0_ = s__;
                    while (s__ != null) {
                        if (s__.bufferAcquireLib_.accepts(arg0Value)) {
                            break;
                        }
                        s__ = s__.next_;
                        count0_++;
                    }
                    if (s__ == null) {
                        // At most three cached acquire libraries for generic buffers; once count0_
                        // reaches three, the uncached acquire library takes over.
                        int buffer_bufferLib_limit__ = 3;
                        if (count0_ < buffer_bufferLib_limit__) {
                            s__ = insert(new Buffer0Data(s0_));
                            PythonBufferAcquireLibrary bufferAcquireLib = s__.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(arg0Value));
                            Objects.requireNonNull(bufferAcquireLib, "Specialization 'doBuffer(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s__.bufferAcquireLib_ = bufferAcquireLib;
                            // Each cached entry gets its own dispatched access library with a
                            // limit of one, because the acquired buffer object may differ from the
                            // argument the acquire library accepted.
                            PythonBufferAccessLibrary bufferLib1 = s__.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                            Objects.requireNonNull(bufferLib1, "Specialization 'doBuffer(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s__.bufferLib_ = bufferLib1;
                            if (!BUFFER0_CACHE_UPDATER.compareAndSet(this, s0_, s__)) {
                                // another thread changed the cache; retry
                                continue;
                            }
                            state = state | 0b100 /* add doBuffer with cached libraries */;
                            state_0_ = state;
                        }
                    }
                    if (s__ != null) {
                        return doBuffer(frameValue, arg0Value, s__.bufferAcquireLib_, s__.bufferLib_);
                    }
                    break;
                }
            }
            PythonBufferAcquireLibrary bufferAcquireLib = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node encapsulatingNode_ = encapsulating_.set(this);
            try {
                bufferAcquireLib = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                PythonBufferAccessLibrary bufferLib1 = insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                Objects.requireNonNull(bufferLib1, "Specialization 'doBuffer(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the stores so another thread that sees the new state bits also sees a
                // fully built buffer1_bufferLib_ rather than a half-initialised child node.
                VarHandle.storeStoreFence();
                buffer1_bufferLib_ = bufferLib1;
                buffer0_cache = null;
                // Same replacement for doBuffer: bit 0b100 is cleared and 0b1000 set, and the
                // cleared list plus the 0b1000 check keep the cached path from coming back.
                state = (state & 0xfffffffb /* remove doBuffer with cached libraries */) | 0b1000 /* add doBuffer with uncached acquire library */;
                state_0_ = state;
                return doBuffer(frameValue, arg0Value, bufferAcquireLib, bufferLib1);
            } finally {
                encapsulating_.set(encapsulatingNode_);
            }
        }

        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // (state & (state - 1)) == 0 holds only when a single bit is set; for example
                // 0b100 & 0b011 is 0, but 0b101 & 0b100 is not. The node is monomorphic only if,
                // in addition, each cached list has at most one entry.
                if ((state & (state - 0b1)) == 0 /* is-single-state */) {
                    Bytes0Data s0_ = this.bytes0_cache;
                    Buffer0Data s1_ = this.buffer0_cache;
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static BytesNodes.ToBytesNode create(PythonBuiltinClassType errorType, TruffleString errorMessageFormat) {
            return new ToBytesNodeGen(errorType, errorMessageFormat);
        }

        /**
         * One link of the cached doBytes list; new entries are put at the head, so the newest
         * receiver is checked first.
         */
        @GeneratedBy(BytesNodes.ToBytesNode.class)
        @DenyReplace
        private static final class Bytes0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Bytes0Data next_;
            @Node.Child PythonBufferAccessLibrary bufferLib_;

            Bytes0Data(Bytes0Data next_) {
                this.next_ = next_;
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * One link of the cached doBuffer list, which pairs an acquire library for the argument
         * with an access library for the acquired buffer.
         */
        @GeneratedBy(BytesNodes.ToBytesNode.class)
        @DenyReplace
        private static final class Buffer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Buffer0Data next_;
            @Node.Child PythonBufferAcquireLibrary bufferAcquireLib_;
            @Node.Child PythonBufferAccessLibrary bufferLib_;

            Buffer0Data(Buffer0Data next_) {
                this.next_ = next_;
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }
}
