package com.oracle.graal.python.builtins.objects.cext.capi;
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
import com.oracle.truffle.api.profiles.BranchProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds the specialized node classes for the reference-count adjusting nodes declared in
 * CExtNodes.
 */
@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {
    /**
     * Resolved once and shared by every node here, for both cached and uncached library instances.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Adds a reference count either through a PythonNativeWrapper directly or, for other values,
     * through a C API call. It picks between a cache of at most two receivers and an
     * uncached-library path.
     */
    @GeneratedBy(CExtNodes.AddRefCntNode.class)
    public static final class AddRefCntNodeGen extends CExtNodes.AddRefCntNode {
        /**
         * Gives volatile reads and compare-and-set on the plain cache head field, so concurrent
         * specialization cannot lose entries.
         */
        static final InlineSupport.ReferenceField<NativeObject0Data> NATIVE_OBJECT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                "nativeObject0_cache", NativeObject0Data.class);
        private static final Uncached UNCACHED = new Uncached();
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private NativeObject0Data nativeObject0_cache;
        @Node.Child
        private CExtNodes.PCallCapiFunction nativeObject1_callAddRefCntNode_;

        private AddRefCntNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object arg0Value, long arg1Value) {
            // Zero means nothing has been specialized yet, so the call goes straight to
            // specialization.
            int state_0 = state_0_;
            if (state_0 != 0) {
                // Bit 0b1 is the wrapper path, bit 0b10 the per-receiver cache and bit 0b100 the
                // uncached-library path. Bits 0b10 and 0b100 are never both set once the uncached
                // path is taken.
                if ((state_0 & 0b1) != 0 /* is-active nativeWrapper(PythonNativeWrapper, long) */ && arg0Value instanceof PythonNativeWrapper) {
                    PythonNativeWrapper arg0Value_ = (PythonNativeWrapper) arg0Value;
                    return CExtNodes.AddRefCntNode.doNativeWrapper(arg0Value_, arg1Value);
                }
                if ((state_0 & 0b110) != 0 /* is-active nativeObject(Object, long) */) {
                    if ((state_0 & 0b10) != 0 /* is-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */) {
                        s1_:
                        {
                            // The loop is unrolled for compilation, which is bounded because the
                            // list holds at most two entries.
                            for (NativeObject0Data s1_cur = nativeObject0_cache; s1_cur != null; s1_cur = s1_cur.next_) {
                                if (s1_cur.lib_.accepts(arg0Value)) {
                                    if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                                        return CExtNodes.AddRefCntNode.doNativeObject(arg0Value, arg1Value, s1_cur.callAddRefCntNode_, s1_cur.lib_);
                                    } else {
                                        // The library accepts the receiver, but the guard rejects
                                        // native wrappers. Leaving the block lets the 0b100 check
                                        // run; if that also fails, the call respecializes.
                                        break s1_;
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */) {
                        CExtNodes.PCallCapiFunction callAddRefCntNode__ = this.nativeObject1_callAddRefCntNode_;
                        if (callAddRefCntNode__ != null) {
                            if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                                return nativeObject1Boundary(state_0, arg0Value, arg1Value, callAddRefCntNode__);
                            }
                        }
                    }
                }
            }
            // state_0_ is compilation-final, so compiled code that relied on the old state must be
            // invalidated before executeAndSpecialize changes it.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Calls through an uncached library are kept out of partial evaluation. The library is
         * looked up per call because this path serves any receiver.
         */
        @CompilerDirectives.TruffleBoundary
        private Object nativeObject1Boundary(int state_0, Object arg0Value, long arg1Value, CExtNodes.PCallCapiFunction callAddRefCntNode__) {
            {
                // The uncached library is not adopted into this tree, so this node is made current
                // for anything that needs a location. The previous value is restored in finally,
                // even when the call throws.
                Node encapsulating_ = EncapsulatingNodeReference.getCurrent().set(this);
                try {
                    InteropLibrary lib__ = INTEROP_LIBRARY_.getUncached(arg0Value);
                    return CExtNodes.AddRefCntNode.doNativeObject(arg0Value, arg1Value, callAddRefCntNode__, lib__);
                } finally {
                    EncapsulatingNodeReference.getCurrent().set(encapsulating_);
                }
            }
        }

        /**
         * Runs in the interpreter. It picks the first path whose guard holds, records it in
         * state_0_, and performs the call.
         */
        private Object executeAndSpecialize(Object arg0Value, long arg1Value) {
            int state_0 = state_0_;
            // Wrappers are tested first, so a PythonNativeWrapper never enters the per-receiver
            // cache or the uncached-library path.
            if (arg0Value instanceof PythonNativeWrapper) {
                PythonNativeWrapper arg0Value_ = (PythonNativeWrapper) arg0Value;
                state_0 = state_0 | 0b1 /* add-active nativeWrapper(PythonNativeWrapper, long) */;
                state_0_ = state_0;
                return CExtNodes.AddRefCntNode.doNativeWrapper(arg0Value_, arg1Value);
            }
            // After the uncached-library path is active, no new cache entries are made, because
            // that path already handles every receiver the guard admits.
            if ((state_0 & 0b100) == 0 /* is-not-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */) {
                while (true) {
                    int nativeObject0_threshold_ = 0;
                    NativeObject0Data s1_cur = NATIVE_OBJECT0_CACHE_UPDATER.getVolatile(this);
                    NativeObject0Data s1_head_ = s1_cur;
                    for (; s1_cur != null && (!s1_cur.lib_.accepts(arg0Value) || CApiGuards.isNativeWrapper(arg0Value)); s1_cur = s1_cur.next_) {
                        nativeObject0_threshold_++;
                    }
                    // the cache holds at most two entries
                    if (s1_cur == null && !(CApiGuards.isNativeWrapper(arg0Value)) && nativeObject0_threshold_ < 2) {
                        // insert adopts the entry as a child of this node before the entry is
                        // published, and the entry's own fields are inserted under it.
                        s1_cur = this.insert(new NativeObject0Data(s1_head_));
                        CExtNodes.PCallCapiFunction callAddRefCntNode__ = s1_cur.insert(CExtNodes.PCallCapiFunction.create());
                        Objects.requireNonNull(callAddRefCntNode__,
                                "Specialization 'doNativeObject(Object, long, PCallCapiFunction, InteropLibrary)' cache 'callAddRefCntNode' " +
                                        "returned a 'null' default value." +
                                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) " +
                                        "to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_cur.callAddRefCntNode_ = callAddRefCntNode__;
                        InteropLibrary lib__ = s1_cur.insert(INTEROP_LIBRARY_.create(arg0Value));
                        Objects.requireNonNull(lib__,
                                "Specialization 'doNativeObject(Object, long, PCallCapiFunction, InteropLibrary)' cache 'lib' returned a 'null' default value." +
                                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_cur.lib_ = lib__;
                        // New entries are prepended, and the entry's next_ is the head seen at
                        // scan time. If another thread replaced the head, this entry would hide
                        // that thread's entry, so the whole scan restarts against the new head.
                        if (!(NATIVE_OBJECT0_CACHE_UPDATER.compareAndSet(this, s1_head_, s1_cur))) {
                            // the cache was changed concurrently, retry
                            continue;
                        }
                        state_0 |= 0b10 /* add-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */;
                        state_0_ = state_0;
                    }
                    if (s1_cur != null) {
                        return CExtNodes.AddRefCntNode.doNativeObject(arg0Value, arg1Value, s1_cur.callAddRefCntNode_, s1_cur.lib_);
                    }
                    break;
                }
            }
            {
                InteropLibrary lib__ = null;
                Node encapsulating_ = EncapsulatingNodeReference.getCurrent().set(this);
                try {
                    if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                        {
                            CExtNodes.PCallCapiFunction callAddRefCntNode__ = this.insert(CExtNodes.PCallCapiFunction.create());
                            Objects.requireNonNull(callAddRefCntNode__,
                                    "Specialization 'doNativeObject(Object, long, PCallCapiFunction, InteropLibrary)' cache 'callAddRefCntNode' returned a 'null' default value."
                                            +
                                            " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence makes sure the child inserted above is fully published
                            // before the field is written. execute reads this field without a lock
                            // and treats null as not yet initialized.
                            VarHandle.storeStoreFence();
                            this.nativeObject1_callAddRefCntNode_ = callAddRefCntNode__;
                            lib__ = INTEROP_LIBRARY_.getUncached(arg0Value);
                            // Once the uncached-library path is active, the per-receiver entries
                            // are dropped. Clearing 0b10 keeps execute from walking a list that no
                            // longer exists. For example, state 0b011 becomes 0b101.
                            this.nativeObject0_cache = null;
                            state_0 = state_0 & 0xfffffffd /* remove-inactive nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */;
                            state_0 = state_0 | 0b100 /* add-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */;
                            state_0_ = state_0;
                            return CExtNodes.AddRefCntNode.doNativeObject(arg0Value, arg1Value, callAddRefCntNode__, lib__);
                        }
                    }
                } finally {
                    EncapsulatingNodeReference.getCurrent().set(encapsulating_);
                }
            }
            // This is reached only when the value is a native wrapper by CApiGuards but not a
            // PythonNativeWrapper. No argument has a child node, so both slots are null.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // With state non-zero, x & (x - 1) is zero only for a single set bit. For example,
                // 0b010 gives 0, while 0b101 gives 0b100, which is polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    NativeObject0Data s1_ = this.nativeObject0_cache;
                    // A single active path still counts as polymorphic when the cache holds two
                    // receivers.
                    if (s1_ == null
                            || s1_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CExtNodes.AddRefCntNode create() {
            return new AddRefCntNodeGen();
        }

        /**
         * A shared instance with no per-node state, for callers outside a node tree.
         */
        @NeverDefault
        public static CExtNodes.AddRefCntNode getUncached() {
            return UNCACHED;
        }

        /**
         * One cached receiver: a library specialized to it and the call node used with it, linked
         * to the next entry.
         */
        @GeneratedBy(CExtNodes.AddRefCntNode.class)
        @DenyReplace
        private static final class NativeObject0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child NativeObject0Data next_;
            @Node.Child CExtNodes.PCallCapiFunction callAddRefCntNode_;
            @Node.Child InteropLibrary lib_;

            NativeObject0Data(NativeObject0Data next) {
                this.next_ = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Handles every call without caching. It is not adoptable, so the single shared instance
         * is never inserted into a tree.
         */
        @GeneratedBy(CExtNodes.AddRefCntNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.AddRefCntNode {
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Object arg0Value, long arg1Value) {
                if (arg0Value instanceof PythonNativeWrapper) {
                    PythonNativeWrapper arg0Value_ = (PythonNativeWrapper) arg0Value;
                    return CExtNodes.AddRefCntNode.doNativeWrapper(arg0Value_, arg1Value);
                }
                if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                    return CExtNodes.AddRefCntNode.doNativeObject(arg0Value, arg1Value, CExtNodes.PCallCapiFunction.getUncached(), INTEROP_LIBRARY_.getUncached(arg0Value));
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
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
     * Same dispatch as the adding node, except that the wrapper path also needs a free node and a
     * branch profile, and the result is a long.
     */
    @GeneratedBy(CExtNodes.SubRefCntNode.class)
    public static final class SubRefCntNodeGen extends CExtNodes.SubRefCntNode {
        static final InlineSupport.ReferenceField<NativeObject0Data> NATIVE_OBJECT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                "nativeObject0_cache", NativeObject0Data.class);
        private static final Uncached UNCACHED = new Uncached();
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        @Node.Child
        private PyTruffleObjectFree.FreeNode nativeWrapper_freeNode_;
        @CompilerDirectives.CompilationFinal
        private BranchProfile nativeWrapper_negativeProfile_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private NativeObject0Data nativeObject0_cache;
        @Node.Child
        private CExtNodes.PCallCapiFunction nativeObject1_callAddRefCntNode_;

        private SubRefCntNodeGen() {
        }

        @Override
        @ExplodeLoop
        public long execute(Object arg0Value, long arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // Both cached values are published separately. A null in either one means its
                // initialization is not yet visible, and the call respecializes instead of using
                // it.
                if ((state_0 & 0b1) != 0 /* is-active nativeWrapper(PythonNativeWrapper, long, FreeNode, BranchProfile) */ && arg0Value instanceof PythonNativeWrapper) {
                    PythonNativeWrapper arg0Value_ = (PythonNativeWrapper) arg0Value;
                    PyTruffleObjectFree.FreeNode freeNode__ = this.nativeWrapper_freeNode_;
                    if (freeNode__ != null) {
                        BranchProfile negativeProfile__ = this.nativeWrapper_negativeProfile_;
                        if (negativeProfile__ != null) {
                            return CExtNodes.SubRefCntNode.doNativeWrapper(arg0Value_, arg1Value, freeNode__, negativeProfile__);
                        }
                    }
                }
                if ((state_0 & 0b110) != 0 /* is-active nativeObject(Object, long) */) {
                    if ((state_0 & 0b10) != 0 /* is-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */) {
                        s1_:
                        {
                            for (NativeObject0Data s1_cur = nativeObject0_cache; s1_cur != null; s1_cur = s1_cur.next_) {
                                if (s1_cur.lib_.accepts(arg0Value)) {
                                    if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                                        return CExtNodes.SubRefCntNode.doNativeObject(arg0Value, arg1Value, s1_cur.callAddRefCntNode_, s1_cur.lib_);
                                    } else {
                                        break s1_;
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */) {
                        CExtNodes.PCallCapiFunction callAddRefCntNode__ = this.nativeObject1_callAddRefCntNode_;
                        if (callAddRefCntNode__ != null) {
                            if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                                return nativeObject1Boundary(state_0, arg0Value, arg1Value, callAddRefCntNode__);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        @CompilerDirectives.TruffleBoundary
        private long nativeObject1Boundary(int state_0, Object arg0Value, long arg1Value, CExtNodes.PCallCapiFunction callAddRefCntNode__) {
            {
                Node encapsulating_ = EncapsulatingNodeReference.getCurrent().set(this);
                try {
                    InteropLibrary lib__ = INTEROP_LIBRARY_.getUncached(arg0Value);
                    return CExtNodes.SubRefCntNode.doNativeObject(arg0Value, arg1Value, callAddRefCntNode__, lib__);
                } finally {
                    EncapsulatingNodeReference.getCurrent().set(encapsulating_);
                }
            }
        }

        private long executeAndSpecialize(Object arg0Value, long arg1Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PythonNativeWrapper) {
                PythonNativeWrapper arg0Value_ = (PythonNativeWrapper) arg0Value;
                {
                    PyTruffleObjectFree.FreeNode freeNode__ = this.insert(PyTruffleObjectFreeFactory.FreeNodeGen.create());
                    Objects.requireNonNull(freeNode__,
                            "Specialization 'doNativeWrapper(PythonNativeWrapper, long, FreeNode, BranchProfile)' cache 'freeNode' returned a 'null' default value." +
                                    " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Each cached value is fenced before its field is written, so a reader that
                    // sees a non-null field also sees a fully constructed value.
                    VarHandle.storeStoreFence();
                    this.nativeWrapper_freeNode_ = freeNode__;
                    BranchProfile negativeProfile__ = (BranchProfile.create());
                    Objects.requireNonNull(negativeProfile__,
                            "Specialization 'doNativeWrapper(PythonNativeWrapper, long, FreeNode, BranchProfile)' cache 'negativeProfile' returned a 'null' default value." +
                                    " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nativeWrapper_negativeProfile_ = negativeProfile__;
                    // The state bit is written after both fields, so execute never finds 0b1 set
                    // with a field that was never assigned.
                    state_0 = state_0 | 0b1 /* add-active nativeWrapper(PythonNativeWrapper, long, FreeNode, BranchProfile) */;
                    state_0_ = state_0;
                    return CExtNodes.SubRefCntNode.doNativeWrapper(arg0Value_, arg1Value, freeNode__, negativeProfile__);
                }
            }
            if ((state_0 & 0b100) == 0 /* is-not-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */) {
                while (true) {
                    int nativeObject0_threshold_ = 0;
                    NativeObject0Data s1_cur = NATIVE_OBJECT0_CACHE_UPDATER.getVolatile(this);
                    NativeObject0Data s1_head_ = s1_cur;
                    // The guard is checked per entry, so a native wrapper passes every entry and
                    // counts toward the threshold without being cached.
                    for (; s1_cur != null && (!s1_cur.lib_.accepts(arg0Value) || CApiGuards.isNativeWrapper(arg0Value)); s1_cur = s1_cur.next_) {
                        nativeObject0_threshold_++;
                    }
                    // the cache holds at most two entries
                    if (s1_cur == null && !(CApiGuards.isNativeWrapper(arg0Value)) && nativeObject0_threshold_ < 2) {
                        s1_cur = this.insert(new NativeObject0Data(s1_head_));
                        CExtNodes.PCallCapiFunction callAddRefCntNode__ = s1_cur.insert(CExtNodes.PCallCapiFunction.create());
                        Objects.requireNonNull(callAddRefCntNode__,
                                "Specialization 'doNativeObject(Object, long, PCallCapiFunction, InteropLibrary)' cache 'callAddRefCntNode' " +
                                        "returned a 'null' default value." +
                                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) " +
                                        "to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_cur.callAddRefCntNode_ = callAddRefCntNode__;
                        InteropLibrary lib__ = s1_cur.insert(INTEROP_LIBRARY_.create(arg0Value));
                        Objects.requireNonNull(lib__,
                                "Specialization 'doNativeObject(Object, long, PCallCapiFunction, InteropLibrary)' cache 'lib' returned a 'null' default value." +
                                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_cur.lib_ = lib__;
                        // This uses the same retry rule as the adding node: a concurrent head
                        // change means the scan must run again.
                        if (!(NATIVE_OBJECT0_CACHE_UPDATER.compareAndSet(this, s1_head_, s1_cur))) {
                            // the cache was changed concurrently, retry
                            continue;
                        }
                        state_0 |= 0b10 /* add-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */;
                        state_0_ = state_0;
                    }
                    if (s1_cur != null) {
                        return CExtNodes.SubRefCntNode.doNativeObject(arg0Value, arg1Value, s1_cur.callAddRefCntNode_, s1_cur.lib_);
                    }
                    break;
                }
            }
            {
                InteropLibrary lib__ = null;
                Node encapsulating_ = EncapsulatingNodeReference.getCurrent().set(this);
                try {
                    if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                        {
                            CExtNodes.PCallCapiFunction callAddRefCntNode__ = this.insert(CExtNodes.PCallCapiFunction.create());
                            Objects.requireNonNull(callAddRefCntNode__,
                                    "Specialization 'doNativeObject(Object, long, PCallCapiFunction, InteropLibrary)' cache 'callAddRefCntNode' returned a 'null' default value."
                                            +
                                            " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.nativeObject1_callAddRefCntNode_ = callAddRefCntNode__;
                            lib__ = INTEROP_LIBRARY_.getUncached(arg0Value);
                            // The inline entries are discarded, and 0xfffffffd clears only bit
                            // 0b10, so a recorded wrapper path survives.
                            this.nativeObject0_cache = null;
                            state_0 = state_0 & 0xfffffffd /* remove-inactive nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */;
                            state_0 = state_0 | 0b100 /* add-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */;
                            state_0_ = state_0;
                            return CExtNodes.SubRefCntNode.doNativeObject(arg0Value, arg1Value, callAddRefCntNode__, lib__);
                        }
                    }
                } finally {
                    EncapsulatingNodeReference.getCurrent().set(encapsulating_);
                }
            }
            // Only a value that counts as a native wrapper but is not a PythonNativeWrapper
            // reaches here.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    NativeObject0Data s1_ = this.nativeObject0_cache;
                    if (s1_ == null
                            || s1_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CExtNodes.SubRefCntNode create() {
            return new SubRefCntNodeGen();
        }

        @NeverDefault
        public static CExtNodes.SubRefCntNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.SubRefCntNode.class)
        @DenyReplace
        private static final class NativeObject0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child NativeObject0Data next_;
            @Node.Child CExtNodes.PCallCapiFunction callAddRefCntNode_;
            @Node.Child InteropLibrary lib_;

            NativeObject0Data(NativeObject0Data next) {
                this.next_ = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CExtNodes.SubRefCntNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.SubRefCntNode {
            @CompilerDirectives.TruffleBoundary
            @Override
            public long execute(Object arg0Value, long arg1Value) {
                if (arg0Value instanceof PythonNativeWrapper) {
                    PythonNativeWrapper arg0Value_ = (PythonNativeWrapper) arg0Value;
                    // The uncached free node and profile keep this path free of per-node state,
                    // which is what lets one instance serve all callers.
                    return CExtNodes.SubRefCntNode.doNativeWrapper(arg0Value_, arg1Value, PyTruffleObjectFreeFactory.FreeNodeGen.getUncached(), BranchProfile.getUncached());
                }
                if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                    return CExtNodes.SubRefCntNode.doNativeObject(arg0Value, arg1Value, CExtNodes.PCallCapiFunction.getUncached(), INTEROP_LIBRARY_.getUncached(arg0Value));
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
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
