/*
 * Dispatches a two-operand call by looking up one special method for slot and another for rslot,
 * then handing both to callObjectGenericR or callObjectRMegamorphic, which the parent class
 * supplies. executeObject is the fast path: it reads the bits of state_0_ and either walks a
 * linked list of up to five per-class-pair entries, matched on the exact Java classes of both
 * operands, or uses one shared megamorphic entry. On a miss it leaves compiled code and calls
 * executeAndSpecialize. That method adds an entry to the list with a compare-and-set on the list
 * head, or, once five pairs are cached, replaces the list with the megamorphic entry. Helper nodes
 * and profiles are static singletons whose per-node state is packed into bit ranges of the int
 * fields of whichever entry node is passed as the inlining target.
 */
package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.util.Supplier;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Specializing form of LookupAndCallReversibleBinaryNode: bit 0b1 of state_0_ marks the
 * per-class-pair list as active and bit 0b10 marks the megamorphic entry as active; the two are
 * never active together once the list has been dropped.
 */
@GeneratedBy(LookupAndCallReversibleBinaryNode.class)
@SuppressWarnings({"unused", "javadoc", "cast", "deprecation", "hiding", "static-method"})
final class LookupAndCallReversibleBinaryNodeGen extends LookupAndCallReversibleBinaryNode {

    // Updater over the first packed state int of a list entry; the sub-updaters below split its 32
    // bits among the inlined helpers, for example bits 0 to 16 for the left GetClassNode and bits
    // 17 to 24 for AreSameCallables.
    private static final InlineSupport.StateField CALL_OBJECT_GENERIC_R__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_GENERIC_R_STATE_0_UPDATER = InlineSupport.StateField.create(CallObjectGenericRData.lookup_(), "callObjectGenericR_state_0_");
    // Updater over the second packed state int of a list entry, split as bits 0 to 16 for the
    // right GetClassNode, 17 to 22 for IsSameTypeNode, 23 to 24 and 25 to 26 for two condition
    // profiles, and bits 27 and 28 for two branch profiles.
    private static final InlineSupport.StateField CALL_OBJECT_GENERIC_R__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_GENERIC_R_STATE_1_UPDATER = InlineSupport.StateField.create(CallObjectGenericRData.lookup_(), "callObjectGenericR_state_1_");
    // Same layout as the list entry's first state int, but applied to the megamorphic entry, so
    // the megamorphic helpers below use the same bit offsets.
    private static final InlineSupport.StateField CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_0_UPDATER = InlineSupport.StateField.create(CallObjectRMegamorphicData.lookup_(), "callObjectRMegamorphic_state_0_");
    private static final InlineSupport.StateField CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_1_UPDATER = InlineSupport.StateField.create(CallObjectRMegamorphicData.lookup_(), "callObjectRMegamorphic_state_1_");
    // Gives volatile reads and compare-and-set on this node's callObjectGenericR_cache field,
    // which executeAndSpecialize needs so that concurrent specializations of the same node do not
    // lose each other's entries.
    static final InlineSupport.ReferenceField<CallObjectGenericRData> CALL_OBJECT_GENERIC_R_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callObjectGenericR_cache", CallObjectGenericRData.class);
    // Shared left-operand class lookup; its 17 state bits sit at offset 0 of state_0 and its child
    // node in a reference field of the entry, so the entry must be passed as inliningTarget for
    // the state to be found.
    private static final GetClassNode INLINED_CALL_OBJECT_GENERIC_R_GET_LEFT_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    CALL_OBJECT_GENERIC_R__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_GENERIC_R_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallObjectGenericRData.lookup_(), "callObjectGenericR_getLeftClassNode__field1_", Node.class)));
    private static final GetClassNode INLINED_CALL_OBJECT_GENERIC_R_GET_RIGHT_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    CALL_OBJECT_GENERIC_R__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_GENERIC_R_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallObjectGenericRData.lookup_(), "callObjectGenericR_getRightClassNode__field1_", Node.class)));
    // Six bits starting at offset 17 of state_1; with the right class node at 0 to 16 the ranges
    // do not overlap.
    private static final TypeNodes.IsSameTypeNode INLINED_CALL_OBJECT_GENERIC_R_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class,
                    CALL_OBJECT_GENERIC_R__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_GENERIC_R_STATE_1_UPDATER.subUpdater(17, 6), InlineSupport.ReferenceField.create(CallObjectGenericRData.lookup_(), "callObjectGenericR_isSameTypeNode__field1_", Node.class)));
    // Two bits at offset 29 of state_0, leaving bit 31 for the left branch profile; 17 + 8 + 4 + 2
    // + 1 gives exactly the 32 bits of that int.
    private static final InlinedConditionProfile INLINED_CALL_OBJECT_GENERIC_R_HAS_LEFT_CALLABLE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    CALL_OBJECT_GENERIC_R__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_GENERIC_R_STATE_0_UPDATER.subUpdater(29, 2)));
    private static final InlinedConditionProfile INLINED_CALL_OBJECT_GENERIC_R_HAS_RIGHT_CALLABLE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    CALL_OBJECT_GENERIC_R__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_GENERIC_R_STATE_1_UPDATER.subUpdater(23, 2)));
    private static final InlinedConditionProfile INLINED_CALL_OBJECT_GENERIC_R_NOT_IMPLEMENTED_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    CALL_OBJECT_GENERIC_R__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_GENERIC_R_STATE_1_UPDATER.subUpdater(25, 2)));
    private static final InlinedBranchProfile INLINED_CALL_OBJECT_GENERIC_R_NO_LEFT_BUILTIN_CLASS_TYPE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                    CALL_OBJECT_GENERIC_R__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_GENERIC_R_STATE_0_UPDATER.subUpdater(31, 1)));
    private static final InlinedBranchProfile INLINED_CALL_OBJECT_GENERIC_R_NO_RIGHT_BUILTIN_CLASS_TYPE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                    CALL_OBJECT_GENERIC_R__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_GENERIC_R_STATE_1_UPDATER.subUpdater(27, 1)));
    private static final InlinedBranchProfile INLINED_CALL_OBJECT_GENERIC_R_GOT_RESULT_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                    CALL_OBJECT_GENERIC_R__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_GENERIC_R_STATE_1_UPDATER.subUpdater(28, 1)));
    // Occupies bits 17 to 24 of state_0 and keeps no reference field, so all of its state lives in
    // those eight bits.
    private static final LookupAndCallBinaryNode.AreSameCallables INLINED_CALL_OBJECT_GENERIC_R_ARE_SAME_CALLABLES_ = LookupAndCallBinaryNodeFactory.AreSameCallablesNodeGen.inline(InlineSupport.InlineTarget.create(LookupAndCallBinaryNode.AreSameCallables.class,
                    CALL_OBJECT_GENERIC_R__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_GENERIC_R_STATE_0_UPDATER.subUpdater(17, 8)));
    // Four bits at offset 25 of state_0, directly after the AreSameCallables range.
    private static final LookupAndCallBinaryNode.GetEnclosingType INLINED_CALL_OBJECT_GENERIC_R_GET_ENCLOSING_TYPE_ = LookupAndCallBinaryNodeFactory.GetEnclosingTypeNodeGen.inline(InlineSupport.InlineTarget.create(LookupAndCallBinaryNode.GetEnclosingType.class,
                    CALL_OBJECT_GENERIC_R__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_GENERIC_R_STATE_0_UPDATER.subUpdater(25, 4)));
    // The megamorphic helpers repeat the list-entry layout; they are separate static instances
    // because their updaters point at fields of CallObjectRMegamorphicData instead of
    // CallObjectGenericRData.
    private static final GetClassNode INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_LEFT_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallObjectRMegamorphicData.lookup_(),
                                    "callObjectRMegamorphic_getLeftClassNode__field1_", Node.class)));
    private static final GetClassNode INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_RIGHT_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallObjectRMegamorphicData.lookup_(),
                                    "callObjectRMegamorphic_getRightClassNode__field1_", Node.class)));
    private static final TypeNodes.IsSameTypeNode INLINED_CALL_OBJECT_R_MEGAMORPHIC_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class,
                    CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_1_UPDATER.subUpdater(17, 6), InlineSupport.ReferenceField.create(CallObjectRMegamorphicData.lookup_(),
                                    "callObjectRMegamorphic_isSameTypeNode__field1_", Node.class)));
    private static final InlinedConditionProfile INLINED_CALL_OBJECT_R_MEGAMORPHIC_HAS_LEFT_CALLABLE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_0_UPDATER.subUpdater(29, 2)));
    private static final InlinedConditionProfile INLINED_CALL_OBJECT_R_MEGAMORPHIC_HAS_RIGHT_CALLABLE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_1_UPDATER.subUpdater(23, 2)));
    private static final InlinedConditionProfile INLINED_CALL_OBJECT_R_MEGAMORPHIC_NOT_IMPLEMENTED_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_1_UPDATER.subUpdater(25, 2)));
    private static final InlinedBranchProfile INLINED_CALL_OBJECT_R_MEGAMORPHIC_NO_LEFT_BUILTIN_CLASS_TYPE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                    CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_0_UPDATER.subUpdater(31, 1)));
    private static final InlinedBranchProfile INLINED_CALL_OBJECT_R_MEGAMORPHIC_NO_RIGHT_BUILTIN_CLASS_TYPE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                    CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_1_UPDATER.subUpdater(27, 1)));
    private static final InlinedBranchProfile INLINED_CALL_OBJECT_R_MEGAMORPHIC_GOT_RESULT_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                    CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_1_UPDATER.subUpdater(28, 1)));
    private static final LookupAndCallBinaryNode.AreSameCallables INLINED_CALL_OBJECT_R_MEGAMORPHIC_ARE_SAME_CALLABLES_ = LookupAndCallBinaryNodeFactory.AreSameCallablesNodeGen.inline(InlineSupport.InlineTarget.create(LookupAndCallBinaryNode.AreSameCallables.class,
                    CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_0_UPDATER.subUpdater(17, 8)));
    private static final LookupAndCallBinaryNode.GetEnclosingType INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_ENCLOSING_TYPE_ = LookupAndCallBinaryNodeFactory.GetEnclosingTypeNodeGen.inline(InlineSupport.InlineTarget.create(LookupAndCallBinaryNode.GetEnclosingType.class,
                    CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_BINARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_0_UPDATER.subUpdater(25, 4)));

    // Bit set of active specializations; being compilation-final, compiled code treats it as a
    // constant, so every change to it must come after transferToInterpreterAndInvalidate.
    @CompilerDirectives.CompilationFinal private int state_0_;
    // Head of the per-class-pair list; newest entries are prepended, and it is set to null when
    // the node goes megamorphic.
    @Child @InlineSupport.UnsafeAccessedField private CallObjectGenericRData callObjectGenericR_cache;
    // Single entry used for every operand pair once more than five class pairs have been seen.
    @Child private CallObjectRMegamorphicData callObjectRMegamorphic_cache;

    // Only stores the configuration in the parent; no specialization is active until the first
    // call, because state_0_ starts at zero.
    private LookupAndCallReversibleBinaryNodeGen(SpecialMethodSlot slot, SpecialMethodSlot rslot, Supplier<LookupAndCallBinaryNode.NotImplementedHandler> handlerFactory,
                    boolean alwaysCheckReverse, boolean ignoreDescriptorException) {
        super(slot, rslot, handlerFactory, alwaysCheckReverse, ignoreDescriptorException);
    }

    // The list loop is unrolled during partial evaluation, which is feasible because
    // executeAndSpecialize caps the list at five entries.
    @Override
    @ExplodeLoop
    public Object executeObject(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
        // Read once into a local so that both checks below work on the same snapshot of the bits.
        int state_0 = state_0_;
        // Zero means the node has never run, so it goes straight to specialization.
        if (state_0 != 0 /* is-active */) {
            if ((state_0 & 0b1) != 0 /* is-active callObjectGenericR */) {
                CallObjectGenericRData s0_ = this.callObjectGenericR_cache;
                while (s0_ != null) {
                    // Exact Java class equality, not a subtype check: a subclass instance misses
                    // here and gets its own entry.
                    if (arg0Value.getClass() == s0_.cachedLeftClass_ && arg1Value.getClass() == s0_.cachedRightClass_) {
                        // The entry node holds the packed state of the static helpers, so it is
                        // what they receive as their inlining target.
                        Node inliningTarget = s0_;
                        return callObjectGenericR(frameValue, arg0Value, arg1Value, inliningTarget, s0_.cachedLeftClass_, s0_.cachedRightClass_, s0_.getattr_, s0_.getattrR_, INLINED_CALL_OBJECT_GENERIC_R_GET_LEFT_CLASS_NODE_, INLINED_CALL_OBJECT_GENERIC_R_GET_RIGHT_CLASS_NODE_, INLINED_CALL_OBJECT_GENERIC_R_IS_SAME_TYPE_NODE_,
                                        s0_.isSubtype_, INLINED_CALL_OBJECT_GENERIC_R_HAS_LEFT_CALLABLE_, INLINED_CALL_OBJECT_GENERIC_R_HAS_RIGHT_CALLABLE_, INLINED_CALL_OBJECT_GENERIC_R_NOT_IMPLEMENTED_PROFILE_, INLINED_CALL_OBJECT_GENERIC_R_NO_LEFT_BUILTIN_CLASS_TYPE_, INLINED_CALL_OBJECT_GENERIC_R_NO_RIGHT_BUILTIN_CLASS_TYPE_,
                                        INLINED_CALL_OBJECT_GENERIC_R_GOT_RESULT_BRANCH_, INLINED_CALL_OBJECT_GENERIC_R_ARE_SAME_CALLABLES_, INLINED_CALL_OBJECT_GENERIC_R_GET_ENCLOSING_TYPE_);
                    }
                    // On a mismatch the next, older entry is tried; reaching null ends the scan
                    // with no hit.
                    s0_ = s0_.next_;
                }
            }
            // Tried only after the list, but when this bit is set the list has already been
            // cleared, so the list check finds nothing.
            if ((state_0 & 0b10) != 0 /* is-active callObjectRMegamorphic */) {
                CallObjectRMegamorphicData megaEntry_ = this.callObjectRMegamorphic_cache;
                // The null check guards the window in which the bit is visible but the entry is
                // not.
                if (megaEntry_ != null) {
                    Node megaInliningTarget = megaEntry_;
                    return callObjectRMegamorphic(frameValue, arg0Value, arg1Value, megaInliningTarget, megaEntry_.getattr_, megaEntry_.getattrR_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_LEFT_CLASS_NODE_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_RIGHT_CLASS_NODE_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_IS_SAME_TYPE_NODE_, megaEntry_.isSubtype_,
                                    INLINED_CALL_OBJECT_R_MEGAMORPHIC_HAS_LEFT_CALLABLE_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_HAS_RIGHT_CALLABLE_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_NOT_IMPLEMENTED_PROFILE_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_NO_LEFT_BUILTIN_CLASS_TYPE_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_NO_RIGHT_BUILTIN_CLASS_TYPE_,
                                    INLINED_CALL_OBJECT_R_MEGAMORPHIC_GOT_RESULT_BRANCH_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_ARE_SAME_CALLABLES_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_ENCLOSING_TYPE_);
                }
            }
        }
        // Reaching here means the operands fit no active specialization; compiled code is
        // discarded because state_0_ and the caches are about to change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value);
    }

    // Runs in the interpreter, finds or creates a matching specialization and calls it, and
    // reports in the finally block if the node became more polymorphic.
    private Object executeAndSpecialize(VirtualFrame frame, Object arg0Value, Object arg1Value) {
        int state_0 = state_0_;
        int oldState_0 = state_0;
        // Taken before any change so the finally block can see whether the list grew.
        int oldCacheCount = countCaches();
        Node inliningTarget = null;
        try {
            {
                // Once megamorphic, no new list entries are made; control goes directly to
                // building a fresh megamorphic entry below.
                if ((state_0 & 0b10) == 0 /* is-not-active callObjectRMegamorphic */) {
                    CallObjectGenericRData s0_ = null;
                    // Retry loop: repeats only when the compare-and-set on the list head fails
                    // because another thread changed it.
                    while (true) {
                        // Counts the entries scanned in this pass; it is reset on each retry
                        // because the list may be longer after another thread's insert.
                        int cacheCount = 0;
                        // Volatile read so that an entry published by another thread is seen with
                        // its fields filled.
                        s0_ = CALL_OBJECT_GENERIC_R_CACHE_UPDATER.getVolatile(this);
                        // Kept as the expected value for the compare-and-set and as the next_ link
                        // of a new entry.
                        CallObjectGenericRData currentHead = s0_;
                        while (s0_ != null) {
                            // An entry added by another thread since executeObject ran can match
                            // here, in which case no new entry is created.
                            if (arg0Value.getClass() == s0_.cachedLeftClass_ && arg1Value.getClass() == s0_.cachedRightClass_) {
                                {
                                    inliningTarget = s0_;
                                    break;
                                }
                            }
                            // Incremented only for non-matching entries; when the scan ends with
                            // no match it equals the list length.
                            cacheCount++;
                            s0_ = s0_.next_;
                        }
                        if (s0_ == null) {
                            {
                                Class<?> leftClass__ = (arg0Value.getClass());
                                if (arg0Value.getClass() == leftClass__) {
                                    {
                                        Class<?> rightClass__ = (arg1Value.getClass());
                                        // at most 5 class pairs are cached before going megamorphic
                                        if (arg1Value.getClass() == rightClass__ && cacheCount < 5) {
                                            // The new entry points at currentHead, so it is
                                            // prepended; insert adopts it as a child of this node
                                            // before it is published.
                                            s0_ = (insert(new CallObjectGenericRData(currentHead)));
                                            inliningTarget = s0_;
                                            s0_.cachedLeftClass_ = leftClass__;
                                            s0_.cachedRightClass_ = rightClass__;
                                            {
                                                // Forward-slot lookup node owned by this entry;
                                                // inserting it under the entry rather than under
                                                // this node keeps it with that class pair.
                                                LookupSpecialMethodSlotNode getattr__ = (s0_.insert(LookupSpecialMethodSlotNode.create(slot)));
                                                // Fails with NullPointerException and this message
                                                // if the factory ever returns null, rather than
                                                // caching a null that later dispatch would
                                                // dereference.
                                                Objects.requireNonNull(getattr__, "Specialization 'callObjectGenericR(VirtualFrame, Object, Object, Node, Class<>, Class<>, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, GetClassNode, GetClassNode, IsSameTypeNode, IsSubtypeNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, AreSameCallables, GetEnclosingType)' cache 'getattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                s0_.getattr_ = (getattr__);
                                            }
                                            {
                                                // Reverse-slot lookup node, built from rslot rather
                                                // than slot.
                                                LookupSpecialMethodSlotNode getattrR__ = (s0_.insert(LookupSpecialMethodSlotNode.create(rslot)));
                                                Objects.requireNonNull(getattrR__, "Specialization 'callObjectGenericR(VirtualFrame, Object, Object, Node, Class<>, Class<>, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, GetClassNode, GetClassNode, IsSameTypeNode, IsSubtypeNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, AreSameCallables, GetEnclosingType)' cache 'getattrR' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                s0_.getattrR_ = (getattrR__);
                                            }
                                            {
                                                // Each entry gets its own subtype check node instead
                                                // of sharing one across pairs.
                                                IsSubtypeNode isSubtype__ = (s0_.insert(IsSubtypeNode.create()));
                                                Objects.requireNonNull(isSubtype__, "Specialization 'callObjectGenericR(VirtualFrame, Object, Object, Node, Class<>, Class<>, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, GetClassNode, GetClassNode, IsSameTypeNode, IsSubtypeNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, AreSameCallables, GetEnclosingType)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                s0_.isSubtype_ = (isSubtype__);
                                            }
                                            // Publishes the entry only if the head is still
                                            // currentHead; otherwise the filled entry is dropped
                                            // and the scan restarts against the new list.
                                            if (!CALL_OBJECT_GENERIC_R_CACHE_UPDATER.compareAndSet(this, currentHead, s0_)) {
                                                continue;
                                            }
                                            // Set only after a successful publish, so the bit
                                            // never marks a list that lacks the new entry.
                                            state_0 = state_0 | 0b1 /* add-active callObjectGenericR */;
                                            state_0_ = state_0;
                                        }
                                    }
                                }
                                // Leaves the retry loop both after an insert and when the cap
                                // stopped one; in the latter case s0_ is null.
                                break;
                            }
                        } else {
                            // A matching entry already exists; s0_ points at it.
                            break;
                        }
                    }
                    // Non-null means either a match or a newly published entry; null means the
                    // five-pair cap was reached.
                    if (s0_ != null) {
                        return callObjectGenericR(frame, arg0Value, arg1Value, inliningTarget, s0_.cachedLeftClass_, s0_.cachedRightClass_, s0_.getattr_, s0_.getattrR_, INLINED_CALL_OBJECT_GENERIC_R_GET_LEFT_CLASS_NODE_, INLINED_CALL_OBJECT_GENERIC_R_GET_RIGHT_CLASS_NODE_, INLINED_CALL_OBJECT_GENERIC_R_IS_SAME_TYPE_NODE_, s0_.isSubtype_,
                                        INLINED_CALL_OBJECT_GENERIC_R_HAS_LEFT_CALLABLE_, INLINED_CALL_OBJECT_GENERIC_R_HAS_RIGHT_CALLABLE_, INLINED_CALL_OBJECT_GENERIC_R_NOT_IMPLEMENTED_PROFILE_, INLINED_CALL_OBJECT_GENERIC_R_NO_LEFT_BUILTIN_CLASS_TYPE_, INLINED_CALL_OBJECT_GENERIC_R_NO_RIGHT_BUILTIN_CLASS_TYPE_, INLINED_CALL_OBJECT_GENERIC_R_GOT_RESULT_BRANCH_,
                                        INLINED_CALL_OBJECT_GENERIC_R_ARE_SAME_CALLABLES_, INLINED_CALL_OBJECT_GENERIC_R_GET_ENCLOSING_TYPE_);
                    }
                }
                {
                    // Megamorphic path: builds a fresh entry whose static helpers make no
                    // assumption about operand classes.
                    Node megaInliningTarget = null;
                    // insert adopts the entry as a child of this node so that its own children can
                    // be inserted under it.
                    CallObjectRMegamorphicData megaEntry__ = (insert(new CallObjectRMegamorphicData()));
                    megaInliningTarget = megaEntry__;
                    // Same forward and reverse lookups as a list entry, but shared by every class
                    // pair from now on.
                    LookupSpecialMethodSlotNode getattr__ = (megaEntry__.insert(LookupSpecialMethodSlotNode.create(slot)));
                    Objects.requireNonNull(getattr__, "Specialization 'callObjectRMegamorphic(VirtualFrame, Object, Object, Node, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, GetClassNode, GetClassNode, IsSameTypeNode, IsSubtypeNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, AreSameCallables, GetEnclosingType)' cache 'getattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    megaEntry__.getattr_ = (getattr__);
                    LookupSpecialMethodSlotNode getattrR__ = (megaEntry__.insert(LookupSpecialMethodSlotNode.create(rslot)));
                    Objects.requireNonNull(getattrR__, "Specialization 'callObjectRMegamorphic(VirtualFrame, Object, Object, Node, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, GetClassNode, GetClassNode, IsSameTypeNode, IsSubtypeNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, AreSameCallables, GetEnclosingType)' cache 'getattrR' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    megaEntry__.getattrR_ = (getattrR__);
                    IsSubtypeNode isSubtype__ = (megaEntry__.insert(IsSubtypeNode.create()));
                    Objects.requireNonNull(isSubtype__, "Specialization 'callObjectRMegamorphic(VirtualFrame, Object, Object, Node, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, GetClassNode, GetClassNode, IsSameTypeNode, IsSubtypeNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, AreSameCallables, GetEnclosingType)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    megaEntry__.isSubtype_ = (isSubtype__);
                    // Orders the child-field writes above before the entry is published, so a
                    // thread that sees the new field also sees its children.
                    VarHandle.storeStoreFence();
                    // Published before the list is cleared and before the bits change, so the fast
                    // path never sees the megamorphic bit without its entry.
                    callObjectRMegamorphic_cache = megaEntry__;
                    // Dropping the list makes countCaches return 0 and frees the up to five
                    // per-pair entries.
                    callObjectGenericR_cache = null;
                    // Clears bit 0b1 and sets bit 0b10; for example a state of 0b01 becomes 0b10.
                    state_0 = state_0 & 0xfffffffe /* remove-active callObjectGenericR */;
                    state_0 = state_0 | 0b10 /* add-active callObjectRMegamorphic */;
                    state_0_ = state_0;
                    return callObjectRMegamorphic(frame, arg0Value, arg1Value, megaInliningTarget, getattr__, getattrR__, INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_LEFT_CLASS_NODE_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_RIGHT_CLASS_NODE_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_IS_SAME_TYPE_NODE_, isSubtype__,
                                    INLINED_CALL_OBJECT_R_MEGAMORPHIC_HAS_LEFT_CALLABLE_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_HAS_RIGHT_CALLABLE_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_NOT_IMPLEMENTED_PROFILE_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_NO_LEFT_BUILTIN_CLASS_TYPE_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_NO_RIGHT_BUILTIN_CLASS_TYPE_,
                                    INLINED_CALL_OBJECT_R_MEGAMORPHIC_GOT_RESULT_BRANCH_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_ARE_SAME_CALLABLES_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_ENCLOSING_TYPE_);
                }
            }
        } finally {
            // A node that had no active specialization before this call does not report; only
            // changes to an already specialized node count.
            if (oldState_0 != 0) {
                checkForPolymorphicSpecialize(oldState_0, oldCacheCount);
            }
        }
    }

    // Compares the state and list length from before the specialization with the current ones and
    // reports to the runtime when the node became more polymorphic.
    private void checkForPolymorphicSpecialize(int oldState_0, int oldCacheCount) {
        int state_0 = state_0_;
        int newState_0 = state_0;
        // Any differing bit, such as 0b01 becoming 0b10 on the megamorphic switch, or a list that
        // grew from 2 to 3 entries, triggers the report.
        if ((oldState_0 ^ newState_0) != 0 || oldCacheCount < countCaches() ||
                        (oldState_0 & 0b11) == 0 && state_0 != 0) {
            reportPolymorphicSpecialize();
        }
    }

    // Walks the whole list; the length never exceeds five, and it is 0 when no list exists.
    private int countCaches() {
        CallObjectGenericRData s0_;
        int cacheCount = 0;
        for (s0_ = callObjectGenericR_cache; s0_ != null; s0_ = s0_.next_) {
            cacheCount++;
        }
        return cacheCount;
    }

    @Override
    public NodeCost getCost() {
        // Local copy so that every test below uses one value of the bits.
        int lstate_0 = state_0_;
        if (lstate_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // True when exactly one bit is set: 0b01 gives 0b01 & 0b00 = 0 and 0b10 gives 0b10 &
            // 0b01 = 0, while 0b11 gives 0b10.
            if ((lstate_0 & (lstate_0 - 1)) == 0 /* is-single-active  */) {
                CallObjectGenericRData s0_ = callObjectGenericR_cache;
                // A list of zero or one entry counts as monomorphic; in megamorphic state the list
                // is null, so that state alone also reports MONOMORPHIC, while a list of two or
                // more entries reports POLYMORPHIC.
                if ((s0_ == null || s0_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    // Returns a new, unspecialized node each time and never null.
    @NeverDefault
    public static LookupAndCallReversibleBinaryNode create(SpecialMethodSlot slot, SpecialMethodSlot rslot, Supplier<LookupAndCallBinaryNode.NotImplementedHandler> handlerFactory,
                    boolean alwaysCheckReverse, boolean ignoreDescriptorException) {
        return new LookupAndCallReversibleBinaryNodeGen(slot, rslot, handlerFactory, alwaysCheckReverse, ignoreDescriptorException);
    }

    // One cached class pair with its own lookup nodes and packed helper state; entries form a
    // singly linked list through next_, newest first.
    @GeneratedBy(LookupAndCallReversibleBinaryNode.class)
    @SuppressWarnings("javadoc")
    @DenyReplace
    private static final class CallObjectGenericRData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Marked as a child so that the whole chain is adopted into the tree through the list
         * head.
         */
        @Node.Child CallObjectGenericRData next_;
        /**
         * Packed bits of the left class node, AreSameCallables, GetEnclosingType and two left-side
         * profiles, read and written only through the static sub-updaters.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callObjectGenericR_state_0_;
        /**
         * Packed bits of the right class node, IsSameTypeNode and the four remaining profiles.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callObjectGenericR_state_1_;
        /**
         * Exact class the left operand must have for this entry to match; set once before the
         * entry is published.
         */
        @CompilerDirectives.CompilationFinal Class<?> cachedLeftClass_;
        @CompilerDirectives.CompilationFinal Class<?> cachedRightClass_;
        @Child LookupSpecialMethodSlotNode getattr_;
        @Child LookupSpecialMethodSlotNode getattrR_;
        /**
         * Holds the child node the inlined left class lookup keeps outside its packed bits; the
         * static helper reaches it through a reference-field updater.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node callObjectGenericR_getLeftClassNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node callObjectGenericR_getRightClassNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node callObjectGenericR_isSameTypeNode__field1_;
        @Child IsSubtypeNode isSubtype_;

        /**
         * The argument becomes the tail of the new entry, which is how executeAndSpecialize
         * prepends to the list.
         */
        CallObjectGenericRData(CallObjectGenericRData next_) {
            this.next_ = next_;
        }

        /**
         * Entry nodes report no cost of their own, so only the outer node's getCost describes the
         * polymorphism.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the static updaters a lookup that can reach this class's private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    // Holds the lookup nodes and packed helper state used for every operand pair once the node is
    // megamorphic; unlike a list entry it has no class key and no next link.
    @GeneratedBy(LookupAndCallReversibleBinaryNode.class)
    @SuppressWarnings("javadoc")
    @DenyReplace
    private static final class CallObjectRMegamorphicData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Same bit layout as a list entry's first state int, driven by the megamorphic
         * sub-updaters.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callObjectRMegamorphic_state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callObjectRMegamorphic_state_1_;
        @Child LookupSpecialMethodSlotNode getattr_;
        @Child LookupSpecialMethodSlotNode getattrR_;
        @Child @InlineSupport.UnsafeAccessedField private Node callObjectRMegamorphic_getLeftClassNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node callObjectRMegamorphic_getRightClassNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node callObjectRMegamorphic_isSameTypeNode__field1_;
        @Child IsSubtypeNode isSubtype_;

        /**
         * Fields are filled by executeAndSpecialize after insert and before the store-store fence
         * that precedes publishing.
         */
        CallObjectRMegamorphicData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Lets the megamorphic updaters reach this class's private state and reference fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }
}
