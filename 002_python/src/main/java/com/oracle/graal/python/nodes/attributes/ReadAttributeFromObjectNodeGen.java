/*
 * Reads an attribute from a receiver by choosing among several lookup strategies that specialize
 * on the receiver and key types seen at run time. The strategies are: a cached builtin module
 * dict, a HiddenKey slot, a regular object attribute, native object or native class dicts in the
 * nested variants, and a foreign interop read. The first call of each node runs
 * executeAndSpecialize, which picks the first strategy whose guards fit, allocates its cached
 * helpers, sets a bit in state_0_ and delegates to a static method of ReadAttributeFromObjectNode.
 * Later calls to execute test the active bits in that same order, and any miss drops back to
 * executeAndSpecialize. Each variant except the outer one also offers a shared Uncached instance
 * that checks the guards afresh on every call and holds no state.
 */
package com.oracle.graal.python.nodes.attributes;

import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.common.HashingStorage;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageGetItem;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageGetItemNodeGen;
import com.oracle.graal.python.builtins.objects.common.PHashingCollection;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.interop.PForeignToPTypeNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
import com.oracle.graal.python.nodes.object.IsForeignObjectNode;
import com.oracle.graal.python.nodes.object.IsForeignObjectNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaStringNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Node used for the plain attribute read, with four strategies: builtin module dict, hidden key,
 * object attribute and foreign object; it has no native-object strategy. Instances come only from
 * create(). The class keeps all its specialization state in state_0_ and in child nodes, so each
 * instance adapts to its own call site.
 */
@GeneratedBy(ReadAttributeFromObjectNode.class)
public final class ReadAttributeFromObjectNodeGen extends ReadAttributeFromObjectNode {

    /**
     * Updater for the private state int inside ReadFromBuiltinModuleDictData; the inlined getItem
     * for that strategy keeps its own state bits there, not in this node.
     */
    private static final InlineSupport.StateField READ_FROM_BUILTIN_MODULE_DICT__READ_ATTRIBUTE_FROM_OBJECT_NODE_READ_FROM_BUILTIN_MODULE_DICT_STATE_0_UPDATER = InlineSupport.StateField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_state_0_");
    /**
     * Updater for the state int inside ReadObjectAttributeData, shared by the inlined has-dict
     * profile and the inlined getItem of the object-attribute strategy.
     */
    private static final InlineSupport.StateField READ_OBJECT_ATTRIBUTE__READ_ATTRIBUTE_FROM_OBJECT_NODE_READ_OBJECT_ATTRIBUTE_STATE_0_UPDATER = InlineSupport.StateField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_state_0_");
    /**
     * Updater for this node's own state_0_, so that the inlined IsForeignObjectNode can store its
     * state in the bits above the four specialization bits.
     */
    private static final InlineSupport.StateField STATE_0_ReadAttributeFromObjectNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Reference updater for readFromBuiltinModuleDict_cache, used for the volatile read and the
     * compareAndSet in executeAndSpecialize so that two threads racing to create the module cache
     * entry cannot both install one.
     */
    static final InlineSupport.ReferenceField<ReadFromBuiltinModuleDictData> READ_FROM_BUILTIN_MODULE_DICT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readFromBuiltinModuleDict_cache", ReadFromBuiltinModuleDictData.class);
    /**
     * Inlined dictionary getItem for the module strategy; its state takes bits 0 to 7 of
     * ReadFromBuiltinModuleDictData's state int, and its five child nodes live in that data node's
     * five Node fields.
     */
    private static final HashingStorageGetItem INLINED_READ_FROM_BUILTIN_MODULE_DICT_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, READ_FROM_BUILTIN_MODULE_DICT__READ_ATTRIBUTE_FROM_OBJECT_NODE_READ_FROM_BUILTIN_MODULE_DICT_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_getItem__field5_", Node.class)));
    /**
     * Inlined condition profile for the object-attribute strategy; it uses bits 0 and 1 of
     * ReadObjectAttributeData's state int, so the getItem below starts at bit 2.
     */
    private static final InlinedConditionProfile INLINED_READ_OBJECT_ATTRIBUTE_PROFILE_HAS_DICT_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, READ_OBJECT_ATTRIBUTE__READ_ATTRIBUTE_FROM_OBJECT_NODE_READ_OBJECT_ATTRIBUTE_STATE_0_UPDATER.subUpdater(0, 2)));
    /**
     * Inlined getItem for the object-attribute strategy, at bits 2 to 9 of
     * ReadObjectAttributeData's state int, right after the two profile bits so the two never
     * overlap.
     */
    private static final HashingStorageGetItem INLINED_READ_OBJECT_ATTRIBUTE_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, READ_OBJECT_ATTRIBUTE__READ_ATTRIBUTE_FROM_OBJECT_NODE_READ_OBJECT_ATTRIBUTE_STATE_0_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_getItem__field5_", Node.class)));
    /**
     * Inlined foreign-object check, stored in bits 4 to 11 of this node's state_0_; bits 0 to 3
     * are the specialization flags, which is why execute masks them with 0b1111.
     */
    private static final IsForeignObjectNode INLINED_READ_FOREIGN_IS_FOREIGN_OBJECT_NODE_ = IsForeignObjectNodeGen.inline(InlineSupport.InlineTarget.create(IsForeignObjectNode.class, STATE_0_ReadAttributeFromObjectNode_UPDATER.subUpdater(4, 8)));
    /**
     * Resolved once and shared with the foreign reader below, which uses it to create both
     * dispatched and uncached interop libraries.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Bit 0 marks the builtin module strategy, bit 1 the hidden key, bit 2 the object attribute
     * and bit 3 the foreign read; higher bits belong to the inlined IsForeignObjectNode. Because
     * it is CompilationFinal, compiled code treats it as a constant, so every change must come
     * with invalidation.
     */
    @CompilationFinal @UnsafeAccessedField private int state_0_;
    /**
     * Single dynamic-object reader shared by the hidden-key and object-attribute strategies.
     * Whichever strategy is specialized first creates it and the other reuses it, so null here
     * means neither strategy has run.
     */
    @Child private ReadAttributeFromDynamicObjectNode readDynamic;
    /**
     * Holds at most one cached module entry; it is written only through the compareAndSet in
     * executeAndSpecialize.
     */
    @Child @UnsafeAccessedField private ReadFromBuiltinModuleDictData readFromBuiltinModuleDict_cache;
    /**
     * Set once when the object-attribute strategy is first specialized; it carries that strategy's
     * getDict child and the inlined profile and getItem state.
     */
    @Child private ReadObjectAttributeData readObjectAttribute_cache;
    /**
     * Foreign attribute reader created when the foreign strategy is first specialized and reused
     * on every later foreign read.
     */
    @Child private ReadAttributeFromForeign readForeign_read_;

    /**
     * Private so that callers go through create(), which is marked NeverDefault and always returns
     * a new, uninitialized node.
     */
    private ReadAttributeFromObjectNodeGen() {
    }

    @Override
    public Object execute(Object primary, Object attr) {
        int state_0 = state_0_;
        // When state_0 is 0, no strategy has run yet, so every check is skipped and the call goes
        // straight to specialization.
        if ((state_0 & 0b1111) != 0 /* is-active */) {
            // The module strategy is tried first, so a PythonModule with a TruffleString key uses
            // the cached module dict path before the generic object path is considered.
            if ((state_0 & 0b0001) != 0 /* is-active readFromBuiltinModuleDict(PythonModule, TruffleString, Node, PythonModule, PHashingCollection, HashingStorage, HashingStorageGetItem) */ && primary instanceof PythonModule) {
                PythonModule module = (PythonModule) primary;
                if (attr instanceof TruffleString) {
                    TruffleString keyString = (TruffleString) attr;
                    ReadFromBuiltinModuleDictData s0_ = readFromBuiltinModuleDict_cache;
                    if (s0_ != null) {
                        // The module is held only weakly; get() returns null once it has been
                        // collected, which makes the entry fail here instead of keeping the module
                        // alive.
                        PythonModule cachedObject__ = (PythonModule) s0_.weakCachedObjectGen__.get();
                        // With assertions enabled, this checks that isSingleContext() gives a
                        // stable answer. The entry was created only when it was true, and the fast
                        // path does not test it again.
                        assert (DSLSupport.assertIdempotence(isSingleContext()));
                        if (cachedObject__ != null) {
                            if (cachedObject__ == module) {
                                PHashingCollection cachedDict__ = (PHashingCollection) s0_.weakCachedDictGen__.get();
                                if (cachedDict__ != null) {
                                    HashingStorage cachedStorage__ = (HashingStorage) s0_.weakCachedStorageGen__.get();
                                    // Requires the module's storage to be the very same object
                                    // that was cached. If the dict now holds a different storage,
                                    // the entry no longer fits and the call falls through to the
                                    // next strategy.
                                    if (cachedStorage__ != null && ReadAttributeFromObjectNode.getStorage(module, cachedDict__) == cachedStorage__) {
                                        // The inlined getItem keeps its fields in the data node,
                                        // so the data node must serve as the inlining target.
                                        Node inliningTarget__ = s0_;
                                        return ReadAttributeFromObjectNode.readFromBuiltinModuleDict(module, keyString, inliningTarget__, cachedObject__, cachedDict__, cachedStorage__, INLINED_READ_FROM_BUILTIN_MODULE_DICT_GET_ITEM_);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Mask 0b0110 combines the hidden-key and object-attribute bits, so the PythonObject
            // type test runs once for both strategies.
            if ((state_0 & 0b0110) != 0 /* is-active readObjectAttribute(PythonObject, Object, Node, InlinedConditionProfile, GetDictIfExistsNode, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem) || readHiddenKey(PythonObject, HiddenKey, ReadAttributeFromDynamicObjectNode) */ && primary instanceof PythonObject) {
                PythonObject pythonObject = (PythonObject) primary;
                // Hidden keys are checked before the object-attribute path; that path in turn
                // rejects hidden keys, so one key never matches both strategies.
                if ((state_0 & 0b0010) != 0 /* is-active readHiddenKey(PythonObject, HiddenKey, ReadAttributeFromDynamicObjectNode) */ && attr instanceof HiddenKey) {
                    HiddenKey hiddenKey = (HiddenKey) attr;
                    ReadAttributeFromDynamicObjectNode readDynamic_ = this.readDynamic;
                    if (readDynamic_ != null) {
                        return ReadAttributeFromObjectNode.readHiddenKey(pythonObject, hiddenKey, readDynamic_);
                    }
                }
                if ((state_0 & 0b0100) != 0 /* is-active readObjectAttribute(PythonObject, Object, Node, InlinedConditionProfile, GetDictIfExistsNode, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem) */) {
                    ReadObjectAttributeData s2_ = this.readObjectAttribute_cache;
                    if (s2_ != null) {
                        ReadAttributeFromDynamicObjectNode readDynamic_1 = this.readDynamic;
                        if (readDynamic_1 != null) {
                            // Repeats the specialization guard, because one active strategy can
                            // still see a key that does not fit it.
                            if (!ObjectAttributeNode.isHiddenKey(attr)) {
                                Node inliningTarget__1 = s2_;
                                return ReadAttributeFromObjectNode.readObjectAttribute(pythonObject, attr, inliningTarget__1, INLINED_READ_OBJECT_ATTRIBUTE_PROFILE_HAS_DICT_, s2_.getDict_, readDynamic_1, INLINED_READ_OBJECT_ATTRIBUTE_GET_ITEM_);
                            }
                        }
                    }
                }
            }
            // Foreign read is checked last; its guards exclude Python and native objects, so it
            // cannot shadow the earlier strategies.
            if ((state_0 & 0b1000) != 0 /* is-active readForeign(Object, Object, Node, IsForeignObjectNode, ReadAttributeFromForeign) */) {
                ReadAttributeFromForeign read__ = this.readForeign_read_;
                if (read__ != null) {
                    if (!PGuards.isPythonObject(primary)) {
                        if (!PGuards.isNativeObject(primary)) {
                            // The inlined IsForeignObjectNode stores its state in this node's
                            // state_0_, so this node itself is the inlining target.
                            Node inliningTarget__2 = this;
                            return ReadAttributeFromObjectNode.readForeign(primary, attr, inliningTarget__2, INLINED_READ_FOREIGN_IS_FOREIGN_OBJECT_NODE_, read__);
                        }
                    }
                }
            }
        }
        // Leaving compiled code and invalidating it is needed before any specialization is added,
        // because state_0_ and the cache fields are treated as constants by compiled code.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // Specialization both extends the node's state and performs the read, so the result of
        // this first call is not lost.
        return executeAndSpecialize(primary, attr);
    }

    /**
     * Tries the strategies in the same order as execute and activates the first whose guards pass,
     * creating its cached helpers. It throws UnsupportedSpecializationException when the arguments
     * fit none of them. The finally block reports polymorphism when a node that was already active
     * gains a new strategy.
     */
    private Object executeAndSpecialize(Object primary, Object attr) {
        int state_0 = state_0_;
        // The state before this call, masked to the specialization bits, is used afterwards to
        // decide whether the node became polymorphic.
        int oldState_0 = state_0 & 0b1111;
        try {
            HashingStorage cachedStorage__ = null;
            PHashingCollection cachedDict__ = null;
            PythonModule cachedObject__ = null;
            Node inliningTarget__ = null;
            if (primary instanceof PythonModule) {
                PythonModule module = (PythonModule) primary;
                if (attr instanceof TruffleString) {
                    TruffleString keyString = (TruffleString) attr;
                    // Loop that is only repeated when the compareAndSet below loses a race; every
                    // other path returns or breaks on the first pass.
                    while (true) {
                        int count0_ = 0;
                        // Volatile read, so that an entry installed by another thread is seen
                        // together with its initialized weak references.
                        ReadFromBuiltinModuleDictData s0_ = READ_FROM_BUILTIN_MODULE_DICT_CACHE_UPDATER.getVolatile(this);
                        // The value that the compareAndSet expects. Installing only succeeds if
                        // the field is still exactly what this pass read.
                        ReadFromBuiltinModuleDictData s0_original = s0_;
                        if (s0_ != null) {
                            cachedObject__ = (PythonModule) s0_.weakCachedObjectGen__.get();
                            assert (DSLSupport.assertIdempotence(isSingleContext()));
                            if (cachedObject__ != null) {
                                if (cachedObject__ == module) {
                                    cachedDict__ = (PHashingCollection) s0_.weakCachedDictGen__.get();
                                    if (cachedDict__ != null) {
                                        cachedStorage__ = (HashingStorage) s0_.weakCachedStorageGen__.get();
                                        if (cachedStorage__ != null && ReadAttributeFromObjectNode.getStorage(module, cachedDict__) == cachedStorage__) {
                                            inliningTarget__ = s0_;
                                        } else {
                                            // Any failed guard drops the existing entry but counts
                                            // it against the limit. For example, with module A
                                            // cached and module B passed in, count0_ becomes 1, no
                                            // new entry is made, and the module strategy is
                                            // skipped for this call.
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
                            } else {
                                count0_++;
                                s0_ = null;
                            }
                        }
                        // A new entry is built only when none exists yet; the limit of one means a
                        // stale or mismatching entry is never replaced.
                        if (s0_ == null) {
                            if (count0_ < (1)) {
                                // Caching a specific module instance is meaningful only when one
                                // context uses this node; otherwise the module strategy is never
                                // activated and the object path handles modules.
                                if (isSingleContext()) {
                                    // Weak references are used for the module, dict and storage so
                                    // that the cache does not keep them reachable.
                                    TruffleWeakReference<PythonModule> weakCachedObjectGen___ = new TruffleWeakReference<>(module);
                                    cachedObject__ = (PythonModule) weakCachedObjectGen___.get();
                                    if (cachedObject__ != null) {
                                        if (cachedObject__ == module) {
                                            // Captures the module's dict now; later calls compare
                                            // against it by identity through the weak reference.
                                            TruffleWeakReference<PHashingCollection> weakCachedDictGen___ = new TruffleWeakReference<>(ReadAttributeFromObjectNode.getDict(module));
                                            cachedDict__ = (PHashingCollection) weakCachedDictGen___.get();
                                            if (cachedDict__ != null) {
                                                // Storage is taken from a fresh getDict call. The
                                                // check below then compares it with the storage of
                                                // the captured dict, so both must agree before the
                                                // entry is installed.
                                                TruffleWeakReference<HashingStorage> weakCachedStorageGen___ = new TruffleWeakReference<>(ReadAttributeFromObjectNode.getStorage(module, ReadAttributeFromObjectNode.getDict(module)));
                                                cachedStorage__ = (HashingStorage) weakCachedStorageGen___.get();
                                                if (cachedStorage__ != null && ReadAttributeFromObjectNode.getStorage(module, cachedDict__) == cachedStorage__) {
                                                    // The entry is inserted as a child first, so that it
                                                    // is adopted before its fields are filled and
                                                    // published.
                                                    s0_ = insert(new ReadFromBuiltinModuleDictData());
                                                    s0_.weakCachedStorageGen__ = weakCachedStorageGen___;
                                                    s0_.weakCachedDictGen__ = weakCachedDictGen___;
                                                    s0_.weakCachedObjectGen__ = weakCachedObjectGen___;
                                                    inliningTarget__ = s0_;
                                                    // Publishes the entry only if the field still holds
                                                    // the value read at the loop start, which is null on
                                                    // this path. If another thread installed an entry in
                                                    // the meantime, the loop rereads the field and
                                                    // validates that entry instead.
                                                    if (!READ_FROM_BUILTIN_MODULE_DICT_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                                        continue;
                                                    }
                                                    // The state bit is set only after the entry is
                                                    // visible, so the fast path never sees bit 0 with a
                                                    // null cache.
                                                    state_0 = state_0 | 0b0001 /* add-active readFromBuiltinModuleDict(PythonModule, TruffleString, Node, PythonModule, PHashingCollection, HashingStorage, HashingStorageGetItem) */;
                                                    state_0_ = state_0;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached both for a valid existing entry and for a newly installed one;
                        // when no entry fits, it falls through to break.
                        if (s0_ != null) {
                            return ReadAttributeFromObjectNode.readFromBuiltinModuleDict(module, keyString, inliningTarget__, cachedObject__, cachedDict__, cachedStorage__, INLINED_READ_FROM_BUILTIN_MODULE_DICT_GET_ITEM_);
                        }
                        // Leaves the retry loop, so a module that failed the module guards is
                        // tried against the object strategies below.
                        break;
                    }
                }
            }
            // The hidden-key strategy is tried first within PythonObject, matching the order used
            // by execute.
            if (primary instanceof PythonObject) {
                PythonObject pythonObject = (PythonObject) primary;
                if (attr instanceof HiddenKey) {
                    HiddenKey hiddenKey = (HiddenKey) attr;
                    ReadAttributeFromDynamicObjectNode readDynamic__shared = this.readDynamic;
                    ReadAttributeFromDynamicObjectNode readDynamic_;
                    // Reuses the shared reader when the object-attribute strategy already created
                    // it; otherwise it creates one and adopts it directly under this node.
                    if (readDynamic__shared != null) {
                        readDynamic_ = readDynamic__shared;
                    } else {
                        readDynamic_ = this.insert(ReadAttributeFromDynamicObjectNode.create());
                        // A null shared value would look uninitialized to later calls, so it is
                        // rejected outright.
                        if (readDynamic_ == null) {
                            throw new IllegalStateException("Specialization 'readHiddenKey(PythonObject, HiddenKey, ReadAttributeFromDynamicObjectNode)' contains a shared cache with name 'readAttributeFromDynamicObjectNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Publishes the reader only once. The fence makes the inserted node's own
                    // initialization visible before the reference that other threads read without
                    // locking.
                    if (this.readDynamic == null) {
                        VarHandle.storeStoreFence();
                        this.readDynamic = readDynamic_;
                    }
                    // The bit is OR-ed into the local copy read at the start, keeping any bits set
                    // earlier, and the whole value is then written back.
                    state_0 = state_0 | 0b0010 /* add-active readHiddenKey(PythonObject, HiddenKey, ReadAttributeFromDynamicObjectNode) */;
                    state_0_ = state_0;
                    return ReadAttributeFromObjectNode.readHiddenKey(pythonObject, hiddenKey, readDynamic_);
                }
                Node inliningTarget__1 = null;
                // Keys that isHiddenKey accepts but that are not HiddenKey instances skip the
                // object strategy and fall through to the later checks.
                if (!ObjectAttributeNode.isHiddenKey(attr)) {
                    // A fresh data node is inserted first, so the children added below are adopted
                    // by it rather than by this node.
                    ReadObjectAttributeData s2_ = new ReadObjectAttributeData();
                    s2_ = this.insert(s2_);
                    inliningTarget__1 = s2_;
                    // getDict must not be null, because a null cached child would be read as an
                    // uninitialized strategy.
                    GetDictIfExistsNode getDict__ = s2_.insert(GetDictIfExistsNodeGen.create());
                    Objects.requireNonNull(getDict__, "Specialization 'readObjectAttribute(PythonObject, Object, Node, InlinedConditionProfile, GetDictIfExistsNode, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.getDict_ = getDict__;
                    // Shares the reader with the hidden-key strategy. When none exists yet, it is
                    // adopted under s2_, but the field stored is still this.readDynamic, which
                    // both strategies read.
                    ReadAttributeFromDynamicObjectNode readDynamic_1_shared = this.readDynamic;
                    ReadAttributeFromDynamicObjectNode readDynamic_1;
                    if (readDynamic_1_shared != null) {
                        readDynamic_1 = readDynamic_1_shared;
                    } else {
                        readDynamic_1 = s2_.insert(ReadAttributeFromDynamicObjectNode.create());
                        if (readDynamic_1 == null) {
                            throw new IllegalStateException("Specialization 'readObjectAttribute(PythonObject, Object, Node, InlinedConditionProfile, GetDictIfExistsNode, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem)' contains a shared cache with name 'readAttributeFromDynamicObjectNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Keeps the first reader if one was already published, so both strategies
                    // always see the same instance.
                    if (this.readDynamic == null) {
                        this.readDynamic = readDynamic_1;
                    }
                    // One fence orders every store above, the getDict_ field and a possibly new
                    // readDynamic included, before the cache reference that the fast path tests.
                    VarHandle.storeStoreFence();
                    this.readObjectAttribute_cache = s2_;
                    // Sets bit 2; for example, a node that had only bit 1 (0b0010) now holds
                    // 0b0110 and becomes polymorphic.
                    state_0 = state_0 | 0b0100 /* add-active readObjectAttribute(PythonObject, Object, Node, InlinedConditionProfile, GetDictIfExistsNode, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem) */;
                    state_0_ = state_0;
                    return ReadAttributeFromObjectNode.readObjectAttribute(pythonObject, attr, inliningTarget__1, INLINED_READ_OBJECT_ATTRIBUTE_PROFILE_HAS_DICT_, getDict__, readDynamic_1, INLINED_READ_OBJECT_ATTRIBUTE_GET_ITEM_);
                }
            }
            // The foreign strategy applies only to values that are neither Python nor native
            // objects. A value excluded here and rejected above reaches the exception below.
            Node inliningTarget__2 = null;
            if (!PGuards.isPythonObject(primary)) {
                if (!PGuards.isNativeObject(primary)) {
                    inliningTarget__2 = this;
                    // Each activation inserts a new reader; the foreign strategy keeps one reader
                    // per node and reuses it on later calls.
                    ReadAttributeFromForeign read__ = this.insert(ReadAttributeFromForeignNodeGen.create());
                    Objects.requireNonNull(read__, "Specialization 'readForeign(Object, Object, Node, IsForeignObjectNode, ReadAttributeFromForeign)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the adoption of the reader before the field store that execute checks
                    // for null.
                    VarHandle.storeStoreFence();
                    this.readForeign_read_ = read__;
                    state_0 = state_0 | 0b1000 /* add-active readForeign(Object, Object, Node, IsForeignObjectNode, ReadAttributeFromForeign) */;
                    state_0_ = state_0;
                    return ReadAttributeFromObjectNode.readForeign(primary, attr, inliningTarget__2, INLINED_READ_FOREIGN_IS_FOREIGN_OBJECT_NODE_, read__);
                }
            }
            // No strategy accepted the arguments; the null entries stand for the two arguments,
            // which are not child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, primary, attr);
        } finally {
            // A first specialization, with the old state at 0, is not counted as polymorphism;
            // only a node that was already active and then gains a strategy is reported.
            if (oldState_0 != 0 /* is-active */) {
                checkForPolymorphicSpecialize(oldState_0);
            }
        }
    }

    /**
     * Compares the specialization bits before and after specialization and reports polymorphism
     * when they differ. For example, old 0b0001 and new 0b0101 give an XOR of 0b0100, which is
     * nonzero, so the runtime is told that this node became polymorphic. Equal values mean that
     * the call reused an existing strategy.
     */
    private void checkForPolymorphicSpecialize(int oldState_0) {
        int state_0 = state_0_;
        int newState_0 = state_0 & 0b1111;
        if ((oldState_0 ^ newState_0) != 0) {
            reportPolymorphicSpecialize();
        }
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b1111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else if ((state_0 & 0b1111 & (state_0 & 0b1111) - 1) == 0 /* is-single-active */) {
            return NodeCost.MONOMORPHIC;
        } else {
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static ReadAttributeFromObjectNode create() {
        return new ReadAttributeFromObjectNodeGen();
    }

    /**
     * Cache entry for the builtin-module strategy: weak references to one module, its dict and its
     * storage, plus the state and child fields of the inlined getItem. DenyReplace keeps this
     * holder from being replaced in the tree.
     */
    @GeneratedBy(ReadAttributeFromObjectNode.class)
    @DenyReplace
    private static final class ReadFromBuiltinModuleDictData extends Node implements SpecializationDataNode {

        /**
         * State bits of the inlined getItem, accessed only through the static StateField updater
         * of the enclosing class.
         */
        @CompilationFinal @UnsafeAccessedField private int readFromBuiltinModuleDict_state_0_;
        /**
         * Set once before the entry is published. They are CompilationFinal, so compiled code
         * treats the references as constants while the referents can still be collected.
         */
        @CompilationFinal TruffleWeakReference<HashingStorage> weakCachedStorageGen__;
        @CompilationFinal TruffleWeakReference<PHashingCollection> weakCachedDictGen__;
        @CompilationFinal TruffleWeakReference<PythonModule> weakCachedObjectGen__;
        /**
         * Five child slots that the inlined getItem uses as its own cached nodes, bound by name
         * through the ReferenceField updaters above.
         */
        @Child @UnsafeAccessedField private Node readFromBuiltinModuleDict_getItem__field1_;
        @Child @UnsafeAccessedField private Node readFromBuiltinModuleDict_getItem__field2_;
        @Child @UnsafeAccessedField private Node readFromBuiltinModuleDict_getItem__field3_;
        @Child @UnsafeAccessedField private Node readFromBuiltinModuleDict_getItem__field4_;
        @Child @UnsafeAccessedField private Node readFromBuiltinModuleDict_getItem__field5_;

        ReadFromBuiltinModuleDictData() {
        }

        /**
         * The holder adds no cost of its own; the owning node reports the cost.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the enclosing class a lookup with access to this class's private fields, which the
         * StateField and ReferenceField updaters need.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Per-node data of the object-attribute strategy: the getDict child plus the state and child
     * fields of the inlined profile and getItem, which are bound by name through the updaters.
     */
    @GeneratedBy(ReadAttributeFromObjectNode.class)
    @DenyReplace
    private static final class ReadObjectAttributeData extends Node implements SpecializationDataNode {

        /**
         * Bits 0 and 1 belong to the has-dict profile and bits 2 to 9 to the inlined getItem.
         */
        @CompilationFinal @UnsafeAccessedField private int readObjectAttribute_state_0_;
        /**
         * Written once in executeAndSpecialize before the holder is published, and read by the
         * fast path as s2_.getDict_.
         */
        @Child GetDictIfExistsNode getDict_;
        @Child @UnsafeAccessedField private Node readObjectAttribute_getItem__field1_;
        @Child @UnsafeAccessedField private Node readObjectAttribute_getItem__field2_;
        @Child @UnsafeAccessedField private Node readObjectAttribute_getItem__field3_;
        @Child @UnsafeAccessedField private Node readObjectAttribute_getItem__field4_;
        @Child @UnsafeAccessedField private Node readObjectAttribute_getItem__field5_;

        ReadObjectAttributeData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Variant with an added native-object strategy between the object and foreign strategies, plus
     * an Uncached instance; the module, hidden-key and object logic follows the outer node.
     */
    @GeneratedBy(ReadAttributeFromObjectNode.ReadAttributeFromObjectNotTypeNode.class)
    protected static final class ReadAttributeFromObjectNotTypeNodeGen extends ReadAttributeFromObjectNode.ReadAttributeFromObjectNotTypeNode {

        private static final InlineSupport.StateField READ_FROM_BUILTIN_MODULE_DICT__READ_ATTRIBUTE_FROM_OBJECT_NOT_TYPE_NODE_READ_FROM_BUILTIN_MODULE_DICT_STATE_0_UPDATER = InlineSupport.StateField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_state_0_");
        private static final InlineSupport.StateField READ_OBJECT_ATTRIBUTE__READ_ATTRIBUTE_FROM_OBJECT_NOT_TYPE_NODE_READ_OBJECT_ATTRIBUTE_STATE_0_UPDATER = InlineSupport.StateField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_state_0_");
        /**
         * Updater for ReadNativeObjectData's state int, which holds the state of the native
         * strategy's inlined getItem.
         */
        private static final InlineSupport.StateField READ_NATIVE_OBJECT__READ_ATTRIBUTE_FROM_OBJECT_NOT_TYPE_NODE_READ_NATIVE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(ReadNativeObjectData.lookup_(), "readNativeObject_state_0_");
        private static final InlineSupport.StateField STATE_0_ReadAttributeFromObjectNotTypeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        static final InlineSupport.ReferenceField<ReadFromBuiltinModuleDictData> READ_FROM_BUILTIN_MODULE_DICT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readFromBuiltinModuleDict_cache", ReadFromBuiltinModuleDictData.class);
        private static final HashingStorageGetItem INLINED_READ_FROM_BUILTIN_MODULE_DICT_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, READ_FROM_BUILTIN_MODULE_DICT__READ_ATTRIBUTE_FROM_OBJECT_NOT_TYPE_NODE_READ_FROM_BUILTIN_MODULE_DICT_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_getItem__field5_", Node.class)));
        private static final InlinedConditionProfile INLINED_READ_OBJECT_ATTRIBUTE_PROFILE_HAS_DICT_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, READ_OBJECT_ATTRIBUTE__READ_ATTRIBUTE_FROM_OBJECT_NOT_TYPE_NODE_READ_OBJECT_ATTRIBUTE_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final HashingStorageGetItem INLINED_READ_OBJECT_ATTRIBUTE_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, READ_OBJECT_ATTRIBUTE__READ_ATTRIBUTE_FROM_OBJECT_NOT_TYPE_NODE_READ_OBJECT_ATTRIBUTE_STATE_0_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_getItem__field5_", Node.class)));
        /**
         * Inlined getItem for native objects, at bits 0 to 7 of ReadNativeObjectData's state, with
         * its five children in that holder.
         */
        private static final HashingStorageGetItem INLINED_READ_NATIVE_OBJECT_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, READ_NATIVE_OBJECT__READ_ATTRIBUTE_FROM_OBJECT_NOT_TYPE_NODE_READ_NATIVE_OBJECT_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(ReadNativeObjectData.lookup_(), "readNativeObject_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(ReadNativeObjectData.lookup_(), "readNativeObject_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(ReadNativeObjectData.lookup_(), "readNativeObject_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(ReadNativeObjectData.lookup_(), "readNativeObject_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(ReadNativeObjectData.lookup_(), "readNativeObject_getItem__field5_", Node.class)));
        /**
         * Starts at bit 5 because this variant uses five specialization bits (0 to 4), one more
         * than the outer node.
         */
        private static final IsForeignObjectNode INLINED_READ_FOREIGN_IS_FOREIGN_OBJECT_NODE_ = IsForeignObjectNodeGen.inline(InlineSupport.InlineTarget.create(IsForeignObjectNode.class, STATE_0_ReadAttributeFromObjectNotTypeNode_UPDATER.subUpdater(5, 8)));
        /**
         * A single shared uncached instance, handed out by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bits 0 to 4 mark, in order, the module, hidden-key, object-attribute, native-object and
         * foreign strategies; higher bits hold the inlined IsForeignObjectNode state.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child private ReadAttributeFromDynamicObjectNode readDynamic;
        @Child @UnsafeAccessedField private ReadFromBuiltinModuleDictData readFromBuiltinModuleDict_cache;
        @Child private ReadObjectAttributeData readObjectAttribute_cache;
        /**
         * Set when the native-object strategy is first activated; it holds that strategy's getDict
         * child and inlined getItem fields.
         */
        @Child private ReadNativeObjectData readNativeObject_cache;
        @Child private ReadAttributeFromObjectNode.ReadAttributeFromForeign readForeign_read_;

        private ReadAttributeFromObjectNotTypeNodeGen() {
        }

        @Override
        public Object execute(Object primary, Object attr) {
            int state_0 = state_0_;
            if ((state_0 & 0b11111) != 0 /* is-active */) {
                if ((state_0 & 0b00001) != 0 /* is-active readFromBuiltinModuleDict(PythonModule, TruffleString, Node, PythonModule, PHashingCollection, HashingStorage, HashingStorageGetItem) */ && primary instanceof PythonModule) {
                    PythonModule module = (PythonModule) primary;
                    if (attr instanceof TruffleString) {
                        TruffleString keyString = (TruffleString) attr;
                        ReadFromBuiltinModuleDictData s0_ = readFromBuiltinModuleDict_cache;
                        if (s0_ != null) {
                            PythonModule cachedObject__ = (PythonModule) s0_.weakCachedObjectGen__.get();
                            assert (DSLSupport.assertIdempotence(isSingleContext()));
                            if (cachedObject__ != null) {
                                if (cachedObject__ == module) {
                                    PHashingCollection cachedDict__ = (PHashingCollection) s0_.weakCachedDictGen__.get();
                                    if (cachedDict__ != null) {
                                        HashingStorage cachedStorage__ = (HashingStorage) s0_.weakCachedStorageGen__.get();
                                        if (cachedStorage__ != null && ReadAttributeFromObjectNode.getStorage(module, cachedDict__) == cachedStorage__) {
                                            Node inliningTarget__ = s0_;
                                            return ReadAttributeFromObjectNode.readFromBuiltinModuleDict(module, keyString, inliningTarget__, cachedObject__, cachedDict__, cachedStorage__, INLINED_READ_FROM_BUILTIN_MODULE_DICT_GET_ITEM_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if ((state_0 & 0b00110) != 0 /* is-active readObjectAttribute(PythonObject, Object, Node, InlinedConditionProfile, GetDictIfExistsNode, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem) || readHiddenKey(PythonObject, HiddenKey, ReadAttributeFromDynamicObjectNode) */ && primary instanceof PythonObject) {
                    PythonObject pythonObject = (PythonObject) primary;
                    if ((state_0 & 0b00010) != 0 /* is-active readHiddenKey(PythonObject, HiddenKey, ReadAttributeFromDynamicObjectNode) */ && attr instanceof HiddenKey) {
                        HiddenKey hiddenKey = (HiddenKey) attr;
                        ReadAttributeFromDynamicObjectNode readDynamic_ = this.readDynamic;
                        if (readDynamic_ != null) {
                            return ReadAttributeFromObjectNode.readHiddenKey(pythonObject, hiddenKey, readDynamic_);
                        }
                    }
                    if ((state_0 & 0b00100) != 0 /* is-active readObjectAttribute(PythonObject, Object, Node, InlinedConditionProfile, GetDictIfExistsNode, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem) */) {
                        ReadObjectAttributeData s2_ = this.readObjectAttribute_cache;
                        if (s2_ != null) {
                            ReadAttributeFromDynamicObjectNode readDynamic_1 = this.readDynamic;
                            if (readDynamic_1 != null) {
                                if (!ObjectAttributeNode.isHiddenKey(attr)) {
                                    Node inliningTarget__1 = s2_;
                                    return ReadAttributeFromObjectNode.readObjectAttribute(pythonObject, attr, inliningTarget__1, INLINED_READ_OBJECT_ATTRIBUTE_PROFILE_HAS_DICT_, s2_.getDict_, readDynamic_1, INLINED_READ_OBJECT_ATTRIBUTE_GET_ITEM_);
                                }
                            }
                        }
                    }
                }
                // Mask 0b11000 combines the native and foreign bits, so neither test runs in a
                // node that has only Python strategies active.
                if ((state_0 & 0b11000) != 0 /* is-active readNativeObject(PythonAbstractNativeObject, Object, Node, GetDictIfExistsNode, HashingStorageGetItem) || readForeign(Object, Object, Node, IsForeignObjectNode, ReadAttributeFromForeign) */) {
                    // Any PythonAbstractNativeObject is accepted here, before the foreign guards,
                    // which exclude native objects anyway.
                    if ((state_0 & 0b01000) != 0 /* is-active readNativeObject(PythonAbstractNativeObject, Object, Node, GetDictIfExistsNode, HashingStorageGetItem) */ && primary instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) primary;
                        ReadNativeObjectData s3_ = this.readNativeObject_cache;
                        if (s3_ != null) {
                            // The inlined getItem state lives in ReadNativeObjectData, so that
                            // holder serves as the inlining target.
                            Node inliningTarget__2 = s3_;
                            return ReadAttributeFromObjectNode.ReadAttributeFromObjectNotTypeNode.readNativeObject(nativeObject, attr, inliningTarget__2, s3_.getDict_, INLINED_READ_NATIVE_OBJECT_GET_ITEM_);
                        }
                    }
                    // Reached for receivers that match no earlier strategy; the guards repeat
                    // those used at specialization.
                    if ((state_0 & 0b10000) != 0 /* is-active readForeign(Object, Object, Node, IsForeignObjectNode, ReadAttributeFromForeign) */) {
                        ReadAttributeFromForeign read__ = this.readForeign_read_;
                        if (read__ != null) {
                            if (!PGuards.isPythonObject(primary)) {
                                if (!PGuards.isNativeObject(primary)) {
                                    Node inliningTarget__3 = this;
                                    return ReadAttributeFromObjectNode.readForeign(primary, attr, inliningTarget__3, INLINED_READ_FOREIGN_IS_FOREIGN_OBJECT_NODE_, read__);
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(primary, attr);
        }

        /**
         * Same order and publishing rules as the outer executeAndSpecialize, with a native-object
         * strategy between the object and foreign strategies.
         */
        private Object executeAndSpecialize(Object primary, Object attr) {
            int state_0 = state_0_;
            int oldState_0 = state_0 & 0b11111;
            try {
                HashingStorage cachedStorage__ = null;
                PHashingCollection cachedDict__ = null;
                PythonModule cachedObject__ = null;
                Node inliningTarget__ = null;
                if (primary instanceof PythonModule) {
                    PythonModule module = (PythonModule) primary;
                    if (attr instanceof TruffleString) {
                        TruffleString keyString = (TruffleString) attr;
                        while (true) {
                            int count0_ = 0;
                            ReadFromBuiltinModuleDictData s0_ = READ_FROM_BUILTIN_MODULE_DICT_CACHE_UPDATER.getVolatile(this);
                            ReadFromBuiltinModuleDictData s0_original = s0_;
                            if (s0_ != null) {
                                cachedObject__ = (PythonModule) s0_.weakCachedObjectGen__.get();
                                assert (DSLSupport.assertIdempotence(isSingleContext()));
                                if (cachedObject__ != null) {
                                    if (cachedObject__ == module) {
                                        cachedDict__ = (PHashingCollection) s0_.weakCachedDictGen__.get();
                                        if (cachedDict__ != null) {
                                            cachedStorage__ = (HashingStorage) s0_.weakCachedStorageGen__.get();
                                            if (cachedStorage__ != null && ReadAttributeFromObjectNode.getStorage(module, cachedDict__) == cachedStorage__) {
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
                                } else {
                                    count0_++;
                                    s0_ = null;
                                }
                            }
                            if (s0_ == null) {
                                if (count0_ < (1)) {
                                    if (isSingleContext()) {
                                        TruffleWeakReference<PythonModule> weakCachedObjectGen___ = new TruffleWeakReference<>(module);
                                        cachedObject__ = (PythonModule) weakCachedObjectGen___.get();
                                        if (cachedObject__ != null) {
                                            if (cachedObject__ == module) {
                                                TruffleWeakReference<PHashingCollection> weakCachedDictGen___ = new TruffleWeakReference<>(ReadAttributeFromObjectNode.getDict(module));
                                                cachedDict__ = (PHashingCollection) weakCachedDictGen___.get();
                                                if (cachedDict__ != null) {
                                                    TruffleWeakReference<HashingStorage> weakCachedStorageGen___ = new TruffleWeakReference<>(ReadAttributeFromObjectNode.getStorage(module, ReadAttributeFromObjectNode.getDict(module)));
                                                    cachedStorage__ = (HashingStorage) weakCachedStorageGen___.get();
                                                    if (cachedStorage__ != null && ReadAttributeFromObjectNode.getStorage(module, cachedDict__) == cachedStorage__) {
                                                        s0_ = insert(new ReadFromBuiltinModuleDictData());
                                                        s0_.weakCachedStorageGen__ = weakCachedStorageGen___;
                                                        s0_.weakCachedDictGen__ = weakCachedDictGen___;
                                                        s0_.weakCachedObjectGen__ = weakCachedObjectGen___;
                                                        inliningTarget__ = s0_;
                                                        if (!READ_FROM_BUILTIN_MODULE_DICT_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                                            continue;
                                                        }
                                                        state_0 = state_0 | 0b00001 /* add-active readFromBuiltinModuleDict(PythonModule, TruffleString, Node, PythonModule, PHashingCollection, HashingStorage, HashingStorageGetItem) */;
                                                        state_0_ = state_0;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (s0_ != null) {
                                return ReadAttributeFromObjectNode.readFromBuiltinModuleDict(module, keyString, inliningTarget__, cachedObject__, cachedDict__, cachedStorage__, INLINED_READ_FROM_BUILTIN_MODULE_DICT_GET_ITEM_);
                            }
                            break;
                        }
                    }
                }
                if (primary instanceof PythonObject) {
                    PythonObject pythonObject = (PythonObject) primary;
                    if (attr instanceof HiddenKey) {
                        HiddenKey hiddenKey = (HiddenKey) attr;
                        ReadAttributeFromDynamicObjectNode readDynamic__shared = this.readDynamic;
                        ReadAttributeFromDynamicObjectNode readDynamic_;
                        if (readDynamic__shared != null) {
                            readDynamic_ = readDynamic__shared;
                        } else {
                            readDynamic_ = this.insert(ReadAttributeFromDynamicObjectNode.create());
                            if (readDynamic_ == null) {
                                throw new IllegalStateException("Specialization 'readHiddenKey(PythonObject, HiddenKey, ReadAttributeFromDynamicObjectNode)' contains a shared cache with name 'readAttributeFromDynamicObjectNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.readDynamic == null) {
                            VarHandle.storeStoreFence();
                            this.readDynamic = readDynamic_;
                        }
                        state_0 = state_0 | 0b00010 /* add-active readHiddenKey(PythonObject, HiddenKey, ReadAttributeFromDynamicObjectNode) */;
                        state_0_ = state_0;
                        return ReadAttributeFromObjectNode.readHiddenKey(pythonObject, hiddenKey, readDynamic_);
                    }
                    Node inliningTarget__1 = null;
                    if (!ObjectAttributeNode.isHiddenKey(attr)) {
                        ReadObjectAttributeData s2_ = new ReadObjectAttributeData();
                        s2_ = this.insert(s2_);
                        inliningTarget__1 = s2_;
                        GetDictIfExistsNode getDict__ = s2_.insert(GetDictIfExistsNodeGen.create());
                        Objects.requireNonNull(getDict__, "Specialization 'readObjectAttribute(PythonObject, Object, Node, InlinedConditionProfile, GetDictIfExistsNode, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.getDict_ = getDict__;
                        ReadAttributeFromDynamicObjectNode readDynamic_1_shared = this.readDynamic;
                        ReadAttributeFromDynamicObjectNode readDynamic_1;
                        if (readDynamic_1_shared != null) {
                            readDynamic_1 = readDynamic_1_shared;
                        } else {
                            readDynamic_1 = s2_.insert(ReadAttributeFromDynamicObjectNode.create());
                            if (readDynamic_1 == null) {
                                throw new IllegalStateException("Specialization 'readObjectAttribute(PythonObject, Object, Node, InlinedConditionProfile, GetDictIfExistsNode, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem)' contains a shared cache with name 'readAttributeFromDynamicObjectNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.readDynamic == null) {
                            this.readDynamic = readDynamic_1;
                        }
                        VarHandle.storeStoreFence();
                        this.readObjectAttribute_cache = s2_;
                        state_0 = state_0 | 0b00100 /* add-active readObjectAttribute(PythonObject, Object, Node, InlinedConditionProfile, GetDictIfExistsNode, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem) */;
                        state_0_ = state_0;
                        return ReadAttributeFromObjectNode.readObjectAttribute(pythonObject, attr, inliningTarget__1, INLINED_READ_OBJECT_ATTRIBUTE_PROFILE_HAS_DICT_, getDict__, readDynamic_1, INLINED_READ_OBJECT_ATTRIBUTE_GET_ITEM_);
                    }
                }
                Node inliningTarget__2 = null;
                // Native objects have a strategy of their own here, whereas in the outer node they
                // fit neither this nor the foreign guards.
                if (primary instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) primary;
                    // Holder is inserted before its getDict child, so the child is adopted by the
                    // holder.
                    ReadNativeObjectData s3_ = new ReadNativeObjectData();
                    s3_ = this.insert(s3_);
                    inliningTarget__2 = s3_;
                    GetDictIfExistsNode getDict__1 = s3_.insert(GetDictIfExistsNodeGen.create());
                    Objects.requireNonNull(getDict__1, "Specialization 'readNativeObject(PythonAbstractNativeObject, Object, Node, GetDictIfExistsNode, HashingStorageGetItem)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.getDict_ = getDict__1;
                    // Orders the holder's getDict_ store before the cache reference that the fast
                    // path tests.
                    VarHandle.storeStoreFence();
                    this.readNativeObject_cache = s3_;
                    // Sets bit 3; together with the foreign bit this forms the 0b11000 group
                    // tested in execute.
                    state_0 = state_0 | 0b01000 /* add-active readNativeObject(PythonAbstractNativeObject, Object, Node, GetDictIfExistsNode, HashingStorageGetItem) */;
                    state_0_ = state_0;
                    return ReadAttributeFromObjectNode.ReadAttributeFromObjectNotTypeNode.readNativeObject(nativeObject, attr, inliningTarget__2, getDict__1, INLINED_READ_NATIVE_OBJECT_GET_ITEM_);
                }
                Node inliningTarget__3 = null;
                if (!PGuards.isPythonObject(primary)) {
                    if (!PGuards.isNativeObject(primary)) {
                        inliningTarget__3 = this;
                        // Same foreign reader type that the outer node creates, named through the
                        // enclosing class.
                        ReadAttributeFromForeign read__ = this.insert(ReadAttributeFromObjectNodeGen.ReadAttributeFromForeignNodeGen.create());
                        Objects.requireNonNull(read__, "Specialization 'readForeign(Object, Object, Node, IsForeignObjectNode, ReadAttributeFromForeign)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readForeign_read_ = read__;
                        state_0 = state_0 | 0b10000 /* add-active readForeign(Object, Object, Node, IsForeignObjectNode, ReadAttributeFromForeign) */;
                        state_0_ = state_0;
                        return ReadAttributeFromObjectNode.readForeign(primary, attr, inliningTarget__3, INLINED_READ_FOREIGN_IS_FOREIGN_OBJECT_NODE_, read__);
                    }
                }
                // Reached only when the receiver matches no strategy, for example a PythonObject
                // whose key passes isHiddenKey without being a HiddenKey.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, primary, attr);
            } finally {
                if (oldState_0 != 0 /* is-active */) {
                    checkForPolymorphicSpecialize(oldState_0);
                }
            }
        }

        /**
         * Same polymorphism check as the outer node, but over five bits, because the native
         * strategy adds bit 3.
         */
        private void checkForPolymorphicSpecialize(int oldState_0) {
            int state_0 = state_0_;
            int newState_0 = state_0 & 0b11111;
            if ((oldState_0 ^ newState_0) != 0) {
                reportPolymorphicSpecialize();
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b11111 & (state_0 & 0b11111) - 1) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static ReadAttributeFromObjectNode.ReadAttributeFromObjectNotTypeNode create() {
            return new ReadAttributeFromObjectNotTypeNodeGen();
        }

        @NeverDefault
        public static ReadAttributeFromObjectNode.ReadAttributeFromObjectNotTypeNode getUncached() {
            return UNCACHED;
        }

        /**
         * Same layout as the outer module cache holder, but bound to this variant's updaters
         * through its own lookup_().
         */
        @GeneratedBy(ReadAttributeFromObjectNode.ReadAttributeFromObjectNotTypeNode.class)
        @DenyReplace
        private static final class ReadFromBuiltinModuleDictData extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int readFromBuiltinModuleDict_state_0_;
            @CompilationFinal TruffleWeakReference<HashingStorage> weakCachedStorageGen__;
            @CompilationFinal TruffleWeakReference<PHashingCollection> weakCachedDictGen__;
            @CompilationFinal TruffleWeakReference<PythonModule> weakCachedObjectGen__;
            @Child @UnsafeAccessedField private Node readFromBuiltinModuleDict_getItem__field1_;
            @Child @UnsafeAccessedField private Node readFromBuiltinModuleDict_getItem__field2_;
            @Child @UnsafeAccessedField private Node readFromBuiltinModuleDict_getItem__field3_;
            @Child @UnsafeAccessedField private Node readFromBuiltinModuleDict_getItem__field4_;
            @Child @UnsafeAccessedField private Node readFromBuiltinModuleDict_getItem__field5_;

            ReadFromBuiltinModuleDictData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Object-attribute holder of this variant, laid out like the outer one: profile at bits 0
         * to 1 and getItem at bits 2 to 9.
         */
        @GeneratedBy(ReadAttributeFromObjectNode.ReadAttributeFromObjectNotTypeNode.class)
        @DenyReplace
        private static final class ReadObjectAttributeData extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int readObjectAttribute_state_0_;
            @Child GetDictIfExistsNode getDict_;
            @Child @UnsafeAccessedField private Node readObjectAttribute_getItem__field1_;
            @Child @UnsafeAccessedField private Node readObjectAttribute_getItem__field2_;
            @Child @UnsafeAccessedField private Node readObjectAttribute_getItem__field3_;
            @Child @UnsafeAccessedField private Node readObjectAttribute_getItem__field4_;
            @Child @UnsafeAccessedField private Node readObjectAttribute_getItem__field5_;

            ReadObjectAttributeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Per-node data of the native-object strategy: the getDict child and the inlined getItem's
         * state and children.
         */
        @GeneratedBy(ReadAttributeFromObjectNode.ReadAttributeFromObjectNotTypeNode.class)
        @DenyReplace
        private static final class ReadNativeObjectData extends Node implements SpecializationDataNode {

            /**
             * Only the inlined getItem uses it, at bits 0 to 7.
             */
            @CompilationFinal @UnsafeAccessedField private int readNativeObject_state_0_;
            /**
             * Written once before readNativeObject_cache is published; the fast path reads it as
             * s3_.getDict_.
             */
            @Child GetDictIfExistsNode getDict_;
            @Child @UnsafeAccessedField private Node readNativeObject_getItem__field1_;
            @Child @UnsafeAccessedField private Node readNativeObject_getItem__field2_;
            @Child @UnsafeAccessedField private Node readNativeObject_getItem__field3_;
            @Child @UnsafeAccessedField private Node readNativeObject_getItem__field4_;
            @Child @UnsafeAccessedField private Node readNativeObject_getItem__field5_;

            ReadNativeObjectData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Stateless variant that checks every guard on each call and passes uncached helpers; it
         * reports MEGAMORPHIC and cannot be adopted into a tree.
         */
        @GeneratedBy(ReadAttributeFromObjectNode.ReadAttributeFromObjectNotTypeNode.class)
        @DenyReplace
        private static final class Uncached extends ReadAttributeFromObjectNode.ReadAttributeFromObjectNotTypeNode {

            @TruffleBoundary
            @Override
            public Object execute(Object primary, Object attr) {
                if (primary instanceof PythonModule) {
                    PythonModule module = (PythonModule) primary;
                    if (attr instanceof TruffleString) {
                        TruffleString keyString = (TruffleString) attr;
                        // Reads the module, dict and storage afresh and passes them as the cached
                        // values, so readFromBuiltinModuleDict receives the same argument shape as
                        // in the cached path.
                        if (isSingleContext()) {
                            if (module != null) {
                                if (ReadAttributeFromObjectNode.getDict(module) != null) {
                                    if (ReadAttributeFromObjectNode.getStorage(module, ReadAttributeFromObjectNode.getDict(module)) != null) {
                                        if (ReadAttributeFromObjectNode.getStorage(module, ReadAttributeFromObjectNode.getDict(module)) == ReadAttributeFromObjectNode.getStorage(module, ReadAttributeFromObjectNode.getDict(module))) {
                                            return ReadAttributeFromObjectNode.readFromBuiltinModuleDict(module, keyString, this, module, ReadAttributeFromObjectNode.getDict(module), ReadAttributeFromObjectNode.getStorage(module, ReadAttributeFromObjectNode.getDict(module)), HashingStorageGetItemNodeGen.getUncached());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // After the module check, the order is hidden key, object attribute, native, then
                // foreign, matching the cached node, so both forms pick the same strategy for the
                // same arguments.
                if (primary instanceof PythonObject) {
                    PythonObject pythonObject = (PythonObject) primary;
                    if (attr instanceof HiddenKey) {
                        HiddenKey hiddenKey = (HiddenKey) attr;
                        return ReadAttributeFromObjectNode.readHiddenKey(pythonObject, hiddenKey, ReadAttributeFromDynamicObjectNode.getUncached());
                    }
                    if (!ObjectAttributeNode.isHiddenKey(attr)) {
                        return ReadAttributeFromObjectNode.readObjectAttribute(pythonObject, attr, this, InlinedConditionProfile.getUncached(), GetDictIfExistsNode.getUncached(), ReadAttributeFromDynamicObjectNode.getUncached(), HashingStorageGetItemNodeGen.getUncached());
                    }
                }
                // Native receivers use uncached getDict and getItem helpers; the node itself is
                // passed as the inlining target.
                if (primary instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) primary;
                    return ReadAttributeFromObjectNode.ReadAttributeFromObjectNotTypeNode.readNativeObject(nativeObject, attr, this, GetDictIfExistsNode.getUncached(), HashingStorageGetItemNodeGen.getUncached());
                }
                // Foreign receivers get a fresh uncached IsForeignObjectNode and foreign reader on
                // every call.
                if (!PGuards.isPythonObject(primary)) {
                    if (!PGuards.isNativeObject(primary)) {
                        return ReadAttributeFromObjectNode.readForeign(primary, attr, this, IsForeignObjectNodeGen.getUncached(), ReadAttributeFromForeignNodeGen.getUncached());
                    }
                }
                // Arguments that fit no strategy raise the same exception as the cached node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, primary, attr);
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

    /**
     * Variant whose native strategy reads a native class's dict through
     * CStructAccess.ReadObjectNode instead of GetDictIfExistsNode; all other strategies, the order
     * and the state layout match the NotType variant.
     */
    @GeneratedBy(ReadAttributeFromObjectNode.ReadAttributeFromObjectTpDictNode.class)
    protected static final class ReadAttributeFromObjectTpDictNodeGen extends ReadAttributeFromObjectNode.ReadAttributeFromObjectTpDictNode {

        private static final InlineSupport.StateField READ_FROM_BUILTIN_MODULE_DICT__READ_ATTRIBUTE_FROM_OBJECT_TP_DICT_NODE_READ_FROM_BUILTIN_MODULE_DICT_STATE_0_UPDATER = InlineSupport.StateField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_state_0_");
        private static final InlineSupport.StateField READ_OBJECT_ATTRIBUTE__READ_ATTRIBUTE_FROM_OBJECT_TP_DICT_NODE_READ_OBJECT_ATTRIBUTE_STATE_0_UPDATER = InlineSupport.StateField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_state_0_");
        /**
         * Updater for ReadNativeClassData's state int, which holds the state of the native-class
         * getItem.
         */
        private static final InlineSupport.StateField READ_NATIVE_CLASS__READ_ATTRIBUTE_FROM_OBJECT_TP_DICT_NODE_READ_NATIVE_CLASS_STATE_0_UPDATER = InlineSupport.StateField.create(ReadNativeClassData.lookup_(), "readNativeClass_state_0_");
        private static final InlineSupport.StateField STATE_0_ReadAttributeFromObjectTpDictNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        static final InlineSupport.ReferenceField<ReadFromBuiltinModuleDictData> READ_FROM_BUILTIN_MODULE_DICT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readFromBuiltinModuleDict_cache", ReadFromBuiltinModuleDictData.class);
        private static final HashingStorageGetItem INLINED_READ_FROM_BUILTIN_MODULE_DICT_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, READ_FROM_BUILTIN_MODULE_DICT__READ_ATTRIBUTE_FROM_OBJECT_TP_DICT_NODE_READ_FROM_BUILTIN_MODULE_DICT_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(ReadFromBuiltinModuleDictData.lookup_(), "readFromBuiltinModuleDict_getItem__field5_", Node.class)));
        private static final InlinedConditionProfile INLINED_READ_OBJECT_ATTRIBUTE_PROFILE_HAS_DICT_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, READ_OBJECT_ATTRIBUTE__READ_ATTRIBUTE_FROM_OBJECT_TP_DICT_NODE_READ_OBJECT_ATTRIBUTE_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final HashingStorageGetItem INLINED_READ_OBJECT_ATTRIBUTE_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, READ_OBJECT_ATTRIBUTE__READ_ATTRIBUTE_FROM_OBJECT_TP_DICT_NODE_READ_OBJECT_ATTRIBUTE_STATE_0_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(ReadObjectAttributeData.lookup_(), "readObjectAttribute_getItem__field5_", Node.class)));
        /**
         * Inlined getItem for native classes, at bits 0 to 7 of ReadNativeClassData's state, with
         * its five children in that holder.
         */
        private static final HashingStorageGetItem INLINED_READ_NATIVE_CLASS_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, READ_NATIVE_CLASS__READ_ATTRIBUTE_FROM_OBJECT_TP_DICT_NODE_READ_NATIVE_CLASS_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(ReadNativeClassData.lookup_(), "readNativeClass_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(ReadNativeClassData.lookup_(), "readNativeClass_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(ReadNativeClassData.lookup_(), "readNativeClass_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(ReadNativeClassData.lookup_(), "readNativeClass_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(ReadNativeClassData.lookup_(), "readNativeClass_getItem__field5_", Node.class)));
        /**
         * Bit 5 onward again, above the five specialization bits 0 to 4.
         */
        private static final IsForeignObjectNode INLINED_READ_FOREIGN_IS_FOREIGN_OBJECT_NODE_ = IsForeignObjectNodeGen.inline(InlineSupport.InlineTarget.create(IsForeignObjectNode.class, STATE_0_ReadAttributeFromObjectTpDictNode_UPDATER.subUpdater(5, 8)));
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bits 0 to 4 mark, in order, the module, hidden-key, object-attribute, native-class and
         * foreign strategies.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child private ReadAttributeFromDynamicObjectNode readDynamic;
        @Child @UnsafeAccessedField private ReadFromBuiltinModuleDictData readFromBuiltinModuleDict_cache;
        @Child private ReadObjectAttributeData readObjectAttribute_cache;
        /**
         * Holds the native dict reader and the getItem fields; set once when the native-class
         * strategy is first activated.
         */
        @Child private ReadNativeClassData readNativeClass_cache;
        @Child private ReadAttributeFromObjectNode.ReadAttributeFromForeign readForeign_read_;

        private ReadAttributeFromObjectTpDictNodeGen() {
        }

        @Override
        public Object execute(Object primary, Object attr) {
            int state_0 = state_0_;
            if ((state_0 & 0b11111) != 0 /* is-active */) {
                if ((state_0 & 0b00001) != 0 /* is-active readFromBuiltinModuleDict(PythonModule, TruffleString, Node, PythonModule, PHashingCollection, HashingStorage, HashingStorageGetItem) */ && primary instanceof PythonModule) {
                    PythonModule module = (PythonModule) primary;
                    if (attr instanceof TruffleString) {
                        TruffleString keyString = (TruffleString) attr;
                        ReadFromBuiltinModuleDictData s0_ = readFromBuiltinModuleDict_cache;
                        if (s0_ != null) {
                            PythonModule cachedObject__ = (PythonModule) s0_.weakCachedObjectGen__.get();
                            assert (DSLSupport.assertIdempotence(isSingleContext()));
                            if (cachedObject__ != null) {
                                if (cachedObject__ == module) {
                                    PHashingCollection cachedDict__ = (PHashingCollection) s0_.weakCachedDictGen__.get();
                                    if (cachedDict__ != null) {
                                        HashingStorage cachedStorage__ = (HashingStorage) s0_.weakCachedStorageGen__.get();
                                        if (cachedStorage__ != null && ReadAttributeFromObjectNode.getStorage(module, cachedDict__) == cachedStorage__) {
                                            Node inliningTarget__ = s0_;
                                            return ReadAttributeFromObjectNode.readFromBuiltinModuleDict(module, keyString, inliningTarget__, cachedObject__, cachedDict__, cachedStorage__, INLINED_READ_FROM_BUILTIN_MODULE_DICT_GET_ITEM_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if ((state_0 & 0b00110) != 0 /* is-active readObjectAttribute(PythonObject, Object, Node, InlinedConditionProfile, GetDictIfExistsNode, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem) || readHiddenKey(PythonObject, HiddenKey, ReadAttributeFromDynamicObjectNode) */ && primary instanceof PythonObject) {
                    PythonObject pythonObject = (PythonObject) primary;
                    if ((state_0 & 0b00010) != 0 /* is-active readHiddenKey(PythonObject, HiddenKey, ReadAttributeFromDynamicObjectNode) */ && attr instanceof HiddenKey) {
                        HiddenKey hiddenKey = (HiddenKey) attr;
                        ReadAttributeFromDynamicObjectNode readDynamic_ = this.readDynamic;
                        if (readDynamic_ != null) {
                            return ReadAttributeFromObjectNode.readHiddenKey(pythonObject, hiddenKey, readDynamic_);
                        }
                    }
                    if ((state_0 & 0b00100) != 0 /* is-active readObjectAttribute(PythonObject, Object, Node, InlinedConditionProfile, GetDictIfExistsNode, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem) */) {
                        ReadObjectAttributeData s2_ = this.readObjectAttribute_cache;
                        if (s2_ != null) {
                            ReadAttributeFromDynamicObjectNode readDynamic_1 = this.readDynamic;
                            if (readDynamic_1 != null) {
                                if (!ObjectAttributeNode.isHiddenKey(attr)) {
                                    Node inliningTarget__1 = s2_;
                                    return ReadAttributeFromObjectNode.readObjectAttribute(pythonObject, attr, inliningTarget__1, INLINED_READ_OBJECT_ATTRIBUTE_PROFILE_HAS_DICT_, s2_.getDict_, readDynamic_1, INLINED_READ_OBJECT_ATTRIBUTE_GET_ITEM_);
                                }
                            }
                        }
                    }
                }
                // Groups the native-class and foreign bits to skip both checks when neither
                // strategy is active.
                if ((state_0 & 0b11000) != 0 /* is-active readNativeClass(PythonAbstractNativeObject, Object, Node, ReadObjectNode, HashingStorageGetItem) || readForeign(Object, Object, Node, IsForeignObjectNode, ReadAttributeFromForeign) */) {
                    if ((state_0 & 0b01000) != 0 /* is-active readNativeClass(PythonAbstractNativeObject, Object, Node, ReadObjectNode, HashingStorageGetItem) */ && primary instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) primary;
                        ReadNativeClassData s3_ = this.readNativeClass_cache;
                        if (s3_ != null) {
                            Node inliningTarget__2 = s3_;
                            // Passes the cached struct reader and the inlined getItem, with the
                            // holder as the inlining target.
                            return ReadAttributeFromObjectNode.ReadAttributeFromObjectTpDictNode.readNativeClass(nativeObject, attr, inliningTarget__2, s3_.getNativeDict_, INLINED_READ_NATIVE_CLASS_GET_ITEM_);
                        }
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active readForeign(Object, Object, Node, IsForeignObjectNode, ReadAttributeFromForeign) */) {
                        ReadAttributeFromForeign read__ = this.readForeign_read_;
                        if (read__ != null) {
                            if (!PGuards.isPythonObject(primary)) {
                                if (!PGuards.isNativeObject(primary)) {
                                    Node inliningTarget__3 = this;
                                    return ReadAttributeFromObjectNode.readForeign(primary, attr, inliningTarget__3, INLINED_READ_FOREIGN_IS_FOREIGN_OBJECT_NODE_, read__);
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(primary, attr);
        }

        private Object executeAndSpecialize(Object primary, Object attr) {
            int state_0 = state_0_;
            int oldState_0 = state_0 & 0b11111;
            try {
                HashingStorage cachedStorage__ = null;
                PHashingCollection cachedDict__ = null;
                PythonModule cachedObject__ = null;
                Node inliningTarget__ = null;
                if (primary instanceof PythonModule) {
                    PythonModule module = (PythonModule) primary;
                    if (attr instanceof TruffleString) {
                        TruffleString keyString = (TruffleString) attr;
                        while (true) {
                            int count0_ = 0;
                            ReadFromBuiltinModuleDictData s0_ = READ_FROM_BUILTIN_MODULE_DICT_CACHE_UPDATER.getVolatile(this);
                            ReadFromBuiltinModuleDictData s0_original = s0_;
                            if (s0_ != null) {
                                cachedObject__ = (PythonModule) s0_.weakCachedObjectGen__.get();
                                assert (DSLSupport.assertIdempotence(isSingleContext()));
                                if (cachedObject__ != null) {
                                    if (cachedObject__ == module) {
                                        cachedDict__ = (PHashingCollection) s0_.weakCachedDictGen__.get();
                                        if (cachedDict__ != null) {
                                            cachedStorage__ = (HashingStorage) s0_.weakCachedStorageGen__.get();
                                            if (cachedStorage__ != null && ReadAttributeFromObjectNode.getStorage(module, cachedDict__) == cachedStorage__) {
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
                                } else {
                                    count0_++;
                                    s0_ = null;
                                }
                            }
                            if (s0_ == null) {
                                if (count0_ < (1)) {
                                    if (isSingleContext()) {
                                        TruffleWeakReference<PythonModule> weakCachedObjectGen___ = new TruffleWeakReference<>(module);
                                        cachedObject__ = (PythonModule) weakCachedObjectGen___.get();
                                        if (cachedObject__ != null) {
                                            if (cachedObject__ == module) {
                                                TruffleWeakReference<PHashingCollection> weakCachedDictGen___ = new TruffleWeakReference<>(ReadAttributeFromObjectNode.getDict(module));
                                                cachedDict__ = (PHashingCollection) weakCachedDictGen___.get();
                                                if (cachedDict__ != null) {
                                                    TruffleWeakReference<HashingStorage> weakCachedStorageGen___ = new TruffleWeakReference<>(ReadAttributeFromObjectNode.getStorage(module, ReadAttributeFromObjectNode.getDict(module)));
                                                    cachedStorage__ = (HashingStorage) weakCachedStorageGen___.get();
                                                    if (cachedStorage__ != null && ReadAttributeFromObjectNode.getStorage(module, cachedDict__) == cachedStorage__) {
                                                        s0_ = insert(new ReadFromBuiltinModuleDictData());
                                                        s0_.weakCachedStorageGen__ = weakCachedStorageGen___;
                                                        s0_.weakCachedDictGen__ = weakCachedDictGen___;
                                                        s0_.weakCachedObjectGen__ = weakCachedObjectGen___;
                                                        inliningTarget__ = s0_;
                                                        if (!READ_FROM_BUILTIN_MODULE_DICT_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                                            continue;
                                                        }
                                                        state_0 = state_0 | 0b00001 /* add-active readFromBuiltinModuleDict(PythonModule, TruffleString, Node, PythonModule, PHashingCollection, HashingStorage, HashingStorageGetItem) */;
                                                        state_0_ = state_0;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (s0_ != null) {
                                return ReadAttributeFromObjectNode.readFromBuiltinModuleDict(module, keyString, inliningTarget__, cachedObject__, cachedDict__, cachedStorage__, INLINED_READ_FROM_BUILTIN_MODULE_DICT_GET_ITEM_);
                            }
                            break;
                        }
                    }
                }
                if (primary instanceof PythonObject) {
                    PythonObject pythonObject = (PythonObject) primary;
                    if (attr instanceof HiddenKey) {
                        HiddenKey hiddenKey = (HiddenKey) attr;
                        ReadAttributeFromDynamicObjectNode readDynamic__shared = this.readDynamic;
                        ReadAttributeFromDynamicObjectNode readDynamic_;
                        if (readDynamic__shared != null) {
                            readDynamic_ = readDynamic__shared;
                        } else {
                            readDynamic_ = this.insert(ReadAttributeFromDynamicObjectNode.create());
                            if (readDynamic_ == null) {
                                throw new IllegalStateException("Specialization 'readHiddenKey(PythonObject, HiddenKey, ReadAttributeFromDynamicObjectNode)' contains a shared cache with name 'readAttributeFromDynamicObjectNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.readDynamic == null) {
                            VarHandle.storeStoreFence();
                            this.readDynamic = readDynamic_;
                        }
                        state_0 = state_0 | 0b00010 /* add-active readHiddenKey(PythonObject, HiddenKey, ReadAttributeFromDynamicObjectNode) */;
                        state_0_ = state_0;
                        return ReadAttributeFromObjectNode.readHiddenKey(pythonObject, hiddenKey, readDynamic_);
                    }
                    Node inliningTarget__1 = null;
                    if (!ObjectAttributeNode.isHiddenKey(attr)) {
                        ReadObjectAttributeData s2_ = new ReadObjectAttributeData();
                        s2_ = this.insert(s2_);
                        inliningTarget__1 = s2_;
                        GetDictIfExistsNode getDict__ = s2_.insert(GetDictIfExistsNodeGen.create());
                        Objects.requireNonNull(getDict__, "Specialization 'readObjectAttribute(PythonObject, Object, Node, InlinedConditionProfile, GetDictIfExistsNode, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.getDict_ = getDict__;
                        ReadAttributeFromDynamicObjectNode readDynamic_1_shared = this.readDynamic;
                        ReadAttributeFromDynamicObjectNode readDynamic_1;
                        if (readDynamic_1_shared != null) {
                            readDynamic_1 = readDynamic_1_shared;
                        } else {
                            readDynamic_1 = s2_.insert(ReadAttributeFromDynamicObjectNode.create());
                            if (readDynamic_1 == null) {
                                throw new IllegalStateException("Specialization 'readObjectAttribute(PythonObject, Object, Node, InlinedConditionProfile, GetDictIfExistsNode, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem)' contains a shared cache with name 'readAttributeFromDynamicObjectNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.readDynamic == null) {
                            this.readDynamic = readDynamic_1;
                        }
                        VarHandle.storeStoreFence();
                        this.readObjectAttribute_cache = s2_;
                        state_0 = state_0 | 0b00100 /* add-active readObjectAttribute(PythonObject, Object, Node, InlinedConditionProfile, GetDictIfExistsNode, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem) */;
                        state_0_ = state_0;
                        return ReadAttributeFromObjectNode.readObjectAttribute(pythonObject, attr, inliningTarget__1, INLINED_READ_OBJECT_ATTRIBUTE_PROFILE_HAS_DICT_, getDict__, readDynamic_1, INLINED_READ_OBJECT_ATTRIBUTE_GET_ITEM_);
                    }
                }
                Node inliningTarget__2 = null;
                // Every PythonAbstractNativeObject reaching this point is specialized as a native
                // class; no other guard is applied.
                if (primary instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) primary;
                    ReadNativeClassData s3_ = new ReadNativeClassData();
                    s3_ = this.insert(s3_);
                    inliningTarget__2 = s3_;
                    // Creates the struct reader under the holder; a null value would mark the
                    // strategy as uninitialized, so it is rejected.
                    CStructAccess.ReadObjectNode getNativeDict__ = s3_.insert(CStructAccessFactory.ReadObjectNodeGen.create());
                    Objects.requireNonNull(getNativeDict__, "Specialization 'readNativeClass(PythonAbstractNativeObject, Object, Node, ReadObjectNode, HashingStorageGetItem)' cache 'getNativeDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.getNativeDict_ = getNativeDict__;
                    // Makes sure getNativeDict_ is visible before readNativeClass_cache, which the
                    // fast path tests for null.
                    VarHandle.storeStoreFence();
                    this.readNativeClass_cache = s3_;
                    state_0 = state_0 | 0b01000 /* add-active readNativeClass(PythonAbstractNativeObject, Object, Node, ReadObjectNode, HashingStorageGetItem) */;
                    state_0_ = state_0;
                    return ReadAttributeFromObjectNode.ReadAttributeFromObjectTpDictNode.readNativeClass(nativeObject, attr, inliningTarget__2, getNativeDict__, INLINED_READ_NATIVE_CLASS_GET_ITEM_);
                }
                Node inliningTarget__3 = null;
                if (!PGuards.isPythonObject(primary)) {
                    if (!PGuards.isNativeObject(primary)) {
                        inliningTarget__3 = this;
                        ReadAttributeFromForeign read__ = this.insert(ReadAttributeFromObjectNodeGen.ReadAttributeFromForeignNodeGen.create());
                        Objects.requireNonNull(read__, "Specialization 'readForeign(Object, Object, Node, IsForeignObjectNode, ReadAttributeFromForeign)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readForeign_read_ = read__;
                        state_0 = state_0 | 0b10000 /* add-active readForeign(Object, Object, Node, IsForeignObjectNode, ReadAttributeFromForeign) */;
                        state_0_ = state_0;
                        return ReadAttributeFromObjectNode.readForeign(primary, attr, inliningTarget__3, INLINED_READ_FOREIGN_IS_FOREIGN_OBJECT_NODE_, read__);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, primary, attr);
            } finally {
                if (oldState_0 != 0 /* is-active */) {
                    checkForPolymorphicSpecialize(oldState_0);
                }
            }
        }

        /**
         * Five-bit polymorphism check, as in the NotType variant.
         */
        private void checkForPolymorphicSpecialize(int oldState_0) {
            int state_0 = state_0_;
            int newState_0 = state_0 & 0b11111;
            if ((oldState_0 ^ newState_0) != 0) {
                reportPolymorphicSpecialize();
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b11111 & (state_0 & 0b11111) - 1) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static ReadAttributeFromObjectNode.ReadAttributeFromObjectTpDictNode create() {
            return new ReadAttributeFromObjectTpDictNodeGen();
        }

        @NeverDefault
        public static ReadAttributeFromObjectNode.ReadAttributeFromObjectTpDictNode getUncached() {
            return UNCACHED;
        }

        /**
         * Module cache holder for this variant, bound through its own lookup_() to this variant's
         * updaters.
         */
        @GeneratedBy(ReadAttributeFromObjectNode.ReadAttributeFromObjectTpDictNode.class)
        @DenyReplace
        private static final class ReadFromBuiltinModuleDictData extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int readFromBuiltinModuleDict_state_0_;
            @CompilationFinal TruffleWeakReference<HashingStorage> weakCachedStorageGen__;
            @CompilationFinal TruffleWeakReference<PHashingCollection> weakCachedDictGen__;
            @CompilationFinal TruffleWeakReference<PythonModule> weakCachedObjectGen__;
            @Child @UnsafeAccessedField private Node readFromBuiltinModuleDict_getItem__field1_;
            @Child @UnsafeAccessedField private Node readFromBuiltinModuleDict_getItem__field2_;
            @Child @UnsafeAccessedField private Node readFromBuiltinModuleDict_getItem__field3_;
            @Child @UnsafeAccessedField private Node readFromBuiltinModuleDict_getItem__field4_;
            @Child @UnsafeAccessedField private Node readFromBuiltinModuleDict_getItem__field5_;

            ReadFromBuiltinModuleDictData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Object-attribute holder for this variant, with the same profile and getItem bit split as
         * the other two.
         */
        @GeneratedBy(ReadAttributeFromObjectNode.ReadAttributeFromObjectTpDictNode.class)
        @DenyReplace
        private static final class ReadObjectAttributeData extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int readObjectAttribute_state_0_;
            @Child GetDictIfExistsNode getDict_;
            @Child @UnsafeAccessedField private Node readObjectAttribute_getItem__field1_;
            @Child @UnsafeAccessedField private Node readObjectAttribute_getItem__field2_;
            @Child @UnsafeAccessedField private Node readObjectAttribute_getItem__field3_;
            @Child @UnsafeAccessedField private Node readObjectAttribute_getItem__field4_;
            @Child @UnsafeAccessedField private Node readObjectAttribute_getItem__field5_;

            ReadObjectAttributeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Per-node data of the native-class strategy: the struct reader child plus the inlined
         * getItem's state and children.
         */
        @GeneratedBy(ReadAttributeFromObjectNode.ReadAttributeFromObjectTpDictNode.class)
        @DenyReplace
        private static final class ReadNativeClassData extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int readNativeClass_state_0_;
            /**
             * Reader passed to readNativeClass; written once before the holder is published.
             */
            @Child CStructAccess.ReadObjectNode getNativeDict_;
            @Child @UnsafeAccessedField private Node readNativeClass_getItem__field1_;
            @Child @UnsafeAccessedField private Node readNativeClass_getItem__field2_;
            @Child @UnsafeAccessedField private Node readNativeClass_getItem__field3_;
            @Child @UnsafeAccessedField private Node readNativeClass_getItem__field4_;
            @Child @UnsafeAccessedField private Node readNativeClass_getItem__field5_;

            ReadNativeClassData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Uncached form of the TpDict variant; it follows the same order as the NotType Uncached
         * but sends native receivers to readNativeClass.
         */
        @GeneratedBy(ReadAttributeFromObjectNode.ReadAttributeFromObjectTpDictNode.class)
        @DenyReplace
        private static final class Uncached extends ReadAttributeFromObjectNode.ReadAttributeFromObjectTpDictNode {

            @TruffleBoundary
            @Override
            public Object execute(Object primary, Object attr) {
                if (primary instanceof PythonModule) {
                    PythonModule module = (PythonModule) primary;
                    if (attr instanceof TruffleString) {
                        TruffleString keyString = (TruffleString) attr;
                        if (isSingleContext()) {
                            if (module != null) {
                                if (ReadAttributeFromObjectNode.getDict(module) != null) {
                                    if (ReadAttributeFromObjectNode.getStorage(module, ReadAttributeFromObjectNode.getDict(module)) != null) {
                                        if (ReadAttributeFromObjectNode.getStorage(module, ReadAttributeFromObjectNode.getDict(module)) == ReadAttributeFromObjectNode.getStorage(module, ReadAttributeFromObjectNode.getDict(module))) {
                                            return ReadAttributeFromObjectNode.readFromBuiltinModuleDict(module, keyString, this, module, ReadAttributeFromObjectNode.getDict(module), ReadAttributeFromObjectNode.getStorage(module, ReadAttributeFromObjectNode.getDict(module)), HashingStorageGetItemNodeGen.getUncached());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (primary instanceof PythonObject) {
                    PythonObject pythonObject = (PythonObject) primary;
                    if (attr instanceof HiddenKey) {
                        HiddenKey hiddenKey = (HiddenKey) attr;
                        return ReadAttributeFromObjectNode.readHiddenKey(pythonObject, hiddenKey, ReadAttributeFromDynamicObjectNode.getUncached());
                    }
                    if (!ObjectAttributeNode.isHiddenKey(attr)) {
                        return ReadAttributeFromObjectNode.readObjectAttribute(pythonObject, attr, this, InlinedConditionProfile.getUncached(), GetDictIfExistsNode.getUncached(), ReadAttributeFromDynamicObjectNode.getUncached(), HashingStorageGetItemNodeGen.getUncached());
                    }
                }
                // Native receivers are read through an uncached struct reader rather than a dict
                // lookup node.
                if (primary instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) primary;
                    // The uncached node passes itself as the inlining target, because uncached
                    // helpers keep no inlined state.
                    return ReadAttributeFromObjectNode.ReadAttributeFromObjectTpDictNode.readNativeClass(nativeObject, attr, this, CStructAccess.ReadObjectNode.getUncached(), HashingStorageGetItemNodeGen.getUncached());
                }
                if (!PGuards.isPythonObject(primary)) {
                    if (!PGuards.isNativeObject(primary)) {
                        return ReadAttributeFromObjectNode.readForeign(primary, attr, this, IsForeignObjectNodeGen.getUncached(), ReadAttributeFromForeignNodeGen.getUncached());
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, primary, attr);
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

    /**
     * Foreign attribute reader with a single strategy, read, which needs three cached helpers: a
     * string cast node, a foreign-to-Python converter and an interop library.
     */
    @GeneratedBy(ReadAttributeFromObjectNode.ReadAttributeFromForeign.class)
    protected static final class ReadAttributeFromForeignNodeGen extends ReadAttributeFromObjectNode.ReadAttributeFromForeign {

        /**
         * Stateless shared instance handed out by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * One bit is used: 1 once the three helpers are installed, 0 before that.
         */
        @CompilationFinal private int state_0_;
        /**
         * The three helpers are created together on first use; the fast path needs all of them to
         * be non-null.
         */
        @Child private CastToJavaStringNode castNode_;
        @Child private PForeignToPTypeNode fromForeign_;
        @Child private InteropLibrary read_;

        private ReadAttributeFromForeignNodeGen() {
        }

        @Override
        public Object execute(Object object, Object attr) {
            int state_0 = state_0_;
            // Zero means the helpers have not been created yet.
            if ((state_0) != 0 /* is-active */) {
                CastToJavaStringNode castNode__ = this.castNode_;
                if (castNode__ != null) {
                    PForeignToPTypeNode fromForeign__ = this.fromForeign_;
                    if (fromForeign__ != null) {
                        InteropLibrary read__ = this.read_;
                        if (read__ != null) {
                            return ReadAttributeFromObjectNode.ReadAttributeFromForeign.read(object, attr, castNode__, fromForeign__, read__);
                        }
                    }
                }
            }
            // Invalidates compiled code before installing the helpers, because the fields are read
            // as constants there.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, attr);
        }

        private Object executeAndSpecialize(Object object, Object attr) {
            // Creates and publishes each helper in turn, with a fence before each field store,
            // then sets the state bit and performs the read.
            int state_0 = state_0_;
            // Cast node handed to read together with the attribute.
            CastToJavaStringNode castNode__ = this.insert(CastToJavaStringNodeGen.create());
            Objects.requireNonNull(castNode__, "Specialization 'read(Object, Object, CastToJavaStringNode, PForeignToPTypeNode, InteropLibrary)' cache 'castNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.castNode_ = castNode__;
            PForeignToPTypeNode fromForeign__ = this.insert(PForeignToPTypeNode.create());
            Objects.requireNonNull(fromForeign__, "Specialization 'read(Object, Object, CastToJavaStringNode, PForeignToPTypeNode, InteropLibrary)' cache 'fromForeign' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fromForeign_ = fromForeign__;
            // Dispatched library whose cache limit comes from
            // PythonOptions.getAttributeAccessInlineCacheMaxDepth(), so one library can serve
            // several receiver types up to that limit.
            InteropLibrary read__ = this.insert(INTEROP_LIBRARY_.createDispatched(PythonOptions.getAttributeAccessInlineCacheMaxDepth()));
            Objects.requireNonNull(read__, "Specialization 'read(Object, Object, CastToJavaStringNode, PForeignToPTypeNode, InteropLibrary)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.read_ = read__;
            // The bit is set last, after all three fields are published, so a reader that sees the
            // bit also finds the children.
            state_0 = state_0 | 0b1 /* add-active read(Object, Object, CastToJavaStringNode, PForeignToPTypeNode, InteropLibrary) */;
            state_0_ = state_0;
            return ReadAttributeFromObjectNode.ReadAttributeFromForeign.read(object, attr, castNode__, fromForeign__, read__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static ReadAttributeFromObjectNode.ReadAttributeFromForeign create() {
            return new ReadAttributeFromObjectNodeGen.ReadAttributeFromForeignNodeGen();
        }

        @NeverDefault
        public static ReadAttributeFromObjectNode.ReadAttributeFromForeign getUncached() {
            return UNCACHED;
        }

        /**
         * Stateless foreign reader that calls read with uncached helpers and cannot be adopted.
         */
        @GeneratedBy(ReadAttributeFromObjectNode.ReadAttributeFromForeign.class)
        @DenyReplace
        private static final class Uncached extends ReadAttributeFromObjectNode.ReadAttributeFromForeign {

            @TruffleBoundary
            @Override
            public Object execute(Object object, Object attr) {
                // Uncached cast, conversion and interop helpers are obtained for each call, so no
                // per-receiver cache is kept.
                return ReadAttributeFromObjectNode.ReadAttributeFromForeign.read(object, attr, CastToJavaStringNode.getUncached(), PForeignToPTypeNode.getUncached(), INTEROP_LIBRARY_.getUncached());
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
