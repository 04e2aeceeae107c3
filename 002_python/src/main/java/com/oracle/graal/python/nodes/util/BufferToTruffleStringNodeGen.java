/*
 * Turns a Python buffer-like object into a TruffleString of a given code-point length by choosing
 * among six strategies: a per-library inline cache or an uncached library for objects with an
 * internal byte array, native bytes-like storage, mmap objects, memory views, and a generic
 * fallback. The execute method tests the active strategies recorded as bits in the state field and
 * runs the first that matches. When none matches, control leaves compiled code and
 * executeAndSpecialize picks a strategy, creates its child nodes, sets its bit and runs it. The
 * FromByteArrayNode and FromNativePointerNode children are created once and shared by every
 * strategy that needs them.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.memoryview.PMemoryView;
import com.oracle.graal.python.builtins.objects.mmap.PMMap;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.FromByteArrayNode;
import com.oracle.truffle.api.strings.TruffleString.FromNativePointerNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(BufferToTruffleStringNode.class)
public final class BufferToTruffleStringNodeGen extends BufferToTruffleStringNode {

    /**
     * Reads and writes the bit field inside MMapData that stores the state of the inlined branch
     * profile used on the mmap path.
     */
    private static final InlineSupport.StateField MMAP_STATE_UPDATER = InlineSupport.StateField.create(MMapData.lookup_(), "mMap_state_0_");
    /**
     * Gives volatile reads and compare-and-set on the head of the cached-library list, so
     * concurrent specialization cannot lose entries.
     */
    static final InlineSupport.ReferenceField<WithInternalByteArrayData> WITH_INTERNAL_BYTE_ARRAY_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "withInternalByteArray0_cache",
                    WithInternalByteArrayData.class);

    /**
     * Branch profile whose state lives in bit 0 of MMapData's state field; it must be given the
     * MMapData node as its inlining target so that it reads the right field.
     */
    private static final InlinedBranchProfile INLINED_MMAP_UNSUPPORTED_POSIX = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, MMAP_STATE_UPDATER.subUpdater(0, 1)));

    /**
     * Library factories: they provide the uncached instance, per-object cached instances, and
     * dispatched instances with a fixed limit.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    /**
     * One bit per active strategy: 0b1 cached byte-array libraries, 0b10 uncached byte-array
     * library, 0b100 native bytes-like, 0b1000 mmap, 0b10000 memory view, 0b100000 fallback. Zero
     * means nothing has run yet.
     */
    @CompilationFinal private int state;

    /**
     * Shared by the byte-array, mmap and fallback strategies. It is created by whichever of them
     * specializes first.
     */
    @Child private TruffleString.FromByteArrayNode fromByteArrayNode;
    /**
     * Shared by the native bytes-like and mmap strategies.
     */
    @Child private TruffleString.FromNativePointerNode fromNativePointerNode;

    /**
     * Head of a linked list of at most four cached buffer libraries, newest first. It is accessed
     * through WITH_INTERNAL_BYTE_ARRAY_CACHE_UPDATER.
     */
    @Child @UnsafeAccessedField private WithInternalByteArrayData withInternalByteArray0_cache;

    @Child private MMapData mMapCache;

    /**
     * Child used for memory views. It is created with allowMemoryView false.
     */
    @Child private BufferToTruffleStringNode memoryViewNode;

    @Child private PythonBufferAccessLibrary fallbackBufferLib;

    private BufferToTruffleStringNodeGen(boolean allowMemoryView) {
        super(allowMemoryView);
    }

    /**
     * Returns true only when no strategy tried before the fallback could take the object. A
     * strategy that is not yet active but whose guard matches returns false, so specialization
     * gets the chance to activate it instead. Native bytes-like objects are always refused,
     * whatever the state. Example: with state 0b100000 and a PMMap argument, bit 0b1000 is clear,
     * so this returns false and execute specializes the mmap path.
     */
    private boolean fallbackGuard(int state, Object bufferObject, int codePointLengthInt) {
        if (((state & 0b10) == 0) && (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached().hasInternalByteArray(bufferObject))) {
            return false;
        }

        if (((bufferObject instanceof PBytesLike bytesLikeCast0)) && (isNativeByteSequenceStorage(bytesLikeCast0.getSequenceStorage()))) {
            return false;
        }

        if (((state & 0b1000) == 0) && (bufferObject instanceof PMMap)) {
            return false;
        }

        // A memory view counts only while allowMemoryView is set. Otherwise it is left to the
        // fallback.
        if (((state & 0b10000) == 0) && (bufferObject instanceof PMemoryView) && (allowMemoryView)) {
            return false;
        }

        return true;
    }

    @Override
    @ExplodeLoop
    public TruffleString execute(Object bufferObject, int codePointLengthInt) {
        // The state is read into a local once, so every test below sees the same snapshot.
        int state = this.state;
        if (state != 0) {
            if ((state & 0b11) != 0 /* is-active doWithInternalByteArray, cached or uncached library */) {
                // The null check on fromByteArrayNode guards against a state bit that was seen
                // before its shared child was published.
                if ((state & 0b1) != 0 /* is-active doWithInternalByteArray with cached libraries */ && 
                                fromByteArrayNode != null) {
                    // Walks the cached libraries in order. An entry is used only if its library
                    // accepts the object and reports an internal byte array.
                    for (WithInternalByteArrayData cache = this.withInternalByteArray0_cache; cache != null; cache = cache.next) {
                        if (cache.bufferLib.accepts(bufferObject) && cache.bufferLib.hasInternalByteArray(bufferObject)) {
                            return doWithInternalByteArray(bufferObject, codePointLengthInt, cache.bufferLib, fromByteArrayNode);
                        }
                    }
                }
                if ((state & 0b10) != 0 /* is-active doWithInternalByteArray with the uncached library */) {
                    // Uncached library calls have no node of their own, so this node is set as the
                    // encapsulating node for the call and restored in finally, even when the call
                    // throws.
                    EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulatingNode_.set(this);
                    try {
                        if (fromByteArrayNode != null && PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached().hasInternalByteArray(bufferObject)) {
                            return withInternalByteArray1Boundary(state, bufferObject, codePointLengthInt, fromByteArrayNode);
                        }
                    } finally {
                        encapsulatingNode_.set(prev_);
                    }
                }
            }
            // Native bytes-like objects are tested before mmap and memory view, which matches the
            // order used in executeAndSpecialize.
            if ((state & 0b100) != 0 /* is-active doNativeBytesLike(PBytesLike, int, FromNativePointerNode) */ && 
                            (bufferObject instanceof PBytesLike) && 
                            fromNativePointerNode != null && isNativeByteSequenceStorage(((PBytesLike) bufferObject).getSequenceStorage())) {
                {
                    PBytesLike bufferObject_ = (PBytesLike) bufferObject;
                    return doNativeBytesLike(bufferObject_, codePointLengthInt, fromNativePointerNode);
                }
            }
            if ((state & 0b1000) != 0 /* is-active doMMap(PMMap, int, Node, InlinedBranchProfile, PosixSupportLibrary, PythonBufferAccessLibrary, FromNativePointerNode, FromByteArrayNode) */ && 
                            (bufferObject instanceof PMMap) && 
                            mMapCache != null && fromNativePointerNode != null && fromByteArrayNode != null) {
                {
                    PMMap bufferObject_ = (PMMap) bufferObject;
                    MMapData mMapCache_ = (MMapData) this.mMapCache;
                    // The MMapData node is passed as the inlining target, so the shared branch
                    // profile keeps its bit in that node's state field.
                    return doMMap(bufferObject_, codePointLengthInt, mMapCache_, BufferToTruffleStringNodeGen.INLINED_MMAP_UNSUPPORTED_POSIX, mMapCache_.posixLib, mMapCache_.bufferLib, fromNativePointerNode, fromByteArrayNode);
                }
            }
            if ((state & 0b10000) != 0 /* is-active doMemoryView(PMemoryView, int, BufferToTruffleStringNode) */ && 
                            (bufferObject instanceof PMemoryView memoryViewVar) && 
                            memoryViewNode != null) {
                // The memory-view strategy assumes allowMemoryView never changes after
                // construction; this assertion checks that in builds with assertions on.
                assert DSLSupport.assertIdempotence(allowMemoryView);
                return doMemoryView(memoryViewVar, codePointLengthInt, memoryViewNode);
            }
            if ((state & 0b100000) != 0 /* is-active doWithInternalOrCopiedByteArray(Object, int, PythonBufferAccessLibrary, FromByteArrayNode) */ && 
                            fallbackBufferLib != null && fromByteArrayNode != null && fallbackGuard(state, bufferObject, codePointLengthInt)) {
                return doWithInternalOrCopiedByteArray(bufferObject, codePointLengthInt, fallbackBufferLib, fromByteArrayNode);
            }
        }
        // No active strategy matched. Compiled code is invalidated so the new state can be
        // compiled with the added strategy.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(bufferObject, codePointLengthInt);
    }

    /**
     * The uncached library call stays outside compiled code. This method only fetches the uncached
     * library and calls doWithInternalByteArray.
     */
    @TruffleBoundary
    private TruffleString withInternalByteArray1Boundary(int state, Object bufferObject, int codePointLengthInt, FromByteArrayNode fromByteArrayNode) {
        PythonBufferAccessLibrary bufferLib = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
        return doWithInternalByteArray(bufferObject, codePointLengthInt, bufferLib, fromByteArrayNode);
    }

    /**
     * Tries the strategies in the same order as execute and activates the first whose guard holds.
     * Each one creates any missing children and sets its state bit before it runs, so the next
     * call with a similar object takes the fast path.
     */
    private TruffleString executeAndSpecialize(Object bufferObject, int codePointLengthInt) {
        int state = this.state;
        // Once the uncached library is active, the cached list is never grown again.
        if ((state & 0b10) == 0 /* is-not doWithInternalByteArray with the uncached library */) {
            // retried when another thread installed a cache entry concurrently
            while (true) {
                // Counts existing entries, so the list stops at four. Example: with four entries
                // and an object that none accepts, count0_ reaches 4, no entry is added, and the
                // uncached path below takes over.
                int count0_ = 0;
                WithInternalByteArrayData cache = WITH_INTERNAL_BYTE_ARRAY_CACHE_UPDATER.getVolatile(this);
                WithInternalByteArrayData originalCache = cache;
                while (cache != null) {
                    if ((fromByteArrayNode != null) && cache.bufferLib.accepts(bufferObject) && cache.bufferLib.hasInternalByteArray(bufferObject)) {
                        break;
                    }
                    count0_++;
                    cache = cache.next;
                }
                if (cache == null) {
                    // A new library is created for this particular object. It is kept only if the
                    // object has an internal byte array and the list has room.
                    PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(bufferObject));
                    if (bufferLib__.hasInternalByteArray(bufferObject)) {
                        if (count0_ < (4)) {
                            // The new entry points to the head read before the scan. If another
                            // thread changed the head meanwhile, the compare-and-set below fails
                            // and the scan is repeated.
                            cache = insert(new WithInternalByteArrayData(originalCache));
                            cache.bufferLib = cache.insert(bufferLib__);
                            Objects.requireNonNull(cache.bufferLib, "Specialization 'doWithInternalByteArray(Object, int, PythonBufferAccessLibrary, FromByteArrayNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            FromByteArrayNode fromByteArrayNode_shared = this.fromByteArrayNode;
                            FromByteArrayNode fromByteArrayNode_;
                            if (fromByteArrayNode_shared != null) {
                                fromByteArrayNode_ = fromByteArrayNode_shared;
                            } else {
                                fromByteArrayNode_ = cache.insert(TruffleString.FromByteArrayNode.create());
                                if (fromByteArrayNode_ == null) {
                                    throw new IllegalStateException("Specialization 'doWithInternalByteArray(Object, int, PythonBufferAccessLibrary, FromByteArrayNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // The shared child is set only if still empty, so a node that another
                            // strategy already installed is kept.
                            if (this.fromByteArrayNode == null) {
                                this.fromByteArrayNode = fromByteArrayNode_;
                            }
                            if (!WITH_INTERNAL_BYTE_ARRAY_CACHE_UPDATER.compareAndSet(this, originalCache, cache)) {
                                continue;
                            }
                            // The bit is set only after the new entry is visible at the head of
                            // the list.
                            state = state | 0b1 /* add-active doWithInternalByteArray with cached libraries */;
                            this.state = state;
                        }
                    }
                }
                if (cache != null) {
                    return doWithInternalByteArray(bufferObject, codePointLengthInt, cache.bufferLib, fromByteArrayNode);
                }
                break;
            }
        }
        // The uncached library is reached when the object has an internal byte array but no cached
        // entry took it, either because the list is full or because the uncached strategy was
        // already active.
        PythonBufferAccessLibrary bufferLib;
        bufferLib = null;
        {
            EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulatingNode_.set(this);
            try {
                bufferLib = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                if (bufferLib.hasInternalByteArray(bufferObject)) {
                    FromByteArrayNode fromByteArrayNode_shared = this.fromByteArrayNode;
                    FromByteArrayNode fromByteArrayNode_;
                    if (fromByteArrayNode_shared != null) {
                        fromByteArrayNode_ = fromByteArrayNode_shared;
                    } else {
                        fromByteArrayNode_ = insert(TruffleString.FromByteArrayNode.create());
                        if (fromByteArrayNode_ == null) {
                            throw new IllegalStateException("Specialization 'doWithInternalByteArray(Object, int, PythonBufferAccessLibrary, FromByteArrayNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.fromByteArrayNode == null) {
                        // The fence makes the fully built child visible to other threads before
                        // the reference to it is.
                        VarHandle.storeStoreFence();
                        this.fromByteArrayNode = fromByteArrayNode_;
                    }
                    // The uncached library replaces the cached list: bit 0b1 is cleared and the
                    // list is dropped, so execute no longer walks it.
                    state = state & 0xfffffffe /* remove-active doWithInternalByteArray with cached libraries */;
                    state = state | 0b10 /* add-active doWithInternalByteArray with the uncached library */;
                    this.withInternalByteArray0_cache = null;
                    this.state = state;
                    return doWithInternalByteArray(bufferObject, codePointLengthInt, bufferLib, fromByteArrayNode_);
                }
            } finally {
                encapsulatingNode_.set(prev_);
            }
        }
        // Only bytes-like objects backed by native storage qualify. Managed storage falls through
        // to the later strategies.
        if ((bufferObject instanceof PBytesLike) && ((bufferObject instanceof PBytesLike bytesLikeCast3) && (isNativeByteSequenceStorage(bytesLikeCast3.getSequenceStorage())))) {
            FromNativePointerNode fromNativePointerNode_shared = this.fromNativePointerNode;
            FromNativePointerNode fromNativePointerNode_;
            if (fromNativePointerNode_shared != null) {
                fromNativePointerNode_ = fromNativePointerNode_shared;
            } else {
                fromNativePointerNode_ = insert(TruffleString.FromNativePointerNode.create());
                if (fromNativePointerNode_ == null) {
                    throw new IllegalStateException("Specialization 'doNativeBytesLike(PBytesLike, int, FromNativePointerNode)' contains a shared cache with name 'fromNativePointerNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.fromNativePointerNode == null) {
                VarHandle.storeStoreFence();
                this.fromNativePointerNode = fromNativePointerNode_;
            }
            state = state | 0b100 /* add-active doNativeBytesLike(PBytesLike, int, FromNativePointerNode) */;
            this.state = state;
            return doNativeBytesLike(((PBytesLike) bufferObject), codePointLengthInt, fromNativePointerNode_);
        }
        Node inliningTarget;
        inliningTarget = null;
        if ((bufferObject instanceof PMMap)) {
            // All mmap-specific children live under this MMapData node, which is also the target
            // for the inlined profile.
            MMapData mMapCache = insert(new MMapData());
            inliningTarget = mMapCache;
            // Dispatched libraries with limits of 4 (POSIX) and 1 (buffer access).
            PosixSupportLibrary posixLib = mMapCache.insert(BufferToTruffleStringNodeGen.POSIX_SUPPORT_LIBRARY_.createDispatched(4));
            Objects.requireNonNull(posixLib, "Specialization 'doMMap(PMMap, int, Node, InlinedBranchProfile, PosixSupportLibrary, PythonBufferAccessLibrary, FromNativePointerNode, FromByteArrayNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            mMapCache.posixLib = posixLib;
            PythonBufferAccessLibrary bufferLib_ = mMapCache.insert(BufferToTruffleStringNodeGen.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
            Objects.requireNonNull(bufferLib_, "Specialization 'doMMap(PMMap, int, Node, InlinedBranchProfile, PosixSupportLibrary, PythonBufferAccessLibrary, FromNativePointerNode, FromByteArrayNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            mMapCache.bufferLib = bufferLib_;
            FromNativePointerNode fromNativePointerNode_shared1 = this.fromNativePointerNode;
            FromNativePointerNode fromNativePointerNode_1;
            if (fromNativePointerNode_shared1 != null) {
                fromNativePointerNode_1 = fromNativePointerNode_shared1;
            } else {
                fromNativePointerNode_1 = mMapCache.insert(TruffleString.FromNativePointerNode.create());
                if (fromNativePointerNode_1 == null) {
                    throw new IllegalStateException("Specialization 'doMMap(PMMap, int, Node, InlinedBranchProfile, PosixSupportLibrary, PythonBufferAccessLibrary, FromNativePointerNode, FromByteArrayNode)' contains a shared cache with name 'fromNativePointerNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.fromNativePointerNode == null) {
                this.fromNativePointerNode = fromNativePointerNode_1;
            }
            FromByteArrayNode fromByteArrayNode_shared1 = this.fromByteArrayNode;
            FromByteArrayNode fromByteArrayNode_1;
            if (fromByteArrayNode_shared1 != null) {
                fromByteArrayNode_1 = fromByteArrayNode_shared1;
            } else {
                fromByteArrayNode_1 = mMapCache.insert(TruffleString.FromByteArrayNode.create());
                if (fromByteArrayNode_1 == null) {
                    throw new IllegalStateException("Specialization 'doMMap(PMMap, int, Node, InlinedBranchProfile, PosixSupportLibrary, PythonBufferAccessLibrary, FromNativePointerNode, FromByteArrayNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.fromByteArrayNode == null) {
                this.fromByteArrayNode = fromByteArrayNode_1;
            }
            // The fence publishes the complete MMapData, with both libraries set, before
            // this.mMapCache and the state bit that execute tests.
            VarHandle.storeStoreFence();
            this.mMapCache = mMapCache;
            state = state | 0b1000 /* add-active doMMap(PMMap, int, Node, InlinedBranchProfile, PosixSupportLibrary, PythonBufferAccessLibrary, FromNativePointerNode, FromByteArrayNode) */;
            this.state = state;
            return doMMap(((PMMap) bufferObject), codePointLengthInt, inliningTarget, INLINED_MMAP_UNSUPPORTED_POSIX, posixLib, bufferLib_, fromNativePointerNode_1, fromByteArrayNode_1);
        }
        // Memory views take this path only when allowMemoryView is set. Otherwise they reach the
        // fallback.
        if ((bufferObject instanceof PMemoryView) && (allowMemoryView)) {
            // The child is built with allowMemoryView false, so it can never take this memory-view
            // path itself.
            BufferToTruffleStringNode memoryViewNode_ = (BufferToTruffleStringNode) insert(BufferToTruffleStringNode.create(false));
            Objects.requireNonNull(memoryViewNode_, "Specialization 'doMemoryView(PMemoryView, int, BufferToTruffleStringNode)' cache 'bufferToTruffleStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.memoryViewNode = memoryViewNode_;
            state = state | 0b10000 /* add-active doMemoryView(PMemoryView, int, BufferToTruffleStringNode) */;
            this.state = state;
            return doMemoryView(((PMemoryView) bufferObject), codePointLengthInt, memoryViewNode_);
        }
        // The generic strategy, which receives everything the earlier guards rejected, uses a
        // dispatched library with a limit of 5.
        PythonBufferAccessLibrary bufferLib_ = insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(5));
        Objects.requireNonNull(bufferLib_, "Specialization 'doWithInternalOrCopiedByteArray(Object, int, PythonBufferAccessLibrary, FromByteArrayNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.fallbackBufferLib = bufferLib_;
        FromByteArrayNode fromByteArrayNode_shared2 = this.fromByteArrayNode;
        FromByteArrayNode fromByteArrayNode_2;
        if (fromByteArrayNode_shared2 != null) {
            fromByteArrayNode_2 = fromByteArrayNode_shared2;
        } else {
            fromByteArrayNode_2 = insert(TruffleString.FromByteArrayNode.create());
            if (fromByteArrayNode_2 == null) {
                throw new IllegalStateException("Specialization 'doWithInternalOrCopiedByteArray(Object, int, PythonBufferAccessLibrary, FromByteArrayNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
            }
        }
        if (this.fromByteArrayNode == null) {
            VarHandle.storeStoreFence();
            this.fromByteArrayNode = fromByteArrayNode_2;
        }
        // When this bit is set, execute tests the fallback guard only after all other active
        // strategies have declined the object.
        state = state | 0b100000 /* add-active doWithInternalOrCopiedByteArray(Object, int, PythonBufferAccessLibrary, FromByteArrayNode) */;
        this.state = state;
        return doWithInternalOrCopiedByteArray(bufferObject, codePointLengthInt, bufferLib_, fromByteArrayNode_2);
    }

    @Override
    public NodeCost getCost() {
        int state = this.state;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // A nonzero value with no other bit set has exactly one bit. Example: 0b1000 & 0b0111
            // = 0. The node counts as monomorphic if, in addition, the cached list has at most one
            // entry.
            if ((state & (state - 1)) == 0 /* only one specialization active */) {
                WithInternalByteArrayData cache = this.withInternalByteArray0_cache;
                if (cache == null || cache.next == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static BufferToTruffleStringNode create(boolean allowMemoryView) {
        return new BufferToTruffleStringNodeGen(allowMemoryView);
    }

    @GeneratedBy(BufferToTruffleStringNode.class)
    @DenyReplace
    private static final class MMapData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Only bit 0 is used, by the inlined unsupported-POSIX branch profile.
         */
        @CompilationFinal @UnsafeAccessedField private int mMap_state_0_;
        @Child PosixSupportLibrary posixLib;
        @Child PythonBufferAccessLibrary bufferLib;

        MMapData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives MMAP_STATE_UPDATER access to this class's private state field.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    @GeneratedBy(BufferToTruffleStringNode.class)
    @DenyReplace
    private static final class WithInternalByteArrayData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Points to an older entry, or null at the tail. The list is built by prepending only.
         */
        @Child WithInternalByteArrayData next;
        @Child PythonBufferAccessLibrary bufferLib;

        WithInternalByteArrayData(WithInternalByteArrayData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }
}
