/*
 * Implements the interop messages toDisplayString, hasLanguage and getLanguage for
 * PythonLanguage.ForeignLanguageView. Every other InteropLibrary message is forwarded to the
 * object stored in the view's delegate field. Each library built here is wrapped by
 * createDelegate, and that wrapper uses ENABLED_MESSAGES to choose which messages are handled
 * locally and which go to the delegate. The Uncached variant looks up an uncached library for the
 * delegate on each call. The Cached variant fixes one delegate library when it is created, and
 * accepts only receivers whose delegate that library also accepts.
 */
package com.oracle.graal.python;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.Library;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.utilities.FinalBitSet;

@GeneratedBy(PythonLanguage.ForeignLanguageView.class)
final class ForeignLanguageViewGen {
    private ForeignLanguageViewGen() {
    }


    /**
     * This factory serves two purposes: it supplies the libraries for the delegate object, and it
     * is passed to createDelegate to build the forwarding wrapper around each export.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Only the accepts assertions use this, to check that an exact-class receiver does not also
     * declare dynamic dispatch.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Runs when the class is initialized and ties this export to the ForeignLanguageView
        // class, so that library lookups for that receiver type find it.
        LibraryExport.register(PythonLanguage.ForeignLanguageView.class,
                        new LibraryExport<?>[]{
                                new InteropLibraryExports()
                });
    }

    @GeneratedBy(PythonLanguage.ForeignLanguageView.class)
    static class InteropLibraryExports extends LibraryExport<InteropLibrary> {

            /**
             * Lists the only messages the view implements itself; the createDelegate wrapper sends
             * any message not in this set to the delegate.
             */
            static final FinalBitSet ENABLED_MESSAGES = createMessageBitSet(ForeignLanguageViewGen.INTEROP_LIBRARY_,
                            new String[]{"toDisplayString", "hasLanguage", "getLanguage"});


        private InteropLibraryExports() {
            super(InteropLibrary.class, PythonLanguage.ForeignLanguageView.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof PythonLanguage.ForeignLanguageView;
            // The uncached export is wrapped just like the cached one, so forwarded messages also
            // work on the slow path.
            InteropLibrary uncached = new Uncached(receiver);
            uncached = (InteropLibrary) createDelegate(ForeignLanguageViewGen.INTEROP_LIBRARY_, uncached);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PythonLanguage.ForeignLanguageView;
            // The Cached constructor builds the delegate's library once, so this call fixes the
            // export to the current receiver's delegate.
            return (InteropLibrary) createDelegate(ForeignLanguageViewGen.INTEROP_LIBRARY_, new Cached(receiver));
        }

            @GeneratedBy(PythonLanguage.ForeignLanguageView.class)
        static class Uncached extends InteropLibrary implements DelegateExport {

            /**
             * The exact runtime class is recorded so that accepts rejects subclasses, which could
             * carry their own exports.
             */
            private final Class<? extends PythonLanguage.ForeignLanguageView> receiverClass_;

            protected Uncached(Object receiver) {
                receiverClass_ = ((PythonLanguage.ForeignLanguageView) receiver).getClass();
            }

            @Override
            public FinalBitSet getDelegateExportMessages() {
                return InteropLibraryExports.ENABLED_MESSAGES;
            }

            @Override
            public Object readDelegateExport(Object receiver_) {
                // The object read here receives every message that is not in ENABLED_MESSAGES.
                return ((PythonLanguage.ForeignLanguageView) receiver_).delegate;
            }

            @Override
            public Library getDelegateExportLibrary(Object delegate_) {
                // A fresh uncached lookup per delegate lets one Uncached instance serve receivers
                // whose delegates differ in kind.
                return (InteropLibrary) ForeignLanguageViewGen.INTEROP_LIBRARY_.getUncached(delegate_);
            }
                @Override
            public final boolean isAdoptable() {
                // Not adoptable, so this shared instance is never inserted into a node tree.
                return false;
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object receiver) {
                assert receiver.getClass() != receiverClass_ || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) ==
                 null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // isExact accepts only the recorded class itself; an instance of a subclass gives
                // false.
                return CompilerDirectives.isExact(receiver, receiverClass_);
            }

            @Override
            @TruffleBoundary
            public boolean hasLanguage(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PythonLanguage.ForeignLanguageView UncachedHasLanguage_arg0_ = ((PythonLanguage.ForeignLanguageView) (receiver));
                // The cast is safe only because the assertion above checked the receiver; callers
                // must call accepts first.
                return UncachedHasLanguage_arg0_.hasLanguage();
            }

            @Override
            @TruffleBoundary
            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PythonLanguage.ForeignLanguageView UncachedGetLanguage_arg0_ = ((PythonLanguage.ForeignLanguageView) (receiver));
                return UncachedGetLanguage_arg0_.getLanguage();
            }

            @Override
            @TruffleBoundary
            public Object toDisplayString(Object arg0Value_, boolean arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                PythonLanguage.ForeignLanguageView arg0Value = (PythonLanguage.ForeignLanguageView) arg0Value_;
                // The view gets an interop library for its delegate, so it can use the wrapped
                // value when building the display string; on this path that library is looked up
                // again on each call.
                return arg0Value.toDisplayString(arg1Value, (InteropLibrary) ForeignLanguageViewGen.INTEROP_LIBRARY_.getUncached(arg0Value.delegate));
            }

            @Override
            public final NodeCost getCost() {
                // Reports MEGAMORPHIC because a single instance handles any receiver of the exact
                // class and any delegate.
                return NodeCost.MEGAMORPHIC;
            }

        }

            @GeneratedBy(PythonLanguage.ForeignLanguageView.class)
        static class Cached extends InteropLibrary implements DelegateExport {

            private final Class<? extends PythonLanguage.ForeignLanguageView> receiverClass_;
            /**
             * This is a child node so that it is adopted with this library. It is bound to the
             * kind of delegate seen in the constructor.
             */
            @Node.Child private InteropLibrary receiverDelegateInteropLibrary_;

            protected Cached(Object receiver) {
                PythonLanguage.ForeignLanguageView castReceiver_ = (PythonLanguage.ForeignLanguageView) receiver;
                // Specializes the delegate library to the delegate of the very first receiver;
                // every later receiver is measured against this choice in accepts.
                this.receiverDelegateInteropLibrary_ = (InteropLibrary) INTEROP_LIBRARY_.create(castReceiver_.delegate);
                this.receiverClass_ = castReceiver_.getClass();
            }

            @Override
            public FinalBitSet getDelegateExportMessages() {
                return InteropLibraryExports.ENABLED_MESSAGES;
            }

            @Override
            public Object readDelegateExport(Object receiver_) {
                // castExact lets the compiler assume the exact class and skip a type check when
                // reading the field.
                PythonLanguage.ForeignLanguageView castReceiver_ = CompilerDirectives.castExact(receiver_, receiverClass_);
                return castReceiver_.delegate;
            }

            @Override
            public Library getDelegateExportLibrary(Object delegate_) {
                return receiverDelegateInteropLibrary_;
            }

            @Override
            public boolean accepts(Object receiver) {
                assert receiver.getClass() != receiverClass_ || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null :
                    "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Both the class and the delegate must match. For example, a second view with a
                // delegate this library was not created for gives false, so that receiver needs
                // another library instance.
                if (CompilerDirectives.isExact(receiver, receiverClass_)) {
                    if (!receiverDelegateInteropLibrary_.accepts(((PythonLanguage.ForeignLanguageView) receiver).delegate)) {
                        return false;
                    }
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean hasLanguage(Object receiver) {
                // The assertion only checks the class. The delegate condition was already enforced
                // by accepts, which callers must consult first.
                assert CompilerDirectives.isExact(receiver, receiverClass_) : "Invalid library usage. Library does not accept given receiver.";
                PythonLanguage.ForeignLanguageView CachedHasLanguage_arg0_ = CompilerDirectives.castExact(receiver, receiverClass_);
                return CachedHasLanguage_arg0_.hasLanguage();
            }

            @Override
            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiver) throws UnsupportedMessageException {
                assert CompilerDirectives.isExact(receiver, receiverClass_) : "Invalid library usage. Library does not accept given receiver.";
                PythonLanguage.ForeignLanguageView CachedGetLanguage_arg0_ = CompilerDirectives.castExact(receiver, receiverClass_);
                return CachedGetLanguage_arg0_.getLanguage();
            }

            @Override
            public Object toDisplayString(Object arg0Value_, boolean arg1Value) {
                assert CompilerDirectives.isExact(arg0Value_, receiverClass_) : "Invalid library usage. Library does not accept given receiver.";
                PythonLanguage.ForeignLanguageView arg0Value = CompilerDirectives.castExact(arg0Value_, receiverClass_);
                // Reuses the delegate library bound in the constructor instead of looking one up
                // per call.
                InteropLibrary lib__ = receiverDelegateInteropLibrary_;
                return arg0Value.toDisplayString(arg1Value, lib__);
            }

            @Override
            public NodeCost getCost() {
                // MONOMORPHIC because this instance is bound to one receiver class and one
                // delegate library.
                return NodeCost.MONOMORPHIC;
            }

        }

    }
}
