/*
 * Looks up the node's fixed attribute key along the MRO of a class value and caches how that
 * lookup is done, choosing among nine strategies recorded as bits of stateBits. execute tries the
 * active strategies in a fixed order and, on a miss, falls back to executeAndSpecialize, which
 * either builds a new cache entry or moves to a more general strategy and clears the entries it
 * replaces. Built-in class enums, per-class entries guarded by assumptions, MRO-shape entries,
 * MRO-length entries and a generic path each have their own cache chain, and new chain heads are
 * published by compare-and-set. DynamicNodeGen does the same for a key passed at run time, keeping
 * up to two per-key child lookups before turning to a built-in or generic path, and a shared
 * uncached variant decides on every call without caching.
 */
package com.oracle.graal.python.nodes.attributes;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.type.MroShape;
import com.oracle.graal.python.builtins.objects.type.PythonClass;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.graal.python.runtime.sequence.storage.MroSequenceStorage;
import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Chain heads change only by compare-and-set through the updaters below, while stateBits is
 * written afterwards as a plain field.
 */
@GeneratedBy(LookupAttributeInMRONode.class)
public final class LookupAttributeInMRONodeGen extends LookupAttributeInMRONode {

    /**
     * Field handles for compare-and-set on each chain head, used when a new entry is prepended or
     * one entry is removed.
     */
    static final InlineSupport.ReferenceField<LookupPBCTCachedData> LOOKUP_P_B_C_T_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupPBCTCached_cache", LookupPBCTCachedData.class);
    static final InlineSupport.ReferenceField<LookupPBCTCachedMultiData> LOOKUP_P_B_C_T_CACHED_MULTI_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupPBCTCachedMulti_cache", LookupPBCTCachedMultiData.class);
    static final InlineSupport.ReferenceField<LookupPBCTCachedOwnerData> LOOKUP_P_B_C_T_CACHED_OWNER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupPBCTCachedOwner_cache", LookupPBCTCachedOwnerData.class);

    static final InlineSupport.ReferenceField<LookupConstantMROCachedData> LOOKUP_CONSTANT_M_R_O_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupConstantMROCached_cache", LookupConstantMROCachedData.class);
    static final InlineSupport.ReferenceField<LookupConstantMROShapeData> LOOKUP_CONSTANT_M_R_O_SHAPE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupConstantMROShape_cache", LookupConstantMROShapeData.class);
    static final InlineSupport.ReferenceField<LookupConstantMROData> LOOKUP_CONSTANT_M_R_O_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupConstantMRO_cache", LookupConstantMROData.class);
    static final InlineSupport.ReferenceField<LookupCachedLenData> LOOKUP_CACHED_LEN_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupCachedLen_cache", LookupCachedLenData.class);

    /**
     * Resolved once here; each entry that needs the library creates its own dispatched instance
     * with limit 1.
     */
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY_ = LibraryFactory.resolve(DynamicObjectLibrary.class);

    /**
     * Enum constants indexed by ordinal, used to decode the ordinals stored in entry states; the
     * dimensions marker lets compiled code fold reads from the array.
     */
    @CompilationFinal(dimensions = 1) private static final PythonBuiltinClassType[] PYTHON_BUILTIN_CLASS_TYPE_VALUES = (PythonBuiltinClassType[]) DSLSupport.lookupEnumConstants(PythonBuiltinClassType.class);

    /**
     * One bit per strategy: 0 enum value, 1 enum owner, 2 enum generic, 3 enum value filtered by
     * canCache, 4 per class with assumption, 5 per MRO length, 6 generic, 7 per MRO shape, 8 per
     * class with stable MRO.
     */
    @CompilationFinal private int stateBits;

    /**
     * Read node shared by the owner-tracking and generic built-in strategies; it is created once
     * and then reused by both.
     */
    @Child private ReadAttributeFromDynamicObjectNode readAttrNode;

    /**
     * Chain heads for entry types that are plain objects rather than Nodes; they are replaced only
     * through the updaters above.
     */
    @CompilationFinal @UnsafeAccessedField private LookupPBCTCachedData lookupPBCTCached_cache;

    @CompilationFinal @UnsafeAccessedField private LookupPBCTCachedMultiData lookupPBCTCachedMulti_cache;

    @CompilationFinal @UnsafeAccessedField private LookupPBCTCachedOwnerData lookupPBCTCachedOwner_cache;

    @CompilationFinal @UnsafeAccessedField private LookupConstantMROCachedData lookupConstantMROCached_cache;

    /**
     * Node-typed chain heads are held as children, so entries and the nodes they own are adopted
     * into this tree.
     */
    @Child @UnsafeAccessedField private LookupConstantMROShapeData lookupConstantMROShape_cache;

    @Child @UnsafeAccessedField private LookupConstantMROData lookupConstantMRO_cache;

    @Child @UnsafeAccessedField private LookupCachedLenData lookupCachedLen_cache;

    /**
     * Single entry of the generic fallback; unlike the others it has no chain.
     */
    @Child private LookupGenericData lookupGeneric_cache;

    /**
     * The key and skipNonStaticBases are kept by the superclass; the node starts with stateBits 0,
     * so no strategy is active yet.
     */
    private LookupAttributeInMRONodeGen(TruffleString key, boolean skipNonStaticBases) {
        super(key, skipNonStaticBases);
    }

    /**
     * Fast path: walks the chains of the active strategies in a fixed order and returns on the
     * first match; loops are unrolled when compiled.
     */
    @Override
    @ExplodeLoop
    public Object execute(Object arg0Value) {
        int state_0 = stateBits;
        if (state_0 != 0) {
            // Bits 0 to 3 cover the four enum strategies, tried only for a PythonBuiltinClassType;
            // if none returns, control continues to the class-object checks below rather than
            // respecializing at once.
            if ((state_0 & 0b1111) != 0 /* is-active lookupPBCTCached(PythonBuiltinClassType, PythonBuiltinClassType, Object) || lookupPBCTCachedMulti(PythonBuiltinClassType, PythonBuiltinClassType, Object) || lookupPBCTCachedOwner(PythonBuiltinClassType, PythonBuiltinClassType, PythonBuiltinClassType, ReadAttributeFromDynamicObjectNode) || lookupPBCTGeneric(PythonBuiltinClassType, ReadAttributeFromDynamicObjectNode) */
                    && arg0Value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType arg0Value_ = (PythonBuiltinClassType) arg0Value;
                // Each entry stores its enum as ordinal + 1, so the walk decodes it and compares
                // the argument by identity; the first match returns its cached value.
                if ((state_0 & 0b1) != 0 /* is-active lookupPBCTCached(PythonBuiltinClassType, PythonBuiltinClassType, Object) */) {
                    // Entries of this strategy are created only while isSingleContext() is true,
                    // so the guard is asserted here instead of being re-tested.
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    LookupPBCTCachedData s0_ = lookupPBCTCached_cache;
                    while (s0_ != null) {
                        if ((arg0Value_ == decodePythonBuiltinClassType((s0_.lookupPBCTCachedState >>> 0) - 1))) {
                            return lookupPBCTCached(arg0Value_, decodePythonBuiltinClassType((s0_.lookupPBCTCachedState >>> 0) - 1), s0_.cachedValue);
                        }
                        s0_ = s0_.next;
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active lookupPBCTCachedMulti(PythonBuiltinClassType, PythonBuiltinClassType, Object) */) {
                    LookupPBCTCachedMultiData s1_ = lookupPBCTCachedMulti_cache;
                    while (s1_ != null) {
                        if ((arg0Value_ == decodePythonBuiltinClassType((s1_.lookupPBCTCachedMultiState >>> 0) - 1))) {
                            // canCache accepted this value when the entry was made; the assertion
                            // checks that it still does.
                            assert DSLSupport.assertIdempotence(canCache(s1_.cachedValue));
                            return lookupPBCTCachedMulti(arg0Value_, decodePythonBuiltinClassType((s1_.lookupPBCTCachedMultiState >>> 0) - 1), s1_.cachedValue);
                        }
                        s1_ = s1_.next;
                    }
                }
                // Entries record both the enum and the enum that owns the key in its MRO; the read
                // itself goes through the shared readAttrNode.
                if ((state_0 & 0b10) != 0 /* is-active lookupPBCTCachedOwner(PythonBuiltinClassType, PythonBuiltinClassType, PythonBuiltinClassType, ReadAttributeFromDynamicObjectNode) */) {
                    LookupPBCTCachedOwnerData s2_ = lookupPBCTCachedOwner_cache;
                    while (s2_ != null) {
                        // The shared read node is re-read for each entry, and an entry is only
                        // usable once that node is installed.
                        ReadAttributeFromDynamicObjectNode readAttrNode__ = this.readAttrNode;
                        if (readAttrNode__ != null) {
                            // Low 9 bits hold klass ordinal + 1; bits 9 to 17 hold owner ordinal +
                            // 2, where a null owner is stored as 1 and decodes to null. An owner
                            // with ordinal 3 is stored as 5 << 9 = 2560 and decoded as (2560 >>>
                            // 9) - 2 = 3.
                            if ((arg0Value_ == decodePythonBuiltinClassType(((s2_.lookupPBCTCachedOwnerState & 0b1_1111_1111) >>> 0) - 1))) {
                                return lookupPBCTCachedOwner(arg0Value_, decodePythonBuiltinClassType(((s2_.lookupPBCTCachedOwnerState & 0b1_1111_1111) >>> 0) - 1), decodePythonBuiltinClassType(((s2_.lookupPBCTCachedOwnerState & 0b11_1111_1110_0000_0000) >>> 9) - 2), readAttrNode__);
                            }
                        }
                        s2_ = s2_.next;
                    }
                }
                // The generic enum path handles any enum value with no per-value entry; it needs
                // only the shared read node.
                if ((state_0 & 0b100) != 0 /* is-active lookupPBCTGeneric(PythonBuiltinClassType, ReadAttributeFromDynamicObjectNode) */) {
                    ReadAttributeFromDynamicObjectNode readAttrNode__1 = this.readAttrNode;
                    if (readAttrNode__1 != null) {
                        return lookupPBCTGeneric(arg0Value_, readAttrNode__1);
                    }
                }
            }
            // This chain is consulted for any argument type, including enum values that missed
            // above.
            if ((state_0 & 0b10000) != 0 /* is-active lookupConstantMROCached(Object, Object, AttributeAssumptionPair) */) {
                assert DSLSupport.assertIdempotence(isSingleContext());
                LookupConstantMROCachedData s4_ = lookupConstantMROCached_cache;
                while (s4_ != null) {
                    // Validity is tested before the type match for every entry walked, so one
                    // invalidated entry removes itself and forces respecialization even if a later
                    // entry would match.
                    if (!Assumption.isValidAssumption(s4_.cachedAttrInMROInfo.assumption)) {
                        // Compiled code is discarded because the chain it was compiled against is
                        // about to change.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        this.removeLookupConstantMROCached(s4_);
                        // After removal the call re-enters specialization, which may build a new
                        // entry with a fresh assumption.
                        return executeAndSpecialize(arg0Value);
                    }
                    if (isSameType(s4_.cachedKlass, arg0Value)) {
                        assert DSLSupport.assertIdempotence(s4_.cachedAttrInMROInfo != null);
                        return lookupConstantMROCached(arg0Value, s4_.cachedKlass, s4_.cachedAttrInMROInfo);
                    }
                    s4_ = s4_.next;
                }
            }
            // Shape entries exist only for PythonClass arguments and only outside single-context
            // mode; matching compares the class's current MroShape by identity.
            if ((state_0 & 0b10000000) != 0 /* is-active lookupConstantMROShape(Object, MroShape, MroShapeLookupResult) */
                    && arg0Value instanceof PythonClass) {
                PythonClass arg0Value_1 = (PythonClass) arg0Value;
                assert DSLSupport.assertIdempotence(!isSingleContext());
                LookupConstantMROShapeData s5_ = lookupConstantMROShape_cache;
                while (s5_ != null) {
                    assert DSLSupport.assertIdempotence(s5_.cachedMroShape != null);
                    if ((arg0Value_1.getMroShape() == s5_.cachedMroShape)) {
                        return lookupConstantMROShape(arg0Value_1, s5_.cachedMroShape, s5_.lookupResult);
                    }
                    s5_ = s5_.next;
                }
            }
            // Mask 0b1_0110_0000 tests bits 5, 6 and 8 together, so the three MRO-walking
            // strategies cost one check when none of them is active.
            if ((state_0 & 0b1_0110_0000) != 0 /* is-active lookupConstantMRO(Object, Object, MroSequenceStorage, Assumption, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[]) || lookupCachedLen(Object, MroSequenceStorage, int, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[]) || lookupGeneric(Object, DynamicObjectLibrary, ReadAttributeFromObjectNode) */) {
                if ((state_0 & 0b1_0000_0000) != 0 /* is-active lookupConstantMRO(Object, Object, MroSequenceStorage, Assumption, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[]) */) {
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    LookupConstantMROData s6_ = lookupConstantMRO_cache;
                    while (s6_ != null) {
                        // Same invalidation rule as the per-class chain above, but keyed on the
                        // MRO's lookup-stable assumption.
                        if (!Assumption.isValidAssumption(s6_.lookupStable)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            this.removeLookupConstantMRO(s6_);
                            return executeAndSpecialize(arg0Value);
                        }
                        if (isSameType(s6_.cachedKlass, arg0Value)) {
                            // Entries are only created for MROs shorter than 32 entries.
                            assert DSLSupport.assertIdempotence(s6_.mroLength < 32);
                            return lookupConstantMRO(arg0Value, s6_.cachedKlass, s6_.mro, s6_.lookupStable, s6_.mroLength, s6_.dylib, s6_.readAttrNodes);
                        }
                        s6_ = s6_.next;
                    }
                }
                // Length entries match any class whose MRO has the cached length, whichever class
                // it is; the MRO is fetched again for each entry walked.
                if ((state_0 & 0b10_0000) != 0 /* is-active lookupCachedLen(Object, MroSequenceStorage, int, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[]) */) {
                    LookupCachedLenData s7_ = lookupCachedLen_cache;
                    while (s7_ != null) {
                        MroSequenceStorage mro__ = getMro(arg0Value);
                        int mroLength__ = mro__.length();
                        // A class whose MRO length matches no entry leaves the fast path.
                        if ((mroLength__ == s7_.cachedMroLength)) {
                            assert DSLSupport.assertIdempotence(s7_.cachedMroLength < 32);
                            return lookupCachedLen(arg0Value, mro__, mroLength__, s7_.cachedMroLength, s7_.dylib, s7_.readAttrNodes);
                        }
                        s7_ = s7_.next;
                    }
                }
                // The generic path is the last resort and no later step clears its bit; its data
                // node is published after a store-store fence, so a non-null reference implies its
                // children are set.
                if ((state_0 & 0b100_0000) != 0 /* is-active lookupGeneric(Object, DynamicObjectLibrary, ReadAttributeFromObjectNode) */) {
                    LookupGenericData s8_ = this.lookupGeneric_cache;
                    if (s8_ != null) {
                        return lookupGeneric(arg0Value, s8_.dylib, s8_.readAttrNode);
                    }
                }
            }
        }
        // Nothing matched, or no strategy is active yet (stateBits == 0): drop compiled code and
        // choose a strategy in the interpreter.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0Value);
    }

    /**
     * Tries strategies from most to least specific; each block is skipped once a more general
     * strategy that replaces it is active, so active bits only move toward the generic ones. Every
     * path returns a value, and the finally block reports a move to the generic path.
     */
    private Object executeAndSpecialize(Object arg0Value) {
        int state_0 = stateBits;
        // Kept to compare against the final stateBits in the finally block.
        int oldState_ = state_0;
        try {
            // Enum arguments never reach the class-object strategies here, because this block
            // always returns, at worst through lookupPBCTGeneric.
            if (arg0Value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType arg0Value_ = (PythonBuiltinClassType) arg0Value;
                // Mask 0b110 is the owner and generic enum bits; once either is active, no new
                // per-value entries are added.
                if ((state_0 & 0b110) == 0 /* is-not-active lookupPBCTCachedOwner(PythonBuiltinClassType, PythonBuiltinClassType, PythonBuiltinClassType, ReadAttributeFromDynamicObjectNode), lookupPBCTGeneric(PythonBuiltinClassType, ReadAttributeFromDynamicObjectNode) */
                        && isSingleContext()) {
                    // The loop restarts only when another thread replaced the chain head between
                    // the read and the compare-and-set.
                    while (true) {
                        int count0_ = 0;
                        // Volatile read of the head, so the count and the compare-and-set work on
                        // the same snapshot.
                        LookupPBCTCachedData s0_ = (LookupPBCTCachedData) LOOKUP_P_B_C_T_CACHED_CACHE_UPDATER.getVolatile(this);
                        LookupPBCTCachedData s0_original = s0_;
                        while (s0_ != null) {
                            if (arg0Value_ == decodePythonBuiltinClassType((s0_.lookupPBCTCachedState >>> 0) - 1)) {
                                break;
                            }
                            s0_ = s0_.next;
                            count0_++;
                        }
                        if (s0_ == null) {
                            // A chain is capped at the configured inline-cache depth; at the cap
                            // s0_ stays null and control falls to the next strategy.
                            if (count0_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth())) {
                                s0_ = new LookupPBCTCachedData(s0_original);
                                // Stores ordinal + 1 so that zero means unset; an enum with
                                // ordinal 7 gives state 8, which decodes back to index 7.
                                s0_.lookupPBCTCachedState |= (arg0Value_.ordinal() + 1) << 0;
                                // The attribute is resolved once against the decoded enum and
                                // returned on every later call with that enum.
                                s0_.cachedValue = findAttr(this.getContext(), decodePythonBuiltinClassType((s0_.lookupPBCTCachedState >>> 0) - 1), this.key);
                                // The new entry points at the snapshot head, so it is prepended
                                // only if the head is unchanged; otherwise it is dropped and the
                                // scan repeats.
                                if (!LOOKUP_P_B_C_T_CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                // stateBits is updated only after the compare-and-set has
                                // succeeded.
                                state_0 = state_0 | 0b1 /* add-active lookupPBCTCached(PythonBuiltinClassType, PythonBuiltinClassType, Object) */;
                                this.stateBits = state_0;
                            }
                        }
                        if (s0_ != null) {
                            return lookupPBCTCached(arg0Value_, decodePythonBuiltinClassType((s0_.lookupPBCTCachedState >>> 0) - 1), s0_.cachedValue);
                        }
                        break;
                    }
                }
                // Unlike the block above this one does not require single-context mode, but it
                // stores only values accepted by canCache.
                if ((state_0 & 0b110) == 0 /* is-not-active lookupPBCTCachedOwner(PythonBuiltinClassType, PythonBuiltinClassType, PythonBuiltinClassType, ReadAttributeFromDynamicObjectNode), lookupPBCTGeneric(PythonBuiltinClassType, ReadAttributeFromDynamicObjectNode) */) {
                    while (true) {
                        int count1_ = 0;
                        LookupPBCTCachedMultiData s1_ = (LookupPBCTCachedMultiData) LOOKUP_P_B_C_T_CACHED_MULTI_CACHE_UPDATER.getVolatile(this);
                        LookupPBCTCachedMultiData s1_original = s1_;
                        while (s1_ != null) {
                            if (arg0Value_ == decodePythonBuiltinClassType((s1_.lookupPBCTCachedMultiState >>> 0) - 1)) {
                                assert DSLSupport.assertIdempotence(canCache(s1_.cachedValue));
                                break;
                            }
                            s1_ = s1_.next;
                            count1_++;
                        }
                        if (s1_ == null) {
                            PythonBuiltinClassType cachedKlass__1 = arg0Value_;
                            // The attribute is resolved before the cap is checked; a rejected
                            // value or a full chain leaves no entry and falls through to the owner
                            // strategy.
                            Object cachedValue__1 = findAttr(this.getContext(), cachedKlass__1, this.key);
                            if (canCache(cachedValue__1)) {
                                if (count1_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth())) {
                                    s1_ = new LookupPBCTCachedMultiData(s1_original);
                                    s1_.lookupPBCTCachedMultiState |= (cachedKlass__1.ordinal() + 1) << 0;
                                    s1_.cachedValue = cachedValue__1;
                                    if (!LOOKUP_P_B_C_T_CACHED_MULTI_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    state_0 = state_0 | 0b1000 /* add-active lookupPBCTCachedMulti(PythonBuiltinClassType, PythonBuiltinClassType, Object) */;
                                    this.stateBits = state_0;
                                }
                            }
                        }
                        if (s1_ != null) {
                            return lookupPBCTCachedMulti(arg0Value_, decodePythonBuiltinClassType((s1_.lookupPBCTCachedMultiState >>> 0) - 1), s1_.cachedValue);
                        }
                        break;
                    }
                }
                // Blocked only by the generic enum strategy; installing an owner entry replaces
                // both value-caching strategies.
                if ((state_0 & 0b100) == 0 /* is-not-active lookupPBCTGeneric(PythonBuiltinClassType, ReadAttributeFromDynamicObjectNode) */) {
                    while (true) {
                        int count2_ = 0;
                        LookupPBCTCachedOwnerData s2_ = (LookupPBCTCachedOwnerData) LOOKUP_P_B_C_T_CACHED_OWNER_CACHE_UPDATER.getVolatile(this);
                        LookupPBCTCachedOwnerData s2_original = s2_;
                        while (s2_ != null) {
                            ReadAttributeFromDynamicObjectNode readAttrNode__ = this.readAttrNode;
                            if (readAttrNode__ != null) {
                                if (arg0Value_ == decodePythonBuiltinClassType(((s2_.lookupPBCTCachedOwnerState & 0b1_1111_1111) >>> 0) - 1)) {
                                    break;
                                }
                            }
                            s2_ = s2_.next;
                            count2_++;
                        }
                        if (s2_ == null) {
                            PythonBuiltinClassType cachedKlass__2 = arg0Value_;
                            if (count2_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth())) {
                                // The owner may be null; encodePythonBuiltinClassType maps that to
                                // -1, which the +2 offset turns into 1.
                                PythonBuiltinClassType cachedLookupOwner = findOwnerInMro(this.getContext(), cachedKlass__2, this.key);
                                s2_ = new LookupPBCTCachedOwnerData(s2_original);
                                s2_.lookupPBCTCachedOwnerState |= (cachedKlass__2.ordinal() + 1) << 0;
                                // Owner field is (ordinal + 2) << 9, or 1 << 9 = 512 for a null
                                // owner.
                                s2_.lookupPBCTCachedOwnerState |= (encodePythonBuiltinClassType(cachedLookupOwner) + 2) << 9;
                                ReadAttributeFromDynamicObjectNode readAttrNode__1_ = this.readAttrNode;
                                // The shared read node is created on first need; a null result is
                                // rejected because null marks the field as uninitialized.
                                if (readAttrNode__1_ == null) {
                                    readAttrNode__1_ = this.insert(ReadAttributeFromDynamicObjectNode.create());
                                    if (readAttrNode__1_ == null) {
                                        throw new IllegalStateException("Specialization 'lookupPBCTCachedOwner(PythonBuiltinClassType, PythonBuiltinClassType, PythonBuiltinClassType, ReadAttributeFromDynamicObjectNode)' contains a shared cache with name 'readAttrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                // Installed before the compare-and-set, so a retried loop finds it
                                // already set.
                                if (this.readAttrNode == null) {
                                    this.readAttrNode = readAttrNode__1_;
                                }
                                if (!LOOKUP_P_B_C_T_CACHED_OWNER_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                // Value-caching enum entries are dropped once owner entries exist;
                                // mask 0xfffffff6 clears bits 0 and 3.
                                this.lookupPBCTCached_cache = null;
                                this.lookupPBCTCachedMulti_cache = null;
                                state_0 = state_0 & 0xfffffff6 /* remove-active lookupPBCTCached(PythonBuiltinClassType, PythonBuiltinClassType, Object), lookupPBCTCachedMulti(PythonBuiltinClassType, PythonBuiltinClassType, Object) */;
                                state_0 = state_0 | 0b10 /* add-active lookupPBCTCachedOwner(PythonBuiltinClassType, PythonBuiltinClassType, PythonBuiltinClassType, ReadAttributeFromDynamicObjectNode) */;
                                this.stateBits = state_0;
                            }
                        }
                        if (s2_ != null) {
                            return lookupPBCTCachedOwner(arg0Value_, decodePythonBuiltinClassType(((s2_.lookupPBCTCachedOwnerState & 0b1_1111_1111) >>> 0) - 1), decodePythonBuiltinClassType(((s2_.lookupPBCTCachedOwnerState & 0b11_1111_1110_0000_0000) >>> 9) - 2), this.readAttrNode);
                        }
                        break;
                    }
                }
                // Generic enum path, reached when every enum strategy above was blocked, found no
                // match or was full.
                ReadAttributeFromDynamicObjectNode readAttrNode__2_ = this.readAttrNode;
                if (readAttrNode__2_ == null) {
                    readAttrNode__2_ = this.insert(ReadAttributeFromDynamicObjectNode.create());
                    if (readAttrNode__2_ == null) {
                        throw new IllegalStateException("Specialization 'lookupPBCTGeneric(PythonBuiltinClassType, ReadAttributeFromDynamicObjectNode)' contains a shared cache with name 'readAttrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.readAttrNode == null) {
                    // The fence orders the node's construction before its publication in
                    // readAttrNode.
                    VarHandle.storeStoreFence();
                    this.readAttrNode = readAttrNode__2_;
                }
                // All per-enum chains are cleared; 0xfffffff4 clears bits 0, 1 and 3, leaving bit
                // 2 as the only enum strategy.
                this.lookupPBCTCached_cache = null;
                this.lookupPBCTCachedMulti_cache = null;
                this.lookupPBCTCachedOwner_cache = null;
                state_0 = state_0 & 0xfffffff4 /* remove-active lookupPBCTCached(PythonBuiltinClassType, PythonBuiltinClassType, Object), lookupPBCTCachedMulti(PythonBuiltinClassType, PythonBuiltinClassType, Object), lookupPBCTCachedOwner(PythonBuiltinClassType, PythonBuiltinClassType, PythonBuiltinClassType, ReadAttributeFromDynamicObjectNode) */;
                state_0 = state_0 | 0b100 /* add-active lookupPBCTGeneric(PythonBuiltinClassType, ReadAttributeFromDynamicObjectNode) */;
                this.stateBits = state_0;
                return lookupPBCTGeneric(arg0Value_, readAttrNode__2_);
            }
            // Per-class entries are made only in single-context mode and only while neither the
            // length-keyed nor the generic strategy is active.
            if ((state_0 & 0b1100000) == 0 /* is-not-active lookupCachedLen(Object, MroSequenceStorage, int, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[]), lookupGeneric(Object, DynamicObjectLibrary, ReadAttributeFromObjectNode) */
                    && isSingleContext()) {
                while (true) {
                    int count4_ = 0;
                    LookupConstantMROCachedData s4_ = (LookupConstantMROCachedData) LOOKUP_CONSTANT_M_R_O_CACHED_CACHE_UPDATER.getVolatile(this);
                    LookupConstantMROCachedData s4_original = s4_;
                    // A matching entry is reused only if its assumption is still valid; an invalid
                    // match is skipped and still counts toward the cap.
                    while (s4_ != null) {
                        if (isSameType(s4_.cachedKlass, arg0Value)) {
                            assert DSLSupport.assertIdempotence(s4_.cachedAttrInMROInfo != null);
                            if (Assumption.isValidAssumption(s4_.cachedAttrInMROInfo.assumption)) {
                                break;
                            }
                        }
                        s4_ = s4_.next;
                        count4_++;
                    }
                    if (s4_ == null) {
                        Object cachedKlass__3 = arg0Value;
                        if (isSameType(cachedKlass__3, arg0Value)) {
                            // A null result from findAttrAndAssumptionInMRO, an assumption that is
                            // already invalid, or a full chain all leave no entry and move on.
                            AttributeAssumptionPair cachedAttrInMROInfo__ = findAttrAndAssumptionInMRO(cachedKlass__3);
                            if (cachedAttrInMROInfo__ != null) {
                                Assumption assumption__ = cachedAttrInMROInfo__.assumption;
                                if (Assumption.isValidAssumption(assumption__)) {
                                    if (count4_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth())) {
                                        s4_ = new LookupConstantMROCachedData(s4_original);
                                        s4_.cachedKlass = cachedKlass__3;
                                        s4_.cachedAttrInMROInfo = cachedAttrInMROInfo__;
                                        if (!LOOKUP_CONSTANT_M_R_O_CACHED_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                            continue;
                                        }
                                        state_0 = state_0 | 0b10000 /* add-active lookupConstantMROCached(Object, Object, AttributeAssumptionPair) */;
                                        this.stateBits = state_0;
                                    }
                                }
                            }
                        }
                    }
                    if (s4_ != null) {
                        return lookupConstantMROCached(arg0Value, s4_.cachedKlass, s4_.cachedAttrInMROInfo);
                    }
                    break;
                }
            }
            // Shape entries are considered only while no MRO-walking strategy (bits 5, 6, 8) is
            // active and only for PythonClass arguments.
            if ((state_0 & 0b1_0110_0000) == 0 /* is-not-active lookupConstantMRO(Object, Object, MroSequenceStorage, Assumption, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[]), lookupCachedLen(Object, MroSequenceStorage, int, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[]), lookupGeneric(Object, DynamicObjectLibrary, ReadAttributeFromObjectNode) */
                    && arg0Value instanceof PythonClass) {
                PythonClass arg0Value_1 = (PythonClass) arg0Value;
                // Shape caching applies only outside single-context mode; in single-context mode
                // the class-keyed entries are used instead.
                if (!isSingleContext()) {
                    while (true) {
                        int count5_ = 0;
                        LookupConstantMROShapeData s5_ = (LookupConstantMROShapeData) LOOKUP_CONSTANT_M_R_O_SHAPE_CACHE_UPDATER.getVolatile(this);
                        LookupConstantMROShapeData s5_original = s5_;
                        while (s5_ != null) {
                            assert DSLSupport.assertIdempotence(s5_.cachedMroShape != null);
                            if ((arg0Value_1.getMroShape() == s5_.cachedMroShape)) {
                                break;
                            }
                            s5_ = s5_.next;
                            count5_++;
                        }
                        if (s5_ == null) {
                            MroShape cachedMroShape__ = arg0Value_1.getMroShape();
                            // A class with no MroShape cannot use this strategy and falls through.
                            if (cachedMroShape__ != null) {
                                if (arg0Value_1.getMroShape() == cachedMroShape__) {
                                    if (count5_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth())) {
                                        // The entry is a Node, so it is adopted into the tree
                                        // before its lookup-result child is inserted under it.
                                        s5_ = this.insert(new LookupConstantMROShapeData(s5_original));
                                        s5_.cachedMroShape = cachedMroShape__;
                                        // The lookup result is computed once for the shape; later
                                        // calls with any class of the same shape reuse it.
                                        s5_.lookupResult = s5_.insert(lookupInMroShape(cachedMroShape__, arg0Value_1));
                                        if (!LOOKUP_CONSTANT_M_R_O_SHAPE_CACHE_UPDATER.compareAndSet(this, s5_original, s5_)) {
                                            continue;
                                        }
                                        state_0 = state_0 | 0b10000000 /* add-active lookupConstantMROShape(Object, MroShape, MroShapeLookupResult) */;
                                        this.stateBits = state_0;
                                    }
                                }
                            }
                        }
                        if (s5_ != null) {
                            return lookupConstantMROShape(arg0Value_1, s5_.cachedMroShape, s5_.lookupResult);
                        }
                        break;
                    }
                }
            }
            // Class-keyed MRO caching requires single-context mode and a stable MRO shorter than
            // 32 entries.
            if ((state_0 & 0b1100000) == 0 /* is-not-active lookupCachedLen(Object, MroSequenceStorage, int, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[]), lookupGeneric(Object, DynamicObjectLibrary, ReadAttributeFromObjectNode) */
                    && isSingleContext()) {
                while (true) {
                    int count6_ = 0;
                    LookupConstantMROData s6_ = (LookupConstantMROData) LOOKUP_CONSTANT_M_R_O_CACHE_UPDATER.getVolatile(this);
                    LookupConstantMROData s6_original = s6_;
                    while (s6_ != null) {
                        if (isSameType(s6_.cachedKlass, arg0Value)) {
                            assert DSLSupport.assertIdempotence(s6_.mroLength < 32);
                            if (Assumption.isValidAssumption(s6_.lookupStable)) {
                                break;
                            }
                        }
                        s6_ = s6_.next;
                        count6_++;
                    }
                    if (s6_ == null) {
                        Object cachedKlass__4 = arg0Value;
                        if (isSameType(cachedKlass__4, arg0Value)) {
                            MroSequenceStorage mro__ = getMro(cachedKlass__4);
                            int mroLength__ = mro__.length();
                            // Longer MROs get no entry here; the length-keyed strategy below
                            // applies the same limit.
                            if (mroLength__ < 32) {
                                Assumption lookupStable__ = mro__.getLookupStableAssumption();
                                if (Assumption.isValidAssumption(lookupStable__)) {
                                    if (count6_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth())) {
                                        s6_ = this.insert(new LookupConstantMROData(s6_original));
                                        s6_.cachedKlass = cachedKlass__4;
                                        s6_.mro = mro__;
                                        s6_.lookupStable = lookupStable__;
                                        s6_.mroLength = mroLength__;
                                        // Each entry gets its own dispatched library with limit 1.
                                        s6_.dylib = (DynamicObjectLibrary) s6_.insert((DYNAMIC_OBJECT_LIBRARY_.createDispatched(1)));
                                        Objects.requireNonNull(s6_.dylib, "Specialization 'lookupConstantMRO(Object, Object, MroSequenceStorage, Assumption, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[])' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        // The read-node array comes from
                                        // LookupAttributeInMRONode.create with the MRO length and
                                        // is held as children of the entry.
                                        s6_.readAttrNodes = s6_.insert(LookupAttributeInMRONode.create(mroLength__));
                                        Objects.requireNonNull(s6_.readAttrNodes, "Specialization 'lookupConstantMRO(Object, Object, MroSequenceStorage, Assumption, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[])' cache 'readAttrNodes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        if (!LOOKUP_CONSTANT_M_R_O_CACHE_UPDATER.compareAndSet(this, s6_original, s6_)) {
                                            continue;
                                        }
                                        // Installing a class-keyed entry drops all shape entries;
                                        // 0xffffff7f clears bit 7.
                                        this.lookupConstantMROShape_cache = null;
                                        state_0 = state_0 & 0xffffff7f /* remove-active lookupConstantMROShape(Object, MroShape, MroShapeLookupResult) */;
                                        state_0 = state_0 | 0b1_0000_0000 /* add-active lookupConstantMRO(Object, Object, MroSequenceStorage, Assumption, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[]) */;
                                        this.stateBits = state_0;
                                    }
                                }
                            }
                        }
                    }
                    if (s6_ != null) {
                        return lookupConstantMRO(arg0Value, s6_.cachedKlass, s6_.mro, s6_.lookupStable, s6_.mroLength, s6_.dylib, s6_.readAttrNodes);
                    }
                    break;
                }
            }
            // Declared outside the loop so that the MRO read while matching is the one passed to
            // lookupCachedLen on return.
            MroSequenceStorage mro__1 = null;
            int mroLength__1 = 0;
            if ((state_0 & 0b1000000) == 0 /* is-not-active lookupGeneric(Object, DynamicObjectLibrary, ReadAttributeFromObjectNode) */) {
                while (true) {
                    int count7_ = 0;
                    LookupCachedLenData s7_ = (LookupCachedLenData) LOOKUP_CACHED_LEN_CACHE_UPDATER.getVolatile(this);
                    LookupCachedLenData s7_original = s7_;
                    while (s7_ != null) {
                        // Each entry compares only the MRO length; two unrelated classes whose
                        // MROs both have five entries share one entry.
                        mro__1 = getMro(arg0Value);
                        mroLength__1 = mro__1.length();
                        if ((mroLength__1 == s7_.cachedMroLength)) {
                            assert DSLSupport.assertIdempotence(s7_.cachedMroLength < 32);
                            break;
                        }
                        s7_ = s7_.next;
                        count7_++;
                    }
                    // On a miss the MRO is read again and its length becomes the key; lengths of
                    // 32 or more get no entry.
                    if (s7_ == null) {
                        mro__1 = getMro(arg0Value);
                        mroLength__1 = mro__1.length();
                        int cachedMroLength__ = mro__1.length();
                        if (mroLength__1 == cachedMroLength__) {
                            if (cachedMroLength__ < 32) {
                                if (count7_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth())) {
                                    s7_ = this.insert(new LookupCachedLenData(s7_original));
                                    s7_.cachedMroLength = cachedMroLength__;
                                    s7_.dylib = (DynamicObjectLibrary) s7_.insert((DYNAMIC_OBJECT_LIBRARY_.createDispatched(1)));
                                    Objects.requireNonNull(s7_.dylib, "Specialization 'lookupCachedLen(Object, MroSequenceStorage, int, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[])' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s7_.readAttrNodes = s7_.insert(LookupAttributeInMRONode.create(cachedMroLength__));
                                    Objects.requireNonNull(s7_.readAttrNodes, "Specialization 'lookupCachedLen(Object, MroSequenceStorage, int, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[])' cache 'readAttrNodes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    if (!LOOKUP_CACHED_LEN_CACHE_UPDATER.compareAndSet(this, s7_original, s7_)) {
                                        continue;
                                    }
                                    // Length entries replace the per-class, shape and class-keyed
                                    // MRO entries; 0xfffffe6f clears bits 4, 7 and 8.
                                    this.lookupConstantMROCached_cache = null;
                                    this.lookupConstantMROShape_cache = null;
                                    this.lookupConstantMRO_cache = null;
                                    state_0 = state_0 & 0xfffffe6f /* remove-active lookupConstantMROCached(Object, Object, AttributeAssumptionPair), lookupConstantMROShape(Object, MroShape, MroShapeLookupResult), lookupConstantMRO(Object, Object, MroSequenceStorage, Assumption, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[]) */;
                                    state_0 = state_0 | 0b10_0000 /* add-active lookupCachedLen(Object, MroSequenceStorage, int, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[]) */;
                                    this.stateBits = state_0;
                                }
                            }
                        }
                    }
                    if (s7_ != null) {
                        return lookupCachedLen(arg0Value, mro__1, mroLength__1, s7_.cachedMroLength, s7_.dylib, s7_.readAttrNodes);
                    }
                    break;
                }
            }
            // Generic fallback: no cap and no guard, so any argument type is accepted.
            LookupGenericData s8_2 = this.insert(new LookupGenericData());
            s8_2.dylib = (DynamicObjectLibrary) s8_2.insert((DYNAMIC_OBJECT_LIBRARY_.createDispatched(1)));
            Objects.requireNonNull(s8_2.dylib, "Specialization 'lookupGeneric(Object, DynamicObjectLibrary, ReadAttributeFromObjectNode)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s8_2.readAttrNode = s8_2.insert(ReadAttributeFromObjectNode.createForceType());
            Objects.requireNonNull(s8_2.readAttrNode, "Specialization 'lookupGeneric(Object, DynamicObjectLibrary, ReadAttributeFromObjectNode)' cache 'readAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the stores into s8_2 before the reference is published, since execute reads
            // lookupGeneric_cache without synchronization.
            VarHandle.storeStoreFence();
            this.lookupGeneric_cache = s8_2;
            // Every class-object chain is dropped; 0xfffffe4f clears bits 4, 5, 7 and 8, so bit 6
            // is the only one left among them.
            this.lookupConstantMROCached_cache = null;
            this.lookupConstantMROShape_cache = null;
            this.lookupConstantMRO_cache = null;
            this.lookupCachedLen_cache = null;
            state_0 = state_0 & 0xfffffe4f /* remove-active lookupConstantMROCached(Object, Object, AttributeAssumptionPair), lookupConstantMROShape(Object, MroShape, MroShapeLookupResult), lookupConstantMRO(Object, Object, MroSequenceStorage, Assumption, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[]), lookupCachedLen(Object, MroSequenceStorage, int, int, DynamicObjectLibrary, ReadAttributeFromObjectNode[]) */;
            state_0 = state_0 | 0b100_0000 /* add-active lookupGeneric(Object, DynamicObjectLibrary, ReadAttributeFromObjectNode) */;
            this.stateBits = state_0;
            return lookupGeneric(arg0Value, s8_2.dylib, s8_2.readAttrNode);
        } finally {
            // A first specialization from state 0 is not reported; only later transitions are
            // checked.
            if (oldState_ != 0) {
                checkForPolymorphicSpecialize(oldState_);
            }
        }
    }

    /**
     * Reports when this specialization turned on the generic strategy (bit 6) that was off before
     * it started.
     */
    private void checkForPolymorphicSpecialize(int oldState_) {
        if ((oldState_ & 0b100_0000) == 0 /* is-not-active lookupGeneric(Object, DynamicObjectLibrary, ReadAttributeFromObjectNode) */ && (stateBits & 0b100_0000) != 0 /* is-active lookupGeneric(Object, DynamicObjectLibrary, ReadAttributeFromObjectNode) */) {
            reportPolymorphicSpecialize();
        }
    }

    /**
     * UNINITIALIZED when no bit is set; MONOMORPHIC when exactly one bit is set and no chain holds
     * more than one entry; otherwise POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = stateBits;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so it is zero only when one bit is set: for
            // 0b100, 4 & 3 == 0, while 0b101 gives 4.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                LookupPBCTCachedData lookupPBCTCached_cache_ = this.lookupPBCTCached_cache;
                LookupPBCTCachedMultiData lookupPBCTCachedMulti_cache_ = this.lookupPBCTCachedMulti_cache;
                LookupPBCTCachedOwnerData lookupPBCTCachedOwner_cache_ = this.lookupPBCTCachedOwner_cache;
                LookupConstantMROCachedData lookupConstantMROCached_cache_ = this.lookupConstantMROCached_cache;
                LookupConstantMROShapeData lookupConstantMROShape_cache_ = this.lookupConstantMROShape_cache;
                LookupConstantMROData lookupConstantMRO_cache_ = this.lookupConstantMRO_cache;
                LookupCachedLenData lookupCachedLen_cache_ = this.lookupCachedLen_cache;
                // Every chain is checked whether or not its bit is set; any chain with a second
                // entry makes the result POLYMORPHIC.
                if ((lookupPBCTCached_cache_ == null || lookupPBCTCached_cache_.next == null) && (lookupPBCTCachedMulti_cache_ == null || lookupPBCTCachedMulti_cache_.next == null)
                                && (lookupPBCTCachedOwner_cache_ == null || lookupPBCTCachedOwner_cache_.next == null) && (lookupConstantMROCached_cache_ == null || lookupConstantMROCached_cache_.next == null)
                                && (lookupConstantMROShape_cache_ == null || lookupConstantMROShape_cache_.next == null) && (lookupConstantMRO_cache_ == null || lookupConstantMRO_cache_.next == null)
                                && (lookupCachedLen_cache_ == null || lookupCachedLen_cache_.next == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Removes one entry from the per-class chain by publishing a new head through compare-and-set;
     * entries are immutable, so those before the removed one are copied and the tail after it is
     * shared.
     */
    void removeLookupConstantMROCached(LookupConstantMROCachedData remove) {
        LookupConstantMROCachedData removeChild = null;
        LookupConstantMROCachedData prev = null;
        LookupConstantMROCachedData original = this.lookupConstantMROCached_cache;
        LookupConstantMROCachedData curr = original;
        while (curr != null) {
            if (curr == remove) {
                // Removing the head just promotes its successor.
                if (prev == null) {
                    removeChild = curr.next;
                } else {
                    // For a chain A -> B -> C, removing B yields a copy A' -> C.
                    removeChild = original.remove(remove);
                }
                break;
            }
            prev = curr;
            curr = curr.next;
        }
        // If the entry was not found nothing is written; if the head changed meanwhile, the whole
        // removal is retried on the new chain.
        if (curr != null && !LOOKUP_CONSTANT_M_R_O_CACHED_CACHE_UPDATER.compareAndSet(this, original, removeChild)) {
            removeLookupConstantMROCached(remove);
        }
    }

    /**
     * Same scheme for class-keyed MRO entries, except that the copies are Nodes and are inserted
     * into the tree.
     */
    void removeLookupConstantMRO(LookupConstantMROData remove) {
        LookupConstantMROData removeChild = null;
        LookupConstantMROData prev = null;
        LookupConstantMROData original = this.lookupConstantMRO_cache;
        LookupConstantMROData curr = original;
        while (curr != null) {
            if (curr == remove) {
                if (prev == null) {
                    removeChild = curr.next;
                } else {
                    removeChild = original.remove(this, remove);
                }
                break;
            }
            prev = curr;
            curr = curr.next;
        }
        if (curr != null && !LOOKUP_CONSTANT_M_R_O_CACHE_UPDATER.compareAndSet(this, original, removeChild)) {
            removeLookupConstantMRO(remove);
        }
    }

    /**
     * Factory for a lookup of the given key; each call returns a new node with no strategy active.
     */
    @NeverDefault
    public static LookupAttributeInMRONode create(TruffleString key, boolean skipNonStaticBases) {
        return new LookupAttributeInMRONodeGen(key, skipNonStaticBases);
    }

    /**
     * Undoes the offsets used in the state fields; a negative index means no value and yields
     * null.
     */
    private static PythonBuiltinClassType decodePythonBuiltinClassType(int state) {
        if (state >= 0) {
            return PYTHON_BUILTIN_CLASS_TYPE_VALUES[state];
        } else {
            return null;
        }
    }

    /**
     * Null maps to -1, so with the +2 offset of the owner field it still has a non-zero code.
     */
    private static int encodePythonBuiltinClassType(PythonBuiltinClassType e) {
        if (e != null) {
            return e.ordinal();
        } else {
            return -1;
        }
    }

    /**
     * Entry of the per-enum value chain; a plain object rather than a Node because it holds no
     * children.
     */
    @GeneratedBy(LookupAttributeInMRONode.class)
    @DenyReplace
    private static final class LookupPBCTCachedData implements SpecializationDataNode {

        /**
         * Immutable link to the next-older entry; new entries are always prepended.
         */
        @CompilationFinal final LookupPBCTCachedData next;
        /**
         * Enum ordinal + 1; zero only before the entry is filled in.
         */
        @CompilationFinal private int lookupPBCTCachedState;
        @CompilationFinal Object cachedValue;

        LookupPBCTCachedData(LookupPBCTCachedData next) {
            this.next = next;
        }

    }

    /**
     * Same layout as the per-enum value chain, but only values accepted by canCache are stored.
     */
    @GeneratedBy(LookupAttributeInMRONode.class)
    @DenyReplace
    private static final class LookupPBCTCachedMultiData implements SpecializationDataNode {

        @CompilationFinal final LookupPBCTCachedMultiData next;
        @CompilationFinal private int lookupPBCTCachedMultiState;
        @CompilationFinal Object cachedValue;

        LookupPBCTCachedMultiData(LookupPBCTCachedMultiData next) {
            this.next = next;
        }

    }

    /**
     * Entry keyed by enum that remembers which enum in the MRO owns the key; the read itself uses
     * the node's shared readAttrNode.
     */
    @GeneratedBy(LookupAttributeInMRONode.class)
    @DenyReplace
    private static final class LookupPBCTCachedOwnerData implements SpecializationDataNode {

        @CompilationFinal final LookupPBCTCachedOwnerData next;
        /**
         * Two 9-bit fields: bits 0 to 8 hold klass ordinal + 1, bits 9 to 17 hold owner ordinal +
         * 2, or 1 for a null owner.
         */
        @CompilationFinal private int lookupPBCTCachedOwnerState;

        LookupPBCTCachedOwnerData(LookupPBCTCachedOwnerData next) {
            this.next = next;
        }

    }

    /**
     * Per-class entry pairing the cached class with the attribute found and the assumption that
     * keeps it valid.
     */
    @GeneratedBy(LookupAttributeInMRONode.class)
    @DenyReplace
    private static final class LookupConstantMROCachedData implements SpecializationDataNode {

        @CompilationFinal final LookupConstantMROCachedData next;
        @CompilationFinal Object cachedKlass;
        @CompilationFinal AttributeAssumptionPair cachedAttrInMROInfo;

        LookupConstantMROCachedData(LookupConstantMROCachedData next) {
            this.next = next;
        }

        /**
         * Returns a copy of this chain without the given entry, recursing to the entry just before
         * it and linking that copy to the removed entry's successor.
         */
        LookupConstantMROCachedData remove(final LookupConstantMROCachedData remove) {
            LookupConstantMROCachedData nextRecursive = this.next != null ? next == remove ? next.next : next.remove(remove) : null;
            LookupConstantMROCachedData result = new LookupConstantMROCachedData(nextRecursive);
            result.cachedKlass = this.cachedKlass;
            result.cachedAttrInMROInfo = this.cachedAttrInMROInfo;
            return result;
        }

    }

    /**
     * Shape-keyed entry; it is a Node so that its lookup result can be a child.
     */
    @GeneratedBy(LookupAttributeInMRONode.class)
    @DenyReplace
    private static final class LookupConstantMROShapeData extends Node implements SpecializationDataNode {

        @Child LookupConstantMROShapeData next;
        @CompilationFinal MroShape cachedMroShape;
        /**
         * Result computed once for cachedMroShape and shared by every class that has that shape.
         */
        @Child MroShape.MroShapeLookupResult lookupResult;

        LookupConstantMROShapeData(LookupConstantMROShapeData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Class-keyed entry holding the class's MRO, its lookup-stable assumption, the MRO length and
     * the read nodes for it.
     */
    @GeneratedBy(LookupAttributeInMRONode.class)
    @DenyReplace
    private static final class LookupConstantMROData extends Node implements SpecializationDataNode {

        @Child LookupConstantMROData next;
        @CompilationFinal Object cachedKlass;
        @CompilationFinal MroSequenceStorage mro;
        @CompilationFinal Assumption lookupStable;
        @CompilationFinal int mroLength;
        @Child DynamicObjectLibrary dylib;
        @Children ReadAttributeFromObjectNode[] readAttrNodes;

        LookupConstantMROData(LookupConstantMROData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Copies this chain minus one entry; each copy is inserted under the given parent node,
         * and the library and read nodes are re-inserted under the copy.
         */
        LookupConstantMROData remove(Node parentInliningTarget, final LookupConstantMROData remove) {
            LookupConstantMROData nextRecursive = this.next != null ? next == remove ? next.next : next.remove(this, remove) : null;
            LookupConstantMROData result = parentInliningTarget.insert(new LookupConstantMROData(nextRecursive));
            result.cachedKlass = this.cachedKlass;
            result.mro = this.mro;
            result.lookupStable = this.lookupStable;
            result.mroLength = this.mroLength;
            result.dylib = result.insert(this.dylib);
            result.readAttrNodes = result.insert(this.readAttrNodes);
            return result;
        }

    }

    /**
     * Length-keyed entry that matches any class whose MRO has cachedMroLength entries.
     */
    @GeneratedBy(LookupAttributeInMRONode.class)
    @DenyReplace
    private static final class LookupCachedLenData extends Node implements SpecializationDataNode {

        @Child LookupCachedLenData next;
        @CompilationFinal int cachedMroLength;
        @Child DynamicObjectLibrary dylib;
        @Children ReadAttributeFromObjectNode[] readAttrNodes;

        LookupCachedLenData(LookupCachedLenData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Children of the generic fallback; a single instance, never chained.
     */
    @GeneratedBy(LookupAttributeInMRONode.class)
    @DenyReplace
    private static final class LookupGenericData extends Node implements SpecializationDataNode {

        @Child DynamicObjectLibrary dylib;
        @Child ReadAttributeFromObjectNode readAttrNode;

        LookupGenericData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Lookup where the key is an argument: up to two per-key child lookups, then a built-in enum
     * path or a generic path.
     */
    @GeneratedBy(LookupAttributeInMRONode.Dynamic.class)
    public static final class DynamicNodeGen extends Dynamic {

        /**
         * Gives the inlined GetMroStorageNode atomic access to this node's stateBits.
         */
        private static final InlineSupport.StateField STATE_BITS_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "stateBits");

        // the inlined GetMroStorageNode keeps its state in bits 3..10 of stateBits
        private static final TypeNodes.GetMroStorageNode INLINED_LOOKUP_GENERIC_GET_MRO_NODE_ = TypeNodesFactory.GetMroStorageNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetMroStorageNode.class, STATE_BITS_UPDATER.subUpdater(3, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupGenericGetMroNode", Node.class)));

        static final InlineSupport.ReferenceField<LookupConstantMROData> LOOKUP_CONSTANT_M_R_O_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupConstantMRO_cache", LookupConstantMROData.class);

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 is the per-key lookup, bit 1 the built-in enum path, bit 2 the generic path;
         * higher bits belong to the inlined node, so every test masks with 0b111.
         */
        @CompilationFinal @UnsafeAccessedField private int stateBits;

        @Child @UnsafeAccessedField private LookupConstantMROData lookupConstantMRO_cache;
        /**
         * Read node for the built-in enum path, set when that path is chosen.
         */
        @Child private ReadAttributeFromDynamicObjectNode lookupInBuiltinType_readAttrNode_;
        /**
         * Child slot owned by the inlined GetMroStorageNode.
         */
        @Child @UnsafeAccessedField private Node lookupGenericGetMroNode;
        @Child private ReadAttributeFromObjectNode lookupGeneric_readAttrNode_;

        private DynamicNodeGen() {
        }

        /**
         * Fast path over the active paths: per-key entries first, then the built-in enum path,
         * then the generic path.
         */
        @Override
        @ExplodeLoop
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = stateBits;
            if ((state_0 & 0b111) != 0 /* is-active lookupConstantMRO(Object, TruffleString, TruffleString, EqualNode, LookupAttributeInMRONode) || lookupInBuiltinType(PythonBuiltinClassType, Object, ReadAttributeFromDynamicObjectNode) || lookupGeneric(Object, Object, Node, GetMroStorageNode, ReadAttributeFromObjectNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active lookupConstantMRO(Object, TruffleString, TruffleString, EqualNode, LookupAttributeInMRONode) */
                                && arg1Value instanceof TruffleString) {
                    TruffleString arg1Value_ = (TruffleString) arg1Value;
                    LookupConstantMROData s0_ = this.lookupConstantMRO_cache;
                    while (s0_ != null) {
                        // Keys are compared with the equality node, so equal strings built
                        // separately share one entry.
                        if (PGuards.stringEquals(arg1Value_, s0_.cachedKey, s0_.equalNode)) {
                            // Delegates to a child LookupAttributeInMRONode bound to the cached
                            // key, which does its own specialization.
                            return lookupConstantMRO(arg0Value, arg1Value_, s0_.cachedKey, s0_.equalNode, s0_.lookup);
                        }
                        s0_ = s0_.next;
                    }
                }
                if ((state_0 & 0b110) != 0 /* is-active lookupInBuiltinType(PythonBuiltinClassType, Object, ReadAttributeFromDynamicObjectNode) || lookupGeneric(Object, Object, Node, GetMroStorageNode, ReadAttributeFromObjectNode) */) {
                    // The built-in path is tried before the generic one whenever the class is a
                    // PythonBuiltinClassType; both bits may be set at once.
                    if ((state_0 & 0b10) != 0 /* is-active lookupInBuiltinType(PythonBuiltinClassType, Object, ReadAttributeFromDynamicObjectNode) */
                                    && arg0Value instanceof PythonBuiltinClassType) {
                        PythonBuiltinClassType arg0Value_1 = (PythonBuiltinClassType) arg0Value;
                        ReadAttributeFromDynamicObjectNode readAttrNode__ = this.lookupInBuiltinType_readAttrNode_;
                        if (readAttrNode__ != null) {
                            return lookupInBuiltinType(arg0Value_1, arg1Value, readAttrNode__);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active lookupGeneric(Object, Object, Node, GetMroStorageNode, ReadAttributeFromObjectNode) */) {
                        ReadAttributeFromObjectNode readAttrNode__1 = this.lookupGeneric_readAttrNode_;
                        if (readAttrNode__1 != null) {
                            // The node itself serves as inlining target, so the inlined MRO node
                            // keeps its state in this node's fields.
                            Node inliningTarget = this;
                            return lookupGeneric(arg0Value, arg1Value, inliningTarget, INLINED_LOOKUP_GENERIC_GET_MRO_NODE_, readAttrNode__1);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = stateBits;
            // Per-key entries are added only for TruffleString keys and only while neither the
            // built-in nor the generic path is active.
            if ((state_0 & 0b110) == 0 /* is-not-active lookupInBuiltinType(PythonBuiltinClassType, Object, ReadAttributeFromDynamicObjectNode), lookupGeneric(Object, Object, Node, GetMroStorageNode, ReadAttributeFromObjectNode) */
                            && arg1Value instanceof TruffleString) {
                TruffleString arg1Value_ = (TruffleString) arg1Value;
                while (true) {
                    int count0_ = 0;
                    LookupConstantMROData s0_ = (LookupConstantMROData) LOOKUP_CONSTANT_M_R_O_CACHE_UPDATER.getVolatile(this);
                    LookupConstantMROData s0_original = s0_;
                    while (s0_ != null) {
                        if (PGuards.stringEquals(arg1Value_, s0_.cachedKey, s0_.equalNode)) {
                            break;
                        }
                        s0_ = s0_.next;
                        count0_++;
                    }
                    if (s0_ == null) {
                        TruffleString cachedKey = arg1Value_;
                        // The equality node is created before the guard is tested and is
                        // re-inserted under the entry if one is made.
                        TruffleString.EqualNode equalNode__ = this.insert(TruffleString.EqualNode.create());
                        if (PGuards.stringEquals(arg1Value_, cachedKey, equalNode__)) {
                            // At most two keys are cached; a third distinct key falls through to
                            // the built-in or generic path.
                            if (count0_ < (2)) {
                                s0_ = this.insert(new LookupConstantMROData(s0_original));
                                s0_.cachedKey = cachedKey;
                                s0_.equalNode = s0_.insert(equalNode__);
                                Objects.requireNonNull(s0_.equalNode, "Specialization 'lookupConstantMRO(Object, TruffleString, TruffleString, EqualNode, LookupAttributeInMRONode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // Child lookup bound to this key; it starts with no strategy
                                // active.
                                s0_.lookup = s0_.insert(LookupAttributeInMRONode.create(arg1Value_));
                                Objects.requireNonNull(s0_.lookup, "Specialization 'lookupConstantMRO(Object, TruffleString, TruffleString, EqualNode, LookupAttributeInMRONode)' cache 'lookup' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // Retry the scan if another thread changed the chain head in
                                // between.
                                if (!LOOKUP_CONSTANT_M_R_O_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1 /* add-active lookupConstantMRO(Object, TruffleString, TruffleString, EqualNode, LookupAttributeInMRONode) */;
                                this.stateBits = state_0;
                            }
                        }
                    }
                    if (s0_ != null) {
                        return lookupConstantMRO(arg0Value, arg1Value_, s0_.cachedKey, s0_.equalNode, s0_.lookup);
                    }
                    break;
                }
            }
            // For an enum class the built-in path is chosen and every per-key entry is dropped;
            // 0xfffffffe clears bit 0.
            if (arg0Value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType arg0Value_1 = (PythonBuiltinClassType) arg0Value;
                ReadAttributeFromDynamicObjectNode readAttrNode__ = this.insert(ReadAttributeFromDynamicObjectNode.create());
                Objects.requireNonNull(readAttrNode__, "Specialization 'lookupInBuiltinType(PythonBuiltinClassType, Object, ReadAttributeFromDynamicObjectNode)' cache 'readAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.lookupInBuiltinType_readAttrNode_ = readAttrNode__;
                this.lookupConstantMRO_cache = null;
                state_0 = state_0 & 0xfffffffe /* remove-active lookupConstantMRO(Object, TruffleString, TruffleString, EqualNode, LookupAttributeInMRONode) */;
                state_0 = state_0 | 0b10 /* add-active lookupInBuiltinType(PythonBuiltinClassType, Object, ReadAttributeFromDynamicObjectNode) */;
                this.stateBits = state_0;
                return lookupInBuiltinType(arg0Value_1, arg1Value, readAttrNode__);
            }
            // Generic path for any other class; it also drops per-key entries but leaves the
            // built-in bit as it was.
            Node inliningTarget = null;
            inliningTarget = this;
            ReadAttributeFromObjectNode readAttrNode__1 = this.insert(ReadAttributeFromObjectNode.createForceType());
            Objects.requireNonNull(readAttrNode__1, "Specialization 'lookupGeneric(Object, Object, Node, GetMroStorageNode, ReadAttributeFromObjectNode)' cache 'readAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Fence so that a thread seeing the read node also sees it fully built.
            VarHandle.storeStoreFence();
            this.lookupGeneric_readAttrNode_ = readAttrNode__1;
            this.lookupConstantMRO_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-active lookupConstantMRO(Object, TruffleString, TruffleString, EqualNode, LookupAttributeInMRONode) */;
            state_0 = state_0 | 0b100 /* add-active lookupGeneric(Object, Object, Node, GetMroStorageNode, ReadAttributeFromObjectNode) */;
            this.stateBits = state_0;
            return lookupGeneric(arg0Value, arg1Value, inliningTarget, INLINED_LOOKUP_GENERIC_GET_MRO_NODE_, readAttrNode__1);
        }

        /**
         * Only the low three bits count, so the inlined node's state never affects the reported
         * cost.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = stateBits;
            if ((state_0 & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Low bits 0b010 give 2 & 1 == 0, a single path; 0b110 gives 6 & 5 == 4, so
                // POLYMORPHIC.
                if ((state_0 & 0b111 & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                    LookupConstantMROData lookupConstantMRO_cache_ = this.lookupConstantMRO_cache;
                    if (lookupConstantMRO_cache_ == null || lookupConstantMRO_cache_.next == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new cached node that specializes on its first call.
         */
        @NeverDefault
        public static Dynamic create() {
            return new DynamicNodeGen();
        }

        /**
         * Returns the one shared uncached instance.
         */
        @NeverDefault
        public static Dynamic getUncached() {
            return UNCACHED;
        }

        /**
         * Per-key entry: the key, its equality node and a child lookup bound to that key.
         */
        @GeneratedBy(LookupAttributeInMRONode.Dynamic.class)
        @DenyReplace
        private static final class LookupConstantMROData extends Node implements SpecializationDataNode {

            @Child LookupConstantMROData next;
            @CompilationFinal TruffleString cachedKey;
            @Child TruffleString.EqualNode equalNode;
            @Child LookupAttributeInMRONode lookup;

            LookupConstantMROData(LookupConstantMROData next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Holds no state and decides by argument type on every call.
         */
        @GeneratedBy(LookupAttributeInMRONode.Dynamic.class)
        @DenyReplace
        private static final class Uncached extends Dynamic {

            /**
             * Runs behind a TruffleBoundary; enum classes use the built-in path with an uncached
             * read node.
             */
            @Override
            @TruffleBoundary
            public Object execute(Object arg0Value, Object arg1Value) {
                if (arg0Value instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType arg0Value_ = (PythonBuiltinClassType) arg0Value;
                    return lookupInBuiltinType(arg0Value_, arg1Value, ReadAttributeFromDynamicObjectNode.getUncached());
                }
                // Every other class takes the generic path, with this instance as inlining target
                // and uncached helpers.
                return lookupGeneric(arg0Value, arg1Value, this, TypeNodes.GetMroStorageNode.getUncached(), ReadAttributeFromObjectNode.getUncachedForceType());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Refuses adoption, so the single instance is never attached to a node tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

}
