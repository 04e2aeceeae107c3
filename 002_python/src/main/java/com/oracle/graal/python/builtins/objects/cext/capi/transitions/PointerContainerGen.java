/*
 * Makes PointerContainer objects answer the interop messages isPointer, asPointer, toNative and
 * isNull by forwarding each one unchanged to the method of the same name on the receiver. The
 * static initializer registers one InteropLibraryExports instance for the PointerContainer class
 * when the class loads. That export hands out one shared Uncached or Cached library for every
 * receiver, because neither library keeps any state of its own. Both libraries accept any instance
 * of PointerContainer, including subclasses. The uncached variant places a TruffleBoundary on each
 * call and reports itself as megamorphic.
 */
package com.oracle.graal.python.builtins.objects.cext.capi.transitions;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(CApiTransitions.PointerContainer.class)
final class PointerContainerGen {

    static {
        // Ties the export to PointerContainer in the library registry; this happens once, at class
        // initialization.
        LibraryExport.register(CApiTransitions.PointerContainer.class, new InteropLibraryExports());
    }

    private PointerContainerGen() {
    }

    @GeneratedBy(CApiTransitions.PointerContainer.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, CApiTransitions.PointerContainer.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // The assert only runs with assertions enabled. In every case the same singleton is
            // returned, since Uncached has no fields that depend on the receiver.
            assert receiver instanceof CApiTransitions.PointerContainer;
            return UNCACHED;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof CApiTransitions.PointerContainer;
            // A single Cached instance serves every receiver and call site. That is why Cached
            // also reports isAdoptable as false, so it is never attached as a child of one
            // particular node.
            return CACHE;
        }

        private static final Uncached UNCACHED = new Uncached();

        private static final Cached CACHE = new Cached();

        /**
         * Used only inside the accepts assertions, to confirm that an accepted receiver does not
         * also declare a dynamic dispatch target.
         */
        private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

        @GeneratedBy(CApiTransitions.PointerContainer.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object receiver) {
                // The assertion is evaluated only when assertions are on. The actual answer is a
                // plain instanceof test, so subclasses of PointerContainer are accepted too.
                assert !(receiver instanceof CApiTransitions.PointerContainer) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof CApiTransitions.PointerContainer;
            }

            @Override
            public boolean isAdoptable() {
                // Returning false keeps the shared singleton from being adopted into a node tree.
                // It has to stay detached, because the same object is handed to all callers.
                return false;
            }

            @Override
            public NodeCost getCost() {
                // The uncached library reports itself as megamorphic because it handles any
                // accepted receiver through one generic path.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @TruffleBoundary
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The cast cannot fail once accepts has held, because accepts is exactly the
                // instanceof check for this type.
                return ((CApiTransitions.PointerContainer) receiver).isPointer();
            }

            @Override
            @TruffleBoundary
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Any UnsupportedMessageException thrown by the receiver's asPointer reaches the
                // caller unchanged.
                return ((CApiTransitions.PointerContainer) receiver).asPointer();
            }

            @Override
            @TruffleBoundary
            public void toNative(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((CApiTransitions.PointerContainer) receiver).toNative();
            }

            @Override
            @TruffleBoundary
            public boolean isNull(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The interop null question is answered by the receiver itself, not by a Java null
                // check.
                return ((CApiTransitions.PointerContainer) receiver).isNull();
            }
        }

        /**
         * Forwards the same four messages as Uncached, but without TruffleBoundary. This lets
         * compiled code inline the receiver's methods instead of calling across a boundary.
         */
        @GeneratedBy(CApiTransitions.PointerContainer.class)
        private static final class Cached extends InteropLibrary {

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof CApiTransitions.PointerContainer) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof CApiTransitions.PointerContainer;
            }

            @Override
            public boolean isAdoptable() {
                // False for the same reason as in Uncached: the one CACHE instance is shared and
                // must not be adopted by a single node.
                return false;
            }

            @Override
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CApiTransitions.PointerContainer) receiver).isPointer();
            }

            @Override
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CApiTransitions.PointerContainer) receiver).asPointer();
            }

            @Override
            public void toNative(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((CApiTransitions.PointerContainer) receiver).toNative();
            }

            @Override
            public boolean isNull(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CApiTransitions.PointerContainer) receiver).isNull();
            }
        }
    }
}
