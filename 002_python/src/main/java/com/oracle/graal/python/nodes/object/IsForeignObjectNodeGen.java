/*
 * Sorts an object by its Java type into one of eight cases and returns the boolean from the
 * matching IsForeignObjectNode method. The cases are Boolean, Integer, Long, Double,
 * TruffleString, PythonAbstractObject, PythonBuiltinClassType, and doForeign for anything else.
 * Only an inlined form, whose eight flag bits live in a host node's state field, and a stateless
 * uncached form are offered. The inlined execute tries each case whose bit is set and otherwise
 * calls executeAndSpecialize, which sets the bit of the first matching case; the uncached form
 * tests the same types in the same order on every call.
 */
package com.oracle.graal.python.nodes.object;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

/**
 * Holds only the two factory methods and the two node forms; with no create(), a cached node is
 * had only by inlining into a host.
 */
@GeneratedBy(IsForeignObjectNode.class)
public final class IsForeignObjectNodeGen {

    private static final Uncached UNCACHED = new Uncached();


    @NeverDefault
    public static IsForeignObjectNode getUncached() {
        return UNCACHED;
    }

    /**
     * The host must reserve 8 state bits, one per case.
     */
    @NeverDefault
    public static IsForeignObjectNode inline(@RequiredField(bits = 8, value = StateField.class) InlineTarget inlineTarget) {
        return new Inlined(inlineTarget);
    }

    @GeneratedBy(IsForeignObjectNode.class)
    @DenyReplace
    private static final class Inlined extends IsForeignObjectNode {

        /**
         * Accessor for the host's bits: bit 0 Boolean, 1 Integer, 2 Long, 3 Double, 4
         * TruffleString, 5 PythonAbstractObject, 6 PythonBuiltinClassType, 7 doForeign.
         */
        private final StateField state_0_;

        private Inlined(InlineTarget inlineTarget) {
            assert inlineTarget.getTargetClass().isAssignableFrom(IsForeignObjectNode.class);
            this.state_0_ = inlineTarget.getState(0, 8);
        }

        /**
         * Checks run in a fixed order and the first active case whose type matches wins; a state
         * of 0 means no call has run yet and goes straight to specializing.
         */
        @Override
        public boolean execute(Node inliningTarget, Object object) {
            int state_0 = state_0_.get(inliningTarget);
            if (state_0 != 0 /* is-active doBoolean(boolean) || doInt(int) || doLong(long) || doDouble(double) || doString(TruffleString) || doPythonObject(PythonAbstractObject) || doPBCT(PythonBuiltinClassType) || doForeign(Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active doBoolean(boolean) */ && object instanceof Boolean) {
                    boolean boolCast = (boolean) object;
                    return doBoolean(boolCast);
                }
                if ((state_0 & 0b10) != 0 /* is-active doInt(int) */ && object instanceof Integer) {
                    int intCast = (int) object;
                    return doInt(intCast);
                }
                if ((state_0 & 0b100) != 0 /* is-active doLong(long) */ && object instanceof Long) {
                    long longCast = (long) object;
                    return doLong(longCast);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doDouble(double) */ && object instanceof Double) {
                    double doubleCast = (double) object;
                    return doDouble(doubleCast);
                }
                if ((state_0 & 0b10000) != 0 /* is-active doString(TruffleString) */ && object instanceof TruffleString) {
                    TruffleString stringCast = (TruffleString) object;
                    return doString(stringCast);
                }
                if ((state_0 & 0b100000) != 0 /* is-active doPythonObject(PythonAbstractObject) */ && object instanceof PythonAbstractObject) {
                    PythonAbstractObject abstractObjectCast = (PythonAbstractObject) object;
                    return doPythonObject(abstractObjectCast);
                }
                if ((state_0 & 0b1000000) != 0 /* is-active doPBCT(PythonBuiltinClassType) */ && object instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType typeCast = (PythonBuiltinClassType) object;
                    return doPBCT(typeCast);
                }
                // doForeign runs here only if fallbackGuard_ confirms the object is not of a
                // listed type whose case is still off.
                if ((state_0 & 0b10000000) != 0 /* is-active doForeign(Object) */ && fallbackGuard_(state_0, inliningTarget, object)) {
                    return doForeign(object);
                }
            }
            // Specializing writes the state, so compiled code built on the old bits is discarded
            // first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, object);
        }

        /**
         * Tests types in the same order as execute, sets the first match's bit and runs it. The
         * last block has no test, so this never throws: an object fitting no listed type turns on
         * doForeign. Bits are only ORed in, so the state can grow to 0b11111111.
         */
        private boolean executeAndSpecialize(Node inliningTarget, Object object) {
            int state_0 = state_0_.get(inliningTarget);
            if (object instanceof Boolean) {
                boolean boolCast = (boolean) object;
                state_0 = state_0 | 0b1 /* add-active doBoolean(boolean) */;
                state_0_.set(inliningTarget, state_0);
                return doBoolean(boolCast);
            }
            if (object instanceof Integer) {
                int intCast = (int) object;
                state_0 = state_0 | 0b10 /* add-active doInt(int) */;
                state_0_.set(inliningTarget, state_0);
                return doInt(intCast);
            }
            if (object instanceof Long) {
                long longCast = (long) object;
                state_0 = state_0 | 0b100 /* add-active doLong(long) */;
                state_0_.set(inliningTarget, state_0);
                return doLong(longCast);
            }
            if (object instanceof Double) {
                double doubleCast = (double) object;
                state_0 = state_0 | 0b1000 /* add-active doDouble(double) */;
                state_0_.set(inliningTarget, state_0);
                return doDouble(doubleCast);
            }
            if (object instanceof TruffleString) {
                TruffleString stringCast = (TruffleString) object;
                state_0 = state_0 | 0b10000 /* add-active doString(TruffleString) */;
                state_0_.set(inliningTarget, state_0);
                return doString(stringCast);
            }
            if (object instanceof PythonAbstractObject) {
                PythonAbstractObject abstractObjectCast = (PythonAbstractObject) object;
                state_0 = state_0 | 0b100000 /* add-active doPythonObject(PythonAbstractObject) */;
                state_0_.set(inliningTarget, state_0);
                return doPythonObject(abstractObjectCast);
            }
            if (object instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType typeCast = (PythonBuiltinClassType) object;
                state_0 = state_0 | 0b1000000 /* add-active doPBCT(PythonBuiltinClassType) */;
                state_0_.set(inliningTarget, state_0);
                return doPBCT(typeCast);
            }
            {
                state_0 = state_0 | 0b10000000 /* add-active doForeign(Object) */;
                state_0_.set(inliningTarget, state_0);
                return doForeign(object);
            }
        }

        /**
         * Returns false when the object has a listed type whose bit is clear, so that type gets
         * its own case instead of being absorbed by doForeign. Example: with state 0b10000000 an
         * Integer finds bit 1 clear, the guard fails, execute re-specializes and the state becomes
         * 0b10000010 with doInt handling it. A type whose bit is set has already returned earlier
         * in execute.
         */
        private boolean fallbackGuard_(int state_0, Node inliningTarget, Object object) {
            if (((state_0 & 0b1) == 0 /* is-not-active doBoolean(boolean) */) && object instanceof Boolean) {
                return false;
            }
            if (((state_0 & 0b10) == 0 /* is-not-active doInt(int) */) && object instanceof Integer) {
                return false;
            }
            if (((state_0 & 0b100) == 0 /* is-not-active doLong(long) */) && object instanceof Long) {
                return false;
            }
            if (((state_0 & 0b1000) == 0 /* is-not-active doDouble(double) */) && object instanceof Double) {
                return false;
            }
            if (((state_0 & 0b10000) == 0 /* is-not-active doString(TruffleString) */) && object instanceof TruffleString) {
                return false;
            }
            if (((state_0 & 0b100000) == 0 /* is-not-active doPythonObject(PythonAbstractObject) */) && object instanceof PythonAbstractObject) {
                return false;
            }
            if (((state_0 & 0b1000000) == 0 /* is-not-active doPBCT(PythonBuiltinClassType) */) && object instanceof PythonBuiltinClassType) {
                return false;
            }
            return true;
        }

        /**
         * Refuses adoption; all state lives in the host reached through inliningTarget.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * No state: every call runs the full chain of type tests, ending in doForeign, and
     * TruffleBoundary keeps the body out of compiled callers.
     */
    @GeneratedBy(IsForeignObjectNode.class)
    @DenyReplace
    private static final class Uncached extends IsForeignObjectNode {

        @TruffleBoundary
        @Override
        public boolean execute(Node inliningTarget, Object object) {
            if (object instanceof Boolean) {
                boolean boolCast = (boolean) object;
                return doBoolean(boolCast);
            }
            if (object instanceof Integer) {
                int intCast = (int) object;
                return doInt(intCast);
            }
            if (object instanceof Long) {
                long longCast = (long) object;
                return doLong(longCast);
            }
            if (object instanceof Double) {
                double doubleCast = (double) object;
                return doDouble(doubleCast);
            }
            if (object instanceof TruffleString) {
                TruffleString stringCast = (TruffleString) object;
                return doString(stringCast);
            }
            if (object instanceof PythonAbstractObject) {
                PythonAbstractObject abstractObjectCast = (PythonAbstractObject) object;
                return doPythonObject(abstractObjectCast);
            }
            if (object instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType typeCast = (PythonBuiltinClassType) object;
                return doPBCT(typeCast);
            }
            return doForeign(object);
        }

        /**
         * MEGAMORPHIC because all eight cases stay reachable on every call.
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
}
