/*
 * Truffle-generated node that runs an in-place arithmetic operation through one specialization,
 * doBinary. The first call goes through executeAndSpecialize, which builds the lookup child with
 * createInplaceLookup, adopts it, stores it, sets bit 0 of state_0_ and then calls doBinary. Later
 * calls take the fast path in executeTernary while that bit is set and the child is present. The
 * inlined class node keeps its own state inside the same state_0_ word.
 */
package com.oracle.graal.python.nodes.expression;

import com.oracle.graal.python.nodes.attributes.LookupInMROBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(LookupAndCallInplaceNode.class)
@SuppressWarnings("unused")
public final class LookupAndCallInplaceNodeGen extends LookupAndCallInplaceNode {
    private static final InlineSupport.StateField STATE_0_LookupAndCallInplaceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

    /**
     * The inlined class node uses the 17 bits starting at bit 1 of state_0_, leaving bit 0 for the
     * doBinary flag; the two ranges must not overlap.
     */
    private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_LookupAndCallInplaceNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
    @Child private LookupInMROBaseNode lookupInplace_;

    private LookupAndCallInplaceNodeGen(InplaceArithmetic arithmetic) {
        super(arithmetic);
    }

    @Override
    public Object executeTernary(VirtualFrame frameValue, Object aValue, Object bValue, Object cValue) {
        int state_0 = state_0_;
        // The fast path needs both the state bit and a non-null child; if either is missing,
        // control falls through to specialization.
        if ((state_0 & 0b1) != 0 /* is-active doBinary(VirtualFrame, Object, Object, Object, Node, GetClassNode, LookupInMROBaseNode) */) {
            {
                LookupInMROBaseNode lookupInplace__ = this.lookupInplace_;
                if (lookupInplace__ != null) {
                    Node inliningTarget = this;
                    return doBinary(frameValue, aValue, bValue, cValue, inliningTarget, INLINED_GET_CLASS_NODE_, lookupInplace__);
                }
            }
        }
        // Leaves compiled code and invalidates it, because specializing changes state that
        // compiled code treats as constant.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, aValue, bValue, cValue);
    }

    private Object executeAndSpecialize(VirtualFrame frameValue, Object aValue, Object bValue, Object cValue) {
        int state_0 = state_0_;
        Node inliningTarget = null;
        inliningTarget = this;
        LookupInMROBaseNode lookupInplace__ = null;
        lookupInplace__ = createInplaceLookup();
        lookupInplace__ = this.insert(lookupInplace__);
        // A null lookup node throws here, before any state bit is set, so the node stays
        // uninitialized.
        Objects.requireNonNull(lookupInplace__, "Specialization 'doBinary(VirtualFrame, Object, Object, Object, Node, GetClassNode, LookupInMROBaseNode)' cache 'lookupInplace' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // Orders the stores that build the child before the field store, so a thread that reads
        // lookupInplace_ sees a fully built node.
        VarHandle.storeStoreFence();
        this.lookupInplace_ = lookupInplace__;
        // The flag is set only after the child is stored.
        state_0 = state_0 | 0b1 /* add doBinary(VirtualFrame, Object, Object, Object, Node, GetClassNode, LookupInMROBaseNode) */;
        state_0_ = state_0;
        return doBinary(frameValue, aValue, bValue, cValue, inliningTarget, INLINED_GET_CLASS_NODE_, lookupInplace__);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // With a single specialization, the cost can only be uninitialized or monomorphic.
        if ((state_0 & 0b1) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static LookupAndCallInplaceNode create(InplaceArithmetic arithmetic) {
        return new LookupAndCallInplaceNodeGen(arithmetic);
    }
}
