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

/**
 * Generated factory for the C struct accessor nodes.
 */
@GeneratedBy(CStructAccess.class)
public final class CStructAccessFactory {
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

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
}
