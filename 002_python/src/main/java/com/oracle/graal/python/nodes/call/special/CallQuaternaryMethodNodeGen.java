/*
 * Dispatches a call with four arguments, either to a builtin's node held in a per-site cache or
 * through a general call node. execute tests bits of state_0_ and walks linked lists of cache
 * entries, one list per fast path. On a miss it leaves compiled code, and executeAndSpecialize
 * either adds an entry or switches the site to the generic path. The state bits are: 0b1
 * callSingle, 0b10 generic, 0b100 call, 0b1000 callMethodSingle and 0b10000 callMethod; bits 5 and
 * 6 hold an inlined profile. After generic is set, the four caches are cleared and are never
 * filled again.
 */
package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.method.PBuiltinMethod;
import com.oracle.graal.python.nodes.builtins.FunctionNodes;
import com.oracle.graal.python.nodes.builtins.FunctionNodesFactory;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CallQuaternaryMethodNode.class)
public final class CallQuaternaryMethodNodeGen extends CallQuaternaryMethodNode {

    /**
     * Updater over the whole state_0_ word. Here it serves only to carve out the sub-range used by
     * the inlined profile below.
     */
    private static final InlineSupport.StateField STATE_0_callFuncQSingle_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The four reference updaters let executeAndSpecialize replace a list head with compareAndSet,
     * so two threads adding entries at once cannot silently drop one another's entry.
     */
    static final InlineSupport.ReferenceField<CallFuncQSingleData> CALL_FUNC_Q_SINGLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callSingle_cache", CallFuncQSingleData.class);
    static final InlineSupport.ReferenceField<CallFuncQData> CALL_FUNC_Q_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "call_cache", CallFuncQData.class);
    static final InlineSupport.ReferenceField<CallMethodQSingleData> CALL_METHOD_Q_SINGLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodSingle_cache", CallMethodQSingleData.class);
    static final InlineSupport.ReferenceField<CallMethodQData> CALL_METHOD_Q_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_cache", CallMethodQData.class);
    /**
     * The profile lives in bits 5 and 6 of state_0_ (subUpdater(5, 2)), above the five
     * specialization bits. Because of this, every specialization mask in this class stays within
     * 0b11111.
     */
    private static final InlinedConditionProfile INLINED_CALL_GENERIC_PROFILE_UPDATER = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_callFuncQSingle_UPDATER.subUpdater(5, 2)));
    /**
     * One shared instance for callers that have no node tree of their own.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Backing field for the accessors below. Nothing else in this class reads it.
     */
    private boolean maxSizeExceeded;
    /**
     * Marked CompilationFinal, so compiled code folds it as a constant. Every change therefore
     * happens only after transferToInterpreterAndInvalidate, as in execute before
     * executeAndSpecialize.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Each cache field is the head of a singly linked list, newest entry first: a new entry's
     * next_ points at the old head.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private CallFuncQSingleData callSingle_cache;
    @Node.Child @InlineSupport.UnsafeAccessedField private CallFuncQData call_cache;
    @Node.Child @InlineSupport.UnsafeAccessedField private CallMethodQSingleData callMethodSingle_cache;
    @Node.Child @InlineSupport.UnsafeAccessedField private CallMethodQData callMethod_cache;
    /**
     * Stays null until the generic path is activated in executeAndSpecialize.
     */
    @Node.Child private CallNode genericCallNode;

    /**
     * Instances come only from create().
     */
    private CallQuaternaryMethodNodeGen() {
    }

    @Override
    protected boolean isMaxSizeExceeded() {
        return maxSizeExceeded;
    }

    @Override
    protected void setMaxSizeExceeded(boolean value) {
        this.maxSizeExceeded = value;
    }

    /**
     * ExplodeLoop lets the compiler unroll the cache walks. This works because each list is capped
     * at the call-site inline cache depth.
     */
    @ExplodeLoop
    @Override
    public Object execute(Frame frameValue, Object func, Object arg1, Object arg2, Object arg3, Object arg4) {
        int state_0 = state_0_;
        // Zero in all five low bits means nothing is specialized yet, so the call goes straight to
        // specialization.
        if ((state_0 & 0b11111) != 0 /* is-active */) {
            if ((state_0 & 0b101) != 0 /* is-any-active callSingle || call */ && func instanceof PBuiltinFunction) {
                PBuiltinFunction func1 = (PBuiltinFunction) func;
                if ((state_0 & 0b1) != 0 /* is-active callSingle */) {
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    CallFuncQSingleData s0_ = callSingle_cache;
                    while (s0_ != null) {
                        // The single-context path compares the function object by identity, so
                        // each entry matches exactly one function instance. It is only used while
                        // isSingleContext holds.
                        if (func1 == (s0_.cachedFunc)) {
                            assert DSLSupport.assertIdempotence(s0_.builtinNode != null);
                            return callSingle((VirtualFrame) frameValue, func1, arg1, arg2, arg3, arg4, s0_.cachedFunc, s0_.builtinNode);
                        }
                        s0_ = s0_.next_;
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active call */) {
                    CallFuncQData s1_ = call_cache;
                    while (s1_ != null) {
                        // This path keys on the call target rather than the object, so different
                        // function objects sharing one call target reuse a single entry.
                        if (func1.getCallTarget() == (s1_.ct)) {
                            assert DSLSupport.assertIdempotence(s1_.builtinNode != null);
                            return call((VirtualFrame) frameValue, func1, arg1, arg2, arg3, arg4, s1_.ct, s1_.builtinNode);
                        }
                        s1_ = s1_.next_;
                    }
                }
            }
            if ((state_0 & 0b11000) != 0 /* is-any-active callMethodSingle || callMethod */ && func instanceof PBuiltinMethod) {
                PBuiltinMethod func1 = (PBuiltinMethod) func;
                if ((state_0 & 0b1000) != 0 /* is-active callMethodSingle */) {
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    CallMethodQSingleData s0_ = callMethodSingle_cache;
                    while (s0_ != null) {
                        if (func1 == (s0_.cachedFunc)) {
                            assert DSLSupport.assertIdempotence(s0_.builtinNode != null);
                            assert DSLSupport.assertIdempotence(!s0_.takesSelfArg);
                            return callMethodSingle((VirtualFrame) frameValue, func1, arg1, arg2, arg3, arg4, s0_.cachedFunc, s0_.takesSelfArg, s0_.builtinNode);
                        }
                        s0_ = s0_.next_;
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-active callMethod */) {
                    CallMethodQData s1_ = callMethod_cache;
                    while (s1_ != null) {
                        assert DSLSupport.assertIdempotence(s1_.builtinNode != null);
                        // The call target of a method is obtained through the entry's own
                        // GetCallTargetNode and then compared with the target stored when the
                        // entry was built.
                        if (AbstractCallMethodNode.getCallTarget(func1, s1_.getCt) == (s1_.ct)) {
                            assert DSLSupport.assertIdempotence(!s1_.takesSelfArg);
                            return callMethod((VirtualFrame) frameValue, func1, arg1, arg2, arg3, arg4, s1_.getCt, s1_.ct, s1_.takesSelfArg, s1_.builtinNode);
                        }
                        s1_ = s1_.next_;
                    }
                }
            }
            if ((state_0 & 0b10) != 0 /* is-active generic */) {
                CallNode callNodeValue = this.genericCallNode;
                // If the generic bit is seen while the node is still null, control falls through
                // to specialization instead of passing a null node.
                if (callNodeValue != null) {
                    Node inliningTargetValue = this;
                    return generic((VirtualFrame) frameValue, func, arg1, arg2, arg3, arg4, inliningTargetValue, callNodeValue, INLINED_CALL_GENERIC_PROFILE_UPDATER);
                }
            }
        }

        // No active path accepted the arguments. Compiled code is invalidated before the state and
        // caches change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, func, arg1, arg2, arg3, arg4);
    }

    /**
     * Tries the paths in a fixed order: callSingle, call, callMethodSingle, callMethod, then
     * generic. Each cached path is a retry loop that rescans its list whenever its compareAndSet
     * loses a race.
     */
    private Object executeAndSpecialize(Frame frameValue, Object func, Object arg1, Object arg2, Object arg3, Object arg4) {
        int state_0 = state_0_;
        if (func instanceof PBuiltinFunction) {
            PBuiltinFunction func1 = (PBuiltinFunction) func;
            // The identity-keyed cache is only built while the generic path is off and the code
            // runs in a single context.
            if ((state_0 & 0b10) == 0 /* is-not-active generic */ && (isSingleContext())) {
                while (true) {
                    // Counts the entries scanned before a hit or the end of the list. The count is
                    // compared with the depth limit below.
                    int callFuncQSingle_cache_count = 0;
                    // The volatile read gives the head that the later compareAndSet must still
                    // find in place.
                    CallFuncQSingleData s0_ = CALL_FUNC_Q_SINGLE_CACHE_UPDATER.getVolatile(this);
                    CallFuncQSingleData s0_original_ = s0_;
                    while (s0_ != null) {
                        if (func1 != (s0_.cachedFunc)) {
                            callFuncQSingle_cache_count++;
                            s0_ = s0_.next_;
                            continue;
                        } else {
                            assert DSLSupport.assertIdempotence(s0_.builtinNode != null);
                            break;
                        }
                    }
                    if (s0_ == null) {
                        {
                            // Looks up a node for the builtin at arity 4. A null result means this
                            // function cannot use this path, so control moves on to the
                            // call-target cache.
                            PythonBuiltinBaseNode callFuncQSingle_builtinNode__ = this.insert(getBuiltin((VirtualFrame) frameValue, func1, 4));
                            if (callFuncQSingle_builtinNode__ != null) {
                                // Depth limit. For example, with a maximum depth of 4 and four
                                // non-matching entries, the count is 4, which is not below 4. No
                                // entry is added, and the call falls through to the next path.
                                if (callFuncQSingle_cache_count < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                    s0_ = this.insert(new CallFuncQSingleData(s0_original_));
                                    s0_.cachedFunc = func1;
                                    s0_.builtinNode = s0_.insert(callFuncQSingle_builtinNode__);
                                    // If another thread replaced the head since it was read, the
                                    // new entry is discarded and the loop rescans the updated
                                    // list.
                                    if (!CALL_FUNC_Q_SINGLE_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                                        continue;
                                    }
                                    // The state bit is set only after the list head is published,
                                    // so execute never sees the bit with a list that lacks the
                                    // entry.
                                    state_0 = state_0 | 0b1 /* add-active callSingle */;
                                    this.state_0_ = state_0;
                                }
                            }
                        }
                    }
                    // Either an existing entry matched or one was just added. In both cases the
                    // call is made through it.
                    if (s0_ != null) {
                        return callSingle((VirtualFrame) frameValue, func1, arg1, arg2, arg3, arg4, s0_.cachedFunc, s0_.builtinNode);
                    }
                    // No entry, because the builtin was unavailable or the limit was reached.
                    // Control goes on to the next path.
                    break;
                }
            }
            if ((state_0 & 0b10) == 0 /* is-not-active generic */) {
                while (true) {
                    int callFuncQ_cache_count = 0;
                    CallFuncQData s1_ = CALL_FUNC_Q_CACHE_UPDATER.getVolatile(this);
                    CallFuncQData s1_original_ = s1_;
                    while (s1_ != null) {
                        // The same call-target comparison as in execute, so an entry built here is
                        // found there.
                        if (func1.getCallTarget() != (s1_.ct)) {
                            callFuncQ_cache_count++;
                            s1_ = s1_.next_;
                            continue;
                        } else {
                            assert DSLSupport.assertIdempotence(s1_.builtinNode != null);
                            break;
                        }
                    }
                    if (s1_ == null) {
                        {
                            // The call target is read once and bound, then the match condition is
                            // checked against that bound value before an entry is built.
                            RootCallTarget ct__ = func1.getCallTarget();
                            if (func1.getCallTarget() == ct__) {
                                PythonBuiltinBaseNode callFuncQ_builtinNode__ = this.insert(getBuiltin((VirtualFrame) frameValue, func1, 4));
                                if (callFuncQ_builtinNode__ != null) {
                                    if (callFuncQ_cache_count < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                        s1_ = this.insert(new CallFuncQData(s1_original_));
                                        s1_.ct = ct__;
                                        s1_.builtinNode = s1_.insert(callFuncQ_builtinNode__);
                                        if (!CALL_FUNC_Q_CACHE_UPDATER.compareAndSet(this, s1_original_, s1_)) {
                                            continue;
                                        }
                                        state_0 = state_0 | 0b100 /* add-active call */;
                                        this.state_0_ = state_0;
                                    }
                                }
                            }
                        }
                    }
                    if (s1_ != null) {
                        return call((VirtualFrame) frameValue, func1, arg1, arg2, arg3, arg4, s1_.ct, s1_.builtinNode);
                    }
                    break;
                }
            }
        }
        // Reached when func is a method, or when a function found no usable function cache.
        if (func instanceof PBuiltinMethod) {
            PBuiltinMethod func2 = (PBuiltinMethod) func;
            if ((state_0 & 0b10) == 0 /* is-not-active generic */ && (isSingleContext())) {
                while (true) {
                    int callMethodQSingle_cache_count = 0;
                    CallMethodQSingleData s2_ = CALL_METHOD_Q_SINGLE_CACHE_UPDATER.getVolatile(this);
                    CallMethodQSingleData s2_original_ = s2_;
                    while (s2_ != null) {
                        if (func2 != (s2_.cachedFunc)) {
                            callMethodQSingle_cache_count++;
                            s2_ = s2_.next_;
                            continue;
                        } else {
                            assert DSLSupport.assertIdempotence(s2_.builtinNode != null);
                            assert DSLSupport.assertIdempotence(!s2_.takesSelfArg);
                            break;
                        }
                    }
                    if (s2_ == null) {
                        {
                            // Methods are resolved through their underlying builtin function,
                            // again at arity 4.
                            PythonBuiltinBaseNode callMethodQSingle_builtinNode__ = this.insert(getBuiltin((VirtualFrame) frameValue, func2.getBuiltinFunction(), 4));
                            if (callMethodQSingle_builtinNode__ != null) {
                                // Only methods that do not take a self argument are cached. Others
                                // skip this path and, failing the next one too, end up generic.
                                boolean takesSelfArg__ = AbstractCallMethodNode.takesSelfArg(func2);
                                if (!takesSelfArg__) {
                                    if (callMethodQSingle_cache_count < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                        s2_ = this.insert(new CallMethodQSingleData(s2_original_));
                                        s2_.cachedFunc = func2;
                                        s2_.takesSelfArg = takesSelfArg__;
                                        s2_.builtinNode = s2_.insert(callMethodQSingle_builtinNode__);
                                        if (!CALL_METHOD_Q_SINGLE_CACHE_UPDATER.compareAndSet(this, s2_original_, s2_)) {
                                            continue;
                                        }
                                        state_0 = state_0 | 0b1000 /* add-active callMethodSingle */;
                                        this.state_0_ = state_0;
                                    }
                                }
                            }
                        }
                    }
                    if (s2_ != null) {
                        return callMethodSingle((VirtualFrame) frameValue, func2, arg1, arg2, arg3, arg4, s2_.cachedFunc, s2_.takesSelfArg, s2_.builtinNode);
                    }
                    break;
                }
            }
            if ((state_0 & 0b10) == 0 /* is-not-active generic */) {
                while (true) {
                    int callMethodQ_cache_count = 0;
                    CallMethodQData s3_ = CALL_METHOD_Q_CACHE_UPDATER.getVolatile(this);
                    CallMethodQData s3_original_ = s3_;
                    while (s3_ != null) {
                        // Each entry's builtin node was inserted non-null when the entry was
                        // built. This assertion checks that during the scan.
                        assert DSLSupport.assertIdempotence(s3_.builtinNode != null);
                        // The call target is recomputed per entry with that entry's own
                        // GetCallTargetNode before comparing it with the stored target.
                        if (AbstractCallMethodNode.getCallTarget(func2, s3_.getCt) != (s3_.ct)) {
                            callMethodQ_cache_count++;
                            s3_ = s3_.next_;
                            continue;
                        } else {
                            assert DSLSupport.assertIdempotence(!s3_.takesSelfArg);
                            break;
                        }
                    }
                    if (s3_ == null) {
                        {
                            PythonBuiltinBaseNode callMethodQ_builtinNode__ = this.insert(getBuiltin((VirtualFrame) frameValue, func2.getBuiltinFunction(), 4));
                            if (callMethodQ_builtinNode__ != null) {
                                // A fresh GetCallTargetNode is made for this attempt. If an entry
                                // is created, it is kept in the entry so execute can reuse it.
                                FunctionNodes.GetCallTargetNode getCt__ = this.insert(FunctionNodesFactory.GetCallTargetNodeGen.create());
                                RootCallTarget ct__ = AbstractCallMethodNode.getCallTarget(func2, getCt__);
                                if (AbstractCallMethodNode.getCallTarget(func2, getCt__) == ct__) {
                                    boolean takesSelfArg__ = AbstractCallMethodNode.takesSelfArg(func2);
                                    if (!takesSelfArg__) {
                                        if (callMethodQ_cache_count < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                            s3_ = this.insert(new CallMethodQData(s3_original_));
                                            // The cache requires a non-null node. A null here
                                            // fails immediately with the message below instead of
                                            // being stored.
                                            s3_.getCt = Objects.requireNonNull(s3_.insert(getCt__), "Specialization 'callMethod(VirtualFrame, PBuiltinMethod, Object, Object, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode)' cache 'getCt' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s3_.ct = ct__;
                                            // This is always false here, since the branch above
                                            // runs only when takesSelfArg__ is false.
                                            s3_.takesSelfArg = takesSelfArg__;
                                            s3_.builtinNode = s3_.insert(callMethodQ_builtinNode__);
                                            if (!CALL_METHOD_Q_CACHE_UPDATER.compareAndSet(this, s3_original_, s3_)) {
                                                continue;
                                            }
                                            state_0 = state_0 | 0b10000 /* add-active callMethod */;
                                            this.state_0_ = state_0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (s3_ != null) {
                        return callMethod((VirtualFrame) frameValue, func2, arg1, arg2, arg3, arg4, s3_.getCt, s3_.ct, s3_.takesSelfArg, s3_.builtinNode);
                    }
                    break;
                }
            }
        }
        {
            // Fallback for any input no cached path took: installs a CallNode, clears all four
            // caches and switches the site to generic for good.
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            CallNode callNode__ = this.insert(CallNode.create());
            callNode__ = Objects.requireNonNull(callNode__, "Specialization 'generic(VirtualFrame, Object, Object, Object, Object, Object, Node, CallNode, InlinedConditionProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the CallNode's construction before its publication in
            // genericCallNode, so a thread that reads the field sees a fully built node.
            VarHandle.storeStoreFence();
            this.genericCallNode = callNode__;
            this.callSingle_cache = null;
            this.call_cache = null;
            this.callMethodSingle_cache = null;
            this.callMethod_cache = null;
            // 0x1d is 0b11101, which clears the callSingle, call, callMethodSingle and callMethod
            // bits and leaves generic and the profile bits alone.
            state_0 = state_0 & ~0x1d /* remove-active callSingle, call, callMethodSingle, callMethod */;
            state_0 = state_0 | 0b10 /* add-active generic */;
            this.state_0_ = state_0;
            return generic((VirtualFrame) frameValue, func, arg1, arg2, arg3, arg4, inliningTarget__, callNode__, INLINED_CALL_GENERIC_PROFILE_UPDATER);
        }
    }

    /**
     * Reports cost from the state bits and list lengths rather than from any call history.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b11111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so the result is zero exactly when one bit is
            // set. For example, 0b100 & 0b011 = 0 is single, while 0b101 & 0b100 = 0b100 is not.
            if ((state_0 & 0b11111 & (state_0 & 0b11111) - 1) == 0 /* is-single-active */) {
                CallFuncQSingleData callFuncQSingle_cache__ = this.callSingle_cache;
                CallFuncQData callFuncQ_cache__ = this.call_cache;
                CallMethodQSingleData callMethodQSingle_cache__ = this.callMethodSingle_cache;
                CallMethodQData callMethodQ_cache__ = this.callMethod_cache;
                // Monomorphic additionally needs every list to hold at most one entry. A single
                // path with two cached functions still counts as polymorphic.
                if ((callFuncQSingle_cache__ == null || callFuncQSingle_cache__.next_ == null) && (callFuncQ_cache__ == null || callFuncQ_cache__.next_ == null) && (callMethodQSingle_cache__ == null || callMethodQSingle_cache__.next_ == null) && (callMethodQ_cache__ == null || callMethodQ_cache__.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Each call returns a new node with empty state, to be adopted into a tree.
     */
    @NeverDefault
    public static CallQuaternaryMethodNode create() {
        return new CallQuaternaryMethodNodeGen();
    }

    /**
     * Returns the shared instance, which always takes the generic path.
     */
    @NeverDefault
    public static CallQuaternaryMethodNode getUncached() {
        return UNCACHED;
    }

    /**
     * Entry for the identity-keyed function cache. DenyReplace keeps the node from being replaced,
     * and its cost is NONE so it does not affect the parent's reported cost.
     */
    @GeneratedBy(CallQuaternaryMethodNode.class)
    @DenyReplace
    private static final class CallFuncQSingleData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Link to the next older entry in the list, or null at the tail.
         */
        @Node.Child CallFuncQSingleData next_;
        /**
         * The exact function object this entry matches. It is compared by identity in execute.
         */
        @CompilerDirectives.CompilationFinal PBuiltinFunction cachedFunc;
        @Node.Child PythonBuiltinBaseNode builtinNode;

        CallFuncQSingleData(CallFuncQSingleData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Entry for the function cache keyed on the call target.
     */
    @GeneratedBy(CallQuaternaryMethodNode.class)
    @DenyReplace
    private static final class CallFuncQData extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child CallFuncQData next_;
        /**
         * The call target that execute compares with the function's current call target.
         */
        @CompilerDirectives.CompilationFinal RootCallTarget ct;
        @Node.Child PythonBuiltinBaseNode builtinNode;

        CallFuncQData(CallFuncQData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Entry for the identity-keyed method cache. Entries exist only for methods that take no self
     * argument.
     */
    @GeneratedBy(CallQuaternaryMethodNode.class)
    @DenyReplace
    private static final class CallMethodQSingleData extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child CallMethodQSingleData next_;
        @CompilerDirectives.CompilationFinal PBuiltinMethod cachedFunc;
        /**
         * Stored so it can be passed to callMethodSingle, which checks it is false.
         */
        @CompilerDirectives.CompilationFinal boolean takesSelfArg;
        @Node.Child PythonBuiltinBaseNode builtinNode;

        CallMethodQSingleData(CallMethodQSingleData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Entry for the method cache keyed on the call target. It also owns the node used to look up
     * each method's call target.
     */
    @GeneratedBy(CallQuaternaryMethodNode.class)
    @DenyReplace
    private static final class CallMethodQData extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child CallMethodQData next_;
        /**
         * Adopted as a child of this entry, so it is part of the tree and is reused on every
         * lookup through this entry.
         */
        @Node.Child FunctionNodes.GetCallTargetNode getCt;
        @CompilerDirectives.CompilationFinal RootCallTarget ct;
        @CompilerDirectives.CompilationFinal boolean takesSelfArg;
        @Node.Child PythonBuiltinBaseNode builtinNode;

        CallMethodQData(CallMethodQData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Stateless variant for callers without an adopted node: no caches, no profile state, and
     * always the generic path.
     */
    @GeneratedBy(CallQuaternaryMethodNode.class)
    @DenyReplace
    private static final class Uncached extends CallQuaternaryMethodNode {

        /**
         * Max-size tracking is per site, and this instance has none, so both accessors reject the
         * call.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        protected boolean isMaxSizeExceeded() {
            throw new UnsupportedOperationException();
        }

        @CompilerDirectives.TruffleBoundary
        @Override
        protected void setMaxSizeExceeded(boolean value) {
            throw new UnsupportedOperationException();
        }

        /**
         * Always uses the generic path, with an uncached CallNode and an uncached profile, because
         * this node holds no state.
         */
        @Override
        public Object execute(Frame frameValue, Object func, Object arg1, Object arg2, Object arg3, Object arg4) {
            // Leaves compiled code before making the uncached call.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return generic((VirtualFrame) frameValue, func, arg1, arg2, arg3, arg4, this, CallNode.getUncached(), InlinedConditionProfile.getUncached());
        }

        /**
         * Reported as megamorphic because it handles every callable the same way, through the
         * generic path.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Returning false keeps the shared instance out of any node tree, so one object can serve
         * every caller.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

}
