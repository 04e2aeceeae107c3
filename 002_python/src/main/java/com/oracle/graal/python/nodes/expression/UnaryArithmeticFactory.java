/*
 * Dispatches unary plus, minus and bitwise invert on a single operand. Boxed primitive operands
 * take direct Java paths, and any other operand goes through a LookupAndCallUnaryNode built from
 * the matching SpecialMethodNames constant. Each operator has a standalone node class that keeps
 * its state as bits in an int plus a child call node. It also has an Inlined variant that reads
 * and writes the same state through StateField and ReferenceField slots of the node passed as
 * inliningTarget. Each execute first tries the paths whose bits are set; on a miss it deoptimizes
 * and calls executeAndSpecialize, which sets the bit for the operand's type and runs that path.
 * Bits are only added, except in the minus node, where an ArithmeticException from neg on int or
 * long clears that path's bit and sets an exclude bit, so later operands of that type take another
 * path.
 */
package com.oracle.graal.python.nodes.expression;

import com.oracle.graal.python.nodes.SpecialMethodNames;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode;
import com.oracle.graal.python.nodes.expression.UnaryArithmetic.InvertNode;
import com.oracle.graal.python.nodes.expression.UnaryArithmetic.NegNode;
import com.oracle.graal.python.nodes.expression.UnaryArithmetic.PosNode;
import com.oracle.graal.python.nodes.expression.UnaryArithmetic.UnaryArithmeticNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds one node class per unary operator; the classes share no state, and each can be built
 * standalone through create() or bound to a caller's fields through inline().
 */
@GeneratedBy(UnaryArithmetic.class)
public final class UnaryArithmeticFactory {

    /**
     * Unary plus node: Integer, Long and Double operands go straight to the matching pos overload,
     * and any other operand goes through doGeneric with a call node built from T___POS__.
     */
    @GeneratedBy(UnaryArithmetic.PosNode.class)
    public static final class PosNodeGen extends PosNode {

        /**
         * Bit 0b1 marks pos(int), 0b10 pos(long), 0b100 pos(double) and 0b1000 doGeneric; zero
         * means no path has run yet. The field is compilation-final, so compiled code treats it as
         * a constant and every change to it is preceded by a deoptimization.
         */
        @CompilationFinal private int stateBits_;
        /**
         * Stays null until the first operand that is not Integer, Long or Double arrives; it is
         * written before bit 0b1000 is set.
         */
        @Node.Child private LookupAndCallUnaryNode genericCallNode_;

        private PosNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Node inliningTarget, Object xValue) {
            // Reads the state once so every check below tests one consistent snapshot.
            int state_ = this.stateBits_;
            // With state 0 no path is enabled yet, so the call falls straight through to
            // specialization.
            if (state_ != 0 /* is-active */) {
                // Both the bit and the runtime type must match; an Integer arriving while only
                // 0b10 is set misses here and reaches the slow path below.
                if ((state_ & 0b1) != 0 /* is-state_0 pos(int) */ && xValue instanceof Integer) {
                    int xValue_ = (int) xValue;
                    return pos(xValue_);
                }
                if ((state_ & 0b10) != 0 /* is-state_0 pos(long) */ && xValue instanceof Long) {
                    long xValue_ = (long) xValue;
                    return pos(xValue_);
                }
                if ((state_ & 0b100) != 0 /* is-state_0 pos(double) */ && xValue instanceof Double) {
                    double xValue_ = (double) xValue;
                    return pos(xValue_);
                }
                // The generic path accepts any operand, so it is checked last and typed paths win
                // when both are enabled; for example an Integer with state 0b1001 takes pos(int).
                if ((state_ & 0b1000) != 0 /* is-state_0 doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode) */) {
                    LookupAndCallUnaryNode callNode__ = this.genericCallNode_;
                    // Guards against seeing the bit without the node; on null the call falls
                    // through to specialization instead of passing null to doGeneric.
                    if (callNode__ != null) {
                        return doGeneric(frameValue, xValue, callNode__);
                    }
                }
            }
            // Reached when no enabled path fits the operand; deoptimizes compiled code so the
            // state change made below is picked up when the code is compiled again.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, xValue);
        }

        /**
         * Adds the bit for the first path whose type matches and runs that path, so each call sets
         * at most one new bit. Example: state 0b1 and a Double operand gives state 0b101 and a
         * call to pos(double).
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object xValue) {
            int state_ = this.stateBits_;
            if (xValue instanceof Integer) {
                int xValue_ = (int) xValue;
                this.stateBits_ = state_ = state_ | 0b1 /* add-state_0 pos(int) */;
                return pos(xValue_);
            }
            if (xValue instanceof Long) {
                long xValue_ = (long) xValue;
                this.stateBits_ = state_ = state_ | 0b10 /* add-state_0 pos(long) */;
                return pos(xValue_);
            }
            if (xValue instanceof Double) {
                double xValue_ = (double) xValue;
                this.stateBits_ = state_ = state_ | 0b100 /* add-state_0 pos(double) */;
                return pos(xValue_);
            }
            // Fallback for every other type; insert adopts the new call node as a child of this
            // node before it is used.
            LookupAndCallUnaryNode callNode__ = this.insert((UnaryArithmeticNode.createCallNode(SpecialMethodNames.T___POS__, PosNode.NOT_IMPLEMENTED)));
            // Throws NullPointerException with this message if createCallNode yields null, so the
            // generic bit is not set without a node.
            Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode)' cache 'callNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to " + "allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the call node store before the state store, so a reader that sees bit 0b1000
            // also sees the node.
            VarHandle.storeStoreFence();
            this.genericCallNode_ = callNode__;
            this.stateBits_ = state_ = state_ | 0b1000 /* add-state_0 doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode) */;
            return doGeneric(frameValue, xValue, callNode__);
        }

        /**
         * Reports how many paths are enabled by inspecting the set bits of the state.
         */
        @Override
        public NodeCost getCost() {
            int state_ = this.stateBits_;
            if (state_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so it is zero only when one bit is set:
                // 0b100 gives 0 and MONOMORPHIC, while 0b101 gives 0b100 and POLYMORPHIC.
                if ((state_ & (state_ - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Builds a standalone node that keeps its state in its own fields, starting uninitialized
         * with state 0.
         */
        @NeverDefault
        public static PosNode create() {
            return new PosNodeGen();
        }

        /**
         * Builds a node whose four state bits and call node live in fields owned by the caller's
         * node, described by inlineTarget; the two RequiredField annotations fix the order of
         * those slots.
         */
        @NeverDefault
        public static PosNode inline(@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineTarget inlineTarget) {
            return new PosNodeGen.Inlined(inlineTarget);
        }

        /**
         * Inlined form of the plus node: same dispatch as PosNodeGen, but every state and
         * call-node access goes through the inliningTarget argument.
         */
        @GeneratedBy(UnaryArithmetic.PosNode.class)
        @DenyReplace
        private static final class Inlined extends PosNode {

            /**
             * Four-bit state slot at index 0 of the target, using the same bit layout as
             * PosNodeGen.stateBits_.
             */
            private final StateField stateBits_;
            /**
             * Call-node slot at reference index 1 of the target.
             */
            private final ReferenceField<LookupAndCallUnaryNode> genericCallNode_;

            private Inlined(InlineTarget inlineTarget) {
                // The assert checks that the target was declared for PosNode.
                assert inlineTarget.getTargetClass().isAssignableFrom(PosNode.class);
                this.stateBits_ = inlineTarget.getState(0, 4);
                this.genericCallNode_ = inlineTarget.getReference(1, LookupAndCallUnaryNode.class);
            }

            @Override
            public Object execute(VirtualFrame frameValue, Node inliningTarget, Object xValue) {
                // State is read from inliningTarget, so callers must pass the node whose fields
                // back these slots.
                int state_ = this.stateBits_.get(inliningTarget);
                if (state_ != 0 /* is-active */) {
                    if ((state_ & 0b1) != 0 /* is-state_0 pos(int) */ && xValue instanceof Integer) {
                        int xValue_ = (int) xValue;
                        return pos(xValue_);
                    }
                    if ((state_ & 0b10) != 0 /* is-state_0 pos(long) */ && xValue instanceof Long) {
                        long xValue_ = (long) xValue;
                        return pos(xValue_);
                    }
                    if ((state_ & 0b100) != 0 /* is-state_0 pos(double) */ && xValue instanceof Double) {
                        double xValue_ = (double) xValue;
                        return pos(xValue_);
                    }
                    if ((state_ & 0b1000) != 0 /* is-state_0 doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode) */) {
                        LookupAndCallUnaryNode callNode__ = (LookupAndCallUnaryNode) this.genericCallNode_.get(inliningTarget);
                        if (callNode__ != null) {
                            return doGeneric(frameValue, xValue, callNode__);
                        }
                    }
                }
                // Same miss handling as the standalone form: deoptimize, then specialize against
                // inliningTarget's state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, xValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object xValue) {
                int state_ = this.stateBits_.get(inliningTarget);
                if (xValue instanceof Integer) {
                    int xValue_ = (int) xValue;
                    this.stateBits_.set(inliningTarget, state_ = state_ | 0b1 /* add-state_0 pos(int) */);
                    return pos(xValue_);
                }
                if (xValue instanceof Long) {
                    long xValue_ = (long) xValue;
                    this.stateBits_.set(inliningTarget, state_ = state_ | 0b10 /* add-state_0 pos(long) */);
                    return pos(xValue_);
                }
                if (xValue instanceof Double) {
                    double xValue_ = (double) xValue;
                    this.stateBits_.set(inliningTarget, state_ = state_ | 0b100 /* add-state_0 pos(double) */);
                    return pos(xValue_);
                }
                // The call node is inserted under inliningTarget, not under this instance, because
                // this instance refuses adoption.
                LookupAndCallUnaryNode callNode__ = inliningTarget.insert((UnaryArithmeticNode.createCallNode(SpecialMethodNames.T___POS__, PosNode.NOT_IMPLEMENTED)));
                Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode)' cache 'callNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to " + "allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Same ordering as the standalone form: the reference slot is written before the
                // state slot gains 0b1000.
                VarHandle.storeStoreFence();
                this.genericCallNode_.set(inliningTarget, callNode__);
                this.stateBits_.set(inliningTarget, state_ = state_ | 0b1000 /* add-state_0 doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode) */);
                return doGeneric(frameValue, xValue, callNode__);
            }

            /**
             * Returns false so adoption into a node tree is refused; every field this instance
             * touches belongs to inliningTarget.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Unary minus node. Integers try neg(int) and move to negOvf(int) once neg throws
     * ArithmeticException. Longs try neg(long) and move to doGeneric once it throws. Doubles use
     * neg(double), and other types use doGeneric with a call node built from T___NEG__.
     */
    @GeneratedBy(UnaryArithmetic.NegNode.class)
    public static final class NegNodeGen extends NegNode {

        /**
         * Bit layout: 0b1 neg(int), 0b10 neg(int) excluded, 0b100 negOvf(int), 0b1000 neg(long),
         * 0b10000 neg(long) excluded, 0b100000 neg(double), 0b1000000 doGeneric. Exclude bits
         * record a failed path and do not enable a path themselves.
         */
        @CompilationFinal private int stateBits_;
        /**
         * Created on the first operand that no typed path takes, which includes a Long after
         * neg(long) has been excluded.
         */
        @Node.Child private LookupAndCallUnaryNode genericCallNode_;

        private NegNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Node inliningTarget, Object xValue) {
            int state_ = this.stateBits_;
            // Mask 0b1101101 selects only the path bits and leaves out the two exclude bits, so a
            // state holding only exclusions is treated here as having no enabled path.
            if ((state_ & 0b1101101) != 0 /* is-indepent1new_state_2  || is-indepent1new_state_3  || is-indepent1new_state_5  || is-indepent1new_state_6  || is-indepent1new_state_7  */) {
                // 0b101 covers both int paths; the checks inside decide which one runs.
                if ((state_ & 0b101) != 0 /* is-indepent1new_state_2  || is-indepent1new_state_3 */ && xValue instanceof Integer) {
                    int xValue_ = (int) xValue;
                    if ((state_ & 0b1) != 0 /* is-state_2 neg(int) */) {
                        // neg(int) is tried optimistically; an ArithmeticException from it turns
                        // this path off for this node.
                        try {
                            return neg(xValue_);
                        } catch (ArithmeticException ffe) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // The field is re-read after deoptimizing so that bits set since the
                            // snapshot above are kept.
                            state_ = this.stateBits_;
                            // Clears bit 0b1 and sets exclude bit 0b10. From state 0b1 this gives
                            // 0b10, and the retry below then adds 0b100 for negOvf, ending at
                            // 0b110.
                            state_ = state_ & 0xfffffffe /* remove-state_2 neg(int) */;
                            state_ = state_ | 0b10 /* add-exclude neg(int) */;
                            this.stateBits_ = state_;
                            // The retry sees the exclude bit and cannot pick neg(int) again, so
                            // the recursion ends after one level.
                            return executeAndSpecialize(frameValue, inliningTarget, xValue_);
                        }
                    }
                    // Reached when neg(int) is not enabled; negOvf is enabled only after neg(int)
                    // was excluded, so the two int bits are not set together.
                    if ((state_ & 0b100) != 0 /* is-state_2 negOvf(int) */) {
                        return negOvf(xValue_);
                    }
                }
                // Longs reach neg(long) only while its bit is set; after an exclusion they miss
                // here and fall to doGeneric.
                if ((state_ & 0b1000) != 0 /* is-state_2 neg(long) */ && xValue instanceof Long) {
                    long xValue_ = (long) xValue;
                    if ((state_ & 0b1000) != 0 /* is-state_2 neg(long) */) {
                        try {
                            return neg(xValue_);
                        } catch (ArithmeticException ffe) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state_ = this.stateBits_;
                            // Clears bit 0b1000 and sets exclude bit 0b10000. From 0b1000 this
                            // gives 0b10000; the retry then sends the long to doGeneric and the
                            // state becomes 0b1010000.
                            state_ = state_ & 0xfffffff7 /* remove-state_2 neg(long) */;
                            state_ = state_ | 0b10000 /* add-exclude neg(long) */;
                            this.stateBits_ = state_;
                            return executeAndSpecialize(frameValue, inliningTarget, xValue_);
                        }
                    }
                }
                // neg(double) has no failure path, so it has no exclude bit.
                if ((state_ & 0b100000) != 0 /* is-state_2 neg(double) */ && xValue instanceof Double) {
                    double xValue_ = (double) xValue;
                    return neg(xValue_);
                }
                // Also receives Long operands once neg(long) has been excluded, since no typed
                // path takes them any more.
                if ((state_ & 0b1000000) != 0 /* is-state_2 doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode) */) {
                    LookupAndCallUnaryNode callNode__ = this.genericCallNode_;
                    if (callNode__ != null) {
                        return doGeneric(frameValue, xValue, callNode__);
                    }
                }
            }
            // Any miss deoptimizes and re-specializes, including an Integer with neither int bit
            // set.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, xValue);
        }

        /**
         * Picks a path in the order int, long, double, generic, honoring the exclude bits so a
         * failed path is not chosen again.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object xValue) {
            int state_ = this.stateBits_;
            if (xValue instanceof Integer) {
                int xValue_ = (int) xValue;
                // Before any failure neg(int) is enabled; the code after this block runs only once
                // neg(int) has been excluded.
                if ((state_ & 0b10) == 0 /* is-not-exclude neg(int) */) {
                    this.stateBits_ = state_ = state_ | 0b1 /* add-state_2 neg(int) */;
                    try {
                        return neg(xValue_);
                    } catch (ArithmeticException ffe) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_ = this.stateBits_;
                        state_ = state_ & 0xfffffffe /* remove-state_2 neg(int) */;
                        state_ = state_ | 0b10 /* add-exclude neg(int) */;
                        this.stateBits_ = state_;
                        return executeAndSpecialize(frameValue, inliningTarget, xValue_);
                    }
                }
                // Reached when neg(int) is excluded; negOvf becomes the int path from then on.
                this.stateBits_ = state_ = state_ | 0b100 /* add-state_2 negOvf(int) */;
                return negOvf(xValue_);
            }
            // An excluded neg(long) makes this test fail for Long operands, which then also fail
            // the Double test and end in doGeneric below.
            if ((state_ & 0b10000) == 0 /* is-not-exclude neg(long) */ && xValue instanceof Long) {
                long xValue_ = (long) xValue;
                this.stateBits_ = state_ = state_ | 0b1000 /* add-state_2 neg(long) */;
                try {
                    return neg(xValue_);
                } catch (ArithmeticException ffe) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state_ = this.stateBits_;
                    state_ = state_ & 0xfffffff7 /* remove-state_2 neg(long) */;
                    state_ = state_ | 0b10000 /* add-exclude neg(long) */;
                    this.stateBits_ = state_;
                    return executeAndSpecialize(frameValue, inliningTarget, xValue_);
                }
            }
            if (xValue instanceof Double) {
                double xValue_ = (double) xValue;
                this.stateBits_ = state_ = state_ | 0b100000 /* add-state_2 neg(double) */;
                return neg(xValue_);
            }
            // Creates the call node from T___NEG__ and NegNode.NOT_IMPLEMENTED and adopts it as
            // this node's child.
            LookupAndCallUnaryNode callNode__ = this.insert((UnaryArithmeticNode.createCallNode(SpecialMethodNames.T___NEG__, NegNode.NOT_IMPLEMENTED)));
            Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode)' cache 'callNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to " + "allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Publishes the call node before bit 0b1000000, as in the plus node.
            VarHandle.storeStoreFence();
            this.genericCallNode_ = callNode__;
            this.stateBits_ = state_ = state_ | 0b1000000 /* add-state_2 doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode) */;
            return doGeneric(frameValue, xValue, callNode__);
        }

        /**
         * Uses only the path bits, so exclusions do not make a node look polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_ = this.stateBits_;
            if ((state_ & 0b1101101) == 0 /* is-indepent1new_state_2  || is-indepent1new_state_3  || is-indepent1new_state_5  || is-indepent1new_state_6  || is-indepent1new_state_7  */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Same single-bit test on the masked state. 0b110 masks to 0b100, one bit, so the
                // result is MONOMORPHIC. 0b101000 (neg(long) and neg(double)) has two bits, so it
                // gives POLYMORPHIC.
                if (((state_ & 0b1101101) & ((state_ & 0b1101101) - 1)) == 0 /* is-single-indepent1new_state_2  || is-single-indepent1new_state_3  || is-single-indepent1new_state_5  || is-single-indepent1new_state_6  || is-single-indepent1new_state_7  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static NegNode create() {
            return new NegNodeGen();
        }

        /**
         * The inlined form needs seven state bits, one for each bit of the layout in
         * NegNodeGen.stateBits_, including the two exclude bits.
         */
        @NeverDefault
        public static NegNode inline(@InlineSupport.RequiredField(bits = 7, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineTarget inlineTarget) {
            return new NegNodeGen.Inlined(inlineTarget);
        }

        /**
         * Inlined form of the minus node: the same layout and transitions, with state and call
         * node kept in the slots of inliningTarget.
         */
        @GeneratedBy(UnaryArithmetic.NegNode.class)
        @DenyReplace
        private static final class Inlined extends NegNode {

            private final StateField stateBits_;
            private final ReferenceField<LookupAndCallUnaryNode> genericCallNode_;

            private Inlined(InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(NegNode.class);
                // Seven bits at state index 0 and the call node at reference index 1, matching the
                // order of the RequiredField annotations on inline.
                this.stateBits_ = inlineTarget.getState(0, 7);
                this.genericCallNode_ = inlineTarget.getReference(1, LookupAndCallUnaryNode.class);
            }

            @Override
            public Object execute(VirtualFrame frameValue, Node inliningTarget, Object xValue) {
                // The mask test and the branches below mirror NegNodeGen.execute, reading
                // inliningTarget's slot instead of a field.
                int state_ = this.stateBits_.get(inliningTarget);
                if ((state_ & 0b1101101) != 0 /* is-indepent1new_state_2  || is-indepent1new_state_3  || is-indepent1new_state_5  || is-indepent1new_state_6  || is-indepent1new_state_7  */) {
                    if ((state_ & 0b101) != 0 /* is-indepent1new_state_2  || is-indepent1new_state_3 */ && xValue instanceof Integer) {
                        int xValue_ = (int) xValue;
                        if ((state_ & 0b1) != 0 /* is-state_2 neg(int) */) {
                            try {
                                return neg(xValue_);
                            } catch (ArithmeticException ffe) {
                                // Re-reads the slot from inliningTarget after deoptimizing, then
                                // writes back the cleared path bit and the new exclude bit in one
                                // set.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                state_ = this.stateBits_.get(inliningTarget);
                                state_ = state_ & 0xfffffffe /* remove-state_2 neg(int) */;
                                state_ = state_ | 0b10 /* add-exclude neg(int) */;
                                this.stateBits_.set(inliningTarget, state_);
                                return executeAndSpecialize(frameValue, inliningTarget, xValue_);
                            }
                        }
                        if ((state_ & 0b100) != 0 /* is-state_2 negOvf(int) */) {
                            return negOvf(xValue_);
                        }
                    }
                    if ((state_ & 0b1000) != 0 /* is-state_2 neg(long) */ && xValue instanceof Long) {
                        long xValue_ = (long) xValue;
                        if ((state_ & 0b1000) != 0 /* is-state_2 neg(long) */) {
                            try {
                                return neg(xValue_);
                            } catch (ArithmeticException ffe) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                state_ = this.stateBits_.get(inliningTarget);
                                state_ = state_ & 0xfffffff7 /* remove-state_2 neg(long) */;
                                state_ = state_ | 0b10000 /* add-exclude neg(long) */;
                                this.stateBits_.set(inliningTarget, state_);
                                return executeAndSpecialize(frameValue, inliningTarget, xValue_);
                            }
                        }
                    }
                    if ((state_ & 0b100000) != 0 /* is-state_2 neg(double) */ && xValue instanceof Double) {
                        double xValue_ = (double) xValue;
                        return neg(xValue_);
                    }
                    if ((state_ & 0b1000000) != 0 /* is-state_2 doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode) */) {
                        LookupAndCallUnaryNode callNode__ = (LookupAndCallUnaryNode) this.genericCallNode_.get(inliningTarget);
                        if (callNode__ != null) {
                            return doGeneric(frameValue, xValue, callNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, xValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object xValue) {
                int state_ = this.stateBits_.get(inliningTarget);
                if (xValue instanceof Integer) {
                    int xValue_ = (int) xValue;
                    // The exclude bit in inliningTarget's slot decides between neg(int) and
                    // negOvf(int).
                    if ((state_ & 0b10) == 0 /* is-not-exclude neg(int) */) {
                        this.stateBits_.set(inliningTarget, state_ = state_ | 0b1 /* add-state_2 neg(int) */);
                        try {
                            return neg(xValue_);
                        } catch (ArithmeticException ffe) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state_ = this.stateBits_.get(inliningTarget);
                            state_ = state_ & 0xfffffffe /* remove-state_2 neg(int) */;
                            state_ = state_ | 0b10 /* add-exclude neg(int) */;
                            this.stateBits_.set(inliningTarget, state_);
                            return executeAndSpecialize(frameValue, inliningTarget, xValue_);
                        }
                    }
                    // negOvf is enabled only after neg(int) failed for this target.
                    this.stateBits_.set(inliningTarget, state_ = state_ | 0b100 /* add-state_2 negOvf(int) */);
                    return negOvf(xValue_);
                }
                // With neg(long) excluded, Long operands skip this block and end in doGeneric.
                if ((state_ & 0b10000) == 0 /* is-not-exclude neg(long) */ && xValue instanceof Long) {
                    long xValue_ = (long) xValue;
                    this.stateBits_.set(inliningTarget, state_ = state_ | 0b1000 /* add-state_2 neg(long) */);
                    try {
                        return neg(xValue_);
                    } catch (ArithmeticException ffe) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_ = this.stateBits_.get(inliningTarget);
                        state_ = state_ & 0xfffffff7 /* remove-state_2 neg(long) */;
                        state_ = state_ | 0b10000 /* add-exclude neg(long) */;
                        this.stateBits_.set(inliningTarget, state_);
                        return executeAndSpecialize(frameValue, inliningTarget, xValue_);
                    }
                }
                if (xValue instanceof Double) {
                    double xValue_ = (double) xValue;
                    this.stateBits_.set(inliningTarget, state_ = state_ | 0b100000 /* add-state_2 neg(double) */);
                    return neg(xValue_);
                }
                // Inserted under inliningTarget so that the owning node holds the call node.
                LookupAndCallUnaryNode callNode__ = inliningTarget.insert((UnaryArithmeticNode.createCallNode(SpecialMethodNames.T___NEG__, NegNode.NOT_IMPLEMENTED)));
                Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode)' cache 'callNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to " + "allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.genericCallNode_.set(inliningTarget, callNode__);
                this.stateBits_.set(inliningTarget, state_ = state_ | 0b1000000 /* add-state_2 doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode) */);
                return doGeneric(frameValue, xValue, callNode__);
            }

            /**
             * Refuses adoption, since every field this instance touches belongs to inliningTarget.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Bitwise invert node: Boolean, Integer and Long operands go to the matching invert overload,
     * and every other operand goes through doGeneric with a call node built from T___INVERT__.
     * There is no double path, so a Double reaches doGeneric.
     */
    @GeneratedBy(UnaryArithmetic.InvertNode.class)
    public static final class InvertNodeGen extends InvertNode {

        /**
         * Bit 0b1 invert(boolean), 0b10 invert(int), 0b100 invert(long), 0b1000 doGeneric; bits
         * are only added, never cleared.
         */
        @CompilationFinal private int stateBits_;
        @Node.Child private LookupAndCallUnaryNode genericCallNode_;

        private InvertNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Node inliningTarget, Object xValue) {
            int state_ = this.stateBits_;
            // State 0 skips all checks and goes to specialization.
            if (state_ != 0 /* is-active */) {
                // Boolean and Integer are distinct boxed types, so a Boolean never matches the int
                // path and needs its own bit.
                if ((state_ & 0b1) != 0 /* is-state_0 invert(boolean) */ && xValue instanceof Boolean) {
                    boolean xValue_ = (boolean) xValue;
                    return invert(xValue_);
                }
                if ((state_ & 0b10) != 0 /* is-state_0 invert(int) */ && xValue instanceof Integer) {
                    int xValue_ = (int) xValue;
                    return invert(xValue_);
                }
                if ((state_ & 0b100) != 0 /* is-state_0 invert(long) */ && xValue instanceof Long) {
                    long xValue_ = (long) xValue;
                    return invert(xValue_);
                }
                // Checked last; once 0b1000 is on, it takes every operand whose own type bit is
                // not set.
                if ((state_ & 0b1000) != 0 /* is-state_0 doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode) */) {
                    LookupAndCallUnaryNode callNode__ = this.genericCallNode_;
                    if (callNode__ != null) {
                        return doGeneric(frameValue, xValue, callNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, xValue);
        }

        /**
         * Tests Boolean, Integer and Long in that order and adds one bit; for example state 0 and
         * an Integer 5 gives state 0b10 and a call to invert(int).
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object xValue) {
            int state_ = this.stateBits_;
            if (xValue instanceof Boolean) {
                boolean xValue_ = (boolean) xValue;
                this.stateBits_ = state_ = state_ | 0b1 /* add-state_0 invert(boolean) */;
                return invert(xValue_);
            }
            if (xValue instanceof Integer) {
                int xValue_ = (int) xValue;
                this.stateBits_ = state_ = state_ | 0b10 /* add-state_0 invert(int) */;
                return invert(xValue_);
            }
            if (xValue instanceof Long) {
                long xValue_ = (long) xValue;
                this.stateBits_ = state_ = state_ | 0b100 /* add-state_0 invert(long) */;
                return invert(xValue_);
            }
            // Any other type, including Double, gets a call node built from T___INVERT__ and
            // InvertNode.NOT_IMPLEMENTED, adopted as this node's child.
            LookupAndCallUnaryNode callNode__ = this.insert((UnaryArithmeticNode.createCallNode(SpecialMethodNames.T___INVERT__, InvertNode.NOT_IMPLEMENTED)));
            Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode)' cache 'callNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to " + "allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The node must be visible before bit 0b1000 is, which this fence orders.
            VarHandle.storeStoreFence();
            this.genericCallNode_ = callNode__;
            this.stateBits_ = state_ = state_ | 0b1000 /* add-state_0 doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode) */;
            return doGeneric(frameValue, xValue, callNode__);
        }

        /**
         * Same single-bit test as the plus node: 0b1000 alone is MONOMORPHIC, while 0b1010 is
         * POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_ = this.stateBits_;
            if (state_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_ & (state_ - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static InvertNode create() {
            return new InvertNodeGen();
        }

        /**
         * Four state bits, matching the four paths of InvertNodeGen.
         */
        @NeverDefault
        public static InvertNode inline(@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineTarget inlineTarget) {
            return new InvertNodeGen.Inlined(inlineTarget);
        }

        /**
         * Inlined form of the invert node, with the same dispatch as InvertNodeGen.
         */
        @GeneratedBy(UnaryArithmetic.InvertNode.class)
        @DenyReplace
        private static final class Inlined extends InvertNode {

            private final StateField stateBits_;
            private final ReferenceField<LookupAndCallUnaryNode> genericCallNode_;

            private Inlined(InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(InvertNode.class);
                // Slot indices 0 and 1 follow the order of the RequiredField annotations on
                // inline.
                this.stateBits_ = inlineTarget.getState(0, 4);
                this.genericCallNode_ = inlineTarget.getReference(1, LookupAndCallUnaryNode.class);
            }

            @Override
            public Object execute(VirtualFrame frameValue, Node inliningTarget, Object xValue) {
                // All state comes from inliningTarget, so the same owning node must be passed on
                // every call.
                int state_ = this.stateBits_.get(inliningTarget);
                if (state_ != 0 /* is-active */) {
                    if ((state_ & 0b1) != 0 /* is-state_0 invert(boolean) */ && xValue instanceof Boolean) {
                        boolean xValue_ = (boolean) xValue;
                        return invert(xValue_);
                    }
                    if ((state_ & 0b10) != 0 /* is-state_0 invert(int) */ && xValue instanceof Integer) {
                        int xValue_ = (int) xValue;
                        return invert(xValue_);
                    }
                    if ((state_ & 0b100) != 0 /* is-state_0 invert(long) */ && xValue instanceof Long) {
                        long xValue_ = (long) xValue;
                        return invert(xValue_);
                    }
                    if ((state_ & 0b1000) != 0 /* is-state_0 doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode) */) {
                        LookupAndCallUnaryNode callNode__ = (LookupAndCallUnaryNode) this.genericCallNode_.get(inliningTarget);
                        if (callNode__ != null) {
                            return doGeneric(frameValue, xValue, callNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, xValue);
            }

            /**
             * Each set writes the new bit into inliningTarget's state slot before the operation
             * runs.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object xValue) {
                int state_ = this.stateBits_.get(inliningTarget);
                if (xValue instanceof Boolean) {
                    boolean xValue_ = (boolean) xValue;
                    this.stateBits_.set(inliningTarget, state_ = state_ | 0b1 /* add-state_0 invert(boolean) */);
                    return invert(xValue_);
                }
                if (xValue instanceof Integer) {
                    int xValue_ = (int) xValue;
                    this.stateBits_.set(inliningTarget, state_ = state_ | 0b10 /* add-state_0 invert(int) */);
                    return invert(xValue_);
                }
                if (xValue instanceof Long) {
                    long xValue_ = (long) xValue;
                    this.stateBits_.set(inliningTarget, state_ = state_ | 0b100 /* add-state_0 invert(long) */);
                    return invert(xValue_);
                }
                // The call node becomes a child of inliningTarget.
                LookupAndCallUnaryNode callNode__ = inliningTarget.insert((UnaryArithmeticNode.createCallNode(SpecialMethodNames.T___INVERT__, InvertNode.NOT_IMPLEMENTED)));
                Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode)' cache 'callNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to " + "allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.genericCallNode_.set(inliningTarget, callNode__);
                this.stateBits_.set(inliningTarget, state_ = state_ | 0b1000 /* add-state_0 doGeneric(VirtualFrame, Object, LookupAndCallUnaryNode) */);
                return doGeneric(frameValue, xValue, callNode__);
            }

            /**
             * Refuses adoption, as in the other inlined forms.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
