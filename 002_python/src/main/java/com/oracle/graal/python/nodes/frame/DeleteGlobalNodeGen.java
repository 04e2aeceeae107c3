/*
 * Deletes a name from a Python globals object, which must be a PDict or a PythonModule, by handing
 * off to the static delete helpers of DeleteGlobalNode. executeWithGlobalsImpl reads the
 * active-case bits in state_0_ and calls the matching helper; if none matches, it drops to
 * executeAndSpecialize, which picks a case, records it in state_0_ and performs the delete. In a
 * single context the first dict or module seen is held weakly in a cache node, so later calls with
 * that same object take the cached path. Another object moves the node to the generic dict or
 * module path for good. The uncached singleton serves callers that have no node tree.
 */
package com.oracle.graal.python.nodes.frame;

import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.lib.PyObjectDelItem;
import com.oracle.graal.python.lib.PyObjectDelItemNodeGen;
import com.oracle.graal.python.nodes.attributes.DeleteAttributeNode;
import com.oracle.graal.python.nodes.attributes.DeleteAttributeNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;

@GeneratedBy(DeleteGlobalNode.class)
@SuppressWarnings("javadoc")
public final class DeleteGlobalNodeGen extends DeleteGlobalNode {

    /**
     * Layout of state_0_: bit 0 marks the cached dict case, bit 1 the generic dict case, bit 2 the
     * cached module case and bit 3 the generic module case. Bits 4 to 23 hold the inlined
     * PyObjectDelItem state and bits 24 to 25 the inlined DeleteAttributeNode state, so case
     * updates must keep those bits intact.
     */
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The cache fields are read with getVolatile and replaced with compareAndSet, so threads
     * racing to specialize install at most one cache node each time.
     */
    static final InlineSupport.ReferenceField<DeleteDictCachedData> DELETE_DICT_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "deleteDictCached_cache", DeleteDictCachedData.class);
    static final InlineSupport.ReferenceField<DeleteModuleCachedData> DELETE_MODULE_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "deleteModuleCached_cache", DeleteModuleCachedData.class);
    /**
     * One static helper is shared by both dict cases. Its state lives on whichever node is passed
     * as inliningTarget, in bits 4 to 23 of state_0_ and the five delItem_field children.
     */
    private static final PyObjectDelItem INLINED_DEL_ITEM = PyObjectDelItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectDelItem.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(4, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem_field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem_field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem_field5_", Node.class)}));
    /**
     * Module deletes use this shared helper, which keeps two state bits (24 and 25) and one child
     * field on the inlining node.
     */
    private static final DeleteAttributeNode INLINED_STORE_NODE = DeleteAttributeNodeGen.inline(InlineSupport.InlineTarget.create(DeleteAttributeNode.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(24, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "storeNode_field1_", Node.class)}));

    private static final Uncached UNCACHED = new Uncached();

    /**
     * Compiled code folds this value as a constant, so every change to it happens only after
     * transferToInterpreterAndInvalidate.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node delItem_field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node delItem_field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node delItem_field3_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node delItem_field4_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node delItem_field5_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node storeNode_field1_;
    /**
     * Stays null until a dict has been cached, and is set back to null when the generic dict case
     * takes over.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private DeleteDictCachedData deleteDictCached_cache;
    @Node.Child @InlineSupport.UnsafeAccessedField private DeleteModuleCachedData deleteModuleCached_cache;

    private DeleteGlobalNodeGen() {
    }

    /**
     * Fast path. It only dispatches to cases already recorded in state_0_ and never changes state
     * itself.
     */
    @Override
    public void executeWithGlobalsImpl(VirtualFrame frameValue, Object globalsValue, TruffleString nameValue) {
        int state_0 = state_0_;
        if ((state_0 & 0b1111) != 0 /* is-active any specialization */) {
            // The instanceof test guards both dict bits, so a module argument goes on to the
            // module checks even when dict cases are active.
            if ((state_0 & 0b11) != 0 /* is-active deleteDictCached(VirtualFrame, PDict, TruffleString, Node, PyObjectDelItem) || deleteDict(VirtualFrame, PDict, TruffleString, Node, PyObjectDelItem) */ && globalsValue instanceof PDict) {
                PDict dictValue = (PDict) globalsValue;
                if ((state_0 & 0b1) != 0 /* is-active deleteDictCached(VirtualFrame, PDict, TruffleString, Node, PyObjectDelItem) */) {
                    DeleteDictCachedData s1_ = deleteDictCached_cache;
                    if (s1_ != null) {
                        // The weak reference can return null once the cached dict has been
                        // collected. The call then falls through to the generic dict case if it is
                        // active, or else respecializes.
                        PDict cachedGlobalsValue__ = (PDict) s1_.weakCachedGlobals.get();
                        // Checks that isSingleContext gives the same answer now as when the cache
                        // was built.
                        assert (DSLSupport.assertIdempotence(isSingleContext()));
                        if (cachedGlobalsValue__ != null) {
                            // Identity comparison: a different dict with the same contents does
                            // not match.
                            if (dictValue == (cachedGlobalsValue__)) {
                                DeleteGlobalNode.deleteDictCached(frameValue, dictValue, nameValue, this, cachedGlobalsValue__, INLINED_DEL_ITEM);
                                return;
                            }
                        }
                    }
                }
                // Handles any PDict, with no identity guard.
                if ((state_0 & 0b10) != 0 /* is-active deleteDict(VirtualFrame, PDict, TruffleString, Node, PyObjectDelItem) */) {
                    DeleteGlobalNode.deleteDict(frameValue, dictValue, nameValue, this, INLINED_DEL_ITEM);
                    return;
                }
            }
            // Same structure as the dict branch, using bits 2 and 3 and the module cache.
            if ((state_0 & 0b1100) != 0 /* is-active deleteModuleCached(VirtualFrame, PythonModule, TruffleString, Node, DeleteAttributeNode) || deleteModule(VirtualFrame, PythonModule, TruffleString, Node, DeleteAttributeNode) */ && globalsValue instanceof PythonModule) {
                PythonModule moduleValue = (PythonModule) globalsValue;
                if ((state_0 & 0b100) != 0 /* is-active deleteModuleCached(VirtualFrame, PythonModule, TruffleString, Node, DeleteAttributeNode) */) {
                    DeleteModuleCachedData s5_ = deleteModuleCached_cache;
                    if (s5_ != null) {
                        PythonModule cachedGlobalsValue1__ = (PythonModule) s5_.weakCachedGlobals.get();
                        assert (DSLSupport.assertIdempotence(isSingleContext()));
                        if (cachedGlobalsValue1__ != null) {
                            if (moduleValue == (cachedGlobalsValue1__)) {
                                DeleteGlobalNode.deleteModuleCached(frameValue, moduleValue, nameValue, this, cachedGlobalsValue1__, INLINED_STORE_NODE);
                                return;
                            }
                        }
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active deleteModule(VirtualFrame, PythonModule, TruffleString, Node, DeleteAttributeNode) */) {
                    DeleteGlobalNode.deleteModule(frameValue, moduleValue, nameValue, this, INLINED_STORE_NODE);
                    return;
                }
            }
        }
        // Reached on the first call, for a new globals type, or on a cache miss with no generic
        // case active. Compiled code is invalidated before the state is changed.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(frameValue, globalsValue, nameValue);
    }

    private void executeAndSpecialize(VirtualFrame frameValue, Object globalsValue, TruffleString nameValue) {
        int state_0 = state_0_;
        if (globalsValue instanceof PDict) {
            PDict dictValue = (PDict) globalsValue;
            PDict cachedGlobalsValue_ = null;
            Node inliningTarget = null;
            // Once the generic dict case is active the node never goes back to caching dicts.
            if ((state_0 & 0b10) == 0 /* is-not-active deleteDict(VirtualFrame, PDict, TruffleString, Node, PyObjectDelItem) */) {
                // The loop repeats only when compareAndSet loses a race; the cache is then reread.
                while (true) {
                    int deleteDictCached_cacheCount = 0;
                    DeleteDictCachedData s1_ = DELETE_DICT_CACHED_CACHE_UPDATER.getVolatile(this);
                    DeleteDictCachedData s1_original = s1_;
                    TruffleWeakReference<PDict> cachedGlobalsValue_weakCachedGlobals_ = null;
                    if (s1_ != null) {
                        PDict cachedGlobalsValue__ = (PDict) s1_.weakCachedGlobals.get();
                        assert (DSLSupport.assertIdempotence(isSingleContext()));
                        if (cachedGlobalsValue__ != null && dictValue == (cachedGlobalsValue__)) {
                            cachedGlobalsValue_ = cachedGlobalsValue__;
                            inliningTarget = this;
                        } else {
                            // Counts a cache entry that does not match. With a limit of one, any
                            // such miss rules out a new cache.
                            deleteDictCached_cacheCount++;
                            s1_ = null;
                        }
                    }
                    if (s1_ == null && deleteDictCached_cacheCount < 1) {
                        // In a multi-context run no cache is created, and control goes straight to
                        // the generic dict case below.
                        if (isSingleContext()) {
                            cachedGlobalsValue_weakCachedGlobals_ = new TruffleWeakReference<>(dictValue);
                            // The dict is strongly held by dictValue, so this read returns it and
                            // the identity guard holds. This mirrors the guard checked on the fast
                            // path.
                            PDict cachedGlobalsValue__ = (PDict) cachedGlobalsValue_weakCachedGlobals_.get();
                            if (cachedGlobalsValue__ != null) {
                                if (dictValue == (cachedGlobalsValue__)) {
                                    // insert adopts the new cache node as a child of this node
                                    // before it is published.
                                    s1_ = insert(new DeleteDictCachedData());
                                    s1_.weakCachedGlobals = cachedGlobalsValue_weakCachedGlobals_;
                                    cachedGlobalsValue_ = cachedGlobalsValue__;
                                    inliningTarget = this;
                                    // Fails if another thread changed the cache after the volatile
                                    // read at the top of the loop. The new node is then dropped
                                    // and the loop starts over.
                                    if (!DELETE_DICT_CACHED_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    state_0 |= 0b1 /* add-active deleteDictCached(VirtualFrame, PDict, TruffleString, Node, PyObjectDelItem) */;
                                    state_0_ = state_0;
                                }
                            }
                        }
                    }
                    if (s1_ != null) {
                        DeleteGlobalNode.deleteDictCached(frameValue, dictValue, nameValue, inliningTarget, cachedGlobalsValue_, INLINED_DEL_ITEM);
                        return;
                    }
                    break;
                }
            }
            // Switches to the generic dict case. 0xfffffffe clears only bit 0, so the inlined
            // helpers' bits above bit 3 are kept.
            Node inliningTarget1 = null;
            inliningTarget1 = this;
            this.deleteDictCached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-active deleteDictCached(VirtualFrame, PDict, TruffleString, Node, PyObjectDelItem) */;
            state_0 = state_0 | 0b10 /* add-active deleteDict(VirtualFrame, PDict, TruffleString, Node, PyObjectDelItem) */;
            state_0_ = state_0;
            DeleteGlobalNode.deleteDict(frameValue, dictValue, nameValue, inliningTarget1, INLINED_DEL_ITEM);
            return;
        }
        // Module branch, identical in shape to the dict branch but using DeleteModuleCachedData
        // and bits 2 and 3.
        if (globalsValue instanceof PythonModule) {
            PythonModule moduleValue = (PythonModule) globalsValue;
            PythonModule cachedGlobalsValue1_ = null;
            Node inliningTarget = null;
            if ((state_0 & 0b1000) == 0 /* is-not-active deleteModule(VirtualFrame, PythonModule, TruffleString, Node, DeleteAttributeNode) */) {
                while (true) {
                    int deleteModuleCached_cacheCount = 0;
                    DeleteModuleCachedData s5_ = DELETE_MODULE_CACHED_CACHE_UPDATER.getVolatile(this);
                    DeleteModuleCachedData s5_original = s5_;
                    TruffleWeakReference<PythonModule> cachedGlobalsValue1_weakCachedGlobals_ = null;
                    if (s5_ != null) {
                        PythonModule cachedGlobalsValue1__ = (PythonModule) s5_.weakCachedGlobals.get();
                        assert (DSLSupport.assertIdempotence(isSingleContext()));
                        if (cachedGlobalsValue1__ != null && moduleValue == (cachedGlobalsValue1__)) {
                            cachedGlobalsValue1_ = cachedGlobalsValue1__;
                            inliningTarget = this;
                        } else {
                            deleteModuleCached_cacheCount++;
                            s5_ = null;
                        }
                    }
                    // At most one module is cached. A miss on an existing cache, or a
                    // multi-context run, leads to the generic module case.
                    if (s5_ == null && deleteModuleCached_cacheCount < 1) {
                        if (isSingleContext()) {
                            cachedGlobalsValue1_weakCachedGlobals_ = new TruffleWeakReference<>(moduleValue);
                            PythonModule cachedGlobalsValue1__ = (PythonModule) cachedGlobalsValue1_weakCachedGlobals_.get();
                            if (cachedGlobalsValue1__ != null) {
                                if (moduleValue == (cachedGlobalsValue1__)) {
                                    s5_ = insert(new DeleteModuleCachedData());
                                    s5_.weakCachedGlobals = cachedGlobalsValue1_weakCachedGlobals_;
                                    cachedGlobalsValue1_ = cachedGlobalsValue1__;
                                    inliningTarget = this;
                                    // A lost race leaves s5_original unchanged in the field, so
                                    // the loop retries against the value now stored.
                                    if (!DELETE_MODULE_CACHED_CACHE_UPDATER.compareAndSet(this, s5_original, s5_)) {
                                        continue;
                                    }
                                    state_0 |= 0b100 /* add-active deleteModuleCached(VirtualFrame, PythonModule, TruffleString, Node, DeleteAttributeNode) */;
                                    state_0_ = state_0;
                                }
                            }
                        }
                    }
                    if (s5_ != null) {
                        DeleteGlobalNode.deleteModuleCached(frameValue, moduleValue, nameValue, inliningTarget, cachedGlobalsValue1_, INLINED_STORE_NODE);
                        return;
                    }
                    break;
                }
            }
            // 0xfffffffb clears only bit 2, the cached module bit. Bit 3 then makes every later
            // module call use deleteModule.
            Node inliningTarget1 = null;
            inliningTarget1 = this;
            this.deleteModuleCached_cache = null;
            state_0 = state_0 & 0xfffffffb /* remove-active deleteModuleCached(VirtualFrame, PythonModule, TruffleString, Node, DeleteAttributeNode) */;
            state_0 = state_0 | 0b1000 /* add-active deleteModule(VirtualFrame, PythonModule, TruffleString, Node, DeleteAttributeNode) */;
            state_0_ = state_0;
            DeleteGlobalNode.deleteModule(frameValue, moduleValue, nameValue, inliningTarget1, INLINED_STORE_NODE);
            return;
        }
        // Any globals that is neither a PDict nor a PythonModule ends here without changing state.
        // The two nulls stand for the two arguments, which have no child nodes.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null}, globalsValue, nameValue);
    }

    /**
     * Reports cost from the four case bits only, ignoring the inlined helpers' bits.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b1111) == 0 /* is-uninitialized */) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so a zero result means exactly one case is
            // active. For 0b0010: 0b0010 & 0b0001 = 0, giving MONOMORPHIC. For 0b0011: 0b0011 &
            // 0b0010 = 0b0010, giving POLYMORPHIC.
            if ((state_0 & (0b1111 & ((state_0 & 0b1111) - 1))) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * Returns a fresh node with state 0, so its first execution always goes through
     * executeAndSpecialize.
     */
    @NeverDefault
    public static DeleteGlobalNode create() {
        return new DeleteGlobalNodeGen();
    }

    /**
     * Returns the shared stateless instance; it can serve any number of callers.
     */
    @NeverDefault
    public static DeleteGlobalNode getUncached() {
        return UNCACHED;
    }

    /**
     * Cache node for the single remembered dict. DenyReplace keeps node rewriting from swapping it
     * out.
     */
    @GeneratedBy(DeleteGlobalNode.class)
    @DenyReplace
    private static final class DeleteDictCachedData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Held weakly so the cache does not keep the globals dict alive. Written once before the
         * node is published through compareAndSet.
         */
        @CompilerDirectives.CompilationFinal TruffleWeakReference<PDict> weakCachedGlobals;

        DeleteDictCachedData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Cache node for the single remembered module, used the same way as DeleteDictCachedData.
     */
    @GeneratedBy(DeleteGlobalNode.class)
    @DenyReplace
    private static final class DeleteModuleCachedData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal TruffleWeakReference<PythonModule> weakCachedGlobals;

        DeleteModuleCachedData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Keeps no state and caches nothing. Every call uses the generic dict or module helper with
     * uncached helper nodes.
     */
    @GeneratedBy(DeleteGlobalNode.class)
    @DenyReplace
    private static final class Uncached extends DeleteGlobalNode {

        @Override
        public void executeWithGlobalsImpl(VirtualFrame frameValue, Object globalsValue, TruffleString nameValue) {
            {
                // Any compiled code that reaches this path deoptimizes, so uncached execution runs
                // in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (globalsValue instanceof PDict) {
                    PDict dictValue = (PDict) globalsValue;
                    DeleteGlobalNode.deleteDict(frameValue, dictValue, nameValue, this, PyObjectDelItem.getUncached());
                    return;
                }
            }
            {
                if (globalsValue instanceof PythonModule) {
                    PythonModule moduleValue = (PythonModule) globalsValue;
                    DeleteGlobalNode.deleteModule(frameValue, moduleValue, nameValue, this, DeleteAttributeNodeGen.getUncached());
                    return;
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, globalsValue, nameValue);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Returning false keeps the shared instance from being adopted into any node tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
