/*
 * Stores a value under a global name into either a Python dict or a module, choosing among five
 * specializations whose on/off flags are the low five bits of state_0_. executeObjectWithGlobals
 * runs the already enabled specializations, guarded by the globals' type and, for the cached
 * forms, by identity with one weakly held globals object. Any miss leaves compiled code and calls
 * executeAndSpecialize, which enables a matching specialization, drops the ones it supersedes and
 * performs the write. The Uncached subclass serves callers outside a node tree and always takes
 * the generic dict and module forms.
 */
package com.oracle.graal.python.nodes.frame;

import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodes;
import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.lib.PyObjectSetItem;
import com.oracle.graal.python.lib.PyObjectSetItemNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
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
import java.lang.invoke.VarHandle;

@GeneratedBy(WriteGlobalNode.class)
@SuppressWarnings({"unused", "javadoc", "static-method"})
public final class WriteGlobalNodeGen extends WriteGlobalNode {

    // Both updaters address the same state_0_ int. The inlined nodes below take disjoint bit
    // ranges above bit 4, so the five dispatch flags are never touched by them.
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    private static final InlineSupport.StateField STATE_0_WriteGlobalNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    // Atomic accessors for the two cache fields; executeAndSpecialize reads them volatilely and
    // installs a new cache only through compareAndSet, so concurrent specializing threads cannot
    // both win.
    static final InlineSupport.ReferenceField<WriteDictObjectCachedData> WRITE_DICT_OBJECT_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writeDictObjectCached_cache", WriteDictObjectCachedData.class);
    static final InlineSupport.ReferenceField<WriteModuleCachedData> WRITE_MODULE_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writeModuleCached_cache", WriteModuleCachedData.class);
    // Set-item node stored inline in this node: its state is bits 5 to 10 of state_0_ and its
    // children are the five setItemDict fields. The cached and uncached builtin-dict
    // specializations pass this same instance, so their item-store state carries over when one
    // replaces the other.
    private static final HashingCollectionNodes.SetItemNode INLINED_SET_ITEM_DICT = HashingCollectionNodesFactory.SetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingCollectionNodes.SetItemNode.class, new InlineSupport.InlinableField[] {
            STATE_0_UPDATER.subUpdater(5, 6),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItemDict_field1_", Node.class),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItemDict_field2_", Node.class),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItemDict_field3_", Node.class),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItemDict_field4_", Node.class),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItemDict_field5_", Node.class)}));
    // Generic item store used only by writeGenericDict, with its state in bits 11 and 12 of
    // state_0_ and its children in the two writeGenericDict_storeNode fields.
    private static final PyObjectSetItem INLINED_WRITE_GENERIC_DICT_STORE_NODE_ = PyObjectSetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSetItem.class, new InlineSupport.InlinableField[] {
            STATE_0_WriteGlobalNode_UPDATER.subUpdater(11, 2),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writeGenericDict_storeNode__field1_", Node.class),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writeGenericDict_storeNode__field2_", Node.class)}));
    // Single stateless instance handed out by getUncached.
    private static final Uncached UNCACHED = new Uncached();

    // Holds the one weakly cached dict for writeDictObjectCached, or null when that specialization
    // has not been set up or has been superseded by a wider dict form.
    @Child @InlineSupport.UnsafeAccessedField private WriteDictObjectCachedData writeDictObjectCached_cache;
    // Holds the one weakly cached module for writeModuleCached; this data object is not a Node, so
    // it is a plain compilation-final field rather than a child.
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private WriteModuleCachedData writeModuleCached_cache;
    @Child @InlineSupport.UnsafeAccessedField private Node setItemDict_field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node setItemDict_field2_;
    @Child @InlineSupport.UnsafeAccessedField private Node setItemDict_field3_;
    @Child @InlineSupport.UnsafeAccessedField private Node setItemDict_field4_;
    @Child @InlineSupport.UnsafeAccessedField private Node setItemDict_field5_;
    @Child @InlineSupport.UnsafeAccessedField private Node writeGenericDict_storeNode__field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node writeGenericDict_storeNode__field2_;
    // Attribute writer shared by writeModuleCached and writeModule; it is created on the first
    // module write and kept when writeModule replaces the cached form.
    @Child private WriteAttributeToObjectNode write;

    // Bits 0 to 4 flag writeDictObjectCached, writeDictObject, writeGenericDict, writeModuleCached
    // and writeModule in that order; higher bits belong to the inlined dict stores.
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

    private WriteGlobalNodeGen() {
    }

    @Override
    public void executeObjectWithGlobals(VirtualFrame frameValue, Object globalsValue, TruffleString nameValue, Object valueValue) {
        // Reading the field once gives every check below the same snapshot even if another thread
        // respecializes meanwhile.
        int state_0 = state_0_;
        // All five flags clear means nothing is set up yet, so control goes straight to
        // specialization.
        if ((state_0 & 0b11111) != 0 /* is-active */) {
            if ((state_0 & 0b111) != 0 /* is-active writeDictObjectCached(VirtualFrame, PDict, TruffleString, Object, Node, PDict, SetItemNode) || writeDictObject(VirtualFrame, PDict, TruffleString, Object, Node, SetItemNode) || writeGenericDict(VirtualFrame, PDict, TruffleString, Object, Node, PyObjectSetItem) */ && globalsValue instanceof PDict) {
                PDict globalsValue_ = (PDict) globalsValue;
                if ((state_0 & 0b1) != 0 /* is-active writeDictObjectCached(VirtualFrame, PDict, TruffleString, Object, Node, PDict, SetItemNode) */) {
                    WriteDictObjectCachedData s1_ = writeDictObjectCached_cache;
                    if (s1_ != null) {
                        // The weak reference yields null once the cached dict has been collected,
                        // which makes the guard fail and forces respecialization.
                        PDict cachedGlobals__shared = (PDict) s1_.weakCachedGlobals.get();
                        // Checks that the single-context answer never changes, since the cache was
                        // only created when it was true.
                        assert DSLSupport.assertIdempotence(this.isSingleContext());
                        // The guard is object identity: a different dict with the same contents
                        // still misses and falls through to the next enabled form.
                        if ((cachedGlobals__shared != null) && (globalsValue_ == cachedGlobals__shared) && (PGuards.isBuiltinDict(cachedGlobals__shared))) {
                            Node inliningTarget__shared = this;
                            {
                                writeDictObjectCached(frameValue, globalsValue_, nameValue, valueValue, inliningTarget__shared, cachedGlobals__shared, INLINED_SET_ITEM_DICT);
                                return;
                            }
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active writeDictObject(VirtualFrame, PDict, TruffleString, Object, Node, SetItemNode) */) {
                    // This form accepts any builtin dict without caching which one it is.
                    if ((PGuards.isBuiltinDict(globalsValue_))) {
                        Node inliningTarget__shared = this;
                        {
                            writeDictObject(frameValue, globalsValue_, nameValue, valueValue, inliningTarget__shared, INLINED_SET_ITEM_DICT);
                            return;
                        }
                    }
                }
                // No further guard: every PDict, builtin or not, is handled by the generic item
                // store.
                if ((state_0 & 0b100) != 0 /* is-active writeGenericDict(VirtualFrame, PDict, TruffleString, Object, Node, PyObjectSetItem) */) {
                    Node inliningTarget__shared = this;
                    {
                        writeGenericDict(frameValue, globalsValue_, nameValue, valueValue, inliningTarget__shared, INLINED_WRITE_GENERIC_DICT_STORE_NODE_);
                        return;
                    }
                }
            }
            if ((state_0 & 0b11000) != 0 /* is-active writeModuleCached(PythonModule, TruffleString, Object, PythonModule, WriteAttributeToObjectNode) || writeModule(PythonModule, TruffleString, Object, WriteAttributeToObjectNode) */ && globalsValue instanceof PythonModule) {
                PythonModule globalsValue_ = (PythonModule) globalsValue;
                if ((state_0 & 0b1000) != 0 /* is-active writeModuleCached(PythonModule, TruffleString, Object, PythonModule, WriteAttributeToObjectNode) */) {
                    WriteModuleCachedData s4_ = writeModuleCached_cache;
                    if (s4_ != null) {
                        WriteAttributeToObjectNode write__shared = write;
                        // The module forms need the shared writer; a null writer is treated as a
                        // miss.
                        if (write__shared != null) {
                            PythonModule cachedGlobals__shared = (PythonModule) s4_.weakCachedGlobals.get();
                            assert DSLSupport.assertIdempotence(this.isSingleContext());
                            if (cachedGlobals__shared != null) {
                                if ((globalsValue_ == cachedGlobals__shared)) {
                                    writeModuleCached(globalsValue_, nameValue, valueValue, cachedGlobals__shared, write__shared);
                                    return;
                                }
                            }
                        }
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-active writeModule(PythonModule, TruffleString, Object, WriteAttributeToObjectNode) */) {
                    WriteAttributeToObjectNode write__shared = write;
                    if (write__shared != null) {
                        writeModule(globalsValue_, nameValue, valueValue, write__shared);
                        return;
                    }
                }
            }
        }
        // No enabled form matched; compiled code is dropped first because the state and cache
        // fields it folded as constants are about to change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(frameValue, globalsValue, nameValue, valueValue);
    }

    // Picks the narrowest specialization whose guards hold for these arguments, records it in
    // state_0_, and performs the write; the order tried is cached dict, builtin dict, generic
    // dict, then cached module, module.
    private void executeAndSpecialize(VirtualFrame frameValue, Object globalsValue, TruffleString nameValue, Object valueValue) {
        int state_0 = state_0_;
        if (globalsValue instanceof PDict) {
            PDict globalsValue_ = (PDict) globalsValue;
            PDict cachedGlobals__shared = null;
            Node inliningTarget__shared = null;
            // The cached dict form is considered only while neither wider dict form is on; once
            // widened, the node never returns to caching a single dict.
            if ((state_0 & 0b110) == 0 /* is-not-active writeDictObject(VirtualFrame, PDict, TruffleString, Object, Node, SetItemNode) && writeGenericDict(VirtualFrame, PDict, TruffleString, Object, Node, PyObjectSetItem) */) {
                // The loop repeats only when compareAndSet below loses to another thread; every
                // other path returns or breaks on the first pass.
                while (true) {
                    int count0_ = 0;
                    WriteDictObjectCachedData s1_ = WRITE_DICT_OBJECT_CACHED_CACHE_UPDATER.getVolatile(this);
                    WriteDictObjectCachedData originalWriteDictObjectCached_cache_ = s1_;
                    if (s1_ != null) {
                        cachedGlobals__shared = (PDict) s1_.weakCachedGlobals.get();
                        assert DSLSupport.assertIdempotence(this.isSingleContext());
                        if ((cachedGlobals__shared != null) && (globalsValue_ == cachedGlobals__shared) && (PGuards.isBuiltinDict(cachedGlobals__shared))) {
                            inliningTarget__shared = this;
                        } else {
                            // A present cache that misses counts against the limit of one, so no
                            // second cached dict is created.
                            count0_ = count0_ + 1;
                            s1_ = null;
                        }
                    }
                    // Example: with dict A cached, a write to dict B gives count0_ 1, and 1 < 1
                    // fails, so control falls through to writeDictObject. Caching also needs a
                    // single context, because an object from one context must not be baked into
                    // code shared across contexts.
                    if ((s1_ == null) && (count0_ < (1)) && (this.isSingleContext())) {
                        // A weak reference keeps this node from holding the globals dict alive on
                        // its own.
                        TruffleWeakReference<PDict> cachedGlobals__shared1 = new TruffleWeakReference<>(globalsValue_);
                        cachedGlobals__shared = (PDict) cachedGlobals__shared1.get();
                        if ((cachedGlobals__shared != null) && (globalsValue_ == cachedGlobals__shared) && (PGuards.isBuiltinDict(cachedGlobals__shared))) {
                            // insert adopts the data node as a child of this node before it is
                            // published.
                            s1_ = super.insert(new WriteDictObjectCachedData());
                            s1_.weakCachedGlobals = cachedGlobals__shared1;
                            inliningTarget__shared = this;
                            // The swap succeeds only if the field still holds what was read at the
                            // loop start; otherwise another thread changed it and the whole check
                            // is redone.
                            if (!WRITE_DICT_OBJECT_CACHED_CACHE_UPDATER.compareAndSet(this, originalWriteDictObjectCached_cache_, s1_)) {
                                continue;
                            }
                            // The flag is set only after the cache is installed, so the execute
                            // method never sees the flag without its data.
                            state_0 = state_0 = state_0 | 0b1 /* add-active writeDictObjectCached(VirtualFrame, PDict, TruffleString, Object, Node, PDict, SetItemNode) */;
                            state_0_ = state_0;
                        }
                    }
                    if ((s1_ != null)) {
                        writeDictObjectCached(frameValue, globalsValue_, nameValue, valueValue, inliningTarget__shared, cachedGlobals__shared, INLINED_SET_ITEM_DICT);
                        return;
                    }
                    break;
                }
            }
            Node inliningTarget__shared1 = null;
            // The builtin-dict form is skipped once the generic form is on, so the node never
            // narrows back.
            if ((state_0 & 0b100) == 0 /* is-not-active writeGenericDict(VirtualFrame, PDict, TruffleString, Object, Node, PyObjectSetItem) */) {
                if ((PGuards.isBuiltinDict(globalsValue_))) {
                    inliningTarget__shared1 = this;
                    // Enabling the uncached builtin form clears the cache and bit 0, because any
                    // builtin dict now takes this path.
                    this.writeDictObjectCached_cache = null;
                    state_0 = state_0 = state_0 & 0xfffffffe /* remove-active writeDictObjectCached(VirtualFrame, PDict, TruffleString, Object, Node, PDict, SetItemNode) */;
                    state_0 = state_0 = state_0 | 0b10 /* add-active writeDictObject(VirtualFrame, PDict, TruffleString, Object, Node, SetItemNode) */;
                    state_0_ = state_0;
                    writeDictObject(frameValue, globalsValue_, nameValue, valueValue, inliningTarget__shared1, INLINED_SET_ITEM_DICT);
                    return;
                }
            }
            Node inliningTarget__shared2 = null;
            inliningTarget__shared2 = this;
            // Generic form: the mask 0xfffffffc clears bits 0 and 1 and keeps every other bit; for
            // example state 0b00010 becomes 0b00100 after the next line.
            this.writeDictObjectCached_cache = null;
            state_0 = state_0 = state_0 & 0xfffffffc /* remove-active writeDictObjectCached(VirtualFrame, PDict, TruffleString, Object, Node, PDict, SetItemNode) writeDictObject(VirtualFrame, PDict, TruffleString, Object, Node, SetItemNode) */;
            state_0 = state_0 = state_0 | 0b100 /* add-active writeGenericDict(VirtualFrame, PDict, TruffleString, Object, Node, PyObjectSetItem) */;
            state_0_ = state_0;
            writeGenericDict(frameValue, globalsValue_, nameValue, valueValue, inliningTarget__shared2, INLINED_WRITE_GENERIC_DICT_STORE_NODE_);
            return;
        }
        if (globalsValue instanceof PythonModule) {
            PythonModule globalsValue_ = (PythonModule) globalsValue;
            PythonModule cachedGlobals__shared = null;
            // The cached module form is considered only while writeModule is off, matching the
            // one-way widening of the dict forms.
            if ((state_0 & 0b10000) == 0 /* is-not-active writeModule(PythonModule, TruffleString, Object, WriteAttributeToObjectNode) */) {
                while (true) {
                    int count1_ = 0;
                    WriteModuleCachedData s4_ = WRITE_MODULE_CACHED_CACHE_UPDATER.getVolatile(this);
                    WriteModuleCachedData originalWriteModuleCached_cache_ = s4_;
                    if (s4_ != null) {
                        // A cache whose shared writer is missing is treated like a miss and counts
                        // against the limit of one.
                        if (this.write != null) {
                            cachedGlobals__shared = (PythonModule) s4_.weakCachedGlobals.get();
                            assert DSLSupport.assertIdempotence(this.isSingleContext());
                            if ((cachedGlobals__shared == null) || (globalsValue_ != cachedGlobals__shared)) {
                                count1_ = count1_ + 1;
                                s4_ = null;
                            }
                        } else {
                            count1_ = count1_ + 1;
                            s4_ = null;
                        }
                    }
                    if ((s4_ == null) && (count1_ < (1)) && (this.isSingleContext())) {
                        TruffleWeakReference<PythonModule> cachedGlobals__shared1 = new TruffleWeakReference<>(globalsValue_);
                        cachedGlobals__shared = (PythonModule) cachedGlobals__shared1.get();
                        if ((cachedGlobals__shared != null) && (globalsValue_ == cachedGlobals__shared)) {
                            // The module data is a plain object, so unlike the dict cache it needs
                            // no insert.
                            s4_ = new WriteModuleCachedData();
                            s4_.weakCachedGlobals = cachedGlobals__shared1;
                            WriteAttributeToObjectNode write__shared = this.write;
                            if (write__shared == null) {
                                write__shared = super.insert((WriteAttributeToObjectNode.create()));
                                if (write__shared == null) {
                                    throw new IllegalStateException("Specialization 'writeModuleCached(PythonModule, TruffleString, Object, PythonModule, WriteAttributeToObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // An existing writer is kept so both module forms keep sharing one
                            // instance.
                            if (this.write == null) {
                                this.write = write__shared;
                            }
                            // As with the dict cache, losing the race restarts the check with a
                            // fresh read of the field.
                            if (!WRITE_MODULE_CACHED_CACHE_UPDATER.compareAndSet(this, originalWriteModuleCached_cache_, s4_)) {
                                continue;
                            }
                            state_0 = state_0 = state_0 | 0b1000 /* add-active writeModuleCached(PythonModule, TruffleString, Object, PythonModule, WriteAttributeToObjectNode) */;
                            state_0_ = state_0;
                        }
                    }
                    if ((s4_ != null)) {
                        writeModuleCached(globalsValue_, nameValue, valueValue, cachedGlobals__shared, this.write);
                        return;
                    }
                    break;
                }
            }
            // writeModule reuses the shared writer if the cached form already created it.
            WriteAttributeToObjectNode write__shared1 = this.write;
            if (write__shared1 == null) {
                write__shared1 = super.insert((WriteAttributeToObjectNode.create()));
                if (write__shared1 == null) {
                    throw new IllegalStateException("Specialization 'writeModule(PythonModule, TruffleString, Object, WriteAttributeToObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                // The fence orders the new node's initialization before its publication in the
                // field, so another thread reading write sees a fully built node.
                VarHandle.storeStoreFence();
                this.write = write__shared1;
            }
            // Switching to the uncached module form drops the cache and clears bit 3 with mask
            // 0xfffffff7.
            this.writeModuleCached_cache = null;
            state_0 = state_0 = state_0 & 0xfffffff7 /* remove-active writeModuleCached(PythonModule, TruffleString, Object, PythonModule, WriteAttributeToObjectNode) */;
            state_0 = state_0 = state_0 | 0b10000 /* add-active writeModule(PythonModule, TruffleString, Object, WriteAttributeToObjectNode) */;
            state_0_ = state_0;
            writeModule(globalsValue_, nameValue, valueValue, write__shared1);
            return;
        }
        // Any globals object that is neither a PDict nor a PythonModule is rejected here, with the
        // three arguments attached to the exception.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, globalsValue, nameValue, valueValue);
    }

    @Override
    public NodeCost getCost() {
        // Counts the enabled forms from the five flags; x & (x - 1) clears the lowest set bit. For
        // example 0b01000 gives 0, so MONOMORPHIC, while 0b00011 gives 0b00010, so POLYMORPHIC.
        int state_0 = state_0_;
        if ((state_0 & 0b11111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else if ((state_0 & 0b11111 & ((state_0 & 0b11111) - 1)) == 0 /* is-single-active  */) {
            return NodeCost.MONOMORPHIC;
        } else {
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static WriteGlobalNode create() {
        return new WriteGlobalNodeGen();
    }

    @NeverDefault
    public static WriteGlobalNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(WriteGlobalNode.class)
    @DenyReplace
    private static final class WriteDictObjectCachedData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal TruffleWeakReference<PDict> weakCachedGlobals;

        WriteDictObjectCachedData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    @GeneratedBy(WriteGlobalNode.class)
    @DenyReplace
    private static final class WriteModuleCachedData implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal TruffleWeakReference<PythonModule> weakCachedGlobals;

        WriteModuleCachedData() {
        }
    }

    @GeneratedBy(WriteGlobalNode.class)
    @DenyReplace
    private static final class Uncached extends WriteGlobalNode {

        @Override
        public void executeObjectWithGlobals(VirtualFrame frameValue, Object globalsValue, TruffleString nameValue, Object valueValue) {
            // Reaching this in compiled code deoptimizes it, since the uncached variant is meant
            // for interpreted use.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (globalsValue instanceof PDict) {
                PDict globalsValue_ = (PDict) globalsValue;
                {
                    Node inliningTarget__shared = this;
                    // Every PDict takes the generic item store here, since there is no state in
                    // which to cache a dict or track builtin-ness.
                    writeGenericDict(frameValue, globalsValue_, nameValue, valueValue, inliningTarget__shared, PyObjectSetItem.getUncached());
                    return;
                }
            }
            if (globalsValue instanceof PythonModule) {
                PythonModule globalsValue_ = (PythonModule) globalsValue;
                writeModule(globalsValue_, nameValue, valueValue, WriteAttributeToObjectNode.getUncached());
                return;
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, globalsValue, nameValue, valueValue);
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
