package com.oracle.graal.python.builtins.objects.cext.structs;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CStructAccess.class)
public final class CStructAccessFactory {

    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CStructAccess.ReadI64Node.class)
    public static final class ReadI64NodeGen extends CStructAccess.ReadI64Node {

        static final InlineSupport.ReferenceField<ReadPointer0Data> READ_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readPointer0_cache", ReadPointer0Data.class);
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private ReadPointer0Data readPointer0_cache;
        @Node.Child private ReadManagedData readManaged_cache;

        private ReadI64NodeGen() {
        }

        @ExplodeLoop
        @Override
        Object executeGeneric(Object obj, long byteOffset) {
            // Bit layout of state_0_: 0b1 readLong, 0b10 cached readPointer chain, 0b100 uncached
            // readPointer, 0b1000 readManaged. A zero state means nothing is specialized yet.
            int state = state_0_;
            if (state != 0) {
                // A boxed Long is read as a raw address; this check comes before the pointer
                // guards, so those guards only ever see non-Long values here.
                if ((state & 0b1) != 0 /* is-active readLong(long, long) */ && obj instanceof Long) {
                    long obj1 = (long) obj;
                    return readLong(obj1, byteOffset);
                }
                if ((state & 0b1110) != 0 /* is-active readPointer(Object, long, InteropLibrary) || readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction) */) {
                    if ((state & 0b10) != 0 /* is-active readPointer(Object, long, InteropLibrary) */) {
                        ReadPointer0Data s1_ = readPointer0_cache;
                        while (s1_ != null) {
                            // Each chain entry is tried only when its library accepts obj; a
                            // library bound to another receiver type must not be asked about obj.
                            if (s1_.lib_.accepts(obj)) {
                                if (!PGuards.isLong(obj)) {
                                    if (s1_.lib_.isPointer(obj)) {
                                        return readPointer(obj, byteOffset, s1_.lib_);
                                    }
                                }
                            }
                            s1_ = s1_.next_;
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active readPointer(Object, long, InteropLibrary) */) {
                        // The uncached library is used under this node as encapsulating node so
                        // that errors it raises are located at this call site; the previous node
                        // is restored even on exception.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            if (!PGuards.isLong(obj)) {
                                InteropLibrary lib = (InteropLibrary) INTEROP_LIBRARY_.getUncached();
                                if (lib.isPointer(obj)) {
                                    // The uncached read sits behind a TruffleBoundary so the
                                    // uncached library calls stay out of compiled code.
                                    return readPointer1Boundary(state, obj, byteOffset);
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction) */) {
                        ReadManagedData s2_ = readManaged_cache;
                        if (s2_ != null) {
                            if (!PGuards.isLong(obj)) {
                                // readManaged applies only to non-pointer objects; pointers are
                                // handled by the readPointer branches checked before it.
                                if (!s2_.lib_.isPointer(obj)) {
                                    return readManaged(obj, byteOffset, s2_.lib_, s2_.resultLib_, s2_.call_);
                                }
                            }
                        }
                    }
                }
            }
            // No active specialization matched: deoptimize and rewrite state so compiled code
            // built on the old state is discarded.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(obj, byteOffset);
        }

        @CompilerDirectives.TruffleBoundary
        private Object readPointer1Boundary(int state, Object obj, long byteOffset) {
            InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
            return readPointer(obj, byteOffset, lib);
        }

        /**
         * Same dispatch as executeGeneric, but returns the primitive long without boxing; both
         * must keep the same guard order.
         */
        @ExplodeLoop
        @Override
        long execute(Object obj, long byteOffset) {
            int state = state_0_;
            if (state != 0) {
                if ((state & 0b1) != 0 /* is-active readLong(long, long) */ && obj instanceof Long) {
                    long obj1 = (long) obj;
                    return readLong(obj1, byteOffset);
                }
                if ((state & 0b1110) != 0 /* is-active readPointer(Object, long, InteropLibrary) || readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction) */) {
                    if ((state & 0b10) != 0 /* is-active readPointer(Object, long, InteropLibrary) */) {
                        ReadPointer0Data s1_ = readPointer0_cache;
                        while (s1_ != null) {
                            if (s1_.lib_.accepts(obj)) {
                                if (!PGuards.isLong(obj)) {
                                    if (s1_.lib_.isPointer(obj)) {
                                        return readPointer(obj, byteOffset, s1_.lib_);
                                    }
                                }
                            }
                            s1_ = s1_.next_;
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active readPointer(Object, long, InteropLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            if (!PGuards.isLong(obj)) {
                                InteropLibrary lib = (InteropLibrary) INTEROP_LIBRARY_.getUncached();
                                if (lib.isPointer(obj)) {
                                    return readPointer1Boundary0(state, obj, byteOffset);
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction) */) {
                        ReadManagedData s2_ = readManaged_cache;
                        if (s2_ != null) {
                            if (!PGuards.isLong(obj)) {
                                if (!s2_.lib_.isPointer(obj)) {
                                    return readManaged(obj, byteOffset, s2_.lib_, s2_.resultLib_, s2_.call_);
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(obj, byteOffset);
        }

        @CompilerDirectives.TruffleBoundary
        private long readPointer1Boundary0(int state, Object obj, long byteOffset) {
            InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
            return readPointer(obj, byteOffset, lib);
        }

        /**
         * Specializations are tried in the same order as the fast path: Long, cached pointer,
         * uncached pointer, managed. Each branch sets its state bit before calling, so the next
         * execution takes the fast path.
         */
        private long executeAndSpecialize(Object obj, long byteOffset) {
            int state = state_0_;
            if (obj instanceof Long) {
                long obj1 = (long) obj;
                state = state | 0b1 /* add-active readLong(long, long) */;
                this.state_0_ = state;
                return readLong(obj1, byteOffset);
            }
            // Once bit 0b100 (uncached pointer reads) is set, the cached chain is never rebuilt;
            // every later pointer goes straight to the uncached library.
            if ((state & 0b100) == 0 /* is-not-active readPointer(Object, long, InteropLibrary) */) {
                while (true) {
                    int count0_ = 0;
                    ReadPointer0Data s1_ = READ_POINTER0_CACHE_UPDATER.getVolatile(this);
                    ReadPointer0Data s1_original = s1_;
                    // Skip cached entries whose library rejects obj or that report obj as no
                    // pointer; count0_ ends as the number of entries walked, which caps the chain
                    // length below.
                    while (s1_ != null && (!s1_.lib_.accepts(obj) || PGuards.isLong(obj) || !s1_.lib_.isPointer(obj))) {
                        s1_ = s1_.next_;
                        count0_++;
                    }
                    if (s1_ == null && !PGuards.isLong(obj)) {
                        InteropLibrary lib__ = this.insert(INTEROP_LIBRARY_.create(obj));
                        // A new cached library is added only while fewer than three entries exist;
                        // a fourth pointer kind falls through to the uncached readPointer path
                        // further down.
                        if (lib__.isPointer(obj) && count0_ < 3) {
                            s1_ = this.insert(new ReadPointer0Data(s1_original));
                            s1_.lib_ = s1_.insert(Objects.requireNonNull(lib__, "Specialization 'readPointer(Object, long, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                            // The new entry is published by compare-and-set against the head read
                            // above; if another thread replaced the head meanwhile, the whole
                            // lookup restarts so neither entry is lost.
                            if (!READ_POINTER0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                // the cache was changed concurrently, look it up again
                                continue;
                            }
                            state = state | 0b10 /* add-active readPointer(Object, long, InteropLibrary) */;
                            this.state_0_ = state;
                        }
                    }
                    if (s1_ != null) {
                        return readPointer(obj, byteOffset, s1_.lib_);
                    }
                    break;
                }
            }
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                if (!PGuards.isLong(obj)) {
                    InteropLibrary lib__ = INTEROP_LIBRARY_.getUncached();
                    if (lib__.isPointer(obj)) {
                        // Moving to the uncached pointer path drops the per-library chain and
                        // clears its state bit, so the fast path checks one uncached library
                        // instead of a stale list.
                        readPointer0_cache = null;
                        state = state & (~0b10);
                        state = state | 0b100 /* add-active readPointer(Object, long, InteropLibrary) */;
                        this.state_0_ = state;
                        return readPointer(obj, byteOffset, lib__);
                    }
                }
            } finally {
                encapsulating_.set(prev_);
            }
            if (!PGuards.isLong(obj)) {
                // Managed reads use a dispatched library with a limit of 3 instead of a
                // per-receiver cached one, so this specialization holds exactly one data node
                // whatever obj is.
                InteropLibrary lib_1 = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                if (!lib_1.isPointer(obj)) {
                    ReadManagedData s2_ = this.insert(new ReadManagedData());
                    s2_.lib_ = s2_.insert(Objects.requireNonNull(lib_1, "Specialization 'readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    InteropLibrary resultLib_1 = s2_.insert(INTEROP_LIBRARY_.createDispatched(3));
                    s2_.resultLib_ = Objects.requireNonNull(resultLib_1, "Specialization 'readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction)' cache 'resultLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    CExtNodes.PCallCapiFunction call_1 = s2_.insert(CExtNodes.PCallCapiFunction.create());
                    s2_.call_ = Objects.requireNonNull(call_1, "Specialization 'readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // All fields of s2_ must be visible before the node itself is published, so
                    // the fast path never reads a ReadManagedData with null libraries or call
                    // node.
                    VarHandle.storeStoreFence();
                    this.readManaged_cache = s2_;
                    state = state | 0b1000 /* add-active readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction) */;
                    this.state_0_ = state;
                    return readManaged(obj, byteOffset, lib_1, resultLib_1, call_1);
                }
            }
            // Reached only when obj passes no guard: not a Long, yet one of the PGuards.isLong
            // checks is true, or the pointer checks disagree between libraries.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, obj, byteOffset);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // state & (state - 1) is zero when at most one bit is set, e.g. 0b100 & 0b011 = 0.
            // With one chain entry or none the node counts as monomorphic.
            if ((state & state - 1) == 0 /* is-single-active  */) {
                ReadPointer0Data s1_ = this.readPointer0_cache;
                if (s1_ == null || s1_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CStructAccess.ReadI64Node create() {
            return new ReadI64NodeGen();
        }

        @NeverDefault
        public static CStructAccess.ReadI64Node getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CStructAccess.ReadI64Node.class)
        @DenyReplace
        private static final class ReadPointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child ReadPointer0Data next_;
            @Node.Child InteropLibrary lib_;

            ReadPointer0Data(ReadPointer0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CStructAccess.ReadI64Node.class)
        @DenyReplace
        private static final class ReadManagedData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child InteropLibrary lib_;
            @Node.Child InteropLibrary resultLib_;
            @Node.Child CExtNodes.PCallCapiFunction call_;

            ReadManagedData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CStructAccess.ReadI64Node.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.ReadI64Node {

            @CompilerDirectives.TruffleBoundary
            @Override
            Object executeGeneric(Object obj, long byteOffset) {
                {
                    if (obj instanceof Long) {
                        long obj1 = (long) obj;
                        return readLong(obj1, byteOffset);
                    }
                    if (!PGuards.isLong(obj)) {
                        // An uncached library is fetched for obj itself, and fetched again for the
                        // call, so the check and the read use libraries bound to the same
                        // receiver.
                        if ((INTEROP_LIBRARY_.getUncached(obj)).isPointer(obj)) {
                            return readPointer(obj, byteOffset, INTEROP_LIBRARY_.getUncached(obj));
                        }
                    }
                    if (!PGuards.isLong(obj)) {
                        // The managed check uses the generic uncached library, like the dispatched
                        // library in the cached path.
                        if (!(INTEROP_LIBRARY_.getUncached()).isPointer(obj)) {
                            return readManaged(obj, byteOffset, INTEROP_LIBRARY_.getUncached(), INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                        }
                    }
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, obj, byteOffset);
                }
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            long execute(Object obj, long byteOffset) {
                {
                    if (obj instanceof Long) {
                        long obj1 = (long) obj;
                        return readLong(obj1, byteOffset);
                    }
                    if (!PGuards.isLong(obj)) {
                        if ((INTEROP_LIBRARY_.getUncached(obj)).isPointer(obj)) {
                            return readPointer(obj, byteOffset, INTEROP_LIBRARY_.getUncached(obj));
                        }
                    }
                    if (!PGuards.isLong(obj)) {
                        if (!(INTEROP_LIBRARY_.getUncached()).isPointer(obj)) {
                            return readManaged(obj, byteOffset, INTEROP_LIBRARY_.getUncached(), INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                        }
                    }
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, obj, byteOffset);
                }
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
