/*
 * Exposes a CIntArrayWrapper to interop as an array by routing each InteropLibrary message to the
 * wrapper's own methods. A static initializer registers an InteropLibraryExports instance with
 * LibraryExport. That export builds either a Cached library or an Uncached one. The Cached library
 * lazily inserts a GilNode child the first time an element is read and keeps it afterwards, while
 * the Uncached library passes the shared uncached GilNode on each read. Array size, element
 * presence, element readability and toNative need no extra nodes in either library and are
 * delegated after a cast. Both libraries extend the matching classes in CArrayWrapperGen and
 * inherit every message not overridden here.
 */
package com.oracle.graal.python.builtins.objects.cext.common;

import com.oracle.graal.python.builtins.objects.cext.common.CArrayWrappers.CIntArrayWrapper;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CArrayWrappers.CIntArrayWrapper.class)
final class CIntArrayWrapperGen {

    private CIntArrayWrapperGen() {
    }

    static {
        // Runs once, when this class is initialized, and binds the export to the CIntArrayWrapper
        // receiver class so library lookups for that class find it.
        LibraryExport.register(CArrayWrappers.CIntArrayWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(CArrayWrappers.CIntArrayWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds this export to InteropLibrary and the CIntArrayWrapper receiver class; the
            // remaining arguments are passed through as they stand.
            super(InteropLibrary.class, CIntArrayWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiverValue) {
            // Only this assert checks the receiver type, so with assertions disabled a wrong
            // receiver is first caught by the cast inside each message.
            assert receiverValue instanceof CIntArrayWrapper;
            InteropLibrary uncached = new Uncached(receiverValue);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiverValue) {
            assert receiverValue instanceof CIntArrayWrapper;
            return new Cached(receiverValue);
        }

        @GeneratedBy(CArrayWrappers.CIntArrayWrapper.class)
        private static final class Cached extends CArrayWrapperGen.InteropLibraryExports.Cached {

            /**
             * Bit 0b1 is set once readArrayElement has installed its GilNode. Compiled code treats
             * the field as a constant, so every change to it must come after the transfer to the
             * interpreter in readArrayElement.
             */
            @CompilationFinal private int state;
            /**
             * Holds the GilNode used for element reads; it stays null until the first read takes
             * the slow path.
             */
            @Child private GilNode gil;

            protected Cached(Object receiverValue) {
                super(receiverValue);
            }

            @Override
            public long getArraySize(Object receiverValue) throws UnsupportedMessageException {
                // Runs only with assertions enabled: accepts checks the receiver against this
                // library, and assertAdopted checks that this library node is adopted into a node
                // tree.
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((CIntArrayWrapper) receiverValue).getArraySize();
            }

            @Override
            public boolean hasArrayElements(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((CIntArrayWrapper) receiverValue).hasArrayElements();
            }

            @Override
            public Object readArrayElement(Object receiverValue, long arg0Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CIntArrayWrapper receiverValue_ = (CIntArrayWrapper) receiverValue;
                // The fast path needs both the state bit and a non-null gil. A thread that sees
                // the bit but not yet the published child therefore falls through to the slow path
                // and does not call with null.
                int s = this.state;
                if (s != 0 /* is-state_0 readArrayElement(CIntArrayWrapper, long, GilNode) */) {
                    GilNode gilNode_ = gil;
                    if (gilNode_ != null) {
                        return receiverValue_.readArrayElement(arg0Value, gilNode_);
                    }
                }
                // Because state is compilation-final, compiled code has to be invalidated before
                // it changes, or that code would keep treating the library as uninitialized.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(receiverValue_, arg0Value);
            }

            private Object executeAndSpecialize(CIntArrayWrapper receiverValue_, long arg0Value) throws InvalidArrayIndexException {
                int s = state;
                // insert adopts the new GilNode as a child of this library node, so it belongs to
                // the same tree as the caller.
                GilNode gilNode_ = insert(GilNode.create());
                Objects.requireNonNull(gilNode_, "Specialization 'readArrayElement(CIntArrayWrapper, long, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. "
                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the node's construction visible before its reference is stored
                // in gil, so a concurrent reader never uses a half-built node.
                VarHandle.storeStoreFence();
                gil = gilNode_;
                // Example: state 0 becomes 0b1, after which getCost reports MONOMORPHIC and later
                // reads take the fast path.
                s |= 0b1 /* add-state_0 readArrayElement(CIntArrayWrapper, long, GilNode) */;
                state = s;
                // The call that triggered specialization is answered here with the fresh node
                // rather than by re-entering readArrayElement.
                return receiverValue_.readArrayElement(arg0Value, gilNode_);
            }

            @Override
            public NodeCost getCost() {
                // Maps the single state bit to a cost: 0 gives UNINITIALIZED, and 0b1 gives
                // MONOMORPHIC.
                return state == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
            }

            @Override
            public boolean isArrayElementReadable(Object receiverValue, long arg0Value) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // Needs no cached node, so this message never touches state.
                return ((CIntArrayWrapper) receiverValue).isArrayElementReadable(arg0Value);
            }

            @Override
            public void toNative(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                ((CIntArrayWrapper) receiverValue).toNative();
            }
        }

        @GeneratedBy(CArrayWrappers.CIntArrayWrapper.class)
        @DenyReplace
        private static final class Uncached extends CArrayWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiverValue) {
                super(receiverValue);
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object receiverValue) {
                // Forwards to the parent check; the boundary keeps this uncached call out of
                // partially evaluated code.
                return super.accepts(receiverValue);
            }

            @Override
            @TruffleBoundary
            public long getArraySize(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CIntArrayWrapper receiverValue_ = (CIntArrayWrapper) receiverValue;
                return receiverValue_.getArraySize();
            }

            @Override
            @TruffleBoundary
            public boolean hasArrayElements(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CIntArrayWrapper receiverValue_ = (CIntArrayWrapper) receiverValue;
                return receiverValue_.hasArrayElements();
            }

            @Override
            @TruffleBoundary
            public Object readArrayElement(Object receiverValue, long arg0Value) throws InvalidArrayIndexException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CIntArrayWrapper receiverValue_ = (CIntArrayWrapper) receiverValue;
                // The uncached library has no child nodes, so each read passes the shared uncached
                // GilNode instead of a cached one.
                return receiverValue_.readArrayElement(arg0Value, GilNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public boolean isArrayElementReadable(Object receiverValue, long arg0Value) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CIntArrayWrapper receiverValue_ = (CIntArrayWrapper) receiverValue;
                return receiverValue_.isArrayElementReadable(arg0Value);
            }

            @Override
            @TruffleBoundary
            public void toNative(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CIntArrayWrapper receiverValue_ = (CIntArrayWrapper) receiverValue;
                receiverValue_.toNative();
            }
        }
    }
}
