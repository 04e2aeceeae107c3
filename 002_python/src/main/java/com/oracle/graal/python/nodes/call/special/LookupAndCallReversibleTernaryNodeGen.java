/*
 * Runs a three-operand special-method call through a Truffle node that specializes on the Java
 * class of the first operand and hands each call to callObjectR or callObjectRMegamorphic in the
 * parent class. execute tries the specializations recorded in state_0_: bit 0b1 walks a linked
 * chain of CallObjectRData entries keyed by arg0's class, and bit 0b10 uses one
 * CallObjectRMegamorphicData entry with no class guard. On a miss, executeAndSpecialize adds a
 * chain entry until the call-site depth limit from PythonOptions is reached. After that it
 * replaces the chain with the megamorphic entry and reports the polymorphic transition. The
 * inlined class, type and profile helpers are shared static objects whose state lives in bit
 * ranges and reference fields of whichever entry is passed as the inlining target.
 */
package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.PythonOptions;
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
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(LookupAndCallReversibleTernaryNode.class)
public final class LookupAndCallReversibleTernaryNodeGen extends LookupAndCallReversibleTernaryNode {

    /**
     * Field handle on callObjectR_cache that provides the volatile read and compareAndSet used in
     * executeAndSpecialize, so two threads adding entries at once cannot silently drop each
     * other's entry.
     */
    static final InlineSupport.ReferenceField<LookupAndCallReversibleTernaryNodeGen.CallObjectRData> CALL_OBJECT_R_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callObjectR_cache", CallObjectRData.class);

    /**
     * Handles on the three int state fields of CallObjectRData; the subUpdater calls further down
     * slice these ints into separate bit ranges, one per inlined helper.
     */
    private static final InlineSupport.StateField CALL_OBJECT_R__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_STATE_0_UPDATER = InlineSupport.StateField.create(CallObjectRData.lookup_(), "callObjectR_state_0_");
    private static final InlineSupport.StateField CALL_OBJECT_R__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_STATE_1_UPDATER = InlineSupport.StateField.create(CallObjectRData.lookup_(), "callObjectR_state_1_");
    private static final InlineSupport.StateField CALL_OBJECT_R__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_STATE_2_UPDATER = InlineSupport.StateField.create(CallObjectRData.lookup_(), "callObjectR_state_2_");
    /**
     * Same three state handles for CallObjectRMegamorphicData, sliced with the same bit layout as
     * the chain entries.
     */
    private static final InlineSupport.StateField CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_0_UPDATER = InlineSupport.StateField.create(CallObjectRMegamorphicData.lookup_(), "callObjectRMegamorphic_state_0_");
    private static final InlineSupport.StateField CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_1_UPDATER = InlineSupport.StateField.create(CallObjectRMegamorphicData.lookup_(), "callObjectRMegamorphic_state_1_");
    private static final InlineSupport.StateField CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_2_UPDATER = InlineSupport.StateField.create(CallObjectRMegamorphicData.lookup_(), "callObjectRMegamorphic_state_2_");

    /**
     * Bit set of active specializations: 0b1 means the class-keyed chain, 0b10 means the
     * megamorphic entry, and 0 means nothing has run yet, so execute falls straight through to
     * specialization; since it is compilation-final, every change must go through invalidation.
     */
    @CompilerDirectives.CompilationFinal
    private int state_0_;
    /**
     * Head of the class-keyed chain, newest entry first, because each new entry links to the
     * previous head; it is set to null once the node goes megamorphic.
     */
    @Node.Child
    @InlineSupport.UnsafeAccessedField
    private CallObjectRData callObjectR_cache;
    /**
     * Single entry used for every first-operand class after the chain limit is exceeded; once it
     * is set, the chain is never consulted again.
     */
    @Node.Child
    private CallObjectRMegamorphicData callObjectRMegamorphic_cache;

    /**
     * Constructors are private; instances come only from the two static create methods, which pass
     * either a method name or a special-method slot to the parent.
     */
    private LookupAndCallReversibleTernaryNodeGen(TruffleString name, Supplier<LookupAndCallTernaryNode.NotImplementedHandler> handlerFactory) {
        super(name, handlerFactory);
    }

    private LookupAndCallReversibleTernaryNodeGen(SpecialMethodSlot slot, Supplier<LookupAndCallTernaryNode.NotImplementedHandler> handlerFactory) {
        super(slot, handlerFactory);
    }

    @Override
    @ExplodeLoop
    public Object execute(VirtualFrame frameValue,
                    Object arg0Value,
                    Object arg1Value,
                    Object arg2Value) {
        int state_0 = this.state_0_;
        if (state_0 != 0 /* is-active */) {
            if ((state_0 & 0b1) != 0 /* is-active callObjectR(VirtualFrame, Object, Object, Object, Node, Class<>, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode) */) {
                for (CallObjectRData s0_ = this.callObjectR_cache; s0_ != null; s0_ = s0_.next_) {
                    // Exact Java class equality, not an instanceof test, so instances of different
                    // subclasses each get their own entry.
                    if ((arg0Value.getClass() == s0_.cachedVClass_)) {
                        // The matching entry doubles as the inlining target, so the shared
                        // INLINED_* helpers read and write the state bits and child slots of this
                        // particular entry.
                        Node inliningTarget__ = (Node) s0_;
                        return callObjectR(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, s0_.cachedVClass_, s0_.getattr_, s0_.getattrR_, INLINED_CALL_OBJECT_R_GET_CLASS_, INLINED_CALL_OBJECT_R_GET_CLASS_R_, INLINED_CALL_OBJECT_R_GET_THIRD_CLASS_, s0_.isSubtype_, INLINED_CALL_OBJECT_R_IS_SAME_TYPE_NODE_, INLINED_CALL_OBJECT_R_NOT_IMPLEMENTED_BRANCH_, s0_.dispatchNode_);
                    }
                }
            }
            // Reached only when no chain entry matched or the chain is inactive; the megamorphic
            // entry has no guard and accepts any argument.
            if ((state_0 & 0b10) != 0 /* is-active callObjectRMegamorphic(VirtualFrame, Object, Object, Object, Node, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode) */) {
                LookupAndCallReversibleTernaryNodeGen.CallObjectRMegamorphicData s1_ = this.callObjectRMegamorphic_cache;
                if (s1_ != null) {
                    Node inliningTarget__1 = (Node) s1_;
                    return callObjectRMegamorphic(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__1, s1_.getattr_, s1_.getattrR_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_CLASS_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_CLASS_R_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_THIRD_CLASS_, s1_.isSubtype_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_IS_SAME_TYPE_NODE_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_NOT_IMPLEMENTED_BRANCH_, s1_.dispatchNode_);
                }
            }
        }
        // Nothing matched, so compiled code built on the current state is invalidated before the
        // node changes shape in the interpreter.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
    }

    /**
     * Slow path that picks or creates a specialization for the given arguments and then performs
     * the call, reporting a transition to megamorphic in the finally block.
     */
    private Object executeAndSpecialize(VirtualFrame frameValue,
                    Object arg0Value,
                    Object arg1Value,
                    Object arg2Value) {
        int state_0 = this.state_0_;
        // The state before this call is kept so the finally block can tell whether the node just
        // crossed into megamorphic mode.
        int oldState_0 = state_0;
        try {
            Node inliningTarget__ = null;
            // The chain is only searched or extended while the megamorphic specialization is
            // inactive; after the switch, every call uses the single megamorphic entry.
            if ((state_0 & 0b10) == 0 /* is-not-active callObjectRMegamorphic(VirtualFrame, Object, Object, Object, Node, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode) */) {
                // Retry loop: each pass rescans the chain from a fresh volatile read, and it
                // repeats only when another thread replaced the head between the read and the
                // compareAndSet.
                while (true) {
                    int count0_ = 0;
                    CallObjectRData s0_ = CALL_OBJECT_R_CACHE_UPDATER.getVolatile(this);
                    CallObjectRData s0_original = (s0_);
                    // count0_ ends up as the number of entries skipped; on a miss it equals the
                    // chain length, which is compared with the depth limit below.
                    while (s0_ != null) {
                        if ((arg0Value.getClass() == s0_.cachedVClass_)) {
                            inliningTarget__ = (Node) s0_;
                            break;
                        }
                        s0_ = s0_.next_;
                        count0_++;
                    }
                    // A null s0_ here means no entry matched arg0's class, so a new entry may be
                    // created.
                    if (s0_ == null) {
                        {
                            Class<?> cachedVClass__ = (arg0Value.getClass());
                            // The class comparison always holds because the class was just taken
                            // from arg0; only the depth check decides. For example, with a limit
                            // of 3 and a chain of 3 entries, count0_ is 3, no entry is added, and
                            // control falls through to the megamorphic path.
                            if ((arg0Value.getClass() == cachedVClass__ && count0_ < (PythonOptions.getCallSiteInlineCacheMaxDepth()))) {
                                // The new entry links to the head seen at the start of this pass
                                // and is adopted as a child of this node, so its own children can
                                // be inserted under it.
                                s0_ = (CallObjectRData) insert(new CallObjectRData(s0_original));
                                inliningTarget__ = (Node) (s0_);
                                s0_.cachedVClass_ = cachedVClass__;
                                // Each entry owns its lookups, subtype node and dispatch node, so
                                // the nodes built for one first-operand class are not shared with
                                // another; requireNonNull rejects a factory that returns null.
                                LookupSpecialBaseNode getattr__ = (LookupSpecialBaseNode) s0_.insert((createLookup()));
                                Objects.requireNonNull(getattr__, "Specialization 'callObjectR(VirtualFrame, Object, Object, Object, Node, Class<>, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode)' cache 'getattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.getattr_ = getattr__;
                                LookupSpecialBaseNode getattrR__ = (LookupSpecialBaseNode) s0_.insert((createLookup()));
                                Objects.requireNonNull(getattrR__, "Specialization 'callObjectR(VirtualFrame, Object, Object, Object, Node, Class<>, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode)' cache 'getattrR' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.getattrR_ = getattrR__;
                                IsSubtypeNode isSubtype__ = (IsSubtypeNode) s0_.insert((IsSubtypeNode.create()));
                                Objects.requireNonNull(isSubtype__, "Specialization 'callObjectR(VirtualFrame, Object, Object, Object, Node, Class<>, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.isSubtype_ = isSubtype__;
                                CallTernaryMethodNode dispatchNode__ = (CallTernaryMethodNode) s0_.insert((CallTernaryMethodNode.create()));
                                Objects.requireNonNull(dispatchNode__, "Specialization 'callObjectR(VirtualFrame, Object, Object, Object, Node, Class<>, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode)' cache 'dispatchNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.dispatchNode_ = dispatchNode__;
                                // The new entry is published only if the head is still the one it
                                // links to; otherwise it is discarded and the loop rescans the
                                // changed chain.
                                if (!CALL_OBJECT_R_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                // The active bit is set only after the entry is reachable from the
                                // head, so execute never sees bit 0b1 with an empty chain caused
                                // by this thread.
                                state_0 = state_0 | 0b1 /* add-active callObjectR(VirtualFrame, Object, Object, Object, Node, Class<>, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode) */;
                                this.state_0_ = state_0;
                            }
                        }
                    }
                    // s0_ is non-null either from a hit or from a newly published entry; it stays
                    // null only when the depth limit blocked creation.
                    if (s0_ != null) {
                        return callObjectR(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, s0_.cachedVClass_, s0_.getattr_, s0_.getattrR_, INLINED_CALL_OBJECT_R_GET_CLASS_, INLINED_CALL_OBJECT_R_GET_CLASS_R_, INLINED_CALL_OBJECT_R_GET_THIRD_CLASS_, s0_.isSubtype_, INLINED_CALL_OBJECT_R_IS_SAME_TYPE_NODE_, INLINED_CALL_OBJECT_R_NOT_IMPLEMENTED_BRANCH_, s0_.dispatchNode_);
                    }
                    // The limit was reached, so the loop exits and control continues into the
                    // megamorphic setup below.
                    break;
                }
            }
            // Megamorphic switch: a single unguarded entry is built with fresh lookup, subtype and
            // dispatch nodes that replace all per-class entries.
            Node inliningTarget__1 = null;
            CallObjectRMegamorphicData s1_ = (CallObjectRMegamorphicData) insert(new CallObjectRMegamorphicData());
            inliningTarget__1 = (Node) (s1_);
            LookupSpecialBaseNode getattr__1 = (LookupSpecialBaseNode) s1_.insert((createLookup()));
            Objects.requireNonNull(getattr__1, "Specialization 'callObjectRMegamorphic(VirtualFrame, Object, Object, Object, Node, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode)' cache 'getattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.getattr_ = (getattr__1);
            LookupSpecialBaseNode getattrR__1 = (LookupSpecialBaseNode) s1_.insert((createLookup()));
            Objects.requireNonNull(getattrR__1, "Specialization 'callObjectRMegamorphic(VirtualFrame, Object, Object, Object, Node, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode)' cache 'getattrR' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.getattrR_ = (getattrR__1);
            IsSubtypeNode isSubtype__1 = (IsSubtypeNode) s1_.insert((IsSubtypeNode.create()));
            Objects.requireNonNull(isSubtype__1, "Specialization 'callObjectRMegamorphic(VirtualFrame, Object, Object, Object, Node, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.isSubtype_ = (isSubtype__1);
            CallTernaryMethodNode dispatchNode__1 = (CallTernaryMethodNode) s1_.insert((CallTernaryMethodNode.create()));
            Objects.requireNonNull(dispatchNode__1, "Specialization 'callObjectRMegamorphic(VirtualFrame, Object, Object, Object, Node, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode)' cache 'dispatchNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.dispatchNode_ = (dispatchNode__1);
            // The store-store fence makes the entry's initialized child fields visible before the
            // entry reference itself is published to threads that read
            // callObjectRMegamorphic_cache.
            VarHandle.storeStoreFence();
            callObjectRMegamorphic_cache = s1_;
            // The chain is dropped and bit 0b1 cleared, so after this step state_0_ holds only
            // 0b10 and execute takes the megamorphic branch directly.
            this.callObjectR_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-active callObjectR(VirtualFrame, Object, Object, Object, Node, Class<>, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode) */;
            state_0 = state_0 | 0b10 /* add-active callObjectRMegamorphic(VirtualFrame, Object, Object, Object, Node, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode) */;
            this.state_0_ = state_0;
            // The call uses the local references just created rather than rereading the fields set
            // above.
            return callObjectRMegamorphic(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__1, getattr__1, getattrR__1, INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_CLASS_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_CLASS_R_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_THIRD_CLASS_, isSubtype__1, INLINED_CALL_OBJECT_R_MEGAMORPHIC_IS_SAME_TYPE_NODE_, INLINED_CALL_OBJECT_R_MEGAMORPHIC_NOT_IMPLEMENTED_BRANCH_, dispatchNode__1);
        } finally {
            // A first specialization from the uninitialized state is never reported; only a node
            // that was already specialized is checked.
            if (oldState_0 != 0) {
                checkForPolymorphicSpecialize(oldState_0);
            }
        }
    }

    /**
     * Reports only the step from a state without 0b10 to one with it; calls that just add chain
     * entries or reuse an existing entry report nothing.
     */
    private void checkForPolymorphicSpecialize(int oldState_0) {
        if (((oldState_0 & 0b10) == 0 /* is-not-active callObjectRMegamorphic(VirtualFrame, Object, Object, Object, Node, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode) */ && (this.state_0_ & 0b10) != 0)) {
            reportPolymorphicSpecialize();
        }
    }

    /**
     * Reports node cost from state_0_ and the chain. With state 0b1 and one entry the result is
     * MONOMORPHIC, with two entries POLYMORPHIC, and with state 0b10 the chain is already null, so
     * the result is MONOMORPHIC.
     */
    public NodeCost getCost() {
        int state_0 = this.state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // state & (state - 1) clears the lowest set bit, so it is zero exactly when one bit is
            // set; for example 0b10 & 0b01 is 0.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                CallObjectRData s0_ = this.callObjectR_cache;
                if ((s0_ == null || s0_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * Factory keyed by a method name; the handler factory is passed on to the parent unchanged.
     */
    @NeverDefault
    public static LookupAndCallReversibleTernaryNode create(TruffleString name, Supplier<LookupAndCallTernaryNode.NotImplementedHandler> handlerFactory) {
        return new LookupAndCallReversibleTernaryNodeGen(name, handlerFactory);
    }

    /**
     * Same as the other factory, but keyed by a special-method slot.
     */
    @NeverDefault
    public static LookupAndCallReversibleTernaryNode create(SpecialMethodSlot slot, Supplier<LookupAndCallTernaryNode.NotImplementedHandler> handlerFactory) {
        return new LookupAndCallReversibleTernaryNodeGen(slot, handlerFactory);
    }

    // Fields for caches in specialization 'callObjectR(VirtualFrame, Object, Object, Object, Node, Class<>, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode, GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode)':

    @GeneratedBy(LookupAndCallReversibleTernaryNode.class)
    @DenyReplace
    private static final class CallObjectRData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Link to the next older entry; null marks the end of the chain that execute and
         * executeAndSpecialize walk.
         */
        @Child CallObjectRData next_;
        /**
         * Shared state bits for inlined helpers: bits 0 to 16 belong to the first GetClassNode,
         * bits 17 to 22 to IsSameTypeNode and bit 23 to the not-implemented branch profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callObjectR_state_0_;
        /**
         * Bits 0 to 16 of this int hold the state of the second GetClassNode (getClassR).
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callObjectR_state_1_;
        /**
         * Bits 0 to 16 of this int hold the state of the third GetClassNode (getThirdClass).
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callObjectR_state_2_;
        /**
         * Guard key compared by identity with arg0Value.getClass(); it is written once while the
         * entry is built and before the entry is published.
         */
        @CompilerDirectives.CompilationFinal Class<?> cachedVClass_;
        @Child LookupSpecialBaseNode getattr_;
        @Child LookupSpecialBaseNode getattrR_;
        /**
         * Child slots that the inlined helpers use for their node reference; each is reached
         * through a ReferenceField created with this class's lookup.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node callObjectR_getClass__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node callObjectR_getClassR__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node callObjectR_getThirdClass__field1_;
        @Child IsSubtypeNode isSubtype_;
        @Child @InlineSupport.UnsafeAccessedField private Node callObjectR_isSameTypeNode__field1_;
        @Child CallTernaryMethodNode dispatchNode_;

        /**
         * Each new entry is built pointing at the current head, which produces the newest-first
         * order.
         */
        CallObjectRData(CallObjectRData next_) {
            this.next_ = next_;
        }

        /**
         * Entries report NONE, so they do not count as separate nodes when cost is evaluated;
         * getCost on the owner reflects the whole cache.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Returns a lookup with private access to this nested class, which the StateField and
         * ReferenceField handles need to reach its private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Static helpers shared by every chain entry; at each call they find their state through the
     * entry passed as inlining target. subUpdater(0, 17) gives the 17 bits starting at bit 0.
     */
    private static final GetClassNode INLINED_CALL_OBJECT_R_GET_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, CALL_OBJECT_R__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallObjectRData.lookup_(), "callObjectR_getClass__field1_", Node.class)));
    private static final GetClassNode INLINED_CALL_OBJECT_R_GET_CLASS_R_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, CALL_OBJECT_R__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallObjectRData.lookup_(), "callObjectR_getClassR__field1_", Node.class)));
    private static final GetClassNode INLINED_CALL_OBJECT_R_GET_THIRD_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, CALL_OBJECT_R__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_STATE_2_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallObjectRData.lookup_(), "callObjectR_getThirdClass__field1_", Node.class)));
    /**
     * Uses 6 bits starting at bit 17 of the first state int, right after the first GetClassNode's
     * range, so the two helpers do not overlap.
     */
    private static final TypeNodes.IsSameTypeNode INLINED_CALL_OBJECT_R_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, CALL_OBJECT_R__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_STATE_0_UPDATER.subUpdater(17, 6), InlineSupport.ReferenceField.create(CallObjectRData.lookup_(), "callObjectR_isSameTypeNode__field1_", Node.class)));
    /**
     * A one-bit profile at bit 23 of the first state int, recording whether the not-implemented
     * branch has ever run in this entry.
     */
    private static final InlinedBranchProfile INLINED_CALL_OBJECT_R_NOT_IMPLEMENTED_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, CALL_OBJECT_R__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_STATE_0_UPDATER.subUpdater(23, 1)));

    // Fields for caches in specialization 'callObjectRMegamorphic(VirtualFrame, Object, Object,
    // Object, Node, LookupSpecialBaseNode, LookupSpecialBaseNode, GetClassNode, GetClassNode,
    // GetClassNode, IsSubtypeNode, IsSameTypeNode, InlinedBranchProfile, CallTernaryMethodNode)':
    private static final GetClassNode INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallObjectRMegamorphicData.lookup_(), "callObjectRMegamorphic_getClass__field1_", Node.class)));
    /**
     * The megamorphic helpers mirror the chain layout exactly, but bind to
     * CallObjectRMegamorphicData's fields, so the two specializations never share state bits.
     */
    private static final GetClassNode INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_CLASS_R_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallObjectRMegamorphicData.lookup_(), "callObjectRMegamorphic_getClassR__field1_", Node.class)));
    private static final GetClassNode INLINED_CALL_OBJECT_R_MEGAMORPHIC_GET_THIRD_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_2_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallObjectRMegamorphicData.lookup_(), "callObjectRMegamorphic_getThirdClass__field1_", Node.class)));
    private static final TypeNodes.IsSameTypeNode INLINED_CALL_OBJECT_R_MEGAMORPHIC_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_0_UPDATER.subUpdater(17, 6), InlineSupport.ReferenceField.create(CallObjectRMegamorphicData.lookup_(), "callObjectRMegamorphic_isSameTypeNode__field1_", Node.class)));
    private static final InlinedBranchProfile INLINED_CALL_OBJECT_R_MEGAMORPHIC_NOT_IMPLEMENTED_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, CALL_OBJECT_R_MEGAMORPHIC__LOOKUP_AND_CALL_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_R_MEGAMORPHIC_STATE_0_UPDATER.subUpdater(23, 1)));

    /**
     * Holds the nodes for the megamorphic specialization: the same helper slots as a chain entry,
     * but with no class guard and no next link, since only one exists per node.
     */
    @GeneratedBy(LookupAndCallReversibleTernaryNode.class)
    @DenyReplace
    private static final class CallObjectRMegamorphicData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Same bit split as the chain entry: bits 0 to 16 for getClass, 17 to 22 for
         * IsSameTypeNode and 23 for the branch profile, with the next two ints for the other two
         * class nodes.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callObjectRMegamorphic_state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callObjectRMegamorphic_state_1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callObjectRMegamorphic_state_2_;
        /**
         * Children are filled by executeAndSpecialize after the entry is inserted and before the
         * fence that publishes it.
         */
        @Child LookupSpecialBaseNode getattr_;
        @Child LookupSpecialBaseNode getattrR_;
        @Child @InlineSupport.UnsafeAccessedField private Node callObjectRMegamorphic_getClass__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node callObjectRMegamorphic_getClassR__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node callObjectRMegamorphic_getThirdClass__field1_;
        @Child IsSubtypeNode isSubtype_;
        @Child @InlineSupport.UnsafeAccessedField private Node callObjectRMegamorphic_isSameTypeNode__field1_;
        @Child CallTernaryMethodNode dispatchNode_;

        /**
         * No arguments, because there is nothing to link: this entry replaces the chain rather
         * than joining it.
         */
        CallObjectRMegamorphicData() {
        }

        /**
         * NONE, as for chain entries; the owning node's cost already covers this entry.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Private-access lookup used by the megamorphic state and reference field handles above.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
}
