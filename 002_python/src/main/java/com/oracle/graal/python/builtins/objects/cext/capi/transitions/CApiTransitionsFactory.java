/*
 * Dispatches conversions between Python values and native C API values to the handlers in
 * CApiTransitions. Each conversion has one cached node class and one shared uncached singleton. A
 * cached node keeps an int state whose low bits mark which cases have been activated. Its execute
 * tests those bits and their guards in a fixed order; on any miss it invalidates compiled code and
 * calls executeAndSpecialize, which picks the first matching case, builds that case's cached
 * helpers, sets its bit and runs it. Higher state bits, or fields of nested data nodes, hold 2-bit
 * states of inlined condition profiles, and the uncached variants repeat the same case order on
 * every call without caching anything.
 */
package com.oracle.graal.python.builtins.objects.cext.capi.transitions;

import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.capi.CApiGuards;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.PythonNativePointer;
import com.oracle.graal.python.builtins.objects.cext.capi.PythonNativeWrapper;
import com.oracle.graal.python.builtins.objects.getsetdescriptor.DescriptorDeleteMarker;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds the node classes as static nested types. Every constructor is private, so callers get
 * instances only through each class's create() for a fresh adoptable node or getUncached() for the
 * shared singleton.
 */
@GeneratedBy(CApiTransitions.class)
public final class CApiTransitionsFactory {

    /**
     * One InteropLibrary factory is shared by all nodes below. createDispatched(3) gives a library
     * that caches up to three receiver types itself, create(arg0) gives one specialized to that
     * receiver, and getUncached(arg0) returns an unadopted library for a single uncached call.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Cached node with a single case: every argument goes to CharPtrToPythonNode.doForeign with an
     * interop library and an isNull condition profile, so the only state change is the first call
     * activating that case.
     */
    @GeneratedBy(CApiTransitions.CharPtrToPythonNode.class)
    public static final class CharPtrToPythonNodeGen extends CApiTransitions.CharPtrToPythonNode {

        /**
         * Handle on state_0_. Bit 0 is the activation flag of doForeign, and subUpdater(1, 2)
         * hands bits 1–2 to the isNull profile, so flag and profile share one int without
         * overlapping.
         */
        private static final InlineSupport.StateField STATE_0_CharPtrToPythonNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The profile object is static and keeps no state of its own; it reads and writes its two
         * bits in the state_0_ of whatever node is passed as inlining target, which here is always
         * this node.
         */
        private static final InlinedConditionProfile INLINED_IS_NULL_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_CharPtrToPythonNode_UPDATER.subUpdater(1, 2)));
        private static final Uncached UNCACHED = new Uncached();
        /**
         * CompilationFinal lets compiled code fold the state as a constant, which is why every
         * change to it is preceded by transferToInterpreterAndInvalidate. UnsafeAccessedField
         * marks that the profile updater writes it through a handle.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Stays null until the first call creates and adopts the dispatched library.
         */
        @Child private InteropLibrary interopLibrary_;

        private CharPtrToPythonNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            // Reading the field once into a local keeps the flag test on one snapshot of the
            // state.
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doForeign(Object, Node, InteropLibrary, InlinedConditionProfile) */) {
                InteropLibrary interopLibrary__ = this.interopLibrary_;
                // A set flag with a null child is not relied on; the call falls through to
                // specialization instead of handing a null library to doForeign.
                if (interopLibrary__ != null) {
                    Node inliningTarget__ = this;
                    return CApiTransitions.CharPtrToPythonNode.doForeign(arg0, inliningTarget__, interopLibrary__, INLINED_IS_NULL_PROFILE_);
                }
            }
            // Leaves compiled code before the state is rewritten; machine code that folded the old
            // state_0_ value as a constant would otherwise keep running on stale assumptions.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Runs on the slow path only. It builds the library, publishes it, sets bit 0 and then
         * performs the call, so the next call through execute takes the fast path.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            // insert adopts the library as a child of this node before it is stored. The limit 3
            // is how many receiver types that library caches before it goes generic.
            InteropLibrary interopLibrary__ = (InteropLibrary) insert((INTEROP_LIBRARY_.createDispatched(3)));
            Objects.requireNonNull(interopLibrary__, "Specialization 'doForeign(Object, Node, InteropLibrary, InlinedConditionProfile)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the writes that built the library before the field store below, so
            // a thread that sees interopLibrary_ non-null also sees a fully built child.
            VarHandle.storeStoreFence();
            this.interopLibrary_ = interopLibrary__;
            // The flag is set only after the child is stored; execute checks both, so either order
            // a reader observes is handled.
            state_0 = state_0 | 0b1 /* add-active doForeign(Object, Node, InteropLibrary, InlinedConditionProfile) */;
            state_0_ = state_0;
            return CApiTransitions.CharPtrToPythonNode.doForeign(arg0, inliningTarget__, interopLibrary__, INLINED_IS_NULL_PROFILE_);
        }

        /**
         * Maps the single flag to a cost: 0 means no call has been specialized yet, otherwise the
         * node has exactly one active case.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active doForeign(Object, Node, InteropLibrary, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Each call returns a new node with empty state; its flag and profile bits belong to that
         * instance alone.
         */
        @NeverDefault
        public static CApiTransitions.CharPtrToPythonNode create() {
            return new CApiTransitionsFactory.CharPtrToPythonNodeGen();
        }

        /**
         * Returns the one static instance, which can be shared because Uncached has no mutable
         * fields and refuses adoption.
         */
        @NeverDefault
        public static CApiTransitions.CharPtrToPythonNode getUncached() {
            return UNCACHED;
        }

        /**
         * Stateless variant for callers without a cached node: DenyReplace and isAdoptable
         * returning false keep the single instance out of every node tree, so it can serve all
         * callers at once.
         */
        @GeneratedBy(CApiTransitions.CharPtrToPythonNode.class)
        @DenyReplace
        private static final class Uncached extends CApiTransitions.CharPtrToPythonNode {

            /**
             * The boundary keeps this call out of partial evaluation. Each call fetches the
             * uncached library and profile, so nothing is learned between calls.
             */
            @TruffleBoundary
            @Override
            public Object execute(Object arg0) {
                return CApiTransitions.CharPtrToPythonNode.doForeign(arg0, this, InteropLibrary.getUncached(), InlinedConditionProfile.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // MEGAMORPHIC because no case is ever cached.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Cached node with four cases tested in this order: PythonAbstractNativeObject, which needs a
     * cached PCallCapiFunction; PythonNativePointer; DescriptorDeleteMarker; and any argument for
     * which isOther holds. Activation flags are bits 0–3 of state_0_, while doOther's two profiles
     * keep their state in the nested OtherData.
     */
    @GeneratedBy(CApiTransitions.PythonToNativeNode.class)
    public static final class PythonToNativeNodeGen extends CApiTransitions.PythonToNativeNode {

        /**
         * The updater is built with OtherData's own Lookup because other_state_0_ is private to
         * that class; a lookup from this class could not reach the field.
         */
        private static final InlineSupport.StateField OTHER__PYTHON_TO_NATIVE_NODE_OTHER_STATE_0_UPDATER = InlineSupport.StateField.create(OtherData.lookup_(), "other_state_0_");
        /**
         * Bits 0–1 of other_state_0_ belong to the is-replacement profile and bits 2–3 to the
         * needs-replacement profile. Both find that field through the inlining target, which must
         * therefore be the OtherData instance.
         */
        private static final InlinedConditionProfile INLINED_OTHER_IS_REPLACEMENT_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, OTHER__PYTHON_TO_NATIVE_NODE_OTHER_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_OTHER_NEEDS_REPLACEMENT_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, OTHER__PYTHON_TO_NATIVE_NODE_OTHER_STATE_0_UPDATER.subUpdater(2, 2)));
        private static final Uncached UNCACHED = new Uncached();
        /**
         * Holds activation flags only. In this class bits are only ever ORed in, never cleared, so
         * the set grows with the argument kinds seen.
         */
        @CompilationFinal private int state_0_;
        /**
         * Created on the first PythonAbstractNativeObject argument and reused for every later one.
         */
        @Child private CExtNodes.PCallCapiFunction native0_callAddRef_;
        /**
         * Single data node carrying doOther's children and profile state; null until the first
         * isOther argument arrives.
         */
        @Child private OtherData other_cache;

        private PythonToNativeNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            int state_0 = this.state_0_;
            // A zero state means nothing is specialized yet, so all four checks are skipped at
            // once.
            if (state_0 != 0 /* is-active */) {
                // Each case needs both its flag and the argument's type. A matching type whose
                // flag is still clear goes to the slow path, which then activates it.
                if ((state_0 & 0b1) != 0 /* is-active doNative(PythonAbstractNativeObject, PCallCapiFunction) */
                                && arg0 instanceof PythonAbstractNativeObject) {
                    CExtNodes.PCallCapiFunction callAddRef__ = this.native0_callAddRef_;
                    if (callAddRef__ != null) {
                        return doNative((PythonAbstractNativeObject) arg0, callAddRef__);
                    }
                }
                // PythonNativePointer needs no cached child, so its flag and type are the only
                // conditions.
                if ((state_0 & 0b10) != 0 /* is-active doNative(PythonNativePointer) */
                                && arg0 instanceof PythonNativePointer) {
                    return CApiTransitions.PythonToNativeNode.doNative((PythonNativePointer) arg0);
                }
                if ((state_0 & 0b100) != 0 /* is-active doNative(DescriptorDeleteMarker) */
                                && arg0 instanceof DescriptorDeleteMarker) {
                    return doNative((DescriptorDeleteMarker) arg0);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doOther(Object, boolean, Node, GetNativeWrapperNode, InlinedConditionProfile, InlinedConditionProfile, InteropLibrary) */) {
                    OtherData s3_ = this.other_cache;
                    // isOther is evaluated on each call because it is a guard on the current
                    // argument, not a fact cached from earlier arguments.
                    if (s3_ != null && CApiTransitions.PythonToNativeNode.isOther(arg0)) {
                        // needsTransfer() is asked anew on every call and passed through; its
                        // answer is not stored in the state.
                        boolean needsTransfer__ = needsTransfer();
                        // Passing the data node as inlining target makes the two static profiles
                        // use other_state_0_ rather than this node's state_0_.
                        Node inliningTarget__ = s3_;
                        return CApiTransitions.PythonToNativeNode.doOther(arg0, needsTransfer__, inliningTarget__, s3_.getWrapper_, INLINED_OTHER_IS_REPLACEMENT_PROFILE_, INLINED_OTHER_NEEDS_REPLACEMENT_PROFILE_, s3_.lib_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Tests the same cases in the same order as execute, runs the first that matches and adds
         * its flag. Example: a first call with a PythonNativePointer leaves state 0b10; a later
         * DescriptorDeleteMarker makes it 0b110, and from then on both fast-path checks stay live.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = this.state_0_;
            if (arg0 instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject arg0Cast0 = (PythonAbstractNativeObject) arg0;
                // The PCallCapiFunction child is created once here; later
                // PythonAbstractNativeObject arguments reuse it through execute.
                CExtNodes.PCallCapiFunction callAddRef__ = (CExtNodes.PCallCapiFunction) insert((CExtNodes.PCallCapiFunction.create()));
                Objects.requireNonNull(callAddRef__, "Specialization 'doNative(PythonAbstractNativeObject, PCallCapiFunction)' cache 'callAddRef' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.native0_callAddRef_ = callAddRef__;
                state_0 = state_0 | 0b1 /* add-active doNative(PythonAbstractNativeObject, PCallCapiFunction) */;
                this.state_0_ = state_0;
                return doNative(arg0Cast0, callAddRef__);
            }
            // No cache to build, so writing the flag is the whole specialization.
            if (arg0 instanceof PythonNativePointer) {
                PythonNativePointer arg0Cast1 = (PythonNativePointer) arg0;
                state_0 = state_0 | 0b10 /* add-active doNative(PythonNativePointer) */;
                this.state_0_ = state_0;
                return CApiTransitions.PythonToNativeNode.doNative(arg0Cast1);
            }
            if (arg0 instanceof DescriptorDeleteMarker) {
                DescriptorDeleteMarker arg0Cast2 = (DescriptorDeleteMarker) arg0;
                state_0 = state_0 | 0b100 /* add-active doNative(DescriptorDeleteMarker) */;
                this.state_0_ = state_0;
                return doNative(arg0Cast2);
            }
            // inliningTarget__ and needsTransfer__ are only assigned if the isOther branch below
            // is taken.
            Node inliningTarget__ = null;
            boolean needsTransfer__ = false;
            // isOther is tested only after the three type checks, so an argument of one of those
            // types returns earlier and never reaches doOther from this method.
            if (CApiTransitions.PythonToNativeNode.isOther(arg0)) {
                // The data node is adopted first, so its own insert calls below attach the wrapper
                // node and library under it rather than under this node.
                OtherData s3_ = (OtherData) insert((new OtherData()));
                needsTransfer__ = needsTransfer();
                inliningTarget__ = s3_;
                // A cached GetNativeWrapperNode kept in the data node, so it lives across calls.
                GetNativeWrapperNode getWrapper__ = (GetNativeWrapperNode) s3_.insert((GetNativeWrapperNodeGen.create()));
                Objects.requireNonNull(getWrapper__, "Specialization 'doOther(Object, boolean, Node, GetNativeWrapperNode, InlinedConditionProfile, InlinedConditionProfile, InteropLibrary)' cache 'getWrapper' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.getWrapper_ = getWrapper__;
                // Dispatched library with a limit of three receiver types, shared through the data
                // node by every later isOther argument.
                InteropLibrary lib__ = (InteropLibrary) s3_.insert((INTEROP_LIBRARY_.createDispatched(3)));
                Objects.requireNonNull(lib__, "Specialization 'doOther(Object, boolean, Node, GetNativeWrapperNode, InlinedConditionProfile, InlinedConditionProfile, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.lib_ = lib__;
                // Fence so a reader that sees other_cache non-null also sees getWrapper_ and lib_
                // already set; execute relies on this, as it only checks other_cache for null.
                VarHandle.storeStoreFence();
                this.other_cache = s3_;
                state_0 = state_0 | 0b1000 /* add-active doOther(Object, boolean, Node, GetNativeWrapperNode, InlinedConditionProfile, InlinedConditionProfile, InteropLibrary) */;
                this.state_0_ = state_0;
                // Uses the locals just built rather than reading them back from the data node.
                return CApiTransitions.PythonToNativeNode.doOther(arg0, needsTransfer__, inliningTarget__, getWrapper__, INLINED_OTHER_IS_REPLACEMENT_PROFILE_, INLINED_OTHER_NEEDS_REPLACEMENT_PROFILE_, lib__);
            }
            // Reached for an argument that is none of the three types and fails isOther; the
            // exception carries this node and the argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * Counts active flags without a loop: zero is UNINITIALIZED, one bit MONOMORPHIC, more
         * POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Clearing the lowest set bit leaves zero only when exactly one bit was set.
                // Example: 0b1000 & 0b0111 = 0 gives MONOMORPHIC, while 0b1010 & 0b1001 = 0b1000
                // gives POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CApiTransitions.PythonToNativeNode create() {
            // New node with empty state on each call.
            return new CApiTransitionsFactory.PythonToNativeNodeGen();
        }

        @NeverDefault
        public static CApiTransitions.PythonToNativeNode getUncached() {
            return UNCACHED;
        }

        /**
         * Holds doOther's cached children and, in other_state_0_, its two inlined profiles.
         * Keeping them in a separate node means they are allocated only once an isOther argument
         * arrives.
         */
        @GeneratedBy(CApiTransitions.PythonToNativeNode.class)
        @DenyReplace
        private static final class OtherData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Written only through the profile updater, hence UnsafeAccessedField;
             * CompilationFinal lets compiled code fold the profile state.
             */
            @CompilationFinal @UnsafeAccessedField private int other_state_0_;
            @Child GetNativeWrapperNode getWrapper_;
            @Child InteropLibrary lib_;

            OtherData() {
            }

            @Override
            public NodeCost getCost() {
                // NONE since it does no dispatch of its own; its owner reports the cost.
                return NodeCost.NONE;
            }

            /**
             * Exposes this class's Lookup so the outer class can build a StateField for the
             * private other_state_0_.
             */
            private static Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Per call it tries the same four cases in the same order as the cached node, using
         * uncached PCallCapiFunction, wrapper node, profiles and library; an argument matching
         * none raises UnsupportedSpecializationException.
         */
        @GeneratedBy(CApiTransitions.PythonToNativeNode.class)
        @DenyReplace
        private static final class Uncached extends CApiTransitions.PythonToNativeNode {

            @TruffleBoundary
            @Override
            public Object execute(Object arg0) {
                if (arg0 instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject arg0Cast0 = (PythonAbstractNativeObject) arg0;
                    return doNative(arg0Cast0, CExtNodes.PCallCapiFunction.getUncached());
                } else if (arg0 instanceof PythonNativePointer) {
                    PythonNativePointer arg0Cast1 = (PythonNativePointer) arg0;
                    return CApiTransitions.PythonToNativeNode.doNative(arg0Cast1);
                } else if (arg0 instanceof DescriptorDeleteMarker) {
                    DescriptorDeleteMarker arg0Cast2 = (DescriptorDeleteMarker) arg0;
                    return doNative(arg0Cast2);
                } else if (CApiTransitions.PythonToNativeNode.isOther(arg0)) {
                    // The singleton itself serves as inlining target; the uncached profiles keep
                    // no state, so the target only has to be a node.
                    return CApiTransitions.PythonToNativeNode.doOther(arg0, needsTransfer(), this, GetNativeWrapperNodeGen.getUncached(), InlinedConditionProfile.getUncached(),
                                    InlinedConditionProfile.getUncached(), InteropLibrary.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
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

    /**
     * Same four cases, order and bit layout as PythonToNativeNodeGen, calling the same static
     * doOther and doNative(PythonNativePointer), plus a fifth case for Void arguments on bit 4,
     * tested last. Unqualified calls such as doNative and needsTransfer resolve against this
     * node's own class.
     */
    @GeneratedBy(CApiTransitions.PythonToNativeNewRefNode.class)
    public static final class PythonToNativeNewRefNodeGen extends CApiTransitions.PythonToNativeNewRefNode {

        private static final InlineSupport.StateField OTHER__PYTHON_TO_NATIVE_NEW_REF_NODE_OTHER_STATE_0_UPDATER = InlineSupport.StateField.create(OtherData.lookup_(), "other_state_0_");
        private static final InlinedConditionProfile INLINED_OTHER_IS_REPLACEMENT_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, OTHER__PYTHON_TO_NATIVE_NEW_REF_NODE_OTHER_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_OTHER_NEEDS_REPLACEMENT_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, OTHER__PYTHON_TO_NATIVE_NEW_REF_NODE_OTHER_STATE_0_UPDATER.subUpdater(2, 2)));
        private static final Uncached UNCACHED = new Uncached();
        /**
         * Flags for five cases in bits 0–4; no profile bits, as those live in
         * OtherData.other_state_0_.
         */
        @CompilationFinal private int state_0_;
        @Child private CExtNodes.PCallCapiFunction native0_callAddRef_;
        @Child private OtherData other_cache;

        private PythonToNativeNewRefNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            int state_0 = this.state_0_;
            // Zero state skips all five checks and goes straight to specialization.
            if (state_0 != 0 /* is-active */) {
                // Flag plus type test, as in the four-case node; a null child also falls through
                // to the slow path.
                if ((state_0 & 0b1) != 0 /* is-active doNative(PythonAbstractNativeObject, PCallCapiFunction) */
                                && arg0 instanceof PythonAbstractNativeObject) {
                    CExtNodes.PCallCapiFunction callAddRef__ = this.native0_callAddRef_;
                    if (callAddRef__ != null) {
                        return doNative((PythonAbstractNativeObject) arg0, callAddRef__);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doNative(PythonNativePointer) */
                                && arg0 instanceof PythonNativePointer) {
                    return CApiTransitions.PythonToNativeNode.doNative((PythonNativePointer) arg0);
                }
                if ((state_0 & 0b100) != 0 /* is-active doNative(DescriptorDeleteMarker) */
                                && arg0 instanceof DescriptorDeleteMarker) {
                    return doNative((DescriptorDeleteMarker) arg0);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doOther(Object, boolean, Node, GetNativeWrapperNode, InlinedConditionProfile, InlinedConditionProfile, InteropLibrary) */) {
                    OtherData s3_ = this.other_cache;
                    // isOther is the guard here too, re-evaluated on every call.
                    if (s3_ != null && CApiTransitions.PythonToNativeNode.isOther(arg0)) {
                        boolean needsTransfer__ = needsTransfer();
                        Node inliningTarget__ = s3_;
                        return CApiTransitions.PythonToNativeNode.doOther(arg0, needsTransfer__, inliningTarget__, s3_.getWrapper_, INLINED_OTHER_IS_REPLACEMENT_PROFILE_, INLINED_OTHER_NEEDS_REPLACEMENT_PROFILE_, s3_.lib_);
                    }
                }
                // Tested after isOther, so a Void only reaches dummy when isOther has declined it.
                if ((state_0 & 0b10000) != 0 /* is-active dummy(Void) */
                                && arg0 instanceof Void) {
                    Void arg0Cast4 = (Void) arg0;
                    return CApiTransitions.PythonToNativeNewRefNode.dummy(arg0Cast4);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Same steps as the four-case version; the Void branch runs only after isOther has
         * declined the argument.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = this.state_0_;
            if (arg0 instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject arg0Cast0 = (PythonAbstractNativeObject) arg0;
                // One PCallCapiFunction child per node, reused by every later
                // PythonAbstractNativeObject call.
                CExtNodes.PCallCapiFunction callAddRef__ = (CExtNodes.PCallCapiFunction) insert((CExtNodes.PCallCapiFunction.create()));
                Objects.requireNonNull(callAddRef__, "Specialization 'doNative(PythonAbstractNativeObject, PCallCapiFunction)' cache 'callAddRef' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.native0_callAddRef_ = callAddRef__;
                state_0 = state_0 | 0b1 /* add-active doNative(PythonAbstractNativeObject, PCallCapiFunction) */;
                this.state_0_ = state_0;
                return doNative(arg0Cast0, callAddRef__);
            }
            if (arg0 instanceof PythonNativePointer) {
                PythonNativePointer arg0Cast1 = (PythonNativePointer) arg0;
                state_0 = state_0 | 0b10 /* add-active doNative(PythonNativePointer) */;
                this.state_0_ = state_0;
                return CApiTransitions.PythonToNativeNode.doNative(arg0Cast1);
            }
            if (arg0 instanceof DescriptorDeleteMarker) {
                DescriptorDeleteMarker arg0Cast2 = (DescriptorDeleteMarker) arg0;
                state_0 = state_0 | 0b100 /* add-active doNative(DescriptorDeleteMarker) */;
                this.state_0_ = state_0;
                return doNative(arg0Cast2);
            }
            Node inliningTarget__ = null;
            boolean needsTransfer__ = false;
            if (CApiTransitions.PythonToNativeNode.isOther(arg0)) {
                // The data node is adopted before its children so they are inserted under it.
                OtherData s3_ = (OtherData) insert((new OtherData()));
                needsTransfer__ = needsTransfer();
                inliningTarget__ = s3_;
                GetNativeWrapperNode getWrapper__ = (GetNativeWrapperNode) s3_.insert((GetNativeWrapperNodeGen.create()));
                Objects.requireNonNull(getWrapper__, "Specialization 'doOther(Object, boolean, Node, GetNativeWrapperNode, InlinedConditionProfile, InlinedConditionProfile, InteropLibrary)' cache 'getWrapper' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.getWrapper_ = getWrapper__;
                InteropLibrary lib__ = (InteropLibrary) s3_.insert((INTEROP_LIBRARY_.createDispatched(3)));
                Objects.requireNonNull(lib__, "Specialization 'doOther(Object, boolean, Node, GetNativeWrapperNode, InlinedConditionProfile, InlinedConditionProfile, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.lib_ = lib__;
                // Publishes the filled data node only after its children are set, matching the
                // null check in execute.
                VarHandle.storeStoreFence();
                this.other_cache = s3_;
                state_0 = state_0 | 0b1000 /* add-active doOther(Object, boolean, Node, GetNativeWrapperNode, InlinedConditionProfile, InlinedConditionProfile, InteropLibrary) */;
                this.state_0_ = state_0;
                return CApiTransitions.PythonToNativeNode.doOther(arg0, needsTransfer__, inliningTarget__, getWrapper__, INLINED_OTHER_IS_REPLACEMENT_PROFILE_, INLINED_OTHER_NEEDS_REPLACEMENT_PROFILE_, lib__);
            }
            // The Void flag is set only here; afterwards execute handles Void arguments without
            // leaving compiled code.
            if (arg0 instanceof Void) {
                Void arg0Cast4 = (Void) arg0;
                state_0 = state_0 | 0b10000 /* add-active dummy(Void) */;
                this.state_0_ = state_0;
                return CApiTransitions.PythonToNativeNewRefNode.dummy(arg0Cast4);
            }
            // Argument fitting none of the five cases.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // With five flags, a state of 0b10000 (Void only) is single-active and reports
                // MONOMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CApiTransitions.PythonToNativeNewRefNode create() {
            return new CApiTransitionsFactory.PythonToNativeNewRefNodeGen();
        }

        @NeverDefault
        public static CApiTransitions.PythonToNativeNewRefNode getUncached() {
            return UNCACHED;
        }

        /**
         * Data node for doOther with the same layout: profile state at bits 0–3 of other_state_0_,
         * wrapper node and library as children.
         */
        @GeneratedBy(CApiTransitions.PythonToNativeNewRefNode.class)
        @DenyReplace
        private static final class OtherData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Reached only through the profile updater built with lookup_().
             */
            @CompilationFinal @UnsafeAccessedField private int other_state_0_;
            @Child GetNativeWrapperNode getWrapper_;
            @Child InteropLibrary lib_;

            OtherData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Uncached variant testing the five cases in the cached order on every call.
         */
        @GeneratedBy(CApiTransitions.PythonToNativeNewRefNode.class)
        @DenyReplace
        private static final class Uncached extends CApiTransitions.PythonToNativeNewRefNode {

            @TruffleBoundary
            @Override
            public Object execute(Object arg0) {
                if (arg0 instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject arg0Cast0 = (PythonAbstractNativeObject) arg0;
                    return doNative(arg0Cast0, CExtNodes.PCallCapiFunction.getUncached());
                } else if (arg0 instanceof PythonNativePointer) {
                    PythonNativePointer arg0Cast1 = (PythonNativePointer) arg0;
                    return CApiTransitions.PythonToNativeNode.doNative(arg0Cast1);
                } else if (arg0 instanceof DescriptorDeleteMarker) {
                    DescriptorDeleteMarker arg0Cast2 = (DescriptorDeleteMarker) arg0;
                    return doNative(arg0Cast2);
                } else if (CApiTransitions.PythonToNativeNode.isOther(arg0)) {
                    return CApiTransitions.PythonToNativeNode.doOther(arg0, needsTransfer(), this, GetNativeWrapperNodeGen.getUncached(), InlinedConditionProfile.getUncached(),
                                    InlinedConditionProfile.getUncached(), InteropLibrary.getUncached());
                } else if (arg0 instanceof Void) {
                    Void arg0Cast4 = (Void) arg0;
                    return CApiTransitions.PythonToNativeNewRefNode.dummy(arg0Cast4);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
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

    /**
     * Cached node with three activation bits: bit 0 runs doWrapper for a PythonNativeWrapper; bit
     * 1 runs doNonWrapper with a per-receiver library from a chain of at most three
     * NonWrapper0Data entries; bit 2 replaces bit 1 and runs doNonWrapper with an uncached library
     * behind a boundary. Both doNonWrapper cases need isNativeWrapper to be false, and two execute
     * entries share one executeAndSpecialize.
     */
    @GeneratedBy(CApiTransitions.NativeToPythonNode.class)
    public static final class NativeToPythonNodeGen extends CApiTransitions.NativeToPythonNode {

        /**
         * state_0_ layout: bits 0–2 are flags, bits 3–4 hold doWrapper's primitive profile, and
         * bits 5–18 hold the seven profiles of the uncached-library case, two bits each at offsets
         * 5, 7, 9, 11, 13, 15 and 17.
         */
        private static final InlineSupport.StateField STATE_0_NativeToPythonNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Each chain entry has its own nonWrapper0_state_0_ holding the seven profiles of the
         * cached-library case at bits 0–13, so each receiver kind in the chain profiles its
         * branches apart from the others.
         */
        private static final InlineSupport.StateField NON_WRAPPER0__NATIVE_TO_PYTHON_NODE_NON_WRAPPER0_STATE_0_UPDATER = InlineSupport.StateField.create(NonWrapper0Data.lookup_(), "nonWrapper0_state_0_");
        /**
         * Gives volatile reads and compare-and-set on the chain head, which executeAndSpecialize
         * uses to add entries without losing one added concurrently.
         */
        static final InlineSupport.ReferenceField<NativeToPythonNodeGen.NonWrapper0Data> NON_WRAPPER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nonWrapper0_cache", NonWrapper0Data.class);
        /**
         * Static profiles keep no state themselves: WRAPPER and NON_WRAPPER1 profiles store bits
         * in this node, NON_WRAPPER0 profiles in the chain entry passed as inlining target.
         */
        private static final InlinedConditionProfile INLINED_WRAPPER_IS_PRIMITIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_NativeToPythonNode_UPDATER.subUpdater(3, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER0_IS_NULL_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, NON_WRAPPER0__NATIVE_TO_PYTHON_NODE_NON_WRAPPER0_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER0_IS_ZERO_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, NON_WRAPPER0__NATIVE_TO_PYTHON_NODE_NON_WRAPPER0_STATE_0_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER0_CREATE_NATIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, NON_WRAPPER0__NATIVE_TO_PYTHON_NODE_NON_WRAPPER0_STATE_0_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER0_IS_NATIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, NON_WRAPPER0__NATIVE_TO_PYTHON_NODE_NON_WRAPPER0_STATE_0_UPDATER.subUpdater(6, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER0_IS_NATIVE_WRAPPER_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, NON_WRAPPER0__NATIVE_TO_PYTHON_NODE_NON_WRAPPER0_STATE_0_UPDATER.subUpdater(8, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER0_IS_HANDLE_SPACE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, NON_WRAPPER0__NATIVE_TO_PYTHON_NODE_NON_WRAPPER0_STATE_0_UPDATER.subUpdater(10, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER0_IS_PRIMITIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, NON_WRAPPER0__NATIVE_TO_PYTHON_NODE_NON_WRAPPER0_STATE_0_UPDATER.subUpdater(12, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER1_IS_NULL_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_NativeToPythonNode_UPDATER.subUpdater(5, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER1_IS_ZERO_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_NativeToPythonNode_UPDATER.subUpdater(7, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER1_CREATE_NATIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_NativeToPythonNode_UPDATER.subUpdater(9, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER1_IS_NATIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_NativeToPythonNode_UPDATER.subUpdater(11, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER1_IS_NATIVE_WRAPPER_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_NativeToPythonNode_UPDATER.subUpdater(13, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER1_IS_HANDLE_SPACE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_NativeToPythonNode_UPDATER.subUpdater(15, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER1_IS_PRIMITIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_NativeToPythonNode_UPDATER.subUpdater(17, 2)));
        private static final Uncached UNCACHED = new Uncached();
        /**
         * Flags and profile bits share this int; only the low three bits decide dispatch.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Head of the chain. New entries are prepended, so the most recently added receiver kind
         * is tried first; it is set to null when bit 2 takes over.
         */
        @Child @UnsafeAccessedField private NativeToPythonNodeGen.NonWrapper0Data nonWrapper0_cache;

        private NativeToPythonNodeGen() {
        }

        /**
         * ExplodeLoop unrolls the chain walk in compiled code, which works because the chain never
         * holds more than three entries.
         */
        @ExplodeLoop
        @Override
        public Object execute(Object arg0) {
            int state_0 = this.state_0_;
            // Only the low three bits are flags; the mask keeps profile bits from making an
            // unspecialized node look active.
            if ((state_0 & 0b111) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doWrapper(PythonNativeWrapper, Node, InlinedConditionProfile) */
                                && arg0 instanceof PythonNativeWrapper) {
                    PythonNativeWrapper arg0Cast0 = (PythonNativeWrapper) arg0;
                    Node inliningTarget__ = this;
                    return CApiTransitions.NativeToPythonNode.doWrapper(arg0Cast0, inliningTarget__, INLINED_WRAPPER_IS_PRIMITIVE_PROFILE_);
                }
                // One test covers both non-wrapper variants before checking them separately.
                if ((state_0 & 0b110) != 0) {
                    if ((state_0 & 0b10) != 0 /* is-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                        NativeToPythonNodeGen.NonWrapper0Data s1_ = this.nonWrapper0_cache;
                        while (s1_ != null) {
                            // accepts confirms the entry's library was created for this receiver's
                            // kind. An entry whose library declines is skipped, and if none
                            // accepts, the call goes to the slow path, which may add an entry.
                            if ((s1_.interopLibrary_.accepts(arg0)) && (!CApiGuards.isNativeWrapper(arg0))) {
                                Node inliningTarget__1 = s1_;
                                return doNonWrapper(arg0, inliningTarget__1, s1_.interopLibrary_, INLINED_NON_WRAPPER0_IS_NULL_PROFILE_, INLINED_NON_WRAPPER0_IS_ZERO_PROFILE_, INLINED_NON_WRAPPER0_CREATE_NATIVE_PROFILE_, INLINED_NON_WRAPPER0_IS_NATIVE_PROFILE_, INLINED_NON_WRAPPER0_IS_NATIVE_WRAPPER_PROFILE_, INLINED_NON_WRAPPER0_IS_HANDLE_SPACE_PROFILE_, INLINED_NON_WRAPPER0_IS_PRIMITIVE_PROFILE_);
                            }
                            s1_ = s1_.next_;
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */
                                    && !CApiGuards.isNativeWrapper(arg0)) {
                        // No accepts check is needed, because the boundary method fetches a
                        // library for the receiver on each call.
                        return nonWrapper1Boundary(state_0, arg0);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Runs doNonWrapper outside compiled code with a library fetched per receiver. This node
         * is set as encapsulating node so uncached code reached from here sees it as the current
         * node, and the previous value is restored in finally even when doNonWrapper throws.
         */
        @TruffleBoundary
        private Object nonWrapper1Boundary(int state_0, Object arg0) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                Node inliningTarget__1 = this;
                InteropLibrary interopLibrary__ = (InteropLibrary) (INTEROP_LIBRARY_.getUncached(arg0));
                return doNonWrapper(arg0, inliningTarget__1, interopLibrary__, INLINED_NON_WRAPPER1_IS_NULL_PROFILE_, INLINED_NON_WRAPPER1_IS_ZERO_PROFILE_, INLINED_NON_WRAPPER1_CREATE_NATIVE_PROFILE_,
                                INLINED_NON_WRAPPER1_IS_NATIVE_PROFILE_, INLINED_NON_WRAPPER1_IS_NATIVE_WRAPPER_PROFILE_, INLINED_NON_WRAPPER1_IS_HANDLE_SPACE_PROFILE_,
                                INLINED_NON_WRAPPER1_IS_PRIMITIVE_PROFILE_);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        /**
         * Entry for callers that already hold a PythonNativeWrapper. With bit 0 set it goes
         * straight to doWrapper; otherwise it still tries the non-wrapper cases, whose
         * isNativeWrapper guard decides, before falling back to specialization.
         */
        @ExplodeLoop
        @Override
        public Object execute(PythonNativeWrapper wrapper) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b111) != 0 /* is-active */) {
                // No instanceof test here: the parameter type already satisfies the doWrapper
                // guard.
                if ((state_0 & 0b1) != 0 /* is-active doWrapper(PythonNativeWrapper, Node, InlinedConditionProfile) */) {
                    Node inliningTarget__ = this;
                    return CApiTransitions.NativeToPythonNode.doWrapper(wrapper, inliningTarget__, INLINED_WRAPPER_IS_PRIMITIVE_PROFILE_);
                }
                if ((state_0 & 0b110) != 0) {
                    if ((state_0 & 0b10) != 0 /* is-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                        NativeToPythonNodeGen.NonWrapper0Data s1_ = this.nonWrapper0_cache;
                        while (s1_ != null) {
                            if ((s1_.interopLibrary_.accepts(wrapper)) && (!CApiGuards.isNativeWrapper(wrapper))) {
                                Node inliningTarget__1 = s1_;
                                return doNonWrapper(wrapper, inliningTarget__1, s1_.interopLibrary_, INLINED_NON_WRAPPER0_IS_NULL_PROFILE_, INLINED_NON_WRAPPER0_IS_ZERO_PROFILE_, INLINED_NON_WRAPPER0_CREATE_NATIVE_PROFILE_, INLINED_NON_WRAPPER0_IS_NATIVE_PROFILE_, INLINED_NON_WRAPPER0_IS_NATIVE_WRAPPER_PROFILE_, INLINED_NON_WRAPPER0_IS_HANDLE_SPACE_PROFILE_, INLINED_NON_WRAPPER0_IS_PRIMITIVE_PROFILE_);
                            }
                            s1_ = s1_.next_;
                        }
                    }
                    // Same uncached-library path as the Object entry, with the wrapper passed as
                    // receiver.
                    if ((state_0 & 0b100) != 0 /* is-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */
                                    && !CApiGuards.isNativeWrapper(wrapper)) {
                        return nonWrapper1Boundary0(state_0, wrapper);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The slow path takes the wrapper as Object; its first branch sets bit 0, so later
            // calls here take doWrapper directly.
            return executeAndSpecialize(wrapper);
        }

        @TruffleBoundary
        private Object nonWrapper1Boundary0(int state_0, PythonNativeWrapper wrapper) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                Node inliningTarget__1 = this;
                InteropLibrary interopLibrary__ = (InteropLibrary) (INTEROP_LIBRARY_.getUncached(wrapper));
                return doNonWrapper(wrapper, inliningTarget__1, interopLibrary__, INLINED_NON_WRAPPER1_IS_NULL_PROFILE_, INLINED_NON_WRAPPER1_IS_ZERO_PROFILE_, INLINED_NON_WRAPPER1_CREATE_NATIVE_PROFILE_,
                                INLINED_NON_WRAPPER1_IS_NATIVE_PROFILE_, INLINED_NON_WRAPPER1_IS_NATIVE_WRAPPER_PROFILE_, INLINED_NON_WRAPPER1_IS_HANDLE_SPACE_PROFILE_,
                                INLINED_NON_WRAPPER1_IS_PRIMITIVE_PROFILE_);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        /**
         * Tries doWrapper first, then the cached-library chain while bit 2 is clear, and finally
         * switches to the uncached-library case. A native wrapper that is not a
         * PythonNativeWrapper matches none of these.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            if (arg0 instanceof PythonNativeWrapper) {
                PythonNativeWrapper arg0Cast0 = (PythonNativeWrapper) arg0;
                inliningTarget__ = this;
                // The wrapper case needs no cached child, so setting the flag is the whole
                // specialization.
                state_0 = state_0 | 0b1 /* add-active doWrapper(PythonNativeWrapper, Node, InlinedConditionProfile) */;
                this.state_0_ = state_0;
                return CApiTransitions.NativeToPythonNode.doWrapper(arg0Cast0, inliningTarget__, INLINED_WRAPPER_IS_PRIMITIVE_PROFILE_);
            }
            inliningTarget__ = null;
            // Once bit 2 is active the chain is never grown again; bit 2 is never cleared, so
            // later non-wrapper arguments go straight to the uncached library.
            if ((state_0 & 0b100) == 0 /* is-not-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                // Retry loop: a failed compare-and-set below restarts from a fresh read of the
                // chain head.
                while (true) {
                    int count1_ = 0;
                    // Volatile read so entries added by another thread are seen; s1_original is
                    // kept as the expected value for the compare-and-set.
                    NativeToPythonNodeGen.NonWrapper0Data s1_ = (NativeToPythonNodeGen.NonWrapper0Data) NON_WRAPPER0_CACHE_UPDATER.getVolatile(this);
                    NativeToPythonNodeGen.NonWrapper0Data s1_original = s1_;
                    // Walks the chain for an entry whose library accepts the argument, counting
                    // the entries passed; on a match inliningTarget__ becomes that entry.
                    while (s1_ != null) {
                        if ((s1_.interopLibrary_.accepts(arg0)) && (!CApiGuards.isNativeWrapper(arg0))) {
                            inliningTarget__ = s1_;
                            break;
                        }
                        s1_ = s1_.next_;
                        count1_++;
                    }
                    if (s1_ == null) {
                        if (!CApiGuards.isNativeWrapper(arg0)) {
                            // Three-entry limit. Example: with entries for three receiver kinds
                            // the walk passes all three and count1_ ends at 3, so a fourth kind
                            // adds nothing and falls through to the uncached-library case, which
                            // clears the chain.
                            if (count1_ < 3) {
                                // The new entry points at the old head and becomes the new head;
                                // it is adopted by this node before its library is inserted under
                                // it.
                                s1_ = (NativeToPythonNodeGen.NonWrapper0Data) insert((new NativeToPythonNodeGen.NonWrapper0Data(s1_original)));
                                inliningTarget__ = s1_;
                                // create(arg0) gives a library specialized to this argument's
                                // receiver kind; later arguments of that kind pass its accepts
                                // check.
                                InteropLibrary interopLibrary__ = (InteropLibrary) (s1_.insert((INTEROP_LIBRARY_.create(arg0))));
                                Objects.requireNonNull(interopLibrary__,
                                                "Specialization 'doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.interopLibrary_ = interopLibrary__;
                                // Publishes the entry only if the head is still the one read
                                // above. If another thread changed it, this entry is dropped and
                                // the search repeats, possibly finding that thread's entry.
                                if (!NON_WRAPPER0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                // The flag is added only after the compare-and-set succeeded, so
                                // it is never set for a dropped entry.
                                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */;
                            }
                        }
                    }
                    // Reached with either a matching entry or the one just added; the NON_WRAPPER0
                    // profiles then use that entry's state.
                    if (s1_ != null) {
                        return doNonWrapper(arg0, inliningTarget__, s1_.interopLibrary_, INLINED_NON_WRAPPER0_IS_NULL_PROFILE_, INLINED_NON_WRAPPER0_IS_ZERO_PROFILE_, INLINED_NON_WRAPPER0_CREATE_NATIVE_PROFILE_,
                                        INLINED_NON_WRAPPER0_IS_NATIVE_PROFILE_, INLINED_NON_WRAPPER0_IS_NATIVE_WRAPPER_PROFILE_, INLINED_NON_WRAPPER0_IS_HANDLE_SPACE_PROFILE_, INLINED_NON_WRAPPER0_IS_PRIMITIVE_PROFILE_);
                    }
                    // No entry: either the argument is a native wrapper or the chain is full.
                    break;
                }
            }
            InteropLibrary interopLibrary__ = null;
            Node inliningTarget__1 = null;
            // This node is the encapsulating node while the uncached library is fetched and
            // called; the previous node is restored in finally.
            Node prev_ = EncapsulatingNodeReference.getCurrent().set(this);
            try {
                if (!CApiGuards.isNativeWrapper(arg0)) {
                    inliningTarget__1 = this;
                    interopLibrary__ = (InteropLibrary) (INTEROP_LIBRARY_.getUncached(arg0));
                    // Switching to the uncached-library case drops the whole chain and replaces
                    // flag bit 1 with bit 2. Example: state 0b011 becomes 0b001 after the mask
                    // 0xfffffffd, then 0b101 after adding bit 2; profile bits above bit 2 are
                    // untouched.
                    this.nonWrapper0_cache = null;
                    state_0 = state_0 & 0xfffffffd /* remove-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */;
                    state_0 = state_0 | 0b100 /* add-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */;
                    this.state_0_ = state_0;
                    return doNonWrapper(arg0, inliningTarget__1, interopLibrary__, INLINED_NON_WRAPPER1_IS_NULL_PROFILE_, INLINED_NON_WRAPPER1_IS_ZERO_PROFILE_, INLINED_NON_WRAPPER1_CREATE_NATIVE_PROFILE_,
                                    INLINED_NON_WRAPPER1_IS_NATIVE_PROFILE_, INLINED_NON_WRAPPER1_IS_NATIVE_WRAPPER_PROFILE_, INLINED_NON_WRAPPER1_IS_HANDLE_SPACE_PROFILE_,
                                    INLINED_NON_WRAPPER1_IS_PRIMITIVE_PROFILE_);
                }
            } finally {
                EncapsulatingNodeReference.getCurrent().set(prev_);
            }
            // Reached when isNativeWrapper holds for an argument that is not a
            // PythonNativeWrapper.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * Masks off profile bits before counting flags; a single active flag reports MONOMORPHIC
         * only when the chain has at most one entry.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b111) == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Example: flags 0b010 with a two-entry chain pass the single-bit test but yield
                // POLYMORPHIC through the chain check below.
                if ((state_0 & 0b111 & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                    NativeToPythonNodeGen.NonWrapper0Data s1_ = this.nonWrapper0_cache;
                    if (s1_ == null || s1_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CApiTransitions.NativeToPythonNode create() {
            return new CApiTransitionsFactory.NativeToPythonNodeGen();
        }

        @NeverDefault
        public static CApiTransitions.NativeToPythonNode getUncached() {
            return UNCACHED;
        }

        /**
         * One chain entry: a library for one receiver kind, the profile state of the
         * cached-library case for that kind, and a link to the previously added entry.
         */
        @GeneratedBy(CApiTransitions.NativeToPythonNode.class)
        @DenyReplace
        private static final class NonWrapper0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * A child field, so each entry adopts the next and the whole chain hangs under the
             * outer node.
             */
            @Child NativeToPythonNodeGen.NonWrapper0Data next_;
            @CompilationFinal @UnsafeAccessedField private int nonWrapper0_state_0_;
            @Child InteropLibrary interopLibrary_;

            /**
             * Receives the current head, so construction itself links the entry in front of it.
             */
            NonWrapper0Data(NativeToPythonNodeGen.NonWrapper0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Per call: a PythonNativeWrapper goes to doWrapper; any other value for which
         * isNativeWrapper is false goes to doNonWrapper with a library fetched for that value;
         * anything else raises UnsupportedSpecializationException.
         */
        @GeneratedBy(CApiTransitions.NativeToPythonNode.class)
        @DenyReplace
        private static final class Uncached extends CApiTransitions.NativeToPythonNode {

            @TruffleBoundary
            @Override
            public Object execute(Object arg0) {
                if (arg0 instanceof PythonNativeWrapper) {
                    PythonNativeWrapper arg0Cast0 = (PythonNativeWrapper) arg0;
                    return CApiTransitions.NativeToPythonNode.doWrapper(arg0Cast0, this, InlinedConditionProfile.getUncached());
                } else if (!CApiGuards.isNativeWrapper(arg0)) {
                    return doNonWrapper(arg0, this, INTEROP_LIBRARY_.getUncached(arg0), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(),
                                    InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(),
                                    InlinedConditionProfile.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
            }

            /**
             * The typed entry needs no guard, so it always runs doWrapper.
             */
            @TruffleBoundary
            @Override
            public Object execute(PythonNativeWrapper wrapper) {
                return CApiTransitions.NativeToPythonNode.doWrapper(wrapper, this, InlinedConditionProfile.getUncached());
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

    /**
     * Same three cases and chain limit as NativeToPythonNodeGen, plus a fourth case, dummy for
     * Void arguments, on bit 3 and tested last. doWrapper is the same static
     * NativeToPythonNode.doWrapper, while doNonWrapper and dummy resolve against this class.
     */
    @GeneratedBy(CApiTransitions.NativeToPythonStealingNode.class)
    public static final class NativeToPythonStealingNodeGen extends CApiTransitions.NativeToPythonStealingNode {

        /**
         * With four flag bits, each profile in state_0_ sits one bit higher than in
         * NativeToPythonNodeGen: doWrapper's profile at bits 4–5 and the uncached-library profiles
         * at bits 6–19. Chain-entry profiles keep offsets 0–13 in nonWrapper0_state_0_.
         */
        private static final InlineSupport.StateField STATE_0_NativeToPythonStealingNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField NON_WRAPPER0__NATIVE_TO_PYTHON_STEALING_NODE_NON_WRAPPER0_STATE_0_UPDATER = InlineSupport.StateField.create(NonWrapper0Data.lookup_(),
                        "nonWrapper0_state_0_");
        static final InlineSupport.ReferenceField<NativeToPythonStealingNodeGen.NonWrapper0Data> NON_WRAPPER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "nonWrapper0_cache", NonWrapper0Data.class);
        private static final InlinedConditionProfile INLINED_WRAPPER_IS_PRIMITIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        STATE_0_NativeToPythonStealingNode_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER0_IS_NULL_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        NON_WRAPPER0__NATIVE_TO_PYTHON_STEALING_NODE_NON_WRAPPER0_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER0_IS_ZERO_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        NON_WRAPPER0__NATIVE_TO_PYTHON_STEALING_NODE_NON_WRAPPER0_STATE_0_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER0_CREATE_NATIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        NON_WRAPPER0__NATIVE_TO_PYTHON_STEALING_NODE_NON_WRAPPER0_STATE_0_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER0_IS_NATIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        NON_WRAPPER0__NATIVE_TO_PYTHON_STEALING_NODE_NON_WRAPPER0_STATE_0_UPDATER.subUpdater(6, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER0_IS_NATIVE_WRAPPER_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        NON_WRAPPER0__NATIVE_TO_PYTHON_STEALING_NODE_NON_WRAPPER0_STATE_0_UPDATER.subUpdater(8, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER0_IS_HANDLE_SPACE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        NON_WRAPPER0__NATIVE_TO_PYTHON_STEALING_NODE_NON_WRAPPER0_STATE_0_UPDATER.subUpdater(10, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER0_IS_PRIMITIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        NON_WRAPPER0__NATIVE_TO_PYTHON_STEALING_NODE_NON_WRAPPER0_STATE_0_UPDATER.subUpdater(12, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER1_IS_NULL_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        STATE_0_NativeToPythonStealingNode_UPDATER.subUpdater(6, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER1_IS_ZERO_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        STATE_0_NativeToPythonStealingNode_UPDATER.subUpdater(8, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER1_CREATE_NATIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        STATE_0_NativeToPythonStealingNode_UPDATER.subUpdater(10, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER1_IS_NATIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        STATE_0_NativeToPythonStealingNode_UPDATER.subUpdater(12, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER1_IS_NATIVE_WRAPPER_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        STATE_0_NativeToPythonStealingNode_UPDATER.subUpdater(14, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER1_IS_HANDLE_SPACE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        STATE_0_NativeToPythonStealingNode_UPDATER.subUpdater(16, 2)));
        private static final InlinedConditionProfile INLINED_NON_WRAPPER1_IS_PRIMITIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        STATE_0_NativeToPythonStealingNode_UPDATER.subUpdater(18, 2)));
        private static final Uncached UNCACHED = new Uncached();
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private NativeToPythonStealingNodeGen.NonWrapper0Data nonWrapper0_cache;

        private NativeToPythonStealingNodeGen() {
        }

        @ExplodeLoop
        @Override
        public Object execute(Object arg0) {
            int state_0 = this.state_0_;
            // Mask of all four flag bits, including the Void case.
            if ((state_0 & 0b1111) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doWrapper(PythonNativeWrapper, Node, InlinedConditionProfile) */
                                && arg0 instanceof PythonNativeWrapper) {
                    PythonNativeWrapper arg0Cast0 = (PythonNativeWrapper) arg0;
                    Node inliningTarget__ = this;
                    return CApiTransitions.NativeToPythonNode.doWrapper(arg0Cast0, inliningTarget__, INLINED_WRAPPER_IS_PRIMITIVE_PROFILE_);
                }
                if ((state_0 & 0b110) != 0) {
                    if ((state_0 & 0b10) != 0 /* is-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                        NativeToPythonStealingNodeGen.NonWrapper0Data s1_ = this.nonWrapper0_cache;
                        while (s1_ != null) {
                            // Same accepts and isNativeWrapper guards as in the plain node; the
                            // chain holds at most three entries.
                            if ((s1_.interopLibrary_.accepts(arg0)) && (!CApiGuards.isNativeWrapper(arg0))) {
                                Node inliningTarget__1 = s1_;
                                return doNonWrapper(arg0, inliningTarget__1, s1_.interopLibrary_, INLINED_NON_WRAPPER0_IS_NULL_PROFILE_, INLINED_NON_WRAPPER0_IS_ZERO_PROFILE_, INLINED_NON_WRAPPER0_CREATE_NATIVE_PROFILE_, INLINED_NON_WRAPPER0_IS_NATIVE_PROFILE_, INLINED_NON_WRAPPER0_IS_NATIVE_WRAPPER_PROFILE_, INLINED_NON_WRAPPER0_IS_HANDLE_SPACE_PROFILE_, INLINED_NON_WRAPPER0_IS_PRIMITIVE_PROFILE_);
                            }
                            s1_ = s1_.next_;
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */
                                    && !CApiGuards.isNativeWrapper(arg0)) {
                        return nonWrapper1Boundary(state_0, arg0);
                    }
                }
                // Tested after both non-wrapper cases, so it serves a Void only when those
                // declined it.
                if ((state_0 & 0b1000) != 0 /* is-active dummy(Void) */
                                && arg0 instanceof Void) {
                    Void arg0Cast3 = (Void) arg0;
                    return CApiTransitions.NativeToPythonStealingNode.dummy(arg0Cast3);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Same boundary call as in NativeToPythonNodeGen, with this node as encapsulating node
         * until finally restores the previous one.
         */
        @TruffleBoundary
        private Object nonWrapper1Boundary(int state_0, Object arg0) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                Node inliningTarget__1 = this;
                InteropLibrary interopLibrary__ = (InteropLibrary) (INTEROP_LIBRARY_.getUncached(arg0));
                return doNonWrapper(arg0, inliningTarget__1, interopLibrary__, INLINED_NON_WRAPPER1_IS_NULL_PROFILE_, INLINED_NON_WRAPPER1_IS_ZERO_PROFILE_, INLINED_NON_WRAPPER1_CREATE_NATIVE_PROFILE_,
                                INLINED_NON_WRAPPER1_IS_NATIVE_PROFILE_, INLINED_NON_WRAPPER1_IS_NATIVE_WRAPPER_PROFILE_, INLINED_NON_WRAPPER1_IS_HANDLE_SPACE_PROFILE_,
                                INLINED_NON_WRAPPER1_IS_PRIMITIVE_PROFILE_);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        @ExplodeLoop
        @Override
        public Object execute(PythonNativeWrapper wrapper) {
            int state_0 = this.state_0_;
            // Only three flags matter here: a PythonNativeWrapper argument can never be a Void, so
            // the Void flag cannot apply to this entry.
            if ((state_0 & 0b111) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doWrapper(PythonNativeWrapper, Node, InlinedConditionProfile) */) {
                    Node inliningTarget__ = this;
                    return CApiTransitions.NativeToPythonNode.doWrapper(wrapper, inliningTarget__, INLINED_WRAPPER_IS_PRIMITIVE_PROFILE_);
                }
                if ((state_0 & 0b110) != 0) {
                    if ((state_0 & 0b10) != 0 /* is-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                        NativeToPythonStealingNodeGen.NonWrapper0Data s1_ = this.nonWrapper0_cache;
                        while (s1_ != null) {
                            if ((s1_.interopLibrary_.accepts(wrapper)) && (!CApiGuards.isNativeWrapper(wrapper))) {
                                Node inliningTarget__1 = s1_;
                                return doNonWrapper(wrapper, inliningTarget__1, s1_.interopLibrary_, INLINED_NON_WRAPPER0_IS_NULL_PROFILE_, INLINED_NON_WRAPPER0_IS_ZERO_PROFILE_, INLINED_NON_WRAPPER0_CREATE_NATIVE_PROFILE_, INLINED_NON_WRAPPER0_IS_NATIVE_PROFILE_, INLINED_NON_WRAPPER0_IS_NATIVE_WRAPPER_PROFILE_, INLINED_NON_WRAPPER0_IS_HANDLE_SPACE_PROFILE_, INLINED_NON_WRAPPER0_IS_PRIMITIVE_PROFILE_);
                            }
                            s1_ = s1_.next_;
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */
                                    && !CApiGuards.isNativeWrapper(wrapper)) {
                        return nonWrapper1Boundary0(state_0, wrapper);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(wrapper);
        }

        @TruffleBoundary
        private Object nonWrapper1Boundary0(int state_0, PythonNativeWrapper wrapper) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                Node inliningTarget__1 = this;
                InteropLibrary interopLibrary__ = (InteropLibrary) (INTEROP_LIBRARY_.getUncached(wrapper));
                return doNonWrapper(wrapper, inliningTarget__1, interopLibrary__, INLINED_NON_WRAPPER1_IS_NULL_PROFILE_, INLINED_NON_WRAPPER1_IS_ZERO_PROFILE_, INLINED_NON_WRAPPER1_CREATE_NATIVE_PROFILE_,
                                INLINED_NON_WRAPPER1_IS_NATIVE_PROFILE_, INLINED_NON_WRAPPER1_IS_NATIVE_WRAPPER_PROFILE_, INLINED_NON_WRAPPER1_IS_HANDLE_SPACE_PROFILE_,
                                INLINED_NON_WRAPPER1_IS_PRIMITIVE_PROFILE_);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        /**
         * Same order as the plain node's slow path, with the Void case added after the
         * uncached-library case.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            if (arg0 instanceof PythonNativeWrapper) {
                PythonNativeWrapper arg0Cast0 = (PythonNativeWrapper) arg0;
                inliningTarget__ = this;
                state_0 = state_0 | 0b1 /* add-active doWrapper(PythonNativeWrapper, Node, InlinedConditionProfile) */;
                this.state_0_ = state_0;
                return CApiTransitions.NativeToPythonNode.doWrapper(arg0Cast0, inliningTarget__, INLINED_WRAPPER_IS_PRIMITIVE_PROFILE_);
            }
            inliningTarget__ = null;
            // As in the plain node, the chain grows only while bit 2 is clear.
            if ((state_0 & 0b100) == 0 /* is-not-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                while (true) {
                    int count1_ = 0;
                    NativeToPythonStealingNodeGen.NonWrapper0Data s1_ = (NativeToPythonStealingNodeGen.NonWrapper0Data) NON_WRAPPER0_CACHE_UPDATER.getVolatile(this);
                    NativeToPythonStealingNodeGen.NonWrapper0Data s1_original = s1_;
                    while (s1_ != null) {
                        if ((s1_.interopLibrary_.accepts(arg0)) && (!CApiGuards.isNativeWrapper(arg0))) {
                            inliningTarget__ = s1_;
                            break;
                        }
                        s1_ = s1_.next_;
                        count1_++;
                    }
                    if (s1_ == null) {
                        if (!CApiGuards.isNativeWrapper(arg0)) {
                            // Three-entry limit as in NativeToPythonNodeGen; a fourth receiver
                            // kind moves the node to the uncached-library case.
                            if (count1_ < 3) {
                                s1_ = (NativeToPythonStealingNodeGen.NonWrapper0Data) insert((new NativeToPythonStealingNodeGen.NonWrapper0Data(s1_original)));
                                inliningTarget__ = s1_;
                                InteropLibrary interopLibrary__ = (InteropLibrary) (s1_.insert((INTEROP_LIBRARY_.create(arg0))));
                                Objects.requireNonNull(interopLibrary__,
                                                "Specialization 'doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.interopLibrary_ = interopLibrary__;
                                // Retries from a fresh head read if another thread replaced the
                                // head in the meantime.
                                if (!NON_WRAPPER0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */;
                            }
                        }
                    }
                    if (s1_ != null) {
                        return doNonWrapper(arg0, inliningTarget__, s1_.interopLibrary_, INLINED_NON_WRAPPER0_IS_NULL_PROFILE_, INLINED_NON_WRAPPER0_IS_ZERO_PROFILE_, INLINED_NON_WRAPPER0_CREATE_NATIVE_PROFILE_,
                                        INLINED_NON_WRAPPER0_IS_NATIVE_PROFILE_, INLINED_NON_WRAPPER0_IS_NATIVE_WRAPPER_PROFILE_, INLINED_NON_WRAPPER0_IS_HANDLE_SPACE_PROFILE_, INLINED_NON_WRAPPER0_IS_PRIMITIVE_PROFILE_);
                    }
                    break;
                }
            }
            InteropLibrary interopLibrary__ = null;
            Node inliningTarget__1 = null;
            Node prev_ = EncapsulatingNodeReference.getCurrent().set(this);
            try {
                if (!CApiGuards.isNativeWrapper(arg0)) {
                    inliningTarget__1 = this;
                    interopLibrary__ = (InteropLibrary) (INTEROP_LIBRARY_.getUncached(arg0));
                    // Drops the chain and moves from bit 1 to bit 2, leaving the Void flag and the
                    // profile bits as they were.
                    this.nonWrapper0_cache = null;
                    state_0 = state_0 & 0xfffffffd /* remove-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */;
                    state_0 = state_0 | 0b100 /* add-active doNonWrapper(Object, Node, InteropLibrary, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */;
                    this.state_0_ = state_0;
                    return doNonWrapper(arg0, inliningTarget__1, interopLibrary__, INLINED_NON_WRAPPER1_IS_NULL_PROFILE_, INLINED_NON_WRAPPER1_IS_ZERO_PROFILE_, INLINED_NON_WRAPPER1_CREATE_NATIVE_PROFILE_,
                                    INLINED_NON_WRAPPER1_IS_NATIVE_PROFILE_, INLINED_NON_WRAPPER1_IS_NATIVE_WRAPPER_PROFILE_, INLINED_NON_WRAPPER1_IS_HANDLE_SPACE_PROFILE_,
                                    INLINED_NON_WRAPPER1_IS_PRIMITIVE_PROFILE_);
                }
            } finally {
                EncapsulatingNodeReference.getCurrent().set(prev_);
            }
            // Reached only when isNativeWrapper held for an argument that is not a
            // PythonNativeWrapper, since otherwise an earlier case already returned.
            if (arg0 instanceof Void) {
                Void arg0Cast3 = (Void) arg0;
                state_0 = state_0 | 0b1000 /* add-active dummy(Void) */;
                this.state_0_ = state_0;
                return CApiTransitions.NativeToPythonStealingNode.dummy(arg0Cast3);
            }
            // Neither case applies to the argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1111) == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Masks to four flags; as in the plain node, a chain longer than one entry forces
                // POLYMORPHIC.
                if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0 /* is-single-active */) {
                    NativeToPythonStealingNodeGen.NonWrapper0Data s1_ = this.nonWrapper0_cache;
                    if (s1_ == null || s1_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CApiTransitions.NativeToPythonStealingNode create() {
            return new CApiTransitionsFactory.NativeToPythonStealingNodeGen();
        }

        @NeverDefault
        public static CApiTransitions.NativeToPythonStealingNode getUncached() {
            return UNCACHED;
        }

        /**
         * Chain entry with the same layout as in NativeToPythonNodeGen: receiver-specific library,
         * seven profiles in nonWrapper0_state_0_, link to the previous head.
         */
        @GeneratedBy(CApiTransitions.NativeToPythonStealingNode.class)
        @DenyReplace
        private static final class NonWrapper0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child NativeToPythonStealingNodeGen.NonWrapper0Data next_;
            @CompilationFinal @UnsafeAccessedField private int nonWrapper0_state_0_;
            @Child InteropLibrary interopLibrary_;

            NonWrapper0Data(NativeToPythonStealingNodeGen.NonWrapper0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Per call: doWrapper for a PythonNativeWrapper, doNonWrapper for other values failing
         * isNativeWrapper, dummy for a Void, otherwise UnsupportedSpecializationException.
         */
        @GeneratedBy(CApiTransitions.NativeToPythonStealingNode.class)
        @DenyReplace
        private static final class Uncached extends CApiTransitions.NativeToPythonStealingNode {

            @TruffleBoundary
            @Override
            public Object execute(Object arg0) {
                if (arg0 instanceof PythonNativeWrapper) {
                    PythonNativeWrapper arg0Cast0 = (PythonNativeWrapper) arg0;
                    return CApiTransitions.NativeToPythonNode.doWrapper(arg0Cast0, this, InlinedConditionProfile.getUncached());
                } else if (!CApiGuards.isNativeWrapper(arg0)) {
                    return doNonWrapper(arg0, this, INTEROP_LIBRARY_.getUncached(arg0), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(),
                                    InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(),
                                    InlinedConditionProfile.getUncached());
                } else if (arg0 instanceof Void) {
                    Void arg0Cast3 = (Void) arg0;
                    return CApiTransitions.NativeToPythonStealingNode.dummy(arg0Cast3);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
            }

            @TruffleBoundary
            @Override
            public Object execute(PythonNativeWrapper wrapper) {
                return CApiTransitions.NativeToPythonNode.doWrapper(wrapper, this, InlinedConditionProfile.getUncached());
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

    /**
     * Single-path node with no activation flags and no slow path: every call goes straight to
     * doNonWrapper with six inlined profiles, so only the profile bits ever change.
     */
    @GeneratedBy(CApiTransitions.NativePtrToPythonNode.class)
    public static final class NativePtrToPythonNodeGen extends CApiTransitions.NativePtrToPythonNode {

        /**
         * state_0_ holds only the six profiles, two bits each at offsets 0, 2, 4, 6, 8 and 10.
         */
        private static final InlineSupport.StateField STATE_0_NativePtrToPythonNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IS_ZERO_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        STATE_0_NativePtrToPythonNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_CREATE_NATIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        STATE_0_NativePtrToPythonNode_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_IS_NATIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        STATE_0_NativePtrToPythonNode_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_IS_NATIVE_WRAPPER_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        STATE_0_NativePtrToPythonNode_UPDATER.subUpdater(6, 2)));
        private static final InlinedConditionProfile INLINED_IS_HANDLE_SPACE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        STATE_0_NativePtrToPythonNode_UPDATER.subUpdater(8, 2)));
        private static final InlinedConditionProfile INLINED_IS_PRIMITIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        STATE_0_NativePtrToPythonNode_UPDATER.subUpdater(10, 2)));
        private static final Uncached UNCACHED = new Uncached();
        @CompilationFinal @UnsafeAccessedField private int state_0_;

        private NativePtrToPythonNodeGen() {
        }

        /**
         * Passes the raw pointer and the validate flag through unchanged; with nothing to
         * specialize, this path never transfers to the interpreter.
         */
        @Override
        public Object execute(long pointer, boolean validate) {
            Node inliningTarget__ = this;
            return doNonWrapper(pointer, validate, inliningTarget__, INLINED_IS_ZERO_PROFILE_, INLINED_CREATE_NATIVE_PROFILE_, INLINED_IS_NATIVE_PROFILE_,
                            INLINED_IS_NATIVE_WRAPPER_PROFILE_, INLINED_IS_HANDLE_SPACE_PROFILE_, INLINED_IS_PRIMITIVE_PROFILE_);
        }

        @Override
        public NodeCost getCost() {
            // MONOMORPHIC always, as the node has one path from its first call on.
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static CApiTransitions.NativePtrToPythonNode create() {
            return new CApiTransitionsFactory.NativePtrToPythonNodeGen();
        }

        @NeverDefault
        public static CApiTransitions.NativePtrToPythonNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CApiTransitions.NativePtrToPythonNode.class)
        @DenyReplace
        private static final class Uncached extends CApiTransitions.NativePtrToPythonNode {

            /**
             * Same call as the cached node but with uncached profiles, behind a boundary.
             */
            @TruffleBoundary
            @Override
            public Object execute(long pointer, boolean validate) {
                return doNonWrapper(pointer, validate, this, InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(),
                                InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached());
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
