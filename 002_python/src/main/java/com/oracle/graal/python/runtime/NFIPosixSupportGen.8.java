package com.oracle.graal.python.runtime;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.Node;

import java.lang.invoke.VarHandle;

@GeneratedBy(NFIPosixSupport.class)
final class NFIPosixSupportGen {

    @GeneratedBy(NFIPosixSupport.class)
    private static final class PosixSupportLibraryExports extends LibraryExport<PosixSupportLibrary> {

        @GeneratedBy(NFIPosixSupport.class)
        private static final class Cached extends PosixSupportLibrary {

            /**
             * One node shared by every operation in this class. Whichever operation specializes
             * first creates it, and all later ones reuse it. It stays null until then.
             */
            @Node.Child private NFIPosixSupport.InvokeNativeFunction invoke;
            /**
             * Each operation owns one bit here. Because the field is compilation-final, compiled
             * code treats the bits as constants. Any change must go through
             * transferToInterpreterAndInvalidate so stale compiled code is discarded. Bits are
             * only ever added, never cleared.
             */
            @CompilerDirectives.CompilationFinal private int state_2_;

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

        }

    }

}
