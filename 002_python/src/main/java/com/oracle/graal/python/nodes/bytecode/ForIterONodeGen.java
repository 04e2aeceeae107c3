/*
 * Advances an iterator by one step and returns the boolean result of ForIterONode's doIntRange or
 * doGeneric, passing the int argument through unchanged. A PIntRangeIterator takes a fast path
 * that keeps its profile counters in this node. Any other object takes the generic path, which
 * looks up and calls the Next special method slot through nodes held in a GenericData child.
 * execute dispatches on bits in state_0_ that record which paths are enabled, and when no enabled
 * path fits it calls executeAndSpecialize, which sets the bit, builds any needed nodes and runs
 * the path. An Uncached instance makes the same choice on every call without keeping state.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.iterator.PIntRangeIterator;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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
import com.oracle.truffle.api.profiles.InlinedCountingConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(ForIterONode.class)
public final class ForIterONodeGen extends ForIterONode {

    /**
     * Both updaters point at int fields inside GenericData, not this node, so the inlined class
     * node and the stop-iteration profile keep their bits in the generic cache.
     */
    private static final InlineSupport.StateField GENERIC__FOR_ITER_O_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
    private static final InlineSupport.StateField GENERIC__FOR_ITER_O_NODE_GENERIC_STATE_1_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_1_");

    /**
     * The int-range profile keeps its two counters in the int fields declared below on this node,
     * found by name through this class's lookup.
     */
    private static final InlinedCountingConditionProfile INLINED_INT_RANGE_CONDITION_PROFILE_ = InlinedCountingConditionProfile.inline(
                    InlineSupport.InlineTarget.create(InlinedCountingConditionProfile.class,
                                    InlineSupport.IntField.create(MethodHandles.lookup(), "intRange_conditionProfile__field0_"),
                                    InlineSupport.IntField.create(MethodHandles.lookup(), "intRange_conditionProfile__field1_")));

    /**
     * The inlined GetClassNode uses 17 bits of generic_state_0_ starting at bit 0 (bits 0 to 16),
     * plus one Node reference field in GenericData.
     */
    private static final GetClassNode INLINED_GENERIC_GET_CLASS_NODE_ = GetClassNodeGen.inline(
                    InlineSupport.InlineTarget.create(GetClassNode.class,
                                    GENERIC__FOR_ITER_O_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 17),
                                    InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getClassNode__field1_", Node.class)));

    /**
     * The stop-iteration profile uses 20 bits of the separate generic_state_1_ starting at bit 0,
     * plus its own reference field, so it does not overlap the class node's bits.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_STOP_ITERATION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(
                    InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                                    GENERIC__FOR_ITER_O_NODE_GENERIC_STATE_1_UPDATER.subUpdater(0, 20),
                                    InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_stopIterationProfile__field1_", Node.class)));

    /**
     * One shared stateless instance, handed out by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0b1 enables the int-range path and bit 0b10 enables the generic path. Zero means neither
     * path has run yet, and both bits can be set together.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intRange_conditionProfile__field0_;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intRange_conditionProfile__field1_;
    /**
     * Stays null until the generic path is first specialized, and is read only after its state bit
     * is seen.
     */
    @Node.Child private GenericData generic_cache;

    private ForIterONodeGen() {
    }

    @Override
    public boolean execute(Frame frameValue, Object arg0Value, int arg1Value) {
        // Reads the state into a local once, so every check below tests the same snapshot.
        int state_0 = state_0_;
        if (state_0 != 0) {
            // The fast path needs both its bit and a PIntRangeIterator argument. For example, with
            // state 0b11 and a list iterator this test fails, and the generic branch handles the
            // object.
            if ((state_0 & 0b1) != 0 /* is-state_0 doIntRange(VirtualFrame, PIntRangeIterator, int, Node, InlinedCountingConditionProfile) */ && arg0Value instanceof PIntRangeIterator) {
                PIntRangeIterator arg0Value_ = (PIntRangeIterator) arg0Value;
                Node inliningTarget__ = this;
                return doIntRange((VirtualFrame) frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_INT_RANGE_CONDITION_PROFILE_);
            }
            // The generic branch accepts any object, so once 0b10 is set a PIntRangeIterator can
            // also land here when the 0b1 bit is clear.
            if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(VirtualFrame, Object, int, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, PRaiseNode) */) {
                GenericData s1_ = generic_cache;
                // The null check covers a read that sees the state bit before the cache field.
                if (s1_ != null) {
                    Node s1_inliningTarget__ = s1_;
                    return ForIterONode.doGeneric((VirtualFrame) frameValue, arg0Value, arg1Value, s1_inliningTarget__, INLINED_GENERIC_GET_CLASS_NODE_, s1_.lookupNext_, s1_.callNext_, INLINED_GENERIC_STOP_ITERATION_PROFILE_, s1_.raiseNode_);
                }
            }
        }
        // Reached when the state is zero or no enabled path fits. Compiled code is discarded
        // because the state is about to change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value);
    }

    private boolean executeAndSpecialize(Frame frameValue, Object arg0Value, int arg1Value) {
        int state_0 = state_0_;
        Node inliningTarget__ = null;
        // The int-range type is tested first, so a PIntRangeIterator only sets bit 0b1 and never
        // builds the generic cache here.
        if (arg0Value instanceof PIntRangeIterator) {
            PIntRangeIterator arg0Value_ = (PIntRangeIterator) arg0Value;
            inliningTarget__ = this;
            this.state_0_ = state_0 = state_0 | 0b1 /* add-state_0 doIntRange(VirtualFrame, PIntRangeIterator, int, Node, InlinedCountingConditionProfile) */;
            return doIntRange((VirtualFrame) frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_INT_RANGE_CONDITION_PROFILE_);
        }
        Node s1_inliningTarget__ = null;
        // Once this cache is stored and 0b10 is set, execute handles every argument type, so
        // generic arguments do not come back through this path.
        GenericData s1_ = (this.insert((new GenericData())));
        s1_inliningTarget__ = s1_;
        {
            LookupSpecialMethodSlotNode lookupNext__ = (s1_.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Next))));
            // Each created helper must be non-null, otherwise a NullPointerException with this
            // message is thrown before anything is published.
            Objects.requireNonNull(lookupNext__, "Specialization 'doGeneric(VirtualFrame, Object, int, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, PRaiseNode)' cache 'lookupNext' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.lookupNext_ = lookupNext__;
            CallUnaryMethodNode callNext__ = (s1_.insert((CallUnaryMethodNode.create())));
            Objects.requireNonNull(callNext__, "Specialization 'doGeneric(VirtualFrame, Object, int, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, PRaiseNode)' cache 'callNext' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.callNext_ = callNext__;
            PRaiseNode raiseNode__ = (s1_.insert((PRaiseNode.create())));
            Objects.requireNonNull(raiseNode__, "Specialization 'doGeneric(VirtualFrame, Object, int, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.raiseNode_ = raiseNode__;
            // The fence orders the writes to the cache's child fields before the write of
            // generic_cache, so a reader that sees the cache also sees its filled fields.
            VarHandle.storeStoreFence();
            generic_cache = s1_;
            // The bit is set only after the cache is stored, which matches execute's order of
            // testing the bit and then the cache.
            this.state_0_ = state_0 = state_0 | 0b10 /* add-state_0 doGeneric(VirtualFrame, Object, int, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, PRaiseNode) */;
            // Uses the local node references directly instead of reading them back from the cache.
            return ForIterONode.doGeneric((VirtualFrame) frameValue, arg0Value, arg1Value, s1_inliningTarget__, INLINED_GENERIC_GET_CLASS_NODE_, lookupNext__, callNext__, INLINED_GENERIC_STOP_ITERATION_PROFILE_, raiseNode__);
        }
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static ForIterONode create() {
        return new ForIterONodeGen();
    }

    @NeverDefault
    public static ForIterONode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(ForIterONode.class)
    @DenyReplace
    private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_getClassNode__field1_;
        @Node.Child LookupSpecialMethodSlotNode lookupNext_;
        @Node.Child CallUnaryMethodNode callNext_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_stopIterationProfile__field1_;
        @Node.Child PRaiseNode raiseNode_;

        GenericData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the outer class's static updaters a lookup with access to this class's private
         * fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    @GeneratedBy(ForIterONode.class)
    @DenyReplace
    private static final class Uncached extends ForIterONode {

        @Override
        public boolean execute(Frame frameValue, Object arg0Value, int arg1Value) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (arg0Value instanceof PIntRangeIterator) {
                PIntRangeIterator arg0Value_ = (PIntRangeIterator) arg0Value;
                return doIntRange((VirtualFrame) frameValue, arg0Value_, arg1Value, this, InlinedCountingConditionProfile.getUncached());
            }
            return ForIterONode.doGeneric((VirtualFrame) frameValue, arg0Value, arg1Value, this, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Next), CallUnaryMethodNode.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached(), PRaiseNode.getUncached());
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
