package com.oracle.graal.python.runtime;

import com.oracle.graal.python.runtime.NFIPosixSupport.InvokeNativeFunction;
import com.oracle.graal.python.runtime.PosixSupportLibrary.PosixException;
import com.oracle.graal.python.runtime.PosixSupportLibrary.Timeval;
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
             * One bit per operation marks that operation as active. This file uses bits 9 through
             * 18 (readdir 9, rewinddir 10, utimensat 11, futimens 12, futimes 13, lutimes 14,
             * utimes 15, renameat 16, faccessat 17, fchmodat 18). Compiled code treats the field
             * as a constant, so any change must be preceded by an invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_1_;
            /**
             * Shared by every operation below. Null means not yet created, which is why a null
             * from the initializer is rejected rather than stored.
             */
            @Node.Child private InvokeNativeFunction invoke;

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

        }
    }

}
