/*
 * Converts one argument to an int through four cases: a no-value PNone when useDefaultForNone is
 * false, any PNone when it is true, an Integer, and a Long for which fitsInInt holds. execute runs
 * the cases enabled in specializationState and falls back to executeAndSpecialize, which enables
 * and runs the first match. There is no general case, so any other value raises
 * UnsupportedSpecializationException.
 */
package com.oracle.graal.python.nodes.function.builtins.clinic;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(IntConversionBaseNode.class)
public final class IntConversionBaseNodeGen extends IntConversionBaseNode {

    /**
     * Bits 0 to 3 enable doNoValue, doNoValueAndNone, doInt and doLong; the field is
     * compilation-final, so it changes only after compiled code has been invalidated.
     */
    @CompilerDirectives.CompilationFinal private int specializationState;

    private IntConversionBaseNodeGen(int defaultValue, boolean useDefaultForNone) {
        super(defaultValue, useDefaultForNone);
    }

    @Override
    public Object execute(VirtualFrame frameValue, Object arg0Value) {
        int state = specializationState;
        if (state != 0) {
            // Bit 0 runs only for a no-value PNone, while bit 1 accepts any PNone, so a PNone that
            // fails the bit 0 check still goes to doNoValueAndNone when bit 1 is set.
            if ((state & 0b11) != 0 && arg0Value instanceof PNone) {
                PNone arg0Value_ = (PNone) arg0Value;
                if ((state & 0b1) != 0) {
                    assert DSLSupport.assertIdempotence(!useDefaultForNone);
                    if (PGuards.isNoValue(arg0Value_)) {
                        return doNoValue(arg0Value_);
                    }
                }
                if ((state & 0b10) != 0) {
                    assert DSLSupport.assertIdempotence(useDefaultForNone);
                    return doNoValueAndNone(arg0Value_);
                }
            }
            if ((state & 0b100) != 0 && arg0Value instanceof Integer) {
                int arg0Value_ = (int) arg0Value;
                return IntConversionBaseNode.doInt(arg0Value_);
            }
            // A Long that fails fitsInInt has no other case here and ends in executeAndSpecialize,
            // which throws.
            if ((state & 0b1000) != 0 && arg0Value instanceof Long) {
                long arg0Value_ = (long) arg0Value;
                if (IntConversionBaseNode.fitsInInt(arg0Value_)) {
                    return IntConversionBaseNode.doLong(arg0Value_);
                }
            }
        }
        // Leaves compiled code and invalidates it before the state may change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0Value);
    }

    /**
     * Checks the guards in the same order as execute, ORs in the bit of the matching case and runs
     * it; for example, an Integer arriving after a Long moves the state from 0b1000 to 0b1100.
     */
    private int executeAndSpecialize(Object arg0Value) {
        int state = specializationState;
        if (arg0Value instanceof PNone) {
            PNone arg0Value_ = (PNone) arg0Value;
            if ((!useDefaultForNone) && PGuards.isNoValue(arg0Value_)) {
                state |= 0b1;
                this.specializationState = state;
                return doNoValue(arg0Value_);
            }
            if (useDefaultForNone) {
                state |= 0b10;
                this.specializationState = state;
                return doNoValueAndNone(arg0Value_);
            }
        }
        if (arg0Value instanceof Integer) {
            int arg0Value_ = (int) arg0Value;
            state |= 0b100;
            this.specializationState = state;
            return IntConversionBaseNode.doInt(arg0Value_);
        }
        if (arg0Value instanceof Long) {
            long arg0Value_ = (long) arg0Value;
            if (IntConversionBaseNode.fitsInInt(arg0Value_)) {
                state |= 0b1000;
                this.specializationState = state;
                return IntConversionBaseNode.doLong(arg0Value_);
            }
        }
        // Reached by a value of another type, by a Long that fails fitsInInt, or by a PNone other
        // than no-value when useDefaultForNone is false.
        throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
    }

    @Override
    public NodeCost getCost() {
        int state = this.specializationState;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // The same bit test as in the other converters: one set bit means MONOMORPHIC, and
            // 0b1100 & 0b1011 = 0b1000 means POLYMORPHIC.
            if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static IntConversionBaseNode create(int defaultValue, boolean useDefaultForNone) {
        return new IntConversionBaseNodeGen(defaultValue, useDefaultForNone);
    }

}
