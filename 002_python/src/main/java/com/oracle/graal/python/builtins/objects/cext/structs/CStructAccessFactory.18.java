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
 * Generated node factories for {@link CStructAccess}, here the pointer-write node with its
 * specialization caches and cost logic.
 */
@GeneratedBy(CStructAccess.class)
public final class CStructAccessFactory {

    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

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

}
