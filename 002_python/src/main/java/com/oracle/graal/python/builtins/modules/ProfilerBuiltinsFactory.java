/*
 * Builds the node factories for five profiler builtins, Init, Enable, Disable, Clear and GetStats,
 * each a nested factory that creates a node subclass of the matching ProfilerBuiltins class. Every
 * node reads its call arguments through ReadArgumentNode children and checks their runtime types
 * against a fixed set of cases. It records each case it has seen as a bit in its own state_0_
 * mask, then calls the superclass doit overload for that case. Calls go from createNode or create
 * to the node's constructor. At run time, execute tries the cases already recorded and otherwise
 * leaves compiled code, and executeAndSpecialize adds the matching bit or throws. getFactories
 * hands out the five singleton factories in a fixed order.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.Arrays;
import java.util.List;

/**
 * Groups one factory per profiler builtin, and callers reach all of them through getFactories at
 * the end.
 */
@GeneratedBy(ProfilerBuiltins.class)
final class ProfilerBuiltinsFactory {

    /**
     * Holds no state of its own; it describes the Init node's shape and builds Init nodes from a
     * single ReadArgumentNode array.
     */
    @GeneratedBy(ProfilerBuiltins.Init.class)
    static final class InitFactory implements NodeFactory<ProfilerBuiltins.Init> {

        /**
         * One shared instance is enough because the factory has no fields that differ between
         * uses, and the private constructor leaves getInstance as the only way to reach it.
         */
        private static final InitFactory INSTANCE = new InitFactory();

        private InitFactory() {
        }

        @Override
        public Class<ProfilerBuiltins.Init> getNodeClass() {
            return ProfilerBuiltins.Init.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Five argument readers, matching the five child fields of InitNodeGen and the five
            // values passed to each doit overload.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Only one construction form exists, a single ReadArgumentNode array, and createNode
            // checks its arguments against exactly this form.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ProfilerBuiltins.Init createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be null or a ReadArgumentNode array. A
            // null array passes this check and yields a node whose child fields are all null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            // For example, createNode() with no arguments, or createNode with a String, lands
            // here.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-level accessor used by getFactories to collect this factory.
         */
        static NodeFactory<ProfilerBuiltins.Init> getInstance() {
            return INSTANCE;
        }

        @GeneratedBy(ProfilerBuiltins.Init.class)
        static final class InitNodeGen extends ProfilerBuiltins.Init {

            /**
             * Child readers for the five positional arguments. Argument 0 must turn out to be a
             * Profiler, and argument 1 is handed to doit with no type check at all.
             */
            @Child private ReadArgumentNode argument0Node_;
            @Child private ReadArgumentNode argument1Node_;
            @Child private ReadArgumentNode argument2Node_;
            @Child private ReadArgumentNode argument3Node_;
            @Child private ReadArgumentNode argument4Node_;

            /**
             * Bit 0 (0b1) records the Double/Long/Long case for arguments 2 to 4, and bit 1 (0b10)
             * records the all-PNone case. Being compilation-final, compiled code treats it as a
             * constant, so any change must first invalidate that code.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private InitNodeGen(ReadArgumentNode[] arguments) {
                // Entries past the end of the array become null, so an array of length 3 fills
                // readers 0 to 2 and leaves readers 3 and 4 null.
                this.argument0Node_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.argument1Node_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.argument2Node_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.argument3Node_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.argument4Node_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The mask is read once into a local so every check in this call uses the same
                // snapshot.
                int state_0 = state_0_;
                // All five readers run, in order 0 to 4, before any type check, so each argument
                // is evaluated exactly once per call whichever branch is then taken.
                Object argument0Value_ = argument0Node_.execute(frameValue);
                Object argument1Value_ = argument1Node_.execute(frameValue);
                Object argument2Value_ = argument2Node_.execute(frameValue);
                Object argument3Value_ = argument3Node_.execute(frameValue);
                Object argument4Value_ = argument4Node_.execute(frameValue);
                // The fast path is tried only after at least one case has been recorded; a zero
                // mask goes straight to the slow path.
                if (state_0 != 0) {
                    if (argument0Value_ instanceof Profiler) {
                        Profiler argument0Value__ = (Profiler) argument0Value_;
                        if ((state_0 & 0b1) != 0) {
                            // The check is on a boxed Double, so a Long such as 1L in argument 2
                            // fails here. It then either matches the PNone case or reaches the
                            // slow path, which applies the same test.
                            if (argument2Value_ instanceof Double) {
                                double argument2Value__ = (double) argument2Value_;
                                if (argument3Value_ instanceof Long) {
                                    long argument3Value__ = (long) argument3Value_;
                                    if (argument4Value_ instanceof Long) {
                                        long argument4Value__ = (long) argument4Value_;
                                        return doit(argument0Value__, argument1Value_, argument2Value__, argument3Value__, argument4Value__);
                                    }
                                }
                            }
                        }
                        // Tried only if the Double/Long/Long case did not return. A call mixing
                        // types, such as a Double with PNone values, matches neither branch.
                        if ((state_0 & 0b10) != 0) {
                            if (argument2Value_ instanceof PNone) {
                                PNone argument2Value__ = (PNone) argument2Value_;
                                if (argument3Value_ instanceof PNone) {
                                    PNone argument3Value__ = (PNone) argument3Value_;
                                    if (argument4Value_ instanceof PNone) {
                                        PNone argument4Value__ = (PNone) argument4Value_;
                                        return doit(argument0Value__, argument1Value_, argument2Value__, argument3Value__, argument4Value__);
                                    }
                                }
                            }
                        }
                    }
                }
                // This point is reached on the first call, or when the values fit no recorded
                // case. Compiled code is discarded before state_0_ changes, so it never keeps
                // running on an old constant mask.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argument0Value_, argument1Value_, argument2Value_, argument3Value_, argument4Value_);
            }

            /**
             * Tests the same two cases in the same order as execute but ignores the current mask;
             * the first match ORs its bit in and calls doit. Bits are only added, never cleared: a
             * first call with (profiler, x, 0.5, 10L, 20L) gives 0b1, and a later all-PNone call
             * makes it 0b11.
             */
            private PNone executeAndSpecialize(Object argument0Value, Object argument1Value, Object argument2Value, Object argument3Value, Object argument4Value) {
                int state_0 = state_0_;
                if (argument0Value instanceof Profiler) {
                    Profiler argument0Value_ = (Profiler) argument0Value;
                    if (argument2Value instanceof Double) {
                        double argument2Value_ = (double) argument2Value;
                        if (argument3Value instanceof Long) {
                            long argument3Value_ = (long) argument3Value;
                            if (argument4Value instanceof Long) {
                                long argument4Value_ = (long) argument4Value;
                                // The bit is stored before doit runs, so it stays set even if doit
                                // throws.
                                state_0 = state_0 | 0b1;
                                state_0_ = state_0;
                                return doit(argument0Value_, argument1Value, argument2Value_, argument3Value_, argument4Value_);
                            }
                        }
                    }
                    // Reached when argument 2 is not a Double or when argument 3 or 4 is not a
                    // Long.
                    if (argument2Value instanceof PNone) {
                        PNone argument2Value_ = (PNone) argument2Value;
                        if (argument3Value instanceof PNone) {
                            PNone argument3Value_ = (PNone) argument3Value;
                            if (argument4Value instanceof PNone) {
                                PNone argument4Value_ = (PNone) argument4Value;
                                state_0 = state_0 | 0b10;
                                state_0_ = state_0;
                                return doit(argument0Value_, argument1Value, argument2Value_, argument3Value_, argument4Value_);
                            }
                        }
                    }
                }
                // No case fits, for example when argument 0 is not a Profiler or when arguments 2
                // to 4 mix Double and PNone. The exception carries the child readers and the
                // offending values.
                throw new UnsupportedSpecializationException(this, new Node[] {argument0Node_, argument1Node_, argument2Node_, argument3Node_, argument4Node_}, argument0Value, argument1Value, argument2Value, argument3Value, argument4Value);
            }

            /**
             * Reports cost from the mask alone, without running anything.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero exactly when
                    // one bit is set. With 0b10 it gives 0b10 & 0b01 = 0, which is MONOMORPHIC;
                    // with 0b11 it gives 0b11 & 0b10 = 0b10, which is POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Public construction path, also used by createNode; the result is a fresh node and so is
         * never null.
         */
        @NeverDefault
        public static ProfilerBuiltins.Init create(ReadArgumentNode[] arguments) {
            return new InitNodeGen(arguments);
        }

    }

    /**
     * Factory for the Enable node, which takes a profiler plus two arguments that may each be a
     * long or PNone.
     */
    @GeneratedBy(ProfilerBuiltins.Enable.class)
    static final class EnableFactory implements NodeFactory<ProfilerBuiltins.Enable> {

        /**
         * Shared stateless singleton, reached only through getInstance.
         */
        private static final EnableFactory INSTANCE = new EnableFactory();

        private EnableFactory() {
        }

        @Override
        public Class<ProfilerBuiltins.Enable> getNodeClass() {
            return ProfilerBuiltins.Enable.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three readers: the profiler and the two optional values.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Same single array-based construction form as the other factories.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ProfilerBuiltins.Enable createNode(Object... arguments) {
            // Same rule as in InitFactory: one argument, either null or a ReadArgumentNode array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ProfilerBuiltins.Enable> getInstance() {
            return INSTANCE;
        }

        @GeneratedBy(ProfilerBuiltins.Enable.class)
        static final class EnableNodeGen extends ProfilerBuiltins.Enable {

            /**
             * Children reading argument 0 (the Profiler) and arguments 1 and 2, each of which may
             * be a Long or PNone.
             */
            @Child private ReadArgumentNode argument0Node_;
            @Child private ReadArgumentNode argument1Node_;
            @Child private ReadArgumentNode argument2Node_;

            /**
             * Four bits, one per type pair of arguments 1 and 2: 0b1 is long/long, 0b10 is
             * long/PNone, 0b100 is PNone/long and 0b1000 is PNone/PNone.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private EnableNodeGen(ReadArgumentNode[] arguments) {
                // As in Init, a short or null array leaves the trailing readers null.
                this.argument0Node_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.argument1Node_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.argument2Node_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // A single snapshot of the mask serves all checks below.
                int state_0 = state_0_;
                Object argument0Value_ = argument0Node_.execute(frameValue);
                Object argument1Value_ = argument1Node_.execute(frameValue);
                Object argument2Value_ = argument2Node_.execute(frameValue);
                if (state_0 != 0) {
                    if (argument0Value_ instanceof Profiler) {
                        Profiler argument0Value__ = (Profiler) argument0Value_;
                        // The combined mask 0b11 lets a single instanceof Long test on argument 1
                        // serve both long-first cases before checking argument 2.
                        if ((state_0 & 0b11) != 0 /* is-active doit(Profiler, long, long), doit(Profiler, long, PNone) */) {
                            if (argument1Value_ instanceof Long) {
                                long argument1Value__ = (long) argument1Value_;
                                if ((state_0 & 0b1) != 0 /* is-active doit(Profiler, long, long) */) {
                                    if (argument2Value_ instanceof Long) {
                                        long argument2Value__ = (long) argument2Value_;
                                        return doit(argument0Value__, argument1Value__, argument2Value__);
                                    }
                                }
                                // Reached when the long/long case is not recorded or argument 2 is
                                // not a Long.
                                if ((state_0 & 0b10) != 0 /* is-active doit(Profiler, long, PNone) */) {
                                    if (argument2Value_ instanceof PNone) {
                                        PNone argument2Value__ = (PNone) argument2Value_;
                                        return doit(argument0Value__, argument1Value__, argument2Value__);
                                    }
                                }
                            }
                        }
                        // The PNone-first pair is grouped the same way, under mask 0b1100.
                        if ((state_0 & 0b1100) != 0 /* is-active doit(Profiler, PNone, long), doit(Profiler, PNone, PNone) */) {
                            if (argument1Value_ instanceof PNone) {
                                PNone argument1Value__ = (PNone) argument1Value_;
                                if ((state_0 & 0b100) != 0 /* is-active doit(Profiler, PNone, long) */) {
                                    if (argument2Value_ instanceof Long) {
                                        long argument2Value__ = (long) argument2Value_;
                                        return doit(argument0Value__, argument1Value__, argument2Value__);
                                    }
                                }
                                if ((state_0 & 0b1000) != 0 /* is-active doit(Profiler, PNone, PNone) */) {
                                    if (argument2Value_ instanceof PNone) {
                                        PNone argument2Value__ = (PNone) argument2Value_;
                                        return doit(argument0Value__, argument1Value__, argument2Value__);
                                    }
                                }
                            }
                        }
                    }
                }
                // Compiled code is invalidated before the mask can change, for the same reason as
                // in Init.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argument0Value_, argument1Value_, argument2Value_);
            }

            /**
             * Checks argument 1 for Long and then PNone, and within each, argument 2 for Long and
             * then PNone. For example, (profiler, 5L, PNone) matches the second test, sets 0b10
             * and calls doit(Profiler, long, PNone).
             */
            private PNone executeAndSpecialize(Object argument0Value, Object argument1Value, Object argument2Value) {
                int state_0 = state_0_;
                if (argument0Value instanceof Profiler) {
                    Profiler argument0Value_ = (Profiler) argument0Value;
                    if (argument1Value instanceof Long) {
                        long argument1Value_ = (long) argument1Value;
                        if (argument2Value instanceof Long) {
                            long argument2Value_ = (long) argument2Value;
                            // The bit is set before the call, so a doit that throws still leaves
                            // the case recorded.
                            state_0 = state_0 | 0b1 /* add-active doit(Profiler, long, long) */;
                            state_0_ = state_0;
                            return doit(argument0Value_, argument1Value_, argument2Value_);
                        }
                        if (argument2Value instanceof PNone) {
                            PNone argument2Value_ = (PNone) argument2Value;
                            state_0 = state_0 | 0b10 /* add-active doit(Profiler, long, PNone) */;
                            state_0_ = state_0;
                            return doit(argument0Value_, argument1Value_, argument2Value_);
                        }
                    }
                    // Reached when argument 1 is not a Long, or is a Long but argument 2 is
                    // neither a Long nor a PNone.
                    if (argument1Value instanceof PNone) {
                        PNone argument1Value_ = (PNone) argument1Value;
                        if (argument2Value instanceof Long) {
                            long argument2Value_ = (long) argument2Value;
                            state_0 = state_0 | 0b100 /* add-active doit(Profiler, PNone, long) */;
                            state_0_ = state_0;
                            return doit(argument0Value_, argument1Value_, argument2Value_);
                        }
                        if (argument2Value instanceof PNone) {
                            PNone argument2Value_ = (PNone) argument2Value;
                            state_0 = state_0 | 0b1000 /* add-active doit(Profiler, PNone, PNone) */;
                            state_0_ = state_0;
                            return doit(argument0Value_, argument1Value_, argument2Value_);
                        }
                    }
                }
                // Thrown, for example, when argument 1 is a Double or argument 0 is not a
                // Profiler.
                throw new UnsupportedSpecializationException(this, new Node[] {argument0Node_, argument1Node_, argument2Node_}, argument0Value, argument1Value, argument2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // With mask 0b1010, 0b1010 & 0b1001 = 0b1000 is nonzero, so two recorded cases
                    // report POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Creates a fresh Enable node from the reader array.
         */
        @NeverDefault
        public static ProfilerBuiltins.Enable create(ReadArgumentNode[] arguments) {
            return new EnableNodeGen(arguments);
        }

    }

    /**
     * Factory for the Disable node, whose only argument is the profiler.
     */
    @GeneratedBy(ProfilerBuiltins.Disable.class)
    static final class DisableFactory implements NodeFactory<ProfilerBuiltins.Disable> {

        private static final DisableFactory INSTANCE = new DisableFactory();

        private DisableFactory() {
        }

        @Override
        public Class<ProfilerBuiltins.Disable> getNodeClass() {
            return ProfilerBuiltins.Disable.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single reader, for the profiler argument.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ProfilerBuiltins.Disable createNode(Object... arguments) {
            // Accepts one ReadArgumentNode array or null, and rejects any other shape.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ProfilerBuiltins.Disable> getInstance() {
            return INSTANCE;
        }

        @GeneratedBy(ProfilerBuiltins.Disable.class)
        static final class DisableNodeGen extends ProfilerBuiltins.Disable {

            /**
             * The only child, reading argument 0.
             */
            @Child private ReadArgumentNode argument0Node_;

            /**
             * Only bit 0 is ever set, recording the single Profiler case.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DisableNodeGen(ReadArgumentNode[] arguments) {
                this.argument0Node_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object argument0Value_ = argument0Node_.execute(frameValue);
                // There is only one case, so any nonzero mask means that case is recorded and only
                // the Profiler type check remains.
                if (state_0 != 0 /* is-active doit(Profiler) */) {
                    if (argument0Value_ instanceof Profiler) {
                        Profiler argument0Value__ = (Profiler) argument0Value_;
                        return doit(argument0Value__);
                    }
                }
                // Any non-Profiler value, or the first call, takes this path.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argument0Value_);
            }

            /**
             * Records bit 0 and calls doit when the argument is a Profiler, and otherwise throws.
             */
            private PNone executeAndSpecialize(Object argument0Value) {
                int state_0 = state_0_;
                if (argument0Value instanceof Profiler) {
                    Profiler argument0Value_ = (Profiler) argument0Value;
                    state_0 = state_0 | 0b1 /* add-active doit(Profiler) */;
                    state_0_ = state_0;
                    return doit(argument0Value_);
                }
                // For example, a call whose argument 0 is PNone ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {argument0Node_}, argument0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // With one possible case, a nonzero mask can only be 0b1, so no polymorphic
                    // result is possible.
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        /**
         * Creates a fresh Disable node from the reader array.
         */
        @NeverDefault
        public static ProfilerBuiltins.Disable create(ReadArgumentNode[] arguments) {
            return new DisableNodeGen(arguments);
        }

    }

    /**
     * Factory for the Clear node; its node follows the same single-case pattern as Disable.
     */
    @GeneratedBy(ProfilerBuiltins.Clear.class)
    static final class ClearFactory implements NodeFactory<ProfilerBuiltins.Clear> {

        private static final ClearFactory INSTANCE = new ClearFactory();

        private ClearFactory() {
        }

        @Override
        public Class<ProfilerBuiltins.Clear> getNodeClass() {
            return ProfilerBuiltins.Clear.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One reader, for the profiler argument.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ProfilerBuiltins.Clear createNode(Object... arguments) {
            // Accepts one ReadArgumentNode array or null, and rejects any other shape.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ProfilerBuiltins.Clear> getInstance() {
            return INSTANCE;
        }

        @GeneratedBy(ProfilerBuiltins.Clear.class)
        static final class ClearNodeGen extends ProfilerBuiltins.Clear {

            /**
             * Reads argument 0, which must be a Profiler.
             */
            @Child private ReadArgumentNode argument0Node_;

            /**
             * Bit 0 is set once a Profiler has been seen.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ClearNodeGen(ReadArgumentNode[] arguments) {
                this.argument0Node_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object argument0Value_ = argument0Node_.execute(frameValue);
                // The only recorded case is the Profiler one, so a nonzero mask is enough.
                if (state_0 != 0 /* is-active doit(Profiler) */) {
                    if (argument0Value_ instanceof Profiler) {
                        Profiler argument0Value__ = (Profiler) argument0Value_;
                        return doit(argument0Value__);
                    }
                }
                // The mask is about to change, so compiled code is discarded first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argument0Value_);
            }

            /**
             * Sets bit 0 and calls doit for a Profiler argument, and throws for anything else.
             */
            private PNone executeAndSpecialize(Object argument0Value) {
                int state_0 = state_0_;
                if (argument0Value instanceof Profiler) {
                    Profiler argument0Value_ = (Profiler) argument0Value;
                    state_0 = state_0 | 0b1 /* add-active doit(Profiler) */;
                    state_0_ = state_0;
                    return doit(argument0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {argument0Node_}, argument0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A nonzero mask is always the single 0b1 case.
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        /**
         * Creates a fresh Clear node from the reader array.
         */
        @NeverDefault
        public static ProfilerBuiltins.Clear create(ReadArgumentNode[] arguments) {
            return new ClearNodeGen(arguments);
        }

    }

    /**
     * Factory for the GetStats node; unlike the others, its doit returns a PList rather than
     * PNone.
     */
    @GeneratedBy(ProfilerBuiltins.GetStats.class)
    static final class GetStatsFactory implements NodeFactory<ProfilerBuiltins.GetStats> {

        private static final GetStatsFactory INSTANCE = new GetStatsFactory();

        private GetStatsFactory() {
        }

        @Override
        public Class<ProfilerBuiltins.GetStats> getNodeClass() {
            return ProfilerBuiltins.GetStats.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One reader, for the profiler argument.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ProfilerBuiltins.GetStats createNode(Object... arguments) {
            // Accepts one ReadArgumentNode array or null, and rejects any other shape.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ProfilerBuiltins.GetStats> getInstance() {
            return INSTANCE;
        }

        @GeneratedBy(ProfilerBuiltins.GetStats.class)
        static final class GetStatsNodeGen extends ProfilerBuiltins.GetStats {

            /**
             * Reads argument 0, which must be a Profiler.
             */
            @Child private ReadArgumentNode argument0Node_;

            /**
             * Bit 0 is set once a Profiler has been seen.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetStatsNodeGen(ReadArgumentNode[] arguments) {
                this.argument0Node_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object argument0Value_ = argument0Node_.execute(frameValue);
                // The single Profiler case is recorded whenever the mask is nonzero.
                if (state_0 != 0 /* is-active doit(Profiler) */) {
                    if (argument0Value_ instanceof Profiler) {
                        Profiler argument0Value__ = (Profiler) argument0Value_;
                        return doit(argument0Value__);
                    }
                }
                // Leaves compiled code before the slow path updates the mask.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argument0Value_);
            }

            /**
             * Declared to return PList, matching doit(Profiler) here; the mask update and error
             * path are the same as in Clear.
             */
            private PList executeAndSpecialize(Object argument0Value) {
                int state_0 = state_0_;
                if (argument0Value instanceof Profiler) {
                    Profiler argument0Value_ = (Profiler) argument0Value;
                    state_0 = state_0 | 0b1 /* add-active doit(Profiler) */;
                    state_0_ = state_0;
                    return doit(argument0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {argument0Node_}, argument0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Only one case exists, so a nonzero mask reports MONOMORPHIC.
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        /**
         * Creates a fresh GetStats node from the reader array.
         */
        @NeverDefault
        public static ProfilerBuiltins.GetStats create(ReadArgumentNode[] arguments) {
            return new GetStatsNodeGen(arguments);
        }

    }

    /**
     * Returns the five singleton factories in the order Init, Enable, Disable, Clear, GetStats.
     * Arrays.asList yields a new fixed-size list on each call, so callers cannot add or remove
     * entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinNode>> getFactories() {
        return Arrays.asList(InitFactory.getInstance(),
                        EnableFactory.getInstance(),
                        DisableFactory.getInstance(),
                        ClearFactory.getInstance(),
                        GetStatsFactory.getInstance());
    }
}
