/*
 * Resolves what a class provides for one SlotMethodDef slot by choosing among five lookup
 * strategies, from narrow caches keyed on class identity or MRO shape down to a generic walk of
 * the MRO. execute tests the strategies recorded as active in state_0_, in a fixed order, against
 * lists of per-entry data nodes. On a miss, executeAndSpecialize either adds an entry or moves to
 * a broader strategy, and clears the narrower caches that the broader one replaces. New list heads
 * are published with compare-and-set, so a thread that specializes at the same time as another
 * retries instead of losing an entry. The nested LookupNativeGetattroSlotNodeGen combines GetAttr
 * and GetAttribute lookups with a TP_GETATTRO slot lookup, and it also has a shared uncached form.
 */
package com.oracle.graal.python.nodes.attributes;

import com.oracle.graal.python.builtins.objects.cext.capi.SlotMethodDef;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.ReadPointerNode;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory.ReadPointerNodeGen;
import com.oracle.graal.python.builtins.objects.type.MroShape;
import com.oracle.graal.python.builtins.objects.type.PythonClass;
import com.oracle.graal.python.builtins.objects.type.PythonManagedClass;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.graal.python.runtime.sequence.storage.MroSequenceStorage;
import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Bits of state_0_: 0b1 is lookupConstantMROCached, 0b10 is lookupCachedLen, 0b100 is
 * lookupGeneric, 0b1000 is lookupConstantMROShape and 0b10000 is lookupConstantMRO. A value of 0
 * means the node has never run. Broader strategies clear the bits of the narrower ones they
 * replace, so the set of active bits only moves toward lookupGeneric.
 */
@GeneratedBy(LookupNativeSlotNode.class)
public final class LookupNativeSlotNodeGen extends LookupNativeSlotNode {

    /**
     * Each updater targets the private state int inside one data class, reached through that
     * class's lookup_(). The shared inlined helper nodes declared at the end of the file can then
     * keep their own bits inside each data node instead of inside this node.
     */
    private static final InlineSupport.StateField LOOKUP_CONSTANT_M_R_O_CACHED__LOOKUP_NATIVE_SLOT_NODE_LOOKUP_CONSTANT_M_R_O_CACHED_STATE_0_UPDATER = InlineSupport.StateField.create(LookupNativeSlotNodeGen.LookupConstantMROCachedData.lookup_(), "lookupConstantMROCached_state_0_");
    private static final InlineSupport.StateField LOOKUP_CONSTANT_M_R_O_SHAPE__LOOKUP_NATIVE_SLOT_NODE_LOOKUP_CONSTANT_M_R_O_SHAPE_STATE_0_UPDATER = InlineSupport.StateField.create(LookupNativeSlotNodeGen.LookupConstantMROShapeData.lookup_(), "lookupConstantMROShape_state_0_");
    private static final InlineSupport.StateField LOOKUP_CONSTANT_M_R_O__LOOKUP_NATIVE_SLOT_NODE_LOOKUP_CONSTANT_M_R_O_STATE_0_UPDATER = InlineSupport.StateField.create(LookupNativeSlotNodeGen.LookupConstantMROData.lookup_(), "lookupConstantMRO_state_0_");
    private static final InlineSupport.StateField LOOKUP_CACHED_LEN__LOOKUP_NATIVE_SLOT_NODE_LOOKUP_CACHED_LEN_STATE_0_UPDATER = InlineSupport.StateField.create(LookupNativeSlotNodeGen.LookupCachedLenData.lookup_(), "lookupCachedLen_state_0_");
    private static final InlineSupport.StateField LOOKUP_GENERIC__LOOKUP_NATIVE_SLOT_NODE_LOOKUP_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(LookupNativeSlotNodeGen.LookupGenericData.lookup_(), "lookupGeneric_state_0_");

    /**
     * These give volatile reads and compareAndSet on the four list heads. executeAndSpecialize
     * uses them to publish a new head atomically, and the remove methods use them to swap in a
     * list without the stale entry.
     */
    static final InlineSupport.ReferenceField<LookupNativeSlotNodeGen.LookupConstantMROCachedData> LOOKUP_CONSTANT_M_R_O_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupConstantMROCached_cache", LookupNativeSlotNodeGen.LookupConstantMROCachedData.class);
    static final InlineSupport.ReferenceField<LookupNativeSlotNodeGen.LookupConstantMROShapeData> LOOKUP_CONSTANT_M_R_O_SHAPE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupConstantMROShape_cache", LookupNativeSlotNodeGen.LookupConstantMROShapeData.class);
    static final InlineSupport.ReferenceField<LookupNativeSlotNodeGen.LookupConstantMROData> LOOKUP_CONSTANT_M_R_O_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupConstantMRO_cache", LookupNativeSlotNodeGen.LookupConstantMROData.class);
    static final InlineSupport.ReferenceField<LookupNativeSlotNodeGen.LookupCachedLenData> LOOKUP_CACHED_LEN_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupCachedLen_cache", LookupNativeSlotNodeGen.LookupCachedLenData.class);

    /**
     * Written only on the interpreter path, after transferToInterpreterAndInvalidate, so compiled
     * code can treat the bitset as a constant and fold away the checks for inactive strategies.
     */
    @CompilationFinal private int state_0_;
    /**
     * Shared by lookupConstantMRO, lookupCachedLen and lookupGeneric. Whichever of them
     * specializes first creates it, and it is stored here only while the field is still null. The
     * fast paths check it for null before they use an entry.
     */
    @Child private ReadPointerNode readPointerNode;
    /**
     * Heads of singly linked lists, newest entry first. Each list is bounded by
     * PythonOptions.getAttributeAccessInlineCacheMaxDepth(), because the depth counter must stay
     * below that limit before an entry is added.
     */
    @Child @InlineSupport.UnsafeAccessedField private LookupNativeSlotNodeGen.LookupConstantMROCachedData lookupConstantMROCached_cache;
    @Child @InlineSupport.UnsafeAccessedField private LookupNativeSlotNodeGen.LookupConstantMROShapeData lookupConstantMROShape_cache;
    @Child @InlineSupport.UnsafeAccessedField private LookupNativeSlotNodeGen.LookupConstantMROData lookupConstantMRO_cache;
    @Child @InlineSupport.UnsafeAccessedField private LookupNativeSlotNodeGen.LookupCachedLenData lookupCachedLen_cache;
    /**
     * lookupGeneric keeps a single data node rather than a list, because it matches every class.
     */
    @Child private LookupNativeSlotNodeGen.LookupGenericData lookupGeneric_cache;

    private LookupNativeSlotNodeGen(SlotMethodDef slot) {
        super(slot);
    }

    @ExplodeLoop
    @Override
    public Object execute(PythonManagedClass klass) {
        // State is read once into a local, so every test below sees the same snapshot even if
        // another thread respecializes in the meantime.
        int state_0 = state_0_;
        if (state_0 != 0 /* is-active */) {
            // lookupConstantMROCached matches by class identity and reuses an
            // attribute-plus-assumption pair found once, at specialization time, by
            // findAttrAndAssumptionInMRO.
            if ((state_0 & 0b1) != 0 /* is-state_0 lookupConstantMROCached(PythonManagedClass, Node, IsSameTypeNode, Object, AttributeAssumptionPair) */) {
                assert DSLSupport.assertIdempotence(isSingleContext());
                LookupNativeSlotNodeGen.LookupConstantMROCachedData s0_ = lookupConstantMROCached_cache;
                while (s0_ != null) {
                    // The pair is valid only while its assumption holds. Once the assumption is
                    // invalid, the entry is unlinked and the node respecializes, so a stale lookup
                    // result is never returned.
                    if (!Assumption.isValidAssumption(s0_.cachedAttrInMROInfo_.assumption)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        removeLookupConstantMROCached_(s0_);
                        return executeAndSpecialize(klass);
                    }
                    // The IsSameTypeNode is a single static inlined instance. The data node passed
                    // as inliningTarget supplies the state and child fields that it reads, so each
                    // entry keeps its own profile.
                    Node inliningTarget__ = ((Node) (s0_));
                    if (INLINED_LOOKUP_CONSTANT_M_R_O_CACHED_IS_SAME_TYPE_NODE_.execute(inliningTarget__, s0_.cachedKlass_, klass)) {
                        assert DSLSupport.assertIdempotence(s0_.cachedAttrInMROInfo_ != null);
                        return LookupNativeSlotNode.lookupConstantMROCached(klass, inliningTarget__, INLINED_LOOKUP_CONSTANT_M_R_O_CACHED_IS_SAME_TYPE_NODE_, s0_.cachedKlass_, s0_.cachedAttrInMROInfo_);
                    }
                    s0_ = s0_.next_;
                }
            }
            // lookupConstantMROShape applies only to PythonClass instances. It matches on the
            // identity of the class's current MroShape, so different classes with the same shape
            // object share one entry.
            if ((state_0 & 0b1000) != 0 /* is-state_0 lookupConstantMROShape(PythonClass, Node, GetMroStorageNode, MroShape, MroShapeLookupResult) */ && (klass instanceof PythonClass pythonClass)) {
                assert DSLSupport.assertIdempotence(!isSingleContext());
                LookupNativeSlotNodeGen.LookupConstantMROShapeData s1_ = lookupConstantMROShape_cache;
                while (s1_ != null) {
                    assert DSLSupport.assertIdempotence(s1_.cachedMroShape_ != null);
                    if ((pythonClass.getMroShape() == s1_.cachedMroShape_)) {
                        Node inliningTarget__1 = s1_;
                        return lookupConstantMROShape(pythonClass, inliningTarget__1, INLINED_LOOKUP_CONSTANT_M_R_O_SHAPE_GET_MRO_STORAGE_NODE_, s1_.cachedMroShape_, s1_.lookupResult_);
                    }
                    s1_ = s1_.next_;
                }
            }
            // The mask 0b10110 is 0b10000, 0b10 and 0b100 combined, so a single test skips all
            // three MRO-walking strategies when none of them is active.
            if ((state_0 & 0b10110) != 0 /* is-state_0 lookupConstantMRO(PythonManagedClass, Node, IsSameTypeNode, Object, MroSequenceStorage, Assumption, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary) || lookupCachedLen(PythonManagedClass, Node, GetMroStorageNode, MroSequenceStorage, int, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary) || lookupGeneric(PythonManagedClass, Node, GetMroStorageNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary) */) {
                if ((state_0 & 0b10000) != 0 /* is-state_0 lookupConstantMRO(PythonManagedClass, Node, IsSameTypeNode, Object, MroSequenceStorage, Assumption, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary) */) {
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    LookupNativeSlotNodeGen.LookupConstantMROData s2_ = lookupConstantMRO_cache;
                    while (s2_ != null) {
                        // Here the guarding assumption is the MRO storage's lookup-stable
                        // assumption captured when the entry was built. It is handled like the
                        // assumption in the first list: deoptimize, unlink, respecialize.
                        if (!Assumption.isValidAssumption(s2_.lookupStable_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            removeLookupConstantMRO_(s2_);
                            return executeAndSpecialize(klass);
                        }
                        // An entry can exist before the shared readPointerNode is visible to this
                        // thread. In that case the entry is treated as a miss rather than used
                        // with a null child.
                        ReadPointerNode readPointerNode_ = this.readPointerNode;
                        if (readPointerNode_ != null) {
                            Node inliningTarget__2 = s2_;
                            // Besides the same-class check, the cached MRO storage, its length and
                            // one ReadAttributeFromObjectNode per MRO entry are all passed
                            // through, so nothing is recomputed on a hit.
                            if (INLINED_LOOKUP_CONSTANT_M_R_O_IS_SAME_TYPE_NODE_.execute(inliningTarget__2, s2_.cachedKlass_, klass)) {
                                assert DSLSupport.assertIdempotence(s2_.mroLength_ < 32);
                                return lookupConstantMRO(klass, inliningTarget__2, INLINED_LOOKUP_CONSTANT_M_R_O_IS_SAME_TYPE_NODE_, s2_.cachedKlass_, s2_.mro_, s2_.lookupStable_, s2_.mroLength_, s2_.readAttrNodes_, readPointerNode_, s2_.interopLibrary_);
                            }
                        }
                        s2_ = s2_.next_;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 lookupCachedLen(PythonManagedClass, Node, GetMroStorageNode, MroSequenceStorage, int, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary) */) {
                    LookupNativeSlotNodeGen.LookupCachedLenData s3_ = lookupCachedLen_cache;
                    while (s3_ != null) {
                        ReadPointerNode readPointerNode_1 = this.readPointerNode;
                        if (readPointerNode_1 != null) {
                            Node inliningTarget__3 = s3_;
                            // lookupCachedLen does not compare classes. It fetches the MRO storage
                            // for every entry tried and matches on length alone. For example, two
                            // unrelated classes whose MROs both have 3 entries hit the same entry,
                            // whose cachedMroLength_ is 3.
                            MroSequenceStorage mro__ = INLINED_LOOKUP_CACHED_LEN_GET_MRO_STORAGE_NODE_.execute(inliningTarget__3, klass);
                            int mroLength__ = mro__.length();
                            if (mroLength__ == s3_.cachedMroLength_) {
                                assert DSLSupport.assertIdempotence(s3_.cachedMroLength_ < 32);
                                // The storage and length computed for the guard are handed on, so
                                // the MRO is fetched only once per entry tried.
                                return lookupCachedLen(klass, inliningTarget__3, INLINED_LOOKUP_CACHED_LEN_GET_MRO_STORAGE_NODE_, mro__, mroLength__, s3_.cachedMroLength_, s3_.readAttrNodes_, readPointerNode_1, s3_.interopLibrary_);
                            }
                        }
                        s3_ = s3_.next_;
                    }
                }
                // lookupGeneric has no guard other than its data and the shared readPointerNode
                // being set, so once active it accepts any class that the earlier strategies
                // missed.
                if ((state_0 & 0b100) != 0 /* is-state_0 lookupGeneric(PythonManagedClass, Node, GetMroStorageNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary) */) {
                    LookupNativeSlotNodeGen.LookupGenericData s4_ = this.lookupGeneric_cache;
                    if (s4_ != null) {
                        ReadPointerNode readPointerNode_2 = this.readPointerNode;
                        if (readPointerNode_2 != null) {
                            Node inliningTarget__4 = s4_;
                            return lookupGeneric(klass, inliningTarget__4, INLINED_LOOKUP_GENERIC_GET_MRO_STORAGE_NODE_, s4_.readAttrNode_, readPointerNode_2, s4_.interopLibrary_);
                        }
                    }
                }
            }
        }
        // Reached when state_0_ is 0, or when no active strategy matched. The method deoptimizes
        // and goes to the slow path, which always returns a result.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(klass);
    }

    /**
     * The slow path. It tries the strategies in the order cached-by-class, MRO shape, constant
     * MRO, cached length and generic. Each strategy is tried only if the broader strategies that
     * supersede it are still inactive. The first one that yields an entry returns. Every branch
     * that declines falls through, and the generic strategy at the end always succeeds.
     */
    private Object executeAndSpecialize(PythonManagedClass klass) {
        int state_0 = state_0_;
        // Kept so that the finally block can tell whether this call moved the node into the
        // generic strategy.
        int oldState_0 = state_0;
        try {
            Node inliningTarget__;
            // The mask 0b110 covers lookupCachedLen and lookupGeneric. Class-identity caching is
            // attempted only while both are inactive, and only when isSingleContext() reports
            // true.
            if ((state_0 & 0b110) == 0 /* only-active lookupConstantMROCached(PythonManagedClass, Node, IsSameTypeNode, Object, AttributeAssumptionPair) */ && (isSingleContext())) {
                // The loop is left only by a return or by a break. A failed compareAndSet
                // continues it, which restarts the scan from a freshly read head.
                for (;;) {
                    int count0_ = 0;
                    // The head is read with volatile semantics. The same value is kept as
                    // s0_original, because it is both the expected value for compareAndSet and the
                    // next_ of any new entry.
                    LookupNativeSlotNodeGen.LookupConstantMROCachedData s0_ = LOOKUP_CONSTANT_M_R_O_CACHED_CACHE_UPDATER.getVolatile(this);
                    LookupNativeSlotNodeGen.LookupConstantMROCachedData s0_original = s0_;
                    while (true) {
                        inliningTarget__ = ((Node) (s0_));
                        if (s0_ == null) {
                            break;
                        }
                        if (INLINED_LOOKUP_CONSTANT_M_R_O_CACHED_IS_SAME_TYPE_NODE_.execute(inliningTarget__, s0_.cachedKlass_, klass)) {
                            assert DSLSupport.assertIdempotence(s0_.cachedAttrInMROInfo_ != null);
                            // A class match whose assumption is no longer valid is not reused. The
                            // scan moves on, that entry counts toward the depth, and a fresh entry
                            // is built below.
                            if ((Assumption.isValidAssumption(s0_.cachedAttrInMROInfo_.assumption))) {
                                break;
                            }
                        }
                        // count0_ ends as the number of entries scanned before a hit, or the list
                        // length on a miss. On a miss it is compared with the maximum depth.
                        count0_++;
                        s0_ = s0_.next_;
                    }
                    if (s0_ == null) {
                        // The new node is inserted as a child and linked in front of the old head.
                        // It becomes reachable only if the compareAndSet below succeeds. Otherwise
                        // s0_ is cleared and the node is simply not published.
                        s0_ = insert(new LookupNativeSlotNodeGen.LookupConstantMROCachedData(s0_original));
                        inliningTarget__ = ((Node) (s0_));
                        Object cachedKlass__ = klass;
                        if (INLINED_LOOKUP_CONSTANT_M_R_O_CACHED_IS_SAME_TYPE_NODE_.execute(inliningTarget__, cachedKlass__, klass)) {
                            LookupAttributeInMRONode.AttributeAssumptionPair cachedAttrInMROInfo__ = findAttrAndAssumptionInMRO(cachedKlass__);
                            // An entry is added only when a pair was found, its assumption is
                            // still valid, and fewer than the maximum depth of entries exist. For
                            // example, with a depth of 4 and 3 entries, count0_ is 3 and a fourth
                            // entry is allowed. A fifth class gets count0_ of 4 and falls through
                            // to the next strategy.
                            if (cachedAttrInMROInfo__ != null && (Assumption.isValidAssumption(cachedAttrInMROInfo__.assumption)) && count0_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth())) {
                                s0_.cachedKlass_ = cachedKlass__;
                                s0_.cachedAttrInMROInfo_ = cachedAttrInMROInfo__;
                                // The compareAndSet fails if another thread changed the head after
                                // it was read. The state bit is set only after a successful
                                // publish, so execute never sees the bit without a list.
                                if (!LOOKUP_CONSTANT_M_R_O_CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1 /* add-active lookupConstantMROCached(PythonManagedClass, Node, IsSameTypeNode, Object, AttributeAssumptionPair) */;
                                state_0_ = state_0;
                            } else {
                                // Declined: s0_ stays null, so the check below skips the return
                                // and control goes on to the next strategy.
                                s0_ = null;
                            }
                        } else {
                            s0_ = null;
                        }
                    }
                    if (s0_ != null) {
                        return LookupNativeSlotNode.lookupConstantMROCached(klass, inliningTarget__, INLINED_LOOKUP_CONSTANT_M_R_O_CACHED_IS_SAME_TYPE_NODE_, s0_.cachedKlass_, s0_.cachedAttrInMROInfo_);
                    }
                    break;
                }
            }
            // The shape strategy is attempted only while lookupConstantMRO, lookupCachedLen and
            // lookupGeneric are all inactive. It is limited to PythonClass, and it runs only when
            // the node is not single-context, which is the complement of the class-identity
            // strategies.
            if ((state_0 & 0b10110) == 0 /* only-active lookupConstantMROShape(PythonClass, Node, GetMroStorageNode, MroShape, MroShapeLookupResult) */ && (klass instanceof PythonClass pythonClass) && !(isSingleContext())) {
                Node inliningTarget__5;
                for (;;) {
                    int count1_ = 0;
                    LookupNativeSlotNodeGen.LookupConstantMROShapeData s1_ = LOOKUP_CONSTANT_M_R_O_SHAPE_CACHE_UPDATER.getVolatile(this);
                    LookupNativeSlotNodeGen.LookupConstantMROShapeData s1_original = s1_;
                    while (true) {
                        inliningTarget__5 = ((Node) (s1_));
                        if (s1_ == null) {
                            break;
                        }
                        assert DSLSupport.assertIdempotence(s1_.cachedMroShape_ != null);
                        // Shapes are compared by reference, the same test that execute applies on
                        // the fast path.
                        if ((pythonClass.getMroShape() == s1_.cachedMroShape_)) {
                            break;
                        }
                        count1_++;
                        s1_ = s1_.next_;
                    }
                    if (s1_ == null) {
                        MroShape cachedMroShape__ = pythonClass.getMroShape();
                        // A class whose getMroShape() returns null cannot be cached by shape and
                        // falls through. The depth limit works as it does for the class-identity
                        // list.
                        if (cachedMroShape__ != null && (pythonClass.getMroShape() == cachedMroShape__) && count1_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth())) {
                            s1_ = insert(new LookupNativeSlotNodeGen.LookupConstantMROShapeData(s1_original));
                            inliningTarget__5 = ((Node) (s1_));
                            s1_.cachedMroShape_ = cachedMroShape__;
                            // lookupInMroShape runs once, at specialization time. Its result is
                            // itself a node and is inserted under the data node as a child, so it
                            // is adopted into the tree before it is used.
                            s1_.lookupResult_ = ((MroShape.MroShapeLookupResult) (s1_.insert(lookupInMroShape(cachedMroShape__, pythonClass))));
                            if (!LOOKUP_CONSTANT_M_R_O_SHAPE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            state_0 = state_0 | 0b1000 /* add-active lookupConstantMROShape(PythonClass, Node, GetMroStorageNode, MroShape, MroShapeLookupResult) */;
                            state_0_ = state_0;
                        }
                    }
                    if (s1_ != null) {
                        return lookupConstantMROShape(pythonClass, inliningTarget__5, INLINED_LOOKUP_CONSTANT_M_R_O_SHAPE_GET_MRO_STORAGE_NODE_, s1_.cachedMroShape_, s1_.lookupResult_);
                    }
                    break;
                }
            }
            // Uses the same guard mask and single-context condition as the class-identity
            // strategy, so both can be active together. The identity strategy is tried first.
            if ((state_0 & 0b110) == 0 /* only-active lookupConstantMRO(PythonManagedClass, Node, IsSameTypeNode, Object, MroSequenceStorage, Assumption, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary) */ && (isSingleContext())) {
                Node inliningTarget__6;
                for (;;) {
                    int count2_ = 0;
                    LookupNativeSlotNodeGen.LookupConstantMROData s2_ = LOOKUP_CONSTANT_M_R_O_CACHE_UPDATER.getVolatile(this);
                    LookupNativeSlotNodeGen.LookupConstantMROData s2_original = s2_;
                    // Read before the scan. Existing entries match only if the shared node is
                    // already set, which is the same rule as on the fast path.
                    ReadPointerNode readPointerNode_ = this.readPointerNode;
                    while (true) {
                        inliningTarget__6 = ((Node) (s2_));
                        if (s2_ == null) {
                            break;
                        }
                        if (readPointerNode_ != null) {
                            if (INLINED_LOOKUP_CONSTANT_M_R_O_IS_SAME_TYPE_NODE_.execute(inliningTarget__6, s2_.cachedKlass_, klass)) {
                                assert DSLSupport.assertIdempotence(s2_.mroLength_ < 32);
                                if ((Assumption.isValidAssumption(s2_.lookupStable_))) {
                                    break;
                                }
                            }
                        }
                        count2_++;
                        s2_ = s2_.next_;
                    }
                    if (s2_ == null) {
                        s2_ = insert(new LookupNativeSlotNodeGen.LookupConstantMROData(s2_original));
                        inliningTarget__6 = ((Node) (s2_));
                        Object cachedKlass__1 = klass;
                        if (INLINED_LOOKUP_CONSTANT_M_R_O_IS_SAME_TYPE_NODE_.execute(inliningTarget__6, cachedKlass__1, klass)) {
                            // The MRO storage is fetched with the uncached helper, because this
                            // entry has no inlined storage node of its own; only the class check
                            // is inlined.
                            MroSequenceStorage mro__1 = LookupNativeSlotNode.getMroStorageUncached(cachedKlass__1);
                            int mroLength__1 = mro__1.length();
                            // An MRO of 32 or more entries is never cached here. lookupCachedLen
                            // applies the same limit, so such classes end in the generic strategy.
                            if (mroLength__1 < 32) {
                                // The entry is built only while the storage's lookup-stable
                                // assumption still holds. Otherwise the first execution would
                                // immediately invalidate it.
                                Assumption lookupStable__ = mro__1.getLookupStableAssumption();
                                if ((Assumption.isValidAssumption(lookupStable__))) {
                                    if (count2_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth())) {
                                        s2_.cachedKlass_ = cachedKlass__1;
                                        s2_.mro_ = mro__1;
                                        s2_.lookupStable_ = lookupStable__;
                                        s2_.mroLength_ = mroLength__1;
                                        // One ReadAttributeFromObjectNode is created per MRO entry
                                        // and inserted as child nodes of the data node. For
                                        // example, a class with an MRO of length 3 gets an array
                                        // of 3 readers.
                                        ReadAttributeFromObjectNode[] readAttrNodes__ = ((ReadAttributeFromObjectNode[]) (s2_.insert(LookupAttributeInMRONode.create(mroLength__1))));
                                        s2_.readAttrNodes_ = Objects.requireNonNull(readAttrNodes__, "Specialization 'lookupConstantMRO(PythonManagedClass, Node, IsSameTypeNode, Object, MroSequenceStorage, Assumption, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary)' cache 'readAttrNodes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        // The shared readPointerNode is reused if set. Otherwise a
                                        // new one is inserted under the data node, and it is
                                        // stored into this node's field only if that field is
                                        // still null, so the first installed instance is kept.
                                        ReadPointerNode readPointerNode_1 = this.readPointerNode;
                                        if (readPointerNode_1 != null) {
                                            readPointerNode_ = readPointerNode_1;
                                        } else {
                                            readPointerNode_ = s2_.insert(ReadPointerNodeGen.create());
                                            if (readPointerNode_ == null) {
                                                throw new IllegalStateException("Specialization 'lookupConstantMRO(PythonManagedClass, Node, IsSameTypeNode, Object, MroSequenceStorage, Assumption, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary)' contains a shared cache with name 'readPointerNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        if (readPointerNode == null) {
                                            readPointerNode = readPointerNode_;
                                        }
                                        // createDispatched(1) gives a library that specializes on
                                        // a single receiver type before it falls back to generic
                                        // dispatch.
                                        InteropLibrary interopLibrary__ = ((InteropLibrary) (s2_.insert(INTEROP_LIBRARY_.createDispatched(1))));
                                        s2_.interopLibrary_ = Objects.requireNonNull(interopLibrary__, "Specialization 'lookupConstantMRO(PythonManagedClass, Node, IsSameTypeNode, Object, MroSequenceStorage, Assumption, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        if (!LOOKUP_CONSTANT_M_R_O_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                            continue;
                                        }
                                        // After a successful publish, lookupConstantMRO replaces
                                        // the shape strategy: its list and bit 0b1000 are cleared.
                                        // Example: a state of 0b1000 becomes 0b10000.
                                        this.lookupConstantMROShape_cache = null;
                                        state_0 = (state_0 & 0xfffffff7) /* remove-inactive lookupConstantMROShape(PythonClass, Node, GetMroStorageNode, MroShape, MroShapeLookupResult) */;
                                        state_0 = state_0 | 0b10000 /* add-active lookupConstantMRO(PythonManagedClass, Node, IsSameTypeNode, Object, MroSequenceStorage, Assumption, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary) */;
                                        state_0_ = state_0;
                                    } else {
                                        s2_ = null;
                                    }
                                } else {
                                    s2_ = null;
                                }
                            } else {
                                s2_ = null;
                            }
                        } else {
                            s2_ = null;
                        }
                    }
                    if (s2_ != null) {
                        return lookupConstantMRO(klass, inliningTarget__6, INLINED_LOOKUP_CONSTANT_M_R_O_IS_SAME_TYPE_NODE_, s2_.cachedKlass_, s2_.mro_, s2_.lookupStable_, s2_.mroLength_, s2_.readAttrNodes_, readPointerNode_, s2_.interopLibrary_);
                    }
                    break;
                }
            }
            // The cached-length strategy is blocked only by lookupGeneric. It is tried in both
            // single and multiple contexts, and it handles classes that the identity and shape
            // strategies declined.
            MroSequenceStorage mro__;
            int mroLength__;
            Node inliningTarget__7;
            if ((state_0 & 0b100) == 0 /* only-active lookupCachedLen(PythonManagedClass, Node, GetMroStorageNode, MroSequenceStorage, int, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary) */) {
                for (;;) {
                    int count3_ = 0;
                    LookupNativeSlotNodeGen.LookupCachedLenData s3_ = LOOKUP_CACHED_LEN_CACHE_UPDATER.getVolatile(this);
                    LookupNativeSlotNodeGen.LookupCachedLenData s3_original = s3_;
                    // These are reset for each retry of the loop, so a value from an earlier scan
                    // is never passed to lookupCachedLen.
                    mro__ = null;
                    mroLength__ = 0;
                    ReadPointerNode readPointerNode_2 = this.readPointerNode;
                    while (true) {
                        inliningTarget__7 = ((Node) (s3_));
                        if (s3_ == null) {
                            break;
                        }
                        if (readPointerNode_2 != null) {
                            // The storage and length found while scanning are kept when the scan
                            // breaks on a match, and they are passed straight to lookupCachedLen.
                            mro__ = INLINED_LOOKUP_CACHED_LEN_GET_MRO_STORAGE_NODE_.execute(inliningTarget__7, klass);
                            mroLength__ = mro__.length();
                            if (mroLength__ == s3_.cachedMroLength_) {
                                assert DSLSupport.assertIdempotence(s3_.cachedMroLength_ < 32);
                                break;
                            }
                        }
                        count3_++;
                        s3_ = s3_.next_;
                    }
                    if (s3_ == null) {
                        s3_ = insert(new LookupNativeSlotNodeGen.LookupCachedLenData(s3_original));
                        inliningTarget__7 = ((Node) (s3_));
                        mro__ = INLINED_LOOKUP_CACHED_LEN_GET_MRO_STORAGE_NODE_.execute(inliningTarget__7, klass);
                        mroLength__ = mro__.length();
                        int cachedMroLength__ = mro__.length();
                        // Both lengths come from the same storage, so an entry is added exactly
                        // when the MRO has fewer than 32 entries and the list is below the maximum
                        // depth.
                        if (mroLength__ == cachedMroLength__ && cachedMroLength__ < 32 && count3_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth())) {
                            s3_.cachedMroLength_ = cachedMroLength__;
                            ReadAttributeFromObjectNode[] readAttrNodes__1 = ((ReadAttributeFromObjectNode[]) (s3_.insert(LookupAttributeInMRONode.create(cachedMroLength__))));
                            s3_.readAttrNodes_ = Objects.requireNonNull(readAttrNodes__1, "Specialization 'lookupCachedLen(PythonManagedClass, Node, GetMroStorageNode, MroSequenceStorage, int, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary)' cache 'readAttrNodes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            ReadPointerNode readPointerNode_3 = this.readPointerNode;
                            if (readPointerNode_3 != null) {
                                readPointerNode_2 = readPointerNode_3;
                            } else {
                                readPointerNode_2 = s3_.insert(ReadPointerNodeGen.create());
                                if (readPointerNode_2 == null) {
                                    throw new IllegalStateException("Specialization 'lookupCachedLen(PythonManagedClass, Node, GetMroStorageNode, MroSequenceStorage, int, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary)' contains a shared cache with name 'readPointerNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (readPointerNode == null) {
                                readPointerNode = readPointerNode_2;
                            }
                            InteropLibrary interopLibrary__1 = ((InteropLibrary) (s3_.insert(INTEROP_LIBRARY_.createDispatched(1))));
                            s3_.interopLibrary_ = Objects.requireNonNull(interopLibrary__1, "Specialization 'lookupCachedLen(PythonManagedClass, Node, GetMroStorageNode, MroSequenceStorage, int, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            if (!LOOKUP_CACHED_LEN_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                continue;
                            }
                            // Once the length-keyed cache is published, it replaces the identity,
                            // shape and constant-MRO strategies. Their lists are dropped and their
                            // bits cleared. Example: a state of 0b10001 becomes 0b10.
                            this.lookupConstantMROCached_cache = null;
                            this.lookupConstantMROShape_cache = null;
                            this.lookupConstantMRO_cache = null;
                            state_0 = (state_0 & 0xfffffffe) /* remove-inactive lookupConstantMROCached(PythonManagedClass, Node, IsSameTypeNode, Object, AttributeAssumptionPair) */;
                            state_0 = (state_0 & 0xfffffff7) /* remove-inactive lookupConstantMROShape(PythonClass, Node, GetMroStorageNode, MroShape, MroShapeLookupResult) */;
                            state_0 = (state_0 & 0xffffffef) /* remove-inactive lookupConstantMRO(PythonManagedClass, Node, IsSameTypeNode, Object, MroSequenceStorage, Assumption, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary) */;
                            state_0 = state_0 | 0b10 /* add-active lookupCachedLen(PythonManagedClass, Node, GetMroStorageNode, MroSequenceStorage, int, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary) */;
                            state_0_ = state_0;
                        } else {
                            s3_ = null;
                        }
                    }
                    if (s3_ != null) {
                        return lookupCachedLen(klass, inliningTarget__7, INLINED_LOOKUP_CACHED_LEN_GET_MRO_STORAGE_NODE_, mro__, mroLength__, s3_.cachedMroLength_, s3_.readAttrNodes_, readPointerNode_2, s3_.interopLibrary_);
                    }
                    break;
                }
            }
            // Reached only when every earlier strategy declined or was blocked. This strategy
            // accepts any class, so the method always returns here if it has not returned already.
            Node inliningTarget__8;
            LookupNativeSlotNodeGen.LookupGenericData s4_ = insert(new LookupNativeSlotNodeGen.LookupGenericData());
            inliningTarget__8 = ((Node) (s4_));
            // A single reader is used for every MRO entry, instead of one per entry as in the
            // cached strategies.
            ReadAttributeFromObjectNode readAttrNode__ = ((ReadAttributeFromObjectNode) (s4_.insert(ReadAttributeFromObjectNode.createForceType())));
            s4_.readAttrNode_ = Objects.requireNonNull(readAttrNode__, "Specialization 'lookupGeneric(PythonManagedClass, Node, GetMroStorageNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary)' cache 'readAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            ReadPointerNode readPointerNode_2;
            ReadPointerNode readPointerNode_4 = this.readPointerNode;
            if (readPointerNode_4 != null) {
                readPointerNode_2 = readPointerNode_4;
            } else {
                readPointerNode_2 = s4_.insert(ReadPointerNodeGen.create());
                if (readPointerNode_2 == null) {
                    throw new IllegalStateException("Specialization 'lookupGeneric(PythonManagedClass, Node, GetMroStorageNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary)' contains a shared cache with name 'readPointerNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (readPointerNode == null) {
                readPointerNode = readPointerNode_2;
            }
            InteropLibrary interopLibrary__2 = ((InteropLibrary) (s4_.insert(INTEROP_LIBRARY_.createDispatched(1))));
            s4_.interopLibrary_ = Objects.requireNonNull(interopLibrary__2, "Specialization 'lookupGeneric(PythonManagedClass, Node, GetMroStorageNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // lookupGeneric_cache is published with a plain write rather than a compareAndSet. The
            // fence makes the data node's fields visible before the reference to it, so the fast
            // path never reads a half-built entry.
            VarHandle.storeStoreFence();
            this.lookupGeneric_cache = s4_;
            // The generic strategy replaces all four list strategies. Whatever the previous bits
            // were, state_0_ ends as exactly 0b100.
            lookupConstantMROCached_cache = null;
            lookupConstantMROShape_cache = null;
            lookupConstantMRO_cache = null;
            lookupCachedLen_cache = null;
            state_0 = (state_0 & 0xffffffef) /* remove-inactive lookupConstantMRO(PythonManagedClass, Node, IsSameTypeNode, Object, MroSequenceStorage, Assumption, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary) */;
            state_0 = (state_0 & 0xfffffffd) /* remove-inactive lookupCachedLen(PythonManagedClass, Node, GetMroStorageNode, MroSequenceStorage, int, int, ReadAttributeFromObjectNode[], ReadPointerNode, InteropLibrary) */;
            state_0 = (state_0 & 0xfffffffe) /* remove-inactive lookupConstantMROCached(PythonManagedClass, Node, IsSameTypeNode, Object, AttributeAssumptionPair) */;
            state_0 = (state_0 & 0xfffffff7) /* remove-inactive lookupConstantMROShape(PythonClass, Node, GetMroStorageNode, MroShape, MroShapeLookupResult) */;
            state_0 = state_0 | 0b100 /* add-active lookupGeneric(PythonManagedClass, Node, GetMroStorageNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary) */;
            state_0_ = state_0;
            return lookupGeneric(klass, inliningTarget__8, INLINED_LOOKUP_GENERIC_GET_MRO_STORAGE_NODE_, readAttrNode__, readPointerNode_2, interopLibrary__2);
        } finally {
            // Runs on every exit, including the early returns in the branches above. It is skipped
            // when the node was uninitialized, because a first specialization is not a transition.
            if (oldState_0 != 0) {
                this.checkForPolymorphicSpecialize(oldState_0);
            }
        }
    }

    private void checkForPolymorphicSpecialize(int oldState_0) {
        // Reports only when the generic bit goes from clear to set during this call. Adding
        // entries to lists, or moving between list strategies, is not reported.
        if (((oldState_0 & 0b100) == 0) && ((state_0_ & 0b100) != 0)) {
            this.reportPolymorphicSpecialize();
        }
    }

    @Override
    public NodeCost getCost() {
        // UNINITIALIZED when no bit is set. MONOMORPHIC when exactly one bit is set and every list
        // has at most one entry. Otherwise POLYMORPHIC.
        int state_0 = this.state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // Clearing the lowest set bit leaves zero only for a single bit. For example, 0b10 &
            // 0b01 is 0, which is single, while 0b11 & 0b10 is 0b10, which is multiple.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single */) {
                LookupNativeSlotNodeGen.LookupConstantMROCachedData s0_ = this.lookupConstantMROCached_cache;
                LookupNativeSlotNodeGen.LookupConstantMROShapeData s1_ = this.lookupConstantMROShape_cache;
                LookupNativeSlotNodeGen.LookupConstantMROData s2_ = this.lookupConstantMRO_cache;
                LookupNativeSlotNodeGen.LookupCachedLenData s3_ = this.lookupCachedLen_cache;
                if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null) && (s3_ == null || s3_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Unlinks an entry whose assumption failed. Called from execute just before it respecializes.
     * The loop retries if another thread changed the head while the new list was being built.
     */
    void removeLookupConstantMROCached_(LookupNativeSlotNodeGen.LookupConstantMROCachedData s0_) {
        // Remove the element from the 'lookupConstantMROCached' cache list
        while (true) {
            LookupNativeSlotNodeGen.LookupConstantMROCachedData cur = this.lookupConstantMROCached_cache;
            LookupNativeSlotNodeGen.LookupConstantMROCachedData original = cur;
            LookupNativeSlotNodeGen.LookupConstantMROCachedData update = null;
            while (cur != null) {
                if (cur == s0_) {
                    // Removing the head only requires moving to its successor. Removing a later
                    // entry rebuilds the entries in front of it through remove, because nodes are
                    // not changed in place.
                    if (cur == original) {
                        update = cur.next_;
                    } else {
                        update = original.remove(this, s0_);
                    }
                    break;
                }
                cur = cur.next_;
            }
            // If cur is null, the entry is no longer in the list, for example because another
            // thread already removed it, and nothing is written. Otherwise the new head is
            // installed only if the head is unchanged.
            if ((cur == null) || LOOKUP_CONSTANT_M_R_O_CACHED_CACHE_UPDATER.compareAndSet(this, original, update)) {
                break;
            }
        }
    }

    /**
     * Same procedure as the previous method, applied to the lookupConstantMRO list whose
     * lookup-stable assumption failed.
     */
    void removeLookupConstantMRO_(LookupNativeSlotNodeGen.LookupConstantMROData s2_) {
        // Remove the element from the 'lookupConstantMRO' cache list
        while (true) {
            LookupNativeSlotNodeGen.LookupConstantMROData cur = this.lookupConstantMRO_cache;
            LookupNativeSlotNodeGen.LookupConstantMROData original = cur;
            LookupNativeSlotNodeGen.LookupConstantMROData update = null;
            while (cur != null) {
                if (cur == s2_) {
                    if (cur == original) {
                        update = cur.next_;
                    } else {
                        update = original.remove(this, s2_);
                    }
                    break;
                }
                cur = cur.next_;
            }
            if ((cur == null) || LOOKUP_CONSTANT_M_R_O_CACHE_UPDATER.compareAndSet(this, original, update)) {
                break;
            }
        }
    }

    /**
     * Each call returns a new, uninitialized node for the given slot. It specializes on its first
     * execute.
     */
    @NeverDefault
    public static LookupNativeSlotNode create(SlotMethodDef slot) {
        return new LookupNativeSlotNodeGen(slot);
    }

    /**
     * One class-identity cache entry: the class object, the attribute-plus-assumption pair found
     * in its MRO, and the state and child slots used by the inlined IsSameTypeNode.
     */
    @GeneratedBy(LookupNativeSlotNode.class)
    @DenyReplace
    private static final class LookupConstantMROCachedData extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child LookupNativeSlotNodeGen.LookupConstantMROCachedData next_;
        @CompilationFinal @UnsafeAccessedField private int lookupConstantMROCached_state_0_;
        /**
         * Reached only through the ReferenceField given to the inlined IsSameTypeNode. It is not
         * read anywhere else in this class.
         */
        @Child @UnsafeAccessedField private Node lookupConstantMROCached_isSameTypeNode__field1_;
        @CompilationFinal Object cachedKlass_;
        @CompilationFinal LookupAttributeInMRONode.AttributeAssumptionPair cachedAttrInMROInfo_;

        LookupConstantMROCachedData(LookupNativeSlotNodeGen.LookupConstantMROCachedData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Returns a copy of the list from this entry onward with search left out. Entries in front
         * of search are copied, and those after it are shared. Example: for A, B, C with search C,
         * B's copy gets next null and A's copy points to B's copy, giving A', B'.
         */
        LookupNativeSlotNodeGen.LookupConstantMROCachedData remove(Node parent, LookupNativeSlotNodeGen.LookupConstantMROCachedData search) {
            LookupNativeSlotNodeGen.LookupConstantMROCachedData newNext = this.next_;
            if (newNext != null) {
                if (search == newNext) {
                    newNext = newNext.next_;
                } else {
                    newNext = newNext.remove(this, search);
                }
            }
            // The copy is a new node inserted under the given parent, and the inlined helper's
            // child is inserted again under the copy. The cached class and pair are copied by
            // reference.
            LookupNativeSlotNodeGen.LookupConstantMROCachedData copy = parent.insert(new LookupNativeSlotNodeGen.LookupConstantMROCachedData(newNext));
            copy.lookupConstantMROCached_isSameTypeNode__field1_ = copy.insert(this.lookupConstantMROCached_isSameTypeNode__field1_);
            copy.cachedKlass_ = this.cachedKlass_;
            copy.cachedAttrInMROInfo_ = this.cachedAttrInMROInfo_;
            return copy;
        }

        /**
         * Gives the StateField and ReferenceField updaters access to this class's private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
    /**
     * One MRO-shape cache entry. The fast path compares cachedMroShape_ by identity with the
     * class's current shape.
     */
    @GeneratedBy(LookupNativeSlotNode.class)
    @DenyReplace
    private static final class LookupConstantMROShapeData extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child LookupNativeSlotNodeGen.LookupConstantMROShapeData next_;
        @CompilationFinal @UnsafeAccessedField private int lookupConstantMROShape_state_0_;
        @Child @UnsafeAccessedField private Node lookupConstantMROShape_getMroStorageNode__field1_;
        @CompilationFinal MroShape cachedMroShape_;
        /**
         * Precomputed by lookupInMroShape when the entry is built. Held as a child node so it
         * belongs to the tree.
         */
        @Child MroShape.MroShapeLookupResult lookupResult_;

        LookupConstantMROShapeData(LookupNativeSlotNodeGen.LookupConstantMROShapeData next_) {
            this.next_ = next_;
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
     * One constant-MRO cache entry: the class, its MRO storage, the length, the lookup-stable
     * assumption that guards them, and one reader per MRO entry.
     */
    @GeneratedBy(LookupNativeSlotNode.class)
    @DenyReplace
    private static final class LookupConstantMROData extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child LookupNativeSlotNodeGen.LookupConstantMROData next_;
        @CompilationFinal @UnsafeAccessedField private int lookupConstantMRO_state_0_;
        @Child @UnsafeAccessedField private Node lookupConstantMRO_isSameTypeNode__field1_;
        @CompilationFinal Object cachedKlass_;
        @CompilationFinal MroSequenceStorage mro_;
        @CompilationFinal Assumption lookupStable_;
        @CompilationFinal int mroLength_;
        /**
         * The length of this array equals mroLength_, which is always below 32 when the entry is
         * built.
         */
        @Children ReadAttributeFromObjectNode[] readAttrNodes_;
        @Child InteropLibrary interopLibrary_;

        LookupConstantMROData(LookupNativeSlotNodeGen.LookupConstantMROData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        LookupNativeSlotNodeGen.LookupConstantMROData remove(Node parent, LookupNativeSlotNodeGen.LookupConstantMROData search) {
            LookupNativeSlotNodeGen.LookupConstantMROData newNext = this.next_;
            if (newNext != null) {
                if (search == newNext) {
                    newNext = newNext.next_;
                } else {
                    newNext = newNext.remove(this, search);
                }
            }
            LookupNativeSlotNodeGen.LookupConstantMROData copy = parent.insert(new LookupNativeSlotNodeGen.LookupConstantMROData(newNext));
            copy.lookupConstantMRO_isSameTypeNode__field1_ = copy.insert(this.lookupConstantMRO_isSameTypeNode__field1_);
            copy.cachedKlass_ = this.cachedKlass_;
            copy.mro_ = this.mro_;
            copy.lookupStable_ = this.lookupStable_;
            copy.mroLength_ = this.mroLength_;
            // The reader array and the interop library are inserted again under the copy, so the
            // children get the copy as their parent.
            copy.readAttrNodes_ = ((ReadAttributeFromObjectNode[]) (copy.insert(this.readAttrNodes_)));
            copy.interopLibrary_ = ((InteropLibrary) (copy.insert(this.interopLibrary_)));
            return copy;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
    /**
     * One cached-length entry. Only the length is stored, so it serves every class whose MRO has
     * cachedMroLength_ entries.
     */
    @GeneratedBy(LookupNativeSlotNode.class)
    @DenyReplace
    private static final class LookupCachedLenData extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child LookupNativeSlotNodeGen.LookupCachedLenData next_;
        @CompilationFinal @UnsafeAccessedField private int lookupCachedLen_state_0_;
        @Child @UnsafeAccessedField private Node lookupCachedLen_getMroStorageNode__field1_;
        @CompilationFinal int cachedMroLength_;
        @Children ReadAttributeFromObjectNode[] readAttrNodes_;
        @Child InteropLibrary interopLibrary_;

        LookupCachedLenData(LookupNativeSlotNodeGen.LookupCachedLenData next_) {
            this.next_ = next_;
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
     * Data for the generic strategy: a single reader and an interop library, plus the state and
     * child slots for its inlined GetMroStorageNode.
     */
    @GeneratedBy(LookupNativeSlotNode.class)
    @DenyReplace
    private static final class LookupGenericData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @UnsafeAccessedField private int lookupGeneric_state_0_;
        @Child @UnsafeAccessedField private Node lookupGeneric_getMroStorageNode__field1_;
        @Child ReadAttributeFromObjectNode readAttrNode_;
        @Child InteropLibrary interopLibrary_;

        LookupGenericData() {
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
     * Each static inlined node is shared by every entry of one strategy. IsSameTypeNode uses bits
     * 0 to 5, and GetMroStorageNode uses bits 0 to 7, of the data node's state int, plus one child
     * field reached through a ReferenceField.
     */
    private static final TypeNodes.IsSameTypeNode INLINED_LOOKUP_CONSTANT_M_R_O_CACHED_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineTarget.create(TypeNodes.IsSameTypeNode.class, LookupNativeSlotNodeGen.LOOKUP_CONSTANT_M_R_O_CACHED__LOOKUP_NATIVE_SLOT_NODE_LOOKUP_CONSTANT_M_R_O_CACHED_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(LookupNativeSlotNodeGen.LookupConstantMROCachedData.lookup_(), "lookupConstantMROCached_isSameTypeNode__field1_", Node.class)));
    private static final TypeNodes.GetMroStorageNode INLINED_LOOKUP_CONSTANT_M_R_O_SHAPE_GET_MRO_STORAGE_NODE_ = TypeNodesFactory.GetMroStorageNodeGen.inline(InlineTarget.create(TypeNodes.GetMroStorageNode.class, LookupNativeSlotNodeGen.LOOKUP_CONSTANT_M_R_O_SHAPE__LOOKUP_NATIVE_SLOT_NODE_LOOKUP_CONSTANT_M_R_O_SHAPE_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(LookupNativeSlotNodeGen.LookupConstantMROShapeData.lookup_(), "lookupConstantMROShape_getMroStorageNode__field1_", Node.class)));
    private static final TypeNodes.IsSameTypeNode INLINED_LOOKUP_CONSTANT_M_R_O_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineTarget.create(TypeNodes.IsSameTypeNode.class, LookupNativeSlotNodeGen.LOOKUP_CONSTANT_M_R_O__LOOKUP_NATIVE_SLOT_NODE_LOOKUP_CONSTANT_M_R_O_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(LookupNativeSlotNodeGen.LookupConstantMROData.lookup_(), "lookupConstantMRO_isSameTypeNode__field1_", Node.class)));
    private static final TypeNodes.GetMroStorageNode INLINED_LOOKUP_CACHED_LEN_GET_MRO_STORAGE_NODE_ = TypeNodesFactory.GetMroStorageNodeGen.inline(InlineTarget.create(TypeNodes.GetMroStorageNode.class, LookupNativeSlotNodeGen.LOOKUP_CACHED_LEN__LOOKUP_NATIVE_SLOT_NODE_LOOKUP_CACHED_LEN_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(LookupNativeSlotNodeGen.LookupCachedLenData.lookup_(), "lookupCachedLen_getMroStorageNode__field1_", Node.class)));
    private static final TypeNodes.GetMroStorageNode INLINED_LOOKUP_GENERIC_GET_MRO_STORAGE_NODE_ = TypeNodesFactory.GetMroStorageNodeGen.inline(InlineTarget.create(TypeNodes.GetMroStorageNode.class, LookupNativeSlotNodeGen.LOOKUP_GENERIC__LOOKUP_NATIVE_SLOT_NODE_LOOKUP_GENERIC_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(LookupNativeSlotNodeGen.LookupGenericData.lookup_(), "lookupGeneric_getMroStorageNode__field1_", Node.class)));
    /**
     * Resolved once. Its createDispatched calls produce the interop libraries stored in the data
     * nodes.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * A node with one specialization, get, which combines a GetAttr lookup, a GetAttribute lookup
     * and a TP_GETATTRO lookup for the same class.
     */
    @GeneratedBy(LookupNativeSlotNode.LookupNativeGetattroSlotNode.class)
    public static final class LookupNativeGetattroSlotNodeGen extends LookupNativeSlotNode.LookupNativeGetattroSlotNode {

        private static final LookupNativeSlotNodeGen.LookupNativeGetattroSlotNodeGen.Uncached UNCACHED = new LookupNativeSlotNodeGen.LookupNativeGetattroSlotNodeGen.Uncached();

        /**
         * Only bit 0b1 is used. It is set once all three children have been created.
         */
        @CompilationFinal private int state_0_;
        @Child private LookupCallableSlotInMRONode lookupGetattr_;
        @Child private LookupCallableSlotInMRONode lookupGetattribute_;
        @Child private LookupNativeSlotNode lookupNativeGetattro_;

        private LookupNativeGetattroSlotNodeGen() {
        }

        @Override
        public Object execute(PythonManagedClass klass) {
            // The fast path requires the state bit and all three children to be non-null.
            // Otherwise it deoptimizes and builds the children.
            int state_0 = this.state_0_;
            if (state_0 != 0 /* is-active */) {
                LookupCallableSlotInMRONode lookupGetattr__ = this.lookupGetattr_;
                if (lookupGetattr__ != null) {
                    LookupCallableSlotInMRONode lookupGetattribute__ = this.lookupGetattribute_;
                    if (lookupGetattribute__ != null) {
                        LookupNativeSlotNode lookupNativeGetattro__ = this.lookupNativeGetattro_;
                        if (lookupNativeGetattro__ != null) {
                            return get(klass, lookupGetattr__, lookupGetattribute__, lookupNativeGetattro__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(klass);
        }

        /**
         * Creates and inserts the three children in order. Each is published behind a
         * storeStoreFence, so a reader that sees a non-null field also sees a fully built node.
         * The state bit is set last.
         */
        private Object executeAndSpecialize(PythonManagedClass klass) {
            int state_0 = this.state_0_;
            LookupCallableSlotInMRONode lookupGetattr__ = ((LookupCallableSlotInMRONode) (this.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.GetAttr))));
            lookupGetattr__ = Objects.requireNonNull(lookupGetattr__, "Specialization 'get(PythonManagedClass, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, LookupNativeSlotNode)' cache 'lookupGetattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.lookupGetattr_ = lookupGetattr__;
            LookupCallableSlotInMRONode lookupGetattribute__ = ((LookupCallableSlotInMRONode) (this.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.GetAttribute))));
            lookupGetattribute__ = Objects.requireNonNull(lookupGetattribute__, "Specialization 'get(PythonManagedClass, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, LookupNativeSlotNode)' cache 'lookupGetattribute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.lookupGetattribute_ = lookupGetattribute__;
            // The TP_GETATTRO lookup is an ordinary node of the outer class and specializes on its
            // own.
            LookupNativeSlotNode lookupNativeGetattro__ = ((LookupNativeSlotNode) (this.insert(LookupNativeSlotNodeGen.create(SlotMethodDef.TP_GETATTRO))));
            lookupNativeGetattro__ = Objects.requireNonNull(lookupNativeGetattro__, "Specialization 'get(PythonManagedClass, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, LookupNativeSlotNode)' cache 'lookupNativeGetattro' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.lookupNativeGetattro_ = lookupNativeGetattro__;
            state_0 = state_0 | 0b1 /* add-active get(PythonManagedClass, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, LookupNativeSlotNode) */;
            this.state_0_ = state_0;
            return get(klass, lookupGetattr__, lookupGetattribute__, lookupNativeGetattro__);
        }

        @Override
        public NodeCost getCost() {
            // Only two states exist: UNINITIALIZED before the first execute, and MONOMORPHIC after
            // it.
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static LookupNativeSlotNode.LookupNativeGetattroSlotNode create() {
            return new LookupNativeSlotNodeGen.LookupNativeGetattroSlotNodeGen();
        }

        /**
         * Returns the one shared Uncached instance. It holds no state, so every caller can use it.
         */
        @NeverDefault
        public static LookupNativeSlotNode.LookupNativeGetattroSlotNode getUncached() {
            return UNCACHED;
        }

        /**
         * A stateless variant that looks up uncached helper nodes for the three lookups on each
         * call, instead of holding them as children.
         */
        @GeneratedBy(LookupNativeSlotNode.LookupNativeGetattroSlotNode.class)
        @DenyReplace
        private static final class Uncached extends LookupNativeSlotNode.LookupNativeGetattroSlotNode {

            /**
             * TruffleBoundary keeps this body out of compiled callers. The uncached helpers are
             * fetched on every call, and get receives them just as the cached form passes its
             * children.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(PythonManagedClass klass) {
                return get(klass, LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.GetAttr), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.GetAttribute), LookupNativeSlotNode.getUncached(SlotMethodDef.TP_GETATTRO));
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Returning false stops the shared singleton from being adopted into a node tree,
             * because it is used by many callers at once.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
