/*
 * Converts an argument to a TruffleString, keeping handler flags in the low two bits of state_0_
 * and sharing the rest of that int with an inlined cast node. A TruffleString goes straight to
 * doString, and any other value for which shouldUseDefaultValue is false goes to doOthers, which
 * uses the cast node. Choosing doOthers clears the doString flag, and doString is never set again
 * after that. From then on, matching values, strings included, take the doOthers path.
 */
package com.oracle.graal.python.nodes.function.builtins.clinic;

import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;

@GeneratedBy(TruffleStringConverterNode.class)
public final class TruffleStringConverterNodeGen extends TruffleStringConverterNode {

    /**
     * Bits 0 and 1 are the two handler flags, and the sub-updater gives bits 2 to 9 to the cast
     * node, so both can share state_0_ without overlap.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

    private static final CastToTruffleStringNode INLINED_OTHERS_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                    STATE_UPDATER.subUpdater(2, 8),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "others_castToStringNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "others_castToStringNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "others_castToStringNode__field3_", Node.class)));

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * These child fields belong to the inlined cast node, which reaches them through the reference
     * fields built above.
     */
    @Child @InlineSupport.UnsafeAccessedField private Node others_castToStringNode__field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node others_castToStringNode__field2_;
    @Child @InlineSupport.UnsafeAccessedField private Node others_castToStringNode__field3_;

    private TruffleStringConverterNodeGen(String builtinName) {
        super(builtinName);
    }

    @Override
    public Object execute(VirtualFrame frameValue, Object value) {
        int state_0 = state_0_;
        if ((state_0 & 0b11) != 0 /* is-state_0 doString(TruffleString) || doOthers(Object, Node, CastToTruffleStringNode) */) {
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
        }
        // No active handler matched, so leave compiled code and choose a handler for this value.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value);
    }

    private Object executeAndSpecialize(Object value) {
        int state_0 = this.state_0_;
        // Once doOthers is active, a TruffleString gets no handler of its own and is tested
        // against the doOthers guard instead.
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
                // Clearing the doString flag stops the fast path from testing it, so strings reach
                // doOthers whenever shouldUseDefaultValue is false for them.
                state_0 = state_0 & 0xfffffffe /* remove-state_0 doString(TruffleString) */;
                state_0 = state_0 | 0b10 /* add-state_0 doOthers(Object, Node, CastToTruffleStringNode) */;
                this.state_0_ = state_0;
                return doOthers(value, inliningTarget__, INLINED_OTHERS_CAST_TO_STRING_NODE_);
            }
        }
        // Reached when shouldUseDefaultValue is true for the value and doString did not take it.
        throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // The mask drops the cast node's bits 2 to 9, so only the two handler flags decide the
        // cost.
        if ((state_0 & 0b11) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            if ((state_0 & 0b11 & ((state_0 & 0b11) - 1)) == 0 /* is-single-state_0 */) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static TruffleStringConverterNode create(String builtinName) {
        return new TruffleStringConverterNodeGen(builtinName);
    }

}
