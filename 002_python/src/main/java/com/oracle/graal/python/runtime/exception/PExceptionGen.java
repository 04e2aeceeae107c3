/*
 * Makes PException answer interop messages, partly by itself and partly through the Python
 * exception object it wraps. Five messages are answered by PException's own methods: isException,
 * getExceptionType, throwException, hasSourceLocation and getSourceLocation. Every other
 * InteropLibrary message is forwarded to pythonException by the delegate wrapper that
 * createDelegate builds around each node. Loading the class registers the export, which then
 * supplies a Cached node per receiver or an Uncached node for slow-path calls. The Cached node
 * creates its child nodes on first use and tracks them in one int bitset, state_0_, which it
 * shares with an inlined branch profile.
 */
package com.oracle.graal.python.runtime.exception;

import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.ExceptionType;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.Library;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.source.SourceSection;
import com.oracle.truffle.api.utilities.FinalBitSet;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PException.class)
final class PExceptionGen {
    /**
     * Resolved once and shared: it builds the delegate wrappers, the Cached node's delegate
     * library and the dispatched library used by getExceptionType.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);
    /**
     * Used only inside the accepts assertions, to check that a PException receiver has no dynamic
     * dispatch target.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    private PExceptionGen() {
    }

    static {
        // register the interop library export for PException
        LibraryExport.register(PException.class, new InteropLibraryExports());
    }

    @GeneratedBy(PException.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        /**
         * createDelegate reads this set through getDelegateExportMessages. A message in the set is
         * answered by the methods below, and any message outside it is sent to the library
         * returned by getDelegateExportLibrary.
         */
        static final FinalBitSet ENABLED_MESSAGES = createMessageBitSet(
                        INTEROP_LIBRARY_,
                        "isException",
                        "getExceptionType",
                        "throwException",
                        "hasSourceLocation",
                        "getSourceLocation"
                        );

        private InteropLibraryExports() {
            super(InteropLibrary.class, PException.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Uncached keeps no per-receiver state, so each call makes a fresh one, wrapped so
            // that non-enabled messages reach the uncached library of the delegate.
            assert receiver instanceof PException;
            InteropLibrary uncached = createDelegate(INTEROP_LIBRARY_, new Uncached());
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PException;
            // The Cached node builds its delegate library from this receiver's pythonException, so
            // it stays tied to that delegate until accepts refuses a receiver.
            return createDelegate(INTEROP_LIBRARY_, new Cached(receiver));
        }

        /**
         * Per-call-site node: messages that need a helper node create it on the first call, adopt
         * it as a child and record it in state_0_, so later calls take the fast path.
         */
        @GeneratedBy(PException.class)
        private static final class Cached extends InteropLibrary implements DelegateExport {

            /* delegation */
            @Child private InteropLibrary receiverPythonExceptionInteropLibrary_;

            /* interop getExceptionType message */
            @Child private InteropLibrary getExceptionTypeNode__getExceptionType_lib_;
            private static final InlineSupport.StateField STATE_0_GetExceptionSourceLocationNode__UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                                "state_0_");
            /**
             * Bit 0 is set once the getExceptionType library exists, bit 1 once the GIL node
             * exists, and bit 2 belongs to the inlined profile. CompilationFinal lets compiled
             * code treat the value as constant; each specialization invalidates that code before
             * changing it.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private GilNode throwExceptionNode__throwException_gil_;
            /**
             * Static and shared by every Cached node, this profile keeps its only bit at offset 2
             * of the state_0_ field of whichever node is passed to it.
             */
            private static final InlinedBranchProfile INLINED_GET_EXCEPTION_SOURCE_LOCATION_NODE__GET_EXCEPTION_SOURCE_LOCATION_UNSUPPORTED_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(
                                InlinedBranchProfile.class, STATE_0_GetExceptionSourceLocationNode__UPDATER.subUpdater(2, 1)));

            protected Cached(Object receiver) {
                PException castReceiver = (PException) receiver;
                // The receiver must be a PException, otherwise this cast throws.
                receiverPythonExceptionInteropLibrary_ = INTEROP_LIBRARY_.create(castReceiver.pythonException);
            }

            @Override
            public FinalBitSet getDelegateExportMessages() {
                return ENABLED_MESSAGES;
            }

            @Override
            public Object readDelegateExport(Object receiver) {
                return ((PException) receiver).pythonException;
            }

            @Override
            public Library getDelegateExportLibrary(Object delegate) {
                // The delegate argument is ignored. The library made in the constructor is
                // returned, which is sound only because accepts has already checked that this
                // library accepts the receiver's pythonException.
                return receiverPythonExceptionInteropLibrary_;
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof PException) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                if (!(receiver instanceof PException)) {
                    return false;
                }
                // A receiver whose wrapped object the cached delegate library does not accept is
                // refused here, so the caller makes a new node for it.
                if (!receiverPythonExceptionInteropLibrary_.accepts(((PException) receiver).pythonException)) {
                    return false;
                }
                return true;
            }

            @Override
            public boolean isException(Object arg0Receiver) {
                assert arg0Receiver instanceof PException : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PException reveiver_ = (PException) arg0Receiver;
                return reveiver_.isException();
            }

            @Override
            public ExceptionType getExceptionType(Object arg0Receiver) throws UnsupportedMessageException {
                assert arg0Receiver instanceof PException : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PException reveiver_ = (PException) arg0Receiver;
                // The fast path needs both the state bit and a non-null field, so a node still in
                // its initial state never calls getExceptionType with a null library.
                int state = state_0_;
                InteropLibrary lib;
                if (((state & 0b1) != 0)
                                && ((lib = this.getExceptionTypeNode__getExceptionType_lib_) != null)) {
                    return reveiver_.getExceptionType(lib);
                } else {
                    // The first call changes this node, so any compiled code that assumed the
                    // uninitialized state is deoptimized before specializing.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return this.getExceptionTypeNode_AndSpecialize_(reveiver_, state);
                }
            }

            /**
             * Creates a dispatched library with a cache limit of 1 and adopts it with insert. It
             * publishes the field after a store-store fence, so a reader that sees the field also
             * sees a fully built node, then sets bit 0 and answers the current call. Example: a
             * state of 0b10 becomes 0b11.
             */
            private ExceptionType getExceptionTypeNode_AndSpecialize_(PException reveiver_, int state) throws UnsupportedMessageException {
                InteropLibrary lib = (InteropLibrary) this.insert(INTEROP_LIBRARY_.createDispatched(1));
                Objects.requireNonNull(lib, "Specialization 'getExceptionType(PException, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getExceptionTypeNode__getExceptionType_lib_ = lib;
                state |= 0b1;
                this.state_0_ = state;
                return reveiver_.getExceptionType(lib);
            }

            @Override
            public NodeCost getCost() {
                // Only bit 0 is checked, so a node that has only specialized throwException still
                // reports UNINITIALIZED.
                int fastPathState = this.state_0_ & (0b1);
                if (fastPathState == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public RuntimeException throwException(Object arg0Receiver) throws UnsupportedMessageException {
                assert arg0Receiver instanceof PException : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PException reveiver_ = (PException) arg0Receiver;
                // Follows the same pattern as getExceptionType, but uses bit 1 and the GIL node.
                int state = state_0_;
                GilNode gil;
                if (((state & 0b10) != 0)
                                && ((gil = this.throwExceptionNode__throwException_gil_) != null)) {
                    return reveiver_.throwException(gil);
                } else {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return this.throwExceptionNode_AndSpecialize_(reveiver_, state);
                }
            }

            /**
             * Follows the same steps as the getExceptionType specialization with a GilNode from
             * GilNode.create. Example: a state of 0b01 becomes 0b11.
             */
            private RuntimeException throwExceptionNode_AndSpecialize_(PException reveiver_, int state) {
                GilNode gil = (GilNode) this.insert(GilNode.create());
                Objects.requireNonNull(gil, "Specialization 'throwException(PException, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.throwExceptionNode__throwException_gil_ = gil;
                state |= 0b10;
                this.state_0_ = state;
                return reveiver_.throwException(gil);
            }

            @Override
            public boolean hasSourceLocation(Object arg0Receiver) {
                assert arg0Receiver instanceof PException : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PException reveiver_ = (PException) arg0Receiver;
                return reveiver_.hasSourceLocation();
            }

            @Override
            public SourceSection getSourceLocation(Object arg0Receiver) throws UnsupportedMessageException {
                assert arg0Receiver instanceof PException : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PException reveiver_ = (PException) arg0Receiver;
                // This node is passed as the inlining target, so the static profile reads and
                // writes bit 2 of this node's own state_0_.
                Node getSourceLocationNode__getExceptionSourceLocation_this__ = this;
                return reveiver_.getExceptionSourceLocation(getSourceLocationNode__getExceptionSourceLocation_this__, INLINED_GET_EXCEPTION_SOURCE_LOCATION_NODE__GET_EXCEPTION_SOURCE_LOCATION_UNSUPPORTED_PROFILE_);
            }

        }

        /**
         * Slow-path variant that serves any PException. It cannot be adopted into a tree, reports
         * MEGAMORPHIC, and runs each message behind a TruffleBoundary, using uncached libraries,
         * an uncached GIL node and an uncached profile where the Cached node uses children.
         */
        @GeneratedBy(PException.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary implements DelegateExport {

            protected Uncached() {
            }

            @Override
            public FinalBitSet getDelegateExportMessages() {
                return ENABLED_MESSAGES;
            }

            @Override
            public Object readDelegateExport(Object receiver) {
                return ((PException) receiver).pythonException;
            }

            @Override
            public Library getDelegateExportLibrary(Object delegate) {
                // This node keeps no children, so an uncached library is looked up for each
                // delegate on every call.
                return INTEROP_LIBRARY_.getUncached(delegate);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof PException) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Unlike Cached, the wrapped pythonException is not checked, since the delegate
                // library is looked up for each object.
                return receiver instanceof PException;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isException(Object arg0Receiver) {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PException reveiver_ = (PException) arg0Receiver;
                return reveiver_.isException();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public ExceptionType getExceptionType(Object arg0Receiver) throws UnsupportedMessageException {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PException reveiver_ = (PException) arg0Receiver;
                // Uses the generic uncached InteropLibrary, where Cached uses a library dispatched
                // on the argument.
                return reveiver_.getExceptionType(INTEROP_LIBRARY_.getUncached());
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public RuntimeException throwException(Object arg0Receiver) {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PException reveiver_ = (PException) arg0Receiver;
                // Uses the shared uncached GIL node, since this node cannot hold a child.
                return reveiver_.throwException(GilNode.getUncached());
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasSourceLocation(Object arg0Receiver) {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PException reveiver_ = (PException) arg0Receiver;
                return reveiver_.hasSourceLocation();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public SourceSection getSourceLocation(Object arg0Receiver) throws UnsupportedMessageException {
                assert accepts(arg0Receiver) : "Invalid library usage. Library does not accept given receiver.";
                PException reveiver_ = (PException) arg0Receiver;
                Node getSourceLocationNode__getExceptionSourceLocation_this__ = this;
                // The uncached branch profile keeps no state, so this node needs no state field.
                return reveiver_.getExceptionSourceLocation(getSourceLocationNode__getExceptionSourceLocation_this__,
                                InlinedBranchProfile.getUncached());
            }

        }
    }
}
