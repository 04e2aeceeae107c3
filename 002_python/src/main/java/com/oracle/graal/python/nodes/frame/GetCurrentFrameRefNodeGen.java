/*
 * Builds the inlined and uncached forms of GetCurrentFrameRef, which returns a PFrame.Reference
 * for the given frame. The inlined form stores nothing in itself beyond field handles: its three
 * state bits and a ConditionProfile array live on the host node passed as inlineTarget. A non-null
 * frame goes to doWithFrame and a null frame to doWithoutFrame, and both can be active at once.
 * The uncached form always calls doGeneric.
 */
package com.oracle.graal.python.nodes.frame;

import com.oracle.graal.python.builtins.objects.frame.PFrame;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(GetCurrentFrameRef.class)
@SuppressWarnings("javadoc")
public final class GetCurrentFrameRefNodeGen {

    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static GetCurrentFrameRef getUncached() {
        return UNCACHED;
    }

    /**
     * The host must provide three state bits and one Object[] reference field. These are passed in
     * as target and read at positions 0 and 1.
     */
    @NeverDefault
    public static GetCurrentFrameRef inline(@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(dimensions = 1, value = InlineSupport.ReferenceField.class, type = Object[].class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(GetCurrentFrameRef.class)
    @DenyReplace
    private static final class Inlined extends GetCurrentFrameRef {

        /**
         * Handles into the host's fields. A single Inlined instance can serve many hosts, because
         * each call reads and writes through inlineTarget.
         */
        private final InlineSupport.StateField stateField;
        private final InlineSupport.ReferenceField<ConditionProfile[]> withoutFrameFlag;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(GetCurrentFrameRef.class);
            this.stateField = target.getState(0, 3);
            this.withoutFrameFlag = target.getReference(1, ConditionProfile[].class);
        }

        @Override
        public PFrame.Reference execute(Frame frameValue, Node inlineTarget) {
            // Bit 0 is doWithFrame, bit 1 is doGeneric and bit 2 is doWithoutFrame. State 0b101
            // means both frame cases are active and the choice depends on whether the frame is
            // null.
            int state = stateField.get(inlineTarget);
            if (state != 0 /* is-not uninitialized */) {
                if ((state & 0b1) != 0 /* is-state_0 doWithFrame(Frame) */ && (frameValue != null)) {
                    return GetCurrentFrameRef.doWithFrame(frameValue);
                }
                if ((state & 0b100) != 0 /* is-state_0 doWithoutFrame(Frame, ConditionProfile[]) */) {
                    ConditionProfile[] flagValue = this.withoutFrameFlag.get(inlineTarget);
                    // The array is checked too, because the bit and the array are separate fields
                    // of the host.
                    if (flagValue != null && (frameValue == null)) {
                        return doWithoutFrame(frameValue, flagValue);
                    }
                }
                if ((state & 0b10) != 0 /* is-state_0 doGeneric(Frame) */) {
                    return doGeneric(frameValue);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inlineTarget);
        }

        /**
         * Adds the frame case that fits this call without clearing the other, unless doGeneric is
         * already active.
         */
        private PFrame.Reference executeAndSpecialize(Frame frameValue, Node inlineTarget) {
            int state = stateField.get(inlineTarget);
            if ((state & 0b10) == 0 /* is-not state_0 doGeneric(Frame) */ && frameValue != null /* is-state_0 doWithFrame(Frame) */) {
                state = state | 0b1 /* add-state_0 doWithFrame(Frame) */;
                stateField.set(inlineTarget, state);
                return GetCurrentFrameRef.doWithFrame(frameValue);
            }
            if ((state & 0b10) == 0 /* is-not state_0 doGeneric(Frame) */ && (frameValue == null)) {
                ConditionProfile[] flagValue = GetCurrentFrameRef.getFlag();
                // getFlag must not return null. A null here throws at once, before any state is
                // written.
                Objects.requireNonNull(flagValue, "Specialization 'doWithoutFrame(Frame, ConditionProfile[])' cache 'flag' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the array write before the later state write, so a reader that sees bit 2
                // also sees a non-null array.
                VarHandle.storeStoreFence();
                this.withoutFrameFlag.set(inlineTarget, flagValue);
                state = state | 0b100 /* add-state_0 doWithoutFrame(Frame, ConditionProfile[]) */;
                stateField.set(inlineTarget, state);
                return doWithoutFrame(frameValue, flagValue);
            }
            // Drops the array and both frame bits, since 0xfffffffa clears bits 0 and 2 only, then
            // marks doGeneric active.
            this.withoutFrameFlag.set(inlineTarget, (ConditionProfile[]) null);
            state = state & 0xfffffffa /* remove-state_0 doWithFrame(Frame), doWithoutFrame(Frame, ConditionProfile[]) */;
            state = state | 0b10 /* add-state_0 doGeneric(Frame) */;
            stateField.set(inlineTarget, state);
            return doGeneric(frameValue);
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
    /**
     * Always uses doGeneric and keeps no state. It reports MEGAMORPHIC and cannot be adopted into
     * a tree.
     */
    @GeneratedBy(GetCurrentFrameRef.class)
    @DenyReplace
    private static final class Uncached extends GetCurrentFrameRef {

        @Override
        public PFrame.Reference execute(Frame frameValue, Node inlineTarget) {
            {
                // Compiled code that reaches this call deoptimizes, so the uncached path runs in
                // the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return doGeneric(frameValue);
            }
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
