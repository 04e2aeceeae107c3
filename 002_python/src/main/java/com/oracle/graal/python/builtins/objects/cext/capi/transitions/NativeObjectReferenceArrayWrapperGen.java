/*
 * Registers an InteropLibrary export that presents a NativeObjectReferenceArrayWrapper to interop
 * callers as an array. The static initializer registers the export when the class initializes, and
 * every request for a library returns one of two shared singleton instances. Both the uncached and
 * the cached instance check the receiver class, then forward hasArrayElements, getArraySize,
 * isArrayElementReadable and readArrayElement unchanged to the wrapper. Neither instance holds
 * state, so neither specializes, and the uncached one also runs each message across a Truffle
 * boundary.
 */
package com.oracle.graal.python.builtins.objects.cext.capi.transitions;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(NativeObjectReferenceArrayWrapper.class)
@SuppressWarnings("unused")
final class NativeObjectReferenceArrayWrapperGen {

    private NativeObjectReferenceArrayWrapperGen() {
    }

    /**
     * Used only in assertions, to make sure a wrapper names no dynamic dispatch target, because
     * this export is bound to the class.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // During class initialization this registers the export under the wrapper class, so
        // library lookups for wrappers find it.
        LibraryExport.register(NativeObjectReferenceArrayWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(NativeObjectReferenceArrayWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        /**
         * Shared by every uncached request, since this instance keeps no per-receiver state.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * A single shared cached instance is possible because it holds no fields and is never
         * adopted into any node.
         */
        private static final Cached CACHED = new Cached();

        private InteropLibraryExports() {
            super(InteropLibrary.class, NativeObjectReferenceArrayWrapper.class, false, false, 0);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof NativeObjectReferenceArrayWrapper;
            return UNCACHED;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof NativeObjectReferenceArrayWrapper;
            // Every call site receives the same instance.
            return CACHED;
        }

        @GeneratedBy(NativeObjectReferenceArrayWrapper.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @Override
            public boolean isAdoptable() {
                // Returning false lets the shared instance be used anywhere without being inserted
                // into a node tree.
                return false;
            }

            @TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof NativeObjectReferenceArrayWrapper) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // The assertion only runs with assertions enabled; acceptance itself is just an
                // instanceof test.
                return receiver instanceof NativeObjectReferenceArrayWrapper;
            }

            @TruffleBoundary
            @Override
            public boolean hasArrayElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((NativeObjectReferenceArrayWrapper) receiver).hasArrayElements();
            }

            @TruffleBoundary
            @Override
            public long getArraySize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Any UnsupportedMessageException thrown by the wrapper reaches the caller
                // unchanged.
                return ((NativeObjectReferenceArrayWrapper) receiver).getArraySize();
            }

            @TruffleBoundary
            @Override
            public boolean isArrayElementReadable(Object receiver, long identifier) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The identifier is passed straight through as the element index; the wrapper
                // alone decides which indices are readable.
                return ((NativeObjectReferenceArrayWrapper) receiver).isArrayElementReadable(identifier);
            }

            @TruffleBoundary
            @Override
            public Object readArrayElement(Object receiver, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Index and message exceptions from the wrapper propagate as is, with no
                // translation.
                return ((NativeObjectReferenceArrayWrapper) receiver).readArrayElement(index);
            }

            @Override
            public NodeCost getCost() {
                // Megamorphic, because one instance serves every accepted receiver.
                return NodeCost.MEGAMORPHIC;
            }
        }

        @GeneratedBy(NativeObjectReferenceArrayWrapper.class)
        private static final class Cached extends InteropLibrary {

            protected Cached() {
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable either, which is what allows the single CACHED instance to be
                // handed to all call sites.
                return false;
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof NativeObjectReferenceArrayWrapper) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Same class-only acceptance rule as the uncached instance, with no caching of
                // receiver kinds.
                return receiver instanceof NativeObjectReferenceArrayWrapper;
            }

            @Override
            public boolean hasArrayElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((NativeObjectReferenceArrayWrapper) receiver).hasArrayElements();
            }

            @Override
            public long getArraySize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The array size comes directly from the wrapper on each call; nothing is cached
                // here.
                return ((NativeObjectReferenceArrayWrapper) receiver).getArraySize();
            }

            @Override
            public boolean isArrayElementReadable(Object receiver, long identifier) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((NativeObjectReferenceArrayWrapper) receiver).isArrayElementReadable(identifier);
            }

            @Override
            public Object readArrayElement(Object receiver, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Reads go straight to the wrapper, so out-of-range indices fail as the wrapper
                // itself signals.
                return ((NativeObjectReferenceArrayWrapper) receiver).readArrayElement(index);
            }
        }
    }
}
