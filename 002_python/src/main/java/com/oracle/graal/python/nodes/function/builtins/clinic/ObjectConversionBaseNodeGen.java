/*
 * Handles only the argument-default cases of a conversion. A PNone argument is turned into the
 * result of doNoValue or doNoValueAndNone, chosen by useDefaultForNone, and the chosen case is
 * recorded in state_ so that later calls skip the specializer. Any other input, and a PNone that
 * is not the no-value marker when useDefaultForNone is false, ends in
 * UnsupportedSpecializationException.
 */
package com.oracle.graal.python.nodes.function.builtins.clinic;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(ObjectConversionBaseNode.class)
@SuppressWarnings("static-method")
public final class ObjectConversionBaseNodeGen extends ObjectConversionBaseNode {

    /**
     * 0b1 marks doNoValue as enabled and 0b10 marks doNoValueAndNone; 0 means no call has
     * succeeded yet.
     */
    @CompilationFinal private int state_;

    private ObjectConversionBaseNodeGen(Object defaultValue, boolean useDefaultForNone) {
        super(defaultValue, useDefaultForNone);
    }

    @Override
    public Object execute(VirtualFrame frameValue, Object valueValue) {
        int state = state_;
        // A non-PNone value always misses here and goes to the specializer, which then throws.
        if (state != 0 /* is-active */ && valueValue instanceof PNone) {
            PNone valueValue_ = (PNone) valueValue;
            if ((state & 0b1) != 0 /* is-active doNoValue(PNone) */) {
                assert DSLSupport.assertIdempotence(!useDefaultForNone);
                if (PGuards.isNoValue(valueValue_)) {
                    return doNoValue(valueValue_);
                }
            }
            if ((state & 0b10) != 0 /* is-active doNoValueAndNone(PNone) */) {
                assert DSLSupport.assertIdempotence(useDefaultForNone);
                return doNoValueAndNone(valueValue_);
            }
        }
        // Compiled code is invalidated because the specializer may add a bit to state_.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(valueValue);
    }

    private Object executeAndSpecialize(Object valueValue) {
        int state = state_;
        if (valueValue instanceof PNone) {
            PNone valueValue_ = (PNone) valueValue;
            if (!useDefaultForNone && PGuards.isNoValue(valueValue_)) {
                {
                    state_ = state = state | 0b1 /* add-active doNoValue(PNone) */;
                    return doNoValue(valueValue_);
                }
            }
            // With useDefaultForNone true every PNone lands here, the no-value marker included.
            if (useDefaultForNone) {
                {
                    state_ = state = state | 0b10 /* add-active doNoValueAndNone(PNone) */;
                    return doNoValueAndNone(valueValue_);
                }
            }
        }
        // Reached for non-PNone values and for a PNone other than the no-value marker when
        // useDefaultForNone is false; state_ is left unchanged.
        throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {valueValue});
    }

    @Override
    public NodeCost getCost() {
        int state = state_;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // Tests for a single set bit: 0b10 & 0b01 is 0, but 0b11 & 0b10 is not.
            if ((state & (state - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static ObjectConversionBaseNode create(Object defaultValue, boolean useDefaultForNone) {
        return new ObjectConversionBaseNodeGen(defaultValue, useDefaultForNone);
    }
}
