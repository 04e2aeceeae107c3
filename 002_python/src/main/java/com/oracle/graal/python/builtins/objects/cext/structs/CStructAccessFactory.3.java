package com.oracle.graal.python.builtins.objects.cext.structs;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.PCallCapiFunction;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.ReadByteNode;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

// Generated node classes for the nodes declared in CStructAccess.
@GeneratedBy(CStructAccess.class)
public final class CStructAccessFactory {

    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(ReadByteNode.class)
    public static final class ReadByteNodeGen extends ReadByteNode {

        @CompilationFinal private int state_0_;

        @CompilationFinal private IsCharSignedSharedWrapper isCharSigned;

        @Child @UnsafeAccessedField private ReadPointer0Data readPointer0_cache;

        static final ReferenceField<ReadPointer0Data> READ_POINTER0_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "readPointer0_cache", ReadPointer0Data.class);

        @Child private ReadManagedData readManaged_cache;

        private static final Uncached UNCACHED = new Uncached();

        private ReadByteNodeGen() {
        }

        @Override
        @ExplodeLoop
        Object executeGeneric(Object ptr0Value, long offsetValue) {
            int state = state_0_;
            if (state != 0 /* is-active */) {
                // State bits: 0b1 long pointer, 0b10 cached per-library pointer chain, 0b100
                // uncached pointer, 0b1000 managed object. A zero state means nothing is
                // specialized yet, so every call falls through to executeAndSpecialize.
                if ((state & 0b1) != 0 /* is-active readLong(long, long, boolean) */ && ptr0Value instanceof Long) {
                    long ptr = (long) ptr0Value;
                    IsCharSignedSharedWrapper isCharSignedWrapper = this.isCharSigned;
                    // The shared wrapper is set before any bit is set, but a null check is still
                    // needed because the fast path reads the field without ordering; a null
                    // wrapper falls back to specializing.
                    if (isCharSignedWrapper != null) {
                        return readLong(ptr, offsetValue, isCharSignedWrapper.delegate);
                    }
                }
                if ((state & 0b1110) != 0 /* is-active readPointer(Object, long, InteropLibrary, boolean) || readManaged(Object, long, InteropLibrary, PCallCapiFunction) */) {
                    if ((state & 0b10) != 0 /* is-active readPointer(Object, long, InteropLibrary, boolean) */) {
                        for (ReadPointer0Data s1_ = readPointer0_cache; s1_ != null; s1_ = s1_.next_) {
                            IsCharSignedSharedWrapper isCharSignedWrapper = this.isCharSigned;
                            // accepts must be checked before isPointer, because a cached library
                            // may only be used on receivers it accepts.
                            if ((isCharSignedWrapper != null) && s1_.lib_.accepts(ptr0Value) && !(PGuards.isLong(ptr0Value)) && (s1_.lib_.isPointer(ptr0Value))) {
                                return readPointer(ptr0Value, offsetValue, s1_.lib_, isCharSignedWrapper.delegate);
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active readPointer(Object, long, InteropLibrary, boolean) */) {
                        // The current node is made the encapsulating node so the uncached library
                        // calls report this node as their location; the previous node is restored
                        // in finally, even when the call throws.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            IsCharSignedSharedWrapper isCharSignedWrapper = this.isCharSigned;
                            if (isCharSignedWrapper != null && !(PGuards.isLong(ptr0Value))) {
                                InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
                                if (lib.isPointer(ptr0Value)) {
                                    // The read itself runs behind a TruffleBoundary, so uncached
                                    // interop dispatch is not compiled into the caller.
                                    return readPointer1Boundary(state, ptr0Value, offsetValue, isCharSignedWrapper);
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active readManaged(Object, long, InteropLibrary, PCallCapiFunction) */) {
                        ReadManagedData s3_ = readManaged_cache;
                        // The managed path is chosen only for values that are neither a Long nor a
                        // pointer, so it never overlaps with the pointer paths.
                        if (s3_ != null && !(PGuards.isLong(ptr0Value)) && !(s3_.lib_.isPointer(ptr0Value))) {
                            return readManaged(ptr0Value, offsetValue, s3_.lib_, s3_.call_);
                        }
                    }
                }
            }
            // No active path matched, so compiled code is invalidated before the node state is
            // changed in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(ptr0Value, offsetValue);
        }

        @TruffleBoundary
        private Object readPointer1Boundary(int state, Object ptr0Value, long offsetValue, IsCharSignedSharedWrapper isCharSignedWrapper) {
            InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
            return readPointer(ptr0Value, offsetValue, lib, isCharSignedWrapper.delegate);
        }

        /**
         * Same dispatch as executeGeneric but with an int result; any change to the guards must be
         * made in both methods.
         */
        @Override
        @ExplodeLoop
        int execute(Object ptr0Value, long offsetValue) {
            int state = state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active readLong(long, long, boolean) */ && ptr0Value instanceof Long) {
                    long ptr = (long) ptr0Value;
                    IsCharSignedSharedWrapper isCharSignedWrapper = this.isCharSigned;
                    if (isCharSignedWrapper != null) {
                        return readLong(ptr, offsetValue, isCharSignedWrapper.delegate);
                    }
                }
                if ((state & 0b1110) != 0 /* is-active readPointer(Object, long, InteropLibrary, boolean) || readManaged(Object, long, InteropLibrary, PCallCapiFunction) */) {
                    if ((state & 0b10) != 0 /* is-active readPointer(Object, long, InteropLibrary, boolean) */) {
                        for (ReadPointer0Data s1_ = readPointer0_cache; s1_ != null; s1_ = s1_.next_) {
                            IsCharSignedSharedWrapper isCharSignedWrapper = this.isCharSigned;
                            if ((isCharSignedWrapper != null) && s1_.lib_.accepts(ptr0Value) && !(PGuards.isLong(ptr0Value)) && (s1_.lib_.isPointer(ptr0Value))) {
                                return readPointer(ptr0Value, offsetValue, s1_.lib_, isCharSignedWrapper.delegate);
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active readPointer(Object, long, InteropLibrary, boolean) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            IsCharSignedSharedWrapper isCharSignedWrapper = this.isCharSigned;
                            if (isCharSignedWrapper != null && !(PGuards.isLong(ptr0Value))) {
                                InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
                                if (lib.isPointer(ptr0Value)) {
                                    return readPointer1Boundary0(state, ptr0Value, offsetValue, isCharSignedWrapper);
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active readManaged(Object, long, InteropLibrary, PCallCapiFunction) */) {
                        ReadManagedData s3_ = readManaged_cache;
                        if (s3_ != null && !(PGuards.isLong(ptr0Value)) && !(s3_.lib_.isPointer(ptr0Value))) {
                            return readManaged(ptr0Value, offsetValue, s3_.lib_, s3_.call_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(ptr0Value, offsetValue);
        }

        @TruffleBoundary
        private int readPointer1Boundary0(int state, Object ptr0Value, long offsetValue, IsCharSignedSharedWrapper isCharSignedWrapper) {
            InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
            return readPointer(ptr0Value, offsetValue, lib, isCharSignedWrapper.delegate);
        }

        /**
         * Paths are tried in order: Long, cached pointer chain, uncached pointer, then managed.
         * Each path sets its state bit before it returns, so the fast paths can take the same
         * value next time.
         */
        private int executeAndSpecialize(Object ptr0Value, long offsetValue) {
            int state = state_0_;
            if (ptr0Value instanceof Long) {
                long ptr = (long) ptr0Value;
                IsCharSignedSharedWrapper isCharSignedWrapper = this.isCharSigned;
                boolean isCharSignedDelegateInternal;
                if (isCharSignedWrapper != null) {
                    isCharSignedDelegateInternal = isCharSignedWrapper.delegate;
                } else {
                    isCharSignedDelegateInternal = isCharSigned();
                }
                if (isCharSignedWrapper == null) {
                    isCharSignedWrapper = new IsCharSignedSharedWrapper();
                    isCharSignedWrapper.delegate = isCharSignedDelegateInternal;
                    // The fence keeps the write of delegate ahead of publishing the wrapper, so a
                    // thread that sees a non-null wrapper never reads an unset delegate.
                    VarHandle.storeStoreFence();
                    this.isCharSigned = isCharSignedWrapper;
                }
                this.state_0_ = state = state | 0b1 /* add-active readLong(long, long, boolean) */;
                return readLong(ptr, offsetValue, isCharSignedDelegateInternal);
            } else if ((state & 0b100) == 0 /* is-not-active readPointer(Object, long, InteropLibrary, boolean) */) {
                lb_126_:
                while (true) {
                    int pointerCacheProfile = 0;
                    // A volatile read of the chain head pairs with the compare-and-set below; a
                    // plain read could hand the retry a stale head.
                    ReadPointer0Data s1_ = READ_POINTER0_CACHE_UPDATER.getVolatile(this);
                    ReadPointer0Data s1_original = s1_;
                    IsCharSignedSharedWrapper isCharSignedWrapper11 = this.isCharSigned;
                    // Skips entries that cannot handle this value; the count of skipped entries
                    // limits how long the chain can grow.
                    while (s1_ != null && (isCharSignedWrapper11 == null || !(s1_.lib_.accepts(ptr0Value)) || PGuards.isLong(ptr0Value) || !(s1_.lib_.isPointer(ptr0Value)))) {
                        s1_ = s1_.next_;
                        pointerCacheProfile++;
                    }
                    if (s1_ == null) {
                        {
                            InteropLibrary lib_ = null;
                            if (!(PGuards.isLong(ptr0Value))) {
                                lib_ = insert(INTEROP_LIBRARY_.create(ptr0Value));
                                // A new chain entry is added only while fewer than 3 entries were
                                // skipped, so at most 3 cached libraries exist; a fourth distinct
                                // receiver type falls through to the uncached pointer path below.
                                if (lib_.isPointer(ptr0Value) && pointerCacheProfile < 3) {
                                    s1_ = insert(new ReadPointer0Data(s1_original));
                                    Objects.requireNonNull(s1_.insert(lib_), "Specialization 'readPointer(Object, long, InteropLibrary, boolean)' cache 'lib' returned a 'null' default value." +
                                            " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.lib_ = lib_;
                                    boolean isCharSignedDelegateInternal;
                                    if (isCharSignedWrapper11 != null) {
                                        isCharSignedDelegateInternal = isCharSignedWrapper11.delegate;
                                    } else {
                                        // isCharSigned() is evaluated once per node and then
                                        // shared by all paths through the wrapper, so every
                                        // specialization sees the same value.
                                        isCharSignedDelegateInternal = isCharSigned();
                                    }
                                    if (isCharSignedWrapper11 == null) {
                                        isCharSignedWrapper11 = new IsCharSignedSharedWrapper();
                                        isCharSignedWrapper11.delegate = isCharSignedDelegateInternal;
                                        VarHandle.storeStoreFence();
                                        this.isCharSigned = isCharSignedWrapper11;
                                    }
                                    // The chain head is published by compare-and-set against the
                                    // head read at loop start; if another thread added an entry
                                    // meanwhile, the scan restarts so no entry is lost or
                                    // duplicated.
                                    if (READ_POINTER0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        this.state_0_ = state = state | 0b10 /* add-active readPointer(Object, long, InteropLibrary, boolean) */;
                                    } else {
                                        // retry
                                        continue lb_126_;
                                    }
                                }
                            }
                        }
                    }
                    if (s1_ != null) {
                        return readPointer(ptr0Value, offsetValue, s1_.lib_, isCharSignedWrapper11.delegate);
                    }
                    // Reached when the value is not a pointer or the chain is full; control
                    // continues to the uncached pointer and managed checks.
                    break lb_126_;
                }
            }
            boolean isCharSignedDelegateInternal1;
            InteropLibrary lib1;
            {
                lib1 = null;
                EncapsulatingNodeReference encapsulating1_ = EncapsulatingNodeReference.getCurrent();
                Node prev1_ = encapsulating1_.set(this);
                try {
                    if (!(PGuards.isLong(ptr0Value))) {
                        lib1 = INTEROP_LIBRARY_.getUncached();
                        if (lib1.isPointer(ptr0Value)) {
                            IsCharSignedSharedWrapper isCharSignedWrapper1 = this.isCharSigned;
                            if (isCharSignedWrapper1 != null) {
                                isCharSignedDelegateInternal1 = isCharSignedWrapper1.delegate;
                            } else {
                                isCharSignedDelegateInternal1 = isCharSigned();
                            }
                            if (isCharSignedWrapper1 == null) {
                                isCharSignedWrapper1 = new IsCharSignedSharedWrapper();
                                isCharSignedWrapper1.delegate = isCharSignedDelegateInternal1;
                                VarHandle.storeStoreFence();
                                this.isCharSigned = isCharSignedWrapper1;
                            }
                            this.readPointer0_cache = null;
                            // Leaving the per-library mode clears the whole cached chain and
                            // clears bit 0b10 while setting 0b100, so the two pointer modes are
                            // never active together and the uncached interop library then serves
                            // every pointer value.
                            this.state_0_ = state = (state & 0xfffffffd /* remove-active readPointer(Object, long, InteropLibrary, boolean) */) | 0b100 /* add-active readPointer(Object, long, InteropLibrary, boolean) */;
                            return readPointer(ptr0Value, offsetValue, lib1, isCharSignedDelegateInternal1);
                        }
                    }
                } finally {
                    encapsulating1_.set(prev1_);
                }
            }
            if (!(PGuards.isLong(ptr0Value))) {
                // A dispatched library with a limit of 3 is used for managed values, so one cache
                // entry serves several receiver types.
                InteropLibrary lib_1 = insert(INTEROP_LIBRARY_.createDispatched(3));
                if (!(lib_1.isPointer(ptr0Value))) {
                    ReadManagedData s3_ = insert(new ReadManagedData());
                    Objects.requireNonNull(s3_.insert(lib_1), "Specialization 'readManaged(Object, long, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value." +
                            " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.lib_ = lib_1;
                    PCallCapiFunction call__ = s3_.insert(PCallCapiFunction.create());
                    Objects.requireNonNull(call__, "Specialization 'readManaged(Object, long, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value." +
                            " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.call_ = call__;
                    // The fence makes the fully initialized lib_ and call_ visible before
                    // readManaged_cache is published.
                    VarHandle.storeStoreFence();
                    this.readManaged_cache = s3_;
                    this.state_0_ = state = state | 0b1000 /* add-active readManaged(Object, long, InteropLibrary, PCallCapiFunction) */;
                    return readManaged(ptr0Value, offsetValue, lib_1, call__);
                }
            }
            // Reached only when no guard holds, which in practice means a Long-like value that
            // PGuards.isLong accepts but that is not a java.lang.Long instance.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, ptr0Value, offsetValue);
        }

        @Override
        public NodeCost getCost() {
            // Exactly one set bit means a single mode. Example: state 0b1000 gives 0b1000 & 0b0111
            // = 0, so the node is single mode; it is still polymorphic when the pointer chain
            // holds more than one entry.
            int s = state_0_;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((s & (s - 1)) == 0 /* is-single-active */) {
                ReadPointer0Data s1_ = readPointer0_cache;
                if (s1_ == null || s1_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static ReadByteNode create() {
            return new ReadByteNodeGen();
        }

        @NeverDefault
        public static ReadByteNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(ReadByteNode.class)
        @DenyReplace
        private static final class IsCharSignedSharedWrapper {
            @CompilationFinal private boolean delegate;
        }

        @GeneratedBy(ReadByteNode.class)
        @DenyReplace
        private static final class ReadPointer0Data extends Node implements SpecializationDataNode {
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

        @GeneratedBy(ReadByteNode.class)
        @DenyReplace
        private static final class ReadManagedData extends Node implements SpecializationDataNode {
            @Child InteropLibrary lib_;
            @Child PCallCapiFunction call_;

            ReadManagedData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(ReadByteNode.class)
        @DenyReplace
        private static final class Uncached extends ReadByteNode {

            @Override
            @TruffleBoundary
            Object executeGeneric(Object ptr0Value, long offsetValue) {
                if (ptr0Value instanceof Long) {
                    long ptr = (long) ptr0Value;
                    return readLong(ptr, offsetValue, isCharSigned());
                } else if (!(PGuards.isLong(ptr0Value)) && (INTEROP_LIBRARY_.getUncached(ptr0Value).isPointer(ptr0Value))) {
                    return readPointer(ptr0Value, offsetValue, INTEROP_LIBRARY_.getUncached(ptr0Value), isCharSigned());
                } else if (!(PGuards.isLong(ptr0Value)) && !(INTEROP_LIBRARY_.getUncached().isPointer(ptr0Value))) {
                    return readManaged(ptr0Value, offsetValue, INTEROP_LIBRARY_.getUncached(), PCallCapiFunction.getUncached());
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, ptr0Value, offsetValue);
                }
            }

            @Override
            @TruffleBoundary
            int execute(Object ptr0Value, long offsetValue) {
                if (ptr0Value instanceof Long) {
                    long ptr = (long) ptr0Value;
                    return readLong(ptr, offsetValue, isCharSigned());
                } else if (!(PGuards.isLong(ptr0Value)) && (INTEROP_LIBRARY_.getUncached(ptr0Value).isPointer(ptr0Value))) {
                    return readPointer(ptr0Value, offsetValue, INTEROP_LIBRARY_.getUncached(ptr0Value), isCharSigned());
                } else if (!(PGuards.isLong(ptr0Value)) && !(INTEROP_LIBRARY_.getUncached().isPointer(ptr0Value))) {
                    return readManaged(ptr0Value, offsetValue, INTEROP_LIBRARY_.getUncached(), PCallCapiFunction.getUncached());
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, ptr0Value, offsetValue);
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
