package com.oracle.graal.python.runtime;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.strings.TruffleString;

/**
 * Holds the PosixSupportLibrary export for NFIPosixSupport receivers.
 */
@GeneratedBy(NFIPosixSupport.class)
final class NFIPosixSupportGen {
    @GeneratedBy(NFIPosixSupport.class)
    private static final class PosixSupportLibraryExports extends LibraryExport<PosixSupportLibrary> {

        @GeneratedBy(NFIPosixSupport.class)
        @DenyReplace
        private static final class Uncached extends PosixSupportLibrary {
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
        }
    }
}
