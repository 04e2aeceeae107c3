/*
 * Converts an argument to a TruffleString by dispatching on its runtime type: TruffleString goes
 * to doString, PString to doPString, PBytes to doBytes, and any other value to doPathLike. The
 * state_ bit mask records which cases are active. execute tries the active cases in a fixed order
 * and otherwise falls back to executeAndSpecialize, which picks the first matching case, builds
 * and publishes its cached children, sets its bit and runs it. The byteIndexOfCP child is shared
 * by the string, PString and bytes cases and is filled in only while still null. Bytes first uses
 * a cached buffer library that must accept the value and later switches for good to a variant that
 * looks the library up uncached. The nested Uncached class runs the same dispatch with no state at
 * all.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyUnicodeFSDecoderNode.class)
public final class PyUnicodeFSDecoderNodeGen extends PyUnicodeFSDecoderNode {

    /**
     * Accessor for the int state field inside PStringData that holds the inlined cast node's state
     * bits; it is created through PStringData.lookup() because that field is private to the holder
     * class.
     */
    private static final InlineSupport.StateField P_STRING__PY_UNICODE_F_S_DECODER_NODE_P_STRING_STATE_0_UPDATER = InlineSupport.StateField.create(PStringData.lookup(), "pString_state_0_");
    /**
     * Same kind of accessor for FallbackData's fallback_state_0_, which holds the state bits of
     * the inlined fspath node.
     */
    private static final InlineSupport.StateField FALLBACK__PY_UNICODE_F_S_DECODER_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup(), "fallback_state_0_");
    /**
     * Lets executeAndSpecialize read bytes0_cache with volatile semantics and replace it with
     * compare-and-set, so two threads that specialize at once cannot both install a holder.
     */
    static final InlineSupport.ReferenceField<Bytes0Data> BYTES0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "bytes0_cache", Bytes0Data.class);
    /**
     * The cast node keeps no fields of its own: it uses bits 0 to 7 of pString_state_0_ and the
     * three reference fields of PStringData. Its calls therefore need a PStringData instance as
     * inlining target, and execute passes pString_cache for that.
     */
    private static final CastToTruffleStringNode INLINED_P_STRING_CAST = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, P_STRING__PY_UNICODE_F_S_DECODER_NODE_P_STRING_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(PStringData.lookup(), "pString_cast__field1_", Node.class), InlineSupport.ReferenceField.create(PStringData.lookup(), "pString_cast__field2_", Node.class), InlineSupport.ReferenceField.create(PStringData.lookup(), "pString_cast__field3_", Node.class)));
    /**
     * The fspath node uses bits 0 to 3 of fallback_state_0_ and one reference field of
     * FallbackData, so fallback_cache must be passed as its inlining target.
     */
    private static final PyOSFSPathNode INLINED_FALLBACK_FSPATH_NODE = PyOSFSPathNodeGen.inline(InlineSupport.InlineTarget.create(PyOSFSPathNode.class, FALLBACK__PY_UNICODE_F_S_DECODER_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(FallbackData.lookup(), "fallback_fspathNode__field1_", Node.class)));
    /**
     * Single stateless instance returned by getUncached; it is never adopted into a tree, so it
     * can be shared.
     */
    private static final Uncached UNCACHED = new Uncached();
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Bit 0b1 is doString, 0b10 doPString, 0b100 bytes with the cached library, 0b1000 bytes with
     * the uncached library, 0b10000 doPathLike. Zero means nothing has been specialized yet.
     */
    @CompilerDirectives.CompilationFinal private int state_;

    /**
     * Shared by three cases; whichever case specializes first creates it, and later cases reuse
     * it.
     */
    @Node.Child private TruffleString.ByteIndexOfCodePointNode byteIndexOfCP;
    @Node.Child private PStringData pString_cache;
    /**
     * Read and written both directly and through BYTES0_CACHE_UPDATER, so the field must stay
     * under this exact name.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Bytes0Data bytes0_cache;
    @Node.Child private Bytes1Data bytes1_cache;
    @Node.Child private FallbackData fallback_cache;

    private PyUnicodeFSDecoderNodeGen() {
    }

    /**
     * Keeps the path-like case from taking a value that a typed case should handle but has not yet
     * specialized for. For example, with only 0b10000 set, a TruffleString returns false here and
     * reaches executeAndSpecialize, which enables doString. For PBytes only the uncached-library
     * bit 0b1000 counts, so a PBytes that the cached library rejects is also refused and ends up
     * specializing that variant.
     */
    private boolean fallbackGuard(int state, Object arg0Value) {
        if ((state & 0b1) == 0 /* is-inactive String */ && arg0Value instanceof TruffleString) {
            return false;
        }
        if ((state & 0b10) == 0 /* is-inactive PString */ && arg0Value instanceof PString) {
            return false;
        }
        if ((state & 0b1000) == 0 /* is-inactive PBytes */ && arg0Value instanceof PBytes) {
            return false;
        }
        return true;
    }

    @Override
    public TruffleString execute(Frame frameValue, Object arg0Value) {
        int state = state_;
        if (state != 0) {
            if ((state & 0b1) != 0 /* is-active doString(TruffleString, ByteIndexOfCodePointNode) */ && arg0Value instanceof TruffleString) {
                TruffleString arg0Value_ = (TruffleString) arg0Value;
                TruffleString.ByteIndexOfCodePointNode indexOfCP = this.byteIndexOfCP;
                if (indexOfCP != null) {
                    return doString(arg0Value_, indexOfCP);
                }
            }
            if ((state & 0b10) != 0 /* is-active doPString(PString, Node, CastToTruffleStringNode, ByteIndexOfCodePointNode) */ && arg0Value instanceof PString) {
                PString arg0Value_ = (PString) arg0Value;
                PStringData s2_ = this.pString_cache;
                if (s2_ != null) {
                    TruffleString.ByteIndexOfCodePointNode indexOfCP = this.byteIndexOfCP;
                    if (indexOfCP != null) {
                        Node inliningTarget = s2_;
                        return doPString(arg0Value_, inliningTarget, INLINED_P_STRING_CAST, indexOfCP);
                    }
                }
            }
            if ((state & 0b1100) != 0 /* is-active doBytes(PBytes, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode, ByteIndexOfCodePointNode) */ && arg0Value instanceof PBytes) {
                PBytes arg0Value_ = (PBytes) arg0Value;
                // Both bytes variants can be active at once while executeAndSpecialize is
                // switching between them, so the cached one is tried first and the uncached one
                // second.
                if ((state & 0b100) != 0 /* is-active doBytes(PBytes, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode, ByteIndexOfCodePointNode) */) {
                    Bytes0Data s4_ = this.bytes0_cache;
                    if (s4_ != null) {
                        TruffleString.ByteIndexOfCodePointNode indexOfCP = this.byteIndexOfCP;
                        // The cached library was created for one particular receiver, so accepts()
                        // must pass before it is used on this value. Otherwise control falls
                        // through to the next check.
                        if (indexOfCP != null && s4_.bufferLib.accepts(arg0Value_)) {
                            return doBytes(arg0Value_, s4_.bufferLib, s4_.fromByteArrayNode, s4_.switchEncodingNode, indexOfCP);
                        }
                    }
                }
                if ((state & 0b1000) != 0 /* is-active doBytes(PBytes, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode, ByteIndexOfCodePointNode) */) {
                    Bytes1Data s5_ = this.bytes1_cache;
                    if (s5_ != null) {
                        TruffleString.ByteIndexOfCodePointNode indexOfCP = this.byteIndexOfCP;
                        if (indexOfCP != null) {
                            // The uncached library lookup runs behind a TruffleBoundary so that it
                            // stays out of compiled code.
                            return bytes1Boundary(state, s5_, arg0Value_, indexOfCP);
                        }
                    }
                }
            }
            if ((state & 0b10000) != 0 /* is-active doPathLike(VirtualFrame, Object, Node, PyOSFSPathNode, PyUnicodeFSDecoderNode) */) {
                FallbackData s6_ = this.fallback_cache;
                if (s6_ != null) {
                    // The guard must hold even while doPathLike is active; otherwise a string or
                    // bytes value whose own case is inactive would be decoded as path-like.
                    if (fallbackGuard(state, arg0Value)) {
                        Node inliningTarget = s6_;
                        return doPathLike((VirtualFrame) frameValue, arg0Value, inliningTarget, INLINED_FALLBACK_FSPATH_NODE, s6_.recursive);
                    }
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value);
    }

    /**
     * Runs the uncached-library bytes case outside compiled code. This node is set as the current
     * encapsulating node during the call, and the finally block restores the previous one, even
     * when doBytes throws.
     */
    @CompilerDirectives.TruffleBoundary
    private TruffleString bytes1Boundary(int state, PyUnicodeFSDecoderNodeGen.Bytes1Data s5_, PBytes arg0Value_, TruffleString.ByteIndexOfCodePointNode indexOfCP) {
        PythonBufferAccessLibrary bufferLib = null;
        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
        Node prev_ = encapsulating_.set(this);
        try {
            {
                bufferLib = (PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY.getUncached(arg0Value_);
                return doBytes(arg0Value_, bufferLib, s5_.fromByteArrayNode, s5_.switchEncodingNode, indexOfCP);
            }
        } finally {
            encapsulating_.set(prev_);
        }
    }

    /**
     * Runs in the interpreter after invalidation. It checks the types in the same order as
     * execute, so a value is always assigned to the first case that can take it, and the case it
     * enables is also the one that runs for this call.
     */
    private TruffleString executeAndSpecialize(Frame frameValue, Object arg0Value) {
        int state = state_;
        if (arg0Value instanceof TruffleString) {
            TruffleString arg0Value_ = (TruffleString) arg0Value;
            TruffleString.ByteIndexOfCodePointNode sharedIndexOfCP__ = this.byteIndexOfCP;
            TruffleString.ByteIndexOfCodePointNode indexOfCP;
            if (sharedIndexOfCP__ != null) {
                indexOfCP = sharedIndexOfCP__;
            } else {
                // insert adopts the new node as a child of this node before it is used.
                indexOfCP = (TruffleString.ByteIndexOfCodePointNode) this.insert((TruffleString.ByteIndexOfCodePointNode.create()));
                if (indexOfCP == null) {
                    throw new IllegalStateException("Specialization 'doString(TruffleString, ByteIndexOfCodePointNode)' contains a shared cache with name 'byteIndexOfCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.byteIndexOfCP == null) {
                // The fence makes the child's initialization visible to other threads before the
                // field that publishes it.
                VarHandle.storeStoreFence();
                this.byteIndexOfCP = indexOfCP;
            }
            // The bit is set only after the shared child is stored, so execute never sees the bit
            // without its node.
            state |= 0b1 /* add-active doString(TruffleString, ByteIndexOfCodePointNode) */;
            state_ = state;
            return doString(arg0Value_, indexOfCP);
        }
        Node inliningTarget = null;
        if (arg0Value instanceof PString) {
            PString arg0Value_ = (PString) arg0Value;
            {
                // A fresh holder is built here; it serves both as the inlining target and as the
                // owner of the inlined cast node's state and children.
                PStringData s2_ = ((PStringData) this.insert(new PStringData()));
                {
                    inliningTarget = s2_;
                    {
                        TruffleString.ByteIndexOfCodePointNode indexOfCP;
                        TruffleString.ByteIndexOfCodePointNode sharedIndexOfCP_ = this.byteIndexOfCP;
                        if (sharedIndexOfCP_ != null) {
                            indexOfCP = sharedIndexOfCP_;
                        } else {
                            // When no shared node exists yet, it is adopted by the holder instead
                            // of by this node, but it is still stored in this.byteIndexOfCP for
                            // sharing.
                            indexOfCP = (TruffleString.ByteIndexOfCodePointNode) s2_.insert((TruffleString.ByteIndexOfCodePointNode.create()));
                            if (indexOfCP == null) {
                                throw new IllegalStateException("Specialization 'doPString(PString, Node, CastToTruffleStringNode, ByteIndexOfCodePointNode)' contains a shared cache with name 'byteIndexOfCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.byteIndexOfCP == null) {
                            this.byteIndexOfCP = indexOfCP;
                        }
                        // The fence orders all stores into s2_ before pString_cache becomes
                        // visible to the fast path.
                        VarHandle.storeStoreFence();
                        this.pString_cache = s2_;
                        state |= 0b10 /* add-active doPString(PString, Node, CastToTruffleStringNode, ByteIndexOfCodePointNode) */;
                        state_ = state;
                        return doPString(arg0Value_, inliningTarget, INLINED_P_STRING_CAST, indexOfCP);
                    }
                }
            }
        }
        if (arg0Value instanceof PBytes) {
            PBytes arg0Value_ = (PBytes) arg0Value;
            // Once the uncached-library variant (0b1000) is active, the cached one is never tried
            // or rebuilt; every PBytes then uses the uncached library.
            if ((state & 0b1000) == 0 /* is-not doBytes(PBytes, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode, ByteIndexOfCodePointNode) */) {
                // retried when another thread replaced the cache concurrently
                while (true) {
                    // Counts holders that exist but were rejected. With a limit of one, the first
                    // PBytes creates a holder, while a later value that the holder's library
                    // rejects sets this to 1, skips creation and breaks out to the uncached
                    // variant.
                    int count0_ = 0;
                    // The volatile read gives the expected value for the compare-and-set below;
                    // s4_original remembers it even after s4_ is replaced.
                    Bytes0Data s4_ = BYTES0_CACHE_UPDATER.getVolatile(this);
                    Bytes0Data s4_original = s4_;
                    if (s4_ != null) {
                        // A holder is also rejected while the shared index node is still null,
                        // because the doBytes call below reads this.byteIndexOfCP directly.
                        if (this.byteIndexOfCP == null || !s4_.bufferLib.accepts(arg0Value_)) {
                            count0_++;
                            s4_ = null;
                        }
                    }
                    if (s4_ == null && count0_ < 1) {
                        {
                            s4_ = ((Bytes0Data) this.insert(new Bytes0Data()));
                            {
                                // The library is created for this receiver, so the holder only
                                // fits values it accepts later.
                                PythonBufferAccessLibrary bufferLib = (PythonBufferAccessLibrary) s4_.insert((PYTHON_BUFFER_ACCESS_LIBRARY.create(arg0Value_)));
                                Objects.requireNonNull(bufferLib, "Specialization 'doBytes(PBytes, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode, ByteIndexOfCodePointNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s4_.bufferLib = bufferLib;
                                TruffleString.FromByteArrayNode fromByteArrayNode = (TruffleString.FromByteArrayNode) s4_.insert((Node) (TruffleString.FromByteArrayNode.create()));
                                Objects.requireNonNull(fromByteArrayNode, "Specialization 'doBytes(PBytes, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode, ByteIndexOfCodePointNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s4_.fromByteArrayNode = fromByteArrayNode;
                                TruffleString.SwitchEncodingNode switchEncodingNode = (TruffleString.SwitchEncodingNode) s4_.insert((Node) (TruffleString.SwitchEncodingNode.create()));
                                Objects.requireNonNull(switchEncodingNode, "Specialization 'doBytes(PBytes, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode, ByteIndexOfCodePointNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s4_.switchEncodingNode = switchEncodingNode;
                                TruffleString.ByteIndexOfCodePointNode indexOfCP;
                                TruffleString.ByteIndexOfCodePointNode sharedIndexOfCP_1 = this.byteIndexOfCP;
                                if (sharedIndexOfCP_1 != null) {
                                    indexOfCP = sharedIndexOfCP_1;
                                } else {
                                    indexOfCP = (TruffleString.ByteIndexOfCodePointNode) s4_.insert((TruffleString.ByteIndexOfCodePointNode.create()));
                                    if (indexOfCP == null) {
                                        throw new IllegalStateException("Specialization 'doBytes(PBytes, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode, ByteIndexOfCodePointNode)' contains a shared cache with name 'byteIndexOfCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.byteIndexOfCP == null) {
                                    this.byteIndexOfCP = indexOfCP;
                                }
                                // If another thread changed bytes0_cache since the volatile read,
                                // the freshly built holder is discarded and the loop starts again
                                // from a new read, so that the other thread's holder is used or
                                // checked.
                                if (!BYTES0_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                    continue;
                                }
                                state |= 0b100 /* add-active doBytes(PBytes, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode, ByteIndexOfCodePointNode) */;
                                state_ = state;
                            }
                        }
                    }
                    // At this point s4_ is either an existing holder that accepts the value or one
                    // just installed; a null here means the limit was reached.
                    if (s4_ != null) {
                        return doBytes(arg0Value_, s4_.bufferLib, s4_.fromByteArrayNode, s4_.switchEncodingNode, this.byteIndexOfCP);
                    }
                    break;
                }
            }
            // Reached when the cached library cannot be used. The library is looked up uncached
            // for this value, with this node as encapsulating node, and the finally block restores
            // the previous one.
            PythonBufferAccessLibrary bufferLib = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                {
                    Bytes1Data s5_ = ((Bytes1Data) this.insert(new Bytes1Data()));
                    {
                        bufferLib = (PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY.getUncached(arg0Value_);
                        TruffleString.FromByteArrayNode fromByteArrayNode = (TruffleString.FromByteArrayNode) s5_.insert((Node) (TruffleString.FromByteArrayNode.create()));
                        Objects.requireNonNull(fromByteArrayNode, "Specialization 'doBytes(PBytes, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode, ByteIndexOfCodePointNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s5_.fromByteArrayNode = fromByteArrayNode;
                        TruffleString.SwitchEncodingNode switchEncodingNode = (TruffleString.SwitchEncodingNode) s5_.insert((Node) (TruffleString.SwitchEncodingNode.create()));
                        Objects.requireNonNull(switchEncodingNode, "Specialization 'doBytes(PBytes, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode, ByteIndexOfCodePointNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s5_.switchEncodingNode = switchEncodingNode;
                        TruffleString.ByteIndexOfCodePointNode indexOfCP;
                        TruffleString.ByteIndexOfCodePointNode sharedIndexOfCP_2 = this.byteIndexOfCP;
                        if (sharedIndexOfCP_2 != null) {
                            indexOfCP = sharedIndexOfCP_2;
                        } else {
                            indexOfCP = (TruffleString.ByteIndexOfCodePointNode) s5_.insert((TruffleString.ByteIndexOfCodePointNode.create()));
                            if (indexOfCP == null) {
                                throw new IllegalStateException("Specialization 'doBytes(PBytes, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode, ByteIndexOfCodePointNode)' contains a shared cache with name 'byteIndexOfCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.byteIndexOfCP == null) {
                            this.byteIndexOfCP = indexOfCP;
                        }
                        {
                            // The new holder is published before bytes0_cache is cleared. The mask
                            // 0xfffffffb clears bit 0b100 and the next line sets 0b1000, so a
                            // state of 0b101 becomes 0b1001.
                            VarHandle.storeStoreFence();
                            this.bytes1_cache = s5_;
                            this.bytes0_cache = null;
                            state = state & 0xfffffffb /* remove-inactive doBytes(PBytes, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode, ByteIndexOfCodePointNode) */;
                            state |= 0b1000 /* add-active doBytes(PBytes, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode, ByteIndexOfCodePointNode) */;
                            state_ = state;
                            return doBytes(arg0Value_, bufferLib, fromByteArrayNode, switchEncodingNode, indexOfCP);
                        }
                    }
                }
            } finally {
                encapsulating_.set(prev_);
            }
        }
        {
            // Reached for any value that is not a TruffleString, PString or PBytes. It enables
            // doPathLike and runs it.
            Node fallbackInliningTarget = null;
            {
                FallbackData s6_ = ((FallbackData) this.insert(new FallbackData()));
                {
                    fallbackInliningTarget = s6_;
                    PyUnicodeFSDecoderNode recursive;
                    // A new node of this same kind is made a child of the holder and passed to
                    // doPathLike as its recursive decoder.
                    recursive = (PyUnicodeFSDecoderNode) s6_.insert((create()));
                    Objects.requireNonNull(recursive, "Specialization 'doPathLike(VirtualFrame, Object, Node, PyOSFSPathNode, PyUnicodeFSDecoderNode)' cache 'recursive' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s6_.recursive = recursive;
                    // The fence ensures that recursive and the inlined fspath fields are set
                    // before fallback_cache is published.
                    VarHandle.storeStoreFence();
                    this.fallback_cache = s6_;
                    state |= 0b10000 /* add-active doPathLike(VirtualFrame, Object, Node, PyOSFSPathNode, PyUnicodeFSDecoderNode) */;
                    state_ = state;
                    return doPathLike((VirtualFrame) frameValue, arg0Value, fallbackInliningTarget, INLINED_FALLBACK_FSPATH_NODE, recursive);
                }
            }
        }
    }

    @Override
    public NodeCost getCost() {
        int state = state_;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            if ((state & (state - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static PyUnicodeFSDecoderNode create() {
        return new PyUnicodeFSDecoderNodeGen();
    }

    @NeverDefault
    public static PyUnicodeFSDecoderNode getUncached() {
        return UNCACHED;
    }

    /**
     * Holder for the PString case. Its private state and reference fields are written only through
     * the updaters built from lookup(), on behalf of the inlined cast node.
     */
    @GeneratedBy(PyUnicodeFSDecoderNode.class)
    @DenyReplace
    private static final class PStringData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pString_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node pString_cast__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node pString_cast__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node pString_cast__field3_;

        PStringData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the static updaters in the outer class access to this class's private fields.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Cached state of the bytes case: a buffer library bound to the receiver it was created for,
     * plus the two string conversion nodes. executeAndSpecialize keeps at most one such holder.
     */
    @GeneratedBy(PyUnicodeFSDecoderNode.class)
    @DenyReplace
    private static final class Bytes0Data extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child PythonBufferAccessLibrary bufferLib;
        @Node.Child TruffleString.FromByteArrayNode fromByteArrayNode;
        @Node.Child TruffleString.SwitchEncodingNode switchEncodingNode;

        Bytes0Data() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Like Bytes0Data but without a library, because this variant fetches the buffer library
     * uncached on every call.
     */
    @GeneratedBy(PyUnicodeFSDecoderNode.class)
    @DenyReplace
    private static final class Bytes1Data extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child TruffleString.FromByteArrayNode fromByteArrayNode;
        @Node.Child TruffleString.SwitchEncodingNode switchEncodingNode;

        Bytes1Data() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Holder for the path-like case. It carries the inlined fspath node's state bits and child,
     * and the recursive decoder node.
     */
    @GeneratedBy(PyUnicodeFSDecoderNode.class)
    @DenyReplace
    private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_fspathNode__field1_;
        @Node.Child PyUnicodeFSDecoderNode recursive;

        FallbackData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Same dispatch order as executeAndSpecialize, but each helper is obtained through getUncached
     * and the node itself serves as the inlining target, so nothing is cached between calls.
     */
    @GeneratedBy(PyUnicodeFSDecoderNode.class)
    @DenyReplace
    private static final class Uncached extends PyUnicodeFSDecoderNode {

        @Override
        public TruffleString execute(Frame frameValue, Object arg0Value) {
            // Calling this from compiled code always deoptimizes, so the uncached path runs only
            // in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (arg0Value instanceof TruffleString) {
                TruffleString arg0Value_ = (TruffleString) arg0Value;
                {
                    return doString(arg0Value_, TruffleString.ByteIndexOfCodePointNode.getUncached());
                }
            }
            if (arg0Value instanceof PString) {
                PString arg0Value_ = (PString) arg0Value;
                {
                    Node inliningTarget = this;
                    return doPString(arg0Value_, inliningTarget, CastToTruffleStringNode.getUncached(), TruffleString.ByteIndexOfCodePointNode.getUncached());
                }
            }
            if (arg0Value instanceof PBytes) {
                PBytes arg0Value_ = (PBytes) arg0Value;
                {
                    PythonBufferAccessLibrary bufferLib = (PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY.getUncached(arg0Value_);
                    return doBytes(arg0Value_, bufferLib, TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached(), TruffleString.ByteIndexOfCodePointNode.getUncached());
                }
            }
            {
                Node inliningTarget = this;
                // The recursive decoder is the shared uncached instance as well, not a new node.
                PyUnicodeFSDecoderNode recursive = PyUnicodeFSDecoderNodeGen.getUncached();
                return doPathLike((VirtualFrame) frameValue, arg0Value, inliningTarget, PyOSFSPathNodeGen.getUncached(), recursive);
            }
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
