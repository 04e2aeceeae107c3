/*
 * Makes CArrayWrapper objects answer the interop messages isPointer and asPointer, forwarding each
 * to the receiver's own method. Each library instance the export creates records the exact runtime
 * class of the receiver it was made for. It then accepts only objects of exactly that class, so
 * each concrete subclass gets library instances of its own. Uncached and Cached are public and
 * non-final, so exports for subclasses can extend them, add more messages, and inherit this
 * exact-class accept check. The static initializer registers the export when the class loads.
 */
package com.oracle.graal.python.builtins.objects.cext.common;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(CArrayWrappers.CArrayWrapper.class)
public final class CArrayWrapperGen {

    static {
        LibraryExport.register(CArrayWrappers.CArrayWrapper.class, new InteropLibraryExports());
    }

    private CArrayWrapperGen() {
    }

    @GeneratedBy(CArrayWrappers.CArrayWrapper.class)
    public static class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, CArrayWrappers.CArrayWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof CArrayWrappers.CArrayWrapper;
            // A new instance is built on each call, because Uncached stores the class of the
            // particular receiver it was created for.
            return new Uncached(receiver);
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof CArrayWrappers.CArrayWrapper;
            return new Cached(receiver);
        }

        @GeneratedBy(CArrayWrappers.CArrayWrapper.class)
        public static class Uncached extends InteropLibrary {

            private final Class<? extends CArrayWrappers.CArrayWrapper> receiverClass;

            protected Uncached(Object receiver) {
                // getClass yields the runtime class, so a library created for a subclass instance
                // records that subclass, not CArrayWrapper.
                this.receiverClass = ((CArrayWrappers.CArrayWrapper) receiver).getClass();
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object receiver) {
                // The dynamic-dispatch assertion is checked only for receivers of the recorded
                // class, and only when assertions are enabled.
                assert receiver.getClass() != receiverClass || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // isExact needs class equality, not instanceof. For example, a library made for
                // one subclass rejects an instance of a different subclass, or of a further
                // subclass of it.
                return CompilerDirectives.isExact(receiver, receiverClass);
            }

            @Override
            public final boolean isAdoptable() {
                // Declared final, so subclass exports that extend Uncached cannot make it
                // adoptable again or change its reported cost.
                return false;
            }

            @Override
            public final NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @TruffleBoundary
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // A plain cast is enough here, since accepts has already pinned the receiver to
                // receiverClass.
                return ((CArrayWrappers.CArrayWrapper) receiver).isPointer();
            }

            @Override
            @TruffleBoundary
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CArrayWrappers.CArrayWrapper) receiver).asPointer();
            }
        }

        @GeneratedBy(CArrayWrappers.CArrayWrapper.class)
        public static class Cached extends InteropLibrary {

            private final Class<? extends CArrayWrappers.CArrayWrapper> receiverClass;

            protected Cached(Object receiver) {
                // Records the exact receiver class, the same way Uncached does; this single field
                // is what accepts and the exact casts below depend on.
                this.receiverClass = ((CArrayWrappers.CArrayWrapper) receiver).getClass();
            }

            @Override
            public boolean accepts(Object receiver) {
                assert receiver.getClass() != receiverClass || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // isExact lets the compiler treat the receiver's type as exactly receiverClass
                // once the check has passed.
                return CompilerDirectives.isExact(receiver, receiverClass);
            }

            @Override
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // castExact hands the compiler the exact type, so isPointer can be resolved
                // without a further type check or virtual dispatch.
                return CompilerDirectives.castExact(receiver, receiverClass).isPointer();
            }

            @Override
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CompilerDirectives.castExact(receiver, receiverClass).asPointer();
            }
        }
    }

    /**
     * Declared on the outer class and shared by the accepts assertions of both Uncached and
     * Cached.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);
}
