/*
 * Sorts a SequenceStorage in place by picking among specialized paths, chosen by the storage's
 * concrete class and by whether the key argument is PNone. It records the paths that have run in a
 * bit set, so later calls can take them directly. execute checks the active bits in a fixed order;
 * when none fits, it drops to the interpreter and calls executeAndSpecialize, which picks the
 * first path that fits, records its bit, creates any cached helper nodes and runs it. The
 * callContext and callNode children are shared: whichever path needs them first creates them, and
 * later paths reuse them. Two holder nodes keep per-path profile and helper state, which static
 * inlined objects read through field handles.
 */
package com.oracle.graal.python.builtins.objects.common;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.GetItemScalarNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.SetItemScalarNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory.GetItemScalarNodeGen;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory.SetItemScalarNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.runtime.ExecutionContext;
import com.oracle.graal.python.runtime.sequence.storage.BoolSequenceStorage;
import com.oracle.graal.python.runtime.sequence.storage.DoubleSequenceStorage;
import com.oracle.graal.python.runtime.sequence.storage.EmptySequenceStorage;
import com.oracle.graal.python.runtime.sequence.storage.IntSequenceStorage;
import com.oracle.graal.python.runtime.sequence.storage.LongSequenceStorage;
import com.oracle.graal.python.runtime.sequence.storage.ObjectSequenceStorage;
import com.oracle.graal.python.runtime.sequence.storage.SequenceStorage;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.IntField;
import com.oracle.truffle.api.dsl.InlineSupport.LongField;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedCountingConditionProfile;
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.VarHandle;

/**
 * Holds only the nested node class and serves as the outer container for
 * SortSequenceStorageNodeGen.
 */
@GeneratedBy(SortNodes.class)
public final class SortNodesFactory {

    /**
     * Concrete node for SortNodes.SortSequenceStorageNode; instances come only from create(),
     * since the constructor is private.
     */
    @GeneratedBy(SortNodes.SortSequenceStorageNode.class)
    public static final class SortSequenceStorageNodeGen extends SortNodes.SortSequenceStorageNode {

        /**
         * Handles onto the int state words of the two holder nodes; the inlined profiles and
         * helper nodes below carve bit slices out of these words, so those slices must not
         * overlap.
         */
        private static final StateField SORT_OBJ_SEQ_STORAGE__SORT_SEQUENCE_STORAGE_NODE_SORT_OBJ_SEQ_STORAGE_STATE_0_UPDATER = StateField.create(SortObjSeqStorageData.lookup_(), "sortObjSeqStorage_state_0_");
        private static final StateField FALLBACK__SORT_SEQUENCE_STORAGE_NODE_FALLBACK_STATE_0_UPDATER = StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        /**
         * Condition profile for the string-only check, stored in bits 0 and 1 of
         * sortObjSeqStorage_state_0_ (offset 0, length 2).
         */
        private static final InlinedConditionProfile INLINED_SORT_OBJ_SEQ_STORAGE_IS_STRING_ONLY_PROFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, SORT_OBJ_SEQ_STORAGE__SORT_SEQUENCE_STORAGE_NODE_SORT_OBJ_SEQ_STORAGE_STATE_0_UPDATER.subUpdater(0, 2)));
        /**
         * Loop profile that keeps its data in the holder's long field0 and int field1 instead of
         * in fields of its own.
         */
        private static final InlinedLoopConditionProfile INLINED_SORT_OBJ_SEQ_STORAGE_IS_STRING_ONLY_LOOP_PROFILE_ = InlinedLoopConditionProfile.inline(InlineTarget.create(InlinedLoopConditionProfile.class, LongField.create(SortObjSeqStorageData.lookup_(), "sortObjSeqStorage_isStringOnlyLoopProfile__field0_"), IntField.create(SortObjSeqStorageData.lookup_(), "sortObjSeqStorage_isStringOnlyLoopProfile__field1_")));
        /**
         * Counting profile that keeps its two counters in two int fields of the same holder.
         */
        private static final InlinedCountingConditionProfile INLINED_SORT_OBJ_SEQ_STORAGE_IS_STRING_ONLY_BREAK_PROFILE_ = InlinedCountingConditionProfile.inline(InlineTarget.create(InlinedCountingConditionProfile.class, IntField.create(SortObjSeqStorageData.lookup_(), "sortObjSeqStorage_isStringOnlyBreakProfile__field0_"), IntField.create(SortObjSeqStorageData.lookup_(), "sortObjSeqStorage_isStringOnlyBreakProfile__field1_")));
        /**
         * GetItemScalarNode keeps its state in bits 0 to 7 of fallback_state_0_ plus one reference
         * field; SetItemScalarNode uses the next 15 bits (8 through 22) and two reference fields,
         * so the two ranges sit side by side without sharing bits.
         */
        private static final GetItemScalarNode INLINED_FALLBACK_GET_ITEM_SCALAR_NODE_ = GetItemScalarNodeGen.inline(InlineTarget.create(GetItemScalarNode.class, FALLBACK__SORT_SEQUENCE_STORAGE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 8), ReferenceField.create(FallbackData.lookup_(), "fallback_getItemScalarNode__field1_", Node.class)));
        private static final SetItemScalarNode INLINED_FALLBACK_SET_ITEM_SCALAR_NODE_ = SetItemScalarNodeGen.inline(InlineTarget.create(SetItemScalarNode.class, FALLBACK__SORT_SEQUENCE_STORAGE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(8, 15), ReferenceField.create(FallbackData.lookup_(), "fallback_setItemScalarNode__field1_", Node.class), ReferenceField.create(FallbackData.lookup_(), "fallback_setItemScalarNode__field2_", Node.class)));

        /**
         * Bit set of activated paths: bit 0 empty storage, bits 1 to 4 bool, int, long and double
         * storage with a PNone key, bit 5 object storage with a PNone key, bit 6 object storage
         * with any other key, bit 7 the catch-all path. Bits are only ever added, never cleared.
         */
        @CompilationFinal private int state_0_;

        /**
         * Shared by both object-storage paths and the catch-all path; created by whichever of them
         * specializes first and left in place afterwards.
         */
        @Child private ExecutionContext.CallContext callContext;
        /**
         * Shared in the same way by the keyed object-storage path and the catch-all path.
         */
        @Child private CallNode callNode;

        /**
         * Published only after its contents are set up, so a non-null value means the bit 5 path
         * can run.
         */
        @Child private SortObjSeqStorageData sortObjSeqStorage_cache;
        /**
         * Holder for the catch-all path's inlined GetItemScalarNode and SetItemScalarNode state;
         * it is non-null once bit 7 has been set.
         */
        @Child private FallbackData fallback_cache;

        private SortSequenceStorageNodeGen() {
        }

        /**
         * Decides whether the catch-all path may take these arguments. It returns false whenever a
         * narrower path that is not yet active would accept them, so the call falls through to
         * executeAndSpecialize, which activates that narrower path instead. Example: with state
         * 0b10000000 and an IntSequenceStorage with a PNone key, bit 2 is clear, so it returns
         * false and the int sort gets activated.
         */
        private boolean fallbackGuard_(int state_0, SequenceStorage arg0Value, Object arg1Value, boolean arg2Value) {
            if ((state_0 & 0b1) == 0 /* is-not doEmpty(EmptySequenceStorage, Object, boolean) */ && arg0Value instanceof EmptySequenceStorage) {
                return false;
            }
            // The typed-storage paths and the bit 5 path only apply when the key is PNone, so
            // their checks sit inside this branch.
            if (arg1Value instanceof PNone) {
                if ((state_0 & 0b10) == 0 /* is-not sort(BoolSequenceStorage, PNone, boolean) */ && arg0Value instanceof BoolSequenceStorage) {
                    return false;
                }
                if ((state_0 & 0b100) == 0 /* is-not sort(IntSequenceStorage, PNone, boolean) */ && arg0Value instanceof IntSequenceStorage) {
                    return false;
                }
                if ((state_0 & 0b1000) == 0 /* is-not sort(LongSequenceStorage, PNone, boolean) */ && arg0Value instanceof LongSequenceStorage) {
                    return false;
                }
                if ((state_0 & 0b10000) == 0 /* is-not sort(DoubleSequenceStorage, PNone, boolean) */ && arg0Value instanceof DoubleSequenceStorage) {
                    return false;
                }
                if ((state_0 & 0b100000) == 0 /* is-not sortObjSeqStorage(VirtualFrame, ObjectSequenceStorage, PNone, boolean, ...) */ && arg0Value instanceof ObjectSequenceStorage) {
                    return false;
                }
            }
            // Object storage with a non-PNone key belongs to the bit 6 path, unless that path is
            // already active.
            if ((state_0 & 0b1000000) == 0 /* is-not sort(VirtualFrame, ObjectSequenceStorage, Object, boolean, CallNode, CallContext) */ && arg0Value instanceof ObjectSequenceStorage && !(PGuards.isPNone(arg1Value))) {
                return false;
            }
            return true;
        }

        /**
         * Fast path: tries each active path in the same order executeAndSpecialize uses and
         * returns after the first one that fits. The boolean argument is passed through unchanged
         * to every path.
         */
        @Override
        public void execute(VirtualFrame frameValue, SequenceStorage arg0Value, Object arg1Value, boolean arg2Value) {
            int state_0 = state_0_;
            // A zero state means nothing has been activated yet, so every check is skipped and the
            // call goes straight to specialization.
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active doEmpty(EmptySequenceStorage, Object, boolean) */  && arg0Value instanceof EmptySequenceStorage) {
                    EmptySequenceStorage arg0Value_ = (EmptySequenceStorage) arg0Value;
                    doEmpty(arg0Value_, arg1Value, arg2Value);
                    return;
                }
                // The mask 0b111110 covers bits 1 to 5, which are all the paths needing a PNone
                // key, so one test skips them all for any other key.
                if ((state_0 & 0b111110) != 0 /* is-active any specialization with a PNone key */  && arg1Value instanceof PNone) {
                    PNone arg1Value_ = (PNone) arg1Value;
                    if ((state_0 & 0b10) != 0 /* is-active sort(BoolSequenceStorage, PNone, boolean) */  && arg0Value instanceof BoolSequenceStorage) {
                        BoolSequenceStorage arg0Value_1 = (BoolSequenceStorage) arg0Value;
                        sort(arg0Value_1, arg1Value_, arg2Value);
                        return;
                    }
                    if ((state_0 & 0b100) != 0 /* is-active sort(IntSequenceStorage, PNone, boolean) */  && arg0Value instanceof IntSequenceStorage) {
                        IntSequenceStorage arg0Value_2 = (IntSequenceStorage) arg0Value;
                        sort(arg0Value_2, arg1Value_, arg2Value);
                        return;
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active sort(LongSequenceStorage, PNone, boolean) */  && arg0Value instanceof LongSequenceStorage) {
                        LongSequenceStorage arg0Value_3 = (LongSequenceStorage) arg0Value;
                        sort(arg0Value_3, arg1Value_, arg2Value);
                        return;
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active sort(DoubleSequenceStorage, PNone, boolean) */  && arg0Value instanceof DoubleSequenceStorage) {
                        DoubleSequenceStorage arg0Value_4 = (DoubleSequenceStorage) arg0Value;
                        sort(arg0Value_4, arg1Value_, arg2Value);
                        return;
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active sortObjSeqStorage(VirtualFrame, ObjectSequenceStorage, PNone, boolean, ...) */  && arg0Value instanceof ObjectSequenceStorage) {
                        ObjectSequenceStorage arg0Value_5 = (ObjectSequenceStorage) arg0Value;
                        // The cached holder and the shared callContext are read into locals and
                        // checked for null; if either is still missing, the call falls through to
                        // specialization instead of using a half-built path.
                        SortObjSeqStorageData s5_ = sortObjSeqStorage_cache;
                        if (s5_ != null) {
                            ExecutionContext.CallContext callContext_ = this.callContext;
                            if (callContext_ != null) {
                                // The holder node is the inlining target, because the static
                                // profiles keep their state in its fields.
                                Node inliningTarget__ = s5_;
                                sortObjSeqStorage(frameValue, arg0Value_5, arg1Value_, arg2Value, inliningTarget__, INLINED_SORT_OBJ_SEQ_STORAGE_IS_STRING_ONLY_PROFILE_, INLINED_SORT_OBJ_SEQ_STORAGE_IS_STRING_ONLY_LOOP_PROFILE_, INLINED_SORT_OBJ_SEQ_STORAGE_IS_STRING_ONLY_BREAK_PROFILE_, callContext_);
                                return;
                            }
                        }
                    }
                }
                // This path needs both shared children and a non-PNone key; the key test comes
                // last, after the cached nodes are confirmed present.
                if ((state_0 & 0b1000000) != 0 /* is-active sort(VirtualFrame, ObjectSequenceStorage, Object, boolean, CallNode, CallContext) */  && arg0Value instanceof ObjectSequenceStorage) {
                    ObjectSequenceStorage arg0Value_1 = (ObjectSequenceStorage) arg0Value;
                    CallNode callNode_ = this.callNode;
                    if (callNode_ != null) {
                        ExecutionContext.CallContext callContext_ = this.callContext;
                        if (callContext_ != null) {
                            if (!(PGuards.isPNone(arg1Value))) {
                                sort(frameValue, arg0Value_1, arg1Value, arg2Value, callNode_, callContext_);
                                return;
                            }
                        }
                    }
                }
                // The catch-all path re-runs fallbackGuard_, so arguments that some inactive
                // narrower path would take are not sorted here.
                if ((state_0 & 0b10000000) != 0 /* is-active sort(VirtualFrame, SequenceStorage, Object, boolean, Node, CallContext, CallNode, GetItemScalarNode, SetItemScalarNode) */ ) {
                    FallbackData s7_ = fallback_cache;
                    if (s7_ != null) {
                        ExecutionContext.CallContext callContext_ = this.callContext;
                        if (callContext_ != null) {
                            CallNode callNode_ = this.callNode;
                            if (callNode_ != null) {
                                Node inliningTarget__ = s7_;
                                if (fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value)) {
                                    sort(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, callContext_, callNode_, INLINED_FALLBACK_GET_ITEM_SCALAR_NODE_, INLINED_FALLBACK_SET_ITEM_SCALAR_NODE_);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Reached when no active path fits; compiled code is invalidated because the state and
            // the children are about to change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
        }

        /**
         * Slow path: examines the arguments in the same order as execute, sets the bit of the
         * first path whose conditions hold, creates the nodes that path caches and runs it.
         * state_0_ is written before the sort is called, so the next execute sees the new path
         * even if the sort throws.
         */
        private void executeAndSpecialize(VirtualFrame frameValue, SequenceStorage arg0Value, Object arg1Value, boolean arg2Value) {
            int state_0 = state_0_;
            // Empty storage takes precedence over every other check, whatever the key is.
            if (arg0Value instanceof EmptySequenceStorage) {
                EmptySequenceStorage arg0Value_ = (EmptySequenceStorage) arg0Value;
                state_0 = state_0_ = state_0 | 0b1 /* add-active doEmpty(EmptySequenceStorage, Object, boolean) */;
                doEmpty(arg0Value_, arg1Value, arg2Value);
                return;
            }
            // Example: an IntSequenceStorage with a PNone key sets bit 2 (0b100) and calls the int
            // sort; the same storage with any other key skips this block and ends in the catch-all
            // path.
            if (arg1Value instanceof PNone) {
                PNone arg1Value_ = (PNone) arg1Value;
                if (arg0Value instanceof BoolSequenceStorage) {
                    BoolSequenceStorage arg0Value_1 = (BoolSequenceStorage) arg0Value;
                    state_0 = state_0_ = state_0 | 0b10 /* add-active sort(BoolSequenceStorage, PNone, boolean) */;
                    sort(arg0Value_1, arg1Value_, arg2Value);
                    return;
                }
                if (arg0Value instanceof IntSequenceStorage) {
                    IntSequenceStorage arg0Value_2 = (IntSequenceStorage) arg0Value;
                    state_0 = state_0_ = state_0 | 0b100 /* add-active sort(IntSequenceStorage, PNone, boolean) */;
                    sort(arg0Value_2, arg1Value_, arg2Value);
                    return;
                }
                if (arg0Value instanceof LongSequenceStorage) {
                    LongSequenceStorage arg0Value_3 = (LongSequenceStorage) arg0Value;
                    state_0 = state_0_ = state_0 | 0b1000 /* add-active sort(LongSequenceStorage, PNone, boolean) */;
                    sort(arg0Value_3, arg1Value_, arg2Value);
                    return;
                }
                if (arg0Value instanceof DoubleSequenceStorage) {
                    DoubleSequenceStorage arg0Value_4 = (DoubleSequenceStorage) arg0Value;
                    state_0 = state_0_ = state_0 | 0b10000 /* add-active sort(DoubleSequenceStorage, PNone, boolean) */;
                    sort(arg0Value_4, arg1Value_, arg2Value);
                    return;
                }
                Node inliningTarget__ = null;
                if (arg0Value instanceof ObjectSequenceStorage) {
                    ObjectSequenceStorage arg0Value_5 = (ObjectSequenceStorage) arg0Value;
                    SortObjSeqStorageData s5_;
                    // A fresh holder is inserted as a child so that its fields can serve as the
                    // storage for the three profiles.
                    s5_ = (SortObjSeqStorageData) insert(new SortObjSeqStorageData());
                    inliningTarget__ = s5_;
                    ExecutionContext.CallContext callContext__shared = this.callContext;
                    ExecutionContext.CallContext callContext_;
                    // Reuses the shared CallContext if another path already made one; otherwise it
                    // creates one under the holder and also records it in the shared field.
                    if (callContext__shared != null) {
                        callContext_ = callContext__shared;
                    } else {
                        callContext_ = (ExecutionContext.CallContext) s5_.insert(ExecutionContext.CallContext.create());
                        // A null result could not be told apart from "not yet created", so it is
                        // rejected.
                        if (callContext_ == null) {
                            throw new IllegalStateException("Specialization 'sortObjSeqStorage(VirtualFrame, ObjectSequenceStorage, PNone, boolean, Node, InlinedConditionProfile, InlinedLoopConditionProfile, InlinedCountingConditionProfile, CallContext)' contains a shared cache with name 'callContext' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (callContext == null) {
                        callContext = callContext_;
                    }
                    // The fence orders the holder's setup before the write to
                    // sortObjSeqStorage_cache, so a thread that sees the non-null cache in execute
                    // also sees its initialized contents.
                    VarHandle.storeStoreFence();
                    sortObjSeqStorage_cache = s5_;
                    state_0 = state_0_ = state_0 | 0b100000 /* add-active sortObjSeqStorage(VirtualFrame, ObjectSequenceStorage, PNone, boolean, ...) */;
                    sortObjSeqStorage(frameValue, arg0Value_5, arg1Value_, arg2Value, inliningTarget__, INLINED_SORT_OBJ_SEQ_STORAGE_IS_STRING_ONLY_PROFILE_, INLINED_SORT_OBJ_SEQ_STORAGE_IS_STRING_ONLY_LOOP_PROFILE_, INLINED_SORT_OBJ_SEQ_STORAGE_IS_STRING_ONLY_BREAK_PROFILE_, callContext_);
                    return;
                }
            }
            // Object storage with any key other than PNone goes here; the key is invoked through
            // callNode.
            if (arg0Value instanceof ObjectSequenceStorage && !(PGuards.isPNone(arg1Value))) {
                ObjectSequenceStorage arg0Value_1 = (ObjectSequenceStorage) arg0Value;
                CallNode callNode_;
                ExecutionContext.CallContext callContext_1_;
                {
                    CallNode callNode__shared = this.callNode;
                    if (callNode__shared != null) {
                        callNode_ = callNode__shared;
                    } else {
                        // The CallNode is inserted as a direct child of this node rather than of a
                        // holder, because this path has no holder.
                        callNode_ = (CallNode) insert(CallNode.create());
                        if (callNode_ == null) {
                            throw new IllegalStateException("Specialization 'sort(VirtualFrame, ObjectSequenceStorage, Object, boolean, CallNode, CallContext)' contains a shared cache with name 'callNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (callNode == null) {
                        // Fence before publishing, so a reader that finds callNode non-null sees a
                        // fully built node.
                        VarHandle.storeStoreFence();
                        callNode = callNode_;
                    }
                    ExecutionContext.CallContext callContext_1_shared = this.callContext;
                    if (callContext_1_shared != null) {
                        callContext_1_ = callContext_1_shared;
                    } else {
                        callContext_1_ = (ExecutionContext.CallContext) insert(ExecutionContext.CallContext.create());
                        if (callContext_1_ == null) {
                            throw new IllegalStateException("Specialization 'sort(VirtualFrame, ObjectSequenceStorage, Object, boolean, CallNode, CallContext)' contains a shared cache with name 'callContext' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The same rule applies to callContext: the first instance stored is kept and
                    // reused by every later path.
                    if (callContext == null) {
                        VarHandle.storeStoreFence();
                        callContext = callContext_1_;
                    }
                }
                state_0 = state_0_ = state_0 | 0b1000000 /* add-active sort(VirtualFrame, ObjectSequenceStorage, Object, boolean, CallNode, CallContext) */;
                sort(frameValue, arg0Value_1, arg1Value, arg2Value, callNode_, callContext_1_);
                return;
            }
            // Catch-all for every remaining combination, for example a BoolSequenceStorage or
            // IntSequenceStorage with a non-PNone key.
            Node inliningTarget__1 = null;
            FallbackData s7_;
            s7_ = (FallbackData) insert(new FallbackData());
            inliningTarget__1 = s7_;
            CallNode callNode_1_;
            ExecutionContext.CallContext callContext_2_;
            {
                ExecutionContext.CallContext callContext_2_shared = this.callContext;
                if (callContext_2_shared != null) {
                    callContext_2_ = callContext_2_shared;
                } else {
                    // Shared children created on this path are inserted under the FallbackData
                    // holder rather than under this node.
                    callContext_2_ = (ExecutionContext.CallContext) s7_.insert(ExecutionContext.CallContext.create());
                    if (callContext_2_ == null) {
                        throw new IllegalStateException("Specialization 'sort(VirtualFrame, SequenceStorage, Object, boolean, Node, CallContext, CallNode, GetItemScalarNode, SetItemScalarNode)' contains a shared cache with name 'callContext' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.callContext == null) {
                    this.callContext = callContext_2_;
                }
                CallNode callNode_1_shared = this.callNode;
                if (callNode_1_shared != null) {
                    callNode_1_ = callNode_1_shared;
                } else {
                    callNode_1_ = (CallNode) s7_.insert(CallNode.create());
                    if (callNode_1_ == null) {
                        throw new IllegalStateException("Specialization 'sort(VirtualFrame, SequenceStorage, Object, boolean, Node, CallContext, CallNode, GetItemScalarNode, SetItemScalarNode)' contains a shared cache with name 'callNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.callNode == null) {
                    this.callNode = callNode_1_;
                }
            }
            // fallback_cache is published only after the holder and the shared children are set,
            // which matches the null checks in execute.
            VarHandle.storeStoreFence();
            fallback_cache = s7_;
            state_0 = state_0_ = state_0 | 0b10000000 /* add-active sort(VirtualFrame, SequenceStorage, Object, boolean, Node, CallContext, CallNode, GetItemScalarNode, SetItemScalarNode) */;
            sort(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__1, callContext_2_, callNode_1_, INLINED_FALLBACK_GET_ITEM_SCALAR_NODE_, INLINED_FALLBACK_SET_ITEM_SCALAR_NODE_);
            return;
        }

        /**
         * Reports cost from the number of set bits: no bits means uninitialized, one bit
         * monomorphic, more than one polymorphic. state & (state - 1) clears the lowest set bit,
         * so it is zero only for a single bit: 0b100 & 0b011 = 0 gives monomorphic, while 0b110 &
         * 0b101 = 0b100 gives polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * The only way to get an instance; it never returns null.
         */
        @NeverDefault
        public static SortNodes.SortSequenceStorageNode create() {
            return new SortSequenceStorageNodeGen();
        }

        /**
         * Holds the mutable state of the three static profiles for the PNone-key object path; its
         * fields are read and written through the field handles, not directly.
         */
        @GeneratedBy(SortNodes.SortSequenceStorageNode.class)
        @DenyReplace
        private static final class SortObjSeqStorageData extends Node implements SpecializationDataNode {

            /**
             * Bits 0 and 1 belong to the string-only condition profile.
             */
            @CompilationFinal @UnsafeAccessedField private int sortObjSeqStorage_state_0_;
            @CompilationFinal @UnsafeAccessedField private long sortObjSeqStorage_isStringOnlyLoopProfile__field0_;
            @CompilationFinal @UnsafeAccessedField private int sortObjSeqStorage_isStringOnlyLoopProfile__field1_;
            @CompilationFinal @UnsafeAccessedField private int sortObjSeqStorage_isStringOnlyBreakProfile__field0_;
            @CompilationFinal @UnsafeAccessedField private int sortObjSeqStorage_isStringOnlyBreakProfile__field1_;

            SortObjSeqStorageData() {
            }

            /**
             * Reports NONE so this holder adds nothing to the cost reported for the tree.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Lets the field handles reach this class's private fields.
             */
            private static Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Holds the inlined state of GetItemScalarNode and SetItemScalarNode for the catch-all
         * path, so those helpers need no node objects of their own.
         */
        @GeneratedBy(SortNodes.SortSequenceStorageNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements SpecializationDataNode {

            /**
             * Bits 0 to 7 belong to item reads and bits 8 to 22 to item writes.
             */
            @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;
            @Child @UnsafeAccessedField private Node fallback_getItemScalarNode__field1_;
            @Child @UnsafeAccessedField private Node fallback_setItemScalarNode__field1_;
            @Child @UnsafeAccessedField private Node fallback_setItemScalarNode__field2_;

            FallbackData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Serves the same purpose as lookup_ in SortObjSeqStorageData, for this holder's
             * fields.
             */
            private static Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

    }

}
