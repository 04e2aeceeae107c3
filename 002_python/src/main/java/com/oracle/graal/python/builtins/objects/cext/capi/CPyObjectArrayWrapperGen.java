/*
 * Registers an InteropLibrary export for CPyObjectArrayWrapper, so pointer queries, array size and
 * element reads, and toNative sent to such a wrapper are forwarded to the wrapper's own methods.
 * The registration runs in the static initializer. From then on the export hands out either a
 * Cached library or an Uncached one. The Cached library lazily creates child nodes and records in
 * a bit field which of its two node-using messages have specialized. The Uncached library passes
 * the uncached singletons on every call. The PythonToNativeNode field is shared: whichever of
 * readArrayElement or toNative specializes first creates it, and the other reuses it.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.PythonToNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory.PythonToNativeNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CPyObjectArrayWrapper.class)
@SuppressWarnings("javadoc")
final class CPyObjectArrayWrapperGen {

    /**
     * The dynamic-dispatch factory is used only inside accepts assertions, to check that a
     * receiver of this class does not also declare dynamic dispatch; the interop factory supplies
     * the dispatched or uncached library handed to toNative.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Holder for the static registration and nested classes only; never instantiated.
     */
    private CPyObjectArrayWrapperGen() {
    }

    static {
        // Runs once, on class initialization; after this, InteropLibrary lookups for a
        // CPyObjectArrayWrapper receiver resolve to InteropLibraryExports.
        LibraryExport.register(CPyObjectArrayWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(CPyObjectArrayWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds this export to InteropLibrary and to exactly the CPyObjectArrayWrapper
            // receiver class.
            super(InteropLibrary.class, CPyObjectArrayWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof CPyObjectArrayWrapper;
            InteropLibrary uncached = new Uncached();

            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof CPyObjectArrayWrapper;
            return new Cached();
        }

        @SuppressWarnings("javadoc")
        @GeneratedBy(CPyObjectArrayWrapper.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Bit 0b1 means readArrayElement has specialized, bit 0b10 means toNative has; because
             * the field is compilation-final, every change to it is preceded by
             * transferToInterpreterAndInvalidate so compiled code does not keep a stale value.
             */
            @CompilationFinal private int state_0_;
            /**
             * Shared by readArrayElement and toNative; once set it is never replaced.
             */
            @Child private PythonToNativeNode toNativeNode;
            /**
             * Used only by toNative and created only in its slow path.
             */
            @Child private InteropLibrary toNativeNode__toNative_interopLib_;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof CPyObjectArrayWrapper) || !(DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) != null) : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Acceptance is purely class based, so one cached library serves every
                // CPyObjectArrayWrapper instance.
                return receiver instanceof CPyObjectArrayWrapper;
            }

            @Override
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // This library owns child nodes, so it must be adopted into a node tree before
                // use; the assertion checks that with assertions enabled.
                assert assertAdopted();
                return ((CPyObjectArrayWrapper) receiver).isPointer();
            }

            @Override
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((CPyObjectArrayWrapper) receiver).asPointer();
            }

            @Override
            public long getArraySize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((CPyObjectArrayWrapper) receiver).getArraySize();
            }

            @Override
            public boolean hasArrayElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((CPyObjectArrayWrapper) receiver).hasArrayElements();
            }

            @Override
            public Object readArrayElement(Object receiver, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CPyObjectArrayWrapper receiver_ = (CPyObjectArrayWrapper) receiver;
                // The state is read once into a local, so the bit test and node checks below use
                // one snapshot.
                int state_0 = state_0_;
                {
                    PythonToNativeNode toNativeNode_ = this.toNativeNode;
                    // Both conditions are needed: if toNative specialized first, toNativeNode is
                    // already non-null but bit 0b1 is still clear, so the first read still goes to
                    // the slow path, which then only sets the bit.
                    if ((state_0 & 0b1) != 0 && toNativeNode_ != null) {
                        return receiver_.readArrayElement(index, toNativeNode_);
                    }
                }
                {
                    // Deoptimizes before the slow path mutates compilation-final state.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return readArrayElementNode_AndSpecialize(receiver_, index);
                }
            }

            @SuppressWarnings("unused")
            private Object readArrayElementNode_AndSpecialize(CPyObjectArrayWrapper receiver_, long index) throws InvalidArrayIndexException {
                int state_0 = state_0_;
                PythonToNativeNode toNativeNode__shared = this.toNativeNode;
                PythonToNativeNode toNativeNode_;
                // Reuses the node already created by toNative, so both messages share a single
                // child.
                if (toNativeNode__shared != null) {
                    toNativeNode_ = toNativeNode__shared;
                } else {
                    // insert adopts the new node as a child of this library so it belongs to the
                    // same tree.
                    toNativeNode_ = this.insert(PythonToNativeNodeGen.create());
                    // A null result would be indistinguishable from the uninitialized field, so it
                    // is rejected with an IllegalStateException.
                    if (toNativeNode_ == null) {
                        throw new IllegalStateException(readArrayElement_shareInstruction(receiver_, index, toNativeNode_));
                    }
                }
                if (this.toNativeNode == null) {
                    // The fence makes the node's own initialization visible before the field
                    // publishes it to threads reading the fast path without locking.
                    VarHandle.storeStoreFence();
                    this.toNativeNode = toNativeNode_;
                }
                // The bit is set only after the node is stored, so a fast path that sees the bit
                // also finds the node.
                state_0 = state_0 | 0b1 /* add-active readArrayElement */;
                state_0_ = state_0;
                // An InvalidArrayIndexException from the wrapper propagates unchanged to the
                // caller.
                return receiver_.readArrayElement(index, toNativeNode_);
            }

            /**
             * Returns a fixed message; its parameters are not read.
             */
            private String readArrayElement_shareInstruction(CPyObjectArrayWrapper receiver_, long index, PythonToNativeNode toNativeNode_) {
                return "Specialization 'readArrayElement(CPyObjectArrayWrapper, long, PythonToNativeNode)' contains a shared cache with name 'toNativeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.";
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only the readArrayElement bit is consulted, so a library that has specialized
                // only toNative still reports UNINITIALIZED.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            @Override
            public boolean isArrayElementReadable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((CPyObjectArrayWrapper) receiver).isArrayElementReadable(index);
            }

            @Override
            public void toNative(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CPyObjectArrayWrapper receiver_ = (CPyObjectArrayWrapper) receiver;
                int state_0 = state_0_;
                {
                    PythonToNativeNode toNativeNode_ = this.toNativeNode;
                    InteropLibrary interopLib__ = this.toNativeNode__toNative_interopLib_;
                    // The fast path needs the toNative bit and both children, the shared converter
                    // and the interop library.
                    if ((state_0 & 0b10) != 0 && toNativeNode_ != null && interopLib__ != null) {
                        receiver_.toNative(toNativeNode_, interopLib__);
                        return;
                    }
                }
                {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    toNativeNode_AndSpecialize(receiver_);
                }
            }

            /**
             * Slow path for toNative: it shares or creates the converter, always creates a new
             * dispatched library, publishes both, sets bit 0b10, and then performs the call.
             */
            private void toNativeNode_AndSpecialize(CPyObjectArrayWrapper receiver_) {
                int state_0 = state_0_;
                PythonToNativeNode toNativeNode__shared = this.toNativeNode;
                PythonToNativeNode toNativeNode_;
                if (toNativeNode__shared != null) {
                    toNativeNode_ = toNativeNode__shared;
                } else {
                    toNativeNode_ = this.insert(PythonToNativeNodeGen.create());
                    if (toNativeNode_ == null) {
                        throw new IllegalStateException(toNative_shareInstruction(receiver_, toNativeNode_, (InteropLibrary) null));
                    }
                }
                if (this.toNativeNode == null) {
                    VarHandle.storeStoreFence();
                    this.toNativeNode = toNativeNode_;
                }
                // createDispatched(3) yields a library that caches dispatch for up to three
                // receiver classes before going generic.
                InteropLibrary interopLib__ = this.insert((INTEROP_LIBRARY_.createDispatched(3)));
                // Throws NullPointerException with this message if the factory ever returns null,
                // since null marks the uninitialized state.
                Objects.requireNonNull(interopLib__, "Specialization 'toNative(CPyObjectArrayWrapper, PythonToNativeNode, InteropLibrary)' cache 'interopLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes the fully built library before the state bit below can make the fast
                // path use it.
                VarHandle.storeStoreFence();
                this.toNativeNode__toNative_interopLib_ = interopLib__;
                state_0 = state_0 | 0b10 /* add-active toNative */;
                state_0_ = state_0;
                // The first toNative call is performed here, after specialization, with the same
                // children the fast path will use later.
                receiver_.toNative(toNativeNode_, interopLib__);
            }

            private String toNative_shareInstruction(CPyObjectArrayWrapper receiver_, PythonToNativeNode toNativeNode_, InteropLibrary interopLib__) {
                return "Specialization 'toNative(CPyObjectArrayWrapper, PythonToNativeNode, InteropLibrary)' contains a shared cache with name 'toNativeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.";
            }

        }
        @DenyReplace
        @GeneratedBy(CPyObjectArrayWrapper.class)
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof CPyObjectArrayWrapper) || !(DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) != null) : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof CPyObjectArrayWrapper;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                // Always reports MEGAMORPHIC, since it serves any receiver without specializing.
                return NodeCost.MEGAMORPHIC;
            }

            @TruffleBoundary
            @Override
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CPyObjectArrayWrapper) receiver).isPointer();
            }

            @TruffleBoundary
            @Override
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CPyObjectArrayWrapper) receiver).asPointer();
            }

            @TruffleBoundary
            @Override
            public long getArraySize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CPyObjectArrayWrapper) receiver).getArraySize();
            }

            @TruffleBoundary
            @Override
            public boolean hasArrayElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CPyObjectArrayWrapper) receiver).hasArrayElements();
            }

            @TruffleBoundary
            @Override
            public Object readArrayElement(Object receiver, long index) throws InvalidArrayIndexException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";

                CPyObjectArrayWrapper receiver_ = (CPyObjectArrayWrapper) receiver;
                // Fetches the uncached converter on every call instead of caching a child.
                return receiver_.readArrayElement(index, PythonToNativeNodeGen.getUncached());
            }

            @TruffleBoundary
            @Override
            public boolean isArrayElementReadable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CPyObjectArrayWrapper) receiver).isArrayElementReadable(index);
            }

            @TruffleBoundary
            @Override
            public void toNative(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";

                CPyObjectArrayWrapper receiver_ = (CPyObjectArrayWrapper) receiver;
                // Both helpers are the uncached singletons, so each call repeats the lookup work
                // that Cached does once.
                receiver_.toNative(PythonToNativeNodeGen.getUncached(), (INTEROP_LIBRARY_.getUncached()));
            }

        }
    }
}
