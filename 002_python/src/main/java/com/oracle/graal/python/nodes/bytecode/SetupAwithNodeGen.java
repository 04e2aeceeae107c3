/*
 * Runs the static SetupAwithNode.setup and supplies the helper nodes it needs: lookups for the
 * AEnter and AExit special-method slots, a unary-method caller, a raise node, an inlined class
 * getter and two inlined branch profiles. On the first execute, bit 0 of state_0_ is clear, so the
 * call leaves compiled code and goes to executeAndSpecialize. That method builds and adopts the
 * four child nodes and only then sets the bit. Later calls take the fast path straight into setup.
 * A shared Uncached instance runs the same setup with uncached helpers, for callers that have no
 * adopted node.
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
import com.oracle.truffle.api.profiles.InlinedBranchProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(SetupAwithNode.class)
public final class SetupAwithNodeGen extends SetupAwithNode {

    /**
     * A single state word is shared by this node's flag and by the inlined helpers, and subUpdater
     * hands each helper its own sub-range of bits.
     */
    private static final InlineSupport.StateField STATE_0_SetupAwithNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Bit 0 marks setup as active, bits 1 to 17 belong to the inlined class getter, bit 18 to the
     * first error profile and bit 19 to the second. CompilationFinal lets compiled code fold this
     * value, so it may only change after invalidation.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
    /**
     * One static instance serves every node of this class, because its state lives in the host's
     * state_0_ (offset 1, width 17) and its child lives in getClassNode__field1_.
     */
    private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_SetupAwithNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
    /**
     * One-bit profile at bit 18; the next field uses bit 19, and setup receives them in that
     * order.
     */
    private static final InlinedBranchProfile INLINED_ERROR1_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_SetupAwithNode_UPDATER.subUpdater(18, 1)));
    private static final InlinedBranchProfile INLINED_ERROR2_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_SetupAwithNode_UPDATER.subUpdater(19, 1)));
    /**
     * These children stay null until executeAndSpecialize runs, and execute checks each one before
     * use.
     */
    @Node.Child private LookupSpecialMethodSlotNode lookupAEnter_;
    @Node.Child private LookupSpecialMethodSlotNode lookupAExit_;
    @Node.Child private CallUnaryMethodNode callEnter_;
    @Node.Child private PRaiseNode raiseNode_;

    private SetupAwithNodeGen() {
    }

    /**
     * Passes the frame, cast to VirtualFrame, and the int argument to setup, and returns setup's
     * int result unchanged.
     */
    @Override
    public int execute(Frame frameValue, int arg0Value) {
        int state_0 = state_0_;
        // The bit alone is not relied on. Each child is read once into a local and checked, and
        // the locals are what get passed on, so a concurrent write cannot swap a child between the
        // check and the call.
        if ((state_0 & 0b1) != 0 /* is-active setup(VirtualFrame, int, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, InlinedBranchProfile, InlinedBranchProfile, PRaiseNode) */) {
            LookupSpecialMethodSlotNode lookupAEnter__ = this.lookupAEnter_;
            if (lookupAEnter__ != null) {
                LookupSpecialMethodSlotNode lookupAExit__ = this.lookupAExit_;
                if (lookupAExit__ != null) {
                    CallUnaryMethodNode callEnter__ = this.callEnter_;
                    if (callEnter__ != null) {
                        PRaiseNode raiseNode__ = this.raiseNode_;
                        if (raiseNode__ != null) {
                            Node inliningTarget__ = this;
                            return SetupAwithNode.setup((VirtualFrame) frameValue, arg0Value, inliningTarget__, INLINED_GET_CLASS_NODE_, lookupAEnter__, lookupAExit__, callEnter__, INLINED_ERROR1_PROFILE_, INLINED_ERROR2_PROFILE_, raiseNode__);
                        }
                    }
                }
            }
        }
        // Reached on the first call or while any child is still null. Invalidating first discards
        // compiled code that assumed the uninitialized state.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value);
    }

    /**
     * Creates the children in a fixed order and adopts each one with insert, so it gets this node
     * as its parent before it is stored.
     */
    private int executeAndSpecialize(Frame frameValue, int arg0Value) {
        int state_0 = state_0_;
        Node inliningTarget__ = null;
        inliningTarget__ = this;
        LookupSpecialMethodSlotNode lookupAEnter__ = (LookupSpecialMethodSlotNode) super.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.AEnter)));
        // A null from the factory fails here at once, rather than leaving a field that would keep
        // sending execute back to this path.
        Objects.requireNonNull(lookupAEnter__, "Specialization 'setup(VirtualFrame, int, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, InlinedBranchProfile, InlinedBranchProfile, PRaiseNode)' cache 'lookupAEnter' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The fence orders the inserted node's own writes before the field store, so another
        // thread that reads lookupAEnter_ sees a fully built node.
        VarHandle.storeStoreFence();
        this.lookupAEnter_ = lookupAEnter__;
        LookupSpecialMethodSlotNode lookupAExit__ = (LookupSpecialMethodSlotNode) super.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.AExit)));
        Objects.requireNonNull(lookupAExit__, "Specialization 'setup(VirtualFrame, int, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, InlinedBranchProfile, InlinedBranchProfile, PRaiseNode)' cache 'lookupAExit' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.lookupAExit_ = lookupAExit__;
        CallUnaryMethodNode callEnter__ = (CallUnaryMethodNode) super.insert((CallUnaryMethodNode.create()));
        Objects.requireNonNull(callEnter__, "Specialization 'setup(VirtualFrame, int, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, InlinedBranchProfile, InlinedBranchProfile, PRaiseNode)' cache 'callEnter' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.callEnter_ = callEnter__;
        PRaiseNode raiseNode__ = (PRaiseNode) super.insert((PRaiseNode.create()));
        Objects.requireNonNull(raiseNode__, "Specialization 'setup(VirtualFrame, int, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, InlinedBranchProfile, InlinedBranchProfile, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.raiseNode_ = raiseNode__;
        // Set only after all four fields are stored, so a reader that sees bit 0 also finds every
        // child. The other bits are carried over from the value read on entry.
        state_0 = state_0 | 0b1 /* add-active setup(VirtualFrame, int, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, InlinedBranchProfile, InlinedBranchProfile, PRaiseNode) */;
        state_0_ = state_0;
        return SetupAwithNode.setup((VirtualFrame) frameValue, arg0Value, inliningTarget__, INLINED_GET_CLASS_NODE_, lookupAEnter__, lookupAExit__, callEnter__, INLINED_ERROR1_PROFILE_, INLINED_ERROR2_PROFILE_, raiseNode__);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = this.state_0_;
        if ((state_0 & 0b1) == 0 /* is-not-active setup(VirtualFrame, int, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, InlinedBranchProfile, InlinedBranchProfile, PRaiseNode) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static SetupAwithNode create() {
        return new SetupAwithNodeGen();
    }

    /**
     * A single shared instance that cannot be adopted, so it is never placed under a parent.
     */
    @NeverDefault
    public static SetupAwithNode getUncached() {
        return UNCACHED;
    }

    private static final Uncached UNCACHED = new Uncached();

    @GeneratedBy(SetupAwithNode.class)
    @DenyReplace
    private static final class Uncached extends SetupAwithNode {

        @Override
        public int execute(Frame frameValue, int arg0Value) {
            // Every call invalidates, so compiled code that reaches this instance deoptimizes
            // instead of compiling through it. Each helper is its uncached variant, and this
            // instance serves as the inlining target.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return SetupAwithNode.setup((VirtualFrame) frameValue, arg0Value, this, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.AEnter), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.AExit), CallUnaryMethodNode.getUncached(), InlinedBranchProfile.getUncached(), InlinedBranchProfile.getUncached(), PRaiseNode.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * False keeps the shared singleton out of every node tree, and DenyReplace stops it from
         * being swapped out.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
