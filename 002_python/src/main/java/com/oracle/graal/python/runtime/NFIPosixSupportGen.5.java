package com.oracle.graal.python.runtime;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.Node;

import java.lang.invoke.VarHandle;

/*
 * Cached library export for the POSIX support library: the per-message dispatch methods and their
 * specialization helpers, which cache a native function invoker and track the active
 * specializations in a state bitmask.
 */
@GeneratedBy(NFIPosixSupport.class)
final class NFIPosixSupportGen {

    /**
     * Library export for NFIPosixSupport; it is a holder for the Cached implementation below,
     * which dispatches each POSIX message to the receiver.
     */
    @GeneratedBy(NFIPosixSupport.class)
    private static final class PosixSupportLibraryExports extends LibraryExport<PosixSupportLibrary> {

        /**
         * Per-call-site implementation. Every message here shares one InvokeNativeFunction child,
         * and each message records its own activation in one bit of state_1_.
         */
        @GeneratedBy(NFIPosixSupport.class)
        private static final class Cached extends PosixSupportLibrary {

            /**
             * Bit set of active specializations, one bit per message: fchmod is bit 19 (0x80000),
             * and so on up to wexitstatus at bit 30 (0x40000000). Bits are only ever added here.
             * Compiled code treats the value as a constant, so any change must first leave
             * compiled code.
             */
            @CompilerDirectives.CompilationFinal private int state_1_;
            /**
             * Shared by every message in this class. It is null until the first message
             * specializes, and null is reserved to mean "not yet created".
             */
            @Node.Child private NFIPosixSupport.InvokeNativeFunction invoke;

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

        }
    }
}
