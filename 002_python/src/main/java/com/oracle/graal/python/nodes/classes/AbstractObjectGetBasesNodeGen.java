/*
 * Resolves an object's bases to a PTuple by running one of two strategies inherited from
 * AbstractObjectGetBasesNode: getBasesCached, which uses a LookupAndCallBinaryNode bound to the
 * GetAttribute slot, or getBasesUncached, which uses a dynamic inherited-attribute lookup plus a
 * CallNode. The low two bits of state_0_ record which strategy is active. executeInternal
 * dispatches on those bits and falls back to executeAndSpecialize when no strategy is active or
 * its child is missing. A shared Uncached instance always runs the uncached strategy with
 * stateless helper nodes.
 */
package com.oracle.graal.python.nodes.classes;

import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.attributes.LookupInheritedAttributeNode;
import com.oracle.graal.python.nodes.attributes.LookupInheritedAttributeNodeFactory;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallBinaryNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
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

@GeneratedBy(AbstractObjectGetBasesNode.class)
public final class AbstractObjectGetBasesNodeGen extends AbstractObjectGetBasesNode {

    /**
     * Bits 0 and 1 of state_0_ are the strategy flags; subUpdater(2, 20) below gives the cached
     * path's inlined profile bits 2 to 21 of the same int.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * These updaters point at fields of GetBasesUncachedData, so the inlined helpers of the
     * uncached path keep their state in that holder rather than in this node.
     */
    private static final InlineSupport.StateField GET_BASES_UNCACHED_STATE_0_UPDATER = InlineSupport.StateField.create(GetBasesUncachedData.lookup(), "getBasesUncached_state_0_");
    private static final InlineSupport.StateField GET_BASES_UNCACHED_STATE_1_UPDATER = InlineSupport.StateField.create(GetBasesUncachedData.lookup(), "getBasesUncached_state_1_");
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GET_BASES_CACHED_EXCEPTION_MASK_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(
                    InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, AbstractObjectGetBasesNodeGen.STATE_UPDATER.subUpdater(2, 20),
                                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBasesCached_exceptionMaskProfile__field1_", Node.class)));
    /**
     * The inlined lookup takes the low 18 bits of getBasesUncached_state_0_ and two reference
     * fields of the holder.
     */
    private static final LookupInheritedAttributeNode.Dynamic INLINED_GET_BASES_UNCACHED_LOOKUP_GETATTRIBUTE_NODE_ = LookupInheritedAttributeNodeFactory.DynamicNodeGen
                    .inline(InlineSupport.InlineTarget.create(LookupInheritedAttributeNode.Dynamic.class,
                                    AbstractObjectGetBasesNodeGen.GET_BASES_UNCACHED_STATE_0_UPDATER.subUpdater(0, 18),
                                    InlineSupport.ReferenceField.create(GetBasesUncachedData.lookup(), "getBasesUncached_lookupGetattributeNode__field1_", Node.class),
                                    InlineSupport.ReferenceField.create(GetBasesUncachedData.lookup(), "getBasesUncached_lookupGetattributeNode__field2_", Node.class)));
    /**
     * This profile has its own int, getBasesUncached_state_1_, using 20 bits from bit 0, so it
     * never overlaps the lookup's bits.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GET_BASES_UNCACHED_EXCEPTION_MASK_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(
                    InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, AbstractObjectGetBasesNodeGen.GET_BASES_UNCACHED_STATE_1_UPDATER.subUpdater(0, 20),
                                    InlineSupport.ReferenceField.create(GetBasesUncachedData.lookup(), "getBasesUncached_exceptionMaskProfile__field1_", Node.class)));
    private static final Uncached UNCACHED = new Uncached();

    /**
     * CompilationFinal lets compiled code fold these bits as constants, which is why every change
     * to them is preceded by transferToInterpreterAndInvalidate.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Node.Child private LookupAndCallBinaryNode getAttributeNode;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getBasesCached_exceptionMaskProfile__field1_;
    /**
     * Stays null until the uncached strategy is installed.
     */
    @Node.Child private GetBasesUncachedData uncachedData;

    private AbstractObjectGetBasesNodeGen() {
    }

    @Override
    protected PTuple executeInternal(Frame frameValue, Object arg0Value) {
        int state = state_0_;
        // Example: state 0b01 runs the cached branch, 0b10 the uncached one, and 0 goes straight
        // to specialization.
        if ((state & 0b11) != 0 /* is-active */) {
            if ((state & 0b1) != 0 /* is-active getBasesCached(VirtualFrame, Object, Node, LookupAndCallBinaryNode, IsBuiltinObjectProfile) */) {
                LookupAndCallBinaryNode getAttributeNodeCached_ = this.getAttributeNode;
                // Bit 0 can be read before the child is cleared on the switch to the uncached
                // path, so a null child falls through to re-specialization instead of being passed
                // on.
                if (getAttributeNodeCached_ != null) {
                    Node inliningTarget = this;
                    // The cached path is only valid on a real tree node, never on the shared
                    // uncached instance.
                    assert DSLSupport.assertIdempotence(!isUncached());
                    return getBasesCached((VirtualFrame) frameValue, arg0Value, inliningTarget, getAttributeNodeCached_, INLINED_GET_BASES_CACHED_EXCEPTION_MASK_PROFILE_);
                }
            }
            if ((state & 0b10) != 0 /* is-active getBasesUncached(VirtualFrame, Object, Node, Dynamic, CallNode, IsBuiltinObjectProfile) */) {
                GetBasesUncachedData s1_ = this.uncachedData;
                if (s1_ != null) {
                    Node uncachedInliningTarget = s1_;
                    return getBasesUncached((VirtualFrame) frameValue, arg0Value, uncachedInliningTarget, INLINED_GET_BASES_UNCACHED_LOOKUP_GETATTRIBUTE_NODE_, s1_.callGetattributeNode_, INLINED_GET_BASES_UNCACHED_EXCEPTION_MASK_PROFILE_);
                }
            }
        }
        // Compiled code assumed the old state, so it is invalidated before executeAndSpecialize
        // rewrites state_0_.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value);
    }

    private PTuple executeAndSpecialize(Frame frameValue, Object arg0Value) {
        int state = state_0_;
        Node inliningTarget = null;
        // The cached strategy is installed whenever the uncached one has not yet been activated
        // and this is not the shared uncached instance; every other case falls through to install
        // the uncached strategy.
        if ((state & 0b10) == 0 /* is-not-active getBasesUncached(VirtualFrame, Object, Node, Dynamic, CallNode, IsBuiltinObjectProfile) */ && !this.isUncached()) {
            inliningTarget = this;
            LookupAndCallBinaryNode getAttributeNodeCached_ = this.insert((LookupAndCallBinaryNode.create(SpecialMethodSlot.GetAttribute)));
            Objects.requireNonNull(getAttributeNodeCached_, "Specialization 'getBasesCached(VirtualFrame, Object, Node, LookupAndCallBinaryNode, IsBuiltinObjectProfile)' cache 'getAttributeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the child's adoption and initialization before its publication in
            // the field, so a thread that sees the field also sees a complete node.
            VarHandle.storeStoreFence();
            this.getAttributeNode = getAttributeNodeCached_;
            state |= 0b1 /* add-active getBasesCached(VirtualFrame, Object, Node, LookupAndCallBinaryNode, IsBuiltinObjectProfile) */;
            // The state is written after the child, so a reader that sees bit 0 should find the
            // child already set.
            state_0_ = state;
            return getBasesCached((VirtualFrame) frameValue, arg0Value, inliningTarget, getAttributeNodeCached_, INLINED_GET_BASES_CACHED_EXCEPTION_MASK_PROFILE_);
        }
        Node uncachedInliningTarget = null;
        // insert adopts the holder as a child of this node, and the CallNode is then inserted
        // under the holder, making the holder its parent.
        GetBasesUncachedData s5_ = this.insert((new GetBasesUncachedData()));
        uncachedInliningTarget = s5_;
        CallNode callGetattributeNode = s5_.insert((CallNode.create()));
        Objects.requireNonNull(callGetattributeNode, "Specialization 'getBasesUncached(VirtualFrame, Object, Node, Dynamic, CallNode, IsBuiltinObjectProfile)' cache 'callGetattributeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s5_.callGetattributeNode_ = callGetattributeNode;
        // Same ordering as above: the holder and its CallNode are complete before uncachedData
        // exposes them.
        VarHandle.storeStoreFence();
        this.uncachedData = s5_;
        this.getAttributeNode = null;
        // Example: state 0b01 becomes (0b01 & ~1) | 0b10 = 0b10; any profile bits above bit 1 are
        // kept.
        state = (state & 0xfffffffe /* remove-active getBasesCached(VirtualFrame, Object, Node, LookupAndCallBinaryNode, IsBuiltinObjectProfile) */) | 0b10 /* add-active getBasesUncached(VirtualFrame, Object, Node, Dynamic, CallNode, IsBuiltinObjectProfile) */;
        state_0_ = state;
        return getBasesUncached((VirtualFrame) frameValue, arg0Value, uncachedInliningTarget, INLINED_GET_BASES_UNCACHED_LOOKUP_GETATTRIBUTE_NODE_, callGetattributeNode, INLINED_GET_BASES_UNCACHED_EXCEPTION_MASK_PROFILE_);
    }

    @Override
    public NodeCost getCost() {
        int state = this.state_0_;
        // Only bits 0 and 1 matter here; the profile bits above them do not count as
        // specializations.
        if ((state & 0b11) == 0b0 /* is-uninitialized */) {
            return NodeCost.UNINITIALIZED;
        } else {
            // state - 1 clears the lowest set bit, so the masked result is zero exactly when one
            // flag is set: 0b10 gives 0b10 & 0b01 = 0 (monomorphic), while 0b11 gives 0b11 & 0b10
            // = 0b10 (polymorphic).
            if ((state & (0b11 & (state - 1))) == 0b0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static AbstractObjectGetBasesNode create() {
        // Each call returns a fresh node with state 0, which specializes on its first execution.
        return new AbstractObjectGetBasesNodeGen();
    }

    @NeverDefault
    public static AbstractObjectGetBasesNode getUncached() {
        // The same instance is returned every time; it keeps no per-use state.
        return UNCACHED;
    }

    @GeneratedBy(AbstractObjectGetBasesNode.class)
    @DenyReplace
    private static final class GetBasesUncachedData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getBasesUncached_state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getBasesUncached_state_1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getBasesUncached_lookupGetattributeNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getBasesUncached_lookupGetattributeNode__field2_;
        /**
         * Unlike the other helpers, the CallNode is a plain child reference, not an inlined one.
         */
        @Node.Child CallNode callGetattributeNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getBasesUncached_exceptionMaskProfile__field1_;

        GetBasesUncachedData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Supplies a lookup with private access so the static updaters in the outer class can
         * reach this holder's fields.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }
    @GeneratedBy(AbstractObjectGetBasesNode.class)
    @DenyReplace
    private static final class Uncached extends AbstractObjectGetBasesNode {

        @Override
        protected PTuple executeInternal(Frame frameValue, Object arg0Value) {
            // This path always runs in the interpreter; compiled code reaching it is invalidated
            // first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            Node uncachedInliningTarget = this;
            // The uncached helper instances replace the inlined ones, so no state fields are
            // needed.
            return getBasesUncached((VirtualFrame) frameValue, arg0Value, uncachedInliningTarget, LookupInheritedAttributeNodeFactory.DynamicNodeGen.getUncached(), CallNode.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Refusing adoption keeps the single shared instance from being inserted as a child of
            // any tree.
            return false;
        }

    }
}
