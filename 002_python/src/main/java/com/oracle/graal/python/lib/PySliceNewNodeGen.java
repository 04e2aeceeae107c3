/*
 * Builds a PSlice from start, stop and step values by choosing one of three PySliceNew cases:
 * doInt, doLong or doGeneric. Inlined keeps a 5-bit state word and one shared PythonObjectFactory
 * reference in fields of the node it is inlined into. Its execute method only tries cases whose
 * bit is already set; any other input drops to executeAndSpecialize, which picks the first
 * matching case, sets that case's bit and lazily creates the factory before calling it. Bits are
 * only ever added, never cleared. Uncached runs the same case order on every call with no state,
 * using the uncached factory.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.builtins.objects.slice.PSlice;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;

@GeneratedBy(PySliceNew.class)
public final class PySliceNewNodeGen {

    /**
     * One stateless instance serves every getUncached caller, because Uncached keeps no per-node
     * data.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PySliceNew getUncached() {
        return UNCACHED;
    }

    /**
     * The host node must provide 5 state bits, one per case, and one Node reference slot, which
     * holds the factory shared by all cases.
     */
    @NeverDefault
    public static PySliceNew inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 5, value = InlineSupport.StateField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PySliceNew.class)
    @DenyReplace
    private static final class Inlined extends PySliceNew {

        /**
         * Bit 0 is int/int/int, bit 1 None/int/None, bit 2 None/int/int, bit 3 long/long/None and
         * bit 4 generic; the value is read from and written to the inliningTarget node.
         */
        private final InlineSupport.StateField state_0_;
        /**
         * A null value means no case has run yet, so this field also acts as the "factory created"
         * marker.
         */
        private final InlineSupport.ReferenceField<PythonObjectFactory> factory;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PySliceNew.class);
            state_0_ = target.getState(0, 5);
            factory = target.getReference(1, PythonObjectFactory.class);
        }

        /**
         * Returns false when the arguments match a specific case whose bit is not yet set.
         * Example: state is 0b10000 (generic only) and the arguments are Integers 1, 2, 3. Bit 0
         * is clear, so the result is false, and execute falls through to executeAndSpecialize,
         * which then activates doInt instead of leaving these values on the generic path.
         */
        private boolean fallbackGuard(int state_0, Node inliningTarget, Object start, Object stop, Object step) {
            if (stop instanceof Integer) {
                if ((state_0 & 0b1) == 0 /* is-not doInt(int, int, int, PythonObjectFactory) */ && start instanceof Integer && step instanceof Integer) {
                    return false;
                }
                if (start instanceof PNone) {
                    if ((state_0 & 0b10) == 0 /* is-not doInt(PNone, int, PNone, PythonObjectFactory) */ && step instanceof PNone) {
                        return false;
                    }
                    if ((state_0 & 0b100) == 0 /* is-not doInt(PNone, int, int, PythonObjectFactory) */ && step instanceof Integer) {
                        return false;
                    }
                }
            }
            // This check ignores bit 3. Long start and stop that both pass PInt.isIntRange, with a
            // None step, are never accepted by the generic case.
            if (start instanceof Long && stop instanceof Long && step instanceof PNone) {
                long startLong = (long) start;
                if (PInt.isIntRange(startLong)) {
                    long stopLong = (long) stop;
                    if (PInt.isIntRange(stopLong)) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public PSlice execute(Node inliningTarget, Object startIn, Object stopIn, Object stepIn) {
            int state_0 = state_0_.get((Node) inliningTarget);
            // A zero state means no case has run, so every bit test below would fail; the call
            // goes straight to specialization.
            if (state_0 != 0 /* is-active doInt(int, int, int, PythonObjectFactory) || doInt(PNone, int, PNone, PythonObjectFactory) || doInt(PNone, int, int, PythonObjectFactory) || doLong(long, long, PNone, PythonObjectFactory) || doGeneric(Object, Object, Object, PythonObjectFactory) */) {
                // Bits 0 to 2 all require an Integer stop, so that test is made once for all
                // three.
                if ((state_0 & 0b111) != 0 /* is-active doInt(int, int, int, PythonObjectFactory) || doInt(PNone, int, PNone, PythonObjectFactory) || doInt(PNone, int, int, PythonObjectFactory) */ && stopIn instanceof Integer) {
                    int stop = (int) stopIn;
                    if ((state_0 & 0b1) != 0 /* is-active doInt(int, int, int, PythonObjectFactory) */ && startIn instanceof Integer) {
                        int start = (int) startIn;
                        if (stepIn instanceof Integer) {
                            int step = (int) stepIn;
                            PythonObjectFactory factoryIn = this.factory.get(inliningTarget);
                            // The factory is read again on each call. A null value, meaning it is
                            // not yet published, falls through to specialization instead of
                            // passing null on.
                            if (factoryIn != null) {
                                return PySliceNew.doInt(start, stop, step, factoryIn);
                            }
                        }
                    }
                    if ((state_0 & 0b110) != 0 /* is-active doInt(PNone, int, PNone, PythonObjectFactory) || doInt(PNone, int, int, PythonObjectFactory) */ && startIn instanceof PNone) {
                        PNone start = (PNone) startIn;
                        if ((state_0 & 0b10) != 0 /* is-active doInt(PNone, int, PNone, PythonObjectFactory) */ && stepIn instanceof PNone) {
                            PNone step = (PNone) stepIn;
                            PythonObjectFactory factoryInternal = this.factory.get(inliningTarget);
                            if (factoryInternal != null) {
                                return PySliceNew.doInt(start, stop, step, factoryInternal);
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active doInt(PNone, int, int, PythonObjectFactory) */ && stepIn instanceof Integer) {
                            int step = (int) stepIn;
                            PythonObjectFactory factoryInternal1 = this.factory.get(inliningTarget);
                            if (factoryInternal1 != null) {
                                return PySliceNew.doInt(start, stop, step, factoryInternal1);
                            }
                        }
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active doLong(long, long, PNone, PythonObjectFactory) */ && startIn instanceof Long) {
                    long start = (long) startIn;
                    if (stopIn instanceof Long) {
                        long stop = (long) stopIn;
                        if (stepIn instanceof PNone) {
                            PNone step = (PNone) stepIn;
                            PythonObjectFactory factoryInternal2 = this.factory.get(inliningTarget);
                            // The range checks are repeated on every call because bit 3 only
                            // records that this case matched once. Longs that fail PInt.isIntRange
                            // fall through to the generic case or to specialization.
                            if (factoryInternal2 != null && PInt.isIntRange(start) && PInt.isIntRange(stop)) {
                                return PySliceNew.doLong(start, stop, step, factoryInternal2);
                            }
                        }
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-active doGeneric(Object, Object, Object, PythonObjectFactory) */) {
                    PythonObjectFactory factoryInternal3 = this.factory.get(inliningTarget);
                    // Even with bit 4 set, arguments that a not-yet-active specific case could
                    // take are sent back to specialization by fallbackGuard.
                    if (factoryInternal3 != null && fallbackGuard(state_0, inliningTarget, startIn, stopIn, stepIn)) {
                        return PySliceNew.doGeneric(startIn, stopIn, stepIn, factoryInternal3);
                    }
                }
            }
            // Compiled code built for the current state is invalidated before the state changes,
            // so that code is not run under assumptions that no longer hold.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, startIn, stopIn, stepIn);
        }

        /**
         * Tests the cases in the same order as execute, and the first match wins. Example: Integer
         * start, Integer stop and a Long step match none of the int cases or the long case, so
         * they reach doGeneric and set bit 4.
         */
        private PSlice executeAndSpecialize(Node inliningTarget, Object startIn, Object stopIn, Object stepIn) {
            int state_0 = state_0_.get(inliningTarget);
            if (stopIn instanceof Integer) {
                int stop = (int) stopIn;
                if (startIn instanceof Integer) {
                    int start = (int) startIn;
                    if (stepIn instanceof Integer) {
                        int step = (int) stepIn;
                        PythonObjectFactory factoryInternal4 = this.factory.get(inliningTarget);
                        if (factoryInternal4 == null) {
                            // Inserting the factory adopts it as a child of inliningTarget, so it
                            // joins that node's tree.
                            factoryInternal4 = inliningTarget.insert(PythonObjectFactory.create());
                            if (factoryInternal4 == null) {
                                // A null factory cannot be stored, because null in the reference
                                // field already means "uninitialized".
                                throw new IllegalStateException("Specialization 'doInt(int, int, int, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Only the first case to run stores the factory; later cases reuse the
                        // same instance. The fence makes the factory's own writes visible before
                        // the reference to it is published.
                        if (this.factory.get(inliningTarget) == null) {
                            VarHandle.storeStoreFence();
                            this.factory.set(inliningTarget, factoryInternal4);
                        }
                        // Bits accumulate across calls. Example: a call with 1, 2, 3 and then a
                        // call with None, 5, None leaves the state at 0b11.
                        state_0 = state_0 | 0b1 /* add-active doInt(int, int, int, PythonObjectFactory) */;
                        state_0_.set(inliningTarget, state_0);
                        return PySliceNew.doInt(start, stop, step, factoryInternal4);
                    }
                }
                if (startIn instanceof PNone) {
                    PNone start = (PNone) startIn;
                    if (stepIn instanceof PNone) {
                        PNone step = (PNone) stepIn;
                        PythonObjectFactory factoryInternal5 = this.factory.get(inliningTarget);
                        if (factoryInternal5 == null) {
                            factoryInternal5 = inliningTarget.insert(PythonObjectFactory.create());
                            if (factoryInternal5 == null) {
                                throw new IllegalStateException("Specialization 'doInt(PNone, int, PNone, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.factory.get(inliningTarget) == null) {
                            VarHandle.storeStoreFence();
                            this.factory.set(inliningTarget, factoryInternal5);
                        }
                        state_0 = state_0 | 0b10 /* add-active doInt(PNone, int, PNone, PythonObjectFactory) */;
                        state_0_.set(inliningTarget, state_0);
                        return PySliceNew.doInt(start, stop, step, factoryInternal5);
                    }
                    if (stepIn instanceof Integer) {
                        int step = (int) stepIn;
                        PythonObjectFactory factoryInternal6 = this.factory.get(inliningTarget);
                        if (factoryInternal6 == null) {
                            factoryInternal6 = inliningTarget.insert(PythonObjectFactory.create());
                            if (factoryInternal6 == null) {
                                throw new IllegalStateException("Specialization 'doInt(PNone, int, int, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.factory.get(inliningTarget) == null) {
                            VarHandle.storeStoreFence();
                            this.factory.set(inliningTarget, factoryInternal6);
                        }
                        state_0 = state_0 | 0b100 /* add-active doInt(PNone, int, int, PythonObjectFactory) */;
                        state_0_.set(inliningTarget, state_0);
                        return PySliceNew.doInt(start, stop, step, factoryInternal6);
                    }
                }
            }
            // Reached when no int case matched. The long case applies only if both values pass
            // PInt.isIntRange; otherwise control continues to the generic case.
            if (startIn instanceof Long) {
                long start = (long) startIn;
                if (stopIn instanceof Long) {
                    long stop = (long) stopIn;
                    if (stepIn instanceof PNone) {
                        PNone step = (PNone) stepIn;
                        if (PInt.isIntRange(start) && PInt.isIntRange(stop)) {
                            PythonObjectFactory factoryInternal2 = this.factory.get(inliningTarget);
                            if (factoryInternal2 == null) {
                                factoryInternal2 = inliningTarget.insert(PythonObjectFactory.create());
                                if (factoryInternal2 == null) {
                                    throw new IllegalStateException("Specialization 'doLong(long, long, PNone, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.factory.get(inliningTarget) == null) {
                                VarHandle.storeStoreFence();
                                this.factory.set(inliningTarget, factoryInternal2);
                            }
                            state_0 = state_0 | 0b1000 /* add-active doLong(long, long, PNone, PythonObjectFactory) */;
                            state_0_.set(inliningTarget, state_0);
                            return PySliceNew.doLong(start, stop, step, factoryInternal2);
                        }
                    }
                }
            }
            // Catch-all for every remaining mix of types, such as a float start or an Integer
            // paired with a Long.
            PythonObjectFactory factoryInternal3 = this.factory.get(inliningTarget);
            if (factoryInternal3 == null) {
                factoryInternal3 = inliningTarget.insert(PythonObjectFactory.create());
                if (factoryInternal3 == null) {
                    throw new IllegalStateException("Specialization 'doGeneric(Object, Object, Object, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.factory.get(inliningTarget) == null) {
                VarHandle.storeStoreFence();
                this.factory.set(inliningTarget, factoryInternal3);
            }
            state_0 = state_0 | 0b10000 /* add-active doGeneric(Object, Object, Object, PythonObjectFactory) */;
            state_0_.set(inliningTarget, state_0);
            return PySliceNew.doGeneric(startIn, stopIn, stepIn, factoryInternal3);
        }

        @Override
        public boolean isAdoptable() {
            // Inlined instances live inside their host node's fields and are not adopted as
            // separate children.
            return false;
        }
    }

    /**
     * Keeps no state and allocates no factory. Each call runs the same type tests in the same
     * order and takes PythonObjectFactory.getUncached.
     */
    @GeneratedBy(PySliceNew.class)
    @DenyReplace
    private static final class Uncached extends PySliceNew {

        /**
         * TruffleBoundary stops partial evaluation at this method, so compiled callers call it
         * rather than inline its type dispatch.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        public PSlice execute(Node inliningTarget, Object startIn, Object stopIn, Object stepIn) {
            if (stopIn instanceof Integer) {
                int stop = (int) stopIn;
                if (startIn instanceof Integer) {
                    int start = (int) startIn;
                    if (stepIn instanceof Integer) {
                        int step = (int) stepIn;
                        PythonObjectFactory factoryInternal = PythonObjectFactory.getUncached();
                        return PySliceNew.doInt(start, stop, step, factoryInternal);
                    }
                }
                if (startIn instanceof PNone) {
                    PNone start = (PNone) startIn;
                    if (stepIn instanceof PNone) {
                        PNone step =  (PNone) stepIn;
                        PythonObjectFactory factoryInternal = PythonObjectFactory.getUncached();
                        return PySliceNew.doInt(start, stop, step, factoryInternal);
                    }
                    if (stepIn instanceof Integer) {
                        int step = (int) stepIn;
                        PythonObjectFactory factoryInternal1 = PythonObjectFactory.getUncached();
                        return PySliceNew.doInt(start, stop, step, factoryInternal1);
                    }
                }
            }
            if (startIn instanceof Long) {
                long start = (long) startIn;
                if (stopIn instanceof Long) {
                    long stop = (long) stopIn;
                    if (stepIn instanceof PNone) {
                        PNone step = (PNone) stepIn;
                        if (PInt.isIntRange(start) && PInt.isIntRange(stop)) {
                            PythonObjectFactory factoryInternal2 = PythonObjectFactory.getUncached();
                            return PySliceNew.doLong(start, stop, step, factoryInternal2);
                        }
                    }
                }
            }
            PythonObjectFactory factoryInternal3 = PythonObjectFactory.getUncached();
            return PySliceNew.doGeneric(startIn, stopIn, stepIn, factoryInternal3);
        }

        /**
         * Reports MEGAMORPHIC because this one body handles every case for any input.
         */
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
