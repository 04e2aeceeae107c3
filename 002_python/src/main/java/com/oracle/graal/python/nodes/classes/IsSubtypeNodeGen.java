/*
 * Decides whether one Python class is a subtype of another through self-specializing Truffle node
 * paths whose active set is kept as flag bits in state_0_. executeInternal tries each enabled
 * specialization in a fixed order. When none accepts the arguments, it drops to
 * executeAndSpecialize, which picks the first applicable path, builds its cache entry, publishes
 * it with compareAndSet and sets its flag. The paths range from a same-type shortcut, through
 * caches keyed on builtin class enums or on exact class objects with a stable MRO, to caches keyed
 * on MRO length, a general MRO walk, and a fallback for arguments that are not types. Installing a
 * more general path drops the narrower caches it supersedes, and the Uncached subclass runs the
 * same decisions with no caches at all.
 */
package com.oracle.graal.python.nodes.classes;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.type.PythonAbstractClass;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.graal.python.runtime.sequence.storage.MroSequenceStorage;
import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

/**
 * Bits 0 to 8 of state_0_ each flag one active specialization, in the order executeInternal tests
 * them: identical type, builtin enum pair, builtin enum base with a derived MRO length, exact
 * class pair, exact derived class, exact base class with a derived MRO length, MRO length only,
 * generic MRO walk, and fallback. The rest of state_0_ and the low 23 bits of state_1_ are sliced
 * into ranges owned by inlined helper nodes. Changing a flag position or a range width therefore
 * shifts bits another owner reads.
 */
@GeneratedBy(IsSubtypeNode.class)
@SuppressWarnings({"unused", "cast", "deprecation", "hiding"})
public final class IsSubtypeNodeGen extends IsSubtypeNode {

    // Bit-level updaters over the two state ints. subUpdater(offset, width) hands each inlined
    // node a disjoint slice. For example, INLINED_GET_MRO owns bits 10 to 17 of state_1_, and
    // INLINED_IS_TYPE_DERIVED owns bits 27 to 31 of state_0_, just above the three six-bit
    // same-type ranges starting at bit 9.
    private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    // These updaters reach the private state ints inside IssubTypeGenericData and Fallback0Data
    // through each class's lookup_. Those two specializations keep their inlined helpers' state in
    // their own data object rather than in this node.
    private static final InlineSupport.StateField ISSUB_TYPE_GENERIC__IS_SUBTYPE_NODE_ISSUB_TYPE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(IssubTypeGenericData.lookup_(), "issubTypeGeneric_state_0_");
    private static final InlineSupport.StateField FALLBACK0__IS_SUBTYPE_NODE_FALLBACK0_STATE_0_UPDATER = InlineSupport.StateField.create(Fallback0Data.lookup_(), "fallback0_state_0_");
    // Reference updaters give atomic getVolatile and compareAndSet access to each cache head.
    // executeAndSpecialize uses them to publish new entries, and the remove methods use them to
    // unlink entries whose assumption failed, without any locking.
    static final InlineSupport.ReferenceField<IsSubtypeOfCachedMultiContextData> IS_SUBTYPE_OF_CACHED_MULTI_CONTEXT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSubtypeOfCachedMultiContext_cache", IsSubtypeOfCachedMultiContextData.class);
    static final InlineSupport.ReferenceField<IsVariableSubtypeOfConstantTypeCachedMultiContextData> IS_VARIABLE_SUBTYPE_OF_CONSTANT_TYPE_CACHED_MULTI_CONTEXT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isVariableSubtypeOfConstantTypeCachedMultiContext_cache", IsVariableSubtypeOfConstantTypeCachedMultiContextData.class);
    static final InlineSupport.ReferenceField<IsSubtypeOfCachedData> IS_SUBTYPE_OF_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSubtypeOfCached_cache", IsSubtypeOfCachedData.class);
    static final InlineSupport.ReferenceField<IsSubtypeOfVariableTypeCachedData> IS_SUBTYPE_OF_VARIABLE_TYPE_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSubtypeOfVariableTypeCached_cache", IsSubtypeOfVariableTypeCachedData.class);
    static final InlineSupport.ReferenceField<IsVariableSubtypeOfConstantTypeCachedData> IS_VARIABLE_SUBTYPE_OF_CONSTANT_TYPE_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isVariableSubtypeOfConstantTypeCached_cache", IsVariableSubtypeOfConstantTypeCachedData.class);
    static final InlineSupport.ReferenceField<IsSubtypeGenericCachedLenData> IS_SUBTYPE_GENERIC_CACHED_LEN_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSubtypeGenericCachedLen_cache", IsSubtypeGenericCachedLenData.class);
    static final InlineSupport.ReferenceField<IssubTypeGenericData> ISSUB_TYPE_GENERIC_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "issubTypeGeneric_cache", IssubTypeGenericData.class);
    static final InlineSupport.ReferenceField<Fallback0Data> FALLBACK0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fallback0_cache", Fallback0Data.class);

    // Inlined helpers shared by the cached specializations. Each instance is static and holds no
    // per-node data itself: its profile bits and child node live in the bit range and Node field
    // given here, which is why every call passes this node as the inlining target. The same-type
    // node, both builtin profiles, getMro and isTypeCls use state_1_; the other helpers use
    // state_0_ above bit 8.
    private static final TypeNodes.IsSameTypeNode INLINED_IS_SAME_TYPE_NODE = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, STATE_1_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSameTypeNode_field1_", Node.class)));
    private static final InlinedConditionProfile INLINED_BUILTIN_TYPE_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_1_UPDATER.subUpdater(6, 2)));
    private static final InlinedConditionProfile INLINED_BUILTIN_CLASS_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_1_UPDATER.subUpdater(8, 2)));
    private static final TypeNodes.GetMroStorageNode INLINED_GET_MRO = TypeNodesFactory.GetMroStorageNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetMroStorageNode.class, STATE_1_UPDATER.subUpdater(10, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMro_field1_", Node.class)));
    private static final TypeNodes.IsTypeNode INLINED_IS_TYPE_DERIVED = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, STATE_0_UPDATER.subUpdater(27, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTypeDerived_field1_", Node.class)));
    private static final TypeNodes.IsTypeNode INLINED_IS_TYPE_CLS = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, STATE_1_UPDATER.subUpdater(18, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTypeCls_field1_", Node.class)));
    private static final TypeNodes.IsSameTypeNode INLINED_IS_SAME_DERIVED_NODE = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, STATE_0_UPDATER.subUpdater(9, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSameDerivedNode_field1_", Node.class)));
    private static final TypeNodes.IsSameTypeNode INLINED_IS_SAME_CLS_NODE = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, STATE_0_UPDATER.subUpdater(15, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSameClsNode_field1_", Node.class)));
    private static final TypeNodes.IsSameTypeNode INLINED_IS_SAME_TYPE_IN_LOOP_NODE = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, STATE_0_UPDATER.subUpdater(21, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSameTypeInLoopNode_field1_", Node.class)));
    // A second set of helpers for the generic specialization, whose state sits in
    // IssubTypeGenericData. They must always be executed with that data object as the inlining
    // target, never with this node, or they would read and write the wrong bits.
    private static final TypeNodes.IsTypeNode INLINED_ISSUB_TYPE_GENERIC_IS_TYPE_DERIVED_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, ISSUB_TYPE_GENERIC__IS_SUBTYPE_NODE_ISSUB_TYPE_GENERIC_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(IssubTypeGenericData.lookup_(), "issubTypeGeneric_isTypeDerived__field1_", Node.class)));
    private static final TypeNodes.IsTypeNode INLINED_ISSUB_TYPE_GENERIC_IS_TYPE_CLS_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, ISSUB_TYPE_GENERIC__IS_SUBTYPE_NODE_ISSUB_TYPE_GENERIC_STATE_0_UPDATER.subUpdater(5, 5), InlineSupport.ReferenceField.create(IssubTypeGenericData.lookup_(), "issubTypeGeneric_isTypeCls__field1_", Node.class)));
    private static final InlinedConditionProfile INLINED_ISSUB_TYPE_GENERIC_BUILTIN_CLASS_IS_SUBTYPE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, ISSUB_TYPE_GENERIC__IS_SUBTYPE_NODE_ISSUB_TYPE_GENERIC_STATE_0_UPDATER.subUpdater(10, 2)));
    private static final TypeNodes.IsSameTypeNode INLINED_ISSUB_TYPE_GENERIC_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, ISSUB_TYPE_GENERIC__IS_SUBTYPE_NODE_ISSUB_TYPE_GENERIC_STATE_0_UPDATER.subUpdater(12, 6), InlineSupport.ReferenceField.create(IssubTypeGenericData.lookup_(), "issubTypeGeneric_isSameTypeNode__field1_", Node.class)));
    private static final TypeNodes.GetMroStorageNode INLINED_ISSUB_TYPE_GENERIC_GET_MRO_ = TypeNodesFactory.GetMroStorageNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetMroStorageNode.class, ISSUB_TYPE_GENERIC__IS_SUBTYPE_NODE_ISSUB_TYPE_GENERIC_STATE_0_UPDATER.subUpdater(18, 8), InlineSupport.ReferenceField.create(IssubTypeGenericData.lookup_(), "issubTypeGeneric_getMro__field1_", Node.class)));
    // Fallback-only helpers stored in bits 0 to 14 of fallback0_state_0_. The two type checks take
    // five bits each and the two exception profiles two bits each. The lazy raise node needs a
    // single bit plus a child slot that is filled on first use.
    private static final TypeNodes.IsTypeNode INLINED_FALLBACK0_IS_TYPE_DERIVED_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, FALLBACK0__IS_SUBTYPE_NODE_FALLBACK0_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(Fallback0Data.lookup_(), "fallback0_isTypeDerived__field1_", Node.class)));
    private static final TypeNodes.IsTypeNode INLINED_FALLBACK0_IS_TYPE_CLS_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, FALLBACK0__IS_SUBTYPE_NODE_FALLBACK0_STATE_0_UPDATER.subUpdater(5, 5), InlineSupport.ReferenceField.create(Fallback0Data.lookup_(), "fallback0_isTypeCls__field1_", Node.class)));
    private static final InlinedConditionProfile INLINED_FALLBACK0_EXCEPTION_DERIVED_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, FALLBACK0__IS_SUBTYPE_NODE_FALLBACK0_STATE_0_UPDATER.subUpdater(10, 2)));
    private static final InlinedConditionProfile INLINED_FALLBACK0_EXCEPTION_CLS_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, FALLBACK0__IS_SUBTYPE_NODE_FALLBACK0_STATE_0_UPDATER.subUpdater(12, 2)));
    private static final PRaiseNode.Lazy INLINED_FALLBACK0_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, FALLBACK0__IS_SUBTYPE_NODE_FALLBACK0_STATE_0_UPDATER.subUpdater(14, 1), InlineSupport.ReferenceField.create(Fallback0Data.lookup_(), "fallback0_raise__field1_", Node.class)));
    // One shared instance returned by getUncached for every caller.
    private static final Uncached UNCACHED = new Uncached();

    // Holds the specialization flags in bits 0 to 8 and inlined helper state above them. It is
    // CompilationFinal, so compiled code folds it to a constant and must be invalidated before it
    // changes, which is why each slow-path entry first transfers to the interpreter.
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    // Holds only inlined helper state in bits 0 to 22; no specialization flag lives here.
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
    // Child slots owned by the inlined helpers. They are written only through the reference fields
    // created in the static initializers above.
    @Node.Child @InlineSupport.UnsafeAccessedField private Node isSameTypeNode_field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getMro_field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node isTypeDerived_field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node isTypeCls_field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node isSameDerivedNode_field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node isSameClsNode_field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node isSameTypeInLoopNode_field1_;
    // Heads of the per-specialization cache lists. Each new entry links to the previous head, so
    // the newest entry is tested first. A null head together with a cleared flag means that
    // specialization was superseded by a more general one and its entries were released.
    @Node.Child @InlineSupport.UnsafeAccessedField private IsSubtypeOfCachedMultiContextData isSubtypeOfCachedMultiContext_cache;
    @Node.Child @InlineSupport.UnsafeAccessedField private IsVariableSubtypeOfConstantTypeCachedMultiContextData isVariableSubtypeOfConstantTypeCachedMultiContext_cache;
    @Node.Child @InlineSupport.UnsafeAccessedField private IsSubtypeOfCachedData isSubtypeOfCached_cache;
    @Node.Child @InlineSupport.UnsafeAccessedField private IsSubtypeOfVariableTypeCachedData isSubtypeOfVariableTypeCached_cache;
    @Node.Child @InlineSupport.UnsafeAccessedField private IsVariableSubtypeOfConstantTypeCachedData isVariableSubtypeOfConstantTypeCached_cache;
    @Node.Child @InlineSupport.UnsafeAccessedField private IsSubtypeGenericCachedLenData isSubtypeGenericCachedLen_cache;
    @Node.Child @InlineSupport.UnsafeAccessedField private IssubTypeGenericData issubTypeGeneric_cache;
    @Node.Child @InlineSupport.UnsafeAccessedField private Fallback0Data fallback0_cache;

    // Instances come from create(). All fields start at zero, which reads as no specialization
    // active and makes the first call go straight to executeAndSpecialize.
    private IsSubtypeNodeGen() {
    }

    // Fast path. ExplodeLoop unrolls the walks over the cache lists during partial evaluation; the
    // compilation-final links and the inline-cache limit keep those walks bounded. Specializations
    // are tried in flag order, and the first whose guards accept the arguments returns its answer.
    // If no flag is set or every guard rejects, control transfers to the interpreter and
    // executeAndSpecialize chooses again.
    @ExplodeLoop
    @Override
    protected boolean executeInternal(Frame frameValue, Object arg0Value, Object arg1Value) {
        int state_0 = state_0_;
        // All nine low bits being zero means nothing has specialized yet, so every cached check is
        // skipped and the call goes straight to specialization.
        if ((state_0 & 0b111111111) != 0) {
            if ((state_0 & 0b1) != 0) {
                Node inliningTarget = this;
                // Checked first because a class is a subtype of itself: isIdentical answers
                // without consulting any MRO. This path stays enabled alongside any later
                // specialization.
                if (IsSubtypeNode.isSameType(inliningTarget, INLINED_IS_SAME_TYPE_NODE, arg0Value, arg1Value)) {
                    return IsSubtypeNode.isIdentical(arg0Value, arg1Value, inliningTarget, INLINED_IS_SAME_TYPE_NODE);
                }
            }
            if ((state_0 & 0b10) != 0) {
                // Walks every builtin-pair entry; with ExplodeLoop, each entry becomes one inline
                // comparison of enum constants.
                IsSubtypeOfCachedMultiContextData s2_ = isSubtypeOfCachedMultiContext_cache;
                while (s2_ != null) {
                    {
                        Node inliningTarget1 = this;
                        // The entry packs two builtin enum ordinals into one int: bits 0 to 8 hold
                        // the derived type and bits 9 to 17 (mask 0x3fe00) hold the base, each
                        // stored as ordinal plus 2. The asserts only confirm that decoding yields
                        // a type and have no effect when assertions are off.
                        assert (DSLSupport.assertIdempotence(decodePythonBuiltinClassType(((s2_.isSubtypeOfCachedMultiContext_state_0_ & 0b111111111) >>> 0) - 2) != null));
                        assert (DSLSupport.assertIdempotence(decodePythonBuiltinClassType(((s2_.isSubtypeOfCachedMultiContext_state_0_ & 0x3fe00) >>> 9) - 2) != null));
                        // Matches when both arguments map to the cached builtin class enums.
                        // Comparing enum values instead of class objects lets one entry serve
                        // every context sharing this node. The precomputed isInMro_ answer is
                        // passed along with the decoded enums.
                        if (IsSubtypeNode.getType(inliningTarget1, arg0Value, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE) == decodePythonBuiltinClassType(((s2_.isSubtypeOfCachedMultiContext_state_0_ & 0b111111111) >>> 0) - 2) && IsSubtypeNode.getType(inliningTarget1, arg1Value, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE) == decodePythonBuiltinClassType(((s2_.isSubtypeOfCachedMultiContext_state_0_ & 0x3fe00) >>> 9) - 2)) {
                            return IsSubtypeNode.isSubtypeOfCachedMultiContext(arg0Value, arg1Value, inliningTarget1, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE, (decodePythonBuiltinClassType(((s2_.isSubtypeOfCachedMultiContext_state_0_ & 0b111111111) >>> 0) - 2)), (decodePythonBuiltinClassType(((s2_.isSubtypeOfCachedMultiContext_state_0_ & 0x3fe00) >>> 9) - 2)), INLINED_IS_SAME_TYPE_NODE, INLINED_GET_MRO, s2_.isInMro_);
                        }
                    }
                    s2_ = s2_.next_;
                }
            }
            if ((state_0 & 0b100) != 0) {
                IsVariableSubtypeOfConstantTypeCachedMultiContextData s3_ = isVariableSubtypeOfConstantTypeCachedMultiContext_cache;
                while (s3_ != null) {
                    {
                        Node inliningTarget2 = this;
                        assert (DSLSupport.assertIdempotence(decodePythonBuiltinClassType((s3_.isVariableSubtypeOfConstantTypeCachedMultiContext_state_0_ >>> 0) - 2) != null));
                        // The base argument must map to the cached builtin enum, and
                        // PGuards.isKindOfBuiltinClass must accept the derived argument. The
                        // derived MRO is fetched only after both checks pass.
                        if (IsSubtypeNode.getType(inliningTarget2, arg1Value, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE) == decodePythonBuiltinClassType((s3_.isVariableSubtypeOfConstantTypeCachedMultiContext_state_0_ >>> 0) - 2) && PGuards.isKindOfBuiltinClass(arg0Value)) {
                            // The derived MRO array is needed for two things: comparing its length
                            // with derivedMroLen_, because the cached mroDiff_ was computed for
                            // exactly that length, and handing the array to the specialization.
                            PythonAbstractClass[] mroAry = INLINED_GET_MRO.execute(inliningTarget2, arg0Value).getInternalClassArray();
                            if (mroAry.length == s3_.derivedMroLen_) {
                                {
                                    assert (DSLSupport.assertIdempotence(s3_.mroDiff_ < 16));
                                    return IsSubtypeNode.isVariableSubtypeOfConstantTypeCachedMultiContext(arg0Value, arg1Value, inliningTarget2, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE, INLINED_IS_SAME_TYPE_NODE, INLINED_GET_MRO, mroAry, s3_.derivedMroLen_, (decodePythonBuiltinClassType((s3_.isVariableSubtypeOfConstantTypeCachedMultiContext_state_0_ >>> 0) - 2)), s3_.mroDiff_);
                                }
                            }
                        }
                    }
                    s3_ = s3_.next_;
                }
            }
            if ((state_0 & 0b1000) != 0) {
                // Specializations 3 to 5 cache class objects themselves, so they are created only
                // while isSingleContext holds; the assert re-checks that here.
                assert (DSLSupport.assertIdempotence(isSingleContext()));
                IsSubtypeOfCachedData s4_ = this.isSubtypeOfCached_cache;
                if (s4_ != null) {
                    while (true) {
                        // Each entry depends on the MRO lookup-stable assumption captured when it
                        // was built. Once that assumption is invalid the class hierarchy may have
                        // changed, so the entry is unlinked and the call respecializes. The check
                        // runs before the guards, so an outdated isInMro_ is never returned.
                        if (!Assumption.isValidAssumption(s4_.assumption0_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            this.removeIsSubtypeOfCached_(s4_);
                            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
                        }
                        {
                            Node inliningTarget3 = this;
                            // Both arguments must be types identical to the cached pair. The
                            // answer was computed once into isInMro_ from the cached MRO, so a hit
                            // costs four checks and no MRO scan.
                            if (INLINED_IS_TYPE_DERIVED.execute(inliningTarget3, arg0Value) && INLINED_IS_TYPE_CLS.execute(inliningTarget3, arg1Value) && IsSubtypeNode.isSameType(inliningTarget3, INLINED_IS_SAME_DERIVED_NODE, arg0Value, s4_.cachedDerived_) && IsSubtypeNode.isSameType(inliningTarget3, INLINED_IS_SAME_CLS_NODE, arg1Value, s4_.cachedCls_)) {
                                return IsSubtypeNode.isSubtypeOfCached(arg0Value, arg1Value, inliningTarget3, s4_.cachedDerived_, s4_.cachedCls_, INLINED_IS_TYPE_DERIVED, INLINED_IS_TYPE_CLS, INLINED_IS_SAME_DERIVED_NODE, INLINED_IS_SAME_CLS_NODE, INLINED_IS_SAME_TYPE_IN_LOOP_NODE, INLINED_GET_MRO, s4_.mro_, s4_.isInMro_);
                            }
                        }
                        // Advances to the next entry, checking its assumption first; the loop ends
                        // at the tail and falls through to the next specialization.
                        s4_ = s4_.next_;
                        if (s4_ == null) {
                            break;
                        }
                    }
                }
            }
            if ((state_0 & 0b10000) != 0) {
                assert (DSLSupport.assertIdempotence(isSingleContext()));
                IsSubtypeOfVariableTypeCachedData s5_ = this.isSubtypeOfVariableTypeCached_cache;
                if (s5_ != null) {
                    while (true) {
                        if (!Assumption.isValidAssumption(s5_.assumption0_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            this.removeIsSubtypeOfVariableTypeCached_(s5_);
                            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
                        }
                        {
                            Node inliningTarget4 = this;
                            // Only the derived class is cached, so the base argument may vary;
                            // isSubtypeOfVariableTypeCached searches the cached MRO of sz_ entries
                            // for it. The bound of 32 repeats the guard that was applied when the
                            // entry was created.
                            if (INLINED_IS_TYPE_DERIVED.execute(inliningTarget4, arg0Value) && INLINED_IS_TYPE_CLS.execute(inliningTarget4, arg1Value) && IsSubtypeNode.isSameType(inliningTarget4, INLINED_IS_SAME_DERIVED_NODE, arg0Value, s5_.cachedDerived_) && s5_.mro_.getInternalClassArray().length < 32) {
                                return IsSubtypeNode.isSubtypeOfVariableTypeCached(arg0Value, arg1Value, inliningTarget4, s5_.cachedDerived_, INLINED_IS_TYPE_DERIVED, INLINED_IS_TYPE_CLS, INLINED_GET_MRO, s5_.mro_, s5_.sz_, INLINED_IS_SAME_TYPE_IN_LOOP_NODE, INLINED_IS_SAME_DERIVED_NODE);
                            }
                        }
                        s5_ = s5_.next_;
                        if (s5_ == null) {
                            break;
                        }
                    }
                }
            }
            if ((state_0 & 0b100000) != 0) {
                assert (DSLSupport.assertIdempotence(isSingleContext()));
                // PGuards.isKindOfBuiltinClass must accept both arguments. The base class and its
                // MRO are fixed per entry, while any derived class whose MRO has derivedMroLen_
                // entries is accepted.
                if (PGuards.isKindOfBuiltinClass(arg0Value) && PGuards.isKindOfBuiltinClass(arg1Value)) {
                    IsVariableSubtypeOfConstantTypeCachedData s6_ = this.isVariableSubtypeOfConstantTypeCached_cache;
                    if (s6_ != null) {
                        while (true) {
                            if (!Assumption.isValidAssumption(s6_.assumption0_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                this.removeIsVariableSubtypeOfConstantTypeCached_(s6_);
                                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
                            }
                            {
                                Node inliningTarget5 = this;
                                // The derived MRO array is re-read for each entry because the key
                                // it is compared against is its length.
                                PythonAbstractClass[] mroAry1 = INLINED_GET_MRO.execute(inliningTarget5, arg0Value).getInternalClassArray();
                                if (mroAry1.length == s6_.derivedMroLen_) {
                                    {
                                        assert (DSLSupport.assertIdempotence(s6_.mroDiff_ < 16));
                                        // The base argument is compared with the cached class only
                                        // after the length matches. Either mismatch moves on to
                                        // the next entry, not to respecialization.
                                        if (IsSubtypeNode.isSameType(inliningTarget5, INLINED_IS_SAME_CLS_NODE, arg1Value, s6_.cachedCls_)) {
                                            return IsSubtypeNode.isVariableSubtypeOfConstantTypeCached(arg0Value, arg1Value, inliningTarget5, s6_.cachedCls_, INLINED_GET_MRO, s6_.baseMro_, INLINED_IS_SAME_TYPE_IN_LOOP_NODE, mroAry1, s6_.derivedMroLen_, s6_.mroDiff_, INLINED_IS_SAME_CLS_NODE);
                                        }
                                    }
                                }
                            }
                            s6_ = s6_.next_;
                            if (s6_ == null) {
                                break;
                            }
                        }
                    }
                }
            }
            if ((state_0 & 0b1000000) != 0) {
                IsSubtypeGenericCachedLenData s7_ = isSubtypeGenericCachedLen_cache;
                while (s7_ != null) {
                    {
                        Node inliningTarget6 = this;
                        // This path caches only an MRO length below 16, with one entry per
                        // distinct length up to the inline-cache limit. isSubtypeGenericCachedLen
                        // can then scan a fixed-size MRO for any pair of types.
                        if (INLINED_IS_TYPE_DERIVED.execute(inliningTarget6, arg0Value) && INLINED_IS_TYPE_CLS.execute(inliningTarget6, arg1Value)) {
                            // The MRO is read once and reused both for the length comparison and
                            // as the argument to the specialization.
                            MroSequenceStorage mro = INLINED_GET_MRO.execute(inliningTarget6, arg0Value);
                            if (mro.getInternalClassArray().length == s7_.sz_) {
                                {
                                    assert (DSLSupport.assertIdempotence(s7_.sz_ < 16));
                                    return IsSubtypeNode.isSubtypeGenericCachedLen(arg0Value, arg1Value, inliningTarget6, INLINED_IS_TYPE_DERIVED, INLINED_IS_TYPE_CLS, INLINED_GET_MRO, mro, s7_.sz_, INLINED_IS_SAME_TYPE_IN_LOOP_NODE);
                                }
                            }
                        }
                    }
                    s7_ = s7_.next_;
                }
            }
            if ((state_0 & 0b10000000) != 0) {
                // At most one generic data object ever exists. Its inlined helpers keep their
                // state inside it, so that object serves as the inlining target.
                IssubTypeGenericData s8_cache = this.issubTypeGeneric_cache;
                if (s8_cache != null) {
                    Node inliningTarget7 = s8_cache;
                    if (INLINED_ISSUB_TYPE_GENERIC_IS_TYPE_DERIVED_.execute(inliningTarget7, arg0Value) && INLINED_ISSUB_TYPE_GENERIC_IS_TYPE_CLS_.execute(inliningTarget7, arg1Value)) {
                        return IsSubtypeNode.issubTypeGeneric(arg0Value, arg1Value, inliningTarget7, INLINED_ISSUB_TYPE_GENERIC_IS_TYPE_DERIVED_, INLINED_ISSUB_TYPE_GENERIC_IS_TYPE_CLS_, INLINED_ISSUB_TYPE_GENERIC_BUILTIN_CLASS_IS_SUBTYPE_PROFILE_, INLINED_ISSUB_TYPE_GENERIC_IS_SAME_TYPE_NODE_, INLINED_ISSUB_TYPE_GENERIC_GET_MRO_);
                    }
                }
            }
            if ((state_0 & 0b100000000) != 0) {
                Fallback0Data s9_cache = this.fallback0_cache;
                if (s9_cache != null) {
                    Node inliningTarget8 = s9_cache;
                    // The fallback guard is the negation of the generic one: it runs when either
                    // argument is not a type. It uses the bases node and the abstract subclass
                    // node created together with its data object.
                    if (!INLINED_FALLBACK0_IS_TYPE_DERIVED_.execute(inliningTarget8, arg0Value) || !INLINED_FALLBACK0_IS_TYPE_CLS_.execute(inliningTarget8, arg1Value)) {
                        return IsSubtypeNode.fallback((VirtualFrame) frameValue, arg0Value, arg1Value, inliningTarget8, INLINED_FALLBACK0_IS_TYPE_DERIVED_, INLINED_FALLBACK0_IS_TYPE_CLS_, s9_cache.getBasesNode_, s9_cache.abstractIsSubclassNode_, INLINED_FALLBACK0_EXCEPTION_DERIVED_PROFILE_, INLINED_FALLBACK0_EXCEPTION_CLS_PROFILE_, INLINED_FALLBACK0_RAISE_);
                    }
                }
            }
        }
        // Reached when no enabled specialization accepts the arguments. The transfer invalidates
        // compiled code because state_0_ and the caches are about to change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value);
    }

    // Slow path that chooses and installs a specialization. Candidates are tested in the same
    // order as in executeInternal, skipping any that a more general one has already superseded.
    // For each candidate it first searches the existing list for a matching entry, counting the
    // entries it passes. If none matches and the count is under the limit, it builds an entry,
    // publishes it with compareAndSet and restarts that candidate if another thread won the race.
    private boolean executeAndSpecialize(Frame frameValue, Object arg0Value, Object arg1Value) {
        int state_0 = state_0_;
        // Snapshot of the flags before this call. When it is zero, this is the first
        // specialization and the finally block skips the polymorphism report.
        int oldState0 = state_0 & 0b111111111;
        try {
            Node inliningTarget = null;
            inliningTarget = this;
            // isIdentical has no cache and is never cleared by later specializations, so setting
            // bit 0 is its whole installation.
            if (IsSubtypeNode.isSameType(inliningTarget, INLINED_IS_SAME_TYPE_NODE, arg0Value, arg1Value)) {
                this.state_0_ = state_0 = state_0 | 0b1;
                return IsSubtypeNode.isIdentical(arg0Value, arg1Value, inliningTarget, INLINED_IS_SAME_TYPE_NODE);
            }
            Node inliningTarget1 = null;
            // Skips the builtin-pair cache once any of bits 2 to 7 is set, that is, once a more
            // general specialization has replaced it.
            if ((state_0 & 0b11111100) == 0) {
                do {
                    int count1_ = 0;
                    // A volatile read of the head makes entries published by other threads
                    // visible. s2_original is kept as the expected value for the compareAndSet
                    // below.
                    IsSubtypeOfCachedMultiContextData s2_ = IS_SUBTYPE_OF_CACHED_MULTI_CONTEXT_CACHE_UPDATER.getVolatile(this);
                    IsSubtypeOfCachedMultiContextData s2_original = s2_;
                    if (s2_ != null) {
                        inliningTarget1 = this;
                        while (true) {
                            {
                                assert (DSLSupport.assertIdempotence(decodePythonBuiltinClassType(((s2_.isSubtypeOfCachedMultiContext_state_0_ & 0b111111111) >>> 0) - 2) != null));
                                assert (DSLSupport.assertIdempotence(decodePythonBuiltinClassType(((s2_.isSubtypeOfCachedMultiContext_state_0_ & 0x3fe00) >>> 9) - 2) != null));
                                if (IsSubtypeNode.getType(inliningTarget1, arg0Value, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE) == decodePythonBuiltinClassType(((s2_.isSubtypeOfCachedMultiContext_state_0_ & 0b111111111) >>> 0) - 2) && IsSubtypeNode.getType(inliningTarget1, arg1Value, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE) == decodePythonBuiltinClassType(((s2_.isSubtypeOfCachedMultiContext_state_0_ & 0x3fe00) >>> 9) - 2)) {
                                    break;
                                }
                            }
                            // count1_ ends as the number of entries checked without a match. A new
                            // entry is added only while this count stays below
                            // PythonOptions.getVariableArgumentInlineCacheLimit().
                            count1_++;
                            s2_ = s2_.next_;
                            if (s2_ == null) {
                                break;
                            }
                        }
                    }
                    // A null s2_ here means the walk found no match, or the list was empty, so a
                    // new entry may be built.
                    if (s2_ == null) {
                        /* Pass the new values through all specialization guards. */
                        inliningTarget1 = this;
                        // A null result from getType for either argument means this specialization
                        // does not apply, and the code moves on without creating an entry.
                        PythonBuiltinClassType cachedDerived_ = IsSubtypeNode.getType(inliningTarget1, arg0Value, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE);
                        if (cachedDerived_ != null) {
                            PythonBuiltinClassType cachedCls_ = IsSubtypeNode.getType(inliningTarget1, arg1Value, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE);
                            if (cachedCls_ != null) {
                                /* Pass the new values through all specialization guards. */
                                if (IsSubtypeNode.getType(inliningTarget1, arg0Value, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE) == cachedDerived_ && IsSubtypeNode.getType(inliningTarget1, arg1Value, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE) == cachedCls_ && count1_ < (PythonOptions.getVariableArgumentInlineCacheLimit())) {
                                    s2_ = this.insert(new IsSubtypeOfCachedMultiContextData(s2_original));
                                    // Clears the nine-bit field and stores the ordinal plus 2. For
                                    // example, ordinal 5 is stored as 7, and a base ordinal of 3
                                    // is stored as 5 shifted left by 9, which is 2560. Decoding
                                    // subtracts 2 again. A field still at 0 decodes through -2 to
                                    // null, and the -1 that encodes null is stored as 1 and also
                                    // decodes to null.
                                    s2_.isSubtypeOfCachedMultiContext_state_0_ = s2_.isSubtypeOfCachedMultiContext_state_0_ & 0xfffffe00 | (encodePythonBuiltinClassType(cachedDerived_) + 2) << 0;
                                    s2_.isSubtypeOfCachedMultiContext_state_0_ = s2_.isSubtypeOfCachedMultiContext_state_0_ & 0xffe001ff | (encodePythonBuiltinClassType(cachedCls_) + 2) << 9;
                                    // The subtype answer for two builtin enums does not change, so
                                    // it is computed once here. The derived type's MRO is searched
                                    // for the base type, and the result is stored in isInMro_.
                                    s2_.isInMro_ = IsSubtypeNode.isInMro(inliningTarget1, cachedCls_, INLINED_GET_MRO.execute(inliningTarget1, cachedDerived_), INLINED_GET_MRO.execute(inliningTarget1, cachedDerived_).getInternalClassArray().length, INLINED_IS_SAME_TYPE_NODE);
                                    // If another thread changed the head since the volatile read,
                                    // the new entry is discarded and the loop starts over with a
                                    // fresh head and a fresh count.
                                    if (!IS_SUBTYPE_OF_CACHED_MULTI_CONTEXT_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                        continue;
                                    }
                                    this.state_0_ = state_0 = state_0 | 0b10;
                                }
                            }
                        }
                    }
                    // s2_ is non-null either from a match in the list or from the entry just
                    // installed. If it is still null, because the limit was reached or a type had
                    // no enum, the next candidate is tried.
                    if (s2_ != null) {
                        return IsSubtypeNode.isSubtypeOfCachedMultiContext(arg0Value, arg1Value, inliningTarget1, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE, (decodePythonBuiltinClassType(((s2_.isSubtypeOfCachedMultiContext_state_0_ & 0b111111111) >>> 0) - 2)), (decodePythonBuiltinClassType(((s2_.isSubtypeOfCachedMultiContext_state_0_ & 0x3fe00) >>> 9) - 2)), INLINED_IS_SAME_TYPE_NODE, INLINED_GET_MRO, s2_.isInMro_);
                    }
                    break;
                } while (true);
            }
            PythonAbstractClass[] mroAry = null;
            Node inliningTarget2 = null;
            // Derived class checked by MRO length against a builtin enum base; skipped once any of
            // bits 3 to 7 is set.
            if ((state_0 & 0b11111000) == 0) {
                do {
                    int count2_ = 0;
                    IsVariableSubtypeOfConstantTypeCachedMultiContextData s3_ = IS_VARIABLE_SUBTYPE_OF_CONSTANT_TYPE_CACHED_MULTI_CONTEXT_CACHE_UPDATER.getVolatile(this);
                    IsVariableSubtypeOfConstantTypeCachedMultiContextData s3_original = s3_;
                    if (s3_ != null) {
                        inliningTarget2 = this;
                        while (true) {
                            {
                                assert (DSLSupport.assertIdempotence(decodePythonBuiltinClassType((s3_.isVariableSubtypeOfConstantTypeCachedMultiContext_state_0_ >>> 0) - 2) != null));
                                if (IsSubtypeNode.getType(inliningTarget2, arg1Value, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE) == decodePythonBuiltinClassType((s3_.isVariableSubtypeOfConstantTypeCachedMultiContext_state_0_ >>> 0) - 2) && PGuards.isKindOfBuiltinClass(arg0Value)) {
                                    mroAry = INLINED_GET_MRO.execute(inliningTarget2, arg0Value).getInternalClassArray();
                                    if (mroAry.length == s3_.derivedMroLen_) {
                                        {
                                            assert (DSLSupport.assertIdempotence(s3_.mroDiff_ < 16));
                                            break;
                                        }
                                    }
                                }
                            }
                            count2_++;
                            s3_ = s3_.next_;
                            if (s3_ == null) {
                                break;
                            }
                        }
                    }
                    if (s3_ == null) {
                        /* Pass the new values through all specialization guards. */
                        inliningTarget2 = this;
                        // The base's builtin enum becomes the key of the entry; a null result
                        // means this path does not apply.
                        PythonBuiltinClassType cachedCls_1 = IsSubtypeNode.getType(inliningTarget2, arg1Value, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE);
                        if (cachedCls_1 != null) {
                            /* Pass the new values through all specialization guards. */
                            if (IsSubtypeNode.getType(inliningTarget2, arg1Value, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE) == cachedCls_1 && PGuards.isKindOfBuiltinClass(arg0Value)) {
                                mroAry = INLINED_GET_MRO.execute(inliningTarget2, arg0Value).getInternalClassArray();
                                // The derived MRO length becomes part of the key. mroDiff_ is what
                                // IsSubtypeNode.sub returns for that length and the base's MRO
                                // length, and it must be below 16 for an entry to be created.
                                int derivedMroLen_ = mroAry.length;
                                int mroDiff_ = IsSubtypeNode.sub(derivedMroLen_, INLINED_GET_MRO.execute(inliningTarget2, cachedCls_1).getInternalClassArray().length);
                                /* Pass the new values through all specialization guards. */
                                if (mroDiff_ < 16 && count2_ < (PythonOptions.getVariableArgumentInlineCacheLimit())) {
                                    s3_ = this.insert(new IsVariableSubtypeOfConstantTypeCachedMultiContextData(s3_original));
                                    s3_.derivedMroLen_ = derivedMroLen_;
                                    s3_.isVariableSubtypeOfConstantTypeCachedMultiContext_state_0_ = s3_.isVariableSubtypeOfConstantTypeCachedMultiContext_state_0_ & 0xfffffe00 | (encodePythonBuiltinClassType(cachedCls_1) + 2) << 0;
                                    s3_.mroDiff_ = mroDiff_;
                                    if (!IS_VARIABLE_SUBTYPE_OF_CONSTANT_TYPE_CACHED_MULTI_CONTEXT_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                        continue;
                                    }
                                    // This specialization supersedes the builtin-pair one: that
                                    // list is dropped, and mask 0xfffffffd clears bit 1 while bit
                                    // 2 is set.
                                    this.isSubtypeOfCachedMultiContext_cache = null;
                                    this.state_0_ = state_0 = state_0 & 0xfffffffd | 0b100;
                                }
                            }
                        }
                    }
                    if (s3_ != null) {
                        return IsSubtypeNode.isVariableSubtypeOfConstantTypeCachedMultiContext(arg0Value, arg1Value, inliningTarget2, INLINED_BUILTIN_TYPE_PROFILE, INLINED_BUILTIN_CLASS_PROFILE, INLINED_IS_SAME_TYPE_NODE, INLINED_GET_MRO, mroAry, s3_.derivedMroLen_, (decodePythonBuiltinClassType((s3_.isVariableSubtypeOfConstantTypeCachedMultiContext_state_0_ >>> 0) - 2)), s3_.mroDiff_);
                    }
                    break;
                } while (true);
            }
            Node inliningTarget3 = null;
            // Identity caches of class objects are valid only when a single context owns this
            // node, hence isSingleContext. This path is skipped once any of bits 4 to 7 is set.
            if ((state_0 & 0b11110000) == 0 && isSingleContext()) {
                do {
                    int count3_ = 0;
                    IsSubtypeOfCachedData s4_ = IS_SUBTYPE_OF_CACHED_CACHE_UPDATER.getVolatile(this);
                    IsSubtypeOfCachedData s4_original = s4_;
                    if (s4_ != null) {
                        inliningTarget3 = this;
                        while (true) {
                            {
                                // An existing entry matches only while its assumption is still
                                // valid. An invalid one is passed over and counts toward the limit
                                // until executeInternal unlinks it.
                                if (INLINED_IS_TYPE_DERIVED.execute(inliningTarget3, arg0Value) && INLINED_IS_TYPE_CLS.execute(inliningTarget3, arg1Value) && IsSubtypeNode.isSameType(inliningTarget3, INLINED_IS_SAME_DERIVED_NODE, arg0Value, s4_.cachedDerived_) && IsSubtypeNode.isSameType(inliningTarget3, INLINED_IS_SAME_CLS_NODE, arg1Value, s4_.cachedCls_) && Assumption.isValidAssumption(s4_.assumption0_)) {
                                    break;
                                }
                            }
                            count3_++;
                            s4_ = s4_.next_;
                            if (s4_ == null) {
                                break;
                            }
                        }
                    }
                    // No usable entry was found, so the current arguments themselves become the
                    // cached pair if the guards and the limit allow it.
                    if (s4_ == null) {
                        /* Pass the new values through all specialization guards. */
                        inliningTarget3 = this;
                        // A new entry requires both arguments to be types; otherwise this path and
                        // the next one are skipped for this call.
                        if (INLINED_IS_TYPE_DERIVED.execute(inliningTarget3, arg0Value) && INLINED_IS_TYPE_CLS.execute(inliningTarget3, arg1Value)) {
                            Object cachedDerived_1 = arg0Value;
                            if (IsSubtypeNode.isSameType(inliningTarget3, INLINED_IS_SAME_DERIVED_NODE, arg0Value, cachedDerived_1)) {
                                Object cachedCls_2 = arg1Value;
                                if (IsSubtypeNode.isSameType(inliningTarget3, INLINED_IS_SAME_CLS_NODE, arg1Value, cachedCls_2)) {
                                    MroSequenceStorage mro1 = INLINED_GET_MRO.execute(inliningTarget3, cachedDerived_1);
                                    // An entry is built only if the derived class's MRO is
                                    // currently lookup-stable. The assumption is stored so that
                                    // later hierarchy changes invalidate the entry.
                                    Assumption assumption0 = mro1.getLookupStableAssumption();
                                    if (Assumption.isValidAssumption(assumption0) && count3_ < (PythonOptions.getVariableArgumentInlineCacheLimit())) {
                                        s4_ = this.insert(new IsSubtypeOfCachedData(s4_original));
                                        s4_.cachedDerived_ = cachedDerived_1;
                                        s4_.cachedCls_ = cachedCls_2;
                                        s4_.mro_ = mro1;
                                        s4_.isInMro_ = IsSubtypeNode.isInMro(inliningTarget3, cachedCls_2, mro1, mro1.getInternalClassArray().length, INLINED_IS_SAME_TYPE_IN_LOOP_NODE);
                                        s4_.assumption0_ = assumption0;
                                        if (!IS_SUBTYPE_OF_CACHED_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                            continue;
                                        }
                                        // Mask 0xfffffff9 clears bits 1 and 2, the two
                                        // multi-context specializations, whose lists are dropped
                                        // just before bit 3 is set.
                                        this.isSubtypeOfCachedMultiContext_cache = null;
                                        this.isVariableSubtypeOfConstantTypeCachedMultiContext_cache = null;
                                        this.state_0_ = state_0 = state_0 & 0xfffffff9 | 0b1000;
                                    }
                                }
                            }
                        }
                    }
                    if (s4_ != null) {
                        return IsSubtypeNode.isSubtypeOfCached(arg0Value, arg1Value, inliningTarget3, s4_.cachedDerived_, s4_.cachedCls_, INLINED_IS_TYPE_DERIVED, INLINED_IS_TYPE_CLS, INLINED_IS_SAME_DERIVED_NODE, INLINED_IS_SAME_CLS_NODE, INLINED_IS_SAME_TYPE_IN_LOOP_NODE, INLINED_GET_MRO, s4_.mro_, s4_.isInMro_);
                    }
                    break;
                } while (true);
            }
            Node inliningTarget4 = null;
            if ((state_0 & 0b11100000) == 0 && isSingleContext()) {
                do {
                    int count4_ = 0;
                    IsSubtypeOfVariableTypeCachedData s5_ = IS_SUBTYPE_OF_VARIABLE_TYPE_CACHED_CACHE_UPDATER.getVolatile(this);
                    IsSubtypeOfVariableTypeCachedData s5_original = s5_;
                    if (s5_ != null) {
                        inliningTarget4 = this;
                        while (true) {
                            {
                                if (INLINED_IS_TYPE_DERIVED.execute(inliningTarget4, arg0Value) && INLINED_IS_TYPE_CLS.execute(inliningTarget4, arg1Value) && IsSubtypeNode.isSameType(inliningTarget4, INLINED_IS_SAME_DERIVED_NODE, arg0Value, s5_.cachedDerived_) && s5_.mro_.getInternalClassArray().length < 32 && Assumption.isValidAssumption(s5_.assumption0_)) {
                                    break;
                                }
                            }
                            count4_++;
                            s5_ = s5_.next_;
                            if (s5_ == null) {
                                break;
                            }
                        }
                    }
                    // Same search-then-create pattern, keyed on the derived class alone.
                    if (s5_ == null) {
                        /* Pass the new values through all specialization guards. */
                        inliningTarget4 = this;
                        if (INLINED_IS_TYPE_DERIVED.execute(inliningTarget4, arg0Value) && INLINED_IS_TYPE_CLS.execute(inliningTarget4, arg1Value)) {
                            Object cachedDerived_2 = arg0Value;
                            if (IsSubtypeNode.isSameType(inliningTarget4, INLINED_IS_SAME_DERIVED_NODE, arg0Value, cachedDerived_2)) {
                                MroSequenceStorage mro2 = INLINED_GET_MRO.execute(inliningTarget4, cachedDerived_2);
                                // A derived class is cached only while its MRO has fewer than 32
                                // entries, which bounds the unrolled search in
                                // isSubtypeOfVariableTypeCached.
                                if (mro2.getInternalClassArray().length < 32) {
                                    Assumption assumption0 = mro2.getLookupStableAssumption();
                                    if (Assumption.isValidAssumption(assumption0) && count4_ < (PythonOptions.getVariableArgumentInlineCacheLimit())) {
                                        s5_ = this.insert(new IsSubtypeOfVariableTypeCachedData(s5_original));
                                        s5_.cachedDerived_ = cachedDerived_2;
                                        s5_.mro_ = mro2;
                                        s5_.sz_ = mro2.getInternalClassArray().length;
                                        s5_.assumption0_ = assumption0;
                                        if (!IS_SUBTYPE_OF_VARIABLE_TYPE_CACHED_CACHE_UPDATER.compareAndSet(this, s5_original, s5_)) {
                                            continue;
                                        }
                                        this.isSubtypeOfCachedMultiContext_cache = null;
                                        this.isVariableSubtypeOfConstantTypeCachedMultiContext_cache = null;
                                        this.isSubtypeOfCached_cache = null;
                                        // Mask 0xffffffe1 clears bits 1 to 4 before bit 4 is set.
                                        // The three narrower lists were released just above.
                                        this.state_0_ = state_0 = state_0 & 0xffffffe1 | 0b10000;
                                    }
                                }
                            }
                        }
                    }
                    if (s5_ != null) {
                        return IsSubtypeNode.isSubtypeOfVariableTypeCached(arg0Value, arg1Value, inliningTarget4, s5_.cachedDerived_, INLINED_IS_TYPE_DERIVED, INLINED_IS_TYPE_CLS, INLINED_GET_MRO, s5_.mro_, s5_.sz_, INLINED_IS_SAME_TYPE_IN_LOOP_NODE, INLINED_IS_SAME_DERIVED_NODE);
                    }
                    break;
                } while (true);
            }
            PythonAbstractClass[] mroAry1 = null;
            Node inliningTarget5 = null;
            // Requires a single context, and PGuards.isKindOfBuiltinClass must accept both
            // arguments. The path is skipped once bit 6 or 7 is set.
            if ((state_0 & 0b11000000) == 0 && isSingleContext() && PGuards.isKindOfBuiltinClass(arg0Value) && PGuards.isKindOfBuiltinClass(arg1Value)) {
                do {
                    int count5_ = 0;
                    IsVariableSubtypeOfConstantTypeCachedData s6_ = IS_VARIABLE_SUBTYPE_OF_CONSTANT_TYPE_CACHED_CACHE_UPDATER.getVolatile(this);
                    IsVariableSubtypeOfConstantTypeCachedData s6_original = s6_;
                    if (s6_ != null) {
                        inliningTarget5 = this;
                        while (true) {
                            // The derived argument's MRO is fetched for each entry tested, because
                            // the key is its length. The array left here is also what the
                            // specialization receives.
                            mroAry1 = INLINED_GET_MRO.execute(inliningTarget5, arg0Value).getInternalClassArray();
                            if (mroAry1.length == s6_.derivedMroLen_) {
                                {
                                    assert (DSLSupport.assertIdempotence(s6_.mroDiff_ < 16));
                                    if (IsSubtypeNode.isSameType(inliningTarget5, INLINED_IS_SAME_CLS_NODE, arg1Value, s6_.cachedCls_) && Assumption.isValidAssumption(s6_.assumption0_)) {
                                        break;
                                    }
                                }
                            }
                            count5_++;
                            s6_ = s6_.next_;
                            if (s6_ == null) {
                                break;
                            }
                        }
                    }
                    // No matching entry exists, so the base argument becomes the cached class and
                    // the derived MRO length the second key.
                    if (s6_ == null) {
                        /* Pass the new values through all specialization guards. */
                        inliningTarget5 = this;
                        Object cachedCls_3 = arg1Value;
                        MroSequenceStorage baseMro = INLINED_GET_MRO.execute(inliningTarget5, cachedCls_3);
                        mroAry1 = INLINED_GET_MRO.execute(inliningTarget5, arg0Value).getInternalClassArray();
                        int derivedMroLen_1 = mroAry1.length;
                        // mroDiff_1, from IsSubtypeNode.sub on the derived and base MRO lengths,
                        // must be below 16, and the base's MRO must be lookup-stable, for an entry
                        // to be made.
                        int mroDiff_1 = IsSubtypeNode.sub(derivedMroLen_1, baseMro.getInternalClassArray().length);
                        if (mroDiff_1 < 16 && IsSubtypeNode.isSameType(inliningTarget5, INLINED_IS_SAME_CLS_NODE, arg1Value, cachedCls_3)) {
                            Assumption assumption0 = baseMro.getLookupStableAssumption();
                            if (Assumption.isValidAssumption(assumption0) && count5_ < (PythonOptions.getVariableArgumentInlineCacheLimit())) {
                                s6_ = this.insert(new IsVariableSubtypeOfConstantTypeCachedData(s6_original));
                                s6_.cachedCls_ = cachedCls_3;
                                s6_.baseMro_ = baseMro;
                                s6_.derivedMroLen_ = derivedMroLen_1;
                                s6_.mroDiff_ = mroDiff_1;
                                s6_.assumption0_ = assumption0;
                                if (!IS_VARIABLE_SUBTYPE_OF_CONSTANT_TYPE_CACHED_CACHE_UPDATER.compareAndSet(this, s6_original, s6_)) {
                                    continue;
                                }
                                this.isSubtypeOfCachedMultiContext_cache = null;
                                this.isVariableSubtypeOfConstantTypeCachedMultiContext_cache = null;
                                this.isSubtypeOfCached_cache = null;
                                this.isSubtypeOfVariableTypeCached_cache = null;
                                // Clears bits 1 to 4 and sets bit 5. The four narrower lists are
                                // released above, so their entries can be collected.
                                this.state_0_ = state_0 = state_0 & 0xffffffe1 | 0b100000;
                            }
                        }
                    }
                    if (s6_ != null) {
                        return IsSubtypeNode.isVariableSubtypeOfConstantTypeCached(arg0Value, arg1Value, inliningTarget5, s6_.cachedCls_, INLINED_GET_MRO, s6_.baseMro_, INLINED_IS_SAME_TYPE_IN_LOOP_NODE, mroAry1, s6_.derivedMroLen_, s6_.mroDiff_, INLINED_IS_SAME_CLS_NODE);
                    }
                    break;
                } while (true);
            }
            MroSequenceStorage mro = null;
            Node inliningTarget6 = null;
            // This MRO-length cache is replaced only by the generic MRO walk at bit 7.
            if ((state_0 & 0b10000000) == 0) {
                do {
                    int count6_ = 0;
                    IsSubtypeGenericCachedLenData s7_ = IS_SUBTYPE_GENERIC_CACHED_LEN_CACHE_UPDATER.getVolatile(this);
                    IsSubtypeGenericCachedLenData s7_original = s7_;
                    if (s7_ != null) {
                        inliningTarget6 = this;
                        while (true) {
                            // The assignment inside the guard keeps the derived MRO for the call
                            // below when an entry matches, avoiding a second lookup.
                            if (INLINED_IS_TYPE_DERIVED.execute(inliningTarget6, arg0Value) && INLINED_IS_TYPE_CLS.execute(inliningTarget6, arg1Value) && (mro = INLINED_GET_MRO.execute(inliningTarget6, arg0Value)).getInternalClassArray().length == s7_.sz_) {
                                {
                                    assert (DSLSupport.assertIdempotence(s7_.sz_ < 16));
                                    break;
                                }
                            }
                            count6_++;
                            s7_ = s7_.next_;
                            if (s7_ == null) {
                                break;
                            }
                        }
                    }
                    // No entry has this MRO length yet, so one is created if both arguments are
                    // types and the length qualifies.
                    if (s7_ == null) {
                        /* Pass the new values through all specialization guards. */
                        inliningTarget6 = this;
                        if (INLINED_IS_TYPE_DERIVED.execute(inliningTarget6, arg0Value) && INLINED_IS_TYPE_CLS.execute(inliningTarget6, arg1Value)) {
                            mro = INLINED_GET_MRO.execute(inliningTarget6, arg0Value);
                            int sz = mro.getInternalClassArray().length;
                            /* Pass the new values through all specialization guards. */
                            if (sz < 16 && count6_ < (PythonOptions.getVariableArgumentInlineCacheLimit())) {
                                s7_ = this.insert(new IsSubtypeGenericCachedLenData(s7_original));
                                s7_.sz_ = sz;
                                if (!IS_SUBTYPE_GENERIC_CACHED_LEN_CACHE_UPDATER.compareAndSet(this, s7_original, s7_)) {
                                    continue;
                                }
                                this.isSubtypeOfCachedMultiContext_cache = null;
                                this.isVariableSubtypeOfConstantTypeCachedMultiContext_cache = null;
                                this.isSubtypeOfCached_cache = null;
                                this.isSubtypeOfVariableTypeCached_cache = null;
                                this.isVariableSubtypeOfConstantTypeCached_cache = null;
                                // Mask 0xffffffc1 clears bits 1 to 5 before bit 6 is set.
                                this.state_0_ = state_0 = state_0 & 0xffffffc1 | 0b1000000;
                            }
                        }
                    }
                    if (s7_ != null) {
                        return IsSubtypeNode.isSubtypeGenericCachedLen(arg0Value, arg1Value, inliningTarget6, INLINED_IS_TYPE_DERIVED, INLINED_IS_TYPE_CLS, INLINED_GET_MRO, mro, s7_.sz_, INLINED_IS_SAME_TYPE_IN_LOOP_NODE);
                    }
                    break;
                } while (true);
            }
            Node inliningTarget7 = null;
            {
                // The generic specialization keeps at most one data object. count7_ becomes 1 when
                // the existing object's guard rejects the arguments, which stops a second object
                // from being created.
                IssubTypeGenericData s8_cache;
                while (true) {
                    int count7_ = 0;
                    s8_cache = ISSUB_TYPE_GENERIC_CACHE_UPDATER.getVolatile(this);
                    IssubTypeGenericData s8_original = s8_cache;
                    if (s8_cache != null) {
                        inliningTarget7 = s8_cache;
                        // The existing data object is tested with its own inlined type checks. A
                        // rejection leaves s8_cache null and records the miss.
                        if (!INLINED_ISSUB_TYPE_GENERIC_IS_TYPE_DERIVED_.execute(inliningTarget7, arg0Value) || !INLINED_ISSUB_TYPE_GENERIC_IS_TYPE_CLS_.execute(inliningTarget7, arg1Value)) {
                            count7_++;
                            s8_cache = null;
                        }
                    }
                    // Stops the loop either with a usable data object or after a miss. In the miss
                    // case s8_cache is null, and the fallback is tried next.
                    if (s8_cache != null || count7_ >= 1) {
                        break;
                    }
                    // A fresh data object is tested with its own helpers before it is published.
                    // If either argument is not a type, the object is discarded and the fallback
                    // is tried.
                    s8_cache = this.insert(new IssubTypeGenericData());
                    inliningTarget7 = s8_cache;
                    if (!INLINED_ISSUB_TYPE_GENERIC_IS_TYPE_DERIVED_.execute(inliningTarget7, arg0Value) || !INLINED_ISSUB_TYPE_GENERIC_IS_TYPE_CLS_.execute(inliningTarget7, arg1Value)) {
                        s8_cache = null;
                        break;
                    }
                    if (!ISSUB_TYPE_GENERIC_CACHE_UPDATER.compareAndSet(this, s8_original, s8_cache)) {
                        continue;
                    }
                    // Every narrower cache is dropped, and mask 0xffffff81 clears bits 1 to 6.
                    // Only the identical, generic and fallback flags can remain set after this.
                    this.isSubtypeOfCachedMultiContext_cache = null;
                    this.isVariableSubtypeOfConstantTypeCachedMultiContext_cache = null;
                    this.isSubtypeOfCached_cache = null;
                    this.isSubtypeOfVariableTypeCached_cache = null;
                    this.isVariableSubtypeOfConstantTypeCached_cache = null;
                    this.isSubtypeGenericCachedLen_cache = null;
                    this.state_0_ = state_0 = state_0 & 0xffffff81 | 0b10000000;
                    break;
                }
                if (s8_cache != null) {
                    return IsSubtypeNode.issubTypeGeneric(arg0Value, arg1Value, inliningTarget7, INLINED_ISSUB_TYPE_GENERIC_IS_TYPE_DERIVED_, INLINED_ISSUB_TYPE_GENERIC_IS_TYPE_CLS_, INLINED_ISSUB_TYPE_GENERIC_BUILTIN_CLASS_IS_SUBTYPE_PROFILE_, INLINED_ISSUB_TYPE_GENERIC_IS_SAME_TYPE_NODE_, INLINED_ISSUB_TYPE_GENERIC_GET_MRO_);
                }
            }
            Node inliningTarget8 = null;
            {
                // The fallback also holds a single data object. An existing one whose inverted
                // guard sees two types counts as a miss, and the search ends with no result.
                Fallback0Data s9_cache;
                while (true) {
                    int count8_ = 0;
                    s9_cache = FALLBACK0_CACHE_UPDATER.getVolatile(this);
                    Fallback0Data s9_original = s9_cache;
                    if (s9_cache != null) {
                        inliningTarget8 = s9_cache;
                        if (INLINED_FALLBACK0_IS_TYPE_DERIVED_.execute(inliningTarget8, arg0Value) && INLINED_FALLBACK0_IS_TYPE_CLS_.execute(inliningTarget8, arg1Value)) {
                            count8_++;
                            s9_cache = null;
                        }
                    }
                    // Ends with the existing object, or after a miss, in which case s9_cache is
                    // null and the exception below is thrown.
                    if (s9_cache != null || count8_ >= 1) {
                        break;
                    }
                    s9_cache = this.insert(new Fallback0Data());
                    inliningTarget8 = s9_cache;
                    if (INLINED_FALLBACK0_IS_TYPE_DERIVED_.execute(inliningTarget8, arg0Value) && INLINED_FALLBACK0_IS_TYPE_CLS_.execute(inliningTarget8, arg1Value)) {
                        s9_cache = null;
                        break;
                    }
                    // Child nodes for the bases lookup and the abstract subclass check are created
                    // for each data object and adopted by it. A null result from either factory is
                    // rejected with the message shown.
                    AbstractObjectGetBasesNode getBasesNode = s9_cache.insert(AbstractObjectGetBasesNode.create());
                    Objects.requireNonNull(getBasesNode, "Specialization 'fallback(VirtualFrame, Object, Object, Node, IsTypeNode, IsTypeNode, AbstractObjectGetBasesNode, AbstractObjectIsSubclassNode, InlinedConditionProfile, InlinedConditionProfile, Lazy)' cache 'getBasesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s9_cache.getBasesNode_ = getBasesNode;
                    AbstractObjectIsSubclassNode abstractIsSubclassNode = s9_cache.insert(AbstractObjectIsSubclassNode.create());
                    Objects.requireNonNull(abstractIsSubclassNode, "Specialization 'fallback(VirtualFrame, Object, Object, Node, IsTypeNode, IsTypeNode, AbstractObjectGetBasesNode, AbstractObjectIsSubclassNode, InlinedConditionProfile, InlinedConditionProfile, Lazy)' cache 'abstractIsSubclassNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s9_cache.abstractIsSubclassNode_ = abstractIsSubclassNode;
                    // A lost race simply retries. The fallback supersedes no other specialization,
                    // so no list is cleared and bit 8 is only added.
                    if (FALLBACK0_CACHE_UPDATER.compareAndSet(this, s9_original, s9_cache)) {
                        this.state_0_ = state_0 = state_0 | 0b100000000;
                        break;
                    }
                }
                if (s9_cache != null) {
                    return IsSubtypeNode.fallback((VirtualFrame) frameValue, arg0Value, arg1Value, inliningTarget8, INLINED_FALLBACK0_IS_TYPE_DERIVED_, INLINED_FALLBACK0_IS_TYPE_CLS_, s9_cache.getBasesNode_, s9_cache.abstractIsSubclassNode_, INLINED_FALLBACK0_EXCEPTION_DERIVED_PROFILE_, INLINED_FALLBACK0_EXCEPTION_CLS_PROFILE_, INLINED_FALLBACK0_RAISE_);
                }
            }
            // Raised when every candidate rejected the arguments or had reached its cache limit.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        } finally {
            // Runs even when a specialization throws, so a change made before the exception is
            // still checked for polymorphism.
            if (oldState0 != 0) {
                checkForPolymorphicSpecialize(oldState0);
            }
        }
    }

    // Reports polymorphism only when neither the generic nor the fallback bit (mask 0b110000000)
    // was set before this specialization round and one of them is set now. Growth of the narrower
    // lists is not reported.
    private void checkForPolymorphicSpecialize(int oldState0) {
        if ((oldState0 & 0b110000000) == 0 && (state_0_ & 0b110000000) != 0) {
            reportPolymorphicSpecialize();
        }
    }

    // Returns UNINITIALIZED with no flags set. It returns MONOMORPHIC when exactly one flag is set
    // and every cache list has at most one entry, and POLYMORPHIC otherwise. For example, two
    // entries in the MRO-length list give POLYMORPHIC even though only bit 6 is set.
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b111111111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            int counter = 0;
            // Counts the active specializations. With two or more, including isIdentical next to
            // any cache, the node is polymorphic regardless of list sizes.
            counter += Integer.bitCount(state_0 & 0b111111111);
            if (counter == 1) {
                IsSubtypeOfCachedMultiContextData s2_ = this.isSubtypeOfCachedMultiContext_cache;
                IsVariableSubtypeOfConstantTypeCachedMultiContextData s3_ = this.isVariableSubtypeOfConstantTypeCachedMultiContext_cache;
                IsSubtypeOfCachedData s4_ = this.isSubtypeOfCached_cache;
                IsSubtypeOfVariableTypeCachedData s5_ = this.isSubtypeOfVariableTypeCached_cache;
                IsVariableSubtypeOfConstantTypeCachedData s6_ = this.isVariableSubtypeOfConstantTypeCached_cache;
                IsSubtypeGenericCachedLenData s7_ = this.isSubtypeGenericCachedLen_cache;
                if ((s2_ == null || s2_.next_ == null) && (s3_ == null || s3_.next_ == null) && (s4_ == null || s4_.next_ == null) && (s5_ == null || s5_.next_ == null) && (s6_ == null || s6_.next_ == null) && (s7_ == null || s7_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    // Unlinks one entry without locking. It reads the head, searches for the exact entry and
    // computes the replacement head: the next entry if the target is the head, otherwise a copied
    // prefix from remove. compareAndSet retries if the head changed in the meantime. If the entry
    // is no longer in the list, the method returns without writing.
    void removeIsSubtypeOfCached_(IsSubtypeOfCachedData s4_) {
        IsSubtypeOfCachedData cur;
        IsSubtypeOfCachedData originalHead;
        IsSubtypeOfCachedData update;
        do {
            cur = this.isSubtypeOfCached_cache;
            originalHead = cur;
            update = null;
            while (cur != null) {
                if (cur == s4_) {
                    if (cur == originalHead) {
                        update = cur.next_;
                    } else {
                        update = originalHead.remove(this, s4_);
                    }
                    break;
                }
                cur = cur.next_;
            }
            // A null cur means the target was not found, for example because another thread
            // already removed it or cleared the whole list.
            if (cur == null) {
                break;
            }
        } while (!IS_SUBTYPE_OF_CACHED_CACHE_UPDATER.compareAndSet(this, originalHead, update));
    }

    // Same lock-free unlink loop as above, applied to the exact derived-class list.
    void removeIsSubtypeOfVariableTypeCached_(IsSubtypeOfVariableTypeCachedData s5_) {
        IsSubtypeOfVariableTypeCachedData cur;
        IsSubtypeOfVariableTypeCachedData originalHead;
        IsSubtypeOfVariableTypeCachedData update;
        do {
            cur = this.isSubtypeOfVariableTypeCached_cache;
            originalHead = cur;
            update = null;
            while (cur != null) {
                if (cur == s5_) {
                    if (cur == originalHead) {
                        update = cur.next_;
                    } else {
                        update = originalHead.remove(this, s5_);
                    }
                    break;
                }
                cur = cur.next_;
            }
            if (cur == null) {
                break;
            }
        } while (!IS_SUBTYPE_OF_VARIABLE_TYPE_CACHED_CACHE_UPDATER.compareAndSet(this, originalHead, update));
    }

    // Same lock-free unlink loop, applied to the list keyed on base class and MRO length.
    void removeIsVariableSubtypeOfConstantTypeCached_(IsVariableSubtypeOfConstantTypeCachedData s6_) {
        IsVariableSubtypeOfConstantTypeCachedData cur;
        IsVariableSubtypeOfConstantTypeCachedData originalHead;
        IsVariableSubtypeOfConstantTypeCachedData update;
        do {
            cur = this.isVariableSubtypeOfConstantTypeCached_cache;
            originalHead = cur;
            update = null;
            while (cur != null) {
                if (cur == s6_) {
                    if (cur == originalHead) {
                        update = cur.next_;
                    } else {
                        update = originalHead.remove(this, s6_);
                    }
                    break;
                }
                cur = cur.next_;
            }
            if (cur == null) {
                break;
            }
        } while (!IS_VARIABLE_SUBTYPE_OF_CONSTANT_TYPE_CACHED_CACHE_UPDATER.compareAndSet(this, originalHead, update));
    }

    // Returns a new cached node whose specializations all start empty.
    @NeverDefault
    public static IsSubtypeNode create() {
        return new IsSubtypeNodeGen();
    }

    // Returns the one shared uncached instance, which has no per-call-site state.
    @NeverDefault
    public static IsSubtypeNode getUncached() {
        return UNCACHED;
    }

    // Turns a stored index, after the caller subtracts 2, back into an enum. Negative indices,
    // which come from a zero field or from an encoded null, yield null.
    private static PythonBuiltinClassType decodePythonBuiltinClassType(int state) {
        if (state >= 0) {
            return PYTHON_BUILTIN_CLASS_TYPE_VALUES[state];
        } else {
            return null;
        }
    }

    // Maps an enum to its ordinal and null to -1; callers add 2 before packing the value into a
    // nine-bit field.
    private static int encodePythonBuiltinClassType(PythonBuiltinClassType e) {
        if (e != null) {
            return e.ordinal();
        } else {
            return -1;
        }
    }

    // Enum constants looked up once. The dimensions attribute lets compiled code treat the array's
    // elements as constants as well.
    @CompilerDirectives.CompilationFinal(dimensions = 1) private static final PythonBuiltinClassType[] PYTHON_BUILTIN_CLASS_TYPE_VALUES = (PythonBuiltinClassType[]) DSLSupport.lookupEnumConstants(PythonBuiltinClassType.class);

    // List entry for the builtin-pair specialization. DenyReplace keeps it from being swapped out
    // of the tree, and getCost returning NONE leaves the cost to the owning node.
    @GeneratedBy(IsSubtypeNode.class)
    @DenyReplace
    private static final class IsSubtypeOfCachedMultiContextData extends Node implements DSLSupport.SpecializationDataNode {

        @Child IsSubtypeOfCachedMultiContextData next_;
        /**
         * Holds the derived and base enum ordinals, each plus 2, in two nine-bit fields.
         */
        @CompilerDirectives.CompilationFinal private int isSubtypeOfCachedMultiContext_state_0_;
        /**
         * Subtype answer computed once when the entry was built.
         */
        @CompilerDirectives.CompilationFinal boolean isInMro_;

        IsSubtypeOfCachedMultiContextData(IsSubtypeOfCachedMultiContextData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    // List entry keyed on a builtin base enum and a derived MRO length.
    @GeneratedBy(IsSubtypeNode.class)
    @DenyReplace
    private static final class IsVariableSubtypeOfConstantTypeCachedMultiContextData extends Node implements DSLSupport.SpecializationDataNode {

        @Child IsVariableSubtypeOfConstantTypeCachedMultiContextData next_;
        @CompilerDirectives.CompilationFinal private int isVariableSubtypeOfConstantTypeCachedMultiContext_state_0_;
        /**
         * The derived MRO length this entry accepts.
         */
        @CompilerDirectives.CompilationFinal int derivedMroLen_;
        /**
         * The IsSubtypeNode.sub result for the derived and base MRO lengths, below 16 at creation.
         */
        @CompilerDirectives.CompilationFinal int mroDiff_;

        IsVariableSubtypeOfConstantTypeCachedMultiContextData(IsVariableSubtypeOfConstantTypeCachedMultiContextData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    // Entry for an exact class pair. It is valid only while assumption0_, the derived class's MRO
    // lookup-stable assumption, holds.
    @GeneratedBy(IsSubtypeNode.class)
    @DenyReplace
    private static final class IsSubtypeOfCachedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child IsSubtypeOfCachedData next_;
        @CompilerDirectives.CompilationFinal Object cachedDerived_;
        @CompilerDirectives.CompilationFinal Object cachedCls_;
        @CompilerDirectives.CompilationFinal MroSequenceStorage mro_;
        @CompilerDirectives.CompilationFinal boolean isInMro_;
        @CompilerDirectives.CompilationFinal Assumption assumption0_;

        IsSubtypeOfCachedData(IsSubtypeOfCachedData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Returns a copy of this list with toRemove taken out, rebuilding each entry before it
         * instead of relinking existing nodes. For example, removing C from A, B, C, D yields new
         * nodes A' and B' followed by the original D. The old nodes stay intact for readers still
         * walking them, and each copy is adopted through insert.
         */
        IsSubtypeOfCachedData remove(Node parent, IsSubtypeOfCachedData toRemove) {
            IsSubtypeOfCachedData newNext;
            if (this.next_ != null) {
                if (toRemove == this.next_) {
                    newNext = this.next_.next_;
                } else {
                    newNext = this.next_.remove(this, toRemove);
                }
            } else {
                newNext = null;
            }
            IsSubtypeOfCachedData newHead = new IsSubtypeOfCachedData(newNext);
            newHead.cachedDerived_ = this.cachedDerived_;
            newHead.cachedCls_ = this.cachedCls_;
            newHead.mro_ = this.mro_;
            newHead.isInMro_ = this.isInMro_;
            newHead.assumption0_ = this.assumption0_;
            return parent.insert(newHead);
        }

    }
    // Entry keyed on an exact derived class. mro_ and its length sz_ let any base be searched
    // without another MRO lookup.
    @GeneratedBy(IsSubtypeNode.class)
    @DenyReplace
    private static final class IsSubtypeOfVariableTypeCachedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child IsSubtypeOfVariableTypeCachedData next_;
        @CompilerDirectives.CompilationFinal Object cachedDerived_;
        @CompilerDirectives.CompilationFinal MroSequenceStorage mro_;
        @CompilerDirectives.CompilationFinal int sz_;
        @CompilerDirectives.CompilationFinal Assumption assumption0_;

        IsSubtypeOfVariableTypeCachedData(IsSubtypeOfVariableTypeCachedData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Same copying removal as for the class-pair list, copying the derived class, MRO, length
         * and assumption into each rebuilt entry.
         */
        IsSubtypeOfVariableTypeCachedData remove(Node parent, IsSubtypeOfVariableTypeCachedData toRemove) {
            IsSubtypeOfVariableTypeCachedData newNext;
            if (this.next_ != null) {
                if (toRemove == this.next_) {
                    newNext = this.next_.next_;
                } else {
                    newNext = this.next_.remove(this, toRemove);
                }
            } else {
                newNext = null;
            }
            IsSubtypeOfVariableTypeCachedData newHead = new IsSubtypeOfVariableTypeCachedData(newNext);
            newHead.cachedDerived_ = this.cachedDerived_;
            newHead.mro_ = this.mro_;
            newHead.sz_ = this.sz_;
            newHead.assumption0_ = this.assumption0_;
            return parent.insert(newHead);
        }

    }
    // Entry keyed on an exact base class and on a derived MRO length. baseMro_ is the source of
    // the stored assumption.
    @GeneratedBy(IsSubtypeNode.class)
    @DenyReplace
    private static final class IsVariableSubtypeOfConstantTypeCachedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child IsVariableSubtypeOfConstantTypeCachedData next_;
        @CompilerDirectives.CompilationFinal Object cachedCls_;
        @CompilerDirectives.CompilationFinal MroSequenceStorage baseMro_;
        @CompilerDirectives.CompilationFinal int derivedMroLen_;
        @CompilerDirectives.CompilationFinal int mroDiff_;
        @CompilerDirectives.CompilationFinal Assumption assumption0_;

        IsVariableSubtypeOfConstantTypeCachedData(IsVariableSubtypeOfConstantTypeCachedData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Same copying removal, copying base class, base MRO, derived length, difference and
         * assumption into each rebuilt entry.
         */
        IsVariableSubtypeOfConstantTypeCachedData remove(Node parent, IsVariableSubtypeOfConstantTypeCachedData toRemove) {
            IsVariableSubtypeOfConstantTypeCachedData newNext;
            if (this.next_ != null) {
                if (toRemove == this.next_) {
                    newNext = this.next_.next_;
                } else {
                    newNext = this.next_.remove(this, toRemove);
                }
            } else {
                newNext = null;
            }
            IsVariableSubtypeOfConstantTypeCachedData newHead = new IsVariableSubtypeOfConstantTypeCachedData(newNext);
            newHead.cachedCls_ = this.cachedCls_;
            newHead.baseMro_ = this.baseMro_;
            newHead.derivedMroLen_ = this.derivedMroLen_;
            newHead.mroDiff_ = this.mroDiff_;
            newHead.assumption0_ = this.assumption0_;
            return parent.insert(newHead);
        }

    }
    // Entry keyed only on a derived MRO length below 16.
    @GeneratedBy(IsSubtypeNode.class)
    @DenyReplace
    private static final class IsSubtypeGenericCachedLenData extends Node implements DSLSupport.SpecializationDataNode {

        @Child IsSubtypeGenericCachedLenData next_;
        @CompilerDirectives.CompilationFinal int sz_;

        IsSubtypeGenericCachedLenData(IsSubtypeGenericCachedLenData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    // Holds the state int and the child slots of the generic specialization's inlined helpers.
    // lookup_ exposes these private fields to the static updaters.
    @GeneratedBy(IsSubtypeNode.class)
    @DenyReplace
    private static final class IssubTypeGenericData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int issubTypeGeneric_state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node issubTypeGeneric_isTypeDerived__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node issubTypeGeneric_isTypeCls__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node issubTypeGeneric_isSameTypeNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node issubTypeGeneric_getMro__field1_;

        IssubTypeGenericData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
    // Holds the fallback's inlined helper state, plus its bases node and abstract subclass node
    // created at installation.
    @GeneratedBy(IsSubtypeNode.class)
    @DenyReplace
    private static final class Fallback0Data extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback0_state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node fallback0_isTypeDerived__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node fallback0_isTypeCls__field1_;
        @Child AbstractObjectGetBasesNode getBasesNode_;
        @Child AbstractObjectIsSubclassNode abstractIsSubclassNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node fallback0_raise__field1_;

        Fallback0Data() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
    // Variant for callers without a specialized node. Every call runs in the interpreter with the
    // uncached forms of the helper nodes, trying the identical, generic and fallback paths in that
    // order.
    @GeneratedBy(IsSubtypeNode.class)
    @DenyReplace
    private static final class Uncached extends IsSubtypeNode {

        @Override
        protected boolean executeInternal(Frame frameValue, Object arg0Value, Object arg1Value) {
            // Compiled code must not stay on this path, so it transfers to the interpreter on
            // entry.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (IsSubtypeNode.isSameType(this, TypeNodesFactory.IsSameTypeNodeGen.getUncached(), arg0Value, arg1Value)) {
                return IsSubtypeNode.isIdentical(arg0Value, arg1Value, this, TypeNodesFactory.IsSameTypeNodeGen.getUncached());
            }
            // When both arguments are types, the generic MRO walk answers directly, since no cache
            // is available here.
            if (TypeNodesFactory.IsTypeNodeGen.getUncached().execute(this, arg0Value) && TypeNodesFactory.IsTypeNodeGen.getUncached().execute(this, arg1Value)) {
                return IsSubtypeNode.issubTypeGeneric(arg0Value, arg1Value, this, TypeNodesFactory.IsTypeNodeGen.getUncached(), TypeNodesFactory.IsTypeNodeGen.getUncached(), InlinedConditionProfile.getUncached(), TypeNodesFactory.IsSameTypeNodeGen.getUncached(), TypeNodes.GetMroStorageNode.getUncached());
            }
            if (TypeNodesFactory.IsTypeNodeGen.getUncached().execute(this, arg0Value) && TypeNodesFactory.IsTypeNodeGen.getUncached().execute(this, arg1Value)) {
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }
            // Arguments that are not both types go to the fallback, which uses the uncached bases
            // and subclass nodes.
            return IsSubtypeNode.fallback((VirtualFrame) frameValue, arg0Value, arg1Value, this, TypeNodesFactory.IsTypeNodeGen.getUncached(), TypeNodesFactory.IsTypeNodeGen.getUncached(), AbstractObjectGetBasesNodeGen.getUncached(), AbstractObjectIsSubclassNodeGen.getUncached(), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(), PRaiseNode.Lazy.getUncached());
        }

        @Override
        public NodeCost getCost() {
            // Reports MEGAMORPHIC because this variant does no call-site caching.
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Not adoptable, so the shared instance is never attached as a child in any tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

}
