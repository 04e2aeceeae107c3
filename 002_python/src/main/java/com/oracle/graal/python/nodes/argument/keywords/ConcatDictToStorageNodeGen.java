/*
 * Merges a dict or other mapping argument into a HashingStorage by dispatching to one of three
 * inherited specializations. doBuiltinDictEmptyDest handles a PDict with a builtin iterator going
 * into an EmptyStorage. doBuiltinDict handles such a PDict with any destination. doMapping handles
 * whatever isFallback accepts. execute tests the active bits of state_0_ and each guard in that
 * order, and on a miss drops to executeAndSpecialize, which activates the first matching
 * specialization and runs it. All three share the lookupIter child, and the last two keep their
 * inlined helpers' state in one BuiltinDictData or MappingData child each.
 */
package com.oracle.graal.python.nodes.argument.keywords;

import com.oracle.graal.python.builtins.objects.common.EmptyStorage;
import com.oracle.graal.python.builtins.objects.common.HashingStorage;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageCopyNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageGetItemNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageIteratorNextNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageIteratorValueNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageSetItemNodeGen;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes.GetSequenceStorageNode;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory.GetSequenceStorageNodeGen;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory.GetItemScalarNodeGen;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.str.StringNodes.CastToTruffleStringCheckedNode;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory.CastToTruffleStringCheckedNodeGen;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.builtins.ListNodesFactory.FastConstructListNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen.GetPythonObjectClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.IntField;
import com.oracle.truffle.api.dsl.InlineSupport.LongField;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;

import java.lang.invoke.MethodHandles;

/**
 * Cached node whose specialization choices accumulate in state_0_ bits 0 to 2 (0b1
 * empty-destination copy, 0b10 dict, 0b100 mapping). Bits are only ever ORed in by
 * executeAndSpecialize and never cleared, so a node that has seen several argument shapes tests
 * each active path in turn.
 */
@GeneratedBy(ConcatDictToStorageNode.class)
public final class ConcatDictToStorageNodeGen extends ConcatDictToStorageNode {

    /**
     * Updater over this node's state_1_, whose bits 0 to 3 belong to the inlined class lookup used
     * by the empty-destination path.
     */
    private static final StateField STATE_1_ConcatDictToStorageNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
    /**
     * Updater over state_0_. Bits 0 to 2 are the specialization flags read in execute, so the
     * inlined copy node sharing this int is given bits 3 to 8 (subUpdater(3, 6)) to keep the two
     * from overlapping.
     */
    private static final StateField STATE_0_ConcatDictToStorageNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Updaters for the data nodes are built from each class's own lookup_() so they can reach its
     * private fields. BuiltinDictData's first int is packed full: class node 0 to 3, result get 4
     * to 11, result set 12 to 17, iterator 18 to 21, iterator next 22 to 28, string cast 29 to 30,
     * same-key profile 31.
     */
    private static final StateField BUILTIN_DICT__CONCAT_DICT_TO_STORAGE_NODE_BUILTIN_DICT_STATE_0_UPDATER = StateField.create(ConcatDictToStorageNodeGen.BuiltinDictData.lookup_(), "builtinDict_state_0_");
    /**
     * Second int of BuiltinDictData, holding the iterator key node in bits 0 to 3 and the iterator
     * value node in bits 4 to 7.
     */
    private static final StateField BUILTIN_DICT__CONCAT_DICT_TO_STORAGE_NODE_BUILTIN_DICT_STATE_1_UPDATER = StateField.create(ConcatDictToStorageNodeGen.BuiltinDictData.lookup_(), "builtinDict_state_1_");
    /**
     * MappingData's first int: class node 0 to 3, same-key profile 4, string cast 5 to 6, keys
     * call 7 to 16, sequence item read 17 to 24 and result set 25 to 30, with no range overlapping
     * another.
     */
    private static final StateField MAPPING__CONCAT_DICT_TO_STORAGE_NODE_MAPPING_STATE_0_UPDATER = StateField.create(ConcatDictToStorageNodeGen.MappingData.lookup_(), "mapping_state_0_");
    /**
     * MappingData's second int: error profile 0 to 19, the list-construction node's first range 20
     * to 22, sequence storage 23 to 25 and item read 26 to 29.
     */
    private static final StateField MAPPING__CONCAT_DICT_TO_STORAGE_NODE_MAPPING_STATE_1_UPDATER = StateField.create(ConcatDictToStorageNodeGen.MappingData.lookup_(), "mapping_state_1_");
    /**
     * MappingData's third int: the list-construction node's second range 0 to 16 and the result
     * get node 17 to 24, so the list node's state is split across two ints.
     */
    private static final StateField MAPPING__CONCAT_DICT_TO_STORAGE_NODE_MAPPING_STATE_2_UPDATER = StateField.create(ConcatDictToStorageNodeGen.MappingData.lookup_(), "mapping_state_2_");

    /**
     * Atomic access to builtinDict_cache. executeAndSpecialize reads it volatilely and publishes a
     * new BuiltinDictData with compareAndSet, and only while the field still holds null, so at
     * most one instance is ever installed.
     */
    static final ReferenceField<ConcatDictToStorageNodeGen.BuiltinDictData> BUILTIN_DICT_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "builtinDict_cache", ConcatDictToStorageNodeGen.BuiltinDictData.class);
    /**
     * Same role for mapping_cache and the MappingData instance used by doMapping.
     */
    static final ReferenceField<ConcatDictToStorageNodeGen.MappingData> MAPPING_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "mapping_cache", ConcatDictToStorageNodeGen.MappingData.class);

    /**
     * The class lookup and copy node for the empty-destination path keep their fields on this node
     * itself. That is why that path passes this as the inlining target rather than a data node.
     */
    private static final GetClassNode.GetPythonObjectClassNode INLINED_BUILTIN_DICT_EMPTY_DEST_GET_CLASS_NODE_ = GetPythonObjectClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class, STATE_1_ConcatDictToStorageNode_UPDATER.subUpdater(0, 4), ReferenceField.create(MethodHandles.lookup(), "builtinDictEmptyDest_getClassNode__field1_", Object.class), ReferenceField.create(MethodHandles.lookup(), "builtinDictEmptyDest_getClassNode__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "builtinDictEmptyDest_getClassNode__field3_", Node.class)));
    /**
     * Copy node for the empty-destination path; its 6 state bits start at bit 3 of state_0_ and
     * its two child fields live on this node.
     */
    private static final HashingStorageNodes.HashingStorageCopy INLINED_BUILTIN_DICT_EMPTY_DEST_COPY_NODE_ = HashingStorageCopyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class, STATE_0_ConcatDictToStorageNode_UPDATER.subUpdater(3, 6), ReferenceField.create(MethodHandles.lookup(), "builtinDictEmptyDest_copyNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "builtinDictEmptyDest_copyNode__field2_", Node.class)));
    /**
     * From here the doBuiltinDict helpers read and write fields declared in BuiltinDictData, so
     * they must be given the builtinDict_cache instance as inlining target, as execute and
     * executeAndSpecialize do.
     */
    private static final GetClassNode.GetPythonObjectClassNode INLINED_BUILTIN_DICT_GET_CLASS_NODE_ = GetPythonObjectClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class, ConcatDictToStorageNodeGen.BUILTIN_DICT__CONCAT_DICT_TO_STORAGE_NODE_BUILTIN_DICT_STATE_0_UPDATER.subUpdater(0, 4), ReferenceField.create(BuiltinDictData.lookup_(), "builtinDict_getClassNode__field1_", Object.class), ReferenceField.create(BuiltinDictData.lookup_(), "builtinDict_getClassNode__field2_", Node.class), ReferenceField.create(BuiltinDictData.lookup_(), "builtinDict_getClassNode__field3_", Node.class)));
    /**
     * Result lookup in the destination storage, using 8 bits and five child fields of the data
     * node.
     */
    private static final HashingStorageNodes.HashingStorageGetItem INLINED_BUILTIN_DICT_RESULT_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, ConcatDictToStorageNodeGen.BUILTIN_DICT__CONCAT_DICT_TO_STORAGE_NODE_BUILTIN_DICT_STATE_0_UPDATER.subUpdater(4, 8), ReferenceField.create(BuiltinDictData.lookup_(), "builtinDict_resultGetItem__field1_", Node.class), ReferenceField.create(BuiltinDictData.lookup_(), "builtinDict_resultGetItem__field2_", Node.class), ReferenceField.create(BuiltinDictData.lookup_(), "builtinDict_resultGetItem__field3_", Node.class), ReferenceField.create(BuiltinDictData.lookup_(), "builtinDict_resultGetItem__field4_", Node.class), ReferenceField.create(BuiltinDictData.lookup_(), "builtinDict_resultGetItem__field5_", Node.class)));
    /**
     * Result store into the destination storage, using bits 12 to 17 and five more child fields.
     */
    private static final HashingStorageNodes.HashingStorageSetItem INLINED_BUILTIN_DICT_RESULT_SET_ITEM_ = HashingStorageSetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class, ConcatDictToStorageNodeGen.BUILTIN_DICT__CONCAT_DICT_TO_STORAGE_NODE_BUILTIN_DICT_STATE_0_UPDATER.subUpdater(12, 6), ReferenceField.create(BuiltinDictData.lookup_(), "builtinDict_resultSetItem__field1_", Node.class), ReferenceField.create(BuiltinDictData.lookup_(), "builtinDict_resultSetItem__field2_", Node.class), ReferenceField.create(BuiltinDictData.lookup_(), "builtinDict_resultSetItem__field3_", Node.class), ReferenceField.create(BuiltinDictData.lookup_(), "builtinDict_resultSetItem__field4_", Node.class), ReferenceField.create(BuiltinDictData.lookup_(), "builtinDict_resultSetItem__field5_", Node.class)));
    private static final HashingStorageNodes.HashingStorageGetIterator INLINED_BUILTIN_DICT_GET_ITERATOR_ = HashingStorageGetIteratorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetIterator.class, ConcatDictToStorageNodeGen.BUILTIN_DICT__CONCAT_DICT_TO_STORAGE_NODE_BUILTIN_DICT_STATE_0_UPDATER.subUpdater(18, 4), ReferenceField.create(BuiltinDictData.lookup_(), "builtinDict_getIterator__field1_", Node.class)));
    /**
     * Iterator-next node needs only state bits (22 to 28 of the first BuiltinDictData int) and no
     * child field.
     */
    private static final HashingStorageNodes.HashingStorageIteratorNext INLINED_BUILTIN_DICT_ITER_NEXT_ = HashingStorageIteratorNextNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorNext.class, ConcatDictToStorageNodeGen.BUILTIN_DICT__CONCAT_DICT_TO_STORAGE_NODE_BUILTIN_DICT_STATE_0_UPDATER.subUpdater(22, 7)));
    /**
     * Key and value readers likewise keep only state bits, both in the second BuiltinDictData int.
     */
    private static final HashingStorageNodes.HashingStorageIteratorKey INLINED_BUILTIN_DICT_ITER_KEY_ = HashingStorageIteratorKeyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class, ConcatDictToStorageNodeGen.BUILTIN_DICT__CONCAT_DICT_TO_STORAGE_NODE_BUILTIN_DICT_STATE_1_UPDATER.subUpdater(0, 4)));
    private static final HashingStorageNodes.HashingStorageIteratorValue INLINED_BUILTIN_DICT_ITER_VALUE_ = HashingStorageIteratorValueNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorValue.class, ConcatDictToStorageNodeGen.BUILTIN_DICT__CONCAT_DICT_TO_STORAGE_NODE_BUILTIN_DICT_STATE_1_UPDATER.subUpdater(4, 4)));
    /**
     * Loop profiles keep their counters in a long and an int field of the data node rather than in
     * packed state bits.
     */
    private static final InlinedLoopConditionProfile INLINED_BUILTIN_DICT_LOOP_PROFILE_ = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class, LongField.create(BuiltinDictData.lookup_(), "builtinDict_loopProfile__field0_"), IntField.create(BuiltinDictData.lookup_(), "builtinDict_loopProfile__field1_")));
    private static final CastToTruffleStringCheckedNode INLINED_BUILTIN_DICT_CAST_TO_STRING_NODE_ = CastToTruffleStringCheckedNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringCheckedNode.class, ConcatDictToStorageNodeGen.BUILTIN_DICT__CONCAT_DICT_TO_STORAGE_NODE_BUILTIN_DICT_STATE_0_UPDATER.subUpdater(29, 2), ReferenceField.create(BuiltinDictData.lookup_(), "builtinDict_castToStringNode__field1_", Node.class)));
    /**
     * Branch profile takes the single top bit, bit 31, the last free bit of the first
     * BuiltinDictData int.
     */
    private static final InlinedBranchProfile INLINED_BUILTIN_DICT_SAME_KEY_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, ConcatDictToStorageNodeGen.BUILTIN_DICT__CONCAT_DICT_TO_STORAGE_NODE_BUILTIN_DICT_STATE_0_UPDATER.subUpdater(31, 1)));

    /**
     * doMapping's helpers are bound to MappingData fields and must be given the mapping_cache
     * instance as inlining target.
     */
    private static final GetClassNode.GetPythonObjectClassNode INLINED_MAPPING_GET_CLASS_NODE_ = GetPythonObjectClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class, ConcatDictToStorageNodeGen.MAPPING__CONCAT_DICT_TO_STORAGE_NODE_MAPPING_STATE_0_UPDATER.subUpdater(0, 4), ReferenceField.create(MappingData.lookup_(), "mapping_getClassNode__field1_", Object.class), ReferenceField.create(MappingData.lookup_(), "mapping_getClassNode__field2_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_getClassNode__field3_", Node.class)));
    private static final InlinedBranchProfile INLINED_MAPPING_SAME_KEY_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, ConcatDictToStorageNodeGen.MAPPING__CONCAT_DICT_TO_STORAGE_NODE_MAPPING_STATE_0_UPDATER.subUpdater(4, 1)));
    private static final CastToTruffleStringCheckedNode INLINED_MAPPING_CAST_TO_STRING_NODE_ = CastToTruffleStringCheckedNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringCheckedNode.class, ConcatDictToStorageNodeGen.MAPPING__CONCAT_DICT_TO_STORAGE_NODE_MAPPING_STATE_0_UPDATER.subUpdater(5, 2), ReferenceField.create(MappingData.lookup_(), "mapping_castToStringNode__field1_", Node.class)));
    /**
     * The keys-call node is the largest helper, with 10 state bits plus 14 child fields in
     * MappingData.
     */
    private static final PyObjectCallMethodObjArgs INLINED_MAPPING_CALL_KEYS_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, ConcatDictToStorageNodeGen.MAPPING__CONCAT_DICT_TO_STORAGE_NODE_MAPPING_STATE_0_UPDATER.subUpdater(7, 10), ReferenceField.create(MappingData.lookup_(), "mapping_callKeys__field1_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_callKeys__field2_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_callKeys__field3_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_callKeys__field4_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_callKeys__field5_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_callKeys__field6_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_callKeys__field7_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_callKeys__field8_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_callKeys__field9_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_callKeys__field10_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_callKeys__field11_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_callKeys__field12_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_callKeys__field13_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_callKeys__field14_", Node.class)));
    /**
     * Error profile uses 20 bits, the low part of MappingData's second int.
     */
    private static final IsBuiltinObjectProfile INLINED_MAPPING_ERROR_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, ConcatDictToStorageNodeGen.MAPPING__CONCAT_DICT_TO_STORAGE_NODE_MAPPING_STATE_1_UPDATER.subUpdater(0, 20), ReferenceField.create(MappingData.lookup_(), "mapping_errorProfile__field1_", Node.class)));
    /**
     * List-construction node takes two state ranges, 3 bits of the second int and 17 bits of the
     * third, plus two child fields.
     */
    private static final ListNodes.FastConstructListNode INLINED_MAPPING_AS_LIST_ = FastConstructListNodeGen.inline(InlineSupport.InlineTarget.create(ListNodes.FastConstructListNode.class, ConcatDictToStorageNodeGen.MAPPING__CONCAT_DICT_TO_STORAGE_NODE_MAPPING_STATE_1_UPDATER.subUpdater(20, 3), ConcatDictToStorageNodeGen.MAPPING__CONCAT_DICT_TO_STORAGE_NODE_MAPPING_STATE_2_UPDATER.subUpdater(0, 17), ReferenceField.create(MappingData.lookup_(), "mapping_asList__field2_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_asList__field3_", Node.class)));
    private static final HashingStorageNodes.HashingStorageGetItem INLINED_MAPPING_RESULT_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, ConcatDictToStorageNodeGen.MAPPING__CONCAT_DICT_TO_STORAGE_NODE_MAPPING_STATE_2_UPDATER.subUpdater(17, 8), ReferenceField.create(MappingData.lookup_(), "mapping_resultGetItem__field1_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_resultGetItem__field2_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_resultGetItem__field3_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_resultGetItem__field4_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_resultGetItem__field5_", Node.class)));
    private static final HashingStorageNodes.HashingStorageSetItem INLINED_MAPPING_RESULT_SET_ITEM_ = HashingStorageSetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class, ConcatDictToStorageNodeGen.MAPPING__CONCAT_DICT_TO_STORAGE_NODE_MAPPING_STATE_0_UPDATER.subUpdater(25, 6), ReferenceField.create(MappingData.lookup_(), "mapping_resultSetItem__field1_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_resultSetItem__field2_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_resultSetItem__field3_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_resultSetItem__field4_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_resultSetItem__field5_", Node.class)));
    /**
     * Sequence storage lookup caches an Object field in MappingData besides its 3 state bits.
     */
    private static final SequenceNodes.GetSequenceStorageNode INLINED_MAPPING_GET_SEQUENCE_STORAGE_ = GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class, ConcatDictToStorageNodeGen.MAPPING__CONCAT_DICT_TO_STORAGE_NODE_MAPPING_STATE_1_UPDATER.subUpdater(23, 3), ReferenceField.create(MappingData.lookup_(), "mapping_getSequenceStorage__field1_", Object.class)));
    private static final SequenceStorageNodes.GetItemScalarNode INLINED_MAPPING_SEQUENCE_GET_ITEM_ = GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, ConcatDictToStorageNodeGen.MAPPING__CONCAT_DICT_TO_STORAGE_NODE_MAPPING_STATE_0_UPDATER.subUpdater(17, 8), ReferenceField.create(MappingData.lookup_(), "mapping_sequenceGetItem__field1_", Node.class)));
    private static final InlinedLoopConditionProfile INLINED_MAPPING_LOOP_PROFILE_ = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class, LongField.create(MappingData.lookup_(), "mapping_loopProfile__field0_"), IntField.create(MappingData.lookup_(), "mapping_loopProfile__field1_")));
    private static final PyObjectGetItem INLINED_MAPPING_GET_ITEM_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class, ConcatDictToStorageNodeGen.MAPPING__CONCAT_DICT_TO_STORAGE_NODE_MAPPING_STATE_1_UPDATER.subUpdater(26, 4), ReferenceField.create(MappingData.lookup_(), "mapping_getItem__field1_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_getItem__field2_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_getItem__field3_", Node.class), ReferenceField.create(MappingData.lookup_(), "mapping_getItem__field4_", Node.class)));
    /**
     * Single shared stateless instance handed out by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Holds the specialization flags in bits 0 to 2 plus the inlined copy node's bits. It is
     * CompilationFinal, so compiled code folds its value and any change is made only in
     * executeAndSpecialize after invalidation.
     */
    @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int state_0_;
    /**
     * Holds only the empty-destination class lookup state.
     */
    @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int state_1_;
    /**
     * Iterator slot lookup shared by the guards of all three specializations. It is created with
     * SpecialMethodSlot.Iter and stays null until a guard first passes in executeAndSpecialize;
     * after that it is reused and not replaced.
     */
    @Child private LookupCallableSlotInMRONode lookupIter;
    /**
     * Fields for the empty-destination class lookup live here because that specialization has no
     * data node of its own.
     */
    @CompilerDirectives.CompilationFinal @UnsafeAccessedField private Object builtinDictEmptyDest_getClassNode__field1_;
    @Child @UnsafeAccessedField private Node builtinDictEmptyDest_getClassNode__field2_;
    @Child @UnsafeAccessedField private Node builtinDictEmptyDest_getClassNode__field3_;
    /**
     * Child fields for the empty-destination copy node.
     */
    @Child @UnsafeAccessedField private Node builtinDictEmptyDest_copyNode__field1_;
    @Child @UnsafeAccessedField private Node builtinDictEmptyDest_copyNode__field2_;
    /**
     * Data node for doBuiltinDict. It is null until that specialization activates and is not
     * replaced once set.
     */
    @Child @UnsafeAccessedField private ConcatDictToStorageNodeGen.BuiltinDictData builtinDict_cache;
    /**
     * Data node for doMapping, with the same lifecycle as builtinDict_cache.
     */
    @Child @UnsafeAccessedField private ConcatDictToStorageNodeGen.MappingData mapping_cache;

    /**
     * Private: instances come from create().
     */
    private ConcatDictToStorageNodeGen() {
    }

    /**
     * Fast path that tries each active specialization in the fixed order empty-destination copy,
     * dict, mapping, re-evaluating its guard, and returns the first match. Declared exceptions
     * from the specializations pass straight through. With state_0_ = 0b011 and a PDict that
     * passes hasBuiltinIter, an EmptyStorage dest returns via the copy path, while any other dest
     * falls to doBuiltinDict.
     */
    @Override
    public HashingStorage execute(VirtualFrame frameValue, HashingStorage dest, Object arg1Value) throws SameDictKeyException, NonMappingException {
        // Read once into a local so every check below sees one consistent value.
        int state_0 = state_0_;
        // Any of the three bits set means some path can be tried; with 0, every call goes straight
        // to specialization.
        if ((state_0 & 0b111) != 0 /* is-active doBuiltinDictEmptyDest(EmptyStorage, PDict, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageCopy), doBuiltinDict(VirtualFrame, HashingStorage, PDict, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageGetItem, HashingStorageSetItem, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue, InlinedLoopConditionProfile, CastToTruffleStringCheckedNode, InlinedBranchProfile), doMapping(VirtualFrame, HashingStorage, Object, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, InlinedBranchProfile, CastToTruffleStringCheckedNode, PyObjectCallMethodObjArgs, IsBuiltinObjectProfile, FastConstructListNode, HashingStorageGetItem, HashingStorageSetItem, GetSequenceStorageNode, GetItemScalarNode, InlinedLoopConditionProfile, PyObjectGetItem) */) {
            // Both dict paths need a PDict argument, so the instanceof test is shared under this
            // mask.
            if ((state_0 & 0b11) != 0 /* is-active doBuiltinDictEmptyDest(EmptyStorage, PDict, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageCopy), doBuiltinDict(VirtualFrame, HashingStorage, PDict, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageGetItem, HashingStorageSetItem, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue, InlinedLoopConditionProfile, CastToTruffleStringCheckedNode, InlinedBranchProfile) */) {
                if (arg1Value instanceof PDict) {
                    PDict arg1Value_ = (PDict) arg1Value;
                    if ((state_0 & 0b1) != 0 /* is-active doBuiltinDictEmptyDest(EmptyStorage, PDict, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageCopy) */) {
                        // A PDict that misses this branch because dest is not empty still reaches
                        // the doBuiltinDict check below.
                        if (dest instanceof EmptyStorage) {
                            EmptyStorage arg0Value_ = (EmptyStorage) dest;
                            {
                                LookupCallableSlotInMRONode lookupIter_ = this.lookupIter;
                                // This is stored before bit 0 is set, so it is expected to be
                                // non-null here; if null, the path is skipped and the call
                                // specializes.
                                if (lookupIter_ != null) {
                                    Node inliningTarget__ = this;
                                    // The guard depends on the argument, so it runs on every call,
                                    // not only when the path was activated.
                                    if (hasBuiltinIter(inliningTarget__, arg1Value_, INLINED_BUILTIN_DICT_EMPTY_DEST_GET_CLASS_NODE_, lookupIter_)) {
                                        return doBuiltinDictEmptyDest(arg0Value_, arg1Value_, inliningTarget__, INLINED_BUILTIN_DICT_EMPTY_DEST_GET_CLASS_NODE_, lookupIter_, INLINED_BUILTIN_DICT_EMPTY_DEST_COPY_NODE_);
                                    }
                                }
                            }
                        }
                    }
                    // Tried when the copy path is inactive or did not match, whether dest is empty
                    // or not.
                    if ((state_0 & 0b10) != 0 /* is-active doBuiltinDict(VirtualFrame, HashingStorage, PDict, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageGetItem, HashingStorageSetItem, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue, InlinedLoopConditionProfile, CastToTruffleStringCheckedNode, InlinedBranchProfile) */) {
                        {
                            ConcatDictToStorageNodeGen.BuiltinDictData s1_ = this.builtinDict_cache;
                            if (s1_ != null) {
                                {
                                    LookupCallableSlotInMRONode lookupIter_1 = this.lookupIter;
                                    if (lookupIter_1 != null) {
                                        // Inlining target is the data node, whose fields hold the
                                        // state of the doBuiltinDict helpers.
                                        Node inliningTarget__1 = s1_;
                                        if (hasBuiltinIter(inliningTarget__1, arg1Value_, INLINED_BUILTIN_DICT_GET_CLASS_NODE_, lookupIter_1)) {
                                            return doBuiltinDict(frameValue, dest, arg1Value_, inliningTarget__1, INLINED_BUILTIN_DICT_GET_CLASS_NODE_, lookupIter_1, INLINED_BUILTIN_DICT_RESULT_GET_ITEM_, INLINED_BUILTIN_DICT_RESULT_SET_ITEM_, INLINED_BUILTIN_DICT_GET_ITERATOR_, INLINED_BUILTIN_DICT_ITER_NEXT_, INLINED_BUILTIN_DICT_ITER_KEY_, INLINED_BUILTIN_DICT_ITER_VALUE_, INLINED_BUILTIN_DICT_LOOP_PROFILE_, INLINED_BUILTIN_DICT_CAST_TO_STRING_NODE_, INLINED_BUILTIN_DICT_SAME_KEY_PROFILE_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Tried after both dict paths miss; the argument is passed uncast, so it may be a
            // PDict or any other object isFallback accepts.
            if ((state_0 & 0b100) != 0 /* is-active doMapping(VirtualFrame, HashingStorage, Object, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, InlinedBranchProfile, CastToTruffleStringCheckedNode, PyObjectCallMethodObjArgs, IsBuiltinObjectProfile, FastConstructListNode, HashingStorageGetItem, HashingStorageSetItem, GetSequenceStorageNode, GetItemScalarNode, InlinedLoopConditionProfile, PyObjectGetItem) */) {
                {
                    ConcatDictToStorageNodeGen.MappingData s2_ = this.mapping_cache;
                    if (s2_ != null) {
                        {
                            LookupCallableSlotInMRONode lookupIter_2 = this.lookupIter;
                            if (lookupIter_2 != null) {
                                // Inlining target is the MappingData instance, which owns the
                                // fields of every doMapping helper.
                                Node inliningTarget__2 = s2_;
                                if (isFallback(inliningTarget__2, arg1Value, INLINED_MAPPING_GET_CLASS_NODE_, lookupIter_2)) {
                                    return doMapping(frameValue, dest, arg1Value, inliningTarget__2, INLINED_MAPPING_GET_CLASS_NODE_, lookupIter_2, INLINED_MAPPING_SAME_KEY_PROFILE_, INLINED_MAPPING_CAST_TO_STRING_NODE_, INLINED_MAPPING_CALL_KEYS_, INLINED_MAPPING_ERROR_PROFILE_, INLINED_MAPPING_AS_LIST_, INLINED_MAPPING_RESULT_GET_ITEM_, INLINED_MAPPING_RESULT_SET_ITEM_, INLINED_MAPPING_GET_SEQUENCE_STORAGE_, INLINED_MAPPING_SEQUENCE_GET_ITEM_, INLINED_MAPPING_LOOP_PROFILE_, INLINED_MAPPING_GET_ITEM_);
                                }
                            }
                        }
                    }
                }
            }
        }
        // No active path matched. Discard compiled code that assumed the current state_0_ and
        // continue in the interpreter, where executeAndSpecialize may add a specialization.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, dest, arg1Value);
    }

    /**
     * Tries the three specializations in the same order as execute, activating the first whose
     * guard holds and calling it. Activation stores lookupIter if still null and ORs the
     * specialization's bit into state_0_; the dict and mapping paths also publish their data node.
     * On a first call with a non-empty dest and a PDict passing hasBuiltinIter, this skips the
     * copy block, installs BuiltinDictData, sets state_0_ to 0b10 and runs doBuiltinDict.
     */
    private HashingStorage executeAndSpecialize(VirtualFrame frameValue, HashingStorage dest, Object arg1Value) throws SameDictKeyException, NonMappingException {
        int state_0 = state_0_;
        if (arg1Value instanceof PDict) {
            PDict arg1Value_ = (PDict) arg1Value;
            {
                // Becomes this for the copy path because its inlined state lives on this node.
                Node inliningTarget__ = null;
                if (dest instanceof EmptyStorage) {
                    EmptyStorage arg0Value_ = (EmptyStorage) dest;
                    // Set when the copy path is already active and its guard holds, so it is not
                    // activated a second time.
                    boolean BuiltinDictEmptyDest_duplicateFound_ = false;
                    if ((state_0 & 0b1) != 0 /* is-active doBuiltinDictEmptyDest(EmptyStorage, PDict, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageCopy) */) {
                        LookupCallableSlotInMRONode lookupIter_ = this.lookupIter;
                        if (lookupIter_ != null) {
                            inliningTarget__ = this;
                            if (hasBuiltinIter(inliningTarget__, arg1Value_, INLINED_BUILTIN_DICT_EMPTY_DEST_GET_CLASS_NODE_, lookupIter_)) {
                                BuiltinDictEmptyDest_duplicateFound_ = true;
                            }
                        }
                    }
                    // Not active or not matched yet: build or reuse lookupIter before testing the
                    // guard, because hasBuiltinIter needs it.
                    if (!BuiltinDictEmptyDest_duplicateFound_) {
                        inliningTarget__ = this;
                        LookupCallableSlotInMRONode lookupIter__shared = this.lookupIter;
                        LookupCallableSlotInMRONode lookupIter_;
                        if (lookupIter__shared != null) {
                            lookupIter_ = lookupIter__shared;
                        } else {
                            // Inserted as a child of this node so it is adopted into the tree; it
                            // is kept in the field only once the guard passes below.
                            lookupIter_ = this.insert((LookupCallableSlotInMRONode.create(SpecialMethodSlot.Iter)));
                            if (lookupIter_ == null) {
                                throw new IllegalStateException("Specialization 'doBuiltinDictEmptyDest(EmptyStorage, PDict, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageCopy)' contains a shared cache with name 'lookupIter' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // The second condition prevents a repeat activation when bit 0 is already
                        // set but the earlier guard run failed; such a call falls through to the
                        // dict path.
                        if (hasBuiltinIter(inliningTarget__, arg1Value_, INLINED_BUILTIN_DICT_EMPTY_DEST_GET_CLASS_NODE_, lookupIter_) && (state_0 & 0b1) == 0 /* only-active doBuiltinDictEmptyDest(EmptyStorage, PDict, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageCopy) */) {
                            // Stored only if no other path stored one first, so all
                            // specializations end up sharing one lookup node.
                            if (this.lookupIter == null) {
                                this.lookupIter = lookupIter_;
                            }
                            state_0 = state_0 | 0b1 /* add-active doBuiltinDictEmptyDest(EmptyStorage, PDict, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageCopy) */;
                            // Written back before the call so later executions take the fast path.
                            state_0_ = state_0;
                            BuiltinDictEmptyDest_duplicateFound_ = true;
                        }
                    }
                    // Guard held, either on an already active path or on one just activated.
                    if (BuiltinDictEmptyDest_duplicateFound_) {
                        return doBuiltinDictEmptyDest(arg0Value_, arg1Value_, inliningTarget__, INLINED_BUILTIN_DICT_EMPTY_DEST_GET_CLASS_NODE_, this.lookupIter, INLINED_BUILTIN_DICT_EMPTY_DEST_COPY_NODE_);
                    }
                }
            }
            {
                Node inliningTarget__1 = null;
                // retried only when another thread published its cache entry first
                while (true) {
                    // Counts an existing cache entry whose guard failed. The limit is 1, so a
                    // failing entry blocks creating a second one and control moves on to the
                    // mapping path.
                    int count1_ = 0;
                    // Volatile read that pairs with the compareAndSet below.
                    ConcatDictToStorageNodeGen.BuiltinDictData s1_ = BUILTIN_DICT_CACHE_UPDATER.getVolatile(this);
                    // Kept as the expected value for compareAndSet.
                    ConcatDictToStorageNodeGen.BuiltinDictData s1_original = s1_;
                    if (s1_ != null) {
                        LookupCallableSlotInMRONode lookupIter_1 = this.lookupIter;
                        if (lookupIter_1 != null) {
                            inliningTarget__1 = s1_;
                            // Existing entry does not match this argument.
                            if (!hasBuiltinIter(inliningTarget__1, arg1Value_, INLINED_BUILTIN_DICT_GET_CLASS_NODE_, lookupIter_1)) {
                                count1_++;
                                s1_ = null;
                            }
                        } else {
                            // An entry exists but lookupIter is not yet visible, which counts as a
                            // miss as well.
                            count1_++;
                            s1_ = null;
                        }
                    }
                    // Creates an entry only when none existed; with count1_ at 1 the dict path is
                    // skipped entirely.
                    if (s1_ == null && count1_ < 1) {
                        // New data node is adopted here but becomes visible to other calls only
                        // through the compareAndSet.
                        s1_ = this.insert(new ConcatDictToStorageNodeGen.BuiltinDictData());
                        inliningTarget__1 = s1_;
                        LookupCallableSlotInMRONode lookupIter_1_shared = this.lookupIter;
                        LookupCallableSlotInMRONode lookupIter_1;
                        if (lookupIter_1_shared != null) {
                            lookupIter_1 = lookupIter_1_shared;
                        } else {
                            // When no shared lookup exists yet, it is created under the new data
                            // node rather than this node.
                            lookupIter_1 = s1_.insert((LookupCallableSlotInMRONode.create(SpecialMethodSlot.Iter)));
                            if (lookupIter_1 == null) {
                                throw new IllegalStateException("Specialization 'doBuiltinDict(VirtualFrame, HashingStorage, PDict, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageGetItem, HashingStorageSetItem, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue, InlinedLoopConditionProfile, CastToTruffleStringCheckedNode, InlinedBranchProfile)' contains a shared cache with name 'lookupIter' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Activation requires the guard to hold with the freshly prepared helpers;
                        // otherwise the new node is dropped and control moves on.
                        if (hasBuiltinIter(inliningTarget__1, arg1Value_, INLINED_BUILTIN_DICT_GET_CLASS_NODE_, lookupIter_1)) {
                            if (this.lookupIter == null) {
                                this.lookupIter = lookupIter_1;
                            }
                            // Publishes only if builtinDict_cache still holds the value read
                            // above; on failure the loop rereads the field and re-checks whatever
                            // entry is now there.
                            if (!BUILTIN_DICT_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            // Bit 1 marks doBuiltinDict active; it can coexist with bit 0.
                            state_0 = state_0 | 0b10 /* add-active doBuiltinDict(VirtualFrame, HashingStorage, PDict, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageGetItem, HashingStorageSetItem, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue, InlinedLoopConditionProfile, CastToTruffleStringCheckedNode, InlinedBranchProfile) */;
                            state_0_ = state_0;
                        } else {
                            s1_ = null;
                        }
                    }
                    // Either an existing matching entry or the one just published.
                    if (s1_ != null) {
                        return doBuiltinDict(frameValue, dest, arg1Value_, inliningTarget__1, INLINED_BUILTIN_DICT_GET_CLASS_NODE_, this.lookupIter, INLINED_BUILTIN_DICT_RESULT_GET_ITEM_, INLINED_BUILTIN_DICT_RESULT_SET_ITEM_, INLINED_BUILTIN_DICT_GET_ITERATOR_, INLINED_BUILTIN_DICT_ITER_NEXT_, INLINED_BUILTIN_DICT_ITER_KEY_, INLINED_BUILTIN_DICT_ITER_VALUE_, INLINED_BUILTIN_DICT_LOOP_PROFILE_, INLINED_BUILTIN_DICT_CAST_TO_STRING_NODE_, INLINED_BUILTIN_DICT_SAME_KEY_PROFILE_);
                    }
                    // Leaves the loop without a match so the mapping path below is tried.
                    break;
                }
            }
        }
        {
            // Reached for any argument that did not return through a dict path, PDict or not.
            Node inliningTarget__2 = null;
            ConcatDictToStorageNodeGen.MappingData s2_;
            // retried only when another thread published its cache entry first
            while (true) {
                // Same one-entry limit as the dict path: an existing entry whose guard fails
                // leaves s2_ null.
                int count2_ = 0;
                s2_ = MAPPING_CACHE_UPDATER.getVolatile(this);
                ConcatDictToStorageNodeGen.MappingData s2_original = s2_;
                if (s2_ != null) {
                    LookupCallableSlotInMRONode lookupIter_2 = this.lookupIter;
                    if (lookupIter_2 != null) {
                        inliningTarget__2 = s2_;
                        if (!isFallback(inliningTarget__2, arg1Value, INLINED_MAPPING_GET_CLASS_NODE_, lookupIter_2)) {
                            count2_++;
                            s2_ = null;
                        }
                    } else {
                        count2_++;
                        s2_ = null;
                    }
                }
                // Stop if an existing entry matches or a failing entry forbids a new one; in the
                // latter case s2_ is null and the call ends in an exception.
                if (s2_ != null || count2_ >= 1) {
                    break;
                }
                // Fresh data node for doMapping, published only if isFallback holds.
                s2_ = this.insert(new ConcatDictToStorageNodeGen.MappingData());
                inliningTarget__2 = s2_;
                LookupCallableSlotInMRONode lookupIter_2_shared = this.lookupIter;
                LookupCallableSlotInMRONode lookupIter_2;
                if (lookupIter_2_shared != null) {
                    lookupIter_2 = lookupIter_2_shared;
                } else {
                    lookupIter_2 = s2_.insert((LookupCallableSlotInMRONode.create(SpecialMethodSlot.Iter)));
                    if (lookupIter_2 == null) {
                        throw new IllegalStateException("Specialization 'doMapping(VirtualFrame, HashingStorage, Object, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, InlinedBranchProfile, CastToTruffleStringCheckedNode, PyObjectCallMethodObjArgs, IsBuiltinObjectProfile, FastConstructListNode, HashingStorageGetItem, HashingStorageSetItem, GetSequenceStorageNode, GetItemScalarNode, InlinedLoopConditionProfile, PyObjectGetItem)' contains a shared cache with name 'lookupIter' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Argument fits no specialization.
                if (!isFallback(inliningTarget__2, arg1Value, INLINED_MAPPING_GET_CLASS_NODE_, lookupIter_2)) {
                    s2_ = null;
                    break;
                }
                // lookupIter is stored before the compareAndSet, so it stays set even if the loop
                // then retries.
                if (this.lookupIter == null) {
                    this.lookupIter = lookupIter_2;
                }
                // Succeeds only if mapping_cache still equals the value read at the top of this
                // iteration; otherwise the loop rereads it.
                if (MAPPING_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                    state_0 = state_0 | 0b100 /* add-active doMapping(VirtualFrame, HashingStorage, Object, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, InlinedBranchProfile, CastToTruffleStringCheckedNode, PyObjectCallMethodObjArgs, IsBuiltinObjectProfile, FastConstructListNode, HashingStorageGetItem, HashingStorageSetItem, GetSequenceStorageNode, GetItemScalarNode, InlinedLoopConditionProfile, PyObjectGetItem) */;
                    state_0_ = state_0;
                    break;
                }
            }
            // Non-null means a matching entry was found or just published.
            if (s2_ != null) {
                return doMapping(frameValue, dest, arg1Value, inliningTarget__2, INLINED_MAPPING_GET_CLASS_NODE_, this.lookupIter, INLINED_MAPPING_SAME_KEY_PROFILE_, INLINED_MAPPING_CAST_TO_STRING_NODE_, INLINED_MAPPING_CALL_KEYS_, INLINED_MAPPING_ERROR_PROFILE_, INLINED_MAPPING_AS_LIST_, INLINED_MAPPING_RESULT_GET_ITEM_, INLINED_MAPPING_RESULT_SET_ITEM_, INLINED_MAPPING_GET_SEQUENCE_STORAGE_, INLINED_MAPPING_SEQUENCE_GET_ITEM_, INLINED_MAPPING_LOOP_PROFILE_, INLINED_MAPPING_GET_ITEM_);
            }
        }
        // No specialization accepts this pair. The exception carries both values and null child
        // slots because neither argument comes from a child node.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null}, dest, arg1Value);
    }

    /**
     * Derives cost from the number of set flag bits: 0 gives UNINITIALIZED, one bit such as 0b010
     * gives MONOMORPHIC, and two or more such as 0b101 give POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b111) == 0 /* is-not-active doBuiltinDictEmptyDest(EmptyStorage, PDict, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageCopy), doBuiltinDict(VirtualFrame, HashingStorage, PDict, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageGetItem, HashingStorageSetItem, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue, InlinedLoopConditionProfile, CastToTruffleStringCheckedNode, InlinedBranchProfile), doMapping(VirtualFrame, HashingStorage, Object, Node, GetPythonObjectClassNode, LookupCallableSlotInMRONode, InlinedBranchProfile, CastToTruffleStringCheckedNode, PyObjectCallMethodObjArgs, IsBuiltinObjectProfile, FastConstructListNode, HashingStorageGetItem, HashingStorageSetItem, GetSequenceStorageNode, GetItemScalarNode, InlinedLoopConditionProfile, PyObjectGetItem) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            int count = 0;
            count += Integer.bitCount(state_0 & 0b111);
            if (count == 1) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Returns a fresh node with state 0, so its first execute call always goes through
     * executeAndSpecialize.
     */
    @NeverDefault
    public static ConcatDictToStorageNode create() {
        return new ConcatDictToStorageNodeGen();
    }

    /**
     * Returns the shared Uncached instance, which records no state.
     */
    @NeverDefault
    public static ConcatDictToStorageNode getUncached() {
        return UNCACHED;
    }

    /**
     * Holds the fields of every doBuiltinDict inlined helper, so they exist only once that
     * specialization is used. DenyReplace keeps it from being replaced in the tree, and its cost
     * is NONE so it does not count toward the parent's.
     */
    @GeneratedBy(ConcatDictToStorageNode.class)
    @DenyReplace
    private static final class BuiltinDictData extends Node implements SpecializationDataNode {

        /**
         * Packed state of the doBuiltinDict helpers, with all 32 bits in use.
         */
        @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int builtinDict_state_0_;
        /**
         * Bits 0 to 7 hold the iterator key and value readers.
         */
        @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int builtinDict_state_1_;
        @CompilerDirectives.CompilationFinal @UnsafeAccessedField private Object builtinDict_getClassNode__field1_;
        @Child @UnsafeAccessedField private Node builtinDict_getClassNode__field2_;
        @Child @UnsafeAccessedField private Node builtinDict_getClassNode__field3_;
        @Child @UnsafeAccessedField private Node builtinDict_resultGetItem__field1_;
        @Child @UnsafeAccessedField private Node builtinDict_resultGetItem__field2_;
        @Child @UnsafeAccessedField private Node builtinDict_resultGetItem__field3_;
        @Child @UnsafeAccessedField private Node builtinDict_resultGetItem__field4_;
        @Child @UnsafeAccessedField private Node builtinDict_resultGetItem__field5_;
        @Child @UnsafeAccessedField private Node builtinDict_resultSetItem__field1_;
        @Child @UnsafeAccessedField private Node builtinDict_resultSetItem__field2_;
        @Child @UnsafeAccessedField private Node builtinDict_resultSetItem__field3_;
        @Child @UnsafeAccessedField private Node builtinDict_resultSetItem__field4_;
        @Child @UnsafeAccessedField private Node builtinDict_resultSetItem__field5_;
        @Child @UnsafeAccessedField private Node builtinDict_getIterator__field1_;
        /**
         * Loop profile counters, kept outside the packed ints.
         */
        @CompilerDirectives.CompilationFinal @UnsafeAccessedField private long builtinDict_loopProfile__field0_;
        @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int builtinDict_loopProfile__field1_;
        @Child @UnsafeAccessedField private Node builtinDict_castToStringNode__field1_;

        BuiltinDictData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Private lookup so the static updaters in the outer class can reach this class's private
         * fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Same role for doMapping's helpers. These need three state ints because their ranges use 86
     * bits: 31, 30 and 25.
     */
    @GeneratedBy(ConcatDictToStorageNode.class)
    @DenyReplace
    private static final class MappingData extends Node implements SpecializationDataNode {

        /**
         * Bits 0 to 30 in use.
         */
        @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int mapping_state_0_;
        @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int mapping_state_1_;
        @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int mapping_state_2_;
        @CompilerDirectives.CompilationFinal @UnsafeAccessedField private Object mapping_getClassNode__field1_;
        @Child @UnsafeAccessedField private Node mapping_getClassNode__field2_;
        @Child @UnsafeAccessedField private Node mapping_getClassNode__field3_;
        @Child @UnsafeAccessedField private Node mapping_castToStringNode__field1_;
        @Child @UnsafeAccessedField private Node mapping_callKeys__field1_;
        @Child @UnsafeAccessedField private Node mapping_callKeys__field2_;
        @Child @UnsafeAccessedField private Node mapping_callKeys__field3_;
        @Child @UnsafeAccessedField private Node mapping_callKeys__field4_;
        @Child @UnsafeAccessedField private Node mapping_callKeys__field5_;
        @Child @UnsafeAccessedField private Node mapping_callKeys__field6_;
        @Child @UnsafeAccessedField private Node mapping_callKeys__field7_;
        @Child @UnsafeAccessedField private Node mapping_callKeys__field8_;
        @Child @UnsafeAccessedField private Node mapping_callKeys__field9_;
        @Child @UnsafeAccessedField private Node mapping_callKeys__field10_;
        @Child @UnsafeAccessedField private Node mapping_callKeys__field11_;
        @Child @UnsafeAccessedField private Node mapping_callKeys__field12_;
        @Child @UnsafeAccessedField private Node mapping_callKeys__field13_;
        @Child @UnsafeAccessedField private Node mapping_callKeys__field14_;
        @Child @UnsafeAccessedField private Node mapping_errorProfile__field1_;
        @Child @UnsafeAccessedField private Node mapping_asList__field2_;
        @Child @UnsafeAccessedField private Node mapping_asList__field3_;
        @Child @UnsafeAccessedField private Node mapping_resultGetItem__field1_;
        @Child @UnsafeAccessedField private Node mapping_resultGetItem__field2_;
        @Child @UnsafeAccessedField private Node mapping_resultGetItem__field3_;
        @Child @UnsafeAccessedField private Node mapping_resultGetItem__field4_;
        @Child @UnsafeAccessedField private Node mapping_resultGetItem__field5_;
        @Child @UnsafeAccessedField private Node mapping_resultSetItem__field1_;
        @Child @UnsafeAccessedField private Node mapping_resultSetItem__field2_;
        @Child @UnsafeAccessedField private Node mapping_resultSetItem__field3_;
        @Child @UnsafeAccessedField private Node mapping_resultSetItem__field4_;
        @Child @UnsafeAccessedField private Node mapping_resultSetItem__field5_;
        /**
         * Object cached by the sequence storage lookup.
         */
        @CompilerDirectives.CompilationFinal @UnsafeAccessedField private Object mapping_getSequenceStorage__field1_;
        @Child @UnsafeAccessedField private Node mapping_sequenceGetItem__field1_;
        @CompilerDirectives.CompilationFinal @UnsafeAccessedField private long mapping_loopProfile__field0_;
        @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int mapping_loopProfile__field1_;
        @Child @UnsafeAccessedField private Node mapping_getItem__field1_;
        @Child @UnsafeAccessedField private Node mapping_getItem__field2_;
        @Child @UnsafeAccessedField private Node mapping_getItem__field3_;
        @Child @UnsafeAccessedField private Node mapping_getItem__field4_;

        MappingData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the outer class's updaters access to these private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Stateless form that checks the same guards in the same order on every call, passing uncached
     * helpers and this as the inlining target. No specialization is ever recorded.
     */
    @GeneratedBy(ConcatDictToStorageNode.class)
    @DenyReplace
    private static final class Uncached extends ConcatDictToStorageNode {

        @Override
        public HashingStorage execute(VirtualFrame frameValue, HashingStorage dest, Object arg1Value) throws SameDictKeyException, NonMappingException {
            // Calls transferToInterpreterAndInvalidate first, so compiled code that reaches this
            // call is discarded and the body runs interpreted.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (arg1Value instanceof PDict) {
                PDict arg1Value_ = (PDict) arg1Value;
                // Copy path is tried before the general dict path, as in the cached node.
                if (dest instanceof EmptyStorage) {
                    EmptyStorage arg0Value_ = (EmptyStorage) dest;
                    if (hasBuiltinIter(this, arg1Value_, GetPythonObjectClassNodeGen.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Iter))) {
                        return doBuiltinDictEmptyDest(arg0Value_, arg1Value_, this, GetPythonObjectClassNodeGen.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Iter), HashingStorageCopyNodeGen.getUncached());
                    }
                }
                // Reached when dest is not EmptyStorage or the check above failed; hasBuiltinIter
                // runs again.
                if (hasBuiltinIter(this, arg1Value_, GetPythonObjectClassNodeGen.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Iter))) {
                    return doBuiltinDict(frameValue, dest, arg1Value_, this, GetPythonObjectClassNodeGen.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Iter), HashingStorageGetItemNodeGen.getUncached(), HashingStorageSetItemNodeGen.getUncached(), HashingStorageGetIteratorNodeGen.getUncached(), HashingStorageIteratorNextNodeGen.getUncached(), HashingStorageIteratorKeyNodeGen.getUncached(), HashingStorageIteratorValueNodeGen.getUncached(), InlinedLoopConditionProfile.getUncached(), CastToTruffleStringCheckedNodeGen.getUncached(), InlinedBranchProfile.getUncached());
                }
            }
            // Any argument left over from the dict checks, PDict or not.
            if (isFallback(this, arg1Value, GetPythonObjectClassNodeGen.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Iter))) {
                return doMapping(frameValue, dest, arg1Value, this, GetPythonObjectClassNodeGen.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Iter), InlinedBranchProfile.getUncached(), CastToTruffleStringCheckedNodeGen.getUncached(), PyObjectCallMethodObjArgs.getUncached(), IsBuiltinObjectProfile.getUncached(), FastConstructListNodeGen.getUncached(), HashingStorageGetItemNodeGen.getUncached(), HashingStorageSetItemNodeGen.getUncached(), GetSequenceStorageNode.getUncached(), GetItemScalarNodeGen.getUncached(), InlinedLoopConditionProfile.getUncached(), PyObjectGetItem.getUncached());
            }
            // Same exception as the cached node when nothing matches.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, dest, arg1Value);
        }

        /**
         * MEGAMORPHIC because every call re-evaluates all guards.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Not adoptable, so the single UNCACHED instance is never inserted as a child and can be
         * shared across callers.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
