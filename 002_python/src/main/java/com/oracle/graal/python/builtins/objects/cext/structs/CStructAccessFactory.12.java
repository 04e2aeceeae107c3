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
}
