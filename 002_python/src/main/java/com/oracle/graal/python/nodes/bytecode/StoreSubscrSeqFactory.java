/*
 * Stores a value into a subscripted target at an int index, with three node variants that take the
 * value as Object, int or double. A new node has no path enabled, so its first call goes to
 * executeAndSpecialize. That method picks the list path when the target is a PList passing
 * PGuards.cannotBeOverriddenForImmutableType and the general path otherwise, records the choice as
 * a bit in state0, and runs it. Later calls to execute try the enabled paths in that order, and
 * return to executeAndSpecialize, after invalidating compiled code, only when no enabled path
 * accepts the input. Bits are only ever added, so a node can go from one path to both but never
 * back.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(StoreSubscrSeq.class)
public final class StoreSubscrSeqFactory {

    /**
     * Variant for values passed as Object; INodeGen and DNodeGen repeat the same logic for int and
     * double values.
     */
    @GeneratedBy(StoreSubscrSeq.ONode.class)
    public static final class ONodeGen extends StoreSubscrSeq.ONode {

        /**
         * Wraps the state0 field so that slices of it can be handed to inlined profiles.
         */
        private static final InlineSupport.StateField STATE_ONODE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state0");
        /**
         * The profile keeps its state in bits 2 and 3 of state0 (subUpdater with offset 2, length
         * 2), leaving bits 0 and 1 for the path flags. It can be static because its state lives in
         * each node's own state0, not in the profile object.
         */
        private static final InlinedConditionProfile INLINED_LIST_UPDATE_STORAGE_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_ONODE_UPDATER.subUpdater(2, 2)));

        /**
         * Bit 0 set means doList is enabled, bit 1 set means doGeneralize is enabled, and bits 2–3
         * belong to the inlined profile. Because of CompilationFinal, compiled code treats this
         * value as a constant, so every change must follow an invalidation, as execute does.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state0;
        /**
         * Created once, when the list path is first chosen; it stays null while only the general
         * path has been used.
         */
        @Node.Child private SequenceStorageNodes.SetItemNode listSetItemNode;

        private ONodeGen() {
        }

        /**
         * Exact negation of the list guard: it returns false only for a PList that passes
         * cannotBeOverriddenForImmutableType. A non-list target, or a list failing that guard,
         * returns true, so the general path never takes an input the list path would accept.
         */
        private boolean fallbackGuard(Object target, int index, Object value) {
            if ((target instanceof PList)) {
                PList targetCast = (PList) target;
                if ((PGuards.cannotBeOverriddenForImmutableType(targetCast))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void execute(Object target, int index, Object value) {
            // Read once into a local so that every check in this call sees the same snapshot.
            int state0 = this.state0;
            // Zero means no path is enabled yet, so control goes straight to specialization.
            if ((state0 & 0b11) != 0 /* is-active doList(PList, int, Object, Node, InlinedConditionProfile, SetItemNode) || doGeneralize(Object, int, Object) */) {
                if ((state0 & 0b1) != 0 /* is-active doList(PList, int, Object, Node, InlinedConditionProfile, SetItemNode) */ && target instanceof PList) {
                    PList targetCast_ = (PList) target;
                    SequenceStorageNodes.SetItemNode setItemNodeCast_ = this.listSetItemNode;
                    // The list path also needs the cached child; if it is null, control falls
                    // through to the general check or to specialization.
                    if (setItemNodeCast_ != null) {
                        if ((PGuards.cannotBeOverriddenForImmutableType(targetCast_))) {
                            // The node itself is the inlining target, since the profile's bits
                            // live in this node's state0.
                            Node inliningTarget_ = this;
                            doList(targetCast_, index, value, inliningTarget_, INLINED_LIST_UPDATE_STORAGE_PROFILE, setItemNodeCast_);
                            return;
                        }
                    }
                }
                // Reached when the list path is disabled or rejected this input.
                if ((state0 & 0b10) != 0 /* is-active doGeneralize(Object, int, Object) */) {
                    if (fallbackGuard(target, index, value)) {
                        doGeneralize(target, index, value);
                        return;
                    }
                }
            }
            // No enabled path accepted the input: leave compiled code and invalidate it before
            // state0 or the child changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value);
            return;
        }

        /**
         * Chooses and enables a path for the current input, then runs it. Example: a first call
         * with a PList passing the guard sets state0 from 0 to 0b1, and a later call with a
         * non-list target raises it to 0b11.
         */
        private void executeAndSpecialize(Object target, int index, Object value) {
            int state0 = this.state0;
            Node inliningTarget = null;
            if (target instanceof PList) {
                PList targetCast_ = (PList) target;
                if ((PGuards.cannotBeOverriddenForImmutableType(targetCast_))) {
                    inliningTarget = this;
                    // insert adopts the new node as a child of this one so it becomes part of the
                    // tree.
                    SequenceStorageNodes.SetItemNode setItemNodeCast_ = (SequenceStorageNodes.SetItemNode) this.insert((SequenceStorageNodes.SetItemNode.createForList()));
                    setItemNodeCast_ = Objects.requireNonNull(setItemNodeCast_, "Specialization 'doList(PList, int, Object, Node, InlinedConditionProfile, SetItemNode)' cache 'setItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes the child's construction visible before the field that publishes it,
                    // so another thread reading listSetItemNode sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.listSetItemNode = setItemNodeCast_;
                    // The flag is set only after the child field is stored.
                    state0 = state0 | 0b1 /* add-active doList(PList, int, Object, Node, InlinedConditionProfile, SetItemNode) */;
                    this.state0 = state0;
                    doList(targetCast_, index, value, inliningTarget, INLINED_LIST_UPDATE_STORAGE_PROFILE, setItemNodeCast_);
                    return;
                }
            }
            // Any input the list path did not take ends up here, including a PList that fails the
            // guard; bits already set are kept.
            state0 = state0 | 0b10 /* add-active doGeneralize(Object, int, Object) */;
            this.state0 = state0;
            doGeneralize(target, index, value);
            return;
        }

        @Override
        public NodeCost getCost() {
            int state0 = this.state0;
            // Looks only at bits 0–1, masking out the profile bits. No bit gives UNINITIALIZED. A
            // single bit passes x & (x - 1) == 0, e.g. 0b10 & 0b01 = 0, giving MONOMORPHIC. Both
            // bits give 0b11 & 0b10 = 0b10, so the result is POLYMORPHIC.
            return ((state0 & 0b11) == 0) ? NodeCost.UNINITIALIZED : ((state0 & 0b11) & ((state0 & 0b11) - 1)) == 0 ? NodeCost.MONOMORPHIC : NodeCost.POLYMORPHIC;
        }

        /**
         * Every call returns a fresh node with state0 zero, so nothing is enabled until its first
         * execute.
         */
        @NeverDefault
        public static StoreSubscrSeq.ONode create() {
            return new ONodeGen();
        }

    }

    /**
     * Same scheme as ONodeGen, but the value is a primitive int and reaches doList and
     * doGeneralize as an int.
     */
    @GeneratedBy(StoreSubscrSeq.INode.class)
    public static final class INodeGen extends StoreSubscrSeq.INode {

        private static final InlineSupport.StateField STATE_INODE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state0");
        /**
         * Same bit layout as the Object variant: profile state in bits 2–3, path flags in bits
         * 0–1.
         */
        private static final InlinedConditionProfile INLINED_LIST_UPDATE_STORAGE_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_INODE_UPDATER.subUpdater(2, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state0;
        @Node.Child private SequenceStorageNodes.SetItemNode listSetItemNode;

        private INodeGen() {
        }

        /**
         * Returns false only for a PList the list path accepts; the int value plays no part in the
         * decision.
         */
        private boolean fallbackGuard(Object target, int index, int value) {
            if ((target instanceof PList)) {
                PList targetCast = (PList) target;
                if ((PGuards.cannotBeOverriddenForImmutableType(targetCast))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void execute(Object target, int index, int value) {
            // A single snapshot of the flags drives both path checks below.
            int state0 = this.state0;
            if ((state0 & 0b11) != 0 /* is-active doList(PList, int, int, Node, InlinedConditionProfile, SetItemNode) || doGeneralize(Object, int, int) */) {
                if ((state0 & 0b1) != 0 /* is-active doList(PList, int, int, Node, InlinedConditionProfile, SetItemNode) */ && target instanceof PList) {
                    PList targetCast_ = (PList) target;
                    SequenceStorageNodes.SetItemNode setItemNodeCast_ = this.listSetItemNode;
                    // A missing child makes the list path unusable for this call even when bit 0
                    // is set.
                    if (setItemNodeCast_ != null) {
                        if ((PGuards.cannotBeOverriddenForImmutableType(targetCast_))) {
                            Node inliningTarget_ = this;
                            doList(targetCast_, index, value, inliningTarget_, INLINED_LIST_UPDATE_STORAGE_PROFILE, setItemNodeCast_);
                            return;
                        }
                    }
                }
                if ((state0 & 0b10) != 0 /* is-active doGeneralize(Object, int, int) */) {
                    if (fallbackGuard(target, index, value)) {
                        doGeneralize(target, index, value);
                        return;
                    }
                }
            }
            // Invalidation must come before specialization rewrites state0 and the child.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value);
            return;
        }

        /**
         * Same choice as in ONodeGen. Example: a target that is not a PList sets bit 1 and leaves
         * listSetItemNode null.
         */
        private void executeAndSpecialize(Object target, int index, int value) {
            int state0 = this.state0;
            Node inliningTarget = null;
            if (target instanceof PList) {
                PList targetCast_ = (PList) target;
                if ((PGuards.cannotBeOverriddenForImmutableType(targetCast_))) {
                    inliningTarget = this;
                    SequenceStorageNodes.SetItemNode setItemNodeCast_ = (SequenceStorageNodes.SetItemNode) this.insert((SequenceStorageNodes.SetItemNode.createForList()));
                    setItemNodeCast_ = Objects.requireNonNull(setItemNodeCast_, "Specialization 'doList(PList, int, int, Node, InlinedConditionProfile, SetItemNode)' cache 'setItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the child's construction before its publication in listSetItemNode.
                    VarHandle.storeStoreFence();
                    this.listSetItemNode = setItemNodeCast_;
                    state0 = state0 | 0b1 /* add-active doList(PList, int, int, Node, InlinedConditionProfile, SetItemNode) */;
                    this.state0 = state0;
                    doList(targetCast_, index, value, inliningTarget, INLINED_LIST_UPDATE_STORAGE_PROFILE, setItemNodeCast_);
                    return;
                }
            }
            // Bit 1 is added without clearing bit 0, so both paths can stay enabled together.
            state0 = state0 | 0b10 /* add-active doGeneralize(Object, int, int) */;
            this.state0 = state0;
            doGeneralize(target, index, value);
            return;
        }

        @Override
        public NodeCost getCost() {
            int state0 = this.state0;
            return ((state0 & 0b11) == 0) ? NodeCost.UNINITIALIZED : ((state0 & 0b11) & ((state0 & 0b11) - 1)) == 0 ? NodeCost.MONOMORPHIC : NodeCost.POLYMORPHIC;
        }

        /**
         * Creates a node with no path enabled.
         */
        @NeverDefault
        public static StoreSubscrSeq.INode create() {
            return new INodeGen();
        }

    }

    /**
     * Same scheme again, for values passed as a primitive double.
     */
    @GeneratedBy(StoreSubscrSeq.DNode.class)
    public static final class DNodeGen extends StoreSubscrSeq.DNode {

        private static final InlineSupport.StateField STATE_DNODE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state0");
        /**
         * Profile bits are 2–3 here too, separate from the two flag bits.
         */
        private static final InlinedConditionProfile INLINED_LIST_UPDATE_STORAGE_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_DNODE_UPDATER.subUpdater(2, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state0;
        @Node.Child private SequenceStorageNodes.SetItemNode listSetItemNode;

        private DNodeGen() {
        }

        /**
         * Rejects exactly the inputs the list path takes; the double value is ignored.
         */
        private boolean fallbackGuard(Object target, int index, double value) {
            if ((target instanceof PList)) {
                PList targetCast = (PList) target;
                if ((PGuards.cannotBeOverriddenForImmutableType(targetCast))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void execute(Object target, int index, double value) {
            // Flags are read once and tested in order: list path first, then the general path.
            int state0 = this.state0;
            if ((state0 & 0b11) != 0 /* is-active doList(PList, int, double, Node, InlinedConditionProfile, SetItemNode) || doGeneralize(Object, int, double) */) {
                if ((state0 & 0b1) != 0 /* is-active doList(PList, int, double, Node, InlinedConditionProfile, SetItemNode) */ && target instanceof PList) {
                    PList targetCast_ = (PList) target;
                    SequenceStorageNodes.SetItemNode setItemNodeCast_ = this.listSetItemNode;
                    if (setItemNodeCast_ != null) {
                        if ((PGuards.cannotBeOverriddenForImmutableType(targetCast_))) {
                            Node inliningTarget_ = this;
                            doList(targetCast_, index, value, inliningTarget_, INLINED_LIST_UPDATE_STORAGE_PROFILE, setItemNodeCast_);
                            return;
                        }
                    }
                }
                if ((state0 & 0b10) != 0 /* is-active doGeneralize(Object, int, double) */) {
                    if (fallbackGuard(target, index, value)) {
                        doGeneralize(target, index, value);
                        return;
                    }
                }
            }
            // Reached on the first call, or when an input fits none of the enabled paths.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value);
            return;
        }

        /**
         * Enables the list path for a qualifying PList, otherwise the general path, then runs it.
         * Example: state0 0b10 plus a qualifying PList becomes 0b11.
         */
        private void executeAndSpecialize(Object target, int index, double value) {
            int state0 = this.state0;
            Node inliningTarget = null;
            if (target instanceof PList) {
                PList targetCast_ = (PList) target;
                if ((PGuards.cannotBeOverriddenForImmutableType(targetCast_))) {
                    inliningTarget = this;
                    SequenceStorageNodes.SetItemNode setItemNodeCast_ = (SequenceStorageNodes.SetItemNode) this.insert((SequenceStorageNodes.SetItemNode.createForList()));
                    setItemNodeCast_ = Objects.requireNonNull(setItemNodeCast_, "Specialization 'doList(PList, int, double, Node, InlinedConditionProfile, SetItemNode)' cache 'setItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Ensures the child is fully constructed before the field store below makes it
                    // reachable.
                    VarHandle.storeStoreFence();
                    this.listSetItemNode = setItemNodeCast_;
                    state0 = state0 | 0b1 /* add-active doList(PList, int, double, Node, InlinedConditionProfile, SetItemNode) */;
                    this.state0 = state0;
                    doList(targetCast_, index, value, inliningTarget, INLINED_LIST_UPDATE_STORAGE_PROFILE, setItemNodeCast_);
                    return;
                }
            }
            // Every input the list path does not take falls back here.
            state0 = state0 | 0b10 /* add-active doGeneralize(Object, int, double) */;
            this.state0 = state0;
            doGeneralize(target, index, value);
            return;
        }

        @Override
        public NodeCost getCost() {
            int state0 = this.state0;
            // The result depends only on how many of bits 0–1 are set: none, one or two.
            return ((state0 & 0b11) == 0) ? NodeCost.UNINITIALIZED : ((state0 & 0b11) & ((state0 & 0b11) - 1)) == 0 ? NodeCost.MONOMORPHIC : NodeCost.POLYMORPHIC;
        }

        /**
         * Each node starts with state0 zero, so cost reports UNINITIALIZED until the first
         * execute.
         */
        @NeverDefault
        public static StoreSubscrSeq.DNode create() {
            return new DNodeGen();
        }

    }

}
