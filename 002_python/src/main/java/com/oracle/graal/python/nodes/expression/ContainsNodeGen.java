package com.oracle.graal.python.nodes.expression;

import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.lang.invoke.MethodHandles;

@GeneratedBy(ContainsNode.class)
@SuppressWarnings("unused")
public final class ContainsNodeGen extends ContainsNode {
    /**
     * Each specialization owns an active bit and an exclude bit in state_0_: doBoolean 0/1, doInt
     * 2/3, doLong 4/5, doDouble 6/7, doGeneric 8 (no exclude bit). Bits 9 and up are handed to
     * inlined nodes, so these ranges must not overlap.
     */
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    private static final InlineSupport.StateField STATE_2_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");

    /**
     * The cast-to-boolean node keeps its own state in bits 9 to 14 of state_0_, just above the
     * specialization bits that end at bit 8.
     */
    private static final CoerceToBooleanNode.YesNode INLINED_CAST_BOOL = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, STATE_0_UPDATER.subUpdater(9, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castBool_field1_", Node.class)));
    /**
     * The error profile needs 20 state bits, which fill state_1_ from bit 0, so it gets its own
     * state word.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_ERROR_PROFILE = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "errorProfile_field1_", Node.class)));
    /**
     * The iterator node uses bits 15 and 16 of state_0_, directly after the cast node's six bits.
     */
    private static final PyObjectGetIter INLINED_GET_ITER = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, STATE_0_UPDATER.subUpdater(15, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter_field2_", Node.class)));
    /**
     * The equality node needs 25 bits and takes state_2_ from bit 0, since state_0_ has no room
     * left for it.
     */
    private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, STATE_2_UPDATER.subUpdater(0, 25), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode_field2_", Node.class)));

    /**
     * The state words are compilation-final: compiled code treats them as constants, so any write
     * must go through transferToInterpreterAndInvalidate first.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
    @Child @InlineSupport.UnsafeAccessedField private Node castBool_field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node errorProfile_field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node getIter_field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node getIter_field2_;
    @Child @InlineSupport.UnsafeAccessedField private Node eqNode_field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node eqNode_field2_;

    private ContainsNodeGen() {
    }

    /**
     * This is the fast path. It only runs specializations whose active bit is set, and it tests
     * them in the same order as executeAndSpecialize, with doGeneric last.
     */
    @Override
    public Object executeObject(VirtualFrame frameValue, Object leftValue, Object rightValue) {
        int state_0 = state_0_;
        // Mask 0b101010101 holds only the active bits 0, 2, 4, 6 and 8. If none is set, the node
        // has not been specialized yet and falls through to executeAndSpecialize.
        if ((state_0 & 0b101010101) != 0 /* represents specializations doBoolean, doInt, doLong, doDouble, doGeneric */) {
            if ((state_0 & 0b1) != 0 /* is-active doBoolean(VirtualFrame, boolean, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */ && leftValue instanceof Boolean) {
                boolean leftValue_ = (boolean) leftValue;
                Node inliningTarget__ = this;
                try {
                    return doBoolean(frameValue, leftValue_, rightValue, inliningTarget__, INLINED_CAST_BOOL, INLINED_ERROR_PROFILE, INLINED_GET_ITER, INLINED_EQ_NODE);
                } catch (UnexpectedResultException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // state_0_ is read again because the call may have changed state bits owned by
                    // the inlined nodes. Writing back the older copy would lose those changes.
                    state_0 = state_0_;
                    state_0 = state_0 & 0xfffffffe /* remove doBoolean(VirtualFrame, boolean, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                    state_0 = state_0 | 0b10 /* exclude doBoolean(VirtualFrame, boolean, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                    state_0_ = state_0;
                    return ex.getResult();
                }
            }
            if ((state_0 & 0b100) != 0 /* is-active doInt(VirtualFrame, int, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */ && leftValue instanceof Integer) {
                int leftValue_ = (int) leftValue;
                Node inliningTarget__ = this;
                try {
                    return doInt(frameValue, leftValue_, rightValue, inliningTarget__, INLINED_CAST_BOOL, INLINED_ERROR_PROFILE, INLINED_GET_ITER, INLINED_EQ_NODE);
                } catch (UnexpectedResultException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state_0 = state_0_;
                    state_0 = state_0 & 0xfffffffb /* remove doInt(VirtualFrame, int, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                    state_0 = state_0 | 0b1000 /* exclude doInt(VirtualFrame, int, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                    state_0_ = state_0;
                    return ex.getResult();
                }
            }
            if ((state_0 & 0b10000) != 0 /* is-active doLong(VirtualFrame, long, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */ && leftValue instanceof Long) {
                long leftValue_ = (long) leftValue;
                Node inliningTarget__ = this;
                try {
                    return doLong(frameValue, leftValue_, rightValue, inliningTarget__, INLINED_CAST_BOOL, INLINED_ERROR_PROFILE, INLINED_GET_ITER, INLINED_EQ_NODE);
                } catch (UnexpectedResultException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state_0 = state_0_;
                    state_0 = state_0 & 0xffffffef /* remove doLong(VirtualFrame, long, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                    state_0 = state_0 | 0b100000 /* exclude doLong(VirtualFrame, long, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                    state_0_ = state_0;
                    return ex.getResult();
                }
            }
            if ((state_0 & 0b1000000) != 0 /* is-active doDouble(VirtualFrame, double, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */ && leftValue instanceof Double) {
                double leftValue_ = (double) leftValue;
                Node inliningTarget__ = this;
                try {
                    return doDouble(frameValue, leftValue_, rightValue, inliningTarget__, INLINED_CAST_BOOL, INLINED_ERROR_PROFILE, INLINED_GET_ITER, INLINED_EQ_NODE);
                } catch (UnexpectedResultException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state_0 = state_0_;
                    state_0 = state_0 & 0xffffffbf /* remove doDouble(VirtualFrame, double, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                    state_0 = state_0 | 0b10000000 /* exclude doDouble(VirtualFrame, double, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                    state_0_ = state_0;
                    return ex.getResult();
                }
            }
            // doGeneric takes any left operand, so it also handles the values that the excluded
            // typed specializations no longer accept.
            if ((state_0 & 0b100000000) != 0 /* is-active doGeneric(VirtualFrame, Object, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */) {
                Node inliningTarget__ = this;
                return doGeneric(frameValue, leftValue, rightValue, inliningTarget__, INLINED_CAST_BOOL, INLINED_ERROR_PROFILE, INLINED_GET_ITER, INLINED_EQ_NODE);
            }
        }
        // This point is reached only when no active specialization accepts the operand, so
        // compiled code is invalidated before the state changes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, leftValue, rightValue);
    }

    /**
     * This path runs in the interpreter only. It turns on the first specialization that is not
     * excluded and matches the type of leftValue. The result is that one node can build up several
     * active specializations over time.
     */
    private Object executeAndSpecialize(VirtualFrame frameValue, Object leftValue, Object rightValue) {
        int state_0 = state_0_;
        Node inliningTarget__ = null;
        if ((state_0 & 0b10) == 0 /* is-not-excluded doBoolean(VirtualFrame, boolean, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */ && leftValue instanceof Boolean) {
            boolean leftValue_ = (boolean) leftValue;
            inliningTarget__ = this;
            // The active bit is written before the call, so a failure inside the call can clear it
            // again in the catch block.
            state_0 = state_0 | 0b1 /* add doBoolean(VirtualFrame, boolean, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
            state_0_ = state_0;
            try {
                return doBoolean(frameValue, leftValue_, rightValue, inliningTarget__, INLINED_CAST_BOOL, INLINED_ERROR_PROFILE, INLINED_GET_ITER, INLINED_EQ_NODE);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                state_0 = state_0_;
                state_0 = state_0 & 0xfffffffe /* remove doBoolean(VirtualFrame, boolean, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                state_0 = state_0 | 0b10 /* exclude doBoolean(VirtualFrame, boolean, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                state_0_ = state_0;
                return ex.getResult();
            }
        }
        if ((state_0 & 0b1000) == 0 /* is-not-excluded doInt(VirtualFrame, int, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */ && leftValue instanceof Integer) {
            int leftValue_ = (int) leftValue;
            inliningTarget__ = this;
            state_0 = state_0 | 0b100 /* add doInt(VirtualFrame, int, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
            state_0_ = state_0;
            try {
                return doInt(frameValue, leftValue_, rightValue, inliningTarget__, INLINED_CAST_BOOL, INLINED_ERROR_PROFILE, INLINED_GET_ITER, INLINED_EQ_NODE);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                state_0 = state_0_;
                state_0 = state_0 & 0xfffffffb /* remove doInt(VirtualFrame, int, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                state_0 = state_0 | 0b1000 /* exclude doInt(VirtualFrame, int, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                state_0_ = state_0;
                return ex.getResult();
            }
        }
        if ((state_0 & 0b100000) == 0 /* is-not-excluded doLong(VirtualFrame, long, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */ && leftValue instanceof Long) {
            long leftValue_ = (long) leftValue;
            inliningTarget__ = this;
            state_0 = state_0 | 0b10000 /* add doLong(VirtualFrame, long, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
            state_0_ = state_0;
            try {
                return doLong(frameValue, leftValue_, rightValue, inliningTarget__, INLINED_CAST_BOOL, INLINED_ERROR_PROFILE, INLINED_GET_ITER, INLINED_EQ_NODE);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                state_0 = state_0_;
                state_0 = state_0 & 0xffffffef /* remove doLong(VirtualFrame, long, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                state_0 = state_0 | 0b100000 /* exclude doLong(VirtualFrame, long, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                state_0_ = state_0;
                return ex.getResult();
            }
        }
        if ((state_0 & 0b10000000) == 0 /* is-not-excluded doDouble(VirtualFrame, double, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */ && leftValue instanceof Double) {
            double leftValue_ = (double) leftValue;
            inliningTarget__ = this;
            state_0 = state_0 | 0b1000000 /* add doDouble(VirtualFrame, double, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
            state_0_ = state_0;
            try {
                return doDouble(frameValue, leftValue_, rightValue, inliningTarget__, INLINED_CAST_BOOL, INLINED_ERROR_PROFILE, INLINED_GET_ITER, INLINED_EQ_NODE);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                state_0 = state_0_;
                state_0 = state_0 & 0xffffffbf /* remove doDouble(VirtualFrame, double, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                state_0 = state_0 | 0b10000000 /* exclude doDouble(VirtualFrame, double, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
                state_0_ = state_0;
                return ex.getResult();
            }
        }
        // Every typed specialization was either excluded or did not match the type. doGeneric has
        // no exclude bit, so this step always succeeds.
        Node inliningTarget__1 = null;
        inliningTarget__1 = this;
        state_0 = state_0 | 0b100000000 /* add doGeneric(VirtualFrame, Object, Object, Node, YesNode, IsBuiltinObjectProfile, PyObjectGetIter, EqNode) */;
        state_0_ = state_0;
        return doGeneric(frameValue, leftValue, rightValue, inliningTarget__1, INLINED_CAST_BOOL, INLINED_ERROR_PROFILE, INLINED_GET_ITER, INLINED_EQ_NODE);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // Example: if doInt and doGeneric are both active, bits 2 and 8 are set, bitCount is 2,
        // and the result is POLYMORPHIC.
        if ((state_0 & 0b101010101) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            int specializationCount = 0;
            specializationCount += Integer.bitCount((state_0 & 0b101010101));
            if (specializationCount == 1) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static ContainsNode create() {
        return new ContainsNodeGen();
    }
}
