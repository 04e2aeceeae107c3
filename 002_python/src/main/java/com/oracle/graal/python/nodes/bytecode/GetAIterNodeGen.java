/*
 * Implements a node with one specialization. On its first execution it creates and adopts a lookup
 * node for the AIter special-method slot and a unary-call node, then marks bit 0 of state_0_. Each
 * call is then passed to doGeneric along with those two children and five helpers that keep their
 * state in this node's own fields. Later calls take the fast path in execute, and fall back to
 * executeAndSpecialize only while the bit is clear or a child field is still null. A shared
 * Uncached instance serves callers that cannot adopt nodes, and passes uncached helpers to the
 * same doGeneric call on every call.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.attributes.LookupInheritedAttributeNode;
import com.oracle.graal.python.nodes.attributes.LookupInheritedAttributeNodeFactory;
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

@GeneratedBy(GetAIterNode.class)
@SuppressWarnings("unused")
public final class GetAIterNodeGen extends GetAIterNode {

    /**
     * The two int fields are bitsets. In state_0_, bit 0 marks doGeneric as active, bits 1 to 17
     * belong to the class lookup, bit 18 to the lazy raise, bits 19 to 22 to the name lookup and
     * bit 23 to the branch profile.
     */
    private static final InlineSupport.StateField STATE_0_GetAIterNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    private static final InlineSupport.StateField STATE_1_GetAIterNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    /**
     * The inlined helpers are static and shared by all instances. Each one is bound to a slice of
     * a state field and to named Node fields, and works on whichever node is passed to it as
     * inliningTarget, so instances share no state through them.
     */
    private static final GetClassNode INLINED_GET_ASYNC_ITER_TYPE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_GetAIterNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAsyncIterType__field1_", Node.class)));
    private static final PRaiseNode.Lazy INLINED_RAISE_NO_A_ITER_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, STATE_0_GetAIterNode_UPDATER.subUpdater(18, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raiseNoAIter__field1_", Node.class)));
    private static final TypeNodes.GetNameNode INLINED_GET_NAME_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class, STATE_0_GetAIterNode_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getName__field1_", Node.class)));
    private static final InlinedBranchProfile INLINED_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_GetAIterNode_UPDATER.subUpdater(23, 1)));
    /**
     * The dynamic attribute lookup needs 18 state bits. Added to the 24 bits already used in
     * state_0_ that makes 42, more than one int holds, so it takes bits 0 to 17 of state_1_ and
     * two reference fields of its own.
     */
    private static final LookupInheritedAttributeNode.Dynamic INLINED_LOOKUP_A_NEXT_ = LookupInheritedAttributeNodeFactory.DynamicNodeGen.inline(InlineSupport.InlineTarget.create(LookupInheritedAttributeNode.Dynamic.class, STATE_1_GetAIterNode_UPDATER.subUpdater(0, 18), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupANext__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupANext__field2_", Node.class)));

    /**
     * Compiled code treats these values as constants. Any change must be made after invalidating
     * compiled code, which execute does before it calls executeAndSpecialize.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
    @Node.Child private LookupSpecialMethodSlotNode getAIter_;
    /**
     * These fields are found by name through the string literals in the static initializers above,
     * so renaming one breaks that lookup when the class loads.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getAsyncIterType__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node raiseNoAIter__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getName__field1_;
    @Node.Child private CallUnaryMethodNode callAIter_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupANext__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupANext__field2_;

    /**
     * Instances are only made through create, and start with both state fields at zero.
     */
    private GetAIterNodeGen() {
    }

    @Override
    public Object execute(Frame frameValue, Object object) {
        // The state is read once into a local, so the test and the dispatch below act on the same
        // value.
        int state_0 = state_0_;
        if ((state_0 & 0b1) != 0 /* is-active doGeneric(Frame, Object, Node, LookupSpecialMethodSlotNode, GetClassNode, Lazy, GetNameNode, InlinedBranchProfile, CallUnaryMethodNode, Dynamic) */) {
            LookupSpecialMethodSlotNode getAIter__ = this.getAIter_;
            // A null child sends the call to the slow path, which stores fresh children, instead
            // of passing null into doGeneric.
            if (getAIter__ != null) {
                CallUnaryMethodNode callAIter__ = this.callAIter_;
                if (callAIter__ != null) {
                    // The node itself is the inlining target, because the inlined helpers keep
                    // their state in its fields.
                    Node inliningTarget__ = this;
                    return doGeneric(frameValue, object, inliningTarget__, getAIter__, INLINED_GET_ASYNC_ITER_TYPE_, INLINED_RAISE_NO_A_ITER_, INLINED_GET_NAME_, INLINED_ERROR_PROFILE_, callAIter__, INLINED_LOOKUP_A_NEXT_);
                }
            }
        }
        // Compiled code is invalidated before the CompilationFinal state changes, so no compiled
        // code keeps the stale uninitialized constant.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, object);
    }

    private Object executeAndSpecialize(Frame frameValue, Object object) {
        int state_0 = state_0_;
        Node inliningTarget__ = null;
        inliningTarget__ = this;
        // Each cached child is created, adopted through insert, checked for null and only then
        // stored. The storeStoreFence keeps the child's construction from being reordered after
        // the field write that other readers see.
        LookupSpecialMethodSlotNode getAIter__ = this.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.AIter));
        Objects.requireNonNull(getAIter__, "Specialization 'doGeneric(Frame, Object, Node, LookupSpecialMethodSlotNode, GetClassNode, Lazy, GetNameNode, InlinedBranchProfile, CallUnaryMethodNode, Dynamic)' cache 'getAIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.getAIter_ = getAIter__;
        CallUnaryMethodNode callAIter__ = this.insert(CallUnaryMethodNode.create());
        Objects.requireNonNull(callAIter__, "Specialization 'doGeneric(Frame, Object, Node, LookupSpecialMethodSlotNode, GetClassNode, Lazy, GetNameNode, InlinedBranchProfile, CallUnaryMethodNode, Dynamic)' cache 'callAIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.callAIter_ = callAIter__;
        // The active bit is set only after both children are stored, so a reader that sees the bit
        // in this thread's order also finds them.
        state_0 = state_0 | 0b1 /* add-active doGeneric(Frame, Object, Node, LookupSpecialMethodSlotNode, GetClassNode, Lazy, GetNameNode, InlinedBranchProfile, CallUnaryMethodNode, Dynamic) */;
        state_0_ = state_0;
        // The call that triggered specialization is answered here directly, through the same
        // doGeneric call the fast path makes.
        return doGeneric(frameValue, object, inliningTarget__, getAIter__, INLINED_GET_ASYNC_ITER_TYPE_, INLINED_RAISE_NO_A_ITER_, INLINED_GET_NAME_, INLINED_ERROR_PROFILE_, callAIter__, INLINED_LOOKUP_A_NEXT_);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // With one specialization, the cost is UNINITIALIZED until bit 0 is set and MONOMORPHIC
        // after that. It never reports POLYMORPHIC.
        if ((state_0 & 0b1) == 0 /* is-not-active doGeneric(Frame, Object, Node, LookupSpecialMethodSlotNode, GetClassNode, Lazy, GetNameNode, InlinedBranchProfile, CallUnaryMethodNode, Dynamic) */) {
            return NodeCost.UNINITIALIZED;
        }
        return NodeCost.MONOMORPHIC;
    }

    /**
     * Returns a fresh node with clear state; its first execute specializes it.
     */
    @NeverDefault
    public static GetAIterNode create() {
        return new GetAIterNodeGen();
    }

    @NeverDefault
    public static GetAIterNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(GetAIterNode.class)
    @DenyReplace
    private static final class Uncached extends GetAIterNode {

        @Override
        public Object execute(Frame frameValue, Object object) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Makes the same doGeneric call as the cached path, but fetches the uncached helper
            // instances on each call and passes this node as the inlining target.
            return doGeneric(frameValue, object, this, LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.AIter), GetClassNode.getUncached(), PRaiseNode.Lazy.getUncached(), TypeNodesFactory.GetNameNodeGen.getUncached(), InlinedBranchProfile.getUncached(), CallUnaryMethodNode.getUncached(), LookupInheritedAttributeNodeFactory.DynamicNodeGen.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Returning false keeps the shared instance out of any node tree, since adopting it
            // would tie it to a single parent.
            return false;
        }

    }
    private static final Uncached UNCACHED = new Uncached();

}
