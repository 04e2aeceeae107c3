/*
 * Builds and registers the dispatch machinery for a library whose eight messages read an
 * address-info cursor: release, next, flags, family, socket type, protocol, canonical name and
 * socket address. The static initializer registers one fallback export for any AddrInfoCursor and
 * then the factory itself with LibraryFactory, which hands out the library classes below. A call
 * reaches an implementation through one of several paths: a cached chain of per-receiver libraries
 * that collapses to uncached lookup past a limit, an uncached dispatcher that looks up a library
 * on every call, a delegate wrapper, a ReflectionLibrary proxy, or the id-keyed genericDispatch.
 * The ids 0 to 7 given to the message constants are the numbers genericDispatch switches on and
 * the delegate wrapper passes to isDelegated, so all three must stay in step.
 */
package com.oracle.graal.python.runtime;

import com.oracle.graal.python.runtime.PosixSupportLibrary.AddrInfoCursor;
import com.oracle.graal.python.runtime.PosixSupportLibrary.AddrInfoCursorLibrary;
import com.oracle.graal.python.runtime.PosixSupportLibrary.UniversalSockAddr;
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

@GeneratedBy(PosixSupportLibrary.AddrInfoCursorLibrary.class)
final class AddrInfoCursorLibraryGen extends LibraryFactory<AddrInfoCursorLibrary> {

    /**
     * Declared before the message constants because every MessageImpl constructor reads
     * LIBRARY_CLASS, and static fields initialize in textual order; moving this field lower would
     * hand those constructors null.
     */
    private static final Class<AddrInfoCursorLibrary> LIBRARY_CLASS = lazyLibraryClass();

    /**
     * Arguments are name, id, deprecated flag, return type and parameter types; the receiver is
     * the only parameter of every message here, so each has a parameter count of 1.
     */
    private static final Message RELEASE = new MessageImpl("release", 0, false, void.class, AddrInfoCursor.class);

    private static final Message NEXT = new MessageImpl("next", 1, false, boolean.class, AddrInfoCursor.class);

    private static final Message GET_FLAGS = new MessageImpl("getFlags", 2, false, int.class, AddrInfoCursor.class);

    private static final Message GET_FAMILY = new MessageImpl("getFamily", 3, false, int.class, AddrInfoCursor.class);

    private static final Message GET_SOCK_TYPE = new MessageImpl("getSockType", 4, false, int.class, AddrInfoCursor.class);

    private static final Message GET_PROTOCOL = new MessageImpl("getProtocol", 5, false, int.class, AddrInfoCursor.class);

    private static final Message GET_CANON_NAME = new MessageImpl("getCanonName", 6, false, Object.class, AddrInfoCursor.class);

    private static final Message GET_SOCK_ADDR = new MessageImpl("getSockAddr", 7, false, UniversalSockAddr.class, AddrInfoCursor.class);

    /**
     * Shared factory instance; the dispatch nodes call its getUncached and create methods to look
     * up the library for a particular receiver.
     */
    private static final AddrInfoCursorLibraryGen INSTANCE = new AddrInfoCursorLibraryGen();

    /**
     * Used by the default export's Cached and Uncached libraries to find which class a receiver
     * dispatches to, so that a library can reject receivers that resolve to a different target.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // A single export is registered, covering every AddrInfoCursor receiver; it must be
        // registered before the factory so lookups made through the factory can find it.
        LibraryExport.register(LIBRARY_CLASS, new LibraryExport[]{
                        new Default()
        });
        LibraryFactory.register(LIBRARY_CLASS, INSTANCE);
    }

    private AddrInfoCursorLibraryGen() {
        // The message list passed here lists the messages in id order, 0 through 7.
        super(LIBRARY_CLASS, Collections.unmodifiableList(Arrays.asList(RELEASE, NEXT, GET_FLAGS, GET_FAMILY, GET_SOCK_TYPE, GET_PROTOCOL, GET_CANON_NAME, GET_SOCK_ADDR)));
    }

    @Override
    protected Class<?> getDefaultClass(Object receiver) {
        // Returns the library class itself whatever the receiver is.
        return AddrInfoCursorLibrary.class;
    }

    @Override
    protected AddrInfoCursorLibrary createProxy(ReflectionLibrary library) {
        // Wraps a ReflectionLibrary so each message becomes a reflective send; see Proxy.
        return new Proxy(library);
    }

    @Override
    protected FinalBitSet createMessageBitSet(Message... messages) {
        // Sets one bit per message id, so passing NEXT and GET_FAMILY yields a set with bits 1 and
        // 3.
        BitSet bitset = new BitSet(2);
        for (Message message : messages) {
            bitset.set(message.getId());
        }
        return FinalBitSet.valueOf(bitset);
    }

    @Override
    protected AddrInfoCursorLibrary createDelegate(AddrInfoCursorLibrary delegateLibrary) {
        return new Delegate(delegateLibrary);
    }

    @Override
    protected Object genericDispatch(Library originalLib, Object receiver, Message message, Object[] args, int offset) throws Exception {
        AddrInfoCursorLibrary lib = ((AddrInfoCursorLibrary) originalLib);
        // getParameterCount includes the receiver, which is passed separately, so the arguments
        // after offset must number one fewer; for NEXT that is 1 - 1 = 0, meaning args.length must
        // equal offset.
        if (message.getParameterCount() - 1 != args.length - offset) {
            // Invalidates compiled code before throwing so this rare path does not stay in
            // compiled code.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new IllegalArgumentException("Invalid number of arguments.");
        }
        // Dispatches on the numeric id given to each message constant above; an id outside 0 to 7
        // falls through to the default branch.
        switch (message.getId()) {
            case 0:
                lib.release(((AddrInfoCursor) receiver));
                // release returns void, so the reflective result is null.
                return null;
            case 1:
                // The primitive results of this and the int getters are boxed into the Object
                // return value.
                return lib.next(((AddrInfoCursor) receiver));
            case 2:
                return lib.getFlags(((AddrInfoCursor) receiver));
            case 3:
                return lib.getFamily(((AddrInfoCursor) receiver));
            case 4:
                return lib.getSockType(((AddrInfoCursor) receiver));
            case 5:
                return lib.getProtocol(((AddrInfoCursor) receiver));
            case 6:
                return lib.getCanonName(((AddrInfoCursor) receiver));
            case 7:
                return lib.getSockAddr(((AddrInfoCursor) receiver));
            default:
                // Reached only for a message id this library does not define.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                throw new AbstractMethodError(message.toString());
        }
    }

    @Override
    protected AddrInfoCursorLibrary createDispatchImpl(int limit) {
        // Starts a cached dispatch chain with an empty head library and no following entries; the
        // first call fills the head through specialize.
        return new CachedDispatchFirst(null, null, limit);
    }

    @Override
    protected AddrInfoCursorLibrary createUncachedDispatch() {
        // Dispatcher that keeps no per-receiver state and looks up the library on each call.
        return new UncachedDispatch();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Class<AddrInfoCursorLibrary> lazyLibraryClass() {
        try {
            // Loads the class by name with initialize set to false, so obtaining the Class object
            // does not run that class's static initialization.
            return (Class<AddrInfoCursorLibrary>) Class.forName("com.oracle.graal.python.runtime.PosixSupportLibrary$AddrInfoCursorLibrary", false, AddrInfoCursorLibraryGen.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            // A missing library class is treated as impossible and rethrown as an internal error
            // rather than a checked exception.
            throw CompilerDirectives.shouldNotReachHere(e);
        }
    }

    /**
     * Fallback export for any AddrInfoCursor receiver; both library forms it creates implement
     * accepts but no message, so every message call on them ends in AbstractMethodError.
     */
    @GeneratedBy(AddrInfoCursorLibrary.class)
    private static final class Default extends LibraryExport<AddrInfoCursorLibrary> {

        private Default() {
            super(AddrInfoCursorLibrary.class, AddrInfoCursor.class, false, false, 0);
        }

        @Override
        protected AddrInfoCursorLibrary createUncached(Object receiver) {
            // Callers must only pass AddrInfoCursor receivers; the check runs only with assertions
            // enabled.
            assert receiver instanceof AddrInfoCursor;
            AddrInfoCursorLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected AddrInfoCursorLibrary createCached(Object receiver) {
            assert receiver instanceof AddrInfoCursor;
            return new Cached(receiver);
        }

        /**
         * Node form of the fallback library; it stays valid only while a receiver dispatches to
         * the same target class it saw at creation.
         */
        @GeneratedBy(AddrInfoCursorLibrary.class)
        private static final class Cached extends AddrInfoCursorLibrary {

            @Child private DynamicDispatchLibrary dynamicDispatch_;
            private final Class<?> dynamicDispatchTarget_;

            protected Cached(Object receiver) {
                // insert adopts the dynamic-dispatch library as a child node of this one.
                this.dynamicDispatch_ = insert((DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY_.create(receiver));
                // The target class is computed once, through the uncached dynamic-dispatch
                // library, and compared on every later accepts call.
                this.dynamicDispatchTarget_ = DYNAMIC_DISPATCH_LIBRARY_.getUncached(receiver).dispatch(receiver);
            }

            @Override
            public boolean accepts(Object receiver) {
                // A receiver that the dynamic-dispatch library accepts but that now resolves to a
                // different class is rejected, which makes a cached dispatch chain fall through to
                // specialize and create a new entry.
                return dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == dynamicDispatchTarget_;
            }

            @Override
            @TruffleBoundary
            public void release(AddrInfoCursor receiver) {
                // Each message of this class asserts acceptance and then throws
                // AbstractMethodError, so the fallback export gives these messages no behavior.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @Override
            @TruffleBoundary
            public boolean next(AddrInfoCursor receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @Override
            @TruffleBoundary
            public int getFlags(AddrInfoCursor receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @Override
            @TruffleBoundary
            public int getFamily(AddrInfoCursor receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @Override
            @TruffleBoundary
            public int getSockType(AddrInfoCursor receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @Override
            @TruffleBoundary
            public int getProtocol(AddrInfoCursor receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @Override
            @TruffleBoundary
            public Object getCanonName(AddrInfoCursor receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @Override
            @TruffleBoundary
            public UniversalSockAddr getSockAddr(AddrInfoCursor receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }
        }

        /**
         * Shared uncached form of the fallback library; like Cached it remembers the receiver's
         * dispatch target and otherwise implements no message.
         */
        @GeneratedBy(AddrInfoCursorLibrary.class)
        @DenyReplace
        private static final class Uncached extends AddrInfoCursorLibrary {

            @Child private DynamicDispatchLibrary dynamicDispatch_;
            private final Class<?> dynamicDispatchTarget_;

            protected Uncached(Object receiver) {
                // Uses the uncached dynamic-dispatch library directly instead of inserting a
                // child, since this library is never adopted into a tree.
                this.dynamicDispatch_ = DYNAMIC_DISPATCH_LIBRARY_.getUncached(receiver);
                this.dynamicDispatchTarget_ = dynamicDispatch_.dispatch(receiver);
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object receiver) {
                return dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == dynamicDispatchTarget_;
            }

            @Override
            public boolean isAdoptable() {
                // Returning false keeps this instance from being adopted as a child node, so it
                // can be used from outside any tree.
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @TruffleBoundary
            public void release(AddrInfoCursor receiver) {
                // Like the Cached version, each message here asserts acceptance and throws
                // AbstractMethodError.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @Override
            @TruffleBoundary
            public boolean next(AddrInfoCursor receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @Override
            @TruffleBoundary
            public int getFlags(AddrInfoCursor receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @Override
            @TruffleBoundary
            public int getFamily(AddrInfoCursor receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @Override
            @TruffleBoundary
            public int getSockType(AddrInfoCursor receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @Override
            @TruffleBoundary
            public int getProtocol(AddrInfoCursor receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @Override
            @TruffleBoundary
            public Object getCanonName(AddrInfoCursor receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }

            @Override
            @TruffleBoundary
            public UniversalSockAddr getSockAddr(AddrInfoCursor receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                throw new AbstractMethodError();
            }
        }
    }

    /**
     * Message subclass that binds every message of this file to LIBRARY_CLASS.
     */
    @GeneratedBy(AddrInfoCursorLibrary.class)
    private static class MessageImpl extends Message {

        MessageImpl(String name, int index, boolean deprecated, Class<?> returnType, Class<?>... parameters) {
            super(LIBRARY_CLASS, name, index, deprecated, returnType, parameters);
        }
    }

    /**
     * Turns each message call into ReflectionLibrary.send with the matching message constant, for
     * receivers whose messages are handled reflectively.
     */
    @GeneratedBy(AddrInfoCursorLibrary.class)
    private static final class Proxy extends AddrInfoCursorLibrary {

        @Child private ReflectionLibrary lib;

        Proxy(ReflectionLibrary lib) {
            this.lib = lib;
        }

        @Override
        public boolean accepts(Object receiver_) {
            return lib.accepts(receiver_);
        }

        @Override
        public void release(AddrInfoCursor receiver_) {
            try {
                // The message constant identifies the message to the reflection library; the
                // receiver is the only argument.
                this.lib.send(receiver_, RELEASE);
            } catch (RuntimeException e_) {
                // Runtime exceptions from the reflective send propagate unchanged.
                throw e_;
            } catch (Exception e_) {
                // The library methods declare no checked exceptions, so a checked exception from
                // send is rethrown as an internal error.
                throw CompilerDirectives.shouldNotReachHere(e_);
            }
        }

        @Override
        public boolean next(AddrInfoCursor receiver_) {
            try {
                // The cast unboxes the reflective result; a result that is not a Boolean raises
                // ClassCastException here.
                return (boolean) this.lib.send(receiver_, NEXT);
            } catch (RuntimeException e_) {
                throw e_;
            } catch (Exception e_) {
                throw CompilerDirectives.shouldNotReachHere(e_);
            }
        }

        @Override
        public int getFlags(AddrInfoCursor receiver_) {
            try {
                return (int) this.lib.send(receiver_, GET_FLAGS);
            } catch (RuntimeException e_) {
                throw e_;
            } catch (Exception e_) {
                throw CompilerDirectives.shouldNotReachHere(e_);
            }
        }

        @Override
        public int getFamily(AddrInfoCursor receiver_) {
            try {
                return (int) this.lib.send(receiver_, GET_FAMILY);
            } catch (RuntimeException e_) {
                throw e_;
            } catch (Exception e_) {
                throw CompilerDirectives.shouldNotReachHere(e_);
            }
        }

        @Override
        public int getSockType(AddrInfoCursor receiver_) {
            try {
                return (int) this.lib.send(receiver_, GET_SOCK_TYPE);
            } catch (RuntimeException e_) {
                throw e_;
            } catch (Exception e_) {
                throw CompilerDirectives.shouldNotReachHere(e_);
            }
        }

        @Override
        public int getProtocol(AddrInfoCursor receiver_) {
            try {
                return (int) this.lib.send(receiver_, GET_PROTOCOL);
            } catch (RuntimeException e_) {
                throw e_;
            } catch (Exception e_) {
                throw CompilerDirectives.shouldNotReachHere(e_);
            }
        }

        @Override
        public Object getCanonName(AddrInfoCursor receiver_) {
            try {
                return (Object) this.lib.send(receiver_, GET_CANON_NAME);
            } catch (RuntimeException e_) {
                throw e_;
            } catch (Exception e_) {
                throw CompilerDirectives.shouldNotReachHere(e_);
            }
        }

        @Override
        public UniversalSockAddr getSockAddr(AddrInfoCursor receiver_) {
            try {
                return (UniversalSockAddr) this.lib.send(receiver_, GET_SOCK_ADDR);
            } catch (RuntimeException e_) {
                throw e_;
            } catch (Exception e_) {
                throw CompilerDirectives.shouldNotReachHere(e_);
            }
        }
    }

    /**
     * Wraps another library and, for each message, either forwards it to that library or, when the
     * wrapped library marks the message as delegated, to the library of a delegate object read
     * from the receiver.
     */
    @GeneratedBy(AddrInfoCursorLibrary.class)
    private static final class Delegate extends AddrInfoCursorLibrary {

        @Child private AddrInfoCursorLibrary delegateLibrary;

        Delegate(AddrInfoCursorLibrary delegateLibrary) {
            this.delegateLibrary = delegateLibrary;
        }

        @Override
        public boolean accepts(Object receiver_) {
            return delegateLibrary.accepts(receiver_);
        }

        @Override
        public NodeCost getCost() {
            // The wrapper reports no cost of its own.
            return NodeCost.NONE;
        }

        @Override
        public boolean isAdoptable() {
            // Adoptability follows the wrapped library, so an unadoptable uncached library stays
            // unadoptable when wrapped.
            return delegateLibrary.isAdoptable();
        }

        @Override
        public void release(AddrInfoCursor receiver_) {
            Object delegate;
            // Id 0 is the id of RELEASE; each method below passes its own message id, which must
            // match the constants at the top of the class.
            if (AddrInfoCursorLibraryGen.isDelegated(delegateLibrary, 0)) {
                // readDelegate obtains the object standing behind the receiver, and
                // getDelegateLibrary returns a library for that object; the message is then sent
                // to the delegate with the delegate as receiver.
                delegate = AddrInfoCursorLibraryGen.readDelegate(delegateLibrary, receiver_);
                ((AddrInfoCursorLibrary) AddrInfoCursorLibraryGen.getDelegateLibrary(delegateLibrary, delegate)).release((AddrInfoCursor) delegate);
            } else {
                // Messages that are not delegated go straight to the wrapped library with the
                // original receiver.
                delegateLibrary.release(receiver_);
            }
        }

        @Override
        public boolean next(AddrInfoCursor receiver_) {
            Object delegate;
            // Id 1 is NEXT; the delegated branch resolves a library for the delegate object
            // exactly as in release.
            if (AddrInfoCursorLibraryGen.isDelegated(delegateLibrary, 1)) {
                delegate = AddrInfoCursorLibraryGen.readDelegate(delegateLibrary, receiver_);
                return ((AddrInfoCursorLibrary) AddrInfoCursorLibraryGen.getDelegateLibrary(delegateLibrary, delegate)).next((AddrInfoCursor) delegate);
            } else {
                return delegateLibrary.next(receiver_);
            }
        }

        @Override
        public int getFlags(AddrInfoCursor receiver_) {
            Object delegate;
            // Ids 2 to 7 follow the same pattern for getFlags, getFamily, getSockType,
            // getProtocol, getCanonName and getSockAddr.
            if (AddrInfoCursorLibraryGen.isDelegated(delegateLibrary, 2)) {
                delegate = AddrInfoCursorLibraryGen.readDelegate(delegateLibrary, receiver_);
                return ((AddrInfoCursorLibrary) AddrInfoCursorLibraryGen.getDelegateLibrary(delegateLibrary, delegate)).getFlags((AddrInfoCursor) delegate);
            } else {
                return delegateLibrary.getFlags(receiver_);
            }
        }

        @Override
        public int getFamily(AddrInfoCursor receiver_) {
            Object delegate;
            if (AddrInfoCursorLibraryGen.isDelegated(delegateLibrary, 3)) {
                delegate = AddrInfoCursorLibraryGen.readDelegate(delegateLibrary, receiver_);
                return ((AddrInfoCursorLibrary) AddrInfoCursorLibraryGen.getDelegateLibrary(delegateLibrary, delegate)).getFamily((AddrInfoCursor) delegate);
            } else {
                return delegateLibrary.getFamily(receiver_);
            }
        }

        @Override
        public int getSockType(AddrInfoCursor receiver_) {
            Object delegate;
            if (AddrInfoCursorLibraryGen.isDelegated(delegateLibrary, 4)) {
                delegate = AddrInfoCursorLibraryGen.readDelegate(delegateLibrary, receiver_);
                return ((AddrInfoCursorLibrary) AddrInfoCursorLibraryGen.getDelegateLibrary(delegateLibrary, delegate)).getSockType((AddrInfoCursor) delegate);
            } else {
                return delegateLibrary.getSockType(receiver_);
            }
        }

        @Override
        public int getProtocol(AddrInfoCursor receiver_) {
            Object delegate;
            if (AddrInfoCursorLibraryGen.isDelegated(delegateLibrary, 5)) {
                delegate = AddrInfoCursorLibraryGen.readDelegate(delegateLibrary, receiver_);
                return ((AddrInfoCursorLibrary) AddrInfoCursorLibraryGen.getDelegateLibrary(delegateLibrary, delegate)).getProtocol((AddrInfoCursor) delegate);
            } else {
                return delegateLibrary.getProtocol(receiver_);
            }
        }

        @Override
        public Object getCanonName(AddrInfoCursor receiver_) {
            Object delegate;
            if (AddrInfoCursorLibraryGen.isDelegated(delegateLibrary, 6)) {
                delegate = AddrInfoCursorLibraryGen.readDelegate(delegateLibrary, receiver_);
                return ((AddrInfoCursorLibrary) AddrInfoCursorLibraryGen.getDelegateLibrary(delegateLibrary, delegate)).getCanonName((AddrInfoCursor) delegate);
            } else {
                return delegateLibrary.getCanonName(receiver_);
            }
        }

        @Override
        public UniversalSockAddr getSockAddr(AddrInfoCursor receiver_) {
            Object delegate;
            if (AddrInfoCursorLibraryGen.isDelegated(delegateLibrary, 7)) {
                delegate = AddrInfoCursorLibraryGen.readDelegate(delegateLibrary, receiver_);
                return ((AddrInfoCursorLibrary) AddrInfoCursorLibraryGen.getDelegateLibrary(delegateLibrary, delegate)).getSockAddr((AddrInfoCursor) delegate);
            } else {
                return delegateLibrary.getSockAddr(receiver_);
            }
        }
    }

    /**
     * Placed at the head of a cached chain once the chain reaches its limit; it accepts every
     * receiver and looks up the uncached library on each call.
     */
    @GeneratedBy(AddrInfoCursorLibrary.class)
    private static final class CachedToUncachedDispatch extends AddrInfoCursorLibrary {

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @TruffleBoundary
        @Override
        public void release(AddrInfoCursor receiver_) {
            // This node must be adopted, because its parent is used as the encapsulating node
            // below.
            assert assertAdopted(this);
            // Publishes this node's parent as the current encapsulating node while the uncached
            // library runs, so that code has a node location to refer to.
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this.getParent());
            try {
                // INSTANCE.getUncached picks the uncached library for this particular receiver on
                // every call, so changing receivers are handled without new nodes.
                INSTANCE.getUncached(receiver_).release(receiver_);
            } finally {
                // The previous encapsulating node is restored in finally, so an exception from the
                // message does not leave the parent set.
                encapsulating_.set(prev_);
            }
        }

        @TruffleBoundary
        @Override
        public boolean next(AddrInfoCursor receiver_) {
            // Every message below repeats the same pattern: assert adoption, set the encapsulating
            // node to the parent, call the uncached library, restore the previous node.
            assert assertAdopted(this);
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this.getParent());
            try {
                return INSTANCE.getUncached(receiver_).next(receiver_);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        @TruffleBoundary
        @Override
        public int getFlags(AddrInfoCursor receiver_) {
            assert assertAdopted(this);
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this.getParent());
            try {
                return INSTANCE.getUncached(receiver_).getFlags(receiver_);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        @TruffleBoundary
        @Override
        public int getFamily(AddrInfoCursor receiver_) {
            assert assertAdopted(this);
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this.getParent());
            try {
                return INSTANCE.getUncached(receiver_).getFamily(receiver_);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        @TruffleBoundary
        @Override
        public int getSockType(AddrInfoCursor receiver_) {
            assert assertAdopted(this);
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this.getParent());
            try {
                return INSTANCE.getUncached(receiver_).getSockType(receiver_);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        @TruffleBoundary
        @Override
        public int getProtocol(AddrInfoCursor receiver_) {
            assert assertAdopted(this);
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this.getParent());
            try {
                return INSTANCE.getUncached(receiver_).getProtocol(receiver_);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        @TruffleBoundary
        @Override
        public Object getCanonName(AddrInfoCursor receiver_) {
            assert assertAdopted(this);
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this.getParent());
            try {
                return INSTANCE.getUncached(receiver_).getCanonName(receiver_);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        @TruffleBoundary
        @Override
        public UniversalSockAddr getSockAddr(AddrInfoCursor receiver_) {
            assert assertAdopted(this);
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this.getParent());
            try {
                return INSTANCE.getUncached(receiver_).getSockAddr(receiver_);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        @Override
        public boolean accepts(Object receiver_) {
            // Accepts every receiver, so once installed a cached chain never needs to specialize
            // again.
            return true;
        }
    }

    /**
     * Used where no node state should be kept; every call looks up the uncached library for the
     * receiver, and no encapsulating node is set because this object has no parent.
     */
    @GeneratedBy(AddrInfoCursorLibrary.class)
    @DenyReplace
    private static final class UncachedDispatch extends AddrInfoCursorLibrary {

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Never adopted, so one instance can be shared outside any tree.
            return false;
        }

        @TruffleBoundary
        @Override
        public void release(AddrInfoCursor receiver_) {
            // Each message resolves the receiver's uncached library through INSTANCE and forwards
            // to it.
            INSTANCE.getUncached(receiver_).release(receiver_);
        }

        @TruffleBoundary
        @Override
        public boolean next(AddrInfoCursor receiver_) {
            return INSTANCE.getUncached(receiver_).next(receiver_);
        }

        @TruffleBoundary
        @Override
        public int getFlags(AddrInfoCursor receiver_) {
            return INSTANCE.getUncached(receiver_).getFlags(receiver_);
        }

        @TruffleBoundary
        @Override
        public int getFamily(AddrInfoCursor receiver_) {
            return INSTANCE.getUncached(receiver_).getFamily(receiver_);
        }

        @TruffleBoundary
        @Override
        public int getSockType(AddrInfoCursor receiver_) {
            return INSTANCE.getUncached(receiver_).getSockType(receiver_);
        }

        @TruffleBoundary
        @Override
        public int getProtocol(AddrInfoCursor receiver_) {
            return INSTANCE.getUncached(receiver_).getProtocol(receiver_);
        }

        @TruffleBoundary
        @Override
        public Object getCanonName(AddrInfoCursor receiver_) {
            return INSTANCE.getUncached(receiver_).getCanonName(receiver_);
        }

        @TruffleBoundary
        @Override
        public UniversalSockAddr getSockAddr(AddrInfoCursor receiver_) {
            return INSTANCE.getUncached(receiver_).getSockAddr(receiver_);
        }

        @TruffleBoundary
        @Override
        public boolean accepts(Object receiver_) {
            // Accepts every receiver because the per-call lookup handles any of them.
            return true;
        }
    }

    /**
     * Head node of a cached chain; it carries the limit that specialize compares against and
     * reports the cost of the whole chain.
     */
    @GeneratedBy(AddrInfoCursorLibrary.class)
    private static final class CachedDispatchFirst extends CachedDispatch {

        private final int limit_;

        CachedDispatchFirst(AddrInfoCursorLibrary library, CachedDispatch next, int limit_) {
            super(library, next);
            this.limit_ = limit_;
        }

        @Override
        int getLimit() {
            return limit_;
        }

        @Override
        public NodeCost getCost() {
            // Once the head library has been replaced by the uncached fallback the chain counts as
            // megamorphic.
            if (library instanceof CachedToUncachedDispatch) {
                return NodeCost.MEGAMORPHIC;
            }
            // Counts the entries that hold a library; for a head with a library followed by two
            // CachedDispatchNext entries the count is 3, which is passed to NodeCost.fromCount.
            CachedDispatch current = this;
            int count = 0;
            do {
                if (current.library != null) {
                    count++;
                }
                current = current.next;
            } while (current != null);
            return NodeCost.fromCount(count);
        }
    }

    /**
     * Non-head entry of a cached chain, holding one more library for receivers the head did not
     * accept.
     */
    @GeneratedBy(AddrInfoCursorLibrary.class)
    private static final class CachedDispatchNext extends CachedDispatch {

        CachedDispatchNext(AddrInfoCursorLibrary library, CachedDispatch next) {
            super(library, next);
        }

        @Override
        int getLimit() {
            // specialize is run on the node that received the call, which is the chain head
            // created by createDispatchImpl, so the limit is never read from this class.
            throw CompilerDirectives.shouldNotReachHere();
        }

        @Override
        public NodeCost getCost() {
            // Cost is reported once for the whole chain by the head, so entries add none.
            return NodeCost.NONE;
        }
    }

    /**
     * Singly linked chain of cached libraries; each message walks the entries in order and uses
     * the first library that accepts the receiver, and specialize grows or collapses the chain
     * when none does.
     */
    @GeneratedBy(AddrInfoCursorLibrary.class)
    private abstract static class CachedDispatch extends AddrInfoCursorLibrary {

        /**
         * May be null only before the first specialization of the head, or after a message has
         * been invalidated; the loops skip null entries.
         */
        @Child AddrInfoCursorLibrary library;
        /**
         * Next entry of the chain, or null at its end.
         */
        @Child CachedDispatch next;

        CachedDispatch(AddrInfoCursorLibrary library, CachedDispatch next) {
            this.library = library;
            this.next = next;
        }

        abstract int getLimit();

        /**
         * ExplodeLoop unrolls the walk over the chain in compiled code, so each cached library
         * becomes its own acceptance check.
         */
        @ExplodeLoop
        @Override
        public void release(AddrInfoCursor receiver_) {
            // The outer loop retries after specialize; each retry ends because specialize either
            // adds a library for this receiver or installs CachedToUncachedDispatch, which accepts
            // everything.
            while (true) {
                CachedDispatch current = this;
                do {
                    AddrInfoCursorLibrary thisLibrary = current.library;
                    // The first accepting entry wins, so entry order decides which library handles
                    // a receiver that more than one would accept.
                    if (thisLibrary != null && thisLibrary.accepts(receiver_)) {
                        thisLibrary.release(receiver_);
                        return;
                    }
                    current = current.next;
                } while (current != null);
                // The chain is about to change, so compiled code built on the old chain is
                // invalidated before specialize runs.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                specialize(receiver_);
            }
        }

        @ExplodeLoop
        @Override
        public boolean next(AddrInfoCursor receiver_) {
            // The remaining messages walk the chain and specialize in exactly the same way as
            // release, differing only in the message sent to the accepting library.
            while (true) {
                CachedDispatch current = this;
                do {
                    AddrInfoCursorLibrary thisLibrary = current.library;
                    if (thisLibrary != null && thisLibrary.accepts(receiver_)) {
                        return thisLibrary.next(receiver_);
                    }
                    current = current.next;
                } while (current != null);
                CompilerDirectives.transferToInterpreterAndInvalidate();
                specialize(receiver_);
            }
        }

        @ExplodeLoop
        @Override
        public int getFlags(AddrInfoCursor receiver_) {
            while (true) {
                CachedDispatch current = this;
                do {
                    AddrInfoCursorLibrary thisLibrary = current.library;
                    if (thisLibrary != null && thisLibrary.accepts(receiver_)) {
                        return thisLibrary.getFlags(receiver_);
                    }
                    current = current.next;
                } while (current != null);
                CompilerDirectives.transferToInterpreterAndInvalidate();
                specialize(receiver_);
            }
        }

        @ExplodeLoop
        @Override
        public int getFamily(AddrInfoCursor receiver_) {
            while (true) {
                CachedDispatch current = this;
                do {
                    AddrInfoCursorLibrary thisLibrary = current.library;
                    if (thisLibrary != null && thisLibrary.accepts(receiver_)) {
                        return thisLibrary.getFamily(receiver_);
                    }
                    current = current.next;
                } while (current != null);
                CompilerDirectives.transferToInterpreterAndInvalidate();
                specialize(receiver_);
            }
        }

        @ExplodeLoop
        @Override
        public int getSockType(AddrInfoCursor receiver_) {
            while (true) {
                CachedDispatch current = this;
                do {
                    AddrInfoCursorLibrary thisLibrary = current.library;
                    if (thisLibrary != null && thisLibrary.accepts(receiver_)) {
                        return thisLibrary.getSockType(receiver_);
                    }
                    current = current.next;
                } while (current != null);
                CompilerDirectives.transferToInterpreterAndInvalidate();
                specialize(receiver_);
            }
        }

        @ExplodeLoop
        @Override
        public int getProtocol(AddrInfoCursor receiver_) {
            while (true) {
                CachedDispatch current = this;
                do {
                    AddrInfoCursorLibrary thisLibrary = current.library;
                    if (thisLibrary != null && thisLibrary.accepts(receiver_)) {
                        return thisLibrary.getProtocol(receiver_);
                    }
                    current = current.next;
                } while (current != null);
                CompilerDirectives.transferToInterpreterAndInvalidate();
                specialize(receiver_);
            }
        }

        @ExplodeLoop
        @Override
        public Object getCanonName(AddrInfoCursor receiver_) {
            while (true) {
                CachedDispatch current = this;
                do {
                    AddrInfoCursorLibrary thisLibrary = current.library;
                    if (thisLibrary != null && thisLibrary.accepts(receiver_)) {
                        return thisLibrary.getCanonName(receiver_);
                    }
                    current = current.next;
                } while (current != null);
                CompilerDirectives.transferToInterpreterAndInvalidate();
                specialize(receiver_);
            }
        }

        @ExplodeLoop
        @Override
        public UniversalSockAddr getSockAddr(AddrInfoCursor receiver_) {
            while (true) {
                CachedDispatch current = this;
                do {
                    AddrInfoCursorLibrary thisLibrary = current.library;
                    if (thisLibrary != null && thisLibrary.accepts(receiver_)) {
                        return thisLibrary.getSockAddr(receiver_);
                    }
                    current = current.next;
                } while (current != null);
                CompilerDirectives.transferToInterpreterAndInvalidate();
                specialize(receiver_);
            }
        }

        @Override
        public boolean accepts(Object receiver_) {
            // The chain accepts every receiver itself; a receiver no entry accepts leads to
            // specialization rather than rejection.
            return true;
        }

        /**
         * Runs under the tree lock, so two threads that both miss the cache cannot add entries at
         * the same time.
         */
        private void specialize(AddrInfoCursor receiver_) {
            Lock lock = getLock();
            lock.lock();
            try {
                CachedDispatch current = this;
                AddrInfoCursorLibrary thisLibrary = current.library;
                // First call: the empty head receives a library created for this receiver, and the
                // retry in the caller then finds it.
                if (thisLibrary == null) {
                    library = insert(INSTANCE.create(receiver_));
                    return;
                }
                // Walks the chain again under the lock; if another thread already added a library
                // that accepts this receiver, nothing more is done.
                int count = 0;
                do {
                    AddrInfoCursorLibrary currentLibrary = current.library;
                    if (currentLibrary != null && currentLibrary.accepts(receiver_)) {
                        return;
                    }
                    count++;
                    current = current.next;
                } while (current != null);
                // The count is the number of entries walked; with a limit of 2, receiver A fills
                // the head, receiver B adds one entry (count 1 is below 2), and receiver C finds
                // count 2, which reaches the limit.
                if (count >= getLimit()) {
                    // Past the limit the head's library becomes the uncached fallback, which
                    // accepts every receiver.
                    library = insert(new CachedToUncachedDispatch());
                    // Dropping the rest of the chain leaves only the fallback, which getCost then
                    // reports as megamorphic.
                    next = null;
                } else {
                    // The new entry is linked directly after the head, ahead of older entries, so
                    // the newest library is checked second.
                    next = insert(new CachedDispatchNext(INSTANCE.create(receiver_), next));
                }
            } finally {
                lock.unlock();
            }
        }
    }
}
