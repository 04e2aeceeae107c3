/*
 * Implements the Truffle InteropLibrary buffer messages for PythonCextBuiltins.PMMapWrapper
 * receivers and registers a cached and an uncached implementation when the class loads. The only
 * specialized message is readBufferByte. On its first call the cached library creates and stores a
 * dispatched PosixSupportLibrary. It then passes that library, itself as the owning node and a
 * shared inlined lazy PConstructAndRaiseNode to the receiver's readBufferByte. The inlined node
 * keeps its data in this library's state_0_ and constructAndRaiseNode__field1_ fields. The other
 * messages go directly to the receiver. The uncached variant passes the uncached library and
 * uncached lazy node on every call.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidBufferOffsetException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.nio.ByteOrder;
import java.util.Objects;

@GeneratedBy(PythonCextBuiltins.PMMapWrapper.class)
final class PMMapWrapperGen {

    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);
    /**
     * The cached path creates a dispatched instance once per library; the uncached path takes the
     * shared uncached instance on each read.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    private PMMapWrapperGen() {
    }

    static {
        LibraryExport.register(PythonCextBuiltins.PMMapWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(PythonCextBuiltins.PMMapWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PythonCextBuiltins.PMMapWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof PythonCextBuiltins.PMMapWrapper;
            InteropLibrary uncached = new Uncached();
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PythonCextBuiltins.PMMapWrapper;
            return new Cached();
        }

        @GeneratedBy(PythonCextBuiltins.PMMapWrapper.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Bit 0 marks readBufferByte as specialized, with posixSupportLib_ set. Bit 1 is
             * handed to the inlined lazy raise node through subUpdater(1, 1), which is why the
             * field is also written through an updater.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Null until the first readBufferByte, which fills it exactly once.
             */
            @Node.Child private PosixSupportLibrary posixSupportLib_;
            /**
             * Holds the inlined raise node's lazily created child; the inlined node reads and
             * writes it through a ReferenceField, not by direct access.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;
            /**
             * Gives access to the whole of state_0_; the inlined node receives only the one-bit
             * slice cut from it.
             */
            private static final InlineSupport.StateField STATE_0_ReadBufferByteNode__UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * A single static instance serves all libraries because it holds no per-instance data.
             * Each call passes the owning library as the node, and the inlined node then reaches
             * that library's bit 1 and constructAndRaiseNode__field1_ through the updaters.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_ReadBufferByteNode__UPDATER.subUpdater(
                            1,
                            1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof PythonCextBuiltins.PMMapWrapper) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof PythonCextBuiltins.PMMapWrapper;
            }

            @Override
            public boolean hasBufferElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonCextBuiltins.PMMapWrapper) receiver).hasBufferElements();
            }

            @Override
            public long getBufferSize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonCextBuiltins.PMMapWrapper) receiver).getBufferSize();
            }

            @Override
            public byte readBufferByte(Object receiver_, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonCextBuiltins.PMMapWrapper receiver = (PythonCextBuiltins.PMMapWrapper) receiver_;
                int state_0 = state_0_;
                {
                    // Both the state bit and a non-null library are checked, so a call that sees
                    // the bit before the stored library falls through to specialization rather
                    // than passing null.
                    if ((state_0 & 0b1) != 0 /* is-active readBufferByte(PMMapWrapper, long, Node, PosixSupportLibrary, Lazy) */) {
                        PosixSupportLibrary posixSupportLib__ = this.posixSupportLib_;
                        if (posixSupportLib__ != null) {
                            return receiver.readBufferByte(byteOffset, this, posixSupportLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                // Reached on the first call; compiled code is invalidated because state and the
                // cached library are about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(receiver, byteOffset);
            }

            /**
             * Always specializes the single readBufferByte path: it builds and adopts the library,
             * publishes it, sets bit 0 and then performs the read. There is no failure branch, so
             * the only outcomes are the read's result or the exceptions it raises.
             */
            private byte executeAndSpecialize(PythonCextBuiltins.PMMapWrapper receiver, long byteOffset) throws InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                // A dispatched library with a limit of 1: it specializes for the first receiver it
                // sees and handles later, different receivers through an uncached form.
                PosixSupportLibrary posixSupportLib__ = this.insert(POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                // The cached library must never be null, because the fast path treats null as not
                // yet initialized.
                Objects.requireNonNull(posixSupportLib__, "Specialization 'readBufferByte(PMMapWrapper, long, Node, PosixSupportLibrary, Lazy)' cache 'posixSupportLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the library's construction before the field store, so a thread that reads
                // a non-null posixSupportLib_ sees a fully built library.
                VarHandle.storeStoreFence();
                this.posixSupportLib_ = posixSupportLib__;
                state_0 = state_0 | 0b1 /* add-active readBufferByte(PMMapWrapper, long, Node, PosixSupportLibrary, Lazy) */;
                this.state_0_ = state_0;
                return receiver.readBufferByte(byteOffset, this, posixSupportLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }

            /**
             * Only bit 0 is consulted; bit 1 belongs to the inlined raise node and does not change
             * the reported cost.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * The multi-byte reads take no cached helpers, so they go to the receiver without any
             * specialization state, with the byte order supplied by the caller.
             */
            @Override
            public short readBufferShort(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonCextBuiltins.PMMapWrapper) receiver).readBufferShort(order, byteOffset);
            }

            @Override
            public int readBufferInt(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonCextBuiltins.PMMapWrapper) receiver).readBufferInt(order, byteOffset);
            }

            @Override
            public long readBufferLong(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonCextBuiltins.PMMapWrapper) receiver).readBufferLong(order, byteOffset);
            }

            @Override
            public float readBufferFloat(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonCextBuiltins.PMMapWrapper) receiver).readBufferFloat(order, byteOffset);
            }

            @Override
            public double readBufferDouble(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonCextBuiltins.PMMapWrapper) receiver).readBufferDouble(order, byteOffset);
            }
        }

        /**
         * Used where no node caching is possible: every message runs behind a TruffleBoundary and
         * keeps no state between calls.
         */
        @GeneratedBy(PythonCextBuiltins.PMMapWrapper.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof PythonCextBuiltins.PMMapWrapper) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof PythonCextBuiltins.PMMapWrapper;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasBufferElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonCextBuiltins.PMMapWrapper) receiver).hasBufferElements();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long getBufferSize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonCextBuiltins.PMMapWrapper) receiver).getBufferSize();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public byte readBufferByte(Object receiver_, long byteOffset) throws InvalidBufferOffsetException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PythonCextBuiltins.PMMapWrapper receiver = (PythonCextBuiltins.PMMapWrapper) receiver_;
                // Unlike the cached path, the library and lazy raise node are looked up on every
                // call, and this uncached instance is passed as the owning node.
                return receiver.readBufferByte(byteOffset, this, POSIX_SUPPORT_LIBRARY_.getUncached(), PConstructAndRaiseNode.Lazy.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public short readBufferShort(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonCextBuiltins.PMMapWrapper) receiver).readBufferShort(order, byteOffset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int readBufferInt(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonCextBuiltins.PMMapWrapper) receiver).readBufferInt(order, byteOffset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long readBufferLong(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonCextBuiltins.PMMapWrapper) receiver).readBufferLong(order, byteOffset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public float readBufferFloat(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonCextBuiltins.PMMapWrapper) receiver).readBufferFloat(order, byteOffset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public double readBufferDouble(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonCextBuiltins.PMMapWrapper) receiver).readBufferDouble(order, byteOffset);
            }

            /**
             * Not adoptable, so one instance can be used without being attached to any node tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Always reports MEGAMORPHIC, because this instance serves any PMMapWrapper without
             * caching.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }
    }
}
