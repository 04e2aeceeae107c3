/*
 * Registers, from a static initializer, the Truffle InteropLibrary export for PTuple receivers,
 * with a cached and an uncached implementation. Both extend the matching PSequence exports, so the
 * other interop messages come from there. Each overrides only the three array-element capability
 * queries. Each of those asserts the receiver is accepted, casts it to PTuple and forwards to the
 * PTuple static method of the same name.
 */
package com.oracle.graal.python.builtins.objects.tuple;

import com.oracle.graal.python.runtime.sequence.PSequenceGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;

@GeneratedBy(PTuple.class)
final class PTupleGen {

    private PTupleGen() {
    }

    @GeneratedBy(PTuple.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds this export to InteropLibrary messages for PTuple receivers; the remaining
            // flags and the zero are passed to LibraryExport as given.
            super(InteropLibrary.class, PTuple.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Under assertions only; with them disabled any receiver reaches the constructor
            // unchecked.
            assert receiver instanceof PTuple;
            InteropLibrary uncached = new InteropLibraryExports.Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PTuple;
            return new InteropLibraryExports.Cached(receiver);
        }

        /**
         * DenyReplace keeps this node from being swapped out through node replacement, since the
         * uncached instance is not owned by a single parent tree.
         */
        @DenyReplace
        @GeneratedBy(PTuple.class)
        private static final class Uncached extends PSequenceGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            /**
             * TruffleBoundary keeps these uncached calls out of partial evaluation, so they run as
             * ordinary calls.
             */
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                return super.accepts(receiver);
            }

            @CompilerDirectives.TruffleBoundary
            public boolean isArrayElementModifiable(Object receiver, long index) {
                // The PTuple cast relies on the accepts check; with assertions off a non-tuple
                // receiver fails here with ClassCastException.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return PTuple.isArrayElementModifiable((PTuple) receiver, index);
            }

            @CompilerDirectives.TruffleBoundary
            public boolean isArrayElementInsertable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return PTuple.isArrayElementInsertable((PTuple) receiver, index);
            }

            @CompilerDirectives.TruffleBoundary
            public boolean isArrayElementRemovable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return PTuple.isArrayElementRemovable((PTuple) receiver, index);
            }

        }

        @GeneratedBy(PTuple.class)
        private static final class Cached extends PSequenceGen.InteropLibraryExports.Cached {

            protected Cached(Object receiver) {
                super(receiver);
            }

            public boolean isArrayElementModifiable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Cached instances must be adopted into a node tree before messages are sent; this
                // assertion catches use of a detached instance.
                assert assertAdopted();
                return PTuple.isArrayElementModifiable((PTuple) receiver, index);
            }

            public boolean isArrayElementInsertable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return PTuple.isArrayElementInsertable((PTuple) receiver, index);
            }

            public boolean isArrayElementRemovable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return PTuple.isArrayElementRemovable((PTuple) receiver, index);
            }

        }
    }

    static {
        // Runs once, when this class is initialized.
        LibraryExport.register(PTuple.class, new InteropLibraryExports());
    }
}
