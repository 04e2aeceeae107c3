/*
 * Calls a special method with three arguments, looked up on the first argument, and picks among
 * three cached strategies whose active flags are bits of state_0_. execute tries the active fast
 * paths in a fixed order: a chain keyed by builtin class that calls a builtin ternary node
 * directly, then a chain keyed by the exact Java class of the first argument that looks up and
 * dispatches the method, then a single megamorphic entry. Any miss goes to executeAndSpecialize,
 * which extends a chain or switches to the megamorphic entry. Each cache entry is a child node
 * that also hosts an inlined GetClassNode, whose state is kept in that entry's own fields. Chains
 * grow through compare-and-set on the head field, so a concurrent specialization makes the loser
 * rescan instead of dropping entries.
 */
package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.function.builtins.PythonTernaryBuiltinNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(LookupAndCallNonReversibleTernaryNode.class)
public final class LookupAndCallNonReversibleTernaryNodeGen extends LookupAndCallNonReversibleTernaryNode {

    /**
     * Bit 0 marks callObjectBuiltin active, bit 1 callObject, bit 2 callObjectMegamorphic. Zero
     * means nothing has been specialized yet, which getCost reports as UNINITIALIZED.
     */
    @CompilationFinal private int state_0_;

    /**
     * Head of a singly linked list of builtin-class entries, newest first. Writers replace it only
     * through CALL_OBJECT_BUILTIN_CACHE_UPDATER.compareAndSet.
     */
    @Child @UnsafeAccessedField private CallObjectBuiltinData callObjectBuiltin_cache;
    /**
     * Head of the list keyed by Java class. It is set to null once the megamorphic entry takes
     * over.
     */
    @Child @UnsafeAccessedField private CallObjectData callObject_cache;
    /**
     * Single entry with no key. It is written with a plain store after a storeStoreFence.
     */
    @Child private CallObjectMegamorphicData callObjectMegamorphic_cache;

    /**
     * Each handle addresses the int state field of one entry class. The inlined GetClassNode
     * instances below receive a sub-range of these bits.
     */
    private static final InlineSupport.StateField CALL_OBJECT_BUILTIN__LOOKUP_AND_CALL_NON_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_BUILTIN_STATE_0_UPDATER = InlineSupport.StateField.create(CallObjectBuiltinData.lookup_(), "callObjectBuiltin_state_0_");
    private static final InlineSupport.StateField CALL_OBJECT__LOOKUP_AND_CALL_NON_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(CallObjectData.lookup_(), "callObject_state_0_");
    private static final InlineSupport.StateField CALL_OBJECT_MEGAMORPHIC__LOOKUP_AND_CALL_NON_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_MEGAMORPHIC_STATE_0_UPDATER = InlineSupport.StateField.create(CallObjectMegamorphicData.lookup_(), "callObjectMegamorphic_state_0_");
    /**
     * These handles give volatile reads and compareAndSet on the two chain heads, which
     * executeAndSpecialize needs to publish new entries.
     */
    static final InlineSupport.ReferenceField<CallObjectBuiltinData> CALL_OBJECT_BUILTIN_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callObjectBuiltin_cache", LookupAndCallNonReversibleTernaryNodeGen.CallObjectBuiltinData.class);
    static final InlineSupport.ReferenceField<CallObjectData> CALL_OBJECT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callObject_cache", LookupAndCallNonReversibleTernaryNodeGen.CallObjectData.class);

    /**
     * subUpdater(0, 17) gives the inlined GetClassNode bits 0 to 16 of callObjectBuiltin_state_0_,
     * plus one node field. Bits from 17 upward stay free for the encoded builtin class. This one
     * static instance serves all entries, because each call passes the entry itself as the
     * inlining target.
     */
    private static final GetClassNode INLINED_CALL_OBJECT_BUILTIN_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    CALL_OBJECT_BUILTIN__LOOKUP_AND_CALL_NON_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_BUILTIN_STATE_0_UPDATER.subUpdater(0, 17),
                    InlineSupport.ReferenceField.create(CallObjectBuiltinData.lookup_(), "callObjectBuiltin_getClassNode__field1_", Node.class)));
    /**
     * Same layout for class-keyed entries, which use only the low 17 bits of their state.
     */
    private static final GetClassNode INLINED_CALL_OBJECT_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    CALL_OBJECT__LOOKUP_AND_CALL_NON_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_STATE_0_UPDATER.subUpdater(0, 17),
                    InlineSupport.ReferenceField.create(CallObjectData.lookup_(), "callObject_getClassNode__field1_", Node.class)));
    /**
     * Same layout for the megamorphic entry.
     */
    private static final GetClassNode INLINED_CALL_OBJECT_MEGAMORPHIC_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    CALL_OBJECT_MEGAMORPHIC__LOOKUP_AND_CALL_NON_REVERSIBLE_TERNARY_NODE_CALL_OBJECT_MEGAMORPHIC_STATE_0_UPDATER.subUpdater(0, 17),
                    InlineSupport.ReferenceField.create(CallObjectMegamorphicData.lookup_(), "callObjectMegamorphic_getClassNode__field1_", Node.class)));

    /**
     * Enum constants indexed by ordinal, used to turn the ordinal stored in an entry's state bits
     * back into a PythonBuiltinClassType.
     */
    @CompilationFinal(dimensions = 1) private static final PythonBuiltinClassType[] PYTHON_BUILTIN_CLASS_TYPE_VALUES = DSLSupport.lookupEnumConstants(PythonBuiltinClassType.class);

    private LookupAndCallNonReversibleTernaryNodeGen(TruffleString name) {
        super(name);
    }

    private LookupAndCallNonReversibleTernaryNodeGen(SpecialMethodSlot slot) {
        super(slot);
    }

    @Override
    @ExplodeLoop
    public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {

        // The state is read once, so every check in this call sees the same bits.
        int state_0 = state_0_;
        if (state_0 != 0 /* is-active */) {
            if ((state_0 & 0b1) != 0 /* is-active callObjectBuiltin(VirtualFrame, Object, Object, Object, Node, GetClassNode, PythonBuiltinClassType, PythonTernaryBuiltinNode) */) {
                // Scans newest to oldest and returns on the first entry whose builtin class
                // matches. With @ExplodeLoop the walk is unrolled in compiled code.
                for (CallObjectBuiltinData s0_ = callObjectBuiltin_cache; s0_ != null; s0_ = s0_.next_) {
                    Node inliningTarget__ = (s0_);
                    // The mask covers bits 17 to 25. Shifting right by 17 and subtracting 2
                    // recovers the stored ordinal. For example, ordinal 5 is stored as 7 << 17 and
                    // decodes to 7 - 2 = 5. An unset field decodes to -2, which gives null.
                    assert (DSLSupport.assertIdempotence(decodePythonBuiltinClassType(((s0_.callObjectBuiltin_state_0_ & 0b11111111100000000000000000) >>> 17) - 2) != null));
                    assert (DSLSupport.assertIdempotence(s0_.function_ != null));
                    // isClazz compares the builtin class of the first argument, obtained through
                    // the inlined GetClassNode, with the cached type.
                    if (LookupAndCallNonReversibleTernaryNode.isClazz(inliningTarget__, decodePythonBuiltinClassType(((s0_.callObjectBuiltin_state_0_ & 0b11111111100000000000000000) >>> 17) - 2), arg0Value, INLINED_CALL_OBJECT_BUILTIN_GET_CLASS_NODE_)) {
                        return LookupAndCallNonReversibleTernaryNode.callObjectBuiltin(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_CALL_OBJECT_BUILTIN_GET_CLASS_NODE_, decodePythonBuiltinClassType(((s0_.callObjectBuiltin_state_0_ & 0b11111111100000000000000000) >>> 17) - 2), s0_.function_);
                    }
                }
            }
            if ((state_0 & 0b10) != 0 /* is-active callObject(VirtualFrame, Object, Object, Object, Node, Class<?>, GetClassNode, LookupSpecialBaseNode, CallTernaryMethodNode) */) {
                for (CallObjectData s1_ = callObject_cache; s1_ != null; s1_ = s1_.next_) {
                    // The match is on exact Java class identity, so an instance of a subclass does
                    // not hit an entry made for its superclass.
                    if (arg0Value.getClass() == s1_.cachedArg1Class_) {
                        Node inliningTarget__1 = (s1_);
                        return LookupAndCallNonReversibleTernaryNode.callObject(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__1, s1_.cachedArg1Class_, INLINED_CALL_OBJECT_GET_CLASS_NODE_, s1_.getattr_, s1_.dispatchNode_);
                    }
                }
            }
            if ((state_0 & 0b100) != 0 /* is-active callObjectMegamorphic(VirtualFrame, Object, Object, Object, Node, GetClassNode, LookupSpecialBaseNode, CallTernaryMethodNode) */) {
                // A missing entry falls through to respecialization instead of failing.
                CallObjectMegamorphicData s2_ = callObjectMegamorphic_cache;
                if (s2_ != null) {
                    Node inliningTarget__2 = (s2_);
                    return LookupAndCallNonReversibleTernaryNode.callObjectMegamorphic(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__2, INLINED_CALL_OBJECT_MEGAMORPHIC_GET_CLASS_NODE_, s2_.getattr_, s2_.dispatchNode_);
                }
            }
        }
        // Any miss invalidates compiled code and rebuilds the caches in the interpreter before the
        // call completes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
    }

    private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
        // oldState_0 keeps the bits from before this call, so the finally block can detect a move
        // into the megamorphic state.
        int state_0 = state_0_;
        int oldState_0 = state_0;
        try {
            Node inliningTarget__ = null;
            CallObjectBuiltinData s0_;
            // Retry loop: another thread can change the list head between the volatile read and
            // the compareAndSet.
            while (true) {
                int count0_ = 0;
                // A volatile read sees entries that other threads have already published.
                s0_ = (CallObjectBuiltinData) CALL_OBJECT_BUILTIN_CACHE_UPDATER.getVolatile(this);
                CallObjectBuiltinData s0_original = (s0_);
                // count0_ ends as the number of entries scanned, which is the chain length when
                // nothing matches. It is checked against the depth limit.
                while (s0_ != null) {
                    inliningTarget__ = (s0_);
                    assert (DSLSupport.assertIdempotence(decodePythonBuiltinClassType(((s0_.callObjectBuiltin_state_0_ & 0b11111111100000000000000000) >>> 17) - 2) != null));
                    assert (DSLSupport.assertIdempotence(s0_.function_ != null));
                    if (LookupAndCallNonReversibleTernaryNode.isClazz(inliningTarget__, decodePythonBuiltinClassType(((s0_.callObjectBuiltin_state_0_ & 0b11111111100000000000000000) >>> 17) - 2), arg0Value, INLINED_CALL_OBJECT_BUILTIN_GET_CLASS_NODE_)) {
                        break;
                    }
                    count0_++;
                    s0_ = (s0_.next_);
                }
                // No entry matched. A candidate is built in front of the current head and is
                // published only if all checks below pass.
                if (s0_ == null) {
                    s0_ = (CallObjectBuiltinData) insert(new CallObjectBuiltinData(s0_original));
                    // getBuiltinClass needs the inserted candidate as the inlining target, which
                    // is why the node is inserted before the guard is known. A null class means
                    // the builtin path does not apply, and the candidate is discarded.
                    PythonBuiltinClassType clazz__ = LookupAndCallNonReversibleTernaryNode.getBuiltinClass(s0_, arg0Value, INLINED_CALL_OBJECT_BUILTIN_GET_CLASS_NODE_);
                    if (clazz__ == null) {
                        s0_ = null;
                        break;
                    }
                    // No builtin ternary node for this class also abandons the builtin path, and
                    // the call goes on to the other strategies.
                    PythonTernaryBuiltinNode function__ = (PythonTernaryBuiltinNode) s0_.insert(getTernaryBuiltin(clazz__));
                    if (function__ == null) {
                        s0_ = null;
                        break;
                    }
                    inliningTarget__ = (s0_);
                    // The candidate is dropped if the guard fails or the chain already holds the
                    // maximum depth. With a limit of 4 and count0_ of 4, no fifth entry is added.
                    if (!LookupAndCallNonReversibleTernaryNode.isClazz(inliningTarget__, clazz__, arg0Value, INLINED_CALL_OBJECT_BUILTIN_GET_CLASS_NODE_) || count0_ >= PythonOptions.getCallSiteInlineCacheMaxDepth()) {
                        s0_ = null;
                        break;
                    }
                    // Stores ordinal + 2 from bit 17 upward and ORs it in, so the low 17 bits
                    // owned by the inlined GetClassNode are kept.
                    s0_.callObjectBuiltin_state_0_ = s0_.callObjectBuiltin_state_0_ | ((encodePythonBuiltinClassType(clazz__) + 2) << 17);
                    s0_.function_ = (PythonTernaryBuiltinNode) s0_.insert(function__);
                    // Publishes only if the head is unchanged. On failure the loop repeats and
                    // rescans, including any entry the other thread added.
                    if (CALL_OBJECT_BUILTIN_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                        {
                            // The active bit is set only after the entry is reachable, so execute
                            // never sees the bit without an entry.
                            state_0 = state_0 | 0b1 /* add active callObjectBuiltin(VirtualFrame, Object, Object, Object, Node, GetClassNode, PythonBuiltinClassType, PythonTernaryBuiltinNode) */;
                            state_0_ = state_0;
                        }
                        break;
                    }
                } else {
                    break;
                }
            }
            // A non-null s0_ is either a hit or a newly published entry, and inliningTarget__
            // already points at it.
            if (s0_ != null) {
                return LookupAndCallNonReversibleTernaryNode.callObjectBuiltin(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_CALL_OBJECT_BUILTIN_GET_CLASS_NODE_, decodePythonBuiltinClassType(((s0_.callObjectBuiltin_state_0_ & 0b11111111100000000000000000) >>> 17) - 2), s0_.function_);
            }
            Node inliningTarget__1 = null;
            // Once the megamorphic bit is set the class-keyed chain is bypassed, because the two
            // exclude each other.
            if ((state_0 & 0b100) == 0 /* is-not callObjectMegamorphic(VirtualFrame, Object, Object, Object, Node, GetClassNode, LookupSpecialBaseNode, CallTernaryMethodNode) */) {
                while (true) {
                    int count1_ = 0;
                    CallObjectData s1_ = (CallObjectData) CALL_OBJECT_CACHE_UPDATER.getVolatile(this);
                    CallObjectData s1_original = (s1_);
                    while (s1_ != null) {
                        // Same exact-class test as the fast path in execute.
                        if (arg0Value.getClass() == s1_.cachedArg1Class_) {
                            inliningTarget__1 = (s1_);
                            break;
                        }
                        count1_++;
                        s1_ = (s1_.next_);
                    }
                    if (s1_ == null) {
                        Class<?> cachedArg1Class__ = arg0Value.getClass();
                        // A new entry is added only while fewer than the configured maximum depth
                        // entries exist.
                        if (arg0Value.getClass() == cachedArg1Class__ && count1_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                            s1_ = (CallObjectData) insert(new CallObjectData(s1_original));
                            inliningTarget__1 = (s1_);
                            s1_.cachedArg1Class_ = cachedArg1Class__;
                            // The lookup and dispatch children must be non-null, and
                            // requireNonNull throws with the given message otherwise. Both are
                            // inserted under the entry so they are adopted into the tree.
                            LookupSpecialBaseNode getattr__ = (LookupSpecialBaseNode) s1_.insert((createLookup()));
                            Objects.requireNonNull(getattr__, "Specialization 'callObject(VirtualFrame, Object, Object, Object, Node, Class<>, GetClassNode, LookupSpecialBaseNode, CallTernaryMethodNode)' cache 'getattr' returned a 'null' default value. "
                                            + "The cache initializer must never return a default value for this cache. "
                                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.getattr_ = getattr__;
                            CallTernaryMethodNode dispatchNode__ = (CallTernaryMethodNode) s1_.insert((CallTernaryMethodNode.create()));
                            Objects.requireNonNull(dispatchNode__, "Specialization 'callObject(VirtualFrame, Object, Object, Object, Node, Class<>, GetClassNode, LookupSpecialBaseNode, CallTernaryMethodNode)' cache 'dispatchNode' returned a 'null' default value. "
                                            + "The cache initializer must never return a default value for this cache. "
                                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.dispatchNode_ = dispatchNode__;
                            // If another thread changed the head, continue restarts the scan with
                            // a fresh head and a zero count.
                            if (!CALL_OBJECT_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            {
                                state_0 = state_0 | 0b10 /* add active callObject(VirtualFrame, Object, Object, Object, Node, Class<?>, GetClassNode, LookupSpecialBaseNode, CallTernaryMethodNode) */;
                                state_0_ = state_0;
                            }
                        }
                    }
                    // s1_ is null here only when the depth limit was reached. The break then leads
                    // to the megamorphic entry.
                    if (s1_ != null) {
                        return LookupAndCallNonReversibleTernaryNode.callObject(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__1, s1_.cachedArg1Class_, INLINED_CALL_OBJECT_GET_CLASS_NODE_, s1_.getattr_, s1_.dispatchNode_);
                    }
                    break;
                }
            }
            Node inliningTarget__2 = null;
            // Reached when no builtin entry applies and the class-keyed chain is full or already
            // replaced. Every time this path runs it builds a fresh megamorphic entry that
            // replaces the previous one.
            CallObjectMegamorphicData s2_ = (CallObjectMegamorphicData) insert(new CallObjectMegamorphicData());
            inliningTarget__2 = (s2_);
            LookupSpecialBaseNode getattr__1 = (LookupSpecialBaseNode) s2_.insert((createLookup()));
            Objects.requireNonNull(getattr__1, "Specialization 'callObjectMegamorphic(VirtualFrame, Object, Object, Object, Node, GetClassNode, LookupSpecialBaseNode, CallTernaryMethodNode)' cache 'getattr' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. "
                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s2_.getattr_ = getattr__1;
            CallTernaryMethodNode dispatchNode__1 = (CallTernaryMethodNode) s2_.insert((CallTernaryMethodNode.create()));
            Objects.requireNonNull(dispatchNode__1, "Specialization 'callObjectMegamorphic(VirtualFrame, Object, Object, Object, Node, GetClassNode, LookupSpecialBaseNode, CallTernaryMethodNode)' cache 'dispatchNode' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. "
                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s2_.dispatchNode_ = dispatchNode__1;
            // The fence makes the entry's children visible before the plain store publishes it, so
            // a reader that sees the entry also sees getattr_ and dispatchNode_.
            VarHandle.storeStoreFence();
            callObjectMegamorphic_cache = s2_;
            // 0xfffffffd clears bit 1 and the next line sets bit 2, so later calls skip the class
            // chain. The builtin chain stays active.
            callObject_cache = null;
            state_0 = state_0 & 0xfffffffd /* remove active callObject(VirtualFrame, Object, Object, Object, Node, Class<?>, GetClassNode, LookupSpecialBaseNode, CallTernaryMethodNode) */;
            state_0 = state_0 | 0b100 /* add active callObjectMegamorphic(VirtualFrame, Object, Object, Object, Node, GetClassNode, LookupSpecialBaseNode, CallTernaryMethodNode) */;
            state_0_ = state_0;
            return LookupAndCallNonReversibleTernaryNode.callObjectMegamorphic(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__2, INLINED_CALL_OBJECT_MEGAMORPHIC_GET_CLASS_NODE_, getattr__1, dispatchNode__1);
        } finally {
            // Nothing is reported on the first specialization from an empty state.
            if (oldState_0 != 0) {
                this.checkForPolymorphicSpecialize(oldState_0);
            }
        }
    }

    private void checkForPolymorphicSpecialize(final int oldState_0) {
        // Reports only a transition into the megamorphic state: bit 2 clear before this call and
        // set now.
        if ((oldState_0 & 0b100) == 0 /* is-not callObjectMegamorphic(VirtualFrame, Object, Object, Object, Node, GetClassNode, LookupSpecialBaseNode, CallTernaryMethodNode) */ && (state_0_ & 0b100) != 0 /* is-active callObjectMegamorphic(VirtualFrame, Object, Object, Object, Node, GetClassNode, LookupSpecialBaseNode, CallTernaryMethodNode) */) {
            reportPolymorphicSpecialize();
        }
    }

    @Override
    public NodeCost getCost() {
        int state = state_0_;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // state & (state - 1) is zero when exactly one bit is set. For example, 0b10 & 0b01 =
            // 0, while 0b11 & 0b10 = 0b10. MONOMORPHIC also requires each chain to have at most
            // one entry.
            if ((state & (state - 1)) == 0 /* is-single-active */) {
                CallObjectBuiltinData s0_ = this.callObjectBuiltin_cache;
                CallObjectData s1_ = this.callObject_cache;
                if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Builds a node that looks up the special method by name.
     */
    @NeverDefault
    public static LookupAndCallNonReversibleTernaryNode create(TruffleString name) {
        return new LookupAndCallNonReversibleTernaryNodeGen(name);
    }

    /**
     * Builds a node that looks up the special method through a slot.
     */
    @NeverDefault
    public static LookupAndCallNonReversibleTernaryNode create(SpecialMethodSlot slot) {
        return new LookupAndCallNonReversibleTernaryNodeGen(slot);
    }

    /**
     * A negative index yields null, which matches encodePythonBuiltinClassType returning -1 for
     * null.
     */
    private static PythonBuiltinClassType decodePythonBuiltinClassType(int index) {
        return index >= 0 ? PYTHON_BUILTIN_CLASS_TYPE_VALUES[index] : null;
    }

    private static int encodePythonBuiltinClassType(PythonBuiltinClassType value) {
        return value != null ? value.ordinal() : -1;
    }

    @GeneratedBy(LookupAndCallNonReversibleTernaryNode.class)
    @DenyReplace
    private static final class CallObjectBuiltinData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallObjectBuiltinData next_;
        /**
         * Bits 0 to 16 belong to the inlined GetClassNode, and bits 17 to 25 hold the ordinal + 2
         * of the cached builtin class.
         */
        @CompilationFinal @UnsafeAccessedField private int callObjectBuiltin_state_0_;
        /**
         * Node field that the inlined GetClassNode uses for its own child state.
         */
        @Child @UnsafeAccessedField private Node callObjectBuiltin_getClassNode__field1_;
        @Child PythonTernaryBuiltinNode function_;

        CallObjectBuiltinData(CallObjectBuiltinData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the static handles private access to this class's fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
    /**
     * One entry per exact Java class of the first argument, holding its own lookup and dispatch
     * nodes.
     */
    @GeneratedBy(LookupAndCallNonReversibleTernaryNode.class)
    @DenyReplace
    private static final class CallObjectData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallObjectData next_;
        /**
         * Only the inlined GetClassNode's low 17 bits are used here.
         */
        @CompilationFinal @UnsafeAccessedField private int callObject_state_0_;
        /**
         * Exact Java class of the first argument for which this entry was created. It stays fixed
         * after creation.
         */
        @CompilationFinal Class<?> cachedArg1Class_;
        @Child @UnsafeAccessedField private Node callObject_getClassNode__field1_;
        @Child LookupSpecialBaseNode getattr_;
        @Child CallTernaryMethodNode dispatchNode_;

        CallObjectData(CallObjectData next_) {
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
     * The unkeyed entry used after the class chain overflows. It holds one lookup node and one
     * dispatch node for every receiver.
     */
    @GeneratedBy(LookupAndCallNonReversibleTernaryNode.class)
    @DenyReplace
    private static final class CallObjectMegamorphicData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @UnsafeAccessedField private int callObjectMegamorphic_state_0_;
        @Child @UnsafeAccessedField private Node callObjectMegamorphic_getClassNode__field1_;
        @Child LookupSpecialBaseNode getattr_;
        @Child CallTernaryMethodNode dispatchNode_;

        CallObjectMegamorphicData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
}
