/*
 * Turns a C character pointer handed over by an HPy extension into a TruffleString, choosing one
 * of four routes by the kind of object passed: a CStringWrapper, a CByteArrayWrapper, an object
 * the interop library reports as a pointer, or any other non-wrapper object, which is treated as a
 * foreign array. A fresh cached node has no route active. The first call of each kind goes through
 * executeAndSpecialize, which creates the helper nodes that route needs, sets the route's bit in
 * state_0_ and calls the matching static method of HPyLLVMFromCharPointerNode. Later calls test
 * those bits on the fast path and return to executeAndSpecialize only when no active route fits
 * the argument. The interop library and the byte-array and encoding nodes are shared fields, so
 * the route that creates one first leaves it for the others; the Uncached variant keeps no state
 * and uses uncached helpers on every call.
 */
package com.oracle.graal.python.builtins.objects.cext.hpy.llvm;

import com.oracle.graal.python.builtins.objects.cext.common.CArrayWrappers.CByteArrayWrapper;
import com.oracle.graal.python.builtins.objects.cext.common.CArrayWrappers.CStringWrapper;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodes;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodesFactory;
import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyContext;
import com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMNodes.HPyLLVMFromCharPointerNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds the cached and uncached forms of HPyLLVMFromCharPointerNode; nothing outside the nested
 * class is defined here.
 */
@GeneratedBy(GraalHPyLLVMNodes.class)
final class GraalHPyLLVMNodesFactory {

    /**
     * Cached form whose behaviour depends on which routes earlier calls enabled; instances come
     * only from create(), so each starts with state_0_ equal to zero.
     */
    @GeneratedBy(GraalHPyLLVMNodes.HPyLLVMFromCharPointerNode.class)
    static final class HPyLLVMFromCharPointerNodeGen extends HPyLLVMFromCharPointerNode {

        /**
         * Resolved once and used both to create dispatched libraries for the cached routes and to
         * fetch the uncached library in Uncached.
         */
        private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_0 = LibraryFactory.resolve(InteropLibrary.class);

        /**
         * One instance serves every caller, which works because Uncached has no fields and is
         * never adopted into a tree.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit set of enabled routes: 0x1 CStringWrapper, 0x2 CByteArrayWrapper, 0x4 pointer, 0x8
         * foreign array. executeAndSpecialize only adds bits. Because the field is
         * compilation-final, compiled code folds it as a constant, which is why every change goes
         * through transferToInterpreterAndInvalidate first.
         */
        @CompilationFinal private int state_0_;
        /**
         * Shared by the CByteArrayWrapper and foreign-array routes; whichever route is set up
         * first creates it, and the other reuses it.
         */
        @Child private TruffleString.FromByteArrayNode fromByteArrayNode_;
        /**
         * Shared in the same way as fromByteArrayNode_, by the CByteArrayWrapper and foreign-array
         * routes.
         */
        @Child private TruffleString.SwitchEncodingNode switchEncodingNode_;
        /**
         * Shared by the pointer and foreign-array routes, and created with a dispatch limit of 2.
         * The foreign-array route stores it only if the field is still null, so a library stored
         * earlier by the pointer route is kept.
         */
        @Child private InteropLibrary lib_;
        /**
         * Used only by the pointer route and created freshly each time that route is enabled.
         */
        @Child private TruffleString.FromNativePointerNode pointerFromNativeNode_;
        /**
         * Holder for the three children used only by the foreign-array route. It is written last,
         * after a store fence, so a non-null value means its children are already set.
         */
        @Child private ForeignArrayData foreignArrayCache_;

        private HPyLLVMFromCharPointerNodeGen() {
        }

        /**
         * Fast path for object arguments. It tests the routes in the same order
         * executeAndSpecialize enables them. A route is taken only when its bit is set, its cached
         * nodes read as non-null and the argument fits that route.
         */
        @Override
        public TruffleString execute(GraalHPyContext context, Object charPtrObj, int elementSize, TruffleString.Encoding encoding, boolean freeFromNative) {
            int state_0 = state_0_;
            // This route has no cached nodes, so the bit and the type test are enough.
            if (state_0 != 0 /* is-active doCStringWrapper(GraalHPyContext, CStringWrapper, int, Encoding, boolean) */ && (state_0 & 0x1) != 0 && charPtrObj instanceof CStringWrapper) {
                CStringWrapper charPtrObj_ = (CStringWrapper) charPtrObj;
                return HPyLLVMFromCharPointerNode.doCStringWrapper(context, charPtrObj_, elementSize, encoding, freeFromNative);
            }
            // Besides the bit, both shared string nodes must be present before the route is taken;
            // if either reads as null the call falls through to specialization.
            if ((state_0 & 0x2) != 0 /* is-active doCByteArrayWrapper(GraalHPyContext, CByteArrayWrapper, int, Encoding, boolean, FromByteArrayNode, SwitchEncodingNode) */ && charPtrObj instanceof CByteArrayWrapper) {
                CByteArrayWrapper charPtrObj_ = (CByteArrayWrapper) charPtrObj;
                TruffleString.FromByteArrayNode fromByteArrayNode__ = this.fromByteArrayNode_;
                if (fromByteArrayNode__ != null) {
                    TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode_;
                    if (switchEncodingNode__ != null) {
                        return HPyLLVMFromCharPointerNode.doCByteArrayWrapper(context, charPtrObj_, elementSize, encoding, freeFromNative, fromByteArrayNode__, switchEncodingNode__);
                    }
                }
            }
            // 0xc is 0x4 | 0x8, so one test skips both interop-based routes when neither has been
            // enabled.
            if ((state_0 & 0xc) != 0 /* is-active doPointer(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, FromNativePointerNode), doForeignArray(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, InteropLibrary, GraalHPyLLVMCallHelperFunctionNode, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode) */) {
                if ((state_0 & 0x4) != 0 /* is-active doPointer(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, FromNativePointerNode) */) {
                    InteropLibrary lib__ = this.lib_;
                    if (lib__ != null) {
                        TruffleString.FromNativePointerNode pointerFromNativeNode__ = this.pointerFromNativeNode_;
                        if (pointerFromNativeNode__ != null) {
                            // The guards are re-evaluated on every call because a set bit only
                            // says this route has been used before, not that this argument fits
                            // it. For a non-wrapper object, isPointer sends it to exactly one of
                            // the two interop routes.
                            if (!HPyLLVMFromCharPointerNode.isCArrayWrapper(charPtrObj) && HPyLLVMFromCharPointerNode.isPointer(lib__, charPtrObj)) {
                                return HPyLLVMFromCharPointerNode.doPointer(context, charPtrObj, elementSize, encoding, freeFromNative, lib__, pointerFromNativeNode__);
                            }
                        }
                    }
                }
                if ((state_0 & 0x8) != 0 /* is-active doForeignArray(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, InteropLibrary, GraalHPyLLVMCallHelperFunctionNode, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode) */) {
                    ForeignArrayData s3_ = this.foreignArrayCache_;
                    if (s3_ != null) {
                        InteropLibrary lib__1 = this.lib_;
                        if (lib__1 != null) {
                            TruffleString.FromByteArrayNode fromByteArrayNode__1 = this.fromByteArrayNode_;
                            if (fromByteArrayNode__1 != null) {
                                TruffleString.SwitchEncodingNode switchEncodingNode__1 = this.switchEncodingNode_;
                                if (switchEncodingNode__1 != null) {
                                    // This is the complement of the pointer guard, so an object
                                    // that was a pointer once but is not one now lands here, or in
                                    // specialization if this route is not yet enabled.
                                    if (!HPyLLVMFromCharPointerNode.isCArrayWrapper(charPtrObj) && !HPyLLVMFromCharPointerNode.isPointer(lib__1, charPtrObj)) {
                                        return HPyLLVMFromCharPointerNode.doForeignArray(context, charPtrObj, elementSize, encoding, freeFromNative, lib__1, s3_.elementLib, s3_.callHelperFunctionNode, s3_.getByteArrayNode, fromByteArrayNode__1, switchEncodingNode__1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // No enabled route fits this argument. Compiled code that assumed the current state is
            // discarded before the state can grow, so the next compilation sees the new bits.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(context, charPtrObj, elementSize, encoding, freeFromNative);
        }

        /**
         * Fast path for a raw address passed as a long. A long can never be one of the two wrapper
         * types, so only bits 0x4 and 0x8 are examined. The value is boxed wherever the route
         * methods take Object.
         */
        @Override
        public TruffleString execute(GraalHPyContext context, long charPtrObj, int elementSize, TruffleString.Encoding encoding, boolean freeFromNative) {
            int state_0 = state_0_;
            if ((state_0 & 0xc) != 0 /* is-active doPointer(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, FromNativePointerNode), doForeignArray(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, InteropLibrary, GraalHPyLLVMCallHelperFunctionNode, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode) */) {
                if ((state_0 & 0x4) != 0 /* is-active doPointer(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, FromNativePointerNode) */) {
                    InteropLibrary lib__ = this.lib_;
                    if (lib__ != null) {
                        TruffleString.FromNativePointerNode pointerFromNativeNode__ = this.pointerFromNativeNode_;
                        if (pointerFromNativeNode__ != null) {
                            // Guards are checked on the boxed long. A long that the library
                            // reports as a pointer takes the pointer route; otherwise it goes to
                            // the foreign-array route below.
                            if (!HPyLLVMFromCharPointerNode.isCArrayWrapper(charPtrObj) && HPyLLVMFromCharPointerNode.isPointer(lib__, charPtrObj)) {
                                return HPyLLVMFromCharPointerNode.doPointer(context, charPtrObj, elementSize, encoding, freeFromNative, lib__, pointerFromNativeNode__);
                            }
                        }
                    }
                }
                if ((state_0 & 0x8) != 0 /* is-active doForeignArray(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, InteropLibrary, GraalHPyLLVMCallHelperFunctionNode, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode) */) {
                    ForeignArrayData s3_ = this.foreignArrayCache_;
                    if (s3_ != null) {
                        InteropLibrary lib__1 = this.lib_;
                        if (lib__1 != null) {
                            TruffleString.FromByteArrayNode fromByteArrayNode__1 = this.fromByteArrayNode_;
                            if (fromByteArrayNode__1 != null) {
                                TruffleString.SwitchEncodingNode switchEncodingNode__1 = this.switchEncodingNode_;
                                if (switchEncodingNode__1 != null) {
                                    if (!HPyLLVMFromCharPointerNode.isCArrayWrapper(charPtrObj) && !HPyLLVMFromCharPointerNode.isPointer(lib__1, charPtrObj)) {
                                        return HPyLLVMFromCharPointerNode.doForeignArray(context, charPtrObj, elementSize, encoding, freeFromNative, lib__1, s3_.elementLib, s3_.callHelperFunctionNode, s3_.getByteArrayNode, fromByteArrayNode__1, switchEncodingNode__1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // executeAndSpecialize takes Object, so the long is boxed here, and the route chosen
            // for it is shared with the object overload.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(context, charPtrObj, elementSize, encoding, freeFromNative);
        }

        /**
         * Tries the routes in fixed order, enables the first whose condition holds and calls it.
         * Worked example on a fresh node: a CByteArrayWrapper creates both string nodes, and state
         * goes from 0 to 0x2. A later native pointer creates lib_ and the pointer node, giving
         * 0x6. A later foreign array finds lib_ and both string nodes set, creates only its
         * holder, and the state becomes 0xe.
         */
        @SuppressWarnings("static-method")
        private TruffleString executeAndSpecialize(GraalHPyContext context, Object charPtr, int elementSize, TruffleString.Encoding encoding, boolean freeFromNative) {
            int state_0 = state_0_;
            if (charPtr instanceof CStringWrapper) {
                CStringWrapper charPtr0_ = (CStringWrapper) charPtr;
                // The new state is written before the call so that a reentrant or later call takes
                // the fast path.
                state_0 = state_0 | 0x1; // add-active doCStringWrapper(GraalHPyContext, CStringWrapper, int, Encoding, boolean)
                state_0_ = state_0;
                return HPyLLVMFromCharPointerNode.doCStringWrapper(context, charPtr0_, elementSize, encoding, freeFromNative);
            }
            if (charPtr instanceof CByteArrayWrapper) {
                CByteArrayWrapper charPtr1_ = (CByteArrayWrapper) charPtr;
                // The shared field is read first so that a node already created by the
                // foreign-array route is reused instead of replaced.
                TruffleString.FromByteArrayNode fromByteArrayNode__shared = this.fromByteArrayNode_;
                if (fromByteArrayNode__shared == null) {
                    fromByteArrayNode__shared = this.insert(TruffleString.FromByteArrayNode.create());
                    // A shared cache uses null to mean "not yet created", so a null result could
                    // not be stored and is rejected.
                    if (fromByteArrayNode__shared == null) {
                        throw new IllegalStateException("Specialization 'doCByteArrayWrapper(GraalHPyContext, CByteArrayWrapper, int, Encoding, boolean, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // Stores only if no other route filled the field meanwhile. The fence makes
                    // the new node's own fields visible before another thread can read the
                    // reference.
                    if (this.fromByteArrayNode_ == null) {
                        VarHandle.storeStoreFence();
                        this.fromByteArrayNode_ = fromByteArrayNode__shared;
                    }
                }
                TruffleString.SwitchEncodingNode switchEncodingNode__shared = this.switchEncodingNode_;
                if (switchEncodingNode__shared == null) {
                    switchEncodingNode__shared = this.insert(TruffleString.SwitchEncodingNode.create());
                    if (switchEncodingNode__shared == null) {
                        throw new IllegalStateException("Specialization 'doCByteArrayWrapper(GraalHPyContext, CByteArrayWrapper, int, Encoding, boolean, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    if (this.switchEncodingNode_ == null) {
                        VarHandle.storeStoreFence();
                        this.switchEncodingNode_ = switchEncodingNode__shared;
                    }
                }
                // The bit is set only after both nodes are stored, which keeps the fast path's
                // non-null checks consistent with the state.
                state_0 = state_0 | 0x2; // add-active doCByteArrayWrapper(GraalHPyContext, CByteArrayWrapper, int, Encoding, boolean, FromByteArrayNode, SwitchEncodingNode)
                state_0_ = state_0;
                return HPyLLVMFromCharPointerNode.doCByteArrayWrapper(context, charPtr1_, elementSize, encoding, freeFromNative, fromByteArrayNode__shared, switchEncodingNode__shared);
            }
            // Pointer route: any object that is not a C array wrapper and that the interop library
            // reports as a pointer.
            if (!HPyLLVMFromCharPointerNode.isCArrayWrapper(charPtr)) {
                InteropLibrary lib__shared = this.lib_;
                if (lib__shared == null) {
                    // The library is created before the isPointer test because the test itself
                    // needs one. It is stored in lib_ only if this route is chosen.
                    lib__shared = this.insert(INTEROP_LIBRARY_0.createDispatched(2));
                    if (lib__shared == null) {
                        throw new IllegalStateException("Specialization 'doPointer(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, FromNativePointerNode)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (HPyLLVMFromCharPointerNode.isPointer(lib__shared, charPtr)) {
                    if (this.lib_ == null) {
                        VarHandle.storeStoreFence();
                        this.lib_ = lib__shared;
                    }
                    // Not shared with other routes, so a new node is inserted whenever this route
                    // is enabled.
                    TruffleString.FromNativePointerNode pointerFromNativeNode__cached = (TruffleString.FromNativePointerNode) this.insert(TruffleString.FromNativePointerNode.create());
                    Objects.requireNonNull(pointerFromNativeNode__cached, "Specialization 'doPointer(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, FromNativePointerNode)' cache 'fromNative' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence comes before the store so a reader of pointerFromNativeNode_ sees
                    // a fully built node.
                    VarHandle.storeStoreFence();
                    this.pointerFromNativeNode_ = pointerFromNativeNode__cached;
                    state_0 = state_0 | 0x4; // add-active doPointer(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, FromNativePointerNode)
                    state_0_ = state_0;
                    return HPyLLVMFromCharPointerNode.doPointer(context, charPtr, elementSize, encoding, freeFromNative, lib__shared, pointerFromNativeNode__cached);
                }
            }
            // Foreign-array route: a non-wrapper object that the library does not report as a
            // pointer.
            if (!HPyLLVMFromCharPointerNode.isCArrayWrapper(charPtr)) {
                InteropLibrary lib__shared1 = this.lib_;
                if (lib__shared1 == null) {
                    lib__shared1 = this.insert(INTEROP_LIBRARY_0.createDispatched(2));
                    if (lib__shared1 == null) {
                        throw new IllegalStateException("Specialization 'doForeignArray(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, InteropLibrary, GraalHPyLLVMCallHelperFunctionNode, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (!HPyLLVMFromCharPointerNode.isPointer(lib__shared1, charPtr)) {
                    // The holder is inserted first so that the per-route children below are
                    // adopted under it rather than under this node.
                    ForeignArrayData s3_ = this.insert(new ForeignArrayData());
                    // An existing lib_, such as one stored earlier by the pointer route, is left
                    // in place.
                    if (this.lib_ == null) {
                        this.lib_ = lib__shared1;
                    }
                    // The element library gets a dispatch limit of 1, unlike the shared lib_,
                    // which has a limit of 2.
                    s3_.elementLib = s3_.insert(INTEROP_LIBRARY_0.createDispatched(1));
                    Objects.requireNonNull(s3_.elementLib, "Specialization 'doForeignArray(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, InteropLibrary, GraalHPyLLVMCallHelperFunctionNode, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' cache 'elementLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.callHelperFunctionNode = s3_.insert(GraalHPyLLVMCallHelperFunctionNodeGen.create());
                    Objects.requireNonNull(s3_.callHelperFunctionNode, "Specialization 'doForeignArray(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, InteropLibrary, GraalHPyLLVMCallHelperFunctionNode, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' cache 'callHelperFunctionNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.getByteArrayNode = s3_.insert(CExtCommonNodesFactory.GetByteArrayNodeGen.create());
                    Objects.requireNonNull(s3_.getByteArrayNode, "Specialization 'doForeignArray(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, InteropLibrary, GraalHPyLLVMCallHelperFunctionNode, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' cache 'getByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    TruffleString.FromByteArrayNode fromByteArrayNode__shared = this.fromByteArrayNode_;
                    if (fromByteArrayNode__shared == null) {
                        // When this route is the first to need it, the node is adopted under the
                        // holder but still stored in the shared field, so a later
                        // CByteArrayWrapper call reuses it.
                        fromByteArrayNode__shared = s3_.insert(TruffleString.FromByteArrayNode.create());
                        if (fromByteArrayNode__shared == null) {
                            throw new IllegalStateException("Specialization 'doForeignArray(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, InteropLibrary, GraalHPyLLVMCallHelperFunctionNode, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        if (this.fromByteArrayNode_ == null) {
                            this.fromByteArrayNode_ = fromByteArrayNode__shared;
                        }
                    }
                    TruffleString.SwitchEncodingNode switchEncodingNode__shared = this.switchEncodingNode_;
                    if (switchEncodingNode__shared == null) {
                        switchEncodingNode__shared = s3_.insert(TruffleString.SwitchEncodingNode.create());
                        if (switchEncodingNode__shared == null) {
                            throw new IllegalStateException("Specialization 'doForeignArray(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, InteropLibrary, GraalHPyLLVMCallHelperFunctionNode, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        if (this.switchEncodingNode_ == null) {
                            this.switchEncodingNode_ = switchEncodingNode__shared;
                        }
                    }
                    // The holder is published only after all of its children and the shared nodes
                    // are set, which is what the fast path relies on when it sees a non-null
                    // foreignArrayCache_.
                    VarHandle.storeStoreFence();
                    this.foreignArrayCache_ = s3_;
                    // For example, with 0x2 already set, this gives 0xa, and the fast path then
                    // checks the byte-array route before the foreign-array route.
                    state_0 = state_0 | 0x8; // add-active doForeignArray(GraalHPyContext, Object, int, Encoding, boolean, InteropLibrary, InteropLibrary, GraalHPyLLVMCallHelperFunctionNode, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)
                    state_0_ = state_0;
                    return HPyLLVMFromCharPointerNode.doForeignArray(context, charPtr, elementSize, encoding, freeFromNative, lib__shared1, s3_.elementLib, s3_.callHelperFunctionNode, s3_.getByteArrayNode, fromByteArrayNode__shared, switchEncodingNode__shared);
                }
            }
            // Reached only when the argument fails every route's condition, such as an object that
            // isCArrayWrapper accepts but that is neither of the two wrapper types. All five
            // arguments are reported, and no child nodes are named.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, context, charPtr, elementSize, encoding, freeFromNative);
        }

        /**
         * Reports how many routes are enabled. It uses x & (x - 1), which clears the lowest set
         * bit: 0x4 & 0x3 is 0, so the node is monomorphic, while 0x6 & 0x5 is 0x4, so it is
         * polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Each new node starts with no enabled routes, so its first call always goes through
         * executeAndSpecialize.
         */
        @NeverDefault
        public static HPyLLVMFromCharPointerNode create() {
            return new HPyLLVMFromCharPointerNodeGen();
        }

        /**
         * Returns the shared stateless instance. It suits callers outside a node tree, since it
         * never specializes.
         */
        @NeverDefault
        public static HPyLLVMFromCharPointerNode getUncached() {
            return UNCACHED;
        }

        /**
         * Applies the same route order and conditions as the cached form on every call, with
         * uncached helper nodes and libraries. The boundary keeps these dispatches out of compiled
         * code.
         */
        @GeneratedBy(GraalHPyLLVMNodes.HPyLLVMFromCharPointerNode.class)
        @DenyReplace
        private static final class Uncached extends HPyLLVMFromCharPointerNode {

            private Uncached() {
            }

            @Override
            @TruffleBoundary
            public TruffleString execute(GraalHPyContext context, Object charPtr, int elementSize, TruffleString.Encoding encoding, boolean freeFromNative) {
                // With no state to check, the type tests alone pick the route.
                if (charPtr instanceof CStringWrapper) {
                    CStringWrapper charPtr0_ = (CStringWrapper) charPtr;
                    return HPyLLVMFromCharPointerNode.doCStringWrapper(context, charPtr0_, elementSize, encoding, freeFromNative);
                }
                if (charPtr instanceof CByteArrayWrapper) {
                    CByteArrayWrapper charPtr1_ = (CByteArrayWrapper) charPtr;
                    return HPyLLVMFromCharPointerNode.doCByteArrayWrapper(context, charPtr1_, elementSize, encoding, freeFromNative, TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
                }
                // One uncached library covers the pointer test and the conversion, since it
                // handles any receiver.
                if (!HPyLLVMFromCharPointerNode.isCArrayWrapper(charPtr) && HPyLLVMFromCharPointerNode.isPointer(INTEROP_LIBRARY_0.getUncached(), charPtr)) {
                    return HPyLLVMFromCharPointerNode.doPointer(context, charPtr, elementSize, encoding, freeFromNative, INTEROP_LIBRARY_0.getUncached(), TruffleString.FromNativePointerNode.getUncached());
                }
                // Here the uncached library is passed for both the array and the element library
                // parameters.
                if (!HPyLLVMFromCharPointerNode.isCArrayWrapper(charPtr) && !HPyLLVMFromCharPointerNode.isPointer(INTEROP_LIBRARY_0.getUncached(), charPtr)) {
                    return HPyLLVMFromCharPointerNode.doForeignArray(context, charPtr, elementSize, encoding, freeFromNative, INTEROP_LIBRARY_0.getUncached(), INTEROP_LIBRARY_0.getUncached(), GraalHPyLLVMCallHelperFunctionNodeGen.getUncached(), CExtCommonNodesFactory.GetByteArrayNodeGen.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, context, charPtr, elementSize, encoding, freeFromNative);
            }

            /**
             * A long can only take one of the two interop routes, so the wrapper checks are
             * skipped.
             */
            @Override
            @TruffleBoundary
            public TruffleString execute(GraalHPyContext context, long charPtr, int elementSize, TruffleString.Encoding encoding, boolean freeFromNative) {
                if (!HPyLLVMFromCharPointerNode.isCArrayWrapper(charPtr) && HPyLLVMFromCharPointerNode.isPointer(INTEROP_LIBRARY_0.getUncached(), charPtr)) {
                    return HPyLLVMFromCharPointerNode.doPointer(context, charPtr, elementSize, encoding, freeFromNative, INTEROP_LIBRARY_0.getUncached(), TruffleString.FromNativePointerNode.getUncached());
                }
                if (!HPyLLVMFromCharPointerNode.isCArrayWrapper(charPtr) && !HPyLLVMFromCharPointerNode.isPointer(INTEROP_LIBRARY_0.getUncached(), charPtr)) {
                    return HPyLLVMFromCharPointerNode.doForeignArray(context, charPtr, elementSize, encoding, freeFromNative, INTEROP_LIBRARY_0.getUncached(), INTEROP_LIBRARY_0.getUncached(), GraalHPyLLVMCallHelperFunctionNodeGen.getUncached(), CExtCommonNodesFactory.GetByteArrayNodeGen.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, context, charPtr, elementSize, encoding, freeFromNative);
            }

            /**
             * Every argument kind is handled without caching anything, so the cost reported is
             * megamorphic regardless of past calls.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Refusing adoption keeps the single UNCACHED instance out of any tree, so it can be
             * shared between callers.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Groups the children that only the foreign-array route uses, so they are allocated only
         * when that route is first enabled.
         */
        @GeneratedBy(GraalHPyLLVMNodes.HPyLLVMFromCharPointerNode.class)
        @DenyReplace
        private static final class ForeignArrayData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Element library with a dispatch limit of 1, inserted by executeAndSpecialize.
             */
            @Child InteropLibrary elementLib;
            @Child GraalHPyLLVMCallHelperFunctionNode callHelperFunctionNode;
            @Child CExtCommonNodes.GetByteArrayNode getByteArrayNode;

            ForeignArrayData() {
            }

            /**
             * The holder adds no cost of its own; the enclosing node's getCost reflects the state.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

}
