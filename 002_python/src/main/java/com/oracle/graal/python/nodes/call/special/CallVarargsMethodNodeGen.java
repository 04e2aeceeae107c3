/*
 * Calls a callee with a positional argument array and a keyword array, choosing among several
 * cached paths whose activation is recorded as bits in state_0_. execute tests those bits and the
 * matching caches, and on any miss falls to executeAndSpecialize, which adds a cache entry or
 * enables a path, updates state_0_, and performs the call. Builtin functions and builtin methods
 * get per-callee linked-list caches, either by object identity (single context) or by call target.
 * Calls with one to four positional arguments and no keywords use fixed-arity call nodes, and
 * everything else ends in the generic call path. Enabling the generic path drops every other cache
 * for good, and a shared uncached instance always takes the generic path.
 */
package com.oracle.graal.python.nodes.call.special;

import static com.oracle.truffle.api.dsl.DSLSupport.assertIdempotence;

import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.method.PBuiltinMethod;
import com.oracle.graal.python.nodes.builtins.FunctionNodes;
import com.oracle.graal.python.nodes.builtins.FunctionNodesFactory;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.builtins.PythonVarargsBuiltinNode;
import com.oracle.graal.python.nodes.function.builtins.PythonVarargsBuiltinNode.VarargsBuiltinDirectInvocationNotSupported;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Node class that executes a varargs call, with fields for each cached path plus one int of state
 * bits; all state changes happen in executeAndSpecialize, and execute only reads them.
 */
@GeneratedBy(CallVarargsMethodNode.class)
public final class CallVarargsMethodNodeGen extends CallVarargsMethodNode {

    /**
     * Gives field-style access to the private call_state_0_ int inside CallData, so the inlined
     * condition profile can keep its bits in that node rather than in this one.
     */
    private static final InlineSupport.StateField CALL__CALL_VARARGS_METHOD_NODE_CALL_STATE_0_UPDATER = InlineSupport.StateField.create(CallData.lookup_(), "call_state_0_");
    /**
     * Atomic accessor for the head of the identity-keyed builtin-function cache list;
     * executeAndSpecialize uses getVolatile and compareAndSet on it so concurrent specialization
     * cannot lose a newly added entry.
     */
    static final InlineSupport.ReferenceField<CallVarargsDirectData> CALL_VARARGS_DIRECT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callVarargsDirect_cache", CallVarargsDirectData.class);
    /**
     * Atomic accessor for the head of the call-target-keyed builtin-function cache list, used the
     * same way as the identity-keyed one.
     */
    static final InlineSupport.ReferenceField<CallVarargsData> CALL_VARARGS_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callVarargs_cache", CallVarargsData.class);
    /**
     * Atomic accessor for the weakly held, identity-keyed builtin-method cache list whose entries
     * take a self argument.
     */
    static final InlineSupport.ReferenceField<CallSelfMethodSingleContextData> CALL_SELF_METHOD_SINGLE_CONTEXT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callSelfMethodSingleContext_cache", CallSelfMethodSingleContextData.class);
    /**
     * Atomic accessor for the call-target-keyed builtin-method cache list whose entries take a
     * self argument.
     */
    static final InlineSupport.ReferenceField<CallSelfMethodData> CALL_SELF_METHOD_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callSelfMethod_cache", CallSelfMethodData.class);
    /**
     * Atomic accessor for the identity-keyed builtin-method cache list whose entries do not take a
     * self argument.
     */
    static final InlineSupport.ReferenceField<CallSelfMethodSingleContextNoSelfData> CALL_SELF_METHOD_SINGLE_CONTEXT_NO_SELF_CACHE_UPDATER = InlineSupport.ReferenceField.create(
                    MethodHandles.lookup(), "callSelfMethodSingleContextNoSelf_cache", CallSelfMethodSingleContextNoSelfData.class);
    /**
     * Atomic accessor for the call-target-keyed builtin-method cache list whose entries do not
     * take a self argument.
     */
    static final InlineSupport.ReferenceField<CallSelfMethodNoSelfData> CALL_SELF_METHOD_NO_SELF_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callSelfMethodNoSelf_cache",
                    CallSelfMethodNoSelfData.class);
    /**
     * Condition profile passed to the generic call path; it stores its two bits in bits 0 and 1 of
     * CallData.call_state_0_, so it only works with a CallData node given as the inlining target.
     */
    private static final InlinedConditionProfile INLINED_CALL_IS_BOUND_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    CALL__CALL_VARARGS_METHOD_NODE_CALL_STATE_0_UPDATER.subUpdater(0, 2)));

    /**
     * Single shared instance returned by getUncached; it cannot be adopted into a tree and always
     * uses the generic call.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Backs the two overrides below for the parent type; nothing else in this class reads or
     * writes it.
     */
    private boolean maxSizeExceeded;
    /**
     * Bit set of cached paths. Active bits: 0x1 identity function, 0x8 call-target function, 0x20
     * weak identity method with self, 0x80 call-target method with self, 0x200 identity method
     * without self, 0x800 call-target method without self, 0x2000/0x4000/0x8000/0x10000 one to
     * four arguments, 0x4 generic. Bits 0x2, 0x10, 0x40, 0x100, 0x400 and 0x1000 permanently
     * exclude the path whose active bit is one below them.
     */
    @CompilationFinal private int state_0_;
    /**
     * Call-target lookup node shared by both call-target-keyed method caches; it is created once
     * on first need and kept even when the generic path later clears the other caches.
     */
    @Child private FunctionNodes.GetCallTargetNode getCt;
    /**
     * Head of a list of entries keyed by PBuiltinFunction identity; new entries are prepended, so
     * the newest is checked first.
     */
    @Child @UnsafeAccessedField private CallVarargsDirectData callVarargsDirect_cache;
    @Child @UnsafeAccessedField private CallVarargsData callVarargs_cache;
    @Child @UnsafeAccessedField private CallSelfMethodSingleContextData callSelfMethodSingleContext_cache;
    @Child @UnsafeAccessedField private CallSelfMethodData callSelfMethod_cache;
    @Child @UnsafeAccessedField private CallSelfMethodSingleContextNoSelfData callSelfMethodSingleContextNoSelf_cache;
    @Child @UnsafeAccessedField private CallSelfMethodNoSelfData callSelfMethodNoSelf_cache;
    /**
     * Set once the one-argument path is enabled; execute treats a null here as a miss even if the
     * state bit is set.
     */
    @Child private CallUnaryMethodNode callUnary_callUnaryMethodNode_;
    @Child private CallBinaryMethodNode callBinary_callBinaryMethodNode_;
    @Child private CallTernaryMethodNode callTernary_callTernaryMethodNode_;
    @Child private CallQuaternaryMethodNode callQuaternary_callQuaternaryMethodNode_;
    /**
     * Holder of the generic-path CallNode and the profile bits; once set, every call through
     * execute that reaches the generic check uses it.
     */
    @Child private CallData call_cache;

    /**
     * Instances come only from create, so every node starts with state 0 and all caches null.
     */
    private CallVarargsMethodNodeGen() {
    }

    /**
     * Returns the flag stored for the parent type; the uncached variant throws instead.
     */
    @Override
    protected boolean isMaxSizeExceeded() {
        return maxSizeExceeded;
    }

    /**
     * Stores the flag for the parent type; no locking or memory ordering is applied.
     */
    @Override
    protected void setMaxSizeExceeded(boolean value) {
        this.maxSizeExceeded = value;
    }

    /**
     * Fast path: each branch first tests its state bit, then a type check, then walks its cache
     * list; the loops are unrolled for compilation, which is why the list lengths are bounded by
     * the inline cache depth.
     */
    @Override
    @ExplodeLoop
    public Object execute(Frame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
        // Read once into a local so every check in this call sees one consistent snapshot, even if
        // another thread respecializes meanwhile.
        int state_0 = state_0_;
        // 0x1eaad is the union of every active bit; with state 0 the node has never run and goes
        // straight to specialization.
        if ((state_0 & 0x1eaad) != 0) {
            // 0x9 covers the two PBuiltinFunction paths, the identity cache (0x1) and the
            // call-target cache (0x8).
            if ((state_0 & 0x00000009) != 0) {
                if (arg0Value instanceof PBuiltinFunction) {
                    PBuiltinFunction arg0Value_ = (PBuiltinFunction) arg0Value;
                    // The identity cache is only populated while isSingleContext() holds, and the
                    // assertion checks that this stays true.
                    if ((state_0 & 0x00000001) != 0) {
                        assert assertIdempotence(isSingleContext());
                        {
                            CallVarargsDirectData s0_ = callVarargsDirect_cache;
                            while (s0_ != null) {
                                // Reference comparison: only the exact function object that
                                // created the entry matches.
                                if (arg0Value_ == s0_.cachedFunc_) {
                                    assert assertIdempotence(s0_.builtinNode_ != null);
                                    try {
                                        return callVarargsDirect((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, s0_.cachedFunc_, s0_.builtinNode_);
                                    } catch (VarargsBuiltinDirectInvocationNotSupported ex) {
                                        // The builtin refused direct invocation, so compiled code
                                        // built on this path is invalidated before the state
                                        // changes.
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        state_0 = state_0_;
                                        // Clears active bit 0x1 and sets exclusion bit 0x2; for
                                        // example a state of 0x9 becomes 0xa, leaving the
                                        // call-target path active while this one can never be
                                        // chosen again.
                                        state_0 = state_0 & 0xfffffffe;
                                        state_0 = state_0 | 0x00000002;
                                        state_0_ = state_0;
                                        this.callVarargsDirect_cache = null;
                                        // Retries with the path excluded, so respecialization
                                        // moves on to the call-target cache or later paths for
                                        // this same call.
                                        return executeAndSpecialize(frameValue, arg0Value_, arg1Value, arg2Value);
                                    }
                                }
                                s0_ = s0_.next_;
                            }
                        }
                    }
                    // Reached both when the identity path is inactive and when no identity entry
                    // matched the function.
                    if ((state_0 & 0x00000008) != 0) {
                        {
                            CallVarargsData s1_ = callVarargs_cache;
                            while (s1_ != null) {
                                // Matches any function sharing the cached call target, so distinct
                                // function objects over one builtin hit one entry.
                                if (arg0Value_.getCallTarget() == s1_.ct_) {
                                    assert assertIdempotence(s1_.builtinNode_ != null);
                                    try {
                                        return callVarargs((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, s1_.ct_, s1_.builtinNode_);
                                    } catch (VarargsBuiltinDirectInvocationNotSupported ex) {
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        state_0 = state_0_;
                                        // Clears active bit 0x8 and sets exclusion bit 0x10, then
                                        // discards the whole call-target list before
                                        // respecializing.
                                        state_0 = state_0 & 0xfffffff7;
                                        state_0 = state_0 | 0x00000010;
                                        state_0_ = state_0;
                                        this.callVarargs_cache = null;
                                        return executeAndSpecialize(frameValue, arg0Value_, arg1Value, arg2Value);
                                    }
                                }
                                s1_ = s1_.next_;
                            }
                        }
                    }
                }
            }
            // 0xaa0 covers the four PBuiltinMethod paths: 0x20, 0x80, 0x200 and 0x800.
            if ((state_0 & 0x00000aa0) != 0) {
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                    if ((state_0 & 0x00000020) != 0) {
                        assert assertIdempotence(isSingleContext());
                        {
                            CallSelfMethodSingleContextData s2_ = callSelfMethodSingleContext_cache;
                            while (s2_ != null) {
                                // The method is held weakly; once it is collected get() yields
                                // null and the entry can never match again, though it stays in the
                                // list.
                                PBuiltinMethod cachedFunc__ = ((PBuiltinMethod) (s2_.weakCachedFuncGen__.get()));
                                // Skips collected entries rather than stopping, so later entries
                                // in the list are still tried.
                                if (cachedFunc__ != null) {
                                    if (arg0Value_1 == cachedFunc__) {
                                        assert assertIdempotence(s2_.builtinNode_ != null);
                                        // Entries in this list are only created for methods that
                                        // take a self argument, which the assertion re-checks on
                                        // every hit.
                                        assert assertIdempotence(s2_.takesSelfArg_);
                                        try {
                                            return callSelfMethodSingleContext((VirtualFrame) frameValue, arg0Value_1, arg1Value, arg2Value, cachedFunc__, s2_.takesSelfArg_, s2_.builtinNode_);
                                        } catch (VarargsBuiltinDirectInvocationNotSupported ex) {
                                            CompilerDirectives.transferToInterpreterAndInvalidate();
                                            state_0 = state_0_;
                                            state_0 = state_0 & 0xffffffdf;
                                            state_0 = state_0 | 0x00000040;
                                            state_0_ = state_0;
                                            this.callSelfMethodSingleContext_cache = null;
                                            return executeAndSpecialize(frameValue, arg0Value_1, arg1Value, arg2Value);
                                        }
                                    }
                                }
                                s2_ = s2_.next_;
                            }
                        }
                    }
                    if ((state_0 & 0x00000080) != 0) {
                        {
                            CallSelfMethodData s3_ = callSelfMethod_cache;
                            while (s3_ != null) {
                                // Read inside the loop because the shared lookup node is assigned
                                // only when the first call-target method entry is built; a null
                                // means no entry can match.
                                FunctionNodes.GetCallTargetNode getCt_ = this.getCt;
                                if (getCt_ != null) {
                                    assert assertIdempotence(s3_.builtinNode_ != null);
                                    // Compares the method's current call target, computed through
                                    // the shared lookup node, with the target recorded in the
                                    // entry.
                                    if (getCallTarget(arg0Value_1, getCt_) == s3_.ct_) {
                                        assert assertIdempotence(s3_.takesSelfArg_);
                                        try {
                                            return callSelfMethod((VirtualFrame) frameValue, arg0Value_1, arg1Value, arg2Value, getCt_, s3_.ct_, s3_.takesSelfArg_, s3_.builtinNode_);
                                        } catch (VarargsBuiltinDirectInvocationNotSupported ex) {
                                            CompilerDirectives.transferToInterpreterAndInvalidate();
                                            state_0 = state_0_;
                                            state_0 = state_0 & 0xffffff7f;
                                            state_0 = state_0 | 0x00000100;
                                            state_0_ = state_0;
                                            this.callSelfMethod_cache = null;
                                            return executeAndSpecialize(frameValue, arg0Value_1, arg1Value, arg2Value);
                                        }
                                    }
                                }
                                s3_ = s3_.next_;
                            }
                        }
                    }
                    // Unlike the self-taking identity cache, this one holds the method strongly
                    // and assumes takesSelfArg is false for every entry.
                    if ((state_0 & 0x00000200) != 0) {
                        assert assertIdempotence(isSingleContext());
                        {
                            CallSelfMethodSingleContextNoSelfData s4_ = callSelfMethodSingleContextNoSelf_cache;
                            while (s4_ != null) {
                                // Reference comparison against the strongly held method; no
                                // collection check is needed.
                                if (arg0Value_1 == s4_.cachedFunc_) {
                                    assert assertIdempotence(s4_.builtinNode_ != null);
                                    assert assertIdempotence(!s4_.takesSelfArg_);
                                    try {
                                        return callSelfMethodSingleContextNoSelf((VirtualFrame) frameValue, arg0Value_1, arg1Value, arg2Value, s4_.cachedFunc_, s4_.takesSelfArg_, s4_.builtinNode_);
                                    } catch (VarargsBuiltinDirectInvocationNotSupported ex) {
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        state_0 = state_0_;
                                        state_0 = state_0 & 0xfffffdff;
                                        state_0 = state_0 | 0x00000400;
                                        state_0_ = state_0;
                                        this.callSelfMethodSingleContextNoSelf_cache = null;
                                        return executeAndSpecialize(frameValue, arg0Value_1, arg1Value, arg2Value);
                                    }
                                }
                                s4_ = s4_.next_;
                            }
                        }
                    }
                    // Call-target method path for methods without a self argument; it shares getCt
                    // with the self-taking call-target path.
                    if ((state_0 & 0x00000800) != 0) {
                        {
                            CallSelfMethodNoSelfData s5_ = callSelfMethodNoSelf_cache;
                            while (s5_ != null) {
                                // Same null guard as the self-taking call-target path, since the
                                // shared node may not exist yet when this bit is checked.
                                FunctionNodes.GetCallTargetNode getCt_1 = this.getCt;
                                if (getCt_1 != null) {
                                    assert assertIdempotence(s5_.builtinNode_ != null);
                                    if (getCallTarget(arg0Value_1, getCt_1) == s5_.ct_) {
                                        assert assertIdempotence(!s5_.takesSelfArg_);
                                        try {
                                            return callSelfMethodNoSelf((VirtualFrame) frameValue, arg0Value_1, arg1Value, arg2Value, getCt_1, s5_.ct_, s5_.takesSelfArg_, s5_.builtinNode_);
                                        } catch (VarargsBuiltinDirectInvocationNotSupported ex) {
                                            CompilerDirectives.transferToInterpreterAndInvalidate();
                                            state_0 = state_0_;
                                            state_0 = state_0 & 0xfffff7ff;
                                            state_0 = state_0 | 0x00001000;
                                            state_0_ = state_0;
                                            this.callSelfMethodNoSelf_cache = null;
                                            return executeAndSpecialize(frameValue, arg0Value_1, arg1Value, arg2Value);
                                        }
                                    }
                                }
                                s5_ = s5_.next_;
                            }
                        }
                    }
                }
            }
            // 0x1e004 covers the four fixed-arity paths and the generic path; these apply to any
            // callee type, including builtins that missed their caches above.
            if ((state_0 & 0x0001e004) != 0) {
                if ((state_0 & 0x00002000) != 0) {
                    CallUnaryMethodNode callUnaryMethodNode__ = this.callUnary_callUnaryMethodNode_;
                    // Enabling the one-argument path does not guarantee a match: a later call with
                    // two positional arguments or any keyword fails this test and falls through.
                    if (callUnaryMethodNode__ != null && arg1Value.length == 1 && arg2Value.length == 0) {
                        return callUnary((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, callUnaryMethodNode__);
                    }
                }
                // Two positional arguments and an empty keyword array select the binary path.
                if ((state_0 & 0x00004000) != 0) {
                    CallBinaryMethodNode callBinaryMethodNode__ = this.callBinary_callBinaryMethodNode_;
                    if (callBinaryMethodNode__ != null && arg1Value.length == 2 && arg2Value.length == 0) {
                        return callBinary((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, callBinaryMethodNode__);
                    }
                }
                // Three positional arguments and an empty keyword array select the ternary path.
                if ((state_0 & 0x00008000) != 0) {
                    CallTernaryMethodNode callTernaryMethodNode__ = this.callTernary_callTernaryMethodNode_;
                    if (callTernaryMethodNode__ != null && arg1Value.length == 3 && arg2Value.length == 0) {
                        return callTernary((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, callTernaryMethodNode__);
                    }
                }
                // Four positional arguments and an empty keyword array select the quaternary path.
                if ((state_0 & 0x00010000) != 0) {
                    CallQuaternaryMethodNode callQuaternaryMethodNode__ = this.callQuaternary_callQuaternaryMethodNode_;
                    if (callQuaternaryMethodNode__ != null && arg1Value.length == 4 && arg2Value.length == 0) {
                        return callQuaternary((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, callQuaternaryMethodNode__);
                    }
                }
                // Checked last so the fixed-arity paths keep precedence; once 0x4 is set, the
                // other active bits have been cleared and this is the only path left.
                if ((state_0 & 0x00000004) != 0) {
                    CallData s10_ = call_cache;
                    // The CallData node itself is passed as the inlining target because the
                    // profile stores its bits in that node's call_state_0_.
                    if (s10_ != null) {
                        Node inliningTarget__ = s10_;
                        return call((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, s10_.callNode_, INLINED_CALL_IS_BOUND_PROFILE_);
                    }
                }
            }
        }
        // No active path matched, so any compiled code that assumed the current state is discarded
        // before the state changes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
    }

    /**
     * Slow path: tries each path in the same order as execute, adding a cache entry or enabling a
     * path as it goes, and performs the call with whatever it selected. Reached from execute on a
     * miss and recursively after a path is excluded.
     */
    private Object executeAndSpecialize(Frame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
        int state_0 = this.state_0_;
        // Kept so the finally block can tell whether this call changed a node that was already
        // specialized.
        int oldState_0 = state_0;
        try {
            // Function paths are tried only for PBuiltinFunction callees; other callees skip
            // straight to the method or arity checks.
            if (arg0Value instanceof PBuiltinFunction) {
                PBuiltinFunction arg0Value_ = (PBuiltinFunction) arg0Value;
                // Once the generic path is active no new cached entries are ever added, so every
                // cached-path block here is skipped.
                if ((state_0 & 0x00000004) == 0) {
                    // Skips the identity cache if it was excluded after a direct-invocation
                    // failure.
                    if ((state_0 & 0x00000002) == 0) {
                        // Identity keys are only used in a single context, where a function object
                        // stays the same across calls.
                        if (isSingleContext()) {
                            while (true) {
                                int count0_ = 0;
                                // Volatile read of the list head, kept as the original value for
                                // the compareAndSet below.
                                CallVarargsDirectData s0_ = CALL_VARARGS_DIRECT_CACHE_UPDATER.getVolatile(this);
                                CallVarargsDirectData s0_original = s0_;
                                // Walks the list counting non-matching entries; a match stops the
                                // walk and reuses that entry without adding one.
                                while (s0_ != null) {
                                    if (arg0Value_ != s0_.cachedFunc_) {
                                        count0_++;
                                        s0_ = s0_.next_;
                                    } else {
                                        assert assertIdempotence(s0_.builtinNode_ != null);
                                        break;
                                    }
                                }
                                // No entry matched, so a new entry is built if the builtin
                                // supports varargs invocation and the list is not full.
                                if (s0_ == null) {
                                    // The builtin node is inserted as a child first, then moved
                                    // into the entry; a null result means this function cannot use
                                    // the direct varargs path.
                                    PythonVarargsBuiltinNode builtinNode__ = insert(getVarargs((VirtualFrame) frameValue, arg0Value_));
                                    // The count is the list length here; if the depth limit were 3
                                    // and three entries existed, count would be 3, no entry is
                                    // added, and the call falls through to the next path.
                                    if (builtinNode__ != null && count0_ < PythonOptions.getCallSiteInlineCacheMaxDepth()) {
                                        // The new entry points to the current head, so it is
                                        // prepended and the newest function is matched first.
                                        s0_ = this.insert(new CallVarargsDirectData(s0_original));
                                        s0_.cachedFunc_ = arg0Value_;
                                        s0_.builtinNode_ = s0_.insert((builtinNode__));
                                        // If another thread replaced the head since it was read,
                                        // the loop restarts from the new head so neither thread's
                                        // entry is lost.
                                        if (!CALL_VARARGS_DIRECT_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                            continue;
                                        }
                                        // The active bit is set only after the entry is published,
                                        // so execute never sees the bit without a reachable entry.
                                        state_0 |= 0x00000001;
                                        this.state_0_ = state_0;
                                    }
                                }
                                // Calls through either the matched entry or the one just added; a
                                // null entry means the list was full or the builtin gave no node.
                                if (s0_ != null) {
                                    try {
                                        return callVarargsDirect((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, s0_.cachedFunc_, s0_.builtinNode_);
                                    } catch (VarargsBuiltinDirectInvocationNotSupported ex) {
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        state_0 = state_0_;
                                        state_0 = state_0 & 0xfffffffe;
                                        state_0 = state_0 | 0x00000002;
                                        state_0_ = state_0;
                                        this.callVarargsDirect_cache = null;
                                        return executeAndSpecialize(frameValue, arg0Value_, arg1Value, arg2Value);
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // Call-target cache for functions, tried when the identity cache was skipped,
                    // excluded or full.
                    if ((state_0 & 0x00000010) == 0) {
                        while (true) {
                            int count1_ = 0;
                            CallVarargsData s1_ = CALL_VARARGS_CACHE_UPDATER.getVolatile(this);
                            CallVarargsData s1_original = s1_;
                            while (s1_ != null) {
                                // Entries are keyed by call target, so a function object not seen
                                // before but sharing a target reuses an existing entry.
                                if (arg0Value_.getCallTarget() != s1_.ct_) {
                                    count1_++;
                                    s1_ = s1_.next_;
                                } else {
                                    assert assertIdempotence(s1_.builtinNode_ != null);
                                    break;
                                }
                            }
                            if (s1_ == null) {
                                {
                                    // The call target is read once and bound so the entry and the
                                    // guard below use the same value.
                                    RootCallTarget ct__ = arg0Value_.getCallTarget();
                                    // Re-evaluates the guard with the bound value before any node
                                    // is created for the entry.
                                    if (arg0Value_.getCallTarget() == ct__) {
                                        PythonVarargsBuiltinNode builtinNode__1 = insert(getVarargs((VirtualFrame) frameValue, arg0Value_));
                                        // Depth limit works as in the identity cache; a full list
                                        // sends the call on to the method or arity paths.
                                        if (builtinNode__1 != null && count1_ < PythonOptions.getCallSiteInlineCacheMaxDepth()) {
                                            s1_ = this.insert(new CallVarargsData(s1_original));
                                            s1_.ct_ = ct__;
                                            s1_.builtinNode_ = s1_.insert((builtinNode__1));
                                            if (!CALL_VARARGS_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                                continue;
                                            }
                                            state_0 |= 0x00000008;
                                            this.state_0_ = state_0;
                                        }
                                    }
                                }
                            }
                            if (s1_ != null) {
                                try {
                                    return callVarargs((VirtualFrame) frameValue, arg0Value_, arg1Value, arg2Value, s1_.ct_, s1_.builtinNode_);
                                } catch (VarargsBuiltinDirectInvocationNotSupported ex) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    state_0 = state_0_;
                                    state_0 = state_0 & 0xfffffff7;
                                    state_0 = state_0 | 0x00000010;
                                    state_0_ = state_0;
                                    this.callVarargs_cache = null;
                                    return executeAndSpecialize(frameValue, arg0Value_, arg1Value, arg2Value);
                                }
                            }
                            break;
                        }
                    }
                }
            }
            // Builtin methods are tried in the order weak identity with self, call target with
            // self, identity without self, call target without self.
            if (arg0Value instanceof PBuiltinMethod) {
                PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                // Set during the weak-list walk or on creation so the call receives the live
                // referent rather than a fresh read of the weak reference.
                PBuiltinMethod cachedFunc__ = null;
                // Same generic-path guard as above; once 0x4 is set no method entries are created.
                if ((state_0 & 0x00000004) == 0) {
                    if ((state_0 & 0x00000040) == 0) {
                        if (isSingleContext()) {
                            while (true) {
                                int count2_ = 0;
                                CallSelfMethodSingleContextData s2_ = CALL_SELF_METHOD_SINGLE_CONTEXT_CACHE_UPDATER.getVolatile(this);
                                CallSelfMethodSingleContextData s2_original = s2_;
                                while (s2_ != null) {
                                    // Fetches the referent once per entry; a collected entry
                                    // yields null and is counted but never matched.
                                    cachedFunc__ = ((PBuiltinMethod) (s2_.weakCachedFuncGen__.get()));
                                    if (cachedFunc__ != null) {
                                        if (arg0Value_1 == cachedFunc__) {
                                            assert assertIdempotence(s2_.builtinNode_ != null);
                                            assert assertIdempotence(s2_.takesSelfArg_);
                                            break;
                                        }
                                    }
                                    // Collected or non-matching entries both count toward the
                                    // depth limit, so dead entries still occupy slots.
                                    count2_++;
                                    s2_ = s2_.next_;
                                }
                                // No live entry matched, so an entry for this method is
                                // considered.
                                if (s2_ == null) {
                                    {
                                        // The new entry holds the method only weakly so the cache
                                        // does not keep the method object alive.
                                        TruffleWeakReference<PBuiltinMethod> weakCachedFuncGen___ = new TruffleWeakReference<>(arg0Value_1);
                                        cachedFunc__ = ((PBuiltinMethod) (weakCachedFuncGen___.get()));
                                        if (cachedFunc__ != null) {
                                            if (arg0Value_1 == cachedFunc__) {
                                                // The varargs node is requested for the method's
                                                // underlying builtin function, not the method
                                                // object.
                                                PythonVarargsBuiltinNode builtinNode__2 = insert(getVarargs((VirtualFrame) frameValue, arg0Value_1.getBuiltinFunction()));
                                                if (builtinNode__2 != null) {
                                                    // The self-argument decision comes from
                                                    // AbstractCallMethodNode; this list only accepts
                                                    // methods where it is true, and others fall to the
                                                    // no-self lists.
                                                    boolean takesSelfArg__ = AbstractCallMethodNode.takesSelfArg(arg0Value_1);
                                                    // An entry is added only for a self-taking method
                                                    // while the list is below the depth limit.
                                                    if (takesSelfArg__ && count2_ < PythonOptions.getCallSiteInlineCacheMaxDepth()) {
                                                        s2_ = this.insert(new CallSelfMethodSingleContextData(s2_original));
                                                        s2_.weakCachedFuncGen__ = weakCachedFuncGen___;
                                                        s2_.takesSelfArg_ = takesSelfArg__;
                                                        s2_.builtinNode_ = s2_.insert((builtinNode__2));
                                                        // Retries from the new head if another thread
                                                        // changed the list meanwhile.
                                                        if (!CALL_SELF_METHOD_SINGLE_CONTEXT_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                                            continue;
                                                        }
                                                        state_0 |= 0x00000020;
                                                        this.state_0_ = state_0;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The weak-reference referent from the walk or from creation is
                                // passed as the cached method.
                                if (s2_ != null) {
                                    try {
                                        return callSelfMethodSingleContext((VirtualFrame) frameValue, arg0Value_1, arg1Value, arg2Value, cachedFunc__, s2_.takesSelfArg_, s2_.builtinNode_);
                                    } catch (VarargsBuiltinDirectInvocationNotSupported ex) {
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        state_0 = state_0_;
                                        state_0 = state_0 & 0xffffffdf;
                                        state_0 = state_0 | 0x00000040;
                                        state_0_ = state_0;
                                        this.callSelfMethodSingleContext_cache = null;
                                        return executeAndSpecialize(frameValue, arg0Value_1, arg1Value, arg2Value);
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // Call-target method cache for self-taking methods, tried even in a single
                    // context when the weak identity cache is full or excluded.
                    if ((state_0 & 0x00000100) == 0) {
                        loop: while (true) {
                            int count3_ = 0;
                            CallSelfMethodData s3_ = CALL_SELF_METHOD_CACHE_UPDATER.getVolatile(this);
                            CallSelfMethodData s3_original = s3_;
                            while (s3_ != null) {
                                {
                                    FunctionNodes.GetCallTargetNode getCt_ = this.getCt;
                                    // A missing lookup node or a different call target counts as a
                                    // miss and moves to the next entry.
                                    if (getCt_ == null || getCallTarget(arg0Value_1, getCt_) != s3_.ct_) {
                                        count3_++;
                                        s3_ = s3_.next_;
                                        continue;
                                    }
                                }
                                assert assertIdempotence(s3_.builtinNode_ != null);
                                assert assertIdempotence(s3_.takesSelfArg_);
                                break;
                            }
                            if (s3_ == null) {
                                {
                                    // A null builtin node means the method cannot take this path,
                                    // so no entry and no lookup node are created.
                                    PythonVarargsBuiltinNode builtinNode__3 = insert(getVarargs((VirtualFrame) frameValue, arg0Value_1.getBuiltinFunction()));
                                    if (builtinNode__3 != null) {
                                        FunctionNodes.GetCallTargetNode getCt_;
                                        getCt_ = this.getCt;
                                        // The shared lookup node is created here on first use, but
                                        // only stored in the field once an entry is committed.
                                        if (getCt_ == null) {
                                            getCt_ = (FunctionNodes.GetCallTargetNode) this.insert(FunctionNodesFactory.GetCallTargetNodeGen.create());
                                            // A null node would be indistinguishable from the
                                            // uninitialized field, so it is rejected with an
                                            // exception.
                                            if (getCt_ == null) {
                                                throw new IllegalStateException("Specialization 'callSelfMethod(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], GetCallTargetNode, RootCallTarget, boolean, PythonVarargsBuiltinNode)' contains a shared cache with name 'getCt' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        RootCallTarget ct__1 = getCallTarget(arg0Value_1, getCt_);
                                        if (getCallTarget(arg0Value_1, getCt_) == ct__1) {
                                            boolean takesSelfArg__1 = AbstractCallMethodNode.takesSelfArg(arg0Value_1);
                                            if (takesSelfArg__1 && count3_ < PythonOptions.getCallSiteInlineCacheMaxDepth()) {
                                                s3_ = this.insert(new CallSelfMethodData(s3_original));
                                                // Assigned only if still null, so both call-target
                                                // method paths keep using the first lookup node
                                                // created.
                                                if (this.getCt == null) {
                                                    this.getCt = getCt_;
                                                }
                                                s3_.ct_ = ct__1;
                                                s3_.takesSelfArg_ = takesSelfArg__1;
                                                s3_.builtinNode_ = s3_.insert((builtinNode__3));
                                                if (!CALL_SELF_METHOD_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                                    continue loop;
                                                }
                                                state_0 |= 0x00000080;
                                                this.state_0_ = state_0;
                                            }
                                        }
                                    }
                                }
                            }
                            if (s3_ != null) {
                                try {
                                    // Reads the field rather than the local because the field now
                                    // holds the node that was kept.
                                    return callSelfMethod((VirtualFrame) frameValue, arg0Value_1, arg1Value, arg2Value, this.getCt, s3_.ct_, s3_.takesSelfArg_, s3_.builtinNode_);
                                } catch (VarargsBuiltinDirectInvocationNotSupported ex) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    state_0 = state_0_;
                                    state_0 = state_0 & 0xffffff7f;
                                    state_0 = state_0 | 0x00000100;
                                    state_0_ = state_0;
                                    this.callSelfMethod_cache = null;
                                    return executeAndSpecialize(frameValue, arg0Value_1, arg1Value, arg2Value);
                                }
                            }
                            break;
                        }
                    }
                }
                // Same generic-path guard, repeated for the two no-self method paths.
                if ((state_0 & 0x00000004) == 0) {
                    if ((state_0 & 0x00000400) == 0) {
                        if (isSingleContext()) {
                            while (true) {
                                int count4_ = 0;
                                CallSelfMethodSingleContextNoSelfData s4_ = CALL_SELF_METHOD_SINGLE_CONTEXT_NO_SELF_CACHE_UPDATER.getVolatile(this);
                                CallSelfMethodSingleContextNoSelfData s4_original = s4_;
                                while (s4_ != null) {
                                    if (arg0Value_1 != s4_.cachedFunc_) {
                                        count4_++;
                                        s4_ = s4_.next_;
                                    } else {
                                        assert assertIdempotence(s4_.builtinNode_ != null);
                                        assert assertIdempotence(!s4_.takesSelfArg_);
                                        break;
                                    }
                                }
                                if (s4_ == null) {
                                    PythonVarargsBuiltinNode builtinNode__4 = insert(getVarargs((VirtualFrame) frameValue, arg0Value_1.getBuiltinFunction()));
                                    if (builtinNode__4 != null) {
                                        // Entries in the no-self lists require takesSelfArg to be
                                        // false, the opposite of the two lists above.
                                        boolean takesSelfArg__2 = AbstractCallMethodNode.takesSelfArg(arg0Value_1);
                                        // A self-taking method is never added here; it reaches
                                        // these lists only after the self lists were full or
                                        // excluded, and then falls through.
                                        if (!takesSelfArg__2 && count4_ < PythonOptions.getCallSiteInlineCacheMaxDepth()) {
                                            s4_ = this.insert(new CallSelfMethodSingleContextNoSelfData(s4_original));
                                            s4_.cachedFunc_ = arg0Value_1;
                                            s4_.takesSelfArg_ = takesSelfArg__2;
                                            s4_.builtinNode_ = s4_.insert((builtinNode__4));
                                            if (!CALL_SELF_METHOD_SINGLE_CONTEXT_NO_SELF_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                                continue;
                                            }
                                            state_0 |= 0x00000200;
                                            this.state_0_ = state_0;
                                        }
                                    }
                                }
                                if (s4_ != null) {
                                    try {
                                        return callSelfMethodSingleContextNoSelf((VirtualFrame) frameValue, arg0Value_1, arg1Value, arg2Value, s4_.cachedFunc_, s4_.takesSelfArg_, s4_.builtinNode_);
                                    } catch (VarargsBuiltinDirectInvocationNotSupported ex) {
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        state_0 = state_0_;
                                        state_0 = state_0 & 0xfffffdff;
                                        state_0 = state_0 | 0x00000400;
                                        state_0_ = state_0;
                                        this.callSelfMethodSingleContextNoSelf_cache = null;
                                        return executeAndSpecialize(frameValue, arg0Value_1, arg1Value, arg2Value);
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // Call-target method cache for methods without a self argument, sharing the
                    // getCt node with the self-taking call-target path.
                    if ((state_0 & 0x00001000) == 0) {
                        loop_1: while (true) {
                            int count5_ = 0;
                            CallSelfMethodNoSelfData s5_ = CALL_SELF_METHOD_NO_SELF_CACHE_UPDATER.getVolatile(this);
                            CallSelfMethodNoSelfData s5_original = s5_;
                            while (s5_ != null) {
                                {
                                    FunctionNodes.GetCallTargetNode getCt_1 = this.getCt;
                                    // Same miss rule as the self-taking call-target list: no
                                    // shared lookup node or a different call target.
                                    if (getCt_1 == null || getCallTarget(arg0Value_1, getCt_1) != s5_.ct_) {
                                        count5_++;
                                        s5_ = s5_.next_;
                                        continue;
                                    }
                                }
                                assert assertIdempotence(s5_.builtinNode_ != null);
                                assert assertIdempotence(!s5_.takesSelfArg_);
                                break;
                            }
                            if (s5_ == null) {
                                {
                                    PythonVarargsBuiltinNode builtinNode__5 = insert(getVarargs((VirtualFrame) frameValue, arg0Value_1.getBuiltinFunction()));
                                    if (builtinNode__5 != null) {
                                        FunctionNodes.GetCallTargetNode getCt_1;
                                        getCt_1 = this.getCt;
                                        // Reuses the shared lookup node if the self-taking
                                        // call-target path already created it.
                                        if (getCt_1 == null) {
                                            getCt_1 = (FunctionNodes.GetCallTargetNode) this.insert(FunctionNodesFactory.GetCallTargetNodeGen.create());
                                            if (getCt_1 == null) {
                                                throw new IllegalStateException("Specialization 'callSelfMethodNoSelf(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], GetCallTargetNode, RootCallTarget, boolean, PythonVarargsBuiltinNode)' contains a shared cache with name 'getCt' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        RootCallTarget ct__2 = getCallTarget(arg0Value_1, getCt_1);
                                        if (getCallTarget(arg0Value_1, getCt_1) == ct__2) {
                                            boolean takesSelfArg__3 = AbstractCallMethodNode.takesSelfArg(arg0Value_1);
                                            // An entry is added only for a method without a self
                                            // argument while the list is below the depth limit.
                                            if (!takesSelfArg__3 && count5_ < PythonOptions.getCallSiteInlineCacheMaxDepth()) {
                                                s5_ = this.insert(new CallSelfMethodNoSelfData(s5_original));
                                                if (this.getCt == null) {
                                                    this.getCt = getCt_1;
                                                }
                                                s5_.ct_ = ct__2;
                                                s5_.takesSelfArg_ = takesSelfArg__3;
                                                s5_.builtinNode_ = s5_.insert((builtinNode__5));
                                                if (!CALL_SELF_METHOD_NO_SELF_CACHE_UPDATER.compareAndSet(this, s5_original, s5_)) {
                                                    continue loop_1;
                                                }
                                                state_0 |= 0x00000800;
                                                this.state_0_ = state_0;
                                            }
                                        }
                                    }
                                }
                            }
                            if (s5_ != null) {
                                try {
                                    return callSelfMethodNoSelf((VirtualFrame) frameValue, arg0Value_1, arg1Value, arg2Value, this.getCt, s5_.ct_, s5_.takesSelfArg_, s5_.builtinNode_);
                                } catch (VarargsBuiltinDirectInvocationNotSupported ex) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    state_0 = state_0_;
                                    state_0 = state_0 & 0xfffff7ff;
                                    state_0 = state_0 | 0x00001000;
                                    state_0_ = state_0;
                                    this.callSelfMethodNoSelf_cache = null;
                                    return executeAndSpecialize(frameValue, arg0Value_1, arg1Value, arg2Value);
                                }
                            }
                            break;
                        }
                    }
                }
            }
            // Any callee with exactly one positional argument and no keywords gets the
            // one-argument path, unless the generic path is already active.
            if ((state_0 & 0x00000004) == 0 && arg1Value.length == 1 && arg2Value.length == 0) {
                {
                    // The arity node is created on each slow-path visit; since execute tests the
                    // length first, this block runs again only after another miss.
                    CallUnaryMethodNode callUnaryMethodNode__ = (this.insert(CallUnaryMethodNode.create()));
                    Objects.requireNonNull(callUnaryMethodNode__, "Specialization 'callUnary(VirtualFrame, Object, Object[], PKeyword[], CallUnaryMethodNode)' cache 'callUnaryMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the node's initialization before its publication, so a thread that
                    // sees the field or the state bit also sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.callUnary_callUnaryMethodNode_ = callUnaryMethodNode__;
                    state_0 |= 0x00002000;
                    this.state_0_ = state_0;
                    return callUnary((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, callUnaryMethodNode__);
                }
            }
            // Exactly two positional arguments and no keywords enable the binary path.
            if ((state_0 & 0x00000004) == 0 && arg1Value.length == 2 && arg2Value.length == 0) {
                {
                    CallBinaryMethodNode callBinaryMethodNode__ = (this.insert(CallBinaryMethodNode.create()));
                    Objects.requireNonNull(callBinaryMethodNode__, "Specialization 'callBinary(VirtualFrame, Object, Object[], PKeyword[], CallBinaryMethodNode)' cache 'callBinaryMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callBinary_callBinaryMethodNode_ = callBinaryMethodNode__;
                    state_0 |= 0x00004000;
                    this.state_0_ = state_0;
                    return callBinary((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, callBinaryMethodNode__);
                }
            }
            // Exactly three positional arguments and no keywords enable the ternary path.
            if ((state_0 & 0x00000004) == 0 && arg1Value.length == 3 && arg2Value.length == 0) {
                {
                    CallTernaryMethodNode callTernaryMethodNode__ = (this.insert(CallTernaryMethodNode.create()));
                    Objects.requireNonNull(callTernaryMethodNode__, "Specialization 'callTernary(VirtualFrame, Object, Object[], PKeyword[], CallTernaryMethodNode)' cache 'callTernaryMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callTernary_callTernaryMethodNode_ = callTernaryMethodNode__;
                    state_0 |= 0x00008000;
                    this.state_0_ = state_0;
                    return callTernary((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, callTernaryMethodNode__);
                }
            }
            // Exactly four positional arguments and no keywords enable the quaternary path.
            if ((state_0 & 0x00000004) == 0 && arg1Value.length == 4 && arg2Value.length == 0) {
                {
                    CallQuaternaryMethodNode callQuaternaryMethodNode__ = (this.insert(CallQuaternaryMethodNode.create()));
                    Objects.requireNonNull(callQuaternaryMethodNode__, "Specialization 'callQuaternary(VirtualFrame, Object, Object[], PKeyword[], CallQuaternaryMethodNode)' cache 'callQuaternaryMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callQuaternary_callQuaternaryMethodNode_ = callQuaternaryMethodNode__;
                    state_0 |= 0x00010000;
                    this.state_0_ = state_0;
                    return callQuaternary((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, callQuaternaryMethodNode__);
                }
            }
            // Every case not handled above, such as keyword arguments or five or more positional
            // arguments with no cache hit, ends here on the generic path.
            Node inliningTarget__ = null;
            {
                // A new holder is inserted so the profile has its own node to keep its state bits
                // in.
                CallData s10_ = this.insert(new CallData());
                inliningTarget__ = s10_;
                CallNode callNode__ = (s10_.insert(CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'call(VirtualFrame, Object, Object[], PKeyword[], Node, CallNode, InlinedConditionProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s10_.callNode_ = callNode__;
                // The holder is fully initialized before being published to other threads.
                VarHandle.storeStoreFence();
                this.call_cache = s10_;
                // All specialized caches are released because the generic path replaces them;
                // getCt is not cleared.
                this.callVarargsDirect_cache = null;
                this.callVarargs_cache = null;
                this.callSelfMethodSingleContext_cache = null;
                this.callSelfMethod_cache = null;
                this.callSelfMethodSingleContextNoSelf_cache = null;
                this.callSelfMethodNoSelf_cache = null;
                this.callUnary_callUnaryMethodNode_ = null;
                this.callBinary_callBinaryMethodNode_ = null;
                this.callTernary_callTernaryMethodNode_ = null;
                this.callQuaternary_callQuaternaryMethodNode_ = null;
                // The mask 0xfffe1556 clears every active bit except 0x4 and keeps all exclusion
                // bits; for example a state of 0x2009 (one-argument path plus both function
                // caches) becomes 0x4.
                state_0 = (state_0 & 0xfffe1556) | 0x00000004;
                this.state_0_ = state_0;
                return call((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, callNode__, INLINED_CALL_IS_BOUND_PROFILE_);
            }
        } finally {
            // A node whose old state was 0 was specializing for the first time, which is never
            // reported as a polymorphic change.
            if (oldState_0 != 0) {
                checkForPolymorphicSpecialize(oldState_0);
            }
        }
    }

    /**
     * Reports only the change from not generic to generic, compared against the state as it is
     * now.
     */
    private void checkForPolymorphicSpecialize(int oldState_) {
        // reports once the generic call specialization replaced the cached ones
        if ((oldState_ & 0x00000004) == 0 && (this.state_0_ & 0x00000004) != 0) {
            reportPolymorphicSpecialize();
        }
    }

    /**
     * Reports cost from the active bits and cache list lengths; exclusion bits are ignored.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // No active path means the node has never specialized.
        if ((state_0 & 0x0001eaad) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) is zero only when one bit is set; for example 0x8 & 0x7 is 0 but 0x9 &
            // 0x8 is 0x8.
            if (((state_0 & 0x0001eaad) & ((state_0 & 0x0001eaad) - 1)) == 0) {
                CallVarargsDirectData s0_ = this.callVarargsDirect_cache;
                CallVarargsData s1_ = this.callVarargs_cache;
                CallSelfMethodSingleContextData s2_ = this.callSelfMethodSingleContext_cache;
                CallSelfMethodData s3_ = this.callSelfMethod_cache;
                CallSelfMethodSingleContextNoSelfData s4_ = this.callSelfMethodSingleContextNoSelf_cache;
                CallSelfMethodNoSelfData s5_ = this.callSelfMethodNoSelf_cache;
                // With one active path, the node is monomorphic only if every list has at most one
                // entry.
                if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null) && (s3_ == null || s3_.next_ == null) && (s4_ == null || s4_.next_ == null) &&
                                (s5_ == null || s5_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            // Reached with two or more active paths, or one path whose list has grown beyond one
            // entry.
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Each call returns a fresh node with empty state.
     */
    @NeverDefault
    public static CallVarargsMethodNode create() {
        return new CallVarargsMethodNodeGen();
    }

    /**
     * Returns the shared uncached instance, which takes the generic path on every call.
     */
    @NeverDefault
    public static CallVarargsMethodNode getUncached() {
        return UNCACHED;
    }

    /**
     * Entry of the identity-keyed builtin-function list; the cached function is fixed for
     * compilation once the entry is published.
     */
    @GeneratedBy(CallVarargsMethodNode.class)
    @DenyReplace
    private static final class CallVarargsDirectData extends Node implements SpecializationDataNode {

        /**
         * Older entry; the list ends at null.
         */
        @Child CallVarargsDirectData next_;
        /**
         * Function whose exact identity selects this entry.
         */
        @CompilationFinal PBuiltinFunction cachedFunc_;
        @Child PythonVarargsBuiltinNode builtinNode_;

        CallVarargsDirectData(CallVarargsDirectData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Entry of the call-target-keyed builtin-function list.
     */
    @GeneratedBy(CallVarargsMethodNode.class)
    @DenyReplace
    private static final class CallVarargsData extends Node implements SpecializationDataNode {

        @Child CallVarargsData next_;
        /**
         * Call target that a function must share to match this entry.
         */
        @CompilationFinal RootCallTarget ct_;
        @Child PythonVarargsBuiltinNode builtinNode_;

        CallVarargsData(CallVarargsData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Entry of the weak identity list for builtin methods that take a self argument.
     */
    @GeneratedBy(CallVarargsMethodNode.class)
    @DenyReplace
    private static final class CallSelfMethodSingleContextData extends Node implements SpecializationDataNode {

        @Child CallSelfMethodSingleContextData next_;
        /**
         * Weak reference to the cached method; it may be cleared by collection, which makes the
         * entry unmatchable.
         */
        @CompilationFinal TruffleWeakReference<PBuiltinMethod> weakCachedFuncGen__;
        @CompilationFinal boolean takesSelfArg_;
        @Child PythonVarargsBuiltinNode builtinNode_;

        CallSelfMethodSingleContextData(CallSelfMethodSingleContextData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Entry of the call-target list for builtin methods that take a self argument.
     */
    @GeneratedBy(CallVarargsMethodNode.class)
    @DenyReplace
    private static final class CallSelfMethodData extends Node implements SpecializationDataNode {

        @Child CallSelfMethodData next_;
        /**
         * Call target that the method, resolved through the shared getCt node, must have to match.
         */
        @CompilationFinal RootCallTarget ct_;
        @CompilationFinal boolean takesSelfArg_;
        @Child PythonVarargsBuiltinNode builtinNode_;

        CallSelfMethodData(CallSelfMethodData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Entry of the strongly held identity list for builtin methods that do not take a self
     * argument.
     */
    @GeneratedBy(CallVarargsMethodNode.class)
    @DenyReplace
    private static final class CallSelfMethodSingleContextNoSelfData extends Node implements SpecializationDataNode {

        @Child CallSelfMethodSingleContextNoSelfData next_;
        /**
         * Method whose exact identity selects this entry; held strongly, unlike the self-taking
         * identity list.
         */
        @CompilationFinal PBuiltinMethod cachedFunc_;
        @CompilationFinal boolean takesSelfArg_;
        @Child PythonVarargsBuiltinNode builtinNode_;

        CallSelfMethodSingleContextNoSelfData(CallSelfMethodSingleContextNoSelfData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Entry of the call-target list for builtin methods that do not take a self argument.
     */
    @GeneratedBy(CallVarargsMethodNode.class)
    @DenyReplace
    private static final class CallSelfMethodNoSelfData extends Node implements SpecializationDataNode {

        @Child CallSelfMethodNoSelfData next_;
        /**
         * Call target the method must resolve to through getCt for this entry to match.
         */
        @CompilationFinal RootCallTarget ct_;
        @CompilationFinal boolean takesSelfArg_;
        @Child PythonVarargsBuiltinNode builtinNode_;

        CallSelfMethodNoSelfData(CallSelfMethodNoSelfData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Holder node of the generic path, also used as the inlining target that stores the profile's
     * state.
     */
    @GeneratedBy(CallVarargsMethodNode.class)
    @DenyReplace
    private static final class CallData extends Node implements SpecializationDataNode {

        /**
         * Bits 0 and 1 hold the inlined condition profile's state, reached through the state field
         * accessor of the outer class.
         */
        @CompilationFinal @UnsafeAccessedField private int call_state_0_;
        /**
         * Generic call node used for every call once the generic path is active.
         */
        @Child CallNode callNode_;

        CallData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Provides a lookup with private access to this class so the outer state field accessor
         * can reach call_state_0_.
         */
        private static java.lang.invoke.MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Variant without per-node state or caches, used outside a node tree.
     */
    @GeneratedBy(CallVarargsMethodNode.class)
    @DenyReplace
    private static final class Uncached extends CallVarargsMethodNode {

        /**
         * The flag has no storage in this variant, so reading it throws.
         */
        @TruffleBoundary
        protected boolean isMaxSizeExceeded() {
            throw new UnsupportedOperationException();
        }

        @TruffleBoundary
        protected void setMaxSizeExceeded(boolean value) {
            throw new UnsupportedOperationException();
        }

        /**
         * Always performs the generic call using uncached helpers, with this instance standing in
         * as the inlining target.
         */
        @Override
        public Object execute(Frame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
            {
                // Invalidates before each call, then calls with the uncached CallNode and
                // condition profile.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return call(((VirtualFrame) frameValue), arg0Value, arg1Value, arg2Value, this, (CallNode.getUncached()), InlinedConditionProfile.getUncached());
            }
        }

        /**
         * Reported as megamorphic because it handles every callee without specializing.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Returning false keeps the shared instance from being inserted as a child of any node.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
