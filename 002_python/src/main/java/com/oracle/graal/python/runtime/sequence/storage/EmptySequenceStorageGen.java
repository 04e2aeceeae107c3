/*
 * Makes EmptySequenceStorage receivers usable through PythonBufferAccessLibrary by registering an
 * export for that class once, when this class is initialized. The export returns one shared Cached
 * instance and one shared Uncached instance. Each forwards every buffer message by casting the
 * receiver and calling the storage's own method with the same name. Both accept only
 * EmptySequenceStorage receivers, and under assertions they check that such receivers do not also
 * name a dynamic dispatch target. The uncached variant wraps each message in a Truffle boundary
 * and reports megamorphic cost.
 */
package com.oracle.graal.python.runtime.sequence.storage;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(EmptySequenceStorage.class)
final class EmptySequenceStorageGen {

    /**
     * Never instantiated; only the static nested export and the static initializer below are used.
     */
    private EmptySequenceStorageGen() {
    }

    /**
     * Resolved once and read only inside the accepts assertions, through its uncached instance, to
     * confirm that an EmptySequenceStorage receiver's dispatch result is null.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    @GeneratedBy(EmptySequenceStorage.class)
    private static final class PythonBufferAccessLibraryExports extends LibraryExport<PythonBufferAccessLibrary> {

        /**
         * Both singletons hold no fields, so createUncached and createCached can hand the same
         * object to every receiver and call site.
         */
        private static final Uncached UNCACHED = new Uncached();
        private static final Cached CACHE = new Cached();

        private PythonBufferAccessLibraryExports() {
            // Ties this export to PythonBufferAccessLibrary as the library and
            // EmptySequenceStorage.class as the receiver type that the registration below is keyed
            // on.
            super(PythonBufferAccessLibrary.class, EmptySequenceStorage.class, false, false, 0);
        }

        @Override
        protected PythonBufferAccessLibrary createUncached(Object receiver) {
            // The type is checked only when assertions are on; with them off, any receiver gets
            // the shared instance, and accepts still rejects wrong types at use.
            assert receiver instanceof EmptySequenceStorage;
            return UNCACHED;
        }

        @Override
        protected PythonBufferAccessLibrary createCached(Object receiver) {
            assert receiver instanceof EmptySequenceStorage;
            // A shared node can be returned here because Cached keeps no per-site state and
            // isAdoptable is false, so it is never adopted under a parent.
            return CACHE;
        }

        @GeneratedBy(EmptySequenceStorage.class)
        private static final class Cached extends PythonBufferAccessLibrary {

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                // If an EmptySequenceStorage instance also returned a dispatch target from
                // DynamicDispatchLibrary, this static export would be chosen instead of that
                // target, so the assertion fails with the message given.
                assert !(receiver instanceof EmptySequenceStorage) || ((DynamicDispatchLibrary) EmptySequenceStorageGen.DYNAMIC_DISPATCH_LIBRARY.getUncached()).dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // instanceof also accepts subclasses of EmptySequenceStorage, and a null receiver
                // gives false.
                return receiver instanceof EmptySequenceStorage;
            }

            @Override
            public boolean isAdoptable() {
                // Returning false keeps the single CACHE object out of any node tree, which is
                // what lets every call site share it.
                return false;
            }

            @Override
            protected boolean isBuffer(Object receiver) {
                // Each message re-checks accepts under assertions, so misuse is reported by this
                // message and not by a bare ClassCastException from the cast.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((EmptySequenceStorage) receiver).isBuffer();
            }

            @Override
            public int getBufferLength(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((EmptySequenceStorage) receiver).getBufferLength();
            }

            @Override
            public byte readByte(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The offset is passed through unchanged; any range check or failure for an empty
                // storage comes from EmptySequenceStorage.readByte itself, and the same holds for
                // the other typed reads.
                return ((EmptySequenceStorage) receiver).readByte(byteOffset);
            }

            @Override
            public short readShort(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((EmptySequenceStorage) receiver).readShort(byteOffset);
            }

            @Override
            public int readInt(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((EmptySequenceStorage) receiver).readInt(byteOffset);
            }

            @Override
            public long readLong(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((EmptySequenceStorage) receiver).readLong(byteOffset);
            }

            @Override
            public float readFloat(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((EmptySequenceStorage) receiver).readFloat(byteOffset);
            }

            @Override
            public double readDouble(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((EmptySequenceStorage) receiver).readDouble(byteOffset);
            }

        }

        @GeneratedBy(EmptySequenceStorage.class)
        @DenyReplace
        private static final class Uncached extends PythonBufferAccessLibrary {

            protected Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // Same check as in Cached; the boundary above keeps the uncached dispatch call out
                // of compiled code.
                assert !(receiver instanceof EmptySequenceStorage) || ((DynamicDispatchLibrary) EmptySequenceStorageGen.DYNAMIC_DISPATCH_LIBRARY.getUncached()).dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof EmptySequenceStorage;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                // Reports that this one instance handles any accepted receiver without per-site
                // specialization.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            protected boolean isBuffer(Object receiver) {
                // Every uncached message sits behind a boundary, so compiled callers make an
                // opaque call here instead of inlining the storage method.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((EmptySequenceStorage) receiver).isBuffer();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int getBufferLength(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((EmptySequenceStorage) receiver).getBufferLength();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public byte readByte(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((EmptySequenceStorage) receiver).readByte(byteOffset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public short readShort(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((EmptySequenceStorage) receiver).readShort(byteOffset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int readInt(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((EmptySequenceStorage) receiver).readInt(byteOffset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long readLong(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((EmptySequenceStorage) receiver).readLong(byteOffset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public float readFloat(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((EmptySequenceStorage) receiver).readFloat(byteOffset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public double readDouble(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((EmptySequenceStorage) receiver).readDouble(byteOffset);
            }

        }
    }

    static {
        // Runs once, during class initialization, pairing EmptySequenceStorage.class with a new
        // export object whose createCached and createUncached always return the two singletons
        // above.
        LibraryExport.register(EmptySequenceStorage.class, new PythonBufferAccessLibraryExports());
    }
}
