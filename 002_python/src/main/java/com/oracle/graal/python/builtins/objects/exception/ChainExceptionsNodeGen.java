/*
 * Forwards two PException values to chainExceptions along with this node as inlining target and
 * four helpers whose state sits in this node's own fields. The helpers are a GetContextNode and a
 * SetContextNode, whose state is packed into state_0_, and two loop condition profiles. The node
 * does no dispatch of its own, so execute is a single forwarding call and getCost reports
 * MONOMORPHIC from creation.
 */
package com.oracle.graal.python.builtins.objects.exception;

import com.oracle.graal.python.builtins.objects.exception.ExceptionNodes.GetContextNode;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodes.SetContextNode;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodesFactory.GetContextNodeGen;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodesFactory.SetContextNodeGen;
import com.oracle.graal.python.runtime.exception.PException;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.IntField;
import com.oracle.truffle.api.dsl.InlineSupport.LongField;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;

import java.lang.invoke.MethodHandles;

@GeneratedBy(ChainExceptionsNode.class)
public final class ChainExceptionsNodeGen extends ChainExceptionsNode {

    /**
     * state_0_ is shared between the inlined helpers: bits 0 to 2 for GetContextNode and bits 3 to
     * 6 for SetContextNode, ranges that must not overlap.
     */
    private static final StateField STATE_0_ChainExceptionsNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
    private static final GetContextNode INLINED_GET_CONTEXT_NODE_ = GetContextNodeGen.inline(InlineTarget.create(GetContextNode.class, STATE_0_ChainExceptionsNode_UPDATER.subUpdater(0, 3), ReferenceField.create(MethodHandles.lookup(),
                    "getContextNode__field1_", Node.class)));
    private static final SetContextNode INLINED_SET_CONTEXT_NODE_ = SetContextNodeGen.inline(InlineTarget.create(SetContextNode.class, STATE_0_ChainExceptionsNode_UPDATER.subUpdater(3, 4), ReferenceField.create(MethodHandles.lookup(),
                    "setContextNode__field1_", Node.class)));
    /**
     * Each profile keeps a long and an int in this node, and P1 and P2 use separate fields so
     * their counts stay independent.
     */
    private static final InlinedLoopConditionProfile INLINED_P1_ = InlinedLoopConditionProfile.inline(InlineTarget.create(InlinedLoopConditionProfile.class, LongField.create(MethodHandles.lookup(), "p1__field0_"), IntField.create(
                    MethodHandles.lookup(), "p1__field1_")));
    private static final InlinedLoopConditionProfile INLINED_P2_ = InlinedLoopConditionProfile.inline(InlineTarget.create(InlinedLoopConditionProfile.class, LongField.create(MethodHandles.lookup(), "p2__field0_"), IntField.create(
                    MethodHandles.lookup(), "p2__field1_")));

    @CompilationFinal @UnsafeAccessedField private int state_0_;
    @Child @UnsafeAccessedField private Node getContextNode__field1_;
    @Child @UnsafeAccessedField private Node setContextNode__field1_;
    @CompilationFinal @UnsafeAccessedField private long p1__field0_;
    @CompilationFinal @UnsafeAccessedField private int p1__field1_;
    @CompilationFinal @UnsafeAccessedField private long p2__field0_;
    @CompilationFinal @UnsafeAccessedField private int p2__field1_;

    private ChainExceptionsNodeGen() {
    }

    @Override
    public void execute(PException newExc, PException currentExc) {
        // Passing this as inlining target makes the static helper descriptors use this node's
        // fields.
        Node inliningTarget = this;
        chainExceptions(newExc, currentExc, inliningTarget, INLINED_GET_CONTEXT_NODE_, INLINED_SET_CONTEXT_NODE_, INLINED_P1_, INLINED_P2_);
    }

    /**
     * There is no case selection, so the cost never changes.
     */
    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @NeverDefault
    public static ChainExceptionsNode create() {
        return new ChainExceptionsNodeGen();
    }
}
