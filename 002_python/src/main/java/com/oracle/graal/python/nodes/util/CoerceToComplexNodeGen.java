/*
 * Converts any value to a PComplex by choosing among three toComplex cases: an implicit long, an
 * implicit double, or a general case that takes the frame, a condition profile and a
 * float-to-double node. execute uses the bits in state to try only the cases already active. On a
 * miss it leaves compiled code and calls executeAndSpecialize, which picks the first case that
 * matches, records it in state and installs its caches. All three cases share one factory child,
 * which is created once. The general case keeps its profile and float-node data in a
 * ToComplex2Data child, reached through the static inlined objects declared below.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.builtins.objects.complex.PComplex;
import com.oracle.graal.python.lib.PyFloatAsDoubleNode;
import com.oracle.graal.python.lib.PyFloatAsDoubleNodeGen;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@SuppressWarnings("javadoc")
@GeneratedBy(CoerceToComplexNode.class)
public final class CoerceToComplexNodeGen extends CoerceToComplexNode {

    /**
     * Updater over ToComplex2Data.toComplex2_state_0_; subUpdater(0, 2) gives bits 0-1 to the
     * condition profile and subUpdater(2, 7) gives bits 2-8 to the inlined float node.
     */
    private static final InlineSupport.StateField TO_COMPLEX2_STATE_UPDATER = InlineSupport.StateField.create(ToComplex2Data.lookup_(), "toComplex2_state_0_");
    /**
     * Static and shared by every instance: it holds no per-node data, because each call passes the
     * node's own ToComplex2Data as the place where the profile bits live.
     */
    private static final InlinedConditionProfile INLINED_TO_COMPLEX2_COMPLEX_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, TO_COMPLEX2_STATE_UPDATER.subUpdater(0, 2)));
    /**
     * Also static; its state bits and its two child references are fields of whichever
     * ToComplex2Data is passed at the call.
     */
    private static final PyFloatAsDoubleNode INLINED_TO_COMPLEX2_AS_DOUBLE_NODE = PyFloatAsDoubleNodeGen.inline(InlineSupport.InlineTarget.create(PyFloatAsDoubleNode.class, TO_COMPLEX2_STATE_UPDATER.subUpdater(2, 7), InlineSupport.ReferenceField.create(ToComplex2Data.lookup_(), "toComplex2_asDoubleNode__field1_", Node.class), InlineSupport.ReferenceField.create(ToComplex2Data.lookup_(), "toComplex2_asDoubleNode__field2_", Node.class)));

    /**
     * Bit 0, 1 and 2 mark the long, double and general cases active; bits 3-5 hold the
     * implicit-long conversion code and bits 6-7 the implicit-double code. It is CompilationFinal,
     * so compiled code folds it as a constant, and any change must first invalidate that code.
     */
    @CompilerDirectives.CompilationFinal private int state;
    /**
     * Shared by all three cases; it is stored once and then reused, so it is non-null whenever any
     * case is active.
     */
    @Child private PythonObjectFactory factory;
    /**
     * Published only after a store fence, so a thread that reads it non-null also sees the factory
     * it relies on.
     */
    @Child private ToComplex2Data toComplex2Cache;

    private CoerceToComplexNodeGen() {
    }

    /**
     * Fast path: tries active cases in the order long, double, general and returns from the first
     * whose check passes; anything else falls to executeAndSpecialize.
     */
    @Override
    public PComplex execute(VirtualFrame frameValue, Object xVal) {
        int state = this.state;
        if ((state & 0b111) != 0 /* is-active toComplex(long, PythonObjectFactory) || toComplex(double, PythonObjectFactory) || toComplex(VirtualFrame, Object, Node, InlinedConditionProfile, PyFloatAsDoubleNode, PythonObjectFactory) */) {
            if ((state & 0b1) != 0 /* is-active toComplex(long, PythonObjectFactory) */) {
                // The bits passed in are the OR of every code that specializeImplicitLong returned
                // on earlier misses, so only those conversions are tried here.
                if (PythonArithmeticTypesGen.isImplicitLong(((state & 0b111000) >>> 3), xVal)) {
                    long xVal_long = PythonArithmeticTypesGen.asImplicitLong(((state & 0b111000) >>> 3), xVal);
                    PythonObjectFactory factoryValue = this.factory;
                    // A null factory sends the call to the slow path rather than passing null into
                    // a case.
                    if (factoryValue != null) {
                        return toComplex(xVal_long, factoryValue);
                    }
                }
            }
            if ((state & 0b10) != 0 /* is-active toComplex(double, PythonObjectFactory) */) {
                if (PythonArithmeticTypesGen.isImplicitDouble(((state & 0b11000000) >>> 6), xVal)) {
                    double xVal_double = PythonArithmeticTypesGen.asImplicitDouble(((state & 0b11000000) >>> 6), xVal);
                    PythonObjectFactory factoryValue1 = this.factory;
                    if (factoryValue1 != null) {
                        return toComplex(xVal_double, factoryValue1);
                    }
                }
            }
            // The general case has no type guard, so once active it takes every value that the two
            // cases above did not.
            if ((state & 0b100) != 0 /* is-active toComplex(VirtualFrame, Object, Node, InlinedConditionProfile, PyFloatAsDoubleNode, PythonObjectFactory) */) {
                ToComplex2Data s2_ = this.toComplex2Cache;
                if (s2_ != null) {
                    PythonObjectFactory factoryValue2 = this.factory;
                    if (factoryValue2 != null) {
                        return toComplex(frameValue, xVal, s2_, INLINED_TO_COMPLEX2_COMPLEX_PROFILE, INLINED_TO_COMPLEX2_AS_DOUBLE_NODE, factoryValue2);
                    }
                }
            }
        }
        // state is about to change, so compiled code that treated it as constant must be dropped
        // first.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, xVal);
    }

    /**
     * Checks the cases in the same order as execute and enables the first that matches; bits are
     * only ever added, never cleared. For example, a first call with a long sets bit 0; a later
     * call with a value that neither implicit check accepts sets bit 2 as well, leaving state with
     * bits 0 and 2 active.
     */
    private PComplex executeAndSpecialize(VirtualFrame frameValue, Object xVal) {
        int state = this.state;
        {
            // A code of 0 means the value has no implicit long form, so this case is skipped.
            int toComplex_long_specialization = PythonArithmeticTypesGen.specializeImplicitLong(xVal);
            if ((toComplex_long_specialization != 0)) {
                long xVal_long__ = PythonArithmeticTypesGen.asImplicitLong(toComplex_long_specialization, xVal);
                PythonObjectFactory factoryValue_;
                {
                    PythonObjectFactory factorySharedValue = this.factory;
                    if (factorySharedValue != null) {
                        factoryValue_ = factorySharedValue;
                    } else {
                        // insert adopts the new factory as a child of this node.
                        factoryValue_ = super.insert((PythonObjectFactory.create()));
                        if (factoryValue_ == null) {
                            throw new IllegalStateException("Specialization 'toComplex(long, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Stores only if no other path stored a factory meanwhile; the fence keeps the
                    // factory's initialization visible before its reference.
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factoryValue_;
                    }
                }
                // ORed in, not replaced, so conversions recorded by earlier calls stay allowed on
                // the fast path.
                state = state | (toComplex_long_specialization << 3) /* set-implicit toComplex(long, PythonObjectFactory) */;
                state = state | 0b1 /* add-active toComplex(long, PythonObjectFactory) */;
                // state is written after the factory, so a reader that sees the active bit also
                // finds the factory.
                this.state = state;
                return toComplex(xVal_long__, factoryValue_);
            }
        }
        {
            int toComplex_double_specialization = PythonArithmeticTypesGen.specializeImplicitDouble(xVal);
            if ((toComplex_double_specialization != 0)) {
                double xVal_double__ = PythonArithmeticTypesGen.asImplicitDouble(toComplex_double_specialization, xVal);
                PythonObjectFactory factoryValue1_;
                {
                    PythonObjectFactory factorySharedValue1 = this.factory;
                    if (factorySharedValue1 != null) {
                        factoryValue1_ = factorySharedValue1;
                    } else {
                        factoryValue1_ = super.insert((PythonObjectFactory.create()));
                        if (factoryValue1_ == null) {
                            throw new IllegalStateException("Specialization 'toComplex(double, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factoryValue1_;
                    }
                }
                // Same pattern as the long case, with the double code kept in bits 6-7.
                state = state | (toComplex_double_specialization << 6) /* set-implicit toComplex(double, PythonObjectFactory) */;
                state = state | 0b10 /* add-active toComplex(double, PythonObjectFactory) */;
                this.state = state;
                return toComplex(xVal_double__, factoryValue1_);
            }
        }
        {
            // A fresh data node per specialization; it serves as the inlining target that the
            // shared profile and float node write into.
            ToComplex2Data s2_ = super.insert(new ToComplex2Data());
            Node inliningTarget__ = s2_;
            PythonObjectFactory factoryValue2_;
            {
                PythonObjectFactory factorySharedValue2 = this.factory;
                if (factorySharedValue2 != null) {
                    factoryValue2_ = factorySharedValue2;
                } else {
                    // If created here, the factory is adopted by the data node, though
                    // this.factory still refers to it.
                    factoryValue2_ = s2_.insert((PythonObjectFactory.create()));
                    if (factoryValue2_ == null) {
                        throw new IllegalStateException("Specialization 'toComplex(VirtualFrame, Object, Node, InlinedConditionProfile, PyFloatAsDoubleNode, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.factory == null) {
                    // No fence here, since the one below orders both this store and the cache
                    // store before the cache is published.
                    this.factory = factoryValue2_;
                }
            }
            VarHandle.storeStoreFence();
            this.toComplex2Cache = s2_;
            state = state | 0b100 /* add-active toComplex(VirtualFrame, Object, Node, InlinedConditionProfile, PyFloatAsDoubleNode, PythonObjectFactory) */;
            this.state = state;
            return toComplex(frameValue, xVal, inliningTarget__, INLINED_TO_COMPLEX2_COMPLEX_PROFILE, INLINED_TO_COMPLEX2_AS_DOUBLE_NODE, factoryValue2_);
        }
    }

    /**
     * Counts only the three active bits. For 0b100, 0b100 & 0b011 is 0, so MONOMORPHIC; for 0b101,
     * 0b101 & 0b100 is 0b100, so POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state = this.state;
        if ((state & 0b111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else if ((state & 0b111 & ((state & 0b111) - 1)) == 0 /* is-single-active  */) {
            return NodeCost.MONOMORPHIC;
        } else {
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Each call builds a new, unspecialized node with state 0.
     */
    @NeverDefault
    public static CoerceToComplexNode create() {
        return new CoerceToComplexNodeGen();
    }

    /**
     * Holds the per-node state bits and child references of the general case, so the static
     * inlined profile and float node can be shared among all instances.
     */
    @GeneratedBy(CoerceToComplexNode.class)
    @DenyReplace
    private static final class ToComplex2Data extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Read and written through the updaters declared above, not directly by this class.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int toComplex2_state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node toComplex2_asDoubleNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node toComplex2_asDoubleNode__field2_;

        ToComplex2Data() {
        }

        /**
         * Reports no cost of its own, since it only stores data for its parent.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives InlineSupport access to this class's private fields when building the field
         * updaters.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
}
