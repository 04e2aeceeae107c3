package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PySequenceCheckNode;
import com.oracle.graal.python.lib.PySequenceCheckNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

@GeneratedBy(PythonCextAbstractBuiltins.class)
public final class PythonCextAbstractBuiltinsFactory {

    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_SetItem.class)
    public static final class PySequence_SetItemNodeGen extends PythonCextAbstractBuiltins.PySequence_SetItem {

        private static final InlineSupport.StateField SET_ITEM0__PY_SEQUENCE__SET_ITEM_SET_ITEM0_STATE_0_UPDATER = InlineSupport.StateField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_state_0_");
        private static final InlineSupport.StateField SET_ITEM1__PY_SEQUENCE__SET_ITEM_SET_ITEM1_STATE_0_UPDATER = InlineSupport.StateField.create(PySequence_SetItemNodeGen.SetItem1Data.lookup_(), "setItem1_state_0_");

        static final InlineSupport.ReferenceField<PySequence_SetItemNodeGen.SetItem0Data> SET_ITEM0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem0_cache", PySequence_SetItemNodeGen.SetItem0Data.class);
        static final InlineSupport.ReferenceField<PySequence_SetItemNodeGen.SetItem1Data> SET_ITEM1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem1_cache", PySequence_SetItemNodeGen.SetItem1Data.class);

        /**
         * The check node uses bits 0 to 5 of the entry's state int, and the lookup node below uses
         * bits 6 to 10. The two ranges must not overlap, because both nodes share one int per
         * entry.
         */
        private static final PySequenceCheckNode INLINED_SET_ITEM0_CHECK_NODE_ = PySequenceCheckNodeGen.inline(
                        InlineSupport.InlineTarget.create(PySequenceCheckNode.class, SET_ITEM0__PY_SEQUENCE__SET_ITEM_SET_ITEM0_STATE_0_UPDATER.subUpdater(0, 6),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_checkNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_checkNode__field2_", Node.class)));

        private static final PyObjectLookupAttr INLINED_SET_ITEM0_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                                        SET_ITEM0__PY_SEQUENCE__SET_ITEM_SET_ITEM0_STATE_0_UPDATER.subUpdater(6, 5),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field5_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field6_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field7_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field8_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field9_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field10_", Node.class)));
        /**
         * This entry type holds only a check node, so only bits 0 to 5 of its state int are used.
         */
        private static final PySequenceCheckNode INLINED_SET_ITEM1_CHECK_NODE_ = PySequenceCheckNodeGen.inline(
                        InlineSupport.InlineTarget.create(PySequenceCheckNode.class, SET_ITEM1__PY_SEQUENCE__SET_ITEM_SET_ITEM1_STATE_0_UPDATER.subUpdater(0, 6),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem1Data.lookup_(), "setItem1_checkNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem1Data.lookup_(), "setItem1_checkNode__field2_", Node.class)));

        /**
         * Bit 0b1 marks that the first specialization's list has been published, and bit 0b10 does
         * the same for the second. Zero means nothing has run yet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private PySequence_SetItemNodeGen.SetItem0Data setItem0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private PySequence_SetItemNodeGen.SetItem1Data setItem1_cache;

        private PySequence_SetItemNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state = state_0_;
            if (state != 0 /* is-non-empty */) {
                // The two specializations split arguments by the check result: true goes to the
                // first, false to the second. A match ends the scan, and if neither list matches,
                // control falls through to specialization.
                if ((state & 0b1) != 0 /* is-active setItem(Object, Object, Object, Node, PySequenceCheckNode, PyObjectLookupAttr, ConditionProfile, CallNode) */) {
                    PySequence_SetItemNodeGen.SetItem0Data s0_ = setItem0_cache;
                    while (s0_ != null) {
                        // Each cache entry is the inlining target, so the inlined nodes read and
                        // write their fields on it rather than on this node.
                        Node inliningTarget = s0_;
                        if (INLINED_SET_ITEM0_CHECK_NODE_.execute(inliningTarget, arg0Value)) {
                            return setItem(arg0Value, arg1Value, arg2Value, inliningTarget, INLINED_SET_ITEM0_CHECK_NODE_, INLINED_SET_ITEM0_LOOKUP_ATTR_NODE_, s0_.hasSetItem_, s0_.callNode_);
                        }
                        s0_ = s0_.next_;
                    }
                }
                if ((state & 0b10) != 0 /* is-active setItem(Object, Object, Object, Node, PySequenceCheckNode) */) {
                    PySequence_SetItemNodeGen.SetItem1Data s1_ = setItem1_cache;
                    while (s1_ != null) {
                        Node inliningTarget1 = s1_;
                        if (!INLINED_SET_ITEM1_CHECK_NODE_.execute(inliningTarget1, arg0Value)) {
                            return setItem(arg0Value, arg1Value, arg2Value, inliningTarget1, INLINED_SET_ITEM1_CHECK_NODE_);
                        }
                        s1_ = s1_.next_;
                    }
                }
            }
            // The compiled code assumed the current caches were enough. Invalidating drops it
            // before the caches change, so the next compilation sees the new entries.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state = state_0_;
            Node inliningTarget = null;
            PySequence_SetItemNodeGen.SetItem0Data s0_;
            // retry until the cache list is published without a concurrent modification
            while (true) {
                int count0_ = 0;
                s0_ = SET_ITEM0_CACHE_UPDATER.getVolatile(this);
                PySequence_SetItemNodeGen.SetItem0Data s0_original = s0_;
                while (s0_ != null) {
                    inliningTarget = s0_;
                    if (INLINED_SET_ITEM0_CHECK_NODE_.execute(inliningTarget, arg0Value)) {
                        break;
                    }
                    count0_++;
                    s0_ = s0_.next_;
                }
                if (s0_ != null) {
                    break;
                }
                // insert adopts the entry as a child of this node. The entry points at the old
                // head, so new entries go on the front of the list.
                s0_ = insert(new PySequence_SetItemNodeGen.SetItem0Data(s0_original));
                inliningTarget = s0_;
                boolean checkNodeExecute = INLINED_SET_ITEM0_CHECK_NODE_.execute(inliningTarget, arg0Value);
                // The entry is built before this check because the inlined check node keeps its
                // state in the entry's own fields, so it can only run with the entry as its
                // target. If the check rejects the argument, or the list already holds three
                // entries, the entry is dropped and the second specialization is tried. With
                // counts 0, 1 and 2 an entry is added, so each list holds at most three entries.
                if (!checkNodeExecute || count0_ >= (3)) {
                    s0_ = null;
                    break;
                }
                // These cached values are created once per entry and reused on every later hit.
                // The null checks enforce the never-default rule for both values.
                ConditionProfile hasSetItem = (ConditionProfile.create());
                Objects.requireNonNull(hasSetItem, "Specialization 'setItem(Object, Object, Object, Node, PySequenceCheckNode, PyObjectLookupAttr, ConditionProfile, CallNode)' cache 'hasSetItem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.hasSetItem_ = hasSetItem;
                // The entry adopts the call node as its child, not this node, so it is owned by
                // the entry that uses it.
                CallNode callNode = s0_.insert((CallNode.create()));
                Objects.requireNonNull(callNode, "Specialization 'setItem(Object, Object, Object, Node, PySequenceCheckNode, PyObjectLookupAttr, ConditionProfile, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.callNode_ = callNode;
                // This publishes the new head only if the list still starts at the head read
                // before the scan. If another thread changed it first, the loop rereads the list
                // and scans again, so no concurrent entry is lost. The state bit is set only after
                // a successful publish.
                if (SET_ITEM0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                    state = state | 0b1 /* add-active setItem(Object, Object, Object, Node, PySequenceCheckNode, PyObjectLookupAttr, ConditionProfile, CallNode) */;
                    state_0_ = state;
                    break;
                }
            }
            if (s0_ != null) {
                return setItem(arg0Value, arg1Value, arg2Value, inliningTarget, INLINED_SET_ITEM0_CHECK_NODE_, INLINED_SET_ITEM0_LOOKUP_ATTR_NODE_, s0_.hasSetItem_, s0_.callNode_);
            }
            Node inliningTarget1 = null;
            PySequence_SetItemNodeGen.SetItem1Data s1_;
            while (true) {
                int count1_ = 0;
                s1_ = SET_ITEM1_CACHE_UPDATER.getVolatile(this);
                PySequence_SetItemNodeGen.SetItem1Data s1_original = s1_;
                while (s1_ != null) {
                    inliningTarget1 = s1_;
                    if (!INLINED_SET_ITEM1_CHECK_NODE_.execute(inliningTarget1, arg0Value)) {
                        break;
                    }
                    count1_++;
                    s1_ = s1_.next_;
                }
                if (s1_ != null) {
                    break;
                }
                s1_ = insert(new PySequence_SetItemNodeGen.SetItem1Data(s1_original));
                inliningTarget1 = s1_;
                boolean checkNodeExecute1 = INLINED_SET_ITEM1_CHECK_NODE_.execute(inliningTarget1, arg0Value);
                // This mirrors the first specialization with the check inverted. It covers
                // arguments the check rejects, with the same limit of three entries and the same
                // retry on a lost compareAndSet.
                if (checkNodeExecute1 || count1_ >= (3)) {
                    s1_ = null;
                    break;
                }
                if (SET_ITEM1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                    state = state | 0b10 /* add-active setItem(Object, Object, Object, Node, PySequenceCheckNode) */;
                    state_0_ = state;
                    break;
                }
            }
            if (s1_ != null) {
                return setItem(arg0Value, arg1Value, arg2Value, inliningTarget1, INLINED_SET_ITEM1_CHECK_NODE_);
            }
            // This is reached only when neither specialization accepts the argument, which happens
            // once both lists are full at three entries and none of their entries matches.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0Value, arg1Value, arg2Value);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // This tests for exactly one bit: for state 0b10, 0b10 & 0b01 is 0. With both bits
                // set, 0b11 & 0b10 is nonzero, so the result is polymorphic.
                if ((state & (state - 1)) == 0 /* is-single-active */) {
                    PySequence_SetItemNodeGen.SetItem0Data s0_ = this.setItem0_cache;
                    PySequence_SetItemNodeGen.SetItem1Data s1_ = this.setItem1_cache;
                    // One active specialization still counts as polymorphic if its list has more
                    // than one entry.
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_SetItem create() {
            return new PySequence_SetItemNodeGen();
        }

        /**
         * One cache entry of the first specialization. It holds the inlined nodes' fields, the
         * profile and the call node, plus a link to the next entry. Replacement is denied because
         * execute and the compareAndSet hold direct references to entries.
         */
        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_SetItem.class)
        @DenyReplace
        private static final class SetItem0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child SetItem0Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setItem0_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_checkNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_checkNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field10_;
            @CompilerDirectives.CompilationFinal ConditionProfile hasSetItem_;
            @Node.Child CallNode callNode_;

            SetItem0Data(SetItem0Data next_) {
                this.next_ = next_;
            }

            /**
             * Entries are bookkeeping nodes and add no cost of their own; getCost on the owning
             * node reports the cost.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * This gives InlineSupport access to this class's private fields so it can build the
             * field handles used by the inlined nodes.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * One cache entry of the second specialization. It holds only the check node's fields and
         * a link to the next entry.
         */
        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_SetItem.class)
        @DenyReplace
        private static final class SetItem1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child SetItem1Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setItem1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem1_checkNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem1_checkNode__field2_;

            SetItem1Data(SetItem1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }
}
