/*
 * Picks between two unpack routines of UnpackSequenceNode for the value in objects.
 * doUnpackSequence handles a PSequence whose class cannot be overridden and that is not a PString,
 * and doUnpackIterable handles everything else. execute first tries the routines already enabled
 * in state_0_. If none matches, it drops to the interpreter and calls executeAndSpecialize, which
 * enables a routine, creates that routine's cached child nodes and runs it. Helper nodes are
 * inlined, so their state lives in bit ranges of state_0_, state_1_ and the FallbackData ints, and
 * their references in the fields declared here; both routines share the PRaiseNode in raise, while
 * Uncached makes the same choice on every call with uncached helpers.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.sequence.PSequence;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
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

/**
 * Cached form. In state_0_, bit 0b1 enables doUnpackSequence and bit 0b100 enables
 * doUnpackIterable. Both can be on at once, and doUnpackSequence is then tried first. Bit 0b10
 * enables no routine; it only changes how fallbackGuard_ treats a PSequence.
 */
@GeneratedBy(UnpackSequenceNode.class)
public final class UnpackSequenceNodeGen extends UnpackSequenceNode {

    /**
     * Each inlined node below owns a disjoint bit range of one of these int fields, given as
     * subUpdater(offset, length). Changing an offset or length without moving its neighbours would
     * make two nodes overwrite each other's state.
     */
    private static final InlineSupport.StateField STATE_1_UnpackSequenceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    private static final InlineSupport.StateField STATE_0_UnpackSequenceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * These fields are private to FallbackData, so the handles are built from its own lookup_
     * rather than this class's lookup.
     */
    private static final InlineSupport.StateField FALLBACK__UNPACK_SEQUENCE_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
    private static final InlineSupport.StateField FALLBACK__UNPACK_SEQUENCE_NODE_FALLBACK_STATE_1_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_1_");
    private static final InlineSupport.StateField FALLBACK__UNPACK_SEQUENCE_NODE_FALLBACK_STATE_2_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_2_");

    /**
     * Class lookup used by the cannotBeOverridden guard. It keeps 4 bits at offset 0 of state_1_
     * and its references in the three unpackSequence_getClassNode fields.
     */
    private static final GetClassNode.GetPythonObjectClassNode INLINED_UNPACK_SEQUENCE_GET_CLASS_NODE_ = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class, STATE_1_UnpackSequenceNode_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unpackSequence_getClassNode__field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unpackSequence_getClassNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unpackSequence_getClassNode__field3_", Node.class)));
    /**
     * Takes bits 3 to 5 of state_0_, directly above the three routine-selection bits 0b1, 0b10 and
     * 0b100, which must stay clear of it.
     */
    private static final SequenceNodes.GetSequenceStorageNode INLINED_UNPACK_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class, STATE_0_UnpackSequenceNode_UPDATER.subUpdater(3, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unpackSequence_getSequenceStorageNode__field1_", Object.class)));
    /**
     * Takes bits 6 to 13 of state_0_, so 14 of its 32 bits are in use.
     */
    private static final SequenceStorageNodes.GetItemScalarNode INLINED_UNPACK_SEQUENCE_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, STATE_0_UnpackSequenceNode_UPDATER.subUpdater(6, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unpackSequence_getItemNode__field1_", Node.class)));
    /**
     * Uses bits 0 to 1 of fallback_state_0_. Its two reference fields, like every fallback field,
     * live in FallbackData, which is why the fallback passes fallback_cache_ as the inlining
     * target.
     */
    private static final PyObjectGetIter INLINED_FALLBACK_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, FALLBACK__UNPACK_SEQUENCE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getIter__field1_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getIter__field2_", Node.class)));
    /**
     * Bits 2 to 21 of fallback_state_0_. Together with getIter this fills 22 bits, so another
     * 20-bit profile would need 42 bits and cannot fit in the same int.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_FALLBACK_NOT_ITERABLE_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, FALLBACK__UNPACK_SEQUENCE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(2, 20), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_notIterableProfile__field1_", Node.class)));
    /**
     * Because of the 32-bit limit, each stop-iteration profile gets its own state int, here bits 0
     * to 19 of fallback_state_1_.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_FALLBACK_STOP_ITERATION_PROFILE1_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, FALLBACK__UNPACK_SEQUENCE_NODE_FALLBACK_STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_stopIterationProfile1__field1_", Node.class)));
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_FALLBACK_STOP_ITERATION_PROFILE2_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, FALLBACK__UNPACK_SEQUENCE_NODE_FALLBACK_STATE_2_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_stopIterationProfile2__field1_", Node.class)));

    /**
     * Single shared instance returned by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Holds the three selection bits plus the inlined storage and item nodes' bits. It is read
     * once per call into a local, and every change is written back in a single store.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
    /**
     * Shared by both routines. It stays null until the first specialization, and each fast path
     * checks it for null as part of its guard.
     */
    @Child private PRaiseNode raise;
    /**
     * The next fields are owned by the inlined class, storage and item nodes and are reached only
     * through the ReferenceField handles created above.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object unpackSequence_getClassNode__field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node unpackSequence_getClassNode__field2_;
    @Child @InlineSupport.UnsafeAccessedField private Node unpackSequence_getClassNode__field3_;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object unpackSequence_getSequenceStorageNode__field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node unpackSequence_getItemNode__field1_;
    /**
     * Stays null until doUnpackIterable is first enabled. Each later pass through the fallback
     * part of executeAndSpecialize replaces it with a new FallbackData.
     */
    @Child private FallbackData fallback_cache;

    /**
     * Instances come only from create().
     */
    private UnpackSequenceNodeGen() {
    }

    /**
     * Decides whether doUnpackIterable may take a value. Anything that is not a PSequence is
     * accepted. A PSequence is refused while bit 0b10 is clear. Once the bit is set, a PSequence
     * is refused only when doUnpackSequence's guards would accept it, so a list reaching the
     * fallback path first is not unpacked by iteration.
     */
    private boolean fallbackGuard_(int state, int value0Index, Object value0Value, int valueCount) {
        if (value0Value instanceof PSequence) {
            PSequence sequenceCast = (PSequence) value0Value;
            Node inliningTarget = this;
            GetClassNode.GetPythonObjectClassNode getClassNode = INLINED_UNPACK_SEQUENCE_GET_CLASS_NODE_;
            // Trace with bit 0b10 set: a non-overridable tuple makes both conjuncts true, so the
            // method returns false. A PString makes the second conjunct false, so it returns true.
            // With the bit clear, both conjuncts are true for every PSequence.
            if ((((state & 0b10)) == 0 || inliningTarget == null || getClassNode == null || PGuards.cannotBeOverridden(sequenceCast, inliningTarget, getClassNode))
                            && (((state & 0b10)) == 0 || !PGuards.isPString(sequenceCast))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fast path. It only reads state and cached fields, and each match calls a routine with the
     * inlined helpers.
     */
    @Override
    public int execute(Frame frame, int value, Object objects, int valueCount) {
        int state = state_0_;
        // 0b101 masks the two enabled-routine bits. If neither is set, control goes straight to
        // specialization.
        if ((state & 0b101) != 0 /* is-active doUnpackSequence(VirtualFrame, int, PSequence, int, Node, GetPythonObjectClassNode, GetSequenceStorageNode, GetItemScalarNode, PRaiseNode) || doUnpackIterable(Frame, int, Object, int, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode) */) {
            if ((state & 0b1) != 0 /* is-active doUnpackSequence(VirtualFrame, int, PSequence, int, Node, GetPythonObjectClassNode, GetSequenceStorageNode, GetItemScalarNode, PRaiseNode) */ && objects instanceof PSequence) {
                PSequence sequenceCast = (PSequence) objects;
                PRaiseNode raiseNode__ = this.raise;
                if (raiseNode__ != null) {
                    Node inliningTarget = this;
                    // Same guards as the doUnpackSequence specialization. A PSequence that fails
                    // them falls through to the fallback check.
                    if (PGuards.cannotBeOverridden(sequenceCast, inliningTarget, INLINED_UNPACK_SEQUENCE_GET_CLASS_NODE_)) {
                        if (!PGuards.isPString(sequenceCast)) {
                            // This routine requires a VirtualFrame, so the Frame parameter is cast
                            // here.
                            return UnpackSequenceNode.doUnpackSequence((VirtualFrame) frame, value, sequenceCast, valueCount, inliningTarget, INLINED_UNPACK_SEQUENCE_GET_CLASS_NODE_, INLINED_UNPACK_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_, INLINED_UNPACK_SEQUENCE_GET_ITEM_NODE_, raiseNode__);
                        }
                    }
                }
            }
            if ((state & 0b100) != 0 /* is-active doUnpackIterable(Frame, int, Object, int, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode) */) {
                FallbackData fallback_cache_ = this.fallback_cache;
                if (fallback_cache_ != null) {
                    PRaiseNode raiseNode__ = this.raise;
                    // The null check on raise keeps the shared node's initialization visible
                    // before it is used. fallbackGuard_ then decides whether doUnpackIterable may
                    // take the value.
                    if (raiseNode__ != null && fallbackGuard_(state, value, objects, valueCount)) {
                        // The fallback's inlined nodes keep their fields in FallbackData, so that
                        // node, not this one, serves as their inlining target.
                        Node inliningTarget1 = fallback_cache_;
                        return UnpackSequenceNode.doUnpackIterable(frame, value, objects, valueCount, inliningTarget1, INLINED_FALLBACK_GET_ITER_, fallback_cache_.getNextNode_, INLINED_FALLBACK_NOT_ITERABLE_PROFILE_, INLINED_FALLBACK_STOP_ITERATION_PROFILE1_, INLINED_FALLBACK_STOP_ITERATION_PROFILE2_, raiseNode__);
                    }
                }
            }
        }
        // Discards compiled code that assumed the current state, so the state changed below is
        // compiled again later.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frame, value, objects, valueCount);
    }

    /**
     * Slow path, reached from the interpreter. It enables at most one routine per call, writes
     * state_0_ once, and then runs the chosen routine.
     */
    private int executeAndSpecialize(Frame frame, int value, Object objects, int valueCount) {
        int state = state_0_;
        Node inliningTarget = null;
        PRaiseNode raiseNode__;
        if (objects instanceof PSequence) {
            PSequence sequenceCast = (PSequence) objects;
            // True means this call ends in doUnpackSequence, either because that routine was
            // already enabled and its guards hold or because it is enabled below.
            boolean needsRewrite = false;
            if ((state & 0b1) != 0 /* is-active doUnpackSequence(VirtualFrame, int, PSequence, int, Node, GetPythonObjectClassNode, GetSequenceStorageNode, GetItemScalarNode, PRaiseNode) */) {
                raiseNode__ = this.raise;
                if (raiseNode__ != null) {
                    inliningTarget = this;
                    if (PGuards.cannotBeOverridden(sequenceCast, inliningTarget, INLINED_UNPACK_SEQUENCE_GET_CLASS_NODE_)) {
                        if (!PGuards.isPString(sequenceCast)) {
                            needsRewrite = true;
                        }
                    }
                }
            }
            if (!needsRewrite) {
                inliningTarget = this;
                // Records in the local state that a PSequence reached specialization. The bit is
                // written back only with a routine bit, which makes fallbackGuard_ apply its real
                // checks to PSequence values from then on.
                if ((state & 0b10) == 0) {
                    state = state | 0b10 /* add-active doUnpackSequence(VirtualFrame, int, PSequence, int, Node, GetPythonObjectClassNode, GetSequenceStorageNode, GetItemScalarNode, PRaiseNode) */;
                }
                if (PGuards.cannotBeOverridden(sequenceCast, inliningTarget, INLINED_UNPACK_SEQUENCE_GET_CLASS_NODE_)) {
                    if (!PGuards.isPString(sequenceCast)) {
                        // This branch is reached only if doUnpackSequence was not enabled. If it
                        // was enabled but its guards failed, control goes on to the fallback
                        // instead.
                        if ((state & 0b1) == 0) /* is-not-active doUnpackSequence(VirtualFrame, int, PSequence, int, Node, GetPythonObjectClassNode, GetSequenceStorageNode, GetItemScalarNode, PRaiseNode) */ {
                            raiseNode__ = this.raise;
                            if (raiseNode__ == null) {
                                // insert adopts the new node as a child of this node. A null
                                // result is rejected because null marks the uninitialized shared
                                // cache.
                                raiseNode__ = super.insert((PRaiseNode.create()));
                                if (raiseNode__ == null) {
                                    throw new IllegalStateException("Specialization 'doUnpackSequence(VirtualFrame, int, PSequence, int, Node, GetPythonObjectClassNode, GetSequenceStorageNode, GetItemScalarNode, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // Keeps a raise node that was already stored, so both routines keep
                            // sharing one instance.
                            if (this.raise == null) {
                                this.raise = raiseNode__;
                            }
                            state = state | 0b1 /* add-active doUnpackSequence(VirtualFrame, int, PSequence, int, Node, GetPythonObjectClassNode, GetSequenceStorageNode, GetItemScalarNode, PRaiseNode) */;
                            // The raise field is set before this state store, and the fast path
                            // checks both.
                            state_0_ = state;
                            needsRewrite = true;
                        }
                    }
                }
            }
            // this.raise is non-null here on both ways in, whether from the existing cache or from
            // the branch that just stored it.
            if (needsRewrite) {
                return UnpackSequenceNode.doUnpackSequence((VirtualFrame) frame, value, sequenceCast, valueCount, inliningTarget, INLINED_UNPACK_SEQUENCE_GET_CLASS_NODE_, INLINED_UNPACK_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_, INLINED_UNPACK_SEQUENCE_GET_ITEM_NODE_, this.raise);
            }
        }
        Node inliningTarget1 = null;
        // Each fallback specialization allocates a fresh FallbackData holding the getNextNode
        // child and the state and reference fields of the fallback's inlined nodes.
        FallbackData fallback_cache_ = super.insert(new FallbackData());
        inliningTarget1 = fallback_cache_;
        GetNextNode getNextNode0__ = fallback_cache_.insert((GetNextNode.create()));
        // GetNextNode.create must not return null, because a null cache field would look
        // uninitialized to the fast path.
        Objects.requireNonNull(getNextNode0__, "Specialization 'doUnpackIterable(Frame, int, Object, int, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        fallback_cache_.getNextNode_ = getNextNode0__;
        raiseNode__ = this.raise;
        if (raiseNode__ == null) {
            // If no shared raise node exists yet, it is inserted under fallback_cache_ and then
            // published through the raise field of this node.
            raiseNode__ = fallback_cache_.insert((PRaiseNode.create()));
            if (raiseNode__ == null) {
                throw new IllegalStateException("Specialization 'doUnpackIterable(Frame, int, Object, int, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
            }
        }
        if (this.raise == null) {
            this.raise = raiseNode__;
        }
        // Makes every store into fallback_cache_ visible before the reference itself, so a thread
        // that sees the non-null cache also sees its initialized children.
        VarHandle.storeStoreFence();
        this.fallback_cache = fallback_cache_;
        // doUnpackSequence stays enabled if it was. For example, state 0b011 becomes 0b111, and
        // the fast path tries both routines.
        state = state | 0b100 /* add-active doUnpackIterable(Frame, int, Object, int, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode) */;
        state_0_ = state;
        // The routine runs with the freshly created getNextNode0__ and raiseNode__ rather than
        // re-reading the fields.
        return UnpackSequenceNode.doUnpackIterable(frame, value, objects, valueCount, inliningTarget1, INLINED_FALLBACK_GET_ITER_, getNextNode0__, INLINED_FALLBACK_NOT_ITERABLE_PROFILE_, INLINED_FALLBACK_STOP_ITERATION_PROFILE1_, INLINED_FALLBACK_STOP_ITERATION_PROFILE2_, raiseNode__);
    }

    /**
     * Counts enabled routines in state_0_. 0 gives UNINITIALIZED, 0b001 or 0b100 gives a bitCount
     * of 1 and MONOMORPHIC, and 0b101 gives 2 and POLYMORPHIC. Bit 0b10 is masked out and never
     * counts.
     */
    @Override
    public NodeCost getCost() {
        int state = state_0_;
        if ((state & 0b101) == 0) /* is-not-active doUnpackSequence(VirtualFrame, int, PSequence, int, Node, GetPythonObjectClassNode, GetSequenceStorageNode, GetItemScalarNode, PRaiseNode) || doUnpackIterable(Frame, int, Object, int, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode) */ {
            return NodeCost.UNINITIALIZED;
        } else {
            int count0 = 0;
            count0 = count0 + Integer.bitCount(state & 0b101);
            if (count0 == 1) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * Returns a new cached instance with all state zero, so the first execute always specializes.
     */
    @NeverDefault
    public static UnpackSequenceNode create() {
        return new UnpackSequenceNodeGen();
    }

    /**
     * Returns the shared Uncached instance, which keeps no per-call-site state.
     */
    @NeverDefault
    public static UnpackSequenceNode getUncached() {
        return UNCACHED;
    }

    /**
     * Holds the fallback routine's cached children plus the three state ints of its inlined
     * helpers. It is published as one unit through fallback_cache.
     */
    @GeneratedBy(UnpackSequenceNode.class)
    @DenyReplace
    private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_2_;
        @Child @InlineSupport.UnsafeAccessedField private Node fallback_getIter__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node fallback_getIter__field2_;
        @Child GetNextNode getNextNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node fallback_notIterableProfile__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node fallback_stopIterationProfile1__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node fallback_stopIterationProfile2__field1_;

        FallbackData() {
        }

        /**
         * NONE, since only the enclosing node's cost is meaningful.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the static InlineSupport handles of the outer class access to the private fields
         * declared here.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Chooses a routine on every call with the same guards as the cached form, but keeps no state
     * and uses uncached helper nodes.
     */
    @GeneratedBy(UnpackSequenceNode.class)
    @DenyReplace
    private static final class Uncached extends UnpackSequenceNode {

        @Override
        public int execute(Frame frame, int value, Object objects, int valueCount) {
            // Invalidates any compiled code, so this path runs in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (objects instanceof PSequence) {
                PSequence sequenceCast = (PSequence) objects;
                {
                    // Uses the uncached class node, because this instance has no inlined state
                    // fields to offer.
                    boolean notOverridden = PGuards.cannotBeOverridden(sequenceCast, this, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached());
                    if (notOverridden) {
                        if (!PGuards.isPString(sequenceCast)) {
                            return UnpackSequenceNode.doUnpackSequence((VirtualFrame) frame, value, sequenceCast, valueCount, this, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached(), SequenceNodes.GetSequenceStorageNode.getUncached(), SequenceStorageNodesFactory.GetItemScalarNodeGen.getUncached(), PRaiseNode.getUncached());
                        }
                    }
                }
            }
            // Reached for non-PSequence values, overridable sequence classes and PString values.
            return UnpackSequenceNode.doUnpackIterable(frame, value, objects, valueCount, this, PyObjectGetIter.getUncached(), GetNextNode.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached(), PRaiseNode.getUncached());
        }

        /**
         * Reports MEGAMORPHIC, since every call re-evaluates all guards.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Returning false stops the shared instance from being adopted by insert into any single
         * node tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

}
