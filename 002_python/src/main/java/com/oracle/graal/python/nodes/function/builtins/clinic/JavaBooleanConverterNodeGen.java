/*
 * Picks a conversion for an argument value by its runtime type and remembers which cases it has
 * seen. execute tries only the cases whose bits are set in state_0_. When none of them fits, it
 * drops to the interpreter, and executeAndSpecialize picks a case, sets its bit and runs it, so
 * later calls of that kind stay on the fast path. PNone values are split by useDefaultForNone,
 * Boolean and Integer have direct cases, and any other non-PNone value goes through an inlined
 * PyObjectIsTrueNode whose state lives in an OthersData child. getCost reports how many cases are
 * active.
 */
package com.oracle.graal.python.nodes.function.builtins.clinic;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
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

@GeneratedBy(JavaBooleanConverterNode.class)
public final class JavaBooleanConverterNodeGen extends JavaBooleanConverterNode {

    /**
     * Maps the inlined truth-test node's int state onto others_state_0_ of OthersData; the lookup
     * gives the private field access this needs.
     */
    private static final InlineSupport.StateField OTHERS_STATE_UPDATER = InlineSupport.StateField.create(OthersData.lookup(), "others_state_0_");
    /**
     * One static instance serves every converter node: it keeps no state itself but reads and
     * writes bits 0–18 and 19–22 of others_state_0_ and the five reference fields of whichever
     * OthersData is passed as inliningTarget.
     */
    private static final PyObjectIsTrueNode INLINED_OTHERS_IS_TRUE_NODE = PyObjectIsTrueNodeGen.inline(
                    InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class,
                                    OTHERS_STATE_UPDATER.subUpdater(0, 19),
                                    OTHERS_STATE_UPDATER.subUpdater(19, 4),
                                    InlineSupport.ReferenceField.create(OthersData.lookup(), "others_isTrueNode__field2_", Object.class),
                                    InlineSupport.ReferenceField.create(OthersData.lookup(), "others_isTrueNode__field3_", Node.class),
                                    InlineSupport.ReferenceField.create(OthersData.lookup(), "others_isTrueNode__field4_", Node.class),
                                    InlineSupport.ReferenceField.create(OthersData.lookup(), "others_isTrueNode__field5_", Node.class),
                                    InlineSupport.ReferenceField.create(OthersData.lookup(), "others_isTrueNode__field6_", Node.class)));

    /**
     * Set of active cases: 0b1 doNoValue, 0b10 doNone, 0b100 doNoValueAndNone, 0b1000 doBoolean,
     * 0b10000 doInt, 0b100000 doOthers. Bits are only ever added; being compilation-final,
     * compiled code folds these tests and must be invalidated before a bit is added.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    /**
     * Host of the inlined truth-test state; it stays null until the doOthers case is first taken.
     */
    @Child private OthersData others_cache;

    private JavaBooleanConverterNodeGen(boolean defaultValue, boolean useDefaultForNone) {
        super(defaultValue, useDefaultForNone);
    }

    @Override
    public Object execute(VirtualFrame frameValue, Object valueValue) {
        int state_0 = state_0_;
        // Zero means no case has run yet, so the very first call always goes to
        // executeAndSpecialize.
        if (state_0 != 0 /* is-active */) {
            // One combined mask test lets non-PNone values skip all three PNone checks.
            if ((state_0 & 0b111) != 0 /* is-active doNoValue(PNone), doNone(PNone), doNoValueAndNone(PNone) */ && valueValue instanceof PNone) {
                PNone pNone = (PNone) valueValue;
                if ((state_0 & 0b1) != 0 /* is-active doNoValue(PNone) */) {
                    // The guard on useDefaultForNone is not tested again here; the assertion only
                    // confirms it still holds as when the bit was set.
                    assert DSLSupport.assertIdempotence(!useDefaultForNone);
                    if (PGuards.isNoValue(pNone)) {
                        return doNoValue(pNone);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doNone(PNone) */) {
                    assert DSLSupport.assertIdempotence(!useDefaultForNone);
                    if (PGuards.isNone(pNone)) {
                        return doNone(pNone);
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active doNoValueAndNone(PNone) */) {
                    assert DSLSupport.assertIdempotence(useDefaultForNone);
                    // No NoValue/None test is needed: with useDefaultForNone this case accepts
                    // every PNone.
                    return doNoValueAndNone(pNone);
                }
            }
            if ((state_0 & 0b1000) != 0 /* is-active doBoolean(Boolean) */ && valueValue instanceof Boolean) {
                boolean booleanValue = (boolean) valueValue;
                return doBoolean(booleanValue);
            }
            if ((state_0 & 0b10000) != 0 /* is-active doInt(int) */ && valueValue instanceof Integer) {
                int integerValue = (int) valueValue;
                return doInt(integerValue);
            }
            if ((state_0 & 0b100000) != 0 /* is-active doOthers(VirtualFrame, Object, Node, PyObjectIsTrueNode) */) {
                OthersData othersData = this.others_cache;
                // othersData is checked as well as the bit, and a PNone never takes this path even
                // when the bit is set.
                if (othersData != null && !PGuards.isPNone(valueValue)) {
                    Node inliningTarget = othersData;
                    return doOthers(frameValue, valueValue, inliningTarget, INLINED_OTHERS_IS_TRUE_NODE);
                }
            }
        }
        // Reached when no active case fits, e.g. state 0b1000 (Boolean only) and an Integer
        // arrives; compiled code is dropped so the new bit is seen after recompiling.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, valueValue);
    }

    /**
     * Tests the guards in the same order as execute, ORs the first matching case's bit into
     * state_0_ and runs it. Example: useDefaultForNone false and None as value adds 0b10 and calls
     * doNone.
     */
    private Object executeAndSpecialize(VirtualFrame frameValue, Object valueValue) {
        int state_0 = state_0_;
        if (valueValue instanceof PNone) {
            PNone pNone = (PNone) valueValue;
            if (!useDefaultForNone && PGuards.isNoValue(pNone)) {
                state_0 = state_0 | 0b1;
                this.state_0_ = state_0;
                return doNoValue(pNone);
            }
            if (!useDefaultForNone && PGuards.isNone(pNone)) {
                state_0 = state_0 | 0b10;
                this.state_0_ = state_0;
                return doNone(pNone);
            }
            // With useDefaultForNone true both earlier guards are false, so every PNone ends here.
            if (useDefaultForNone) {
                state_0 = state_0 | 0b100;
                this.state_0_ = state_0;
                return doNoValueAndNone(pNone);
            }
        }
        if (valueValue instanceof Boolean) {
            boolean booleanValue = (boolean) valueValue;
            state_0 = state_0 | 0b1000;
            this.state_0_ = state_0;
            return doBoolean(booleanValue);
        }
        if (valueValue instanceof Integer) {
            int integerValue = (int) valueValue;
            state_0 = state_0 | 0b10000;
            this.state_0_ = state_0;
            return doInt(integerValue);
        }
        {
            Node inliningTarget = null;
            if (!PGuards.isPNone(valueValue)) {
                // insert adopts the new node as a child, so the inlined node's child fields have a
                // parent.
                OthersData othersData = insert(new OthersData());
                inliningTarget = othersData;
                // Orders the OthersData writes before publishing its reference, so a reader of
                // others_cache never sees a half-built object.
                VarHandle.storeStoreFence();
                this.others_cache = othersData;
                // The bit is set only after the cache is stored, which is why execute still checks
                // for null.
                state_0 = state_0 | 0b100000;
                this.state_0_ = state_0;
                return doOthers(frameValue, valueValue, inliningTarget, INLINED_OTHERS_IS_TRUE_NODE);
            }
        }
        // Only a PNone that is neither NoValue nor None while useDefaultForNone is false reaches
        // this; every other value matches a case above.
        throw new UnsupportedSpecializationException(this, new Node[] {null}, valueValue);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so zero means exactly one case: 0b1000 &
            // 0b0111 = 0 is monomorphic, while 0b11000 gives 0b10000, polymorphic.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static JavaBooleanConverterNode create(boolean defaultValue, boolean useDefaultForNone) {
        return new JavaBooleanConverterNodeGen(defaultValue, useDefaultForNone);
    }

    /**
     * Storage host for the inlined truth-test state; DenyReplace keeps the node from being swapped
     * out, which would lose that state.
     */
    @GeneratedBy(JavaBooleanConverterNode.class)
    @DenyReplace
    private static final class OthersData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * This and the fields below are reached through the handles built from lookup(), not by
         * name.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int others_state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object others_isTrueNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node others_isTrueNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node others_isTrueNode__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node others_isTrueNode__field5_;
        @Child @InlineSupport.UnsafeAccessedField private Node others_isTrueNode__field6_;

        OthersData() {
        }

        @Override
        public NodeCost getCost() {
            // NONE keeps this holder from counting as a case of its own.
            return NodeCost.NONE;
        }

        /**
         * Gives the static field descriptors in the outer class private access to these fields.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }
    }
}
