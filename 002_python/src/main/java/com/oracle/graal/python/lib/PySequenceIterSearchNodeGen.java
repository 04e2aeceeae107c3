/*
 * Wraps the static search routine of PySequenceIterSearchNode in three executable forms: a cached
 * node that owns its helper nodes, an Inlined form that keeps the same state in fields of a host
 * node, and an Uncached form that passes the uncached instance of each helper. The cached and
 * inlined forms share one path: execute checks bit 0 of the first state word and the three child
 * nodes, and if any is missing it leaves compiled code, creates the children, sets the bit and
 * then searches. Small helpers such as the class profiles and the op value profile are not
 * separate nodes; each owns a slice of four packed int state words. A nested lazy holder creates a
 * full search node only on first use.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.IntField;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedIntValueProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Cached form: a node that keeps its helper state in fields of this instance and has exactly one
 * specialization, selected by bit 0 of state_0_.
 */
@GeneratedBy(PySequenceIterSearchNode.class)
public final class PySequenceIterSearchNodeGen extends PySequenceIterSearchNode {

    /**
     * Updaters for the four packed state words; each inlined helper below gets a subUpdater over
     * its own bit range, so ranges within one word must not overlap.
     */
    private static final InlineSupport.StateField STATE_0_PySequenceIterSearchNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    private static final InlineSupport.StateField STATE_1_PySequenceIterSearchNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    private static final InlineSupport.StateField STATE_2_PySequenceIterSearchNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
    private static final InlineSupport.StateField STATE_3_PySequenceIterSearchNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_3_");
    /**
     * Bits 1 and 2 of state_0_ plus two node references back the inlined iterator lookup; bit 0 is
     * kept for this node's own active flag.
     */
    private static final PyObjectGetIter INLINED_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, STATE_0_PySequenceIterSearchNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field2_", Node.class)));
    /**
     * Bits 3 to 22 of state_0_ (20 bits) hold this profile's state.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_NO_ITER_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_PySequenceIterSearchNode_UPDATER.subUpdater(3, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "noIterProfile__field1_", Node.class)));
    /**
     * Bit 23 of state_0_ holds the lazy raise node's flag, so state_0_ is laid out as bit 0
     * active, 1-2 getIter, 3-22 noIterProfile, 23 raiseNode, 24-25 opProfile, 26 bits in all, the
     * width inline demands for its first state field.
     */
    private static final PRaiseNode.Lazy INLINED_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, STATE_0_PySequenceIterSearchNode_UPDATER.subUpdater(23, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raiseNode__field1_", Node.class)));
    /**
     * The class lookup needs 17 bits, so it takes the low bits of its own word state_1_ instead of
     * sharing state_0_.
     */
    private static final GetClassNode INLINED_GET_ITER_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_1_PySequenceIterSearchNode_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIterClass__field1_", Node.class)));
    /**
     * Each 20-bit object profile that cannot fit in state_0_ takes a word of its own: state_2_
     * here, state_3_ for the next one.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_NO_NEXT_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_2_PySequenceIterSearchNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "noNextProfile__field1_", Node.class)));
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_STOP_ITERATION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_3_PySequenceIterSearchNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "stopIterationProfile__field1_", Node.class)));
    /**
     * Bits 24 and 25 of state_0_ plus the int field opProfile__field1_ profile the op argument
     * that is passed to search.
     */
    private static final InlinedIntValueProfile INLINED_OP_PROFILE_ = InlinedIntValueProfile.inline(InlineSupport.InlineTarget.create(InlinedIntValueProfile.class, STATE_0_PySequenceIterSearchNode_UPDATER.subUpdater(24, 2), InlineSupport.IntField.create(MethodHandles.lookup(), "opProfile__field1_")));

    /**
     * Shared instance returned by getUncached; it carries no per-call state.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Packed state words read and written through the updaters above; CompilationFinal lets
     * compiled code treat their values as constants, so any change must first deoptimize.
     */
    @CompilationFinal @UnsafeAccessedField private int state_0_;
    @CompilationFinal @UnsafeAccessedField private int state_1_;
    @CompilationFinal @UnsafeAccessedField private int state_2_;
    @CompilationFinal @UnsafeAccessedField private int state_3_;
    /**
     * Reference slots for the inlined helpers; they are reached through the ReferenceField handles
     * above rather than by name in this class.
     */
    @Child @UnsafeAccessedField private Node getIter__field1_;
    @Child @UnsafeAccessedField private Node getIter__field2_;
    @Child @UnsafeAccessedField private Node noIterProfile__field1_;
    @Child @UnsafeAccessedField private Node raiseNode__field1_;
    @Child @UnsafeAccessedField private Node getIterClass__field1_;
    /**
     * Child nodes that are not inlined; all three stay null until executeAndSpecialize runs, and
     * execute treats a null in any one of them as not yet specialized.
     */
    @Child private LookupSpecialMethodSlotNode lookupIternext_;
    @Child @UnsafeAccessedField private Node noNextProfile__field1_;
    @Child private CallUnaryMethodNode callNext_;
    @Child private PyObjectRichCompareBool.EqNode eqNode_;
    @Child @UnsafeAccessedField private Node stopIterationProfile__field1_;
    /**
     * Int storage backing the op value profile.
     */
    @CompilationFinal @UnsafeAccessedField private int opProfile__field1_;

    /**
     * Private so that instances come only from create.
     */
    private PySequenceIterSearchNodeGen() {
    }

    /**
     * Fast path: when bit 0 of state_0_ is set and all three children are present, the call goes
     * straight to search with this node as the inlining target. For example, a fresh node has
     * state_0_ = 0, so 0 & 0b1 is 0 and the first call falls through to specialization; afterwards
     * state_0_ & 0b1 is 1.
     */
    @Override
    public int execute(Frame frameValue, Node inliningTarget, Object sequence, Object obj, int op) {
        int state_0 = state_0_;
        if ((state_0 & 0b1) != 0 /* is-active search(Frame, Node, Object, Object, int, PyObjectGetIter, IsBuiltinObjectProfile, Lazy, GetClassNode, LookupSpecialMethodSlotNode, IsBuiltinObjectProfile, CallUnaryMethodNode, EqNode, IsBuiltinObjectProfile, InlinedIntValueProfile) */) {
            LookupSpecialMethodSlotNode lookupIternextNode__ = this.lookupIternext_;
            // The null checks cover a reader that sees the state bit before the child fields; any
            // null falls back to specialization.
            if (lookupIternextNode__ != null) {
                CallUnaryMethodNode callNextNode__ = this.callNext_;
                if (callNextNode__ != null) {
                    PyObjectRichCompareBool.EqNode eqNodeLocal__ = this.eqNode_;
                    if (eqNodeLocal__ != null) {
                        return PySequenceIterSearchNode.search(frameValue, this, sequence, obj, op, INLINED_GET_ITER_, INLINED_NO_ITER_PROFILE_, INLINED_RAISE_NODE_, INLINED_GET_ITER_CLASS_, lookupIternextNode__, INLINED_NO_NEXT_PROFILE_, callNextNode__, eqNodeLocal__, INLINED_STOP_ITERATION_PROFILE_, INLINED_OP_PROFILE_);
                    }
                }
            }
        }
        // Reaching here means the node is not yet set up; leaving compiled code and invalidating
        // it is required before fields marked CompilationFinal change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, inliningTarget, sequence, obj, op);
    }

    /**
     * Creates and adopts the three child nodes, publishes them, marks the specialization active
     * and runs the search once.
     */
    private int executeAndSpecialize(Frame frameValue, Node inliningTarget, Object sequence, Object obj,
                    int op) {
        // Read before the update so that the OR below keeps the helper bits 1 to 25 already
        // present in state_0_.
        int state_0 = state_0_;
        // insert adopts the new node as a child of this node so it joins the tree; the slot
        // argument selects which special method the lookup resolves.
        LookupSpecialMethodSlotNode lookupIternextNode__ = (LookupSpecialMethodSlotNode) this.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Next)));
        Objects.requireNonNull(lookupIternextNode__, "Specialization 'search(Frame, Node, Object, Object, int, PyObjectGetIter, IsBuiltinObjectProfile, Lazy, GetClassNode, LookupSpecialMethodSlotNode, IsBuiltinObjectProfile, CallUnaryMethodNode, EqNode, IsBuiltinObjectProfile, InlinedIntValueProfile)' cache 'lookupIternext' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The store-store fence orders the stores that build the child before the store of the
        // reference to it, so a thread reading the field does not see a half-built node.
        VarHandle.storeStoreFence();
        this.lookupIternext_ = lookupIternextNode__;
        CallUnaryMethodNode callNextNode__ = (CallUnaryMethodNode) this.insert((CallUnaryMethodNode.create()));
        Objects.requireNonNull(callNextNode__, "Specialization 'search(Frame, Node, Object, Object, int, PyObjectGetIter, IsBuiltinObjectProfile, Lazy, GetClassNode, LookupSpecialMethodSlotNode, IsBuiltinObjectProfile, CallUnaryMethodNode, EqNode, IsBuiltinObjectProfile, InlinedIntValueProfile)' cache 'callNext' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.callNext_ = callNextNode__;
        PyObjectRichCompareBool.EqNode eqNodeLocal__ = (PyObjectRichCompareBool.EqNode) this.insert((PyObjectRichCompareBool.EqNode.create()));
        Objects.requireNonNull(eqNodeLocal__, "Specialization 'search(Frame, Node, Object, Object, int, PyObjectGetIter, IsBuiltinObjectProfile, Lazy, GetClassNode, LookupSpecialMethodSlotNode, IsBuiltinObjectProfile, CallUnaryMethodNode, EqNode, IsBuiltinObjectProfile, InlinedIntValueProfile)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.eqNode_ = eqNodeLocal__;
        // The active bit is set only after all three children are stored, matching the order in
        // which execute checks them.
        state_0 = state_0 | 0b1 /* add-active search(Frame, Node, Object, Object, int, PyObjectGetIter, IsBuiltinObjectProfile, Lazy, GetClassNode, LookupSpecialMethodSlotNode, IsBuiltinObjectProfile, CallUnaryMethodNode, EqNode, IsBuiltinObjectProfile, InlinedIntValueProfile) */;
        this.state_0_ = state_0;
        // The locals just created are passed directly, so this first call does not re-read the
        // fields.
        return PySequenceIterSearchNode.search(frameValue, this, sequence, obj, op, INLINED_GET_ITER_, INLINED_NO_ITER_PROFILE_, INLINED_RAISE_NODE_, INLINED_GET_ITER_CLASS_, lookupIternextNode__, INLINED_NO_NEXT_PROFILE_, callNextNode__, eqNodeLocal__, INLINED_STOP_ITERATION_PROFILE_, INLINED_OP_PROFILE_);
    }

    /**
     * Reports UNINITIALIZED until the first execute sets bit 0, then MONOMORPHIC, since there is a
     * single specialization.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b1) == 0 /* is-not-active search(Frame, Node, Object, Object, int, PyObjectGetIter, IsBuiltinObjectProfile, Lazy, GetClassNode, LookupSpecialMethodSlotNode, IsBuiltinObjectProfile, CallUnaryMethodNode, EqNode, IsBuiltinObjectProfile, InlinedIntValueProfile) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    /**
     * Returns a fresh cached node whose state is zero, so its first execute specializes.
     */
    @NeverDefault
    public static PySequenceIterSearchNode create() {
        return new PySequenceIterSearchNodeGen();
    }

    /**
     * Returns the one shared Uncached instance, for calls that have no node tree to hold cached
     * state.
     */
    @NeverDefault
    public static PySequenceIterSearchNode getUncached() {
        return UNCACHED;
    }

    /**
     * The required fields must be supplied in this order: four state fields of 26, 17, 20 and 20
     * bits, ten node references, then one int field; the Inlined constructor reads them by index 0
     * to 14.
     */
    @NeverDefault
    public static PySequenceIterSearchNode inline(@RequiredField(bits = 26, value = StateField.class) @RequiredField(bits = 17, value = StateField.class) @RequiredField(bits = 20, value = StateField.class) @RequiredField(bits = 20, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(value = IntField.class) InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Same logic as the cached node, but every state word and child reference lives in the host
     * node passed as inliningTarget and is reached through the field handles below; this object
     * holds only those handles and the helpers built on them.
     */
    @GeneratedBy(PySequenceIterSearchNode.class)
    @DenyReplace
    private static final class Inlined extends PySequenceIterSearchNode {

        /**
         * Handles into the host's fields, in the order fixed by the required fields of inline.
         */
        private final StateField state_0_;
        private final StateField state_1_;
        private final StateField state_2_;
        private final StateField state_3_;
        private final ReferenceField<Node> getIter__field1_;
        private final ReferenceField<Node> getIter__field2_;
        private final ReferenceField<Node> noIterProfile__field1_;
        private final ReferenceField<Node> raiseNode__field1_;
        private final ReferenceField<Node> getIterClass__field1_;
        private final ReferenceField<LookupSpecialMethodSlotNode> lookupIternext_;
        private final ReferenceField<Node> noNextProfile__field1_;
        private final ReferenceField<CallUnaryMethodNode> callNext_;
        private final ReferenceField<PyObjectRichCompareBool.EqNode> eqNode_;
        private final ReferenceField<Node> stopIterationProfile__field1_;
        private final IntField opProfile__field1_;
        /**
         * Helpers rebuilt over this target's handles, using the same bit ranges as the static
         * helpers of the cached node.
         */
        private final PyObjectGetIter getIter_;
        private final BuiltinClassProfiles.IsBuiltinObjectProfile noIterProfile_;
        private final PRaiseNode.Lazy raiseNode_;
        private final GetClassNode getIterClass_;
        private final BuiltinClassProfiles.IsBuiltinObjectProfile noNextProfile_;
        private final BuiltinClassProfiles.IsBuiltinObjectProfile stopIterationProfile_;
        private final InlinedIntValueProfile opProfile_;

        /**
         * Binds each handle by index to the host's fields, then builds the inlined helpers over
         * slices of those handles.
         */
        private Inlined(InlineTarget target) {
            super();
            // Rejects, under assertions, a target built for an unrelated node class.
            assert target.getTargetClass().isAssignableFrom(PySequenceIterSearchNode.class);
            // Index and bit width must match the RequiredField annotations: index 0 is 26 bits
            // wide, 1 is 17, 2 and 3 are 20.
            this.state_0_ = target.getState(0, 26);
            this.state_1_ = target.getState(1, 17);
            this.state_2_ = target.getState(2, 20);
            this.state_3_ = target.getState(3, 20);
            this.getIter__field1_ = target.getReference(4, Node.class);
            this.getIter__field2_ = target.getReference(5, Node.class);
            this.noIterProfile__field1_ = target.getReference(6, Node.class);
            this.raiseNode__field1_ = target.getReference(7, Node.class);
            this.getIterClass__field1_ = target.getReference(8, Node.class);
            this.lookupIternext_ = target.getReference(9, LookupSpecialMethodSlotNode.class);
            this.noNextProfile__field1_ = target.getReference(10, Node.class);
            this.callNext_ = target.getReference(11, CallUnaryMethodNode.class);
            this.eqNode_ = target.getReference(12, PyObjectRichCompareBool.EqNode.class);
            this.stopIterationProfile__field1_ = target.getReference(13, Node.class);
            // Index 14 is the last required field, the int that backs the op profile.
            this.opProfile__field1_ = (IntField) target.getPrimitive(14, IntField.class);
            // Same slices as the static helpers: getIter on bits 1-2, noIterProfile on 3-22,
            // raiseNode on 23 and opProfile on 24-25 of state_0_.
            this.getIter_ = PyObjectGetIterNodeGen.inline(InlineTarget.create(PyObjectGetIter.class, state_0_.subUpdater(1, 2), getIter__field1_, getIter__field2_));
            this.noIterProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, state_0_.subUpdater(3, 20), noIterProfile__field1_));
            this.raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, state_0_.subUpdater(23, 1), raiseNode__field1_));
            this.getIterClass_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, state_1_.subUpdater(0, 17), getIterClass__field1_));
            this.noNextProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, state_2_.subUpdater(0, 20), noNextProfile__field1_));
            this.stopIterationProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, state_3_.subUpdater(0, 20), stopIterationProfile__field1_));
            this.opProfile_ = InlinedIntValueProfile.inline(InlineTarget.create(InlinedIntValueProfile.class, state_0_.subUpdater(24, 2), opProfile__field1_));
        }

        /**
         * Reads the state word from inliningTarget, not from this object, so one Inlined instance
         * can serve many host nodes.
         */
        @Override
        public int execute(Frame frameValue, Node inliningTarget, Object sequence, Object obj, int op) {
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b1) != 0 /* is-active search(Frame, Node, Object, Object, int, PyObjectGetIter, IsBuiltinObjectProfile, Lazy, GetClassNode, LookupSpecialMethodSlotNode, IsBuiltinObjectProfile, CallUnaryMethodNode, EqNode, IsBuiltinObjectProfile, InlinedIntValueProfile) */) {
                LookupSpecialMethodSlotNode lookupIternextNode__ = (LookupSpecialMethodSlotNode) this.lookupIternext_.get(inliningTarget);
                if (lookupIternextNode__ != null) {
                    CallUnaryMethodNode callNextNode__ = (CallUnaryMethodNode) this.callNext_.get(inliningTarget);
                    if (callNextNode__ != null) {
                        PyObjectRichCompareBool.EqNode eqNodeLocal__ = (PyObjectRichCompareBool.EqNode) this.eqNode_.get(inliningTarget);
                        if (eqNodeLocal__ != null) {
                            // Assertion-time check that every field handle belongs to
                            // inliningTarget; a host of the wrong shape fails here instead of
                            // touching another node's fields.
                            assert InlineSupport.validate(inliningTarget, this.state_0_, getIter__field1_, getIter__field2_, this.state_0_, noIterProfile__field1_, this.state_0_, raiseNode__field1_, this.state_1_, getIterClass__field1_, this.state_2_, noNextProfile__field1_, this.state_3_, stopIterationProfile__field1_, this.state_0_, opProfile__field1_);
                            // inliningTarget, not this, is passed to search, so the helpers it
                            // calls read and write the host's state.
                            return PySequenceIterSearchNode.search(frameValue, inliningTarget, sequence, obj, op, this.getIter_, this.noIterProfile_, this.raiseNode_, this.getIterClass_, lookupIternextNode__, this.noNextProfile_, callNextNode__, eqNodeLocal__, this.stopIterationProfile_, this.opProfile_);
                        }
                    }
                }
            }
            // As in the cached node, compiled code is left before the host's CompilationFinal
            // fields change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, sequence, obj, op);
        }

        /**
         * Builds the three children into the host and sets its active bit before the first search.
         */
        private int executeAndSpecialize(Frame frameValue, Node inliningTarget, Object sequence, Object obj,
                        int op) {
            int state_0 = state_0_.get(inliningTarget);
            // Children are inserted into the host node, because this object is not itself part of
            // the tree.
            LookupSpecialMethodSlotNode lookupIternextNode__ = (LookupSpecialMethodSlotNode) inliningTarget.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Next)));
            Objects.requireNonNull(lookupIternextNode__, "Specialization 'search(Frame, Node, Object, Object, int, PyObjectGetIter, IsBuiltinObjectProfile, Lazy, GetClassNode, LookupSpecialMethodSlotNode, IsBuiltinObjectProfile, CallUnaryMethodNode, EqNode, IsBuiltinObjectProfile, InlinedIntValueProfile)' cache 'lookupIternext' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Same publication order as the cached form: fence, then reference, and the active bit
            // last.
            VarHandle.storeStoreFence();
            this.lookupIternext_.set(inliningTarget, lookupIternextNode__);
            CallUnaryMethodNode callNextNode__ = (CallUnaryMethodNode) inliningTarget.insert((CallUnaryMethodNode.create()));
            Objects.requireNonNull(callNextNode__, "Specialization 'search(Frame, Node, Object, Object, int, PyObjectGetIter, IsBuiltinObjectProfile, Lazy, GetClassNode, LookupSpecialMethodSlotNode, IsBuiltinObjectProfile, CallUnaryMethodNode, EqNode, IsBuiltinObjectProfile, InlinedIntValueProfile)' cache 'callNext' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.callNext_.set(inliningTarget, callNextNode__);
            PyObjectRichCompareBool.EqNode eqNodeLocal__ = (PyObjectRichCompareBool.EqNode) inliningTarget.insert((PyObjectRichCompareBool.EqNode.create()));
            Objects.requireNonNull(eqNodeLocal__, "Specialization 'search(Frame, Node, Object, Object, int, PyObjectGetIter, IsBuiltinObjectProfile, Lazy, GetClassNode, LookupSpecialMethodSlotNode, IsBuiltinObjectProfile, CallUnaryMethodNode, EqNode, IsBuiltinObjectProfile, InlinedIntValueProfile)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.eqNode_.set(inliningTarget, eqNodeLocal__);
            state_0 = state_0 | 0b1 /* add-active search(Frame, Node, Object, Object, int, PyObjectGetIter, IsBuiltinObjectProfile, Lazy, GetClassNode, LookupSpecialMethodSlotNode, IsBuiltinObjectProfile, CallUnaryMethodNode, EqNode, IsBuiltinObjectProfile, InlinedIntValueProfile) */;
            this.state_0_.set(inliningTarget, state_0);
            // Checked again after specialization, since the host's fields were just written.
            assert InlineSupport.validate(inliningTarget, this.state_0_, getIter__field1_, getIter__field2_, this.state_0_, noIterProfile__field1_, this.state_0_, raiseNode__field1_, this.state_1_, getIterClass__field1_, this.state_2_, noNextProfile__field1_, this.state_3_, stopIterationProfile__field1_, this.state_0_, opProfile__field1_);
            return PySequenceIterSearchNode.search(frameValue, inliningTarget, sequence, obj, op, this.getIter_, this.noIterProfile_, this.raiseNode_, this.getIterClass_, lookupIternextNode__, this.noNextProfile_, callNextNode__, eqNodeLocal__, this.stopIterationProfile_, this.opProfile_);
        }

        /**
         * Not adoptable: it holds no tree state of its own and must not become a child of any
         * node.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
    /**
     * Stateless form that passes the uncached variant of every helper, so nothing is cached and
     * each call is handled the same way.
     */
    @GeneratedBy(PySequenceIterSearchNode.class)
    @DenyReplace
    private static final class Uncached extends PySequenceIterSearchNode {

        @Override
        public int execute(Frame frameValue, Node inliningTarget, Object sequence, Object obj, int op) {
            // Invalidates any compiled code that reaches this path, keeping uncached searches in
            // the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return PySequenceIterSearchNode.search(frameValue, inliningTarget, sequence, obj, op, PyObjectGetIter.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached(), PRaiseNode.Lazy.getUncached(), GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Next), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached(), CallUnaryMethodNode.getUncached(), PyObjectRichCompareBool.EqNode.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached(), InlinedIntValueProfile.getUncached());
        }

        /**
         * Reported as MEGAMORPHIC because it does no specialization at all.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    /**
     * Holder for a lazy variant that stores a full PySequenceIterSearchNode in a host node,
     * delaying its creation until the first request.
     */
    @GeneratedBy(PySequenceIterSearchNode.LazyPySequenceIterSeachNode.class)
    public static final class LazyPySequenceIterSeachNodeGen {

        /**
         * Shared uncached lazy instance; it keeps no state.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static LazyPySequenceIterSeachNode getUncached() {
            return UNCACHED;
        }

        /**
         * Needs one 1-bit state field at index 0 and one node reference at index 1.
         */
        @NeverDefault
        public static LazyPySequenceIterSeachNode inline(@RequiredField(bits = 1, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined lazy form; the search node and its flag both live in the host given as
         * inliningTarget.
         */
        @GeneratedBy(PySequenceIterSearchNode.LazyPySequenceIterSeachNode.class)
        @DenyReplace
        private static final class Inlined extends LazyPySequenceIterSeachNode {

            private final StateField state_0_;
            private final ReferenceField<PySequenceIterSearchNode> node_;

            private Inlined(InlineTarget target) {
                super();
                assert target.getTargetClass().isAssignableFrom(LazyPySequenceIterSeachNode.class);
                this.state_0_ = target.getState(0, 1);
                this.node_ = target.getReference(1, PySequenceIterSearchNode.class);
            }

            /**
             * Passes the stored node to doIt when the flag bit is set and the reference is
             * non-null; otherwise builds one first.
             */
            @Override
            protected PySequenceIterSearchNode execute(Node inliningTarget) {
                int state_0 = state_0_.get(inliningTarget);
                // A state of 0 means no node has been stored yet; 1 means one has.
                if (state_0 != 0 /* is-not-empty node */) {
                    PySequenceIterSearchNode node__ = (PySequenceIterSearchNode) this.node_.get(inliningTarget);
                    if (node__ != null) {
                        return LazyPySequenceIterSeachNode.doIt(node__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget);
            }

            /**
             * Creates a cached search node, adopts it into the host, publishes it behind a fence
             * and then sets the flag, in that order, so a reader that sees the flag also finds the
             * node.
             */
            private PySequenceIterSearchNode executeAndSpecialize(Node inliningTarget) {
                int state_0 = state_0_.get(inliningTarget);
                // create yields a node with zero state, so that node specializes itself on its own
                // first execute.
                PySequenceIterSearchNode nodeInterface__ = (PySequenceIterSearchNode) inliningTarget.insert((PySequenceIterSearchNodeGen.create()));
                Objects.requireNonNull(nodeInterface__, "Specialization 'doIt(PySequenceIterSearchNode)' cache 'node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.node_.set(inliningTarget, nodeInterface__);
                state_0 = state_0 | 0b1 /* add-non-empty node */;
                state_0_.set(inliningTarget, state_0);
                return LazyPySequenceIterSeachNode.doIt(nodeInterface__);
            }

            /**
             * Not adoptable, as with the other inlined form, since its state belongs to the host.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
        /**
         * Uncached lazy form, for use without a host node.
         */
        @GeneratedBy(PySequenceIterSearchNode.LazyPySequenceIterSeachNode.class)
        @DenyReplace
        private static final class Uncached extends LazyPySequenceIterSeachNode {

            /**
             * Hands the shared uncached search node to doIt; TruffleBoundary keeps this call out
             * of compiled code.
             */
            @Override
            @TruffleBoundary
            protected PySequenceIterSearchNode execute(Node inliningTarget) {
                return LazyPySequenceIterSeachNode.doIt(PySequenceIterSearchNodeGen.getUncached());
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
}
