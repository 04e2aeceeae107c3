/*
 * Makes the wrapper's array, pointer and native-type methods reachable through Truffle's
 * InteropLibrary and NativeTypeLibrary by registering one export per library for HPyArrayWrapper.
 * Each export supplies two variants: a cached one for use inside an AST and an uncached one for
 * slow paths. Both variants check the receiver's class and forward each message to the wrapper
 * method of the same name. readArrayElement is the only message that keeps state. The cached
 * interop variant creates and adopts one HPyAsHandleNode on its first call, while the uncached
 * variant passes the shared uncached instance of that node.
 */
package com.oracle.graal.python.builtins.objects.cext.hpy.llvm;

import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyNodes;
import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyNodesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.llvm.spi.NativeTypeLibrary;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(HPyArrayWrappers.HPyArrayWrapper.class)
final class HPyArrayWrapperGen {

    /**
     * Resolved once and used only inside assertions, to check that an accepted receiver does not
     * redirect its messages through dynamic dispatch, since these exports are bound to the
     * receiver's class.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Runs when this class is initialized. After registration, library lookups for
        // HPyArrayWrapper can find both exports.
        LibraryExport.register(HPyArrayWrappers.HPyArrayWrapper.class, new InteropLibraryExports(), new NativeTypeLibraryExports());
    }

    /**
     * Holder for static members only, so it is never instantiated.
     */
    private HPyArrayWrapperGen() {
    }

    @GeneratedBy(HPyArrayWrappers.HPyArrayWrapper.class)
    private static final class InteropLibraryExports extends com.oracle.truffle.api.library.LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, HPyArrayWrappers.HPyArrayWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof HPyArrayWrappers.HPyArrayWrapper;
            // A fresh Uncached is returned on each call, although it holds no fields. The
            // NativeTypeLibrary export below instead returns one shared instance.
            InteropLibrary lib = new Uncached();
            return lib;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof HPyArrayWrappers.HPyArrayWrapper;
            // A new instance is needed for each call site, because Cached keeps its own
            // specialization state and child node, which cannot be shared between ASTs.
            return new Cached();
        }

        @GeneratedBy(HPyArrayWrappers.HPyArrayWrapper.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Bit 0 is set once readArrayElement has been specialized, and 0 means nothing has
             * been specialized yet. The field is compilation-final, so compiled code treats its
             * value as a constant. Any change must therefore be preceded by invalidation.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;

            /**
             * Stays null until the first readArrayElement call. After that it holds the adopted
             * conversion node passed to the wrapper on every later read.
             */
            @Node.Child private GraalHPyNodes.HPyAsHandleNode asHandleNode_;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                // A receiver is accepted purely by its class. The assertion holds only when no
                // wrapper instance supplies a dynamic dispatch target.
                assert !(receiver instanceof HPyArrayWrappers.HPyArrayWrapper)
                        || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof HPyArrayWrappers.HPyArrayWrapper;
            }

            @Override
            public boolean hasArrayElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // A cached library must already belong to an AST (be adopted) before any message
                // runs, so that child nodes such as asHandleNode_ have a parent.
                assert assertAdopted();
                return ((HPyArrayWrappers.HPyArrayWrapper) receiver).hasArrayElements();
            }

            @Override
            public long getArraySize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((HPyArrayWrappers.HPyArrayWrapper) receiver).getArraySize();
            }

            @Override
            public boolean isArrayElementReadable(Object receiver, long identifier) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((HPyArrayWrappers.HPyArrayWrapper) receiver).isArrayElementReadable(identifier);
            }

            @Override
            public Object readArrayElement(Object receiver, long identifier) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                HPyArrayWrappers.HPyArrayWrapper castReceiver = (HPyArrayWrappers.HPyArrayWrapper) receiver;
                int state = stateBits;
                // Fast path: the cached node is reused only when the state bit is set and the node
                // field is non-null. If either check fails, execution falls through to
                // specialization.
                if (state != 0 /* is-active readArrayElement(HPyArrayWrapper, long, HPyAsHandleNode) */) {
                    GraalHPyNodes.HPyAsHandleNode asHandleNode__ = asHandleNode_;
                    if (asHandleNode__ != null) {
                        return castReceiver.readArrayElement(identifier, asHandleNode__);
                    }
                }
                // Compiled code assumed the current stateBits value. Invalidating it before the
                // state changes causes the code to be recompiled with the new state, instead of
                // running on with a stale assumption.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readArrayElement_AndSpecialize(castReceiver, identifier);
            }

            /**
             * Example: on the first call stateBits is 0, so a node is created, inserted and
             * stored, stateBits becomes 0b1, and the read runs. Later calls take the fast path. If
             * this method is reached again, it creates and stores a new node, replacing the old
             * one.
             */
            private Object readArrayElement_AndSpecialize(HPyArrayWrappers.HPyArrayWrapper castReceiver, long identifier) throws InvalidArrayIndexException {
                int state = stateBits;
                // insert adopts the new node as a child of this library node, which gives it a
                // parent in the AST.
                GraalHPyNodes.HPyAsHandleNode asHandleNode__ = (GraalHPyNodes.HPyAsHandleNode) insert(GraalHPyNodesFactory.HPyAsHandleNodeGen.create());
                // The rest of this method relies on a non-null node, so a null result from
                // create() fails here with this message.
                Objects.requireNonNull(asHandleNode__, "Specialization 'readArrayElement(HPyArrayWrapper, long, HPyAsHandleNode)' cache 'asHandleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Writes made while the node was created and inserted become visible before the
                // field store. A thread that reads a non-null asHandleNode_ therefore sees a fully
                // initialized node.
                VarHandle.storeStoreFence();
                asHandleNode_ = asHandleNode__;
                state = state | 0b1 /* add-active readArrayElement(HPyArrayWrapper, long, HPyAsHandleNode) */;
                stateBits = state;
                return castReceiver.readArrayElement(identifier, asHandleNode__);
            }

            @Override
            public NodeCost getCost() {
                // There is only one specialization. The cost is therefore UNINITIALIZED until the
                // first readArrayElement call and MONOMORPHIC after it.
                int state = stateBits;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The pointer and conversion messages below forward to the wrapper directly and
             * neither read nor change stateBits.
             */
            @Override
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((HPyArrayWrappers.HPyArrayWrapper) receiver).isPointer();
            }

            @Override
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((HPyArrayWrappers.HPyArrayWrapper) receiver).asPointer();
            }

            @Override
            public void toNative(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                ((HPyArrayWrappers.HPyArrayWrapper) receiver).toNative();
            }

        }

        /**
         * Cannot be replaced inside an AST and reports itself as non-adoptable. It runs without a
         * parent and keeps no per-call-site state.
         */
        @GeneratedBy(HPyArrayWrappers.HPyArrayWrapper.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            /**
             * Every uncached message runs behind a TruffleBoundary, so the compiler does not
             * inline these bodies into compiled callers.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof HPyArrayWrappers.HPyArrayWrapper)
                        || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof HPyArrayWrappers.HPyArrayWrapper;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                // The uncached variant is always the generic path, so it reports MEGAMORPHIC
                // whatever receivers it has seen.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasArrayElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((HPyArrayWrappers.HPyArrayWrapper) receiver).hasArrayElements();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long getArraySize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((HPyArrayWrappers.HPyArrayWrapper) receiver).getArraySize();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isArrayElementReadable(Object receiver, long identifier) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((HPyArrayWrappers.HPyArrayWrapper) receiver).isArrayElementReadable(identifier);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object readArrayElement(Object receiver, long identifier) throws InvalidArrayIndexException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                HPyArrayWrappers.HPyArrayWrapper castReceiver = (HPyArrayWrappers.HPyArrayWrapper) receiver;
                // The shared uncached HPyAsHandleNode is used here, so this path creates no node
                // and changes no state, unlike Cached.readArrayElement.
                return castReceiver.readArrayElement(identifier, GraalHPyNodesFactory.HPyAsHandleNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((HPyArrayWrappers.HPyArrayWrapper) receiver).isPointer();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((HPyArrayWrappers.HPyArrayWrapper) receiver).asPointer();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void toNative(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((HPyArrayWrappers.HPyArrayWrapper) receiver).toNative();
            }

        }
    }

    @GeneratedBy(HPyArrayWrappers.HPyArrayWrapper.class)
    private static final class NativeTypeLibraryExports extends com.oracle.truffle.api.library.LibraryExport<NativeTypeLibrary> {

        /**
         * Neither NativeTypeLibrary variant has fields. One instance of each therefore serves
         * every receiver and call site.
         */
        private static final Uncached UNCACHED = new Uncached();

        private static final Cached CACHE = new Cached();

        private NativeTypeLibraryExports() {
            super(NativeTypeLibrary.class, HPyArrayWrappers.HPyArrayWrapper.class, false, false, 0);
        }

        @Override
        protected NativeTypeLibrary createUncached(Object receiver) {
            assert receiver instanceof HPyArrayWrappers.HPyArrayWrapper;
            return UNCACHED;
        }

        @Override
        protected NativeTypeLibrary createCached(Object receiver) {
            assert receiver instanceof HPyArrayWrappers.HPyArrayWrapper;
            // The same CACHE instance is returned for every receiver. This works because Cached
            // reports itself as non-adoptable and has no children.
            return CACHE;
        }

        @GeneratedBy(HPyArrayWrappers.HPyArrayWrapper.class)
        private static final class Cached extends NativeTypeLibrary {

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof HPyArrayWrappers.HPyArrayWrapper)
                        || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof HPyArrayWrappers.HPyArrayWrapper;
            }

            @Override
            public boolean isAdoptable() {
                // Because it is non-adoptable, the single shared instance is never attached to any
                // particular AST.
                return false;
            }

            @Override
            public boolean hasNativeType(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Pure forwarding. The result comes entirely from the wrapper's hasNativeType.
                return ((HPyArrayWrappers.HPyArrayWrapper) receiver).hasNativeType();
            }

            @Override
            public Object getNativeType(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((HPyArrayWrappers.HPyArrayWrapper) receiver).getNativeType();
            }

        }

        @GeneratedBy(HPyArrayWrappers.HPyArrayWrapper.class)
        @DenyReplace
        private static final class Uncached extends NativeTypeLibrary {

            protected Uncached() {
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof HPyArrayWrappers.HPyArrayWrapper)
                        || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof HPyArrayWrappers.HPyArrayWrapper;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                // Like the uncached interop variant, this one always reports MEGAMORPHIC.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasNativeType(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((HPyArrayWrappers.HPyArrayWrapper) receiver).hasNativeType();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object getNativeType(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Forwards to the wrapper. Whatever it returns is passed back unchanged, including
                // a null value.
                return ((HPyArrayWrappers.HPyArrayWrapper) receiver).getNativeType();
            }

        }
    }
}
