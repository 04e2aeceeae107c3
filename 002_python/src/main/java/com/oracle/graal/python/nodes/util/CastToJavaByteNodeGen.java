/*
 * Converts Byte, Integer, Long or PInt values to a Java byte, with an inlined self-specializing
 * variant and a stateless uncached variant. The inlined variant uses 11 state bits. Bit 0 is Byte.
 * Bits 1, 2 and 3 are Int active, Int excluded and IntErr. Bits 4, 5 and 6 are the same for Long,
 * and bits 7, 8 and 9 are the same for PInt. Bit 10 belongs to the lazily created raise node. Each
 * numeric type first gets a fast case that signals overflow by throwing. On the first overflow
 * that case is removed and excluded, and respecialization installs the matching Err case, which is
 * given the raise node. The primitive execute overloads avoid boxing by checking only the bits
 * relevant to their own type.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.util.OverflowException;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(CastToJavaByteNode.class)
public final class CastToJavaByteNodeGen {

    /**
     * A single stateless instance, returned by getUncached for every caller.
     */
    private static final Uncached UNCACHED = new Uncached();

    @DenyReplace
    @GeneratedBy(CastToJavaByteNode.class)
    private static final class Inlined extends CastToJavaByteNode {

        private final InlineSupport.StateField state;
        private final InlineSupport.ReferenceField<Node> raiseNodeReference;
        /**
         * The lazy raise node is used only by the three Err cases.
         */
        private final PRaiseNode.Lazy raiseNode;

        private Inlined(InlineSupport.InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(CastToJavaByteNode.class);
            // 11 bits: ten case bits (0 to 9) plus one bit for the lazy raise node.
            this.state = target.getState(0, 11);
            this.raiseNodeReference = target.getReference(1, Node.class);
            // Bit 10, one bit wide, together with reference slot 1 holds the lazily created raise
            // node.
            this.raiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, state.subUpdater(10, 1), raiseNodeReference));
        }

        @Override
        public byte execute(Node node, Object value) {
            int state_ = state.get(node);
            // The mask selects only active-case bits 0, 1, 3, 4, 6, 7 and 9. It skips the excluded
            // bits 2, 5 and 8 and the raise-node bit 10, so state 0b100 (Int excluded, nothing
            // else seen) goes straight to specialization.
            if ((state_ & 0b1011011011) != 0 /* is-active */) {
                if ((state_ & 0b1) != 0 /* is-active Byte(byte) */ && value instanceof Byte) {
                    byte castedValue = (byte) value;
                    return CastToJavaByteNode.fromByte(castedValue);
                }
                if ((state_ & 0b10) != 0 /* is-active Int(int) */ && value instanceof Integer) {
                    int castedValue = (int) value;
                    try {
                        return CastToJavaByteNode.fromInt(castedValue);
                    } catch (OverflowException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        // fromInt overflowed: exclude it and respecialize
                        state_ = state.get(node);
                        state_ = state_ & 0xfffffffd /* remove-active Int(int) */;
                        state_ = state_ | 0b100 /* add-excluded Int(int) */;
                        state.set(node, state_);
                        return executeAndSpecialize(node, castedValue);
                    }
                }
                if ((state_ & 0b10000) != 0 /* is-active Long(long) */ && value instanceof Long) {
                    long castedValue = (long) value;
                    try {
                        return CastToJavaByteNode.fromLong(castedValue);
                    } catch (OverflowException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        // fromLong overflowed: exclude it and respecialize
                        state_ = state.get(node);
                        state_ = state_ & 0xffffffef /* remove-active Long(long) */;
                        state_ = state_ | 0b100000 /* add-excluded Long(long) */;
                        state.set(node, state_);
                        return executeAndSpecialize(node, castedValue);
                    }
                }
                if ((state_ & 0b10000000) != 0 /* is-active PInt(PInt)*/ && value instanceof PInt) {
                    PInt castedValue = (PInt) value;
                    try {
                        return CastToJavaByteNode.fromPInt(castedValue);
                    } catch (ArithmeticException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        // fromPInt overflowed: exclude it and respecialize
                        state_ = state.get(node);
                        state_ = state_ & 0xffffff7f /* remove-active PInt(PInt) */;
                        state_ = state_ | 0b100000000 /* add-excluded PInt(PInt) */;
                        state.set(node, state_);
                        return executeAndSpecialize(node, castedValue);
                    }
                }
                // Err cases come after the fast ones. For a given type the two bits are never both
                // active, because installing an Err case clears the fast bit and an active Err bit
                // blocks the fast case from being added again.
                if ((state_ & 0b1000) != 0 /* is-active IntErr(int) */ && value instanceof Integer) {
                    int castedValue = (int) value;
                    return CastToJavaByteNode.fromIntErr(node, castedValue, raiseNode);
                }
                if ((state_ & 0b1000000) != 0 /* is-active LongErr(long) */ && value instanceof Long) {
                    long castedValue = (long) value;
                    return CastToJavaByteNode.fromLongErr(node, castedValue, raiseNode);
                }
                if ((state_ & 0b1000000000) != 0 /* is-active PIntErr(PInt) */ && value instanceof PInt) {
                    PInt castedValue = (PInt) value;
                    return CastToJavaByteNode.fromPIntErr(node, castedValue, raiseNode);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, value);
        }

        @Override
        public byte execute(Node node, byte value) {
            int state_ = state.get(node);
            if ((state_ & 0b1) != 0 /* is-active Byte(byte) */) {
                return CastToJavaByteNode.fromByte(value);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, value);
        }

        @Override
        public byte execute(Node node, int value) {
            int state_ = state.get(node);
            // Mask 0b1010 covers exactly Int (bit 1) and IntErr (bit 3), the only cases an int can
            // reach.
            if ((state_ & 0b1010) != 0 /* is-active */) {
                if ((state_ & 0b10) != 0 /* is-active Int(int) */) {
                    try {
                        return CastToJavaByteNode.fromInt(value);
                    } catch (OverflowException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        // fromInt overflowed: exclude it and respecialize
                        state_ = state.get(node);
                        state_ = state_ & 0xfffffffd /* remove-active Int(int) */;
                        state_ = state_ | 0b100 /* add-excluded Int(int) */;
                        state.set(node, state_);
                        return executeAndSpecialize(node, value);
                    }
                }
                // IntErr takes the value together with the raise node, so out-of-range ints are
                // handled here without triggering any further respecialization.
                if ((state_ & 0b1000) != 0 /* is-active IntErr(int) */) {
                    return CastToJavaByteNode.fromIntErr(node, value, raiseNode);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, value);
        }

        @Override
        public byte execute(Node node, long value) {
            int state_ = state.get(node);
            // Mask 0b1010000 covers exactly Long (bit 4) and LongErr (bit 6).
            if ((state_ & 0b1010000) != 0 /* is-active */) {
                if ((state_ & 0b10000) != 0 /* is-active Long(long) */) {
                    try {
                        return CastToJavaByteNode.fromLong(value);
                    } catch (OverflowException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        // fromLong overflowed: exclude it and respecialize
                        state_ = state.get(node);
                        state_ = state_ & 0xffffffef /* remove-active Long(long) */;
                        state_ = state_ | 0b100000 /* add-excluded Long(long) */;
                        state.set(node, state_);
                        return executeAndSpecialize(node, value);
                    }
                }
                if ((state_ & 0b1000000) != 0 /* is-active LongErr(long) */) {
                    return CastToJavaByteNode.fromLongErr(node, value, raiseNode);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The long is boxed to a Long when passed as Object, so executeAndSpecialize
            // dispatches it to a Long case.
            return executeAndSpecialize(node, value);
        }

        /**
         * Checks types in priority order: Byte, then the fast Int, Long and PInt cases (each
         * allowed only if neither its Err case nor its exclusion bit is set), then the Err cases.
         * Each branch stores its bit before running the case.
         */
        private byte executeAndSpecialize(Node node, Object value) {
            int state_ = state.get(node);
            if (value instanceof Byte) {
                byte castedValue = (byte) value;
                state_ = state_ | 0b1 /* add-active Byte(byte) */;
                state.set(node, state_);
                return CastToJavaByteNode.fromByte(castedValue);
            }
            // 0b1100 tests bit 2 (excluded) and bit 3 (IntErr); if either is set, an Integer falls
            // through to the IntErr branch below.
            if ((state_ & 0b1100) == 0 /* is-not active IntErr(int) && is-not excluded Int(int) */ && value instanceof Integer) {
                int castedValue = (int) value;
                state_ = state_ | 0b10 /* add-active Int(int) */;
                // The bit is stored before the call so the overflow handler below can clear it
                // again.
                state.set(node, state_);
                try {
                    return CastToJavaByteNode.fromInt(castedValue);
                } catch (OverflowException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // fromInt overflowed: exclude it and respecialize
                    state_ = state.get(node);
                    state_ = state_ & 0xfffffffd /* remove-active Int(int) */;
                    state_ = state_ | 0b100 /* add-excluded Int(int) */;
                    state.set(node, state_);
                    // The recursion ends after one level: bit 2 is now set, so the second pass
                    // skips this branch and reaches the Integer branch at the bottom.
                    return executeAndSpecialize(node, castedValue);
                }
            }
            if ((state_ & 0b1100000) == 0 /* is-not active LongErr(long) && is-not excluded Long(long) */ && value instanceof Long) {
                long castedValue = (long) value;
                state_ = state_ | 0b10000 /* add-active Long(long) */;
                state.set(node, state_);
                try {
                    return CastToJavaByteNode.fromLong(castedValue);
                } catch (OverflowException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // fromLong overflowed: exclude it and respecialize
                    state_ = state.get(node);
                    state_ = state_ & 0xffffffef /* remove-active Long(long) */;
                    state_ = state_ | 0b100000 /* add-excluded Long(long) */;
                    state.set(node, state_);
                    return executeAndSpecialize(node, castedValue);
                }
            }
            if ((state_ & 0b1100000000) == 0 /* is-not active PIntErr(PInt) && is-not excluded PInt(PInt) */ && value instanceof PInt) {
                PInt castedValue = (PInt) value;
                state_ = state_ | 0b10000000 /* add-active PInt(PInt) */;
                state.set(node, state_);
                try {
                    return CastToJavaByteNode.fromPInt(castedValue);
                } catch (ArithmeticException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // fromPInt overflowed: exclude it and respecialize
                    state_ = state.get(node);
                    state_ = state_ & 0xffffff7f /* remove-active PInt(PInt) */;
                    state_ = state_ | 0b100000000 /* add-excluded PInt(PInt) */;
                    state.set(node, state_);
                    return executeAndSpecialize(node, castedValue);
                }
            }
            // An Integer gets here only when Int is excluded or IntErr is already active.
            if (value instanceof Integer) {
                int castedValue = (int) value;
                // IntErr replaces Int
                state_ = state_ & 0xfffffffd /* remove-active Int(int) */;
                state_ = state_ | 0b1000 /* add-active IntErr(int) */;
                state.set(node, state_);
                return CastToJavaByteNode.fromIntErr(node, castedValue, raiseNode);
            }
            if (value instanceof Long) {
                long castedValue = (long) value;
                // LongErr replaces Long
                state_ = state_ & 0xffffffef /* remove-active Long(long) */;
                state_ = state_ | 0b1000000 /* add-active LongErr(long) */;
                state.set(node, state_);
                return CastToJavaByteNode.fromLongErr(node, castedValue, raiseNode);
            }
            if (value instanceof PInt) {
                PInt castedValue = (PInt) value;
                // PIntErr replaces PInt
                state_ = state_ & 0xffffff7f /* remove-active PInt(PInt) */;
                state_ = state_ | 0b1000000000 /* add-active PIntErr(PInt) */;
                state.set(node, state_);
                return CastToJavaByteNode.fromPIntErr(node, castedValue, raiseNode);
            }
            // Reached for any type other than Byte, Integer, Long or PInt, for example a Double.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{node, value});
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
    /**
     * Stateless variant: it always uses the Err cases for Integer, Long and PInt, so it never
     * needs the overflow exclusion bookkeeping.
     */
    @DenyReplace
    @GeneratedBy(CastToJavaByteNode.class)
    private static final class Uncached extends CastToJavaByteNode {

        @CompilerDirectives.TruffleBoundary
        @Override
        public byte execute(Node node, Object value) {
            if (value instanceof Byte) {
                byte castedValue = (byte) value;
                return CastToJavaByteNode.fromByte(castedValue);
            }
            if (value instanceof Integer) {
                int castedValue = (int) value;
                return CastToJavaByteNode.fromIntErr(node, castedValue, PRaiseNode.Lazy.getUncached());
            }
            if (value instanceof Long) {
                long castedValue = (long) value;
                return CastToJavaByteNode.fromLongErr(node, castedValue, PRaiseNode.Lazy.getUncached());
            }
            if (value instanceof PInt) {
                PInt castedValue = (PInt) value;
                return CastToJavaByteNode.fromPIntErr(node, castedValue, PRaiseNode.Lazy.getUncached());
            }
            // Unknown types fail here the same way as in the inlined variant.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{node, value});
        }

        @CompilerDirectives.TruffleBoundary
        @Override
        public byte execute(Node node, byte value) {
            return CastToJavaByteNode.fromByte(value);
        }

        @CompilerDirectives.TruffleBoundary
        @Override
        public byte execute(Node node, int value) {
            return CastToJavaByteNode.fromIntErr(node, value, PRaiseNode.Lazy.getUncached());
        }

        @CompilerDirectives.TruffleBoundary
        @Override
        public byte execute(Node node, long value) {
            return CastToJavaByteNode.fromLongErr(node, value, PRaiseNode.Lazy.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
    @NeverDefault
    public static CastToJavaByteNode inline(@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 11) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @NeverDefault
    public static CastToJavaByteNode getUncached() {
        return UNCACHED;
    }

}
