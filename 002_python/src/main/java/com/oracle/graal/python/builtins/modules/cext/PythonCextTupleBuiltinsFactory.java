/*
 * Holds one node class for each of six tuple functions of the C API. Each class picks the matching
 * operation method of its superclass from the runtime types of the arguments, and only for type
 * combinations it has already seen. A bit set in state_0_ records which cases are active. execute
 * serves the active cases from cached child nodes. On a miss, control leaves compiled code and
 * executeAndSpecialize creates the children, publishes them behind a store-store fence, sets the
 * bit and runs the case. Some children are shared between two cases. Several static inlined nodes
 * keep their per-instance state in fields of a holder node that is passed to them as the inlining
 * target.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PySliceNew;
import com.oracle.graal.python.lib.PySliceNewNodeGen;
import com.oracle.graal.python.lib.PyTupleSizeNode;
import com.oracle.graal.python.lib.PyTupleSizeNodeGen;
import com.oracle.graal.python.nodes.builtins.TupleNodes;
import com.oracle.graal.python.nodes.builtins.TupleNodesFactory;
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
 * Factory that groups the node classes, each reached through its static create method.
 */
@GeneratedBy(PythonCextTupleBuiltins.class)
public final class PythonCextTupleBuiltinsFactory {

    /**
     * Builds a tuple from a single argument and accepts only a Long; any other argument type ends
     * in UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextTupleBuiltins.PyTuple_New.class)
    static final class PyTuple_NewNodeGen extends PythonCextTupleBuiltins.PyTuple_New {

        /**
         * Bit 0 is set once a Long argument has been seen; it is compilation-final, so compiled
         * code treats it as a constant and must be invalidated before the bit changes.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyTuple_NewNodeGen() {
        }

        /**
         * Fast path: it runs doGeneric only when bit 0 is already set and the argument is a Long,
         * and sends every other call to specialization.
         */
        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active PyTuple_New(long) */ && arg0Value instanceof Long) {
                long arg0Value_ = (long) arg0Value;
                return doGeneric(arg0Value_);
            }
            // Discards compiled code that assumed the current state, because executeAndSpecialize
            // is about to change state_0_.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Slow path that activates the Long case on first use. The result type is PTuple because
         * doGeneric is the only case that can return normally here.
         */
        private PTuple executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof Long) {
                long arg0Value_ = (long) arg0Value;
                // The bit is set before doGeneric runs, so later calls with a Long stay on the
                // fast path even if this call throws.
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active PyTuple_New(long) */;
                return doGeneric(arg0Value_);
            }
            // There is no fallback case, so a non-Long argument, null included, is reported as an
            // unsupported combination. The null entry stands for the absent child node of that
            // argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
        }

        /**
         * Cost reporting only: state 0 means no case has been used yet; otherwise the single Long
         * case makes the node monomorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active  */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Returns a fresh, uninitialized node; the annotation promises callers that the result is
         * never null.
         */
        @NeverDefault
        public static PythonCextTupleBuiltins.PyTuple_New create() {
            return new PyTuple_NewNodeGen();
        }
    }

    /**
     * Stores an item into a tuple by index. It keeps separate cases for a managed PTuple and for a
     * PythonAbstractNativeObject, both with a Long index, plus a fallback for every other
     * combination.
     */
    @GeneratedBy(PythonCextTupleBuiltins.PyTuple_SetItem.class)
    static final class PyTuple_SetItemNodeGen extends PythonCextTupleBuiltins.PyTuple_SetItem {

        /**
         * Bit 0 marks doManaged, bit 1 doNative and bit 2 the fallback; any mix may be set at
         * once.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Holder node that bundles the two cached values of doManaged, so that both become visible
         * together through one field write.
         */
        @Node.Child private ManagedData managed_cache;
        /**
         * Children of doNative, stored as two separate fields; execute therefore checks each one
         * for null before using it.
         */
        @Node.Child private TupleNodes.GetNativeTupleStorage native_asNativeStorage_;
        @Node.Child private SequenceStorageNodes.SetNativeItemScalarNode native_setItemNode_;

        private PyTuple_SetItemNodeGen() {
        }

        /**
         * Decides whether the already-active fallback may take this call. It answers false when
         * the index is a Long and the object is of a type whose specific case is not active yet,
         * so that such a call goes to specialization instead of being absorbed by the fallback.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value, Object arg2Value) {
            if (arg1Value instanceof Long) {
                // Example: state 0b100 with a PTuple and a Long index gives false here, so execute
                // falls through to executeAndSpecialize, which then activates doManaged.
                if ((state_0 & 0b1) == 0 /* is-not-active doManaged(PTuple, long, Object, SetItemNode, ConditionProfile) */ && arg0Value instanceof PTuple) {
                    return false;
                }
                if ((state_0 & 0b10) == 0 /* is-not-active doNative(PythonAbstractNativeObject, long, Object, GetNativeTupleStorage, SetNativeItemScalarNode) */ && arg0Value instanceof PythonAbstractNativeObject) {
                    return false;
                }
            }
            // Reached when the index is not a Long, when the object is neither tuple type, or when
            // its case is already active. In that last case the specific path in execute has
            // already returned unless its cache was still null.
            return true;
        }

        /**
         * Tries doManaged, then doNative, then the fallback; each needs its bit and its argument
         * types, and the first match returns.
         */
        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // A mask of 0b11 skips both type tests with a single check when neither specific
                // case is active, and the Long test is shared by both cases.
                if ((state_0 & 0b11) != 0 /* is-active doManaged(PTuple, long, Object, SetItemNode, ConditionProfile) || doNative(PythonAbstractNativeObject, long, Object, GetNativeTupleStorage, SetNativeItemScalarNode) */ && arg1Value instanceof Long) {
                    long arg1Value_ = (long) arg1Value;
                    if ((state_0 & 0b1) != 0 /* is-active doManaged(PTuple, long, Object, SetItemNode, ConditionProfile) */ && arg0Value instanceof PTuple) {
                        PTuple arg0Value_ = (PTuple) arg0Value;
                        // A null cache can be seen only if the bit is read before the cache store
                        // is visible; the call then falls through to the slow path instead of
                        // failing.
                        ManagedData s0_ = managed_cache;
                        if (s0_ != null) {
                            return doManaged(arg0Value_, arg1Value_, arg2Value, s0_.setItemNode_, s0_.generalizedProfile_);
                        }
                    }
                    // Checked after the PTuple case, so the order of the type tests matches the
                    // order used in executeAndSpecialize.
                    if ((state_0 & 0b10) != 0 /* is-active doNative(PythonAbstractNativeObject, long, Object, GetNativeTupleStorage, SetNativeItemScalarNode) */ && arg0Value instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                        TupleNodes.GetNativeTupleStorage asNativeStorage__ = native_asNativeStorage_;
                        if (asNativeStorage__ != null) {
                            // Both native children must be present; a half-published pair falls
                            // through to specialization.
                            SequenceStorageNodes.SetNativeItemScalarNode setItemNode__ = native_setItemNode_;
                            if (setItemNode__ != null) {
                                return doNative(arg0Value_1, arg1Value_, arg2Value, asNativeStorage__, setItemNode__);
                            }
                        }
                    }
                }
                // The fallback bit alone is not enough. The guard also has to confirm that no
                // inactive specific case could take these arguments.
                if ((state_0 & 0b100) != 0 /* is-active fallback(Object, Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value)) {
                    return fallback(arg0Value, arg1Value, arg2Value);
                }
            }
            // Any call not served above invalidates compiled code, because specialization is about
            // to change compilation-final state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Checks the Long index first, then PTuple, then PythonAbstractNativeObject, and activates
         * the first case that fits; anything else activates the fallback.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            if (arg1Value instanceof Long) {
                long arg1Value_ = (long) arg1Value;
                if (arg0Value instanceof PTuple) {
                    PTuple arg0Value_ = (PTuple) arg0Value;
                    // The holder is inserted so that it is adopted as a child of this node before
                    // its own child is inserted beneath it.
                    ManagedData s0_ = ((ManagedData) insert(new ManagedData()));
                    // The set-item child is adopted by the holder, not by this node, so it belongs
                    // to the subtree that is published with managed_cache.
                    s0_.setItemNode_ = (SequenceStorageNodes.SetItemNode) s0_.insert((PythonCextTupleBuiltins.PyTuple_SetItem.createSetItem()));
                    // A null profile would be mistaken for the uninitialized state, so a null
                    // result from ConditionProfile.create fails at once with the explanatory
                    // message.
                    s0_.generalizedProfile_ = Objects.requireNonNull((ConditionProfile.create()), "Specialization 'doManaged(PTuple, long, Object, SetItemNode, ConditionProfile)' cache 'generalizedProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes sure the holder's fields are written before managed_cache, so a reader
                    // that sees the holder also sees its filled fields.
                    VarHandle.storeStoreFence();
                    managed_cache = s0_;
                    // The bit is set only after the cache is published, so the fast path never
                    // runs doManaged with the bit set before a holder exists.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doManaged(PTuple, long, Object, SetItemNode, ConditionProfile) */;
                    return doManaged(arg0Value_, arg1Value_, arg2Value, s0_.setItemNode_, s0_.generalizedProfile_);
                }
                // Native case: each child gets its own fence before it is published, because
                // execute reads the two fields independently.
                if (arg0Value instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                    TupleNodes.GetNativeTupleStorage asNativeStorage__ = (TupleNodes.GetNativeTupleStorage) insert((TupleNodesFactory.GetNativeTupleStorageNodeGen.create()));
                    asNativeStorage__ = Objects.requireNonNull(asNativeStorage__, "Specialization 'doNative(PythonAbstractNativeObject, long, Object, GetNativeTupleStorage, SetNativeItemScalarNode)' cache 'asNativeStorage' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the construction of the storage child before its publication in
                    // native_asNativeStorage_.
                    VarHandle.storeStoreFence();
                    native_asNativeStorage_ = asNativeStorage__;
                    SequenceStorageNodes.SetNativeItemScalarNode setItemNode__ = (SequenceStorageNodes.SetNativeItemScalarNode) insert((SequenceStorageNodesFactory.SetNativeItemScalarNodeGen.create()));
                    setItemNode__ = Objects.requireNonNull(setItemNode__, "Specialization 'doNative(PythonAbstractNativeObject, long, Object, GetNativeTupleStorage, SetNativeItemScalarNode)' cache 'setItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Same ordering rule for the set-item child; only after both stores is the
                    // doNative bit turned on.
                    VarHandle.storeStoreFence();
                    native_setItemNode_ = setItemNode__;
                    // From here on, native objects with a Long index are handled on the fast path
                    // with the two cached children.
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNative(PythonAbstractNativeObject, long, Object, GetNativeTupleStorage, SetNativeItemScalarNode) */;
                    return doNative(arg0Value_1, arg1Value_, arg2Value, asNativeStorage__, setItemNode__);
                }
            }
            // Reached for a non-Long index or for an object of neither tuple type. Example: a
            // String index sets bit 2, and later calls of that shape go through the fallback guard
            // on the fast path.
            this.state_0_ = state_0 = state_0 | 0b100 /* add-active fallback(Object, Object, Object) */;
            return fallback(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Reports UNINITIALIZED for state 0 and MONOMORPHIC when exactly one bit is set; more than
         * one set bit makes the node POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active  */) {
                return NodeCost.UNINITIALIZED;
            }
            // x & (x - 1) clears the lowest set bit. Example: 0b100 & 0b011 = 0 gives monomorphic,
            // while 0b011 & 0b010 = 0b010 gives polymorphic.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextTupleBuiltins.PyTuple_SetItem create() {
            return new PyTuple_SetItemNodeGen();
        }

        /**
         * Holder for the cached values of doManaged. It cannot be replaced in the tree, and it
         * reports no cost of its own, so the enclosing node's cost stands for it.
         */
        @DenyReplace
        @GeneratedBy(PythonCextTupleBuiltins.PyTuple_SetItem.class)
        private static final class ManagedData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Child node that performs the store into the tuple's storage; it is created by
             * createSetItem of the builtin.
             */
            @Node.Child SequenceStorageNodes.SetItemNode setItemNode_;
            /**
             * Profile passed to doManaged; it is compilation-final, so it is set once before
             * publication and not replaced.
             */
            @CompilerDirectives.CompilationFinal ConditionProfile generalizedProfile_;

            ManagedData() {
            }

            /**
             * NONE keeps this bookkeeping node out of cost statistics.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }

    /**
     * Initializes a tuple slot by index, with the same three-case dispatch as PyTuple_SetItem. The
     * managed case, however, drives two static inlined nodes whose state lives in a ManagedData
     * holder.
     */
    @GeneratedBy(PythonCextTupleBuiltins._PyTuple_SET_ITEM.class)
    static final class _PyTuple_SET_ITEMNodeGen extends PythonCextTupleBuiltins._PyTuple_SET_ITEM {

        /**
         * Updater for the int field managed_state_0_ in the holder; sub-ranges of it are handed to
         * the inlined generalization node.
         */
        private static final InlineSupport.StateField MANAGED___PY_TUPLE__S_E_T__I_T_E_M_MANAGED_STATE_0_UPDATER = InlineSupport.StateField.create(ManagedData.lookup(), "managed_state_0_");
        /**
         * Updater for managed_state_1_; the set-item node uses its low bits.
         */
        private static final InlineSupport.StateField MANAGED___PY_TUPLE__S_E_T__I_T_E_M_MANAGED_STATE_1_UPDATER = InlineSupport.StateField.create(ManagedData.lookup(), "managed_state_1_");
        /**
         * One shared static generalization node for all instances. Its state is bits 0 to 21 and
         * 22 to 23 of managed_state_0_, plus three object fields, all read from whatever holder is
         * passed as the inlining target.
         */
        private static final SequenceStorageNodes.ListGeneralizationNode INLINED_MANAGED_GENERALIZATION_NODE_ = SequenceStorageNodesFactory.ListGeneralizationNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.ListGeneralizationNode.class, MANAGED___PY_TUPLE__S_E_T__I_T_E_M_MANAGED_STATE_0_UPDATER.subUpdater(0, 22), MANAGED___PY_TUPLE__S_E_T__I_T_E_M_MANAGED_STATE_0_UPDATER.subUpdater(22, 2), InlineSupport.ReferenceField.create(ManagedData.lookup(), "managed_generalizationNode__field2_", Object.class), InlineSupport.ReferenceField.create(ManagedData.lookup(), "managed_generalizationNode__field3_", Object.class), InlineSupport.ReferenceField.create(ManagedData.lookup(), "managed_generalizationNode__field4_", Object.class)));
        /**
         * Shared static item initializer whose state is bits 0 to 14 of managed_state_1_ and two
         * child fields of the holder. Without the right holder as target, it would read another
         * node's state.
         */
        private static final SequenceStorageNodes.InitializeItemScalarNode INLINED_MANAGED_SET_ITEM_NODE_ = SequenceStorageNodesFactory.InitializeItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.InitializeItemScalarNode.class, MANAGED___PY_TUPLE__S_E_T__I_T_E_M_MANAGED_STATE_1_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(ManagedData.lookup(), "managed_setItemNode__field1_", Node.class), InlineSupport.ReferenceField.create(ManagedData.lookup(), "managed_setItemNode__field2_", Node.class)));

        /**
         * Bit 0 marks doManaged, bit 1 doNative and bit 2 the fallback, as in the set-item node.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Holder that owns both the profile and all inlined state of the managed case; it is also
         * the inlining target passed to doManaged.
         */
        @Node.Child private ManagedData managed_cache;
        @Node.Child private TupleNodes.GetNativeTupleStorage native_asNativeStorage_;
        @Node.Child private SequenceStorageNodes.InitializeNativeItemScalarNode native_setItemNode_;

        private _PyTuple_SET_ITEMNodeGen() {
        }

        /**
         * Same rule as in PyTuple_SetItem: false whenever a Long index meets an object whose
         * specific case is not active yet, so that the call is specialized rather than handled by
         * the fallback.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value, Object arg2Value) {
            if (arg1Value instanceof Long) {
                if ((state_0 & 0b1) == 0 /* is-not-active doManaged(PTuple, long, Object, Node, ListGeneralizationNode, InitializeItemScalarNode, ConditionProfile) */ && arg0Value instanceof PTuple) {
                    return false;
                }
                if ((state_0 & 0b10) == 0 /* is-not-active doNative(PythonAbstractNativeObject, long, Object, GetNativeTupleStorage, InitializeNativeItemScalarNode) */ && arg0Value instanceof PythonAbstractNativeObject) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Fast path. The managed case passes the cached holder both as the inlining target and as
         * the owner of the profile.
         */
        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b11) != 0 /* is-active doManaged(PTuple, long, Object, Node, ListGeneralizationNode, InitializeItemScalarNode, ConditionProfile) || doNative(PythonAbstractNativeObject, long, Object, GetNativeTupleStorage, InitializeNativeItemScalarNode) */ && arg1Value instanceof Long) {
                    long arg1Value_ = (long) arg1Value;
                    if ((state_0 & 0b1) != 0 /* is-active doManaged(PTuple, long, Object, Node, ListGeneralizationNode, InitializeItemScalarNode, ConditionProfile) */ && arg0Value instanceof PTuple) {
                        PTuple arg0Value_ = (PTuple) arg0Value;
                        ManagedData s0_ = managed_cache;
                        if (s0_ != null) {
                            // s0_ is passed as the inlining target, so the two static nodes
                            // operate on this instance's fields inside the holder.
                            return doManaged(arg0Value_, arg1Value_, arg2Value, s0_, INLINED_MANAGED_GENERALIZATION_NODE_, INLINED_MANAGED_SET_ITEM_NODE_, s0_.generalizedProfile_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doNative(PythonAbstractNativeObject, long, Object, GetNativeTupleStorage, InitializeNativeItemScalarNode) */ && arg0Value instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                        TupleNodes.GetNativeTupleStorage asNativeStorage__ = native_asNativeStorage_;
                        if (asNativeStorage__ != null) {
                            SequenceStorageNodes.InitializeNativeItemScalarNode setItemNode__ = native_setItemNode_;
                            if (setItemNode__ != null) {
                                return doNative(arg0Value_1, arg1Value_, arg2Value, asNativeStorage__, setItemNode__);
                            }
                        }
                    }
                }
                // Fallback is used only when its bit is set and the guard rules out an inactive
                // specific case.
                if ((state_0 & 0b100) != 0 /* is-active fallback(Object, Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value)) {
                    return fallback(arg0Value, arg1Value, arg2Value);
                }
            }
            // Unmatched calls leave compiled code before the compilation-final state is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Slow path with the same test order as execute: Long index, then PTuple, then
         * PythonAbstractNativeObject, and the fallback for everything else.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            if (arg1Value instanceof Long) {
                long arg1Value_ = (long) arg1Value;
                // Stays null unless the PTuple case is taken; it then names the holder that backs
                // the inlined nodes.
                Node inliningTarget__ = null;
                if (arg0Value instanceof PTuple) {
                    PTuple arg0Value_ = (PTuple) arg0Value;
                    // The holder must be adopted into the tree first, because the inlined nodes
                    // keep child nodes in its fields.
                    ManagedData s0_ = ((ManagedData) insert(new ManagedData()));
                    inliningTarget__ = s0_;
                    // Only the profile needs explicit creation; the inlined nodes start from the
                    // zeroed fields of the new holder.
                    s0_.generalizedProfile_ = Objects.requireNonNull((ConditionProfile.create()), "Specialization 'doManaged(PTuple, long, Object, Node, ListGeneralizationNode, InitializeItemScalarNode, ConditionProfile)' cache 'generalizedProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fence so that the filled holder is visible before managed_cache points at
                    // it.
                    VarHandle.storeStoreFence();
                    managed_cache = s0_;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doManaged(PTuple, long, Object, Node, ListGeneralizationNode, InitializeItemScalarNode, ConditionProfile) */;
                    // Runs the new case right away with the same holder the fast path will use
                    // from now on.
                    return doManaged(arg0Value_, arg1Value_, arg2Value, inliningTarget__, INLINED_MANAGED_GENERALIZATION_NODE_, INLINED_MANAGED_SET_ITEM_NODE_, s0_.generalizedProfile_);
                }
                // Native case: each of the two children is published separately, with its own
                // fence, and the bit is set last.
                if (arg0Value instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                    TupleNodes.GetNativeTupleStorage asNativeStorage__ = (TupleNodes.GetNativeTupleStorage) insert((TupleNodesFactory.GetNativeTupleStorageNodeGen.create()));
                    asNativeStorage__ = Objects.requireNonNull(asNativeStorage__, "Specialization 'doNative(PythonAbstractNativeObject, long, Object, GetNativeTupleStorage, InitializeNativeItemScalarNode)' cache 'asNativeStorage' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    native_asNativeStorage_ = asNativeStorage__;
                    SequenceStorageNodes.InitializeNativeItemScalarNode setItemNode__ = (SequenceStorageNodes.InitializeNativeItemScalarNode) insert((SequenceStorageNodesFactory.InitializeNativeItemScalarNodeGen.create()));
                    setItemNode__ = Objects.requireNonNull(setItemNode__, "Specialization 'doNative(PythonAbstractNativeObject, long, Object, GetNativeTupleStorage, InitializeNativeItemScalarNode)' cache 'setItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    native_setItemNode_ = setItemNode__;
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNative(PythonAbstractNativeObject, long, Object, GetNativeTupleStorage, InitializeNativeItemScalarNode) */;
                    return doNative(arg0Value_1, arg1Value_, arg2Value, asNativeStorage__, setItemNode__);
                }
            }
            // Non-Long index or an unknown object type; bit 2 lets later calls of this shape stay
            // on the fast path.
            this.state_0_ = state_0 = state_0 | 0b100 /* add-active fallback(Object, Object, Object) */;
            return fallback(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Cost derived from how many of the three bits are set: none, exactly one, or several.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active  */) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextTupleBuiltins._PyTuple_SET_ITEM create() {
            return new _PyTuple_SET_ITEMNodeGen();
        }

        /**
         * Holder for the managed case. Its unsafe-accessed fields are read and written through the
         * static updaters above rather than by name in this class.
         */
        @GeneratedBy(PythonCextTupleBuiltins._PyTuple_SET_ITEM.class)
        @DenyReplace
        private static final class ManagedData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Packed state of the inlined generalization node: bits 0 to 21 and 22 to 23.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int managed_state_0_;
            /**
             * Packed state of the inlined initializer node, bits 0 to 14.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int managed_state_1_;
            /**
             * Three object slots that the generalization node fills through its ReferenceField
             * handles.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object managed_generalizationNode__field2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object managed_generalizationNode__field3_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object managed_generalizationNode__field4_;
            /**
             * Child slots of the initializer node. They are marked as children so that nodes
             * stored in them are part of the tree.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node managed_setItemNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node managed_setItemNode__field2_;
            /**
             * Profile created in executeAndSpecialize before the holder is published.
             */
            @CompilerDirectives.CompilationFinal ConditionProfile generalizedProfile_;

            ManagedData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Lookup with private access to this class, so the static field handles can reach the
             * private fields above.
             */
            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Reads a tuple item by index for a managed PTuple or a native tuple object. It passes a
     * shared value-promotion node and up to three static inlined nodes to the chosen case; other
     * argument combinations go to the fallback.
     */
    @GeneratedBy(PythonCextTupleBuiltins.PyTuple_GetItem.class)
    public static final class PyTuple_GetItemNodeGen extends PythonCextTupleBuiltins.PyTuple_GetItem {

        /**
         * Updater for pTuple_state_0_, which is split between the generalization and get-item
         * nodes of the PTuple case.
         */
        private static final InlineSupport.StateField P_TUPLE__PY_TUPLE__GET_ITEM_P_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(PTupleData.lookup(), "pTuple_state_0_");
        /**
         * Updater for pTuple_state_1_, used only by the PTuple set-item node.
         */
        private static final InlineSupport.StateField P_TUPLE__PY_TUPLE__GET_ITEM_P_TUPLE_STATE_1_UPDATER = InlineSupport.StateField.create(PTupleData.lookup(), "pTuple_state_1_");
        /**
         * Updater for native_state_0_, split between the native set-item and get-item nodes.
         */
        private static final InlineSupport.StateField NATIVE__PY_TUPLE__GET_ITEM_NATIVE_STATE_0_UPDATER = InlineSupport.StateField.create(NativeData.lookup(), "native_state_0_");
        /**
         * Generalization state takes bits 0 to 21 and 22 to 23 of pTuple_state_0_, together with
         * three object fields of PTupleData.
         */
        private static final SequenceStorageNodes.ListGeneralizationNode INLINED_P_TUPLE_GENERALIZATION_NODE_ = SequenceStorageNodesFactory.ListGeneralizationNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.ListGeneralizationNode.class, P_TUPLE__PY_TUPLE__GET_ITEM_P_TUPLE_STATE_0_UPDATER.subUpdater(0, 22), P_TUPLE__PY_TUPLE__GET_ITEM_P_TUPLE_STATE_0_UPDATER.subUpdater(22, 2), InlineSupport.ReferenceField.create(PTupleData.lookup(), "pTuple_generalizationNode__field2_", Object.class), InlineSupport.ReferenceField.create(PTupleData.lookup(), "pTuple_generalizationNode__field3_", Object.class), InlineSupport.ReferenceField.create(PTupleData.lookup(), "pTuple_generalizationNode__field4_", Object.class)));
        /**
         * Set-item node for the PTuple case; its state is bits 0 to 14 of pTuple_state_1_ plus two
         * child fields.
         */
        private static final SequenceStorageNodes.SetItemScalarNode INLINED_P_TUPLE_SET_ITEM_NODE_ = SequenceStorageNodesFactory.SetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.SetItemScalarNode.class, P_TUPLE__PY_TUPLE__GET_ITEM_P_TUPLE_STATE_1_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(PTupleData.lookup(), "pTuple_setItemNode__field1_", Node.class), InlineSupport.ReferenceField.create(PTupleData.lookup(), "pTuple_setItemNode__field2_", Node.class)));
        /**
         * Get-item node for the PTuple case. It uses bits 24 to 31, the eight bits left after the
         * generalization node's 24, so pTuple_state_0_ is fully used.
         */
        private static final SequenceStorageNodes.GetItemScalarNode INLINED_P_TUPLE_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, P_TUPLE__PY_TUPLE__GET_ITEM_P_TUPLE_STATE_0_UPDATER.subUpdater(24, 8), InlineSupport.ReferenceField.create(PTupleData.lookup(), "pTuple_getItemNode__field1_", Node.class)));
        /**
         * Native set-item state occupies bits 0 to 14 of native_state_0_.
         */
        private static final SequenceStorageNodes.SetItemScalarNode INLINED_NATIVE_SET_ITEM_NODE_ = SequenceStorageNodesFactory.SetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.SetItemScalarNode.class, NATIVE__PY_TUPLE__GET_ITEM_NATIVE_STATE_0_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(NativeData.lookup(), "native_setItemNode__field1_", Node.class), InlineSupport.ReferenceField.create(NativeData.lookup(), "native_setItemNode__field2_", Node.class)));
        /**
         * Native get-item state starts at bit 15 for eight bits, right after the set-item range,
         * so the two never overlap.
         */
        private static final SequenceStorageNodes.GetItemScalarNode INLINED_NATIVE_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, NATIVE__PY_TUPLE__GET_ITEM_NATIVE_STATE_0_UPDATER.subUpdater(15, 8), InlineSupport.ReferenceField.create(NativeData.lookup(), "native_getItemNode__field1_", Node.class)));

        /**
         * Bit 0 marks doPTuple, bit 1 doNative and bit 2 the fallback.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Shared between doPTuple and doNative. Whichever case activates first creates it, and the
         * other reuses the same instance.
         */
        @Node.Child private PythonCextBuiltins.PromoteBorrowedValue promote;
        /**
         * Holder for the PTuple case; it is the inlining target for the three PTuple inlined
         * nodes.
         */
        @Node.Child private PTupleData pTuple_cache;
        /**
         * Holder for the native case. It carries the storage child and the state of the two native
         * inlined nodes.
         */
        @Node.Child private NativeData native_cache;

        private PyTuple_GetItemNodeGen() {
        }

        /**
         * Lets the active fallback take a call only if no specific case that is still inactive
         * could handle it; a Long index with a PTuple or a native object whose bit is clear
         * returns false.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
            if (arg1Value instanceof Long) {
                if ((state_0 & 0b1) == 0 /* is-not-active doPTuple(PTuple, long, Node, PromoteBorrowedValue, ListGeneralizationNode, SetItemScalarNode, GetItemScalarNode) */ && arg0Value instanceof PTuple) {
                    return false;
                }
                if ((state_0 & 0b10) == 0 /* is-not-active doNative(PythonAbstractNativeObject, long, Node, GetNativeTupleStorage, PromoteBorrowedValue, SetItemScalarNode, GetItemScalarNode) */ && arg0Value instanceof PythonAbstractNativeObject) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Generic entry point: tries doPTuple, then doNative, then the fallback, requiring each
         * case's bit and argument types.
         */
        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // A clear mask of 0b11 skips both type checks; the Long index test is shared by
                // the two specific cases.
                if ((state_0 & 0b11) != 0 /* is-active doPTuple(PTuple, long, Node, PromoteBorrowedValue, ListGeneralizationNode, SetItemScalarNode, GetItemScalarNode) || doNative(PythonAbstractNativeObject, long, Node, GetNativeTupleStorage, PromoteBorrowedValue, SetItemScalarNode, GetItemScalarNode) */ && arg1Value instanceof Long) {
                    long arg1Value_ = (long) arg1Value;
                    if ((state_0 & 0b1) != 0 /* is-active doPTuple(PTuple, long, Node, PromoteBorrowedValue, ListGeneralizationNode, SetItemScalarNode, GetItemScalarNode) */ && arg0Value instanceof PTuple) {
                        PTuple arg0Value_ = (PTuple) arg0Value;
                        PTupleData s3_ = pTuple_cache;
                        if (s3_ != null) {
                            // promote is published separately from pTuple_cache, so both are
                            // checked before the fast path uses them.
                            PythonCextBuiltins.PromoteBorrowedValue promote_ = this.promote;
                            if (promote_ != null) {
                                return doPTuple(arg0Value_, arg1Value_, s3_, promote_, INLINED_P_TUPLE_GENERALIZATION_NODE_, INLINED_P_TUPLE_SET_ITEM_NODE_, INLINED_P_TUPLE_GET_ITEM_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doNative(PythonAbstractNativeObject, long, Node, GetNativeTupleStorage, PromoteBorrowedValue, SetItemScalarNode, GetItemScalarNode) */ && arg0Value instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                        // The native holder carries asNativeStorage_, which is passed along with
                        // the holder itself as the inlining target.
                        NativeData s4_ = native_cache;
                        if (s4_ != null) {
                            PythonCextBuiltins.PromoteBorrowedValue promote_1 = this.promote;
                            if (promote_1 != null) {
                                // s4_ is both the inlining target of the native inlined nodes and
                                // the owner of the storage child.
                                return doNative(arg0Value_1, arg1Value_, s4_, s4_.asNativeStorage_, promote_1, INLINED_NATIVE_SET_ITEM_NODE_, INLINED_NATIVE_GET_ITEM_NODE_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active fallback(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                    return fallback(arg0Value, arg1Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Typed entry point for callers that already hold a PTuple and a primitive index. Since
         * the arguments are already typed, it tests only the doPTuple and fallback bits.
         */
        @Override
        public Object execute(PTuple arg0Value, long arg1Value) {
            int state_0 = state_0_;
            // Mask 0b101 covers doPTuple and fallback. The doNative bit is left out because this
            // overload never tests for a native object.
            if ((state_0 & 0b101) != 0 /* is-active doPTuple(PTuple, long, Node, PromoteBorrowedValue, ListGeneralizationNode, SetItemScalarNode, GetItemScalarNode) || fallback(Object, Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active doPTuple(PTuple, long, Node, PromoteBorrowedValue, ListGeneralizationNode, SetItemScalarNode, GetItemScalarNode) */) {
                    PTupleData s3_ = pTuple_cache;
                    if (s3_ != null) {
                        PythonCextBuiltins.PromoteBorrowedValue promote_ = this.promote;
                        if (promote_ != null) {
                            return doPTuple(arg0Value, arg1Value, s3_, promote_, INLINED_P_TUPLE_GENERALIZATION_NODE_, INLINED_P_TUPLE_SET_ITEM_NODE_, INLINED_P_TUPLE_GET_ITEM_NODE_);
                        }
                    }
                }
                // The guard still has to be consulted: if doPTuple is not active, a PTuple must be
                // specialized rather than taken by the fallback.
                if ((state_0 & 0b100) != 0 /* is-active fallback(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                    return fallback(arg0Value, arg1Value);
                }
            }
            // The typed arguments are boxed into Object when they are passed to the generic
            // specialization routine.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Slow path. Each specific case builds its holder, obtains or creates the shared promotion
         * node, publishes the holder, sets its bit and runs.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (arg1Value instanceof Long) {
                long arg1Value_ = (long) arg1Value;
                // Set to the new holder only in the PTuple branch; it becomes the inlining target
                // for the three PTuple inlined nodes.
                Node inliningTarget_ = null;
                if (arg0Value instanceof PTuple) {
                    PTuple arg0Value_ = (PTuple) arg0Value;
                    // The new holder is adopted before the promotion node may be inserted beneath
                    // it.
                    PTupleData s3_ = ((PTupleData) insert(new PTupleData()));
                    inliningTarget_ = s3_;
                    // Reuses a promotion node created earlier by the native case, so both cases
                    // share one instance.
                    PythonCextBuiltins.PromoteBorrowedValue promote__shared = this.promote;
                    PythonCextBuiltins.PromoteBorrowedValue promote_;
                    if (promote__shared != null) {
                        promote_ = promote__shared;
                    } else {
                        // A new promotion node is adopted by the holder rather than by this node,
                        // although it is also stored in this.promote below.
                        promote_ = (PythonCextBuiltins.PromoteBorrowedValue) s3_.insert((PythonCextBuiltinsFactory.PromoteBorrowedValueNodeGen.create()));
                        // A null here would look like the uninitialized shared slot, so a null
                        // result from the creator is rejected at once.
                        if (promote_ == null) {
                            throw new IllegalStateException("Specialization 'doPTuple(PTuple, long, Node, PromoteBorrowedValue, ListGeneralizationNode, SetItemScalarNode, GetItemScalarNode)' contains a shared cache with name '" + "promoteNode" + "' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Only the first creator stores the shared node; a later activation keeps the
                    // existing one.
                    if (promote == null) {
                        promote = promote_;
                    }
                    // Fence before publishing, so a reader of pTuple_cache sees the holder and the
                    // shared node fully set.
                    VarHandle.storeStoreFence();
                    pTuple_cache = s3_;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doPTuple(PTuple, long, Node, PromoteBorrowedValue, ListGeneralizationNode, SetItemScalarNode, GetItemScalarNode) */;
                    return doPTuple(arg0Value_, arg1Value_, inliningTarget_, promote_, INLINED_P_TUPLE_GENERALIZATION_NODE_, INLINED_P_TUPLE_SET_ITEM_NODE_, INLINED_P_TUPLE_GET_ITEM_NODE_);
                }
                // Set only when the native branch is taken; it then refers to the native holder.
                Node inliningTarget_1 = null;
                if (arg0Value instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                    // Native holder, inserted before its children so that they belong to the
                    // holder's subtree.
                    NativeData s4_ = ((NativeData) insert(new NativeData()));
                    inliningTarget_1 = s4_;
                    // The storage child lives in the holder, unlike in the set-item nodes where it
                    // is a field of the outer node.
                    TupleNodes.GetNativeTupleStorage asNativeStorage__ = (TupleNodes.GetNativeTupleStorage) s4_.insert((TupleNodesFactory.GetNativeTupleStorageNodeGen.create()));
                    asNativeStorage__ = Objects.requireNonNull(asNativeStorage__, "Specialization 'doNative(PythonAbstractNativeObject, long, Node, GetNativeTupleStorage, PromoteBorrowedValue, SetItemScalarNode, GetItemScalarNode)' cache 'asNativeStorage' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Stored before publication, so the fast path can read s4_.asNativeStorage_
                    // without a separate null check.
                    s4_.asNativeStorage_ = asNativeStorage__;
                    // Same sharing rule as in the PTuple branch: the promotion node is reused if
                    // it is already present.
                    PythonCextBuiltins.PromoteBorrowedValue promote_1_shared = this.promote;
                    PythonCextBuiltins.PromoteBorrowedValue promote_1;
                    if (promote_1_shared != null) {
                        promote_1 = promote_1_shared;
                    } else {
                        promote_1 = (PythonCextBuiltins.PromoteBorrowedValue) s4_.insert((PythonCextBuiltinsFactory.PromoteBorrowedValueNodeGen.create()));
                        if (promote_1 == null) {
                            throw new IllegalStateException("Specialization 'doNative(PythonAbstractNativeObject, long, Node, GetNativeTupleStorage, PromoteBorrowedValue, SetItemScalarNode, GetItemScalarNode)' contains a shared cache with name '" + "promoteNode" + "' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Keeps the first promotion node stored; for example, if doPTuple ran first,
                    // this branch reuses that node and leaves the field as it is.
                    if (promote == null) {
                        promote = promote_1;
                    }
                    // Ensures the native holder and its storage child are visible before
                    // native_cache refers to them.
                    VarHandle.storeStoreFence();
                    native_cache = s4_;
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNative(PythonAbstractNativeObject, long, Node, GetNativeTupleStorage, PromoteBorrowedValue, SetItemScalarNode, GetItemScalarNode) */;
                    return doNative(arg0Value_1, arg1Value_, inliningTarget_1, asNativeStorage__, promote_1, INLINED_NATIVE_SET_ITEM_NODE_, INLINED_NATIVE_GET_ITEM_NODE_);
                }
            }
            // Non-Long index or an unknown object type; the call is handled by the fallback, and
            // bit 2 keeps later ones of this shape on the fast path.
            this.state_0_ = state_0 = state_0 | 0b100 /* add-active fallback(Object, Object) */;
            return fallback(arg0Value, arg1Value);
        }

        /**
         * Cost from the three case bits: zero means uninitialized, one set bit monomorphic, more
         * polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active  */) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextTupleBuiltins.PyTuple_GetItem create() {
            return new PyTuple_GetItemNodeGen();
        }

        /**
         * Holder for the PTuple case; it keeps only the fields driven through the static
         * inlined-node handles.
         */
        @DenyReplace
        @GeneratedBy(PythonCextTupleBuiltins.PyTuple_GetItem.class)
        private static final class PTupleData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * pTuple_state_0_ holds generalization bits 0 to 23 and get-item bits 24 to 31.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pTuple_state_0_;
            /**
             * pTuple_state_1_ holds the 15 state bits of the PTuple set-item node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pTuple_state_1_;
            /**
             * Object slots of the inlined generalization node, accessed through ReferenceField
             * handles only.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object pTuple_generalizationNode__field2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object pTuple_generalizationNode__field3_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object pTuple_generalizationNode__field4_;
            /**
             * Child slots of the PTuple set-item node, marked as children so that stored nodes are
             * part of the tree.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pTuple_setItemNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pTuple_setItemNode__field2_;
            /**
             * Single child slot of the PTuple get-item node.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pTuple_getItemNode__field1_;

            PTupleData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Private lookup used by the static handles to reach this holder's private fields.
             */
            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Holder for the native case, carrying the storage child and the state of the native
         * inlined set-item and get-item nodes.
         */
        @DenyReplace
        @GeneratedBy(PythonCextTupleBuiltins.PyTuple_GetItem.class)
        private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0 to 14 belong to the native set-item node and bits 15 to 22 to the native
             * get-item node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int native_state_0_;
            /**
             * Storage child created and stored before the holder is published in native_cache.
             */
            @Node.Child TupleNodes.GetNativeTupleStorage asNativeStorage_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node native_setItemNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node native_setItemNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node native_getItemNode__field1_;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Private lookup for the static handles that target the fields above.
             */
            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Returns the size of its argument through a single static inlined size node, with no case
     * dispatch of its own.
     */
    @GeneratedBy(PythonCextTupleBuiltins.PyTuple_Size.class)
    static final class PyTuple_SizeNodeGen extends PythonCextTupleBuiltins.PyTuple_Size {

        /**
         * Updater for this node's own state_0_, since the inlined node keeps its state directly in
         * the outer node.
         */
        private static final InlineSupport.StateField STATE_0_PyTuple_Size_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The size node uses bits 0 to 2 of state_0_ and two child fields of this node; this node
         * passes itself as the inlining target.
         */
        private static final PyTupleSizeNode INLINED_PY_TUPLE_SIZE_NODE_ = PyTupleSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyTupleSizeNode.class, STATE_0_PyTuple_Size_UPDATER.subUpdater(0, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyTupleSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyTupleSizeNode__field2_", Node.class)));

        /**
         * Holds only the inlined size node's state; this class does not use it to track cases.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node pyTupleSizeNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node pyTupleSizeNode__field2_;

        private PyTuple_SizeNodeGen() {
        }

        /**
         * Each call goes straight to size. Any type checks happen inside size and the inlined
         * node.
         */
        @Override
        public Object execute(Object arg0Value) {
            Node inliningTarget_ = this;
            return size(arg0Value, inliningTarget_, INLINED_PY_TUPLE_SIZE_NODE_);
        }

        /**
         * Always MONOMORPHIC, because this node has one path and keeps no case bits of its own.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextTupleBuiltins.PyTuple_Size create() {
            return new PyTuple_SizeNodeGen();
        }
    }

    /**
     * Slices a tuple between two bounds. It has cases for a PTuple and for a native tuple object,
     * sharing one get-item child and a static inlined slice builder, plus a fallback.
     */
    @GeneratedBy(PythonCextTupleBuiltins.PyTuple_GetSlice.class)
    static final class PyTuple_GetSliceNodeGen extends PythonCextTupleBuiltins.PyTuple_GetSlice {

        /**
         * Updater for state_0_; bits 3 to 7 are lent to the inlined slice builder.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The slice builder's state is bits 3 to 7 of state_0_ plus newSlice_field1_, so bits 0 to
         * 2 stay free for the case bits.
         */
        private static final PySliceNew INLINED_NEW_SLICE = PySliceNewNodeGen.inline(InlineSupport.InlineTarget.create(PySliceNew.class, STATE_0_UPDATER.subUpdater(3, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "newSlice_field1_", Node.class)));

        /**
         * Bits 0 to 2 mark getSlice, doNative and the fallback; the upper bits belong to the slice
         * builder.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Get-item child shared by getSlice and doNative; the first of the two cases to activate
         * creates it.
         */
        @Node.Child private SequenceStorageNodes.GetItemNode getItem;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node newSlice_field1_;
        /**
         * Storage child used only by doNative.
         */
        @Node.Child private TupleNodes.GetNativeTupleStorage native_asNativeStorage_;

        private PyTuple_GetSliceNodeGen() {
        }

        /**
         * Unlike the index-based nodes, this guard ignores the bound arguments: false whenever a
         * PTuple or a native object reaches a case that is not yet active.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value, Object arg2Value) {
            if ((state_0 & 0b1) == 0 /* is-not-active getSlice(PTuple, Object, Object, Node, GetItemNode, PySliceNew) */ && arg0Value instanceof PTuple) {
                return false;
            }
            if ((state_0 & 0b10) == 0 /* is-not-active doNative(PythonAbstractNativeObject, Object, Object, Node, GetItemNode, PySliceNew, GetNativeTupleStorage) */ && arg0Value instanceof PythonAbstractNativeObject) {
                return false;
            }
            return true;
        }

        /**
         * Fast path: checks the PTuple case, then the native case, then the fallback, each
         * requiring its bit, and the specific cases their cached children.
         */
        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            // Masks with 0b111, because bits 3 and up of state_0_ are the slice builder's state
            // and must not count as active cases.
            if ((state_0 & 0b111) != 0 /* is-active getSlice(PTuple, Object, Object, Node, GetItemNode, PySliceNew) || doNative(PythonAbstractNativeObject, Object, Object, Node, GetItemNode, PySliceNew, GetNativeTupleStorage) || fallback(Object, Object, Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active getSlice(PTuple, Object, Object, Node, GetItemNode, PySliceNew) */ && arg0Value instanceof PTuple) {
                    PTuple arg0Value_ = (PTuple) arg0Value;
                    SequenceStorageNodes.GetItemNode getItem_ = this.getItem;
                    if (getItem_ != null) {
                        // This node itself is the inlining target, because the slice builder's
                        // fields are declared here.
                        Node inliningTarget = this;
                        return getSlice(arg0Value_, arg1Value, arg2Value, inliningTarget, getItem_, INLINED_NEW_SLICE);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doNative(PythonAbstractNativeObject, Object, Object, Node, GetItemNode, PySliceNew, GetNativeTupleStorage) */ && arg0Value instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                    SequenceStorageNodes.GetItemNode getItem_1 = this.getItem;
                    if (getItem_1 != null) {
                        TupleNodes.GetNativeTupleStorage asNativeStorage__ = native_asNativeStorage_;
                        if (asNativeStorage__ != null) {
                            Node inliningTarget = this;
                            return doNative(arg0Value_1, arg1Value, arg2Value, inliningTarget, getItem_1, INLINED_NEW_SLICE, asNativeStorage__);
                        }
                    }
                }
                // Fallback runs only for objects of neither tuple type, or for a tuple type whose
                // case is already active.
                if ((state_0 & 0b100) != 0 /* is-active fallback(Object, Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value)) {
                    return fallback(arg0Value, arg1Value, arg2Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Slow path: tests PTuple before PythonAbstractNativeObject. Both cases reuse or create
         * the shared get-item node, and the native case also adds its storage child.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            // Bound arguments are not type-checked here; only the tuple argument selects the case.
            if (arg0Value instanceof PTuple) {
                PTuple arg0Value_ = (PTuple) arg0Value;
                inliningTarget = this;
                SequenceStorageNodes.GetItemNode getItem__shared = this.getItem;
                SequenceStorageNodes.GetItemNode getItem_;
                if (getItem__shared != null) {
                    getItem_ = getItem__shared;
                } else {
                    // Creates the shared get-item node through createForTuple, adopted directly by
                    // this node.
                    getItem_ = (SequenceStorageNodes.GetItemNode) insert((SequenceStorageNodes.GetItemNode.createForTuple()));
                    if (getItem_ == null) {
                        throw new IllegalStateException("Specialization 'getSlice(PTuple, Object, Object, Node, GetItemNode, PySliceNew)' contains a shared cache with name '" + "getItemNode" + "' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Publishes the shared child only if no case has stored one yet, with a fence so
                // that it is fully built first.
                if (getItem == null) {
                    VarHandle.storeStoreFence();
                    getItem = getItem_;
                }
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active getSlice(PTuple, Object, Object, Node, GetItemNode, PySliceNew) */;
                return getSlice(arg0Value_, arg1Value, arg2Value, inliningTarget, getItem_, INLINED_NEW_SLICE);
            }
            // Set only in the native branch, where it refers to this node.
            Node inliningTarget_1 = null;
            if (arg0Value instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                inliningTarget_1 = this;
                SequenceStorageNodes.GetItemNode getItem_1_shared = this.getItem;
                SequenceStorageNodes.GetItemNode getItem_1;
                if (getItem_1_shared != null) {
                    getItem_1 = getItem_1_shared;
                } else {
                    getItem_1 = (SequenceStorageNodes.GetItemNode) insert((SequenceStorageNodes.GetItemNode.createForTuple()));
                    if (getItem_1 == null) {
                        throw new IllegalStateException("Specialization 'doNative(PythonAbstractNativeObject, Object, Object, Node, GetItemNode, PySliceNew, GetNativeTupleStorage)' contains a shared cache with name '" + "getItemNode" + "' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (getItem == null) {
                    VarHandle.storeStoreFence();
                    getItem = getItem_1;
                }
                // The native storage child is created on every activation of doNative, separately
                // from the shared get-item node.
                TupleNodes.GetNativeTupleStorage asNativeStorage__ = (TupleNodes.GetNativeTupleStorage) insert((TupleNodesFactory.GetNativeTupleStorageNodeGen.create()));
                asNativeStorage__ = Objects.requireNonNull(asNativeStorage__, "Specialization 'doNative(PythonAbstractNativeObject, Object, Object, Node, GetItemNode, PySliceNew, GetNativeTupleStorage)' cache 'asNativeStorage' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                native_asNativeStorage_ = asNativeStorage__;
                // The bit is set after both children are stored, so the fast path's null checks
                // pass once it sees the bit.
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNative(PythonAbstractNativeObject, Object, Object, Node, GetItemNode, PySliceNew, GetNativeTupleStorage) */;
                return doNative(arg0Value_1, arg1Value, arg2Value, inliningTarget_1, getItem_1, INLINED_NEW_SLICE, asNativeStorage__);
            }
            // Any object that is neither a PTuple nor a native object ends here; its later calls
            // are served by the fallback guard on the fast path.
            this.state_0_ = state_0 = state_0 | 0b100 /* add-active fallback(Object, Object, Object) */;
            return fallback(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Cost counts only bits 0 to 2, since the higher bits of state_0_ belong to the inlined
         * slice builder.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b111) == 0 /* is-not-active  */) {
                return NodeCost.UNINITIALIZED;
            }
            // Single-bit test on the masked bits. Example: state 0b101000 masks to 0 and counts as
            // uninitialized; 0b001010 masks to 0b010, which is monomorphic.
            if ((((state_0 & 0b111) & (((state_0 & 0b111) - 1))) == 0) /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextTupleBuiltins.PyTuple_GetSlice create() {
            return new PyTuple_GetSliceNodeGen();
        }
    }
}
