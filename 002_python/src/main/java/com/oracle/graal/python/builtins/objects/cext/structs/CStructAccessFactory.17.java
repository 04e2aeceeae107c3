package com.oracle.graal.python.builtins.objects.cext.structs;

import static com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.PCallCapiFunction;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.WriteLongNode;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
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

@GeneratedBy(CStructAccess.class)
public final class CStructAccessFactory {
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CStructAccess.WriteLongNode.class)
    public static final class WriteLongNodeGen extends WriteLongNode {
        static final InlineSupport.ReferenceField<WritePointerData> POINTER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pointerCache", WritePointerData.class);

        private static final Uncached UNCACHED = new Uncached();

        // Bit set of the active specializations
        @CompilationFinal private int state;
        @Child @UnsafeAccessedField private WritePointerData pointerCache;
        @Child private WriteManagedData managedCache;

        private WriteLongNodeGen() {
        }

        @ExplodeLoop
        @Override
        void execute(Object ptr, long offset, long value) {
            // State bits: 0b1 is a raw long address, 0b10 is cached pointer libraries, 0b100 is
            // the uncached pointer library, and 0b1000 is managed objects. When no bit matches the
            // argument, the code falls back to specialization.
            int s = state;
            if (s != 0) {
                if ((s & 0b1) != 0 && ptr instanceof Long) {
                    long ptrCasted = (long) ptr;
                    WriteLongNode.writeLong(ptrCasted, offset, value);
                    return;

                }
                // The three non-long specializations are grouped under one mask so a long-only
                // node skips them with a single test.
                if ((s & 0b1110) != 0) {
                    if ((s & 0b10) != 0) {
                        for (WritePointerData c = pointerCache; c != null; c = c.next) {
                            // The isLong guard repeats the rule that Long receivers belong only to
                            // writeLong, even when a cached library would accept them.
                            if (c.lib.accepts(ptr) && !PGuards.isLong(ptr) && c.lib.isPointer(ptr)) {
                                WriteLongNode.writePointer(ptr, offset, value, c.lib);
                                return;
                            }
                        }
                    }
                    if ((s & 0b100) != 0) {
                        // The current node is set as the encapsulating node while the uncached
                        // library runs. Uncached calls made inside it are then attributed to this
                        // node, and the previous value is restored in the finally block.
                        EncapsulatingNodeReference encapsulatingNode$ = EncapsulatingNodeReference.getCurrent();
                        Node prev$ = encapsulatingNode$.set(this);
                        try {
                            // The guards are checked in the same order as in executeAndSpecialize,
                            // so a mismatch falls through to the managed specialization.
                            if (PGuards.isLong(ptr)) {
                                // Accepted by another specialization, continue below
                            } else {
                                InteropLibrary ptrLibUncached = (InteropLibrary) INTEROP_LIBRARY_.getUncached();
                                if (!(ptrLibUncached.isPointer(ptr))) {
                                    // Accepted by another specialization, continue below
                                } else {
                                    writePointerBoundary(s, ptr, offset, value);
                                    return;
                                }
                            }
                        } finally {
                            encapsulatingNode$.set(prev$);
                        }
                    }
                    if ((s & 0b1000) != 0) {
                        WriteManagedData managedCache0 = this.managedCache;
                        // The null check covers the case where the state bit is visible before the
                        // cache field. The pointer check keeps objects that report as pointers out
                        // of the managed path.
                        if (managedCache0 != null && !PGuards.isLong(ptr) && !(managedCache0.lib.isPointer(ptr))) {
                            WriteLongNode.writeManaged(ptr, offset, value, managedCache0.lib, managedCache0.call);
                            return;
                        }
                    }
                }
            }
            // No active specialization matched, so compiled code is invalidated before the node
            // rewrites its state.
            transferToInterpreterAndInvalidate();
            executeAndSpecialize(ptr, offset, value);
        }

        /**
         * The uncached library is not partial-evaluation friendly, so the write runs behind a
         * boundary. The parameter s is not read here.
         */
        @TruffleBoundary
        private void writePointerBoundary(int s, Object ptr, long offset, long value) {
            InteropLibrary ptrLib = (InteropLibrary) INTEROP_LIBRARY_.getUncached();
            

            WriteLongNode.writePointer(ptr, offset, value, ptrLib);

        }

        private void executeAndSpecialize(Object ptr, long offset, long value) {
            int s = state;
            // A Long address always takes writeLong, whatever other bits are already set.
            if (ptr instanceof Long) {
                long ptrCasted = (long) ptr;
                this.state = s = s | 0b1;
                WriteLongNode.writeLong(ptrCasted, offset, value);
                return;

            }
            // The cached-pointer specialization is only tried while the uncached one (0b100) is
            // inactive. Once bit 0b100 is set, no new cache entries are created.
            if ((s & 0b100) == 0) {
                WritePointerData oldCache = null;
                int cacheCount = 0;
                while (true) {
                    oldCache = (WritePointerData) POINTER_CACHE_UPDATER.getVolatile(this);
                    WritePointerData c = oldCache;
                    cacheCount = 0;
                    while (c != null) {
                        // An entry matches only if its library accepts ptr and ptr is a pointer.
                        // cacheCount counts the entries scanned for the limit check below.
                        if (!c.lib.accepts(ptr) || PGuards.isLong(ptr) || !c.lib.isPointer(ptr)) {
                        } else {
                            break;
                        }
                        cacheCount++;
                        c = c.next;
                    }
                    InteropLibrary ptrLibUncached = null;
                    if (c == null) {
                        if (!PGuards.isLong(ptr)) {
                            // The library is inserted as a child before the isPointer test. If ptr
                            // is not a pointer, this adopted library is left unused and the code
                            // moves on.
                            ptrLibUncached = (InteropLibrary) insert(INTEROP_LIBRARY_.create(ptr));
                            // At most 3 library entries are cached. A fourth distinct pointer
                            // receiver falls through to the uncached specialization below, which
                            // replaces the cache.
                            if (ptrLibUncached.isPointer(ptr) && cacheCount < 3) {
                                c = insert(new WritePointerData(oldCache));
                                c.lib = Objects.requireNonNull(c.insert((ptrLibUncached)), "Specialization 'writePointer(Object, long, long, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // The new entry is published with compare-and-set against the list
                                // head read above. If another thread changed the list in between,
                                // the scan restarts so no entry is lost or duplicated.
                                if (!POINTER_CACHE_UPDATER.compareAndSet(this, oldCache, c)) {
                                    continue;
                                }
                                this.state = s = s | 0b10;
                            }
                        }
                    }
                    if (c != null) {
                        WriteLongNode.writePointer(ptr, offset, value, c.lib);
                        return;

                    }
                    break;
                }
            }
            InteropLibrary ptrLibUncached = null;
            EncapsulatingNodeReference encapsulatingNode$ = EncapsulatingNodeReference.getCurrent();
            Node prev$ = encapsulatingNode$.set(this);
            try {
                if (PGuards.isLong(ptr)) {
                } else {
                    ptrLibUncached = (InteropLibrary) INTEROP_LIBRARY_.getUncached();
                    if (!(ptrLibUncached.isPointer(ptr))) {
                    } else {
                        this.pointerCache = null;
                        // Switching to the uncached-pointer specialization drops the per-library
                        // cache and clears bit 0b10. From then on the fast path skips the cache
                        // and the uncached branch handles every pointer.
                        this.state = s = (s & 0b11111111111111111111111111111101) | 0b100;
                        WriteLongNode.writePointer(ptr, offset, value, ptrLibUncached);
                        return;

                    }
                }
            } finally {
                encapsulatingNode$.set(prev$);
            }
            if (!PGuards.isLong(ptr)) {
                // The dispatched library handles up to 3 receiver types before it turns generic
                // internally.
                InteropLibrary ptrLibDispatched = (InteropLibrary) insert(INTEROP_LIBRARY_.createDispatched(3));
                if (!(ptrLibDispatched.isPointer(ptr))) {
                    WriteManagedData managedCache0 = insert(new WriteManagedData());
                    managedCache0.lib = Objects.requireNonNull(managedCache0.insert((ptrLibDispatched)), "Specialization 'writeManaged(Object, long, long, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    managedCache0.call = Objects.requireNonNull(managedCache0.insert((PCallCapiFunction.create())), "Specialization 'writeManaged(Object, long, long, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the stores to the lib and call fields before the store to
                    // managedCache. A thread that sees managedCache non-null in execute then also
                    // sees both fields set.
                    VarHandle.storeStoreFence();
                    this.managedCache = managedCache0;
                    this.state = s = s | 0b1000;
                    WriteLongNode.writeManaged(ptr, offset, value, managedCache0.lib, managedCache0.call);
                    return;

                }
            }
            // This is reached only when ptr is a Long-like value that is not a Long instance,
            // since every other value is either a pointer or not a pointer.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null}, ptr, offset, value);
        }

        @Override
        public NodeCost getCost() {
            int s = state;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Exactly one active bit is required, and the pointer cache may hold at most one
                // entry, for the node to count as monomorphic.
                if ((s & (s - 1)) == 0 /* is-single-active  */) {
                    WritePointerData cache = pointerCache;
                    if (cache == null || cache.next == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static WriteLongNode create() {
            return new WriteLongNodeGen();
        }

        @NeverDefault
        public static WriteLongNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CStructAccess.WriteLongNode.class)
        @DenyReplace
        private static final class WritePointerData extends Node implements SpecializationDataNode {

            @Child WritePointerData next;
            @Child InteropLibrary lib;

            WritePointerData(WritePointerData next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CStructAccess.WriteLongNode.class)
        @DenyReplace
        private static final class WriteManagedData extends Node implements SpecializationDataNode {

            @Child InteropLibrary lib;
            @Child PCallCapiFunction call;

            WriteManagedData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CStructAccess.WriteLongNode.class)
        @DenyReplace
        private static final class Uncached extends WriteLongNode {

            @TruffleBoundary
            @Override
            void execute(Object ptr, long offset, long value) {
                if (ptr instanceof Long) {
                    long ptrCasted = (long) ptr;
                    WriteLongNode.writeLong(ptrCasted, offset, value);
                    return;

                } else if (!PGuards.isLong(ptr) && ((InteropLibrary) INTEROP_LIBRARY_.getUncached(ptr)).isPointer(ptr)) {
                    WriteLongNode.writePointer(ptr, offset, value, ((InteropLibrary) INTEROP_LIBRARY_.getUncached(ptr)));
                    return;

                } else if (!PGuards.isLong(ptr) && !(((InteropLibrary) INTEROP_LIBRARY_.getUncached()).isPointer(ptr))) {
                    WriteLongNode.writeManaged(ptr, offset, value, ((InteropLibrary) INTEROP_LIBRARY_.getUncached()), PCallCapiFunction.getUncached());
                    return;

                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null}, ptr, offset, value);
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
