/*
 * Registers a UniversalSockAddrLibrary export for EmulatedUniversalSockAddrImpl when the class is
 * initialized, so library lookups on such receivers get a Cached or an Uncached implementation.
 * Both record the receiver's exact runtime class when they are created and accept only receivers
 * of exactly that class. Each message (getFamily, asInet4SockAddr, asInet6SockAddr,
 * asUnixSockAddr) is forwarded unchanged to the same-named method on the receiver. Cached uses
 * exact-class casts that compiled code can fold. Uncached runs every call behind a
 * TruffleBoundary, uses plain casts, and cannot be adopted.
 */
package com.oracle.graal.python.runtime;

import com.oracle.graal.python.runtime.PosixSupportLibrary.Inet4SockAddr;
import com.oracle.graal.python.runtime.PosixSupportLibrary.Inet6SockAddr;
import com.oracle.graal.python.runtime.PosixSupportLibrary.UnixSockAddr;
import com.oracle.graal.python.runtime.PosixSupportLibrary.UniversalSockAddr;
import com.oracle.graal.python.runtime.PosixSupportLibrary.UniversalSockAddrLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(EmulatedPosixSupport.EmulatedUniversalSockAddrImpl.class)
final class EmulatedUniversalSockAddrImplGen {

    /**
     * This is only consulted inside the accepts assertions, to check that a receiver of the
     * exported class does not redirect dispatch elsewhere.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Registration runs in the static initializer, so the export is tied to the receiver class
        // as soon as this class is initialized.
        LibraryExport.register(EmulatedPosixSupport.EmulatedUniversalSockAddrImpl.class, new UniversalSockAddrLibraryExports());
    }

    private EmulatedUniversalSockAddrImplGen() {
    }

    @GeneratedBy(EmulatedPosixSupport.EmulatedUniversalSockAddrImpl.class)
    protected static class UniversalSockAddrLibraryExports extends LibraryExport<UniversalSockAddrLibrary> {

        private UniversalSockAddrLibraryExports() {
            super(UniversalSockAddrLibrary.class, EmulatedPosixSupport.EmulatedUniversalSockAddrImpl.class, false, false, 0);
        }

        @Override
        protected UniversalSockAddrLibrary createUncached(Object receiver) {
            // The assert only runs when assertions are enabled. Otherwise a wrong receiver fails
            // at the cast in the Uncached constructor with a ClassCastException.
            assert receiver instanceof EmulatedPosixSupport.EmulatedUniversalSockAddrImpl;
            UniversalSockAddrLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected UniversalSockAddrLibrary createCached(Object receiver) {
            assert receiver instanceof EmulatedPosixSupport.EmulatedUniversalSockAddrImpl;
            UniversalSockAddrLibrary cached = new Cached(receiver);
            return cached;
        }

        @GeneratedBy(EmulatedPosixSupport.EmulatedUniversalSockAddrImpl.class)
        protected static class Cached extends UniversalSockAddrLibrary {

            /**
             * This is the receiver's exact class, which may be a subclass of
             * EmulatedUniversalSockAddrImpl. A library created for one class rejects instances of
             * any other class, including its subclasses.
             */
            private final Class<? extends EmulatedPosixSupport.EmulatedUniversalSockAddrImpl> receiverClass_;

            protected Cached(Object receiver) {
                EmulatedPosixSupport.EmulatedUniversalSockAddrImpl casted = ((EmulatedPosixSupport.EmulatedUniversalSockAddrImpl) (receiver));
                this.receiverClass_ = casted.getClass();
            }

            @Override
            public boolean accepts(Object receiver) {
                // When the class matches, DynamicDispatchLibrary must report no dispatch target
                // (null) for the receiver. A non-null result means the receiver redirects
                // dispatch, which this export does not expect.
                assert (receiver.getClass() != receiverClass_ || (((DynamicDispatchLibrary) (Object) DYNAMIC_DISPATCH_LIBRARY.getUncached())).dispatch(receiver) == null) : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // This tests for an exact class match, not instanceof. For example, if
                // receiverClass_ is the base impl class, a subclass instance returns false and
                // must be served by another library instance.
                return CompilerDirectives.isExact(receiver, receiverClass_);
            }

            @Override
            public int getFamily(UniversalSockAddr receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                // The exact cast tells compiled code the receiver's precise class, so the call
                // below binds directly to that class's method.
                EmulatedPosixSupport.EmulatedUniversalSockAddrImpl castedReceiver = CompilerDirectives.castExact(receiver_, receiverClass_);
                return castedReceiver.getFamily();
            }

            @Override
            public Inet4SockAddr asInet4SockAddr(UniversalSockAddr receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                EmulatedPosixSupport.EmulatedUniversalSockAddrImpl castedReceiver = CompilerDirectives.castExact(receiver_, receiverClass_);
                return castedReceiver.asInet4SockAddr();
            }

            @Override
            public Inet6SockAddr asInet6SockAddr(UniversalSockAddr receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                EmulatedPosixSupport.EmulatedUniversalSockAddrImpl castedReceiver = CompilerDirectives.castExact(receiver_, receiverClass_);
                return castedReceiver.asInet6SockAddr();
            }

            @Override
            public UnixSockAddr asUnixSockAddr(UniversalSockAddr receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                EmulatedPosixSupport.EmulatedUniversalSockAddrImpl castedReceiver = CompilerDirectives.castExact(receiver_, receiverClass_);
                return castedReceiver.asUnixSockAddr();
            }
        }

        @GeneratedBy(EmulatedPosixSupport.EmulatedUniversalSockAddrImpl.class)
        protected static class Uncached extends UniversalSockAddrLibrary {

            private final Class<? extends EmulatedPosixSupport.EmulatedUniversalSockAddrImpl> receiverClass_;

            protected Uncached(Object receiver) {
                EmulatedPosixSupport.EmulatedUniversalSockAddrImpl casted = ((EmulatedPosixSupport.EmulatedUniversalSockAddrImpl) (receiver));
                this.receiverClass_ = casted.getClass();
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object receiver) {
                // The same exact-class test as in Cached, but kept behind the boundary so uncached
                // callers never compile into it.
                assert (receiver.getClass() != receiverClass_ || (((DynamicDispatchLibrary) (Object) DYNAMIC_DISPATCH_LIBRARY.getUncached())).dispatch(receiver) == null) : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return CompilerDirectives.isExact(receiver, receiverClass_);
            }

            @Override
            public final boolean isAdoptable() {
                return false;
            }

            /**
             * One uncached library answers for any receiver of its class without specializing, so
             * it reports itself as megamorphic.
             */
            public final NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @TruffleBoundary
            public int getFamily(UniversalSockAddr receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                // A plain cast only checks assignability. Exactness of the class is enforced only
                // by the assert above, so it is not checked when assertions are disabled.
                EmulatedPosixSupport.EmulatedUniversalSockAddrImpl castedReceiver = (EmulatedPosixSupport.EmulatedUniversalSockAddrImpl) (receiver_);
                return castedReceiver.getFamily();
            }

            @Override
            @TruffleBoundary
            public Inet4SockAddr asInet4SockAddr(UniversalSockAddr receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                // The message is passed on unchanged, so any conversion result or exception comes
                // from the receiver's own asInet4SockAddr.
                EmulatedPosixSupport.EmulatedUniversalSockAddrImpl castedReceiver = (EmulatedPosixSupport.EmulatedUniversalSockAddrImpl) (receiver_);
                return castedReceiver.asInet4SockAddr();
            }

            @Override
            @TruffleBoundary
            public Inet6SockAddr asInet6SockAddr(UniversalSockAddr receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                EmulatedPosixSupport.EmulatedUniversalSockAddrImpl castedReceiver = (EmulatedPosixSupport.EmulatedUniversalSockAddrImpl) (receiver_);
                return castedReceiver.asInet6SockAddr();
            }

            @Override
            @TruffleBoundary
            public UnixSockAddr asUnixSockAddr(UniversalSockAddr receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                // The same forwarding as the other messages. The Unix address view is produced
                // entirely by the receiver.
                EmulatedPosixSupport.EmulatedUniversalSockAddrImpl castedReceiver = (EmulatedPosixSupport.EmulatedUniversalSockAddrImpl) (receiver_);
                return castedReceiver.asUnixSockAddr();
            }
        }
    }
}
