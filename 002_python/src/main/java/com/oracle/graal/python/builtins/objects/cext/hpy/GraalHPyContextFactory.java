/*
 * Turns an object into an int handle for the HPy context by routing it to the static case methods
 * of GraalHPyContext.GetHPyHandleForSingleton: no-value, None, Ellipsis, NotImplemented,
 * non-singletons, and a generic fallback. Each cached node keeps a bit set in `state` that records
 * which cases it has met so far. `execute` tries only those cases and otherwise drops to
 * `executeAndSpecialize`, which picks a case, records its bit and calls it. Once the generic case
 * is chosen it replaces all the others, and one shared uncached instance always takes that case.
 */
package com.oracle.graal.python.builtins.objects.cext.hpy;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.PNotImplemented;
import com.oracle.graal.python.builtins.objects.ellipsis.PEllipsis;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(GraalHPyContext.class)
public final class GraalHPyContextFactory {

    @GeneratedBy(GraalHPyContext.GetHPyHandleForSingleton.class)
    public static final class GetHPyHandleForSingletonNodeGen
                    extends
                        GraalHPyContext.GetHPyHandleForSingleton {

        /**
         * Shared by every caller of getUncached.
         */
        private static final Uncached UNCACHED =
                        new Uncached();

        /**
         * Case bits: 0b1 no-value, 0b10 generic, 0b100 None, 0b1000 Ellipsis, 0b10000
         * NotImplemented, 0b100000 other objects. Compiled code treats the value as a constant, so
         * every change to it must come after invalidation.
         */
        @CompilerDirectives.CompilationFinal private int state;

        private GetHPyHandleForSingletonNodeGen() {
        }

        @Override
        public int execute(Object o) {
            int state_ = state;
            // The outer test skips the instanceof check when neither PNone case is active.
            if ((state_ & 0b101) != 0 /* is-active doNoValue(PNone) || doNone(PNone) */ && o instanceof PNone) {
                PNone o1 = (PNone) o;
                if ((state_ & 0b1) != 0 /* is-active doNoValue(PNone) */ &&
                                (PGuards.isNoValue(o1))) {
                    return GraalHPyContext.GetHPyHandleForSingleton.doNoValue(o1);
                }
                if ((state_ & 0b100) != 0 /* is-active doNone(PNone) */ &&
                                (!PGuards.isNoValue(o1))) {
                    return GraalHPyContext.GetHPyHandleForSingleton.doNone(o1);
                }
            }
            if ((state_ & 0b1000) != 0 /* is-active doEllipsis(PEllipsis) */ && o instanceof PEllipsis) {
                PEllipsis o1 = (PEllipsis) o;
                return GraalHPyContext.GetHPyHandleForSingleton.doEllipsis(o1);
            }
            if ((state_ & 0b10000) != 0 /* is-active doNotImplemented(PNotImplemented) */ && o instanceof PNotImplemented) {
                PNotImplemented o1 = (PNotImplemented) o;
                return GraalHPyContext.GetHPyHandleForSingleton.doNotImplemented(o1);
            }
            // Other objects are tried before generic, but the two bits are never set together,
            // because choosing generic clears the other-objects bit.
            if ((state_ & 0b100010) != 0 /* is-active doGeneric(Object) || doOthers(Object) */) {
                if ((state_ & 0b100000) != 0 /* is-active doOthers(Object) */ &&
                                (!GraalHPyContext.GetHPyHandleForSingleton.isSingleton(o))) {
                    return GraalHPyContext.GetHPyHandleForSingleton.doOthers(o);
                }
                if ((state_ & 0b10) != 0 /* is-active doGeneric(Object) */) {
                    return GraalHPyContext.GetHPyHandleForSingleton.doGeneric(o);
                }
            }
            // This runs when no active case matched. State is about to change, so compiled code
            // that assumed the old value is thrown away first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(o);
        }

        /**
         * Checks the cases in the same order as execute and adds the bit of the first one whose
         * guard holds. Every specific case is refused once the generic bit is set, so after that
         * point only generic is ever added.
         */
        private int executeAndSpecialize(Object o) {
            int state_ = state;
            if (o instanceof PNone) {
                PNone o1 = (PNone) o;
                // A PNone goes to no-value or to None depending on isNoValue, so exactly one of
                // these two branches matches it.
                if ((state_ & 0b10) == 0 /* is-not doGeneric(Object) */ && (PGuards.isNoValue(o1))) {
                    state_ = state_ | 0b1 /* add-active doNoValue(PNone) */;
                    this.state = state_;
                    return GraalHPyContext.GetHPyHandleForSingleton.doNoValue(o1);
                }
                if ((state_ & 0b10) == 0 /* is-not doGeneric(Object) */ && (!PGuards.isNoValue(o1))) {
                    state_ = state_ | 0b100 /* add-active doNone(PNone) */;
                    this.state = state_;
                    return GraalHPyContext.GetHPyHandleForSingleton.doNone(o1);
                }
            }
            if ((state_ & 0b10) == 0 /* is-not doGeneric(Object) */ && (o instanceof PEllipsis)) {
                PEllipsis o1 = (PEllipsis) o;
                state_ = state_ | 0b1000 /* add-active doEllipsis(PEllipsis) */;
                this.state = state_;
                return GraalHPyContext.GetHPyHandleForSingleton.doEllipsis(o1);
            }
            if ((state_ & 0b10) == 0 /* is-not doGeneric(Object) */ && (o instanceof PNotImplemented)) {
                PNotImplemented o1 = (PNotImplemented) o;
                state_ = state_ | 0b10000 /* add-active doNotImplemented(PNotImplemented) */;
                this.state = state_;
                return GraalHPyContext.GetHPyHandleForSingleton.doNotImplemented(o1);
            }
            // Only objects for which isSingleton is false reach this branch.
            if ((state_ & 0b10) == 0 /* is-not doGeneric(Object) */ && (!GraalHPyContext.GetHPyHandleForSingleton.isSingleton(o))) {
                state_ = state_ | 0b100000 /* add-active doOthers(Object) */;
                this.state = state_;
                return GraalHPyContext.GetHPyHandleForSingleton.doOthers(o);
            }
            // Reached when generic is already active or no specific guard held. The mask
            // 0xffffffc2 clears bits 0 and 2–5 and keeps the generic bit, so for example state
            // 0b101101 becomes 0b000000 before 0b10 is added.
            state_ = state_ & 0xffffffc2 /* remove-active doNoValue(PNone), doNone(PNone), doEllipsis(PEllipsis), doNotImplemented(PNotImplemented), doOthers(Object) */;
            state_ = state_ | 0b10 /* add-active doGeneric(Object) */;
            this.state = state_;
            return GraalHPyContext.GetHPyHandleForSingleton.doGeneric(o);
        }

        @Override
        public NodeCost getCost() {
            int state_ = state;
            // state & (state - 1) is zero only when a single bit is set. For example 0b1000 gives
            // MONOMORPHIC, while 0b1100 leaves 0b1000 and gives POLYMORPHIC.
            return state_ == 0 ? NodeCost.UNINITIALIZED : (state_ & (state_ - 1)) == 0 ? NodeCost.MONOMORPHIC : NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static GraalHPyContext.GetHPyHandleForSingleton create() {
            return new GetHPyHandleForSingletonNodeGen();
        }

        @NeverDefault
        public static GraalHPyContext.GetHPyHandleForSingleton getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(GraalHPyContext.GetHPyHandleForSingleton.class)
        @DenyReplace
        private static final class Uncached extends GraalHPyContext.GetHPyHandleForSingleton {

            /**
             * The boundary keeps this call out of compiled code rather than inlining it.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public int execute(Object o) {
                return GraalHPyContext.GetHPyHandleForSingleton.doGeneric(o);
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
}
