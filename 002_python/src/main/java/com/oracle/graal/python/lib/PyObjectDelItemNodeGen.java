/*
 * Deletes an item from a Python object by way of the DelItem special-method slot, using one of two
 * paths. The frame-aware path uses a LookupSpecialMethodSlotNode, and the generic path uses a
 * LookupCallableSlotInMRONode. Both paths pass a class-lookup node, a lazy raise node and one
 * shared CallBinaryMethodNode to the superclass's doWithFrame or doGeneric. execute runs the
 * active path when its cached children are present, and otherwise calls executeAndSpecialize,
 * which stores the children, updates the state bits and runs the chosen path. The cached node
 * keeps this data in its own fields, Inlined keeps it in a host node's fields, and Uncached keeps
 * none.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNode.Lazy;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.call.special.CallBinaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyObjectDelItem.class)
public final class PyObjectDelItemNodeGen extends PyObjectDelItem {

    /**
     * One int holds all state: bit 0 marks doWithFrame active and bit 1 marks doGeneric active.
     * Bits 2 to 18 belong to the inlined class lookup and bit 19 to the inlined raise node, 20
     * bits in all, the same width inline() demands from its target.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Class lookup inlined into this node: subUpdater(2, 17) gives it 17 bits starting at bit 2 of
     * state_0_, and its one child reference lives in getclass_field1_. It therefore works only
     * when this node is passed as the inlining target.
     */
    private static final GetClassNode INLINED_GETCLASS = GetClassNodeGen.inline(
                    InlineSupport.InlineTarget.create(GetClassNode.class,
                            new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getclass_field1_", Node.class)}));
    /**
     * Lazy raise node inlined the same way, owning only bit 19 of state_0_ and the
     * raiseNode_field1_ reference.
     */
    private static final Lazy INLINED_RAISE_NODE = PRaiseNodeGen.LazyNodeGen.inline(
                    InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                            new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(19, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raiseNode_field1_", Node.class)}));
    /**
     * Single stateless instance handed out by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Compiled code may treat this value as a constant, so every write happens only after
     * transferToInterpreterAndInvalidate.
     */
    @CompilationFinal @UnsafeAccessedField private int state_0_;
    @Child @UnsafeAccessedField private Node getclass_field1_;
    @Child @UnsafeAccessedField private Node raiseNode_field1_;
    /**
     * Call node shared by both paths; whichever path runs first creates it, and the other reuses
     * it instead of making a second one.
     */
    @Child private CallBinaryMethodNode callDelitem_;
    /**
     * Cache for the frame-aware path; it is reset to null when the generic path takes over.
     */
    @Child private LookupSpecialMethodSlotNode lookupDelitem_;

    /**
     * Cache for the generic path, filled only by the second branch of executeAndSpecialize.
     */
    @Child private LookupCallableSlotInMRONode lookupDelitem1_;

    private PyObjectDelItemNodeGen() {
    }

    /**
     * Fast path: a path runs only if its state bit is set and its cached children are non-null.
     * Those null checks pair with the fences in executeAndSpecialize, so a cache not yet fully
     * published falls through to specialization instead of being used. The inliningTarget argument
     * is ignored here; this node itself is passed on so the static inlined nodes find their
     * fields.
     */
    @Override
    public void execute(Frame frameValue, Node inliningTarget, Object primary, Object index) {
        int state_0 = state_0_;
        if ((state_0 & 0b11) != 0) /* is-active doWithFrame(DelItem, ) || doGeneric(DelItem, ) */ {
            if ((state_0 & 0b1) != 0 /* is-active doWithFrame(DelItem, ) */) {
                LookupSpecialMethodSlotNode lookupDelitem__ = lookupDelitem_;
                if (lookupDelitem__ != null) {
                    CallBinaryMethodNode callDelitem__ = callDelitem_;
                    if (callDelitem__ != null) {
                        doWithFrame((VirtualFrame) frameValue, this, primary, index, INLINED_GETCLASS, lookupDelitem__, INLINED_RAISE_NODE, callDelitem__);
                        return;
                    }
                }
            }
            if ((state_0 & 0b10) != 0 /* is-active doGeneric(DelItem, ) */) {
                LookupCallableSlotInMRONode lookupDelitem1__ = lookupDelitem1_;
                if (lookupDelitem1__ != null) {
                    CallBinaryMethodNode callDelitem1__ = callDelitem_;
                    if (callDelitem1__ != null) {
                        doGeneric(this, primary, index, INLINED_GETCLASS, lookupDelitem1__, INLINED_RAISE_NODE, callDelitem1__);
                        return;
                    }
                }
            }
        }
        // Specializing rewrites state_0_, which compiled code may have folded as a constant, so
        // execution leaves compiled code and invalidates it first.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(frameValue, inliningTarget, primary, index);
    }

    /**
     * Picks the path from the current state. While bit 1 is clear, it installs the frame-aware
     * lookup and sets bit 0. Otherwise, it installs the generic lookup, sets bit 1 and clears bit
     * 0. Example: starting from state 0, the first branch runs and the low bits become 0b01.
     */
    private void executeAndSpecialize(Frame frameValue, Node inliningTarget, Object primary, Object index) {
        int state_0 = state_0_;
        {
            if ((state_0 & 0b10) == 0 /* is-not doGeneric(DelItem, ) */) {
                // insert adopts the new lookup as a child of this node before any other code can
                // reach it through the field.
                LookupSpecialMethodSlotNode lookupDelitem__ = (LookupSpecialMethodSlotNode) insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.DelItem)));
                Objects.requireNonNull(lookupDelitem__, "Specialization 'doWithFrame(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode)' cache 'lookupDelitem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child's construction before the store of its reference, so
                // a thread on the fast path never sees a partly built node.
                VarHandle.storeStoreFence();
                lookupDelitem_ = lookupDelitem__;
                // A non-null field means the call node already exists, and it is reused so both
                // paths share one instance.
                CallBinaryMethodNode callDelitem__shared = (CallBinaryMethodNode) callDelitem_;
                if (callDelitem__shared == null) {
                    callDelitem__shared = (CallBinaryMethodNode) insert((CallBinaryMethodNode.create()));
                    if (callDelitem__shared == null) {
                        throw new IllegalStateException("Specialization 'doWithFrame(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode)' contains a shared cache with name 'callDelitem' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Stores the call node only when the field is still empty, leaving an already
                // published instance in place.
                if (callDelitem_ == null) {
                    VarHandle.storeStoreFence();
                    callDelitem_ = callDelitem__shared;
                }
                // Bit 0 is set only after both children are stored, because the fast path relies
                // on the bit together with non-null fields.
                state_0 = state_0 | 0b1 /* add-active doWithFrame(DelItem, ) */;
                state_0_ = state_0;
                doWithFrame((VirtualFrame) frameValue, this, primary, index, INLINED_GETCLASS, lookupDelitem__, INLINED_RAISE_NODE, callDelitem__shared);
                return;
            }
        }
        {
            // Generic branch: this lookup node is independent of the frame-aware one and is cached
            // in its own field.
            LookupCallableSlotInMRONode lookupDelitem1__ = (LookupCallableSlotInMRONode) insert((LookupCallableSlotInMRONode.create(SpecialMethodSlot.DelItem)));
            Objects.requireNonNull(lookupDelitem1__, "Specialization 'doGeneric(Node, Object, Object, GetClassNode, LookupCallableSlotInMRONode, Lazy, CallBinaryMethodNode)' cache 'lookupDelitem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            lookupDelitem1_ = lookupDelitem1__;
            // Same reuse rule as the frame-aware branch: a call node made earlier by either path
            // is kept.
            CallBinaryMethodNode callDelitem__shared1 = (CallBinaryMethodNode) callDelitem_;
            if (callDelitem__shared1 == null) {
                callDelitem__shared1 = (CallBinaryMethodNode) insert((CallBinaryMethodNode.create()));
                if (callDelitem__shared1 == null) {
                    throw new IllegalStateException("Specialization 'doGeneric(Node, Object, Object, GetClassNode, LookupCallableSlotInMRONode, Lazy, CallBinaryMethodNode)' contains a shared cache with name 'callDelitem' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (callDelitem_ == null) {
                VarHandle.storeStoreFence();
                callDelitem_ = callDelitem__shared1;
            }
            // The frame-aware lookup is dropped and bit 0 cleared so the fast path stops trying
            // doWithFrame. Masking with 0xfffffffe keeps every other bit, including the inlined
            // nodes' bits 2 to 19.
            lookupDelitem_ = null;
            state_0 = state_0 & 0xfffffffe /* remove-active doWithFrame(DelItem, ) */ | 0b10 /* add-active doGeneric(DelItem, ) */;
            state_0_ = state_0;
            doGeneric(this, primary, index, INLINED_GETCLASS, lookupDelitem1__, INLINED_RAISE_NODE, callDelitem__shared1);
            return;
        }
    }

    /**
     * Looks only at the two path bits x = state & 0b11. x = 0 means UNINITIALIZED, and x & (x - 1)
     * clears the lowest set bit, so zero means exactly one path. Example: x = 2 gives 2 & 1 = 0,
     * MONOMORPHIC; x = 3 would give 3 & 2 = 2, POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b11) == 0b0 /* is-state_0 uninitialized(DelItem,) */) {
            return NodeCost.UNINITIALIZED;
        } else if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0) /* is-single-active doWithFrame(DelItem,) || doGeneric(DelItem,) */ {
            return NodeCost.MONOMORPHIC;
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * Returns a fresh cached node whose state is 0, so its first execute always goes through
     * executeAndSpecialize.
     */
    @NeverDefault
    public static PyObjectDelItem create() {
        return new PyObjectDelItemNodeGen();
    }

    /**
     * Returns the shared Uncached instance, which needs no adoption and keeps no per-call state.
     */
    @NeverDefault
    public static PyObjectDelItem getUncached() {
        return UNCACHED;
    }

    /**
     * The returned node has no fields of its own. The target must supply a 20-bit state field and
     * five Node references, which Inlined's constructor reads by index in that order.
     */
    @NeverDefault
    public static PyObjectDelItem inline(
                    @RequiredField(bits = 20, value = StateField.class)@RequiredField(value = ReferenceField.class, type = Node.class)@RequiredField(value = ReferenceField.class, type = Node.class)@RequiredField(value = ReferenceField.class, type = Node.class)@RequiredField(value = ReferenceField.class, type = Node.class)@RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Same logic as the outer class, except that every state and child access goes through field
     * accessors applied to inliningTarget. One instance can therefore serve any host node that
     * provides the fields.
     */
    @GeneratedBy(PyObjectDelItem.class)
    @DenyReplace
    private static final class Inlined extends PyObjectDelItem {

        private final StateField state_0_;
        private final ReferenceField<Node> getclass_field1_;
        private final ReferenceField<Node> raiseNode_field1_;
        private final ReferenceField<CallBinaryMethodNode> callDelitem_;
        private final ReferenceField<LookupSpecialMethodSlotNode> lookupDelitem_;
        private final ReferenceField<LookupCallableSlotInMRONode> lookupDelitem1_;
        private final GetClassNode getClassNode;
        private final Lazy raiseNode;

        /**
         * Index 0 is the state and indices 1 to 5 are the references, in the order of the
         * RequiredField annotations on inline(). The nested class lookup and raise node receive
         * sub-ranges of this same state field, using the same bit layout as the outer class.
         */
        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyObjectDelItem.class);
            this.state_0_ = target.getState(0, 20);
            this.getclass_field1_ = target.getReference(1, Node.class);
            this.raiseNode_field1_ = target.getReference(2, Node.class);
            this.callDelitem_ = target.getReference(3, CallBinaryMethodNode.class);
            this.lookupDelitem_ = target.getReference(4, LookupSpecialMethodSlotNode.class);
            this.lookupDelitem1_ = target.getReference(5, LookupCallableSlotInMRONode.class);
            this.getClassNode = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{state_0_.subUpdater(2, 17), getclass_field1_}));
            this.raiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{state_0_.subUpdater(19, 1), raiseNode_field1_}));
        }

        @Override
        public void execute(Frame frameValue, Node inliningTarget, Object primary, Object index) {
            // State comes from the host node, so two hosts sharing this instance keep separate
            // specializations.
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b11) != 0) /* is-active doWithFrame(DelItem, ) || doGeneric(DelItem, ) */ {
                if ((state_0 & 0b1) != 0 /* is-active doWithFrame(DelItem, ) */) {
                    LookupSpecialMethodSlotNode lookupDelitem__ = this.lookupDelitem_.get(inliningTarget);
                    if (lookupDelitem__ != null) {
                        CallBinaryMethodNode callDelitem__ = this.callDelitem_.get(inliningTarget);
                        if (callDelitem__ != null) {
                            // Unlike the outer class, the caller's inliningTarget is passed
                            // through, because the inlined helper nodes keep their fields in that
                            // host.
                            doWithFrame((VirtualFrame) frameValue, inliningTarget, primary, index, this.getClassNode, lookupDelitem__, this.raiseNode, callDelitem__);
                            return;
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doGeneric(DelItem, ) */) {
                    LookupCallableSlotInMRONode lookupDelitem1__ = this.lookupDelitem1_.get(inliningTarget);
                    if (lookupDelitem1__ != null) {
                        CallBinaryMethodNode callDelitem1__ = this.callDelitem_.get(inliningTarget);
                        if (callDelitem1__ != null) {
                            doGeneric(inliningTarget, primary, index, this.getClassNode, lookupDelitem1__, this.raiseNode, callDelitem1__);
                            return;
                        }
                    }
                }
            }
            // Specializing writes to host fields that compiled code may have folded, so execution
            // leaves compiled code and invalidates it first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frameValue, inliningTarget, primary, index);
        }

        private void executeAndSpecialize(Frame frameValue, Node inliningTarget, Object primary, Object index) {
            int state_0 = state_0_.get(inliningTarget);
            {
                if ((state_0 & 0b10) == 0 /* is-not doGeneric(DelItem, ) */) {
                    // Children are inserted into and adopted by the host node, never by this
                    // object, which is not itself part of the tree.
                    LookupSpecialMethodSlotNode lookupDelitem__ = (LookupSpecialMethodSlotNode) inliningTarget.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.DelItem)));
                    Objects.requireNonNull(lookupDelitem__, "Specialization 'doWithFrame(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode)' cache 'lookupDelitem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Same publication order as the outer class: construct, fence, then store
                    // through the field accessor.
                    VarHandle.storeStoreFence();
                    this.lookupDelitem_.set(inliningTarget, lookupDelitem__);
                    CallBinaryMethodNode callDelitem__shared = (CallBinaryMethodNode) this.callDelitem_.get(inliningTarget);
                    if (callDelitem__shared == null) {
                        callDelitem__shared = (CallBinaryMethodNode) inliningTarget.insert((CallBinaryMethodNode.create()));
                        if (callDelitem__shared == null) {
                            throw new IllegalStateException("Specialization 'doWithFrame(VirtualFrame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode)' contains a shared cache with name 'callDelitem' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.callDelitem_.get(inliningTarget) == null) {
                        VarHandle.storeStoreFence();
                        this.callDelitem_.set(inliningTarget, callDelitem__shared);
                    }
                    // The state is written back only after the children are stored, so the fast
                    // path never sees the bit without its cache.
                    state_0 = state_0 | 0b1 /* add-active doWithFrame(DelItem, ) */;
                    state_0_.set(inliningTarget, state_0);
                    doWithFrame((VirtualFrame) frameValue, inliningTarget, primary, index, this.getClassNode, lookupDelitem__, this.raiseNode, callDelitem__shared);
                    return;
                }
            }
            {
                // Generic branch for the inlined form, mirroring the outer class step for step but
                // through the host's fields.
                LookupCallableSlotInMRONode lookupDelitem1__ = (LookupCallableSlotInMRONode) inliningTarget.insert((LookupCallableSlotInMRONode.create(SpecialMethodSlot.DelItem)));
                Objects.requireNonNull(lookupDelitem1__, "Specialization 'doGeneric(Node, Object, Object, GetClassNode, LookupCallableSlotInMRONode, Lazy, CallBinaryMethodNode)' cache 'lookupDelitem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.lookupDelitem1_.set(inliningTarget, lookupDelitem1__);
                CallBinaryMethodNode callDelitem__shared1 = (CallBinaryMethodNode) this.callDelitem_.get(inliningTarget);
                if (callDelitem__shared1 == null) {
                    callDelitem__shared1 = (CallBinaryMethodNode) inliningTarget.insert((CallBinaryMethodNode.create()));
                    if (callDelitem__shared1 == null) {
                        throw new IllegalStateException("Specialization 'doGeneric(Node, Object, Object, GetClassNode, LookupCallableSlotInMRONode, Lazy, CallBinaryMethodNode)' contains a shared cache with name 'callDelitem' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.callDelitem_.get(inliningTarget) == null) {
                    VarHandle.storeStoreFence();
                    this.callDelitem_.set(inliningTarget, callDelitem__shared1);
                }
                // Clearing the frame-aware reference in the host matches the clearing of bit 0
                // below, so both paths are never active together.
                this.lookupDelitem_.set(inliningTarget, null);
                state_0 = state_0 & 0xfffffffe /* remove-active doWithFrame(DelItem, ) */ | 0b10 /* add-active doGeneric(DelItem, ) */;
                state_0_.set(inliningTarget, state_0);
                doGeneric(inliningTarget, primary, index, this.getClassNode, lookupDelitem1__, this.raiseNode, callDelitem__shared1);
                return;
            }
        }

        /**
         * Returning false keeps this object from being adopted as a child; its state and children
         * belong to the host.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Stateless variant: every call runs doGeneric with uncached helper nodes, so nothing is
     * specialized and no fields are written.
     */
    @GeneratedBy(PyObjectDelItem.class)
    @DenyReplace
    private static final class Uncached extends PyObjectDelItem {

        @Override
        public void execute(Frame frameValue, Node inliningTarget, Object primary, Object index) {
            // Leaves compiled code before running the uncached path, which builds no cached nodes
            // of its own.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            doGeneric(inliningTarget, primary, index, GetClassNode.getUncached(), com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.DelItem), Lazy.getUncached(), CallBinaryMethodNode.getUncached());
        }

        @Override
        public NodeCost getCost() {
            // The cost is fixed at MEGAMORPHIC because this variant never specializes and has no
            // state to inspect.
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * No state lives here, so the shared instance must never be adopted into a tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
