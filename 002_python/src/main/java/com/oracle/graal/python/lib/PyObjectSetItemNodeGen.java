/*
 * Performs the Python item assignment object[key] = value by choosing between two paths: a direct
 * call to the list item-setting builtin for lists whose type cannot override item assignment, and
 * a general path that looks up the SetItem special method slot on the object's class and calls it
 * with a ternary call node. A bit mask in state records which path is active, and the list path is
 * only ever installed while the general path is not, so once the general path is chosen it
 * replaces the list path for good. An inlined variant keeps the same bits and child references in
 * fields of a host node, and an uncached variant always runs the general path with uncached
 * helpers.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.list.ListBuiltins;
import com.oracle.graal.python.builtins.objects.list.ListBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.special.CallTernaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyObjectSetItem.class)
public final class PyObjectSetItemNodeGen extends PyObjectSetItem {

    /**
     * State updater over the withFrame_state_0_ int inside each WithFrameData holder; its bits are
     * split between the two inlined helpers declared below.
     */
    private static final InlineSupport.StateField STATE_0_PyObjectSetItem_UPDATER = InlineSupport.StateField.create(WithFrameData.lookup(), "withFrame_state_0_");
    /**
     * Class lookup helper stored inside the holder: bits 0 to 16 of the holder's state plus one
     * child reference; it can be static because each call passes the holder as the inlining
     * target.
     */
    private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_PyObjectSetItem_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(WithFrameData.lookup(), "withFrame_getClassNode__field1_", Node.class)));
    /**
     * Lazy raise helper using bit 17 of the same holder state, right after the class helper's 17
     * bits, so the two never overlap.
     */
    private static final PRaiseNode.Lazy INLINED_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, STATE_0_PyObjectSetItem_UPDATER.subUpdater(17, 1), InlineSupport.ReferenceField.create(WithFrameData.lookup(), "withFrame_raise__field1_", Node.class)));

    /**
     * Single shared instance handed out by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    // bit 0: doList active, bit 1: doWithFrame active
    @CompilerDirectives.CompilationFinal private int state;

    /**
     * Child for the list path; it is assigned before bit 0 is set and cleared when the general
     * path takes over.
     */
    @Child private ListBuiltins.SetItemNode list_setItemNode_;
    /**
     * Holder with all children of the general path; it is published before bit 1 is set.
     */
    @Child private WithFrameData withFrame_cache;

    private PyObjectSetItemNodeGen() {
    }

    @Override
    public void execute(Frame frame, Node inliningTarget, Object object, Object key, Object value) {
        // Reads the field once so every guard below tests the same snapshot.
        int state = this.state;
        if (state != 0) {
            if ((state & 0b1) != 0 && object instanceof PList) {
                PList object1 = (PList) object;
                ListBuiltins.SetItemNode setItemNode = this.list_setItemNode_;
                // The immutable-type guard is checked on every call, not only when specializing;
                // if it fails the call falls through to the general path, or to specialization
                // when that is not active.
                if (setItemNode != null && PGuards.cannotBeOverriddenForImmutableType(object1)) {
                    PyObjectSetItem.doList((VirtualFrame) frame, object1, key, value, setItemNode);
                    return;
                }
            }
            if ((state & 0b10) != 0) {
                WithFrameData s1_ = this.withFrame_cache;
                if (s1_ != null) {
                    // The holder s1_ is passed as the inlining target, so the static inlined
                    // helpers read their state and children from this holder's fields.
                    PyObjectSetItem.doWithFrame(frame, s1_, object, key, value, INLINED_GET_CLASS_NODE_, s1_.lookupSetitem, INLINED_RAISE_, s1_.callSetitem);
                    return;
                }
            }
        }
        // Reaching here means no active path accepted the arguments; compiled code is invalidated
        // before the state is changed.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(frame, inliningTarget, object, key, value);
    }

    private void executeAndSpecialize(Frame frame, Node inliningTarget, Object object, Object key, Object value) {
        int state = this.state;
        // The list path may be added only while bit 1 is clear; for example, with state 0b10 a
        // list argument goes straight to the general path below.
        if ((state & 0b10) == 0 && object instanceof PList) {
            PList object1 = (PList) object;
            if (PGuards.cannotBeOverriddenForImmutableType(object1)) {
                ListBuiltins.SetItemNode setItemNode = insert(ListBuiltinsFactory.SetItemNodeFactory.create());
                Objects.requireNonNull(setItemNode, "Specialization 'doList(VirtualFrame, PList, Object, Object, SetItemNode)' cache 'setItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fence plus the order of the two writes ensures that any reader seeing bit 0 also
                // sees a fully built child.
                VarHandle.storeStoreFence();
                this.list_setItemNode_ = setItemNode;
                // Example: state 0 becomes 0b01, which getCost reports as monomorphic.
                this.state = state |= 0b1;
                PyObjectSetItem.doList((VirtualFrame) frame, object1, key, value, setItemNode);
                return;
            }
        }
        {
            // Builds the holder first and inserts it so it is adopted into this node's tree before
            // its children are added.
            WithFrameData s1_ = super.insert(new WithFrameData());
            s1_.lookupSetitem = s1_.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.SetItem));
            Objects.requireNonNull(s1_.lookupSetitem, "Specialization 'doWithFrame(Frame, Node, Object, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode)' cache 'lookupSetitem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.callSetitem = s1_.insert(CallTernaryMethodNode.create());
            Objects.requireNonNull(s1_.callSetitem, "Specialization 'doWithFrame(Frame, Node, Object, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode)' cache 'callSetitem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.withFrame_cache = s1_;
            // Drops the list child so it is no longer referenced once the general path replaces
            // it.
            this.list_setItemNode_ = null;
            // doWithFrame replaces doList
            this.state = state = state & 0xfffffffe | 0b10;
            PyObjectSetItem.doWithFrame(frame, s1_, object, key, value, INLINED_GET_CLASS_NODE_, s1_.lookupSetitem, INLINED_RAISE_, s1_.callSetitem);
        }
    }

    @Override
    public NodeCost getCost() {
        int state = this.state;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else if ((state & (state - 1)) == 0) {
            return NodeCost.MONOMORPHIC;
        } else {
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static PyObjectSetItem create() {
        return new PyObjectSetItemNodeGen();
    }

    @NeverDefault
    public static PyObjectSetItem getUncached() {
        return UNCACHED;
    }

    /**
     * The host must supply a two-bit state field and two node references, in the same order the
     * Inlined constructor reads them: state, list child, holder.
     */
    @NeverDefault
    public static PyObjectSetItem inline(@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Variant whose state and child references live in fields of a host node, read through field
     * accessors keyed by inliningTarget; its logic mirrors the cached node, including the one-way
     * switch from the list path to the general path.
     */
    @GeneratedBy(PyObjectSetItem.class)
    @DenyReplace
    private static final class Inlined extends PyObjectSetItem {

        private final GetClassNode withFrame_getClassNode;
        private final PRaiseNode.Lazy withFrame_raise;

        private final InlineSupport.StateField state;
        private final InlineSupport.ReferenceField<ListBuiltins.SetItemNode> list_setItemNode_;
        private final InlineSupport.ReferenceField<WithFrameData> withFrame_cache;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyObjectSetItem.class);
            // Takes the two path bits from the host's state field; references 1 and 2 hold the
            // list child and the holder.
            this.state = target.getState(0, 2);
            this.list_setItemNode_ = target.getReference(1, ListBuiltins.SetItemNode.class);
            this.withFrame_cache = target.getReference(2, WithFrameData.class);
            // The helper storage still comes from WithFrameData fields, so these helpers are bound
            // to the holder and not to the host.
            this.withFrame_getClassNode = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_PyObjectSetItem_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(WithFrameData.lookup(), "withFrame_getClassNode__field1_", Node.class)));
            this.withFrame_raise = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, STATE_0_PyObjectSetItem_UPDATER.subUpdater(17, 1), InlineSupport.ReferenceField.create(WithFrameData.lookup(), "withFrame_raise__field1_", Node.class)));
        }

        @Override
        public void execute(Frame frame, Node inliningTarget, Object object, Object key, Object value) {
            // State is read from the host node passed in, because this object itself holds no
            // per-call data.
            int state = this.state.get(inliningTarget);
            if (state != 0) {
                if ((state & 0b1) != 0 && object instanceof PList) {
                    PList object1 = (PList) object;
                    ListBuiltins.SetItemNode setItemNode = this.list_setItemNode_.get(inliningTarget);
                    // Same per-call guard as in the cached node; a failure falls through to the
                    // general path or to specialization.
                    if (setItemNode != null && PGuards.cannotBeOverriddenForImmutableType(object1)) {
                        PyObjectSetItem.doList((VirtualFrame) frame, object1, key, value, setItemNode);
                        return;
                    }
                }
                if ((state & 0b10) != 0) {
                    WithFrameData s1_ = this.withFrame_cache.get(inliningTarget);
                    if (s1_ != null) {
                        // The holder s1_ is passed as the helpers' inlining target, while the
                        // helper instances come from this object's fields.
                        PyObjectSetItem.doWithFrame(frame, s1_, object, key, value, this.withFrame_getClassNode, s1_.lookupSetitem, this.withFrame_raise, s1_.callSetitem);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frame, inliningTarget, object, key, value);
        }

        private void executeAndSpecialize(Frame frame, Node inliningTarget, Object object, Object key, Object value) {
            int state = this.state.get(inliningTarget);
            if ((state & 0b10) == 0 && object instanceof PList) {
                PList object1 = (PList) object;
                if (PGuards.cannotBeOverriddenForImmutableType(object1)) {
                    // The new child is inserted under the host node, which owns the tree position
                    // for this inlined logic.
                    ListBuiltins.SetItemNode setItemNode = inliningTarget.insert(ListBuiltinsFactory.SetItemNodeFactory.create());
                    Objects.requireNonNull(setItemNode, "Specialization 'doList(VirtualFrame, PList, Object, Object, SetItemNode)' cache 'setItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.list_setItemNode_.set(inliningTarget, setItemNode);
                    // Bit 0 is written after the child reference, matching the publication order
                    // of the cached node.
                    this.state.set(inliningTarget, state = state | 0b1);
                    PyObjectSetItem.doList((VirtualFrame) frame, object1, key, value, setItemNode);
                    return;
                }
            }
            {
                WithFrameData s1_ = inliningTarget.insert(new WithFrameData());
                s1_.lookupSetitem = s1_.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.SetItem));
                Objects.requireNonNull(s1_.lookupSetitem, "Specialization 'doWithFrame(Frame, Node, Object, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode)' cache 'lookupSetitem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.callSetitem = s1_.insert(CallTernaryMethodNode.create());
                Objects.requireNonNull(s1_.callSetitem, "Specialization 'doWithFrame(Frame, Node, Object, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode)' cache 'callSetitem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                // The holder is stored before the state change on the next lines, so a reader
                // seeing bit 1 finds it non-null.
                this.withFrame_cache.set(inliningTarget, s1_);
                this.list_setItemNode_.set(inliningTarget, null);
                // doWithFrame replaces doList
                this.state.set(inliningTarget, state = state & 0xfffffffe | 0b10);
                PyObjectSetItem.doWithFrame(frame, s1_, object, key, value, this.withFrame_getClassNode, s1_.lookupSetitem, this.withFrame_raise, s1_.callSetitem);
            }
        }

        /**
         * Not adoptable because its state and children belong to the host node.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
    /**
     * Holder node for the general path: it owns the slot lookup and call children and provides the
     * backing fields for the two inlined helpers.
     */
    @GeneratedBy(PyObjectSetItem.class)
    @DenyReplace
    private static final class WithFrameData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Packs the class helper's 17 bits and the raise helper's single bit; it is written
         * through the updater, not directly.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int withFrame_state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node withFrame_getClassNode__field1_;
        @Child LookupSpecialMethodSlotNode lookupSetitem;
        @Child @InlineSupport.UnsafeAccessedField private Node withFrame_raise__field1_;
        @Child CallTernaryMethodNode callSetitem;

        WithFrameData() {
        }

        @Override
        public NodeCost getCost() {
            // Reports no cost of its own, so cost is judged by the owning node's state.
            return NodeCost.NONE;
        }

        /**
         * Gives the field updaters access to this class's private fields.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }
    /**
     * Variant with no caches: every call runs the general path with uncached helpers, and the list
     * path is never used.
     */
    @GeneratedBy(PyObjectSetItem.class)
    @DenyReplace
    private static final class Uncached extends PyObjectSetItem {

        @Override
        public void execute(Frame frame, Node inliningTarget, Object object, Object key, Object value) {
            // Invalidates on every call, which keeps this path out of compiled code.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The caller's inlining target is passed through unchanged, since the uncached helpers
            // keep no state of their own.
            PyObjectSetItem.doWithFrame(frame, inliningTarget, object, key, value, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.SetItem), PRaiseNode.Lazy.getUncached(), CallTernaryMethodNode.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Holds no children or state, so it is never inserted into a node tree.
            return false;
        }

    }
}
