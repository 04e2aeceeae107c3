/*
 * Builds the Truffle nodes behind the polyglot module's builtins. There is one singleton
 * NodeFactory per builtin node, each creating a specialized subclass of the matching
 * PolyglotModuleBuiltins node class, and getFactories hands the whole set out as a list. Every
 * node except the storage node reads its inputs through ReadArgumentNode children, which each
 * execute call runs in argument order before choosing a target method on the parent class. Nodes
 * whose target depends on argument types keep an int state_0_ whose bits record which targets are
 * active; a call that matches no active bit drops to the interpreter, sets a bit in
 * executeAndSpecialize and calls the chosen method. Cached TruffleString helper nodes are created
 * on that same slow path and stored before their bit is set, and getCost reports the bit pattern
 * as uninitialized, monomorphic or polymorphic.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.function.PFunction;
import com.oracle.graal.python.builtins.objects.method.PBuiltinMethod;
import com.oracle.graal.python.builtins.objects.method.PMethod;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.runtime.sequence.PSequence;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Stateless holder for the factories; callers reach the nodes through getFactories or through a
 * factory's static create method.
 */
@GeneratedBy(PolyglotModuleBuiltins.class)
public final class PolyglotModuleBuiltinsFactory {

    /**
     * Returns the 18 factories in a fixed-size list, in the same order as the nested factory
     * classes below. Arrays.asList allows replacing elements but not adding or removing them, so a
     * caller that needs a larger set must copy the list. Each entry is the shared singleton, so
     * repeated calls return lists holding the same factory objects.
     */
    public static List<com.oracle.truffle.api.dsl.NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(ImportNodeFactory.getInstance(),
                        EvalInteropNodeFactory.getInstance(),
                        ExportSymbolNodeFactory.getInstance(),
                        ReadNodeFactory.getInstance(),
                        WriteNodeFactory.getInstance(),
                        removeNodeFactory.getInstance(),
                        executeNodeFactory.getInstance(),
                        newNodeFactory.getInstance(),
                        invokeNodeFactory.getInstance(),
                        IsNullNodeFactory.getInstance(),
                        HasSizeNodeFactory.getInstance(),
                        GetSizeNodeFactory.getInstance(),
                        IsBoxedNodeFactory.getInstance(),
                        HasKeysNodeFactory.getInstance(),
                        KeyInfoNodeFactory.getInstance(),
                        KeysNodeFactory.getInstance(),
                        ArrayElementInfoNodeFactory.getInstance(),
                        StorageNodeFactory.getInstance());
    }

    /**
     * Factory for the import builtin node, which takes one argument and accepts only a
     * TruffleString for it.
     */
    @GeneratedBy(PolyglotModuleBuiltins.ImportNode.class)
    public static final class ImportNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.ImportNode> {

        /**
         * Single shared instance; the private constructor below keeps it the only one, and
         * getInstance returns it.
         */
        private static final ImportNodeFactory IMPORT_NODE_FACTORY_INSTANCE = new ImportNodeFactory();

        private ImportNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.ImportNode> getNodeClass() {
            return PolyglotModuleBuiltins.ImportNode.class;
        }

        /**
         * Describes one child of type ReadArgumentNode, matching the single arguments0_ child that
         * the node evaluates.
         */
        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        /**
         * The only accepted construction shape is one ReadArgumentNode array, which createNode
         * checks before delegating to create.
         */
        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.ImportNode createNode(java.lang.Object... arguments) {
            // Accepts exactly one varargs element that is either null or a ReadArgumentNode array;
            // any other count or type, such as two arrays or a String, throws
            // IllegalArgumentException.
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.ImportNode> getInstance() {
            return IMPORT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Marked NeverDefault because it always returns a fresh node and never null, so callers
         * caching the result need no null check.
         */
        @NeverDefault
        public static PolyglotModuleBuiltins.ImportNode create(ReadArgumentNode[] arguments) {
            return new ImportNodeGen(arguments);
        }

        /**
         * Specialized import node with a single specialization, importSymbol(TruffleString),
         * tracked by bit 0 of state_0_.
         */
        @GeneratedBy(PolyglotModuleBuiltins.ImportNode.class)
        public static final class ImportNodeGen extends PolyglotModuleBuiltins.ImportNode {

            /**
             * Bit 0 is set once a TruffleString argument has been seen. CompilationFinal lets
             * compiled code treat the value as a constant, which is why each change is preceded by
             * transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            @Child private ReadArgumentNode arguments0_;

            private ImportNodeGen(ReadArgumentNode[] arguments) {
                // Takes the first element when present and leaves the child null for a null or
                // empty array; execute dereferences the child, so a node built that way must not
                // be executed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @SuppressWarnings("fallthrough")
            @Override
            public Object execute(VirtualFrame frameValue) {
                // The field is read once into a local so the test below works on one snapshot of
                // the state.
                int state_0 = state_0_;
                // The argument is evaluated before any type test, so it is read exactly once per
                // call even when the slow path runs.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                // Fast path, taken only when bit 0 is already set and the value is a
                // TruffleString; any other value, or a first call, falls through to
                // respecialization.
                if (state_0 != 0 /* is-active importSymbol(TruffleString) */ && arguments0Value_ instanceof TruffleString) {
                    TruffleString arguments0Value__ = (TruffleString) arguments0Value_;
                    return importSymbol(arguments0Value__);
                }
                // Invalidates compiled code that relies on the current state before state_0_ may
                // change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * Slow path: a TruffleString records bit 0 and goes to importSymbol; there is no
             * fallback specialization, so any other type is rejected.
             */
            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof TruffleString) {
                    TruffleString arguments0Value_ = (TruffleString) arguments0Value;
                    state_0 = state_0 | 0b1 /* add-active importSymbol(TruffleString) */;
                    state_0_ = state_0;
                    return importSymbol(arguments0Value_);
                }
                // Reports the offending value together with the child that produced it; for
                // example, an int passed as the symbol name ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            /**
             * Zero state means no call has specialized yet; with only one possible bit, any
             * nonzero state is monomorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the eval builtin node, whose three arguments select among five target methods by
     * their PNone and TruffleString pattern. Unlike most factories here, the class and its
     * getInstance are package-private.
     */
    @GeneratedBy(PolyglotModuleBuiltins.EvalInteropNode.class)
    static final class EvalInteropNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.EvalInteropNode> {

        private static final EvalInteropNodeFactory EVAL_INTEROP_NODE_FACTORY_INSTANCE = new EvalInteropNodeFactory();

        private EvalInteropNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.EvalInteropNode> getNodeClass() {
            return PolyglotModuleBuiltins.EvalInteropNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // Three ReadArgumentNode children, read as the first, second and third argument of the
            // call.
            return Arrays.asList(ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.EvalInteropNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.EvalInteropNode> getInstance() {
            return EVAL_INTEROP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.EvalInteropNode create(ReadArgumentNode[] arguments) {
            return new EvalInteropNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.EvalInteropNode.class)
        static final class EvalInteropNodeGen extends PolyglotModuleBuiltins.EvalInteropNode {

            /**
             * Bits are 0b1 for evalString, 0b10 for evalFile with a TruffleString third argument,
             * 0b100 for evalFile with a PNone third argument, 0b1000 for evalStringWithoutLang and
             * 0b10000 for the evalWithoutContent fallback. Several bits may be set at once.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;

            private EvalInteropNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @SuppressWarnings("fallthrough")
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Each child is executed once up front; the values are then reused by the fast
                // path and, on a miss, by executeAndSpecialize, so a miss never reads an argument
                // twice.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // A zero state skips every test and goes straight to specialization, which covers
                // the first call.
                if (state_0 != 0) {
                    // Tests are grouped by the third argument: a TruffleString there can only suit
                    // bits 0b1 or 0b10, so one instanceof test guards both.
                    if ((state_0 & 0b11) != 0 /* is-active evalString(PNone, TruffleString, TruffleString) || evalFile(TruffleString, PNone, TruffleString) */ && arguments2Value_ instanceof TruffleString) {
                        TruffleString arguments2Value__ = (TruffleString) arguments2Value_;
                        // Example: (PNone, TruffleString, TruffleString) with bit 0b1 set reaches
                        // evalString, while the same shape with bit 0b1 clear drops to
                        // executeAndSpecialize.
                        if ((state_0 & 0b1) != 0 /* is-active evalString(PNone, TruffleString, TruffleString) */ && arguments0Value_ instanceof PNone && arguments1Value_ instanceof TruffleString) {
                            PNone arguments0Value__ = (PNone) arguments0Value_;
                            TruffleString arguments1Value__ = (TruffleString) arguments1Value_;
                            return evalString(arguments0Value__, arguments1Value__, arguments2Value__);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active evalFile(TruffleString, PNone, TruffleString) */ && arguments0Value_ instanceof TruffleString && arguments1Value_ instanceof PNone) {
                            TruffleString arguments0Value__ = (TruffleString) arguments0Value_;
                            PNone arguments1Value__ = (PNone) arguments1Value_;
                            return evalFile(arguments0Value__, arguments1Value__, arguments2Value__);
                        }
                    }
                    // A PNone third argument can only suit bits 0b100 or 0b1000, again tested once
                    // for both.
                    if ((state_0 & 0b1100) != 0 /* is-active evalFile(TruffleString, PNone, PNone) || evalStringWithoutLang(PNone, TruffleString, PNone) */ && arguments2Value_ instanceof PNone) {
                        PNone arguments2Value__ = (PNone) arguments2Value_;
                        if ((state_0 & 0b100) != 0 /* is-active evalFile(TruffleString, PNone, PNone) */ && arguments0Value_ instanceof TruffleString && arguments1Value_ instanceof PNone) {
                            TruffleString arguments0Value__ = (TruffleString) arguments0Value_;
                            PNone arguments1Value__ = (PNone) arguments1Value_;
                            return evalFile(arguments0Value__, arguments1Value__, arguments2Value__);
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active evalStringWithoutLang(PNone, TruffleString, PNone) */ && arguments0Value_ instanceof PNone && arguments1Value_ instanceof TruffleString) {
                            PNone arguments0Value__ = (PNone) arguments0Value_;
                            TruffleString arguments1Value__ = (TruffleString) arguments1Value_;
                            return evalStringWithoutLang(arguments0Value__, arguments1Value__, arguments2Value__);
                        }
                    }
                    // The fallback runs only when its bit is set and fallbackGuard_ confirms that
                    // no inactive specialization would claim these arguments.
                    if ((state_0 & 0b10000) != 0 /* is-active evalWithoutContent(Object, Object, Object) */ && fallbackGuard_(state_0, arguments0Value_, arguments1Value_, arguments2Value_)) {
                        return evalWithoutContent(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                // Also reached when a matching specialization exists but its bit is clear, so each
                // new argument shape costs one deoptimization.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Tries the shapes in the same order as execute and sets exactly one new bit per call.
             * Example: (TruffleString, PNone, PNone) fails the TruffleString third-argument test,
             * passes the PNone test, matches the TruffleString/PNone pair and sets 0b100 before
             * calling evalFile.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                if (arguments2Value instanceof TruffleString) {
                    TruffleString arguments2Value_ = (TruffleString) arguments2Value;
                    if (arguments0Value instanceof PNone && arguments1Value instanceof TruffleString) {
                        PNone arguments0Value_ = (PNone) arguments0Value;
                        TruffleString arguments1Value_ = (TruffleString) arguments1Value;
                        state_0 = state_0 | 0b1 /* add-active evalString(PNone, TruffleString, TruffleString) */;
                        state_0_ = state_0;
                        return evalString(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else if (arguments0Value instanceof TruffleString && arguments1Value instanceof PNone) {
                        TruffleString arguments0Value_ = (TruffleString) arguments0Value;
                        PNone arguments1Value_ = (PNone) arguments1Value;
                        state_0 = state_0 | 0b10 /* add-active evalFile(TruffleString, PNone, TruffleString) */;
                        state_0_ = state_0;
                        return evalFile(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                if (arguments2Value instanceof PNone) {
                    PNone arguments2Value_ = (PNone) arguments2Value;
                    if (arguments0Value instanceof TruffleString && arguments1Value instanceof PNone) {
                        TruffleString arguments0Value_ = (TruffleString) arguments0Value;
                        PNone arguments1Value_ = (PNone) arguments1Value;
                        state_0 = state_0 | 0b100 /* add-active evalFile(TruffleString, PNone, PNone) */;
                        state_0_ = state_0;
                        return evalFile(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else if (arguments0Value instanceof PNone && arguments1Value instanceof TruffleString) {
                        PNone arguments0Value_ = (PNone) arguments0Value;
                        TruffleString arguments1Value_ = (TruffleString) arguments1Value;
                        state_0 = state_0 | 0b1000 /* add-active evalStringWithoutLang(PNone, TruffleString, PNone) */;
                        state_0_ = state_0;
                        return evalStringWithoutLang(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                // Every shape not matched above lands here, so this method has no
                // UnsupportedSpecializationException path; for example, (PNone, PNone, PNone) sets
                // 0b10000 and calls evalWithoutContent.
                state_0 = state_0 | 0b10000 /* add-active evalWithoutContent(Object, Object, Object) */;
                state_0_ = state_0;
                return evalWithoutContent(arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) clears the lowest set bit, so it is zero only when a
                    // single bit is set. For example, 0b100 & 0b011 = 0 gives MONOMORPHIC, while
                    // 0b101 & 0b100 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Returns false when a specialization whose bit is still clear would match these
             * arguments. In that case execute does not send them to evalWithoutContent, and
             * executeAndSpecialize installs the specific target instead.
             */
            @SuppressWarnings("static-method")
            private boolean fallbackGuard_(int state_0, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                // Mirrors the type tests of executeAndSpecialize. A specialization whose bit is
                // set is not considered here, since execute already tried it before reaching the
                // fallback.
                if (arguments2Value instanceof TruffleString) {
                    if ((state_0 & 0b1) == 0 /* is-not-active evalString(PNone, TruffleString, TruffleString) */ && arguments0Value instanceof PNone && arguments1Value instanceof TruffleString) {
                        return false;
                    }
                    if ((state_0 & 0b10) == 0 /* is-not-active evalFile(TruffleString, PNone, TruffleString) */ && arguments0Value instanceof TruffleString && arguments1Value instanceof PNone) {
                        return false;
                    }
                } else if (arguments2Value instanceof PNone) {
                    if ((state_0 & 0b100) == 0 /* is-not-active evalFile(TruffleString, PNone, PNone) */ && arguments0Value instanceof TruffleString && arguments1Value instanceof PNone) {
                        return false;
                    }
                    if ((state_0 & 0b1000) == 0 /* is-not-active evalStringWithoutLang(PNone, TruffleString, PNone) */ && arguments0Value instanceof PNone && arguments1Value instanceof TruffleString) {
                        return false;
                    }
                }
                // No specific shape fits, for example (int, TruffleString, TruffleString), so the
                // fallback may take it.
                return true;
            }

        }
    }

    /**
     * Factory for the export builtin node, which takes two arguments and dispatches among eight
     * targets by which side is a string and whether the second argument is PNone.
     */
    @GeneratedBy(PolyglotModuleBuiltins.ExportSymbolNode.class)
    public static final class ExportSymbolNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.ExportSymbolNode> {

        private static final ExportSymbolNodeFactory EXPORT_SYMBOL_NODE_FACTORY_INSTANCE = new ExportSymbolNodeFactory();

        private ExportSymbolNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.ExportSymbolNode> getNodeClass() {
            return PolyglotModuleBuiltins.ExportSymbolNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.ExportSymbolNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.ExportSymbolNode> getInstance() {
            return EXPORT_SYMBOL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.ExportSymbolNode create(ReadArgumentNode[] arguments) {
            return new ExportSymbolNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.ExportSymbolNode.class)
        public static final class ExportSymbolNodeGen extends PolyglotModuleBuiltins.ExportSymbolNode {

            /**
             * Bits are 0b1 key-value, 0b10 value-key, 0b100 ambiguous, 0b1000 PFunction, 0b10000
             * PBuiltinFunction, 0b100000 PMethod, 0b1000000 PBuiltinMethod and 0b10000000 the
             * Object fallback.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private ExportSymbolNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @SuppressWarnings("fallthrough")
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if (state_0 != 0) {
                    // A TruffleString first argument with a second argument that PGuards.isString
                    // rejects is a key-value export; the negated guard keeps two-string calls out
                    // of this branch.
                    if ((state_0 & 0b1) != 0 /* is-active exportSymbolKeyValue(TruffleString, Object) */ && arguments0Value_ instanceof TruffleString && !PGuards.isString(arguments1Value_)) {
                        TruffleString arguments0Value__ = (TruffleString) arguments0Value_;
                        return exportSymbolKeyValue(arguments0Value__, arguments1Value_);
                    }
                    // With a TruffleString second argument, whether the first argument is a string
                    // picks value-key or ambiguous; the two guards are exact opposites, so at most
                    // one applies.
                    if ((state_0 & 0b110) != 0 /* is-active exportSymbolValueKey(Object, TruffleString) || exportSymbolAmbiguous(Object, TruffleString) */ && arguments1Value_ instanceof TruffleString) {
                        TruffleString arguments1Value__ = (TruffleString) arguments1Value_;
                        if ((state_0 & 0b10) != 0 /* is-active exportSymbolValueKey(Object, TruffleString) */ && !PGuards.isString(arguments0Value_)) {
                            return exportSymbolValueKey(arguments0Value_, arguments1Value__);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active exportSymbolAmbiguous(Object, TruffleString) */ && PGuards.isString(arguments0Value_)) {
                            return exportSymbolAmbiguous(arguments0Value_, arguments1Value__);
                        }
                    }
                    // A PNone second argument selects by the class of the first argument; the two
                    // method cases also need isModule to accept the bound self.
                    if ((state_0 & 0b1111000) != 0 /* is-active exportSymbol(PFunction, PNone) || exportSymbol(PBuiltinFunction, PNone) || exportSymbol(VirtualFrame, PMethod, PNone) || exportSymbol(VirtualFrame, PBuiltinMethod, PNone) */ && arguments1Value_ instanceof PNone) {
                        PNone arguments1Value__ = (PNone) arguments1Value_;
                        if ((state_0 & 0b1000) != 0 /* is-active exportSymbol(PFunction, PNone) */ && arguments0Value_ instanceof PFunction) {
                            PFunction arguments0Value__ = (PFunction) arguments0Value_;
                            return exportSymbol(arguments0Value__, arguments1Value__);
                        }
                        if ((state_0 & 0b10000) != 0 /* is-active exportSymbol(PBuiltinFunction, PNone) */ && arguments0Value_ instanceof PBuiltinFunction) {
                            PBuiltinFunction arguments0Value__ = (PBuiltinFunction) arguments0Value_;
                            return exportSymbol(arguments0Value__, arguments1Value__);
                        }
                        // Only the two method specializations receive the frame, which is why
                        // execute and executeAndSpecialize carry frameValue.
                        if ((state_0 & 0b100000) != 0 /* is-active exportSymbol(VirtualFrame, PMethod, PNone) */ && arguments0Value_ instanceof PMethod && PolyglotModuleBuiltins.ExportSymbolNode.isModule(((PMethod) arguments0Value_).getSelf())) {
                            PMethod arguments0Value__ = (PMethod) arguments0Value_;
                            return exportSymbol(frameValue, arguments0Value__, arguments1Value__);
                        }
                        if ((state_0 & 0b1000000) != 0 /* is-active exportSymbol(VirtualFrame, PBuiltinMethod, PNone) */ && arguments0Value_ instanceof PBuiltinMethod && PolyglotModuleBuiltins.ExportSymbolNode.isModule(((PBuiltinMethod) arguments0Value_).getSelf())) {
                            PBuiltinMethod arguments0Value__ = (PBuiltinMethod) arguments0Value_;
                            return exportSymbol(frameValue, arguments0Value__, arguments1Value__);
                        }
                    }
                    // Fallback for every remaining pair, for example a PNone second argument with
                    // a first argument that matches none of the four typed cases.
                    if ((state_0 & 0b10000000) != 0 /* is-active exportSymbol(Object, Object) */ && fallbackGuard_(state_0, arguments0Value_, arguments1Value_)) {
                        return exportSymbol(arguments0Value_, arguments1Value_);
                    }
                }
                // The frame is forwarded because two of the specializations the slow path may
                // install need it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Tests the string cases first, then the PNone cases, then falls back. The first
             * successful test sets its bit and returns, so one call never activates two
             * specializations.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                // Example: a TruffleString name with a value that PGuards.isString rejects sets
                // 0b1. If PGuards.isString accepts both arguments and the second is a
                // TruffleString, control reaches the else-if and sets 0b100.
                if (arguments0Value instanceof TruffleString && !PGuards.isString(arguments1Value)) {
                    TruffleString arguments0Value_ = (TruffleString) arguments0Value;
                    state_0 = state_0 | 0b1 /* add-active exportSymbolKeyValue(TruffleString, Object) */;
                    state_0_ = state_0;
                    return exportSymbolKeyValue(arguments0Value_, arguments1Value);
                } else if (arguments1Value instanceof TruffleString) {
                    TruffleString arguments1Value_ = (TruffleString) arguments1Value;
                    if (!PGuards.isString(arguments0Value)) {
                        state_0 = state_0 | 0b10 /* add-active exportSymbolValueKey(Object, TruffleString) */;
                        state_0_ = state_0;
                        return exportSymbolValueKey(arguments0Value, arguments1Value_);
                    } else if (PGuards.isString(arguments0Value)) {
                        state_0 = state_0 | 0b100 /* add-active exportSymbolAmbiguous(Object, TruffleString) */;
                        state_0_ = state_0;
                        return exportSymbolAmbiguous(arguments0Value, arguments1Value_);
                    }
                }
                // Reached only when the second argument is not a TruffleString. A PNone second
                // argument is matched on the class of the first, checking PFunction, then
                // PBuiltinFunction, then the two method types.
                if (arguments1Value instanceof PNone) {
                    PNone arguments1Value_ = (PNone) arguments1Value;
                    if (arguments0Value instanceof PFunction) {
                        PFunction arguments0Value_ = (PFunction) arguments0Value;
                        state_0 = state_0 | 0b1000 /* add-active exportSymbol(PFunction, PNone) */;
                        state_0_ = state_0;
                        return exportSymbol(arguments0Value_, arguments1Value_);
                    } else if (arguments0Value instanceof PBuiltinFunction) {
                        PBuiltinFunction arguments0Value_ = (PBuiltinFunction) arguments0Value;
                        state_0 = state_0 | 0b10000 /* add-active exportSymbol(PBuiltinFunction, PNone) */;
                        state_0_ = state_0;
                        return exportSymbol(arguments0Value_, arguments1Value_);
                    } else if (arguments0Value instanceof PMethod && PolyglotModuleBuiltins.ExportSymbolNode.isModule(((PMethod) arguments0Value).getSelf())) {
                        PMethod arguments0Value_ = (PMethod) arguments0Value;
                        state_0 = state_0 | 0b100000 /* add-active exportSymbol(VirtualFrame, PMethod, PNone) */;
                        state_0_ = state_0;
                        return exportSymbol(frameValue, arguments0Value_, arguments1Value_);
                    } else if (arguments0Value instanceof PBuiltinMethod && PolyglotModuleBuiltins.ExportSymbolNode.isModule(((PBuiltinMethod) arguments0Value).getSelf())) {
                        PBuiltinMethod arguments0Value_ = (PBuiltinMethod) arguments0Value;
                        state_0 = state_0 | 0b1000000 /* add-active exportSymbol(VirtualFrame, PBuiltinMethod, PNone) */;
                        state_0_ = state_0;
                        return exportSymbol(frameValue, arguments0Value_, arguments1Value_);
                    }
                }
                // Any pair not matched above activates the fallback, so this node has no
                // UnsupportedSpecializationException path.
                state_0 = state_0 | 0b10000000 /* add-active exportSymbol(Object, Object) */;
                state_0_ = state_0;
                return exportSymbol(arguments0Value, arguments1Value);
            }

            /**
             * Uses the same single-bit test as the eval node: a state of 0b1000 alone is
             * monomorphic, while 0b1001 is polymorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Refuses the fallback for arguments that a not-yet-active specialization would take,
             * following the branch structure of executeAndSpecialize.
             */
            @SuppressWarnings("static-method")
            private boolean fallbackGuard_(int state_0, Object arguments0Value, Object arguments1Value) {
                if ((state_0 & 0b1) == 0 /* is-not-active exportSymbolKeyValue(TruffleString, Object) */ && arguments0Value instanceof TruffleString && !PGuards.isString(arguments1Value)) {
                    return false;
                } else if (arguments1Value instanceof TruffleString) {
                    if ((state_0 & 0b10) == 0 /* is-not-active exportSymbolValueKey(Object, TruffleString) */ && !PGuards.isString(arguments0Value)) {
                        return false;
                    }
                    if ((state_0 & 0b100) == 0 /* is-not-active exportSymbolAmbiguous(Object, TruffleString) */ && PGuards.isString(arguments0Value)) {
                        return false;
                    }
                } else if (arguments1Value instanceof PNone) {
                    if ((state_0 & 0b1000) == 0 /* is-not-active exportSymbol(PFunction, PNone) */ && arguments0Value instanceof PFunction) {
                        return false;
                    }
                    if ((state_0 & 0b10000) == 0 /* is-not-active exportSymbol(PBuiltinFunction, PNone) */ && arguments0Value instanceof PBuiltinFunction) {
                        return false;
                    }
                    // The two module-method cases return false whether or not their bits are set.
                    // When a bit is set, execute matched such arguments earlier with the same
                    // guard, so they never reach the Object fallback.
                    if (arguments0Value instanceof PMethod && PolyglotModuleBuiltins.ExportSymbolNode.isModule(((PMethod) arguments0Value).getSelf())) {
                        return false;
                    }
                    if (arguments0Value instanceof PBuiltinMethod && PolyglotModuleBuiltins.ExportSymbolNode.isModule(((PBuiltinMethod) arguments0Value).getSelf())) {
                        return false;
                    }
                }
                return true;
            }

        }
    }

    /**
     * Factory for the read builtin node: two arguments, no type-based specialization, and so no
     * state field.
     */
    @GeneratedBy(PolyglotModuleBuiltins.ReadNode.class)
    public static final class ReadNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.ReadNode> {

        private static final ReadNodeFactory READ_NODE_FACTORY_INSTANCE = new ReadNodeFactory();

        private ReadNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.ReadNode> getNodeClass() {
            return PolyglotModuleBuiltins.ReadNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.ReadNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.ReadNode> getInstance() {
            return READ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.ReadNode create(ReadArgumentNode[] arguments) {
            return new ReadNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.ReadNode.class)
        public static final class ReadNodeGen extends PolyglotModuleBuiltins.ReadNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private ReadNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Evaluates both children in order and passes their raw values to read; no type test
             * happens here.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return read(arguments0Value_, arguments1Value_);
            }

            /**
             * With no alternatives, the node is reported monomorphic from creation on, even before
             * its first call.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the write builtin node, which passes three argument values unchecked to write.
     */
    @GeneratedBy(PolyglotModuleBuiltins.WriteNode.class)
    public static final class WriteNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.WriteNode> {

        private static final WriteNodeFactory WRITE_NODE_FACTORY_INSTANCE = new WriteNodeFactory();

        private WriteNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.WriteNode> getNodeClass() {
            return PolyglotModuleBuiltins.WriteNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.WriteNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.WriteNode> getInstance() {
            return WRITE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.WriteNode create(ReadArgumentNode[] arguments) {
            return new WriteNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.WriteNode.class)
        public static final class WriteNodeGen extends PolyglotModuleBuiltins.WriteNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;

            private WriteNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                return write(arguments0Value_, arguments1Value_, arguments2Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the two-argument remove builtin node, which like read and write has no
     * specialization state.
     */
    @GeneratedBy(PolyglotModuleBuiltins.removeNode.class)
    public static final class removeNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.removeNode> {

        private static final removeNodeFactory REMOVE_NODE_FACTORY_INSTANCE = new removeNodeFactory();

        private removeNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.removeNode> getNodeClass() {
            return PolyglotModuleBuiltins.removeNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.removeNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.removeNode> getInstance() {
            return REMOVE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.removeNode create(ReadArgumentNode[] arguments) {
            return new removeNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.removeNode.class)
        public static final class removeNodeGen extends PolyglotModuleBuiltins.removeNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private removeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return remove(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the execute builtin node, whose second argument must be an Object array.
     */
    @GeneratedBy(PolyglotModuleBuiltins.executeNode.class)
    public static final class executeNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.executeNode> {

        private static final executeNodeFactory EXECUTE_NODE_FACTORY_INSTANCE = new executeNodeFactory();

        private executeNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.executeNode> getNodeClass() {
            return PolyglotModuleBuiltins.executeNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.executeNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.executeNode> getInstance() {
            return EXECUTE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.executeNode create(ReadArgumentNode[] arguments) {
            return new executeNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.executeNode.class)
        public static final class executeNodeGen extends PolyglotModuleBuiltins.executeNode {

            /**
             * Bit 0 marks exec(Object, Object[]) as active; it is the only specialization.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private executeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @SuppressWarnings("fallthrough")
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Only the second argument is type-checked; the first may be any value.
                if (state_0 != 0 /* is-active exec(Object, Object[]) */ && arguments1Value_ instanceof Object[]) {
                    Object[] arguments1Value__ = (Object[]) arguments1Value_;
                    return exec(arguments0Value_, arguments1Value__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments1Value instanceof Object[]) {
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    state_0 = state_0 | 0b1 /* add-active exec(Object, Object[]) */;
                    state_0_ = state_0;
                    return exec(arguments0Value, arguments1Value_);
                }
                // A second argument that is not an Object array, such as an int, is reported with
                // both children and both values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the instantiate builtin node, shaped like the execute node: it calls instantiate
     * with the second argument as an Object array.
     */
    @GeneratedBy(PolyglotModuleBuiltins.newNode.class)
    public static final class newNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.newNode> {

        private static final newNodeFactory NEW_NODE_FACTORY_INSTANCE = new newNodeFactory();

        private newNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.newNode> getNodeClass() {
            return PolyglotModuleBuiltins.newNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.newNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.newNode> getInstance() {
            return NEW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.newNode create(ReadArgumentNode[] arguments) {
            return new newNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.newNode.class)
        public static final class newNodeGen extends PolyglotModuleBuiltins.newNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private newNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @SuppressWarnings("fallthrough")
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if (state_0 != 0 /* is-active instantiate(Object, Object[]) */ && arguments1Value_ instanceof Object[]) {
                    Object[] arguments1Value__ = (Object[]) arguments1Value_;
                    return instantiate(arguments0Value_, arguments1Value__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments1Value instanceof Object[]) {
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    state_0 = state_0 | 0b1 /* add-active instantiate(Object, Object[]) */;
                    state_0_ = state_0;
                    return instantiate(arguments0Value, arguments1Value_);
                }
                // As for exec, only a second argument that is not an Object array ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the invoke builtin node: three arguments, where the second must be a
     * TruffleString and the third an Object array, plus a cached ToJavaStringNode handed to
     * invoke.
     */
    @GeneratedBy(PolyglotModuleBuiltins.invokeNode.class)
    public static final class invokeNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.invokeNode> {

        private static final invokeNodeFactory INVOKE_NODE_FACTORY_INSTANCE = new invokeNodeFactory();

        private invokeNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.invokeNode> getNodeClass() {
            return PolyglotModuleBuiltins.invokeNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.invokeNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.invokeNode> getInstance() {
            return INVOKE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.invokeNode create(ReadArgumentNode[] arguments) {
            return new invokeNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.invokeNode.class)
        public static final class invokeNodeGen extends PolyglotModuleBuiltins.invokeNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            /**
             * Created on the first specializing call and reused afterwards; it stays null until
             * then, which the fast path checks.
             */
            @Child private TruffleString.ToJavaStringNode toJavaStringNode_;

            private invokeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @SuppressWarnings("fallthrough")
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // All three conditions must hold (a TruffleString second argument, an Object array
                // third argument and a present cache), otherwise control respecializes.
                if (state_0 != 0 /* is-active invoke(Object, TruffleString, Object[], ToJavaStringNode) */) {
                    if (arguments1Value_ instanceof TruffleString) {
                        TruffleString arguments1Value__ = (TruffleString) arguments1Value_;
                        if (arguments2Value_ instanceof Object[]) {
                            Object[] arguments2Value__ = (Object[]) arguments2Value_;
                            TruffleString.ToJavaStringNode toJavaStringNode__ = this.toJavaStringNode_;
                            // A null here routes the call to the slow path instead of passing null
                            // to invoke.
                            if (toJavaStringNode__ != null) {
                                return invoke(arguments0Value_, arguments1Value__, arguments2Value__, toJavaStringNode__);
                            }
                        }
                    }
                }
                // Reached on the first call, on any argument shape other than TruffleString plus
                // Object array, or while the cache field is still null.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Requires a TruffleString second argument and an Object array third argument; only
             * then is the cache built and the bit set.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                if (arguments1Value instanceof TruffleString) {
                    TruffleString arguments1Value_ = (TruffleString) arguments1Value;
                    if (arguments2Value instanceof Object[]) {
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        // insert adopts the new node as a child of this one, so it is part of the
                        // tree before it is used.
                        TruffleString.ToJavaStringNode toJavaStringNode__ = this.insert((TruffleString.ToJavaStringNode.create()));
                        // Enforces the NeverDefault rule: a null from the cache initializer fails
                        // here, with a message naming the specialization and the cache, rather
                        // than later inside invoke.
                        Objects.requireNonNull(toJavaStringNode__, "Specialization 'invoke(Object, TruffleString, Object[], ToJavaStringNode)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The store-store fence orders the node's construction before its
                        // publication in the field, so another thread reading toJavaStringNode_
                        // does not see a partly built node.
                        VarHandle.storeStoreFence();
                        this.toJavaStringNode_ = toJavaStringNode__;
                        // The bit is set only after the cache field is written, so the fast path
                        // finds the bit together with a usable cache.
                        state_0 = state_0 | 0b1 /* add-active invoke(Object, TruffleString, Object[], ToJavaStringNode) */;
                        state_0_ = state_0;
                        return invoke(arguments0Value, arguments1Value_, arguments2Value_, toJavaStringNode__);
                    }
                }
                // Example: a name given as PNone, or call arguments not packed into an Object
                // array, is rejected with all three values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the one-argument null test node; it has no state and passes its argument
     * straight to isNull.
     */
    @GeneratedBy(PolyglotModuleBuiltins.IsNullNode.class)
    public static final class IsNullNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.IsNullNode> {

        private static final IsNullNodeFactory IS_NULL_NODE_FACTORY_INSTANCE = new IsNullNodeFactory();

        private IsNullNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.IsNullNode> getNodeClass() {
            return PolyglotModuleBuiltins.IsNullNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.IsNullNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.IsNullNode> getInstance() {
            return IS_NULL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.IsNullNode create(ReadArgumentNode[] arguments) {
            return new IsNullNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.IsNullNode.class)
        public static final class IsNullNodeGen extends PolyglotModuleBuiltins.IsNullNode {

            @Child private ReadArgumentNode arguments0_;

            private IsNullNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return isNull(arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the one-argument size-presence node, which passes its argument to hasSize
     * without type tests.
     */
    @GeneratedBy(PolyglotModuleBuiltins.HasSizeNode.class)
    public static final class HasSizeNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.HasSizeNode> {

        private static final HasSizeNodeFactory HAS_SIZE_NODE_FACTORY_INSTANCE = new HasSizeNodeFactory();

        private HasSizeNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.HasSizeNode> getNodeClass() {
            return PolyglotModuleBuiltins.HasSizeNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.HasSizeNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.HasSizeNode> getInstance() {
            return HAS_SIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.HasSizeNode create(ReadArgumentNode[] arguments) {
            return new HasSizeNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.HasSizeNode.class)
        public static final class HasSizeNodeGen extends PolyglotModuleBuiltins.HasSizeNode {

            @Child private ReadArgumentNode arguments0_;

            private HasSizeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return hasSize(arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the one-argument size query node, which passes its argument to getSize.
     */
    @GeneratedBy(PolyglotModuleBuiltins.GetSizeNode.class)
    public static final class GetSizeNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.GetSizeNode> {

        private static final GetSizeNodeFactory GET_SIZE_NODE_FACTORY_INSTANCE = new GetSizeNodeFactory();

        private GetSizeNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.GetSizeNode> getNodeClass() {
            return PolyglotModuleBuiltins.GetSizeNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.GetSizeNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.GetSizeNode> getInstance() {
            return GET_SIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.GetSizeNode create(ReadArgumentNode[] arguments) {
            return new GetSizeNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.GetSizeNode.class)
        public static final class GetSizeNodeGen extends PolyglotModuleBuiltins.GetSizeNode {

            @Child private ReadArgumentNode arguments0_;

            private GetSizeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return getSize(arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the one-argument boxed test node, which passes its argument to isBoxed.
     */
    @GeneratedBy(PolyglotModuleBuiltins.IsBoxedNode.class)
    public static final class IsBoxedNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.IsBoxedNode> {

        private static final IsBoxedNodeFactory IS_BOXED_NODE_FACTORY_INSTANCE = new IsBoxedNodeFactory();

        private IsBoxedNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.IsBoxedNode> getNodeClass() {
            return PolyglotModuleBuiltins.IsBoxedNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.IsBoxedNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.IsBoxedNode> getInstance() {
            return IS_BOXED_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.IsBoxedNode create(ReadArgumentNode[] arguments) {
            return new IsBoxedNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.IsBoxedNode.class)
        public static final class IsBoxedNodeGen extends PolyglotModuleBuiltins.IsBoxedNode {

            @Child private ReadArgumentNode arguments0_;

            private IsBoxedNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return isBoxed(arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the one-argument key-presence node, which passes its argument to hasKeys.
     */
    @GeneratedBy(PolyglotModuleBuiltins.HasKeysNode.class)
    public static final class HasKeysNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.HasKeysNode> {

        private static final HasKeysNodeFactory HAS_KEYS_NODE_FACTORY_INSTANCE = new HasKeysNodeFactory();

        private HasKeysNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.HasKeysNode> getNodeClass() {
            return PolyglotModuleBuiltins.HasKeysNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.HasKeysNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.HasKeysNode> getInstance() {
            return HAS_KEYS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.HasKeysNode create(ReadArgumentNode[] arguments) {
            return new HasKeysNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.HasKeysNode.class)
        public static final class HasKeysNodeGen extends PolyglotModuleBuiltins.HasKeysNode {

            @Child private ReadArgumentNode arguments0_;

            private HasKeysNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return hasKeys(arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the key-info node: three arguments, where the second and third are
     * TruffleStrings, with a cached ToJavaStringNode and EqualNode passed to keyInfo.
     */
    @GeneratedBy(PolyglotModuleBuiltins.KeyInfoNode.class)
    public static final class KeyInfoNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.KeyInfoNode> {

        private static final KeyInfoNodeFactory KEY_INFO_NODE_FACTORY_INSTANCE = new KeyInfoNodeFactory();

        private KeyInfoNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.KeyInfoNode> getNodeClass() {
            return PolyglotModuleBuiltins.KeyInfoNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.KeyInfoNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.KeyInfoNode> getInstance() {
            return KEY_INFO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.KeyInfoNode create(ReadArgumentNode[] arguments) {
            return new KeyInfoNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.KeyInfoNode.class)
        public static final class KeyInfoNodeGen extends PolyglotModuleBuiltins.KeyInfoNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            /**
             * Both caches are created together in executeAndSpecialize and stay null until then.
             */
            @Child private TruffleString.ToJavaStringNode toJavaStringNode_;
            @Child private TruffleString.EqualNode equalNode_;

            private KeyInfoNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @SuppressWarnings("fallthrough")
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // Requires both string arguments and both caches; the nested null checks fall to
                // the slow path if either cache is not yet visible.
                if (state_0 != 0 /* is-active keyInfo(Object, TruffleString, TruffleString, ToJavaStringNode, EqualNode) */) {
                    if (arguments1Value_ instanceof TruffleString) {
                        TruffleString arguments1Value__ = (TruffleString) arguments1Value_;
                        if (arguments2Value_ instanceof TruffleString) {
                            TruffleString arguments2Value__ = (TruffleString) arguments2Value_;
                            TruffleString.ToJavaStringNode toJavaStringNode__ = this.toJavaStringNode_;
                            if (toJavaStringNode__ != null) {
                                TruffleString.EqualNode equalNode__ = this.equalNode_;
                                if (equalNode__ != null) {
                                    return keyInfo(arguments0Value_, arguments1Value__, arguments2Value__, toJavaStringNode__, equalNode__);
                                }
                            }
                        }
                    }
                }
                // Reached when either argument is not a TruffleString or a cache is not yet
                // published; if both types fit, the slow path builds the caches.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Returns boolean because keyInfo does, and execute boxes the result when returning
             * Object. The two caches are each inserted, null-checked, fenced and written in that
             * order before the bit is set.
             */
            private boolean executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                if (arguments1Value instanceof TruffleString) {
                    TruffleString arguments1Value_ = (TruffleString) arguments1Value;
                    if (arguments2Value instanceof TruffleString) {
                        TruffleString arguments2Value_ = (TruffleString) arguments2Value;
                        TruffleString.ToJavaStringNode toJavaStringNode__ = this.insert((TruffleString.ToJavaStringNode.create()));
                        Objects.requireNonNull(toJavaStringNode__, "Specialization 'keyInfo(Object, TruffleString, TruffleString, ToJavaStringNode, EqualNode)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.toJavaStringNode_ = toJavaStringNode__;
                        // EqualNode is built like the ToJavaStringNode above, with its own fence,
                        // so each field is written only after its node is complete.
                        TruffleString.EqualNode equalNode__ = this.insert((TruffleString.EqualNode.create()));
                        Objects.requireNonNull(equalNode__, "Specialization 'keyInfo(Object, TruffleString, TruffleString, ToJavaStringNode, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.equalNode_ = equalNode__;
                        state_0 = state_0 | 0b1 /* add-active keyInfo(Object, TruffleString, TruffleString, ToJavaStringNode, EqualNode) */;
                        state_0_ = state_0;
                        return keyInfo(arguments0Value, arguments1Value_, arguments2Value_, toJavaStringNode__, equalNode__);
                    }
                }
                // Reached when the second or third argument is not a TruffleString, for example an
                // int key.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the one-argument keys node; its execute calls the one-argument remove method of
     * KeysNode.
     */
    @GeneratedBy(PolyglotModuleBuiltins.KeysNode.class)
    public static final class KeysNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.KeysNode> {

        private static final KeysNodeFactory KEYS_NODE_FACTORY_INSTANCE = new KeysNodeFactory();

        private KeysNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.KeysNode> getNodeClass() {
            return PolyglotModuleBuiltins.KeysNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.KeysNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.KeysNode> getInstance() {
            return KEYS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.KeysNode create(ReadArgumentNode[] arguments) {
            return new KeysNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.KeysNode.class)
        public static final class KeysNodeGen extends PolyglotModuleBuiltins.KeysNode {

            @Child private ReadArgumentNode arguments0_;

            private KeysNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                // No type test: the value goes straight to remove, and getCost stays MONOMORPHIC.
                return remove(arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the array-element info node: three arguments, where the second is converted to
     * long through the implicit casts of PythonArithmeticTypesGen and the third is a
     * TruffleString, with a cached EqualNode.
     */
    @GeneratedBy(PolyglotModuleBuiltins.ArrayElementInfoNode.class)
    public static final class ArrayElementInfoNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.ArrayElementInfoNode> {

        private static final ArrayElementInfoNodeFactory ARRAY_ELEMENT_INFO_NODE_FACTORY_INSTANCE = new ArrayElementInfoNodeFactory();

        private ArrayElementInfoNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.ArrayElementInfoNode> getNodeClass() {
            return PolyglotModuleBuiltins.ArrayElementInfoNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PolyglotModuleBuiltins.ArrayElementInfoNode createNode(java.lang.Object... arguments) {
            if ((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.ArrayElementInfoNode> getInstance() {
            return ARRAY_ELEMENT_INFO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PolyglotModuleBuiltins.ArrayElementInfoNode create(ReadArgumentNode[] arguments) {
            return new ArrayElementInfoNodeGen(arguments);
        }

        @GeneratedBy(PolyglotModuleBuiltins.ArrayElementInfoNode.class)
        public static final class ArrayElementInfoNodeGen extends PolyglotModuleBuiltins.ArrayElementInfoNode {

            /**
             * Bit 0 marks keyInfo(Object, long, TruffleString, EqualNode) as active; bits 1 to 3
             * hold the implicit long cast code, read back as (state & 0b1110) >>> 1.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private TruffleString.EqualNode equalNode_;

            private ArrayElementInfoNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @SuppressWarnings("fallthrough")
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active keyInfo(Object, long, TruffleString, EqualNode) */) {
                    // Tests the second argument against the cast codes recorded so far; a value
                    // whose type has not been seen fails here and respecializes, which adds its
                    // code.
                    if (PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110) >>> 1, arguments1Value_)) {
                        // asImplicitLong converts using the same recorded code, so the long passed
                        // on follows the conversion chosen during specialization.
                        long arguments1Value__ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110) >>> 1, arguments1Value_);
                        if (arguments2Value_ instanceof TruffleString) {
                            TruffleString arguments2Value__ = (TruffleString) arguments2Value_;
                            TruffleString.EqualNode equalNode__ = this.equalNode_;
                            if (equalNode__ != null) {
                                return keyInfo(arguments0Value_, arguments1Value__, arguments2Value__, equalNode__);
                            }
                        }
                    }
                }
                // Reached on the first call, on a second argument of an unrecorded type, on a
                // non-TruffleString third argument, or while the cache is still null.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Returns boolean like keyInfo. specializeImplicitLong yields zero when the value has
             * no implicit long conversion, and that case ends in
             * UnsupportedSpecializationException.
             */
            private boolean executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                int longCast1;
                if ((longCast1 = PythonArithmeticTypesGen.specializeImplicitLong(arguments1Value)) != 0) {
                    long arguments1Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast1, arguments1Value);
                    if (arguments2Value instanceof TruffleString) {
                        TruffleString arguments2Value_ = (TruffleString) arguments2Value;
                        // The EqualNode is inserted, null-checked and fenced before it is written
                        // to the field, and only then is the state updated.
                        TruffleString.EqualNode equalNode__ = this.insert((TruffleString.EqualNode.create()));
                        Objects.requireNonNull(equalNode__, "Specialization 'keyInfo(Object, long, TruffleString, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.equalNode_ = equalNode__;
                        // The cast code is ORed in, shifted left by one, so it sits in bits 1 to 3
                        // beside the active bit. A code of 0b10 becomes 0b100, and with bit 0 the
                        // state is 0b101; execute then reads (0b101 & 0b1110) >>> 1 = 0b10. Codes
                        // from earlier calls stay set because state_0_ is only ever ORed.
                        state_0 = state_0 | (longCast1 << 1);
                        state_0 = state_0 | 0b1 /* add-active keyInfo(Object, long, TruffleString, EqualNode) */;
                        state_0_ = state_0;
                        return keyInfo(arguments0Value, arguments1Value_, arguments2Value_, equalNode__);
                    }
                }
                // Example: a second argument with no implicit long conversion, or a third argument
                // that is not a TruffleString, is rejected here.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is tested, since the cast-code bits do not show whether the
                // specialization is active; any active state counts as monomorphic.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for a node that takes its value as an execute parameter rather than from argument
     * children. It returns a sequence's storage through doSequence and calls doError for anything
     * else.
     */
    @GeneratedBy(PolyglotModuleBuiltins.StorageNode.class)
    public static final class StorageNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.StorageNode> {

        private static final StorageNodeFactory STORAGE_NODE_FACTORY_INSTANCE = new StorageNodeFactory();

        private StorageNodeFactory() {
        }

        @Override
        public Class<PolyglotModuleBuiltins.StorageNode> getNodeClass() {
            return PolyglotModuleBuiltins.StorageNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // The execution signature names a plain Node because there are no ReadArgumentNode
            // children; the caller supplies the value directly.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            // The only node signature is empty, matching the no-argument create below.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public PolyglotModuleBuiltins.StorageNode createNode(java.lang.Object... arguments) {
            // Any argument at all is rejected, since the node has nothing to configure.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<PolyglotModuleBuiltins.StorageNode> getInstance() {
            return STORAGE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates a node with no children, to be executed by a caller that passes the value
         * itself.
         */
        @NeverDefault
        public static PolyglotModuleBuiltins.StorageNode create() {
            return new StorageNodeGen();
        }

        @GeneratedBy(PolyglotModuleBuiltins.StorageNode.class)
        public static final class StorageNodeGen extends PolyglotModuleBuiltins.StorageNode {

            /**
             * Bits 0 and 1 select doSequence and doError; the higher bits are shared with the
             * inlined storage node through STATE_0_StorageNode_UPDATER, so code here masks with
             * 0b11 before testing. UnsafeAccessedField marks that the inlined node reaches this
             * field through the updater.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Reference slot used by the inlined GetSequenceStorageNode; this class itself never
             * reads or writes it directly.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sequence_getSequenceStorageNode__field1_;

            /**
             * State-field handle over state_0_, from which the inlined node receives its own
             * sub-range of bits.
             */
            private static final InlineSupport.StateField STATE_0_StorageNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * One static inlined GetSequenceStorageNode serves every StorageNodeGen instance. Its
             * per-node data lives in each instance's state_0_, in the range starting at bit 2 with
             * length 3 given to subUpdater, and in the field1 slot, and the instance is passed as
             * inliningTarget on each call.
             */
            private static final SequenceNodes.GetSequenceStorageNode INLINED_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class, StorageNodeGen.STATE_0_StorageNode_UPDATER.subUpdater(2, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_getSequenceStorageNode__field1_", Object.class)));

            private StorageNodeGen() {
            }

            @SuppressWarnings("fallthrough")
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Masking with 0b11 ignores the bits used by the inlined node.
                if ((state_0 & 0b11) != 0) /* is-active doSequence(PSequence, Node, GetSequenceStorageNode) || doError(Object) */ {
                    if ((state_0 & 0b1) != 0 /* is-active doSequence(PSequence, Node, GetSequenceStorageNode) */ && arg0Value instanceof PSequence) {
                        PSequence arg0Value_ = (PSequence) arg0Value;
                        // This node is the inlining target, so the inlined GetSequenceStorageNode
                        // finds its state in this instance's fields.
                        Node inliningTarget__ = this;
                        return doSequence(arg0Value_, inliningTarget__, INLINED_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_);
                    }
                    // fallbackGuard_ keeps a PSequence out of doError while doSequence is still
                    // inactive, so the first sequence still installs doSequence.
                    if ((state_0 & 0b10) != 0 /* is-active doError(Object) */ && fallbackGuard_(state_0, arg0Value)) {
                        return doError(arg0Value);
                    }
                }
                // The frame is not passed on, since neither specialization uses it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Every value is handled: a PSequence activates doSequence with this node as inlining
             * target, and anything else activates doError, so there is no
             * UnsupportedSpecializationException path.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PSequence) {
                    PSequence arg0Value_ = (PSequence) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active doSequence(PSequence, Node, GetSequenceStorageNode) */;
                    state_0_ = state_0;
                    return doSequence(arg0Value_, inliningTarget__, INLINED_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_);
                }
                state_0 = state_0 | 0b10 /* add-active doError(Object) */;
                state_0_ = state_0;
                return doError(arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // The single-bit test applies only to the node's own two bits: 0b01 or 0b10 is
                    // monomorphic and 0b11 is polymorphic, whatever the inlined node's bits hold.
                    if ((((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0) /* is-single-active doSequence(PSequence, Node, GetSequenceStorageNode) || doError(Object) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Returns false only for a PSequence while bit 0 is clear. For example, after an int
             * has set 0b10, a later PSequence still respecializes instead of going to doError.
             */
            @SuppressWarnings("static-method")
            private boolean fallbackGuard_(int state_0, Object arg0Value) {
                if ((state_0 & 0b1) == 0 /* is-not-active doSequence(PSequence, Node, GetSequenceStorageNode) */ && arg0Value instanceof PSequence) {
                    return false;
                }
                return true;
            }

        }
    }

}
