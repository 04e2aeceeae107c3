/*
 * Implements three Truffle nodes that read, write and delete an item of a foreign interop object.
 * Each call picks one handler from what InteropLibrary reports about the receiver: array elements
 * with a PSlice key, array elements with any other key, a string (read only), hash entries, or
 * else doFail. Each node keeps an int state word. Its low bits record which handlers are active
 * and which guard checks have been readied, and its higher bits hold the state of inlined helper
 * nodes. execute tries the active handlers in a fixed order. On a miss it leaves compiled code and
 * calls executeAndSpecialize, which creates the cached children, publishes them, sets the bits and
 * runs the chosen handler. The InteropLibrary and GilNode children are shared by all handlers of a
 * node and are created on first need.
 */
package com.oracle.graal.python.builtins.objects.foreign;

import com.oracle.graal.python.builtins.objects.common.IndexNodes;
import com.oracle.graal.python.builtins.objects.range.RangeNodes;
import com.oracle.graal.python.builtins.objects.range.RangeNodesFactory;
import com.oracle.graal.python.builtins.objects.slice.PSlice;
import com.oracle.graal.python.builtins.objects.slice.SliceNodes;
import com.oracle.graal.python.builtins.objects.slice.SliceNodesFactory;
import com.oracle.graal.python.builtins.objects.str.StringBuiltins;
import com.oracle.graal.python.builtins.objects.str.StringBuiltinsFactory;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds one node class per item operation. The doXxx handlers called here are inherited from the
 * matching inner class of AccessForeignItemNodes, and these subclasses supply the dispatch, the
 * caching and the state bits around them.
 */
@GeneratedBy(AccessForeignItemNodes.class)
final class AccessForeignItemNodesFactory {

    /**
     * Resolved once and used by every specializing path to build a dispatched InteropLibrary whose
     * inline cache depth comes from PythonOptions.getCallSiteInlineCacheMaxDepth(). A new library
     * is made only while the shared lib field of the node is still null.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Read node. In state_0_, bits 0x1 doArraySlice, 0x4 doArrayIndex, 0x10 doString, 0x80
     * doHashKey and 0x200 doFail mark active handlers (together 0x295). Bits 0x2, 0x8, 0x20, 0x40
     * and 0x100 record that lib was readied for the slice, index, string (two checks) and hash-key
     * guards; fallbackGuard_ needs these flags before it trusts a guard outcome. Bits 10-11 and
     * 12-18 hold the inlined slice-cast and range-length state.
     */
    @GeneratedBy(AccessForeignItemNodes.GetForeignItemNode.class)
    protected static final class GetForeignItemNodeGen extends AccessForeignItemNodes.GetForeignItemNode {

        /**
         * StateField over state_0_. The subUpdaters cut from it let inlined nodes keep their own
         * state in spare bits of the same int, so they need no state fields of their own.
         */
        private static final InlineSupport.StateField STATE_0_GetForeignItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Single static instance of the inlined CoerceToIntSlice. Its two state bits are bits
         * 10-11 of state_0_, and its one child lives in arraySlice_sliceCast__field1_, so it only
         * works when this node is passed as the inlining target.
         */
        private static final SliceNodes.CoerceToIntSlice INLINED_ARRAY_SLICE_SLICE_CAST_ = SliceNodesFactory.CoerceToIntSliceNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.CoerceToIntSlice.class, STATE_0_GetForeignItemNode_UPDATER.subUpdater(10, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "arraySlice_sliceCast__field1_", Node.class)));
        /**
         * Inlined LenOfRangeNode using bits 12-18 of state_0_ (seven bits) and no reference field.
         * It starts right after the slice-cast bits, so the two ranges never overlap.
         */
        private static final RangeNodes.LenOfRangeNode INLINED_ARRAY_SLICE_SLICE_LEN_ = RangeNodesFactory.LenOfRangeNodeGen.inline(InlineSupport.InlineTarget.create(RangeNodes.LenOfRangeNode.class, STATE_0_GetForeignItemNode_UPDATER.subUpdater(12, 7)));

        /**
         * Written only on the specializing path. CompilationFinal lets compiled code fold the bit
         * tests in execute to constants, which is why each change to it is preceded by
         * transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Shared by every handler. Null means not created yet, which is why a null from the
         * library factory is refused with IllegalStateException.
         */
        @Node.Child private InteropLibrary lib;
        /**
         * Shared GilNode for every handler, created lazily in the same way as lib.
         */
        @Node.Child private GilNode gil;
        /**
         * Shared by doString and doHashKey, which both take their encoding node from this one
         * field.
         */
        @Node.Child private TruffleString.SwitchEncodingNode switchEncoding;
        /**
         * Each remaining child belongs to a single handler and is stored before that handler's bit
         * is set. The fast path treats a null here as a handler that is not ready yet.
         */
        @Node.Child private PythonObjectFactory arraySlice_factory_;
        /**
         * Reference slot owned by the inlined slice-cast node. It is reached through
         * INLINED_ARRAY_SLICE_SLICE_CAST_, not read directly in this class.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node arraySlice_sliceCast__field1_;
        @Node.Child private SliceNodes.ComputeIndices arraySlice_compute_;
        @Node.Child private IndexNodes.NormalizeIndexNode arrayIndex_normalize_;
        @Node.Child private StringBuiltins.StrGetItemNode string_getItemNode_;

        /**
         * Private; instances come only from create().
         */
        private GetForeignItemNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            // 0x295 is the union of the five handler bits. When it is zero nothing has been
            // specialized yet, and control goes straight to executeAndSpecialize.
            if ((state_0 & 0x295) != 0) /* is-active */  {
                // The instanceof test is part of the doArraySlice guard; the receiver must also
                // report array elements.
                if ((state_0 & 0x1) != 0 /* is-active doArraySlice(VirtualFrame, Object, PSlice, Node, InteropLibrary, PythonObjectFactory, CoerceToIntSlice, ComputeIndices, LenOfRangeNode, GilNode) */ && arg1Value instanceof PSlice) {
                    PSlice arg1Value_ = (PSlice) arg1Value;
                    InteropLibrary lib_ = (this.lib);
                    // Each null check on a cached field keeps a handler whose children are not all
                    // stored from running with a null argument. Any null falls through to
                    // respecialization instead.
                    if (lib_ != null) {
                        PythonObjectFactory factory__ = (this.arraySlice_factory_);
                        if (factory__ != null) {
                            SliceNodes.ComputeIndices compute__ = this.arraySlice_compute_;
                            if (compute__ != null) {
                                GilNode gil_ = (this.gil);
                                if (gil_ != null && lib_.hasArrayElements(arg0Value)) {
                                    // The inlined slice-cast and range-length nodes keep their
                                    // state in this node's fields, so this node itself must be the
                                    // inlining target.
                                    Node inliningTarget__ = (this);
                                    return doArraySlice(frameValue, arg0Value, arg1Value_, inliningTarget__, lib_, factory__, INLINED_ARRAY_SLICE_SLICE_CAST_, compute__, INLINED_ARRAY_SLICE_SLICE_LEN_, gil_);
                                }
                            }
                        }
                    }
                }
                // 0x294 is the handler mask without the doArraySlice bit. If none of the other
                // handlers is active, the rest of the chain is skipped.
                if ((state_0 & 0x294) != 0 /* is-active */) {
                    if ((state_0 & 0x4) != 0 /* is-active doArrayIndex(Object, Object, NormalizeIndexNode, InteropLibrary, GilNode) */) {
                        IndexNodes.NormalizeIndexNode normalize__ = this.arrayIndex_normalize_;
                        if (normalize__ != null) {
                            InteropLibrary lib_1 = (this.lib);
                            if (lib_1 != null) {
                                GilNode gil_1 = (this.gil);
                                if (gil_1 != null) {
                                    // isPSlice keeps slice keys away from doArrayIndex even while
                                    // doArraySlice is inactive. Such a call respecializes instead
                                    // of being read as a single index.
                                    if (lib_1.hasArrayElements(arg0Value) && !(PGuards.isPSlice(arg1Value))) {
                                        return doArrayIndex(arg0Value, arg1Value, normalize__, lib_1, gil_1);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0x10) != 0 /* is-active doString(VirtualFrame, Object, Object, InteropLibrary, SwitchEncodingNode, StrGetItemNode, GilNode) */) {
                        InteropLibrary lib_2 = (this.lib);
                        if (lib_2 != null) {
                            TruffleString.SwitchEncodingNode switchEncoding_ = (this.switchEncoding);
                            if (switchEncoding_ != null) {
                                StringBuiltins.StrGetItemNode getItemNode__ = this.string_getItemNode_;
                                if (getItemNode__ != null) {
                                    GilNode gil_2 = (this.gil);
                                    if (gil_2 != null) {
                                        // The hasArrayElements part gives the array handlers
                                        // priority, so an object that is both a string and an
                                        // array is treated as an array. doString has no key guard,
                                        // so a PSlice key on a plain foreign string also lands
                                        // here.
                                        if (lib_2.isString(arg0Value) && !(lib_2.hasArrayElements(arg0Value))) {
                                            return doString(frameValue, arg0Value, arg1Value, lib_2, switchEncoding_, getItemNode__, gil_2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0x80) != 0 /* is-active doHashKey(Object, Object, InteropLibrary, SwitchEncodingNode, GilNode) */) {
                        InteropLibrary lib_3 = (this.lib);
                        if (lib_3 != null) {
                            TruffleString.SwitchEncodingNode switchEncoding_2 = (this.switchEncoding);
                            if (switchEncoding_2 != null) {
                                GilNode gil_3 = (this.gil);
                                if (gil_3 != null) {
                                    // doHashKey only requires hash entries on the receiver. Any
                                    // key type, a PSlice included, is passed on unchanged.
                                    if (lib_3.hasHashEntries(arg0Value)) {
                                        return doHashKey(arg0Value, arg1Value, lib_3, switchEncoding_2, gil_3);
                                    }
                                }
                            }
                        }
                    }
                    // doFail runs only when fallbackGuard_ confirms, from the guard flags in
                    // state_0_ and fresh interop queries, that none of the earlier handlers can
                    // take these arguments.
                    if ((state_0 & 0x200) != 0 /* is-active doFail(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return doFail(arg0Value, arg1Value);
                    }
                }
            }
            // Leaves compiled code and invalidates it, because executeAndSpecialize will change
            // state_0_ and insert children that compiled code treated as constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Slow path. It tests the guards in the same order as execute. For the first guard that
         * holds, it creates that handler's children, sets its bit, stores state_0_ and calls the
         * handler; if none holds, it activates doFail. The local state_0 also collects the lib
         * flags set on the way, and every exit writes them back together with the handler bit.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            // Entered for every PSlice key. doArraySlice is chosen only when the receiver also has
            // array elements; otherwise control falls to the index check, whose isPSlice test then
            // fails as well.
            if (arg1Value instanceof PSlice) {
                PSlice arg1Value_ = (PSlice) arg1Value;
                InteropLibrary lib__shared = (this.lib);
                InteropLibrary lib_;
                if (lib__shared != null) {
                    lib_ = lib__shared;
                } else {
                    // Created as a child of this node through insert so Truffle adopts it. It is
                    // stored into lib only if lib is still null, so the first library made is the
                    // one all handlers share.
                    lib_ = (InteropLibrary) super.insert((INTEROP_LIBRARY_.createDispatched(PythonOptions.getCallSiteInlineCacheMaxDepth())));
                    if (lib_ == null) {
                        // A null library could not be told apart from the unset shared field, so
                        // it is refused outright.
                        throw new IllegalStateException("Specialization 'doArraySlice(VirtualFrame, Object, PSlice, Node, InteropLibrary, PythonObjectFactory, CoerceToIntSlice, ComputeIndices, LenOfRangeNode, GilNode)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Flags that lib is ready for the slice guard. fallbackGuard_ treats a clear 0x2
                // as an unknown outcome and then refuses to fall back.
                if ((state_0 & 0x2) == 0 /* is-not-active lib */) {
                    if (this.lib == null) {
                        // The fence orders the writes that built the child before the store of its
                        // reference, so a reader that sees the non-null field also sees a fully
                        // built node.
                        VarHandle.storeStoreFence();
                        this.lib = lib_;
                    }
                    state_0 |= 0x2 /* add-active lib */;
                }
                if (lib_.hasArrayElements(arg0Value)) {
                    inliningTarget__ = this;
                    if (this.lib == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib_;
                    }
                    // Per-handler children are built here and each is stored with a fence before
                    // the handler bit is raised.
                    PythonObjectFactory factory__ = (PythonObjectFactory) super.insert((PythonObjectFactory.create()));
                    // requireNonNull enforces that create() never yields null for a non-shared
                    // cache. A null throws NullPointerException with this message rather than
                    // leaving the field looking unset.
                    Objects.requireNonNull(factory__, "Specialization 'doArraySlice(VirtualFrame, Object, PSlice, Node, InteropLibrary, PythonObjectFactory, CoerceToIntSlice, ComputeIndices, LenOfRangeNode, GilNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.arraySlice_factory_ = factory__;
                    SliceNodes.ComputeIndices compute__ = (SliceNodes.ComputeIndices) super.insert((SliceNodesFactory.ComputeIndicesNodeGen.create()));
                    Objects.requireNonNull(compute__, "Specialization 'doArraySlice(VirtualFrame, Object, PSlice, Node, InteropLibrary, PythonObjectFactory, CoerceToIntSlice, ComputeIndices, LenOfRangeNode, GilNode)' cache 'compute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.arraySlice_compute_ = compute__;
                    // Same lookup-or-create pattern as lib: reuse the shared GilNode if another
                    // handler already made it.
                    GilNode gil__shared = (this.gil);
                    GilNode gil_;
                    if (gil__shared != null) {
                        gil_ = gil__shared;
                    } else {
                        gil_ = (GilNode) super.insert((GilNode.create()));
                        if (gil_ == null) {
                            throw new IllegalStateException("Specialization 'doArraySlice(VirtualFrame, Object, PSlice, Node, InteropLibrary, PythonObjectFactory, CoerceToIntSlice, ComputeIndices, LenOfRangeNode, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.gil == null) {
                        VarHandle.storeStoreFence();
                        this.gil = gil_;
                    }
                    // The handler bit is added only after every child it needs is stored, so the
                    // fast path finds the children it null-checks.
                    state_0 |= 0x1 /* add-active doArraySlice(VirtualFrame, Object, PSlice, Node, InteropLibrary, PythonObjectFactory, CoerceToIntSlice, ComputeIndices, LenOfRangeNode, GilNode) */;
                    // One write publishes the handler bit and all guard flags gathered above.
                    this.state_0_ = state_0;
                    return doArraySlice(frameValue, arg0Value, arg1Value_, inliningTarget__, lib_, factory__, INLINED_ARRAY_SLICE_SLICE_CAST_, compute__, INLINED_ARRAY_SLICE_SLICE_LEN_, gil_);
                }
            }
            // Index branch. It is reached when the key is not a PSlice or when the receiver has no
            // array elements.
            InteropLibrary lib_1_shared = (this.lib);
            InteropLibrary lib_1;
            if (lib_1_shared != null) {
                lib_1 = lib_1_shared;
            } else {
                lib_1 = (InteropLibrary) super.insert((INTEROP_LIBRARY_.createDispatched(PythonOptions.getCallSiteInlineCacheMaxDepth())));
                if (lib_1 == null) {
                    throw new IllegalStateException("Specialization 'doArrayIndex(Object, Object, NormalizeIndexNode, InteropLibrary, GilNode)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // 0x8 is set even when the guard then fails. That recorded outcome is what lets
            // fallbackGuard_ later rule doArrayIndex out.
            if ((state_0 & 0x8) == 0 /* is-not-active lib */) {
                if (this.lib == null) {
                    VarHandle.storeStoreFence();
                    this.lib = lib_1;
                }
                state_0 |= 0x8 /* add-active lib */;
            }
            // Example: a foreign list with key 3 passes this guard. The same list with a PSlice
            // key fails it, having already gone to doArraySlice above.
            if (lib_1.hasArrayElements(arg0Value) && !(PGuards.isPSlice(arg1Value))) {
                // The normalizer is owned by doArrayIndex alone, so it is always created fresh
                // instead of being looked up in a shared field.
                IndexNodes.NormalizeIndexNode normalize__ = (IndexNodes.NormalizeIndexNode) super.insert((IndexNodes.NormalizeIndexNode.create()));
                Objects.requireNonNull(normalize__, "Specialization 'doArrayIndex(Object, Object, NormalizeIndexNode, InteropLibrary, GilNode)' cache 'normalize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.arrayIndex_normalize_ = normalize__;
                if (this.lib == null) {
                    VarHandle.storeStoreFence();
                    this.lib = lib_1;
                }
                GilNode gil_1_shared = (this.gil);
                GilNode gil_1;
                if (gil_1_shared != null) {
                    gil_1 = gil_1_shared;
                } else {
                    gil_1 = (GilNode) super.insert((GilNode.create()));
                    if (gil_1 == null) {
                        throw new IllegalStateException("Specialization 'doArrayIndex(Object, Object, NormalizeIndexNode, InteropLibrary, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.gil == null) {
                    VarHandle.storeStoreFence();
                    this.gil = gil_1;
                }
                state_0 |= 0x4 /* add-active doArrayIndex(Object, Object, NormalizeIndexNode, InteropLibrary, GilNode) */;
                this.state_0_ = state_0;
                return doArrayIndex(arg0Value, arg1Value, normalize__, lib_1, gil_1);
            }
            // String branch. Its guard is split in two so that each half sets its own flag: 0x20
            // for isString and 0x40 for hasArrayElements. These match the two alternatives
            // fallbackGuard_ checks.
            InteropLibrary lib_2_shared = (this.lib);
            InteropLibrary lib_2;
            if (lib_2_shared != null) {
                lib_2 = lib_2_shared;
            } else {
                lib_2 = (InteropLibrary) super.insert((INTEROP_LIBRARY_.createDispatched(PythonOptions.getCallSiteInlineCacheMaxDepth())));
                if (lib_2 == null) {
                    throw new IllegalStateException("Specialization 'doString(VirtualFrame, Object, Object, InteropLibrary, SwitchEncodingNode, StrGetItemNode, GilNode)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if ((state_0 & 0x20) == 0 /* is-not-active lib */) {
                if (this.lib == null) {
                    VarHandle.storeStoreFence();
                    this.lib = lib_2;
                }
                state_0 |= 0x20 /* add-active lib */;
            }
            if (lib_2.isString(arg0Value)) {
                // 0x40 is set only after isString holds, because the second half of the guard is
                // reached only for strings.
                if ((state_0 & 0x40) == 0 /* is-not-active lib */) {
                    if (this.lib == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib_2;
                    }
                    state_0 |= 0x40 /* add-active lib */;
                }
                // An object that is both a string and an array never gets doString here.
                if (!(lib_2.hasArrayElements(arg0Value))) {
                    if (this.lib == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib_2;
                    }
                    // switchEncoding is shared, so doHashKey reuses the node doString made and
                    // vice versa, and only the first creates it.
                    TruffleString.SwitchEncodingNode switchEncoding_shared = (this.switchEncoding);
                    TruffleString.SwitchEncodingNode switchEncoding_;
                    if (switchEncoding_shared != null) {
                        switchEncoding_ = switchEncoding_shared;
                    } else {
                        switchEncoding_ = (TruffleString.SwitchEncodingNode) super.insert((TruffleString.SwitchEncodingNode.create()));
                        if (switchEncoding_ == null) {
                            throw new IllegalStateException("Specialization 'doString(VirtualFrame, Object, Object, InteropLibrary, SwitchEncodingNode, StrGetItemNode, GilNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.switchEncoding == null) {
                        VarHandle.storeStoreFence();
                        this.switchEncoding = switchEncoding_;
                    }
                    // StrGetItemNode belongs to doString alone and is published with a fence
                    // before the handler bit.
                    StringBuiltins.StrGetItemNode getItemNode__ = (StringBuiltins.StrGetItemNode) super.insert((StringBuiltinsFactory.StrGetItemNodeFactory.create()));
                    Objects.requireNonNull(getItemNode__, "Specialization 'doString(VirtualFrame, Object, Object, InteropLibrary, SwitchEncodingNode, StrGetItemNode, GilNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.string_getItemNode_ = getItemNode__;
                    GilNode gil_2_shared = (this.gil);
                    GilNode gil_2;
                    if (gil_2_shared != null) {
                        gil_2 = gil_2_shared;
                    } else {
                        gil_2 = (GilNode) super.insert((GilNode.create()));
                        if (gil_2 == null) {
                            throw new IllegalStateException("Specialization 'doString(VirtualFrame, Object, Object, InteropLibrary, SwitchEncodingNode, StrGetItemNode, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.gil == null) {
                        VarHandle.storeStoreFence();
                        this.gil = gil_2;
                    }
                    // The doString bit is set after switchEncoding, getItemNode and gil are all in
                    // place.
                    state_0 |= 0x10 /* add-active doString(VirtualFrame, Object, Object, InteropLibrary, SwitchEncodingNode, StrGetItemNode, GilNode) */;
                    this.state_0_ = state_0;
                    return doString(frameValue, arg0Value, arg1Value, lib_2, switchEncoding_, getItemNode__, gil_2);
                }
            }
            // Hash-key branch, the last real handler. 0x100 records that hasHashEntries was asked
            // through lib.
            InteropLibrary lib_3_shared = (this.lib);
            InteropLibrary lib_3;
            if (lib_3_shared != null) {
                lib_3 = lib_3_shared;
            } else {
                lib_3 = (InteropLibrary) super.insert((INTEROP_LIBRARY_.createDispatched(PythonOptions.getCallSiteInlineCacheMaxDepth())));
                if (lib_3 == null) {
                    throw new IllegalStateException("Specialization 'doHashKey(Object, Object, InteropLibrary, SwitchEncodingNode, GilNode)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if ((state_0 & 0x100) == 0 /* is-not-active lib */) {
                if (this.lib == null) {
                    VarHandle.storeStoreFence();
                    this.lib = lib_3;
                }
                state_0 |= 0x100 /* add-active lib */;
            }
            // Example: a foreign map with any key passes here, while a foreign number with neither
            // array nor hash entries fails and goes on to doFail.
            if (lib_3.hasHashEntries(arg0Value)) {
                if (this.lib == null) {
                    VarHandle.storeStoreFence();
                    this.lib = lib_3;
                }
                TruffleString.SwitchEncodingNode switchEncoding_2_shared = (this.switchEncoding);
                TruffleString.SwitchEncodingNode switchEncoding_2;
                if (switchEncoding_2_shared != null) {
                    switchEncoding_2 = switchEncoding_2_shared;
                } else {
                    switchEncoding_2 = (TruffleString.SwitchEncodingNode) super.insert((TruffleString.SwitchEncodingNode.create()));
                    if (switchEncoding_2 == null) {
                        throw new IllegalStateException("Specialization 'doHashKey(Object, Object, InteropLibrary, SwitchEncodingNode, GilNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The shared encoding node is stored only if no earlier handler has set it yet.
                if (this.switchEncoding == null) {
                    VarHandle.storeStoreFence();
                    this.switchEncoding = switchEncoding_2;
                }
                GilNode gil_3_shared = (this.gil);
                GilNode gil_3;
                if (gil_3_shared != null) {
                    gil_3 = gil_3_shared;
                } else {
                    gil_3 = (GilNode) super.insert((GilNode.create()));
                    if (gil_3 == null) {
                        throw new IllegalStateException("Specialization 'doHashKey(Object, Object, InteropLibrary, SwitchEncodingNode, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.gil == null) {
                    VarHandle.storeStoreFence();
                    this.gil = gil_3;
                }
                // doHashKey becomes active with its shared children in place, and its bit goes out
                // with the same state write.
                state_0 |= 0x80 /* add-active doHashKey(Object, Object, InteropLibrary, SwitchEncodingNode, GilNode) */;
                this.state_0_ = state_0;
                return doHashKey(arg0Value, arg1Value, lib_3, switchEncoding_2, gil_3);
            }
            // No guard held, so doFail becomes active. Because the guard flags were stored along
            // the way, later calls of the same shape can reach doFail on the fast path through
            // fallbackGuard_.
            state_0 |= 0x200 /* add-active doFail(Object, Object) */;
            this.state_0_ = state_0;
            return doFail(arg0Value, arg1Value);
        }

        /**
         * Returns true only when each earlier handler is shown, from the flags in state_0 and
         * fresh interop queries, not to apply to these arguments. An unset flag or a null lib
         * gives false, which sends the call back to executeAndSpecialize.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
            if (arg1Value instanceof PSlice) {
                InteropLibrary lib_ = (this.lib);
                // A PSlice key on an array receiver belongs to doArraySlice, and a slice guard not
                // yet readied is unknown; either way fallback is refused.
                if ((state_0 & 0x2) == 0 /* is-not-active lib */ || lib_ == null || lib_.hasArrayElements(arg0Value)) {
                    return false;
                }
            }
            InteropLibrary lib_1 = (this.lib);
            // doArrayIndex is ruled out only when its flag 0x8 is set and the receiver has no
            // array elements or the key is a PSlice.
            if (((state_0 & 0x8) != 0 /* is-active lib */ && lib_1 != null && !lib_1.hasArrayElements(arg0Value)) || ((state_0 & 0x8) != 0 /* is-active lib */ && PGuards.isPSlice(arg1Value))) {
                InteropLibrary lib_2 = (this.lib);
                // doString is ruled out when its flagged half shows that the receiver is not a
                // string, or that it does have array elements.
                if (((state_0 & 0x20) != 0 /* is-active lib */ && lib_2 != null && !lib_2.isString(arg0Value)) || ((state_0 & 0x40) != 0 /* is-active lib */ && lib_2 != null && lib_2.hasArrayElements(arg0Value))) {
                    InteropLibrary lib_3 = (this.lib);
                    // Fallback is refused when doHashKey is inactive and its query is unknown or
                    // reports hash entries. It is allowed when doHashKey is active, whose guard
                    // execute has just tried and failed, or when the flagged query reports no hash
                    // entries.
                    if ((state_0 & 0x80) == 0 /* is-not-active doHashKey(Object, Object, InteropLibrary, SwitchEncodingNode, GilNode) */ && ((state_0 & 0x100) == 0 /* is-not-active lib */ || lib_3 == null || lib_3.hasHashEntries(arg0Value))) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0x295) == 0 /* is-active == 0 */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so it is zero only when a single bit is
                // set. Example: doArrayIndex and doString give 0x14, and 0x14 & 0x13 = 0x10, so
                // POLYMORPHIC; 0x4 alone gives 0x4 & 0x3 = 0, so MONOMORPHIC.
                if (((state_0 & 0x295 & (state_0 & 0x295) - 1) == 0) /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Each call returns a new node with state_0_ zero, so its first execute always goes
         * through executeAndSpecialize.
         */
        @NeverDefault
        public static AccessForeignItemNodes.GetForeignItemNode create() {
            return new GetForeignItemNodeGen();
        }

    }

    /**
     * Write node. It uses the same dispatch scheme without the string case. In state_0_, 0x1
     * doArraySlice, 0x2 doArrayIndex, 0x8 doHashKey and 0x20 doFail are handlers (mask 0x2b), 0x4
     * and 0x10 are lib flags for the index and hash-key guards, and bits 6 and 7 are branch
     * profiles. The slice handler's children and its lib flag live in a separate ArraySliceData
     * node.
     */
    @GeneratedBy(AccessForeignItemNodes.SetForeignItemNode.class)
    protected static final class SetForeignItemNodeGen extends AccessForeignItemNodes.SetForeignItemNode {

        /**
         * StateField over ArraySliceData.arraySlice_state_0_, built through that class's own
         * lookup so its private field can be reached. The three inlined slice nodes below take
         * their bits from it, not from state_0_.
         */
        private static final InlineSupport.StateField ARRAY_SLICE__SET_FOREIGN_ITEM_NODE_ARRAY_SLICE_STATE_0_UPDATER = InlineSupport.StateField.create(SetForeignItemNodeGen.ArraySliceData.lookup_(), "arraySlice_state_0_");
        /**
         * Inlined iterator lookup using bits 2-3 of the slice data state and two reference slots
         * in ArraySliceData. Bits 0 and 1 of that state are taken by the lib flag and the handler
         * bit.
         */
        private static final PyObjectGetIter INLINED_ARRAY_SLICE_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, ARRAY_SLICE__SET_FOREIGN_ITEM_NODE_ARRAY_SLICE_STATE_0_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(SetForeignItemNodeGen.ArraySliceData.lookup_(), "arraySlice_getIter__field1_", Node.class), InlineSupport.ReferenceField.create(SetForeignItemNodeGen.ArraySliceData.lookup_(), "arraySlice_getIter__field2_", Node.class)));
        /**
         * One-bit branch profile at bit 4 of the slice data state, passed to doArraySlice.
         */
        private static final InlinedBranchProfile INLINED_ARRAY_SLICE_WRONG_INDEX_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, ARRAY_SLICE__SET_FOREIGN_ITEM_NODE_ARRAY_SLICE_STATE_0_UPDATER.subUpdater(4, 1)));
        /**
         * Slice cast at bits 5-6 of the slice data state, with its child in
         * ArraySliceData.arraySlice_sliceCast__field1_.
         */
        private static final SliceNodes.CoerceToIntSlice INLINED_ARRAY_SLICE_SLICE_CAST_ = SliceNodesFactory.CoerceToIntSliceNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.CoerceToIntSlice.class, ARRAY_SLICE__SET_FOREIGN_ITEM_NODE_ARRAY_SLICE_STATE_0_UPDATER.subUpdater(5, 2), InlineSupport.ReferenceField.create(SetForeignItemNodeGen.ArraySliceData.lookup_(), "arraySlice_sliceCast__field1_", Node.class)));
        private static final InlineSupport.StateField STATE_0_SetForeignItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Profiles for the index and hash-key handlers sit in bits 6 and 7 of state_0_, above the
         * six handler and flag bits, so those handlers get this node as inlining target.
         */
        private static final InlinedBranchProfile INLINED_ARRAY_INDEX_WRONG_INDEX_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_SetForeignItemNode_UPDATER.subUpdater(6, 1)));
        private static final InlinedBranchProfile INLINED_HASH_KEY_WRONG_INDEX_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_SetForeignItemNode_UPDATER.subUpdater(7, 1)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private InteropLibrary lib;
        @Node.Child private GilNode gil;
        /**
         * Null until the slice path first runs. The fast path also checks the handler bit inside
         * it, not only the 0x1 bit here.
         */
        @Node.Child private SetForeignItemNodeGen.ArraySliceData arraySlice_cache;
        @Node.Child private IndexNodes.NormalizeIndexNode arrayIndex_normalize_;
        /**
         * Unlike the read node, doHashKey here owns its SwitchEncodingNode instead of sharing one.
         */
        @Node.Child private TruffleString.SwitchEncodingNode hashKey_switchEncodingNode_;

        private SetForeignItemNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = this.state_0_;
            if ((state_0 & 0x2b) != 0) /* is-active */  {
                if ((state_0 & 0x1) != 0 /* is-active doArraySlice(VirtualFrame, Object, PSlice, Object, Node, InteropLibrary, PyObjectGetIter, GetNextNode, InlinedBranchProfile, CoerceToIntSlice, ComputeIndices, GilNode) */ && arg1Value instanceof PSlice) {
                    SetForeignItemNodeGen.ArraySliceData s0_ = this.arraySlice_cache;
                    // The slice data must carry its own handler bit 0x2, because an instance can
                    // be published earlier with only its lib flag set.
                    if (s0_ != null && (s0_.arraySlice_state_0_ & 0x2) != 0 /* is-active doArraySlice(VirtualFrame, Object, PSlice, Object, Node, InteropLibrary, PyObjectGetIter, GetNextNode, InlinedBranchProfile, CoerceToIntSlice, ComputeIndices, GilNode) */) {
                        PSlice arg1Value_ = (PSlice) arg1Value;
                        InteropLibrary lib_ = (this.lib);
                        if (lib_ != null) {
                            GilNode gil_ = (this.gil);
                            if (gil_ != null) {
                                if (lib_.hasArrayElements(arg0Value)) {
                                    // The slice data node is the inlining target, since the
                                    // inlined iterator, profile and slice-cast state is stored in
                                    // its fields.
                                    Node inliningTarget__ = (s0_);
                                    return doArraySlice(frameValue, arg0Value, arg1Value_, arg2Value, inliningTarget__, lib_, INLINED_ARRAY_SLICE_GET_ITER_, s0_.getNext_, INLINED_ARRAY_SLICE_WRONG_INDEX_, INLINED_ARRAY_SLICE_SLICE_CAST_, s0_.compute_, gil_);
                                }
                            }
                        }
                    }
                }
                // 0x2a is the handler mask without doArraySlice, so the rest of the chain is
                // skipped when only the slice handler is active.
                if ((state_0 & 0x2a) != 0 /* is-active */) {
                    if ((state_0 & 0x2) != 0 /* is-active doArrayIndex(Object, Object, Object, Node, NormalizeIndexNode, InlinedBranchProfile, InteropLibrary, GilNode) */) {
                        IndexNodes.NormalizeIndexNode normalize__ = this.arrayIndex_normalize_;
                        if (normalize__ != null) {
                            InteropLibrary lib_1 = (this.lib);
                            if (lib_1 != null) {
                                GilNode gil_1 = (this.gil);
                                if (gil_1 != null) {
                                    // As in the read node, a PSlice key never reaches
                                    // doArrayIndex. Example: a foreign array with key 0 passes;
                                    // with a slice key it respecializes.
                                    if (lib_1.hasArrayElements(arg0Value) && !(PGuards.isPSlice(arg1Value))) {
                                        Node inliningTarget__1 = (this);
                                        return doArrayIndex(arg0Value, arg1Value, arg2Value, inliningTarget__1, normalize__, INLINED_ARRAY_INDEX_WRONG_INDEX_, lib_1, gil_1);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0x8) != 0 /* is-active doHashKey(Object, Object, Object, Node, InlinedBranchProfile, InteropLibrary, SwitchEncodingNode, GilNode) */) {
                        InteropLibrary lib_2 = (this.lib);
                        if (lib_2 != null) {
                            TruffleString.SwitchEncodingNode switchEncodingNode__ = this.hashKey_switchEncodingNode_;
                            if (switchEncodingNode__ != null) {
                                GilNode gil_2 = (this.gil);
                                if (gil_2 != null) {
                                    // Any receiver with hash entries takes any key here, a PSlice
                                    // included.
                                    if (lib_2.hasHashEntries(arg0Value)) {
                                        Node inliningTarget__2 = (this);
                                        return doHashKey(arg0Value, arg1Value, arg2Value, inliningTarget__2, INLINED_HASH_KEY_WRONG_INDEX_, lib_2, switchEncodingNode__, gil_2);
                                    }
                                }
                            }
                        }
                    }
                    // doFail needs both its bit and a true fallbackGuard_, which checks that no
                    // earlier handler could take these arguments.
                    if ((state_0 & 0x20) != 0 /* is-active doFail(Object, Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value)) {
                        return doFail(arg0Value, arg1Value, arg2Value);
                    }
                }
            }
            // State and children are about to change, so compiled code that folded them is dropped
            // first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
        }

        /**
         * Slow path with the same order as execute. The slice handler is assembled in an
         * ArraySliceData node, and the other handlers use fields of this node.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            if (arg1Value instanceof PSlice) {
                PSlice arg1Value_ = (PSlice) arg1Value;
                // A new slice data node is built on each PSlice pass through here, before it is
                // known whether the receiver is an array.
                SetForeignItemNodeGen.ArraySliceData s0_ = super.insert((new SetForeignItemNodeGen.ArraySliceData()));
                InteropLibrary lib__shared = (this.lib);
                InteropLibrary lib_;
                if (lib__shared != null) {
                    lib_ = lib__shared;
                } else {
                    // A library made here is adopted by the slice data node, and it is also stored
                    // into the shared lib field if that is still null.
                    lib_ = (InteropLibrary) s0_.insert((INTEROP_LIBRARY_.createDispatched(PythonOptions.getCallSiteInlineCacheMaxDepth())));
                    if (lib_ == null) {
                        throw new IllegalStateException("Specialization 'doArraySlice(VirtualFrame, Object, PSlice, Object, Node, InteropLibrary, PyObjectGetIter, GetNextNode, InlinedBranchProfile, CoerceToIntSlice, ComputeIndices, GilNode)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // For the new node this test always holds. It sets the lib flag and publishes this
                // flag-only object, so fallbackGuard_ can see that the slice guard was readied. It
                // then goes on with a copy, so the published object is not changed further.
                if ((s0_.arraySlice_state_0_ & 0x1) == 0 /* is-not-active lib */) {
                    if (this.lib == null) {
                        this.lib = lib_;
                    }
                    s0_.arraySlice_state_0_ |= 0x1 /* add-active lib */;
                    VarHandle.storeStoreFence();
                    this.arraySlice_cache = s0_;
                    // The copy keeps the flag bit and is inserted under this node. The rest of the
                    // handler's children are filled into it.
                    s0_ = super.insert((new SetForeignItemNodeGen.ArraySliceData(s0_)));
                }
                // Example: a foreign array with a slice key passes; a foreign map with a slice key
                // fails here and is tried by the later guards.
                if (lib_.hasArrayElements(arg0Value)) {
                    inliningTarget__ = s0_;
                    if (this.lib == null) {
                        this.lib = lib_;
                    }
                    // Children go into the copy's own fields, adopted by it through insert, and
                    // they stay private to the slice handler.
                    GetNextNode getNext__ = (GetNextNode) s0_.insert((GetNextNode.create()));
                    Objects.requireNonNull(getNext__, "Specialization 'doArraySlice(VirtualFrame, Object, PSlice, Object, Node, InteropLibrary, PyObjectGetIter, GetNextNode, InlinedBranchProfile, CoerceToIntSlice, ComputeIndices, GilNode)' cache 'getNext' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.getNext_ = getNext__;
                    SliceNodes.ComputeIndices compute__ = (SliceNodes.ComputeIndices) s0_.insert((SliceNodesFactory.ComputeIndicesNodeGen.create()));
                    Objects.requireNonNull(compute__, "Specialization 'doArraySlice(VirtualFrame, Object, PSlice, Object, Node, InteropLibrary, PyObjectGetIter, GetNextNode, InlinedBranchProfile, CoerceToIntSlice, ComputeIndices, GilNode)' cache 'compute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.compute_ = compute__;
                    GilNode gil__shared = (this.gil);
                    GilNode gil_;
                    if (gil__shared != null) {
                        gil_ = gil__shared;
                    } else {
                        gil_ = (GilNode) s0_.insert((GilNode.create()));
                        if (gil_ == null) {
                            throw new IllegalStateException("Specialization 'doArraySlice(VirtualFrame, Object, PSlice, Object, Node, InteropLibrary, PyObjectGetIter, GetNextNode, InlinedBranchProfile, CoerceToIntSlice, ComputeIndices, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.gil == null) {
                        this.gil = gil_;
                    }
                    // The slice handler bit is set in the data node, then the completed node
                    // replaces the flag-only one, and only then does the main state get 0x1.
                    s0_.arraySlice_state_0_ = s0_.arraySlice_state_0_ | 0x2 /* add-active doArraySlice(VirtualFrame, Object, PSlice, Object, Node, InteropLibrary, PyObjectGetIter, GetNextNode, InlinedBranchProfile, CoerceToIntSlice, ComputeIndices, GilNode) */;
                    VarHandle.storeStoreFence();
                    this.arraySlice_cache = s0_;
                    state_0 |= 0x1 /* add-active doArraySlice(VirtualFrame, Object, PSlice, Object, Node, InteropLibrary, PyObjectGetIter, GetNextNode, InlinedBranchProfile, CoerceToIntSlice, ComputeIndices, GilNode) */;
                    this.state_0_ = state_0;
                    return doArraySlice(frameValue, arg0Value, arg1Value_, arg2Value, inliningTarget__, lib_, INLINED_ARRAY_SLICE_GET_ITER_, getNext__, INLINED_ARRAY_SLICE_WRONG_INDEX_, INLINED_ARRAY_SLICE_SLICE_CAST_, compute__, gil_);
                }
            }
            // Reset so that the index and hash-key handlers get this node, never the slice data,
            // as their inlining target.
            inliningTarget__ = null;
            InteropLibrary lib_1_shared = (this.lib);
            InteropLibrary lib_1;
            if (lib_1_shared != null) {
                lib_1 = lib_1_shared;
            } else {
                lib_1 = (InteropLibrary) super.insert((INTEROP_LIBRARY_.createDispatched(PythonOptions.getCallSiteInlineCacheMaxDepth())));
                if (lib_1 == null) {
                    throw new IllegalStateException("Specialization 'doArrayIndex(Object, Object, Object, Node, NormalizeIndexNode, InlinedBranchProfile, InteropLibrary, GilNode)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // 0x4 marks the index guard as readied even when it then fails, which fallbackGuard_
            // relies on.
            if ((state_0 & 0x4) == 0 /* is-not-active lib */) {
                if (this.lib == null) {
                    VarHandle.storeStoreFence();
                    this.lib = lib_1;
                }
                state_0 |= 0x4 /* add-active lib */;
            }
            // Non-slice keys on array receivers go to doArrayIndex, with this node holding its
            // branch profile at bit 6.
            if (lib_1.hasArrayElements(arg0Value) && !(PGuards.isPSlice(arg1Value))) {
                inliningTarget__ = this;
                IndexNodes.NormalizeIndexNode normalize__ = (IndexNodes.NormalizeIndexNode) super.insert((IndexNodes.NormalizeIndexNode.create()));
                Objects.requireNonNull(normalize__, "Specialization 'doArrayIndex(Object, Object, Object, Node, NormalizeIndexNode, InlinedBranchProfile, InteropLibrary, GilNode)' cache 'normalize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.arrayIndex_normalize_ = normalize__;
                if (this.lib == null) {
                    VarHandle.storeStoreFence();
                    this.lib = lib_1;
                }
                GilNode gil_1_shared = (this.gil);
                GilNode gil_1;
                if (gil_1_shared != null) {
                    gil_1 = gil_1_shared;
                } else {
                    gil_1 = (GilNode) super.insert((GilNode.create()));
                    if (gil_1 == null) {
                        throw new IllegalStateException("Specialization 'doArrayIndex(Object, Object, Object, Node, NormalizeIndexNode, InlinedBranchProfile, InteropLibrary, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.gil == null) {
                    VarHandle.storeStoreFence();
                    this.gil = gil_1;
                }
                state_0 |= 0x2 /* add-active doArrayIndex(Object, Object, Object, Node, NormalizeIndexNode, InlinedBranchProfile, InteropLibrary, GilNode) */;
                this.state_0_ = state_0;
                return doArrayIndex(arg0Value, arg1Value, arg2Value, inliningTarget__, normalize__, INLINED_ARRAY_INDEX_WRONG_INDEX_, lib_1, gil_1);
            }
            inliningTarget__ = null;
            InteropLibrary lib_2_shared = (this.lib);
            InteropLibrary lib_2;
            if (lib_2_shared != null) {
                lib_2 = lib_2_shared;
            } else {
                lib_2 = (InteropLibrary) super.insert((INTEROP_LIBRARY_.createDispatched(PythonOptions.getCallSiteInlineCacheMaxDepth())));
                if (lib_2 == null) {
                    throw new IllegalStateException("Specialization 'doHashKey(Object, Object, Object, Node, InlinedBranchProfile, InteropLibrary, SwitchEncodingNode, GilNode)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // 0x10 marks hasHashEntries as readied for fallbackGuard_.
            if ((state_0 & 0x10) == 0 /* is-not-active lib */) {
                if (this.lib == null) {
                    VarHandle.storeStoreFence();
                    this.lib = lib_2;
                }
                state_0 |= 0x10 /* add-active lib */;
            }
            // The hash-key handler is chosen for any receiver with hash entries, once the array
            // paths have failed.
            if (lib_2.hasHashEntries(arg0Value)) {
                inliningTarget__ = this;
                if (this.lib == null) {
                    VarHandle.storeStoreFence();
                    this.lib = lib_2;
                }
                // This encoding node is owned by doHashKey alone, so it is always created fresh
                // rather than looked up.
                TruffleString.SwitchEncodingNode switchEncodingNode__ = (TruffleString.SwitchEncodingNode) super.insert((TruffleString.SwitchEncodingNode.create()));
                Objects.requireNonNull(switchEncodingNode__, "Specialization 'doHashKey(Object, Object, Object, Node, InlinedBranchProfile, InteropLibrary, SwitchEncodingNode, GilNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.hashKey_switchEncodingNode_ = switchEncodingNode__;
                GilNode gil_2_shared = (this.gil);
                GilNode gil_2;
                if (gil_2_shared != null) {
                    gil_2 = gil_2_shared;
                } else {
                    gil_2 = (GilNode) super.insert((GilNode.create()));
                    if (gil_2 == null) {
                        throw new IllegalStateException("Specialization 'doHashKey(Object, Object, Object, Node, InlinedBranchProfile, InteropLibrary, SwitchEncodingNode, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.gil == null) {
                    VarHandle.storeStoreFence();
                    this.gil = gil_2;
                }
                // doHashKey becomes active after its encoding node and the shared gil are stored.
                state_0 |= 0x8 /* add-active doHashKey(Object, Object, Object, Node, InlinedBranchProfile, InteropLibrary, SwitchEncodingNode, GilNode) */;
                this.state_0_ = state_0;
                return doHashKey(arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_HASH_KEY_WRONG_INDEX_, lib_2, switchEncodingNode__, gil_2);
            }
            // No guard matched, so doFail is activated and the gathered flags are stored so later
            // calls can reach it on the fast path.
            state_0 |= 0x20 /* add-active doFail(Object, Object, Object) */;
            this.state_0_ = state_0;
            return doFail(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Same reasoning as the read node's guard, without a string step. The slice flag is read
         * from arraySlice_cache, so while that is null the slice guard counts as unknown and
         * fallback is refused.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value, Object arg2Value) {
            if (arg1Value instanceof PSlice) {
                InteropLibrary lib_ = (this.lib);
                if (this.arraySlice_cache == null || (this.arraySlice_cache.arraySlice_state_0_ & 0x1) == 0 /* is-not-active lib */ || lib_ == null || lib_.hasArrayElements(arg0Value)) {
                    return false;
                }
            }
            InteropLibrary lib_1 = (this.lib);
            // doArrayIndex is ruled out when its flag 0x4 is set and the receiver lacks array
            // elements or the key is a PSlice.
            if (((state_0 & 0x4) != 0 /* is-active lib */ && lib_1 != null && !lib_1.hasArrayElements(arg0Value)) || ((state_0 & 0x4) != 0 /* is-active lib */ && PGuards.isPSlice(arg1Value))) {
                InteropLibrary lib_2 = (this.lib);
                // Fallback is refused while doHashKey is inactive and its query is unknown or
                // reports hash entries. It is allowed when doHashKey is active, or when the
                // flagged query reports none.
                if ((state_0 & 0x8) == 0 /* is-not-active doHashKey(Object, Object, Object, Node, InlinedBranchProfile, InteropLibrary, SwitchEncodingNode, GilNode) */ && ((state_0 & 0x10) == 0 /* is-not-active lib */ || lib_2 == null || lib_2.hasHashEntries(arg0Value))) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0x2b) == 0 /* is-active == 0 */) {
                return NodeCost.UNINITIALIZED;
            } else {
                if (((state_0 & 0x2b & (state_0 & 0x2b) - 1) == 0) /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static AccessForeignItemNodes.SetForeignItemNode create() {
            return new SetForeignItemNodeGen();
        }

        /**
         * Holds the state and children of the write node's slice handler. DenyReplace blocks node
         * replacement on it, and getCost returns NONE so it adds nothing to cost reports.
         */
        @GeneratedBy(AccessForeignItemNodes.SetForeignItemNode.class)
        @DenyReplace
        private static final class ArraySliceData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bit 0x1: lib readied for the slice guard. Bit 0x2: doArraySlice active. Bits 2-6:
             * inlined iterator, profile and slice-cast state.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int arraySlice_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node arraySlice_getIter__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node arraySlice_getIter__field2_;
            /**
             * Package-private rather than private so the outer node reads it directly when it
             * calls doArraySlice.
             */
            @Node.Child GetNextNode getNext_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node arraySlice_sliceCast__field1_;
            @Node.Child SliceNodes.ComputeIndices compute_;

            ArraySliceData() {
            }

            /**
             * Shallow copy of the state and child references. It lets the handler keep being built
             * without changing an instance that is already published.
             */
            ArraySliceData(SetForeignItemNodeGen.ArraySliceData clone) {
                this.arraySlice_state_0_ = clone.arraySlice_state_0_;
                this.arraySlice_getIter__field1_ = clone.arraySlice_getIter__field1_;
                this.arraySlice_getIter__field2_ = clone.arraySlice_getIter__field2_;
                this.getNext_ = clone.getNext_;
                this.arraySlice_sliceCast__field1_ = clone.arraySlice_sliceCast__field1_;
                this.compute_ = clone.compute_;
            }

            @Override
            public NodeCost getCost() {
                // Reports NONE so this holder node counts as no cost of its own.
                return NodeCost.NONE;
            }

            /**
             * Lookup made inside this class, which gives the StateField and ReferenceField objects
             * in the outer class access to its private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }

    /**
     * Delete node, in the same order as the write node: slice, index, hash key, fail. All its
     * caches sit on this node. In state_0_, 0x1 doArraySlice, 0x4 doArrayIndex, 0x10 doHashKey and
     * 0x40 doFail are handlers (mask 0x55), 0x2, 0x8 and 0x20 are lib flags for the three guards,
     * and bits 7-8 hold the inlined slice cast.
     */
    @GeneratedBy(AccessForeignItemNodes.RemoveForeignItemNode.class)
    protected static final class RemoveForeignItemNodeGen extends AccessForeignItemNodes.RemoveForeignItemNode {

        private static final InlineSupport.StateField STATE_0_RemoveForeignItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Slice cast at bits 7-8 of state_0_, just past the doFail bit 0x40, with its child in
         * arraySlice_sliceCast__field1_.
         */
        private static final SliceNodes.CoerceToIntSlice INLINED_ARRAY_SLICE_SLICE_CAST_ = SliceNodesFactory.CoerceToIntSliceNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.CoerceToIntSlice.class, STATE_0_RemoveForeignItemNode_UPDATER.subUpdater(7, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "arraySlice_sliceCast__field1_", Node.class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private InteropLibrary lib;
        @Node.Child private GilNode gil;
        /**
         * Reference slot of the inlined slice cast, reached only through
         * INLINED_ARRAY_SLICE_SLICE_CAST_.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node arraySlice_sliceCast__field1_;
        @Node.Child private SliceNodes.ComputeIndices arraySlice_compute_;
        @Node.Child private IndexNodes.NormalizeIndexNode arrayIndex_normalize_;
        @Node.Child private TruffleString.SwitchEncodingNode hashKey_switchEncodingNode_;

        private RemoveForeignItemNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            // Fast path: the active handlers are tried in order, and the first whose guard and
            // cached children are present runs.
            int state_0 = this.state_0_;
            if ((state_0 & 0x55) != 0) /* is-active */  {
                // The doArraySlice guard needs both a PSlice key and a receiver with array
                // elements.
                if ((state_0 & 0x1) != 0 /* is-active doArraySlice(VirtualFrame, Object, PSlice, InteropLibrary, Node, CoerceToIntSlice, ComputeIndices, GilNode) */ && arg1Value instanceof PSlice) {
                    PSlice arg1Value_ = (PSlice) arg1Value;
                    InteropLibrary lib_ = (this.lib);
                    if (lib_ != null) {
                        SliceNodes.ComputeIndices compute__ = this.arraySlice_compute_;
                        if (compute__ != null) {
                            GilNode gil_ = (this.gil);
                            if (gil_ != null) {
                                if (lib_.hasArrayElements(arg0Value)) {
                                    // This node is the inlining target because the slice-cast bits
                                    // and child live here. Note that lib comes before the target
                                    // in this handler's argument order.
                                    Node inliningTarget__ = (this);
                                    return doArraySlice(frameValue, arg0Value, arg1Value_, lib_, inliningTarget__, INLINED_ARRAY_SLICE_SLICE_CAST_, compute__, gil_);
                                }
                            }
                        }
                    }
                }
                // 0x54 is the handler mask without doArraySlice.
                if ((state_0 & 0x54) != 0 /* is-active */) {
                    if ((state_0 & 0x4) != 0 /* is-active doArrayIndex(Object, Object, NormalizeIndexNode, InteropLibrary, GilNode) */) {
                        IndexNodes.NormalizeIndexNode normalize__ = this.arrayIndex_normalize_;
                        if (normalize__ != null) {
                            InteropLibrary lib_1 = (this.lib);
                            if (lib_1 != null) {
                                GilNode gil_1 = (this.gil);
                                if (gil_1 != null) {
                                    // A slice key is excluded, so deleting a slice from an array
                                    // never reaches the single-index handler.
                                    if (lib_1.hasArrayElements(arg0Value) && !(PGuards.isPSlice(arg1Value))) {
                                        return doArrayIndex(arg0Value, arg1Value, normalize__, lib_1, gil_1);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0x10) != 0 /* is-active doHashKey(Object, Object, InteropLibrary, SwitchEncodingNode, GilNode) */) {
                        InteropLibrary lib_2 = (this.lib);
                        if (lib_2 != null) {
                            TruffleString.SwitchEncodingNode switchEncodingNode__ = this.hashKey_switchEncodingNode_;
                            if (switchEncodingNode__ != null) {
                                GilNode gil_2 = (this.gil);
                                if (gil_2 != null) {
                                    // Any receiver with hash entries is sent to doHashKey,
                                    // whatever the key type.
                                    if (lib_2.hasHashEntries(arg0Value)) {
                                        return doHashKey(arg0Value, arg1Value, lib_2, switchEncodingNode__, gil_2);
                                    }
                                }
                            }
                        }
                    }
                    // doFail runs only if fallbackGuard_ confirms that each earlier guard fails.
                    if ((state_0 & 0x40) != 0 /* is-active doFail(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return doFail(arg0Value, arg1Value);
                    }
                }
            }
            // State and children will change, so compiled code is invalidated before
            // respecializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Slow path with the same guard order as execute. Each guard check first readies lib and
         * records its flag, then creates the chosen handler's children and stores state_0_ before
         * calling it.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            if (arg1Value instanceof PSlice) {
                PSlice arg1Value_ = (PSlice) arg1Value;
                InteropLibrary lib__shared = (this.lib);
                InteropLibrary lib_;
                if (lib__shared != null) {
                    lib_ = lib__shared;
                } else {
                    lib_ = (InteropLibrary) super.insert((INTEROP_LIBRARY_.createDispatched(PythonOptions.getCallSiteInlineCacheMaxDepth())));
                    if (lib_ == null) {
                        throw new IllegalStateException("Specialization 'doArraySlice(VirtualFrame, Object, PSlice, InteropLibrary, Node, CoerceToIntSlice, ComputeIndices, GilNode)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // 0x2 records that the slice guard was readied, even if the receiver then turns
                // out not to be an array.
                if ((state_0 & 0x2) == 0 /* is-not-active lib */) {
                    if (this.lib == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib_;
                    }
                    state_0 |= 0x2 /* add-active lib */;
                }
                // Example: a foreign array with a slice key passes; a foreign map with a slice key
                // goes on to the hash-key check.
                if (lib_.hasArrayElements(arg0Value)) {
                    if (this.lib == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib_;
                    }
                    inliningTarget__ = this;
                    // ComputeIndices is owned by doArraySlice alone and is published with a fence
                    // before the handler bit.
                    SliceNodes.ComputeIndices compute__ = (SliceNodes.ComputeIndices) super.insert((SliceNodesFactory.ComputeIndicesNodeGen.create()));
                    Objects.requireNonNull(compute__, "Specialization 'doArraySlice(VirtualFrame, Object, PSlice, InteropLibrary, Node, CoerceToIntSlice, ComputeIndices, GilNode)' cache 'compute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.arraySlice_compute_ = compute__;
                    GilNode gil__shared = (this.gil);
                    GilNode gil_;
                    if (gil__shared != null) {
                        gil_ = gil__shared;
                    } else {
                        gil_ = (GilNode) super.insert((GilNode.create()));
                        if (gil_ == null) {
                            throw new IllegalStateException("Specialization 'doArraySlice(VirtualFrame, Object, PSlice, InteropLibrary, Node, CoerceToIntSlice, ComputeIndices, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.gil == null) {
                        VarHandle.storeStoreFence();
                        this.gil = gil_;
                    }
                    state_0 |= 0x1 /* add-active doArraySlice(VirtualFrame, Object, PSlice, InteropLibrary, Node, CoerceToIntSlice, ComputeIndices, GilNode) */;
                    this.state_0_ = state_0;
                    return doArraySlice(frameValue, arg0Value, arg1Value_, lib_, inliningTarget__, INLINED_ARRAY_SLICE_SLICE_CAST_, compute__, gil_);
                }
            }
            InteropLibrary lib_1_shared = (this.lib);
            InteropLibrary lib_1;
            if (lib_1_shared != null) {
                lib_1 = lib_1_shared;
            } else {
                lib_1 = (InteropLibrary) super.insert((INTEROP_LIBRARY_.createDispatched(PythonOptions.getCallSiteInlineCacheMaxDepth())));
                if (lib_1 == null) {
                    throw new IllegalStateException("Specialization 'doArrayIndex(Object, Object, NormalizeIndexNode, InteropLibrary, GilNode)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // 0x8 marks the index guard as readied, which lets fallbackGuard_ exclude doArrayIndex
            // for non-array receivers.
            if ((state_0 & 0x8) == 0 /* is-not-active lib */) {
                if (this.lib == null) {
                    VarHandle.storeStoreFence();
                    this.lib = lib_1;
                }
                state_0 |= 0x8 /* add-active lib */;
            }
            // Example: a foreign list with key 2 passes; a slice key or a non-array receiver does
            // not.
            if (lib_1.hasArrayElements(arg0Value) && !(PGuards.isPSlice(arg1Value))) {
                IndexNodes.NormalizeIndexNode normalize__ = (IndexNodes.NormalizeIndexNode) super.insert((IndexNodes.NormalizeIndexNode.create()));
                Objects.requireNonNull(normalize__, "Specialization 'doArrayIndex(Object, Object, NormalizeIndexNode, InteropLibrary, GilNode)' cache 'normalize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.arrayIndex_normalize_ = normalize__;
                if (this.lib == null) {
                    VarHandle.storeStoreFence();
                    this.lib = lib_1;
                }
                GilNode gil_1_shared = (this.gil);
                GilNode gil_1;
                if (gil_1_shared != null) {
                    gil_1 = gil_1_shared;
                } else {
                    gil_1 = (GilNode) super.insert((GilNode.create()));
                    if (gil_1 == null) {
                        throw new IllegalStateException("Specialization 'doArrayIndex(Object, Object, NormalizeIndexNode, InteropLibrary, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.gil == null) {
                    VarHandle.storeStoreFence();
                    this.gil = gil_1;
                }
                state_0 |= 0x4 /* add-active doArrayIndex(Object, Object, NormalizeIndexNode, InteropLibrary, GilNode) */;
                this.state_0_ = state_0;
                return doArrayIndex(arg0Value, arg1Value, normalize__, lib_1, gil_1);
            }
            InteropLibrary lib_2_shared = (this.lib);
            InteropLibrary lib_2;
            if (lib_2_shared != null) {
                lib_2 = lib_2_shared;
            } else {
                lib_2 = (InteropLibrary) super.insert((INTEROP_LIBRARY_.createDispatched(PythonOptions.getCallSiteInlineCacheMaxDepth())));
                if (lib_2 == null) {
                    throw new IllegalStateException("Specialization 'doHashKey(Object, Object, InteropLibrary, SwitchEncodingNode, GilNode)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // 0x20 records that hasHashEntries was asked through lib.
            if ((state_0 & 0x20) == 0 /* is-not-active lib */) {
                if (this.lib == null) {
                    VarHandle.storeStoreFence();
                    this.lib = lib_2;
                }
                state_0 |= 0x20 /* add-active lib */;
            }
            // Reached only after both array paths failed. Any receiver with hash entries takes
            // doHashKey.
            if (lib_2.hasHashEntries(arg0Value)) {
                if (this.lib == null) {
                    VarHandle.storeStoreFence();
                    this.lib = lib_2;
                }
                // This encoding node belongs to doHashKey alone, so it is always created fresh.
                TruffleString.SwitchEncodingNode switchEncodingNode__ = (TruffleString.SwitchEncodingNode) super.insert((TruffleString.SwitchEncodingNode.create()));
                Objects.requireNonNull(switchEncodingNode__, "Specialization 'doHashKey(Object, Object, InteropLibrary, SwitchEncodingNode, GilNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.hashKey_switchEncodingNode_ = switchEncodingNode__;
                GilNode gil_2_shared = (this.gil);
                GilNode gil_2;
                if (gil_2_shared != null) {
                    gil_2 = gil_2_shared;
                } else {
                    gil_2 = (GilNode) super.insert((GilNode.create()));
                    if (gil_2 == null) {
                        throw new IllegalStateException("Specialization 'doHashKey(Object, Object, InteropLibrary, SwitchEncodingNode, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.gil == null) {
                    VarHandle.storeStoreFence();
                    this.gil = gil_2;
                }
                state_0 |= 0x10 /* add-active doHashKey(Object, Object, InteropLibrary, SwitchEncodingNode, GilNode) */;
                this.state_0_ = state_0;
                return doHashKey(arg0Value, arg1Value, lib_2, switchEncodingNode__, gil_2);
            }
            // No guard held, so doFail is activated and the collected flags are stored with it.
            state_0 |= 0x40 /* add-active doFail(Object, Object) */;
            this.state_0_ = state_0;
            return doFail(arg0Value, arg1Value);
        }

        /**
         * Returns true only when each earlier handler is shown not to apply. An unset flag or a
         * null lib gives false and leads to respecialization.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
            if (arg1Value instanceof PSlice) {
                InteropLibrary lib_ = (this.lib);
                // A PSlice key on an array receiver, or a slice guard not yet readied, refuses
                // fallback.
                if ((state_0 & 0x2) == 0 /* is-not-active lib */ || lib_ == null || lib_.hasArrayElements(arg0Value)) {
                    return false;
                }
            }
            InteropLibrary lib_1 = (this.lib);
            // doArrayIndex is ruled out when flag 0x8 is set and the receiver has no array
            // elements or the key is a PSlice.
            if (((state_0 & 0x8) != 0 /* is-active lib */ && lib_1 != null && !lib_1.hasArrayElements(arg0Value)) || ((state_0 & 0x8) != 0 /* is-active lib */ && PGuards.isPSlice(arg1Value))) {
                InteropLibrary lib_2 = (this.lib);
                // Fallback is refused when doHashKey is inactive and its query is unknown or
                // reports hash entries. It is allowed when doHashKey is active or its flagged
                // query reports none.
                if ((state_0 & 0x10) == 0 /* is-not-active doHashKey(Object, Object, InteropLibrary, SwitchEncodingNode, GilNode) */ && ((state_0 & 0x20) == 0 /* is-not-active lib */ || lib_2 == null || lib_2.hasHashEntries(arg0Value))) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0x55) == 0 /* is-active == 0 */) {
                return NodeCost.UNINITIALIZED;
            } else {
                if (((state_0 & 0x55 & (state_0 & 0x55) - 1) == 0) /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static AccessForeignItemNodes.RemoveForeignItemNode create() {
            return new RemoveForeignItemNodeGen();
        }

    }
}
