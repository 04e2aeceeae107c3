/*
 * Hands out a node that deletes a key from a dictionary, in two forms. One is a single shared
 * instance that keeps no profile. The other keeps its profiling state in fields of a host node,
 * reached through an InlineTarget. The host-backed form keeps three selection bits and lends the
 * next three bits and three node references to an embedded storage-deletion node. It routes each
 * call to one of three static PyDictDelItem operations, widening from the TruffleString-key case
 * to the frame-using case to the general case.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageDelItem;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageDelItemNodeGen;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

@GeneratedBy(PyDictDelItem.class)
public final class PyDictDelItemNodeGen {

    /**
     * The uncached node holds no state, so this one instance serves every caller that asks for the
     * uncached form.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PyDictDelItem getUncached() {
        return UNCACHED;
    }

    /**
     * The required fields match the constructor of Inlined: a 6-bit state (3 bits for this node, 3
     * for the embedded storage node) and three Node references passed straight through to that
     * node. The host must declare matching fields in this order.
     */
    @NeverDefault
    public static PyDictDelItem inline(@RequiredField(value = StateField.class, bits = 6) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyDictDelItem.class)
    @DenyReplace
    private static final class Inlined extends PyDictDelItem {

        /**
         * Bits 0 to 2 record which operation is enabled (0b1 string key, 0b10 frame-using, 0b100
         * general); bits 3 to 5 belong to delStorageItem.
         */
        private final StateField state_0_;
        private final ReferenceField<Node> delStorageItem_field1_;
        private final ReferenceField<Node> delStorageItem_field2_;
        private final ReferenceField<Node> delStorageItem_field3_;

        /**
         * This embedded node keeps nothing itself; it reads and writes the host's fields through
         * the sub-updater and references built in the constructor.
         */
        private final HashingStorageDelItem delStorageItem;

        private Inlined(InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(PyDictDelItem.class);
            this.state_0_ = target.getState(0, 6);
            this.delStorageItem_field1_ = target.getReference(1, Node.class);
            this.delStorageItem_field2_ = target.getReference(2, Node.class);
            this.delStorageItem_field3_ = target.getReference(3, Node.class);
            // subUpdater(3, 3) gives the nested node bits 3 to 5, so its updates never touch the
            // three selection bits below them.
            this.delStorageItem = HashingStorageDelItemNodeGen.inline(InlineTarget.create(HashingStorageDelItem.class, state_0_.subUpdater(3, 3), delStorageItem_field1_, delStorageItem_field2_, delStorageItem_field3_));
        }

        @Override
        public void execute(Frame frame, Node inliningTarget, PDict dict, Object key) {
            // The state is read from the host passed as inliningTarget, not from this object, so
            // one Inlined instance can serve every host with the same field layout.
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b111) != 0 /* is-active delItemWithStringKey || delItemCached || delItem */) {
                // The string-key operation needs both its bit and a key that really is a
                // TruffleString; any other key falls through to the wider cases or to
                // re-selection.
                if ((state_0 & 0b1) != 0 /* is-state_0 delItemWithStringKey */ && key instanceof TruffleString) {
                    PyDictDelItem.delItemWithStringKey(inliningTarget, dict, (TruffleString) key, delStorageItem);
                    return;
                }
                if ((state_0 & 0b110) != 0 /* is-state_0 delItemCached || delItem */) {
                    if ((state_0 & 0b10) != 0 /* is-state_0 delItemCached */) {
                        PyDictDelItem.delItemCached((VirtualFrame) frame, inliningTarget, dict, key, delStorageItem);
                        return;
                    }
                    if ((state_0 & 0b100) != 0 /* is-state_0 delItem */) {
                        PyDictDelItem.delItem(inliningTarget, dict, key, delStorageItem);
                        return;
                    }
                }
            }
            // No enabled operation matched, so execution leaves compiled code and discards it,
            // because the state is about to change and code compiled against the old bits would be
            // out of date.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frame, inliningTarget, dict, key);
        }

        @Override
        public void execute(Frame frame, Node inliningTarget, PDict dict, TruffleString key) {
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b111) != 0 /* is-active delItemWithStringKey || delItemCached || delItem */) {
                // The key's static type is already TruffleString here, so the bit alone decides
                // the string-key operation.
                if ((state_0 & 0b1) != 0 /* is-state_0 delItemWithStringKey */) {
                    PyDictDelItem.delItemWithStringKey(inliningTarget, dict, key, delStorageItem);
                    return;
                }
                if ((state_0 & 0b110) != 0 /* is-state_0 delItemCached || delItem */) {
                    if ((state_0 & 0b10) != 0 /* is-state_0 delItemCached */) {
                        PyDictDelItem.delItemCached((VirtualFrame) frame, inliningTarget, dict, key, delStorageItem);
                        return;
                    }
                    if ((state_0 & 0b100) != 0 /* is-state_0 delItem */) {
                        PyDictDelItem.delItem(inliningTarget, dict, key, delStorageItem);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frame, inliningTarget, dict, key);
        }

        /**
         * Chooses and records the narrowest operation that fits. For example, a first call with a
         * TruffleString key moves the state from 0b000 to 0b001. A later non-string key misses the
         * fast path and fails the first test below. Since 0b100 is clear, the state becomes 0b001
         * & ~1 | 0b10 = 0b010.
         */
        private void executeAndSpecialize(Frame frame, Node inliningTarget, PDict dict, Object key) {
            int state_0 = state_0_.get(inliningTarget);
            // The string-key case is added only while neither wider case is active, because a
            // wider case also covers string keys.
            if ((state_0 & 0b110) == 0 /* is-not-state_0 delItemCached && delItem */ && key instanceof TruffleString) {
                state_0 = state_0 | 0b1 /* add-state_0 delItemWithStringKey */;
                // The state is written before the operation runs, so the choice stays recorded
                // even if the deletion throws.
                state_0_.set(inliningTarget, state_0);
                PyDictDelItem.delItemWithStringKey(inliningTarget, dict, (TruffleString) key, delStorageItem);
                return;
            }
            if ((state_0 & 0b100) == 0 /* is-not-state_0 delItem */) {
                state_0 = state_0 & 0xfffffffe /* remove-state_0 delItemWithStringKey */;
                state_0 = state_0 | 0b10 /* add-state_0 delItemCached */;
                state_0_.set(inliningTarget, state_0);
                PyDictDelItem.delItemCached((VirtualFrame) frame, inliningTarget, dict, key, delStorageItem);
                return;
            }
            // The general case replaces both narrower ones: 0xfffffffc clears bits 0 and 1 and
            // leaves the nested node's bits alone.
            state_0 = state_0 & 0xfffffffc /* remove-state_0 delItemWithStringKey, delItemCached */;
            state_0 = state_0 | 0b100 /* add-state_0 delItem */;
            state_0_.set(inliningTarget, state_0);
            PyDictDelItem.delItem(inliningTarget, dict, key, delStorageItem);
        }

        /**
         * The state lives in the host, so this object cannot be adopted as a child in the node
         * tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(PyDictDelItem.class)
    @DenyReplace
    private static final class Uncached extends PyDictDelItem {

        @Override
        public void execute(Frame frame, Node inliningTarget, PDict dict, Object key) {
            // Reaching this in compiled code deoptimizes it, so the uncached path runs in the
            // interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            PyDictDelItem.delItem(inliningTarget, dict, key, HashingStorageDelItemNodeGen.getUncached());
        }

        @Override
        public void execute(Frame frame, Node inliningTarget, PDict dict, TruffleString key) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            PyDictDelItem.delItem(inliningTarget, dict, key, HashingStorageDelItemNodeGen.getUncached());
        }

        /**
         * Reported as megamorphic because every key type goes through the one general path.
         */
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
