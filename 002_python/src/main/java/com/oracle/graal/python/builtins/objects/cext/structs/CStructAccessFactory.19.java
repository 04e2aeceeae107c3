package com.oracle.graal.python.builtins.objects.cext.structs;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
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

    @GeneratedBy(CStructAccess.WriteObjectNode.class)
    public static final class WriteObjectNodeGen extends CStructAccess.WriteObjectNode {

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CApiTransitions.PythonToNativeNode toNative;
        @Node.Child @InlineSupport.UnsafeAccessedField private WritePointer0Data writePointer0_cache;
        @Node.Child private WriteManagedData writeManaged_cache;

        private WriteObjectNodeGen() {
        }

        @GeneratedBy(CStructAccess.WriteObjectNode.class)
        @DenyReplace
        private static final class WritePointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child WritePointer0Data next_;
            @Node.Child InteropLibrary lib_;

            WritePointer0Data(WritePointer0Data next) {
                this.next_ = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CStructAccess.WriteObjectNode.class)
        @DenyReplace
        private static final class WriteManagedData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child InteropLibrary lib_;
            @Node.Child CExtNodes.PCallCapiFunction call_;

            WriteManagedData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Fast path. Bits of state_0_: 0b1 writeLong, 0b10 writePointer with cached libraries,
         * 0b100 writePointer with the uncached library, 0b1000 writeManaged. Any miss, including
         * state 0, deoptimises and goes to executeAndSpecialize.
         */
        @ExplodeLoop
        @Override
        void execute(Object ptr, long offset, Object value) {
            int state = this.state_0_;
            if (state != 0) {
                // A boxed Long ptr is treated as a raw native address and needs no interop
                // library.
                if ((state & 0b1) != 0 /* is-active writeLong */ && (ptr instanceof Long)) {
                    long longPtr = (long) ptr;
                    CApiTransitions.PythonToNativeNode toNativeNodeAcquired = this.toNative;
                    // toNative is shared by all variants. A null here means it is not yet
                    // initialised, so the call falls back to specialisation rather than passing
                    // null.
                    if (toNativeNodeAcquired != null) {
                        CStructAccess.WriteObjectNode.writeLong(longPtr, offset, value, toNativeNodeAcquired);
                        return;
                    }
                }
                if ((state & 0b1110) != 0 /* is-active writePointer (cached or uncached library) or writeManaged */) {
                    if ((state & 0b10) != 0 /* is-active writePointer with cached library */) {
                        // The loop is exploded for compilation, which is bounded because the chain
                        // holds at most three entries.
                        for (WritePointer0Data s = this.writePointer0_cache; s != null; s = s.next_) {
                            CApiTransitions.PythonToNativeNode toNativeNodeAcquired = this.toNative;
                            if (toNativeNodeAcquired != null) {
                                if (s.lib_.accepts(ptr)) {
                                    // The isLong check keeps boxed addresses out of this variant
                                    // even when a library reports them as pointers, so they stay
                                    // with writeLong.
                                    if (!PGuards.isLong(ptr) && s.lib_.isPointer(ptr)) {
                                        CStructAccess.WriteObjectNode.writePointer(ptr, offset, value, toNativeNodeAcquired, s.lib_);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active writePointer with uncached library */) {
                        // The encapsulating node is set to this node while the uncached library
                        // runs, so that library calls have a node as location; prev_ is restored
                        // in finally, including when an exception is thrown.
                        EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating.set(this);
                        try {
                            CApiTransitions.PythonToNativeNode toNativeNodeAcquired = this.toNative;
                            if (toNativeNodeAcquired != null && !PGuards.isLong(ptr)) {
                                InteropLibrary interopLibrary = INTEROP_LIBRARY_.getUncached();
                                if (interopLibrary.isPointer(ptr)) {
                                    writePointer1Boundary(state, ptr, offset, value, toNativeNodeAcquired);
                                    return;
                                }
                            }
                        } finally {
                            encapsulating.set(prev_);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active writeManaged */) {
                        WriteManagedData s = this.writeManaged_cache;
                        if (s != null) {
                            CApiTransitions.PythonToNativeNode toNativeNodeAcquired = this.toNative;
                            if (toNativeNodeAcquired != null) {
                                if (!PGuards.isLong(ptr)) {
                                    if (!s.lib_.isPointer(ptr)) {
                                        CStructAccess.WriteObjectNode.writeManaged(ptr, offset, value, s.lib_, toNativeNodeAcquired, s.call_);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(ptr, offset, value);
            return;
        }

        /**
         * The uncached library is not partial-evaluation friendly, so the write runs behind a
         * boundary; the state parameter is passed in but not used.
         */
        @CompilerDirectives.TruffleBoundary
        private void writePointer1Boundary(int state, Object ptr, long offset, Object value, CApiTransitions.PythonToNativeNode toNativeNodeAcquired) {
            InteropLibrary interopLibrary = INTEROP_LIBRARY_.getUncached();
            CStructAccess.WriteObjectNode.writePointer(ptr, offset, value, toNativeNodeAcquired, interopLibrary);
        }

        /**
         * Runs in the interpreter after invalidation. It tries the variants in this order:
         * writeLong, cached writePointer, uncached writePointer, writeManaged. It records the
         * chosen variant in state_0_ and performs the write.
         */
        private void executeAndSpecialize(Object ptr, long offset, Object value) {
            int state = this.state_0_;
            if (ptr instanceof Long) {
                long longPtr = (long) ptr;
                CApiTransitions.PythonToNativeNode toNativeNodeAcquired;
                CApiTransitions.PythonToNativeNode toNativeNode__shared__ = this.toNative;
                if (toNativeNode__shared__ != null) {
                    toNativeNodeAcquired = toNativeNode__shared__;
                } else {
                    // Initialisers for the shared toNative cache must never return null, because
                    // null marks the cache as uninitialised.
                    toNativeNodeAcquired = (CApiTransitions.PythonToNativeNode) insert(CApiTransitionsFactory.PythonToNativeNodeGen.create());
                    if (toNativeNodeAcquired == null) {
                        throw new IllegalStateException("Specialization 'writeLong(long, long, Object, PythonToNativeNode)' contains a shared cache with name 'toNative' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toNative == null) {
                    // The fence makes the fully built child visible before its reference, so a
                    // thread reading toNative without locking never sees a partly initialised
                    // node.
                    VarHandle.storeStoreFence();
                    this.toNative = toNativeNodeAcquired;
                }
                this.state_0_ = state = state | 0b1 /* add-active writeLong */;
                CStructAccess.WriteObjectNode.writeLong(longPtr, offset, value, toNativeNodeAcquired);
                return;
            }
            // The cached writePointer chain is tried only while the uncached-library variant is
            // inactive; once bit 0b100 is set, pointer values never add entries to
            // writePointer0_cache again.
            if ((state & 0b100) == 0 /* is-not-active writePointer with uncached library */) {
                // The loop retries only when compareAndSet on the cache head fails, meaning
                // another thread prepended an entry first; the chain is rescanned so the same
                // receiver is not cached twice.
                while (true) {
                    int count0_ = 0;
                    WritePointer0Data s = (WritePointer0Data) WRITE_POINTER0_CACHE_UPDATER.getVolatile(this);
                    WritePointer0Data sPrev = s;
                    for (; s != null; s = s.next_) {
                        CApiTransitions.PythonToNativeNode toNativeNodeAcquired = this.toNative;
                        if (toNativeNodeAcquired != null) {
                            if (s.lib_.accepts(ptr)) {
                                if (!PGuards.isLong(ptr) && s.lib_.isPointer(ptr)) {
                                    break;
                                }
                            }
                        }
                        count0_++;
                    }
                    // Only when no cached entry matched. A library is created for this specific
                    // receiver, and a new entry is added only if the receiver is a pointer and
                    // there is room in the chain.
                    if (s == null && (!PGuards.isLong(ptr))) {
                        InteropLibrary lib = (InteropLibrary) insert((INTEROP_LIBRARY_.create(ptr)));
                        // At most three cached libraries are kept, with count0_ counting the
                        // entries already in the chain; on the fourth distinct pointer receiver,
                        // execution falls through to the uncached-library variant.
                        if (lib.isPointer(ptr) && count0_ < 3) {
                            // New entries are prepended, so the new node's next_ is the head
                            // observed by getVolatile; the compareAndSet below then publishes it
                            // only if that head is still current.
                            s = (WritePointer0Data) insert(new WritePointer0Data(sPrev));
                            CApiTransitions.PythonToNativeNode toNativeNodeAcquired;
                            CApiTransitions.PythonToNativeNode toNativeNode__shared__ = this.toNative;
                            if (toNativeNode__shared__ != null) {
                                toNativeNodeAcquired = toNativeNode__shared__;
                            } else {
                                toNativeNodeAcquired = (CApiTransitions.PythonToNativeNode) s.insert(CApiTransitionsFactory.PythonToNativeNodeGen.create());
                                if (toNativeNodeAcquired == null) {
                                    throw new IllegalStateException("Specialization 'writePointer(Object, long, Object, PythonToNativeNode, InteropLibrary)' contains a shared cache with name 'toNative' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.toNative == null) {
                                this.toNative = toNativeNodeAcquired;
                            }
                            s.lib_ = Objects.requireNonNull((InteropLibrary) s.insert(lib), "Specialization 'writePointer(Object, long, Object, PythonToNativeNode, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            if (!WRITE_POINTER0_CACHE_UPDATER.compareAndSet(this, sPrev, s)) {
                                continue;
                            }
                            this.state_0_ = state = state | 0b10 /* add-active writePointer with cached library */;
                        }
                    }
                    // s is either the matching existing entry or the newly published one; in both
                    // cases the write uses that entry's library.
                    if (s != null) {
                        CStructAccess.WriteObjectNode.writePointer(ptr, offset, value, this.toNative, s.lib_);
                        return;
                    }
                    break;
                }
            }
            InteropLibrary lib = null;
            {
                EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating.set(this);
                try {
                    if (!PGuards.isLong(ptr)) {
                        lib = (InteropLibrary) INTEROP_LIBRARY_.getUncached();
                        if (lib.isPointer(ptr)) {
                            CApiTransitions.PythonToNativeNode toNativeNodeAcquired;
                            CApiTransitions.PythonToNativeNode toNativeNode__shared__ = this.toNative;
                            if (toNativeNode__shared__ != null) {
                                toNativeNodeAcquired = toNativeNode__shared__;
                            } else {
                                toNativeNodeAcquired = (CApiTransitions.PythonToNativeNode) insert(CApiTransitionsFactory.PythonToNativeNodeGen.create());
                                if (toNativeNodeAcquired == null) {
                                    throw new IllegalStateException("Specialization 'writePointer(Object, long, Object, PythonToNativeNode, InteropLibrary)' contains a shared cache with name 'toNative' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.toNative == null) {
                                VarHandle.storeStoreFence();
                                this.toNative = toNativeNodeAcquired;
                            }
                            // Switching to the uncached library drops the whole cached chain and
                            // clears bit 0b10, so execute never scans a stale chain next to the
                            // generic variant.
                            this.writePointer0_cache = null;
                            this.state_0_ = state = state & ~0b10 /* remove-active writePointer with cached library */;
                            this.state_0_ = state = state | 0b100 /* add-active writePointer with uncached library */;
                            CStructAccess.WriteObjectNode.writePointer(ptr, offset, value, toNativeNodeAcquired, lib);
                            return;
                        }
                    }
                } finally {
                    encapsulating.set(prev_);
                }
            }
            // The last variant covers non-Long objects that are not pointers, i.e. managed
            // objects, whose writes go through a C API call node.
            if (!PGuards.isLong(ptr)) {
                // The managed variant uses a dispatched library limited to three receiver kinds
                // instead of one library bound to ptr, so a single WriteManagedData serves all
                // non-pointer receivers.
                InteropLibrary lib1 = (InteropLibrary) insert((INTEROP_LIBRARY_.createDispatched(3)));
                if (!lib1.isPointer(ptr)) {
                    WriteManagedData s = (WriteManagedData) insert(new WriteManagedData());
                    s.lib_ = Objects.requireNonNull((InteropLibrary) s.insert(lib1), "Specialization 'writeManaged(Object, long, Object, InteropLibrary, PythonToNativeNode, PCallCapiFunction)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    CApiTransitions.PythonToNativeNode toNativeNodeAcquired;
                    CApiTransitions.PythonToNativeNode toNativeNode__shared__ = this.toNative;
                    if (toNativeNode__shared__ != null) {
                        toNativeNodeAcquired = toNativeNode__shared__;
                    } else {
                        toNativeNodeAcquired = (CApiTransitions.PythonToNativeNode) s.insert(CApiTransitionsFactory.PythonToNativeNodeGen.create());
                        if (toNativeNodeAcquired == null) {
                            throw new IllegalStateException("Specialization 'writeManaged(Object, long, Object, InteropLibrary, PythonToNativeNode, PCallCapiFunction)' contains a shared cache with name 'toNative' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.toNative == null) {
                        this.toNative = toNativeNodeAcquired;
                    }
                    CExtNodes.PCallCapiFunction callNode = Objects.requireNonNull((CExtNodes.PCallCapiFunction) s.insert(CExtNodes.PCallCapiFunction.create()), "Specialization 'writeManaged(Object, long, Object, InteropLibrary, PythonToNativeNode, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s.call_ = callNode;
                    // The fence orders the writes of lib_ and call_ before the store that
                    // publishes s, because the fast path reads writeManaged_cache and then uses
                    // both fields.
                    VarHandle.storeStoreFence();
                    this.writeManaged_cache = s;
                    this.state_0_ = state = state | 0b1000 /* add-active writeManaged */;
                    CStructAccess.WriteObjectNode.writeManaged(ptr, offset, value, lib1, toNativeNodeAcquired, callNode);
                    return;
                }
            }
            // Reached only if no guard matched. A Long ptr is always taken by writeLong, so this
            // needs a non-Long value for which no listed variant matched when checked.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, ptr, offset, value);
        }

        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // The expression state & (state - 1) is zero only when exactly one bit is set. For
                // example 0b10 & 0b01 = 0, but 0b110 & 0b101 = 0b100. A single-entry pointer chain
                // still counts as monomorphic.
                if ((state & (state - 1)) == 0 /* is-single-active */) {
                    WritePointer0Data s0_ = this.writePointer0_cache;
                    if ((s0_ == null || s0_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CStructAccess.WriteObjectNode create() {
            return new WriteObjectNodeGen();
        }

        @NeverDefault
        public static CStructAccess.WriteObjectNode getUncached() {
            return UNCACHED;
        }

        static final InlineSupport.ReferenceField<WritePointer0Data> WRITE_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writePointer0_cache", WritePointer0Data.class);

        /**
         * Uncached variant with the same guard order as the specialising path. It creates no
         * cached state and is not adoptable, so it can be shared as a singleton.
         */
        @GeneratedBy(CStructAccess.WriteObjectNode.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.WriteObjectNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            void execute(Object ptr, long offset, Object value) {
                if (ptr instanceof Long) {
                    long longPtr = (long) ptr;
                    CApiTransitions.PythonToNativeNode toNativeNodeAcquired = CApiTransitionsFactory.PythonToNativeNodeGen.getUncached();
                    CStructAccess.WriteObjectNode.writeLong(longPtr, offset, value, toNativeNodeAcquired);
                    return;
                }
                if (!PGuards.isLong(ptr)) {
                    if (INTEROP_LIBRARY_.getUncached(ptr).isPointer(ptr)) {
                        CStructAccess.WriteObjectNode.writePointer(ptr, offset, value, CApiTransitionsFactory.PythonToNativeNodeGen.getUncached(), INTEROP_LIBRARY_.getUncached(ptr));
                        return;
                    }
                }
                // Uses the generic uncached library instead of the receiver-specific one, matching
                // the dispatched library of the cached writeManaged variant.
                if (!PGuards.isLong(ptr)) {
                    if (!INTEROP_LIBRARY_.getUncached().isPointer(ptr)) {
                        CStructAccess.WriteObjectNode.writeManaged(ptr, offset, value, INTEROP_LIBRARY_.getUncached(), CApiTransitionsFactory.PythonToNativeNodeGen.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                        return;
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, ptr, offset, value);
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
