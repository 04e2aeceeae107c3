package com.oracle.graal.python.runtime;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.strings.TruffleString;

/**
 * Holds the library export that lets PosixSupportLibrary messages dispatch to NFIPosixSupport
 * methods.
 */
@GeneratedBy(NFIPosixSupport.class)
final class NFIPosixSupportGen {

    /**
     * Exports PosixSupportLibrary for NFIPosixSupport receivers. Only the uncached implementation
     * is declared within this class.
     */
    @GeneratedBy(NFIPosixSupport.class)
    private static final class PosixSupportLibraryExports extends LibraryExport<PosixSupportLibrary> {

        /**
         * Receiver-independent implementation of PosixSupportLibrary, used when no specialized
         * library instance is available. Every method sits behind a Truffle boundary, so partial
         * evaluation stops at the call instead of inlining the native path. Every helper node
         * comes from getUncached(), so a call keeps no per-call-site state. DenyReplace keeps the
         * Truffle node machinery from replacing this instance.
         */
        @GeneratedBy(NFIPosixSupport.class)
        @DenyReplace
        private static final class Uncached extends PosixSupportLibrary {

            /**
             * Builds a universal address from a family-specific one. Dispatch is on the runtime
             * class of arg1, not on a tag field, so subclasses of the tested types also match
             * their parent's branch.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public PosixSupportLibrary.UniversalSockAddr createUniversalSockAddr(Object receiver, PosixSupportLibrary.FamilySpecificSockAddr arg1) {
                // This check runs only when assertions are enabled. Without them, a receiver of
                // another type fails at the cast on the next line with ClassCastException instead.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Every method below follows the same steps: assert, cast, then forward the
                // arguments unchanged and in order to NFIPosixSupport, with the uncached helper
                // nodes appended last. If a signature changes in PosixSupportLibrary, this call
                // must change with it.
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                // The three concrete address kinds are tested in turn, and each goes to its own
                // CreateUniversalSockAddr helper. An address kind without a branch here falls
                // through to the exception at the end, even if NFIPosixSupport could handle it.
                if (arg1 instanceof PosixSupportLibrary.Inet4SockAddr) {
                    PosixSupportLibrary.Inet4SockAddr arg1Cast = (PosixSupportLibrary.Inet4SockAddr) arg1;
                    return NFIPosixSupport.CreateUniversalSockAddr.inet4(receiverCasted, arg1Cast, NFIPosixSupport.InvokeNativeFunction.getUncached());
                } else if (arg1 instanceof PosixSupportLibrary.Inet6SockAddr) {
                    PosixSupportLibrary.Inet6SockAddr arg1Cast = (PosixSupportLibrary.Inet6SockAddr) arg1;
                    return NFIPosixSupport.CreateUniversalSockAddr.inet6(receiverCasted, arg1Cast, NFIPosixSupport.InvokeNativeFunction.getUncached());
                } else if (arg1 instanceof PosixSupportLibrary.UnixSockAddr) {
                    PosixSupportLibrary.UnixSockAddr arg1Cast = (PosixSupportLibrary.UnixSockAddr) arg1;
                    return NFIPosixSupport.CreateUniversalSockAddr.unix(receiverCasted, arg1Cast, NFIPosixSupport.InvokeNativeFunction.getUncached());
                } else {
                    // instanceof is false for null, so a null arg1 ends up here along with any
                    // FamilySpecificSockAddr subtype not tested above. The Node array has one null
                    // slot for each reported value (receiver and arg1) because this form has no
                    // child nodes to name.
                    throw new UnsupportedSpecializationException(this, new Node[]{null, null}, receiverCasted, arg1);
                }
            }

            /**
             * The result comes from the receiver alone. Unlike most methods here, this call passes
             * no native invoke node and declares no PosixException.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public TruffleString getBackend(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.getBackend();
            }

            /**
             * Besides the invoke node, this call passes two TruffleString nodes: one builds a
             * string from a byte array, and the other changes that string's encoding. No
             * PosixException is declared, so a failure while fetching the message cannot be
             * reported through that checked type.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public TruffleString strerror(Object receiver, int arg1) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.strerror(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            /**
             * getpid also declares no PosixException, although it still goes through the native
             * invoke node.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public long getpid(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.getpid(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int umask(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.umask(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * Path arguments throughout this class are typed Object, so the compiler cannot catch
             * a wrong value passed as a path. Their real form is whatever NFIPosixSupport accepts.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public int openat(Object receiver, int arg1, Object arg2, int arg3, int arg4) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.openat(arg1, arg2, arg3, arg4, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int close(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.close(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The length is a long, while the descriptor is an int. The returned Buffer comes from
             * NFIPosixSupport.read and is passed back unchanged.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public PosixSupportLibrary.Buffer read(Object receiver, int arg1, long arg2) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.read(arg1, arg2, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long write(Object receiver, int arg1, PosixSupportLibrary.Buffer arg2) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.write(arg1, arg2, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int dup(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.dup(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The boolean is forwarded unchanged; its meaning is defined by NFIPosixSupport.dup2.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public int dup2(Object receiver, int arg1, int arg2, boolean arg3) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.dup2(arg1, arg2, arg3, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean getInheritable(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.getInheritable(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void setInheritable(Object receiver, int arg1, boolean arg2) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.setInheritable(arg1, arg2, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The returned array comes straight from NFIPosixSupport.pipe; this layer neither
             * checks its length nor copies it.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public int[] pipe(Object receiver) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.pipe(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The three descriptor arrays and the timeout are passed on as the same references.
             * Whatever NFIPosixSupport.select does to those arrays is visible to the caller.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public PosixSupportLibrary.SelectResult select(Object receiver, int[] arg1, int[] arg2, int[] arg3, PosixSupportLibrary.Timeval arg4) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.select(arg1, arg2, arg3, arg4, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long lseek(Object receiver, int arg1, long arg2, int arg3) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.lseek(arg1, arg2, arg3, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void ftruncate(Object receiver, int arg1, long arg2) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.ftruncate(arg1, arg2, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void fsync(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.fsync(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void flock(Object receiver, int arg1, int arg2) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.flock(arg1, arg2, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean getBlocking(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.getBlocking(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void setBlocking(Object receiver, int arg1, boolean arg2) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.setBlocking(arg1, arg2, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int[] getTerminalSize(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.getTerminalSize(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The boolean is forwarded unchanged. The result is a raw long array whose layout is
             * defined by NFIPosixSupport.fstatat and shared with fstat below.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public long[] fstatat(Object receiver, int arg1, Object arg2, boolean arg3) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.fstatat(arg1, arg2, arg3, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long[] fstat(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.fstat(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long[] statvfs(Object receiver, Object arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.statvfs(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long[] fstatvfs(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.fstatvfs(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * This call uses the same pair of string conversion nodes as strerror. The result is
             * an untyped Object array; its layout is defined by NFIPosixSupport.uname.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object[] uname(Object receiver) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.uname(NFIPosixSupport.InvokeNativeFunction.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            /**
             * The boolean is forwarded unchanged to NFIPosixSupport.unlinkat, which alone gives it
             * meaning.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public void unlinkat(Object receiver, int arg1, Object arg2, boolean arg3) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.unlinkat(arg1, arg2, arg3, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * There are two directory descriptor and path pairs (arg1 with arg2, and arg3 with
             * arg4) plus a trailing int. Keep their order identical to NFIPosixSupport.linkat,
             * because the types alone cannot catch a swap of the two pairs.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public void linkat(Object receiver, int arg1, Object arg2, int arg3, Object arg4, int arg5) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.linkat(arg1, arg2, arg3, arg4, arg5, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The argument order is path, directory descriptor, path. Swapping the two Object
             * arguments still compiles, because both are Object.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public void symlinkat(Object receiver, Object arg1, int arg2, Object arg3) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.symlinkat(arg1, arg2, arg3, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void mkdirat(Object receiver, int arg1, Object arg2, int arg3) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.mkdirat(arg1, arg2, arg3, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object getcwd(Object receiver) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.getcwd(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void chdir(Object receiver, Object arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.chdir(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void fchdir(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.fchdir(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * No PosixException is declared, so a failing native check cannot reach callers as
             * that checked exception; the outcome is reported only through the boolean result.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isatty(Object receiver, int arg1) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.isatty(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object opendir(Object receiver, Object arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.opendir(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object fdopendir(Object receiver, int arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.fdopendir(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The directory stream is the Object returned earlier by opendir or fdopendir. This
             * layer passes it through without any type check of its own.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public void closedir(Object receiver, Object arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.closedir(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object readdir(Object receiver, Object arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.readdir(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * Like isatty, rewinddir declares no PosixException, so the directory-stream calls
             * here differ in how failures can reach callers.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public void rewinddir(Object receiver, Object arg1) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                receiverCasted.rewinddir(arg1, NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            /**
             * The three dirEntry accessors are given no InvokeNativeFunction node, unlike the
             * directory calls above them, so they work only from the receiver and the entry object
             * passed in. dirEntryGetName and dirEntryGetInode may throw PosixException;
             * dirEntryGetType declares none.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object dirEntryGetName(Object receiver, Object arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.dirEntryGetName(arg1);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long dirEntryGetInode(Object receiver, Object arg1) throws PosixSupportLibrary.PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.dirEntryGetInode(arg1);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int dirEntryGetType(Object receiver, Object arg1) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport receiverCasted = (NFIPosixSupport) receiver;
                return receiverCasted.dirEntryGetType(arg1);
            }

        }

    }
}
