/*
 * Dispatches a call to a Python function (PFunction) or builtin function (PBuiltinFunction)
 * through a self-specializing Truffle node that keeps per-call-site inline caches. Each typed
 * executeInternal walks the active caches in a fixed order, guarded by bits of the
 * compilation-final state int. On a miss it drops to the interpreter and calls
 * executeAndSpecialize, which adds a cache entry or widens to a more general specialization.
 * Function calls widen from callee identity, to callee plus code object, to root call target, and
 * finally to a shared GenericInvokeNode; builtin calls go from callee identity to call target to
 * the generic node. Cache chains are linked data nodes published with compare-and-set, and
 * Uncached serves callers that need no node state.
 */
package com.oracle.graal.python.nodes.call;

import com.oracle.graal.python.builtins.objects.code.CodeNodes;
import com.oracle.graal.python.builtins.objects.code.CodeNodesFactory;
import com.oracle.graal.python.builtins.objects.code.PCode;
import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.function.PFunction;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.nodes.builtins.FunctionNodes;
import com.oracle.graal.python.nodes.builtins.FunctionNodesFactory;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Keeps seven specialization bits in state. For PFunction: bit 0 is the cached callee, bit 1 the
 * callee plus code, bit 2 the cached call target and bit 3 generic. For PBuiltinFunction: bit 4 is
 * the cached callee, bit 6 the cached call target and bit 5 generic. A set bit lets the fast paths
 * consult the matching cache field or the shared invoke node.
 */
@GeneratedBy(CallDispatchNode.class)
public final class CallDispatchNodeGen extends CallDispatchNode {

    /**
     * Handle to the int state field inside each CallFunctionCachedCodeData; the inlined
     * GetFunctionCodeNode keeps its own bits there rather than in a child node of its own.
     */
    private static final InlineSupport.StateField CALL_FUNCTION_CACHED_CODE_STATE_UPDATER = InlineSupport.StateField.create(CallFunctionCachedCodeData.lookup(), "callFunctionCachedCode_state_0_");
    /**
     * Same role as the updater above, but for the int state inside each CallFunctionCachedCtData,
     * which the inlined GetCodeCallTargetNode uses.
     */
    private static final InlineSupport.StateField CALL_FUNCTION_CACHED_CT_STATE_UPDATER = InlineSupport.StateField.create(CallFunctionCachedCtData.lookup(), "callFunctionCachedCt_state_0_");
    /**
     * Field handles for the five cache heads. executeAndSpecialize reads them with getVolatile and
     * publishes a new head with compareAndSet, so concurrent specializations on the same node
     * retry instead of losing an entry.
     */
    static final InlineSupport.ReferenceField<CallDispatchNodeGen.CallFunctionCachedData> CALL_FUNCTION_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFunctionCached_cache", CallDispatchNodeGen.CallFunctionCachedData.class);
    static final InlineSupport.ReferenceField<CallDispatchNodeGen.CallFunctionCachedCodeData> CALL_FUNCTION_CACHED_CODE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFunctionCachedCode_cache", CallDispatchNodeGen.CallFunctionCachedCodeData.class);
    static final InlineSupport.ReferenceField<CallDispatchNodeGen.CallFunctionCachedCtData> CALL_FUNCTION_CACHED_CT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFunctionCachedCt_cache", CallDispatchNodeGen.CallFunctionCachedCtData.class);
    static final InlineSupport.ReferenceField<CallDispatchNodeGen.CallBuiltinFunctionCachedData> CALL_BUILTIN_FUNCTION_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callBuiltinFunctionCached_cache", CallDispatchNodeGen.CallBuiltinFunctionCachedData.class);
    static final InlineSupport.ReferenceField<CallDispatchNodeGen.CallBuiltinFunctionCachedCtData> CALL_BUILTIN_FUNCTION_CACHED_CT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callBuiltinFunctionCachedCt_cache", CallDispatchNodeGen.CallBuiltinFunctionCachedCtData.class);

    /**
     * One GetFunctionCodeNode instance is shared by every cached-code entry. It receives the entry
     * as its inlining target and keeps its state in bits 0-1 of that entry's state int and its
     * reference in the entry's field1 slot, so each entry carries its own profile.
     */
    private static final FunctionNodes.GetFunctionCodeNode INLINED_GET_FUNCTION_CODE_NODE = FunctionNodesFactory.GetFunctionCodeNodeGen.inline(InlineSupport.InlineTarget.create(FunctionNodes.GetFunctionCodeNode.class, new InlineSupport.InlinableField[]{CallDispatchNodeGen.CALL_FUNCTION_CACHED_CODE_STATE_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(CallFunctionCachedCodeData.lookup(), "callFunctionCachedCode_getFunctionCodeNode__field1_", Object.class)}));
    /**
     * Shared GetCodeCallTargetNode, inlined the same way into each CallFunctionCachedCtData, using
     * 4 bits of that entry's state int plus one reference slot.
     */
    private static final CodeNodes.GetCodeCallTargetNode INLINED_GET_CT_NODE = CodeNodesFactory.GetCodeCallTargetNodeGen.inline(InlineSupport.InlineTarget.create(CodeNodes.GetCodeCallTargetNode.class, new InlineSupport.InlinableField[]{CallDispatchNodeGen.CALL_FUNCTION_CACHED_CT_STATE_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(CallFunctionCachedCtData.lookup(), "callFunctionCachedCt_getCt__field1_", Object.class)}));

    /**
     * Singleton returned by getUncached; it holds no node state, so one instance serves every
     * caller.
     */
    private static final CallDispatchNodeGen.Uncached UNCACHED = new CallDispatchNodeGen.Uncached();

    /**
     * Bit set of active specializations. Because it is compilation-final, compiled code folds the
     * checks below, so every change is made after transferToInterpreterAndInvalidate discards
     * stale machine code.
     */
    @CompilerDirectives.CompilationFinal private int state;

    /**
     * Generic invoker shared by the PFunction and PBuiltinFunction generic specializations; it is
     * created on first use and reused by both.
     */
    @Child private GenericInvokeNode invoke;
    /**
     * Heads of the per-specialization linked caches. New entries are prepended, so the newest
     * entry is checked first.
     */
    @Child @InlineSupport.UnsafeAccessedField private CallDispatchNodeGen.CallFunctionCachedData callFunctionCached_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallDispatchNodeGen.CallFunctionCachedCodeData callFunctionCachedCode_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallDispatchNodeGen.CallFunctionCachedCtData callFunctionCachedCt_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallDispatchNodeGen.CallBuiltinFunctionCachedData callBuiltinFunctionCached_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallDispatchNodeGen.CallBuiltinFunctionCachedCtData callBuiltinFunctionCachedCt_cache;

    private CallDispatchNodeGen() {
    }

    @Override
    @ExplodeLoop
    protected Object executeInternal(Frame frame, PBuiltinFunction callee, Object[] arguments) {
        // Reads state once so every check sees one snapshot; if none of bits 4-6 is set, control
        // goes straight to respecialization.
        int state_ = state;
        if ((state_ & 0b1110000) != 0 /* is-active callBuiltinFunctionCached(VirtualFrame, PBuiltinFunction, Object[], PBuiltinFunction, FunctionInvokeNode) || callBuiltinFunctionCachedCt(VirtualFrame, PBuiltinFunction, Object[], RootCallTarget, CallTargetInvokeNode) || callBuiltinFunctionUncached(Frame, PBuiltinFunction, Object[], GenericInvokeNode) */) {
            if ((state_ & 0b10000) != 0 /* is-active callBuiltinFunctionCached(VirtualFrame, PBuiltinFunction, Object[], PBuiltinFunction, FunctionInvokeNode) */) {
                // Checks that isSingleContext gives the same answer each time, since the
                // callee-identity cache is only filled in single-context mode.
                assert DSLSupport.assertIdempotence(isSingleContext());
                CallDispatchNodeGen.CallBuiltinFunctionCachedData s3_ = this.callBuiltinFunctionCached_cache;
                while (s3_ != null) {
                    // Identity comparison: a different builtin object misses here but may still
                    // hit the call-target cache below.
                    if ((callee == (s3_.cachedCallee))) {
                        return callBuiltinFunctionCached((VirtualFrame) frame, callee, arguments, s3_.cachedCallee, s3_.invoke);
                    }
                    s3_ = s3_.next;
                }
            }
            if ((state_ & 0b1000000) != 0 /* is-active callBuiltinFunctionCachedCt(VirtualFrame, PBuiltinFunction, Object[], RootCallTarget, CallTargetInvokeNode) */) {
                CallDispatchNodeGen.CallBuiltinFunctionCachedCtData s4_ = this.callBuiltinFunctionCachedCt_cache;
                while (s4_ != null) {
                    // Keys on the builtin's RootCallTarget, so distinct builtin objects that share
                    // one target reuse a single entry.
                    if ((callee.getCallTarget() == (s4_.ct))) {
                        return callBuiltinFunctionCachedCt((VirtualFrame) frame, callee, arguments, s4_.ct, s4_.invoke);
                    }
                    s4_ = s4_.next;
                }
            }
            if ((state_ & 0b100000) != 0 /* is-active callBuiltinFunctionUncached(Frame, PBuiltinFunction, Object[], GenericInvokeNode) */) {
                GenericInvokeNode invoke__ = this.invoke;
                // Bit 5 is set only after invoke has been stored in executeAndSpecialize; a null
                // here falls through to respecialization instead of being dereferenced.
                if (invoke__ != null) {
                    return callBuiltinFunctionUncached(frame, callee, arguments, invoke__);
                }
            }
        }
        // No active cache matched. Leave compiled code and invalidate it, since state may change,
        // then let executeAndSpecialize add an entry or widen the specialization.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frame, callee, arguments);
    }

    /**
     * Fast path for Python function callees, checked in this order: bit 0 (callee identity plus
     * code-stable assumption), bit 1 (callee plus current code), bit 2 (call target of the
     * callee's code), bit 3 (generic). The first matching entry performs the call.
     */
    @Override
    @ExplodeLoop
    protected Object executeInternal(Frame frame, PFunction callee, Object[] arguments) {
        int state_ = state;
        // Single snapshot of state; with none of bits 0-3 set, for example on the very first call,
        // control goes directly to specialization.
        if ((state_ & 0b1111) != 0 /* is-active callFunctionCached(VirtualFrame, PFunction, Object[], PFunction, FunctionInvokeNode) || callFunctionCachedCode(VirtualFrame, PFunction, Object[], Node, PFunction, GetFunctionCodeNode, PCode, FunctionInvokeNode) || callFunctionCachedCt(VirtualFrame, PFunction, Object[], Node, RootCallTarget, GetCodeCallTargetNode, CallTargetInvokeNode) || callFunctionUncached(Frame, PFunction, Object[], GenericInvokeNode) */) {
            if ((state_ & 0b1) != 0 /* is-active callFunctionCached(VirtualFrame, PFunction, Object[], PFunction, FunctionInvokeNode) */) {
                assert DSLSupport.assertIdempotence(isSingleContext());
                CallDispatchNodeGen.CallFunctionCachedData s0_ = this.callFunctionCached_cache;
                while (s0_ != null) {
                    {
                        // Each entry carries the callee's code-stable assumption as captured when
                        // the entry was added. While that assumption holds, a callee match alone
                        // is enough to reuse the cached invoke node.
                        Assumption assumption1__ = (s0_.assumption);
                        if (Assumption.isValidAssumption(assumption1__)) {
                            if ((callee == (s0_.cachedCallee))) {
                                return callFunctionCached((VirtualFrame) frame, callee, arguments, s0_.cachedCallee, s0_.invoke);
                            }
                        } else {
                            // An invalidated assumption drops this entry from the chain.
                            // Specialization then runs again and may add a new entry or move to a
                            // wider cache.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            removeCallFunctionCached(s0_);
                            return executeAndSpecialize(frame, callee, arguments);
                        }
                    }
                    s0_ = s0_.next;
                }
            }
            if ((state_ & 0b10) != 0 /* is-active callFunctionCachedCode(VirtualFrame, PFunction, Object[], Node, PFunction, GetFunctionCodeNode, PCode, FunctionInvokeNode) */) {
                assert DSLSupport.assertIdempotence(isSingleContext());
                CallDispatchNodeGen.CallFunctionCachedCodeData s1_ = this.callFunctionCachedCode_cache;
                while (s1_ != null) {
                    // Both the callee identity and the code object must match. The code is read
                    // through the inlined node with the entry as inlining target, so a function
                    // whose code object differs from the cached one misses here.
                    if ((callee == (s1_.cachedCallee)) && ((s1_.cachedCode) == (getCode(s1_, INLINED_GET_FUNCTION_CODE_NODE, callee)))) {
                        return callFunctionCachedCode((VirtualFrame) frame, callee, arguments, s1_, s1_.cachedCallee, INLINED_GET_FUNCTION_CODE_NODE, s1_.cachedCode, s1_.invoke);
                    }
                    s1_ = s1_.next;
                }
            }
            if ((state_ & 0b100) != 0 /* is-active callFunctionCachedCt(VirtualFrame, PFunction, Object[], Node, RootCallTarget, GetCodeCallTargetNode, CallTargetInvokeNode) */) {
                CallDispatchNodeGen.CallFunctionCachedCtData s2_ = this.callFunctionCachedCt_cache;
                while (s2_ != null) {
                    // Compares the call target derived from the callee's current code with the
                    // cached one, so different function objects running the same code share one
                    // entry.
                    if (((INLINED_GET_CT_NODE.execute(s2_, callee.getCode())) == (s2_.ct))) {
                        return callFunctionCachedCt((VirtualFrame) frame, callee, arguments, s2_, s2_.ct, INLINED_GET_CT_NODE, s2_.invoke);
                    }
                    s2_ = s2_.next;
                }
            }
            if ((state_ & 0b1000) != 0 /* is-active callFunctionUncached(Frame, PFunction, Object[], GenericInvokeNode) */) {
                GenericInvokeNode invoke__ = this.invoke;
                // As for builtins, bit 3 is set only after invoke is stored, so a null falls
                // through to respecialization.
                if (invoke__ != null) {
                    return callFunctionUncached(frame, callee, arguments, invoke__);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frame, callee, arguments);
    }

    /**
     * Slow path, run in the interpreter. It picks the first specialization whose guard accepts
     * callee, records it in state and performs the call. Narrower caches are tried first; a wider
     * one is used only when state excludes the narrower one, its chain is full, or its guard
     * fails. Installing a wider cache clears the ones it replaces. Example: a PFunction call in a
     * single context with state 0b1 and a full bit 0 chain installs a bit 1 entry and clears bit
     * 0, leaving state 0b10.
     */
    private Object executeAndSpecialize(Frame frame, PythonObject callee, Object[] arguments) {
        int state_ = state;
        int oldState = state_;
        try {
            if (callee instanceof PFunction) {
                PFunction callee1 = (PFunction) callee;
                // Callee-identity caching is tried only while bits 1-3 are all clear; once a wider
                // PFunction specialization is active, new callees go there instead.
                if ((state_ & 0b1110) == 0 /* only-active callFunctionCached(VirtualFrame, PFunction, Object[], PFunction, FunctionInvokeNode) */) {
                    // This step runs only when the node is in a single context; otherwise it is
                    // skipped and later steps are tried.
                    if (isSingleContext()) {
                        CallDispatchNodeGen.CallFunctionCachedData s0_;
                        // Retry loop: reread the head and search it. If the compareAndSet that
                        // publishes a new head fails because another thread changed the chain,
                        // start over with the fresh head.
                        while (true) {
                            int count0_ = 0;
                            s0_ = (CallDispatchNodeGen.CallFunctionCachedData) CallDispatchNodeGen.CALL_FUNCTION_CACHED_CACHE_UPDATER.getVolatile(this);
                            CallDispatchNodeGen.CallFunctionCachedData original = s0_;
                            // Entries whose assumption is invalid are skipped but still counted
                            // toward the depth limit; they are not removed here.
                            while (s0_ != null) {
                                {
                                    Assumption assumption1__ = (s0_.assumption);
                                    if (Assumption.isValidAssumption(assumption1__)) {
                                        if ((callee1 == (s0_.cachedCallee))) {
                                            break;
                                        }
                                    }
                                }
                                s0_ = s0_.next;
                                count0_++;
                            }
                            if (s0_ == null) {
                                {
                                    PFunction cachedCallee = (callee1);
                                    Assumption assumption1__ = (cachedCallee.getCodeStableAssumption());
                                    // A new entry needs a valid code-stable assumption and room in
                                    // the chain. Example: with a depth limit of 3 and two entries
                                    // present, count0_ is 2 and an entry is added. With three
                                    // entries, count0_ is 3, s0_ stays null and the code-keyed
                                    // cache is tried next.
                                    if (Assumption.isValidAssumption(assumption1__) && count0_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                        // The new node links to original as its next, so it
                                        // becomes the head and older entries stay reachable behind
                                        // it.
                                        s0_ = CallDispatchNodeGen.this.insert(new CallDispatchNodeGen.CallFunctionCachedData(original));
                                        s0_.cachedCallee = cachedCallee;
                                        s0_.invoke = (FunctionInvokeNode) s0_.insert((CallDispatchNode.createInvokeNode(cachedCallee)));
                                        Objects.requireNonNull(s0_.invoke, "Specialization 'callFunctionCached(VirtualFrame, PFunction, Object[], PFunction, FunctionInvokeNode)' cache 'invoke' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s0_.assumption = assumption1__;
                                        // Publishes only if the head is still the one that was
                                        // read; otherwise the prepared node is discarded and the
                                        // loop retries.
                                        if (!CallDispatchNodeGen.CALL_FUNCTION_CACHED_CACHE_UPDATER.compareAndSet(this, original, s0_)) {
                                            continue;
                                        }
                                        // State is updated only after the new head has been
                                        // published.
                                        state_ |= 0b1 /* add-active callFunctionCached(VirtualFrame, PFunction, Object[], PFunction, FunctionInvokeNode) */;
                                        state = state_;
                                    }
                                }
                            }
                            break;
                        }
                        // s0_ is null when the assumption was invalid or the depth limit was
                        // reached; control then falls through to the next specialization.
                        if (s0_ != null) {
                            return callFunctionCached((VirtualFrame) frame, callee1, arguments, s0_.cachedCallee, s0_.invoke);
                        }
                    }
                }
                // Will hold the cache entry that serves as inlining target for GetFunctionCodeNode
                // once an entry has been chosen.
                Node inliningTarget = null;
                // Allowed only while bits 2 and 3 are clear. Bit 0 may still be active; it is
                // retired when an entry is installed here.
                if ((state_ & 0b1100) == 0 /* only-active callFunctionCachedCode(VirtualFrame, PFunction, Object[], Node, PFunction, GetFunctionCodeNode, PCode, FunctionInvokeNode) */) {
                    if (isSingleContext()) {
                        CallDispatchNodeGen.CallFunctionCachedCodeData s1_;
                        while (true) {
                            int count1_ = 0;
                            s1_ = (CallDispatchNodeGen.CallFunctionCachedCodeData) CallDispatchNodeGen.CALL_FUNCTION_CACHED_CODE_CACHE_UPDATER.getVolatile(this);
                            CallDispatchNodeGen.CallFunctionCachedCodeData original = s1_;
                            while (s1_ != null) {
                                if ((callee1 == (s1_.cachedCallee))) {
                                    inliningTarget = s1_;
                                    // Same callee but different code moves on to later entries, so
                                    // a function whose code object differs gets a new entry keyed
                                    // on that code.
                                    if (((s1_.cachedCode) == (getCode(inliningTarget, INLINED_GET_FUNCTION_CODE_NODE, callee1)))) {
                                        break;
                                    }
                                }
                                s1_ = s1_.next;
                                count1_++;
                            }
                            if (s1_ == null) {
                                // The entry node is inserted before its guard runs, because it is
                                // the inlining target holding GetFunctionCodeNode's state for the
                                // reads below.
                                s1_ = CallDispatchNodeGen.this.insert(new CallDispatchNodeGen.CallFunctionCachedCodeData(original));
                                {
                                    inliningTarget = s1_;
                                    PCode cachedCode = (getCode(inliningTarget, INLINED_GET_FUNCTION_CODE_NODE, callee1));
                                    // The entry is dropped if the freshly read code differs from
                                    // the one just cached or the chain already holds the depth
                                    // limit of entries. s1_ is then null and the call-target cache
                                    // is tried.
                                    if ((getCode(inliningTarget, INLINED_GET_FUNCTION_CODE_NODE, callee1)) != cachedCode || count1_ >= (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                        s1_ = null;
                                    } else {
                                        s1_.cachedCallee = callee1;
                                        s1_.cachedCode = cachedCode;
                                        s1_.invoke = (FunctionInvokeNode) s1_.insert((CallDispatchNode.createInvokeNode(s1_.cachedCallee)));
                                        Objects.requireNonNull(s1_.invoke, "Specialization 'callFunctionCachedCode(VirtualFrame, PFunction, Object[], Node, PFunction, GetFunctionCodeNode, PCode, FunctionInvokeNode)' cache 'invoke' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        if (!CallDispatchNodeGen.CALL_FUNCTION_CACHED_CODE_CACHE_UPDATER.compareAndSet(this, original, s1_)) {
                                            continue;
                                        }
                                        // Installing a code-keyed entry retires the
                                        // callee-identity cache: its head is cleared and bit 0 is
                                        // removed from state, so later calls for those callees
                                        // fill this cache instead.
                                        this.callFunctionCached_cache = null;
                                        state_ &= 0xfffffffe;
                                        state_ |= 0b10 /* add-active callFunctionCachedCode(VirtualFrame, PFunction, Object[], Node, PFunction, GetFunctionCodeNode, PCode, FunctionInvokeNode) */;
                                        state = state_;
                                    }
                                }
                            }
                            break;
                        }
                        if (s1_ != null) {
                            return callFunctionCachedCode((VirtualFrame) frame, callee1, arguments, inliningTarget, s1_.cachedCallee, INLINED_GET_FUNCTION_CODE_NODE, s1_.cachedCode, s1_.invoke);
                        }
                    }
                }
                Node inliningTarget1 = null;
                // Tried while the generic PFunction path (bit 3) is clear. Unlike the two caches
                // above, it does not require a single context.
                if ((state_ & 0b1000) == 0 /* only-active callFunctionCachedCt(VirtualFrame, PFunction, Object[], Node, RootCallTarget, GetCodeCallTargetNode, CallTargetInvokeNode) */) {
                    CallDispatchNodeGen.CallFunctionCachedCtData s2_;
                    while (true) {
                        int count2_ = 0;
                        s2_ = (CallDispatchNodeGen.CallFunctionCachedCtData) CallDispatchNodeGen.CALL_FUNCTION_CACHED_CT_CACHE_UPDATER.getVolatile(this);
                        CallDispatchNodeGen.CallFunctionCachedCtData original = s2_;
                        while (s2_ != null) {
                            {
                                inliningTarget1 = s2_;
                                // Guard of the call-target cache: the call target for the callee's
                                // code, computed with this entry as inlining target, must be
                                // identical to the cached one.
                                if (((INLINED_GET_CT_NODE.execute(inliningTarget1, callee1.getCode())) == (s2_.ct))) {
                                    break;
                                }
                            }
                            s2_ = s2_.next;
                            count2_++;
                        }
                        if (s2_ == null) {
                            s2_ = this.insert(new CallDispatchNodeGen.CallFunctionCachedCtData(original));
                            {
                                inliningTarget1 = s2_;
                                // The call target to cache is obtained without the inlined node,
                                // and the inlined node on the new entry must then return the same
                                // target. A mismatch or a full chain leaves s2_ null and moves on
                                // to the generic path.
                                RootCallTarget ct = (CallDispatchNode.getCallTargetUncached(callee1));
                                if ((INLINED_GET_CT_NODE.execute(inliningTarget1, callee1.getCode())) != ct || count2_ >= (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                    s2_ = null;
                                } else {
                                    s2_.ct = ct;
                                    s2_.invoke = (CallTargetInvokeNode) s2_.insert((CallDispatchNode.createCtInvokeNode(callee1)));
                                    Objects.requireNonNull(s2_.invoke, "Specialization 'callFunctionCachedCt(VirtualFrame, PFunction, Object[], Node, RootCallTarget, GetCodeCallTargetNode, CallTargetInvokeNode)' cache 'invoke' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    if (!CallDispatchNodeGen.CALL_FUNCTION_CACHED_CT_CACHE_UPDATER.compareAndSet(this, original, s2_)) {
                                        continue;
                                    }
                                    // A call-target entry supersedes both narrower PFunction
                                    // caches, so their heads are cleared and bits 0 and 1 are
                                    // removed (mask 0xfffffffc).
                                    this.callFunctionCached_cache = null;
                                    this.callFunctionCachedCode_cache = null;
                                    state_ &= 0xfffffffc;
                                    state_ |= 0b100 /* add-active callFunctionCachedCt(VirtualFrame, PFunction, Object[], Node, RootCallTarget, GetCodeCallTargetNode, CallTargetInvokeNode) */;
                                    state = state_;
                                }
                            }
                        }
                        break;
                    }
                    if (s2_ != null) {
                        return callFunctionCachedCt((VirtualFrame) frame, callee1, arguments, inliningTarget1, s2_.ct, INLINED_GET_CT_NODE, s2_.invoke);
                    }
                }
            }
            // Builtin branch: tries the callee-identity cache in a single context, then the
            // call-target cache, then the generic path. Both cached steps are skipped once bit 5
            // is set.
            if (callee instanceof PBuiltinFunction) {
                PBuiltinFunction callee1 = (PBuiltinFunction) callee;
                if ((state_ & 0b100000) == 0 /* only-active callBuiltinFunctionCached(VirtualFrame, PBuiltinFunction, Object[], PBuiltinFunction, FunctionInvokeNode) */) {
                    if (isSingleContext()) {
                        CallDispatchNodeGen.CallBuiltinFunctionCachedData s3_;
                        while (true) {
                            int count3_ = 0;
                            s3_ = (CallDispatchNodeGen.CallBuiltinFunctionCachedData) CallDispatchNodeGen.CALL_BUILTIN_FUNCTION_CACHED_CACHE_UPDATER.getVolatile(this);
                            CallDispatchNodeGen.CallBuiltinFunctionCachedData original = s3_;
                            while (s3_ != null) {
                                if ((callee1 == (s3_.cachedCallee))) {
                                    break;
                                }
                                s3_ = s3_.next;
                                count3_++;
                            }
                            if (s3_ == null) {
                                // Depth check for builtin entries. With a limit of 2 and entries
                                // for two other builtins, count3_ reaches 2 and this callee goes
                                // on to the call-target cache.
                                if (count3_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                    s3_ = CallDispatchNodeGen.this.insert(new CallDispatchNodeGen.CallBuiltinFunctionCachedData(original));
                                    s3_.cachedCallee = callee1;
                                    s3_.invoke = (FunctionInvokeNode) s3_.insert((CallDispatchNode.createInvokeNode(s3_.cachedCallee)));
                                    Objects.requireNonNull(s3_.invoke, "Specialization 'callBuiltinFunctionCached(VirtualFrame, PBuiltinFunction, Object[], PBuiltinFunction, FunctionInvokeNode)' cache 'invoke' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    if (!CallDispatchNodeGen.CALL_BUILTIN_FUNCTION_CACHED_CACHE_UPDATER.compareAndSet(this, original, s3_)) {
                                        continue;
                                    }
                                    state_ |= 0b10000 /* add-active callBuiltinFunctionCached(VirtualFrame, PBuiltinFunction, Object[], PBuiltinFunction, FunctionInvokeNode) */;
                                    state = state_;
                                } else {
                                    s3_ = null;
                                }
                            }
                            break;
                        }
                        if (s3_ != null) {
                            return callBuiltinFunctionCached((VirtualFrame) frame, callee1, arguments, s3_.cachedCallee, s3_.invoke);
                        }
                    }
                }
                // Unlike the PFunction path, adding a call-target entry for a builtin does not
                // clear the callee-identity cache, so bits 4 and 6 can be active together.
                if ((state_ & 0b100000) == 0 /* only-active callBuiltinFunctionCachedCt(VirtualFrame, PBuiltinFunction, Object[], RootCallTarget, CallTargetInvokeNode) */) {
                    CallDispatchNodeGen.CallBuiltinFunctionCachedCtData s4_;
                    while (true) {
                        int count4_ = 0;
                        s4_ = (CallDispatchNodeGen.CallBuiltinFunctionCachedCtData) CallDispatchNodeGen.CALL_BUILTIN_FUNCTION_CACHED_CT_CACHE_UPDATER.getVolatile(this);
                        CallDispatchNodeGen.CallBuiltinFunctionCachedCtData original = s4_;
                        while (s4_ != null) {
                            if ((callee1.getCallTarget() == (s4_.ct))) {
                                break;
                            }
                            s4_ = s4_.next;
                            count4_++;
                        }
                        if (s4_ == null) {
                            {
                                // ct is read from the callee and compared with a second read of
                                // the same call; the entry is refused if they differ or the chain
                                // is full.
                                RootCallTarget ct = (callee1.getCallTarget());
                                if (callee1.getCallTarget() != ct || count4_ >= (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                    s4_ = null;
                                } else {
                                    s4_ = CallDispatchNodeGen.this.insert(new CallDispatchNodeGen.CallBuiltinFunctionCachedCtData(original));
                                    s4_.ct = ct;
                                    s4_.invoke = (CallTargetInvokeNode) s4_.insert((CallDispatchNode.createCtInvokeNode(callee1)));
                                    Objects.requireNonNull(s4_.invoke, "Specialization 'callBuiltinFunctionCachedCt(VirtualFrame, PBuiltinFunction, Object[], RootCallTarget, CallTargetInvokeNode)' cache 'invoke' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    if (!CallDispatchNodeGen.CALL_BUILTIN_FUNCTION_CACHED_CT_CACHE_UPDATER.compareAndSet(this, original, s4_)) {
                                        continue;
                                    }
                                    state_ |= 0b1000000 /* add-active callBuiltinFunctionCachedCt(VirtualFrame, PBuiltinFunction, Object[], RootCallTarget, CallTargetInvokeNode) */;
                                    state = state_;
                                }
                            }
                        }
                        break;
                    }
                    if (s4_ != null) {
                        return callBuiltinFunctionCachedCt((VirtualFrame) frame, callee1, arguments, s4_.ct, s4_.invoke);
                    }
                }
            }
            // Generic PFunction path, reached when every cached PFunction step above was excluded
            // or refused; it always returns.
            if (callee instanceof PFunction) {
                PFunction callee1 = (PFunction) callee;
                {
                    GenericInvokeNode invoke__shared;
                    // Creates the invoker shared with the builtin generic path on first use, and
                    // reuses it when it is already present.
                    while (true) {
                        GenericInvokeNode invoke__ = (GenericInvokeNode) this.invoke;
                        if (invoke__ != null) {
                            invoke__shared = invoke__;
                            break;
                        }
                        invoke__ = this.insert((GenericInvokeNode.create()));
                        if (invoke__ == null) {
                            throw new IllegalStateException("Specialization 'callFunctionUncached(Frame, PFunction, Object[], GenericInvokeNode)' contains a shared cache with name 'invoke' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // The fence makes the fully built invoke node visible before the field
                        // store that publishes it, so a thread reading invoke never sees it half
                        // initialized.
                        VarHandle.storeStoreFence();
                        this.invoke = invoke__;
                        invoke__shared = invoke__;
                        break;
                    }
                    // Switching to generic drops all three PFunction caches and clears bits 0-2
                    // (mask 0xfffffff8), leaving bit 3 as the only PFunction bit.
                    this.callFunctionCached_cache = null;
                    this.callFunctionCachedCode_cache = null;
                    this.callFunctionCachedCt_cache = null;
                    state_ &= 0xfffffff8;
                    state_ |= 0b1000 /* add-active callFunctionUncached(Frame, PFunction, Object[], GenericInvokeNode) */;
                    state = state_;
                    return callFunctionUncached(frame, callee1, arguments, invoke__shared);
                }
            }
            // Generic builtin path, entered when the cached builtin steps were skipped or refused;
            // it always returns.
            if (callee instanceof PBuiltinFunction) {
                PBuiltinFunction callee1 = (PBuiltinFunction) callee;
                {
                    GenericInvokeNode invoke__shared;
                    while (true) {
                        GenericInvokeNode invoke__ = (GenericInvokeNode) this.invoke;
                        if (invoke__ != null) {
                            invoke__shared = invoke__;
                            break;
                        }
                        invoke__ = this.insert((GenericInvokeNode.create()));
                        if (invoke__ == null) {
                            throw new IllegalStateException("Specialization 'callBuiltinFunctionUncached(Frame, PBuiltinFunction, Object[], GenericInvokeNode)' contains a shared cache with name 'invoke' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.invoke = invoke__;
                        invoke__shared = invoke__;
                        break;
                    }
                    // Mask 0xffffffaf clears bits 4 and 6 along with their caches, leaving bit 5
                    // as the only builtin bit; PFunction bits are left untouched.
                    this.callBuiltinFunctionCached_cache = null;
                    this.callBuiltinFunctionCachedCt_cache = null;
                    state_ &= 0xffffffaf;
                    state_ |= 0b100000 /* add-active callBuiltinFunctionUncached(Frame, PBuiltinFunction, Object[], GenericInvokeNode) */;
                    state = state_;
                    return callBuiltinFunctionUncached(frame, callee1, arguments, invoke__shared);
                }
            }
            // Reached only for a callee that is neither a PFunction nor a PBuiltinFunction, since
            // each of those branches returns from its generic path.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, callee, arguments);
        } finally {
            // A specialization step on a node that already had state may report polymorphism; the
            // first step, from state 0, never does.
            if (oldState != 0) {
                checkForPolymorphicSpecialize(oldState);
            }
        }
    }

    /**
     * Reports only the first move into a generic path: bits 3 and 5 (mask 0b101000) must both be
     * clear before, and at least one set after. Example: oldState 0b1 with new state 0b1000
     * triggers the report; oldState 0b1000 with state 0b101000 does not.
     */
    private void checkForPolymorphicSpecialize(int oldState) {
        if ((oldState & 0b101000) == 0 && (state & 0b101000) != 0) {
            reportPolymorphicSpecialize();
        }
    }

    /**
     * Derives the node cost from state and from the cache chain lengths.
     */
    @Override
    public NodeCost getCost() {
        int state_ = state;
        if (state_ == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // state & (state - 1) is zero only when exactly one bit is set, for example 0b100 &
            // 0b011 = 0. With two specializations active, the node is reported polymorphic
            // whatever the cache sizes.
            if ((state_ & (state_ - 1)) == 0 /* is-single callFunctionCached(VirtualFrame, PFunction, Object[], PFunction, FunctionInvokeNode) || callFunctionCachedCode(VirtualFrame, PFunction, Object[], Node, PFunction, GetFunctionCodeNode, PCode, FunctionInvokeNode) || callFunctionCachedCt(VirtualFrame, PFunction, Object[], Node, RootCallTarget, GetCodeCallTargetNode, CallTargetInvokeNode) || callBuiltinFunctionCached(VirtualFrame, PBuiltinFunction, Object[], PBuiltinFunction, FunctionInvokeNode) || callBuiltinFunctionCachedCt(VirtualFrame, PBuiltinFunction, Object[], RootCallTarget, CallTargetInvokeNode) */) {
                CallDispatchNodeGen.CallFunctionCachedData callFunctionCached__ = this.callFunctionCached_cache;
                CallDispatchNodeGen.CallFunctionCachedCodeData callFunctionCachedCode__ = this.callFunctionCachedCode_cache;
                CallDispatchNodeGen.CallFunctionCachedCtData callFunctionCachedCt__ = this.callFunctionCachedCt_cache;
                CallDispatchNodeGen.CallBuiltinFunctionCachedData callBuiltinFunctionCached__ = this.callBuiltinFunctionCached_cache;
                CallDispatchNodeGen.CallBuiltinFunctionCachedCtData callBuiltinFunctionCachedCt__ = this.callBuiltinFunctionCachedCt_cache;
                // With a single active specialization, the node is monomorphic only if no cache
                // chain has a second entry; a null head also passes.
                if ((callFunctionCached__ == null || callFunctionCached__.next == null) && (callFunctionCachedCode__ == null || callFunctionCachedCode__.next == null) && (callFunctionCachedCt__ == null || callFunctionCachedCt__.next == null) && (callBuiltinFunctionCached__ == null || callBuiltinFunctionCached__.next == null) && (callBuiltinFunctionCachedCt__ == null || callBuiltinFunctionCachedCt__.next == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Removes one entry from the callee-identity chain and publishes the new chain with
     * compareAndSet, retrying if the head changed. Removing the head just advances to its next;
     * removing a later entry rebuilds the nodes in front of it through remove. If the entry is no
     * longer in the chain, curr ends null and nothing is written.
     */
    void removeCallFunctionCached(CallDispatchNodeGen.CallFunctionCachedData s0__) {
        CallDispatchNodeGen.CallFunctionCachedData curr;
        CallDispatchNodeGen.CallFunctionCachedData originalCurr;
        CallDispatchNodeGen.CallFunctionCachedData update;
        do {
            curr = this.callFunctionCached_cache;
            originalCurr = curr;
            update = null;
            while (curr != null) {
                if (curr != s0__) {
                    curr = curr.next;
                    continue;
                }
                if (curr == originalCurr) {
                    update = curr.next;
                } else {
                    // Copies the prefix from the head up to the removed entry; nodes after it stay
                    // shared with the old chain.
                    update = originalCurr.remove(this, s0__);
                }
                break;
            }
        } while (curr != null && !CALL_FUNCTION_CACHED_CACHE_UPDATER.compareAndSet(this, originalCurr, update));
    }

    /**
     * Creates a fresh node with state 0, which specializes on its first call.
     */
    @NeverDefault
    public static CallDispatchNode create() {
        return new CallDispatchNodeGen();
    }

    /**
     * Shared instance for dispatch without node state.
     */
    @NeverDefault
    public static CallDispatchNode getUncached() {
        return UNCACHED;
    }

    /**
     * Entry of the PFunction callee-identity cache: the callee, its invoker and the code-stable
     * assumption captured with it.
     */
    @GeneratedBy(CallDispatchNode.class)
    @DenyReplace
    private static final class CallFunctionCachedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallDispatchNodeGen.CallFunctionCachedData next;
        @CompilerDirectives.CompilationFinal PFunction cachedCallee;
        @Child FunctionInvokeNode invoke;
        /**
         * The callee's code-stable assumption at caching time; once it is invalid, the fast path
         * removes this entry.
         */
        @CompilerDirectives.CompilationFinal Assumption assumption;

        CallFunctionCachedData(CallDispatchNodeGen.CallFunctionCachedData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Returns a copy of this node whose chain omits toRemove_, recursively copying each node
         * up to the one before it and keeping later nodes as they are. The invoke child and the
         * assumption move to the copy. If toRemove_ is absent, the whole chain is copied.
         */
        CallDispatchNodeGen.CallFunctionCachedData remove(Node parent_, CallDispatchNodeGen.CallFunctionCachedData toRemove_) {
            CallDispatchNodeGen.CallFunctionCachedData newNext = this.next;
            if (newNext != null) {
                if (toRemove_ == newNext) {
                    newNext = newNext.next;
                } else {
                    newNext = newNext.remove(this, toRemove_);
                }
            }
            // The copy is adopted under parent_, and invoke is reinserted under the copy, so every
            // copied node has a parent in the tree.
            CallDispatchNodeGen.CallFunctionCachedData copy = parent_.insert(new CallDispatchNodeGen.CallFunctionCachedData(newNext));
            copy.cachedCallee = this.cachedCallee;
            copy.invoke = copy.insert((this.invoke));
            copy.assumption = this.assumption;
            return copy;
        }

    }
    /**
     * Entry of the callee-plus-code cache; it also hosts the inlined GetFunctionCodeNode's state
     * and reference fields.
     */
    @GeneratedBy(CallDispatchNode.class)
    @DenyReplace
    private static final class CallFunctionCachedCodeData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallDispatchNodeGen.CallFunctionCachedCodeData next;
        /**
         * Low bits hold the inlined GetFunctionCodeNode state; it is accessed through the state
         * updater, not directly.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callFunctionCachedCode_state_0_;
        @CompilerDirectives.CompilationFinal PFunction cachedCallee;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object callFunctionCachedCode_getFunctionCodeNode__field1_;
        /**
         * Code object the callee had when cached; the guard compares it by identity with the code
         * read for the callee on each call.
         */
        @CompilerDirectives.CompilationFinal PCode cachedCode;
        @Child FunctionInvokeNode invoke;

        CallFunctionCachedCodeData(CallDispatchNodeGen.CallFunctionCachedCodeData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the field handles in the outer class access to this class's private fields.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }
    /**
     * Entry of the PFunction call-target cache: the target, the invoker built for it and the
     * inlined GetCodeCallTargetNode's fields.
     */
    @GeneratedBy(CallDispatchNode.class)
    @DenyReplace
    private static final class CallFunctionCachedCtData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallDispatchNodeGen.CallFunctionCachedCtData next;
        /**
         * Four low bits belong to the inlined GetCodeCallTargetNode, as set up by
         * INLINED_GET_CT_NODE.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callFunctionCachedCt_state_0_;
        @CompilerDirectives.CompilationFinal RootCallTarget ct;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object callFunctionCachedCt_getCt__field1_;
        @Child CallTargetInvokeNode invoke;

        CallFunctionCachedCtData(CallDispatchNodeGen.CallFunctionCachedCtData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }
    /**
     * Entry of the builtin callee-identity cache; keyed only on the object, with no assumption.
     */
    @GeneratedBy(CallDispatchNode.class)
    @DenyReplace
    private static final class CallBuiltinFunctionCachedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallDispatchNodeGen.CallBuiltinFunctionCachedData next;
        @CompilerDirectives.CompilationFinal PBuiltinFunction cachedCallee;
        @Child FunctionInvokeNode invoke;

        CallBuiltinFunctionCachedData(CallDispatchNodeGen.CallBuiltinFunctionCachedData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    /**
     * Entry of the builtin call-target cache, keyed on the builtin's RootCallTarget.
     */
    @GeneratedBy(CallDispatchNode.class)
    @DenyReplace
    private static final class CallBuiltinFunctionCachedCtData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallDispatchNodeGen.CallBuiltinFunctionCachedCtData next;
        @CompilerDirectives.CompilationFinal RootCallTarget ct;
        @Child CallTargetInvokeNode invoke;

        CallBuiltinFunctionCachedCtData(CallDispatchNodeGen.CallBuiltinFunctionCachedCtData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    /**
     * Dispatcher without node state that always takes the generic paths, using the uncached
     * GenericInvokeNode. It is never adopted into a tree, so one instance serves all callers.
     */
    @GeneratedBy(CallDispatchNode.class)
    @DenyReplace
    private static final class Uncached extends CallDispatchNode {

        @Override
        protected Object executeInternal(Frame frame,
                        PBuiltinFunction callee,
                        Object[] arguments) {
            // Sends any compiled caller back to the interpreter before dispatching.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return callBuiltinFunctionUncached(frame, callee, arguments, GenericInvokeNode.getUncached());
        }

        @Override
        protected Object executeInternal(Frame frame,
                        PFunction callee,
                        Object[] arguments) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return callFunctionUncached(frame, callee, arguments, GenericInvokeNode.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Returning false keeps the singleton from being adopted under any parent node.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
}
