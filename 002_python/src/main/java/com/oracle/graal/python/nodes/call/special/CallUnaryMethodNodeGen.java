/*
 * Dispatches a one-argument call on a callee object, picking a cached fast path by the callee's
 * runtime kind. executeObject reads the bit set in state_0_ and tests the enabled specializations
 * in a fixed order. On any miss it leaves compiled code and runs executeAndSpecialize, which adds
 * a cache entry or enables a more general path and records that in the state bits. Builtin method
 * descriptors use per-descriptor inlined builtin nodes until a GenericInvokeNode path replaces
 * them. Builtin functions and methods use caches keyed by identity or call target until a generic
 * CallNode path replaces them. Uncached does the same dispatch with no caches or state.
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
import com.oracle.graal.python.nodes.function.builtins.PythonBinaryBuiltinNode;
import com.oracle.graal.python.nodes.function.builtins.PythonTernaryBuiltinNode;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
import com.oracle.graal.python.runtime.PythonOptions;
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
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Cached node. One int of state bits selects the active specializations. Each cached
 * specialization keeps its entries in a singly linked list of data nodes, and the list head sits
 * in a field updated by compare-and-set. Bits 0 to 10 of the state mark specializations, and bits
 * 11 and 12 hold the inlined profile used by the generic descriptor path.
 */
@GeneratedBy(CallUnaryMethodNode.class)
public final class CallUnaryMethodNodeGen extends CallUnaryMethodNode {

    /**
     * Plain flag behind the isMaxSizeExceeded and setMaxSizeExceeded overrides. Nothing else in
     * this class reads or writes it, so what it means is set by the superclass's callers.
     */
    private boolean maxSizeExceeded;
    /**
     * Specialization bits, read into a local once per execution. 1 is unary inlined, 2 is
     * descriptor call target, 4 is binary inlined, 8 is ternary inlined. 16 is the single-context
     * function cache, 32 the generic call, 64 the function cache by call target. 128 is the
     * single-context method cache, 256 the method cache by call target, 512 the single-context
     * self-method cache, 1024 the self-method cache by call target. Bits 11 and 12 belong to the
     * invalid-args profile.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Call-target lookup node shared by the callMethod and callSelfMethod specializations.
     * Whichever of them first adds an entry creates it, and the fast path cannot match entries of
     * either cache while it is null.
     */
    @Child private FunctionNodes.GetCallTargetNode getCt;
    /**
     * Head of the unary descriptor cache list. A new entry is always prepended, so the head is the
     * most recently added descriptor. The field is set to null when the descriptor call-target
     * path is enabled.
     */
    @Child @InlineSupport.UnsafeAccessedField private CallUnarySpecialMethodSlotInlinedData callUnarySpecialMethodSlotInlined_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallBinarySpecialMethodSlotInlinedData callBinarySpecialMethodSlotInlined_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallTernarySpecialMethodSlotInlinedData callTernarySpecialMethodSlotInlined_cache;
    /**
     * Set only when callSpecialMethodSlotCallTarget is enabled. The fast path also requires it to
     * be non-null before taking that path, so a set bit with a null node still falls through to
     * executeAndSpecialize.
     */
    @Child private GenericInvokeNode callSpecialMethodSlotCallTarget_invokeNode_;
    @Child @InlineSupport.UnsafeAccessedField private CallObjectSingleData callObjectSingle_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallObjectData callObject_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallMethodSingleContextData callMethodSingleContext_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallMethodData callMethod_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallSelfMethodSingleContextData callSelfMethodSingleContext_cache;
    @Child @InlineSupport.UnsafeAccessedField private CallSelfMethodData callSelfMethod_cache;
    /**
     * Generic-call data holding both the CallNode and the state word for its bound profile. It is
     * set once, when the generic call is enabled, and is never cleared in this class.
     */
    @Child private CallData call_cache;

    /**
     * State handle over state_0_. Its sub-updater gives the invalid-args profile bits 11 and 12,
     * above the eleven specialization bits.
     */
    private static final InlineSupport.StateField STATE_0_CallUnaryMethodNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

    /**
     * State handle over CallData.call_state_0_, obtained through CallData's own lookup so the
     * private field can be reached. The bound profile therefore lives on the CallData node rather
     * than in state_0_.
     */
    private static final InlineSupport.StateField CALL__CALL_UNARY_METHOD_NODE_CALL_STATE_0_UPDATER = InlineSupport.StateField.create(CallData.lookup_(), "call_state_0_");

    /**
     * These reference handles give executeAndSpecialize volatile reads and compare-and-set on each
     * cache head. Two threads specializing at once cannot lose each other's entries: the losing
     * thread rescans the list and retries.
     */
    static final InlineSupport.ReferenceField<CallUnarySpecialMethodSlotInlinedData> CALL_UNARY_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callUnarySpecialMethodSlotInlined_cache", CallUnarySpecialMethodSlotInlinedData.class);

    static final InlineSupport.ReferenceField<CallBinarySpecialMethodSlotInlinedData> CALL_BINARY_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callBinarySpecialMethodSlotInlined_cache", CallBinarySpecialMethodSlotInlinedData.class);

    static final InlineSupport.ReferenceField<CallTernarySpecialMethodSlotInlinedData> CALL_TERNARY_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callTernarySpecialMethodSlotInlined_cache", CallTernarySpecialMethodSlotInlinedData.class);

    static final InlineSupport.ReferenceField<CallObjectSingleData> CALL_OBJECT_SINGLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callObjectSingle_cache", CallObjectSingleData.class);

    static final InlineSupport.ReferenceField<CallObjectData> CALL_OBJECT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callObject_cache", CallObjectData.class);

    static final InlineSupport.ReferenceField<CallMethodSingleContextData> CALL_METHOD_SINGLE_CONTEXT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodSingleContext_cache", CallMethodSingleContextData.class);

    static final InlineSupport.ReferenceField<CallMethodData> CALL_METHOD_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_cache", CallMethodData.class);

    static final InlineSupport.ReferenceField<CallSelfMethodSingleContextData> CALL_SELF_METHOD_SINGLE_CONTEXT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callSelfMethodSingleContext_cache", CallSelfMethodSingleContextData.class);

    static final InlineSupport.ReferenceField<CallSelfMethodData> CALL_SELF_METHOD_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callSelfMethod_cache", CallSelfMethodData.class);

    /**
     * Two-bit condition profile kept in bits 11 and 12 of state_0_. Because it sits above the
     * eleven specialization bits, it never disturbs the 0b111_1111_1111 mask checks.
     */
    private static final InlinedConditionProfile INLINED_CALL_SPECIAL_METHOD_SLOT_CALL_TARGET_INVALID_ARGS_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_CallUnaryMethodNode_UPDATER.subUpdater(11, 2)));
    /**
     * Two-bit profile in bits 0 and 1 of CallData.call_state_0_. Callers pass the CallData node as
     * inlining target so the profile reads that node's field.
     */
    private static final InlinedConditionProfile INLINED_CALL_IS_BOUND_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, CALL__CALL_UNARY_METHOD_NODE_CALL_STATE_0_UPDATER.subUpdater(0, 2)));
    /**
     * Single shared instance handed out by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    private CallUnaryMethodNodeGen() {
    }

    @Override
    protected boolean isMaxSizeExceeded() {
        return this.maxSizeExceeded;
    }

    @Override
    protected void setMaxSizeExceeded(boolean maxSizeExceeded) {
        this.maxSizeExceeded = maxSizeExceeded;
    }

    /**
     * One entry of the unary descriptor cache: the descriptor, matched by reference identity, and
     * the builtin node resolved for it. getCost returns NONE so these holder nodes do not count in
     * cost reporting.
     */
    @GeneratedBy(CallUnaryMethodNode.class)
    @DenyReplace
    private static final class CallUnarySpecialMethodSlotInlinedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallUnarySpecialMethodSlotInlinedData next_;
        @CompilerDirectives.CompilationFinal BuiltinMethodDescriptor.UnaryBuiltinDescriptor cachedInfo_;
        @Child PythonUnaryBuiltinNode node_;

        /**
         * Takes the current head as next, so a new entry is always prepended.
         */
        CallUnarySpecialMethodSlotInlinedData(CallUnarySpecialMethodSlotInlinedData next) {
            this.next_ = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Entry of the binary descriptor cache. hasValidArgsNum_ stores
     * CallUnaryMethodNode.hasAllowedArgsNum for the descriptor once, at creation, so the fast path
     * passes it without recomputing.
     */
    @GeneratedBy(CallUnaryMethodNode.class)
    @DenyReplace
    private static final class CallBinarySpecialMethodSlotInlinedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallBinarySpecialMethodSlotInlinedData next_;
        @CompilerDirectives.CompilationFinal BuiltinMethodDescriptor.BinaryBuiltinDescriptor cachedInfo_;
        @CompilerDirectives.CompilationFinal boolean hasValidArgsNum_;
        @Child PythonBinaryBuiltinNode node_;

        CallBinarySpecialMethodSlotInlinedData(CallBinarySpecialMethodSlotInlinedData next) {
            this.next_ = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Entry of the ternary descriptor cache, laid out like the binary one, with its own stored
     * argument-count check.
     */
    @GeneratedBy(CallUnaryMethodNode.class)
    @DenyReplace
    private static final class CallTernarySpecialMethodSlotInlinedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallTernarySpecialMethodSlotInlinedData next_;
        @CompilerDirectives.CompilationFinal BuiltinMethodDescriptor.TernaryBuiltinDescriptor cachedInfo_;
        @CompilerDirectives.CompilationFinal boolean hasValidArgsNum_;
        @Child PythonTernaryBuiltinNode node_;

        CallTernarySpecialMethodSlotInlinedData(CallTernarySpecialMethodSlotInlinedData next) {
            this.next_ = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Function cache entry matching the exact PBuiltinFunction object. Entries are only created
     * while isSingleContext() holds.
     */
    @GeneratedBy(CallUnaryMethodNode.class)
    @DenyReplace
    private static final class CallObjectSingleData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallObjectSingleData next_;
        @CompilerDirectives.CompilationFinal PBuiltinFunction cachedFunc_;
        @Child PythonBuiltinBaseNode builtinNode_;

        CallObjectSingleData(CallObjectSingleData next) {
            this.next_ = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Function cache entry keyed by call target. Distinct function objects that share a
     * RootCallTarget reuse one entry, and the entry does not depend on a single context.
     */
    @GeneratedBy(CallUnaryMethodNode.class)
    @DenyReplace
    private static final class CallObjectData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallObjectData next_;
        @CompilerDirectives.CompilationFinal RootCallTarget ct_;
        @Child PythonBuiltinBaseNode builtinNode_;

        CallObjectData(CallObjectData next) {
            this.next_ = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Method cache entry matching a PBuiltinMethod by identity. Entries are only created when
     * takesSelfArg is false, and takesSelfArg_ records that false value for the fast path's
     * assertion.
     */
    @GeneratedBy(CallUnaryMethodNode.class)
    @DenyReplace
    private static final class CallMethodSingleContextData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallMethodSingleContextData next_;
        @CompilerDirectives.CompilationFinal PBuiltinMethod cachedFunc_;
        @CompilerDirectives.CompilationFinal boolean takesSelfArg_;
        @Child PythonBuiltinBaseNode builtinNode_;

        CallMethodSingleContextData(CallMethodSingleContextData next) {
            this.next_ = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Method cache entry keyed by the call target obtained through the shared getCt node, for
     * methods whose takesSelfArg is false.
     */
    @GeneratedBy(CallUnaryMethodNode.class)
    @DenyReplace
    private static final class CallMethodData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallMethodData next_;
        @CompilerDirectives.CompilationFinal RootCallTarget ct_;
        @CompilerDirectives.CompilationFinal boolean takesSelfArg_;
        @Child PythonBuiltinBaseNode builtinNode_;

        CallMethodData(CallMethodData next) {
            this.next_ = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Single-context entry for self-taking methods. The method is held through a
     * TruffleWeakReference so this cache does not keep it reachable. An entry whose referent has
     * been collected never matches again.
     */
    @GeneratedBy(CallUnaryMethodNode.class)
    @DenyReplace
    private static final class CallSelfMethodSingleContextData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallSelfMethodSingleContextData next_;
        @CompilerDirectives.CompilationFinal TruffleWeakReference<PBuiltinMethod> weakCachedFuncGen__;
        @CompilerDirectives.CompilationFinal boolean takesSelfArg_;
        @Child PythonBuiltinBaseNode builtinNode_;

        CallSelfMethodSingleContextData(CallSelfMethodSingleContextData next) {
            this.next_ = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Entry keyed by call target for methods whose takesSelfArg is true, usable in any context.
     */
    @GeneratedBy(CallUnaryMethodNode.class)
    @DenyReplace
    private static final class CallSelfMethodData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallSelfMethodData next_;
        @CompilerDirectives.CompilationFinal RootCallTarget ct_;
        @CompilerDirectives.CompilationFinal boolean takesSelfArg_;
        @Child PythonBuiltinBaseNode builtinNode_;

        CallSelfMethodData(CallSelfMethodData next) {
            this.next_ = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Holder for the generic call path. It carries its own state word so the inlined bound profile
     * has a node to live on.
     */
    @GeneratedBy(CallUnaryMethodNode.class)
    @DenyReplace
    private static final class CallData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int call_state_0_;
        @Child CallNode callNode_;

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Lookup taken inside this class so StateField.create can reach the private call_state_0_
         * field.
         */
        private static java.lang.invoke.MethodHandles.Lookup lookup_() {
            return java.lang.invoke.MethodHandles.lookup();
        }

    }

    /**
     * Fast path. It tests the enabled specializations in this order: unary, binary and ternary
     * inlined descriptors, the generic descriptor invoke, builtin functions, builtin methods, and
     * last the generic call. The list loops are unrolled for compilation, and their length is
     * bounded by the cache depth limit. A callee that matches nothing invalidates and goes to
     * executeAndSpecialize.
     */
    @Override
    @ExplodeLoop
    public Object executeObject(Frame frameValue, Object arg0Value, Object arg1Value) {
        int state_0 = state_0_;
        // Zero means nothing has been specialized yet, so the first call goes straight to
        // executeAndSpecialize.
        if ((state_0 & 0b111_1111_1111) != 0 /* is-active any specialization */) {
            if ((state_0 & 0b1) != 0 /* is-active callUnarySpecialMethodSlotInlined */ && arg0Value instanceof BuiltinMethodDescriptor.UnaryBuiltinDescriptor) {
                BuiltinMethodDescriptor.UnaryBuiltinDescriptor arg0Value_ = (BuiltinMethodDescriptor.UnaryBuiltinDescriptor) arg0Value;
                {
                    CallUnarySpecialMethodSlotInlinedData s0_ = callUnarySpecialMethodSlotInlined_cache;
                    while (s0_ != null) {
                        // Identity comparison, so one entry serves exactly one descriptor object.
                        // With entries for B then A, A is found on the second iteration. A third
                        // descriptor C runs off the end and moves on to the later checks.
                        if (s0_.cachedInfo_ == (arg0Value_)) {
                            assert DSLSupport.assertIdempotence(s0_.node_ != null);
                            return callUnarySpecialMethodSlotInlined((VirtualFrame) frameValue, arg0Value_, arg1Value, s0_.cachedInfo_, s0_.node_);
                        }
                        s0_ = s0_.next_;
                    }
                }
            }
            // Binary entries also forward their stored hasValidArgsNum_ flag.
            if ((state_0 & 0b100) != 0 /* is-active callBinarySpecialMethodSlotInlined */ && arg0Value instanceof BuiltinMethodDescriptor.BinaryBuiltinDescriptor) {
                BuiltinMethodDescriptor.BinaryBuiltinDescriptor arg0Value_ = (BuiltinMethodDescriptor.BinaryBuiltinDescriptor) arg0Value;
                {
                    CallBinarySpecialMethodSlotInlinedData s1_ = callBinarySpecialMethodSlotInlined_cache;
                    while (s1_ != null) {
                        if (s1_.cachedInfo_ == (arg0Value_)) {
                            assert DSLSupport.assertIdempotence(s1_.node_ != null);
                            return callBinarySpecialMethodSlotInlined((VirtualFrame) frameValue, arg0Value_, arg1Value, s1_.cachedInfo_, s1_.hasValidArgsNum_, s1_.node_);
                        }
                        s1_ = s1_.next_;
                    }
                }
            }
            if ((state_0 & 0b1000) != 0 /* is-active callTernarySpecialMethodSlotInlined */ && arg0Value instanceof BuiltinMethodDescriptor.TernaryBuiltinDescriptor) {
                BuiltinMethodDescriptor.TernaryBuiltinDescriptor arg0Value_ = (BuiltinMethodDescriptor.TernaryBuiltinDescriptor) arg0Value;
                {
                    CallTernarySpecialMethodSlotInlinedData s2_ = callTernarySpecialMethodSlotInlined_cache;
                    while (s2_ != null) {
                        if (s2_.cachedInfo_ == (arg0Value_)) {
                            assert DSLSupport.assertIdempotence(s2_.node_ != null);
                            return callTernarySpecialMethodSlotInlined((VirtualFrame) frameValue, arg0Value_, arg1Value, s2_.cachedInfo_, s2_.hasValidArgsNum_, s2_.node_);
                        }
                        s2_ = s2_.next_;
                    }
                }
            }
            // Once this bit is set, the three inlined bits are removed, so every builtin
            // descriptor reaches this check directly.
            if ((state_0 & 0b10) != 0 /* is-active callSpecialMethodSlotCallTarget */ && arg0Value instanceof BuiltinMethodDescriptor) {
                BuiltinMethodDescriptor arg0Value_ = (BuiltinMethodDescriptor) arg0Value;
                GenericInvokeNode invokeNode__ = this.callSpecialMethodSlotCallTarget_invokeNode_;
                if (invokeNode__ != null) {
                    // The guard depends on the descriptor rather than on cached data, so it is
                    // evaluated on every call.
                    if (PGuards.isBuiltinDescriptor(arg0Value_)) {
                        Node inliningTarget = this;
                        return callSpecialMethodSlotCallTarget((VirtualFrame) frameValue, arg0Value_, arg1Value, inliningTarget, INLINED_CALL_SPECIAL_METHOD_SLOT_CALL_TARGET_INVALID_ARGS_PROFILE_, invokeNode__);
                    }
                }
            }
            // One bit test covers both function specializations, so a state without either skips
            // the instanceof test and both loops.
            if ((state_0 & 0b101_0000) != 0 /* is-active callObjectSingle || callObject */ && arg0Value instanceof PBuiltinFunction) {
                PBuiltinFunction arg0Value_ = (PBuiltinFunction) arg0Value;
                if ((state_0 & 0b1_0000) != 0 /* is-active callObjectSingle */) {
                    // Entries here are only added while isSingleContext() holds, and the assertion
                    // checks that it still does.
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    CallObjectSingleData s5_ = callObjectSingle_cache;
                    while (s5_ != null) {
                        if (arg0Value_ == s5_.cachedFunc_) {
                            assert DSLSupport.assertIdempotence(s5_.builtinNode_ != null);
                            return callObjectSingle((VirtualFrame) frameValue, arg0Value_, arg1Value, s5_.cachedFunc_, s5_.builtinNode_);
                        }
                        s5_ = s5_.next_;
                    }
                }
                if ((state_0 & 0b100_0000) != 0 /* is-active callObject */) {
                    CallObjectData s6_ = callObject_cache;
                    while (s6_ != null) {
                        // Compares call targets, not function objects, so a different function
                        // object that shares the same target still hits.
                        if ((arg0Value_.getCallTarget()) == (s6_.ct_)) {
                            assert DSLSupport.assertIdempotence(s6_.builtinNode_ != null);
                            return callObject((VirtualFrame) frameValue, arg0Value_, arg1Value, s6_.ct_, s6_.builtinNode_);
                        }
                        s6_ = s6_.next_;
                    }
                }
            }
            // The mask 0b111_1000_0000 covers the four method specializations, bits 7 to 10.
            if ((state_0 & 0b111_1000_0000) != 0 /* is-active callMethodSingleContext || callMethod || callSelfMethodSingleContext || callSelfMethod */ && arg0Value instanceof PBuiltinMethod) {
                PBuiltinMethod arg0Value_ = (PBuiltinMethod) arg0Value;
                if ((state_0 & 0b1000_0000) != 0 /* is-active callMethodSingleContext */) {
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    CallMethodSingleContextData s7_ = callMethodSingleContext_cache;
                    while (s7_ != null) {
                        if (arg0Value_ == s7_.cachedFunc_) {
                            assert DSLSupport.assertIdempotence(s7_.builtinNode_ != null);
                            // Holds because this cache only receives methods with takesSelfArg
                            // false; self-taking methods go to the callSelfMethod caches.
                            assert DSLSupport.assertIdempotence(!s7_.takesSelfArg_);
                            return callMethodSingleContext((VirtualFrame) frameValue, arg0Value_, arg1Value, s7_.cachedFunc_, s7_.takesSelfArg_, s7_.builtinNode_);
                        }
                        s7_ = s7_.next_;
                    }
                }
                if ((state_0 & 0b1_0000_0000) != 0 /* is-active callMethod */) {
                    CallMethodData s8_ = callMethod_cache;
                    while (s8_ != null) {
                        // getCt is read for each entry. Entries are only added after getCt is set,
                        // so a null getCt means none can match.
                        FunctionNodes.GetCallTargetNode getCt__ = this.getCt;
                        if (getCt__ != null) {
                            assert DSLSupport.assertIdempotence(s8_.builtinNode_ != null);
                            if ((AbstractCallMethodNode.getCallTarget(arg0Value_, getCt__)) == (s8_.ct_)) {
                                assert DSLSupport.assertIdempotence(!s8_.takesSelfArg_);
                                return callMethod((VirtualFrame) frameValue, arg0Value_, arg1Value, getCt__, s8_.ct_, s8_.takesSelfArg_, s8_.builtinNode_);
                            }
                        }
                        s8_ = s8_.next_;
                    }
                }
                if ((state_0 & 0b10_0000_0000) != 0 /* is-active callSelfMethodSingleContext */) {
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    CallSelfMethodSingleContextData s9_ = callSelfMethodSingleContext_cache;
                    while (s9_ != null) {
                        // The weak reference is dereferenced first. A collected referent gives
                        // null and the entry is skipped without comparing.
                        PBuiltinMethod weakCachedFuncGen__s9__ = s9_.weakCachedFuncGen__.get();
                        if (weakCachedFuncGen__s9__ != null) {
                            if (arg0Value_ == weakCachedFuncGen__s9__) {
                                assert DSLSupport.assertIdempotence(s9_.builtinNode_ != null);
                                assert DSLSupport.assertIdempotence(s9_.takesSelfArg_);
                                return callSelfMethodSingleContext((VirtualFrame) frameValue, arg0Value_, arg1Value, weakCachedFuncGen__s9__, s9_.takesSelfArg_, s9_.builtinNode_);
                            }
                        }
                        s9_ = s9_.next_;
                    }
                }
                if ((state_0 & 0b100_0000_0000) != 0 /* is-active callSelfMethod */) {
                    CallSelfMethodData s10_ = callSelfMethod_cache;
                    // Same call-target match as callMethod, but only over entries made for
                    // self-taking methods.
                    while (s10_ != null) {
                        FunctionNodes.GetCallTargetNode getCt__ = this.getCt;
                        if (getCt__ != null) {
                            assert DSLSupport.assertIdempotence(s10_.builtinNode_ != null);
                            if ((AbstractCallMethodNode.getCallTarget(arg0Value_, getCt__)) == (s10_.ct_)) {
                                assert DSLSupport.assertIdempotence(s10_.takesSelfArg_);
                                return callSelfMethod((VirtualFrame) frameValue, arg0Value_, arg1Value, getCt__, s10_.ct_, s10_.takesSelfArg_, s10_.builtinNode_);
                            }
                        }
                        s10_ = s10_.next_;
                    }
                }
            }
            // Generic path, tried last. It refuses builtin descriptors, so those are only served
            // by the descriptor specializations.
            if ((state_0 & 0b10_0000) != 0 /* is-active call */) {
                CallData s1_ = call_cache;
                if (s1_ != null) {
                    if (!(PGuards.isBuiltinDescriptor(arg0Value))) {
                        // The CallData node is the inlining target, so the bound profile reads
                        // CallData.call_state_0_.
                        Node callInliningTarget = s1_;
                        return CallUnaryMethodNode.call((VirtualFrame) frameValue, arg0Value, arg1Value, callInliningTarget, s1_.callNode_, INLINED_CALL_IS_BOUND_PROFILE_);
                    }
                }
            }
        }
        {
            // Any miss discards compiled code that relied on the current state and respecializes
            // in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }
    }

    /**
     * Slow path. It follows the same order as executeObject. For each specialization it first
     * looks for an existing entry, then adds one if the guards and the depth limit allow, and
     * otherwise falls through to the next, more general choice. A new entry is published by
     * compare-and-set on its list head and then recorded in state_0_. The last resort is the
     * generic call, and a builtin descriptor reaching it throws
     * UnsupportedSpecializationException.
     */
    private Object executeAndSpecialize(Frame frameValue, Object arg0Value, Object arg1Value) {
        int state_0 = state_0_;
        // Specialization bits before this call. The finally block uses them to tell whether the
        // generic call was newly enabled; 0 means this is the first specialization.
        int oldState_0 = state_0 & 0b111_1111_1111;
        try {
            // The inlined descriptor caches only grow while the generic descriptor path is off.
            // Once it is on they are cleared and never refilled.
            if ((state_0 & 0b10) == 0 /* is-not-active callSpecialMethodSlotCallTarget */ && arg0Value instanceof BuiltinMethodDescriptor.UnaryBuiltinDescriptor) {
                BuiltinMethodDescriptor.UnaryBuiltinDescriptor arg0Value_ = (BuiltinMethodDescriptor.UnaryBuiltinDescriptor) arg0Value;
                for (;;) {
                    int count0_ = 0;
                    // Volatile read, so a concurrent prepend by another thread is seen. s0_old
                    // keeps the head this scan started from, which is the expected value for the
                    // compare-and-set.
                    CallUnarySpecialMethodSlotInlinedData s0_ = CALL_UNARY_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER.getVolatile(this);
                    CallUnarySpecialMethodSlotInlinedData s0_old = s0_;
                    while (s0_ != null) {
                        if (s0_.cachedInfo_ == (arg0Value_)) {
                            assert DSLSupport.assertIdempotence(s0_.node_ != null);
                            break;
                        }
                        // Counts the entries scanned. On a miss it equals the list length and is
                        // checked against the depth limit.
                        count0_++;
                        s0_ = s0_.next_;
                    }
                    if (s0_ == null) {
                        BuiltinMethodDescriptor.UnaryBuiltinDescriptor cachedInfo__ = arg0Value_;
                        // Resolves the builtin node for the descriptor. A null result adds no
                        // entry, and the descriptor continues on toward the generic descriptor
                        // path.
                        PythonUnaryBuiltinNode node__ = (PythonUnaryBuiltinNode) super.insert(getBuiltin(cachedInfo__));
                        // Depth limit example: with a limit of 2 and two descriptors already
                        // cached, a third scan ends with count0_ at 2. No entry is added, s0_
                        // stays null, and the loop breaks.
                        if (node__ != null && count0_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                            // The new entry takes the old head as next, so the whole existing list
                            // stays reachable behind it.
                            s0_ = super.insert(new CallUnarySpecialMethodSlotInlinedData(s0_old));
                            s0_.cachedInfo_ = cachedInfo__;
                            s0_.node_ = (s0_.insert(node__));
                            // Fails if another thread replaced the head since the volatile read.
                            // The loop then rescans from the new head, which may already hold this
                            // descriptor.
                            if (!(CALL_UNARY_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER.compareAndSet(this, s0_old, s0_))) {
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-active callUnarySpecialMethodSlotInlined */;
                            // The local state keeps accumulating bits, so later writes in this
                            // same call do not drop this one.
                            state_0_ = state_0;
                        }
                    }
                    // Either an existing entry was found or one was just added. Otherwise the loop
                    // breaks and the descriptor tries the later specializations.
                    if (s0_ != null) {
                        return callUnarySpecialMethodSlotInlined((VirtualFrame) frameValue, arg0Value_, arg1Value, s0_.cachedInfo_, s0_.node_);
                    }
                    break;
                }
            }
            if ((state_0 & 0b10) == 0 /* is-not-active callSpecialMethodSlotCallTarget */ && arg0Value instanceof BuiltinMethodDescriptor.BinaryBuiltinDescriptor) {
                BuiltinMethodDescriptor.BinaryBuiltinDescriptor arg0Value_ = (BuiltinMethodDescriptor.BinaryBuiltinDescriptor) arg0Value;
                for (;;) {
                    int count1_ = 0;
                    CallBinarySpecialMethodSlotInlinedData s1_ = CALL_BINARY_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER.getVolatile(this);
                    CallBinarySpecialMethodSlotInlinedData s1_old = s1_;
                    while (s1_ != null) {
                        if (s1_.cachedInfo_ == (arg0Value_)) {
                            assert DSLSupport.assertIdempotence(s1_.node_ != null);
                            break;
                        }
                        count1_++;
                        s1_ = s1_.next_;
                    }
                    if (s1_ == null) {
                        BuiltinMethodDescriptor.BinaryBuiltinDescriptor cachedInfo__1 = arg0Value_;
                        PythonBinaryBuiltinNode node__1 = (PythonBinaryBuiltinNode) super.insert(getBuiltin(cachedInfo__1));
                        if (node__1 != null && count1_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                            s1_ = super.insert(new CallBinarySpecialMethodSlotInlinedData(s1_old));
                            s1_.cachedInfo_ = cachedInfo__1;
                            // Argument-count validity is computed once per cached descriptor and
                            // stored, so callBinarySpecialMethodSlotInlined receives it as a
                            // constant.
                            s1_.hasValidArgsNum_ = CallUnaryMethodNode.hasAllowedArgsNum(cachedInfo__1);
                            s1_.node_ = (s1_.insert(node__1));
                            if (!(CALL_BINARY_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER.compareAndSet(this, s1_old, s1_))) {
                                continue;
                            }
                            state_0 = state_0 | 0b100 /* add-active callBinarySpecialMethodSlotInlined */;
                            state_0_ = state_0;
                        }
                    }
                    if (s1_ != null) {
                        return callBinarySpecialMethodSlotInlined((VirtualFrame) frameValue, arg0Value_, arg1Value, s1_.cachedInfo_, s1_.hasValidArgsNum_, s1_.node_);
                    }
                    break;
                }
            }
            if ((state_0 & 0b10) == 0 /* is-not-active callSpecialMethodSlotCallTarget */ && arg0Value instanceof BuiltinMethodDescriptor.TernaryBuiltinDescriptor) {
                BuiltinMethodDescriptor.TernaryBuiltinDescriptor arg0Value_ = (BuiltinMethodDescriptor.TernaryBuiltinDescriptor) arg0Value;
                for (;;) {
                    int count2_ = 0;
                    CallTernarySpecialMethodSlotInlinedData s2_ = CALL_TERNARY_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER.getVolatile(this);
                    CallTernarySpecialMethodSlotInlinedData s2_old = s2_;
                    while (s2_ != null) {
                        if (s2_.cachedInfo_ == (arg0Value_)) {
                            assert DSLSupport.assertIdempotence(s2_.node_ != null);
                            break;
                        }
                        count2_++;
                        s2_ = s2_.next_;
                    }
                    if (s2_ == null) {
                        BuiltinMethodDescriptor.TernaryBuiltinDescriptor cachedInfo__2 = arg0Value_;
                        PythonTernaryBuiltinNode node__2 = (PythonTernaryBuiltinNode) super.insert(getBuiltin(cachedInfo__2));
                        if (node__2 != null && count2_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                            s2_ = super.insert(new CallTernarySpecialMethodSlotInlinedData(s2_old));
                            s2_.cachedInfo_ = cachedInfo__2;
                            // Same stored argument-count check for ternary descriptors.
                            s2_.hasValidArgsNum_ = CallUnaryMethodNode.hasAllowedArgsNum(cachedInfo__2);
                            s2_.node_ = (s2_.insert(node__2));
                            if (!(CALL_TERNARY_SPECIAL_METHOD_SLOT_INLINED_CACHE_UPDATER.compareAndSet(this, s2_old, s2_))) {
                                continue;
                            }
                            state_0 = state_0 | 0b1000 /* add-active callTernarySpecialMethodSlotInlined */;
                            state_0_ = state_0;
                        }
                    }
                    if (s2_ != null) {
                        return callTernarySpecialMethodSlotInlined((VirtualFrame) frameValue, arg0Value_, arg1Value, s2_.cachedInfo_, s2_.hasValidArgsNum_, s2_.node_);
                    }
                    break;
                }
            }
            // Reached for any descriptor the inlined caches did not take: a kind they do not
            // cover, a null builtin node, or a full list. Enabling this path replaces all three
            // inlined ones.
            if (arg0Value instanceof BuiltinMethodDescriptor) {
                BuiltinMethodDescriptor arg0Value_ = (BuiltinMethodDescriptor) arg0Value;
                if (PGuards.isBuiltinDescriptor(arg0Value_)) {
                    Node inliningTarget = this;
                    GenericInvokeNode invokeNode__ = (super.insert((GenericInvokeNode.create())));
                    Objects.requireNonNull(invokeNode__, "Specialization 'callSpecialMethodSlotCallTarget(VirtualFrame, BuiltinMethodDescriptor, Object, Node, InlinedConditionProfile, GenericInvokeNode)' cache 'invokeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the stores so the inserted invoke node is fully set up before another
                    // thread can see the field that refers to it.
                    VarHandle.storeStoreFence();
                    this.callSpecialMethodSlotCallTarget_invokeNode_ = invokeNode__;
                    // The inlined lists are dropped and their bits removed (~0b1101 clears bits 0,
                    // 2 and 3). After this, every builtin descriptor goes through the
                    // GenericInvokeNode.
                    this.callUnarySpecialMethodSlotInlined_cache = null;
                    this.callBinarySpecialMethodSlotInlined_cache = null;
                    this.callTernarySpecialMethodSlotInlined_cache = null;
                    state_0 = (state_0 & ~0b1101 /* remove-inactive callUnary/Binary/TernarySpecialMethodSlotInlined */) | 0b10 /* add-active callSpecialMethodSlotCallTarget */;
                    state_0_ = state_0;
                    return callSpecialMethodSlotCallTarget((VirtualFrame) frameValue, arg0Value_, arg1Value, inliningTarget, INLINED_CALL_SPECIAL_METHOD_SLOT_CALL_TARGET_INVALID_ARGS_PROFILE_, invokeNode__);
                }
            }
            if (arg0Value instanceof PBuiltinFunction) {
                PBuiltinFunction arg0Value_ = (PBuiltinFunction) arg0Value;
                // The identity-keyed function cache is used only in a single context, and only
                // until the generic call replaces the function and method caches.
                if ((state_0 & 0b10_0000) == 0 /* is-not-active call */ && (isSingleContext())) {
                    for (;;) {
                        int count5_ = 0;
                        CallObjectSingleData s5_ = CALL_OBJECT_SINGLE_CACHE_UPDATER.getVolatile(this);
                        CallObjectSingleData s5_old = s5_;
                        while (s5_ != null) {
                            if (arg0Value_ == s5_.cachedFunc_) {
                                assert DSLSupport.assertIdempotence(s5_.builtinNode_ != null);
                                break;
                            }
                            count5_++;
                            s5_ = s5_.next_;
                        }
                        if (s5_ == null) {
                            // Function callees pass count 1 to getBuiltin.
                            PythonBuiltinBaseNode node__4 = (PythonBuiltinBaseNode) super.insert(getBuiltin((VirtualFrame) frameValue, arg0Value_, 1));
                            if (node__4 != null && count5_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                s5_ = super.insert(new CallObjectSingleData(s5_old));
                                s5_.cachedFunc_ = arg0Value_;
                                // The builtin node becomes a child of its entry, so it stays
                                // adopted when the entry is prepended.
                                s5_.builtinNode_ = (s5_.insert(node__4));
                                if (!(CALL_OBJECT_SINGLE_CACHE_UPDATER.compareAndSet(this, s5_old, s5_))) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1_0000 /* add-active callObjectSingle */;
                                state_0_ = state_0;
                            }
                        }
                        if (s5_ != null) {
                            return callObjectSingle((VirtualFrame) frameValue, arg0Value_, arg1Value, s5_.cachedFunc_, s5_.builtinNode_);
                        }
                        break;
                    }
                }
                // Tried when the single-context cache did not take the function, for example in a
                // shared context or when that list is full.
                if ((state_0 & 0b10_0000) == 0 /* is-not-active call */) {
                    for (;;) {
                        int count6_ = 0;
                        CallObjectData s6_ = CALL_OBJECT_CACHE_UPDATER.getVolatile(this);
                        CallObjectData s6_old = s6_;
                        while (s6_ != null) {
                            if ((arg0Value_.getCallTarget()) == (s6_.ct_)) {
                                assert DSLSupport.assertIdempotence(s6_.builtinNode_ != null);
                                break;
                            }
                            count6_++;
                            s6_ = s6_.next_;
                        }
                        if (s6_ == null) {
                            // The call target that will key the new entry.
                            RootCallTarget ct__ = arg0Value_.getCallTarget();
                            if ((arg0Value_.getCallTarget()) == ct__) {
                                PythonBuiltinBaseNode node__5 = (PythonBuiltinBaseNode) super.insert(getBuiltin((VirtualFrame) frameValue, arg0Value_, 1));
                                if (node__5 != null && count6_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                    s6_ = super.insert(new CallObjectData(s6_old));
                                    s6_.ct_ = ct__;
                                    s6_.builtinNode_ = (s6_.insert(node__5));
                                    if (!(CALL_OBJECT_CACHE_UPDATER.compareAndSet(this, s6_old, s6_))) {
                                        continue;
                                    }
                                    state_0 = state_0 | 0b100_0000 /* add-active callObject */;
                                    state_0_ = state_0;
                                }
                            }
                        }
                        if (s6_ != null) {
                            return callObject((VirtualFrame) frameValue, arg0Value_, arg1Value, s6_.ct_, s6_.builtinNode_);
                        }
                        break;
                    }
                }
            }
            if (arg0Value instanceof PBuiltinMethod) {
                PBuiltinMethod arg0Value_ = (PBuiltinMethod) arg0Value;
                if ((state_0 & 0b10_0000) == 0 /* is-not-active call */ && (isSingleContext())) {
                    for (;;) {
                        int count7_ = 0;
                        CallMethodSingleContextData s7_ = CALL_METHOD_SINGLE_CONTEXT_CACHE_UPDATER.getVolatile(this);
                        CallMethodSingleContextData s7_old = s7_;
                        while (s7_ != null) {
                            if (arg0Value_ == s7_.cachedFunc_) {
                                assert DSLSupport.assertIdempotence(s7_.builtinNode_ != null);
                                assert DSLSupport.assertIdempotence(!s7_.takesSelfArg_);
                                break;
                            }
                            count7_++;
                            s7_ = s7_.next_;
                        }
                        if (s7_ == null) {
                            // The builtin is resolved from the method's underlying function, but
                            // this cache keys on the method object itself, so each method object
                            // gets its own entry.
                            PythonBuiltinBaseNode node__6 = (PythonBuiltinBaseNode) super.insert(getBuiltin((VirtualFrame) frameValue, arg0Value_.getBuiltinFunction(), 1));
                            if (node__6 != null) {
                                boolean takesSelfArg__ = AbstractCallMethodNode.takesSelfArg(arg0Value_);
                                // A method that takes a self argument is not cached here; it falls
                                // through to the callSelfMethod specializations.
                                if (!takesSelfArg__ && count7_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                    s7_ = super.insert(new CallMethodSingleContextData(s7_old));
                                    s7_.cachedFunc_ = arg0Value_;
                                    s7_.takesSelfArg_ = takesSelfArg__;
                                    s7_.builtinNode_ = (s7_.insert(node__6));
                                    if (!(CALL_METHOD_SINGLE_CONTEXT_CACHE_UPDATER.compareAndSet(this, s7_old, s7_))) {
                                        continue;
                                    }
                                    state_0 = state_0 | 0b1000_0000 /* add-active callMethodSingleContext */;
                                    state_0_ = state_0;
                                }
                            }
                        }
                        if (s7_ != null) {
                            return callMethodSingleContext((VirtualFrame) frameValue, arg0Value_, arg1Value, s7_.cachedFunc_, s7_.takesSelfArg_, s7_.builtinNode_);
                        }
                        break;
                    }
                }
                if ((state_0 & 0b10_0000) == 0 /* is-not-active call */) {
                    for (;;) {
                        int count8_ = 0;
                        CallMethodData s8_ = CALL_METHOD_CACHE_UPDATER.getVolatile(this);
                        CallMethodData s8_old = s8_;
                        while (s8_ != null) {
                            FunctionNodes.GetCallTargetNode getCt__ = this.getCt;
                            if (getCt__ != null) {
                                assert DSLSupport.assertIdempotence(s8_.builtinNode_ != null);
                                if ((AbstractCallMethodNode.getCallTarget(arg0Value_, getCt__)) == (s8_.ct_)) {
                                    assert DSLSupport.assertIdempotence(!s8_.takesSelfArg_);
                                    break;
                                }
                            }
                            count8_++;
                            s8_ = s8_.next_;
                        }
                        if (s8_ == null) {
                            PythonBuiltinBaseNode node__7 = (PythonBuiltinBaseNode) super.insert(getBuiltin((VirtualFrame) frameValue, arg0Value_.getBuiltinFunction(), 1));
                            if (node__7 != null) {
                                // getCt is shared with callSelfMethod. It is reused if present,
                                // otherwise a new one is inserted, and it is stored in the field
                                // only when an entry is actually added.
                                FunctionNodes.GetCallTargetNode getCt__shared = (this.getCt);
                                if (getCt__shared == null) {
                                    getCt__shared = (super.insert((FunctionNodesFactory.GetCallTargetNodeGen.create())));
                                    if (getCt__shared == null) {
                                        throw new IllegalStateException("Specialization 'callMethod(VirtualFrame, PBuiltinMethod, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode)' contains a shared cache with name 'getCt' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                FunctionNodes.GetCallTargetNode getCt__ = getCt__shared;
                                // The call target that will key the new entry, found through the
                                // shared lookup node.
                                RootCallTarget ct__1 = AbstractCallMethodNode.getCallTarget(arg0Value_, getCt__);
                                if ((AbstractCallMethodNode.getCallTarget(arg0Value_, getCt__)) == ct__1) {
                                    boolean takesSelfArg__1 = AbstractCallMethodNode.takesSelfArg(arg0Value_);
                                    if (!takesSelfArg__1 && count8_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                        s8_ = super.insert(new CallMethodData(s8_old));
                                        if (this.getCt == null) {
                                            this.getCt = getCt__;
                                        }
                                        s8_.ct_ = ct__1;
                                        s8_.takesSelfArg_ = takesSelfArg__1;
                                        s8_.builtinNode_ = (s8_.insert(node__7));
                                        if (!(CALL_METHOD_CACHE_UPDATER.compareAndSet(this, s8_old, s8_))) {
                                            continue;
                                        }
                                        state_0 = state_0 | 0b1_0000_0000 /* add-active callMethod */;
                                        state_0_ = state_0;
                                    }
                                }
                            }
                        }
                        if (s8_ != null) {
                            // Passes this.getCt, which is set on both ways here: a matching entry
                            // was only found with getCt non-null, and a new entry stores it before
                            // publishing.
                            return callMethod((VirtualFrame) frameValue, arg0Value_, arg1Value, this.getCt, s8_.ct_, s8_.takesSelfArg_, s8_.builtinNode_);
                        }
                        break;
                    }
                }
                // Strong reference to the matched method, set during the scan or from the new weak
                // reference, and passed on to callSelfMethodSingleContext.
                PBuiltinMethod weakCachedFuncGen__local = null;
                if ((state_0 & 0b10_0000) == 0 /* is-not-active call */ && (isSingleContext())) {
                    for (;;) {
                        int count9_ = 0;
                        CallSelfMethodSingleContextData s9_ = CALL_SELF_METHOD_SINGLE_CONTEXT_CACHE_UPDATER.getVolatile(this);
                        CallSelfMethodSingleContextData s9_old = s9_;
                        while (s9_ != null) {
                            weakCachedFuncGen__local = s9_.weakCachedFuncGen__.get();
                            if (weakCachedFuncGen__local != null && arg0Value_ == weakCachedFuncGen__local) {
                                assert DSLSupport.assertIdempotence(s9_.builtinNode_ != null);
                                assert DSLSupport.assertIdempotence(s9_.takesSelfArg_);
                                break;
                            }
                            count9_++;
                            s9_ = s9_.next_;
                        }
                        if (s9_ == null) {
                            // arg0Value_ still holds the callee strongly. The two checks that
                            // follow abandon this specialization if the reference does not give
                            // back that same object.
                            TruffleWeakReference<PBuiltinMethod> weakCachedFuncGen__local_ = new TruffleWeakReference<>(arg0Value_);
                            weakCachedFuncGen__local = weakCachedFuncGen__local_.get();
                            if (weakCachedFuncGen__local == null) {
                                break;
                            }
                            if (arg0Value_ != weakCachedFuncGen__local) {
                                break;
                            }
                            // Passes count 2, against 1 for the function and non-self method
                            // caches; only methods whose takesSelfArg is true are kept here.
                            PythonBuiltinBaseNode node__9 = (PythonBuiltinBaseNode) super.insert(getBuiltin((VirtualFrame) frameValue, arg0Value_.getBuiltinFunction(), 2));
                            if (node__9 != null) {
                                boolean takesSelfArg__2 = AbstractCallMethodNode.takesSelfArg(arg0Value_);
                                // Only self-taking methods are cached here, the mirror of the
                                // non-self check in callMethodSingleContext.
                                if (takesSelfArg__2 && count9_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                    s9_ = super.insert(new CallSelfMethodSingleContextData(s9_old));
                                    s9_.weakCachedFuncGen__ = weakCachedFuncGen__local_;
                                    s9_.takesSelfArg_ = takesSelfArg__2;
                                    s9_.builtinNode_ = (s9_.insert(node__9));
                                    if (!(CALL_SELF_METHOD_SINGLE_CONTEXT_CACHE_UPDATER.compareAndSet(this, s9_old, s9_))) {
                                        continue;
                                    }
                                    state_0 = state_0 | 0b10_0000_0000 /* add-active callSelfMethodSingleContext */;
                                    state_0_ = state_0;
                                }
                            }
                        }
                        if (s9_ != null) {
                            return callSelfMethodSingleContext((VirtualFrame) frameValue, arg0Value_, arg1Value, weakCachedFuncGen__local, s9_.takesSelfArg_, s9_.builtinNode_);
                        }
                        break;
                    }
                }
                // Last method option: keyed by call target like callMethod, for self-taking
                // methods in any context, sharing the same getCt node.
                if ((state_0 & 0b10_0000) == 0 /* is-not-active call */) {
                    for (;;) {
                        int count10_ = 0;
                        CallSelfMethodData s10_ = CALL_SELF_METHOD_CACHE_UPDATER.getVolatile(this);
                        CallSelfMethodData s10_old = s10_;
                        while (s10_ != null) {
                            FunctionNodes.GetCallTargetNode getCt__1 = this.getCt;
                            if (getCt__1 != null) {
                                assert DSLSupport.assertIdempotence(s10_.builtinNode_ != null);
                                if ((AbstractCallMethodNode.getCallTarget(arg0Value_, getCt__1)) == (s10_.ct_)) {
                                    assert DSLSupport.assertIdempotence(s10_.takesSelfArg_);
                                    break;
                                }
                            }
                            count10_++;
                            s10_ = s10_.next_;
                        }
                        if (s10_ == null) {
                            PythonBuiltinBaseNode node__10 = (PythonBuiltinBaseNode) super.insert(getBuiltin((VirtualFrame) frameValue, arg0Value_.getBuiltinFunction(), 2));
                            if (node__10 != null) {
                                FunctionNodes.GetCallTargetNode getCt__1_shared = (this.getCt);
                                if (getCt__1_shared == null) {
                                    getCt__1_shared = (super.insert((FunctionNodesFactory.GetCallTargetNodeGen.create())));
                                    if (getCt__1_shared == null) {
                                        throw new IllegalStateException("Specialization 'callSelfMethod(VirtualFrame, PBuiltinMethod, Object, GetCallTargetNode, RootCallTarget, boolean, PythonBuiltinBaseNode)' contains a shared cache with name 'getCt' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                FunctionNodes.GetCallTargetNode getCt__1 = getCt__1_shared;
                                RootCallTarget ct__3 = AbstractCallMethodNode.getCallTarget(arg0Value_, getCt__1);
                                if ((AbstractCallMethodNode.getCallTarget(arg0Value_, getCt__1)) == ct__3) {
                                    boolean takesSelfArg__3 = AbstractCallMethodNode.takesSelfArg(arg0Value_);
                                    if (takesSelfArg__3 && count10_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                        s10_ = super.insert(new CallSelfMethodData(s10_old));
                                        if (this.getCt == null) {
                                            this.getCt = getCt__1;
                                        }
                                        s10_.ct_ = ct__3;
                                        s10_.takesSelfArg_ = takesSelfArg__3;
                                        s10_.builtinNode_ = (s10_.insert(node__10));
                                        if (!(CALL_SELF_METHOD_CACHE_UPDATER.compareAndSet(this, s10_old, s10_))) {
                                            continue;
                                        }
                                        state_0 = state_0 | 0b100_0000_0000 /* add-active callSelfMethod */;
                                        state_0_ = state_0;
                                    }
                                }
                            }
                        }
                        if (s10_ != null) {
                            return callSelfMethod((VirtualFrame) frameValue, arg0Value_, arg1Value, this.getCt, s10_.ct_, s10_.takesSelfArg_, s10_.builtinNode_);
                        }
                        break;
                    }
                }
            }
            // Generic fallback, reached when no specialization above returned.
            Node callInliningTarget = null;
            // A builtin descriptor is never sent to the generic call. One not handled above raises
            // UnsupportedSpecializationException carrying both arguments.
            if (PGuards.isBuiltinDescriptor(arg0Value)) {
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }
            // The new CallData is filled in first, then the fence runs, then it is published.
            // Readers of call_cache therefore never see callNode_ unset.
            CallData s1_ = (super.insert(new CallData()));
            callInliningTarget = s1_;
            CallNode callNode__ = (s1_.insert((CallNode.create())));
            s1_.callNode_ = Objects.requireNonNull((callNode__), "Specialization 'call(VirtualFrame, Object, Object, Node, CallNode, InlinedConditionProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.call_cache = s1_;
            // Enabling the generic call drops all six function and method caches; ~0b111_1101_0000
            // clears bits 4 and 6 to 10. The descriptor specializations keep their bits and
            // entries.
            this.callObjectSingle_cache = null;
            this.callObject_cache = null;
            this.callMethodSingleContext_cache = null;
            this.callMethod_cache = null;
            this.callSelfMethodSingleContext_cache = null;
            this.callSelfMethod_cache = null;
            state_0 = (state_0 & ~0b111_1101_0000 /* remove-inactive callObjectSingle, callObject, callMethodSingleContext, callMethod, callSelfMethodSingleContext, callSelfMethod */) | 0b10_0000 /* add-active call */;
            state_0_ = state_0;
            // Uses the local callNode__ and the new CallData as inlining target, the same values
            // the fast path will later read from call_cache.
            return CallUnaryMethodNode.call((VirtualFrame) frameValue, arg0Value, arg1Value, callInliningTarget, callNode__, INLINED_CALL_IS_BOUND_PROFILE_);
        } finally {
            // Skipped on the very first specialization, when there was no earlier state.
            if (oldState_0 != 0) {
                checkForPolymorphicSpecialize(oldState_0);
            }
        }
    }

    /**
     * Reports polymorphic specialization only at the moment the generic call is switched on: it
     * was off in the old state and is on now. For example, old 0b1_0000 with new 0b11_0000
     * reports. Adding a second function entry does not.
     */
    private void checkForPolymorphicSpecialize(int oldState_0) {
        if ((oldState_0 & 0b10_0000) == 0 /* is-not-active call */ && (state_0_ & 0b10_0000) != 0 /* is-active call */) {
            reportPolymorphicSpecialize();
        }
    }

    /**
     * Cost from state and lists. No bits gives UNINITIALIZED. Exactly one bit, with every list at
     * most one entry long, gives MONOMORPHIC. Anything else is POLYMORPHIC. State 0b100 with a
     * single binary entry is MONOMORPHIC, while state 0b101 is POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = this.state_0_;
        if ((state_0 & 0b111_1111_1111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else if (((state_0 & 0b111_1111_1111) & ((state_0 & 0b111_1111_1111) - 1)) == 0 /* is-single specialization */) {
            CallUnarySpecialMethodSlotInlinedData callUnarySpecialMethodSlotInlined__ = this.callUnarySpecialMethodSlotInlined_cache;
            CallBinarySpecialMethodSlotInlinedData callBinarySpecialMethodSlotInlined__ = this.callBinarySpecialMethodSlotInlined_cache;
            CallTernarySpecialMethodSlotInlinedData callTernarySpecialMethodSlotInlined__ = this.callTernarySpecialMethodSlotInlined_cache;
            CallObjectSingleData callObjectSingle__ = this.callObjectSingle_cache;
            CallObjectData callObject__ = this.callObject_cache;
            CallMethodSingleContextData callMethodSingleContext__ = this.callMethodSingleContext_cache;
            CallMethodData callMethod__ = this.callMethod_cache;
            CallSelfMethodSingleContextData callSelfMethodSingleContext__ = this.callSelfMethodSingleContext_cache;
            CallSelfMethodData callSelfMethod__ = this.callSelfMethod_cache;
            // A set bit can still hide a list with several entries, so each head's next_ is
            // checked before calling the node monomorphic.
            if ((callUnarySpecialMethodSlotInlined__ == null || callUnarySpecialMethodSlotInlined__.next_ == null) && (callBinarySpecialMethodSlotInlined__ == null || callBinarySpecialMethodSlotInlined__.next_ == null) && (callTernarySpecialMethodSlotInlined__ == null || callTernarySpecialMethodSlotInlined__.next_ == null) && (callObjectSingle__ == null || callObjectSingle__.next_ == null) && (callObject__ == null || callObject__.next_ == null) && (callMethodSingleContext__ == null || callMethodSingleContext__.next_ == null) && (callMethod__ == null || callMethod__.next_ == null) && (callSelfMethodSingleContext__ == null || callSelfMethodSingleContext__.next_ == null) && (callSelfMethod__ == null || callSelfMethod__.next_ == null)) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static CallUnaryMethodNode create() {
        // Each call returns a new node with no specializations enabled.
        return new CallUnaryMethodNodeGen();
    }

    @NeverDefault
    public static CallUnaryMethodNode getUncached() {
        return UNCACHED;
    }

    /**
     * Cache-free variant. It dispatches each call by the same guards, using uncached helper nodes
     * and profiles, and has no state to record, so it reports MEGAMORPHIC.
     */
    @GeneratedBy(CallUnaryMethodNode.class)
    @DenyReplace
    private static final class Uncached extends CallUnaryMethodNode {
        /**
         * The cached size flag has no counterpart here, so both accessors throw.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        protected boolean isMaxSizeExceeded() {
            throw new UnsupportedOperationException();
        }

        @Override
        @CompilerDirectives.TruffleBoundary
        protected void setMaxSizeExceeded(boolean value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object executeObject(Frame frameValue, Object arg0Value, Object arg1Value) {
            {
                // Leaves compiled code, invalidating it, whenever this path runs compiled.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // A builtin descriptor goes through the generic invoke path. The inlined
                // descriptor, function and method caches have no form here.
                if (arg0Value instanceof BuiltinMethodDescriptor) {
                    BuiltinMethodDescriptor arg0Value_ = (BuiltinMethodDescriptor) arg0Value;
                    if (PGuards.isBuiltinDescriptor(arg0Value_)) {
                        return callSpecialMethodSlotCallTarget((VirtualFrame) frameValue, arg0Value_, arg1Value, this, InlinedConditionProfile.getUncached(), GenericInvokeNode.getUncached());
                    }
                }
                // Every other callee that is not a builtin descriptor goes through the uncached
                // CallNode.
                if (!(PGuards.isBuiltinDescriptor(arg0Value))) {
                    Node callInliningTarget = this;
                    return CallUnaryMethodNode.call((VirtualFrame) frameValue, arg0Value, arg1Value, callInliningTarget, CallNode.getUncached(), InlinedConditionProfile.getUncached());
                }
                // Reached only for a value PGuards.isBuiltinDescriptor accepts that is not a
                // BuiltinMethodDescriptor instance.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * The single shared instance must not be adopted into a tree as a child.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
