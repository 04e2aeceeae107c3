/*
 * Holds one node class for each C API builtin declared in PythonCextBuiltins, and each class
 * routes its execute call to the specialization methods it inherits from that base class. Most
 * nodes keep a bit set in state_0_ that names the specializations already in use. execute first
 * tries those on a fast path. On a miss it calls executeAndSpecialize, which picks the first
 * specialization whose type checks and guards pass, creates and publishes its cached children,
 * sets its bit and runs it. getCost reads the same bits, and a few nodes add an Uncached variant
 * that re-checks every case on each call. Instances come only from the static create or
 * getUncached methods.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeClass;
import com.oracle.graal.python.builtins.objects.cext.capi.CApiGuards;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
import com.oracle.graal.python.builtins.objects.cext.capi.PythonNativeWrapper;
import com.oracle.graal.python.builtins.objects.cext.common.CArrayWrappers;
import com.oracle.graal.python.builtins.objects.cext.common.CExtParseArgumentsNode;
import com.oracle.graal.python.builtins.objects.cext.common.CExtParseArgumentsNodeFactory;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.code.PCode;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.memoryview.MemoryViewNodes;
import com.oracle.graal.python.builtins.objects.memoryview.MemoryViewNodesFactory;
import com.oracle.graal.python.builtins.objects.mmap.PMMap;
import com.oracle.graal.python.builtins.objects.object.PythonBuiltinObject;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass;
import com.oracle.graal.python.builtins.objects.type.PythonClass;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.keywords.ExpandKeywordStarargsNode;
import com.oracle.graal.python.nodes.argument.keywords.ExpandKeywordStarargsNodeGen;
import com.oracle.graal.python.nodes.argument.positional.ExecutePositionalStarargsNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToDynamicObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.frame.GetCurrentFrameRef;
import com.oracle.graal.python.nodes.frame.GetCurrentFrameRefNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.graal.python.runtime.PythonContext;
import com.oracle.graal.python.runtime.PythonContextFactory;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds only static nested node classes and two shared library factories, so it has no instance
 * state of its own.
 */
@GeneratedBy(PythonCextBuiltins.class)
public final class PythonCextBuiltinsFactory {

    /**
     * Resolved once when the class loads and shared by every node below. Each node derives
     * dispatched, receiver-specific or uncached InteropLibrary instances from this factory instead
     * of resolving the library again.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);
    /**
     * Used only by PyTruffle_GetMMapDataNodeGen, which creates a library bound to the context's
     * POSIX support object.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    /**
     * Has one specialization with no type checks or guards, so it needs no state field: execute
     * forwards its argument to doCachedDomainIdx, and getCost always reports MONOMORPHIC.
     */
    @GeneratedBy(PythonCextBuiltins._PyTraceMalloc_NewReference.class)
    static final class _PyTraceMalloc_NewReferenceNodeGen extends PythonCextBuiltins._PyTraceMalloc_NewReference {

        private _PyTraceMalloc_NewReferenceNodeGen() {
        }

        /**
         * No fast path or respecialization is needed because the single specialization accepts any
         * argument.
         */
        @Override
        public Object execute(Object arg0Value) {
            return doCachedDomainIdx(arg0Value);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextBuiltins._PyTraceMalloc_NewReference create() {
            return new PythonCextBuiltinsFactory._PyTraceMalloc_NewReferenceNodeGen();
        }

    }
    /**
     * Chooses among four specializations from the runtime types of arg1, arg2, arg3 and arg4. The
     * two Python-callable cases need arg1 to be a PythonNativeWrapper. The two native-callable
     * cases need CApiGuards.isNativeWrapper(arg1) to be false, and those two share one
     * InteropLibrary. There is also an Uncached variant that makes the same choice on every call.
     */
    @GeneratedBy(PythonCextBuiltins.CreateFunctionNode.class)
    static final class CreateFunctionNodeGen extends PythonCextBuiltins.CreateFunctionNode {

        /**
         * Singleton returned by getUncached, so the uncached path never allocates a node.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0b1 marks doPythonCallableWithoutWrapper, 0b10 doPythonCallable, 0b100
         * doNativeCallableWithWrapper and 0b1000 doNativeCallableWithoutWrapper. Bits are only
         * ever added here. Because the field is compilation-final, compiled code treats it as a
         * constant, and each change is made after transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Shared cache for both native-callable specializations. It is set at most once, by
         * whichever of them specializes first, and the other reuses the same instance.
         */
        @Node.Child private InteropLibrary lib;

        private CreateFunctionNodeGen() {
        }

        @Override
        Object execute(TruffleString arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, PythonObjectFactory arg5Value) {
            // Read once into a local so that every check in this call sees the same snapshot of
            // the active bits.
            int state_0 = state_0_;
            if (state_0 != 0) {
                // Masking with 0b111 lets a node whose only active bit is 0b1000 skip the first
                // three specializations with a single test.
                if ((state_0 & 0b111) != 0  /* is-active doPythonCallableWithoutWrapper(TruffleString, PythonNativeWrapper, PNone, Object, Object, PythonObjectFactory) || doPythonCallable(TruffleString, PythonNativeWrapper, int, Object, int, PythonObjectFactory) || doNativeCallableWithWrapper(TruffleString, Object, int, Object, int, PythonObjectFactory, InteropLibrary) */) {
                    if ((state_0 & 0b11) != 0 /* is-active doPythonCallableWithoutWrapper(TruffleString, PythonNativeWrapper, PNone, Object, Object, PythonObjectFactory) || doPythonCallable(TruffleString, PythonNativeWrapper, int, Object, int, PythonObjectFactory) */) {
                        // Both Python-callable specializations require a PythonNativeWrapper in
                        // arg1, so that test is done once for the pair.
                        if (arg1Value instanceof PythonNativeWrapper) {
                            PythonNativeWrapper arg1Value_ = (PythonNativeWrapper) arg1Value;
                            if ((state_0 & 0b1) != 0 /* is-active doPythonCallableWithoutWrapper(TruffleString, PythonNativeWrapper, PNone, Object, Object, PythonObjectFactory) */ && arg2Value instanceof PNone) {
                                PNone arg2Value_ = (PNone) arg2Value;
                                // Guards are re-checked on every call, because an active bit only
                                // says the specialization has been used before, not that it fits
                                // this argument set.
                                if (!PGuards.isNoValue(arg3Value) && PGuards.isNoValue(arg2Value_)) {
                                    return doPythonCallableWithoutWrapper(arg0Value, arg1Value_, arg2Value_, arg3Value, arg4Value, arg5Value);
                                }
                            }
                            // doPythonCallable needs both arg2 and arg4 to be boxed Integers. For
                            // example, arg2 = 3 and arg4 = 1 with a non-no-value arg3 take this
                            // path.
                            if ((state_0 & 0b10) != 0 /* is-active doPythonCallable(TruffleString, PythonNativeWrapper, int, Object, int, PythonObjectFactory) */ && arg2Value instanceof Integer) {
                                int arg2Value_ = (int) arg2Value;
                                if ((arg4Value instanceof Integer)) {
                                    int arg4Value_ = (int) arg4Value;
                                    if (!PGuards.isNoValue(arg3Value)) {
                                        return doPythonCallable(arg0Value, arg1Value_, arg2Value_, arg3Value, arg4Value_, arg5Value);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doNativeCallableWithWrapper(TruffleString, Object, int, Object, int, PythonObjectFactory, InteropLibrary) */) {
                        if (arg2Value instanceof Integer) {
                            int arg2Value_1 = (int) arg2Value;
                            if ((arg4Value instanceof Integer)) {
                                int arg4Value_1 = (int) arg4Value;
                                InteropLibrary lib__ = this.lib;
                                // The null test keeps the fast path from using lib before
                                // executeAndSpecialize has stored it. The wrapper test sends
                                // wrapped callables to the Python specializations instead.
                                if (lib__ != null && (!CApiGuards.isNativeWrapper(arg1Value))) {
                                    return doNativeCallableWithWrapper(arg0Value, arg1Value, arg2Value_1, arg3Value, arg4Value_1, arg5Value, lib__);
                                }
                            }
                        }
                    }
                }
                // doNativeCallableWithoutWrapper is checked outside the 0b111 block because it is
                // selected by arg3 being a no-value PNone, not by integer arguments.
                if ((state_0 & 0b1000) != 0 /* is-active doNativeCallableWithoutWrapper(TruffleString, Object, Object, PNone, Object, PythonObjectFactory, InteropLibrary) */) {
                    if (arg3Value instanceof PNone) {
                        PNone arg3Value_ = (PNone) arg3Value;
                        InteropLibrary lib__1 = this.lib;
                        if (lib__1 != null && (PGuards.isNoValue(arg3Value_)) && (!CApiGuards.isNativeWrapper(arg1Value))) {
                            return doNativeCallableWithoutWrapper(arg0Value, arg1Value, arg2Value, arg3Value_, arg4Value, arg5Value, lib__1);
                        }
                    }
                }
            }
            // In compiled code this deoptimizes and invalidates the current machine code, so the
            // state change made next is seen when the code is recompiled.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
        }

        /**
         * Tries the four specializations in declaration order and runs the first whose checks
         * pass, recording its bit first. For example, a PythonNativeWrapper arg1 with arg2 = PNone
         * no-value and a real arg3 sets 0b1 and runs doPythonCallableWithoutWrapper. A non-wrapper
         * arg1 with Integer arg2 and arg4 sets 0b100.
         */
        private Object executeAndSpecialize(TruffleString arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, PythonObjectFactory arg5Value) {
            int state_0 = state_0_;
            if (arg1Value instanceof PythonNativeWrapper) {
                PythonNativeWrapper arg1Value_ = (PythonNativeWrapper) arg1Value;
                if (arg2Value instanceof PNone) {
                    PNone arg2Value_ = (PNone) arg2Value;
                    // Both guards must hold: arg3 must carry a value while arg2 is the no-value
                    // PNone. A no-value arg3 falls through to the later cases.
                    if ((!PGuards.isNoValue(arg3Value)) && (PGuards.isNoValue(arg2Value_))) {
                        {
                            // The bit is stored before the call, so it stays set even if the
                            // specialization throws, and later calls try it on the fast path.
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doPythonCallableWithoutWrapper(TruffleString, PythonNativeWrapper, PNone, Object, Object, PythonObjectFactory) */;
                            return doPythonCallableWithoutWrapper(arg0Value, arg1Value_, arg2Value_, arg3Value, arg4Value, arg5Value);
                        }
                    }
                }
                if (arg2Value instanceof Integer) {
                    int arg2Value_1 = (int) arg2Value;
                    if ((arg4Value instanceof Integer)) {
                        int arg4Value_1 = (int) arg4Value;
                        if (!PGuards.isNoValue(arg3Value)) {
                            this.state_0_ = state_0 = state_0 | 0b10 /* add-active doPythonCallable(TruffleString, PythonNativeWrapper, int, Object, int, PythonObjectFactory) */;
                            return doPythonCallable(arg0Value, arg1Value_, arg2Value_1, arg3Value, arg4Value_1, arg5Value);
                        }
                    }
                }
            }
            // Reached only when arg1 is not a PythonNativeWrapper or the Python-callable guards
            // failed. An arg1 that CApiGuards still counts as a native wrapper gets past this
            // block as well.
            if (arg2Value instanceof Integer) {
                int arg2Value_2 = (int) arg2Value;
                if ((arg4Value instanceof Integer)) {
                    int arg4Value_2 = (int) arg4Value;
                    if ((!CApiGuards.isNativeWrapper(arg1Value))) {
                        {
                            // Reuses the shared lib when the other native specialization already
                            // created it, so the node never holds two dispatched libraries.
                            InteropLibrary lib__shared = this.lib;
                            InteropLibrary lib__;
                            if (lib__shared != null) {
                                lib__ = lib__shared;
                            } else {
                                // A dispatched library that caches up to three receiver kinds
                                // before it goes generic. Insertion adopts it as a child of this
                                // node.
                                lib__ = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                                // A null result could not be told apart from the unset field that
                                // the fast path treats as uninitialized, so it is rejected.
                                if (lib__ == null) {
                                    throw new IllegalStateException("Specialization 'doNativeCallableWithWrapper(TruffleString, Object, int, Object, int, PythonObjectFactory, InteropLibrary)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // Stores only when the field is still empty, which keeps the instance
                            // seen by earlier callers. The fence makes the fully built library
                            // visible before its reference is.
                            if (this.lib == null) {
                                VarHandle.storeStoreFence();
                                this.lib = lib__;
                            }
                            this.state_0_ = state_0 = state_0 | 0b100 /* add-active doNativeCallableWithWrapper(TruffleString, Object, int, Object, int, PythonObjectFactory, InteropLibrary) */;
                            return doNativeCallableWithWrapper(arg0Value, arg1Value, arg2Value_2, arg3Value, arg4Value_2, arg5Value, lib__);
                        }
                    }
                }
            }
            // Last case: arg3 must be the no-value PNone, and arg1 must not be a native wrapper.
            if (arg3Value instanceof PNone) {
                PNone arg3Value_ = (PNone) arg3Value;
                if ((PGuards.isNoValue(arg3Value_)) && (!CApiGuards.isNativeWrapper(arg1Value))) {
                    {
                        InteropLibrary lib__1_shared = this.lib;
                        InteropLibrary lib__1;
                        if (lib__1_shared != null) {
                            lib__1 = lib__1_shared;
                        } else {
                            lib__1 = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                            if (lib__1 == null) {
                                throw new IllegalStateException("Specialization 'doNativeCallableWithoutWrapper(TruffleString, Object, Object, PNone, Object, PythonObjectFactory, InteropLibrary)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.lib == null) {
                            VarHandle.storeStoreFence();
                            this.lib = lib__1;
                        }
                        this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doNativeCallableWithoutWrapper(TruffleString, Object, Object, PNone, Object, PythonObjectFactory, InteropLibrary) */;
                        return doNativeCallableWithoutWrapper(arg0Value, arg1Value, arg2Value, arg3Value_, arg4Value, arg5Value, lib__1);
                    }
                }
            }
            // No specialization matched. The null entries say that no child nodes produced the
            // arguments, and state_0_ is left unchanged.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
        }

        /**
         * Reports the specialization state from the bit count: no bits means UNINITIALIZED, one
         * bit means MONOMORPHIC, and more than one means POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // s & (s - 1) clears the lowest set bit, so the result is zero only when exactly
                // one bit is set. For example, 0b100 & 0b011 = 0 gives MONOMORPHIC, while 0b110 &
                // 0b101 = 0b100 gives POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextBuiltins.CreateFunctionNode create() {
            return new PythonCextBuiltinsFactory.CreateFunctionNodeGen();
        }

        /**
         * Returns the shared uncached instance for callers that have no node tree to adopt a
         * cached node into.
         */
        @NeverDefault
        public static PythonCextBuiltins.CreateFunctionNode getUncached() {
            return UNCACHED;
        }

        /**
         * Makes the same four-way choice as the cached node on every call, without keeping state,
         * and uses the uncached InteropLibrary for the native cases.
         */
        @GeneratedBy(PythonCextBuiltins.CreateFunctionNode.class)
        @DenyReplace
        private static final class Uncached extends PythonCextBuiltins.CreateFunctionNode {

            /**
             * The boundary keeps this dispatch out of compiled callers, because it does type
             * checks that cannot be specialized.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            Object execute(TruffleString arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, PythonObjectFactory arg5Value) {
                if (arg1Value instanceof PythonNativeWrapper) {
                    PythonNativeWrapper arg1Value_ = (PythonNativeWrapper) arg1Value;
                    if (arg2Value instanceof PNone) {
                        PNone arg2Value_ = (PNone) arg2Value;
                        if (!PGuards.isNoValue(arg3Value) && PGuards.isNoValue(arg2Value_)) {
                            return doPythonCallableWithoutWrapper(arg0Value, arg1Value_, arg2Value_, arg3Value, arg4Value, arg5Value);
                        }
                    }
                    if (arg2Value instanceof Integer) {
                        int arg2Value_1 = (int) arg2Value;
                        if (arg4Value instanceof Integer) {
                            int arg4Value_ = (int) arg4Value;
                            if (!PGuards.isNoValue(arg3Value)) {
                                return doPythonCallable(arg0Value, arg1Value_, arg2Value_1, arg3Value, arg4Value_, arg5Value);
                            }
                        }
                    }
                }
                if (arg2Value instanceof Integer) {
                    int arg2Value_ = (int) arg2Value;
                    if (arg4Value instanceof Integer) {
                        int arg4Value_ = (int) arg4Value;
                        if (!CApiGuards.isNativeWrapper(arg1Value)) {
                            // getUncached() returns the generic uncached library instance, which
                            // works for any receiver without per-type caching.
                            return doNativeCallableWithWrapper(arg0Value, arg1Value, arg2Value_, arg3Value, arg4Value_, arg5Value, INTEROP_LIBRARY_.getUncached());
                        }
                    }
                }
                if (arg3Value instanceof PNone) {
                    PNone arg3Value_ = (PNone) arg3Value;
                    if (PGuards.isNoValue(arg3Value_) && !CApiGuards.isNativeWrapper(arg1Value)) {
                        return doNativeCallableWithoutWrapper(arg0Value, arg1Value, arg2Value, arg3Value_, arg4Value, arg5Value, INTEROP_LIBRARY_.getUncached());
                    }
                }
                // Nothing matched. This mirrors the cached node, so both variants reject the same
                // argument sets.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
            }

            @Override
            public NodeCost getCost() {
                // Reported as MEGAMORPHIC because every case is handled dynamically on each call.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Returning false prevents the shared singleton from being inserted as a child of
                // any node tree.
                return false;
            }
        }
    }

    /**
     * Turns a value into a Python object by its Java type. TruffleString, Integer, Long and
     * non-NaN Double each have a specialization that uses one shared PythonObjectFactory.
     * Everything else goes to doOther. Unlike most nodes here, specialization never throws,
     * because doOther is the final catch-all.
     */
    @GeneratedBy(PythonCextBuiltins.PromoteBorrowedValue.class)
    public static final class PromoteBorrowedValueNodeGen extends PythonCextBuiltins.PromoteBorrowedValue {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bits 0b1 through 0b10000 mark doString, doInteger, doLong, doDouble and doOther, in that
         * order.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * One factory child is shared by the four typed specializations, so at most one
         * PythonObjectFactory is created per node.
         */
        @Node.Child private PythonObjectFactory factory;

        private PromoteBorrowedValueNodeGen() {
        }

        /**
         * Decides whether doOther may take values on the fast path. It returns false when a typed
         * specialization that is not yet active would accept the value, which forces
         * respecialization instead. A non-NaN Double always returns false. For example, with only
         * doOther active, a TruffleString returns false and leads to doString being added, while a
         * NaN Double returns true and stays with doOther.
         */
        private boolean fallbackGuard_(int state_0, Object values) {
            if (((state_0 & 0b1)) == 0  /* is-not-active doString(TruffleString, PythonObjectFactory) */ && ((values instanceof TruffleString))) {
                return false;
            }
            if (((state_0 & 0b10)) == 0  /* is-not-active doInteger(int, PythonObjectFactory) */ && ((values instanceof Integer))) {
                return false;
            }
            if (((state_0 & 0b100)) == 0  /* is-not-active doLong(long, PythonObjectFactory) */ && ((values instanceof Long))) {
                return false;
            }
            // Doubles are checked regardless of whether doDouble is active, so a non-NaN double is
            // never handed to doOther.
            if (((values instanceof Double))) {
                double values_ = (double) values;
                if (!isNaN(values_)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object values) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // A single mask test covers all five specializations before the individual bit
                // checks.
                if ((state_0 & 0b11111) != 0  /* is-active doString(TruffleString, PythonObjectFactory) || doInteger(int, PythonObjectFactory) || doLong(long, PythonObjectFactory) || doDouble(double, PythonObjectFactory) || doOther(Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doString(TruffleString, PythonObjectFactory) */ && values instanceof TruffleString) {
                        TruffleString values_ = (TruffleString) values;
                        PythonObjectFactory factory_ = this.factory;
                        if (factory_ != null) {
                            return doString(values_, factory_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doInteger(int, PythonObjectFactory) */ && values instanceof Integer) {
                        int values_1 = (int) values;
                        PythonObjectFactory factory_1 = this.factory;
                        if (factory_1 != null) {
                            return doInteger(values_1, factory_1);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doLong(long, PythonObjectFactory) */ && values instanceof Long) {
                        long values_2 = (long) values;
                        PythonObjectFactory factory_2 = this.factory;
                        if (factory_2 != null) {
                            return doLong(values_2, factory_2);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doDouble(double, PythonObjectFactory) */ && values instanceof Double) {
                        double values_3 = (double) values;
                        PythonObjectFactory factory_3 = this.factory;
                        // NaN doubles fail this guard even when doDouble is active. They then
                        // reach doOther through fallbackGuard_, or through respecialization.
                        if (factory_3 != null && !isNaN(values_3)) {
                            return doDouble(values_3, factory_3);
                        }
                    }
                    // doOther is tried last and only when fallbackGuard_ confirms that no typed
                    // specialization should take the value.
                    if ((state_0 & 0b10000) != 0 /* is-active doOther(Object) */ && fallbackGuard_(state_0, values)) {
                        return doOther(values);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(values);
        }

        /**
         * Checks the four typed cases in order and otherwise enables doOther, so every input gets
         * a result. The declared PythonBuiltinObject return type covers every branch, and execute
         * widens it to Object.
         */
        private PythonBuiltinObject executeAndSpecialize(Object values) {
            int state_0 = state_0_;
            if (values instanceof TruffleString) {
                TruffleString values_ = (TruffleString) values;
                {
                    // Reuses the factory if another typed specialization already created it.
                    // Otherwise a new one is inserted as a child.
                    PythonObjectFactory factory__shared = this.factory;
                    PythonObjectFactory factory_;
                    if (factory__shared != null) {
                        factory_ = factory__shared;
                    } else {
                        factory_ = this.insert((PythonObjectFactory.create()));
                        if (factory_ == null) {
                            throw new IllegalStateException("Specialization 'doString(TruffleString, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Stores the factory only if it is still unset, with a fence, so a reference
                    // that is already published is never replaced.
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factory_;
                    }
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doString(TruffleString, PythonObjectFactory) */;
                    return doString(values_, factory_);
                }
            }
            if (values instanceof Integer) {
                int values_1 = (int) values;
                {
                    PythonObjectFactory factory_1_shared = this.factory;
                    PythonObjectFactory factory_1;
                    if (factory_1_shared != null) {
                        factory_1 = factory_1_shared;
                    } else {
                        factory_1 = this.insert((PythonObjectFactory.create()));
                        if (factory_1 == null) {
                            throw new IllegalStateException("Specialization 'doInteger(int, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factory_1;
                    }
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doInteger(int, PythonObjectFactory) */;
                    return doInteger(values_1, factory_1);
                }
            }
            if (values instanceof Long) {
                long values_2 = (long) values;
                {
                    PythonObjectFactory factory_2_shared = this.factory;
                    PythonObjectFactory factory_2;
                    if (factory_2_shared != null) {
                        factory_2 = factory_2_shared;
                    } else {
                        factory_2 = this.insert((PythonObjectFactory.create()));
                        if (factory_2 == null) {
                            throw new IllegalStateException("Specialization 'doLong(long, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factory_2;
                    }
                    this.state_0_ = state_0 = state_0 | 0b100 /* add-active doLong(long, PythonObjectFactory) */;
                    return doLong(values_2, factory_2);
                }
            }
            if (values instanceof Double) {
                double values_3 = (double) values;
                // A NaN double skips this block and reaches the unconditional doOther below.
                if (!isNaN(values_3)) {
                    {
                        PythonObjectFactory factory_3_shared = this.factory;
                        PythonObjectFactory factory_3;
                        if (factory_3_shared != null) {
                            factory_3 = factory_3_shared;
                        } else {
                            factory_3 = this.insert((PythonObjectFactory.create()));
                            if (factory_3 == null) {
                                throw new IllegalStateException("Specialization 'doDouble(double, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.factory == null) {
                            VarHandle.storeStoreFence();
                            this.factory = factory_3;
                        }
                        this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doDouble(double, PythonObjectFactory) */;
                        return doDouble(values_3, factory_3);
                    }
                }
            }
            {
                // Catch-all: anything not claimed above, including NaN doubles and null, enables
                // and runs doOther.
                this.state_0_ = state_0 = state_0 | 0b10000 /* add-active doOther(Object) */;
                return doOther(values);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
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

        @NeverDefault
        public static PythonCextBuiltins.PromoteBorrowedValue create() {
            return new PythonCextBuiltinsFactory.PromoteBorrowedValueNodeGen();
        }

        @NeverDefault
        public static PythonCextBuiltins.PromoteBorrowedValue getUncached() {
            return UNCACHED;
        }

        /**
         * Performs the same type dispatch per call through the static specialization methods,
         * using the uncached PythonObjectFactory.
         */
        @GeneratedBy(PythonCextBuiltins.PromoteBorrowedValue.class)
        @DenyReplace
        private static final class Uncached extends PythonCextBuiltins.PromoteBorrowedValue {

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Object values) {
                if ((values instanceof TruffleString)) {
                    TruffleString values_ = (TruffleString) values;
                    return PythonCextBuiltins.PromoteBorrowedValue.doString(values_, PythonObjectFactory.getUncached());
                }
                if ((values instanceof Integer)) {
                    int values_1 = (int) values;
                    return PythonCextBuiltins.PromoteBorrowedValue.doInteger(values_1, PythonObjectFactory.getUncached());
                }
                if ((values instanceof Long)) {
                    long values_2 = (long) values;
                    return PythonCextBuiltins.PromoteBorrowedValue.doLong(values_2, PythonObjectFactory.getUncached());
                }
                if ((values instanceof Double)) {
                    double values_3 = (double) values;
                    if (!isNaN(values_3)) {
                        return PythonCextBuiltins.PromoteBorrowedValue.doDouble(values_3, PythonObjectFactory.getUncached());
                    }
                }
                // Unlike the cached node's fallbackGuard_, this variant reaches doOther only after
                // every typed case has failed for this value.
                return PythonCextBuiltins.PromoteBorrowedValue.doOther(values);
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
     * One unguarded specialization, so execute calls encoding directly and the node keeps no
     * state.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_FileSystemDefaultEncoding.class)
    static final class PyTruffle_FileSystemDefaultEncodingNodeGen extends PythonCextBuiltins.PyTruffle_FileSystemDefaultEncoding {

        private PyTruffle_FileSystemDefaultEncodingNodeGen() {
        }

        @Override
        public Object execute() {
            return encoding();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextBuiltins.PyTruffle_FileSystemDefaultEncoding create() {
            return new PythonCextBuiltinsFactory.PyTruffle_FileSystemDefaultEncodingNodeGen();
        }

    }
    /**
     * Accepts only TruffleString keys and passes them to doI with a cached
     * TruffleString.EqualNode. Any other key type throws UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_Type.class)
    static final class PyTruffle_TypeNodeGen extends PythonCextBuiltins.PyTruffle_Type {

        /**
         * Bit 0b1 means doI is active, which implies eqNode_ was published first.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Created on the first TruffleString call and reused for every later call.
         */
        @Node.Child private TruffleString.EqualNode eqNode_;

        private PyTruffle_TypeNodeGen() {
        }

        @Override
        public Object execute(Object k__) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // Non-string keys skip the fast path and reach executeAndSpecialize, which then
                // throws.
                if ((k__ instanceof TruffleString)) {
                    TruffleString k___ = (TruffleString) k__;
                    TruffleString.EqualNode eqNode__ = this.eqNode_;
                    if (eqNode__ != null) {
                        return doI(k___, eqNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(k__);
        }

        private Object executeAndSpecialize(Object k__) {
            int state_0 = state_0_;
            if (k__ instanceof TruffleString) {
                TruffleString k___ = (TruffleString) k__;
                {
                    // Reached with a TruffleString only while eqNode_ is still unset, so the node
                    // is created once. A new EqualNode that is not null is required before
                    // publishing.
                    TruffleString.EqualNode eqNode__ = this.insert((TruffleString.EqualNode.create()));
                    Objects.requireNonNull(eqNode__, "Specialization 'doI(TruffleString, EqualNode)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.eqNode_ = eqNode__;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doI(TruffleString, EqualNode) */;
                    return doI(k___, eqNode__);
                }
            }
            // Non-string keys end here, and state_0_ stays unchanged.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, k__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // With only one specialization, any nonzero state means MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextBuiltins.PyTruffle_Type create() {
            return new PythonCextBuiltinsFactory.PyTruffle_TypeNodeGen();
        }

    }
    /**
     * Writes attribute key = value on klass_, choosing by klass_'s type. Builtin classes are
     * tested first, then native classes, then any other PythonObject that is not a builtin class.
     * Each specialization has its own write node, so up to three children exist at once.
     */
    @GeneratedBy(PythonCextBuiltins.PyObjectSetAttrNode.class)
    static final class PyObjectSetAttrNodeGen extends PythonCextBuiltins.PyObjectSetAttrNode {

        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Built with createForceType, like nativeClass_writeAttrNode_. The plain object case uses
         * a different write node type.
         */
        @Node.Child private WriteAttributeToObjectNode builtinClass_writeAttrNode_;
        @Node.Child private WriteAttributeToObjectNode nativeClass_writeAttrNode_;
        /**
         * Used only by doObject, whose guard keeps builtin classes away from this dynamic-object
         * write.
         */
        @Node.Child private WriteAttributeToDynamicObjectNode object_writeAttrToDynamicObjectNode_;

        private PyObjectSetAttrNodeGen() {
        }

        @Override
        Object execute(Object klass_, TruffleString key, Object value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b111) != 0  /* is-active doBuiltinClass(PythonBuiltinClass, TruffleString, Object, WriteAttributeToObjectNode) || doNativeClass(PythonNativeClass, TruffleString, Object, WriteAttributeToObjectNode) || doObject(PythonObject, TruffleString, Object, WriteAttributeToDynamicObjectNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doBuiltinClass(PythonBuiltinClass, TruffleString, Object, WriteAttributeToObjectNode) */ && klass_ instanceof PythonBuiltinClass) {
                        PythonBuiltinClass klass__ = (PythonBuiltinClass) klass_;
                        WriteAttributeToObjectNode writeAttrNode__ = this.builtinClass_writeAttrNode_;
                        if (writeAttrNode__ != null) {
                            return doBuiltinClass(klass__, key, value, writeAttrNode__);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doNativeClass(PythonNativeClass, TruffleString, Object, WriteAttributeToObjectNode) */ && klass_ instanceof PythonNativeClass) {
                        PythonNativeClass klass__1 = (PythonNativeClass) klass_;
                        WriteAttributeToObjectNode writeAttrNode__1 = this.nativeClass_writeAttrNode_;
                        if (writeAttrNode__1 != null) {
                            return doNativeClass(klass__1, key, value, writeAttrNode__1);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doObject(PythonObject, TruffleString, Object, WriteAttributeToDynamicObjectNode) */ && klass_ instanceof PythonObject) {
                        PythonObject klass__2 = (PythonObject) klass_;
                        WriteAttributeToDynamicObjectNode writeAttrToDynamicObjectNode__ = this.object_writeAttrToDynamicObjectNode_;
                        // Re-checks the guard because a PythonBuiltinClass that is also a
                        // PythonObject must not take the doObject path. If doBuiltinClass is not
                        // active yet, such a class respecializes instead.
                        if (writeAttrToDynamicObjectNode__ != null && (!PGuards.isPythonBuiltinClass(klass__2))) {
                            return doObject(klass__2, key, value, writeAttrToDynamicObjectNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(klass_, key, value);
        }

        private Object executeAndSpecialize(Object klass_, TruffleString key, Object value) {
            int state_0 = state_0_;
            // The order matters. A builtin class is claimed here before the general PythonObject
            // case below could see it.
            if (klass_ instanceof PythonBuiltinClass) {
                PythonBuiltinClass klass__ = (PythonBuiltinClass) klass_;
                {
                    WriteAttributeToObjectNode writeAttrNode__ = this.insert((WriteAttributeToObjectNode.createForceType()));
                    Objects.requireNonNull(writeAttrNode__, "Specialization 'doBuiltinClass(PythonBuiltinClass, TruffleString, Object, WriteAttributeToObjectNode)' cache 'writeAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.builtinClass_writeAttrNode_ = writeAttrNode__;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doBuiltinClass(PythonBuiltinClass, TruffleString, Object, WriteAttributeToObjectNode) */;
                    return doBuiltinClass(klass__, key, value, writeAttrNode__);
                }
            }
            if (klass_ instanceof PythonNativeClass) {
                PythonNativeClass klass__1 = (PythonNativeClass) klass_;
                {
                    WriteAttributeToObjectNode writeAttrNode__1 = this.insert((WriteAttributeToObjectNode.createForceType()));
                    Objects.requireNonNull(writeAttrNode__1, "Specialization 'doNativeClass(PythonNativeClass, TruffleString, Object, WriteAttributeToObjectNode)' cache 'writeAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nativeClass_writeAttrNode_ = writeAttrNode__1;
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNativeClass(PythonNativeClass, TruffleString, Object, WriteAttributeToObjectNode) */;
                    return doNativeClass(klass__1, key, value, writeAttrNode__1);
                }
            }
            // Reached only by a PythonObject that is neither a PythonBuiltinClass nor a
            // PythonNativeClass. The explicit guard repeats the builtin-class exclusion.
            if (klass_ instanceof PythonObject) {
                PythonObject klass__2 = (PythonObject) klass_;
                if ((!PGuards.isPythonBuiltinClass(klass__2))) {
                    {
                        WriteAttributeToDynamicObjectNode writeAttrToDynamicObjectNode__ = this.insert((WriteAttributeToDynamicObjectNode.create()));
                        Objects.requireNonNull(writeAttrToDynamicObjectNode__, "Specialization 'doObject(PythonObject, TruffleString, Object, WriteAttributeToDynamicObjectNode)' cache 'writeAttrToDynamicObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.object_writeAttrToDynamicObjectNode_ = writeAttrToDynamicObjectNode__;
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active doObject(PythonObject, TruffleString, Object, WriteAttributeToDynamicObjectNode) */;
                        return doObject(klass__2, key, value, writeAttrToDynamicObjectNode__);
                    }
                }
            }
            // Thrown for a klass_ that matches none of the three cases, leaving state_0_
            // unchanged.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, klass_, key, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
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

        @NeverDefault
        public static PythonCextBuiltins.PyObjectSetAttrNode create() {
            return new PythonCextBuiltinsFactory.PyObjectSetAttrNodeGen();
        }

    }
    /**
     * Handles only PythonClass receivers and passes slots and values to doPythonClass with one
     * cached WriteAttributeToObjectNode.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_Set_Native_Slots.class)
    static final class PyTruffle_Set_Native_SlotsNodeGen extends PythonCextBuiltins.PyTruffle_Set_Native_Slots {

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child private WriteAttributeToObjectNode writeAttrNode_;

        private PyTruffle_Set_Native_SlotsNodeGen() {
        }

        @Override
        public Object execute(Object klass, Object slots, Object values) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((klass instanceof PythonClass)) {
                    PythonClass klass_ = (PythonClass) klass;
                    WriteAttributeToObjectNode writeAttrNode__ = this.writeAttrNode_;
                    if (writeAttrNode__ != null) {
                        return doPythonClass(klass_, slots, values, writeAttrNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(klass, slots, values);
        }

        /**
         * The int result comes from doPythonClass, and execute boxes it into an Object.
         */
        private int executeAndSpecialize(Object klass, Object slots, Object values) {
            int state_0 = state_0_;
            if ((klass instanceof PythonClass)) {
                PythonClass klass_ = (PythonClass) klass;
                {
                    // Uses the plain WriteAttributeToObjectNode.create, unlike the createForceType
                    // variant used in PyObjectSetAttrNodeGen.
                    WriteAttributeToObjectNode writeAttrNode__ = this.insert((WriteAttributeToObjectNode.create()));
                    Objects.requireNonNull(writeAttrNode__, "Specialization 'doPythonClass(PythonClass, Object, Object, WriteAttributeToObjectNode)' cache 'writeAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeAttrNode_ = writeAttrNode__;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doPythonClass(PythonClass, Object, Object, WriteAttributeToObjectNode) */;
                    return doPythonClass(klass_, slots, values, writeAttrNode__);
                }
            }
            // Any receiver that is not a PythonClass, including native classes, ends here.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, klass, slots, values);
        }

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
        public static PythonCextBuiltins.PyTruffle_Set_Native_Slots create() {
            return new PythonCextBuiltinsFactory.PyTruffle_Set_Native_SlotsNodeGen();
        }

    }
    /**
     * Handles a PythonAbstractNativeObject by calling addInheritedSlots with eight cached children
     * and one inlined GetMroStorageNode. All eight children are created together on the first
     * call, and the fast path runs only when every one of them is present.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_AddInheritedSlots.class)
    static final class PyTruffle_AddInheritedSlotsNodeGen extends PythonCextBuiltins.PyTruffle_AddInheritedSlots {

        /**
         * Gives inlined nodes access to bits of this node's state_0_ field, so they can store
         * their own state there.
         */
        private static final InlineSupport.StateField STATE_0_PyTruffle_AddInheritedSlots_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * A static, stateless inlined node that keeps its state in bits 1..8 of state_0_
         * (subUpdater(1, 8)) and its child in getMroStorageNode__field1_. Each call passes this as
         * the inlining target, so the right node's fields are used.
         */
        private static final TypeNodes.GetMroStorageNode INLINED_GET_MRO_STORAGE_NODE_ = TypeNodesFactory.GetMroStorageNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetMroStorageNode.class, STATE_0_PyTruffle_AddInheritedSlots_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMroStorageNode__field1_", Node.class)));

        /**
         * Bit 0 marks addInheritedSlots as active. Bits 1..8 belong to the inlined
         * GetMroStorageNode, which is why the checks below mask with 0b1 instead of comparing
         * against zero.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child private InteropLibrary lib_;
        @Node.Child private CStructAccess.ReadObjectNode readNativeDict_;
        @Node.Child private CStructAccess.ReadPointerNode readPointer_;
        @Node.Child private CStructAccess.ReadI32Node readI32_;
        @Node.Child private CStructAccess.ReadI64Node readI64_;
        @Node.Child private CExtNodes.FromCharPointerNode fromCharPointer_;
        @Node.Child private PythonCextTypeBuiltins.PyTruffleType_AddGetSet addGetSet_;
        @Node.Child private PythonCextTypeBuiltins.PyTruffleType_AddMember addMember_;

        /**
         * Storage owned by the inlined GetMroStorageNode and accessed through the reference field
         * set up above, not by this class's own code.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getMroStorageNode__field1_;

        private PyTruffle_AddInheritedSlotsNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            // Tests bit 0 only. The inlined node may already have set its own bits without this
            // specialization being active.
            if ((state_0 & 0b1) != 0 && arg0Value instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject arg0Value_ = (PythonAbstractNativeObject) arg0Value;
                InteropLibrary lib__ = this.lib_;
                if (lib__ != null) {
                    CStructAccess.ReadObjectNode readNativeDict__ = this.readNativeDict_;
                    if (readNativeDict__ != null) {
                        CStructAccess.ReadPointerNode readPointer__ = this.readPointer_;
                        if (readPointer__ != null) {
                            CStructAccess.ReadI32Node readI32__ = this.readI32_;
                            if (readI32__ != null) {
                                CStructAccess.ReadI64Node readI64__ = this.readI64_;
                                if (readI64__ != null) {
                                    CExtNodes.FromCharPointerNode fromCharPointer__ = this.fromCharPointer_;
                                    if (fromCharPointer__ != null) {
                                        PythonCextTypeBuiltins.PyTruffleType_AddGetSet addGetSet__ = this.addGetSet_;
                                        if (addGetSet__ != null) {
                                            PythonCextTypeBuiltins.PyTruffleType_AddMember addMember__ = this.addMember_;
                                            if (addMember__ != null) {
                                                Node inliningTarget__ = this;
                                                return addInheritedSlots(arg0Value_, inliningTarget__, lib__, readNativeDict__, readPointer__, readI32__, readI64__, fromCharPointer__, addGetSet__, addMember__, INLINED_GET_MRO_STORAGE_NODE_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            // Stays null unless a PythonAbstractNativeObject arrives, in which case it becomes
            // this node as the target for the inlined GetMroStorageNode.
            Node inliningTarget__ = null;
            if (arg0Value instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject arg0Value_ = (PythonAbstractNativeObject) arg0Value;
                {
                    inliningTarget__ = this;
                    // Children are created and published one after another, each behind a fence.
                    // The state bit is set last, after all eight fields are non-null, which is
                    // what the fast path's null checks rely on.
                    InteropLibrary lib__ = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                    Objects.requireNonNull(lib__, "Specialization 'addInheritedSlots(PythonAbstractNativeObject, Node, InteropLibrary, ReadObjectNode, ReadPointerNode, ReadI32Node, ReadI64Node, FromCharPointerNode, PyTruffleType_AddGetSet, PyTruffleType_AddMember, GetMroStorageNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.lib_ = lib__;
                    CStructAccess.ReadObjectNode readNativeDict__ = this.insert((CStructAccessFactory.ReadObjectNodeGen.create()));
                    Objects.requireNonNull(readNativeDict__, "Specialization 'addInheritedSlots(PythonAbstractNativeObject, Node, InteropLibrary, ReadObjectNode, ReadPointerNode, ReadI32Node, ReadI64Node, FromCharPointerNode, PyTruffleType_AddGetSet, PyTruffleType_AddMember, GetMroStorageNode)' cache 'readNativeDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readNativeDict_ = readNativeDict__;
                    CStructAccess.ReadPointerNode readPointer__ = this.insert((CStructAccessFactory.ReadPointerNodeGen.create()));
                    Objects.requireNonNull(readPointer__, "Specialization 'addInheritedSlots(PythonAbstractNativeObject, Node, InteropLibrary, ReadObjectNode, ReadPointerNode, ReadI32Node, ReadI64Node, FromCharPointerNode, PyTruffleType_AddGetSet, PyTruffleType_AddMember, GetMroStorageNode)' cache 'readPointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readPointer_ = readPointer__;
                    CStructAccess.ReadI32Node readI32__ = this.insert((CStructAccessFactory.ReadI32NodeGen.create()));
                    Objects.requireNonNull(readI32__, "Specialization 'addInheritedSlots(PythonAbstractNativeObject, Node, InteropLibrary, ReadObjectNode, ReadPointerNode, ReadI32Node, ReadI64Node, FromCharPointerNode, PyTruffleType_AddGetSet, PyTruffleType_AddMember, GetMroStorageNode)' cache 'readI32' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readI32_ = readI32__;
                    CStructAccess.ReadI64Node readI64__ = this.insert((CStructAccess.ReadI64Node.create()));
                    Objects.requireNonNull(readI64__, "Specialization 'addInheritedSlots(PythonAbstractNativeObject, Node, InteropLibrary, ReadObjectNode, ReadPointerNode, ReadI32Node, ReadI64Node, FromCharPointerNode, PyTruffleType_AddGetSet, PyTruffleType_AddMember, GetMroStorageNode)' cache 'readI64' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readI64_ = readI64__;
                    CExtNodes.FromCharPointerNode fromCharPointer__ = this.insert((CExtNodesFactory.FromCharPointerNodeGen.create()));
                    Objects.requireNonNull(fromCharPointer__, "Specialization 'addInheritedSlots(PythonAbstractNativeObject, Node, InteropLibrary, ReadObjectNode, ReadPointerNode, ReadI32Node, ReadI64Node, FromCharPointerNode, PyTruffleType_AddGetSet, PyTruffleType_AddMember, GetMroStorageNode)' cache 'fromCharPointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.fromCharPointer_ = fromCharPointer__;
                    PythonCextTypeBuiltins.PyTruffleType_AddGetSet addGetSet__ = this.insert((PythonCextTypeBuiltinsFactory.PyTruffleType_AddGetSetNodeGen.create()));
                    Objects.requireNonNull(addGetSet__, "Specialization 'addInheritedSlots(PythonAbstractNativeObject, Node, InteropLibrary, ReadObjectNode, ReadPointerNode, ReadI32Node, ReadI64Node, FromCharPointerNode, PyTruffleType_AddGetSet, PyTruffleType_AddMember, GetMroStorageNode)' cache 'addGetSet' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.addGetSet_ = addGetSet__;
                    PythonCextTypeBuiltins.PyTruffleType_AddMember addMember__ = this.insert((PythonCextTypeBuiltinsFactory.PyTruffleType_AddMemberNodeGen.create()));
                    Objects.requireNonNull(addMember__, "Specialization 'addInheritedSlots(PythonAbstractNativeObject, Node, InteropLibrary, ReadObjectNode, ReadPointerNode, ReadI32Node, ReadI64Node, FromCharPointerNode, PyTruffleType_AddGetSet, PyTruffleType_AddMember, GetMroStorageNode)' cache 'addMember' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.addMember_ = addMember__;
                    // Set only after every child is in place, so a fast path that sees bit 0 finds
                    // all eight fields filled.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return addInheritedSlots(arg0Value_, inliningTarget__, lib__, readNativeDict__, readPointer__, readI32__, readI64__, fromCharPointer__, addGetSet__, addMember__, INLINED_GET_MRO_STORAGE_NODE_);
                }
            }
            // Any argument that is not a PythonAbstractNativeObject ends here.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Masks out the inlined node's bits, so only this node's own specialization decides
            // the cost.
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextBuiltins.PyTruffle_AddInheritedSlots create() {
            return new PythonCextBuiltinsFactory.PyTruffle_AddInheritedSlotsNodeGen();
        }

    }
    /**
     * Needs a PCode as raw_code and a PythonObject as raw_globals. raw_tstate and raw_locals pass
     * through unchecked. There are no cached children, so the bit only records that newFrame has
     * been used.
     */
    @GeneratedBy(PythonCextBuiltins.PyFrame_New.class)
    static final class PyFrame_NewNodeGen extends PythonCextBuiltins.PyFrame_New {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyFrame_NewNodeGen() {
        }

        @Override
        public Object execute(Object raw_tstate, Object raw_code, Object raw_globals, Object raw_locals) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0  /* is-active newFrame(Object, PCode, PythonObject, Object) */ && (raw_code instanceof PCode)) {
                    PCode raw_code_ = (PCode) raw_code;
                    if (((raw_globals instanceof PythonObject))) {
                        PythonObject raw_globals_ = (PythonObject) raw_globals;
                        return newFrame(raw_tstate, raw_code_, raw_globals_, raw_locals);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(raw_tstate, raw_code, raw_globals, raw_locals);
        }

        private Object executeAndSpecialize(Object raw_tstate, Object raw_code, Object raw_globals, Object raw_locals) {
            int state_0 = state_0_;
            if ((raw_code instanceof PCode)) {
                PCode raw_code_ = (PCode) raw_code;
                if (((raw_globals instanceof PythonObject))) {
                    PythonObject raw_globals_ = (PythonObject) raw_globals;
                    {
                        // No caches need publishing, so the bit is set and newFrame runs directly.
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active newFrame(Object, PCode, PythonObject, Object) */;
                        return newFrame(raw_tstate, raw_code_, raw_globals_, raw_locals);
                    }
                }
            }
            // Thrown when raw_code is not a PCode or raw_globals is not a PythonObject.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, raw_tstate, raw_code, raw_globals, raw_locals);
        }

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
        public static PythonCextBuiltins.PyFrame_New create() {
            return new PythonCextBuiltinsFactory.PyFrame_NewNodeGen();
        }

    }
    /**
     * Builds its result through wrap, from a Long len and a TruffleString format. The remaining
     * nine arguments are unchecked Objects. wrap gets cached readers for shape, strides and
     * suboffsets, a profile, an interop library, two string nodes, and two inlined nodes that keep
     * their state on this node.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_MemoryViewFromBuffer.class)
    static final class PyTruffle_MemoryViewFromBufferNodeGen extends PythonCextBuiltins.PyTruffle_MemoryViewFromBuffer {

        private static final InlineSupport.StateField STATE_0_PyTruffle_MemoryViewFromBuffer_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Created with an empty field array, so the inlined InitFlagsNode keeps no state on this
         * node and is shared as a constant.
         */
        private static final MemoryViewNodes.InitFlagsNode INLINED_INIT_FLAGS_NODE_ = MemoryViewNodesFactory.InitFlagsNodeGen.inline(InlineSupport.InlineTarget.create(MemoryViewNodes.InitFlagsNode.class, new InlineSupport.InlinableField[0]));
        /**
         * The inlined CastToJavaIntExactNode uses bits 1..14 of state_0_ and the child field
         * castToIntNode__field1_. That is why checks on bit 0 below mask instead of comparing
         * state to zero.
         */
        private static final CastToJavaIntExactNode INLINED_CAST_TO_INT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, STATE_0_PyTruffle_MemoryViewFromBuffer_UPDATER.subUpdater(1, 14), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToIntNode__field1_", Node.class)));

        /**
         * Bit 0 marks wrap as active. Bits 1..14 belong to the inlined cast node.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        /**
         * A ConditionProfile is not a Node, so it is held as a compilation-final field rather than
         * an adopted child.
         */
        @CompilerDirectives.CompilationFinal private ConditionProfile zeroDimProfile_;
        /**
         * Three separate ReadI64Node children read shape, strides and suboffsets, so each keeps
         * its own specialization state.
         */
        @Node.Child private CStructAccess.ReadI64Node readShapeNode_;
        @Node.Child private CStructAccess.ReadI64Node readStridesNode_;
        @Node.Child private CStructAccess.ReadI64Node readSuboffsetsNode_;
        @Node.Child private InteropLibrary lib_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node castToIntNode__field1_;

        @Node.Child private TruffleString.CodePointLengthNode lengthNode_;
        @Node.Child private TruffleString.CodePointAtIndexNode atIndexNode_;

        private PyTruffle_MemoryViewFromBufferNodeGen() {
        }

        @Override
        public Object execute(Object s, Object ptr, Object len, Object readonly, Object itemsize, Object format, Object ndim, Object shape, Object strides, Object suboffsets, Object flags) {
            int state_0 = state_0_;
            // Masks bit 0 only, because the inlined cast node may have set higher bits before wrap
            // was ever active.
            if ((state_0 & 0b1) != 0 && (len instanceof Long)) {
                long len_ = (long) len;
                if ((format instanceof TruffleString)) {
                    TruffleString format_ = (TruffleString) format;
                    ConditionProfile zeroDimProfile__ = this.zeroDimProfile_;
                    if (zeroDimProfile__ != null) {
                        CStructAccess.ReadI64Node readShapeNode__ = this.readShapeNode_;
                        if (readShapeNode__ != null) {
                            CStructAccess.ReadI64Node readStridesNode__ = this.readStridesNode_;
                            if (readStridesNode__ != null) {
                                CStructAccess.ReadI64Node readSuboffsetsNode__ = this.readSuboffsetsNode_;
                                if (readSuboffsetsNode__ != null) {
                                    InteropLibrary lib__ = this.lib_;
                                    if (lib__ != null) {
                                        TruffleString.CodePointLengthNode lengthNode__ = this.lengthNode_;
                                        if (lengthNode__ != null) {
                                            TruffleString.CodePointAtIndexNode atIndexNode__ = this.atIndexNode_;
                                            if (atIndexNode__ != null) {
                                                Node inliningTarget__ = this;
                                                return wrap(s, ptr, len_, readonly, itemsize, format_, ndim, shape, strides, suboffsets, flags, inliningTarget__, zeroDimProfile__, readShapeNode__, readStridesNode__, readSuboffsetsNode__, INLINED_INIT_FLAGS_NODE_, lib__, INLINED_CAST_TO_INT_NODE_, lengthNode__, atIndexNode__);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(s, ptr, len, readonly, itemsize, format, ndim, shape, strides, suboffsets, flags);
        }

        private Object executeAndSpecialize(Object s, Object ptr, Object len, Object readonly, Object itemsize, Object format, Object ndim, Object shape, Object strides, Object suboffsets, Object flags) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if ((len instanceof Long)) {
                long len_ = (long) len;
                if ((format instanceof TruffleString)) {
                    TruffleString format_ = (TruffleString) format;
                    {
                        inliningTarget__ = this;
                        // The profile is created but not inserted, since it is not part of the
                        // node tree.
                        ConditionProfile zeroDimProfile__ = ConditionProfile.create();
                        Objects.requireNonNull(zeroDimProfile__, "Specialization 'wrap(Object, Object, long, Object, Object, TruffleString, Object, Object, Object, Object, Object, Node, ConditionProfile, ReadI64Node, ReadI64Node, ReadI64Node, InitFlagsNode, InteropLibrary, CastToJavaIntExactNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'zeroDimProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.zeroDimProfile_ = zeroDimProfile__;
                        CStructAccess.ReadI64Node readShapeNode__ = this.insert((CStructAccess.ReadI64Node.create()));
                        Objects.requireNonNull(readShapeNode__, "Specialization 'wrap(Object, Object, long, Object, Object, TruffleString, Object, Object, Object, Object, Object, Node, ConditionProfile, ReadI64Node, ReadI64Node, ReadI64Node, InitFlagsNode, InteropLibrary, CastToJavaIntExactNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'readShapeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readShapeNode_ = readShapeNode__;
                        CStructAccess.ReadI64Node readStridesNode__ = this.insert((CStructAccess.ReadI64Node.create()));
                        Objects.requireNonNull(readStridesNode__, "Specialization 'wrap(Object, Object, long, Object, Object, TruffleString, Object, Object, Object, Object, Object, Node, ConditionProfile, ReadI64Node, ReadI64Node, ReadI64Node, InitFlagsNode, InteropLibrary, CastToJavaIntExactNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'readStridesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readStridesNode_ = readStridesNode__;
                        CStructAccess.ReadI64Node readSuboffsetsNode__ = this.insert((CStructAccess.ReadI64Node.create()));
                        Objects.requireNonNull(readSuboffsetsNode__, "Specialization 'wrap(Object, Object, long, Object, Object, TruffleString, Object, Object, Object, Object, Object, Node, ConditionProfile, ReadI64Node, ReadI64Node, ReadI64Node, InitFlagsNode, InteropLibrary, CastToJavaIntExactNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'readSuboffsetsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readSuboffsetsNode_ = readSuboffsetsNode__;
                        // createDispatched(1) caches a single receiver kind before the library
                        // goes generic.
                        InteropLibrary lib__ = this.insert(INTEROP_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(lib__, "Specialization 'wrap(Object, Object, long, Object, Object, TruffleString, Object, Object, Object, Object, Object, Node, ConditionProfile, ReadI64Node, ReadI64Node, ReadI64Node, InitFlagsNode, InteropLibrary, CastToJavaIntExactNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.lib_ = lib__;
                        TruffleString.CodePointLengthNode lengthNode__ = this.insert((TruffleString.CodePointLengthNode.create()));
                        Objects.requireNonNull(lengthNode__, "Specialization 'wrap(Object, Object, long, Object, Object, TruffleString, Object, Object, Object, Object, Object, Node, ConditionProfile, ReadI64Node, ReadI64Node, ReadI64Node, InitFlagsNode, InteropLibrary, CastToJavaIntExactNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'lengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.lengthNode_ = lengthNode__;
                        TruffleString.CodePointAtIndexNode atIndexNode__ = this.insert((TruffleString.CodePointAtIndexNode.create()));
                        Objects.requireNonNull(atIndexNode__, "Specialization 'wrap(Object, Object, long, Object, Object, TruffleString, Object, Object, Object, Object, Object, Node, ConditionProfile, ReadI64Node, ReadI64Node, ReadI64Node, InitFlagsNode, InteropLibrary, CastToJavaIntExactNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'atIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.atIndexNode_ = atIndexNode__;
                        // Set only after all seven cached values are stored, so the fast path's
                        // null checks pass only when everything is ready.
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return wrap(s, ptr, len_, readonly, itemsize, format_, ndim, shape, strides, suboffsets, flags, inliningTarget__, zeroDimProfile__, readShapeNode__, readStridesNode__, readSuboffsetsNode__, INLINED_INIT_FLAGS_NODE_, lib__, INLINED_CAST_TO_INT_NODE_, lengthNode__, atIndexNode__);
                    }
                }
            }
            // Thrown when len is not a Long or format is not a TruffleString.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null, null, null, null, null}, s, ptr, len, readonly, itemsize, format, ndim, shape, strides, suboffsets, flags);
        }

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
        public static PythonCextBuiltins.PyTruffle_MemoryViewFromBuffer create() {
            return new PythonCextBuiltinsFactory.PyTruffle_MemoryViewFromBufferNodeGen();
        }

    }
    /**
     * One unguarded specialization: execute forwards i to doIt, and the node keeps no state.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_Register_NULL.class)
    static final class PyTruffle_Register_NULLNodeGen extends PythonCextBuiltins.PyTruffle_Register_NULL {

        private PyTruffle_Register_NULLNodeGen() {
        }

        @Override
        public Object execute(Object i) {
            return doIt(i);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextBuiltins.PyTruffle_Register_NULL create() {
            return new PythonCextBuiltinsFactory.PyTruffle_Register_NULLNodeGen();
        }

    }
    /**
     * Turns args into an Object[] through one of two specializations. doNull takes the no-value
     * PNone. doNotNull takes any other value and expands it with a cached
     * ExecutePositionalStarargsNode. A change in the set of active specializations is reported as
     * a polymorphic specialization.
     */
    @GeneratedBy(PythonCextBuiltins.CastArgsNode.class)
    static final class CastArgsNodeGen extends PythonCextBuiltins.CastArgsNode {

        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Created only when doNotNull is first used, so a node that only ever sees no-value args
         * never allocates it.
         */
        @Node.Child private ExecutePositionalStarargsNode notNull_expandArgsNode_;

        private CastArgsNodeGen() {
        }

        @Override
        public Object[] execute(VirtualFrame virtualFrame, Object args) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b11) != 0  /* is-active doNull(PNone) || doNotNull(VirtualFrame, Object, ExecutePositionalStarargsNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doNull(PNone) */ && args instanceof PNone) {
                        PNone args_ = (PNone) args;
                        // A PNone that is not the no-value marker fails here and can still be
                        // handled by doNotNull below.
                        if (PGuards.isNoValue(args_)) {
                            return doNull(args_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doNotNull(VirtualFrame, Object, ExecutePositionalStarargsNode) */) {
                        ExecutePositionalStarargsNode expandArgsNode__ = this.notNull_expandArgsNode_;
                        // The guard keeps no-value args out of doNotNull even after its bit is
                        // set, so those always go to doNull.
                        if (expandArgsNode__ != null && (!PGuards.isNoValue(args))) {
                            return doNotNull(virtualFrame, args, expandArgsNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(virtualFrame, args);
        }

        /**
         * oldState_0 captures the bits before this call, so the finally block can tell whether a
         * node that was already specialized gained a new specialization.
         */
        private Object[] executeAndSpecialize(VirtualFrame virtualFrame, Object args) {
            int state_0 = state_0_;
            int oldState_0 = state_0;
            try {
                if (args instanceof PNone) {
                    PNone args_ = (PNone) args;
                    if (PGuards.isNoValue(args_)) {
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active doNull(PNone) */;
                        return doNull(args_);
                    }
                }
                // Rejects a no-value args that did not take the doNull path above, instead of
                // handing it to doNotNull.
                if (PGuards.isNoValue(args)) {
                    throw new UnsupportedSpecializationException(this, new Node[] {null}, args);
                }
                {
                    // Each time this point is reached, a new expand node is inserted and replaces
                    // the field.
                    ExecutePositionalStarargsNode expandArgsNode__ = this.insert((ExecutePositionalStarargsNode.create()));
                    Objects.requireNonNull(expandArgsNode__, "Specialization 'doNotNull(VirtualFrame, Object, ExecutePositionalStarargsNode)' cache 'expandArgsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.notNull_expandArgsNode_ = expandArgsNode__;
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNotNull(VirtualFrame, Object, ExecutePositionalStarargsNode) */;
                    return doNotNull(virtualFrame, args, expandArgsNode__);
                }
            } finally {
                // A first-time specialization, where oldState_0 is 0, is not reported. Only a
                // later change on a node already in use counts as polymorphic.
                if (oldState_0 != 0) {
                    checkForPolymorphicSpecialize(oldState_0);
                }
            }
        }

        /**
         * Calls reportPolymorphicSpecialize when the active bits differ from before. For example,
         * old 0b01 and new 0b11 give 0b01 ^ 0b11 = 0b10, which is not zero, so the change is
         * reported. Old 0b10 and new 0b10 give zero, so nothing is reported.
         */
        private void checkForPolymorphicSpecialize(int oldState_0) {
            int state_0 = state_0_;
            int newState_0 = state_0;
            boolean changed = false;
            changed = (oldState_0 ^ newState_0) != 0;
            if (changed) {
                reportPolymorphicSpecialize();
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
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

        @NeverDefault
        public static PythonCextBuiltins.CastArgsNode create() {
            return new PythonCextBuiltinsFactory.CastArgsNodeGen();
        }

    }
    /**
     * Turns kwargs into a PKeyword[]. doNoKeywords takes the no-value case, and doKeywords takes
     * anything else through an inlined ExpandKeywordStarargsNode. The inlined node stores its
     * state in bits 2..3 of state_0_, so every check here masks with 0b11.
     */
    @GeneratedBy(PythonCextBuiltins.CastKwargsNode.class)
    static final class CastKwargsNodeGen extends PythonCextBuiltins.CastKwargsNode {

        private static final InlineSupport.StateField STATE_0_CastKwargsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined node gets bits 2..3 (subUpdater(2, 2)) and its child field. It is a shared
         * static instance that works on whichever node is passed as the inlining target.
         */
        private static final ExpandKeywordStarargsNode INLINED_KEYWORDS_EXPAND_KWARGS_NODE_ = ExpandKeywordStarargsNodeGen.inline(InlineSupport.InlineTarget.create(ExpandKeywordStarargsNode.class, STATE_0_CastKwargsNode_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "keywords_expandKwargsNode__field1_", Node.class)));

        /**
         * Bits 0 and 1 mark doNoKeywords and doKeywords. Bits 2 and 3 belong to the inlined expand
         * node.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node keywords_expandKwargsNode__field1_;

        private CastKwargsNodeGen() {
        }

        @Override
        public PKeyword[] execute(Object kwargs) {
            int state_0 = state_0_;
            // Masked with 0b11 so bits set only by the inlined node do not count as an active
            // specialization.
            if ((state_0 & 0b11) != 0  /* is-active doNoKeywords(Object) || doKeywords(Object, Node, ExpandKeywordStarargsNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active doNoKeywords(Object) */ && PGuards.isNoValue(kwargs)) {
                    return doNoKeywords(kwargs);
                }
                if ((state_0 & 0b10) != 0 /* is-active doKeywords(Object, Node, ExpandKeywordStarargsNode) */ && (!PGuards.isNoValue(kwargs))) {
                    Node inliningTarget__ = this;
                    // No child is cached for doKeywords. Its state lives inline on this node, so
                    // passing this as the target is enough.
                    return doKeywords(kwargs, inliningTarget__, INLINED_KEYWORDS_EXPAND_KWARGS_NODE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(kwargs);
        }

        private PKeyword[] executeAndSpecialize(Object kwargs) {
            int state_0 = state_0_;
            // Only this node's own two bits are kept, so inlined-node bits cannot trigger a
            // polymorphism report on their own.
            int oldState_0 = state_0 & 0b11;
            try {
                if (PGuards.isNoValue(kwargs)) {
                    {
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active doNoKeywords(Object) */;
                        return doNoKeywords(kwargs);
                    }
                }
                // Null until doKeywords is chosen, then this node.
                Node inliningTarget__ = null;
                // Repeats the no-value test on the doKeywords path, so no-value kwargs are never
                // handed to doKeywords.
                if (PGuards.isNoValue(kwargs)) {
                    throw new UnsupportedSpecializationException(this, new Node[] {null}, kwargs);
                }
                {
                    inliningTarget__ = this;
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doKeywords(Object, Node, ExpandKeywordStarargsNode) */;
                    return doKeywords(kwargs, inliningTarget__, INLINED_KEYWORDS_EXPAND_KWARGS_NODE_);
                }
            } finally {
                if (oldState_0 != 0) {
                    checkForPolymorphicSpecialize(oldState_0);
                }
            }
        }

        private void checkForPolymorphicSpecialize(int oldState_0) {
            int state_0 = state_0_;
            // Uses the same 0b11 mask as oldState_0, so the XOR compares only the two
            // specialization bits.
            int newState_0 = state_0 & 0b11;
            boolean changed = false;
            changed = (oldState_0 ^ newState_0) != 0;
            if (changed) {
                reportPolymorphicSpecialize();
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Applies the single-bit test to the masked bits only. For example, state 0b0110
                // masks to 0b10, and 0b10 & 0b01 = 0, so the node is MONOMORPHIC even though
                // inlined bit 2 is set.
                if ((state_0 & 0b11 & ((state_0 & 0b11) - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextBuiltins.CastKwargsNode create() {
            return new PythonCextBuiltinsFactory.CastKwargsNodeGen();
        }

    }
    /**
     * Parses a C argument array together with keywords through doConvert. nargs must be a Long and
     * format a TruffleString. There are seven cached values: format splitting, interop on the
     * keyword names, struct reads, object creation, two profiles and the parser itself. All are
     * created on the first matching call.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_Arg_ParseArrayAndKeywords.class)
    static final class PyTruffle_Arg_ParseArrayAndKeywordsNodeGen extends PythonCextBuiltins.PyTruffle_Arg_ParseArrayAndKeywords {

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child private CExtParseArgumentsNode.SplitFormatStringNode splitFormatStringNode_;
        @Node.Child private InteropLibrary kwdnamesRefLib_;
        @Node.Child private CStructAccess.ReadObjectNode readNode_;
        @Node.Child private PythonObjectFactory factory_;
        /**
         * The two ConditionProfiles are not nodes, so they are held as compilation-final fields
         * and not inserted.
         */
        @CompilerDirectives.CompilationFinal private ConditionProfile kwdsProfile_;
        @CompilerDirectives.CompilationFinal private ConditionProfile kwdnamesProfile_;
        @Node.Child private CExtParseArgumentsNode.ParseTupleAndKeywordsNode parseTupleAndKeywordsNode_;

        private PyTruffle_Arg_ParseArrayAndKeywordsNodeGen() {
        }

        @Override
        public Object execute(Object self, Object nargs, Object argv, Object format, Object kwds, Object kwdnames) {
            int state_0 = state_0_;
            // Tests only bit 0, then the two argument types. Every cached field must be non-null
            // before doConvert runs.
            if ((state_0 & 0b1) != 0  /* is-active doConvert(Object, long, Object, TruffleString, Object, Object, SplitFormatStringNode, InteropLibrary, ReadObjectNode, PythonObjectFactory, ConditionProfile, ConditionProfile, ParseTupleAndKeywordsNode) */ && (nargs instanceof Long)) {
                long nargs_ = (long) nargs;
                if ((format instanceof TruffleString)) {
                    TruffleString format_ = (TruffleString) format;
                    CExtParseArgumentsNode.SplitFormatStringNode splitFormatStringNode__ = this.splitFormatStringNode_;
                    if (splitFormatStringNode__ != null) {
                        InteropLibrary kwdnamesRefLib__ = this.kwdnamesRefLib_;
                        if (kwdnamesRefLib__ != null) {
                            CStructAccess.ReadObjectNode readNode__ = this.readNode_;
                            if (readNode__ != null) {
                                PythonObjectFactory factory__ = this.factory_;
                                if (factory__ != null) {
                                    ConditionProfile kwdsProfile__ = this.kwdsProfile_;
                                    if (kwdsProfile__ != null) {
                                        ConditionProfile kwdnamesProfile__ = this.kwdnamesProfile_;
                                        if (kwdnamesProfile__ != null) {
                                            CExtParseArgumentsNode.ParseTupleAndKeywordsNode parseTupleAndKeywordsNode__ = this.parseTupleAndKeywordsNode_;
                                            if (parseTupleAndKeywordsNode__ != null) {
                                                return doConvert(self, nargs_, argv, format_, kwds, kwdnames, splitFormatStringNode__, kwdnamesRefLib__, readNode__, factory__, kwdsProfile__, kwdnamesProfile__, parseTupleAndKeywordsNode__);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, nargs, argv, format, kwds, kwdnames);
        }

        private int executeAndSpecialize(Object self, Object nargs, Object argv, Object format, Object kwds, Object kwdnames) {
            int state_0 = state_0_;
            if ((nargs instanceof Long)) {
                long nargs_ = (long) nargs;
                if ((format instanceof TruffleString)) {
                    TruffleString format_ = (TruffleString) format;
                    {
                        CExtParseArgumentsNode.SplitFormatStringNode splitFormatStringNode__ = this.insert((CExtParseArgumentsNodeFactory.SplitFormatStringNodeGen.create()));
                        Objects.requireNonNull(splitFormatStringNode__, "Specialization 'doConvert(Object, long, Object, TruffleString, Object, Object, SplitFormatStringNode, InteropLibrary, ReadObjectNode, PythonObjectFactory, ConditionProfile, ConditionProfile, ParseTupleAndKeywordsNode)' cache 'splitFormatStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.splitFormatStringNode_ = splitFormatStringNode__;
                        // The keyword-names library caches up to two receiver kinds before it goes
                        // generic.
                        InteropLibrary kwdnamesRefLib__ = this.insert(INTEROP_LIBRARY_.createDispatched(2));
                        Objects.requireNonNull(kwdnamesRefLib__, "Specialization 'doConvert(Object, long, Object, TruffleString, Object, Object, SplitFormatStringNode, InteropLibrary, ReadObjectNode, PythonObjectFactory, ConditionProfile, ConditionProfile, ParseTupleAndKeywordsNode)' cache 'kwdnamesRefLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.kwdnamesRefLib_ = kwdnamesRefLib__;
                        CStructAccess.ReadObjectNode readNode__ = this.insert((CStructAccessFactory.ReadObjectNodeGen.create()));
                        Objects.requireNonNull(readNode__, "Specialization 'doConvert(Object, long, Object, TruffleString, Object, Object, SplitFormatStringNode, InteropLibrary, ReadObjectNode, PythonObjectFactory, ConditionProfile, ConditionProfile, ParseTupleAndKeywordsNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readNode_ = readNode__;
                        PythonObjectFactory factory__ = this.insert((PythonObjectFactory.create()));
                        Objects.requireNonNull(factory__, "Specialization 'doConvert(Object, long, Object, TruffleString, Object, Object, SplitFormatStringNode, InteropLibrary, ReadObjectNode, PythonObjectFactory, ConditionProfile, ConditionProfile, ParseTupleAndKeywordsNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.factory_ = factory__;
                        ConditionProfile kwdsProfile__ = ConditionProfile.create();
                        Objects.requireNonNull(kwdsProfile__, "Specialization 'doConvert(Object, long, Object, TruffleString, Object, Object, SplitFormatStringNode, InteropLibrary, ReadObjectNode, PythonObjectFactory, ConditionProfile, ConditionProfile, ParseTupleAndKeywordsNode)' cache 'kwdsProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.kwdsProfile_ = kwdsProfile__;
                        ConditionProfile kwdnamesProfile__ = ConditionProfile.create();
                        Objects.requireNonNull(kwdnamesProfile__, "Specialization 'doConvert(Object, long, Object, TruffleString, Object, Object, SplitFormatStringNode, InteropLibrary, ReadObjectNode, PythonObjectFactory, ConditionProfile, ConditionProfile, ParseTupleAndKeywordsNode)' cache 'kwdnamesProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.kwdnamesProfile_ = kwdnamesProfile__;
                        CExtParseArgumentsNode.ParseTupleAndKeywordsNode parseTupleAndKeywordsNode__ = this.insert((CExtParseArgumentsNodeFactory.ParseTupleAndKeywordsNodeGen.create()));
                        Objects.requireNonNull(parseTupleAndKeywordsNode__, "Specialization 'doConvert(Object, long, Object, TruffleString, Object, Object, SplitFormatStringNode, InteropLibrary, ReadObjectNode, PythonObjectFactory, ConditionProfile, ConditionProfile, ParseTupleAndKeywordsNode)' cache 'parseTupleAndKeywordsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.parseTupleAndKeywordsNode_ = parseTupleAndKeywordsNode__;
                        // Set after all seven values are published, which is what makes the fast
                        // path's chain of null checks pass.
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active doConvert(Object, long, Object, TruffleString, Object, Object, SplitFormatStringNode, InteropLibrary, ReadObjectNode, PythonObjectFactory, ConditionProfile, ConditionProfile, ParseTupleAndKeywordsNode) */;
                        return doConvert(self, nargs_, argv, format_, kwds, kwdnames, splitFormatStringNode__, kwdnamesRefLib__, readNode__, factory__, kwdsProfile__, kwdnamesProfile__, parseTupleAndKeywordsNode__);
                    }
                }
            }
            // Thrown when nargs is not a Long or format is not a TruffleString.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, self, nargs, argv, format, kwds, kwdnames);
        }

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
        public static PythonCextBuiltins.PyTruffle_Arg_ParseArrayAndKeywords create() {
            return new PythonCextBuiltinsFactory.PyTruffle_Arg_ParseArrayAndKeywordsNodeGen();
        }

    }
    /**
     * Works like the array form above, but takes argv without a separate count. Only format must
     * be a TruffleString, and it caches five values: there is no struct reader and no object
     * factory.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_Arg_ParseTupleAndKeywords.class)
    static final class PyTruffle_Arg_ParseTupleAndKeywordsNodeGen extends PythonCextBuiltins.PyTruffle_Arg_ParseTupleAndKeywords {

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child private CExtParseArgumentsNode.SplitFormatStringNode splitFormatStringNode_;
        @Node.Child private InteropLibrary kwdnamesRefLib_;
        @CompilerDirectives.CompilationFinal private ConditionProfile kwdsProfile_;
        @CompilerDirectives.CompilationFinal private ConditionProfile kwdnamesProfile_;
        @Node.Child private CExtParseArgumentsNode.ParseTupleAndKeywordsNode parseTupleAndKeywordsNode_;

        private PyTruffle_Arg_ParseTupleAndKeywordsNodeGen() {
        }

        @Override
        public Object execute(Object self, Object argv, Object format, Object kwds, Object kwdnames) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // The other four arguments are passed through without any type check.
                if ((format instanceof TruffleString)) {
                    TruffleString format_ = (TruffleString) format;
                    CExtParseArgumentsNode.SplitFormatStringNode splitFormatStringNode__ = this.splitFormatStringNode_;
                    if (splitFormatStringNode__ != null) {
                        InteropLibrary kwdnamesRefLib__ = this.kwdnamesRefLib_;
                        if (kwdnamesRefLib__ != null) {
                            ConditionProfile kwdsProfile__ = this.kwdsProfile_;
                            if (kwdsProfile__ != null) {
                                ConditionProfile kwdnamesProfile__ = this.kwdnamesProfile_;
                                if (kwdnamesProfile__ != null) {
                                    CExtParseArgumentsNode.ParseTupleAndKeywordsNode parseTupleAndKeywordsNode__ = this.parseTupleAndKeywordsNode_;
                                    if (parseTupleAndKeywordsNode__ != null) {
                                        return doConvert(self, argv, format_, kwds, kwdnames, splitFormatStringNode__, kwdnamesRefLib__, kwdsProfile__, kwdnamesProfile__, parseTupleAndKeywordsNode__);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, argv, format, kwds, kwdnames);
        }

        private int executeAndSpecialize(Object self, Object argv, Object format, Object kwds, Object kwdnames) {
            int state_0 = state_0_;
            if ((format instanceof TruffleString)) {
                TruffleString format_ = (TruffleString) format;
                {
                    CExtParseArgumentsNode.SplitFormatStringNode splitFormatStringNode__ = this.insert((CExtParseArgumentsNodeFactory.SplitFormatStringNodeGen.create()));
                    Objects.requireNonNull(splitFormatStringNode__, "Specialization 'doConvert(Object, Object, TruffleString, Object, Object, SplitFormatStringNode, InteropLibrary, ConditionProfile, ConditionProfile, ParseTupleAndKeywordsNode)' cache 'splitFormatStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.splitFormatStringNode_ = splitFormatStringNode__;
                    // createDispatched(2): up to two receiver kinds are cached for the keyword
                    // names before the library goes generic.
                    InteropLibrary kwdnamesRefLib__ = this.insert(INTEROP_LIBRARY_.createDispatched(2));
                    Objects.requireNonNull(kwdnamesRefLib__, "Specialization 'doConvert(Object, Object, TruffleString, Object, Object, SplitFormatStringNode, InteropLibrary, ConditionProfile, ConditionProfile, ParseTupleAndKeywordsNode)' cache 'kwdnamesRefLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.kwdnamesRefLib_ = kwdnamesRefLib__;
                    ConditionProfile kwdsProfile__ = ConditionProfile.create();
                    Objects.requireNonNull(kwdsProfile__, "Specialization 'doConvert(Object, Object, TruffleString, Object, Object, SplitFormatStringNode, InteropLibrary, ConditionProfile, ConditionProfile, ParseTupleAndKeywordsNode)' cache 'kwdsProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.kwdsProfile_ = kwdsProfile__;
                    ConditionProfile kwdnamesProfile__ = ConditionProfile.create();
                    Objects.requireNonNull(kwdnamesProfile__, "Specialization 'doConvert(Object, Object, TruffleString, Object, Object, SplitFormatStringNode, InteropLibrary, ConditionProfile, ConditionProfile, ParseTupleAndKeywordsNode)' cache 'kwdnamesProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.kwdnamesProfile_ = kwdnamesProfile__;
                    CExtParseArgumentsNode.ParseTupleAndKeywordsNode parseTupleAndKeywordsNode__ = this.insert((CExtParseArgumentsNodeFactory.ParseTupleAndKeywordsNodeGen.create()));
                    Objects.requireNonNull(parseTupleAndKeywordsNode__, "Specialization 'doConvert(Object, Object, TruffleString, Object, Object, SplitFormatStringNode, InteropLibrary, ConditionProfile, ConditionProfile, ParseTupleAndKeywordsNode)' cache 'parseTupleAndKeywordsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.parseTupleAndKeywordsNode_ = parseTupleAndKeywordsNode__;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doConvert(Object, Object, TruffleString, Object, Object, SplitFormatStringNode, InteropLibrary, ConditionProfile, ConditionProfile, ParseTupleAndKeywordsNode) */;
                    return doConvert(self, argv, format_, kwds, kwdnames, splitFormatStringNode__, kwdnamesRefLib__, kwdsProfile__, kwdnamesProfile__, parseTupleAndKeywordsNode__);
                }
            }
            // Only a format that is not a TruffleString can reach this point.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, self, argv, format, kwds, kwdnames);
        }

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
        public static PythonCextBuiltins.PyTruffle_Arg_ParseTupleAndKeywords create() {
            return new PythonCextBuiltinsFactory.PyTruffle_Arg_ParseTupleAndKeywordsNodeGen();
        }

    }
    /**
     * One unguarded specialization, so execute calls get directly and keeps no state.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_GetMaxNativeMemory.class)
    static final class PyTruffle_GetMaxNativeMemoryNodeGen extends PythonCextBuiltins.PyTruffle_GetMaxNativeMemory {

        private PyTruffle_GetMaxNativeMemoryNodeGen() {
        }

        @Override
        public Object execute() {
            return get();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextBuiltins.PyTruffle_GetMaxNativeMemory create() {
            return new PythonCextBuiltinsFactory.PyTruffle_GetMaxNativeMemoryNodeGen();
        }

    }
    /**
     * One unguarded specialization, so execute calls get directly and keeps no state.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_GetInitialNativeMemory.class)
    static final class PyTruffle_GetInitialNativeMemoryNodeGen extends PythonCextBuiltins.PyTruffle_GetInitialNativeMemory {

        private PyTruffle_GetInitialNativeMemoryNodeGen() {
        }

        @Override
        public Object execute() {
            return get();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextBuiltins.PyTruffle_GetInitialNativeMemory create() {
            return new PythonCextBuiltinsFactory.PyTruffle_GetInitialNativeMemoryNodeGen();
        }

    }
    /**
     * Accepts only a boxed Long for mem. An Integer or any other type throws
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_TriggerGC.class)
    static final class PyTruffle_TriggerGCNodeGen extends PythonCextBuiltins.PyTruffle_TriggerGC {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyTruffle_TriggerGCNodeGen() {
        }

        @Override
        public Object execute(Object mem) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0  /* is-active trigger(long) */ && (mem instanceof Long)) {
                    long mem_ = (long) mem;
                    return trigger(mem_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(mem);
        }

        private Object executeAndSpecialize(Object mem) {
            int state_0 = state_0_;
            if ((mem instanceof Long)) {
                long mem_ = (long) mem;
                {
                    // There is nothing to cache, so recording the bit is all the specialization
                    // step needs.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active trigger(long) */;
                    return trigger(mem_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, mem);
        }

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
        public static PythonCextBuiltins.PyTruffle_TriggerGC create() {
            return new PythonCextBuiltinsFactory.PyTruffle_TriggerGCNodeGen();
        }

    }
    /**
     * Releases ptr through one of three specializations, tried in order. A PythonNativeWrapper
     * that is not a C array wrapper uses two cached nodes. A CArrayWrapper goes to arrayWrapper.
     * Anything that CApiGuards does not count as a native wrapper goes to doOther.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_Object_Free.class)
    static final class PyTruffle_Object_FreeNodeGen extends PythonCextBuiltins.PyTruffle_Object_Free {

        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Both children serve only doNativeWrapper and are created together on its first use.
         */
        @Node.Child private CExtNodes.ClearNativeWrapperNode nativeWrapper_clearNativeWrapperNode_;
        @Node.Child private CExtNodes.PCallCapiFunction nativeWrapper_callReleaseHandleNode_;

        private PyTruffle_Object_FreeNodeGen() {
        }

        @Override
        public Object execute(Object ptr) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 && ptr instanceof PythonNativeWrapper) {
                    PythonNativeWrapper ptr_ = (PythonNativeWrapper) ptr;
                    CExtNodes.ClearNativeWrapperNode clearNativeWrapperNode__ = this.nativeWrapper_clearNativeWrapperNode_;
                    if (clearNativeWrapperNode__ != null) {
                        CExtNodes.PCallCapiFunction callReleaseHandleNode__ = this.nativeWrapper_callReleaseHandleNode_;
                        // The isCArrayWrapper guard sends array wrappers away from
                        // doNativeWrapper, so they reach the arrayWrapper case instead.
                        if (callReleaseHandleNode__ != null && !PythonCextBuiltins.PyTruffle_Object_Free.isCArrayWrapper(ptr_)) {
                            return PythonCextBuiltins.PyTruffle_Object_Free.doNativeWrapper(ptr_, clearNativeWrapperNode__, callReleaseHandleNode__);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 && ptr instanceof CArrayWrappers.CArrayWrapper) {
                    CArrayWrappers.CArrayWrapper ptr_1 = (CArrayWrappers.CArrayWrapper) ptr;
                    return PythonCextBuiltins.PyTruffle_Object_Free.arrayWrapper(ptr_1);
                }
                // The final case applies only to values outside the native-wrapper family, as
                // judged by CApiGuards.isNativeWrapper.
                if ((state_0 & 0b100) != 0 && !CApiGuards.isNativeWrapper(ptr)) {
                    return PythonCextBuiltins.PyTruffle_Object_Free.doOther(ptr);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(ptr);
        }

        /**
         * Follows the same order as the fast path: wrapper, then array wrapper, then everything
         * else. Each branch records its own bit before running.
         */
        private PNone executeAndSpecialize(Object ptr) {
            int state_0 = state_0_;
            if (ptr instanceof PythonNativeWrapper) {
                PythonNativeWrapper ptr_ = (PythonNativeWrapper) ptr;
                if (!PythonCextBuiltins.PyTruffle_Object_Free.isCArrayWrapper(ptr_)) {
                    CExtNodes.ClearNativeWrapperNode clearNativeWrapperNode__ = this.insert((CExtNodesFactory.ClearNativeWrapperNodeGen.create()));
                    Objects.requireNonNull(clearNativeWrapperNode__, "Specialization 'doNativeWrapper(PythonNativeWrapper, ClearNativeWrapperNode, PCallCapiFunction)' cache 'clearNativeWrapperNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nativeWrapper_clearNativeWrapperNode_ = clearNativeWrapperNode__;
                    CExtNodes.PCallCapiFunction callReleaseHandleNode__ = this.insert((CExtNodes.PCallCapiFunction.create()));
                    Objects.requireNonNull(callReleaseHandleNode__, "Specialization 'doNativeWrapper(PythonNativeWrapper, ClearNativeWrapperNode, PCallCapiFunction)' cache 'callReleaseHandleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nativeWrapper_callReleaseHandleNode_ = callReleaseHandleNode__;
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return PythonCextBuiltins.PyTruffle_Object_Free.doNativeWrapper(ptr_, clearNativeWrapperNode__, callReleaseHandleNode__);
                }
            }
            if (ptr instanceof CArrayWrappers.CArrayWrapper) {
                CArrayWrappers.CArrayWrapper ptr_1 = (CArrayWrappers.CArrayWrapper) ptr;
                // arrayWrapper needs no cached children, so only the bit is recorded.
                this.state_0_ = state_0 = state_0 | 0b10;
                return PythonCextBuiltins.PyTruffle_Object_Free.arrayWrapper(ptr_1);
            }
            if (!CApiGuards.isNativeWrapper(ptr)) {
                this.state_0_ = state_0 = state_0 | 0b100;
                return PythonCextBuiltins.PyTruffle_Object_Free.doOther(ptr);
            }
            // Reached only by a value that passes none of the three guards; state_0_ is left
            // unchanged.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, ptr);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // For example, state 0b101 (doNativeWrapper and doOther) gives 0b101 & 0b100 =
                // 0b100, which is not zero, so the node is POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextBuiltins.PyTruffle_Object_Free create() {
            return new PythonCextBuiltinsFactory.PyTruffle_Object_FreeNodeGen();
        }

    }
    /**
     * Handles a PMMap through get, using a PosixSupportLibrary bound to the context's POSIX
     * support object. The library is rechecked with accepts on every call, so a different support
     * object leads to a new library.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_GetMMapData.class)
    static final class PyTruffle_GetMMapDataNodeGen extends PythonCextBuiltins.PyTruffle_GetMMapData {

        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Specialized for one receiver, the value of getPosixSupport() when it was created.
         */
        @Node.Child private PosixSupportLibrary posixLib_;

        private PyTruffle_GetMMapDataNodeGen() {
        }

        @Override
        public Object execute(Object self) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((self instanceof PMMap)) {
                    PMMap self_ = (PMMap) self;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    // If the current support object is not accepted, the fast path fails and
                    // executeAndSpecialize inserts a new library that replaces this one.
                    if (posixLib__ != null && posixLib__.accepts(getPosixSupport())) {
                        return get(self_, posixLib__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self);
        }

        private Object executeAndSpecialize(Object self) {
            int state_0 = state_0_;
            if ((self instanceof PMMap)) {
                PMMap self_ = (PMMap) self;
                {
                    // create binds the library to this specific receiver, which is why the fast
                    // path must test accepts before using it.
                    PosixSupportLibrary posixLib__ = this.insert(POSIX_SUPPORT_LIBRARY_.create(getPosixSupport()));
                    Objects.requireNonNull(posixLib__, "Specialization 'get(PMMap, PosixSupportLibrary)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLib__;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active get(PMMap, PosixSupportLibrary) */;
                    return get(self_, posixLib__);
                }
            }
            // Any self that is not a PMMap ends here.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
        }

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
        public static PythonCextBuiltins.PyTruffle_GetMMapData create() {
            return new PythonCextBuiltinsFactory.PyTruffle_GetMMapDataNodeGen();
        }

    }
    /**
     * One unguarded specialization, so execute calls trace directly and keeps no state.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_DebugTrace.class)
    static final class PyTruffle_DebugTraceNodeGen extends PythonCextBuiltins.PyTruffle_DebugTrace {

        private PyTruffle_DebugTraceNodeGen() {
        }

        @Override
        public Object execute() {
            return trace();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextBuiltins.PyTruffle_DebugTrace create() {
            return new PythonCextBuiltinsFactory.PyTruffle_DebugTraceNodeGen();
        }

    }
    /**
     * Accepts any args value. The first call only creates the cached DebugNode, and later calls
     * reuse it.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_Debug.class)
    static final class PyTruffle_DebugNodeGen extends PythonCextBuiltins.PyTruffle_Debug {

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child private GraalPythonModuleBuiltins.DebugNode debugNode_;

        private PyTruffle_DebugNodeGen() {
        }

        @Override
        public Object execute(Object args) {
            int state_0 = state_0_;
            // Nonzero state with a present debugNode_ is enough, since the single specialization
            // has no argument checks.
            if (state_0 != 0) {
                GraalPythonModuleBuiltins.DebugNode debugNode__ = this.debugNode_;
                if (debugNode__ != null) {
                    return PythonCextBuiltins.PyTruffle_Debug.doIt(args, debugNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(args);
        }

        private Object executeAndSpecialize(Object args) {
            int state_0 = state_0_;
            // There is no type check, so this branch always succeeds and the node never throws
            // UnsupportedSpecializationException.
            GraalPythonModuleBuiltins.DebugNode debugNode__ = this.insert((GraalPythonModuleBuiltins.DebugNode.create()));
            Objects.requireNonNull(debugNode__, "Specialization 'doIt(Object, DebugNode)' cache 'debugNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.debugNode_ = debugNode__;
            this.state_0_ = state_0 = state_0 | 0b1;
            return PythonCextBuiltins.PyTruffle_Debug.doIt(args, debugNode__);
        }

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
        public static PythonCextBuiltins.PyTruffle_Debug create() {
            return new PythonCextBuiltinsFactory.PyTruffle_DebugNodeGen();
        }

    }
    /**
     * One unguarded specialization, so execute forwards object to doIt and keeps no state.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_ToNative.class)
    static final class PyTruffle_ToNativeNodeGen extends PythonCextBuiltins.PyTruffle_ToNative {

        private PyTruffle_ToNativeNodeGen() {
        }

        @Override
        public Object execute(Object object) {
            return doIt(object);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextBuiltins.PyTruffle_ToNative create() {
            return new PythonCextBuiltinsFactory.PyTruffle_ToNativeNodeGen();
        }

    }
    /**
     * Needs an Integer level and a TruffleString msg. Either mismatch throws
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_LogString.class)
    static final class PyTruffle_LogStringNodeGen extends PythonCextBuiltins.PyTruffle_LogString {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyTruffle_LogStringNodeGen() {
        }

        @Override
        public Object execute(Object level, Object msg) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0  /* is-active log(int, TruffleString) */ && (level instanceof Integer)) {
                    int level_ = (int) level;
                    if ((msg instanceof TruffleString)) {
                        TruffleString msg_ = (TruffleString) msg;
                        return log(level_, msg_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(level, msg);
        }

        private Object executeAndSpecialize(Object level, Object msg) {
            int state_0 = state_0_;
            if ((level instanceof Integer)) {
                int level_ = (int) level;
                if ((msg instanceof TruffleString)) {
                    TruffleString msg_ = (TruffleString) msg;
                    {
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active log(int, TruffleString) */;
                        return log(level_, msg_);
                    }
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, level, msg);
        }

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
        public static PythonCextBuiltins.PyTruffle_LogString create() {
            return new PythonCextBuiltinsFactory.PyTruffle_LogStringNodeGen();
        }

    }
    /**
     * Needs a TruffleString mode, passed to set with a cached EqualNode. val passes through
     * unchecked.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_SetTypeStore.class)
    static final class PyTruffle_SetTypeStoreNodeGen extends PythonCextBuiltins.PyTruffle_SetTypeStore {

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child private TruffleString.EqualNode eqNode_;

        private PyTruffle_SetTypeStoreNodeGen() {
        }

        @Override
        public Object execute(Object mode, Object val) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((mode instanceof TruffleString)) {
                    TruffleString mode_ = (TruffleString) mode;
                    TruffleString.EqualNode eqNode__ = this.eqNode_;
                    if (eqNode__ != null) {
                        return set(mode_, val, eqNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(mode, val);
        }

        private Object executeAndSpecialize(Object mode, Object val) {
            int state_0 = state_0_;
            if ((mode instanceof TruffleString)) {
                TruffleString mode_ = (TruffleString) mode;
                {
                    // Reached with a TruffleString only on the first call. After that the fast
                    // path reuses eqNode_.
                    TruffleString.EqualNode eqNode__ = this.insert((TruffleString.EqualNode.create()));
                    Objects.requireNonNull(eqNode__, "Specialization 'set(TruffleString, Object, EqualNode)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.eqNode_ = eqNode__;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active set(TruffleString, Object, EqualNode) */;
                    return set(mode_, val, eqNode__);
                }
            }
            // Thrown when mode is not a TruffleString.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, mode, val);
        }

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
        public static PythonCextBuiltins.PyTruffle_SetTypeStore create() {
            return new PythonCextBuiltinsFactory.PyTruffle_SetTypeStoreNodeGen();
        }

    }
    /**
     * One unguarded specialization, so execute calls getNativeOptions directly and keeps no state.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffle_Native_Options.class)
    static final class PyTruffle_Native_OptionsNodeGen extends PythonCextBuiltins.PyTruffle_Native_Options {

        private PyTruffle_Native_OptionsNodeGen() {
        }

        @Override
        public Object execute() {
            return getNativeOptions();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextBuiltins.PyTruffle_Native_Options create() {
            return new PythonCextBuiltinsFactory.PyTruffle_Native_OptionsNodeGen();
        }

    }
    /**
     * Handles an Integer domain, any ptr and a Long size through three levels. The first caches up
     * to three entries keyed by ptr's library and domain, and only in a single context. The second
     * caches up to three libraries regardless of domain. The last uses an uncached library behind
     * a boundary. Each level that gets enabled removes the ones before it.
     */
    @GeneratedBy(PythonCextBuiltins.PyTraceMalloc_Track.class)
    static final class PyTraceMalloc_TrackNodeGen extends PythonCextBuiltins.PyTraceMalloc_Track {

        /**
         * Lets the thread-state node inlined into each CachedDomainIdxData entry keep its state in
         * that entry's own field.
         */
        private static final InlineSupport.StateField CACHED_DOMAIN_IDX__PY_TRACE_MALLOC__TRACK_CACHED_DOMAIN_IDX_STATE_0_UPDATER = InlineSupport.StateField.create(CachedDomainIdxData.lookup_(), "cachedDomainIdx_state_0_");
        /**
         * The same as the updater above, but for Generic0Data entries.
         */
        private static final InlineSupport.StateField GENERIC0__PY_TRACE_MALLOC__TRACK_GENERIC0_STATE_0_UPDATER = InlineSupport.StateField.create(Generic0Data.lookup_(), "generic0_state_0_");
        /**
         * Gives the generic1 thread-state node access to this node's own state_0_ bits.
         */
        private static final InlineSupport.StateField STATE_0_PyTraceMalloc_Track_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Allows the list heads to be read with getVolatile and replaced with compareAndSet, so a
         * new cache entry is published only if the head has not changed in the meantime.
         */
        static final InlineSupport.ReferenceField<CachedDomainIdxData> CACHED_DOMAIN_IDX_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cachedDomainIdx_cache", CachedDomainIdxData.class);
        static final InlineSupport.ReferenceField<Generic0Data> GENERIC0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic0_cache", Generic0Data.class);
        /**
         * Uses bits 0..3 of each cache entry's state field. Passing the entry as the inlining
         * target keeps each entry's thread-state caching separate.
         */
        private static final PythonContext.GetThreadStateNode INLINED_CACHED_DOMAIN_IDX_GET_THREAD_STATE_NODE_ = PythonContextFactory.GetThreadStateNodeGen.inline(InlineSupport.InlineTarget.create(PythonContext.GetThreadStateNode.class, CACHED_DOMAIN_IDX__PY_TRACE_MALLOC__TRACK_CACHED_DOMAIN_IDX_STATE_0_UPDATER.subUpdater(0, 4)));
        private static final PythonContext.GetThreadStateNode INLINED_GENERIC0_GET_THREAD_STATE_NODE_ = PythonContextFactory.GetThreadStateNodeGen.inline(InlineSupport.InlineTarget.create(PythonContext.GetThreadStateNode.class, GENERIC0__PY_TRACE_MALLOC__TRACK_GENERIC0_STATE_0_UPDATER.subUpdater(0, 4)));
        /**
         * Stores its state in bits 3..6 of state_0_, above the three specialization bits.
         */
        private static final PythonContext.GetThreadStateNode INLINED_GENERIC1_GET_THREAD_STATE_NODE_ = PythonContextFactory.GetThreadStateNodeGen.inline(InlineSupport.InlineTarget.create(PythonContext.GetThreadStateNode.class, STATE_0_PyTraceMalloc_Track_UPDATER.subUpdater(3, 4)));

        /**
         * Bit 0b1 marks the domain-keyed cache, 0b10 the per-library generic cache and 0b100 the
         * uncached generic path. Higher bits belong to the inlined generic1 thread-state node.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        /**
         * Head of a linked list with at most three entries. New entries are put in front of the
         * old head.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private CachedDomainIdxData cachedDomainIdx_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Generic0Data generic0_cache;

        private PyTraceMalloc_TrackNodeGen() {
        }

        /**
         * ExplodeLoop unrolls the walks over the lists during compilation, which is practical
         * because each list has at most three entries.
         */
        @ExplodeLoop
        @Override
        public Object execute(Object domain, Object ptr, Object size) {
            int state_0 = state_0_;
            // Masks the three specialization bits, so inlined bits alone never enable the fast
            // path.
            if ((state_0 & 0b111) != 0 && (domain instanceof Integer)) {
                int domain_ = (int) domain;
                if ((size instanceof Long)) {
                    long size_ = (long) size;
                    if ((state_0 & 0b1) != 0) {
                        CachedDomainIdxData s0_ = this.cachedDomainIdx_cache;
                        while (s0_ != null) {
                            // An entry matches only if its library accepts ptr and its cached
                            // domain equals this domain. Otherwise the walk moves to the next
                            // entry.
                            if ((s0_.lib_.accepts(ptr))) {
                                // Asserts that isSingleContext gives the same answer each time,
                                // because that result decided whether this entry could be created.
                                assert DSLSupport.assertIdempotence(isSingleContext());
                                // The cached domain is held as a long, so the int domain is
                                // widened before the comparison. For example, domain 2 matches a
                                // stored 2L.
                                if ((domain_ == s0_.cachedDomain_)) {
                                    Node inliningTarget__ = s0_;
                                    return doCachedDomainIdx(domain_, ptr, size_, inliningTarget__, INLINED_CACHED_DOMAIN_IDX_GET_THREAD_STATE_NODE_, s0_.lib_, s0_.cachedDomain_, s0_.cachedDomainIdx_);
                                }
                            }
                            s0_ = s0_.next_;
                        }
                    }
                    if ((state_0 & 0b10) != 0) {
                        Generic0Data s1_ = this.generic0_cache;
                        while (s1_ != null) {
                            if ((s1_.lib_.accepts(ptr))) {
                                Node inliningTarget__1 = s1_;
                                return doGeneric(domain_, ptr, size_, inliningTarget__1, s1_.lib_, INLINED_GENERIC0_GET_THREAD_STATE_NODE_);
                            }
                            s1_ = s1_.next_;
                        }
                    }
                    // When the uncached level is active, the call goes through a boundary method
                    // instead of a cached library.
                    if ((state_0 & 0b100) != 0) {
                        return generic1Boundary(state_0, domain_, ptr, size_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(domain, ptr, size);
        }

        /**
         * Runs doGeneric with an uncached library, outside compiled code.
         */
        @CompilerDirectives.TruffleBoundary
        private Object generic1Boundary(int state_0, int domain_, Object ptr, long size_) {
            // Makes this node the encapsulating node while the uncached library runs and restores
            // the previous one in finally, even if doGeneric throws.
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                Node inliningTarget__1 = this;
                InteropLibrary lib__ = INTEROP_LIBRARY_.getUncached(ptr);
                return doGeneric(domain_, ptr, size_, inliningTarget__1, lib__, INLINED_GENERIC1_GET_THREAD_STATE_NODE_);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        /**
         * Tries the domain-keyed cache, then the per-library cache, then the uncached path, and
         * enables the first level that can serve this call. A non-Integer domain or non-Long size
         * throws.
         */
        private int executeAndSpecialize(Object domain, Object ptr, Object size) {
            int state_0 = state_0_;
            if ((domain instanceof Integer)) {
                int domain_ = (int) domain;
                if ((size instanceof Long)) {
                    long size_ = (long) size;
                    Node inliningTarget__ = null;
                    // The domain-keyed level is considered only while neither generic level is
                    // active. Once replaced, it is never rebuilt.
                    if ((state_0 & 0b110) == 0) {
                        // The labelled loop lets a failed compare-and-set retry from a fresh list
                        // head, while break lib leaves this level entirely.
                        lib: while (true) {
                            int count0_ = 0;
                            // A volatile read sees entries published by other threads. The
                            // original head is kept as the expected value for compareAndSet.
                            CachedDomainIdxData s0_ = CACHED_DOMAIN_IDX_CACHE_UPDATER.getVolatile(this);
                            CachedDomainIdxData s0_original = s0_;
                            while (true) {
                                if (s0_ != null) {
                                    if (!s0_.lib_.accepts(ptr)) {
                                        count0_++;
                                        s0_ = s0_.next_;
                                        continue;
                                    }
                                    assert DSLSupport.assertIdempotence(isSingleContext());
                                    if (domain_ != s0_.cachedDomain_) {
                                        count0_++;
                                        s0_ = s0_.next_;
                                        continue;
                                    }
                                    inliningTarget__ = s0_;
                                }
                                // A new entry is added only if no entry matched, the context is
                                // single, and fewer than three entries were passed over. For
                                // example, with three entries, a fourth domain moves on to the
                                // generic levels.
                                if (s0_ == null && isSingleContext() && count0_ < 3) {
                                    // Links the new entry in front of the current head and inserts
                                    // it so it is adopted as a child.
                                    s0_ = this.insert(new CachedDomainIdxData(s0_original));
                                    inliningTarget__ = s0_;
                                    InteropLibrary lib__1 = s0_.insert(INTEROP_LIBRARY_.create(ptr));
                                    Objects.requireNonNull(lib__1, "Specialization 'doCachedDomainIdx(int, Object, long, Node, GetThreadStateNode, InteropLibrary, long, int)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.lib_ = lib__1;
                                    s0_.cachedDomain_ = domain_;
                                    // lookupDomain runs once, when the entry is created, and its
                                    // result is then reused from cachedDomainIdx_ on every
                                    // matching call.
                                    s0_.cachedDomainIdx_ = lookupDomain(domain_);
                                    // If another thread replaced the head first, the new entry is
                                    // dropped and the outer loop starts over from the current
                                    // head.
                                    if (!CACHED_DOMAIN_IDX_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                        break;
                                    }
                                    this.state_0_ = state_0 = state_0 | 0b1;
                                }
                                if (s0_ != null) {
                                    return doCachedDomainIdx(domain_, ptr, size_, inliningTarget__, INLINED_CACHED_DOMAIN_IDX_GET_THREAD_STATE_NODE_, s0_.lib_, s0_.cachedDomain_, s0_.cachedDomainIdx_);
                                }
                                // No entry matched and none could be added, so control moves on to
                                // the per-library generic level.
                                break lib;
                            }
                        }
                    }
                    Node inliningTarget__1 = null;
                    // The per-library level is tried only while the uncached level is not active.
                    if ((state_0 & 0b100) == 0) {
                        while (true) {
                            int count1_ = 0;
                            Generic0Data s1_ = GENERIC0_CACHE_UPDATER.getVolatile(this);
                            Generic0Data s1_original = s1_;
                            while (s1_ != null) {
                                if ((s1_.lib_.accepts(ptr))) {
                                    inliningTarget__1 = s1_;
                                    break;
                                }
                                count1_++;
                                s1_ = s1_.next_;
                            }
                            // Adds a fourth library entry only while fewer than three were passed
                            // over. Beyond that, the call goes to the uncached path.
                            if (s1_ == null && count1_ < 3) {
                                s1_ = this.insert(new Generic0Data(s1_original));
                                inliningTarget__1 = s1_;
                                InteropLibrary lib__ = s1_.insert(INTEROP_LIBRARY_.create(ptr));
                                Objects.requireNonNull(lib__, "Specialization 'doGeneric(int, Object, long, Node, InteropLibrary, GetThreadStateNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.lib_ = lib__;
                                // continue restarts with a fresh head when another thread
                                // published a different list first.
                                if (!GENERIC0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                // Turning on the per-library level drops the whole domain-keyed
                                // list and clears bit 0b1, so later calls skip it.
                                this.cachedDomainIdx_cache = null;
                                state_0 = state_0 & ~0b1;
                                this.state_0_ = state_0 = state_0 | 0b10;
                            }
                            if (s1_ != null) {
                                return doGeneric(domain_, ptr, size_, inliningTarget__1, s1_.lib_, INLINED_GENERIC0_GET_THREAD_STATE_NODE_);
                            }
                            break;
                        }
                    }
                    // The final level. It needs no cache, so it can serve any ptr and domain.
                    InteropLibrary lib__ = null;
                    Node inliningTarget__11 = null;
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        inliningTarget__11 = this;
                        lib__ = INTEROP_LIBRARY_.getUncached(ptr);
                        // Both cached lists are dropped and their bits cleared, leaving only
                        // 0b100. From then on every call goes through generic1Boundary.
                        this.cachedDomainIdx_cache = null;
                        this.generic0_cache = null;
                        state_0 = state_0 & ~0b11;
                        this.state_0_ = state_0 = state_0 | 0b100;
                        return doGeneric(domain_, ptr, size_, inliningTarget__11, lib__, INLINED_GENERIC1_GET_THREAD_STATE_NODE_);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
            }
            // Reached only when domain is not an Integer or size is not a Long.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, domain, ptr, size);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // A single active level counts as MONOMORPHIC only if its cache list holds at most
                // one entry. For example, two domain-keyed entries make the node POLYMORPHIC.
                if ((state_0 & 0b111 & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                    CachedDomainIdxData s0_ = this.cachedDomainIdx_cache;
                    Generic0Data s1_ = this.generic0_cache;
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextBuiltins.PyTraceMalloc_Track create() {
            return new PythonCextBuiltinsFactory.PyTraceMalloc_TrackNodeGen();
        }

        /**
         * One cache entry for the domain-keyed level. It holds the next link, the library bound to
         * a ptr kind, the domain, and the index that lookupDomain computed for it.
         */
        @GeneratedBy(PythonCextBuiltins.PyTraceMalloc_Track.class)
        @DenyReplace
        private static final class CachedDomainIdxData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child CachedDomainIdxData next_;
            /**
             * State storage for the thread-state node inlined into this entry, accessed through
             * the updater in the enclosing class.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cachedDomainIdx_state_0_;
            @Node.Child InteropLibrary lib_;
            /**
             * Compilation-final, so compiled code folds the stored domain and index into constants
             * for this entry.
             */
            @CompilerDirectives.CompilationFinal long cachedDomain_;
            @CompilerDirectives.CompilationFinal int cachedDomainIdx_;

            CachedDomainIdxData(CachedDomainIdxData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Lets the enclosing class create a StateField for this entry's private state field.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
        /**
         * One cache entry for the per-library level. It holds only the next link, the library
         * bound to a ptr kind, and state for its inlined thread-state node.
         */
        @GeneratedBy(PythonCextBuiltins.PyTraceMalloc_Track.class)
        @DenyReplace
        private static final class Generic0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Generic0Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic0_state_0_;
            @Node.Child InteropLibrary lib_;

            Generic0Data(Generic0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }
    /**
     * Handles an Integer domain and any ptr through two levels. The first caches up to three
     * entries keyed by library and domain, in a single context only. The second uses one
     * dispatched library and replaces the first level when enabled.
     */
    @GeneratedBy(PythonCextBuiltins.PyTraceMalloc_Untrack.class)
    static final class PyTraceMalloc_UntrackNodeGen extends PythonCextBuiltins.PyTraceMalloc_Untrack {

        /**
         * Lets the head of the domain-keyed list be read with getVolatile and replaced with
         * compareAndSet when entries are added concurrently.
         */
        static final InlineSupport.ReferenceField<CachedDomainIdxData> CACHED_DOMAIN_IDX_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cachedDomainIdx_cache", CachedDomainIdxData.class);

        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Head of a list of at most three entries, each pairing a domain with its index from
         * lookupDomain.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private CachedDomainIdxData cachedDomainIdx_cache;

        /**
         * Created only once doGeneric is enabled, and kept for every later call.
         */
        @Node.Child private InteropLibrary generic_lib_;

        private PyTraceMalloc_UntrackNodeGen() {
        }

        @ExplodeLoop
        @Override
        public Object execute(Object domain, Object ptr) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((domain instanceof Integer)) {
                    int domain_ = (int) domain;
                    // Walks the domain-keyed list first, matching on both library acceptance and
                    // equal domain.
                    if ((state_0 & 0b1) != 0 /* is-active doCachedDomainIdx(int, Object, long, int, InteropLibrary) */) {
                        CachedDomainIdxData s0_ = this.cachedDomainIdx_cache;
                        while (s0_ != null) {
                            if ((s0_.lib_.accepts(ptr))) {
                                assert DSLSupport.assertIdempotence(isSingleContext());
                                // The int domain is widened to long to compare with the cached
                                // value. A mismatch moves on to the next entry.
                                if ((domain_ == s0_.cachedDomain_)) {
                                    return doCachedDomainIdx(domain_, ptr, s0_.cachedDomain_, s0_.cachedDomainIdx_, s0_.lib_);
                                }
                            }
                            s0_ = s0_.next_;
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric(int, Object, InteropLibrary) */) {
                        InteropLibrary lib__ = this.generic_lib_;
                        if (lib__ != null) {
                            return doGeneric(domain_, ptr, lib__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(domain, ptr);
        }

        /**
         * Tries to add or reuse a domain-keyed entry, and otherwise switches to doGeneric
         * permanently. Only a non-Integer domain throws.
         */
        private int executeAndSpecialize(Object domain, Object ptr) {
            int state_0 = state_0_;
            if ((domain instanceof Integer)) {
                int domain_ = (int) domain;
                // Once doGeneric is active, domain-keyed entries are never created again.
                if ((state_0 & 0b10) == 0 /* is-not-active doGeneric(int, Object, InteropLibrary) */) {
                    lib: while (true) {
                        int count0_ = 0;
                        CachedDomainIdxData s0_ = CACHED_DOMAIN_IDX_CACHE_UPDATER.getVolatile(this);
                        CachedDomainIdxData s0_original = s0_;
                        while (true) {
                            if (s0_ != null) {
                                if (!s0_.lib_.accepts(ptr)) {
                                    count0_++;
                                    s0_ = s0_.next_;
                                    continue;
                                }
                                assert DSLSupport.assertIdempotence(isSingleContext());
                                if (domain_ != s0_.cachedDomain_) {
                                    count0_++;
                                    s0_ = s0_.next_;
                                    continue;
                                }
                            }
                            // Adds an entry only if nothing matched, the context is single, and
                            // fewer than three entries were passed over.
                            if (s0_ == null && isSingleContext() && count0_ < 3) {
                                s0_ = this.insert(new CachedDomainIdxData(s0_original));
                                s0_.cachedDomain_ = domain_;
                                // The index is computed once here and reused for every call that
                                // later matches this entry.
                                s0_.cachedDomainIdx_ = lookupDomain(domain_);
                                {
                                    InteropLibrary lib__1 = s0_.insert(INTEROP_LIBRARY_.create(ptr));
                                    Objects.requireNonNull(lib__1, "Specialization 'doCachedDomainIdx(int, Object, long, int, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.lib_ = lib__1;
                                }
                                // If another thread changed the head first, break leaves the inner
                                // loop and the labelled loop retries.
                                if (!CACHED_DOMAIN_IDX_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    break;
                                }
                                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doCachedDomainIdx(int, Object, long, int, InteropLibrary) */;
                            }
                            if (s0_ != null) {
                                return doCachedDomainIdx(domain_, ptr, s0_.cachedDomain_, s0_.cachedDomainIdx_, s0_.lib_);
                            }
                            break lib;
                        }
                    }
                }
                {
                    // Dispatches over up to three receiver kinds, and serves every domain from
                    // then on.
                    InteropLibrary lib__ = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                    Objects.requireNonNull(lib__, "Specialization 'doGeneric(int, Object, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.generic_lib_ = lib__;
                    // Dropping the list and clearing bit 0b1 leaves doGeneric as the only active
                    // specialization.
                    this.cachedDomainIdx_cache = null;
                    state_0 = state_0 & ~0b1 /* remove-active doCachedDomainIdx(int, Object, long, int, InteropLibrary) */;
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGeneric(int, Object, InteropLibrary) */;
                    return doGeneric(domain_, ptr, lib__);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, domain, ptr);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    CachedDomainIdxData s0_ = this.cachedDomainIdx_cache;
                    // A single active bit counts as MONOMORPHIC only if the domain list holds at
                    // most one entry.
                    if (s0_ == null || s0_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextBuiltins.PyTraceMalloc_Untrack create() {
            return new PythonCextBuiltinsFactory.PyTraceMalloc_UntrackNodeGen();
        }

        /**
         * One entry of the domain-keyed cache, holding the next link, the domain, its index and
         * the library for one ptr kind.
         */
        @GeneratedBy(PythonCextBuiltins.PyTraceMalloc_Untrack.class)
        @DenyReplace
        private static final class CachedDomainIdxData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child CachedDomainIdxData next_;
            @CompilerDirectives.CompilationFinal long cachedDomain_;
            @CompilerDirectives.CompilationFinal int cachedDomainIdx_;
            @Node.Child InteropLibrary lib_;

            CachedDomainIdxData(CachedDomainIdxData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }
    /**
     * Picks a specialization from the context's tracing flags, not from obj's type. If traceMem is
     * false, doNothing runs. If traceMem is true and traceCalls false, doNativeWrapper runs. If
     * both are true, doNativeWrapperTraceCall runs. The flags are read again on every call, so the
     * active path can change while the node is in use.
     */
    @GeneratedBy(PythonCextBuiltins.PyObject_GC_Track.class)
    static final class PyObject_GC_TrackNodeGen extends PythonCextBuiltins.PyObject_GC_Track {

        private static final InlineSupport.StateField STATE_0_PyObject_GC_Track_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined GetCurrentFrameRef uses bits 3..5 of state_0_ and an Object[] field, so
         * specialization checks mask state with 0b111.
         */
        private static final GetCurrentFrameRef INLINED_NATIVE_WRAPPER_TRACE_CALL_GET_CURRENT_FRAME_REF_ = GetCurrentFrameRefNodeGen.inline(InlineSupport.InlineTarget.create(GetCurrentFrameRef.class, STATE_0_PyObject_GC_Track_UPDATER.subUpdater(3, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nativeWrapperTraceCall_getCurrentFrameRef__field1_", Object[].class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        /**
         * Shared by doNativeWrapper and doNativeWrapperTraceCall. Whichever runs first creates it,
         * and the other reuses it.
         */
        @Node.Child private InteropLibrary lib;

        /**
         * dimensions = 1 makes the array elements compilation-final too, so compiled code may fold
         * the cached frame reference.
         */
        @CompilerDirectives.CompilationFinal(dimensions = 1) @InlineSupport.UnsafeAccessedField private Object[] nativeWrapperTraceCall_getCurrentFrameRef__field1_;

        private PyObject_GC_TrackNodeGen() {
        }

        @Override
        public Object execute(Object obj) {
            int state_0 = state_0_;
            // Only the three specialization bits count. Bits set by the inlined frame-reference
            // node do not enable the fast path.
            if ((state_0 & 0b111) != 0  /* is-active doNativeWrapper(Object, InteropLibrary), doNativeWrapperTraceCall(Object, Node, GetCurrentFrameRef, InteropLibrary), doNothing(Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active doNativeWrapper(Object, InteropLibrary) */) {
                    InteropLibrary lib_ = this.lib;
                    // traceCalls and traceMem are evaluated against getContext on each call. If a
                    // flag flips, this guard fails and the node respecializes.
                    if (lib_ != null && (!(PythonCextBuiltins.PyTruffleGcTracingNode.traceCalls(getContext()))) && (PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext()))) {
                        return doNativeWrapper(obj, lib_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doNativeWrapperTraceCall(Object, Node, GetCurrentFrameRef, InteropLibrary) */) {
                    InteropLibrary lib_1 = this.lib;
                    if (lib_1 != null && (PythonCextBuiltins.PyTruffleGcTracingNode.traceCalls(getContext())) && (PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext()))) {
                        Node inliningTarget__ = this;
                        return doNativeWrapperTraceCall(obj, inliningTarget__, INLINED_NATIVE_WRAPPER_TRACE_CALL_GET_CURRENT_FRAME_REF_, lib_1);
                    }
                }
                // Needs no library. Skipping the work is valid only while traceMem is false.
                if ((state_0 & 0b100) != 0 /* is-active doNothing(Object) */ && (!(PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext())))) {
                    return PythonCextBuiltins.PyTruffleGcTracingNode.doNothing(obj);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(obj);
        }

        private Object executeAndSpecialize(Object obj) {
            int state_0 = state_0_;
            // The three conditions together cover every combination of the two flags, checked in
            // the same order as the fast path.
            if ((!(PythonCextBuiltins.PyTruffleGcTracingNode.traceCalls(getContext()))) && (PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext()))) {
                {
                    InteropLibrary lib__shared = this.lib;
                    InteropLibrary lib_;
                    if (lib__shared != null) {
                        lib_ = lib__shared;
                    } else {
                        lib_ = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                        if (lib_ == null) {
                            throw new IllegalStateException("Specialization 'doNativeWrapper(Object, InteropLibrary)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.lib == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib_;
                    }
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doNativeWrapper(Object, InteropLibrary) */;
                    return doNativeWrapper(obj, lib_);
                }
            }
            Node inliningTarget__ = null;
            // Sets the inlining target only on this branch, because only the call-tracing variant
            // uses the inlined frame-reference node.
            if ((PythonCextBuiltins.PyTruffleGcTracingNode.traceCalls(getContext())) && (PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext()))) {
                inliningTarget__ = this;
                {
                    InteropLibrary lib_1_shared = this.lib;
                    InteropLibrary lib_1;
                    if (lib_1_shared != null) {
                        lib_1 = lib_1_shared;
                    } else {
                        lib_1 = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                        if (lib_1 == null) {
                            throw new IllegalStateException("Specialization 'doNativeWrapperTraceCall(Object, Node, GetCurrentFrameRef, InteropLibrary)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.lib == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib_1;
                    }
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNativeWrapperTraceCall(Object, Node, GetCurrentFrameRef, InteropLibrary) */;
                    return doNativeWrapperTraceCall(obj, inliningTarget__, INLINED_NATIVE_WRAPPER_TRACE_CALL_GET_CURRENT_FRAME_REF_, lib_1);
                }
            }
            // Records doNothing, which needs neither the shared library nor the inlined node.
            if (!(PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext()))) {
                this.state_0_ = state_0 = state_0 | 0b100 /* add-active doNothing(Object) */;
                return PythonCextBuiltins.PyTruffleGcTracingNode.doNothing(obj);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, obj);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Masks out the inlined node's bits before the single-bit test. For example, 0b101
                // has both doNativeWrapper and doNothing active and is POLYMORPHIC.
                if ((state_0 & 0b111 & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextBuiltins.PyObject_GC_Track create() {
            return new PythonCextBuiltinsFactory.PyObject_GC_TrackNodeGen();
        }

    }
    /**
     * Uses the same flag-based dispatch as PyObject_GC_TrackNodeGen: doNothing when traceMem is
     * false, doNativeWrapper when only traceMem is true, and doNativeWrapperTraceCall when both
     * flags are true. The two wrapper cases share one library, and the inlined frame-reference
     * node keeps its state in bits 3..5.
     */
    @GeneratedBy(PythonCextBuiltins.PyObject_GC_UnTrack.class)
    static final class PyObject_GC_UnTrackNodeGen extends PythonCextBuiltins.PyObject_GC_UnTrack {

        private static final InlineSupport.StateField STATE_0_PyObject_GC_UnTrack_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bits 3..5 of state_0_ and the Object[] field belong to the inlined GetCurrentFrameRef
         * used only by doNativeWrapperTraceCall.
         */
        private static final GetCurrentFrameRef INLINED_NATIVE_WRAPPER_TRACE_CALL_GET_CURRENT_FRAME_REF_ = GetCurrentFrameRefNodeGen.inline(InlineSupport.InlineTarget.create(GetCurrentFrameRef.class, STATE_0_PyObject_GC_UnTrack_UPDATER.subUpdater(3, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nativeWrapperTraceCall_getCurrentFrameRef__field1_", Object[].class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        /**
         * Shared cache for both wrapper specializations. It is stored only while still null, so
         * both use the same instance.
         */
        @Node.Child private InteropLibrary lib;

        @CompilerDirectives.CompilationFinal(dimensions = 1) @InlineSupport.UnsafeAccessedField private Object[] nativeWrapperTraceCall_getCurrentFrameRef__field1_;

        private PyObject_GC_UnTrackNodeGen() {
        }

        @Override
        public Object execute(Object obj) {
            int state_0 = state_0_;
            if ((state_0 & 0b111) != 0  /* is-active doNativeWrapper(Object, InteropLibrary), doNativeWrapperTraceCall(Object, Node, GetCurrentFrameRef, InteropLibrary), doNothing(Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active doNativeWrapper(Object, InteropLibrary) */) {
                    InteropLibrary lib_ = this.lib;
                    // The flags are re-read here on every call, so a change in the context's
                    // tracing settings makes this guard fail and leads to respecialization.
                    if (lib_ != null && (!(PythonCextBuiltins.PyTruffleGcTracingNode.traceCalls(getContext()))) && (PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext()))) {
                        return doNativeWrapper(obj, lib_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doNativeWrapperTraceCall(Object, Node, GetCurrentFrameRef, InteropLibrary) */) {
                    InteropLibrary lib_1 = this.lib;
                    if (lib_1 != null && (PythonCextBuiltins.PyTruffleGcTracingNode.traceCalls(getContext())) && (PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext()))) {
                        Node inliningTarget__ = this;
                        return doNativeWrapperTraceCall(obj, inliningTarget__, INLINED_NATIVE_WRAPPER_TRACE_CALL_GET_CURRENT_FRAME_REF_, lib_1);
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active doNothing(Object) */ && (!(PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext())))) {
                    return PythonCextBuiltins.PyTruffleGcTracingNode.doNothing(obj);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(obj);
        }

        private Object executeAndSpecialize(Object obj) {
            int state_0 = state_0_;
            // Tried first: memory tracing without call tracing uses only the shared library.
            if ((!(PythonCextBuiltins.PyTruffleGcTracingNode.traceCalls(getContext()))) && (PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext()))) {
                {
                    InteropLibrary lib__shared = this.lib;
                    InteropLibrary lib_;
                    if (lib__shared != null) {
                        lib_ = lib__shared;
                    } else {
                        lib_ = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                        if (lib_ == null) {
                            throw new IllegalStateException("Specialization 'doNativeWrapper(Object, InteropLibrary)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.lib == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib_;
                    }
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doNativeWrapper(Object, InteropLibrary) */;
                    return doNativeWrapper(obj, lib_);
                }
            }
            Node inliningTarget__ = null;
            if ((PythonCextBuiltins.PyTruffleGcTracingNode.traceCalls(getContext())) && (PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext()))) {
                inliningTarget__ = this;
                {
                    InteropLibrary lib_1_shared = this.lib;
                    InteropLibrary lib_1;
                    if (lib_1_shared != null) {
                        lib_1 = lib_1_shared;
                    } else {
                        lib_1 = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                        if (lib_1 == null) {
                            throw new IllegalStateException("Specialization 'doNativeWrapperTraceCall(Object, Node, GetCurrentFrameRef, InteropLibrary)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.lib == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib_1;
                    }
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNativeWrapperTraceCall(Object, Node, GetCurrentFrameRef, InteropLibrary) */;
                    return doNativeWrapperTraceCall(obj, inliningTarget__, INLINED_NATIVE_WRAPPER_TRACE_CALL_GET_CURRENT_FRAME_REF_, lib_1);
                }
            }
            // No cached state is needed when memory tracing is off, so only the bit is recorded.
            if (!(PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext()))) {
                this.state_0_ = state_0 = state_0 | 0b100 /* add-active doNothing(Object) */;
                return PythonCextBuiltins.PyTruffleGcTracingNode.doNothing(obj);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, obj);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Masks with 0b111 so the inlined node's bits do not turn a single active
                // specialization into POLYMORPHIC.
                if ((state_0 & 0b111 & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextBuiltins.PyObject_GC_UnTrack create() {
            return new PythonCextBuiltinsFactory.PyObject_GC_UnTrackNodeGen();
        }

    }
    /**
     * Uses the same three-way choice on the context's traceCalls and traceMem flags as the two GC
     * track nodes above. It has one shared library for the wrapper cases and an inlined
     * frame-reference node in bits 3..5 for the call-tracing case.
     */
    @GeneratedBy(PythonCextBuiltins.PyTruffleGcTracingNode.class)
    static final class PyTruffleGcTracingNodeGen extends PythonCextBuiltins.PyTruffleGcTracingNode {

        private static final InlineSupport.StateField STATE_0_PyTruffleGcTracingNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Holds its state in bits 3..5 and in the Object[] field below, separate from the three
         * specialization bits.
         */
        private static final GetCurrentFrameRef INLINED_NATIVE_WRAPPER_TRACE_CALL_GET_CURRENT_FRAME_REF_ = GetCurrentFrameRefNodeGen.inline(InlineSupport.InlineTarget.create(GetCurrentFrameRef.class, STATE_0_PyTruffleGcTracingNode_UPDATER.subUpdater(3, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nativeWrapperTraceCall_getCurrentFrameRef__field1_", Object[].class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child private InteropLibrary lib;

        @CompilerDirectives.CompilationFinal(dimensions = 1) @InlineSupport.UnsafeAccessedField private Object[] nativeWrapperTraceCall_getCurrentFrameRef__field1_;

        private PyTruffleGcTracingNodeGen() {
        }

        @Override
        public Object execute(Object obj) {
            int state_0 = state_0_;
            if ((state_0 & 0b111) != 0  /* is-active doNativeWrapper(Object, InteropLibrary), doNativeWrapperTraceCall(Object, Node, GetCurrentFrameRef, InteropLibrary), doNothing(Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active doNativeWrapper(Object, InteropLibrary) */) {
                    InteropLibrary lib_ = this.lib;
                    // Both flags are checked against the current context before doNativeWrapper
                    // runs, so an active bit alone never selects it.
                    if (lib_ != null && (!(PythonCextBuiltins.PyTruffleGcTracingNode.traceCalls(getContext()))) && (PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext()))) {
                        return doNativeWrapper(obj, lib_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doNativeWrapperTraceCall(Object, Node, GetCurrentFrameRef, InteropLibrary) */) {
                    InteropLibrary lib_1 = this.lib;
                    if (lib_1 != null && (PythonCextBuiltins.PyTruffleGcTracingNode.traceCalls(getContext())) && (PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext()))) {
                        Node inliningTarget__ = this;
                        return doNativeWrapperTraceCall(obj, inliningTarget__, INLINED_NATIVE_WRAPPER_TRACE_CALL_GET_CURRENT_FRAME_REF_, lib_1);
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active doNothing(Object) */ && (!(PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext())))) {
                    return PythonCextBuiltins.PyTruffleGcTracingNode.doNothing(obj);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(obj);
        }

        private Object executeAndSpecialize(Object obj) {
            int state_0 = state_0_;
            // The order is doNativeWrapper, then doNativeWrapperTraceCall, then doNothing,
            // matching the flag combinations each one requires.
            if ((!(PythonCextBuiltins.PyTruffleGcTracingNode.traceCalls(getContext()))) && (PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext()))) {
                {
                    InteropLibrary lib__shared = this.lib;
                    InteropLibrary lib_;
                    if (lib__shared != null) {
                        lib_ = lib__shared;
                    } else {
                        // A dispatched library for up to three receiver kinds. It is created only
                        // when neither wrapper specialization has created it yet.
                        lib_ = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                        if (lib_ == null) {
                            throw new IllegalStateException("Specialization 'doNativeWrapper(Object, InteropLibrary)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.lib == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib_;
                    }
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doNativeWrapper(Object, InteropLibrary) */;
                    return doNativeWrapper(obj, lib_);
                }
            }
            Node inliningTarget__ = null;
            if ((PythonCextBuiltins.PyTruffleGcTracingNode.traceCalls(getContext())) && (PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext()))) {
                inliningTarget__ = this;
                {
                    InteropLibrary lib_1_shared = this.lib;
                    InteropLibrary lib_1;
                    if (lib_1_shared != null) {
                        lib_1 = lib_1_shared;
                    } else {
                        lib_1 = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                        if (lib_1 == null) {
                            throw new IllegalStateException("Specialization 'doNativeWrapperTraceCall(Object, Node, GetCurrentFrameRef, InteropLibrary)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.lib == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib_1;
                    }
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNativeWrapperTraceCall(Object, Node, GetCurrentFrameRef, InteropLibrary) */;
                    return doNativeWrapperTraceCall(obj, inliningTarget__, INLINED_NATIVE_WRAPPER_TRACE_CALL_GET_CURRENT_FRAME_REF_, lib_1);
                }
            }
            // With traceMem false, obj is passed to doNothing without using the library.
            if (!(PythonCextBuiltins.PyTruffleGcTracingNode.traceMem(getContext()))) {
                this.state_0_ = state_0 = state_0 | 0b100 /* add-active doNothing(Object) */;
                return PythonCextBuiltins.PyTruffleGcTracingNode.doNothing(obj);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, obj);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Only bits 0..2 decide the cost. For example, state 0b1010 masks to 0b010, which
                // is a single active bit and therefore MONOMORPHIC.
                if ((state_0 & 0b111 & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextBuiltins.PyTruffleGcTracingNode create() {
            return new PythonCextBuiltinsFactory.PyTruffleGcTracingNodeGen();
        }

    }
}
