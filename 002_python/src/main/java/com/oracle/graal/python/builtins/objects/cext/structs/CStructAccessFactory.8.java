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
}
