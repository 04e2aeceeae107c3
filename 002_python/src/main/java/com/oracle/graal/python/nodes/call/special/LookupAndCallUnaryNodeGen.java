/*
 * Looks up a special unary method on the class of its argument and calls it, caching by receiver
 * type. executeObject tries the active specializations in order: a chain of entries keyed by
 * builtin class type, a chain of at most three entries keyed by Java class that share one lookup
 * node and one dispatch node, and a megamorphic fallback. On a miss it drops to
 * executeAndSpecialize, which adds an entry or switches to megamorphic, records the bit in state,
 * and calls the chosen path. Cache chains grow by prepending and are published with
 * compare-and-set, so concurrent specialization retries instead of losing entries. A nested node
 * does the same for a method name given at call time, with one specialization and an uncached
 * singleton.
 */
package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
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
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Specialization bits live in state, the inlined class node's bits in state_1_, and per-type data
 * in two linked chains of child nodes; getattr and dispatchNode are created once and shared by the
 * generic and megamorphic paths.
 */
@GeneratedBy(LookupAndCallUnaryNode.class)
public final class LookupAndCallUnaryNodeGen extends LookupAndCallUnaryNode {

    /**
     * Gives the inlined GetClassNode atomic access to state_1_, kept apart from the specialization
     * bits in state.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    /**
     * Field handles used for volatile reads and compare-and-set on the heads of the two cache
     * chains, so a concurrent insert is detected by a failed swap.
     */
    static final InlineSupport.ReferenceField<CallObjectBuiltinData> CALL_OBJECT_BUILTIN_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callObjectBuiltinCache", CallObjectBuiltinData.class);

    static final InlineSupport.ReferenceField<CallObjectGenericData> CALL_OBJECT_GENERIC_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callObjectGenericCache", CallObjectGenericData.class);
    /**
     * One static inlined GetClassNode whose state is bits 0 to 16 of state_1_ and whose child is
     * getClassNode_field1_; because it is shared, every call passes this node as the inlining
     * target that owns those fields.
     */
    private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    new InlineSupport.InlinableField[]{LookupAndCallUnaryNodeGen.STATE_UPDATER.subUpdater(0,
                                    17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)}));

    /**
     * Enum constants indexed by ordinal, used to decode the type stored in a builtin cache entry;
     * compilation-final per element, so lookups fold to constants in compiled code.
     */
    @CompilerDirectives.CompilationFinal(dimensions = 1) private static final PythonBuiltinClassType[] PYTHON_BUILTIN_CLASS_TYPE_VALUES = DSLSupport.lookupEnumConstants(PythonBuiltinClassType.class);

    /**
     * Bit 0b1 enables the builtin chain, 0b10 the generic chain and 0b100 the megamorphic path;
     * zero means nothing has run yet.
     */
    @CompilerDirectives.CompilationFinal private int state;

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

    @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode_field1_;

    /**
     * Shared by every generic entry and by the megamorphic path; null until the first of them
     * specializes, which is why the fast path checks both for null.
     */
    @Node.Child private LookupSpecialBaseNode getattr;
    @Node.Child private CallUnaryMethodNode dispatchNode;

    /**
     * Head of the builtin chain; the newest entry is first and each links to the older ones
     * through next.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private CallObjectBuiltinData callObjectBuiltinCache;

    /**
     * Head of the generic chain, cleared once the megamorphic path is enabled.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private CallObjectGenericData callObjectGenericCache;

    private LookupAndCallUnaryNodeGen(SpecialMethodSlot slot,
                                      Supplier<NoAttributeHandler> handlerFactory) {
        super(slot, handlerFactory);
    }

    private LookupAndCallUnaryNodeGen(TruffleString name, Supplier<NoAttributeHandler> handlerFactory) {
        super(name, handlerFactory);
    }

    /**
     * Compiled fast path: it returns from the first active specialization whose guard accepts
     * arg0, otherwise it deoptimizes and specializes; the explode-loop annotation unrolls the
     * chain walks, whose length is fixed between specializations.
     */
    @ExplodeLoop
    @Override
    public Object executeObject(VirtualFrame frame, Object arg0) {
        int state = this.state;
        if (state != 0 /* is-active callObjectBuiltin(VirtualFrame, Object, Node, GetClassNode, PythonBuiltinClassType, PythonUnaryBuiltinNode) */
                        || state != 0 /* is-active callObjectGeneric(VirtualFrame, Object, Node, Class<>, GetClassNode, LookupSpecialBaseNode, CallUnaryMethodNode) */
                        || state != 0 /* is-active callObjectMegamorphic(VirtualFrame, Object, Node, GetClassNode, LookupSpecialBaseNode, CallUnaryMethodNode) */) {
            // Builtin entries are tried first, so a receiver matching a builtin entry never
            // reaches the generic or megamorphic paths.
            if ((state & 0b1) != 0 /* is-active callObjectBuiltin(VirtualFrame, Object, Node, GetClassNode, PythonBuiltinClassType, PythonUnaryBuiltinNode) */) {
                CallObjectBuiltinData s0_ = callObjectBuiltinCache;
                while (s0_ != null) {
                    // The assertions check that each stored entry decodes to a non-null type and
                    // holds a function, which holds for every entry that was published.
                    assert DSLSupport.assertIdempotence(decodePythonBuiltinClassType((s0_.state >>> 0) - 2) != null);
                    assert DSLSupport.assertIdempotence(s0_.function != null);
                    if (isClazz(this, decodePythonBuiltinClassType((s0_.state >>> 0) - 2), arg0, INLINED_GET_CLASS_NODE)) {
                        return callObjectBuiltin(frame, arg0, this, INLINED_GET_CLASS_NODE, decodePythonBuiltinClassType((s0_.state >>> 0) - 2), s0_.function);
                    }
                    s0_ = s0_.next;
                }
            }
            if ((state & 0b10) != 0 /* is-active callObjectGeneric(VirtualFrame, Object, Node, Class<>, GetClassNode, LookupSpecialBaseNode, CallUnaryMethodNode) */) {
                CallObjectGenericData s1_ = callObjectGenericCache;
                while (s1_ != null) {
                    // A generic entry matches when getObjectClass of arg0 is identical to the
                    // entry's cached Java class; the shared nodes must also exist.
                    if (getattr != null && dispatchNode != null && (getObjectClass(arg0) == (s1_.cachedClass))) {
                        return callObjectGeneric(frame, arg0, this, s1_.cachedClass, INLINED_GET_CLASS_NODE, this.getattr, this.dispatchNode);
                    }
                    s1_ = s1_.next;
                }
            }
            // Megamorphic needs no per-type data and accepts any argument, so it is the last
            // resort once enabled.
            if ((state & 0b100) != 0 /* is-active callObjectMegamorphic(VirtualFrame, Object, Node, GetClassNode, LookupSpecialBaseNode, CallUnaryMethodNode) */ && getattr != null && dispatchNode != null) {
                return callObjectMegamorphic(frame, arg0, this, INLINED_GET_CLASS_NODE, this.getattr, this.dispatchNode);
            }
        }
        // Any miss invalidates compiled code before specializing, because new cache entries or
        // state bits change what the compiled guards assume.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frame, arg0);
    }

    /**
     * Runs in the interpreter and rechecks each chain from its current head, since another thread
     * may have added the matching entry after the fast path missed; the oldState captured here
     * feeds the polymorphism report in the finally block.
     */
    private Object executeAndSpecialize(VirtualFrame frame, Object arg0) {
        int state = this.state;
        int oldState = state;
        try {
            Node inliningTarget = null;
            CallObjectBuiltinData callObjectBuiltinBound_callObjectBuiltinCache_cur;
            while (true) {
                int callObjectBuiltinBound_callObjectBuiltinCache_depth = 0;
                // Volatile read of the head so the walk sees entries fully published by another
                // thread's compare-and-set.
                callObjectBuiltinBound_callObjectBuiltinCache_cur = CALL_OBJECT_BUILTIN_CACHE_UPDATER.getVolatile(this);
                CallObjectBuiltinData callObjectBuiltinBound_callObjectBuiltinCache_prev = callObjectBuiltinBound_callObjectBuiltinCache_cur;
                while (callObjectBuiltinBound_callObjectBuiltinCache_cur != null) {
                    inliningTarget = this;
                    assert DSLSupport.assertIdempotence(decodePythonBuiltinClassType((callObjectBuiltinBound_callObjectBuiltinCache_cur.state >>> 0) - 2) != null);
                    assert DSLSupport.assertIdempotence(callObjectBuiltinBound_callObjectBuiltinCache_cur.function != null);
                    if (isClazz(inliningTarget, decodePythonBuiltinClassType((callObjectBuiltinBound_callObjectBuiltinCache_cur.state >>> 0) - 2), arg0, INLINED_GET_CLASS_NODE)) {
                        break;
                    }
                    // Depth counts entries passed, so the walk bounds the chain at the configured
                    // call-site inline cache depth.
                    callObjectBuiltinBound_callObjectBuiltinCache_depth++;
                    callObjectBuiltinBound_callObjectBuiltinCache_cur = callObjectBuiltinBound_callObjectBuiltinCache_cur.next;
                }
                // A non-null cursor means an existing entry matched and no new one is needed.
                if (!((callObjectBuiltinBound_callObjectBuiltinCache_cur == null))) {
                    break;
                }
                // A null class means arg0 is not handled by a builtin entry, so the search falls
                // through to the generic chain with the cursor still null.
                PythonBuiltinClassType clazz = getBuiltinClass(this, arg0, INLINED_GET_CLASS_NODE);
                if (!((clazz != null))) {
                    break;
                }
                // The function is adopted here and later adopted again by the cache entry; a null
                // result also falls through to the generic chain.
                PythonUnaryBuiltinNode function = (PythonUnaryBuiltinNode) this.insert(getUnaryBuiltin(clazz));
                if (!((function != null))) {
                    break;
                }
                inliningTarget = this;
                // The guard is rechecked with the computed class before caching; once the chain
                // reaches the configured depth no entry is added and the generic chain takes over.
                if (!(isClazz(inliningTarget, clazz, arg0, INLINED_GET_CLASS_NODE)) || callObjectBuiltinBound_callObjectBuiltinCache_depth >= PythonOptions.getCallSiteInlineCacheMaxDepth()) {
                    break;
                }
                // The new entry links to the head read earlier, so it becomes the new head and
                // keeps every older entry reachable.
                callObjectBuiltinBound_callObjectBuiltinCache_cur = (CallObjectBuiltinData) this.insert(new CallObjectBuiltinData(callObjectBuiltinBound_callObjectBuiltinCache_prev));
                // The type is stored as ordinal plus 2, so an untouched state of 0 decodes to
                // index -2 and gives null; ordinal 5 is stored as 7 and decoded as 7 - 2 = 5, and
                // a null type is stored as -1 + 2 = 1.
                callObjectBuiltinBound_callObjectBuiltinCache_cur.state |= (LookupAndCallUnaryNodeGen.encodePythonBuiltinClassType(clazz) + 2) << 0;
                callObjectBuiltinBound_callObjectBuiltinCache_cur.function = (PythonUnaryBuiltinNode) callObjectBuiltinBound_callObjectBuiltinCache_cur.insert((function));
                // The swap succeeds only if the head is still the one read; if another thread
                // prepended in between, the outer loop rereads the head and searches again.
                if (CALL_OBJECT_BUILTIN_CACHE_UPDATER.compareAndSet(this, callObjectBuiltinBound_callObjectBuiltinCache_prev, callObjectBuiltinBound_callObjectBuiltinCache_cur)) {
                    state = state | 0b1 /* add-active callObjectBuiltin(VirtualFrame, Object, Node, GetClassNode, PythonBuiltinClassType, PythonUnaryBuiltinNode) */;
                    this.state = state;
                    break;
                }
            }
            // Reached with a non-null cursor either after a hit or after a successful insert, in
            // both cases with inliningTarget already set to this.
            if (callObjectBuiltinBound_callObjectBuiltinCache_cur != null) {
                return callObjectBuiltin(frame, arg0, inliningTarget, INLINED_GET_CLASS_NODE, decodePythonBuiltinClassType((callObjectBuiltinBound_callObjectBuiltinCache_cur.state >>> 0) - 2), callObjectBuiltinBound_callObjectBuiltinCache_cur.function);
            }
            Node inliningTarget1 = null;
            // Once megamorphic is active the generic chain is skipped entirely, so no new
            // per-class entries are created.
            if ((state & 0b100) == 0 /* is-not-active callObjectMegamorphic(VirtualFrame, Object, Node, GetClassNode, LookupSpecialBaseNode, CallUnaryMethodNode) */) {
                callObjectGenericRetry: while (true) {
                    int callObjectGenericBound_callObjectGenericCache_depth = 0;
                    // Each retry restarts from a fresh volatile read, resetting the depth count.
                    CallObjectGenericData callObjectGenericBound_callObjectGenericCache_cur = CALL_OBJECT_GENERIC_CACHE_UPDATER.getVolatile(this);
                    CallObjectGenericData callObjectGenericBound_callObjectGenericCache_prev = callObjectGenericBound_callObjectGenericCache_cur;
                    while (true) {
                        if (callObjectGenericBound_callObjectGenericCache_cur != null) {
                            if (getattr != null && dispatchNode != null
                                            && (getObjectClass(arg0) == (callObjectGenericBound_callObjectGenericCache_cur.cachedClass))) {
                                inliningTarget1 = this;
                                break;
                            }
                            callObjectGenericBound_callObjectGenericCache_depth++;
                            callObjectGenericBound_callObjectGenericCache_cur = callObjectGenericBound_callObjectGenericCache_cur.next;
                            continue;
                        }
                        // A new generic entry keys on the exact Java class of arg0 and is created
                        // only when getObjectClass agrees with it and fewer than three entries
                        // exist; a fourth distinct class leaves the cursor null and reaches the
                        // megamorphic path.
                        Class<?> cachedClass = (arg0.getClass());
                        if ((getObjectClass(arg0) == cachedClass) && callObjectGenericBound_callObjectGenericCache_depth < (3)) {
                            callObjectGenericBound_callObjectGenericCache_cur = (CallObjectGenericData) this.insert(new CallObjectGenericData(callObjectGenericBound_callObjectGenericCache_prev));
                            inliningTarget1 = this;
                            callObjectGenericBound_callObjectGenericCache_cur.cachedClass = cachedClass;
                            // The lookup node is taken from the shared field if present and
                            // created only once; the first creator stores it so later entries and
                            // the megamorphic path reuse it.
                            LookupSpecialBaseNode getattr1__shared = this.getattr;
                            LookupSpecialBaseNode getattr1__ = getattr1__shared != null ? getattr1__shared : (LookupSpecialBaseNode) callObjectGenericBound_callObjectGenericCache_cur.insert((createLookup()));
                            if (getattr1__ == null) {
                                // A null from the initializer is rejected because null in the
                                // shared field is what marks it as not yet created.
                                throw new IllegalStateException("Specialization 'callObjectGeneric(VirtualFrame, Object, Node, Class<>, GetClassNode, LookupSpecialBaseNode, CallUnaryMethodNode)' contains a shared cache with name 'getattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            if (this.getattr == null) {
                                this.getattr = getattr1__;
                            }
                            // The dispatch node follows the same create-once, share-afterwards
                            // rule as the lookup node.
                            CallUnaryMethodNode dispatchNode1__shared = this.dispatchNode;
                            CallUnaryMethodNode dispatchNode1__ = dispatchNode1__shared != null ? dispatchNode1__shared : (CallUnaryMethodNode) callObjectGenericBound_callObjectGenericCache_cur.insert((CallUnaryMethodNode.create()));
                            if (dispatchNode1__ == null) {
                                throw new IllegalStateException("Specialization 'callObjectGeneric(VirtualFrame, Object, Node, Class<>, GetClassNode, LookupSpecialBaseNode, CallUnaryMethodNode)' contains a shared cache with name 'dispatchNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            if (this.dispatchNode == null) {
                                this.dispatchNode = dispatchNode1__;
                            }
                            // On a lost race the whole search restarts, so the entry just built is
                            // discarded and the winning thread's entry may match instead.
                            if (!CALL_OBJECT_GENERIC_CACHE_UPDATER.compareAndSet(this, callObjectGenericBound_callObjectGenericCache_prev, callObjectGenericBound_callObjectGenericCache_cur)) {
                                continue callObjectGenericRetry;
                            }
                            state = state | 0b10 /* add-active callObjectGeneric(VirtualFrame, Object, Node, Class<>, GetClassNode, LookupSpecialBaseNode, CallUnaryMethodNode) */;
                            this.state = state;
                            break;
                        }
                        break;
                    }
                    if (callObjectGenericBound_callObjectGenericCache_cur != null) {
                        return callObjectGeneric(frame, arg0, inliningTarget1, callObjectGenericBound_callObjectGenericCache_cur.cachedClass, INLINED_GET_CLASS_NODE, this.getattr, this.dispatchNode);
                    }
                    break;
                }
            }
            // Reached when no builtin or generic entry applies: the megamorphic path reuses or
            // creates the shared lookup and dispatch nodes.
            Node inliningTarget2 = null;
            inliningTarget2 = this;
            LookupSpecialBaseNode getattr1__shared = this.getattr;
            LookupSpecialBaseNode getattr1__ = getattr1__shared != null ? getattr1__shared : (LookupSpecialBaseNode) this.insert((createLookup()));
            if (getattr1__ == null) {
                throw new IllegalStateException("Specialization 'callObjectMegamorphic(VirtualFrame, Object, Node, GetClassNode, LookupSpecialBaseNode, CallUnaryMethodNode)' contains a shared cache with name 'getattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
            }
            // The store-store fence orders the node's construction before its publication, so
            // another thread that reads a non-null getattr sees an initialized node.
            if (this.getattr == null) {
                /* Checkstyle: stop */
                VarHandle.storeStoreFence();
                /* Checkstyle: resume */
                this.getattr = getattr1__;
            }
            CallUnaryMethodNode dispatchNode1__shared = this.dispatchNode;
            CallUnaryMethodNode dispatchNode1__ = dispatchNode1__shared != null ? dispatchNode1__shared : (CallUnaryMethodNode) this.insert((CallUnaryMethodNode.create()));
            if (dispatchNode1__ == null) {
                throw new IllegalStateException("Specialization 'callObjectMegamorphic(VirtualFrame, Object, Node, GetClassNode, LookupSpecialBaseNode, CallUnaryMethodNode)' contains a shared cache with name 'dispatchNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
            }
            // Same ordering as for getattr: construction is completed before the field is
            // published.
            if (this.dispatchNode == null) {
                /* Checkstyle: stop */
                VarHandle.storeStoreFence();
                /* Checkstyle: resume */
                this.dispatchNode = dispatchNode1__;
            }
            // The generic chain is dropped and its bit cleared because the megamorphic path covers
            // every class those entries handled; the builtin chain stays active and is still tried
            // first.
            this.callObjectGenericCache = null;
            state = state & ~0b10 /* remove-active callObjectGeneric(VirtualFrame, Object, Node, Class<>, GetClassNode, LookupSpecialBaseNode, CallUnaryMethodNode) */;
            state = state | 0b100 /* add-active callObjectMegamorphic(VirtualFrame, Object, Node, GetClassNode, LookupSpecialBaseNode, CallUnaryMethodNode) */;
            this.state = state;
            // The megamorphic call uses the local nodes, which are the shared ones whether they
            // were reused or just created.
            return callObjectMegamorphic(frame, arg0, inliningTarget2, INLINED_GET_CLASS_NODE, getattr1__, dispatchNode1__);
        } finally {
            // A node that was never specialized before is not reported, since its first
            // specialization is not a change of behaviour.
            if (oldState != 0) {
                checkForPolymorphicSpecialize(oldState);
            }
        }
    }

    /**
     * Reports only the moment the megamorphic bit goes from clear in oldState to set in the
     * current state; later specializations with the bit already set report nothing.
     */
    private void checkForPolymorphicSpecialize(int oldState) {
        if ((oldState & 0b100) == 0 && (this.state & 0b100) != 0) {
            reportPolymorphicSpecialize();
        }
    }

    /**
     * Cost is derived from state: zero is uninitialized, and exactly one active bit with each
     * chain holding at most one entry is monomorphic; every other case, including megamorphic
     * alone, reports polymorphic.
     */
    @Override
    public NodeCost getCost() {
        int state = this.state;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            int count0_ = 0;
            count0_ += Integer.bitCount(state);
            if (count0_ == 1) {
                CallObjectBuiltinData s0_ = callObjectBuiltinCache;
                CallObjectGenericData s1_ = callObjectGenericCache;
                // With one builtin entry and no generic entries this gives monomorphic; two
                // builtin entries give polymorphic even with a single active bit.
                if ((s0_ == null || s0_.next == null) && (s1_ == null || s1_.next == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
        return NodeCost.POLYMORPHIC;
    }


    /**
     * Factory for a node keyed by a special method slot; the two factories differ only in which
     * superclass constructor receives the key.
     */
    @NeverDefault
    public static LookupAndCallUnaryNode create(SpecialMethodSlot slot,
                                                Supplier<NoAttributeHandler> handlerFactory) {
        return new LookupAndCallUnaryNodeGen(slot, handlerFactory);
    }

    @NeverDefault
    public static LookupAndCallUnaryNode create(TruffleString name, Supplier<NoAttributeHandler> handlerFactory) {
        return new LookupAndCallUnaryNodeGen(name, handlerFactory);
    }

    /**
     * Negative indices decode to null, which is how a missing or never-set type reads back from an
     * entry's state.
     */
    private static PythonBuiltinClassType decodePythonBuiltinClassType(int state) {
        if (state >= 0) {
            return PYTHON_BUILTIN_CLASS_TYPE_VALUES[state];
        } else {
            return null;
        }
    }

    /**
     * Null maps to -1, so after the +2 offset it is still distinct from an untouched state of 0.
     */
    private static int encodePythonBuiltinClassType(PythonBuiltinClassType e) {
        if (e != null) {
            return e.ordinal();
        } else {
            return -1;
        }
    }

    /**
     * One builtin cache entry: the encoded class type in state and the adopted builtin function,
     * linked to older entries through next.
     */
    @GeneratedBy(LookupAndCallUnaryNode.class)
    @DenyReplace
    private static final class CallObjectBuiltinData extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child CallObjectBuiltinData next;
        /**
         * Holds the encoded class type as ordinal plus 2; no other bits are used.
         */
        @CompilerDirectives.CompilationFinal private int state;
        @Node.Child PythonUnaryBuiltinNode function;

        CallObjectBuiltinData(CallObjectBuiltinData next) {
            this.next = next;
        }

        /**
         * Reports no cost of its own, so cache entries do not affect the cost shown for the owning
         * node.
         */
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * One generic cache entry holding only the Java class it matches; the lookup and dispatch
     * nodes it uses live on the owning node.
     */
    @GeneratedBy(LookupAndCallUnaryNode.class)
    @DenyReplace
    private static final class CallObjectGenericData extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child CallObjectGenericData next;
        /**
         * Compilation-final, so the class identity check against it folds to a constant comparison
         * in compiled code.
         */
        @CompilerDirectives.CompilationFinal Class<?> cachedClass;

        CallObjectGenericData(CallObjectGenericData next) {
            this.next = next;
        }

        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Looks up and calls a unary method whose name arrives as an argument at each call, so no
     * per-name or per-type chain exists and a single specialization covers all inputs.
     */
    @GeneratedBy(LookupAndCallUnaryNode.LookupAndCallUnaryDynamicNode.class)
    public static final class LookupAndCallUnaryDynamicNodeGen extends LookupAndCallUnaryDynamicNode {

        /**
         * Bit 0 of state is the doObject specialization; the inlined nodes below take their bits
         * from the same int at higher offsets.
         */
        private static final InlineSupport.StateField DYNAMIC_STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
        /**
         * Inlined class node using 17 bits of state starting at offset 1, placed after the
         * specialization bit.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        new InlineSupport.InlinableField[]{LookupAndCallUnaryDynamicNodeGen.DYNAMIC_STATE_UPDATER.subUpdater(1,
                                        17),
                                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));
        /**
         * Inlined dynamic lookup node using 7 bits of state from offset 18 plus two child fields
         * of its own.
         */
        private static final LookupSpecialMethodNode.Dynamic INLINED_GETATTR = LookupSpecialMethodNodeGen.DynamicNodeGen.inline(InlineSupport.InlineTarget.create(LookupSpecialMethodNode.Dynamic.class,
                        new InlineSupport.InlinableField[]{LookupAndCallUnaryDynamicNodeGen.DYNAMIC_STATE_UPDATER.subUpdater(18,
                                        7),
                                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getattr__field1_", Node.class),
                                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getattr__field2_", Node.class)}));
        /**
         * Inlined condition profile using 2 bits of state from offset 25, so all three inlined
         * parts and the specialization bit share one int without overlap.
         */
        private static final InlinedConditionProfile INLINED_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{LookupAndCallUnaryDynamicNodeGen.DYNAMIC_STATE_UPDATER.subUpdater(25,
                                        2)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getattr__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getattr__field2_;

        @Node.Child private CallUnaryMethodNode dispatchNode;

        private LookupAndCallUnaryDynamicNodeGen() {
        }

        /**
         * Once doObject is active and the dispatch node exists, every call goes straight to it;
         * otherwise it deoptimizes and specializes.
         */
        @Override
        public Object executeObject(Object arg0, TruffleString arg1) {
            int state = this.state;
            if ((state & 0b1) != 0 /* is-active doObject(Object, TruffleString, Node, GetClassNode, Dynamic, CallUnaryMethodNode, InlinedConditionProfile) */ && dispatchNode != null) {
                return doObject(arg0, arg1, this, INLINED_GET_CLASS_NODE, INLINED_GETATTR, this.dispatchNode, INLINED_PROFILE);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * The dispatch node is created before the state bit is set, so the fast path never sees
         * bit 0 with a missing dispatch node.
         */
        private Object executeAndSpecialize(Object arg0, TruffleString arg1) {
            int state = this.state;
            Node inliningTarget = null;
            inliningTarget = this;
            CallUnaryMethodNode dispatchNode1__ = (CallUnaryMethodNode) this.insert((CallUnaryMethodNode.create()));
            // A null dispatch node is rejected because null in the field is how the fast path
            // recognizes the uninitialized state.
            Objects.requireNonNull(dispatchNode1__, "Specialization 'doObject(Object, TruffleString, Node, GetClassNode, Dynamic, CallUnaryMethodNode, InlinedConditionProfile)' cache 'dispatchNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            /* Checkstyle: stop */
            VarHandle.storeStoreFence();
            /* Checkstyle: resume */
            this.dispatchNode = dispatchNode1__;
            // Setting the only specialization bit is final; later calls never return to this
            // method unless the field is null.
            state = state | 0b1 /* add-active doObject(Object, TruffleString, Node, GetClassNode, Dynamic, CallUnaryMethodNode, InlinedConditionProfile) */;
            this.state = state;
            return doObject(arg0, arg1, inliningTarget, INLINED_GET_CLASS_NODE, INLINED_GETATTR, dispatchNode1__, INLINED_PROFILE);
        }

        /**
         * With a single specialization the node is either uninitialized or monomorphic.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state;
            if ((state & 0b1) == 0 /* is-not-active doObject(Object, TruffleString, Node, GetClassNode, Dynamic, CallUnaryMethodNode, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static LookupAndCallUnaryDynamicNode create() {
            return new LookupAndCallUnaryDynamicNodeGen();
        }

        /**
         * Returns a shared singleton that keeps no per-call-site state.
         */
        @NeverDefault
        public static LookupAndCallUnaryDynamicNode getUncached() {
            return LookupAndCallUnaryDynamicNodeGen.UNCACHED;
        }

        /**
         * Uncached variant that calls doObject with the uncached forms of every helper node,
         * behind a Truffle boundary so it is not compiled into callers.
         */
        @GeneratedBy(LookupAndCallUnaryNode.LookupAndCallUnaryDynamicNode.class)
        @DenyReplace
        private static final class Uncached extends LookupAndCallUnaryDynamicNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object executeObject(Object arg0, TruffleString arg1) {
                return doObject(arg0, arg1, this, GetClassNode.getUncached(), LookupSpecialMethodNodeGen.DynamicNodeGen.getUncached(), CallUnaryMethodNode.getUncached(), InlinedConditionProfile.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so the one shared instance is never inserted as a child into any node
             * tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }


        /**
         * Created once when the class is initialized and returned by every getUncached call.
         */
        private static final Uncached UNCACHED = new Uncached();
    }
}
