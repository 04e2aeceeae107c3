/*
 * Chooses how to turn a value into a Java int by the value's kind: an implicit integer, an
 * implicit long, a PInt, or anything else, which goes to doUnsupported. The Inlined form keeps an
 * 11-bit state in the host node. Its execute methods use those bits to run a case that is already
 * active, and on a miss they fall to executeAndSpecialize, which records the value's case and
 * converts in the same step. A PInt first tries toIntPInt. After one OverflowException the node
 * moves to toIntOverflow and never tries toIntPInt again. The Uncached form tests the same kinds
 * in the same order and keeps no state.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.util.OverflowException;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(CastToJavaIntLossyNode.class)
public final class CastToJavaIntLossyNodeGen {
    /**
     * One shared instance returned by getUncached; it has no fields, so a single object can serve
     * every caller.
     */
    private static final CastToJavaIntLossyNodeGen.Uncached UNCACHED = new CastToJavaIntLossyNodeGen.Uncached();

    @NeverDefault
    public static CastToJavaIntLossyNode getUncached() {
        return UNCACHED;
    }

    /**
     * The target must supply 11 state bits: six case flags, two bits for the implicit int cast
     * type and three for the implicit long cast type.
     */
    @NeverDefault
    public static CastToJavaIntLossyNode inline(@InlineSupport.RequiredField(bits = 11, value = InlineSupport.StateField.class) InlineSupport.InlineTarget target) {
        return new CastToJavaIntLossyNodeGen.Inlined(target);
    }

    @GeneratedBy(CastToJavaIntLossyNode.class)
    @DenyReplace
    private static final class Inlined extends CastToJavaIntLossyNode {
        // bits 0-5: specialization flags, bits 6-7 and 8-10: implicit cast types
        private final InlineSupport.StateField state;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(CastToJavaIntLossyNode.class);
            // Claims bits 0 to 10 of the host's state field; they are read and written on the node
            // passed to execute, not on this object.
            this.state = target.getState(0, 11);
        }


        @Override
        public int execute(Node node, Object values) {
            // State is fetched from the host node on every call, so this object holds no per-node
            // data itself.
            int state_0 = this.state.get(node);
            // 0x37 covers the active case flags (bits 0, 1, 2, 4 and 5) and leaves out bit 3,
            // which only marks that toIntPInt has been given up; a state of 0, or 0x08 alone, goes
            // straight to specialization.
            if ((state_0 & 0x00000037) != 0) {
                // The cast type kept in bits 6-7 tells isImplicitInteger which conversion to test;
                // for example, state 0x41 gives (0x41 & 0xc0) >>> 6 = 1.
                if ((state_0 & 0x00000001) != 0 && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0x000000c0) >>> 6, values)) {
                    int values_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0x000000c0) >>> 6, values);
                    {
                        return CastToJavaIntNode.toInt(values_);
                    }
                }
                if ((state_0 & 0x00000002) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0x00000700) >>> 8, values)) {
                    long values_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0x00000700) >>> 8, values);
                    {
                        return CastToJavaIntLossyNode.toInt(values_);
                    }
                }
                // 0x14 lets a PInt in when either the no-overflow case 0x04 or the overflow case
                // 0x10 is active.
                if ((state_0 & 0x00000014) != 0 && values instanceof PInt) {
                    PInt values_ = (PInt) values;
                    if ((state_0 & 0x00000004) != 0) {
                        try {
                            int result = CastToJavaIntLossyNode.toIntPInt(values_);
                            return result;
                        } catch (OverflowException overflow) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state_0 = this.state.get(node);
                            state_0 = state_0 & 0xfffffffb;
                            state_0 = state_0 | 0x00000008;
                            this.state.set(node, state_0);
                            return executeAndSpecialize(node, values_);
                        }
                    }
                    if ((state_0 & 0x00000010) != 0) {
                        return CastToJavaIntLossyNode.toIntOverflow(values_);
                    }
                }
                // The fallback runs only for values that fallbackGuard_ says no other case would
                // take.
                if ((state_0 & 0x00000020) != 0 && fallbackGuard_(state_0, node, values)) {
                    {
                        return CastToJavaIntNode.doUnsupported(values);
                    }
                }
            }
            // No active case matched, so compiled code is left before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, values);
        }

        @Override
        public int execute(Node node, long values) {
            int state_0 = this.state.get(node);
            if ((state_0 & 0x00000022) != 0) {
                if ((state_0 & 0x00000002) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0x00000700) >>> 8, values)) {
                    long values_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0x00000700) >>> 8, values);
                    {
                        return CastToJavaIntLossyNode.toInt(values_);
                    }
                }
                if ((state_0 & 0x00000020) != 0 && fallbackGuard_(state_0, node, values)) {
                    {
                        return CastToJavaIntNode.doUnsupported(values);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, values);
        }

        @SuppressWarnings("static-method")
        private int executeAndSpecialize(Node node, Object values) {
            int state_0 = this.state.get(node);
            // A non-zero result both means the value matches and gives the cast type to store;
            // shifted left by 6 it lands in bits 6-7.
            int doBoolean__implicitcast__state_0 = PythonArithmeticTypesGen.specializeImplicitInteger(values);
            if (doBoolean__implicitcast__state_0 != 0) {
                int values_ = PythonArithmeticTypesGen.asImplicitInteger(doBoolean__implicitcast__state_0, values);
                {
                    state_0 |= (doBoolean__implicitcast__state_0 << 6);
                    state_0 = state_0 | 0x00000001;
                    this.state.set(node, state_0);
                    return CastToJavaIntNode.toInt(values_);
                }
            }
            // Same scheme for the long cast, stored in bits 8-10.
            int doByte__implicitcast__state_0 = PythonArithmeticTypesGen.specializeImplicitLong(values);
            if (doByte__implicitcast__state_0 != 0) {
                long values_ = PythonArithmeticTypesGen.asImplicitLong(doByte__implicitcast__state_0, values);
                {
                    state_0 |= (doByte__implicitcast__state_0 << 8);
                    state_0 = state_0 | 0x00000002;
                    this.state.set(node, state_0);
                    return CastToJavaIntLossyNode.toInt(values_);
                }
            }
            {
                Object values_ = (values);
                {
                    if (values_ instanceof PInt) {
                        PInt values__ = (PInt) values_;
                        // toIntPInt is chosen only while neither 0x10 nor the marker 0x08 is set,
                        // so after one overflow every later PInt takes the else branch.
                        if ((state_0 & 0x00000010) == 0 && (state_0 & 0x00000008) == 0) {
                            state_0 = state_0 | 0x00000004;
                            this.state.set(node, state_0);
                            try {
                                int result = CastToJavaIntLossyNode.toIntPInt(values__);
                                return result;
                            } catch (OverflowException overflow) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                state_0 = this.state.get(node);
                                state_0 = state_0 & 0xfffffffb;
                                state_0 = state_0 | 0x00000008;
                                this.state.set(node, state_0);
                                // The recursive call sees 0x08 and can only take the else branch,
                                // so it never recurses again.
                                return executeAndSpecialize(node, values__);
                            }
                        } else {
                            // 0x04 is cleared so that execute stops trying toIntPInt once
                            // toIntOverflow is active.
                            state_0 = state_0 & 0xfffffffb;
                            state_0 = state_0 | 0x00000010;
                            this.state.set(node, state_0);
                            return CastToJavaIntLossyNode.toIntOverflow(values__);
                        }
                    }
                    {
                        // Any value none of the above cases took enables the fallback flag 0x20.
                        state_0 = state_0 | 0x00000020;
                        this.state.set(node, state_0);
                        return CastToJavaIntNode.doUnsupported(values_);
                    }
                }
            }
        }

        @Override
        public boolean isAdoptable() {
            // State lives in the host node, so this object is never inserted into the tree as a
            // child.
            return false;
        }
    }

    @GeneratedBy(CastToJavaIntLossyNode.class)
    @DenyReplace
    private static final class Uncached extends CastToJavaIntLossyNode {

        @Override
        @CompilerDirectives.TruffleBoundary
        public int execute(Node node, Object values) {
            // Without state, each kind is tested with its default implicit cast, in the same order
            // as the specializing path.
            if (PythonArithmeticTypesGen.isImplicitInteger(values)) {
                int values_ = PythonArithmeticTypesGen.asImplicitInteger(values);
                {
                    return CastToJavaIntNode.toInt(values_);
                }
            }
            if (PythonArithmeticTypesGen.isImplicitLong(values)) {
                long values_ = PythonArithmeticTypesGen.asImplicitLong(values);
                {
                    return CastToJavaIntLossyNode.toInt(values_);
                }
            }
            // With no state to record an overflow, a PInt goes straight to toIntOverflow and
            // toIntPInt is never tried.
            if (values instanceof PInt) {
                PInt values_ = (PInt) values;
                {
                    return CastToJavaIntLossyNode.toIntOverflow(values_);
                }
            }
            {
                return CastToJavaIntNode.doUnsupported(values);
            }
        }

        @Override
        @CompilerDirectives.TruffleBoundary
        public int execute(Node node, long values) {
            if (PythonArithmeticTypesGen.isImplicitLong(values)) {
                long values_ = PythonArithmeticTypesGen.asImplicitLong(values);
                {
                    return CastToJavaIntLossyNode.toInt(values_);
                }
            }
            {
                return CastToJavaIntNode.doUnsupported(values);
            }
        }

        @Override
        public NodeCost getCost() {
            // Reports megamorphic, since this one instance handles every kind without
            // specializing.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Returns false for any implicit long, and for a PInt unless 0x10 is already active, so
     * doUnsupported only takes values that no other case would take.
     */
    private static boolean fallbackGuard_(int state_0, Node node, Object values) {
        if (PythonArithmeticTypesGen.isImplicitLong(values)) {
            return false;
        }
        if ((state_0 & 0x00000010) == 0 && values instanceof PInt) {
            return false;
        }
        return true;
    }

}
