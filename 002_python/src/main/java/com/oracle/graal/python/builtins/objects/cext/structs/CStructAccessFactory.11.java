package com.oracle.graal.python.builtins.objects.cext.structs;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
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
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CStructAccess.class)
public final class CStructAccessFactory {

    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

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
}
