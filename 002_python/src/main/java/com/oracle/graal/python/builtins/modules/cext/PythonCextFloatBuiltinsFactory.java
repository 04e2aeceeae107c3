/*
 * Three nodes back C-API float builtins, and each records in an int bit set which specializations
 * have been used. PyFloat_FromDouble sends Java Doubles to a static fromDouble and sends other
 * values to a fromDouble that uses a StrNode kept in a holder. PyTruffleFloat_AsDouble handles
 * Long, Double and a generic case that uses an inlined PyFloatAsDoubleNode. PyFloat_FromString
 * accepts only TruffleString values and uses an inlined PyFloatFromString. In each node, execute
 * tests the active bits on the fast path, and on a miss leaves compiled code and calls
 * executeAndSpecialize, which sets the matching bit and makes the call.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.lib.PyFloatAsDoubleNode;
import com.oracle.graal.python.lib.PyFloatAsDoubleNodeGen;
import com.oracle.graal.python.lib.PyFloatFromString;
import com.oracle.graal.python.lib.PyFloatFromStringNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(PythonCextFloatBuiltins.class)
public final class PythonCextFloatBuiltinsFactory {

    @GeneratedBy(PythonCextFloatBuiltins.PyFloat_FromDouble.class)
    @SuppressWarnings("unused")
    static final class PyFloat_FromDoubleNodeGen extends PythonCextFloatBuiltins.PyFloat_FromDouble {

        /**
         * Bit 0 marks the double specialization and bit 1 marks the StrNode specialization; both
         * can be set at once.
         */
        @CompilationFinal private int specializationState;
        @Child private FromDouble1Data fromDouble1Cache;

        private PyFloat_FromDoubleNodeGen() {
        }

        @Override
        public Object execute(Object object) {
            int state = specializationState;
            if (state != 0) {
                // The primitive double case is tried first, so a Double takes it whenever its bit
                // is set, even if bit 1 is also set.
                if ((state & 0b1) != 0 /* is-active fromDouble(double) */ && (object instanceof Double)) {
                    double object_ = (double) (Double) object;
                    return PythonCextFloatBuiltins.PyFloat_FromDouble.fromDouble(object_);
                }
                if ((state & 0b10) != 0 /* is-active fromDouble(Object, StrNode) */) {
                    FromDouble1Data s1_ = fromDouble1Cache;
                    // The cache is checked for null as well as the guard, because the state bit
                    // alone does not prove the holder was published.
                    if ((s1_ != null) && (!PGuards.isDouble(object))) {
                        return fromDouble(object, s1_.strNode);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object);
        }

        private Object executeAndSpecialize(Object object) {
            int state = specializationState;
            // The double case needs no cached nodes, so only the state bit is set.
            if (object instanceof Double) {
                double object_ = (double) (Double) object;
                state = state | 0b1 /* add-active fromDouble(double) */;
                specializationState = state;
                return PythonCextFloatBuiltins.PyFloat_FromDouble.fromDouble(object_);
            }
            if (!PGuards.isDouble(object)) {
                // The holder is adopted before the StrNode is inserted into it, and the fence
                // below publishes the holder only once its child is set.
                FromDouble1Data s1_ = insert(new FromDouble1Data());
                s1_.strNode = s1_.insert(BuiltinConstructors.StrNode.create());
                VarHandle.storeStoreFence();
                fromDouble1Cache = s1_;
                state = state | 0b10 /* add-active fromDouble(Object, StrNode) */;
                specializationState = state;
                return fromDouble(object, s1_.strNode);
            }
            // Reached only when neither the Double check nor the isDouble guard picks a case.
            throw new UnsupportedSpecializationException(this, new Node[]{null},
                            object);
        }

        @Override
        public NodeCost getCost() {
            int state = specializationState;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else if (((state & (state - 1)) == 0)) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextFloatBuiltins.PyFloat_FromDouble create() {
            return new PyFloat_FromDoubleNodeGen();
        }

        @GeneratedBy(PythonCextFloatBuiltins.PyFloat_FromDouble.class)
        @DenyReplace
        private static final class FromDouble1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child BuiltinConstructors.StrNode strNode;

            FromDouble1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }

    @GeneratedBy(PythonCextFloatBuiltins.PyTruffleFloat_AsDouble.class)
    @SuppressWarnings("unused")
    static final class PyTruffleFloat_AsDoubleNodeGen extends PythonCextFloatBuiltins.PyTruffleFloat_AsDouble {

        /**
         * One int, state_0_, holds this node's three specialization bits plus the inlined node's
         * state.
         */
        private static final InlineSupport.StateField state_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(3, 7) gives the inlined PyFloatAsDoubleNode bits 3 to 9 of state_0_, just
         * above the three specialization bits, and its children live in the two genericErr fields.
         */
        private static final PyFloatAsDoubleNode inlinedGenericErr_asDoubleNode = PyFloatAsDoubleNodeGen.inline(InlineSupport.InlineTarget.create(PyFloatAsDoubleNode.class,
                        state_0_UPDATER.subUpdater(3, 7),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericErr_asDoubleNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericErr_asDoubleNode__field2_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private Node genericErr_asDoubleNode__field1_;
        @Child @UnsafeAccessedField private Node genericErr_asDoubleNode__field2_;

        private PyTruffleFloat_AsDoubleNodeGen() {
        }

        @Override
        public Object execute(Object object) {
            int state = state_0_;
            // Only the low three bits mark this node's own specializations; bits set by the
            // inlined node do not open the fast path.
            if ((state & 0b111) != 0) {
                if ((state & 0b1) != 0 /* is-active doLongNativeWrapper(long) */ && (object instanceof Long)) {
                    long object_ = (long) (Long) object;
                    return PythonCextFloatBuiltins.PyTruffleFloat_AsDouble.doLongNativeWrapper(object_);
                }
                if ((state & 0b10) != 0 /* is-active doDoubleNativeWrapper(double) */ && (object instanceof Double)) {
                    double object_ = (double) (Double) object;
                    return PythonCextFloatBuiltins.PyTruffleFloat_AsDouble.doDoubleNativeWrapper(object_);
                }
                // The generic case requires a value that is neither a long nor a double, so those
                // values stay with their own cases.
                if ((state & 0b100) != 0 /* is-active doGenericErr(Object, Node, PyFloatAsDoubleNode) */ && (!PGuards.isLong(object)) && (!PGuards.isDouble(object))) {
                    // This node is passed as the inlining target, because the inlined node's state
                    // and children are stored in its fields.
                    Node inliningTarget = this;
                    return PythonCextFloatBuiltins.PyTruffleFloat_AsDouble.doGenericErr(object, inliningTarget, inlinedGenericErr_asDoubleNode);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object);
        }

        /**
         * The result is a primitive double in every branch; execute boxes it into a Double when it
         * returns it.
         */
        private double executeAndSpecialize(Object object) {
            int state = state_0_;
            if (object instanceof Long) {
                long object_ = (long) (Long) object;
                state = state | 0b1 /* add-active doLongNativeWrapper(long) */;
                state_0_ = state;
                return PythonCextFloatBuiltins.PyTruffleFloat_AsDouble.doLongNativeWrapper(object_);
            }
            if (object instanceof Double) {
                double object_ = (double) (Double) object;
                state = state | 0b10 /* add-active doDoubleNativeWrapper(double) */;
                state_0_ = state;
                return PythonCextFloatBuiltins.PyTruffleFloat_AsDouble.doDoubleNativeWrapper(object_);
            }
            // The target stays null until the generic case is chosen, and only that case uses it.
            Node inliningTarget = null;
            if ((!PGuards.isLong(object)) && (!PGuards.isDouble(object))) {
                inliningTarget = this;
                state = state | 0b100 /* add-active doGenericErr(Object, Node, PyFloatAsDoubleNode) */;
                state_0_ = state;
                return PythonCextFloatBuiltins.PyTruffleFloat_AsDouble.doGenericErr(object, inliningTarget, inlinedGenericErr_asDoubleNode);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null},
                            object);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // Masking with 0b111 leaves out the inlined node's bits: a state of 0b1001 is masked
            // to 0b001 and counts as MONOMORPHIC, not as two active cases.
            if ((state & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if (((state & 0b111 & (state & 0b111) - 1) == 0)) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextFloatBuiltins.PyTruffleFloat_AsDouble create() {
            return new PyTruffleFloat_AsDoubleNodeGen();
        }
    }

    @GeneratedBy(PythonCextFloatBuiltins.PyFloat_FromString.class)
    @SuppressWarnings("unused")
    static final class PyFloat_FromStringNodeGen extends PythonCextFloatBuiltins.PyFloat_FromString {

        /**
         * Two state ints are needed: bit 0 of state_0_ marks fromString, and the inlined
         * PyFloatFromString uses more bits than are left in state_0_.
         */
        private static final InlineSupport.StateField state_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField state_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * The inlined node gets bits 1 to 3 of state_0_, bits 0 to 30 of state_1_, and twelve
         * child slots, pyFloatFromString__field2_ to __field13_, all held on this node.
         */
        private static final PyFloatFromString inlinedPyFloatFromString = PyFloatFromStringNodeGen.inline(InlineSupport.InlineTarget.create(PyFloatFromString.class,
                        state_0_UPDATER.subUpdater(1, 3),
                        state_1_UPDATER.subUpdater(0, 31),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyFloatFromString__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyFloatFromString__field3_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyFloatFromString__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyFloatFromString__field5_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyFloatFromString__field6_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyFloatFromString__field7_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyFloatFromString__field8_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyFloatFromString__field9_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyFloatFromString__field10_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyFloatFromString__field11_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyFloatFromString__field12_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyFloatFromString__field13_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @CompilationFinal @UnsafeAccessedField private int state_1_;
        @Child @UnsafeAccessedField private Node pyFloatFromString__field2_;
        @Child @UnsafeAccessedField private Node pyFloatFromString__field3_;
        @Child @UnsafeAccessedField private Node pyFloatFromString__field4_;
        @Child @UnsafeAccessedField private Node pyFloatFromString__field5_;
        @Child @UnsafeAccessedField private Node pyFloatFromString__field6_;
        @Child @UnsafeAccessedField private Node pyFloatFromString__field7_;
        @Child @UnsafeAccessedField private Node pyFloatFromString__field8_;
        @Child @UnsafeAccessedField private Node pyFloatFromString__field9_;
        @Child @UnsafeAccessedField private Node pyFloatFromString__field10_;
        @Child @UnsafeAccessedField private Node pyFloatFromString__field11_;
        @Child @UnsafeAccessedField private Node pyFloatFromString__field12_;
        @Child @UnsafeAccessedField private Node pyFloatFromString__field13_;

        private PyFloat_FromStringNodeGen() {
        }

        @Override
        public Object execute(Object val) {
            int state = state_0_;
            // Only TruffleString values are handled; any other value, even after specialization,
            // goes back through executeAndSpecialize and ends in the exception.
            if ((state & 0b1) != 0 /* is-active fromString(TruffleString, Node, PyFloatFromString) */ && (val instanceof TruffleString)) {
                TruffleString val_ = (TruffleString) val;
                // This node is the inlining target, since the inlined node's state and children
                // are stored in its fields.
                Node inliningTarget = this;
                return PythonCextFloatBuiltins.PyFloat_FromString.fromString(val_, inliningTarget, inlinedPyFloatFromString);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(val);
        }

        private Object executeAndSpecialize(Object val) {
            int state = state_0_;
            Node inliningTarget = null;
            if (val instanceof TruffleString) {
                TruffleString val_ = (TruffleString) val;
                inliningTarget = this;
                // Bit 0 is the only specialization bit; the other bits of state_0_ belong to the
                // inlined node.
                state = state | 0b1 /* add-active fromString(TruffleString, Node, PyFloatFromString) */;
                state_0_ = state;
                return PythonCextFloatBuiltins.PyFloat_FromString.fromString(val_, inliningTarget, inlinedPyFloatFromString);
            }
            // Reached for any value that is not a TruffleString, for example a Java String.
            throw new UnsupportedSpecializationException(this, new Node[]{null},
                            val);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // Only bit 0 is tested, so bits set by the inlined node do not make the node count as
            // initialized.
            if ((state & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextFloatBuiltins.PyFloat_FromString create() {
            return new PyFloat_FromStringNodeGen();
        }
    }
}
