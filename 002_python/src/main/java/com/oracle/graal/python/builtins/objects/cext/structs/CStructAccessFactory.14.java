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
}
