/*
 * Registers InteropLibrary support for PythonObjectNativeWrapper, so the interop messages isNull,
 * isPointer, asPointer and toNative on such a receiver are forwarded to the wrapper's methods of
 * the same name. The static block registers the export when this class is initialized.
 * createCached and createUncached each return a single static instance, because neither variant
 * keeps per-receiver state. accepts uses instanceof, so subclasses of PythonObjectNativeWrapper
 * are served by the same instances. The uncached variant differs from the cached one only in
 * marking each message with TruffleBoundary.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(PythonObjectNativeWrapper.class)
final class PythonObjectNativeWrapperGen {

    /**
     * Used only inside assertions, to check that accepted receivers do not also export
     * DynamicDispatchLibrary.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Registration ties this export to the receiver class, which lets interop lookups for
        // PythonObjectNativeWrapper find InteropLibraryExports.
        LibraryExport.register(PythonObjectNativeWrapper.class, new InteropLibraryExports());
    }

    private PythonObjectNativeWrapperGen() {
    }

    @GeneratedBy(PythonObjectNativeWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        /**
         * Both variants are stateless, so one shared instance of each serves every receiver.
         */
        private static final Uncached UNCACHED = new Uncached();
        private static final Cached CACHE = new Cached();

        private InteropLibraryExports() {
            super(InteropLibrary.class, PythonObjectNativeWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // The assertion only documents the precondition; with assertions off, any receiver
            // gets the shared instance.
            assert receiver instanceof PythonObjectNativeWrapper;
            return UNCACHED;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PythonObjectNativeWrapper;
            return CACHE;
        }

        @GeneratedBy(PythonObjectNativeWrapper.class)
        private static final class Cached extends InteropLibrary {

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver_) {
                // A receiver that is a PythonObjectNativeWrapper must not also pick its library
                // through dynamic dispatch, because that would bypass this export.
                assert !(receiver_ instanceof PythonObjectNativeWrapper) ||
                                ((DynamicDispatchLibrary) PythonObjectNativeWrapperGen.DYNAMIC_DISPATCH_LIBRARY.getUncached()).dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Any instance of the class or a subclass is accepted, in contrast to exact-class
                // checks.
                return receiver_ instanceof PythonObjectNativeWrapper;
            }

            @Override
            public boolean isAdoptable() {
                // The single CACHE instance is shared, so it must not be adopted into a particular
                // node tree.
                return false;
            }

            @Override
            public boolean isNull(Object receiver_) {
                // Each message assumes accepts holds, which makes the cast below valid.
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PythonObjectNativeWrapper receiverCasted_ = (PythonObjectNativeWrapper) receiver_;
                return receiverCasted_.isNull();
            }

            @Override
            public boolean isPointer(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PythonObjectNativeWrapper receiverCasted_ = (PythonObjectNativeWrapper) receiver_;
                return receiverCasted_.isPointer();
            }

            @Override
            public long asPointer(Object receiver_) throws UnsupportedMessageException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PythonObjectNativeWrapper receiverCasted_ = (PythonObjectNativeWrapper) receiver_;
                // Any UnsupportedMessageException thrown by the wrapper's asPointer passes through
                // unchanged.
                return receiverCasted_.asPointer();
            }

            @Override
            public void toNative(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PythonObjectNativeWrapper receiverCasted_ = (PythonObjectNativeWrapper) receiver_;
                // toNative returns nothing, so all its effects stay inside the wrapper.
                receiverCasted_.toNative();
            }
        }

        @GeneratedBy(PythonObjectNativeWrapper.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            /**
             * TruffleBoundary on every uncached message keeps these calls out of partial
             * evaluation.
             */
            @TruffleBoundary
            @Override
            public boolean accepts(Object receiver_) {
                assert !(receiver_ instanceof PythonObjectNativeWrapper) ||
                                ((DynamicDispatchLibrary) PythonObjectNativeWrapperGen.DYNAMIC_DISPATCH_LIBRARY.getUncached()).dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver_ instanceof PythonObjectNativeWrapper;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * MEGAMORPHIC reports that this variant handles any accepted receiver without
             * specializing.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @TruffleBoundary
            @Override
            public boolean isNull(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PythonObjectNativeWrapper receiverCasted_ = (PythonObjectNativeWrapper) receiver_;
                return receiverCasted_.isNull();
            }

            @TruffleBoundary
            @Override
            public boolean isPointer(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PythonObjectNativeWrapper receiverCasted_ = (PythonObjectNativeWrapper) receiver_;
                return receiverCasted_.isPointer();
            }

            @TruffleBoundary
            @Override
            public long asPointer(Object receiver_) throws UnsupportedMessageException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PythonObjectNativeWrapper receiverCasted_ = (PythonObjectNativeWrapper) receiver_;
                return receiverCasted_.asPointer();
            }

            @TruffleBoundary
            @Override
            public void toNative(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PythonObjectNativeWrapper receiverCasted_ = (PythonObjectNativeWrapper) receiver_;
                receiverCasted_.toNative();
            }
        }
    }
}
