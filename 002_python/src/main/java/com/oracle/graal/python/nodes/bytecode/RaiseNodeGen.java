/*
 * Raises a value as a Python exception by sending each call to one of RaiseNode's static handlers,
 * chosen from the runtime kinds of the exception and cause arguments. execute is the fast path: it
 * reads the bits in state_0_ and tests only the paths already enabled. When none of them matches,
 * it leaves compiled code and calls executeAndSpecialize, which tries every path in the same fixed
 * order, creates the helper nodes the first matching path needs, sets that path's bit and runs it.
 * The type-valued paths and the fallback keep their helpers in child holder nodes, which are
 * published by compare-and-set so that concurrent specialization retries. SetExceptionCauseNodeGen
 * uses the same scheme to pick how a cause is attached, and both raise-with-cause paths share one
 * instance of it.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodes;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodesFactory;
import com.oracle.graal.python.builtins.objects.exception.PBaseException;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyExceptionInstanceCheckNode;
import com.oracle.graal.python.lib.PyExceptionInstanceCheckNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.exception.ValidExceptionNode;
import com.oracle.graal.python.nodes.exception.ValidExceptionNodeGen;
import com.oracle.graal.python.nodes.util.ExceptionStateNodes;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Dispatch node whose only mutable data are the state ints and child fields below; every cached
 * helper is created lazily in executeAndSpecialize and then read by execute.
 */
@GeneratedBy(RaiseNode.class)
public final class RaiseNodeGen extends RaiseNode {

    /**
     * Field handle on state_1_, which holds only the 19 state bits of INLINED_CHECK (subUpdater(0,
     * 19) covers bits 0 through 18).
     */
    private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    /**
     * Field handle on state_0_: bits 0 to 9 select paths, bits 3 and 6 mark uses of INLINED_CHECK,
     * bit 10 belongs to reraise's lazy raise node and bits 11 to 12 to its condition profile.
     */
    private static final InlineSupport.StateField STATE_0__RAISE_NODE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The holders' state ints are private to the nested classes, so these handles are built with
     * each class's own lookup_() to gain access to them.
     */
    private static final InlineSupport.StateField RAISE2__RAISE_NODE_RAISE2_STATE_0_UPDATER = InlineSupport.StateField.create(Raise2Data.lookup_(), "raise2_state_0_");
    private static final InlineSupport.StateField RAISE3__RAISE_NODE_RAISE3_STATE_0_UPDATER = InlineSupport.StateField.create(Raise3Data.lookup_(), "raise3_state_0_");
    private static final InlineSupport.StateField FALLBACK__RAISE_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
    /**
     * Reference handles on raise2_cache and raise3_cache, giving executeAndSpecialize the volatile
     * reads and compare-and-set it uses to publish holders safely.
     */
    static final InlineSupport.ReferenceField<Raise2Data> RAISE2_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raise2_cache", Raise2Data.class);
    static final InlineSupport.ReferenceField<Raise3Data> RAISE3_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raise3_cache", Raise3Data.class);
    /**
     * One inlined exception-instance check shared by both native-exception paths and by
     * fallbackGuard_; its state lives in state_1_ and its children in check_field1_ and
     * check_field2_, so it needs no separate node.
     */
    private static final PyExceptionInstanceCheckNode INLINED_CHECK = PyExceptionInstanceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyExceptionInstanceCheckNode.class, RaiseNodeGen.STATE_1_UPDATER.subUpdater(0, 19), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field2_", Node.class)));
    private static final PRaiseNode.Lazy INLINED_RERAISE_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, RaiseNodeGen.STATE_0__RAISE_NODE_UPDATER.subUpdater(10, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reraise_raise__field1_", Node.class)));
    /**
     * Takes two bits (11 and 12 of state_0_) because a condition profile records whether each of
     * its two outcomes has been seen.
     */
    private static final InlinedConditionProfile INLINED_RERAISE_HAS_CURRENT_EXCEPTION_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, RaiseNodeGen.STATE_0__RAISE_NODE_UPDATER.subUpdater(11, 2)));
    /**
     * Raise2Data's state int layout: bit 0 marks the guard as ready, bit 1 marks the path as
     * active, bits 2 to 6 hold IsTypeNode, 7 to 25 the instance check, 26 the branch profile and
     * 27 the lazy raise node.
     */
    private static final TypeNodes.IsTypeNode INLINED_RAISE2_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, RaiseNodeGen.RAISE2__RAISE_NODE_RAISE2_STATE_0_UPDATER.subUpdater(2, 5), InlineSupport.ReferenceField.create(RaiseNodeGen.Raise2Data.lookup_(), "raise2_isTypeNode__field1_", Node.class)));
    private static final PyExceptionInstanceCheckNode INLINED_RAISE2_CHECK_ = PyExceptionInstanceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyExceptionInstanceCheckNode.class, RaiseNodeGen.RAISE2__RAISE_NODE_RAISE2_STATE_0_UPDATER.subUpdater(7, 19), InlineSupport.ReferenceField.create(RaiseNodeGen.Raise2Data.lookup_(), "raise2_check__field1_", Node.class), InlineSupport.ReferenceField.create(RaiseNodeGen.Raise2Data.lookup_(), "raise2_check__field2_", Node.class)));
    private static final InlinedBranchProfile INLINED_RAISE2_BASE_CHECK_FAILED_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, RaiseNodeGen.RAISE2__RAISE_NODE_RAISE2_STATE_0_UPDATER.subUpdater(26, 1)));
    private static final PRaiseNode.Lazy INLINED_RAISE2_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, RaiseNodeGen.RAISE2__RAISE_NODE_RAISE2_STATE_0_UPDATER.subUpdater(27, 1), InlineSupport.ReferenceField.create(RaiseNodeGen.Raise2Data.lookup_(), "raise2_raise__field1_", Node.class)));
    /**
     * Raise3Data orders its inlined state differently: IsTypeNode bits 2 to 6, lazy raise bit 7,
     * instance check bits 8 to 26, branch profile bit 27; bits 0 and 1 keep the same guard-ready
     * and active meaning.
     */
    private static final TypeNodes.IsTypeNode INLINED_RAISE3_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, RaiseNodeGen.RAISE3__RAISE_NODE_RAISE3_STATE_0_UPDATER.subUpdater(2, 5), InlineSupport.ReferenceField.create(RaiseNodeGen.Raise3Data.lookup_(), "raise3_isTypeNode__field1_", Node.class)));
    private static final PRaiseNode.Lazy INLINED_RAISE3_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, RaiseNodeGen.RAISE3__RAISE_NODE_RAISE3_STATE_0_UPDATER.subUpdater(7, 1), InlineSupport.ReferenceField.create(RaiseNodeGen.Raise3Data.lookup_(), "raise3_raise__field1_", Node.class)));
    private static final PyExceptionInstanceCheckNode INLINED_RAISE3_CHECK_ = PyExceptionInstanceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyExceptionInstanceCheckNode.class, RaiseNodeGen.RAISE3__RAISE_NODE_RAISE3_STATE_0_UPDATER.subUpdater(8, 19), InlineSupport.ReferenceField.create(RaiseNodeGen.Raise3Data.lookup_(), "raise3_check__field1_", Node.class), InlineSupport.ReferenceField.create(RaiseNodeGen.Raise3Data.lookup_(), "raise3_check__field2_", Node.class)));
    private static final InlinedBranchProfile INLINED_RAISE3_BASE_CHECK_FAILED_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, RaiseNodeGen.RAISE3__RAISE_NODE_RAISE3_STATE_0_UPDATER.subUpdater(27, 1)));
    /**
     * The fallback's lazy raise node takes bit 0 of fallback_state_0_, the only state that int
     * carries.
     */
    private static final PRaiseNode.Lazy INLINED_FALLBACK_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, RaiseNodeGen.FALLBACK__RAISE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(RaiseNodeGen.FallbackData.lookup_(), "fallback_raise__field1_", Node.class)));

    /**
     * Resolved once for the class; the fallback path asks it for a dispatched library instance
     * when it first specializes.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Path bits: 0 reraise, 1 doRaise with PBaseException and a no-value cause, 2 doRaiseNative
     * with a no-value cause, 4 doRaise with a cause, 5 doRaiseNative with a cause, 7 raise2, 8
     * raise3, 9 fallback.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Storage owned entirely by INLINED_CHECK; no code in this class reads it directly.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
    /**
     * Child slots that INLINED_CHECK fills through its reference-field handles; they stay null
     * until the check first needs them.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Node check_field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node check_field2_;
    /**
     * One instance shared by paths 4 and 5; whichever of them specializes first creates it, and
     * the other reuses it.
     */
    @Node.Child private SetExceptionCauseNode setExceptionCauseNode;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node reraise_raise__field1_;
    /**
     * Set before bit 0 is written, and execute requires both the bit and a non-null node before it
     * calls reraise.
     */
    @Node.Child private ExceptionStateNodes.GetCaughtExceptionNode reraise_getCaughtExceptionNode_;
    /**
     * Holds at most one Raise2Data, which may still be a guard-only holder with bit 0 set but bit
     * 1 clear.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Raise2Data raise2_cache;
    @Node.Child @InlineSupport.UnsafeAccessedField private Raise3Data raise3_cache;
    /**
     * Written once the fallback path specializes, after its library has been inserted and a store
     * fence issued.
     */
    @Node.Child private FallbackData fallback_cache;

    /**
     * Instances come only from create().
     */
    private RaiseNodeGen() {
    }

    // true when none of the other specializations accepts the arguments
    private boolean fallbackGuard_(int state_0, Object exception, Object cause, boolean execInAsyncActions) {
        // A no-value exception is always taken by reraise, which comes first in the specialization
        // order, so it can never reach the fallback.
        if ((exception instanceof PNone exceptionNone && PGuards.isNoValue(exceptionNone))) {
            return false;
        }
        // These no-value-cause checks mirror bits 1 and 2: a PBaseException with a no-value cause
        // belongs to doRaise.
        if (cause instanceof PNone) {
            if (exception instanceof PBaseException) {
                PNone causeNone = (PNone) cause;
                if (PGuards.isNoValue(causeNone)) {
                    return false;
                }
            }
            if (exception instanceof PythonAbstractNativeObject exceptionNative) {
                Node inliningTarget__ = this;
                PyExceptionInstanceCheckNode check_ = INLINED_CHECK;
                // If bit 3 is clear, the shared check has not been set up for this path, so the
                // guard is treated as possibly true and false is returned; the call then goes to
                // executeAndSpecialize rather than being wrongly sent to the fallback.
                if ((state_0 & 0b1000) == 0 || inliningTarget__ == null || check_ == null || check_.execute(inliningTarget__, exceptionNative)) {
                    PNone causeNone = (PNone) cause;
                    if ((state_0 & 0b1000) == 0 || PGuards.isNoValue(causeNone)) {
                        return false;
                    }
                }
            }
        }
        // Skipped once bit 4 is active, because execute tests that path before it tests the
        // fallback, so a matching call never arrives here.
        if ((state_0 & 0b10000) == 0 && exception instanceof PBaseException && !PGuards.isNoValue(cause)) {
            return false;
        }
        if (exception instanceof PythonAbstractNativeObject exceptionNative) {
            Node inliningTarget__ = this;
            PyExceptionInstanceCheckNode check_ = INLINED_CHECK;
            // The same rule as the bit 3 test above, applied to the native-with-cause path through
            // bit 6.
            if (((state_0 & 0b1000000) == 0 || inliningTarget__ == null || check_ == null || check_.execute(inliningTarget__, exceptionNative)) && ((state_0 & 0b1000000) == 0 || !PGuards.isNoValue(cause))) {
                return false;
            }
        }
        if (cause instanceof PNone) {
            Raise2Data s5_ = raise2_cache;
            // The raise2 guard can only be evaluated when a holder exists with its guard-ready bit
            // 0 set, because IsTypeNode keeps its state in that holder; otherwise the guard is
            // assumed to hold.
            if (s5_ == null || (s5_.raise2_state_0_ & 0b1) == 0 || INLINED_RAISE2_IS_TYPE_NODE_.execute(s5_, exception)) {
                PNone causeNone = (PNone) cause;
                if (s5_ == null || (s5_.raise2_state_0_ & 0b1) == 0 || PGuards.isNoValue(causeNone)) {
                    return false;
                }
            }
        }
        {
            // This is the only part that can return true: raise3's holder must be guard-ready, and
            // then either IsTypeNode rejects the exception or the cause is no-value. Example: a
            // plain int exception with a real cause fails IsTypeNode, so the result is true.
            Raise3Data s6_ = raise3_cache;
            if (s6_ != null && (s6_.raise3_state_0_ & 0b1) != 0 && !INLINED_RAISE3_IS_TYPE_NODE_.execute(s6_, exception)) {
                return true;
            }
            if (s6_ != null && (s6_.raise3_state_0_ & 0b1) != 0 && PGuards.isNoValue(cause)) {
                return true;
            }
        }
        // raise3's guard state is unknown here, so the answer is false and the call is left to
        // executeAndSpecialize.
        return false;
    }

    /**
     * Fast path: tests the enabled paths in specialization order and returns after the first
     * handler runs; a call that no enabled path accepts falls through to re-specialization.
     */
    @Override
    public void execute(VirtualFrame frameValue, Object exception, Object cause, boolean execInAsyncActions) {
        // Read once so that every test below sees the same snapshot, even if another thread
        // specializes at the same time.
        int state_0 = state_0_;
        // The mask 0b1110110111 leaves out bits 3 and 6 and the inline-state bits 10 to 12, so a
        // node with no active path goes straight to executeAndSpecialize.
        if ((state_0 & 0b1110110111) != 0) {
            if ((state_0 & 0b1) != 0 && exception instanceof PNone exceptionNone_) {
                ExceptionStateNodes.GetCaughtExceptionNode getCaughtExceptionNode__ = reraise_getCaughtExceptionNode_;
                if (getCaughtExceptionNode__ != null && (PGuards.isNoValue(exceptionNone_))) {
                    Node inliningTarget__ = this;
                    RaiseNode.reraise(frameValue, exceptionNone_, cause, execInAsyncActions, inliningTarget__, INLINED_RERAISE_RAISE_, getCaughtExceptionNode__, INLINED_RERAISE_HAS_CURRENT_EXCEPTION_);
                    return;
                }
            }
            // 0b110 groups bits 1 and 2, so a node with neither no-cause path active skips the
            // PNone type test.
            if ((state_0 & 0b110) != 0 && cause instanceof PNone causeNone_) {
                if ((state_0 & 0b10) != 0 && exception instanceof PBaseException exceptionBase_ && (PGuards.isNoValue(causeNone_))) {
                    doRaise(frameValue, exceptionBase_, causeNone_, execInAsyncActions);
                    return;
                }
                if ((state_0 & 0b100) != 0 && exception instanceof PythonAbstractNativeObject exceptionNative_) {
                    Node inliningTarget__ = this;
                    // The shared check acts as a guard here; if it rejects the object, the call
                    // falls through to the later paths instead of failing.
                    if (INLINED_CHECK.execute(inliningTarget__, exceptionNative_)) {
                        if (PGuards.isNoValue(causeNone_)) {
                            doRaiseNative(frameValue, exceptionNative_, causeNone_, execInAsyncActions, inliningTarget__, INLINED_CHECK);
                            return;
                        }
                    }
                }
            }
            // 0b110000 groups bits 4 and 5, the two paths that attach a real cause through
            // setExceptionCauseNode.
            if ((state_0 & 0b110000) != 0) {
                if ((state_0 & 0b10000) != 0 && exception instanceof PBaseException exceptionBase_) {
                    SetExceptionCauseNode setExceptionCauseNode_ = setExceptionCauseNode;
                    if (setExceptionCauseNode_ != null && !PGuards.isNoValue(cause)) {
                        doRaise(frameValue, exceptionBase_, cause, execInAsyncActions, setExceptionCauseNode_);
                        return;
                    }
                }
                if ((state_0 & 0b100000) != 0 && exception instanceof PythonAbstractNativeObject exceptionNative_) {
                    SetExceptionCauseNode setExceptionCauseNode_1 = setExceptionCauseNode;
                    if (setExceptionCauseNode_1 != null) {
                        Node inliningTarget__ = this;
                        if (INLINED_CHECK.execute(inliningTarget__, exceptionNative_)) {
                            if (!PGuards.isNoValue(cause)) {
                                doRaiseNative(frameValue, exceptionNative_, cause, execInAsyncActions, inliningTarget__, INLINED_CHECK, setExceptionCauseNode_1);
                                return;
                            }
                        }
                    }
                }
            }
            // 0b1110000000 groups bits 7, 8 and 9, the paths whose helpers live in holder nodes.
            if ((state_0 & 0b1110000000) != 0) {
                if ((state_0 & 0b10000000) != 0 && cause instanceof PNone causeNone3) {
                    Raise2Data s5_ = raise2_cache;
                    // The holder is the inlining target, because IsTypeNode and the other inlined
                    // raise2 nodes keep their state in Raise2Data fields.
                    if (s5_ != null && (s5_.raise2_state_0_ & 0b10) != 0 && INLINED_RAISE2_IS_TYPE_NODE_.execute(s5_, exception)) {
                        if ((PGuards.isNoValue(causeNone3))) {
                            Node inliningTarget__ = s5_;
                            doRaise(frameValue, exception, causeNone3, execInAsyncActions, inliningTarget__, INLINED_RAISE2_IS_TYPE_NODE_, s5_.validException_, s5_.callConstructor_, INLINED_RAISE2_CHECK_, INLINED_RAISE2_BASE_CHECK_FAILED_PROFILE_, INLINED_RAISE2_RAISE_);
                            return;
                        }
                    }
                }
                if ((state_0 & 0b1100000000) != 0) {
                    if ((state_0 & 0b100000000) != 0) {
                        Raise3Data s6_ = raise3_cache;
                        // raise3 accepts the same exception kinds as raise2 but requires a cause
                        // that has a value.
                        if (s6_ != null && (s6_.raise3_state_0_ & 0b10) != 0 && INLINED_RAISE3_IS_TYPE_NODE_.execute(s6_, exception)) {
                            if (!PGuards.isNoValue(cause)) {
                                Node inliningTarget__ = s6_;
                                doRaise(frameValue, exception, cause, execInAsyncActions, inliningTarget__, INLINED_RAISE3_IS_TYPE_NODE_, s6_.validException_, INLINED_RAISE3_RAISE_, s6_.callConstructor_, INLINED_RAISE3_CHECK_, INLINED_RAISE3_BASE_CHECK_FAILED_PROFILE_, s6_.setExceptionCauseNode_);
                                return;
                            }
                        }
                    }
                    if ((state_0 & 0b1000000000) != 0) {
                        FallbackData s7_ = fallback_cache;
                        if (s7_ != null) {
                            Node inliningTarget__ = s7_;
                            // The fallback has no guard of its own, so fallbackGuard_ is evaluated
                            // again on each call to make sure no other path applies.
                            if (fallbackGuard_(state_0, exception, cause, execInAsyncActions)) {
                                RaiseNode.doRaise(frameValue, exception, cause, execInAsyncActions, inliningTarget__, s7_.lib_, INLINED_FALLBACK_RAISE_);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Leaves compiled code and invalidates it so that the new state bits take effect. Example:
        // on the first call with a PBaseException and a no-value cause, state_0_ is 0, so
        // execution lands here; bit 1 is then set, and the next call is handled at the bit 1 test
        // above.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(frameValue, exception, cause, execInAsyncActions);
    }

    /**
     * Tries the paths in the same order as execute and runs the first that matches, so an earlier
     * path shadows a later one for the same arguments; it sets that path's bit and creates any
     * helper nodes the path lacks.
     */
    private void executeAndSpecialize(VirtualFrame frameValue, Object exception, Object cause, boolean execInAsyncActions) {
        int state_0 = state_0_;
        Node inliningTarget__2 = null;
        // Any no-value exception goes to reraise, whatever the cause is.
        if (exception instanceof PNone exceptionNone_ && (PGuards.isNoValue(exceptionNone_))) {
            inliningTarget__2 = this;
            // insert adopts the new node as a child of this node, so it joins the node tree before
            // it is cached.
            ExceptionStateNodes.GetCaughtExceptionNode getCaughtExceptionNode__ = (ExceptionStateNodes.GetCaughtExceptionNode) insert((ExceptionStateNodes.GetCaughtExceptionNode.create()));
            Objects.requireNonNull(getCaughtExceptionNode__, "Specialization 'reraise(VirtualFrame, PNone, Object, boolean, Node, Lazy, GetCaughtExceptionNode, InlinedConditionProfile)' cache 'getCaughtExceptionNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes the node's initializing stores visible before its reference is, and
            // the state bit is written after the field, so the fast path never sees bit 0 with a
            // null node.
            VarHandle.storeStoreFence();
            this.reraise_getCaughtExceptionNode_ = getCaughtExceptionNode__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            RaiseNode.reraise(frameValue, exceptionNone_, cause, execInAsyncActions, inliningTarget__2, INLINED_RERAISE_RAISE_, getCaughtExceptionNode__, INLINED_RERAISE_HAS_CURRENT_EXCEPTION_);
            return;
        }
        if (cause instanceof PNone causeNone_) {
            if (exception instanceof PBaseException exceptionBase_ && (PGuards.isNoValue(causeNone_))) {
                // This path caches no nodes, so recording the bit is all the setup it needs.
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                doRaise(frameValue, exceptionBase_, causeNone_, execInAsyncActions);
                return;
            }
            Node inliningTarget__ = null;
            if (exception instanceof PythonAbstractNativeObject exceptionNative_) {
                inliningTarget__ = this;
                // Bit 3 is set only in the local copy before the check runs, because the check's
                // inline state is now in use; it reaches state_0_ together with the bit of
                // whichever path this call takes.
                if ((state_0 & 0b1000) == 0) {
                    state_0 = state_0 | 0b1000;
                }
                if (INLINED_CHECK.execute(inliningTarget__, exceptionNative_)) {
                    if (PGuards.isNoValue(causeNone_)) {
                        state_0 = state_0 | 0b100;
                        state_0_ = state_0;
                        doRaiseNative(frameValue, exceptionNative_, causeNone_, execInAsyncActions, inliningTarget__, INLINED_CHECK);
                        return;
                    }
                }
            }
        }
        if (exception instanceof PBaseException exceptionBase_ && !PGuards.isNoValue(cause)) {
            SetExceptionCauseNode setExceptionCauseNode__shared = setExceptionCauseNode;
            SetExceptionCauseNode setExceptionCauseNode_;
            // Reuses the instance if path 5 already created it, so both paths end up with a single
            // shared node.
            if (setExceptionCauseNode__shared != null) {
                setExceptionCauseNode_ = setExceptionCauseNode__shared;
            } else {
                setExceptionCauseNode_ = (SetExceptionCauseNode) insert((SetExceptionCauseNodeGen.create()));
                // A null result is rejected because a null field is what marks the shared cache as
                // uninitialized.
                if (setExceptionCauseNode_ == null) {
                    throw new IllegalStateException("Specialization 'doRaise(VirtualFrame, PBaseException, Object, boolean, SetExceptionCauseNode)' contains a shared cache with name 'setExceptionCauseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // Stored only while the field is still empty, so the first adopted instance is kept.
            if (setExceptionCauseNode == null) {
                VarHandle.storeStoreFence();
                setExceptionCauseNode = setExceptionCauseNode_;
            }
            state_0 = state_0 | 0b10000;
            state_0_ = state_0;
            doRaise(frameValue, exceptionBase_, cause, execInAsyncActions, setExceptionCauseNode_);
            return;
        }
        Node inliningTarget__1 = null;
        if (exception instanceof PythonAbstractNativeObject exceptionNative_) {
            inliningTarget__1 = this;
            // Bit 6 plays the same role as bit 3, for the native-with-cause path.
            if ((state_0 & 0b1000000) == 0) {
                state_0 = state_0 | 0b1000000;
            }
            if (INLINED_CHECK.execute(inliningTarget__1, exceptionNative_)) {
                if (!PGuards.isNoValue(cause)) {
                    SetExceptionCauseNode setExceptionCauseNode_1_shared = setExceptionCauseNode;
                    SetExceptionCauseNode setExceptionCauseNode_1;
                    if (setExceptionCauseNode_1_shared != null) {
                        setExceptionCauseNode_1 = setExceptionCauseNode_1_shared;
                    } else {
                        setExceptionCauseNode_1 = (SetExceptionCauseNode) insert((SetExceptionCauseNodeGen.create()));
                        if (setExceptionCauseNode_1 == null) {
                            throw new IllegalStateException("Specialization 'doRaiseNative(VirtualFrame, PythonAbstractNativeObject, Object, boolean, Node, PyExceptionInstanceCheckNode, SetExceptionCauseNode)' contains a shared cache with name 'setExceptionCauseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (setExceptionCauseNode == null) {
                        VarHandle.storeStoreFence();
                        setExceptionCauseNode = setExceptionCauseNode_1;
                    }
                    state_0 = state_0 | 0b100000;
                    state_0_ = state_0;
                    doRaiseNative(frameValue, exceptionNative_, cause, execInAsyncActions, inliningTarget__1, INLINED_CHECK, setExceptionCauseNode_1);
                    return;
                }
            }
        }
        Node inliningTarget__3 = null;
        // Tried only for PNone causes. count5_ enforces a limit of one holder: if an active holder
        // exists but rejects the arguments, no second holder is made and control falls through to
        // raise3.
        if (cause instanceof PNone causeNone3) {
            while (true) {
                int count5_ = 0;
                // A volatile read, so a holder published by another thread is seen fully
                // initialized.
                Raise2Data s5_ = (Raise2Data) RAISE2_CACHE_UPDATER.getVolatile(this);
                Raise2Data s5_original = s5_;
                if (s5_ != null) {
                    if ((s5_.raise2_state_0_ & 0b10) != 0 && INLINED_RAISE2_IS_TYPE_NODE_.execute(s5_, exception)) {
                        if ((PGuards.isNoValue(causeNone3))) {
                            inliningTarget__3 = s5_;
                        } else {
                            if ((s5_.raise2_state_0_ & 0b10) != 0) {
                                count5_++;
                            }
                            s5_ = null;
                        }
                    } else {
                        if ((s5_.raise2_state_0_ & 0b10) != 0) {
                            count5_++;
                        }
                        s5_ = null;
                    }
                }
                if (s5_ == null && count5_ < 1) {
                    s5_ = (Raise2Data) insert(new Raise2Data());
                    // Two-phase publish: a holder carrying only guard-ready bit 0 is installed
                    // first, and then a copy is built up away from the tree. If the
                    // compare-and-set fails, another thread changed the cache, and the loop
                    // restarts from a fresh read.
                    if ((s5_.raise2_state_0_ & 0b1) == 0) {
                        s5_.raise2_state_0_ |= 0b1;
                        if (!RAISE2_CACHE_UPDATER.compareAndSet(this, s5_original, s5_)) {
                            continue;
                        }
                        s5_original = s5_;
                        // The delegate constructor carries over the state int and the child
                        // references of the published holder into the copy that will be finished.
                        s5_ = (Raise2Data) insert(new Raise2Data(s5_));
                    }
                    // IsTypeNode runs against the holder being built, so its inline state is
                    // recorded there.
                    if (INLINED_RAISE2_IS_TYPE_NODE_.execute(s5_, exception)) {
                        if ((PGuards.isNoValue(causeNone3))) {
                            inliningTarget__3 = s5_;
                            ValidExceptionNode validException__ = (ValidExceptionNode) s5_.insert((ValidExceptionNodeGen.create()));
                            Objects.requireNonNull(validException__, "Specialization 'doRaise(VirtualFrame, Object, PNone, boolean, Node, IsTypeNode, ValidExceptionNode, CallNode, PyExceptionInstanceCheckNode, InlinedBranchProfile, Lazy)' cache 'validException' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s5_.validException_ = validException__;
                            CallNode callConstructor__ = (CallNode) s5_.insert((CallNode.create()));
                            Objects.requireNonNull(callConstructor__, "Specialization 'doRaise(VirtualFrame, Object, PNone, boolean, Node, IsTypeNode, ValidExceptionNode, CallNode, PyExceptionInstanceCheckNode, InlinedBranchProfile, Lazy)' cache 'callConstructor' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s5_.callConstructor_ = callConstructor__;
                            s5_.raise2_state_0_ |= 0b10;
                            // Replaces the guard-only holder with the finished one; if the field
                            // has changed since it was read, this work is dropped and the loop
                            // starts again.
                            if (!RAISE2_CACHE_UPDATER.compareAndSet(this, s5_original, s5_)) {
                                continue;
                            }
                            // The path bit is written only after the holder is published, so
                            // execute never sees bit 7 without validException_ and
                            // callConstructor_ present.
                            state_0 = state_0 | 0b10000000;
                            state_0_ = state_0;
                        } else {
                            // The guard failed, so no path bit is set; a guard-only holder that
                            // was already installed stays in place for fallbackGuard_ to consult.
                            s5_ = null;
                        }
                    } else {
                        s5_ = null;
                    }
                }
                if (s5_ != null) {
                    doRaise(frameValue, exception, causeNone3, execInAsyncActions, inliningTarget__3, INLINED_RAISE2_IS_TYPE_NODE_, s5_.validException_, s5_.callConstructor_, INLINED_RAISE2_CHECK_, INLINED_RAISE2_BASE_CHECK_FAILED_PROFILE_, INLINED_RAISE2_RAISE_);
                    return;
                }
                // Nothing matched for raise2; control continues with raise3.
                break;
            }
        }
        Node inliningTarget__4 = null;
        Raise3Data s6_;
        // Same limit-one, two-phase scheme as raise2, but with no PNone precondition: the
        // exception must pass IsTypeNode and the cause must have a value.
        while (true) {
            int count6_ = 0;
            s6_ = (Raise3Data) RAISE3_CACHE_UPDATER.getVolatile(this);
            Raise3Data s6_original = s6_;
            if (s6_ != null) {
                if ((s6_.raise3_state_0_ & 0b10) != 0 && INLINED_RAISE3_IS_TYPE_NODE_.execute(s6_, exception)) {
                    if (!PGuards.isNoValue(cause)) {
                        inliningTarget__4 = s6_;
                    } else {
                        if ((s6_.raise3_state_0_ & 0b10) != 0) {
                            count6_++;
                        }
                        s6_ = null;
                    }
                } else {
                    if ((s6_.raise3_state_0_ & 0b10) != 0) {
                        count6_++;
                    }
                    s6_ = null;
                }
            }
            // Leaves the loop when an existing active holder accepts the call, or when it rejects
            // the call and the limit of one forbids a second holder.
            if (s6_ != null || count6_ >= 1) {
                break;
            }
            s6_ = (Raise3Data) insert(new Raise3Data());
            if ((s6_.raise3_state_0_ & 0b1) == 0) {
                s6_.raise3_state_0_ |= 0b1;
                if (!RAISE3_CACHE_UPDATER.compareAndSet(this, s6_original, s6_)) {
                    continue;
                }
                s6_original = s6_;
                s6_ = (Raise3Data) insert(new Raise3Data(s6_));
            }
            // The guard is checked on the copy before any cached node is created, so a failing
            // call creates nothing beyond the guard-only holder.
            if (INLINED_RAISE3_IS_TYPE_NODE_.execute(s6_, exception)) {
                if (!PGuards.isNoValue(cause)) {
                    inliningTarget__4 = s6_;
                    ValidExceptionNode validException__1 = (ValidExceptionNode) s6_.insert((ValidExceptionNodeGen.create()));
                    Objects.requireNonNull(validException__1, "Specialization 'doRaise(VirtualFrame, Object, Object, boolean, Node, IsTypeNode, ValidExceptionNode, Lazy, CallNode, PyExceptionInstanceCheckNode, InlinedBranchProfile, SetExceptionCauseNode)' cache 'validException' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s6_.validException_ = validException__1;
                    CallNode callConstructor__1 = (CallNode) s6_.insert((CallNode.create()));
                    Objects.requireNonNull(callConstructor__1, "Specialization 'doRaise(VirtualFrame, Object, Object, boolean, Node, IsTypeNode, ValidExceptionNode, Lazy, CallNode, PyExceptionInstanceCheckNode, InlinedBranchProfile, SetExceptionCauseNode)' cache 'callConstructor' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s6_.callConstructor_ = callConstructor__1;
                    SetExceptionCauseNode setExceptionCauseNode__ = (SetExceptionCauseNode) s6_.insert((SetExceptionCauseNodeGen.create()));
                    Objects.requireNonNull(setExceptionCauseNode__, "Specialization 'doRaise(VirtualFrame, Object, Object, boolean, Node, IsTypeNode, ValidExceptionNode, Lazy, CallNode, PyExceptionInstanceCheckNode, InlinedBranchProfile, SetExceptionCauseNode)' cache 'setExceptionCauseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s6_.setExceptionCauseNode_ = setExceptionCauseNode__;
                    s6_.raise3_state_0_ |= 0b10;
                    if (!RAISE3_CACHE_UPDATER.compareAndSet(this, s6_original, s6_)) {
                        continue;
                    }
                    // Bit 8 is set only after the completed holder has been published.
                    state_0 = state_0 | 0b100000000;
                    state_0_ = state_0;
                } else {
                    s6_ = null;
                }
            } else {
                s6_ = null;
            }
            break;
        }
        // A null s6_ means raise3 rejected the arguments, which leaves only the fallback.
        if (s6_ != null) {
            doRaise(frameValue, exception, cause, execInAsyncActions, inliningTarget__4, INLINED_RAISE3_IS_TYPE_NODE_, s6_.validException_, INLINED_RAISE3_RAISE_, s6_.callConstructor_, INLINED_RAISE3_CHECK_, INLINED_RAISE3_BASE_CHECK_FAILED_PROFILE_, s6_.setExceptionCauseNode_);
            return;
        }
        Node inliningTarget__5 = null;
        // Reached only after every earlier path has rejected the arguments; a new holder is built
        // and then replaces fallback_cache.
        FallbackData s7_ = (FallbackData) insert((new FallbackData()));
        inliningTarget__5 = s7_;
        // With a limit of 1 the library caches one receiver kind before switching to generic
        // dispatch; it is inserted into the holder so the holder owns it.
        InteropLibrary lib__ = (InteropLibrary) s7_.insert((INTEROP_LIBRARY_.createDispatched(1)));
        Objects.requireNonNull(lib__, "Specialization 'doRaise(VirtualFrame, Object, Object, boolean, Node, InteropLibrary, Lazy)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s7_.lib_ = lib__;
        // The fence orders lib_'s store before the publication of fallback_cache, which execute
        // reads without synchronization.
        VarHandle.storeStoreFence();
        this.fallback_cache = s7_;
        state_0 = state_0 | 0b1000000000;
        state_0_ = state_0;
        RaiseNode.doRaise(frameValue, exception, cause, execInAsyncActions, inliningTarget__5, lib__, INLINED_FALLBACK_RAISE_);
        return;
    }

    /**
     * Counts the active path bits. Example: state_0_ = 0b10010 has bits 1 and 4 set, so counter is
     * 2 and the result is POLYMORPHIC; with 0b10 alone the result is MONOMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b1110110111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            int counter = 0;
            counter += Integer.bitCount((state_0 & 0b1110110111));
            if (counter == 1) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Each call returns a new node with all state cleared.
     */
    @NeverDefault
    public static RaiseNode create() {
        return new RaiseNodeGen();
    }

    /**
     * Helper holder for raise2: the cached ValidExceptionNode and CallNode, plus the fields that
     * back its inlined nodes. Bit 0 of raise2_state_0_ marks the guard as ready and bit 1 marks
     * the path as active.
     */
    @GeneratedBy(RaiseNode.class)
    @DenyReplace
    private static final class Raise2Data extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int raise2_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node raise2_isTypeNode__field1_;
        @Node.Child ValidExceptionNode validException_;
        @Node.Child CallNode callConstructor_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node raise2_check__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node raise2_check__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node raise2_raise__field1_;

        Raise2Data() {
        }

        /**
         * Used only during two-phase publication; it shares child references rather than cloning
         * them, so inline state recorded in the published holder is preserved.
         */
        Raise2Data(Raise2Data delegate) {
            this.raise2_state_0_ = delegate.raise2_state_0_;
            this.raise2_isTypeNode__field1_ = delegate.raise2_isTypeNode__field1_;
            this.validException_ = delegate.validException_;
            this.callConstructor_ = delegate.callConstructor_;
            this.raise2_check__field1_ = delegate.raise2_check__field1_;
            this.raise2_check__field2_ = delegate.raise2_check__field2_;
            this.raise2_raise__field1_ = delegate.raise2_raise__field1_;
        }

        /**
         * Holders report NONE so that they do not count as separate specializations in cost
         * reports.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives this class's field handles access to the holder's private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
    /**
     * Helper holder for raise3; like Raise2Data, but it also caches its own SetExceptionCauseNode,
     * separate from the shared one on the outer node.
     */
    @GeneratedBy(RaiseNode.class)
    @DenyReplace
    private static final class Raise3Data extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int raise3_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node raise3_isTypeNode__field1_;
        @Node.Child ValidExceptionNode validException_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node raise3_raise__field1_;
        @Node.Child CallNode callConstructor_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node raise3_check__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node raise3_check__field2_;
        @Node.Child SetExceptionCauseNode setExceptionCauseNode_;

        Raise3Data() {
        }

        /**
         * The copy step of raise3's two-phase publish, carrying over every field, including
         * setExceptionCauseNode_.
         */
        Raise3Data(Raise3Data delegate) {
            this.raise3_state_0_ = delegate.raise3_state_0_;
            this.raise3_isTypeNode__field1_ = delegate.raise3_isTypeNode__field1_;
            this.validException_ = delegate.validException_;
            this.raise3_raise__field1_ = delegate.raise3_raise__field1_;
            this.callConstructor_ = delegate.callConstructor_;
            this.raise3_check__field1_ = delegate.raise3_check__field1_;
            this.raise3_check__field2_ = delegate.raise3_check__field2_;
            this.setExceptionCauseNode_ = delegate.setExceptionCauseNode_;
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
     * Helper holder for the fallback path, holding the dispatched library and the slot for the
     * lazy raise node; it is published once, so it needs no copy constructor.
     */
    @GeneratedBy(RaiseNode.class)
    @DenyReplace
    private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
        @Node.Child InteropLibrary lib_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_raise__field1_;

        FallbackData() {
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
     * Chooses how to attach a cause by its kind: None, an exception instance, a type, or anything
     * else, tested in that order. Each path has at most one holder, and a cause that none of them
     * accepts ends in UnsupportedSpecializationException.
     */
    @GeneratedBy(RaiseNode.SetExceptionCauseNode.class)
    public static final class SetExceptionCauseNodeGen extends SetExceptionCauseNode {

        /**
         * Bits 0 to 3 of state_0_ select setNone, setCause0, setCause1 and setCause2; bits 4 to 7
         * hold setNone's inlined SetCauseNode.
         */
        private static final InlineSupport.StateField STATE_0_SetExceptionCauseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField SET_CAUSE0__SET_EXCEPTION_CAUSE_NODE_SET_CAUSE0_STATE_0_UPDATER = InlineSupport.StateField.create(SetCause0Data.lookup_(), "setCause0_state_0_");
        private static final InlineSupport.StateField SET_CAUSE1__SET_EXCEPTION_CAUSE_NODE_SET_CAUSE1_STATE_0_UPDATER = InlineSupport.StateField.create(SetCause1Data.lookup_(), "setCause1_state_0_");
        private static final InlineSupport.StateField SET_CAUSE2__SET_EXCEPTION_CAUSE_NODE_SET_CAUSE2_STATE_0_UPDATER = InlineSupport.StateField.create(SetCause2Data.lookup_(), "setCause2_state_0_");
        static final InlineSupport.ReferenceField<SetCause0Data> SET_CAUSE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setCause0_cache", SetCause0Data.class);
        static final InlineSupport.ReferenceField<SetCause1Data> SET_CAUSE1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setCause1_cache", SetCause1Data.class);
        static final InlineSupport.ReferenceField<SetCause2Data> SET_CAUSE2_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setCause2_cache", SetCause2Data.class);
        private static final ExceptionNodes.SetCauseNode INLINED_SET_NONE_SET_CAUSE_NODE_ = ExceptionNodesFactory.SetCauseNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.SetCauseNode.class, SetExceptionCauseNodeGen.STATE_0_SetExceptionCauseNode_UPDATER.subUpdater(4, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setNone_setCauseNode__field1_", Node.class)));
        /**
         * SetCause0Data layout: check bits 0 to 18, SetCauseNode bits 19 to 22.
         */
        private static final PyExceptionInstanceCheckNode INLINED_SET_CAUSE0_CHECK_ = PyExceptionInstanceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyExceptionInstanceCheckNode.class, SetExceptionCauseNodeGen.SET_CAUSE0__SET_EXCEPTION_CAUSE_NODE_SET_CAUSE0_STATE_0_UPDATER.subUpdater(0, 19), InlineSupport.ReferenceField.create(SetCause0Data.lookup_(), "setCause0_check__field1_", Node.class), InlineSupport.ReferenceField.create(SetCause0Data.lookup_(), "setCause0_check__field2_", Node.class)));
        private static final ExceptionNodes.SetCauseNode INLINED_SET_CAUSE0_SET_CAUSE_NODE_ = ExceptionNodesFactory.SetCauseNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.SetCauseNode.class, SetExceptionCauseNodeGen.SET_CAUSE0__SET_EXCEPTION_CAUSE_NODE_SET_CAUSE0_STATE_0_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(SetCause0Data.lookup_(), "setCause0_setCauseNode__field1_", Node.class)));
        /**
         * SetCause1Data layout: IsTypeNode bits 0 to 4, profile bit 5, lazy raise bit 6, check
         * bits 7 to 25, SetCauseNode bits 26 to 29.
         */
        private static final TypeNodes.IsTypeNode INLINED_SET_CAUSE1_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, SetExceptionCauseNodeGen.SET_CAUSE1__SET_EXCEPTION_CAUSE_NODE_SET_CAUSE1_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(SetCause1Data.lookup_(), "setCause1_isTypeNode__field1_", Node.class)));
        private static final InlinedBranchProfile INLINED_SET_CAUSE1_BASE_CHECK_FAILED_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, SetExceptionCauseNodeGen.SET_CAUSE1__SET_EXCEPTION_CAUSE_NODE_SET_CAUSE1_STATE_0_UPDATER.subUpdater(5, 1)));
        private static final PRaiseNode.Lazy INLINED_SET_CAUSE1_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, SetExceptionCauseNodeGen.SET_CAUSE1__SET_EXCEPTION_CAUSE_NODE_SET_CAUSE1_STATE_0_UPDATER.subUpdater(6, 1), InlineSupport.ReferenceField.create(SetCause1Data.lookup_(), "setCause1_raise__field1_", Node.class)));
        private static final PyExceptionInstanceCheckNode INLINED_SET_CAUSE1_CHECK_ = PyExceptionInstanceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyExceptionInstanceCheckNode.class, SetExceptionCauseNodeGen.SET_CAUSE1__SET_EXCEPTION_CAUSE_NODE_SET_CAUSE1_STATE_0_UPDATER.subUpdater(7, 19), InlineSupport.ReferenceField.create(SetCause1Data.lookup_(), "setCause1_check__field1_", Node.class), InlineSupport.ReferenceField.create(SetCause1Data.lookup_(), "setCause1_check__field2_", Node.class)));
        private static final ExceptionNodes.SetCauseNode INLINED_SET_CAUSE1_SET_CAUSE_NODE_ = ExceptionNodesFactory.SetCauseNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.SetCauseNode.class, SetExceptionCauseNodeGen.SET_CAUSE1__SET_EXCEPTION_CAUSE_NODE_SET_CAUSE1_STATE_0_UPDATER.subUpdater(26, 4), InlineSupport.ReferenceField.create(SetCause1Data.lookup_(), "setCause1_setCauseNode__field1_", Node.class)));
        /**
         * SetCause2Data layout: IsTypeNode bits 0 to 4 and check bits 5 to 23; its PRaiseNode is a
         * regular child, not inlined.
         */
        private static final TypeNodes.IsTypeNode INLINED_SET_CAUSE2_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, SetExceptionCauseNodeGen.SET_CAUSE2__SET_EXCEPTION_CAUSE_NODE_SET_CAUSE2_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(SetCause2Data.lookup_(), "setCause2_isTypeNode__field1_", Node.class)));
        private static final PyExceptionInstanceCheckNode INLINED_SET_CAUSE2_CHECK_ = PyExceptionInstanceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyExceptionInstanceCheckNode.class, SetExceptionCauseNodeGen.SET_CAUSE2__SET_EXCEPTION_CAUSE_NODE_SET_CAUSE2_STATE_0_UPDATER.subUpdater(5, 19), InlineSupport.ReferenceField.create(SetCause2Data.lookup_(), "setCause2_check__field1_", Node.class), InlineSupport.ReferenceField.create(SetCause2Data.lookup_(), "setCause2_check__field2_", Node.class)));

        /**
         * Unlike the outer node, the holders here need no guard-ready bit; a holder is published
         * only after its guard has passed.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setNone_setCauseNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private SetCause0Data setCause0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private SetCause1Data setCause1_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private SetCause2Data setCause2_cache;

        private SetExceptionCauseNodeGen() {
        }

        /**
         * Fast path over the enabled paths, re-running each guard on every call because the guards
         * depend on the cause's value, not only on its Java class.
         */
        @Override
        public void execute(VirtualFrame frameValue, Object exception, Object cause) {
            int state_0 = state_0_;
            if ((state_0 & 0b1111) != 0) {
                // setNone needs the PNone to satisfy PGuards.isNone, which is a different test
                // from the isNoValue used by the outer node.
                if ((state_0 & 0b1) != 0 && cause instanceof PNone causeNone_ && PGuards.isNone(causeNone_)) {
                    Node inliningTarget__ = this;
                    RaiseNode.SetExceptionCauseNode.setNone(frameValue, exception, causeNone_, inliningTarget__, INLINED_SET_NONE_SET_CAUSE_NODE_);
                    return;
                }
                if ((state_0 & 0b1110) != 0) {
                    if ((state_0 & 0b10) != 0) {
                        SetCause0Data s1_ = setCause0_cache;
                        if (s1_ != null) {
                            Node inliningTarget__1 = s1_;
                            if (INLINED_SET_CAUSE0_CHECK_.execute(inliningTarget__1, cause)) {
                                RaiseNode.SetExceptionCauseNode.setCause(frameValue, exception, cause, inliningTarget__1, INLINED_SET_CAUSE0_CHECK_, INLINED_SET_CAUSE0_SET_CAUSE_NODE_);
                                return;
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0) {
                        SetCause1Data s2_ = setCause1_cache;
                        if (s2_ != null) {
                            Node inliningTarget__2 = s2_;
                            if (INLINED_SET_CAUSE1_IS_TYPE_NODE_.execute(inliningTarget__2, cause)) {
                                RaiseNode.SetExceptionCauseNode.setCause(frameValue, exception, cause, inliningTarget__2, INLINED_SET_CAUSE1_IS_TYPE_NODE_, INLINED_SET_CAUSE1_BASE_CHECK_FAILED_PROFILE_, s2_.validException_, s2_.callConstructor_, INLINED_SET_CAUSE1_RAISE_, INLINED_SET_CAUSE1_CHECK_, INLINED_SET_CAUSE1_SET_CAUSE_NODE_);
                                return;
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0) {
                        SetCause2Data s3_ = setCause2_cache;
                        if (s3_ != null) {
                            Node inliningTarget__3 = s3_;
                            // setCause2 accepts only a cause that is neither an exception instance
                            // nor a type, so its guards are the negation of the other two.
                            if (!INLINED_SET_CAUSE2_CHECK_.execute(inliningTarget__3, cause) && !INLINED_SET_CAUSE2_IS_TYPE_NODE_.execute(inliningTarget__3, cause)) {
                                RaiseNode.SetExceptionCauseNode.setCause(frameValue, exception, cause, inliningTarget__3, INLINED_SET_CAUSE2_IS_TYPE_NODE_, INLINED_SET_CAUSE2_CHECK_, s3_.raise_);
                                return;
                            }
                        }
                    }
                }
            }
            // No enabled path accepted the cause; compiled code is invalidated before a new path
            // is added.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frameValue, exception, cause);
        }

        /**
         * Tries setNone, setCause0, setCause1 and setCause2 in order and stops at the first whose
         * guard passes, creating at most one holder per path.
         */
        private void executeAndSpecialize(VirtualFrame frameValue, Object exception, Object cause) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (cause instanceof PNone causeNone_ && PGuards.isNone(causeNone_)) {
                inliningTarget__ = this;
                // setNone caches nothing of its own beyond inline state bits, so setting bit 0 is
                // enough.
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                RaiseNode.SetExceptionCauseNode.setNone(frameValue, exception, causeNone_, inliningTarget__, INLINED_SET_NONE_SET_CAUSE_NODE_);
                return;
            }
            Node inliningTarget__1 = null;
            SetCause0Data s1_;
            while (true) {
                int count1_ = 0;
                s1_ = (SetCause0Data) SET_CAUSE0_CACHE_UPDATER.getVolatile(this);
                SetCause0Data s1_original = s1_;
                if (s1_ != null) {
                    inliningTarget__1 = s1_;
                    // An existing holder that rejects the cause counts toward the limit of one, so
                    // no second holder is made and control moves on to setCause1.
                    if (!INLINED_SET_CAUSE0_CHECK_.execute(inliningTarget__1, cause)) {
                        count1_++;
                        s1_ = null;
                    }
                }
                if (s1_ != null || count1_ >= 1) {
                    break;
                }
                // The guard is tested on the new holder before it is published, so a failing cause
                // leaves nothing behind; a failed compare-and-set repeats the loop against the
                // holder that won.
                s1_ = (SetCause0Data) insert(new SetCause0Data());
                inliningTarget__1 = s1_;
                if (!INLINED_SET_CAUSE0_CHECK_.execute(inliningTarget__1, cause)) {
                    s1_ = null;
                    break;
                }
                if (SET_CAUSE0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    break;
                }
            }
            if (s1_ != null) {
                RaiseNode.SetExceptionCauseNode.setCause(frameValue, exception, cause, inliningTarget__1, INLINED_SET_CAUSE0_CHECK_, INLINED_SET_CAUSE0_SET_CAUSE_NODE_);
                return;
            }
            Node inliningTarget__2 = null;
            SetCause1Data s2_;
            while (true) {
                int count2_ = 0;
                s2_ = (SetCause1Data) SET_CAUSE1_CACHE_UPDATER.getVolatile(this);
                SetCause1Data s2_original = s2_;
                if (s2_ != null) {
                    inliningTarget__2 = s2_;
                    if (!INLINED_SET_CAUSE1_IS_TYPE_NODE_.execute(inliningTarget__2, cause)) {
                        count2_++;
                        s2_ = null;
                    }
                }
                if (s2_ != null || count2_ >= 1) {
                    break;
                }
                s2_ = (SetCause1Data) insert(new SetCause1Data());
                inliningTarget__2 = s2_;
                if (!INLINED_SET_CAUSE1_IS_TYPE_NODE_.execute(inliningTarget__2, cause)) {
                    s2_ = null;
                    break;
                }
                // Cached nodes are inserted into the holder before it is published, so a thread
                // that reads setCause1_cache never sees them unset.
                ValidExceptionNode validException__ = (ValidExceptionNode) s2_.insert((ValidExceptionNodeGen.create()));
                Objects.requireNonNull(validException__, "Specialization 'setCause(VirtualFrame, Object, Object, Node, IsTypeNode, InlinedBranchProfile, ValidExceptionNode, CallNode, Lazy, PyExceptionInstanceCheckNode, SetCauseNode)' cache 'validException' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.validException_ = validException__;
                CallNode callConstructor__ = (CallNode) s2_.insert((CallNode.create()));
                Objects.requireNonNull(callConstructor__, "Specialization 'setCause(VirtualFrame, Object, Object, Node, IsTypeNode, InlinedBranchProfile, ValidExceptionNode, CallNode, Lazy, PyExceptionInstanceCheckNode, SetCauseNode)' cache 'callConstructor' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.callConstructor_ = callConstructor__;
                // Bit 2 is set only when this thread's holder is the one installed.
                if (SET_CAUSE1_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                    state_0 = state_0 | 0b100;
                    state_0_ = state_0;
                    break;
                }
            }
            if (s2_ != null) {
                RaiseNode.SetExceptionCauseNode.setCause(frameValue, exception, cause, inliningTarget__2, INLINED_SET_CAUSE1_IS_TYPE_NODE_, INLINED_SET_CAUSE1_BASE_CHECK_FAILED_PROFILE_, s2_.validException_, s2_.callConstructor_, INLINED_SET_CAUSE1_RAISE_, INLINED_SET_CAUSE1_CHECK_, INLINED_SET_CAUSE1_SET_CAUSE_NODE_);
                return;
            }
            Node inliningTarget__3 = null;
            SetCause2Data s3_;
            while (true) {
                int count3_ = 0;
                s3_ = (SetCause2Data) SET_CAUSE2_CACHE_UPDATER.getVolatile(this);
                SetCause2Data s3_original = s3_;
                if (s3_ != null) {
                    inliningTarget__3 = s3_;
                    // The existing holder rejects the cause if it is an exception instance or a
                    // type, both of which belong to earlier paths.
                    if (INLINED_SET_CAUSE2_CHECK_.execute(inliningTarget__3, cause) || INLINED_SET_CAUSE2_IS_TYPE_NODE_.execute(inliningTarget__3, cause)) {
                        count3_++;
                        s3_ = null;
                    }
                }
                if (s3_ != null || count3_ >= 1) {
                    break;
                }
                s3_ = (SetCause2Data) insert(new SetCause2Data());
                inliningTarget__3 = s3_;
                if (INLINED_SET_CAUSE2_CHECK_.execute(inliningTarget__3, cause) || INLINED_SET_CAUSE2_IS_TYPE_NODE_.execute(inliningTarget__3, cause)) {
                    s3_ = null;
                    break;
                }
                PRaiseNode raise__ = (PRaiseNode) s3_.insert((PRaiseNode.create()));
                Objects.requireNonNull(raise__, "Specialization 'setCause(VirtualFrame, Object, Object, Node, IsTypeNode, PyExceptionInstanceCheckNode, PRaiseNode)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.raise_ = raise__;
                // On success the PRaiseNode becomes reachable together with bit 3.
                if (SET_CAUSE2_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                    state_0 = state_0 | 0b1000;
                    state_0_ = state_0;
                    break;
                }
            }
            if (s3_ != null) {
                RaiseNode.SetExceptionCauseNode.setCause(frameValue, exception, cause, inliningTarget__3, INLINED_SET_CAUSE2_IS_TYPE_NODE_, INLINED_SET_CAUSE2_CHECK_, s3_.raise_);
                return;
            }
            // Reached when every path's single holder exists and rejects the cause; the two null
            // entries stand for the absence of child nodes for the two arguments.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {exception, cause});
        }

        /**
         * x & (x - 1) clears the lowest set bit, so a zero result means exactly one path is
         * active. Example: 0b0100 & 0b0011 = 0 gives MONOMORPHIC, while 0b0110 & 0b0101 = 0b0100
         * gives POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b1111 & (state_0 & 0b1111) - 1) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Each call returns a new node with no active paths.
         */
        @NeverDefault
        public static SetExceptionCauseNode create() {
            return new SetExceptionCauseNodeGen();
        }

        /**
         * Holder for setCause0, holding only the child slots of its inlined check and
         * SetCauseNode; it is published after its guard has passed.
         */
        @GeneratedBy(RaiseNode.SetExceptionCauseNode.class)
        @DenyReplace
        private static final class SetCause0Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setCause0_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setCause0_check__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setCause0_check__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setCause0_setCauseNode__field1_;

            SetCause0Data() {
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
         * Holder for setCause1, with the cached ValidExceptionNode and CallNode plus the slots for
         * its inlined type test, raise node, check and SetCauseNode.
         */
        @GeneratedBy(RaiseNode.SetExceptionCauseNode.class)
        @DenyReplace
        private static final class SetCause1Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setCause1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setCause1_isTypeNode__field1_;
            @Node.Child ValidExceptionNode validException_;
            @Node.Child CallNode callConstructor_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setCause1_raise__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setCause1_check__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setCause1_check__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setCause1_setCauseNode__field1_;

            SetCause1Data() {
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
         * Holder for setCause2, whose PRaiseNode is stored as a regular child and inserted before
         * the holder is published.
         */
        @GeneratedBy(RaiseNode.SetExceptionCauseNode.class)
        @DenyReplace
        private static final class SetCause2Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setCause2_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setCause2_isTypeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setCause2_check__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setCause2_check__field2_;
            @Node.Child PRaiseNode raise_;

            SetCause2Data() {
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
}
