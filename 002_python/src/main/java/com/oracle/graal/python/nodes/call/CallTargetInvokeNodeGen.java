/*
 * Invokes a call target for a function through one of two paths, chosen by what the caller passes
 * in. The int state_0_ holds the active path in bits 0 and 1, and an inlined condition profile in
 * bits 2 and 3. execute dispatches on those bits and falls back to executeAndSpecialize, which
 * sets a bit and then runs the chosen path. getCost reads the same two bits.
 */
package com.oracle.graal.python.nodes.call;

import com.oracle.graal.python.builtins.objects.cell.PCell;
import com.oracle.graal.python.builtins.objects.function.PFunction;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;

@GeneratedBy(CallTargetInvokeNode.class)
public final class CallTargetInvokeNodeGen extends CallTargetInvokeNode {

    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The profile lives in bits 2 and 3 of state_0_ (subUpdater(2, 2)), so it never overlaps the
     * two path bits that are masked with 0b11.
     */
    private static final InlinedConditionProfile INLINED_GENERATOR_FUNCTION_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(2, 2)));

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

    private CallTargetInvokeNodeGen(CallTarget callTarget, boolean isBuiltin, boolean isGenerator) {
        super(callTarget, isBuiltin, isGenerator);
    }

    @Override
    public Object execute(VirtualFrame frameValue, PFunction arg0Value, PythonObject arg1Value, PCell[] arg2Value, Object[] arg3Value) {
        int state_0 = state_0_;
        // Neither path bit set means nothing has run yet; control falls through to the slow path.
        if ((state_0 & 0b11) != 0 /* is-active */) {
            // doNoClosure applies only while both the PythonObject and the PCell[] arguments are
            // null; a non-null one falls to the generic check or to specialization.
            if ((state_0 & 0b1) != 0 /* is-active doNoClosure */ && arg1Value == null && arg2Value == null) {
                Node inliningTarget__ = this;
                return doNoClosure(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__, INLINED_GENERATOR_FUNCTION_PROFILE);
            }
            if ((state_0 & 0b10) != 0 /* is-active doGeneric */) {
                Node inliningTarget__1 = this;
                return doGeneric(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__1, INLINED_GENERATOR_FUNCTION_PROFILE);
            }
        }
        // state_0_ is compilation-final, so compiled code must deoptimize here before
        // executeAndSpecialize changes it.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
    }

    private Object executeAndSpecialize(VirtualFrame frameValue, PFunction arg0Value, PythonObject arg1Value, PCell[] arg2Value, Object[] arg3Value) {
        int state_0 = state_0_;
        Node inliningTarget__ = null;
        // doNoClosure is chosen only if doGeneric is not yet active; once generic, a call with
        // both arguments null still takes doGeneric.
        if ((state_0 & 0b10 /* is-not doGeneric */) == 0 && arg1Value == null && arg2Value == null) {
            inliningTarget__ = this;
            this.state_0_ = state_0 = state_0 | 0b1 /* add doNoClosure */;
            return doNoClosure(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__, INLINED_GENERATOR_FUNCTION_PROFILE);
        }
        Node inliningTarget__1 = null;
        inliningTarget__1 = this;
        // Clearing bit 0 while setting bit 1 makes doGeneric replace doNoClosure. For example,
        // state 0b01 becomes 0b10, and any profile bits are kept.
        this.state_0_ = state_0 = (state_0 & 0xfffffffe /* remove doNoClosure */) | 0b10 /* add doGeneric */;
        return doGeneric(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__1, INLINED_GENERATOR_FUNCTION_PROFILE);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b11) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // Clearing the lowest set bit leaves zero when only one path bit is set. For example,
            // 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b11 & 0b10 = 0b10 would give POLYMORPHIC.
            if ((state_0 & (state_0 - 1) & 0b11) == 0 /* only-active doNoClosure || doGeneric */) {
                {
                    return NodeCost.MONOMORPHIC;
                }
            } else {
                {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    @NeverDefault
    public static CallTargetInvokeNode create(CallTarget callTarget, boolean isBuiltin, boolean isGenerator) {
        return new CallTargetInvokeNodeGen(callTarget, isBuiltin, isGenerator);
    }
}
