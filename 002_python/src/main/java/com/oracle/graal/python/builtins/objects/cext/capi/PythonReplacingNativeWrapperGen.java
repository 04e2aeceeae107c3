/*
 * Registers InteropLibrary support for PythonReplacingNativeWrapper, forwarding isPointer,
 * asPointer and toNative to the wrapper. isNull is not exported here. Each library instance
 * records the exact runtime class of the receiver it was created for and accepts only receivers of
 * that class, so each subclass gets its own instances. toNative on the wrapper takes an
 * InteropLibrary argument. The cached variant installs a dispatched library as a child on its
 * first toNative and tracks this in a one-bit state. The uncached variant passes the shared
 * uncached InteropLibrary on every call instead.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonReplacingNativeWrapper.class)
public final class PythonReplacingNativeWrapperGen {

    /**
     * Used only inside the accepts assertions, to check that receivers do not also use dynamic
     * dispatch.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);
    /**
     * Serves both as the source of the dispatched child in the cached variant and as the uncached
     * library passed to toNative.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);

    static {
        // Registering at class initialization lets interop lookups for
        // PythonReplacingNativeWrapper reach this export.
        LibraryExport.register(PythonReplacingNativeWrapper.class, new InteropLibraryExports());
    }

    private PythonReplacingNativeWrapperGen() {
    }

    @GeneratedBy(PythonReplacingNativeWrapper.class)
    public static class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PythonReplacingNativeWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof PythonReplacingNativeWrapper;
            // A new instance per call, because each library stores the receiver's class and
            // accepts only that class.
            return new Uncached(receiver);
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PythonReplacingNativeWrapper;
            // Also per receiver, since the cached library keeps its own receiverClass, state and
            // child library.
            return new Cached(receiver);
        }

        @GeneratedBy(PythonReplacingNativeWrapper.class)
        public static class Cached extends InteropLibrary {

            /**
             * Exact runtime class of the first receiver; accepts and castExact both depend on it.
             */
            private final Class<? extends PythonReplacingNativeWrapper> receiverClass;

            /**
             * Bit 0b1 is set once the lib child has been installed by executeAndSpecialize.
             */
            @CompilationFinal private int state;
            /**
             * Null until the first toNative call reaches executeAndSpecialize.
             */
            @Child private InteropLibrary lib;

            protected Cached(Object receiver) {
                PythonReplacingNativeWrapper castReceiver = (PythonReplacingNativeWrapper) receiver;
                this.receiverClass = castReceiver.getClass();
            }

            @Override
            public boolean accepts(Object receiver_) {
                // The dynamic-dispatch check runs only for receivers of exactly the recorded
                // class.
                assert receiver_.getClass() != receiverClass ||
                                ((DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY.getUncached()).dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // isExact rejects subclasses and superclasses alike: a library created for a
                // subclass receiver does not accept a plain PythonReplacingNativeWrapper, and the
                // reverse is also true.
                return CompilerDirectives.isExact(receiver_, receiverClass);
            }

            @Override
            public boolean isPointer(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                // Messages on a cached library assume it has been adopted into a node tree.
                assert assertAdopted();
                // castExact lets the compiler rely on the exact recorded class when calling the
                // wrapper's methods.
                PythonReplacingNativeWrapper receiverCasted_ = CompilerDirectives.castExact(receiver_, receiverClass);
                return receiverCasted_.isPointer();
            }

            @Override
            public long asPointer(Object receiver_) throws UnsupportedMessageException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonReplacingNativeWrapper receiverCasted_ = CompilerDirectives.castExact(receiver_, receiverClass);
                return receiverCasted_.asPointer();
            }

            @Override
            public void toNative(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonReplacingNativeWrapper receiverCasted_ = CompilerDirectives.castExact(receiver_, receiverClass);
                // After the first toNative the child library is present, and the call skips
                // specialization.
                int state__ = state;
                if (state__ != 0) /* Fast path */ {
                    InteropLibrary libLibrary_ = this.lib;
                    if (libLibrary_ != null) {
                        receiverCasted_.toNative(libLibrary_);
                        return;
                    }
                }
                // Only the first toNative, or a call made before lib is visible, gets here and
                // leaves compiled code.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(receiverCasted_);
            }

            private void executeAndSpecialize(PythonReplacingNativeWrapper receiverCasted_) {
                int state__ = state;
                // createDispatched(3) builds a library that caches up to three receiver kinds
                // before it falls back to a generic form.
                InteropLibrary libLibrary_ = super.insert((INTEROP_LIBRARY.createDispatched(3)));
                libLibrary_ = Objects.requireNonNull(libLibrary_, "Specialization 'toNative(PythonReplacingNativeWrapper, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the new child fully visible before the field that publishes it.
                VarHandle.storeStoreFence();
                this.lib = libLibrary_;
                // The bit is set after lib is stored, so the fast path never sees the bit with lib
                // missing unless it reads stale values, which its null check covers.
                this.state = state__ = state__ | 0b1 /* add-active toNative(PythonReplacingNativeWrapper, InteropLibrary) */;
                receiverCasted_.toNative(libLibrary_);
            }

            @Override
            public NodeCost getCost() {
                // With one possible case, any non-zero state reports MONOMORPHIC.
                int state__ = state;
                if (state__ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        @GeneratedBy(PythonReplacingNativeWrapper.class)
        public static class Uncached extends InteropLibrary {

            /**
             * Recorded the same way as in Cached, so the uncached variant also accepts only
             * receivers of one exact class.
             */
            private final Class<? extends PythonReplacingNativeWrapper> receiverClass;

            protected Uncached(Object receiver) {
                PythonReplacingNativeWrapper castReceiver = (PythonReplacingNativeWrapper) receiver;
                this.receiverClass = castReceiver.getClass();
            }

            @TruffleBoundary
            @Override
            public boolean accepts(Object receiver_) {
                assert receiver_.getClass() != receiverClass ||
                                ((DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY.getUncached()).dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return CompilerDirectives.isExact(receiver_, receiverClass);
            }

            /**
             * Uncached libraries are used outside node trees, so adoption is refused.
             */
            @Override
            public final boolean isAdoptable() {
                return false;
            }

            @Override
            public final NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @TruffleBoundary
            @Override
            public boolean isPointer(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                // A plain cast is enough here because the uncached path is not compiled and
                // accepts has already checked the exact class.
                PythonReplacingNativeWrapper receiverCasted_ = (PythonReplacingNativeWrapper) receiver_;
                return receiverCasted_.isPointer();
            }

            @TruffleBoundary
            @Override
            public long asPointer(Object receiver_) throws UnsupportedMessageException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PythonReplacingNativeWrapper receiverCasted_ = (PythonReplacingNativeWrapper) receiver_;
                return receiverCasted_.asPointer();
            }

            @TruffleBoundary
            @Override
            public void toNative(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PythonReplacingNativeWrapper receiverCasted_ = (PythonReplacingNativeWrapper) receiver_;
                // Uses the shared uncached InteropLibrary on every call, because this variant
                // keeps no child nodes.
                receiverCasted_.toNative(INTEROP_LIBRARY.getUncached());
            }
        }
    }
}
