/*
 * Exposes PyProcsWrapper to Truffle interop by forwarding the isExecutable, execute, isPointer,
 * asPointer and toNative messages to the wrapper's own methods of the same names. The static
 * initializer registers InteropLibraryExports for PyProcsWrapper, and that export hands out either
 * a Cached or an Uncached InteropLibrary per receiver. Cached records the receiver's exact class
 * and uses isExact/castExact so compiled code can rely on that class. Uncached is never adopted
 * into a tree, reports megamorphic cost and runs each message behind a TruffleBoundary with a
 * plain cast. Every message asserts accepts(receiver) before delegating.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(PyProcsWrapper.class)
public final class PyProcsWrapperGen {

    /**
     * Resolved once and used only inside the accepts assertions, to check that a matching receiver
     * does not also redirect itself through DynamicDispatchLibrary.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    private PyProcsWrapperGen() {
    }

    static {
        // Runs once when this class is initialized, binding PyProcsWrapper receivers to the
        // InteropLibrary export below.
        LibraryExport.register(PyProcsWrapper.class,
                        new InteropLibraryExports());
    }

    @GeneratedBy(PyProcsWrapper.class)
    public static class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Declares that this export implements InteropLibrary for receivers whose class is
            // PyProcsWrapper.
            super(InteropLibrary.class, PyProcsWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiverValue) {
            // Only checked with assertions enabled; without them a wrong receiver fails on the
            // cast in the Uncached constructor instead.
            assert receiverValue instanceof PyProcsWrapper;
            InteropLibrary reflectionExport = new Uncached(receiverValue);
            return reflectionExport;
        }

        @Override
        protected InteropLibrary createCached(Object receiverValue) {
            assert receiverValue instanceof PyProcsWrapper;
            return new Cached(receiverValue);
        }

        @GeneratedBy(PyProcsWrapper.class)
        public static class Cached extends InteropLibrary {

            /**
             * Exact runtime class of the receiver this library was created for; a subclass
             * instance records the subclass, so one Cached instance never serves two different
             * classes.
             */
            private final Class<? extends PyProcsWrapper> receiverClass_;

            protected Cached(Object receiverValue) {
                PyProcsWrapper receiver_ = ((PyProcsWrapper) receiverValue);
                this.receiverClass_ = (Class<? extends PyProcsWrapper>) receiver_.getClass();
            }

            @Override
            public boolean accepts(Object receiver_) {
                // The assertion requires that a receiver of the recorded class does not redirect
                // itself through dynamic dispatch; the result is true only for exactly the
                // recorded class, so an instance of a subclass or a superclass is rejected.
                assert receiver_.getClass() != this.receiverClass_ || ((DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY_.getUncached()).dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return CompilerDirectives.isExact(receiver_, this.receiverClass_);
            }

            @Override
            public boolean isExecutable(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                // castExact lets the compiler treat the receiver as exactly receiverClass_, which
                // accepts has already established on this path.
                PyProcsWrapper castedReceiver_ = (PyProcsWrapper) CompilerDirectives.castExact(receiver_, this.receiverClass_);
                boolean result_ = castedReceiver_.isExecutable();
                return result_;
            }

            @Override
            public Object execute(Object receiver_, Object... arguments0) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper castedReceiver_ = (PyProcsWrapper) CompilerDirectives.castExact(receiver_, this.receiverClass_);
                // The argument array is passed on unchanged, so arity and argument-type checks,
                // and the declared exceptions, come from PyProcsWrapper.execute.
                Object result_ = castedReceiver_.execute(arguments0);
                return result_;
            }

            @Override
            public boolean isPointer(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper castedReceiver_ = (PyProcsWrapper) CompilerDirectives.castExact(receiver_, this.receiverClass_);
                boolean result_ = castedReceiver_.isPointer();
                return result_;
            }

            @Override
            public long asPointer(Object receiver_) throws UnsupportedMessageException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper castedReceiver_ = (PyProcsWrapper) CompilerDirectives.castExact(receiver_, this.receiverClass_);
                // Any UnsupportedMessageException from the wrapper propagates to the interop
                // caller unchanged.
                long result_ = castedReceiver_.asPointer();
                return result_;
            }

            @Override
            public void toNative(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper castedReceiver_ = (PyProcsWrapper) CompilerDirectives.castExact(receiver_, this.receiverClass_);
                // Returns nothing; the conversion happens entirely inside PyProcsWrapper.toNative.
                castedReceiver_.toNative();
                return;
            }

        }

        @GeneratedBy(PyProcsWrapper.class)
        public static class Uncached extends InteropLibrary {

            /**
             * Same exact-class capture as in Cached, so accepts behaves identically for both
             * variants.
             */
            private final Class<? extends PyProcsWrapper> receiverClass_;

            protected Uncached(Object receiverValue) {
                PyProcsWrapper receiver_ = ((PyProcsWrapper) receiverValue);
                this.receiverClass_ = (Class<? extends PyProcsWrapper>) receiver_.getClass();
            }

            /**
             * Kept out of partial evaluation because this single instance is reached from
             * uncached, non-compiled call paths.
             */
            @TruffleBoundary
            @Override
            public boolean accepts(Object receiver_) {
                assert receiver_.getClass() != this.receiverClass_ || ((DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY_.getUncached()).dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return CompilerDirectives.isExact(receiver_, this.receiverClass_);
            }

            /**
             * Not adoptable, so the instance is never inserted as a child of another node and is
             * called directly.
             */
            @Override
            public final boolean isAdoptable() {
                return false;
            }

            @Override
            public final NodeCost getCost() {
                // Megamorphic cost reflects that no per-receiver specialization is kept here.
                return NodeCost.MEGAMORPHIC;
            }

            @TruffleBoundary
            @Override
            public boolean isExecutable(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                // A plain cast suffices because no exact-class assumption is fed to the compiler
                // on this path.
                PyProcsWrapper castedReceiver_ = (PyProcsWrapper) receiver_;
                boolean result_ = castedReceiver_.isExecutable();
                return result_;
            }

            @TruffleBoundary
            @Override
            public Object execute(Object receiver_, Object... arguments0) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper castedReceiver_ = (PyProcsWrapper) receiver_;
                Object result_ = castedReceiver_.execute(arguments0);
                return result_;
            }

            @TruffleBoundary
            @Override
            public boolean isPointer(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper castedReceiver_ = (PyProcsWrapper) receiver_;
                boolean result_ = castedReceiver_.isPointer();
                return result_;
            }

            @TruffleBoundary
            @Override
            public long asPointer(Object receiver_) throws UnsupportedMessageException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper castedReceiver_ = (PyProcsWrapper) receiver_;
                long result_ = castedReceiver_.asPointer();
                return result_;
            }

            @TruffleBoundary
            @Override
            public void toNative(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper castedReceiver_ = (PyProcsWrapper) receiver_;
                castedReceiver_.toNative();
                return;
            }

        }
    }
}
