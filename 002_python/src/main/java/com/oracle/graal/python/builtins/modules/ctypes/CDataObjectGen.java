/*
 * Exposes CDataObject through Truffle's buffer-acquire and buffer-access libraries by delegating
 * each library message to the matching CDataObject method. Each library gets an export with two
 * forms: a Cached form tied to one exact receiver class that keeps per-instance state for inlined
 * pointer nodes, and an Uncached form whose methods run behind TruffleBoundary and pass uncached
 * pointer nodes. The static initializer registers both exports against CDataObject when this class
 * loads, so library lookups for CDataObject receivers resolve to these implementations. Every
 * message first checks, under assertions, that the receiver is accepted, then casts and forwards
 * its arguments unchanged.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;

@GeneratedBy(CDataObject.class)
public final class CDataObjectGen {

    private CDataObjectGen() {
    }

    /**
     * Export for acquiring buffers; hasBuffer and acquire forward to CDataObject.hasBuffer and
     * CDataObject.acquire(flags) with no extra state.
     */
    @GeneratedBy(CDataObject.class)
    public static class PythonBufferAcquireLibraryExports extends LibraryExport<PythonBufferAcquireLibrary> {

        private PythonBufferAcquireLibraryExports() {
            super(PythonBufferAcquireLibrary.class, CDataObject.class, false, false, 0);
        }

        @Override
        protected PythonBufferAcquireLibrary createUncached(Object receiverValue) {
            // A non-CDataObject receiver trips this assertion when assertions are on; otherwise
            // the cast in the Uncached constructor fails.
            assert receiverValue instanceof CDataObject;
            PythonBufferAcquireLibrary uncached = new Uncached(receiverValue);
            return uncached;
        }

        @Override
        protected PythonBufferAcquireLibrary createCached(Object receiverValue) {
            assert receiverValue instanceof CDataObject;
            return new Cached(receiverValue);
        }

        @GeneratedBy(CDataObject.class)
        public static class Cached extends PythonBufferAcquireLibrary {

            /**
             * Records the exact runtime class, not CDataObject itself, which is what accepts and
             * castExact compare against.
             */
            private final Class<? extends CDataObject> receiverClass_;

            protected Cached(Object receiverValue) {
                CDataObject castReceiver_ = (CDataObject) receiverValue;
                this.receiverClass_ = castReceiver_.getClass();
            }

            @Override
            public boolean accepts(Object receiver_) {
                // The assertion only applies to receivers of the recorded class and requires that
                // they do not also opt into dynamic dispatch, since a dispatching receiver would
                // have to be routed elsewhere; accepting is a plain exact-class test.
                assert receiver_.getClass() != receiverClass_ || ((DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY_.getUncached()).dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return CompilerDirectives.isExact(receiver_, receiverClass_);
            }

            @Override
            public boolean hasBuffer(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                // castExact gives the compiler the precise receiver type, so the call to hasBuffer
                // can be bound directly instead of through a virtual lookup.
                return ((CDataObject) CompilerDirectives.castExact(receiver_, receiverClass_)).hasBuffer();
            }

            @Override
            public Object acquire(Object receiver_, int flags) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                return ((CDataObject) CompilerDirectives.castExact(receiver_, receiverClass_)).acquire(flags);
            }
        }

        @GeneratedBy(CDataObject.class)
        public static class Uncached extends PythonBufferAcquireLibrary {

            private final Class<? extends CDataObject> receiverClass_;

            protected Uncached(Object receiverValue) {
                this.receiverClass_ = ((CDataObject) receiverValue).getClass();
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object receiver_) {
                // Same exact-class rule as the cached form; the TruffleBoundary keeps the uncached
                // dispatch lookup in the assertion out of compiled code.
                assert receiver_.getClass() != receiverClass_ || ((DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY_.getUncached()).dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return CompilerDirectives.isExact(receiver_, receiverClass_);
            }

            @Override
            public final boolean isAdoptable() {
                return false;
            }

            @Override
            public final NodeCost getCost() {
                // Reported as megamorphic because one uncached instance serves every call site
                // without specializing on any of them.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @TruffleBoundary
            public boolean hasBuffer(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                // A plain cast suffices here; with no compiled specialization there is nothing
                // gained from castExact.
                return ((CDataObject) receiver_).hasBuffer();
            }

            @Override
            @TruffleBoundary
            public Object acquire(Object receiver_, int flags) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                return ((CDataObject) receiver_).acquire(flags);
            }
        }
    }

    /**
     * Export for reading and writing buffer contents; length, readonly and buffer-ness queries
     * forward directly, while byte reads and writes pass a pointer node so CDataObject can reach
     * the underlying memory.
     */
    @GeneratedBy(CDataObject.class)
    public static class PythonBufferAccessLibraryExports extends LibraryExport<PythonBufferAccessLibrary> {

        private PythonBufferAccessLibraryExports() {
            super(PythonBufferAccessLibrary.class, CDataObject.class, false, false, 0);
        }

        @Override
        protected PythonBufferAccessLibrary createUncached(Object receiverValue) {
            assert receiverValue instanceof CDataObject;
            PythonBufferAccessLibrary uncached = new Uncached(receiverValue);
            return uncached;
        }

        @Override
        protected PythonBufferAccessLibrary createCached(Object receiverValue) {
            assert receiverValue instanceof CDataObject;
            return new Cached(receiverValue);
        }

        @GeneratedBy(CDataObject.class)
        public static class Cached extends PythonBufferAccessLibrary {

            private final Class<? extends CDataObject> receiverClass_;
            /**
             * These six child fields are storage for three inlined pointer nodes, two fields per
             * node; the static INLINED_* descriptors at the end of this class point into them by
             * name.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node writeBytesNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node writeBytesNode_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node readByteNode__readByte_readByteNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node readByteNode__readByte_readByteNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node readIntoByteArrayNode__readIntoByteArray_readBytesNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node readIntoByteArrayNode__readIntoByteArray_readBytesNode__field2_;
            /**
             * One int shared as the state word of all three inlined nodes, each owning a distinct
             * bit range assigned by the subUpdater calls below.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            protected Cached(Object receiverValue) {
                CDataObject castReceiver_ = (CDataObject) receiverValue;
                this.receiverClass_ = castReceiver_.getClass();
            }

            @Override
            public boolean accepts(Object receiver_) {
                assert receiver_.getClass() != receiverClass_ || ((DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY_.getUncached()).dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return CompilerDirectives.isExact(receiver_, receiverClass_);
            }

            @Override
            protected boolean isBuffer(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                return ((CDataObject) CompilerDirectives.castExact(receiver_, receiverClass_)).isBuffer();
            }

            @Override
            public int getBufferLength(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                return ((CDataObject) CompilerDirectives.castExact(receiver_, receiverClass_)).getBufferLength();
            }

            @Override
            public byte readByte(Object receiver_, int byteOffset) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject cDataObject_ = (CDataObject) CompilerDirectives.castExact(receiver_, receiverClass_);
                // Passing this as the inlining target makes the shared static read node keep its
                // specialization state and children in this Cached instance, so each cached
                // library has its own profile.
                Node inliningTarget = this;
                return cDataObject_.readByte(byteOffset, inliningTarget, INLINED_READ_BYTE_NODE__READ_BYTE_READ_BYTE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                // Monomorphic because this instance only ever handles one exact receiver class.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public void readIntoByteArray(Object receiver_, int srcOffset, byte[] dest, int destOffset, int length) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject cDataObject_ = (CDataObject) CompilerDirectives.castExact(receiver_, receiverClass_);
                Node inliningTarget = this;
                // Uses the multi-byte read node, separate from the single-byte one in readByte, so
                // the two paths specialize independently in their own state bits and child fields.
                cDataObject_.readIntoByteArray(srcOffset, dest, destOffset, length, inliningTarget, INLINED_READ_INTO_BYTE_ARRAY_NODE__READ_INTO_BYTE_ARRAY_READ_BYTES_NODE_);
            }

            @Override
            public boolean isReadonly(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                return ((CDataObject) CompilerDirectives.castExact(receiver_, receiverClass_)).isReadonly();
            }

            @Override
            public void writeByte(Object receiver_, int byteOffset, byte value) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject cDataObject_ = (CDataObject) CompilerDirectives.castExact(receiver_, receiverClass_);
                Node inliningTarget = this;
                // writeByte and writeFromByteArray both pass INLINED_WRITE_BYTES_NODE, so they
                // share one set of write state bits and child fields; whichever runs first can
                // widen the specializations seen by the other.
                cDataObject_.writeByte(byteOffset, value, inliningTarget, INLINED_WRITE_BYTES_NODE);
            }

            @Override
            public void writeFromByteArray(Object receiver_, int destOffset, byte[] src, int srcOffset, int length) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject cDataObject_ = (CDataObject) CompilerDirectives.castExact(receiver_, receiverClass_);
                Node inliningTarget = this;
                cDataObject_.writeFromByteArray(destOffset, src, srcOffset, length, inliningTarget, INLINED_WRITE_BYTES_NODE);
            }

            /**
             * The three updaters all target the same state_0_ field; they differ only in which
             * sub-range each inlined node is given.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_0_ReadIntoByteArrayNode__UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_0_ReadByteNode__UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The write node gets 6 bits starting at bit 13, that is bits 13 to 18, after the read
             * node's 0 to 5 and the bulk read node's 6 to 12. The ranges must not overlap, and if
             * a node needs more bits the later offsets must shift to match.
             */
            private static final PointerNodes.WriteBytesNode INLINED_WRITE_BYTES_NODE = PointerNodesFactory.WriteBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WriteBytesNode.class, new InlineSupport.InlinableField[]{Cached.STATE_0_UPDATER.subUpdater(13, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writeBytesNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writeBytesNode_field2_", Node.class)}));
            /**
             * The single-byte read node owns bits 0 to 5 of state_0_ plus the two readByteNode
             * child fields named here; the field names must match the declarations exactly, since
             * they are looked up reflectively through MethodHandles.lookup.
             */
            private static final PointerNodes.ReadByteNode INLINED_READ_BYTE_NODE__READ_BYTE_READ_BYTE_NODE_ = PointerNodesFactory.ReadByteNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadByteNode.class, new InlineSupport.InlinableField[]{Cached.STATE_0_ReadByteNode__UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readByteNode__readByte_readByteNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readByteNode__readByte_readByteNode__field2_", Node.class)}));
            /**
             * The bulk read node takes 7 bits from offset 6, so it ends at bit 12 and the write
             * node's range can start at 13.
             */
            private static final PointerNodes.ReadBytesNode INLINED_READ_INTO_BYTE_ARRAY_NODE__READ_INTO_BYTE_ARRAY_READ_BYTES_NODE_ = PointerNodesFactory.ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class, new InlineSupport.InlinableField[]{Cached.STATE_0_ReadIntoByteArrayNode__UPDATER.subUpdater(6, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readIntoByteArrayNode__readIntoByteArray_readBytesNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readIntoByteArrayNode__readIntoByteArray_readBytesNode__field2_", Node.class)}));
        }

        @GeneratedBy(CDataObject.class)
        public static class Uncached extends PythonBufferAccessLibrary {

            private final Class<? extends CDataObject> receiverClass_;

            protected Uncached(Object receiverValue) {
                this.receiverClass_ = ((CDataObject) receiverValue).getClass();
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object receiver_) {
                assert receiver_.getClass() != receiverClass_ || ((DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY_.getUncached()).dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return CompilerDirectives.isExact(receiver_, receiverClass_);
            }

            @Override
            public final boolean isAdoptable() {
                return false;
            }

            @Override
            public final NodeCost getCost() {
                // One instance serves every receiver and call site, so it reports megamorphic cost
                // rather than specializing.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @TruffleBoundary
            protected boolean isBuffer(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                return ((CDataObject) receiver_).isBuffer();
            }

            @Override
            @TruffleBoundary
            public int getBufferLength(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                return ((CDataObject) receiver_).getBufferLength();
            }

            @Override
            @TruffleBoundary
            public byte readByte(Object receiver_, int byteOffset) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject cDataObject_ = (CDataObject) receiver_;
                // Passes itself as the node argument together with the uncached read node, which
                // keeps no per-site state, so no inlined fields are needed here.
                return cDataObject_.readByte(byteOffset, this, PointerNodesFactory.ReadByteNodeGen.getUncached());
            }

            @Override
            @TruffleBoundary
            public void readIntoByteArray(Object receiver_, int srcOffset, byte[] dest, int destOffset, int length) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject cDataObject_ = (CDataObject) receiver_;
                // Same forwarding as readByte but for a range: srcOffset and length go to
                // CDataObject unchanged, and any bounds checking is up to that method.
                cDataObject_.readIntoByteArray(srcOffset, dest, destOffset, length, this, PointerNodesFactory.ReadBytesNodeGen.getUncached());
            }

            @Override
            @TruffleBoundary
            public boolean isReadonly(Object receiver_) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                return ((CDataObject) receiver_).isReadonly();
            }

            @Override
            @TruffleBoundary
            public void writeByte(Object receiver_, int byteOffset, byte value) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject cDataObject_ = (CDataObject) receiver_;
                // Both write messages use the same uncached write node, matching the cached form
                // where they share one inlined write node.
                cDataObject_.writeByte(byteOffset, value, this, PointerNodesFactory.WriteBytesNodeGen.getUncached());
            }

            @Override
            @TruffleBoundary
            public void writeFromByteArray(Object receiver_, int destOffset, byte[] src, int srcOffset, int length) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject cDataObject_ = (CDataObject) receiver_;
                cDataObject_.writeFromByteArray(destOffset, src, srcOffset, length, this, PointerNodesFactory.WriteBytesNodeGen.getUncached());
            }
        }
    }

    /**
     * Resolved in the outer class so both exports can look up the dynamic-dispatch library in
     * their accepts assertions; it sits above the static block, so it is initialized before the
     * exports are registered.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Registration happens once, when this class is initialized; until then the libraries have
        // no exports for CDataObject. The order of the two exports given here does not link them,
        // since each names its own library class.
        LibraryExport.register(CDataObject.class, new PythonBufferAcquireLibraryExports(), new PythonBufferAccessLibraryExports());
    }
}
