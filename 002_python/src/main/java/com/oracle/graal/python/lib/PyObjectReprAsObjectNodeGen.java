/*
 * Computes an object's repr by handing the object and a fixed set of helpers to the static
 * PyObjectReprAsObjectNode.repr; three forms differ only in where those helpers live. The cached
 * form keeps three helpers as child nodes and packs an activation flag plus the state of four
 * inlined helpers into one int. The Inlined form keeps the same bit layout and children but stores
 * them in fields of a host node reached through an InlineTarget. The Uncached singleton passes
 * uncached helpers on every call. In both cached forms, a call that finds the flag clear or a
 * child missing leaves compiled code, builds and stores the three children, sets bit 0 and then
 * runs repr.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.object.ObjectNodes.DefaultObjectReprNode;
import com.oracle.graal.python.builtins.objects.object.ObjectNodesFactory;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNode.Lazy;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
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
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Cached form returned by create(); each call to create() yields a fresh instance whose children
 * stay null until its first execution.
 */
@GeneratedBy(PyObjectReprAsObjectNode.class)
public final class PyObjectReprAsObjectNodeGen extends PyObjectReprAsObjectNode {

    /**
     * Layout of the int field state: bit 0 is the repr activation flag, bits 1-17 belong to
     * GET_CLASS_NODE, 18-19 to IS_STRING, 20-21 to IS_P_STRING and bit 22 to RAISE_NODE. That is
     * 1+17+2+2+1 = 23 bits, the same width inline() demands from a host.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
    /**
     * Static because an inlined helper keeps only field handles; it reaches its data through the
     * node passed to it as inliningTarget. For that reason execute passes this node to repr, not
     * the caller's inliningTarget, so these handles land on this instance's fields.
     */
    private static final GetClassNode GET_CLASS_NODE = GetClassNodeGen.inline(
                    InlineSupport.InlineTarget.create(GetClassNode.class,
                                    PyObjectReprAsObjectNodeGen.STATE_UPDATER.subUpdater(1, 17),
                                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNodeField", Node.class)));
    /**
     * Two-bit profile over bits 18 and 19; the sub-range starts at 18 because GET_CLASS_NODE's
     * range begins at 1 and spans 17 bits.
     */
    private static final InlinedConditionProfile IS_STRING = InlinedConditionProfile.inline(
                    InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                    PyObjectReprAsObjectNodeGen.STATE_UPDATER.subUpdater(18, 2)));
    private static final InlinedConditionProfile IS_P_STRING = InlinedConditionProfile.inline(
                    InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                    PyObjectReprAsObjectNodeGen.STATE_UPDATER.subUpdater(20, 2)));
    /**
     * Uses a single state bit (22) plus the reference field raiseNodeField as its storage.
     */
    private static final Lazy RAISE_NODE = PRaiseNodeGen.LazyNodeGen.inline(
                    InlineSupport.InlineTarget.create(Lazy.class,
                                    PyObjectReprAsObjectNodeGen.STATE_UPDATER.subUpdater(22, 1),
                                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raiseNodeField", Node.class)));
    /**
     * Shared stateless instance handed out by getUncached().
     */
    private static final Uncached UNCACHED = new Uncached();

    @CompilationFinal @UnsafeAccessedField private int state;
    /**
     * Backing slot for GET_CLASS_NODE, accessed through the ReferenceField built for it rather
     * than read directly in this class.
     */
    @Child @UnsafeAccessedField private Node getClassNodeField;
    /**
     * This child and the two below stay null until executeAndSpecialize fills them; the fast path
     * treats any null as not yet specialized.
     */
    @Child private LookupSpecialMethodSlotNode lookupReprNode;
    @Child private CallUnaryMethodNode callReprNode;
    @Child private DefaultObjectReprNode defaultReprNode;
    /**
     * Backing slot for RAISE_NODE, accessed only through its ReferenceField.
     */
    @Child @UnsafeAccessedField private Node raiseNodeField;

    /**
     * Private so instances come only from create().
     */
    private PyObjectReprAsObjectNodeGen() {
    }

    @Override
    @SuppressWarnings("static-method")
    public Object execute(Frame frameValue, Node inliningTarget, Object obj) {
        // Reads state once; the fast path requires bit 0 and all three children to be non-null,
        // otherwise it falls through and respecializes.
        int stateLocal = state;
        if ((stateLocal & 0b1) != 0 /* is-active repr(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, DefaultObjectReprNode, InlinedConditionProfile, InlinedConditionProfile, Lazy) */) {
            LookupSpecialMethodSlotNode lookupReprNodeLocal__ = lookupReprNode;
            if (lookupReprNodeLocal__ != null) {
                CallUnaryMethodNode callReprNodeLocal__ = callReprNode;
                if (callReprNodeLocal__ != null) {
                    DefaultObjectReprNode defaultReprNodeLocal__ = defaultReprNode;
                    if (defaultReprNodeLocal__ != null) {
                        return PyObjectReprAsObjectNode.repr((VirtualFrame) frameValue, this, obj, GET_CLASS_NODE, lookupReprNodeLocal__, callReprNodeLocal__, defaultReprNodeLocal__, IS_STRING, IS_P_STRING, RAISE_NODE);
                    }
                }
            }
        }
        // Compiled code assumed state and the children fixed, so it is invalidated before they
        // change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, inliningTarget, obj);
    }

    private Object executeAndSpecialize(Frame frameValue, Node inliningTarget, Object obj) {
        int stateLocal = state;
        // insert adopts the new child under this node; the lookup is bound to the Repr slot for
        // its whole life.
        LookupSpecialMethodSlotNode lookupReprNodeLocal__ = (LookupSpecialMethodSlotNode) this.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Repr));
        // Throws NullPointerException if a factory returns null, so a null field seen by the fast
        // path can only mean the child was never stored.
        Objects.requireNonNull(lookupReprNodeLocal__, "Specialization 'repr(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, DefaultObjectReprNode, InlinedConditionProfile, InlinedConditionProfile, Lazy)' cache 'lookupRepr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The fence orders the child's construction before the field write that publishes it, so a
        // thread reading lookupReprNode never sees a partly built node.
        VarHandle.storeStoreFence();
        this.lookupReprNode = lookupReprNodeLocal__;
        CallUnaryMethodNode callReprNodeLocal__ = (CallUnaryMethodNode) this.insert(CallUnaryMethodNode.create());
        Objects.requireNonNull(callReprNodeLocal__, "Specialization 'repr(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, DefaultObjectReprNode, InlinedConditionProfile, InlinedConditionProfile, Lazy)' cache 'callRepr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.callReprNode = callReprNodeLocal__;
        DefaultObjectReprNode defaultReprNodeLocal__ = (DefaultObjectReprNode) this.insert(DefaultObjectReprNode.create());
        Objects.requireNonNull(defaultReprNodeLocal__, "Specialization 'repr(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, DefaultObjectReprNode, InlinedConditionProfile, InlinedConditionProfile, Lazy)' cache 'defaultRepr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.defaultReprNode = defaultReprNodeLocal__;
        // The flag is set after all three children are stored; the fast path still checks each
        // child for null instead of relying on that order.
        stateLocal |= 0b1 /* add-active repr(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, DefaultObjectReprNode, InlinedConditionProfile, InlinedConditionProfile, Lazy) */;
        state = stateLocal;
        // Uses the local copies just created rather than rereading the fields.
        return PyObjectReprAsObjectNode.repr((VirtualFrame) frameValue, this, obj, GET_CLASS_NODE, lookupReprNodeLocal__, callReprNodeLocal__, defaultReprNodeLocal__, IS_STRING, IS_P_STRING, RAISE_NODE);
    }

    /**
     * Reports UNINITIALIZED until bit 0 is set, then MONOMORPHIC, since repr is the only
     * specialization.
     */
    @Override
    public NodeCost getCost() {
        int stateLocal = state;
        if ((stateLocal & 0b1) == 0b0 /* is-not-active repr(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, DefaultObjectReprNode, InlinedConditionProfile, InlinedConditionProfile, Lazy) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static PyObjectReprAsObjectNode create() {
        return new PyObjectReprAsObjectNodeGen();
    }

    @NeverDefault
    public static PyObjectReprAsObjectNode getUncached() {
        return UNCACHED;
    }

    /**
     * A host must supply 23 state bits and five Node reference fields, read by Inlined in this
     * order: class node, lookup, call, default repr, raise node. Changing the bit layout or the
     * field order here requires the same change in Inlined's constructor.
     */
    @NeverDefault
    public static PyObjectReprAsObjectNode inline(@RequiredField(value = StateField.class, bits = 23) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyObjectReprAsObjectNode.class)
    @DenyReplace
    private static final class Inlined extends PyObjectReprAsObjectNode {

        private final StateField state;
        private final ReferenceField<Node> getClassNodeField;
        private final ReferenceField<LookupSpecialMethodSlotNode> lookupReprNode;
        private final ReferenceField<CallUnaryMethodNode> callReprNode;
        private final ReferenceField<DefaultObjectReprNode> defaultReprNode;
        private final ReferenceField<Node> raiseNodeField;
        private final GetClassNode getClassNode;
        private final InlinedConditionProfile isString;
        private final InlinedConditionProfile isPString;
        private final Lazy raiseNode;

        private Inlined(InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(PyObjectReprAsObjectNode.class);
            // Takes the host's 23 bits at offset 0; the sub-ranges carved below match the cached
            // class exactly, so a bit means the same thing in both forms.
            this.state = target.getState(0, 23);
            // Reference indices 1 to 5 follow the order of the RequiredField annotations on
            // inline(); index 0 is the state field.
            this.getClassNodeField = target.getReference(1, Node.class);
            this.lookupReprNode = target.getReference(2, LookupSpecialMethodSlotNode.class);
            this.callReprNode = target.getReference(3, CallUnaryMethodNode.class);
            this.defaultReprNode = target.getReference(4, DefaultObjectReprNode.class);
            this.raiseNodeField = target.getReference(5, Node.class);
            this.getClassNode = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, state.subUpdater(1, 17), getClassNodeField));
            this.isString = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, state.subUpdater(18, 2)));
            this.isPString = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, state.subUpdater(20, 2)));
            this.raiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(Lazy.class, state.subUpdater(22, 1), raiseNodeField));
        }

        @Override
        @SuppressWarnings("static-method")
        public Object execute(Frame frameValue, Node inliningTarget, Object obj) {
            // Same fast-path test as the cached form, but state and children are read from the
            // host's fields.
            int stateLocal = state.get(inliningTarget);
            if ((stateLocal & 0b1) != 0 /* is-active repr(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, DefaultObjectReprNode, InlinedConditionProfile, InlinedConditionProfile, Lazy) */) {
                LookupSpecialMethodSlotNode lookupReprNodeLocal__ = lookupReprNode.get(inliningTarget);
                if (lookupReprNodeLocal__ != null) {
                    CallUnaryMethodNode callReprNodeLocal__ = callReprNode.get(inliningTarget);
                    if (callReprNodeLocal__ != null) {
                        DefaultObjectReprNode defaultReprNodeLocal__ = defaultReprNode.get(inliningTarget);
                        if (defaultReprNodeLocal__ != null) {
                            // Under assertions, checks that inliningTarget actually owns the
                            // fields these handles were created for.
                            assert InlineSupport.validate(inliningTarget, this.state, this.getClassNodeField, this.state, this.state, this.state, this.raiseNodeField);
                            return PyObjectReprAsObjectNode.repr((VirtualFrame) frameValue, inliningTarget, obj, this.getClassNode, lookupReprNodeLocal__, callReprNodeLocal__, defaultReprNodeLocal__, this.isString, this.isPString, this.raiseNode);
                        }
                    }
                }
            }
            // Leaves compiled code before the host's state and children are rewritten.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, obj);
        }

        private Object executeAndSpecialize(Frame frameValue, Node inliningTarget, Object obj) {
            int stateLocal = state.get(inliningTarget);
            // Children are inserted into the host, because this node is not adoptable and cannot
            // own them.
            LookupSpecialMethodSlotNode lookupReprNodeLocal__ = (LookupSpecialMethodSlotNode) inliningTarget.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Repr));
            Objects.requireNonNull(lookupReprNodeLocal__, "Specialization 'repr(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, DefaultObjectReprNode, InlinedConditionProfile, InlinedConditionProfile, Lazy)' cache 'lookupRepr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            // Published through the host's field after the fence, as in the cached form.
            lookupReprNode.set(inliningTarget, lookupReprNodeLocal__);
            CallUnaryMethodNode callReprNodeLocal__ = (CallUnaryMethodNode) inliningTarget.insert(CallUnaryMethodNode.create());
            Objects.requireNonNull(callReprNodeLocal__, "Specialization 'repr(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, DefaultObjectReprNode, InlinedConditionProfile, InlinedConditionProfile, Lazy)' cache 'callRepr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            callReprNode.set(inliningTarget, callReprNodeLocal__);
            DefaultObjectReprNode defaultReprNodeLocal__ = (DefaultObjectReprNode) inliningTarget.insert(DefaultObjectReprNode.create());
            Objects.requireNonNull(defaultReprNodeLocal__, "Specialization 'repr(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, DefaultObjectReprNode, InlinedConditionProfile, InlinedConditionProfile, Lazy)' cache 'defaultRepr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            defaultReprNode.set(inliningTarget, defaultReprNodeLocal__);
            stateLocal |= 0b1 /* add-active repr(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, DefaultObjectReprNode, InlinedConditionProfile, InlinedConditionProfile, Lazy) */;
            // Writes the updated bits back into the host's field; the helpers' sub-ranges are
            // carried over from the value read at the start.
            state.set(inliningTarget, stateLocal);
            assert InlineSupport.validate(inliningTarget, this.state, this.getClassNodeField, this.state, this.state, this.state, this.raiseNodeField);
            // Passes the caller's inliningTarget, since that host is where the inlined helpers
            // keep their data.
            return PyObjectReprAsObjectNode.repr((VirtualFrame) frameValue, inliningTarget, obj, this.getClassNode, lookupReprNodeLocal__, callReprNodeLocal__, defaultReprNodeLocal__, this.isString, this.isPString, this.raiseNode);
        }

        /**
         * Never adopted into a tree; all of its data lives in the host.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(PyObjectReprAsObjectNode.class)
    @DenyReplace
    private static final class Uncached extends PyObjectReprAsObjectNode {

        @Override
        @SuppressWarnings("static-method")
        public Object execute(Frame frameValue, Node inliningTarget, Object obj) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Every helper is an uncached variant, so inliningTarget is forwarded only because
            // repr's signature expects it.
            return PyObjectReprAsObjectNode.repr((VirtualFrame) frameValue, inliningTarget, obj, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Repr), CallUnaryMethodNode.getUncached(), ObjectNodesFactory.DefaultObjectReprNodeGen.getUncached(), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(),
                            PRaiseNode.Lazy.getUncached());
        }

        @Override
        public NodeCost getCost() {
            // Always MEGAMORPHIC, because this form handles every receiver the same way without
            // caching.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Not adoptable, so the shared singleton is never inserted as a child of any tree.
            return false;
        }
    }
}
