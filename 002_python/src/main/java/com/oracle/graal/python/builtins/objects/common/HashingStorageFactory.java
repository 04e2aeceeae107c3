/*
 * Holds two self-specializing Truffle nodes used when a HashingStorage is built from a source
 * object plus keyword arguments. InitNodeGen picks one of five cases: no source with or without
 * keywords, a hash collection copied with or without keywords, or a general update from any other
 * source. It records each case it has used as a bit in state_0_, so later calls test only those
 * bits before calling the matching HashingStorage.InitNode method. The general case delegates to
 * an ObjectToArrayPairNode, which collects key/value pairs from the source into an ArrayBuilder
 * through partialMerge or partialMergeFromSeq2. In both nodes, arguments that fit no active case
 * go through executeAndSpecialize, which adds a case, creates its cached helpers and runs it, or
 * throws UnsupportedSpecializationException when no case fits.
 */
package com.oracle.graal.python.builtins.objects.common;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.HashingStorage.InitNode;
import com.oracle.graal.python.builtins.objects.common.HashingStorage.ObjectToArrayPairNode;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageAddAllToOther;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageCopy;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageSetItem;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageAddAllToOtherNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageCopyNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageSetItemNodeGen;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.lib.PyIterNextNode;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.builtins.ListNodesFactory;
import com.oracle.graal.python.nodes.call.special.CallVarargsMethodNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.util.ArrayBuilder;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Only groups the two node classes below; it has no fields or methods of its own.
 */
@GeneratedBy(HashingStorage.class)
public final class HashingStorageFactory {

    /**
     * State bits in state_0_: 0b1 doEmpty, 0b10 doKeywords, 0b100 doPDict, 0b1000 doPDictKwargs,
     * 0b10000 updateArg. Bits are only ever added, never cleared, so a case stays active once it
     * has run.
     */
    @GeneratedBy(InitNode.class)
    public static final class InitNodeGen extends InitNode {

        /**
         * Each cache data node keeps one int of state for its inlined helpers; these handles let
         * the helpers read and write a slice of that int instead of owning fields.
         */
        private static final StateField P_DICT_STATE_UPDATER = StateField.create(PDictData.lookup_(), "pDict_state_0_");
        private static final StateField P_DICT_KWARGS_STATE_UPDATER = StateField.create(PDictKwargsData.lookup_(), "pDictKwargs_state_0_");
        private static final StateField UPDATE_ARG_STATE_UPDATER = StateField.create(UpdateArgData.lookup_(), "updateArg_state_0_");
        /**
         * Handles on the three cache fields of this node, used for volatile reads and
         * compareAndSet when a cache is first published in executeAndSpecialize.
         */
        static final ReferenceField<PDictData> P_DICT_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "pDict_cache", PDictData.class);
        static final ReferenceField<PDictKwargsData> P_DICT_KWARGS_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "pDictKwargs_cache", PDictKwargsData.class);
        static final ReferenceField<UpdateArgData> UPDATE_ARG_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "updateArg_cache", UpdateArgData.class);
        /**
         * doPDict's helpers split pDict_state_0_: GetClassNode takes bits 0 to 16 (offset 0,
         * length 17) and HashingStorageCopy bits 17 to 22 (offset 17, length 6), so the slices
         * never overlap; their node fields are named fields of PDictData.
         */
        private static final GetClassNode INLINED_P_DICT_GET_CLASS_NODE = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, P_DICT_STATE_UPDATER.subUpdater(0, 17), ReferenceField.create(PDictData.lookup_(), "pDict_getClassNode__field1_", Node.class)));
        private static final HashingStorageCopy INLINED_P_DICT_COPY_NODE = HashingStorageCopyNodeGen.inline(InlineTarget.create(HashingStorageCopy.class, P_DICT_STATE_UPDATER.subUpdater(17, 6), ReferenceField.create(PDictData.lookup_(), "pDict_copyNode__field1_", Node.class), ReferenceField.create(PDictData.lookup_(), "pDict_copyNode__field2_", Node.class)));
        /**
         * Same layout as doPDict for the first two helpers, plus HashingStorageAddAllToOther at
         * bits 23 and 24 of pDictKwargs_state_0_.
         */
        private static final GetClassNode INLINED_P_DICT_KWARGS_GET_CLASS_NODE = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, P_DICT_KWARGS_STATE_UPDATER.subUpdater(0, 17), ReferenceField.create(PDictKwargsData.lookup_(), "pDictKwargs_getClassNode__field1_", Node.class)));
        private static final HashingStorageCopy INLINED_P_DICT_KWARGS_COPY_NODE = HashingStorageCopyNodeGen.inline(InlineTarget.create(HashingStorageCopy.class, P_DICT_KWARGS_STATE_UPDATER.subUpdater(17, 6), ReferenceField.create(PDictKwargsData.lookup_(), "pDictKwargs_copyNode__field1_", Node.class), ReferenceField.create(PDictKwargsData.lookup_(), "pDictKwargs_copyNode__field2_", Node.class)));
        private static final HashingStorageAddAllToOther INLINED_P_DICT_KWARGS_ADD_ALL_TO_OTHER = HashingStorageAddAllToOtherNodeGen.inline(InlineTarget.create(HashingStorageAddAllToOther.class, P_DICT_KWARGS_STATE_UPDATER.subUpdater(23, 2), ReferenceField.create(PDictKwargsData.lookup_(), "pDictKwargs_addAllToOther__field1_", Node.class)));
        /**
         * updateArg's helpers use bits 0-16, 17-21, 22-27, 28-29 and, for the keywords profile,
         * 30-31 of updateArg_state_0_; that is 17+5+6+2+2 = 32 bits, every bit of the int, so
         * another inlined helper here would need a second state field.
         */
        private static final GetClassNode INLINED_UPDATE_ARG_GET_CLASS_NODE = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, UPDATE_ARG_STATE_UPDATER.subUpdater(0, 17), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_getClassNode__field1_", Node.class)));
        private static final PyObjectLookupAttr INLINED_UPDATE_ARG_LOOKUP_KEYS_ATTRIBUTE_NODE = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, UPDATE_ARG_STATE_UPDATER.subUpdater(17, 5), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_lookupKeysAttributeNode__field1_", Node.class), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_lookupKeysAttributeNode__field2_", Node.class), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_lookupKeysAttributeNode__field3_", Node.class), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_lookupKeysAttributeNode__field4_", Node.class), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_lookupKeysAttributeNode__field5_", Node.class), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_lookupKeysAttributeNode__field6_", Node.class), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_lookupKeysAttributeNode__field7_", Node.class), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_lookupKeysAttributeNode__field8_", Node.class), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_lookupKeysAttributeNode__field9_", Node.class), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_lookupKeysAttributeNode__field10_", Node.class)));
        private static final HashingStorageSetItem INLINED_UPDATE_ARG_SET_ITEM = HashingStorageSetItemNodeGen.inline(InlineTarget.create(HashingStorageSetItem.class, UPDATE_ARG_STATE_UPDATER.subUpdater(22, 6), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_setItem__field1_", Node.class), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_setItem__field2_", Node.class), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_setItem__field3_", Node.class), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_setItem__field4_", Node.class), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_setItem__field5_", Node.class)));
        private static final HashingStorageAddAllToOther INLINED_UPDATE_ARG_ADD_ALL_TO_OTHER = HashingStorageAddAllToOtherNodeGen.inline(InlineTarget.create(HashingStorageAddAllToOther.class, UPDATE_ARG_STATE_UPDATER.subUpdater(28, 2), ReferenceField.create(UpdateArgData.lookup_(), "updateArg_addAllToOther__field1_", Node.class)));
        private static final InlinedConditionProfile INLINED_UPDATE_ARG_HAS_KWDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, UPDATE_ARG_STATE_UPDATER.subUpdater(30, 2)));

        /**
         * Case bits of this node as listed on the class; 0 means no call has been specialized yet.
         */
        @CompilationFinal
        private int state_0_;
        /**
         * Single data node for doPDict; null until the first call that passes its guards publishes
         * it, after which it is never replaced.
         */
        @UnsafeAccessedField
        @Child private PDictData pDict_cache;
        /**
         * Single data node for doPDictKwargs, published the same way as pDict_cache.
         */
        @UnsafeAccessedField
        @Child private PDictKwargsData pDictKwargs_cache;
        /**
         * Head of a chain of updateArg data nodes linked through next; executeAndSpecialize lets
         * it grow to at most two entries.
         */
        @UnsafeAccessedField
        @Child private UpdateArgData updateArg_cache;

        /**
         * Instances are only made through create().
         */
        private InitNodeGen() {
        }

        /**
         * Fast path: tests the active case bits in the same order that executeAndSpecialize adds
         * them and calls the first case whose guards hold; any miss falls through to
         * specialization.
         */
        @Override
        @ExplodeLoop
        public HashingStorage execute(VirtualFrame frame, Object source, PKeyword[] keywords) {
            // Read the state once so every test in this call sees the same bits.
            int state_0 = state_0_;
            // A zero state means nothing is specialized yet, so the call goes straight to
            // executeAndSpecialize.
            if (state_0 != 0 /* is-active doEmpty(PNone, PKeyword[]) || doKeywords(PNone, PKeyword[]) || doPDict(PHashingCollection, PKeyword[], Node, GetClassNode, LookupCallableSlotInMRONode, HashingStorageCopy) || doPDictKwargs(VirtualFrame, PHashingCollection, PKeyword[], Node, GetClassNode, LookupCallableSlotInMRONode, HashingStorageCopy, HashingStorageAddAllToOther) || updateArg(VirtualFrame, Object, PKeyword[], Node, GetClassNode, LookupCallableSlotInMRONode, PyObjectLookupAttr, ObjectToArrayPairNode, HashingStorageSetItem, HashingStorageAddAllToOther, InlinedConditionProfile) */) {
                // Both no-source cases need a PNone, so the type test is done once for them.
                if ((state_0 & 0b11) != 0 /* is-active doEmpty(PNone, PKeyword[]) || doKeywords(PNone, PKeyword[]) */ && source instanceof PNone) {
                    PNone sourceNone_ = (PNone) source;
                    // doEmpty and doKeywords differ only in whether keywords is empty, so for a
                    // NO_VALUE source exactly one of them matches.
                    if ((state_0 & 0b1) != 0 /* is-active doEmpty(PNone, PKeyword[]) */ && PGuards.isNoValue(sourceNone_) && isEmpty(keywords)) {
                        return HashingStorage.InitNode.doEmpty(sourceNone_, keywords);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doKeywords(PNone, PKeyword[]) */ && PGuards.isNoValue(sourceNone_) && !isEmpty(keywords)) {
                        return HashingStorage.InitNode.doKeywords(sourceNone_, keywords);
                    }
                }
                // Both collection cases share this instanceof test and cast.
                if ((state_0 & 0b1100) != 0 /* is-active doPDict(PHashingCollection, PKeyword[], Node, GetClassNode, LookupCallableSlotInMRONode, HashingStorageCopy) || doPDictKwargs(VirtualFrame, PHashingCollection, PKeyword[], Node, GetClassNode, LookupCallableSlotInMRONode, HashingStorageCopy, HashingStorageAddAllToOther) */ && source instanceof PHashingCollection) {
                    PHashingCollection sourceColl_ = (PHashingCollection) source;
                    if ((state_0 & 0b100) != 0 /* is-active doPDict(PHashingCollection, PKeyword[], Node, GetClassNode, LookupCallableSlotInMRONode, HashingStorageCopy) */) {
                        // doPDict applies only with no keywords and when hasIterAttrButNotBuiltin
                        // is false for this source; otherwise the source falls through to
                        // doPDictKwargs or updateArg.
                        PDictData s1_ = pDict_cache;
                        if (s1_ != null) {
                            if (isEmpty(keywords)) {
                                // The data node is the inlining target, so the shared static
                                // helpers find their state slice and node fields inside it.
                                Node inliningTarget__ = s1_;
                                if (!HashingStorage.InitNode.hasIterAttrButNotBuiltin(inliningTarget__, sourceColl_, INLINED_P_DICT_GET_CLASS_NODE, s1_.lookupIter_)) {
                                    return HashingStorage.InitNode.doPDict(sourceColl_, keywords, inliningTarget__, INLINED_P_DICT_GET_CLASS_NODE, s1_.lookupIter_, INLINED_P_DICT_COPY_NODE);
                                }
                            }
                        }
                    }
                    // Mirror of doPDict for a non-empty keywords array; its method is called on
                    // this node and also receives the frame.
                    if ((state_0 & 0b1000) != 0 /* is-active doPDictKwargs(VirtualFrame, PHashingCollection, PKeyword[], Node, GetClassNode, LookupCallableSlotInMRONode, HashingStorageCopy, HashingStorageAddAllToOther) */) {
                        PDictKwargsData s2_ = pDictKwargs_cache;
                        if (s2_ != null) {
                            if (!isEmpty(keywords)) {
                                Node inliningTarget__ = s2_;
                                if (!HashingStorage.InitNode.hasIterAttrButNotBuiltin(inliningTarget__, sourceColl_, INLINED_P_DICT_KWARGS_GET_CLASS_NODE, s2_.lookupIter_)) {
                                    return doPDictKwargs(frame, sourceColl_, keywords, inliningTarget__, INLINED_P_DICT_KWARGS_GET_CLASS_NODE, s2_.lookupIter_, INLINED_P_DICT_KWARGS_COPY_NODE, INLINED_P_DICT_KWARGS_ADD_ALL_TO_OTHER);
                                }
                            }
                        }
                    }
                }
                // updateArg accepts any source except NO_VALUE, which is left to the no-source
                // cases.
                if ((state_0 & 0b10000) != 0 /* is-active updateArg(VirtualFrame, Object, PKeyword[], Node, GetClassNode, LookupCallableSlotInMRONode, PyObjectLookupAttr, ObjectToArrayPairNode, HashingStorageSetItem, HashingStorageAddAllToOther, InlinedConditionProfile) */ && !PGuards.isNoValue(source)) {
                    UpdateArgData s11_ = updateArg_cache;
                    while (s11_ != null) {
                        Node inliningTarget__ = s11_;
                        // This guard is the opposite of the collection cases' iteration test: any
                        // source that is not a PDict passes, and a PDict passes only when
                        // hasIterAttrButNotBuiltin holds.
                        if (!HashingStorage.InitNode.isPDict(source) || HashingStorage.InitNode.hasIterAttrButNotBuiltin(inliningTarget__, source, INLINED_UPDATE_ARG_GET_CLASS_NODE, s11_.lookupIter_)) {
                            return HashingStorage.InitNode.updateArg(frame, source, keywords, inliningTarget__, INLINED_UPDATE_ARG_GET_CLASS_NODE, s11_.lookupIter_, INLINED_UPDATE_ARG_LOOKUP_KEYS_ATTRIBUTE_NODE, s11_.toArrayPair, INLINED_UPDATE_ARG_SET_ITEM, INLINED_UPDATE_ARG_ADD_ALL_TO_OTHER, INLINED_UPDATE_ARG_HAS_KWDS);
                        }
                        // Entries differ only in their cached lookupIter_, so the next entry may
                        // accept a source the previous one rejected.
                        s11_ = s11_.next;
                    }
                }
            }
            // Any miss drops compiled code before the state changes, so compiled code never runs
            // with an older set of case bits.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Specializes on these arguments and returns their result.
            return executeAndSpecialize(frame, source, keywords);
        }

        /**
         * Tries the cases in the fast path's order; the first one whose guards hold gets its bit
         * set, its cache created if needed, and is then run.
         */
        private HashingStorage executeAndSpecialize(VirtualFrame frame, Object source, PKeyword[] keywords) {
            int state_0 = state_0_;
            if (source instanceof PNone) {
                PNone sourceNone_ = (PNone) source;
                if (PGuards.isNoValue(sourceNone_) && isEmpty(keywords)) {
                    // Writes the local as well as the field so later updates in this call build on
                    // the new bits.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doEmpty(PNone, PKeyword[]) */;
                    return HashingStorage.InitNode.doEmpty(sourceNone_, keywords);
                }
                if (PGuards.isNoValue(sourceNone_) && !isEmpty(keywords)) {
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doKeywords(PNone, PKeyword[]) */;
                    return HashingStorage.InitNode.doKeywords(sourceNone_, keywords);
                }
            }
            if (source instanceof PHashingCollection) {
                PHashingCollection sourceColl_ = (PHashingCollection) source;
                {
                    // Adds or reuses the single doPDict cache; the loop repeats only when another
                    // thread published a cache between the read and the compareAndSet.
                    Node inliningTarget__ = null;
                    PDictData s1_;
                    // retried when another thread published the cache concurrently
                    while (true) {
                        // A non-zero count2_ means an existing cache rejected this call; since
                        // doPDict allows one instance, no second one is made and the call moves
                        // on.
                        int count2_ = 0;
                        s1_ = (PDictData) P_DICT_CACHE_UPDATER.getVolatile(this);
                        PDictData oldv__ = s1_;
                        if (s1_ != null) {
                            if (isEmpty(keywords)) {
                                inliningTarget__ = s1_;
                                if (HashingStorage.InitNode.hasIterAttrButNotBuiltin(inliningTarget__, sourceColl_, INLINED_P_DICT_GET_CLASS_NODE, s1_.lookupIter_)) {
                                    count2_++;
                                    s1_ = null;
                                }
                            } else {
                                // A cache exists but keywords are present, so doPDict cannot take
                                // this call.
                                count2_++;
                                s1_ = null;
                            }
                        }
                        if (s1_ != null || count2_ >= 1) {
                            break;
                        }
                        // No cache yet and keywords are present: nothing is created, and the call
                        // moves on to doPDictKwargs.
                        if (!isEmpty(keywords)) {
                            s1_ = null;
                            break;
                        }
                        // The new data node is adopted first so its lookupIter child has a parent
                        // when the guard below runs.
                        s1_ = (PDictData) insert(new PDictData());
                        inliningTarget__ = s1_;
                        LookupCallableSlotInMRONode lookupIter__ = s1_.insert((LookupCallableSlotInMRONode.create(SpecialMethodSlot.Iter)));
                        // If the guard fails with the fresh lookup node, the new data node is
                        // dropped unpublished and the doPDict bit stays clear.
                        if (HashingStorage.InitNode.hasIterAttrButNotBuiltin(inliningTarget__, sourceColl_, INLINED_P_DICT_GET_CLASS_NODE, lookupIter__)) {
                            s1_ = null;
                            break;
                        }
                        // Re-inserts the lookup node and fails with this message if it came back
                        // null, since a null cache would be taken for a missing one.
                        Objects.requireNonNull(s1_.insert(lookupIter__), "Specialization 'doPDict(PHashingCollection, PKeyword[], Node, GetClassNode, LookupCallableSlotInMRONode, HashingStorageCopy)' cache 'lookupIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.lookupIter_ = lookupIter__;
                        // Publishes only if the field still holds the value read at the top.
                        // Example: two threads both read null; one compareAndSet succeeds, the
                        // other fails, loops, reads the published node and checks its guard
                        // against that node.
                        if (P_DICT_CACHE_UPDATER.compareAndSet(this, oldv__, s1_)) {
                            this.state_0_ = state_0 = state_0 | 0b100 /* add-active doPDict(PHashingCollection, PKeyword[], Node, GetClassNode, LookupCallableSlotInMRONode, HashingStorageCopy) */;
                            break;
                        }
                    }
                    // A null s1_ means doPDict declined this call, so the doPDictKwargs block runs
                    // next.
                    if (s1_ != null) {
                        return HashingStorage.InitNode.doPDict(sourceColl_, keywords, inliningTarget__, INLINED_P_DICT_GET_CLASS_NODE, s1_.lookupIter_, INLINED_P_DICT_COPY_NODE);
                    }
                }
                {
                    // Same publication scheme as doPDict, with the keywords test inverted.
                    Node inliningTarget__ = null;
                    PDictKwargsData s2_;
                    while (true) {
                        int count2_ = 0;
                        s2_ = (PDictKwargsData) P_DICT_KWARGS_CACHE_UPDATER.getVolatile(this);
                        PDictKwargsData oldv__ = s2_;
                        if (s2_ != null) {
                            // An existing cache serves only calls with keywords; an empty keywords
                            // array counts as a rejection below.
                            if (!isEmpty(keywords)) {
                                inliningTarget__ = s2_;
                                if (HashingStorage.InitNode.hasIterAttrButNotBuiltin(inliningTarget__, sourceColl_, INLINED_P_DICT_KWARGS_GET_CLASS_NODE, s2_.lookupIter_)) {
                                    count2_++;
                                    s2_ = null;
                                }
                            } else {
                                count2_++;
                                s2_ = null;
                            }
                        }
                        if (s2_ != null || count2_ >= 1) {
                            break;
                        }
                        // With no keywords doPDictKwargs cannot apply, so no cache is created and
                        // the call moves on to updateArg.
                        if (isEmpty(keywords)) {
                            s2_ = null;
                            break;
                        }
                        s2_ = (PDictKwargsData) insert(new PDictKwargsData());
                        inliningTarget__ = s2_;
                        LookupCallableSlotInMRONode lookupIter__ = s2_.insert((LookupCallableSlotInMRONode.create(SpecialMethodSlot.Iter)));
                        if (HashingStorage.InitNode.hasIterAttrButNotBuiltin(inliningTarget__, sourceColl_, INLINED_P_DICT_KWARGS_GET_CLASS_NODE, lookupIter__)) {
                            s2_ = null;
                            break;
                        }
                        Objects.requireNonNull(s2_.insert(lookupIter__), "Specialization 'doPDictKwargs(VirtualFrame, PHashingCollection, PKeyword[], Node, GetClassNode, LookupCallableSlotInMRONode, HashingStorageCopy, HashingStorageAddAllToOther)' cache 'lookupIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.lookupIter_ = lookupIter__;
                        // On a failed compareAndSet the loop re-reads the field and uses whatever
                        // another thread published.
                        if (P_DICT_KWARGS_CACHE_UPDATER.compareAndSet(this, oldv__, s2_)) {
                            this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doPDictKwargs(VirtualFrame, PHashingCollection, PKeyword[], Node, GetClassNode, LookupCallableSlotInMRONode, HashingStorageCopy, HashingStorageAddAllToOther) */;
                            break;
                        }
                    }
                    // A null s2_ leaves the call to updateArg.
                    if (s2_ != null) {
                        return doPDictKwargs(frame, sourceColl_, keywords, inliningTarget__, INLINED_P_DICT_KWARGS_GET_CLASS_NODE, s2_.lookupIter_, INLINED_P_DICT_KWARGS_COPY_NODE, INLINED_P_DICT_KWARGS_ADD_ALL_TO_OTHER);
                    }
                }
            }
            {
                Node inliningTarget__ = null;
                // Only a non-NO_VALUE source can reach updateArg; NO_VALUE with any keywords was
                // handled above.
                if (!PGuards.isNoValue(source)) {
                    while (true) {
                        // count11_ counts chain entries that rejected the source during this walk.
                        int count11_ = 0;
                        UpdateArgData s11_ = (UpdateArgData) UPDATE_ARG_CACHE_UPDATER.getVolatile(this);
                        UpdateArgData oldv__ = s11_;
                        while (s11_ != null) {
                            inliningTarget__ = s11_;
                            // Stops at the first entry whose guard accepts the source; that entry
                            // is reused.
                            if (!HashingStorage.InitNode.isPDict(source) || HashingStorage.InitNode.hasIterAttrButNotBuiltin(inliningTarget__, source, INLINED_UPDATE_ARG_GET_CLASS_NODE, s11_.lookupIter_)) {
                                break;
                            }
                            count11_++;
                            s11_ = s11_.next;
                        }
                        if (s11_ == null) {
                            // The new entry points at the head read earlier, so the chain grows at
                            // its front.
                            s11_ = (UpdateArgData) insert(new UpdateArgData(oldv__));
                            inliningTarget__ = s11_;
                            LookupCallableSlotInMRONode lookupIter__ = s11_.insert((LookupCallableSlotInMRONode.create(SpecialMethodSlot.Iter)));
                            // The new entry is refused if its own guard fails or two entries
                            // already rejected the source (&& binds before ||): count 0 makes the
                            // first entry, count 1 the second, count 2 is refused, so the chain
                            // never exceeds two.
                            if (HashingStorage.InitNode.isPDict(source) && !HashingStorage.InitNode.hasIterAttrButNotBuiltin(inliningTarget__, source, INLINED_UPDATE_ARG_GET_CLASS_NODE, lookupIter__) || count11_ >= 2) {
                                s11_ = null;
                            } else {
                                Objects.requireNonNull(s11_.insert(lookupIter__), "Specialization 'updateArg(VirtualFrame, Object, PKeyword[], Node, GetClassNode, LookupCallableSlotInMRONode, PyObjectLookupAttr, ObjectToArrayPairNode, HashingStorageSetItem, HashingStorageAddAllToOther, InlinedConditionProfile)' cache 'lookupIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s11_.lookupIter_ = lookupIter__;
                                // Each chain entry gets its own ObjectToArrayPairNode, which does
                                // the pair collection for updateArg.
                                HashingStorage.ObjectToArrayPairNode toArrayPair__ = s11_.insert((ObjectToArrayPairNodeGen.create()));
                                Objects.requireNonNull(toArrayPair__, "Specialization 'updateArg(VirtualFrame, Object, PKeyword[], Node, GetClassNode, LookupCallableSlotInMRONode, PyObjectLookupAttr, ObjectToArrayPairNode, HashingStorageSetItem, HashingStorageAddAllToOther, InlinedConditionProfile)' cache 'toArrayPair' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s11_.toArrayPair = toArrayPair__;
                                // If another thread changed the head, the whole walk restarts with
                                // the new chain, which may already hold an accepting entry.
                                if (!UPDATE_ARG_CACHE_UPDATER.compareAndSet(this, oldv__, s11_)) {
                                    continue;
                                }
                                this.state_0_ = state_0 = state_0 | 0b10000 /* add-active updateArg(VirtualFrame, Object, PKeyword[], Node, GetClassNode, LookupCallableSlotInMRONode, PyObjectLookupAttr, ObjectToArrayPairNode, HashingStorageSetItem, HashingStorageAddAllToOther, InlinedConditionProfile) */;
                            }
                        }
                        // A null s11_ here means the chain is full or the guard failed, and the
                        // loop exits to the exception below.
                        if (s11_ != null) {
                            return HashingStorage.InitNode.updateArg(frame, source, keywords, inliningTarget__, INLINED_UPDATE_ARG_GET_CLASS_NODE, s11_.lookupIter_, INLINED_UPDATE_ARG_LOOKUP_KEYS_ATTRIBUTE_NODE, s11_.toArrayPair, INLINED_UPDATE_ARG_SET_ITEM, INLINED_UPDATE_ARG_ADD_ALL_TO_OTHER, INLINED_UPDATE_ARG_HAS_KWDS);
                        }
                        break;
                    }
                }
            }
            // Reached when no case accepts the arguments; the two null slots stand for source and
            // keywords.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, source, keywords);
        }

        /**
         * UNINITIALIZED with no bits, MONOMORPHIC with one bit and at most one updateArg entry,
         * POLYMORPHIC otherwise. Example: 0b100 & 0b011 = 0, one case; 0b10100 & 0b10011 =
         * 0b10000, two cases.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */  && ((updateArg_cache) == null || ((updateArg_cache).next) == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Returns a fresh node with no cases active.
         */
        @NeverDefault
        public static HashingStorage.InitNode create() {
            return new InitNodeGen();
        }

        /**
         * Holds doPDict's cached iter lookup and the state and node fields its inlined
         * GetClassNode and HashingStorageCopy use; marked DenyReplace so it cannot be replaced in
         * the tree.
         */
        @GeneratedBy(HashingStorage.InitNode.class)
        @DenyReplace
        private static final class PDictData extends Node implements SpecializationDataNode {

            /**
             * Gives the state and reference field handles access to this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            /**
             * Bit store for the inlined helpers, laid out by the subUpdater slices on InitNodeGen.
             */
            @CompilationFinal @UnsafeAccessedField private int pDict_state_0_;
            @UnsafeAccessedField @Child private Node pDict_getClassNode__field1_;
            /**
             * Ordinary child, not inlined; the collection cases pass it to
             * hasIterAttrButNotBuiltin.
             */
            @Child LookupCallableSlotInMRONode lookupIter_;
            @UnsafeAccessedField @Child private Node pDict_copyNode__field1_;
            @UnsafeAccessedField @Child private Node pDict_copyNode__field2_;

            /**
             * Reports NONE so the data node does not add to the cost of its parent.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Holds doPDictKwargs's cached iter lookup plus the state and node fields of its three
         * inlined helpers.
         */
        @GeneratedBy(HashingStorage.InitNode.class)
        @DenyReplace
        private static final class PDictKwargsData extends Node implements SpecializationDataNode {

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            @CompilationFinal @UnsafeAccessedField private int pDictKwargs_state_0_;
            @UnsafeAccessedField @Child private Node pDictKwargs_getClassNode__field1_;
            @Child LookupCallableSlotInMRONode lookupIter_;
            @UnsafeAccessedField @Child private Node pDictKwargs_copyNode__field1_;
            @UnsafeAccessedField @Child private Node pDictKwargs_copyNode__field2_;
            @UnsafeAccessedField @Child private Node pDictKwargs_addAllToOther__field1_;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * One updateArg chain entry: its own iter lookup and ObjectToArrayPairNode, plus storage
         * for five inlined helpers.
         */
        @GeneratedBy(HashingStorage.InitNode.class)
        @DenyReplace
        private static final class UpdateArgData extends Node implements SpecializationDataNode {

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            /**
             * Older entry, or null at the tail; the chain is read without locks and only replaced
             * at its head.
             */
            @Child UpdateArgData next;

            /**
             * Every bit of this int is taken by the five helper slices.
             */
            @CompilationFinal @UnsafeAccessedField private int updateArg_state_0_;
            @UnsafeAccessedField @Child private Node updateArg_getClassNode__field1_;
            @Child LookupCallableSlotInMRONode lookupIter_;
            @UnsafeAccessedField @Child private Node updateArg_lookupKeysAttributeNode__field1_;
            @UnsafeAccessedField @Child private Node updateArg_lookupKeysAttributeNode__field2_;
            @UnsafeAccessedField @Child private Node updateArg_lookupKeysAttributeNode__field3_;
            @UnsafeAccessedField @Child private Node updateArg_lookupKeysAttributeNode__field4_;
            @UnsafeAccessedField @Child private Node updateArg_lookupKeysAttributeNode__field5_;
            @UnsafeAccessedField @Child private Node updateArg_lookupKeysAttributeNode__field6_;
            @UnsafeAccessedField @Child private Node updateArg_lookupKeysAttributeNode__field7_;
            @UnsafeAccessedField @Child private Node updateArg_lookupKeysAttributeNode__field8_;
            @UnsafeAccessedField @Child private Node updateArg_lookupKeysAttributeNode__field9_;
            @UnsafeAccessedField @Child private Node updateArg_lookupKeysAttributeNode__field10_;
            /**
             * Collects key/value pairs from the source for updateArg; created once per entry and
             * never null after publication.
             */
            @Child HashingStorage.ObjectToArrayPairNode toArrayPair;
            @UnsafeAccessedField @Child private Node updateArg_setItem__field1_;
            @UnsafeAccessedField @Child private Node updateArg_setItem__field2_;
            @UnsafeAccessedField @Child private Node updateArg_setItem__field3_;
            @UnsafeAccessedField @Child private Node updateArg_setItem__field4_;
            @UnsafeAccessedField @Child private Node updateArg_setItem__field5_;
            @UnsafeAccessedField @Child private Node updateArg_addAllToOther__field1_;

            /**
             * Links the new entry in front of the current head.
             */
            UpdateArgData(UpdateArgData next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

    /**
     * State bits in state_0_: 0b1 partialMerge, used when other is not NO_VALUE, and 0b10
     * partialMergeFromSeq2, used when other is a PNone; bits 2 and up belong to inlined helpers.
     */
    @GeneratedBy(HashingStorage.ObjectToArrayPairNode.class)
    public static final class ObjectToArrayPairNodeGen extends ObjectToArrayPairNode {

        /**
         * Both handles refer to this node's state_0_, so partialMergeFromSeq2's iter and item
         * helpers reuse the same bits (2-3 and 4-7) and the same node fields as partialMerge's.
         */
        private static final StateField STATE_0_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        private static final StateField ARRAY_PAIR_STATE_0_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * partialMergeFromSeq2 needs two state ints because its helpers take more than 32 bits.
         */
        private static final StateField PARTIAL_MERGE_FROM_SEQ2_STATE_0_UPDATER = StateField.create(PartialMergeFromSeq2Data.lookup_(), "partialMergeFromSeq2_state_0_");
        private static final StateField PARTIAL_MERGE_FROM_SEQ2_STATE_1_UPDATER = StateField.create(PartialMergeFromSeq2Data.lookup_(), "partialMergeFromSeq2_state_1_");
        /**
         * Iter helper in bits 2-3 and item helper in bits 4-7 of state_0_, above the two case
         * bits.
         */
        private static final PyObjectGetIter INLINED_GET_ITER = PyObjectGetIterNodeGen.inline(InlineTarget.create(PyObjectGetIter.class, STATE_0_UPDATER.subUpdater(2, 2), ReferenceField.create(MethodHandles.lookup(), "getIter_field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getIter_field2_", Node.class)));
        private static final PyObjectGetItem INLINED_GET_ITEM_NODE = PyObjectGetItemNodeGen.inline(InlineTarget.create(PyObjectGetItem.class, STATE_0_UPDATER.subUpdater(4, 4), ReferenceField.create(MethodHandles.lookup(), "getItemNode_field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getItemNode_field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getItemNode_field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getItemNode_field4_", Node.class)));
        private static final PyObjectGetIter INLINED_PARTIAL_MERGE_FROM_SEQ2_GET_ITER = PyObjectGetIterNodeGen.inline(InlineTarget.create(PyObjectGetIter.class, ARRAY_PAIR_STATE_0_UPDATER.subUpdater(2, 2), ReferenceField.create(MethodHandles.lookup(), "getIter_field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getIter_field2_", Node.class)));
        private static final PyObjectGetItem INLINED_PARTIAL_MERGE_FROM_SEQ2_GET_ITEM_NODE = PyObjectGetItemNodeGen.inline(InlineTarget.create(PyObjectGetItem.class, ARRAY_PAIR_STATE_0_UPDATER.subUpdater(4, 4), ReferenceField.create(MethodHandles.lookup(), "getItemNode_field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getItemNode_field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getItemNode_field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getItemNode_field4_", Node.class)));
        /**
         * In the first seq2 int, the list helper uses two slices (0-2 and 3-19), the length helper
         * 20-24, the lazy raise 25 and the length-two profile 26-27; that leaves only bits 28-31,
         * so the 20-bit type-error profile sits in the second int.
         */
        private static final ListNodes.FastConstructListNode INLINED_PARTIAL_MERGE_FROM_SEQ2_CREATE_LIST_NODE = ListNodesFactory.FastConstructListNodeGen.inline(InlineTarget.create(ListNodes.FastConstructListNode.class, PARTIAL_MERGE_FROM_SEQ2_STATE_0_UPDATER.subUpdater(0, 3), PARTIAL_MERGE_FROM_SEQ2_STATE_0_UPDATER.subUpdater(3, 17), ReferenceField.create(PartialMergeFromSeq2Data.lookup_(), "partialMergeFromSeq2_createListNode__field2_", Node.class), ReferenceField.create(PartialMergeFromSeq2Data.lookup_(), "partialMergeFromSeq2_createListNode__field3_", Node.class)));
        private static final SequenceNodes.LenNode INLINED_PARTIAL_MERGE_FROM_SEQ2_SEQ_LEN_NODE = SequenceNodesFactory.LenNodeGen.inline(InlineTarget.create(SequenceNodes.LenNode.class, PARTIAL_MERGE_FROM_SEQ2_STATE_0_UPDATER.subUpdater(20, 5), ReferenceField.create(PartialMergeFromSeq2Data.lookup_(), "partialMergeFromSeq2_seqLenNode__field1_", Node.class), ReferenceField.create(PartialMergeFromSeq2Data.lookup_(), "partialMergeFromSeq2_seqLenNode__field2_", Object.class)));
        private static final PRaiseNode.Lazy INLINED_PARTIAL_MERGE_FROM_SEQ2_RAISE = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, PARTIAL_MERGE_FROM_SEQ2_STATE_0_UPDATER.subUpdater(25, 1), ReferenceField.create(PartialMergeFromSeq2Data.lookup_(), "partialMergeFromSeq2_raise__field1_", Node.class)));
        private static final InlinedConditionProfile INLINED_PARTIAL_MERGE_FROM_SEQ2_LENGTH_TWO_PROFILE = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, PARTIAL_MERGE_FROM_SEQ2_STATE_0_UPDATER.subUpdater(26, 2)));
        private static final IsBuiltinObjectProfile INLINED_PARTIAL_MERGE_FROM_SEQ2_IS_TYPE_ERROR_PROFILE = IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(IsBuiltinObjectProfile.class, PARTIAL_MERGE_FROM_SEQ2_STATE_1_UPDATER.subUpdater(0, 20), ReferenceField.create(PartialMergeFromSeq2Data.lookup_(), "partialMergeFromSeq2_isTypeErrorProfile__field1_", Node.class)));

        /**
         * Case bits plus the inlined helper slices described above.
         */
        @CompilationFinal
        @UnsafeAccessedField private int state_0_;
        @UnsafeAccessedField @Child private Node getIter_field1_;
        @UnsafeAccessedField @Child private Node getIter_field2_;
        /**
         * Wrapper around the one PyIterNextNode both cases share; null until either case is first
         * specialized.
         */
        @Child private NextNodeSharedWrapper nextNode;
        @UnsafeAccessedField @Child private Node getItemNode_field1_;
        @UnsafeAccessedField @Child private Node getItemNode_field2_;
        @UnsafeAccessedField @Child private Node getItemNode_field3_;
        @UnsafeAccessedField @Child private Node getItemNode_field4_;
        /**
         * partialMerge's call node; being non-null is also part of the fast-path test for that
         * case.
         */
        @Child private CallVarargsMethodNode partialMerge_callKeysMethod_;
        /**
         * Data node for partialMergeFromSeq2; null until that case is first specialized.
         */
        @Child private PartialMergeFromSeq2Data partialMergeFromSeq2_cache;

        private ObjectToArrayPairNodeGen() {
        }

        /**
         * Fast path: partialMerge is tried first, then partialMergeFromSeq2; anything else is
         * specialized.
         */
        @Override
        public ArrayBuilder<HashingStorage.KeyValue> execute(VirtualFrame frame, Object source, Object other) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active partialMerge(VirtualFrame, Object, Object, Node, PyObjectGetIter, PyIterNextNode, PyObjectGetItem, CallVarargsMethodNode) || partialMergeFromSeq2(VirtualFrame, Object, PNone, Node, PyObjectGetIter, PyIterNextNode, PyObjectGetItem, ListNodes.FastConstructListNode, SequenceNodes.LenNode, PRaiseNode.Lazy, InlinedConditionProfile, IsBuiltinObjectProfile) */) {
                if ((state_0 & 0b1) != 0 /* is-active partialMerge(VirtualFrame, Object, Object, Node, PyObjectGetIter, PyIterNextNode, PyObjectGetItem, CallVarargsMethodNode) */) {
                    NextNodeSharedWrapper nextNode_shared = this.nextNode;
                    CallVarargsMethodNode callKeysMethod__ = partialMerge_callKeysMethod_;
                    // Both shared and own nodes are tested, since partialMerge needs the
                    // iterator-next delegate and the call node.
                    if (callKeysMethod__ != null && nextNode_shared != null && !PGuards.isNoValue(other)) {
                        // partialMerge's helpers live in this node's own fields, so the node
                        // itself is the inlining target.
                        Node inliningTarget__ = this;
                        return HashingStorage.ObjectToArrayPairNode.partialMerge(frame, source, other, inliningTarget__, INLINED_GET_ITER, nextNode_shared.delegate, INLINED_GET_ITEM_NODE, callKeysMethod__);
                    }
                }
                // This test only checks for a PNone; because partialMerge is tried first, with
                // both cases active a PNone other that is not NO_VALUE is handled by partialMerge.
                if ((state_0 & 0b10) != 0 /* is-active partialMergeFromSeq2(VirtualFrame, Object, PNone, Node, PyObjectGetIter, PyIterNextNode, PyObjectGetItem, ListNodes.FastConstructListNode, SequenceNodes.LenNode, PRaiseNode.Lazy, InlinedConditionProfile, IsBuiltinObjectProfile) */ && other instanceof PNone) {
                    PNone other_ = (PNone) other;
                    PartialMergeFromSeq2Data s1_ = partialMergeFromSeq2_cache;
                    if (s1_ != null) {
                        NextNodeSharedWrapper nextNode_shared = this.nextNode;
                        if (nextNode_shared != null) {
                            // The seq2 helpers keep their state in the data node, so it is the
                            // inlining target here, while getIter and getItem still use this
                            // node's fields.
                            Node inliningTarget__ = s1_;
                            return HashingStorage.ObjectToArrayPairNode.partialMergeFromSeq2(frame, source, other_, inliningTarget__, INLINED_PARTIAL_MERGE_FROM_SEQ2_GET_ITER, nextNode_shared.delegate, INLINED_PARTIAL_MERGE_FROM_SEQ2_GET_ITEM_NODE, INLINED_PARTIAL_MERGE_FROM_SEQ2_CREATE_LIST_NODE, INLINED_PARTIAL_MERGE_FROM_SEQ2_SEQ_LEN_NODE, INLINED_PARTIAL_MERGE_FROM_SEQ2_RAISE, INLINED_PARTIAL_MERGE_FROM_SEQ2_LENGTH_TWO_PROFILE, INLINED_PARTIAL_MERGE_FROM_SEQ2_IS_TYPE_ERROR_PROFILE);
                        }
                    }
                }
            }
            // A miss drops compiled code before new state is written.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, source, other);
        }

        /**
         * Picks partialMerge for any other that is not NO_VALUE, otherwise partialMergeFromSeq2
         * for a PNone; the chosen case's nodes are created, published and then used.
         */
        private ArrayBuilder<HashingStorage.KeyValue> executeAndSpecialize(VirtualFrame frame, Object source, Object other) {
            int state_0 = state_0_;
            {
                Node inliningTarget__ = null;
                if (!PGuards.isNoValue(other)) {
                    inliningTarget__ = this;
                    // Reuses the shared iterator-next node if the other case created it; otherwise
                    // a new one is adopted by this node.
                    PyIterNextNode nextNodeDelegate__ = null;
                    NextNodeSharedWrapper nextNode_shared = this.nextNode;
                    if (nextNode_shared != null) {
                        nextNodeDelegate__ = nextNode_shared.delegate;
                    } else {
                        nextNodeDelegate__ = insert((PyIterNextNode.create()));
                    }
                    // The first case to run creates the wrapper; the fences make the delegate
                    // visible before the wrapper is reachable from this node.
                    if (!(nextNode_shared != null)) {
                        nextNode_shared = insert(new NextNodeSharedWrapper());
                        VarHandle.storeStoreFence();
                        nextNode_shared.delegate = nextNodeDelegate__;
                        VarHandle.storeStoreFence();
                        this.nextNode = nextNode_shared;
                    }
                    // A new call node is made each time this branch runs and replaces any earlier
                    // one; the fence orders its setup before the field write.
                    CallVarargsMethodNode callKeysMethod__ = this.insert((CallVarargsMethodNode.create()));
                    Objects.requireNonNull(callKeysMethod__, "Specialization 'partialMerge(VirtualFrame, Object, Object, Node, PyObjectGetIter, PyIterNextNode, PyObjectGetItem, CallVarargsMethodNode)' cache 'callKeysMethod' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.partialMerge_callKeysMethod_ = callKeysMethod__;
                    // The bit is set after the call node is stored, so the fast path never sees
                    // the bit without the node.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active partialMerge(VirtualFrame, Object, Object, Node, PyObjectGetIter, PyIterNextNode, PyObjectGetItem, CallVarargsMethodNode) */;
                    return HashingStorage.ObjectToArrayPairNode.partialMerge(frame, source, other, inliningTarget__, INLINED_GET_ITER, nextNodeDelegate__, INLINED_GET_ITEM_NODE, callKeysMethod__);
                }
            }
            if (other instanceof PNone) {
                PNone other_ = (PNone) other;
                {
                    Node inliningTarget__ = null;
                    // The seq2 data node is created here; unlike InitNodeGen's caches it is stored
                    // with a plain write after a fence, without compareAndSet.
                    PartialMergeFromSeq2Data s1_ = insert(new PartialMergeFromSeq2Data());
                    inliningTarget__ = s1_;
                    PyIterNextNode nextNode__ = null;
                    NextNodeSharedWrapper nextNode_shared = this.nextNode;
                    if (nextNode_shared != null) {
                        nextNode__ = nextNode_shared.delegate;
                    } else {
                        // With no shared wrapper yet, the new iterator-next node is adopted by the
                        // data node.
                        nextNode__ = s1_.insert((PyIterNextNode.create()));
                    }
                    if (!(nextNode_shared != null)) {
                        // The wrapper is adopted by the data node but is also reachable through
                        // this.nextNode, so partialMerge can reuse it later.
                        nextNode_shared = s1_.insert(new NextNodeSharedWrapper());
                        nextNode_shared.delegate = nextNode__;
                        VarHandle.storeStoreFence();
                        this.nextNode = nextNode_shared;
                    }
                    // Orders the data node's setup before it becomes visible through the cache
                    // field.
                    VarHandle.storeStoreFence();
                    this.partialMergeFromSeq2_cache = s1_;
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active partialMergeFromSeq2(VirtualFrame, Object, PNone, Node, PyObjectGetIter, PyIterNextNode, PyObjectGetItem, FastConstructListNode, LenNode, Lazy, InlinedConditionProfile, IsBuiltinObjectProfile) */;
                    return HashingStorage.ObjectToArrayPairNode.partialMergeFromSeq2(frame, source, other_, inliningTarget__, INLINED_PARTIAL_MERGE_FROM_SEQ2_GET_ITER, nextNode__, INLINED_PARTIAL_MERGE_FROM_SEQ2_GET_ITEM_NODE, INLINED_PARTIAL_MERGE_FROM_SEQ2_CREATE_LIST_NODE, INLINED_PARTIAL_MERGE_FROM_SEQ2_SEQ_LEN_NODE, INLINED_PARTIAL_MERGE_FROM_SEQ2_RAISE, INLINED_PARTIAL_MERGE_FROM_SEQ2_LENGTH_TWO_PROFILE, INLINED_PARTIAL_MERGE_FROM_SEQ2_IS_TYPE_ERROR_PROFILE);
                }
            }
            // Reached when neither case fits; the null slots stand for source and other.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, source, other);
        }

        /**
         * Only the two case bits count, masked with 0b11. Example: state 0b10110 masks to 0b10,
         * and 0b10 & 0b01 = 0, so one case and MONOMORPHIC, whatever helper bits are set.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if (((state_0 & 0b11 /* represents partialMerge(VirtualFrame, Object, Object, Node, PyObjectGetIter, PyIterNextNode, PyObjectGetItem, CallVarargsMethodNode) || partialMergeFromSeq2(VirtualFrame, Object, PNone, Node, PyObjectGetIter, PyIterNextNode, PyObjectGetItem, FastConstructListNode, LenNode, Lazy, InlinedConditionProfile, IsBuiltinObjectProfile) */) & ((state_0 & 0b11) - 1)) == 0 /* is-single */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Returns a fresh node with neither case active.
         */
        @NeverDefault
        public static HashingStorage.ObjectToArrayPairNode create() {
            return new ObjectToArrayPairNodeGen();
        }

        /**
         * Holds a single child so one PyIterNextNode can be handed to both cases without being
         * adopted twice.
         */
        @DenyReplace
        @GeneratedBy(HashingStorage.ObjectToArrayPairNode.class)
        private static final class NextNodeSharedWrapper extends Node {

            @Child private PyIterNextNode delegate;

        }

        /**
         * Holds partialMergeFromSeq2's helper state and node fields; the shared iter and item
         * helpers stay on the parent node.
         */
        @GeneratedBy(HashingStorage.ObjectToArrayPairNode.class)
        @DenyReplace
        private static final class PartialMergeFromSeq2Data extends Node implements SpecializationDataNode {

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            @CompilationFinal @UnsafeAccessedField private int partialMergeFromSeq2_state_0_;
            /**
             * Second int of helper state, used only by the type-error profile at bits 0-19.
             */
            @CompilationFinal @UnsafeAccessedField private int partialMergeFromSeq2_state_1_;
            @UnsafeAccessedField @Child private Node partialMergeFromSeq2_createListNode__field2_;
            @UnsafeAccessedField @Child private Node partialMergeFromSeq2_createListNode__field3_;
            @UnsafeAccessedField @Child private Node partialMergeFromSeq2_seqLenNode__field1_;
            /**
             * The length helper stores a plain object here rather than a node; it is
             * compilation-final like the state ints.
             */
            @CompilationFinal @UnsafeAccessedField private Object partialMergeFromSeq2_seqLenNode__field2_;
            @UnsafeAccessedField @Child private Node partialMergeFromSeq2_raise__field1_;
            @UnsafeAccessedField @Child private Node partialMergeFromSeq2_isTypeErrorProfile__field1_;

            /**
             * Reports NONE so the data node does not add to the cost of its parent.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }
}
