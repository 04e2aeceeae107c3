package com.oracle.graal.python.runtime;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;

/**
 * This holds the PosixSupportLibrary export for NFIPosixSupport in two forms. The cached form
 * specializes lazily into per-site child nodes, and the uncached form calls the same methods
 * without caching.
 */
@GeneratedBy(NFIPosixSupport.class)
final class NFIPosixSupportGen {

    /**
     * This is resolved once per class and used only by the uncached accepts assertion.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    @GeneratedBy(NFIPosixSupport.class)
    private static final class PosixSupportLibraryExports extends LibraryExport<PosixSupportLibrary> {

        /**
         * The cached form must be adopted before use. Every override asserts both that the
         * receiver is accepted and that the node is adopted, then casts the receiver without
         * further checks.
         */
        @GeneratedBy(NFIPosixSupport.class)
        private static final class Cached extends PosixSupportLibrary {
            /**
             * This holds one activation bit per specialization. Bit 11 is getpwuid, bit 12
             * getpwnam, bit 13 getpwentries, bit 14 createPathFromString and bit 15
             * getPathAsString. Because it is compilation-final, compiled code treats it as a
             * constant, so any change has to go through a deoptimization first.
             */
            @CompilerDirectives.CompilationFinal private int state_3_;
            /**
             * These child fields are shared across specializations. invoke, tsFromBytes and
             * fromUtf8 serve getpwuid, getpwnam and getpwentries, and the last two also serve
             * getPathAsString. Whichever specialization runs first creates them, and the others
             * reuse the same node.
             */
            @Node.Child private NFIPosixSupport.InvokeNativeFunction invoke;
            @Node.Child private TruffleString.FromByteArrayNode tsFromBytes;
            @Node.Child private TruffleString.SwitchEncodingNode fromUtf8;
            @Node.Child private TruffleString.SwitchEncodingNode toUtf8;
            @Node.Child private TruffleString.CopyToByteArrayNode tsCopyBytes;

            /**
             * This initializes the three shared caches in a fixed order, then sets bit 11 and
             * delegates. Its fast-path counterpart would test the same bit.
             */
            private PwdResult getpwuidNode_AndSpecialize(NFIPosixSupport posixSupport, long uid) throws PosixException {
                NFIPosixSupport.InvokeNativeFunction invoke_ = this.invoke;
                if (invoke_ == null) {
                    // insert adopts the new node into this library's tree before its first use.
                    // The cached library is asserted to be adopted on every call.
                    invoke_ = this.insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke_ == null) {
                        // Null marks a cache that has not been created yet. A factory that
                        // returned null could never be told apart from an empty slot, so it is
                        // rejected outright.
                        throw new IllegalStateException("Specialization 'getpwuid(NFIPosixSupport, long, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // The fence makes the adopted node's fields visible before the field that
                    // publishes it is written. Without it, another thread could read a non-null
                    // child that is not yet fully built.
                    VarHandle.storeStoreFence();
                    this.invoke = invoke_;
                }
                TruffleString.FromByteArrayNode tsFromBytes_ = this.tsFromBytes;
                if (tsFromBytes_ == null) {
                    tsFromBytes_ = this.insert(TruffleString.FromByteArrayNode.create());
                    if (tsFromBytes_ == null) {
                        throw new IllegalStateException("Specialization 'getpwuid(NFIPosixSupport, long, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.tsFromBytes = tsFromBytes_;
                }
                TruffleString.SwitchEncodingNode fromUtf8_ = this.fromUtf8;
                if (fromUtf8_ == null) {
                    fromUtf8_ = this.insert(TruffleString.SwitchEncodingNode.create());
                    if (fromUtf8_ == null) {
                        throw new IllegalStateException("Specialization 'getpwuid(NFIPosixSupport, long, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingFromUtf8Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.fromUtf8 = fromUtf8_;
                }
                // This bit is set only after every cache it relies on has been stored. A fast path
                // that sees the bit therefore finds non-null fields. Bits are only ever OR-ed in
                // here and are never cleared, so each specialization activates once per library
                // node.
                state_3_ |= 0b100000000000;
                return posixSupport.getpwuid(uid, invoke_, tsFromBytes_, fromUtf8_);
            }

            /**
             * The fast path is valid only when bit 12 is set and all three shared nodes are
             * present. Otherwise it transfers to the interpreter and specializes.
             */
            @Override
            public PwdResult getpwnam(Object receiver, Object name) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                {
                    int state = state_3_;
                    // The bit alone is not trusted. Each shared field is reread and null-checked,
                    // and any miss falls through to the slow path, which creates only what is
                    // still missing.
                    if ((state & 0b1000000000000) != 0) {
                        {
                            NFIPosixSupport.InvokeNativeFunction invoke__ = this.invoke;
                            if (invoke__ != null) {
                                TruffleString.FromByteArrayNode tsFromBytes__ = this.tsFromBytes;
                                if (tsFromBytes__ != null) {
                                    TruffleString.SwitchEncodingNode fromUtf8_ = this.fromUtf8;
                                    if (fromUtf8_ != null) {
                                        return posixSupport.getpwnam(name, invoke__, tsFromBytes__, fromUtf8_);
                                    }
                                }
                            }
                        }
                    }
                }
                // The state is about to change, and compiled code that folded in the old value
                // must be discarded. That is why deoptimization comes before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getpwnamNode_AndSpecialize(posixSupport, name);
            }

            /**
             * The slow path runs in the interpreter after invalidation. Fields that another
             * specialization already filled are kept, and only the null ones are created.
             */
            private PwdResult getpwnamNode_AndSpecialize(NFIPosixSupport posixSupport, Object name) throws PosixException {
                NFIPosixSupport.InvokeNativeFunction invoke_ = this.invoke;
                if (invoke_ == null) {
                    invoke_ = this.insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'getpwnam(NFIPosixSupport, Object, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.invoke = invoke_;
                }
                TruffleString.FromByteArrayNode tsFromBytes_ = this.tsFromBytes;
                if (tsFromBytes_ == null) {
                    tsFromBytes_ = this.insert(TruffleString.FromByteArrayNode.create());
                    if (tsFromBytes_ == null) {
                        throw new IllegalStateException("Specialization 'getpwnam(NFIPosixSupport, Object, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.tsFromBytes = tsFromBytes_;
                }
                TruffleString.SwitchEncodingNode fromUtf8_ = this.fromUtf8;
                if (fromUtf8_ == null) {
                    fromUtf8_ = this.insert(TruffleString.SwitchEncodingNode.create());
                    if (fromUtf8_ == null) {
                        throw new IllegalStateException("Specialization 'getpwnam(NFIPosixSupport, Object, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingFromUtf8Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.fromUtf8 = fromUtf8_;
                }
                // The getpwnam bit is set here, after invoke, tsFromBytes and fromUtf8 have all
                // been published.
                state_3_ |= 0b1000000000000;
                return posixSupport.getpwnam(name, invoke_, tsFromBytes_, fromUtf8_);
            }

            /**
             * This method has no cached state and delegates directly, so it never touches
             * state_3_. The same holds for createPathFromBytes and getPathAsBytes.
             */
            @Override
            public boolean hasGetpwentries(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                return ((NFIPosixSupport) receiver).hasGetpwentries();
            }

            @Override
            public PwdResult [] getpwentries(Object receiver) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                {
                    int state = state_3_;
                    if ((state & 0b10000000000000) != 0) {
                        {
                            NFIPosixSupport.InvokeNativeFunction invoke__ = this.invoke;
                            if (invoke__ != null) {
                                TruffleString.FromByteArrayNode tsFromBytes__ = this.tsFromBytes;
                                if (tsFromBytes__ != null) {
                                    TruffleString.SwitchEncodingNode fromUtf8_ = this.fromUtf8;
                                    if (fromUtf8_ != null) {
                                        return posixSupport.getpwentries(invoke__, tsFromBytes__, fromUtf8_);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getpwentriesNode_AndSpecialize(posixSupport);
            }

            private PwdResult [] getpwentriesNode_AndSpecialize(NFIPosixSupport posixSupport) throws PosixException {
                NFIPosixSupport.InvokeNativeFunction invoke_ = this.invoke;
                if (invoke_ == null) {
                    invoke_ = this.insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'getpwentries(NFIPosixSupport, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.invoke = invoke_;
                }
                TruffleString.FromByteArrayNode tsFromBytes_ = this.tsFromBytes;
                if (tsFromBytes_ == null) {
                    tsFromBytes_ = this.insert(TruffleString.FromByteArrayNode.create());
                    if (tsFromBytes_ == null) {
                        throw new IllegalStateException("Specialization 'getpwentries(NFIPosixSupport, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.tsFromBytes = tsFromBytes_;
                }
                TruffleString.SwitchEncodingNode fromUtf8_ = this.fromUtf8;
                if (fromUtf8_ == null) {
                    fromUtf8_ = this.insert(TruffleString.SwitchEncodingNode.create());
                    if (fromUtf8_ == null) {
                        throw new IllegalStateException("Specialization 'getpwentries(NFIPosixSupport, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingFromUtf8Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.fromUtf8 = fromUtf8_;
                }
                state_3_ |= 0b10000000000000;
                return posixSupport.getpwentries(invoke_, tsFromBytes_, fromUtf8_);
            }

            @Override
            public Object createPathFromString(Object receiver, TruffleString path) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                {
                    int state = state_3_;
                    // createPathFromString is the only user of toUtf8 and tsCopyBytes. Its bit and
                    // those two fields are independent of the decoding caches.
                    if ((state & 0b100000000000000) != 0) {
                        {
                            TruffleString.SwitchEncodingNode toUtf8__ = this.toUtf8;
                            if (toUtf8__ != null) {
                                TruffleString.CopyToByteArrayNode tsCopyBytes__ = this.tsCopyBytes;
                                if (tsCopyBytes__ != null) {
                                    return posixSupport.createPathFromString(path, toUtf8__, tsCopyBytes__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return createPathFromStringNode_AndSpecialize(posixSupport, path);
            }

            /**
             * This initializes toUtf8 and tsCopyBytes in that order before setting bit 14.
             */
            private Object createPathFromStringNode_AndSpecialize(NFIPosixSupport posixSupport, TruffleString path) {
                TruffleString.SwitchEncodingNode toUtf8_ = this.toUtf8;
                if (toUtf8_ == null) {
                    toUtf8_ = this.insert(TruffleString.SwitchEncodingNode.create());
                    if (toUtf8_ == null) {
                        throw new IllegalStateException("Specialization 'createPathFromString(NFIPosixSupport, TruffleString, SwitchEncodingNode, CopyToByteArrayNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.toUtf8 = toUtf8_;
                }
                TruffleString.CopyToByteArrayNode tsCopyBytes_ = this.tsCopyBytes;
                if (tsCopyBytes_ == null) {
                    tsCopyBytes_ = this.insert(TruffleString.CopyToByteArrayNode.create());
                    if (tsCopyBytes_ == null) {
                        throw new IllegalStateException("Specialization 'createPathFromString(NFIPosixSupport, TruffleString, SwitchEncodingNode, CopyToByteArrayNode)' contains a shared cache with name 'copyToByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.tsCopyBytes = tsCopyBytes_;
                }
                state_3_ |= 0b100000000000000;
                return posixSupport.createPathFromString(path, toUtf8_, tsCopyBytes_);
            }

            @Override
            public Object createPathFromBytes(Object receiver, byte [] path) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                return ((NFIPosixSupport) receiver).createPathFromBytes(path);
            }

            @Override
            public TruffleString getPathAsString(Object receiver, Object path) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                {
                    int state = state_3_;
                    // This reuses the fromUtf8 field that the getpw* methods share. Once any of
                    // them has specialized, only the bit remains to be set here.
                    if ((state & 0b1000000000000000) != 0) {
                        {
                            TruffleString.FromByteArrayNode tsFromBytes__ = this.tsFromBytes;
                            if (tsFromBytes__ != null) {
                                TruffleString.SwitchEncodingNode fromUtf8_ = this.fromUtf8;
                                if (fromUtf8_ != null) {
                                    return posixSupport.getPathAsString(path, tsFromBytes__, fromUtf8_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getPathAsStringNode_AndSpecialize(posixSupport, path);
            }

            /**
             * This needs only the two decoding nodes, not the native invoker. It can therefore
             * specialize without creating invoke.
             */
            private TruffleString getPathAsStringNode_AndSpecialize(NFIPosixSupport posixSupport, Object path) {
                TruffleString.FromByteArrayNode tsFromBytes_ = this.tsFromBytes;
                if (tsFromBytes_ == null) {
                    tsFromBytes_ = this.insert(TruffleString.FromByteArrayNode.create());
                    if (tsFromBytes_ == null) {
                        throw new IllegalStateException("Specialization 'getPathAsString(NFIPosixSupport, Object, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.tsFromBytes = tsFromBytes_;
                }
                TruffleString.SwitchEncodingNode fromUtf8_ = this.fromUtf8;
                if (fromUtf8_ == null) {
                    fromUtf8_ = this.insert(TruffleString.SwitchEncodingNode.create());
                    if (fromUtf8_ == null) {
                        throw new IllegalStateException("Specialization 'getPathAsString(NFIPosixSupport, Object, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.fromUtf8 = fromUtf8_;
                }
                // Bit 15 is set only after both decoding nodes have been published.
                state_3_ |= 0b1000000000000000;
                return posixSupport.getPathAsString(path, tsFromBytes_, fromUtf8_);
            }

            @Override
            public Buffer getPathAsBytes(Object receiver, Object path) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                return ((NFIPosixSupport) receiver).getPathAsBytes(path);
            }

        }
        /**
         * The uncached variant serves calls made without an adopted node. It may not be replaced
         * in a tree and reports itself as megamorphic, since it holds no per-site state.
         */
        @GeneratedBy(NFIPosixSupport.class)
        @DenyReplace
        private static final class Uncached extends PosixSupportLibrary {
            protected Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // The export is tied statically to NFIPosixSupport. A receiver that also answered
                // through dynamic dispatch would break that assumption, so this is checked only
                // under assertions.
                assert !(receiver instanceof NFIPosixSupport) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof NFIPosixSupport;
            }

            @Override
            public boolean isAdoptable() {
                // This node keeps no children and has no parent, so it must never be inserted into
                // an AST.
                return false;
            }

            @Override
            public NodeCost getCost() {
                // MEGAMORPHIC tells the runtime that this node covers every receiver without
                // specializing.
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * The boundary keeps this out of partial evaluation. Specializations are rechecked on
             * every call here because nothing is cached.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object dirEntryGetPath(Object receiver, Object dirEntry, Object path) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                if (dirEntry instanceof NFIPosixSupport.DirEntry) {
                    NFIPosixSupport.DirEntry dirEntry_ = (NFIPosixSupport.DirEntry) dirEntry;
                    // The two checks are complementary, so for a DirEntry one of them always
                    // returns. Only a dirEntry of any other type reaches the throw.
                    if (NFIPosixSupport.DirEntryGetPath.endsWithSlash(path)) {
                        return NFIPosixSupport.DirEntryGetPath.withSlash(posixSupport, dirEntry_, path);
                    }
                    if (!NFIPosixSupport.DirEntryGetPath.endsWithSlash(path)) {
                        return NFIPosixSupport.DirEntryGetPath.withoutSlash(posixSupport, dirEntry_, path);
                    }
                }
                // There is one null per argument, because the uncached path has no child nodes to
                // report.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null }, posixSupport, dirEntry, path);
            }

        }
    }
}
