package com.oracle.graal.python.runtime;

import com.oracle.graal.python.runtime.NFIPosixSupport.InvokeNativeFunction;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.strings.TruffleString;

/**
 * Holds the library export for NFIPosixSupport. Each PosixSupportLibrary message here is forwarded
 * to the method of the same name on the NFIPosixSupport receiver.
 */
@GeneratedBy(NFIPosixSupport.class)
final class NFIPosixSupportGen {

    /**
     * Registers NFIPosixSupport as an implementation of PosixSupportLibrary. Callers reach the
     * methods below through the library, not by calling NFIPosixSupport directly.
     */
    @GeneratedBy(NFIPosixSupport.class)
    private static final class PosixSupportLibraryExports extends LibraryExport<PosixSupportLibrary> {

        @GeneratedBy(NFIPosixSupport.class)
        @DenyReplace
        private static final class Uncached extends PosixSupportLibrary {

            @Override
            @TruffleBoundary
            public int socket(Object receiver, int domain, int type, int protocol) throws PosixException {
                // The receiver check is an assert, so it runs only when assertions are enabled.
                // With assertions off, a receiver of another type fails at the cast on the next
                // line with a ClassCastException.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                // The receiver argument is dropped and the library arguments keep their order. The
                // helper nodes the target method expects are appended last.
                return poly.socket(domain, type, protocol, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.AcceptResult accept(Object receiver, int sockfd) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.accept(sockfd, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public void bind(Object receiver, int sockfd, PosixSupportLibrary.UniversalSockAddr addr) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                poly.bind(sockfd, addr, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public void connect(Object receiver, int sockfd, PosixSupportLibrary.UniversalSockAddr addr) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                poly.connect(sockfd, addr, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public void listen(Object receiver, int sockfd, int backlog) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                poly.listen(sockfd, backlog, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.UniversalSockAddr getpeername(Object receiver, int sockfd) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.getpeername(sockfd, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.UniversalSockAddr getsockname(Object receiver, int sockfd) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.getsockname(sockfd, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public int send(Object receiver, int sockfd, byte[] buf, int offset, int len, int flags) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.send(sockfd, buf, offset, len, flags, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public int sendto(Object receiver, int sockfd, byte[] buf, int offset, int len, int flags, PosixSupportLibrary.UniversalSockAddr addr) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.sendto(sockfd, buf, offset, len, flags, addr, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public int recv(Object receiver, int sockfd, byte[] buf, int offset, int len, int flags) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.recv(sockfd, buf, offset, len, flags, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.RecvfromResult recvfrom(Object receiver, int sockfd, byte[] buf, int offset, int len, int flags) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.recvfrom(sockfd, buf, offset, len, flags, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public void shutdown(Object receiver, int sockfd, int how) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                poly.shutdown(sockfd, how, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public int getsockopt(Object receiver, int sockfd, int level, int optname, byte[] optval, int optlen) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.getsockopt(sockfd, level, optname, optval, optlen, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public void setsockopt(Object receiver, int sockfd, int level, int optname, byte[] optval, int optlen) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                poly.setsockopt(sockfd, level, optname, optval, optlen, InvokeNativeFunction.getUncached());
            }

            /**
             * inet_addr and inet_ntoa declare no checked exception. Any failure inside them cannot
             * surface as a PosixException through this path.
             */
            @Override
            @TruffleBoundary
            public int inet_addr(Object receiver, Object str) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.inet_addr(str, InvokeNativeFunction.getUncached());
            }

            /**
             * inet_aton reports a bad address with InvalidAddressException. inet_pton below may
             * throw either InvalidAddressException or PosixException.
             */
            @Override
            @TruffleBoundary
            public int inet_aton(Object receiver, Object str) throws InvalidAddressException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.inet_aton(str, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object inet_ntoa(Object receiver, int packed) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.inet_ntoa(packed, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public byte[] inet_pton(Object receiver, int family, Object address) throws PosixException, InvalidAddressException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.inet_pton(family, address, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object inet_ntop(Object receiver, int family, byte[] packed) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.inet_ntop(family, packed, InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object gethostname(Object receiver) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.gethostname(InvokeNativeFunction.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object[] getnameinfo(Object receiver, PosixSupportLibrary.UniversalSockAddr sockaddr, int flags) throws GetAddrInfoException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                // FromByteArrayNode and SwitchEncodingNode are passed in that order. They must
                // match the parameter order of NFIPosixSupport.getnameinfo, because both are plain
                // node arguments and swapping them would still compile only if the types lined up.
                return poly.getnameinfo(sockaddr, flags, InvokeNativeFunction.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.AddrInfoCursor getaddrinfo(Object receiver, Object host, Object port, int family, int type, int proto, int flags) throws GetAddrInfoException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.getaddrinfo(host, port, family, type, proto, flags, InvokeNativeFunction.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public TruffleString crypt(Object receiver, TruffleString word, TruffleString salt) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                // Two SwitchEncodingNode arguments are passed, one before CopyToByteArrayNode and
                // one after FromByteArrayNode. In the uncached form both are the same shared
                // uncached node, so the method must not depend on them holding separate state.
                return poly.crypt(word, salt, InvokeNativeFunction.getUncached(), TruffleString.SwitchEncodingNode.getUncached(), TruffleString.CopyToByteArrayNode.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.PwdResult getpwuid(Object receiver, long uid) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                // The uid is passed as a long, so the full unsigned 32-bit range fits. For
                // example, 4294967294 is passed unchanged rather than wrapping to a negative int.
                return poly.getpwuid(uid, InvokeNativeFunction.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.PwdResult getpwnam(Object receiver, Object name) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.getpwnam(name, InvokeNativeFunction.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public boolean hasGetpwentries(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                // This is the only message that passes no helper node. It makes no native call
                // through InvokeNativeFunction, so callers can query it before calling
                // getpwentries.
                return poly.hasGetpwentries();
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.PwdResult[] getpwentries(Object receiver) throws PosixException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.getpwentries(InvokeNativeFunction.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object createPathFromString(Object receiver, TruffleString path) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                // Turning a TruffleString into a path needs an encoding switch and a byte copy.
                // Turning bytes into a path below needs neither, so createPathFromBytes takes only
                // the array.
                return poly.createPathFromString(path, TruffleString.SwitchEncodingNode.getUncached(), TruffleString.CopyToByteArrayNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object createPathFromBytes(Object receiver, byte[] path) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.createPathFromBytes(path);
            }

            @Override
            @TruffleBoundary
            public TruffleString getPathAsString(Object receiver, Object path) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                // getPathAsString needs nodes to build and re-encode a string from the stored
                // bytes. getPathAsBytes below needs none and returns a PosixSupportLibrary.Buffer.
                return poly.getPathAsString(path, TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public PosixSupportLibrary.Buffer getPathAsBytes(Object receiver, Object path) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport poly = (NFIPosixSupport) receiver;
                return poly.getPathAsBytes(path);
            }
        }

    }
}
