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
 * Generated factory for the C struct access nodes, including the node that writes double values,
 * with its specialization caches, its cost reporting, its factory methods and its uncached variant.
 */
@GeneratedBy(CStructAccess.class)
public final class CStructAccessFactory {

    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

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

}
