/*
 * Invokes the callable given as the first argument with the two remaining arguments, picking a
 * Truffle specialization from the runtime type of that callable: binary or ternary builtin
 * descriptors, builtin functions, builtin methods, or anything else. executeObject is the fast
 * path: it reads the bit set in state_0_ and walks linked per-specialization caches, and on any
 * miss it deoptimizes and calls executeAndSpecialize, which adds a cache entry, sets a state bit
 * and performs the call. Caches are bounded by the call-site inline cache depth option. Once they
 * are full, the descriptor caches give way to a call-target invocation path, and the function and
 * method caches give way to a generic CallNode path; each replacing path clears the caches it
 * supersedes. Uncached runs only those two generic paths and keeps no state.
 */
package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.function.BuiltinMethodDescriptor;
import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.method.PBuiltinMethod;
import com.oracle.graal.python.nodes.builtins.FunctionNodes.GetCallTargetNode;
import com.oracle.graal.python.nodes.builtins.FunctionNodesFactory.GetCallTargetNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.call.GenericInvokeNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.PythonBinaryBuiltinNode;
import com.oracle.graal.python.nodes.function.builtins.PythonTernaryBuiltinNode;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.RootCallTarget;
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
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CallBinaryMethodNode.class)
@SuppressWarnings("unused")
public final class CallBinaryMethodNodeGen extends CallBinaryMethodNode {

    private static final InlineSupport.StateField STATE_0_CallBinaryMethodNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * CallData.lookup_() is used instead of this class's lookup because call_state_0_ is private
     * to CallData, and the updater must be created with access to that class.
     */
    private static final InlineSupport.StateField CALL__CALL_BINARY_METHOD_NODE_CALL_STATE_0_UPDATER = InlineSupport.StateField.create(CallData.lookup_(), "call_state_0_");
    /**
     * These reference-field updaters give volatile reads and compareAndSet on each cache head in
     * executeAndSpecialize. Without them, two threads specializing at once could each prepend an
     * entry and one of the entries would be lost.
     */
    static final InlineSupport.ReferenceField<CallBinarySpecialMethodSlotInlinedData> CALL_BINARY_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callBinarySpecialMethodSlotInlined_cache", CallBinarySpecialMethodSlotInlinedData.class);
    static final InlineSupport.ReferenceField<CallTernarySpecialMethodSlotInlinedData> CALL_TERNARY_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callTernarySpecialMethodSlotInlined_cache", CallTernarySpecialMethodSlotInlinedData.class);
    static final InlineSupport.ReferenceField<CallObjectSingleContextData> CALL_OBJECT_SINGLE_CONTEXT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callObjectSingleContext_cache", CallObjectSingleContextData.class);
    static final InlineSupport.ReferenceField<CallObjectData> CALL_OBJECT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callObject_cache", CallObjectData.class);
    static final InlineSupport.ReferenceField<CallMethodSingleContextData> CALL_METHOD_SINGLE_CONTEXT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodSingleContext_cache", CallMethodSingleContextData.class);
    static final InlineSupport.ReferenceField<CallMethodData> CALL_METHOD_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_cache", CallMethodData.class);
    static final InlineSupport.ReferenceField<CallMethodSingleContextSelfData> CALL_METHOD_SINGLE_CONTEXT_SELF_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodSingleContextSelf_cache", CallMethodSingleContextSelfData.class);
    static final InlineSupport.ReferenceField<CallMethodSelfData> CALL_METHOD_SELF_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodSelf_cache", CallMethodSelfData.class);
    /**
     * This profile takes bits 10 and 11 of state_0_. Bits 0 to 9 are the ten specialization flags,
     * so masks such as 0b1111111111 never see profile bits and the profile never overwrites a
     * flag. Its inlining target is this node.
     */
    private static final InlinedConditionProfile INLINED_CALL_SPECIAL_METHOD_SLOT_CALL_TARGET_INVALID_ARGS_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_CallBinaryMethodNode_UPDATER.subUpdater(10, 2)));
    private static final InlinedConditionProfile INLINED_CALL_IS_BOUND_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, CALL__CALL_BINARY_METHOD_NODE_CALL_STATE_0_UPDATER.subUpdater(0, 2)));

    /**
     * Single shared instance handed out by getUncached; it holds no per-site state, so one copy
     * serves every caller.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Plain flag read and written only through the two overrides below; no specialization step
     * here touches it.
     */
    private boolean maxSizeExceeded;
    /**
     * Bit layout: 0 binary descriptor cache, 1 slot call target, 2 ternary descriptor cache, 3
     * single-context function, 4 generic call, 5 function by call target, 6 single-context method,
     * 7 method by call target, 8 single-context self method, 9 self method by call target, 10 and
     * 11 the inlined profile. CompilationFinal lets compiled code treat the bits as constants
     * until deoptimization.
     */
    @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Shared by callMethod and callMethodSelf. It stays null until the first of them specializes,
     * and the fast-path loops skip every entry while it is null.
     */
    @Child private GetCallTargetNode getCt;
    /**
     * Each cache field is the head of a singly linked list; new entries are prepended, so the
     * newest entry is tested first.
     */
    @Child @InlineSupport.UnsafeAccessedField private CallBinarySpecialMethodSlotInlinedData callBinarySpecialMethodSlotInlined_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallTernarySpecialMethodSlotInlinedData callTernarySpecialMethodSlotInlined_cache;
    /**
     * Non-null exactly when bit 1 is active; the fast path checks it again before use.
     */
    @Child private GenericInvokeNode callSpecialMethodSlotCallTarget_invokeNode_;
    @Child @InlineSupport.UnsafeAccessedField private CallObjectSingleContextData callObjectSingleContext_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallObjectData callObject_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallMethodSingleContextData callMethodSingleContext_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallMethodData callMethod_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallMethodSingleContextSelfData callMethodSingleContextSelf_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallMethodSelfData callMethodSelf_cache;
    @Child private CallData call_cache;

    /**
     * Instances come only from create(), which needs no arguments because every cache starts
     * empty.
     */
    private CallBinaryMethodNodeGen() {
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
     * The fast path tests specializations in a fixed order: binary descriptor, ternary descriptor,
     * slot call target, builtin function, builtin method, then the generic call. A value that
     * fails every active guard drops to executeAndSpecialize. ExplodeLoop unrolls the cache walks
     * when compiling, which is why the lists are bounded by the inline cache depth.
     */
    @Override
    @ExplodeLoop
    public Object executeObject(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
        // State is read once into a local so every guard in this call sees the same snapshot even
        // if another thread specializes meanwhile.
        int state_0 = state_0_;
        // When all ten specialization bits are clear, nothing has been specialized yet and control
        // goes straight to specialization.
        if ((state_0 & 0b1111111111) != 0 /* is-active */) {
            if ((state_0 & 0b1) != 0 /* is-active callBinarySpecialMethodSlotInlined(BinaryBuiltinDescriptor, Object, Object, BinaryBuiltinDescriptor, PythonBinaryBuiltinNode) */ && arg0Value instanceof BuiltinMethodDescriptor.BinaryBuiltinDescriptor) {
                BuiltinMethodDescriptor.BinaryBuiltinDescriptor arg0Value_ = (BuiltinMethodDescriptor.BinaryBuiltinDescriptor) arg0Value;
                // Descriptors are matched by identity, so each distinct descriptor object gets its
                // own entry and its own builtin node.
                for (CallBinarySpecialMethodSlotInlinedData s0_ = this.callBinarySpecialMethodSlotInlined_cache; s0_ != null; s0_ = s0_.next_) {
                    if ((arg0Value_ == s0_.cachedInfo_)) {
                        assert DSLSupport.assertIdempotence(s0_.node_ != null);
                        return callBinarySpecialMethodSlotInlined((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, s0_.cachedInfo_, s0_.node_);
                    }
                }
            }
            // Tested only after the binary cache because a descriptor is either binary or ternary;
            // the cached hasValidArgsNum_ is passed on so the check is not repeated per call.
            if ((state_0 & 0b100) != 0 /* is-active callTernarySpecialMethodSlotInlined(TernaryBuiltinDescriptor, Object, Object, TernaryBuiltinDescriptor, boolean, PythonTernaryBuiltinNode) */ && arg0Value instanceof BuiltinMethodDescriptor.TernaryBuiltinDescriptor) {
                BuiltinMethodDescriptor.TernaryBuiltinDescriptor arg0Value_ = (BuiltinMethodDescriptor.TernaryBuiltinDescriptor) arg0Value;
                for (CallTernarySpecialMethodSlotInlinedData s1_ = this.callTernarySpecialMethodSlotInlined_cache; s1_ != null; s1_ = s1_.next_) {
                    if ((arg0Value_ == s1_.cachedInfo_)) {
                        assert DSLSupport.assertIdempotence(s1_.node_ != null);
                        return callTernarySpecialMethodSlotInlined((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, s1_.cachedInfo_, s1_.hasValidArgsNum_, s1_.node_);
                    }
                }
            }
            // Besides the bit, invokeNode__ must be non-null and the descriptor must still pass
            // isBinaryOrTernaryBuiltinDescriptor; any failure falls through to the later checks
            // and then to specialization.
            if ((state_0 & 0b10) != 0 /* is-active callSpecialMethodSlotCallTarget(BuiltinMethodDescriptor, Object, Object, Node, InlinedConditionProfile, GenericInvokeNode) */ && arg0Value instanceof BuiltinMethodDescriptor) {
                BuiltinMethodDescriptor arg0Value_ = (BuiltinMethodDescriptor) arg0Value;
                GenericInvokeNode invokeNode__ = this.callSpecialMethodSlotCallTarget_invokeNode_;
                if (invokeNode__ != null) {
                    if (isBinaryOrTernaryBuiltinDescriptor(arg0Value_)) {
                        Node inliningTarget__ = this;
                        return callSpecialMethodSlotCallTarget((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_CALL_SPECIAL_METHOD_SLOT_CALL_TARGET_INVALID_ARGS_PROFILE_, invokeNode__);
                    }
                }
            }
            // Mask 0b101000 is bits 3 and 5 together, so one instanceof test covers both
            // builtin-function specializations.
            if ((state_0 & 0b101000) != 0 /* is-active callObjectSingleContext, callObject */ && arg0Value instanceof PBuiltinFunction) {
                PBuiltinFunction arg0Value_ = (PBuiltinFunction) arg0Value;
                if ((state_0 & 0b1000) != 0 /* is-active callObjectSingleContext(PBuiltinFunction, Object, Object, PBuiltinFunction, boolean, PythonBuiltinBaseNode) */) {
                    // The single-context cache is only ever enabled when isSingleContext() held;
                    // the assertion checks this still holds.
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    for (CallObjectSingleContextData s3_ = this.callObjectSingleContext_cache; s3_ != null; s3_ = s3_.next_) {
                        // Keyed by the function object itself, which is only meaningful while
                        // there is a single context; otherwise the call-target cache below is
                        // used.
                        if (arg0Value_ == s3_.cachedFunc_) {
                            assert DSLSupport.assertIdempotence(s3_.builtinNode_ != null);
                            return callObjectSingleContext((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, s3_.cachedFunc_, s3_.isReverse_, s3_.builtinNode_);
                        }
                    }
                }
                if ((state_0 & 0b100000) != 0 /* is-active callObject(PBuiltinFunction, Object, Object, RootCallTarget, boolean, PythonBuiltinBaseNode) */) {
                    for (CallObjectData s4_ = this.callObject_cache; s4_ != null; s4_ = s4_.next_) {
                        // Keyed by call target, so distinct function objects that share one call
                        // target reuse one entry and one builtin node.
                        if ((arg0Value_.getCallTarget() == s4_.ct_)) {
                            assert DSLSupport.assertIdempotence(s4_.builtinNode_ != null);
                            return callObject((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, s4_.ct_, s4_.isReverse_, s4_.builtinNode_);
                        }
                    }
                }
            }
            // Mask 0b1111000000 is bits 6 to 9, the four builtin-method specializations, tested
            // behind a single instanceof.
            if ((state_0 & 0b1111000000) != 0 /* is-active callMethodSingleContext, callMethod, callMethodSingleContextSelf, callMethodSelf */ && arg0Value instanceof PBuiltinMethod) {
                PBuiltinMethod arg0Value_ = (PBuiltinMethod) arg0Value;
                if ((state_0 & 0b1000000) != 0 /* is-active callMethodSingleContext(PBuiltinMethod, Object, Object, PBuiltinMethod, boolean, PythonBuiltinBaseNode) */) {
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    for (CallMethodSingleContextData s5_ = this.callMethodSingleContext_cache; s5_ != null; s5_ = s5_.next_) {
                        if (arg0Value_ == s5_.cachedFunc_) {
                            assert DSLSupport.assertIdempotence(s5_.builtinNode_ != null);
                            assert DSLSupport.assertIdempotence(!(s5_.takesSelfArg_));
                            return callMethodSingleContext((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, s5_.cachedFunc_, s5_.takesSelfArg_, s5_.builtinNode_);
                        }
                    }
                }
                if ((state_0 & 0b10000000) != 0 /* is-active callMethod(PBuiltinMethod, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode) */) {
                    // The shared getCt is read per entry; while it is still null no entry can
                    // match and the walk ends without a hit.
                    for (CallMethodData s6_ = this.callMethod_cache; s6_ != null; s6_ = s6_.next_) {
                        GetCallTargetNode getCt_ = this.getCt;
                        if (getCt_ != null) {
                            assert DSLSupport.assertIdempotence(s6_.builtinNode_ != null);
                            // Each entry comparison runs getCallTarget again on the method; only
                            // identity with the cached target counts as a hit.
                            if ((getCallTarget(arg0Value_, getCt_) == s6_.ct_)) {
                                assert DSLSupport.assertIdempotence(!(s6_.takesSelfArg_));
                                return callMethod((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, getCt_, s6_.ct_, s6_.takesSelfArg_, s6_.builtinNode_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100000000) != 0 /* is-active callMethodSingleContextSelf(PBuiltinMethod, Object, Object, PBuiltinMethod, boolean, PythonBuiltinBaseNode) */) {
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    for (CallMethodSingleContextSelfData s7_ = this.callMethodSingleContextSelf_cache; s7_ != null; s7_ = s7_.next_) {
                        // The method is held weakly. Once it is collected get() returns null, the
                        // entry never matches again, and it still stays in the list, counting
                        // toward the depth limit.
                        PBuiltinMethod cachedFunc__ = (PBuiltinMethod) s7_.weakCachedFuncGen__.get();
                        if ((cachedFunc__ != null) && ((arg0Value_ == cachedFunc__)) /* guard for (weak reference) */) {
                            assert DSLSupport.assertIdempotence(s7_.builtinNode_ != null);
                            assert DSLSupport.assertIdempotence(s7_.takesSelfArg_);
                            return callMethodSingleContextSelf((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, cachedFunc__, s7_.takesSelfArg_, s7_.builtinNode_);
                        }
                    }
                }
                if ((state_0 & 0b1000000000) != 0 /* is-active callMethodSelf(PBuiltinMethod, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode) */) {
                    for (CallMethodSelfData s8_ = this.callMethodSelf_cache; s8_ != null; s8_ = s8_.next_) {
                        GetCallTargetNode getCt_ = this.getCt;
                        if (getCt_ != null) {
                            assert DSLSupport.assertIdempotence(s8_.builtinNode_ != null);
                            if ((getCallTarget(arg0Value_, getCt_) == s8_.ct_)) {
                                assert DSLSupport.assertIdempotence(s8_.takesSelfArg_);
                                return callMethodSelf((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, getCt_, s8_.ct_, s8_.takesSelfArg_, s8_.builtinNode_);
                            }
                        }
                    }
                }
            }
            // The generic path also requires that the callable is not a binary or ternary
            // descriptor, because those are served only by the slot paths above.
            if ((state_0 & 0b10000) != 0 /* is-active call(Object, Object, Object, Node, CallNode, InlinedConditionProfile) */) {
                CallData s9_ = this.call_cache;
                if ((s9_ != null) && !(isBinaryOrTernaryBuiltinDescriptor(arg0Value))) {
                    Node inliningTarget__1 = s9_;
                    return call((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__1, s9_.callNode_, INLINED_CALL_IS_BOUND_PROFILE_);
                }
            }
        }
        // Reached when no active guard matched. Compiled code is invalidated first, since
        // specialization will change state that the compiled code assumed constant.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
    }

    /**
     * Runs the object path and unboxes. For example, if the call returns Integer 1, expectBoolean
     * throws UnexpectedResultException carrying 1, so the caller can still use the value.
     */
    @Override
    public boolean executeBool(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) throws UnexpectedResultException {
        return expectBoolean(executeObject(frameValue, arg0Value, arg1Value, arg2Value));
    }

    @Override
    public int executeInt(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) throws UnexpectedResultException {
        return expectInteger(executeObject(frameValue, arg0Value, arg1Value, arg2Value));
    }

    @Override
    public long executeLong(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) throws UnexpectedResultException {
        return expectLong(executeObject(frameValue, arg0Value, arg1Value, arg2Value));
    }

    /**
     * Slow path, run in the interpreter. It mirrors the fast-path order, adds a cache entry or
     * switches to a broader specialization, updates state_0_, and performs the call with the
     * resulting cached values.
     */
    private Object executeAndSpecialize(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
        int state_0 = state_0_;
        // Only the specialization bits are remembered, for the polymorphism check in the finally
        // block.
        int oldState_0 = state_0 & 0b1111111111;
        try {
            // The inline descriptor caches are used only while the slot call-target path is
            // inactive. Once bit 1 is set, descriptors are never added back to these caches.
            if ((state_0 & 0b10) == 0 /* is-not-active callSpecialMethodSlotCallTarget(BuiltinMethodDescriptor, Object, Object, Node, InlinedConditionProfile, GenericInvokeNode) */ && arg0Value instanceof BuiltinMethodDescriptor.BinaryBuiltinDescriptor) {
                BuiltinMethodDescriptor.BinaryBuiltinDescriptor arg0Value_ = (BuiltinMethodDescriptor.BinaryBuiltinDescriptor) arg0Value;
                // Retry loop: when the compareAndSet below loses a race, the list is walked again
                // from the new head.
                while (true) {
                    int count0_ = 0;
                    // Volatile read of the head pairs with the compareAndSet, so the walk sees
                    // entries published by other threads.
                    CallBinarySpecialMethodSlotInlinedData s0_ = CALL_BINARY_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER.getVolatile(this);
                    CallBinarySpecialMethodSlotInlinedData s0_original = s0_;
                    while (s0_ != null) {
                        if ((arg0Value_ == s0_.cachedInfo_)) {
                            assert DSLSupport.assertIdempotence(s0_.node_ != null);
                            break;
                        }
                        s0_ = s0_.next_;
                        count0_++;
                    }
                    // No matching entry, so try to add one for this descriptor.
                    if (s0_ == null) {
                        BuiltinMethodDescriptor.BinaryBuiltinDescriptor cachedInfo__ = (arg0Value_);
                        PythonBinaryBuiltinNode node__ = (PythonBinaryBuiltinNode) insert((getBuiltin(cachedInfo__)));
                        // Depth check by example: with a limit of 2 and two entries present,
                        // count0_ is 2, 2 < 2 fails, no entry is added, and s0_ stays null, so
                        // control moves on to the broader paths below.
                        if (node__ != null && count0_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                            s0_ = insert(new CallBinarySpecialMethodSlotInlinedData(s0_original));
                            s0_.cachedInfo_ = cachedInfo__;
                            s0_.node_ = s0_.insert((node__));
                            // If another thread changed the head since it was read, the new entry
                            // is dropped and the loop restarts; the new walk may then find that
                            // thread's entry for the same descriptor.
                            if (!CALL_BINARY_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // The state bit is set only after the entry is reachable, so the fast
                            // path never sees the flag with an empty list.
                            state_0 = state_0 | 0b1 /* add-active callBinarySpecialMethodSlotInlined(BinaryBuiltinDescriptor, Object, Object, BinaryBuiltinDescriptor, PythonBinaryBuiltinNode) */;
                            state_0_ = state_0;
                        }
                    }
                    // s0_ is null here only when the builtin node was null or the cache was full;
                    // the loop is then left and later paths are tried.
                    if (s0_ != null) {
                        return callBinarySpecialMethodSlotInlined((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, s0_.cachedInfo_, s0_.node_);
                    }
                    break;
                }
            }
            // The ternary cache follows the same prepend-and-compareAndSet steps as the binary
            // one, under the same bit-1 condition.
            if ((state_0 & 0b10) == 0 /* is-not-active callSpecialMethodSlotCallTarget(BuiltinMethodDescriptor, Object, Object, Node, InlinedConditionProfile, GenericInvokeNode) */ && arg0Value instanceof BuiltinMethodDescriptor.TernaryBuiltinDescriptor) {
                BuiltinMethodDescriptor.TernaryBuiltinDescriptor arg0Value_ = (BuiltinMethodDescriptor.TernaryBuiltinDescriptor) arg0Value;
                while (true) {
                    int count1_ = 0;
                    CallTernarySpecialMethodSlotInlinedData s1_ = CALL_TERNARY_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER.getVolatile(this);
                    CallTernarySpecialMethodSlotInlinedData s1_original = s1_;
                    while (s1_ != null) {
                        if ((arg0Value_ == s1_.cachedInfo_)) {
                            assert DSLSupport.assertIdempotence(s1_.node_ != null);
                            break;
                        }
                        s1_ = s1_.next_;
                        count1_++;
                    }
                    if (s1_ == null) {
                        BuiltinMethodDescriptor.TernaryBuiltinDescriptor cachedInfo__1 = (arg0Value_);
                        PythonTernaryBuiltinNode node__1 = (PythonTernaryBuiltinNode) insert((getBuiltin(cachedInfo__1)));
                        if (node__1 != null && count1_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                            s1_ = insert(new CallTernarySpecialMethodSlotInlinedData(s1_original));
                            s1_.cachedInfo_ = cachedInfo__1;
                            // Whether the descriptor accepts an allowed argument count is computed
                            // once when the entry is made and stays fixed for that entry.
                            s1_.hasValidArgsNum_ = (hasAllowedArgsNum(cachedInfo__1));
                            s1_.node_ = s1_.insert((node__1));
                            if (!CALL_TERNARY_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            state_0 = state_0 | 0b100 /* add-active callTernarySpecialMethodSlotInlined(TernaryBuiltinDescriptor, Object, Object, TernaryBuiltinDescriptor, boolean, PythonTernaryBuiltinNode) */;
                            state_0_ = state_0;
                        }
                    }
                    if (s1_ != null) {
                        return callTernarySpecialMethodSlotInlined((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, s1_.cachedInfo_, s1_.hasValidArgsNum_, s1_.node_);
                    }
                    break;
                }
            }
            // Reset because each remaining path sets its own inlining target.
            Node inliningTarget__ = null;
            if ((arg0Value instanceof BuiltinMethodDescriptor)) {
                BuiltinMethodDescriptor arg0Value_ = (BuiltinMethodDescriptor) arg0Value;
                // A binary or ternary descriptor reaches this point only after its inline cache
                // refused it. For example, a full binary cache leaves s0_ null, the ternary block
                // does not apply, and this path then takes over all descriptors at this site.
                if (isBinaryOrTernaryBuiltinDescriptor(arg0Value_)) {
                    inliningTarget__ = this;
                    GenericInvokeNode invokeNode__ = (GenericInvokeNode) insert((GenericInvokeNode.create()));
                    Objects.requireNonNull(invokeNode__, "Specialization 'callSpecialMethodSlotCallTarget(VirtualFrame, BuiltinMethodDescriptor, Object, Object, Node, InlinedConditionProfile, GenericInvokeNode)' cache 'invokeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the insert before publication, so a reader on the fast path never
                    // sees a half-initialized invoke node.
                    VarHandle.storeStoreFence();
                    this.callSpecialMethodSlotCallTarget_invokeNode_ = invokeNode__;
                    // The inline caches are dropped because the call-target path now handles every
                    // binary and ternary descriptor, and bit 1 blocks refilling them.
                    this.callBinarySpecialMethodSlotInlined_cache = null;
                    this.callTernarySpecialMethodSlotInlined_cache = null;
                    // 0xfffffffa clears bits 0 and 2 (the two descriptor caches) and the OR sets
                    // bit 1. For example, state 0b101 becomes 0b010.
                    state_0 = (state_0 & 0xfffffffa /* remove-active callBinarySpecialMethodSlotInlined(BinaryBuiltinDescriptor, Object, Object, BinaryBuiltinDescriptor, PythonBinaryBuiltinNode), callTernarySpecialMethodSlotInlined(TernaryBuiltinDescriptor, Object, Object, TernaryBuiltinDescriptor, boolean, PythonTernaryBuiltinNode) */) | 0b10 /* add-active callSpecialMethodSlotCallTarget(BuiltinMethodDescriptor, Object, Object, Node, InlinedConditionProfile, GenericInvokeNode) */;
                    state_0_ = state_0;
                    return callSpecialMethodSlotCallTarget((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_CALL_SPECIAL_METHOD_SLOT_CALL_TARGET_INVALID_ARGS_PROFILE_, invokeNode__);
                }
            }
            if ((arg0Value instanceof PBuiltinFunction)) {
                PBuiltinFunction arg0Value_ = (PBuiltinFunction) arg0Value;
                // Both function caches stop growing once the generic call (bit 4) is active. The
                // identity-keyed cache is also used only in a single context.
                if ((state_0 & 0b10000) == 0 /* is-not-active call(Object, Object, Object, Node, CallNode, InlinedConditionProfile) */ && (isSingleContext())) {
                    while (true) {
                        int count3_ = 0;
                        CallObjectSingleContextData s3_ = CALL_OBJECT_SINGLE_CONTEXT_CACHE_UPDATER.getVolatile(this);
                        CallObjectSingleContextData s3_original = s3_;
                        while (s3_ != null) {
                            if ((arg0Value_ == s3_.cachedFunc_)) {
                                assert DSLSupport.assertIdempotence(s3_.builtinNode_ != null);
                                break;
                            }
                            s3_ = s3_.next_;
                            count3_++;
                        }
                        if (s3_ == null) {
                            // Looks up the builtin node for this function with an argument count
                            // of 2; a null result means no entry is made.
                            PythonBuiltinBaseNode builtinNode__ = (PythonBuiltinBaseNode) insert((getBuiltin((VirtualFrame) frameValue, arg0Value_, 2)));
                            if (builtinNode__ != null && count3_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                s3_ = insert(new CallObjectSingleContextData(s3_original));
                                s3_.cachedFunc_ = arg0Value_;
                                // Records whether the call target is for a reverse binary
                                // operation, so that test is not repeated on each call.
                                s3_.isReverse_ = (isForReverseBinaryOperation(arg0Value_.getCallTarget()));
                                s3_.builtinNode_ = s3_.insert((builtinNode__));
                                if (!CALL_OBJECT_SINGLE_CONTEXT_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1000 /* add-active callObjectSingleContext(PBuiltinFunction, Object, Object, PBuiltinFunction, boolean, PythonBuiltinBaseNode) */;
                                state_0_ = state_0;
                            }
                        }
                        if (s3_ != null) {
                            return callObjectSingleContext((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, s3_.cachedFunc_, s3_.isReverse_, s3_.builtinNode_);
                        }
                        break;
                    }
                }
                // Tried when the single-context cache is off or full; entries here are keyed by
                // call target rather than by function identity.
                if ((state_0 & 0b10000) == 0 /* is-not-active call(Object, Object, Object, Node, CallNode, InlinedConditionProfile) */) {
                    while (true) {
                        int count4_ = 0;
                        CallObjectData s4_ = CALL_OBJECT_CACHE_UPDATER.getVolatile(this);
                        CallObjectData s4_original = s4_;
                        while (s4_ != null) {
                            // A hit needs the function's current call target to be identical to
                            // the cached one.
                            if ((arg0Value_.getCallTarget() == s4_.ct_)) {
                                assert DSLSupport.assertIdempotence(s4_.builtinNode_ != null);
                                break;
                            }
                            s4_ = s4_.next_;
                            count4_++;
                        }
                        if (s4_ == null) {
                            {
                                RootCallTarget ct__ = (arg0Value_.getCallTarget());
                                if ((arg0Value_.getCallTarget() == ct__)) {
                                    PythonBuiltinBaseNode builtinNode__1 = (PythonBuiltinBaseNode) insert((getBuiltin((VirtualFrame) frameValue, arg0Value_, 2)));
                                    if (builtinNode__1 != null && count4_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                        s4_ = insert(new CallObjectData(s4_original));
                                        s4_.ct_ = ct__;
                                        s4_.isReverse_ = (isForReverseBinaryOperation(arg0Value_.getCallTarget()));
                                        s4_.builtinNode_ = s4_.insert((builtinNode__1));
                                        if (!CALL_OBJECT_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                            continue;
                                        }
                                        state_0 = state_0 | 0b100000 /* add-active callObject(PBuiltinFunction, Object, Object, RootCallTarget, boolean, PythonBuiltinBaseNode) */;
                                        state_0_ = state_0;
                                    }
                                }
                            }
                        }
                        if (s4_ != null) {
                            return callObject((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, s4_.ct_, s4_.isReverse_, s4_.builtinNode_);
                        }
                        break;
                    }
                }
            }
            // Builtin methods split by takesSelfArg: methods without a self argument go to the
            // first two caches, and methods with one go to the last two, whose builtin lookup uses
            // 3 arguments instead of 2.
            if ((arg0Value instanceof PBuiltinMethod)) {
                PBuiltinMethod arg0Value_ = (PBuiltinMethod) arg0Value;
                if ((state_0 & 0b10000) == 0 /* is-not-active call(Object, Object, Object, Node, CallNode, InlinedConditionProfile) */ && (isSingleContext())) {
                    while (true) {
                        int count5_ = 0;
                        CallMethodSingleContextData s5_ = CALL_METHOD_SINGLE_CONTEXT_CACHE_UPDATER.getVolatile(this);
                        CallMethodSingleContextData s5_original = s5_;
                        while (s5_ != null) {
                            if ((arg0Value_ == s5_.cachedFunc_)) {
                                assert DSLSupport.assertIdempotence(s5_.builtinNode_ != null);
                                assert DSLSupport.assertIdempotence(!(s5_.takesSelfArg_));
                                break;
                            }
                            s5_ = s5_.next_;
                            count5_++;
                        }
                        if (s5_ == null) {
                            {
                                // The builtin node is looked up from the method's underlying
                                // builtin function with 2 arguments.
                                PythonBuiltinBaseNode builtinNode__2 = (PythonBuiltinBaseNode) insert((getBuiltin((VirtualFrame) frameValue, arg0Value_.getBuiltinFunction(), 2)));
                                if (builtinNode__2 != null) {
                                    {
                                        boolean takesSelfArg__ = (takesSelfArg(arg0Value_));
                                        // A method that takes a self argument is refused here even
                                        // when there is room, leaving it for the Self caches
                                        // below.
                                        if (!(takesSelfArg__) && count5_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                            s5_ = insert(new CallMethodSingleContextData(s5_original));
                                            s5_.cachedFunc_ = arg0Value_;
                                            s5_.takesSelfArg_ = takesSelfArg__;
                                            s5_.builtinNode_ = s5_.insert((builtinNode__2));
                                            if (!CALL_METHOD_SINGLE_CONTEXT_CACHE_UPDATER.compareAndSet(this, s5_original, s5_)) {
                                                continue;
                                            }
                                            state_0 = state_0 | 0b1000000 /* add-active callMethodSingleContext(PBuiltinMethod, Object, Object, PBuiltinMethod, boolean, PythonBuiltinBaseNode) */;
                                            state_0_ = state_0;
                                        }
                                    }
                                }
                            }
                        }
                        if (s5_ != null) {
                            return callMethodSingleContext((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, s5_.cachedFunc_, s5_.takesSelfArg_, s5_.builtinNode_);
                        }
                        break;
                    }
                }
                if ((state_0 & 0b10000) == 0 /* is-not-active call(Object, Object, Object, Node, CallNode, InlinedConditionProfile) */) {
                    while (true) {
                        int count6_ = 0;
                        CallMethodData s6_ = CALL_METHOD_CACHE_UPDATER.getVolatile(this);
                        CallMethodData s6_original = s6_;
                        while (s6_ != null) {
                            GetCallTargetNode getCt_ = this.getCt;
                            if (getCt_ != null) {
                                assert DSLSupport.assertIdempotence(s6_.builtinNode_ != null);
                                if ((getCallTarget(arg0Value_, getCt_) == s6_.ct_)) {
                                    assert DSLSupport.assertIdempotence(!(s6_.takesSelfArg_));
                                    break;
                                }
                            }
                            s6_ = s6_.next_;
                            count6_++;
                        }
                        if (s6_ == null) {
                            {
                                PythonBuiltinBaseNode builtinNode__3 = (PythonBuiltinBaseNode) insert((getBuiltin((VirtualFrame) frameValue, arg0Value_.getBuiltinFunction(), 2)));
                                if (builtinNode__3 != null) {
                                    {
                                        // The shared getCt is created on first need and stored in
                                        // the field below only when the entry is really added.
                                        GetCallTargetNode getCt__shared = this.getCt;
                                        if (getCt__shared == null) {
                                            GetCallTargetNode newValue = (GetCallTargetNode) insert((GetCallTargetNodeGen.create()));
                                            if (newValue == null) {
                                                // A null node from the factory would be taken for
                                                // the unset state, so it is rejected outright.
                                                throw new IllegalStateException("Specialization 'callMethod(VirtualFrame, PBuiltinMethod, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode)' contains a shared cache with name 'getCt' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                            getCt__shared = newValue;
                                        }
                                        GetCallTargetNode getCt_ = (getCt__shared);
                                        {
                                            RootCallTarget ct__ = (getCallTarget(arg0Value_, getCt_));
                                            if ((getCallTarget(arg0Value_, getCt_) == ct__)) {
                                                boolean takesSelfArg__1 = (takesSelfArg(arg0Value_));
                                                if (!(takesSelfArg__1) && count6_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                                    s6_ = insert(new CallMethodData(s6_original));
                                                    // Installed only if still null, so an existing
                                                    // shared node already used by other entries is never
                                                    // replaced.
                                                    if (this.getCt == null) {
                                                        this.getCt = getCt_;
                                                    }
                                                    s6_.ct_ = ct__;
                                                    s6_.takesSelfArg_ = takesSelfArg__1;
                                                    s6_.builtinNode_ = s6_.insert((builtinNode__3));
                                                    if (!CALL_METHOD_CACHE_UPDATER.compareAndSet(this, s6_original, s6_)) {
                                                        continue;
                                                    }
                                                    state_0 = state_0 | 0b10000000 /* add-active callMethod(PBuiltinMethod, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode) */;
                                                    state_0_ = state_0;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (s6_ != null) {
                            // this.getCt is non-null here: either it was stored above before the
                            // entry was added, or the walk matched, which requires it to be
                            // non-null.
                            return callMethod((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, this.getCt, s6_.ct_, s6_.takesSelfArg_, s6_.builtinNode_);
                        }
                        break;
                    }
                }
                // Holds the strong reference read from the weak cache, so the method cannot be
                // collected between the guard and the call.
                PBuiltinMethod cachedFunc__ = null;
                if ((state_0 & 0b10000) == 0 /* is-not-active call(Object, Object, Object, Node, CallNode, InlinedConditionProfile) */ && (isSingleContext())) {
                    while (true) {
                        int count7_ = 0;
                        CallMethodSingleContextSelfData s7_ = CALL_METHOD_SINGLE_CONTEXT_SELF_CACHE_UPDATER.getVolatile(this);
                        CallMethodSingleContextSelfData s7_original = s7_;
                        while (s7_ != null) {
                            cachedFunc__ = (PBuiltinMethod) s7_.weakCachedFuncGen__.get();
                            if ((cachedFunc__ != null) && ((arg0Value_ == cachedFunc__)) /* guard for (weak reference) */) {
                                assert DSLSupport.assertIdempotence(s7_.builtinNode_ != null);
                                assert DSLSupport.assertIdempotence(s7_.takesSelfArg_);
                                break;
                            }
                            s7_ = s7_.next_;
                            count7_++;
                        }
                        if (s7_ == null) {
                            {
                                // The weak reference keeps the cache from holding the method
                                // alive. Its get() returns the argument right away because the
                                // caller still holds it strongly.
                                TruffleWeakReference<PBuiltinMethod> weakCachedFuncGen___ = new TruffleWeakReference<>((arg0Value_));
                                cachedFunc__ = (PBuiltinMethod) weakCachedFuncGen___.get();
                                if ((cachedFunc__ != null) && ((arg0Value_ == cachedFunc__)) /* guard for (weak reference) */) {
                                    // Methods taking self look up their builtin with 3 arguments,
                                    // one more than the non-self method paths.
                                    PythonBuiltinBaseNode builtinNode__4 = (PythonBuiltinBaseNode) insert((getBuiltin((VirtualFrame) frameValue, arg0Value_.getBuiltinFunction(), 3)));
                                    if (builtinNode__4 != null) {
                                        {
                                            boolean takesSelfArg__2 = (takesSelfArg(arg0Value_));
                                            if (takesSelfArg__2 && count7_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                                s7_ = insert(new CallMethodSingleContextSelfData(s7_original));
                                                s7_.weakCachedFuncGen__ = weakCachedFuncGen___;
                                                s7_.takesSelfArg_ = takesSelfArg__2;
                                                s7_.builtinNode_ = s7_.insert((builtinNode__4));
                                                if (!CALL_METHOD_SINGLE_CONTEXT_SELF_CACHE_UPDATER.compareAndSet(this, s7_original, s7_)) {
                                                    continue;
                                                }
                                                state_0 = state_0 | 0b100000000 /* add-active callMethodSingleContextSelf(PBuiltinMethod, Object, Object, PBuiltinMethod, boolean, PythonBuiltinBaseNode) */;
                                                state_0_ = state_0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (s7_ != null) {
                            return callMethodSingleContextSelf((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, cachedFunc__, s7_.takesSelfArg_, s7_.builtinNode_);
                        }
                        break;
                    }
                }
                // Fallback for self-taking methods keyed by call target, used outside a single
                // context or once the identity-keyed cache is full.
                if ((state_0 & 0b10000) == 0 /* is-not-active call(Object, Object, Object, Node, CallNode, InlinedConditionProfile) */) {
                    while (true) {
                        int count8_ = 0;
                        CallMethodSelfData s8_ = CALL_METHOD_SELF_CACHE_UPDATER.getVolatile(this);
                        CallMethodSelfData s8_original = s8_;
                        while (s8_ != null) {
                            GetCallTargetNode getCt_1 = this.getCt;
                            if (getCt_1 != null) {
                                assert DSLSupport.assertIdempotence(s8_.builtinNode_ != null);
                                if ((getCallTarget(arg0Value_, getCt_1) == s8_.ct_)) {
                                    assert DSLSupport.assertIdempotence(s8_.takesSelfArg_);
                                    break;
                                }
                            }
                            s8_ = s8_.next_;
                            count8_++;
                        }
                        if (s8_ == null) {
                            {
                                PythonBuiltinBaseNode builtinNode__5 = (PythonBuiltinBaseNode) insert((getBuiltin((VirtualFrame) frameValue, arg0Value_.getBuiltinFunction(), 3)));
                                if (builtinNode__5 != null) {
                                    {
                                        GetCallTargetNode getCt_1_shared = this.getCt;
                                        if (getCt_1_shared == null) {
                                            GetCallTargetNode newValue_1 = (GetCallTargetNode) insert((GetCallTargetNodeGen.create()));
                                            if (newValue_1 == null) {
                                                throw new IllegalStateException("Specialization 'callMethodSelf(VirtualFrame, PBuiltinMethod, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode)' contains a shared cache with name 'getCt' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                            getCt_1_shared = newValue_1;
                                        }
                                        GetCallTargetNode getCt_1 = (getCt_1_shared);
                                        {
                                            RootCallTarget ct__2 = (getCallTarget(arg0Value_, getCt_1));
                                            if ((getCallTarget(arg0Value_, getCt_1) == ct__2)) {
                                                {
                                                    boolean takesSelfArg__3 = (takesSelfArg(arg0Value_));
                                                    if (takesSelfArg__3 && count8_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                                        s8_ = insert(new CallMethodSelfData(s8_original));
                                                        if (this.getCt == null) {
                                                            this.getCt = getCt_1;
                                                        }
                                                        s8_.ct_ = ct__2;
                                                        s8_.takesSelfArg_ = takesSelfArg__3;
                                                        s8_.builtinNode_ = s8_.insert((builtinNode__5));
                                                        if (!CALL_METHOD_SELF_CACHE_UPDATER.compareAndSet(this, s8_original, s8_)) {
                                                            continue;
                                                        }
                                                        state_0 = state_0 | 0b1000000000 /* add-active callMethodSelf(PBuiltinMethod, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode) */;
                                                        state_0_ = state_0;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (s8_ != null) {
                            return callMethodSelf((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, this.getCt, s8_.ct_, s8_.takesSelfArg_, s8_.builtinNode_);
                        }
                        break;
                    }
                }
            }
            // Reached when no specialized path took the value: any other callable, or a function
            // or method whose caches are full or disabled.
            inliningTarget__ = null;
            // The generic call path excludes binary and ternary descriptors, so such a value
            // reaching here raises UnsupportedSpecializationException with the three arguments.
            if (isBinaryOrTernaryBuiltinDescriptor(arg0Value)) {
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0Value, arg1Value, arg2Value);
            } else {
                // The CallData node owns both the CallNode and the profile bits, so the generic
                // path keeps its state apart from this node's word.
                CallData s9_ = insert(new CallData());
                inliningTarget__ = s9_;
                CallNode callNode__ = (CallNode) s9_.insert((CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'call(VirtualFrame, Object, Object, Object, Node, CallNode, InlinedConditionProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s9_.callNode_ = callNode__;
                // Makes callNode_ visible before call_cache is published to other readers.
                VarHandle.storeStoreFence();
                this.call_cache = s9_;
                // Every function and method cache is dropped because the generic call covers all
                // of them, and bit 4 stops them from being refilled.
                this.callObjectSingleContext_cache = null;
                this.callObject_cache = null;
                this.callMethodSingleContext_cache = null;
                this.callMethod_cache = null;
                this.callMethodSingleContextSelf_cache = null;
                this.callMethodSelf_cache = null;
                // 0xfffffc17 clears bits 3, 5, 6, 7, 8 and 9, keeping bits 0 to 2, 4 and the
                // profile bits 10 and 11, and the OR sets bit 4.
                state_0 = (state_0 & 0xfffffc17 /* remove-active callObjectSingleContext(PBuiltinFunction, Object, Object, PBuiltinFunction, boolean, PythonBuiltinBaseNode), callObject(PBuiltinFunction, Object, Object, RootCallTarget, boolean, PythonBuiltinBaseNode), callMethodSingleContext(PBuiltinMethod, Object, Object, PBuiltinMethod, boolean, PythonBuiltinBaseNode), callMethod(PBuiltinMethod, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode), callMethodSingleContextSelf(PBuiltinMethod, Object, Object, PBuiltinMethod, boolean, PythonBuiltinBaseNode), callMethodSelf(PBuiltinMethod, Object, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode) */) | 0b10000 /* add-active call(Object, Object, Object, Node, CallNode, InlinedConditionProfile) */;
                state_0_ = state_0;
                return call((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, callNode__, INLINED_CALL_IS_BOUND_PROFILE_);
            }
        } finally {
            // Runs on every exit, including exceptions. Skipped on the first specialization, since
            // going from nothing to one path is not polymorphism.
            if (oldState_0 != 0) {
                checkForPolymorphicSpecialize(oldState_0);
            }
        }
    }

    /**
     * Reports polymorphism only on the transition into the generic call: bit 4 clear in the old
     * state and set now. For example, old 0b100000 and new 0b010000 report once.
     */
    private void checkForPolymorphicSpecialize(int oldState_0) {
        if ((oldState_0 & 0b10000) == 0 && (state_0_ & 0b10000) != 0) {
            reportPolymorphicSpecialize();
        }
    }

    /**
     * UNINITIALIZED with no bits, MONOMORPHIC when one bit is set and every list has at most one
     * entry, otherwise POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b1111111111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so a zero result means exactly one bit was
            // set. For example, 0b1000 & 0b0111 is 0, while 0b1010 & 0b1001 is 0b1000.
            if ((state_0 & 0b1111111111 & (state_0 & 0b1111111111) - 1) == 0) {
                CallBinarySpecialMethodSlotInlinedData s0_ = this.callBinarySpecialMethodSlotInlined_cache;
                CallTernarySpecialMethodSlotInlinedData s1_ = this.callTernarySpecialMethodSlotInlined_cache;
                CallObjectSingleContextData s3_ = this.callObjectSingleContext_cache;
                CallObjectData s4_ = this.callObject_cache;
                CallMethodSingleContextData s5_ = this.callMethodSingleContext_cache;
                CallMethodData s6_ = this.callMethod_cache;
                CallMethodSingleContextSelfData s7_ = this.callMethodSingleContextSelf_cache;
                CallMethodSelfData s8_ = this.callMethodSelf_cache;
                // A single active specialization still counts as polymorphic when its list holds
                // two or more entries.
                if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null) && (s3_ == null || s3_.next_ == null) && (s4_ == null || s4_.next_ == null) && (s5_ == null || s5_.next_ == null) && (s6_ == null || s6_.next_ == null) && (s7_ == null || s7_.next_ == null) && (s8_ == null || s8_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Unboxes a Boolean, or invalidates compiled code and throws UnexpectedResultException holding
     * the value, so a caller that guessed the type can recover with the boxed result.
     */
    private static boolean expectBoolean(Object arg0Value) throws UnexpectedResultException {
        if (arg0Value instanceof Boolean) {
            return (boolean) arg0Value;
        } else {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnexpectedResultException(arg0Value);
        }
    }

    /**
     * Same contract as expectBoolean, for Integer results.
     */
    private static int expectInteger(Object arg0Value) throws UnexpectedResultException {
        if (arg0Value instanceof Integer) {
            return (int) arg0Value;
        } else {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnexpectedResultException(arg0Value);
        }
    }

    /**
     * Same contract as expectBoolean, for Long results.
     */
    private static long expectLong(Object arg0Value) throws UnexpectedResultException {
        if (arg0Value instanceof Long) {
            return (long) arg0Value;
        } else {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnexpectedResultException(arg0Value);
        }
    }

    /**
     * Returns a fresh node with empty state; each call site needs its own instance because the
     * caches are per node.
     */
    @NeverDefault
    public static CallBinaryMethodNode create() {
        return new CallBinaryMethodNodeGen();
    }

    /**
     * Returns the shared stateless variant, which never specializes.
     */
    @NeverDefault
    public static CallBinaryMethodNode getUncached() {
        return UNCACHED;
    }

    /**
     * One entry of the binary descriptor cache. next_ is a child, so the whole chain is adopted
     * into the tree; DenyReplace stops the entry from being swapped out by node replacement.
     */
    @DenyReplace
    @GeneratedBy(CallBinaryMethodNode.class)
    private static final class CallBinarySpecialMethodSlotInlinedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallBinarySpecialMethodSlotInlinedData next_;
        /**
         * Fixed once the entry is published; the fast path compares arguments against it by
         * identity.
         */
        @CompilationFinal BuiltinMethodDescriptor.BinaryBuiltinDescriptor cachedInfo_;
        @Child PythonBinaryBuiltinNode node_;

        CallBinarySpecialMethodSlotInlinedData(CallBinarySpecialMethodSlotInlinedData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    /**
     * One entry of the ternary descriptor cache, linked through next_ like the binary entries.
     */
    @DenyReplace
    @GeneratedBy(CallBinaryMethodNode.class)
    private static final class CallTernarySpecialMethodSlotInlinedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallTernarySpecialMethodSlotInlinedData next_;
        @CompilationFinal BuiltinMethodDescriptor.TernaryBuiltinDescriptor cachedInfo_;
        /**
         * Result of hasAllowedArgsNum for cachedInfo_, kept so each call skips the check.
         */
        @CompilationFinal boolean hasValidArgsNum_;
        @Child PythonTernaryBuiltinNode node_;

        CallTernarySpecialMethodSlotInlinedData(CallTernarySpecialMethodSlotInlinedData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    /**
     * Identity-keyed entry for a builtin function, used only in a single context.
     */
    @DenyReplace
    @GeneratedBy(CallBinaryMethodNode.class)
    private static final class CallObjectSingleContextData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallObjectSingleContextData next_;
        @CompilationFinal PBuiltinFunction cachedFunc_;
        /**
         * Whether the function's call target is for a reverse binary operation, computed once when
         * the entry is made.
         */
        @CompilationFinal boolean isReverse_;
        @Child PythonBuiltinBaseNode builtinNode_;

        CallObjectSingleContextData(CallObjectSingleContextData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    /**
     * Entry for builtin functions keyed by call target, so several function objects can share it.
     */
    @DenyReplace
    @GeneratedBy(CallBinaryMethodNode.class)
    private static final class CallObjectData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallObjectData next_;
        @CompilationFinal RootCallTarget ct_;
        @CompilationFinal boolean isReverse_;
        @Child PythonBuiltinBaseNode builtinNode_;

        CallObjectData(CallObjectData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    /**
     * Identity-keyed entry for a builtin method that takes no self argument; takesSelfArg_ is
     * always false here.
     */
    @DenyReplace
    @GeneratedBy(CallBinaryMethodNode.class)
    private static final class CallMethodSingleContextData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallMethodSingleContextData next_;
        @CompilationFinal PBuiltinMethod cachedFunc_;
        @CompilationFinal boolean takesSelfArg_;
        @Child PythonBuiltinBaseNode builtinNode_;

        CallMethodSingleContextData(CallMethodSingleContextData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    /**
     * Call-target-keyed entry for builtin methods without self; it relies on the shared getCt in
     * the outer node.
     */
    @DenyReplace
    @GeneratedBy(CallBinaryMethodNode.class)
    private static final class CallMethodData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallMethodData next_;
        @CompilationFinal RootCallTarget ct_;
        @CompilationFinal boolean takesSelfArg_;
        @Child PythonBuiltinBaseNode builtinNode_;

        CallMethodData(CallMethodData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    /**
     * Identity entry for self-taking methods that holds the method only weakly; a collected method
     * leaves an entry that never matches.
     */
    @DenyReplace
    @GeneratedBy(CallBinaryMethodNode.class)
    private static final class CallMethodSingleContextSelfData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallMethodSingleContextSelfData next_;
        @CompilationFinal TruffleWeakReference<PBuiltinMethod> weakCachedFuncGen__;
        @CompilationFinal boolean takesSelfArg_;
        @Child PythonBuiltinBaseNode builtinNode_;

        CallMethodSingleContextSelfData(CallMethodSingleContextSelfData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    /**
     * Call-target-keyed entry for self-taking methods; takesSelfArg_ is always true here.
     */
    @DenyReplace
    @GeneratedBy(CallBinaryMethodNode.class)
    private static final class CallMethodSelfData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallMethodSelfData next_;
        @CompilationFinal RootCallTarget ct_;
        @CompilationFinal boolean takesSelfArg_;
        @Child PythonBuiltinBaseNode builtinNode_;

        CallMethodSelfData(CallMethodSelfData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    /**
     * Holds the state of the generic call path: the CallNode and the bits used by the inlined
     * bound-callable profile.
     */
    @DenyReplace
    @GeneratedBy(CallBinaryMethodNode.class)
    private static final class CallData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @InlineSupport.UnsafeAccessedField private int call_state_0_;
        @Child CallNode callNode_;

        CallData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the outer class a lookup with access to this class's private field, for creating
         * the StateField updater.
         */
        @SuppressWarnings("unused")
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
    /**
     * Stateless variant for callers outside an adopted tree. Each call rechecks the types and uses
     * uncached helper nodes, so nothing is cached between calls.
     */
    @DenyReplace
    @GeneratedBy(CallBinaryMethodNode.class)
    private static final class Uncached extends CallBinaryMethodNode {

        /**
         * This variant has no storage for the flag, so both accessors throw
         * UnsupportedOperationException.
         */
        @Override
        @TruffleBoundary
        protected boolean isMaxSizeExceeded() {
            throw new UnsupportedOperationException();
        }

        @Override
        @TruffleBoundary
        protected void setMaxSizeExceeded(boolean value) {
            throw new UnsupportedOperationException();
        }

        /**
         * Only two routes: binary or ternary descriptors go through the slot call-target path, and
         * everything else goes through the generic call. A value that fails both raises
         * UnsupportedSpecializationException.
         */
        @Override
        public Object executeObject(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
            // Marks this path as interpreter-only, so compiled code does not inline this
            // polymorphic dispatch.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if ((arg0Value instanceof BuiltinMethodDescriptor)) {
                BuiltinMethodDescriptor arg0Value_ = (BuiltinMethodDescriptor) arg0Value;
                if (isBinaryOrTernaryBuiltinDescriptor(arg0Value_)) {
                    return callSpecialMethodSlotCallTarget((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, this, InlinedConditionProfile.getUncached(), GenericInvokeNode.getUncached());
                }
            }
            if (!(isBinaryOrTernaryBuiltinDescriptor(arg0Value))) {
                return call((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, this, CallNode.getUncached(), InlinedConditionProfile.getUncached());
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
        }

        /**
         * Same routing as executeObject, with the result unboxed by expectBoolean.
         */
        @Override
        public boolean executeBool(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) throws UnexpectedResultException {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if ((arg0Value instanceof BuiltinMethodDescriptor)) {
                BuiltinMethodDescriptor arg0Value_ = (BuiltinMethodDescriptor) arg0Value;
                if (isBinaryOrTernaryBuiltinDescriptor(arg0Value_)) {
                    return expectBoolean(callSpecialMethodSlotCallTarget((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, this, InlinedConditionProfile.getUncached(), GenericInvokeNode.getUncached()));
                }
            }
            if (!(isBinaryOrTernaryBuiltinDescriptor(arg0Value))) {
                return expectBoolean(call((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, this, CallNode.getUncached(), InlinedConditionProfile.getUncached()));
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
        }

        /**
         * Same routing as executeObject, with the result unboxed by expectInteger.
         */
        @Override
        public int executeInt(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) throws UnexpectedResultException {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if ((arg0Value instanceof BuiltinMethodDescriptor)) {
                BuiltinMethodDescriptor arg0Value_ = (BuiltinMethodDescriptor) arg0Value;
                if (isBinaryOrTernaryBuiltinDescriptor(arg0Value_)) {
                    return expectInteger(callSpecialMethodSlotCallTarget((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, this, InlinedConditionProfile.getUncached(), GenericInvokeNode.getUncached()));
                }
            }
            if (!(isBinaryOrTernaryBuiltinDescriptor(arg0Value))) {
                return expectInteger(call((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, this, CallNode.getUncached(), InlinedConditionProfile.getUncached()));
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
        }

        /**
         * Same routing as executeObject, with the result unboxed by expectLong.
         */
        @Override
        public long executeLong(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) throws UnexpectedResultException {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if ((arg0Value instanceof BuiltinMethodDescriptor)) {
                BuiltinMethodDescriptor arg0Value_ = (BuiltinMethodDescriptor) arg0Value;
                if (isBinaryOrTernaryBuiltinDescriptor(arg0Value_)) {
                    return expectLong(callSpecialMethodSlotCallTarget((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, this, InlinedConditionProfile.getUncached(), GenericInvokeNode.getUncached()));
                }
            }
            if (!(isBinaryOrTernaryBuiltinDescriptor(arg0Value))) {
                return expectLong(call((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, this, CallNode.getUncached(), InlinedConditionProfile.getUncached()));
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
        }

        /**
         * Reported as MEGAMORPHIC because every call is dispatched without caching.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Returning false keeps this shared instance from being adopted into any single tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
}
