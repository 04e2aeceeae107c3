/*
 * Makes JavaModuleBuiltins.PUnsignedBytesWrapper answer four InteropLibrary array messages
 * (hasArrayElements, isArrayElementReadable, getArraySize, readArrayElement) by calling the
 * wrapper's own methods, each handed an InteropLibrary bound to the wrapper's delegate field.
 * Messages outside that set are routed to the delegate object through the DelegateExport hooks.
 * The export is registered in a static initializer, and InteropLibraryExports hands out one of two
 * implementations. Uncached looks up uncached libraries on every call behind TruffleBoundary and
 * accepts any wrapper. Cached keeps a library created for one delegate, and builds its element
 * library and GIL node lazily on the first readArrayElement call, recording that in state_.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.Library;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.utilities.FinalBitSet;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(JavaModuleBuiltins.PUnsignedBytesWrapper.class)
@SuppressWarnings({"all", "static-method", "unused"})
final class PUnsignedBytesWrapperGen {

    private PUnsignedBytesWrapperGen() {
    }

    // Library factories resolved once and shared by both implementations, for creating interop
    // libraries and for the dynamic-dispatch check in accepts.
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Runs when this class is initialized; until then the library system has no export for the
        // wrapper class, so the wrapper cannot be used through InteropLibrary.
        LibraryExport.register(JavaModuleBuiltins.PUnsignedBytesWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(JavaModuleBuiltins.PUnsignedBytesWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        /**
         * The messages this export implements itself; createDelegate uses this set to send these
         * four calls to the wrapper's methods and every other InteropLibrary message to the
         * delegate.
         */
        static final FinalBitSet ENABLED_MESSAGES = createMessageBitSet(INTEROP_LIBRARY_, "hasArrayElements", "isArrayElementReadable", "getArraySize", "readArrayElement");

        private InteropLibraryExports() {
            super(InteropLibrary.class, JavaModuleBuiltins.PUnsignedBytesWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Only checked when assertions are enabled; callers must pass a wrapper instance.
            assert receiver instanceof JavaModuleBuiltins.PUnsignedBytesWrapper;
            InteropLibrary uncached = new InteropLibraryExports.Uncached();
            // The plain Uncached instance is wrapped by createDelegate so that non-exported
            // messages reach the delegate.
            return (InteropLibrary) createDelegate(INTEROP_LIBRARY_, uncached);
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof JavaModuleBuiltins.PUnsignedBytesWrapper;
            // Each Cached instance is created for a specific receiver, because its constructor
            // binds a library to that receiver's delegate.
            return (InteropLibrary) createDelegate(INTEROP_LIBRARY_, new InteropLibraryExports.Cached(receiver));
        }

        @DenyReplace
        @GeneratedBy(JavaModuleBuiltins.PUnsignedBytesWrapper.class)
        private static final class Uncached extends InteropLibrary implements DelegateExport {

            protected Uncached() {
            }

            public FinalBitSet getDelegateExportMessages() {
                return ENABLED_MESSAGES;
            }

            public Object readDelegateExport(Object receiver) {
                // Reads the delegate from the receiver passed in, not from any stored field, so
                // each wrapper forwards to its own delegate.
                return ((JavaModuleBuiltins.PUnsignedBytesWrapper) receiver).delegate;
            }

            public Library getDelegateExportLibrary(Object delegate) {
                return INTEROP_LIBRARY_.getUncached(delegate);
            }

            @TruffleBoundary
            public boolean accepts(Object receiver) {
                // Under assertions, rejects a wrapper type that also resolves through
                // DynamicDispatchLibrary, since that dispatch would bypass this export.
                assert !(receiver instanceof JavaModuleBuiltins.PUnsignedBytesWrapper) ||
                                (DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null) : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // No delegate check is needed here, unlike Cached.accepts, because every method
                // looks up libraries for the current delegate.
                return receiver instanceof JavaModuleBuiltins.PUnsignedBytesWrapper;
            }

            @Override
            public boolean isAdoptable() {
                // The instance is shared and must not be inserted into a node tree as a child.
                return false;
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @TruffleBoundary
            public boolean hasArrayElements(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                JavaModuleBuiltins.PUnsignedBytesWrapper wrapper = (JavaModuleBuiltins.PUnsignedBytesWrapper) receiverValue;
                // The delegate's uncached library lets the wrapper ask the delegate whether it is
                // an array.
                return wrapper.hasArrayElements((InteropLibrary) INTEROP_LIBRARY_.getUncached(wrapper.delegate));
            }

            @TruffleBoundary
            public boolean isArrayElementReadable(Object receiverValue, long index) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                JavaModuleBuiltins.PUnsignedBytesWrapper wrapper = (JavaModuleBuiltins.PUnsignedBytesWrapper) receiverValue;
                return wrapper.isArrayElementReadable(index, (InteropLibrary) INTEROP_LIBRARY_.getUncached(wrapper.delegate));
            }

            @TruffleBoundary
            public long getArraySize(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                JavaModuleBuiltins.PUnsignedBytesWrapper wrapper = (JavaModuleBuiltins.PUnsignedBytesWrapper) receiverValue;
                return wrapper.getArraySize((InteropLibrary) INTEROP_LIBRARY_.getUncached(wrapper.delegate));
            }

            @TruffleBoundary
            public Object readArrayElement(Object receiverValue, long index)
                            throws InvalidArrayIndexException, UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                JavaModuleBuiltins.PUnsignedBytesWrapper wrapper = (JavaModuleBuiltins.PUnsignedBytesWrapper) receiverValue;
                // Besides the delegate's library, passes a receiver-independent uncached
                // InteropLibrary for element values and the uncached GilNode, matching the three
                // extra parameters that Cached fills from its lazily created nodes.
                return wrapper.readArrayElement(index, (InteropLibrary) INTEROP_LIBRARY_.getUncached(wrapper.delegate), (InteropLibrary) INTEROP_LIBRARY_.getUncached(), GilNode.getUncached());
            }
        }

        @GeneratedBy(JavaModuleBuiltins.PUnsignedBytesWrapper.class)
        private static final class Cached extends InteropLibrary implements DelegateExport {

            @Node.Child private InteropLibrary receiverDelegateLibrary;
            /**
             * Bit 0 marks that readArrayElement has been specialized and its two child nodes
             * exist; CompilationFinal lets compiled code fold the bit as a constant, so any change
             * must deoptimize first.
             */
            @CompilerDirectives.CompilationFinal private int state_;
            @Node.Child private InteropLibrary readArrayElementElementLibrary;
            @Node.Child private GilNode readArrayElementGil;

            protected Cached(Object receiver) {
                JavaModuleBuiltins.PUnsignedBytesWrapper castReceiver = (JavaModuleBuiltins.PUnsignedBytesWrapper) receiver;
                // Built once from the delegate of the receiver given at construction; the delegate
                // must not be null-checked elsewhere, because every later call on this instance
                // reuses this library.
                receiverDelegateLibrary = (InteropLibrary) INTEROP_LIBRARY_.create(castReceiver.delegate);
            }

            public FinalBitSet getDelegateExportMessages() {
                return ENABLED_MESSAGES;
            }

            public Object readDelegateExport(Object receiver) {
                return ((JavaModuleBuiltins.PUnsignedBytesWrapper) receiver).delegate;
            }

            public Library getDelegateExportLibrary(Object delegate) {
                // Ignores the argument and returns the library bound in the constructor, which
                // accepts has already checked against the current delegate.
                return receiverDelegateLibrary;
            }

            public boolean accepts(Object receiver) {
                assert !(receiver instanceof JavaModuleBuiltins.PUnsignedBytesWrapper) ||
                                (DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null) : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                if (!(receiver instanceof JavaModuleBuiltins.PUnsignedBytesWrapper)) {
                    return false;
                }
                // A wrapper whose delegate the cached library does not accept is refused, so the
                // caller must use another cached instance or the uncached one.
                if (!(receiverDelegateLibrary.accepts(((JavaModuleBuiltins.PUnsignedBytesWrapper) receiver).delegate))) {
                    return false;
                }
                return true;
            }

            public boolean hasArrayElements(Object receiverValue) {
                assert receiverValue instanceof JavaModuleBuiltins.PUnsignedBytesWrapper : "Invalid library usage. Library does not accept given receiver.";
                // Cached libraries use child nodes, so this instance must have been adopted into a
                // node tree before use.
                assert assertAdopted();
                JavaModuleBuiltins.PUnsignedBytesWrapper wrapper = (JavaModuleBuiltins.PUnsignedBytesWrapper) receiverValue;
                InteropLibrary delegateLib_ = receiverDelegateLibrary;
                return wrapper.hasArrayElements(delegateLib_);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public boolean isArrayElementReadable(Object receiverValue, long index) {
                assert receiverValue instanceof JavaModuleBuiltins.PUnsignedBytesWrapper : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                JavaModuleBuiltins.PUnsignedBytesWrapper wrapper = (JavaModuleBuiltins.PUnsignedBytesWrapper) receiverValue;
                InteropLibrary delegateLib_ = receiverDelegateLibrary;
                return wrapper.isArrayElementReadable(index, delegateLib_);
            }

            public long getArraySize(Object receiverValue) throws UnsupportedMessageException {
                assert receiverValue instanceof JavaModuleBuiltins.PUnsignedBytesWrapper : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                JavaModuleBuiltins.PUnsignedBytesWrapper wrapper = (JavaModuleBuiltins.PUnsignedBytesWrapper) receiverValue;
                InteropLibrary delegateLib_ = receiverDelegateLibrary;
                return wrapper.getArraySize(delegateLib_);
            }

            public Object readArrayElement(Object receiverValue, long index)
                            throws UnsupportedMessageException,
                                InvalidArrayIndexException {
                assert receiverValue instanceof JavaModuleBuiltins.PUnsignedBytesWrapper : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                JavaModuleBuiltins.PUnsignedBytesWrapper wrapper = (JavaModuleBuiltins.PUnsignedBytesWrapper) receiverValue;
                // Fast path: with bit 0 set and both child nodes present, the call goes straight
                // to the wrapper. Example: the first call sees state_ 0 and specializes, setting
                // it to 1; the second sees 1 and returns here.
                int state_ = this.state_;
                if ((state_ & 0b1) != 0 /* is-active readArrayElement(PUnsignedBytesWrapper, long, InteropLibrary, InteropLibrary, GilNode) */) {
                    InteropLibrary elementLib__ = this.readArrayElementElementLibrary;
                    if (elementLib__ != null) {
                        GilNode gil__ = this.readArrayElementGil;
                        if (gil__ != null) {
                            InteropLibrary delegateLib_ = receiverDelegateLibrary;
                            return wrapper.readArrayElement(index, delegateLib_, elementLib__, gil__);
                        }
                    }
                }
                // Deoptimizes any compiled code that folded state_ as 0 before this node's fields
                // change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readArrayElementAndSpecialize(wrapper, index);
            }

            private Object readArrayElementAndSpecialize(JavaModuleBuiltins.PUnsignedBytesWrapper wrapper, long index)
                            throws InvalidArrayIndexException,
                                UnsupportedMessageException {
                int state_ = this.state_;
                InteropLibrary elementLib__ = null;
                GilNode gil__ = null;
                InteropLibrary delegateLib_;
                delegateLib_ = this.receiverDelegateLibrary;
                // A dispatched library with a limit of 1 for reading element values; insert adopts
                // it as a child of this node.
                elementLib__ = (InteropLibrary) super.insert((INTEROP_LIBRARY_.createDispatched(1)));
                // The cache initializer must not yield null; a null here fails immediately instead
                // of leaving a half-specialized node.
                elementLib__ = Objects.requireNonNull(elementLib__, "Specialization 'readArrayElement(PUnsignedBytesWrapper, long, InteropLibrary, InteropLibrary, GilNode)' cache 'elementLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes the inserted node's construction visible to other threads before the field
                // that publishes it is written.
                VarHandle.storeStoreFence();
                this.readArrayElementElementLibrary = elementLib__;
                gil__ = (GilNode) super.insert((GilNode.create()));
                gil__ = Objects.requireNonNull(gil__, "Specialization 'readArrayElement(PUnsignedBytesWrapper, long, InteropLibrary, InteropLibrary, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.readArrayElementGil = gil__;
                // The active bit is set only after both child fields have been stored, so a
                // fast-path reader that sees the bit finds both nodes.
                state_ = state_ | 0b1 /* add-active readArrayElement(PUnsignedBytesWrapper, long, InteropLibrary, InteropLibrary, GilNode) */;
                this.state_ = state_;
                // The first call completes with the nodes just created, so it returns the same
                // result the fast path will.
                return wrapper.readArrayElement(index, delegateLib_, elementLib__, gil__);
            }
        }
    }
}
