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

    @GeneratedBy(CStructAccess.WriteIntNode.class)
    public static final class WriteIntNodeGen extends CStructAccess.WriteIntNode {

        static final InlineSupport.ReferenceField<CStructAccessFactory.WriteIntNodeGen.WritePointer0Data> WRITE_POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writePointer0_cache", CStructAccessFactory.WriteIntNodeGen.WritePointer0Data.class);

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private CStructAccessFactory.WriteIntNodeGen.WritePointer0Data writePointer0_cache;
        @Node.Child private CStructAccessFactory.WriteIntNodeGen.WriteManagedData writeManaged_cache;

        private static final CStructAccess.WriteIntNode UNCACHED = new Uncached();

        private WriteIntNodeGen() {
        }

        /**
         * Dispatches to the active specializations and falls back to
         * {@link #executeAndSpecialize} if none of them matches.
         */
        @Override
        @ExplodeLoop
        void execute(Object value, long offset, int data) {
            // State bits: 0b1 writeLong, 0b10 writePointer with cached libraries, 0b100
            // writePointer with uncached library, 0b1000 writeManaged.
            int state = state_0_;
            InteropLibrary lib;
            if (state != 0 /* is-active */) {
                // A Long is always written by writeLong, so it is tested first and never reaches
                // the pointer or managed paths.
                if ((state & 0b1) != 0 /* is-active writeLong */ && value instanceof Long) {
                    long longValue = (long) value;
                    CStructAccess.WriteIntNode.writeLong(longValue, offset, data);
                    return;
                }
                if ((state & 0b1110) != 0 /* is-active writePointer (cached or uncached) || writeManaged */) {
                    if ((state & 0b10) != 0 /* is-active writePointer with cached libraries */) {
                        for (CStructAccessFactory.WriteIntNodeGen.WritePointer0Data s = this.writePointer0_cache; s != null; s = s.next_) {
                            // The isLong guard keeps boxed or Python long values out of the
                            // pointer path; they are handled by writeLong or rejected.
                            if ((s.lib_.accepts(value)) && (!((PGuards.isLong(value)))) && (s.lib_.isPointer(value))) {
                                CStructAccess.WriteIntNode.writePointer(value, offset, data, s.lib_);
                                return;
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active writePointer with uncached library */) {
                        // Sets this node as the encapsulating node while the uncached library
                        // runs, so errors and stack information are attributed here; the previous
                        // node is always restored in finally.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            {
                                if ((!((PGuards.isLong(value)))) && ((lib = CStructAccessFactory.INTEROP_LIBRARY_.getUncached()).isPointer(value))) {
                                    writePointer1Boundary(state, value, offset, data);
                                    return;
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active writeManaged */) {
                        CStructAccessFactory.WriteIntNodeGen.WriteManagedData s2_ = this.writeManaged_cache;
                        if (s2_ != null) {
                            // writeManaged applies only to values that are not pointers, which
                            // keeps it disjoint from both writePointer variants.
                            if ((!((PGuards.isLong(value)))) && ((!((s2_.lib_.isPointer(value)))))) {
                                CStructAccess.WriteIntNode.writeManaged(value, offset, data, s2_.lib_, s2_.call_);
                                return;
                            }
                        }
                    }
                }
            }
            // No active specialization matched, so compiled code is invalidated before the state
            // and caches are changed in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(value, offset, data);
        }

        /**
         * The uncached library is called behind a boundary so its dispatch is not inlined into
         * compiled code.
         */
        @CompilerDirectives.TruffleBoundary
        private void writePointer1Boundary(int state, Object value, long offset, int data) {
            InteropLibrary lib = CStructAccessFactory.INTEROP_LIBRARY_.getUncached();
            CStructAccess.WriteIntNode.writePointer(value, offset, data, lib);
        }

        /**
         * Activates the first specialization that accepts the arguments and executes it.
         */
        private void executeAndSpecialize(Object value, long offset, int data) {
            // Specialization order matters: Long first, then cached pointer libraries, then the
            // uncached pointer library, then writeManaged.
            int state = state_0_;
            InteropLibrary lib;
            if (value instanceof Long) {
                long longValue = (long) value;
                state = state | 0b1 /* add-active writeLong */;
                state_0_ = state;
                CStructAccess.WriteIntNode.writeLong(longValue, offset, data);
                return;
            } else {
                // Once the uncached-library specialization is active, new cache entries are never
                // created; this keeps the node from growing again after it went generic.
                if ((state & 0b100) == 0 /* is-not writePointer with uncached library */) {
                    while (true) {
                        int cacheCount = 0;
                        // Read with volatile semantics so the list seen here matches the value
                        // compared in compareAndSet below.
                        CStructAccessFactory.WriteIntNodeGen.WritePointer0Data s0_original_ = WRITE_POINTER0_CACHE_UPDATER.getVolatile(this);
                        CStructAccessFactory.WriteIntNodeGen.WritePointer0Data s0_ = s0_original_;
                        while (s0_ != null) {
                            if ((s0_.lib_.accepts(value)) && (!((PGuards.isLong(value)))) && (s0_.lib_.isPointer(value))) {
                                break;
                            }
                            s0_ = s0_.next_;
                            // Counts the entries walked, so a miss leaves cacheCount equal to the
                            // list length; for example two entries give 2, which still allows one
                            // more.
                            cacheCount++;
                        }
                        if (s0_ == null && !PGuards.isLong(value)) {
                            lib = (this.insert((CStructAccessFactory.INTEROP_LIBRARY_.create(value))));
                            // At most three cached libraries are kept; a fourth pointer value that
                            // no entry accepts falls through to the uncached-library path below.
                            if ((lib.isPointer(value)) && cacheCount < 3) {
                                s0_ = WriteIntNodeGen.this.insert(new CStructAccessFactory.WriteIntNodeGen.WritePointer0Data(s0_original_));
                                Objects.requireNonNull(s0_.insert((lib)), "Specialization 'writePointer(Object, long, int, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.lib_ = lib;
                                // Publishes the new cache head only if no other thread changed the
                                // list since it was read; on failure the whole lookup restarts
                                // from a fresh read so a concurrently added entry is neither lost
                                // nor duplicated.
                                if (!WRITE_POINTER0_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                                    continue;
                                }
                                state = state | 0b10 /* add-active writePointer with cached libraries */;
                                state_0_ = state;
                            }
                        }
                        // Either an existing entry matched or a new one was just inserted; both
                        // run the cached-library pointer write.
                        if (s0_ != null) {
                            CStructAccess.WriteIntNode.writePointer(value, offset, data, s0_.lib_);
                            return;
                        }
                        break;
                    }
                }
                lib = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    {
                        if ((!((PGuards.isLong(value)))) && ((lib = CStructAccessFactory.INTEROP_LIBRARY_.getUncached()).isPointer(value))) {
                            // Switching to the uncached library drops the cached list and its
                            // state bit, so afterwards only the generic pointer path runs for
                            // pointer values.
                            this.writePointer0_cache = null;
                            state = (state & 0xfffffffd) /* remove-active writePointer with cached libraries */;
                            state = state | 0b100 /* add-active writePointer with uncached library */;
                            state_0_ = state;
                            CStructAccess.WriteIntNode.writePointer(value, offset, data, lib);
                            return;
                        }
                    }
                } finally {
                    encapsulating_.set(prev_);
                }
                if ((!((PGuards.isLong(value))))) {
                    // A dispatched library with a limit of three serves many receiver types, since
                    // writeManaged holds a single cache entry for all non-pointer values.
                    lib = (this.insert((CStructAccessFactory.INTEROP_LIBRARY_.createDispatched(3))));
                    if (!lib.isPointer(value)) {
                        CStructAccessFactory.WriteIntNodeGen.WriteManagedData s2_ = WriteIntNodeGen.this.insert(new CStructAccessFactory.WriteIntNodeGen.WriteManagedData());
                        Objects.requireNonNull(s2_.insert((lib)), "Specialization 'writeManaged(Object, long, int, InteropLibrary, PCallCapiFunction)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.lib_ = lib;
                        CExtNodes.PCallCapiFunction callNode = (s2_.insert(CExtNodes.PCallCapiFunction.create()));
                        Objects.requireNonNull(callNode, "Specialization 'writeManaged(Object, long, int, InteropLibrary, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.call_ = callNode;
                        // Orders the stores of lib_ and call_ before the cache becomes visible, so
                        // a thread that sees writeManaged_cache never sees its fields still null.
                        VarHandle.storeStoreFence();
                        this.writeManaged_cache = s2_;
                        state = state | 0b1000 /* add-active writeManaged */;
                        state_0_ = state;
                        CStructAccess.WriteIntNode.writeManaged(value, offset, data, lib, callNode);
                        return;
                    }
                }
                // Only reached for values for which PGuards.isLong holds but that are not a
                // java.lang.Long, since every other value is either a pointer or not.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null }, value, offset, data);
            }
        }

        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // True when exactly one bit is set, for example 0b10; with one specialization and at
            // most one cache entry the node reports MONOMORPHIC.
            if ((state & (state - 1)) == 0 /* is-single-active  */) {
                CStructAccessFactory.WriteIntNodeGen.WritePointer0Data s0_ = writePointer0_cache;
                if (s0_ == null || (s0_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CStructAccess.WriteIntNode create() {
            return new CStructAccessFactory.WriteIntNodeGen();
        }

        @NeverDefault
        public static CStructAccess.WriteIntNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CStructAccess.WriteIntNode.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.WriteIntNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            void execute(Object value, long offset, int data) {
                if (value instanceof Long) {
                    long longValue = (long) value;
                    CStructAccess.WriteIntNode.writeLong(longValue, offset, data);
                    return;
                }
                // Looks up an uncached library for this specific value, while the managed path
                // below uses the generic uncached library.
                if (!((PGuards.isLong(value))) && ((CStructAccessFactory.INTEROP_LIBRARY_.getUncached(value)).isPointer(value))) {
                    CStructAccess.WriteIntNode.writePointer(value, offset, data, CStructAccessFactory.INTEROP_LIBRARY_.getUncached(value));
                    return;
                }
                if (!((PGuards.isLong(value))) && ((!((CStructAccessFactory.INTEROP_LIBRARY_.getUncached().isPointer(value)))))) {
                    CStructAccess.WriteIntNode.writeManaged(value, offset, data, CStructAccessFactory.INTEROP_LIBRARY_.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null }, value, offset, data);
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

        @GeneratedBy(CStructAccess.WriteIntNode.class)
        @DenyReplace
        private static final class WritePointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child CStructAccessFactory.WriteIntNodeGen.WritePointer0Data next_;
            @Node.Child InteropLibrary lib_;

            WritePointer0Data(CStructAccessFactory.WriteIntNodeGen.WritePointer0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(CStructAccess.WriteIntNode.class)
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

    }
}
