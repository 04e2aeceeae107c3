package com.oracle.graal.python.runtime;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;

@GeneratedBy(NFIPosixSupport.class)
final class NFIPosixSupportGen {

    @GeneratedBy(NFIPosixSupport.class)
    private static final class PosixSupportLibraryExports extends LibraryExport<PosixSupportLibrary> {

        /**
         * Per-site library instance for NFIPosixSupport receivers. It keeps the cached child nodes
         * that the operations share and a bitset recording which operations have been specialized.
         */
        @GeneratedBy(NFIPosixSupport.class)
        private static final class Cached extends PosixSupportLibrary {

            /**
             * Specialization bits for the operations below. Compiled code folds this value as a
             * constant, so it may change only after transferToInterpreterAndInvalidate has dropped
             * that code.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Shared by fsync, flock, getBlocking, setBlocking, getTerminalSize, fstatat, fstat,
             * statvfs, fstatvfs and uname. Must stay null until a fully built node is published.
             */
            @Node.Child private NFIPosixSupport.InvokeNativeFunction invoke;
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

        }
    }
}
