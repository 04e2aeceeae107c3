/*
 * Converts a Python object to a long time value using a RoundType and a default, through one of
 * three PyTimeFromObjectNode cases: doDouble, doLong or doOther. Inlined uses 9 host state bits.
 * Bits 0 to 2 mark active cases, bits 3 and 4 hold the implicit-double cast id, bits 5 to 7 hold
 * the implicit-long cast id, and bit 8 belongs to the inlined raise node. The helper nodes for
 * doOther live in an OtherData child, created on first use, which has its own state word.
 * Specialization tries double first, then long, then the catch-all.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.nodes.util.CastToJavaDoubleNode;
import com.oracle.graal.python.nodes.util.CastToJavaDoubleNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(PyTimeFromObjectNode.class)
public final class PyTimeFromObjectNodeGen {

    /**
     * Accesses OtherData.other_state_0_. Sub-updaters split it into bits 0 to 16 for the double
     * cast, bit 17 for the raise node and bits 18 to 23 for the long conversion.
     */
    private static final InlineSupport.StateField OTHER_STATE_UPDATER = InlineSupport.StateField.create(OtherData.lookup(), "other_state_0_");

    /**
     * The host must provide 9 state bits and two reference slots: one for the raise node's child
     * and one for the OtherData node.
     */
    @NeverDefault
    public static PyTimeFromObjectNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 9, value = InlineSupport.StateField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyTimeFromObjectNode.class)
    @DenyReplace
    private static final class Inlined extends PyTimeFromObjectNode {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<Node> raiseNode__field1;
        private final InlineSupport.ReferenceField<OtherData> other_cache;

        /**
         * One lazy raise node is shared by doDouble and doLong. It takes bit 8 of the host state
         * and reference slot 1.
         */
        private final PRaiseNode.Lazy raiseNode;
        private final CastToJavaDoubleNode other_castToDouble;
        private final PRaiseNode.Lazy other_raiseNode;
        private final PyLongAsLongAndOverflowNode other_asLongNode;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyTimeFromObjectNode.class);
            state_0_ = target.getState(0, 9);
            raiseNode__field1 = target.getReference(1, Node.class);
            other_cache = target.getReference(2, OtherData.class);
            raiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, state_0_.subUpdater(8, 1), raiseNode__field1));
            // These three nested nodes keep their state and references inside OtherData rather
            // than in the host, so their storage exists only after doOther is first used.
            other_castToDouble = CastToJavaDoubleNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaDoubleNode.class, OTHER_STATE_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(OtherData.lookup(), "other_castToDouble__field1_", Node.class), InlineSupport.ReferenceField.create(OtherData.lookup(), "other_castToDouble__field2_", Node.class),
                            InlineSupport.ReferenceField.create(OtherData.lookup(), "other_castToDouble__field3_", Node.class)));
            other_raiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, OTHER_STATE_UPDATER.subUpdater(17, 1), InlineSupport.ReferenceField.create(OtherData.lookup(), "other_raiseNode__field1_", Node.class)));
            other_asLongNode = PyLongAsLongAndOverflowNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsLongAndOverflowNode.class, OTHER_STATE_UPDATER.subUpdater(18, 6), InlineSupport.ReferenceField.create(OtherData.lookup(), "other_asLongNode__field1_", Node.class)));
        }

        @Override
        public long execute(VirtualFrame frameValue, Node inliningTarget, Object objValue, PyTimeFromObjectNode.RoundType roundTypeValue, long defaultValue) {
            int state_0 = state_0_.get((Node) inliningTarget);
            if ((state_0 & 0b111) != 0 /* is-active doDouble(double, RoundType, long, PRaiseNode.Lazy) || doLong(long, RoundType, long, PRaiseNode.Lazy) || doOther(VirtualFrame, Object, RoundType, long, CastToJavaDoubleNode, PRaiseNode.Lazy, PyLongAsLongAndOverflowNode) */) {
                // The cast id in bits 3 and 4 restricts isImplicitDouble to the source types seen
                // so far. Example: a state of 0b01001 gives cast id 1 with doDouble active.
                if ((state_0 & 0b1) != 0 /* is-active doDouble(double, RoundType, long, PRaiseNode.Lazy) */
                                && PythonArithmeticTypesGen.isImplicitDouble(((state_0 & 0b11000) >>> 3) /* extract-active doDouble(double, RoundType, long, PRaiseNode.Lazy) */, objValue)) {
                    double value = PythonArithmeticTypesGen.asImplicitDouble(((state_0 & 0b11000) >>> 3) /* extract-active doDouble(double, RoundType, long, PRaiseNode.Lazy) */, objValue);
                    return PyTimeFromObjectNode.doDouble((Node) inliningTarget, value, roundTypeValue, defaultValue, raiseNode);
                }
                if ((state_0 & 0b10) != 0 /* is-active doLong(long, RoundType, long, PRaiseNode.Lazy) */
                                && PythonArithmeticTypesGen.isImplicitLong(((state_0 & 0b11100000) >>> 5) /* extract-active doLong(long, RoundType, long, PRaiseNode.Lazy) */, objValue)) {
                    long value1 = PythonArithmeticTypesGen.asImplicitLong(((state_0 & 0b11100000) >>> 5) /* extract-active doLong(long, RoundType, long, PRaiseNode.Lazy) */, objValue);
                    return PyTimeFromObjectNode.doLong((Node) inliningTarget, value1, roundTypeValue, defaultValue, raiseNode);
                }
                if ((state_0 & 0b100) != 0 /* is-active doOther(VirtualFrame, Object, RoundType, long, CastToJavaDoubleNode, PRaiseNode.Lazy, PyLongAsLongAndOverflowNode) */) {
                    // A null value means OtherData has not yet been published, so the call falls
                    // through to specialization.
                    OtherData s2_ = this.other_cache.get(inliningTarget);
                    if (s2_ != null) {
                        return PyTimeFromObjectNode.doOther(frameValue, s2_, objValue, roundTypeValue, defaultValue, other_castToDouble, other_raiseNode, other_asLongNode);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, objValue, roundTypeValue, defaultValue);
        }

        private long executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object objValue, PyTimeFromObjectNode.RoundType roundTypeValue, long defaultValue) {
            int state_0 = state_0_.get(inliningTarget);
            int doubleCast;
            // Double is tried before long, so any value that specializeImplicitDouble accepts is
            // handled by doDouble even if it could also convert to long.
            if ((doubleCast = PythonArithmeticTypesGen.specializeImplicitDouble(objValue)) != 0) {
                double value = PythonArithmeticTypesGen.asImplicitDouble(doubleCast, objValue);
                // The nonzero cast id is shifted into bits 3 and 4 and ORed with any id stored
                // earlier.
                state_0 = state_0 | (doubleCast << 3) /* set-implicit-active doDouble(double, RoundType, long, PRaiseNode.Lazy) */;
                state_0 = state_0 | 0b1 /* add-active doDouble(double, RoundType, long, PRaiseNode.Lazy) */;
                state_0_.set(inliningTarget, state_0);
                return PyTimeFromObjectNode.doDouble((Node) inliningTarget, value, roundTypeValue, defaultValue, raiseNode);
            } else {
                int longCast;
                if ((longCast = PythonArithmeticTypesGen.specializeImplicitLong(objValue)) != 0) {
                    long value1 = PythonArithmeticTypesGen.asImplicitLong(longCast, objValue);
                    state_0 = state_0 | (longCast << 5) /* set-implicit-active doLong(long, RoundType, long, PRaiseNode.Lazy) */;
                    state_0 = state_0 | 0b10 /* add-active doLong(long, RoundType, long, PRaiseNode.Lazy) */;
                    state_0_.set(inliningTarget, state_0);
                    return PyTimeFromObjectNode.doLong((Node) inliningTarget, value1, roundTypeValue, defaultValue, raiseNode);
                } else {
                    // Reached only while doOther is inactive. Once bit 2 is set and OtherData is
                    // stored, execute's fast path takes every input that the double and long
                    // checks reject.
                    OtherData newOtherData = new OtherData();
                    newOtherData = inliningTarget.insert(newOtherData);
                    // Makes OtherData's initialized fields visible before other_cache publishes
                    // the reference to it.
                    VarHandle.storeStoreFence();
                    other_cache.set(inliningTarget, newOtherData);
                    state_0 = state_0 | 0b100 /* add-active doOther(VirtualFrame, Object, RoundType, long, CastToJavaDoubleNode, PRaiseNode.Lazy, PyLongAsLongAndOverflowNode) */;
                    state_0_.set(inliningTarget, state_0);
                    return PyTimeFromObjectNode.doOther(frameValue, newOtherData, objValue, roundTypeValue, defaultValue, other_castToDouble, other_raiseNode, other_asLongNode);
                }
            }
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Child node that holds the reference and state fields of doOther's three nested nodes. These
     * fields are reached by name through the lookup handle, not by direct Java access.
     */
    @GeneratedBy(PyTimeFromObjectNode.class)
    @DenyReplace
    private static final class OtherData extends Node implements DSLSupport.SpecializationDataNode {

        @Child @InlineSupport.UnsafeAccessedField private Node other_castToDouble__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node other_castToDouble__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node other_castToDouble__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node other_raiseNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node other_asLongNode__field1_;
        /**
         * CompilationFinal makes compiled code treat this value as a constant, so any change has
         * to go through deoptimization.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int other_state_0_;

        OtherData() {
        }

        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the field-access helpers private access to this class's fields.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }
    }
}
