/*
 * Evaluates an item lookup on a container and key by choosing among three routes. A list, tuple or
 * dict that passes the immutable-type guard goes to a dedicated builtin get-item node. Any other
 * value goes to a generic route: it looks up the GetItem special-method slot and calls it as a
 * binary method, with a lazily created helper node and a lazy raise node also handed to it. Each
 * form keeps a bit set of active routes and moves between them in executeAndSpecialize. The cached
 * node keeps that state in its own fields, the inlined form keeps it in fields of a host node, and
 * the uncached singleton always takes the generic route.
 */
package com.oracle.graal.python.lib;

import static com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate;

import com.oracle.graal.python.builtins.objects.dict.DictBuiltins;
import com.oracle.graal.python.builtins.objects.dict.DictBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.list.ListBuiltins;
import com.oracle.graal.python.builtins.objects.list.ListBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.call.special.CallBinaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyObjectGetItem.class)
public final class PyObjectGetItemNodeGen extends PyObjectGetItem {
    /**
     * State updater over the int field generic_state_0_ of GenericData. It is split into a 17-bit
     * slice for the inlined GetClassNode and a 1-bit slice at offset 17 for the inlined lazy raise
     * node, so both share one int without their bits overlapping.
     */
    private static final StateField GENERIC__PY_OBJECT_GET_ITEM_GENERIC_STATE_0_UPDATER = StateField.create(GenericData.lookup_(), "generic_state_0_");
    /**
     * Shared inlined GetClassNode. It is stateless itself and reads and writes its bits and child
     * through whichever GenericData is passed to it as the inlining target, so one static instance
     * serves every node.
     */
    private static final GetClassNode INLINED_GENERIC_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, GENERIC__PY_OBJECT_GET_ITEM_GENERIC_STATE_0_UPDATER.subUpdater(0, 17), ReferenceField.create(GenericData.lookup_(), "generic_getClassNode__field1_", Node.class)));
    /**
     * Shared inlined lazy raise node, holding its 1 bit and its child reference in the GenericData
     * passed as the inlining target, the same way as the GetClassNode above.
     */
    private static final PRaiseNode.Lazy INLINED_GENERIC_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, GENERIC__PY_OBJECT_GET_ITEM_GENERIC_STATE_0_UPDATER.subUpdater(17, 1), ReferenceField.create(GenericData.lookup_(), "generic_raise__field1_", Node.class)));
    /**
     * Single shared instance handed out by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Active-route bits: 0b1 list, 0b10 generic, 0b100 tuple, 0b1000 dict; 0 means nothing has run
     * yet. The field is compilation-final, so every change must be preceded by a deoptimization.
     */
    @CompilationFinal private int state_0_;
    /**
     * Cached child for the list route; it is non-null whenever bit 0b1 is set and is reset to null
     * when the generic route takes over.
     */
    @Node.Child private ListBuiltins.GetItemNode list_getItemNode_;
    @Node.Child private TupleBuiltins.GetItemNode tuple_getItemNode_;
    @Node.Child private DictBuiltins.GetItemNode dict_getItemNode_;
    /**
     * Holds the generic route's cached children and the storage of the two inlined helpers; it is
     * published only after all three children are set.
     */
    @Node.Child private GenericData generic_cache;

    private PyObjectGetItemNodeGen() {
    }

    /**
     * Fast path: tries each active route in the fixed order list, tuple, dict, generic, and
     * re-checks each route's type test, cached node and guard. If no active route matches,
     * including the first call with state 0, it deoptimizes and specializes.
     */
    @Override
    public Object execute(Frame frameValue, Node inliningTarget, Object container, Object key) {
        int state_0 = state_0_;
        // A zero state skips all checks and goes straight to specialization.
        if (state_0 != 0) {
            if ((state_0 & 0b1) != 0) /* is-active list(PList, Object) */ {
                if (container instanceof PList) {
                    PList listCast = (PList) container;
                    ListBuiltins.GetItemNode listGetItemNodeValue = list_getItemNode_;
                    // A null check guards against reading the child before it has been published
                    // or after the generic route has cleared it.
                    if (listGetItemNodeValue != null) {
                        // If this guard fails, a PList still falls through to the later routes,
                        // and in the end to the generic one.
                        if ((PGuards.cannotBeOverriddenForImmutableType(listCast))) {
                            return PyObjectGetItem.doList((VirtualFrame) frameValue, listCast, key, listGetItemNodeValue);
                        }
                    }
                }
            }
            if ((state_0 & 0b100) != 0) /* is-active tuple(PTuple, Object) */ {
                if (container instanceof PTuple) {
                    PTuple tupleCast = (PTuple) container;
                    TupleBuiltins.GetItemNode tupleGetItemNodeValue = tuple_getItemNode_;
                    if (tupleGetItemNodeValue != null) {
                        if ((PGuards.cannotBeOverriddenForImmutableType(tupleCast))) {
                            return PyObjectGetItem.doTuple((VirtualFrame) frameValue, tupleCast, key, tupleGetItemNodeValue);
                        }
                    }
                }
            }
            if ((state_0 & 0b1000) != 0) /* is-active dict(PDict, Object) */ {
                if (container instanceof PDict) {
                    PDict dictCast = (PDict) container;
                    DictBuiltins.GetItemNode dictGetItemNodeValue = dict_getItemNode_;
                    if (dictGetItemNodeValue != null) {
                        if ((PGuards.cannotBeOverriddenForImmutableType(dictCast))) {
                            return PyObjectGetItem.doDict((VirtualFrame) frameValue, dictCast, key, dictGetItemNodeValue);
                        }
                    }
                }
            }
            // Once generic is active, the list, tuple and dict bits have been cleared, so any
            // container that reaches here uses the slot lookup.
            if ((state_0 & 0b10) != 0) /* is-active generic(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy) */ {
                GenericData generic_cacheValue = generic_cache;
                if (generic_cacheValue != null) {
                    // generic_cacheValue is passed as the inlining target, so the two static
                    // inlined helpers keep their state in this GenericData instance.
                    return PyObjectGetItem.doGeneric((VirtualFrame) frameValue, generic_cacheValue, container, key, INLINED_GENERIC_GET_CLASS_NODE_, generic_cacheValue.lookupGetItem_, generic_cacheValue.callGetItem_, generic_cacheValue.getItemClass_, INLINED_GENERIC_RAISE_);
                }
            }
        }
        // The state is compilation-final, so compiled code that assumed the old state is
        // invalidated before it is changed.
        transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, inliningTarget, container, key);
    }

    /**
     * Chooses and activates a route for the current arguments and runs it. List, tuple and dict
     * routes are added beside one another, while the generic route replaces all three and blocks
     * them from coming back. For example, a list call sets state 0b1, a later tuple call makes it
     * 0b101, and a call with any other object makes it 0b10.
     */
    private Object executeAndSpecialize(Frame frameValue, Node inliningTarget, Object container, Object key) {
        int state_0 = state_0_;
        // The list route may only be added while generic is inactive. After generic has won, a
        // PList goes to the generic route as well.
        if ((state_0 & 0b10) == 0 /* is-not-active generic(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy) */ && container instanceof PList) {
            PList listCast = (PList) container;
            if ((PGuards.cannotBeOverriddenForImmutableType(listCast))) {
                // insert adopts the new child into this node's tree before it is used.
                ListBuiltins.GetItemNode listGetItemNodeValue = (ListBuiltins.GetItemNode) super.insert((ListBuiltinsFactory.GetItemNodeFactory.create()));
                // A null child would break the fast path's non-null check, so creation fails
                // loudly instead.
                Objects.requireNonNull(listGetItemNodeValue, "Specialization 'doList(VirtualFrame, PList, Object, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child's construction before its publication, so another
                // thread that sees the state bit also sees a fully built child.
                VarHandle.storeStoreFence();
                list_getItemNode_ = listGetItemNodeValue;
                // The bit is ORed in, so routes that are already active stay active.
                state_0_ = state_0 = state_0 | 0b1 /* add-active list(PList, Object) */;
                return PyObjectGetItem.doList((VirtualFrame) frameValue, listCast, key, listGetItemNodeValue);
            }
        }
        // The tuple route follows the same rules as the list route: generic must be inactive and
        // the immutable-type guard must hold.
        if ((state_0 & 0b10) == 0 /* is-not-active generic(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy) */ && container instanceof PTuple) {
            PTuple tupleCast = (PTuple) container;
            if ((PGuards.cannotBeOverriddenForImmutableType(tupleCast))) {
                TupleBuiltins.GetItemNode tupleGetItemNodeValue = (TupleBuiltins.GetItemNode) super.insert((TupleBuiltinsFactory.GetItemNodeFactory.create()));
                Objects.requireNonNull(tupleGetItemNodeValue, "Specialization 'doTuple(VirtualFrame, PTuple, Object, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                tuple_getItemNode_ = tupleGetItemNodeValue;
                state_0_ = state_0 = state_0 | 0b100 /* add-active tuple(PTuple, Object) */;
                return PyObjectGetItem.doTuple((VirtualFrame) frameValue, tupleCast, key, tupleGetItemNodeValue);
            }
        }
        // The dict route follows the same rules; a PDict that fails the guard falls through to
        // generic.
        if ((state_0 & 0b10) == 0 /* is-not-active generic(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy) */ && container instanceof PDict) {
            PDict dictCast = (PDict) container;
            if ((PGuards.cannotBeOverriddenForImmutableType(dictCast))) {
                DictBuiltins.GetItemNode dictGetItemNodeValue = (DictBuiltins.GetItemNode) super.insert((DictBuiltinsFactory.GetItemNodeFactory.create()));
                Objects.requireNonNull(dictGetItemNodeValue, "Specialization 'doDict(VirtualFrame, PDict, Object, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                dict_getItemNode_ = dictGetItemNodeValue;
                state_0_ = state_0 = state_0 | 0b1000 /* add-active dict(PDict, Object) */;
                return PyObjectGetItem.doDict((VirtualFrame) frameValue, dictCast, key, dictGetItemNodeValue);
            }
        }
        // This point is reached by any container that is not a guarded list, tuple or dict, or by
        // any container at all once generic is active. A fresh GenericData is built each time.
        GenericData generic_cacheValue = (GenericData) super.insert((new GenericData()));
        // The lookup node is bound to the GetItem special-method slot when it is created.
        LookupSpecialMethodSlotNode lookupGetItemNode = generic_cacheValue.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetItem)));
        Objects.requireNonNull(lookupGetItemNode, "Specialization 'doGeneric(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy)' cache 'lookupGetItem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        generic_cacheValue.lookupGetItem_ = lookupGetItemNode;
        CallBinaryMethodNode callGetItemNode = generic_cacheValue.insert((CallBinaryMethodNode.create()));
        Objects.requireNonNull(callGetItemNode, "Specialization 'doGeneric(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy)' cache 'callGetItem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        generic_cacheValue.callGetItem_ = callGetItemNode;
        // The helper is created as a lazy wrapper, so the node it wraps is only built when the
        // generic route first asks for it.
        LazyPyObjectGetItemClass getItemClassNode = generic_cacheValue.insert((LazyPyObjectGetItemClassNodeGen.create()));
        Objects.requireNonNull(getItemClassNode, "Specialization 'doGeneric(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy)' cache 'getItemClass' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        generic_cacheValue.getItemClass_ = getItemClassNode;
        // All three children are set before the fence, so readers never see a partly filled
        // GenericData.
        VarHandle.storeStoreFence();
        generic_cache = generic_cacheValue;
        // The specific children are dropped, so the nodes they hold are no longer kept reachable
        // from this node.
        list_getItemNode_ = null;
        tuple_getItemNode_ = null;
        dict_getItemNode_ = null;
        // The mask 0xfffffff2 clears bits 0, 2 and 3 and keeps bit 1. For example, 0b1101 becomes
        // 0b0000 and then 0b0010 once generic is added.
        state_0_ = state_0 = (state_0 & 0xfffffff2) /* remove-active list(PList, Object), tuple(PTuple, Object), dict(PDict, Object) */ | 0b10 /* add-active generic(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy) */;
        return PyObjectGetItem.doGeneric((VirtualFrame) frameValue, generic_cacheValue, container, key, INLINED_GENERIC_GET_CLASS_NODE_, lookupGetItemNode, callGetItemNode, getItemClassNode, INLINED_GENERIC_RAISE_);
    }

    /**
     * Reports specialization cost from the active-route bits alone.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        }
        // a single active specialization bit means monomorphic
        if ((state_0 & state_0 - 1) == 0) {
            // x & (x - 1) clears the lowest set bit. It yields 0 only for a single bit, for
            // example 0b10 gives 0b10 & 0b01 = 0, while 0b101 gives 0b100.
            return NodeCost.MONOMORPHIC;
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static PyObjectGetItem create() {
        return new PyObjectGetItemNodeGen();
    }

    @NeverDefault
    public static PyObjectGetItem getUncached() {
        return UNCACHED;
    }

    /**
     * Builds a form whose state lives in a host node's fields: a 4-bit state slice and four node
     * references, for the list, tuple and dict children and for GenericData, in that order.
     */
    @NeverDefault
    public static PyObjectGetItem inline(@RequiredField(bits = 4, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Same routes and transitions as the enclosing class, but every field access goes through the
     * host node passed as inliningTarget instead of through this object.
     */
    @GeneratedBy(PyObjectGetItem.class)
    @DenyReplace
    private static final class Inlined extends PyObjectGetItem {
        /**
         * Accessor for the host's 4-bit slice; the bit meanings are the same as state_0_ in the
         * enclosing class.
         */
        private final StateField state_0_;
        private final ReferenceField<ListBuiltins.GetItemNode> list_getItemNode_;
        private final ReferenceField<TupleBuiltins.GetItemNode> tuple_getItemNode_;
        private final ReferenceField<DictBuiltins.GetItemNode> dict_getItemNode_;
        private final ReferenceField<GenericData> generic_cache;
        private final GetClassNode generic_getClassNode_;
        private final PRaiseNode.Lazy generic_raise_;

        /**
         * The assertion checks that the target was declared for this node type. Indexes 0 to 4
         * must match the order of the RequiredField declarations on inline.
         */
        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyObjectGetItem.class);
            this.state_0_ = target.getState(0, 4);
            this.list_getItemNode_ = target.getReference(1, ListBuiltins.GetItemNode.class);
            this.tuple_getItemNode_ = target.getReference(2, TupleBuiltins.GetItemNode.class);
            this.dict_getItemNode_ = target.getReference(3, DictBuiltins.GetItemNode.class);
            this.generic_cache = target.getReference(4, GenericData.class);
            // The helpers are bound to GenericData fields, not to the host, because at run time
            // doGeneric receives a GenericData as their inlining target.
            this.generic_getClassNode_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, GENERIC__PY_OBJECT_GET_ITEM_GENERIC_STATE_0_UPDATER.subUpdater(0, 17), ReferenceField.create(GenericData.lookup_(), "generic_getClassNode__field1_", Node.class)));
            this.generic_raise_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, GENERIC__PY_OBJECT_GET_ITEM_GENERIC_STATE_0_UPDATER.subUpdater(17, 1), ReferenceField.create(GenericData.lookup_(), "generic_raise__field1_", Node.class)));
        }

        /**
         * Same route order and checks as the cached execute, with each read taken from the host
         * node.
         */
        @Override
        public Object execute(Frame frameValue, Node inliningTarget, Object container, Object key) {
            int state_0 = state_0_.get(inliningTarget);
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0) /* is-active list(PList, Object) */ {
                    if (container instanceof PList) {
                        PList listCast = (PList) container;
                        ListBuiltins.GetItemNode listGetItemNodeValue = (ListBuiltins.GetItemNode) list_getItemNode_.get(inliningTarget);
                        if (listGetItemNodeValue != null) {
                            if ((PGuards.cannotBeOverriddenForImmutableType(listCast))) {
                                return PyObjectGetItem.doList((VirtualFrame) frameValue, listCast, key, listGetItemNodeValue);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0) /* is-active tuple(PTuple, Object) */ {
                    if (container instanceof PTuple) {
                        PTuple tupleCast = (PTuple) container;
                        TupleBuiltins.GetItemNode tupleGetItemNodeValue = (TupleBuiltins.GetItemNode) tuple_getItemNode_.get(inliningTarget);
                        if (tupleGetItemNodeValue != null) {
                            if ((PGuards.cannotBeOverriddenForImmutableType(tupleCast))) {
                                return PyObjectGetItem.doTuple((VirtualFrame) frameValue, tupleCast, key, tupleGetItemNodeValue);
                            }
                        }
                    }
                }
                if ((state_0 & 0b1000) != 0) /* is-active dict(PDict, Object) */ {
                    if (container instanceof PDict) {
                        PDict dictCast = (PDict) container;
                        DictBuiltins.GetItemNode dictGetItemNodeValue = (DictBuiltins.GetItemNode) dict_getItemNode_.get(inliningTarget);
                        if (dictGetItemNodeValue != null) {
                            if ((PGuards.cannotBeOverriddenForImmutableType(dictCast))) {
                                return PyObjectGetItem.doDict((VirtualFrame) frameValue, dictCast, key, dictGetItemNodeValue);
                            }
                        }
                    }
                }
                if ((state_0 & 0b10) != 0) /* is-active generic(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy) */ {
                    GenericData generic_cacheValue = (GenericData) generic_cache.get(inliningTarget);
                    if (generic_cacheValue != null) {
                        return PyObjectGetItem.doGeneric((VirtualFrame) frameValue, generic_cacheValue, container, key, generic_getClassNode_, generic_cacheValue.lookupGetItem_, generic_cacheValue.callGetItem_, generic_cacheValue.getItemClass_, generic_raise_);
                    }
                }
            }
            // Deoptimizes before the host-held state is changed, as in the cached form.
            transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, container, key);
        }

        /**
         * Mirrors the cached executeAndSpecialize, except that new children are inserted under the
         * host node, which becomes their parent.
         */
        private Object executeAndSpecialize(Frame frameValue, Node inliningTarget, Object container, Object key) {
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b10) == 0 /* is-not-active generic(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy) */ && container instanceof PList) {
                PList listCast = (PList) container;
                if ((PGuards.cannotBeOverriddenForImmutableType(listCast))) {
                    // The child is adopted by inliningTarget because this object is not part of a
                    // node tree.
                    ListBuiltins.GetItemNode listGetItemNodeValue = (ListBuiltins.GetItemNode) inliningTarget.insert((ListBuiltinsFactory.GetItemNodeFactory.create()));
                    Objects.requireNonNull(listGetItemNodeValue, "Specialization 'doList(VirtualFrame, PList, Object, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    list_getItemNode_.set(inliningTarget, listGetItemNodeValue);
                    state_0_.set(inliningTarget, state_0 = state_0 | 0b1 /* add-active list(PList, Object) */);
                    return PyObjectGetItem.doList((VirtualFrame) frameValue, listCast, key, listGetItemNodeValue);
                }
            }
            if ((state_0 & 0b10) == 0 /* is-not-active generic(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy) */ && container instanceof PTuple) {
                PTuple tupleCast = (PTuple) container;
                if ((PGuards.cannotBeOverriddenForImmutableType(tupleCast))) {
                    TupleBuiltins.GetItemNode tupleGetItemNodeValue = (TupleBuiltins.GetItemNode) inliningTarget.insert((TupleBuiltinsFactory.GetItemNodeFactory.create()));
                    Objects.requireNonNull(tupleGetItemNodeValue, "Specialization 'doTuple(VirtualFrame, PTuple, Object, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    tuple_getItemNode_.set(inliningTarget, tupleGetItemNodeValue);
                    state_0_.set(inliningTarget, state_0 = state_0 | 0b100 /* add-active tuple(PTuple, Object) */);
                    return PyObjectGetItem.doTuple((VirtualFrame) frameValue, tupleCast, key, tupleGetItemNodeValue);
                }
            }
            if ((state_0 & 0b10) == 0 /* is-not-active generic(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy) */ && container instanceof PDict) {
                PDict dictCast = (PDict) container;
                if ((PGuards.cannotBeOverriddenForImmutableType(dictCast))) {
                    DictBuiltins.GetItemNode dictGetItemNodeValue = (DictBuiltins.GetItemNode) inliningTarget.insert((DictBuiltinsFactory.GetItemNodeFactory.create()));
                    Objects.requireNonNull(dictGetItemNodeValue, "Specialization 'doDict(VirtualFrame, PDict, Object, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    dict_getItemNode_.set(inliningTarget, dictGetItemNodeValue);
                    state_0_.set(inliningTarget, state_0 = state_0 | 0b1000 /* add-active dict(PDict, Object) */);
                    return PyObjectGetItem.doDict((VirtualFrame) frameValue, dictCast, key, dictGetItemNodeValue);
                }
            }
            // GenericData is adopted by the host; its own children are then adopted by
            // GenericData.
            GenericData generic_cacheValue = (GenericData) inliningTarget.insert((new GenericData()));
            LookupSpecialMethodSlotNode lookupGetItemNode = generic_cacheValue.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetItem)));
            Objects.requireNonNull(lookupGetItemNode, "Specialization 'doGeneric(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy)' cache 'lookupGetItem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            generic_cacheValue.lookupGetItem_ = lookupGetItemNode;
            CallBinaryMethodNode callGetItemNode = generic_cacheValue.insert((CallBinaryMethodNode.create()));
            Objects.requireNonNull(callGetItemNode, "Specialization 'doGeneric(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy)' cache 'callGetItem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            generic_cacheValue.callGetItem_ = callGetItemNode;
            LazyPyObjectGetItemClass getItemClassNode = generic_cacheValue.insert((LazyPyObjectGetItemClassNodeGen.create()));
            Objects.requireNonNull(getItemClassNode, "Specialization 'doGeneric(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy)' cache 'getItemClass' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            generic_cacheValue.getItemClass_ = getItemClassNode;
            VarHandle.storeStoreFence();
            // GenericData is published before the specific references are cleared and the state is
            // rewritten, so a reader that sees bit 0b10 finds a non-null cache.
            generic_cache.set(inliningTarget, generic_cacheValue);
            list_getItemNode_.set(inliningTarget, null);
            tuple_getItemNode_.set(inliningTarget, null);
            dict_getItemNode_.set(inliningTarget, null);
            // The same 0xfffffff2 mask and 0b10 bit as the cached form, written through the host's
            // state slice.
            state_0_.set(inliningTarget, state_0 = (state_0 & 0xfffffff2) /* remove-active list(PList, Object), tuple(PTuple, Object), dict(PDict, Object) */ | 0b10 /* add-active generic(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, LazyPyObjectGetItemClass, Lazy) */);
            return PyObjectGetItem.doGeneric((VirtualFrame) frameValue, generic_cacheValue, container, key, generic_getClassNode_, lookupGetItemNode, callGetItemNode, getItemClassNode, generic_raise_);
        }

        /**
         * The object only forwards to host fields and must not be inserted into a tree itself.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Shared stateless form: each call takes the generic route with the uncached versions of every
     * helper and caches nothing.
     */
    @DenyReplace
    @GeneratedBy(PyObjectGetItem.class)
    private static final class Uncached extends PyObjectGetItem {
        @Override
        public Object execute(Frame frameValue, Node inliningTarget, Object container, Object key) {
            transferToInterpreterAndInvalidate();
            // The caller's inliningTarget is passed through unchanged to the generic route.
            return PyObjectGetItem.doGeneric((VirtualFrame) frameValue, inliningTarget, container, key, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.GetItem), CallBinaryMethodNode.getUncached(), LazyPyObjectGetItemClassNodeGen.getUncached(), PRaiseNode.Lazy.getUncached());
        }

        /**
         * One shared instance may not be adopted by any single tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

        /**
         * Reports megamorphic cost, since this form handles every input without specializing.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }
    }

    /**
     * Wraps the creation of the helper node, so the helper is only built the first time execute is
     * called.
     */
    @GeneratedBy(PyObjectGetItem.LazyPyObjectGetItemClass.class)
    static final class LazyPyObjectGetItemClassNodeGen extends LazyPyObjectGetItemClass {
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0b1 means node_ has been created and published.
         */
        @CompilationFinal private int state_0_;
        @Node.Child private PyObjectGetItemClass node_;

        private LazyPyObjectGetItemClassNodeGen() {
        }

        /**
         * Returns the cached helper through doIt once it exists; otherwise it deoptimizes and
         * creates it.
         */
        @Override
        PyObjectGetItemClass execute(Node inliningTarget) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                PyObjectGetItemClass nodeValue = node_;
                if (nodeValue != null) {
                    return LazyPyObjectGetItemClass.doIt(nodeValue);
                }
            }
            transferToInterpreterAndInvalidate();
            return executeAndSpecialize();
        }

        /**
         * There is only one route: it creates the helper, publishes it after a fence, sets bit 0b1
         * and returns it through doIt.
         */
        private PyObjectGetItemClass executeAndSpecialize() {
            int state_0 = state_0_;
            // The helper is inserted as a child of this wrapper, which ties it into the tree of
            // whichever node owns the wrapper.
            PyObjectGetItemClass nodeValue = (PyObjectGetItemClass) super.insert((PyObjectGetItemClassNodeGen.create()));
            Objects.requireNonNull(nodeValue, "Specialization 'doIt(PyObjectGetItemClass)' cache 'node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            node_ = nodeValue;
            state_0_ = state_0 | 0b1 /* add-active doIt(PyObjectGetItemClass) */;
            return LazyPyObjectGetItemClass.doIt(nodeValue);
        }

        /**
         * Only two costs are possible: uninitialized before the first call and monomorphic after
         * it.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static LazyPyObjectGetItemClass create() {
            return new LazyPyObjectGetItemClassNodeGen();
        }

        @NeverDefault
        public static LazyPyObjectGetItemClass getUncached() {
            return UNCACHED;
        }

        @DenyReplace
        @GeneratedBy(LazyPyObjectGetItemClass.class)
        private static final class Uncached extends LazyPyObjectGetItemClass {
            /**
             * Runs behind a TruffleBoundary and delegates to the helper's shared uncached instance
             * instead of building a node.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            PyObjectGetItemClass execute(Node inliningTarget) {
                return LazyPyObjectGetItemClass.doIt(PyObjectGetItemClassNodeGen.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }
    }

    /**
     * A node with one route: it adopts a PythonObjectFactory and a CallNode on first use. Its
     * three inlined helpers (IsTypeNode, PyObjectLookupAttr, InlineIsBuiltinClassProfile) keep
     * their state in this node's own state_0_ and reference fields.
     */
    @GeneratedBy(PyObjectGetItem.PyObjectGetItemClass.class)
    static final class PyObjectGetItemClassNodeGen extends PyObjectGetItemClass {
        /**
         * Updater over this class's own state_0_, which is shared between its own route bit and
         * the inlined helpers' slices.
         */
        private static final StateField STATE_0_PYOBJECTGETITEMCLASS_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The IsTypeNode helper uses bits 1 to 5 of state_0_ plus one child reference field.
         */
        private static final TypeNodes.IsTypeNode INLINED_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineTarget.create(TypeNodes.IsTypeNode.class, PyObjectGetItemClassNodeGen.STATE_0_PYOBJECTGETITEMCLASS_UPDATER.subUpdater(1, 5), ReferenceField.create(MethodHandles.lookup(), "isTypeNode__field1_", Node.class)));
        /**
         * The attribute lookup helper uses bits 6 to 10 and the ten lookupClassGetItem reference
         * fields, listed in the order it requires.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP_CLASS_GET_ITEM_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, PyObjectGetItemClassNodeGen.STATE_0_PYOBJECTGETITEMCLASS_UPDATER.subUpdater(6, 5), ReferenceField.create(MethodHandles.lookup(), "lookupClassGetItem__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupClassGetItem__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupClassGetItem__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupClassGetItem__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupClassGetItem__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupClassGetItem__field6_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupClassGetItem__field7_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupClassGetItem__field8_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupClassGetItem__field9_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupClassGetItem__field10_", Node.class)));
        /**
         * The builtin-class profile uses bits 11 to 13 and needs no reference field.
         */
        private static final BuiltinClassProfiles.InlineIsBuiltinClassProfile INLINED_IS_BUILTIN_CLASS_PROFILE_ = BuiltinClassProfilesFactory.InlineIsBuiltinClassProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.InlineIsBuiltinClassProfile.class, PyObjectGetItemClassNodeGen.STATE_0_PYOBJECTGETITEMCLASS_UPDATER.subUpdater(11, 3)));
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 marks doGeneric as active. Bits 1 to 13 belong to the inlined helpers, so a
         * non-zero value does not by itself mean the route is ready.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Node.Child private PythonObjectFactory factory_;
        @Node.Child private CallNode callClassGetItem_;
        /**
         * These fields are reached only through the ReferenceField handles created above, never by
         * name.
         */
        @Node.Child @UnsafeAccessedField private Node isTypeNode__field1_;
        @Node.Child @UnsafeAccessedField private Node lookupClassGetItem__field1_;
        @Node.Child @UnsafeAccessedField private Node lookupClassGetItem__field2_;
        @Node.Child @UnsafeAccessedField private Node lookupClassGetItem__field3_;
        @Node.Child @UnsafeAccessedField private Node lookupClassGetItem__field4_;
        @Node.Child @UnsafeAccessedField private Node lookupClassGetItem__field5_;
        @Node.Child @UnsafeAccessedField private Node lookupClassGetItem__field6_;
        @Node.Child @UnsafeAccessedField private Node lookupClassGetItem__field7_;
        @Node.Child @UnsafeAccessedField private Node lookupClassGetItem__field8_;
        @Node.Child @UnsafeAccessedField private Node lookupClassGetItem__field9_;
        @Node.Child @UnsafeAccessedField private Node lookupClassGetItem__field10_;

        private PyObjectGetItemClassNodeGen() {
        }

        /**
         * The fast path requires bit 0 and both cached children to be non-null, and passes this
         * node as the inlining target so the static helpers use its fields.
         */
        @Override
        public Object execute(Frame frameValue, Object container, Object key) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0) /* is-active doGeneric(VirtualFrame, Object, Object, Node, IsTypeNode, PyObjectLookupAttr, InlineIsBuiltinClassProfile, PythonObjectFactory, CallNode) */ {
                PythonObjectFactory factoryValue = factory_;
                if (factoryValue != null) {
                    CallNode callClassGetItemValue = callClassGetItem_;
                    if (callClassGetItemValue != null) {
                        Node inliningTarget = this;
                        return PyObjectGetItem.PyObjectGetItemClass.doGeneric((VirtualFrame) frameValue, container, key, inliningTarget, INLINED_IS_TYPE_NODE_, INLINED_LOOKUP_CLASS_GET_ITEM_, INLINED_IS_BUILTIN_CLASS_PROFILE_, factoryValue, callClassGetItemValue);
                    }
                }
            }
            transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, container, key);
        }

        /**
         * Creates and publishes the factory and the call node, each after its own fence, then sets
         * bit 0 and runs the route.
         */
        private Object executeAndSpecialize(Frame frameValue, Object container, Object key) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            PythonObjectFactory factoryValue = (PythonObjectFactory) super.insert((PythonObjectFactory.create()));
            Objects.requireNonNull(factoryValue, "Specialization 'doGeneric(VirtualFrame, Object, Object, Node, IsTypeNode, PyObjectLookupAttr, InlineIsBuiltinClassProfile, PythonObjectFactory, CallNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            factory_ = factoryValue;
            CallNode callClassGetItemValue = (CallNode) super.insert((CallNode.create()));
            Objects.requireNonNull(callClassGetItemValue, "Specialization 'doGeneric(VirtualFrame, Object, Object, Node, IsTypeNode, PyObjectLookupAttr, InlineIsBuiltinClassProfile, PythonObjectFactory, CallNode)' cache 'callClassGetItem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            callClassGetItem_ = callClassGetItemValue;
            // The bit is ORed in, which keeps any bits the inlined helpers may already have set.
            state_0_ = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, Object, Object, Node, IsTypeNode, PyObjectLookupAttr, InlineIsBuiltinClassProfile, PythonObjectFactory, CallNode) */;
            return PyObjectGetItem.PyObjectGetItemClass.doGeneric((VirtualFrame) frameValue, container, key, inliningTarget, INLINED_IS_TYPE_NODE_, INLINED_LOOKUP_CLASS_GET_ITEM_, INLINED_IS_BUILTIN_CLASS_PROFILE_, factoryValue, callClassGetItemValue);
        }

        /**
         * Tests only bit 0, because the helper slices can be non-zero while the route itself is
         * not yet active.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PyObjectGetItemClass create() {
            return new PyObjectGetItemClassNodeGen();
        }

        @NeverDefault
        public static PyObjectGetItemClass getUncached() {
            return UNCACHED;
        }

        @DenyReplace
        @GeneratedBy(PyObjectGetItem.PyObjectGetItemClass.class)
        private static final class Uncached extends PyObjectGetItemClass {
            /**
             * Runs the same route with uncached helpers and passes this singleton as the inlining
             * target, since it holds no state to protect.
             */
            @Override
            public Object execute(Frame frameValue, Object container, Object key) {
                transferToInterpreterAndInvalidate();
                return PyObjectGetItem.PyObjectGetItemClass.doGeneric((VirtualFrame) frameValue, container, key, this, TypeNodesFactory.IsTypeNodeGen.getUncached(), PyObjectLookupAttr.getUncached(), BuiltinClassProfiles.InlineIsBuiltinClassProfile.getUncached(), PythonObjectFactory.getUncached(), CallNode.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }
    }

    /**
     * DSL-generated data class.
     */
    @DenyReplace
    @GeneratedBy(PyObjectGetItem.class)
    private static final class GenericData extends Node implements SpecializationDataNode {
        /**
         * Holds everything the generic route needs: three cached children, plus the int and the
         * two reference fields in which the shared static GetClassNode and raise helpers keep
         * their state. Bits 0 to 16 of generic_state_0_ belong to GetClassNode and bit 17 to the
         * raise node.
         */
        @CompilationFinal @UnsafeAccessedField private int generic_state_0_;
        /**
         * Child storage for the inlined GetClassNode; it is accessed only through the
         * ReferenceField built from lookup_.
         */
        @Node.Child @UnsafeAccessedField private Node generic_getClassNode__field1_;
        @Node.Child LookupSpecialMethodSlotNode lookupGetItem_;
        @Node.Child CallBinaryMethodNode callGetItem_;
        @Node.Child LazyPyObjectGetItemClass getItemClass_;
        /**
         * Child storage for the inlined lazy raise node, reached the same way.
         */
        @Node.Child @UnsafeAccessedField private Node generic_raise__field1_;

        GenericData() {
        }

        /**
         * Reports a cost of NONE, since this container takes no part in the outer node's cost.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Returns a lookup with private access to this class, which StateField.create and
         * ReferenceField.create need in order to reach the private fields above.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }
}
