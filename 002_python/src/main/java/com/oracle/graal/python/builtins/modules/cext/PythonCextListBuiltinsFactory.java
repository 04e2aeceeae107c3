/*
 * Implements the specializing Truffle nodes behind the C-API list builtins declared in
 * PythonCextListBuiltins, one nested node class per builtin, each obtained through its static
 * create(). Every node keeps a compilation-final int, state_0_, whose low bits record which cases
 * have been activated: a PList or native-object case, a fallback, or, for list creation, a case
 * per sign of the size. execute first tries only the active cases with cheap instanceof checks; on
 * a miss it invalidates compiled code and calls executeAndSpecialize, which sets the matching bit,
 * creates and adopts any cached child nodes, and then runs that case. Some nodes also use shared
 * inlined helper nodes whose state lives in slices of this node's own int fields or, for
 * _PyList_SET_ITEM, in a separate ManagedData child. getCost derives UNINITIALIZED, MONOMORPHIC or
 * POLYMORPHIC from how many activation bits are set.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.list.ListBuiltins;
import com.oracle.graal.python.builtins.objects.list.ListBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.lib.PySliceNew;
import com.oracle.graal.python.lib.PySliceNewNodeGen;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.builtins.ListNodesFactory;
import com.oracle.graal.python.nodes.builtins.TupleNodes;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Has no state of its own; it only groups the node classes, and callers obtain each node through
 * that class's static create(), since every constructor is private.
 */
@GeneratedBy(PythonCextListBuiltins.class)
public final class PythonCextListBuiltinsFactory {

    /**
     * Node for PyList_New that picks one of three specializations purely from the sign of the long
     * size, with no cached children and no fallback case.
     */
    @GeneratedBy(PythonCextListBuiltins.PyList_New.class)
    @SuppressWarnings("unused")
    static final class PyList_NewNodeGen extends PythonCextListBuiltins.PyList_New {

        /**
         * Bit 0 marks newListError (size below zero), bit 1 newEmptyList (size zero) and bit 2
         * newList (size above zero); 0 means no call has run yet. Compiled code folds this
         * compilation-final field as a constant, so every write to it happens on the slow path,
         * after invalidation.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyList_NewNodeGen() {
        }

        /**
         * Fast path: each recorded bit is paired with its own sign test, so a node that has only
         * seen positive sizes fails the first two bit tests and runs newList once sizeValue > 0
         * holds.
         */
        @Override
        public Object execute(Object size) {
            int state_0 = state_0_;
            // A non-Long size, or a first call with state_0_ still 0, skips straight to the slow
            // path below.
            if (state_0 != 0 /* is-not is-uninitialized(state_0) */ && size instanceof Long) {
                long sizeValue = (long) size;
                if ((state_0 & 0b1) != 0 /* is-active newListError(long) */ && sizeValue < 0L) {
                    return newListError(sizeValue);
                }
                if ((state_0 & 0b10) != 0 /* is-active newEmptyList(long) */ && sizeValue == 0L) {
                    return newEmptyList(sizeValue);
                }
                if ((state_0 & 0b100) != 0 /* is-active newList(long) */ && sizeValue > 0L) {
                    return newList(sizeValue);
                }
            }
            // Reached when no active case matched, for example a size of 0 arriving at a node that
            // has only seen positive sizes; compiled code that assumed the old state is thrown
            // away before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(size);
        }

        /**
         * Slow path: re-tests the sign in the same order, ORs in the bit of the matching case and
         * stores it before running that case. For a size of 5 on a fresh node the state becomes
         * 0b100; a later call with 0 makes it 0b110.
         */
        private Object executeAndSpecialize(Object size) {
            int state_0 = state_0_;
            if (size instanceof Long) {
                long sizeValue = (long) size;
                if (sizeValue < 0L) {
                    state_0 |= 0b1 /* add-active newListError(long) */;
                    state_0_ = state_0;
                    return newListError(sizeValue);
                }
                if (sizeValue == 0L) {
                    state_0 |= 0b10 /* add-active newEmptyList(long) */;
                    state_0_ = state_0;
                    return newEmptyList(sizeValue);
                }
                if (sizeValue > 0L) {
                    state_0 |= 0b100 /* add-active newList(long) */;
                    state_0_ = state_0;
                    return newList(sizeValue);
                }
            }
            // Only a non-Long size gets here, since the three sign tests together cover every long
            // value; without a fallback the DSL's unsupported-specialization error is raised with
            // the offending argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, size);
        }

        /**
         * Reports the profiling cost from the activation bits alone, which are the only bits this
         * node's state holds.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-uninitialized is-uninitialized(state_0) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & state_0 - 1) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * The only way to obtain this node, because the constructor is private; NeverDefault tells
         * the DSL this factory never yields null.
         */
        @NeverDefault
        public static PythonCextListBuiltins.PyList_New create() {
            return new PyList_NewNodeGen();
        }
    }

    /**
     * Node for PyList_GetItem with one specialization, doPList, for a PList self and a Long index,
     * plus a fallback for everything else; doPList receives three inlined helper nodes whose state
     * is kept inside this node's own fields.
     */
    @GeneratedBy(PythonCextListBuiltins.PyList_GetItem.class)
    @SuppressWarnings("unused")
    static final class PyList_GetItemNodeGen extends PythonCextListBuiltins.PyList_GetItem {

        /**
         * Handles onto state_0_ and state_1_, so inlined helpers can read and write sub-ranges of
         * those ints through their subUpdater slices.
         */
        private static final InlineSupport.StateField STATE_0_PyList_GetItem_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_PyList_GetItem_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Inlined ListGeneralizationNode: its two state slices take bits 2 to 23 (22 bits) and
         * bits 24 to 25 (2 bits) of state_0_, leaving bits 0 and 1 for this node's activation
         * flags; its three reference slots are the pList_generalizationNode__field fields.
         */
        private static final SequenceStorageNodes.ListGeneralizationNode INLINED_P_LIST_GENERALIZATION_NODE_ = SequenceStorageNodesFactory.ListGeneralizationNodeGen.inline(
                        InlineSupport.InlineTarget.create(SequenceStorageNodes.ListGeneralizationNode.class,
                                        STATE_0_PyList_GetItem_UPDATER.subUpdater(2, 22),
                                        STATE_0_PyList_GetItem_UPDATER.subUpdater(24, 2),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pList_generalizationNode__field2_", Object.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pList_generalizationNode__field3_", Object.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pList_generalizationNode__field4_", Object.class)));
        /**
         * Inlined SetItemScalarNode using bits 0 to 14 of state_1_ and the two pList_setItemNode
         * child fields; these ranges must not overlap those of the other inlined helpers sharing
         * the same ints.
         */
        private static final SequenceStorageNodes.SetItemScalarNode INLINED_P_LIST_SET_ITEM_NODE_ = SequenceStorageNodesFactory.SetItemScalarNodeGen.inline(
                        InlineSupport.InlineTarget.create(SequenceStorageNodes.SetItemScalarNode.class,
                                        STATE_1_PyList_GetItem_UPDATER.subUpdater(0, 15),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pList_setItemNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pList_setItemNode__field2_", Node.class)));
        /**
         * Inlined GetItemScalarNode taking the next eight bits of state_1_, bits 15 to 22, right
         * after the set helper's range, and one child field.
         */
        private static final SequenceStorageNodes.GetItemScalarNode INLINED_P_LIST_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(
                        InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class,
                                        STATE_1_PyList_GetItem_UPDATER.subUpdater(15, 8),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pList_getItemNode__field1_", Node.class)));

        /**
         * Bits 0 and 1 flag doPList and fallback; higher bits belong to the inlined
         * ListGeneralizationNode, which is why the tests below mask with 0b11 instead of comparing
         * the whole int with 0.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Owned entirely by the inlined set and get item helpers; this node never reads or writes
         * it directly.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        /**
         * Created on the first activation of doPList; execute treats null here as not yet
         * initialized.
         */
        @Child private PythonCextBuiltins.PromoteBorrowedValue pList_promoteNode_;
        /**
         * Storage for the inlined ListGeneralizationNode, reached only through the reference field
         * handles above, hence UnsafeAccessedField.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object pList_generalizationNode__field2_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object pList_generalizationNode__field3_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object pList_generalizationNode__field4_;
        /**
         * Child slots the inlined scalar set and get helpers fill through their reference field
         * handles.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node pList_setItemNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node pList_setItemNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node pList_getItemNode__field1_;

        private PyList_GetItemNodeGen() {
        }

        /**
         * Decides whether fallback may take the arguments: it returns false only when self is a
         * PList, index is a Long and doPList is not yet active, so those arguments go to
         * executeAndSpecialize and activate doPList instead of being handled by fallback.
         */
        private boolean fallbackGuard_(int state_0, Object self, Object index) {
            if ((state_0 & 0b1) == 0 /* is-not doPList(PList, long, Node, PromoteBorrowedValue, ListGeneralizationNode, SetItemScalarNode, GetItemScalarNode) */) {
                if (self instanceof PList && index instanceof Long) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Fast path over the active cases: a PList with a Long index runs doPList, and any other
         * combination reaches fallback if that is active and its guard allows.
         */
        @Override
        public Object execute(Object self, Object index) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doPList(PList, long, Node, PromoteBorrowedValue, ListGeneralizationNode, SetItemScalarNode, GetItemScalarNode) || fallback(Object, Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active doPList(PList, long, Node, PromoteBorrowedValue, ListGeneralizationNode, SetItemScalarNode, GetItemScalarNode) */ && self instanceof PList) {
                    PList list = (PList) self;
                    if (index instanceof Long) {
                        long indexValue = (long) index;
                        PythonCextBuiltins.PromoteBorrowedValue promoteNode__ = pList_promoteNode_;
                        // Null until executeAndSpecialize publishes the child, so a call that
                        // finds it missing falls through to the slow path.
                        if (promoteNode__ != null) {
                            // This node is the inlining target, because the inlined helpers' state
                            // lives in its own fields.
                            Node inliningTarget__ = this;
                            return doPList(list, indexValue, inliningTarget__, promoteNode__, INLINED_P_LIST_GENERALIZATION_NODE_, INLINED_P_LIST_SET_ITEM_NODE_, INLINED_P_LIST_GET_ITEM_NODE_);
                        }
                    }
                }
                // Fallback runs only once fallbackGuard_ confirms that no inactive specialization
                // could take these arguments.
                if ((state_0 & 0b10) != 0 /* is-active fallback(Object, Object) */) {
                    if (fallbackGuard_(state_0, self, index)) {
                        return fallback(self, index);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, index);
        }

        /**
         * Slow path: a PList with a Long index activates doPList, creating the
         * PromoteBorrowedValue child on the way; any other combination, such as a PList with an
         * Integer index, activates fallback.
         */
        private Object executeAndSpecialize(Object self, Object index) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (self instanceof PList) {
                PList list = (PList) self;
                if (index instanceof Long) {
                    long indexValue = (long) index;
                    inliningTarget__ = this;
                    // insert adopts the new child into this node's tree before it is stored or
                    // used.
                    PythonCextBuiltins.PromoteBorrowedValue promoteNode__ = (PythonCextBuiltins.PromoteBorrowedValue) insert(PythonCextBuiltinsFactory.PromoteBorrowedValueNodeGen.create());
                    // The fast path reads a null child as not initialized, so a null here would
                    // leave doPList unreachable from it; the check fails at once instead.
                    Objects.requireNonNull(promoteNode__, "Specialization 'doPList(PList, long, Node, PromoteBorrowedValue, ListGeneralizationNode, SetItemScalarNode, GetItemScalarNode)' cache 'promoteNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Store-store fence: the child's construction becomes visible to other threads
                    // before the field that publishes it.
                    VarHandle.storeStoreFence();
                    pList_promoteNode_ = promoteNode__;
                    state_0 |= 0b1 /* add-active doPList(PList, long, Node, PromoteBorrowedValue, ListGeneralizationNode, SetItemScalarNode, GetItemScalarNode) */;
                    state_0_ = state_0;
                    return doPList(list, indexValue, inliningTarget__, promoteNode__, INLINED_P_LIST_GENERALIZATION_NODE_, INLINED_P_LIST_SET_ITEM_NODE_, INLINED_P_LIST_GET_ITEM_NODE_);
                }
            }
            // Marks fallback active while leaving bit 0 as it was, so a node can end up with both
            // flags set, 0b11.
            state_0 |= 0b10 /* add-active fallback(Object, Object) */;
            state_0_ = state_0;
            return fallback(self, index);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Masking with 0b11 ignores inlined helper bits, so a node whose state holds only
            // those bits would still count as uninitialized.
            if ((state_0 & 0b11) == 0 /* is-uninitialized doPList(PList, long, Node, PromoteBorrowedValue, ListGeneralizationNode, SetItemScalarNode, GetItemScalarNode) || fallback(Object, Object) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                // Counts only bits 0 and 1: a state of 0b101 (doPList plus an inlined helper bit)
                // masks to 0b01, one bit, giving MONOMORPHIC.
                counter += Integer.bitCount(state_0 & 0b11 /* is-active doPList(PList, long, Node, PromoteBorrowedValue, ListGeneralizationNode, SetItemScalarNode, GetItemScalarNode) || fallback(Object, Object) */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextListBuiltins.PyList_GetItem create() {
            return new PyList_GetItemNodeGen();
        }
    }

    /**
     * Node for PyList_SetItem: any PList self goes to doManaged with a SetItemNode built for lists
     * and a ConditionProfile, whatever the index and value types; everything else goes to
     * fallback.
     */
    @GeneratedBy(PythonCextListBuiltins.PyList_SetItem.class)
    @SuppressWarnings("unused")
    static final class PyList_SetItemNodeGen extends PythonCextListBuiltins.PyList_SetItem {

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Both cached values stay null until doManaged is first activated, and the fast path
         * requires both to be present.
         */
        @Child private SequenceStorageNodes.SetItemNode managed_setItemNode_;
        @CompilerDirectives.CompilationFinal private ConditionProfile managed_generalizedProfile_;

        private PyList_SetItemNodeGen() {
        }

        /**
         * Only the type of self matters: it returns false solely for a PList while doManaged is
         * inactive, so index and value never influence the choice.
         */
        private boolean fallbackGuard_(int state_0, Object self, Object index, Object value) {
            if ((state_0 & 0b1) == 0 /* is-not doManaged(PList, Object, Object, SetItemNode, ConditionProfile) */) {
                if (self instanceof PList) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Once doManaged is active it is called directly, with no type check on index or value.
         */
        @Override
        public Object execute(Object self, Object index, Object value) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doManaged(PList, Object, Object, SetItemNode, ConditionProfile) || fallback(Object, Object, Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active doManaged(PList, Object, Object, SetItemNode, ConditionProfile) */ && self instanceof PList) {
                    PList list = (PList) self;
                    SequenceStorageNodes.SetItemNode setItemNode__ = managed_setItemNode_;
                    if (setItemNode__ != null) {
                        ConditionProfile generalizedProfile__ = managed_generalizedProfile_;
                        if (generalizedProfile__ != null) {
                            return doManaged(list, index, value, setItemNode__, generalizedProfile__);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active fallback(Object, Object, Object) */) {
                    if (fallbackGuard_(state_0, self, index, value)) {
                        return fallback(self, index, value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, index, value);
        }

        /**
         * Hands back a primitive int from either doManaged or fallback, which execute boxes when
         * returning it as Object.
         */
        private int executeAndSpecialize(Object self, Object index, Object value) {
            int state_0 = state_0_;
            if (self instanceof PList) {
                PList list = (PList) self;
                // SetItemNode.createForList supplies the setter child; it is adopted, null-checked
                // and fenced before publication like any cached child.
                SequenceStorageNodes.SetItemNode setItemNode__ = (SequenceStorageNodes.SetItemNode) insert(SequenceStorageNodes.SetItemNode.createForList());
                Objects.requireNonNull(setItemNode__, "Specialization 'doManaged(PList, Object, Object, SetItemNode, ConditionProfile)' cache 'setItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                managed_setItemNode_ = setItemNode__;
                // The profile is not a node, so it is stored without insert; it is still fenced so
                // a reader that sees the field sees a fully built profile.
                ConditionProfile generalizedProfile__ = ConditionProfile.create();
                Objects.requireNonNull(generalizedProfile__, "Specialization 'doManaged(PList, Object, Object, SetItemNode, ConditionProfile)' cache 'generalizedProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                managed_generalizedProfile_ = generalizedProfile__;
                state_0 |= 0b1 /* add-active doManaged(PList, Object, Object, SetItemNode, ConditionProfile) */;
                state_0_ = state_0;
                return doManaged(list, index, value, setItemNode__, generalizedProfile__);
            }
            // Any self that is not a PList lands here, including null, since instanceof is false
            // for null.
            state_0 |= 0b10 /* add-active fallback(Object, Object, Object) */;
            state_0_ = state_0;
            return fallback(self, index, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-uninitialized doManaged(PList, Object, Object, SetItemNode, ConditionProfile) || fallback(Object, Object, Object) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                // Example: a node that has seen a list and then a non-list has state 0b11,
                // bitCount gives 2 and the cost is POLYMORPHIC.
                counter += Integer.bitCount(state_0 & 0b11 /* is-active doManaged(PList, Object, Object, SetItemNode, ConditionProfile) || fallback(Object, Object, Object) */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextListBuiltins.PyList_SetItem create() {
            return new PyList_SetItemNodeGen();
        }
    }

    /**
     * Node for _PyList_SET_ITEM with three cases: doManaged for a PList, doNative for a
     * PythonAbstractNativeObject, both needing a Long index, and fallback for the rest. The
     * managed case keeps its inlined helpers' state in a separate ManagedData child rather than in
     * this node.
     */
    @GeneratedBy(PythonCextListBuiltins._PyList_SET_ITEM.class)
    @SuppressWarnings("unused")
    static final class _PyList_SET_ITEMNodeGen extends PythonCextListBuiltins._PyList_SET_ITEM {

        /**
         * Field handles bound to ManagedData's fields, obtained through its lookup_ so they can
         * reach that class's private fields.
         */
        private static final InlineSupport.StateField MANAGED___PY_LIST__S_E_T__I_T_E_M_MANAGED_STATE_0_UPDATER = InlineSupport.StateField.create(ManagedData.lookup_(), "managed_state_0_");
        private static final InlineSupport.StateField MANAGED___PY_LIST__S_E_T__I_T_E_M_MANAGED_STATE_1_UPDATER = InlineSupport.StateField.create(ManagedData.lookup_(), "managed_state_1_");
        /**
         * Inlined ListGeneralizationNode whose slices start at bit 0 of managed_state_0_ (bits 0
         * to 21, then 22 to 23), since that int carries no activation flags of its own.
         */
        private static final SequenceStorageNodes.ListGeneralizationNode INLINED_MANAGED_GENERALIZATION_NODE_ = SequenceStorageNodesFactory.ListGeneralizationNodeGen.inline(
                        InlineSupport.InlineTarget.create(SequenceStorageNodes.ListGeneralizationNode.class,
                                        MANAGED___PY_LIST__S_E_T__I_T_E_M_MANAGED_STATE_0_UPDATER.subUpdater(0, 22),
                                        MANAGED___PY_LIST__S_E_T__I_T_E_M_MANAGED_STATE_0_UPDATER.subUpdater(22, 2),
                                        InlineSupport.ReferenceField.create(ManagedData.lookup_(), "managed_generalizationNode__field2_", Object.class),
                                        InlineSupport.ReferenceField.create(ManagedData.lookup_(), "managed_generalizationNode__field3_", Object.class),
                                        InlineSupport.ReferenceField.create(ManagedData.lookup_(), "managed_generalizationNode__field4_", Object.class)));
        /**
         * Inlined InitializeItemScalarNode using bits 0 to 14 of managed_state_1_ and two child
         * slots in ManagedData.
         */
        private static final SequenceStorageNodes.InitializeItemScalarNode INLINED_MANAGED_SET_ITEM_NODE_ = SequenceStorageNodesFactory.InitializeItemScalarNodeGen.inline(
                        InlineSupport.InlineTarget.create(SequenceStorageNodes.InitializeItemScalarNode.class,
                                        MANAGED___PY_LIST__S_E_T__I_T_E_M_MANAGED_STATE_1_UPDATER.subUpdater(0, 15),
                                        InlineSupport.ReferenceField.create(ManagedData.lookup_(), "managed_setItemNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(ManagedData.lookup_(), "managed_setItemNode__field2_", Node.class)));

        /**
         * Bit 0 flags doManaged, bit 1 doNative, bit 2 fallback; no inlined helper shares this
         * int.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Null until doManaged is first activated; it also serves as the inlining target that
         * carries the helpers' state and the profile.
         */
        @Child private ManagedData managed_cache;
        /**
         * Children used only by doNative, both created on its first activation.
         */
        @Child private ListNodes.GetNativeListStorage native_asNativeStorage_;
        @Child private SequenceStorageNodes.InitializeNativeItemScalarNode native_setItemNode_;

        private _PyList_SET_ITEMNodeGen() {
        }

        /**
         * A non-Long index always lets fallback run; with a Long index it returns false when self
         * is a PList and doManaged is inactive, or a PythonAbstractNativeObject and doNative is
         * inactive, so those go to the slow path.
         */
        private boolean fallbackGuard_(int state_0, Object self, Object index, Object value) {
            if (index instanceof Long) {
                if ((state_0 & 0b1) == 0 /* is-not doManaged(PList, long, Object, Node, ListGeneralizationNode, InitializeItemScalarNode, ConditionProfile) */ && self instanceof PList) {
                    return false;
                }
                if ((state_0 & 0b10) == 0 /* is-not doNative(PythonAbstractNativeObject, long, Object, GetNativeListStorage, InitializeNativeItemScalarNode) */ && self instanceof PythonAbstractNativeObject) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Fast path: the Long test on index is shared by both typed cases and is skipped
         * altogether when only fallback is active.
         */
        @Override
        public Object execute(Object self, Object index, Object value) {
            int state_0 = state_0_;
            if ((state_0 & 0b111) != 0 /* is-active doManaged(PList, long, Object, Node, ListGeneralizationNode, InitializeItemScalarNode, ConditionProfile) || doNative(PythonAbstractNativeObject, long, Object, GetNativeListStorage, InitializeNativeItemScalarNode) || fallback(Object, Object, Object) */) {
                if ((state_0 & 0b11) != 0 /* is-active doManaged(PList, long, Object, Node, ListGeneralizationNode, InitializeItemScalarNode, ConditionProfile) || doNative(PythonAbstractNativeObject, long, Object, GetNativeListStorage, InitializeNativeItemScalarNode) */ && index instanceof Long) {
                    long indexValue = (long) index;
                    if ((state_0 & 0b1) != 0 /* is-active doManaged(PList, long, Object, Node, ListGeneralizationNode, InitializeItemScalarNode, ConditionProfile) */ && self instanceof PList) {
                        PList list = (PList) self;
                        ManagedData s0_ = managed_cache;
                        if (s0_ != null) {
                            // The ManagedData child, not this node, is the inlining target,
                            // because the inlined helpers' fields live there.
                            Node inliningTarget__ = s0_;
                            return doManaged(list, indexValue, value, inliningTarget__, INLINED_MANAGED_GENERALIZATION_NODE_, INLINED_MANAGED_SET_ITEM_NODE_, s0_.generalizedProfile_);
                        }
                    }
                    // Any self that is neither a PList nor a PythonAbstractNativeObject skips both
                    // typed branches and can only reach fallback.
                    if ((state_0 & 0b10) != 0 /* is-active doNative(PythonAbstractNativeObject, long, Object, GetNativeListStorage, InitializeNativeItemScalarNode) */ && self instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject nativeList = (PythonAbstractNativeObject) self;
                        ListNodes.GetNativeListStorage asNativeStorage__ = native_asNativeStorage_;
                        if (asNativeStorage__ != null) {
                            SequenceStorageNodes.InitializeNativeItemScalarNode setItemNode__ = native_setItemNode_;
                            if (setItemNode__ != null) {
                                return doNative(nativeList, indexValue, value, asNativeStorage__, setItemNode__);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active fallback(Object, Object, Object) */) {
                    if (fallbackGuard_(state_0, self, index, value)) {
                        return fallback(self, index, value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, index, value);
        }

        /**
         * Slow path: with a Long index, PList is tested before PythonAbstractNativeObject; if the
         * index is not a Long, both typed cases are skipped and fallback is activated even for a
         * PList.
         */
        private Object executeAndSpecialize(Object self, Object index, Object value) {
            int state_0 = state_0_;
            if (index instanceof Long) {
                long indexValue = (long) index;
                Node inliningTarget__ = null;
                if (self instanceof PList) {
                    PList list = (PList) self;
                    // A fresh ManagedData is adopted first so it can act as inlining target before
                    // doManaged first runs.
                    ManagedData s0_ = (ManagedData) insert(new ManagedData());
                    inliningTarget__ = s0_;
                    ConditionProfile generalizedProfile__ = ConditionProfile.create();
                    Objects.requireNonNull(generalizedProfile__, "Specialization 'doManaged(PList, long, Object, Node, ListGeneralizationNode, InitializeItemScalarNode, ConditionProfile)' cache 'generalizedProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The profile is written into ManagedData before the fence, and managed_cache
                    // is set only after it, so a reader that finds the cache also finds its
                    // profile.
                    s0_.generalizedProfile_ = generalizedProfile__;
                    VarHandle.storeStoreFence();
                    managed_cache = s0_;
                    state_0 |= 0b1 /* add-active doManaged(PList, long, Object, Node, ListGeneralizationNode, InitializeItemScalarNode, ConditionProfile) */;
                    state_0_ = state_0;
                    return doManaged(list, indexValue, value, inliningTarget__, INLINED_MANAGED_GENERALIZATION_NODE_, INLINED_MANAGED_SET_ITEM_NODE_, generalizedProfile__);
                }
                if (self instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject nativeList = (PythonAbstractNativeObject) self;
                    // Both native children are adopted, null-checked and fenced one after another
                    // before bit 1 is set, because the fast path requires both to be non-null.
                    ListNodes.GetNativeListStorage asNativeStorage__ = (ListNodes.GetNativeListStorage) insert(ListNodesFactory.GetNativeListStorageNodeGen.create());
                    Objects.requireNonNull(asNativeStorage__, "Specialization 'doNative(PythonAbstractNativeObject, long, Object, GetNativeListStorage, InitializeNativeItemScalarNode)' cache 'asNativeStorage' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    native_asNativeStorage_ = asNativeStorage__;
                    SequenceStorageNodes.InitializeNativeItemScalarNode setItemNode__ = (SequenceStorageNodes.InitializeNativeItemScalarNode) insert(SequenceStorageNodesFactory.InitializeNativeItemScalarNodeGen.create());
                    Objects.requireNonNull(setItemNode__, "Specialization 'doNative(PythonAbstractNativeObject, long, Object, GetNativeListStorage, InitializeNativeItemScalarNode)' cache 'setItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    native_setItemNode_ = setItemNode__;
                    state_0 |= 0b10 /* add-active doNative(PythonAbstractNativeObject, long, Object, GetNativeListStorage, InitializeNativeItemScalarNode) */;
                    state_0_ = state_0;
                    return doNative(nativeList, indexValue, value, asNativeStorage__, setItemNode__);
                }
            }
            // Example: a PList with an Integer index, or a Long index with any other self, ends
            // here and sets bit 2.
            state_0 |= 0b100 /* add-active fallback(Object, Object, Object) */;
            state_0_ = state_0;
            return fallback(self, index, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b111) == 0 /* is-uninitialized doManaged(PList, long, Object, Node, ListGeneralizationNode, InitializeItemScalarNode, ConditionProfile) || doNative(PythonAbstractNativeObject, long, Object, GetNativeListStorage, InitializeNativeItemScalarNode) || fallback(Object, Object, Object) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                // Example: state 0b011, after both a managed and a native call, has two bits and
                // reports POLYMORPHIC.
                counter += Integer.bitCount(state_0 & 0b111 /* is-active doManaged(PList, long, Object, Node, ListGeneralizationNode, InitializeItemScalarNode, ConditionProfile) || doNative(PythonAbstractNativeObject, long, Object, GetNativeListStorage, InitializeNativeItemScalarNode) || fallback(Object, Object, Object) */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextListBuiltins._PyList_SET_ITEM create() {
            return new _PyList_SET_ITEMNodeGen();
        }

        /**
         * Holds the per-specialization data for doManaged: the inlined helpers' state ints and
         * reference slots plus the ConditionProfile. DenyReplace keeps the node from being
         * replaced in the tree.
         */
        @GeneratedBy(PythonCextListBuiltins._PyList_SET_ITEM.class)
        @DenyReplace
        private static final class ManagedData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Each int is split by the subUpdater ranges declared in the enclosing class; both
             * start at zero and change only through those handles.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int managed_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int managed_state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object managed_generalizationNode__field2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object managed_generalizationNode__field3_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object managed_generalizationNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node managed_setItemNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node managed_setItemNode__field2_;
            /**
             * Set once in executeAndSpecialize before managed_cache publishes this node, then read
             * on every managed fast-path call.
             */
            @CompilerDirectives.CompilationFinal ConditionProfile generalizedProfile_;

            ManagedData() {
            }

            /**
             * Reports NONE, as this node only carries data for doManaged and is never executed
             * itself.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the enclosing class's static initializers a Lookup with access to the private
             * fields declared here.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Node for PyList_Append: a PList self activates append with a cached ListNodes.AppendNode,
     * and any other self activates fallback.
     */
    @GeneratedBy(PythonCextListBuiltins.PyList_Append.class)
    @SuppressWarnings("unused")
    static final class PyList_AppendNodeGen extends PythonCextListBuiltins.PyList_Append {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private ListNodes.AppendNode append_appendNode_;

        private PyList_AppendNodeGen() {
        }

        /**
         * Returns false only for a PList while append is inactive, forcing that call through the
         * slow path so append gets recorded.
         */
        private boolean fallbackGuard_(int state_0, Object self, Object value) {
            if ((state_0 & 0b1) == 0 /* is-not append(PList, Object, AppendNode) */) {
                if (self instanceof PList) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object self, Object value) {
            int state_0 = state_0_;
            // No inlined helpers share state_0_, so the whole int being 0 is enough to tell that
            // nothing has run yet.
            if (state_0 != 0 /* is-not is-uninitialized(state_0) */) {
                if ((state_0 & 0b1) != 0 /* is-active append(PList, Object, AppendNode) */ && self instanceof PList) {
                    PList list = (PList) self;
                    ListNodes.AppendNode appendNode__ = append_appendNode_;
                    // A null child means append has not been set up yet, which sends the call to
                    // the slow path.
                    if (appendNode__ != null) {
                        return append(list, value, appendNode__);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active fallback(Object, Object) */) {
                    if (fallbackGuard_(state_0, self, value)) {
                        return fallback(self, value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, value);
        }

        /**
         * The result is a primitive int from either append or fallback, boxed when execute returns
         * it.
         */
        private int executeAndSpecialize(Object self, Object value) {
            int state_0 = state_0_;
            if (self instanceof PList) {
                PList list = (PList) self;
                // AppendNode.create supplies the child, which insert adopts before the fence
                // publishes it.
                ListNodes.AppendNode appendNode__ = (ListNodes.AppendNode) insert(ListNodes.AppendNode.create());
                Objects.requireNonNull(appendNode__, "Specialization 'append(PList, Object, AppendNode)' cache 'appendNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                append_appendNode_ = appendNode__;
                state_0 |= 0b1 /* add-active append(PList, Object, AppendNode) */;
                state_0_ = state_0;
                return append(list, value, appendNode__);
            }
            // Reached for any non-PList self; append's bit stays untouched.
            state_0 |= 0b10 /* add-active fallback(Object, Object) */;
            state_0_ = state_0;
            return fallback(self, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-uninitialized is-uninitialized(state_0) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                // Example: after a PList call and then a non-list call, state is 0b11, bitCount
                // gives 2 and the cost is POLYMORPHIC.
                counter += Integer.bitCount(state_0 & 0b11 /* is-active append(PList, Object, AppendNode) || fallback(Object, Object) */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextListBuiltins.PyList_Append create() {
            return new PyList_AppendNodeGen();
        }
    }

    /**
     * Node for PyList_AsTuple, whose PList case is the specialization named append and takes a
     * cached TupleNodes.ConstructTupleNode; non-PList selfs go to fallback.
     */
    @GeneratedBy(PythonCextListBuiltins.PyList_AsTuple.class)
    @SuppressWarnings("unused")
    static final class PyList_AsTupleNodeGen extends PythonCextListBuiltins.PyList_AsTuple {

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Created on the first PList call and null before that.
         */
        @Child private TupleNodes.ConstructTupleNode append_constructTupleNode_;

        private PyList_AsTupleNodeGen() {
        }

        /**
         * Returns false only for a PList while append is still inactive, so such a call activates
         * append instead of using fallback.
         */
        private boolean fallbackGuard_(int state_0, Object self) {
            if ((state_0 & 0b1) == 0 /* is-not append(PList, ConstructTupleNode) */) {
                if (self instanceof PList) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object self) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-not is-uninitialized(state_0) */) {
                if ((state_0 & 0b1) != 0 /* is-active append(PList, ConstructTupleNode) */ && self instanceof PList) {
                    PList list = (PList) self;
                    TupleNodes.ConstructTupleNode constructTupleNode__ = append_constructTupleNode_;
                    // A null child means append has not been set up, so the call drops to the slow
                    // path.
                    if (constructTupleNode__ != null) {
                        return append(list, constructTupleNode__);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active fallback(Object) */) {
                    if (fallbackGuard_(state_0, self)) {
                        return fallback(self);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self);
        }

        /**
         * Same pattern as the append node of PyList_Append, but the value passed back is an Object
         * rather than an int.
         */
        private Object executeAndSpecialize(Object self) {
            int state_0 = state_0_;
            if (self instanceof PList) {
                PList list = (PList) self;
                // The child is adopted, null-checked and fenced before its field is written and
                // bit 0 is set.
                TupleNodes.ConstructTupleNode constructTupleNode__ = (TupleNodes.ConstructTupleNode) insert(TupleNodes.ConstructTupleNode.create());
                Objects.requireNonNull(constructTupleNode__, "Specialization 'append(PList, ConstructTupleNode)' cache 'constructTupleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                append_constructTupleNode_ = constructTupleNode__;
                state_0 |= 0b1 /* add-active append(PList, ConstructTupleNode) */;
                state_0_ = state_0;
                return append(list, constructTupleNode__);
            }
            state_0 |= 0b10 /* add-active fallback(Object) */;
            state_0_ = state_0;
            return fallback(self);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-uninitialized is-uninitialized(state_0) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                counter += Integer.bitCount(state_0 & 0b11 /* is-active append(PList, ConstructTupleNode) || fallback(Object) */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextListBuiltins.PyList_AsTuple create() {
            return new PyList_AsTupleNodeGen();
        }
    }

    /**
     * Node for PyList_GetSlice: a PList self runs getSlice with a cached ListBuiltins.GetItemNode
     * and an inlined PySliceNew; start and stop are passed on untouched as Objects.
     */
    @GeneratedBy(PythonCextListBuiltins.PyList_GetSlice.class)
    @SuppressWarnings("unused")
    static final class PyList_GetSliceNodeGen extends PythonCextListBuiltins.PyList_GetSlice {

        /**
         * Gives the inlined PySliceNew access to state_0_.
         */
        private static final InlineSupport.StateField STATE_0_PyList_GetSlice_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * PySliceNew takes bits 2 to 6 (five bits) of state_0_ above the two activation flags,
         * plus one child slot.
         */
        private static final PySliceNew INLINED_GET_SLICE_SLICE_NODE_ = PySliceNewNodeGen.inline(
                        InlineSupport.InlineTarget.create(PySliceNew.class,
                                        STATE_0_PyList_GetSlice_UPDATER.subUpdater(2, 5),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSlice_sliceNode__field1_", Node.class)));

        /**
         * Bits 0 and 1 flag getSlice and fallback; bits 2 to 6 belong to PySliceNew, hence the
         * 0b11 masks.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private ListBuiltins.GetItemNode getSlice_getItemNode_;
        /**
         * Child slot the inlined PySliceNew fills through its reference field handle.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node getSlice_sliceNode__field1_;

        private PyList_GetSliceNodeGen() {
        }

        /**
         * Returns false only for a PList while getSlice is inactive; start and stop play no part
         * in the choice.
         */
        private boolean fallbackGuard_(int state_0, Object self, Object start, Object stop) {
            if ((state_0 & 0b1) == 0 /* is-not getSlice(PList, Object, Object, Node, GetItemNode, PySliceNew) */) {
                if (self instanceof PList) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object self, Object start, Object stop) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active getSlice(PList, Object, Object, Node, GetItemNode, PySliceNew) || fallback(Object, Object, Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active getSlice(PList, Object, Object, Node, GetItemNode, PySliceNew) */ && self instanceof PList) {
                    PList list = (PList) self;
                    ListBuiltins.GetItemNode getItemNode__ = getSlice_getItemNode_;
                    if (getItemNode__ != null) {
                        // This node is the inlining target, since the PySliceNew state lives in
                        // its own state_0_.
                        Node inliningTarget__ = this;
                        return getSlice(list, start, stop, inliningTarget__, getItemNode__, INLINED_GET_SLICE_SLICE_NODE_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active fallback(Object, Object, Object) */) {
                    if (fallbackGuard_(state_0, self, start, stop)) {
                        return fallback(self, start, stop);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, start, stop);
        }

        private Object executeAndSpecialize(Object self, Object start, Object stop) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (self instanceof PList) {
                PList list = (PList) self;
                inliningTarget__ = this;
                // Only the GetItemNode is created here; the PySliceNew instance is static and
                // shared, with its per-node state in this node's fields.
                ListBuiltins.GetItemNode getItemNode__ = (ListBuiltins.GetItemNode) insert(ListBuiltinsFactory.GetItemNodeFactory.create());
                Objects.requireNonNull(getItemNode__, "Specialization 'getSlice(PList, Object, Object, Node, GetItemNode, PySliceNew)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                getSlice_getItemNode_ = getItemNode__;
                state_0 |= 0b1 /* add-active getSlice(PList, Object, Object, Node, GetItemNode, PySliceNew) */;
                state_0_ = state_0;
                return getSlice(list, start, stop, inliningTarget__, getItemNode__, INLINED_GET_SLICE_SLICE_NODE_);
            }
            state_0 |= 0b10 /* add-active fallback(Object, Object, Object) */;
            state_0_ = state_0;
            return fallback(self, start, stop);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-uninitialized getSlice(PList, Object, Object, Node, GetItemNode, PySliceNew) || fallback(Object, Object, Object) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                // Ignores the PySliceNew bits: a state of 0b1101 masks to 0b01 and still reports
                // MONOMORPHIC.
                counter += Integer.bitCount(state_0 & 0b11 /* is-active getSlice(PList, Object, Object, Node, GetItemNode, PySliceNew) || fallback(Object, Object, Object) */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextListBuiltins.PyList_GetSlice create() {
            return new PyList_GetSliceNodeGen();
        }
    }

    /**
     * Node for PyList_Size with a PList case and a fallback; neither needs a cached child, so
     * state_0_ is the only field.
     */
    @GeneratedBy(PythonCextListBuiltins.PyList_Size.class)
    @SuppressWarnings("unused")
    static final class PyList_SizeNodeGen extends PythonCextListBuiltins.PyList_Size {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyList_SizeNodeGen() {
        }

        /**
         * Returns false only for a PList while size is inactive, routing that first list call to
         * the slow path.
         */
        private boolean fallbackGuard_(int state_0, Object self) {
            if ((state_0 & 0b1) == 0 /* is-not size(PList) */) {
                if (self instanceof PList) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object self) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-not is-uninitialized(state_0) */) {
                // Without cached children, an active size bit and a PList self are enough to run
                // size directly.
                if ((state_0 & 0b1) != 0 /* is-active size(PList) */ && self instanceof PList) {
                    PList list = (PList) self;
                    return size(list);
                }
                if ((state_0 & 0b10) != 0 /* is-active fallback(Object) */) {
                    if (fallbackGuard_(state_0, self)) {
                        return fallback(self);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self);
        }

        /**
         * Returns a primitive int from size or fallback, boxed by execute.
         */
        private int executeAndSpecialize(Object self) {
            int state_0 = state_0_;
            if (self instanceof PList) {
                PList list = (PList) self;
                state_0 |= 0b1 /* add-active size(PList) */;
                state_0_ = state_0;
                return size(list);
            }
            state_0 |= 0b10 /* add-active fallback(Object) */;
            state_0_ = state_0;
            return fallback(self);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-uninitialized is-uninitialized(state_0) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                counter += Integer.bitCount(state_0 & 0b11 /* is-active size(PList) || fallback(Object) */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextListBuiltins.PyList_Size create() {
            return new PyList_SizeNodeGen();
        }
    }

    /**
     * Node for PyList_Reverse with a single specialization for a PList self and no fallback; any
     * other self raises UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextListBuiltins.PyList_Reverse.class)
    @SuppressWarnings("unused")
    static final class PyList_ReverseNodeGen extends PythonCextListBuiltins.PyList_Reverse {

        /**
         * Bit 0 is the only flag, set when reverse is first activated.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private ListBuiltins.ListReverseNode reverseNode_;

        private PyList_ReverseNodeGen() {
        }

        @Override
        public Object execute(Object self) {
            int state_0 = state_0_;
            // The direct call needs bit 0, a PList self and a published ListReverseNode.
            if (state_0 != 0 /* is-not is-uninitialized(state_0) */ && self instanceof PList) {
                PList list = (PList) self;
                ListBuiltins.ListReverseNode reverseNode__ = reverseNode_;
                if (reverseNode__ != null) {
                    return reverse(list, reverseNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self);
        }

        /**
         * Returns a primitive int from reverse, boxed by execute.
         */
        private int executeAndSpecialize(Object self) {
            int state_0 = state_0_;
            if (self instanceof PList) {
                PList list = (PList) self;
                ListBuiltins.ListReverseNode reverseNode__ = (ListBuiltins.ListReverseNode) insert(ListBuiltinsFactory.ListReverseNodeFactory.create());
                Objects.requireNonNull(reverseNode__, "Specialization 'reverse(PList, ListReverseNode)' cache 'reverseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                reverseNode_ = reverseNode__;
                state_0 |= 0b1 /* add-active reverse(PList, ListReverseNode) */;
                state_0_ = state_0;
                return reverse(list, reverseNode__);
            }
            // A non-PList self, including null, has no case to go to.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
        }

        /**
         * Only two outcomes exist with one flag: UNINITIALIZED before the first PList call,
         * MONOMORPHIC after it.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-uninitialized is-uninitialized(state_0) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextListBuiltins.PyList_Reverse create() {
            return new PyList_ReverseNodeGen();
        }
    }

    /**
     * Node for PyList_SetSlice, whose PList specialization is named getSlice; it uses a cached
     * ListBuiltins.SetItemNode and an inlined PySliceNew, and any other self goes to fallback.
     */
    @GeneratedBy(PythonCextListBuiltins.PyList_SetSlice.class)
    @SuppressWarnings("unused")
    static final class PyList_SetSliceNodeGen extends PythonCextListBuiltins.PyList_SetSlice {

        /**
         * Gives the inlined PySliceNew access to state_0_.
         */
        private static final InlineSupport.StateField STATE_0_PyList_SetSlice_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * PySliceNew again occupies bits 2 to 6 of state_0_, above the getSlice and fallback
         * flags, plus one child slot.
         */
        private static final PySliceNew INLINED_GET_SLICE_SLICE_NODE_ = PySliceNewNodeGen.inline(
                        InlineSupport.InlineTarget.create(PySliceNew.class,
                                        STATE_0_PyList_SetSlice_UPDATER.subUpdater(2, 5),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSlice_sliceNode__field1_", Node.class)));

        /**
         * Bits 0 and 1 are the activation flags; the masks with 0b11 keep the PySliceNew bits out
         * of those tests.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private ListBuiltins.SetItemNode getSlice_setItemNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node getSlice_sliceNode__field1_;

        private PyList_SetSliceNodeGen() {
        }

        /**
         * Returns false only for a PList while getSlice is inactive; start, stop and value do not
         * affect the choice.
         */
        private boolean fallbackGuard_(int state_0, Object self, Object start, Object stop, Object value) {
            if ((state_0 & 0b1) == 0 /* is-not getSlice(PList, Object, Object, Object, Node, SetItemNode, PySliceNew) */) {
                if (self instanceof PList) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object self, Object start, Object stop, Object value) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active getSlice(PList, Object, Object, Object, Node, SetItemNode, PySliceNew) || fallback(Object, Object, Object, Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active getSlice(PList, Object, Object, Object, Node, SetItemNode, PySliceNew) */ && self instanceof PList) {
                    PList list = (PList) self;
                    ListBuiltins.SetItemNode setItemNode__ = getSlice_setItemNode_;
                    if (setItemNode__ != null) {
                        // This node is the inlining target because PySliceNew keeps its state in
                        // this node's fields.
                        Node inliningTarget__ = this;
                        return getSlice(list, start, stop, value, inliningTarget__, setItemNode__, INLINED_GET_SLICE_SLICE_NODE_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active fallback(Object, Object, Object, Object) */) {
                    if (fallbackGuard_(state_0, self, start, stop, value)) {
                        return fallback(self, start, stop, value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, start, stop, value);
        }

        /**
         * Returns a primitive int from getSlice or fallback, boxed by execute.
         */
        private int executeAndSpecialize(Object self, Object start, Object stop, Object value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (self instanceof PList) {
                PList list = (PList) self;
                inliningTarget__ = this;
                // Only the SetItemNode is created per node; the PySliceNew instance is static and
                // shared.
                ListBuiltins.SetItemNode setItemNode__ = (ListBuiltins.SetItemNode) insert(ListBuiltinsFactory.SetItemNodeFactory.create());
                Objects.requireNonNull(setItemNode__, "Specialization 'getSlice(PList, Object, Object, Object, Node, SetItemNode, PySliceNew)' cache 'setItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                getSlice_setItemNode_ = setItemNode__;
                state_0 |= 0b1 /* add-active getSlice(PList, Object, Object, Object, Node, SetItemNode, PySliceNew) */;
                state_0_ = state_0;
                return getSlice(list, start, stop, value, inliningTarget__, setItemNode__, INLINED_GET_SLICE_SLICE_NODE_);
            }
            state_0 |= 0b10 /* add-active fallback(Object, Object, Object, Object) */;
            state_0_ = state_0;
            return fallback(self, start, stop, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-uninitialized getSlice(PList, Object, Object, Object, Node, SetItemNode, PySliceNew) || fallback(Object, Object, Object, Object) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                counter += Integer.bitCount(state_0 & 0b11 /* is-active getSlice(PList, Object, Object, Object, Node, SetItemNode, PySliceNew) || fallback(Object, Object, Object, Object) */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextListBuiltins.PyList_SetSlice create() {
            return new PyList_SetSliceNodeGen();
        }
    }

    /**
     * Node for _PyList_Extend: a PList self runs extend with a cached ListBuiltins.ListExtendNode,
     * passing the iterable through unchecked; any other self goes to fallback.
     */
    @GeneratedBy(PythonCextListBuiltins._PyList_Extend.class)
    @SuppressWarnings("unused")
    static final class _PyList_ExtendNodeGen extends PythonCextListBuiltins._PyList_Extend {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private ListBuiltins.ListExtendNode extend_extendNode_;

        private _PyList_ExtendNodeGen() {
        }

        /**
         * Returns false only for a PList while extend is inactive, so that call activates extend.
         */
        private boolean fallbackGuard_(int state_0, Object self, Object iterable) {
            if ((state_0 & 0b1) == 0 /* is-not extend(PList, Object, ListExtendNode) */) {
                if (self instanceof PList) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object self, Object iterable) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-not is-uninitialized(state_0) */) {
                if ((state_0 & 0b1) != 0 /* is-active extend(PList, Object, ListExtendNode) */ && self instanceof PList) {
                    PList list = (PList) self;
                    ListBuiltins.ListExtendNode extendNode__ = extend_extendNode_;
                    // A null child means extend is not set up yet, which sends the call to the
                    // slow path.
                    if (extendNode__ != null) {
                        return extend(list, iterable, extendNode__);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active fallback(Object, Object) */) {
                    if (fallbackGuard_(state_0, self, iterable)) {
                        return fallback(self, iterable);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, iterable);
        }

        private Object executeAndSpecialize(Object self, Object iterable) {
            int state_0 = state_0_;
            if (self instanceof PList) {
                PList list = (PList) self;
                // ListExtendNode.create supplies the child, adopted by insert and fenced before
                // publication.
                ListBuiltins.ListExtendNode extendNode__ = (ListBuiltins.ListExtendNode) insert(ListBuiltins.ListExtendNode.create());
                Objects.requireNonNull(extendNode__, "Specialization 'extend(PList, Object, ListExtendNode)' cache 'extendNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                extend_extendNode_ = extendNode__;
                state_0 |= 0b1 /* add-active extend(PList, Object, ListExtendNode) */;
                state_0_ = state_0;
                return extend(list, iterable, extendNode__);
            }
            // Any non-PList self activates fallback, whatever the iterable is.
            state_0 |= 0b10 /* add-active fallback(Object, Object) */;
            state_0_ = state_0;
            return fallback(self, iterable);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-uninitialized is-uninitialized(state_0) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                counter += Integer.bitCount(state_0 & 0b11 /* is-active extend(PList, Object, ListExtendNode) || fallback(Object, Object) */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextListBuiltins._PyList_Extend create() {
            return new _PyList_ExtendNodeGen();
        }
    }

    /**
     * Node for PyList_Sort, whose PList case is the specialization named append and takes a cached
     * ListBuiltins.ListSortNode; non-PList selfs go to fallback.
     */
    @GeneratedBy(PythonCextListBuiltins.PyList_Sort.class)
    @SuppressWarnings("unused")
    static final class PyList_SortNodeGen extends PythonCextListBuiltins.PyList_Sort {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private ListBuiltins.ListSortNode append_sortNode_;

        private PyList_SortNodeGen() {
        }

        /**
         * Returns false only for a PList while append is inactive, forcing the first list call
         * through the slow path.
         */
        private boolean fallbackGuard_(int state_0, Object self) {
            if ((state_0 & 0b1) == 0 /* is-not append(PList, ListSortNode) */) {
                if (self instanceof PList) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object self) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-not is-uninitialized(state_0) */) {
                if ((state_0 & 0b1) != 0 /* is-active append(PList, ListSortNode) */ && self instanceof PList) {
                    PList list = (PList) self;
                    ListBuiltins.ListSortNode sortNode__ = append_sortNode_;
                    // A null child means append is not set up yet, which sends the call to the
                    // slow path.
                    if (sortNode__ != null) {
                        return append(list, sortNode__);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active fallback(Object) */) {
                    if (fallbackGuard_(state_0, self)) {
                        return fallback(self);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self);
        }

        /**
         * Returns a primitive int from append or fallback, boxed by execute.
         */
        private int executeAndSpecialize(Object self) {
            int state_0 = state_0_;
            if (self instanceof PList) {
                PList list = (PList) self;
                // The child is adopted, null-checked and fenced before its field is written and
                // bit 0 is set.
                ListBuiltins.ListSortNode sortNode__ = (ListBuiltins.ListSortNode) insert(ListBuiltins.ListSortNode.create());
                Objects.requireNonNull(sortNode__, "Specialization 'append(PList, ListSortNode)' cache 'sortNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                append_sortNode_ = sortNode__;
                state_0 |= 0b1 /* add-active append(PList, ListSortNode) */;
                state_0_ = state_0;
                return append(list, sortNode__);
            }
            state_0 |= 0b10 /* add-active fallback(Object) */;
            state_0_ = state_0;
            return fallback(self);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-uninitialized is-uninitialized(state_0) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                counter += Integer.bitCount(state_0 & 0b11 /* is-active append(PList, ListSortNode) || fallback(Object) */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextListBuiltins.PyList_Sort create() {
            return new PyList_SortNodeGen();
        }
    }

    /**
     * Node for PyList_Insert: a PList self runs the static insert specialization with a cached
     * ListBuiltins.ListInsertNode, passing index and value through as Objects; other selfs go to
     * fallback.
     */
    @GeneratedBy(PythonCextListBuiltins.PyList_Insert.class)
    @SuppressWarnings("unused")
    static final class PyList_InsertNodeGen extends PythonCextListBuiltins.PyList_Insert {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private ListBuiltins.ListInsertNode insert_insertNode_;

        private PyList_InsertNodeGen() {
        }

        /**
         * Returns false only for a PList while insert is inactive, so that call activates the
         * insert case.
         */
        private boolean fallbackGuard_(int state_0, Object self, Object index, Object value) {
            if ((state_0 & 0b1) == 0 /* is-not insert(PList, Object, Object, ListInsertNode) */) {
                if (self instanceof PList) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object self, Object index, Object value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-not is-uninitialized(state_0) */) {
                if ((state_0 & 0b1) != 0 /* is-active insert(PList, Object, Object, ListInsertNode) */ && self instanceof PList) {
                    PList list = (PList) self;
                    ListBuiltins.ListInsertNode insertNode__ = insert_insertNode_;
                    if (insertNode__ != null) {
                        // The specialization is a static method, called through PyList_Insert so
                        // it stays apart from the Node.insert method that adopts children.
                        return PythonCextListBuiltins.PyList_Insert.insert(list, index, value, insertNode__);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active fallback(Object, Object, Object) */) {
                    if (fallbackGuard_(state_0, self, index, value)) {
                        return fallback(self, index, value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, index, value);
        }

        /**
         * Returns a primitive int from the insert specialization or fallback, boxed by execute.
         */
        private int executeAndSpecialize(Object self, Object index, Object value) {
            int state_0 = state_0_;
            if (self instanceof PList) {
                PList list = (PList) self;
                // Here insert is Node.insert adopting the new ListInsertNode into this node's
                // tree, not the specialization.
                ListBuiltins.ListInsertNode insertNode__ = (ListBuiltins.ListInsertNode) insert(ListBuiltinsFactory.ListInsertNodeFactory.create());
                Objects.requireNonNull(insertNode__, "Specialization 'insert(PList, Object, Object, ListInsertNode)' cache 'insertNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                insert_insertNode_ = insertNode__;
                state_0 |= 0b1 /* add-active insert(PList, Object, Object, ListInsertNode) */;
                state_0_ = state_0;
                return PythonCextListBuiltins.PyList_Insert.insert(list, index, value, insertNode__);
            }
            state_0 |= 0b10 /* add-active fallback(Object, Object, Object) */;
            state_0_ = state_0;
            return fallback(self, index, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-uninitialized is-uninitialized(state_0) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                // Example: a node that has only seen lists has state 0b01, one bit, and reports
                // MONOMORPHIC.
                counter += Integer.bitCount(state_0 & 0b11 /* is-active insert(PList, Object, Object, ListInsertNode) || fallback(Object, Object, Object) */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextListBuiltins.PyList_Insert create() {
            return new PyList_InsertNodeGen();
        }
    }
}
