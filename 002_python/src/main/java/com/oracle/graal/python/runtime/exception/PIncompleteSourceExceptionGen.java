/*
 * Makes PIncompleteSourceException answer interop messages by calling the same-named methods on
 * the receiver; getSourceLocation goes to getExceptionSourceLocation. No delegate is used, so a
 * message not overridden here keeps InteropLibrary's default behavior. Both the Cached and the
 * Uncached node record the receiver's runtime class when created and accept only objects of
 * exactly that class, so an instance of a subclass gets its own node. Loading the class registers
 * the export. Cached casts with castExact so compiled code can rely on the exact type, while
 * Uncached casts plainly behind a TruffleBoundary.
 */
package com.oracle.graal.python.runtime.exception;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.ExceptionType;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

@GeneratedBy(PIncompleteSourceException.class)
public final class PIncompleteSourceExceptionGen {
    /**
     * Used only in the accepts assertions, to check that a receiver of the recorded class has no
     * dynamic dispatch target.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    private PIncompleteSourceExceptionGen() {
    }

    static {
        // register the interop library export for PIncompleteSourceException
        LibraryExport.register(PIncompleteSourceException.class, new InteropLibraryExports());
    }

    @GeneratedBy(PIncompleteSourceException.class)
    public static class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PIncompleteSourceException.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof PIncompleteSourceException;
            // A new Uncached is made on each call and bound to this receiver's class, not to every
            // PIncompleteSourceException.
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PIncompleteSourceException;
            // No helper nodes are needed: every message is a direct call on the receiver.
            return new Cached(receiver);
        }

        @GeneratedBy(PIncompleteSourceException.class)
        public static class Cached extends InteropLibrary {
            private final Class<? extends PIncompleteSourceException> receiverClass_;

            protected Cached(Object receiver) {
                PIncompleteSourceException castReceiver = (PIncompleteSourceException) receiver;
                // The class comes from the receiver itself, so a subclass instance yields a node
                // bound to that subclass.
                receiverClass_ = ((Class<? extends PIncompleteSourceException>) (castReceiver.getClass()));
            }

            @Override
            public boolean accepts(Object receiver) {
                // The dispatch assertion runs only for receivers of the recorded class, which are
                // the only ones this node can accept.
                assert receiver.getClass() != receiverClass_ || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // This compares the exact class, so an instance of a subclass or of a superclass
                // is refused. Example: a node built for PIncompleteSourceException rejects a
                // subclass instance, which then gets its own node.
                return CompilerDirectives.isExact(receiver, receiverClass_);
            }

            @Override
            public boolean isException(Object arg0Receiver) {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                // This exact-class cast relies on accepts having matched receiverClass_; an object
                // of any other class fails the cast.
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (CompilerDirectives.castExact(arg0Receiver, receiverClass_)));
                return reveiver_.isException();
            }

            @Override
            public RuntimeException throwException(Object arg0Receiver) throws UnsupportedMessageException {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (CompilerDirectives.castExact(arg0Receiver, receiverClass_)));
                // Unlike PException's throwException, this one takes no GIL node, so the node
                // needs no child.
                return reveiver_.throwException();
            }

            @Override
            public ExceptionType getExceptionType(Object arg0Receiver) throws UnsupportedMessageException {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (CompilerDirectives.castExact(arg0Receiver, receiverClass_)));
                return reveiver_.getExceptionType();
            }

            @Override
            public boolean isExceptionIncompleteSource(Object arg0Receiver) throws UnsupportedMessageException {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (CompilerDirectives.castExact(arg0Receiver, receiverClass_)));
                return reveiver_.isExceptionIncompleteSource();
            }

            @Override
            public boolean hasExceptionMessage(Object arg0Receiver) {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (CompilerDirectives.castExact(arg0Receiver, receiverClass_)));
                return reveiver_.hasExceptionMessage();
            }

            @Override
            public Object getExceptionMessage(Object arg0Receiver) throws UnsupportedMessageException {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (CompilerDirectives.castExact(arg0Receiver, receiverClass_)));
                return reveiver_.getExceptionMessage();
            }

            @Override
            public boolean hasSourceLocation(Object arg0Receiver) {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (CompilerDirectives.castExact(arg0Receiver, receiverClass_)));
                return reveiver_.hasSourceLocation();
            }

            @Override
            public SourceSection getSourceLocation(Object arg0Receiver) throws UnsupportedMessageException {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (CompilerDirectives.castExact(arg0Receiver, receiverClass_)));
                // The interop getSourceLocation message is mapped to the receiver's
                // getExceptionSourceLocation.
                return reveiver_.getExceptionSourceLocation();
            }

        }

        /**
         * Slow-path variant: it still stores and checks the exact receiver class, cannot be
         * adopted, reports MEGAMORPHIC, and runs each message behind a TruffleBoundary.
         */
        @GeneratedBy(PIncompleteSourceException.class)
        public static class Uncached extends InteropLibrary {
            private final Class<? extends PIncompleteSourceException> receiverClass_;

            protected Uncached(Object receiver) {
                // Because the class is fixed here, even the uncached node accepts only receivers
                // of this exact class.
                receiverClass_ = ((Class<? extends PIncompleteSourceException>) (((PIncompleteSourceException) (receiver)).getClass()));
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                assert receiver.getClass() != receiverClass_ || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // This is the same exact-class check as in Cached; a subclass instance is refused.
                return CompilerDirectives.isExact(receiver, receiverClass_);
            }

            @Override
            public final boolean isAdoptable() {
                return false;
            }

            @Override
            public final NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isException(Object arg0Receiver) {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                // A plain cast: Uncached does not use castExact and relies on the caller having
                // passed an accepted receiver.
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (arg0Receiver));
                return reveiver_.isException();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public RuntimeException throwException(Object arg0Receiver) throws UnsupportedMessageException {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (arg0Receiver));
                // No GIL node is passed, so the uncached path needs no uncached helper either.
                return reveiver_.throwException();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public ExceptionType getExceptionType(Object arg0Receiver) throws UnsupportedMessageException {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (arg0Receiver));
                return reveiver_.getExceptionType();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isExceptionIncompleteSource(Object arg0Receiver) throws UnsupportedMessageException {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (arg0Receiver));
                return reveiver_.isExceptionIncompleteSource();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasExceptionMessage(Object arg0Receiver) {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (arg0Receiver));
                return reveiver_.hasExceptionMessage();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object getExceptionMessage(Object arg0Receiver) throws UnsupportedMessageException {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (arg0Receiver));
                return reveiver_.getExceptionMessage();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasSourceLocation(Object arg0Receiver) {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (arg0Receiver));
                return reveiver_.hasSourceLocation();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public SourceSection getSourceLocation(Object arg0Receiver) throws UnsupportedMessageException {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PIncompleteSourceException reveiver_ = ((PIncompleteSourceException) (arg0Receiver));
                // Maps to getExceptionSourceLocation, the same as in Cached.
                return reveiver_.getExceptionSourceLocation();
            }

        }
    }
}
