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
}
