/*
 * Supplies inlined, self-specializing implementations of two helper operations nested in
 * LookupAndCallBinaryNode: a check of whether two callable values are the same, and a lookup of a
 * value's enclosing type. Neither keeps data of its own beyond a handle to a bit set stored in the
 * node it is inlined into, and each bit marks one case as active. execute tests the active cases
 * in a fixed order and calls the matching static method. If none matches, it deoptimizes, and
 * executeAndSpecialize picks a case from the argument types, records its bit and calls it. A
 * fallbackGuard stops the catch-all case from taking inputs that belong to a specific case not yet
 * activated.
 */
package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.function.BuiltinMethodDescriptor;
import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.method.PBuiltinMethod;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;

/**
 * Holder for the inline factories; only the nested classes carry behavior.
 */
@GeneratedBy(LookupAndCallBinaryNode.class)
public final class LookupAndCallBinaryNodeFactory {

    /**
     * Factory for the two-argument callable comparison. Its state needs 8 bits, one per case: bit
     * 0 for identical objects, bits 1-5 for the descriptor/function/method pairs, bit 6 for a None
     * argument, and bit 7 for any other pair.
     */
    @GeneratedBy(LookupAndCallBinaryNode.AreSameCallables.class)
    protected static final class AreSameCallablesNodeGen {

        /**
         * Returns a new view over the target's state bits rather than a node of its own, so each
         * inlining site owns separate specialization state.
         */
        @NeverDefault
        public static LookupAndCallBinaryNode.AreSameCallables inline(@InlineSupport.RequiredField(bits = 8, value = InlineSupport.StateField.class) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(LookupAndCallBinaryNode.AreSameCallables.class)
        @DenyReplace
        private static final class Inlined extends LookupAndCallBinaryNode.AreSameCallables {

            /**
             * Handle on the 8 state bits inside the inlining target. Every read and write passes
             * the target node, so the same Inlined instance works on that node's bits.
             */
            private final InlineSupport.StateField stateField;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(LookupAndCallBinaryNode.AreSameCallables.class);
                // Claims bits 0 through 7 of the target's state, the width declared on inline.
                this.stateField = target.getState(0, 8);
            }

            /**
             * Decides whether the generic case may handle the pair. It refuses any pair that an
             * inactive specific case would claim, so such a pair falls through to
             * executeAndSpecialize and gets its own case instead. The identical-objects case is
             * not consulted here.
             */
            private boolean fallbackGuard(int state, Node inliningTarget, Object x, Object y) {
                // A None on either side belongs to the None case (bit 6) unless that case is
                // already active.
                if (((state & 0b1000000)) == 0 && (PGuards.isNone(x) || PGuards.isNone(y))) {
                    return false;
                }
                if (x instanceof BuiltinMethodDescriptor) {
                    if (((state & 0b10)) == 0 && y instanceof BuiltinMethodDescriptor) {
                        return false;
                    }
                    if (((state & 0b100)) == 0 && y instanceof PBuiltinFunction) {
                        return false;
                    }
                }
                if (((state & 0b1000)) == 0 && x instanceof PBuiltinFunction && y instanceof BuiltinMethodDescriptor) {
                    return false;
                }
                if (((state & 0b10000)) == 0 && x instanceof BuiltinMethodDescriptor && y instanceof PBuiltinMethod) {
                    return false;
                }
                if (((state & 0b100000)) == 0 && x instanceof PBuiltinMethod && y instanceof BuiltinMethodDescriptor) {
                    return false;
                }
                // Reached only for pairs that no inactive specific case covers, for example two
                // PBuiltinMethod values, which no specific case takes.
                return true;
            }

            @Override
            public boolean execute(Node inliningTarget, Object x, Object y) {
                // Reads the bits fresh on each call because another call through the same target
                // may have added cases.
                int state = stateField.get(inliningTarget);
                // Zero means no case has been chosen yet, so every test is skipped and the first
                // call always specializes.
                if (state != 0 /* is-not uninitialized */) {
                    if ((state & 0b1000001) != 0 /* is-active AreSameCallables.areIdenticalFastPath(Object, Object);noneFastPath(Object, Object) */) {
                        // Identity is tested before any type check, so once bit 0 is set a call
                        // with x == y never reaches the type-specific cases.
                        if ((state & 0b1) != 0 /* is-active AreSameCallables.areIdenticalFastPath(Object, Object) */ && x == y) {
                            return LookupAndCallBinaryNode.AreSameCallables.areIdenticalFastPath(x, y);
                        }
                        if ((state & 0b1000000) != 0 /* is-active AreSameCallables.noneFastPath(Object, Object) */ && (PGuards.isNone(x) || PGuards.isNone(y))) {
                            return LookupAndCallBinaryNode.AreSameCallables.noneFastPath(x, y);
                        }
                    }
                    // Bits 1 and 2 share the instanceof test on x, so it runs once for both
                    // descriptor-first cases.
                    if ((state & 0b110) != 0 /* is-active AreSameCallables.doDescrs(BuiltinMethodDescriptor, BuiltinMethodDescriptor);doDescrFun1(BuiltinMethodDescriptor, PBuiltinFunction) */ && x instanceof BuiltinMethodDescriptor) {
                        BuiltinMethodDescriptor x1_ = (BuiltinMethodDescriptor) x;
                        if ((state & 0b10) != 0 /* is-active AreSameCallables.doDescrs(BuiltinMethodDescriptor, BuiltinMethodDescriptor) */ && y instanceof BuiltinMethodDescriptor) {
                            BuiltinMethodDescriptor y0_ = (BuiltinMethodDescriptor) y;
                            return LookupAndCallBinaryNode.AreSameCallables.doDescrs(x1_, y0_);
                        }
                        if ((state & 0b100) != 0 /* is-active AreSameCallables.doDescrFun1(BuiltinMethodDescriptor, PBuiltinFunction) */ && y instanceof PBuiltinFunction) {
                            PBuiltinFunction y1_ = (PBuiltinFunction) y;
                            return LookupAndCallBinaryNode.AreSameCallables.doDescrFun1(x1_, y1_);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active AreSameCallables.doDescrFun2(PBuiltinFunction, BuiltinMethodDescriptor) */ && x instanceof PBuiltinFunction) {
                        PBuiltinFunction x2_ = (PBuiltinFunction) x;
                        if (y instanceof BuiltinMethodDescriptor) {
                            BuiltinMethodDescriptor y3_ = (BuiltinMethodDescriptor) y;
                            return LookupAndCallBinaryNode.AreSameCallables.doDescrFun2(x2_, y3_);
                        }
                    }
                    // Repeats the descriptor test on x for bit 4. It is reached when y was neither
                    // a descriptor nor a PBuiltinFunction, or when their bits were inactive.
                    if ((state & 0b110000) != 0 /* is-active AreSameCallables.doDescrMeth1(BuiltinMethodDescriptor, PBuiltinMethod);doDescrMeth2(PBuiltinMethod, BuiltinMethodDescriptor) */ && x instanceof BuiltinMethodDescriptor) {
                        BuiltinMethodDescriptor x4_ = (BuiltinMethodDescriptor) x;
                        if ((state & 0b10000) != 0 /* is-active AreSameCallables.doDescrMeth1(BuiltinMethodDescriptor, PBuiltinMethod) */ && y instanceof PBuiltinMethod) {
                            PBuiltinMethod y5_ = (PBuiltinMethod) y;
                            return LookupAndCallBinaryNode.AreSameCallables.doDescrMeth1(x4_, y5_);
                        }
                    }
                    if ((state & 0b100000) != 0 /* is-active AreSameCallables.doDescrMeth2(PBuiltinMethod, BuiltinMethodDescriptor) */ && x instanceof PBuiltinMethod) {
                        PBuiltinMethod x6_ = (PBuiltinMethod) x;
                        if (y instanceof BuiltinMethodDescriptor) {
                            BuiltinMethodDescriptor y7_ = (BuiltinMethodDescriptor) y;
                            return LookupAndCallBinaryNode.AreSameCallables.doDescrMeth2(x6_, y7_);
                        }
                    }
                    // The generic case runs only if its bit is set and fallbackGuard confirms that
                    // no inactive specific case matches; otherwise the call falls through to
                    // specialization.
                    if ((state & 0b10000000) != 0 /* is-active AreSameCallables.doGenericRuntimeObjects(Object, Object) */ && fallbackGuard(state, inliningTarget, x, y)) {
                        return LookupAndCallBinaryNode.AreSameCallables.doGenericRuntimeObjects(x, y);
                    }
                }
                // Invalidates compiled code that assumed the current case set, because
                // specialization is about to change the state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, x, y);
            }

            private boolean executeAndSpecialize(Node inliningTarget, Object x, Object y) {
                int state = stateField.get(inliningTarget);
                // The identity case is taken only while none of bits 1-5 is set. Example: with
                // state 0 and x == y, state becomes 0b1. A later call with two different
                // descriptors sets state to (0b1 & ~0b1) | 0b10 = 0b10. After that, identical
                // pairs are handled by the descriptor case and identity is never re-added.
                if ((state & 0b111110) == 0 /* none of the descriptor/function/method specializations active */ && x == y) {
                    {
                        state = state | 0b1 /* add-active AreSameCallables.areIdenticalFastPath(Object, Object) */;
                        stateField.set(inliningTarget, state);
                        return LookupAndCallBinaryNode.AreSameCallables.areIdenticalFastPath(x, y);
                    }
                }
                // Type-specific cases require both arguments to be non-None. A None on either side
                // selects the None case regardless of the other argument's type.
                if (!PGuards.isNone(x) && !PGuards.isNone(y)) {
                    if (x instanceof BuiltinMethodDescriptor) {
                        BuiltinMethodDescriptor x1_ = (BuiltinMethodDescriptor) x;
                        if (y instanceof BuiltinMethodDescriptor) {
                            BuiltinMethodDescriptor y0_ = (BuiltinMethodDescriptor) y;
                            // Clearing bit 0 when a specific case is added keeps the identity
                            // shortcut from hiding the type-based cases once the site sees mixed
                            // callables.
                            state = (state & ~(0b1)) | 0b10 /* remove-inactive AreSameCallables.areIdenticalFastPath(Object, Object);add-active AreSameCallables.doDescrs(BuiltinMethodDescriptor, BuiltinMethodDescriptor) */;
                            stateField.set(inliningTarget, state);
                            return LookupAndCallBinaryNode.AreSameCallables.doDescrs(x1_, y0_);
                        }
                        if (y instanceof PBuiltinFunction) {
                            PBuiltinFunction y1_ = (PBuiltinFunction) y;
                            state = (state & ~(0b1)) | 0b100 /* remove-inactive AreSameCallables.areIdenticalFastPath(Object, Object);add-active AreSameCallables.doDescrFun1(BuiltinMethodDescriptor, PBuiltinFunction) */;
                            stateField.set(inliningTarget, state);
                            return LookupAndCallBinaryNode.AreSameCallables.doDescrFun1(x1_, y1_);
                        }
                    }
                    if (x instanceof PBuiltinFunction) {
                        PBuiltinFunction x2_ = (PBuiltinFunction) x;
                        if (y instanceof BuiltinMethodDescriptor) {
                            BuiltinMethodDescriptor y3_ = (BuiltinMethodDescriptor) y;
                            state = (state & ~(0b1)) | 0b1000 /* remove-inactive AreSameCallables.areIdenticalFastPath(Object, Object);add-active AreSameCallables.doDescrFun2(PBuiltinFunction, BuiltinMethodDescriptor) */;
                            stateField.set(inliningTarget, state);
                            return LookupAndCallBinaryNode.AreSameCallables.doDescrFun2(x2_, y3_);
                        }
                    }
                    // Checked after the function pairing, so a descriptor with a PBuiltinMethod on
                    // the right comes here once the earlier descriptor tests fail.
                    if (x instanceof BuiltinMethodDescriptor) {
                        BuiltinMethodDescriptor x4_ = (BuiltinMethodDescriptor) x;
                        if (y instanceof PBuiltinMethod) {
                            PBuiltinMethod y5_ = (PBuiltinMethod) y;
                            state = (state & ~(0b1)) | 0b10000 /* remove-inactive AreSameCallables.areIdenticalFastPath(Object, Object);add-active AreSameCallables.doDescrMeth1(BuiltinMethodDescriptor, PBuiltinMethod) */;
                            stateField.set(inliningTarget, state);
                            return LookupAndCallBinaryNode.AreSameCallables.doDescrMeth1(x4_, y5_);
                        }
                    }
                    if (x instanceof PBuiltinMethod) {
                        PBuiltinMethod x6_ = (PBuiltinMethod) x;
                        if (y instanceof BuiltinMethodDescriptor) {
                            BuiltinMethodDescriptor y7_ = (BuiltinMethodDescriptor) y;
                            state = (state & ~(0b1)) | 0b100000 /* remove-inactive AreSameCallables.areIdenticalFastPath(Object, Object);add-active AreSameCallables.doDescrMeth2(PBuiltinMethod, BuiltinMethodDescriptor) */;
                            stateField.set(inliningTarget, state);
                            return LookupAndCallBinaryNode.AreSameCallables.doDescrMeth2(x6_, y7_);
                        }
                    }
                    {
                        // Catch-all for any other non-None pair. Bit 0 is left as it was, so the
                        // identity and generic cases can be active together.
                        state = state | 0b10000000 /* add-active AreSameCallables.doGenericRuntimeObjects(Object, Object) */;
                        stateField.set(inliningTarget, state);
                        return LookupAndCallBinaryNode.AreSameCallables.doGenericRuntimeObjects(x, y);
                    }
                } else {
                    {
                        // Bit 6 is added without clearing other bits. This branch is reached for
                        // None on either side whenever x and y are not identical or bits 1-5
                        // already hold a case.
                        state = state | 0b1000000 /* add-active AreSameCallables.noneFastPath(Object, Object) */;
                        stateField.set(inliningTarget, state);
                        return LookupAndCallBinaryNode.AreSameCallables.noneFastPath(x, y);
                    }
                }
            }

            /**
             * Returning false keeps this object from being adopted as a child node; all of its
             * state lives in the inlining target.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * Factory for the single-argument enclosing-type lookup, with four state bits: bit 0 for a
     * descriptor, bit 1 for a PBuiltinFunction, bit 2 for a PBuiltinMethod, and bit 3 for any
     * other value.
     */
    @GeneratedBy(LookupAndCallBinaryNode.GetEnclosingType.class)
    protected static final class GetEnclosingTypeNodeGen {

        /**
         * As with the comparison, each call yields a separate view onto 4 bits of the given
         * target.
         */
        @NeverDefault
        public static LookupAndCallBinaryNode.GetEnclosingType inline(@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(LookupAndCallBinaryNode.GetEnclosingType.class)
        @DenyReplace
        private static final class Inlined extends LookupAndCallBinaryNode.GetEnclosingType {

            /**
             * Handle on bits 0 through 3 of the inlining target's state.
             */
            private final InlineSupport.StateField stateField;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(LookupAndCallBinaryNode.GetEnclosingType.class);
                this.stateField = target.getState(0, 4);
            }

            /**
             * Lets doOthers take a value only if it is not of a kind whose specific case is still
             * inactive.
             */
            private boolean fallbackGuard(int state, Node inliningTarget, Object value) {
                if (((state & 0b1)) == 0 && value instanceof BuiltinMethodDescriptor) {
                    return false;
                }
                if (((state & 0b10)) == 0 && value instanceof PBuiltinFunction) {
                    return false;
                }
                if (((state & 0b100)) == 0 && value instanceof PBuiltinMethod) {
                    return false;
                }
                // True for values of none of the three kinds, or of a kind whose bit is set. The
                // latter never gets here, because execute matches the active case first.
                return true;
            }

            @Override
            public Object execute(Node inliningTarget, Object value) {
                // Example: a PBuiltinFunction on the first call sets state to 0b10. A later
                // PBuiltinMethod fails every active test, specializes and leaves state at 0b110,
                // so both kinds dispatch directly afterwards.
                int state = stateField.get(inliningTarget);
                if (state != 0 /* is-not uninitialized */) {
                    if ((state & 0b1) != 0 /* is-active GetEnclosingType.doDescrs(BuiltinMethodDescriptor) */ && value instanceof BuiltinMethodDescriptor) {
                        BuiltinMethodDescriptor value0_ = (BuiltinMethodDescriptor) value;
                        return LookupAndCallBinaryNode.GetEnclosingType.doDescrs(value0_);
                    }
                    if ((state & 0b10) != 0 /* is-active GetEnclosingType.doBuiltinFun(PBuiltinFunction) */ && value instanceof PBuiltinFunction) {
                        PBuiltinFunction value1_ = (PBuiltinFunction) value;
                        return LookupAndCallBinaryNode.GetEnclosingType.doBuiltinFun(value1_);
                    }
                    if ((state & 0b100) != 0 /* is-active GetEnclosingType.doBuiltinMethod(PBuiltinMethod) */ && value instanceof PBuiltinMethod) {
                        PBuiltinMethod value2_ = (PBuiltinMethod) value;
                        return LookupAndCallBinaryNode.GetEnclosingType.doBuiltinMethod(value2_);
                    }
                    // Bit 3 alone does not route descriptors, functions or methods to doOthers.
                    // fallbackGuard sends them to specialization so that their own case is
                    // activated.
                    if ((state & 0b1000) != 0 /* is-active GetEnclosingType.doOthers(Object) */ && fallbackGuard(state, inliningTarget, value)) {
                        return LookupAndCallBinaryNode.GetEnclosingType.doOthers(value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, value);
            }

            /**
             * Unlike in the comparison, cases here are never removed. Each branch ORs in one bit,
             * chosen only by the value's runtime class.
             */
            private Object executeAndSpecialize(Node inliningTarget, Object value) {
                int state = stateField.get(inliningTarget);
                // Tested in this order, so a value matching several classes takes the first one,
                // with descriptors checked first.
                if (value instanceof BuiltinMethodDescriptor) {
                    BuiltinMethodDescriptor value0_ = (BuiltinMethodDescriptor) value;
                    {
                        state = state | 0b1 /* add-active GetEnclosingType.doDescrs(BuiltinMethodDescriptor) */;
                        stateField.set(inliningTarget, state);
                        return LookupAndCallBinaryNode.GetEnclosingType.doDescrs(value0_);
                    }
                } else if (value instanceof PBuiltinFunction) {
                    PBuiltinFunction value1_ = (PBuiltinFunction) value;
                    {
                        state = state | 0b10 /* add-active GetEnclosingType.doBuiltinFun(PBuiltinFunction) */;
                        stateField.set(inliningTarget, state);
                        return LookupAndCallBinaryNode.GetEnclosingType.doBuiltinFun(value1_);
                    }
                } else if (value instanceof PBuiltinMethod) {
                    PBuiltinMethod value2_ = (PBuiltinMethod) value;
                    {
                        state = state | 0b100 /* add-active GetEnclosingType.doBuiltinMethod(PBuiltinMethod) */;
                        stateField.set(inliningTarget, state);
                        return LookupAndCallBinaryNode.GetEnclosingType.doBuiltinMethod(value2_);
                    }
                } else {
                    {
                        // Any value outside the three kinds activates the catch-all bit and goes
                        // to doOthers.
                        state = state | 0b1000 /* add-active GetEnclosingType.doOthers(Object) */;
                        stateField.set(inliningTarget, state);
                        return LookupAndCallBinaryNode.GetEnclosingType.doOthers(value);
                    }
                }
            }

            /**
             * Not adoptable for the same reason as the comparison: the state lives in the inlining
             * target.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

}
