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

    @GeneratedBy(CStructAccess.ReadI32Node.class)
    public static final class ReadI32NodeGen extends CStructAccess.ReadI32Node {

        static final InlineSupport.ReferenceField<ReadPointer0Data> READ_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readPointer0_cache", ReadPointer0Data.class);
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private ReadPointer0Data readPointer0_cache;
        @Node.Child private ReadManagedData readManaged_cache;

        private ReadI32NodeGen() {
        }

        @SuppressWarnings("cast")
        @Override
        @ExplodeLoop
        Object executeGeneric(Object arg0Value, long arg1Value) {
            int state_0 = this.state_0_;
            {
                if ((state_0 != 0)) {
                    if ((state_0 & 0b1) != 0 /* is-active readLong(long, long) */ && arg0Value instanceof Long) {
                        long arg0Value_ = (long) arg0Value;
                        return readLong(arg0Value_, arg1Value);
                    }
                    if ((state_0 & 0b1110) != 0 /* is-active readPointer(Object, long, InteropLibrary) || readManaged(Object, long, InteropLibrary, PCallCapiFunction) */) {
                        if ((state_0 & 0b10) != 0 /* is-active readPointer(Object, long, InteropLibrary) */) {
                            // Walks the per-library cache list; each entry only matches receivers
                            // its library accepts, so the first accepting entry that also reports
                            // a pointer handles the read.
                            for (ReadPointer0Data s1_ = readPointer0_cache; s1_ != null; s1_ = s1_.next_) {
                                if (s1_.lib_.accepts(arg0Value) && !PGuards.isLong(arg0Value) && s1_.lib_.isPointer(arg0Value)) {
                                    return readPointer(arg0Value, arg1Value, s1_.lib_);
                                }
                            }
                        }
                        // The uncached library is used outside compiled code; the encapsulating
                        // node is set to this node for the duration so that errors raised by the
                        // library are attributed here, and it is restored in finally even if
                        // isPointer throws.
                        if ((state_0 & 0b100) != 0 /* is-active readPointer(Object, long, InteropLibrary) */) {
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                if (!PGuards.isLong(arg0Value)) {
                                    InteropLibrary lib__ = (INTEROP_LIBRARY_.getUncached());
                                    if (lib__.isPointer(arg0Value)) {
                                        return readPointer1Boundary(state_0, arg0Value, arg1Value);
                                    }
                                }
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active readManaged(Object, long, InteropLibrary, PCallCapiFunction) */) {
                            ReadManagedData s3_ = readManaged_cache;
                            // Unlike the cached pointer entries, this guard has no accepts check
                            // because the library was created with createDispatched and handles
                            // any receiver itself.
                            if ((s3_ != null) && !PGuards.isLong(arg0Value) && !s3_.lib_.isPointer(arg0Value)) {
                                return readManaged(arg0Value, arg1Value, s3_.lib_, s3_.call_);
                            }
                        }
                    }
                }
                // No active specialization matched: drop compiled code and go back to the
                // interpreter, since the state will change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }
        }

        /**
         * Kept behind a boundary so calls on the uncached library are not partially evaluated; the
         * state argument is not used.
         */
        @CompilerDirectives.TruffleBoundary
        private Object readPointer1Boundary(int state_0, Object arg0Value, long arg1Value) {
            InteropLibrary lib__ = (INTEROP_LIBRARY_.getUncached());
            return readPointer(arg0Value, arg1Value, lib__);
        }

        @SuppressWarnings("cast")
        @Override
        @ExplodeLoop
        int execute(Object arg0Value, long arg1Value) {
            int state_0 = this.state_0_;
            {
                if ((state_0 != 0)) {
                    if ((state_0 & 0b1) != 0 /* is-active readLong(long, long) */ && arg0Value instanceof Long) {
                        long arg0Value_ = (long) arg0Value;
                        return readLong(arg0Value_, arg1Value);
                    }
                    if ((state_0 & 0b1110) != 0 /* is-active readPointer(Object, long, InteropLibrary) || readManaged(Object, long, InteropLibrary, PCallCapiFunction) */) {
                        if ((state_0 & 0b10) != 0 /* is-active readPointer(Object, long, InteropLibrary) */) {
                            for (ReadPointer0Data s1_ = readPointer0_cache; s1_ != null; s1_ = s1_.next_) {
                                if (s1_.lib_.accepts(arg0Value) && !PGuards.isLong(arg0Value) && s1_.lib_.isPointer(arg0Value)) {
                                    return readPointer(arg0Value, arg1Value, s1_.lib_);
                                }
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active readPointer(Object, long, InteropLibrary) */) {
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                if (!PGuards.isLong(arg0Value)) {
                                    InteropLibrary lib__ = (INTEROP_LIBRARY_.getUncached());
                                    if (lib__.isPointer(arg0Value)) {
                                        return readPointer1Boundary0(state_0, arg0Value, arg1Value);
                                    }
                                }
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active readManaged(Object, long, InteropLibrary, PCallCapiFunction) */) {
                            ReadManagedData s3_ = readManaged_cache;
                            if ((s3_ != null) && !PGuards.isLong(arg0Value) && !s3_.lib_.isPointer(arg0Value)) {
                                return readManaged(arg0Value, arg1Value, s3_.lib_, s3_.call_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }
        }

        @CompilerDirectives.TruffleBoundary
        private int readPointer1Boundary0(int state_0, Object arg0Value, long arg1Value) {
            InteropLibrary lib__ = (INTEROP_LIBRARY_.getUncached());
            return readPointer(arg0Value, arg1Value, lib__);
        }

        /**
         * Picks the first applicable specialization in declaration order (readLong, cached
         * readPointer, uncached readPointer, readManaged), records it in state_0_, and performs
         * the read. Boxed Long receivers always go to readLong, so the other guards exclude them
         * with PGuards.isLong.
         */
        private int executeAndSpecialize(Object arg0Value, long arg1Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof Long) {
                long arg0Value_ = (long) arg0Value;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active readLong(long, long) */;
                return readLong(arg0Value_, arg1Value);
            }
            {
                // The cached-list lookup is skipped once the uncached readPointer variant is
                // active, since that variant already covers every pointer receiver.
                if ((state_0 & 0b100) == 0 /* is-not-active readPointer(Object, long, InteropLibrary) */) {
                    // retried whenever another thread changed the cache list concurrently
                    while (true) {
                        int count1_ = 0;
                        ReadPointer0Data s1_ = READ_POINTER0_CACHE_UPDATER.getVolatile(this);
                        ReadPointer0Data s1_original = s1_;
                        while (s1_ != null) {
                            if (s1_.lib_.accepts(arg0Value) && !PGuards.isLong(arg0Value) && s1_.lib_.isPointer(arg0Value)) {
                                break;
                            }
                            s1_ = s1_.next_;
                            count1_++;
                        }
                        if (s1_ == null && !PGuards.isLong(arg0Value)) {
                            InteropLibrary lib__ = this.insert(INTEROP_LIBRARY_.create(arg0Value));
                            // At most three per-library entries are kept. When a fourth distinct
                            // receiver type arrives, control falls through to the uncached
                            // readPointer path below, which replaces the list.
                            if (lib__.isPointer(arg0Value) && count1_ < (3)) {
                                s1_ = this.insert(new ReadPointer0Data(s1_original));
                                s1_.lib_ = s1_.insert((Objects.requireNonNull(lib__, "Specialization 'readPointer(Object, long, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.")));
                                // The new entry is published only if the list head is still the
                                // one that was scanned; if another thread prepended first, the
                                // whole scan is retried so no entry is lost and the limit of three
                                // is checked against the current list.
                                if (!READ_POINTER0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                this.state_0_ = state_0 = state_0 | 0b10 /* add-active readPointer(Object, long, InteropLibrary) */;
                            }
                        }
                        if (s1_ != null) {
                            return readPointer(arg0Value, arg1Value, s1_.lib_);
                        }
                        break;
                    }
                }
                InteropLibrary lib__ = null;
                {
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        if (!PGuards.isLong(arg0Value)) {
                            lib__ = (INTEROP_LIBRARY_.getUncached());
                            if (lib__.isPointer(arg0Value)) {
                                // Discarding the per-library cache list here is safe because the
                                // uncached readPointer path (bit 0b100) accepts every non-long
                                // pointer the list would have accepted; the list entries are no
                                // longer consulted once that bit is set.
                                this.readPointer0_cache = null;
                                // Clears bit 0b10 and sets bit 0b100 in one write, so the fast
                                // path never sees both the cached-list and uncached readPointer
                                // variants active at once. For example, state 0b1011 becomes
                                // 0b1101.
                                this.state_0_ = state_0 = (state_0 & 0xfffffffd /* remove-active readPointer(Object, long, InteropLibrary) */) | 0b100 /* add-active readPointer(Object, long, InteropLibrary) */;
                                return readPointer(arg0Value, arg1Value, lib__);
                            }
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                if (!PGuards.isLong(arg0Value)) {
                    lib__ = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                    if (!lib__.isPointer(arg0Value)) {
                        ReadManagedData s3_ = this.insert(new ReadManagedData());
                        s3_.lib_ = s3_.insert((Objects.requireNonNull(lib__, "Specialization 'readManaged(Object, long, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.")));
                        s3_.call_ = s3_.insert(CExtNodes.PCallCapiFunction.create());
                        Objects.requireNonNull(s3_.call_, "Specialization 'readManaged(Object, long, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Makes the stores of lib_ and call_ visible before the cache object
                        // itself is published, so a thread that reads a non-null readManaged_cache
                        // never sees its fields unset.
                        VarHandle.storeStoreFence();
                        // readManaged has a single cache slot with a dispatched library (limit
                        // three), so it is filled only once; later calls reuse it through the fast
                        // path.
                        this.readManaged_cache = s3_;
                        this.state_0_ = state_0 = state_0 | 0b1000 /* add-active readManaged(Object, long, InteropLibrary, PCallCapiFunction) */;
                        return readManaged(arg0Value, arg1Value, lib__, s3_.call_);
                    }
                }
            }
            // Reached only if none of the guards hold. Since readPointer and readManaged split
            // non-long receivers on isPointer, this happens only if isPointer answers differently
            // between the two checks.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // True when exactly one bit is set; for example 0b10 & 0b01 is 0. A single cached
            // readPointer entry still counts as monomorphic, but two or more entries make the node
            // polymorphic.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                ReadPointer0Data s1_ = this.readPointer0_cache;
                if (s1_ == null || s1_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CStructAccess.ReadI32Node create() {
            return new ReadI32NodeGen();
        }

        @NeverDefault
        public static CStructAccess.ReadI32Node getUncached() {
            return UNCACHED;
        }

        /**
         * One entry in a linked list of receiver-specific interop libraries for readPointer. New
         * entries are prepended, and next_ is a child so the whole chain stays adopted by this
         * node.
         */
        @GeneratedBy(CStructAccess.ReadI32Node.class)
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

        /**
         * Holds the two cached helpers for readManaged. It is fully initialized before being
         * stored in readManaged_cache.
         */
        @GeneratedBy(CStructAccess.ReadI32Node.class)
        @DenyReplace
        private static final class ReadManagedData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child InteropLibrary lib_;
            @Node.Child CExtNodes.PCallCapiFunction call_;

            ReadManagedData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CStructAccess.ReadI32Node.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.ReadI32Node {

            @CompilerDirectives.TruffleBoundary
            @Override
            Object executeGeneric(Object arg0Value, long arg1Value) {
                {
                    // The uncached variant evaluates the same guards in the same order as the
                    // specializing path, but creates a library on each call instead of caching
                    // one.
                    if (arg0Value instanceof Long) {
                        long arg0Value_ = (long) arg0Value;
                        return readLong(arg0Value_, arg1Value);
                    }
                    // Asks the library resolved for this receiver, matching what a cached entry
                    // would do.
                    if (!PGuards.isLong(arg0Value) && (INTEROP_LIBRARY_.getUncached(arg0Value)).isPointer(arg0Value)) {
                        return readPointer(arg0Value, arg1Value, (INTEROP_LIBRARY_.getUncached(arg0Value)));
                    }
                    // Uses the generic uncached library, matching the dispatched library in the
                    // cached readManaged path.
                    if (!PGuards.isLong(arg0Value) && !(INTEROP_LIBRARY_.getUncached()).isPointer(arg0Value)) {
                        return readManaged(arg0Value, arg1Value, (INTEROP_LIBRARY_.getUncached()), CExtNodes.PCallCapiFunction.getUncached());
                    }
                    throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
                }
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            int execute(Object arg0Value, long arg1Value) {
                {
                    if (arg0Value instanceof Long) {
                        long arg0Value_ = (long) arg0Value;
                        return readLong(arg0Value_, arg1Value);
                    }
                    if (!PGuards.isLong(arg0Value) && (INTEROP_LIBRARY_.getUncached(arg0Value)).isPointer(arg0Value)) {
                        return readPointer(arg0Value, arg1Value, (INTEROP_LIBRARY_.getUncached(arg0Value)));
                    }
                    if (!PGuards.isLong(arg0Value) && !(INTEROP_LIBRARY_.getUncached()).isPointer(arg0Value)) {
                        return readManaged(arg0Value, arg1Value, (INTEROP_LIBRARY_.getUncached()), CExtNodes.PCallCapiFunction.getUncached());
                    }
                    throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * The shared uncached instance is not adopted into any tree, so one instance can serve
             * every caller.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
