/*
 * Registers the export of PosixSupportLibrary.UniversalSockAddrLibrary for
 * NFIPosixSupport.UniversalSockAddrImpl and supplies the cached and uncached library objects that
 * export hands out. Each library object is tied to the exact class of the receiver it was created
 * for and accepts only that class. getFamily forwards directly to the receiver. The conversions to
 * Inet4, Inet6 and Unix socket addresses pass an InvokeNativeFunction node to the receiver. The
 * cached form creates that node lazily as one child shared by all three conversions, while the
 * uncached form takes the uncached InvokeNativeFunction on each call.
 */
package com.oracle.graal.python.runtime;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;

@GeneratedBy(NFIPosixSupport.UniversalSockAddrImpl.class)
final class UniversalSockAddrImplGen {

    /**
     * Used only inside the accepts assertions, to look up whether a receiver reports a dynamic
     * dispatch target.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Runs once when this class is initialized; the export is registered from that point on.
        LibraryExport.register(NFIPosixSupport.UniversalSockAddrImpl.class, new UniversalSockAddrLibraryExports());
    }

    private UniversalSockAddrImplGen() {
    }

    /**
     * The Truffle library system calls createCached or createUncached on this export with a
     * receiver of the exported class.
     */
    @GeneratedBy(NFIPosixSupport.UniversalSockAddrImpl.class)
    protected static class UniversalSockAddrLibraryExports extends LibraryExport<PosixSupportLibrary.UniversalSockAddrLibrary> {

        private UniversalSockAddrLibraryExports() {
            super(PosixSupportLibrary.UniversalSockAddrLibrary.class, NFIPosixSupport.UniversalSockAddrImpl.class, false, false, 0);
        }

        @Override
        protected PosixSupportLibrary.UniversalSockAddrLibrary createUncached(Object receiver) {
            // Checked only when assertions are on; a receiver of another type fails with
            // ClassCastException in the Uncached constructor.
            assert receiver instanceof NFIPosixSupport.UniversalSockAddrImpl;
            PosixSupportLibrary.UniversalSockAddrLibrary uncached = new UniversalSockAddrLibraryExports.Uncached(receiver);
            return uncached;
        }

        @Override
        protected PosixSupportLibrary.UniversalSockAddrLibrary createCached(Object receiver) {
            assert receiver instanceof NFIPosixSupport.UniversalSockAddrImpl;
            return new UniversalSockAddrLibraryExports.Cached(receiver);
        }

        /**
         * Per-call-site library instance that specializes each conversion on its first use. When
         * assertions are on, assertAdopted requires it to be adopted into a node tree before use.
         */
        @GeneratedBy(NFIPosixSupport.UniversalSockAddrImpl.class)
        protected static class Cached extends PosixSupportLibrary.UniversalSockAddrLibrary {

            /**
             * Exact class of the receiver seen at creation. accepts and castExact compare against
             * it, so compiled code can rely on a single concrete type.
             */
            private final Class<? extends NFIPosixSupport.UniversalSockAddrImpl> receiverClass;

            /**
             * Bit 0 is asInet4SockAddr, bit 1 asInet6SockAddr and bit 2 asUnixSockAddr. Each bit
             * is set on the first call of its method and never cleared.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;

            /**
             * One child shared by all three conversions. It is null until the first conversion
             * specializes, and is not replaced after that.
             */
            @Node.Child private NFIPosixSupport.InvokeNativeFunction invoke;

            protected Cached(Object receiver) {
                NFIPosixSupport.UniversalSockAddrImpl castReceiver = (NFIPosixSupport.UniversalSockAddrImpl) receiver;
                this.receiverClass = (Class<? extends NFIPosixSupport.UniversalSockAddrImpl>) castReceiver.getClass();
            }

            @Override
            public boolean accepts(Object receiver) {
                // With assertions on, fails if a receiver of exactly the captured class also
                // reports a dynamic dispatch target.
                assert receiver.getClass() != receiverClass ||
                                DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Exact match only, so an instance of a subclass is rejected.
                return CompilerDirectives.isExact(receiver, this.receiverClass);
            }

            @Override
            public int getFamily(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert this.accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert UniversalSockAddrLibraryExports.assertAdopted(this);
                // Needs no specialization state; the family comes straight from the receiver.
                return ((NFIPosixSupport.UniversalSockAddrImpl) CompilerDirectives.castExact(receiver, this.receiverClass)).getFamily();
            }

            @Override
            public PosixSupportLibrary.Inet4SockAddr asInet4SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert this.accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert UniversalSockAddrLibraryExports.assertAdopted(this);
                NFIPosixSupport.UniversalSockAddrImpl castReceiver = (NFIPosixSupport.UniversalSockAddrImpl) CompilerDirectives.castExact(receiver, this.receiverClass);
                // The fast path needs both the bit and a non-null child; if either is missing, the
                // call goes to specialization.
                int state = stateBits;
                if ((state & 0b1) != 0 /* is-active asInet4SockAddrNode_(UniversalSockAddrImpl, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = invoke;
                    if (invokeNode != null) {
                        return castReceiver.asInet4SockAddr(invokeNode);
                    }
                }
                // The state change below must not happen in compiled code, so compiled code is
                // discarded and execution continues in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asInet4SockAddrNode_AndSpecialize(castReceiver);
            }

            /**
             * Reuses the child if another conversion already created it, and otherwise inserts a
             * new one, so this library holds at most one InvokeNativeFunction. Example: calling
             * asInet6SockAddr and then asInet4SockAddr leaves one child and state 0b11.
             */
            private PosixSupportLibrary.Inet4SockAddr asInet4SockAddrNode_AndSpecialize(NFIPosixSupport.UniversalSockAddrImpl castReceiver) {
                int state = stateBits;
                NFIPosixSupport.InvokeNativeFunction invokeNode;
                NFIPosixSupport.InvokeNativeFunction sharedInvoke = invoke;
                if (sharedInvoke != null) {
                    invokeNode = sharedInvoke;
                } else {
                    invokeNode = (NFIPosixSupport.InvokeNativeFunction) insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    // A null result would be indistinguishable from the uninitialized field, so it
                    // is rejected.
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'asInet4SockAddr(UniversalSockAddrImpl, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    // Orders the child's construction before its publication, so a thread that
                    // reads a non-null invoke sees a fully built node.
                    VarHandle.storeStoreFence();
                    invoke = invokeNode;
                }
                // Set only after the child is stored; the fast path also tests the child for null
                // before using it.
                state |= 0b1; /* add asInet4SockAddrNode_(UniversalSockAddrImpl, InvokeNativeFunction) */
                stateBits = state;
                return castReceiver.asInet4SockAddr(invokeNode);
            }

            /**
             * Consults bit 0 only. After asInet4SockAddr it reports MONOMORPHIC, while state 0b110
             * from the other two conversions reports UNINITIALIZED.
             */
            @Override
            public NodeCost getCost() {
                int state = stateBits;
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            @Override
            public PosixSupportLibrary.Inet6SockAddr asInet6SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert this.accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert UniversalSockAddrLibraryExports.assertAdopted(this);
                NFIPosixSupport.UniversalSockAddrImpl castReceiver = (NFIPosixSupport.UniversalSockAddrImpl) CompilerDirectives.castExact(receiver, this.receiverClass);
                int state = stateBits;
                if ((state & 0b10) != 0 /* is-active asInet6SockAddrNode_(UniversalSockAddrImpl, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = invoke;
                    if (invokeNode != null) {
                        return castReceiver.asInet6SockAddr(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asInet6SockAddrNode_AndSpecialize(castReceiver);
            }

            /**
             * Same scheme as asInet4SockAddr with bit 1. If the child already exists from another
             * conversion, only the bit is added.
             */
            private PosixSupportLibrary.Inet6SockAddr asInet6SockAddrNode_AndSpecialize(NFIPosixSupport.UniversalSockAddrImpl castReceiver) {
                int state = stateBits;
                NFIPosixSupport.InvokeNativeFunction invokeNode;
                NFIPosixSupport.InvokeNativeFunction sharedInvoke = invoke;
                if (sharedInvoke != null) {
                    invokeNode = sharedInvoke;
                } else {
                    invokeNode = (NFIPosixSupport.InvokeNativeFunction) insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'asInet6SockAddr(UniversalSockAddrImpl, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode;
                }
                state |= 0b10; /* add asInet6SockAddrNode_(UniversalSockAddrImpl, InvokeNativeFunction) */
                stateBits = state;
                return castReceiver.asInet6SockAddr(invokeNode);
            }

            @Override
            public PosixSupportLibrary.UnixSockAddr asUnixSockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert this.accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert UniversalSockAddrLibraryExports.assertAdopted(this);
                NFIPosixSupport.UniversalSockAddrImpl castReceiver = (NFIPosixSupport.UniversalSockAddrImpl) CompilerDirectives.castExact(receiver, this.receiverClass);
                int state = stateBits;
                if ((state & 0b100) != 0 /* is-active asUnixSockAddrNode_(UniversalSockAddrImpl, InvokeNativeFunction) */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = invoke;
                    if (invokeNode != null) {
                        return castReceiver.asUnixSockAddr(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asUnixSockAddrNode_AndSpecialize(castReceiver);
            }

            /**
             * Same scheme with bit 2, sharing the same child.
             */
            private PosixSupportLibrary.UnixSockAddr asUnixSockAddrNode_AndSpecialize(NFIPosixSupport.UniversalSockAddrImpl castReceiver) {
                int state = stateBits;
                NFIPosixSupport.InvokeNativeFunction invokeNode;
                NFIPosixSupport.InvokeNativeFunction sharedInvoke = invoke;
                if (sharedInvoke != null) {
                    invokeNode = sharedInvoke;
                } else {
                    invokeNode = (NFIPosixSupport.InvokeNativeFunction) insert((NFIPosixSupport.InvokeNativeFunction.create()));
                    if (invokeNode == null) {
                        throw new IllegalStateException("Specialization 'asUnixSockAddr(UniversalSockAddrImpl, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode;
                }
                state |= 0b100; /* add asUnixSockAddrNode_(UniversalSockAddrImpl, InvokeNativeFunction) */
                stateBits = state;
                return castReceiver.asUnixSockAddr(invokeNode);
            }

        }
        /**
         * Library form for use without a node tree. It keeps no state, is not adoptable, runs
         * every method behind a TruffleBoundary and reports MEGAMORPHIC.
         */
        @GeneratedBy(NFIPosixSupport.UniversalSockAddrImpl.class)
        protected static class Uncached extends PosixSupportLibrary.UniversalSockAddrLibrary {

            private final Class<? extends NFIPosixSupport.UniversalSockAddrImpl> receiverClass;

            protected Uncached(Object receiver) {
                // Casts without a check, so a receiver of another type fails here with
                // ClassCastException.
                this.receiverClass = (Class<? extends NFIPosixSupport.UniversalSockAddrImpl>) ((NFIPosixSupport.UniversalSockAddrImpl) receiver).getClass();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                assert receiver.getClass() != receiverClass ||
                                DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return CompilerDirectives.isExact(receiver, this.receiverClass);
            }

            @Override
            public final boolean isAdoptable() {
                return false;
            }

            @Override
            public final NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int getFamily(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert this.accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Uses a plain cast rather than castExact; the class is checked only by the
                // accepts assertion above.
                return ((NFIPosixSupport.UniversalSockAddrImpl) receiver).getFamily();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public PosixSupportLibrary.Inet4SockAddr asInet4SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert this.accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport.UniversalSockAddrImpl castReceiver = (NFIPosixSupport.UniversalSockAddrImpl) receiver;
                // Takes the uncached InvokeNativeFunction on each call instead of holding a child
                // node.
                return castReceiver.asInet4SockAddr(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public PosixSupportLibrary.Inet6SockAddr asInet6SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert this.accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport.UniversalSockAddrImpl castReceiver = (NFIPosixSupport.UniversalSockAddrImpl) receiver;
                return castReceiver.asInet6SockAddr(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public PosixSupportLibrary.UnixSockAddr asUnixSockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert this.accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                NFIPosixSupport.UniversalSockAddrImpl castReceiver = (NFIPosixSupport.UniversalSockAddrImpl) receiver;
                // Same pattern as the other conversions, for Unix socket addresses.
                return castReceiver.asUnixSockAddr(NFIPosixSupport.InvokeNativeFunction.getUncached());
            }

        }
    }
}
