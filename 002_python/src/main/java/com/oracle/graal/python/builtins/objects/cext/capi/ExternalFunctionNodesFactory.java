/*
 * Holds the specializing node classes behind the ExternalFunctionNodes operations, which convert
 * values and check call results. Each class keeps an int state_0_ whose bits record which handler
 * methods have already been used. Its execute method tests those bits, together with the
 * argument's type or value, to pick a handler on the fast path. When no active handler fits,
 * execute deoptimizes and calls executeAndSpecialize. That method picks the first handler whose
 * guard holds, creates and publishes any cached profile, library or child node it needs, sets the
 * handler's bit and delegates; some handlers clear the bits of narrower ones.
 * CreateArgsTupleNodeGen converts each argument through MaterializePrimitiveNodeGen, and three
 * classes also offer one shared stateless instance that runs their handlers without tracking any
 * state.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodes.CheckInquiryResultNode;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodes.CheckIterNextResultNode;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodes.CheckPrimitiveFunctionResultNode;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodes.CreateArgsTupleNode;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodes.DefaultCheckFunctionResultNode;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodes.FromLongNode;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodes.FromUInt32Node;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodes.InitCheckFunctionResultNode;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodes.MaterializePrimitiveNode;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodes.ToInt32Node;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodes.ToInt64Node;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodes.ToNativeReplacedNode;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.truffle.PythonTypesGen;
import com.oracle.graal.python.runtime.PythonContext;
import com.oracle.graal.python.runtime.PythonContext.GetThreadStateNode;
import com.oracle.graal.python.runtime.PythonContextFactory.GetThreadStateNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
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
import com.oracle.truffle.api.nodes.Node.Children;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Container for the node classes only; it holds no instance state, and its one static field is the
 * interop library factory that all nested classes share.
 */
@GeneratedBy(ExternalFunctionNodes.class)
public final class ExternalFunctionNodesFactory {

    /**
     * Resolved once for the whole file: cached paths take dispatched or receiver-specific
     * libraries from it, and stateless paths take its uncached libraries.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Routes a result to one of three handlers: an Integer at or above zero goes to doNoError, a
     * negative Integer to doError, and anything else to notNumber. The state bits are 0b001 for
     * doNoError, 0b010 for notNumber and 0b100 for doError. The two int handlers can be active at
     * the same time. Once notNumber is chosen they are dropped and are not added back, because
     * their specialization guards require the notNumber bit to be clear.
     */
    @GeneratedBy(ExternalFunctionNodes.InitCheckFunctionResultNode.class)
    public static final class InitCheckFunctionResultNodeGen extends InitCheckFunctionResultNode {

        /**
         * Bit set of active handlers, where zero means no call has been seen yet. It is
         * compilation-final, so compiled code treats it as a constant, and only
         * executeAndSpecialize writes it, after a deoptimization.
         */
        @CompilationFinal private int state_0_;
        /**
         * One ConditionProfile shared by all three handlers. Whichever handler is specialized
         * first creates it, and the others reuse it, so its counts mix results from every path.
         * Null means it has not been set yet.
         */
        @CompilationFinal private ConditionProfile profile;
        /**
         * Interop library adopted as a child and used only by notNumber. It is set when that
         * handler is first activated.
         */
        @Child private InteropLibrary notNumberLib;

        private InitCheckFunctionResultNodeGen() {
        }

        @Override
        public Object execute(PythonContext context, TruffleString name, Object result) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // Both int handlers need an Integer, so the type test and the unboxing are done
                // once for the pair.
                if ((state_0 & 0b101) != 0 /* is-active doNoError(PythonContext, TruffleString, int, ConditionProfile) || doError(PythonContext, TruffleString, int, ConditionProfile) */ && result instanceof Integer) {
                    int integer = (int) result;
                    if ((state_0 & 0b001) != 0 /* is-active doNoError(PythonContext, TruffleString, int, ConditionProfile) */) {
                        ConditionProfile profileValue1 = this.profile;
                        // Zero counts as no error here, because the guard is >= 0, so only
                        // strictly negative values reach doError.
                        if (profileValue1 != null && integer >= 0) {
                            return doNoError(context, name, integer, profileValue1);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doError(PythonContext, TruffleString, int, ConditionProfile) */) {
                        ConditionProfile profileValue2 = this.profile;
                        if (profileValue2 != null && integer < 0) {
                            return doError(context, name, integer, profileValue2);
                        }
                    }
                }
                // notNumber has no type guard on this path: while its bit is set it takes any
                // result, Integers included.
                if ((state_0 & 0b010) != 0 /* is-active notNumber(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary) */) {
                    ConditionProfile profileValue1_ = this.profile;
                    if (profileValue1_ != null) {
                        InteropLibrary lib1 = notNumberLib;
                        if (lib1 != null) {
                            return notNumber(context, name, result, profileValue1_, lib1);
                        }
                    }
                }
            }
            // Getting here means the compiled code was built for a narrower state. Invalidating it
            // lets the next compilation include whatever state executeAndSpecialize sets.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(context, name, result);
        }

        /**
         * Runs in the interpreter only. It re-reads the state, finds the first handler whose guard
         * holds, makes sure the shared profile exists, then sets that handler's bit and calls it.
         * Example: a first call with 7 gives state 0b001, a later -1 adds 0b100 for 0b101, and a
         * later non-Integer result moves the node to 0b010 for good.
         */
        private Object executeAndSpecialize(PythonContext context, TruffleString name, Object result) {
            int state_0 = state_0_;
            if (result instanceof Integer) {
                int integer = (int) result;
                // An Integer is routed to an int handler only while notNumber is inactive. After
                // that, every value goes to notNumber.
                if ((state_0 & 0b010) == 0 /* is-not notNumber(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary) */ && integer >= 0) {
                    ConditionProfile profileValue1;
                    ConditionProfile profileValue1_ = this.profile;
                    if (profileValue1_ != null) {
                        profileValue1 = profileValue1_;
                    } else {
                        // The profile is created only if no other handler has created it yet. The
                        // null check after create enforces the rule that null is reserved to mean
                        // "not set".
                        profileValue1 = ConditionProfile.create();
                        if (profileValue1 == null) {
                            throw new IllegalStateException("Specialization 'doNoError(PythonContext, TruffleString, int, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.profile == null) {
                        // The fence orders the profile's own construction before the store of its
                        // reference, so a fast-path reader never sees a half-built profile.
                        VarHandle.storeStoreFence();
                        this.profile = profileValue1;
                    }
                    state_0 = state_0 | 0b001 /* add-active doNoError(PythonContext, TruffleString, int, ConditionProfile) */;
                    state_0_ = state_0;
                    return doNoError(context, name, integer, profileValue1);
                }
                // Same pattern as the branch above, but for negative Integers. Zero cannot reach
                // this branch because the >= 0 branch already returned.
                if ((state_0 & 0b010) == 0 /* is-not notNumber(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary) */ && integer < 0) {
                    ConditionProfile profileValue2;
                    ConditionProfile profileValue2_ = this.profile;
                    if (profileValue2_ != null) {
                        profileValue2 = profileValue2_;
                    } else {
                        profileValue2 = ConditionProfile.create();
                        if (profileValue2 == null) {
                            throw new IllegalStateException("Specialization 'doError(PythonContext, TruffleString, int, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.profile == null) {
                        VarHandle.storeStoreFence();
                        this.profile = profileValue2;
                    }
                    state_0 = state_0 | 0b100 /* add-active doError(PythonContext, TruffleString, int, ConditionProfile) */;
                    state_0_ = state_0;
                    return doError(context, name, integer, profileValue2);
                }
            }
            // Reached when the result is not an Integer, or when notNumber is already active. The
            // same shared profile is reused if an int handler already made it.
            ConditionProfile profileValue1_;
            ConditionProfile profileValue1_shared_ = this.profile;
            if (profileValue1_shared_ != null) {
                profileValue1_ = profileValue1_shared_;
            } else {
                profileValue1_ = ConditionProfile.create();
                if (profileValue1_ == null) {
                    throw new IllegalStateException("Specialization 'notNumber(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.profile == null) {
                VarHandle.storeStoreFence();
                this.profile = profileValue1_;
            }
            InteropLibrary lib1;
            // createDispatched(2) makes a library that caches up to two receiver kinds and then
            // dispatches generically.
            lib1 = this.insert((INTEROP_LIBRARY.createDispatched(2)));
            Objects.requireNonNull(lib1, "Specialization 'notNumber(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.notNumberLib = lib1;
            // Clearing the int handler bits leaves notNumber as the only path. For example, state
            // 0b101 becomes 0b010.
            state_0 = state_0 & ~0b101 /* remove-active doNoError(PythonContext, TruffleString, int, ConditionProfile), doError(PythonContext, TruffleString, int, ConditionProfile) */;
            state_0 = state_0 | 0b010 /* add-active notNumber(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary) */;
            state_0_ = state_0;
            return notNumber(context, name, result, profileValue1_, lib1);
        }

        /**
         * Reports cost to tooling from the number of set bits. Zero bits means uninitialized, and
         * exactly one bit, tested as x & (x - 1) == 0, means monomorphic. For example, 0b101 &
         * 0b100 is 0b100, which is non-zero, so the node is polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a fresh node with state zero, so every instance specializes independently.
         */
        @NeverDefault
        public static InitCheckFunctionResultNode create() {
            return new InitCheckFunctionResultNodeGen();
        }

    }

    /**
     * Sends an Integer to doInt and a Long to doLong. Bit 0b01 marks doInt and bit 0b10 marks
     * doLong, and both may be active together. Any other type is rejected with
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(ExternalFunctionNodes.FromUInt32Node.class)
    public static final class FromUInt32NodeGen extends FromUInt32Node {

        @CompilationFinal private int state_0_;

        private FromUInt32NodeGen() {
        }

        @Override
        public Object execute(Object value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b01) != 0 /* is-active doInt(int) */ && value instanceof Integer) {
                    int i = (int) value;
                    return doInt(i);
                }
                if ((state_0 & 0b10) != 0 /* is-active doLong(long) */ && value instanceof Long) {
                    long l = (long) value;
                    return doLong(l);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Declared to return int, so both handlers' results must fit in an int here; execute boxes
         * the result as an Object.
         */
        private int executeAndSpecialize(Object value) {
            int state_0 = state_0_;
            if (value instanceof Integer) {
                int i = (int) value;
                state_0 = state_0 | 0b01 /* add-active doInt(int) */;
                state_0_ = state_0;
                return doInt(i);
            }
            if (value instanceof Long) {
                long l = (long) value;
                state_0 = state_0 | 0b10 /* add-active doLong(long) */;
                state_0_ = state_0;
                return doLong(l);
            }
            // No handler fits. The exception names this node and carries the value, and the state
            // stays unchanged, so the next call tries to specialize again.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static FromUInt32Node create() {
            return new FromUInt32NodeGen();
        }

    }

    /**
     * Same shape as FromUInt32NodeGen, plus a third handler, doOther, for any value that is
     * neither an Integer nor a Long, so no input is rejected. The bits are 0b0001 for doInt,
     * 0b0010 for doLong and 0b0100 for doOther.
     */
    @GeneratedBy(ExternalFunctionNodes.FromLongNode.class)
    public static final class FromLongNodeGen extends FromLongNode {

        @CompilationFinal private int state_0_;

        private FromLongNodeGen() {
        }

        /**
         * Decides whether doOther may take a value on the fast path. It refuses an Integer or Long
         * while the matching typed handler is inactive, so such a value goes to specialization and
         * activates its typed handler. If the typed handler is active, execute has already handed
         * it the value. Example: with only doOther active (0b0100), the Integer 5 is refused here,
         * and specialization makes the state 0b0101.
         */
        private boolean fallbackGuard(int state_0, Object value) {
            if (((state_0 & 0b0001) == 0 /* is-not doInt(int) */ && (value instanceof Integer))) {
                return false;
            }
            if (((state_0 & 0b0010) == 0 /* is-not doLong(long) */ && (value instanceof Long))) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b0001) != 0 /* is-active doInt(int) */ && value instanceof Integer) {
                    int i = (int) value;
                    return doInt(i);
                }
                if ((state_0 & 0b0010) != 0 /* is-active doLong(long) */ && value instanceof Long) {
                    long l = (long) value;
                    return doLong(l);
                }
                if ((state_0 & 0b0100) != 0 /* is-active doOther(Object) */ && fallbackGuard(state_0, value)) {
                    return doOther(value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        private Object executeAndSpecialize(Object value) {
            int state_0 = state_0_;
            if (value instanceof Integer) {
                int i = (int) value;
                state_0 = state_0 | 0b0001 /* add-active doInt(int) */;
                state_0_ = state_0;
                return doInt(i);
            }
            if (value instanceof Long) {
                long l = (long) value;
                state_0 = state_0 | 0b0010 /* add-active doLong(long) */;
                state_0_ = state_0;
                return doLong(l);
            }
            // Any value that is neither an Integer nor a Long lands here, including null, because
            // instanceof is false for null.
            state_0 = state_0 | 0b0100 /* add-active doOther(Object) */;
            state_0_ = state_0;
            return doOther(value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static FromLongNode create() {
            return new FromLongNodeGen();
        }

    }

    /**
     * Same three-handler shape and bit layout as FromLongNodeGen, including its fallbackGuard, but
     * delegating to this class's own doInt, doLong and doOther.
     */
    @GeneratedBy(ExternalFunctionNodes.ToInt64Node.class)
    public static final class ToInt64NodeGen extends ToInt64Node {

        @CompilationFinal private int state_0_;

        private ToInt64NodeGen() {
        }

        /**
         * Returns false only for an Integer or Long whose typed handler is not yet active, which
         * forces that value through specialization.
         */
        private boolean fallbackGuard(int state_0, Object value) {
            if (((state_0 & 0b0001) == 0 /* is-not doInt(int) */ && (value instanceof Integer))) {
                return false;
            }
            if (((state_0 & 0b0010) == 0 /* is-not doLong(long) */ && (value instanceof Long))) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b0001) != 0 /* is-active doInt(int) */ && value instanceof Integer) {
                    int i = (int) value;
                    return doInt(i);
                }
                if ((state_0 & 0b0010) != 0 /* is-active doLong(long) */ && value instanceof Long) {
                    long l = (long) value;
                    return doLong(l);
                }
                if ((state_0 & 0b0100) != 0 /* is-active doOther(Object) */ && fallbackGuard(state_0, value)) {
                    return doOther(value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Adds a bit without removing any, so the node can end with all three handlers active
         * (state 0b0111).
         */
        private Object executeAndSpecialize(Object value) {
            int state_0 = state_0_;
            if (value instanceof Integer) {
                int i = (int) value;
                state_0 = state_0 | 0b0001 /* add-active doInt(int) */;
                state_0_ = state_0;
                return doInt(i);
            }
            if (value instanceof Long) {
                long l = (long) value;
                state_0 = state_0 | 0b0010 /* add-active doLong(long) */;
                state_0_ = state_0;
                return doLong(l);
            }
            state_0 = state_0 | 0b0100 /* add-active doOther(Object) */;
            state_0_ = state_0;
            return doOther(value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static ToInt64Node create() {
            return new ToInt64NodeGen();
        }

    }

    /**
     * Routes a value to one of five handlers by type: Integer, a value convertible to long,
     * Double, TruffleString, or any other value for which needsMaterialization is false. The low
     * five state bits mark doInteger, doLong, doDouble, doString and doObject. Bits 5–6 hold the
     * implicit-cast kinds recorded for doLong, which PythonTypesGen uses to turn the value into a
     * long. A value that needs materialization and matches no typed handler is rejected.
     */
    @GeneratedBy(ExternalFunctionNodes.MaterializePrimitiveNode.class)
    static final class MaterializePrimitiveNodeGen extends MaterializePrimitiveNode {

        @CompilationFinal private int state_0_;

        private MaterializePrimitiveNodeGen() {
        }

        @Override
        public Object execute(PythonObjectFactory factory, Object value) {
            int state_0 = state_0_;

            // Only the low five bits are tested. The cast bits alone do not mean a handler is
            // active.
            if ((state_0 & 0b00011111) != 0) {
                if ((state_0 & 0b0000001) != 0 /* is-active doInteger(int) */ && value instanceof Integer) {
                    int x0 = (int) value;
                    return doInteger(factory, x0);
                }
                // The recorded cast bits limit isImplicitLong and asImplicitLong to the source
                // kinds seen so far. A value of a kind not yet recorded misses here and
                // respecializes.
                if ((state_0 & 0b0000010) != 0 /* is-active doLong(long) */ && PythonTypesGen.isImplicitLong((state_0 & 0b01100000) >>> 5 /* extract-implicit-active doLong(long) */, value)) {
                    long x1 = PythonTypesGen.asImplicitLong((state_0 & 0b01100000) >>> 5 /* extract-implicit-active doLong(long) */, value);
                    return doLong(factory, x1);
                }
                if ((state_0 & 0b0000100) != 0 /* is-active doDouble(double) */ && value instanceof Double) {
                    double x2 = (double) value;
                    return doDouble(factory, x2);
                }
                if ((state_0 & 0b0001000) != 0 /* is-active doString(TruffleString) */ && value instanceof TruffleString) {
                    TruffleString x3 = (TruffleString) value;
                    return doString(factory, x3);
                }
                // doObject is tried last and only takes values that do not need materialization.
                // Any other value falls through to specialization.
                if ((state_0 & 0b0010000) != 0 /* is-active doObject(Object) */ && !needsMaterialization(value)) {
                    return doObject(factory, value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(factory, value);
        }

        private Object executeAndSpecialize(PythonObjectFactory factory, Object value) {
            int state_0 = state_0_;
            // Integers go to doInteger only while doLong is inactive. Once doLong is active, an
            // Integer skips this branch and is tried against the implicit long conversion next.
            if ((state_0 & 0b0000010) == 0 /* is-not doLong(long) */ && value instanceof Integer) {
                int x0 = (int) value;
                state_0 = state_0 | 0b0000001 /* add-active doInteger(int) */;
                state_0_ = state_0;
                return doInteger(factory, x0);
            }
            int long_cast1;
            // specializeImplicitLong returns a non-zero cast kind for a value it can turn into a
            // long, and zero otherwise. The kind is shifted into bits 5–6 and ORed into the state,
            // so kinds accumulate across calls.
            if ((long_cast1 = PythonTypesGen.specializeImplicitLong(value)) != 0) {
                long x1 = PythonTypesGen.asImplicitLong(long_cast1, value);
                // doLong replaces doInteger. Clearing the doInteger bit means the fast path stops
                // offering Integers to it.
                state_0 = state_0 & ~0b0000001 /* remove-active doInteger(int) */;
                state_0 = state_0 | long_cast1 << 5 /* set-implicit-active doLong(long) */;
                state_0 = state_0 | 0b0000010 /* add-active doLong(long) */;
                state_0_ = state_0;
                return doLong(factory, x1);
            }
            if (value instanceof Double) {
                double x2 = (double) value;
                state_0 = state_0 | 0b0000100 /* add-active doDouble(double) */;
                state_0_ = state_0;
                return doDouble(factory, x2);
            }
            if (value instanceof TruffleString) {
                TruffleString x3 = (TruffleString) value;
                state_0 = state_0 | 0b0001000 /* add-active doString(TruffleString) */;
                state_0_ = state_0;
                return doString(factory, x3);
            }
            // Both Double and TruffleString were tested before this, so this guard only sees
            // values that fit none of the typed handlers.
            if (!needsMaterialization(value)) {
                state_0 = state_0 | 0b0010000 /* add-active doObject(Object) */;
                state_0_ = state_0;
                return doObject(factory, value);
            }
            // The two null child slots stand for the two arguments, factory and value, which the
            // exception reports.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, factory, value);
        }

        /**
         * Masks out the cast bits before counting, so an active doLong with several cast kinds
         * still counts as one handler. For example, state 0b1100010 masks to 0b00010, which is one
         * bit, so the node is monomorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b00011111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b00011111 & ((state_0 & 0b00011111) - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static MaterializePrimitiveNode create() {
            return new MaterializePrimitiveNodeGen();
        }

    }

    /**
     * Builds a tuple from an argument array through doCachedLen or doGeneric. doCachedLen keeps a
     * linked list of at most three CachedLenData entries, each for one array length of at most 16
     * and holding its own MaterializePrimitiveNode array. doGeneric uses a single
     * MaterializePrimitiveNode for any length. Bit 0b01 marks the cached-length form and bit 0b10
     * the generic form; switching to generic drops the list.
     */
    @GeneratedBy(ExternalFunctionNodes.CreateArgsTupleNode.class)
    static final class CreateArgsTupleNodeGen extends CreateArgsTupleNode {

        /**
         * Atomic accessor for cachedLen_cache. It provides the volatile reads and the
         * compare-and-set that let two threads add entries without losing either one's.
         */
        static final InlineSupport.ReferenceField<CachedLenData> CACHED_LEN_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cachedLen_cache", CachedLenData.class);

        @CompilationFinal private int state_0_;
        /**
         * Head of the per-length list. The newest entry comes first, because each new entry links
         * to the old head.
         */
        @Child @UnsafeAccessedField private CachedLenData cachedLen_cache;
        /**
         * Converter used only by doGeneric. It stays null until the node turns generic.
         */
        @Child private MaterializePrimitiveNode genericMaterializePrimitiveNode;

        private CreateArgsTupleNodeGen() {
        }

        /**
         * The loop over list entries is unrolled in compiled code. That stays bounded because the
         * list holds at most three entries.
         */
        @ExplodeLoop
        @Override
        public PTuple execute(PythonObjectFactory factory, Object[] args) {
            int state_0 = state_0_;

            if (state_0 != 0) {
                if ((state_0 & 0b01) != 0 /* is-active cachedLen(PythonObjectFactory, Object[], int, MaterializePrimitiveNode[]) */) {
                    CachedLenData s0_ = cachedLen_cache;
                    while (s0_ != null) {
                        // Entries match on exact array length. For example, with entries for
                        // lengths 2 and 0, a three-argument call misses both and goes to
                        // specialization.
                        if (args.length == (s0_.cachedLen)) {
                            // Re-checks the at-most-16 guard. A cached entry must give the same
                            // answer every time it is checked.
                            assert DSLSupport.assertIdempotence(s0_.cachedLen <= 16);
                            return doCachedLen(factory, args, s0_.cachedLen, s0_.materializePrimitiveNodes);
                        }
                        s0_ = s0_.next;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doGeneric(PythonObjectFactory, Object[], MaterializePrimitiveNode) */) {
                    MaterializePrimitiveNode materializePrimitiveNode1 = genericMaterializePrimitiveNode;
                    if (materializePrimitiveNode1 != null) {
                        return doGeneric(factory, args, materializePrimitiveNode1);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(factory, args);
        }

        /**
         * Searches for an entry with a matching length. If there is none, the length is at most 16
         * and fewer than three entries exist, it builds an entry and installs it with
         * compareAndSet, repeating the whole search if another thread changed the head in the
         * meantime. Otherwise it switches to doGeneric. Example: lengths 1, 2 and 3 fill the list,
         * so a later length 4 turns the node generic, as would a first call with 17 arguments.
         */
        private PTuple executeAndSpecialize(PythonObjectFactory factory, Object[] args) {
            int state_0 = state_0_;
            // Once the generic form is active, no new length entries are made, and every call goes
            // to doGeneric.
            if ((state_0 & 0b10) == 0 /* is-not doGeneric(PythonObjectFactory, Object[], MaterializePrimitiveNode) */) {
                while (true) {
                    int count0_ = 0;
                    CachedLenData s0_ = CACHED_LEN_CACHE_UPDATER.getVolatile(this);
                    CachedLenData s0_original_ = s0_;
                    while (s0_ != null) {
                        if (args.length == (s0_.cachedLen)) {
                            assert DSLSupport.assertIdempotence(s0_.cachedLen <= 16);
                            // A match here may be an entry another thread added after execute last
                            // read the list.
                            break;
                        }
                        s0_ = s0_.next;
                        count0_++;
                    }
                    if (s0_ == null) {
                        int cachedLen__ = (args.length);
                        // count0_ is the number of entries walked. It is below 3 only when the
                        // list has room; for example, two entries give count0_ == 2, so one more
                        // may be added.
                        if (cachedLen__ <= 16 && count0_ < 3) {
                            // The new entry links to the head seen at the start of this search,
                            // and it becomes a child of this node.
                            s0_ = this.insert(new CachedLenData(s0_original_));
                            s0_.cachedLen = cachedLen__;
                            // The converter array is made for this exact argument count and
                            // adopted by the entry, not by this node.
                            s0_.materializePrimitiveNodes = s0_.insert(createMaterializeNodes(args.length));
                            // another thread changed the cache in between; start over
                            if (!CACHED_LEN_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                                continue;
                            }
                            // The bit is set only after the compareAndSet succeeded, so the state
                            // never claims an entry that was not installed.
                            state_0 = state_0 | 0b01 /* add-active cachedLen(PythonObjectFactory, Object[], int, MaterializePrimitiveNode[]) */;
                            state_0_ = state_0;
                        }
                    }
                    if (s0_ != null) {
                        // Handles both a found entry and a freshly installed one with the same
                        // call.
                        return doCachedLen(factory, args, s0_.cachedLen, s0_.materializePrimitiveNodes);
                    }
                    // No entry matched and none could be added, so fall through to the generic
                    // form.
                    break;
                }
            }
            MaterializePrimitiveNode materializePrimitiveNode1;
            // A fresh MaterializePrimitiveNodeGen becomes the one converter shared by every
            // argument position.
            materializePrimitiveNode1 = this.insert((MaterializePrimitiveNodeGen.create()));
            Objects.requireNonNull(materializePrimitiveNode1, "Specialization 'doGeneric(PythonObjectFactory, Object[], MaterializePrimitiveNode)' cache 'materializePrimitiveNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.genericMaterializePrimitiveNode = materializePrimitiveNode1;
            // Dropping the list releases its child nodes. With the cached-length bit cleared
            // below, the fast path goes straight to doGeneric.
            this.cachedLen_cache = null;
            state_0 = state_0 & ~0b01 /* remove-active cachedLen(PythonObjectFactory, Object[], int, MaterializePrimitiveNode[]) */;
            state_0 = state_0 | 0b10 /* add-active doGeneric(PythonObjectFactory, Object[], MaterializePrimitiveNode) */;
            state_0_ = state_0;
            return doGeneric(factory, args, materializePrimitiveNode1);
        }

        /**
         * Monomorphic only when one form is active and the list has at most one entry. Two or more
         * lengths count as polymorphic even under a single bit.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0) {
                CachedLenData s0_ = cachedLen_cache;
                if ((s0_ == null || s0_.next == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CreateArgsTupleNode create() {
            return new CreateArgsTupleNodeGen();
        }

        /**
         * One list entry: an array length plus the converter nodes for it. DenyReplace keeps this
         * node from being replaced, which keeps the list links stable.
         */
        @GeneratedBy(CreateArgsTupleNode.class)
        @DenyReplace
        private static final class CachedLenData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Older entry, or null at the end of the list.
             */
            @Child CachedLenData next;
            /**
             * Compilation-final because it is fixed once the entry is published, and compiled code
             * compares against it as a constant.
             */
            @CompilationFinal int cachedLen;
            /**
             * Converter nodes adopted as this entry's children, made for an array of length
             * cachedLen.
             */
            @Children MaterializePrimitiveNode[] materializePrimitiveNodes;

            /**
             * Takes the current head as its successor. The caller fills in the length and the
             * converters before publishing the entry.
             */
            CachedLenData(CachedLenData next) {
                this.next = next;
            }

            /**
             * The entry is bookkeeping only and is left out of cost reports.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

    /**
     * Checks a result using handlers split on a long value: doLongNoError for a long other than
     * -1, doLongIndicatesError for -1, doLong for any long, and doGeneric, with an interop
     * library, for any other result. The bits are 0b0001 doLongNoError, 0b0010 doLong, 0b0100
     * doGeneric and 0b1000 doLongIndicatesError. All handlers share one ConditionProfile. The
     * shared stateless instance always calls doGeneric.
     */
    @GeneratedBy(ExternalFunctionNodes.CheckPrimitiveFunctionResultNode.class)
    public static final class CheckPrimitiveFunctionResultNodeGen extends CheckPrimitiveFunctionResultNode {

        /**
         * One stateless instance returned by getUncached for every caller.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Handler bit set, where zero means not yet called.
         */
        @CompilationFinal private int state_0_;
        /**
         * Shared by all four handlers. It is created by the first handler to specialize and never
         * replaced afterwards.
         */
        @CompilationFinal private ConditionProfile errOccurredProfile;
        /**
         * Library child used only by doGeneric, set when that handler becomes active.
         */
        @Child private InteropLibrary genericLib;

        private CheckPrimitiveFunctionResultNodeGen() {
        }

        @Override
        public Object execute(PythonContext context, TruffleString name, Object result) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // The three long handlers share one type test and one unboxing of the result.
                if ((state_0 & 0b1011) != 0 /* is-active doLongNoError(PythonContext, TruffleString, long, ConditionProfile) || doLong(PythonContext, TruffleString, long, ConditionProfile) || doLongIndicatesError(PythonContext, TruffleString, long, ConditionProfile) */ && result instanceof Long) {
                    long long_ = (long) result;
                    if ((state_0 & 0b0001) != 0 /* is-active doLongNoError(PythonContext, TruffleString, long, ConditionProfile) */) {
                        ConditionProfile profileValue1 = this.errOccurredProfile;
                        // PGuards.isMinusOne separates the -1 result from all other longs. For
                        // example, 0 and -2 both go to doLongNoError.
                        if (profileValue1 != null && !PGuards.isMinusOne(long_)) {
                            return doLongNoError(context, name, long_, profileValue1);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doLongIndicatesError(PythonContext, TruffleString, long, ConditionProfile) */) {
                        ConditionProfile profileValue2_ = this.errOccurredProfile;
                        if (profileValue2_ != null && PGuards.isMinusOne(long_)) {
                            return doLongIndicatesError(context, name, long_, profileValue2_);
                        }
                    }
                    if ((state_0 & 0b0010) != 0 /* is-active doLong(PythonContext, TruffleString, long, ConditionProfile) */) {
                        ConditionProfile profileValue3 = this.errOccurredProfile;
                        if (profileValue3 != null) {
                            return doLong(context, name, long_, profileValue3);
                        }
                    }
                }
                // doGeneric has no type guard here, so while its bit is set it takes any result
                // the long handlers did not.
                if ((state_0 & 0b0100) != 0 /* is-active doGeneric(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary) */) {
                    ConditionProfile profileValue2 = this.errOccurredProfile;
                    if (profileValue2 != null) {
                        InteropLibrary lib1 = genericLib;
                        if (lib1 != null) {
                            return doGeneric(context, name, result, profileValue2, lib1);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(context, name, result);
        }

        /**
         * Declared to return long, so every handler's result is a long that execute boxes. Trace:
         * a first result 5 gives state 0b0001, a later -1 adds 0b1000, and a later non-Long result
         * clears all long bits and leaves 0b0100.
         */
        private long executeAndSpecialize(PythonContext context, TruffleString name, Object result) {
            int state_0 = state_0_;
            if (result instanceof Long) {
                long long_ = (long) result;
                // The -1 split is offered only while neither doLong nor doGeneric is active.
                if ((state_0 & 0b0110) == 0 /* is-not doLong(PythonContext, TruffleString, long, ConditionProfile) || doGeneric(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary) */ && !PGuards.isMinusOne(long_)) {
                    ConditionProfile profileValue1;
                    ConditionProfile profileValue1_ = this.errOccurredProfile;
                    if (profileValue1_ != null) {
                        profileValue1 = profileValue1_;
                    } else {
                        profileValue1 = ConditionProfile.create();
                        if (profileValue1 == null) {
                            throw new IllegalStateException("Specialization 'doLongNoError(PythonContext, TruffleString, long, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.errOccurredProfile == null) {
                        VarHandle.storeStoreFence();
                        this.errOccurredProfile = profileValue1;
                    }
                    state_0 = state_0 | 0b0001 /* add-active doLongNoError(PythonContext, TruffleString, long, ConditionProfile) */;
                    state_0_ = state_0;
                    return doLongNoError(context, name, long_, profileValue1);
                }
                if ((state_0 & 0b0110) == 0 /* is-not doLong(PythonContext, TruffleString, long, ConditionProfile) || doGeneric(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary) */ && PGuards.isMinusOne(long_)) {
                    ConditionProfile indicatesErrorProfile;
                    ConditionProfile indicatesErrorProfile_ = this.errOccurredProfile;
                    if (indicatesErrorProfile_ != null) {
                        indicatesErrorProfile = indicatesErrorProfile_;
                    } else {
                        indicatesErrorProfile = ConditionProfile.create();
                        if (indicatesErrorProfile == null) {
                            throw new IllegalStateException("Specialization 'doLongIndicatesError(PythonContext, TruffleString, long, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.errOccurredProfile == null) {
                        VarHandle.storeStoreFence();
                        this.errOccurredProfile = indicatesErrorProfile;
                    }
                    state_0 = state_0 | 0b1000 /* add-active doLongIndicatesError(PythonContext, TruffleString, long, ConditionProfile) */;
                    state_0_ = state_0;
                    return doLongIndicatesError(context, name, long_, indicatesErrorProfile);
                }
                if ((state_0 & 0b0100) == 0 /* is-not doGeneric(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary) */) {
                    ConditionProfile profileValue2;
                    ConditionProfile profileValue2_ = this.errOccurredProfile;
                    if (profileValue2_ != null) {
                        profileValue2 = profileValue2_;
                    } else {
                        profileValue2 = ConditionProfile.create();
                        if (profileValue2 == null) {
                            throw new IllegalStateException("Specialization 'doLong(PythonContext, TruffleString, long, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.errOccurredProfile == null) {
                        VarHandle.storeStoreFence();
                        this.errOccurredProfile = profileValue2;
                    }
                    state_0 = state_0 & ~0b1001 /* remove-active doLongNoError(PythonContext, TruffleString, long, ConditionProfile), doLongIndicatesError(PythonContext, TruffleString, long, ConditionProfile) */;
                    state_0 = state_0 | 0b0010 /* add-active doLong(PythonContext, TruffleString, long, ConditionProfile) */;
                    state_0_ = state_0;
                    return doLong(context, name, long_, profileValue2);
                }
            }
            ConditionProfile profileValue2_;
            ConditionProfile profileValue2_shared_ = this.errOccurredProfile;
            if (profileValue2_shared_ != null) {
                profileValue2_ = profileValue2_shared_;
            } else {
                profileValue2_ = ConditionProfile.create();
                if (profileValue2_ == null) {
                    throw new IllegalStateException("Specialization 'doGeneric(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.errOccurredProfile == null) {
                VarHandle.storeStoreFence();
                this.errOccurredProfile = profileValue2_;
            }
            InteropLibrary lib1;
            // createDispatched(2) caches up to two receiver kinds before dispatching generically.
            lib1 = this.insert((INTEROP_LIBRARY.createDispatched(2)));
            Objects.requireNonNull(lib1, "Specialization 'doGeneric(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.genericLib = lib1;
            // doGeneric replaces every long handler, so from here on Long results also go through
            // it.
            state_0 = state_0 & ~0b1011 /* remove-active doLongNoError(PythonContext, TruffleString, long, ConditionProfile), doLong(PythonContext, TruffleString, long, ConditionProfile), doLongIndicatesError(PythonContext, TruffleString, long, ConditionProfile) */;
            state_0 = state_0 | 0b0100 /* add-active doGeneric(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary) */;
            state_0_ = state_0;
            return doGeneric(context, name, result, profileValue2_, lib1);
        }

        /**
         * Counts active handler bits. For example, 0b1001 has two, so the node is polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CheckPrimitiveFunctionResultNode create() {
            return new CheckPrimitiveFunctionResultNodeGen();
        }

        /**
         * Uncached version of {@link CheckPrimitiveFunctionResultNode}.
         */
        @NeverDefault
        public static CheckPrimitiveFunctionResultNode getUncached() {
            return UNCACHED;
        }

        /**
         * Stateless variant: each call goes straight to doGeneric with an uncached profile and
         * library. It cannot be adopted into a node tree and reports megamorphic cost.
         */
        @GeneratedBy(CheckPrimitiveFunctionResultNode.class)
        @DenyReplace
        private static final class Uncached extends CheckPrimitiveFunctionResultNode {

            /**
             * A boundary, so compiled callers make a real call here instead of inlining the
             * generic work.
             */
            @Override
            @TruffleBoundary
            public Object execute(PythonContext context, TruffleString name, Object result) {
                return doGeneric(context, name, result, ConditionProfile.getUncached(), INTEROP_LIBRARY.getUncached());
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
     * Has one handler, doGeneric, used in two forms. Bit 0b01 is the cached form: a list of at
     * most three Generic0Data entries, each holding an interop library made for one result kind
     * plus a PRaiseNode. Bit 0b10 is the generic form, which uses an uncached library behind a
     * Truffle boundary and one PRaiseNode held by this node. Each form hands doGeneric an inlined
     * GetThreadStateNode whose state lives in the entry's state field or in this node's.
     */
    @GeneratedBy(ExternalFunctionNodes.CheckIterNextResultNode.class)
    public static final class CheckIterNextResultNodeGen extends CheckIterNextResultNode {

        /**
         * Accessor for each entry's own state int. Bits 0–3 of it belong to the cached form's
         * inlined thread-state node.
         */
        private static final StateField GENERIC0_STATE_UPDATER = StateField.create(Generic0Data.lookup(), "generic0_state_0_");
        /**
         * Accessor for this node's state_0_, so the generic form's inlined node can keep its bits
         * there.
         */
        private static final StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * A shared static descriptor, not a node instance. It reads its state from whichever entry
         * is passed as the inlining target, so one descriptor serves every entry.
         */
        private static final GetThreadStateNode INLINED_GENERIC0_GET_THREAD_STATE_NODE = GetThreadStateNodeGen.inline(InlineSupport.InlineTarget.create(GetThreadStateNode.class, GENERIC0_STATE_UPDATER.subUpdater(0, 4)));
        /**
         * Uses bits 2–5 of state_0_, above the two handler bits. This is why execute and getCost
         * mask the state with 0b11.
         */
        private static final GetThreadStateNode INLINED_GENERIC1_GET_THREAD_STATE_NODE = GetThreadStateNodeGen.inline(InlineSupport.InlineTarget.create(GetThreadStateNode.class, STATE_UPDATER.subUpdater(2, 4)));
        /**
         * Atomic accessor for generic0_cache, used for volatile reads and for compareAndSet when
         * adding entries.
         */
        static final InlineSupport.ReferenceField<Generic0Data> GENERIC0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic0_cache", Generic0Data.class);

        /**
         * Written both directly and through STATE_UPDATER, because the inlined node shares this
         * int.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Head of the cached-form list, newest entry first. It is set to null when the node goes
         * generic.
         */
        @Child @UnsafeAccessedField private Generic0Data generic0_cache;
        /**
         * PRaiseNode for the generic form, adopted by this node and null until that form is
         * active.
         */
        @Child private PRaiseNode generic1RaiseNode;

        private CheckIterNextResultNodeGen() {
        }

        /**
         * The entry loop is unrolled in compiled code, which stays bounded because the list holds
         * at most three entries.
         */
        @ExplodeLoop
        @Override
        public Object execute(PythonContext context, TruffleString name, Object result) {
            int state_0 = state_0_;

            // Only the two handler bits count. The higher bits belong to the inlined node and say
            // nothing about which form is active.
            if ((state_0 & 0b11) != 0) {
                if ((state_0 & 0b01) != 0 /* is-active doGeneric(PythonContext, TruffleString, Object, Node, GetThreadStateNode, InteropLibrary, PRaiseNode) */) {
                    Generic0Data s0_ = this.generic0_cache;
                    while (s0_ != null) {
                        // An entry is used when its library accepts the result. The entry itself
                        // becomes the inlining target, so its own state bits serve the inlined
                        // node.
                        if (s0_.lib.accepts(result)) {
                            Node inliningTarget1 = s0_;
                            return doGeneric(context, name, result, inliningTarget1, INLINED_GENERIC0_GET_THREAD_STATE_NODE, s0_.lib, s0_.raiseNode);
                        }
                        s0_ = s0_.next;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doGeneric(PythonContext, TruffleString, Object, Node, GetThreadStateNode, InteropLibrary, PRaiseNode) */) {
                    PRaiseNode raiseNode1_ = this.generic1RaiseNode;
                    if (raiseNode1_ != null) {
                        // The generic form runs behind a boundary, because its uncached library
                        // lookup is not meant for compiled code.
                        return generic1Boundary(state_0, context, name, result, raiseNode1_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(context, name, result);
        }

        /**
         * Sets this node as the encapsulating node for the duration of the call, so uncached
         * library calls have a node to refer to. The finally block restores the previous node even
         * when doGeneric throws.
         */
        @TruffleBoundary
        private Object generic1Boundary(int state_0, PythonContext context, TruffleString name, Object result, PRaiseNode raiseNode1_) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                Node inliningTarget1 = this;
                // The library is looked up per result at call time, because the generic form keeps
                // no library of its own.
                InteropLibrary lib1 = INTEROP_LIBRARY.getUncached(result);
                return doGeneric(context, name, result, inliningTarget1, INLINED_GENERIC1_GET_THREAD_STATE_NODE, lib1, raiseNode1_);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        /**
         * Searches the list for an entry whose library accepts the result. If there is none and
         * fewer than three entries exist, it builds an entry holding a library made for this
         * result and a new PRaiseNode, installs it with compareAndSet, and retries on conflict.
         * Otherwise it switches to the generic form and drops the list. Example: three results
         * that no existing entry accepts fill the list, so a fourth such result sets the state to
         * 0b10.
         */
        private Object executeAndSpecialize(PythonContext context, TruffleString name, Object result) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            // Once the generic form is active, no new entries are made.
            if ((state_0 & 0b10) == 0 /* is-not doGeneric(PythonContext, TruffleString, Object, Node, GetThreadStateNode, InteropLibrary, PRaiseNode) */) {
                while (true) {
                    int count1_ = 0;
                    Generic0Data s0_ = GENERIC0_CACHE_UPDATER.getVolatile(this);
                    Generic0Data s0_original_ = s0_;
                    while (s0_ != null) {
                        if (s0_.lib.accepts(result)) {
                            inliningTarget = s0_;
                            break;
                        }
                        s0_ = s0_.next;
                        count1_++;
                    }
                    // Only the entry count bounds the list here; unlike the per-length cache,
                    // there is no size guard on the value.
                    if (s0_ == null && count1_ < 3) {
                        s0_ = this.insert(new Generic0Data(s0_original_));
                        inliningTarget = s0_;
                        // INTEROP_LIBRARY.create(result) gives a library specialized to this
                        // result, which later accepts calls test against.
                        InteropLibrary lib0 = s0_.insert((INTEROP_LIBRARY.create(result)));
                        Objects.requireNonNull(lib0, "Specialization 'doGeneric(PythonContext, TruffleString, Object, Node, GetThreadStateNode, InteropLibrary, PRaiseNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.lib = lib0;
                        PRaiseNode raiseNode2_ = s0_.insert((PRaiseNode.create()));
                        Objects.requireNonNull(raiseNode2_, "Specialization 'doGeneric(PythonContext, TruffleString, Object, Node, GetThreadStateNode, InteropLibrary, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.raiseNode = raiseNode2_;
                        // another thread changed the cache in between; start over
                        if (!GENERIC0_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                            continue;
                        }
                        state_0 = state_0 | 0b01 /* add-active doGeneric(PythonContext, TruffleString, Object, Node, GetThreadStateNode, InteropLibrary, PRaiseNode) */;
                        state_0_ = state_0;
                    }
                    // A non-null s0_ here is either a found entry or one just installed, and
                    // inliningTarget was set to it in both cases.
                    if (s0_ != null) {
                        return doGeneric(context, name, result, inliningTarget, INLINED_GENERIC0_GET_THREAD_STATE_NODE, s0_.lib, s0_.raiseNode);
                    }
                    break;
                }
            }
            InteropLibrary lib1 = null;
            Node inliningTarget1 = null;
            // Switching to the generic form runs with this node as the encapsulating node, as
            // generic1Boundary does, and restores the previous one in finally.
            EncapsulatingNodeReference encapsulating_1 = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_1.set(this);
            try {
                inliningTarget1 = this;
                lib1 = INTEROP_LIBRARY.getUncached(result);
                // The PRaiseNode is created and adopted before the state changes, and the fence
                // publishes it before the reference is stored.
                PRaiseNode raiseNode1_ = insert((PRaiseNode.create()));
                Objects.requireNonNull(raiseNode1_, "Specialization 'doGeneric(PythonContext, TruffleString, Object, Node, GetThreadStateNode, InteropLibrary, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.generic1RaiseNode = raiseNode1_;
                // Dropping the list and clearing bit 0b01 leaves the generic form as the only
                // path.
                this.generic0_cache = null;
                state_0 = state_0 & ~0b01 /* remove-active doGeneric(PythonContext, TruffleString, Object, Node, GetThreadStateNode, InteropLibrary, PRaiseNode) */;
                state_0 = state_0 | 0b10 /* add-active doGeneric(PythonContext, TruffleString, Object, Node, GetThreadStateNode, InteropLibrary, PRaiseNode) */;
                state_0_ = state_0;
                return doGeneric(context, name, result, inliningTarget1, INLINED_GENERIC1_GET_THREAD_STATE_NODE, lib1, raiseNode1_);
            } finally {
                encapsulating_1.set(prev_);
            }
        }

        /**
         * Masks with 0b11 so the inlined node's bits are ignored. The node is monomorphic when one
         * form is active and the list has at most one entry.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b11 & ((state_0 & 0b11) - 1)) == 0) {
                Generic0Data s0_ = generic0_cache;
                if ((s0_ == null || s0_.next == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CheckIterNextResultNode create() {
            return new CheckIterNextResultNodeGen();
        }

        /**
         * One cache entry: a library that accepts one result kind, a PRaiseNode, this entry's own
         * state bits for the inlined thread-state node, and a link to the next entry.
         */
        @GeneratedBy(CheckIterNextResultNode.class)
        @DenyReplace
        private static final class Generic0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Older entry, or null at the end of the list.
             */
            @Child Generic0Data next;
            /**
             * Holds only the inlined thread-state node's bits, accessed through
             * GENERIC0_STATE_UPDATER.
             */
            @CompilationFinal @UnsafeAccessedField private int generic0_state_0_;
            /**
             * Made for one result. The fast path chooses this entry only when lib.accepts(result)
             * is true.
             */
            @Child InteropLibrary lib;
            @Child PRaiseNode raiseNode;

            /**
             * Takes the current head as its successor. The library and PRaiseNode are set before
             * the entry is published.
             */
            Generic0Data(Generic0Data next) {
                this.next = next;
            }

            /**
             * The entry is bookkeeping only and is left out of cost reports.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the outer class's StateField a lookup with access to the private
             * generic0_state_0_ field.
             */
            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Accepts only Integer values and hands them to doInt. One bit marks it active, and any other
     * type is rejected.
     */
    @GeneratedBy(ExternalFunctionNodes.ToInt32Node.class)
    public static final class ToInt32NodeGen extends ToInt32Node {

        @CompilationFinal private int state_0_;

        private ToInt32NodeGen() {
        }

        @Override
        public Object execute(Object value) {
            int state_0 = state_0_;
            // With a single handler, any non-zero state means doInt is active.
            if (state_0 != 0 /* is-active doInt(int) */ && value instanceof Integer) {
                int i = (int) value;
                return doInt(i);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Declared to return int, so doInt's result must fit an int. A non-Integer value, null
         * included, leaves the state unchanged and throws.
         */
        private int executeAndSpecialize(Object value) {
            int state_0 = state_0_;
            if (value instanceof Integer) {
                int i = (int) value;
                state_0 = state_0 | 0b1 /* add-active doInt(int) */;
                state_0_ = state_0;
                return doInt(i);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
        }

        /**
         * With only one handler, the node is either uninitialized or monomorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static ToInt32Node create() {
            return new ToInt32NodeGen();
        }

    }

    /**
     * Checks a result by type, with seven handlers tried in a fixed order: PythonNativeWrapper, a
     * PNone that is the no-value marker, a PythonAbstractObject that is not the no-value marker,
     * PythonNativePointer, Integer, Long, and finally doForeign for any result that is neither a
     * PythonNativeWrapper nor a PNone. Bits 0b0000001 through 0b1000000 follow that order.
     * Handlers are only ever added, and all seven share one ConditionProfile. The stateless
     * variant applies the same order without keeping state.
     */
    @GeneratedBy(ExternalFunctionNodes.DefaultCheckFunctionResultNode.class)
    public static final class DefaultCheckFunctionResultNodeGen extends DefaultCheckFunctionResultNode {

        /**
         * One stateless instance returned by getUncached for every caller.
         */
        private static final Uncached UNCACHED = new Uncached();

        @CompilationFinal private int state_0_;
        /**
         * Shared by every handler. It is created by whichever specializes first and kept
         * afterwards.
         */
        @CompilationFinal private ConditionProfile errOccurredProfile;
        /**
         * Holds doForeign's own null profile and library. It is built in full and then published
         * as one object.
         */
        @Child private ForeignData foreignCache;

        private DefaultCheckFunctionResultNodeGen() {
        }

        @Override
        public Object execute(PythonContext context, TruffleString name, Object result) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b0000001) != 0 /* is-active doNativeWrapper(PythonContext, TruffleString, PythonNativeWrapper, ConditionProfile) */ && result instanceof PythonNativeWrapper) {
                    PythonNativeWrapper nativeWrapper = (PythonNativeWrapper) result;
                    ConditionProfile profileValue1 = this.errOccurredProfile;
                    if (profileValue1 != null) {
                        return doNativeWrapper(context, name, nativeWrapper, profileValue1);
                    }
                }
                if ((state_0 & 0b0000010) != 0 /* is-active doNoValue(PythonContext, TruffleString, PNone, ConditionProfile) */ && result instanceof PNone) {
                    PNone none = (PNone) result;
                    ConditionProfile profileValue3 = this.errOccurredProfile;
                    // Type alone is not enough for doNoValue: the PNone must also pass isNoValue.
                    if (profileValue3 != null && PGuards.isNoValue(none)) {
                        return doNoValue(context, name, none, profileValue3);
                    }
                }
                if ((state_0 & 0b0000100) != 0 /* is-active doPythonObject(PythonContext, TruffleString, PythonAbstractObject, ConditionProfile) */ && result instanceof PythonAbstractObject) {
                    PythonAbstractObject object = (PythonAbstractObject) result;
                    ConditionProfile profileValue5_ = this.errOccurredProfile;
                    // The no-value marker is excluded here, so it can only reach doNoValue.
                    if (profileValue5_ != null && !PGuards.isNoValue(object)) {
                        return doPythonObject(context, name, object, profileValue5_);
                    }
                }
                if ((state_0 & 0b0001000) != 0 /* is-active doPythonNativeNull(PythonContext, TruffleString, PythonNativePointer, ConditionProfile) */ && result instanceof PythonNativePointer) {
                    PythonNativePointer nativePointer = (PythonNativePointer) result;
                    ConditionProfile profileValue7 = this.errOccurredProfile;
                    if (profileValue7 != null) {
                        return doPythonNativeNull(context, name, nativePointer, profileValue7);
                    }
                }
                if ((state_0 & 0b0010000) != 0 /* is-active doInteger(PythonContext, TruffleString, int, ConditionProfile) */ && result instanceof Integer) {
                    int intResult = (int) result;
                    ConditionProfile profileValue9 = this.errOccurredProfile;
                    if (profileValue9 != null) {
                        return doInteger(context, name, intResult, profileValue9);
                    }
                }
                if ((state_0 & 0b0100000) != 0 /* is-active doLong(PythonContext, TruffleString, long, ConditionProfile) */ && result instanceof Long) {
                    long longResult = (long) result;
                    ConditionProfile profileValue11 = this.errOccurredProfile;
                    if (profileValue11 != null) {
                        return doLong(context, name, longResult, profileValue11);
                    }
                }
                if ((state_0 & 0b1000000) != 0 /* is-active doForeign(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary, ConditionProfile) */) {
                    ForeignData foreignCache1 = this.foreignCache;
                    if (foreignCache1 != null) {
                        ConditionProfile profileValue13 = this.errOccurredProfile;
                        // doForeign has no type test of its own, so it repeats the wrapper and
                        // PNone exclusions here.
                        if (profileValue13 != null && !isPythonNativeWrapper(result) && !PGuards.isPNone(result)) {
                            return doForeign(context, name, result, foreignCache1.isNullProfile, foreignCache1.lib, profileValue13);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(context, name, result);
        }

        /**
         * Tries the handlers in the same order as execute, and activates the first whose type and
         * guard fit without clearing any other bit. For example, a first Integer result sets
         * 0b0010000, and a later Long adds 0b0100000, which makes the node polymorphic.
         */
        private Object executeAndSpecialize(PythonContext context, TruffleString name, Object result) {
            int state_0 = state_0_;
            if (result instanceof PythonNativeWrapper) {
                PythonNativeWrapper nativeWrapper = (PythonNativeWrapper) result;
                ConditionProfile profileValue1;
                ConditionProfile profileValue1_ = this.errOccurredProfile;
                if (profileValue1_ != null) {
                    profileValue1 = profileValue1_;
                } else {
                    profileValue1 = ConditionProfile.create();
                    if (profileValue1 == null) {
                        throw new IllegalStateException("Specialization 'doNativeWrapper(PythonContext, TruffleString, PythonNativeWrapper, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.errOccurredProfile == null) {
                    VarHandle.storeStoreFence();
                    this.errOccurredProfile = profileValue1;
                }
                state_0 = state_0 | 0b0001 /* add-active doNativeWrapper(PythonContext, TruffleString, PythonNativeWrapper, ConditionProfile) */;
                state_0_ = state_0;
                return doNativeWrapper(context, name, nativeWrapper, profileValue1);
            }
            if (result instanceof PNone) {
                PNone none = (PNone) result;
                if (PGuards.isNoValue(none)) {
                    ConditionProfile profileValue3;
                    ConditionProfile profileValue3_ = this.errOccurredProfile;
                    if (profileValue3_ != null) {
                        profileValue3 = profileValue3_;
                    } else {
                        profileValue3 = ConditionProfile.create();
                        if (profileValue3 == null) {
                            throw new IllegalStateException("Specialization 'doNoValue(PythonContext, TruffleString, PNone, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.errOccurredProfile == null) {
                        VarHandle.storeStoreFence();
                        this.errOccurredProfile = profileValue3;
                    }
                    state_0 = state_0 | 0b0010 /* add-active doNoValue(PythonContext, TruffleString, PNone, ConditionProfile) */;
                    state_0_ = state_0;
                    return doNoValue(context, name, none, profileValue3);
                }
            }
            if (result instanceof PythonAbstractObject) {
                PythonAbstractObject object = (PythonAbstractObject) result;
                if (!PGuards.isNoValue(object)) {
                    ConditionProfile profileValue5_;
                    ConditionProfile profileValue5_shared_ = this.errOccurredProfile;
                    if (profileValue5_shared_ != null) {
                        profileValue5_ = profileValue5_shared_;
                    } else {
                        profileValue5_ = ConditionProfile.create();
                        if (profileValue5_ == null) {
                            throw new IllegalStateException("Specialization 'doPythonObject(PythonContext, TruffleString, PythonAbstractObject, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.errOccurredProfile == null) {
                        VarHandle.storeStoreFence();
                        this.errOccurredProfile = profileValue5_;
                    }
                    state_0 = state_0 | 0b0100 /* add-active doPythonObject(PythonContext, TruffleString, PythonAbstractObject, ConditionProfile) */;
                    state_0_ = state_0;
                    return doPythonObject(context, name, object, profileValue5_);
                }
            }
            if (result instanceof PythonNativePointer) {
                PythonNativePointer nativePointer = (PythonNativePointer) result;
                ConditionProfile profileValue7;
                ConditionProfile profileValue7_ = this.errOccurredProfile;
                if (profileValue7_ != null) {
                    profileValue7 = profileValue7_;
                } else {
                    profileValue7 = ConditionProfile.create();
                    if (profileValue7 == null) {
                        throw new IllegalStateException("Specialization 'doPythonNativeNull(PythonContext, TruffleString, PythonNativePointer, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.errOccurredProfile == null) {
                    VarHandle.storeStoreFence();
                    this.errOccurredProfile = profileValue7;
                }
                state_0 = state_0 | 0b1000 /* add-active doPythonNativeNull(PythonContext, TruffleString, PythonNativePointer, ConditionProfile) */;
                state_0_ = state_0;
                return doPythonNativeNull(context, name, nativePointer, profileValue7);
            }
            if (result instanceof Integer) {
                int intResult = (int) result;
                ConditionProfile profileValue9;
                ConditionProfile profileValue9_ = this.errOccurredProfile;
                if (profileValue9_ != null) {
                    profileValue9 = profileValue9_;
                } else {
                    profileValue9 = ConditionProfile.create();
                    if (profileValue9 == null) {
                        throw new IllegalStateException("Specialization 'doInteger(PythonContext, TruffleString, int, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.errOccurredProfile == null) {
                    VarHandle.storeStoreFence();
                    this.errOccurredProfile = profileValue9;
                }
                state_0 = state_0 | 0b10000 /* add-active doInteger(PythonContext, TruffleString, int, ConditionProfile) */;
                state_0_ = state_0;
                return doInteger(context, name, intResult, profileValue9);
            }
            if (result instanceof Long) {
                long longResult = (long) result;
                ConditionProfile profileValue11;
                ConditionProfile profileValue11_ = this.errOccurredProfile;
                if (profileValue11_ != null) {
                    profileValue11 = profileValue11_;
                } else {
                    profileValue11 = ConditionProfile.create();
                    if (profileValue11 == null) {
                        throw new IllegalStateException("Specialization 'doLong(PythonContext, TruffleString, long, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.errOccurredProfile == null) {
                    VarHandle.storeStoreFence();
                    this.errOccurredProfile = profileValue11;
                }
                state_0 = state_0 | 0b100000 /* add-active doLong(PythonContext, TruffleString, long, ConditionProfile) */;
                state_0_ = state_0;
                return doLong(context, name, longResult, profileValue11);
            }
            // Results that passed none of the earlier tests get here. The node rejects them only
            // if they are a PythonNativeWrapper or a PNone.
            if (!isPythonNativeWrapper(result)) {
                if (!PGuards.isPNone(result)) {
                    // The ForeignData is filled in before it is stored in foreignCache, so readers
                    // of that field see a complete holder.
                    ForeignData foreignCache1 = this.insert(new ForeignData());
                    ConditionProfile isNullProfile1 = ConditionProfile.create();
                    Objects.requireNonNull(isNullProfile1, "Specialization 'doForeign(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary, ConditionProfile)' cache 'isNullProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    foreignCache1.isNullProfile = isNullProfile1;
                    // createDispatched(3) caches up to three receiver kinds before dispatching
                    // generically.
                    InteropLibrary lib1 = foreignCache1.insert((INTEROP_LIBRARY.createDispatched(3)));
                    Objects.requireNonNull(lib1, "Specialization 'doForeign(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary, ConditionProfile)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    foreignCache1.lib = lib1;
                    ConditionProfile profileValue13_;
                    ConditionProfile profileValue13_shared_ = this.errOccurredProfile;
                    if (profileValue13_shared_ != null) {
                        profileValue13_ = profileValue13_shared_;
                    } else {
                        profileValue13_ = ConditionProfile.create();
                        if (profileValue13_ == null) {
                            throw new IllegalStateException("Specialization 'doForeign(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The shared profile is set here only if no earlier handler set it.
                    if (this.errOccurredProfile == null) {
                        this.errOccurredProfile = profileValue13_;
                    }
                    // The fence orders ForeignData's fields before the foreignCache reference is
                    // published.
                    VarHandle.storeStoreFence();
                    this.foreignCache = foreignCache1;
                    state_0 = state_0 | 0b1000000 /* add-active doForeign(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary, ConditionProfile) */;
                    state_0_ = state_0;
                    return doForeign(context, name, result, isNullProfile1, lib1, profileValue13_);
                }
            }
            // The three null child slots stand for context, name and result, which the exception
            // reports.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, context, name, result);
        }

        /**
         * Counts handler bits. For example, 0b0110000 (doInteger and doLong) has two, so the node
         * is polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static DefaultCheckFunctionResultNode create() {
            return new DefaultCheckFunctionResultNodeGen();
        }

        /**
         * Uncached version of {@link DefaultCheckFunctionResultNode}.
         */
        @NeverDefault
        public static DefaultCheckFunctionResultNode getUncached() {
            return UNCACHED;
        }

        /**
         * Stateless variant: applies the cached variant's type tests in the same order on each
         * call, using uncached profiles and libraries. It cannot be adopted into a node tree.
         */
        @GeneratedBy(DefaultCheckFunctionResultNode.class)
        @DenyReplace
        private static final class Uncached extends DefaultCheckFunctionResultNode {

            @Override
            @TruffleBoundary
            public Object execute(PythonContext context, TruffleString name, Object result) {
                if (result instanceof PythonNativeWrapper) {
                    PythonNativeWrapper nativeWrapper = (PythonNativeWrapper) result;
                    return doNativeWrapper(context, name, nativeWrapper, ConditionProfile.getUncached());
                }
                if (result instanceof PNone) {
                    PNone none = (PNone) result;
                    if (PGuards.isNoValue(none)) {
                        return doNoValue(context, name, none, ConditionProfile.getUncached());
                    }
                }
                if (result instanceof PythonAbstractObject) {
                    PythonAbstractObject object = (PythonAbstractObject) result;
                    if (!PGuards.isNoValue(object)) {
                        return doPythonObject(context, name, object, ConditionProfile.getUncached());
                    }
                }
                if (result instanceof PythonNativePointer) {
                    PythonNativePointer nativePointer = (PythonNativePointer) result;
                    return doPythonNativeNull(context, name, nativePointer, ConditionProfile.getUncached());
                }
                if (result instanceof Integer) {
                    int intResult = (int) result;
                    return doInteger(context, name, intResult, ConditionProfile.getUncached());
                }
                if (result instanceof Long) {
                    long longResult = (long) result;
                    return doLong(context, name, longResult, ConditionProfile.getUncached());
                }
                if (!isPythonNativeWrapper(result)) {
                    if (!PGuards.isPNone(result)) {
                        return doForeign(context, name, result, ConditionProfile.getUncached(), INTEROP_LIBRARY.getUncached(), ConditionProfile.getUncached());
                    }
                }
                // Same rejection as the cached variant, for a PythonNativeWrapper or PNone that no
                // earlier test took.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, context, name, result);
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

        /**
         * Holds doForeign's cached values together, so one store of foreignCache publishes both of
         * them.
         */
        @GeneratedBy(DefaultCheckFunctionResultNode.class)
        @DenyReplace
        private static final class ForeignData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Profile used by doForeign, passed to it as isNullProfile. It is separate from the
             * shared error profile.
             */
            @CompilationFinal ConditionProfile isNullProfile;
            /**
             * Dispatched library adopted as this holder's child.
             */
            @Child InteropLibrary lib;

            ForeignData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

    /**
     * Checks a result with four long handlers and one generic one: doLongTrue for a long above 0,
     * doLongFalse for 0, doLongNoError for a long other than -1, doLong for any long, and
     * doGeneric for everything else. The bits are 0b00001 doLongTrue, 0b00010 doLongNoError,
     * 0b00100 doLong, 0b01000 doGeneric and 0b10000 doLongFalse. Wider handlers clear the narrower
     * ones, and execute tries them from narrowest to widest.
     */
    @GeneratedBy(ExternalFunctionNodes.CheckInquiryResultNode.class)
    public static final class CheckInquiryResultNodeGen extends CheckInquiryResultNode {

        /**
         * Handler bit set. Note that doLongFalse uses bit 4, above doGeneric's bit 3.
         */
        @CompilationFinal private int state_0_;
        /**
         * Shared by all five handlers. It is created by the first to specialize and kept
         * afterwards.
         */
        @CompilationFinal private ConditionProfile errOccurredProfile;
        /**
         * Library child used only by doGeneric, set when that handler becomes active.
         */
        @Child private InteropLibrary genericLib;

        private CheckInquiryResultNodeGen() {
        }

        @Override
        public Object execute(PythonContext context, TruffleString name, Object result) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // The mask 0b00010111 covers the four long handlers (bits 0, 1, 2 and 4), so one
                // type test and unboxing serve all of them.
                if ((state_0 & 0b00010111) != 0 /* is-active doLongTrue || doLongNoError || doLong || doLongFalse */ && result instanceof Long) {
                    long long_ = (long) result;
                    if ((state_0 & 0b0001) != 0 /* is-active doLongTrue(PythonContext, TruffleString, long, ConditionProfile) */) {
                        ConditionProfile profileValue1 = this.errOccurredProfile;
                        if (profileValue1 != null && long_ > 0) {
                            return doLongTrue(context, name, long_, profileValue1);
                        }
                    }
                    if ((state_0 & 0b0001_0000) != 0 /* is-active doLongFalse(PythonContext, TruffleString, long, ConditionProfile) */) {
                        ConditionProfile profileValue2 = this.errOccurredProfile;
                        if (profileValue2 != null && long_ == 0) {
                            return doLongFalse(context, name, long_, profileValue2);
                        }
                    }
                    if ((state_0 & 0b0010) != 0 /* is-active doLongNoError(PythonContext, TruffleString, long, ConditionProfile) */) {
                        ConditionProfile profileValue3 = this.errOccurredProfile;
                        if (profileValue3 != null && !PGuards.isMinusOne(long_)) {
                            return doLongNoError(context, name, long_, profileValue3);
                        }
                    }
                    if ((state_0 & 0b0100) != 0 /* is-active doLong(PythonContext, TruffleString, long, ConditionProfile) */) {
                        ConditionProfile profileValue5_ = this.errOccurredProfile;
                        if (profileValue5_ != null) {
                            return doLong(context, name, long_, profileValue5_);
                        }
                    }
                }
                // doGeneric has no type guard here, so while active it takes any result the long
                // handlers missed.
                if ((state_0 & 0b1000) != 0 /* is-active doGeneric(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary) */) {
                    ConditionProfile profileValue2_ = this.errOccurredProfile;
                    if (profileValue2_ != null) {
                        InteropLibrary lib1 = genericLib;
                        if (lib1 != null) {
                            return doGeneric(context, name, result, profileValue2_, lib1);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(context, name, result);
        }

        /**
         * Declared to return boolean, so every handler's result is a boolean. Trace: a first
         * result 3 gives state 0b00001, and 0 adds 0b10000. Then -5 fits neither and is not -1, so
         * doLongNoError replaces both, giving 0b00010. Then -1 fails that guard, so doLong
         * replaces all three, giving 0b00100. A non-Long result then gives 0b01000.
         */
        private boolean executeAndSpecialize(PythonContext context, TruffleString name, Object result) {
            int state_0 = state_0_;
            if (result instanceof Long) {
                long long_ = (long) result;
                // Once doLongNoError, doLong or doGeneric is active, positive values no longer get
                // doLongTrue here, and they fall to the wider handler.
                if ((state_0 & 0b00001110) == 0 /* is-not doLongNoError(PythonContext, TruffleString, long, ConditionProfile) || doLong(PythonContext, TruffleString, long, ConditionProfile) || doGeneric(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary) */ && long_ > 0) {
                    ConditionProfile profileValue1;
                    ConditionProfile profileValue1_ = this.errOccurredProfile;
                    if (profileValue1_ != null) {
                        profileValue1 = profileValue1_;
                    } else {
                        profileValue1 = ConditionProfile.create();
                        if (profileValue1 == null) {
                            throw new IllegalStateException("Specialization 'doLongTrue(PythonContext, TruffleString, long, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.errOccurredProfile == null) {
                        VarHandle.storeStoreFence();
                        this.errOccurredProfile = profileValue1;
                    }
                    state_0 = state_0 | 0b0001 /* add-active doLongTrue(PythonContext, TruffleString, long, ConditionProfile) */;
                    state_0_ = state_0;
                    return doLongTrue(context, name, long_, profileValue1);
                }
                if ((state_0 & 0b00001110) == 0 /* is-not doLongNoError(PythonContext, TruffleString, long, ConditionProfile) || doLong(PythonContext, TruffleString, long, ConditionProfile) || doGeneric(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary) */ && long_ == 0) {
                    ConditionProfile profileValue2;
                    ConditionProfile profileValue2_ = this.errOccurredProfile;
                    if (profileValue2_ != null) {
                        profileValue2 = profileValue2_;
                    } else {
                        profileValue2 = ConditionProfile.create();
                        if (profileValue2 == null) {
                            throw new IllegalStateException("Specialization 'doLongFalse(PythonContext, TruffleString, long, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.errOccurredProfile == null) {
                        VarHandle.storeStoreFence();
                        this.errOccurredProfile = profileValue2;
                    }
                    state_0 = state_0 | 0b00010000 /* add-active doLongFalse(PythonContext, TruffleString, long, ConditionProfile) */;
                    state_0_ = state_0;
                    return doLongFalse(context, name, long_, profileValue2);
                }
                // -1 is the only long that fails both this guard and the two above, so it is the
                // long that reaches doLong first.
                if ((state_0 & 0b0000_1100) == 0 /* is-not doLong(PythonContext, TruffleString, long, ConditionProfile) || doGeneric(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary) */ && !PGuards.isMinusOne(long_)) {
                    ConditionProfile profileValue3;
                    ConditionProfile profileValue3_ = this.errOccurredProfile;
                    if (profileValue3_ != null) {
                        profileValue3 = profileValue3_;
                    } else {
                        profileValue3 = ConditionProfile.create();
                        if (profileValue3 == null) {
                            throw new IllegalStateException("Specialization 'doLongNoError(PythonContext, TruffleString, long, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.errOccurredProfile == null) {
                        VarHandle.storeStoreFence();
                        this.errOccurredProfile = profileValue3;
                    }
                    // Clears doLongTrue and doLongFalse, because doLongNoError covers both of
                    // their ranges.
                    state_0 = state_0 & ~0b0001_0001 /* remove-active doLongTrue(PythonContext, TruffleString, long, ConditionProfile), doLongFalse(PythonContext, TruffleString, long, ConditionProfile) */;
                    state_0 = state_0 | 0b0010 /* add-active doLongNoError(PythonContext, TruffleString, long, ConditionProfile) */;
                    state_0_ = state_0;
                    return doLongNoError(context, name, long_, profileValue3);
                }
                if ((state_0 & 0b0000_1000) == 0 /* is-not doGeneric(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary) */) {
                    ConditionProfile profileValue5;
                    ConditionProfile profileValue5_ = this.errOccurredProfile;
                    if (profileValue5_ != null) {
                        profileValue5 = profileValue5_;
                    } else {
                        profileValue5 = ConditionProfile.create();
                        if (profileValue5 == null) {
                            throw new IllegalStateException("Specialization 'doLong(PythonContext, TruffleString, long, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.errOccurredProfile == null) {
                        VarHandle.storeStoreFence();
                        this.errOccurredProfile = profileValue5;
                    }
                    // doLong covers every long, so all three narrower long handlers are cleared.
                    state_0 = state_0 & ~0b0001_0011 /* remove-active doLongTrue(PythonContext, TruffleString, long, ConditionProfile), doLongFalse(PythonContext, TruffleString, long, ConditionProfile), doLongNoError(PythonContext, TruffleString, long, ConditionProfile) */;
                    state_0 = state_0 | 0b0100 /* add-active doLong(PythonContext, TruffleString, long, ConditionProfile) */;
                    state_0_ = state_0;
                    return doLong(context, name, long_, profileValue5);
                }
            }
            ConditionProfile profileValue2_;
            ConditionProfile profileValue2_shared_ = this.errOccurredProfile;
            if (profileValue2_shared_ != null) {
                profileValue2_ = profileValue2_shared_;
            } else {
                profileValue2_ = ConditionProfile.create();
                if (profileValue2_ == null) {
                    throw new IllegalStateException("Specialization 'doGeneric(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.errOccurredProfile == null) {
                VarHandle.storeStoreFence();
                this.errOccurredProfile = profileValue2_;
            }
            InteropLibrary lib1;
            // createDispatched(3) caches up to three receiver kinds before dispatching
            // generically.
            lib1 = this.insert((INTEROP_LIBRARY.createDispatched(3)));
            Objects.requireNonNull(lib1, "Specialization 'doGeneric(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.genericLib = lib1;
            // doGeneric replaces all four long handlers, so Long results also go through it from
            // now on.
            state_0 = state_0 & ~0b0001_0111 /* remove-active doLongTrue(PythonContext, TruffleString, long, ConditionProfile), doLongNoError(PythonContext, TruffleString, long, ConditionProfile), doLong(PythonContext, TruffleString, long, ConditionProfile), doLongFalse(PythonContext, TruffleString, long, ConditionProfile) */;
            state_0 = state_0 | 0b1000 /* add-active doGeneric(PythonContext, TruffleString, Object, ConditionProfile, InteropLibrary) */;
            state_0_ = state_0;
            return doGeneric(context, name, result, profileValue2_, lib1);
        }

        /**
         * Counts handler bits. For example, 0b10001 (doLongTrue and doLongFalse) has two, so the
         * node is polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CheckInquiryResultNode create() {
            return new CheckInquiryResultNodeGen();
        }
    }

    /**
     * Has one handler, replace, which receives the value, this node as inlining target, an inlined
     * condition profile and a dispatched interop library. Bit 0 marks the handler active, and bits
     * 1–2 of the same int store the inlined profile's data. The shared stateless instance calls
     * replace with an uncached profile and library.
     */
    @GeneratedBy(ExternalFunctionNodes.ToNativeReplacedNode.class)
    public static final class ToNativeReplacedNodeGen extends ToNativeReplacedNode {

        /**
         * Accessor for state_0_, so the inlined profile can keep its bits in it.
         */
        private static final StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Static descriptor for the profile, backed by bits 1–2 of state_0_. Its data therefore
         * lives in each node, not in this shared field.
         */
        private static final InlinedConditionProfile INLINED_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(1, 2)));
        /**
         * One stateless instance returned by getUncached for every caller.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Shared between the handler bit and the inlined profile's bits, and written through the
         * updater as well as directly.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Dispatched library adopted as a child, null until the first call.
         */
        @Child private InteropLibrary lib;

        private ToNativeReplacedNodeGen() {
        }

        @Override
        public Object execute(Object value) {
            int state_0 = state_0_;
            // Tests bit 0 only, because bits 1–2 belong to the profile and do not mean the handler
            // is active.
            if ((state_0 & 0b1) != 0 /* is-active replace(Object, Node, InlinedConditionProfile, InteropLibrary) */) {
                InteropLibrary lib1 = this.lib;
                if (lib1 != null) {
                    Node inliningTarget0 = this;
                    return replace(value, inliningTarget0, INLINED_PROFILE, lib1);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Handles the first call. It creates and adopts a library with a limit of 3, publishes it
         * behind a fence, sets bit 0 and calls replace. The handler has no guard, so any value,
         * null included, activates it.
         */
        private Object executeAndSpecialize(Object value) {
            int state_0 = state_0_;
            Node inliningTarget0 = null;
            inliningTarget0 = this;
            InteropLibrary lib1;
            lib1 = super.insert((INTEROP_LIBRARY.createDispatched(3)));
            Objects.requireNonNull(lib1, "Specialization 'replace(Object, Node, InlinedConditionProfile, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.lib = lib1;
            state_0 = state_0 | 0b1 /* add-active replace(Object, Node, InlinedConditionProfile, InteropLibrary) */;
            state_0_ = state_0;
            return replace(value, inliningTarget0, INLINED_PROFILE, lib1);
        }

        /**
         * Masks with 0b1 so the profile's bits do not affect the reported cost.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static ToNativeReplacedNode create() {
            return new ToNativeReplacedNodeGen();
        }

        /**
         * Uncached version of {@link ToNativeReplacedNode}.
         */
        @NeverDefault
        public static ToNativeReplacedNode getUncached() {
            return UNCACHED;
        }

        /**
         * Stateless variant: calls replace with uncached profile and library on every call,
         * passing itself as the inlining target. It cannot be adopted into a node tree.
         */
        @GeneratedBy(ToNativeReplacedNode.class)
        @DenyReplace
        private static final class Uncached extends ToNativeReplacedNode {

            @Override
            @TruffleBoundary
            public Object execute(Object value) {
                return replace(value, this, InlinedConditionProfile.getUncached(), INTEROP_LIBRARY.getUncached());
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
