package com.oracle.graal.python.builtins.objects.cext.capi;
import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeVoidPtr;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.builtins.objects.type.PythonManagedClass;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CExtNodes.ClearNativeWrapperNode.class)
    public static final class ClearNativeWrapperNodeGen extends CExtNodes.ClearNativeWrapperNode {

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal private ConditionProfile primitiveNativeWrapperMaterialized_profile_;

        private ClearNativeWrapperNodeGen() {
        }

        @Override
        public void execute(Object arg0Value, PythonNativeWrapper arg1Value) {
            // Each bit of state_0_ marks one active specialization: 0b1 doPythonAbstractObject,
            // 0b10 doPrimitiveNativeWrapper, 0b100 doPrimitiveNativeWrapperMaterialized, 0b1000
            // doOther. The checks run in that order, and only active bits are tried. A miss falls
            // through to specialization.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doPythonAbstractObject(PythonAbstractObject, PythonNativeWrapper) */ && arg0Value instanceof PythonAbstractObject) {
                    PythonAbstractObject arg0Value_ = (PythonAbstractObject) arg0Value;
                    if (!(isPrimitiveNativeWrapper(arg1Value))) {
                        doPythonAbstractObject(arg0Value_, arg1Value);
                        return;
                    }
                }
                // The shared mask 0b110 skips the wrapper type check when neither
                // primitive-wrapper specialization is active.
                if ((state_0 & 0b110) != 0 /* is-state_0 doPrimitiveNativeWrapper(Object, PrimitiveNativeWrapper) || doPrimitiveNativeWrapperMaterialized(PythonAbstractObject, PrimitiveNativeWrapper, ConditionProfile) */ && arg1Value instanceof PrimitiveNativeWrapper) {
                    PrimitiveNativeWrapper arg1Value_ = (PrimitiveNativeWrapper) arg1Value;
                    if ((state_0 & 0b10) != 0 /* is-state_0 doPrimitiveNativeWrapper(Object, PrimitiveNativeWrapper) */ && arg0Value == null) {
                        doPrimitiveNativeWrapper(arg0Value, arg1Value_);
                        return;
                    }
                    if ((state_0 & 0b100) != 0 /* is-state_0 doPrimitiveNativeWrapperMaterialized(PythonAbstractObject, PrimitiveNativeWrapper, ConditionProfile) */ && arg0Value instanceof PythonAbstractObject) {
                        PythonAbstractObject arg0Value_1 = (PythonAbstractObject) arg0Value;
                        // The profile is null until the specialization has been added. The check
                        // matters for a thread that sees the state bit before the field write.
                        ConditionProfile profile__ = this.primitiveNativeWrapperMaterialized_profile_;
                        if (profile__ != null && (arg0Value_1 != null)) {
                            doPrimitiveNativeWrapperMaterialized(arg0Value_1, arg1Value_, profile__);
                            return;
                        }
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-state_0 doOther(Object, PythonNativeWrapper) */ && arg0Value != null
                        && !(PGuards.isAnyPythonObject(arg0Value))) {
                    doOther(arg0Value, arg1Value);
                    return;
                }
            }
            // Compiled code assumed the current state. It is invalidated before the state changes,
            // so the new specialization is picked up on recompilation.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Adds the first specialization whose guards accept the arguments, then runs it. The guard
         * order must match execute and the uncached execute, or the three paths would pick
         * different specializations for the same input.
         */
        private void executeAndSpecialize(Object arg0Value, PythonNativeWrapper arg1Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PythonAbstractObject) {
                PythonAbstractObject arg0Value_ = (PythonAbstractObject) arg0Value;
                if (!(isPrimitiveNativeWrapper(arg1Value))) {
                    state_0 |= 0b1 /* add-state_0 doPythonAbstractObject(PythonAbstractObject, PythonNativeWrapper) */;
                    state_0_ = state_0;
                    doPythonAbstractObject(arg0Value_, arg1Value);
                    return;
                }
            }
            if (arg1Value instanceof PrimitiveNativeWrapper) {
                PrimitiveNativeWrapper arg1Value_ = (PrimitiveNativeWrapper) arg1Value;
                // A null first argument is accepted only together with a PrimitiveNativeWrapper. A
                // null with any other wrapper fails every guard below and ends in
                // UnsupportedSpecializationException.
                if (arg0Value == null) {
                    state_0 |= 0b10 /* add-state_0 doPrimitiveNativeWrapper(Object, PrimitiveNativeWrapper) */;
                    state_0_ = state_0;
                    doPrimitiveNativeWrapper(arg0Value, arg1Value_);
                    return;
                }
                if (arg0Value instanceof PythonAbstractObject) {
                    PythonAbstractObject arg0Value_1 = (PythonAbstractObject) arg0Value;
                    if (arg0Value_1 != null) {
                        ConditionProfile profile__ = ConditionProfile.create();
                        Objects.requireNonNull(profile__, "Specialization 'doPrimitiveNativeWrapperMaterialized(PythonAbstractObject, PrimitiveNativeWrapper, ConditionProfile)' cache 'profile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the profile's construction before its publication. A
                        // thread that reads the field then sees a fully built object. The field is
                        // written before the state bit, and the fast path still checks it for
                        // null.
                        VarHandle.storeStoreFence();
                        this.primitiveNativeWrapperMaterialized_profile_ = profile__;
                        state_0 |= 0b100 /* add-state_0 doPrimitiveNativeWrapperMaterialized(PythonAbstractObject, PrimitiveNativeWrapper, ConditionProfile) */;
                        state_0_ = state_0;
                        doPrimitiveNativeWrapperMaterialized(arg0Value_1, arg1Value_, profile__);
                        return;
                    }
                }
            }
            // doOther takes only non-null values that are not Python objects. A Python object with
            // a primitive wrapper is handled above, so anything left here has no handler.
            if (arg0Value != null
                            && !(PGuards.isAnyPythonObject(arg0Value))) {
                state_0 |= 0b1000 /* add-state_0 doOther(Object, PythonNativeWrapper) */;
                state_0_ = state_0;
                doOther(arg0Value, arg1Value);
                return;
            }
            // Reached, for example, with a null first argument and a wrapper that is not a
            // PrimitiveNativeWrapper.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Tests whether exactly one bit is set. For 0b100, 0b100 & 0b011 = 0, so the node
                // is monomorphic. For 0b110, 0b110 & 0b101 = 0b100, so it is polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.ClearNativeWrapperNode create() {
            return new ClearNativeWrapperNodeGen();
        }

        @NeverDefault
        public static CExtNodes.ClearNativeWrapperNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.ClearNativeWrapperNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.ClearNativeWrapperNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public void execute(Object arg0Value, PythonNativeWrapper arg1Value) {
                if (arg0Value instanceof PythonAbstractObject) {
                    PythonAbstractObject arg0Value_ = (PythonAbstractObject) arg0Value;
                    if (!(isPrimitiveNativeWrapper(arg1Value))) {
                        doPythonAbstractObject(arg0Value_, arg1Value);
                        return;
                    }
                }
                if (arg1Value instanceof PrimitiveNativeWrapper) {
                    PrimitiveNativeWrapper arg1Value_ = (PrimitiveNativeWrapper) arg1Value;
                    if (arg0Value == null) {
                        doPrimitiveNativeWrapper(arg0Value, arg1Value_);
                        return;
                    }
                    if (arg0Value instanceof PythonAbstractObject) {
                        PythonAbstractObject arg0Value_1 = (PythonAbstractObject) arg0Value;
                        if (arg0Value_1 != null) {
                            // The uncached profile takes the place of the cached one, because this
                            // node keeps no per-call-site state.
                            doPrimitiveNativeWrapperMaterialized(arg0Value_1, arg1Value_, ConditionProfile.getUncached());
                            return;
                        }
                    }
                }
                if (arg0Value != null
                                && !(PGuards.isAnyPythonObject(arg0Value))) {
                    doOther(arg0Value, arg1Value);
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                // The node cannot specialize, so it always reports itself as megamorphic.
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * The singleton must never be inserted into a tree, since many parents share it.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    @GeneratedBy(CExtNodes.ResolveHandleNode.class)
    public static final class ResolveHandleNodeGen extends CExtNodes.ResolveHandleNode {

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private InteropLibrary resolveGeneric_lib_;

        private ResolveHandleNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // Boxed Long arguments go to resolveLongCached. Every other value goes to
                // resolveGeneric, which is guarded so that a long never reaches it.
                if ((state_0 & 0b1) != 0 /* is-state_0 resolveLongCached(long) */ && arg0Value instanceof Long) {
                    long arg0Value_ = (long) arg0Value;
                    return resolveLongCached(arg0Value_);
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 resolveGeneric(Object, InteropLibrary) */) {
                    InteropLibrary lib__ = this.resolveGeneric_lib_;
                    if (lib__ != null && (!(PGuards.isLong(arg0Value)))) {
                        return resolveGeneric(arg0Value, lib__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        @Override
        public Object executeLong(long arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 resolveLongCached(long) */) {
                    return resolveLongCached(arg0Value);
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 resolveGeneric(Object, InteropLibrary) */) {
                    InteropLibrary lib__ = this.resolveGeneric_lib_;
                    // This branch runs only when resolveGeneric is active and resolveLongCached is
                    // not. The guard sends a long argument back through specialization.
                    if (lib__ != null && (!(PGuards.isLong(arg0Value)))) {
                        return resolveGeneric(arg0Value, lib__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof Long) {
                long arg0Value_ = (long) arg0Value;
                state_0 |= 0b1 /* add-state_0 resolveLongCached(long) */;
                state_0_ = state_0;
                return resolveLongCached(arg0Value_);
            }
            if (!(PGuards.isLong(arg0Value))) {
                // insert adopts the library as a child of this node. With createDispatched(3), up
                // to three receiver types are cached before the library goes generic.
                InteropLibrary lib__ = insert((INTEROP_LIBRARY_.createDispatched(3)));
                Objects.requireNonNull(lib__, "Specialization 'resolveGeneric(Object, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes the fully built library before the state bit that enables
                // resolveGeneric. A concurrent fast path that sees the bit but not yet the field
                // fails the null check and re-specializes.
                VarHandle.storeStoreFence();
                this.resolveGeneric_lib_ = lib__;
                state_0 |= 0b10 /* add-state_0 resolveGeneric(Object, InteropLibrary) */;
                state_0_ = state_0;
                return resolveGeneric(arg0Value, lib__);
            }
            // Unreachable for a boxed Long, because the first branch takes it. The exception
            // covers a value that is not a Long but for which PGuards.isLong still holds.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.ResolveHandleNode create() {
            return new ResolveHandleNodeGen();
        }

        @NeverDefault
        public static CExtNodes.ResolveHandleNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.ResolveHandleNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.ResolveHandleNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object arg0Value) {
                if (arg0Value instanceof Long) {
                    long arg0Value_ = (long) arg0Value;
                    return resolveLongCached(arg0Value_);
                }
                if (!(PGuards.isLong(arg0Value))) {
                    return resolveGeneric(arg0Value, (INTEROP_LIBRARY_.getUncached()));
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object executeLong(long arg0Value) {
                // Always resolveLongCached, because a primitive long never qualifies for
                // resolveGeneric.
                return resolveLongCached(arg0Value);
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

    @GeneratedBy(CExtNodes.ObSizeNode.class)
    public static final class ObSizeNodeGen extends CExtNodes.ObSizeNode {

        /**
         * The inlined size node keeps its state in fallback_state_0_: bits 0 to 17 form one
         * sub-field and bits 18 to 21 another, so 22 of the int's 32 bits are taken. Changing
         * either width or offset means the two ranges must still not overlap.
         */
        private static final InlineSupport.StateField FALLBACK__OB_SIZE_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(),
                        "fallback_state_0_");
        /**
         * The size node is inlined and shared by all instances through this static field. Its
         * per-node state lives in a FallbackData child, which doOther receives as the inlining
         * target. The seven reference fields must match the field names declared in FallbackData.
         */
        private static final PyObjectSizeNode INLINED_FALLBACK_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class,
                        FALLBACK__OB_SIZE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 18),
                        FALLBACK__OB_SIZE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(18, 4),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_sizeNode__field2_", Object.class),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_sizeNode__field3_", Node.class),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_sizeNode__field4_", Node.class),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_sizeNode__field5_", Node.class),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_sizeNode__field6_", Node.class),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_sizeNode__field7_", Node.class),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_sizeNode__field8_", Node.class)));

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private FallbackData fallback_cache;

        private ObSizeNodeGen() {
        }

        @SuppressWarnings("static-method")
        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            if ((state_0 & 0b1) == 0 /* is-not-state_0 doBoolean(boolean) */ && (arg0Value instanceof Boolean)) {
                return false;
            }
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doInteger(int) */ && (arg0Value instanceof Integer)) {
                return false;
            }
            if ((state_0 & 0b100) == 0 /* is-not-state_0 doLong(long) */ && (arg0Value instanceof Long)) {
                return false;
            }
            if ((state_0 & 0b1000) == 0 /* is-not-state_0 doPInt(PInt) */ && (arg0Value instanceof PInt)) {
                return false;
            }
            if ((state_0 & 0b10000) == 0 /* is-not-state_0 doPythonNativeVoidPtr(PythonNativeVoidPtr) */ && (arg0Value instanceof PythonNativeVoidPtr)) {
                return false;
            }
            if ((state_0 & 0b100000) == 0 /* is-not-state_0 doClass(PythonManagedClass) */ && (arg0Value instanceof PythonManagedClass)) {
                return false;
            }
            return true;
        }

        /**
         * Bits in order: 0b1 Boolean, 0b10 Integer, 0b100 Long, 0b1000 PInt, 0b10000
         * PythonNativeVoidPtr, 0b100000 PythonManagedClass, and 0b1000000 doOther. The typed
         * checks come before doOther.
         */
        @Override
        public long execute(Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doBoolean(boolean) */ && arg0Value instanceof Boolean) {
                    boolean arg0Value_ = (boolean) arg0Value;
                    return doBoolean(arg0Value_);
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doInteger(int) */ && arg0Value instanceof Integer) {
                    int arg0Value_1 = (int) arg0Value;
                    return doInteger(arg0Value_1);
                }
                if ((state_0 & 0b100) != 0 /* is-state_0 doLong(long) */ && arg0Value instanceof Long) {
                    long arg0Value_2 = (long) arg0Value;
                    return doLong(arg0Value_2);
                }
                if ((state_0 & 0b1000) != 0 /* is-state_0 doPInt(PInt) */ && arg0Value instanceof PInt) {
                    PInt arg0Value_3 = (PInt) arg0Value;
                    return doPInt(arg0Value_3);
                }
                if ((state_0 & 0b10000) != 0 /* is-state_0 doPythonNativeVoidPtr(PythonNativeVoidPtr) */ && arg0Value instanceof PythonNativeVoidPtr) {
                    PythonNativeVoidPtr arg0Value_4 = (PythonNativeVoidPtr) arg0Value;
                    return doPythonNativeVoidPtr(arg0Value_4);
                }
                if ((state_0 & 0b100000) != 0 /* is-state_0 doClass(PythonManagedClass) */ && arg0Value instanceof PythonManagedClass) {
                    PythonManagedClass arg0Value_5 = (PythonManagedClass) arg0Value;
                    return doClass(arg0Value_5);
                }
                if ((state_0 & 0b1000000) != 0 /* is-state_0 doOther(Object, Node, PyObjectSizeNode) */) {
                    FallbackData s6_ = this.fallback_cache;
                    if (s6_ != null) {
                        Node inliningTarget__ = s6_;
                        // A value whose type has its own specialization that is not yet active is
                        // kept out of doOther, so it reaches executeAndSpecialize below.
                        if (fallbackGuard_(state_0, arg0Value)) {
                            return doOther(arg0Value, inliningTarget__, INLINED_FALLBACK_SIZE_NODE_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Never throws. Any value that no typed specialization accepts enables doOther, which has
         * no guard when first chosen.
         */
        private long executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof Boolean) {
                boolean arg0Value_ = (boolean) arg0Value;
                state_0 |= 0b1 /* add-state_0 doBoolean(boolean) */;
                state_0_ = state_0;
                return doBoolean(arg0Value_);
            }
            if (arg0Value instanceof Integer) {
                int arg0Value_1 = (int) arg0Value;
                state_0 |= 0b10 /* add-state_0 doInteger(int) */;
                state_0_ = state_0;
                return doInteger(arg0Value_1);
            }
            if (arg0Value instanceof Long) {
                long arg0Value_2 = (long) arg0Value;
                state_0 |= 0b100 /* add-state_0 doLong(long) */;
                state_0_ = state_0;
                return doLong(arg0Value_2);
            }
            if (arg0Value instanceof PInt) {
                PInt arg0Value_3 = (PInt) arg0Value;
                state_0 |= 0b1000 /* add-state_0 doPInt(PInt) */;
                state_0_ = state_0;
                return doPInt(arg0Value_3);
            }
            if (arg0Value instanceof PythonNativeVoidPtr) {
                PythonNativeVoidPtr arg0Value_4 = (PythonNativeVoidPtr) arg0Value;
                state_0 |= 0b10000 /* add-state_0 doPythonNativeVoidPtr(PythonNativeVoidPtr) */;
                state_0_ = state_0;
                return doPythonNativeVoidPtr(arg0Value_4);
            }
            if (arg0Value instanceof PythonManagedClass) {
                PythonManagedClass arg0Value_5 = (PythonManagedClass) arg0Value;
                state_0 |= 0b100000 /* add-state_0 doClass(PythonManagedClass) */;
                state_0_ = state_0;
                return doClass(arg0Value_5);
            }
            Node inliningTarget__ = null;
            // insert adopts FallbackData as a child, because the inlined size node's child fields
            // live inside it.
            FallbackData s6_ = this.insert(new FallbackData());
            inliningTarget__ = s6_;
            // Publishes FallbackData before bit 0b1000000 is set. The fast path reads
            // fallback_cache and requires it to be non-null before using it.
            VarHandle.storeStoreFence();
            this.fallback_cache = s6_;
            state_0 |= 0b1000000 /* add-state_0 doOther(Object, Node, PyObjectSizeNode) */;
            state_0_ = state_0;
            return doOther(arg0Value, inliningTarget__, INLINED_FALLBACK_SIZE_NODE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.ObSizeNode create() {
            return new ObSizeNodeGen();
        }

        @NeverDefault
        public static CExtNodes.ObSizeNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.ObSizeNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object fallback_sizeNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_sizeNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_sizeNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_sizeNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_sizeNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_sizeNode__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_sizeNode__field8_;

            FallbackData() {
            }

            /**
             * Reports no cost of its own, so only the owning node's state counts in cost
             * reporting.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Lets the field updaters reach this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        @GeneratedBy(CExtNodes.ObSizeNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.ObSizeNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public long execute(Object arg0Value) {
                if (arg0Value instanceof Boolean) {
                    boolean arg0Value_ = (boolean) arg0Value;
                    return doBoolean(arg0Value_);
                }
                if (arg0Value instanceof Integer) {
                    int arg0Value_1 = (int) arg0Value;
                    return doInteger(arg0Value_1);
                }
                if (arg0Value instanceof Long) {
                    long arg0Value_2 = (long) arg0Value;
                    return doLong(arg0Value_2);
                }
                if (arg0Value instanceof PInt) {
                    PInt arg0Value_3 = (PInt) arg0Value;
                    return doPInt(arg0Value_3);
                }
                if (arg0Value instanceof PythonNativeVoidPtr) {
                    PythonNativeVoidPtr arg0Value_4 = (PythonNativeVoidPtr) arg0Value;
                    return doPythonNativeVoidPtr(arg0Value_4);
                }
                if (arg0Value instanceof PythonManagedClass) {
                    PythonManagedClass arg0Value_5 = (PythonManagedClass) arg0Value;
                    return doClass(arg0Value_5);
                }
                // Every remaining value goes to doOther with the uncached size node. This node
                // serves as the inlining target, so the uncached path never throws.
                return doOther(arg0Value, this, PyObjectSizeNode.getUncached());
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
