package com.oracle.graal.python.runtime;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.Node;

import java.lang.invoke.VarHandle;

@GeneratedBy(NFIPosixSupport.class)
final class NFIPosixSupportGen {

    /**
     * Binds the PosixSupportLibrary messages that NFIPosixSupport exports to the generated
     * dispatch code below.
     */
    @GeneratedBy(NFIPosixSupport.class)
    private static final class PosixSupportLibraryExports extends LibraryExport<PosixSupportLibrary> {

        /**
         * Cached library for NFIPosixSupport receivers. Each message takes its fast path once its
         * state bit is set. Otherwise it specializes on the first call, creating the shared invoke
         * node if needed.
         */
        @GeneratedBy(NFIPosixSupport.class)
        private static final class Cached extends PosixSupportLibrary {

            // One bit per specialized message; the invoke node is shared by all of them.
            @CompilerDirectives.CompilationFinal
            private int state_2_;
            /**
             * Holds the flags for getsockopt through inet_ntop. The top four bits of state_2_ are
             * taken by sendto, recv, recvfrom and shutdown, so the flags continue here from bit 0.
             */
            @CompilerDirectives.CompilationFinal
            private int state_3_;
            @Node.Child
            private NFIPosixSupport.InvokeNativeFunction invoke;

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
        }
    }
}
