/*
 * Supplies the InteropLibrary messages for GraalHPyJNIFunctionPointer: the static initializer
 * registers an export whose cached and uncached libraries answer execute, isExecutable, isPointer
 * and asPointer. The pointer queries go straight to the receiver's own methods. For execute, the
 * cached library keeps one CachedData child that holds an interop library, a
 * GraalHPyJNIConvertArgNode and the LLVMType signature it was built for. Calls whose receiver has
 * that signature run through these children. The first call builds them, and a receiver with any
 * other signature at the same site is rejected. The uncached library fetches uncached helpers for
 * each receiver's signature on every call.
 */
package com.oracle.graal.python.builtins.objects.cext.hpy.jni;

import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyContext;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

@GeneratedBy(GraalHPyJNIFunctionPointer.class)
@SuppressWarnings("unused")
final class GraalHPyJNIFunctionPointerGen {

    private GraalHPyJNIFunctionPointerGen() {
    }

    private static final com.oracle.truffle.api.library.LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = com.oracle.truffle.api.library.LibraryFactory.resolve(DynamicDispatchLibrary.class);
    private static final com.oracle.truffle.api.library.LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = com.oracle.truffle.api.library.LibraryFactory.resolve(InteropLibrary.class);

    static {
        // Runs once when the class loads, so the export is registered before a library for
        // GraalHPyJNIFunctionPointer is requested.
        LibraryExport.register(GraalHPyJNIFunctionPointer.class, new InteropLibraryExports());
    }

    /**
     * dimensions = 1 lets compiled code treat the array elements as constants, not only the array
     * reference.
     */
    @CompilerDirectives.CompilationFinal(dimensions = 1) private static final GraalHPyContext.LLVMType[] LLVM_TYPE_VALUES = DSLSupport.lookupEnumConstants(GraalHPyContext.LLVMType.class);

    /**
     * Negative values decode to null, which matches encodeLLVMType's -1 for a null signature.
     */
    private static GraalHPyContext.LLVMType decodeLLVMType(int state) {
        if (state >= 0) {
            return LLVM_TYPE_VALUES[state];
        } else {
            return null;
        }
    }

    /**
     * Null maps to -1 so it stays distinct from ordinal 0.
     */
    private static int encodeLLVMType(GraalHPyContext.LLVMType value) {
        if (value != null) {
            return value.ordinal();
        } else {
            return -1;
        }
    }

    @GeneratedBy(GraalHPyJNIFunctionPointer.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, GraalHPyJNIFunctionPointer.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof GraalHPyJNIFunctionPointer;
            InteropLibrary uncached = new Uncached();
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof GraalHPyJNIFunctionPointer;
            return new Cached();
        }

        @GeneratedBy(GraalHPyJNIFunctionPointer.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Bit 0 is set once the doCached specialization has been installed. 0 means nothing
             * has run yet, which getCost reports as UNINITIALIZED.
             */
            @CompilerDirectives.CompilationFinal private int state0;
            /**
             * Read and swapped through CACHED_CACHE_UPDATER so that concurrent specialization
             * installs one CachedData atomically.
             */
            @Child @InlineSupport.UnsafeAccessedField private CachedData cached_cache;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                // Exported receivers must not take part in dynamic dispatch. The assertion checks
                // that the dispatch library returns no override for them.
                assert !(receiver instanceof GraalHPyJNIFunctionPointer) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof GraalHPyJNIFunctionPointer;
            }

            @Override
            public Object execute(Object arg0Value_, Object[] arg1Value) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                // The cached library holds child nodes, so it must already be adopted by a parent
                // node before executing.
                assert assertAdopted();
                GraalHPyJNIFunctionPointer arg0Value = (GraalHPyJNIFunctionPointer) arg0Value_;
                int state0_ = state0;
                if (state0_ != 0) {
                    CachedData s0_ = cached_cache;
                    if (s0_ != null) {
                        // The enum is compared by identity with the cached signature. Example: a
                        // stored state of 5 decodes as 5 - 2 = 3, giving LLVM_TYPE_VALUES[3].
                        if ((arg0Value.signature == decodeLLVMType((s0_.cachedState0 >>> 0) - 2))) {
                            return GraalHPyJNIFunctionPointer.Execute.doCached(arg0Value, arg1Value, s0_.interopLibrary, decodeLLVMType((s0_.cachedState0 >>> 0) - 2), s0_.convertArgNode);
                        }
                    }
                }
                // On a cache miss, compiled code deoptimizes before the slow path changes node
                // state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(GraalHPyJNIFunctionPointer arg0Value, Object[] arg1Value) {
                int state0_ = state0;
                CachedData s0_;
                while (true) {
                    int count0_ = 0;
                    // A volatile read makes a CachedData published by another thread visible here.
                    s0_ = CACHED_CACHE_UPDATER.getVolatile(this);
                    CachedData s0_original = s0_;
                    if (s0_ != null) {
                        // A cache built for a different signature counts as a used slot, and the
                        // limit is one. With count0_ at 1, no new cache is built and the call
                        // falls through to the exception below.
                        if ((arg0Value.signature != decodeLLVMType((s0_.cachedState0 >>> 0) - 2))) {
                            count0_++;
                            s0_ = null;
                        }
                    }
                    if (s0_ == null && count0_ < 1) {
                        {
                            // Built and adopted under this node before publication, so its
                            // children have a parent once other threads can see it.
                            s0_ = super.insert(new CachedData());
                            InteropLibrary interopLibraryNew = s0_.insert(INTEROP_LIBRARY_.createDispatched(1));
                            // A null from the factory fails at once with a NullPointerException
                            // carrying this message, rather than leaving a null child.
                            Objects.requireNonNull(interopLibraryNew, """
                                            Specialization 'doCached(GraalHPyJNIFunctionPointer, Object[], InteropLibrary, LLVMType, GraalHPyJNIConvertArgNode)' cache 'interopLibrary' returned a 'null' default value. \
                                            The cache initializer must never return a default value for this cache. \
                                            Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                            s0_.interopLibrary = interopLibraryNew;
                            // The signature is stored offset by 2, so ordinal 3 becomes 5 and a
                            // null signature (-1) becomes 1. The field starts at 0 and is written
                            // only here, so the OR acts as a plain assignment.
                            s0_.cachedState0 |= (encodeLLVMType(arg0Value.signature) + 2) << 0;
                            GraalHPyJNIConvertArgNode convertArgNodeNew = s0_.insert(GraalHPyJNIConvertArgNode.create(arg0Value.signature));
                            Objects.requireNonNull(convertArgNodeNew, """
                                            Specialization 'doCached(GraalHPyJNIFunctionPointer, Object[], InteropLibrary, LLVMType, GraalHPyJNIConvertArgNode)' cache 'convertArgNode' returned a 'null' default value. \
                                            The cache initializer must never return a default value for this cache. \
                                            Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                            s0_.convertArgNode = convertArgNodeNew;
                            // The swap succeeds only if the field still holds what was read at the
                            // top of the loop. If another thread installed a cache in between, the
                            // loop reruns and checks that cache's signature instead.
                            if (CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                this.state0 = state0_ = state0_ | 0b1 /* add active specialization 0 */;
                            } else {
                                continue;
                            }
                        }
                    }
                    break;
                }
                // Non-null here means either a matching existing cache or the one just installed.
                if (s0_ != null) {
                    return GraalHPyJNIFunctionPointer.Execute.doCached(arg0Value, arg1Value, s0_.interopLibrary, decodeLLVMType((s0_.cachedState0 >>> 0) - 2), s0_.convertArgNode);
                }
                // Reached only when the one cache slot holds a different signature.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state0_ = this.state0;
                if (state0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // Only one specialization exists, so any initialized state is monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((GraalHPyJNIFunctionPointer) receiver).isExecutable();
            }

            @Override
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((GraalHPyJNIFunctionPointer) receiver).isPointer();
            }

            @Override
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((GraalHPyJNIFunctionPointer) receiver).asPointer();
            }

            /**
             * Holds the per-signature children. DenyReplace keeps this node from being replaced in
             * the tree.
             */
            @SuppressWarnings("serial")
            @DenyReplace
            @GeneratedBy(GraalHPyJNIFunctionPointer.class)
            private static final class CachedData extends Node implements DSLSupport.SpecializationDataNode {

                CachedData() {
                }

                /**
                 * Holds the signature ordinal plus 2. See encodeLLVMType and the decode in
                 * execute.
                 */
                @CompilerDirectives.CompilationFinal private int cachedState0;

                @Child InteropLibrary interopLibrary;
                @Child GraalHPyJNIConvertArgNode convertArgNode;

                @Override
                public NodeCost getCost() {
                    // Reports no cost of its own, since it only carries cached values for the
                    // parent library.
                    return NodeCost.NONE;
                }
            }
            /**
             * Field handle over cached_cache used for the volatile read and compare-and-set in
             * executeAndSpecialize.
             */
            static final InlineSupport.ReferenceField<CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache", CachedData.class);

        }

        @GeneratedBy(GraalHPyJNIFunctionPointer.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof GraalHPyJNIFunctionPointer) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof GraalHPyJNIFunctionPointer;
            }

            @Override
            public boolean isAdoptable() {
                // Never inserted into a tree, so it keeps no cached children and every call takes
                // the same path.
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Object arg0Value_, Object[] arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                GraalHPyJNIFunctionPointer arg0Value = (GraalHPyJNIFunctionPointer) arg0Value_;
                // No per-site cache exists, so each call fetches the uncached interop library and
                // an uncached convert node for this receiver's own signature. Any signature is
                // therefore accepted, unlike the cached variant.
                return GraalHPyJNIFunctionPointer.Execute.doCached(arg0Value, arg1Value, INTEROP_LIBRARY_.getUncached(), arg0Value.signature, GraalHPyJNIConvertArgNode.getUncached(arg0Value.signature));
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((GraalHPyJNIFunctionPointer) receiver).isExecutable();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((GraalHPyJNIFunctionPointer) receiver).isPointer();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((GraalHPyJNIFunctionPointer) receiver).asPointer();
            }

        }
    }

}
