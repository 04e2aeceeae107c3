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
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.ReadByteNode;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
import com.oracle.truffle.api.strings.TruffleString;
import static com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.WriteLongNode;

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

    @GeneratedBy(CStructAccess.GetElementPtrNode.class)
    public static final class GetElementPtrNodeGen extends CStructAccess.GetElementPtrNode {

        static final InlineSupport.ReferenceField<GetPointer0Data> GET_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getPointer0_cache", GetPointer0Data.class);
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private GetPointer0Data getPointer0_cache;
        @Node.Child private GetManagedData getManaged_cache;

        private GetElementPtrNodeGen() {
        }

        @Override
        @ExplodeLoop
        Object executeGeneric(Object base, long offset) {
            int state = state_0_;
            if (state != 0) {
                if ((state & 0b1) != 0 /* is-active getLong(long, long) */) {
                    if (base instanceof Long) {
                        long baseLong = (long) base;
                        return CStructAccess.GetElementPtrNode.getLong(baseLong, offset);
                    }
                }
                // Checked in the same order as in executeAndSpecialize: a Long base, then
                // pointer-like bases, then bases that are not pointers.
                if ((state & 0b1110) != 0 /* is-active cached getPointer || uncached getPointer || getManaged */) {
                    if ((state & 0b10) != 0 /* is-active cached getPointer(Object, long, InteropLibrary) */) {
                        for (GetPointer0Data s = getPointer0_cache; s != null; s = s.next_) {
                            // The isLong check keeps Long-like values that are not Long instances
                            // out of the pointer path, matching the guard used when the entry was
                            // created.
                            if ((s.lib_.accepts(base)) && (!(PGuards.isLong(base))) && (s.lib_.isPointer(base))) {
                                return CStructAccess.GetElementPtrNode.getPointer(base, offset, s.lib_);
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active uncached getPointer(Object, long, InteropLibrary) */) {
                        // The encapsulating node is set to this node while the uncached library
                        // runs, and restored in finally even if isPointer throws.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            if (!(PGuards.isLong(base))) {
                                InteropLibrary lib__ = (InteropLibrary) INTEROP_LIBRARY_.getUncached();
                                if (lib__.isPointer(base)) {
                                    return getPointer1Boundary(state, base, offset);
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active getManaged(Object, long, InteropLibrary, PCallCapiFunction) */) {
                        GetManagedData s = getManaged_cache;
                        // getManaged_cache is read once into a local, so the null check and the
                        // use see the same node even if it is replaced concurrently.
                        if ((s != null) && (!(PGuards.isLong(base))) && (!(s.lib_.isPointer(base)))) {
                            return CStructAccess.GetElementPtrNode.getManaged(base, offset, s.lib_, s.call_);
                        }
                    }
                }
            }
            // No active specialization accepted the arguments: compiled code is invalidated and
            // the state is widened in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(base, offset);
        }

        /**
         * Kept behind a boundary because the uncached library call must not be inlined into
         * compiled code.
         */
        @CompilerDirectives.TruffleBoundary
        private Object getPointer1Boundary(int state, Object base, long offset) {
            InteropLibrary lib = (InteropLibrary) INTEROP_LIBRARY_.getUncached();
            return CStructAccess.GetElementPtrNode.getPointer(base, offset, lib);
        }

        @Override
        @ExplodeLoop
        Object execute(Object base, long offset) {
            int state = state_0_;
            if (state != 0) {
                if ((state & 0b1) != 0 /* is-active getLong(long, long) */) {
                    if (base instanceof Long) {
                        long baseLong = (long) base;
                        return CStructAccess.GetElementPtrNode.getLong(baseLong, offset);
                    }
                }
                if ((state & 0b1110) != 0 /* is-active cached getPointer || uncached getPointer || getManaged */) {
                    if ((state & 0b10) != 0 /* is-active cached getPointer(Object, long, InteropLibrary) */) {
                        for (GetPointer0Data s = getPointer0_cache; s != null; s = s.next_) {
                            if ((s.lib_.accepts(base)) && (!(PGuards.isLong(base))) && (s.lib_.isPointer(base))) {
                                return CStructAccess.GetElementPtrNode.getPointer(base, offset, s.lib_);
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active uncached getPointer(Object, long, InteropLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            if (!(PGuards.isLong(base))) {
                                InteropLibrary lib__ = (InteropLibrary) INTEROP_LIBRARY_.getUncached();
                                if (lib__.isPointer(base)) {
                                    return getPointer1Boundary0(state, base, offset);
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active getManaged(Object, long, InteropLibrary, PCallCapiFunction) */) {
                        GetManagedData s = getManaged_cache;
                        if ((s != null) && (!(PGuards.isLong(base))) && (!(s.lib_.isPointer(base)))) {
                            return CStructAccess.GetElementPtrNode.getManaged(base, offset, s.lib_, s.call_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(base, offset);
        }

        @CompilerDirectives.TruffleBoundary
        private Object getPointer1Boundary0(int state, Object base, long offset) {
            InteropLibrary lib = (InteropLibrary) INTEROP_LIBRARY_.getUncached();
            return CStructAccess.GetElementPtrNode.getPointer(base, offset, lib);
        }

        /**
         * Adds a specialization for the given arguments to state_0_ and returns its result; the
         * bits are 0b1 getLong, 0b10 cached getPointer, 0b100 uncached getPointer and 0b1000
         * getManaged.
         */
        private Object executeAndSpecialize(Object base, long offset) {
            int state = state_0_;
            // Checked first: a Long base always goes to getLong and never reaches the interop
            // paths.
            if (base instanceof Long) {
                long baseLong = (long) base;
                state_0_ = state = state | 0b1 /* add-active getLong(long, long) */;
                return CStructAccess.GetElementPtrNode.getLong(baseLong, offset);
            }
            // Once the uncached pointer specialization (bit 0b100) is active, the cached one is
            // never extended again; it has replaced it for good.
            if ((state & 0b100) == 0 /* is-not-active uncached getPointer(Object, long, InteropLibrary) */) {
                // Retry loop: the cache list is published with a compare-and-set, so when another
                // thread changed the head in the meantime, the search starts over from the new
                // head.
                while (true) {
                    int count3_ = 0;
                    GetPointer0Data s = GET_POINTER0_CACHE_UPDATER.getVolatile(this);
                    GetPointer0Data r = s;
                    while (s != null) {
                        if (!(s.lib_.accepts(base)) || (PGuards.isLong(base)) || !(s.lib_.isPointer(base))) {
                            s = s.next_;
                            count3_++;
                            continue;
                        }
                        break;
                    }
                    if (s == null && !(PGuards.isLong(base))) {
                            // The library is inserted as a child before isPointer is asked, so the
                            // call runs with a parent node.
                            InteropLibrary lib__ = this.insert((InteropLibrary)INTEROP_LIBRARY_.create(base));
                            if (lib__.isPointer(base)){
                                // At most three cached libraries are kept in the list; a fourth
                                // pointer-like receiver type falls through to the uncached pointer
                                // path below.
                                if (count3_ < (3)) {
                                    s = this.insert(new GetPointer0Data(r));
                                    Objects.requireNonNull(s.insert((lib__)), "Specialization 'getPointer(Object, long, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s.lib_ = lib__;
                                    // Fails if another thread installed an entry after the head
                                    // was read; the new entry is dropped and the loop repeats so
                                    // no concurrent entry is lost.
                                    if (!GET_POINTER0_CACHE_UPDATER.compareAndSet(this, r, s)) {
                                        continue;
                                    }
                                    state_0_ = state = state | 0b10 /* add-active cached getPointer(Object, long, InteropLibrary) */;
                                }
                            }
                    }
                    if (s != null) {
                        return CStructAccess.GetElementPtrNode.getPointer(base, offset, s.lib_);
                    }
                    break;
                }
            }
            InteropLibrary lib = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                if (!(PGuards.isLong(base))) {
                    lib = (InteropLibrary) INTEROP_LIBRARY_.getUncached();
                    if (lib.isPointer(base)) {
                        // Switching to the uncached pointer path drops the cached list and clears
                        // its bit at once, so the fast path never consults both for the same base.
                        getPointer0_cache = null;
                        // 0xfffffffd clears bit 0b10 (cached getPointer) and 0b100 is then set, so
                        // the two pointer states are never active together.
                        state_0_ = state = (state & 0xfffffffd /* remove-active cached getPointer(Object, long, InteropLibrary) */) | 0b100 /* add-active uncached getPointer(Object, long, InteropLibrary) */;
                        return CStructAccess.GetElementPtrNode.getPointer(base, offset, lib);
                    }
                }
            } finally {
                encapsulating_.set(prev_);
            }
            if (!(PGuards.isLong(base))) {
                // The library for the managed case is dispatched with a limit of 3 receiver types,
                // since this cache holds one library for all non-pointer bases.
                InteropLibrary lib0 = (InteropLibrary) insert((InteropLibrary) (INTEROP_LIBRARY_.createDispatched(3)));
                if (!(lib0.isPointer(base))) {
                    GetManagedData s = this.insert(new GetManagedData());
                    Objects.requireNonNull(s.insert((lib0)), "Specialization 'getManaged(Object, long, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s.lib_ = lib0;
                    CExtNodes.PCallCapiFunction call = s.insert((CExtNodes.PCallCapiFunction.create()));
                    Objects.requireNonNull(call, "Specialization 'getManaged(Object, long, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s.call_ = call;
                    // The fence makes the fields of the new data node visible before the node
                    // itself is published, so a reader that sees getManaged_cache never sees a
                    // null lib_ or call_.
                    VarHandle.storeStoreFence();
                    getManaged_cache = s;
                    state_0_ = state = state | 0b1000 /* add-active getManaged(Object, long, InteropLibrary, PCallCapiFunction) */;
                    return CStructAccess.GetElementPtrNode.getManaged(base, offset, lib0, call);
                }
            }
            // Reached only when the base is a Long-like value that is not a Long instance, so none
            // of the guards match.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, base, offset);
        }

        /**
         * Monomorphic only when a single state bit is set and the pointer cache holds at most one
         * entry; for example, state 0b10 with two cached libraries counts as polymorphic.
         */
        public NodeCost getCost() {
            int state = state_0_;
            if ((state == 0b0)) {
                return NodeCost.UNINITIALIZED;
            } else {
                // state & (state - 1) clears the lowest set bit, so the result is zero only when
                // exactly one bit is set; 0b100 gives 0, 0b110 gives 0b100.
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    GetPointer0Data s = getPointer0_cache;
                    if ((s == null || s.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CStructAccess.GetElementPtrNode create() {
            return new GetElementPtrNodeGen();
        }

        @NeverDefault
        public static CStructAccess.GetElementPtrNode getUncached() {
            return UNCACHED;
        }

        /**
         * One entry of the cached getPointer list; each holds the library for one receiver type
         * and links to the next older entry.
         */
        @GeneratedBy(CStructAccess.GetElementPtrNode.class)
        @DenyReplace
        private static final class GetPointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child GetPointer0Data next_;
            @Node.Child InteropLibrary lib_;

            GetPointer0Data(GetPointer0Data next_) {
                this.next_ = next_;
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Holds the dispatched library and the C API call node for getManaged; it is filled
         * completely before it is published.
         */
        @GeneratedBy(CStructAccess.GetElementPtrNode.class)
        @DenyReplace
        private static final class GetManagedData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child InteropLibrary lib_;
            @Node.Child CExtNodes.PCallCapiFunction call_;

            GetManagedData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Shared instance that needs no specialization state: every call resolves the libraries
         * again and runs behind a boundary.
         */
        @GeneratedBy(CStructAccess.GetElementPtrNode.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.GetElementPtrNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            Object executeGeneric(Object base, long offset) {
                if (base instanceof Long) {
                    long baseLong = (long) base;
                    return CStructAccess.GetElementPtrNode.getLong(baseLong, offset);
                }
                // The library is looked up for this base, because the uncached library is asked
                // about the base itself.
                if (!(PGuards.isLong(base)) && ((InteropLibrary) INTEROP_LIBRARY_.getUncached(base)).isPointer(base)) {
                    return CStructAccess.GetElementPtrNode.getPointer(base, offset, (InteropLibrary) INTEROP_LIBRARY_.getUncached(base));
                }
                if (!(PGuards.isLong(base)) && !(((InteropLibrary) INTEROP_LIBRARY_.getUncached()).isPointer(base))) {
                    return CStructAccess.GetElementPtrNode.getManaged(base, offset, (InteropLibrary) INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, base, offset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            Object execute(Object base, long offset) {
                if (base instanceof Long) {
                    long baseLong = (long) base;
                    return CStructAccess.GetElementPtrNode.getLong(baseLong, offset);
                }
                if (!(PGuards.isLong(base)) && ((InteropLibrary) INTEROP_LIBRARY_.getUncached(base)).isPointer(base)) {
                    return CStructAccess.GetElementPtrNode.getPointer(base, offset, (InteropLibrary) INTEROP_LIBRARY_.getUncached(base));
                }
                if (!(PGuards.isLong(base)) && !(((InteropLibrary) INTEROP_LIBRARY_.getUncached()).isPointer(base))) {
                    return CStructAccess.GetElementPtrNode.getManaged(base, offset, (InteropLibrary) INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, base, offset);
            }

            /**
             * The shared uncached instance is never adopted into a tree, so it can be used from
             * several places at once.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

        }
    }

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

    @GeneratedBy(CStructAccess.ReadI16Node.class)
    public static final class ReadI16NodeGen extends CStructAccess.ReadI16Node {

        static final InlineSupport.ReferenceField<ReadPointer0Data> READ_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readPointer0_cache",
                        ReadPointer0Data.class);

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private ReadPointer0Data readPointer0_cache;
        @Node.Child private ReadManagedData readManaged_cache;

        private ReadI16NodeGen() {
        }

        @Override
        @ExplodeLoop
        Object executeGeneric(Object pointerObject, long offset) {
            // State bits: 0x1 readLong, 0x2 cached readPointer list, 0x4 uncached readPointer, 0x8
            // readManaged. Zero means nothing has been specialized yet.
            int state_0 = state_0_;
            if (state_0 != 0) {
                // A boxed Long is handled as a raw address; every other variant guards with
                // !isLong so a Long never reaches them.
                if ((state_0 & 0x1) != 0 /* is-active readLong(long, long) */ && pointerObject instanceof Long) {
                    long pointerObject_ = (long) pointerObject;
                    return readLong(pointerObject_, offset);
                }
                if ((state_0 & 0xe) != 0 /* is-active readPointer(Object, long, InteropLibrary) || readManaged(Object, long, InteropLibrary, PCallCapiFunction) || readPointer(Object, long, InteropLibrary) */) {
                    if ((state_0 & 0x2) != 0 /* is-active readPointer(Object, long, InteropLibrary) */) {
                        // Walks at most three entries; the first library that accepts the receiver
                        // and reports it as a pointer wins.
                        for (ReadPointer0Data s = this.readPointer0_cache; s != null; s = s.next_) {
                            if (s.lib_.accepts(pointerObject) && !PGuards.isLong(pointerObject) && s.lib_.isPointer(pointerObject)) {
                                return CStructAccess.ReadI16Node.readPointer(pointerObject, offset, s.lib_);
                            }
                        }
                    }
                    if ((state_0 & 0x4) != 0 /* is-active readPointer(Object, long, InteropLibrary.Uncached) */) {
                        // The current encapsulating node is set to this node while the uncached
                        // library runs, so anything it reports is attributed here; the finally
                        // block restores the previous value even if the read throws.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node encapsulating = encapsulating_.set(this);
                        try {
                            if (!PGuards.isLong(pointerObject)) {
                                InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
                                if (lib.isPointer(pointerObject)) {
                                    // The read itself goes through a TruffleBoundary method,
                                    // keeping the uncached library call out of compiled code.
                                    return this.readPointer1Boundary(state_0, pointerObject, offset);
                                }
                            }
                        } finally {
                            encapsulating_.set(encapsulating);
                        }
                    }
                    if ((state_0 & 0x8) != 0 /* is-active readManaged(Object, long, InteropLibrary, PCallCapiFunction) */) {
                        ReadManagedData s = this.readManaged_cache;
                        if (s != null) {
                            // Managed objects are the non-Long values that are not native
                            // pointers, which makes them disjoint from the readPointer variants.
                            if (!PGuards.isLong(pointerObject) && !s.lib_.isPointer(pointerObject)) {
                                return CStructAccess.ReadI16Node.readManaged(pointerObject, offset, s.lib_, s.call_);
                            }
                        }
                    }
                }
            }
            // No active variant matched: drop compiled code and extend the specialization state in
            // the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(pointerObject, offset);
        }

        @CompilerDirectives.TruffleBoundary
        private Object readPointer1Boundary(int state_0, Object pointerObject, long offset) {
            InteropLibrary lib;
            lib = INTEROP_LIBRARY_.getUncached();
            return CStructAccess.ReadI16Node.readPointer(pointerObject, offset, lib);
        }

        @Override
        @ExplodeLoop
        int execute(Object pointerObject, long offset) {
            // Same dispatch as executeGeneric but returns the primitive int, avoiding boxing.
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0x1) != 0 /* is-active readLong(long, long) */ && pointerObject instanceof Long) {
                    long pointerObject_ = (long) pointerObject;
                    return readLong(pointerObject_, offset);
                }
                if ((state_0 & 0xe) != 0 /* is-active readPointer(Object, long, InteropLibrary) || readManaged(Object, long, InteropLibrary, PCallCapiFunction) || readPointer(Object, long, InteropLibrary) */) {
                    if ((state_0 & 0x2) != 0 /* is-active readPointer(Object, long, InteropLibrary) */) {
                        for (ReadPointer0Data s = this.readPointer0_cache; s != null; s = s.next_) {
                            if (s.lib_.accepts(pointerObject) && !PGuards.isLong(pointerObject) && s.lib_.isPointer(pointerObject)) {
                                return CStructAccess.ReadI16Node.readPointer(pointerObject, offset, s.lib_);
                            }
                        }
                    }
                    if ((state_0 & 0x4) != 0 /* is-active readPointer(Object, long, InteropLibrary.Uncached) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node encapsulating = encapsulating_.set(this);
                        try {
                            if (!PGuards.isLong(pointerObject)) {
                                InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
                                if (lib.isPointer(pointerObject)) {
                                    return this.readPointer1Boundary0(state_0, pointerObject, offset);
                                }
                            }
                        } finally {
                            encapsulating_.set(encapsulating);
                        }
                    }
                    if ((state_0 & 0x8) != 0 /* is-active readManaged(Object, long, InteropLibrary, PCallCapiFunction) */) {
                        ReadManagedData s = this.readManaged_cache;
                        if (s != null) {
                            if (!PGuards.isLong(pointerObject) && !s.lib_.isPointer(pointerObject)) {
                                return CStructAccess.ReadI16Node.readManaged(pointerObject, offset, s.lib_, s.call_);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(pointerObject, offset);
        }

        @CompilerDirectives.TruffleBoundary
        private int readPointer1Boundary0(int state_0, Object pointerObject, long offset) {
            InteropLibrary lib;
            lib = INTEROP_LIBRARY_.getUncached();
            return CStructAccess.ReadI16Node.readPointer(pointerObject, offset, lib);
        }

        /**
         * Tries the variants in a fixed order: readLong, cached readPointer, uncached readPointer,
         * readManaged. Each branch sets its state bit before returning so later calls take the
         * fast path.
         */
        private int executeAndSpecialize(Object pointerObject, long offset) {
            int state_0 = state_0_;
            if (pointerObject instanceof Long) {
                long pointerObject_ = (long) pointerObject;
                state_0 = state_0 | 0x1;
                state_0_ = state_0;
                return readLong(pointerObject_, offset);
            }
            // The inline cache is only consulted while the uncached readPointer variant is
            // inactive; once 0x4 is set, pointer inputs go straight to the uncached path below.
            if ((state_0 & 0x4) == 0 /* is-not-active readPointer(Object, long, InteropLibrary.Uncached) */) {
                // retried whenever another thread changed the cache list concurrently
                while (true) {
                    int readPointer_sizeOf1 = 0;
                    // Volatile read snapshots the list head so the compareAndSet below can detect
                    // a concurrent insertion; readPointer_sizeOf1 counts the entries already
                    // examined.
                    ReadPointer0Data readPointer0_cache1 = READ_POINTER0_CACHE_UPDATER.getVolatile(this);
                    ReadPointer0Data readPointer0_cache_original = readPointer0_cache1;
                    for (; readPointer0_cache1 != null; readPointer0_cache1 = readPointer0_cache1.next_) {
                        if (readPointer0_cache1.lib_.accepts(pointerObject) && !PGuards.isLong(pointerObject) && readPointer0_cache1.lib_.isPointer(pointerObject)) {
                            break;
                        }
                        readPointer_sizeOf1++;
                    }
                    InteropLibrary lib;
                    if (readPointer0_cache1 == null && !PGuards.isLong(pointerObject)) {
                        lib = insert(INTEROP_LIBRARY_.create(pointerObject));
                        // At most three cached libraries are kept; a fourth distinct receiver
                        // falls through to the uncached variant, which then replaces the whole
                        // list.
                        if (lib.isPointer(pointerObject) && (readPointer_sizeOf1 < 3)) {
                            // The new entry is prepended: it links to the head seen at the
                            // snapshot, so existing entries stay reachable through next_.
                            readPointer0_cache1 = insert(new ReadPointer0Data(readPointer0_cache_original));
                            readPointer0_cache1.lib_ = Objects.requireNonNull(
                                    readPointer0_cache1.insert((lib)),
                                        "Specialization 'readPointer(Object, long, InteropLibrary)' cache 'lib' returned a 'null' default value. " +
                                            "The cache initializer must never return a default value for this cache. " +
                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // If another thread changed the head since the snapshot, the new entry
                            // is dropped and the scan restarts from the fresh head.
                            if (!READ_POINTER0_CACHE_UPDATER.compareAndSet(this, readPointer0_cache_original, readPointer0_cache1)) {
                                continue;
                            }
                            state_0 = state_0 | 0x2;
                            state_0_ = state_0;
                        }
                    }
                    if (readPointer0_cache1 != null) {
                        return CStructAccess.ReadI16Node.readPointer(pointerObject, offset, readPointer0_cache1.lib_);
                    }
                    break;
                }
            }
            {
                InteropLibrary lib;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node encapsulating = encapsulating_.set(this);
                try {
                    if (!PGuards.isLong(pointerObject)) {
                        lib = INTEROP_LIBRARY_.getUncached();
                        if (lib.isPointer(pointerObject)) {
                            // Switching to the uncached variant clears the per-receiver list and
                            // the 0x2 bit together, so readPointer(InteropLibrary) and its
                            // uncached form are never both active.
                            this.readPointer0_cache = null;
                            state_0 = (state_0 & 0xfffffffd) | 0x4 /* add-active readPointer(Object, long, InteropLibrary.Uncached) && remove-inactive readPointer(Object, long, InteropLibrary) */;
                            state_0_ = state_0;
                            return CStructAccess.ReadI16Node.readPointer(pointerObject, offset, lib);
                        }
                    }
                } finally {
                    encapsulating_.set(encapsulating);
                }
            }
            if (!PGuards.isLong(pointerObject)) {
                // One dispatched library with a limit of 3 serves every managed receiver, rather
                // than one cached entry per receiver.
                InteropLibrary lib = insert(INTEROP_LIBRARY_.createDispatched(3));
                if (!lib.isPointer(pointerObject)) {
                    ReadManagedData s2 = insert(new ReadManagedData());
                    s2.lib_ = Objects.requireNonNull(
                            s2.insert((lib)),
                                "Specialization 'readManaged(Object, long, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    CExtNodes.PCallCapiFunction call;
                    s2.call_ = Objects.requireNonNull((call = (s2.insert((CExtNodes.PCallCapiFunction.create())))),
                                    "Specialization 'readManaged(Object, long, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. " +
                                        "The cache initializer must never return a default value for this cache. " +
                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the fields of s2 visible before s2 itself is published, so a
                    // fast-path reader that sees a non-null readManaged_cache also sees its lib_
                    // and call_.
                    VarHandle.storeStoreFence();
                    this.readManaged_cache = s2;
                    state_0 = state_0 | 0x8 /* add-active readManaged(Object, long, InteropLibrary, PCallCapiFunction) */;
                    state_0_ = state_0;
                    return CStructAccess.ReadI16Node.readManaged(pointerObject, offset, lib, call);
                }
            }
            // Reached only when pointerObject passes none of the guards, which the guards above
            // leave no room for in practice; the two nulls stand for the absent child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null }, pointerObject, offset);
        }

        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // A single set bit means one variant is active; it counts as monomorphic only
                // while the pointer list holds at most one entry.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                    ReadPointer0Data readPointer0__cache = this.readPointer0_cache;
                    if (readPointer0__cache == null || readPointer0__cache.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CStructAccess.ReadI16Node create() {
            return new ReadI16NodeGen();
        }

        @NeverDefault
        public static CStructAccess.ReadI16Node getUncached() {
            return UNCACHED;
        }

        /**
         * One node in the singly linked list of cached pointer libraries; it is adopted as a child
         * so the library is part of the AST.
         */
        @GeneratedBy(CStructAccess.ReadI16Node.class)
        @DenyReplace
        private static final class ReadPointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child ReadPointer0Data next_;
            @Child InteropLibrary lib_;

            ReadPointer0Data(ReadPointer0Data next_) {
                this.next_ = next_;
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(CStructAccess.ReadI16Node.class)
        @DenyReplace
        private static final class ReadManagedData extends Node implements DSLSupport.SpecializationDataNode {

            @Child InteropLibrary lib_;
            @Child CExtNodes.PCallCapiFunction call_;

            ReadManagedData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(CStructAccess.ReadI16Node.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.ReadI16Node {

            @Override
            @CompilerDirectives.TruffleBoundary
            Object executeGeneric(Object pointerObject, long offset) {
                if (pointerObject instanceof Long) {
                    long pointerObject_ = (long) pointerObject;
                    return readLong(pointerObject_, offset);
                }
                // The uncached library is looked up per receiver here, while the managed branch
                // below uses the generic uncached library.
                if (!PGuards.isLong(pointerObject) && INTEROP_LIBRARY_.getUncached(pointerObject).isPointer(pointerObject)) {
                    return CStructAccess.ReadI16Node.readPointer(pointerObject, offset, INTEROP_LIBRARY_.getUncached(pointerObject));
                }
                if (!PGuards.isLong(pointerObject) && !INTEROP_LIBRARY_.getUncached().isPointer(pointerObject)) {
                    return CStructAccess.ReadI16Node.readManaged(pointerObject, offset, INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, pointerObject, offset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            int execute(Object pointerObject, long offset) {
                if (pointerObject instanceof Long) {
                    long pointerObject_ = (long) pointerObject;
                    return readLong(pointerObject_, offset);
                }
                if (!PGuards.isLong(pointerObject) && INTEROP_LIBRARY_.getUncached(pointerObject).isPointer(pointerObject)) {
                    return CStructAccess.ReadI16Node.readPointer(pointerObject, offset, INTEROP_LIBRARY_.getUncached(pointerObject));
                }
                if (!PGuards.isLong(pointerObject) && !INTEROP_LIBRARY_.getUncached().isPointer(pointerObject)) {
                    return CStructAccess.ReadI16Node.readManaged(pointerObject, offset, INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, pointerObject, offset);
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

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

    @GeneratedBy(CStructAccess.ReadFloatNode.class)
    public static final class ReadFloatNodeGen extends CStructAccess.ReadFloatNode {

        static final InlineSupport.ReferenceField<ReadPointer0Data> READ_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readPointer0_cache", ReadPointer0Data.class);

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private ReadPointer0Data readPointer0_cache;
        @Node.Child private ReadManagedData readManaged_cache;

        private ReadFloatNodeGen() {
        }

        @ExplodeLoop
        @Override
        double execute(Object value, long offset) {
            int state = state_0_;
            if (state != 0) {
                // A boxed Long is treated as a raw native address and is read directly; every
                // other branch excludes Long values through PGuards.isLong, so the specializations
                // never overlap.
                if ((state & 0b1) != 0 /* is-set readLong(long, long) */ && value instanceof Long) {
                    long longValue = (long) value;
                    return CStructAccess.ReadFloatNode.readLong(longValue, offset);
                }
                // Mask 0b1110 covers bits 0b10, 0b100 and 0b1000, letting a node that only ever
                // saw Long values skip all interop checks with one test.
                if ((state & 0b1110) != 0 /* is-active readPointer(Object, long, InteropLibrary) || readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction) */) {
                    if ((state & 0b10) != 0 /* is-set readPointer(Object, long, InteropLibrary) */) {
                        for (ReadPointer0Data readPointerCache_ = this.readPointer0_cache; readPointerCache_ != null; readPointerCache_ = readPointerCache_.next_) {
                            if (readPointerCache_.lib_.accepts(value)) {
                                // accepts is checked first because a cached library may only be
                                // queried for receivers it was created for.
                                if (!PGuards.isLong(value) && readPointerCache_.lib_.isPointer(value)) {
                                    return CStructAccess.ReadFloatNode.readPointer(value, offset, readPointerCache_.lib_);
                                }
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-set readPointer(Object, long, InteropLibrary) */) {
                        // The current encapsulating node is set to this node while the uncached
                        // library runs, so that any error or stack trace is attributed to this
                        // call site, and is always restored in the finally block.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            if (!PGuards.isLong(value)) {
                                        InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
                                        if (lib.isPointer(value)) {
                                            return readPointer1Boundary0(state, value, offset);
                                        }
                                    }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    // The managed path is chosen only for non-Long values that are not pointers,
                    // so it is tried last after both pointer variants.
                    if ((state & 0b1000) != 0 /* is-set readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction) */) {
                        ReadManagedData s1_ = readManaged_cache;
                        if (s1_ != null) {
                            if (!PGuards.isLong(value) && !(s1_.lib_.isPointer(value))) {
                                return CStructAccess.ReadFloatNode.readManaged(value, offset, s1_.lib_, s1_.resultLib_, s1_.call_);
                            }
                        }
                    }
                }
            }
            // Any value not matched by an active specialization deoptimizes and goes through
            // specialization, which may add a new state bit.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value, offset);
        }

        @ExplodeLoop
        @Override
        Object executeGeneric(Object value, long offset) {
            int state = state_0_;
            if (state != 0) {
                if ((state & 0b1) != 0 /* is-set readLong(long, long) */ && value instanceof Long) {
                    long longValue = (long) value;
                    return CStructAccess.ReadFloatNode.readLong(longValue, offset);
                }
                if ((state & 0b1110) != 0 /* is-active readPointer(Object, long, InteropLibrary) || readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction) */) {
                    if ((state & 0b10) != 0 /* is-set readPointer(Object, long, InteropLibrary) */) {
                        for (ReadPointer0Data readPointerCache_ = this.readPointer0_cache; readPointerCache_ != null; readPointerCache_ = readPointerCache_.next_) {
                            if (readPointerCache_.lib_.accepts(value)) {
                                if (!PGuards.isLong(value) && readPointerCache_.lib_.isPointer(value)) {
                                    return CStructAccess.ReadFloatNode.readPointer(value, offset, readPointerCache_.lib_);
                                }
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-set readPointer(Object, long, InteropLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            if (!PGuards.isLong(value)) {
                                        InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
                                        if (lib.isPointer(value)) {
                                            return readPointer1Boundary(state, value, offset);
                                        }
                                    }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-set readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction) */) {
                        ReadManagedData s1_ = readManaged_cache;
                        if (s1_ != null) {
                            if (!PGuards.isLong(value) && !(s1_.lib_.isPointer(value))) {
                                return CStructAccess.ReadFloatNode.readManaged(value, offset, s1_.lib_, s1_.resultLib_, s1_.call_);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value, offset);
        }

        /**
         * The uncached pointer read is kept behind a boundary so that compiled code does not
         * inline the uncached library dispatch; the state parameter is unused.
         */
        @CompilerDirectives.TruffleBoundary
        private double readPointer1Boundary0(int state, Object value, long offset) {
            InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
            return CStructAccess.ReadFloatNode.readPointer(value, offset, lib);
        }

        @CompilerDirectives.TruffleBoundary
        private Object readPointer1Boundary(int state, Object value, long offset) {
            InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
            return CStructAccess.ReadFloatNode.readPointer(value, offset, lib);
        }

        /**
         * Order of attempts: raw Long address, cached pointer library, uncached pointer library,
         * then the managed read; a value matching none raises UnsupportedSpecializationException.
         */
        private double executeAndSpecialize(Object value, long offset) {
            int state = state_0_;
            if (value instanceof Long) {
                long longValue = (long) value;
                state = state | 0b1 /* add-active readLong(long, long) */;
                this.state_0_ = state;
                return CStructAccess.ReadFloatNode.readLong(longValue, offset);
            }
            // Once the uncached readPointer variant (bit 0b100) is active, the per-library cache
            // chain is never extended again, because the uncached variant already covers every
            // pointer value.
            if ((state & 0b100) == 0 /* is-not-set readPointer(Object, long, InteropLibrary) */) {
                // retried when another thread changed the cache list concurrently
                while (true) {
                    // count1_ counts entries that did not match, and so equals the current chain
                    // length whenever the loop ends with no match.
                    int count1_ = 0;
                    ReadPointer0Data s1_ = READ_POINTER0_CACHE_UPDATER.getVolatile(this);
                    ReadPointer0Data s1_original = s1_;
                    while (s1_ != null) {
                        // An entry is skipped when its library does not accept the value, or the
                        // value is a Long or not a pointer.
                        if (!s1_.lib_.accepts(value) || PGuards.isLong(value) || !(s1_.lib_.isPointer(value))) {
                            count1_++;
                            s1_ = s1_.next_;
                            continue;
                        }
                        break;
                    }
                    if (s1_ == null) {
                        if (!PGuards.isLong(value)) {
                            // The new library is specialized to this value and adopted as a child
                            // before the isPointer test.
                            InteropLibrary lib = insert(INTEROP_LIBRARY_.create(value));
                            if (lib.isPointer(value)) {
                                // At most three cached InteropLibrary entries are kept; a fourth
                                // distinct receiver falls through to the uncached readPointer
                                // variant below.
                                if (count1_ < (3)) {
                                    s1_ = insert(new ReadPointer0Data(s1_original));
                                    Objects.requireNonNull(s1_.insert(lib), "Specialization 'readPointer(Object, long, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.lib_ = lib;
                                    // The chain head is swapped by compare-and-set against the
                                    // head read at the start of this pass; if another thread
                                    // inserted first, the whole lookup is redone so that no entry
                                    // is lost or duplicated.
                                    if (!READ_POINTER0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    state = state | 0b10 /* add-active readPointer(Object, long, InteropLibrary) */;
                                    this.state_0_ = state;
                                }
                            }
                        }
                    }
                    // A matching existing entry, or a newly published one, serves the read; if the
                    // chain is full or the value is not a pointer, control falls through to the
                    // uncached checks.
                    if (s1_ != null) {
                        return CStructAccess.ReadFloatNode.readPointer(value, offset, s1_.lib_);
                    }
                    break;
                }
            }
            InteropLibrary lib = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                if (!PGuards.isLong(value)) {
                    lib = INTEROP_LIBRARY_.getUncached();
                    if (lib.isPointer(value)) {
                        // Switching to the uncached variant drops the cached chain and clears bit
                        // 0b10, so the fast path no longer walks stale entries; both execute
                        // methods test bit 0b10 before 0b100, so the order of these two state
                        // updates matters only for readers racing with this write.
                        readPointer0_cache = null;
                        state = state & 0xfffffffd /* remove-active readPointer(Object, long, InteropLibrary) */;
                        state = state | 0b100 /* add-active readPointer(Object, long, InteropLibrary) */;
                        this.state_0_ = state;
                        return CStructAccess.ReadFloatNode.readPointer(value, offset, lib);
                    }
                }
            } finally {
                encapsulating_.set(prev_);
            }
            if (!PGuards.isLong(value)) {
                // Both libraries of the managed path are dispatched with a limit of three receiver
                // types instead of being bound to the first value.
                InteropLibrary lib1 = insert(INTEROP_LIBRARY_.createDispatched(3));
                if (!(lib1.isPointer(value))) {
                    ReadManagedData s1_ = insert(new ReadManagedData());
                    Objects.requireNonNull(s1_.insert(lib1), "Specialization 'readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.lib_ = lib1;
                    InteropLibrary resultLib = s1_.insert(INTEROP_LIBRARY_.createDispatched(3));
                    Objects.requireNonNull(resultLib, "Specialization 'readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction)' cache 'resultLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.resultLib_ = resultLib;
                    CExtNodes.PCallCapiFunction call = s1_.insert(CExtNodes.PCallCapiFunction.create());
                    Objects.requireNonNull(call, "Specialization 'readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.call_ = call;
                    // The fence makes the fully initialized ReadManagedData visible before the
                    // field is published, so a concurrent fast-path reader never sees a data node
                    // with null children.
                    VarHandle.storeStoreFence();
                    this.readManaged_cache = s1_;
                    state = state | 0b1000 /* add-active readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction) */;
                    this.state_0_ = state;
                    return CStructAccess.ReadFloatNode.readManaged(value, offset, lib1, resultLib, call);
                }
            }
            // Reached for a value that is neither a Long nor accepted by either the pointer or the
            // managed guard.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null }, value, offset);
        }

        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // (state & (state - 1)) == 0 holds when exactly one state bit is set, e.g. 0b1000
                // & 0b0111 is 0; the node counts as monomorphic only if the pointer chain also
                // holds at most one entry.
                if ((state & (state - 1)) == 0) {
                    ReadPointer0Data s1_ = readPointer0_cache;
                    if (s1_ == null || s1_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CStructAccess.ReadFloatNode create() {
            return new ReadFloatNodeGen();
        }

        @NeverDefault
        public static CStructAccess.ReadFloatNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CStructAccess.ReadFloatNode.class)
        @DenyReplace
        private static final class ReadPointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child ReadPointer0Data next_;
            @Child InteropLibrary lib_;

            ReadPointer0Data(ReadPointer0Data next_) {
                this.next_ = next_;
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(CStructAccess.ReadFloatNode.class)
        @DenyReplace
        private static final class ReadManagedData extends Node implements DSLSupport.SpecializationDataNode {

            @Child InteropLibrary lib_;
            @Child InteropLibrary resultLib_;
            @Child CExtNodes.PCallCapiFunction call_;

            ReadManagedData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(CStructAccess.ReadFloatNode.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.ReadFloatNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            double execute(Object value, long offset) {
                if (value instanceof Long) {
                    long longValue = (long) value;
                    return CStructAccess.ReadFloatNode.readLong(longValue, offset);
                }
                // The uncached library is looked up for the specific value here, while the managed
                // branch below uses the generic uncached library.
                if (!PGuards.isLong(value) && INTEROP_LIBRARY_.getUncached(value).isPointer(value)) {
                    return CStructAccess.ReadFloatNode.readPointer(value, offset, INTEROP_LIBRARY_.getUncached(value));
                }
                if (!PGuards.isLong(value) && !(INTEROP_LIBRARY_.getUncached().isPointer(value))) {
                    return CStructAccess.ReadFloatNode.readManaged(value, offset, INTEROP_LIBRARY_.getUncached(), INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, value, offset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            Object executeGeneric(Object value, long offset) {
                if (value instanceof Long) {
                    long longValue = (long) value;
                    return CStructAccess.ReadFloatNode.readLong(longValue, offset);
                }
                if (!PGuards.isLong(value) && INTEROP_LIBRARY_.getUncached(value).isPointer(value)) {
                    return CStructAccess.ReadFloatNode.readPointer(value, offset, INTEROP_LIBRARY_.getUncached(value));
                }
                if (!PGuards.isLong(value) && !(INTEROP_LIBRARY_.getUncached().isPointer(value))) {
                    return CStructAccess.ReadFloatNode.readManaged(value, offset, INTEROP_LIBRARY_.getUncached(), INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, value, offset);
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    @GeneratedBy(CStructAccess.ReadDoubleNode.class)
    @SuppressWarnings("javadoc")
    public static final class ReadDoubleNodeGen extends CStructAccess.ReadDoubleNode {

        static final InlineSupport.ReferenceField<ReadPointer0Data> READ_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readPointer0_cache", ReadPointer0Data.class);
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private ReadPointer0Data readPointer0_cache;
        @Node.Child private ReadManagedData readManaged_cache;

        private ReadDoubleNodeGen() {
        }

        @ExplodeLoop
        @Override
        Object executeGeneric(Object object, long offset) {
            int state = state_0_;
            if (state != 0) {
                if ((state & 0b1) != 0 /* is-active readLong(long, long) */ && object instanceof Long) {
                    long longValue = (long) object;
                    return readLong(longValue, offset);
                }
                // Bits 0b10 and 0b100 both stand for readPointer (cached and uncached library) and
                // 0b1000 for readManaged, so one test skips all three when none is active.
                if ((state & 0b1110) != 0 /* is-active readPointer(Object, long, InteropLibrary) || readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction) */) {
                    if ((state & 0b10) != 0 /* is-active readPointer(Object, long, InteropLibrary) */) {
                        for (ReadPointer0Data cur = readPointer0_cache; cur != null; cur = cur.next_) {
                            if (cur.lib_.accepts(object) && !(PGuards.isLong(object)) && cur.lib_.isPointer(object)) {
                                return readPointer(object, offset, cur.lib_);
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active readPointer(Object, long, InteropLibrary) */) {
                        // The uncached library is used under this node as the encapsulating node,
                        // so any exception or lookup it performs is attributed to this location;
                        // the previous value is restored in finally.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            if (!(PGuards.isLong(object))) {
                                Object lib = (INTEROP_LIBRARY_.getUncached());
                                if (((InteropLibrary) lib).isPointer(object)) {
                                    return readPointer1Boundary(state, object, offset);
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction) */) {
                        ReadManagedData s1_ = readManaged_cache;
                        if (s1_ != null) {
                            // readManaged keeps a single dispatched library, so its guard is
                            // re-evaluated on every call rather than relying on accepts.
                            if (!(PGuards.isLong(object)) && !(s1_.lib_.isPointer(object))) {
                                return readManaged(object, offset, s1_.lib_, s1_.resultLib_, s1_.call_);
                            }
                        }
                    }
                }
            }
            // No active specialization matched: deoptimize and go back to the interpreter so the
            // state bits and caches can be extended.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, offset);
        }

        /**
         * Kept behind a boundary so the uncached interop call is not partially evaluated into
         * compiled code.
         */
        @CompilerDirectives.TruffleBoundary
        private Object readPointer1Boundary(int state, Object object, long offset) {
            Object lib = (INTEROP_LIBRARY_.getUncached());
            return readPointer(object, offset, (InteropLibrary) lib);
        }

        @ExplodeLoop
        @Override
        double execute(Object object, long offset) {
            int state = state_0_;
            if (state != 0) {
                if ((state & 0b1) != 0 /* is-active readLong(long, long) */ && object instanceof Long) {
                    long longValue = (long) object;
                    return readLong(longValue, offset);
                }
                if ((state & 0b1110) != 0 /* is-active readPointer(Object, long, InteropLibrary) || readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction) */) {
                    if ((state & 0b10) != 0 /* is-active readPointer(Object, long, InteropLibrary) */) {
                        for (ReadPointer0Data cur = readPointer0_cache; cur != null; cur = cur.next_) {
                            if (cur.lib_.accepts(object) && !(PGuards.isLong(object)) && cur.lib_.isPointer(object)) {
                                return readPointer(object, offset, cur.lib_);
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active readPointer(Object, long, InteropLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            if (!(PGuards.isLong(object))) {
                                Object lib = (INTEROP_LIBRARY_.getUncached());
                                if (((InteropLibrary) lib).isPointer(object)) {
                                    return readPointer1Boundary0(state, object, offset);
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction) */) {
                        ReadManagedData s1_ = readManaged_cache;
                        if (s1_ != null) {
                            if (!(PGuards.isLong(object)) && !(s1_.lib_.isPointer(object))) {
                                return readManaged(object, offset, s1_.lib_, s1_.resultLib_, s1_.call_);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, offset);
        }

        @CompilerDirectives.TruffleBoundary
        private double readPointer1Boundary0(int state, Object object, long offset) {
            Object lib = (INTEROP_LIBRARY_.getUncached());
            return readPointer(object, offset, (InteropLibrary) lib);
        }

        private double executeAndSpecialize(Object object, long offset) {
            int state = state_0_;
            if (object instanceof Long) {
                long longValue = (long) object;
                // A boxed Long always takes readLong, which is checked first so the later guards
                // can assume non-Long input.
                state_0_ = state = state | 0b1 /* add-active readLong(long, long) */;
                return readLong(longValue, offset);
            }
            InteropLibrary lib;
            // The uncached pointer specialization (bit 0b100) replaces the cached one, so once it
            // is active the inline cache is not searched or grown again.
            if ((state & 0b100) == 0 /* uncached readPointer(Object, long, InteropLibrary) not yet active */) {
                while (true) {
                    int count0_ = 0;
                    ReadPointer0Data cur__ = READ_POINTER0_CACHE_UPDATER.getVolatile(this);
                    ReadPointer0Data originalCur__ = cur__;
                    // Walks the existing cache chain looking for an entry whose library accepts
                    // the object and still reports it as a pointer; count0_ ends as the chain
                    // length when nothing matches.
                    while (cur__ != null && (!cur__.lib_.accepts(object) || PGuards.isLong(object) || !cur__.lib_.isPointer(object))) {
                        cur__ = cur__.next_;
                        count0_++;
                    }
                    if (cur__ == null && !(PGuards.isLong(object))) {
                        lib = insert(INTEROP_LIBRARY_.create(object));
                        // At most three cached libraries are kept; a fourth distinct pointer
                        // receiver falls through to the uncached variant below.
                        if (lib.isPointer(object) && (count0_ < (3))) {
                            cur__ = insert(new ReadPointer0Data(originalCur__));
                            Objects.requireNonNull(cur__.insert((lib)),
                                            "Specialization 'readPointer(Object, long, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            cur__.lib_ = lib;
                            // The new entry is published with compare-and-set against the head
                            // read earlier; if another thread changed the chain meanwhile, the
                            // loop restarts and rescans instead of overwriting its entry.
                            if (READ_POINTER0_CACHE_UPDATER.compareAndSet(this, originalCur__, cur__)) {
                                state_0_ = state = state | 0b10 /* add-active-split readPointer(Object, long, InteropLibrary) */;
                            } else {
                                continue;
                            }
                        }
                    }
                    if (cur__ != null) {
                        return readPointer(object, offset, cur__.lib_);
                    } else {
                        break;
                    }
                }
            }
            lib = null;
            {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    if (!(PGuards.isLong(object))) {
                        lib = (INTEROP_LIBRARY_.getUncached());
                        if (lib.isPointer(object)) {
                            // Dropping the cached chain and clearing bit 0b10 while setting 0b100
                            // makes the node switch wholesale to the uncached library, so fast
                            // paths never consult both for the same object.
                            readPointer0_cache = null;
                            state_0_ = state = (state & 0xfffffffd /* remove-inactive readPointer(Object, long, InteropLibrary) */) | 0b100 /* add-active-split readPointer(Object, long, InteropLibrary) */;
                            return readPointer(object, offset, lib);
                        }
                    }
                } finally {
                    encapsulating_.set(prev_);
                }
            }
            if (!(PGuards.isLong(object))) {
                // Created dispatched with a limit of three, so it adapts to several receiver types
                // without growing this node.
                InteropLibrary lib2_ = (insert((InteropLibrary) (INTEROP_LIBRARY_.createDispatched(3))));
                if (!(lib2_.isPointer(object))) {
                    ReadManagedData s1_ = (insert(new ReadManagedData()));
                    Objects.requireNonNull(s1_.insert((lib2_)),
                                    "Specialization 'readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.lib_ = lib2_;
                    InteropLibrary resultLib_ = (s1_.insert((INTEROP_LIBRARY_.createDispatched(3))));
                    Objects.requireNonNull(resultLib_,
                                    "Specialization 'readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction)' cache 'resultLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.resultLib_ = resultLib_;
                    CExtNodes.PCallCapiFunction call_ = (s1_.insert(CExtNodes.PCallCapiFunction.create()));
                    Objects.requireNonNull(call_,
                                    "Specialization 'readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.call_ = call_;
                    // The fence orders the stores into s1_ before readManaged_cache is published,
                    // so a thread that sees the field non-null also sees lib_, resultLib_ and
                    // call_ set.
                    VarHandle.storeStoreFence();
                    readManaged_cache = s1_;
                    state_0_ = state = state | 0b1000 /* add-active readManaged(Object, long, InteropLibrary, InteropLibrary, PCallCapiFunction) */;
                    return readManaged(object, offset, lib2_, resultLib_, call_);
                }
            }
            // Reached only when object is a Long-like value that PGuards.isLong accepts but is not
            // a java.lang.Long, or when the pointer check flips between the two isPointer calls.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, object, offset);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // state & (state - 1) is zero only when exactly one bit is set, e.g. 0b10 & 0b01
                // == 0 but 0b110 & 0b101 != 0.
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    ReadPointer0Data c0 = readPointer0_cache;
                    // With only the cached pointer bit set, a chain of two or more libraries still
                    // counts as polymorphic.
                    if (c0 == null || c0.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Creates (and initializes) a new node for {@link CStructAccess.ReadDoubleNode ReadDoubleNode}.
         *
         * @return the newly created node instance
         */
        @NeverDefault
        public static CStructAccess.ReadDoubleNode create() {
            return new ReadDoubleNodeGen();
        }

        /**
         * Returns the uncached instance for {@link CStructAccess.ReadDoubleNode ReadDoubleNode}.
         *
         * @return the uncached instance
         */
        @NeverDefault
        public static CStructAccess.ReadDoubleNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CStructAccess.ReadDoubleNode.class)
        @DenyReplace
        @SuppressWarnings("javadoc")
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

        @GeneratedBy(CStructAccess.ReadDoubleNode.class)
        @DenyReplace
        @SuppressWarnings("javadoc")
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

        @GeneratedBy(CStructAccess.ReadDoubleNode.class)
        @DenyReplace
        @SuppressWarnings("javadoc")
        private static final class Uncached extends CStructAccess.ReadDoubleNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            Object executeGeneric(Object object, long offset) {
                if (object instanceof Long) {
                    long longValue = (long) object;
                    return readLong(longValue, offset);
                }
                // Empty branch: values PGuards.isLong accepts are excluded from both pointer and
                // managed reads, leaving only the exception below.
                if (PGuards.isLong(object)) {
                } else {
                    Object lib = (INTEROP_LIBRARY_.getUncached(object));
                    if (((InteropLibrary) lib).isPointer(object)) {
                        return readPointer(object, offset, (InteropLibrary) (INTEROP_LIBRARY_.getUncached(object)));
                    }
                }
                if (PGuards.isLong(object)) {
                } else {
                    Object lib = (INTEROP_LIBRARY_.getUncached());
                    if (!((InteropLibrary) lib).isPointer(object)) {
                        return readManaged(object, offset, (InteropLibrary) (INTEROP_LIBRARY_.getUncached()), (InteropLibrary) (INTEROP_LIBRARY_.getUncached()), CExtNodes.PCallCapiFunction.getUncached());
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, object, offset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            double execute(Object object, long offset) {
                if (object instanceof Long) {
                    long longValue = (long) object;
                    return readLong(longValue, offset);
                }
                if (PGuards.isLong(object)) {
                } else {
                    Object lib = (INTEROP_LIBRARY_.getUncached(object));
                    if (((InteropLibrary) lib).isPointer(object)) {
                        return readPointer(object, offset, (InteropLibrary) (INTEROP_LIBRARY_.getUncached(object)));
                    }
                }
                if (PGuards.isLong(object)) {
                } else {
                    Object lib = (INTEROP_LIBRARY_.getUncached());
                    if (!((InteropLibrary) lib).isPointer(object)) {
                        return readManaged(object, offset, (InteropLibrary) (INTEROP_LIBRARY_.getUncached()), (InteropLibrary) (INTEROP_LIBRARY_.getUncached()), CExtNodes.PCallCapiFunction.getUncached());
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, object, offset);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // The singleton must not be adopted into a tree, since it is shared between all
                // callers.
                return false;
            }
        }
    }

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

    @GeneratedBy(CStructAccess.ReadCharPtrNode.class)
    public static final class ReadCharPtrNodeGen extends CStructAccess.ReadCharPtrNode {

        static final InlineSupport.ReferenceField<ReadPointer0Data> READ_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readPointer0_cache", ReadPointer0Data.class);
        private static final Uncached UNCACHED = new Uncached();

        @Node.Child @InlineSupport.UnsafeAccessedField private ReadPointer0Data readPointer0_cache;
        @Node.Child private ReadManagedData readManaged_cache;
        @Node.Child private CExtNodes.FromCharPointerNode toPython;

        @CompilerDirectives.CompilationFinal private int state_0_;

        private ReadCharPtrNodeGen() {
        }

        @Override
        @ExplodeLoop
        Object executeGeneric(Object pointer, long offset) {
            // The state bits are: 0b1 readLong, 0b10 readPointer with cached libraries, 0b100
            // readPointer with the uncached library, 0b1000 readManaged. Zero means nothing is
            // specialized yet.
            int state_0 = state_0_;
            if (state_0 != 0) {
                // Long receivers are raw addresses and never go through the interop checks; the
                // isLong guards below keep the other paths from also taking them.
                if ((state_0 & 0b1) != 0 /* is-active readLong(long, long, FromCharPointerNode) */ && pointer instanceof Long) {
                    long pointerLong = (long) pointer;
                    {
                        CExtNodes.FromCharPointerNode toPythonNodeShared = this.toPython;
                        // toPython is null only before the first specialization; a null here falls
                        // through to respecialize rather than passing null on.
                        if (toPythonNodeShared != null) {
                            return readLong(pointerLong, offset, toPythonNodeShared);
                        }
                    }
                }
                if ((state_0 & 0b1110) != 0 /* is-active readPointer(Object, long, InteropLibrary, FromCharPointerNode) cached or uncached || readManaged(Object, long, InteropLibrary, PCallCapiFunction, FromCharPointerNode) */) {
                    if ((state_0 & 0b10) != 0 /* is-active readPointer(Object, long, InteropLibrary, FromCharPointerNode) with cached library */) {
                        // Walk at most three cached libraries; each entry only serves receivers
                        // its library accepts.
                        for (ReadPointer0Data s = readPointer0_cache; s != null; s = s.next_) {
                            {
                                CExtNodes.FromCharPointerNode toPythonNodeShared = this.toPython;
                                if (toPythonNodeShared != null && (s.lib_.accepts(pointer)) && !(PGuards.isLong(pointer)) && (s.lib_.isPointer(pointer))) {
                                    return readPointer(pointer, offset, s.lib_, toPythonNodeShared);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active readPointer(Object, long, InteropLibrary, FromCharPointerNode) with uncached library */) {
                        {
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                CExtNodes.FromCharPointerNode toPythonNodeShared = this.toPython;
                                if (toPythonNodeShared != null && !(PGuards.isLong(pointer))) {
                                    InteropLibrary lib = (InteropLibrary) INTEROP_LIBRARY_.getUncached();
                                    if (lib.isPointer(pointer)) {
                                        // The uncached library call is moved behind a boundary so
                                        // it is not partially evaluated.
                                        return readPointer1Boundary(state_0, pointer, offset, toPythonNodeShared);
                                    }
                                }
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active readManaged(Object, long, InteropLibrary, PCallCapiFunction, FromCharPointerNode) */) {
                        {
                            ReadManagedData s = this.readManaged_cache;
                            if (s != null) {
                                CExtNodes.FromCharPointerNode toPythonNodeShared = this.toPython;
                                if (toPythonNodeShared != null && !(PGuards.isLong(pointer)) && !(s.lib_.isPointer(pointer))) {
                                    return readManaged(pointer, offset, s.lib_, s.call_, toPythonNodeShared);
                                }
                            }
                        }
                    }
                }
            }
            // No active specialization matched, so compiled code built on the current state is
            // invalidated before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(pointer, offset);
        }

        @CompilerDirectives.TruffleBoundary
        private Object readPointer1Boundary(int state_0, Object arg0Converted, long arg1Converted, CExtNodes.FromCharPointerNode toPythonNodeShared) {
            InteropLibrary lib = (InteropLibrary) INTEROP_LIBRARY_.getUncached();
            return readPointer(arg0Converted, arg1Converted, lib, toPythonNodeShared);
        }

        /**
         * Same dispatch as executeGeneric, but typed to TruffleString; the two must stay in step
         * whenever a guard or state bit changes.
         */
        @Override
        @ExplodeLoop
        TruffleString execute(Object pointer, long offset) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active readLong(long, long, FromCharPointerNode) */ && pointer instanceof Long) {
                    long pointerLong = (long) pointer;
                    {
                        CExtNodes.FromCharPointerNode toPythonNodeShared = this.toPython;
                        if (toPythonNodeShared != null) {
                            return readLong(pointerLong, offset, toPythonNodeShared);
                        }
                    }
                }
                if ((state_0 & 0b1110) != 0 /* is-active readPointer(Object, long, InteropLibrary, FromCharPointerNode) cached or uncached || readManaged(Object, long, InteropLibrary, PCallCapiFunction, FromCharPointerNode) */) {
                    if ((state_0 & 0b10) != 0 /* is-active readPointer(Object, long, InteropLibrary, FromCharPointerNode) with cached library */) {
                        for (ReadPointer0Data s = readPointer0_cache; s != null; s = s.next_) {
                            {
                                CExtNodes.FromCharPointerNode toPythonNodeShared = this.toPython;
                                if (toPythonNodeShared != null && (s.lib_.accepts(pointer)) && !(PGuards.isLong(pointer)) && (s.lib_.isPointer(pointer))) {
                                    return readPointer(pointer, offset, s.lib_, toPythonNodeShared);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active readPointer(Object, long, InteropLibrary, FromCharPointerNode) with uncached library */) {
                        {
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                CExtNodes.FromCharPointerNode toPythonNodeShared = this.toPython;
                                if (toPythonNodeShared != null && !(PGuards.isLong(pointer))) {
                                    InteropLibrary lib = (InteropLibrary) INTEROP_LIBRARY_.getUncached();
                                    if (lib.isPointer(pointer)) {
                                        return readPointer1Boundary0(state_0, pointer, offset, toPythonNodeShared);
                                    }
                                }
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active readManaged(Object, long, InteropLibrary, PCallCapiFunction, FromCharPointerNode) */) {
                        {
                            ReadManagedData s = this.readManaged_cache;
                            if (s != null) {
                                CExtNodes.FromCharPointerNode toPythonNodeShared = this.toPython;
                                if (toPythonNodeShared != null && !(PGuards.isLong(pointer)) && !(s.lib_.isPointer(pointer))) {
                                    return readManaged(pointer, offset, s.lib_, s.call_, toPythonNodeShared);
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(pointer, offset);
        }

        @CompilerDirectives.TruffleBoundary
        private TruffleString readPointer1Boundary0(int state_0, Object arg0Converted, long arg1Converted, CExtNodes.FromCharPointerNode toPythonNodeShared) {
            InteropLibrary lib = (InteropLibrary) INTEROP_LIBRARY_.getUncached();
            return readPointer(arg0Converted, arg1Converted, lib, toPythonNodeShared);
        }

        private TruffleString executeAndSpecialize(Object pointer, long offset) {
            int state_0 = state_0_;
            if (pointer instanceof Long) {
                long pointerLong = (long) pointer;
                CExtNodes.FromCharPointerNode toPythonNodeShared = this.toPython;
                CExtNodes.FromCharPointerNode toPythonNode;
                if (toPythonNodeShared != null) {
                    toPythonNode = toPythonNodeShared;
                } else {
                    toPythonNode = this.insert(CExtNodesFactory.FromCharPointerNodeGen.create());
                    if (toPythonNode == null) {
                        throw new IllegalStateException("Specialization 'readLong(long, long, FromCharPointerNode)' contains a shared cache with name 'toPython' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // toPython is shared by all specializations and created once; a thread that finds
                // it already set keeps the existing node so every path converts through the same
                // child.
                if (this.toPython == null) {
                    // Publish the inserted node only after its construction is visible to other
                    // threads reading the field without locks.
                    VarHandle.storeStoreFence();
                    this.toPython = toPythonNode;
                }
                state_0 = state_0 | 0b1 /* add-active readLong(long, long, FromCharPointerNode) */;
                state_0_ = state_0;
                return readLong(pointerLong, offset, toPythonNode);
            }
            // The cached-library chain is only tried while the uncached readPointer mode is off;
            // once that mode is on, new receivers never add entries, so the chain stays empty.
            if ((state_0 & 0b100) == 0 /* is-not-active readPointer(Object, long, InteropLibrary, FromCharPointerNode) with uncached library */) {
                while (true) {
                    int count5_ = 0;
                    // Read the chain head with volatile semantics so a concurrent specializer's
                    // published entries are seen before deciding whether this receiver is already
                    // covered.
                    ReadPointer0Data s12_ = (ReadPointer0Data) READ_POINTER0_CACHE_UPDATER.getVolatile(this);
                    ReadPointer0Data s12_original = s12_;
                    for (; s12_ != null; s12_ = s12_.next_) {
                        CExtNodes.FromCharPointerNode toPythonNodeShared = this.toPython;
                        // A matching entry ends the scan early, leaving s12_ non-null so it is
                        // reused below instead of adding a duplicate entry for the same receiver.
                        if (toPythonNodeShared != null && (s12_.lib_.accepts(pointer)) && !(PGuards.isLong(pointer)) && (s12_.lib_.isPointer(pointer))) {
                            break;
                        }
                        count5_++;
                    }
                    if (s12_ == null && !(PGuards.isLong(pointer))) {
                        InteropLibrary lib = this.insert(INTEROP_LIBRARY_.create(pointer));
                        // At most three cached libraries are kept; a fourth receiver that is a
                        // pointer falls through to the uncached readPointer path below, which then
                        // replaces the whole chain.
                        if (lib.isPointer(pointer) && count5_ < 3) {
                            // The new entry is prepended and links to the head seen at scan time,
                            // so the chain is only valid if that head is still current when it is
                            // published.
                            s12_ = this.insert(new ReadPointer0Data(s12_original));
                            Objects.requireNonNull(s12_.insert(lib), "Specialization 'readPointer(Object, long, InteropLibrary, FromCharPointerNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s12_.lib_ = lib;
                            CExtNodes.FromCharPointerNode toPythonNodeShared1 = this.toPython;
                            CExtNodes.FromCharPointerNode toPythonNode;
                            if (toPythonNodeShared1 != null) {
                                toPythonNode = toPythonNodeShared1;
                            } else {
                                toPythonNode = s12_.insert(CExtNodesFactory.FromCharPointerNodeGen.create());
                                if (toPythonNode == null) {
                                    throw new IllegalStateException("Specialization 'readPointer(Object, long, InteropLibrary, FromCharPointerNode)' contains a shared cache with name 'toPython' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.toPython == null) {
                                this.toPython = toPythonNode;
                            }
                            // If another thread changed the head since the scan, the built entry
                            // is dropped and the whole scan is redone so no concurrently added
                            // entry is lost.
                            if (!READ_POINTER0_CACHE_UPDATER.compareAndSet(this, s12_original, s12_)) {
                                continue;
                            }
                            // Set the state bit only after the entry is published, so the fast
                            // path never sees the bit with an empty chain.
                            state_0 = state_0 | 0b10 /* add-active readPointer(Object, long, InteropLibrary, FromCharPointerNode) with cached library */;
                            state_0_ = state_0;
                        }
                    }
                    if (s12_ != null) {
                        return readPointer(pointer, offset, s12_.lib_, this.toPython);
                    }
                    break;
                }
            }
            // Reached when the receiver is not a pointer, when the cache limit was hit, or when
            // uncached mode is already active; an uncached library handles any pointer receiver.
            InteropLibrary lib = null;
            {
                // Make this node the encapsulating node while the uncached library runs, so
                // anything looked up through the current node during that call refers to this
                // node; the previous one is restored even on exceptions.
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    if (!(PGuards.isLong(pointer))) {
                        lib = ((InteropLibrary) INTEROP_LIBRARY_.getUncached());
                        if (lib.isPointer(pointer)) {
                            {
                                CExtNodes.FromCharPointerNode toPythonNodeShared1 = this.toPython;
                                CExtNodes.FromCharPointerNode toPythonNode1;
                                if (toPythonNodeShared1 != null) {
                                    toPythonNode1 = toPythonNodeShared1;
                                } else {
                                    toPythonNode1 = this.insert(CExtNodesFactory.FromCharPointerNodeGen.create());
                                    if (toPythonNode1 == null) {
                                        throw new IllegalStateException("Specialization 'readPointer(Object, long, InteropLibrary, FromCharPointerNode)' contains a shared cache with name 'toPython' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.toPython == null) {
                                    VarHandle.storeStoreFence();
                                    this.toPython = toPythonNode1;
                                }
                                // Switching to the uncached variant drops every cached library
                                // entry and clears its bit, so the two readPointer variants are
                                // never active together.
                                this.readPointer0_cache = null;
                                state_0 = state_0 & 0xfffffffd /* remove-active readPointer(Object, long, InteropLibrary, FromCharPointerNode) with cached library */;
                                state_0 = state_0 | 0b100 /* add-active readPointer(Object, long, InteropLibrary, FromCharPointerNode) with uncached library */;
                                state_0_ = state_0;
                                return readPointer(pointer, offset, lib, toPythonNode1);
                            }
                        }
                    }
                } finally {
                    encapsulating_.set(prev_);
                }
            }
            // Only non-long, non-pointer receivers take readManaged; a Long was handled above, so
            // reaching the end means the receiver was a pointer nowhere accepted, or none of the
            // guards matched.
            if (!(PGuards.isLong(pointer))) {
                // A dispatched library with a limit of three serves all managed receivers through
                // this one cache entry, instead of one entry per receiver.
                InteropLibrary managedLib = (this.insert(INTEROP_LIBRARY_.createDispatched(3)));
                if (!(managedLib.isPointer(pointer))) {
                    ReadManagedData s13_ = this.insert(new ReadManagedData());
                    Objects.requireNonNull(s13_.insert(managedLib), "Specialization 'readManaged(Object, long, InteropLibrary, PCallCapiFunction, FromCharPointerNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s13_.lib_ = managedLib;
                    CExtNodes.PCallCapiFunction call = s13_.insert(CExtNodes.PCallCapiFunction.create());
                    Objects.requireNonNull(call, "Specialization 'readManaged(Object, long, InteropLibrary, PCallCapiFunction, FromCharPointerNode)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s13_.call_ = call;
                    CExtNodes.FromCharPointerNode toPythonNodeShared = this.toPython;
                    CExtNodes.FromCharPointerNode toPythonNode;
                    if (toPythonNodeShared != null) {
                        toPythonNode = toPythonNodeShared;
                    } else {
                        toPythonNode = s13_.insert(CExtNodesFactory.FromCharPointerNodeGen.create());
                        if (toPythonNode == null) {
                            throw new IllegalStateException("Specialization 'readManaged(Object, long, InteropLibrary, PCallCapiFunction, FromCharPointerNode)' contains a shared cache with name 'toPython' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.toPython == null) {
                        this.toPython = toPythonNode;
                    }
                    // The fence makes the fully filled ReadManagedData visible before the field
                    // that publishes it, so the fast path never reads an entry with null lib_ or
                    // call_.
                    VarHandle.storeStoreFence();
                    this.readManaged_cache = s13_;
                    state_0 = state_0 | 0b1000 /* add-active readManaged(Object, long, InteropLibrary, PCallCapiFunction, FromCharPointerNode) */;
                    state_0_ = state_0;
                    return readManaged(pointer, offset, managedLib, call, toPythonNode);
                }
            }
            // No specialization accepts these arguments; the two null nodes stand for the two
            // arguments, neither of which has a child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {pointer, offset});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Exactly one state bit is set; it still counts as polymorphic when the cached
                // library chain holds more than one entry.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                    ReadPointer0Data s12_ = this.readPointer0_cache;
                    if ((s12_ == null || s12_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CStructAccess.ReadCharPtrNode create() {
            return new ReadCharPtrNodeGen();
        }

        @NeverDefault
        public static CStructAccess.ReadCharPtrNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CStructAccess.ReadCharPtrNode.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.ReadCharPtrNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            Object executeGeneric(Object pointer, long offset) {
                if (pointer instanceof Long) {
                    long pointerLong = (long) pointer;
                    return readLong(pointerLong, offset, CExtNodesFactory.FromCharPointerNodeGen.getUncached());
                }
                // Guards are checked in the same order as the cached node: long, then pointer,
                // then managed, so both variants pick the same specialization.
                if (!(PGuards.isLong(pointer)) && ((InteropLibrary) INTEROP_LIBRARY_.getUncached(pointer)).isPointer(pointer)) {
                    return readPointer(pointer, offset, ((InteropLibrary) INTEROP_LIBRARY_.getUncached(pointer)), CExtNodesFactory.FromCharPointerNodeGen.getUncached());
                }
                if (!(PGuards.isLong(pointer)) && !(((InteropLibrary) INTEROP_LIBRARY_.getUncached()).isPointer(pointer))) {
                    return readManaged(pointer, offset, (InteropLibrary) INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached(), CExtNodesFactory.FromCharPointerNodeGen.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {pointer, offset});
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            TruffleString execute(Object pointer, long offset) {
                if (pointer instanceof Long) {
                    long pointerLong = (long) pointer;
                    return readLong(pointerLong, offset, CExtNodesFactory.FromCharPointerNodeGen.getUncached());
                }
                if (!(PGuards.isLong(pointer)) && ((InteropLibrary) INTEROP_LIBRARY_.getUncached(pointer)).isPointer(pointer)) {
                    return readPointer(pointer, offset, ((InteropLibrary) INTEROP_LIBRARY_.getUncached(pointer)), CExtNodesFactory.FromCharPointerNodeGen.getUncached());
                }
                if (!(PGuards.isLong(pointer)) && !(((InteropLibrary) INTEROP_LIBRARY_.getUncached()).isPointer(pointer))) {
                    return readManaged(pointer, offset, (InteropLibrary) INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached(), CExtNodesFactory.FromCharPointerNodeGen.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {pointer, offset});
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

        @GeneratedBy(CStructAccess.ReadCharPtrNode.class)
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

        @GeneratedBy(CStructAccess.ReadCharPtrNode.class)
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
    }

	@GeneratedBy(CStructAccess.WriteByteNode.class)
    public static final class WriteByteNodeGen extends CStructAccess.WriteByteNode {

        static final InlineSupport.ReferenceField<WritePointer0Data> WRITE_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writePointer0_cache", WritePointer0Data.class);

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private WritePointer0Data writePointer0_cache;
        @Child private WriteManagedData writeManaged_cache;

        private WriteByteNodeGen() {
        }

        @Override
        @ExplodeLoop
        void execute(Object object, long offset, byte byteValue) {
            int state = state_0_;
            // State bits: 0b1 long address, 0b10 cached pointer chain, 0b100 uncached pointer,
            // 0b1000 managed object. Zero means nothing has been specialized yet, so the first
            // call always goes to executeAndSpecialize.
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active writeLong(long, long, byte) */ && object instanceof Long) {
                    long longValue = (long) object;
                    writeLong(longValue, offset, byteValue);
                    return;
                }
                // Pointer cases are tried before the managed case; the managed guard is the
                // negation of isPointer, so at most one of them can match a given object.
                if ((state & 0b1110) != 0 /* is-active writePointer(Object, long, byte, InteropLibrary) || writeManaged(Object, long, byte, InteropLibrary, PCallCapiFunction) */) {
                    if ((state & 0b10) != 0 /* is-active writePointer(Object, long, byte, InteropLibrary) */) {
                        WritePointer0Data s1_ = writePointer0_cache;
                        while (s1_ != null) {
                            // accepts must be checked first because a cached library is only valid
                            // for the receiver kind it was created for.
                            if (s1_.lib_.accepts(object) && !PGuards.isLong(object) && s1_.lib_.isPointer(object)) {
                                writePointer(object, offset, byteValue, s1_.lib_);
                                return;
                            }
                            s1_ = s1_.next_;
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active writePointer(Object, long, byte, InteropLibrary) */) {
                        // The current node is registered as the encapsulating node while the
                        // uncached library runs, so errors and stack information refer to this
                        // node; the finally block restores the previous one even if the write
                        // throws.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node encapsulating = encapsulating_.set(this);
                        try {
                            if (!PGuards.isLong(object)) {
                                InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
                                if (lib.isPointer(object)) {
                                    writePointer1Boundary(state, object, offset, byteValue);
                                    return;
                                }
                            }
                        } finally {
                            encapsulating_.set(encapsulating);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active writeManaged(Object, long, byte, InteropLibrary, PCallCapiFunction) */) {
                        WriteManagedData s4_ = writeManaged_cache;
                        if (s4_ != null) {
                            if (!PGuards.isLong(object) && !s4_.lib_.isPointer(object)) {
                                writeManaged(object, offset, byteValue, s4_.lib_, s4_.call_);
                                return;
                            }
                        }
                    }
                }
            }
            // No active case matched, so compiled code built on the current state is invalidated
            // before the new case is added in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(object, offset, byteValue);
        }

		/**
		 * The uncached library is not suitable for partial evaluation, so the write runs behind a
		 * boundary; the state argument is not read here.
		 */
		@CompilerDirectives.TruffleBoundary
		private void writePointer1Boundary(int state, Object object, long offset, byte byteValue) {
			InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
			writePointer(object, offset, byteValue, lib);
		}

		private void executeAndSpecialize(Object object, long offset, byte byteValue) {
            int state = state_0_;
            // A Long is treated as a raw address and is always handled by writeLong; every other
            // case requires a non-Long object.
            if (object instanceof Long) {
                long longValue = (long) object;
                state = state | 0b1 /* add-active writeLong(long, long, byte) */;
                state_0_ = state;
                writeLong(longValue, offset, byteValue);
                return;
            }
            if ((state & 0b100) == 0 /* is-not writePointer(Object, long, byte, InteropLibrary) */) {
                // Retry loop for lock-free publication: if another thread swapped the cached chain
                // between the volatile read and the compareAndSet, the whole lookup restarts
                // against the new chain rather than overwriting it.
                while (true) {
                    int count1_ = 0;
                    WritePointer0Data s1_ = WRITE_POINTER0_CACHE_UPDATER.getVolatile(this);
                    WritePointer0Data s1_original = s1_;
                    // Skips entries whose library does not accept this receiver or whose guard
                    // fails; count1_ ends as the number of entries passed, which bounds the chain
                    // size below.
                    while (s1_ != null && (!s1_.lib_.accepts(object) || PGuards.isLong(object) || !s1_.lib_.isPointer(object))) {
                        s1_ = s1_.next_;
                        count1_++;
                    }
                    if (s1_ == null && !PGuards.isLong(object)) {
                        InteropLibrary lib;
                        lib = insert(INTEROP_LIBRARY_.create(object));
                        if (lib.isPointer(object)) {
                            // At most three cached interop libraries are kept in the chain; once
                            // the walk has passed three entries without a match, no new entry is
                            // added and control falls through to the uncached pointer path.
                            if (count1_ < (3)) {
                                s1_ = insert(new WritePointer0Data(s1_original));
                                s1_.lib_ = s1_.insert(Objects.requireNonNull((lib), "Specialization 'writePointer(Object, long, byte, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                                // The chain is only published via compareAndSet against the head
                                // read earlier, so concurrent specialization cannot lose an entry;
                                // on failure the new node is discarded and the loop repeats.
                                if (!WRITE_POINTER0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                state = state | 0b10 /* add-active writePointer(Object, long, byte, InteropLibrary) */;
                                state_0_ = state;
                            }
                        }
                    }
                    if (s1_ != null) {
                        writePointer(object, offset, byteValue, s1_.lib_);
                        return;
                    }
                    break;
                }
            }
            {
                InteropLibrary lib = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node encapsulating = encapsulating_.set(this);
                try {
                if (PGuards.isLong(object)) {
                } else {
                    lib = INTEROP_LIBRARY_.getUncached();
                    if (lib.isPointer(object)) {
                        // Switching to the uncached pointer case drops the cached chain and clears
                        // its state bit, so execute never checks both pointer variants for the
                        // same object; the uncached bit set here also stops any later attempt to
                        // grow the chain.
                        this.writePointer0_cache = null;
                        state = state & ~(0b10) /* remove-active writePointer(Object, long, byte, InteropLibrary) */;
                        state = state | (0b100) /* add-active writePointer(Object, long, byte, InteropLibrary) */;
                        state_0_ = state;
                        writePointer(object, offset, byteValue, lib);
                        return;
                    }
                }} finally {
                encapsulating_.set(encapsulating);
                }
            }
            if (!PGuards.isLong(object)) {
                InteropLibrary lib_managed__;
                // A dispatched library with a limit of three serves any receiver, so one
                // WriteManagedData instance covers all non-pointer objects instead of one per
                // receiver.
                lib_managed__ = insert(INTEROP_LIBRARY_.createDispatched(3));
                if (!lib_managed__.isPointer(object)) {
                    WriteManagedData lib_managed_cache = this.insert(new WriteManagedData());
                    lib_managed_cache.lib_ = lib_managed_cache.insert(Objects.requireNonNull((lib_managed__), "Specialization 'writeManaged(Object, long, byte, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    lib_managed_cache.call_ = lib_managed_cache.insert(Objects.requireNonNull((CExtNodes.PCallCapiFunction.create()), "Specialization 'writeManaged(Object, long, byte, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    // The fence orders the stores into the new data node before the field that
                    // publishes it, so a thread reading writeManaged_cache never sees a node with
                    // lib_ or call_ still unset.
                    VarHandle.storeStoreFence();
                    this.writeManaged_cache = lib_managed_cache;
                    state = state | (0b1000) /* add-active writeManaged(Object, long, byte, InteropLibrary, PCallCapiFunction) */;
                    state_0_ = state;
                    writeManaged(object, offset, byteValue, lib_managed__, lib_managed_cache.call_);
                    return;
                }
            }
            // Reached only when the object is neither a Long, a pointer, nor a non-pointer, which
            // the guards above leave no room for unless isPointer answers differently between
            // calls.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, object, offset, byteValue);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0 /* is-uninitialized */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // A power of two has exactly one bit set, meaning exactly one case is active; it
                // is still polymorphic if the pointer chain holds more than one library.
                if ((state & (state - 1)) == 0 /* is-single-active */) {
                    WritePointer0Data s1_ = this.writePointer0_cache;
                    if (s1_ == null || s1_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CStructAccess.WriteByteNode create() {
            return new WriteByteNodeGen();
        }

        @NeverDefault
        public static CStructAccess.WriteByteNode getUncached() {
            return UNCACHED;
        }

        /**
         * One entry per receiver kind in the linked cache for the pointer case; next_ points to
         * the previously inserted entry, so the newest is checked first.
         */
        @GeneratedBy(CStructAccess.WriteByteNode.class)
        @DenyReplace
        private static final class WritePointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child WritePointer0Data next_;
            @Child InteropLibrary lib_;

            WritePointer0Data(WritePointer0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
        @GeneratedBy(CStructAccess.WriteByteNode.class)
        @DenyReplace
        private static final class WriteManagedData extends Node implements DSLSupport.SpecializationDataNode {

            @Child InteropLibrary lib_;
            @Child CExtNodes.PCallCapiFunction call_;

            WriteManagedData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
        /**
         * Shared singleton used where no node tree is available; it caches nothing and rechecks
         * every guard on each call, in the same order as the cached node.
         */
        @GeneratedBy(CStructAccess.WriteByteNode.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.WriteByteNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            void execute(Object object, long offset, byte byteValue) {
            {
                if (object instanceof Long) {
                    long longValue = (long) object;
                    writeLong(longValue, offset, byteValue);
                    return;
                }
                if (!PGuards.isLong(object)) {
                    // Here isPointer is asked through a library looked up for this object, while
                    // the managed check below uses the generic uncached library.
                    if (INTEROP_LIBRARY_.getUncached(object).isPointer(object)) {
                        writePointer(object, offset, byteValue, INTEROP_LIBRARY_.getUncached(object));
                        return;
                    }
                }
                if (!PGuards.isLong(object)) {
                    boolean writeManaged_interopLibrary__ = INTEROP_LIBRARY_.getUncached().isPointer(object);
                if (!writeManaged_interopLibrary__) {
                    writeManaged(object, offset, byteValue, INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                    return;
                }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, object, offset, byteValue);
            }
            }

            /**
             * Not adoptable because one instance is shared, so it must never be inserted as a
             * child of any tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

        }
    }

    @GeneratedBy(CStructAccess.WriteDoubleNode.class)
    public static final class WriteDoubleNodeGen extends CStructAccess.WriteDoubleNode {

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child @SuppressWarnings("all") @InlineSupport.UnsafeAccessedField private WriteDoubleNodeGen.WritePointer0Data writePointer0_cache;
        @SuppressWarnings("all") static final InlineSupport.ReferenceField<WriteDoubleNodeGen.WritePointer0Data> WRITE_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writePointer0_cache", WriteDoubleNodeGen.WritePointer0Data.class);
        @Node.Child private WriteDoubleNodeGen.WriteManagedData writeManaged_cache;

        @SuppressWarnings("deprecation")
        private WriteDoubleNodeGen() {
        }

        @Override
        @ExplodeLoop
        void execute(Object obj, long off, double value) {
            int state_0 = this.state_0_;
            if (state_0 != 0) {
                // Each bit of state_0 marks one active specialization: 0b1 writeLong, 0b10 cached
                // writePointer, 0b100 uncached writePointer, 0b1000 writeManaged. Zero means
                // nothing has run yet, so execution goes straight to specialization.
                if ((state_0 & 0b1) != 0 /* is-active writeLong(long, long, double) */ && obj instanceof Long) {
                    long l = (long) obj;
                    CStructAccess.WriteDoubleNode.writeLong(l, off, value);
                    return;
                } else if ((state_0 & 0b1110) != 0 /* is-active writePointer(Object, long, double, InteropLibrary) || writeManaged(Object, long, double, InteropLibrary, PCallCapiFunction) */) {
                    if ((state_0 & 0b10) != 0 /* is-active writePointer(Object, long, double, InteropLibrary) */) {
                        // Walks the chain of up to three cached libraries; an entry matches only
                        // if its library accepts the receiver and reports a pointer.
                        for (WriteDoubleNodeGen.WritePointer0Data s = this.writePointer0_cache; s != null; s = s.next_) {
                            if (s.lib_.accepts(obj) && !PGuards.isLong(obj) && s.lib_.isPointer(obj)) {
                                CStructAccess.WriteDoubleNode.writePointer(obj, off, value, s.lib_);
                                return;
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active writePointer(Object, long, double, InteropLibrary) */) {
                        // The current node is set as the encapsulating node while the uncached
                        // library runs, and the previous value is restored in finally even if the
                        // call throws.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node encapsulating = encapsulating_.set(this);
                        try {
                            if (PGuards.isLong(obj)) {
                                // fall through
                            } else {
                                InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
                                if (lib.isPointer(obj)) {
                                    writePointer1Boundary(state_0, obj, off, value);
                                    return;
                                }
                            }
                        } finally {
                            encapsulating_.set(encapsulating);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active writeManaged(Object, long, double, InteropLibrary, PCallCapiFunction) */) {
                        WriteDoubleNodeGen.WriteManagedData s = this.writeManaged_cache;
                        if (s != null && !PGuards.isLong(obj) && !s.lib_.isPointer(obj)) {
                            CStructAccess.WriteDoubleNode.writeManaged(obj, off, value, s.lib_, s.call_);
                            return;
                        }
                    }
                }
            }
            // No active specialization matched the arguments, so compiled code is invalidated
            // before the state is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(obj, off, value);
        }

        /**
         * The uncached library call is kept out of compiled code behind a boundary; state_0 is
         * passed but not read.
         */
        @CompilerDirectives.TruffleBoundary
        private void writePointer1Boundary(int state_0, Object obj, long off, double value) {
            InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
            CStructAccess.WriteDoubleNode.writePointer(obj, off, value, lib);
        }

        private void executeAndSpecialize(Object obj, long off, double value) {
            int state_0 = this.state_0_;
            // Specialization order matters: writeLong, then cached writePointer, then uncached
            // writePointer, then writeManaged; the first guard that holds decides the path.
            if (obj instanceof Long) {
                long l = (long) obj;
                // A Long receiver always takes writeLong, before any other check, so the later
                // guards all exclude longs and never compete with this path.
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active writeLong(long, long, double) */;
                CStructAccess.WriteDoubleNode.writeLong(l, off, value);
                return;
            }
            // Once the uncached pointer path is active, the cached chain is never extended again.
            if ((state_0 & 0b100) == 0 /* is-not-active writePointer(Object, long, double, InteropLibrary) */) {
                while (true) {
                    int writePointer_cacheCount = 0;
                    WriteDoubleNodeGen.WritePointer0Data s_lib_ = WRITE_POINTER0_CACHE_UPDATER.getVolatile(this);
                    WriteDoubleNodeGen.WritePointer0Data s_lib_original = s_lib_;
                    while (s_lib_ != null) {
                        if (s_lib_.lib_.accepts(obj) && !PGuards.isLong(obj) && s_lib_.lib_.isPointer(obj)) {
                            break;
                        }
                        s_lib_ = s_lib_.next_;
                        writePointer_cacheCount++;
                    }
                    if (s_lib_ == null) {
                        if (!PGuards.isLong(obj)) {
                            InteropLibrary lib = (InteropLibrary) this.insert((INTEROP_LIBRARY_.create(obj)));
                            if (lib.isPointer(obj)) {
                                // At most three library entries are cached; a fourth distinct
                                // receiver falls through to the uncached pointer path below, which
                                // replaces the whole chain.
                                if (writePointer_cacheCount < 3) {
                                    s_lib_ = this.insert(new WriteDoubleNodeGen.WritePointer0Data(s_lib_original));
                                    Objects.requireNonNull(s_lib_.insert((lib)),
                                                    "Specialization 'writePointer(Object, long, double, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s_lib_.lib_ = lib;
                                    // The chain is published with compare-and-set because another
                                    // thread may specialize at the same time; on failure the scan
                                    // restarts from the new head and may find an entry the other
                                    // thread just added.
                                    if (!WRITE_POINTER0_CACHE_UPDATER.compareAndSet(this, s_lib_original, s_lib_)) {
                                        // the cache was changed concurrently; retry
                                        continue;
                                    }
                                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active writePointer(Object, long, double, InteropLibrary) */;
                                }
                            }
                        }
                    }
                    // A null here means the receiver is not a pointer or the cache limit was
                    // reached, so the later specializations are tried.
                    if (s_lib_ != null) {
                        CStructAccess.WriteDoubleNode.writePointer(obj, off, value, s_lib_.lib_);
                        return;
                    }
                    break;
                }
            }
            // Reached for receivers the chain could not take; the uncached library rechecks
            // isPointer with this node as the encapsulating node.
            InteropLibrary lib = null;
            {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node encapsulating = encapsulating_.set(this);
                try {
                    if (PGuards.isLong(obj)) {
                        // fall through
                    } else {
                        lib = INTEROP_LIBRARY_.getUncached();
                        if (lib.isPointer(obj)) {
                            this.writePointer0_cache = null;
                            // Switching to the uncached pointer path drops the per-library chain
                            // and clears bit 0b10, so the two writePointer variants are never
                            // active together; bit 0b100 keeps the inline cache from being
                            // rebuilt.
                            state_0 = state_0 & 0xfffffffd /* remove-active writePointer(Object, long, double, InteropLibrary) */;
                            this.state_0_ = state_0 = state_0 | 0b100 /* add-active writePointer(Object, long, double, InteropLibrary) */;
                            CStructAccess.WriteDoubleNode.writePointer(obj, off, value, lib);
                            return;
                        }
                    }
                } finally {
                    encapsulating_.set(encapsulating);
                }
            }
            // Only non-long, non-pointer receivers reach writeManaged.
            if (!PGuards.isLong(obj)) {
                // A dispatched library with limit 3 serves any receiver, so one writeManaged entry
                // is kept rather than a chain.
                InteropLibrary lib1 = (InteropLibrary) this.insert((INTEROP_LIBRARY_.createDispatched(3)));
                if (!lib1.isPointer(obj)) {
                    WriteDoubleNodeGen.WriteManagedData s = this.insert(new WriteDoubleNodeGen.WriteManagedData());
                    Objects.requireNonNull(s.insert((lib1)),
                                    "Specialization 'writeManaged(Object, long, double, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s.lib_ = lib1;
                    CExtNodes.PCallCapiFunction call = s.insert((CExtNodes.PCallCapiFunction.create()));
                    Objects.requireNonNull(call,
                                    "Specialization 'writeManaged(Object, long, double, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s.call_ = call;
                    // The fence orders the stores to lib_ and call_ before the cache is published,
                    // so a thread that reads a non-null writeManaged_cache in execute never sees
                    // its fields unset.
                    VarHandle.storeStoreFence();
                    this.writeManaged_cache = s;
                    this.state_0_ = state_0 | 0b1000 /* add-active writeManaged(Object, long, double, InteropLibrary, PCallCapiFunction) */;
                    CStructAccess.WriteDoubleNode.writeManaged(obj, off, value, lib1, call);
                    return;
                }
            }
            // Thrown only when no guard holds, for example when a library reports isPointer
            // differently between checks.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {obj, off, value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // Clearing the lowest set bit leaves a nonzero value only when two or more
            // specializations are active, e.g. 0b1010 & 0b1001 = 0b1000.
            if ((state_0 & state_0 - 1) != 0) {
                return NodeCost.POLYMORPHIC;
            }
            WriteDoubleNodeGen.WritePointer0Data s = writePointer0_cache;
            // With only writePointer0 active, one chain entry counts as monomorphic and two or
            // more as polymorphic.
            if (s == null || s.next_ == null) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CStructAccess.WriteDoubleNode create() {
            return new WriteDoubleNodeGen();
        }

        @NeverDefault
        public static CStructAccess.WriteDoubleNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CStructAccess.WriteDoubleNode.class)
        @DenyReplace
        private static final class WritePointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child WriteDoubleNodeGen.WritePointer0Data next_;
            @Node.Child InteropLibrary lib_;

            WritePointer0Data(WritePointer0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(CStructAccess.WriteDoubleNode.class)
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

        @GeneratedBy(CStructAccess.WriteDoubleNode.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.WriteDoubleNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            void execute(Object obj, long off, double value) {
                // Checks the same guards in the same order as the specialized node, but uses
                // uncached libraries and never changes state.
                if (obj instanceof Long) {
                    long l = (long) obj;
                    CStructAccess.WriteDoubleNode.writeLong(l, off, value);
                    return;
                }
                if (!PGuards.isLong(obj) && INTEROP_LIBRARY_.getUncached(obj).isPointer(obj)) {
                    CStructAccess.WriteDoubleNode.writePointer(obj, off, value, INTEROP_LIBRARY_.getUncached(obj));
                    return;
                }
                if (!PGuards.isLong(obj) && !INTEROP_LIBRARY_.getUncached().isPointer(obj)) {
                    CStructAccess.WriteDoubleNode.writeManaged(obj, off, value, INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {obj, off, value});
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * This shared instance is never adopted into a tree, so one object can serve every
             * caller.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

    @GeneratedBy(CStructAccess.WriteFloatNode.class)
    public static final class WriteFloatNodeGen extends CStructAccess.WriteFloatNode {

        static final InlineSupport.ReferenceField<WritePointer0Data> WRITE_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writePointer0_cache", WritePointer0Data.class);

        private static final Uncached UNCACHED = new Uncached();

        /*
         * Active specializations: 0b1 writeLong, 0b10 cached writePointer, 0b100 uncached
         * writePointer, 0b1000 writeManaged.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private WritePointer0Data writePointer0_cache;
        @Node.Child private WriteManagedData writeManaged_cache;

        private WriteFloatNodeGen() {
        }

        @ExplodeLoop
        @Override
        void execute(Object object, long offset, float value) {
            int state = state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0b1 /* is-active writeLong */) != 0 && object instanceof Long) {
                    long longObject = (long) object;
                    CStructAccess.WriteFloatNode.writeLong(longObject, offset, value);
                    return;
                }
                // One mask test skips all three object paths when only writeLong is active, so a
                // Long-only node checks a single bit.
                if ((state & 0b1110) != 0 /* is-active writePointer (cached or uncached) || writeManaged */) {
                    if ((state & 0b0010) != 0 /* is-active cached writePointer */) {
                        WritePointer0Data s1_ = writePointer0_cache;
                        while (s1_ != null) {
                            {
                                InteropLibrary writePointer_lib__ = (s1_.lib_);
                                if (writePointer_lib__.accepts(object)) {
                                    // The Long check comes after accepts because a boxed Long must
                                    // go to writeLong even if a cached library accepts it.
                                    if (!PGuards.isLong(object)) {
                                        if (writePointer_lib__.isPointer(object)) {
                                            CStructAccess.WriteFloatNode.writePointer(object, offset, value, writePointer_lib__);
                                            return;
                                        }
                                    }
                                }
                            }
                            s1_ = s1_.next_;
                        }
                    }
                    if ((state & 0b0100) != 0 /* is-active uncached writePointer */) {
                        // The uncached library has no parent node, so this node is set as the
                        // encapsulating node while it runs, which lets errors and stack traces
                        // point here; the previous value is always restored.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node encapsulatingNode_ = encapsulating_.set(this);
                        try {
                            if (!PGuards.isLong(object)) {
                                InteropLibrary writePointer_lib_ = INTEROP_LIBRARY_.getUncached();
                                if (writePointer_lib_.isPointer(object)) {
                                    // The write goes through a boundary method because the
                                    // uncached library is not partially evaluated; only the
                                    // isPointer check is done inline.
                                    writePointer1Boundary(state, object, offset, value);
                                    return;
                                }
                            }
                        } finally {
                            encapsulating_.set(encapsulatingNode_);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active writeManaged */) {
                        WriteManagedData s3_ = writeManaged_cache;
                        if (s3_ != null) {
                            if (!PGuards.isLong(object)) {
                                // A cached managed entry never serves a pointer object; such an
                                // object falls through to respecialization, which then adds a
                                // pointer path.
                                if (!s3_.lib_.isPointer(object)) {
                                    CStructAccess.WriteFloatNode.writeManaged(object, offset, value, s3_.lib_, s3_.call_);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Reaching here means no active specialization fits, so compiled code is invalidated
            // before the state changes and the slow path picks or adds one.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(object, offset, value);
        }

        /**
         * The boundary keeps the uncached interop call out of compiled code; the state argument is
         * not used.
         */
        @CompilerDirectives.TruffleBoundary
        private void writePointer1Boundary(int state, Object object, long offset, float value) {
            InteropLibrary writePointer_lib_ = INTEROP_LIBRARY_.getUncached();
            CStructAccess.WriteFloatNode.writePointer(object, offset, value, writePointer_lib_);
        }

        private void executeAndSpecialize(Object object, long offset, float value) {
            int state = state_0_;
            // A boxed Long is always handled first and never reaches the interop paths, so every
            // later guard can assume the object is not a Long.
            if (object instanceof Long) {
                long longObject = (long) object;
                state = state | 0b1 /* add-active writeLong */;
                state_0_ = state;
                CStructAccess.WriteFloatNode.writeLong(longObject, offset, value);
                return;
            }
            // After the uncached pointer path replaces the cache, this whole block is skipped, so
            // the cached list is never rebuilt.
            if ((state & 0b100) == 0 /* is-not-active uncached writePointer */) {
                while (true) {
                    int writePointer0_cacheCount_ = 0;
                    // Read the list head volatilely so a node added by another thread is seen
                    // before deciding to add one; the original head is kept as the expected value
                    // for the compare-and-set below.
                    WritePointer0Data s1_ = WRITE_POINTER0_CACHE_UPDATER.getVolatile(this);
                    WritePointer0Data s1_original = s1_;
                    for (; s1_ != null && (!s1_.lib_.accepts(object) || PGuards.isLong(object) || !s1_.lib_.isPointer(object)); s1_ = s1_.next_) {
                        writePointer0_cacheCount_++;
                    }
                    if (s1_ == null && !PGuards.isLong(object)) {
                        InteropLibrary writePointer0_lib_ = this.insert(INTEROP_LIBRARY_.create(object));
                        // At most three cached libraries are kept; a fourth pointer object that
                        // none of them accepts falls through to the uncached writePointer path.
                        if (writePointer0_lib_.isPointer(object) && writePointer0_cacheCount_ < (3)) {
                            s1_ = this.insert(new WritePointer0Data(s1_original));
                            Objects.requireNonNull(s1_.insert(writePointer0_lib_), "Specialization 'writePointer(Object, long, float, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.lib_ = writePointer0_lib_;
                            // Install the new entry only if the head is still the one read at the
                            // start; if another thread changed the list, the whole scan restarts
                            // so no entry is lost and the limit still counts every entry.
                            if (!WRITE_POINTER0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                // Retry
                                continue;
                            }
                            state = state | 0b10 /* add-active cached writePointer */;
                            state_0_ = state;
                        }
                    }
                    if (s1_ != null) {
                        CStructAccess.WriteFloatNode.writePointer(object, offset, value, s1_.lib_);
                        return;
                    }
                    break;
                }
            }
            InteropLibrary writePointer1_lib_ = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node encapsulatingNode_ = encapsulating_.set(this);
            try {
                if (!PGuards.isLong(object)) {
                    writePointer1_lib_ = INTEROP_LIBRARY_.getUncached();
                    if (writePointer1_lib_.isPointer(object)) {
                        // Once the uncached pointer path is active, the cached list is dropped and
                        // its bit is cleared, and the check above stops new entries from being
                        // added, so pointer writes from then on take only the uncached path.
                        writePointer0_cache = null;
                        state = state & ~0b10 /* remove-active cached writePointer */;
                        state = state | 0b100 /* add-active uncached writePointer */;
                        state_0_ = state;
                        CStructAccess.WriteFloatNode.writePointer(object, offset, value, writePointer1_lib_);
                        return;
                    }
                }
            } finally {
                encapsulating_.set(encapsulatingNode_);
            }
            if (!PGuards.isLong(object)) {
                // The dispatched library handles up to three receiver kinds itself, so
                // writeManaged keeps a single cache entry instead of a list.
                InteropLibrary writeManaged_lib_ = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                if (!(writeManaged_lib_.isPointer(object))) {
                    WriteManagedData writeManaged12_cache = this.insert(new WriteManagedData());
                    Objects.requireNonNull(writeManaged12_cache.insert(writeManaged_lib_), "Specialization 'writeManaged(Object, long, float, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    writeManaged12_cache.lib_ = writeManaged_lib_;
                    CExtNodes.PCallCapiFunction writeManaged12_call__ = writeManaged12_cache.insert(CExtNodes.PCallCapiFunction.create());
                    Objects.requireNonNull(writeManaged12_call__, "Specialization 'writeManaged(Object, long, float, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    writeManaged12_cache.call_ = writeManaged12_call__;
                    // The fence makes the cache fields visible before the cache is published, so a
                    // thread that reads writeManaged_cache never sees it with null lib_ or call_.
                    VarHandle.storeStoreFence();
                    writeManaged_cache = writeManaged12_cache;
                    state = state | 0b1000 /* add-active writeManaged */;
                    state_0_ = state;
                    CStructAccess.WriteFloatNode.writeManaged(object, offset, value, writeManaged_lib_, writeManaged12_call__);
                    return;
                }
            }
            // Only a Long check that fails together with a pointer check that neither holds nor
            // fails ends here; the null array means none of the three arguments came from child
            // nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, object, offset, value);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // The test x & (x - 1) == 0 is true only when one bit is set, for example 0b0010 &
            // 0b0001 = 0; a single cached writePointer counts as monomorphic only while its list
            // has one entry.
            if ((state & (state - 1)) == 0 /* is-single-active */) {
                WritePointer0Data s1_ = writePointer0_cache;
                if (s1_ == null || s1_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CStructAccess.WriteFloatNode create() {
            return new WriteFloatNodeGen();
        }

        @NeverDefault
        public static CStructAccess.WriteFloatNode getUncached() {
            return UNCACHED;
        }

        /**
         * One entry in a linked list of cached pointer libraries; new entries are put at the head,
         * and the list holds at most three.
         */
        @GeneratedBy(CStructAccess.WriteFloatNode.class)
        @DenyReplace
        private static final class WritePointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child WritePointer0Data next_;
            @Node.Child InteropLibrary lib_;

            WritePointer0Data(WritePointer0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CStructAccess.WriteFloatNode.class)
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
         * A shared parentless instance that tries the specializations in the same order on every
         * call, looking up the library each time instead of caching it.
         */
        @GeneratedBy(CStructAccess.WriteFloatNode.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.WriteFloatNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            void execute(Object object, long offset, float value) {
                if (object instanceof Long) {
                    long longObject = (long) object;
                    CStructAccess.WriteFloatNode.writeLong(longObject, offset, value);
                    return;
                }
                if (!PGuards.isLong(object)) {
                    // The library comes from getUncached(object), chosen for this receiver; the
                    // managed check below uses the generic uncached library, which works for any
                    // receiver.
                    if (INTEROP_LIBRARY_.getUncached(object).isPointer(object)) {
                        CStructAccess.WriteFloatNode.writePointer(object, offset, value, INTEROP_LIBRARY_.getUncached(object));
                        return;
                    }
                }
                if (!PGuards.isLong(object)) {
                    if (!INTEROP_LIBRARY_.getUncached().isPointer(object)) {
                        CStructAccess.WriteFloatNode.writeManaged(object, offset, value, INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                        return;
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, object, offset, value);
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

    @GeneratedBy(CStructAccess.WriteI16Node.class)
    public static final class WriteI16NodeGen extends CStructAccess.WriteI16Node {

        static final InlineSupport.ReferenceField<WritePointer0Data> WRITE_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writePointer0_cache", WritePointer0Data.class);
        private static final Uncached UNCACHED = new Uncached();

        @CompilationFinal private int state_0_;
        @Child @UnsafeAccessedField private WritePointer0Data writePointer0_cache;
        @Child private WriteManagedData writeManaged_cache;

        private WriteI16NodeGen() {
        }

        @ExplodeLoop
        @Override
        void execute(Object pointer, long offset, short value) {
            int state__ = this.state_0_;
            if (state__ == 0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.executeAndSpecialize(pointer, offset, value);
            } else if ((state__ & 0b1) != 0 /* is-active writeLong(long, long, short) */ && (pointer instanceof Long)) {
                long pointer__cast1 = (long) pointer;
                writeLong(pointer__cast1, offset, value);
            } else if ((state__ & 0b1110) != 0 /* is-active writePointer(Object, long, short, InteropLibrary) || writePointer(Object, long, short, InteropLibrary) || writeManaged(Object, long, short, InteropLibrary, PCallCapiFunction) */) {
                if ((state__ & 0b10) != 0 /* is-active writePointer(Object, long, short, InteropLibrary) */) {
                    WritePointer0Data s1_ = this.writePointer0_cache;
                    while (s1_ != null) {
                        if ((s1_.lib_.accepts(pointer))) {
                            // A boxed Long is excluded from the pointer cases; leaving the loop
                            // early drops to respecialization, which then takes the writeLong
                            // case.
                            if (PGuards.isLong(pointer)) {
                                break;
                            }
                            if ((s1_.lib_.isPointer(pointer))) {
                                writePointer(pointer, offset, value, s1_.lib_);
                                return;
                            }
                        }
                        s1_ = s1_.next_;
                    }
                }
                if ((state__ & 0b100) != 0 /* is-active writePointer(Object, long, short, InteropLibrary) */) {
                    {
                        // The encapsulating node is set to this node so the uncached library calls
                        // report this node as their location; the previous value is restored in
                        // finally even when a call throws.
                        EncapsulatingNodeReference encapsulatingNode__ = EncapsulatingNodeReference.getCurrent();
                        Node prev__ = encapsulatingNode__.set(this);
                        try {
                            if (!PGuards.isLong(pointer)) {
                                InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
                                if ((lib.isPointer(pointer))) {
                                    writePointer1Boundary(state__, pointer, offset, value);
                                    return;
                                }
                            }
                        } finally {
                            encapsulatingNode__.set(prev__);
                        }
                    }
                }
                if ((state__ & 0b1000) != 0 /* is-active writeManaged(Object, long, short, InteropLibrary, PCallCapiFunction) */) {
                    WriteManagedData s3_ = this.writeManaged_cache;
                    if (s3_ != null) {
                        // The managed case applies only to non-Long values that the dispatched
                        // library reports are not pointers; a value that has become a pointer
                        // falls through to respecialization instead.
                        if (!PGuards.isLong(pointer)) {
                            if ((s3_.lib_.isPointer(pointer))) {
                            } else {
                                writeManaged(pointer, offset, value, s3_.lib_, s3_.call_);
                                return;
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.executeAndSpecialize(pointer, offset, value);
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.executeAndSpecialize(pointer, offset, value);
            }
        }

        /**
         * The uncached library call is kept behind a boundary so partial evaluation does not
         * inline the generic interop dispatch.
         */
        @TruffleBoundary
        private void writePointer1Boundary(int state, Object pointer, long offset, short value) {
            InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
            writePointer(pointer, offset, value, lib);
        }

        /**
         * Runs in the interpreter after invalidation. State bits are only ever added, except that
         * 0b10 is replaced by 0b100, so specializations accumulate rather than being swapped out.
         */
        private void executeAndSpecialize(Object pointer, long offset, short value) {
            int state__ = this.state_0_;
            if ((pointer instanceof Long)) {
                long pointer__cast2 = (long) pointer;
                state__ = state__ | 0b1 /* add-active writeLong(long, long, short) */;
                this.state_0_ = state__;
                writeLong(pointer__cast2, offset, value);
                return;
            }
            // Once the uncached pointer case (bit 0b100) is active, no new cached entries are
            // created, since it already covers every pointer receiver.
            if ((state__ & 0b100) == 0 /* is-not-active writePointer(Object, long, short, InteropLibrary) */) {
                while (true) {
                    int pointer__writePointer0__field1_ = 0;
                    // The chain is read with a volatile get so a concurrently published entry is
                    // seen; new entries are prepended and installed by compareAndSet, so a lost
                    // race retries the whole lookup rather than dropping an entry.
                    WritePointer0Data s1_ = (WritePointer0Data) WRITE_POINTER0_CACHE_UPDATER.getVolatile(this);
                    WritePointer0Data s1_original = s1_;
                    while (s1_ != null) {
                        if ((s1_.lib_.accepts(pointer)) && (!PGuards.isLong(pointer)) && (s1_.lib_.isPointer(pointer))) {
                            break;
                        }
                        s1_ = s1_.next_;
                        pointer__writePointer0__field1_++;
                    }
                    if (s1_ == null) {
                        if (!PGuards.isLong(pointer)) {
                            InteropLibrary lib__ = this.insert((INTEROP_LIBRARY_.create(pointer)));
                            if ((lib__.isPointer(pointer))) {
                                // At most three cached interop libraries are kept; with three
                                // entries already in the chain, a fourth receiver type falls
                                // through to the uncached pointer specialization below.
                                if (pointer__writePointer0__field1_ < 3) {
                                    s1_ = this.insert(new WritePointer0Data(s1_original));
                                    s1_.lib_ = s1_.insert(Objects.requireNonNull(
                                                    lib__,
                                                    "Specialization 'writePointer(Object, long, short, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                                    // the cache was changed concurrently: start over
                                    if (!WRITE_POINTER0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    state__ = state__ | 0b10 /* add-active writePointer(Object, long, short, InteropLibrary) */;
                                    this.state_0_ = state__;
                                }
                            }
                        }
                    }
                    if (s1_ != null) {
                        writePointer(pointer, offset, value, s1_.lib_);
                        return;
                    }
                    break;
                }
            }
            InteropLibrary lib = null;
            {
                EncapsulatingNodeReference encapsulatingNode__ = EncapsulatingNodeReference.getCurrent();
                Node prev__ = encapsulatingNode__.set(this);
                try {
                    if (!PGuards.isLong(pointer)) {
                        lib = INTEROP_LIBRARY_.getUncached();
                        if ((lib.isPointer(pointer))) {
                            // Switching to the uncached pointer case drops the cached chain and
                            // clears bit 0b10, so the two pointer specializations are never active
                            // together and the fast path stops walking a stale chain.
                            this.writePointer0_cache = null;
                            state__ = (state__ & 0xfffffffd) /* remove-active writePointer(Object, long, short, InteropLibrary) */;
                            state__ = state__ | 0b100 /* add-active writePointer(Object, long, short, InteropLibrary) */;
                            this.state_0_ = state__;
                            writePointer(pointer, offset, value, lib);
                            return;
                        }
                    }
                } finally {
                    encapsulatingNode__.set(prev__);
                }
            }
            if (!PGuards.isLong(pointer)) {
                // A dispatched library with a limit of 3 is used here because one managed entry
                // has to serve receivers of any type.
                InteropLibrary lib1 = this.insert((INTEROP_LIBRARY_.createDispatched(3)));
                if ((lib1.isPointer(pointer))) {
                } else {
                    WriteManagedData s3_ = this.insert(new WriteManagedData());
                    s3_.lib_ = s3_.insert(Objects.requireNonNull(
                                    lib1,
                                    "Specialization 'writeManaged(Object, long, short, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    CExtNodes.PCallCapiFunction call__ = (s3_.insert((CExtNodes.PCallCapiFunction.create())));
                    s3_.call_ = Objects.requireNonNull(
                                    call__,
                                    "Specialization 'writeManaged(Object, long, short, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the writes of the cache fields before the node is
                    // published, so a thread reading writeManaged_cache never sees it with null
                    // children.
                    VarHandle.storeStoreFence();
                    this.writeManaged_cache = s3_;
                    state__ = state__ | 0b1000 /* add-active writeManaged(Object, long, short, InteropLibrary, PCallCapiFunction) */;
                    this.state_0_ = state__;
                    writeManaged(pointer, offset, value, lib1, call__);
                    return;
                }
            }
            // Reached only for a non-Long value for which no case applies, for example one that is
            // a pointer when the uncached check runs but not when the dispatched library checks it
            // afterwards.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, pointer, offset, value);
        }

        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // A state with exactly one bit set is a single specialization; with the pointer
                // chain it counts as monomorphic only when the chain holds one entry or none.
                if ((state & (state - 1)) == 0 /* is-single-active */) {
                    WritePointer0Data wpC = this.writePointer0_cache;
                    if (wpC == null || wpC.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CStructAccess.WriteI16Node create() {
            return new WriteI16NodeGen();
        }

        @NeverDefault
        public static CStructAccess.WriteI16Node getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CStructAccess.WriteI16Node.class)
        @DenyReplace
        private static final class WritePointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child WritePointer0Data next_;
            @Child InteropLibrary lib_;

            WritePointer0Data(WritePointer0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CStructAccess.WriteI16Node.class)
        @DenyReplace
        private static final class WriteManagedData extends Node implements DSLSupport.SpecializationDataNode {

            @Child InteropLibrary lib_;
            @Child CExtNodes.PCallCapiFunction call_;

            WriteManagedData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * A shared, non-adoptable instance for uncached use; each call picks its case afresh with
         * uncached libraries, in the same order as the cached node.
         */
        @GeneratedBy(CStructAccess.WriteI16Node.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.WriteI16Node {

            @TruffleBoundary
            @Override
            void execute(Object pointer, long offset, short value) {
                if ((pointer instanceof Long)) {
                    long pointer__cast3 = (long) pointer;
                    writeLong(pointer__cast3, offset, value);
                    return;
                } else if ((!PGuards.isLong(pointer)) && (((INTEROP_LIBRARY_.getUncached(pointer).isPointer(pointer))))) {
                    writePointer(pointer, offset, value, INTEROP_LIBRARY_.getUncached(pointer));
                    return;
                } else if ((!PGuards.isLong(pointer)) && (!(INTEROP_LIBRARY_.getUncached().isPointer(pointer)))) {
                    writeManaged(pointer, offset, value, INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, pointer, offset, value);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }
    }

    @GeneratedBy(CStructAccess.WriteIntNode.class)
    public static final class WriteIntNodeGen extends CStructAccess.WriteIntNode {

        static final InlineSupport.ReferenceField<CStructAccessFactory.WriteIntNodeGen.WritePointer0Data> WRITE_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writePointer0_cache", CStructAccessFactory.WriteIntNodeGen.WritePointer0Data.class);

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private CStructAccessFactory.WriteIntNodeGen.WritePointer0Data writePointer0_cache;
        @Node.Child private CStructAccessFactory.WriteIntNodeGen.WriteManagedData writeManaged_cache;

        private static final CStructAccess.WriteIntNode UNCACHED = new Uncached();

        private WriteIntNodeGen() {
        }

        /**
         * Dispatches to the active specializations and falls back to
         * {@link #executeAndSpecialize} if none of them matches.
         */
        @Override
        @ExplodeLoop
        void execute(Object value, long offset, int data) {
            // State bits: 0b1 writeLong, 0b10 writePointer with cached libraries, 0b100
            // writePointer with uncached library, 0b1000 writeManaged.
            int state = state_0_;
            InteropLibrary lib;
            if (state != 0 /* is-active */) {
                // A Long is always written by writeLong, so it is tested first and never reaches
                // the pointer or managed paths.
                if ((state & 0b1) != 0 /* is-active writeLong */ && value instanceof Long) {
                    long longValue = (long) value;
                    CStructAccess.WriteIntNode.writeLong(longValue, offset, data);
                    return;
                }
                if ((state & 0b1110) != 0 /* is-active writePointer (cached or uncached) || writeManaged */) {
                    if ((state & 0b10) != 0 /* is-active writePointer with cached libraries */) {
                        for (CStructAccessFactory.WriteIntNodeGen.WritePointer0Data s = this.writePointer0_cache; s != null; s = s.next_) {
                            // The isLong guard keeps boxed or Python long values out of the
                            // pointer path; they are handled by writeLong or rejected.
                            if ((s.lib_.accepts(value)) && (!((PGuards.isLong(value)))) && (s.lib_.isPointer(value))) {
                                CStructAccess.WriteIntNode.writePointer(value, offset, data, s.lib_);
                                return;
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active writePointer with uncached library */) {
                        // Sets this node as the encapsulating node while the uncached library
                        // runs, so errors and stack information are attributed here; the previous
                        // node is always restored in finally.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            {
                                if ((!((PGuards.isLong(value)))) && ((lib = CStructAccessFactory.INTEROP_LIBRARY_.getUncached()).isPointer(value))) {
                                    writePointer1Boundary(state, value, offset, data);
                                    return;
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active writeManaged */) {
                        CStructAccessFactory.WriteIntNodeGen.WriteManagedData s2_ = this.writeManaged_cache;
                        if (s2_ != null) {
                            // writeManaged applies only to values that are not pointers, which
                            // keeps it disjoint from both writePointer variants.
                            if ((!((PGuards.isLong(value)))) && ((!((s2_.lib_.isPointer(value)))))) {
                                CStructAccess.WriteIntNode.writeManaged(value, offset, data, s2_.lib_, s2_.call_);
                                return;
                            }
                        }
                    }
                }
            }
            // No active specialization matched, so compiled code is invalidated before the state
            // and caches are changed in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(value, offset, data);
        }

        /**
         * The uncached library is called behind a boundary so its dispatch is not inlined into
         * compiled code.
         */
        @CompilerDirectives.TruffleBoundary
        private void writePointer1Boundary(int state, Object value, long offset, int data) {
            InteropLibrary lib = CStructAccessFactory.INTEROP_LIBRARY_.getUncached();
            CStructAccess.WriteIntNode.writePointer(value, offset, data, lib);
        }

        /**
         * Activates the first specialization that accepts the arguments and executes it.
         */
        private void executeAndSpecialize(Object value, long offset, int data) {
            // Specialization order matters: Long first, then cached pointer libraries, then the
            // uncached pointer library, then writeManaged.
            int state = state_0_;
            InteropLibrary lib;
            if (value instanceof Long) {
                long longValue = (long) value;
                state = state | 0b1 /* add-active writeLong */;
                state_0_ = state;
                CStructAccess.WriteIntNode.writeLong(longValue, offset, data);
                return;
            } else {
                // Once the uncached-library specialization is active, new cache entries are never
                // created; this keeps the node from growing again after it went generic.
                if ((state & 0b100) == 0 /* is-not writePointer with uncached library */) {
                    while (true) {
                        int cacheCount = 0;
                        // Read with volatile semantics so the list seen here matches the value
                        // compared in compareAndSet below.
                        CStructAccessFactory.WriteIntNodeGen.WritePointer0Data s0_original_ = WRITE_POINTER0_CACHE_UPDATER.getVolatile(this);
                        CStructAccessFactory.WriteIntNodeGen.WritePointer0Data s0_ = s0_original_;
                        while (s0_ != null) {
                            if ((s0_.lib_.accepts(value)) && (!((PGuards.isLong(value)))) && (s0_.lib_.isPointer(value))) {
                                break;
                            }
                            s0_ = s0_.next_;
                            // Counts the entries walked, so a miss leaves cacheCount equal to the
                            // list length; for example two entries give 2, which still allows one
                            // more.
                            cacheCount++;
                        }
                        if (s0_ == null && !PGuards.isLong(value)) {
                            lib = (this.insert((CStructAccessFactory.INTEROP_LIBRARY_.create(value))));
                            // At most three cached libraries are kept; a fourth pointer value that
                            // no entry accepts falls through to the uncached-library path below.
                            if ((lib.isPointer(value)) && cacheCount < 3) {
                                s0_ = WriteIntNodeGen.this.insert(new CStructAccessFactory.WriteIntNodeGen.WritePointer0Data(s0_original_));
                                Objects.requireNonNull(s0_.insert((lib)), "Specialization 'writePointer(Object, long, int, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.lib_ = lib;
                                // Publishes the new cache head only if no other thread changed the
                                // list since it was read; on failure the whole lookup restarts
                                // from a fresh read so a concurrently added entry is neither lost
                                // nor duplicated.
                                if (!WRITE_POINTER0_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                                    continue;
                                }
                                state = state | 0b10 /* add-active writePointer with cached libraries */;
                                state_0_ = state;
                            }
                        }
                        // Either an existing entry matched or a new one was just inserted; both
                        // run the cached-library pointer write.
                        if (s0_ != null) {
                            CStructAccess.WriteIntNode.writePointer(value, offset, data, s0_.lib_);
                            return;
                        }
                        break;
                    }
                }
                lib = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    {
                        if ((!((PGuards.isLong(value)))) && ((lib = CStructAccessFactory.INTEROP_LIBRARY_.getUncached()).isPointer(value))) {
                            // Switching to the uncached library drops the cached list and its
                            // state bit, so afterwards only the generic pointer path runs for
                            // pointer values.
                            this.writePointer0_cache = null;
                            state = (state & 0xfffffffd) /* remove-active writePointer with cached libraries */;
                            state = state | 0b100 /* add-active writePointer with uncached library */;
                            state_0_ = state;
                            CStructAccess.WriteIntNode.writePointer(value, offset, data, lib);
                            return;
                        }
                    }
                } finally {
                    encapsulating_.set(prev_);
                }
                if ((!((PGuards.isLong(value))))) {
                    // A dispatched library with a limit of three serves many receiver types, since
                    // writeManaged holds a single cache entry for all non-pointer values.
                    lib = (this.insert((CStructAccessFactory.INTEROP_LIBRARY_.createDispatched(3))));
                    if (!lib.isPointer(value)) {
                        CStructAccessFactory.WriteIntNodeGen.WriteManagedData s2_ = WriteIntNodeGen.this.insert(new CStructAccessFactory.WriteIntNodeGen.WriteManagedData());
                        Objects.requireNonNull(s2_.insert((lib)), "Specialization 'writeManaged(Object, long, int, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.lib_ = lib;
                        CExtNodes.PCallCapiFunction callNode = (s2_.insert(CExtNodes.PCallCapiFunction.create()));
                        Objects.requireNonNull(callNode, "Specialization 'writeManaged(Object, long, int, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.call_ = callNode;
                        // Orders the stores of lib_ and call_ before the cache becomes visible, so
                        // a thread that sees writeManaged_cache never sees its fields still null.
                        VarHandle.storeStoreFence();
                        this.writeManaged_cache = s2_;
                        state = state | 0b1000 /* add-active writeManaged */;
                        state_0_ = state;
                        CStructAccess.WriteIntNode.writeManaged(value, offset, data, lib, callNode);
                        return;
                    }
                }
                // Only reached for values for which PGuards.isLong holds but that are not a
                // java.lang.Long, since every other value is either a pointer or not.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null }, value, offset, data);
            }
        }

        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // True when exactly one bit is set, for example 0b10; with one specialization and at
            // most one cache entry the node reports MONOMORPHIC.
            if ((state & (state - 1)) == 0 /* is-single-active  */) {
                CStructAccessFactory.WriteIntNodeGen.WritePointer0Data s0_ = writePointer0_cache;
                if (s0_ == null || (s0_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CStructAccess.WriteIntNode create() {
            return new CStructAccessFactory.WriteIntNodeGen();
        }

        @NeverDefault
        public static CStructAccess.WriteIntNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CStructAccess.WriteIntNode.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.WriteIntNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            void execute(Object value, long offset, int data) {
                if (value instanceof Long) {
                    long longValue = (long) value;
                    CStructAccess.WriteIntNode.writeLong(longValue, offset, data);
                    return;
                }
                // Looks up an uncached library for this specific value, while the managed path
                // below uses the generic uncached library.
                if (!((PGuards.isLong(value))) && ((CStructAccessFactory.INTEROP_LIBRARY_.getUncached(value)).isPointer(value))) {
                    CStructAccess.WriteIntNode.writePointer(value, offset, data, CStructAccessFactory.INTEROP_LIBRARY_.getUncached(value));
                    return;
                }
                if (!((PGuards.isLong(value))) && ((!((CStructAccessFactory.INTEROP_LIBRARY_.getUncached().isPointer(value)))))) {
                    CStructAccess.WriteIntNode.writeManaged(value, offset, data, CStructAccessFactory.INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null }, value, offset, data);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

        }

        @GeneratedBy(CStructAccess.WriteIntNode.class)
        @DenyReplace
        private static final class WritePointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child CStructAccessFactory.WriteIntNodeGen.WritePointer0Data next_;
            @Node.Child InteropLibrary lib_;

            WritePointer0Data(CStructAccessFactory.WriteIntNodeGen.WritePointer0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(CStructAccess.WriteIntNode.class)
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

    }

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

    @GeneratedBy(CStructAccess.WritePointerNode.class)
    public static final class WritePointerNodeGen extends CStructAccess.WritePointerNode {

        static final InlineSupport.ReferenceField<WriteLong0Data> WRITE_LONG0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writeLong0_cache",
                        WriteLong0Data.class);

        static final InlineSupport.ReferenceField<WritePointer0Data> WRITE_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writePointer0_cache",
                        WritePointer0Data.class);

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private WriteLong0Data writeLong0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private WritePointer0Data writePointer0_cache;
        @Node.Child private CStructAccessFactory.WritePointerNodeGen.WriteManagedData writeManaged_cache;

        private WritePointerNodeGen() {
        }

        @Override
        @ExplodeLoop
        void execute(Object pointer, long offset, Object value) {
            // Each bit in state_0_ marks an active specialization: 0b1 writeLong cached, 0b10
            // writeLong uncached, 0b100 writePointer cached, 0b1000 writePointer uncached, 0b10000
            // writeManaged. Zero means nothing has run yet, so the call goes straight to
            // specialization.
            int currentState = state_0_;
            if (currentState != 0 /* is-active */) {
                if ((currentState & 0b11) != 0 /* is-state_0 writeLong(long, long, Object, InteropLibrary) cached || uncached */ && pointer instanceof Long) {
                    long pointerLong = (long) pointer;
                    if ((currentState & 0b1) != 0 /* is-active_ writeLong(long, long, Object, InteropLibrary) cached */) {
                        WriteLong0Data s0_ = writeLong0_cache;
                        if ((s0_ != null)) {
                            do {
                                // Each cached entry is bound to a value the library accepts. The
                                // list is walked until an entry takes this value, and if none
                                // does, control falls through to the uncached check or the slow
                                // path.
                                if (s0_.valueLib.accepts(value)) {
                                    writeLong(pointerLong, offset, value, s0_.valueLib);
                                    return;
                                }
                                s0_ = s0_.next;
                            } while (s0_ != null);
                        }
                    }
                    if ((currentState & 0b10) != 0 /* is-active_ writeLong(long, long, Object, InteropLibrary) uncached */) {
                        writeLong1Boundary(currentState, pointerLong, offset, value);
                        return;
                    }
                }
                if ((currentState & 0b11100) != 0 /* is-state_0 writePointer(Object, long, Object, InteropLibrary, InteropLibrary) cached || uncached || writeManaged(Object, long, Object, InteropLibrary, PCallCapiFunction) */) {
                    if ((currentState & 0b100) != 0 /* is-active_ writePointer(Object, long, Object, InteropLibrary, InteropLibrary) cached */) {
                        WritePointer0Data s1_ = writePointer0_cache;
                        if ((s1_ != null)) {
                            do {
                                // The guards are checked again on each call because an entry only
                                // fits the objects its libraries were created for. The check for a
                                // Long pointer keeps boxed Longs on the writeLong path.
                                if (s1_.lib.accepts(pointer) && s1_.valueLib.accepts(value) && !PGuards.isLong(pointer) && s1_.lib.isPointer(pointer)) {
                                    writePointer(pointer, offset, value, s1_.lib, s1_.valueLib);
                                    return;
                                }
                                s1_ = s1_.next;
                            } while (s1_ != null);
                        }
                    }
                    if ((currentState & 0b1000) != 0 /* is-active_ writePointer(Object, long, Object, InteropLibrary, InteropLibrary) uncached */) {

                        // The uncached interop calls need an encapsulating node so that errors and
                        // stack traces point to this node. The previous node is always restored in
                        // finally.
                        EncapsulatingNodeReference $encapsulating = EncapsulatingNodeReference.getCurrent();
                        Node $prev = $encapsulating.set(this);
                        try {
                            if (PGuards.isLong(pointer)) {
                                // Long values are not handled by this specialization
                            } else {
                                InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
                                if (lib.isPointer(pointer)) {
                                    writePointer1Boundary(currentState, pointer, offset, value);
                                    return;
                                }
                            }
                        } finally {
                            $encapsulating.set($prev);
                        }
                    }
                    if ((currentState & 0b10000) != 0 /* is-active_ writeManaged(Object, long, Object, InteropLibrary, PCallCapiFunction) */) {
                        CStructAccessFactory.WritePointerNodeGen.WriteManagedData s2_ = writeManaged_cache;
                        if (s2_ != null) {
                            // writeManaged only handles objects that are not native pointers. The
                            // dispatched library re-checks isPointer here because the same node
                            // may later see pointer objects.
                            if (!PGuards.isLong(pointer) && !s2_.lib.isPointer(pointer)) {
                                writeManaged(pointer, offset, value, s2_.lib, s2_.call);
                                return;
                            }
                        }
                    }
                }
            }
            // No active specialization matched, so compiled code is invalidated before the state
            // is changed. This keeps compiled code from running on a stale state_0_.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(pointer, offset, value);
        }

        @CompilerDirectives.TruffleBoundary
        private void writeLong1Boundary(int currentState, long pointerLong, long offset, Object value) {
            EncapsulatingNodeReference $encapsulating = EncapsulatingNodeReference.getCurrent();
            Node $prev = $encapsulating.set(this);
            try {
                // This variant needs no cache, and the uncached library is looked up for the
                // actual value on every call.
                InteropLibrary valueLib = INTEROP_LIBRARY_.getUncached(value);
                writeLong(pointerLong, offset, value, valueLib);
            } finally {
                $encapsulating.set($prev);
            }
        }

        @CompilerDirectives.TruffleBoundary
        private void writePointer1Boundary(int currentState, Object pointer, long offset, Object value) {
            InteropLibrary lib = INTEROP_LIBRARY_.getUncached();
            InteropLibrary valueLib = INTEROP_LIBRARY_.getUncached();
            writePointer(pointer, offset, value, lib, valueLib);
        }

        /**
         * Slow path: on the interpreter, checks the specializations in declaration order and
         * activates the first that matches. For a Long pointer it always returns inside the Long
         * branch, so the later branches only see non-Long pointers.
         */
        private void executeAndSpecialize(Object pointer, long offset, Object value) {
            int currentState = state_0_;
            if (pointer instanceof Long) {
                long pointerLong = (long) pointer;
                if ((currentState & 0b10) == 0 /* is-not-active_ writeLong(long, long, Object, InteropLibrary) uncached */) {
                    while (true) {
                        int count0_ = 0;
                        // Volatile read plus the compareAndSet further down let two threads
                        // specialize at once. Whoever loses the CAS starts again from a fresh
                        // read, so no inline cache entry is lost.
                        WriteLong0Data s0_ = WRITE_LONG0_CACHE_UPDATER.getVolatile(this);
                        WriteLong0Data s0_original = s0_;
                        // The head entry is checked first so the common case skips the walk.
                        // Otherwise count0_ counts every entry passed over, which gives the list
                        // length when nothing matches.
                        if (s0_ == null || !s0_.valueLib.accepts(value)) {
                            while (s0_ != null) {
                                if (s0_.valueLib.accepts(value)) {
                                    break;
                                }
                                count0_++;
                                s0_ = s0_.next;
                            }
                        }
                        if (s0_ == null) {
                            // Up to three cached entries, each with its own library for a
                            // different value. Once a fourth kind of value shows up, control falls
                            // through to the uncached variant.
                            if (count0_ < 3) {
                                // The new entry is linked in front of the list head read earlier.
                                // That is why the CAS has to compare against s0_original and not
                                // against the current field.
                                s0_ = this.insert(new WriteLong0Data(s0_original));
                                InteropLibrary valueLib = s0_.insert(INTEROP_LIBRARY_.create(value));
                                Objects.requireNonNull(valueLib, "Specialization 'writeLong(long, long, Object, InteropLibrary)' cache 'valueLib' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.valueLib = valueLib;
                                if (WRITE_LONG0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    currentState = currentState | 0b1 /* add-active_ writeLong(long, long, Object, InteropLibrary) cached */;
                                    state_0_ = currentState;
                                } else {
                                    continue;  // Retry
                                }
                            }
                        }
                        if (s0_ != null) {
                            writeLong(pointerLong, offset, value, s0_.valueLib);
                            return;
                        }
                        break;
                    }
                }
                {
                    InteropLibrary valueLib = null;
                    EncapsulatingNodeReference $encapsulating = EncapsulatingNodeReference.getCurrent();
                    Node $prev = $encapsulating.set(this);
                    try {

                        valueLib = INTEROP_LIBRARY_.getUncached(value);
                        // Switching to the uncached variant drops the cached list and clears bit
                        // 0b1 while setting 0b10. The fast path and this method then skip the
                        // cached walk for good. Example: state 0b1 becomes 0b10.
                        writeLong0_cache = null;
                        currentState = (currentState & 0xfffffffe /* remove-active_ writeLong(long, long, Object, InteropLibrary) cached */) | 0b10 /* add-active_ writeLong(long, long, Object, InteropLibrary) uncached */;
                        state_0_ = currentState;
                        writeLong(pointerLong, offset, value, valueLib);
                    } finally {
                        $encapsulating.set($prev);
                    }
                    return;
                }
            }
            // Only reached for non-Long pointers, or because the Long branch returned. This is
            // skipped once the uncached pointer variant (0b1000) is active, since the cached list
            // has already been replaced.
            if ((currentState & 0b1000) == 0 /* is-not-active_ writePointer(Object, long, Object, InteropLibrary, InteropLibrary) uncached */) {
                while (true) {
                    int count1_ = 0;
                    WritePointer0Data s1_ = WRITE_POINTER0_CACHE_UPDATER.getVolatile(this);
                    WritePointer0Data s1_original = s1_;
                    // Besides the two accepts checks, this repeats the full guard, so an entry
                    // only counts as a match if the pointer is not a Long and answers isPointer.
                    // Any other entry adds one to count1_.
                    if (s1_ == null || !s1_.lib.accepts(pointer) || !s1_.valueLib.accepts(value) || PGuards.isLong(pointer) || !s1_.lib.isPointer(pointer)) {
                        while (s1_ != null) {
                            if (s1_.lib.accepts(pointer) && s1_.valueLib.accepts(value) && !PGuards.isLong(pointer) && s1_.lib.isPointer(pointer)) {
                                break;
                            }
                            count1_++;
                            s1_ = s1_.next;
                        }
                    }
                    if (s1_ == null) {
                        if (!PGuards.isLong(pointer)) {
                            // The library is created and adopted before the guard is checked. When
                            // isPointer is false or the limit is reached, it still stays a child
                            // of this node.
                            InteropLibrary lib = this.insert(INTEROP_LIBRARY_.create(pointer));
                            if (lib.isPointer(pointer)) {
                                if (count1_ < 3) {
                                    s1_ = this.insert(new WritePointer0Data(s1_original));
                                    // The library is moved under the new data node so it belongs
                                    // to the cache entry that will hold it.
                                    lib = s1_.insert(lib);
                                    Objects.requireNonNull(lib, "Specialization 'writePointer(Object, long, Object, InteropLibrary, InteropLibrary)' cache 'lib' returned a 'null' default value. " +
                                                    "The cache initializer must never return a default value for this cache. " +
                                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.lib = lib;
                                    InteropLibrary valueLib = s1_.insert(INTEROP_LIBRARY_.create(value));
                                    Objects.requireNonNull(valueLib, "Specialization 'writePointer(Object, long, Object, InteropLibrary, InteropLibrary)' cache 'valueLib' returned a 'null' default value. " +
                                                    "The cache initializer must never return a default value for this cache. " +
                                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.valueLib = valueLib;
                                    // The publish works like the writeLong cache. A failed CAS
                                    // means another thread changed the list, so the lookup is
                                    // redone from the start.
                                    if (WRITE_POINTER0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        currentState = currentState | 0b100 /* add-active_ writePointer(Object, long, Object, InteropLibrary, InteropLibrary) cached */;
                                        state_0_ = currentState;
                                    } else {
                                        continue;  // Retry
                                    }
                                }
                            }
                        }
                    }
                    if (s1_ != null) {
                        writePointer(pointer, offset, value, s1_.lib, s1_.valueLib);
                        return;
                    }
                    break;
                }
            }
            {
                InteropLibrary pointerLib = null;
                InteropLibrary pointerValueLib = null;
                EncapsulatingNodeReference $encapsulating = EncapsulatingNodeReference.getCurrent();
                Node $prev = $encapsulating.set(this);
                try {
                    // With a Long pointer this does nothing and control falls through to the
                    // writeManaged check, which also rejects Longs.
                    if (PGuards.isLong(pointer)) {
                        // Long values are not handled by this specialization
                    } else {
                        pointerLib = INTEROP_LIBRARY_.getUncached();
                        if (pointerLib.isPointer(pointer)) {
                            pointerValueLib = INTEROP_LIBRARY_.getUncached();
                            // Same switch as for writeLong: bit 0b100 (cached) is cleared and
                            // 0b1000 (uncached) is set. Example: 0b100 | 0b1 becomes 0b1000 | 0b1.
                            writePointer0_cache = null;
                            currentState = (currentState & 0xfffffffb /* remove-active_ writePointer(Object, long, Object, InteropLibrary, InteropLibrary) cached */) | 0b1000 /* add-active_ writePointer(Object, long, Object, InteropLibrary, InteropLibrary) uncached */;
                            state_0_ = currentState;
                            writePointer(pointer, offset, value, pointerLib, pointerValueLib);
                            return;
                        }
                    }
                } finally {
                    $encapsulating.set($prev);
                }
            }
            if (!PGuards.isLong(pointer)) {
                // The dispatched library handles up to three receiver kinds itself, so
                // writeManaged keeps a single data node and no list.
                InteropLibrary lib = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                // This is the exact opposite of the writePointer guard. A non-Long object goes to
                // writeManaged only when it does not report itself as a native pointer.
                if (!lib.isPointer(pointer)) {
                    CStructAccessFactory.WritePointerNodeGen.WriteManagedData s2_ = this.insert(new CStructAccessFactory.WritePointerNodeGen.WriteManagedData());
                    lib = s2_.insert(lib);
                    Objects.requireNonNull(lib, "Specialization 'writeManaged(Object, long, Object, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.lib = lib;
                    CExtNodes.PCallCapiFunction call = s2_.insert(CExtNodes.PCallCapiFunction.create());
                    Objects.requireNonNull(call, "Specialization 'writeManaged(Object, long, Object, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.call = call;
                    // The fence makes the lib and call fields visible before the data node is
                    // published. Another thread reading writeManaged_cache without a lock then
                    // never sees them unset.
                    VarHandle.storeStoreFence();
                    this.writeManaged_cache = s2_;
                    currentState = currentState | 0b10000 /* add-active_ writeManaged(Object, long, Object, InteropLibrary, PCallCapiFunction) */;
                    state_0_ = currentState;
                    writeManaged(pointer, offset, value, lib, call);
                    return;
                }
            }
            // Only a Long-typed object that still fails PGuards.isLong, or a pointer rejected by
            // every guard, ends up here. The three nulls stand for the three arguments, which have
            // no child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, pointer, offset, value);
        }

        @Override
        public NodeCost getCost() {
            int currentState = this.state_0_;
            if (currentState == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else if ((currentState & (currentState - 1)) == 0 /* is-single-active */) {
                WriteLong0Data s0_ = this.writeLong0_cache;
                WritePointer0Data s1_ = this.writePointer0_cache;
                if ((s0_ == null || s0_.next == null) && (s1_ == null || s1_.next == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CStructAccess.WritePointerNode create() {
            return new CStructAccessFactory.WritePointerNodeGen();
        }

        @NeverDefault
        public static CStructAccess.WritePointerNode getUncached() {
            return UNCACHED;
        }

        /**
         * One inline-cache entry for writeLong. Entries form a singly linked list through next,
         * newest first, with at most three entries.
         */
        @GeneratedBy(CStructAccess.WritePointerNode.class)
        @DenyReplace
        private static final class WriteLong0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child CStructAccessFactory.WritePointerNodeGen.WriteLong0Data next;
            @Node.Child InteropLibrary valueLib;

            WriteLong0Data(CStructAccessFactory.WritePointerNodeGen.WriteLong0Data next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * One inline-cache entry for writePointer. It holds a pointer library and a value library,
         * each bound to the objects it was created for.
         */
        @GeneratedBy(CStructAccess.WritePointerNode.class)
        @DenyReplace
        private static final class WritePointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child CStructAccessFactory.WritePointerNodeGen.WritePointer0Data next;
            @Node.Child InteropLibrary lib;
            @Node.Child InteropLibrary valueLib;

            WritePointer0Data(CStructAccessFactory.WritePointerNodeGen.WritePointer0Data next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * The single, never-chained cache for writeManaged. It is built completely before being
         * published behind a store-store fence.
         */
        @GeneratedBy(CStructAccess.WritePointerNode.class)
        @DenyReplace
        private static final class WriteManagedData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child InteropLibrary lib;
            @Node.Child CExtNodes.PCallCapiFunction call;

            WriteManagedData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Shared stateless variant. It applies the same guards in the same order on every call,
         * using uncached libraries.
         */
        @GeneratedBy(CStructAccess.WritePointerNode.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.WritePointerNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            void execute(Object pointer, long offset, Object value) {
                if (pointer instanceof Long) {
                    long pointerLong = (long) pointer;
                    writeLong(pointerLong, offset, value, INTEROP_LIBRARY_.getUncached(value));
                    return;
                }
                if (!(PGuards.isLong(pointer))) {
                    if (INTEROP_LIBRARY_.getUncached(pointer).isPointer(pointer)) {
                        writePointer(pointer, offset, value,
                                        INTEROP_LIBRARY_.getUncached(pointer),
                                        INTEROP_LIBRARY_.getUncached(value));
                        return;
                    }
                }
                // This is reached only by non-Long pointers that fail isPointer. It matches the
                // cached writeManaged guard.
                if (!(PGuards.isLong(pointer)) && !(INTEROP_LIBRARY_.getUncached().isPointer(pointer))) {
                    writeManaged(pointer,
                                    offset,
                                    value,
                                    INTEROP_LIBRARY_.getUncached(),
                                    CExtNodes.PCallCapiFunction.getUncached());
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, pointer, offset, value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * The one shared instance must not be adopted into any tree, so it can be used from
             * many places.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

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

    @GeneratedBy(CStructAccess.WriteObjectNewRefNode.class)
    public static final class WriteObjectNewRefNodeGen extends CStructAccess.WriteObjectNewRefNode {

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child private CApiTransitions.NativePtrToPythonNode toPython;
        @Node.Child private CApiTransitions.PythonToNativeNewRefNode toNative;
        @Node.Child private InteropLibrary valueLib;
        @Node.Child private InteropLibrary lib;
        @Node.Child private CExtNodes.PCallCapiFunction writeManaged_call_;

        private WriteObjectNewRefNodeGen() {
        }

        @Override
        void execute(Object obj, long offset, Object value) {
            int state = this.state_0_;
            if (state != 0) {
                if ((state & 0b1) != 0) {
                    if (obj instanceof Long) {
                        long obj_ = (long) obj;
                        CApiTransitions.NativePtrToPythonNode toPython = this.toPython;
                        if (toPython != null) {
                            CApiTransitions.PythonToNativeNewRefNode toNative = this.toNative;
                            if (toNative != null) {
                                InteropLibrary valueLib = this.valueLib;
                                if (valueLib != null) {
                                    writeLong(obj_, offset, value, toPython, toNative, valueLib);
                                    return;
                                }
                            }
                        }
                    }
                }
                // Bits 0b10 and 0b100 are the two non-long specializations; testing them together
                // lets a node that only ever saw longs skip both branches with one check.
                if ((state & 0b110) != 0) {
                    if ((state & 0b10) != 0) {
                        CApiTransitions.NativePtrToPythonNode toPython = this.toPython;
                        if (toPython != null) {
                            CApiTransitions.PythonToNativeNewRefNode toNative = this.toNative;
                            if (toNative != null) {
                                InteropLibrary lib = this.lib;
                                if (lib != null) {
                                    InteropLibrary valueLib = this.valueLib;
                                    if (valueLib != null) {
                                        // The guard must be re-evaluated on every call because a
                                        // cached specialization bit only says the path was once
                                        // taken, not that this obj is a pointer. If it fails,
                                        // control falls through to the managed check and then to
                                        // respecialization.
                                        if (!PGuards.isLong(obj) && lib.isPointer(obj)) {
                                            writePointer(obj, offset, value, toPython, toNative, lib, valueLib);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if ((state & 0b100) != 0) {
                        InteropLibrary lib = this.lib;
                        if (lib != null) {
                            CApiTransitions.PythonToNativeNewRefNode toNative = this.toNative;
                            if (toNative != null) {
                                CExtNodes.PCallCapiFunction call = this.writeManaged_call_;
                                if (call != null) {
                                    // This guard is the exact complement of the writePointer guard
                                    // for non-long objects, so any non-long obj matches exactly
                                    // one of the two paths.
                                    if (!PGuards.isLong(obj) && !lib.isPointer(obj)) {
                                        writeManaged(obj, offset, value, lib, toNative, call);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached on the first call (state 0) or when no enabled specialization accepts the
            // arguments. Compiled code is invalidated because a new state bit may be added.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(obj, offset, value);
        }

        private void executeAndSpecialize(Object obj, long offset, Object value) {
            int state = this.state_0_;
            if (obj instanceof Long) {
                long obj_ = (long) obj;
                CApiTransitions.NativePtrToPythonNode toPythonThis = toPython;
                CApiTransitions.NativePtrToPythonNode toPython;
                if (toPythonThis != null) {
                    toPython = toPythonThis;
                } else {
                    // toPython, toNative, valueLib and lib are shared between specializations.
                    // Each is created only if no earlier specialization already created it, so a
                    // node that takes several paths still holds a single instance of each.
                    toPython = insert(CApiTransitionsFactory.NativePtrToPythonNodeGen.create());
                    // A null result cannot be stored, because null in a shared field marks it as
                    // not yet created and would make the fast path treat the cache as missing.
                    if (toPython == null) {
                        throw new IllegalStateException("Specialization 'writeLong(long, long, Object, NativePtrToPythonNode, PythonToNativeNewRefNode, InteropLibrary)' contains a shared cache with name 'toPython' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (toPythonThis == null) {
                    // The fence orders the child's initialization before its publication, so a
                    // thread that reads the field without locking never sees a partly built node.
                    VarHandle.storeStoreFence();
                    this.toPython = toPython;
                }
                CApiTransitions.PythonToNativeNewRefNode toNativeThis = toNative;
                CApiTransitions.PythonToNativeNewRefNode toNative;
                if (toNativeThis != null) {
                    toNative = toNativeThis;
                } else {
                    toNative = insert(CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create());
                    if (toNative == null) {
                        throw new IllegalStateException("Specialization 'writeLong(long, long, Object, NativePtrToPythonNode, PythonToNativeNewRefNode, InteropLibrary)' contains a shared cache with name 'toNative' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (toNativeThis == null) {
                    VarHandle.storeStoreFence();
                    this.toNative = toNative;
                }
                InteropLibrary valueLibThis = valueLib;
                InteropLibrary valueLib;
                if (valueLibThis != null) {
                    valueLib = valueLibThis;
                } else {
                    valueLib = insert(INTEROP_LIBRARY_.createDispatched(3));
                    if (valueLib == null) {
                        throw new IllegalStateException("Specialization 'writeLong(long, long, Object, NativePtrToPythonNode, PythonToNativeNewRefNode, InteropLibrary)' contains a shared cache with name 'valueLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (valueLibThis == null) {
                    VarHandle.storeStoreFence();
                    this.valueLib = valueLib;
                }
                // The state bit is set only after every cache this specialization needs is stored,
                // because the fast path reads the bit first and then expects non-null fields. A
                // null field there would still fall back to respecialization.
                this.state_0_ = state = state | 0b1;
                writeLong(obj_, offset, value, toPython, toNative, valueLib);
                return;
            }
            // Only Long instances took the branch above, so for a boxed Long this check and the
            // one at 215 are both false and the call ends in UnsupportedSpecializationException.
            if (!PGuards.isLong(obj)) {
                InteropLibrary libThis = lib;
                InteropLibrary lib;
                if (libThis != null) {
                    lib = libThis;
                } else {
                    // lib is created before the isPointer guard can be evaluated. It is published
                    // only at 194 or 229, once a specialization is chosen, and the freshly
                    // inserted node is otherwise left unreferenced by the field.
                    lib = insert(INTEROP_LIBRARY_.createDispatched(3));
                    if (lib == null) {
                        throw new IllegalStateException("Specialization 'writePointer(Object, long, Object, NativePtrToPythonNode, PythonToNativeNewRefNode, InteropLibrary, InteropLibrary)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (lib.isPointer(obj)) {
                    CApiTransitions.NativePtrToPythonNode toPythonThis = toPython;
                    CApiTransitions.NativePtrToPythonNode toPython;
                    if (toPythonThis != null) {
                        toPython = toPythonThis;
                    } else {
                        toPython = insert(CApiTransitionsFactory.NativePtrToPythonNodeGen.create());
                        if (toPython == null) {
                            throw new IllegalStateException("Specialization 'writePointer(Object, long, Object, NativePtrToPythonNode, PythonToNativeNewRefNode, InteropLibrary, InteropLibrary)' contains a shared cache with name 'toPython' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (toPythonThis == null) {
                        VarHandle.storeStoreFence();
                        this.toPython = toPython;
                    }
                    CApiTransitions.PythonToNativeNewRefNode toNativeThis = toNative;
                    CApiTransitions.PythonToNativeNewRefNode toNative;
                    if (toNativeThis != null) {
                        toNative = toNativeThis;
                    } else {
                        toNative = insert(CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create());
                        if (toNative == null) {
                            throw new IllegalStateException("Specialization 'writePointer(Object, long, Object, NativePtrToPythonNode, PythonToNativeNewRefNode, InteropLibrary, InteropLibrary)' contains a shared cache with name 'toNative' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (toNativeThis == null) {
                        VarHandle.storeStoreFence();
                        this.toNative = toNative;
                    }
                    // lib is published only after the pointer guard has succeeded, together with
                    // the other caches of writePointer.
                    if (libThis == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib;
                    }
                    InteropLibrary valueLibThis = valueLib;
                    InteropLibrary valueLib;
                    if (valueLibThis != null) {
                        valueLib = valueLibThis;
                    } else {
                        valueLib = insert(INTEROP_LIBRARY_.createDispatched(3));
                        if (valueLib == null) {
                            throw new IllegalStateException("Specialization 'writePointer(Object, long, Object, NativePtrToPythonNode, PythonToNativeNewRefNode, InteropLibrary, InteropLibrary)' contains a shared cache with name 'valueLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (valueLibThis == null) {
                        VarHandle.storeStoreFence();
                        this.valueLib = valueLib;
                    }
                    this.state_0_ = state = state | 0b10;
                    writePointer(obj, offset, value, toPython, toNative, lib, valueLib);
                    return;
                }
            }
            if (!PGuards.isLong(obj)) {
                InteropLibrary libThis = lib;
                InteropLibrary lib;
                if (libThis != null) {
                    lib = libThis;
                } else {
                    lib = insert(INTEROP_LIBRARY_.createDispatched(3));
                    if (lib == null) {
                        throw new IllegalStateException("Specialization 'writeManaged(Object, long, Object, InteropLibrary, PythonToNativeNewRefNode, PCallCapiFunction)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // If isPointer were true here, the branch at 163 would already have returned, so
                // in practice this path is for managed objects only.
                if (!lib.isPointer(obj)) {
                    if (libThis == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib;
                    }
                    CApiTransitions.PythonToNativeNewRefNode toNativeThis = toNative;
                    CApiTransitions.PythonToNativeNewRefNode toNative;
                    if (toNativeThis != null) {
                        toNative = toNativeThis;
                    } else {
                        toNative = insert(CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create());
                        if (toNative == null) {
                            throw new IllegalStateException("Specialization 'writeManaged(Object, long, Object, InteropLibrary, PythonToNativeNewRefNode, PCallCapiFunction)' contains a shared cache with name 'toNative' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (toNativeThis == null) {
                        VarHandle.storeStoreFence();
                        this.toNative = toNative;
                    }
                    // writeManaged_call_ belongs to this specialization alone, so it is created
                    // unconditionally, unlike the shared caches. requireNonNull enforces the
                    // never-default rule for it.
                    CExtNodes.PCallCapiFunction call = this.insert(CExtNodes.PCallCapiFunction.create());
                    Objects.requireNonNull(call, "Specialization 'writeManaged(Object, long, Object, InteropLibrary, PythonToNativeNewRefNode, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeManaged_call_ = call;
                    this.state_0_ = state = state | 0b100;
                    writeManaged(obj, offset, value, lib, toNative, call);
                    return;
                }
            }
            // The three nulls stand for the absence of child nodes for the three arguments.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, obj, offset, value);
        }

        /**
         * The state holds one bit per active specialization. A single set bit, e.g. 0b100 where
         * 0b100 & 0b011 == 0, is monomorphic; two or more, e.g. 0b101, is polymorphic.
         */
        public NodeCost getCost() {
            int state = this.state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is single bit */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CStructAccess.WriteObjectNewRefNode create() {
            return new WriteObjectNewRefNodeGen();
        }

        @NeverDefault
        public static CStructAccess.WriteObjectNewRefNode getUncached() {
            // One shared instance serves all uncached callers. It holds no per-site state, so
            // sharing it is possible.
            return UNCACHED;
        }

        @GeneratedBy(CStructAccess.WriteObjectNewRefNode.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.WriteObjectNewRefNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            void execute(Object obj, long offset, Object value) {
                if (obj instanceof Long) {
                    long obj_ = (long) obj;
                    writeLong(obj_, offset, value, CApiTransitionsFactory.NativePtrToPythonNodeGen.getUncached(), CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached(), INTEROP_LIBRARY_.getUncached());
                    return;
                }
                // This is the same guard order as the cached node. Long is tried first, then
                // pointer, then managed, so a given obj picks the same write routine in both
                // variants.
                if (!PGuards.isLong(obj) && INTEROP_LIBRARY_.getUncached().isPointer(obj)) {
                    writePointer(obj, offset, value, CApiTransitionsFactory.NativePtrToPythonNodeGen.getUncached(), CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached(), INTEROP_LIBRARY_.getUncached(), INTEROP_LIBRARY_.getUncached());
                    return;
                }
                if (!PGuards.isLong(obj) && !INTEROP_LIBRARY_.getUncached().isPointer(obj)) {
                    writeManaged(obj, offset, value, INTEROP_LIBRARY_.getUncached(), CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, obj, offset, value);
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Returning false keeps the shared singleton from being adopted into any one AST,
             * because it may appear under many parents at once.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
