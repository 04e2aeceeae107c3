/*
 * Converts one argument to an int index through five cases chosen by the run-time value: a
 * no-value PNone when useDefaultForNone is false, any PNone when it is true, an Integer, a Long
 * for which fitsInInt holds, and any other value, which goes to IndexConversionNode.doOthers with
 * an inlined PyNumberAsSizeNode. execute runs the cases already enabled in specializationState and
 * otherwise calls executeAndSpecialize, which enables and runs the first matching case. The
 * general case keeps the inlined node's state in an OthersData child and does not turn off the
 * Integer or Long cases, so several bits can be set together.
 */
package com.oracle.graal.python.nodes.function.builtins.clinic;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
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

@GeneratedBy(IndexConversionNode.class)
public final class IndexConversionNodeGen extends IndexConversionNode {

    private static final InlineSupport.StateField OTHERS_STATE_UPDATER = InlineSupport.StateField.create(OthersData.lookup_(), "others_state_0_");
    /**
     * One static PyNumberAsSizeNode serves every instance; its 5 state bits and two child
     * references live in the OthersData that is passed as inliningTarget.
     */
    private static final PyNumberAsSizeNode INLINED_OTHERS_AS_SIZE_NODE = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, new InlineSupport.InlinableField[]{IndexConversionNodeGen.OTHERS_STATE_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(IndexConversionNodeGen.OthersData.lookup_(), "others_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(IndexConversionNodeGen.OthersData.lookup_(), "others_asSizeNode__field2_", Node.class)}));

    /**
     * Bits 0 to 4 enable doNoValue, doNoValueAndNone, doInt, doLong and doOthers in that order,
     * and 0 means nothing has run yet.
     */
    @CompilerDirectives.CompilationFinal private int specializationState;
    @Node.Child private OthersData othersCache;

    private IndexConversionNodeGen(int defaultValue, boolean useDefaultForNone) {
        super(defaultValue, useDefaultForNone);
    }

    @Override
    public Object execute(VirtualFrame frameValue, Object arg0Value) {
        int state = specializationState;
        if (state != 0) {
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
            // The Integer and Long cases call static helpers of IntConversionBaseNode and need no
            // child nodes.
            if ((state & 0b100) != 0 && arg0Value instanceof Integer) {
                int arg0Value_ = (int) arg0Value;
                return IntConversionBaseNode.doInt(arg0Value_);
            }
            if ((state & 0b1000) != 0 && arg0Value instanceof Long) {
                long arg0Value_ = (long) arg0Value;
                // A Long for which fitsInInt is false skips doLong and goes on to the general
                // case, or to executeAndSpecialize if the general case is not yet enabled.
                if (IntConversionBaseNode.fitsInInt(arg0Value_)) {
                    return IntConversionBaseNode.doLong(arg0Value_);
                }
            }
            if ((state & 0b10000) != 0) {
                OthersData othersNode__ = this.othersCache;
                // The general case runs for any value that isHandledPNone does not claim, and it
                // passes othersCache so the shared inlined node finds its state.
                if (othersNode__ != null && (!(isHandledPNone(arg0Value)))) {
                    Node inliningTarget = othersNode__;
                    return IndexConversionNode.doOthers(frameValue, arg0Value, inliningTarget, INLINED_OTHERS_AS_SIZE_NODE);
                }
            }
        }
        // No enabled case matched, so compiled code is invalidated before the compilation-final
        // state and the children change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value);
    }

    private int executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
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
        // An Integer that gets this far is always accepted; for example, from state 0 the value 7
        // enables bit 2 and makes the state 0b100.
        if (arg0Value instanceof Integer) {
            int arg0Value_ = (int) arg0Value;
            state |= 0b100;
            this.specializationState = state;
            return IntConversionBaseNode.doInt(arg0Value_);
        }
        // A Long enables doLong only when fitsInInt holds; otherwise it drops to the general case
        // below.
        if (arg0Value instanceof Long) {
            long arg0Value_ = (long) arg0Value;
            if (IntConversionBaseNode.fitsInInt(arg0Value_)) {
                state |= 0b1000;
                this.specializationState = state;
                return IntConversionBaseNode.doLong(arg0Value_);
            }
        }
        Node inliningTarget = null;
        if (!isHandledPNone(arg0Value)) {
            // Each pass through here inserts a fresh OthersData, which replaces any earlier one in
            // othersCache.
            OthersData othersNode__ = (OthersData) this.insert(new OthersData());
            inliningTarget = othersNode__;
            {
                // The fence publishes the built OthersData before othersCache refers to it.
                VarHandle.storeStoreFence();
                this.othersCache = othersNode__;
                state |= 0b10000;
                this.specializationState = state;
                return IndexConversionNode.doOthers(frameValue, arg0Value, inliningTarget, INLINED_OTHERS_AS_SIZE_NODE);
            }
        }
        // Reached only when isHandledPNone is true for a value that neither PNone case accepted.
        throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
    }

    @Override
    public NodeCost getCost() {
        int state = this.specializationState;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // Exactly one bit set gives MONOMORPHIC: 0b100 & 0b011 is 0, while 0b10100 & 0b10011
            // is 0b10000, which gives POLYMORPHIC.
            if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static IndexConversionNode create(int defaultValue, boolean useDefaultForNone) {
        return new IndexConversionNodeGen(defaultValue, useDefaultForNone);
    }

    /**
     * A child node that owns the inlined PyNumberAsSizeNode's state field and two child
     * references; lookup_ gives the field updaters private access to them.
     */
    @GeneratedBy(IndexConversionNode.class)
    @DenyReplace
    private static final class OthersData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int others_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node others_asSizeNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node others_asSizeNode__field2_;

        OthersData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        static private MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
}
