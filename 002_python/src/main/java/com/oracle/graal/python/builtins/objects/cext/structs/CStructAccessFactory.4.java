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

}
