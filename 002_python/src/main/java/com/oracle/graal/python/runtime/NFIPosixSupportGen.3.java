package com.oracle.graal.python.runtime;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.Node;

import java.lang.invoke.VarHandle;

/**
 * Hosts the PosixSupportLibrary export for NFIPosixSupport; each operation forwards to the
 * matching NFIPosixSupport method together with one cached InvokeNativeFunction node.
 */
@GeneratedBy(NFIPosixSupport.class)
final class NFIPosixSupportGen {
    @GeneratedBy(NFIPosixSupport.class)
    private static final class PosixSupportLibraryExports extends LibraryExport<PosixSupportLibrary> {
        @GeneratedBy(NFIPosixSupport.class)
        private static final class Cached extends PosixSupportLibrary {
            /**
             * Each set bit records that one operation has been specialized: 0x40000000 for
             * unlinkat and 0x80000000 for linkat. Compiled code treats this field as a constant,
             * so it may change only after transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Bits 0x1 to 0x100 mark, in order, symlinkat, mkdirat, getcwd, chdir, fchdir, isatty,
             * opendir, fdopendir and closedir. A new bit must not reuse one of these, or two
             * operations would share one flag.
             */
            @CompilerDirectives.CompilationFinal private int state_1_;
            /**
             * One node shared by every operation in this class. Whichever operation runs first
             * creates it; later operations only set their own state bit and reuse it. Null means
             * it has not been created yet.
             */
            @Node.Child private NFIPosixSupport.InvokeNativeFunction invoke;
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
        }
    }
}
