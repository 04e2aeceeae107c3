/*
 * Registers PyCapsule as an InteropLibrary receiver when the class is initialized. Its Cached and
 * Uncached library variants take every interop message from the PythonAbstractObject exports
 * except toDisplayString, which is forwarded to PyCapsule.toDisplayString with the caller's
 * allowSideEffects flag.
 */
package com.oracle.graal.python.builtins.objects.capsule;

import com.oracle.graal.python.builtins.objects.PythonAbstractObjectGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;

@GeneratedBy(PyCapsule.class)
final class PyCapsuleGen {

    static {
        // Runs once during class initialization. The interop export must be registered here before
        // PyCapsule receivers can be handled through this export.
        LibraryExport.register(PyCapsule.class, new InteropLibraryExports());
    }

    private PyCapsuleGen() {
    }

    @GeneratedBy(PyCapsule.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PyCapsule.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Checked only when assertions are enabled; the cast inside toDisplayString is what
            // depends on this holding.
            assert receiver instanceof PyCapsule;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PyCapsule;
            return new Cached(receiver);
        }

        /**
         * Overrides only toDisplayString. The method asserts that the receiver is accepted and
         * that this node is adopted before it forwards the call.
         */
        @GeneratedBy(PyCapsule.class)
        private static final class Cached extends PythonAbstractObjectGen.InteropLibraryExports.Cached {

            protected Cached(Object delegate) {
                super(delegate);
            }

            @Override
            public Object toDisplayString(Object receiver, boolean allowSideEffects) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PyCapsule) receiver).toDisplayString(allowSideEffects);
            }
        }

        /**
         * Cannot be replaced in a node tree, and its methods run behind a TruffleBoundary. It
         * skips the adoption assertion because it never belongs to a tree.
         */
        @GeneratedBy(PyCapsule.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObjectGen.InteropLibraryExports.Uncached {

            protected Uncached(Object delegate) {
                super(delegate);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // The override keeps the inherited acceptance check and only adds the boundary.
                return super.accepts(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object toDisplayString(Object receiver, boolean allowSideEffects) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PyCapsule) receiver).toDisplayString(allowSideEffects);
            }
        }
    }
}
