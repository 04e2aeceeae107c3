/*
 * Makes GraalHPyBuffer objects usable through Truffle's InteropLibrary by forwarding each message
 * to the buffer's own methods: hasMembers, getMembers, isMemberReadable, readMember, isPointer,
 * asPointer and toNative. The export hands out one of two libraries. The uncached library fetches
 * uncached helper nodes on each call behind Truffle boundaries. The cached library is a node that
 * creates its helper children lazily and keeps them. In the cached library, a bit set in state_0_
 * records which paths are initialized, and readMember and toNative share one HPyAsHandleNode
 * child. Its asPointer keeps one InteropLibrary specialized to the buffer's nativePointer and
 * switches to uncached lookups for good once a pointer arrives that this library rejects.
 */
package com.oracle.graal.python.builtins.objects.cext.hpy;

import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyNodes.HPyAsHandleNode;
import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyNodes.PCallHPyFunction;
import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyNodesFactory.HPyAsHandleNodeGen;
import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyNodesFactory.PCallHPyFunctionNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(GraalHPyBuffer.class)
final class GraalHPyBufferGen {

    static {
        // Registering from the static initializer ties the export to class initialization, so
        // InteropLibrary lookups for GraalHPyBuffer find these implementations once this class has
        // been initialized.
        LibraryExport.register(GraalHPyBuffer.class, new InteropLibraryExports());
    }

    private GraalHPyBufferGen() {
    }

    /**
     * The dynamic dispatch factory is used only inside the accepts assertions, to check that a
     * GraalHPyBuffer receiver reports no dynamic dispatch target.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_FACTORY = LibraryFactory.resolve(DynamicDispatchLibrary.class);
    /**
     * Resolves the library for the buffer's nativePointer field in asPointer, not for the buffer
     * itself, in both the uncached and the cached paths.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_FACTORY = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(GraalHPyBuffer.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds this export to InteropLibrary messages sent to GraalHPyBuffer receivers.
            super(InteropLibrary.class, GraalHPyBuffer.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiverValue) {
            // The receiver is only checked here. The returned library keeps no per-receiver state,
            // and its accepts test is a plain instanceof.
            assert receiverValue instanceof GraalHPyBuffer;
            InteropLibrary lib = new InteropLibraryExports.Uncached();
            return lib;
        }

        @Override
        protected InteropLibrary createCached(Object receiverValue) {
            // Each cached instance starts with state_0_ at zero and all children null, so every
            // specialization is set up on its first use at that call site.
            assert receiverValue instanceof GraalHPyBuffer;
            InteropLibraryExports.Cached c = new InteropLibraryExports.Cached();
            return c;
        }

        /**
         * Every message here is marked as a Truffle boundary, so compiled callers make a call
         * instead of inlining, and each helper node is taken from its uncached singleton on each
         * invocation.
         */
        @GeneratedBy(GraalHPyBuffer.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver_) {
                // Acceptance rests on the instanceof test alone; the assertion runs only when Java
                // assertions are enabled.
                assert !(receiver_ instanceof GraalHPyBuffer) || ((DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY_FACTORY.getUncached()).dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver_ instanceof GraalHPyBuffer;
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasMembers(Object receiver) {
                // With assertions off a wrong receiver is not caught here, and the cast below
                // throws ClassCastException instead.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                GraalHPyBuffer receiver_ = (GraalHPyBuffer) receiver;
                return receiver_.hasMembers();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object getMembers(Object receiver, boolean includeInternal) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                GraalHPyBuffer receiver_ = (GraalHPyBuffer) receiver;
                return receiver_.getMembers(includeInternal);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isMemberReadable(Object receiver, String identifier) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                GraalHPyBuffer receiver_ = (GraalHPyBuffer) receiver;
                return receiver_.isMemberReadable(identifier);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object readMember(Object receiver, String identifier) throws UnknownIdentifierException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                GraalHPyBuffer receiver_ = (GraalHPyBuffer) receiver;
                // Passes the uncached HPyAsHandleNode where the cached library passes its shared
                // toNativeNode child.
                return receiver_.readMember(identifier, HPyAsHandleNodeGen.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                // Returning false keeps this shared instance from being adopted as a child into
                // any node tree.
                return false;
            }

            @Override
            public NodeCost getCost() {
                // Reports MEGAMORPHIC because this instance serves any accepted receiver without
                // specializing on it.
                return NodeCost.MEGAMORPHIC;
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                GraalHPyBuffer receiver_ = (GraalHPyBuffer) receiver;
                return receiver_.isPointer();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                GraalHPyBuffer receiver_ = (GraalHPyBuffer) receiver;
                // The library is resolved for receiver_.nativePointer, so the pointer value comes
                // from whatever object that field holds at call time.
                return receiver_.asPointer(INTEROP_LIBRARY_FACTORY.getUncached(receiver_.nativePointer));
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public void toNative(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                GraalHPyBuffer receiver_ = (GraalHPyBuffer) receiver;
                // Supplies the same four helpers as the cached toNative specialization, each in
                // its uncached form.
                receiver_.toNative(PCallHPyFunctionNodeGen.getUncached(), HPyAsHandleNodeGen.getUncached(), TruffleString.SwitchEncodingNode.getUncached(), TruffleString.CopyToByteArrayNode.getUncached());
            }
        }

        /**
         * The state_0_ bits are: 0x1 when the readMember helper is ready, 0x2 when asPointer uses
         * its cached library, 0x4 when asPointer has switched to uncached lookups, and 0x8 when
         * all toNative helpers are ready.
         */
        @GeneratedBy(GraalHPyBuffer.class)
        private static final class Cached extends InteropLibrary {

            // The cache field is looked up by name.
            static final InlineSupport.ReferenceField<AsPointerCacheData> AS_POINTER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asPointerCache_cache", AsPointerCacheData.class);

            /**
             * Compiled code treats this value as a constant, which is why every slow path calls
             * transferToInterpreterAndInvalidate before it changes the state.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Holds at most one cached library wrapper. It is replaced only by compare-and-set
             * through AS_POINTER_CACHE_UPDATER and set to null once asPointer switches to
             * uncached.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private AsPointerCacheData asPointerCache_cache;
            /**
             * Shared by readMember and toNative: whichever specializes first creates the node, and
             * the other reuses it.
             */
            @Node.Child private HPyAsHandleNode resolveNativeNode__readMember_toNativeNode_;
            /**
             * Set only by toNativeNode_AndSpecialize, together with the two TruffleString children
             * below.
             */
            @Node.Child private PCallHPyFunction callBufferToNativeNode__toNative_callBufferToNativeNode_;
            @Node.Child private TruffleString.SwitchEncodingNode callBufferToNativeNode__toNative_switchEncodingNode__;
            @Node.Child private TruffleString.CopyToByteArrayNode callBufferToNativeNode__toNative_copyToByteArrayNode__;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver_) {
                assert !(receiver_ instanceof GraalHPyBuffer) || ((DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY_FACTORY.getUncached()).dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver_ instanceof GraalHPyBuffer;
            }

            @Override
            public boolean hasMembers(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                // Checks that this cached library was inserted into a node tree before use, since
                // its children are inserted under it.
                assert assertAdopted();
                GraalHPyBuffer receiver__ = (GraalHPyBuffer) receiver_;
                return receiver__.hasMembers();
            }

            @Override
            public Object getMembers(Object receiver_, boolean includeInternal) throws UnsupportedMessageException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                GraalHPyBuffer receiver__ = (GraalHPyBuffer) receiver_;
                return receiver__.getMembers(includeInternal);
            }

            @Override
            public boolean isMemberReadable(Object receiver_, String identifier) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                GraalHPyBuffer receiver__ = (GraalHPyBuffer) receiver_;
                return receiver__.isMemberReadable(identifier);
            }

            @Override
            public Object readMember(Object receiver_, String identifier) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                GraalHPyBuffer receiver__ = (GraalHPyBuffer) receiver_;
                int state_0 = state_0_;
                // Checks the field for null as well as the bit, because the bit and the field are
                // written separately.
                if ((state_0 & 0x1) != 0 /* is-active readMember(GraalHPyBuffer, String, HPyAsHandleNode) */) {
                    HPyAsHandleNode hPyAsHandleNode__ = this.resolveNativeNode__readMember_toNativeNode_;
                    if (hPyAsHandleNode__ != null) {
                        return receiver__.readMember(identifier, hPyAsHandleNode__);
                    }
                }
                // Leaves compiled code and invalidates it before specializing, so no compiled code
                // keeps relying on the old state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readMemberNode_AndSpecialize(receiver__, identifier);
            }

            private Object readMemberNode_AndSpecialize(GraalHPyBuffer receiver, String identifier) throws UnknownIdentifierException {
                int state_0 = state_0_;
                HPyAsHandleNode hPyAsHandleNode__shared = this.resolveNativeNode__readMember_toNativeNode_;
                HPyAsHandleNode hPyAsHandleNode__;
                // Reuses the node if toNative already created it, keeping a single shared child.
                if (hPyAsHandleNode__shared != null) {
                    hPyAsHandleNode__ = hPyAsHandleNode__shared;
                } else {
                    hPyAsHandleNode__ = this.insert(HPyAsHandleNodeGen.create());
                    // A null field stands for the uninitialized state, so a null from create could
                    // not be stored in it.
                    if (hPyAsHandleNode__ == null) {
                        throw new IllegalStateException("Specialization 'readMember(GraalHPyBuffer, String, HPyAsHandleNode)' contains a shared cache with name 'toNativeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Writes the field only if it is still null, so an existing shared child is never
                // replaced.
                if (this.resolveNativeNode__readMember_toNativeNode_ == null) {
                    // The fence orders the writes that built the node before the publishing field
                    // write, so another thread that reads the field sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.resolveNativeNode__readMember_toNativeNode_ = hPyAsHandleNode__;
                }
                // The bit is set after the field is published, and the fast path still null-checks
                // the field.
                state_0 = state_0 | 0x1 /* add-active readMember(GraalHPyBuffer, String, HPyAsHandleNode) */;
                state_0_ = state_0;
                return receiver.readMember(identifier, hPyAsHandleNode__);
            }

            @Override
            public NodeCost getCost() {
                // Consults only bit 0x1: the result is UNINITIALIZED until readMember has
                // specialized and MONOMORPHIC afterwards, whatever the asPointer and toNative bits
                // are.
                int state_0 = state_0_;
                if ((state_0 & 0x1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            @Override
            public boolean isPointer(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                GraalHPyBuffer receiver__ = (GraalHPyBuffer) receiver_;
                return receiver__.isPointer();
            }

            @Override
            public long asPointer(Object receiver_) throws UnsupportedMessageException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                GraalHPyBuffer receiver__ = (GraalHPyBuffer) receiver_;
                int state_0 = state_0_;
                // 0x6 is 0x2 | 0x4, so this branch is taken when either asPointer variant is
                // active.
                if ((state_0 & 0x6) != 0 /* is-active asPointer(GraalHPyBuffer, InteropLibrary) */) {
                    if ((state_0 & 0x2) != 0 /* is-active cached asPointer(GraalHPyBuffer, InteropLibrary) */) {
                        AsPointerCacheData s0_ = this.asPointerCache_cache;
                        if (s0_ != null) {
                            // The cached library is used only while it accepts the current
                            // nativePointer. Otherwise control falls through to the uncached check
                            // or to re-specialization.
                            if (s0_.library.accepts(receiver__.nativePointer)) {
                                return receiver__.asPointer(s0_.library);
                            }
                        }
                    }
                    if ((state_0 & 0x4) != 0 /* is-active uncached asPointer(GraalHPyBuffer, InteropLibrary) */) {
                        // When 0x4 is set, 0x2 has already been cleared, so the cached branch
                        // above is skipped.
                        return asPointerNode__AsPointer1Boundary(state_0, receiver__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asPointerNode_AndSpecialize(receiver__);
            }

            @CompilerDirectives.TruffleBoundary
            private long asPointerNode__AsPointer1Boundary(int state_0, GraalHPyBuffer receiver__) throws UnsupportedMessageException {
                InteropLibrary lib__ = null;
                {
                    // The encapsulating node lets the uncached library relate its work to this
                    // node's place in the tree.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        lib__ = INTEROP_LIBRARY_FACTORY.getUncached(receiver__.nativePointer);
                        return receiver__.asPointer(lib__);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
            }

            private long asPointerNode_AndSpecialize(GraalHPyBuffer receiver) throws UnsupportedMessageException {
                int state_0 = state_0_;
                // Once the uncached variant is active, no new cached library is ever created.
                if ((state_0 & 0x4) == 0 /* is-not-active uncached asPointer(GraalHPyBuffer, InteropLibrary) */) {
                    while (true) {
                        int count0_ = 0;
                        // A volatile read gives the expected value for the compare-and-set below.
                        AsPointerCacheData s0_ = (AsPointerCacheData) AS_POINTER_CACHE_UPDATER.getVolatile(this);
                        AsPointerCacheData s0_original = s0_;
                        // An existing cache that rejects this pointer counts as one used slot.
                        // With the limit of one, no second cache is made. For example, the first
                        // call finds null with count0_ 0 and creates a cache; a later call whose
                        // pointer the cache rejects reaches count0_ 1, skips creation and falls
                        // through to the uncached path.
                        if (s0_ != null && !(s0_.library.accepts(receiver.nativePointer))) {
                            s0_ = null;
                            count0_++;
                        }
                        if (s0_ == null && count0_ < (1)) {
                            // The wrapper node is inserted first so the library inserted under it
                            // is adopted into the tree.
                            s0_ = (this.insert(new AsPointerCacheData()));
                            // Creates a library specialized to this receiver's nativePointer,
                            // which is what later accepts calls test against.
                            InteropLibrary library = s0_.insert(INTEROP_LIBRARY_FACTORY.create(receiver.nativePointer));
                            Objects.requireNonNull(library, "Specialization 'asPointer(GraalHPyBuffer, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.library = library;
                            // Another thread changed the cache in the meantime; start over.
                            if (!AS_POINTER_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // The cached bit is set only after the compare-and-set succeeds, so it
                            // never points at a wrapper that lost the race.
                            state_0 = state_0 | 0x2 /* add-active cached asPointer(GraalHPyBuffer, InteropLibrary) */;
                            state_0_ = state_0;
                        }
                        // s0_ is here either the existing cache that accepted the pointer or the
                        // one just installed.
                        if (s0_ != null) {
                            return receiver.asPointer(s0_.library);
                        }
                        // Reached only when the single slot is taken by a cache that rejected this
                        // pointer.
                        break;
                    }
                }
                {
                    InteropLibrary lib__ = null;
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        lib__ = INTEROP_LIBRARY_FACTORY.getUncached(receiver.nativePointer);
                        // Drops the cached library, clears bit 0x2 with mask 0xfffffffd and sets
                        // 0x4. From then on every asPointer call goes through the boundary method.
                        asPointerCache_cache = null;
                        state_0 = state_0 & 0xfffffffd /* remove-inactive cached asPointer(GraalHPyBuffer, InteropLibrary) */;
                        state_0 = state_0 | 0x4 /* add-active uncached asPointer(GraalHPyBuffer, InteropLibrary) */;
                        state_0_ = state_0;
                        return receiver.asPointer(lib__);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
            }

            @Override
            public void toNative(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                GraalHPyBuffer receiver__ = (GraalHPyBuffer) receiver_;
                int state_0 = state_0_;
                // The fast path needs all four children to be non-null, since they are stored one
                // after another during specialization.
                if ((state_0 & 0x8) != 0 /* is-active toNative(GraalHPyBuffer, PCallHPyFunction, HPyAsHandleNode, TruffleString$SwitchEncodingNode, TruffleString$CopyToByteArrayNode) */) {
                    PCallHPyFunction callBufferToNativeNode__ = this.callBufferToNativeNode__toNative_callBufferToNativeNode_;
                    if (callBufferToNativeNode__ != null) {
                        // This is the same child that readMember uses, so either specialization
                        // may have created it.
                        HPyAsHandleNode toNativeNode = this.resolveNativeNode__readMember_toNativeNode_;
                        if (toNativeNode != null) {
                            TruffleString.SwitchEncodingNode switchEncodingNode__ = this.callBufferToNativeNode__toNative_switchEncodingNode__;
                            if (switchEncodingNode__ != null) {
                                TruffleString.CopyToByteArrayNode copyToByteArrayNode__ = this.callBufferToNativeNode__toNative_copyToByteArrayNode__;
                                if (copyToByteArrayNode__ != null) {
                                    receiver__.toNative(callBufferToNativeNode__, toNativeNode, switchEncodingNode__, copyToByteArrayNode__);
                                    return;
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toNativeNode_AndSpecialize(receiver__);
            }

            private void toNativeNode_AndSpecialize(GraalHPyBuffer receiver) {
                int state_0 = state_0_;
                PCallHPyFunction callBufferToNativeNode__ = null;
                // A new PCallHPyFunction is created and inserted on each pass through this method;
                // only the HPyAsHandleNode is reused.
                callBufferToNativeNode__ = this.insert(PCallHPyFunctionNodeGen.create());
                Objects.requireNonNull(callBufferToNativeNode__, "Specialization 'toNative(GraalHPyBuffer, PCallHPyFunction, HPyAsHandleNode, SwitchEncodingNode, CopyToByteArrayNode)' cache 'callBufferToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Each fence orders the construction of a child before its publishing field write,
                // as in the readMember path.
                VarHandle.storeStoreFence();
                this.callBufferToNativeNode__toNative_callBufferToNativeNode_ = callBufferToNativeNode__;
                HPyAsHandleNode toNativeNode__shared = this.resolveNativeNode__readMember_toNativeNode_;
                HPyAsHandleNode toNativeNode;
                if (toNativeNode__shared != null) {
                    toNativeNode = toNativeNode__shared;
                } else {
                    toNativeNode = this.insert(HPyAsHandleNodeGen.create());
                    if (toNativeNode == null) {
                        throw new IllegalStateException("Specialization 'toNative(GraalHPyBuffer, PCallHPyFunction, HPyAsHandleNode, SwitchEncodingNode, CopyToByteArrayNode)' contains a shared cache with name 'toNativeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Publishes the shared node only if readMember has not already done so.
                if (this.resolveNativeNode__readMember_toNativeNode_ == null) {
                    VarHandle.storeStoreFence();
                    this.resolveNativeNode__readMember_toNativeNode_ = toNativeNode;
                }
                TruffleString.SwitchEncodingNode switchEncodingNode__ = null;
                switchEncodingNode__ = this.insert((TruffleString.SwitchEncodingNode.create()));
                Objects.requireNonNull(switchEncodingNode__, "Specialization 'toNative(GraalHPyBuffer, PCallHPyFunction, HPyAsHandleNode, SwitchEncodingNode, CopyToByteArrayNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callBufferToNativeNode__toNative_switchEncodingNode__ = switchEncodingNode__;
                TruffleString.CopyToByteArrayNode copyToByteArrayNode__ = null;
                copyToByteArrayNode__ = this.insert((TruffleString.CopyToByteArrayNode.create()));
                Objects.requireNonNull(copyToByteArrayNode__, "Specialization 'toNative(GraalHPyBuffer, PCallHPyFunction, HPyAsHandleNode, SwitchEncodingNode, CopyToByteArrayNode)' cache 'copyToByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callBufferToNativeNode__toNative_copyToByteArrayNode__ = copyToByteArrayNode__;
                // Bit 0x8 is set only after all four children are stored, so the fast path does
                // not pick up a partly initialized set.
                state_0 = state_0 | 0x8 /* add-active toNative(GraalHPyBuffer, PCallHPyFunction, HPyAsHandleNode, TruffleString$SwitchEncodingNode, TruffleString$CopyToByteArrayNode) */;
                state_0_ = state_0;
                // The first call is served here directly with the children that were just created.
                receiver.toNative(callBufferToNativeNode__, toNativeNode, switchEncodingNode__, copyToByteArrayNode__);
            }

            @GeneratedBy(GraalHPyBuffer.class)
            @DenyReplace
            private static final class AsPointerCacheData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Set once before the wrapper is published through the compare-and-set, and only
                 * read after that.
                 */
                @Node.Child InteropLibrary library;

                AsPointerCacheData() {
                }

                @Override
                public NodeCost getCost() {
                    // Reports NONE because the wrapper only carries the library.
                    return NodeCost.NONE;
                }
            }
        }
    }

}
