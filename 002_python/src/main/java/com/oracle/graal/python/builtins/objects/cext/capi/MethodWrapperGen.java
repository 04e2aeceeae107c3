/*
 * Lets the interop layer treat a ManagedMethodWrappers.MethodWrapper as a pointer-like value.
 * Loading the class registers an InteropLibrary export for that receiver type, and the export
 * builds either a Cached or an Uncached library on request. Both forward isPointer, asPointer and
 * toNative straight to the receiver's own methods and add no state beyond the receiver's concrete
 * class. Callers must pass only receivers the library accepts, which is checked by assertion
 * before each forwarded call.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(ManagedMethodWrappers.MethodWrapper.class)
@SuppressWarnings("javadoc")
public final class MethodWrapperGen {

    private MethodWrapperGen() {
    }

    /**
     * Resolved once and used only inside the accepts assertions, to check that a receiver of the
     * bound class does not also request dynamic dispatch.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Runs when the class is loaded, so the export exists before any library lookup for
        // MethodWrapper; the array holds one entry, making InteropLibrary the only library
        // exported here.
        LibraryExport.register(ManagedMethodWrappers.MethodWrapper.class, new LibraryExport<?>[]{
                        new InteropLibraryExports()
        });
    }

    @GeneratedBy(ManagedMethodWrappers.MethodWrapper.class)
    public static class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, ManagedMethodWrappers.MethodWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiverValue) {
            // With assertions off, a receiver of the wrong type still fails, through the
            // ClassCastException raised by the cast in the Uncached constructor.
            assert receiverValue instanceof ManagedMethodWrappers.MethodWrapper;
            InteropLibrary uncached = new Uncached(receiverValue);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiverValue) {
            assert receiverValue instanceof ManagedMethodWrappers.MethodWrapper;
            return new Cached(receiverValue);
        }

        @GeneratedBy(ManagedMethodWrappers.MethodWrapper.class)
        public static class Cached extends InteropLibrary {

            /**
             * Holds the receiver's runtime class, which may be a subclass of MethodWrapper; it is
             * fixed at construction and never changes afterwards.
             */
            private final Class<? extends ManagedMethodWrappers.MethodWrapper> receiverClass_;

            protected Cached(Object receiverValue) {
                ManagedMethodWrappers.MethodWrapper castReceiver = (ManagedMethodWrappers.MethodWrapper) receiverValue;
                this.receiverClass_ = castReceiver.getClass();
            }

            @Override
            public boolean accepts(Object receiverValue) {
                // The check only matters when the classes match: such a receiver must get null
                // from dynamic dispatch, or this static export would wrongly claim it.
                assert receiverValue.getClass() != receiverClass_ || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiverValue) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Requires exact class equality, not instanceof, so a library bound to
                // MethodWrapper rejects an instance of a subclass and the caller must fetch
                // another library.
                return CompilerDirectives.isExact(receiverValue, receiverClass_);
            }

            @Override
            public boolean isPointer(Object $receiver) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                // castExact lets the compiler assume the exact class recorded at construction;
                // this holds only because callers respect the accepts precondition asserted above.
                ManagedMethodWrappers.MethodWrapper castReceiver = (ManagedMethodWrappers.MethodWrapper) CompilerDirectives.castExact($receiver, receiverClass_);
                boolean result = castReceiver.isPointer();
                return result;
            }

            @Override
            public long asPointer(Object $receiver) throws UnsupportedMessageException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                ManagedMethodWrappers.MethodWrapper castReceiver = (ManagedMethodWrappers.MethodWrapper) CompilerDirectives.castExact($receiver, receiverClass_);
                // Any UnsupportedMessageException thrown by the receiver's asPointer passes
                // through unchanged.
                long result = castReceiver.asPointer();
                return result;
            }

            @Override
            public void toNative(Object $receiver) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                ManagedMethodWrappers.MethodWrapper castReceiver = (ManagedMethodWrappers.MethodWrapper) CompilerDirectives.castExact($receiver, receiverClass_);
                castReceiver.toNative();
            }

        }
        @GeneratedBy(ManagedMethodWrappers.MethodWrapper.class)
        public static class Uncached extends InteropLibrary {

            private final Class<? extends ManagedMethodWrappers.MethodWrapper> receiverClass_;

            protected Uncached(Object receiverValue) {
                this.receiverClass_ = ((ManagedMethodWrappers.MethodWrapper) receiverValue).getClass();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiverValue) {
                assert receiverValue.getClass() != receiverClass_ || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiverValue) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return CompilerDirectives.isExact(receiverValue, receiverClass_);
            }

            @Override
            public final boolean isAdoptable() {
                return false;
            }

            @Override
            public final NodeCost getCost() {
                // Reported as megamorphic because it accepts any matching receiver without
                // building caches.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isPointer(Object $receiver) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                // A plain cast suffices here; the TruffleBoundary above keeps this path out of
                // compiled code, so no exact-type hint is needed.
                ManagedMethodWrappers.MethodWrapper castReceiver = (ManagedMethodWrappers.MethodWrapper) $receiver;
                boolean result = castReceiver.isPointer();
                return result;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long asPointer(Object $receiver) throws UnsupportedMessageException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                ManagedMethodWrappers.MethodWrapper castReceiver = (ManagedMethodWrappers.MethodWrapper) $receiver;
                long result = castReceiver.asPointer();
                return result;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void toNative(Object $receiver) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                ManagedMethodWrappers.MethodWrapper castReceiver = (ManagedMethodWrappers.MethodWrapper) $receiver;
                // The receiver's toNative result, if any, is not inspected; the interop message
                // returns nothing.
                castReceiver.toNative();
            }

        }
    }
}
