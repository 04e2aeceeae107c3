/*
 * Dispatches four messages on socket address receivers: reading the address family, and viewing
 * the address as an IPv4, IPv6 or Unix-domain address. Class initialization registers a default
 * export and the factory singleton, and the factory then builds proxy, delegate, cached, uncached
 * and dispatching variants of the library. Cached dispatch keeps a linked chain of per-receiver
 * libraries whose head holds the limit; once the chain is full, the head switches to a node that
 * looks up an uncached library on every call. Messages are identified by ids 0 to 3, and the
 * message list, the generic dispatch switch and the delegate checks must all use the same
 * numbering.
 */
package com.oracle.graal.python.runtime;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.Library;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.library.Message;
import com.oracle.truffle.api.library.ReflectionLibrary;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.utilities.FinalBitSet;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.concurrent.locks.Lock;

@GeneratedBy(PosixSupportLibrary.UniversalSockAddrLibrary.class)
final class UniversalSockAddrLibraryGen extends LibraryFactory<PosixSupportLibrary.UniversalSockAddrLibrary> {

    /**
     * Loaded by name with initialization disabled, so resolving the class here does not run the
     * library class's static initializer in the middle of this class's static initialization.
     */
    private static final Class<PosixSupportLibrary.UniversalSockAddrLibrary> LIBRARY_CLASS = lazyLibraryClass();

    /**
     * The index argument is the message id used by the switch in genericDispatch and by the
     * isDelegated checks in Delegate. The trailing parameter type is the receiver, so each message
     * has a parameter count of one.
     */
    private static final Message GET_FAMILY = new MessageImpl("getFamily", 0, false, int.class, PosixSupportLibrary.UniversalSockAddr.class);
    private static final Message AS_INET4_SOCK_ADDR = new MessageImpl("asInet4SockAddr", 1, false, PosixSupportLibrary.Inet4SockAddr.class, PosixSupportLibrary.UniversalSockAddr.class);
    private static final Message AS_INET6_SOCK_ADDR = new MessageImpl("asInet6SockAddr", 2, false, PosixSupportLibrary.Inet6SockAddr.class, PosixSupportLibrary.UniversalSockAddr.class);
    private static final Message AS_UNIX_SOCK_ADDR = new MessageImpl("asUnixSockAddr", 3, false, PosixSupportLibrary.UnixSockAddr.class, PosixSupportLibrary.UniversalSockAddr.class);
    /**
     * Static fields initialize in textual order, so this must stay below the four Message
     * constants, because the constructor puts them into its message list. The dispatch variants
     * use this singleton to create cached libraries and fetch uncached ones.
     */
    private static final UniversalSockAddrLibraryGen INSTANCE = new UniversalSockAddrLibraryGen();
    /**
     * Resolved once and shared by both default-export variants to find the class a receiver
     * dispatches to.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Both registrations run exactly once, when this class is initialized.
        LibraryExport.register(LIBRARY_CLASS, new Default());
        LibraryFactory.register(LIBRARY_CLASS, INSTANCE);
    }

    private UniversalSockAddrLibraryGen() {
        // The list order matches the ids 0 to 3 given to the messages.
        super(LIBRARY_CLASS, Collections.unmodifiableList(Arrays.asList(GET_FAMILY, AS_INET4_SOCK_ADDR, AS_INET6_SOCK_ADDR, AS_UNIX_SOCK_ADDR)));
    }

    /**
     * Returns the library type itself for every receiver; the receiver is ignored.
     */
    protected Class<?> getDefaultClass(Object receiver) {
        return PosixSupportLibrary.UniversalSockAddrLibrary.class;
    }

    @Override
    protected PosixSupportLibrary.UniversalSockAddrLibrary createProxy(ReflectionLibrary library) {
        return new Proxy(library);
    }

    /**
     * Sets one bit per message id. For example, GET_FAMILY and AS_UNIX_SOCK_ADDR give bits 0 and
     * 3; the BitSet grows past its initial size as needed. The result is frozen into an immutable
     * FinalBitSet.
     */
    protected FinalBitSet createMessageBitSet(Message... messages) {
        BitSet bitSet = new BitSet(2);
        for (Message message : messages) {
            bitSet.set(message.getId());
        }
        return FinalBitSet.valueOf(bitSet);
    }

    @Override
    protected PosixSupportLibrary.UniversalSockAddrLibrary createDelegate(PosixSupportLibrary.UniversalSockAddrLibrary delegateLibrary) {
        return new Delegate(delegateLibrary);
    }

    @SuppressWarnings("unchecked")
    protected Object genericDispatch(Library originalLib, Object receiver, Message message, Object[] args, int offset) throws Exception {
        PosixSupportLibrary.UniversalSockAddrLibrary lib = (PosixSupportLibrary.UniversalSockAddrLibrary) originalLib;
        // Every message takes only the receiver, so the arguments after offset must be empty. For
        // example, offset 2 with two args passes, but three args throws. Leaving compiled code
        // before throwing keeps this error path out of optimized code.
        if (message.getParameterCount() - 1 != args.length - offset) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new IllegalArgumentException("Invalid number of arguments.");
        }
        switch (message.getId()) {
            case 0:
                // The int result is boxed into an Integer, because the method returns Object.
                return ((int) lib.getFamily((PosixSupportLibrary.UniversalSockAddr) receiver));
            case 1:
                return lib.asInet4SockAddr((PosixSupportLibrary.UniversalSockAddr) receiver);
            case 2:
                return lib.asInet6SockAddr((PosixSupportLibrary.UniversalSockAddr) receiver);
            case 3:
                return lib.asUnixSockAddr((PosixSupportLibrary.UniversalSockAddr) receiver);
            // An id outside 0 to 3 has no message here and throws AbstractMethodError.
            default:
                CompilerDirectives.transferToInterpreterAndInvalidate();
                throw new AbstractMethodError(message.toString());
        }
    }

    @Override
    protected PosixSupportLibrary.UniversalSockAddrLibrary createDispatchImpl(int limit) {
        // Starts as an empty chain head with no library and no next node. The first call to any
        // message fills the head through specialize.
        return new CachedDispatchFirst(null, null, limit);
    }

    @Override
    protected PosixSupportLibrary.UniversalSockAddrLibrary createUncachedDispatch() {
        // Returns a fresh dispatcher that looks up an uncached library on every call and caches
        // nothing.
        return new UncachedDispatch();
    }

    @SuppressWarnings("unchecked")
    private static Class<PosixSupportLibrary.UniversalSockAddrLibrary> lazyLibraryClass() {
        try {
            return (Class<PosixSupportLibrary.UniversalSockAddrLibrary>) Class.forName("com.oracle.graal.python.runtime.PosixSupportLibrary$UniversalSockAddrLibrary", false, UniversalSockAddrLibraryGen.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            // A missing library class is treated as impossible and rethrown as an internal error.
            throw CompilerDirectives.shouldNotReachHere(e);
        }
    }

    /**
     * Default export for UniversalSockAddr receivers. It implements none of the messages, so a
     * receiver that reaches it gets an AbstractMethodError from any message.
     */
    @GeneratedBy(PosixSupportLibrary.UniversalSockAddrLibrary.class)
    private static final class Default extends LibraryExport<PosixSupportLibrary.UniversalSockAddrLibrary> {

        private Default() {
            super(PosixSupportLibrary.UniversalSockAddrLibrary.class, PosixSupportLibrary.UniversalSockAddr.class, false, false, 0);
        }

        @Override
        protected PosixSupportLibrary.UniversalSockAddrLibrary createUncached(Object receiver) {
            assert receiver instanceof PosixSupportLibrary.UniversalSockAddr;
            return new Uncached(receiver);
        }

        @Override
        protected PosixSupportLibrary.UniversalSockAddrLibrary createCached(Object receiver) {
            assert receiver instanceof PosixSupportLibrary.UniversalSockAddr;
            return new Cached(receiver);
        }

        /**
         * Cached library node for one receiver class. It holds an adopted dynamic dispatch child
         * and the class the receiver dispatched to when this node was created.
         */
        @GeneratedBy(PosixSupportLibrary.UniversalSockAddrLibrary.class)
        private static final class Cached extends PosixSupportLibrary.UniversalSockAddrLibrary {

            @Child private DynamicDispatchLibrary dynamicDispatch;
            private final Class<?> dynamicDispatchTarget;

            @SuppressWarnings("unchecked")
            protected Cached(Object receiver) {
                this.dynamicDispatch = insert(DYNAMIC_DISPATCH_LIBRARY_.create(receiver));
                // The target is computed once, at creation, through the uncached dynamic dispatch
                // library. accepts compares later receivers against it.
                this.dynamicDispatchTarget = DYNAMIC_DISPATCH_LIBRARY_.getUncached(receiver).dispatch(receiver);
            }

            @Override
            public boolean accepts(Object receiver) {
                // A receiver is accepted only if the dispatch child accepts it and it still
                // dispatches to the same target class seen at creation.
                return dynamicDispatch.accepts(receiver) && dynamicDispatch.dispatch(receiver) == dynamicDispatchTarget;
            }

            /**
             * Each of the four messages checks acceptance only when assertions are enabled, then
             * throws AbstractMethodError.
             */
            @TruffleBoundary
            @Override
            public int getFamily(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @TruffleBoundary
            @Override
            public PosixSupportLibrary.Inet4SockAddr asInet4SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @TruffleBoundary
            @Override
            public PosixSupportLibrary.Inet6SockAddr asInet6SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @TruffleBoundary
            @Override
            public PosixSupportLibrary.UnixSockAddr asUnixSockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }
        }

        /**
         * Uncached counterpart of Cached. The dynamic dispatch library is fetched uncached rather
         * than inserted as a child, and the node reports megamorphic cost.
         */
        @GeneratedBy(PosixSupportLibrary.UniversalSockAddrLibrary.class)
        @DenyReplace
        private static final class Uncached extends PosixSupportLibrary.UniversalSockAddrLibrary {

            @Child private DynamicDispatchLibrary dynamicDispatch;
            private final Class<?> dynamicDispatchTarget;

            @SuppressWarnings("unchecked")
            protected Uncached(Object receiver) {
                this.dynamicDispatch = DYNAMIC_DISPATCH_LIBRARY_.getUncached(receiver);
                this.dynamicDispatchTarget = dynamicDispatch.dispatch(receiver);
            }

            @TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                return dynamicDispatch.accepts(receiver) && dynamicDispatch.dispatch(receiver) == dynamicDispatchTarget;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so it is used without being inserted under a parent node.
                return false;
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @TruffleBoundary
            @Override
            public int getFamily(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @TruffleBoundary
            @Override
            public PosixSupportLibrary.Inet4SockAddr asInet4SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @TruffleBoundary
            @Override
            public PosixSupportLibrary.Inet6SockAddr asInet6SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @TruffleBoundary
            @Override
            public PosixSupportLibrary.UnixSockAddr asUnixSockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }
        }
    }

    /**
     * Binds each message to this library's class, so the messages belong to this library.
     */
    @GeneratedBy(PosixSupportLibrary.UniversalSockAddrLibrary.class)
    private static class MessageImpl extends Message {

        MessageImpl(String name, int index, boolean deprecated, Class<?> returnType, Class<?>... parameters) {
            super(LIBRARY_CLASS, name, index, deprecated, returnType, parameters);
        }
    }

    /**
     * Forwards every message by name through a ReflectionLibrary, for receivers that answer
     * messages reflectively.
     */
    @GeneratedBy(PosixSupportLibrary.UniversalSockAddrLibrary.class)
    private static final class Proxy extends PosixSupportLibrary.UniversalSockAddrLibrary {

        @Child private ReflectionLibrary lib;

        Proxy(ReflectionLibrary lib) {
            this.lib = lib;
        }

        @Override
        public int getFamily(PosixSupportLibrary.UniversalSockAddr receiver) {
            try {
                // Runtime exceptions from send pass through unchanged. Checked exceptions are
                // treated as impossible, since none of the four messages declares one.
                return (int) lib.send(receiver, GET_FAMILY);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw CompilerDirectives.shouldNotReachHere(e);
            }
        }

        @Override
        public PosixSupportLibrary.Inet4SockAddr asInet4SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
            try {
                return (PosixSupportLibrary.Inet4SockAddr) lib.send(receiver, AS_INET4_SOCK_ADDR);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw CompilerDirectives.shouldNotReachHere(e);
            }
        }

        @Override
        public PosixSupportLibrary.Inet6SockAddr asInet6SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
            try {
                return (PosixSupportLibrary.Inet6SockAddr) lib.send(receiver, AS_INET6_SOCK_ADDR);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw CompilerDirectives.shouldNotReachHere(e);
            }
        }

        @Override
        public PosixSupportLibrary.UnixSockAddr asUnixSockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
            try {
                return (PosixSupportLibrary.UnixSockAddr) lib.send(receiver, AS_UNIX_SOCK_ADDR);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw CompilerDirectives.shouldNotReachHere(e);
            }
        }

        @Override
        public boolean accepts(Object receiver) {
            return lib.accepts(receiver);
        }
    }

    /**
     * Wraps another library of this type. For each message it checks whether that message id is
     * delegated: if so, the message goes to the library of the object read from the receiver; if
     * not, it goes to the wrapped library.
     */
    @GeneratedBy(PosixSupportLibrary.UniversalSockAddrLibrary.class)
    private static final class Delegate extends PosixSupportLibrary.UniversalSockAddrLibrary {

        @Child private PosixSupportLibrary.UniversalSockAddrLibrary delegateLibrary;

        Delegate(PosixSupportLibrary.UniversalSockAddrLibrary delegateLibrary) {
            this.delegateLibrary = delegateLibrary;
        }

        @Override
        public int getFamily(PosixSupportLibrary.UniversalSockAddr receiver) {
            // The literal 0 is the id of GET_FAMILY. Each sibling method passes its own message's
            // index, 1 to 3.
            if (isDelegated(delegateLibrary, 0)) {
                // The delegate object is read from the receiver and then dispatched through its
                // own library, so the delegate's export answers, not the receiver's.
                Object delegate = readDelegate(delegateLibrary, receiver);
                return ((PosixSupportLibrary.UniversalSockAddrLibrary) getDelegateLibrary(delegateLibrary, delegate)).getFamily((PosixSupportLibrary.UniversalSockAddr) delegate);
            }
            return delegateLibrary.getFamily(receiver);
        }

        @Override
        public PosixSupportLibrary.Inet4SockAddr asInet4SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
            if (isDelegated(delegateLibrary, 1)) {
                Object delegate = readDelegate(delegateLibrary, receiver);
                return ((PosixSupportLibrary.UniversalSockAddrLibrary) getDelegateLibrary(delegateLibrary, delegate)).asInet4SockAddr((PosixSupportLibrary.UniversalSockAddr) delegate);
            }
            return delegateLibrary.asInet4SockAddr(receiver);
        }

        @Override
        public PosixSupportLibrary.Inet6SockAddr asInet6SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
            if (isDelegated(delegateLibrary, 2)) {
                Object delegate = readDelegate(delegateLibrary, receiver);
                return ((PosixSupportLibrary.UniversalSockAddrLibrary) getDelegateLibrary(delegateLibrary, delegate)).asInet6SockAddr((PosixSupportLibrary.UniversalSockAddr) delegate);
            }
            return delegateLibrary.asInet6SockAddr(receiver);
        }

        @Override
        public PosixSupportLibrary.UnixSockAddr asUnixSockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
            if (isDelegated(delegateLibrary, 3)) {
                Object delegate = readDelegate(delegateLibrary, receiver);
                return ((PosixSupportLibrary.UniversalSockAddrLibrary) getDelegateLibrary(delegateLibrary, delegate)).asUnixSockAddr((PosixSupportLibrary.UniversalSockAddr) delegate);
            }
            return delegateLibrary.asUnixSockAddr(receiver);
        }

        @Override
        public boolean accepts(Object receiver) {
            return delegateLibrary.accepts(receiver);
        }

        public NodeCost getCost() {
            // Reports no cost of its own. Acceptance and adoptability are both taken from the
            // wrapped library.
            return NodeCost.NONE;
        }

        @Override
        public boolean isAdoptable() {
            return delegateLibrary.isAdoptable();
        }
    }

    /**
     * Installed as the head's library once the cache limit is reached. It accepts every receiver
     * and resolves an uncached library through INSTANCE on each call.
     */
    @GeneratedBy(PosixSupportLibrary.UniversalSockAddrLibrary.class)
    private static final class CachedToUncachedDispatch extends PosixSupportLibrary.UniversalSockAddrLibrary {

        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @TruffleBoundary
        @Override
        public int getFamily(PosixSupportLibrary.UniversalSockAddr receiver) {
            // Requires that this node is adopted, since its parent is read next.
            assert assertAdopted(this);
            // The encapsulating node is set to this node's parent for the duration of the uncached
            // call, so the uncached code sees the calling location. The finally block restores the
            // previous node even when the call throws.
            EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
            Node prev = encapsulating.set(this.getParent());
            try {
                return ((PosixSupportLibrary.UniversalSockAddrLibrary) INSTANCE.getUncached(receiver)).getFamily(receiver);
            } finally {
                encapsulating.set(prev);
            }
        }

        @TruffleBoundary
        @Override
        public PosixSupportLibrary.Inet4SockAddr asInet4SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
            assert assertAdopted(this);
            EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
            Node prev = encapsulating.set(this.getParent());
            try {
                return ((PosixSupportLibrary.UniversalSockAddrLibrary) INSTANCE.getUncached(receiver)).asInet4SockAddr(receiver);
            } finally {
                encapsulating.set(prev);
            }
        }

        @TruffleBoundary
        @Override
        public PosixSupportLibrary.Inet6SockAddr asInet6SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
            assert assertAdopted(this);
            EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
            Node prev = encapsulating.set(this.getParent());
            try {
                return ((PosixSupportLibrary.UniversalSockAddrLibrary) INSTANCE.getUncached(receiver)).asInet6SockAddr(receiver);
            } finally {
                encapsulating.set(prev);
            }
        }

        @TruffleBoundary
        @Override
        public PosixSupportLibrary.UnixSockAddr asUnixSockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
            assert assertAdopted(this);
            EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
            Node prev = encapsulating.set(this.getParent());
            try {
                return ((PosixSupportLibrary.UniversalSockAddrLibrary) INSTANCE.getUncached(receiver)).asUnixSockAddr(receiver);
            } finally {
                encapsulating.set(prev);
            }
        }

        @Override
        public boolean accepts(Object receiver) {
            return true;
        }
    }

    /**
     * Dispatcher with no cache at all. Every call looks up the uncached library for the receiver,
     * and the encapsulating node is left unchanged.
     */
    @GeneratedBy(PosixSupportLibrary.UniversalSockAddrLibrary.class)
    @DenyReplace
    private static final class UncachedDispatch extends PosixSupportLibrary.UniversalSockAddrLibrary {

        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @TruffleBoundary
        @Override
        public int getFamily(PosixSupportLibrary.UniversalSockAddr receiver) {
            return ((PosixSupportLibrary.UniversalSockAddrLibrary) INSTANCE.getUncached(receiver)).getFamily(receiver);
        }

        @TruffleBoundary
        @Override
        public PosixSupportLibrary.Inet4SockAddr asInet4SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
            return ((PosixSupportLibrary.UniversalSockAddrLibrary) INSTANCE.getUncached(receiver)).asInet4SockAddr(receiver);
        }

        @TruffleBoundary
        @Override
        public PosixSupportLibrary.Inet6SockAddr asInet6SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
            return ((PosixSupportLibrary.UniversalSockAddrLibrary) INSTANCE.getUncached(receiver)).asInet6SockAddr(receiver);
        }

        @TruffleBoundary
        @Override
        public PosixSupportLibrary.UnixSockAddr asUnixSockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
            return ((PosixSupportLibrary.UniversalSockAddrLibrary) INSTANCE.getUncached(receiver)).asUnixSockAddr(receiver);
        }

        @TruffleBoundary
        @Override
        public boolean accepts(Object receiver) {
            return true;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * A linked chain of dispatch nodes, each holding at most one library. The head is a
     * CachedDispatchFirst that knows the limit, and later nodes are CachedDispatchNext. Message
     * methods run on the head; the walk only calls the library held in each node, never a next
     * node's own message methods.
     */
    @GeneratedBy(PosixSupportLibrary.UniversalSockAddrLibrary.class)
    private abstract static class CachedDispatch extends PosixSupportLibrary.UniversalSockAddrLibrary {

        @Child PosixSupportLibrary.UniversalSockAddrLibrary library;
        @Child CachedDispatch next;

        CachedDispatch(PosixSupportLibrary.UniversalSockAddrLibrary library, CachedDispatch next) {
            this.library = library;
            this.next = next;
        }

        abstract int getLimit();

        /**
         * The loop is unrolled in compiled code, since the chain is fixed for a given compiled
         * version.
         */
        @ExplodeLoop
        @Override
        public int getFamily(PosixSupportLibrary.UniversalSockAddr receiver) {
            CachedDispatch current = this;
            do {
                final PosixSupportLibrary.UniversalSockAddrLibrary thisLibrary = current.library;
                // Stops at the first library that accepts the receiver. An empty head has a null
                // library and is skipped.
                if (thisLibrary != null && thisLibrary.accepts(receiver)) {
                    return thisLibrary.getFamily(receiver);
                }
                current = current.next;
            } while (current != null);
            // No entry matched. Compiled code is invalidated, the chain is extended, and the retry
            // walks the chain again and finds the entry specialize just added or the uncached
            // head.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            specialize(receiver);
            return getFamily(receiver);
        }

        @ExplodeLoop
        @Override
        public PosixSupportLibrary.Inet4SockAddr asInet4SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
            CachedDispatch current = this;
            do {
                final PosixSupportLibrary.UniversalSockAddrLibrary thisLibrary = current.library;
                if (thisLibrary != null && thisLibrary.accepts(receiver)) {
                    return thisLibrary.asInet4SockAddr(receiver);
                }
                current = current.next;
            } while (current != null);
            CompilerDirectives.transferToInterpreterAndInvalidate();
            specialize(receiver);
            return asInet4SockAddr(receiver);
        }

        @ExplodeLoop
        @Override
        public PosixSupportLibrary.Inet6SockAddr asInet6SockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
            CachedDispatch current = this;
            do {
                final PosixSupportLibrary.UniversalSockAddrLibrary thisLibrary = current.library;
                if (thisLibrary != null && thisLibrary.accepts(receiver)) {
                    return thisLibrary.asInet6SockAddr(receiver);
                }
                current = current.next;
            } while (current != null);
            CompilerDirectives.transferToInterpreterAndInvalidate();
            specialize(receiver);
            return asInet6SockAddr(receiver);
        }

        @ExplodeLoop
        @Override
        public PosixSupportLibrary.UnixSockAddr asUnixSockAddr(PosixSupportLibrary.UniversalSockAddr receiver) {
            CachedDispatch current = this;
            do {
                final PosixSupportLibrary.UniversalSockAddrLibrary thisLibrary = current.library;
                if (thisLibrary != null && thisLibrary.accepts(receiver)) {
                    return thisLibrary.asUnixSockAddr(receiver);
                }
                current = current.next;
            } while (current != null);
            CompilerDirectives.transferToInterpreterAndInvalidate();
            specialize(receiver);
            return asUnixSockAddr(receiver);
        }

        @Override
        public boolean accepts(Object receiver) {
            return true;
        }

        /**
         * Runs under the node lock and re-walks the chain first, because another thread may
         * already have added a matching entry; in that case it returns without changes. The
         * null-library check comes before the limit check, so the head is filled on the first call
         * even with a limit of 0.
         */
        private void specialize(PosixSupportLibrary.UniversalSockAddr receiver) {
            final Lock lock = getLock();
            lock.lock();
            try {
                CachedDispatch current = this;
                final PosixSupportLibrary.UniversalSockAddrLibrary thisLibrary = current.library;
                if (thisLibrary == null) {
                    library = insert(INSTANCE.create(receiver));
                    return;
                }
                // Counts every node walked, head included. For example, with a limit of 3, the
                // first three receiver classes get cached entries, and the fourth sees count 3 and
                // switches the head to uncached dispatch.
                int count = 0;
                do {
                    final PosixSupportLibrary.UniversalSockAddrLibrary currentLibrary = current.library;
                    if (currentLibrary != null && currentLibrary.accepts(receiver)) {
                        return;
                    }
                    count++;
                    current = current.next;
                } while (current != null);
                if (count >= getLimit()) {
                    // Drops the whole chain. From now on the head's library accepts every
                    // receiver, so later walks stop at the head.
                    this.library = insert(new CachedToUncachedDispatch());
                    this.next = null;
                } else {
                    // The new node is linked right after the head, ahead of older entries. It is
                    // created by INSTANCE for this receiver.
                    this.next = insert(new CachedDispatchNext(INSTANCE.create(receiver), next));
                }
            } finally {
                lock.unlock();
            }
        }
    }

    @GeneratedBy(PosixSupportLibrary.UniversalSockAddrLibrary.class)
    private static final class CachedDispatchNext extends CachedDispatch {

        CachedDispatchNext(PosixSupportLibrary.UniversalSockAddrLibrary library, CachedDispatch next) {
            super(library, next);
        }

        @Override
        int getLimit() {
            // Only the head is ever asked for the limit, since specialize is reached only through
            // the head's message methods.
            throw CompilerDirectives.shouldNotReachHere();
        }

        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    @GeneratedBy(PosixSupportLibrary.UniversalSockAddrLibrary.class)
    private static final class CachedDispatchFirst extends CachedDispatch {

        /**
         * Maximum number of chain nodes, head included, before switching to uncached dispatch.
         */
        private final int limit;

        CachedDispatchFirst(PosixSupportLibrary.UniversalSockAddrLibrary library, CachedDispatch next, int limit) {
            super(library, next);
            this.limit = limit;
        }

        @Override
        int getLimit() {
            return limit;
        }

        public NodeCost getCost() {
            // Once the head holds the uncached dispatcher, the node reports megamorphic regardless
            // of the chain.
            if (this.library instanceof CachedToUncachedDispatch) {
                return NodeCost.MEGAMORPHIC;
            }
            CachedDispatch current = this;
            int count = 0;
            do {
                // Counts only nodes that hold a library, so an empty head counts as zero. The
                // count is then mapped through NodeCost.fromCount.
                if (current.library != null) {
                    count++;
                }
                current = current.next;
            } while (current != null);
            return NodeCost.fromCount(count);
        }
    }
}
