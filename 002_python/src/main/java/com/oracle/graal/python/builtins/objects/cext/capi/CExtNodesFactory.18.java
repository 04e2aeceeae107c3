package com.oracle.graal.python.builtins.objects.cext.capi;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.CreateMemoryViewFromNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.HasNativeBufferNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.PCallCapiFunction;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodes.DefaultCheckFunctionResultNode;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodesFactory.DefaultCheckFunctionResultNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.NativeToPythonNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.PythonToNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory.NativeToPythonNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory.PythonToNativeNodeGen;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.ReadPointerNode;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory.ReadPointerNodeGen;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.memoryview.PMemoryView;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlinableField;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

/**
 * Resolved once and shared by every node in this class, so the specialization path only has to
 * create dispatched instances from it.
 */
private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

/**
 * Node with a single specialization that calls readTpAsBuffer. Its three caches are created
 * together on the first call and then kept for the life of the node.
 */
@GeneratedBy(CExtNodes.HasNativeBufferNode.class)
@SuppressWarnings("unused")
public static final class HasNativeBufferNodeGen extends CExtNodes.HasNativeBufferNode {

    /**
     * Shared stateless instance returned by getUncached; it holds no caches, so one object can
     * serve every caller.
     */
    private static final HasNativeBufferNodeGen.Uncached UNCACHED = new HasNativeBufferNodeGen.Uncached();

    /**
     * Bit 0 is set only after all three cache fields have been stored; zero means the node has not
     * yet specialized.
     */
    @CompilationFinal private int state_0_;
    @Child private InteropLibrary lib_;
    @Child private ReadPointerNode readType_;
    @Child private ReadPointerNode readAsBuffer_;

    private HasNativeBufferNodeGen() {
    }

    @Override
    public boolean execute(PythonAbstractNativeObject value) {
        // The state is read into a local once, so every check in this call sees the same value.
        int state_0 = state_0_;
        if (state_0 != 0) {
            InteropLibrary lib__ = this.lib_;
            // The fast path needs both the state bit and non-null fields. Another thread may see
            // the bit before the field stores, and then this call falls through to
            // executeAndSpecialize.
            if (lib__ != null) {
                ReadPointerNode readType__ = this.readType_;
                if (readType__ != null) {
                    ReadPointerNode readAsBuffer__ = this.readAsBuffer_;
                    if (readAsBuffer__ != null) {
                        return HasNativeBufferNode.readTpAsBuffer(value, lib__, readType__, readAsBuffer__);
                    }
                }
            }
        }
        // The state and cache fields are compilation-final. Compiled code has to be invalidated
        // before they change, or it would keep running with the old values.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value);
    }

    private boolean executeAndSpecialize(PythonAbstractNativeObject value) {
        int state_0 = this.state_0_;
        // The dispatched library caches up to 3 receiver kinds before it falls back to generic
        // dispatch.
        InteropLibrary lib__ = this.insert((CExtNodesFactory.INTEROP_LIBRARY_.createDispatched(3)));
        // A null cache would look uninitialized to the fast path and force re-specialization on
        // every call, so null is rejected here.
        lib__ = Objects.requireNonNull(lib__, "Specialization 'readTpAsBuffer(PythonAbstractNativeObject, InteropLibrary, ReadPointerNode, ReadPointerNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The fence makes the fully built child visible before the field that publishes it.
        // Without it, a thread reading the field could see a partly initialized node.
        VarHandle.storeStoreFence();
        this.lib_ = lib__;
        ReadPointerNode readType__ = this.insert((ReadPointerNodeGen.create()));
        readType__ = Objects.requireNonNull(readType__, "Specialization 'readTpAsBuffer(PythonAbstractNativeObject, InteropLibrary, ReadPointerNode, ReadPointerNode)' cache 'readType' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.readType_ = readType__;
        ReadPointerNode readAsBuffer__ = this.insert((ReadPointerNodeGen.create()));
        readAsBuffer__ = Objects.requireNonNull(readAsBuffer__, "Specialization 'readTpAsBuffer(PythonAbstractNativeObject, InteropLibrary, ReadPointerNode, ReadPointerNode)' cache 'readAsBuffer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.readAsBuffer_ = readAsBuffer__;
        // The state is set last, after every cache it guards has been stored.
        state_0 = state_0 | 0b1;
        state_0_ = state_0;
        return HasNativeBufferNode.readTpAsBuffer(value, lib__, readType__, readAsBuffer__);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // Zero state means no call has specialized this node yet. Any other value means the one
        // specialization is active.
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static HasNativeBufferNode create() {
        return new HasNativeBufferNodeGen();
    }

    @NeverDefault
    public static HasNativeBufferNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(CExtNodes.HasNativeBufferNode.class)
    @SuppressWarnings("unused")
    @DenyReplace
    private static final class Uncached extends HasNativeBufferNode {

        @Override
        @TruffleBoundary
        public boolean execute(PythonAbstractNativeObject value) {
            return HasNativeBufferNode.readTpAsBuffer(value, InteropLibrary.getUncached(), ReadPointerNode.getUncached(), ReadPointerNode.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Shared uncached nodes must not be adopted into a tree, because adopting would give a
            // shared instance one parent.
            return false;
        }
    }
}

/**
 * Node with a single specialization that builds a memory view through fromNative. The caller's
 * flags are passed through unchanged. All four caches are created on the first call and published
 * before the state bit.
 */
@GeneratedBy(CExtNodes.CreateMemoryViewFromNativeNode.class)
@SuppressWarnings("unused")
public static final class CreateMemoryViewFromNativeNodeGen extends CExtNodes.CreateMemoryViewFromNativeNode {

    private static final CreateMemoryViewFromNativeNodeGen.Uncached UNCACHED = new CreateMemoryViewFromNativeNodeGen.Uncached();

    @CompilationFinal private int state_0_;
    @Child private PythonToNativeNode toSulongNode_;
    @Child private NativeToPythonNode asPythonObjectNode_;
    @Child private PCallCapiFunction callCapiFunction_;
    @Child private DefaultCheckFunctionResultNode checkFunctionResultNode_;

    private CreateMemoryViewFromNativeNodeGen() {
    }

    @Override
    public PMemoryView execute(PythonNativeObject object, int flags) {
        int state_0 = state_0_;
        // Every cache must be non-null before fromNative runs with it. A missing one sends the
        // call through executeAndSpecialize.
        if (state_0 != 0) {
            PythonToNativeNode toSulongNode__ = this.toSulongNode_;
            if (toSulongNode__ != null) {
                NativeToPythonNode asPythonObjectNode__ = this.asPythonObjectNode_;
                if (asPythonObjectNode__ != null) {
                    PCallCapiFunction callCapiFunction__ = this.callCapiFunction_;
                    if (callCapiFunction__ != null) {
                        DefaultCheckFunctionResultNode checkFunctionResultNode__ = this.checkFunctionResultNode_;
                        if (checkFunctionResultNode__ != null) {
                            return fromNative(object, flags, toSulongNode__, asPythonObjectNode__, callCapiFunction__, checkFunctionResultNode__);
                        }
                    }
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(object, flags);
    }

    private PMemoryView executeAndSpecialize(PythonNativeObject object, int flags) {
        int state_0 = this.state_0_;
        PythonToNativeNode toSulongNode__ = this.insert((PythonToNativeNodeGen.create()));
        toSulongNode__ = Objects.requireNonNull(toSulongNode__, "Specialization 'fromNative(PythonNativeObject, int, PythonToNativeNode, NativeToPythonNode, PCallCapiFunction, DefaultCheckFunctionResultNode)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.toSulongNode_ = toSulongNode__;
        NativeToPythonNode asPythonObjectNode__ = this.insert((NativeToPythonNodeGen.create()));
        asPythonObjectNode__ = Objects.requireNonNull(asPythonObjectNode__, "Specialization 'fromNative(PythonNativeObject, int, PythonToNativeNode, NativeToPythonNode, PCallCapiFunction, DefaultCheckFunctionResultNode)' cache 'asPythonObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.asPythonObjectNode_ = asPythonObjectNode__;
        PCallCapiFunction callCapiFunction__ = this.insert((PCallCapiFunction.create()));
        callCapiFunction__ = Objects.requireNonNull(callCapiFunction__, "Specialization 'fromNative(PythonNativeObject, int, PythonToNativeNode, NativeToPythonNode, PCallCapiFunction, DefaultCheckFunctionResultNode)' cache 'callCapiFunction' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.callCapiFunction_ = callCapiFunction__;
        DefaultCheckFunctionResultNode checkFunctionResultNode__ = this.insert((DefaultCheckFunctionResultNodeGen.create()));
        checkFunctionResultNode__ = Objects.requireNonNull(checkFunctionResultNode__, "Specialization 'fromNative(PythonNativeObject, int, PythonToNativeNode, NativeToPythonNode, PCallCapiFunction, DefaultCheckFunctionResultNode)' cache 'checkFunctionResultNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.checkFunctionResultNode_ = checkFunctionResultNode__;
        // Set only after all four caches above have been fenced and stored, so a set bit implies
        // they are in place.
        state_0 = state_0 | 0b1;
        state_0_ = state_0;
        return fromNative(object, flags, toSulongNode__, asPythonObjectNode__, callCapiFunction__, checkFunctionResultNode__);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static CreateMemoryViewFromNativeNode create() {
        return new CreateMemoryViewFromNativeNodeGen();
    }

    @NeverDefault
    public static CreateMemoryViewFromNativeNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(CExtNodes.CreateMemoryViewFromNativeNode.class)
    @SuppressWarnings("unused")
    @DenyReplace
    private static final class Uncached extends CreateMemoryViewFromNativeNode {

        @Override
        @TruffleBoundary
        public PMemoryView execute(PythonNativeObject object, int flags) {
            return fromNative(object, flags, PythonToNativeNodeGen.getUncached(), NativeToPythonNodeGen.getUncached(), PCallCapiFunction.getUncached(), DefaultCheckFunctionResultNodeGen.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}

/**
 * Two specializations share the state. Bit 0 is doNativeWrapper, for instances of
 * PythonNativeWrapper. Bit 1 is doOther, for values CApiGuards does not treat as native wrappers.
 * Both bits may be set at once.
 */
@GeneratedBy(CExtNodes.ReleaseNativeWrapperNode.class)
@SuppressWarnings("unused")
static final class ReleaseNativeWrapperNodeGen extends CExtNodes.ReleaseNativeWrapperNode {

    @CompilationFinal private int state_0_;
    @Child private CExtNodes.TraverseNativeWrapperNode nativeWrapper_traverseNativeWrapperNode_;
    @Child private CExtNodes.SubRefCntNode nativeWrapper_subRefCntNode_;

    private ReleaseNativeWrapperNodeGen() {
    }

    @Override
    public void execute(Object value) {
        int state_0 = state_0_;
        if (state_0 != 0) {
            // The instanceof check is still needed after the state check, because the bit only
            // says this specialization has been seen before, not that the current value matches
            // it.
            if ((state_0 & 0b1) != 0 /* is-state_0 doNativeWrapper(PythonNativeWrapper, TraverseNativeWrapperNode, SubRefCntNode) */ && value instanceof PythonNativeWrapper) {
                PythonNativeWrapper wrapper = (PythonNativeWrapper) value;
                CExtNodes.TraverseNativeWrapperNode traverseNativeWrapperNode__ = this.nativeWrapper_traverseNativeWrapperNode_;
                if (traverseNativeWrapperNode__ != null) {
                    CExtNodes.SubRefCntNode subRefCntNode__ = this.nativeWrapper_subRefCntNode_;
                    if (subRefCntNode__ != null) {
                        CExtNodes.ReleaseNativeWrapperNode.doNativeWrapper(wrapper, traverseNativeWrapperNode__, subRefCntNode__);
                        return;
                    }
                }
            }
            // doOther is only taken for values that are not native wrappers, so a wrapper can
            // never reach it through this fast path.
            if ((state_0 & 0b10) != 0 /* is-state_0 doOther(Object) */ && !(CApiGuards.isNativeWrapper(value))) {
                CExtNodes.ReleaseNativeWrapperNode.doOther(value);
                return;
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(value);
    }

    private void executeAndSpecialize(Object value) {
        int state_0 = this.state_0_;
        // Wrappers are tried first. Their two caches are created and published before bit 0 is
        // set.
        if (value instanceof PythonNativeWrapper) {
            PythonNativeWrapper wrapper = (PythonNativeWrapper) value;
            CExtNodes.TraverseNativeWrapperNode traverseNativeWrapperNode__ = this.insert((TraverseNativeWrapperNodeGen.create()));
            traverseNativeWrapperNode__ = Objects.requireNonNull(traverseNativeWrapperNode__, "Specialization 'doNativeWrapper(PythonNativeWrapper, TraverseNativeWrapperNode, SubRefCntNode)' cache 'traverseNativeWrapperNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.nativeWrapper_traverseNativeWrapperNode_ = traverseNativeWrapperNode__;
            CExtNodes.SubRefCntNode subRefCntNode__ = this.insert((SubRefCntNodeGen.create()));
            subRefCntNode__ = Objects.requireNonNull(subRefCntNode__, "Specialization 'doNativeWrapper(PythonNativeWrapper, TraverseNativeWrapperNode, SubRefCntNode)' cache 'subRefCntNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.nativeWrapper_subRefCntNode_ = subRefCntNode__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            CExtNodes.ReleaseNativeWrapperNode.doNativeWrapper(wrapper, traverseNativeWrapperNode__, subRefCntNode__);
            return;
        }
        if (!(CApiGuards.isNativeWrapper(value))) {
            state_0 = state_0 | 0b10;
            state_0_ = state_0;
            CExtNodes.ReleaseNativeWrapperNode.doOther(value);
            return;
        }
        // Reached when CApiGuards.isNativeWrapper accepts a value that is not a
        // PythonNativeWrapper instance. Neither specialization takes such a value. The array has
        // one null entry because the single argument has no child node.
        throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // s & (s - 1) clears the lowest set bit, so the result is zero only when exactly one
            // bit is set. For example, 0b10 gives 0 (monomorphic), and 0b11 gives 0b10
            // (polymorphic).
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static CExtNodes.ReleaseNativeWrapperNode create() {
        return new ReleaseNativeWrapperNodeGen();
    }
}

/**
 * Bit 0 is doTuple and bit 1 is doOther, which acts as the fallback. The inlined ToArrayNode keeps
 * its own state in bits 2 to 5 of the same field.
 */
@GeneratedBy(CExtNodes.TraverseNativeWrapperNode.class)
@SuppressWarnings("unused")
static final class TraverseNativeWrapperNodeGen extends CExtNodes.TraverseNativeWrapperNode {

    private static final StateField STATE_0_TraverseNativeWrapperNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * subUpdater(2, 4) lends the inlined node 4 bits starting at bit 2. Its node reference lives
     * in tuple_toArrayNode__field1_. Widening this node's own bits past bit 1 would overlap that
     * range.
     */
    private static final SequenceStorageNodes.ToArrayNode INLINED_TUPLE_TO_ARRAY_NODE_ = SequenceStorageNodesFactory.ToArrayNodeGen.inline(InlineTarget.create(SequenceStorageNodes.ToArrayNode.class, new InlinableField[] {TraverseNativeWrapperNodeGen.STATE_0_TraverseNativeWrapperNode_UPDATER.subUpdater(2, 4), ReferenceField.create(MethodHandles.lookup(), "tuple_toArrayNode__field1_", Node.class)}));

    @CompilationFinal @UnsafeAccessedField private int state_0_;
    @Child @UnsafeAccessedField private Node tuple_toArrayNode__field1_;
    @Child private CExtNodes.SubRefCntNode tuple_subRefCntNode_;

    private TraverseNativeWrapperNodeGen() {
    }

    /**
     * Returns false only for a PTuple arriving before doTuple is active, so that tuple goes on to
     * specialize doTuple instead of being handled by doOther.
     */
    private boolean fallbackGuard_(int state_0, Object value) {
        if (((state_0 & 0b1)) == 0 /* is-not-state_0 doTuple(PTuple, Node, ToArrayNode, SubRefCntNode) */ && (value instanceof PTuple)) {
            return false;
        }
        return true;
    }

    @Override
    public void execute(Object value) {
        int state_0 = state_0_;
        // Only the low two bits belong to this node. The bits of the inlined ToArrayNode are
        // masked out so that its state alone never counts as specialized.
        if ((state_0 & 0b11) != 0) {
            if ((state_0 & 0b1) != 0 /* is-state_0 doTuple(PTuple, Node, ToArrayNode, SubRefCntNode) */ && value instanceof PTuple) {
                PTuple tuple = (PTuple) value;
                CExtNodes.SubRefCntNode subRefCntNode__ = this.tuple_subRefCntNode_;
                if (subRefCntNode__ != null) {
                    // The inlined node keeps its state in this node's fields, so this node is
                    // passed as the holder it reads them from.
                    Node inliningTarget__ = this;
                    CExtNodes.TraverseNativeWrapperNode.doTuple(tuple, inliningTarget__, INLINED_TUPLE_TO_ARRAY_NODE_, subRefCntNode__);
                    return;
                }
            }
            if ((state_0 & 0b10) != 0 /* is-state_0 doOther(Object) */ && fallbackGuard_(state_0, value)) {
                CExtNodes.TraverseNativeWrapperNode.doOther(value);
                return;
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(value);
    }

    private void executeAndSpecialize(Object value) {
        int state_0 = this.state_0_;
        // Stays null unless the tuple branch runs, because only doTuple uses an inlining target.
        Node inliningTarget__ = null;
        if (value instanceof PTuple) {
            PTuple tuple = (PTuple) value;
            inliningTarget__ = this;
            CExtNodes.SubRefCntNode subRefCntNode__ = this.insert((SubRefCntNodeGen.create()));
            subRefCntNode__ = Objects.requireNonNull(subRefCntNode__, "Specialization 'doTuple(PTuple, Node, ToArrayNode, SubRefCntNode)' cache 'subRefCntNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.tuple_subRefCntNode_ = subRefCntNode__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            CExtNodes.TraverseNativeWrapperNode.doTuple(tuple, inliningTarget__, INLINED_TUPLE_TO_ARRAY_NODE_, subRefCntNode__);
            return;
        }
        // Any value that is not a PTuple takes the fallback, so this method never throws for an
        // unsupported value.
        state_0 = state_0 | 0b10;
        state_0_ = state_0;
        CExtNodes.TraverseNativeWrapperNode.doOther(value);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // Masked to bits 0 and 1 so that state held by the inlined ToArrayNode does not affect the
        // reported cost.
        if ((state_0 & 0b11) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            if ((((state_0 & 0b11)  & ((state_0 & 0b11)  - 1))) == 0 /* is-single-state_0 doTuple(PTuple, Node, ToArrayNode, SubRefCntNode) || doOther(Object) */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static CExtNodes.TraverseNativeWrapperNode create() {
        return new TraverseNativeWrapperNodeGen();
    }
}
}
