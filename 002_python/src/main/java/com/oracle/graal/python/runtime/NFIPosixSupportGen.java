package com.oracle.graal.python.runtime;

import com.oracle.graal.python.runtime.NFIPosixSupport.InvokeNativeFunction;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.Node;

import java.lang.invoke.VarHandle;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.graal.python.runtime.PosixSupportLibrary.PosixException;
import com.oracle.graal.python.runtime.PosixSupportLibrary.Timeval;
import com.oracle.truffle.api.strings.TruffleString.CopyToByteArrayNode;
import com.oracle.truffle.api.strings.TruffleString.FromByteArrayNode;
import com.oracle.truffle.api.strings.TruffleString.SwitchEncodingNode;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;

/**
 * Library export for NFIPosixSupport. Every operation here forwards to the NFIPosixSupport method
 * of the same name and passes one shared InvokeNativeFunction node as the extra argument.
 */
@GeneratedBy(NFIPosixSupport.class)
final class NFIPosixSupportGen {

    @GeneratedBy(NFIPosixSupport.class)
    private static final class PosixSupportLibraryExports extends LibraryExport<PosixSupportLibrary> {

        private PosixSupportLibraryExports() {
            // No default export, no dynamic dispatch and no per-receiver cached limit.
            super(PosixSupportLibrary.class, NFIPosixSupport.class, false, false, 0);
        }

        @Override
        protected PosixSupportLibrary createUncached(Object receiver) {
            assert receiver instanceof NFIPosixSupport;
            PosixSupportLibrary uncached = new Uncached();
            return uncached;
        }

        @Override
        protected PosixSupportLibrary createCached(Object receiver) {
            assert receiver instanceof NFIPosixSupport;
            return new Cached();
        }

        /**
         * Cached variant with per-site state. Each operation has a fast path guarded by its own
         * bit in state_0_, and a slow path that obtains the shared node, sets that bit and then
         * makes the call.
         */
        @GeneratedBy(NFIPosixSupport.class)
        private static final class Cached extends PosixSupportLibrary {

            /**
             * Bit set of the operations already specialized. Bits are only ever ORed in, never
             * cleared. Compiled code treats this compilation-final field as a constant, so each
             * entry point deoptimizes before its slow path changes it.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * One child node shared by every operation in this class. Whichever operation
             * specializes first creates it, and all later ones reuse it. Null means "not yet
             * created", which is why a null result from create() is rejected.
             */
            @Node.Child private InvokeNativeFunction invoke;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof NFIPosixSupport) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof NFIPosixSupport;
            }

            /**
             * Bits 0 and 1 mark the withSlash and withoutSlash cases; neither needs a cached node.
             */
            @Override
            public Object dirEntryGetPath(Object receiver, Object dirEntry, Object scandirPath) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                if ((state & 0b11) != 0 && dirEntry instanceof NFIPosixSupport.DirEntry) {
                    NFIPosixSupport.DirEntry dirEntry_ = (NFIPosixSupport.DirEntry) dirEntry;
                    if ((state & 0b1) != 0 && NFIPosixSupport.DirEntryGetPath.endsWithSlash(scandirPath)) {
                        return NFIPosixSupport.DirEntryGetPath.withSlash(posixSupport, dirEntry_, scandirPath);
                    }
                    if ((state & 0b10) != 0 && !NFIPosixSupport.DirEntryGetPath.endsWithSlash(scandirPath)) {
                        return NFIPosixSupport.DirEntryGetPath.withoutSlash(posixSupport, dirEntry_, scandirPath);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return dirEntryGetPathAndSpecialize(posixSupport, dirEntry, scandirPath);
            }

            private Buffer dirEntryGetPathAndSpecialize(NFIPosixSupport posixSupport, Object dirEntry, Object scandirPath) {
                int state = this.state_0_;
                if (dirEntry instanceof NFIPosixSupport.DirEntry) {
                    NFIPosixSupport.DirEntry dirEntry_ = (NFIPosixSupport.DirEntry) dirEntry;
                    if (NFIPosixSupport.DirEntryGetPath.endsWithSlash(scandirPath)) {
                        state = state | 0b1;
                        this.state_0_ = state;
                        return NFIPosixSupport.DirEntryGetPath.withSlash(posixSupport, dirEntry_, scandirPath);
                    }
                    if (!NFIPosixSupport.DirEntryGetPath.endsWithSlash(scandirPath)) {
                        state = state | 0b10;
                        this.state_0_ = state;
                        return NFIPosixSupport.DirEntryGetPath.withoutSlash(posixSupport, dirEntry_, scandirPath);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, posixSupport, dirEntry, scandirPath);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state_0_;
                if ((state & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state & 0b11) & ((state & 0b11) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Bits 2, 3 and 4 mark the inet4, inet6 and unix address kinds.
             */
            @Override
            public UniversalSockAddr createUniversalSockAddr(Object receiver, FamilySpecificSockAddr src) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                if ((state & 0b11100) != 0) {
                    if ((state & 0b100) != 0 && src instanceof Inet4SockAddr) {
                        Inet4SockAddr src_ = (Inet4SockAddr) src;
                        InvokeNativeFunction invokeNode__ = this.invoke;
                        if (invokeNode__ != null) {
                            return NFIPosixSupport.CreateUniversalSockAddr.inet4(posixSupport, src_, invokeNode__);
                        }
                    }
                    if ((state & 0b1000) != 0 && src instanceof Inet6SockAddr) {
                        Inet6SockAddr src_ = (Inet6SockAddr) src;
                        InvokeNativeFunction invokeNode__ = this.invoke;
                        if (invokeNode__ != null) {
                            return NFIPosixSupport.CreateUniversalSockAddr.inet6(posixSupport, src_, invokeNode__);
                        }
                    }
                    if ((state & 0b10000) != 0 && src instanceof UnixSockAddr) {
                        UnixSockAddr src_ = (UnixSockAddr) src;
                        InvokeNativeFunction invokeNode__ = this.invoke;
                        if (invokeNode__ != null) {
                            return NFIPosixSupport.CreateUniversalSockAddr.unix(posixSupport, src_, invokeNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return createUniversalSockAddrAndSpecialize(posixSupport, src);
            }

            private UniversalSockAddr createUniversalSockAddrAndSpecialize(NFIPosixSupport posixSupport, FamilySpecificSockAddr src) {
                int state = this.state_0_;
                if (src instanceof Inet4SockAddr) {
                    Inet4SockAddr src_ = (Inet4SockAddr) src;
                    InvokeNativeFunction invokeShared = this.invoke;
                    InvokeNativeFunction invokeNode;
                    if (invokeShared != null) {
                        invokeNode = invokeShared;
                    } else {
                        invokeNode = super.insert(InvokeNativeFunction.create());
                        if (invokeNode == null) {
                            throw new IllegalStateException("Specialization 'inet4(NFIPosixSupport, Inet4SockAddr, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.invoke == null) {
                        VarHandle.storeStoreFence();
                        this.invoke = invokeNode;
                    }
                    state = state | 0b100;
                    this.state_0_ = state;
                    return NFIPosixSupport.CreateUniversalSockAddr.inet4(posixSupport, src_, invokeNode);
                }
                if (src instanceof Inet6SockAddr) {
                    Inet6SockAddr src_ = (Inet6SockAddr) src;
                    InvokeNativeFunction invokeShared = this.invoke;
                    InvokeNativeFunction invokeNode;
                    if (invokeShared != null) {
                        invokeNode = invokeShared;
                    } else {
                        invokeNode = super.insert(InvokeNativeFunction.create());
                        if (invokeNode == null) {
                            throw new IllegalStateException("Specialization 'inet6(NFIPosixSupport, Inet6SockAddr, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.invoke == null) {
                        VarHandle.storeStoreFence();
                        this.invoke = invokeNode;
                    }
                    state = state | 0b1000;
                    this.state_0_ = state;
                    return NFIPosixSupport.CreateUniversalSockAddr.inet6(posixSupport, src_, invokeNode);
                }
                if (src instanceof UnixSockAddr) {
                    UnixSockAddr src_ = (UnixSockAddr) src;
                    InvokeNativeFunction invokeShared = this.invoke;
                    InvokeNativeFunction invokeNode;
                    if (invokeShared != null) {
                        invokeNode = invokeShared;
                    } else {
                        invokeNode = super.insert(InvokeNativeFunction.create());
                        if (invokeNode == null) {
                            throw new IllegalStateException("Specialization 'unix(NFIPosixSupport, UnixSockAddr, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.invoke == null) {
                        VarHandle.storeStoreFence();
                        this.invoke = invokeNode;
                    }
                    state = state | 0b10000;
                    this.state_0_ = state;
                    return NFIPosixSupport.CreateUniversalSockAddr.unix(posixSupport, src_, invokeNode);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, posixSupport, src);
            }

            @Override
            public TruffleString getBackend(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                return ((NFIPosixSupport) receiver).getBackend();
            }

            /**
             * Bit 5; strerror needs the invoke node and both TruffleString nodes.
             */
            @Override
            public TruffleString strerror(Object receiver, int errorCode) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                if ((state & 0b100000) != 0) {
                    InvokeNativeFunction invokeNode__ = this.invoke;
                    if (invokeNode__ != null) {
                        FromByteArrayNode tsFromBytes_ = this.tsFromBytes;
                        if (tsFromBytes_ != null) {
                            SwitchEncodingNode fromUtf8_ = this.fromUtf8;
                            if (fromUtf8_ != null) {
                                return posixSupport.strerror(errorCode, invokeNode__, tsFromBytes_, fromUtf8_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return strerrorNode_AndSpecialize(posixSupport, errorCode);
            }

            private TruffleString strerrorNode_AndSpecialize(NFIPosixSupport posixSupport, int errorCode) {
                int state = this.state_0_;
                InvokeNativeFunction invokeShared = this.invoke;
                InvokeNativeFunction invokeNode;
                if (invokeShared != null) {
                    invokeNode = invokeShared;
                } else {
                    invokeNode = super.insert(InvokeNativeFunction.create());
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'strerror(NFIPosixSupport, int, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                FromByteArrayNode tsFromBytesShared = this.tsFromBytes;
                FromByteArrayNode tsFromBytesNode;
                if (tsFromBytesShared != null) {
                    tsFromBytesNode = tsFromBytesShared;
                } else {
                    tsFromBytesNode = super.insert(FromByteArrayNode.create());
                    if (tsFromBytesNode == null) {
                        throw new IllegalStateException("Specialization 'strerror(NFIPosixSupport, int, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.tsFromBytes == null) {
                    VarHandle.storeStoreFence();
                    this.tsFromBytes = tsFromBytesNode;
                }
                SwitchEncodingNode fromUtf8Shared = this.fromUtf8;
                SwitchEncodingNode fromUtf8Node;
                if (fromUtf8Shared != null) {
                    fromUtf8Node = fromUtf8Shared;
                } else {
                    fromUtf8Node = super.insert(SwitchEncodingNode.create());
                    if (fromUtf8Node == null) {
                        throw new IllegalStateException("Specialization 'strerror(NFIPosixSupport, int, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingFromUtf8Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.fromUtf8 == null) {
                    VarHandle.storeStoreFence();
                    this.fromUtf8 = fromUtf8Node;
                }
                state = state | 0b100000;
                this.state_0_ = state;
                return posixSupport.strerror(errorCode, invokeNode, tsFromBytesNode, fromUtf8Node);
            }

            /**
             * Bit 6.
             */
            @Override
            public long getpid(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                if ((state & 0b1000000) != 0) {
                    InvokeNativeFunction invokeNode__ = this.invoke;
                    if (invokeNode__ != null) {
                        return posixSupport.getpid(invokeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getpidNode_AndSpecialize(posixSupport);
            }

            private long getpidNode_AndSpecialize(NFIPosixSupport posixSupport) {
                int state = this.state_0_;
                InvokeNativeFunction invokeShared = this.invoke;
                InvokeNativeFunction invokeNode;
                if (invokeShared != null) {
                    invokeNode = invokeShared;
                } else {
                    invokeNode = super.insert(InvokeNativeFunction.create());
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'getpid(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                state = state | 0b1000000;
                this.state_0_ = state;
                return posixSupport.getpid(invokeNode);
            }

            /**
             * Bit 7.
             */
            @Override
            public int umask(Object receiver, int mask) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                if ((state & 0b10000000) != 0) {
                    InvokeNativeFunction invokeNode__ = this.invoke;
                    if (invokeNode__ != null) {
                        return posixSupport.umask(mask, invokeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return umaskNode_AndSpecialize(posixSupport, mask);
            }

            private int umaskNode_AndSpecialize(NFIPosixSupport posixSupport, int mask) throws PosixException {
                int state = this.state_0_;
                InvokeNativeFunction invokeShared = this.invoke;
                InvokeNativeFunction invokeNode;
                if (invokeShared != null) {
                    invokeNode = invokeShared;
                } else {
                    invokeNode = super.insert(InvokeNativeFunction.create());
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'umask(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                state = state | 0b10000000;
                this.state_0_ = state;
                return posixSupport.umask(mask, invokeNode);
            }

            /**
             * Bit 8.
             */
            @Override
            public int openat(Object receiver, int dirFd, Object pathname, int flags, int mode) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                if ((state & 0b100000000) != 0) {
                    InvokeNativeFunction invokeNode__ = this.invoke;
                    if (invokeNode__ != null) {
                        return posixSupport.openat(dirFd, pathname, flags, mode, invokeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return openatNode_AndSpecialize(posixSupport, dirFd, pathname, flags, mode);
            }

            private int openatNode_AndSpecialize(NFIPosixSupport posixSupport, int dirFd, Object pathname, int flags, int mode) throws PosixException {
                int state = this.state_0_;
                InvokeNativeFunction invokeShared = this.invoke;
                InvokeNativeFunction invokeNode;
                if (invokeShared != null) {
                    invokeNode = invokeShared;
                } else {
                    invokeNode = super.insert(InvokeNativeFunction.create());
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'openat(NFIPosixSupport, int, Object, int, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                state = state | 0b100000000;
                this.state_0_ = state;
                return posixSupport.openat(dirFd, pathname, flags, mode, invokeNode);
            }

            /**
             * Bit 9; the slow path is closeNode_AndSpecialize below.
             */
            @Override
            public int close(Object receiver, int fd) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                if ((state & 0b1000000000) != 0) {
                    InvokeNativeFunction invokeNode__ = this.invoke;
                    if (invokeNode__ != null) {
                        return posixSupport.close(fd, invokeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return closeNode_AndSpecialize(posixSupport, fd);
            }

            // Creates the shared invoke node on first use and marks the operation as specialized.
            private int closeNode_AndSpecialize(NFIPosixSupport posixSupport, int fd) throws PosixException {
                int state = this.state_0_;
                InvokeNativeFunction invokeShared = this.invoke;
                InvokeNativeFunction invokeNode;
                // Another operation may already have created the shared node. Reusing it keeps a
                // single child for all operations.
                if (invokeShared != null) {
                    invokeNode = invokeShared;
                } else {
                    // insert adopts the new node under this library node before it is used or
                    // published.
                    invokeNode = super.insert(InvokeNativeFunction.create());
                    // A null node could not be told apart from the uninitialized field, so it is
                    // rejected instead of cached.
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'close(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The field is re-read rather than trusting invokeShared. It is written only while
                // still empty, so an already published node is never replaced.
                if (this.invoke == null) {
                    // The fence orders the writes that built the node before the write that
                    // publishes it. A thread that sees a non-null invoke therefore also sees a
                    // fully constructed node.
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                // Bit 9 (0b1000000000 = 512) marks close as specialized. The bit and the node are
                // stored before the native call, so the operation stays specialized even if the
                // call throws PosixException.
                state = state | 0b1000000000;
                this.state_0_ = state;
                return posixSupport.close(fd, invokeNode);
            }
            
            @Override
            public Buffer read(Object receiver, int fd, long length) throws PosixException {
                // Callers must pass a receiver this library accepts, because the cast two lines
                // down assumes it.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                // Fast path for read, bit 10 (1024). It is taken only when the bit is set and the
                // shared node reads non-null.
                if ((state & 0b10000000000) != 0) {
                    InvokeNativeFunction invokeNode__ = this.invoke;
                    // Even with the bit set, a null node sends the call to the slow path rather
                    // than passing null on to NFIPosixSupport.
                    if (invokeNode__ != null) {
                        return posixSupport.read(fd, length, invokeNode__);
                    }
                }
                // The slow path writes compilation-final and child fields, so compiled code that
                // folded the old values is invalidated first and execution continues in the
                // interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readNode_AndSpecialize(posixSupport, fd, length);
            }
            
            /**
             * Same steps as close: reuse or create the shared node, publish it once, set this
             * operation's bit, then call.
             */
            private Buffer readNode_AndSpecialize(NFIPosixSupport posixSupport, int fd, long length) throws PosixException {
                int state = this.state_0_;
                InvokeNativeFunction invokeShared = this.invoke;
                InvokeNativeFunction invokeNode;
                if (invokeShared != null) {
                    invokeNode = invokeShared;
                } else {
                    invokeNode = super.insert(InvokeNativeFunction.create());
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'read(NFIPosixSupport, int, long, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                // Bit 10 (0b10000000000 = 1024) marks read.
                state = state | 0b10000000000;
                this.state_0_ = state;
                return posixSupport.read(fd, length, invokeNode);
            }
            
            @Override
            public long write(Object receiver, int fd, Buffer data) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                // Fast path for write, bit 11 (2048).
                if ((state & 0b100000000000) != 0) {
                    InvokeNativeFunction invokeNode__ = this.invoke;
                    if (invokeNode__ != null) {
                        return posixSupport.write(fd, data, invokeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return writeNode_AndSpecialize(posixSupport, fd, data);
            }
            
            private long writeNode_AndSpecialize(NFIPosixSupport posixSupport, int fd, Buffer data) throws PosixException {
                int state = this.state_0_;
                InvokeNativeFunction invokeShared = this.invoke;
                InvokeNativeFunction invokeNode;
                if (invokeShared != null) {
                    invokeNode = invokeShared;
                } else {
                    invokeNode = super.insert(InvokeNativeFunction.create());
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'write(NFIPosixSupport, int, Buffer, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                // Bit 11 (2048) marks write.
                state = state | 0b100000000000;
                this.state_0_ = state;
                return posixSupport.write(fd, data, invokeNode);
            }
            
            @Override
            public int dup(Object receiver, int fd) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                // Fast path for dup, bit 12 (4096).
                if ((state & 0b1000000000000) != 0) {
                    InvokeNativeFunction invokeNode__ = this.invoke;
                    if (invokeNode__ != null) {
                        return posixSupport.dup(fd, invokeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return dupNode_AndSpecialize(posixSupport, fd);
            }
            
            private int dupNode_AndSpecialize(NFIPosixSupport posixSupport, int fd) throws PosixException {
                int state = this.state_0_;
                InvokeNativeFunction invokeShared = this.invoke;
                InvokeNativeFunction invokeNode;
                if (invokeShared != null) {
                    invokeNode = invokeShared;
                } else {
                    invokeNode = super.insert(InvokeNativeFunction.create());
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'dup(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                // Bit 12 (4096) marks dup.
                state = state | 0b1000000000000;
                this.state_0_ = state;
                return posixSupport.dup(fd, invokeNode);
            }
            
            @Override
            public int dup2(Object receiver, int fd, int fd2, boolean inheritable) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                // Fast path for dup2, bit 13 (8192). fd, fd2 and inheritable are passed through
                // unchanged.
                if ((state & 0b10000000000000) != 0) {
                    InvokeNativeFunction invokeNode__ = this.invoke;
                    if (invokeNode__ != null) {
                        return posixSupport.dup2(fd, fd2, inheritable, invokeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return dup2Node_AndSpecialize(posixSupport, fd, fd2, inheritable);
            }
            
            private int dup2Node_AndSpecialize(NFIPosixSupport posixSupport, int fd, int fd2, boolean inheritable) throws PosixException {
                int state = this.state_0_;
                InvokeNativeFunction invokeShared = this.invoke;
                InvokeNativeFunction invokeNode;
                if (invokeShared != null) {
                    invokeNode = invokeShared;
                } else {
                    invokeNode = super.insert(InvokeNativeFunction.create());
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'dup2(NFIPosixSupport, int, int, boolean, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                // Bit 13 (8192) marks dup2.
                state = state | 0b10000000000000;
                this.state_0_ = state;
                return posixSupport.dup2(fd, fd2, inheritable, invokeNode);
            }
            
            @Override
            public boolean getInheritable(Object receiver, int fd) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                // Fast path for getInheritable, bit 14 (16384).
                if ((state & 0b100000000000000) != 0) {
                    InvokeNativeFunction invokeNode__ = this.invoke;
                    if (invokeNode__ != null) {
                        return posixSupport.getInheritable(fd, invokeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getInheritableNode_AndSpecialize(posixSupport, fd);
            }
            
            private boolean getInheritableNode_AndSpecialize(NFIPosixSupport posixSupport, int fd) throws PosixException {
                int state = this.state_0_;
                InvokeNativeFunction invokeShared = this.invoke;
                InvokeNativeFunction invokeNode;
                if (invokeShared != null) {
                    invokeNode = invokeShared;
                } else {
                    invokeNode = super.insert(InvokeNativeFunction.create());
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'getInheritable(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                // Bit 14 (16384) marks getInheritable.
                state = state | 0b100000000000000;
                this.state_0_ = state;
                return posixSupport.getInheritable(fd, invokeNode);
            }
            
            @Override
            public void setInheritable(Object receiver, int fd, boolean inheritable) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                // Fast path for setInheritable, bit 15 (32768).
                if ((state & 0b1000000000000000) != 0) {
                    InvokeNativeFunction invokeNode__ = this.invoke;
                    if (invokeNode__ != null) {
                        posixSupport.setInheritable(fd, inheritable, invokeNode__);
                        // This void operation must return here, or control would fall into the
                        // slow path and the native call would run a second time.
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                setInheritableNode_AndSpecialize(posixSupport, fd, inheritable);
            }
            
            private void setInheritableNode_AndSpecialize(NFIPosixSupport posixSupport, int fd, boolean inheritable) throws PosixException {
                int state = this.state_0_;
                InvokeNativeFunction invokeShared = this.invoke;
                InvokeNativeFunction invokeNode;
                if (invokeShared != null) {
                    invokeNode = invokeShared;
                } else {
                    invokeNode = super.insert(InvokeNativeFunction.create());
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'setInheritable(NFIPosixSupport, int, boolean, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                // Bit 15 (32768) marks setInheritable.
                state = state | 0b1000000000000000;
                this.state_0_ = state;
                posixSupport.setInheritable(fd, inheritable, invokeNode);
            }
            
            @Override
            public int[] pipe(Object receiver) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                // Fast path for pipe, bit 16 (65536). pipe takes no arguments besides the
                // receiver.
                if ((state & 0b10000000000000000) != 0) {
                    InvokeNativeFunction invokeNode__ = this.invoke;
                    if (invokeNode__ != null) {
                        return posixSupport.pipe(invokeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return pipeNode_AndSpecialize(posixSupport);
            }
            
            private int[] pipeNode_AndSpecialize(NFIPosixSupport posixSupport) throws PosixException {
                int state = this.state_0_;
                InvokeNativeFunction invokeShared = this.invoke;
                InvokeNativeFunction invokeNode;
                if (invokeShared != null) {
                    invokeNode = invokeShared;
                } else {
                    invokeNode = super.insert(InvokeNativeFunction.create());
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'pipe(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                // Bit 16 (65536) marks pipe.
                state = state | 0b10000000000000000;
                this.state_0_ = state;
                return posixSupport.pipe(invokeNode);
            }
            
            @Override
            public SelectResult select(Object receiver, int[] readfds, int[] writefds, int[] errorfds, Timeval timeout) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                // Fast path for select, bit 17 (131072). The three fd arrays and timeout are
                // passed through as given.
                if ((state & 0b100000000000000000) != 0) {
                    InvokeNativeFunction invokeNode__ = this.invoke;
                    if (invokeNode__ != null) {
                        return posixSupport.select(readfds, writefds, errorfds, timeout, invokeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return selectNode_AndSpecialize(posixSupport, readfds, writefds, errorfds, timeout);
            }
            
            private SelectResult selectNode_AndSpecialize(NFIPosixSupport posixSupport, int[] readfds, int[] writefds, int[] errorfds, Timeval timeout) throws PosixException {
                int state = this.state_0_;
                InvokeNativeFunction invokeShared = this.invoke;
                InvokeNativeFunction invokeNode;
                if (invokeShared != null) {
                    invokeNode = invokeShared;
                } else {
                    invokeNode = super.insert(InvokeNativeFunction.create());
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'select(NFIPosixSupport, int[], int[], int[], Timeval, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                // Bit 17 (131072) marks select.
                state = state | 0b100000000000000000;
                this.state_0_ = state;
                return posixSupport.select(readfds, writefds, errorfds, timeout, invokeNode);
            }
            
            @Override
            public long lseek(Object receiver, int fd, long offset, int how) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                // Fast path for lseek, bit 18 (262144).
                if ((state & 0b1000000000000000000) != 0) {
                    InvokeNativeFunction invokeNode__ = this.invoke;
                    if (invokeNode__ != null) {
                        return posixSupport.lseek(fd, offset, how, invokeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return lseekNode_AndSpecialize(posixSupport, fd, offset, how);
            }
            
            private long lseekNode_AndSpecialize(NFIPosixSupport posixSupport, int fd, long offset, int how) throws PosixException {
                int state = this.state_0_;
                InvokeNativeFunction invokeShared = this.invoke;
                InvokeNativeFunction invokeNode;
                if (invokeShared != null) {
                    invokeNode = invokeShared;
                } else {
                    invokeNode = super.insert(InvokeNativeFunction.create());
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'lseek(NFIPosixSupport, int, long, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                // Bit 18 (262144) marks lseek.
                state = state | 0b1000000000000000000;
                this.state_0_ = state;
                return posixSupport.lseek(fd, offset, how, invokeNode);
            }
            
            @Override
            public void ftruncate(Object receiver, int fd, long length) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int state = this.state_0_;
                // Fast path for ftruncate, bit 19 (524288).
                if ((state & 0b10000000000000000000) != 0) {
                    InvokeNativeFunction invokeNode__ = this.invoke;
                    if (invokeNode__ != null) {
                        posixSupport.ftruncate(fd, length, invokeNode__);
                        // This void operation must return here, or control would fall into the
                        // slow path and truncate a second time.
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                ftruncateNode_AndSpecialize(posixSupport, fd, length);
            }
            
            private void ftruncateNode_AndSpecialize(NFIPosixSupport posixSupport, int fd, long length) throws PosixException {
                int state = this.state_0_;
                InvokeNativeFunction invokeShared = this.invoke;
                InvokeNativeFunction invokeNode;
                if (invokeShared != null) {
                    invokeNode = invokeShared;
                } else {
                    invokeNode = super.insert(InvokeNativeFunction.create());
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'ftruncate(NFIPosixSupport, int, long, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                // Bit 19 (0b10000000000000000000 = 524288) marks ftruncate, the highest bit set in
                // this class.
                state = state | 0b10000000000000000000;
                this.state_0_ = state;
                posixSupport.ftruncate(fd, length, invokeNode);
            }
            /**
             * Used only by uname; filled on its first slow-path call.
             */
            @Node.Child private TruffleString.FromByteArrayNode tsFromBytes;
            /**
             * Used only by uname; filled on its first slow-path call.
             */
            @Node.Child private TruffleString.SwitchEncodingNode fromUtf8;

            @Override
            public void fsync(Object arg0_, int arg1_) throws PosixException {
                // Precondition: the receiver must be an NFIPosixSupport accepted by this export.
                // The cast below relies on it and throws ClassCastException otherwise.
                assert accepts(arg0_) : "Invalid library usage. Library does not accept given receiver.";
                // The library node must already be adopted by a parent. Otherwise the children
                // inserted below would hang off a node that is not in any tree.
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport arg0 = ((NFIPosixSupport) arg0_);
                int state_0 = state_0_;
                // Each operation owns one bit of state_0_, starting at bit 20: fsync is 1 << 20
                // (1048576), flock 1 << 21, and so on up to uname at 1 << 29. Only these ten bits
                // are set here, and none is ever cleared. The fast path runs only when the bit is
                // set and the shared child is non-null. A bit can be seen without its field,
                // because the two are written separately, so both checks are needed.
                if ((state_0 & 0b1_0000_0000_0000_0000_0000) != 0 /* is-state_0 fsync(NFIPosixSupport, int, InvokeNativeFunction) && is-active fsync(NFIPosixSupport, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke_ = invoke;
                    if (invoke_ != null) {
                        arg0.fsync(arg1_, invoke_);
                        return;
                    }
                }
                // This must come before any write to state_0_ or to a child field. Otherwise
                // compiled code that treated the old values as constant would keep running after
                // they changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                fsyncNode_AndSpecialize(arg0, arg1_);
            }

            /**
             * Slow path for fsync. It runs in the interpreter only, fills the shared invoke child
             * if needed, marks bit 20 and then performs the call.
             */
            private void fsyncNode_AndSpecialize(NFIPosixSupport arg0, int arg1) throws PosixException {
                int state_0 = state_0_;
                // The invoke child is shared by all ten operations. Whichever one specializes
                // first creates and adopts it, and every later one reuses the same node instead of
                // inserting a second.
                NFIPosixSupport.InvokeNativeFunction invoke__shared = invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke__shared != null) {
                    invoke_ = invoke__shared;
                } else {
                    invoke_ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invoke_ == null) {
                        // A null field means "not yet initialized", so the factory must never
                        // yield null. A null here could not be told apart from the empty cache and
                        // would be created again on every call.
                        throw new IllegalStateException("Specialization 'fsync(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The field is written only while it is still null, so a child that is already
                // stored is never replaced. This call still uses its local invoke_, the node it
                // just checked or created.
                if (invoke == null) {
                    // The fence makes the writes done by create() and insert() visible to other
                    // threads before the reference is published. A thread that sees a non-null
                    // invoke then never sees a half-built node.
                    VarHandle.storeStoreFence();
                    invoke = invoke_;
                }
                // The bit is set before the native call. A PosixException thrown by that call
                // therefore still leaves the operation specialized, and the next call takes the
                // fast path. Running this method again is harmless: it reuses the stored child and
                // ORs in a bit that is already set.
                state_0 = state_0 | 0b1_0000_0000_0000_0000_0000 /* add-state_0 fsync(NFIPosixSupport, int, InvokeNativeFunction) */;
                state_0_ = state_0;
                arg0.fsync(arg1, invoke_);
            }

            @Override
            public void flock(Object arg0_, int arg1_, int arg2_) throws PosixException {
                assert accepts(arg0_) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport arg0 = ((NFIPosixSupport) arg0_);
                int state_0 = state_0_;
                if ((state_0 & 0b10_0000_0000_0000_0000_0000) != 0 /* is-state_0 flock(NFIPosixSupport, int, int, InvokeNativeFunction) && is-active flock(NFIPosixSupport, int, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke_ = invoke;
                    if (invoke_ != null) {
                        arg0.flock(arg1_, arg2_, invoke_);
                        return;
                    }
                }
                // Invalidate before the flock slow path changes state, for the same reason as in
                // fsync.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                flockNode_AndSpecialize(arg0, arg1_, arg2_);
            }

            /**
             * Slow path for flock. Same steps as fsync, but marks bit 21.
             */
            private void flockNode_AndSpecialize(NFIPosixSupport arg0, int arg1, int arg2) throws PosixException {
                int state_0 = state_0_;
                NFIPosixSupport.InvokeNativeFunction invoke__shared = invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke__shared != null) {
                    invoke_ = invoke__shared;
                } else {
                    invoke_ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'flock(NFIPosixSupport, int, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke_;
                }
                state_0 = state_0 | 0b10_0000_0000_0000_0000_0000 /* add-state_0 flock(NFIPosixSupport, int, int, InvokeNativeFunction) */;
                state_0_ = state_0;
                arg0.flock(arg1, arg2, invoke_);
            }

            @Override
            public boolean getBlocking(Object arg0_, int arg1_) throws PosixException {
                assert accepts(arg0_) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport arg0 = ((NFIPosixSupport) arg0_);
                int state_0 = state_0_;
                if ((state_0 & 0b100_0000_0000_0000_0000_0000) != 0 /* is-state_0 getBlocking(NFIPosixSupport, int, InvokeNativeFunction) && is-active getBlocking(NFIPosixSupport, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke_ = invoke;
                    if (invoke_ != null) {
                        return arg0.getBlocking(arg1_, invoke_);
                    }
                }
                // Invalidate before the getBlocking slow path changes state, for the same reason
                // as in fsync.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getBlockingNode_AndSpecialize(arg0, arg1_);
            }

            /**
             * Slow path for getBlocking. Same steps, marks bit 22 and returns the native result.
             */
            private boolean getBlockingNode_AndSpecialize(NFIPosixSupport arg0, int arg1) throws PosixException {
                int state_0 = state_0_;
                NFIPosixSupport.InvokeNativeFunction invoke__shared = invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke__shared != null) {
                    invoke_ = invoke__shared;
                } else {
                    invoke_ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'getBlocking(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke_;
                }
                state_0 = state_0 | 0b100_0000_0000_0000_0000_0000 /* add-state_0 getBlocking(NFIPosixSupport, int, InvokeNativeFunction) */;
                state_0_ = state_0;
                return arg0.getBlocking(arg1, invoke_);
            }

            @Override
            public void setBlocking(Object arg0_, int arg1_, boolean arg2_) throws PosixException {
                assert accepts(arg0_) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport arg0 = ((NFIPosixSupport) arg0_);
                int state_0 = state_0_;
                if ((state_0 & 0b1000_0000_0000_0000_0000_0000) != 0 /* is-state_0 setBlocking(NFIPosixSupport, int, boolean, InvokeNativeFunction) && is-active setBlocking(NFIPosixSupport, int, boolean, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke_ = invoke;
                    if (invoke_ != null) {
                        arg0.setBlocking(arg1_, arg2_, invoke_);
                        return;
                    }
                }
                // Invalidate before the setBlocking slow path changes state, for the same reason
                // as in fsync.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                setBlockingNode_AndSpecialize(arg0, arg1_, arg2_);
            }

            /**
             * Slow path for setBlocking. Same steps, marks bit 23.
             */
            private void setBlockingNode_AndSpecialize(NFIPosixSupport arg0, int arg1, boolean arg2) throws PosixException {
                int state_0 = state_0_;
                NFIPosixSupport.InvokeNativeFunction invoke__shared = invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke__shared != null) {
                    invoke_ = invoke__shared;
                } else {
                    invoke_ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'setBlocking(NFIPosixSupport, int, boolean, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke_;
                }
                state_0 = state_0 | 0b1000_0000_0000_0000_0000_0000 /* add-state_0 setBlocking(NFIPosixSupport, int, boolean, InvokeNativeFunction) */;
                state_0_ = state_0;
                arg0.setBlocking(arg1, arg2, invoke_);
            }

            @Override
            public int[] getTerminalSize(Object arg0_, int arg1_) throws PosixException {
                assert accepts(arg0_) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport arg0 = ((NFIPosixSupport) arg0_);
                int state_0 = state_0_;
                if ((state_0 & 0b1_0000_0000_0000_0000_0000_0000) != 0 /* is-state_0 getTerminalSize(NFIPosixSupport, int, InvokeNativeFunction) && is-active getTerminalSize(NFIPosixSupport, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke_ = invoke;
                    if (invoke_ != null) {
                        return arg0.getTerminalSize(arg1_, invoke_);
                    }
                }
                // Invalidate before the getTerminalSize slow path changes state, for the same
                // reason as in fsync.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getTerminalSizeNode_AndSpecialize(arg0, arg1_);
            }

            /**
             * Slow path for getTerminalSize. Same steps, marks bit 24.
             */
            private int[] getTerminalSizeNode_AndSpecialize(NFIPosixSupport arg0, int arg1) throws PosixException {
                int state_0 = state_0_;
                NFIPosixSupport.InvokeNativeFunction invoke__shared = invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke__shared != null) {
                    invoke_ = invoke__shared;
                } else {
                    invoke_ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'getTerminalSize(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke_;
                }
                state_0 = state_0 | 0b1_0000_0000_0000_0000_0000_0000 /* add-state_0 getTerminalSize(NFIPosixSupport, int, InvokeNativeFunction) */;
                state_0_ = state_0;
                return arg0.getTerminalSize(arg1, invoke_);
            }

            @Override
            public long[] fstatat(Object arg0_, int arg1_, Object arg2_, boolean arg3_) throws PosixException {
                assert accepts(arg0_) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport arg0 = ((NFIPosixSupport) arg0_);
                int state_0 = state_0_;
                if ((state_0 & 0b10_0000_0000_0000_0000_0000_0000) != 0 /* is-state_0 fstatat(NFIPosixSupport, int, Object, boolean, InvokeNativeFunction) && is-active fstatat(NFIPosixSupport, int, Object, boolean, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke_ = invoke;
                    if (invoke_ != null) {
                        return arg0.fstatat(arg1_, arg2_, arg3_, invoke_);
                    }
                }
                // Invalidate before the fstatat slow path changes state, for the same reason as in
                // fsync.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return fstatatNode_AndSpecialize(arg0, arg1_, arg2_, arg3_);
            }

            /**
             * Slow path for fstatat. Same steps, marks bit 25.
             */
            private long[] fstatatNode_AndSpecialize(NFIPosixSupport arg0, int arg1, Object arg2, boolean arg3) throws PosixException {
                int state_0 = state_0_;
                NFIPosixSupport.InvokeNativeFunction invoke__shared = invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke__shared != null) {
                    invoke_ = invoke__shared;
                } else {
                    invoke_ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'fstatat(NFIPosixSupport, int, Object, boolean, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke_;
                }
                state_0 = state_0 | 0b10_0000_0000_0000_0000_0000_0000 /* add-state_0 fstatat(NFIPosixSupport, int, Object, boolean, InvokeNativeFunction) */;
                state_0_ = state_0;
                return arg0.fstatat(arg1, arg2, arg3, invoke_);
            }

            @Override
            public long[] fstat(Object arg0_, int arg1_) throws PosixException {
                assert accepts(arg0_) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport arg0 = ((NFIPosixSupport) arg0_);
                int state_0 = state_0_;
                if ((state_0 & 0b100_0000_0000_0000_0000_0000_0000) != 0 /* is-state_0 fstat(NFIPosixSupport, int, InvokeNativeFunction) && is-active fstat(NFIPosixSupport, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke_ = invoke;
                    if (invoke_ != null) {
                        return arg0.fstat(arg1_, invoke_);
                    }
                }
                // Invalidate before the fstat slow path changes state, for the same reason as in
                // fsync.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return fstatNode_AndSpecialize(arg0, arg1_);
            }

            /**
             * Slow path for fstat. Same steps, marks bit 26.
             */
            private long[] fstatNode_AndSpecialize(NFIPosixSupport arg0, int arg1) throws PosixException {
                int state_0 = state_0_;
                NFIPosixSupport.InvokeNativeFunction invoke__shared = invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke__shared != null) {
                    invoke_ = invoke__shared;
                } else {
                    invoke_ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'fstat(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke_;
                }
                state_0 = state_0 | 0b100_0000_0000_0000_0000_0000_0000 /* add-state_0 fstat(NFIPosixSupport, int, InvokeNativeFunction) */;
                state_0_ = state_0;
                return arg0.fstat(arg1, invoke_);
            }

            @Override
            public long[] statvfs(Object arg0_, Object arg1_) throws PosixException {
                assert accepts(arg0_) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport arg0 = ((NFIPosixSupport) arg0_);
                int state_0 = state_0_;
                if ((state_0 & 0b1000_0000_0000_0000_0000_0000_0000) != 0 /* is-state_0 statvfs(NFIPosixSupport, Object, InvokeNativeFunction) && is-active statvfs(NFIPosixSupport, Object, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke_ = invoke;
                    if (invoke_ != null) {
                        return arg0.statvfs(arg1_, invoke_);
                    }
                }
                // Invalidate before the statvfs slow path changes state, for the same reason as in
                // fsync.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return statvfsNode_AndSpecialize(arg0, arg1_);
            }

            /**
             * Slow path for statvfs. Same steps, marks bit 27.
             */
            private long[] statvfsNode_AndSpecialize(NFIPosixSupport arg0, Object arg1) throws PosixException {
                int state_0 = state_0_;
                NFIPosixSupport.InvokeNativeFunction invoke__shared = invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke__shared != null) {
                    invoke_ = invoke__shared;
                } else {
                    invoke_ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'statvfs(NFIPosixSupport, Object, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke_;
                }
                state_0 = state_0 | 0b1000_0000_0000_0000_0000_0000_0000 /* add-state_0 statvfs(NFIPosixSupport, Object, InvokeNativeFunction) */;
                state_0_ = state_0;
                return arg0.statvfs(arg1, invoke_);
            }

            @Override
            public long[] fstatvfs(Object arg0_, int arg1_) throws PosixException {
                assert accepts(arg0_) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport arg0 = ((NFIPosixSupport) arg0_);
                int state_0 = state_0_;
                if ((state_0 & 0b1_0000_0000_0000_0000_0000_0000_0000) != 0 /* is-state_0 fstatvfs(NFIPosixSupport, int, InvokeNativeFunction) && is-active fstatvfs(NFIPosixSupport, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke_ = invoke;
                    if (invoke_ != null) {
                        return arg0.fstatvfs(arg1_, invoke_);
                    }
                }
                // Invalidate before the fstatvfs slow path changes state, for the same reason as
                // in fsync.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return fstatvfsNode_AndSpecialize(arg0, arg1_);
            }

            /**
             * Slow path for fstatvfs. Same steps, marks bit 28.
             */
            private long[] fstatvfsNode_AndSpecialize(NFIPosixSupport arg0, int arg1) throws PosixException {
                int state_0 = state_0_;
                NFIPosixSupport.InvokeNativeFunction invoke__shared = invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke__shared != null) {
                    invoke_ = invoke__shared;
                } else {
                    invoke_ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'fstatvfs(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke_;
                }
                state_0 = state_0 | 0b1_0000_0000_0000_0000_0000_0000_0000 /* add-state_0 fstatvfs(NFIPosixSupport, int, InvokeNativeFunction) */;
                state_0_ = state_0;
                return arg0.fstatvfs(arg1, invoke_);
            }

            @Override
            public Object[] uname(Object arg0_) throws PosixException {
                assert accepts(arg0_) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport arg0 = ((NFIPosixSupport) arg0_);
                int state_0 = state_0_;
                // uname needs all three children. If any one is still null, the call falls through
                // to the slow path, which creates only the missing ones and keeps those already
                // stored.
                if ((state_0 & 0b10_0000_0000_0000_0000_0000_0000_0000) != 0 /* is-state_0 uname(NFIPosixSupport, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode) && is-active uname(NFIPosixSupport, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke_ = invoke;
                    if (invoke_ != null) {
                        TruffleString.FromByteArrayNode tsFromBytes_ = tsFromBytes;
                        if (tsFromBytes_ != null) {
                            TruffleString.SwitchEncodingNode fromUtf8_ = fromUtf8;
                            if (fromUtf8_ != null) {
                                return arg0.uname(invoke_, tsFromBytes_, fromUtf8_);
                            }
                        }
                    }
                }
                // Invalidate before the uname slow path changes state, for the same reason as in
                // fsync.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return unameNode_AndSpecialize(arg0);
            }

            /**
             * Slow path for uname. It fills invoke, tsFromBytes and fromUtf8 in that order, each
             * with the same check, fence and publish steps. Only then does it set bit 29, so the
             * bit never goes up while a child is still unfilled by this thread.
             */
            private Object[] unameNode_AndSpecialize(NFIPosixSupport arg0) throws PosixException {
                int state_0 = state_0_;
                NFIPosixSupport.InvokeNativeFunction invoke__shared = invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke__shared != null) {
                    invoke_ = invoke__shared;
                } else {
                    invoke_ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'uname(NFIPosixSupport, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke_;
                }
                // Same pattern as invoke: reuse a stored node, otherwise create and adopt one.
                TruffleString.FromByteArrayNode tsFromBytes__shared = tsFromBytes;
                TruffleString.FromByteArrayNode tsFromBytes_;
                if (tsFromBytes__shared != null) {
                    tsFromBytes_ = tsFromBytes__shared;
                } else {
                    tsFromBytes_ = (TruffleString.FromByteArrayNode) super.insert((TruffleString.FromByteArrayNode.create()));
                    if (tsFromBytes_ == null) {
                        throw new IllegalStateException("Specialization 'uname(NFIPosixSupport, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (tsFromBytes == null) {
                    // Publish only after the node's construction and adoption are visible, as with
                    // invoke.
                    VarHandle.storeStoreFence();
                    tsFromBytes = tsFromBytes_;
                }
                // Same pattern as invoke: reuse a stored node, otherwise create and adopt one.
                TruffleString.SwitchEncodingNode fromUtf8__shared = fromUtf8;
                TruffleString.SwitchEncodingNode fromUtf8_;
                if (fromUtf8__shared != null) {
                    fromUtf8_ = fromUtf8__shared;
                } else {
                    fromUtf8_ = (TruffleString.SwitchEncodingNode) super.insert((TruffleString.SwitchEncodingNode.create()));
                    if (fromUtf8_ == null) {
                        throw new IllegalStateException("Specialization 'uname(NFIPosixSupport, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingFromUtf8Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (fromUtf8 == null) {
                    // Publish only after the node's construction and adoption are visible, as with
                    // invoke.
                    VarHandle.storeStoreFence();
                    fromUtf8 = fromUtf8_;
                }
                // Set last, after all three children are stored, so a fast-path reader that sees
                // the bit normally finds every field filled. It still null-checks each one.
                state_0 = state_0 | 0b10_0000_0000_0000_0000_0000_0000_0000 /* add-state_0 uname(NFIPosixSupport, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode) */;
                state_0_ = state_0;
                return arg0.uname(invoke_, tsFromBytes_, fromUtf8_);
            }
            /**
             * Bits 0x1 to 0x100 mark, in order, symlinkat, mkdirat, getcwd, chdir, fchdir, isatty,
             * opendir, fdopendir and closedir. A new bit must not reuse one of these, or two
             * operations would share one flag.
             */
            @CompilerDirectives.CompilationFinal private int state_1_;
            @Override
            public void unlinkat(Object receiver, int dirFd, Object pathname0, boolean rmdir) throws PosixException {
                // With assertions disabled, a receiver that is not an NFIPosixSupport fails at the
                // cast below with a ClassCastException instead.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // insert in the specialize step needs this node to be part of an adopted tree.
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                {
                    // Fast path: the bit must be set and the shared node present.
                    int state_0 = state_0_;
                    if ((state_0 & 0x40000000) != 0) {
                        {
                            NFIPosixSupport.InvokeNativeFunction invokeNode__ = this.invoke;
                            // The bit alone does not prove the node exists. With a null node the
                            // call falls through to the slow path, which creates it.
                            if (invokeNode__ != null) {
                                posixSupport.unlinkat(dirFd, pathname0, rmdir, invokeNode__);
                                return;
                            }
                        }
                    }
                    // Leaves compiled code and invalidates it, because the specialize step below
                    // rewrites CompilationFinal fields that compiled code folded as constants.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    unlinkatNode_AndSpecialize(posixSupport, dirFd, pathname0, rmdir);
                }
            }

            /**
             * Slow path for unlinkat: creates the shared node if needed, sets bit 0x40000000 and
             * then performs the call. The state is read into a local and written back with a
             * single store.
             */
            private void unlinkatNode_AndSpecialize(NFIPosixSupport posixSupport, int dirFd, Object pathname0, boolean rmdir) throws PosixException {
                int state_0 = state_0_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) this.invoke;
                if (invokeNode__ == null) {
                    // insert adopts the new node as a child of this library node before it is
                    // stored. Only this first path creates it; every other operation reuses the
                    // stored instance.
                    invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode__ == null) {
                        // Null is reserved to mean "not created yet". A factory that returned null
                        // could not be told apart from the uninitialized state, so the value is
                        // rejected here rather than cached.
                        throw new IllegalStateException("Specialization 'unlinkat(NFIPosixSupport, int, Object, boolean, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // The fence orders the stores that build and adopt the new node before the
                    // store that publishes it. Another thread that reads a non-null invoke on the
                    // fast path then never sees a partly initialized node.
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode__;
                }
                // The bit is set only once invoke is non-null, and before the native call. A
                // PosixException thrown by the call therefore still leaves the operation
                // specialized, and the next call takes the fast path.
                state_0 = state_0 | 0x40000000;
                state_0_ = state_0;
                posixSupport.unlinkat(dirFd, pathname0, rmdir, invokeNode__);
            }

            @Override
            public void linkat(Object receiver, int oldDirFd, Object oldPath, int newDirFd, Object newPath0, int follow_symlinks) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                {
                    int state_0 = state_0_;
                    // 0x80000000 is the sign bit of state_0_, so this test must stay "!= 0"; a ">
                    // 0" test would never treat linkat as specialized and would take the slow path
                    // on every call.
                    if ((state_0 & 0x80000000) != 0) {
                        {
                            NFIPosixSupport.InvokeNativeFunction invokeNode__ = this.invoke;
                            if (invokeNode__ != null) {
                                posixSupport.linkat(oldDirFd, oldPath, newDirFd, newPath0, follow_symlinks, invokeNode__);
                                return;
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    linkatNode_AndSpecialize(posixSupport, oldDirFd, oldPath, newDirFd, newPath0, follow_symlinks);
                }
            }

            /**
             * Slow path for linkat; same steps as unlinkatNode_AndSpecialize, with bit 0x80000000
             * of state_0_.
             */
            private void linkatNode_AndSpecialize(NFIPosixSupport posixSupport, int oldDirFd, Object oldPath, int newDirFd, Object newPath0, int follow_symlinks) throws PosixException {
                int state_0 = state_0_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) this.invoke;
                if (invokeNode__ == null) {
                    invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode__ == null) {
                        throw new IllegalStateException("Specialization 'linkat(NFIPosixSupport, int, Object, int, Object, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode__;
                }
                state_0 = state_0 | 0x80000000;
                state_0_ = state_0;
                posixSupport.linkat(oldDirFd, oldPath, newDirFd, newPath0, follow_symlinks, invokeNode__);
            }

            @Override
            public void symlinkat(Object receiver, Object targetPath0, int linkDirFd, Object linkpath0) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                {
                    // From here on the operations keep their bits in state_1_, because state_0_
                    // has no free bit left for them in this class.
                    int state_1 = state_1_;
                    if ((state_1 & 0x1) != 0) {
                        {
                            NFIPosixSupport.InvokeNativeFunction invokeNode__ = this.invoke;
                            if (invokeNode__ != null) {
                                posixSupport.symlinkat(targetPath0, linkDirFd, linkpath0, invokeNode__);
                                return;
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    symlinkatNode_AndSpecialize(posixSupport, targetPath0, linkDirFd, linkpath0);
                }
            }

            /**
             * Slow path for symlinkat: reuses the shared node if another operation already created
             * it, then sets bit 0x1 of state_1_.
             */
            private void symlinkatNode_AndSpecialize(NFIPosixSupport posixSupport, Object targetPath0, int linkDirFd, Object linkpath0) throws PosixException {
                int state_1 = state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) this.invoke;
                if (invokeNode__ == null) {
                    invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode__ == null) {
                        throw new IllegalStateException("Specialization 'symlinkat(NFIPosixSupport, Object, int, Object, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode__;
                }
                state_1 = state_1 | 0x1;
                state_1_ = state_1;
                posixSupport.symlinkat(targetPath0, linkDirFd, linkpath0, invokeNode__);
            }

            @Override
            public void mkdirat(Object receiver, int dirFd, Object pathname0, int mode) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                {
                    int state_1 = state_1_;
                    if ((state_1 & 0x2) != 0) {
                        {
                            NFIPosixSupport.InvokeNativeFunction invokeNode__ = this.invoke;
                            if (invokeNode__ != null) {
                                posixSupport.mkdirat(dirFd, pathname0, mode, invokeNode__);
                                return;
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    mkdiratNode_AndSpecialize(posixSupport, dirFd, pathname0, mode);
                }
            }

            /**
             * Slow path for mkdirat; sets bit 0x2 of state_1_.
             */
            private void mkdiratNode_AndSpecialize(NFIPosixSupport posixSupport, int dirFd, Object pathname0, int mode) throws PosixException {
                int state_1 = state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) this.invoke;
                if (invokeNode__ == null) {
                    invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode__ == null) {
                        throw new IllegalStateException("Specialization 'mkdirat(NFIPosixSupport, int, Object, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode__;
                }
                state_1 = state_1 | 0x2;
                state_1_ = state_1;
                posixSupport.mkdirat(dirFd, pathname0, mode, invokeNode__);
            }

            @Override
            public Object getcwd(Object receiver) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                {
                    int state_1 = state_1_;
                    if ((state_1 & 0x4) != 0) {
                        {
                            NFIPosixSupport.InvokeNativeFunction invokeNode__ = this.invoke;
                            if (invokeNode__ != null) {
                                // Returns whatever NFIPosixSupport.getcwd produces, without
                                // conversion.
                                return posixSupport.getcwd(invokeNode__);
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return getcwdNode_AndSpecialize(posixSupport);
                }
            }

            /**
             * Slow path for getcwd; sets bit 0x4 of state_1_ and returns the result of the call.
             */
            private Object getcwdNode_AndSpecialize(NFIPosixSupport posixSupport) throws PosixException {
                int state_1 = state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) this.invoke;
                if (invokeNode__ == null) {
                    invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode__ == null) {
                        throw new IllegalStateException("Specialization 'getcwd(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode__;
                }
                state_1 = state_1 | 0x4;
                state_1_ = state_1;
                return posixSupport.getcwd(invokeNode__);
            }

            @Override
            public void chdir(Object receiver, Object path0) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                {
                    int state_1 = state_1_;
                    if ((state_1 & 0x8) != 0) {
                        {
                            NFIPosixSupport.InvokeNativeFunction invokeNode__ = this.invoke;
                            if (invokeNode__ != null) {
                                posixSupport.chdir(path0, invokeNode__);
                                return;
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    chdirNode_AndSpecialize(posixSupport, path0);
                }
            }

            /**
             * Slow path for chdir; sets bit 0x8 of state_1_.
             */
            private void chdirNode_AndSpecialize(NFIPosixSupport posixSupport, Object path0) throws PosixException {
                int state_1 = state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) this.invoke;
                if (invokeNode__ == null) {
                    invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode__ == null) {
                        throw new IllegalStateException("Specialization 'chdir(NFIPosixSupport, Object, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode__;
                }
                state_1 = state_1 | 0x8;
                state_1_ = state_1;
                posixSupport.chdir(path0, invokeNode__);
            }

            @Override
            public void fchdir(Object receiver, int fd) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                {
                    int state_1 = state_1_;
                    if ((state_1 & 0x10) != 0) {
                        {
                            NFIPosixSupport.InvokeNativeFunction invokeNode__ = this.invoke;
                            if (invokeNode__ != null) {
                                posixSupport.fchdir(fd, invokeNode__);
                                return;
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    fchdirNode_AndSpecialize(posixSupport, fd);
                }
            }

            /**
             * Slow path for fchdir; sets bit 0x10 of state_1_.
             */
            private void fchdirNode_AndSpecialize(NFIPosixSupport posixSupport, int fd) throws PosixException {
                int state_1 = state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) this.invoke;
                if (invokeNode__ == null) {
                    invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode__ == null) {
                        throw new IllegalStateException("Specialization 'fchdir(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode__;
                }
                state_1 = state_1 | 0x10;
                state_1_ = state_1;
                posixSupport.fchdir(fd, invokeNode__);
            }

            /**
             * Unlike the path operations, isatty declares no PosixException, so any failure has to
             * be reported through its boolean result.
             */
            @Override
            public boolean isatty(Object receiver, int fd) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                {
                    int state_1 = state_1_;
                    if ((state_1 & 0x20) != 0) {
                        {
                            NFIPosixSupport.InvokeNativeFunction invokeNode__ = this.invoke;
                            if (invokeNode__ != null) {
                                return posixSupport.isatty(fd, invokeNode__);
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return isattyNode_AndSpecialize(posixSupport, fd);
                }
            }

            /**
             * Slow path for isatty; sets bit 0x20 of state_1_.
             */
            private boolean isattyNode_AndSpecialize(NFIPosixSupport posixSupport, int fd) {
                int state_1 = state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) this.invoke;
                if (invokeNode__ == null) {
                    invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode__ == null) {
                        throw new IllegalStateException("Specialization 'isatty(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode__;
                }
                state_1 = state_1 | 0x20;
                state_1_ = state_1;
                return posixSupport.isatty(fd, invokeNode__);
            }

            @Override
            public Object opendir(Object receiver, Object pathname0) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                {
                    int state_1 = state_1_;
                    if ((state_1 & 0x40) != 0) {
                        {
                            NFIPosixSupport.InvokeNativeFunction invokeNode__ = this.invoke;
                            if (invokeNode__ != null) {
                                return posixSupport.opendir(pathname0, invokeNode__);
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return opendirNode_AndSpecialize(posixSupport, pathname0);
                }
            }

            /**
             * Slow path for opendir; sets bit 0x40 of state_1_. The directory stream object it
             * returns is the one closedir takes later.
             */
            private Object opendirNode_AndSpecialize(NFIPosixSupport posixSupport, Object pathname0) throws PosixException {
                int state_1 = state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) this.invoke;
                if (invokeNode__ == null) {
                    invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode__ == null) {
                        throw new IllegalStateException("Specialization 'opendir(NFIPosixSupport, Object, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode__;
                }
                state_1 = state_1 | 0x40;
                state_1_ = state_1;
                return posixSupport.opendir(pathname0, invokeNode__);
            }

            @Override
            public Object fdopendir(Object receiver, int fd) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                {
                    int state_1 = state_1_;
                    if ((state_1 & 0x80) != 0) {
                        {
                            NFIPosixSupport.InvokeNativeFunction invokeNode__ = this.invoke;
                            if (invokeNode__ != null) {
                                return posixSupport.fdopendir(fd, invokeNode__);
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return fdopendirNode_AndSpecialize(posixSupport, fd);
                }
            }

            /**
             * Slow path for fdopendir; sets bit 0x80 of state_1_.
             */
            private Object fdopendirNode_AndSpecialize(NFIPosixSupport posixSupport, int fd) throws PosixException {
                int state_1 = state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) this.invoke;
                if (invokeNode__ == null) {
                    invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode__ == null) {
                        throw new IllegalStateException("Specialization 'fdopendir(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode__;
                }
                state_1 = state_1 | 0x80;
                state_1_ = state_1;
                return posixSupport.fdopendir(fd, invokeNode__);
            }

            @Override
            public void closedir(Object receiver, Object dirStream) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                {
                    int state_1 = state_1_;
                    if ((state_1 & 0x100) != 0) {
                        {
                            NFIPosixSupport.InvokeNativeFunction invokeNode__ = this.invoke;
                            if (invokeNode__ != null) {
                                posixSupport.closedir(dirStream, invokeNode__);
                                return;
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    closedirNode_AndSpecialize(posixSupport, dirStream);
                }
            }

            /**
             * Slow path for closedir; sets bit 0x100 of state_1_. The shared node has most likely
             * been created already by opendir or fdopendir, so usually only the bit changes here.
             */
            private void closedirNode_AndSpecialize(NFIPosixSupport posixSupport, Object dirStream) throws PosixException {
                int state_1 = state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) this.invoke;
                if (invokeNode__ == null) {
                    invokeNode__ = (NFIPosixSupport.InvokeNativeFunction) super.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode__ == null) {
                        throw new IllegalStateException("Specialization 'closedir(NFIPosixSupport, Object, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode__;
                }
                state_1 = state_1 | 0x100;
                state_1_ = state_1;
                posixSupport.closedir(dirStream, invokeNode__);
            }

            @Override
            public Object readdir(Object receiver, Object dirStream) throws PosixException  {
                // Assertions only run when enabled; with them off, a receiver of the wrong type
                // fails at the cast below with ClassCastException instead.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The node must already be adopted into a tree, since the slow path calls insert
                // on it to attach the invoke child.
                assert assertAdopted(this);
                NFIPosixSupport reference = (NFIPosixSupport) receiver;
                int stateLocal = this.state_1_;
                // Fast path: the operation's bit is set and the shared node exists. Both are
                // checked because the bit and the field are written separately, and a reader that
                // sees the bit but a null field must take the slow path instead of passing null
                // on.
                if ((stateLocal & 1 << 9) != 0 /* is-active readdir(NFIPosixSupport, Object, InvokeNativeFunction) */) {
                    InvokeNativeFunction invokeNodeCached = this.invoke;
                    if (invokeNodeCached != null) {
                        return reference.readdir(dirStream, invokeNodeCached);
                    }
                }
                // State is about to change and state_1_ is compilation-final, so compiled code
                // that assumed the old value is discarded before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readdirNode_AndSpecialize(reference, dirStream);
            }

            /**
             * Slow path, reached once per library node for this operation, or again if the fast
             * path saw a null invoke. It reuses an existing shared node, otherwise creates and
             * adopts one, then marks readdir active and performs the call.
             */
            private Object readdirNode_AndSpecialize(NFIPosixSupport reference, Object dirStream) throws PosixException {
                int stateLocal = this.state_1_;
                // Reading the field once keeps the decision and the value used consistent within
                // this call.
                InvokeNativeFunction sharedInvoke = this.invoke;
                InvokeNativeFunction invokeNode;
                if (sharedInvoke != null) {
                    invokeNode = sharedInvoke;
                } else {
                    invokeNode = NFIPosixSupport.InvokeNativeFunction.create();
                    // insert makes the new node a child of this one, so it belongs to the same
                    // tree before it is stored or used.
                    invokeNode = this.insert(invokeNode);
                    // Null is the uninitialized marker for the shared field, so a null from create
                    // would leave the cache looking empty forever; failing loudly is preferred.
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'readdir(NFIPosixSupport, Object, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Only the first specializing operation stores the node; later ones reuse the
                // existing one and never replace it, so every operation keeps using the same
                // child.
                if (this.invoke == null) {
                    // Orders the writes that built and adopted the node before the write that
                    // publishes it, so another thread that reads a non-null invoke also sees a
                    // fully initialized node.
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                // Setting the bit only after invoke is stored means the fast path normally finds
                // both ready. Bits set earlier by other operations are kept, because stateLocal
                // started from the current field value.
                stateLocal |= 1 << 9 /* add-active readdir(NFIPosixSupport, Object, InvokeNativeFunction) */;
                this.state_1_ = stateLocal;
                // Uses the local node rather than re-reading the field, so this call goes through
                // the node chosen above.
                return reference.readdir(dirStream, invokeNode);
            }

            @Override
            public void rewinddir(Object receiver, Object dirStream)  {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted(this);
                NFIPosixSupport reference = (NFIPosixSupport) receiver;
                int stateLocal = this.state_1_;
                // Same fast-path rule as readdir, with bit 10.
                if ((stateLocal & 1 << 10) != 0 /* is-active rewinddir(NFIPosixSupport, Object, InvokeNativeFunction) */) {
                    InvokeNativeFunction invokeNodeCached = this.invoke;
                    if (invokeNodeCached != null) {
                        reference.rewinddir(dirStream, invokeNodeCached);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                rewinddirNode_AndSpecialize(reference, dirStream);
            }

            /**
             * Same slow-path steps as readdir: reuse or create the shared node, publish it only if
             * unset, then set bit 10 and call.
             */
            private void rewinddirNode_AndSpecialize(NFIPosixSupport reference, Object dirStream) {
                int stateLocal = this.state_1_;
                InvokeNativeFunction sharedInvoke = this.invoke;
                InvokeNativeFunction invokeNode;
                if (sharedInvoke != null) {
                    invokeNode = sharedInvoke;
                } else {
                    invokeNode = NFIPosixSupport.InvokeNativeFunction.create();
                    invokeNode = this.insert(invokeNode);
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'rewinddir(NFIPosixSupport, Object, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                // Bit 10 is distinct from every other operation's bit, so rewinddir becoming
                // active does not mark any other operation active.
                stateLocal |= 1 << 10 /* add-active rewinddir(NFIPosixSupport, Object, InvokeNativeFunction) */;
                this.state_1_ = stateLocal;
                reference.rewinddir(dirStream, invokeNode);
            }

            /**
             * No cached node is involved, so there is no state bit, no invalidation and no slow
             * path; the call always goes straight to the receiver.
             */
            @Override
            public Object dirEntryGetName(Object receiver, Object dirEntry) throws PosixException  {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted(this);
                NFIPosixSupport reference = (NFIPosixSupport) receiver;
                return reference.dirEntryGetName(dirEntry);
            }

            /**
             * Direct delegation like dirEntryGetName; any PosixException comes from the receiver
             * unchanged.
             */
            @Override
            public long dirEntryGetInode(Object receiver, Object dirEntry) throws PosixException  {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted(this);
                NFIPosixSupport reference = (NFIPosixSupport) receiver;
                return reference.dirEntryGetInode(dirEntry);
            }

            /**
             * Direct delegation. Unlike the two above, it declares no PosixException.
             */
            @Override
            public int dirEntryGetType(Object receiver, Object dirEntry)  {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted(this);
                NFIPosixSupport reference = (NFIPosixSupport) receiver;
                return reference.dirEntryGetType(dirEntry);
            }

            /**
             * timeval is passed through as given; this layer neither checks nor copies its length
             * or contents.
             */
            @Override
            public void utimensat(Object receiver, int dirFd, Object pathname, long[] timeval, boolean followSymlinks) throws PosixException  {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted(this);
                NFIPosixSupport reference = (NFIPosixSupport) receiver;
                int stateLocal = this.state_1_;
                // Bit 11 guards the utimensat fast path; the null check on invoke has the same
                // reason as in readdir.
                if ((stateLocal & 1 << 11) != 0 /* is-active utimensat(NFIPosixSupport, int, Object, long[], boolean, InvokeNativeFunction) */) {
                    InvokeNativeFunction invokeNodeCached = this.invoke;
                    if (invokeNodeCached != null) {
                        reference.utimensat(dirFd, pathname, timeval, followSymlinks, invokeNodeCached);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                utimensatNode_AndSpecialize(reference, dirFd, pathname, timeval, followSymlinks);
            }

            /**
             * Slow path for utimensat. A PosixException from the final call propagates after the
             * bit is already set, so later calls still take the fast path.
             */
            private void utimensatNode_AndSpecialize(NFIPosixSupport reference, int dirFd, Object pathname, long[] timeval, boolean followSymlinks) throws PosixException {
                int stateLocal = this.state_1_;
                InvokeNativeFunction sharedInvoke = this.invoke;
                InvokeNativeFunction invokeNode;
                if (sharedInvoke != null) {
                    invokeNode = sharedInvoke;
                } else {
                    invokeNode = NFIPosixSupport.InvokeNativeFunction.create();
                    invokeNode = this.insert(invokeNode);
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'utimensat(NFIPosixSupport, int, Object, long[], boolean, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                stateLocal |= 1 << 11 /* add-active utimensat(NFIPosixSupport, int, Object, long[], boolean, InvokeNativeFunction) */;
                this.state_1_ = stateLocal;
                reference.utimensat(dirFd, pathname, timeval, followSymlinks, invokeNode);
            }

            /**
             * Bit 12; the fd and timeval are forwarded unchanged.
             */
            @Override
            public void futimens(Object receiver, int fd, long[] timeval) throws PosixException  {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted(this);
                NFIPosixSupport reference = (NFIPosixSupport) receiver;
                int stateLocal = this.state_1_;
                if ((stateLocal & 1 << 12) != 0 /* is-active futimens(NFIPosixSupport, int, long[], InvokeNativeFunction) */) {
                    InvokeNativeFunction invokeNodeCached = this.invoke;
                    if (invokeNodeCached != null) {
                        reference.futimens(fd, timeval, invokeNodeCached);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                futimensNode_AndSpecialize(reference, fd, timeval);
            }

            /**
             * Same slow-path order as readdir: choose the node, publish it behind the fence if
             * unset, then set bit 12 before calling.
             */
            private void futimensNode_AndSpecialize(NFIPosixSupport reference, int fd, long[] timeval) throws PosixException {
                int stateLocal = this.state_1_;
                InvokeNativeFunction sharedInvoke = this.invoke;
                InvokeNativeFunction invokeNode;
                if (sharedInvoke != null) {
                    invokeNode = sharedInvoke;
                } else {
                    invokeNode = NFIPosixSupport.InvokeNativeFunction.create();
                    invokeNode = this.insert(invokeNode);
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'futimens(NFIPosixSupport, int, long[], InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                stateLocal |= 1 << 12 /* add-active futimens(NFIPosixSupport, int, long[], InvokeNativeFunction) */;
                this.state_1_ = stateLocal;
                reference.futimens(fd, timeval, invokeNode);
            }

            /**
             * Bit 13; the times array is forwarded as given.
             */
            @Override
            public void futimes(Object receiver, int fd, Timeval[] times) throws PosixException  {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted(this);
                NFIPosixSupport reference = (NFIPosixSupport) receiver;
                int stateLocal = this.state_1_;
                if ((stateLocal & 1 << 13) != 0 /* is-active futimes(NFIPosixSupport, int, Timeval[], InvokeNativeFunction) */) {
                    InvokeNativeFunction invokeNodeCached = this.invoke;
                    if (invokeNodeCached != null) {
                        reference.futimes(fd, times, invokeNodeCached);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                futimesNode_AndSpecialize(reference, fd, times);
            }

            /**
             * Slow path for futimes. If another operation already created invoke, that same node
             * is used here.
             */
            private void futimesNode_AndSpecialize(NFIPosixSupport reference, int fd, Timeval[] times) throws PosixException {
                int stateLocal = this.state_1_;
                InvokeNativeFunction sharedInvoke = this.invoke;
                InvokeNativeFunction invokeNode;
                if (sharedInvoke != null) {
                    invokeNode = sharedInvoke;
                } else {
                    invokeNode = NFIPosixSupport.InvokeNativeFunction.create();
                    invokeNode = this.insert(invokeNode);
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'futimes(NFIPosixSupport, int, Timeval[], InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                stateLocal |= 1 << 13 /* add-active futimes(NFIPosixSupport, int, Timeval[], InvokeNativeFunction) */;
                this.state_1_ = stateLocal;
                reference.futimes(fd, times, invokeNode);
            }

            /**
             * Bit 14; filename and times are forwarded unchanged.
             */
            @Override
            public void lutimes(Object receiver, Object filename, Timeval[] times) throws PosixException  {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted(this);
                NFIPosixSupport reference = (NFIPosixSupport) receiver;
                int stateLocal = this.state_1_;
                if ((stateLocal & 1 << 14) != 0 /* is-active lutimes(NFIPosixSupport, Object, Timeval[], InvokeNativeFunction) */) {
                    InvokeNativeFunction invokeNodeCached = this.invoke;
                    if (invokeNodeCached != null) {
                        reference.lutimes(filename, times, invokeNodeCached);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                lutimesNode_AndSpecialize(reference, filename, times);
            }

            /**
             * Slow path for lutimes, following the same choose, publish, mark, call order.
             */
            private void lutimesNode_AndSpecialize(NFIPosixSupport reference, Object filename, Timeval[] times) throws PosixException {
                int stateLocal = this.state_1_;
                InvokeNativeFunction sharedInvoke = this.invoke;
                InvokeNativeFunction invokeNode;
                if (sharedInvoke != null) {
                    invokeNode = sharedInvoke;
                } else {
                    invokeNode = NFIPosixSupport.InvokeNativeFunction.create();
                    invokeNode = this.insert(invokeNode);
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'lutimes(NFIPosixSupport, Object, Timeval[], InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                stateLocal |= 1 << 14 /* add-active lutimes(NFIPosixSupport, Object, Timeval[], InvokeNativeFunction) */;
                this.state_1_ = stateLocal;
                reference.lutimes(filename, times, invokeNode);
            }

            /**
             * Bit 15; same shape as lutimes.
             */
            @Override
            public void utimes(Object receiver, Object filename, Timeval[] times) throws PosixException  {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted(this);
                NFIPosixSupport reference = (NFIPosixSupport) receiver;
                int stateLocal = this.state_1_;
                if ((stateLocal & 1 << 15) != 0 /* is-active utimes(NFIPosixSupport, Object, Timeval[], InvokeNativeFunction) */) {
                    InvokeNativeFunction invokeNodeCached = this.invoke;
                    if (invokeNodeCached != null) {
                        reference.utimes(filename, times, invokeNodeCached);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                utimesNode_AndSpecialize(reference, filename, times);
            }

            /**
             * Slow path for utimes. The state write happens before the call, so a failing call
             * still leaves utimes active.
             */
            private void utimesNode_AndSpecialize(NFIPosixSupport reference, Object filename, Timeval[] times) throws PosixException {
                int stateLocal = this.state_1_;
                InvokeNativeFunction sharedInvoke = this.invoke;
                InvokeNativeFunction invokeNode;
                if (sharedInvoke != null) {
                    invokeNode = sharedInvoke;
                } else {
                    invokeNode = NFIPosixSupport.InvokeNativeFunction.create();
                    invokeNode = this.insert(invokeNode);
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'utimes(NFIPosixSupport, Object, Timeval[], InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                stateLocal |= 1 << 15 /* add-active utimes(NFIPosixSupport, Object, Timeval[], InvokeNativeFunction) */;
                this.state_1_ = stateLocal;
                reference.utimes(filename, times, invokeNode);
            }

            /**
             * Bit 16. Both directory descriptors and both paths are forwarded in the order
             * received.
             */
            @Override
            public void renameat(Object receiver, int oldDirFd, Object oldPath, int newDirFd, Object newPath) throws PosixException  {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted(this);
                NFIPosixSupport reference = (NFIPosixSupport) receiver;
                int stateLocal = this.state_1_;
                if ((stateLocal & 1 << 16) != 0 /* is-active renameat(NFIPosixSupport, int, Object, int, Object, InvokeNativeFunction) */) {
                    InvokeNativeFunction invokeNodeCached = this.invoke;
                    if (invokeNodeCached != null) {
                        reference.renameat(oldDirFd, oldPath, newDirFd, newPath, invokeNodeCached);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                renameatNode_AndSpecialize(reference, oldDirFd, oldPath, newDirFd, newPath);
            }

            /**
             * Slow path for renameat; it reuses the shared node if any earlier operation created
             * it.
             */
            private void renameatNode_AndSpecialize(NFIPosixSupport reference, int oldDirFd, Object oldPath, int newDirFd, Object newPath) throws PosixException {
                int stateLocal = this.state_1_;
                InvokeNativeFunction sharedInvoke = this.invoke;
                InvokeNativeFunction invokeNode;
                if (sharedInvoke != null) {
                    invokeNode = sharedInvoke;
                } else {
                    invokeNode = NFIPosixSupport.InvokeNativeFunction.create();
                    invokeNode = this.insert(invokeNode);
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'renameat(NFIPosixSupport, int, Object, int, Object, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                stateLocal |= 1 << 16 /* add-active renameat(NFIPosixSupport, int, Object, int, Object, InvokeNativeFunction) */;
                this.state_1_ = stateLocal;
                reference.renameat(oldDirFd, oldPath, newDirFd, newPath, invokeNode);
            }

            /**
             * Bit 17. Declares no PosixException; the result comes from the receiver and is
             * returned unchanged.
             */
            @Override
            public boolean faccessat(Object receiver, int dirFd, Object pathname, int mode, boolean effectiveIds, boolean followSymlinks)  {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted(this);
                NFIPosixSupport reference = (NFIPosixSupport) receiver;
                int stateLocal = this.state_1_;
                if ((stateLocal & 1 << 17) != 0 /* is-active faccessat(NFIPosixSupport, int, Object, int, boolean, boolean, InvokeNativeFunction) */) {
                    InvokeNativeFunction invokeNodeCached = this.invoke;
                    if (invokeNodeCached != null) {
                        return reference.faccessat(dirFd, pathname, mode, effectiveIds, followSymlinks, invokeNodeCached);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return faccessatNode_AndSpecialize(reference, dirFd, pathname, mode, effectiveIds, followSymlinks);
            }

            /**
             * Slow path for faccessat. The only exception it can raise itself is the
             * IllegalStateException for a null initializer.
             */
            private boolean faccessatNode_AndSpecialize(NFIPosixSupport reference, int dirFd, Object pathname, int mode, boolean effectiveIds, boolean followSymlinks) {
                int stateLocal = this.state_1_;
                InvokeNativeFunction sharedInvoke = this.invoke;
                InvokeNativeFunction invokeNode;
                if (sharedInvoke != null) {
                    invokeNode = sharedInvoke;
                } else {
                    invokeNode = NFIPosixSupport.InvokeNativeFunction.create();
                    invokeNode = this.insert(invokeNode);
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'faccessat(NFIPosixSupport, int, Object, int, boolean, boolean, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                stateLocal |= 1 << 17 /* add-active faccessat(NFIPosixSupport, int, Object, int, boolean, boolean, InvokeNativeFunction) */;
                this.state_1_ = stateLocal;
                return reference.faccessat(dirFd, pathname, mode, effectiveIds, followSymlinks, invokeNode);
            }

            /**
             * Bit 18, the highest bit used here.
             */
            @Override
            public void fchmodat(Object receiver, int dirFd, Object pathname, int mode, boolean followSymlinks) throws PosixException  {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted(this);
                NFIPosixSupport reference = (NFIPosixSupport) receiver;
                int stateLocal = this.state_1_;
                if ((stateLocal & 1 << 18) != 0 /* is-active fchmodat(NFIPosixSupport, int, Object, int, boolean, InvokeNativeFunction) */) {
                    InvokeNativeFunction invokeNodeCached = this.invoke;
                    if (invokeNodeCached != null) {
                        reference.fchmodat(dirFd, pathname, mode, followSymlinks, invokeNodeCached);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                fchmodatNode_AndSpecialize(reference, dirFd, pathname, mode, followSymlinks);
            }

            /**
             * Slow path for fchmodat, with the same steps as the other operations that share
             * invoke.
             */
            private void fchmodatNode_AndSpecialize(NFIPosixSupport reference, int dirFd, Object pathname, int mode, boolean followSymlinks) throws PosixException {
                int stateLocal = this.state_1_;
                InvokeNativeFunction sharedInvoke = this.invoke;
                InvokeNativeFunction invokeNode;
                if (sharedInvoke != null) {
                    invokeNode = sharedInvoke;
                } else {
                    invokeNode = NFIPosixSupport.InvokeNativeFunction.create();
                    invokeNode = this.insert(invokeNode);
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'fchmodat(NFIPosixSupport, int, Object, int, boolean, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                // Earlier bits in stateLocal are kept; only bit 18 is added.
                stateLocal |= 1 << 18 /* add-active fchmodat(NFIPosixSupport, int, Object, int, boolean, InvokeNativeFunction) */;
                this.state_1_ = stateLocal;
                reference.fchmodat(dirFd, pathname, mode, followSymlinks, invokeNode);
            }

            /**
             * Fast path: if fchmod's bit is set and the shared invoker is visible, call straight
             * through; otherwise specialize in the interpreter.
             */
            @Override
            public void fchmod(Object receiver, int fd, int mode) throws PosixSupportLibrary.PosixException {
                // The cast below relies on this check; a receiver that is not an NFIPosixSupport
                // would fail with ClassCastException.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The cached library must already be part of a node tree, because specializing
                // calls insert() on it.
                assert PosixSupportLibraryExports.assertAdopted(this);

                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int stateInt_ = this.state_1_;
                // Bit 19 only says that fchmod has specialized before; the invoker is still read
                // and checked on its own below.
                if ((stateInt_ & 0x80000) != 0 /* is-state_1 fchmod(NFIPosixSupport, int, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = this.invoke;
                    // The state bit and the invoker are plain fields written in sequence. A thread
                    // can see the bit before the invoker becomes visible, and must then take the
                    // slow path rather than pass null on.
                    if (invokeNode_ != null) {
                        posixSupport.fchmod(fd, mode, invokeNode_);
                        return;
                    }
                }
                // Dropping out of compiled code here is required because the slow path writes
                // @CompilationFinal fields. Compiled code that had folded the old values would
                // otherwise go on using them.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                fchmodNode_AndSpecialize(posixSupport, fd, mode);
            }

            /**
             * Slow path for fchmod: reuses the shared invoker, or creates and adopts one, then
             * sets bit 19 and performs the call. Any other message may already have created the
             * invoker, in which case no new node is made.
             */
            private void fchmodNode_AndSpecialize(NFIPosixSupport posixSupport, int fd, int mode) throws PosixSupportLibrary.PosixException {
                // Read again, since the state may have changed since the fast path read it.
                int stateInt_ = this.state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                // One invoker serves every message, so whichever message specializes first creates
                // it and all later ones reuse it.
                if (invokeNode_shared != null) {
                    invokeNode_ = invokeNode_shared;
                } else {
                    // insert() adopts the new node as a child of this library so it belongs to the
                    // same tree.
                    invokeNode_ = this.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    // A null from create() could not be told apart from "not yet created", so it
                    // is rejected instead of cached.
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'fchmod(NFIPosixSupport, int, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Publish only if no other path has stored an invoker in the meantime; an already
                // published node is never replaced.
                if (this.invoke == null) {
                    // Makes the invoker's construction visible before the reference to it, so a
                    // thread that reads a non-null invoke never sees a half-built node.
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode_;
                }
                // The bit is set before the native call, so the fast path stays enabled even when
                // this first call throws PosixException.
                this.state_1_ = stateInt_ = stateInt_ | 0x80000 /* add-state_1 fchmod(NFIPosixSupport, int, int, InvokeNativeFunction) */;
                // This first call runs in the interpreter with the same invoker that later
                // fast-path calls will use.
                posixSupport.fchmod(fd, mode, invokeNode_);
            }

            /**
             * Same protocol as fchmod, using bit 20 (0x100000).
             */
            @Override
            public Object readlinkat(Object receiver, int dirFd, Object path) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);

                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int stateInt_ = this.state_1_;
                // Bit 20 belongs to readlinkat; the path object is passed through unchanged.
                if ((stateInt_ & 0x100000) != 0 /* is-state_1 readlinkat(NFIPosixSupport, int, Object, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = this.invoke;
                    if (invokeNode_ != null) {
                        return posixSupport.readlinkat(dirFd, path, invokeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readlinkatNode_AndSpecialize(posixSupport, dirFd, path);
            }

            /**
             * Slow path for readlinkat; it follows fchmodNode_AndSpecialize step by step, with bit
             * 20.
             */
            private Object readlinkatNode_AndSpecialize(NFIPosixSupport posixSupport, int dirFd, Object path) throws PosixSupportLibrary.PosixException {
                int stateInt_ = this.state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeNode_shared != null) {
                    invokeNode_ = invokeNode_shared;
                } else {
                    invokeNode_ = this.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'readlinkat(NFIPosixSupport, int, Object, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode_;
                }
                this.state_1_ = stateInt_ = stateInt_ | 0x100000 /* add-state_1 readlinkat(NFIPosixSupport, int, Object, InvokeNativeFunction) */;
                return posixSupport.readlinkat(dirFd, path, invokeNode_);
            }

            /**
             * Same protocol as fchmod, using bit 21 (0x200000). The pid is a long here.
             */
            @Override
            public void kill(Object receiver, long pid, int signal) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);

                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int stateInt_ = this.state_1_;
                if ((stateInt_ & 0x200000) != 0 /* is-state_1 kill(NFIPosixSupport, long, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = this.invoke;
                    if (invokeNode_ != null) {
                        posixSupport.kill(pid, signal, invokeNode_);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                killNode_AndSpecialize(posixSupport, pid, signal);
            }

            /**
             * Slow path for kill with bit 21. A PosixException from the call propagates after the
             * bit is set.
             */
            private void killNode_AndSpecialize(NFIPosixSupport posixSupport, long pid, int signal) throws PosixSupportLibrary.PosixException {
                int stateInt_ = this.state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeNode_shared != null) {
                    invokeNode_ = invokeNode_shared;
                } else {
                    invokeNode_ = this.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'kill(NFIPosixSupport, long, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode_;
                }
                this.state_1_ = stateInt_ = stateInt_ | 0x200000 /* add-state_1 kill(NFIPosixSupport, long, int, InvokeNativeFunction) */;
                posixSupport.kill(pid, signal, invokeNode_);
            }

            /**
             * Same protocol as fchmod, using bit 22 (0x400000).
             */
            @Override
            public void killpg(Object receiver, long pgid, int signal) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);

                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int stateInt_ = this.state_1_;
                if ((stateInt_ & 0x400000) != 0 /* is-state_1 killpg(NFIPosixSupport, long, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = this.invoke;
                    if (invokeNode_ != null) {
                        posixSupport.killpg(pgid, signal, invokeNode_);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                killpgNode_AndSpecialize(posixSupport, pgid, signal);
            }

            /**
             * Slow path for killpg with bit 22; it shares the invoker that any earlier message
             * created.
             */
            private void killpgNode_AndSpecialize(NFIPosixSupport posixSupport, long pgid, int signal) throws PosixSupportLibrary.PosixException {
                int stateInt_ = this.state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeNode_shared != null) {
                    invokeNode_ = invokeNode_shared;
                } else {
                    invokeNode_ = this.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'killpg(NFIPosixSupport, long, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode_;
                }
                this.state_1_ = stateInt_ = stateInt_ | 0x400000 /* add-state_1 killpg(NFIPosixSupport, long, int, InvokeNativeFunction) */;
                posixSupport.killpg(pgid, signal, invokeNode_);
            }

            /**
             * Same protocol as fchmod, using bit 23 (0x800000). It returns whatever array the
             * receiver produces.
             */
            @Override
            public long[] waitpid(Object receiver, long pid, int options) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);

                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int stateInt_ = this.state_1_;
                if ((stateInt_ & 0x800000) != 0 /* is-state_1 waitpid(NFIPosixSupport, long, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = this.invoke;
                    if (invokeNode_ != null) {
                        return posixSupport.waitpid(pid, options, invokeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return waitpidNode_AndSpecialize(posixSupport, pid, options);
            }

            /**
             * Slow path for waitpid with bit 23.
             */
            private long[] waitpidNode_AndSpecialize(NFIPosixSupport posixSupport, long pid, int options) throws PosixSupportLibrary.PosixException {
                int stateInt_ = this.state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeNode_shared != null) {
                    invokeNode_ = invokeNode_shared;
                } else {
                    invokeNode_ = this.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'waitpid(NFIPosixSupport, long, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode_;
                }
                this.state_1_ = stateInt_ = stateInt_ | 0x800000 /* add-state_1 waitpid(NFIPosixSupport, long, int, InvokeNativeFunction) */;
                return posixSupport.waitpid(pid, options, invokeNode_);
            }

            /**
             * Same protocol as fchmod, using bit 24 (0x1000000). This message declares no
             * PosixException.
             */
            @Override
            public boolean wcoredump(Object receiver, int status) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);

                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int stateInt_ = this.state_1_;
                if ((stateInt_ & 0x1000000) != 0 /* is-state_1 wcoredump(NFIPosixSupport, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = this.invoke;
                    if (invokeNode_ != null) {
                        return posixSupport.wcoredump(status, invokeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return wcoredumpNode_AndSpecialize(posixSupport, status);
            }

            /**
             * Slow path for wcoredump with bit 24. Only the IllegalStateException from a null
             * invoker can arise here itself.
             */
            private boolean wcoredumpNode_AndSpecialize(NFIPosixSupport posixSupport, int status) {
                int stateInt_ = this.state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeNode_shared != null) {
                    invokeNode_ = invokeNode_shared;
                } else {
                    invokeNode_ = this.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'wcoredump(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode_;
                }
                this.state_1_ = stateInt_ = stateInt_ | 0x1000000 /* add-state_1 wcoredump(NFIPosixSupport, int, InvokeNativeFunction) */;
                return posixSupport.wcoredump(status, invokeNode_);
            }

            /**
             * Same protocol as fchmod, using bit 25 (0x2000000). It takes no arguments besides the
             * receiver.
             */
            @Override
            public void abort(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);

                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int stateInt_ = this.state_1_;
                if ((stateInt_ & 0x2000000) != 0 /* is-state_1 abort(NFIPosixSupport, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = this.invoke;
                    if (invokeNode_ != null) {
                        posixSupport.abort(invokeNode_);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                abortNode_AndSpecialize(posixSupport);
            }

            /**
             * Slow path for abort with bit 25. The bit is set before the receiver's abort runs.
             */
            private void abortNode_AndSpecialize(NFIPosixSupport posixSupport) {
                int stateInt_ = this.state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeNode_shared != null) {
                    invokeNode_ = invokeNode_shared;
                } else {
                    invokeNode_ = this.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'abort(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode_;
                }
                this.state_1_ = stateInt_ = stateInt_ | 0x2000000 /* add-state_1 abort(NFIPosixSupport, InvokeNativeFunction) */;
                posixSupport.abort(invokeNode_);
            }

            /**
             * Same protocol as fchmod, using bit 26 (0x4000000).
             */
            @Override
            public boolean wifcontinued(Object receiver, int status) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);

                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int stateInt_ = this.state_1_;
                if ((stateInt_ & 0x4000000) != 0 /* is-state_1 wifcontinued(NFIPosixSupport, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = this.invoke;
                    if (invokeNode_ != null) {
                        return posixSupport.wifcontinued(status, invokeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return wifcontinuedNode_AndSpecialize(posixSupport, status);
            }

            /**
             * Slow path for wifcontinued with bit 26.
             */
            private boolean wifcontinuedNode_AndSpecialize(NFIPosixSupport posixSupport, int status) {
                int stateInt_ = this.state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeNode_shared != null) {
                    invokeNode_ = invokeNode_shared;
                } else {
                    invokeNode_ = this.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'wifcontinued(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode_;
                }
                this.state_1_ = stateInt_ = stateInt_ | 0x4000000 /* add-state_1 wifcontinued(NFIPosixSupport, int, InvokeNativeFunction) */;
                return posixSupport.wifcontinued(status, invokeNode_);
            }

            /**
             * Same protocol as fchmod, using bit 27 (0x8000000).
             */
            @Override
            public boolean wifstopped(Object receiver, int status) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);

                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int stateInt_ = this.state_1_;
                if ((stateInt_ & 0x8000000) != 0 /* is-state_1 wifstopped(NFIPosixSupport, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = this.invoke;
                    if (invokeNode_ != null) {
                        return posixSupport.wifstopped(status, invokeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return wifstoppedNode_AndSpecialize(posixSupport, status);
            }

            /**
             * Slow path for wifstopped with bit 27.
             */
            private boolean wifstoppedNode_AndSpecialize(NFIPosixSupport posixSupport, int status) {
                int stateInt_ = this.state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeNode_shared != null) {
                    invokeNode_ = invokeNode_shared;
                } else {
                    invokeNode_ = this.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'wifstopped(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode_;
                }
                this.state_1_ = stateInt_ = stateInt_ | 0x8000000 /* add-state_1 wifstopped(NFIPosixSupport, int, InvokeNativeFunction) */;
                return posixSupport.wifstopped(status, invokeNode_);
            }

            /**
             * Same protocol as fchmod, using bit 28 (0x10000000).
             */
            @Override
            public boolean wifsignaled(Object receiver, int status) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);

                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int stateInt_ = this.state_1_;
                if ((stateInt_ & 0x10000000) != 0 /* is-state_1 wifsignaled(NFIPosixSupport, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = this.invoke;
                    if (invokeNode_ != null) {
                        return posixSupport.wifsignaled(status, invokeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return wifsignaledNode_AndSpecialize(posixSupport, status);
            }

            /**
             * Slow path for wifsignaled with bit 28.
             */
            private boolean wifsignaledNode_AndSpecialize(NFIPosixSupport posixSupport, int status) {
                int stateInt_ = this.state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeNode_shared != null) {
                    invokeNode_ = invokeNode_shared;
                } else {
                    invokeNode_ = this.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'wifsignaled(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode_;
                }
                this.state_1_ = stateInt_ = stateInt_ | 0x10000000 /* add-state_1 wifsignaled(NFIPosixSupport, int, InvokeNativeFunction) */;
                return posixSupport.wifsignaled(status, invokeNode_);
            }

            /**
             * Same protocol as fchmod, using bit 29 (0x20000000).
             */
            @Override
            public boolean wifexited(Object receiver, int status) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);

                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int stateInt_ = this.state_1_;
                if ((stateInt_ & 0x20000000) != 0 /* is-state_1 wifexited(NFIPosixSupport, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = this.invoke;
                    if (invokeNode_ != null) {
                        return posixSupport.wifexited(status, invokeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return wifexitedNode_AndSpecialize(posixSupport, status);
            }

            /**
             * Slow path for wifexited with bit 29. The local is named invokeNode rather than
             * invokeNode_, but the steps are the same.
             */
            private boolean wifexitedNode_AndSpecialize(NFIPosixSupport posixSupport, int status) {
                int stateInt_ = this.state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode;
                if (invokeNode_shared != null) {
                    invokeNode = invokeNode_shared;
                } else {
                    invokeNode = this.insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'wifexited(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invokeNode;
                }
                this.state_1_ = stateInt_ = stateInt_ | 0x20000000 /* add-state_1 wifexited(NFIPosixSupport, int, InvokeNativeFunction) */;
                return posixSupport.wifexited(status, invokeNode);
            }

            /**
             * Same protocol as fchmod, using bit 30 (0x40000000), the highest non-sign bit of the
             * int state. Bit 31 (0x80000000) is the only one above it.
             */
            @Override
            public int wexitstatus(Object receiver, int status) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);

                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int stateInt_ = this.state_1_;
                // The int result comes from the receiver unchanged, on both the fast and the slow
                // path.
                if ((stateInt_ & 0x40000000) != 0 /* is-state_1 wexitstatus(NFIPosixSupport, int, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = this.invoke;
                    if (invokeNode_ != null) {
                        return posixSupport.wexitstatus(status, invokeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return wexitstatusNode_AndSpecialize(posixSupport, status);
            }
            /**
             * Continues where state_1_ is full. Bit 0 is wstopsig, followed in order by getuid,
             * geteuid, getgid, getppid, setpgid, getpgid, getpgrp, getsid, setsid and openpty at
             * bit 10 (0b10000000000). A new message needs the next free bit; reusing a taken bit
             * would let two messages share one fast-path test.
             */
            @CompilerDirectives.CompilationFinal private int state_2_;

            /**
             * Slow path for wexitstatus: reuses or creates the shared invoke node, marks the
             * specialization active in state_1_ and performs the call. It writes compilation-final
             * fields, so it runs only in the interpreter.
             */
            private int wexitstatusNode_AndSpecialize(NFIPosixSupport posixSupport, int arg) {
                // Working copy of the bit set, written back in one store once invoke is in place.
                int state1 = state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        // insert adopts the new node as a child of this library node, so it has a
                        // parent in the tree before it is executed.
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            // A null result cannot be cached, because null in invoke is what marks
                            // "not created yet". Storing it would send every later call back into
                            // this slow path, so the method fails at once instead.
                            throw new IllegalStateException("Specialization 'wexitstatus(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                // Publishes only when still null. If an earlier specialization already stored a
                // node, the cursor held that node and this store is skipped, keeping the single
                // shared child.
                if (invoke == null) {
                    // Orders the stores that built and adopted the node before the store that
                    // publishes it, so a thread that reads invoke as non-null also sees a fully
                    // set-up node. Dropping the fence, or moving it after the assignment, lets
                    // another thread observe a reference to a half-initialized child.
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                // Set only after invoke is published, so a reader that sees this bit also finds
                // the node in place.
                state1 = state1 | 0x40000000 /* add-active SpecializationActive[NFIPosixSupport.wexitstatus(NFIPosixSupport,int,InvokeNativeFunction):0] */;
                // One plain store of the whole word; bits set by other messages in state_1_ were
                // read into state1 above and are kept.
                state_1_ = state1;
                return posixSupport.wexitstatus(arg, invokeNode__shared);
            }

            @Override
            public int wtermsig(Object posixSupport, int arg) {
                // The cast below relies on this. With assertions disabled, a receiver that is not
                // an NFIPosixSupport fails with a ClassCastException on the cast instead.
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                // The library node must be adopted into a tree before use; insert in the slow path
                // hangs child nodes under it.
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state1 = state_1_;
                // The mask is the sign bit, so the test has to stay "!= 0"; a "> 0" test would
                // never be true for this bit.
                if ((state1 & 0x80000000) != 0 /* is-active SpecializationActive[NFIPosixSupport.wtermsig(NFIPosixSupport,int,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    // The fast path needs both the bit and a non-null node. The slow path stores
                    // invoke before it sets the bit, so a set bit normally implies a node, and
                    // this test keeps null from ever reaching the native call.
                    if (invokeNode != null) {
                        return receiver__.wtermsig(arg, invokeNode);
                    }
                }
                // state_1_, state_2_ and invoke are compilation-final, so compiled code has folded
                // in their current values. Changing them without this call would leave compiled
                // code running on stale state; it deoptimizes and continues in the interpreter
                // before the slow path writes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return wtermsigNode_AndSpecialize(receiver__, arg);
            }

            /**
             * Slow path for wtermsig, entered after invalidation. Same steps as the wexitstatus
             * slow path, but sets the sign bit of state_1_.
             */
            private int wtermsigNode_AndSpecialize(NFIPosixSupport posixSupport, int arg) {
                int state1 = state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'wtermsig(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                // 0x80000000 is a negative int; only the bit pattern matters, so OR-ing it in is
                // correct and leaves the other 31 bits untouched.
                state1 = state1 | 0x80000000 /* add-active SpecializationActive[NFIPosixSupport.wtermsig(NFIPosixSupport,int,InvokeNativeFunction):0] */;
                state_1_ = state1;
                return posixSupport.wtermsig(arg, invokeNode__shared);
            }

            @Override
            public int wstopsig(Object posixSupport, int arg) {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                // wstopsig reads state_2_, not state_1_, because the top two bits of state_1_ are
                // taken by wexitstatus and wtermsig.
                int state2 = state_2_;
                if ((state2 & 0b00000001) != 0 /* is-active SpecializationActive[NFIPosixSupport.wstopsig(NFIPosixSupport,int,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.wstopsig(arg, invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return wstopsigNode_AndSpecialize(receiver__, arg);
            }

            /**
             * Slow path for wstopsig; the shared node may already exist from any other message, in
             * which case nothing new is created.
             */
            private int wstopsigNode_AndSpecialize(NFIPosixSupport posixSupport, int arg) {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'wstopsig(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b00000001 /* add-active SpecializationActive[NFIPosixSupport.wstopsig(NFIPosixSupport,int,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.wstopsig(arg, invokeNode__shared);
            }

            /**
             * Returns the id as a long as received from NFIPosixSupport; no narrowing happens
             * here.
             */
            @Override
            public long getuid(Object posixSupport) {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                if ((state2 & 0b00000010) != 0 /* is-active SpecializationActive[NFIPosixSupport.getuid(NFIPosixSupport,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.getuid(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getuidNode_AndSpecialize(receiver__);
            }

            /**
             * Slow path for getuid, setting bit 1 of state_2_.
             */
            private long getuidNode_AndSpecialize(NFIPosixSupport posixSupport) {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getuid(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b00000010 /* add-active SpecializationActive[NFIPosixSupport.getuid(NFIPosixSupport,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.getuid(invokeNode__shared);
            }

            @Override
            public long geteuid(Object posixSupport) {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                if ((state2 & 0b00000100) != 0 /* is-active SpecializationActive[NFIPosixSupport.geteuid(NFIPosixSupport,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.geteuid(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return geteuidNode_AndSpecialize(receiver__);
            }

            /**
             * Slow path for geteuid, setting bit 2 of state_2_.
             */
            private long geteuidNode_AndSpecialize(NFIPosixSupport posixSupport) {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'geteuid(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b00000100 /* add-active SpecializationActive[NFIPosixSupport.geteuid(NFIPosixSupport,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.geteuid(invokeNode__shared);
            }

            @Override
            public long getgid(Object posixSupport) {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                if ((state2 & 0b00001000) != 0 /* is-active SpecializationActive[NFIPosixSupport.getgid(NFIPosixSupport,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.getgid(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getgidNode_AndSpecialize(receiver__);
            }

            /**
             * Slow path for getgid, setting bit 3 of state_2_.
             */
            private long getgidNode_AndSpecialize(NFIPosixSupport posixSupport) {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getgid(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b00001000 /* add-active SpecializationActive[NFIPosixSupport.getgid(NFIPosixSupport,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.getgid(invokeNode__shared);
            }

            @Override
            public long getppid(Object posixSupport) {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                if ((state2 & 0b00010000) != 0 /* is-active SpecializationActive[NFIPosixSupport.getppid(NFIPosixSupport,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.getppid(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getppidNode_AndSpecialize(receiver__);
            }

            /**
             * Slow path for getppid, setting bit 4 of state_2_.
             */
            private long getppidNode_AndSpecialize(NFIPosixSupport posixSupport) {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getppid(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b00010000 /* add-active SpecializationActive[NFIPosixSupport.getppid(NFIPosixSupport,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.getppid(invokeNode__shared);
            }

            @Override
            public void setpgid(Object posixSupport, long arg, long arg1) throws PosixException {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                if ((state2 & 0b00100000) != 0 /* is-active SpecializationActive[NFIPosixSupport.setpgid(NFIPosixSupport,long,long,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        receiver__.setpgid(arg, arg1, invokeNode);
                        // The message is void, so this explicit return is what keeps the slow path
                        // below from running as well after a successful fast call.
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // No value to return; any PosixException from the native call propagates straight
                // to the caller.
                setpgidNode_AndSpecialize(receiver__, arg, arg1);
            }

            /**
             * Slow path for setpgid, setting bit 5 of state_2_. Both long arguments are passed
             * through unchanged.
             */
            private void setpgidNode_AndSpecialize(NFIPosixSupport posixSupport, long arg, long arg1) throws PosixException {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'setpgid(NFIPosixSupport, long, long, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                // Set before the native call. If setpgid then throws PosixException the bit stays
                // set, so a failed call does not cause respecialization and the next call takes
                // the fast path.
                state2 = state2 | 0b00100000 /* add-active SpecializationActive[NFIPosixSupport.setpgid(NFIPosixSupport,long,long,InvokeNativeFunction):0] */;
                state_2_ = state2;
                posixSupport.setpgid(arg, arg1, invokeNode__shared);
            }

            @Override
            public long getpgid(Object posixSupport, long arg) throws PosixException {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                if ((state2 & 0b01000000) != 0 /* is-active SpecializationActive[NFIPosixSupport.getpgid(NFIPosixSupport,long,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.getpgid(arg, invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getpgidNode_AndSpecialize(receiver__, arg);
            }

            /**
             * Slow path for getpgid, setting bit 6 of state_2_. A PosixException from the call is
             * not caught here.
             */
            private long getpgidNode_AndSpecialize(NFIPosixSupport posixSupport, long arg) throws PosixException {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getpgid(NFIPosixSupport, long, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b01000000 /* add-active SpecializationActive[NFIPosixSupport.getpgid(NFIPosixSupport,long,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.getpgid(arg, invokeNode__shared);
            }

            @Override
            public long getpgrp(Object posixSupport) {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                if ((state2 & 0b10000000) != 0 /* is-active SpecializationActive[NFIPosixSupport.getpgrp(NFIPosixSupport,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.getpgrp(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getpgrpNode_AndSpecialize(receiver__);
            }

            /**
             * Slow path for getpgrp, setting bit 7 of state_2_.
             */
            private long getpgrpNode_AndSpecialize(NFIPosixSupport posixSupport) {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getpgrp(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b10000000 /* add-active SpecializationActive[NFIPosixSupport.getpgrp(NFIPosixSupport,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.getpgrp(invokeNode__shared);
            }

            @Override
            public long getsid(Object posixSupport, long arg) throws PosixException {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                // 0b100000000 is bit 8. These binary literals grow by one digit per message, so a
                // miscounted digit silently tests another message's bit.
                if ((state2 & 0b100000000) != 0 /* is-active SpecializationActive[NFIPosixSupport.getsid(NFIPosixSupport,long,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.getsid(arg, invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getsidNode_AndSpecialize(receiver__, arg);
            }

            /**
             * Slow path for getsid, setting bit 8 of state_2_.
             */
            private long getsidNode_AndSpecialize(NFIPosixSupport posixSupport, long arg) throws PosixException {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getsid(NFIPosixSupport, long, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b100000000 /* add-active SpecializationActive[NFIPosixSupport.getsid(NFIPosixSupport,long,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.getsid(arg, invokeNode__shared);
            }

            @Override
            public long setsid(Object posixSupport) throws PosixException {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                // Bit 9 of state_2_.
                if ((state2 & 0b1000000000) != 0 /* is-active SpecializationActive[NFIPosixSupport.setsid(NFIPosixSupport,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.setsid(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return setsidNode_AndSpecialize(receiver__);
            }

            /**
             * Slow path for setsid, setting bit 9 of state_2_. As with setpgid, the bit is set
             * before the call, so a thrown PosixException still leaves the fast path active.
             */
            private long setsidNode_AndSpecialize(NFIPosixSupport posixSupport) throws PosixException {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'setsid(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b1000000000 /* add-active SpecializationActive[NFIPosixSupport.setsid(NFIPosixSupport,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.setsid(invokeNode__shared);
            }

            @Override
            public OpenPtyResult openpty(Object posixSupport) throws PosixException {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                // Bit 10 of state_2_, the highest bit used in this word.
                if ((state2 & 0b10000000000) != 0 /* is-active SpecializationActive[NFIPosixSupport.openpty(NFIPosixSupport,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.openpty(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return openptyNode_AndSpecialize(receiver__);
            }

            /**
             * Runs in the interpreter after invalidation. It ensures the shared invoke node
             * exists, sets the openpty bit and then performs the call, so the first call already
             * returns a real result.
             */
            private PosixSupportLibrary.OpenPtyResult openptyNode_AndSpecialize(NFIPosixSupport localThis_) throws PosixSupportLibrary.PosixException {
                // Working copy of the state, written back in a single store once the cached nodes
                // are ready.
                int state_2_ = this.state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke__;
                invoke__ = invoke;
                if (invoke__ == null) {
                    // insert adopts the new node as a child of this library node. The node must be
                    // adopted before it is stored in a Child field.
                    invoke__ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    // Null is reserved to mean "not yet created". If the factory returned null,
                    // the fast path would fail its null check on every call and come back here, so
                    // a null result is rejected at once.
                    if (invoke__ == null) {
                        throw new IllegalStateException("Specialization 'openpty(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The field is read again instead of relying on invoke__. If another operation
                // already stored a node, that node is shared and must stay, so only the first call
                // to get here publishes one.
                if (invoke == null) {
                    // The fence makes every write that builds and adopts the new node visible
                    // before the write that publishes it in the field. Another thread that reads a
                    // non-null invoke therefore never sees a half-initialised node.
                    VarHandle.storeStoreFence();
                    invoke = invoke__;
                }
                // The bit is set only after every cached node this operation needs has been
                // stored. A later caller that sees the bit finds the nodes in place, though the
                // fast path still null-checks them.
                state_2_ = state_2_ | 0x400 /* add-state_2 openptyNode(NFIPosixSupport, InvokeNativeFunction) */;
                this.state_2_ = state_2_;
                return localThis_.openpty(invoke__);
            }

            @Override
            public TruffleString ctermid(Object arg0) throws PosixSupportLibrary.PosixException {
                // The cast below relies on the receiver being one this export accepts, and only
                // assertions check it.
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                // The library node must already sit in a node tree, because specialization inserts
                // child nodes under it.
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport localThis_ = (NFIPosixSupport) arg0;
                int state_2_ = this.state_2_;
                // Fast path for ctermid. It needs the bit and all three shared nodes. If any node
                // is missing it falls through to specialization, even when the bit is set.
                if ((state_2_ & 0x800) != 0 /* is-state_2 ctermidNode(NFIPosixSupport, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke__ = this.invoke;
                    if (invoke__ != null) {
                        TruffleString.FromByteArrayNode tsFromBytes_ = this.tsFromBytes;
                        if (tsFromBytes_ != null) {
                            TruffleString.SwitchEncodingNode fromUtf8_ = this.fromUtf8;
                            if (fromUtf8_ != null) {
                                return localThis_.ctermid(invoke__, tsFromBytes_, fromUtf8_);
                            }
                        }
                    }
                }
                // Leave compiled code and invalidate it before specializing. The next statements
                // change state_2_ and child fields that compiled code treated as constants.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return ctermidNode_AndSpecialize(localThis_);
            }

            /**
             * Creates whichever of the three nodes are still missing, in the fixed order invoke,
             * tsFromBytes, fromUtf8. Nodes already created by another operation are kept. The bit
             * is set last.
             */
            private TruffleString ctermidNode_AndSpecialize(NFIPosixSupport localThis_) throws PosixSupportLibrary.PosixException {
                int state_2_ = this.state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke__;
                invoke__ = invoke;
                if (invoke__ == null) {
                    invoke__ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke__ == null) {
                        throw new IllegalStateException("Specialization 'ctermid(NFIPosixSupport, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke__;
                }
                TruffleString.FromByteArrayNode tsFromBytes_;
                tsFromBytes_ = tsFromBytes;
                // Created only on ctermid's first specialization, since no other operation here
                // uses this node.
                if (tsFromBytes_ == null) {
                    tsFromBytes_ = (TruffleString.FromByteArrayNode) insert(TruffleString.FromByteArrayNode.create());
                    if (tsFromBytes_ == null) {
                        throw new IllegalStateException("Specialization 'ctermid(NFIPosixSupport, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (tsFromBytes == null) {
                    VarHandle.storeStoreFence();
                    tsFromBytes = tsFromBytes_;
                }
                TruffleString.SwitchEncodingNode fromUtf8_;
                fromUtf8_ = fromUtf8;
                // Same rule as for tsFromBytes. A null result is rejected because null marks the
                // field as unset.
                if (fromUtf8_ == null) {
                    fromUtf8_ = (TruffleString.SwitchEncodingNode) insert(TruffleString.SwitchEncodingNode.create());
                    if (fromUtf8_ == null) {
                        throw new IllegalStateException("Specialization 'ctermid(NFIPosixSupport, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingFromUtf8Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (fromUtf8 == null) {
                    VarHandle.storeStoreFence();
                    fromUtf8 = fromUtf8_;
                }
                state_2_ = state_2_ | 0x800 /* add-state_2 ctermidNode(NFIPosixSupport, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode) */;
                this.state_2_ = state_2_;
                return localThis_.ctermid(invoke__, tsFromBytes_, fromUtf8_);
            }

            @Override
            public void setenv(Object arg0, Object arg1, Object arg2, boolean arg3) throws PosixSupportLibrary.PosixException {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport localThis_ = (NFIPosixSupport) arg0;
                int state_2_ = this.state_2_;
                // setenv needs only the shared invoke node. If ctermid or any other operation has
                // already created it, specialization only sets this bit.
                if ((state_2_ & 0x1000) != 0 /* is-state_2 setenvNode(NFIPosixSupport, Object, Object, boolean, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke__ = this.invoke;
                    if (invoke__ != null) {
                        localThis_.setenv(arg1, arg2, arg3, invoke__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                setenvNode_AndSpecialize(localThis_, arg1, arg2, arg3);
            }

            /**
             * Same scheme as openpty. The argument values play no part in specialization and are
             * only passed through.
             */
            private void setenvNode_AndSpecialize(NFIPosixSupport localThis_, Object arg1, Object arg2, boolean arg3) throws PosixSupportLibrary.PosixException {
                int state_2_ = this.state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke__;
                invoke__ = invoke;
                if (invoke__ == null) {
                    invoke__ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke__ == null) {
                        throw new IllegalStateException("Specialization 'setenv(NFIPosixSupport, Object, Object, boolean, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke__;
                }
                state_2_ = state_2_ | 0x1000 /* add-state_2 setenvNode(NFIPosixSupport, Object, Object, boolean, InvokeNativeFunction) */;
                this.state_2_ = state_2_;
                localThis_.setenv(arg1, arg2, arg3, invoke__);
                return;
            }

            @Override
            public void unsetenv(Object arg0, Object arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport localThis_ = (NFIPosixSupport) arg0;
                int state_2_ = this.state_2_;
                if ((state_2_ & 0x2000) != 0 /* is-state_2 unsetenvNode(NFIPosixSupport, Object, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke__ = this.invoke;
                    if (invoke__ != null) {
                        localThis_.unsetenv(arg1, invoke__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                unsetenvNode_AndSpecialize(localThis_, arg1);
            }

            private void unsetenvNode_AndSpecialize(NFIPosixSupport localThis_, Object arg1) throws PosixSupportLibrary.PosixException {
                int state_2_ = this.state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke__;
                invoke__ = invoke;
                if (invoke__ == null) {
                    invoke__ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke__ == null) {
                        throw new IllegalStateException("Specialization 'unsetenv(NFIPosixSupport, Object, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke__;
                }
                state_2_ = state_2_ | 0x2000 /* add-state_2 unsetenvNode(NFIPosixSupport, Object, InvokeNativeFunction) */;
                this.state_2_ = state_2_;
                localThis_.unsetenv(arg1, invoke__);
                return;
            }

            @Override
            public int forkExec(Object arg0, Object[] arg1, Object[] arg2, Object arg3, Object[] arg4, int arg5, int arg6, int arg7, int arg8, int arg9, int arg10, int arg11, int arg12, boolean arg13, boolean arg14, boolean arg15, int[] arg16) throws PosixSupportLibrary.PosixException {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport localThis_ = (NFIPosixSupport) arg0;
                int state_2_ = this.state_2_;
                // forkExec passes all sixteen arguments through unchanged, with the shared invoke
                // node added last.
                if ((state_2_ & 0x4000) != 0 /* is-state_2 forkExecNode(NFIPosixSupport, Object[], Object[], Object, Object[], int, int, int, int, int, int, int, int, boolean, boolean, boolean, int[], InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke__ = this.invoke;
                    if (invoke__ != null) {
                        return localThis_.forkExec(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, invoke__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return forkExecNode_AndSpecialize(localThis_, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16);
            }

            /**
             * Same scheme. It sets bit 0x4000 only after the invoke node has been published.
             */
            private int forkExecNode_AndSpecialize(NFIPosixSupport localThis_, Object[] arg1, Object[] arg2, Object arg3, Object[] arg4, int arg5, int arg6, int arg7, int arg8, int arg9, int arg10, int arg11, int arg12, boolean arg13, boolean arg14, boolean arg15, int[] arg16) throws PosixSupportLibrary.PosixException {
                int state_2_ = this.state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke__;
                invoke__ = invoke;
                if (invoke__ == null) {
                    invoke__ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke__ == null) {
                        throw new IllegalStateException("Specialization 'forkExec(NFIPosixSupport, Object[], Object[], Object, Object[], int, int, int, int, int, int, int, int, boolean, boolean, boolean, int[], InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke__;
                }
                state_2_ = state_2_ | 0x4000 /* add-state_2 forkExecNode(NFIPosixSupport, Object[], Object[], Object, Object[], int, int, int, int, int, int, int, int, boolean, boolean, boolean, int[], InvokeNativeFunction) */;
                this.state_2_ = state_2_;
                return localThis_.forkExec(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, invoke__);
            }

            @Override
            public void execv(Object arg0, Object arg1, Object[] arg2) throws PosixSupportLibrary.PosixException {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport localThis_ = (NFIPosixSupport) arg0;
                int state_2_ = this.state_2_;
                if ((state_2_ & 0x8000) != 0 /* is-state_2 execvNode(NFIPosixSupport, Object, Object[], InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke__ = this.invoke;
                    if (invoke__ != null) {
                        localThis_.execv(arg1, arg2, invoke__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                execvNode_AndSpecialize(localThis_, arg1, arg2);
            }

            private void execvNode_AndSpecialize(NFIPosixSupport localThis_, Object arg1, Object[] arg2) throws PosixSupportLibrary.PosixException {
                int state_2_ = this.state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke__;
                invoke__ = invoke;
                if (invoke__ == null) {
                    invoke__ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke__ == null) {
                        throw new IllegalStateException("Specialization 'execv(NFIPosixSupport, Object, Object[], InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke__;
                }
                state_2_ = state_2_ | 0x8000 /* add-state_2 execvNode(NFIPosixSupport, Object, Object[], InvokeNativeFunction) */;
                this.state_2_ = state_2_;
                localThis_.execv(arg1, arg2, invoke__);
                return;
            }

            /**
             * Unlike its neighbours, system declares no PosixException, so its specialize path
             * throws only the IllegalStateException for a null node.
             */
            @Override
            public int system(Object arg0, Object arg1) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport localThis_ = (NFIPosixSupport) arg0;
                int state_2_ = this.state_2_;
                if ((state_2_ & 0x10000) != 0 /* is-state_2 systemNode(NFIPosixSupport, Object, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke__ = this.invoke;
                    if (invoke__ != null) {
                        return localThis_.system(arg1, invoke__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return systemNode_AndSpecialize(localThis_, arg1);
            }

            private int systemNode_AndSpecialize(NFIPosixSupport localThis_, Object arg1) {
                int state_2_ = this.state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke__;
                invoke__ = invoke;
                if (invoke__ == null) {
                    invoke__ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke__ == null) {
                        throw new IllegalStateException("Specialization 'system(NFIPosixSupport, Object, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke__;
                }
                state_2_ = state_2_ | 0x10000 /* add-state_2 systemNode(NFIPosixSupport, Object, InvokeNativeFunction) */;
                this.state_2_ = state_2_;
                return localThis_.system(arg1, invoke__);
            }

            @Override
            public Object mmap(Object arg0, long arg1, int arg2, int arg3, int arg4, long arg5) throws PosixSupportLibrary.PosixException {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport localThis_ = (NFIPosixSupport) arg0;
                int state_2_ = this.state_2_;
                if ((state_2_ & 0x20000) != 0 /* is-state_2 mmapNode(NFIPosixSupport, long, int, int, int, long, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke__ = this.invoke;
                    if (invoke__ != null) {
                        return localThis_.mmap(arg1, arg2, arg3, arg4, arg5, invoke__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return mmapNode_AndSpecialize(localThis_, arg1, arg2, arg3, arg4, arg5);
            }

            private Object mmapNode_AndSpecialize(NFIPosixSupport localThis_, long arg1, int arg2, int arg3, int arg4, long arg5) throws PosixSupportLibrary.PosixException {
                int state_2_ = this.state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke__;
                invoke__ = invoke;
                if (invoke__ == null) {
                    invoke__ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke__ == null) {
                        throw new IllegalStateException("Specialization 'mmap(NFIPosixSupport, long, int, int, int, long, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invoke__;
                }
                state_2_ = state_2_ | 0x20000 /* add-state_2 mmapNode(NFIPosixSupport, long, int, int, int, long, InvokeNativeFunction) */;
                this.state_2_ = state_2_;
                return localThis_.mmap(arg1, arg2, arg3, arg4, arg5, invoke__);
            }

            @Override
            public byte mmapReadByte(Object arg0, Object arg1, long arg2) throws PosixSupportLibrary.PosixException {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport localThis_ = (NFIPosixSupport) arg0;



                // Byte access to a mapping uses no cached node and no state bit. Every call
                // delegates straight to the receiver, never deoptimizes here, and so stays on one
                // path.
                return localThis_.mmapReadByte(arg1, arg2);

            }

            @Override
            public void mmapWriteByte(Object arg0, Object arg1, long arg2, byte arg3) throws PosixSupportLibrary.PosixException {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport localThis_ = (NFIPosixSupport) arg0;



                // Same as mmapReadByte: a direct call with no caching.
                localThis_.mmapWriteByte(arg1, arg2, arg3);

            }

            @Override
            public int mmapReadBytes(Object arg0, Object arg1, long arg2, byte[] arg3, int arg4) throws PosixSupportLibrary.PosixException {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport localThis_ = (NFIPosixSupport) arg0;



                // Forwards the byte array and count unchanged. The receiver decides what happens
                // when the count exceeds the array.
                return localThis_.mmapReadBytes(arg1, arg2, arg3, arg4);

            }

            @Override
            public void mmapWriteBytes(Object arg0, Object arg1, long arg2, byte[] arg3, int arg4) throws PosixSupportLibrary.PosixException {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport localThis_ = (NFIPosixSupport) arg0;



                localThis_.mmapWriteBytes(arg1, arg2, arg3, arg4);

            }

            @Override
            public void mmapFlush(Object arg0, Object arg1, long arg2, long arg3) throws PosixSupportLibrary.PosixException {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport localThis_ = (NFIPosixSupport) arg0;
                int state_2_ = this.state_2_;
                // mmapFlush follows the same scheme as mmap, with its own bit 0x40000 and the
                // shared invoke node.
                if ((state_2_ & 0x40000) != 0 /* is-state_2 mmapFlushNode(NFIPosixSupport, Object, long, long, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invoke__ = this.invoke;
                    if (invoke__ != null) {
                        localThis_.mmapFlush(arg1, arg2, arg3, invoke__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                mmapFlushNode_AndSpecialize(localThis_, arg1, arg2, arg3);
            }

            /**
             * Slow path for mmapFlush. It creates or reuses the shared invoke node, sets bit
             * 0x40000 and performs the call. It runs in the interpreter only, after the caller has
             * invalidated.
             */
            private void mmapFlushNode_AndSpecialize(NFIPosixSupport arg0Value, Object arg1Value, long arg2Value, long arg3Value) {
                // Read into a local so the update is one read-or-write. Another thread's bit set
                // in between could be lost, and that operation would simply specialize again.
                int state_2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke_shared != null) {
                    invoke_ = invoke_shared;
                } else {
                    invoke_ = this.insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke_ == null) {
                        // Null marks the shared slot as uninitialized. A null from create() would
                        // leave every operation on the slow path forever, so it fails here
                        // instead.
                        throw new IllegalStateException("Specialization 'mmapFlush(NFIPosixSupport, Object, long, long, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Checked again after creating the node: if invoke is already set, it is not
                // overwritten. In that case the node made here is used only for this one call and
                // is not published.
                if (this.invoke == null) {
                    // The fence orders the stores made while creating and inserting the node
                    // before the store that publishes it, so another thread that reads a non-null
                    // invoke never sees a partly set-up node.
                    VarHandle.storeStoreFence();
                    this.invoke = invoke_;
                }
                // The bit is recorded before the native call. If mmapFlush throws, the
                // specialization still stands, and the next call takes the fast path. Example:
                // after socket (0x100000) and accept (0x200000) have run, state_2_ holds 0x300000.
                state_2 = state_2 | 0x40000 /* add-state_2 mmapFlush(NFIPosixSupport, Object, long, long, InvokeNativeFunction) */;
                state_2_ = state_2;
                arg0Value.mmapFlush(arg1Value, arg2Value, arg3Value, invoke_);
            }

            @Override
            public void mmapUnmap(Object arg0Value, Object arg1Value, long arg2Value) throws PosixException {
                // The cast below relies on accepts. Without assertions a wrong receiver fails as a
                // ClassCastException instead.
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                // The node must be adopted, because insert() in the slow path attaches the invoke
                // node under it as a child.
                assert PosixSupportLibraryExports.assertAdopted(this);
                // The receiver is already known to be NFIPosixSupport, so no type check or
                // dispatch happens here.
                NFIPosixSupport dispatchedValue_ = (NFIPosixSupport) arg0Value;
                {
                    int state_2 = state_2_;
                    // Both the bit and a non-null invoke are needed to take the fast path. The bit
                    // is written after invoke is published, but the null check keeps a reader that
                    // sees them out of order off the fast path.
                    if ((state_2 & 0x80000) != 0 /* is-state_2 mmapUnmap(NFIPosixSupport, Object, long, InvokeNativeFunction) */) {
                        NFIPosixSupport.InvokeNativeFunction invoke_ = this.invoke;
                        if (invoke_ != null) {
                            {
                                dispatchedValue_.mmapUnmap(arg1Value, arg2Value, invoke_);
                                return;
                            }
                        }
                    }
                }
                // Reached when this operation's bit is clear or invoke is still null. Compiled
                // code that assumed the old state is thrown away before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.mmapUnmapNode_AndSpecialize(dispatchedValue_, arg1Value, arg2Value);
            }

            /**
             * Slow path for mmapUnmap, following the same steps as mmapFlush, with bit 0x80000.
             */
            private void mmapUnmapNode_AndSpecialize(NFIPosixSupport arg0Value, Object arg1Value, long arg2Value) throws PosixException {
                int state_2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke_shared != null) {
                    invoke_ = invoke_shared;
                } else {
                    invoke_ = this.insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'mmapUnmap(NFIPosixSupport, Object, long, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invoke_;
                }
                // Set before calling, so a PosixException from the call leaves the specialization
                // in place.
                state_2 = state_2 | 0x80000 /* add-state_2 mmapUnmap(NFIPosixSupport, Object, long, InvokeNativeFunction) */;
                state_2_ = state_2;
                arg0Value.mmapUnmap(arg1Value, arg2Value, invoke_);
            }

            /**
             * Has no state bit and no cached node: it calls straight through on every call, with
             * no slow path.
             */
            @Override
            public long mmapGetPointer(Object receiver, Object mmap) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport dispatchedValue_ = (NFIPosixSupport) receiver;
                return dispatchedValue_.mmapGetPointer(mmap);
            }

            @Override
            public int socket(Object arg0Value, int arg1Value, int arg2Value, int arg3Value) throws PosixException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport dispatchedValue_ = (NFIPosixSupport) arg0Value;
                {
                    // Fast path for socket, guarded by bit 0x100000.
                    int state_2 = state_2_;
                    if ((state_2 & 0x100000) != 0 /* is-state_2 socket(NFIPosixSupport, int, int, int, InvokeNativeFunction) */) {
                        NFIPosixSupport.InvokeNativeFunction invoke_ = this.invoke;
                        if (invoke_ != null) {
                            {
                                return dispatchedValue_.socket(arg1Value, arg2Value, arg3Value, invoke_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.socketNode_AndSpecialize(dispatchedValue_, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Slow path for socket, with bit 0x100000. The shared invoke node may already have
             * been created by another operation, and then it is reused as is.
             */
            private int socketNode_AndSpecialize(NFIPosixSupport arg0Value, int arg1Value, int arg2Value, int arg3Value) throws PosixException {
                int state_2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke_shared != null) {
                    invoke_ = invoke_shared;
                } else {
                    invoke_ = this.insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'socket(NFIPosixSupport, int, int, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invoke_;
                }
                state_2 = state_2 | 0x100000 /* add-state_2 socket(NFIPosixSupport, int, int, int, InvokeNativeFunction) */;
                state_2_ = state_2;
                return arg0Value.socket(arg1Value, arg2Value, arg3Value, invoke_);
            }

            @Override
            public AcceptResult accept(Object arg0Value, int arg1Value) throws PosixException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport dispatchedValue_ = (NFIPosixSupport) arg0Value;
                {
                    // Fast path for accept, guarded by bit 0x200000.
                    int state_2 = state_2_;
                    if ((state_2 & 0x200000) != 0 /* is-state_2 accept(NFIPosixSupport, int, InvokeNativeFunction) */) {
                        NFIPosixSupport.InvokeNativeFunction invoke_ = this.invoke;
                        if (invoke_ != null) {
                            {
                                return dispatchedValue_.accept(arg1Value, invoke_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.acceptNode_AndSpecialize(dispatchedValue_, arg1Value);
            }

            /**
             * Slow path for accept, with bit 0x200000.
             */
            private AcceptResult acceptNode_AndSpecialize(NFIPosixSupport arg0Value, int arg1Value) throws PosixException {
                int state_2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke_shared != null) {
                    invoke_ = invoke_shared;
                } else {
                    invoke_ = this.insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'accept(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invoke_;
                }
                state_2 = state_2 | 0x200000 /* add-state_2 accept(NFIPosixSupport, int, InvokeNativeFunction) */;
                state_2_ = state_2;
                return arg0Value.accept(arg1Value, invoke_);
            }

            @Override
            public void bind(Object arg0Value, int arg1Value, UniversalSockAddr arg2Value) throws PosixException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport dispatchedValue_ = (NFIPosixSupport) arg0Value;
                {
                    // Fast path for bind, guarded by bit 0x400000.
                    int state_2 = state_2_;
                    if ((state_2 & 0x400000) != 0 /* is-state_2 bind(NFIPosixSupport, int, UniversalSockAddr, InvokeNativeFunction) */) {
                        NFIPosixSupport.InvokeNativeFunction invoke_ = this.invoke;
                        if (invoke_ != null) {
                            {
                                dispatchedValue_.bind(arg1Value, arg2Value, invoke_);
                                return;
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.bindNode_AndSpecialize(dispatchedValue_, arg1Value, arg2Value);
            }

            /**
             * Slow path for bind, with bit 0x400000.
             */
            private void bindNode_AndSpecialize(NFIPosixSupport arg0Value, int arg1Value, UniversalSockAddr arg2Value) throws PosixException {
                int state_2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke_shared != null) {
                    invoke_ = invoke_shared;
                } else {
                    invoke_ = this.insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'bind(NFIPosixSupport, int, UniversalSockAddr, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invoke_;
                }
                state_2 = state_2 | 0x400000 /* add-state_2 bind(NFIPosixSupport, int, UniversalSockAddr, InvokeNativeFunction) */;
                state_2_ = state_2;
                arg0Value.bind(arg1Value, arg2Value, invoke_);
            }

            @Override
            public void connect(Object arg0Value, int arg1Value, UniversalSockAddr arg2Value) throws PosixException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport dispatchedValue_ = (NFIPosixSupport) arg0Value;
                {
                    // Fast path for connect, guarded by bit 0x800000.
                    int state_2 = state_2_;
                    if ((state_2 & 0x800000) != 0 /* is-state_2 connect(NFIPosixSupport, int, UniversalSockAddr, InvokeNativeFunction) */) {
                        NFIPosixSupport.InvokeNativeFunction invoke_ = this.invoke;
                        if (invoke_ != null) {
                            {
                                dispatchedValue_.connect(arg1Value, arg2Value, invoke_);
                                return;
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.connectNode_AndSpecialize(dispatchedValue_, arg1Value, arg2Value);
            }

            /**
             * Slow path for connect, with bit 0x800000.
             */
            private void connectNode_AndSpecialize(NFIPosixSupport arg0Value, int arg1Value, UniversalSockAddr arg2Value) throws PosixException {
                int state_2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke_shared != null) {
                    invoke_ = invoke_shared;
                } else {
                    invoke_ = this.insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'connect(NFIPosixSupport, int, UniversalSockAddr, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invoke_;
                }
                state_2 = state_2 | 0x800000 /* add-state_2 connect(NFIPosixSupport, int, UniversalSockAddr, InvokeNativeFunction) */;
                state_2_ = state_2;
                arg0Value.connect(arg1Value, arg2Value, invoke_);
            }

            @Override
            public void listen(Object arg0Value, int arg1Value, int arg2Value) throws PosixException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport dispatchedValue_ = (NFIPosixSupport) arg0Value;
                {
                    // Fast path for listen, guarded by bit 0x1000000.
                    int state_2 = state_2_;
                    if ((state_2 & 0x1000000) != 0 /* is-state_2 listen(NFIPosixSupport, int, int, InvokeNativeFunction) */) {
                        NFIPosixSupport.InvokeNativeFunction invoke_ = this.invoke;
                        if (invoke_ != null) {
                            {
                                dispatchedValue_.listen(arg1Value, arg2Value, invoke_);
                                return;
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.listenNode_AndSpecialize(dispatchedValue_, arg1Value, arg2Value);
            }

            /**
             * Slow path for listen, with bit 0x1000000.
             */
            private void listenNode_AndSpecialize(NFIPosixSupport arg0Value, int arg1Value, int arg2Value) throws PosixException {
                int state_2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke_shared != null) {
                    invoke_ = invoke_shared;
                } else {
                    invoke_ = this.insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'listen(NFIPosixSupport, int, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invoke_;
                }
                state_2 = state_2 | 0x1000000 /* add-state_2 listen(NFIPosixSupport, int, int, InvokeNativeFunction) */;
                state_2_ = state_2;
                arg0Value.listen(arg1Value, arg2Value, invoke_);
            }

            @Override
            public UniversalSockAddr getpeername(Object arg0Value, int arg1Value) throws PosixException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport dispatchedValue_ = (NFIPosixSupport) arg0Value;
                {
                    // Fast path for getpeername, guarded by bit 0x2000000.
                    int state_2 = state_2_;
                    if ((state_2 & 0x2000000) != 0 /* is-state_2 getpeername(NFIPosixSupport, int, InvokeNativeFunction) */) {
                        NFIPosixSupport.InvokeNativeFunction invoke_ = this.invoke;
                        if (invoke_ != null) {
                            {
                                return dispatchedValue_.getpeername(arg1Value, invoke_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.getpeernameNode_AndSpecialize(dispatchedValue_, arg1Value);
            }

            /**
             * Slow path for getpeername, with bit 0x2000000.
             */
            private UniversalSockAddr getpeernameNode_AndSpecialize(NFIPosixSupport arg0Value, int arg1Value) throws PosixException {
                int state_2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke_shared != null) {
                    invoke_ = invoke_shared;
                } else {
                    invoke_ = this.insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'getpeername(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invoke_;
                }
                state_2 = state_2 | 0x2000000 /* add-state_2 getpeername(NFIPosixSupport, int, InvokeNativeFunction) */;
                state_2_ = state_2;
                return arg0Value.getpeername(arg1Value, invoke_);
            }

            @Override
            public UniversalSockAddr getsockname(Object arg0Value, int arg1Value) throws PosixException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport dispatchedValue_ = (NFIPosixSupport) arg0Value;
                {
                    // Fast path for getsockname, guarded by bit 0x4000000.
                    int state_2 = state_2_;
                    if ((state_2 & 0x4000000) != 0 /* is-state_2 getsockname(NFIPosixSupport, int, InvokeNativeFunction) */) {
                        NFIPosixSupport.InvokeNativeFunction invoke_ = this.invoke;
                        if (invoke_ != null) {
                            {
                                return dispatchedValue_.getsockname(arg1Value, invoke_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.getsocknameNode_AndSpecialize(dispatchedValue_, arg1Value);
            }

            /**
             * Slow path for getsockname, with bit 0x4000000.
             */
            private UniversalSockAddr getsocknameNode_AndSpecialize(NFIPosixSupport arg0Value, int arg1Value) throws PosixException {
                int state_2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke_shared != null) {
                    invoke_ = invoke_shared;
                } else {
                    invoke_ = this.insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'getsockname(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invoke_;
                }
                state_2 = state_2 | 0x4000000 /* add-state_2 getsockname(NFIPosixSupport, int, InvokeNativeFunction) */;
                state_2_ = state_2;
                return arg0Value.getsockname(arg1Value, invoke_);
            }

            @Override
            public int send(Object arg0Value, int arg1Value, byte[] arg2Value, int arg3Value, int arg4Value, int arg5Value) throws PosixException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport dispatchedValue_ = (NFIPosixSupport) arg0Value;
                {
                    // Fast path for send, guarded by bit 0x8000000. The byte array and int
                    // arguments are passed through unchanged.
                    int state_2 = state_2_;
                    if ((state_2 & 0x8000000) != 0 /* is-state_2 send(NFIPosixSupport, int, byte[], int, int, int, InvokeNativeFunction) */) {
                        NFIPosixSupport.InvokeNativeFunction invoke_ = this.invoke;
                        if (invoke_ != null) {
                            {
                                return dispatchedValue_.send(arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, invoke_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.sendNode_AndSpecialize(dispatchedValue_, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
            }

            /**
             * Slow path for send, with bit 0x8000000.
             */
            private int sendNode_AndSpecialize(NFIPosixSupport arg0Value, int arg1Value, byte[] arg2Value, int arg3Value, int arg4Value, int arg5Value) throws PosixException {
                int state_2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invoke_shared = this.invoke;
                NFIPosixSupport.InvokeNativeFunction invoke_;
                if (invoke_shared != null) {
                    invoke_ = invoke_shared;
                } else {
                    invoke_ = this.insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invoke_ == null) {
                        throw new IllegalStateException("Specialization 'send(NFIPosixSupport, int, byte[], int, int, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.invoke == null) {
                    VarHandle.storeStoreFence();
                    this.invoke = invoke_;
                }
                state_2 = state_2 | 0x8000000 /* add-state_2 send(NFIPosixSupport, int, byte[], int, int, int, InvokeNativeFunction) */;
                state_2_ = state_2;
                return arg0Value.send(arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, invoke_);
            }

            @Override
            public int sendto(Object arg0Value, int arg1Value, byte[] arg2Value, int arg3Value, int arg4Value, int arg5Value, UniversalSockAddr arg6Value) throws PosixException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport dispatchedValue_ = (NFIPosixSupport) arg0Value;
                {
                    // Fast path for sendto, guarded by bit 0x10000000, the highest bit used in
                    // this class. A new operation needs a bit not already taken.
                    int state_2 = state_2_;
                    if ((state_2 & 0x10000000) != 0 /* is-state_2 sendto(NFIPosixSupport, int, byte[], int, int, int, UniversalSockAddr, InvokeNativeFunction) */) {
                        NFIPosixSupport.InvokeNativeFunction invoke_ = this.invoke;
                        if (invoke_ != null) {
                            {
                                return dispatchedValue_.sendto(arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, invoke_);
                            }
                        }
                    }
                }
                // Same fallback as the other operations. The slow path sets bit 0x10000000, then
                // calls sendto.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.sendtoNode_AndSpecialize(dispatchedValue_, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value);
            }
            /**
             * Holds the flags for getsockopt through inet_ntop. The top four bits of state_2_ are
             * taken by sendto, recv, recvfrom and shutdown, so the flags continue here from bit 0.
             */
            @CompilerDirectives.CompilationFinal
            private int state_3_;

            /**
             * Slow path for sendto, entered in the interpreter after invalidation. It gets or
             * creates the shared invoke node, publishes it, sets the sendto flag, then makes the
             * call with that node.
             */
            private int sendtoNode_AndSpecialize(NFIPosixSupport receiver, int arg1Value, byte[] arg2Value, int arg3Value, int arg4Value, int arg5Value, PosixSupportLibrary.UniversalSockAddr arg6Value) throws PosixSupportLibrary.PosixException {
                // Read once, so the new bit is OR-ed onto one snapshot and written back in a
                // single store.
                int state = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeShared = invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeShared != null) {
                    invokeNode_ = invokeShared;
                } else {
                    // insert adopts the new node as a child of this library node, so it joins the
                    // same tree. The node is created at most once per published value and then
                    // shared by every message in this class.
                    invokeNode_ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    // Null is how the shared field marks "not yet created". A factory that
                    // returned null could never be told apart from that state, so it is rejected
                    // at once instead of being cached.
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'sendto(NFIPosixSupport, int, byte[], int, int, int, UniversalSockAddr, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Publish only if no other path got there first. A node already stored stays the
                // shared one, and this call still runs with the node it holds locally.
                if (invoke == null) {
                    // The fence orders the stores that built the new node before the store that
                    // publishes it. Another thread that reads a non-null invoke without locking
                    // therefore never sees a half-built node.
                    VarHandle.storeStoreFence();
                    invoke = invokeNode_;
                }
                // Bits are only ever set here, never cleared. OR-ing into the local copy keeps the
                // bits other messages already set; 0x10000000 is bit 28, the sendto flag.
                state = state | 0x10000000;
                // The state word is written after invoke is published, so a fast path that sees
                // this bit normally finds invoke set. It still checks invoke for null and falls
                // back to the slow path if not.
                this.state_2_ = state;
                // The flag is already set when this runs. If sendto throws, the message stays
                // specialized and later calls take the fast path.
                return receiver.sendto(arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, invokeNode_);
            }

            @Override
            public int recv(Object arg0Value, int arg1Value, byte[] arg2Value, int arg3Value, int arg4Value, int arg5Value) throws PosixSupportLibrary.PosixException {
                // The cast below depends on this check: this export accepts only NFIPosixSupport
                // receivers.
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                // This cached library must already be part of a node tree when called, since the
                // slow path inserts a child into it.
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver_ = (NFIPosixSupport) arg0Value;
                // Fast path: it needs both the recv bit and a non-null shared node. If either is
                // missing, the call goes to the slow path, which reuses or creates the node.
                if ((state_2_ & 0x20000000) != 0) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = invoke;
                    if (invokeNode_ != null) {
                        return receiver_.recv(arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, invokeNode_);
                    }
                }
                // The state words and invoke are compilation-final, so compiled code folds them as
                // constants. Leave compiled code and invalidate it before the slow path changes
                // them, or the stale code would keep taking this branch.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return recvNode_AndSpecialize(receiver_, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
            }

            /**
             * Slow path for recv, with the same steps as sendto. Its flag is bit 29 (0x20000000)
             * of state_2_.
             */
            private int recvNode_AndSpecialize(NFIPosixSupport receiver, int arg1Value, byte[] arg2Value, int arg3Value, int arg4Value, int arg5Value) throws PosixSupportLibrary.PosixException {
                int state = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeShared = invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeShared != null) {
                    invokeNode_ = invokeShared;
                } else {
                    invokeNode_ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'recv(NFIPosixSupport, int, byte[], int, int, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode_;
                }
                state = state | 0x20000000;
                this.state_2_ = state;
                return receiver.recv(arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, invokeNode_);
            }

            @Override
            public PosixSupportLibrary.RecvfromResult recvfrom(Object arg0Value, int arg1Value, byte[] arg2Value, int arg3Value, int arg4Value, int arg5Value) throws PosixSupportLibrary.PosixException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver_ = (NFIPosixSupport) arg0Value;
                if ((state_2_ & 0x40000000) != 0) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = invoke;
                    if (invokeNode_ != null) {
                        return receiver_.recvfrom(arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, invokeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return recvfromNode_AndSpecialize(receiver_, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
            }

            /**
             * Slow path for recvfrom; its flag is bit 30 (0x40000000) of state_2_.
             */
            private PosixSupportLibrary.RecvfromResult recvfromNode_AndSpecialize(NFIPosixSupport receiver, int arg1Value, byte[] arg2Value, int arg3Value, int arg4Value, int arg5Value) throws PosixSupportLibrary.PosixException {
                int state = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeShared = invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeShared != null) {
                    invokeNode_ = invokeShared;
                } else {
                    invokeNode_ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'recvfrom(NFIPosixSupport, int, byte[], int, int, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode_;
                }
                state = state | 0x40000000;
                this.state_2_ = state;
                return receiver.recvfrom(arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, invokeNode_);
            }

            @Override
            public void shutdown(Object arg0Value, int arg1Value, int arg2Value) throws PosixSupportLibrary.PosixException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver_ = (NFIPosixSupport) arg0Value;
                if ((state_2_ & 0x80000000) != 0) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = invoke;
                    if (invokeNode_ != null) {
                        receiver_.shutdown(arg1Value, arg2Value, invokeNode_);
                        // The void message must return here, so the slow path below does not run
                        // as well.
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                shutdownNode_AndSpecialize(receiver_, arg1Value, arg2Value);
            }

            /**
             * Slow path for shutdown; its flag is bit 31 of state_2_. The message returns nothing,
             * so the call's side effect is the whole result.
             */
            private void shutdownNode_AndSpecialize(NFIPosixSupport receiver, int arg1Value, int arg2Value) throws PosixSupportLibrary.PosixException {
                int state = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeShared = invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeShared != null) {
                    invokeNode_ = invokeShared;
                } else {
                    invokeNode_ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'shutdown(NFIPosixSupport, int, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode_;
                }
                // 0x80000000 is bit 31, the sign bit. The fast path tests the masked value with !=
                // 0, so the negative int it produces still counts as set.
                state = state | 0x80000000;
                this.state_2_ = state;
                receiver.shutdown(arg1Value, arg2Value, invokeNode_);
            }

            @Override
            public int getsockopt(Object arg0Value, int arg1Value, int arg2Value, int arg3Value, byte[] arg4Value, int arg5Value) throws PosixSupportLibrary.PosixException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver_ = (NFIPosixSupport) arg0Value;
                if ((state_3_ & 1) != 0) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = invoke;
                    if (invokeNode_ != null) {
                        return receiver_.getsockopt(arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, invokeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getsockoptNode_AndSpecialize(receiver_, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
            }

            /**
             * Slow path for getsockopt, the first message whose flag lives in state_3_ (bit 0,
             * value 1).
             */
            private int getsockoptNode_AndSpecialize(NFIPosixSupport receiver, int arg1Value, int arg2Value, int arg3Value, byte[] arg4Value, int arg5Value) throws PosixSupportLibrary.PosixException {
                int state = state_3_;
                NFIPosixSupport.InvokeNativeFunction invokeShared = invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeShared != null) {
                    invokeNode_ = invokeShared;
                } else {
                    invokeNode_ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'getsockopt(NFIPosixSupport, int, int, int, byte[], int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode_;
                }
                // This reads and writes state_3_, not state_2_. Mixing up the two words would mark
                // a different message as specialized.
                state = state | 1;
                this.state_3_ = state;
                return receiver.getsockopt(arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, invokeNode_);
            }

            @Override
            public void setsockopt(Object arg0Value, int arg1Value, int arg2Value, int arg3Value, byte[] arg4Value, int arg5Value) throws PosixSupportLibrary.PosixException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver_ = (NFIPosixSupport) arg0Value;
                if ((state_3_ & 2) != 0) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = invoke;
                    if (invokeNode_ != null) {
                        receiver_.setsockopt(arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, invokeNode_);
                        // Same early return as shutdown, so setsockopt is not invoked a second
                        // time through the slow path.
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                setsockoptNode_AndSpecialize(receiver_, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
            }

            /**
             * setsockopt's flag is bit 1 (value 2) of state_3_.
             */
            private void setsockoptNode_AndSpecialize(NFIPosixSupport receiver, int arg1Value, int arg2Value, int arg3Value, byte[] arg4Value, int arg5Value) throws PosixSupportLibrary.PosixException {
                int state = state_3_;
                NFIPosixSupport.InvokeNativeFunction invokeShared = invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeShared != null) {
                    invokeNode_ = invokeShared;
                } else {
                    invokeNode_ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'setsockopt(NFIPosixSupport, int, int, int, byte[], int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode_;
                }
                state = state | 2;
                this.state_3_ = state;
                receiver.setsockopt(arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, invokeNode_);
            }

            @Override
            public int inet_addr(Object arg0Value, Object arg1Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver_ = (NFIPosixSupport) arg0Value;
                if ((state_3_ & 4) != 0) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = invoke;
                    if (invokeNode_ != null) {
                        return receiver_.inet_addr(arg1Value, invokeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return inet_addrNode_AndSpecialize(receiver_, arg1Value);
            }

            /**
             * inet_addr's flag is bit 2 (value 4) of state_3_. The message declares no checked
             * exception, so neither path does.
             */
            private int inet_addrNode_AndSpecialize(NFIPosixSupport receiver, Object arg1Value) {
                int state = state_3_;
                NFIPosixSupport.InvokeNativeFunction invokeShared = invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeShared != null) {
                    invokeNode_ = invokeShared;
                } else {
                    invokeNode_ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'inet_addr(NFIPosixSupport, Object, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode_;
                }
                state = state | 4;
                this.state_3_ = state;
                return receiver.inet_addr(arg1Value, invokeNode_);
            }

            @Override
            public int inet_aton(Object arg0Value, Object arg1Value) throws PosixSupportLibrary.InvalidAddressException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver_ = (NFIPosixSupport) arg0Value;
                if ((state_3_ & 8) != 0) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = invoke;
                    if (invokeNode_ != null) {
                        return receiver_.inet_aton(arg1Value, invokeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return inet_atonNode_AndSpecialize(receiver_, arg1Value);
            }

            /**
             * inet_aton's flag is bit 3 (value 8). InvalidAddressException from the receiver
             * passes through unchanged.
             */
            private int inet_atonNode_AndSpecialize(NFIPosixSupport receiver, Object arg1Value) throws PosixSupportLibrary.InvalidAddressException {
                int state = state_3_;
                NFIPosixSupport.InvokeNativeFunction invokeShared = invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeShared != null) {
                    invokeNode_ = invokeShared;
                } else {
                    invokeNode_ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'inet_aton(NFIPosixSupport, Object, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode_;
                }
                state = state | 8;
                this.state_3_ = state;
                return receiver.inet_aton(arg1Value, invokeNode_);
            }

            @Override
            public Object inet_ntoa(Object arg0Value, int arg1Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver_ = (NFIPosixSupport) arg0Value;
                if ((state_3_ & 0x10) != 0) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = invoke;
                    if (invokeNode_ != null) {
                        return receiver_.inet_ntoa(arg1Value, invokeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return inet_ntoaNode_AndSpecialize(receiver_, arg1Value);
            }

            /**
             * inet_ntoa's flag is bit 4 (0x10) of state_3_.
             */
            private Object inet_ntoaNode_AndSpecialize(NFIPosixSupport receiver, int arg1Value) {
                int state = state_3_;
                NFIPosixSupport.InvokeNativeFunction invokeShared = invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeShared != null) {
                    invokeNode_ = invokeShared;
                } else {
                    invokeNode_ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'inet_ntoa(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode_;
                }
                state = state | 0x10;
                this.state_3_ = state;
                return receiver.inet_ntoa(arg1Value, invokeNode_);
            }

            @Override
            public byte[] inet_pton(Object arg0Value, int arg1Value, Object arg2Value) throws PosixSupportLibrary.PosixException, PosixSupportLibrary.InvalidAddressException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver_ = (NFIPosixSupport) arg0Value;
                if ((state_3_ & 0x20) != 0) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = invoke;
                    if (invokeNode_ != null) {
                        return receiver_.inet_pton(arg1Value, arg2Value, invokeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return inet_ptonNode_AndSpecialize(receiver_, arg1Value, arg2Value);
            }

            /**
             * inet_pton's flag is bit 5 (0x20). Both PosixException and InvalidAddressException
             * from the receiver pass through unchanged.
             */
            private byte[] inet_ptonNode_AndSpecialize(NFIPosixSupport receiver, int arg1Value, Object arg2Value) throws PosixSupportLibrary.PosixException, PosixSupportLibrary.InvalidAddressException {
                int state = state_3_;
                NFIPosixSupport.InvokeNativeFunction invokeShared = invoke;
                NFIPosixSupport.InvokeNativeFunction invokeNode_;
                if (invokeShared != null) {
                    invokeNode_ = invokeShared;
                } else {
                    invokeNode_ = (NFIPosixSupport.InvokeNativeFunction) insert(NFIPosixSupport.InvokeNativeFunction.create());
                    if (invokeNode_ == null) {
                        throw new IllegalStateException("Specialization 'inet_pton(NFIPosixSupport, int, Object, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode_;
                }
                state = state | 0x20;
                this.state_3_ = state;
                return receiver.inet_pton(arg1Value, arg2Value, invokeNode_);
            }

            @Override
            public Object inet_ntop(Object arg0Value, int arg1Value, byte[] arg2Value) throws PosixSupportLibrary.PosixException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver_ = (NFIPosixSupport) arg0Value;
                // inet_ntop's flag is bit 6 (0x40) of state_3_.
                if ((state_3_ & 0x40) != 0) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode_ = invoke;
                    if (invokeNode_ != null) {
                        return receiver_.inet_ntop(arg1Value, arg2Value, invokeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return inet_ntopNode_AndSpecialize(receiver_, arg1Value, arg2Value);
            }
            /**
             * Used only by crypt, as is tsCopyBytes.
             */
            @Node.Child private SwitchEncodingNode toUtf8;
            @Node.Child private CopyToByteArrayNode tsCopyBytes;

            /**
             * Slow path for inet_ntop, run after the fast path missed. It reuses invoke if another
             * message already created it, otherwise inserts a new one. Then it sets bit
             * 0b01000000.
             */
            private Object inet_ntopNode_AndSpecialize(NFIPosixSupport posixSupport, int type, byte[] bytes) throws PosixException {
                int localState = state_3_;
                InvokeNativeFunction invokeNode__ = invoke;
                InvokeNativeFunction invokeNodeInitializer;
                if (invokeNode__ != null) {
                    invokeNodeInitializer = invokeNode__;
                } else {
                    invokeNodeInitializer = this.insert(InvokeNativeFunction.create());
                    // Null marks a cache that has not been created yet. A factory that returned
                    // null could never be told apart from an uninitialized cache, so this fails at
                    // once instead.
                    if (invokeNodeInitializer == null) {
                        throw new IllegalStateException("Specialization 'inet_ntop(NFIPosixSupport, int, byte[], InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Only the first creator stores the field. Any message that finds it set keeps
                // that node, so all messages share one instance.
                if (invoke == null) {
                    // The fence orders the node's construction and adoption by insert before the
                    // reference becomes visible. A thread that reads a non-null field on a fast
                    // path therefore never sees a half-built node.
                    VarHandle.storeStoreFence();
                    invoke = invokeNodeInitializer;
                }
                // The bit is set only after every cache this message needs has been stored. The
                // other bits are kept as they were read on entry.
                localState |= 0b01000000;
                state_3_ = localState;
                // Calls with the local reference rather than re-reading the field, so this first
                // call works without another read.
                return posixSupport.inet_ntop(type, bytes, invokeNodeInitializer);
            }

            @Override
            public Object gethostname(Object receiver) throws PosixException {
                // The cast below relies on the receiver being an NFIPosixSupport.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The node must already be adopted into a tree, because the slow path calls insert
                // to add children.
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int localState = state_3_;
                // Bit 0b10000000 marks gethostname as active. Even with the bit set, the cached
                // node is checked for null, and a null falls through to the slow path.
                if ((localState & 0b10000000) != 0) {
                    InvokeNativeFunction invokeNode__ = invoke;
                    if (invokeNode__ != null) {
                        return posixSupport.gethostname(invokeNode__);
                    }
                }
                // Invalidates compiled code built on the old state so the new bit is included in
                // the next compilation. The specialization below then runs in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return gethostnameNode_AndSpecialize(posixSupport);
            }

            /**
             * Same steps as the inet_ntop slow path, ending with bit 0b10000000.
             */
            private Object gethostnameNode_AndSpecialize(NFIPosixSupport posixSupport) throws PosixException {
                int localState = state_3_;
                InvokeNativeFunction invokeNode__ = invoke;
                InvokeNativeFunction invokeNodeInitializer;
                if (invokeNode__ != null) {
                    invokeNodeInitializer = invokeNode__;
                } else {
                    invokeNodeInitializer = this.insert(InvokeNativeFunction.create());
                    if (invokeNodeInitializer == null) {
                        throw new IllegalStateException("Specialization 'gethostname(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNodeInitializer;
                }
                localState |= 0b10000000;
                state_3_ = localState;
                return posixSupport.gethostname(invokeNodeInitializer);
            }

            @Override
            public Object[] getnameinfo(Object receiver, UniversalSockAddr addr, int flags) throws GetAddrInfoException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int localState = state_3_;
                // Bit 0b100000000. All three caches that getnameinfo uses must be non-null to stay
                // on this path.
                if ((localState & 0b100000000) != 0) {
                    InvokeNativeFunction invokeNode__ = invoke;
                    if (invokeNode__ != null) {
                        FromByteArrayNode fromByteArrayNode__ = tsFromBytes;
                        if (fromByteArrayNode__ != null) {
                            SwitchEncodingNode switchEncodingFromUtf8Node__ = fromUtf8;
                            if (switchEncodingFromUtf8Node__ != null) {
                                return posixSupport.getnameinfo(addr, flags, invokeNode__, fromByteArrayNode__, switchEncodingFromUtf8Node__);
                            }
                        }
                    }
                }
                // A miss here leaves compiled code and specializes in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getnameinfoNode_AndSpecialize(posixSupport, addr, flags);
            }

            /**
             * Creates or reuses three shared caches in the order invoke, tsFromBytes, fromUtf8.
             * Each is stored only if its field is still null, so a node already made by another
             * message is kept. If a later factory throws, the earlier caches stay stored but the
             * bit stays clear, and the next call creates only the missing ones.
             */
            private Object[] getnameinfoNode_AndSpecialize(NFIPosixSupport posixSupport, UniversalSockAddr addr, int flags) throws GetAddrInfoException {
                int localState = state_3_;
                InvokeNativeFunction invokeNode__ = invoke;
                InvokeNativeFunction invokeNodeInitializer;
                if (invokeNode__ != null) {
                    invokeNodeInitializer = invokeNode__;
                } else {
                    invokeNodeInitializer = this.insert(InvokeNativeFunction.create());
                    if (invokeNodeInitializer == null) {
                        throw new IllegalStateException("Specialization 'getnameinfo(NFIPosixSupport, UniversalSockAddr, int, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNodeInitializer;
                }
                FromByteArrayNode fromByteArrayNode__ = tsFromBytes;
                FromByteArrayNode fromByteArrayNodeInitializer;
                if (fromByteArrayNode__ != null) {
                    fromByteArrayNodeInitializer = fromByteArrayNode__;
                } else {
                    fromByteArrayNodeInitializer = this.insert(FromByteArrayNode.create());
                    if (fromByteArrayNodeInitializer == null) {
                        throw new IllegalStateException("Specialization 'getnameinfo(NFIPosixSupport, UniversalSockAddr, int, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (tsFromBytes == null) {
                    VarHandle.storeStoreFence();
                    tsFromBytes = fromByteArrayNodeInitializer;
                }
                SwitchEncodingNode switchEncodingFromUtf8Node__ = fromUtf8;
                SwitchEncodingNode switchEncodingFromUtf8NodeInitializer;
                if (switchEncodingFromUtf8Node__ != null) {
                    switchEncodingFromUtf8NodeInitializer = switchEncodingFromUtf8Node__;
                } else {
                    switchEncodingFromUtf8NodeInitializer = this.insert(SwitchEncodingNode.create());
                    if (switchEncodingFromUtf8NodeInitializer == null) {
                        throw new IllegalStateException("Specialization 'getnameinfo(NFIPosixSupport, UniversalSockAddr, int, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingFromUtf8Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (fromUtf8 == null) {
                    VarHandle.storeStoreFence();
                    fromUtf8 = switchEncodingFromUtf8NodeInitializer;
                }
                // Set only after all three caches are stored, so the fast path never expects a
                // cache this method did not reach.
                localState |= 0b100000000;
                state_3_ = localState;
                return posixSupport.getnameinfo(addr, flags, invokeNodeInitializer, fromByteArrayNodeInitializer, switchEncodingFromUtf8NodeInitializer);
            }

            @Override
            public AddrInfoCursor getaddrinfo(Object receiver, Object node, Object service, int family, int sockType, int protocol, int flags) throws GetAddrInfoException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int localState = state_3_;
                // Bit 0b1000000000. It needs the same three shared caches as getnameinfo.
                if ((localState & 0b1000000000) != 0) {
                    InvokeNativeFunction invokeNode__1 = invoke;
                    if (invokeNode__1 != null) {
                        FromByteArrayNode fromByteArrayNode__1 = tsFromBytes;
                        if (fromByteArrayNode__1 != null) {
                            SwitchEncodingNode switchEncodingFromUtf8Node__ = fromUtf8;
                            if (switchEncodingFromUtf8Node__ != null) {
                                return posixSupport.getaddrinfo(node, service, family, sockType, protocol, flags, invokeNode__1, fromByteArrayNode__1, switchEncodingFromUtf8Node__);
                            }
                        }
                    }
                }
                // Deoptimize, then specialize in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getaddrinfoNode_AndSpecialize(posixSupport, node, service, family, sockType, protocol, flags);
            }

            /**
             * Same three shared caches in the same order as getnameinfo, ending with bit
             * 0b1000000000.
             */
            private AddrInfoCursor getaddrinfoNode_AndSpecialize(NFIPosixSupport posixSupport, Object node, Object service, int family, int sockType, int protocol, int flags) throws GetAddrInfoException {
                int localState = state_3_;
                InvokeNativeFunction invokeNode__1 = invoke;
                InvokeNativeFunction invokeNodeInitializer;
                if (invokeNode__1 != null) {
                    invokeNodeInitializer = invokeNode__1;
                } else {
                    invokeNodeInitializer = this.insert(InvokeNativeFunction.create());
                    if (invokeNodeInitializer == null) {
                        throw new IllegalStateException("Specialization 'getaddrinfo(NFIPosixSupport, Object, Object, int, int, int, int, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNodeInitializer;
                }
                FromByteArrayNode fromByteArrayNode__1 = tsFromBytes;
                FromByteArrayNode fromByteArrayNodeInitializer;
                if (fromByteArrayNode__1 != null) {
                    fromByteArrayNodeInitializer = fromByteArrayNode__1;
                } else {
                    fromByteArrayNodeInitializer = this.insert(FromByteArrayNode.create());
                    if (fromByteArrayNodeInitializer == null) {
                        throw new IllegalStateException("Specialization 'getaddrinfo(NFIPosixSupport, Object, Object, int, int, int, int, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (tsFromBytes == null) {
                    VarHandle.storeStoreFence();
                    tsFromBytes = fromByteArrayNodeInitializer;
                }
                SwitchEncodingNode switchEncodingFromUtf8Node__ = fromUtf8;
                SwitchEncodingNode switchEncodingFromUtf8NodeInitializer;
                if (switchEncodingFromUtf8Node__ != null) {
                    switchEncodingFromUtf8NodeInitializer = switchEncodingFromUtf8Node__;
                } else {
                    switchEncodingFromUtf8NodeInitializer = this.insert(SwitchEncodingNode.create());
                    if (switchEncodingFromUtf8NodeInitializer == null) {
                        throw new IllegalStateException("Specialization 'getaddrinfo(NFIPosixSupport, Object, Object, int, int, int, int, InvokeNativeFunction, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingFromUtf8Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (fromUtf8 == null) {
                    VarHandle.storeStoreFence();
                    fromUtf8 = switchEncodingFromUtf8NodeInitializer;
                }
                localState |= 0b1000000000;
                state_3_ = localState;
                return posixSupport.getaddrinfo(node, service, family, sockType, protocol, flags, invokeNodeInitializer, fromByteArrayNodeInitializer, switchEncodingFromUtf8NodeInitializer);
            }

            @Override
            public TruffleString crypt(Object receiver, TruffleString word, TruffleString salt) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int localState = state_3_;
                // Bit 0b10000000000. crypt needs five caches, the most of any message here, and
                // all must be non-null to take this path.
                if ((localState & 0b10000000000) != 0) {
                    InvokeNativeFunction invokeNode__2 = invoke;
                    if (invokeNode__2 != null) {
                        SwitchEncodingNode switchEncodingToUtf8Node__ = toUtf8;
                        if (switchEncodingToUtf8Node__ != null) {
                            CopyToByteArrayNode copyToByteArrayNode__ = tsCopyBytes;
                            if (copyToByteArrayNode__ != null) {
                                FromByteArrayNode fromByteArrayNode__1 = tsFromBytes;
                                if (fromByteArrayNode__1 != null) {
                                    SwitchEncodingNode switchEncodingFromUtf8Node__ = fromUtf8;
                                    if (switchEncodingFromUtf8Node__ != null) {
                                        return posixSupport.crypt(word, salt, invokeNode__2, switchEncodingToUtf8Node__, copyToByteArrayNode__, fromByteArrayNode__1, switchEncodingFromUtf8Node__);
                                    }
                                }
                            }
                        }
                    }
                }
                // Any missing cache or a clear bit sends the call through deoptimization and the
                // slow path.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return cryptNode_AndSpecialize(posixSupport, word, salt);
            }

            /**
             * toUtf8 and tsCopyBytes are created only here. invoke, tsFromBytes and fromUtf8 may
             * already exist from other messages and are then reused. The order is invoke, toUtf8,
             * tsCopyBytes, tsFromBytes, fromUtf8, and the bit is set last.
             */
            private TruffleString cryptNode_AndSpecialize(NFIPosixSupport posixSupport, TruffleString word, TruffleString salt) throws PosixException {
                int localState = state_3_;
                InvokeNativeFunction invokeNode__2 = invoke;
                InvokeNativeFunction invokeNodeInitializer;
                if (invokeNode__2 != null) {
                    invokeNodeInitializer = invokeNode__2;
                } else {
                    invokeNodeInitializer = this.insert(InvokeNativeFunction.create());
                    if (invokeNodeInitializer == null) {
                        throw new IllegalStateException("Specialization 'crypt(NFIPosixSupport, TruffleString, TruffleString, InvokeNativeFunction, SwitchEncodingNode, CopyToByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNodeInitializer;
                }
                SwitchEncodingNode switchEncodingToUtf8Node__ = toUtf8;
                SwitchEncodingNode switchEncodingToUtf8NodeInitializer;
                if (switchEncodingToUtf8Node__ != null) {
                    switchEncodingToUtf8NodeInitializer = switchEncodingToUtf8Node__;
                } else {
                    switchEncodingToUtf8NodeInitializer = this.insert(SwitchEncodingNode.create());
                    if (switchEncodingToUtf8NodeInitializer == null) {
                        throw new IllegalStateException("Specialization 'crypt(NFIPosixSupport, TruffleString, TruffleString, InvokeNativeFunction, SwitchEncodingNode, CopyToByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingToUtf8Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The same SwitchEncodingNode type as fromUtf8, but a separate child. Converting
                // to UTF-8 and converting from UTF-8 each keep their own cache.
                if (toUtf8 == null) {
                    VarHandle.storeStoreFence();
                    toUtf8 = switchEncodingToUtf8NodeInitializer;
                }
                CopyToByteArrayNode copyToByteArrayNode__ = tsCopyBytes;
                CopyToByteArrayNode copyToByteArrayNodeInitializer;
                if (copyToByteArrayNode__ != null) {
                    copyToByteArrayNodeInitializer = copyToByteArrayNode__;
                } else {
                    copyToByteArrayNodeInitializer = this.insert(CopyToByteArrayNode.create());
                    if (copyToByteArrayNodeInitializer == null) {
                        throw new IllegalStateException("Specialization 'crypt(NFIPosixSupport, TruffleString, TruffleString, InvokeNativeFunction, SwitchEncodingNode, CopyToByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'copyToByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (tsCopyBytes == null) {
                    VarHandle.storeStoreFence();
                    tsCopyBytes = copyToByteArrayNodeInitializer;
                }
                FromByteArrayNode fromByteArrayNode__1 = tsFromBytes;
                FromByteArrayNode fromByteArrayNodeInitializer;
                if (fromByteArrayNode__1 != null) {
                    fromByteArrayNodeInitializer = fromByteArrayNode__1;
                } else {
                    fromByteArrayNodeInitializer = this.insert(FromByteArrayNode.create());
                    if (fromByteArrayNodeInitializer == null) {
                        throw new IllegalStateException("Specialization 'crypt(NFIPosixSupport, TruffleString, TruffleString, InvokeNativeFunction, SwitchEncodingNode, CopyToByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (tsFromBytes == null) {
                    VarHandle.storeStoreFence();
                    tsFromBytes = fromByteArrayNodeInitializer;
                }
                SwitchEncodingNode switchEncodingFromUtf8Node__ = fromUtf8;
                SwitchEncodingNode switchEncodingFromUtf8NodeInitializer;
                if (switchEncodingFromUtf8Node__ != null) {
                    switchEncodingFromUtf8NodeInitializer = switchEncodingFromUtf8Node__;
                } else {
                    switchEncodingFromUtf8NodeInitializer = this.insert(SwitchEncodingNode.create());
                    if (switchEncodingFromUtf8NodeInitializer == null) {
                        throw new IllegalStateException("Specialization 'crypt(NFIPosixSupport, TruffleString, TruffleString, InvokeNativeFunction, SwitchEncodingNode, CopyToByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingFromUtf8Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (fromUtf8 == null) {
                    VarHandle.storeStoreFence();
                    fromUtf8 = switchEncodingFromUtf8NodeInitializer;
                }
                // Setting this bit does not touch the bits of other messages already specialized
                // on this node.
                localState |= 0b10000000000;
                state_3_ = localState;
                return posixSupport.crypt(word, salt, invokeNodeInitializer, switchEncodingToUtf8NodeInitializer, copyToByteArrayNodeInitializer, fromByteArrayNodeInitializer, switchEncodingFromUtf8NodeInitializer);
            }

            @Override
            public PwdResult getpwuid(Object receiver, long uid) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport posixSupport = (NFIPosixSupport) receiver;
                int localState = state_3_;
                // Bit 0b100000000000. It shares invoke, tsFromBytes and fromUtf8 with getnameinfo
                // and getaddrinfo.
                if ((localState & 0b100000000000) != 0) {
                    InvokeNativeFunction invokeNode__1 = invoke;
                    if (invokeNode__1 != null) {
                        FromByteArrayNode fromByteArrayNode__1 = tsFromBytes;
                        if (fromByteArrayNode__1 != null) {
                            SwitchEncodingNode switchEncodingFromUtf8Node__ = fromUtf8;
                            if (switchEncodingFromUtf8Node__ != null) {
                                return posixSupport.getpwuid(uid, invokeNode__1, fromByteArrayNode__1, switchEncodingFromUtf8Node__);
                            }
                        }
                    }
                }
                // Deoptimize, then create any missing caches in the interpreter before calling
                // getpwuid.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getpwuidNode_AndSpecialize(posixSupport, uid);
            }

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

            /**
             * Builds a universal address from a family-specific one. Dispatch is on the runtime
             * class of arg1, not on a tag field, so subclasses of the tested types also match
             * their parent's branch.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public PosixSupportLibrary.UniversalSockAddr createUniversalSockAddr(Object receiver, PosixSupportLibrary.FamilySpecificSockAddr arg1) {
                // This check runs only when assertions are enabled. Without them, a receiver of
                // another type fails at the cast on the next line with ClassCastException instead.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Every method below follows the same steps: assert, cast, then forward the
                // arguments unchanged and in order to NFIPosixSupport, with the uncached helper
                // nodes appended last. If a signature changes in PosixSupportLibrary, this call
                // must change with it.
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                // The three concrete address kinds are tested in turn, and each goes to its own
                // CreateUniversalSockAddr helper. An address kind without a branch here falls
                // through to the exception at the end, even if NFIPosixSupport could handle it.
                if (arg1 instanceof PosixSupportLibrary.Inet4SockAddr) {
                    PosixSupportLibrary.Inet4SockAddr arg1Cast = (PosixSupportLibrary.Inet4SockAddr) arg1;
                    return NFIPosixSupport.CreateUniversalSockAddr.inet4(receiverCasted, arg1Cast, NFIPosixSupport.InvokeNativeFunction.getUncached());
                } else if (arg1 instanceof PosixSupportLibrary.Inet6SockAddr) {
                    PosixSupportLibrary.Inet6SockAddr arg1Cast = (PosixSupportLibrary.Inet6SockAddr) arg1;
                    return NFIPosixSupport.CreateUniversalSockAddr.inet6(receiverCasted, arg1Cast, NFIPosixSupport.InvokeNativeFunction.getUncached());
                } else if (arg1 instanceof PosixSupportLibrary.UnixSockAddr) {
                    PosixSupportLibrary.UnixSockAddr arg1Cast = (PosixSupportLibrary.UnixSockAddr) arg1;
                    return NFIPosixSupport.CreateUniversalSockAddr.unix(receiverCasted, arg1Cast, NFIPosixSupport.InvokeNativeFunction.getUncached());
                } else {
                    // instanceof is false for null, so a null arg1 ends up here along with any
                    // FamilySpecificSockAddr subtype not tested above. The Node array has one null
                    // slot for each reported value (receiver and arg1) because this form has no
                    // child nodes to name.
                    throw new UnsupportedSpecializationException(this, new Node[]{null, null}, receiverCasted, arg1);
                }
            }

            /**
             * The result comes from the receiver alone. Unlike most methods here, this call passes
             * no native invoke node and declares no PosixException.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public TruffleString getBackend(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.getBackend();
            }

            /**
             * Besides the invoke node, this call passes two TruffleString nodes: one builds a
             * string from a byte array, and the other changes that string's encoding. No
             * PosixException is declared, so a failure while fetching the message cannot be
             * reported through that checked type.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public TruffleString strerror(Object receiver, int arg1) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.strerror(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            /**
             * getpid also declares no PosixException, although it still goes through the native
             * invoke node.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public long getpid(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.getpid(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int umask(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.umask(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * Path arguments throughout this class are typed Object, so the compiler cannot catch
             * a wrong value passed as a path. Their real form is whatever NFIPosixSupport accepts.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public int openat(Object receiver, int arg1, Object arg2, int arg3, int arg4) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.openat(arg1, arg2, arg3, arg4, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int close(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.close(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The length is a long, while the descriptor is an int. The returned Buffer comes from
             * NFIPosixSupport.read and is passed back unchanged.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public PosixSupportLibrary.Buffer read(Object receiver, int arg1, long arg2) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.read(arg1, arg2, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long write(Object receiver, int arg1, PosixSupportLibrary.Buffer arg2) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.write(arg1, arg2, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int dup(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.dup(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The boolean is forwarded unchanged; its meaning is defined by NFIPosixSupport.dup2.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public int dup2(Object receiver, int arg1, int arg2, boolean arg3) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.dup2(arg1, arg2, arg3, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean getInheritable(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.getInheritable(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void setInheritable(Object receiver, int arg1, boolean arg2) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.setInheritable(arg1, arg2, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The returned array comes straight from NFIPosixSupport.pipe; this layer neither
             * checks its length nor copies it.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public int[] pipe(Object receiver) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.pipe(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The three descriptor arrays and the timeout are passed on as the same references.
             * Whatever NFIPosixSupport.select does to those arrays is visible to the caller.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public PosixSupportLibrary.SelectResult select(Object receiver, int[] arg1, int[] arg2, int[] arg3, PosixSupportLibrary.Timeval arg4) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.select(arg1, arg2, arg3, arg4, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long lseek(Object receiver, int arg1, long arg2, int arg3) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.lseek(arg1, arg2, arg3, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void ftruncate(Object receiver, int arg1, long arg2) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.ftruncate(arg1, arg2, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void fsync(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.fsync(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void flock(Object receiver, int arg1, int arg2) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.flock(arg1, arg2, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean getBlocking(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.getBlocking(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void setBlocking(Object receiver, int arg1, boolean arg2) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.setBlocking(arg1, arg2, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int[] getTerminalSize(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.getTerminalSize(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The boolean is forwarded unchanged. The result is a raw long array whose layout is
             * defined by NFIPosixSupport.fstatat and shared with fstat below.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public long[] fstatat(Object receiver, int arg1, Object arg2, boolean arg3) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.fstatat(arg1, arg2, arg3, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long[] fstat(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.fstat(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long[] statvfs(Object receiver, Object arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.statvfs(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long[] fstatvfs(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.fstatvfs(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * This call uses the same pair of string conversion nodes as strerror. The result is
             * an untyped Object array; its layout is defined by NFIPosixSupport.uname.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object[] uname(Object receiver) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.uname(NFIPosixSupport.InvokeNativeFunction.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            /**
             * The boolean is forwarded unchanged to NFIPosixSupport.unlinkat, which alone gives it
             * meaning.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public void unlinkat(Object receiver, int arg1, Object arg2, boolean arg3) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.unlinkat(arg1, arg2, arg3, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * There are two directory descriptor and path pairs (arg1 with arg2, and arg3 with
             * arg4) plus a trailing int. Keep their order identical to NFIPosixSupport.linkat,
             * because the types alone cannot catch a swap of the two pairs.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public void linkat(Object receiver, int arg1, Object arg2, int arg3, Object arg4, int arg5) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.linkat(arg1, arg2, arg3, arg4, arg5, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The argument order is path, directory descriptor, path. Swapping the two Object
             * arguments still compiles, because both are Object.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public void symlinkat(Object receiver, Object arg1, int arg2, Object arg3) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.symlinkat(arg1, arg2, arg3, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void mkdirat(Object receiver, int arg1, Object arg2, int arg3) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.mkdirat(arg1, arg2, arg3, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object getcwd(Object receiver) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.getcwd(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void chdir(Object receiver, Object arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.chdir(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void fchdir(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.fchdir(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * No PosixException is declared, so a failing native check cannot reach callers as
             * that checked exception; the outcome is reported only through the boolean result.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isatty(Object receiver, int arg1) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.isatty(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object opendir(Object receiver, Object arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.opendir(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object fdopendir(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.fdopendir(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The directory stream is the Object returned earlier by opendir or fdopendir. This
             * layer passes it through without any type check of its own.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public void closedir(Object receiver, Object arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.closedir(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object readdir(Object receiver, Object arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.readdir(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * Like isatty, rewinddir declares no PosixException, so the directory-stream calls
             * here differ in how failures can reach callers.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public void rewinddir(Object receiver, Object arg1) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.rewinddir(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The three dirEntry accessors are given no InvokeNativeFunction node, unlike the
             * directory calls above them, so they work only from the receiver and the entry object
             * passed in. dirEntryGetName and dirEntryGetInode may throw PosixException;
             * dirEntryGetType declares none.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object dirEntryGetName(Object receiver, Object arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.dirEntryGetName(arg1);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long dirEntryGetInode(Object receiver, Object arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.dirEntryGetInode(arg1);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int dirEntryGetType(Object receiver, Object arg1) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.dirEntryGetType(arg1);
            }
            @Override
            @CompilerDirectives.TruffleBoundary
            public void utimensat(Object receiver, int dirFd, Object path, long[] times, boolean followSymlinks) throws PosixException {
                // The assertion runs only when Java assertions are enabled. Without them, a
                // receiver that is not an NFIPosixSupport gets past this line and fails at the
                // cast below with a ClassCastException. The same holds for every method in this
                // class.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                // The times array is passed as is. Its allowed length and null handling are
                // decided by NFIPosixSupport.utimensat, not here. The futimens, futimes, lutimes
                // and utimes methods below follow the same rule.
                posixSupport.utimensat(dirFd, path, times, followSymlinks, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void futimens(Object receiver, int fd, long[] times) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.futimens(fd, times, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void futimes(Object receiver, int fd, Timeval[] times) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.futimes(fd, times, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void lutimes(Object receiver, Object path, Timeval[] times) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.lutimes(path, times, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void utimes(Object receiver, Object path, Timeval[] times) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.utimes(path, times, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void renameat(Object receiver, int srcDirFd, Object src, int dstDirFd, Object dst) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.renameat(srcDirFd, src, dstDirFd, dst, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean faccessat(Object receiver, int dirFd, Object path, int mode, boolean effectiveIds, boolean followSymlinks) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                // faccessat declares no checked exception. The boolean is the only outcome a
                // caller sees, and denial and failure cannot be told apart at this level.
                return posixSupport.faccessat(dirFd, path, mode, effectiveIds, followSymlinks, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void fchmodat(Object receiver, int dirFd, Object path, int mode, boolean followSymlinks) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.fchmodat(dirFd, path, mode, followSymlinks, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void fchmod(Object receiver, int fd, int mode) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.fchmod(fd, mode, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object readlinkat(Object receiver, int dirFd, Object path) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.readlinkat(dirFd, path, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void kill(Object receiver, long pid, int signal) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.kill(pid, signal, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void killpg(Object receiver, long pgid, int signal) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.killpg(pgid, signal, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long[] waitpid(Object receiver, long pid, int options) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                // The shape of the returned array comes from NFIPosixSupport.waitpid and is passed
                // back unchanged.
                return posixSupport.waitpid(pid, options, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean wcoredump(Object receiver, int status) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.wcoredump(status, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void abort(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.abort(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean wifcontinued(Object receiver, int status) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.wifcontinued(status, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean wifstopped(Object receiver, int status) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.wifstopped(status, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean wifsignaled(Object receiver, int status) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.wifsignaled(status, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean wifexited(Object receiver, int status) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.wifexited(status, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int wexitstatus(Object receiver, int status) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.wexitstatus(status, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int wtermsig(Object receiver, int status) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.wtermsig(status, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int wstopsig(Object receiver, int status) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.wstopsig(status, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long getuid(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.getuid(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long geteuid(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.geteuid(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long getgid(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.getgid(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long getppid(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.getppid(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void setpgid(Object receiver, long pid, long pgid) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.setpgid(pid, pgid, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long getpgid(Object receiver, long pid) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.getpgid(pid, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long getpgrp(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.getpgrp(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long getsid(Object receiver, long pid) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.getsid(pid, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long setsid(Object receiver) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.setsid(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public OpenPtyResult openpty(Object receiver) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.openpty(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public TruffleString ctermid(Object receiver) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                // ctermid needs two uncached string nodes besides the native-call node, in this
                // order: one builds a TruffleString from a byte array, the other switches its
                // encoding. Swapping them breaks the call, because the target's parameter types
                // differ.
                return posixSupport.ctermid(NFIPosixSupport.InvokeNativeFunction.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void setenv(Object receiver, Object name, Object value, boolean overwrite) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.setenv(name, value, overwrite, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void unsetenv(Object receiver, Object name) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.unsetenv(name, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int forkExec(Object receiver, Object[] args, Object[] executableList, Object cwd, Object[] env, int p2cread, int p2cwrite, int c2pread, int c2pwrite, int errread, int errwrite, int errpipeRead, int errpipeWrite, boolean closeFds, boolean restoreSignals, boolean callSetsid, int[] fdsToKeep) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                // The arguments pass through in the declared order, with only the receiver
                // dropped. Most of them are int descriptors, so two transposed names would still
                // compile and silently hand the child the wrong pipe ends. Keep this order in step
                // with NFIPosixSupport.forkExec.
                return posixSupport.forkExec(args, executableList, cwd, env, p2cread, p2cwrite, c2pread, c2pwrite, errread, errwrite, errpipeRead, errpipeWrite, closeFds, restoreSignals, callSetsid, fdsToKeep, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void execv(Object receiver, Object path, Object[] args) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.execv(path, args, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int system(Object receiver, Object command) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.system(command, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object mmap(Object receiver, long length, int prot, int flags, int fd, long offset) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.mmap(length, prot, flags, fd, offset, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public byte mmapReadByte(Object receiver, Object mmap, long index) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                // The mmap byte accessors, and mmapGetPointer below, pass no InvokeNativeFunction.
                // Their targets take only the mapping object, an index and the buffer, so none of
                // them goes through that node.
                return posixSupport.mmapReadByte(mmap, index);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void mmapWriteByte(Object receiver, Object mmap, long index, byte value) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.mmapWriteByte(mmap, index, value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int mmapReadBytes(Object receiver, Object mmap, long index, byte[] bytes, int length) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                // The int result is returned unchanged from the target. Any gap between it and the
                // requested length is for the caller to handle.
                return posixSupport.mmapReadBytes(mmap, index, bytes, length);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void mmapWriteBytes(Object receiver, Object mmap, long index, byte[] bytes, int length) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.mmapWriteBytes(mmap, index, bytes, length);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void mmapFlush(Object receiver, Object mmap, long offset, long length) {
                // mmapFlush declares no PosixException, so no checked failure can reach the caller
                // from this path. mmapUnmap below declares one.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.mmapFlush(mmap, offset, length, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void mmapUnmap(Object receiver, Object mmap, long length) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                posixSupport.mmapUnmap(mmap, length, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long mmapGetPointer(Object receiver, Object mmap) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport posixSupport = (NFIPosixSupport)(receiver);
                return posixSupport.mmapGetPointer(mmap);
            }

            @Override
            @TruffleBoundary
            public int socket(Object receiver, int domain, int type, int protocol) throws PosixException {
                // The receiver check is an assert, so it runs only when assertions are enabled.
                // With assertions off, a receiver of another type fails at the cast on the next
                // line with a ClassCastException.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                // The receiver argument is dropped and the library arguments keep their order. The
                // helper nodes the target method expects are appended last.
                return poly.socket(domain, type, protocol, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.AcceptResult accept(Object receiver, int sockfd) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.accept(sockfd, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public void bind(Object receiver, int sockfd, PosixSupportLibrary.UniversalSockAddr addr) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                poly.bind(sockfd, addr, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public void connect(Object receiver, int sockfd, PosixSupportLibrary.UniversalSockAddr addr) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                poly.connect(sockfd, addr, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public void listen(Object receiver, int sockfd, int backlog) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                poly.listen(sockfd, backlog, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.UniversalSockAddr getpeername(Object receiver, int sockfd) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.getpeername(sockfd, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.UniversalSockAddr getsockname(Object receiver, int sockfd) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.getsockname(sockfd, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public int send(Object receiver, int sockfd, byte[] buf, int offset, int len, int flags) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.send(sockfd, buf, offset, len, flags, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public int sendto(Object receiver, int sockfd, byte[] buf, int offset, int len, int flags, PosixSupportLibrary.UniversalSockAddr addr) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.sendto(sockfd, buf, offset, len, flags, addr, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public int recv(Object receiver, int sockfd, byte[] buf, int offset, int len, int flags) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.recv(sockfd, buf, offset, len, flags, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.RecvfromResult recvfrom(Object receiver, int sockfd, byte[] buf, int offset, int len, int flags) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.recvfrom(sockfd, buf, offset, len, flags, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public void shutdown(Object receiver, int sockfd, int how) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                poly.shutdown(sockfd, how, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public int getsockopt(Object receiver, int sockfd, int level, int optname, byte[] optval, int optlen) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.getsockopt(sockfd, level, optname, optval, optlen, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public void setsockopt(Object receiver, int sockfd, int level, int optname, byte[] optval, int optlen) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                poly.setsockopt(sockfd, level, optname, optval, optlen, InvokeNativeFunction.getUncached());
            }

            /**
             * inet_addr and inet_ntoa declare no checked exception. Any failure inside them cannot
             * surface as a PosixException through this path.
             */
            @Override
            @TruffleBoundary
            public int inet_addr(Object receiver, Object str) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.inet_addr(str, InvokeNativeFunction.getUncached());
            }

            /**
             * inet_aton reports a bad address with InvalidAddressException. inet_pton below may
             * throw either InvalidAddressException or PosixException.
             */
            @Override
            @TruffleBoundary
            public int inet_aton(Object receiver, Object str) throws InvalidAddressException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.inet_aton(str, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object inet_ntoa(Object receiver, int packed) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.inet_ntoa(packed, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public byte[] inet_pton(Object receiver, int family, Object address) throws PosixException, InvalidAddressException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.inet_pton(family, address, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object inet_ntop(Object receiver, int family, byte[] packed) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.inet_ntop(family, packed, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object gethostname(Object receiver) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.gethostname(InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object[] getnameinfo(Object receiver, PosixSupportLibrary.UniversalSockAddr sockaddr, int flags) throws GetAddrInfoException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                // FromByteArrayNode and SwitchEncodingNode are passed in that order. They must
                // match the parameter order of NFIPosixSupport.getnameinfo, because both are plain
                // node arguments and swapping them would still compile only if the types lined up.
                return poly.getnameinfo(sockaddr, flags, InvokeNativeFunction.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.AddrInfoCursor getaddrinfo(Object receiver, Object host, Object port, int family, int type, int proto, int flags) throws GetAddrInfoException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.getaddrinfo(host, port, family, type, proto, flags, InvokeNativeFunction.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public TruffleString crypt(Object receiver, TruffleString word, TruffleString salt) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                // Two SwitchEncodingNode arguments are passed, one before CopyToByteArrayNode and
                // one after FromByteArrayNode. In the uncached form both are the same shared
                // uncached node, so the method must not depend on them holding separate state.
                return poly.crypt(word, salt, InvokeNativeFunction.getUncached(), TruffleString.SwitchEncodingNode.getUncached(), TruffleString.CopyToByteArrayNode.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.PwdResult getpwuid(Object receiver, long uid) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                // The uid is passed as a long, so the full unsigned 32-bit range fits. For
                // example, 4294967294 is passed unchanged rather than wrapping to a negative int.
                return poly.getpwuid(uid, InvokeNativeFunction.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.PwdResult getpwnam(Object receiver, Object name) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.getpwnam(name, InvokeNativeFunction.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public boolean hasGetpwentries(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                // This is the only message that passes no helper node. It makes no native call
                // through InvokeNativeFunction, so callers can query it before calling
                // getpwentries.
                return poly.hasGetpwentries();
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.PwdResult[] getpwentries(Object receiver) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.getpwentries(InvokeNativeFunction.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object createPathFromString(Object receiver, TruffleString path) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                // Turning a TruffleString into a path needs an encoding switch and a byte copy.
                // Turning bytes into a path below needs neither, so createPathFromBytes takes only
                // the array.
                return poly.createPathFromString(path, TruffleString.SwitchEncodingNode.getUncached(), TruffleString.CopyToByteArrayNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object createPathFromBytes(Object receiver, byte[] path) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.createPathFromBytes(path);
            }

            @Override
            @TruffleBoundary
            public TruffleString getPathAsString(Object receiver, Object path) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                // getPathAsString needs nodes to build and re-encode a string from the stored
                // bytes. getPathAsBytes below needs none and returns a PosixSupportLibrary.Buffer.
                return poly.getPathAsString(path, TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.Buffer getPathAsBytes(Object receiver, Object path) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.getPathAsBytes(path);
            }

        }
    }

    /**
     * This is resolved once per class and used only by the accepts assertions.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    private NFIPosixSupportGen() {
    }

    static {
        LibraryExport.register(NFIPosixSupport.class, new PosixSupportLibraryExports());
    }

}
