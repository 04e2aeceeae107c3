/*
 * Builds the nodes behind the PyThread and PyTruffle_tss C API builtins, and picks for each call
 * which inherited method to run based on the runtime type of its arguments. The thread-ident,
 * allocate-lock and tss-create nodes take no arguments and just delegate. The lock release and
 * acquire nodes keep a bit set in state_0_: bit 0b1 for a Long handle, 0b10 for one cached
 * InteropLibrary on a pointer object, and 0b100 for the uncached library, which replaces the
 * cached case. The first call, and any call no active case handles, leaves compiled code and goes
 * through executeAndSpecialize, which records the chosen case before running it. The tss get, set
 * and delete nodes accept only Long keys.
 */
package com.oracle.graal.python.builtins.modules.cext;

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
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

@GeneratedBy(PythonCextPyThreadBuiltins.class)
public final class PythonCextPyThreadBuiltinsFactory {

    /**
     * Shared by both lock nodes: create(lock) yields a library specialised to one receiver for the
     * cached case, and getUncached() yields the general library for the fallback case.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(PythonCextPyThreadBuiltins.PyThread_get_thread_ident.class)
    static final class PyThread_get_thread_identNodeGen extends PythonCextPyThreadBuiltins.PyThread_get_thread_ident {

        private PyThread_get_thread_identNodeGen() {
        }

        @Override
        public Object execute() {
            return get();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextPyThreadBuiltins.PyThread_get_thread_ident create() {
            return new PyThread_get_thread_identNodeGen();
        }

    }

    @GeneratedBy(PythonCextPyThreadBuiltins.PyThread_allocate_lock.class)
    static final class PyThread_allocate_lockNodeGen extends PythonCextPyThreadBuiltins.PyThread_allocate_lock {

        private PyThread_allocate_lockNodeGen() {
        }

        @Override
        public Object execute() {
            return allocate();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextPyThreadBuiltins.PyThread_allocate_lock create() {
            return new PyThread_allocate_lockNodeGen();
        }

    }

    @GeneratedBy(PythonCextPyThreadBuiltins.PyThread_release_lock.class)
    static final class PyThread_release_lockNodeGen extends PythonCextPyThreadBuiltins.PyThread_release_lock {

        /**
         * Bit 0b1 marks the long case active, 0b10 the cached-library case, 0b100 the
         * uncached-library case; 0 means never executed. Being CompilationFinal, compiled code
         * treats it as a constant, so every change happens after
         * transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Holds the one cached library for the pointer case; it is written only through
         * RELEASE1_CACHE_UPDATER so concurrent specialisation can race safely.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Release1Data release1_cache;

        /**
         * Gives volatile reads and compare-and-set on release1_cache, which executeAndSpecialize
         * needs to publish a new cache entry atomically.
         */
        static final InlineSupport.ReferenceField<Release1Data> RELEASE1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "release1_cache", Release1Data.class);

        private PyThread_release_lockNodeGen() {
        }

        @Override
        public Object execute(final Object lock) {
            // The state is read once into a local so all checks in this call see the same bits,
            // even if another thread specialises meanwhile.
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active release(long) */ && lock instanceof Long) {
                    long lockLong = (long) lock;
                    return release(lockLong);
                }
                if ((state_0 & 0b110) != 0 /* is-active release(Object, InteropLibrary) */) {
                    if ((state_0 & 0b10) != 0 /* is-active release(Object, InteropLibrary) */) {
                        Release1Data s1_ = release1_cache;
                        // The cached library is valid only for receivers it accepts; a different
                        // receiver falls through to the uncached check or to respecialisation.
                        if (s1_ != null && (s1_.interop_.accepts(lock)) && (s1_.interop_.isPointer(lock))) {
                            return release(lock, s1_.interop_);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active release(Object, InteropLibrary) */) {
                        // Making this node the encapsulating node while the uncached library runs
                        // lets that library attribute its work to this node; the finally block
                        // restores the previous node even on an exception.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            InteropLibrary interop__;
                            interop__ = INTEROP_LIBRARY_.getUncached();
                            if (interop__.isPointer(lock)) {
                                // The uncached call runs in a boundary method so compiled code
                                // does not inline the general library.
                                return release2Boundary(state_0, lock);
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
            }
            // No active case matched this argument, so compiled code is invalidated and the slow
            // path picks or adds a case.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(lock);
        }

        @CompilerDirectives.TruffleBoundary
        private Object release2Boundary(int state_0, Object lock) {
            InteropLibrary interop__;
            interop__ = INTEROP_LIBRARY_.getUncached();
            return release(lock, interop__);
        }

        /**
         * Tries the cases in a fixed order: a Long handle first, then the cached library unless
         * 0b100 excludes it, then the uncached library, and otherwise throws.
         */
        private Object executeAndSpecialize(Object lock) {
            int state_0 = state_0_;
            if (lock instanceof Long) {
                long lockLong = (long) lock;
                state_0 = state_0 | 0b1 /* add-active release(long) */;
                state_0_ = state_0;
                return release(lockLong);
            } else {
                // Once the uncached case is on, the cached case is never tried again, so the node
                // cannot switch back and forth between the two.
                if ((state_0 & 0b100) == 0 /* is-not-excluded release(Object, InteropLibrary) */) {
                    // Loops only when the compare-and-set below loses a race; every other path
                    // leaves through return or break.
                    while (true) {
                        int s1_cache_size = 0;
                        Release1Data s1_ = RELEASE1_CACHE_UPDATER.getVolatile(this);
                        Release1Data s1_old = s1_;
                        // An existing cache that rejects this receiver counts as one entry, and
                        // the limit is one. Example: pointer A creates the cache; pointer B, which
                        // the cached library does not accept, sets the count to 1, skips creation
                        // and falls through to the uncached case.
                        if (s1_ != null && (!(s1_.interop_.accepts(lock)) || !(s1_.interop_.isPointer(lock)))) {
                            s1_cache_size++;
                            s1_ = null;
                        }
                        if (s1_ == null && s1_cache_size < 1) {
                            InteropLibrary interop__;
                            // The library is created for this exact receiver and adopted as a
                            // child before isPointer is asked, so the check uses the specialised
                            // library.
                            interop__ = insert(INTEROP_LIBRARY_.create(lock));
                            if (interop__.isPointer(lock)) {
                                s1_ = insert(new Release1Data());
                                // Guards the rule that the cached library is never null, since a
                                // null would be read as an empty cache.
                                Objects.requireNonNull(s1_.insert(interop__), "Specialization 'release(Object, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.interop_ = interop__;
                                // Publishes the entry only if the field still holds the value read
                                // at loop start; if another thread changed it, the loop rereads
                                // and decides again.
                                if (!RELEASE1_CACHE_UPDATER.compareAndSet(this, s1_old, s1_)) {
                                    continue;
                                }
                                // The active bit is set only after the entry is published, so the
                                // fast path never sees 0b10 without a cache.
                                state_0 = state_0 | 0b10 /* add-active release(Object, InteropLibrary) */;
                                state_0_ = state_0;
                            }
                        }
                        if (s1_ != null) {
                            return release(lock, s1_.interop_);
                        }
                        // Reached when the cache is full with another receiver or the argument is
                        // not a pointer; control goes to the uncached check.
                        break;
                    }
                }
                InteropLibrary interop__;
                {
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        interop__ = INTEROP_LIBRARY_.getUncached();
                        if (interop__.isPointer(lock)) {
                            // Switching to the uncached case drops the cache and its bit and
                            // excludes it. Example: state 0b011 becomes 0b001 after the mask and
                            // 0b101 after adding the exclusion.
                            release1_cache = null;
                            state_0 = state_0 & 0xfffffffd /* remove-active release(Object, InteropLibrary) */;
                            state_0 = state_0 | 0b100 /* add-excluded release(Object, InteropLibrary) */;
                            state_0_ = state_0;
                            return release(lock, interop__);
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // Reached only when the lock is neither a Long nor an object whose interop library
                // reports isPointer; the null array entry stands for no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {lock});
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // A state with exactly one bit set is monomorphic. Example: 0b100 & 0b011 is 0, so
                // MONOMORPHIC; 0b101 & 0b100 is 0b100, so POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* only-active release(long) || is-single-active release(Object, InteropLibrary) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextPyThreadBuiltins.PyThread_release_lock create() {
            return new PyThread_release_lockNodeGen();
        }

        @GeneratedBy(PythonCextPyThreadBuiltins.PyThread_release_lock.class)
        @DenyReplace
        private static final class Release1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child InteropLibrary interop_;

            Release1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }

    @GeneratedBy(PythonCextPyThreadBuiltins.PyThread_acquire_lock.class)
    static final class PyThread_acquire_lockNodeGen extends PythonCextPyThreadBuiltins.PyThread_acquire_lock {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Acquire1Data acquire1_cache;

        static final InlineSupport.ReferenceField<Acquire1Data> ACQUIRE1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "acquire1_cache", Acquire1Data.class);

        private PyThread_acquire_lockNodeGen() {
        }

        @Override
        public Object execute(final Object lock, final Object waitFlag) {
            int state_0 = state_0_;
            // The fast path needs an Integer waitFlag; any other waitFlag reaches
            // executeAndSpecialize, which throws for it.
            if (state_0 != 0 && waitFlag instanceof Integer) {
                int waitFlagInt = (int) waitFlag;
                if ((state_0 & 0b1) != 0 /* is-active acquire(long, int) */ && lock instanceof Long) {
                    long lockLong = (long) lock;
                    return acquire(lockLong, waitFlagInt);
                }
                if ((state_0 & 0b110) != 0 /* is-active acquire(Object, int, InteropLibrary) */) {
                    if ((state_0 & 0b10) != 0 /* is-active acquire(Object, int, InteropLibrary) */) {
                        Acquire1Data s1_ = acquire1_cache;
                        if (s1_ != null && (s1_.interop_.accepts(lock)) && (s1_.interop_.isPointer(lock))) {
                            return acquire(lock, waitFlagInt, s1_.interop_);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active acquire(Object, int, InteropLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            InteropLibrary interop__;
                            interop__ = INTEROP_LIBRARY_.getUncached();
                            if (interop__.isPointer(lock)) {
                                return acquire2Boundary(state_0, lock, waitFlagInt);
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(lock, waitFlag);
        }

        @CompilerDirectives.TruffleBoundary
        private Object acquire2Boundary(int state_0, Object lock, int waitFlagInt) {
            InteropLibrary interop__;
            interop__ = INTEROP_LIBRARY_.getUncached();
            return acquire(lock, waitFlagInt, interop__);
        }

        /**
         * Same ordering, single-entry cache limit and retry-on-race rules as the release node's
         * slow path, all nested under the Integer check on waitFlag.
         */
        private int executeAndSpecialize(Object lock, Object waitFlag) {
            int state_0 = state_0_;
            if (waitFlag instanceof Integer) {
                int waitFlagInt = (int) waitFlag;
                if (lock instanceof Long) {
                    long lockLong = (long) lock;
                    state_0 = state_0 | 0b1 /* add-active acquire(long, int) */;
                    state_0_ = state_0;
                    return acquire(lockLong, waitFlagInt);
                } else {
                    if ((state_0 & 0b100) == 0 /* is-not-excluded acquire(Object, int, InteropLibrary) */) {
                        while (true) {
                            int s1_cache_size = 0;
                            Acquire1Data s1_ = ACQUIRE1_CACHE_UPDATER.getVolatile(this);
                            Acquire1Data s1_old = s1_;
                            if (s1_ != null && (!(s1_.interop_.accepts(lock)) || !(s1_.interop_.isPointer(lock)))) {
                                s1_cache_size++;
                                s1_ = null;
                            }
                            if (s1_ == null && s1_cache_size < 1) {
                                InteropLibrary interop__;
                                interop__ = insert(INTEROP_LIBRARY_.create(lock));
                                if (interop__.isPointer(lock)) {
                                    s1_ = insert(new Acquire1Data());
                                    Objects.requireNonNull(s1_.insert(interop__), "Specialization 'acquire(Object, int, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.interop_ = interop__;
                                    if (!ACQUIRE1_CACHE_UPDATER.compareAndSet(this, s1_old, s1_)) {
                                        continue;
                                    }
                                    state_0 = state_0 | 0b10 /* add-active acquire(Object, int, InteropLibrary) */;
                                    state_0_ = state_0;
                                }
                            }
                            if (s1_ != null) {
                                return acquire(lock, waitFlagInt, s1_.interop_);
                            }
                            break;
                        }
                    }
                    InteropLibrary interop__;
                    {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            interop__ = INTEROP_LIBRARY_.getUncached();
                            if (interop__.isPointer(lock)) {
                                // Drops the cached entry and marks the cached case excluded, so
                                // later pointer locks of any kind go through the uncached library.
                                acquire1_cache = null;
                                state_0 = state_0 & 0xfffffffd /* remove-active acquire(Object, int, InteropLibrary) */;
                                state_0 = state_0 | 0b100 /* add-excluded acquire(Object, int, InteropLibrary) */;
                                state_0_ = state_0;
                                return acquire(lock, waitFlagInt, interop__);
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
            }
            // Thrown when waitFlag is not an Integer, or when the lock is neither a Long nor a
            // pointer; both arguments are reported.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {lock, waitFlag});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Same one-bit test as in the release node; for example, state 0b010 is
                // MONOMORPHIC, and 0b011 is POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* only-active acquire(long, int) || is-single-active acquire(Object, int, InteropLibrary) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextPyThreadBuiltins.PyThread_acquire_lock create() {
            return new PyThread_acquire_lockNodeGen();
        }

        @GeneratedBy(PythonCextPyThreadBuiltins.PyThread_acquire_lock.class)
        @DenyReplace
        private static final class Acquire1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child InteropLibrary interop_;

            Acquire1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }

    @GeneratedBy(PythonCextPyThreadBuiltins.PyTruffle_tss_create.class)
    static final class PyTruffle_tss_createNodeGen extends PythonCextPyThreadBuiltins.PyTruffle_tss_create {

        private PyTruffle_tss_createNodeGen() {
        }

        @Override
        public Object execute() {
            return tssCreate();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextPyThreadBuiltins.PyTruffle_tss_create create() {
            return new PyTruffle_tss_createNodeGen();
        }

    }

    @GeneratedBy(PythonCextPyThreadBuiltins.PyTruffle_tss_get.class)
    static final class PyTruffle_tss_getNodeGen extends PythonCextPyThreadBuiltins.PyTruffle_tss_get {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyTruffle_tss_getNodeGen() {
        }

        @Override
        public Object execute(final Object key) {
            int state_0 = state_0_;
            // The instanceof check repeats on each call because the state bit says only that a
            // Long key was seen before, not that this key is one.
            if (state_0 != 0 && key instanceof Long) {
                long keyLong = (long) key;
                return tssGet(keyLong);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(key);
        }

        private Object executeAndSpecialize(Object key) {
            int state_0 = state_0_;
            if (key instanceof Long) {
                long keyLong = (long) key;
                state_0 = state_0 | 0b1 /* add-active tssGet(long) */;
                state_0_ = state_0;
                return tssGet(keyLong);
            }
            // Any key that is not a boxed Long throws, including numeric ones: an Integer key 5
            // fails the instanceof Long check.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {key});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextPyThreadBuiltins.PyTruffle_tss_get create() {
            return new PyTruffle_tss_getNodeGen();
        }
    }

    @GeneratedBy(PythonCextPyThreadBuiltins.PyTruffle_tss_set.class)
    static final class PyTruffle_tss_setNodeGen extends PythonCextPyThreadBuiltins.PyTruffle_tss_set {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyTruffle_tss_setNodeGen() {
        }

        @Override
        public Object execute(final Object key, final Object value) {
            int state_0 = state_0_;
            if (state_0 != 0 && key instanceof Long) {
                long keyLong = (long) key;
                return tssSet(keyLong, value);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(key, value);
        }

        /**
         * Marks the Long-key case active, then stores; a non-Long key throws before any state
         * changes.
         */
        private int executeAndSpecialize(Object key, Object value) {
            int state_0 = state_0_;
            if (key instanceof Long) {
                long keyLong = (long) key;
                state_0 = state_0 | 0b1 /* add-active tssSet(long, Object) */;
                state_0_ = state_0;
                return tssSet(keyLong, value);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {key, value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextPyThreadBuiltins.PyTruffle_tss_set create() {
            return new PyTruffle_tss_setNodeGen();
        }
    }

    @GeneratedBy(PythonCextPyThreadBuiltins.PyTruffle_tss_delete.class)
    static final class PyTruffle_tss_deleteNodeGen extends PythonCextPyThreadBuiltins.PyTruffle_tss_delete {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyTruffle_tss_deleteNodeGen() {
        }

        @Override
        public Object execute(final Object key) {
            int state_0 = state_0_;
            if (state_0 != 0 && key instanceof Long) {
                long keyLong = (long) key;
                return tssDelete(keyLong);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(key);
        }

        private Object executeAndSpecialize(Object key) {
            int state_0 = state_0_;
            if (key instanceof Long) {
                long keyLong = (long) key;
                state_0 = state_0 | 0b1 /* add-active tssDelete(long) */;
                state_0_ = state_0;
                return tssDelete(keyLong);
            }
            // Non-Long keys are reported through UnsupportedSpecializationException, and the state
            // stays unchanged, so the next call takes the slow path again.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {key});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // With one possible case, any nonzero state means MONOMORPHIC.
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextPyThreadBuiltins.PyTruffle_tss_delete create() {
            return new PyTruffle_tss_deleteNodeGen();
        }
    }

}
