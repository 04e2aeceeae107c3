/*
 * Gives TruffleObjectNativeWrapper the InteropLibrary pointer messages (isPointer, asPointer and
 * toNative) by forwarding each of them to the wrapper's own method of the same name. A static
 * initializer registers the export when the class is initialized. The export then supplies one of
 * two library variants. Cached is meant for compiled code: it checks the receiver's exact class
 * and uses exact casts the compiler can fold. Uncached runs each message behind a TruffleBoundary
 * and cannot be adopted into a node tree. Both variants record the concrete class of the receiver
 * they were built for and accept only receivers of exactly that class.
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

@GeneratedBy(TruffleObjectNativeWrapper.class)
public final class TruffleObjectNativeWrapperGen {

    /**
     * Resolved once per class. It is read only inside the accepts assertions, to check that a
     * receiver of the recorded class has no dynamic dispatch target.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    private TruffleObjectNativeWrapperGen() {
    }

    static {
        // Runs once, when this class is initialized, and ties the export to
        // TruffleObjectNativeWrapper receivers.
        LibraryExport.register(TruffleObjectNativeWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(TruffleObjectNativeWrapper.class)
    public static class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, TruffleObjectNativeWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiverValue) {
            // This is only an assertion; with assertions disabled, a wrong receiver fails at the
            // cast in the constructor with a ClassCastException instead.
            assert receiverValue instanceof TruffleObjectNativeWrapper;
            InteropLibrary uncached = new Uncached(receiverValue);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiverValue) {
            assert receiverValue instanceof TruffleObjectNativeWrapper;
            return new Cached(receiverValue);
        }

        @GeneratedBy(TruffleObjectNativeWrapper.class)
        public static class Cached extends InteropLibrary {

            private final Class<? extends TruffleObjectNativeWrapper> receiverClass_;

            protected Cached(Object receiverValue) {
                TruffleObjectNativeWrapper receiver = (TruffleObjectNativeWrapper) receiverValue;
                // Records getClass() rather than the declared type. A library built for a subclass
                // instance therefore rejects plain TruffleObjectNativeWrapper receivers, and the
                // reverse also holds.
                receiverClass_ = receiver.getClass();
            }

            @Override
            public boolean accepts(Object receiver) {
                // The assertion holds for receivers of another class, and for the recorded class
                // only when dynamic dispatch returns null for the receiver, so a statically
                // exported receiver never also declares a dispatch target.
                assert receiver.getClass() != receiverClass_ || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // isExact matches the class exactly, so subclasses are rejected, and it lets the
                // compiler treat the class check as a constant test.
                return CompilerDirectives.isExact(receiver, receiverClass_);
            }

            @Override
            public boolean isPointer(Object arg0Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                // castExact tells the compiler the receiver's precise class, so the call to the
                // wrapper method can be bound directly instead of dispatched virtually.
                TruffleObjectNativeWrapper arg0 = CompilerDirectives.castExact(arg0Value, receiverClass_);
                return arg0.isPointer();
            }

            @Override
            public long asPointer(Object arg0Value) throws UnsupportedMessageException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                TruffleObjectNativeWrapper arg0 = CompilerDirectives.castExact(arg0Value, receiverClass_);
                // An UnsupportedMessageException thrown by the wrapper propagates unchanged to the
                // interop caller.
                return arg0.asPointer();
            }

            @Override
            public void toNative(Object arg0Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                TruffleObjectNativeWrapper arg0 = CompilerDirectives.castExact(arg0Value, receiverClass_);
                arg0.toNative();
            }

        }
        @GeneratedBy(TruffleObjectNativeWrapper.class)
        public static class Uncached extends InteropLibrary {

            private final Class<? extends TruffleObjectNativeWrapper> receiverClass_;

            protected Uncached(Object receiverValue) {
                TruffleObjectNativeWrapper receiver = (TruffleObjectNativeWrapper) receiverValue;
                receiverClass_ = receiver.getClass();
            }

            /**
             * The boundary keeps partial evaluation from inlining this uncached path into compiled
             * code.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                assert receiver.getClass() != receiverClass_ || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return CompilerDirectives.isExact(receiver, receiverClass_);
            }

            @Override
            public final boolean isAdoptable() {
                return false;
            }

            @Override
            public final NodeCost getCost() {
                // Reports MEGAMORPHIC because the instance is not specialized to any call site.
                return NodeCost.MEGAMORPHIC;
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isPointer(Object arg0Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                // A plain cast is enough here, since the code runs behind a boundary and gains
                // nothing from the exact-class hint.
                TruffleObjectNativeWrapper arg0 = (TruffleObjectNativeWrapper) arg0Value;
                return arg0.isPointer();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public long asPointer(Object arg0Value) throws UnsupportedMessageException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                TruffleObjectNativeWrapper arg0 = (TruffleObjectNativeWrapper) arg0Value;
                return arg0.asPointer();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public void toNative(Object arg0Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                TruffleObjectNativeWrapper arg0 = (TruffleObjectNativeWrapper) arg0Value;
                arg0.toNative();
            }

        }
    }
}
