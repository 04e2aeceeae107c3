package com.oracle.graal.python.runtime;

import com.oracle.graal.python.runtime.NFIPosixSupport.InvokeNativeFunction;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.CopyToByteArrayNode;
import com.oracle.truffle.api.strings.TruffleString.FromByteArrayNode;
import com.oracle.truffle.api.strings.TruffleString.SwitchEncodingNode;

import java.lang.invoke.VarHandle;

/**
 * Generated library export of {@code PosixSupportLibrary} for {@link NFIPosixSupport} receivers.
 */
@GeneratedBy(NFIPosixSupport.class)
final class NFIPosixSupportGen {

    /**
     * Library export of PosixSupportLibrary for NFIPosixSupport receivers. It holds the cached
     * node variant below, which keeps its helper nodes as children.
     */
    @GeneratedBy(NFIPosixSupport.class)
    private static final class PosixSupportLibraryExports extends LibraryExport<PosixSupportLibrary> {

        /**
         * Cached library node. Each message has a fast path guarded by one bit in state_3_. It
         * also has a slow *_AndSpecialize path that creates any missing child nodes, stores them
         * and sets that bit. The child nodes are shared caches: once any message has created one,
         * the other messages reuse the same instance.
         */
        @GeneratedBy(NFIPosixSupport.class)
        private static final class Cached extends PosixSupportLibrary {

            // Bit set of the specializations that have been activated so far.
            @CompilerDirectives.CompilationFinal private int state_3_;
            /**
             * Shared by every message here: inet_ntop, gethostname, getnameinfo, getaddrinfo,
             * crypt and getpwuid.
             */
            @Node.Child private InvokeNativeFunction invoke;
            /**
             * Shared by getnameinfo, getaddrinfo, crypt and getpwuid, as is fromUtf8.
             */
            @Node.Child private FromByteArrayNode tsFromBytes;
            @Node.Child private SwitchEncodingNode fromUtf8;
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

        }
    }
}
