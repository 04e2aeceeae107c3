/*
 * Picks a conversion for an argument value by its runtime type and caches the cases seen in
 * state_0_. execute tries active cases only; on a miss it drops to the interpreter, where
 * executeAndSpecialize sets the matching bit and runs that case. PNone is split by
 * useDefaultForNone, Integer and in-range Long use the static IntConversionBaseNode helpers, and
 * anything else that isHandledPNone rejects goes through an inlined PyLongAsIntNode whose state
 * lives in OthersData.
 */
package com.oracle.graal.python.nodes.function.builtins.clinic;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyLongAsIntNode;
import com.oracle.graal.python.lib.PyLongAsIntNodeGen;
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

@GeneratedBy(JavaIntConversionNode.class)
public final class JavaIntConversionNodeGen extends JavaIntConversionNode {

    /**
     * Maps the inlined int node's state onto others_state_0_; lookup() supplies the private
     * access.
     */
    private static final InlineSupport.StateField OTHERS_STATE_UPDATER = InlineSupport.StateField.create(OthersData.lookup(), "others_state_0_");
    /**
     * Shared static instance; it uses bits 0–8 of others_state_0_ and the two node fields of the
     * OthersData passed as inliningTarget.
     */
    private static final PyLongAsIntNode INLINED_OTHERS_AS_INT_NODE = PyLongAsIntNodeGen.inline(
                    InlineSupport.InlineTarget.create(PyLongAsIntNode.class,
                                    OTHERS_STATE_UPDATER.subUpdater(0, 9),
                                    InlineSupport.ReferenceField.create(OthersData.lookup(), "others_asIntNode__field1_", Node.class),
                                    InlineSupport.ReferenceField.create(OthersData.lookup(), "others_asIntNode__field2_", Node.class)));

    /**
     * Active cases: 0b1 doNoValue, 0b10 doNoValueAndNone, 0b100 doInt, 0b1000 doLong, 0b10000
     * doOthers. Bits are only added, after invalidating compiled code.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    /**
     * Null until the doOthers case is first taken.
     */
    @Child private OthersData others_cache;

    private JavaIntConversionNodeGen(int defaultValue, boolean useDefaultForNone) {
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
                    // Confirms the useDefaultForNone guard still holds; it is not tested again.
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
            if ((state_0 & 0b100) != 0 /* is-active doInt(int) */ && valueValue instanceof Integer) {
                int intValue = (int) valueValue;
                return IntConversionBaseNode.doInt(intValue);
            }
            if ((state_0 & 0b1000) != 0 /* is-active doLong(long) */ && valueValue instanceof Long) {
                long longValue = (long) valueValue;
                // The bit only says the case was used; each Long is still range-tested, and one
                // for which fitsInInt is false falls through to the doOthers test or to
                // respecializing.
                if (IntConversionBaseNode.fitsInInt(longValue)) {
                    return IntConversionBaseNode.doLong(longValue);
                }
            }
            if ((state_0 & 0b10000) != 0 /* is-active doOthers(VirtualFrame, Object, Node, PyLongAsIntNode) */) {
                OthersData othersData = this.others_cache;
                // Both the cache and isHandledPNone are checked, not just the bit.
                if (othersData != null && !isHandledPNone(valueValue)) {
                    Node inliningTarget = othersData;
                    return doOthers(frameValue, valueValue, inliningTarget, INLINED_OTHERS_AS_INT_NODE);
                }
            }
        }
        // Reached on any miss, e.g. state 0b100 and a Long arrives; afterwards the state may be
        // 0b1100.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, valueValue);
    }

    /**
     * Same guard order as execute. A Long for which fitsInInt is false gets no doLong bit and
     * moves on to the doOthers test.
     */
    private int executeAndSpecialize(VirtualFrame frameValue, Object valueValue) {
        int state_0 = state_0_;
        if (valueValue instanceof PNone) {
            PNone pNone = (PNone) valueValue;
            if (!useDefaultForNone && PGuards.isNoValue(pNone)) {
                state_0 = state_0 | 0b1;
                this.state_0_ = state_0;
                return doNoValue(pNone);
            }
            // Both earlier PNone guards fail when useDefaultForNone is true, so every PNone ends
            // here.
            if (useDefaultForNone) {
                state_0 = state_0 | 0b10;
                this.state_0_ = state_0;
                return doNoValueAndNone(pNone);
            }
        }
        if (valueValue instanceof Integer) {
            int intValue = (int) valueValue;
            state_0 = state_0 | 0b100;
            this.state_0_ = state_0;
            return IntConversionBaseNode.doInt(intValue);
        }
        if (valueValue instanceof Long) {
            long longValue = (long) valueValue;
            if (IntConversionBaseNode.fitsInInt(longValue)) {
                state_0 = state_0 | 0b1000;
                this.state_0_ = state_0;
                return IntConversionBaseNode.doLong(longValue);
            }
        }
        {
            Node inliningTarget = null;
            if (!isHandledPNone(valueValue)) {
                // insert makes the holder a child, so the inlined node's children are adopted.
                OthersData othersData = insert(new OthersData());
                inliningTarget = othersData;
                // Orders the holder's writes before others_cache is published, so readers never
                // see it half-built.
                VarHandle.storeStoreFence();
                this.others_cache = othersData;
                // Set after the cache is stored, matching execute's null check.
                state_0 = state_0 | 0b10000;
                this.state_0_ = state_0;
                return doOthers(frameValue, valueValue, inliningTarget, INLINED_OTHERS_AS_INT_NODE);
            }
        }
        // Reached only by a value that isHandledPNone accepts and no earlier case took.
        throw new UnsupportedSpecializationException(this, new Node[] {null}, valueValue);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // Clearing the lowest bit leaves zero only for one case: 0b1000 gives 0, monomorphic;
            // 0b11000 gives 0b10000, polymorphic.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static JavaIntConversionNode create(int defaultValue, boolean useDefaultForNone) {
        return new JavaIntConversionNodeGen(defaultValue, useDefaultForNone);
    }

    /**
     * Storage host for the inlined int node's state; DenyReplace keeps it from being swapped and
     * losing that state.
     */
    @GeneratedBy(JavaIntConversionNode.class)
    @DenyReplace
    private static final class OthersData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int others_state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node others_asIntNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node others_asIntNode__field2_;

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
