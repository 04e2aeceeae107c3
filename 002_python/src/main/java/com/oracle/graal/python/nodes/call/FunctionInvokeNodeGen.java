/*
 * Invokes one fixed function whose callee, call target, globals and closure are all fixed when the
 * node is created. It has a single path: execute always calls doDirect with the given argument
 * array. The only state is an inlined condition profile kept in the low two bits of state_0_.
 * getCost is constant, and create is the factory that callers use instead of the private
 * constructor.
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

@GeneratedBy(FunctionInvokeNode.class)
public final class FunctionInvokeNodeGen extends FunctionInvokeNode {

    private static final InlineSupport.StateField STATE_0_FunctionInvokeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The profile takes bits 0 and 1 of state_0_ (subUpdater(0, 2)), which is the whole of the
     * state this node uses.
     */
    private static final InlinedConditionProfile INLINED_IS_GENERATOR_FUNCTION_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_FunctionInvokeNode_UPDATER.subUpdater(0, 2)));

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

    private FunctionInvokeNodeGen(PFunction callee, CallTarget callTarget, PythonObject globals, PCell[] closure, boolean isBuiltin, boolean isGenerator, boolean split) {
        super(callee, callTarget, globals, closure, isBuiltin, isGenerator, split);
    }

    @Override
    public Object execute(VirtualFrame frameValue, Object[] arg0Value) {
        // With no specialization state to check, the node passes itself as the inlining target on
        // every call, so the profile's bits are read from this node's state_0_.
        Node inliningTarget__ = this;
        return doDirect(frameValue, arg0Value, inliningTarget__, INLINED_IS_GENERATOR_FUNCTION_PROFILE_);
    }

    @Override
    public NodeCost getCost() {
        {
            // Always MONOMORPHIC, because there is only the one doDirect path and it needs no
            // prior specialization.
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static FunctionInvokeNode create(PFunction callee, CallTarget callTarget, PythonObject globals, PCell[] closure, boolean isBuiltin, boolean isGenerator, boolean split) {
        return new FunctionInvokeNodeGen(callee, callTarget, globals, closure, isBuiltin, isGenerator, split);
    }
}
