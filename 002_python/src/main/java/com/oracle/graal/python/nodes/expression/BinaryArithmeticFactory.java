/*
 * Implements Python binary operators as self-specializing tree nodes, with one nested class for
 * each operator. Each node keeps a bit set in state_ that records which type-specific paths it has
 * seen. executeObject tests only the active bits against the boxed operand types and calls the
 * matching static helper of the parent operator class. When no active path fits, the node leaves
 * compiled code, and executeAndSpecialize picks the first path whose types and guards match,
 * records its bit and runs it. Pairs that fit no primitive path, and paths shut off after a
 * failure, go to doGeneric through a lazily inserted LookupAndCallBinaryNode child. getCost
 * reports uninitialized, monomorphic or polymorphic from how many active bits are set.
 */
package com.oracle.graal.python.nodes.expression;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.call.special.LookupAndCallBinaryNode;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.graal.python.util.OverflowException;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Groups the operator node classes and keeps no state of its own. Each node is obtained through
 * its static create method, because every constructor is private.
 */
@GeneratedBy(BinaryArithmetic.class)
public final class BinaryArithmeticFactory {

    /**
     * Addition node. Bits of state_: 0b1 plain int add; 0b10 int add shut off after an
     * ArithmeticException; 0b100 doIIOvf; 0b1000 long add; 0b10000 long add shut off; 0b100000
     * double/double; 0b1000000 double/long; 0b10000000 long/double; 0b100000000 generic call. The
     * two shut-off bits only block a path, so the active mask 0b111101101 leaves them out.
     */
    @GeneratedBy(BinaryArithmetic.AddNode.class)
    public static final class AddNodeGen extends BinaryArithmetic.AddNode {

        // bit set of the specializations that have been activated
        @CompilerDirectives.CompilationFinal private int state_;
        /**
         * Stays null until executeAndSpecialize first needs the generic path and publishes it.
         * After that it is reused for every later generic call, so readers check it for null
         * before use.
         */
        @Node.Child private LookupAndCallBinaryNode genericCallNode_;

        private AddNodeGen() {
        }

        /**
         * Because state_ is compilation-final, compiled code keeps only the branches whose bits
         * are set. Any combination that matches no active branch drops to the interpreter and
         * respecializes, instead of failing.
         */
        @Override
        public Object executeObject(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            // This mask excludes bits 0b10 and 0b10000. A node whose only set bits are shut-off
            // markers therefore counts as having no active path and goes straight to
            // respecialization.
            if ((state & 0b111101101) != 0) {
                // Entered when either int path is active. Bit 0b1 tries the plain add first, and
                // bit 0b100 is the fallback used once the plain add has been shut off.
                if ((state & 0b101) != 0 && xValue instanceof Integer) {
                    int xInt = (int) xValue;
                    if (yValue instanceof Integer) {
                        int yInt = (int) yValue;
                        if ((state & 0b1) != 0) {
                            try {
                                return BinaryArithmetic.AddNode.add(xInt, yInt);
                            } catch (ArithmeticException ex) {
                                // An ArithmeticException retires the plain int path: its bit is
                                // cleared and the shut-off bit is set, so respecializing picks
                                // doIIOvf. Example: state 0b1 becomes 0b10 here, then
                                // executeAndSpecialize adds 0b100, giving 0b110, which getCost
                                // masks to 0b100 and reports as MONOMORPHIC.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                // Starts from the current field value rather than the copy taken
                                // on entry, so bits stored since then are kept.
                                state = state_;
                                state &= 0xfffffffe;
                                state |= 0b10;
                                state_ = state;
                                // The failed attempt produced no result, so the same unboxed
                                // operands are recomputed through the path chosen after the
                                // shut-off.
                                return executeAndSpecialize(frameValue, xInt, yInt);
                            }
                        }
                        if ((state & 0b100) != 0) {
                            return BinaryArithmetic.AddNode.doIIOvf(xInt, yInt);
                        }
                    }
                }
                // Only the plain long add is tried here. Once it has thrown, executeAndSpecialize
                // no longer offers any long/long path, so such pairs are then served by the
                // generic call.
                if ((state & 0b1000) != 0 && xValue instanceof Long) {
                    long xLong = (long) xValue;
                    if (yValue instanceof Long) {
                        long yLong = (long) yValue;
                        try {
                            return BinaryArithmetic.AddNode.addLong(xLong, yLong);
                        } catch (ArithmeticException e) {
                            // Clears 0b1000 with mask 0xfffffff7 and sets the long shut-off bit
                            // 0b10000. The recursive respecialize call cannot pick the long add
                            // again.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state = state_;
                            state &= 0xfffffff7;
                            state |= 0b10000;
                            state_ = state;
                            return executeAndSpecialize(frameValue, xLong, yLong);
                        }
                    }
                }
                // Both double-left paths share one unboxing of x. The right operand then selects
                // double/double or double/long.
                if ((state & 0b1100000) != 0 && xValue instanceof Double) {
                    double xDouble = (double) xValue;
                    if ((state & 0b100000) != 0 && yValue instanceof Double) {
                        double yDouble = (double) yValue;
                        return BinaryArithmetic.AddNode.doDD(xDouble, yDouble);
                    }
                    if ((state & 0b1000000) != 0 && yValue instanceof Long) {
                        long yLong = (long) yValue;
                        return BinaryArithmetic.AddNode.doDL(xDouble, yLong);
                    }
                }
                // Long on the left with a double on the right. Long/long pairs were handled above,
                // so a long x that reaches here needs a Double y.
                if ((state & 0b10000000) != 0 && xValue instanceof Long) {
                    long xLong = (long) xValue;
                    if (yValue instanceof Double) {
                        double yDouble = (double) yValue;
                        return BinaryArithmetic.AddNode.doLD(xLong, yDouble);
                    }
                }
                // The generic path takes any operand types. Its child is read into a local and
                // null-checked; if it is missing, execution falls to respecialization below.
                if ((state & 0b100000000) != 0) {
                    LookupAndCallBinaryNode callNode__ = this.genericCallNode_;
                    if (callNode__ != null) {
                        return BinaryArithmetic.AddNode.doGeneric(frameValue, xValue, yValue, callNode__);
                    }
                }
            }
            // Reached when state_ has no active bit or no active branch matched the operands.
            // Invalidating drops compiled code that was built on the old state_, so the updated
            // bits can be compiled again.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, xValue, yValue);
        }

        /**
         * Unboxed entry for two double operands. The generic check comes first: once generic is
         * active, the call goes through executeObject, and a result that is not a Double reaches
         * the caller inside UnexpectedResultException.
         */
        @Override
        public double executeDouble(VirtualFrame frameValue, double xValue, double yValue) throws UnexpectedResultException {
            int state = state_;
            // Only the double/double and generic bits matter for two doubles. The other paths
            // cannot match these operand types.
            if ((state & 0b100100000) != 0) {
                if ((state & 0b100000000) != 0) {
                    return expectDouble(executeObject(frameValue, xValue, yValue));
                }
                if ((state & 0b100000) != 0) {
                    return BinaryArithmetic.AddNode.doDD(xValue, yValue);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The boxed doubles pass the int and long tests and reach the double/double branch of
            // executeAndSpecialize, so this activates bit 0b100000.
            return expectDouble(executeAndSpecialize(frameValue, xValue, yValue));
        }

        /**
         * Unboxed entry for two int operands. Only the plain int add and the generic path are
         * served without boxing. Other states respecialize, and their boxed result must be an
         * Integer or UnexpectedResultException is thrown.
         */
        @Override
        public int executeInt(VirtualFrame frameValue, int xValue, int yValue) throws UnexpectedResultException {
            int state = state_;
            // Mask 0b100000001 covers the plain int add and the generic call only, so doIIOvf
            // alone does not qualify here.
            if ((state & 0b100000001) != 0) {
                if ((state & 0b100000000) != 0) {
                    return expectInteger(executeObject(frameValue, xValue, yValue));
                }
                if ((state & 0b1) != 0) {
                    try {
                        return BinaryArithmetic.AddNode.add(xValue, yValue);
                    } catch (ArithmeticException ex) {
                        // Same retirement of the plain int add as in executeObject. The value from
                        // the follow-up path is checked by expectInteger, because it need not be
                        // an Integer.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state = state_;
                        state &= 0xfffffffe;
                        state |= 0b10;
                        state_ = state;
                        return expectInteger(executeAndSpecialize(frameValue, xValue, yValue));
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The ints are boxed on the way in, so executeAndSpecialize sees Integer operands and
            // tests its int branch first.
            return expectInteger(executeAndSpecialize(frameValue, xValue, yValue));
        }

        /**
         * Slow path. It tests candidate paths in a fixed order and ORs the bit of the first match
         * into state_ before running it. Earlier bits are kept, so the node becomes more
         * polymorphic as new operand types arrive. The order is int/int, long/long, the
         * double-left pairs, long/double, and finally the generic call, which is reached only when
         * nothing else fits.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            if (xValue instanceof Integer) {
                int xInt = (int) xValue;
                if (yValue instanceof Integer) {
                    int yInt = (int) yValue;
                    // The plain int add is offered only until it has failed once. After that the
                    // shut-off bit sends int pairs to doIIOvf.
                    if ((state & 0b10) == 0) {
                        state |= 0b1;
                        state_ = state;
                        try {
                            return BinaryArithmetic.AddNode.add(xInt, yInt);
                        } catch (ArithmeticException ex) {
                            // Marks the plain int add as shut off before recursing. The recursion
                            // therefore ends, because the next pass skips this branch and
                            // activates doIIOvf.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state = state_;
                            state &= 0xfffffffe;
                            state |= 0b10;
                            state_ = state;
                            return executeAndSpecialize(frameValue, xInt, yInt);
                        }
                    }
                    // Reached for int/int after a shut-off, and adds doIIOvf to whatever bits are
                    // already set.
                    state |= 0b100;
                    state_ = state;
                    return BinaryArithmetic.AddNode.doIIOvf(xInt, yInt);
                }
            }
            // After the long add has failed, this whole block is skipped. A long/long pair then
            // fails every later test and ends in the generic call.
            if ((state & 0b10000) == 0) {
                if (xValue instanceof Long) {
                    long xLong = (long) xValue;
                    if (yValue instanceof Long) {
                        long yLong = (long) yValue;
                        state |= 0b1000;
                        state_ = state;
                        try {
                            return BinaryArithmetic.AddNode.addLong(xLong, yLong);
                        } catch (ArithmeticException e) {
                            // Clears the long add bit and sets its shut-off bit, so the recursive
                            // call routes this same pair to the generic call.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state = state_;
                            state &= 0xfffffff7;
                            state |= 0b10000;
                            state_ = state;
                            return executeAndSpecialize(frameValue, xLong, yLong);
                        }
                    }
                }
            }
            // Double on the left: double/double is tested before double/long. A double paired with
            // an Integer matches neither test and falls through.
            if (xValue instanceof Double) {
                double xDouble = (double) xValue;
                if (yValue instanceof Double) {
                    double yDouble = (double) yValue;
                    state |= 0b100000;
                    state_ = state;
                    return BinaryArithmetic.AddNode.doDD(xDouble, yDouble);
                }
                if (yValue instanceof Long) {
                    long yLong = (long) yValue;
                    state |= 0b1000000;
                    state_ = state;
                    return BinaryArithmetic.AddNode.doDL(xDouble, yLong);
                }
            }
            // Long left with a double right. Long/long was caught earlier unless shut off, and a
            // shut-off long/long pair does not match here either.
            if (xValue instanceof Long) {
                long xLong = (long) xValue;
                if (yValue instanceof Double) {
                    double yDouble = (double) yValue;
                    state |= 0b10000000;
                    state_ = state;
                    return BinaryArithmetic.AddNode.doLD(xLong, yDouble);
                }
            }
            {
                // Builds the number-add call node with the class's NOT_IMPLEMENTED constant and
                // adopts it with insert, so it becomes a child of this node.
                LookupAndCallBinaryNode callNode__ = (LookupAndCallBinaryNode) this.insert((LookupAndCallBinaryNode.createPyNumberAdd(BinaryArithmetic.AddNode.NOT_IMPLEMENTED)));
                // A null child would be confused with the not-yet-created state tested by
                // executeObject, so it is rejected at once.
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child's construction before its store into
                // genericCallNode_, so another thread that sees the field non-null also sees a
                // fully built node.
                VarHandle.storeStoreFence();
                this.genericCallNode_ = callNode__;
                // The generic bit is set only after the child field is stored.
                state |= 0b100000000;
                state_ = state;
                return BinaryArithmetic.AddNode.doGeneric(frameValue, xValue, yValue, callNode__);
            }
        }

        /**
         * Counts the active bits under the mask: none gives UNINITIALIZED, one gives MONOMORPHIC,
         * more gives POLYMORPHIC. The expression s & (s - 1) clears the lowest set bit, so it is
         * zero only for a single bit. Example: active 0b101000 gives 0b101000 & 0b100111 =
         * 0b100000, hence POLYMORPHIC.
         */
        public NodeCost getCost() {
            int state = state_;
            if ((state & 0b111101101) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b111101101 & ((state & 0b111101101) - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Each call returns a fresh node with state_ zero, so nodes never share specialization
         * state.
         */
        @NeverDefault
        public static BinaryArithmetic.AddNode create() {
            return new AddNodeGen();
        }

        /**
         * Unboxes a Double for the typed entry. Any other value invalidates compiled code and is
         * handed back inside UnexpectedResultException, so the caller can continue with the boxed
         * result.
         */
        private static double expectDouble(Object value) throws UnexpectedResultException {
            if (value instanceof Double) {
                return (double) value;
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnexpectedResultException(value);
        }

        /**
         * Integer counterpart of expectDouble, used by executeInt: a non-Integer value, such as
         * the result of an overflow path, leaves through UnexpectedResultException.
         */
        private static int expectInteger(Object value) throws UnexpectedResultException {
            if (value instanceof Integer) {
                return (int) value;
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * Subtraction node with only the Object entry. Bits: 0b1 doII; 0b10 doII shut off; 0b100
     * doIIOvf; 0b1000 double/double; 0b10000 double/long; 0b100000 long/double; 0b1000000
     * long/long; 0b10000000 long/long shut off; 0b100000000 generic.
     */
    @GeneratedBy(BinaryArithmetic.SubNode.class)
    public static final class SubNodeGen extends BinaryArithmetic.SubNode {

        // bit set of the specializations that have been activated
        @CompilerDirectives.CompilationFinal private int state_;
        @Node.Child private LookupAndCallBinaryNode genericCallNode_;

        private SubNodeGen() {
        }

        @Override
        public Object executeObject(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            // Mask 0b101111101 leaves out the two shut-off bits, 0b10 and 0b10000000.
            if ((state & 0b101111101) != 0) {
                if ((state & 0b101) != 0 && xValue instanceof Integer) {
                    int x = (int) xValue;
                    if (yValue instanceof Integer) {
                        int y = (int) yValue;
                        if ((state & 0b1) != 0) {
                            try {
                                return BinaryArithmetic.SubNode.doII(x, y);
                            } catch (ArithmeticException ex) {
                                // An ArithmeticException from doII clears 0b1 and sets 0b10. The
                                // respecialize call then picks doIIOvf for the same operands, for
                                // example turning state 0b1 into 0b110.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                state = state_;
                                state &= 0xfffffffe;
                                state |= 0b10;
                                state_ = state;
                                return executeAndSpecialize(frameValue, x, y);
                            }
                        }
                        if ((state & 0b100) != 0) {
                            return BinaryArithmetic.SubNode.doIIOvf(x, y);
                        }
                    }
                }
                // Double-left paths: the right operand chooses double/double or double/long.
                if ((state & 0b11000) != 0 && xValue instanceof Double) {
                    double x = (double) xValue;
                    if ((state & 0b1000) != 0 && yValue instanceof Double) {
                        double y = (double) yValue;
                        return BinaryArithmetic.SubNode.doDD(x, y);
                    }
                    if ((state & 0b10000) != 0 && yValue instanceof Long) {
                        long y = (long) yValue;
                        return BinaryArithmetic.SubNode.doDL(x, y);
                    }
                }
                // Long-left paths. Long/double is tested before long/long, because only long/long
                // can fail and be shut off.
                if ((state & 0b1100000) != 0 && xValue instanceof Long) {
                    long x = (long) xValue;
                    if ((state & 0b100000) != 0 && yValue instanceof Double) {
                        double y = (double) yValue;
                        return BinaryArithmetic.SubNode.doLD(x, y);
                    }
                    if ((state & 0b1000000) != 0 && yValue instanceof Long) {
                        long y = (long) yValue;
                        try {
                            return BinaryArithmetic.SubNode.doLL(x, y);
                        } catch (ArithmeticException ex) {
                            // Mask 0xffffffbf clears bit 0b1000000 and 0b10000000 marks long/long
                            // as shut off. executeAndSpecialize then sends long/long pairs to the
                            // generic call.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state = state_;
                            state &= 0xffffffbf;
                            state |= 0b10000000;
                            state_ = state;
                            return executeAndSpecialize(frameValue, x, y);
                        }
                    }
                }
                // Catch-all for operand pairs with no primitive path. A null child falls through
                // to respecialization.
                if ((state & 0b100000000) != 0) {
                    LookupAndCallBinaryNode callNode__ = this.genericCallNode_;
                    if (callNode__ != null) {
                        return BinaryArithmetic.SubNode.doGeneric(frameValue, xValue, yValue, callNode__);
                    }
                }
            }
            // No active path matched, so compiled code is invalidated before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, xValue, yValue);
        }

        /**
         * Tests int/int, then the double-left pairs, then the long-left pairs, then generic. The
         * first match adds its bit to those already set.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            if (xValue instanceof Integer) {
                int x = (int) xValue;
                if (yValue instanceof Integer) {
                    int y = (int) yValue;
                    // doII stays available until it has thrown once. After that the else branch
                    // gives int pairs doIIOvf.
                    if ((state & 0b10) == 0) {
                        state |= 0b1;
                        state_ = state;
                        try {
                            return BinaryArithmetic.SubNode.doII(x, y);
                        } catch (ArithmeticException ex) {
                            // Setting the shut-off bit before recursing guarantees the recursive
                            // call takes the else branch, so it cannot loop.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state = state_;
                            state &= 0xfffffffe;
                            state |= 0b10;
                            state_ = state;
                            return executeAndSpecialize(frameValue, x, y);
                        }
                    } else {
                        state |= 0b100;
                        state_ = state;
                        return BinaryArithmetic.SubNode.doIIOvf(x, y);
                    }
                }
            }
            // A double left operand with an Integer right operand matches neither branch here and
            // falls through toward the generic call.
            if (xValue instanceof Double) {
                double xDouble = (double) xValue;
                if (yValue instanceof Double) {
                    double yDouble = (double) yValue;
                    state |= 0b1000;
                    state_ = state;
                    return BinaryArithmetic.SubNode.doDD(xDouble, yDouble);
                } else if (yValue instanceof Long) {
                    long y = (long) yValue;
                    state |= 0b10000;
                    state_ = state;
                    return BinaryArithmetic.SubNode.doDL(xDouble, y);
                }
            }
            // Long/double needs no guard. Long/long is offered only while its shut-off bit
            // 0b10000000 is clear.
            if (xValue instanceof Long) {
                long x = (long) xValue;
                if (yValue instanceof Double) {
                    double y = (double) yValue;
                    state |= 0b100000;
                    state_ = state;
                    return BinaryArithmetic.SubNode.doLD(x, y);
                }
                if ((state & 0b10000000) == 0 && yValue instanceof Long) {
                    long y = (long) yValue;
                    state |= 0b1000000;
                    state_ = state;
                    try {
                        return BinaryArithmetic.SubNode.doLL(x, y);
                    } catch (ArithmeticException ex) {
                        // After this, long/long pairs fail the guard above, skip every primitive
                        // branch and activate the generic call.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state = state_;
                        state &= 0xffffffbf;
                        state |= 0b10000000;
                        state_ = state;
                        return executeAndSpecialize(frameValue, x, y);
                    }
                }
            }
            {
                // The Sub slot call node handles any operand pair that no primitive branch covers.
                // Insert adopts it as a child of this node.
                LookupAndCallBinaryNode callNode__ = (LookupAndCallBinaryNode) this.insert((BinaryArithmetic.BinaryArithmeticNode.createCallNode(SpecialMethodSlot.Sub, BinaryArithmetic.SubNode.NOT_IMPLEMENTED)));
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Construction is ordered before publication, as in the other nodes, so a reader
                // that sees the child field set sees the whole node.
                VarHandle.storeStoreFence();
                this.genericCallNode_ = callNode__;
                state |= 0b100000000;
                state_ = state;
                return BinaryArithmetic.SubNode.doGeneric(frameValue, xValue, yValue, callNode__);
            }
        }

        /**
         * Same single-bit test as the other nodes, but under mask 0b101111101, so the shut-off
         * bits 0b10 and 0b10000000 never make the node look polymorphic.
         */
        public NodeCost getCost() {
            int state = state_;
            if ((state & 0b101111101) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b101111101 & ((state & 0b101111101) - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new node with no active paths.
         */
        @NeverDefault
        public static BinaryArithmetic.SubNode create() {
            return new SubNodeGen();
        }
    }

    /**
     * Multiplication node. Bits: 0b1 doII; 0b10 doII shut off; 0b100 doIIL; 0b1000 long/long;
     * 0b10000 long/long shut off; 0b100000 double/long; 0b1000000 long/double; 0b10000000
     * double/double; 0b100000000 generic. Long and double paths are grouped by the right operand's
     * type.
     */
    @GeneratedBy(BinaryArithmetic.MulNode.class)
    public static final class MulNodeGen extends BinaryArithmetic.MulNode {

        // bit set of the specializations that have been activated
        @CompilerDirectives.CompilationFinal private int state_;
        @Node.Child private LookupAndCallBinaryNode genericCallNode_;

        private MulNodeGen() {
        }

        @Override
        public Object executeObject(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            // Mask 0b111101101 leaves out the shut-off bits 0b10 and 0b10000.
            if ((state & 0b111101101) != 0) {
                if ((state & 0b101) != 0 && xValue instanceof Integer) {
                    int x = (int) xValue;
                    if (yValue instanceof Integer) {
                        int y = (int) yValue;
                        if ((state & 0b1) != 0) {
                            try {
                                return BinaryArithmetic.MulNode.doII(x, y);
                            } catch (ArithmeticException ex) {
                                // Retires doII after an ArithmeticException. executeAndSpecialize
                                // then activates doIIL and clears the doII bit as well.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                state = state_;
                                state &= 0xfffffffe;
                                state |= 0b10;
                                state_ = state;
                                return executeAndSpecialize(frameValue, x, y);
                            }
                        }
                        // The int fallback path, used once doII has been retired.
                        if ((state & 0b100) != 0) {
                            return BinaryArithmetic.MulNode.doIIL(x, y);
                        }
                    }
                }
                // A Long right operand pairs with a Long left (doLL) or a Double left (doDL). The
                // right operand is unboxed once for both.
                if ((state & 0b101000) != 0 && yValue instanceof Long) {
                    long y = (long) yValue;
                    if ((state & 0b1000) != 0 && xValue instanceof Long) {
                        long x = (long) xValue;
                        try {
                            return BinaryArithmetic.MulNode.doLL(x, y);
                        } catch (ArithmeticException ex) {
                            // Mask 0xfffffff7 clears long/long and 0b10000 shuts it off, so later
                            // long/long pairs go to the generic call.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state = state_;
                            state &= 0xfffffff7;
                            state |= 0b10000;
                            state_ = state;
                            return executeAndSpecialize(frameValue, x, y);
                        }
                    }
                    if ((state & 0b100000) != 0 && xValue instanceof Double) {
                        double x = (double) xValue;
                        return BinaryArithmetic.MulNode.doDL(x, y);
                    }
                }
                // A Double right operand pairs with a Long left (doLD) or a Double left (doDD).
                if ((state & 0b11000000) != 0 && yValue instanceof Double) {
                    double y = (double) yValue;
                    if ((state & 0b1000000) != 0 && xValue instanceof Long) {
                        long x = (long) xValue;
                        return BinaryArithmetic.MulNode.doLD(x, y);
                    }
                    if ((state & 0b10000000) != 0 && xValue instanceof Double) {
                        double x = (double) xValue;
                        return BinaryArithmetic.MulNode.doDD(x, y);
                    }
                }
                // Generic call for every other pairing, guarded by a null check on the child.
                if ((state & 0b100000000) != 0) {
                    LookupAndCallBinaryNode callNode__ = this.genericCallNode_;
                    if (callNode__ != null) {
                        return BinaryArithmetic.MulNode.doGeneric(frameValue, xValue, yValue, callNode__);
                    }
                }
            }
            // Compiled code built on the old state_ is discarded before respecializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, xValue, yValue);
        }

        /**
         * Tests int/int, then the Long-right group, then the Double-right group, then generic,
         * adding the bit of the first match.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            if (xValue instanceof Integer) {
                int x = (int) xValue;
                if (yValue instanceof Integer) {
                    int y = (int) yValue;
                    // doII is offered only while neither doIIL nor the shut-off bit is set. Once
                    // doIIL is active, doII is not activated again.
                    if ((state & 0b100) == 0 && (state & 0b10) == 0) {
                        state |= 0b1;
                        state_ = state;
                        try {
                            return BinaryArithmetic.MulNode.doII(x, y);
                        } catch (ArithmeticException ex) {
                            // Shut-off first, then recursion. The next pass fails the doII
                            // condition and reaches doIIL.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state = state_;
                            state &= 0xfffffffe;
                            state |= 0b10;
                            state_ = state;
                            return executeAndSpecialize(frameValue, x, y);
                        }
                    }
                    // Activating doIIL also clears the doII bit, so the two int paths are not
                    // active together. Example: 0b1 becomes 0b10 on overflow, then 0b110 here.
                    state &= 0xfffffffe;
                    state |= 0b100;
                    state_ = state;
                    return BinaryArithmetic.MulNode.doIIL(x, y);
                }
            }
            // Right operand Long: long/long first, unless shut off, then double/long.
            if (yValue instanceof Long) {
                long y = (long) yValue;
                // After long/long has been shut off, a long/long pair skips this test, also fails
                // the Double-left test, and ends in the generic call.
                if ((state & 0b10000) == 0 && xValue instanceof Long) {
                    long x = (long) xValue;
                    state |= 0b1000;
                    state_ = state;
                    try {
                        return BinaryArithmetic.MulNode.doLL(x, y);
                    } catch (ArithmeticException ex) {
                        // Shut-off makes the recursive call bypass doLL for these operands.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state = state_;
                        state &= 0xfffffff7;
                        state |= 0b10000;
                        state_ = state;
                        return executeAndSpecialize(frameValue, x, y);
                    }
                }
                // Double on the left with a Long on the right needs no guard, because doDL has no
                // failure handling here.
                if (xValue instanceof Double) {
                    double x = (double) xValue;
                    state |= 0b100000;
                    state_ = state;
                    return BinaryArithmetic.MulNode.doDL(x, y);
                }
            }
            // A Double right operand takes doLD for a Long left operand, or doDD for a Double left
            // operand.
            if (yValue instanceof Double) {
                double y = (double) yValue;
                if (xValue instanceof Long) {
                    long x = (long) xValue;
                    state |= 0b1000000;
                    state_ = state;
                    return BinaryArithmetic.MulNode.doLD(x, y);
                }
                if (xValue instanceof Double) {
                    double x = (double) xValue;
                    state |= 0b10000000;
                    state_ = state;
                    return BinaryArithmetic.MulNode.doDD(x, y);
                }
            }
            {
                // Uses the number-multiply call node with the class's NOT_IMPLEMENTED constant for
                // every pairing not covered above.
                LookupAndCallBinaryNode callNode__ = (LookupAndCallBinaryNode) this.insert((LookupAndCallBinaryNode.createPyNumberMultiply(BinaryArithmetic.MulNode.NOT_IMPLEMENTED)));
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes the child only after it is fully constructed. The state bit follows
                // the store.
                VarHandle.storeStoreFence();
                this.genericCallNode_ = callNode__;
                state |= 0b100000000;
                state_ = state;
                return BinaryArithmetic.MulNode.doGeneric(frameValue, xValue, yValue, callNode__);
            }
        }

        /**
         * Shut-off bits 0b10 and 0b10000 are masked out, so a node with doIIL alone (state 0b110)
         * reports MONOMORPHIC.
         */
        public NodeCost getCost() {
            int state = state_;
            if ((state & 0b111101101) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b111101101 & ((state & 0b111101101) - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new node with no active paths.
         */
        @NeverDefault
        public static BinaryArithmetic.MulNode create() {
            return new MulNodeGen();
        }
    }

    /**
     * True-division node. Bits: 0b1 int/int via divII; 0b10 long/double via doDD; 0b100
     * double/long; 0b1000 double/double via divDD; 0b10000 generic. No path is ever shut off, so
     * the raw state is the active set, and pairs such as long/long or int/long go to the generic
     * call.
     */
    @GeneratedBy(BinaryArithmetic.TrueDivNode.class)
    public static final class TrueDivNodeGen extends BinaryArithmetic.TrueDivNode {

        // bit set of the specializations that have been activated
        @CompilerDirectives.CompilationFinal private int state_;
        @Node.Child private LookupAndCallBinaryNode genericCallNode_;

        private TrueDivNodeGen() {
        }

        @Override
        public Object executeObject(VirtualFrame frameValue, Object xValue, Object yValue) {
            {
                int state = state_;
                // A plain non-zero test is enough here, because this node has no shut-off bits.
                if (state != 0) {
                    if ((state & 0b1) != 0 && xValue instanceof Integer) {
                        int x = (int) xValue;
                        if (yValue instanceof Integer) {
                            int y = (int) yValue;
                            // divII is called unqualified, so it resolves to a helper inherited
                            // from the node's superclass. Nothing here catches its exceptions.
                            return divII(x, y);
                        }
                    }
                    // A long numerator with a double denominator is passed to the doDD helper, not
                    // to a long-specific one.
                    if ((state & 0b10) != 0 && xValue instanceof Long) {
                        long x = (long) xValue;
                        if (yValue instanceof Double) {
                            double y = (double) yValue;
                            return doDD(x, y);
                        }
                    }
                    // Double numerators share one unboxing; the denominator chooses doDL or divDD.
                    if ((state & 0b1100) != 0 && xValue instanceof Double) {
                        double x = (double) xValue;
                        if ((state & 0b100) != 0 && yValue instanceof Long) {
                            long y = (long) yValue;
                            return doDL(x, y);
                        }
                        if ((state & 0b1000) != 0 && yValue instanceof Double) {
                            double y = (double) yValue;
                            return divDD(x, y);
                        }
                    }
                    // Generic call for every other pair, used only when the child has been
                    // published.
                    if ((state & 0b10000) != 0) {
                        LookupAndCallBinaryNode callNode__ = this.genericCallNode_;
                        if (callNode__ != null) {
                            return BinaryArithmetic.TrueDivNode.doGeneric(frameValue, xValue, yValue, callNode__);
                        }
                    }
                }
            }
            // Invalidation precedes respecialization, so compiled code is rebuilt for the new
            // state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, xValue, yValue);
        }

        /**
         * Order: int/int, long/double, double/long, double/double, then generic. A long/long pair
         * matches none of the primitive tests.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            if (xValue instanceof Integer) {
                int x = (int) xValue;
                if (yValue instanceof Integer) {
                    int y = (int) yValue;
                    state |= 0b1;
                    state_ = state;
                    return divII(x, y);
                }
            }
            if (xValue instanceof Long) {
                long x = (long) xValue;
                if (yValue instanceof Double) {
                    double y = (double) yValue;
                    state |= 0b10;
                    state_ = state;
                    return doDD(x, y);
                }
            }
            if (xValue instanceof Double) {
                double x = (double) xValue;
                if (yValue instanceof Long) {
                    long y = (long) yValue;
                    state |= 0b100;
                    state_ = state;
                    return doDL(x, y);
                }
                if (yValue instanceof Double) {
                    double y = (double) yValue;
                    state |= 0b1000;
                    state_ = state;
                    return divDD(x, y);
                }
            }
            {
                // Uses the TrueDiv slot call node with NOT_IMPLEMENTED for the pairs listed in the
                // class comment.
                LookupAndCallBinaryNode callNode__ = (LookupAndCallBinaryNode) this.insert((BinaryArithmetic.BinaryArithmeticNode.createCallNode(SpecialMethodSlot.TrueDiv, BinaryArithmetic.TrueDivNode.NOT_IMPLEMENTED)));
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.genericCallNode_ = callNode__;
                state |= 0b10000;
                state_ = state;
                return BinaryArithmetic.TrueDivNode.doGeneric(frameValue, xValue, yValue, callNode__);
            }
        }

        /**
         * Without shut-off bits, the raw state is counted directly: zero gives UNINITIALIZED, and
         * a power of two (for example 0b1000) gives MONOMORPHIC.
         */
        public NodeCost getCost() {
            int state = state_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new node with state_ zero.
         */
        @NeverDefault
        public static BinaryArithmetic.TrueDivNode create() {
            return new TrueDivNodeGen();
        }
    }

    /**
     * Floor-division node. Bits: 0b1 int/int; 0b10 long/long; 0b100 long/long shut off; 0b1000
     * double/long; 0b10000 double/double; 0b100000 long/double; 0b1000000 generic. Only doLL can
     * be shut off, and it signals failure with OverflowException rather than ArithmeticException.
     */
    @GeneratedBy(BinaryArithmetic.FloorDivNode.class)
    public static final class FloorDivNodeGen extends BinaryArithmetic.FloorDivNode {

        // bit set of the specializations that have been activated
        @CompilerDirectives.CompilationFinal private int state_;
        @Node.Child private LookupAndCallBinaryNode genericCallNode_;

        private FloorDivNodeGen() {
        }

        @Override
        public Object executeObject(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            // Mask 0b1111011 leaves out the long/long shut-off bit 0b100.
            if ((state & 0b1111011) != 0) {
                if ((state & 0b1) != 0 && xValue instanceof Integer) {
                    int xInt = (int) xValue;
                    if (yValue instanceof Integer) {
                        int yInt = (int) yValue;
                        // doII is called with no catch, so nothing in this class retires the int
                        // path.
                        return doII(xInt, yInt);
                    }
                }
                // Long right operand: the long/long path is tried before double/long.
                if ((state & 0b1010) != 0 && yValue instanceof Long) {
                    long yLong = (long) yValue;
                    if ((state & 0b10) != 0 && xValue instanceof Long) {
                        long xLong = (long) xValue;
                        try {
                            return doLL(xLong, yLong);
                        } catch (OverflowException e) {
                            // On OverflowException, 0xfffffffd clears 0b10 and 0b100 shuts
                            // long/long off. The recursive call then sends this pair to the
                            // generic call, because no other branch accepts two longs.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state = state_;
                            state &= 0xfffffffd;
                            state |= 0b100;
                            state_ = state;
                            return executeAndSpecialize(frameValue, xLong, yLong);
                        }
                    }
                    if ((state & 0b1000) != 0 && xValue instanceof Double) {
                        double xDouble = (double) xValue;
                        return doDL(xDouble, yLong);
                    }
                }
                // Double right operand: double/double or long/double.
                if ((state & 0b110000) != 0 && yValue instanceof Double) {
                    double yDouble = (double) yValue;
                    if ((state & 0b10000) != 0 && xValue instanceof Double) {
                        double xDouble = (double) xValue;
                        return doDD(xDouble, yDouble);
                    }
                    if ((state & 0b100000) != 0 && xValue instanceof Long) {
                        long xLong = (long) xValue;
                        return doLD(xLong, yDouble);
                    }
                }
                // Catch-all for every other pair, such as an int with a long.
                if ((state & 0b1000000) != 0) {
                    LookupAndCallBinaryNode callNode__ = this.genericCallNode_;
                    if (callNode__ != null) {
                        return BinaryArithmetic.FloorDivNode.doGeneric(frameValue, xValue, yValue, callNode__);
                    }
                }
            }
            // Invalidate first, then respecialize.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, xValue, yValue);
        }

        /**
         * Tests int/int, then the Long-right group, then the Double-right group, then generic.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            if (xValue instanceof Integer) {
                int xInt = (int) xValue;
                if (yValue instanceof Integer) {
                    int yInt = (int) yValue;
                    state |= 0b1;
                    state_ = state;
                    return doII(xInt, yInt);
                }
            }
            if (yValue instanceof Long) {
                long yLong = (long) yValue;
                // long/long is offered until doLL has overflowed once. After that, long/long pairs
                // skip it.
                if ((state & 0b100) == 0 && xValue instanceof Long) {
                    long xLong = (long) xValue;
                    state |= 0b10;
                    state_ = state;
                    try {
                        return doLL(xLong, yLong);
                    } catch (OverflowException e) {
                        // The shut-off bit makes the recursive call skip this branch, so the
                        // recursion ends in the generic call.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state = state_;
                        state &= 0xfffffffd;
                        state |= 0b100;
                        state_ = state;
                        return executeAndSpecialize(frameValue, xLong, yLong);
                    }
                }
                // Double left with a Long right.
                if (xValue instanceof Double) {
                    double xDouble = (double) xValue;
                    state |= 0b1000;
                    state_ = state;
                    return doDL(xDouble, yLong);
                }
            }
            // A Double right operand pairs with a Double left or a Long left operand.
            if (yValue instanceof Double) {
                double yDouble = (double) yValue;
                if (xValue instanceof Double) {
                    double xDouble = (double) xValue;
                    state |= 0b10000;
                    state_ = state;
                    return doDD(xDouble, yDouble);
                }
                if (xValue instanceof Long) {
                    long xLong = (long) xValue;
                    state |= 0b100000;
                    state_ = state;
                    return doLD(xLong, yDouble);
                }
            }
            {
                // Uses the FloorDiv slot call node for pairs not handled above.
                LookupAndCallBinaryNode callNode__ = (LookupAndCallBinaryNode) this.insert((BinaryArithmetic.BinaryArithmeticNode.createCallNode(SpecialMethodSlot.FloorDiv, BinaryArithmetic.FloorDivNode.NOT_IMPLEMENTED)));
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.genericCallNode_ = callNode__;
                state |= 0b1000000;
                state_ = state;
                return BinaryArithmetic.FloorDivNode.doGeneric(frameValue, xValue, yValue, callNode__);
            }
        }

        /**
         * Masks out bit 0b100 before counting. Example: state 0b1100 (doDL plus the long shut-off)
         * counts as 0b1000, so it is MONOMORPHIC.
         */
        public NodeCost getCost() {
            int state = state_;
            if ((state & 0b1111011) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b1111011 & ((state & 0b1111011) - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new node with no active paths.
         */
        @NeverDefault
        public static BinaryArithmetic.FloorDivNode create() {
            return new FloorDivNodeGen();
        }
    }

    /**
     * Modulo node. Bits: 0b1 int/int; 0b10 long/long; 0b100 double/long; 0b1000 double/double;
     * 0b10000 long/double; 0b100000 generic. None of the helper calls is wrapped in a catch, so
     * paths are only ever added.
     */
    @GeneratedBy(BinaryArithmetic.ModNode.class)
    public static final class ModNodeGen extends BinaryArithmetic.ModNode {

        // bit set of the specializations that have been activated
        @CompilerDirectives.CompilationFinal private int state_;
        @Node.Child private LookupAndCallBinaryNode genericCallNode_;

        private ModNodeGen() {
        }

        @Override
        public Object executeObject(VirtualFrame frameValue, Object xValue, Object yValue) {
            {
                int state = state_;
                // No shut-off bits exist, so any set bit means some path is active.
                if (state != 0) {
                    if ((state & 0b1) != 0 && xValue instanceof Integer) {
                        int xInt = (int) xValue;
                        if (yValue instanceof Integer) {
                            int yInt = (int) yValue;
                            return doII(xInt, yInt);
                        }
                    }
                    // Long right operand: long/long before double/long.
                    if ((state & 0b110) != 0 && yValue instanceof Long) {
                        long yLong = (long) yValue;
                        if ((state & 0b10) != 0 && xValue instanceof Long) {
                            long xLong = (long) xValue;
                            return doLL(xLong, yLong);
                        }
                        if ((state & 0b100) != 0 && xValue instanceof Double) {
                            double xDouble = (double) xValue;
                            return doDL(xDouble, yLong);
                        }
                    }
                    // Double right operand: double/double before long/double.
                    if ((state & 0b11000) != 0 && yValue instanceof Double) {
                        double yDouble = (double) yValue;
                        if ((state & 0b1000) != 0 && xValue instanceof Double) {
                            double xDouble = (double) xValue;
                            return doDD(xDouble, yDouble);
                        }
                        if ((state & 0b10000) != 0 && xValue instanceof Long) {
                            long xLong = (long) xValue;
                            return doLD(xLong, yDouble);
                        }
                    }
                    // Every other pair, such as an int with a long, uses the generic child.
                    if ((state & 0b100000) != 0) {
                        LookupAndCallBinaryNode callNode__ = this.genericCallNode_;
                        if (callNode__ != null) {
                            return BinaryArithmetic.ModNode.doGeneric(frameValue, xValue, yValue, callNode__);
                        }
                    }
                }
            }
            // Invalidate compiled code, then pick and record a path.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, xValue, yValue);
        }

        /**
         * Same test order as the fast path. The first matching branch records its bit before
         * calling the helper.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            if (xValue instanceof Integer) {
                int xInt = (int) xValue;
                if (yValue instanceof Integer) {
                    int yInt = (int) yValue;
                    state |= 0b1;
                    state_ = state;
                    return doII(xInt, yInt);
                }
            }
            // A Long right operand selects doLL or doDL by the left operand's type.
            if (yValue instanceof Long) {
                long yLong = (long) yValue;
                if (xValue instanceof Long) {
                    long xLong = (long) xValue;
                    state |= 0b10;
                    state_ = state;
                    return doLL(xLong, yLong);
                }
                if (xValue instanceof Double) {
                    double xDouble = (double) xValue;
                    state |= 0b100;
                    state_ = state;
                    return doDL(xDouble, yLong);
                }
            }
            // A Double right operand selects doDD or doLD by the left operand's type.
            if (yValue instanceof Double) {
                double yDouble = (double) yValue;
                if (xValue instanceof Double) {
                    double xDouble = (double) xValue;
                    state |= 0b1000;
                    state_ = state;
                    return doDD(xDouble, yDouble);
                }
                if (xValue instanceof Long) {
                    long xLong = (long) xValue;
                    state |= 0b10000;
                    state_ = state;
                    return doLD(xLong, yDouble);
                }
            }
            {
                // Uses the Mod slot call node with NOT_IMPLEMENTED for the remaining pairs.
                LookupAndCallBinaryNode callNode__ = (LookupAndCallBinaryNode) this.insert((BinaryArithmetic.BinaryArithmeticNode.createCallNode(SpecialMethodSlot.Mod, BinaryArithmetic.ModNode.NOT_IMPLEMENTED)));
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.genericCallNode_ = callNode__;
                state |= 0b100000;
                state_ = state;
                return BinaryArithmetic.ModNode.doGeneric(frameValue, xValue, yValue, callNode__);
            }
        }

        /**
         * Counts raw bits: no bits gives UNINITIALIZED, and exactly one gives MONOMORPHIC.
         */
        public NodeCost getCost() {
            int state = state_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new node.
         */
        @NeverDefault
        public static BinaryArithmetic.ModNode create() {
            return new ModNodeGen();
        }
    }

    /**
     * Left-shift node. Bits: 0b1 int/int; 0b10 int/int shut off; 0b100 long/long; 0b1000 long/long
     * shut off; 0b10000 generic. Both primitive paths require a shift count inside the operand's
     * bit width and can be retired by OverflowException.
     */
    @GeneratedBy(BinaryArithmetic.LShiftNode.class)
    public static final class LShiftNodeGen extends BinaryArithmetic.LShiftNode {

        // bit set of the specializations that have been activated
        @CompilerDirectives.CompilationFinal private int state_;
        @Node.Child private LookupAndCallBinaryNode genericCallNode_;

        private LShiftNodeGen() {
        }

        @Override
        public Object executeObject(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            // Mask 0b10101 keeps only the runnable bits 0b1, 0b100 and 0b10000.
            if ((state & 0b10101) != 0) {
                if ((state & 0b1) != 0 && xValue instanceof Integer) {
                    int x = (int) xValue;
                    if (yValue instanceof Integer) {
                        int y = (int) yValue;
                        // Only counts 0 through 31 take the int path (Integer.SIZE is 32). For
                        // example, y = 32 or y = -1 fails this guard and moves on to the generic
                        // path or respecialization.
                        if (y < Integer.SIZE && y >= 0) {
                            try {
                                return BinaryArithmetic.LShiftNode.doII(x, y);
                            } catch (OverflowException e) {
                                // An OverflowException from doII clears 0b1 and sets 0b10. The
                                // recursive call then skips the int branch, and with Integer
                                // operands it reaches the generic call.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                state = state_;
                                state &= 0xfffffffe;
                                state |= 0b10;
                                state_ = state;
                                return executeAndSpecialize(frameValue, x, y);
                            }
                        }
                    }
                }
                if ((state & 0b100) != 0 && xValue instanceof Long) {
                    long x = (long) xValue;
                    if (yValue instanceof Long) {
                        long y = (long) yValue;
                        // Long counts must lie in 0 through 63. For example, x = 1L with y = 64L
                        // fails the guard.
                        if (y < 64 && y >= 0) {
                            try {
                                return BinaryArithmetic.LShiftNode.doLL(x, y);
                            } catch (OverflowException e) {
                                // Mask 0xfffffffb clears 0b100 and 0b1000 shuts long/long off, so
                                // this pair is sent to the generic call.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                state = state_;
                                state &= 0xfffffffb;
                                state |= 0b1000;
                                state_ = state;
                                return executeAndSpecialize(frameValue, x, y);
                            }
                        }
                    }
                }
                // Covers out-of-range counts, mixed int/long pairs and retired paths.
                if ((state & 0b10000) != 0) {
                    LookupAndCallBinaryNode callNode__ = this.genericCallNode_;
                    if (callNode__ != null) {
                        return BinaryArithmetic.LShiftNode.doGeneric(frameValue, xValue, yValue, callNode__);
                    }
                }
            }
            // Invalidate, then respecialize with the boxed operands.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, xValue, yValue);
        }

        /**
         * Tests the int path, then the long path, each gated by its shut-off bit and the count
         * guard, and otherwise installs the generic call.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            // Once the int shift has overflowed, int/int pairs never activate it again. They skip
            // the long block too and land in the generic call.
            if ((state & 0b10) == 0 && xValue instanceof Integer) {
                int x = (int) xValue;
                if (yValue instanceof Integer) {
                    int y = (int) yValue;
                    // A count outside 0 through 31 activates nothing here. The Integer operands
                    // then fail the long test and reach the generic call, so x = 1, y = 40 turns
                    // on bit 0b10000.
                    if (y < Integer.SIZE && y >= 0) {
                        state |= 0b1;
                        state_ = state;
                        try {
                            return BinaryArithmetic.LShiftNode.doII(x, y);
                        } catch (OverflowException e) {
                            // The recursion ends because the shut-off bit now fails the first test
                            // of this method.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state = state_;
                            state &= 0xfffffffe;
                            state |= 0b10;
                            state_ = state;
                            return executeAndSpecialize(frameValue, x, y);
                        }
                    }
                }
            }
            // Skipped after the long shift has overflowed, which sends long/long pairs to the
            // generic call.
            if ((state & 0b1000) == 0 && xValue instanceof Long) {
                long x = (long) xValue;
                if (yValue instanceof Long) {
                    long y = (long) yValue;
                    // Same range rule as the fast path: counts 0 through 63 only.
                    if (y < 64 && y >= 0) {
                        state |= 0b100;
                        state_ = state;
                        try {
                            return BinaryArithmetic.LShiftNode.doLL(x, y);
                        } catch (OverflowException e) {
                            // Shut-off before recursing, so the next pass cannot pick doLL again.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state = state_;
                            state &= 0xfffffffb;
                            state |= 0b1000;
                            state_ = state;
                            return executeAndSpecialize(frameValue, x, y);
                        }
                    }
                }
            }
            {
                // Uses the LShift slot call node for every case the guarded paths reject.
                LookupAndCallBinaryNode callNode__ = (LookupAndCallBinaryNode) this.insert((BinaryArithmetic.BinaryArithmeticNode.createCallNode(SpecialMethodSlot.LShift, BinaryArithmetic.LShiftNode.NOT_IMPLEMENTED)));
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.genericCallNode_ = callNode__;
                state |= 0b10000;
                state_ = state;
                return BinaryArithmetic.LShiftNode.doGeneric(frameValue, xValue, yValue, callNode__);
            }
        }

        /**
         * Shut-off bits are masked out, so a node with 0b10 and 0b10000 reports MONOMORPHIC.
         */
        public NodeCost getCost() {
            int state = state_;
            if ((state & 0b10101) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b10101 & ((state & 0b10101) - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new node.
         */
        @NeverDefault
        public static BinaryArithmetic.LShiftNode create() {
            return new LShiftNodeGen();
        }
    }

    /**
     * Right-shift node. Bits: 0b1 int/int; 0b10 long/long; 0b100 generic. Both primitive paths
     * call doIISmall overloads, require an in-range count, and have no failure handling.
     */
    @GeneratedBy(BinaryArithmetic.RShiftNode.class)
    public static final class RShiftNodeGen extends BinaryArithmetic.RShiftNode {

        // bit set of the specializations that have been activated
        @CompilerDirectives.CompilationFinal private int state_;
        @Node.Child private LookupAndCallBinaryNode genericCallNode_;

        private RShiftNodeGen() {
        }

        @Override
        public Object executeObject(VirtualFrame frameValue, Object xValue, Object yValue) {
            {
                int state = state_;
                // No shut-off bits, so any set bit means an active path.
                if (state != 0) {
                    if ((state & 0b1) != 0 && xValue instanceof Integer) {
                        int x = (int) xValue;
                        if (yValue instanceof Integer) {
                            int y = (int) yValue;
                            // Counts 0 through 31 for ints. A count such as 32 or -3 skips to the
                            // generic check.
                            if (y < Integer.SIZE && y >= 0) {
                                return BinaryArithmetic.RShiftNode.doIISmall(x, y);
                            }
                        }
                    }
                    if ((state & 0b10) != 0 && xValue instanceof Long) {
                        long x = (long) xValue;
                        if (yValue instanceof Long) {
                            long y = (long) yValue;
                            // Counts 0 through 63 for longs, passed to the long overload of
                            // doIISmall.
                            if (y < 64 && y >= 0) {
                                return BinaryArithmetic.RShiftNode.doIISmall(x, y);
                            }
                        }
                    }
                    // Catches out-of-range counts and every non-matching type pair.
                    if ((state & 0b100) != 0) {
                        LookupAndCallBinaryNode callNode__ = this.genericCallNode_;
                        if (callNode__ != null) {
                            return BinaryArithmetic.RShiftNode.doGeneric(frameValue, xValue, yValue, callNode__);
                        }
                    }
                }
            }
            // Invalidate, then respecialize.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, xValue, yValue);
        }

        /**
         * Int path first, then long, then generic. A guard failure simply falls through to the
         * next test.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            if (xValue instanceof Integer) {
                int x = (int) xValue;
                if (yValue instanceof Integer) {
                    int y = (int) yValue;
                    // Example: x = 8, y = 40 as ints fails this guard and the long test, so the
                    // generic bit 0b100 is set.
                    if (y < Integer.SIZE && y >= 0) {
                        state |= 0b1;
                        state_ = state;
                        return BinaryArithmetic.RShiftNode.doIISmall(x, y);
                    }
                }
            }
            if (xValue instanceof Long) {
                long x = (long) xValue;
                if (yValue instanceof Long) {
                    long y = (long) yValue;
                    // Same 0 through 63 range as the fast path, so both agree on which pairs take
                    // the long path.
                    if (y < 64 && y >= 0) {
                        state |= 0b10;
                        state_ = state;
                        return BinaryArithmetic.RShiftNode.doIISmall(x, y);
                    }
                }
            }
            {
                // Uses the RShift slot call node for all cases the guarded paths reject.
                LookupAndCallBinaryNode callNode__ = (LookupAndCallBinaryNode) this.insert((BinaryArithmetic.BinaryArithmeticNode.createCallNode(SpecialMethodSlot.RShift, BinaryArithmetic.RShiftNode.NOT_IMPLEMENTED)));
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.genericCallNode_ = callNode__;
                state |= 0b100;
                state_ = state;
                return BinaryArithmetic.RShiftNode.doGeneric(frameValue, xValue, yValue, callNode__);
            }
        }

        /**
         * Raw-bit count: zero gives UNINITIALIZED, and a single bit gives MONOMORPHIC.
         */
        public NodeCost getCost() {
            int state = state_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new node.
         */
        @NeverDefault
        public static BinaryArithmetic.RShiftNode create() {
            return new RShiftNodeGen();
        }
    }

    /**
     * Bitwise-and node. Bits: 0b1 int/int; 0b10 long/long; 0b100 generic. Mixed int/long pairs,
     * and all other types, use the generic call.
     */
    @GeneratedBy(BinaryArithmetic.BitAndNode.class)
    public static final class BitAndNodeGen extends BinaryArithmetic.BitAndNode {

        // bit set of the specializations that have been activated
        @CompilerDirectives.CompilationFinal private int state_;
        @Node.Child private LookupAndCallBinaryNode genericCallNode_;

        private BitAndNodeGen() {
        }

        @Override
        public Object executeObject(VirtualFrame frameValue, Object xValue, Object yValue) {
            {
                int state = state_;
                // No shut-off bits, so a non-zero state means some path is active.
                if (state != 0) {
                    if ((state & 0b1) != 0 && xValue instanceof Integer) {
                        int x = (int) xValue;
                        if (yValue instanceof Integer) {
                            int y = (int) yValue;
                            return BinaryArithmetic.BitAndNode.op(x, y);
                        }
                    }
                    if ((state & 0b10) != 0 && xValue instanceof Long) {
                        long x = (long) xValue;
                        if (yValue instanceof Long) {
                            long y = (long) yValue;
                            return BinaryArithmetic.BitAndNode.op(x, y);
                        }
                    }
                    // Generic call, used once its child has been published.
                    if ((state & 0b100) != 0) {
                        LookupAndCallBinaryNode callNode__ = this.genericCallNode_;
                        if (callNode__ != null) {
                            return BinaryArithmetic.BitAndNode.doGeneric(frameValue, xValue, yValue, callNode__);
                        }
                    }
                }
            }
            // Invalidate before respecializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, xValue, yValue);
        }

        /**
         * Int/int, then long/long, otherwise generic. Each match keeps earlier bits.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            if (xValue instanceof Integer) {
                int x = (int) xValue;
                if (yValue instanceof Integer) {
                    int y = (int) yValue;
                    state |= 0b1;
                    state_ = state;
                    return BinaryArithmetic.BitAndNode.op(x, y);
                }
            }
            if (xValue instanceof Long) {
                long x = (long) xValue;
                if (yValue instanceof Long) {
                    long y = (long) yValue;
                    state |= 0b10;
                    state_ = state;
                    return BinaryArithmetic.BitAndNode.op(x, y);
                }
            }
            {
                // This call node is built with createBinaryOp for the And slot.
                LookupAndCallBinaryNode callNode__ = (LookupAndCallBinaryNode) this.insert((BinaryArithmetic.BinaryArithmeticNode.createBinaryOp(SpecialMethodSlot.And, BinaryArithmetic.BitAndNode.NOT_IMPLEMENTED)));
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.genericCallNode_ = callNode__;
                state |= 0b100;
                state_ = state;
                return BinaryArithmetic.BitAndNode.doGeneric(frameValue, xValue, yValue, callNode__);
            }
        }

        /**
         * Zero bits gives UNINITIALIZED, and exactly one gives MONOMORPHIC.
         */
        public NodeCost getCost() {
            int state = state_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new node.
         */
        @NeverDefault
        public static BinaryArithmetic.BitAndNode create() {
            return new BitAndNodeGen();
        }
    }

    /**
     * Bitwise-or node with the same bit layout as the and node: 0b1 int/int, 0b10 long/long, 0b100
     * generic.
     */
    @GeneratedBy(BinaryArithmetic.BitOrNode.class)
    public static final class BitOrNodeGen extends BinaryArithmetic.BitOrNode {

        // bit set of the specializations that have been activated
        @CompilerDirectives.CompilationFinal private int state_;
        @Node.Child private LookupAndCallBinaryNode genericCallNode_;

        private BitOrNodeGen() {
        }

        @Override
        public Object executeObject(VirtualFrame frameValue, Object xValue, Object yValue) {
            {
                int state = state_;
                // Any set bit means at least one active path.
                if (state != 0) {
                    if ((state & 0b1) != 0 && xValue instanceof Integer) {
                        int x = (int) xValue;
                        if (yValue instanceof Integer) {
                            int y = (int) yValue;
                            return BinaryArithmetic.BitOrNode.op(x, y);
                        }
                    }
                    if ((state & 0b10) != 0 && xValue instanceof Long) {
                        long x = (long) xValue;
                        if (yValue instanceof Long) {
                            long y = (long) yValue;
                            return BinaryArithmetic.BitOrNode.op(x, y);
                        }
                    }
                    // Generic call for pairs other than int/int and long/long.
                    if ((state & 0b100) != 0) {
                        LookupAndCallBinaryNode callNode__ = this.genericCallNode_;
                        if (callNode__ != null) {
                            return BinaryArithmetic.BitOrNode.doGeneric(frameValue, xValue, yValue, callNode__);
                        }
                    }
                }
            }
            // Invalidate before respecializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, xValue, yValue);
        }

        /**
         * Int/int first, then long/long, then the generic call node.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            if (xValue instanceof Integer) {
                int x = (int) xValue;
                if (yValue instanceof Integer) {
                    int y = (int) yValue;
                    state |= 0b1;
                    state_ = state;
                    return BinaryArithmetic.BitOrNode.op(x, y);
                }
            }
            if (xValue instanceof Long) {
                long x = (long) xValue;
                if (yValue instanceof Long) {
                    long y = (long) yValue;
                    state |= 0b10;
                    state_ = state;
                    return BinaryArithmetic.BitOrNode.op(x, y);
                }
            }
            {
                // Here the call node comes from createCallNode for the Or slot.
                LookupAndCallBinaryNode callNode__ = (LookupAndCallBinaryNode) this.insert((BinaryArithmetic.BinaryArithmeticNode.createCallNode(SpecialMethodSlot.Or, BinaryArithmetic.BitOrNode.NOT_IMPLEMENTED)));
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.genericCallNode_ = callNode__;
                state |= 0b100;
                state_ = state;
                return BinaryArithmetic.BitOrNode.doGeneric(frameValue, xValue, yValue, callNode__);
            }
        }

        /**
         * Raw-bit count gives the cost.
         */
        public NodeCost getCost() {
            int state = state_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new node.
         */
        @NeverDefault
        public static BinaryArithmetic.BitOrNode create() {
            return new BitOrNodeGen();
        }
    }

    /**
     * Bitwise-xor node: 0b1 int/int, 0b10 long/long, 0b100 generic.
     */
    @GeneratedBy(BinaryArithmetic.BitXorNode.class)
    public static final class BitXorNodeGen extends BinaryArithmetic.BitXorNode {

        // bit set of the specializations that have been activated
        @CompilerDirectives.CompilationFinal private int state_;
        @Node.Child private LookupAndCallBinaryNode genericCallNode_;

        private BitXorNodeGen() {
        }

        @Override
        public Object executeObject(VirtualFrame frameValue, Object xValue, Object yValue) {
            {
                int state = state_;
                // Any set bit means at least one active path.
                if (state != 0) {
                    if ((state & 0b1) != 0 && xValue instanceof Integer) {
                        int x = (int) xValue;
                        if (yValue instanceof Integer) {
                            int y = (int) yValue;
                            return BinaryArithmetic.BitXorNode.op(x, y);
                        }
                    }
                    if ((state & 0b10) != 0 && xValue instanceof Long) {
                        long x = (long) xValue;
                        if (yValue instanceof Long) {
                            long y = (long) yValue;
                            return BinaryArithmetic.BitXorNode.op(x, y);
                        }
                    }
                    // Generic call for every other pairing.
                    if ((state & 0b100) != 0) {
                        LookupAndCallBinaryNode callNode__ = this.genericCallNode_;
                        if (callNode__ != null) {
                            return BinaryArithmetic.BitXorNode.doGeneric(frameValue, xValue, yValue, callNode__);
                        }
                    }
                }
            }
            // Invalidate before respecializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, xValue, yValue);
        }

        /**
         * Int/int, then long/long, otherwise generic.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            if (xValue instanceof Integer) {
                int x = (int) xValue;
                if (yValue instanceof Integer) {
                    int y = (int) yValue;
                    state |= 0b1;
                    state_ = state;
                    return BinaryArithmetic.BitXorNode.op(x, y);
                }
            }
            if (xValue instanceof Long) {
                long x = (long) xValue;
                if (yValue instanceof Long) {
                    long y = (long) yValue;
                    state |= 0b10;
                    state_ = state;
                    return BinaryArithmetic.BitXorNode.op(x, y);
                }
            }
            {
                // Built with createBinaryOp for the Xor slot.
                LookupAndCallBinaryNode callNode__ = (LookupAndCallBinaryNode) this.insert((BinaryArithmetic.BinaryArithmeticNode.createBinaryOp(SpecialMethodSlot.Xor, BinaryArithmetic.BitXorNode.NOT_IMPLEMENTED)));
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.genericCallNode_ = callNode__;
                state |= 0b100;
                state_ = state;
                return BinaryArithmetic.BitXorNode.doGeneric(frameValue, xValue, yValue, callNode__);
            }
        }

        /**
         * Raw-bit count gives the cost.
         */
        public NodeCost getCost() {
            int state = state_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new node.
         */
        @NeverDefault
        public static BinaryArithmetic.BitXorNode create() {
            return new BitXorNodeGen();
        }
    }

    /**
     * Matrix-multiply node with no primitive paths. Bit 0b1 means the generic call node has been
     * installed.
     */
    @GeneratedBy(BinaryArithmetic.MatMulNode.class)
    public static final class MatMulNodeGen extends BinaryArithmetic.MatMulNode {

        // bit set of the specializations that have been activated
        @CompilerDirectives.CompilationFinal private int state_;
        @Node.Child private LookupAndCallBinaryNode genericCallNode_;

        private MatMulNodeGen() {
        }

        @Override
        public Object executeObject(VirtualFrame frameValue, Object xValue, Object yValue) {
            {
                int state = state_;
                // Any set bit means the generic child exists. A null child still falls to
                // respecialization.
                if (state != 0) {
                    LookupAndCallBinaryNode callNode__ = this.genericCallNode_;
                    if (callNode__ != null) {
                        return BinaryArithmetic.MatMulNode.doGeneric(frameValue, xValue, yValue, callNode__);
                    }
                }
            }
            // Reached on the first call, before the child exists.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, xValue, yValue);
        }

        /**
         * Has no type tests: every call that reaches it installs a MatMul slot call node and sets
         * bit 0b1.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            {
                LookupAndCallBinaryNode callNode__ = (LookupAndCallBinaryNode) this.insert((BinaryArithmetic.BinaryArithmeticNode.createCallNode(SpecialMethodSlot.MatMul, BinaryArithmetic.MatMulNode.NOT_IMPLEMENTED)));
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.genericCallNode_ = callNode__;
                state |= 0b1;
                state_ = state;
                return BinaryArithmetic.MatMulNode.doGeneric(frameValue, xValue, yValue, callNode__);
            }
        }

        /**
         * With a single possible bit, the node is either UNINITIALIZED or MONOMORPHIC.
         */
        public NodeCost getCost() {
            int state = state_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Returns a new node.
         */
        @NeverDefault
        public static BinaryArithmetic.MatMulNode create() {
            return new MatMulNodeGen();
        }
    }

    /**
     * Power node, structured like matrix multiply: only the generic call exists, and bit 0b1 marks
     * its installation.
     */
    @GeneratedBy(BinaryArithmetic.PowNode.class)
    public static final class PowNodeGen extends BinaryArithmetic.PowNode {

        // bit set of the specializations that have been activated
        @CompilerDirectives.CompilationFinal private int state_;
        @Node.Child private LookupAndCallBinaryNode genericCallNode_;

        private PowNodeGen() {
        }

        @Override
        public Object executeObject(VirtualFrame frameValue, Object xValue, Object yValue) {
            {
                int state = state_;
                // A non-zero state means the Pow call node has been set.
                if (state != 0) {
                    LookupAndCallBinaryNode callNode__ = this.genericCallNode_;
                    if (callNode__ != null) {
                        return BinaryArithmetic.PowNode.doGeneric(frameValue, xValue, yValue, callNode__);
                    }
                }
            }
            // First call, or a missing child: invalidate and install.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, xValue, yValue);
        }

        /**
         * Installs a Pow slot call node on every call that reaches it, since there are no
         * primitive paths to try.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            {
                LookupAndCallBinaryNode callNode__ = (LookupAndCallBinaryNode) this.insert((BinaryArithmetic.BinaryArithmeticNode.createCallNode(SpecialMethodSlot.Pow, BinaryArithmetic.PowNode.NOT_IMPLEMENTED)));
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.genericCallNode_ = callNode__;
                state |= 0b1;
                state_ = state;
                return BinaryArithmetic.PowNode.doGeneric(frameValue, xValue, yValue, callNode__);
            }
        }

        /**
         * Only one bit exists, so the cost is UNINITIALIZED or MONOMORPHIC.
         */
        public NodeCost getCost() {
            int state = state_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Returns a new node.
         */
        @NeverDefault
        public static BinaryArithmetic.PowNode create() {
            return new PowNodeGen();
        }
    }

    /**
     * Divmod node. Bits: 0b1 int/int via doLL; 0b10 long/long; 0b100 double/long; 0b1000
     * double/double; 0b10000 long/double; 0b100000 generic. Every primitive path gets the
     * PythonObjectFactory child, which is created once and shared.
     */
    @GeneratedBy(BinaryArithmetic.DivModNode.class)
    public static final class DivModNodeGen extends BinaryArithmetic.DivModNode {

        // bit set of the specializations that have been activated
        @CompilerDirectives.CompilationFinal private int state_;
        /**
         * Shared by all five primitive paths. The first path to activate creates it and the rest
         * reuse it, so a node holds at most one factory.
         */
        @Node.Child private PythonObjectFactory factory;
        @Node.Child private LookupAndCallBinaryNode genericCallNode_;

        private DivModNodeGen() {
        }

        @Override
        public Object executeObject(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            // Mask 0b111111 covers all six bits, since this node has no shut-off bits.
            if ((state & 0b111111) != 0) {
                if ((state & 0b1) != 0 && xValue instanceof Integer) {
                    int xInt = (int) xValue;
                    if (yValue instanceof Integer) {
                        int yInt = (int) yValue;
                        // An active path still needs the shared factory. If the read returns null,
                        // the node respecializes, which creates the factory.
                        PythonObjectFactory llFactory_ = this.factory;
                        if (llFactory_ != null) {
                            return doLL(xInt, yInt, llFactory_);
                        }
                    }
                }
                // A Long right operand pairs with a Long left (doLL) or a Double left (doDL).
                if ((state & 0b110) != 0 && yValue instanceof Long) {
                    long yLong = (long) yValue;
                    if ((state & 0b10) != 0 && xValue instanceof Long) {
                        long xLong = (long) xValue;
                        PythonObjectFactory llFactory_1 = this.factory;
                        if (llFactory_1 != null) {
                            return doLL(xLong, yLong, llFactory_1);
                        }
                    }
                    if ((state & 0b100) != 0 && xValue instanceof Double) {
                        double xDouble = (double) xValue;
                        PythonObjectFactory dlFactory_ = this.factory;
                        if (dlFactory_ != null) {
                            return doDL(xDouble, yLong, dlFactory_);
                        }
                    }
                }
                // A Double right operand pairs with a Double left (doDD) or a Long left (doLD).
                if ((state & 0b11000) != 0 && yValue instanceof Double) {
                    double yDouble = (double) yValue;
                    if ((state & 0b1000) != 0 && xValue instanceof Double) {
                        double xDouble = (double) xValue;
                        PythonObjectFactory ddFactory_ = this.factory;
                        if (ddFactory_ != null) {
                            return doDD(xDouble, yDouble, ddFactory_);
                        }
                    }
                    if ((state & 0b10000) != 0 && xValue instanceof Long) {
                        long xLong = (long) xValue;
                        PythonObjectFactory ldFactory_ = this.factory;
                        if (ldFactory_ != null) {
                            return doLD(xLong, yDouble, ldFactory_);
                        }
                    }
                }
                // Generic call for every other pair.
                if ((state & 0b100000) != 0) {
                    LookupAndCallBinaryNode callNode__ = this.genericCallNode_;
                    if (callNode__ != null) {
                        return BinaryArithmetic.DivModNode.doGeneric(frameValue, xValue, yValue, callNode__);
                    }
                }
            }
            // Invalidate before respecializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, xValue, yValue);
        }

        /**
         * Tests int/int, the Long-right group, the Double-right group, then generic. Each
         * primitive branch first obtains the shared factory, then records its bit and calls the
         * helper.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state = state_;
            if (xValue instanceof Integer) {
                int xInt = (int) xValue;
                if (yValue instanceof Integer) {
                    int yInt = (int) yValue;
                    // Reuses the existing factory when there is one. Otherwise a new one is
                    // created and adopted as a child through insert.
                    PythonObjectFactory llFactory_shared_ = this.factory;
                    PythonObjectFactory llFactory_;
                    if (llFactory_shared_ != null) {
                        llFactory_ = llFactory_shared_;
                    } else {
                        llFactory_ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                        // A null result would look like the not-yet-created state, so the shared
                        // cache rejects it with IllegalStateException.
                        if (llFactory_ == null) {
                            throw new IllegalStateException("Specialization 'doLL(int, int, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Stores the factory only if the field is still unset, so an existing shared
                    // one is not replaced. The fence orders construction before publication.
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = llFactory_;
                    }
                    // The path bit is set after the factory is in place, so the fast path finds a
                    // non-null factory.
                    state |= 0b1;
                    state_ = state;
                    return doLL(xInt, yInt, llFactory_);
                }
            }
            // Long right operand: long/long, then double/long. Each branch repeats the same
            // get-or-create of the shared factory.
            if (yValue instanceof Long) {
                long yLong = (long) yValue;
                if (xValue instanceof Long) {
                    long xLong = (long) xValue;
                    PythonObjectFactory llFactory_1_shared_ = this.factory;
                    PythonObjectFactory llFactory_1_;
                    if (llFactory_1_shared_ != null) {
                        llFactory_1_ = llFactory_1_shared_;
                    } else {
                        // The first path to need the factory creates it, whichever path that is.
                        llFactory_1_ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                        if (llFactory_1_ == null) {
                            throw new IllegalStateException("Specialization 'doLL(long, long, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Publishes the factory only if it is still unset.
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = llFactory_1_;
                    }
                    state |= 0b10;
                    state_ = state;
                    return doLL(xLong, yLong, llFactory_1_);
                }
                if (xValue instanceof Double) {
                    double xDouble = (double) xValue;
                    PythonObjectFactory dlFactory_shared_ = this.factory;
                    PythonObjectFactory dlFactory_;
                    if (dlFactory_shared_ != null) {
                        dlFactory_ = dlFactory_shared_;
                    } else {
                        // Creates the factory only if no earlier path has stored one.
                        dlFactory_ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                        if (dlFactory_ == null) {
                            throw new IllegalStateException("Specialization 'doDL(double, long, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = dlFactory_;
                    }
                    state |= 0b100;
                    state_ = state;
                    return doDL(xDouble, yLong, dlFactory_);
                }
            }
            // Double right operand: double/double, then long/double.
            if (yValue instanceof Double) {
                double yDouble = (double) yValue;
                if (xValue instanceof Double) {
                    double xDouble = (double) xValue;
                    PythonObjectFactory ddFactory_shared_ = this.factory;
                    PythonObjectFactory ddFactory_;
                    if (ddFactory_shared_ != null) {
                        ddFactory_ = ddFactory_shared_;
                    } else {
                        // Same lazy creation and null rejection as the other branches.
                        ddFactory_ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                        if (ddFactory_ == null) {
                            throw new IllegalStateException("Specialization 'doDD(double, double, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = ddFactory_;
                    }
                    state |= 0b1000;
                    state_ = state;
                    return doDD(xDouble, yDouble, ddFactory_);
                }
                if (xValue instanceof Long) {
                    long xLong = (long) xValue;
                    PythonObjectFactory ldFactory_shared_ = this.factory;
                    PythonObjectFactory ldFactory_;
                    if (ldFactory_shared_ != null) {
                        ldFactory_ = ldFactory_shared_;
                    } else {
                        // Creates the factory only if it is still missing.
                        ldFactory_ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                        if (ldFactory_ == null) {
                            throw new IllegalStateException("Specialization 'doLD(long, double, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Publishes only into an empty field, as before.
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = ldFactory_;
                    }
                    state |= 0b10000;
                    state_ = state;
                    return doLD(xLong, yDouble, ldFactory_);
                }
            }
            {
                // Uses the DivMod slot call node for every pair not covered above. It is separate
                // from the factory child.
                LookupAndCallBinaryNode callNode__ = (LookupAndCallBinaryNode) this.insert((BinaryArithmetic.BinaryArithmeticNode.createCallNode(SpecialMethodSlot.DivMod, BinaryArithmetic.DivModNode.NOT_IMPLEMENTED)));
                callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders construction before the child field store.
                VarHandle.storeStoreFence();
                this.genericCallNode_ = callNode__;
                state |= 0b100000;
                state_ = state;
                return BinaryArithmetic.DivModNode.doGeneric(frameValue, xValue, yValue, callNode__);
            }
        }

        /**
         * Raw-bit count: zero gives UNINITIALIZED, one gives MONOMORPHIC, more gives POLYMORPHIC.
         */
        public NodeCost getCost() {
            int state = state_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new node with neither factory nor generic child.
         */
        @NeverDefault
        public static BinaryArithmetic.DivModNode create() {
            return new DivModNodeGen();
        }
    }
}
