package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.cext.structs.CFields;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.util.Function;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.HiddenKey;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds the specialized and uncached forms of the two MRO member-lookup nodes. Use create() for a
 * node that lives in a tree and getUncached() for the shared singleton.
 */
@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {
    /**
     * Resolved once and reused by every node here, for both the dispatched cached library and the
     * uncached one.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CExtNodes.LookupNativeMemberInMRONode.class)
    public static final class LookupNativeMemberInMRONodeGen extends CExtNodes.LookupNativeMemberInMRONode {

        /**
         * A single int holds all state. Bit 0 marks doSingleContext as active and bit 1 marks
         * doToAllocOrDelManaged. The higher bits are lent to the inlined children below, so their
         * ranges must never overlap these two bits or each other.
         */
        private static final InlineSupport.StateField STATE_0_LookupNativeMemberInMRONode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined MRO storage node keeps its state in 8 bits starting at bit 2 (bits 2..9) and
         * uses one child reference field.
         */
        private static final TypeNodes.GetMroStorageNode INLINED_SINGLE_CONTEXT_GET_MRO_NODE_ = TypeNodesFactory.GetMroStorageNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetMroStorageNode.class,
                        LookupNativeMemberInMRONodeGen.STATE_0_LookupNativeMemberInMRONode_UPDATER.subUpdater(2, 8),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "singleContext_getMroNode__field1_", Node.class)));
        /**
         * The inlined item read takes 9 bits starting at bit 10 (bits 10..18) and uses two child
         * reference fields.
         */
        private static final SequenceStorageNodes.GetItemDynamicNode INLINED_SINGLE_CONTEXT_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemDynamicNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemDynamicNode.class,
                        LookupNativeMemberInMRONodeGen.STATE_0_LookupNativeMemberInMRONode_UPDATER.subUpdater(10, 9),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "singleContext_getItemNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "singleContext_getItemNode__field2_", Node.class)));
        /**
         * One stateless instance, shared and never adopted.
         */
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node singleContext_getMroNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node singleContext_getItemNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node singleContext_getItemNode__field2_;
        @Child private ReadAttributeFromObjectNode singleContext_readAttrNode_;
        @Child private CStructAccess.ReadPointerNode singleContext_getTypeMemberNode_;
        @Child private InteropLibrary singleContext_lib_;
        @Child private ReadAttributeFromObjectNode toAllocOrDelManaged_readAttrNode_;

        private LookupNativeMemberInMRONodeGen() {
        }

        /**
         * Fast path. It tries each active specialization in order, and anything that matches none
         * of them falls through to specialization.
         */
        @Override
        public Object execute(Object primary, CFields member, HiddenKey specialHeapSlot) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary) || doToAllocOrDelManaged(Object, CFields, HiddenKey, ReadAttributeFromObjectNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary) */) {
                    ReadAttributeFromObjectNode readAttrNode__ = this.singleContext_readAttrNode_;
                    // Each cached child is null-checked even when its bit is set, so a partly
                    // published cache falls through to executeAndSpecialize instead of being
                    // called with a null node.
                    if (readAttrNode__ != null) {
                        CStructAccess.ReadPointerNode getTypeMemberNode__ = this.singleContext_getTypeMemberNode_;
                        if (getTypeMemberNode__ != null) {
                            InteropLibrary lib__ = this.singleContext_lib_;
                            if (lib__ != null) {
                                // The guard is evaluated on every call. A special heap slot skips
                                // this specialization and may still match doToAllocOrDelManaged
                                // below.
                                if (!(isSpecialHeapSlot(primary, specialHeapSlot))) {
                                    // The inlined nodes read and write their state through this
                                    // node's fields, so this instance has to be passed as the
                                    // inlining target.
                                    Node inliningTarget__ = this;
                                    return CExtNodes.LookupNativeMemberInMRONode.doSingleContext(primary, member, specialHeapSlot, inliningTarget__, INLINED_SINGLE_CONTEXT_GET_MRO_NODE_, INLINED_SINGLE_CONTEXT_GET_ITEM_NODE_, readAttrNode__, getTypeMemberNode__, lib__);
                                }
                            }
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doToAllocOrDelManaged(Object, CFields, HiddenKey, ReadAttributeFromObjectNode) */) {
                    ReadAttributeFromObjectNode readAttrNode__1 = this.toAllocOrDelManaged_readAttrNode_;
                    if (readAttrNode__1 != null) {
                        if (isSpecialHeapSlot(primary, specialHeapSlot)) {
                            return CExtNodes.LookupNativeMemberInMRONode.doToAllocOrDelManaged(primary, member, specialHeapSlot, readAttrNode__1);
                        }
                    }
                }
            }
            // No active specialization accepted the arguments. The state is about to change, so
            // compiled code is invalidated and execution continues in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(primary, member, specialHeapSlot);
        }

        /**
         * Picks the specialization by the same guard, stores its caches, and then sets its state
         * bit.
         */
        private Object executeAndSpecialize(Object primary, CFields member, HiddenKey specialHeapSlot) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (!(isSpecialHeapSlot(primary, specialHeapSlot))) {
                inliningTarget__ = this;
                ReadAttributeFromObjectNode readAttrNode__ = this.insert((ReadAttributeFromObjectNode.createForceType()));
                Objects.requireNonNull(readAttrNode__, "Specialization 'doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary)' cache 'readAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence keeps the child's construction visible before the field that publishes
                // it. Without it, another thread could see a non-null but incomplete node.
                VarHandle.storeStoreFence();
                this.singleContext_readAttrNode_ = readAttrNode__;
                CStructAccess.ReadPointerNode getTypeMemberNode__ = this.insert((CStructAccessFactory.ReadPointerNodeGen.create()));
                Objects.requireNonNull(getTypeMemberNode__, "Specialization 'doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary)' cache 'getTypeMemberNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.singleContext_getTypeMemberNode_ = getTypeMemberNode__;
                // A dispatched library caches up to 3 receiver kinds before it turns generic.
                InteropLibrary lib__ = this.insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(3));
                Objects.requireNonNull(lib__, "Specialization 'doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.singleContext_lib_ = lib__;
                // The bit is set only after all three caches are stored.
                state_0 = state_0 | 0b1 /* add-active doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary) */;
                state_0_ = state_0;
                return CExtNodes.LookupNativeMemberInMRONode.doSingleContext(primary, member, specialHeapSlot, inliningTarget__, INLINED_SINGLE_CONTEXT_GET_MRO_NODE_, INLINED_SINGLE_CONTEXT_GET_ITEM_NODE_, readAttrNode__, getTypeMemberNode__, lib__);
            } else if (isSpecialHeapSlot(primary, specialHeapSlot)) {
                ReadAttributeFromObjectNode readAttrNode__1 = this.insert((ReadAttributeFromObjectNode.createForceType()));
                Objects.requireNonNull(readAttrNode__1, "Specialization 'doToAllocOrDelManaged(Object, CFields, HiddenKey, ReadAttributeFromObjectNode)' cache 'readAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toAllocOrDelManaged_readAttrNode_ = readAttrNode__1;
                state_0 = state_0 | 0b10 /* add-active doToAllocOrDelManaged(Object, CFields, HiddenKey, ReadAttributeFromObjectNode) */;
                state_0_ = state_0;
                return CExtNodes.LookupNativeMemberInMRONode.doToAllocOrDelManaged(primary, member, specialHeapSlot, readAttrNode__1);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, primary, member, specialHeapSlot);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-not-active doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary) || doToAllocOrDelManaged(Object, CFields, HiddenKey, ReadAttributeFromObjectNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is zero when exactly one
                // bit is set. For example, 0b01 & 0b00 = 0 gives MONOMORPHIC, while 0b11 & 0b10 =
                // 0b10 gives POLYMORPHIC.
                if (((state_0 & 0b11) & ((state_0 & 0b11) - 0b1)) == 0 /* is-single-active doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary) || doToAllocOrDelManaged(Object, CFields, HiddenKey, ReadAttributeFromObjectNode) */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CExtNodes.LookupNativeMemberInMRONode create() {
            return new LookupNativeMemberInMRONodeGen();
        }

        @NeverDefault
        public static CExtNodes.LookupNativeMemberInMRONode getUncached() {
            return UNCACHED;
        }

        /**
         * Variant without caches. Every dependency is taken from its own getUncached() instance,
         * so repeated calls do not adapt.
         */
        @GeneratedBy(CExtNodes.LookupNativeMemberInMRONode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.LookupNativeMemberInMRONode {

            /**
             * Kept out of partial evaluation because the uncached children cannot be folded.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Object primary, CFields member, HiddenKey specialHeapSlot) {
                // Same guard order as the cached node, so both variants pick the same
                // specialization for the same arguments.
                if (!(isSpecialHeapSlot(primary, specialHeapSlot))) {
                    return CExtNodes.LookupNativeMemberInMRONode.doSingleContext(primary, member, specialHeapSlot, this, TypeNodes.GetMroStorageNode.getUncached(),
                                    SequenceStorageNodesFactory.GetItemDynamicNodeGen.getUncached(), ReadAttributeFromObjectNode.getUncached(), CStructAccess.ReadPointerNode.getUncached(),
                                    INTEROP_LIBRARY_.getUncached());
                } else if (isSpecialHeapSlot(primary, specialHeapSlot)) {
                    return CExtNodes.LookupNativeMemberInMRONode.doToAllocOrDelManaged(primary, member, specialHeapSlot, ReadAttributeFromObjectNode.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, primary, member, specialHeapSlot);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * One instance is shared by every caller, so it must never be inserted into a tree as
             * a child.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

    }

    @GeneratedBy(CExtNodes.LookupNativeI64MemberInMRONode.class)
    public static final class LookupNativeI64MemberInMRONodeGen extends CExtNodes.LookupNativeI64MemberInMRONode {

        /**
         * Bit 0 marks doSingleContext as active. The MRO node takes bits 1..8, the item read takes
         * bits 9..17 and the size conversion takes bits 18..22.
         */
        private static final InlineSupport.StateField STATE_0_LookupNativeI64MemberInMRONode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final TypeNodes.GetMroStorageNode INLINED_GET_MRO_NODE_ = TypeNodesFactory.GetMroStorageNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetMroStorageNode.class,
                        LookupNativeI64MemberInMRONodeGen.STATE_0_LookupNativeI64MemberInMRONode_UPDATER.subUpdater(1, 8),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMroNode__field1_", Node.class)));
        private static final SequenceStorageNodes.GetItemDynamicNode INLINED_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemDynamicNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemDynamicNode.class,
                        LookupNativeI64MemberInMRONodeGen.STATE_0_LookupNativeI64MemberInMRONode_UPDATER.subUpdater(9, 9),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field2_", Node.class)));
        /**
         * The size conversion takes 5 bits starting at bit 18 (bits 18..22) and two child
         * reference fields.
         */
        private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                        LookupNativeI64MemberInMRONodeGen.STATE_0_LookupNativeI64MemberInMRONode_UPDATER.subUpdater(18, 5),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)));
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node getMroNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field2_;
        @Child private ReadAttributeFromObjectNode readAttrNode_;
        @Child private CStructAccess.ReadI64Node getTypeMemberNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field2_;

        private LookupNativeI64MemberInMRONodeGen() {
        }

        /**
         * There is only one specialization and it has no guard, so falling through happens only
         * before the first call or while a cache field is still null.
         */
        @Override
        public long execute(Object primary, CFields member, Object specialHeapSlot, Function<PythonBuiltinClassType, Integer> typeShapeFromSlot) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode) */) {
                ReadAttributeFromObjectNode readAttrNode__ = this.readAttrNode_;
                if (readAttrNode__ != null) {
                    CStructAccess.ReadI64Node getTypeMemberNode__ = this.getTypeMemberNode_;
                    if (getTypeMemberNode__ != null) {
                        Node inliningTarget__ = this;
                        return CExtNodes.LookupNativeI64MemberInMRONode.doSingleContext(primary, member, specialHeapSlot, typeShapeFromSlot, inliningTarget__, INLINED_GET_MRO_NODE_, INLINED_GET_ITEM_NODE_, readAttrNode__, getTypeMemberNode__, INLINED_AS_SIZE_NODE_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(primary, member, specialHeapSlot, typeShapeFromSlot);
        }

        /**
         * With no guard to test, this always succeeds. Each entry inserts fresh cache nodes that
         * replace any already stored.
         */
        private long executeAndSpecialize(Object primary, CFields member, Object specialHeapSlot, Function<PythonBuiltinClassType, Integer> typeShapeFromSlot) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            ReadAttributeFromObjectNode readAttrNode__ = this.insert((ReadAttributeFromObjectNode.createForceType()));
            Objects.requireNonNull(readAttrNode__, "Specialization 'doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode)' cache 'readAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readAttrNode_ = readAttrNode__;
            CStructAccess.ReadI64Node getTypeMemberNode__ = this.insert((CStructAccess.ReadI64Node.create()));
            Objects.requireNonNull(getTypeMemberNode__, "Specialization 'doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode)' cache 'getTypeMemberNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getTypeMemberNode_ = getTypeMemberNode__;
            // The bit is set only after both cache fields are stored.
            state_0 = state_0 | 0b1 /* add-active doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode) */;
            state_0_ = state_0;
            return CExtNodes.LookupNativeI64MemberInMRONode.doSingleContext(primary, member, specialHeapSlot, typeShapeFromSlot, inliningTarget__, INLINED_GET_MRO_NODE_, INLINED_GET_ITEM_NODE_, readAttrNode__, getTypeMemberNode__,
                            INLINED_AS_SIZE_NODE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // With a single specialization, the cost can only be UNINITIALIZED or MONOMORPHIC.
            if ((state_0 & 0b1) == 0 /* is-not-active doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.LookupNativeI64MemberInMRONode create() {
            return new LookupNativeI64MemberInMRONodeGen();
        }

        @NeverDefault
        public static CExtNodes.LookupNativeI64MemberInMRONode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.LookupNativeI64MemberInMRONode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.LookupNativeI64MemberInMRONode {

            /**
             * The typeShapeFromSlot callback is passed through unchanged, just as in the cached
             * path.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public long execute(Object primary, CFields member, Object specialHeapSlot, Function<PythonBuiltinClassType, Integer> typeShapeFromSlot) {
                return CExtNodes.LookupNativeI64MemberInMRONode.doSingleContext(primary, member, specialHeapSlot, typeShapeFromSlot, this, TypeNodes.GetMroStorageNode.getUncached(),
                                SequenceStorageNodesFactory.GetItemDynamicNodeGen.getUncached(), ReadAttributeFromObjectNode.getUncached(), CStructAccess.ReadI64Node.getUncached(),
                                PyNumberAsSizeNode.getUncached());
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
}
