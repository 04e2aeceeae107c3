/*
 * Builds dictionary lookup nodes in three forms. A standalone node keeps its own state and child
 * references in fields. A host-backed variant keeps the same data in a host node's fields, reached
 * through an InlineTarget. A shared instance keeps no profile at all. Both profiled forms use
 * three selection bits (string key, frame-using, general) and lend bits 3 to 10 plus five Node
 * references to an embedded HashingStorageGetItem. When no enabled lookup fits, execution leaves
 * compiled code, the state is widened, and the chosen lookup's result is returned.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageGetItem;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageGetItemNodeGen;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;

@GeneratedBy(PyDictGetItem.class)
public final class PyDictGetItemNodeGen extends PyDictGetItem {

    /**
     * A handle to this class's own state_0_ field, obtained through a method-handle lookup so the
     * shared embedded node below can update that field on any instance.
     */
    private static final StateField STATE_0_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * One embedded lookup node shared by all instances. It holds no data itself and works on state
     * bits 3 to 10 and the five getItem fields of whichever instance is passed as its inlining
     * target.
     */
    private static final HashingStorageGetItem INLINED_GET_ITEM = HashingStorageGetItemNodeGen.inline(InlineTarget.create(HashingStorageGetItem.class, STATE_0_UPDATER.subUpdater(3, 8), ReferenceField.create(MethodHandles.lookup(), "getItem_field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getItem_field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getItem_field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getItem_field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getItem_field5_", Node.class)));

    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bits 0 to 2 select the lookup (0b1 string key, 0b10 frame-using, 0b100 general); bits 3 to
     * 10 belong to INLINED_GET_ITEM. CompilationFinal lets compiled code treat the value as a
     * constant, so every change is preceded by invalidation.
     */
    @CompilationFinal @UnsafeAccessedField private int state_0_;
    /**
     * These child slots are filled and read only by the embedded lookup node through its field
     * handles; this class never touches them directly.
     */
    @Child @UnsafeAccessedField private Node getItem_field1_;
    @Child @UnsafeAccessedField private Node getItem_field2_;
    @Child @UnsafeAccessedField private Node getItem_field3_;
    @Child @UnsafeAccessedField private Node getItem_field4_;
    @Child @UnsafeAccessedField private Node getItem_field5_;

    private PyDictGetItemNodeGen() {
        super();
    }

    @Override
    public Object execute(Frame frame, Node inliningTarget, PDict dict, Object key) {
        // The lookups below pass this rather than the inliningTarget argument, because the
        // embedded node's fields are declared on this object.
        int state_0 = state_0_;
        if ((state_0 & 0b111) != 0 /* is-active getString || getItemCached || getItem */) {
            // A string key uses the string lookup only while that bit is set; other keys fall
            // through to the wider cases.
            if ((state_0 & 0b1) != 0 /* is-state_0 getString */ && key instanceof TruffleString) {
                return PyDictGetItem.getString(this, dict, (TruffleString) key, INLINED_GET_ITEM);
            }
            if ((state_0 & 0b110) != 0 /* is-state_0 getItemCached || getItem */) {
                if ((state_0 & 0b10) != 0 /* is-state_0 getItemCached */) {
                    return PyDictGetItem.getItemCached((VirtualFrame) frame, this, dict, key, INLINED_GET_ITEM);
                }
                if ((state_0 & 0b100) != 0 /* is-state_0 getItem */) {
                    return PyDictGetItem.getItem(this, dict, key, INLINED_GET_ITEM);
                }
            }
        }
        // Leaves compiled code and invalidates it before the state changes, since code compiled
        // against the old bits would no longer match.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frame, inliningTarget, dict, key);
    }

    /**
     * Chooses the narrowest lookup that fits and records it before returning that lookup's result.
     * For example, starting from 0, a TruffleString key sets 0b001. A later integer key then fails
     * the string test and finds 0b100 clear, giving 0b001 & ~1 | 0b10 = 0b010.
     */
    private Object executeAndSpecialize(Frame frame, Node inliningTarget, PDict dict, Object key) {
        int state_0 = state_0_;
        if ((state_0 & 0b110) == 0 /* is-not-state_0 getItemCached && getItem */ && key instanceof TruffleString) {
            state_0 = state_0 | 0b1 /* add-state_0 getString */;
            this.state_0_ = state_0;
            return PyDictGetItem.getString(this, dict, (TruffleString) key, INLINED_GET_ITEM);
        }
        if ((state_0 & 0b100) == 0 /* is-not-state_0 getItem */) {
            // The frame-using lookup also handles string keys, so the string bit is cleared rather
            // than kept alongside it.
            state_0 = state_0 & 0xfffffffe /* remove-state_0 getString */;
            state_0 = state_0 | 0b10 /* add-state_0 getItemCached */;
            this.state_0_ = state_0;
            return PyDictGetItem.getItemCached((VirtualFrame) frame, this, dict, key, INLINED_GET_ITEM);
        }
        // 0xfffffffc clears bits 0 and 1, leaving the general lookup as the one selection bit set;
        // bits above 2 are untouched.
        state_0 = state_0 & 0xfffffffc /* remove-state_0 getString, getItemCached */;
        state_0 = state_0 | 0b100 /* add-state_0 getItem */;
        this.state_0_ = state_0;
        return PyDictGetItem.getItem(this, dict, key, INLINED_GET_ITEM);
    }

    /**
     * Cost depends only on the three selection bits, and none set means uninitialized. x & (x - 1)
     * clears the lowest set bit, so it is zero only when exactly one bit is set. For 0b010 it
     * gives 0b010 & 0b001 = 0 (monomorphic); for 0b011 it gives 0b010 (polymorphic).
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            if ((((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0 /* is-single-state_0 getString || getItemCached || getItem */)) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Each call returns a new node with zero state, so selection starts over for every caller.
     */
    @NeverDefault
    public static PyDictGetItem create() {
        return new PyDictGetItemNodeGen();
    }

    @NeverDefault
    public static PyDictGetItem getUncached() {
        return UNCACHED;
    }

    /**
     * The 11 state bits are 3 selection bits plus the 8 lent to the embedded lookup; the five
     * references correspond to getItem_field1_ through getItem_field5_ in order.
     */
    @NeverDefault
    public static PyDictGetItem inline(@RequiredField(value = StateField.class, bits = 11) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyDictGetItem.class)
    @DenyReplace
    private static final class Inlined extends PyDictGetItem {

        private final StateField state_0_;
        private final ReferenceField<Node> getItem_field1_;
        private final ReferenceField<Node> getItem_field2_;
        private final ReferenceField<Node> getItem_field3_;
        private final ReferenceField<Node> getItem_field4_;
        private final ReferenceField<Node> getItem_field5_;

        private final HashingStorageGetItem getItem;

        private Inlined(InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(PyDictGetItem.class);
            this.state_0_ = target.getState(0, 11);
            this.getItem_field1_ = target.getReference(1, Node.class);
            this.getItem_field2_ = target.getReference(2, Node.class);
            this.getItem_field3_ = target.getReference(3, Node.class);
            this.getItem_field4_ = target.getReference(4, Node.class);
            this.getItem_field5_ = target.getReference(5, Node.class);
            // The embedded lookup gets bits 3 to 10 of the host state, the same layout as in the
            // standalone form.
            this.getItem = HashingStorageGetItemNodeGen.inline(InlineTarget.create(HashingStorageGetItem.class, state_0_.subUpdater(3, 8), getItem_field1_, getItem_field2_, getItem_field3_, getItem_field4_, getItem_field5_));
        }

        @Override
        public Object execute(Frame frame, Node inliningTarget, PDict dict, Object key) {
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b111) != 0 /* is-active getString || getItemCached || getItem */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 getString */ && key instanceof TruffleString) {
                    return PyDictGetItem.getString(inliningTarget, dict, (TruffleString) key, getItem);
                }
                if ((state_0 & 0b110) != 0 /* is-state_0 getItemCached || getItem */) {
                    if ((state_0 & 0b10) != 0 /* is-state_0 getItemCached */) {
                        // The frame is cast because the frame-using lookup takes a VirtualFrame.
                        return PyDictGetItem.getItemCached((VirtualFrame) frame, inliningTarget, dict, key, getItem);
                    }
                    if ((state_0 & 0b100) != 0 /* is-state_0 getItem */) {
                        return PyDictGetItem.getItem(inliningTarget, dict, key, getItem);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, inliningTarget, dict, key);
        }

        /**
         * Uses the same string, frame-using, general order as the standalone form, but writes the
         * new bits to the host's state instead of a field.
         */
        private Object executeAndSpecialize(Frame frame, Node inliningTarget, PDict dict, Object key) {
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b110) == 0 /* is-not-state_0 getItemCached && getItem */ && key instanceof TruffleString) {
                state_0 = state_0 | 0b1 /* add-state_0 getString */;
                state_0_.set(inliningTarget, state_0);
                return PyDictGetItem.getString(inliningTarget, dict, (TruffleString) key, getItem);
            }
            if ((state_0 & 0b100) == 0 /* is-not-state_0 getItem */) {
                state_0 = state_0 & 0xfffffffe /* remove-state_0 getString */;
                state_0 = state_0 | 0b10 /* add-state_0 getItemCached */;
                state_0_.set(inliningTarget, state_0);
                return PyDictGetItem.getItemCached((VirtualFrame) frame, inliningTarget, dict, key, getItem);
            }
            state_0 = state_0 & 0xfffffffc /* remove-state_0 getString, getItemCached */;
            state_0 = state_0 | 0b100 /* add-state_0 getItem */;
            state_0_.set(inliningTarget, state_0);
            return PyDictGetItem.getItem(inliningTarget, dict, key, getItem);
        }

        /**
         * Its state belongs to the host, so it cannot be adopted into the node tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(PyDictGetItem.class)
    @DenyReplace
    private static final class Uncached extends PyDictGetItem {

        @Override
        public Object execute(Frame frame, Node inliningTarget, PDict dict, Object key) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return PyDictGetItem.getItem(inliningTarget, dict, key, HashingStorageGetItemNodeGen.getUncached());
        }

        /**
         * Megamorphic because a single general path handles every key.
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
