/*
 * Provides inlined and uncached forms of storing a key/value pair into a PDict, each delegating to
 * one of three PyDictSetItem specializations: one for TruffleString keys, a cached general one and
 * a plain general one. The inlined form keeps a 3-bit state word with one bit per specialization.
 * It also has one HashingStorageSetItem node shared by all three through a single reference field,
 * and two int fields that back a counting condition profile. execute tries the active
 * specializations in order and falls back to executeAndSpecialize, which creates the shared node
 * if needed, updates the bits and performs the store. The uncached form always uses the plain
 * general specialization.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedCountingConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;

@GeneratedBy(PyDictSetItem.class)
public final class PyDictSetItemNodeGen {

    /**
     * Shared instance returned by getUncached; it carries no fields.
     */
    private static final Uncached UNCACHED = new Uncached();

    @GeneratedBy(PyDictSetItem.class)
    @DenyReplace
    private static final class Inlined extends PyDictSetItem {

        /**
         * Bit 0 marks the string-key path, bit 1 the cached general path and bit 2 the plain
         * general path; a value of 0 means nothing has been specialized yet.
         */
        private final InlineSupport.StateField state_0_;
        /**
         * Created at most once per host node and reused by whichever specialization runs, so
         * switching paths never builds a second set-item node; null means it has not been created
         * yet.
         */
        private final InlineSupport.ReferenceField<HashingStorageNodes.HashingStorageSetItem> setItem_cache;
        /**
         * These two int slots hold the counters of the counting condition profile passed into
         * every specialization.
         */
        private final InlineSupport.IntField updateStorage_updater_field0;
        private final InlineSupport.IntField updateStorage_updater_field1;
        private final InlinedCountingConditionProfile updateStorage;

        /**
         * Indices follow the RequiredFields order on inline(): the state word at 0, the shared
         * node at 1 and the profile counters at 2 and 3.
         */
        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyDictSetItem.class);
            this.state_0_ = target.getState(0, 3);
            this.setItem_cache = target.getReference(1, HashingStorageNodes.HashingStorageSetItem.class);
            this.updateStorage_updater_field0 = target.getPrimitive(2, InlineSupport.IntField.class);
            this.updateStorage_updater_field1 = target.getPrimitive(3, InlineSupport.IntField.class);
            this.updateStorage = InlinedCountingConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedCountingConditionProfile.class, updateStorage_updater_field0, updateStorage_updater_field1));
        }

        /**
         * The zero test skips all checks for an untouched call site. A TruffleString key with bit
         * 0 set takes the string path, and other cases with bit 1 or bit 2 set take a general
         * path. Each path also requires the shared node to be non-null.
         */
        @Override
        public void execute(Frame frameValue, Node inliningTarget, PDict dict, Object key, Object value) {
            int state_0 = state_0_.get(inliningTarget);
            if (state_0 != 0 /* is-not !has-cached */) {
                if ((state_0 & 0b1) != 0 /* is-active PyDictSetItem.setItemWithStringKey(Node, PDict, TruffleString, Object, HashingStorageSetItem, InlinedCountingConditionProfile) */ && key instanceof TruffleString) {
                    TruffleString textualKey = (TruffleString) key;
                    HashingStorageNodes.HashingStorageSetItem setItemNode__ = this.setItem_cache.get(inliningTarget);
                    if (setItemNode__ != null) {
                        PyDictSetItem.setItemWithStringKey(inliningTarget, dict, textualKey, value, setItemNode__, updateStorage);
                        return;
                    }
                }
                // Testing bits 1 and 2 together lets a site that has only the string path active
                // skip both general checks at once.
                if ((state_0 & 0b110) != 0 /* is-active PyDictSetItem.setItemCached(VirtualFrame, Node, PDict, Object, Object, HashingStorageSetItem, InlinedCountingConditionProfile) || PyDictSetItem.setItem(Node, PDict, Object, Object, HashingStorageSetItem, InlinedCountingConditionProfile) */) {
                    if ((state_0 & 0b10) != 0 /* is-active PyDictSetItem.setItemCached(VirtualFrame, Node, PDict, Object, Object, HashingStorageSetItem, InlinedCountingConditionProfile) */) {
                        HashingStorageNodes.HashingStorageSetItem setItemNode_ = this.setItem_cache.get(inliningTarget);
                        if (setItemNode_ != null) {
                            PyDictSetItem.setItemCached((VirtualFrame) frameValue, inliningTarget, dict, key, value, setItemNode_, updateStorage);
                            return;
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active PyDictSetItem.setItem(Node, PDict, Object, Object, HashingStorageSetItem, InlinedCountingConditionProfile) */) {
                        HashingStorageNodes.HashingStorageSetItem setItemNode1 = this.setItem_cache.get(inliningTarget);
                        if (setItemNode1 != null) {
                            PyDictSetItem.setItem(inliningTarget, dict, key, value, setItemNode1, updateStorage);
                            return;
                        }
                    }
                }
            }
            // Reached on the first call, or when a non-string key arrives at a site that so far
            // knows only the string path. Compiled code is discarded because the state is about to
            // change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frameValue, inliningTarget, dict, key, value);
        }

        /**
         * Picks the narrowest specialization still allowed: the string-key path while neither
         * general path is active, otherwise the cached general path unless bit 2 is set. Example:
         * state 0b001 with an integer key fails the first test and passes the second, so the state
         * becomes (0b001 & ~1) | 0b10 = 0b010 and the string path is dropped for good.
         */
        private void executeAndSpecialize(Frame frameValue, Node inliningTarget, PDict dict, Object key, Object value) {
            int state_0 = state_0_.get(inliningTarget);
            // Once a general path is active, string keys no longer get their own path; the general
            // specializations take an Object key and handle them too.
            if ((state_0 & 0b110) == 0 && key instanceof TruffleString) {
                TruffleString textualKey = (TruffleString) key;
                HashingStorageNodes.HashingStorageSetItem setItemNode_ = this.setItem_cache.get(inliningTarget);
                if (setItemNode_ == null) {
                    // insert adopts the new node as a child of the host node so that it becomes
                    // part of the tree.
                    setItemNode_ = inliningTarget.insert((HashingStorageNodes.HashingStorageSetItem.create()));
                    // A null from create could not be told apart from the uninitialized cache, so
                    // it is rejected.
                    if (setItemNode_ == null) {
                        throw new IllegalStateException("Specialization 'setItemWithStringKey(Node, PDict, TruffleString, Object, HashingStorageSetItem, InlinedCountingConditionProfile)' contains a shared cache with name 'setItem' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // The cache is re-read so an existing node is not overwritten. The store-store
                    // fence orders the new node's initializing stores before the reference is
                    // published to other threads.
                    if (this.setItem_cache.get(inliningTarget) == null) {
                        VarHandle.storeStoreFence();
                        this.setItem_cache.set(inliningTarget, setItemNode_);
                    }
                }
                // Adds bit 0 without clearing any other bit; the test above guarantees bits 1 and
                // 2 are already clear here.
                state_0_.set(inliningTarget, state_0 | 0b1 /* add-active PyDictSetItem.setItemWithStringKey(Node, PDict, TruffleString, Object, HashingStorageSetItem, InlinedCountingConditionProfile) */);
                PyDictSetItem.setItemWithStringKey(inliningTarget, dict, textualKey, value, setItemNode_, updateStorage);
                return;
            }
            if ((state_0 & 0b100) == 0) {
                HashingStorageNodes.HashingStorageSetItem setItemNode_1 = this.setItem_cache.get(inliningTarget);
                if (setItemNode_1 == null) {
                    setItemNode_1 = inliningTarget.insert((HashingStorageNodes.HashingStorageSetItem.create()));
                    if (setItemNode_1 == null) {
                        throw new IllegalStateException("Specialization 'setItemCached(VirtualFrame, Node, PDict, Object, Object, HashingStorageSetItem, InlinedCountingConditionProfile)' contains a shared cache with name 'setItem' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    if (this.setItem_cache.get(inliningTarget) == null) {
                        VarHandle.storeStoreFence();
                        this.setItem_cache.set(inliningTarget, setItemNode_1);
                    }
                }
                // Clearing bit 0 with 0xfffffffe while setting bit 1 replaces the string path, so
                // later TruffleString keys also go through setItemCached.
                state_0_.set(inliningTarget, (state_0 & 0xfffffffe) | 0b10 /* set-active PyDictSetItem.setItemCached(VirtualFrame, Node, PDict, Object, Object, HashingStorageSetItem, InlinedCountingConditionProfile) */);
                PyDictSetItem.setItemCached((VirtualFrame) frameValue, inliningTarget, dict, key, value, setItemNode_1, updateStorage);
                return;
            }
            // Reached only when bit 2 is already set.
            HashingStorageNodes.HashingStorageSetItem setItemNode1 = this.setItem_cache.get(inliningTarget);
            if (setItemNode1 == null) {
                setItemNode1 = inliningTarget.insert((HashingStorageNodes.HashingStorageSetItem.create()));
                if (setItemNode1 == null) {
                    throw new IllegalStateException("Specialization 'setItem(Node, PDict, Object, Object, HashingStorageSetItem, InlinedCountingConditionProfile)' contains a shared cache with name 'setItem' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                if (this.setItem_cache.get(inliningTarget) == null) {
                    VarHandle.storeStoreFence();
                    this.setItem_cache.set(inliningTarget, setItemNode1);
                }
            }
            // The mask 0xfffffffc clears bits 0 and 1, which leaves the plain general path as the
            // only active one.
            state_0_.set(inliningTarget, (state_0 & 0xfffffffc) | 0b100 /* set-active PyDictSetItem.setItem(Node, PDict, Object, Object, HashingStorageSetItem, InlinedCountingConditionProfile) */);
            PyDictSetItem.setItem(inliningTarget, dict, key, value, setItemNode1, updateStorage);
        }

        /**
         * Returns false because all state sits in the host node's fields rather than in this
         * instance.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Always takes the plain general path with the uncached set-item node and profile. It does no
     * type check on the key, records no state and ignores the frame.
     */
    @GeneratedBy(PyDictSetItem.class)
    @DenyReplace
    private static final class Uncached extends PyDictSetItem {
        @Override
        public void execute(Frame frameValue, Node inliningTarget, PDict dict, Object key, Object value) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            PyDictSetItem.setItem(inliningTarget, dict, key, value, HashingStorageNodesFactory.HashingStorageSetItemNodeGen.getUncached(), InlinedCountingConditionProfile.getUncached());
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

        /**
         * MEGAMORPHIC because one instance serves all call sites.
         */
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }
    }

    /**
     * The host must declare a 3-bit state field, one Node reference field and two int fields, in
     * that order, matching the indices the constructor reads.
     */
    @NeverDefault
    public static PyDictSetItem inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(InlineSupport.IntField.class),
            @InlineSupport.RequiredField(InlineSupport.IntField.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Returns the same shared instance on every call.
     */
    @NeverDefault
    public static PyDictSetItem getUncached() {
        return UNCACHED;
    }
}
