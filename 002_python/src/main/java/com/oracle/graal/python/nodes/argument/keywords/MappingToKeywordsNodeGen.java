/*
 * Turns a Python mapping argument into a PKeyword array through two paths: a PDict whose iteration
 * passes hasBuiltinIter goes through doDict, and any other object goes through doMapping, which
 * first collects entries with a ConcatDictToStorageNode. Both paths finish in
 * HashingStorageToKeywords, which picks a plain KeywordsStorage path, an EmptyStorage path, or a
 * general path that walks the storage entry by entry with AddKeywordNode. Each node comes in a
 * specializing form and a stateless uncached form. The specializing form keeps bit flags for each
 * path it has already used, and runs only those paths until an input fails every active guard and
 * forces a respecialization.
 */
package com.oracle.graal.python.nodes.argument.keywords;

import com.oracle.graal.python.builtins.objects.common.EmptyStorage;
import com.oracle.graal.python.builtins.objects.common.HashingStorage;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.common.KeywordsStorage;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedIntValueProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(MappingToKeywordsNode.class)
public final class MappingToKeywordsNodeGen {

    /**
     * Updater over DictData.dict_state_0_; slices of it become the state of the class lookup and
     * conversion nodes held inside the dict cache object.
     */
    private static final InlineSupport.StateField DICT__MAPPING_TO_KEYWORDS_NODE_DICT_STATE_0_UPDATER = InlineSupport.StateField.create(DictData.lookup_(), "dict_state_0_");
    /**
     * Shared stateless instance returned by getUncached().
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Per-owner cache object for the doDict path, created lazily and published into the host
     * node's reference field. Bit 0 of dict_state_0_ means lookupIter_ is ready, bit 1 means
     * doDict has been taken for this cache, bits 2 to 5 belong to the class lookup node and bits 6
     * to 8 to the dict conversion node.
     */
    @GeneratedBy(MappingToKeywordsNode.class)
    @DenyReplace
    private static final class DictData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int dict_state_0_;
        /**
         * These three fields plus the state bits 2 to 5 form the storage of the inlined
         * GetPythonObjectClassNode; they are reached only through the updaters built in the
         * Inlined constructor.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object dict_getClassNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node dict_getClassNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node dict_getClassNode__field3_;
        /**
         * Iteration-slot lookup used by hasBuiltinIter; it is non-null whenever bit 0 of
         * dict_state_0_ is set.
         */
        @Child LookupCallableSlotInMRONode lookupIter_;
        @Child @InlineSupport.UnsafeAccessedField private Node dict_convert__field1_;

        DictData() {
        }

        /**
         * Copies every field so that flags can be added to a fresh object while the published one
         * stays unchanged until a compare-and-set swaps them.
         */
        DictData(DictData delegate) {
            this.dict_state_0_ = delegate.dict_state_0_;
            this.dict_getClassNode__field1_ = delegate.dict_getClassNode__field1_;
            this.dict_getClassNode__field2_ = delegate.dict_getClassNode__field2_;
            this.dict_getClassNode__field3_ = delegate.dict_getClassNode__field3_;
            this.lookupIter_ = delegate.lookupIter_;
            this.dict_convert__field1_ = delegate.dict_convert__field1_;
        }

        /**
         * A data holder, not an executable node, so it adds nothing to the cost of the tree.
         */
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static java.lang.invoke.MethodHandles.Lookup lookup_() {
            return java.lang.invoke.MethodHandles.lookup();
        }

    }

    /**
     * Inlined form: its state and caches live in fields of the host node passed as the node
     * argument, so one instance can serve any host whose fields match the target.
     */
    @GeneratedBy(MappingToKeywordsNode.class)
    @DenyReplace
    private static final class Inlined extends MappingToKeywordsNode {

        /**
         * Host state with 5 bits: bit 0 marks doDict active, bit 1 marks doMapping active, and
         * bits 2 to 4 hold the state of fallback_convert_.
         */
        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<DictData> dict_cache;
        private final InlineSupport.ReferenceField<ConcatDictToStorageNode> fallback_concatDictToStorageNode_;
        private final InlineSupport.ReferenceField<Node> fallback_convert__field1_;

        /**
         * State for the two dict-path helpers lives in DictData rather than in the host, so
         * replacing the dict cache also resets them.
         */
        private final GetClassNode.GetPythonObjectClassNode dict_getClassNode_;
        private final HashingStorageToKeywords dict_convert_;
        /**
         * Conversion helper used only by doMapping; unlike dict_convert_ its state sits in the
         * host's own bits.
         */
        private final HashingStorageToKeywords fallback_convert_;

        /**
         * Reference indices 1 to 3 must follow the order of the RequiredField declarations on
         * inline(): dict cache, concat node, conversion field.
         */
        private Inlined(InlineSupport.InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(MappingToKeywordsNode.class);
            this.state_0_ = target.getState(0, 5);
            this.dict_cache = target.getReference(1, DictData.class);
            this.fallback_concatDictToStorageNode_ = target.getReference(2, ConcatDictToStorageNode.class);
            this.fallback_convert__field1_ = target.getReference(3, Node.class);
            // The class lookup gets 4 bits starting at bit 2 of dict_state_0_ plus the three
            // getClassNode fields of DictData, matching what GetPythonObjectClassNode requires.
            this.dict_getClassNode_ = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class, DICT__MAPPING_TO_KEYWORDS_NODE_DICT_STATE_0_UPDATER.subUpdater(2, 4), InlineSupport.ReferenceField.create(DictData.lookup_(), "dict_getClassNode__field1_", Object.class), InlineSupport.ReferenceField.create(DictData.lookup_(), "dict_getClassNode__field2_", Node.class), InlineSupport.ReferenceField.create(DictData.lookup_(), "dict_getClassNode__field3_", Node.class)));
            // Bits 6 to 8 of dict_state_0_ carry the dict-path conversion state; they do not
            // overlap the class lookup bits 2 to 5 or the flag bits 0 and 1.
            this.dict_convert_ = HashingStorageToKeywordsNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageToKeywords.class, DICT__MAPPING_TO_KEYWORDS_NODE_DICT_STATE_0_UPDATER.subUpdater(6, 3), InlineSupport.ReferenceField.create(DictData.lookup_(), "dict_convert__field1_", Node.class)));
            // Carved out of the host state at bits 2 to 4, above the two specialization flags.
            this.fallback_convert_ = HashingStorageToKeywordsNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageToKeywords.class, this.state_0_.subUpdater(2, 3), this.fallback_convert__field1_));
        }

        /**
         * Decides whether doMapping may handle the operand. A non-PDict is always accepted. A
         * PDict is accepted only when the dict cache exists with its lookup ready (bit 0) and
         * hasBuiltinIter reports false; otherwise the caller respecializes.
         */
        private boolean fallbackGuard_(int state_0, Node node, Object operand) {
            if ((operand instanceof PDict)) {
                DictData s0_ = ((DictData) this.dict_cache.get(node));
                PDict pdict = ((PDict) (operand));
                // Without a cache whose lookup is ready, hasBuiltinIter cannot be evaluated with
                // cached nodes, so the fallback refuses the dict and executeAndSpecialize builds
                // that cache first.
                if (s0_ == null || ((s0_.dict_state_0_ & 0b1 /* is-active doDict(VirtualFrame, Node, PDict, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageToKeywords) */ ) == 0 || hasBuiltinIter(s0_, pdict, this.dict_getClassNode_, s0_.lookupIter_))) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Fast path: it tries only the paths whose flags are set and leaves for
         * executeAndSpecialize when none of their guards accept the operand.
         */
        @Override
        public PKeyword[] execute(VirtualFrame frameValue, Node node, Object operandValue) throws SameDictKeyException, NonMappingException {
            // State is read through the field handle on the host node, because this object keeps
            // no state of its own.
            int state_0 = this.state_0_.get(node);
            // Bits 0 and 1 together: if neither path was ever taken, go straight to
            // specialization.
            if ((state_0 & 0b11) != 0 /* is-active doDict(VirtualFrame, Node, PDict, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageToKeywords) || doMapping(VirtualFrame, Node, Object, ConcatDictToStorageNode, HashingStorageToKeywords) */) {
                if ((state_0 & 0b1 /* is-active doDict(VirtualFrame, Node, PDict, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageToKeywords) */) != 0 && operandValue instanceof PDict) {
                    PDict pdict = (PDict) operandValue;
                    DictData s0_ = this.dict_cache.get(node);
                    if (s0_ != null) {
                        // Bit 1 of the cache, not bit 0, proves doDict was actually taken for this
                        // cache; bit 0 alone only means the lookup exists.
                        if ((s0_.dict_state_0_ & 0b10 /* is-active doDict(VirtualFrame, Node, PDict, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageToKeywords) */) != 0 && hasBuiltinIter(s0_, pdict, this.dict_getClassNode_, s0_.lookupIter_)) {
                            return doDict(frameValue, s0_, pdict, this.dict_getClassNode_, s0_.lookupIter_, this.dict_convert_);
                        }
                    }
                }
                // doMapping runs only if its cached concat node is set and fallbackGuard_ confirms
                // the operand is not one doDict should take.
                if ((state_0 & 0b10 /* is-active doMapping(VirtualFrame, Node, Object, ConcatDictToStorageNode, HashingStorageToKeywords) */) != 0) {
                    ConcatDictToStorageNode concatDictToStorageNode__ = this.fallback_concatDictToStorageNode_.get(node);
                    // A null concat node means the bit was seen before the node was stored, so the
                    // code falls through to the slow path instead of using a missing node.
                    if (concatDictToStorageNode__ != null && fallbackGuard_(state_0, node, operandValue)) {
                        assert InlineSupport.validate(node, this.state_0_, this.fallback_convert__field1_);
                        return doMapping(frameValue, node, operandValue, concatDictToStorageNode__, this.fallback_convert_);
                    }
                }
            }
            // The active set of paths is about to change, so compiled code that assumed the old
            // set is dropped before the state is written.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, node, operandValue);
        }

        /**
         * Slow path: it tries to enable doDict for a PDict and otherwise enables doMapping,
         * updating flags and caches before running the chosen path.
         */
        private PKeyword[] executeAndSpecialize(VirtualFrame frameValue, Node node, Object operandValue) throws SameDictKeyException, NonMappingException {
            int state_0 = this.state_0_.get(node);
            if (operandValue instanceof PDict) {
                PDict pdict = (PDict) operandValue;
                // Retry loop: each failed compare-and-set on the dict cache restarts with a fresh
                // read, so concurrent specializations on one host never overwrite each other's
                // cache.
                while (true) {
                    {
                        int count0_ = 0;
                        DictData s0_ = this.dict_cache.getVolatile(node);
                        DictData s0_original = s0_;
                        if (s0_ != null) {
                            // An existing cache is kept only if doDict is active on it and its
                            // guard accepts this dict; otherwise the code treats it as missing.
                            if (((s0_.dict_state_0_ & 0b10 /* is-active doDict(VirtualFrame, Node, PDict, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageToKeywords) */) == 0 || !hasBuiltinIter(s0_, pdict, this.dict_getClassNode_, s0_.lookupIter_))) {
                                // A rejected cache that was already serving doDict counts toward
                                // the limit, so for example a second dict that fails
                                // hasBuiltinIter after a first one passed goes to doMapping
                                // instead of replacing the cache.
                                if ((s0_.dict_state_0_ & 0b10 /* is-active doDict(VirtualFrame, Node, PDict, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageToKeywords) */) != 0) {
                                    count0_++;
                                }
                                s0_ = null;
                            }
                        }
                        // A new cache is built only when none is usable and the limit of one is
                        // not reached.
                        if (s0_ == null && count0_ < 1) {
                            s0_ = node.insert(new DictData());
                            LookupCallableSlotInMRONode lookupIter__ = (s0_.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Iter)));
                            // First publish the cache with only bit 0 set, so the lookup is
                            // visible to fallbackGuard_ even if this dict later fails the doDict
                            // guard.
                            if ((s0_.dict_state_0_ & 0b1 /* is-active doDict(VirtualFrame, Node, PDict, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageToKeywords) */) == 0) {
                                Objects.requireNonNull(s0_.insert(lookupIter__), "Specialization 'doDict(VirtualFrame, Node, PDict, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageToKeywords)' cache 'lookupIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.lookupIter_ = lookupIter__;
                                s0_.dict_state_0_ |= 0b1 /* add-active doDict(VirtualFrame, Node, PDict, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageToKeywords) */;
                                // Another thread changed the cache since it was read; start over
                                // rather than overwrite its work.
                                if (!this.dict_cache.compareAndSet(node, s0_original, s0_)) {
                                    continue;
                                }
                                // From here the just-published object is the expected value for
                                // the second compare-and-set.
                                s0_original = s0_;
                                // Flags are added on a copy so readers of the published cache
                                // never see bit 1 before the swap succeeds.
                                s0_ = node.insert(new DictData(s0_));
                            }
                            // The doDict guard is now evaluated with the cached nodes of the new
                            // cache.
                            if (hasBuiltinIter(s0_, pdict, this.dict_getClassNode_, lookupIter__)) {
                                Objects.requireNonNull(s0_.insert(lookupIter__), "Specialization 'doDict(VirtualFrame, Node, PDict, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageToKeywords)' cache 'lookupIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.lookupIter_ = lookupIter__;
                                s0_.dict_state_0_ |= 0b10 /* add-active doDict(VirtualFrame, Node, PDict, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageToKeywords) */;
                                // Publishes the copy with bit 1 set; on failure the whole attempt
                                // is repeated.
                                if (!this.dict_cache.compareAndSet(node, s0_original, s0_)) {
                                    continue;
                                }
                                // The host flag for doDict is set only after the cache carrying
                                // bit 1 is in place, so the fast path never finds the flag without
                                // a usable cache.
                                state_0 = state_0 | 0b1 /* add-active doDict(VirtualFrame, Node, PDict, GetPythonObjectClassNode, LookupCallableSlotInMRONode, HashingStorageToKeywords) */;
                                this.state_0_.set(node, state_0);
                            } else {
                                // The guard failed, so the dict goes to doMapping. The cache with
                                // only bit 0 set stays published, which lets fallbackGuard_ accept
                                // this dict on later calls without respecializing.
                                s0_ = null;
                            }
                        }
                        if (s0_ != null) {
                            return doDict(frameValue, s0_, pdict, this.dict_getClassNode_, s0_.lookupIter_, this.dict_convert_);
                        }
                    }
                    break;
                }
            }
            {
                // Reached for every non-dict, for dicts rejected by the guard, and when the cache
                // limit is hit; each time it inserts a new concat node that replaces any earlier
                // one.
                ConcatDictToStorageNode concatDictToStorageNode__ = (node.insert(ConcatDictToStorageNodeGen.create()));
                Objects.requireNonNull(concatDictToStorageNode__, "Specialization 'doMapping(VirtualFrame, Node, Object, ConcatDictToStorageNode, HashingStorageToKeywords)' cache 'concatDictToStorageNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes the inserted node fully visible before other threads can read its
                // reference from the host field.
                VarHandle.storeStoreFence();
                this.fallback_concatDictToStorageNode_.set(node, concatDictToStorageNode__);
                state_0 = state_0 | 0b10 /* add-active doMapping(VirtualFrame, Node, Object, ConcatDictToStorageNode, HashingStorageToKeywords) */;
                this.state_0_.set(node, state_0);
                assert InlineSupport.validate(node, this.state_0_, this.fallback_convert__field1_);
                return doMapping(frameValue, node, operandValue, concatDictToStorageNode__, this.fallback_convert_);
            }
        }

        /**
         * Cannot be adopted as a child node because it works only through the host node passed in.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * The host must supply 5 state bits and three Node reference fields, in the same order as the
     * getReference indices in the Inlined constructor.
     */
    @NeverDefault
    public static MappingToKeywordsNode inline(@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 5) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Stateless form that decides the path on every call, with no flags or caches.
     */
    @GeneratedBy(MappingToKeywordsNode.class)
    @DenyReplace
    private static final class Uncached extends MappingToKeywordsNode {

        @Override
        public PKeyword[] execute(VirtualFrame frameValue, Node node, Object operandValue) throws SameDictKeyException, NonMappingException {
            // Any compiled caller leaves compiled code here, since uncached execution is meant for
            // the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (operandValue instanceof PDict) {
                PDict pdict = (PDict) operandValue;
                // The same hasBuiltinIter guard as the specialized form, evaluated with shared
                // uncached helpers each time.
                if (hasBuiltinIter(node, pdict, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Iter))) {
                    return doDict(frameValue, node, pdict, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Iter), HashingStorageToKeywordsNodeGen.getUncached());
                }
            }
            // Anything that is not a PDict passing the guard, null included, is handled by
            // doMapping.
            return doMapping(frameValue, node, operandValue, ConcatDictToStorageNodeGen.getUncached(), HashingStorageToKeywordsNodeGen.getUncached());
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

        @Override
        public NodeCost getCost() {
            // Reports megamorphic because it accepts every input without specializing.
            return NodeCost.MEGAMORPHIC;
        }
    }

    /**
     * Returns the single shared instance; it is never null.
     */
    @NeverDefault
    public static MappingToKeywordsNode getUncached() {
        return UNCACHED;
    }

    /**
     * Specializing form of AddKeywordNode, a regular child node with a single add path whose
     * helpers keep their state in this node's own fields.
     */
    @GeneratedBy(MappingToKeywordsNode.AddKeywordNode.class)
    static final class AddKeywordNodeGen extends MappingToKeywordsNode.AddKeywordNode {

        /**
         * Updater over this node's state_0_; the static inlined helpers below reach their per-node
         * state through slices of it.
         */
        private static final InlineSupport.StateField STATE_0_AddKeywordNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The static helpers hold no state themselves: each call passes this node as the inlining
         * target, so the state comes from the executing instance. Bit 0 is the add flag, the cast
         * uses bits 1 to 8, key and hash use 9 to 12 and 13 to 16, and the lookup uses 17 to 25.
         */
        private static final CastToTruffleStringNode INLINED_CAST_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_AddKeywordNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field3_", Node.class)));
        private static final HashingStorageNodes.HashingStorageIteratorKey INLINED_IT_KEY_ = HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class, STATE_0_AddKeywordNode_UPDATER.subUpdater(9, 4)));
        private static final HashingStorageNodes.HashingStorageIteratorKeyHash INLINED_IT_KEY_HASH_ = HashingStorageNodesFactory.HashingStorageIteratorKeyHashNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKeyHash.class, STATE_0_AddKeywordNode_UPDATER.subUpdater(13, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "itKeyHash__field1_", Node.class)));
        private static final HashingStorageNodes.HashingStorageGetItemWithHash INLINED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemWithHashNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItemWithHash.class, STATE_0_AddKeywordNode_UPDATER.subUpdater(17, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 marks add as active; higher bits belong to the inlined helpers, as laid out in the
         * updater slices above.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * The only lazily created cache; its presence plus bit 0 lets the fast path run add.
         */
        @Child private PRaiseNode raiseNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node itKeyHash__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node getItem__field5_;

        private AddKeywordNodeGen() {
        }

        /**
         * Runs add directly once the raise node exists; the first call, or one that sees the flag
         * before the node, goes to executeAndSpecialize.
         */
        @Override
        public MappingToKeywordsNode.CopyKeywordsState execute(Frame frameValue, Node node, HashingStorage storageValue, HashingStorageNodes.HashingStorageIterator itValue, MappingToKeywordsNode.CopyKeywordsState stateValue) {
            int state_0 = state_0_;
            if ((state_0 & 0b1 /* is-active add(Node, HashingStorage, HashingStorageIterator, CopyKeywordsState, Node, PRaiseNode, CastToTruffleStringNode, HashingStorageIteratorKey, HashingStorageIteratorKeyHash, HashingStorageGetItemWithHash) */) != 0) {
                PRaiseNode raiseNode__ = this.raiseNode_;
                if (raiseNode__ != null) {
                    // The node itself is the inlining target, so the static helpers read and write
                    // this instance's fields.
                    Node inliningTarget__ = this;
                    return add(node, storageValue, itValue, stateValue, inliningTarget__, raiseNode__, INLINED_CAST_TO_TRUFFLE_STRING_NODE_, INLINED_IT_KEY_, INLINED_IT_KEY_HASH_, INLINED_GET_ITEM_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, storageValue, itValue, stateValue);
        }

        /**
         * Creates and stores the raise node, sets bit 0 and runs add; with only one path it never
         * fails to specialize.
         */
        private MappingToKeywordsNode.CopyKeywordsState executeAndSpecialize(Node node, HashingStorage storageValue, HashingStorageNodes.HashingStorageIterator itValue, MappingToKeywordsNode.CopyKeywordsState stateValue) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            PRaiseNode raiseNode__ = (PRaiseNode) insert(PRaiseNode.create());
            Objects.requireNonNull(raiseNode__, "Specialization 'add(Node, HashingStorage, HashingStorageIterator, CopyKeywordsState, Node, PRaiseNode, CastToTruffleStringNode, HashingStorageIteratorKey, HashingStorageIteratorKeyHash, HashingStorageGetItemWithHash)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes the inserted raise node visible before its reference is stored in
            // the field.
            VarHandle.storeStoreFence();
            raiseNode_ = raiseNode__;
            state_0 = state_0 | 0b1 /* add-active add(Node, HashingStorage, HashingStorageIterator, CopyKeywordsState, Node, PRaiseNode, CastToTruffleStringNode, HashingStorageIteratorKey, HashingStorageIteratorKeyHash, HashingStorageGetItemWithHash) */;
            this.state_0_ = state_0;
            return add(node, storageValue, itValue, stateValue, inliningTarget__, raiseNode__, INLINED_CAST_TO_TRUFFLE_STRING_NODE_, INLINED_IT_KEY_, INLINED_IT_KEY_HASH_, INLINED_GET_ITEM_);
        }

        /**
         * Uninitialized until add has been enabled, monomorphic after that.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (((state_0 & 0b1)) == 0 /* is-not-active add(Node, HashingStorage, HashingStorageIterator, CopyKeywordsState, Node, PRaiseNode, CastToTruffleStringNode, HashingStorageIteratorKey, HashingStorageIteratorKeyHash, HashingStorageGetItemWithHash) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Returns a new instance with empty state; it is never null.
         */
        @NeverDefault
        public static MappingToKeywordsNode.AddKeywordNode create() {
            return new AddKeywordNodeGen();
        }

        @NeverDefault
        public static MappingToKeywordsNode.AddKeywordNode getUncached() {
            return UNCACHED;
        }

        /**
         * Stateless form that passes shared uncached helpers to add on every call.
         */
        @GeneratedBy(MappingToKeywordsNode.AddKeywordNode.class)
        @DenyReplace
        private static final class Uncached extends MappingToKeywordsNode.AddKeywordNode {

            @Override
            public MappingToKeywordsNode.CopyKeywordsState execute(Frame frameValue, Node node, HashingStorage storageValue, HashingStorageNodes.HashingStorageIterator itValue, MappingToKeywordsNode.CopyKeywordsState stateValue) {
                // Passes itself as the inlining target; the uncached helpers keep no state in it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return add(node, storageValue, itValue, stateValue, this, PRaiseNode.getUncached(), CastToTruffleStringNode.getUncached(), HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen.getUncached(), HashingStorageNodesFactory.HashingStorageIteratorKeyHashNodeGen.getUncached(), HashingStorageNodesFactory.HashingStorageGetItemWithHashNodeGen.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }
    }

    /**
     * Holder for the two forms of HashingStorageToKeywords: an inlined specializing form and an
     * uncached form.
     */
    @GeneratedBy(MappingToKeywordsNode.HashingStorageToKeywords.class)
    static final class HashingStorageToKeywordsNodeGen {

        /**
         * Updater over CachedData.cached_state_0_; the storage iteration, length and
         * length-profile helpers take slices of it.
         */
        private static final InlineSupport.StateField CACHED__HASHING_STORAGE_TO_KEYWORDS_CACHED_STATE_0_UPDATER = InlineSupport.StateField.create(CachedData.lookup_(), "cached_state_0_");

        /**
         * Cache object for the general doCached path. Its state holds the for-each helper in bits
         * 0 to 10, the length helper in bits 11 to 14 and the length profile in bits 15 and 16.
         */
        @GeneratedBy(MappingToKeywordsNode.HashingStorageToKeywords.class)
        @DenyReplace
        private static final class CachedData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cached_state_0_;
            @Child LookupCallableSlotInMRONode lookupIter_;
            /**
             * Per-entry callback used while walking a general storage; it is created together with
             * lookupIter_ when doCached is first enabled.
             */
            @Child MappingToKeywordsNode.AddKeywordNode addKeywordNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node cached_forEachNode__field1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long cached_forEachNode__field2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cached_forEachNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node cached_lenNode__field1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cached_lenProfile__field1_;

            CachedData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return java.lang.invoke.MethodHandles.lookup();
            }

        }

        /**
         * Inlined specializing form: state and the cache reference live in the host node passed to
         * execute.
         */
        @GeneratedBy(MappingToKeywordsNode.HashingStorageToKeywords.class)
        @DenyReplace
        private static final class Inlined extends MappingToKeywordsNode.HashingStorageToKeywords {

            /**
             * Three host bits: bit 0 keywords storage, bit 1 empty storage, bit 2 general storage.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<CachedData> cached_cache;

            /**
             * These helpers are bound to CachedData fields, so they work only with the cache
             * object taken from cached_cache.
             */
            private final HashingStorageNodes.HashingStorageForEach cached_forEachNode_;
            private final HashingStorageNodes.HashingStorageLen cached_lenNode_;
            private final InlinedIntValueProfile cached_lenProfile_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(MappingToKeywordsNode.HashingStorageToKeywords.class);
                // Takes the 3 state bits and one reference slot, matching the RequiredField
                // declarations on inline().
                this.state_0_ = target.getState(0, 3);
                this.cached_cache = target.getReference(1, CachedData.class);
                // Gets 11 bits starting at 0 plus three typed fields of CachedData, the layout the
                // for-each helper needs.
                this.cached_forEachNode_ = HashingStorageNodesFactory.HashingStorageForEachNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageForEach.class, CACHED__HASHING_STORAGE_TO_KEYWORDS_CACHED_STATE_0_UPDATER.subUpdater(0, 11), InlineSupport.ReferenceField.create(CachedData.lookup_(), "cached_forEachNode__field1_", Node.class), InlineSupport.LongField.create(CachedData.lookup_(), "cached_forEachNode__field2_"), InlineSupport.IntField.create(CachedData.lookup_(), "cached_forEachNode__field3_")));
                this.cached_lenNode_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, CACHED__HASHING_STORAGE_TO_KEYWORDS_CACHED_STATE_0_UPDATER.subUpdater(11, 4), InlineSupport.ReferenceField.create(CachedData.lookup_(), "cached_lenNode__field1_", Node.class)));
                this.cached_lenProfile_ = InlinedIntValueProfile.inline(InlineSupport.InlineTarget.create(InlinedIntValueProfile.class, CACHED__HASHING_STORAGE_TO_KEYWORDS_CACHED_STATE_0_UPDATER.subUpdater(15, 2), InlineSupport.IntField.create(CachedData.lookup_(), "cached_lenProfile__field1_")));
            }

            /**
             * Checks active paths in a fixed order: keywords storage, then empty storage, then the
             * general path; if none accepts the storage it specializes.
             */
            @Override
            public PKeyword [] execute(VirtualFrame frameValue, Node node, HashingStorage storageValue) {
                int state_0 = this.state_0_.get(node);
                if ((state_0 & 0b111) != 0 /* is-active doKeywordsStorage(KeywordsStorage) || doEmptyStorage(EmptyStorage) || doCached(VirtualFrame, Node, HashingStorage, LookupCallableSlotInMRONode, AddKeywordNode, HashingStorageForEach, HashingStorageLen, InlinedIntValueProfile) */) {
                    // The type check is repeated because a bit only says the path was used once,
                    // not that this storage has that type.
                    if ((state_0 & 0b1 /* is-active doKeywordsStorage(KeywordsStorage) */) != 0 && storageValue instanceof KeywordsStorage) {
                        KeywordsStorage keywordsStorage = (KeywordsStorage) storageValue;
                        return doKeywordsStorage(keywordsStorage);
                    }
                    if ((state_0 & 0b10 /* is-active doEmptyStorage(EmptyStorage) */) != 0 && storageValue instanceof EmptyStorage) {
                        EmptyStorage emptyStorage = (EmptyStorage) storageValue;
                        return doEmptyStorage(emptyStorage);
                    }
                    // The general path needs its cache object; a null cache here means the flag
                    // was seen before the cache was stored.
                    if ((state_0 & 0b100 /* is-active doCached(VirtualFrame, Node, HashingStorage, LookupCallableSlotInMRONode, AddKeywordNode, HashingStorageForEach, HashingStorageLen, InlinedIntValueProfile) */) != 0) {
                        CachedData s2_ = this.cached_cache.get(node);
                        if (s2_ != null) {
                            // Keeps doCached from taking a keywords or empty storage even when
                            // only bit 2 is active, so each storage type has one path.
                            if (!isKeywordsStorage(storageValue) && !isEmptyStorage(storageValue)) {
                                return doCached(frameValue, s2_, storageValue, s2_.lookupIter_, s2_.addKeywordNode_, this.cached_forEachNode_, this.cached_lenNode_, this.cached_lenProfile_);
                            }
                        }
                    }
                }
                // A new storage type is about to be enabled, so compiled code built for the old
                // state is dropped.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, node, storageValue);
            }

            /**
             * Chooses the first matching path, sets its flag and runs it; the order matches the
             * fast path in execute.
             */
            private PKeyword [] executeAndSpecialize(VirtualFrame frameValue, Node node, HashingStorage storageValue) {
                int state_0 = this.state_0_.get(node);
                // The keywords and empty paths need no cached nodes, so only their flag bit is
                // set.
                if (storageValue instanceof KeywordsStorage) {
                    KeywordsStorage keywordsStorage = (KeywordsStorage) storageValue;
                    state_0 = state_0 | 0b1 /* add-active doKeywordsStorage(KeywordsStorage) */;
                    this.state_0_.set(node, state_0);
                    return doKeywordsStorage(keywordsStorage);
                }
                if (storageValue instanceof EmptyStorage) {
                    EmptyStorage emptyStorage = (EmptyStorage) storageValue;
                    state_0 = state_0 | 0b10 /* add-active doEmptyStorage(EmptyStorage) */;
                    this.state_0_.set(node, state_0);
                    return doEmptyStorage(emptyStorage);
                }
                // General storages get a fresh CachedData with its iteration lookup and per-entry
                // node; each time this runs, the cache is replaced.
                if (!isKeywordsStorage(storageValue) && !isEmptyStorage(storageValue)) {
                    {
                        // Inserted under the host node so its child nodes get a parent in the
                        // tree.
                        CachedData s2_ = (node.insert(new CachedData()));
                        LookupCallableSlotInMRONode lookupIter__ = (s2_.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Iter)));
                        Objects.requireNonNull(lookupIter__, "Specialization 'doCached(VirtualFrame, Node, HashingStorage, LookupCallableSlotInMRONode, AddKeywordNode, HashingStorageForEach, HashingStorageLen, InlinedIntValueProfile)' cache 'lookupIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.lookupIter_ = lookupIter__;
                        MappingToKeywordsNode.AddKeywordNode addKeywordNode__ = (s2_.insert(AddKeywordNodeGen.create()));
                        Objects.requireNonNull(addKeywordNode__, "Specialization 'doCached(VirtualFrame, Node, HashingStorage, LookupCallableSlotInMRONode, AddKeywordNode, HashingStorageForEach, HashingStorageLen, InlinedIntValueProfile)' cache 'addKeywordNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.addKeywordNode_ = addKeywordNode__;
                        // The fence publishes the fully built cache before the reference and flag
                        // are written, so the fast path never sees a half-built cache.
                        VarHandle.storeStoreFence();
                        this.cached_cache.set(node, s2_);
                        state_0 = state_0 | 0b100 /* add-active doCached(VirtualFrame, Node, HashingStorage, LookupCallableSlotInMRONode, AddKeywordNode, HashingStorageForEach, HashingStorageLen, InlinedIntValueProfile) */;
                        this.state_0_.set(node, state_0);
                        return doCached(frameValue, s2_, storageValue, lookupIter__, addKeywordNode__, this.cached_forEachNode_, this.cached_lenNode_, this.cached_lenProfile_);
                    }
                }
                {
                    // Reached only if the storage passes none of the three guards; the exception
                    // reports the node and the rejected value.
                    Node node1 = null;
                    throw new UnsupportedSpecializationException(this, new Node[] {node1, null}, node, storageValue);
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Stateless form that checks the three paths in the same order on every call, using
         * uncached helpers for the general path.
         */
        @GeneratedBy(MappingToKeywordsNode.HashingStorageToKeywords.class)
        @DenyReplace
        private static final class Uncached extends MappingToKeywordsNode.HashingStorageToKeywords {

            @Override
            public PKeyword [] execute(VirtualFrame frameValue, Node node, HashingStorage storageValue) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The same guard order as the specialized form, so both forms choose the same path
                // for a given storage.
                if (storageValue instanceof KeywordsStorage) {
                    KeywordsStorage keywordsStorage = (KeywordsStorage) storageValue;
                    return doKeywordsStorage(keywordsStorage);
                }
                if (storageValue instanceof EmptyStorage) {
                    EmptyStorage emptyStorage = (EmptyStorage) storageValue;
                    return doEmptyStorage(emptyStorage);
                }
                // Uncached helpers take the place of the per-owner CachedData, so nothing is
                // stored between calls.
                if (!isKeywordsStorage(storageValue) && !isEmptyStorage(storageValue)) {
                    return doCached(frameValue, node, storageValue, LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Iter), AddKeywordNodeGen.getUncached(), HashingStorageNodesFactory.HashingStorageForEachNodeGen.getUncached(), HashingStorageNodesFactory.HashingStorageLenNodeGen.getUncached(), InlinedIntValueProfile.getUncached());
                }
                {
                    {
                        // Thrown when no guard accepts the storage, mirroring the specialized
                        // form.
                        Node node1 = null;
                        throw new UnsupportedSpecializationException(this, new Node[] {node1, null}, node, storageValue);
                    }
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }

        /**
         * The host must supply 3 state bits and one Node reference field for the general path's
         * cache.
         */
        @NeverDefault
        public static MappingToKeywordsNode.HashingStorageToKeywords inline(@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 3) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Returns the shared stateless instance, which is never null.
         */
        @NeverDefault
        public static MappingToKeywordsNode.HashingStorageToKeywords getUncached() {
            return UNCACHED;
        }

        private static final Uncached UNCACHED = new Uncached();

    }
}
