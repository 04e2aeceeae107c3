/*
 * Implements a node with one specialization. On its first execution it creates and adopts five
 * children: a lookup node for the ANext special-method slot, two separate raise nodes, a
 * unary-call node and an awaitable node. It marks bit 0 of state_0_, then passes each call to
 * doGeneric with those children and two helpers that keep their state in this node's fields. Later
 * calls take the fast path in execute, which reads all five child fields and falls back to
 * executeAndSpecialize while the bit is clear or any child is still null. A shared Uncached
 * instance passes uncached helpers to the same doGeneric call for callers that cannot adopt nodes.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.asyncio.GetAwaitableNode;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(GetANextNode.class)
@SuppressWarnings("unused")
public final class GetANextNodeGen extends GetANextNode {

    /**
     * state_0_ alone holds all state. Bit 0 marks doGeneric as active, bits 1 to 17 belong to the
     * inlined class lookup and bit 18 to the branch profile.
     */
    private static final InlineSupport.StateField STATE_0_GetANextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The two inlined helpers are static and shared by all instances. They work on the fields of
     * whichever node is passed as inliningTarget. The class lookup also uses the reference field
     * named by the string literal, so renaming getAsyncIterType__field1_ breaks it when the class
     * loads.
     */
    private static final GetClassNode INLINED_GET_ASYNC_ITER_TYPE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_GetANextNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAsyncIterType__field1_", Node.class)));
    private static final InlinedBranchProfile INLINED_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_GetANextNode_UPDATER.subUpdater(18, 1)));

    /**
     * Compiled code treats this value as a constant, so it changes only after execute has
     * invalidated compiled code.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Node.Child private LookupSpecialMethodSlotNode getANext_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getAsyncIterType__field1_;
    /**
     * The two raise nodes are separate children, so each raise site has its own cached instance
     * and is never shared with the other.
     */
    @Node.Child private PRaiseNode raiseNoANext_;
    @Node.Child private CallUnaryMethodNode callANext_;
    @Node.Child private PRaiseNode raiseInvalidObject_;
    @Node.Child private GetAwaitableNode getAwaitable_;

    /**
     * Instances come only from create and start with state_0_ at zero.
     */
    private GetANextNodeGen() {
    }

    @Override
    public Object execute(Frame frameValue, Object object) {
        // The state is read once, so the bit test and the dispatch below act on one value.
        int state_0 = state_0_;
        if ((state_0 & 0b1) != 0 /* is-active doGeneric(Frame, Object, Node, LookupSpecialMethodSlotNode, GetClassNode, PRaiseNode, InlinedBranchProfile, CallUnaryMethodNode, PRaiseNode, GetAwaitableNode) */) {
            LookupSpecialMethodSlotNode getANext__ = this.getANext_;
            // All five children must be non-null before doGeneric is called. If any is null, the
            // call falls through to specialization, which stores fresh children, instead of
            // passing null along.
            if (getANext__ != null) {
                PRaiseNode raiseNoANext__ = this.raiseNoANext_;
                if (raiseNoANext__ != null) {
                    CallUnaryMethodNode callANext__ = this.callANext_;
                    if (callANext__ != null) {
                        PRaiseNode raiseInvalidObject__ = this.raiseInvalidObject_;
                        if (raiseInvalidObject__ != null) {
                            GetAwaitableNode getAwaitable__ = this.getAwaitable_;
                            if (getAwaitable__ != null) {
                                // The node itself is the inlining target for the two inlined
                                // helpers, whose state lives in its fields.
                                Node inliningTarget__ = this;
                                return doGeneric(frameValue, object, inliningTarget__, getANext__, INLINED_GET_ASYNC_ITER_TYPE_, raiseNoANext__, INLINED_ERROR_PROFILE_, callANext__, raiseInvalidObject__, getAwaitable__);
                            }
                        }
                    }
                }
            }
        }
        // Compiled code is invalidated before the CompilationFinal state changes, so no compiled
        // code keeps the uninitialized constant.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, object);
    }

    private Object executeAndSpecialize(Frame frameValue, Object object) {
        int state_0 = state_0_;
        Node inliningTarget__ = null;
        inliningTarget__ = this;
        // Each of the five children follows the same steps: create, adopt with insert, reject
        // null, fence, store. The storeStoreFence keeps the child's construction ahead of the
        // field write that the fast path reads.
        LookupSpecialMethodSlotNode getANext__ = this.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.ANext));
        Objects.requireNonNull(getANext__, "Specialization 'doGeneric(Frame, Object, Node, LookupSpecialMethodSlotNode, GetClassNode, PRaiseNode, InlinedBranchProfile, CallUnaryMethodNode, PRaiseNode, GetAwaitableNode)' cache 'getANext' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.getANext_ = getANext__;
        PRaiseNode raiseNoANext__ = this.insert(PRaiseNode.create());
        Objects.requireNonNull(raiseNoANext__, "Specialization 'doGeneric(Frame, Object, Node, LookupSpecialMethodSlotNode, GetClassNode, PRaiseNode, InlinedBranchProfile, CallUnaryMethodNode, PRaiseNode, GetAwaitableNode)' cache 'raiseNoANext' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.raiseNoANext_ = raiseNoANext__;
        CallUnaryMethodNode callANext__ = this.insert(CallUnaryMethodNode.create());
        Objects.requireNonNull(callANext__, "Specialization 'doGeneric(Frame, Object, Node, LookupSpecialMethodSlotNode, GetClassNode, PRaiseNode, InlinedBranchProfile, CallUnaryMethodNode, PRaiseNode, GetAwaitableNode)' cache 'callANext' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.callANext_ = callANext__;
        PRaiseNode raiseInvalidObject__ = this.insert(PRaiseNode.create());
        Objects.requireNonNull(raiseInvalidObject__, "Specialization 'doGeneric(Frame, Object, Node, LookupSpecialMethodSlotNode, GetClassNode, PRaiseNode, InlinedBranchProfile, CallUnaryMethodNode, PRaiseNode, GetAwaitableNode)' cache 'raiseInvalidObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.raiseInvalidObject_ = raiseInvalidObject__;
        GetAwaitableNode getAwaitable__ = this.insert(GetAwaitableNode.create());
        Objects.requireNonNull(getAwaitable__, "Specialization 'doGeneric(Frame, Object, Node, LookupSpecialMethodSlotNode, GetClassNode, PRaiseNode, InlinedBranchProfile, CallUnaryMethodNode, PRaiseNode, GetAwaitableNode)' cache 'getAwaitable' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.getAwaitable_ = getAwaitable__;
        // The active bit is set only after all five children are stored, so a reader that sees the
        // bit in this thread's order finds each of them.
        state_0 = state_0 | 0b1 /* add-active doGeneric(Frame, Object, Node, LookupSpecialMethodSlotNode, GetClassNode, PRaiseNode, InlinedBranchProfile, CallUnaryMethodNode, PRaiseNode, GetAwaitableNode) */;
        state_0_ = state_0;
        // The call that triggered specialization is answered here directly, through the same
        // doGeneric call the fast path makes.
        return doGeneric(frameValue, object, inliningTarget__, getANext__, INLINED_GET_ASYNC_ITER_TYPE_, raiseNoANext__, INLINED_ERROR_PROFILE_, callANext__, raiseInvalidObject__, getAwaitable__);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // With a single specialization the cost is UNINITIALIZED until bit 0 is set and
        // MONOMORPHIC after that.
        if ((state_0 & 0b1) == 0 /* is-not-active doGeneric(Frame, Object, Node, LookupSpecialMethodSlotNode, GetClassNode, PRaiseNode, InlinedBranchProfile, CallUnaryMethodNode, PRaiseNode, GetAwaitableNode) */) {
            return NodeCost.UNINITIALIZED;
        }
        return NodeCost.MONOMORPHIC;
    }

    /**
     * Returns a fresh node with clear state; its first execute specializes it.
     */
    @NeverDefault
    public static GetANextNode create() {
        return new GetANextNodeGen();
    }

    @NeverDefault
    public static GetANextNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(GetANextNode.class)
    @DenyReplace
    private static final class Uncached extends GetANextNode {

        @Override
        public Object execute(Frame frameValue, Object object) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Makes the same call as the cached path, but fetches uncached helpers on each call.
            // The two PRaiseNode arguments are both the uncached instance, not two separate nodes.
            return doGeneric(frameValue, object, this, LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.ANext), GetClassNode.getUncached(), PRaiseNode.getUncached(), InlinedBranchProfile.getUncached(), CallUnaryMethodNode.getUncached(), PRaiseNode.getUncached(), GetAwaitableNode.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Returning false keeps the shared instance out of any node tree, since adoption would
            // tie it to a single parent.
            return false;
        }

    }
    private static final Uncached UNCACHED = new Uncached();

}
