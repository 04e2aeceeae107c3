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

    @GeneratedBy(CStructAccess.ReadObjectNode.class)
    public static final class ReadObjectNodeGen extends CStructAccess.ReadObjectNode {

        static final InlineSupport.ReferenceField<ReadPointer0Data> READ_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readPointer0_cache", ReadPointer0Data.class);

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child private CApiTransitions.NativePtrToPythonNode toPython;
        @Node.Child @InlineSupport.UnsafeAccessedField private ReadPointer0Data readPointer0_cache;
        @Node.Child private ReadManagedData readManaged_cache;

        private ReadObjectNodeGen() {
        }

        @Override
        @ExplodeLoop
        Object executeGeneric(Object addr, long byteOffset) {
            int state_0 = state_0_;
            if (state_0 != 0){
                if (((state_0 & 0b1)) != 0 /* is-state_0 readLong(long, long, NativePtrToPythonNode) */ && addr instanceof Long) {
                    long addr1_ = (long) ((long) addr);
                    CApiTransitions.NativePtrToPythonNode toPython_ = this.toPython;
                    if (toPython_ != null) {
                        return CStructAccess.ReadObjectNode.readLong(addr1_, byteOffset, toPython_);
                    }
                }
                // 0b1110 groups all three specializations that need a non-Long receiver, so a
                // state of only readLong skips them with a single test.
                if ((state_0 & 0b1110) != 0 /* is-state_0 readPointer(cached library) || readPointer(uncached library) || readManaged(Object, long, InteropLibrary, PCallCapiFunction, NativeToPythonNode) */) {
                    if (((state_0 & 0b10)) != 0 /* is-state_0 readPointer(Object, long, InteropLibrary, NativePtrToPythonNode) with cached library */) {
                        ReadPointer0Data s1_ = this.readPointer0_cache;
                        // Each entry holds a library bound to one receiver kind; accepts picks the
                        // matching entry, and at most three entries exist.
                        while (s1_ != null) {
                            CApiTransitions.NativePtrToPythonNode pointerToPython = this.toPython;
                            if (pointerToPython != null) {
                                if (s1_.lib_.accepts(addr)) {
                                    if ((!(PGuards.isLong(addr)))) {
                                        {
                                            InteropLibrary lib__ = (s1_.lib_);
                                            if (lib__.isPointer(addr)) {
                                                return CStructAccess.ReadObjectNode.readPointer(addr, byteOffset, lib__, pointerToPython);
                                            }
                                        }
                                    }
                                }
                            }
                            s1_ = s1_.next_;
                        }
                    }
                    if (((state_0 & 0b100)) != 0 /* is-state_0 readPointer(Object, long, InteropLibrary, NativePtrToPythonNode) with uncached library */) {
                        // The uncached library has no node of its own, so this node is registered
                        // as the encapsulating node for the duration of the call and the previous
                        // one is restored even when the read throws.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            CApiTransitions.NativePtrToPythonNode pointerToPython = this.toPython;
                            if (pointerToPython != null) {
                                if ((!(PGuards.isLong(addr)))) {
                                    // The loop runs at most once; break leaves it when the
                                    // receiver is not a pointer so that readManaged can still be
                                    // tried.
                                    while (true) {
                                        InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
                                        if (lib.isPointer(addr)) {
                                            return readPointer1Boundary(state_0, addr, byteOffset, pointerToPython);
                                        }
                                        break;
                                    }
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    if (((state_0 & 0b1000)) != 0 /* is-state_0 readManaged(Object, long, InteropLibrary, PCallCapiFunction, NativeToPythonNode) */) {
                        ReadManagedData s3_ = this.readManaged_cache;
                        if (s3_ != null) {
                            if ((!(PGuards.isLong(addr)))) {
                                {
                                    InteropLibrary lib_ = (s3_.lib_);
                                    if ((!(lib_.isPointer(addr)))) {
                                        return CStructAccess.ReadObjectNode.readManaged(addr, byteOffset, lib_, s3_.call_, s3_.toPython_);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // No active specialization matched: compiled code is invalidated and the node is
            // rewritten on the interpreter path.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(addr, byteOffset);
        }

        /**
         * The uncached library call is kept behind a boundary so that partial evaluation does not
         * inline it.
         */
        @CompilerDirectives.TruffleBoundary
        private Object readPointer1Boundary(int state_0, Object addr, long byteOffset, CApiTransitions.NativePtrToPythonNode pointerToPython) {
            InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
            return CStructAccess.ReadObjectNode.readPointer(addr, byteOffset, lib, pointerToPython);
        }

        @Override
        @ExplodeLoop
        Object execute(Object addr, long byteOffset) {
            int state_0 = state_0_;
            if (state_0 != 0){
                if (((state_0 & 0b1)) != 0 /* is-state_0 readLong(long, long, NativePtrToPythonNode) */ && addr instanceof Long) {
                    long addr1_ = (long) ((long) addr);
                    CApiTransitions.NativePtrToPythonNode toPython_ = this.toPython;
                    if (toPython_ != null) {
                        return CStructAccess.ReadObjectNode.readLong(addr1_, byteOffset, toPython_);
                    }
                }
                if ((state_0 & 0b1110) != 0 /* is-state_0 readPointer(cached library) || readPointer(uncached library) || readManaged(Object, long, InteropLibrary, PCallCapiFunction, NativeToPythonNode) */) {
                    if (((state_0 & 0b10)) != 0 /* is-state_0 readPointer(Object, long, InteropLibrary, NativePtrToPythonNode) with cached library */) {
                        ReadPointer0Data s1_ = this.readPointer0_cache;
                        while (s1_ != null) {
                            CApiTransitions.NativePtrToPythonNode pointerToPython = this.toPython;
                            if (pointerToPython != null) {
                                if (s1_.lib_.accepts(addr)) {
                                    if ((!(PGuards.isLong(addr)))) {
                                        {
                                            InteropLibrary lib__ = (s1_.lib_);
                                            if (lib__.isPointer(addr)) {
                                                return CStructAccess.ReadObjectNode.readPointer(addr, byteOffset, lib__, pointerToPython);
                                            }
                                        }
                                    }
                                }
                            }
                            s1_ = s1_.next_;
                        }
                    }
                    if (((state_0 & 0b100)) != 0 /* is-state_0 readPointer(Object, long, InteropLibrary, NativePtrToPythonNode) with uncached library */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            CApiTransitions.NativePtrToPythonNode pointerToPython = this.toPython;
                            if (pointerToPython != null) {
                                if ((!(PGuards.isLong(addr)))) {
                                    while (true) {
                                        InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
                                        if (lib.isPointer(addr)) {
                                            return readPointer1Boundary0(state_0, addr, byteOffset, pointerToPython);
                                        }
                                        break;
                                    }
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    if (((state_0 & 0b1000)) != 0 /* is-state_0 readManaged(Object, long, InteropLibrary, PCallCapiFunction, NativeToPythonNode) */) {
                        ReadManagedData s3_ = this.readManaged_cache;
                        if (s3_ != null) {
                            if ((!(PGuards.isLong(addr)))) {
                                {
                                    InteropLibrary lib_ = (s3_.lib_);
                                    if ((!(lib_.isPointer(addr)))) {
                                        return CStructAccess.ReadObjectNode.readManaged(addr, byteOffset, lib_, s3_.call_, s3_.toPython_);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(addr, byteOffset);
        }

        @CompilerDirectives.TruffleBoundary
        private Object readPointer1Boundary0(int state_0, Object addr, long byteOffset, CApiTransitions.NativePtrToPythonNode pointerToPython) {
            InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
            return CStructAccess.ReadObjectNode.readPointer(addr, byteOffset, lib, pointerToPython);
        }

        /**
         * Tries specializations in the same order as the fast path and adds the first one whose
         * guards hold, updating state_0_ before performing the read.
         */
        private Object executeAndSpecialize(Object addr, long byteOffset) {
            int state_0 = this.state_0_;
            if (addr instanceof Long) {
                long addr1 = (long) ((long) addr);
                CApiTransitions.NativePtrToPythonNode nativeToPythonShared;
                CApiTransitions.NativePtrToPythonNode nativeToPython;
                nativeToPythonShared = this.toPython;
                if (nativeToPythonShared != null) {
                    nativeToPython = nativeToPythonShared;
                } else {
                    nativeToPython = this.insert((CApiTransitionsFactory.NativePtrToPythonNodeGen.create()));
                    // A shared cache may not hold null because null marks the field as not yet
                    // initialized.
                    if (nativeToPython == null) {
                        throw new IllegalStateException("Specialization 'readLong(long, long, NativePtrToPythonNode)' contains a shared cache with name 'toPython' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // toPython is shared by readLong and both readPointer variants, so it is created
                // only once and an existing instance is reused.
                if (toPython == null) {
                    // The fence makes the fully constructed child visible before the field that
                    // publishes it, so a thread reading toPython without locking never sees a
                    // half-initialized node.
                    VarHandle.storeStoreFence();
                    this.toPython = nativeToPython;
                }
                state_0 = state_0 | 0b1 /* add-state_0 readLong(long, long, NativePtrToPythonNode) */;
                this.state_0_ = state_0;
                return CStructAccess.ReadObjectNode.readLong(addr1, byteOffset, nativeToPython);
            }
            // The cached-library chain is only grown while the uncached variant is not active;
            // once the uncached variant replaced it, new receivers go straight to it.
            if (((state_0 & 0b100)) == 0 /* readPointer(Object, long, InteropLibrary, NativePtrToPythonNode) with uncached library */) {
                // retried when another thread changed the cache list concurrently
                while (true) {
                    int s1_ = 0;
                    ReadPointer0Data current = (ReadPointer0Data) READ_POINTER0_CACHE_UPDATER.getVolatile(this);
                    ReadPointer0Data s1_original_ = current;
                    for (; current != null; current = current.next_) {
                        CApiTransitions.NativePtrToPythonNode pointerToPython = this.toPython;
                        if (pointerToPython != null) {
                            if (current.lib_.accepts(addr)) {
                                if (!PGuards.isLong(addr) && current.lib_.isPointer(addr)) {
                                    break;
                                }
                            }
                        }
                        s1_++;
                    }

                    if (current == null) {
                        if ((!(PGuards.isLong(addr)))) {
                            // The count of entries already in the list caps the cached-library
                            // chain: a fourth distinct receiver kind (s1_init_ of 3) skips caching
                            // and falls through to the uncached-library specialization below.
                            int s1_init_ = s1_;
                            InteropLibrary lib__shared = (this.insert((INTEROP_LIBRARY_.create((addr)))));
                            if (lib__shared.isPointer(addr)) {
                                if (s1_init_ < (3)) {
                                    current = this.insert(new ReadPointer0Data(s1_original_));
                                    InteropLibrary lib2 = current.insert((lib__shared));
                                    lib2 = (Objects.requireNonNull(lib2, "Specialization 'readPointer(Object, long, InteropLibrary, NativePtrToPythonNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                                    current.lib_ = lib2;
                                    CApiTransitions.NativePtrToPythonNode pointerToPythonShared = this.toPython;
                                    CApiTransitions.NativePtrToPythonNode pointerToPython ;
                                    if (pointerToPythonShared != null) {
                                        pointerToPython = pointerToPythonShared;
                                    } else {
                                        pointerToPython = current.insert(CApiTransitionsFactory.NativePtrToPythonNodeGen.create());
                                        if (pointerToPython == null) {
                                            throw new IllegalStateException("Specialization 'readPointer(Object, long, InteropLibrary, NativePtrToPythonNode)' contains a shared cache with name 'toPython' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    // No fence here because the entry is published afterwards by
                                    // the compare-and-set, which already orders these writes.
                                    if (this.toPython == null) {
                                        this.toPython = pointerToPython;
                                    }

                                    // The new entry was linked in front of the list read at the
                                    // start of this pass; if another thread replaced the head in
                                    // between, the CAS fails and the whole scan restarts so no
                                    // concurrently added entry is lost.
                                    if (!READ_POINTER0_CACHE_UPDATER.compareAndSet(this, s1_original_, current)) {
                                        continue;
                                    }
                                    state_0 = state_0 | 0b10 /* add-state_0 readPointer(Object, long, InteropLibrary, NativePtrToPythonNode) */;
                                    this.state_0_ = state_0;
                                }
                            }
                        }
                    }

                    if (current != null) {
                        return CStructAccess.ReadObjectNode.readPointer(addr, byteOffset, current.lib_, this.toPython);
                    }
                    break;
                }
            }
            InteropLibrary lib = null;
            {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    if ((!(PGuards.isLong(addr)))) {
                        lib = INTEROP_LIBRARY_.getUncached();
                        if (lib.isPointer(addr)) {
                            CApiTransitions.NativePtrToPythonNode pointerToPythonShared = this.toPython;
                            CApiTransitions.NativePtrToPythonNode pointerToPython ;
                            if (pointerToPythonShared != null) {
                                pointerToPython = pointerToPythonShared;
                            } else {
                                pointerToPython = this.insert(CApiTransitionsFactory.NativePtrToPythonNodeGen.create());
                                if (pointerToPython == null) {
                                    throw new IllegalStateException("Specialization 'readPointer(Object, long, InteropLibrary, NativePtrToPythonNode)' contains a shared cache with name 'toPython' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.toPython == null) {
                                VarHandle.storeStoreFence();
                                this.toPython = pointerToPython;
                            }
                            // Switching to the uncached library drops the cached chain and clears
                            // its state bit; from now on the fast path only consults the uncached
                            // variant for pointer receivers, and this branch is never re-entered
                            // because line 224 skips it once bit 0b100 is set.
                            this.readPointer0_cache = (null);
                            state_0 = state_0 & 0xfffffffd /* remove-state_0 readPointer(Object, long, InteropLibrary, NativePtrToPythonNode) with cached library */;
                            state_0 = state_0 | 0b100 /* add-state_0 readPointer(Object, long, InteropLibrary, NativePtrToPythonNode) with uncached library */;
                            this.state_0_ = state_0;
                            return CStructAccess.ReadObjectNode.readPointer(addr, byteOffset, lib, pointerToPython);
                        }
                    }
                } finally {
                    encapsulating_.set(prev_);
                }
            }
            if ((!(PGuards.isLong(addr)))) {
                // A dispatched library with a limit of 3 receiver types is used because
                // readManaged keeps a single entry and is not duplicated per receiver.
                InteropLibrary managed_lib__shared = (this.insert((INTEROP_LIBRARY_.createDispatched(3))));
                // readManaged only applies to non-Long values that are not native pointers; the
                // pointer variants above take every receiver for which isPointer is true.
                if ((!(managed_lib__shared.isPointer(addr)))) {
                    ReadManagedData newEntry = this.insert(new ReadManagedData());
                    managed_lib__shared = newEntry.insert((managed_lib__shared));
                    managed_lib__shared = (Objects.requireNonNull(managed_lib__shared, "Specialization 'readManaged(Object, long, InteropLibrary, PCallCapiFunction, NativeToPythonNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    newEntry.lib_ = managed_lib__shared;
                    CExtNodes.PCallCapiFunction managed_call__shared = (newEntry.insert((CExtNodes.PCallCapiFunction.create())));
                    managed_call__shared = (Objects.requireNonNull(managed_call__shared, "Specialization 'readManaged(Object, long, InteropLibrary, PCallCapiFunction, NativeToPythonNode)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    newEntry.call_ = managed_call__shared;
                    CApiTransitions.NativeToPythonNode managed_toPython__shared = (newEntry.insert((CApiTransitionsFactory.NativeToPythonNodeGen.create())));
                    managed_toPython__shared = (Objects.requireNonNull(managed_toPython__shared, "Specialization 'readManaged(Object, long, InteropLibrary, PCallCapiFunction, NativeToPythonNode)' cache 'toPython' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    newEntry.toPython_ = managed_toPython__shared;
                    // Same publication rule as for toPython: all three children of the entry are
                    // stored before the entry itself becomes reachable through readManaged_cache.
                    VarHandle.storeStoreFence();
                    this.readManaged_cache = newEntry;
                    state_0 = state_0 | 0b1000 /* add-state_0 readManaged(Object, long, InteropLibrary, PCallCapiFunction, NativeToPythonNode) */;
                    this.state_0_ = state_0;
                    return CStructAccess.ReadObjectNode.readManaged(addr, byteOffset, managed_lib__shared, managed_call__shared, managed_toPython__shared);
                }
            }
            // Reached when addr is neither a boxed long, a native pointer, nor a non-pointer
            // managed value, which can only happen if a library answers isPointer inconsistently
            // between the checks.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, }, new Object[]{addr, byteOffset});
        }

        /**
         * Reports MONOMORPHIC only when exactly one state bit is set and the cached-library chain
         * has at most one entry; any other non-zero state is POLYMORPHIC.
         */
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if (Integer.bitCount(state_0) == 1 /* is-single-active  */) {
                    ReadPointer0Data cache = readPointer0_cache;
                    if (cache == null || cache.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CStructAccess.ReadObjectNode create() {
            return new CStructAccessFactory.ReadObjectNodeGen();
        }

        @NeverDefault
        public static CStructAccess.ReadObjectNode getUncached() {
            return UNCACHED;
        }

        /**
         * One link of the cached-library chain for readPointer; new entries are prepended, so
         * next_ points to the older ones.
         */
        @GeneratedBy(CStructAccess.ReadObjectNode.class)
        @DenyReplace
        private static final class ReadPointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child ReadPointer0Data next_;
            @Node.Child InteropLibrary lib_;

            ReadPointer0Data(ReadPointer0Data next_) {
                this.next_ = next_;
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Holds the cached children used by readManaged; a single entry is created and published
         * once.
         */
        @GeneratedBy(CStructAccess.ReadObjectNode.class)
        @DenyReplace
        private static final class ReadManagedData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child InteropLibrary lib_;
            @Node.Child CExtNodes.PCallCapiFunction call_;
            @Node.Child CApiTransitions.NativeToPythonNode toPython_;

            ReadManagedData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Shared stateless variant returned by getUncached; it applies the same guard order as the
         * cached node but resolves libraries and helper nodes per call and never changes state.
         */
        @GeneratedBy(CStructAccess.ReadObjectNode.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.ReadObjectNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            Object executeGeneric(Object addr, long byteOffset) {
                if (addr instanceof Long) {
                    long addr1 = (long) ((long) addr);
                    return CStructAccess.ReadObjectNode.readLong(addr1, byteOffset, CApiTransitionsFactory.NativePtrToPythonNodeGen.getUncached());
                }
                // The library is resolved for this specific receiver; the readManaged check below
                // uses the generic uncached library instead.
                if ((!(PGuards.isLong(addr))) && (INTEROP_LIBRARY_.getUncached(addr)).isPointer(addr)) {
                    return CStructAccess.ReadObjectNode.readPointer(addr, byteOffset, INTEROP_LIBRARY_.getUncached(addr), CApiTransitionsFactory.NativePtrToPythonNodeGen.getUncached());
                }
                if ((!(PGuards.isLong(addr))) && (!(INTEROP_LIBRARY_.getUncached().isPointer(addr)))) {
                    return CStructAccess.ReadObjectNode.readManaged(addr, byteOffset, INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached(), CApiTransitionsFactory.NativeToPythonNodeGen.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, }, new Object[]{addr, byteOffset});
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            Object execute(Object addr, long byteOffset) {
                if (addr instanceof Long) {
                    long addr1 = (long) ((long) addr);
                    return CStructAccess.ReadObjectNode.readLong(addr1, byteOffset, CApiTransitionsFactory.NativePtrToPythonNodeGen.getUncached());
                }
                if ((!(PGuards.isLong(addr))) && (INTEROP_LIBRARY_.getUncached(addr)).isPointer(addr)) {
                    return CStructAccess.ReadObjectNode.readPointer(addr, byteOffset, INTEROP_LIBRARY_.getUncached(addr), CApiTransitionsFactory.NativePtrToPythonNodeGen.getUncached());
                }
                if ((!(PGuards.isLong(addr))) && (!(INTEROP_LIBRARY_.getUncached().isPointer(addr)))) {
                    return CStructAccess.ReadObjectNode.readManaged(addr, byteOffset, INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached(), CApiTransitionsFactory.NativeToPythonNodeGen.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, }, new Object[]{addr, byteOffset});
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * The singleton is shared across callers, so it must never be adopted into any node
             * tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

}
