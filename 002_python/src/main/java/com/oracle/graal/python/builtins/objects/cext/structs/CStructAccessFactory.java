package com.oracle.graal.python.builtins.objects.cext.structs;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.PCallCapiFunction;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.AllocateNode;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.FreeNode;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Node factories for CStructAccess: AllocateNode and FreeNode, each with a cached,
 * self-specializing form and a shared uncached form.
 */
@GeneratedBy(CStructAccess.class)
public final class CStructAccessFactory {

    /**
     * One resolved InteropLibrary factory, shared by every FreeNode for cached, dispatched and
     * uncached library lookups.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CStructAccess.AllocateNode.class)
    public static final class AllocateNodeGen extends AllocateNode {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit set of active specializations: 0b1 native allocLong, 0b10 allocLong through the C
         * API call, 0b100 allocLongPyMem. Zero means nothing has run yet.
         */
        @CompilationFinal private int state;

        /**
         * One call node is shared by the 0b10 and 0b100 specializations, so it is created at most
         * once, whichever path runs first.
         */
        @Child private PCallCapiFunction call;

        private AllocateNodeGen() {
        }

        @Override
        Object execute(long size, boolean useCalloc) {
            int s = state;
            if (s != 0) {
                // nativeAccess() is only asserted here, not checked, because it must return the
                // same value every time. Once state bit 0b1 is set, the node relies on that.
                if ((s & 0b1) != 0 && useCalloc == false) {
                    assert (DSLSupport.assertIdempotence(nativeAccess()));
                    return allocLong(size, useCalloc);
                }
                if ((s & 0b10) != 0) {
                    PCallCapiFunction nodeCall__ = this.call;
                    // A null call means the other specialization set the bit before the field was
                    // published. Falling through to respecialization handles that case.
                    if (nodeCall__ != null && useCalloc == false) {
                        assert (DSLSupport.assertIdempotence(!nativeAccess()));
                        return allocLong(size, useCalloc, nodeCall__);
                    }
                }
                if ((s & 0b100) != 0) {
                    PCallCapiFunction pYMEM_CALL = this.call;
                    if (pYMEM_CALL != null && useCalloc == true) {
                        return allocLongPyMem(size, useCalloc, pYMEM_CALL);
                    }
                }
            }
            // No active specialization matched, so compiled code is invalidated before the node
            // rewrites its state in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(size, useCalloc);
        }

        private Object executeAndSpecialize(long size, boolean useCalloc) {
            int s = state;
            // The guards are checked in declaration order. With useCalloc true, both of the first
            // two branches fail, so the calloc request always goes to allocLongPyMem.
            if (useCalloc == false && nativeAccess()) {
                s |= 0b1;
                state = s;
                return allocLong(size, useCalloc);
            } else if (useCalloc == false && !nativeAccess()) {
                PCallCapiFunction nodeCall__shared = this.call;
                PCallCapiFunction nodeCall__;
                if (nodeCall__shared != null) {
                    nodeCall__ = nodeCall__shared;
                } else {
                    nodeCall__ = this.insert(CExtNodes.PCallCapiFunction.create());
                    // A null from create() would look like the uninitialized state of the shared
                    // field, so it is rejected.
                    if (nodeCall__ == null) {
                        throw new IllegalStateException("Specialization 'allocLong(long, boolean, PCallCapiFunction)' contains a shared cache with name 'call' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.call == null) {
                    // The fence makes the inserted node fully visible before other threads can
                    // read it through this.call.
                    VarHandle.storeStoreFence();
                    this.call = nodeCall__;
                }
                s |= 0b10;
                state = s;
                return allocLong(size, useCalloc, nodeCall__);
            } else if (useCalloc == true) {
                PCallCapiFunction pYMEM_CALL_shared = this.call;
                PCallCapiFunction pYMEM_CALL;
                if (pYMEM_CALL_shared != null) {
                    pYMEM_CALL = pYMEM_CALL_shared;
                } else {
                    pYMEM_CALL = this.insert(CExtNodes.PCallCapiFunction.create());
                    if (pYMEM_CALL == null) {
                        throw new IllegalStateException("Specialization 'allocLongPyMem(long, boolean, PCallCapiFunction)' contains a shared cache with name 'call' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.call == null) {
                    VarHandle.storeStoreFence();
                    this.call = pYMEM_CALL;
                }
                s |= 0b100;
                state = s;
                return allocLongPyMem(size, useCalloc, pYMEM_CALL);
            } else {
                // useCalloc is either true or false, so one of the branches above always matches
                // and this is never reached.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {size, useCalloc});
            }
        }

        @Override
        public NodeCost getCost() {
            int s = state;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // With exactly one state bit set, the node is monomorphic. For example, 0b100 &
                // 0b011 == 0, but 0b110 & 0b101 != 0.
                if ((s & (s - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static AllocateNode create() {
            return new AllocateNodeGen();
        }

        @NeverDefault
        public static AllocateNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(AllocateNode.class)
        @DenyReplace
        private static final class Uncached extends AllocateNode {

            /**
             * The uncached node evaluates the guards again on every call and keeps no state, so it
             * is not adoptable and reports MEGAMORPHIC.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            Object execute(long size, boolean useCalloc) {
                if (useCalloc == false && nativeAccess()) {
                    return allocLong(size, useCalloc);
                } else if (useCalloc == false && !nativeAccess()) {
                    return allocLong(size, useCalloc, CExtNodes.PCallCapiFunction.getUncached());
                } else if (useCalloc == true) {
                    return allocLongPyMem(size, useCalloc, CExtNodes.PCallCapiFunction.getUncached());
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {size, useCalloc});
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

    @GeneratedBy(CStructAccess.FreeNode.class)
    public static final class FreeNodeGen extends FreeNode {

        /**
         * Used for atomic compare-and-set on freePointer0_cache, so that concurrent
         * specializations never lose a cache entry.
         */
        static final InlineSupport.ReferenceField<FreeNodeGen.FreePointer0Data> FREE_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "freePointer0_cache", FreeNodeGen.FreePointer0Data.class);

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bits: 0b1 freeLong for boxed Long, 0b10 cached per-receiver freePointer entries, 0b100
         * uncached freePointer, which replaces 0b10, 0b1000 freeManaged.
         */
        @CompilationFinal private int state;

        /**
         * Linked list of up to three InteropLibrary entries, each accepting a different pointer
         * receiver.
         */
        @Child @InlineSupport.UnsafeAccessedField private FreeNodeGen.FreePointer0Data freePointer0_cache;
        @Child private FreeNodeGen.FreeManagedData freeManaged_cache;

        private FreeNodeGen() {
        }

        @Override
        @ExplodeLoop
        void execute(Object pointer) {
            int s = state;
            if (s != 0) {
                if ((s & 0b1) != 0 && pointer instanceof Long) {
                    long pointer0 = (long) pointer;
                    freeLong(pointer0);
                    return;
                }
                // 0b1110 groups the specializations for non-Long pointers, so one test skips all
                // of them.
                if ((s & 0b1110) != 0) {
                    if ((s & 0b10) != 0) {
                        FreeNodeGen.FreePointer0Data s1_ = freePointer0_cache;
                        while (s1_ != null) {
                            // A cached library is only used if it accepts this receiver. Otherwise
                            // the walk moves to the next entry.
                            if ((s1_.lib.accepts(pointer)) && (!(PGuards.isLong((pointer)))) && (s1_.lib.isPointer(pointer))) {
                                freePointer(pointer, s1_.lib);
                                return;
                            }
                            s1_ = s1_.next;
                        }
                    }
                    if ((s & 0b100) != 0) {
                        // The uncached library has no adopted parent, so this node is set as the
                        // encapsulating node while it runs and is restored afterwards.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node encapsulatingNode_ = encapsulating_.set(this);
                        try {
                            if (!(PGuards.isLong((pointer)))) {
                                InteropLibrary uncached__ = INTEROP_LIBRARY_.getUncached();
                                if (uncached__.isPointer(pointer)) {
                                    freePointer1Boundary(s, pointer);
                                    return;
                                }
                            }
                        } finally {
                            encapsulating_.set(encapsulatingNode_);
                        }
                    }
                    if ((s & 0b1000) != 0) {
                        FreeNodeGen.FreeManagedData s3_ = freeManaged_cache;
                        if (s3_ != null) {
                            if ((!(PGuards.isLong((pointer))) && s3_.lib.isPointer(pointer) == false)) {
                                freeManaged(pointer, s3_.lib, s3_.call);
                                return;
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(pointer);
        }

        @CompilerDirectives.TruffleBoundary
        private void freePointer1Boundary(int s, Object pointer) {
            InteropLibrary uncached__ = INTEROP_LIBRARY_.getUncached();
            freePointer(pointer, uncached__);
        }

        private void executeAndSpecialize(Object pointer) {
            int s = state;
            // A boxed Long always takes freeLong. The isLong guards below keep every other path
            // away from Long values.
            if (pointer instanceof Long) {
                long pointer0 = (long) pointer;
                s |= 0b1;
                state = s;
                freeLong(pointer0);
                return;
            }
            // Once the uncached freePointer (0b100) is active, the cached list is never extended
            // again.
            if ((s & 0b100) == 0) {
                while (true) {
                    int count_ = 0;
                    FreeNodeGen.FreePointer0Data s2_ = (FreeNodeGen.FreePointer0Data) FREE_POINTER0_CACHE_UPDATER.getVolatile(this);
                    FreeNodeGen.FreePointer0Data freePointer0_cache__ = s2_;
                    // Looks for an existing entry that matches and counts the entries it passes.
                    // That count limits the list to three entries.
                    for (; s2_ != null && (!s2_.lib.accepts(pointer) || PGuards.isLong(pointer) || !s2_.lib.isPointer(pointer)); s2_ = s2_.next) {
                        count_++;
                    }
                    if (s2_ == null) {
                        if (!(PGuards.isLong((pointer)))) {
                            InteropLibrary lib__ = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY_.create(pointer));
                            if (lib__.isPointer(pointer)) {
                                // After three cached libraries, this step adds no entry and falls
                                // through to the uncached freePointer path below.
                                if (count_ < 3) {
                                    s2_ = insert(new FreeNodeGen.FreePointer0Data(freePointer0_cache__));
                                    Objects.requireNonNull((InteropLibrary) s2_.insert(lib__), "Specialization 'freePointer(Object, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s2_.lib = lib__;
                                    // If another thread changed the list head in the meantime, the
                                    // CAS fails and the lookup is retried against the new list.
                                    if (!FREE_POINTER0_CACHE_UPDATER.compareAndSet(this, freePointer0_cache__, s2_)) {
                                        continue;
                                    }
                                    s |= 0b10;
                                    state = s;
                                }
                            }
                        }
                    }
                    if (s2_ != null) {
                        freePointer(pointer, s2_.lib);
                        return;
                    }
                    break;
                }
            }
            {
                InteropLibrary lib_ = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node encapsulatingNode_ = encapsulating_.set(this);
                try {
                    if (!(PGuards.isLong((pointer)))) {
                        lib_ = INTEROP_LIBRARY_.getUncached();
                        if (lib_.isPointer(pointer)) {
                            // Moving to the uncached library drops the cached list and clears bit
                            // 0b10 (mask 0xfffffffd), so only one freePointer form stays active.
                            this.freePointer0_cache = null;
                            s = (s & 0xfffffffd);
                            s |= 0b100;
                            state = s;
                            freePointer(pointer, lib_);
                            return;
                        }
                    }
                } finally {
                    encapsulating_.set(encapsulatingNode_);
                }
            }
            if (!(PGuards.isLong((pointer)))) {
                // A dispatched library with a limit of 3 handles any receiver. freeManaged
                // therefore keeps a single cache entry.
                InteropLibrary lib1_ = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(3));
                if (lib1_.isPointer(pointer) == false) {
                    FreeNodeGen.FreeManagedData s3_ = insert(new FreeNodeGen.FreeManagedData());
                    Objects.requireNonNull((InteropLibrary) s3_.insert(lib1_), "Specialization 'freeManaged(Object, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.lib = lib1_;
                    PCallCapiFunction nodeCall__ = (PCallCapiFunction) s3_.insert(CExtNodes.PCallCapiFunction.create());
                    Objects.requireNonNull(nodeCall__, "Specialization 'freeManaged(Object, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.call = nodeCall__;
                    // All fields of s3_ are set before the fence, so a reader that sees
                    // freeManaged_cache never sees a half-built entry.
                    VarHandle.storeStoreFence();
                    freeManaged_cache = s3_;
                    s |= 0b1000;
                    state = s;
                    freeManaged(pointer, lib1_, nodeCall__);
                    return;
                }
            }
            // Reached for values that match no specialization, such as a Long-like value that
            // PGuards.isLong accepts but that is not a boxed Long.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {pointer});
        }

        @Override
        public NodeCost getCost() {
            int s = state;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Even with one bit set, the node counts as polymorphic when the freePointer list
                // holds more than one library.
                if ((s & (s - 1)) == 0) {
                    FreeNodeGen.FreePointer0Data s0_ = this.freePointer0_cache;
                    if (s0_ == null || s0_.next == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static FreeNode create() {
            return new FreeNodeGen();
        }

        @NeverDefault
        public static FreeNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(FreeNode.class)
        @DenyReplace
        private static final class FreePointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child FreeNodeGen.FreePointer0Data next;
            @Child InteropLibrary lib;

            FreePointer0Data(FreeNodeGen.FreePointer0Data next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(FreeNode.class)
        @DenyReplace
        private static final class FreeManagedData extends Node implements DSLSupport.SpecializationDataNode {

            @Child InteropLibrary lib;
            @Child PCallCapiFunction call;

            FreeManagedData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(FreeNode.class)
        @DenyReplace
        private static final class Uncached extends FreeNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            void execute(Object pointer) {
                if (pointer instanceof Long) {
                    long pointer0 = (long) pointer;
                    freeLong(pointer0);
                    return;
                }
                // The uncached library is looked up per receiver here, while freeManaged below
                // uses the fully generic uncached library.
                if (!(PGuards.isLong((pointer))) && INTEROP_LIBRARY_.getUncached(pointer).isPointer(pointer)) {
                    freePointer(pointer, INTEROP_LIBRARY_.getUncached(pointer));
                    return;
                }
                if (!(PGuards.isLong((pointer))) && INTEROP_LIBRARY_.getUncached().isPointer(pointer) == false) {
                    freeManaged(pointer, INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {pointer});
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
