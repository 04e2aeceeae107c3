/*
 * Implements ForIterINode, which returns a boolean from one of two inherited methods: doIntRange
 * for a PIntRangeIterator and doGeneric for any other object. Bit 0 of state0 marks the range case
 * as active and bit 1 the generic case. execute tries them in that order and falls back to
 * executeAndSpecialize. That method activates the range case for a range iterator; otherwise it
 * builds a GenericData child holding the next-method lookup, call and raise nodes. Both bits can
 * end up set, and after that a range iterator keeps the range path. The counting profile lives in
 * two int fields of this node, while the class and StopIteration profiles keep their data inside
 * GenericData. Uncached repeats the same type dispatch with uncached helpers.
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

@GeneratedBy(ForIterINode.class)
@SuppressWarnings("unused")
public final class ForIterINodeGen extends ForIterINode {

    /**
     * These updaters are built with GenericData's lookup, so the generic helpers' bits live in the
     * GenericData child rather than in this node.
     */
    private static final InlineSupport.StateField GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "genericState0");
    private static final InlineSupport.StateField GENERIC_STATE_1_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "genericState1");
    /**
     * Stored in this node's own int fields, so the range path needs no GenericData.
     */
    private static final InlinedCountingConditionProfile INLINED_INT_RANGE_CONDITION_PROFILE = InlinedCountingConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedCountingConditionProfile.class, InlineSupport.IntField.create(MethodHandles.lookup(), "intRangeConditionProfileField0"), InlineSupport.IntField.create(MethodHandles.lookup(), "intRangeConditionProfileField1")));
    /**
     * Bits 0–16 of genericState0 plus one child field of GenericData.
     */
    private static final GetClassNode INLINED_GENERIC_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, GENERIC_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(GenericData.lookup_(), "genericGetClassNodeField1", Node.class)));
    /**
     * Bits 0–19 of genericState1 plus one child field of GenericData.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_STOP_ITERATION_PROFILE = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, GENERIC_STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(GenericData.lookup_(), "genericStopIterationProfileField1", Node.class)));

    private static final ForIterINodeGen.Uncached UNCACHED = new ForIterINodeGen.Uncached();

    /**
     * Holds only the two specialization bits (0 for range, 1 for generic) and is never accessed
     * through an updater.
     */
    @CompilerDirectives.CompilationFinal private int state0;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intRangeConditionProfileField0;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intRangeConditionProfileField1;
    /**
     * Null until the generic case is first needed. It is published only after all of its children
     * are set.
     */
    @Child private GenericData genericCache;

    private ForIterINodeGen() {
    }

    @Override
    public boolean execute(Frame frameValue,
                    Object iterObject,
                    int profileIn) throws QuickeningGeneralizeException {
        int state0 = ForIterINodeGen.this.state0;
        if (state0 != 0 /* is-active */) {
            // The instanceof test is the range guard. When bit 0 is set but the object is some
            // other iterator, control falls through to the generic check.
            if ((state0 & 0b1) != 0 /* is-active doIntRange(VirtualFrame, PIntRangeIterator, int, Node, InlinedCountingConditionProfile) || doIntRange(VirtualFrame, PIntRangeIterator, int, Node, InlinedCountingConditionProfile) */ && iterObject instanceof PIntRangeIterator) {
                PIntRangeIterator rangeIter = (PIntRangeIterator) iterObject;
                Node inliningTarget = ForIterINodeGen.this;
                return doIntRange((VirtualFrame) frameValue, rangeIter, profileIn, inliningTarget, INLINED_INT_RANGE_CONDITION_PROFILE);
            }
            // This check has no type guard. Once active, the generic case takes every object that
            // misses the range check, including a range iterator when bit 0 is still clear.
            if ((state0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, Object, int, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, PRaiseNode) */) {
                GenericData genericCache_ = genericCache;
                if (genericCache_ != null) {
                    // GenericData is the inlining target, so the inlined class and StopIteration
                    // profiles read their state from its fields.
                    Node inliningTarget1 = genericCache_;
                    return doGeneric((VirtualFrame) frameValue, iterObject, profileIn, inliningTarget1, INLINED_GENERIC_GET_CLASS_NODE, genericCache_.lookupNext_, genericCache_.callNext_, INLINED_GENERIC_STOP_ITERATION_PROFILE, genericCache_.raiseNode_);
                }
            }
        }
        // Drops to the interpreter and invalidates compiled code before state0 or genericCache
        // changes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, iterObject, profileIn);
    }

    private boolean executeAndSpecialize(Frame frameValue, Object iterObject,
                    int profileIn) {
        int state0 = ForIterINodeGen.this.state0;
        Node inliningTarget = null;
        // The range case needs no cached nodes, so activating it is only a state write.
        if (iterObject instanceof PIntRangeIterator) {
            PIntRangeIterator rangeIter = (PIntRangeIterator) iterObject;
            inliningTarget = ForIterINodeGen.this;
            state0 = state0 | (0b1 /* add-active doIntRange(VirtualFrame, PIntRangeIterator, int, Node, InlinedCountingConditionProfile) */);
            ForIterINodeGen.this.state0 = state0;
            return doIntRange((VirtualFrame) frameValue, rangeIter, profileIn, inliningTarget, INLINED_INT_RANGE_CONDITION_PROFILE);
        }
        Node inliningTarget1 = null;
        // GenericData is adopted by this node, and each cached node below is inserted under
        // GenericData. This makes GenericData their parent and the node the inlined profiles use.
        GenericData genericCache_ = (GenericData) this.insert(new GenericData());
        inliningTarget1 = genericCache_;
        LookupSpecialMethodSlotNode lookupNext__ = (LookupSpecialMethodSlotNode) genericCache_.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Next)));
        Objects.requireNonNull(lookupNext__, "Specialization 'doGeneric(VirtualFrame, Object, int, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, PRaiseNode)' cache 'lookupNext' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        genericCache_.lookupNext_ = lookupNext__;
        CallUnaryMethodNode callNext__ = (CallUnaryMethodNode) genericCache_.insert((CallUnaryMethodNode.create()));
        Objects.requireNonNull(callNext__, "Specialization 'doGeneric(VirtualFrame, Object, int, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, PRaiseNode)' cache 'callNext' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        genericCache_.callNext_ = callNext__;
        PRaiseNode raiseNode__ = (PRaiseNode) genericCache_.insert((PRaiseNode.create()));
        Objects.requireNonNull(raiseNode__, "Specialization 'doGeneric(VirtualFrame, Object, int, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        genericCache_.raiseNode_ = raiseNode__;
        // Makes the GenericData stores visible before genericCache is set, so the fast path never
        // sees a partly built cache.
        VarHandle.storeStoreFence();
        this.genericCache = genericCache_;
        // Bit 1 is set after genericCache is published. Any earlier range bit is kept, so both
        // cases can stay active.
        state0 = state0 | (0b10 /* add-active doGeneric(VirtualFrame, Object, int, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, PRaiseNode) */);
        ForIterINodeGen.this.state0 = state0;
        return doGeneric((VirtualFrame) frameValue, iterObject, profileIn, inliningTarget1, INLINED_GENERIC_GET_CLASS_NODE, lookupNext__, callNext__, INLINED_GENERIC_STOP_ITERATION_PROFILE, raiseNode__);
    }

    @Override
    public NodeCost getCost() {
        int state0 = ForIterINodeGen.this.state0;
        if (state0 == 0 /* is-not */) {
            return NodeCost.UNINITIALIZED;
        } else {
            // Subtracting 1 and masking clears the lowest set bit. For example, 0b01 gives 0 and
            // reports MONOMORPHIC, while 0b11 gives 0b10 and reports POLYMORPHIC.
            if ((state0 & (state0 - 0b1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static ForIterINode create() {
        return new ForIterINodeGen();
    }

    @NeverDefault
    public static ForIterINode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(ForIterINode.class)
    @DenyReplace
    private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int genericState0;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int genericState1;
        @Child @InlineSupport.UnsafeAccessedField private Node genericGetClassNodeField1;
        @Child LookupSpecialMethodSlotNode lookupNext_;
        @Child CallUnaryMethodNode callNext_;
        @Child @InlineSupport.UnsafeAccessedField private Node genericStopIterationProfileField1;
        @Child PRaiseNode raiseNode_;

        GenericData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Returns a lookup with access to this class's private fields. The static updaters above
         * need it to reach genericState0, genericState1 and the profile child fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    @GeneratedBy(ForIterINode.class)
    @DenyReplace
    private static final class Uncached extends ForIterINode {

        @Override
        public boolean execute(Frame frameValue, Object iterObject,
                        int profileIn) throws QuickeningGeneralizeException {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Same dispatch order as the cached node: range iterators first, then everything else
            // through doGeneric.
            if (iterObject instanceof PIntRangeIterator) {
                PIntRangeIterator rangeIter = (PIntRangeIterator) iterObject;
                return doIntRange((VirtualFrame) frameValue, rangeIter, profileIn, this, InlinedCountingConditionProfile.getUncached());
            }
            // The next-method lookup is requested for SpecialMethodSlot.Next, matching the slot
            // used by the cached lookupNext_ node.
            return doGeneric((VirtualFrame) frameValue, iterObject, profileIn, this, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Next), CallUnaryMethodNode.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached(), PRaiseNode.getUncached());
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
