package com.oracle.graal.python.builtins.objects.cext.capi;
import com.oracle.graal.python.builtins.objects.bytes.PByteArray;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.cext.common.CArrayWrappers;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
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

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    /**
     * Resolved once and used both to create cached libraries and to fetch uncached ones.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CExtNodes.AsCharPointerNode.class)
    public static final class AsCharPointerNodeGen extends CExtNodes.AsCharPointerNode {

        @GeneratedBy(CExtNodes.AsCharPointerNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.AsCharPointerNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object arg0, boolean arg1) {
                // PBytes and PByteArray share doBytes; any type not listed here raises
                // UnsupportedSpecializationException.
                if ((arg0 instanceof PString)) {
                    PString arg0_ = (PString) arg0;
                    return doPString(arg0_, arg1, this, CastToTruffleStringNode.getUncached(), TruffleString.CopyToByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached(), CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccessFactory.WriteByteNodeGen.getUncached());
                }
                if ((arg0 instanceof TruffleString)) {
                    TruffleString arg0_ = (TruffleString) arg0;
                    return doString(arg0_, arg1, TruffleString.CopyToByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached(), CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccessFactory.WriteByteNodeGen.getUncached());
                }
                if ((arg0 instanceof PBytes)) {
                    PBytes arg0_ = (PBytes) arg0;
                    return doBytes(arg0_, arg1, this, SequenceStorageNodesFactory.ToByteArrayNodeGen.getUncached(), CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccessFactory.WriteByteNodeGen.getUncached());
                }
                if ((arg0 instanceof PByteArray)) {
                    PByteArray arg0_ = (PByteArray) arg0;
                    return doBytes(arg0_, arg1, this, SequenceStorageNodesFactory.ToByteArrayNodeGen.getUncached(), CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccessFactory.WriteByteNodeGen.getUncached());
                }
                if ((arg0 instanceof byte[])) {
                    byte[] arg0_ = (byte[]) arg0;
                    return doByteArray(arg0_, arg1, CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccessFactory.WriteByteNodeGen.getUncached());
                }
                // The null entries stand for the two arguments, which have no child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * The shared uncached instance is never adopted into a node tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    @GeneratedBy(CExtNodes.FromCharPointerNode.class)
    public static final class FromCharPointerNodeGen extends CExtNodes.FromCharPointerNode {

        /**
         * Gives atomic volatile access and compare-and-set on pointer0_cache, which the
         * specialization loop uses to add list entries.
         */
        static final InlineSupport.ReferenceField<Pointer0Data> POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pointer0_cache", Pointer0Data.class);
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0b1 marks the CStringWrapper case, 0b10 the CByteArrayWrapper case, 0b100 the cached
         * pointer list and 0b1000 the pointer form that uses an uncached library.
         */
        private @CompilerDirectives.CompilationFinal int state_0_;
        /**
         * Shared between the byte-array and pointer specializations; once set it is not replaced.
         */
        private @Child TruffleString.SwitchEncodingNode switchEncoding;
        private @Child TruffleString.FromByteArrayNode cByteArrayWrapper_fromByteArrayNode_;
        private @Child @InlineSupport.UnsafeAccessedField Pointer0Data pointer0_cache;
        private @Child Pointer1Data pointer1_cache;

        private FromCharPointerNodeGen() {
        }

        @Override
        @ExplodeLoop
        public TruffleString execute(Object arg0, boolean arg1) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-non-default */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCStringWrapper(CStringWrapper, boolean) */ && arg0 instanceof CArrayWrappers.CStringWrapper) {
                    CArrayWrappers.CStringWrapper arg0_ = (CArrayWrappers.CStringWrapper) arg0;
                    return doCStringWrapper(arg0_, arg1);
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doCByteArrayWrapper(CByteArrayWrapper, boolean, FromByteArrayNode, SwitchEncodingNode) */ && arg0 instanceof CArrayWrappers.CByteArrayWrapper) {
                    CArrayWrappers.CByteArrayWrapper arg0_ = (CArrayWrappers.CByteArrayWrapper) arg0;
                    TruffleString.FromByteArrayNode fromByteArrayNode__ = this.cByteArrayWrapper_fromByteArrayNode_;
                    // A set state bit alone is not enough here: if a cached child is still null,
                    // execution falls through to respecialization instead of passing null on.
                    if (fromByteArrayNode__ != null) {
                        TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncoding;
                        if (switchEncodingNode__ != null) {
                            return doCByteArrayWrapper(arg0_, arg1, fromByteArrayNode__, switchEncodingNode__);
                        }
                    }
                }
                if ((state_0 & 0b1100) != 0 /* is-state_0 doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) || doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */) {
                    if ((state_0 & 0b100) != 0 /* is-state_0 doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */) {
                        for (Pointer0Data s = this.pointer0_cache; s != null; s = s.next_) {
                            TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncoding;
                            // The library must accept the receiver, and C array wrappers are
                            // excluded so they always reach their own specializations rather than
                            // the pointer path.
                            if (switchEncodingNode__ != null && s.lib_.accepts(arg0) && !isCArrayWrapper(arg0)) {
                                return doPointer(arg0, arg1, s.read_, s.lib_, s.fromNative_, s.fromBytes_, switchEncodingNode__);
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-state_0 doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */) {
                        Pointer1Data s = this.pointer1_cache;
                        if (s != null) {
                            TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncoding;
                            if (switchEncodingNode__ != null && !isCArrayWrapper(arg0)) {
                                return pointer1Boundary(state_0, s, arg0, arg1, switchEncodingNode__);
                            }
                        }
                    }
                }
            }
            // Compiled code that relied on the current state is invalidated before
            // executeAndSpecialize changes that state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * The uncached InteropLibrary cannot be partially evaluated, so this call is kept out of
         * compiled code.
         */
        @CompilerDirectives.TruffleBoundary
        private TruffleString pointer1Boundary(int state_0, Pointer1Data s, Object arg0, boolean arg1, TruffleString.SwitchEncodingNode switchEncodingNode__) {
            // The encapsulating node is set to this node while the uncached library runs and is
            // restored in finally, even if the call throws.
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                InteropLibrary lib = INTEROP_LIBRARY_.getUncached(arg0);
                return doPointer(arg0, arg1, s.read_, lib, s.fromNative_, s.fromBytes_, switchEncodingNode__);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        private TruffleString executeAndSpecialize(Object arg0, boolean arg1) {
            int state_0 = state_0_;
            if (arg0 instanceof CArrayWrappers.CStringWrapper) {
                CArrayWrappers.CStringWrapper arg0_ = (CArrayWrappers.CStringWrapper) arg0;
                state_0 = state_0 | 0b1 /* add-state_0 doCStringWrapper(CStringWrapper, boolean) */;
                state_0_ = state_0;
                return doCStringWrapper(arg0_, arg1);
            }
            if (arg0 instanceof CArrayWrappers.CByteArrayWrapper) {
                CArrayWrappers.CByteArrayWrapper arg0_ = (CArrayWrappers.CByteArrayWrapper) arg0;
                TruffleString.FromByteArrayNode fromByteArrayNode__ = (TruffleString.FromByteArrayNode) this.insert(TruffleString.FromByteArrayNode.create());
                Objects.requireNonNull(fromByteArrayNode__, "Specialization 'doCByteArrayWrapper(CByteArrayWrapper, boolean, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence keeps another thread from seeing the field as non-null before the
                // inserted node is fully set up.
                VarHandle.storeStoreFence();
                this.cByteArrayWrapper_fromByteArrayNode_ = fromByteArrayNode__;
                TruffleString.SwitchEncodingNode switchEncodingNode__shared = this.switchEncoding;
                TruffleString.SwitchEncodingNode switchEncodingNode__;
                if (switchEncodingNode__shared != null) {
                    switchEncodingNode__ = switchEncodingNode__shared;
                } else {
                    switchEncodingNode__ = this.<TruffleString.SwitchEncodingNode> insert(TruffleString.SwitchEncodingNode.create());
                    // A shared cache can never hold null, because null is what marks it as not yet
                    // initialized.
                    if (switchEncodingNode__ == null) {
                        throw new IllegalStateException("Specialization 'doCByteArrayWrapper(CByteArrayWrapper, boolean, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // switchEncoding is shared by the byte-array and pointer specializations. It is
                // assigned only while still null, so whichever node gets stored first is kept.
                if (this.switchEncoding == null) {
                    VarHandle.storeStoreFence();
                    this.switchEncoding = switchEncodingNode__;
                }
                state_0 = state_0 | 0b10 /* add-state_0 doCByteArrayWrapper(CByteArrayWrapper, boolean, FromByteArrayNode, SwitchEncodingNode) */;
                state_0_ = state_0;
                return doCByteArrayWrapper(arg0_, arg1, fromByteArrayNode__, switchEncodingNode__);
            }
            // After bit 0b1000 is set, no new list entries are ever added. Every pointer argument
            // then goes through the single Pointer1Data with an uncached library.
            if ((state_0 & 0b1000) == 0 /* is-not-state_0 doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */) {
                // Retried whenever another thread changed the cache list in between.
                while (true) {
                    int pointer0__count = 0;
                    // The volatile read supplies the snapshot that the compare-and-set at the end
                    // must still match.
                    Pointer0Data pointer0_cache = (Pointer0Data) POINTER0_CACHE_UPDATER.getVolatile(this);
                    Pointer0Data pointer0_cache_ = pointer0_cache;
                    while (pointer0_cache != null) {
                        TruffleString.SwitchEncodingNode switchEncodingNode__1 = this.switchEncoding;
                        if (switchEncodingNode__1 != null && pointer0_cache.lib_.accepts(arg0) && !isCArrayWrapper(arg0)) {
                            break;
                        }
                        pointer0__count++;
                        pointer0_cache = pointer0_cache.next_;
                    }
                    // At most 3 entries are kept, each with an InteropLibrary specialized to the
                    // receivers it accepts. A fourth kind of receiver reaches the break below and
                    // switches the node to the uncached-library form.
                    if (pointer0_cache == null && !isCArrayWrapper(arg0) && pointer0__count < (3)) {
                        // The new entry becomes the head of the list and links to the snapshot
                        // head, so existing entries stay reachable.
                        pointer0_cache = this.insert(new Pointer0Data(pointer0_cache_));
                        CStructAccess.ReadByteNode read__ = pointer0_cache.insert((CStructAccessFactory.ReadByteNodeGen.create()));
                        Objects.requireNonNull(read__, "Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        pointer0_cache.read_ = read__;
                        InteropLibrary lib__ = pointer0_cache.insert((INTEROP_LIBRARY_.create(arg0)));
                        Objects.requireNonNull(lib__, "Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        pointer0_cache.lib_ = lib__;
                        TruffleString.FromNativePointerNode fromNative__ = pointer0_cache.insert((TruffleString.FromNativePointerNode.create()));
                        Objects.requireNonNull(fromNative__, "Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromNative' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        pointer0_cache.fromNative_ = fromNative__;
                        TruffleString.FromByteArrayNode fromBytes__ = pointer0_cache.insert((TruffleString.FromByteArrayNode.create()));
                        Objects.requireNonNull(fromBytes__, "Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        pointer0_cache.fromBytes_ = fromBytes__;
                        TruffleString.SwitchEncodingNode switchEncodingNode__shared1 = this.switchEncoding;
                        TruffleString.SwitchEncodingNode switchEncodingNode__1;
                        if (switchEncodingNode__shared1 != null) {
                            switchEncodingNode__1 = switchEncodingNode__shared1;
                        } else {
                            switchEncodingNode__1 = pointer0_cache.insert((TruffleString.SwitchEncodingNode.create()));
                            if (switchEncodingNode__1 == null) {
                                throw new IllegalStateException("Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.switchEncoding == null) {
                            this.switchEncoding = switchEncodingNode__1;
                        }
                        // Publishes the new entry only if the list head is still the snapshot read
                        // above. A failed compare-and-set means the entry built in this pass is
                        // dropped and the search is redone against the newer list.
                        if (!POINTER0_CACHE_UPDATER.compareAndSet(this, pointer0_cache_, pointer0_cache)) {
                            continue;
                        }
                        state_0 = state_0 | 0b100 /* add-state_0 doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */;
                        state_0_ = state_0;
                    }
                    // Non-null here means either an existing entry matched or a new one was just
                    // published.
                    if (pointer0_cache != null) {
                        return doPointer(arg0, arg1, pointer0_cache.read_, pointer0_cache.lib_, pointer0_cache.fromNative_, pointer0_cache.fromBytes_, this.switchEncoding);
                    }
                    // Reached when no entry matched and none could be added, either because the
                    // limit was hit or because the argument is a C array wrapper. The
                    // uncached-library path below then handles it.
                    break;
                }
            }
            InteropLibrary lib = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                if (!isCArrayWrapper(arg0)) {
                    Pointer1Data s = this.insert(new Pointer1Data());
                    CStructAccess.ReadByteNode read__ = s.insert((CStructAccessFactory.ReadByteNodeGen.create()));
                    Objects.requireNonNull(read__, "Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s.read_ = read__;
                    lib = INTEROP_LIBRARY_.getUncached(arg0);
                    TruffleString.FromNativePointerNode fromNative__ = s.insert((TruffleString.FromNativePointerNode.create()));
                    Objects.requireNonNull(fromNative__, "Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromNative' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s.fromNative_ = fromNative__;
                    TruffleString.FromByteArrayNode fromBytes__ = s.insert((TruffleString.FromByteArrayNode.create()));
                    Objects.requireNonNull(fromBytes__, "Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s.fromBytes_ = fromBytes__;
                    TruffleString.SwitchEncodingNode switchEncodingNode__shared1 = this.switchEncoding;
                    TruffleString.SwitchEncodingNode switchEncodingNode__1;
                    if (switchEncodingNode__shared1 != null) {
                        switchEncodingNode__1 = switchEncodingNode__shared1;
                    } else {
                        switchEncodingNode__1 = s.insert((TruffleString.SwitchEncodingNode.create()));
                        if (switchEncodingNode__1 == null) {
                            throw new IllegalStateException("Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.switchEncoding == null) {
                        this.switchEncoding = switchEncodingNode__1;
                    }
                    // The fence makes every child assigned above visible before another thread can
                    // see pointer1_cache as non-null and call into it.
                    VarHandle.storeStoreFence();
                    this.pointer1_cache = s;
                    // Once the uncached-library form takes over, the cached list is discarded and
                    // its bit cleared, so the fast path never walks it again. For example, state
                    // 0b1110 becomes 0b1010.
                    this.pointer0_cache = null;
                    // 0xfffffffb is every bit except 0b100.
                    state_0 = state_0 & 0xfffffffb /* remove-state_0 doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */;
                    state_0 = state_0 | 0b1000 /* add-state_0 doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */;
                    state_0_ = state_0;
                    return doPointer(arg0, arg1, read__, lib, fromNative__, fromBytes__, switchEncodingNode__1);
                }
            } finally {
                encapsulating_.set(prev_);
            }
            // Only reached for a C array wrapper that is neither a CStringWrapper nor a
            // CByteArrayWrapper.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // state & (state - 1) is zero only when exactly one bit is set. For example, 0b100
                // & 0b011 = 0 counts as single, while 0b110 & 0b101 = 0b100 does not.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 doCStringWrapper(CStringWrapper, boolean) || doCByteArrayWrapper(CByteArrayWrapper, boolean, FromByteArrayNode, SwitchEncodingNode) || doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) || doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */) {
                    Pointer0Data s0_ = this.pointer0_cache;
                    // A single active specialization still counts as polymorphic when the pointer
                    // list holds two or more entries.
                    if (s0_ == null || s0_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.FromCharPointerNode create() {
            return new FromCharPointerNodeGen();
        }

        @NeverDefault
        public static CExtNodes.FromCharPointerNode getUncached() {
            return UNCACHED;
        }

        /**
         * One entry of the cached pointer list. Each entry holds its own InteropLibrary, so one
         * receiver kind maps to one entry.
         */
        @GeneratedBy(CExtNodes.FromCharPointerNode.class)
        @DenyReplace
        private static final class Pointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child Pointer0Data next_;
            @Child CStructAccess.ReadByteNode read_;
            @Child InteropLibrary lib_;
            @Child TruffleString.FromNativePointerNode fromNative_;
            @Child TruffleString.FromByteArrayNode fromBytes_;

            Pointer0Data(Pointer0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Holds no library field: doPointer receives an uncached library looked up for each
         * argument.
         */
        @GeneratedBy(CExtNodes.FromCharPointerNode.class)
        @DenyReplace
        private static final class Pointer1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child CStructAccess.ReadByteNode read_;
            @Child TruffleString.FromNativePointerNode fromNative_;
            @Child TruffleString.FromByteArrayNode fromBytes_;

            Pointer1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

}
