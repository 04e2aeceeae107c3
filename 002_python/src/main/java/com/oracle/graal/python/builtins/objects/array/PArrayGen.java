/*
 * Makes PArray answer the buffer-acquire and buffer-access library messages by forwarding each
 * message to a PArray method of the same or a near name. The static initializer registers both
 * exports with LibraryExport when the class loads. Each export hands out one shared Cached or one
 * shared Uncached instance, whatever the receiver. The two differ only in that Uncached puts a
 * Truffle boundary on every message and reports megamorphic cost. Every message first asserts
 * accepts, which admits only PArray instances and checks that no dynamic dispatch target is
 * declared for them.
 */
package com.oracle.graal.python.builtins.objects.array;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

@GeneratedBy(PArray.class)
final class PArrayGen {

    /**
     * Resolved once and read only inside the accepts assertions. It uses the uncached library, so
     * the check needs no node of its own.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    /**
     * Blocks instances, since the class is only used for its static registration and nested types.
     */
    private PArrayGen() {
    }

    static {
        // Runs once, when the class is first initialized, and ties both export objects to PArray.
        // Without this call, library lookups on a PArray would never reach the forwarding code
        // below.
        LibraryExport.register(PArray.class, new PythonBufferAcquireLibraryExports(), new PythonBufferAccessLibraryExports());
    }

    @GeneratedBy(PArray.class)
    private static final class PythonBufferAcquireLibraryExports extends LibraryExport<PythonBufferAcquireLibrary> {

        /**
         * Both instances have no fields and refuse adoption, so the same object can serve every
         * PArray and every call site.
         */
        private static final Uncached UNCACHED = new Uncached();
        private static final Cached CACHE = new Cached();

        private PythonBufferAcquireLibraryExports() {
            // Binds this export to PythonBufferAcquireLibrary for receivers of the PArray class;
            // the remaining constructor arguments are passed as shown.
            super(PythonBufferAcquireLibrary.class, PArray.class, false, false, 0);
        }

        @Override
        protected PythonBufferAcquireLibrary createUncached(Object receiver) {
            // The receiver is only checked, not stored, because every PArray gets the same
            // stateless instance.
            assert receiver instanceof PArray;
            return UNCACHED;
        }

        @Override
        protected PythonBufferAcquireLibrary createCached(Object receiver) {
            assert receiver instanceof PArray;
            // Cached dispatch needs no per-receiver specialization here, because each message is
            // just a cast and a call into PArray.
            return CACHE;
        }

        /**
         * Cached form of the acquire library: each message asserts acceptance, casts the receiver
         * to PArray and returns whatever PArray computes.
         */
        @GeneratedBy(PArray.class)
        private static final class Cached extends PythonBufferAcquireLibrary {

            @Override
            public boolean hasBuffer(Object receiver) {
                // The assertion only runs when Java assertions are enabled. Otherwise a non-PArray
                // receiver fails at the cast with a ClassCastException.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).hasBuffer();
            }

            @Override
            public Object acquire(Object receiver, int flags) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The flags value is forwarded unchanged; how it is read and what object comes
                // back is decided by PArray.acquire.
                return ((PArray) receiver).acquire(flags);
            }

            @Override
            public boolean accepts(Object receiver) {
                // Short-circuit: a receiver that is not a PArray skips the dynamic-dispatch
                // lookup. For a PArray, the uncached dispatch must return null, meaning the export
                // is matched by class and not by a dispatch target.
                assert !(receiver instanceof PArray) || PArrayGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // instanceof also admits subclasses of PArray and yields false for null, so a null
                // receiver is rejected here rather than failing later.
                return receiver instanceof PArray;
            }

            @Override
            public boolean isAdoptable() {
                // Returning false keeps this object from being inserted as a child node. That is
                // what lets the single CACHE instance be shared across all trees.
                return false;
            }

        }

        @GeneratedBy(PArray.class)
        @DenyReplace
        private static final class Uncached extends PythonBufferAcquireLibrary {

            /**
             * The boundary stops partial evaluation at this call instead of inlining
             * PArray.hasBuffer into compiled code.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasBuffer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).hasBuffer();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object acquire(Object receiver, int flags) {
                // Same check-cast-forward sequence as the cached acquire. Only the boundary
                // annotation differs.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).acquire(flags);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                // Identical to the cached accepts; the boundary keeps the uncached
                // dynamic-dispatch lookup out of compiled code.
                assert !(receiver instanceof PArray) || PArrayGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof PArray;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable for the same reason as the cached form: UNCACHED is one shared
                // instance.
                return false;
            }

            @Override
            public NodeCost getCost() {
                // Reports megamorphic cost, since this one instance stands for every possible
                // PArray receiver.
                return NodeCost.MEGAMORPHIC;
            }
        }
    }

    /**
     * Same registration pattern as the acquire export, applied to PythonBufferAccessLibrary:
     * metadata queries plus typed reads and writes at byte offsets, each forwarded to PArray.
     */
    @GeneratedBy(PArray.class)
    private static final class PythonBufferAccessLibraryExports extends LibraryExport<PythonBufferAccessLibrary> {

        private static final Uncached UNCACHED = new Uncached();
        private static final Cached CACHE = new Cached();

        private PythonBufferAccessLibraryExports() {
            // Binds this export to PythonBufferAccessLibrary for receivers of the PArray class.
            super(PythonBufferAccessLibrary.class, PArray.class, false, false, 0);
        }

        @Override
        protected PythonBufferAccessLibrary createUncached(Object receiver) {
            assert receiver instanceof PArray;
            return UNCACHED;
        }

        @Override
        protected PythonBufferAccessLibrary createCached(Object receiver) {
            assert receiver instanceof PArray;
            // One shared CACHE for every PArray, as with the acquire export.
            return CACHE;
        }

        /**
         * Cached form of the access library. Every message is an assertion, a cast and a single
         * call into PArray, with no extra state or checks of its own.
         */
        @GeneratedBy(PArray.class)
        private static final class Cached extends PythonBufferAccessLibrary {

            @Override
            public TruffleString getFormatString(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The only message forwarded under a different name: the library's getFormatString
                // maps to PArray.getFormatStringForBuffer.
                return ((PArray) receiver).getFormatStringForBuffer();
            }

            @Override
            protected boolean isBuffer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).isBuffer();
            }

            @Override
            public int getBufferLength(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The length is returned as an int straight from PArray, so any unit or bounds
                // rules come from PArray.getBufferLength.
                return ((PArray) receiver).getBufferLength();
            }

            @Override
            public boolean isReadonly(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).isReadonly();
            }

            @Override
            public int getItemSize(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The item size comes from PArray. Together with the byte offsets below, it lets a
                // caller locate element n at byte n times the item size.
                return ((PArray) receiver).getItemSize();
            }

            @Override
            public boolean hasInternalByteArray(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Only reports what PArray.hasInternalByteArray says; no extra check is made here
                // before getInternalByteArray.
                return ((PArray) receiver).hasInternalByteArray();
            }

            @Override
            public byte[] getInternalByteArray(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Returns whatever array PArray gives, unchanged; any sharing or copying is
                // decided inside PArray.
                return ((PArray) receiver).getInternalByteArray();
            }

            @Override
            public byte readByte(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Offsets are in bytes, not elements. Bounds checking is left entirely to
                // PArray.readByte.
                return ((PArray) receiver).readByte(byteOffset);
            }

            @Override
            public void writeByte(Object receiver, int byteOffset, byte value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PArray) receiver).writeByte(byteOffset, value);
            }

            @Override
            public short readShort(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).readShort(byteOffset);
            }

            @Override
            public void writeShort(Object receiver, int byteOffset, short value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PArray) receiver).writeShort(byteOffset, value);
            }

            @Override
            public int readInt(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // An int read at byteOffset 8 covers bytes 8 through 11; byte order is whatever
                // PArray.readInt uses.
                return ((PArray) receiver).readInt(byteOffset);
            }

            @Override
            public void writeInt(Object receiver, int byteOffset, int value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PArray) receiver).writeInt(byteOffset, value);
            }

            @Override
            public long readLong(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // A long spans eight bytes, so byteOffset 16 reads bytes 16 through 23 of the
                // buffer.
                return ((PArray) receiver).readLong(byteOffset);
            }

            @Override
            public void writeLong(Object receiver, int byteOffset, long value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PArray) receiver).writeLong(byteOffset, value);
            }

            @Override
            public float readFloat(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The float read is delegated as is; no conversion happens in this forwarding
                // layer.
                return ((PArray) receiver).readFloat(byteOffset);
            }

            @Override
            public void writeFloat(Object receiver, int byteOffset, float value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PArray) receiver).writeFloat(byteOffset, value);
            }

            @Override
            public double readDouble(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Reads eight bytes as a double through PArray, with layout decided there.
                return ((PArray) receiver).readDouble(byteOffset);
            }

            @Override
            public void writeDouble(Object receiver, int byteOffset, double value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PArray) receiver).writeDouble(byteOffset, value);
            }

            @Override
            public boolean accepts(Object receiver) {
                // Same acceptance rule as the acquire library: PArray instances only, with no
                // dynamic dispatch target.
                assert !(receiver instanceof PArray) || PArrayGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof PArray;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, which allows the single shared CACHE instance.
                return false;
            }

        }

        @GeneratedBy(PArray.class)
        @DenyReplace
        private static final class Uncached extends PythonBufferAccessLibrary {

            @CompilerDirectives.TruffleBoundary
            @Override
            public TruffleString getFormatString(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The boundary keeps PArray.getFormatStringForBuffer out of compiled code on
                // uncached paths.
                return ((PArray) receiver).getFormatStringForBuffer();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            protected boolean isBuffer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).isBuffer();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public int getBufferLength(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).getBufferLength();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isReadonly(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).isReadonly();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public int getItemSize(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).getItemSize();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasInternalByteArray(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).hasInternalByteArray();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public byte[] getInternalByteArray(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // As with the cached form, the returned array is exactly what PArray supplies.
                return ((PArray) receiver).getInternalByteArray();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public byte readByte(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).readByte(byteOffset);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeByte(Object receiver, int byteOffset, byte value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PArray) receiver).writeByte(byteOffset, value);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public short readShort(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).readShort(byteOffset);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeShort(Object receiver, int byteOffset, short value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PArray) receiver).writeShort(byteOffset, value);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public int readInt(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The byte-offset rules are the same as the cached readInt; only the boundary
                // differs.
                return ((PArray) receiver).readInt(byteOffset);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeInt(Object receiver, int byteOffset, int value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PArray) receiver).writeInt(byteOffset, value);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public long readLong(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).readLong(byteOffset);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeLong(Object receiver, int byteOffset, long value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PArray) receiver).writeLong(byteOffset, value);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public float readFloat(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).readFloat(byteOffset);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeFloat(Object receiver, int byteOffset, float value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PArray) receiver).writeFloat(byteOffset, value);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public double readDouble(Object receiver, int byteOffset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PArray) receiver).readDouble(byteOffset);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeDouble(Object receiver, int byteOffset, double value) {
                // Last forwarding message; past this point only acceptance, adoption and cost
                // remain.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PArray) receiver).writeDouble(byteOffset, value);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof PArray) || PArrayGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Same instanceof rule, so null and non-PArray receivers are refused.
                return receiver instanceof PArray;
            }

            @Override
            public boolean isAdoptable() {
                // UNCACHED is shared, so it must never be adopted into a tree.
                return false;
            }

            @Override
            public NodeCost getCost() {
                // Marks the uncached form as megamorphic, since it serves every PArray receiver
                // through one instance.
                return NodeCost.MEGAMORPHIC;
            }
        }
    }
}
