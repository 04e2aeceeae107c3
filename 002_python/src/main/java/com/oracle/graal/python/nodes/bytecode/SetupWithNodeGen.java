/*
 * Runs the static SetupWithNode.setup and supplies cached helpers for it: lookups for the Enter
 * and Exit special-method slots, a unary-method caller, a raise node and an inlined class getter.
 * The int argument and int result pass straight through. A call that finds the specialization bit
 * clear, or any child missing, falls back to executeAndSpecialize. That method creates and adopts
 * the children, publishes them, sets the bit and runs setup once. An uncached singleton offers the
 * same behaviour without any per-node state.
 */
package com.oracle.graal.python.nodes.bytecode;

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
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(SetupWithNode.class)
public final class SetupWithNodeGen extends SetupWithNode {

    /**
     * Gives the inlined class getter its slice of state_0_ through subUpdater.
     */
    private static final InlineSupport.StateField STATE_0_SetupWithNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Bit 0 says setup is active and bits 1 to 17 hold the inlined class getter's state; no higher
     * bit is used here. Because the field is compilation-final, it is only changed after
     * transferToInterpreterAndInvalidate.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Child slot written by the inlined class getter through the ReferenceField given to it below.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
    private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_SetupWithNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
    /**
     * Stays null until the first specialization, and the fast path treats null as not ready.
     */
    @Node.Child private LookupSpecialMethodSlotNode lookupEnter_;
    @Node.Child private LookupSpecialMethodSlotNode lookupExit_;
    @Node.Child private CallUnaryMethodNode callEnter_;
    @Node.Child private PRaiseNode raiseNode_;

    private SetupWithNodeGen() {
    }

    /**
     * The frame is cast to VirtualFrame before it reaches setup, in both the fast and the slow
     * path.
     */
    @Override
    public int execute(Frame frameValue, int arg0Value) {
        int state_0 = state_0_;
        // All four children are re-read into locals and null-checked, and those locals are what
        // setup receives, so the call never sees a field change after its check.
        if ((state_0 & 0b1) != 0 /* is-active setup(VirtualFrame, int, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PRaiseNode) */) {
            LookupSpecialMethodSlotNode lookupEnter__ = this.lookupEnter_;
            if (lookupEnter__ != null) {
                LookupSpecialMethodSlotNode lookupExit__ = this.lookupExit_;
                if (lookupExit__ != null) {
                    CallUnaryMethodNode callEnter__ = this.callEnter_;
                    if (callEnter__ != null) {
                        PRaiseNode raiseNode__ = this.raiseNode_;
                        if (raiseNode__ != null) {
                            // This node is the inlining target, which is how the shared class
                            // getter finds its bits in this node's state_0_.
                            Node inliningTarget__ = this;
                            return SetupWithNode.setup((VirtualFrame) frameValue, arg0Value, inliningTarget__, INLINED_GET_CLASS_NODE_, lookupEnter__, lookupExit__, callEnter__, raiseNode__);
                        }
                    }
                }
            }
        }
        // Invalidation comes before any tree change, so compiled code built on the old state is
        // dropped.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value);
    }

    /**
     * Children are built and published one at a time, each behind a store-store fence, and the
     * state bit comes last.
     */
    private int executeAndSpecialize(Frame frameValue, int arg0Value) {
        int state_0 = state_0_;
        Node inliningTarget__ = null;
        inliningTarget__ = this;
        LookupSpecialMethodSlotNode lookupEnter__ = (LookupSpecialMethodSlotNode) super.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Enter)));
        // Fails with NullPointerException if the factory returns null.
        Objects.requireNonNull(lookupEnter__, "Specialization 'setup(VirtualFrame, int, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PRaiseNode)' cache 'lookupEnter' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // Makes the new node's writes visible before the reference to it, so a racing reader of
        // lookupEnter_ cannot observe a half-built node.
        VarHandle.storeStoreFence();
        this.lookupEnter_ = lookupEnter__;
        LookupSpecialMethodSlotNode lookupExit__ = (LookupSpecialMethodSlotNode) super.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Exit)));
        Objects.requireNonNull(lookupExit__, "Specialization 'setup(VirtualFrame, int, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PRaiseNode)' cache 'lookupExit' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.lookupExit_ = lookupExit__;
        CallUnaryMethodNode callEnter__ = (CallUnaryMethodNode) super.insert((CallUnaryMethodNode.create()));
        Objects.requireNonNull(callEnter__, "Specialization 'setup(VirtualFrame, int, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PRaiseNode)' cache 'callEnter' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.callEnter_ = callEnter__;
        PRaiseNode raiseNode__ = (PRaiseNode) super.insert((PRaiseNode.create()));
        Objects.requireNonNull(raiseNode__, "Specialization 'setup(VirtualFrame, int, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.raiseNode_ = raiseNode__;
        // Publishing the bit after every child field is what lets readers that see bit 0 expect
        // non-null children.
        state_0 = state_0 | 0b1 /* add-active setup(VirtualFrame, int, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PRaiseNode) */;
        state_0_ = state_0;
        // The first call is served here directly, without going back through execute.
        return SetupWithNode.setup((VirtualFrame) frameValue, arg0Value, inliningTarget__, INLINED_GET_CLASS_NODE_, lookupEnter__, lookupExit__, callEnter__, raiseNode__);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = this.state_0_;
        if ((state_0 & 0b1) == 0 /* is-not-active setup(VirtualFrame, int, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PRaiseNode) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    /**
     * Each call gives a fresh node with state 0 and no children, so its cost reads UNINITIALIZED.
     */
    @NeverDefault
    public static SetupWithNode create() {
        return new SetupWithNodeGen();
    }

    /**
     * Always the same shared instance, whose cost reads MEGAMORPHIC.
     */
    @NeverDefault
    public static SetupWithNode getUncached() {
        return UNCACHED;
    }

    private static final Uncached UNCACHED = new Uncached();

    @GeneratedBy(SetupWithNode.class)
    @DenyReplace
    private static final class Uncached extends SetupWithNode {

        @Override
        public int execute(Frame frameValue, int arg0Value) {
            // Invalidating on every call keeps this path out of compiled code, and uncached
            // lookups, caller and raise node replace the cached children.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return SetupWithNode.setup((VirtualFrame) frameValue, arg0Value, this, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Enter), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Exit), CallUnaryMethodNode.getUncached(), PRaiseNode.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Returning false prevents insertion under a parent, so one instance can be shared by all
         * callers.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
