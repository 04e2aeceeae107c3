/*
 * Handles an exception at the end of an async for loop. It runs doPException when the value is a
 * PException and doGeneric for anything else, and both receive an inlined IsBuiltinObjectProfile.
 * Bits 0b1 and 0b10 of state_0_ mark these two specializations. Once doGeneric is enabled it
 * replaces doPException for good. The profile keeps its own state in higher bits of the same int
 * and in a child field. A shared Uncached instance always runs doGeneric without specializing.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.runtime.exception.PException;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;

@GeneratedBy(EndAsyncForNode.class)
@SuppressWarnings("unused")
public final class EndAsyncForNodeGen extends EndAsyncForNode {

    private static final InlineSupport.StateField STATE_0_EndAsyncForNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The profile's state lives in bits 2 through 21 of state_0_, 20 bits from offset 2, and its
     * node in IsStopAsyncIteration_field1_. Bits 0 and 1 stay free for this node's own flags.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_STOP_ASYNC_ITERATION = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_EndAsyncForNode_UPDATER.subUpdater(2, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "IsStopAsyncIteration_field1_", Node.class)));
    private static final Uncached UNCACHED = new Uncached();

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Child @InlineSupport.UnsafeAccessedField private Node IsStopAsyncIteration_field1_;

    private EndAsyncForNodeGen() {
    }

    @Override
    public void execute(Object exception, boolean throwExc) {
        int state_0 = state_0_;
        // The 0b11 mask ignores the profile's bits, so only this node's own specialization flags
        // decide whether the fast path applies.
        if ((state_0 & 0b11) != 0) /* is-active */ {
            // doPException also needs the value to be a PException at runtime. Otherwise control
            // moves on to the generic check or to respecialization.
            if ((state_0 & 0b1) != 0 /* is-active doPException(PException, boolean, Node, IsBuiltinObjectProfile) */ && exception instanceof PException) {
                PException exception1Cast = (PException) exception;
                Node inliningTarget = this;
                doPException(exception1Cast, throwExc, inliningTarget, INLINED_IS_STOP_ASYNC_ITERATION);
                return;
            } else if ((state_0 & 0b10) != 0 /* is-active doGeneric(Object, boolean, Node, IsBuiltinObjectProfile) */) {
                Node inliningTarget = this;
                doGeneric(exception, throwExc, inliningTarget, INLINED_IS_STOP_ASYNC_ITERATION);
                return;
            }
        }
        // Neither active specialization applied, so execution leaves compiled code before the
        // state is changed.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(exception, throwExc);
    }

    private void executeAndSpecialize(Object exception, boolean throwExc) {
        int state_0 = state_0_;
        Node inliningTarget = null;
        // doPException is enabled only while doGeneric is still off. After the generic form is
        // active, every call goes through it.
        if ((state_0 & 0b10) == 0 /* is-not-active doGeneric(Object, boolean, Node, IsBuiltinObjectProfile) */ && exception instanceof PException) {
            PException exception1Cast = (PException) exception;
            inliningTarget = this;
            state_0 = state_0 | 0b1 /* add-active doPException(PException, boolean, Node, IsBuiltinObjectProfile) */;
            state_0_ = state_0;

            doPException(exception1Cast, throwExc, inliningTarget, INLINED_IS_STOP_ASYNC_ITERATION);
            return;
        }
        Node inliningTarget1 = null;
        inliningTarget1 = this;
        // Clears the 0b1 bit while setting 0b10, so doGeneric takes over PException values too and
        // the state settles on one specialization.
        state_0 = state_0 & 0xfffffffe /* remove-active doPException(PException, boolean, Node, IsBuiltinObjectProfile) */;
        state_0 = state_0 | 0b10 /* add-active doGeneric(Object, boolean, Node, IsBuiltinObjectProfile) */;
        state_0_ = state_0;

        doGeneric(exception, throwExc, inliningTarget1, INLINED_IS_STOP_ASYNC_ITERATION);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // The mask 0x3 keeps the profile's bits from making the node look initialized or
        // polymorphic.
        if ((state_0 & 0x3) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            if (((state_0 & 0x3) & ((state_0 & 0x3) - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static EndAsyncForNode create() {
        return new EndAsyncForNodeGen();
    }

    @NeverDefault
    public static EndAsyncForNode getUncached() {
        return UNCACHED;
    }

    @DenyReplace
    @GeneratedBy(EndAsyncForNode.class)
    private static final class Uncached extends EndAsyncForNode {

        @Override
        @CompilerDirectives.TruffleBoundary
        public void execute(Object exception, boolean throwExc) {
            doGeneric(exception, throwExc, this, BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached());
            return;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
