/*
 * Reads a global name from a Python globals object, which is either a PythonModule or a PDict, by
 * calling the ReadGlobalOrBuiltinNode read methods with the right helper nodes and profiles.
 * executeWithGlobals tests the bits of state_0_ and calls the first active specialization whose
 * guards hold. Otherwise it invalidates compiled code, and executeAndSpecialize picks a
 * specialization, builds it and records it, replacing narrower ones as the inputs vary. The
 * identity-cached variants keep the globals object, and for builtin dicts also its storage, behind
 * weak references; each is built only in a single context and holds one entry. The builtins reader
 * and the module attribute reader are shared by every variant that uses them, and an Uncached form
 * and a LazyNodeGen holder that creates the node on first use come with it.
 */
package com.oracle.graal.python.nodes.frame;

import com.oracle.graal.python.builtins.objects.common.HashingStorage;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredFields;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds one int of specialization bits plus one cache node per specialization. The bits of
 * state_0_ are: 0x1 readGlobalCached, 0x2 readGlobal, 0x4
 * readGlobalBuiltinDictCachedUnchangedStorage, and 0x8, which marks that variant as excluded after
 * its storage changed. Then come 0x10 readGlobalBuiltinDictCached, 0x20 readGlobalBuiltinDict and
 * 0x40 readGlobalDictGeneric, while bit 7 (0x80) belongs to the branch profile of readGlobal. The
 * mask 0x77 therefore selects only the bits that mean a specialization is active.
 */
@GeneratedBy(ReadGlobalOrBuiltinNode.class)
public final class ReadGlobalOrBuiltinNodeGen extends ReadGlobalOrBuiltinNode {

    /**
     * These are updaters over the private state int of each per-specialization data node, and of
     * this node for STATE_0. They let the inlined profiles and lookup nodes below keep their bits
     * inside those ints instead of owning separate child nodes. The lookup_ methods give the
     * updaters access to the private fields.
     */
    private static final InlineSupport.StateField READ_GLOBAL_CACHED__READ_GLOBAL_OR_BUILTIN_NODE_READ_GLOBAL_CACHED_STATE_0_UPDATER = InlineSupport.StateField.create(ReadGlobalCachedData.lookup_(), "readGlobalCached_state_0_");
    private static final InlineSupport.StateField STATE_0_ReadGlobalOrBuiltinNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    private static final InlineSupport.StateField READ_GLOBAL_BUILTIN_DICT_CACHED_UNCHANGED_STORAGE__READ_GLOBAL_OR_BUILTIN_NODE_READ_GLOBAL_BUILTIN_DICT_CACHED_UNCHANGED_STORAGE_STATE_0_UPDATER = InlineSupport.StateField.create(ReadGlobalBuiltinDictCachedUnchangedStorageData.lookup_(), "readGlobalBuiltinDictCachedUnchangedStorage_state_0_");
    private static final InlineSupport.StateField READ_GLOBAL_BUILTIN_DICT_CACHED__READ_GLOBAL_OR_BUILTIN_NODE_READ_GLOBAL_BUILTIN_DICT_CACHED_STATE_0_UPDATER = InlineSupport.StateField.create(ReadGlobalBuiltinDictCachedData.lookup_(), "readGlobalBuiltinDictCached_state_0_");
    private static final InlineSupport.StateField READ_GLOBAL_BUILTIN_DICT__READ_GLOBAL_OR_BUILTIN_NODE_READ_GLOBAL_BUILTIN_DICT_STATE_0_UPDATER = InlineSupport.StateField.create(ReadGlobalBuiltinDictData.lookup_(), "readGlobalBuiltinDict_state_0_");
    private static final InlineSupport.StateField READ_GLOBAL_DICT_GENERIC__READ_GLOBAL_OR_BUILTIN_NODE_READ_GLOBAL_DICT_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(ReadGlobalDictGenericData.lookup_(), "readGlobalDictGeneric_state_0_");
    /**
     * These are reference updaters for the three identity-cached specializations.
     * executeAndSpecialize reads these cache fields with getVolatile and installs a new data node
     * with compareAndSet, so two threads specializing at once cannot both install a cache.
     */
    static final InlineSupport.ReferenceField<ReadGlobalCachedData> READ_GLOBAL_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readGlobalCached_cache", ReadGlobalCachedData.class);
    static final InlineSupport.ReferenceField<ReadGlobalBuiltinDictCachedUnchangedStorageData> READ_GLOBAL_BUILTIN_DICT_CACHED_UNCHANGED_STORAGE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readGlobalBuiltinDictCachedUnchangedStorage_cache", ReadGlobalBuiltinDictCachedUnchangedStorageData.class);
    static final InlineSupport.ReferenceField<ReadGlobalBuiltinDictCachedData> READ_GLOBAL_BUILTIN_DICT_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readGlobalBuiltinDictCached_cache", ReadGlobalBuiltinDictCachedData.class);

    /**
     * Each inlined profile or lookup node is one static instance bound to a bit range of some
     * node's state. The inliningTarget passed at call time selects whose bits it uses. Here bit 0
     * of the readGlobalCached data node records whether the module branch was taken.
     */
    private static final InlinedBranchProfile INLINED_READ_GLOBAL_CACHED_WAS_READ_FROM_MODULE_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, READ_GLOBAL_CACHED__READ_GLOBAL_OR_BUILTIN_NODE_READ_GLOBAL_CACHED_STATE_0_UPDATER.subUpdater(0, 1)));
    /**
     * readGlobal has no data node, so its profile lives in bit 7 of this node's own state_0_. That
     * is why the active mask 0x77 leaves bit 7 out, and why the readGlobal call passes this as the
     * inlining target.
     */
    private static final InlinedBranchProfile INLINED_READ_GLOBAL_WAS_READ_FROM_MODULE_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_ReadGlobalOrBuiltinNode_UPDATER.subUpdater(7, 1)));
    private static final InlinedBranchProfile INLINED_READ_GLOBAL_BUILTIN_DICT_CACHED_UNCHANGED_STORAGE_WAS_READ_FROM_MODULE_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, READ_GLOBAL_BUILTIN_DICT_CACHED_UNCHANGED_STORAGE__READ_GLOBAL_OR_BUILTIN_NODE_READ_GLOBAL_BUILTIN_DICT_CACHED_UNCHANGED_STORAGE_STATE_0_UPDATER.subUpdater(0, 1)));
    /**
     * The storage lookup takes bits 1 to 8 of the data node's state and five Node slots of that
     * data node for its own children, next to the branch profile at bit 0.
     */
    private static final HashingStorageNodes.HashingStorageGetItem INLINED_READ_GLOBAL_BUILTIN_DICT_CACHED_UNCHANGED_STORAGE_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, READ_GLOBAL_BUILTIN_DICT_CACHED_UNCHANGED_STORAGE__READ_GLOBAL_OR_BUILTIN_NODE_READ_GLOBAL_BUILTIN_DICT_CACHED_UNCHANGED_STORAGE_STATE_0_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(ReadGlobalBuiltinDictCachedUnchangedStorageData.lookup_(), "readGlobalBuiltinDictCachedUnchangedStorage_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(ReadGlobalBuiltinDictCachedUnchangedStorageData.lookup_(), "readGlobalBuiltinDictCachedUnchangedStorage_getItem__field2_", Node.class),
                                    InlineSupport.ReferenceField.create(ReadGlobalBuiltinDictCachedUnchangedStorageData.lookup_(), "readGlobalBuiltinDictCachedUnchangedStorage_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(ReadGlobalBuiltinDictCachedUnchangedStorageData.lookup_(), "readGlobalBuiltinDictCachedUnchangedStorage_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(ReadGlobalBuiltinDictCachedUnchangedStorageData.lookup_(), "readGlobalBuiltinDictCachedUnchangedStorage_getItem__field5_", Node.class)));
    private static final InlinedBranchProfile INLINED_READ_GLOBAL_BUILTIN_DICT_CACHED_WAS_READ_FROM_MODULE_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, READ_GLOBAL_BUILTIN_DICT_CACHED__READ_GLOBAL_OR_BUILTIN_NODE_READ_GLOBAL_BUILTIN_DICT_CACHED_STATE_0_UPDATER.subUpdater(0, 1)));
    private static final HashingStorageNodes.HashingStorageGetItem INLINED_READ_GLOBAL_BUILTIN_DICT_CACHED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, READ_GLOBAL_BUILTIN_DICT_CACHED__READ_GLOBAL_OR_BUILTIN_NODE_READ_GLOBAL_BUILTIN_DICT_CACHED_STATE_0_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(ReadGlobalBuiltinDictCachedData.lookup_(), "readGlobalBuiltinDictCached_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(ReadGlobalBuiltinDictCachedData.lookup_(), "readGlobalBuiltinDictCached_getItem__field2_", Node.class),
                                    InlineSupport.ReferenceField.create(ReadGlobalBuiltinDictCachedData.lookup_(), "readGlobalBuiltinDictCached_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(ReadGlobalBuiltinDictCachedData.lookup_(), "readGlobalBuiltinDictCached_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(ReadGlobalBuiltinDictCachedData.lookup_(), "readGlobalBuiltinDictCached_getItem__field5_", Node.class)));
    private static final InlinedBranchProfile INLINED_READ_GLOBAL_BUILTIN_DICT_WAS_READ_FROM_MODULE_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, READ_GLOBAL_BUILTIN_DICT__READ_GLOBAL_OR_BUILTIN_NODE_READ_GLOBAL_BUILTIN_DICT_STATE_0_UPDATER.subUpdater(0, 1)));
    private static final HashingStorageNodes.HashingStorageGetItem INLINED_READ_GLOBAL_BUILTIN_DICT_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, READ_GLOBAL_BUILTIN_DICT__READ_GLOBAL_OR_BUILTIN_NODE_READ_GLOBAL_BUILTIN_DICT_STATE_0_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(ReadGlobalBuiltinDictData.lookup_(), "readGlobalBuiltinDict_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(ReadGlobalBuiltinDictData.lookup_(), "readGlobalBuiltinDict_getItem__field2_", Node.class),
                                    InlineSupport.ReferenceField.create(ReadGlobalBuiltinDictData.lookup_(), "readGlobalBuiltinDict_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(ReadGlobalBuiltinDictData.lookup_(), "readGlobalBuiltinDict_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(ReadGlobalBuiltinDictData.lookup_(), "readGlobalBuiltinDict_getItem__field5_", Node.class)));
    private static final InlinedBranchProfile INLINED_READ_GLOBAL_DICT_GENERIC_WAS_READ_FROM_MODULE_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, READ_GLOBAL_DICT_GENERIC__READ_GLOBAL_OR_BUILTIN_NODE_READ_GLOBAL_DICT_GENERIC_STATE_0_UPDATER.subUpdater(0, 1)));
    /**
     * On the generic dict path, PyObjectGetItem takes bits 1 to 4 and four Node slots. The
     * following error profile takes bits 5 to 24 and one slot, all in the
     * ReadGlobalDictGenericData state.
     */
    private static final PyObjectGetItem INLINED_READ_GLOBAL_DICT_GENERIC_GET_ITEM_NODE_ = PyObjectGetItemNodeGen.inline(InlineTarget.create(PyObjectGetItem.class, READ_GLOBAL_DICT_GENERIC__READ_GLOBAL_OR_BUILTIN_NODE_READ_GLOBAL_DICT_GENERIC_STATE_0_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(ReadGlobalDictGenericData.lookup_(), "readGlobalDictGeneric_getItemNode__field1_", Node.class), InlineSupport.ReferenceField.create(ReadGlobalDictGenericData.lookup_(), "readGlobalDictGeneric_getItemNode__field2_", Node.class),
                                    InlineSupport.ReferenceField.create(ReadGlobalDictGenericData.lookup_(), "readGlobalDictGeneric_getItemNode__field3_", Node.class), InlineSupport.ReferenceField.create(ReadGlobalDictGenericData.lookup_(), "readGlobalDictGeneric_getItemNode__field4_", Node.class)));
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_READ_GLOBAL_DICT_GENERIC_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile.class, READ_GLOBAL_DICT_GENERIC__READ_GLOBAL_OR_BUILTIN_NODE_READ_GLOBAL_DICT_GENERIC_STATE_0_UPDATER.subUpdater(5, 20), InlineSupport.ReferenceField.create(ReadGlobalDictGenericData.lookup_(), "readGlobalDictGeneric_errorProfile__field1_", Node.class)));

    /**
     * This stateless singleton is returned by getUncached, and it chooses the path anew on every
     * call.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Holds the specialization bits described on the class. CompilationFinal lets compiled code
     * treat it as a constant, so each change here is preceded by
     * transferToInterpreterAndInvalidate.
     */
    @CompilationFinal @UnsafeAccessedField private int state_0_;
    /**
     * Shared child: whichever specialization first needs it creates it and stores it here, and
     * every later specialization reuses the same instance rather than building its own.
     */
    @Child private ReadBuiltinNode readFromBuiltinsNode;
    @Child private ReadAttributeFromObjectNode readFromModule;
    /**
     * A non-null cache field together with its state bit means the specialization is installed.
     * Replacing a specialization nulls its field, which lets its data node and weak references be
     * dropped.
     */
    @Child @UnsafeAccessedField private ReadGlobalCachedData readGlobalCached_cache;
    @Child @UnsafeAccessedField private ReadGlobalBuiltinDictCachedUnchangedStorageData readGlobalBuiltinDictCachedUnchangedStorage_cache;
    @Child @UnsafeAccessedField private ReadGlobalBuiltinDictCachedData readGlobalBuiltinDictCached_cache;
    @Child private ReadGlobalBuiltinDictData readGlobalBuiltinDict_cache;
    @Child private ReadGlobalDictGenericData readGlobalDictGeneric_cache;

    /**
     * Only create calls this. All fields start null and the state starts at zero, so the first
     * execution always goes to executeAndSpecialize.
     */
    private ReadGlobalOrBuiltinNodeGen() {
    }

    /**
     * The fast path tries the active specializations in a fixed order: module-cached, module, dict
     * with cached storage, dict cached, builtin dict, generic dict. It returns from the first one
     * whose guards match. Anything else, including a cache whose weak referent was collected,
     * drops to the bottom and respecializes.
     */
    @Override
    protected Object executeWithGlobals(VirtualFrame frameValue, Object arg0Value, TruffleString arg1Value) {
        // The field is read once so that every test in this call uses the same snapshot.
        int state_0 = state_0_;
        // Zero active bits means nothing is installed yet. Bit 0x8 or 0x80 alone does not count,
        // so a node whose only set bit is the exclusion mark still respecializes.
        if ((state_0 & 0x77) != 0 /* is-active */) {
            // 0x3 covers both module specializations, so the instanceof check is done once for
            // both.
            if ((state_0 & 0x3) != 0 /* is-active readGlobalCached(PythonModule, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, ReadAttributeFromObjectNode, PythonModule) || readGlobal(PythonModule, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, ReadAttributeFromObjectNode) */ && arg0Value instanceof PythonModule) {
                PythonModule arg0Value_ = (PythonModule) arg0Value;
                if ((state_0 & 0x1) != 0 /* is-active readGlobalCached(PythonModule, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, ReadAttributeFromObjectNode, PythonModule) */) {
                    ReadGlobalCachedData s0_ = readGlobalCached_cache;
                    if (s0_ != null) {
                        ReadBuiltinNode readFromBuiltinsNode__ = this.readFromBuiltinsNode;
                        if (readFromBuiltinsNode__ != null) {
                            ReadAttributeFromObjectNode readFromModule__ = this.readFromModule;
                            if (readFromModule__ != null) {
                                {
                                    // The cached module is held weakly. If it has been collected,
                                    // get returns null and the guard fails, and the call falls
                                    // through to readGlobal or to respecialization.
                                    PythonModule cachedGlobals__ = (PythonModule) s0_.weakCachedGlobalsGen__.get();
                                    // Asserts that the isSingleContext guard gives the same answer
                                    // on every call, since its result was fixed when the cache was
                                    // built.
                                    assert DSLSupport.assertIdempotence(this.isSingleContext());
                                    // The guard is reference identity, not equality, so only the
                                    // exact module object seen at specialization time hits this
                                    // cache.
                                    if (cachedGlobals__ != null && arg0Value_ == cachedGlobals__) {
                                        // The data node itself is the inlining target, so the
                                        // static profile writes into the data node's state rather
                                        // than into this node.
                                        Node inliningTarget__ = s0_;
                                        return ReadGlobalOrBuiltinNode.readGlobalCached(arg0Value_, arg1Value, inliningTarget__, readFromBuiltinsNode__, INLINED_READ_GLOBAL_CACHED_WAS_READ_FROM_MODULE_, readFromModule__, cachedGlobals__);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when the cached guard failed or readGlobalCached was never active.
                // readGlobal accepts any module.
                if ((state_0 & 0x2) != 0 /* is-active readGlobal(PythonModule, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, ReadAttributeFromObjectNode) */) {
                    ReadBuiltinNode readFromBuiltinsNode__1 = this.readFromBuiltinsNode;
                    if (readFromBuiltinsNode__1 != null) {
                        ReadAttributeFromObjectNode readFromModule__1 = this.readFromModule;
                        if (readFromModule__1 != null) {
                            Node inliningTarget__1 = this;
                            return ReadGlobalOrBuiltinNode.readGlobal(arg0Value_, arg1Value, inliningTarget__1, readFromBuiltinsNode__1, INLINED_READ_GLOBAL_WAS_READ_FROM_MODULE_, readFromModule__1);
                        }
                    }
                }
            }
            // 0x74 covers the four dict specializations (0x4, 0x10, 0x20 and 0x40) and leaves out
            // the exclusion mark 0x8.
            if ((state_0 & 0x74) != 0 /* is-active readGlobalBuiltinDictCachedUnchangedStorage(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PDict, HashingStorage, HashingStorageGetItem) || readGlobalBuiltinDictCached(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PDict, HashingStorageGetItem) || readGlobalBuiltinDict(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, HashingStorage, HashingStorageGetItem) || readGlobalDictGeneric(VirtualFrame, PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PyObjectGetItem, IsBuiltinObjectProfile) */ && arg0Value instanceof PDict) {
                PDict arg0Value_1 = (PDict) arg0Value;
                if ((state_0 & 0x4) != 0 /* is-active readGlobalBuiltinDictCachedUnchangedStorage(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PDict, HashingStorage, HashingStorageGetItem) */) {
                    ReadGlobalBuiltinDictCachedUnchangedStorageData s2_ = readGlobalBuiltinDictCachedUnchangedStorage_cache;
                    if (s2_ != null) {
                        ReadBuiltinNode readFromBuiltinsNode__2 = this.readFromBuiltinsNode;
                        if (readFromBuiltinsNode__2 != null) {
                            PDict cachedGlobals__1 = (PDict) s2_.weakCachedGlobalsGen__.get();
                            assert DSLSupport.assertIdempotence(this.isSingleContext());
                            // Matches only the exact PDict cached earlier, and only while it still
                            // passes isBuiltinDict.
                            if (cachedGlobals__1 != null && arg0Value_1 == cachedGlobals__1 && PGuards.isBuiltinDict(cachedGlobals__1)) {
                                {
                                    // The storage seen at specialization time is also held weakly,
                                    // and a collected storage makes this specialization miss.
                                    HashingStorage cachedStorage__ = (HashingStorage) s2_.weakCachedStorageGen__.get();
                                    if (cachedStorage__ != null) {
                                        Node inliningTarget__2 = s2_;
                                        // The read runs against the cached storage. If the call
                                        // throws GlobalsDictStorageChanged, that cached storage no
                                        // longer applies.
                                        try {
                                            return ReadGlobalOrBuiltinNode.readGlobalBuiltinDictCachedUnchangedStorage(arg0Value_1, arg1Value, inliningTarget__2, readFromBuiltinsNode__2, INLINED_READ_GLOBAL_BUILTIN_DICT_CACHED_UNCHANGED_STORAGE_WAS_READ_FROM_MODULE_, cachedGlobals__1, cachedStorage__, INLINED_READ_GLOBAL_BUILTIN_DICT_CACHED_UNCHANGED_STORAGE_GET_ITEM_);
                                        } catch (ReadGlobalOrBuiltinNode.GlobalsDictStorageChanged ex) {
                                            // This leaves compiled code and then rereads state_0_,
                                            // because the local copy may be stale. It clears 0x4
                                            // and sets 0x8 so that executeAndSpecialize never
                                            // installs this variant again on this node, drops the
                                            // cache, and redoes the whole call. For example, state
                                            // 0x4 becomes 0x8, and respecializing then lands on
                                            // readGlobalBuiltinDictCached, giving 0x18.
                                            CompilerDirectives.transferToInterpreterAndInvalidate();
                                            state_0 = state_0_;
                                            state_0 = state_0 & 0xfffffffb;
                                            state_0 = state_0 | 0x8 /* add-inactive readGlobalBuiltinDictCachedUnchangedStorage(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PDict, HashingStorage, HashingStorageGetItem) */;
                                            state_0_ = state_0;
                                            this.readGlobalBuiltinDictCachedUnchangedStorage_cache = null;
                                            return executeAndSpecialize(frameValue, arg0Value_1, arg1Value);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same identity guard as the variant above but with no storage guard, so it keeps
                // hitting after the dict's storage changes.
                if ((state_0 & 0x10) != 0 /* is-active readGlobalBuiltinDictCached(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PDict, HashingStorageGetItem) */) {
                    ReadGlobalBuiltinDictCachedData s3_ = readGlobalBuiltinDictCached_cache;
                    if (s3_ != null) {
                        ReadBuiltinNode readFromBuiltinsNode__3 = this.readFromBuiltinsNode;
                        if (readFromBuiltinsNode__3 != null) {
                            PDict cachedGlobals__2 = (PDict) s3_.weakCachedGlobalsGen__.get();
                            assert DSLSupport.assertIdempotence(this.isSingleContext());
                            if (cachedGlobals__2 != null && arg0Value_1 == cachedGlobals__2 && PGuards.isBuiltinDict(cachedGlobals__2)) {
                                Node inliningTarget__3 = s3_;
                                return ReadGlobalOrBuiltinNode.readGlobalBuiltinDictCached(arg0Value_1, arg1Value, inliningTarget__3, readFromBuiltinsNode__3, INLINED_READ_GLOBAL_BUILTIN_DICT_CACHED_WAS_READ_FROM_MODULE_, cachedGlobals__2, INLINED_READ_GLOBAL_BUILTIN_DICT_CACHED_GET_ITEM_);
                            }
                        }
                    }
                }
                // Accepts any builtin dict. The storage is fetched fresh on each call rather than
                // cached.
                if ((state_0 & 0x20) != 0 /* is-active readGlobalBuiltinDict(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, HashingStorage, HashingStorageGetItem) */) {
                    ReadGlobalBuiltinDictData s4_ = readGlobalBuiltinDict_cache;
                    if (s4_ != null) {
                        ReadBuiltinNode readFromBuiltinsNode__4 = this.readFromBuiltinsNode;
                        if (readFromBuiltinsNode__4 != null) {
                            if (PGuards.isBuiltinDict(arg0Value_1)) {
                                Node inliningTarget__4 = s4_;
                                {
                                    HashingStorage storage__ = null;
                                    storage__ = (arg0Value_1).getDictStorage();
                                    return ReadGlobalOrBuiltinNode.readGlobalBuiltinDict(arg0Value_1, arg1Value, inliningTarget__4, readFromBuiltinsNode__4, INLINED_READ_GLOBAL_BUILTIN_DICT_WAS_READ_FROM_MODULE_, storage__, INLINED_READ_GLOBAL_BUILTIN_DICT_GET_ITEM_);
                                }
                            }
                        }
                    }
                }
                // Has no guard beyond the PDict type. On this fast path it therefore also takes
                // builtin dicts that the earlier entries missed, for example in state 0x50 when a
                // second builtin dict arrives.
                if ((state_0 & 0x40) != 0 /* is-active readGlobalDictGeneric(VirtualFrame, PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PyObjectGetItem, IsBuiltinObjectProfile) */) {
                    ReadGlobalDictGenericData s5_ = readGlobalDictGeneric_cache;
                    if (s5_ != null) {
                        ReadBuiltinNode readFromBuiltinsNode__5 = this.readFromBuiltinsNode;
                        if (readFromBuiltinsNode__5 != null) {
                            Node inliningTarget__5 = s5_;
                            return ReadGlobalOrBuiltinNode.readGlobalDictGeneric(frameValue, arg0Value_1, arg1Value, inliningTarget__5, readFromBuiltinsNode__5, INLINED_READ_GLOBAL_DICT_GENERIC_WAS_READ_FROM_MODULE_, INLINED_READ_GLOBAL_DICT_GENERIC_GET_ITEM_NODE_, INLINED_READ_GLOBAL_DICT_GENERIC_ERROR_PROFILE_);
                        }
                    }
                }
            }
        }
        // No active specialization matched, so this leaves compiled code and invalidates it before
        // the state is changed.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value);
    }

    /**
     * This slow path picks a specialization for the given arguments, records it in state_0_ and
     * its cache field, and performs the read. It checks candidates in the same order as the fast
     * path but also decides which earlier ones to replace. Repeated misses thus move the node from
     * identity caches toward the general versions.
     */
    private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, TruffleString arg1Value) {
        int state_0 = state_0_;
        // readGlobalCached is considered only while readGlobal is not yet active. Once the general
        // version is installed, no new identity cache is tried.
        if (arg0Value instanceof PythonModule) {
            PythonModule arg0Value_ = (PythonModule) arg0Value;
            PythonModule cachedGlobals__ = null;
            Node inliningTarget__ = null;
            if ((state_0 & 0x2) == 0 /* is-not readGlobal(PythonModule, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, ReadAttributeFromObjectNode) */) {
                // The loop exists only to retry after a lost compareAndSet. Every other path
                // returns or breaks on the first pass.
                while (true) {
                    // count0_ counts an existing cache that did not match, and the limit count0_ <
                    // 1 allows one cached module per node. For example, if the cache holds module
                    // A and module B arrives, count0_ becomes 1, no second cache is built, and the
                    // code falls through to readGlobal.
                    int count0_ = 0;
                    // This volatile read pairs with the compareAndSet below to detect an
                    // installation by another thread.
                    ReadGlobalCachedData s0_ = (ReadGlobalCachedData) READ_GLOBAL_CACHED_CACHE_UPDATER.getVolatile(this);
                    ReadGlobalCachedData s0_original = s0_;
                    if (s0_ != null) {
                        ReadBuiltinNode readFromBuiltinsNode__ = this.readFromBuiltinsNode;
                        if (readFromBuiltinsNode__ != null) {
                            ReadAttributeFromObjectNode readFromModule__ = this.readFromModule;
                            if (readFromModule__ != null) {
                                cachedGlobals__ = (PythonModule) s0_.weakCachedGlobalsGen__.get();
                                assert DSLSupport.assertIdempotence(this.isSingleContext());
                                if (cachedGlobals__ != null && arg0Value_ == cachedGlobals__) {
                                    inliningTarget__ = s0_;
                                } else {
                                    count0_++;
                                    s0_ = null;
                                }
                            } else {
                                count0_++;
                                s0_ = null;
                            }
                        } else {
                            count0_++;
                            s0_ = null;
                        }
                    }
                    // A new identity cache is built only when isSingleContext holds. With several
                    // contexts the module path goes straight to readGlobal.
                    if (s0_ == null && count0_ < 1 && this.isSingleContext()) {
                        // Wraps the argument weakly and reads it back, so the guard is checked on
                        // the value that will be cached.
                        TruffleWeakReference<PythonModule> weakCachedGlobalsGen__ = new TruffleWeakReference<>(arg0Value_);
                        cachedGlobals__ = (PythonModule) weakCachedGlobalsGen__.get();
                        if (cachedGlobals__ != null && arg0Value_ == cachedGlobals__) {
                            // The data node is inserted before the shared nodes, so a freshly
                            // created builtins or module reader can be adopted under it.
                            s0_ = (ReadGlobalCachedData) this.insert(new ReadGlobalCachedData());
                            s0_.weakCachedGlobalsGen__ = weakCachedGlobalsGen__;
                            inliningTarget__ = s0_;
                            ReadBuiltinNode readFromBuiltinsNode__shared = readFromBuiltinsNode;
                            ReadBuiltinNode readFromBuiltinsNode_;
                            if (readFromBuiltinsNode__shared != null) {
                                readFromBuiltinsNode_ = readFromBuiltinsNode__shared;
                            } else {
                                // Creating a shared node through the data node's insert adopts it
                                // there, while this node's field keeps the reference for all other
                                // specializations.
                                readFromBuiltinsNode_ = (ReadBuiltinNode) s0_.insert(ReadBuiltinNodeGen.create());
                                // A null result could not be told apart from the uninitialized
                                // field, so it is rejected.
                                if (readFromBuiltinsNode_ == null) {
                                    throw new IllegalStateException("Specialization 'readGlobalCached(PythonModule, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, ReadAttributeFromObjectNode, PythonModule)' contains a shared cache with name 'readFromBuiltinsNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // Publishes only if no other specialization has set the shared field
                            // meanwhile, which keeps a single instance for all.
                            if (readFromBuiltinsNode == null) {
                                readFromBuiltinsNode = readFromBuiltinsNode_;
                            }
                            ReadAttributeFromObjectNode readFromModule__shared = readFromModule;
                            ReadAttributeFromObjectNode readFromModule_;
                            if (readFromModule__shared != null) {
                                readFromModule_ = readFromModule__shared;
                            } else {
                                readFromModule_ = (ReadAttributeFromObjectNode) s0_.insert(ReadAttributeFromObjectNode.create());
                                if (readFromModule_ == null) {
                                    throw new IllegalStateException("Specialization 'readGlobalCached(PythonModule, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, ReadAttributeFromObjectNode, PythonModule)' contains a shared cache with name 'readFromModuleNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (readFromModule == null) {
                                readFromModule = readFromModule_;
                            }
                            // Installs the data node only if the cache field still holds what was
                            // read at the top of the loop. If it does not, another thread changed
                            // it, this data node is discarded, and the loop starts over with the
                            // new value.
                            if (!READ_GLOBAL_CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // The state bit is set only after the cache is published. The fast
                            // path also checks the field for null.
                            state_0 = state_0 | (0x1 /* add-active readGlobalCached(PythonModule, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, ReadAttributeFromObjectNode, PythonModule) */);
                            state_0_ = state_0;
                        }
                    }
                    // s0_ is either an existing matching cache or the one just built. A null here
                    // means no cache applies, and the general module path follows.
                    if (s0_ != null) {
                        return ReadGlobalOrBuiltinNode.readGlobalCached(arg0Value_, arg1Value, inliningTarget__, readFromBuiltinsNode, INLINED_READ_GLOBAL_CACHED_WAS_READ_FROM_MODULE_, readFromModule, cachedGlobals__);
                    }
                    break;
                }
            }
            // The general module specialization uses this node as its inlining target, so its
            // profile sits in bit 7 of state_0_.
            Node inliningTarget__1 = null;
            inliningTarget__1 = this;
            ReadBuiltinNode readFromBuiltinsNode_1_shared = readFromBuiltinsNode;
            ReadBuiltinNode readFromBuiltinsNode_1;
            if (readFromBuiltinsNode_1_shared != null) {
                readFromBuiltinsNode_1 = readFromBuiltinsNode_1_shared;
            } else {
                readFromBuiltinsNode_1 = (ReadBuiltinNode) insert(ReadBuiltinNodeGen.create());
                if (readFromBuiltinsNode_1 == null) {
                    throw new IllegalStateException("Specialization 'readGlobal(PythonModule, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, ReadAttributeFromObjectNode)' contains a shared cache with name 'readFromBuiltinsNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (readFromBuiltinsNode == null) {
                // The fence orders the writes that built the new node before the field store that
                // makes it visible to the fast path.
                VarHandle.storeStoreFence();
                readFromBuiltinsNode = readFromBuiltinsNode_1;
            }
            ReadAttributeFromObjectNode readFromModule_1_shared = readFromModule;
            ReadAttributeFromObjectNode readFromModule_1;
            if (readFromModule_1_shared != null) {
                readFromModule_1 = readFromModule_1_shared;
            } else {
                readFromModule_1 = (ReadAttributeFromObjectNode) insert(ReadAttributeFromObjectNode.create());
                if (readFromModule_1 == null) {
                    throw new IllegalStateException("Specialization 'readGlobal(PythonModule, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, ReadAttributeFromObjectNode)' contains a shared cache with name 'readFromModuleNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (readFromModule == null) {
                VarHandle.storeStoreFence();
                readFromModule = readFromModule_1;
            }
            // readGlobal covers every module, so it replaces readGlobalCached: that cache is
            // dropped and bit 0x1 is cleared. For example, state 0x1 becomes 0x2.
            this.readGlobalCached_cache = null;
            state_0 = state_0 & 0xfffffffe;
            state_0 = state_0 | (0x2 /* add-active readGlobal(PythonModule, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, ReadAttributeFromObjectNode) */);
            state_0_ = state_0;
            return ReadGlobalOrBuiltinNode.readGlobal(arg0Value_, arg1Value, inliningTarget__1, readFromBuiltinsNode_1, INLINED_READ_GLOBAL_WAS_READ_FROM_MODULE_, readFromModule_1);
        }
        // Dict candidates are tried in this order: storage-cached, dict-cached, builtin dict, then
        // generic dict for everything that fails isBuiltinDict.
        if (arg0Value instanceof PDict) {
            PDict arg0Value_1 = (PDict) arg0Value;
            HashingStorage cachedStorage__ = null;
            PDict cachedGlobals__1 = null;
            Node inliningTarget__2 = null;
            // The storage-cached variant is considered only while neither broader builtin-dict
            // specialization is active. It is also skipped once bit 0x8 has excluded it after a
            // storage change.
            if ((state_0 & 0x30) == 0 /* is-not readGlobalBuiltinDictCached(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PDict, HashingStorageGetItem) && readGlobalBuiltinDict(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, HashingStorage, HashingStorageGetItem) */ && (state_0 & 0x8) == 0 /* is-not readGlobalBuiltinDictCachedUnchangedStorage(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PDict, HashingStorage, HashingStorageGetItem) */) {
                while (true) {
                    // Same one-entry limit as for modules: a second distinct dict, or a collected
                    // dict or storage, makes count2_ equal 1 and skips creation.
                    int count2_ = 0;
                    ReadGlobalBuiltinDictCachedUnchangedStorageData s2_ = (ReadGlobalBuiltinDictCachedUnchangedStorageData) READ_GLOBAL_BUILTIN_DICT_CACHED_UNCHANGED_STORAGE_CACHE_UPDATER.getVolatile(this);
                    ReadGlobalBuiltinDictCachedUnchangedStorageData s2_original = s2_;
                    if (s2_ != null) {
                        ReadBuiltinNode readFromBuiltinsNode__2 = this.readFromBuiltinsNode;
                        if (readFromBuiltinsNode__2 != null) {
                            cachedGlobals__1 = (PDict) s2_.weakCachedGlobalsGen__.get();
                            assert DSLSupport.assertIdempotence(this.isSingleContext());
                            if (cachedGlobals__1 != null && arg0Value_1 == cachedGlobals__1 && PGuards.isBuiltinDict(cachedGlobals__1)) {
                                cachedStorage__ = (HashingStorage) s2_.weakCachedStorageGen__.get();
                                if (cachedStorage__ != null) {
                                    inliningTarget__2 = s2_;
                                } else {
                                    count2_++;
                                    s2_ = null;
                                }
                            } else {
                                count2_++;
                                s2_ = null;
                            }
                        } else {
                            count2_++;
                            s2_ = null;
                        }
                    }
                    // Both the dict and its current storage are captured weakly. The
                    // specialization then reads through the storage seen here.
                    if (s2_ == null && count2_ < 1 && this.isSingleContext()) {
                        TruffleWeakReference<PDict> weakCachedGlobalsGen__1 = new TruffleWeakReference<>(arg0Value_1);
                        cachedGlobals__1 = (PDict) weakCachedGlobalsGen__1.get();
                        if (cachedGlobals__1 != null && arg0Value_1 == cachedGlobals__1 && PGuards.isBuiltinDict(cachedGlobals__1)) {
                            TruffleWeakReference<HashingStorage> weakCachedStorageGen__1 = new TruffleWeakReference<>(arg0Value_1.getDictStorage());
                            cachedStorage__ = (HashingStorage) weakCachedStorageGen__1.get();
                            if (cachedStorage__ != null) {
                                s2_ = (ReadGlobalBuiltinDictCachedUnchangedStorageData) this.insert(new ReadGlobalBuiltinDictCachedUnchangedStorageData());
                                s2_.weakCachedStorageGen__ = weakCachedStorageGen__1;
                                s2_.weakCachedGlobalsGen__ = weakCachedGlobalsGen__1;
                                inliningTarget__2 = s2_;
                                ReadBuiltinNode readFromBuiltinsNode__shared = readFromBuiltinsNode;
                                ReadBuiltinNode readFromBuiltinsNode_;
                                if (readFromBuiltinsNode__shared != null) {
                                    readFromBuiltinsNode_ = readFromBuiltinsNode__shared;
                                } else {
                                    readFromBuiltinsNode_ = (ReadBuiltinNode) s2_.insert(ReadBuiltinNodeGen.create());
                                    if (readFromBuiltinsNode_ == null) {
                                        throw new IllegalStateException("Specialization 'readGlobalBuiltinDictCachedUnchangedStorage(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PDict, HashingStorage, HashingStorageGetItem)' contains a shared cache with name 'readFromBuiltinsNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (readFromBuiltinsNode == null) {
                                    readFromBuiltinsNode = readFromBuiltinsNode_;
                                }
                                // Same lost-race retry as for modules: a concurrent change to the
                                // cache field restarts the loop.
                                if (!READ_GLOBAL_BUILTIN_DICT_CACHED_UNCHANGED_STORAGE_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                state_0 = state_0 | (0x4 /* add-active readGlobalBuiltinDictCachedUnchangedStorage(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PDict, HashingStorage, HashingStorageGetItem) */);
                                state_0_ = state_0;
                            }
                        }
                    }
                    // The GlobalsDictStorageChanged handling mirrors the fast path. A storage
                    // change detected during the very first call therefore also excludes this
                    // variant and retries.
                    if (s2_ != null) {
                        try {
                            return ReadGlobalOrBuiltinNode.readGlobalBuiltinDictCachedUnchangedStorage(arg0Value_1, arg1Value, inliningTarget__2, readFromBuiltinsNode, INLINED_READ_GLOBAL_BUILTIN_DICT_CACHED_UNCHANGED_STORAGE_WAS_READ_FROM_MODULE_, cachedGlobals__1, cachedStorage__, INLINED_READ_GLOBAL_BUILTIN_DICT_CACHED_UNCHANGED_STORAGE_GET_ITEM_);
                        } catch (ReadGlobalOrBuiltinNode.GlobalsDictStorageChanged ex) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Rereads state_0_ so that bits written since the local copy was taken
                            // are kept when 0x4 is cleared and 0x8 is set.
                            state_0 = state_0_;
                            state_0 = state_0 & 0xfffffffb;
                            state_0 = state_0 | 0x8 /* add-inactive readGlobalBuiltinDictCachedUnchangedStorage(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PDict, HashingStorage, HashingStorageGetItem) */;
                            state_0_ = state_0;
                            this.readGlobalBuiltinDictCachedUnchangedStorage_cache = null;
                            return executeAndSpecialize(frameValue, arg0Value_1, arg1Value);
                        }
                    }
                    break;
                }
            }
            PDict cachedGlobals__2 = null;
            Node inliningTarget__3 = null;
            // The identity-cached dict variant is considered while readGlobalBuiltinDict is not
            // active. It is still tried after 0x8 has excluded the storage-cached one.
            if ((state_0 & 0x20) == 0 /* is-not readGlobalBuiltinDict(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, HashingStorage, HashingStorageGetItem) */) {
                while (true) {
                    int count3_ = 0;
                    ReadGlobalBuiltinDictCachedData s3_ = (ReadGlobalBuiltinDictCachedData) READ_GLOBAL_BUILTIN_DICT_CACHED_CACHE_UPDATER.getVolatile(this);
                    ReadGlobalBuiltinDictCachedData s3_original = s3_;
                    if (s3_ != null) {
                        ReadBuiltinNode readFromBuiltinsNode__3 = this.readFromBuiltinsNode;
                        if (readFromBuiltinsNode__3 != null) {
                            cachedGlobals__2 = (PDict) s3_.weakCachedGlobalsGen__.get();
                            assert DSLSupport.assertIdempotence(this.isSingleContext());
                            if (cachedGlobals__2 != null && arg0Value_1 == cachedGlobals__2 && PGuards.isBuiltinDict(cachedGlobals__2)) {
                                inliningTarget__3 = s3_;
                            } else {
                                count3_++;
                                s3_ = null;
                            }
                        } else {
                            count3_++;
                            s3_ = null;
                        }
                    }
                    if (s3_ == null && count3_ < 1 && this.isSingleContext()) {
                        // Only the dict is captured here, not its storage, so later storage
                        // changes do not affect this guard.
                        TruffleWeakReference<PDict> weakCachedGlobalsGen__2 = new TruffleWeakReference<>(arg0Value_1);
                        cachedGlobals__2 = (PDict) weakCachedGlobalsGen__2.get();
                        if (cachedGlobals__2 != null && arg0Value_1 == cachedGlobals__2 && PGuards.isBuiltinDict(cachedGlobals__2)) {
                            s3_ = (ReadGlobalBuiltinDictCachedData) this.insert(new ReadGlobalBuiltinDictCachedData());
                            s3_.weakCachedGlobalsGen__ = weakCachedGlobalsGen__2;
                            inliningTarget__3 = s3_;
                            ReadBuiltinNode readFromBuiltinsNode__shared = readFromBuiltinsNode;
                            ReadBuiltinNode readFromBuiltinsNode_;
                            if (readFromBuiltinsNode__shared != null) {
                                readFromBuiltinsNode_ = readFromBuiltinsNode__shared;
                            } else {
                                readFromBuiltinsNode_ = (ReadBuiltinNode) s3_.insert(ReadBuiltinNodeGen.create());
                                if (readFromBuiltinsNode_ == null) {
                                    throw new IllegalStateException("Specialization 'readGlobalBuiltinDictCached(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PDict, HashingStorageGetItem)' contains a shared cache with name 'readFromBuiltinsNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (readFromBuiltinsNode == null) {
                                readFromBuiltinsNode = readFromBuiltinsNode_;
                            }
                            if (!READ_GLOBAL_BUILTIN_DICT_CACHED_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                continue;
                            }
                            // Identity alone is enough here, so this replaces the storage-cached
                            // variant: its cache is dropped and 0x4 cleared, while the 0x8 mark,
                            // if set, is kept.
                            this.readGlobalBuiltinDictCachedUnchangedStorage_cache = null;
                            state_0 = state_0 & 0xfffffffb;
                            state_0 = state_0 | (0x10 /* add-active readGlobalBuiltinDictCached(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PDict, HashingStorageGetItem) */);
                            state_0_ = state_0;
                        }
                    }
                    if (s3_ != null) {
                        return ReadGlobalOrBuiltinNode.readGlobalBuiltinDictCached(arg0Value_1, arg1Value, inliningTarget__3, readFromBuiltinsNode, INLINED_READ_GLOBAL_BUILTIN_DICT_CACHED_WAS_READ_FROM_MODULE_, cachedGlobals__2, INLINED_READ_GLOBAL_BUILTIN_DICT_CACHED_GET_ITEM_);
                    }
                    break;
                }
            }
            HashingStorage storage__ = null;
            Node inliningTarget__4 = null;
            // Builtin dicts that missed both identity caches get the general builtin-dict variant,
            // and other PDicts go on to the generic path.
            if (PGuards.isBuiltinDict(arg0Value_1)) {
                // This data node is created and installed directly, without compareAndSet, unlike
                // the identity caches. It carries only the inlined profile and the storage lookup
                // state.
                ReadGlobalBuiltinDictData s4_ = (ReadGlobalBuiltinDictData) this.insert(new ReadGlobalBuiltinDictData());
                inliningTarget__4 = s4_;
                ReadBuiltinNode readFromBuiltinsNode_4_shared = readFromBuiltinsNode;
                ReadBuiltinNode readFromBuiltinsNode_4;
                if (readFromBuiltinsNode_4_shared != null) {
                    readFromBuiltinsNode_4 = readFromBuiltinsNode_4_shared;
                } else {
                    readFromBuiltinsNode_4 = (ReadBuiltinNode) s4_.insert(ReadBuiltinNodeGen.create());
                    if (readFromBuiltinsNode_4 == null) {
                        throw new IllegalStateException("Specialization 'readGlobalBuiltinDict(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, HashingStorage, HashingStorageGetItem)' contains a shared cache with name 'readFromBuiltinsNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (readFromBuiltinsNode == null) {
                    readFromBuiltinsNode = readFromBuiltinsNode_4;
                }
                // The storage is read from the dict at call time, and no guard depends on it.
                storage__ = (arg0Value_1).getDictStorage();
                VarHandle.storeStoreFence();
                // Publishing this specialization drops both identity caches and clears 0x4 and
                // 0x10 with the mask 0xffffffeb. For example, state 0x18 becomes 0x28, keeping the
                // 0x8 mark.
                this.readGlobalBuiltinDict_cache = s4_;
                this.readGlobalBuiltinDictCachedUnchangedStorage_cache = null;
                this.readGlobalBuiltinDictCached_cache = null;
                state_0 = state_0 & 0xffffffeb;
                state_0 = state_0 | (0x20 /* add-active readGlobalBuiltinDict(PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, HashingStorage, HashingStorageGetItem) */);
                state_0_ = state_0;
                return ReadGlobalOrBuiltinNode.readGlobalBuiltinDict(arg0Value_1, arg1Value, inliningTarget__4, readFromBuiltinsNode_4, INLINED_READ_GLOBAL_BUILTIN_DICT_WAS_READ_FROM_MODULE_, storage__, INLINED_READ_GLOBAL_BUILTIN_DICT_GET_ITEM_);
            }
            // The generic dict variant is added next to whatever is already active, without
            // replacing any. A node can therefore hold 0x20 for builtin dicts and 0x40 for other
            // dicts.
            Node inliningTarget__5 = null;
            ReadGlobalDictGenericData s5_ = (ReadGlobalDictGenericData) this.insert(new ReadGlobalDictGenericData());
            inliningTarget__5 = s5_;
            ReadBuiltinNode readFromBuiltinsNode_5_shared = readFromBuiltinsNode;
            ReadBuiltinNode readFromBuiltinsNode_5;
            if (readFromBuiltinsNode_5_shared != null) {
                readFromBuiltinsNode_5 = readFromBuiltinsNode_5_shared;
            } else {
                readFromBuiltinsNode_5 = (ReadBuiltinNode) s5_.insert(ReadBuiltinNodeGen.create());
                if (readFromBuiltinsNode_5 == null) {
                    throw new IllegalStateException("Specialization 'readGlobalDictGeneric(VirtualFrame, PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PyObjectGetItem, IsBuiltinObjectProfile)' contains a shared cache with name 'readFromBuiltinsNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (readFromBuiltinsNode == null) {
                readFromBuiltinsNode = readFromBuiltinsNode_5;
            }
            // The fence comes before publishing the data node, as for readGlobalBuiltinDict, so
            // the fast path sees it fully built.
            VarHandle.storeStoreFence();
            this.readGlobalDictGeneric_cache = s5_;
            state_0 = state_0 | (0x40 /* add-active readGlobalDictGeneric(VirtualFrame, PDict, TruffleString, Node, ReadBuiltinNode, InlinedBranchProfile, PyObjectGetItem, IsBuiltinObjectProfile) */);
            state_0_ = state_0;
            return ReadGlobalOrBuiltinNode.readGlobalDictGeneric(frameValue, arg0Value_1, arg1Value, inliningTarget__5, readFromBuiltinsNode_5, INLINED_READ_GLOBAL_DICT_GENERIC_WAS_READ_FROM_MODULE_, INLINED_READ_GLOBAL_DICT_GENERIC_GET_ITEM_NODE_, INLINED_READ_GLOBAL_DICT_GENERIC_ERROR_PROFILE_);
        }
        // Only PythonModule and PDict are accepted, and any other globals object ends here. The
        // array holds no child nodes for the two arguments.
        throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
    }

    /**
     * The cost is derived from the active bits only. For example, 0x8 masked with 0x77 gives 0, so
     * UNINITIALIZED. 0x28 masks to 0x20, a single bit, so MONOMORPHIC. 0x60 masks to 0x60, and
     * 0x60 & 0x5f = 0x40 is non-zero, so POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0x77) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so a result of zero means exactly one
            // specialization bit is set.
            if ((state_0 & 0x77 & ((state_0 & 0x77) - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Each call returns a new, unspecialized node.
     */
    @NeverDefault
    public static ReadGlobalOrBuiltinNode create() {
        return new ReadGlobalOrBuiltinNodeGen();
    }

    /**
     * Returns the shared singleton, which keeps no state and cannot be adopted into a tree.
     */
    @NeverDefault
    public static ReadGlobalOrBuiltinNode getUncached() {
        return UNCACHED;
    }

    /**
     * Cache for readGlobalCached: the weakly held module, plus bit 0 of its state for the branch
     * profile. As the inlining target, it also becomes the parent of any shared reader created
     * while it was being built.
     */
    @GeneratedBy(ReadGlobalOrBuiltinNode.class)
    @DenyReplace
    private static final class ReadGlobalCachedData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @UnsafeAccessedField private int readGlobalCached_state_0_;
        /**
         * Set once before the data node is published. A cleared referent makes the guard fail.
         */
        @CompilationFinal TruffleWeakReference<PythonModule> weakCachedGlobalsGen__;

        ReadGlobalCachedData() {
        }

        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Cache for the storage-cached dict variant. It holds weak references to both the dict and its
     * storage, bit 0 for the branch profile, and bits 1 to 8 plus five Node slots for the inlined
     * storage lookup.
     */
    @GeneratedBy(ReadGlobalOrBuiltinNode.class)
    @DenyReplace
    private static final class ReadGlobalBuiltinDictCachedUnchangedStorageData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @UnsafeAccessedField private int readGlobalBuiltinDictCachedUnchangedStorage_state_0_;
        @Child @UnsafeAccessedField private Node readGlobalBuiltinDictCachedUnchangedStorage_getItem__field1_;
        @Child @UnsafeAccessedField private Node readGlobalBuiltinDictCachedUnchangedStorage_getItem__field2_;
        @Child @UnsafeAccessedField private Node readGlobalBuiltinDictCachedUnchangedStorage_getItem__field3_;
        @Child @UnsafeAccessedField private Node readGlobalBuiltinDictCachedUnchangedStorage_getItem__field4_;
        @Child @UnsafeAccessedField private Node readGlobalBuiltinDictCachedUnchangedStorage_getItem__field5_;
        @CompilationFinal TruffleWeakReference<HashingStorage> weakCachedStorageGen__;
        @CompilationFinal TruffleWeakReference<PDict> weakCachedGlobalsGen__;

        ReadGlobalBuiltinDictCachedUnchangedStorageData() {
        }

        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Same layout as the storage-cached data but without the storage reference, since this variant
     * guards only on dict identity.
     */
    @GeneratedBy(ReadGlobalOrBuiltinNode.class)
    @DenyReplace
    private static final class ReadGlobalBuiltinDictCachedData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @UnsafeAccessedField private int readGlobalBuiltinDictCached_state_0_;
        @Child @UnsafeAccessedField private Node readGlobalBuiltinDictCached_getItem__field1_;
        @Child @UnsafeAccessedField private Node readGlobalBuiltinDictCached_getItem__field2_;
        @Child @UnsafeAccessedField private Node readGlobalBuiltinDictCached_getItem__field3_;
        @Child @UnsafeAccessedField private Node readGlobalBuiltinDictCached_getItem__field4_;
        @Child @UnsafeAccessedField private Node readGlobalBuiltinDictCached_getItem__field5_;
        @CompilationFinal TruffleWeakReference<PDict> weakCachedGlobalsGen__;

        ReadGlobalBuiltinDictCachedData() {
        }

        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Holds no guard values. The builtin-dict variant needs this node only as the inlining target
     * that holds the profile and storage lookup state.
     */
    @GeneratedBy(ReadGlobalOrBuiltinNode.class)
    @DenyReplace
    private static final class ReadGlobalBuiltinDictData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @UnsafeAccessedField private int readGlobalBuiltinDict_state_0_;
        @Child @UnsafeAccessedField private Node readGlobalBuiltinDict_getItem__field1_;
        @Child @UnsafeAccessedField private Node readGlobalBuiltinDict_getItem__field2_;
        @Child @UnsafeAccessedField private Node readGlobalBuiltinDict_getItem__field3_;
        @Child @UnsafeAccessedField private Node readGlobalBuiltinDict_getItem__field4_;
        @Child @UnsafeAccessedField private Node readGlobalBuiltinDict_getItem__field5_;

        ReadGlobalBuiltinDictData() {
        }

        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Holds the state and slots for the generic dict path: the branch profile at bit 0,
     * PyObjectGetItem in four slots, and the error profile in one.
     */
    @GeneratedBy(ReadGlobalOrBuiltinNode.class)
    @DenyReplace
    private static final class ReadGlobalDictGenericData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @UnsafeAccessedField private int readGlobalDictGeneric_state_0_;
        @Child @UnsafeAccessedField private Node readGlobalDictGeneric_getItemNode__field1_;
        @Child @UnsafeAccessedField private Node readGlobalDictGeneric_getItemNode__field2_;
        @Child @UnsafeAccessedField private Node readGlobalDictGeneric_getItemNode__field3_;
        @Child @UnsafeAccessedField private Node readGlobalDictGeneric_getItemNode__field4_;
        @Child @UnsafeAccessedField private Node readGlobalDictGeneric_errorProfile__field1_;

        ReadGlobalDictGenericData() {
        }

        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Stateless form that picks the same targets as the general specializations on each call,
     * using uncached helper nodes.
     */
    @GeneratedBy(ReadGlobalOrBuiltinNode.class)
    @DenyReplace
    private static final class Uncached extends ReadGlobalOrBuiltinNode {

        @Override
        protected Object executeWithGlobals(VirtualFrame frameValue, Object arg0Value, TruffleString arg1Value) {
            // Calling this from compiled code invalidates that code.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (arg0Value instanceof PythonModule) {
                PythonModule arg0Value_ = (PythonModule) arg0Value;
                // There is no identity caching here. Every module goes to readGlobal, every
                // builtin dict goes to readGlobalBuiltinDict with its current storage, and any
                // other PDict goes to readGlobalDictGeneric.
                return ReadGlobalOrBuiltinNode.readGlobal(arg0Value_, arg1Value, this, ReadBuiltinNodeGen.getUncached(), InlinedBranchProfile.getUncached(), ReadAttributeFromObjectNode.getUncached());
            } else if (arg0Value instanceof PDict) {
                PDict arg0Value_1 = (PDict) arg0Value;
                if (PGuards.isBuiltinDict(arg0Value_1)) {
                    return ReadGlobalOrBuiltinNode.readGlobalBuiltinDict(arg0Value_1, arg1Value, this, ReadBuiltinNodeGen.getUncached(), InlinedBranchProfile.getUncached(), (arg0Value_1).getDictStorage(), HashingStorageNodesFactory.HashingStorageGetItemNodeGen.getUncached());
                }
                return ReadGlobalOrBuiltinNode.readGlobalDictGeneric(frameValue, arg0Value_1, arg1Value, this, ReadBuiltinNodeGen.getUncached(), InlinedBranchProfile.getUncached(), PyObjectGetItem.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached());
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Cannot be adopted, so the single static instance never gains a parent wherever it is
         * used.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Holder that defers creating a ReadGlobalOrBuiltinNode until it is first needed. Until then
     * it keeps only one state bit and one reference slot in the host node.
     */
    @GeneratedBy(ReadGlobalOrBuiltinNode.Lazy.class)
    public static final class LazyNodeGen {

        /**
         * Separate singleton for the Lazy type, distinct from the outer UNCACHED.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static ReadGlobalOrBuiltinNode.Lazy getUncached() {
            return UNCACHED;
        }

        /**
         * The target must supply one state bit and one Node reference field of the host. Inlined
         * reads and writes both through the host passed to execute.
         */
        @NeverDefault
        public static ReadGlobalOrBuiltinNode.Lazy inline(@RequiredFields({@RequiredField(bits = 1, value = StateField.class), @RequiredField(type = Node.class, value = ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(ReadGlobalOrBuiltinNode.Lazy.class)
        @DenyReplace
        private static final class Inlined extends ReadGlobalOrBuiltinNode.Lazy {

            private final StateField state_0_;
            private final ReferenceField<ReadGlobalOrBuiltinNode> node_;

            /**
             * Index 0 of the target is the state bit and index 1 the node reference. The assert
             * checks that the target was declared for Lazy.
             */
            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ReadGlobalOrBuiltinNode.Lazy.class);
                this.state_0_ = target.getState(0, 1);
                this.node_ = target.getReference(1, ReadGlobalOrBuiltinNode.class);
            }

            /**
             * arg0Value is the host node that carries the inlined fields. When the bit is set and
             * the reference is present, the stored node is handed to doIt; otherwise the node is
             * created on the spot.
             */
            @Override
            public ReadGlobalOrBuiltinNode execute(Node arg0Value) {
                int state_0 = state_0_.get(arg0Value);
                if (state_0 != 0 /* is-active node */) {
                    ReadGlobalOrBuiltinNode node__ = (node_.get(arg0Value));
                    if (node__ != null) {
                        return ReadGlobalOrBuiltinNode.Lazy.doIt(node__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private ReadGlobalOrBuiltinNode executeAndSpecialize(Node arg0Value) {
                // Reached when the bit or the reference is not set yet, and it always builds a new
                // node.
                int state_0 = state_0_.get(arg0Value);
                // insert adopts the new node with the host as its parent.
                ReadGlobalOrBuiltinNode node__ = (ReadGlobalOrBuiltinNode) arg0Value.insert(ReadGlobalOrBuiltinNode.create());
                Objects.requireNonNull(node__, "Specialization 'doIt(ReadGlobalOrBuiltinNode)' cache 'node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders construction of the new node before the reference store, and
                // the state bit is written last.
                VarHandle.storeStoreFence();
                node_.set(arg0Value, node__);
                state_0 = state_0 | 0x1 /* add-active node */;
                state_0_.set(arg0Value, state_0);
                return ReadGlobalOrBuiltinNode.Lazy.doIt(node__);
            }

            /**
             * Inlined instances are shared objects over host fields, not tree nodes, so they are
             * never adopted.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(ReadGlobalOrBuiltinNode.Lazy.class)
        @DenyReplace
        private static final class Uncached extends ReadGlobalOrBuiltinNode.Lazy {

            /**
             * The boundary keeps this call out of compiled code. It always yields the uncached
             * ReadGlobalOrBuiltinNode singleton through doIt.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public ReadGlobalOrBuiltinNode execute(Node arg0Value) {
                return ReadGlobalOrBuiltinNode.Lazy.doIt(ReadGlobalOrBuiltinNode.getUncached());
            }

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
}
