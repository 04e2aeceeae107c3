package com.oracle.graal.python.runtime;

import com.oracle.graal.python.runtime.NFIPosixSupport.InvokeNativeFunction;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.Node;

import java.lang.invoke.VarHandle;

/**
 * Library export for NFIPosixSupport. Every operation here forwards to the NFIPosixSupport method
 * of the same name and passes one shared InvokeNativeFunction node as the extra argument.
 */
@GeneratedBy(NFIPosixSupport.class)
final class NFIPosixSupportGen {

    @GeneratedBy(NFIPosixSupport.class)
    private static final class PosixSupportLibraryExports extends LibraryExport<PosixSupportLibrary> {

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
            
        }
    }

}
