/*
 * Picks a conversion for an argument value by its runtime type and caches which cases have run in
 * state_0_. execute runs only active cases; a miss goes to the interpreter, where
 * executeAndSpecialize adds the matching bit and runs that case. PNone is split by
 * useDefaultForNone, Double and PFloat have direct cases, and anything isHandledPNone rejects goes
 * through an inlined PyFloatAsDoubleNode whose state sits in OthersData. The double results come
 * back boxed as Object from execute.
 */
package com.oracle.graal.python.nodes.function.builtins.clinic;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.floats.PFloat;
import com.oracle.graal.python.lib.PyFloatAsDoubleNode;
import com.oracle.graal.python.lib.PyFloatAsDoubleNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(JavaDoubleConversionNode.class)
public final class JavaDoubleConversionNodeGen extends JavaDoubleConversionNode {

    /**
     * Maps the inlined float node's int state onto others_state_0_; lookup() supplies the private
     * access.
     */
    private static final InlineSupport.StateField OTHERS_STATE_UPDATER = InlineSupport.StateField.create(OthersData.lookup(), "others_state_0_");
    /**
     * One static instance shared by all converter nodes; it uses bits 0–6 of others_state_0_ and
     * the two node fields of the OthersData passed as inliningTarget.
     */
    private static final PyFloatAsDoubleNode INLINED_OTHERS_AS_DOUBLE_NODE = PyFloatAsDoubleNodeGen.inline(
                    InlineSupport.InlineTarget.create(PyFloatAsDoubleNode.class,
                                    OTHERS_STATE_UPDATER.subUpdater(0, 7),
                                    InlineSupport.ReferenceField.create(OthersData.lookup(), "others_asDoubleNode__field1_", Node.class),
                                    InlineSupport.ReferenceField.create(OthersData.lookup(), "others_asDoubleNode__field2_", Node.class)));

    /**
     * Active cases: 0b1 doNoValue, 0b10 doNoValueAndNone, 0b100 doDouble, 0b1000 doPFloat, 0b10000
     * doOthers. Bits are only added, and compiled code is invalidated first.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    /**
     * Null until the doOthers case is first taken.
     */
    @Child private OthersData others_cache;

    private JavaDoubleConversionNodeGen(double defaultValue, boolean useDefaultForNone) {
        super(defaultValue, useDefaultForNone);
    }

    @Override
    public Object execute(VirtualFrame frameValue, Object valueValue) {
        int state_0 = state_0_;
        if (state_0 != 0 /* is-active */) {
            // One mask test lets non-PNone values skip both PNone checks.
            if ((state_0 & 0b11) != 0 /* is-active doNoValue(PNone), doNoValueAndNone(PNone) */ && valueValue instanceof PNone) {
                PNone pNone = (PNone) valueValue;
                if ((state_0 & 0b1) != 0 /* is-active doNoValue(PNone) */) {
                    // Confirms the useDefaultForNone guard still holds as when the bit was set; it
                    // is not tested again.
                    assert DSLSupport.assertIdempotence(!useDefaultForNone);
                    if (PGuards.isNoValue(pNone)) {
                        return doNoValue(pNone);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doNoValueAndNone(PNone) */) {
                    assert DSLSupport.assertIdempotence(useDefaultForNone);
                    // With useDefaultForNone this case accepts any PNone.
                    return doNoValueAndNone(pNone);
                }
            }
            // A Double takes this case before PFloat or the general path are tried.
            if ((state_0 & 0b100) != 0 /* is-active doDouble(double) */ && valueValue instanceof Double) {
                double doubleValue = (double) valueValue;
                return doDouble(doubleValue);
            }
            if ((state_0 & 0b1000) != 0 /* is-active doPFloat(PFloat) */ && valueValue instanceof PFloat) {
                PFloat pFloatValue = (PFloat) valueValue;
                return doPFloat(pFloatValue);
            }
            if ((state_0 & 0b10000) != 0 /* is-active doOthers(VirtualFrame, Object, Node, PyFloatAsDoubleNode) */) {
                OthersData othersData = this.others_cache;
                // Both the cache and isHandledPNone are checked; the bit alone is not enough.
                if (othersData != null && !isHandledPNone(valueValue)) {
                    Node inliningTarget = othersData;
                    return doOthers(frameValue, valueValue, inliningTarget, INLINED_OTHERS_AS_DOUBLE_NODE);
                }
            }
        }
        // Reached on any miss, e.g. state 0b100 and a PFloat arrives; after this call the state is
        // 0b1100.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, valueValue);
    }

    /**
     * Same guard order as execute: the first match gets its bit ORed into state_0_ and runs.
     * Example: useDefaultForNone false and NoValue adds 0b1 and calls doNoValue.
     */
    private double executeAndSpecialize(VirtualFrame frameValue, Object valueValue) {
        int state_0 = state_0_;
        if (valueValue instanceof PNone) {
            PNone pNone = (PNone) valueValue;
            if (!useDefaultForNone && PGuards.isNoValue(pNone)) {
                state_0 = state_0 | 0b1;
                this.state_0_ = state_0;
                return doNoValue(pNone);
            }
            // Both earlier guards fail when useDefaultForNone is true, so every PNone lands here.
            if (useDefaultForNone) {
                state_0 = state_0 | 0b10;
                this.state_0_ = state_0;
                return doNoValueAndNone(pNone);
            }
        }
        if (valueValue instanceof Double) {
            double doubleValue = (double) valueValue;
            state_0 = state_0 | 0b100;
            this.state_0_ = state_0;
            return doDouble(doubleValue);
        }
        if (valueValue instanceof PFloat) {
            PFloat pFloatValue = (PFloat) valueValue;
            state_0 = state_0 | 0b1000;
            this.state_0_ = state_0;
            return doPFloat(pFloatValue);
        }
        {
            Node inliningTarget = null;
            if (!isHandledPNone(valueValue)) {
                // insert makes the new holder a child, so the inlined node's children are adopted.
                OthersData othersData = insert(new OthersData());
                inliningTarget = othersData;
                // Orders the holder's writes before others_cache is published, so readers never
                // see it half-built.
                VarHandle.storeStoreFence();
                this.others_cache = othersData;
                // Set after the cache is stored, matching execute's null check.
                state_0 = state_0 | 0b10000;
                this.state_0_ = state_0;
                return doOthers(frameValue, valueValue, inliningTarget, INLINED_OTHERS_AS_DOUBLE_NODE);
            }
        }
        // Reached only by a value that isHandledPNone accepts and that no earlier case took.
        throw new UnsupportedSpecializationException(this, new Node[] {null}, valueValue);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // Zero after clearing the lowest bit means one case: 0b100 gives 0, monomorphic;
            // 0b1100 gives 0b1000, polymorphic.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static JavaDoubleConversionNode create(double defaultValue, boolean useDefaultForNone) {
        return new JavaDoubleConversionNodeGen(defaultValue, useDefaultForNone);
    }

    /**
     * Storage host for the inlined float node's state; DenyReplace keeps it from being swapped and
     * losing that state.
     */
    @GeneratedBy(JavaDoubleConversionNode.class)
    @DenyReplace
    private static final class OthersData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int others_state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node others_asDoubleNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node others_asDoubleNode__field2_;

        OthersData() {
        }

        @Override
        public NodeCost getCost() {
            // NONE keeps the holder from counting as a case.
            return NodeCost.NONE;
        }

        /**
         * Gives the outer class's static field descriptors private access to these fields.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }
    }
}
