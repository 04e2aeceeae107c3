/*
 * Looks up a special-method slot on a type and binds the found value to an object, through a node
 * that specializes itself on first use. The first execute call finds no active state bit, leaves
 * compiled code, creates and inserts the MRO slot lookup child, sets bit 0 and runs lookup. Later
 * calls go straight to lookup. The same int state word also carries six bits, bits 1 to 6, that
 * belong to the inlined descriptor-binding node, so the two share one field.
 */
package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(LookupSpecialMethodSlotNode.class)
public final class LookupSpecialMethodSlotNodeFactory {

    @GeneratedBy(LookupSpecialMethodSlotNode.CachedLookup.class)
    protected static final class CachedLookupNodeGen extends LookupSpecialMethodSlotNode.CachedLookup {
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The binding node is stored inline in this node. subUpdater(1, 6) gives it the six bits
         * after bit 0 of state_0_, and its one child reference lives in bind__field1_, so it needs
         * no separate node object.
         */
        private static final MaybeBindDescriptorNode INLINED_BIND_ = MaybeBindDescriptorNodeGen.inline(InlineSupport.InlineTarget.create(MaybeBindDescriptorNode.class, STATE_UPDATER.subUpdater(1, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "bind__field1_", Node.class)));
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private LookupCallableSlotInMRONode lookupSlot;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node bind__field1_;

        private CachedLookupNodeGen(SpecialMethodSlot slot) {
            super(slot);
        }

        @Override
        public Object execute(Frame frame, Object type, Object object) {
            int state = state_0_;
            // Both the bit and a non-null child are checked, so a call that sees the bit without
            // the child falls back to specializing instead of passing null to lookup.
            if ((state & 0b1) != 0 /* is-active lookup(VirtualFrame, Object, Object, Node, LookupCallableSlotInMRONode, MaybeBindDescriptorNode) */ && lookupSlot != null) {
                Node inliningTarget = this;
                return lookup((VirtualFrame) frame, type, object, inliningTarget, lookupSlot, INLINED_BIND_);
            }
            // Slow path: it invalidates any compiled code that reached here, then installs the
            // lookup child.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, type, object);
        }

        private Object executeAndSpecialize(Frame frame, Object type, Object object) {
            int state = state_0_;
            Node inliningTarget = this;
            // The lookup child is fixed to this node's slot and is built once per node. The null
            // check enforces that the cache never holds a default value.
            LookupCallableSlotInMRONode lookupSlotNode__ = (LookupCallableSlotInMRONode) insert(LookupCallableSlotInMRONode.create(slot));
            Objects.requireNonNull(lookupSlotNode__, "Specialization 'lookup(VirtualFrame, Object, Object, Node, LookupCallableSlotInMRONode, MaybeBindDescriptorNode)' cache 'lookupSlot' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the writes made while building the child before its reference is
            // published in lookupSlot.
            VarHandle.storeStoreFence();
            this.lookupSlot = lookupSlotNode__;
            // OR-ing keeps bits 1 to 6 owned by the binding node intact while marking the lookup
            // case ready for execute.
            state |= 0b1 /* add-active lookup(VirtualFrame, Object, Object, Node, LookupCallableSlotInMRONode, MaybeBindDescriptorNode) */;
            state_0_ = state;
            return lookup((VirtualFrame) frame, type, object, inliningTarget, lookupSlotNode__, INLINED_BIND_);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // It reports UNINITIALIZED until the first call sets bit 0, and MONOMORPHIC after
            // that, since there is only one case.
            if ((state & 0b1) == 0 /* is-not-active lookup(VirtualFrame, Object, Object, Node, LookupCallableSlotInMRONode, MaybeBindDescriptorNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static LookupSpecialMethodSlotNode.CachedLookup create(SpecialMethodSlot slot) {
            return new CachedLookupNodeGen(slot);
        }
    }
}
