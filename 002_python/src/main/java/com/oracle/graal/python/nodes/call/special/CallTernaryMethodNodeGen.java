/*
 * Dispatches a call of one callable with three arguments through a set of per-site
 * specializations: ternary builtin descriptors, builtin functions and builtin methods matched by
 * object identity or by call target, and a generic call for everything else. The int state keeps
 * one bit per active specialization, and each cached specialization owns a linked list of entries
 * kept newest first. execute tests the bits, walks the lists and calls the first entry that
 * matches. On a miss it leaves compiled code for executeAndSpecialize, which adds an entry by
 * compare-and-set, sets the bit and calls. Turning on the call-target or generic path drops the
 * caches it replaces.
 */
package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.function.BuiltinMethodDescriptor;
import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.method.PBuiltinMethod;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.builtins.FunctionNodes;
import com.oracle.graal.python.nodes.builtins.FunctionNodesFactory;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.call.GenericInvokeNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.PythonTernaryBuiltinNode;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Bit layout of state: 0b1 inlined descriptor cache, 0b10 descriptor call-target path, 0b100
 * builtin function by identity, 0b1000 generic call, 0b10000 reverse builtin function by identity,
 * 0b100000 builtin function by call target, 0b1000000 reverse builtin function by call target,
 * 0b10000000 builtin method by identity, 0b100000000 builtin method by call target, 0b1000000000
 * self-taking method by weak identity, 0b10000000000 self-taking method by call target. The
 * generic bit sits between the function bits, which is why the masks below are not contiguous.
 */
@GeneratedBy(CallTernaryMethodNode.class)
public final class CallTernaryMethodNodeGen extends CallTernaryMethodNode {

    /**
     * Gives the inlined profile access to the call_state_0_ int inside a CallData instance, so the
     * profile's state lives in the CallData node rather than in this class.
     */
    private static final InlineSupport.StateField CALL_STATE_UPDATER = InlineSupport.StateField.create(CallData.lookup_(), "call_state_0_");
    /**
     * One static profile object for every node: it uses bits 0 and 1 of call_state_0_, and execute
     * passes the CallData as the inlining target, so each call site reads and updates its own copy
     * of those two bits.
     */
    private static final InlinedConditionProfile INLINED_CALL_IS_BOUND_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, CALL_STATE_UPDATER.subUpdater(0, 2)));
    /**
     * Shared node returned by getUncached; it has no caches and no state, so one instance serves
     * every caller.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Head of the descriptor list, searched by identity of the TernaryBuiltinDescriptor. Reads and
     * writes from executeAndSpecialize go through CALL_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER
     * so that the head swap is atomic; set back to null when the call-target path takes over.
     */
    private @Child @UnsafeAccessedField CallSpecialMethodSlotInlinedData callSpecialMethodSlotInlined_cache;
    /**
     * Set once, in executeAndSpecialize, when a descriptor cannot use the inlined list; from then
     * on bit 0b10 is on, bit 0b1 is off and every descriptor goes through this one invoke node.
     */
    private @Child GenericInvokeNode callSpecialMethodSlotInvokeNode;
    /**
     * Heads of the four builtin function lists. The two without Ct match by function identity and
     * are only filled in a single context; the two with Ct match by call target. Reverse and
     * non-reverse entries go to separate lists. All four are nulled when the generic call is
     * turned on.
     */
    private @Child @UnsafeAccessedField BuiltinFunctionCachedData builtinFunctionCached_cache;
    private @Child @UnsafeAccessedField BuiltinFunctionCachedReverseData builtinFunctionCachedReverse_cache;
    private @Child @UnsafeAccessedField BuiltinFunctionCtCachedData builtinFunctionCtCached_cache;
    private @Child @UnsafeAccessedField BuiltinFunctionCtCachedReverseData builtinFunctionCtCachedReverse_cache;
    /**
     * Heads of the builtin method lists, split the same way by identity or call target and by
     * whether the method takes a self argument; the weak-identity list holds its method through a
     * TruffleWeakReference.
     */
    private @Child @UnsafeAccessedField BuiltinMethodCachedData builtinMethodCached_cache;
    private @Child @UnsafeAccessedField BuiltinMethodCtCachedData builtinMethodCtCached_cache;
    private @Child @UnsafeAccessedField CallSelfMethodSingleContextData callSelfMethodSingleContext_cache;
    private @Child @UnsafeAccessedField CallSelfMethodData callSelfMethod_cache;
    /**
     * Single GetCallTargetNode shared by the method call-target list and the self-method
     * call-target list. It is created by whichever of the two builds an entry first, and execute
     * skips both lists while it is still null.
     */
    private @Child FunctionNodes.GetCallTargetNode getCt;
    /**
     * Node for the generic call. It holds the CallNode plus the two profile bits; it is installed
     * with a store fence, so a reader that sees it non-null also sees its callNode.
     */
    private @Child CallData callCache;

    /**
     * Plain field behind the isMaxSizeExceeded and setMaxSizeExceeded overrides. This class does
     * not read or write it itself.
     */
    private boolean maxSizeExceeded;
    /**
     * Active specialization bits, laid out as listed on the class. It is zero until the first
     * call, and execute treats zero as "nothing cached yet". It is only changed in
     * executeAndSpecialize, after a transfer to the interpreter that invalidates compiled code
     * built on the old value.
     */
    private @CompilationFinal int state;

    private CallTernaryMethodNodeGen() {
    }

    /**
     * Updaters for each list head. getVolatile takes a consistent snapshot of the head.
     * compareAndSet installs a new head only if no other thread replaced it in the meantime;
     * otherwise the search loop starts again.
     */
    static final InlineSupport.ReferenceField<CallSpecialMethodSlotInlinedData> CALL_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callSpecialMethodSlotInlined_cache", CallSpecialMethodSlotInlinedData.class);

    static final InlineSupport.ReferenceField<BuiltinFunctionCachedData> BUILTIN_FUNCTION_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "builtinFunctionCached_cache",
                    BuiltinFunctionCachedData.class);

    static final InlineSupport.ReferenceField<BuiltinFunctionCachedReverseData> BUILTIN_FUNCTION_CACHED_REVERSE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                    "builtinFunctionCachedReverse_cache", BuiltinFunctionCachedReverseData.class);

    static final InlineSupport.ReferenceField<BuiltinFunctionCtCachedData> BUILTIN_FUNCTION_CT_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                    "builtinFunctionCtCached_cache", BuiltinFunctionCtCachedData.class);

    static final InlineSupport.ReferenceField<BuiltinFunctionCtCachedReverseData> BUILTIN_FUNCTION_CT_CACHED_REVERSE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                    "builtinFunctionCtCachedReverse_cache", BuiltinFunctionCtCachedReverseData.class);

    static final InlineSupport.ReferenceField<BuiltinMethodCachedData> BUILTIN_METHOD_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "builtinMethodCached_cache",
                    BuiltinMethodCachedData.class);

    static final InlineSupport.ReferenceField<BuiltinMethodCtCachedData> BUILTIN_METHOD_CT_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "builtinMethodCtCached_cache",
                    BuiltinMethodCtCachedData.class);

    static final InlineSupport.ReferenceField<CallSelfMethodSingleContextData> CALL_SELF_METHOD_SINGLE_CONTEXT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                    "callSelfMethodSingleContext_cache", CallSelfMethodSingleContextData.class);

    static final InlineSupport.ReferenceField<CallSelfMethodData> CALL_SELF_METHOD_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callSelfMethod_cache", CallSelfMethodData.class);

    /**
     * The only place the flag is read. The uncached node throws here, because it has no per-site
     * storage.
     */
    @Override
    protected boolean isMaxSizeExceeded() {
        return maxSizeExceeded;
    }

    @Override
    protected void setMaxSizeExceeded(boolean val) {
        this.maxSizeExceeded = val;
    }

    /**
     * Fast path: for each callable type, tries the cached specializations in a fixed order and
     * returns from the first entry that matches. The loops are unrolled under compilation, so list
     * length matters to code size. A callable that matches nothing, or a state of zero, ends in
     * executeAndSpecialize.
     */
    @Override
    @ExplodeLoop
    public Object execute(Frame frameValue, Object callableValue, Object arg1Value, Object arg2Value, Object arg3Value) {
        // State is read once, so every test in this call uses the same snapshot even if another
        // thread specializes at the same time.
        int state_ = state;
        // With state 0 no list or node has been built, so control goes straight to specialization
        // at the end.
        if (state_ != 0 /* is-active */) {
            // 0b11 covers both descriptor specializations; the instanceof test sends every other
            // callable on to the function and method checks.
            if ((state_ & 0b11) != 0 /* is-active callSpecialMethodSlotInlined(VirtualFrame, TernaryBuiltinDescriptor, Object, Object, Object, TernaryBuiltinDescriptor, PythonTernaryBuiltinNode) || callSpecialMethodSlotCallTarget(VirtualFrame, TernaryBuiltinDescriptor, Object, Object, Object, GenericInvokeNode) */ && callableValue instanceof BuiltinMethodDescriptor.TernaryBuiltinDescriptor) {
                BuiltinMethodDescriptor.TernaryBuiltinDescriptor callableValue_ = (BuiltinMethodDescriptor.TernaryBuiltinDescriptor) callableValue;
                if ((state_ & 0b1) != 0 /* is-active callSpecialMethodSlotInlined(VirtualFrame, TernaryBuiltinDescriptor, Object, Object, Object, TernaryBuiltinDescriptor, PythonTernaryBuiltinNode) */) {
                    CallSpecialMethodSlotInlinedData s1_ = callSpecialMethodSlotInlined_cache;
                    while (s1_ != null) {
                        // Match by reference identity of the descriptor object. Two distinct
                        // descriptors get separate entries even if they describe the same builtin.
                        if ((s1_.cachedInfo == callableValue_)) {
                            assert DSLSupport.assertIdempotence(s1_.node != null);
                            return callSpecialMethodSlotInlined((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, s1_.cachedInfo, s1_.node);
                        }
                        s1_ = s1_.next;
                    }
                }
                // Reached when no inlined entry matched or the inlined bit is off; the invoke node
                // is null-checked because the bit and the field are written separately.
                if ((state_ & 0b10) != 0 /* is-active callSpecialMethodSlotCallTarget(VirtualFrame, TernaryBuiltinDescriptor, Object, Object, Object, GenericInvokeNode) */) {
                    GenericInvokeNode invokeNode__ = this.callSpecialMethodSlotInvokeNode;
                    if (invokeNode__ != null) {
                        return callSpecialMethodSlotCallTarget((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, invokeNode__);
                    }
                }
            }
            // 0b1110100 is bits 2, 4, 5 and 6, the four builtin function specializations. Bit 3,
            // the generic call, is deliberately left out of this mask.
            if ((state_ & 0b1110100) != 0 /* is-active doBuiltinFunctionCached(VirtualFrame, PBuiltinFunction, Object, Object, Object, PBuiltinFunction, boolean, PythonBuiltinBaseNode) || doBuiltinFunctionCachedReverse(VirtualFrame, PBuiltinFunction, Object, Object, Object, PBuiltinFunction, boolean, PythonBuiltinBaseNode) || doBuiltinFunctionCtCached(VirtualFrame, PBuiltinFunction, Object, Object, Object, RootCallTarget, boolean, PythonBuiltinBaseNode) || doBuiltinFunctionCtCachedReverse(VirtualFrame, PBuiltinFunction, Object, Object, Object, RootCallTarget, boolean, PythonBuiltinBaseNode) */ && callableValue instanceof PBuiltinFunction) {
                PBuiltinFunction callableValue_ = (PBuiltinFunction) callableValue;
                if ((state_ & 0b100) != 0 /* is-active doBuiltinFunctionCached(VirtualFrame, PBuiltinFunction, Object, Object, Object, PBuiltinFunction, boolean, PythonBuiltinBaseNode) */) {
                    // Identity lists are only built when isSingleContext() holds, and this
                    // assertion checks that the condition still holds when such a list is used.
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    BuiltinFunctionCachedData s2_ = builtinFunctionCached_cache;
                    while (s2_ != null) {
                        // Matches only this exact PBuiltinFunction object. The entry also records
                        // isReverse, always false in this list, and passes it through to the call.
                        if ((callableValue_ == s2_.cachedFunc)) {
                            assert DSLSupport.assertIdempotence(s2_.builtinNode != null);
                            assert DSLSupport.assertIdempotence(!s2_.isReverse);
                            return doBuiltinFunctionCached((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, s2_.cachedFunc, s2_.isReverse, s2_.builtinNode);
                        }
                        s2_ = s2_.next;
                    }
                }
                if ((state_ & 0b10000) != 0 /* is-active doBuiltinFunctionCachedReverse(VirtualFrame, PBuiltinFunction, Object, Object, Object, PBuiltinFunction, boolean, PythonBuiltinBaseNode) */) {
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    BuiltinFunctionCachedReverseData s3_ = builtinFunctionCachedReverse_cache;
                    while (s3_ != null) {
                        if ((callableValue_ == s3_.cachedFunc)) {
                            assert DSLSupport.assertIdempotence(s3_.builtinNode != null);
                            assert DSLSupport.assertIdempotence(s3_.isReverse);
                            return doBuiltinFunctionCachedReverse((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, s3_.cachedFunc, s3_.isReverse, s3_.builtinNode);
                        }
                        s3_ = s3_.next;
                    }
                }
                if ((state_ & 0b100000) != 0 /* is-active doBuiltinFunctionCtCached(VirtualFrame, PBuiltinFunction, Object, Object, Object, RootCallTarget, boolean, PythonBuiltinBaseNode) */) {
                    BuiltinFunctionCtCachedData s4_ = builtinFunctionCtCached_cache;
                    while (s4_ != null) {
                        // Matches by call target instead of object, so different function objects
                        // that share one RootCallTarget reuse a single entry. This is what lets
                        // the Ct lists work across contexts.
                        if ((callableValue_.getCallTarget() == s4_.ct)) {
                            assert DSLSupport.assertIdempotence(s4_.builtinNode != null);
                            assert DSLSupport.assertIdempotence(!s4_.isReverse);
                            return doBuiltinFunctionCtCached((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, s4_.ct, s4_.isReverse, s4_.builtinNode);
                        }
                        s4_ = s4_.next;
                    }
                }
                if ((state_ & 0b1000000) != 0 /* is-active doBuiltinFunctionCtCachedReverse(VirtualFrame, PBuiltinFunction, Object, Object, Object, RootCallTarget, boolean, PythonBuiltinBaseNode) */) {
                    BuiltinFunctionCtCachedReverseData s5_ = builtinFunctionCtCachedReverse_cache;
                    while (s5_ != null) {
                        if ((callableValue_.getCallTarget() == s5_.ct)) {
                            assert DSLSupport.assertIdempotence(s5_.builtinNode != null);
                            assert DSLSupport.assertIdempotence(s5_.isReverse);
                            return doBuiltinFunctionCtCachedReverse((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, s5_.ct, s5_.isReverse, s5_.builtinNode);
                        }
                        s5_ = s5_.next;
                    }
                }
            }
            // 0b11110000000 is bits 7 to 10, the four builtin method specializations.
            if ((state_ & 0b11110000000) != 0 /* is-active doBuiltinMethodCached(VirtualFrame, PBuiltinMethod, Object, Object, Object, PBuiltinMethod, boolean, PythonBuiltinBaseNode) || doBuiltinMethodCtCached(VirtualFrame, PBuiltinMethod, Object, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode) || callSelfMethodSingleContext(VirtualFrame, PBuiltinMethod, Object, Object, Object, PBuiltinMethod, boolean, PythonBuiltinBaseNode) || callSelfMethod(VirtualFrame, PBuiltinMethod, Object, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode) */ && callableValue instanceof PBuiltinMethod) {
                PBuiltinMethod callableValue_ = (PBuiltinMethod) callableValue;
                if ((state_ & 0b10000000) != 0 /* is-active doBuiltinMethodCached(VirtualFrame, PBuiltinMethod, Object, Object, Object, PBuiltinMethod, boolean, PythonBuiltinBaseNode) */) {
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    BuiltinMethodCachedData s6_ = builtinMethodCached_cache;
                    while (s6_ != null) {
                        if ((callableValue_ == s6_.cachedFunc)) {
                            assert DSLSupport.assertIdempotence(s6_.builtinNode != null);
                            assert DSLSupport.assertIdempotence(!s6_.takesSelfArg);
                            return doBuiltinMethodCached((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, s6_.cachedFunc, s6_.takesSelfArg, s6_.builtinNode);
                        }
                        s6_ = s6_.next;
                    }
                }
                if ((state_ & 0b100000000) != 0 /* is-active doBuiltinMethodCtCached(VirtualFrame, PBuiltinMethod, Object, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode) */) {
                    BuiltinMethodCtCachedData s7_ = builtinMethodCtCached_cache;
                    while (s7_ != null) {
                        // The shared getCt node is read on each iteration; until it exists, no
                        // call-target method entry can match, and the loop only advances.
                        FunctionNodes.GetCallTargetNode getCt__ = this.getCt;
                        if ((getCt__ != null)) {
                            assert DSLSupport.assertIdempotence(s7_.builtinNode != null);
                            // Compares the method's call target, obtained through getCt, with the
                            // one stored when the entry was built.
                            if ((AbstractCallMethodNode.getCallTarget(callableValue_, getCt__) == s7_.ct)) {
                                assert DSLSupport.assertIdempotence(!s7_.takesSelfArg);
                                return doBuiltinMethodCtCached((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, getCt__, s7_.ct, s7_.takesSelfArg, s7_.builtinNode);
                            }
                        }
                        s7_ = s7_.next;
                    }
                }
                if ((state_ & 0b1000000000) != 0 /* is-active callSelfMethodSingleContext(VirtualFrame, PBuiltinMethod, Object, Object, Object, PBuiltinMethod, boolean, PythonBuiltinBaseNode) */) {
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    CallSelfMethodSingleContextData s8_ = callSelfMethodSingleContext_cache;
                    while (s8_ != null) {
                        // The entry holds its method only weakly. If the method has been
                        // collected, get() returns null and the entry cannot match any callable.
                        PBuiltinMethod cachedFunc1__ = (PBuiltinMethod) s8_.weakCachedFunc.get();
                        if ((cachedFunc1__ != null) && (callableValue_ == cachedFunc1__)) {
                            assert DSLSupport.assertIdempotence(s8_.builtinNode != null);
                            assert DSLSupport.assertIdempotence(s8_.takesSelfArg);
                            return callSelfMethodSingleContext((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, cachedFunc1__, s8_.takesSelfArg, s8_.builtinNode);
                        }
                        s8_ = s8_.next;
                    }
                }
                if ((state_ & 0b10000000000) != 0 /* is-active callSelfMethod(VirtualFrame, PBuiltinMethod, Object, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode) */) {
                    CallSelfMethodData s9_ = callSelfMethod_cache;
                    while (s9_ != null) {
                        FunctionNodes.GetCallTargetNode getCt__ = this.getCt;
                        if ((getCt__ != null)) {
                            assert DSLSupport.assertIdempotence(s9_.builtinNode != null);
                            if ((AbstractCallMethodNode.getCallTarget(callableValue_, getCt__) == s9_.ct)) {
                                assert DSLSupport.assertIdempotence(s9_.takesSelfArg);
                                return callSelfMethod((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, getCt__, s9_.ct, s9_.takesSelfArg, s9_.builtinNode);
                            }
                        }
                        s9_ = s9_.next;
                    }
                }
            }
            // Generic call: reached when none of the specialized lists matched but bit 3 is on. It
            // needs callCache to be published and the callable not to be a ternary descriptor.
            if ((state_ & 0b1000) != 0 /* is-active call(VirtualFrame, Object, Object, Object, Object, Node, CallNode, InlinedConditionProfile) */) {
                CallData s10_ = callCache;
                if ((s10_ != null) && (!PGuards.isTernaryBuiltinDescriptor(callableValue))) {
                    // Passes the CallData itself as the inlining target, so
                    // INLINED_CALL_IS_BOUND_PROFILE updates this site's call_state_0_.
                    return call((VirtualFrame) frameValue, callableValue, arg1Value, arg2Value, arg3Value, s10_, s10_.callNode, INLINED_CALL_IS_BOUND_PROFILE);
                }
            }
        }
        // Throws away compiled code for this node before state and caches change. Otherwise
        // compiled code would keep acting on the old, compilation-final state.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, callableValue, arg1Value, arg2Value, arg3Value);
    }

    /**
     * Slow path. Tries the specializations in the same order as execute, adds at most one list
     * entry or node per call, and runs it. The search loops read the heads through the updaters
     * and restart on a failed compare-and-set. If no cached specialization accepts the callable,
     * it turns on the generic call, which clears every function and method list.
     */
    private Object executeAndSpecialize(Frame frameValue, Object callableValue, Object arg1Value, Object arg2Value, Object arg3Value) {
        int state_ = state;
        // Kept so that the finally block can see whether this call moved the node from specialized
        // to generic.
        int oldState_ = state_;
        try {
            if (callableValue instanceof BuiltinMethodDescriptor.TernaryBuiltinDescriptor) {
                BuiltinMethodDescriptor.TernaryBuiltinDescriptor callableValue_ = (BuiltinMethodDescriptor.TernaryBuiltinDescriptor) callableValue;
                // Once the call-target path is on, the inlined list is gone and no longer
                // searched, so a descriptor goes straight to the invoke node.
                if (((state_ & 0b10) == 0 /* is-not callSpecialMethodSlotCallTarget(VirtualFrame, TernaryBuiltinDescriptor, Object, Object, Object, GenericInvokeNode) */)) {
                    // Retry loop. A failed compareAndSet means another thread changed the head, so
                    // the search is repeated on the new list.
                    while (true) {
                        int count1_ = 0;
                        // count1_ ends as the number of entries searched before a hit, or the list
                        // length on a miss. That number decides whether another entry may be
                        // added.
                        CallSpecialMethodSlotInlinedData s1_ = CALL_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER.getVolatile(this);
                        CallSpecialMethodSlotInlinedData s1_original = s1_;
                        while (s1_ != null) {
                            if ((callableValue_ == s1_.cachedInfo)) {
                                assert DSLSupport.assertIdempotence(s1_.node != null);
                                break;
                            }
                            count1_++;
                            s1_ = s1_.next;
                        }
                        if ((s1_ == null)) {
                            {
                                BuiltinMethodDescriptor.TernaryBuiltinDescriptor cachedInfo__1 = callableValue_;
                                // A null builtin node means this descriptor cannot be inlined. No
                                // entry is added, s1_ stays null and control goes on to the
                                // call-target path.
                                PythonTernaryBuiltinNode node__ = this.insert(getBuiltin(cachedInfo__1));
                                if ((node__ != null)) {
                                    // Depth limit. Say getCallSiteInlineCacheMaxDepth() returns 2
                                    // and two other descriptors are cached: count1_ is 2, 2 < 2
                                    // fails, nothing is added, and the call-target path below
                                    // replaces the whole list.
                                    if ((count1_ < (PythonOptions.getCallSiteInlineCacheMaxDepth()))) {
                                        // The new entry points to the old head, so entries are
                                        // prepended and the newest is found first.
                                        s1_ = this.insert(new CallSpecialMethodSlotInlinedData(s1_original));
                                        s1_.cachedInfo = cachedInfo__1;
                                        s1_.node = s1_.insert(node__);
                                        // Installs the entry only if the head is still
                                        // s1_original. If not, the entry is dropped and the search
                                        // is repeated.
                                        if (!CALL_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                            continue;
                                        }
                                        // The bit is set after the entry is published, so execute
                                        // never sees the bit on and the list empty because of this
                                        // thread.
                                        state_ = state_ | 0b1 /* add-active callSpecialMethodSlotInlined(VirtualFrame, TernaryBuiltinDescriptor, Object, Object, Object, TernaryBuiltinDescriptor, PythonTernaryBuiltinNode) */;
                                        state = state_;
                                    }
                                }
                            }
                        }
                        // Either a found entry or one just added. A null here means no inlining
                        // was possible or the depth limit was reached.
                        if (s1_ != null) {
                            return callSpecialMethodSlotInlined((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, s1_.cachedInfo, s1_.node);
                        }
                        break;
                    }
                }
                {
                    // Every descriptor that reaches this block returns from it. Either the inlined
                    // list was skipped or it gave no entry.
                    GenericInvokeNode invokeNode__ = this.insert((GenericInvokeNode.create()));
                    invokeNode__ = Objects.requireNonNull(invokeNode__,
                                    "Specialization 'callSpecialMethodSlotCallTarget(VirtualFrame, TernaryBuiltinDescriptor, Object, Object, Object, GenericInvokeNode)' cache 'invokeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. "
                                                    +
                                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the node's initialization before its publication in the field, so a
                    // thread that reads the field non-null sees a fully built node.
                    VarHandle.storeStoreFence();
                    callSpecialMethodSlotInvokeNode = invokeNode__;
                    // Drops the inlined list, so descriptors that were cached in it also go
                    // through the invoke node from now on.
                    callSpecialMethodSlotInlined_cache = null;
                    // 0xfffffffe clears only bit 0; the next line sets bit 1, so exactly one
                    // descriptor specialization stays active.
                    state_ = state_ & 0xfffffffe /* remove-active callSpecialMethodSlotInlined(VirtualFrame, TernaryBuiltinDescriptor, Object, Object, Object, TernaryBuiltinDescriptor, PythonTernaryBuiltinNode) */;
                    state_ = state_ | 0b10 /* add-active callSpecialMethodSlotCallTarget(VirtualFrame, TernaryBuiltinDescriptor, Object, Object, Object, GenericInvokeNode) */;
                    state = state_;
                    return callSpecialMethodSlotCallTarget((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, invokeNode__);
                }
            }
            if (callableValue instanceof PBuiltinFunction) {
                PBuiltinFunction callableValue_ = (PBuiltinFunction) callableValue;
                // Identity caching of functions is only tried before the generic call is on and
                // only in a single context; otherwise the call-target lists below are tried.
                if (((state_ & 0b1000) == 0 /* is-not call(VirtualFrame, Object, Object, Object, Object, Node, CallNode, InlinedConditionProfile) */ && isSingleContext())) {
                    while (true) {
                        int count2_ = 0;
                        BuiltinFunctionCachedData s2_ = BUILTIN_FUNCTION_CACHED_CACHE_UPDATER.getVolatile(this);
                        BuiltinFunctionCachedData s2_original = s2_;
                        while (s2_ != null) {
                            if ((callableValue_ == s2_.cachedFunc)) {
                                assert DSLSupport.assertIdempotence(s2_.builtinNode != null);
                                assert DSLSupport.assertIdempotence(!s2_.isReverse);
                                break;
                            }
                            count2_++;
                            s2_ = s2_.next;
                        }
                        if ((s2_ == null)) {
                            {
                                // The builtin node is built before the reverse test, so a reverse
                                // function's node is made here and not cached. The reverse list
                                // below builds its own.
                                PythonBuiltinBaseNode builtinNode__ = this.insert(getBuiltin((VirtualFrame) frameValue, callableValue_, 3));
                                if ((builtinNode__ != null)) {
                                    // Decides which list may hold the function: this list takes
                                    // only non-reverse functions, the next one only reverse ones.
                                    boolean isReverse1__ = isForReverseBinaryOperation(callableValue_.getCallTarget());
                                    if ((!isReverse1__)) {
                                        if ((count2_ < (PythonOptions.getCallSiteInlineCacheMaxDepth()))) {
                                            s2_ = this.insert(new BuiltinFunctionCachedData(s2_original));
                                            s2_.cachedFunc = callableValue_;
                                            s2_.isReverse = isReverse1__;
                                            s2_.builtinNode = s2_.insert(builtinNode__);
                                            if (!BUILTIN_FUNCTION_CACHED_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                                continue;
                                            }
                                            state_ = state_ | 0b100 /* add-active doBuiltinFunctionCached(VirtualFrame, PBuiltinFunction, Object, Object, Object, PBuiltinFunction, boolean, PythonBuiltinBaseNode) */;
                                            state = state_;
                                        }
                                    }
                                }
                            }
                        }
                        // s2_ is null on a reverse function, a null builtin node or a full list.
                        // Control then goes on to the reverse identity list.
                        if (s2_ != null) {
                            return doBuiltinFunctionCached((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, s2_.cachedFunc, s2_.isReverse, s2_.builtinNode);
                        }
                        break;
                    }
                }
                // Same as the identity list above, but it keeps only functions whose call target
                // isForReverseBinaryOperation reports true, and stores isReverse as true.
                if (((state_ & 0b1000) == 0 /* is-not call(VirtualFrame, Object, Object, Object, Object, Node, CallNode, InlinedConditionProfile) */ && isSingleContext())) {
                    while (true) {
                        int count3_ = 0;
                        BuiltinFunctionCachedReverseData s3_ = BUILTIN_FUNCTION_CACHED_REVERSE_CACHE_UPDATER.getVolatile(this);
                        BuiltinFunctionCachedReverseData s3_original = s3_;
                        while (s3_ != null) {
                            if ((callableValue_ == s3_.cachedFunc)) {
                                assert DSLSupport.assertIdempotence(s3_.builtinNode != null);
                                assert DSLSupport.assertIdempotence(s3_.isReverse);
                                break;
                            }
                            count3_++;
                            s3_ = s3_.next;
                        }
                        if ((s3_ == null)) {
                            {
                                PythonBuiltinBaseNode builtinNode__ = this.insert(getBuiltin((VirtualFrame) frameValue, callableValue_, 3));
                                if ((builtinNode__ != null)) {
                                    boolean isReverse1__ = isForReverseBinaryOperation(callableValue_.getCallTarget());
                                    if ((isReverse1__)) {
                                        if ((count3_ < (PythonOptions.getCallSiteInlineCacheMaxDepth()))) {
                                            s3_ = this.insert(new BuiltinFunctionCachedReverseData(s3_original));
                                            s3_.cachedFunc = callableValue_;
                                            s3_.isReverse = isReverse1__;
                                            s3_.builtinNode = s3_.insert(builtinNode__);
                                            if (!BUILTIN_FUNCTION_CACHED_REVERSE_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                                continue;
                                            }
                                            state_ = state_ | 0b10000 /* add-active doBuiltinFunctionCachedReverse(VirtualFrame, PBuiltinFunction, Object, Object, Object, PBuiltinFunction, boolean, PythonBuiltinBaseNode) */;
                                            state = state_;
                                        }
                                    }
                                }
                            }
                        }
                        if (s3_ != null) {
                            return doBuiltinFunctionCachedReverse((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, s3_.cachedFunc, s3_.isReverse, s3_.builtinNode);
                        }
                        break;
                    }
                }
                // The call-target lists have no single-context condition, so they serve functions
                // that the identity lists could not take and all functions when several contexts
                // exist.
                if (((state_ & 0b1000) == 0 /* is-not call(VirtualFrame, Object, Object, Object, Object, Node, CallNode, InlinedConditionProfile) */)) {
                    while (true) {
                        int count4_ = 0;
                        BuiltinFunctionCtCachedData s4_ = BUILTIN_FUNCTION_CT_CACHED_CACHE_UPDATER.getVolatile(this);
                        BuiltinFunctionCtCachedData s4_original = s4_;
                        while (s4_ != null) {
                            // Entries are keyed on getCallTarget(). A function object that was
                            // never seen hits here if its call target is already cached.
                            if ((callableValue_.getCallTarget() == s4_.ct)) {
                                assert DSLSupport.assertIdempotence(s4_.builtinNode != null);
                                assert DSLSupport.assertIdempotence(!s4_.isReverse);
                                break;
                            }
                            count4_++;
                            s4_ = s4_.next;
                        }
                        if ((s4_ == null)) {
                            {
                                RootCallTarget ct__ = callableValue_.getCallTarget();
                                // Re-checks the guard against the target just read before anything
                                // is cached.
                                if ((callableValue_.getCallTarget() == ct__)) {
                                    PythonBuiltinBaseNode builtinNode__ = this.insert(getBuiltin((VirtualFrame) frameValue, callableValue_, 3));
                                    if ((builtinNode__ != null)) {
                                        boolean isReverse1__ = isForReverseBinaryOperation(callableValue_.getCallTarget());
                                        if ((!isReverse1__)) {
                                            if ((count4_ < (PythonOptions.getCallSiteInlineCacheMaxDepth()))) {
                                                s4_ = this.insert(new BuiltinFunctionCtCachedData(s4_original));
                                                s4_.ct = ct__;
                                                s4_.isReverse = isReverse1__;
                                                s4_.builtinNode = s4_.insert(builtinNode__);
                                                if (!BUILTIN_FUNCTION_CT_CACHED_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                                    continue;
                                                }
                                                state_ = state_ | 0b100000 /* add-active doBuiltinFunctionCtCached(VirtualFrame, PBuiltinFunction, Object, Object, Object, RootCallTarget, boolean, PythonBuiltinBaseNode) */;
                                                state = state_;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (s4_ != null) {
                            return doBuiltinFunctionCtCached((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, s4_.ct, s4_.isReverse, s4_.builtinNode);
                        }
                        break;
                    }
                }
                // Reverse version of the call-target list. It needs isReverse to be true and sets
                // bit 0b1000000.
                if (((state_ & 0b1000) == 0 /* is-not call(VirtualFrame, Object, Object, Object, Object, Node, CallNode, InlinedConditionProfile) */)) {
                    while (true) {
                        int count5_ = 0;
                        BuiltinFunctionCtCachedReverseData s5_ = BUILTIN_FUNCTION_CT_CACHED_REVERSE_CACHE_UPDATER.getVolatile(this);
                        BuiltinFunctionCtCachedReverseData s5_original = s5_;
                        while (s5_ != null) {
                            if ((callableValue_.getCallTarget() == s5_.ct)) {
                                assert DSLSupport.assertIdempotence(s5_.builtinNode != null);
                                assert DSLSupport.assertIdempotence(s5_.isReverse);
                                break;
                            }
                            count5_++;
                            s5_ = s5_.next;
                        }
                        if ((s5_ == null)) {
                            {
                                RootCallTarget ct__ = callableValue_.getCallTarget();
                                if ((callableValue_.getCallTarget() == ct__)) {
                                    PythonBuiltinBaseNode builtinNode__ = this.insert(getBuiltin((VirtualFrame) frameValue, callableValue_, 3));
                                    if ((builtinNode__ != null)) {
                                        boolean isReverse1__ = isForReverseBinaryOperation(callableValue_.getCallTarget());
                                        if ((isReverse1__)) {
                                            if ((count5_ < (PythonOptions.getCallSiteInlineCacheMaxDepth()))) {
                                                s5_ = this.insert(new BuiltinFunctionCtCachedReverseData(s5_original));
                                                s5_.ct = ct__;
                                                s5_.isReverse = isReverse1__;
                                                s5_.builtinNode = s5_.insert(builtinNode__);
                                                if (!BUILTIN_FUNCTION_CT_CACHED_REVERSE_CACHE_UPDATER.compareAndSet(this, s5_original, s5_)) {
                                                    continue;
                                                }
                                                state_ = state_ | 0b1000000 /* add-active doBuiltinFunctionCtCachedReverse(VirtualFrame, PBuiltinFunction, Object, Object, Object, RootCallTarget, boolean, PythonBuiltinBaseNode) */;
                                                state = state_;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (s5_ != null) {
                            return doBuiltinFunctionCtCachedReverse((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, s5_.ct, s5_.isReverse, s5_.builtinNode);
                        }
                        break;
                    }
                }
            }
            if (callableValue instanceof PBuiltinMethod) {
                PBuiltinMethod callableValue_ = (PBuiltinMethod) callableValue;
                // Builtin methods follow the same pattern, but the builtin node comes from the
                // method's wrapped builtin function. takesSelfArg, not isReverse, decides the
                // list.
                if (((state_ & 0b1000) == 0 /* is-not call(VirtualFrame, Object, Object, Object, Object, Node, CallNode, InlinedConditionProfile) */ && isSingleContext())) {
                    while (true) {
                        int count6_ = 0;
                        BuiltinMethodCachedData s6_ = BUILTIN_METHOD_CACHED_CACHE_UPDATER.getVolatile(this);
                        BuiltinMethodCachedData s6_original = s6_;
                        while (s6_ != null) {
                            if ((callableValue_ == s6_.cachedFunc)) {
                                assert DSLSupport.assertIdempotence(s6_.builtinNode != null);
                                assert DSLSupport.assertIdempotence(!s6_.takesSelfArg);
                                break;
                            }
                            count6_++;
                            s6_ = s6_.next;
                        }
                        if ((s6_ == null)) {
                            {
                                PythonBuiltinBaseNode builtinNode__ = this.insert(getBuiltin((VirtualFrame) frameValue, callableValue_.getBuiltinFunction(), 3));
                                if ((builtinNode__ != null)) {
                                    // Methods that take a self argument are left to the two
                                    // self-method lists further down; this list keeps the others
                                    // only.
                                    boolean takesSelfArg1__ = AbstractCallMethodNode.takesSelfArg(callableValue_);
                                    if ((!takesSelfArg1__)) {
                                        if ((count6_ < (PythonOptions.getCallSiteInlineCacheMaxDepth()))) {
                                            s6_ = this.insert(new BuiltinMethodCachedData(s6_original));
                                            s6_.cachedFunc = callableValue_;
                                            s6_.takesSelfArg = takesSelfArg1__;
                                            s6_.builtinNode = s6_.insert(builtinNode__);
                                            if (!BUILTIN_METHOD_CACHED_CACHE_UPDATER.compareAndSet(this, s6_original, s6_)) {
                                                continue;
                                            }
                                            state_ = state_ | 0b10000000 /* add-active doBuiltinMethodCached(VirtualFrame, PBuiltinMethod, Object, Object, Object, PBuiltinMethod, boolean, PythonBuiltinBaseNode) */;
                                            state = state_;
                                        }
                                    }
                                }
                            }
                        }
                        if (s6_ != null) {
                            return doBuiltinMethodCached((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, s6_.cachedFunc, s6_.takesSelfArg, s6_.builtinNode);
                        }
                        break;
                    }
                }
                if (((state_ & 0b1000) == 0 /* is-not call(VirtualFrame, Object, Object, Object, Object, Node, CallNode, InlinedConditionProfile) */)) {
                    // Labelled so that the retry in the middle of the nested blocks restarts the
                    // search of this list.
                    ctCachedLoop: while (true) {
                        int count7_ = 0;
                        BuiltinMethodCtCachedData s7_ = BUILTIN_METHOD_CT_CACHED_CACHE_UPDATER.getVolatile(this);
                        BuiltinMethodCtCachedData s7_original = s7_;
                        // Matching an entry needs the shared getCt. If getCt is still null every
                        // entry is skipped and counted, so count7_ equals the list length.
                        while (s7_ != null) {
                            FunctionNodes.GetCallTargetNode getCt__ = this.getCt;
                            if ((getCt__ != null)) {
                                assert DSLSupport.assertIdempotence(s7_.builtinNode != null);
                                if ((AbstractCallMethodNode.getCallTarget(callableValue_, getCt__) == s7_.ct)) {
                                    assert DSLSupport.assertIdempotence(!s7_.takesSelfArg);
                                    break;
                                }
                            }
                            count7_++;
                            s7_ = s7_.next;
                        }
                        if ((s7_ == null)) {
                            {
                                PythonBuiltinBaseNode builtinNode__ = this.insert(getBuiltin((VirtualFrame) frameValue, callableValue_.getBuiltinFunction(), 3));
                                if ((builtinNode__ != null)) {
                                    // Reuses the shared getCt if the self-method list or an
                                    // earlier entry already made it. Otherwise a new node is made
                                    // here and only stored once an entry is actually added.
                                    FunctionNodes.GetCallTargetNode getCt1__shared = this.getCt;
                                    FunctionNodes.GetCallTargetNode getCt1__;
                                    if (getCt1__shared != null) {
                                        getCt1__ = getCt1__shared;
                                    } else {
                                        getCt1__ = this.insert(FunctionNodesFactory.GetCallTargetNodeGen.create());
                                        // A shared cache may not hold the default value, because
                                        // null in this.getCt means "not yet made".
                                        if (getCt1__ == null) {
                                            throw new IllegalStateException("Specialization 'doBuiltinMethodCtCached(VirtualFrame, PBuiltinMethod, Object, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode)' contains a shared cache with name 'getCt' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    RootCallTarget ct__ = AbstractCallMethodNode.getCallTarget(callableValue_, getCt1__);
                                    if ((AbstractCallMethodNode.getCallTarget(callableValue_, getCt1__) == ct__)) {
                                        boolean takesSelfArg1__ = AbstractCallMethodNode.takesSelfArg(callableValue_);
                                        if ((!takesSelfArg1__)) {
                                            if ((count7_ < (PythonOptions.getCallSiteInlineCacheMaxDepth()))) {
                                                s7_ = this.insert(new BuiltinMethodCtCachedData(s7_original));
                                                // Stored only if still unset, so both
                                                // specializations keep using the first getCt node
                                                // made.
                                                if (this.getCt == null) {
                                                    this.getCt = getCt1__;
                                                }
                                                s7_.ct = ct__;
                                                s7_.takesSelfArg = takesSelfArg1__;
                                                s7_.builtinNode = s7_.insert(builtinNode__);
                                                if (!BUILTIN_METHOD_CT_CACHED_CACHE_UPDATER.compareAndSet(this, s7_original, s7_)) {
                                                    continue ctCachedLoop;
                                                }
                                                state_ = state_ | 0b100000000 /* add-active doBuiltinMethodCtCached(VirtualFrame, PBuiltinMethod, Object, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode) */;
                                                state = state_;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (s7_ != null) {
                            // this.getCt is read again here because it may just have been set in
                            // the block above.
                            return doBuiltinMethodCtCached((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, this.getCt, s7_.ct, s7_.takesSelfArg, s7_.builtinNode);
                        }
                        break;
                    }
                }
                // Declared outside the loop so the strong reference found in the search, or
                // created below, reaches the call at the end.
                PBuiltinMethod cachedFunc1__ = null;
                if (((state_ & 0b1000) == 0 /* is-not call(VirtualFrame, Object, Object, Object, Object, Node, CallNode, InlinedConditionProfile) */ && isSingleContext())) {
                    while (true) {
                        int count8_ = 0;
                        CallSelfMethodSingleContextData s8_ = CALL_SELF_METHOD_SINGLE_CONTEXT_CACHE_UPDATER.getVolatile(this);
                        CallSelfMethodSingleContextData s8_original = s8_;
                        while (s8_ != null) {
                            cachedFunc1__ = (PBuiltinMethod) s8_.weakCachedFunc.get();
                            if ((cachedFunc1__ != null) && (callableValue_ == cachedFunc1__)) {
                                assert DSLSupport.assertIdempotence(s8_.builtinNode != null);
                                assert DSLSupport.assertIdempotence(s8_.takesSelfArg);
                                break;
                            }
                            count8_++;
                            s8_ = s8_.next;
                        }
                        if ((s8_ == null)) {
                            {
                                // The method is held only weakly in the entry, so caching it does
                                // not keep it alive. The get() right after it supplies a strong
                                // reference for this call.
                                TruffleWeakReference<PBuiltinMethod> weakCachedFunc__ = new TruffleWeakReference<>(callableValue_);
                                cachedFunc1__ = weakCachedFunc__.get();
                                if ((cachedFunc1__ != null) && (callableValue_ == cachedFunc1__)) {
                                    // Both self-taking variants ask getBuiltin with 4 where the
                                    // other function and method specializations ask with 3.
                                    PythonBuiltinBaseNode builtinNode__ = this.insert(getBuiltin((VirtualFrame) frameValue, callableValue_.getBuiltinFunction(), 4));
                                    if ((builtinNode__ != null)) {
                                        boolean takesSelfArg1__ = AbstractCallMethodNode.takesSelfArg(callableValue_);
                                        // Only self-taking methods enter this list; the others
                                        // were either cached above or go on to the generic call.
                                        if ((takesSelfArg1__)) {
                                            if ((count8_ < (PythonOptions.getCallSiteInlineCacheMaxDepth()))) {
                                                s8_ = this.insert(new CallSelfMethodSingleContextData(s8_original));
                                                s8_.weakCachedFunc = weakCachedFunc__;
                                                s8_.takesSelfArg = takesSelfArg1__;
                                                s8_.builtinNode = s8_.insert(builtinNode__);
                                                if (!CALL_SELF_METHOD_SINGLE_CONTEXT_CACHE_UPDATER.compareAndSet(this, s8_original, s8_)) {
                                                    continue;
                                                }
                                                state_ = state_ | 0b1000000000 /* add-active callSelfMethodSingleContext(VirtualFrame, PBuiltinMethod, Object, Object, Object, PBuiltinMethod, boolean, PythonBuiltinBaseNode) */;
                                                state = state_;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Passes the strong reference cachedFunc1__, not the weak one, so the
                        // method cannot be collected during the call.
                        if (s8_ != null) {
                            return callSelfMethodSingleContext((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, cachedFunc1__, s8_.takesSelfArg, s8_.builtinNode);
                        }
                        break;
                    }
                }
                if (((state_ & 0b1000) == 0 /* is-not call(VirtualFrame, Object, Object, Object, Object, Node, CallNode, InlinedConditionProfile) */)) {
                    // Call-target list for self-taking methods. It shares getCt with the method
                    // call-target list and sets bit 0b10000000000.
                    selfCachedLoop: while (true) {
                        int count9_ = 0;
                        CallSelfMethodData s9_ = CALL_SELF_METHOD_CACHE_UPDATER.getVolatile(this);
                        CallSelfMethodData s9_original = s9_;
                        while (s9_ != null) {
                            FunctionNodes.GetCallTargetNode getCt__ = this.getCt;
                            if ((getCt__ != null)) {
                                assert DSLSupport.assertIdempotence(s9_.builtinNode != null);
                                if ((AbstractCallMethodNode.getCallTarget(callableValue_, getCt__) == s9_.ct)) {
                                    assert DSLSupport.assertIdempotence(s9_.takesSelfArg);
                                    break;
                                }
                            }
                            count9_++;
                            s9_ = s9_.next;
                        }
                        if ((s9_ == null)) {
                            {
                                PythonBuiltinBaseNode builtinNode__ = this.insert(getBuiltin((VirtualFrame) frameValue, callableValue_.getBuiltinFunction(), 4));
                                if ((builtinNode__ != null)) {
                                    FunctionNodes.GetCallTargetNode getCt1__shared = this.getCt;
                                    FunctionNodes.GetCallTargetNode getCt1__;
                                    if (getCt1__shared != null) {
                                        getCt1__ = getCt1__shared;
                                    } else {
                                        getCt1__ = this.insert(FunctionNodesFactory.GetCallTargetNodeGen.create());
                                        if (getCt1__ == null) {
                                            throw new IllegalStateException(
                                                            "Specialization 'callSelfMethod(VirtualFrame, PBuiltinMethod, Object, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode)' contains a shared cache with name 'getCt' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    RootCallTarget ct__ = AbstractCallMethodNode.getCallTarget(callableValue_, getCt1__);
                                    if ((AbstractCallMethodNode.getCallTarget(callableValue_, getCt1__) == ct__)) {
                                        boolean takesSelfArg1__ = AbstractCallMethodNode.takesSelfArg(callableValue_);
                                        if ((takesSelfArg1__)) {
                                            if ((count9_ < (PythonOptions.getCallSiteInlineCacheMaxDepth()))) {
                                                s9_ = this.insert(new CallSelfMethodData(s9_original));
                                                if (this.getCt == null) {
                                                    this.getCt = getCt1__;
                                                }
                                                s9_.ct = ct__;
                                                s9_.takesSelfArg = takesSelfArg1__;
                                                s9_.builtinNode = s9_.insert(builtinNode__);
                                                if (!CALL_SELF_METHOD_CACHE_UPDATER.compareAndSet(this, s9_original, s9_)) {
                                                    continue selfCachedLoop;
                                                }
                                                state_ = state_ | 0b10000000000 /* add-active callSelfMethod(VirtualFrame, PBuiltinMethod, Object, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode) */;
                                                state = state_;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (s9_ != null) {
                            return callSelfMethod((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, this.getCt, s9_.ct, s9_.takesSelfArg, s9_.builtinNode);
                        }
                        break;
                    }
                }
            }
            // Only used for the generic call, where it becomes the new CallData.
            Node inliningTarget__ = null;
            // The generic call refuses ternary descriptors, the same test as its guard in execute.
            // Those callables are thrown out as unsupported.
            if ((PGuards.isTernaryBuiltinDescriptor(callableValue))) {
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null},
                                new Object[]{callableValue, arg1Value, arg2Value, arg3Value});
            }
            {
                // Reached by every callable that no cached specialization took: any other type, or
                // a function or method whose list was full, whose builtin node was null, or whose
                // case was not allowed.
                CallData s10_ = this.insert(new CallData());
                inliningTarget__ = s10_;
                CallNode callNode__ = s10_.insert(CallNode.create());
                callNode__ = Objects.requireNonNull(callNode__,
                                "Specialization 'call(VirtualFrame, Object, Object, Object, Object, Node, CallNode, InlinedConditionProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. "
                                                +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s10_.callNode = callNode__;
                // Orders the callNode store before callCache is published, since execute reads
                // callNode through callCache.
                VarHandle.storeStoreFence();
                callCache = s10_;
                // Once the generic call is on, the function and method lists are dropped, and
                // their bits are cleared below. The descriptor caches are kept, because the
                // generic call never takes descriptors.
                builtinFunctionCached_cache = null;
                builtinFunctionCachedReverse_cache = null;
                builtinFunctionCtCached_cache = null;
                builtinFunctionCtCachedReverse_cache = null;
                builtinMethodCached_cache = null;
                builtinMethodCtCached_cache = null;
                callSelfMethodSingleContext_cache = null;
                callSelfMethod_cache = null;
                // 0xfffff80b is the complement of 0x7f4, bits 2 and 4 to 10, so only the two
                // descriptor bits survive and bit 3 is set next. For example, 0b100000100 becomes
                // 0b1000.
                state_ = state_ & 0xfffff80b /* remove-active doBuiltinFunctionCached(VirtualFrame, PBuiltinFunction, Object, Object, Object, PBuiltinFunction, boolean, PythonBuiltinBaseNode) || doBuiltinFunctionCachedReverse(VirtualFrame, PBuiltinFunction, Object, Object, Object, PBuiltinFunction, boolean, PythonBuiltinBaseNode) || doBuiltinFunctionCtCached(VirtualFrame, PBuiltinFunction, Object, Object, Object, RootCallTarget, boolean, PythonBuiltinBaseNode) || doBuiltinFunctionCtCachedReverse(VirtualFrame, PBuiltinFunction, Object, Object, Object, RootCallTarget, boolean, PythonBuiltinBaseNode) || doBuiltinMethodCached(VirtualFrame, PBuiltinMethod, Object, Object, Object, PBuiltinMethod, boolean, PythonBuiltinBaseNode) || doBuiltinMethodCtCached(VirtualFrame, PBuiltinMethod, Object, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode) || callSelfMethodSingleContext(VirtualFrame, PBuiltinMethod, Object, Object, Object, PBuiltinMethod, boolean, PythonBuiltinBaseNode) || callSelfMethod(VirtualFrame, PBuiltinMethod, Object, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode) */;
                state_ = state_ | 0b1000 /* add-active call(VirtualFrame, Object, Object, Object, Object, Node, CallNode, InlinedConditionProfile) */;
                state = state_;
                // Returns through the new node. inliningTarget__ is s10_, so the profile bits of
                // the freshly made CallData start out unset.
                return call((VirtualFrame) frameValue, callableValue, arg1Value, arg2Value, arg3Value, inliningTarget__, callNode__, INLINED_CALL_IS_BOUND_PROFILE);
            }
        } finally {
            // The check is skipped when oldState_ is zero: the first specialization of a fresh
            // node is not a change from specialized to generic.
            if (oldState_ != 0) {
                checkForPolymorphicSpecialize(oldState_);
            }
        }
    }

    /**
     * Reports a polymorphic specialization only on the step that turns on the generic call. Adding
     * more list entries or the descriptor call-target path does not report.
     */
    private void checkForPolymorphicSpecialize(int oldState_) {
        if (((oldState_ & 0b1000) == 0 /* is-not call(VirtualFrame, Object, Object, Object, Object, Node, CallNode, InlinedConditionProfile) */ && (state & 0b1000) != 0 /* is-active call(VirtualFrame, Object, Object, Object, Object, Node, CallNode, InlinedConditionProfile) */)) {
            reportPolymorphicSpecialize();
        }
    }

    /**
     * Derives the cost from state and the list lengths. Zero means uninitialized. Monomorphic
     * needs one active bit and at most one entry in every list. Anything else is polymorphic.
     */
    @Override
    public NodeCost getCost() {
        int state_ = state;
        if (state_ == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit. For example, 0b100 & 0b011 is 0, one bit,
            // while 0b1100 & 0b1011 is 0b1000, two bits.
            if ((state_ & (state_ - 1)) == 0 /* is-single-active */) {
                CallSpecialMethodSlotInlinedData s1_ = callSpecialMethodSlotInlined_cache;
                BuiltinFunctionCachedData s2_ = builtinFunctionCached_cache;
                BuiltinFunctionCachedReverseData s3_ = builtinFunctionCachedReverse_cache;
                BuiltinFunctionCtCachedData s4_ = builtinFunctionCtCached_cache;
                BuiltinFunctionCtCachedReverseData s5_ = builtinFunctionCtCachedReverse_cache;
                BuiltinMethodCachedData s6_ = builtinMethodCached_cache;
                BuiltinMethodCtCachedData s7_ = builtinMethodCtCached_cache;
                CallSelfMethodSingleContextData s8_ = callSelfMethodSingleContext_cache;
                CallSelfMethodData s9_ = callSelfMethod_cache;
                // Lists other than the active one are null here. The test reduces to whether the
                // active list has a second entry.
                if ((s1_ == null || s1_.next == null) && (s2_ == null || s2_.next == null) && (s3_ == null || s3_.next == null) && (s4_ == null || s4_.next == null) && (s5_ == null || s5_.next == null) &&
                                (s6_ == null || s6_.next == null) && (s7_ == null || s7_.next == null) && (s8_ == null || s8_.next == null) && (s9_ == null || s9_.next == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Each call returns a new node with zero state and no caches; it specializes on its own first
     * execute.
     */
    @NeverDefault
    public static CallTernaryMethodNode create() {
        return new CallTernaryMethodNodeGen();
    }

    /**
     * Returns the one shared Uncached instance, never a new node.
     */
    @NeverDefault
    public static CallTernaryMethodNode getUncached() {
        return UNCACHED;
    }

    /**
     * Entry of the inlined descriptor list: the descriptor it matches and the adopted ternary
     * builtin node that is called for it. next links to older entries.
     */
    @DenyReplace
    @GeneratedBy(CallTernaryMethodNode.class)
    private static final class CallSpecialMethodSlotInlinedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallSpecialMethodSlotInlinedData next;
        @CompilationFinal BuiltinMethodDescriptor.TernaryBuiltinDescriptor cachedInfo;
        @Child PythonTernaryBuiltinNode node;

        /**
         * Takes the current head as next, so the entry is prepended.
         */
        CallSpecialMethodSlotInlinedData(CallSpecialMethodSlotInlinedData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Entry of the builtin function identity list. cachedFunc is the key, and isReverse is always
     * false in this list.
     */
    @DenyReplace
    @GeneratedBy(CallTernaryMethodNode.class)
    private static final class BuiltinFunctionCachedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child BuiltinFunctionCachedData next;
        @CompilationFinal PBuiltinFunction cachedFunc;
        @CompilationFinal boolean isReverse;
        @Child PythonBuiltinBaseNode builtinNode;

        BuiltinFunctionCachedData(BuiltinFunctionCachedData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Entry of the reverse identity list. It has the same shape as the non-reverse one, but
     * isReverse is always true here.
     */
    @DenyReplace
    @GeneratedBy(CallTernaryMethodNode.class)
    private static final class BuiltinFunctionCachedReverseData extends Node implements DSLSupport.SpecializationDataNode {

        @Child BuiltinFunctionCachedReverseData next;
        @CompilationFinal PBuiltinFunction cachedFunc;
        @CompilationFinal boolean isReverse;
        @Child PythonBuiltinBaseNode builtinNode;

        BuiltinFunctionCachedReverseData(BuiltinFunctionCachedReverseData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Entry of the non-reverse call-target list. ct is the key, so the entry serves every function
     * object sharing that RootCallTarget.
     */
    @DenyReplace
    @GeneratedBy(CallTernaryMethodNode.class)
    private static final class BuiltinFunctionCtCachedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child BuiltinFunctionCtCachedData next;
        @CompilationFinal RootCallTarget ct;
        @CompilationFinal boolean isReverse;
        @Child PythonBuiltinBaseNode builtinNode;

        BuiltinFunctionCtCachedData(BuiltinFunctionCtCachedData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Entry of the reverse call-target list. It is keyed on ct with isReverse always true.
     */
    @DenyReplace
    @GeneratedBy(CallTernaryMethodNode.class)
    private static final class BuiltinFunctionCtCachedReverseData extends Node implements DSLSupport.SpecializationDataNode {

        @Child BuiltinFunctionCtCachedReverseData next;
        @CompilationFinal RootCallTarget ct;
        @CompilationFinal boolean isReverse;
        @Child PythonBuiltinBaseNode builtinNode;

        BuiltinFunctionCtCachedReverseData(BuiltinFunctionCtCachedReverseData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Entry of the method identity list, for methods whose takesSelfArg is false.
     */
    @DenyReplace
    @GeneratedBy(CallTernaryMethodNode.class)
    private static final class BuiltinMethodCachedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child BuiltinMethodCachedData next;
        @CompilationFinal PBuiltinMethod cachedFunc;
        @CompilationFinal boolean takesSelfArg;
        @Child PythonBuiltinBaseNode builtinNode;

        BuiltinMethodCachedData(BuiltinMethodCachedData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Entry of the method call-target list. It stores only ct, and the current method's target is
     * found through the shared getCt when matching.
     */
    @DenyReplace
    @GeneratedBy(CallTernaryMethodNode.class)
    private static final class BuiltinMethodCtCachedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child BuiltinMethodCtCachedData next;
        @CompilationFinal RootCallTarget ct;
        @CompilationFinal boolean takesSelfArg;
        @Child PythonBuiltinBaseNode builtinNode;

        BuiltinMethodCtCachedData(BuiltinMethodCtCachedData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Entry of the self-method identity list. weakCachedFunc does not keep the method alive. Once
     * it is cleared, the entry never matches again but still counts toward the depth limit.
     */
    @DenyReplace
    @GeneratedBy(CallTernaryMethodNode.class)
    private static final class CallSelfMethodSingleContextData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallSelfMethodSingleContextData next;
        @CompilationFinal TruffleWeakReference<PBuiltinMethod> weakCachedFunc;
        @CompilationFinal boolean takesSelfArg;
        @Child PythonBuiltinBaseNode builtinNode;

        CallSelfMethodSingleContextData(CallSelfMethodSingleContextData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Entry of the self-method call-target list, keyed on ct and only holding methods whose
     * takesSelfArg is true.
     */
    @DenyReplace
    @GeneratedBy(CallTernaryMethodNode.class)
    private static final class CallSelfMethodData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallSelfMethodData next;
        @CompilationFinal RootCallTarget ct;
        @CompilationFinal boolean takesSelfArg;
        @Child PythonBuiltinBaseNode builtinNode;

        CallSelfMethodData(CallSelfMethodData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Storage of the generic call: the CallNode and an int whose low two bits hold the
     * INLINED_CALL_IS_BOUND_PROFILE state.
     */
    @DenyReplace
    @GeneratedBy(CallTernaryMethodNode.class)
    private static final class CallData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallNode callNode;
        /**
         * Written only through CALL_STATE_UPDATER, never by name, hence the unused warning is
         * suppressed.
         */
        @SuppressWarnings("unused") @CompilationFinal @UnsafeAccessedField private int call_state_0_;

        CallData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the outer class a lookup with access to the private call_state_0_, needed to build
         * CALL_STATE_UPDATER.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Cache-free version for use without a node tree. A descriptor goes to the uncached invoke
     * path, and any other callable goes to the generic call.
     */
    @DenyReplace
    @GeneratedBy(CallTernaryMethodNode.class)
    private static final class Uncached extends CallTernaryMethodNode {

        /**
         * There is no per-instance field to hold the flag in a shared singleton, so both accessors
         * throw.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        protected boolean isMaxSizeExceeded() {
            throw new UnsupportedOperationException();
        }

        @Override
        @CompilerDirectives.TruffleBoundary
        protected void setMaxSizeExceeded(boolean val) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object execute(Frame frameValue, Object callableValue, Object arg1Value, Object arg2Value, Object arg3Value) {
            // Leaves compiled code on every call, because this node has no state to specialize on.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (callableValue instanceof BuiltinMethodDescriptor.TernaryBuiltinDescriptor) {
                BuiltinMethodDescriptor.TernaryBuiltinDescriptor callableValue_ = (BuiltinMethodDescriptor.TernaryBuiltinDescriptor) callableValue;
                // Descriptors always go through an uncached GenericInvokeNode; the inlined and
                // per-site caches do not exist here.
                return callSpecialMethodSlotCallTarget((VirtualFrame) frameValue, callableValue_, arg1Value, arg2Value, arg3Value, (GenericInvokeNode.getUncached()));
            }
            if ((!PGuards.isTernaryBuiltinDescriptor(callableValue))) {
                // Passes this node as the inlining target and an uncached profile, so no
                // call_state_0_ storage is needed.
                return call((VirtualFrame) frameValue, callableValue, arg1Value, arg2Value, arg3Value, this, (CallNode.getUncached()), (InlinedConditionProfile.getUncached()));
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null},
                            new Object[]{callableValue, arg1Value, arg2Value, arg3Value});
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Not adoptable: the one instance is shared and must never become the child of a
         * particular tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

}
