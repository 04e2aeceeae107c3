/*
 * Classifies Python values as builtin-class enums, builtin-class objects or anything else, and
 * passes each case to the matching static method of BuiltinClassProfiles. Each profile has an
 * inlined form whose specialization bits live in a caller-supplied state field, and an uncached
 * singleton that re-tests the value's type on every call. Two profiles also have a standalone node
 * form with its own fields. Object profiles pair an inlined GetClassNode with a class profile, and
 * both read and write disjoint bit ranges of one shared state field. Specialization bits are only
 * ever set, never cleared, so the set of handled cases only grows.
 */
package com.oracle.graal.python.nodes.object;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder of one nested implementation group per profile; it has no state or behavior of its own.
 */
@GeneratedBy(BuiltinClassProfiles.class)
public final class BuiltinClassProfilesFactory {

    /**
     * Implementations of IsAnyBuiltinClassProfile, which takes only the value and no expected
     * type. Callers obtain them through getUncached or inline, since no standalone node form
     * exists here.
     */
    @GeneratedBy(BuiltinClassProfiles.IsAnyBuiltinClassProfile.class)
    public static final class IsAnyBuiltinClassProfileNodeGen {

        /**
         * Shared by every caller because the uncached form keeps no per-call-site state.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static BuiltinClassProfiles.IsAnyBuiltinClassProfile getUncached() {
            return UNCACHED;
        }

        /**
         * The caller must reserve three state bits, one per specialization: doType, doClass and
         * the doOthers fallback. The returned object holds no state itself and reads those bits
         * from whatever host node is passed to execute.
         */
        @NeverDefault
        public static BuiltinClassProfiles.IsAnyBuiltinClassProfile inline(@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined view that stores its specialization bits in a field of the host node, so many
         * call sites can share one instance of this class.
         */
        @GeneratedBy(BuiltinClassProfiles.IsAnyBuiltinClassProfile.class)
        @DenyReplace
        private static final class Inlined extends BuiltinClassProfiles.IsAnyBuiltinClassProfile {

            /**
             * Accessor for the three reserved bits in the host node; bit 0 is doType, bit 1 is
             * doClass and bit 2 is the fallback.
             */
            private final InlineSupport.StateField state;

            /**
             * The assert checks that the target was created for this profile type, so the reserved
             * bits match the layout used below.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BuiltinClassProfiles.IsAnyBuiltinClassProfile.class);
                // Takes bits 0 to 2 of the target state, which is exactly the width requested by
                // the RequiredField annotation on inline.
                this.state = target.getState(0, 3);
            }

            /**
             * Decides whether the fallback may take a value. It rejects any value whose dedicated
             * specialization has not been activated yet, so that such a value reaches
             * executeAndSpecialize and gets its own bit instead of being absorbed by doOthers.
             */
            private boolean fallbackGuard(int state, Node node, Object value) {
                // Example: with state 0b100 and a PythonBuiltinClassType value, bit 0 is clear, so
                // this returns false and the value goes on to specialization, which then sets bit
                // 0.
                if ((state & 0b1) == 0 /* is-not doType(com.oracle.graal.python.builtins.PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClassType)) {
                    return false;
                }
                // The same rule applies to PythonBuiltinClass values while bit 1 is still clear.
                if ((state & 0b10) == 0 /* is-not doClass(com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass) */ && (value instanceof PythonBuiltinClass)) {
                    return false;
                }
                return true;
            }

            /**
             * Fast path: tries only the specializations whose bits are already set, in the order
             * doType, doClass, fallback. Any miss falls through to specialization.
             */
            @Override
            boolean execute(Node node, Object value) {
                int state_0 = state.get(node);
                // A zero state means nothing has been specialized yet, so every per-bit test is
                // skipped and the call goes straight to executeAndSpecialize.
                if ((state_0 & 0b111) != 0 /* is-active doType(com.oracle.graal.python.builtins.PythonBuiltinClassType) || doClass(com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass) || doOthers(java.lang.Object) */) {
                    // Both the active bit and the instanceof check must hold. An active doType
                    // alone does not guarantee that this particular value is a
                    // PythonBuiltinClassType.
                    if ((state_0 & 0b1) != 0 /* is-active doType(com.oracle.graal.python.builtins.PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClassType)) {
                        PythonBuiltinClassType builtinType__ = (PythonBuiltinClassType) value;
                        return BuiltinClassProfiles.IsAnyBuiltinClassProfile.doType(node, builtinType__);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doClass(com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass) */ && (value instanceof PythonBuiltinClass)) {
                        PythonBuiltinClass builtinClass__ = (PythonBuiltinClass) value;
                        return BuiltinClassProfiles.IsAnyBuiltinClassProfile.doClass(node, builtinClass__);
                    }
                    // By the time this test runs, a value of either dedicated type would already
                    // have been handled if its bit were set, so the guard passes only for other
                    // values.
                    if ((state_0 & 0b100) != 0 /* is-active fallback */ && fallbackGuard(state_0, node, value)) {
                        return BuiltinClassProfiles.IsAnyBuiltinClassProfile.doOthers(node, value);
                    }
                }
                // The state is about to change, so compiled code that assumed the old bit set is
                // discarded before the new bit is written.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, value);
            }

            /**
             * Picks the first specialization that matches the value's Java type, ORs its bit into
             * the host state and runs it. Earlier bits are kept, so the profile widens from
             * monomorphic to polymorphic.
             */
            private boolean executeAndSpecialize(Node node, Object value) {
                int state_0 = state.get(node);
                // The type checks here follow the same order as the fast path. A value handled on
                // this slow path will therefore take the same branch on later fast-path calls.
                if ((value instanceof PythonBuiltinClassType)) {
                    PythonBuiltinClassType builtinType__ = (PythonBuiltinClassType) value;
                    state_0 = state_0 | 0b1;
                    state.set(node, state_0);
                    return BuiltinClassProfiles.IsAnyBuiltinClassProfile.doType(node, builtinType__);
                }
                // Reached only for values that are not PythonBuiltinClassType. They are tested
                // against PythonBuiltinClass before the fallback is used.
                if ((value instanceof PythonBuiltinClass)) {
                    PythonBuiltinClass builtinClass__ = (PythonBuiltinClass) value;
                    state_0 = state_0 | 0b10;
                    state.set(node, state_0);
                    return BuiltinClassProfiles.IsAnyBuiltinClassProfile.doClass(node, builtinClass__);
                }
                {
                    // Any other value, including null since instanceof is false for null,
                    // activates bit 2 and goes to doOthers.
                    state_0 = state_0 | 0b100;
                    state.set(node, state_0);
                    return BuiltinClassProfiles.IsAnyBuiltinClassProfile.doOthers(node, value);
                }
            }

            /**
             * Returns false so this field view is never adopted into a node tree; its state
             * belongs to the host node.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Stateless form for uncached execution. It re-runs the full type dispatch on every call
         * and never records what it saw.
         */
        @GeneratedBy(BuiltinClassProfiles.IsAnyBuiltinClassProfile.class)
        @DenyReplace
        private static final class Uncached extends BuiltinClassProfiles.IsAnyBuiltinClassProfile {

            /**
             * The TruffleBoundary keeps this dispatch out of partial evaluation, because the
             * uncached form cannot fold on any profiled state.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            boolean execute(Node node, Object value) {
                if ((value instanceof PythonBuiltinClassType)) {
                    PythonBuiltinClassType builtinType__ = (PythonBuiltinClassType) value;
                    return BuiltinClassProfiles.IsAnyBuiltinClassProfile.doType(node, builtinType__);
                }
                if ((value instanceof PythonBuiltinClass)) {
                    PythonBuiltinClass builtinClass__ = (PythonBuiltinClass) value;
                    return BuiltinClassProfiles.IsAnyBuiltinClassProfile.doClass(node, builtinClass__);
                }
                {
                    return BuiltinClassProfiles.IsAnyBuiltinClassProfile.doOthers(node, value);
                }
            }

            /**
             * Always reports megamorphic because the uncached form handles every value kind
             * without specializing.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * The singleton is shared process-wide, so it must not be adopted by any particular
             * tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * Implementations of IsOtherBuiltinClassProfile. They mirror the IsAnyBuiltinClassProfile
     * group but thread an extra expected-type argument through to each specialization.
     */
    @GeneratedBy(BuiltinClassProfiles.IsOtherBuiltinClassProfile.class)
    public static final class IsOtherBuiltinClassProfileNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static BuiltinClassProfiles.IsOtherBuiltinClassProfile getUncached() {
            return UNCACHED;
        }

        /**
         * The caller must reserve three state bits, with the same doType, doClass and fallback
         * layout as IsAnyBuiltinClassProfile.
         */
        @NeverDefault
        public static BuiltinClassProfiles.IsOtherBuiltinClassProfile inline(@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined form whose bits live in the host node. The expected type is passed on untouched
         * and plays no part in choosing the specialization.
         */
        @GeneratedBy(BuiltinClassProfiles.IsOtherBuiltinClassProfile.class)
        @DenyReplace
        private static final class Inlined extends BuiltinClassProfiles.IsOtherBuiltinClassProfile {

            private final InlineSupport.StateField state;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BuiltinClassProfiles.IsOtherBuiltinClassProfile.class);
                this.state = target.getState(0, 3);
            }

            /**
             * The type argument is not consulted. Only the value's Java type and the active bits
             * decide whether the fallback may run.
             */
            private boolean fallbackGuard(int state, Node node, Object value, PythonBuiltinClassType type) {
                if ((state & 0b1) == 0 /* is-not doType(com.oracle.graal.python.builtins.PythonBuiltinClassType, com.oracle.graal.python.builtins.PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClassType)) {
                    return false;
                }
                if ((state & 0b10) == 0 /* is-not doClass(com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass, com.oracle.graal.python.builtins.PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClass)) {
                    return false;
                }
                return true;
            }

            /**
             * The same three-step fast path as IsAnyBuiltinClassProfile. Only the value's kind is
             * profiled, never the particular expected type.
             */
            @Override
            boolean execute(Node node, Object value, PythonBuiltinClassType type) {
                int state_0 = state.get(node);
                if ((state_0 & 0b111) != 0 /* is-active doType(com.oracle.graal.python.builtins.PythonBuiltinClassType, com.oracle.graal.python.builtins.PythonBuiltinClassType) || doClass(com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass, com.oracle.graal.python.builtins.PythonBuiltinClassType) || doOthers(java.lang.Object, com.oracle.graal.python.builtins.PythonBuiltinClassType) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doType(com.oracle.graal.python.builtins.PythonBuiltinClassType, com.oracle.graal.python.builtins.PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClassType)) {
                        PythonBuiltinClassType builtinType__ = (PythonBuiltinClassType) value;
                        // Passes the host node rather than this object, so the specialization sees
                        // the node that owns the state.
                        return BuiltinClassProfiles.IsOtherBuiltinClassProfile.doType(node, builtinType__, type);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doClass(com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass, com.oracle.graal.python.builtins.PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClass)) {
                        PythonBuiltinClass builtinClass__ = (PythonBuiltinClass) value;
                        return BuiltinClassProfiles.IsOtherBuiltinClassProfile.doClass(node, builtinClass__, type);
                    }
                    // The fallback runs only when the value is neither of the two dedicated types,
                    // or when their bits are already set.
                    if ((state_0 & 0b100) != 0 /* is-active fallback */ && fallbackGuard(state_0, node, value, type)) {
                        return BuiltinClassProfiles.IsOtherBuiltinClassProfile.doOthers(node, value, type);
                    }
                }
                // Discards compiled code before the state grows, so no optimized path keeps
                // running with a stale bit set.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, value, type);
            }

            /**
             * Specializations are chosen by instanceof alone; a value of one of the two dedicated
             * types never sets the fallback bit.
             */
            private boolean executeAndSpecialize(Node node, Object value, PythonBuiltinClassType type) {
                int state_0 = state.get(node);
                if ((value instanceof PythonBuiltinClassType)) {
                    PythonBuiltinClassType builtinType__ = (PythonBuiltinClassType) value;
                    state_0 = state_0 | 0b1;
                    state.set(node, state_0);
                    return BuiltinClassProfiles.IsOtherBuiltinClassProfile.doType(node, builtinType__, type);
                }
                if ((value instanceof PythonBuiltinClass)) {
                    PythonBuiltinClass builtinClass__ = (PythonBuiltinClass) value;
                    state_0 = state_0 | 0b10;
                    state.set(node, state_0);
                    return BuiltinClassProfiles.IsOtherBuiltinClassProfile.doClass(node, builtinClass__, type);
                }
                {
                    state_0 = state_0 | 0b100;
                    state.set(node, state_0);
                    return BuiltinClassProfiles.IsOtherBuiltinClassProfile.doOthers(node, value, type);
                }
            }

            /**
             * Instances are field views into a host node and must never become children of it.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Uncached form of IsOtherBuiltinClassProfile. It keeps no state and dispatches on the
         * value's type on every call.
         */
        @GeneratedBy(BuiltinClassProfiles.IsOtherBuiltinClassProfile.class)
        @DenyReplace
        private static final class Uncached extends BuiltinClassProfiles.IsOtherBuiltinClassProfile {

            /**
             * Runs behind a TruffleBoundary because it is reached from uncached, unprofiled code.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            boolean execute(Node node, Object value, PythonBuiltinClassType type) {
                if ((value instanceof PythonBuiltinClassType)) {
                    PythonBuiltinClassType builtinType__ = (PythonBuiltinClassType) value;
                    return BuiltinClassProfiles.IsOtherBuiltinClassProfile.doType(node, builtinType__, type);
                }
                if ((value instanceof PythonBuiltinClass)) {
                    PythonBuiltinClass builtinClass__ = (PythonBuiltinClass) value;
                    return BuiltinClassProfiles.IsOtherBuiltinClassProfile.doClass(node, builtinClass__, type);
                }
                {
                    return BuiltinClassProfiles.IsOtherBuiltinClassProfile.doOthers(node, value, type);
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

    /**
     * InlineIsBuiltinClassProfile in three forms: a standalone node that keeps its three bits in
     * its own field, an inlined form, and an uncached form.
     */
    @GeneratedBy(BuiltinClassProfiles.InlineIsBuiltinClassProfile.class)
    public static final class InlineIsBuiltinClassProfileNodeGen extends BuiltinClassProfiles.InlineIsBuiltinClassProfile {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * The bits 0b1, 0b10 and 0b100 mark doType, doClass and fallback as active. It is
         * CompilationFinal so compiled code treats it as a constant and relies on invalidation
         * when it changes.
         */
        @CompilerDirectives.CompilationFinal private int state;

        /**
         * Private so that instances are made only through create.
         */
        private InlineIsBuiltinClassProfileNodeGen() {
        }

        private boolean fallbackGuard(int state, Node node, Object value, PythonBuiltinClassType type) {
            if ((state & 0b1) == 0 /* is-not doType(com.oracle.graal.python.builtins.PythonBuiltinClassType, com.oracle.graal.python.builtins.PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClassType)) {
                return false;
            }
            if ((state & 0b10) == 0 /* is-not doClass(com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass, com.oracle.graal.python.builtins.PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClass)) {
                return false;
            }
            return true;
        }

        /**
         * The fast path reads this node's own field. The node argument is only forwarded to
         * executeAndSpecialize and the fallback guard; specializations receive this.
         */
        @Override
        boolean execute(Node node, Object value, PythonBuiltinClassType type) {
            int state_0 = state;
            if ((state_0 & 0b111) != 0 /* is-active doType(com.oracle.graal.python.builtins.PythonBuiltinClassType, com.oracle.graal.python.builtins.PythonBuiltinClassType) || doClass(com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass, com.oracle.graal.python.builtins.PythonBuiltinClassType) || doOthers(java.lang.Object, com.oracle.graal.python.builtins.PythonBuiltinClassType) */) {
                if ((state_0 & 0b1) != 0 /* is-active doType(com.oracle.graal.python.builtins.PythonBuiltinClassType, com.oracle.graal.python.builtins.PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClassType)) {
                    PythonBuiltinClassType builtinType__ = (PythonBuiltinClassType) value;
                    // Specializations get this node, not the caller's node, because the standalone
                    // form owns its state.
                    return BuiltinClassProfiles.InlineIsBuiltinClassProfile.doType(this, builtinType__, type);
                }
                if ((state_0 & 0b10) != 0 /* is-active doClass(com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass, com.oracle.graal.python.builtins.PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClass)) {
                    PythonBuiltinClass builtinClass__ = (PythonBuiltinClass) value;
                    return BuiltinClassProfiles.InlineIsBuiltinClassProfile.doClass(this, builtinClass__, type);
                }
                if ((state_0 & 0b100) != 0 /* is-active fallback */ && fallbackGuard(state_0, node, value, type)) {
                    return BuiltinClassProfiles.InlineIsBuiltinClassProfile.doOthers(this, value, type);
                }
            }
            // Invalidates compiled code before the own-field state is widened, just as the inlined
            // forms do for host state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, value, type);
        }

        /**
         * Sets one bit in this node's own field, then runs the chosen specialization. Later
         * fast-path calls will find that bit set.
         */
        private boolean executeAndSpecialize(Node node, Object value, PythonBuiltinClassType type) {
            int state_0 = state;
            if ((value instanceof PythonBuiltinClassType)) {
                PythonBuiltinClassType builtinType__ = (PythonBuiltinClassType) value;
                state_0 = state_0 | 0b1;
                state = state_0;
                return BuiltinClassProfiles.InlineIsBuiltinClassProfile.doType(this, builtinType__, type);
            }
            if ((value instanceof PythonBuiltinClass)) {
                PythonBuiltinClass builtinClass__ = (PythonBuiltinClass) value;
                state_0 = state_0 | 0b10;
                state = state_0;
                return BuiltinClassProfiles.InlineIsBuiltinClassProfile.doClass(this, builtinClass__, type);
            }
            {
                state_0 = state_0 | 0b100;
                state = state_0;
                return BuiltinClassProfiles.InlineIsBuiltinClassProfile.doOthers(this, value, type);
            }
        }

        /**
         * Derives the cost from how many specialization bits are set.
         */
        @Override
        public NodeCost getCost() {
            int state_ = state;
            // No bits set means the node has not run yet.
            if (state_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // A state with a single bit set leaves zero after state & (state - 1). For
                // example, 0b100 & 0b011 is 0, which is monomorphic, while 0b110 & 0b101 is 0b100,
                // which is polymorphic.
                if ((state_ & (state_ - 1)) == 0 /* is-single-state */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Each call returns a fresh node with empty state, ready to be adopted as a child.
         */
        @NeverDefault
        public static BuiltinClassProfiles.InlineIsBuiltinClassProfile create() {
            return new InlineIsBuiltinClassProfileNodeGen();
        }

        /**
         * Returns the one shared stateless instance.
         */
        @NeverDefault
        public static BuiltinClassProfiles.InlineIsBuiltinClassProfile getUncached() {
            return UNCACHED;
        }

        /**
         * The caller must reserve three bits for the inlined form; its layout matches the
         * standalone field.
         */
        @NeverDefault
        public static BuiltinClassProfiles.InlineIsBuiltinClassProfile inline(@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }


        /**
         * Inlined form of InlineIsBuiltinClassProfile. Unlike the standalone node it passes the
         * host node to each specialization.
         */
        @GeneratedBy(BuiltinClassProfiles.InlineIsBuiltinClassProfile.class)
        @DenyReplace
        private static final class Inlined extends BuiltinClassProfiles.InlineIsBuiltinClassProfile {

            private final InlineSupport.StateField state;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BuiltinClassProfiles.InlineIsBuiltinClassProfile.class);
                this.state = target.getState(0, 3);
            }

            private boolean fallbackGuard(int state, Node node, Object value, PythonBuiltinClassType type) {
                if ((state & 0b1) == 0 /* is-not doType(com.oracle.graal.python.builtins.PythonBuiltinClassType, com.oracle.graal.python.builtins.PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClassType)) {
                    return false;
                }
                if ((state & 0b10) == 0 /* is-not doClass(com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass, com.oracle.graal.python.builtins.PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClass)) {
                    return false;
                }
                return true;
            }

            /**
             * Reads the bits from the host node and dispatches in the order doType, doClass,
             * fallback.
             */
            @Override
            boolean execute(Node node, Object value, PythonBuiltinClassType type) {
                int state_0 = state.get(node);
                if ((state_0 & 0b111) != 0 /* is-active doType(com.oracle.graal.python.builtins.PythonBuiltinClassType, com.oracle.graal.python.builtins.PythonBuiltinClassType) || doClass(com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass, com.oracle.graal.python.builtins.PythonBuiltinClassType) || doOthers(java.lang.Object, com.oracle.graal.python.builtins.PythonBuiltinClassType) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doType(com.oracle.graal.python.builtins.PythonBuiltinClassType, com.oracle.graal.python.builtins.PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClassType)) {
                        PythonBuiltinClassType builtinType__ = (PythonBuiltinClassType) value;
                        return BuiltinClassProfiles.InlineIsBuiltinClassProfile.doType(node, builtinType__, type);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doClass(com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass, com.oracle.graal.python.builtins.PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClass)) {
                        PythonBuiltinClass builtinClass__ = (PythonBuiltinClass) value;
                        return BuiltinClassProfiles.InlineIsBuiltinClassProfile.doClass(node, builtinClass__, type);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active fallback */ && fallbackGuard(state_0, node, value, type)) {
                        return BuiltinClassProfiles.InlineIsBuiltinClassProfile.doOthers(node, value, type);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, value, type);
            }

            private boolean executeAndSpecialize(Node node, Object value, PythonBuiltinClassType type) {
                int state_0 = state.get(node);
                if ((value instanceof PythonBuiltinClassType)) {
                    PythonBuiltinClassType builtinType__ = (PythonBuiltinClassType) value;
                    state_0 = state_0 | 0b1;
                    state.set(node, state_0);
                    return BuiltinClassProfiles.InlineIsBuiltinClassProfile.doType(node, builtinType__, type);
                }
                if ((value instanceof PythonBuiltinClass)) {
                    PythonBuiltinClass builtinClass__ = (PythonBuiltinClass) value;
                    state_0 = state_0 | 0b10;
                    state.set(node, state_0);
                    return BuiltinClassProfiles.InlineIsBuiltinClassProfile.doClass(node, builtinClass__, type);
                }
                {
                    state_0 = state_0 | 0b100;
                    state.set(node, state_0);
                    return BuiltinClassProfiles.InlineIsBuiltinClassProfile.doOthers(node, value, type);
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Uncached singleton that dispatches on the value's type on every call without recording
         * anything.
         */
        @GeneratedBy(BuiltinClassProfiles.InlineIsBuiltinClassProfile.class)
        @DenyReplace
        private static final class Uncached extends BuiltinClassProfiles.InlineIsBuiltinClassProfile {

            @Override
            @CompilerDirectives.TruffleBoundary
            boolean execute(Node node, Object value, PythonBuiltinClassType type) {
                if ((value instanceof PythonBuiltinClassType)) {
                    PythonBuiltinClassType builtinType__ = (PythonBuiltinClassType) value;
                    return BuiltinClassProfiles.InlineIsBuiltinClassProfile.doType(node, builtinType__, type);
                }
                if ((value instanceof PythonBuiltinClass)) {
                    PythonBuiltinClass builtinClass__ = (PythonBuiltinClass) value;
                    return BuiltinClassProfiles.InlineIsBuiltinClassProfile.doClass(node, builtinClass__, type);
                }
                {
                    return BuiltinClassProfiles.InlineIsBuiltinClassProfile.doOthers(node, value, type);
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

    /**
     * IsAnyBuiltinObjectProfile is built from an inlined GetClassNode and an inlined
     * IsAnyBuiltinClassProfile. doIt receives both and combines their results.
     */
    @GeneratedBy(BuiltinClassProfiles.IsAnyBuiltinObjectProfile.class)
    public static final class IsAnyBuiltinObjectProfileNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static BuiltinClassProfiles.IsAnyBuiltinObjectProfile getUncached() {
            return UNCACHED;
        }

        /**
         * The caller must reserve 20 state bits and one Node reference: 17 bits for GetClassNode,
         * 3 bits for the class profile, and the reference for GetClassNode.
         */
        @NeverDefault
        public static BuiltinClassProfiles.IsAnyBuiltinObjectProfile inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 20, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined object profile. Both child profiles are field views over the same host state,
         * set up once in the constructor.
         */
        @GeneratedBy(BuiltinClassProfiles.IsAnyBuiltinObjectProfile.class)
        @DenyReplace
        private static final class Inlined extends BuiltinClassProfiles.IsAnyBuiltinObjectProfile {

            /**
             * Covers all 20 reserved bits; the child profiles address their own sub-ranges of it.
             */
            private final InlineSupport.StateField state;
            /**
             * Node slot in the host that belongs to GetClassNode.
             */
            private final InlineSupport.ReferenceField<Node> getClassNodeRef;
            private final GetClassNode getClassNode;
            private final BuiltinClassProfiles.IsAnyBuiltinClassProfile isAnyBuiltinClass;

            /**
             * The sub-ranges must not overlap. GetClassNode gets bits 0 to 16 and the class
             * profile bits 17 to 19, so changing either width means moving the other offset and
             * the total of 20.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BuiltinClassProfiles.IsAnyBuiltinObjectProfile.class);
                this.state = target.getState(0, 20);
                this.getClassNodeRef = target.getReference(1, Node.class);

                // GetClassNode takes the first 17 bits plus the single reference field.
                this.getClassNode = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, state.subUpdater(0, 17), getClassNodeRef));

                // The class profile needs only its 3 bits, starting right after GetClassNode's
                // range, and no reference.
                this.isAnyBuiltinClass = IsAnyBuiltinClassProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsAnyBuiltinClassProfile.class, state.subUpdater(17, 3)));
            }

            /**
             * There is no state of its own to check; specialization is left to the two child
             * profiles inside doIt.
             */
            @Override
            boolean execute(Node node, Object value) {
                // Debug-only check that the host node really carries the fields this view was
                // built for.
                assert InlineSupport.validate(node, this.state, this.getClassNodeRef, new InlineSupport.InlinableField[]{this.state});
                return BuiltinClassProfiles.IsAnyBuiltinObjectProfile.doIt(node, value, this.getClassNode, this.isAnyBuiltinClass);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Uncached object profile that pairs the uncached GetClassNode with the uncached
         * IsAnyBuiltinClassProfile.
         */
        @GeneratedBy(BuiltinClassProfiles.IsAnyBuiltinObjectProfile.class)
        @DenyReplace
        private static final class Uncached extends BuiltinClassProfiles.IsAnyBuiltinObjectProfile {

            /**
             * Runs behind a TruffleBoundary and delegates through the same doIt as the inlined
             * form, so both forms share one decision procedure.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            boolean execute(Node node, Object value) {
                return BuiltinClassProfiles.IsAnyBuiltinObjectProfile.doIt(node, value, GetClassNode.getUncached(), IsAnyBuiltinClassProfileNodeGen.getUncached());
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

    /**
     * Standalone node for IsBuiltinObjectProfile. It holds real fields and reaches them through
     * static inlined child profiles.
     */
    @GeneratedBy(BuiltinClassProfiles.IsBuiltinObjectProfile.class)
    public static final class IsBuiltinObjectProfileNodeGen extends BuiltinClassProfiles.IsBuiltinObjectProfile {

        // field names below are looked up reflectively and must match the declared fields
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * One static GetClassNode view serves every instance of this node. It reads bits 0 to 16
         * of state_0_ and the getClassNode__field1_ slot of whichever instance is passed as the
         * node.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                STATE_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
        /**
         * A static class-profile view over bits 17 to 19 of the same state_0_ field. Its 3 bits
         * sit right after GetClassNode's 17, inside one int.
         */
        private static final BuiltinClassProfiles.InlineIsBuiltinClassProfile INLINED_IS_BUILTIN_CLASS = InlineIsBuiltinClassProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.InlineIsBuiltinClassProfile.class,
                STATE_UPDATER.subUpdater(17, 3)));
        /**
         * Shared stateless instance for uncached use.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Holds the packed bits of both inlined children. It is CompilationFinal, so compiled code
         * sees it as a constant until a child widens it.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        /**
         * Child slot used by the inlined GetClassNode. Marking it a Child makes anything stored
         * here part of this node's tree.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getClassNode__field1_;

        /**
         * Private so that instances are made only through create.
         */
        private IsBuiltinObjectProfileNodeGen() {
        }

        /**
         * Passes this rather than the node argument, because the static child views address this
         * instance's own fields.
         */
        @Override
        boolean execute(Node node, Object value, PythonBuiltinClassType type) {
            return BuiltinClassProfiles.IsBuiltinObjectProfile.doIt(this, value, type, INLINED_GET_CLASS_NODE, INLINED_IS_BUILTIN_CLASS);
        }

        /**
         * Always reports monomorphic; the cost of the packed children is not reflected here.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Each created node starts with zero state and an empty child slot.
         */
        @NeverDefault
        public static BuiltinClassProfiles.IsBuiltinObjectProfile create() {
            return new IsBuiltinObjectProfileNodeGen();
        }

        @NeverDefault
        public static BuiltinClassProfiles.IsBuiltinObjectProfile getUncached() {
            return UNCACHED;
        }

        /**
         * Same 20-bit and one-reference layout as the standalone fields, for callers that embed
         * this profile in their own node.
         */
        @NeverDefault
        public static BuiltinClassProfiles.IsBuiltinObjectProfile inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 20, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined form of IsBuiltinObjectProfile. Each instance builds its own child views over
         * the caller's reserved fields.
         */
        @GeneratedBy(BuiltinClassProfiles.IsBuiltinObjectProfile.class)
        @DenyReplace
        private static final class Inlined extends BuiltinClassProfiles.IsBuiltinObjectProfile {

            private final InlineSupport.StateField state;
            private final InlineSupport.ReferenceField<Node> getClassNodeRef;
            private final GetClassNode getClassNode;
            private final BuiltinClassProfiles.InlineIsBuiltinClassProfile isBuiltinClass;

            /**
             * Splits the 20 bits exactly as the standalone form does: 17 bits for GetClassNode and
             * 3 for the class profile.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BuiltinClassProfiles.IsBuiltinObjectProfile.class);
                this.state = target.getState(0, 20);
                this.getClassNodeRef = target.getReference(1, Node.class);
                this.getClassNode = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, state.subUpdater(0, 17), getClassNodeRef));
                this.isBuiltinClass = InlineIsBuiltinClassProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.InlineIsBuiltinClassProfile.class, state.subUpdater(17, 3)));
            }

            /**
             * Validates the host fields in debug mode, then delegates to doIt with this instance's
             * child views.
             */
            @Override
            boolean execute(Node node, Object value, PythonBuiltinClassType type) {
                assert InlineSupport.validate(node, this.state, this.getClassNodeRef, new InlineSupport.InlinableField[]{this.state});
                return BuiltinClassProfiles.IsBuiltinObjectProfile.doIt(node, value, type, this.getClassNode, this.isBuiltinClass);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Uncached form that delegates to doIt with uncached child profiles.
         */
        @GeneratedBy(BuiltinClassProfiles.IsBuiltinObjectProfile.class)
        @DenyReplace
        private static final class Uncached extends BuiltinClassProfiles.IsBuiltinObjectProfile {

            /**
             * Uses BuiltinClassProfiles.InlineIsBuiltinClassProfile.getUncached, while the other
             * object profiles call their node factory's getUncached directly.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            boolean execute(Node node, Object value, PythonBuiltinClassType type) {
                return BuiltinClassProfiles.IsBuiltinObjectProfile.doIt(node, value, type, GetClassNode.getUncached(), BuiltinClassProfiles.InlineIsBuiltinClassProfile.getUncached());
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

    /**
     * IsOtherBuiltinObjectProfile combines GetClassNode with IsOtherBuiltinClassProfile and uses
     * the same 20-bit, one-reference layout as the other object profiles.
     */
    @GeneratedBy(BuiltinClassProfiles.IsOtherBuiltinObjectProfile.class)
    public static final class IsOtherBuiltinObjectProfileNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static BuiltinClassProfiles.IsOtherBuiltinObjectProfile getUncached() {
            return UNCACHED;
        }

        @NeverDefault
        public static BuiltinClassProfiles.IsOtherBuiltinObjectProfile inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 20, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined form whose two child views share the host state, split at bit 17.
         */
        @GeneratedBy(BuiltinClassProfiles.IsOtherBuiltinObjectProfile.class)
        @DenyReplace
        private static final class Inlined extends BuiltinClassProfiles.IsOtherBuiltinObjectProfile {

            private final InlineSupport.StateField state;
            private final InlineSupport.ReferenceField<Node> getClassNodeRef;
            private final GetClassNode getClassNode;
            private final BuiltinClassProfiles.IsOtherBuiltinClassProfile isOtherBuiltinClass;

            /**
             * The offsets must match IsAnyBuiltinObjectProfile's layout: bits 0 to 16 for
             * GetClassNode and bits 17 to 19 for the class profile.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BuiltinClassProfiles.IsOtherBuiltinObjectProfile.class);
                this.state = target.getState(0, 20);
                this.getClassNodeRef = target.getReference(1, Node.class);
                this.getClassNode = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, state.subUpdater(0, 17), getClassNodeRef));
                this.isOtherBuiltinClass = IsOtherBuiltinClassProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsOtherBuiltinClassProfile.class, state.subUpdater(17, 3)));
            }

            /**
             * Checks the host fields in debug builds, then hands both children and the expected
             * type to doIt.
             */
            @Override
            boolean execute(Node node, Object value, PythonBuiltinClassType type) {
                assert InlineSupport.validate(node, this.state, this.getClassNodeRef, new InlineSupport.InlinableField[]{this.state});
                return BuiltinClassProfiles.IsOtherBuiltinObjectProfile.doIt(node, value, type, this.getClassNode, this.isOtherBuiltinClass);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Stateless form of IsOtherBuiltinObjectProfile for uncached callers.
         */
        @GeneratedBy(BuiltinClassProfiles.IsOtherBuiltinObjectProfile.class)
        @DenyReplace
        private static final class Uncached extends BuiltinClassProfiles.IsOtherBuiltinObjectProfile {

            /**
             * The TruffleBoundary keeps the uncached child lookups out of compiled code.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            boolean execute(Node node, Object value, PythonBuiltinClassType type) {
                return BuiltinClassProfiles.IsOtherBuiltinObjectProfile.doIt(node, value, type, GetClassNode.getUncached(), IsOtherBuiltinClassProfileNodeGen.getUncached());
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

    /**
     * IsBuiltinSubtypeObjectProfile pairs an inlined GetClassNode with an IsSubtypeNode that is
     * created on first use and cached in the host node.
     */
    @GeneratedBy(BuiltinClassProfiles.IsBuiltinSubtypeObjectProfile.class)
    public static final class IsBuiltinSubtypeObjectProfileNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static BuiltinClassProfiles.IsBuiltinSubtypeObjectProfile getUncached() {
            return UNCACHED;
        }

        /**
         * Needs 18 bits and two references. Bit 0 records that doIt is active, bits 1 to 17 belong
         * to GetClassNode, one reference is GetClassNode's slot and the other holds the cached
         * IsSubtypeNode.
         */
        @NeverDefault
        public static BuiltinClassProfiles.IsBuiltinSubtypeObjectProfile inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 18, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined subtype profile. Its only specialization depends on a cached child node rather
         * than on the value's type.
         */
        @GeneratedBy(BuiltinClassProfiles.IsBuiltinSubtypeObjectProfile.class)
        @DenyReplace
        private static final class Inlined extends BuiltinClassProfiles.IsBuiltinSubtypeObjectProfile {

            /**
             * Bit 0 of this field marks doIt as active; the remaining 17 bits are handed to
             * GetClassNode.
             */
            private final InlineSupport.StateField state;
            private final InlineSupport.ReferenceField<Node> getClassNodeRef;
            /**
             * Host slot for the IsSubtypeNode. It stays null until the first call specializes.
             */
            private final InlineSupport.ReferenceField<IsSubtypeNode> isSubtypeNodeRef;
            private final GetClassNode getClassNode;

            /**
             * Reference index 1 goes to GetClassNode and index 2 to the IsSubtypeNode cache,
             * matching the order in the RequiredFields list.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BuiltinClassProfiles.IsBuiltinSubtypeObjectProfile.class);
                // Takes 18 bits, one fewer than the 1 plus 17 total would suggest if any further
                // flag were added; any new flag needs the width raised here and in the annotation.
                this.state = target.getState(0, 18);
                this.getClassNodeRef = target.getReference(1, Node.class);
                this.isSubtypeNodeRef = target.getReference(2, IsSubtypeNode.class);
                // GetClassNode's range starts at bit 1 so that it never overlaps the doIt flag at
                // bit 0.
                this.getClassNode = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, state.subUpdater(1, 17), getClassNodeRef));
            }

            /**
             * Fast path: runs doIt only when both the active bit is set and the cached
             * IsSubtypeNode is present; otherwise it specializes.
             */
            @Override
            boolean execute(VirtualFrame frame, Node node, Object value, PythonBuiltinClassType type) {
                int state = this.state.get(node);
                // Checking the bit first avoids reading the reference slot at all on a host that
                // has never specialized.
                if ((state & 0b1) != 0 /* is-active doIt(com.oracle.truffle.api.frame.VirtualFrame, com.oracle.truffle.api.nodes.Node, java.lang.Object, com.oracle.graal.python.builtins.PythonBuiltinClassType, com.oracle.graal.python.nodes.object.GetClassNode, com.oracle.graal.python.nodes.classes.IsSubtypeNode) */) {
                    IsSubtypeNode isSubtypeNode = this.isSubtypeNodeRef.get(node);
                    // The null check covers a cache that is not visible yet, so doIt never
                    // receives a missing IsSubtypeNode.
                    if ((isSubtypeNode != null)) {
                        assert InlineSupport.validate(node, this.state, this.getClassNodeRef);
                        return BuiltinClassProfiles.IsBuiltinSubtypeObjectProfile.doIt(frame, node, value, type, this.getClassNode, isSubtypeNode);
                    }
                }
                // Invalidates compiled code before the cache is filled, because both the bit and
                // the reference are treated as constants once compiled.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, node, value, type);
            }

            /**
             * Creates and adopts the IsSubtypeNode, publishes it, then sets the active bit. The
             * reference is written before the bit.
             */
            private boolean executeAndSpecialize(VirtualFrame frame, Node node, Object value, PythonBuiltinClassType type) {
                int state = this.state.get(node);
                // insert adopts the new node under the host, so it joins the host's node tree
                // rather than this view object.
                IsSubtypeNode isSubtypeNode = node.insert((IsSubtypeNode.create()));
                // Fails fast if the factory ever returns null, since a null here would be
                // indistinguishable from an empty cache.
                Objects.requireNonNull(isSubtypeNode, "Specialization 'doIt(VirtualFrame, Node, Object, PythonBuiltinClassType, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the new node's initializing writes before the reference store,
                // so a thread that sees the reference also sees a fully built node.
                VarHandle.storeStoreFence();
                // The reference is stored before the bit is set, so when the fast path sees bit 0
                // set, the slot has already been written.
                this.isSubtypeNodeRef.set(node, isSubtypeNode);
                state = state | 0b1;
                // Sets only bit 0 and keeps GetClassNode's bits 1 to 17 unchanged, because state
                // still holds the value read at entry.
                this.state.set(node, state);
                assert InlineSupport.validate(node, this.state, this.getClassNodeRef);
                return BuiltinClassProfiles.IsBuiltinSubtypeObjectProfile.doIt(frame, node, value, type, this.getClassNode, isSubtypeNode);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Uncached subtype profile. It creates no nodes and uses uncached GetClassNode and
         * IsSubtypeNode on every call.
         */
        @GeneratedBy(BuiltinClassProfiles.IsBuiltinSubtypeObjectProfile.class)
        @DenyReplace
        private static final class Uncached extends BuiltinClassProfiles.IsBuiltinSubtypeObjectProfile {

            /**
             * Receives the frame and passes it to doIt. Unlike the other uncached forms, this
             * method carries no TruffleBoundary.
             */
            @Override
            boolean execute(VirtualFrame frame, Node node, Object value, PythonBuiltinClassType type) {
                // Leaves compiled code on every call, so this form only ever runs in the
                // interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return BuiltinClassProfiles.IsBuiltinSubtypeObjectProfile.doIt(frame, node, value, type, GetClassNode.getUncached(), IsSubtypeNode.getUncached());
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
