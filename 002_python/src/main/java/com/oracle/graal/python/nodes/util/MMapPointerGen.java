/*
 * Registers, when the class loads, an InteropLibrary export for
 * BufferToTruffleStringNode.MMapPointer, so isPointer and asPointer on such a receiver forward to
 * that class's own methods. The cached and uncached libraries are each one shared instance that
 * accepts only MMapPointer receivers. The export keeps no per-receiver state, so createCached and
 * createUncached return the same object for every receiver. Cached adds no boundaries; Uncached
 * puts each message behind a TruffleBoundary and reports MEGAMORPHIC cost.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;

@SuppressWarnings("javadoc")
@GeneratedBy(BufferToTruffleStringNode.MMapPointer.class)
final class MMapPointerGen {

    /**
     * Used only in the accepts assertions, to check that receivers do not use dynamic dispatch.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // The export must be registered before InteropLibrary looks up exports for MMapPointer;
        // the static initializer does this when the class loads.
        LibraryExport.register(BufferToTruffleStringNode.MMapPointer.class, new MMapPointerGen.InteropLibraryExports());
    }

    private MMapPointerGen() {
    }

    @GeneratedBy(BufferToTruffleStringNode.MMapPointer.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private static final InteropLibraryExports.Uncached UNCACHED = new InteropLibraryExports.Uncached();
        private static final InteropLibraryExports.Cached CACHE = new InteropLibraryExports.Cached();

        private InteropLibraryExports() {
            super(InteropLibrary.class, BufferToTruffleStringNode.MMapPointer.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Relies on the library system asking only for MMapPointer receivers; with assertions
            // off, the shared instance is returned unchecked.
            assert receiver instanceof BufferToTruffleStringNode.MMapPointer;
            return UNCACHED;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof BufferToTruffleStringNode.MMapPointer;
            return CACHE;
        }

        @GeneratedBy(BufferToTruffleStringNode.MMapPointer.class)
        private static final class Cached extends InteropLibrary {

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiverValue) {
                // An MMapPointer must not also name a dynamic dispatch target, because this export
                // is matched by class.
                assert !(receiverValue instanceof BufferToTruffleStringNode.MMapPointer) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiverValue) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // instanceof also accepts subclasses of MMapPointer.
                return receiverValue instanceof BufferToTruffleStringNode.MMapPointer;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, because one instance is shared by every user and cannot belong to
                // a single node tree.
                return false;
            }

            @Override
            public boolean isPointer(Object arg0Value) {
                assert this.accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                // The cast relies on accepts having passed; a receiver of another type would throw
                // ClassCastException.
                return ((BufferToTruffleStringNode.MMapPointer) arg0Value).isPointer();
            }

            @Override
            public long asPointer(Object arg0Value) throws UnsupportedMessageException {
                assert this.accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                // Any UnsupportedMessageException from MMapPointer.asPointer passes straight to
                // the caller.
                return ((BufferToTruffleStringNode.MMapPointer) arg0Value).asPointer();
            }

        }

        @GeneratedBy(BufferToTruffleStringNode.MMapPointer.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiverValue) {
                assert !(receiverValue instanceof BufferToTruffleStringNode.MMapPointer) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiverValue) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiverValue instanceof BufferToTruffleStringNode.MMapPointer;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                // Uncached handles any MMapPointer without specializing, which MEGAMORPHIC
                // reports.
                return NodeCost.MEGAMORPHIC;
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isPointer(Object arg0Value) {
                assert this.accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                return ((BufferToTruffleStringNode.MMapPointer) arg0Value).isPointer();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public long asPointer(Object arg0Value) throws UnsupportedMessageException {
                assert this.accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                return ((BufferToTruffleStringNode.MMapPointer) arg0Value).asPointer();
            }

        }
    }

}
