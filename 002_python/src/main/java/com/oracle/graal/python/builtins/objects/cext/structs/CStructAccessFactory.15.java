package com.oracle.graal.python.builtins.objects.cext.structs;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport;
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
}
