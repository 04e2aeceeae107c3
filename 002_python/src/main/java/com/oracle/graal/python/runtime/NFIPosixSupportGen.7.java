package com.oracle.graal.python.runtime;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;

/**
 * Library export that gives NFIPosixSupport cached dispatch for PosixSupportLibrary. Each
 * operation lazily creates the nodes it needs the first time it runs, then reuses them.
 */
@GeneratedBy(NFIPosixSupport.class)
final class NFIPosixSupportGen {

    @GeneratedBy(NFIPosixSupport.class)
    private static final class PosixSupportLibraryExports extends LibraryExport<PosixSupportLibrary> {

        @GeneratedBy(NFIPosixSupport.class)
        private static final class Cached extends PosixSupportLibrary {

            /**
             * One bit per activated operation: 0x400 openpty, 0x800 ctermid, 0x1000 setenv, 0x2000
             * unsetenv, 0x4000 forkExec, 0x8000 execv, 0x10000 system, 0x20000 mmap, 0x40000
             * mmapFlush. Bits are only ever added. CompilationFinal lets compiled code fold the
             * value as a constant, so it may change only after that code has been invalidated.
             */
            @CompilerDirectives.CompilationFinal private int state_2_;
            /**
             * Shared by every operation in this class. The first operation to specialize creates
             * it, and all later ones reuse that same node.
             */
            @Node.Child private NFIPosixSupport.InvokeNativeFunction invoke;
            /**
             * Used only by ctermid, to build the result string from raw bytes.
             */
            @Node.Child private TruffleString.FromByteArrayNode tsFromBytes;
            /**
             * Used only by ctermid, to change the encoding of the string built from bytes.
             */
            @Node.Child private TruffleString.SwitchEncodingNode fromUtf8;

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

        }
    }
}
