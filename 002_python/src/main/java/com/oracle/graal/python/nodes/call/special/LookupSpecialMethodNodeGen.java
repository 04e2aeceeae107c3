/*
 * Resolves a special method by name through the receiver's method resolution order and passes the
 * result through a descriptor-binding step. The fixed-name node has one specialization. Its first
 * `execute` creates a `LookupAttributeInMRONode` for `name`, sets bit 0, and from then on takes
 * the fast path. `DynamicNodeGen` supplies the variant that takes the name on each call, in two
 * forms. One is an inlined form whose state and children live in fields of a host node passed as
 * `inliningTarget`. The other is a shared uncached form that uses uncached helpers and keeps no
 * state. In the stateful forms, bit 0 marks the lookup ready and bits 1 to 6 hold the inlined
 * binding node's state.
 */
package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.nodes.attributes.LookupAttributeInMRONode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(LookupSpecialMethodNode.class)
public final class LookupSpecialMethodNodeGen extends LookupSpecialMethodNode {

    private static final StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "stateBits");
    /**
     * The binding node is inlined into this node, with its state in the 6 bits starting at bit 1
     * of `stateBits` and its child in `bindField`.
     */
    private static final MaybeBindDescriptorNode INLINED_BIND = MaybeBindDescriptorNodeGen.inline(InlineSupport.InlineTarget.create(
                    MaybeBindDescriptorNode.class, STATE_UPDATER.subUpdater(1, 6),
                    ReferenceField.create(MethodHandles.lookup(), "bindField", Node.class)));

    /**
     * Bit 0 marks the lookup specialization active. The higher bits belong to the inlined binding
     * node.
     */
    @CompilationFinal @UnsafeAccessedField private int stateBits;

    @Child private LookupAttributeInMRONode lookupMethod;
    @Child @UnsafeAccessedField private Node bindField;

    private LookupSpecialMethodNodeGen(TruffleString name) {
        super(name);
    }

    @Override
    public Object execute(Frame frameValue, Object arg0Value, Object arg1Value) {
        int s = stateBits;
        if ((s & 0b1) != 0 /* is-active lookup(VirtualFrame, Object, Object, Node, LookupAttributeInMRONode, MaybeBindDescriptorNode) */) {
            LookupAttributeInMRONode lookupMethodNode__ = lookupMethod;
            // The null check keeps the fast path from using a lookup node that has not been stored
            // yet.
            if (lookupMethodNode__ != null) {
                Node inliningTarget = this;
                return lookup((VirtualFrame) frameValue, arg0Value, arg1Value, inliningTarget, lookupMethodNode__, INLINED_BIND);
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value);
    }

    /**
     * Reached only before the first successful specialization. It always creates a new lookup node
     * for `name`, because there is only one specialization to choose.
     */
    private Object executeAndSpecialize(Frame frameValue, Object arg0Value, Object arg1Value) {
        int s = stateBits;
        Node inliningTarget = null;
        inliningTarget = this;
        LookupAttributeInMRONode lookupMethodNode__ = insert((LookupAttributeInMRONode.create(name)));
        // A null lookup node is refused here, because a null `lookupMethod` is what the fast path
        // treats as uninitialized.
        Objects.requireNonNull(lookupMethodNode__, "Specialization 'lookup(VirtualFrame, Object, Object, Node, LookupAttributeInMRONode, MaybeBindDescriptorNode)' cache 'lookupMethod' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The fence orders the lookup node's construction before its publication in
        // `lookupMethod`.
        VarHandle.storeStoreFence();
        lookupMethod = lookupMethodNode__;
        // Bit 0 is set only after `lookupMethod` is stored, so the fast path never sees the bit
        // without the node.
        s = s | 0b1 /* add-active lookup(VirtualFrame, Object, Object, Node, LookupAttributeInMRONode, MaybeBindDescriptorNode) */;
        stateBits = s;
        return lookup((VirtualFrame) frameValue, arg0Value, arg1Value, inliningTarget, lookupMethodNode__, INLINED_BIND);
    }

    @Override
    public NodeCost getCost() {
        // With a single specialization, the cost is either UNINITIALIZED, before the first call,
        // or MONOMORPHIC.
        int s = stateBits;
        if ((s & 0b1) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static LookupSpecialMethodNode create(TruffleString name) {
        return new LookupSpecialMethodNodeGen(name);
    }

    @GeneratedBy(LookupSpecialMethodNode.Dynamic.class)
    public static final class DynamicNodeGen {

        /**
         * One stateless instance is shared by every caller that asks for the uncached form.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static Dynamic getUncached() {
            return UNCACHED;
        }

        /**
         * The host must provide 7 state bits and two node references. Reference 1 holds the
         * binding child and reference 2 holds the dynamic lookup child.
         */
        @NeverDefault
        public static Dynamic inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 7, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(LookupSpecialMethodNode.Dynamic.class)
        @DenyReplace
        private static final class Inlined extends Dynamic {

            private final com.oracle.truffle.api.dsl.InlineSupport.StateField stateBits;
            private final ReferenceField<Node> bindField;
            private final ReferenceField<LookupAttributeInMRONode.Dynamic> lookupAttr;
            private final MaybeBindDescriptorNode bind;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(Dynamic.class);
                // Bit 0 of this 7-bit slice marks the lookup ready. The remaining 6 bits are
                // handed to the binding node below.
                this.stateBits = target.getState(0, 7);
                this.bindField = target.getReference(1, Node.class);
                this.lookupAttr = target.getReference(2, LookupAttributeInMRONode.Dynamic.class);
                this.bind = MaybeBindDescriptorNodeGen.inline(InlineSupport.InlineTarget.create(
                                MaybeBindDescriptorNode.class, stateBits.subUpdater(1, 6),
                                bindField));
            }

            @Override
            public Object execute(Frame frameValue, Node inliningTarget, Object arg1Value, TruffleString arg2Value, Object arg3Value) {
                // State is read from `inliningTarget`, because this object holds only accessors
                // and keeps no state of its own.
                int s = stateBits.get(inliningTarget);
                if ((s & 0b1) != 0 /* is-active lookup(VirtualFrame, Node, Object, TruffleString, Object, MaybeBindDescriptorNode, Dynamic) */) {
                    LookupAttributeInMRONode.Dynamic lookupAttrNode__ = (LookupAttributeInMRONode.Dynamic) this.lookupAttr.get(inliningTarget);
                    if (lookupAttrNode__ != null) {
                        // The assertion checks that `inliningTarget` really owns the fields this
                        // accessor was built for.
                        assert InlineSupport.validate(inliningTarget, this.stateBits, this.bindField);
                        return lookup((VirtualFrame) frameValue, inliningTarget, arg1Value, arg2Value, arg3Value, this.bind, lookupAttrNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, arg1Value, arg2Value, arg3Value);
            }

            private Object executeAndSpecialize(Frame frameValue, Node inliningTarget, Object arg1Value, TruffleString arg2Value, Object arg3Value) {
                int s = stateBits.get(inliningTarget);
                // The lookup child is inserted under `inliningTarget`, not under this object,
                // since this object is never adopted into the tree.
                LookupAttributeInMRONode.Dynamic lookupAttrNode__ = inliningTarget.insert(LookupAttributeInMRONode.Dynamic.create());
                Objects.requireNonNull(lookupAttrNode__,
                                "Specialization 'lookup(VirtualFrame, Node, Object, TruffleString, Object, MaybeBindDescriptorNode, Dynamic)' cache 'lookupAttr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.lookupAttr.set(inliningTarget, lookupAttrNode__);
                s = s | 0b1 /* add-active lookup(VirtualFrame, Node, Object, TruffleString, Object, MaybeBindDescriptorNode, Dynamic) */;
                // The state is written after the lookup child is stored, so a concurrent fast path
                // that sees bit 0 also finds the child.
                stateBits.set(inliningTarget, s);
                assert InlineSupport.validate(inliningTarget, this.stateBits, this.bindField);
                return lookup((VirtualFrame) frameValue, inliningTarget, arg1Value, arg2Value, arg3Value, this.bind, lookupAttrNode__);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(LookupSpecialMethodNode.Dynamic.class)
        @DenyReplace
        private static final class Uncached extends Dynamic {

            @Override
            public Object execute(Frame frameValue, Node inliningTarget, Object arg1Value, TruffleString arg2Value, Object arg3Value) {
                // Every call leaves compiled code and performs the lookup with uncached helpers,
                // so no state is kept between calls.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return lookup((VirtualFrame) frameValue, inliningTarget, arg1Value, arg2Value, arg3Value, MaybeBindDescriptorNodeGen.getUncached(), LookupAttributeInMRONode.Dynamic.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // The uncached form handles every input the same way, so it reports MEGAMORPHIC.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
