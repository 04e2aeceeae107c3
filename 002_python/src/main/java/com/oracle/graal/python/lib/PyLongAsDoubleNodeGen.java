/*
 * Converts an integer-like value to a double through a node whose type-dispatch state lives in 5
 * bits of a host node's field. `inline` wraps that field. `execute` tests the active bits for
 * boolean, int, long and PInt in turn, then for the fallback. On a miss it drops to the
 * interpreter, where `executeAndSpecialize` sets the bit of the first matching type. `Uncached`
 * runs the same order of checks without any state.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(PyLongAsDoubleNode.class)
@SuppressWarnings("unused")
public final class PyLongAsDoubleNodeGen {

    /**
     * Shared stateless instance, returned by `getUncached`.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PyLongAsDoubleNode getUncached() {
        return UNCACHED;
    }

    @NeverDefault
    public static PyLongAsDoubleNode inline(@RequiredField(bits = 5, value = StateField.class) InlineTarget target_) {
        return new Inlined(target_);
    }

    @GeneratedBy(PyLongAsDoubleNode.class)
    @DenyReplace
    private static final class Inlined extends PyLongAsDoubleNode {

        /**
         * Updater over the host's bits. This node holds no per-call data, so the state read
         * depends on the host passed as `inliningTarget`.
         */
        private final StateField state_;

        private Inlined(InlineTarget target_) {
            assert target_.getTargetClass().isAssignableFrom(PyLongAsDoubleNode.class);
            // Takes bits 0 to 4 of the host's state field.
            this.state_ = target_.getState(0, 5);
        }

        /**
         * Returns false when the value's type has its own path that is not yet active, so that
         * value respecializes instead of taking the fallback. For example, with only bit 4 set, an
         * Integer fails this guard, and `executeAndSpecialize` then sets bit 1.
         */
        private boolean fallbackGuard_(int state_0_, Node inliningTarget, Object value) {
            if (((state_0_ & 0b1) == 0 /* is-not doBoolean(boolean) */) && value instanceof Boolean) {
                return false;
            }
            if (((state_0_ & 0b10) == 0 /* is-not doInt(int) */) && value instanceof Integer) {
                return false;
            }
            if (((state_0_ & 0b100) == 0 /* is-not doLong(long) */) && value instanceof Long) {
                return false;
            }
            if (((state_0_ & 0b1000) == 0 /* is-not doPInt(PInt) */) && value instanceof PInt) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Node inliningTarget, Object value) {
            // State is read from the host through `inliningTarget`, so callers must pass the node
            // that owns the field.
            int state_0_ = state_.get(inliningTarget);
            if (state_0_ != 0) {
                if ((state_0_ & 0b1) != 0 /* is-active doBoolean(boolean) */ && value instanceof Boolean) {
                    boolean valueCast0_ = (boolean) (boolean) value;
                    return PyLongAsDoubleNode.doBoolean(valueCast0_);
                }
                if ((state_0_ & 0b10) != 0 /* is-active doInt(int) */ && value instanceof Integer) {
                    int valueCast1_ = (int) (int) value;
                    return PyLongAsDoubleNode.doInt(valueCast1_);
                }
                if ((state_0_ & 0b100) != 0 /* is-active doLong(long) */ && value instanceof Long) {
                    long valueCast2_ = (long) (long) value;
                    return PyLongAsDoubleNode.doLong(valueCast2_);
                }
                if ((state_0_ & 0b1000) != 0 /* is-active doPInt(PInt) */ && value instanceof PInt) {
                    PInt valueCast3_ = (PInt) value;
                    return doPInt(valueCast3_);
                }
                // The fallback runs only if its bit is set and the guard confirms that no inactive
                // typed path would claim the value.
                if ((state_0_ & 0b10000) != 0 /* is-active fallback(Object) */ && fallbackGuard_(state_0_, inliningTarget, value)) {
                    return fallback(value);
                }
            }
            // No active path matched, including the first call when state is 0.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, value);
        }

        private Object executeAndSpecialize(Node inliningTarget, Object value) {
            int state_0_ = state_.get(inliningTarget);
            // Checks run in the same order as in `execute`, so a Boolean never reaches the Integer
            // or fallback paths.
            if (value instanceof Boolean) {
                boolean valueCast0_ = (boolean) (boolean) value;
                state_0_ = state_0_ | 0b1 /* add-active doBoolean(boolean) */;
                state_.set(inliningTarget, state_0_);
                return PyLongAsDoubleNode.doBoolean(valueCast0_);
            }
            if (value instanceof Integer) {
                int valueCast1_ = (int) (int) value;
                state_0_ = state_0_ | 0b10 /* add-active doInt(int) */;
                state_.set(inliningTarget, state_0_);
                return PyLongAsDoubleNode.doInt(valueCast1_);
            }
            if (value instanceof Long) {
                long valueCast2_ = (long) (long) value;
                state_0_ = state_0_ | 0b100 /* add-active doLong(long) */;
                state_.set(inliningTarget, state_0_);
                return PyLongAsDoubleNode.doLong(valueCast2_);
            }
            if (value instanceof PInt) {
                PInt valueCast3_ = (PInt) value;
                state_0_ = state_0_ | 0b1000 /* add-active doPInt(PInt) */;
                state_.set(inliningTarget, state_0_);
                return doPInt(valueCast3_);
            }
            // Any other type, null included, takes the fallback and sets bit 4.
            state_0_ = state_0_ | 0b10000 /* add-active fallback(Object) */;
            state_.set(inliningTarget, state_0_);
            return fallback(value);
        }

        @Override
        public boolean isAdoptable() {
            // Not adoptable, because its state lives in the host rather than in a node of its own.
            return false;
        }
    }

    @GeneratedBy(PyLongAsDoubleNode.class)
    @DenyReplace
    private static final class Uncached extends PyLongAsDoubleNode {

        /**
         * `TruffleBoundary` keeps this body out of the compiled code of its callers.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        public Object execute(Node inliningTarget, Object value) {
            if (value instanceof Boolean) {
                boolean valueCast0_ = (boolean) (boolean) value;
                return PyLongAsDoubleNode.doBoolean(valueCast0_);
            }
            if (value instanceof Integer) {
                int valueCast1_ = (int) (int) value;
                return PyLongAsDoubleNode.doInt(valueCast1_);
            }
            if (value instanceof Long) {
                long valueCast2_ = (long) (long) value;
                return PyLongAsDoubleNode.doLong(valueCast2_);
            }
            if (value instanceof PInt) {
                PInt valueCast3_ = (PInt) value;
                return doPInt(valueCast3_);
            }
            // Same order of checks as the inlined node, but without recording any state.
            return fallback(value);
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
}
