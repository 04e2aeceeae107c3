/*
 * Builds the nodes behind slice handling: making slices from start, stop and step, casting slice
 * parts to int, long or BigInteger form, converting between PIntSlice and PObjectSlice, and
 * computing, adjusting and unpacking indices. A cached node keeps one bit per specialization it
 * has seen. Its execute matches those bits and the argument types to a static method on
 * SliceNodes; on a miss it leaves compiled code so executeAndSpecialize can set a new bit and make
 * the call. Inline forms keep their bits and child references in fields of the host node passed as
 * inliningTarget. Nodes nest: ComputeIndices uses SliceExactCastToInt, CoerceToObjectSlice uses
 * SliceCastToToBigInt, and SliceUnpackLong uses SliceLossyCastToLong.
 */
package com.oracle.graal.python.builtins.objects.slice;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.ints.IntNodes;
import com.oracle.graal.python.builtins.objects.ints.IntNodesFactory;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyLongAsLongAndOverflowNode;
import com.oracle.graal.python.lib.PyLongAsLongAndOverflowNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.util.CastToJavaBigIntegerNode;
import com.oracle.graal.python.nodes.util.CastToJavaBigIntegerNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds one nested factory class per slice node. Each exposes one or more of create, getUncached
 * and inline as the entry points callers use instead of constructing the node classes directly.
 */
@GeneratedBy(SliceNodes.class)
public final class SliceNodesFactory {

    /**
     * Cached node that turns start, stop and step into a PSlice. Bit 0 of state_0_ is doInt for
     * three ints, bit 1 is doInt for (PNone, int, PNone), bit 2 is doInt for (PNone, int, int) and
     * bit 3 is doGeneric for anything else. Several bits may be set at once, and all four
     * specializations share the single factory child.
     */
    @GeneratedBy(SliceNodes.CreateSliceNode.class)
    public static final class CreateSliceNodeGen extends SliceNodes.CreateSliceNode {

        /**
         * Shared instance returned by getUncached. Because it cannot be adopted, it can be used
         * from any place without being inserted into a tree.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Object factory shared by every specialization. It is created and inserted by the first
         * specialization and then reused, so a null here means none of them has run yet.
         */
        @Node.Child private PythonObjectFactory factory;

        /**
         * Specialization bits as listed on the class. CompilationFinal lets compiled code fold the
         * tests in execute, so a change must come after invalidation, which execute performs
         * before calling executeAndSpecialize.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        private CreateSliceNodeGen() {
        }

        /**
         * Decides whether doGeneric may take the arguments. It refuses them when they fit an
         * int-shaped specialization that is not yet active, so such calls go to
         * executeAndSpecialize and gain the precise bit. Example: (1, 5, 2) with only bit 3 set
         * passes the first test and returns false, and the call specializes bit 0. With (PNone,
         * "x", PNone), stopObj is not an Integer, so the guard returns true.
         */
        private boolean fallbackGuard_(int state_0, Object startObj, Object stopObj, Object stepObj) {
            // Every int-shaped specialization needs an int stop, so any other stop goes straight
            // to the generic path.
            if (stopObj instanceof Integer) {
                if ((state_0 & 0b1) == 0 /* is-inactive doInt(int, int, int, PythonObjectFactory) */ && (startObj instanceof Integer) && (stepObj instanceof Integer)) {
                    return false;
                }
                // Both PNone-start shapes are checked here. A PNone start with a step that is
                // neither PNone nor Integer falls through to true.
                if (startObj instanceof PNone) {
                    if ((state_0 & 0b10) == 0 /* is-inactive doInt(PNone, int, PNone, PythonObjectFactory) */ && (stepObj instanceof PNone)) {
                        return false;
                    }
                    if ((state_0 & 0b100) == 0 /* is-inactive doInt(PNone, int, int, PythonObjectFactory) */ && (stepObj instanceof Integer)) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public PSlice execute(Object startObj, Object stopObj, Object stepObj) {
            int state_0 = state_0_;
            // State 0 means nothing has been specialized, so no test can succeed and the call goes
            // straight to the slow path.
            if (state_0 != 0) {
                // Cheap combined test: when none of the three int bits is set, or stop is not an
                // Integer, all int branches are skipped at once.
                if ((state_0 & 0b111) != 0 /* is-active doInt(int, int, int, PythonObjectFactory) || doInt(PNone, int, PNone, PythonObjectFactory) || doInt(PNone, int, int, PythonObjectFactory) */ && stopObj instanceof Integer) {
                    int stopObj_ = (int) stopObj;
                    if ((state_0 & 0b1) != 0 /* is-active doInt(int, int, int, PythonObjectFactory) */ && (startObj instanceof Integer)) {
                        int startObj_ = (int) startObj;
                        if ((stepObj instanceof Integer)) {
                            int stepObj_ = (int) stepObj;
                            PythonObjectFactory factory__ = this.factory;
                            if (factory__ != null) {
                                return SliceNodes.CreateSliceNode.doInt(startObj_, stopObj_, stepObj_, factory__);
                            }
                        }
                    }
                    if ((state_0 & 0b110) != 0 /* is-active doInt(PNone, int, PNone, PythonObjectFactory) || doInt(PNone, int, int, PythonObjectFactory) */ && (startObj instanceof PNone)) {
                        PNone startObj_ = (PNone) startObj;
                        if ((state_0 & 0b10) != 0 /* is-active doInt(PNone, int, PNone, PythonObjectFactory) */ && (stepObj instanceof PNone)) {
                            PNone stepObj_ = (PNone) stepObj;
                            PythonObjectFactory factory__1 = this.factory;
                            if (factory__1 != null) {
                                return SliceNodes.CreateSliceNode.doInt(startObj_, stopObj_, stepObj_, factory__1);
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active doInt(PNone, int, int, PythonObjectFactory) */ && (stepObj instanceof Integer)) {
                            int stepObj_1 = (int) stepObj;
                            PythonObjectFactory factory__2 = this.factory;
                            if (factory__2 != null) {
                                return SliceNodes.CreateSliceNode.doInt(startObj_, stopObj_, stepObj_1, factory__2);
                            }
                        }
                    }
                }
                // doGeneric is tried last and only when fallbackGuard_ agrees. This keeps an
                // int-shaped call whose precise bit is missing from staying on the generic path.
                if ((state_0 & 0b1000) != 0 /* is-active doGeneric(Object, Object, Object, PythonObjectFactory) */) {
                    PythonObjectFactory factory__3 = this.factory;
                    if (factory__3 != null && fallbackGuard_(state_0, startObj, stopObj, stepObj)) {
                        return SliceNodes.CreateSliceNode.doGeneric(startObj, stopObj, stepObj, factory__3);
                    }
                }
            }
            // Every miss ends here. Compiled code is discarded and the call is re-dispatched in
            // the interpreter, where executeAndSpecialize records the new case.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(startObj, stopObj, stepObj);
        }

        /**
         * Slow path that picks the first specialization whose types match, in the same order as
         * execute, makes sure the shared factory exists, sets that bit and calls it. Bits are only
         * added, never cleared, so the node only widens. For example, (1, 2, 3) followed by ("a",
         * 2, 3) leaves bits 0 and 3 set, which getCost reports as POLYMORPHIC.
         */
        private PSlice executeAndSpecialize(Object startObj, Object stopObj, Object stepObj) {
            int state_0 = state_0_;
            if (((stopObj instanceof Integer))) {
                int stopObj_ = (int) stopObj;
                if (((startObj instanceof Integer))) {
                    int startObj_ = (int) startObj;
                    if (((stepObj instanceof Integer))) {
                        int stepObj_ = (int) stepObj;
                        PythonObjectFactory factory__shared = factory;
                        if (factory__shared == null) {
                            // The factory is inserted as a child of this node so that it is
                            // adopted. A null result is rejected because null is what marks the
                            // shared cache as not yet filled.
                            factory__shared = insert((PythonObjectFactory.create()));
                            if (factory__shared == null) {
                                throw new IllegalStateException("Specialization 'doInt(int, int, int, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // Makes the writes that built and adopted the factory visible before
                            // the field that other readers test without locking.
                            VarHandle.storeStoreFence();
                            factory = factory__shared;
                        }
                        // The local copy is updated and written back in one store, so bits set by
                        // earlier calls are kept.
                        state_0 = state_0 | 0b1 /* add-active doInt(int, int, int, PythonObjectFactory) */;
                        this.state_0_ = state_0;
                        return SliceNodes.CreateSliceNode.doInt(startObj_, stopObj_, stepObj_, factory__shared);
                    }
                }
                if (((startObj instanceof PNone))) {
                    PNone startObj_ = (PNone) startObj;
                    if (((stepObj instanceof PNone))) {
                        PNone stepObj_ = (PNone) stepObj;
                        PythonObjectFactory factory__shared1 = factory;
                        if (factory__shared1 == null) {
                            factory__shared1 = insert((PythonObjectFactory.create()));
                            if (factory__shared1 == null) {
                                throw new IllegalStateException("Specialization 'doInt(PNone, int, PNone, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            factory = factory__shared1;
                        }
                        state_0 = state_0 | 0b10 /* add-active doInt(PNone, int, PNone, PythonObjectFactory) */;
                        this.state_0_ = state_0;
                        return SliceNodes.CreateSliceNode.doInt(startObj_, stopObj_, stepObj_, factory__shared1);
                    }
                    if (((stepObj instanceof Integer))) {
                        int stepObj_1 = (int) stepObj;
                        PythonObjectFactory factory__shared2 = factory;
                        if (factory__shared2 == null) {
                            factory__shared2 = insert((PythonObjectFactory.create()));
                            if (factory__shared2 == null) {
                                throw new IllegalStateException("Specialization 'doInt(PNone, int, int, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            factory = factory__shared2;
                        }
                        state_0 = state_0 | 0b100 /* add-active doInt(PNone, int, int, PythonObjectFactory) */;
                        this.state_0_ = state_0;
                        return SliceNodes.CreateSliceNode.doInt(startObj_, stopObj_, stepObj_1, factory__shared2);
                    }
                }
            }
            // Reached for every combination not covered above, such as a non-int stop or an int
            // start with a PNone step. For example, (1, 5, PNone) skips all three doInt branches
            // and lands here.
            PythonObjectFactory factory__shared3 = factory;
            if (factory__shared3 == null) {
                factory__shared3 = insert((PythonObjectFactory.create()));
                if (factory__shared3 == null) {
                    throw new IllegalStateException("Specialization 'doGeneric(Object, Object, Object, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                VarHandle.storeStoreFence();
                factory = factory__shared3;
            }
            // doGeneric is added without removing the int bits, so earlier int cases keep their
            // own fast branches.
            state_0 = state_0 | 0b1000 /* add-active doGeneric(Object, Object, Object, PythonObjectFactory) */;
            this.state_0_ = state_0;
            return SliceNodes.CreateSliceNode.doGeneric(startObj, stopObj, stepObj, factory__shared3);
        }

        /**
         * Reports UNINITIALIZED for no bits, MONOMORPHIC for exactly one and POLYMORPHIC
         * otherwise. s & (s - 1) clears the lowest set bit, so it is zero only when one bit is
         * set: 0b1000 & 0b0111 is 0, but 0b1001 & 0b1000 is 0b1000.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Returns a fresh node with no bits set. It must sit in a tree before use, because its
         * specializations insert children into it.
         */
        @NeverDefault
        public static SliceNodes.CreateSliceNode create() {
            return new CreateSliceNodeGen();
        }

        /**
         * Returns the shared uncached node for callers that run without a cached instance of their
         * own.
         */
        @NeverDefault
        public static SliceNodes.CreateSliceNode getUncached() {
            return UNCACHED;
        }

        /**
         * Stateless variant that re-tests the argument types on every call, in the same order as
         * the cached node, and uses uncached factories. It is never adopted and reports
         * MEGAMORPHIC.
         */
        @GeneratedBy(SliceNodes.CreateSliceNode.class)
        @DenyReplace
        private static final class Uncached extends SliceNodes.CreateSliceNode {

            /**
             * TruffleBoundary keeps this type-testing body out of compiled callers, which just
             * call it.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public PSlice execute(Object startObj, Object stopObj, Object stepObj) {
                if (((stopObj instanceof Integer))) {
                    int stopObj_ = (int) stopObj;
                    if (((startObj instanceof Integer))) {
                        int startObj_ = (int) startObj;
                        if (((stepObj instanceof Integer))) {
                            int stepObj_ = (int) stepObj;
                            return SliceNodes.CreateSliceNode.doInt(startObj_, stopObj_, stepObj_, PythonObjectFactory.getUncached());
                        }
                    }
                    if (((startObj instanceof PNone))) {
                        PNone startObj_1 = (PNone) startObj;
                        if (((stepObj instanceof PNone))) {
                            PNone stepObj_1 = (PNone) stepObj;
                            return SliceNodes.CreateSliceNode.doInt(startObj_1, stopObj_, stepObj_1, PythonObjectFactory.getUncached());
                        }
                        if (((stepObj instanceof Integer))) {
                            int stepObj_2 = (int) stepObj;
                            return SliceNodes.CreateSliceNode.doInt(startObj_1, stopObj_, stepObj_2, PythonObjectFactory.getUncached());
                        }
                    }
                }
                return SliceNodes.CreateSliceNode.doGeneric(startObj, stopObj, stepObj, PythonObjectFactory.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Returning false keeps this single shared instance from being adopted by any parent.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

    }

    /**
     * Offers only an inline form and an uncached singleton for index adjustment. There is no
     * create method, so a host node must supply the state field and reference field that the
     * inline form asks for.
     */
    @GeneratedBy(SliceNodes.AdjustIndices.class)
    public static final class AdjustIndicesNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static SliceNodes.AdjustIndices getUncached() {
            return UNCACHED;
        }

        /**
         * The host must give one state bit and one Node reference. Both are handed on to the
         * inlined PRaiseNode.Lazy, which is the only inlined child.
         */
        @NeverDefault
        public static SliceNodes.AdjustIndices inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Carries no state itself; its fields are accessors into the host node passed to execute.
         */
        @GeneratedBy(SliceNodes.AdjustIndices.class)
        @DenyReplace
        private static final class Inlined extends SliceNodes.AdjustIndices {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> raiseNode__field1_;
            private final PRaiseNode.Lazy raiseNode_;

            /**
             * Slot 0 of the target is the one-bit state and slot 1 is the reference. The lazy
             * raise node gets bit 0 of that state and the same reference, so it uses all of the
             * requested space.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(SliceNodes.AdjustIndices.class);
                state_0_ = target.getState(0, 1);
                raiseNode__field1_ = target.getReference(1, Node.class);
                raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                        new InlineSupport.InlinableField[]{state_0_.subUpdater(0, 1), raiseNode__field1_}));
            }

            @Override
            public PSlice.SliceInfo execute(Node arg0Value, int arg1Value, PSlice.SliceInfo arg2Value) {
                // When assertions are on, checks that the node passed in is the host whose fields
                // this instance was built for; a different node would read the wrong state. The
                // first argument serves both as that host and as the node handed to calc.
                assert InlineSupport.validate(arg0Value, state_0_, raiseNode__field1_);
                return SliceNodes.AdjustIndices.calc(arg0Value, arg1Value, arg2Value, raiseNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uses the uncached lazy raise node and runs behind a boundary, so it can be called with
         * any node as the first argument.
         */
        @GeneratedBy(SliceNodes.AdjustIndices.class)
        @DenyReplace
        private static final class Uncached extends SliceNodes.AdjustIndices {
            @Override
            @CompilerDirectives.TruffleBoundary
            public PSlice.SliceInfo execute(Node arg0Value, int arg1Value, PSlice.SliceInfo arg2Value) {
                // The uncached lazy raise node takes the place of the inlined one; calc gets the
                // same arguments otherwise.
                return SliceNodes.AdjustIndices.calc(arg0Value, arg1Value, arg2Value, PRaiseNode.Lazy.getUncached());
            }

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
     * Cached node that turns a slice component into an int, with defaultValue and overflowValue
     * held by the superclass. Bits 0 to 5 of state_0_ mark doNone, doBoolean, doGeneric, doInt,
     * doLong and doPInt, in that bit order. Bit 6 holds the inlined branch profile shared by
     * doLong and doPInt. Once doGeneric is chosen, it takes over boolean, int, long and PInt
     * inputs.
     */
    @GeneratedBy(SliceNodes.CastToSliceComponentNode.class)
    public static final class CastToSliceComponentNodeGen extends SliceNodes.CastToSliceComponentNode {

        /**
         * Accessor for state_0_ so that inlined children can keep bits in this node's own field.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                "state_0_");
        /**
         * Accessor for the int field inside GenericData. The generic path's three inlined children
         * divide its 32 bits among them.
         */
        private static final InlineSupport.StateField GENERIC__CAST_TO_SLICE_COMPONENT_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(),
                "generic_state_0_");
        /**
         * Single branch profile in bit 6 of state_0_. It is passed to both doLong and doPInt, so
         * they share one record of whether the profiled branch has been taken.
         */
        private static final InlinedBranchProfile INLINED_INDEX_ERROR_PROFILE = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                new InlineSupport.InlinableField[]{CastToSliceComponentNodeGen.STATE_0_UPDATER.subUpdater(6, 1)}));
        /**
         * Index-check child in bits 0 to 6 of GenericData's state, plus its one reference field
         * there.
         */
        private static final PyIndexCheckNode INLINED_GENERIC_INDEX_CHECK_NODE_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class,
                new InlineSupport.InlinableField[]{CastToSliceComponentNodeGen.GENERIC__CAST_TO_SLICE_COMPONENT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0,
                7),
                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexCheckNode__field1_",
                Node.class)}));
        /**
         * As-size child in bits 7 to 11 of GenericData's state, with two reference fields.
         */
        private static final PyNumberAsSizeNode INLINED_GENERIC_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                new InlineSupport.InlinableField[]{CastToSliceComponentNodeGen.GENERIC__CAST_TO_SLICE_COMPONENT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(7,
                5),
                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_asSizeNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_asSizeNode__field2_", Node.class)}));
        /**
         * Builtin-object profile in bits 12 to 31, the remaining 20 bits, so the three children
         * fill the whole int (7 + 5 + 20 = 32).
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                new InlineSupport.InlinableField[]{CastToSliceComponentNodeGen.GENERIC__CAST_TO_SLICE_COMPONENT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(12,
                20),
                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_errorProfile__field1_", Node.class)}));

        /**
         * Holds the generic path's raise node and the children's fields. It stays null until
         * doGeneric is first chosen, and the fast path treats null as not ready.
         */
        @Node.Child private GenericData generic_cache;

        /**
         * Specialization bits plus the profile bit. The fast-path and getCost mask 0b11_1111
         * ignores bit 6, so a profile that has fired does not count as a specialization.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        /**
         * Private, so nodes come only from create. The two values are passed straight to the
         * superclass.
         */
        private CastToSliceComponentNodeGen(int defaultValue, int overflowValue) {
            super(defaultValue, overflowValue);
        }

        @Override
        public int execute(VirtualFrame frameValue, Object valueObj) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11_1111) != 0 /* is-active doNone(PNone) || doBoolean(boolean) || doInt(int) || doLong(long, Node, InlinedBranchProfile) || doPInt(PInt, Node, InlinedBranchProfile) || doGeneric(VirtualFrame, Object, Node, PRaiseNode, PyIndexCheckNode, PyNumberAsSizeNode, IsBuiltinObjectProfile) */) {
                if ((state_0 & 0b1) != 0 /* is-active doNone(PNone) */ && (valueObj instanceof PNone)) {
                    PNone none = (PNone) valueObj;
                    return doNone(none);
                }
                if ((state_0 & 0b10) != 0 /* is-active doBoolean(boolean) */ && (valueObj instanceof Boolean)) {
                    boolean b = (boolean) valueObj;
                    return doBoolean(b);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doInt(int) */ && (valueObj instanceof Integer)) {
                    int i = (int) valueObj;
                    return doInt(i);
                }
                if ((state_0 & 0b1_0000) != 0 /* is-active doLong(long, Node, InlinedBranchProfile) */ && (valueObj instanceof Long)) {
                    long l = (long) valueObj;
                    return doLong(l, this, INLINED_INDEX_ERROR_PROFILE);
                }
                if ((state_0 & 0b10_0000) != 0 /* is-active doPInt(PInt, Node, InlinedBranchProfile) */ && (valueObj instanceof PInt)) {
                    PInt i = (PInt) valueObj;
                    return doPInt(i, this, INLINED_INDEX_ERROR_PROFILE);
                }
                if ((state_0 & 0b100) != 0 /* is-active doGeneric(VirtualFrame, Object, Node, PRaiseNode, PyIndexCheckNode, PyNumberAsSizeNode, IsBuiltinObjectProfile) */) {
                    GenericData generic_cache = this.generic_cache;
                    // generic_cache is null until the slow path publishes it, so the branch also
                    // waits for that store, not just for bit 2.
                    if (generic_cache != null && !(PGuards.isPNone(valueObj))) {
                        return doGeneric(frameValue, valueObj, generic_cache, generic_cache.raise_, INLINED_GENERIC_INDEX_CHECK_NODE_, INLINED_GENERIC_AS_SIZE_NODE_, INLINED_GENERIC_ERROR_PROFILE_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, valueObj);
        }

        @Override
        public int execute(VirtualFrame frameValue, int valueInt) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1100) != 0 /* is-active doInt(int) || doGeneric(VirtualFrame, Object, Node, PRaiseNode, PyIndexCheckNode, PyNumberAsSizeNode, IsBuiltinObjectProfile) */) {
                if ((state_0 & 0b1000) != 0 /* is-active doInt(int) */) {
                    int i = valueInt;
                    return doInt(i);
                }
                if ((state_0 & 0b100) != 0 /* is-active doGeneric(VirtualFrame, Object, Node, PRaiseNode, PyIndexCheckNode, PyNumberAsSizeNode, IsBuiltinObjectProfile) */) {
                    GenericData generic_cache = this.generic_cache;
                    if (generic_cache != null && !(PGuards.isPNone(valueInt))) {
                        return doGeneric(frameValue, valueInt, generic_cache, generic_cache.raise_, INLINED_GENERIC_INDEX_CHECK_NODE_, INLINED_GENERIC_AS_SIZE_NODE_, INLINED_GENERIC_ERROR_PROFILE_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, valueInt);
        }

        @Override
        public int execute(VirtualFrame frameValue, long valueLong) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1_0100) != 0 /* is-active doLong(long, Node, InlinedBranchProfile) || doGeneric(VirtualFrame, Object, Node, PRaiseNode, PyIndexCheckNode, PyNumberAsSizeNode, IsBuiltinObjectProfile) */) {
                if ((state_0 & 0b1_0000) != 0 /* is-active doLong(long, Node, InlinedBranchProfile) */) {
                    long l = valueLong;
                    return doLong(l, this, INLINED_INDEX_ERROR_PROFILE);
                }
                if ((state_0 & 0b100) != 0 /* is-active doGeneric(VirtualFrame, Object, Node, PRaiseNode, PyIndexCheckNode, PyNumberAsSizeNode, IsBuiltinObjectProfile) */) {
                    GenericData generic_cache = this.generic_cache;
                    if (generic_cache != null && !(PGuards.isPNone(valueLong))) {
                        return doGeneric(frameValue, valueLong, generic_cache, generic_cache.raise_, INLINED_GENERIC_INDEX_CHECK_NODE_, INLINED_GENERIC_AS_SIZE_NODE_, INLINED_GENERIC_ERROR_PROFILE_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, valueLong);
        }

        /**
         * Chooses and records a specialization. PNone is handled first and coexists with every
         * other bit. The four typed cases are added only while bit 2 is clear, so once doGeneric
         * exists, a new boolean, int, long or PInt goes to doGeneric instead of widening the typed
         * set.
         */
        private int executeAndSpecialize(VirtualFrame frameValue, Object valueObj) {
            int state_0 = this.state_0_;
            if ((valueObj instanceof PNone)) {
                PNone none = (PNone) valueObj;
                state_0 = state_0 | 0b1 /* add-active doNone(PNone) */;
                this.state_0_ = state_0;
                return doNone(none);
            }
            // Bit 2 is doGeneric. Testing it here is what makes doGeneric replace the typed
            // specializations rather than sit beside them.
            if (((state_0 & 0b100)) == 0 && (valueObj instanceof Boolean)) {
                boolean b = (boolean) valueObj;
                state_0 = state_0 | 0b10 /* add-active doBoolean(boolean) */;
                this.state_0_ = state_0;
                return doBoolean(b);
            }
            if (((state_0 & 0b100)) == 0 && (valueObj instanceof Integer)) {
                int i = (int) valueObj;
                state_0 = state_0 | 0b1000 /* add-active doInt(int) */;
                this.state_0_ = state_0;
                return doInt(i);
            }
            if (((state_0 & 0b100)) == 0 && (valueObj instanceof Long)) {
                long l = (long) valueObj;
                state_0 = state_0 | 0b1_0000 /* add-active doLong(long, Node, InlinedBranchProfile) */;
                this.state_0_ = state_0;
                return doLong(l, this, INLINED_INDEX_ERROR_PROFILE);
            }
            if (((state_0 & 0b100)) == 0 && (valueObj instanceof PInt)) {
                PInt i = (PInt) valueObj;
                state_0 = state_0 | 0b10_0000 /* add-active doPInt(PInt, Node, InlinedBranchProfile) */;
                this.state_0_ = state_0;
                return doPInt(i, this, INLINED_INDEX_ERROR_PROFILE);
            }
            // Every non-None value not taken above ends here, including every typed value once
            // doGeneric exists.
            if (!(PGuards.isPNone(valueObj))) {
                // A fresh GenericData is inserted as a child, and its raise node is inserted under
                // it, so all generic state is adopted before it is published.
                GenericData generic_cache = (GenericData) insert((new GenericData()));
                PRaiseNode raise__ = (PRaiseNode) generic_cache.insert((PRaiseNode.create()));
                // A null from PRaiseNode.create is rejected, because this cache may not hold a
                // default value.
                Objects.requireNonNull(raise__,
                        "Specialization 'doGeneric(VirtualFrame, Object, Node, PRaiseNode, PyIndexCheckNode, PyNumberAsSizeNode, IsBuiltinObjectProfile)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                generic_cache.raise_ = raise__;
                // The GenericData and its raise child must be visible to other threads before
                // generic_cache is, because the fast path reads generic_cache without a lock.
                VarHandle.storeStoreFence();
                this.generic_cache = generic_cache;
                // Mask 0xffff_ffc5 clears bits 1, 3, 4 and 5 (doBoolean, doInt, doLong, doPInt)
                // and keeps bit 0, bit 2 and the profile bit 6. For example, state 0b1_1010
                // becomes 0 before bit 2 is added, giving 0b100.
                state_0 = state_0 & 0xffff_ffc5 /* remove-inactive doBoolean(boolean) || doInt(int) || doLong(long, Node, InlinedBranchProfile) || doPInt(PInt, Node, InlinedBranchProfile) */;
                state_0 = state_0 | 0b100 /* add-active doGeneric(VirtualFrame, Object, Node, PRaiseNode, PyIndexCheckNode, PyNumberAsSizeNode, IsBuiltinObjectProfile) */;
                this.state_0_ = state_0;
                return doGeneric(frameValue, valueObj, generic_cache, raise__, INLINED_GENERIC_INDEX_CHECK_NODE_, INLINED_GENERIC_AS_SIZE_NODE_, INLINED_GENERIC_ERROR_PROFILE_);
            }
            // Reached only when no branch accepts the value. The exception names this node and
            // carries the value.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, valueObj);
        }

        /**
         * Only bits 0 to 5 count, with the same single-bit test as the other nodes. For example,
         * state 0b100_0100 (generic plus the profile bit) masks to 0b100 and reports MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11_1111) == 0 /* is-uninitialized */) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & 0b11_1111 & ((state_0 & 0b11_1111) - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Returns a fresh node. Each call site needs its own because the node records the inputs
         * it has seen.
         */
        @NeverDefault
        public static SliceNodes.CastToSliceComponentNode create(int defaultValue, int overflowValue) {
            return new CastToSliceComponentNodeGen(defaultValue, overflowValue);
        }

        /**
         * Data node for doGeneric, created only once doGeneric is chosen, so the generic
         * children's state costs nothing until then. It is the node doGeneric receives, and its
         * fields are the storage for the three inlined children.
         */
        @DenyReplace
        @GeneratedBy(SliceNodes.CastToSliceComponentNode.class)
        private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Raise node created in the slow path and read by the fast path through
             * generic_cache.raise_.
             */
            @Node.Child PRaiseNode raise_;

            /**
             * 32 bits shared by the index check, as-size and error profile children, as laid out
             * by the static updaters.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_indexCheckNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_asSizeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_asSizeNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_errorProfile__field1_;

            GenericData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the static updaters in the outer class a lookup with access to these private
             * fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Cached node that yields SliceInfo for a slice and a length. Bit 0 handles a PIntSlice and
     * bit 1 a PObjectSlice when the length is at least 0. Bit 2 takes any slice with a negative
     * length and uses a raise node. Bits 3 to 8 of state_0_ hold two bits each for the three
     * inlined exact int casts used by the object-slice path.
     */
    @GeneratedBy(SliceNodes.ComputeIndices.class)
    public static final class ComputeIndicesNodeGen extends SliceNodes.ComputeIndices {
        /**
         * Accessor over state_0_ that lets the inlined casts store their bits in this node's
         * field.
         */
        private static final InlineSupport.StateField STATE_0_ComputeIndices_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                "state_0_");
        /**
         * Start cast in bits 3 and 4 with its reference field. Stop (bits 5 and 6) and step (bits
         * 7 and 8) follow the same plan, so none overlaps the three specialization bits.
         */
        private static final SliceNodes.SliceExactCastToInt INLINED_SLICE_OBJECT_CAST_START_NODE_ = SliceExactCastToIntNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceExactCastToInt.class,
                new InlineSupport.InlinableField[]{ComputeIndicesNodeGen.STATE_0_ComputeIndices_UPDATER.subUpdater(3, 2),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sliceObject_castStartNode__field1_",
                Node.class)}));
        private static final SliceNodes.SliceExactCastToInt INLINED_SLICE_OBJECT_CAST_STOP_NODE_ = SliceExactCastToIntNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceExactCastToInt.class,
                new InlineSupport.InlinableField[]{ComputeIndicesNodeGen.STATE_0_ComputeIndices_UPDATER.subUpdater(5, 2),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sliceObject_castStopNode__field1_",
                Node.class)}));
        private static final SliceNodes.SliceExactCastToInt INLINED_SLICE_OBJECT_CAST_STEP_NODE_ = SliceExactCastToIntNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceExactCastToInt.class,
                new InlineSupport.InlinableField[]{ComputeIndicesNodeGen.STATE_0_ComputeIndices_UPDATER.subUpdater(7, 2),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sliceObject_castStepNode__field1_",
                Node.class)}));
        private static final Uncached UNCACHED = new Uncached();
        /**
         * The low three bits select specializations and the bits above belong to the inlined
         * casts, which is why the fast path and getCost mask with 0b111.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node sliceObject_castStartNode__field1_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node sliceObject_castStopNode__field1_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node sliceObject_castStepNode__field1_;
        /**
         * Raise node for the negative-length case. It is set before bit 2 and is tested for null
         * on the fast path.
         */
        @Node.Child
        private PRaiseNode sliceInt1_raise_;

        private ComputeIndicesNodeGen() {
        }

        @Override
        public PSlice.SliceInfo execute(Frame frameValue, PSlice arg0Value, int arg1Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b111) != 0) {
                if ((state_0 & 0b1) != 0 /* is-active doSliceInt(PIntSlice, int) */ && arg0Value instanceof PIntSlice slice && arg1Value >= 0) {
                    return doSliceInt(slice, arg1Value);
                }
                if ((state_0 & 0b10) != 0 /* is-active doSliceObject(VirtualFrame, PObjectSlice, int, Node, SliceExactCastToInt, SliceExactCastToInt, SliceExactCastToInt) */ && arg0Value instanceof PObjectSlice slice1 && arg1Value >= 0) {
                    Node inliningTarget = this;
                    // The plain Frame argument is cast to VirtualFrame for doSliceObject. The
                    // three static cast nodes are passed with this node as their target, since
                    // their fields live here.
                    return doSliceObject((VirtualFrame) frameValue, slice1, arg1Value, inliningTarget,
                            INLINED_SLICE_OBJECT_CAST_START_NODE_, INLINED_SLICE_OBJECT_CAST_STOP_NODE_,
                            INLINED_SLICE_OBJECT_CAST_STEP_NODE_);
                }
                // Checked last; no type test is needed, because any PSlice is accepted when the
                // length is negative.
                if ((state_0 & 0b100) != 0 /* is-active doSliceInt(PSlice, int, PRaiseNode) */) {
                    PRaiseNode raise__ = sliceInt1_raise_;
                    if (raise__ != null && arg1Value < 0) {
                        return doSliceInt(arg0Value, arg1Value, raise__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Picks the first matching case in the same order as execute, sets its bit and calls it.
         * Only bit 2 needs a child, which is created and inserted here.
         */
        private PSlice.SliceInfo executeAndSpecialize(Frame frameValue, PSlice arg0Value, int arg1Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PIntSlice slice && arg1Value >= 0) {
                state_0 |= 0b1;
                state_0_ = state_0;
                return doSliceInt(slice, arg1Value);
            }
            if (arg0Value instanceof PObjectSlice slice1 && arg1Value >= 0) {
                Node inliningTarget = this;
                state_0 |= 0b10;
                state_0_ = state_0;
                return doSliceObject((VirtualFrame) frameValue, slice1, arg1Value, inliningTarget,
                        INLINED_SLICE_OBJECT_CAST_START_NODE_, INLINED_SLICE_OBJECT_CAST_STOP_NODE_,
                        INLINED_SLICE_OBJECT_CAST_STEP_NODE_);
            }
            if (arg1Value < 0) {
                PRaiseNode raise__ = (PRaiseNode) insert(PRaiseNode.create());
                Objects.requireNonNull(raise__,
                        "Specialization 'doSliceInt(PSlice, int, PRaiseNode)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The raise node must be visible before sliceInt1_raise_ is, since the fast path
                // reads that field without a lock.
                VarHandle.storeStoreFence();
                sliceInt1_raise_ = raise__;
                state_0 |= 0b100;
                state_0_ = state_0;
                return doSliceInt(arg0Value, arg1Value, raise__);
            }
            // Reached with a length of 0 or more and a slice that is neither a PIntSlice nor a
            // PObjectSlice.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                    new Object[]{arg0Value, arg1Value});
        }

        /**
         * Counts only the three specialization bits, so state kept by the inlined casts does not
         * affect the result.
         */
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_0 & 0b111 & (state_0 & 0b111) - 1) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static SliceNodes.ComputeIndices create() {
            return new ComputeIndicesNodeGen();
        }

        @NeverDefault
        public static SliceNodes.ComputeIndices getUncached() {
            return UNCACHED;
        }

        /**
         * Uncached form that uses uncached casts and the uncached raise node, and passes itself as
         * the casts' inlining target.
         */
        @GeneratedBy(SliceNodes.ComputeIndices.class)
        @DenyReplace
        private static final class Uncached extends SliceNodes.ComputeIndices {
            @Override
            public PSlice.SliceInfo execute(Frame frameValue, PSlice arg0Value, int arg1Value) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (arg0Value instanceof PIntSlice slice && arg1Value >= 0) {
                    return doSliceInt(slice, arg1Value);
                }
                if (arg0Value instanceof PObjectSlice slice1 && arg1Value >= 0) {
                    return doSliceObject((VirtualFrame) frameValue, slice1, arg1Value, this,
                            SliceExactCastToIntNodeGen.getUncached(), SliceExactCastToIntNodeGen.getUncached(),
                            SliceExactCastToIntNodeGen.getUncached());
                }
                if (arg1Value < 0) {
                    return doSliceInt(arg0Value, arg1Value, PRaiseNode.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{arg0Value, arg1Value});
            }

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
     * Offers an inline form and an uncached singleton for bringing a PSlice to int-slice form. A
     * PIntSlice goes to doSliceInt, and a PObjectSlice goes to doSliceObject with three lossy int
     * casts and an object factory.
     */
    @GeneratedBy(SliceNodes.CoerceToIntSlice.class)
    public static final class CoerceToIntSliceNodeGen {
        /**
         * Accessor for the state field inside SliceObjectData. The three lossy casts keep their
         * bits there rather than in the host.
         */
        private static final InlineSupport.StateField SLICE_OBJECT__COERCE_TO_INT_SLICE_SLICE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(SliceObjectData.lookup_(),
                "sliceObject_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static SliceNodes.CoerceToIntSlice getUncached() {
            return UNCACHED;
        }

        /**
         * The host supplies two state bits, one per specialization, and one reference that will
         * hold the SliceObjectData.
         */
        @NeverDefault
        public static SliceNodes.CoerceToIntSlice inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Its fields are accessors; the real bits and the SliceObjectData live in the host node
         * passed as inliningTarget.
         */
        @GeneratedBy(SliceNodes.CoerceToIntSlice.class)
        @DenyReplace
        private static final class Inlined extends SliceNodes.CoerceToIntSlice {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<SliceObjectData> sliceObject_cache;
            private final SliceNodes.SliceLossyCastToInt sliceObject_start_;
            private final SliceNodes.SliceLossyCastToInt sliceObject_stop_;
            private final SliceNodes.SliceLossyCastToInt sliceObject_step_;

            /**
             * The start, stop and step casts take bits 0-1, 2-3 and 4-5 of SliceObjectData's state
             * and one reference field each there. The host pays for them only once a PObjectSlice
             * is seen.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(SliceNodes.CoerceToIntSlice.class);
                state_0_ = target.getState(0, 2);
                sliceObject_cache = target.getReference(1, SliceObjectData.class);
                sliceObject_start_ = SliceLossyCastToIntNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceLossyCastToInt.class,
                        new InlineSupport.InlinableField[]{CoerceToIntSliceNodeGen.SLICE_OBJECT__COERCE_TO_INT_SLICE_SLICE_OBJECT_STATE_0_UPDATER.subUpdater(0,
                        2),
                        InlineSupport.ReferenceField.create(SliceObjectData.lookup_(), "sliceObject_start__field1_",
                        Node.class)}));
                sliceObject_stop_ = SliceLossyCastToIntNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceLossyCastToInt.class,
                        new InlineSupport.InlinableField[]{CoerceToIntSliceNodeGen.SLICE_OBJECT__COERCE_TO_INT_SLICE_SLICE_OBJECT_STATE_0_UPDATER.subUpdater(2,
                        2),
                        InlineSupport.ReferenceField.create(SliceObjectData.lookup_(), "sliceObject_stop__field1_",
                        Node.class)}));
                sliceObject_step_ = SliceLossyCastToIntNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceLossyCastToInt.class,
                        new InlineSupport.InlinableField[]{CoerceToIntSliceNodeGen.SLICE_OBJECT__COERCE_TO_INT_SLICE_SLICE_OBJECT_STATE_0_UPDATER.subUpdater(4,
                        2),
                        InlineSupport.ReferenceField.create(SliceObjectData.lookup_(), "sliceObject_step__field1_",
                        Node.class)}));
            }

            @Override
            public PSlice execute(Node inliningTarget, PSlice arg1Value) {
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doSliceInt(PIntSlice) */ && arg1Value instanceof PIntSlice start) {
                        return SliceNodes.CoerceToIntSlice.doSliceInt(start);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doSliceObject(Node, PObjectSlice, SliceLossyCastToInt, SliceLossyCastToInt, SliceLossyCastToInt, PythonObjectFactory) */ && arg1Value instanceof PObjectSlice start1) {
                        SliceObjectData s1_ = (SliceObjectData) sliceObject_cache.get(inliningTarget);
                        if (s1_ != null) {
                            return SliceNodes.CoerceToIntSlice.doSliceObject(s1_, start1, sliceObject_start_,
                                    sliceObject_stop_, sliceObject_step_, s1_.factory_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, arg1Value);
            }

            /**
             * Sets bit 0 for a PIntSlice. For a PObjectSlice, it builds SliceObjectData, inserts
             * the factory under it, publishes it and sets bit 1. Any other PSlice subclass raises
             * UnsupportedSpecializationException.
             */
            private PSlice executeAndSpecialize(Node inliningTarget, PSlice arg1Value) {
                int state_0 = state_0_.get(inliningTarget);
                if (arg1Value instanceof PIntSlice start) {
                    state_0 |= 0b1;
                    state_0_.set(inliningTarget, state_0);
                    return SliceNodes.CoerceToIntSlice.doSliceInt(start);
                }
                if (arg1Value instanceof PObjectSlice start1) {
                    // SliceObjectData is inserted under the host so that it is adopted there; the
                    // factory is then inserted under SliceObjectData.
                    SliceObjectData s1_ = (SliceObjectData) inliningTarget.insert(new SliceObjectData());
                    PythonObjectFactory factory__ = (PythonObjectFactory) s1_.insert(PythonObjectFactory.create());
                    Objects.requireNonNull(factory__,
                            "Specialization 'doSliceObject(Node, PObjectSlice, SliceLossyCastToInt, SliceLossyCastToInt, SliceLossyCastToInt, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.factory_ = factory__;
                    // The factory must be in place before the reference is stored, since the fast
                    // path reads s1_.factory_ right after it sees a non-null cache.
                    VarHandle.storeStoreFence();
                    sliceObject_cache.set(inliningTarget, s1_);
                    state_0 |= 0b10;
                    state_0_.set(inliningTarget, state_0);
                    return SliceNodes.CoerceToIntSlice.doSliceObject(s1_, start1, sliceObject_start_,
                            sliceObject_stop_, sliceObject_step_, factory__);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{inliningTarget, arg1Value});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Holds everything the object-slice path needs: the casts' 6 state bits, their three
         * references and the factory. doSliceObject receives it as its node.
         */
        @GeneratedBy(SliceNodes.CoerceToIntSlice.class)
        @DenyReplace
        private static final class SliceObjectData extends Node implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int sliceObject_state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sliceObject_start__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sliceObject_stop__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sliceObject_step__field1_;
            /**
             * Factory used only by doSliceObject. It is set once in the slow path before this node
             * is published.
             */
            @Node.Child
            PythonObjectFactory factory_;

            SliceObjectData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Stateless form that passes the caller's inliningTarget to doSliceObject, together with
         * uncached casts and factory.
         */
        @GeneratedBy(SliceNodes.CoerceToIntSlice.class)
        @DenyReplace
        private static final class Uncached extends SliceNodes.CoerceToIntSlice {
            @Override
            @CompilerDirectives.TruffleBoundary
            public PSlice execute(Node inliningTarget, PSlice arg1Value) {
                if (arg1Value instanceof PIntSlice start) {
                    return SliceNodes.CoerceToIntSlice.doSliceInt(start);
                }
                if (arg1Value instanceof PObjectSlice start1) {
                    return SliceNodes.CoerceToIntSlice.doSliceObject(inliningTarget, start1,
                            SliceLossyCastToIntNodeGen.getUncached(), SliceLossyCastToIntNodeGen.getUncached(),
                            SliceLossyCastToIntNodeGen.getUncached(), PythonObjectFactory.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{inliningTarget, arg1Value});
            }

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
     * Cached node that turns any PSlice into a PObjectSlice. Bit 0 handles a PIntSlice, and bit 1
     * a PObjectSlice that passes isBigInt and needs no children. Bit 2 handles any other
     * PObjectSlice, converted with three BigInteger casts and the shared factory. The casts' state
     * takes bits 3 to 30 of state_0_ and bits 0 to 13 of state_1_.
     */
    @GeneratedBy(SliceNodes.CoerceToObjectSlice.class)
    public static final class CoerceToObjectSliceNodeGen extends SliceNodes.CoerceToObjectSlice {
        /**
         * Two state fields are needed because three 14-bit casts plus three specialization bits
         * take 45 bits, more than one int holds.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                "state_0_");
        private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                "state_1_");
        /**
         * Start cast in bits 3 to 16 of state_0_, with two reference fields.
         */
        private static final SliceNodes.SliceCastToToBigInt INLINED_START = SliceCastToToBigIntNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceCastToToBigInt.class,
                new InlineSupport.InlinableField[]{CoerceToObjectSliceNodeGen.STATE_0_UPDATER.subUpdater(3, 14),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "start_field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "start_field2_", Node.class)}));
        /**
         * Stop cast in bits 17 to 30. Bit 31 is left free, and the step cast does not fit, so it
         * goes to state_1_.
         */
        private static final SliceNodes.SliceCastToToBigInt INLINED_STOP = SliceCastToToBigIntNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceCastToToBigInt.class,
                new InlineSupport.InlinableField[]{CoerceToObjectSliceNodeGen.STATE_0_UPDATER.subUpdater(17, 14),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "stop_field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "stop_field2_", Node.class)}));
        /**
         * Step cast in bits 0 to 13 of state_1_, which has no other use.
         */
        private static final SliceNodes.SliceCastToToBigInt INLINED_STEP = SliceCastToToBigIntNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceCastToToBigInt.class,
                new InlineSupport.InlinableField[]{CoerceToObjectSliceNodeGen.STATE_1_UPDATER.subUpdater(0, 14),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "step_field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "step_field2_", Node.class)}));
        private static final Uncached UNCACHED = new Uncached();
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_1_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node start_field1_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node start_field2_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node stop_field1_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node stop_field2_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node step_field1_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node step_field2_;
        /**
         * Shared by doSliceInt and the converting doSliceObject: whichever runs first creates it,
         * and the other reuses it.
         */
        @Node.Child
        private PythonObjectFactory factory;

        private CoerceToObjectSliceNodeGen() {
        }

        @Override
        public PObjectSlice execute(PSlice arg0Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b111) != 0) {
                if ((state_0 & 0b1) != 0 /* is-active doSliceInt(PIntSlice) */ && arg0Value instanceof PIntSlice s) {
                    PythonObjectFactory factory__ = factory;
                    if (factory__ != null) {
                        Node inliningTarget = this;
                        return doSliceInt(s, inliningTarget, INLINED_START, INLINED_STOP, INLINED_STEP,
                                factory__);
                    }
                }
                // One check of bits 1 and 2 covers both PObjectSlice cases before the individual
                // bits are tested.
                if ((state_0 & 0b110) != 0 && arg0Value instanceof PObjectSlice s1) {
                    if ((state_0 & 0b10) != 0 /* is-active doSliceObject(PObjectSlice) */ && SliceNodes.CoerceToObjectSlice.isBigInt(s1)) {
                        return doSliceObject(s1);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doSliceObject(PObjectSlice, Node, SliceCastToToBigInt, SliceCastToToBigInt, SliceCastToToBigInt, PythonObjectFactory) */) {
                        PythonObjectFactory factory__1 = factory;
                        if (factory__1 != null) {
                            Node inliningTarget1 = this;
                            return doSliceObject(s1, inliningTarget1, INLINED_START, INLINED_STOP,
                                    INLINED_STEP, factory__1);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Picks the case as execute does. For the factory cases, it reuses the shared factory if
         * present, otherwise inserts a new one, then stores it only if the field is still null, so
         * an existing factory is never replaced. For example, a PObjectSlice that fails isBigInt
         * after a PIntSlice has run finds the factory already set and only adds bit 2.
         */
        private PObjectSlice executeAndSpecialize(PSlice arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PIntSlice s) {
                Node inliningTarget = this;
                PythonObjectFactory factory__shared = factory;
                PythonObjectFactory factory__;
                if (factory__shared != null) {
                    factory__ = factory__shared;
                } else {
                    factory__ = (PythonObjectFactory) insert(PythonObjectFactory.create());
                    if (factory__ == null) {
                        throw new IllegalStateException("Specialization 'doSliceInt(PIntSlice, Node, SliceCastToToBigInt, SliceCastToToBigInt, SliceCastToToBigInt, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (factory == null) {
                    VarHandle.storeStoreFence();
                    factory = factory__;
                }
                state_0 |= 0b1;
                state_0_ = state_0;
                return doSliceInt(s, inliningTarget, INLINED_START, INLINED_STOP, INLINED_STEP, factory__);
            }
            if (arg0Value instanceof PObjectSlice s1) {
                // isBigInt is tested here when specializing and again on each fast-path call, so a
                // later object slice that fails it still reaches the converting case.
                if (SliceNodes.CoerceToObjectSlice.isBigInt(s1)) {
                    state_0 |= 0b10;
                    state_0_ = state_0;
                    return doSliceObject(s1);
                }
                Node inliningTarget1 = this;
                PythonObjectFactory factory__shared1 = factory;
                PythonObjectFactory factory__1;
                if (factory__shared1 != null) {
                    factory__1 = factory__shared1;
                } else {
                    factory__1 = (PythonObjectFactory) insert(PythonObjectFactory.create());
                    if (factory__1 == null) {
                        throw new IllegalStateException("Specialization 'doSliceObject(PObjectSlice, Node, SliceCastToToBigInt, SliceCastToToBigInt, SliceCastToToBigInt, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (factory == null) {
                    VarHandle.storeStoreFence();
                    factory = factory__1;
                }
                state_0 |= 0b100;
                state_0_ = state_0;
                return doSliceObject(s1, inliningTarget1, INLINED_START, INLINED_STOP, INLINED_STEP,
                        factory__1);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{arg0Value});
        }

        /**
         * Counts the active specialization bits with bitCount over the low three bits; exactly one
         * gives MONOMORPHIC.
         */
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            int cost = 0;
            cost += Integer.bitCount(state_0 & 0b111);
            if (cost == 1) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static SliceNodes.CoerceToObjectSlice create() {
            return new CoerceToObjectSliceNodeGen();
        }

        @NeverDefault
        public static SliceNodes.CoerceToObjectSlice getUncached() {
            return UNCACHED;
        }

        /**
         * Uncached form that uses uncached BigInteger casts and factory, with itself as the casts'
         * inlining target.
         */
        @GeneratedBy(SliceNodes.CoerceToObjectSlice.class)
        @DenyReplace
        private static final class Uncached extends SliceNodes.CoerceToObjectSlice {
            @Override
            @CompilerDirectives.TruffleBoundary
            public PObjectSlice execute(PSlice arg0Value) {
                if (arg0Value instanceof PIntSlice s) {
                    return doSliceInt(s, this, SliceCastToToBigIntNodeGen.getUncached(),
                            SliceCastToToBigIntNodeGen.getUncached(), SliceCastToToBigIntNodeGen.getUncached(),
                            PythonObjectFactory.getUncached());
                }
                if (arg0Value instanceof PObjectSlice s1) {
                    if (SliceNodes.CoerceToObjectSlice.isBigInt(s1)) {
                        return doSliceObject(s1);
                    }
                    return doSliceObject(s1, this, SliceCastToToBigIntNodeGen.getUncached(),
                            SliceCastToToBigIntNodeGen.getUncached(), SliceCastToToBigIntNodeGen.getUncached(),
                            PythonObjectFactory.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{arg0Value});
            }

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
     * Offers inline and uncached forms of a slice component cast used by CoerceToObjectSlice.
     * PNone goes to doNone, and anything else to doGeneric, which uses an exception profile, a
     * lazy raise node and a BigInteger cast.
     */
    @GeneratedBy(SliceNodes.SliceCastToToBigInt.class)
    public static final class SliceCastToToBigIntNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static SliceNodes.SliceCastToToBigInt getUncached() {
            return UNCACHED;
        }

        /**
         * The host must supply 14 state bits and two Node references, matching what the Inlined
         * constructor hands out.
         */
        @NeverDefault
        public static SliceNodes.SliceCastToToBigInt inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 14, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(SliceNodes.SliceCastToToBigInt.class)
        @DenyReplace
        private static final class Inlined extends SliceNodes.SliceCastToToBigInt {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> generic_raise__field1_;
            private final InlineSupport.ReferenceField<Node> generic_cast__field1_;
            private final InlinedBranchProfile generic_exceptionProfile_;
            private final PRaiseNode.Lazy generic_raise_;
            private final CastToJavaBigIntegerNode generic_cast_;

            /**
             * Bit 0 is doNone and bit 1 is doGeneric. Bit 2 holds the exception profile, bit 3 the
             * lazy raise node and bits 4 to 13 the BigInteger cast, which adds up to the 14 bits
             * requested. Reference 1 belongs to the raise node and reference 2 to the cast.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(SliceNodes.SliceCastToToBigInt.class);
                state_0_ = target.getState(0, 14);
                generic_raise__field1_ = target.getReference(1, Node.class);
                generic_cast__field1_ = target.getReference(2, Node.class);
                generic_exceptionProfile_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[]{state_0_.subUpdater(2, 1)}));
                generic_raise_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                        new InlineSupport.InlinableField[]{state_0_.subUpdater(3, 1), generic_raise__field1_}));
                generic_cast_ = CastToJavaBigIntegerNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaBigIntegerNode.class,
                        new InlineSupport.InlinableField[]{state_0_.subUpdater(4, 10), generic_cast__field1_}));
            }

            @Override
            public Object execute(Node inliningTarget, Object arg1Value) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doNone(PNone) */ && arg1Value instanceof PNone none) {
                        return SliceNodes.SliceCastToToBigInt.doNone(none);
                    }
                    // When assertions are on, checks that the host carries all the state and
                    // reference fields the inlined children were built for.
                    if ((state_0 & 0b10) != 0 && !PGuards.isPNone(arg1Value)) {
                        assert InlineSupport.validate(inliningTarget, state_0_, state_0_,
                                new InlineSupport.InlinableField[]{generic_raise__field1_, state_0_,
                                generic_cast__field1_});
                        return SliceNodes.SliceCastToToBigInt.doGeneric(inliningTarget, arg1Value, generic_exceptionProfile_,
                                generic_raise_, generic_cast_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, arg1Value);
            }

            /**
             * Adds bit 0 for PNone or bit 1 for anything else. No child has to be created, because
             * every child is inlined into the host's fields.
             */
            private Object executeAndSpecialize(Node inliningTarget, Object arg1Value) {
                int state_0 = state_0_.get(inliningTarget);
                if (arg1Value instanceof PNone none) {
                    state_0 |= 0b1;
                    state_0_.set(inliningTarget, state_0);
                    return SliceNodes.SliceCastToToBigInt.doNone(none);
                }
                if (!PGuards.isPNone(arg1Value)) {
                    state_0 |= 0b10;
                    state_0_.set(inliningTarget, state_0);
                    assert InlineSupport.validate(inliningTarget, state_0_, state_0_,
                            new InlineSupport.InlinableField[]{generic_raise__field1_, state_0_, generic_cast__field1_});
                    return SliceNodes.SliceCastToToBigInt.doGeneric(inliningTarget, arg1Value, generic_exceptionProfile_,
                            generic_raise_, generic_cast_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{inliningTarget, arg1Value});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Runs behind a boundary with uncached profile, raise and cast nodes, and passes the
         * caller's inliningTarget through.
         */
        @GeneratedBy(SliceNodes.SliceCastToToBigInt.class)
        @DenyReplace
        private static final class Uncached extends SliceNodes.SliceCastToToBigInt {
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Node inliningTarget, Object arg1Value) {
                if (arg1Value instanceof PNone none) {
                    return SliceNodes.SliceCastToToBigInt.doNone(none);
                }
                if (!PGuards.isPNone(arg1Value)) {
                    return SliceNodes.SliceCastToToBigInt.doGeneric(inliningTarget, arg1Value,
                            InlinedBranchProfile.getUncached(), PRaiseNode.Lazy.getUncached(),
                            CastToJavaBigIntegerNodeGen.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{inliningTarget, arg1Value});
            }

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
     * Offers inline and uncached forms of the exact int cast used by ComputeIndices. PNone goes to
     * doNone. Any other value goes to doGeneric with a lazy raise node, an index check and an
     * as-size conversion, whose state lives in a GenericData child created on first use.
     */
    @GeneratedBy(SliceNodes.SliceExactCastToInt.class)
    public static final class SliceExactCastToIntNodeGen {
        /**
         * Accessor for GenericData's state field, in which the three inlined children of doGeneric
         * keep their bits.
         */
        private static final InlineSupport.StateField GENERIC__SLICE_EXACT_CAST_TO_INT_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(),
                "generic_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static SliceNodes.SliceExactCastToInt getUncached() {
            return UNCACHED;
        }

        /**
         * Two host state bits, one per specialization, and one reference that holds the
         * GenericData once it is created.
         */
        @NeverDefault
        public static SliceNodes.SliceExactCastToInt inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(SliceNodes.SliceExactCastToInt.class)
        @DenyReplace
        private static final class Inlined extends SliceNodes.SliceExactCastToInt {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<GenericData> generic_cache;
            private final PRaiseNode.Lazy generic_raise_;
            private final PyIndexCheckNode generic_indexCheckNode_;
            private final PyNumberAsSizeNode generic_asSizeNode_;

            /**
             * The lazy raise takes bit 0, the index check bits 1 to 7 and the as-size conversion
             * bits 8 to 12 of GenericData's state, each with its reference fields in GenericData.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(SliceNodes.SliceExactCastToInt.class);
                state_0_ = target.getState(0, 2);
                generic_cache = target.getReference(1, GenericData.class);
                generic_raise_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                        new InlineSupport.InlinableField[]{SliceExactCastToIntNodeGen.GENERIC__SLICE_EXACT_CAST_TO_INT_GENERIC_STATE_0_UPDATER.subUpdater(0,
                        1),
                        InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_raise__field1_", Node.class)}));
                generic_indexCheckNode_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class,
                        new InlineSupport.InlinableField[]{SliceExactCastToIntNodeGen.GENERIC__SLICE_EXACT_CAST_TO_INT_GENERIC_STATE_0_UPDATER.subUpdater(1,
                        7),
                        InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexCheckNode__field1_",
                        Node.class)}));
                generic_asSizeNode_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                        new InlineSupport.InlinableField[]{SliceExactCastToIntNodeGen.GENERIC__SLICE_EXACT_CAST_TO_INT_GENERIC_STATE_0_UPDATER.subUpdater(8,
                        5),
                        InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_asSizeNode__field1_",
                        Node.class),
                        InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_asSizeNode__field2_",
                        Node.class)}));
            }

            @Override
            public Object execute(Frame frameValue, Node inliningTarget, Object arg1Value) {
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doNone(PNone) */ && arg1Value instanceof PNone none) {
                        return SliceNodes.SliceExactCastToInt.doNone(none);
                    }
                    if ((state_0 & 0b10) != 0) {
                        GenericData s1_ = (GenericData) generic_cache.get(inliningTarget);
                        if (s1_ != null && !PGuards.isPNone(arg1Value)) {
                            return SliceNodes.SliceExactCastToInt.doGeneric(s1_, arg1Value, generic_raise_,
                                    generic_indexCheckNode_, generic_asSizeNode_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, arg1Value);
            }

            private Object executeAndSpecialize(Node inliningTarget, Object arg1Value) {
                int state_0 = state_0_.get(inliningTarget);
                if (arg1Value instanceof PNone none) {
                    state_0 |= 0b1;
                    state_0_.set(inliningTarget, state_0);
                    return SliceNodes.SliceExactCastToInt.doNone(none);
                }
                if (!PGuards.isPNone(arg1Value)) {
                    // The GenericData is inserted under the host and fenced before its reference
                    // is stored, since the fast path reads the reference without a lock and then
                    // uses the node.
                    GenericData s1_ = (GenericData) inliningTarget.insert(new GenericData());
                    VarHandle.storeStoreFence();
                    generic_cache.set(inliningTarget, s1_);
                    state_0 |= 0b10;
                    state_0_.set(inliningTarget, state_0);
                    return SliceNodes.SliceExactCastToInt.doGeneric(s1_, arg1Value, generic_raise_,
                            generic_indexCheckNode_, generic_asSizeNode_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{inliningTarget, arg1Value});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Storage node for doGeneric's inlined children: one int of state and four Node
         * references, laid out as in the Inlined constructor.
         */
        @GeneratedBy(SliceNodes.SliceExactCastToInt.class)
        @DenyReplace
        private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int generic_state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_raise__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_indexCheckNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_asSizeNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_asSizeNode__field2_;

            GenericData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Uncached form that passes the caller's inliningTarget and uncached children to
         * doGeneric.
         */
        @GeneratedBy(SliceNodes.SliceExactCastToInt.class)
        @DenyReplace
        private static final class Uncached extends SliceNodes.SliceExactCastToInt {
            @Override
            public Object execute(Frame frameValue, Node inliningTarget, Object arg1Value) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (arg1Value instanceof PNone none) {
                    return SliceNodes.SliceExactCastToInt.doNone(none);
                }
                if (!PGuards.isPNone(arg1Value)) {
                    return SliceNodes.SliceExactCastToInt.doGeneric(inliningTarget, arg1Value, PRaiseNode.Lazy.getUncached(),
                            PyIndexCheckNodeGen.getUncached(), PyNumberAsSizeNode.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{inliningTarget, arg1Value});
            }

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
     * Offers inline and uncached forms of the lossy int cast used by CoerceToIntSlice and
     * SliceUnpack. It follows SliceExactCastToInt, except that doGeneric also gets an exception
     * branch profile.
     */
    @GeneratedBy(SliceNodes.SliceLossyCastToInt.class)
    public static final class SliceLossyCastToIntNodeGen {
        private static final InlineSupport.StateField GENERIC__SLICE_LOSSY_CAST_TO_INT_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(),
                "generic_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static SliceNodes.SliceLossyCastToInt getUncached() {
            return UNCACHED;
        }

        @NeverDefault
        public static SliceNodes.SliceLossyCastToInt inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(SliceNodes.SliceLossyCastToInt.class)
        @DenyReplace
        private static final class Inlined extends SliceNodes.SliceLossyCastToInt {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<GenericData> generic_cache;
            private final InlinedBranchProfile generic_exceptionProfile_;
            private final PRaiseNode.Lazy generic_raise_;
            private final PyIndexCheckNode generic_indexCheckNode_;
            private final PyNumberAsSizeNode generic_asSizeNode_;

            /**
             * The exception profile takes bit 0 of GenericData's state, the lazy raise bit 1, the
             * index check bits 2 to 8 and the as-size conversion bits 9 to 13. The host itself
             * holds only the two specialization bits and the GenericData reference.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(SliceNodes.SliceLossyCastToInt.class);
                state_0_ = target.getState(0, 2);
                generic_cache = target.getReference(1, GenericData.class);
                generic_exceptionProfile_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[]{SliceLossyCastToIntNodeGen.GENERIC__SLICE_LOSSY_CAST_TO_INT_GENERIC_STATE_0_UPDATER.subUpdater(0,
                        1)}));
                generic_raise_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                        new InlineSupport.InlinableField[]{SliceLossyCastToIntNodeGen.GENERIC__SLICE_LOSSY_CAST_TO_INT_GENERIC_STATE_0_UPDATER.subUpdater(1,
                        1),
                        InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_raise__field1_", Node.class)}));
                generic_indexCheckNode_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class,
                        new InlineSupport.InlinableField[]{SliceLossyCastToIntNodeGen.GENERIC__SLICE_LOSSY_CAST_TO_INT_GENERIC_STATE_0_UPDATER.subUpdater(2,
                        7),
                        InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexCheckNode__field1_",
                        Node.class)}));
                generic_asSizeNode_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                        new InlineSupport.InlinableField[]{SliceLossyCastToIntNodeGen.GENERIC__SLICE_LOSSY_CAST_TO_INT_GENERIC_STATE_0_UPDATER.subUpdater(9,
                        5),
                        InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_asSizeNode__field1_",
                        Node.class),
                        InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_asSizeNode__field2_",
                        Node.class)}));
            }

            @Override
            public Object execute(Node inliningTarget, Object arg1Value) {
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doNone(PNone) */ && arg1Value instanceof PNone none) {
                        return SliceNodes.SliceLossyCastToInt.doNone(none);
                    }
                    if ((state_0 & 0b10) != 0) {
                        GenericData s1_ = (GenericData) generic_cache.get(inliningTarget);
                        if (s1_ != null && !PGuards.isPNone(arg1Value)) {
                            return SliceNodes.SliceLossyCastToInt.doGeneric(s1_, arg1Value, generic_exceptionProfile_,
                                    generic_raise_, generic_indexCheckNode_, generic_asSizeNode_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, arg1Value);
            }

            /**
             * Records doNone, or else creates, fences and publishes GenericData before recording
             * doGeneric. Nothing else is inserted, since every child keeps its fields in
             * GenericData.
             */
            private Object executeAndSpecialize(Node inliningTarget, Object arg1Value) {
                int state_0 = state_0_.get(inliningTarget);
                if (arg1Value instanceof PNone none) {
                    state_0 |= 0b1;
                    state_0_.set(inliningTarget, state_0);
                    return SliceNodes.SliceLossyCastToInt.doNone(none);
                }
                if (!PGuards.isPNone(arg1Value)) {
                    GenericData s1_ = (GenericData) inliningTarget.insert(new GenericData());
                    VarHandle.storeStoreFence();
                    generic_cache.set(inliningTarget, s1_);
                    state_0 |= 0b10;
                    state_0_.set(inliningTarget, state_0);
                    return SliceNodes.SliceLossyCastToInt.doGeneric(s1_, arg1Value, generic_exceptionProfile_,
                            generic_raise_, generic_indexCheckNode_, generic_asSizeNode_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{inliningTarget, arg1Value});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Storage for the four inlined children of doGeneric; its state int is divided as in the
         * Inlined constructor.
         */
        @GeneratedBy(SliceNodes.SliceLossyCastToInt.class)
        @DenyReplace
        private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int generic_state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_raise__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_indexCheckNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_asSizeNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_asSizeNode__field2_;

            GenericData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Boundary-marked uncached form that uses the uncached profile, raise, index check and
         * as-size nodes.
         */
        @GeneratedBy(SliceNodes.SliceLossyCastToInt.class)
        @DenyReplace
        private static final class Uncached extends SliceNodes.SliceLossyCastToInt {
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Node inliningTarget, Object arg1Value) {
                if (arg1Value instanceof PNone none) {
                    return SliceNodes.SliceLossyCastToInt.doNone(none);
                }
                if (!PGuards.isPNone(arg1Value)) {
                    return SliceNodes.SliceLossyCastToInt.doGeneric(inliningTarget, arg1Value,
                            InlinedBranchProfile.getUncached(), PRaiseNode.Lazy.getUncached(),
                            PyIndexCheckNodeGen.getUncached(), PyNumberAsSizeNode.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{inliningTarget, arg1Value});
            }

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
     * Offers inline and uncached forms of a cast that returns a long. Its only specialization is
     * doGeneric, guarded by !isPNone, so there is no PNone case at all.
     */
    @GeneratedBy(SliceNodes.SliceLossyCastToLong.class)
    public static final class SliceLossyCastToLongNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static SliceNodes.SliceLossyCastToLong getUncached() {
            return UNCACHED;
        }

        /**
         * Fifteen state bits and four Node references: one each for the raise node, the index
         * check, the sign node and the as-long conversion.
         */
        @NeverDefault
        public static SliceNodes.SliceLossyCastToLong inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 15, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(SliceNodes.SliceLossyCastToLong.class)
        @DenyReplace
        private static final class Inlined extends SliceNodes.SliceLossyCastToLong {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> raise__field1_;
            private final InlineSupport.ReferenceField<Node> indexCheckNode__field1_;
            private final InlineSupport.ReferenceField<IntNodes.PyLongSign> signNode_;
            private final InlineSupport.ReferenceField<Node> asSizeNode__field1_;
            private final PRaiseNode.Lazy raise_;
            private final PyIndexCheckNode indexCheckNode_;
            private final PyLongAsLongAndOverflowNode asSizeNode_;

            /**
             * Bit 0 is doGeneric, bit 1 the lazy raise, bits 2 to 8 the index check and bits 9 to
             * 14 the as-long node. Reference 3 holds a full PyLongSign node rather than inlined
             * fields, so that node must be created and inserted before use.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(SliceNodes.SliceLossyCastToLong.class);
                state_0_ = target.getState(0, 15);
                raise__field1_ = target.getReference(1, Node.class);
                indexCheckNode__field1_ = target.getReference(2, Node.class);
                signNode_ = target.getReference(3, IntNodes.PyLongSign.class);
                asSizeNode__field1_ = target.getReference(4, Node.class);
                raise_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                        new InlineSupport.InlinableField[]{state_0_.subUpdater(1, 1), raise__field1_}));
                indexCheckNode_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class,
                        new InlineSupport.InlinableField[]{state_0_.subUpdater(2, 7), indexCheckNode__field1_}));
                asSizeNode_ = PyLongAsLongAndOverflowNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsLongAndOverflowNode.class,
                        new InlineSupport.InlinableField[]{state_0_.subUpdater(9, 6), asSizeNode__field1_}));
            }

            @Override
            public long execute(Node inliningTarget, Object arg1Value) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b1) != 0 /* is-active doGeneric(Node, Object, Lazy, PyIndexCheckNode, PyLongSign, PyLongAsLongAndOverflowNode) */) {
                    IntNodes.PyLongSign signNode__ = (IntNodes.PyLongSign) signNode_.get(inliningTarget);
                    if (signNode__ != null && !PGuards.isPNone(arg1Value)) {
                        assert InlineSupport.validate(inliningTarget, state_0_, raise__field1_,
                                new InlineSupport.InlinableField[]{state_0_, indexCheckNode__field1_, state_0_,
                                asSizeNode__field1_});
                        return SliceNodes.SliceLossyCastToLong.doGeneric(inliningTarget, arg1Value, raise_, indexCheckNode_,
                                signNode__, asSizeNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, arg1Value);
            }

            private long executeAndSpecialize(Node inliningTarget, Object arg1Value) {
                int state_0 = state_0_.get(inliningTarget);
                if (!PGuards.isPNone(arg1Value)) {
                    // The sign node is created, inserted under the host and fenced before its
                    // reference is stored, so a reader that sees the reference also sees the node
                    // adopted.
                    IntNodes.PyLongSign signNode__ = (IntNodes.PyLongSign) inliningTarget.insert(IntNodesFactory.PyLongSignNodeGen.create());
                    Objects.requireNonNull(signNode__,
                            "Specialization 'doGeneric(Node, Object, Lazy, PyIndexCheckNode, PyLongSign, PyLongAsLongAndOverflowNode)' cache 'signNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    signNode_.set(inliningTarget, signNode__);
                    state_0 |= 0b1;
                    state_0_.set(inliningTarget, state_0);
                    assert InlineSupport.validate(inliningTarget, state_0_, raise__field1_,
                            new InlineSupport.InlinableField[]{state_0_, indexCheckNode__field1_, state_0_,
                            asSizeNode__field1_});
                    return SliceNodes.SliceLossyCastToLong.doGeneric(inliningTarget, arg1Value, raise_, indexCheckNode_,
                            signNode__, asSizeNode_);
                }
                // Reached when isPNone holds for the argument, since there is no other
                // specialization.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{inliningTarget, arg1Value});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Boundary-marked form that uses uncached raise, index check, sign and as-long nodes.
         */
        @GeneratedBy(SliceNodes.SliceLossyCastToLong.class)
        @DenyReplace
        private static final class Uncached extends SliceNodes.SliceLossyCastToLong {
            @Override
            @CompilerDirectives.TruffleBoundary
            public long execute(Node inliningTarget, Object arg1Value) {
                if (!PGuards.isPNone(arg1Value)) {
                    return SliceNodes.SliceLossyCastToLong.doGeneric(inliningTarget, arg1Value,
                            PRaiseNode.Lazy.getUncached(), PyIndexCheckNodeGen.getUncached(),
                            IntNodesFactory.PyLongSignNodeGen.getUncached(),
                            PyLongAsLongAndOverflowNodeGen.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{inliningTarget, arg1Value});
            }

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
     * Offers inline and uncached forms that unpack a PSlice into SliceInfo. A PIntSlice goes to
     * doSliceInt, which needs no children, and a PObjectSlice goes to doSliceObject with a lossy
     * int cast and a lazy raise node.
     */
    @GeneratedBy(SliceNodes.SliceUnpack.class)
    public static final class SliceUnpackNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static SliceNodes.SliceUnpack getUncached() {
            return UNCACHED;
        }

        /**
         * Five state bits and two references: two specialization bits, two bits for the lossy cast
         * and one for the raise node.
         */
        @NeverDefault
        public static SliceNodes.SliceUnpack inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 5, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(SliceNodes.SliceUnpack.class)
        @DenyReplace
        private static final class Inlined extends SliceNodes.SliceUnpack {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> sliceObject_toInt__field1_;
            private final InlineSupport.ReferenceField<Node> sliceObject_raiseNode__field1_;
            private final SliceNodes.SliceLossyCastToInt sliceObject_toInt_;
            private final PRaiseNode.Lazy sliceObject_raiseNode_;

            /**
             * Bits 0 and 1 are doSliceInt and doSliceObject, bits 2 and 3 the lossy cast and bit 4
             * the raise node. Reference 1 is the cast's data node and reference 2 the raise
             * node's.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(SliceNodes.SliceUnpack.class);
                state_0_ = target.getState(0, 5);
                sliceObject_toInt__field1_ = target.getReference(1, Node.class);
                sliceObject_raiseNode__field1_ = target.getReference(2, Node.class);
                sliceObject_toInt_ = SliceLossyCastToIntNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceLossyCastToInt.class,
                        new InlineSupport.InlinableField[]{state_0_.subUpdater(2, 2), sliceObject_toInt__field1_}));
                sliceObject_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                        new InlineSupport.InlinableField[]{state_0_.subUpdater(4, 1), sliceObject_raiseNode__field1_}));
            }

            @Override
            public PSlice.SliceInfo execute(Node inliningTarget, PSlice slice) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doSliceInt(PIntSlice) */ && slice instanceof PIntSlice s) {
                        return SliceNodes.SliceUnpack.doSliceInt(s);
                    }
                    if ((state_0 & 0b10) != 0 && slice instanceof PObjectSlice s1) {
                        assert InlineSupport.validate(inliningTarget, state_0_, sliceObject_toInt__field1_,
                                new InlineSupport.InlinableField[]{state_0_, sliceObject_raiseNode__field1_});
                        return SliceNodes.SliceUnpack.doSliceObject(inliningTarget, s1, sliceObject_toInt_,
                                sliceObject_raiseNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, slice);
            }

            /**
             * Only sets a bit; nothing is inserted, because every child lives in the host's
             * fields. Any other PSlice subclass raises UnsupportedSpecializationException.
             */
            private PSlice.SliceInfo executeAndSpecialize(Node inliningTarget, PSlice slice) {
                int state_0 = state_0_.get(inliningTarget);
                if (slice instanceof PIntSlice s) {
                    state_0 |= 0b1;
                    state_0_.set(inliningTarget, state_0);
                    return SliceNodes.SliceUnpack.doSliceInt(s);
                }
                if (slice instanceof PObjectSlice s1) {
                    state_0 |= 0b10;
                    state_0_.set(inliningTarget, state_0);
                    assert InlineSupport.validate(inliningTarget, state_0_, sliceObject_toInt__field1_,
                            new InlineSupport.InlinableField[]{state_0_, sliceObject_raiseNode__field1_});
                    return SliceNodes.SliceUnpack.doSliceObject(inliningTarget, s1, sliceObject_toInt_,
                            sliceObject_raiseNode_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{inliningTarget, slice});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Boundary-marked form that uses the uncached lossy cast and raise node.
         */
        @GeneratedBy(SliceNodes.SliceUnpack.class)
        @DenyReplace
        private static final class Uncached extends SliceNodes.SliceUnpack {
            @Override
            @CompilerDirectives.TruffleBoundary
            public PSlice.SliceInfo execute(Node inliningTarget, PSlice slice) {
                if (slice instanceof PIntSlice s) {
                    return SliceNodes.SliceUnpack.doSliceInt(s);
                }
                if (slice instanceof PObjectSlice s1) {
                    return SliceNodes.SliceUnpack.doSliceObject(inliningTarget, s1,
                            SliceLossyCastToIntNodeGen.getUncached(), PRaiseNode.Lazy.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{inliningTarget, slice});
            }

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
     * Offers inline and uncached forms that unpack a PSlice into SliceInfoLong. A PIntSlice goes
     * to doSliceInt with a lazy raise node held in the host. A PObjectSlice goes to doSliceObject
     * with a lossy long cast and its own raise node, both stored in a SliceObjectData child made
     * on first use.
     */
    @GeneratedBy(SliceNodes.SliceUnpackLong.class)
    public static final class SliceUnpackLongNodeGen {
        /**
         * Accessor for SliceObjectData's state int, which holds the long cast's 15 bits and the
         * object path's raise bit.
         */
        private static final InlineSupport.StateField SLICE_OBJECT__SLICE_UNPACK_LONG_SLICE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(SliceObjectData.lookup_(),
                "sliceObject_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static SliceNodes.SliceUnpackLong getUncached() {
            return UNCACHED;
        }

        /**
         * Three state bits and two references: one for the int path's raise node and one for the
         * SliceObjectData.
         */
        @NeverDefault
        public static SliceNodes.SliceUnpackLong inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(SliceNodes.SliceUnpackLong.class)
        @DenyReplace
        private static final class Inlined extends SliceNodes.SliceUnpackLong {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> sliceInt_raiseNode__field1_;
            private final InlineSupport.ReferenceField<SliceObjectData> sliceObject_cache;
            private final PRaiseNode.Lazy sliceInt_raiseNode_;
            private final SliceNodes.SliceLossyCastToLong sliceObject_toInt_;
            private final PRaiseNode.Lazy sliceObject_raiseNode_;

            /**
             * Bits 0 and 1 select the path, and bit 2 is the int path's raise node. The long cast
             * takes bits 0 to 14 of SliceObjectData's state with four references there, and the
             * object path's raise node takes bit 15 with one more. The object path therefore costs
             * the host only one reference until it is first used.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(SliceNodes.SliceUnpackLong.class);
                state_0_ = target.getState(0, 3);
                sliceInt_raiseNode__field1_ = target.getReference(1, Node.class);
                sliceObject_cache = target.getReference(2, SliceObjectData.class);
                sliceInt_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                        new InlineSupport.InlinableField[]{state_0_.subUpdater(2, 1), sliceInt_raiseNode__field1_}));
                sliceObject_toInt_ = SliceLossyCastToLongNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceLossyCastToLong.class,
                        new InlineSupport.InlinableField[]{SliceUnpackLongNodeGen.SLICE_OBJECT__SLICE_UNPACK_LONG_SLICE_OBJECT_STATE_0_UPDATER.subUpdater(0,
                        15),
                        InlineSupport.ReferenceField.create(SliceObjectData.lookup_(), "sliceObject_toInt__field1_",
                        Node.class),
                        InlineSupport.ReferenceField.create(SliceObjectData.lookup_(), "sliceObject_toInt__field2_",
                        Node.class),
                        InlineSupport.ReferenceField.create(SliceObjectData.lookup_(), "sliceObject_toInt__field3_",
                        Node.class),
                        InlineSupport.ReferenceField.create(SliceObjectData.lookup_(), "sliceObject_toInt__field4_",
                        Node.class)}));
                sliceObject_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                        new InlineSupport.InlinableField[]{SliceUnpackLongNodeGen.SLICE_OBJECT__SLICE_UNPACK_LONG_SLICE_OBJECT_STATE_0_UPDATER.subUpdater(15,
                        1),
                        InlineSupport.ReferenceField.create(SliceObjectData.lookup_(), "sliceObject_raiseNode__field1_",
                        Node.class)}));
            }

            @Override
            public PSlice.SliceInfoLong execute(Node inliningTarget, PSlice slice) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doSliceInt(PIntSlice) */ && slice instanceof PIntSlice s) {
                        assert InlineSupport.validate(inliningTarget, state_0_, sliceInt_raiseNode__field1_);
                        return SliceNodes.SliceUnpackLong.doSliceInt(inliningTarget, s, sliceInt_raiseNode_);
                    }
                    if ((state_0 & 0b10) != 0 && slice instanceof PObjectSlice s1) {
                        SliceObjectData s1_ = (SliceObjectData) sliceObject_cache.get(inliningTarget);
                        if (s1_ != null) {
                            return SliceNodes.SliceUnpackLong.doSliceObject(s1_, s1, sliceObject_toInt_,
                                    sliceObject_raiseNode_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, slice);
            }

            private PSlice.SliceInfoLong executeAndSpecialize(Node inliningTarget, PSlice slice) {
                int state_0 = state_0_.get(inliningTarget);
                if (slice instanceof PIntSlice s) {
                    state_0 |= 0b1;
                    state_0_.set(inliningTarget, state_0);
                    assert InlineSupport.validate(inliningTarget, state_0_, sliceInt_raiseNode__field1_);
                    return SliceNodes.SliceUnpackLong.doSliceInt(inliningTarget, s, sliceInt_raiseNode_);
                }
                if (slice instanceof PObjectSlice s1) {
                    // SliceObjectData is inserted under the host and fenced before its reference
                    // is stored, so the fast path never sees a reference to a node that is not yet
                    // adopted.
                    SliceObjectData s1_ = (SliceObjectData) inliningTarget.insert(new SliceObjectData());
                    VarHandle.storeStoreFence();
                    sliceObject_cache.set(inliningTarget, s1_);
                    state_0 |= 0b10;
                    state_0_.set(inliningTarget, state_0);
                    return SliceNodes.SliceUnpackLong.doSliceObject(s1_, s1, sliceObject_toInt_,
                            sliceObject_raiseNode_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{inliningTarget, slice});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Storage for the object path: one state int and five Node references, four for the long
         * cast and one for the raise node.
         */
        @GeneratedBy(SliceNodes.SliceUnpackLong.class)
        @DenyReplace
        private static final class SliceObjectData extends Node implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int sliceObject_state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sliceObject_toInt__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sliceObject_toInt__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sliceObject_toInt__field3_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sliceObject_toInt__field4_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node sliceObject_raiseNode__field1_;

            SliceObjectData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Boundary-marked form that passes the caller's inliningTarget along with uncached raise
         * and long cast nodes.
         */
        @GeneratedBy(SliceNodes.SliceUnpackLong.class)
        @DenyReplace
        private static final class Uncached extends SliceNodes.SliceUnpackLong {
            @Override
            @CompilerDirectives.TruffleBoundary
            public PSlice.SliceInfoLong execute(Node inliningTarget, PSlice slice) {
                if (slice instanceof PIntSlice s) {
                    return SliceNodes.SliceUnpackLong.doSliceInt(inliningTarget, s, PRaiseNode.Lazy.getUncached());
                }
                if (slice instanceof PObjectSlice s1) {
                    return SliceNodes.SliceUnpackLong.doSliceObject(inliningTarget, s1,
                            SliceLossyCastToLongNodeGen.getUncached(), PRaiseNode.Lazy.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{inliningTarget, slice});
            }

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
