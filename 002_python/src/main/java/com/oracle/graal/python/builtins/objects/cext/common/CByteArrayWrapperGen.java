/*
 * Makes CByteArrayWrapper objects answer interop array messages and buffer messages. The array
 * messages are hasArrayElements, getArraySize, isArrayElementReadable and readArrayElement. The
 * buffer messages are the buffer size and reads of byte, short, int, long, float and double at a
 * byte offset in a given byte order. toNative is answered as well. isPointer, asPointer and the
 * exact-class accept check come from the CArrayWrapper library classes that Uncached and Cached
 * extend. Both getArraySize and getBufferSize return the receiver's getBufferSize. Only
 * readArrayElement needs a GilNode. The uncached library passes the shared uncached GilNode, while
 * the cached library creates a GilNode child on its first read, marks this with a state bit, and
 * reuses it afterwards.
 */
package com.oracle.graal.python.builtins.objects.cext.common;

import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.InvalidBufferOffsetException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.nio.ByteOrder;
import java.util.Objects;

@GeneratedBy(CArrayWrappers.CByteArrayWrapper.class)
final class CByteArrayWrapperGen {

    static {
        LibraryExport.register(CArrayWrappers.CByteArrayWrapper.class, new InteropLibraryExports());
    }

    private CByteArrayWrapperGen() {
    }

    @GeneratedBy(CArrayWrappers.CByteArrayWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, CArrayWrappers.CByteArrayWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof CArrayWrappers.CByteArrayWrapper;
            // A new instance is created per receiver, because the parent constructor records the
            // receiver's exact class.
            return new Uncached(receiver);
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof CArrayWrappers.CByteArrayWrapper;
            return new Cached(receiver);
        }

        @GeneratedBy(CArrayWrappers.CByteArrayWrapper.class)
        @DenyReplace
        private static final class Uncached extends CArrayWrapperGen.InteropLibraryExports.Uncached {

            /**
             * The super constructor stores the receiver's runtime class, which the inherited
             * accepts compares against.
             */
            protected Uncached(Object receiver) {
                super(receiver);
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object receiver) {
                // Delegates to the parent's exact-class check. A library made for one
                // CByteArrayWrapper class therefore accepts only receivers of that same class.
                return super.accepts(receiver);
            }

            @Override
            @TruffleBoundary
            public boolean isArrayElementReadable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CArrayWrappers.CByteArrayWrapper) receiver).isArrayElementReadable(index);
            }

            @Override
            @TruffleBoundary
            public Object readArrayElement(Object receiver, long index) throws InvalidArrayIndexException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The uncached library has no node tree to hold a child node, so it passes the
                // shared uncached GilNode instead.
                return ((CArrayWrappers.CByteArrayWrapper) receiver).readArrayElement(index, GilNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public boolean hasArrayElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CArrayWrappers.CByteArrayWrapper) receiver).hasArrayElements();
            }

            @Override
            @TruffleBoundary
            public long getArraySize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The array length is answered with the buffer size, so getArraySize and
                // getBufferSize always return the same number for a given receiver.
                return ((CArrayWrappers.CByteArrayWrapper) receiver).getBufferSize();
            }

            @Override
            @TruffleBoundary
            public double readBufferDouble(Object receiver, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The byte order and byte offset are passed through unchanged. Any
                // InvalidBufferOffsetException or UnsupportedMessageException from the receiver
                // reaches the caller as is.
                return ((CArrayWrappers.CByteArrayWrapper) receiver).readBufferDouble(byteOrder, byteOffset);
            }

            @Override
            @TruffleBoundary
            public float readBufferFloat(Object receiver, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CArrayWrappers.CByteArrayWrapper) receiver).readBufferFloat(byteOrder, byteOffset);
            }

            @Override
            @TruffleBoundary
            public long readBufferLong(Object receiver, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CArrayWrappers.CByteArrayWrapper) receiver).readBufferLong(byteOrder, byteOffset);
            }

            @Override
            @TruffleBoundary
            public int readBufferInt(Object receiver, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CArrayWrappers.CByteArrayWrapper) receiver).readBufferInt(byteOrder, byteOffset);
            }

            @Override
            @TruffleBoundary
            public short readBufferShort(Object receiver, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CArrayWrappers.CByteArrayWrapper) receiver).readBufferShort(byteOrder, byteOffset);
            }

            @Override
            @TruffleBoundary
            public byte readBufferByte(Object receiver, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // A single-byte read takes no byte order, so only the offset is forwarded.
                return ((CArrayWrappers.CByteArrayWrapper) receiver).readBufferByte(byteOffset);
            }

            @Override
            @TruffleBoundary
            public long getBufferSize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CArrayWrappers.CByteArrayWrapper) receiver).getBufferSize();
            }

            @Override
            @TruffleBoundary
            public boolean hasBufferElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Buffer support is decided by the receiver's own hasBufferElements rather than
                // assumed here.
                return ((CArrayWrappers.CByteArrayWrapper) receiver).hasBufferElements();
            }

            @Override
            @TruffleBoundary
            public void toNative(Object receiver) {
                // toNative returns nothing; whatever conversion it performs happens inside the
                // receiver.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((CArrayWrappers.CByteArrayWrapper) receiver).toNative();
            }
        }

        @GeneratedBy(CArrayWrappers.CByteArrayWrapper.class)
        private static final class Cached extends CArrayWrapperGen.InteropLibraryExports.Cached {

            /**
             * Bit 0 is the only bit used; it is set once gil_ has been created. Being
             * CompilationFinal, it is read as a constant in compiled code, which is why changing
             * it must follow an invalidation.
             */
            @CompilationFinal private int state_0_;
            /**
             * Holds the GilNode for readArrayElement. It starts null and is filled in by
             * executeAndSpecialize on the first read.
             */
            @Child private GilNode gil_;

            protected Cached(Object receiver) {
                // The parent Cached constructor records the exact receiver class used by accepts
                // and by the exact casts.
                super(receiver);
            }

            @Override
            public boolean hasBufferElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Unlike the uncached library, this one is adoptable and gains a child node. The
                // assertion requires it to be inside a node tree before any message is sent.
                assert assertAdopted();
                return ((CArrayWrappers.CByteArrayWrapper) receiver).hasBufferElements();
            }

            @Override
            public long getBufferSize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((CArrayWrappers.CByteArrayWrapper) receiver).getBufferSize();
            }

            @Override
            public long getArraySize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // Same value as getBufferSize, keeping the reported array length equal to the
                // buffer size.
                return ((CArrayWrappers.CByteArrayWrapper) receiver).getBufferSize();
            }

            @Override
            public byte readBufferByte(Object receiver, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((CArrayWrappers.CByteArrayWrapper) receiver).readBufferByte(byteOffset);
            }

            @Override
            public short readBufferShort(Object receiver, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((CArrayWrappers.CByteArrayWrapper) receiver).readBufferShort(byteOrder, byteOffset);
            }

            @Override
            public int readBufferInt(Object receiver, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((CArrayWrappers.CByteArrayWrapper) receiver).readBufferInt(byteOrder, byteOffset);
            }

            @Override
            public long readBufferLong(Object receiver, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((CArrayWrappers.CByteArrayWrapper) receiver).readBufferLong(byteOrder, byteOffset);
            }

            @Override
            public float readBufferFloat(Object receiver, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((CArrayWrappers.CByteArrayWrapper) receiver).readBufferFloat(byteOrder, byteOffset);
            }

            @Override
            public double readBufferDouble(Object receiver, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((CArrayWrappers.CByteArrayWrapper) receiver).readBufferDouble(byteOrder, byteOffset);
            }

            @Override
            public boolean hasArrayElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((CArrayWrappers.CByteArrayWrapper) receiver).hasArrayElements();
            }

            @Override
            public Object readArrayElement(Object receiver, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CArrayWrappers.CByteArrayWrapper receiver_ = (CArrayWrappers.CByteArrayWrapper) receiver;
                GilNode gil;
                // The fast path needs both the state bit and a non-null gil_. Checking both means
                // a reader never uses the node unless the reference itself is visible.
                if ((state_0_ & 0b1) != 0 /* is-active readArrayElement(CByteArrayWrapper,long,GilNode) */ && (gil = this.gil_) != null) {
                    return receiver_.readArrayElement(index, gil);
                } else {
                    // Before the first read, or if gil_ is missing, compiled code is dropped and
                    // execution continues in the interpreter, which then specializes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(receiver_, index);
                }
            }

            /**
             * Runs only in the interpreter. It creates and adopts the GilNode, publishes it in
             * gil_, sets the state bit, and then performs the read that triggered it.
             */
            private Object executeAndSpecialize(CArrayWrappers.CByteArrayWrapper receiver_, long index) throws InvalidArrayIndexException {
                int state = state_0_;
                // insert makes the new GilNode a child of this library node, so it belongs to the
                // same tree as its parent.
                GilNode gil = (GilNode) this.insert((GilNode.create()));
                // GilNode.create must not return null; a null value fails here with this message
                // rather than later inside the read.
                Objects.requireNonNull(gil, "Specialization 'readArrayElement(CByteArrayWrapper, long, GilNode)' cache 'gil' returned a 'null' default value. " +
                        "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the writes made while creating and inserting the node ahead of the store
                // to gil_. Another thread that sees gil_ therefore sees a fully built node.
                VarHandle.storeStoreFence();
                this.gil_ = gil;
                // The bit is set only after gil_ is stored, so once the fast path sees bit 0 it
                // will find the field filled.
                state_0_ = state = state | 0b1 /* add-active readArrayElement(CByteArrayWrapper,long,GilNode) */;
                // The call that caused specialization still returns the element, now read with the
                // newly created GilNode.
                return receiver_.readArrayElement(index, gil);
            }

            @Override
            public NodeCost getCost() {
                // getCost reads the state: 0 means readArrayElement has not run yet
                // (UNINITIALIZED). Once bit 0 is set, the library reports MONOMORPHIC.
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            @Override
            public boolean isArrayElementReadable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // The readability check needs no GilNode; only readArrayElement uses the cached
                // gil_.
                return ((CArrayWrappers.CByteArrayWrapper) receiver).isArrayElementReadable(index);
            }

            @Override
            public void toNative(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Like the other forwarding messages, toNative touches no specialization state, so
                // it never changes state_0_.
                assert assertAdopted();
                ((CArrayWrappers.CByteArrayWrapper) receiver).toNative();
            }
        }
    }
}
