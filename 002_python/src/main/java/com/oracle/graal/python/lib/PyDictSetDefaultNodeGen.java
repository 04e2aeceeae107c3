/*
 * Supplies the two runtime forms of the dict setdefault operation: an inlined instance whose
 * per-call-site state lives in fields of a host node, and a shared uncached singleton. Both forms
 * accept only a PDict receiver and pass it, with the key, the default value and the hash, lookup,
 * store and profile helpers, to PyDictSetDefault.doIt, which produces the result. The inlined form
 * keeps one 25-bit state word. Bit 0 records that doIt is active, and the other bits are split
 * among the hash node, the get-item node, the set-item node and the condition profile, each of
 * which also owns a run of reference fields. A non-PDict receiver raises
 * UnsupportedSpecializationException in either form.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

@GeneratedBy(PyDictSetDefault.class)
public final class PyDictSetDefaultNodeGen {

    /**
     * Single instance handed out by getUncached; it keeps no fields, so every caller can share it.
     */
    private static final Uncached UNCACHED = new Uncached();

    @GeneratedBy(PyDictSetDefault.class)
    @DenyReplace
    private static final class Inlined extends PyDictSetDefault {

        /**
         * Packed state word read and written through the inlining target: bit 0 is the active
         * flag, bits 1-7 belong to the hash node, bits 8-16 to get-item, bits 17-22 to set-item
         * and bits 23-24 to the profile, so 1+7+9+6+2 = 25 bits.
         */
        private final InlineSupport.StateField state_0_;
        /**
         * Reference slots 1 to 3 go to the inlined hash node, slots 4-8 to get-item and slots 9-13
         * to set-item, matching the 13 reference fields declared by inline().
         */
        private final InlineSupport.ReferenceField<Node> hashNode_field1_;
        private final InlineSupport.ReferenceField<Node> hashNode_field2_;
        private final InlineSupport.ReferenceField<Node> hashNode_field3_;
        private final InlineSupport.ReferenceField<Node> getItem_field1_;
        private final InlineSupport.ReferenceField<Node> getItem_field2_;
        private final InlineSupport.ReferenceField<Node> getItem_field3_;
        private final InlineSupport.ReferenceField<Node> getItem_field4_;
        private final InlineSupport.ReferenceField<Node> getItem_field5_;
        private final InlineSupport.ReferenceField<Node> setItem_field1_;
        private final InlineSupport.ReferenceField<Node> setItem_field2_;
        private final InlineSupport.ReferenceField<Node> setItem_field3_;
        private final InlineSupport.ReferenceField<Node> setItem_field4_;
        private final InlineSupport.ReferenceField<Node> setItem_field5_;
        private final PyObjectHashNode hashNode;
        private final HashingStorageNodes.HashingStorageGetItemWithHash getItem;
        private final HashingStorageNodes.HashingStorageSetItemWithHash setItem;
        private final InlinedConditionProfile hasValue;

        /**
         * Field indices must follow the order of RequiredFields on inline(): index 0 is the state
         * word and indices 1 through 13 are the node references. Each child is built on a
         * subUpdater window of the same state word, so the children write disjoint bits and none
         * of them touches bit 0.
         */
        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyDictSetDefault.class);
            this.state_0_ = target.getState(0, 25);
            this.hashNode_field1_ = target.getReference(1, Node.class);
            this.hashNode_field2_ = target.getReference(2, Node.class);
            this.hashNode_field3_ = target.getReference(3, Node.class);
            this.getItem_field1_ = target.getReference(4, Node.class);
            this.getItem_field2_ = target.getReference(5, Node.class);
            this.getItem_field3_ = target.getReference(6, Node.class);
            this.getItem_field4_ = target.getReference(7, Node.class);
            this.getItem_field5_ = target.getReference(8, Node.class);
            this.setItem_field1_ = target.getReference(9, Node.class);
            this.setItem_field2_ = target.getReference(10, Node.class);
            this.setItem_field3_ = target.getReference(11, Node.class);
            this.setItem_field4_ = target.getReference(12, Node.class);
            this.setItem_field5_ = target.getReference(13, Node.class);
            this.hashNode = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class, state_0_.subUpdater(1, 7),
                            hashNode_field1_, hashNode_field2_, hashNode_field3_));
            this.getItem = HashingStorageNodesFactory.HashingStorageGetItemWithHashNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItemWithHash.class, state_0_.subUpdater(8, 9),
                            getItem_field1_, getItem_field2_, getItem_field3_, getItem_field4_, getItem_field5_));
            this.setItem = HashingStorageNodesFactory.HashingStorageSetItemWithHashNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItemWithHash.class, state_0_.subUpdater(17, 6),
                            setItem_field1_, setItem_field2_, setItem_field3_, setItem_field4_, setItem_field5_));
            // The profile takes the last two bits, 23 and 24, which is why the state word needs
            // exactly 25 bits.
            this.hasValue = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, state_0_.subUpdater(23, 2)));
        }

        /**
         * Fast path: if bit 0 is set and the receiver is a PDict, doIt is called directly with the
         * inlined helpers. Otherwise execution leaves compiled code and specializes.
         */
        @Override
        public Object execute(Frame frameValue, Node inliningTarget, Object dictObj, Object key, Object defaultValue) {
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b1) != 0 /* is-active PyDictSetDefault.doIt(VirtualFrame, Node, PDict, Object, Object, PyObjectHashNode, HashingStorageGetItemWithHash, HashingStorageSetItemWithHash, InlinedConditionProfile) */ && dictObj instanceof com.oracle.graal.python.builtins.objects.dict.PDict) {
                com.oracle.graal.python.builtins.objects.dict.PDict dict = (PDict) dictObj;
                // Assertion-only check that inliningTarget is the host node whose fields this
                // instance was bound to.
                assert InlineSupport.validate(inliningTarget, state_0_, hashNode_field1_, hashNode_field2_, hashNode_field3_, state_0_, getItem_field1_, getItem_field2_, getItem_field3_, getItem_field4_,
                                getItem_field5_, state_0_, setItem_field1_, setItem_field2_, setItem_field3_, setItem_field4_, setItem_field5_, state_0_);
                return PyDictSetDefault.doIt((VirtualFrame) frameValue, inliningTarget, dict, key, defaultValue, hashNode, getItem, setItem, hasValue);
            }
            // The state bit is about to change, so compiled code that relied on the old state must
            // be discarded first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, dictObj, key, defaultValue);
        }

        /**
         * Reads the state again, sets bit 0 for a PDict and runs doIt. For example, state 0 with a
         * PDict becomes 0b1, so the next execute takes the fast path; nothing here ever clears
         * that bit.
         */
        private Object executeAndSpecialize(Frame frameValue, Node inliningTarget, Object dictObj, Object key, Object defaultValue) {
            int state_0 = state_0_.get(inliningTarget);
            if (dictObj instanceof com.oracle.graal.python.builtins.objects.dict.PDict) {
                com.oracle.graal.python.builtins.objects.dict.PDict dict = (PDict) dictObj;
                state_0_.set(inliningTarget, state_0 | 0b1 /* add-active PyDictSetDefault.doIt(VirtualFrame, Node, PDict, Object, Object, PyObjectHashNode, HashingStorageGetItemWithHash, HashingStorageSetItemWithHash, InlinedConditionProfile) */);
                assert InlineSupport.validate(inliningTarget, state_0_, hashNode_field1_, hashNode_field2_, hashNode_field3_, state_0_, getItem_field1_, getItem_field2_, getItem_field3_, getItem_field4_,
                                getItem_field5_, state_0_, setItem_field1_, setItem_field2_, setItem_field3_, setItem_field4_, setItem_field5_, state_0_);
                return PyDictSetDefault.doIt((VirtualFrame) frameValue, inliningTarget, dict, key, defaultValue, hashNode, getItem, setItem, hasValue);
            }
            // No specialization matches any other receiver type, so the exception carries the
            // target and the three arguments for the error report.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, inliningTarget, dictObj, key, defaultValue);
        }

        /**
         * Returns false because the instance holds no state of its own; all of it lives in the
         * host node reached through inliningTarget, so it must not be adopted into a tree as a
         * child.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Used where no cached state is available. It performs the PDict check itself and passes the
     * uncached variant of every helper, so it never records profiling or specialization state.
     */
    @GeneratedBy(PyDictSetDefault.class)
    @DenyReplace
    private static final class Uncached extends PyDictSetDefault {
        @Override
        public Object execute(Frame frameValue, Node inliningTarget, Object dictObj, Object key, Object defaultValue) {
            // A compiled caller that reaches this point deoptimizes, which keeps this path out of
            // compiled code.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (dictObj instanceof com.oracle.graal.python.builtins.objects.dict.PDict) {
                com.oracle.graal.python.builtins.objects.dict.PDict dict = (PDict) dictObj;
                return PyDictSetDefault.doIt((VirtualFrame) frameValue, inliningTarget, dict, key, defaultValue, PyObjectHashNode.getUncached(), HashingStorageNodesFactory.HashingStorageGetItemWithHashNodeGen.getUncached(),
                                HashingStorageNodesFactory.HashingStorageSetItemWithHashNodeGen.getUncached(), InlinedConditionProfile.getUncached());
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, inliningTarget, dictObj, key, defaultValue);
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

        /**
         * Reports MEGAMORPHIC because one instance serves every call site and every receiver.
         */
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }
    }

    /**
     * Factory for the inlined form. The RequiredFields list declares one 25-bit state field
     * followed by 13 Node reference fields, and the host must supply them in exactly that order so
     * the constructor's index lookups line up.
     */
    @NeverDefault
    public static PyDictSetDefault inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 25, value = InlineSupport.StateField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Returns the same shared Uncached instance on every call.
     */
    @NeverDefault
    public static PyDictSetDefault getUncached() {
        return UNCACHED;
    }
}
