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

    @GeneratedBy(CStructAccess.ReadPointerNode.class)
    public static final class ReadPointerNodeGen extends CStructAccess.ReadPointerNode {

        static final InlineSupport.ReferenceField<ReadPointer0Data> READ_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                "readPointer0_cache", ReadPointer0Data.class);
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private ReadPointer0Data readPointer0_cache;
        @Child private ReadManagedData readManaged_cache;

        private ReadPointerNodeGen() {
        }

        @ExplodeLoop
        @Override
        Object executeGeneric(Object pointer, long offset) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-state_0 readLong(Object, long) */ && (pointer instanceof Long)) {
                    long pointerLong = (long) (Long) pointer;
                    return readLong(pointerLong, offset);
                }
                if ((state_0 & 0b1110) != 0 /* is-state_0 cached readPointer || uncached readPointer || readManaged */) {
                    if ((state_0 & 0b10) != 0 /* is-state_0 cached readPointer(Object, long, InteropLibrary) */) {
                        for (ReadPointer0Data s1_ = readPointer0_cache; s1_ != null; s1_ = s1_.next_) {
                            // A cached entry applies only if its library accepts the receiver and
                            // reports a native pointer; Long values are excluded here since they
                            // are always handled by readLong.
                            if ((s1_.lib_.accepts(pointer)) && (!(PGuards.isLong(pointer))) && (s1_.lib_.isPointer(pointer))) {
                                return readPointer(pointer, offset, s1_.lib_);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-state_0 uncached readPointer(Object, long, InteropLibrary) */) {
                        // The encapsulating node is set to this node while the uncached library
                        // runs, and restored in finally even if isPointer throws.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            if (!(PGuards.isLong(pointer))) {
                                InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
                                if (lib.isPointer(pointer)) {
                                    return readPointer1Boundary(state_0, pointer, offset);
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-state_0 readManaged(Object, long, InteropLibrary, PCallCapiFunction) */) {
                        ReadManagedData s3_ = readManaged_cache;
                        // readManaged applies only to non-Long objects that the cached library
                        // does not report as pointers, so it never overlaps the two readPointer
                        // variants.
                        if ((s3_ != null) && (!(PGuards.isLong(pointer))) && (!(s3_.lib_.isPointer(pointer)))) {
                            return readManaged(pointer, offset, s3_.lib_, s3_.call_);
                        }
                    }
                }
            }
            // Reached when no active specialization matches or the node is still uninitialized;
            // invalidating compiled code before specializing keeps the state bits
            // compilation-final.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(pointer, offset);
        }

        /**
         * The uncached library call is kept behind a boundary so the compiler does not inline
         * through uncached interop dispatch.
         */
        @CompilerDirectives.TruffleBoundary
        private Object readPointer1Boundary(int state_0, Object pointer, long offset) {
            InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
            return readPointer(pointer, offset, lib);
        }

        @ExplodeLoop
        @Override
        Object execute(Object pointer, long offset) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-state_0 readLong(Object, long) */ && (pointer instanceof Long)) {
                    long pointerLong = (long) (Long) pointer;
                    return readLong(pointerLong, offset);
                }
                if ((state_0 & 0b1110) != 0 /* is-state_0 cached readPointer || uncached readPointer || readManaged */) {
                    if ((state_0 & 0b10) != 0 /* is-state_0 cached readPointer(Object, long, InteropLibrary) */) {
                        for (ReadPointer0Data s1_ = readPointer0_cache; s1_ != null; s1_ = s1_.next_) {
                            if ((s1_.lib_.accepts(pointer)) && (!(PGuards.isLong(pointer))) && (s1_.lib_.isPointer(pointer))) {
                                return readPointer(pointer, offset, s1_.lib_);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-state_0 uncached readPointer(Object, long, InteropLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            if (!(PGuards.isLong(pointer))) {
                                InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
                                if (lib.isPointer(pointer)) {
                                    return readPointer1Boundary0(state_0, pointer, offset);
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-state_0 readManaged(Object, long, InteropLibrary, PCallCapiFunction) */) {
                        ReadManagedData s3_ = readManaged_cache;
                        if ((s3_ != null) && (!(PGuards.isLong(pointer))) && (!(s3_.lib_.isPointer(pointer)))) {
                            return readManaged(pointer, offset, s3_.lib_, s3_.call_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(pointer, offset);
        }

        @CompilerDirectives.TruffleBoundary
        private Object readPointer1Boundary0(int state_0, Object pointer, long offset) {
            InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
            return readPointer(pointer, offset, lib);
        }

        /**
         * Specializations are tried in order: readLong for boxed Long, then the cached readPointer
         * chain, then uncached readPointer, then readManaged. Each success records its bit in
         * state_0_ before returning. Bits: 0b1 readLong, 0b10 cached readPointer, 0b100 uncached
         * readPointer, 0b1000 readManaged.
         */
        private Object executeAndSpecialize(Object pointer, long offset) {
            int state_0 = state_0_;
            if (pointer instanceof Long) {
                long pointerLong = (long) (Long) pointer;
                state_0 = state_0 | 0b1 /* add-state_0 readLong(Object, long) */;
                state_0_ = state_0;
                return this.readLong(pointerLong, offset);
            }
            if ((state_0 & 0b100) == 0 /* uncached readPointer(Object, long, InteropLibrary) not yet active */) {
                while (true) {
                    int count1_ = 0;
                    // The chain head is read with volatile semantics because other threads may be
                    // prepending entries concurrently.
                    ReadPointer0Data s1_ = READ_POINTER0_CACHE_UPDATER.getVolatile(this);
                    ReadPointer0Data s1_original = s1_;
                    while (s1_ != null) {
                        if ((s1_.lib_.accepts(pointer)) && (!(PGuards.isLong(pointer))) && (s1_.lib_.isPointer(pointer))) {
                            break;
                        }
                        count1_++;
                        s1_ = s1_.next_;
                    }
                    if (s1_ == null && !PGuards.isLong(pointer)) {
                        InteropLibrary lib = insert(INTEROP_LIBRARY_.create(pointer));
                        // At most three cached InteropLibrary entries are kept; a fourth pointer
                        // receiver that is not accepted by any entry falls through to the uncached
                        // readPointer variant below.
                        if (lib.isPointer(pointer) && count1_ < (3)) {
                            s1_ = insert(new ReadPointer0Data(s1_original));
                            s1_.lib_ = Objects.requireNonNull(s1_.insert(lib), "Specialization 'readPointer(Object, long, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The new entry is prepended with a compare-and-set against the head
                            // read above; if another thread changed the chain meanwhile, the loop
                            // restarts and rescans so no entry is lost or duplicated.
                            if (!(READ_POINTER0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_))) {
                                continue;
                            }
                            state_0 = state_0 | 0b10 /* add-state_0 cached readPointer(Object, long, InteropLibrary) */;
                            state_0_ = state_0;
                        }
                    }
                    if (s1_ != null) {
                        return this.readPointer(pointer, offset, s1_.lib_);
                    }
                    break;
                }
            }
            InteropLibrary lib;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                if (!(PGuards.isLong(pointer))) {
                    lib = INTEROP_LIBRARY_.getUncached();
                    if (lib.isPointer(pointer)) {
                        readPointer0_cache = null;
                        // The cached readPointer chain is dropped and its bit cleared when the
                        // uncached variant takes over, so the fast path never walks a stale chain
                        // again; bit 0b100 then also blocks the cached branch in
                        // executeAndSpecialize, making the switch one-way.
                        state_0 = (state_0 & 0xfffffffd /* remove-state_0 cached readPointer(Object, long, InteropLibrary) */) | 0b100 /* add-state_0 uncached readPointer(Object, long, InteropLibrary) */;
                        state_0_ = state_0;
                        return this.readPointer(pointer, offset, lib);
                    }
                }
            } finally {
                encapsulating_.set(prev_);
            }
            if (!(PGuards.isLong(pointer))) {
                // The managed library is a dispatched library with a limit of 3, so it can serve
                // different receiver types without one cache entry per type.
                InteropLibrary managedLib = insert(INTEROP_LIBRARY_.createDispatched(3));
                if (!(managedLib.isPointer(pointer))) {
                    ReadManagedData s3_ = insert(new ReadManagedData());
                    s3_.lib_ = Objects.requireNonNull(s3_.insert(managedLib), "Specialization 'readManaged(Object, long, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.call_ = Objects.requireNonNull(s3_.insert(CExtNodes.PCallCapiFunction.create()), "Specialization 'readManaged(Object, long, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the stores to lib_ and call_ before publishing
                    // readManaged_cache, so a thread that sees the non-null cache on the fast path
                    // never sees its fields unset.
                    VarHandle.storeStoreFence();
                    this.readManaged_cache = s3_;
                    state_0 = state_0 | 0b1000 /* add-state_0 readManaged(Object, long, InteropLibrary, PCallCapiFunction) */;
                    state_0_ = state_0;
                    return this.readManaged(pointer, offset, managedLib, s3_.call_);
                }
            }
            // Only reachable when the pointer satisfies no guard, for example a Long-like value
            // that is not a boxed Long.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, pointer, offset);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // A power-of-two state has exactly one bit set, e.g. 0b10 & 0b01 == 0; with one
                // active specialization the node is monomorphic unless the cached chain holds more
                // than one entry.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    ReadPointer0Data s1_ = readPointer0_cache;
                    if (s1_ == null || s1_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CStructAccess.ReadPointerNode create() {
            return new ReadPointerNodeGen();
        }

        @NeverDefault
        public static CStructAccess.ReadPointerNode getUncached() {
            return UNCACHED;
        }

        /**
         * One entry of the cached readPointer chain; new entries are linked in front of older ones
         * through next_.
         */
        @GeneratedBy(CStructAccess.ReadPointerNode.class)
        @DenyReplace
        private static final class ReadPointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child ReadPointer0Data next_;
            @Child InteropLibrary lib_;

            ReadPointer0Data(ReadPointer0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Holds the cached library and C API call node for readManaged; written once, before
         * readManaged_cache is published.
         */
        @GeneratedBy(CStructAccess.ReadPointerNode.class)
        @DenyReplace
        private static final class ReadManagedData extends Node implements DSLSupport.SpecializationDataNode {

            @Child InteropLibrary lib_;
            @Child CExtNodes.PCallCapiFunction call_;

            ReadManagedData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Shared node used without specialization state; every call resolves libraries per
         * receiver, so it reports itself megamorphic and cannot be adopted into a tree.
         */
        @GeneratedBy(CStructAccess.ReadPointerNode.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.ReadPointerNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            Object executeGeneric(Object pointer, long offset) {
                if (pointer instanceof Long) {
                    long pointerLong = (long) (Long) pointer;
                    return readLong(pointerLong, offset);
                }
                if (!(PGuards.isLong(pointer)) && INTEROP_LIBRARY_.getUncached(pointer).isPointer(pointer)) {
                    return readPointer(pointer, offset, INTEROP_LIBRARY_.getUncached(pointer));
                }
                // The check is repeated with the generic uncached library rather than the
                // receiver-specific one, matching the guard used by readManaged.
                if (!(PGuards.isLong(pointer)) && !(INTEROP_LIBRARY_.getUncached().isPointer(pointer))) {
                    return readManaged(pointer, offset, INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, pointer, offset);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            Object execute(Object pointer, long offset) {
                if (pointer instanceof Long) {
                    long pointerLong = (long) (Long) pointer;
                    return readLong(pointerLong, offset);
                }
                if (!(PGuards.isLong(pointer)) && INTEROP_LIBRARY_.getUncached(pointer).isPointer(pointer)) {
                    return readPointer(pointer, offset, INTEROP_LIBRARY_.getUncached(pointer));
                }
                if (!(PGuards.isLong(pointer)) && !(INTEROP_LIBRARY_.getUncached().isPointer(pointer))) {
                    return readManaged(pointer, offset, INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, pointer, offset);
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
