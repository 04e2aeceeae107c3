/*
 * Converts an argument to a TruffleString. PNone inputs are instead handled by doNoValue or
 * doNoValueAndNone. Chosen handlers are recorded as flags in the low four bits of state_0_, and
 * bits 4 to 11 of that int belong to an inlined cast node. execute tries the active handlers in
 * the order doString, doOthers, then the PNone handlers, and on a miss executeAndSpecialize
 * chooses in that same order. Choosing doOthers clears doString for good. Because doOthers is
 * tried first, a PNone reaches the PNone handlers only when shouldUseDefaultValue is true for it.
 */
package com.oracle.graal.python.nodes.function.builtins.clinic;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;

@GeneratedBy(TruffleStringConverterWithDefaultValueNode.class)
public final class TruffleStringConverterWithDefaultValueNodeGen extends TruffleStringConverterWithDefaultValueNode {

    /**
     * The flags are 0b1 doString, 0b10 doOthers, 0b100 doNoValue and 0b1000 doNoValueAndNone, in
     * bits 0 to 3, so the sub-updater starts the cast node's eight bits at bit 4.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

    private static final CastToTruffleStringNode INLINED_OTHERS_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                    STATE_UPDATER.subUpdater(4, 8),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "others_castToStringNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "others_castToStringNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "others_castToStringNode__field3_", Node.class)));

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Child @InlineSupport.UnsafeAccessedField private Node others_castToStringNode__field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node others_castToStringNode__field2_;
    @Child @InlineSupport.UnsafeAccessedField private Node others_castToStringNode__field3_;

    private TruffleStringConverterWithDefaultValueNodeGen(String builtinName, Object defaultValue, boolean useDefaultForNone) {
        super(builtinName, defaultValue, useDefaultForNone);
    }

    @Override
    public Object execute(VirtualFrame frameValue, Object value) {
        int state_0 = state_0_;
        if ((state_0 & 0b1111) != 0 /* is-state_0 doString(TruffleString) || doOthers(Object, Node, CastToTruffleStringNode) || doNoValue(PNone) || doNoValueAndNone(PNone) */) {
            if ((state_0 & 0b1) != 0 /* is-state_0 doString(TruffleString) */ && value instanceof TruffleString) {
                TruffleString value1 = (TruffleString) value;
                return doString(value1);
            }
            if ((state_0 & 0b10) != 0 /* is-state_0 doOthers(Object, Node, CastToTruffleStringNode) */ && (!(shouldUseDefaultValue(value)))) {
                {
                    // The cast node keeps its state and children in this node, so this node itself
                    // is the inlining target.
                    Node inliningTarget__ = this;
                    return doOthers(value, inliningTarget__, INLINED_OTHERS_CAST_TO_STRING_NODE_);
                }
            }
            if ((state_0 & 0b1100) != 0 /* is-state_0 doNoValue(PNone) || doNoValueAndNone(PNone) */ && value instanceof PNone) {
                PNone value1 = (PNone) value;
                if ((state_0 & 0b100) != 0 /* is-state_0 doNoValue(PNone) */) {
                    // useDefaultForNone was tested when this flag was set; the assertion checks
                    // that it still holds, since the fast path does not retest it.
                    assert DSLSupport.assertIdempotence(!useDefaultForNone);
                    // A PNone that is not the no-value marker falls through to the next flag or to
                    // respecialization.
                    if (PGuards.isNoValue(value1)) {
                        return doNoValue(value1);
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-state_0 doNoValueAndNone(PNone) */) {
                    assert DSLSupport.assertIdempotence(useDefaultForNone);
                    return doNoValueAndNone(value1);
                }
            }
        }
        // No active handler matched, so leave compiled code, invalidate it and pick a handler for
        // this value.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value);
    }

    private Object executeAndSpecialize(Object value) {
        int state_0 = this.state_0_;
        // After doOthers is chosen, a TruffleString is never given doString again; it is tested
        // against the doOthers guard below.
        if (((state_0 & 0b0010) == 0 /* is-not doOthers(Object, Node, CastToTruffleStringNode) */) && value instanceof TruffleString) {
            TruffleString value1 = (TruffleString) value;
            {
                state_0 = state_0 | 0b1 /* add-state_0 doString(TruffleString) */;
                this.state_0_ = state_0;
                return doString(value1);
            }
        }
        {
            Node inliningTarget__ = null;
            if (!shouldUseDefaultValue(value)) {
                inliningTarget__ = this;
                // Clearing the doString flag means strings for which shouldUseDefaultValue is
                // false go to doOthers on the fast path.
                state_0 = state_0 & 0xfffffffe /* remove-state_0 doString(TruffleString) */;
                state_0 = state_0 | 0b10 /* add-state_0 doOthers(Object, Node, CastToTruffleStringNode) */;
                this.state_0_ = state_0;
                return doOthers(value, inliningTarget__, INLINED_OTHERS_CAST_TO_STRING_NODE_);
            }
        }
        if (value instanceof PNone) {
            PNone value1 = (PNone) value;
            // With useDefaultForNone false, only the no-value marker is accepted here.
            if ((!(useDefaultForNone)) && PGuards.isNoValue(value1)) {
                {
                    state_0 = state_0 | 0b100 /* add-state_0 doNoValue(PNone) */;
                    this.state_0_ = state_0;
                    return doNoValue(value1);
                }
            }
            // With useDefaultForNone true, any PNone that got this far is handled, not just the
            // no-value marker.
            if (this.useDefaultForNone) {
                {
                    state_0 = state_0 | 0b1000 /* add-state_0 doNoValueAndNone(PNone) */;
                    this.state_0_ = state_0;
                    return doNoValueAndNone(value1);
                }
            }
        }
        // Reached for a value that doString did not take, for which shouldUseDefaultValue is true,
        // and that no PNone branch accepted.
        throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b1111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // Only the four handler flags count, since the mask drops the cast node's bits. For
            // example, doOthers plus doNoValueAndNone is 0b1010, and 0b1010 & 0b1001 is 0b1000,
            // which is not zero, so the result is POLYMORPHIC.
            if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0 /* is-single-state_0 */) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * The constructor is private, so nodes are built only here; useDefaultForNone fixes which
     * PNone handler can be chosen.
     */
    @NeverDefault
    public static TruffleStringConverterWithDefaultValueNode create(String builtinName, Object defaultValue, boolean useDefaultForNone) {
        return new TruffleStringConverterWithDefaultValueNodeGen(builtinName, defaultValue, useDefaultForNone);
    }

}
