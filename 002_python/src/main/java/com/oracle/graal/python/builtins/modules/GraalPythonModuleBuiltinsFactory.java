/*
 * Builds the node objects behind each builtin of GraalPythonModuleBuiltins: getFactories hands out
 * one singleton NodeFactory per builtin, and each factory's createNode checks its argument shape
 * before constructing a concrete node subclass. Two factory shapes appear: those taking a
 * ReadArgumentNode[] produce nodes whose execute receives only the frame, while zero-argument
 * factories produce nodes whose execute receives already evaluated argument values. Most nodes
 * keep an int state_0_ whose low bits record which specializations are active; execute first tries
 * those against the runtime types, and otherwise leaves compiled code and calls
 * executeAndSpecialize, which picks the first matching case, sets its bit, caches any child nodes
 * and runs it. Some nodes also lend higher bits of that word and extra fields to inlined helper
 * nodes, and getCost derives the reported NodeCost from the same bits.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.BuiltinMethodNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.BuiltinNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.CurrentImport;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.DebugNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.DetermineSystemToolchain;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.DisNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.DumpHeapNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.DumpTruffleAstNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.ForceSplitDirectCallsNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.GetGraalVmVersion;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.GetJdkVersion;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.GetPlatformId;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.GetToolPathNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.GetToolchainPathsNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.GetToolchainToolsForVenv;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.IsManagedLauncher;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.IsNativeObject;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.JavaAssertNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.JavaExtendNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.JavaSuperNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.ListFiles;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.PosixModuleBackendNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.PyTruffle_CreateType;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.ReadFileNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.RunPathNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.SetStorageStrategyNode;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.StorageToNative;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.TimeMillis;
import com.oracle.graal.python.builtins.modules.GraalPythonModuleBuiltins.WhichNode;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.code.CodeNodes;
import com.oracle.graal.python.builtins.objects.code.CodeNodesFactory;
import com.oracle.graal.python.builtins.objects.code.PCode;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.function.PFunction;
import com.oracle.graal.python.builtins.objects.generator.PGenerator;
import com.oracle.graal.python.builtins.objects.method.PBuiltinMethod;
import com.oracle.graal.python.builtins.objects.method.PMethod;
import com.oracle.graal.python.builtins.objects.set.PSet;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.builtins.objects.type.PythonClass;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.graal.python.runtime.sequence.PSequence;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the per-builtin factory classes; it declares no instance members, so all access goes
 * through getFactories or the nested factories' static getInstance and create methods. The two
 * library factories below are resolved once when the class initializes and are shared by every
 * node instance that needs them.
 */
@GeneratedBy(GraalPythonModuleBuiltins.class)
public final class GraalPythonModuleBuiltinsFactory {

    /**
     * Resolved once for PosixSupportLibrary; PosixModuleBackendNodeGen uses it to create a library
     * instance bound to the node's current posix support object on first execution, and again
     * whenever the cached instance stops accepting that object.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    /**
     * Resolved once for InteropLibrary; JavaExtendNodeGen calls createDispatched on it, so the
     * resulting library picks its receiver-specific behaviour at run time instead of being tied to
     * a single receiver at creation.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Returns the 29 factory singletons in a fixed order, one per builtin node class.
     * Arrays.asList yields a fixed-size list backed by a fresh array, so callers cannot add or
     * remove entries, and each call returns a new list holding the same singleton instances. A
     * builtin whose factory is left out of this list is not reachable through it even though its
     * nested factory class still exists.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(RunPathNodeFactory.getInstance(), ReadFileNodeFactory.getInstance(),
                        DumpTruffleAstNodeFactory.getInstance(), CurrentImportFactory.getInstance(),
                        DebugNodeFactory.getInstance(), BuiltinNodeFactory.getInstance(),
                        BuiltinMethodNodeFactory.getInstance(), ForceSplitDirectCallsNodeFactory.getInstance(),
                        GetToolchainToolsForVenvFactory.getInstance(), IsManagedLauncherFactory.getInstance(),
                        GetToolPathNodeFactory.getInstance(), GetPlatformIdFactory.getInstance(),
                        GetToolchainPathsNodeFactory.getInstance(), DetermineSystemToolchainFactory.getInstance(),
                        PosixModuleBackendNodeFactory.getInstance(), TimeMillisFactory.getInstance(),
                        SetStorageStrategyNodeFactory.getInstance(), StorageToNativeFactory.getInstance(),
                        JavaExtendNodeFactory.getInstance(), DisNodeFactory.getInstance(), JavaSuperNodeFactory.getInstance(),
                        WhichNodeFactory.getInstance(), DumpHeapNodeFactory.getInstance(), JavaAssertNodeFactory.getInstance(),
                        IsNativeObjectFactory.getInstance(), PyTruffle_CreateTypeFactory.getInstance(),
                        ListFilesFactory.getInstance(), GetGraalVmVersionFactory.getInstance(),
                        GetJdkVersionFactory.getInstance());
    }

    /**
     * Factory for a builtin that takes its inputs from the frame through a ReadArgumentNode[]; the
     * class and its getInstance are package-private, so outside this package it is reached only
     * through getFactories.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.RunPathNode.class)
    static final class RunPathNodeFactory implements NodeFactory<RunPathNode> {

        private RunPathNodeFactory() {
        }

        @Override
        public Class<RunPathNode> getNodeClass() {
            return RunPathNode.class;
        }

        /**
         * Empty because the node evaluates no child expressions; its execute receives only the
         * frame.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        /**
         * One constructor shape is reported: a single ReadArgumentNode[] parameter, which is what
         * createNode checks for.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(
                                            ReadArgumentNode[].class));
        }

        /**
         * Accepts exactly one argument that is either null or a ReadArgumentNode[]; a null passes
         * through because casting null to an array type is legal. For example createNode() with no
         * arguments, or createNode with a String, falls through and throws
         * IllegalArgumentException.
         */
        @Override
        public RunPathNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<RunPathNode> getInstance() {
            return RUN_PATH_NODE_FACTORY_INSTANCE;
        }

        /**
         * Single shared instance; the private constructor keeps this the only one, so getInstance
         * returns the same object on every call.
         */
        private static final RunPathNodeFactory RUN_PATH_NODE_FACTORY_INSTANCE = new RunPathNodeFactory();

        /**
         * Never returns null, which lets callers cache the result without a null check; the array
         * is handed to the node constructor unchanged.
         */
        @NeverDefault
        public static RunPathNode create(ReadArgumentNode[] arguments) {
            return new RunPathNodeGen(arguments);
        }

        @GeneratedBy(GraalPythonModuleBuiltins.RunPathNode.class)
        static final class RunPathNodeGen extends RunPathNode {

            /**
             * The array is accepted to match the declared node signature, but no field keeps it,
             * so this node never reads argument nodes from the frame itself.
             */
            private RunPathNodeGen(ReadArgumentNode[] arguments) {
            }

            /**
             * No state and no type checks: every call goes straight to run(), so there is nothing
             * to specialize and no transfer to the interpreter.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return run();
            }

            /**
             * Fixed at MONOMORPHIC because execute has one unconditional path.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the one-argument builtin whose node receives the path value already evaluated
     * and converts it inside doString.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.ReadFileNode.class)
    public static final class ReadFileNodeFactory implements NodeFactory<ReadFileNode> {

        private ReadFileNodeFactory() {
        }

        @Override
        public Class<ReadFileNode> getNodeClass() {
            return ReadFileNode.class;
        }

        /**
         * One Node entry means the node consumes one evaluated child value, which arrives as
         * pathObj in execute.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        /**
         * A single empty parameter list: the node constructor takes nothing, matching the
         * zero-argument check in createNode.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        /**
         * Only the zero-argument form is accepted; any array element passed here causes
         * IllegalArgumentException because this node has no constructor parameters to fill.
         */
        @Override
        public ReadFileNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ReadFileNode> getInstance() {
            return READ_FILE_NODE_FACTORY_INSTANCE;
        }

        private static final ReadFileNodeFactory READ_FILE_NODE_FACTORY_INSTANCE = new ReadFileNodeFactory();

        @NeverDefault
        public static ReadFileNode create() {
            return new ReadFileNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.ReadFileNode.class)
        public static final class ReadFileNodeGen extends ReadFileNode {

            /**
             * Updater over state_0_ that lets the inlined helpers below read and write their own
             * slices of this node's state word; bit 0 stays reserved for this node's single
             * doString specialization.
             */
            private static final InlineSupport.StateField STATE_0_ReadFileNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The string-cast helper is inlined into this node: subUpdater(1, 8) gives it the
             * eight state bits starting at bit 1, so bits 1 through 8, and it keeps its cached
             * nodes in the three castToTruffleStringNode fields. Changing the bit layout here
             * requires keeping its range clear of bit 0 and of the raise helper's bit 9.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_0_ReadFileNode_UPDATER.subUpdater(1, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field3_", Node.class)));
            /**
             * The lazily created raise helper is inlined with subUpdater(9, 1), one state bit at
             * bit 9, directly after the cast helper's range, plus one reference field for its
             * node.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(
                            PConstructAndRaiseNode.Lazy.class,
                            STATE_0_ReadFileNode_UPDATER.subUpdater(9, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            /**
             * CompilationFinal lets compiled code treat the state as a constant; every write to it
             * happens in executeAndSpecialize after transferToInterpreterAndInvalidate, so
             * compiled code built on an older value is discarded.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNode__field3_;
            /**
             * Cached string equality node; it stays null until the first execution creates and
             * inserts it, which is why the fast path checks for null as well as the state bit.
             */
            @Node.Child private TruffleString.EqualNode eqNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private ReadFileNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object pathObj) {
                {
                    // The state is read once into a local so the bit test and the later use see
                    // one consistent snapshot even if another execution updates the field.
                    int state_0 = state_0_;
                    if ((state_0 & 0b1) != 0 /* is-active doString(VirtualFrame, Object, Node, CastToTruffleStringNode, EqualNode, Lazy) */) {
                        TruffleString.EqualNode eqNode__ = eqNode_;
                        // Requiring a non-null cached node besides bit 0 means that a node whose
                        // child is not yet visible drops to executeAndSpecialize instead of
                        // passing null into doString.
                        if (eqNode__ != null) {
                            // The inlined helpers store their state in this node's fields, so this
                            // node itself is passed as the inlining target they operate on.
                            Node inliningTarget__ = this;
                            return doString(frameValue, pathObj, inliningTarget__, INLINED_CAST_TO_TRUFFLE_STRING_NODE_, eqNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                // Reached when bit 0 is clear or the cached node is missing; compiled code is
                // invalidated before the state changes so it does not keep running on assumptions
                // that no longer hold.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, pathObj);
            }

            /**
             * Specializes unconditionally: there is no type guard on pathObj, so every value
             * reaches doString, and any conversion or error is left to the inlined cast and raise
             * helpers inside it. A repeated call creates a new EqualNode and replaces the cached
             * one.
             */
            private PBytes executeAndSpecialize(VirtualFrame frameValue, Object pathObj) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                TruffleString.EqualNode eqNode__ = (TruffleString.EqualNode) insert((TruffleString.EqualNode.create()));
                // A null cache would be indistinguishable from the not-yet-initialized case the
                // fast path tests for, so a null from create() is rejected with
                // NullPointerException here.
                Objects.requireNonNull(eqNode__, "Specialization 'doString(VirtualFrame, Object, Node, CastToTruffleStringNode, EqualNode, Lazy)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the store of the fully built child before the store of the state bit, so
                // a thread that sees bit 0 set also sees a usable eqNode_.
                VarHandle.storeStoreFence();
                this.eqNode_ = eqNode__;
                // Uses OR rather than assignment so the bits 1 to 9 owned by the inlined helpers
                // survive.
                state_0 |= 0b1 /* add-active doString(VirtualFrame, Object, Node, CastToTruffleStringNode, EqualNode, Lazy) */;
                state_0_ = state_0;
                return doString(frameValue, pathObj, inliningTarget__, INLINED_CAST_TO_TRUFFLE_STRING_NODE_, eqNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks with 0b1 rather than testing the whole word because the inlined helpers
                // may set bits 1 to 9 independently of this node's own specialization.
                if ((state_0 & 0b1) == 0b0 /* is-not-active doString(VirtualFrame, Object, Node, CastToTruffleStringNode, EqualNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the single-argument builtin that dispatches on the kind of callable it receives:
     * function, method, generator, code object or anything else.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.DumpTruffleAstNode.class)
    public static final class DumpTruffleAstNodeFactory implements NodeFactory<DumpTruffleAstNode> {

        private DumpTruffleAstNodeFactory() {
        }

        @Override
        public Class<DumpTruffleAstNode> getNodeClass() {
            return DumpTruffleAstNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public DumpTruffleAstNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DumpTruffleAstNode> getInstance() {
            return DUMP_TRUFFLE_AST_NODE_FACTORY_INSTANCE;
        }

        private static final DumpTruffleAstNodeFactory DUMP_TRUFFLE_AST_NODE_FACTORY_INSTANCE = new DumpTruffleAstNodeFactory();

        @NeverDefault
        public static DumpTruffleAstNode create() {
            return new DumpTruffleAstNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.DumpTruffleAstNode.class)
        public static final class DumpTruffleAstNodeGen extends DumpTruffleAstNode {

            /**
             * Bit layout: 0b1 PFunction, 0b10 PMethod, 0b100 PGenerator, 0b1000 PCode, 0b10000 the
             * doit(Object) fallback. Several bits can be set at once as different value kinds are
             * seen.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DumpTruffleAstNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object callable) {
                int state_0 = state_0_;
                // A zero word means no case has been activated yet, so all checks are skipped and
                // the first call goes straight to specialization.
                if (state_0 != 0 /* is-active */) {
                    // Each case needs both its bit and a matching runtime type; the checks run in
                    // the same order executeAndSpecialize uses, so a value is routed the same way
                    // before and after specialization.
                    if ((state_0 & 0b1) != 0 /* is-active doIt(PFunction) */ && (callable instanceof PFunction)) {
                        PFunction callable_cast = (PFunction) callable;
                        return doIt(callable_cast);
                    }
                    // A PMethod qualifies only when DumpTruffleAstNode.isFunction accepts its
                    // wrapped function; a PMethod that fails that test is treated like any other
                    // object and may end in the fallback.
                    if ((state_0 & 0b10) != 0 /* is-active doIt(PMethod) */ && (callable instanceof PMethod) && (DumpTruffleAstNode.isFunction(((PMethod) callable).getFunction()))) {
                        PMethod callable_cast_1 = (PMethod) callable;
                        return doIt(callable_cast_1);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doIt(PGenerator) */ && (callable instanceof PGenerator)) {
                        PGenerator callable_cast_2 = (PGenerator) callable;
                        return doIt(callable_cast_2);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doIt(PCode) */ && (callable instanceof PCode)) {
                        PCode callable_cast_3 = (PCode) callable;
                        return doIt(callable_cast_3);
                    }
                    // The fallback bit alone is not enough: fallbackGuard_ must also confirm that
                    // the value does not belong to one of the typed cases, otherwise it goes on to
                    // specialization.
                    if ((state_0 & 0b10000) != 0 /* is-active doit(Object) */ && fallbackGuard_(state_0, callable)) {
                        return doit(callable);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(callable);
            }

            /**
             * Tries PFunction, qualifying PMethod, PGenerator and PCode in that order; the first
             * match ORs in its bit and runs, and anything else activates the fallback instead of
             * throwing. For example a PCode first sets 0b1000; a later PFunction misses the fast
             * path, comes here and leaves the state at 0b1001.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private TruffleString executeAndSpecialize(Object callable) {
                int state_0 = state_0_;
                if ((callable instanceof PFunction)) {
                    PFunction callable_cast = (PFunction) callable;
                    state_0 = state_0 | 0b1 /* add-active doIt(PFunction) */;
                    state_0_ = state_0;
                    return doIt(callable_cast);
                }
                if ((callable instanceof PMethod) && (DumpTruffleAstNode.isFunction(((PMethod) callable).getFunction()))) {
                    PMethod callable_cast_1 = (PMethod) callable;
                    state_0 = state_0 | 0b10 /* add-active doIt(PMethod) */;
                    state_0_ = state_0;
                    return doIt(callable_cast_1);
                }
                if ((callable instanceof PGenerator)) {
                    PGenerator callable_cast_2 = (PGenerator) callable;
                    state_0 = state_0 | 0b100 /* add-active doIt(PGenerator) */;
                    state_0_ = state_0;
                    return doIt(callable_cast_2);
                }
                if ((callable instanceof PCode)) {
                    PCode callable_cast_3 = (PCode) callable;
                    state_0 = state_0 | 0b1000 /* add-active doIt(PCode) */;
                    state_0_ = state_0;
                    return doIt(callable_cast_3);
                }
                state_0 = state_0 | 0b10000 /* add-active doit(Object) */;
                state_0_ = state_0;
                return doit(callable);
            }

            /**
             * Returns false when the value should get a typed case rather than the fallback, so
             * that case gets activated. With state 0b10000 and a PGenerator, bit 0b100 is clear,
             * the guard answers false and specialization adds 0b100. For the PMethod case the
             * state is not consulted, so a PMethod passing isFunction never goes to doit(Object).
             */
            private boolean fallbackGuard_(int state_0, Object callable) {
                if (((state_0 & 0b1) == 0 /* is-not-active doIt(PFunction) */) && (callable instanceof PFunction)) {
                    return false;
                }
                if ((callable instanceof PMethod) && (DumpTruffleAstNode.isFunction(((PMethod) callable).getFunction()))) {
                    return false;
                }
                if (((state_0 & 0b100) == 0 /* is-not-active doIt(PGenerator) */) && (callable instanceof PGenerator)) {
                    return false;
                }
                if (((state_0 & 0b1000) == 0 /* is-not-active doIt(PCode) */) && (callable instanceof PCode)) {
                    return false;
                }
                return true;
            }

            /**
             * Zero means UNINITIALIZED; otherwise state & (state - 1) clears the lowest set bit,
             * so the result is zero exactly when one bit is set. For 0b1000 that gives 0b1000 &
             * 0b0111 = 0, MONOMORPHIC; for 0b1001 it gives 0b1000, POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Factory for a frame-only builtin like RunPathNodeFactory, but public; its node calls doIt()
     * with no arguments and keeps no state.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.CurrentImport.class)
    public static final class CurrentImportFactory implements NodeFactory<CurrentImport> {

        private CurrentImportFactory() {
        }

        @Override
        public Class<CurrentImport> getNodeClass() {
            return CurrentImport.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(
                                            ReadArgumentNode[].class));
        }

        /**
         * Same rule as the other array-taking factories: exactly one argument, null or a
         * ReadArgumentNode[], else IllegalArgumentException.
         */
        @Override
        public CurrentImport createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CurrentImport> getInstance() {
            return CURRENT_IMPORT_FACTORY_INSTANCE;
        }

        private static final CurrentImportFactory CURRENT_IMPORT_FACTORY_INSTANCE = new CurrentImportFactory();

        @NeverDefault
        public static CurrentImport create(ReadArgumentNode[] arguments) {
            return new CurrentImportNodeGen(arguments);
        }

        @GeneratedBy(GraalPythonModuleBuiltins.CurrentImport.class)
        public static final class CurrentImportNodeGen extends CurrentImport {

            /**
             * The argument readers are not stored, so the node does not read anything from the
             * frame on its own.
             */
            private CurrentImportNodeGen(ReadArgumentNode[] arguments) {
            }

            /**
             * Every call delegates to doIt(); with no specializations there is no state word and
             * no path into the interpreter.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return doIt();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the builtin whose node keeps the first argument reader as a child and evaluates
     * it itself, so it needs both the array constructor and an Object[] execute overload.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.DebugNode.class)
    public static final class DebugNodeFactory implements NodeFactory<DebugNode> {

        private DebugNodeFactory() {
        }

        @Override
        public Class<DebugNode> getNodeClass() {
            return DebugNode.class;
        }

        /**
         * Lists ReadArgumentNode because this node, unlike the other array-taking ones, does
         * evaluate a child: the reader stored as arguments0_.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(
                                            ReadArgumentNode[].class));
        }

        @Override
        public DebugNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DebugNode> getInstance() {
            return DEBUG_NODE_FACTORY_INSTANCE;
        }

        private static final DebugNodeFactory DEBUG_NODE_FACTORY_INSTANCE = new DebugNodeFactory();

        @NeverDefault
        public static DebugNode create(ReadArgumentNode[] arguments) {
            return new DebugNodeGen(arguments);
        }

        @GeneratedBy(GraalPythonModuleBuiltins.DebugNode.class)
        public static final class DebugNodeGen extends DebugNode {

            /**
             * Reader that produces argsObj from the frame in execute(VirtualFrame);
             * execute(Object[]) bypasses it.
             */
            @Node.Child private ReadArgumentNode arguments0_;

            /**
             * Bit 0b1 marks the doIt(Object[]) specialization as active; there is no other case.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DebugNodeGen(ReadArgumentNode[] arguments) {
                // Takes arguments[0] when the array is non-null and non-empty, otherwise stores
                // null. With a null reader, execute(VirtualFrame) throws NullPointerException when
                // it dereferences arguments0_, while execute(Object[]) still works because it
                // never touches it.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Entry for callers that already hold the argument array; since the static type is
             * Object[], only the state needs checking before calling doIt.
             */
            @Override
            public Object execute(Object[] argsObj) {
                int state_0 = state_0_;
                // Even with a correctly typed value, the first call goes through
                // executeAndSpecialize so that the bit is set and getCost reports MONOMORPHIC
                // afterwards.
                if (state_0 == 0 /* is-active == 0 */) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(argsObj);
                }
                return doIt(argsObj);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // The value is read before the state test so both branches can use it; the runtime
                // check for Object[] is needed because the reader returns a plain Object.
                Object argsObj_ = this.arguments0_.execute(frameValue);
                if (state_0 != 0 /* is-active */ && (argsObj_ instanceof Object[])) {
                    Object[] argsObj__ = (Object[]) argsObj_;
                    return doIt(argsObj__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argsObj_);
            }

            /**
             * An Object[] value sets bit 0b1 and runs doIt; any other value throws
             * UnsupportedSpecializationException naming arguments0_ as the child that produced it.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private Object executeAndSpecialize(Object argsObj) {
                int state_0 = state_0_;
                if ((argsObj instanceof Object[])) {
                    Object[] argsObj_ = (Object[]) argsObj;
                    state_0 = state_0 | 0b1 /* add-active doIt(Object[]) */;
                    state_0_ = state_0;
                    return doIt(argsObj_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, argsObj);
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
     * Factory for a one-argument builtin that accepts only a PFunction and performs item lookups
     * through an inlined PyObjectGetItem helper.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.BuiltinNode.class)
    public static final class BuiltinNodeFactory implements NodeFactory<BuiltinNode> {

        private BuiltinNodeFactory() {
        }

        @Override
        public Class<BuiltinNode> getNodeClass() {
            return BuiltinNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public BuiltinNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BuiltinNode> getInstance() {
            return BUILTIN_NODE_FACTORY_INSTANCE;
        }

        private static final BuiltinNodeFactory BUILTIN_NODE_FACTORY_INSTANCE = new BuiltinNodeFactory();

        @NeverDefault
        public static BuiltinNode create() {
            return new BuiltinNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.BuiltinNode.class)
        public static final class BuiltinNodeGen extends BuiltinNode {

            /**
             * Bit 0 marks the single doIt specialization; subUpdater(1, 4) lends bits 1 to 4 to
             * the inlined item-lookup helper, which also keeps its cached nodes in the four
             * getItem fields.
             */
            private static final InlineSupport.StateField STATE_0_BuiltinNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PyObjectGetItem INLINED_GET_ITEM_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class,
                            STATE_0_BuiltinNode_UPDATER.subUpdater(1, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;

            private BuiltinNodeGen() {
            }

            /**
             * Despite the parameter name, the value must be a PFunction; the frame is forwarded
             * because doIt takes it and passes it on to the item lookup.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object globalsObj) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doIt(VirtualFrame, PFunction, Node, PyObjectGetItem) */ && (globalsObj instanceof PFunction)) {
                    PFunction globalsObj_ = (PFunction) globalsObj;
                    Node inliningTarget__ = this;
                    return doIt(frameValue, globalsObj_, inliningTarget__, INLINED_GET_ITEM_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, globalsObj);
            }

            /**
             * A PFunction sets bit 0 and runs doIt; any other type throws
             * UnsupportedSpecializationException, with a null child entry because this node does
             * not evaluate its own argument.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private Object executeAndSpecialize(VirtualFrame frameValue, Object globalsObj) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if ((globalsObj instanceof PFunction)) {
                    PFunction globalsObj_ = (PFunction) globalsObj;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active doIt(VirtualFrame, PFunction, Node, PyObjectGetItem) */;
                    state_0_ = state_0;
                    return doIt(frameValue, globalsObj_, inliningTarget__, INLINED_GET_ITEM_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, globalsObj);
            }

            /**
             * Only bit 0 is tested since bits 1 to 4 belong to the inlined lookup helper.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0b0 /* is-not-active doIt(VirtualFrame, PFunction, Node, PyObjectGetItem) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for a one-argument builtin that accepts only a PFunction and resolves its code root
     * through an inlined GetCodeRootNode.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.BuiltinMethodNode.class)
    public static final class BuiltinMethodNodeFactory implements NodeFactory<BuiltinMethodNode> {

        private BuiltinMethodNodeFactory() {
        }

        @Override
        public Class<BuiltinMethodNode> getNodeClass() {
            return BuiltinMethodNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public BuiltinMethodNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BuiltinMethodNode> getInstance() {
            return BUILTIN_METHOD_NODE_FACTORY_INSTANCE;
        }

        private static final BuiltinMethodNodeFactory BUILTIN_METHOD_NODE_FACTORY_INSTANCE = new BuiltinMethodNodeFactory();

        @NeverDefault
        public static BuiltinMethodNode create() {
            return new BuiltinMethodNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.BuiltinMethodNode.class)
        public static final class BuiltinMethodNodeGen extends BuiltinMethodNode {

            private static final InlineSupport.StateField STATE_0_BuiltinMethodNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined code-root helper gets state bits 1 to 4 via subUpdater(1, 4) and one
             * reference field typed Object, not Node, for its cache.
             */
            private static final CodeNodes.GetCodeRootNode INLINED_GET_ROOT_NODE_ = CodeNodesFactory.GetCodeRootNodeGen.inline(InlineSupport.InlineTarget.create(CodeNodes.GetCodeRootNode.class,
                            STATE_0_BuiltinMethodNode_UPDATER.subUpdater(1, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getRootNode__field1_", Object.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Declared CompilationFinal rather than Node.Child because the helper stores a plain
             * cached Object here, not a child node that must be adopted into the tree.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getRootNode__field1_;

            private BuiltinMethodNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object globalsObj) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doIt(PFunction, Node, GetCodeRootNode) */ && (globalsObj instanceof PFunction)) {
                    PFunction globalsObj_ = (PFunction) globalsObj;
                    Node inliningTarget__ = this;
                    return doIt(globalsObj_, inliningTarget__, INLINED_GET_ROOT_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(globalsObj);
            }

            /**
             * A PFunction activates bit 0 and runs doIt without a frame; other types throw
             * UnsupportedSpecializationException with a null child entry, since nothing in this
             * node evaluates the argument.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private Object executeAndSpecialize(Object globalsObj) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if ((globalsObj instanceof PFunction)) {
                    PFunction globalsObj_ = (PFunction) globalsObj;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active doIt(PFunction, Node, GetCodeRootNode) */;
                    state_0_ = state_0;
                    return doIt(globalsObj_, inliningTarget__, INLINED_GET_ROOT_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, globalsObj);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0b0 /* is-not-active doIt(PFunction, Node, GetCodeRootNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for a one-argument builtin that takes a PFunction and has no cached children.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.ForceSplitDirectCallsNode.class)
    public static final class ForceSplitDirectCallsNodeFactory implements NodeFactory<ForceSplitDirectCallsNode> {

        private ForceSplitDirectCallsNodeFactory() {
        }

        @Override
        public Class<ForceSplitDirectCallsNode> getNodeClass() {
            return ForceSplitDirectCallsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public ForceSplitDirectCallsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ForceSplitDirectCallsNode> getInstance() {
            return FORCE_SPLIT_DIRECT_CALLS_NODE_FACTORY_INSTANCE;
        }

        private static final ForceSplitDirectCallsNodeFactory FORCE_SPLIT_DIRECT_CALLS_NODE_FACTORY_INSTANCE = new ForceSplitDirectCallsNodeFactory();

        @NeverDefault
        public static ForceSplitDirectCallsNode create() {
            return new ForceSplitDirectCallsNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.ForceSplitDirectCallsNode.class)
        public static final class ForceSplitDirectCallsNodeGen extends ForceSplitDirectCallsNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ForceSplitDirectCallsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg) {
                int state_0 = state_0_;
                // Bit 0 is the only case, so a non-zero word plus a PFunction suffices for the
                // fast path; anything else goes to specialization, which rejects it.
                if (state_0 != 0 /* is-active */ && (arg instanceof PFunction)) {
                    PFunction arg_cast = (PFunction) arg;
                    return doIt(arg_cast);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg);
            }

            /**
             * Sets bit 0b1 for a PFunction; any other value throws
             * UnsupportedSpecializationException, so after a rejection the state stays as it was.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private Object executeAndSpecialize(Object arg) {
                int state_0 = state_0_;
                if ((arg instanceof PFunction)) {
                    PFunction arg_cast = (PFunction) arg;
                    state_0 = state_0 | 0b1 /* add-active doIt(PFunction) */;
                    state_0_ = state_0;
                    return doIt(arg_cast);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg);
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
     * Frame-only factory whose node calls the no-argument getToolPath(); argument readers are
     * accepted but not kept.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.GetToolchainToolsForVenv.class)
    public static final class GetToolchainToolsForVenvFactory implements NodeFactory<GetToolchainToolsForVenv> {

        private GetToolchainToolsForVenvFactory() {
        }

        @Override
        public Class<GetToolchainToolsForVenv> getNodeClass() {
            return GetToolchainToolsForVenv.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(
                                            ReadArgumentNode[].class));
        }

        @Override
        public GetToolchainToolsForVenv createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GetToolchainToolsForVenv> getInstance() {
            return GET_TOOLCHAIN_TOOLS_FOR_VENV_FACTORY_INSTANCE;
        }

        private static final GetToolchainToolsForVenvFactory GET_TOOLCHAIN_TOOLS_FOR_VENV_FACTORY_INSTANCE = new GetToolchainToolsForVenvFactory();

        @NeverDefault
        public static GetToolchainToolsForVenv create(ReadArgumentNode[] arguments) {
            return new GetToolchainToolsForVenvNodeGen(arguments);
        }

        @GeneratedBy(GraalPythonModuleBuiltins.GetToolchainToolsForVenv.class)
        public static final class GetToolchainToolsForVenvNodeGen extends GetToolchainToolsForVenv {

            private GetToolchainToolsForVenvNodeGen(ReadArgumentNode[] arguments) {
            }

            /**
             * No state and no guard: each call runs getToolPath() directly.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return getToolPath();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Frame-only factory whose node returns isManaged() on every call without any state.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.IsManagedLauncher.class)
    public static final class IsManagedLauncherFactory implements NodeFactory<IsManagedLauncher> {

        private IsManagedLauncherFactory() {
        }

        @Override
        public Class<IsManagedLauncher> getNodeClass() {
            return IsManagedLauncher.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(
                                            ReadArgumentNode[].class));
        }

        @Override
        public IsManagedLauncher createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<IsManagedLauncher> getInstance() {
            return IS_MANAGED_LAUNCHER_FACTORY_INSTANCE;
        }

        private static final IsManagedLauncherFactory IS_MANAGED_LAUNCHER_FACTORY_INSTANCE = new IsManagedLauncherFactory();

        @NeverDefault
        public static IsManagedLauncher create(ReadArgumentNode[] arguments) {
            return new IsManagedLauncherNodeGen(arguments);
        }

        @GeneratedBy(GraalPythonModuleBuiltins.IsManagedLauncher.class)
        public static final class IsManagedLauncherNodeGen extends IsManagedLauncher {

            private IsManagedLauncherNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return isManaged();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for a one-argument builtin that accepts only a TruffleString tool name.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.GetToolPathNode.class)
    public static final class GetToolPathNodeFactory implements NodeFactory<GetToolPathNode> {

        private GetToolPathNodeFactory() {
        }

        @Override
        public Class<GetToolPathNode> getNodeClass() {
            return GetToolPathNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public GetToolPathNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GetToolPathNode> getInstance() {
            return GET_TOOL_PATH_NODE_FACTORY_INSTANCE;
        }

        private static final GetToolPathNodeFactory GET_TOOL_PATH_NODE_FACTORY_INSTANCE = new GetToolPathNodeFactory();

        @NeverDefault
        public static GetToolPathNode create() {
            return new GetToolPathNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.GetToolPathNode.class)
        public static final class GetToolPathNodeGen extends GetToolPathNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetToolPathNodeGen() {
            }

            /**
             * A TruffleString with a non-zero state runs getToolPath directly; other types, and
             * the very first call, go to executeAndSpecialize.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object tool) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && (tool instanceof TruffleString)) {
                    TruffleString tool_cast = (TruffleString) tool;
                    return getToolPath(tool_cast);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(tool);
            }

            /**
             * A TruffleString sets bit 0b1; any other value throws
             * UnsupportedSpecializationException with both the null child entry and the offending
             * value.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private Object executeAndSpecialize(Object tool) {
                int state_0 = state_0_;
                if ((tool instanceof TruffleString)) {
                    TruffleString tool_cast = (TruffleString) tool;
                    state_0 = state_0 | 0b1 /* add-active getToolPath(TruffleString) */;
                    state_0_ = state_0;
                    return getToolPath(tool_cast);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, tool);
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
     * Frame-only factory whose node returns getPlatformId() unconditionally.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.GetPlatformId.class)
    public static final class GetPlatformIdFactory implements NodeFactory<GetPlatformId> {

        private GetPlatformIdFactory() {
        }

        @Override
        public Class<GetPlatformId> getNodeClass() {
            return GetPlatformId.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(
                                            ReadArgumentNode[].class));
        }

        @Override
        public GetPlatformId createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GetPlatformId> getInstance() {
            return GET_PLATFORM_ID_FACTORY_INSTANCE;
        }

        private static final GetPlatformIdFactory GET_PLATFORM_ID_FACTORY_INSTANCE = new GetPlatformIdFactory();

        @NeverDefault
        public static GetPlatformId create(ReadArgumentNode[] arguments) {
            return new GetPlatformIdNodeGen(arguments);
        }

        @GeneratedBy(GraalPythonModuleBuiltins.GetPlatformId.class)
        public static final class GetPlatformIdNodeGen extends GetPlatformId {

            private GetPlatformIdNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return getPlatformId();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for another one-argument builtin taking a TruffleString; its node dispatches exactly
     * like GetToolPathNodeGen and calls the getToolPath(TruffleString) method that
     * GetToolchainPathsNode provides.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.GetToolchainPathsNode.class)
    public static final class GetToolchainPathsNodeFactory implements NodeFactory<GetToolchainPathsNode> {

        private GetToolchainPathsNodeFactory() {
        }

        @Override
        public Class<GetToolchainPathsNode> getNodeClass() {
            return GetToolchainPathsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public GetToolchainPathsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GetToolchainPathsNode> getInstance() {
            return GET_TOOLCHAIN_PATHS_NODE_FACTORY_INSTANCE;
        }

        private static final GetToolchainPathsNodeFactory GET_TOOLCHAIN_PATHS_NODE_FACTORY_INSTANCE = new GetToolchainPathsNodeFactory();

        @NeverDefault
        public static GetToolchainPathsNode create() {
            return new GetToolchainPathsNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.GetToolchainPathsNode.class)
        public static final class GetToolchainPathsNodeGen extends GetToolchainPathsNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetToolchainPathsNodeGen() {
            }

            /**
             * Same single-specialization check as the tool path node: non-zero state and a
             * TruffleString, otherwise specialization, which throws for non-strings.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object tool) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && (tool instanceof TruffleString)) {
                    TruffleString tool_cast = (TruffleString) tool;
                    return getToolPath(tool_cast);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(tool);
            }

            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private Object executeAndSpecialize(Object tool) {
                int state_0 = state_0_;
                if ((tool instanceof TruffleString)) {
                    TruffleString tool_cast = (TruffleString) tool;
                    state_0 = state_0 | 0b1 /* add-active getToolPath(TruffleString) */;
                    state_0_ = state_0;
                    return getToolPath(tool_cast);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, tool);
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
     * Factory for a one-argument builtin whose node passes any value to doGeneric without checks
     * or state.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.DetermineSystemToolchain.class)
    public static final class DetermineSystemToolchainFactory implements NodeFactory<DetermineSystemToolchain> {

        private DetermineSystemToolchainFactory() {
        }

        @Override
        public Class<DetermineSystemToolchain> getNodeClass() {
            return DetermineSystemToolchain.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public DetermineSystemToolchain createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DetermineSystemToolchain> getInstance() {
            return DETERMINE_SYSTEM_TOOLCHAIN_FACTORY_INSTANCE;
        }

        private static final DetermineSystemToolchainFactory DETERMINE_SYSTEM_TOOLCHAIN_FACTORY_INSTANCE = new DetermineSystemToolchainFactory();

        @NeverDefault
        public static DetermineSystemToolchain create() {
            return new DetermineSystemToolchainNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.DetermineSystemToolchain.class)
        public static final class DetermineSystemToolchainNodeGen extends DetermineSystemToolchain {

            private DetermineSystemToolchainNodeGen() {
            }

            /**
             * No type guard: whatever value arrives, including null, is handed to doGeneric, which
             * decides how to handle it.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object toolid) {
                return doGeneric(toolid);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Frame-only factory whose node asks the posix support object for its backend through a cached
     * PosixSupportLibrary.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.PosixModuleBackendNode.class)
    public static final class PosixModuleBackendNodeFactory implements NodeFactory<PosixModuleBackendNode> {

        private PosixModuleBackendNodeFactory() {
        }

        @Override
        public Class<PosixModuleBackendNode> getNodeClass() {
            return PosixModuleBackendNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(
                                            ReadArgumentNode[].class));
        }

        @Override
        public PosixModuleBackendNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PosixModuleBackendNode> getInstance() {
            return POSIX_MODULE_BACKEND_NODE_FACTORY_INSTANCE;
        }

        private static final PosixModuleBackendNodeFactory POSIX_MODULE_BACKEND_NODE_FACTORY_INSTANCE = new PosixModuleBackendNodeFactory();

        @NeverDefault
        public static PosixModuleBackendNode create(ReadArgumentNode[] arguments) {
            return new PosixModuleBackendNodeGen(arguments);
        }

        @GeneratedBy(GraalPythonModuleBuiltins.PosixModuleBackendNode.class)
        public static final class PosixModuleBackendNodeGen extends PosixModuleBackendNode {

            /**
             * Bit 0b1 marks the single posixModuleBackend specialization as active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Library instance bound to the posix support object it was created for; it is valid
             * only while accepts still returns true for the current getPosixSupport().
             */
            @Node.Child private PosixSupportLibrary posixLib_;

            /**
             * The readers are explicitly unused; the node gets its input from getPosixSupport()
             * rather than from the frame.
             */
            private PosixModuleBackendNodeGen(@SuppressWarnings("unused") ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                {
                    int state_0 = state_0_;
                    if ((state_0 & 0b1) != 0 /* is-active posixModuleBackend(PosixSupportLibrary) */) {
                        PosixSupportLibrary posixLib__ = posixLib_;
                        if (posixLib__ != null) {
                            // The cached library must still accept the object getPosixSupport()
                            // returns now; if that object changed, the fast path is skipped and
                            // specialization builds a library for the new one.
                            if ((posixLib__.accepts(this.getPosixSupport()))) {
                                return posixModuleBackend(posixLib__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize();
            }

            /**
             * Creates a library for the current posix support object, inserts it so it is adopted
             * as a child, and overwrites any previous one. There is only one cache slot, so
             * alternating between two support objects would re-specialize on each switch.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private TruffleString executeAndSpecialize() {
                int state_0 = state_0_;
                PosixSupportLibrary posixLib__ = (PosixSupportLibrary) insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                Objects.requireNonNull(posixLib__, "Specialization 'posixModuleBackend(PosixSupportLibrary)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the store of the new library before the state update so a reader that
                // sees the bit also finds posixLib_ set.
                VarHandle.storeStoreFence();
                this.posixLib_ = posixLib__;
                state_0 = state_0 | 0b1 /* add-active posixModuleBackend(PosixSupportLibrary) */;
                state_0_ = state_0;
                return posixModuleBackend(posixLib__);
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
     * Factory for a one-argument builtin whose node passes its value to doIt with no checks and no
     * state.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.TimeMillis.class)
    public static final class TimeMillisFactory implements NodeFactory<TimeMillis> {

        private TimeMillisFactory() {
        }

        @Override
        public Class<TimeMillis> getNodeClass() {
            return TimeMillis.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public TimeMillis createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeMillis> getInstance() {
            return TIME_MILLIS_FACTORY_INSTANCE;
        }

        private static final TimeMillisFactory TIME_MILLIS_FACTORY_INSTANCE = new TimeMillisFactory();

        @NeverDefault
        public static TimeMillis create() {
            return new TimeMillisNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.TimeMillis.class)
        public static final class TimeMillisNodeGen extends TimeMillis {

            private TimeMillisNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object e) {
                return doIt(e);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for a two-argument builtin that applies a strategy name to either a set or a dict.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.SetStorageStrategyNode.class)
    public static final class SetStorageStrategyNodeFactory implements NodeFactory<SetStorageStrategyNode> {

        private SetStorageStrategyNodeFactory() {
        }

        @Override
        public Class<SetStorageStrategyNode> getNodeClass() {
            return SetStorageStrategyNode.class;
        }

        /**
         * Two Node entries: the target object and the strategy value are evaluated before execute
         * is called.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class,
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public SetStorageStrategyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SetStorageStrategyNode> getInstance() {
            return SET_STORAGE_STRATEGY_NODE_FACTORY_INSTANCE;
        }

        private static final SetStorageStrategyNodeFactory SET_STORAGE_STRATEGY_NODE_FACTORY_INSTANCE = new SetStorageStrategyNodeFactory();

        @NeverDefault
        public static SetStorageStrategyNode create() {
            return new SetStorageStrategyNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.SetStorageStrategyNode.class)
        public static final class SetStorageStrategyNodeGen extends SetStorageStrategyNode {

            /**
             * Bit 0b1 marks doSet and bit 0b10 doDict; both can be active together.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private SetStorageStrategyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object obj, Object strategy) {
                int state_0 = state_0_;
                // Both cases require a TruffleString strategy, so that test is done once before
                // the object type is examined.
                if (state_0 != 0 /* is-active */ && (strategy instanceof TruffleString)) {
                    TruffleString strategy_cast = (TruffleString) strategy;
                    if ((state_0 & 0b1) != 0 /* is-active doSet(PSet, TruffleString) */ && (obj instanceof PSet)) {
                        PSet obj_cast = (PSet) obj;
                        return doSet(obj_cast, strategy_cast);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doDict(PDict, TruffleString) */ && (obj instanceof PDict)) {
                        PDict obj_cast_1 = (PDict) obj;
                        return doDict(obj_cast_1, strategy_cast);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(obj, strategy);
            }

            /**
             * Checks the strategy first, then PSet before PDict, and sets the bit of the matching
             * case. For example a PDict with a TruffleString strategy leaves the state at 0b10; a
             * non-string strategy, or an object that is neither set nor dict, throws
             * UnsupportedSpecializationException carrying both values.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private Object executeAndSpecialize(Object obj, Object strategy) {
                int state_0 = state_0_;
                if ((strategy instanceof TruffleString)) {
                    TruffleString strategy_cast = (TruffleString) strategy;
                    if ((obj instanceof PSet)) {
                        PSet obj_cast = (PSet) obj;
                        state_0 = state_0 | 0b1 /* add-active doSet(PSet, TruffleString) */;
                        state_0_ = state_0;
                        return doSet(obj_cast, strategy_cast);
                    }
                    if ((obj instanceof PDict)) {
                        PDict obj_cast_1 = (PDict) obj;
                        state_0 = state_0 | 0b10 /* add-active doDict(PDict, TruffleString) */;
                        state_0_ = state_0;
                        return doDict(obj_cast_1, strategy_cast);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, obj, strategy);
            }

            /**
             * With one bit set the node is MONOMORPHIC; once both 0b1 and 0b10 are set, 0b11 &
             * 0b10 is non-zero and it reports POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Factory, package-private, for a one-argument builtin that moves the storage of a bytes-like
     * object or a sequence to native memory.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.StorageToNative.class)
    static final class StorageToNativeFactory implements NodeFactory<StorageToNative> {

        private StorageToNativeFactory() {
        }

        @Override
        public Class<StorageToNative> getNodeClass() {
            return StorageToNative.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public StorageToNative createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<StorageToNative> getInstance() {
            return STORAGE_TO_NATIVE_FACTORY_INSTANCE;
        }

        private static final StorageToNativeFactory STORAGE_TO_NATIVE_FACTORY_INSTANCE = new StorageToNativeFactory();

        @NeverDefault
        public static StorageToNative create() {
            return new StorageToNativeNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.StorageToNative.class)
        static final class StorageToNativeNodeGen extends StorageToNative {

            /**
             * Bit 0b1 marks toNative(PBytesLike) and bit 0b10 toNative(PSequence).
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private StorageToNativeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object obj) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    // The bytes-like case is tested first, so a value that matches both types is
                    // routed to toNative(PBytesLike).
                    if ((state_0 & 0b1) != 0 /* is-active toNative(PBytesLike) */ && (obj instanceof PBytesLike)) {
                        PBytesLike obj_cast = (PBytesLike) obj;
                        return toNative(obj_cast);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active toNative(PSequence) */ && (obj instanceof PSequence)) {
                        PSequence obj_cast_1 = (PSequence) obj;
                        return toNative(obj_cast_1);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(obj);
            }

            /**
             * Same order as the fast path: PBytesLike, then PSequence; any other value throws
             * UnsupportedSpecializationException and no bit is added.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private Object executeAndSpecialize(Object obj) {
                int state_0 = state_0_;
                if ((obj instanceof PBytesLike)) {
                    PBytesLike obj_cast = (PBytesLike) obj;
                    state_0 = state_0 | 0b1 /* add-active toNative(PBytesLike) */;
                    state_0_ = state_0;
                    return toNative(obj_cast);
                }
                if ((obj instanceof PSequence)) {
                    PSequence obj_cast_1 = (PSequence) obj;
                    state_0 = state_0 | 0b10 /* add-active toNative(PSequence) */;
                    state_0_ = state_0;
                    return toNative(obj_cast_1);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, obj);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Factory for a one-argument builtin that accepts any value and inspects it through a cached
     * dispatched InteropLibrary.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.JavaExtendNode.class)
    public static final class JavaExtendNodeFactory implements NodeFactory<JavaExtendNode> {

        private JavaExtendNodeFactory() {
        }

        @Override
        public Class<JavaExtendNode> getNodeClass() {
            return JavaExtendNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public JavaExtendNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<JavaExtendNode> getInstance() {
            return JAVA_EXTEND_NODE_FACTORY_INSTANCE;
        }

        private static final JavaExtendNodeFactory JAVA_EXTEND_NODE_FACTORY_INSTANCE = new JavaExtendNodeFactory();

        @NeverDefault
        public static JavaExtendNode create() {
            return new JavaExtendNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.JavaExtendNode.class)
        public static final class JavaExtendNodeGen extends JavaExtendNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Dispatched library child, created once on first execution and then reused for all
             * receivers.
             */
            @Node.Child private InteropLibrary lib_;

            private JavaExtendNodeGen() {
            }

            /**
             * No type guard: once bit 0 is set and the library exists, every value, whatever its
             * type, goes straight to doIt.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object type) {
                {
                    int state_0 = state_0_;
                    if (state_0 != 0 /* is-active doIt(Object, InteropLibrary) */) {
                        InteropLibrary lib__ = lib_;
                        if (lib__ != null) {
                            return doIt(type, lib__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(type);
            }

            /**
             * Creates the dispatched library with a limit of 3, so it specializes for up to three
             * receiver kinds before using a generic path, inserts it as a child and then sets bit
             * 0b1.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private Object executeAndSpecialize(Object type) {
                int state_0 = state_0_;
                InteropLibrary lib__ = (InteropLibrary) insert((INTEROP_LIBRARY_.createDispatched(3)));
                Objects.requireNonNull(lib__, "Specialization 'doIt(Object, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.lib_ = lib__;
                state_0 = state_0 | 0b1 /* add-active doIt(Object, InteropLibrary) */;
                state_0_ = state_0;
                return doIt(type, lib__);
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
     * Package-private factory for the two-argument builtin that handles a method, function or code
     * object together with a boolean flag, and falls back to doObject for anything else.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.DisNode.class)
    static final class DisNodeFactory implements NodeFactory<DisNode> {

        private DisNodeFactory() {
        }

        @Override
        public Class<DisNode> getNodeClass() {
            return DisNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class,
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public DisNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DisNode> getInstance() {
            return DIS_NODE_FACTORY_INSTANCE;
        }

        private static final DisNodeFactory DIS_NODE_FACTORY_INSTANCE = new DisNodeFactory();

        @NeverDefault
        public static DisNode create() {
            return new DisNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.DisNode.class)
        static final class DisNodeGen extends DisNode {

            /**
             * Bit layout: 0b1 doMethod, 0b10 doFunction, 0b100 doCode, 0b1000 doObject fallback.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DisNodeGen() {
            }

            /**
             * This node overrides executeWithoutClinic rather than an execute method, so its two
             * values arrive here already prepared by the caller in the base class.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object source, Object isClinic) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    // The mask 0b111 asks whether any of the three typed cases is active; isClinic
                    // must be a Boolean for them and is unboxed once to serve all three.
                    if ((state_0 & 0b111) != 0 /* is-active doMethod, doFunction or doCode */ && (isClinic instanceof Boolean)) {
                        boolean isClinic_cast = (boolean) (Boolean) isClinic;
                        if ((state_0 & 0b1) != 0 /* is-active doMethod(PMethod, boolean) */ && (source instanceof PMethod)) {
                            PMethod source_cast = (PMethod) source;
                            return doMethod(source_cast, isClinic_cast);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doFunction(PFunction, boolean) */ && (source instanceof PFunction)) {
                            PFunction source_cast_1 = (PFunction) source;
                            return doFunction(source_cast_1, isClinic_cast);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active doCode(PCode, boolean) */ && (source instanceof PCode)) {
                            PCode source_cast_2 = (PCode) source;
                            return doCode(source_cast_2, isClinic_cast);
                        }
                    }
                    // Fallback for values outside the typed cases; fallbackGuard_ keeps it from
                    // taking a value that one of those cases should handle once activated.
                    if ((state_0 & 0b1000) != 0 /* is-active doObject(Object, Object) */ && fallbackGuard_(state_0, source, isClinic)) {
                        return doObject(source, isClinic);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(source, isClinic);
            }

            /**
             * With a Boolean flag, tries PMethod, PFunction, then PCode and sets the matching bit;
             * everything else activates doObject with the raw values. For example a PCode with
             * Boolean.TRUE sets 0b100 and runs doCode(code, true), while a PCode with a String
             * flag sets 0b1000 and runs doObject.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private Object executeAndSpecialize(Object source, Object isClinic) {
                int state_0 = state_0_;
                if ((isClinic instanceof Boolean)) {
                    boolean isClinic_cast = (boolean) (Boolean) isClinic;
                    if ((source instanceof PMethod)) {
                        PMethod source_cast = (PMethod) source;
                        state_0 = state_0 | 0b1 /* add-active doMethod(PMethod, boolean) */;
                        state_0_ = state_0;
                        return doMethod(source_cast, isClinic_cast);
                    }
                    if ((source instanceof PFunction)) {
                        PFunction source_cast_1 = (PFunction) source;
                        state_0 = state_0 | 0b10 /* add-active doFunction(PFunction, boolean) */;
                        state_0_ = state_0;
                        return doFunction(source_cast_1, isClinic_cast);
                    }
                    if ((source instanceof PCode)) {
                        PCode source_cast_2 = (PCode) source;
                        state_0 = state_0 | 0b100 /* add-active doCode(PCode, boolean) */;
                        state_0_ = state_0;
                        return doCode(source_cast_2, isClinic_cast);
                    }
                }
                state_0 = state_0 | 0b1000 /* add-active doObject(Object, Object) */;
                state_0_ = state_0;
                return doObject(source, isClinic);
            }

            /**
             * Answers false only when isClinic is a Boolean and source is a PMethod, PFunction or
             * PCode whose bit is still clear, forcing specialization for that case; with a
             * non-Boolean flag every value belongs to the fallback.
             */
            private boolean fallbackGuard_(int state_0, Object source, Object isClinic) {
                if ((isClinic instanceof Boolean)) {
                    if (((state_0 & 0b1) == 0 /* is-not-active doMethod(PMethod, boolean) */) && (source instanceof PMethod)) {
                        return false;
                    }
                    if (((state_0 & 0b10) == 0 /* is-not-active doFunction(PFunction, boolean) */) && (source instanceof PFunction)) {
                        return false;
                    }
                    if (((state_0 & 0b100) == 0 /* is-not-active doCode(PCode, boolean) */) && (source instanceof PCode)) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Zero state is UNINITIALIZED; a single set bit gives MONOMORPHIC, and any mix, such
             * as 0b1100 after doCode and doObject, gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Factory for a one-argument builtin whose node passes its value to doIt with no state or
     * checks.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.JavaSuperNode.class)
    public static final class JavaSuperNodeFactory implements NodeFactory<JavaSuperNode> {

        private JavaSuperNodeFactory() {
        }

        @Override
        public Class<JavaSuperNode> getNodeClass() {
            return JavaSuperNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public JavaSuperNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<JavaSuperNode> getInstance() {
            return JAVA_SUPER_NODE_FACTORY_INSTANCE;
        }

        private static final JavaSuperNodeFactory JAVA_SUPER_NODE_FACTORY_INSTANCE = new JavaSuperNodeFactory();

        @NeverDefault
        public static JavaSuperNode create() {
            return new JavaSuperNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.JavaSuperNode.class)
        public static final class JavaSuperNodeGen extends JavaSuperNode {

            private JavaSuperNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                return doIt(self);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Package-private factory for the one-argument builtin that distinguishes builtin functions,
     * builtin methods and any other value.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.WhichNode.class)
    static final class WhichNodeFactory implements NodeFactory<WhichNode> {

        private WhichNodeFactory() {
        }

        @Override
        public Class<WhichNode> getNodeClass() {
            return WhichNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public WhichNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<WhichNode> getInstance() {
            return WHICH_NODE_FACTORY_INSTANCE;
        }

        private static final WhichNodeFactory WHICH_NODE_FACTORY_INSTANCE = new WhichNodeFactory();

        @NeverDefault
        public static WhichNode create() {
            return new WhichNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.WhichNode.class)
        static final class WhichNodeGen extends WhichNode {

            /**
             * Bit 0b1 which(PBuiltinFunction), bit 0b10 which(PBuiltinMethod), bit 0b100
             * which(Object).
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private WhichNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object method) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active which(PBuiltinFunction) */ && (method instanceof PBuiltinFunction)) {
                        PBuiltinFunction method_cast = (PBuiltinFunction) method;
                        return which(method_cast);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active which(PBuiltinMethod) */ && (method instanceof PBuiltinMethod)) {
                        PBuiltinMethod method_cast_1 = (PBuiltinMethod) method;
                        return which(method_cast_1);
                    }
                    // No guard narrows this case: once 0b100 is set, a PBuiltinFunction or
                    // PBuiltinMethod whose own bit is still clear is handled here by
                    // which(Object), because the call's static type is Object. For example a first
                    // call with an int sets 0b100, and a later PBuiltinMethod then runs
                    // which(Object) without adding 0b10.
                    if ((state_0 & 0b100) != 0 /* is-active which(Object) */) {
                        return which(method);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(method);
            }

            /**
             * Tries PBuiltinFunction, then PBuiltinMethod; anything else, including null,
             * activates which(Object), so this node never throws
             * UnsupportedSpecializationException.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private Object executeAndSpecialize(Object method) {
                int state_0 = state_0_;
                if ((method instanceof PBuiltinFunction)) {
                    PBuiltinFunction method_cast = (PBuiltinFunction) method;
                    state_0 = state_0 | 0b1 /* add-active which(PBuiltinFunction) */;
                    state_0_ = state_0;
                    return which(method_cast);
                }
                if ((method instanceof PBuiltinMethod)) {
                    PBuiltinMethod method_cast_1 = (PBuiltinMethod) method;
                    state_0 = state_0 | 0b10 /* add-active which(PBuiltinMethod) */;
                    state_0_ = state_0;
                    return which(method_cast_1);
                }
                state_0 = state_0 | 0b100 /* add-active which(Object) */;
                state_0_ = state_0;
                return which(method);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Package-private, frame-only factory whose node caches two string nodes and an inlined lazy
     * raise helper before calling doit.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.DumpHeapNode.class)
    static final class DumpHeapNodeFactory implements NodeFactory<DumpHeapNode> {

        private DumpHeapNodeFactory() {
        }

        @Override
        public Class<DumpHeapNode> getNodeClass() {
            return DumpHeapNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(
                                            ReadArgumentNode[].class));
        }

        @Override
        public DumpHeapNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DumpHeapNode> getInstance() {
            return DUMP_HEAP_NODE_FACTORY_INSTANCE;
        }

        private static final DumpHeapNodeFactory DUMP_HEAP_NODE_FACTORY_INSTANCE = new DumpHeapNodeFactory();

        @NeverDefault
        public static DumpHeapNode create(ReadArgumentNode[] arguments) {
            return new DumpHeapNodeGen(arguments);
        }

        @GeneratedBy(GraalPythonModuleBuiltins.DumpHeapNode.class)
        static final class DumpHeapNodeGen extends DumpHeapNode {

            private static final InlineSupport.StateField STATE_0_DumpHeapNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined raise helper receives a single state bit at bit 1 via subUpdater(1, 1),
             * next to this node's own bit 0, and one reference field for its node.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(
                            PConstructAndRaiseNode.Lazy.class,
                            STATE_0_DumpHeapNode_UPDATER.subUpdater(1, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            /**
             * Bit 0 marks the single doit specialization; bit 1 belongs to the inlined raise
             * helper.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private TruffleString.FromJavaStringNode fromJavaStringNode_;
            @Node.Child private TruffleString.EqualNode eqNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            /**
             * Readers are accepted for the signature but not kept; doit works from the frame
             * passed to execute.
             */
            private DumpHeapNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                {
                    int state_0 = state_0_;
                    if ((state_0 & 0b1) != 0 /* is-active doit(VirtualFrame, Node, FromJavaStringNode, EqualNode, Lazy) */) {
                        TruffleString.FromJavaStringNode fromJavaStringNode__ = fromJavaStringNode_;
                        // Both cached nodes must be non-null besides bit 0, so a partly
                        // initialized node falls back to specialization instead of passing null
                        // into doit.
                        if (fromJavaStringNode__ != null) {
                            TruffleString.EqualNode eqNode__ = eqNode_;
                            if (eqNode__ != null) {
                                Node inliningTarget__ = this;
                                return doit(frameValue, inliningTarget__, fromJavaStringNode__, eqNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue);
            }

            /**
             * Creates and inserts the string-conversion node and the equality node in turn, each
             * followed by a store fence, and only then sets bit 0, so a reader that sees the bit
             * finds both children stored.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private TruffleString executeAndSpecialize(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                TruffleString.FromJavaStringNode fromJavaStringNode__ = (TruffleString.FromJavaStringNode) insert((TruffleString.FromJavaStringNode.create()));
                Objects.requireNonNull(fromJavaStringNode__, "Specialization 'doit(VirtualFrame, Node, FromJavaStringNode, EqualNode, Lazy)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.fromJavaStringNode_ = fromJavaStringNode__;
                TruffleString.EqualNode eqNode__ = (TruffleString.EqualNode) insert((TruffleString.EqualNode.create()));
                Objects.requireNonNull(eqNode__, "Specialization 'doit(VirtualFrame, Node, FromJavaStringNode, EqualNode, Lazy)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.eqNode_ = eqNode__;
                state_0 = state_0 | 0b1 /* add-active doit(VirtualFrame, Node, FromJavaStringNode, EqualNode, Lazy) */;
                state_0_ = state_0;
                return doit(frameValue, inliningTarget__, fromJavaStringNode__, eqNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }

            /**
             * Only bit 0 decides the cost, so the raise helper's bit 1 does not affect it.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0b0 /* is-not-active doit(VirtualFrame, Node, FromJavaStringNode, EqualNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Package-private frame-only factory whose node calls doit() on every call without state.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.JavaAssertNode.class)
    static final class JavaAssertNodeFactory implements NodeFactory<JavaAssertNode> {

        private JavaAssertNodeFactory() {
        }

        @Override
        public Class<JavaAssertNode> getNodeClass() {
            return JavaAssertNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(
                                            ReadArgumentNode[].class));
        }

        @Override
        public JavaAssertNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<JavaAssertNode> getInstance() {
            return JAVA_ASSERT_NODE_FACTORY_INSTANCE;
        }

        private static final JavaAssertNodeFactory JAVA_ASSERT_NODE_FACTORY_INSTANCE = new JavaAssertNodeFactory();

        @NeverDefault
        public static JavaAssertNode create(ReadArgumentNode[] arguments) {
            return new JavaAssertNodeGen(arguments);
        }

        @GeneratedBy(GraalPythonModuleBuiltins.JavaAssertNode.class)
        static final class JavaAssertNodeGen extends JavaAssertNode {

            private JavaAssertNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return doit();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Package-private factory for the one-argument builtin returning a boolean, with a case for
     * native objects and a fallback for everything else.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.IsNativeObject.class)
    static final class IsNativeObjectFactory implements NodeFactory<IsNativeObject> {

        private IsNativeObjectFactory() {
        }

        @Override
        public Class<IsNativeObject> getNodeClass() {
            return IsNativeObject.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public IsNativeObject createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<IsNativeObject> getInstance() {
            return IS_NATIVE_OBJECT_FACTORY_INSTANCE;
        }

        private static final IsNativeObjectFactory IS_NATIVE_OBJECT_FACTORY_INSTANCE = new IsNativeObjectFactory();

        @NeverDefault
        public static IsNativeObject create() {
            return new IsNativeObjectNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.IsNativeObject.class)
        static final class IsNativeObjectNodeGen extends IsNativeObject {

            /**
             * Bit 0b1 marks isNative(PythonAbstractNativeObject) and bit 0b10 isNative(Object).
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private IsNativeObjectNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object l) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active isNative(PythonAbstractNativeObject) */ && (l instanceof PythonAbstractNativeObject)) {
                        PythonAbstractNativeObject l_cast = (PythonAbstractNativeObject) l;
                        return isNative(l_cast);
                    }
                    // The generic overload runs only while fallbackGuard_ agrees, so a native
                    // object reaching a node with only 0b10 set is sent to specialization rather
                    // than to isNative(Object).
                    if ((state_0 & 0b10) != 0 /* is-active isNative(Object) */ && fallbackGuard_(state_0, l)) {
                        return isNative(l);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(l);
            }

            /**
             * Returns a primitive boolean that execute boxes as Object; a
             * PythonAbstractNativeObject activates 0b1 and any other value, including null,
             * activates 0b10, so no value is rejected.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private boolean executeAndSpecialize(Object l) {
                int state_0 = state_0_;
                if ((l instanceof PythonAbstractNativeObject)) {
                    PythonAbstractNativeObject l_cast = (PythonAbstractNativeObject) l;
                    state_0 = state_0 | 0b1 /* add-active isNative(PythonAbstractNativeObject) */;
                    state_0_ = state_0;
                    return isNative(l_cast);
                }
                state_0 = state_0 | 0b10 /* add-active isNative(Object) */;
                state_0_ = state_0;
                return isNative(l);
            }

            /**
             * Returns false only for a native object whose own bit is clear, which makes it
             * specialize; all other values, and native objects once 0b1 is set, may use the
             * fallback.
             */
            private boolean fallbackGuard_(int state_0, Object l) {
                if (((state_0 & 0b1) == 0 /* is-not-active isNative(PythonAbstractNativeObject) */) && (l instanceof PythonAbstractNativeObject)) {
                    return false;
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Package-private factory for the four-argument builtin that creates a class from a name, a
     * tuple of bases, a dict and one more unconstrained value.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.PyTruffle_CreateType.class)
    static final class PyTruffle_CreateTypeFactory implements NodeFactory<PyTruffle_CreateType> {

        private PyTruffle_CreateTypeFactory() {
        }

        @Override
        public Class<PyTruffle_CreateType> getNodeClass() {
            return PyTruffle_CreateType.class;
        }

        /**
         * Four Node entries: name, bases, dict and ucs are all evaluated before execute is called.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class,
                            Node.class,
                            Node.class,
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public PyTruffle_CreateType createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<PyTruffle_CreateType> getInstance() {
            return PY_TRUFFLE__CREATE_TYPE_FACTORY_INSTANCE;
        }

        private static final PyTruffle_CreateTypeFactory PY_TRUFFLE__CREATE_TYPE_FACTORY_INSTANCE = new PyTruffle_CreateTypeFactory();

        @NeverDefault
        public static PyTruffle_CreateType create() {
            return new PyTruffle_CreateTypeNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.PyTruffle_CreateType.class)
        static final class PyTruffle_CreateTypeNodeGen extends PyTruffle_CreateType {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * CreateTypeNode child created on the first matching call and reused afterwards; null
             * until then.
             */
            @Node.Child private TypeNodes.CreateTypeNode createType_;

            private PyTruffle_CreateTypeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object name, Object bases, Object dict, Object ucs) {
                {
                    int state_0 = state_0_;
                    // Requires a TruffleString name, a PTuple of bases and a PDict; ucs is passed
                    // through with any type. The static createType is called with the cached node
                    // rather than an instance method.
                    if (state_0 != 0 /* is-active createType(VirtualFrame, TruffleString, PTuple, PDict, Object, CreateTypeNode) */ && (name instanceof TruffleString)) {
                        TruffleString name_cast = (TruffleString) name;
                        if ((bases instanceof PTuple) && (dict instanceof PDict)) {
                            PTuple bases_cast = (PTuple) bases;
                            PDict dict_cast = (PDict) dict;
                            TypeNodes.CreateTypeNode createType__ = createType_;
                            if (createType__ != null) {
                                return PyTruffle_CreateType.createType(frameValue, name_cast, bases_cast, dict_cast, ucs, createType__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, name, bases, dict, ucs);
            }

            /**
             * With matching types, inserts a new CreateTypeNode, fences, stores it and sets bit
             * 0b1 before delegating. Otherwise all four values go into
             * UnsupportedSpecializationException, for example a list given as bases.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private PythonClass executeAndSpecialize(VirtualFrame frameValue, Object name, Object bases, Object dict, Object ucs) {
                int state_0 = state_0_;
                if ((name instanceof TruffleString)) {
                    TruffleString name_cast = (TruffleString) name;
                    if (((bases instanceof PTuple)) && ((dict instanceof PDict))) {
                        PTuple bases_cast = (PTuple) bases;
                        PDict dict_cast = (PDict) dict;
                        TypeNodes.CreateTypeNode createType__ = (TypeNodes.CreateTypeNode) insert((TypeNodesFactory.CreateTypeNodeGen.create()));
                        Objects.requireNonNull(createType__, "Specialization 'createType(VirtualFrame, TruffleString, PTuple, PDict, Object, CreateTypeNode)' cache 'createType' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.createType_ = createType__;
                        state_0 = state_0 | 0b1 /* add-active createType(VirtualFrame, TruffleString, PTuple, PDict, Object, CreateTypeNode) */;
                        state_0_ = state_0;
                        return PyTruffle_CreateType.createType(frameValue, name_cast, bases_cast, dict_cast, ucs, createType__);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, name, bases, dict, ucs);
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
     * Package-private factory for the two-argument builtin that takes a path and a file name
     * pattern, both as TruffleString.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.ListFiles.class)
    static final class ListFilesFactory implements NodeFactory<ListFiles> {

        private ListFilesFactory() {
        }

        @Override
        public Class<ListFiles> getNodeClass() {
            return ListFiles.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class,
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public ListFiles createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ListFiles> getInstance() {
            return LIST_FILES_FACTORY_INSTANCE;
        }

        private static final ListFilesFactory LIST_FILES_FACTORY_INSTANCE = new ListFilesFactory();

        @NeverDefault
        public static ListFiles create() {
            return new ListFilesNodeGen();
        }

        @GeneratedBy(GraalPythonModuleBuiltins.ListFiles.class)
        static final class ListFilesNodeGen extends ListFiles {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ListFilesNodeGen() {
            }

            /**
             * Both values must be TruffleString strings and the state non-zero; otherwise
             * execution goes to specialization, which throws for any non-string.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object path, Object fileNamePattern) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && (path instanceof TruffleString)) {
                    TruffleString path_cast = (TruffleString) path;
                    if ((fileNamePattern instanceof TruffleString)) {
                        TruffleString fileNamePattern_cast = (TruffleString) fileNamePattern;
                        return list(path_cast, fileNamePattern_cast);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(path, fileNamePattern);
            }

            /**
             * Sets bit 0b1 only when both arguments are TruffleString; if either one is not,
             * UnsupportedSpecializationException reports both values and the state stays
             * unchanged.
             */
            @SuppressWarnings("implicit-synchronization/user-synchronized")
            private Object executeAndSpecialize(Object path, Object fileNamePattern) {
                int state_0 = state_0_;
                if ((path instanceof TruffleString)) {
                    TruffleString path_cast = (TruffleString) path;
                    if ((fileNamePattern instanceof TruffleString)) {
                        TruffleString fileNamePattern_cast = (TruffleString) fileNamePattern;
                        state_0 = state_0 | 0b1 /* add-active list(TruffleString, TruffleString) */;
                        state_0_ = state_0;
                        return list(path_cast, fileNamePattern_cast);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, path, fileNamePattern);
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
     * Package-private frame-only factory whose node returns get() on every call without state.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.GetGraalVmVersion.class)
    static final class GetGraalVmVersionFactory implements NodeFactory<GetGraalVmVersion> {

        private GetGraalVmVersionFactory() {
        }

        @Override
        public Class<GetGraalVmVersion> getNodeClass() {
            return GetGraalVmVersion.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(
                                            ReadArgumentNode[].class));
        }

        @Override
        public GetGraalVmVersion createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GetGraalVmVersion> getInstance() {
            return GET_GRAAL_VM_VERSION_FACTORY_INSTANCE;
        }

        private static final GetGraalVmVersionFactory GET_GRAAL_VM_VERSION_FACTORY_INSTANCE = new GetGraalVmVersionFactory();

        @NeverDefault
        public static GetGraalVmVersion create(ReadArgumentNode[] arguments) {
            return new GetGraalVmVersionNodeGen(arguments);
        }

        @GeneratedBy(GraalPythonModuleBuiltins.GetGraalVmVersion.class)
        static final class GetGraalVmVersionNodeGen extends GetGraalVmVersion {

            private GetGraalVmVersionNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return get();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Package-private frame-only factory; its node, like the one above, returns get() with no
     * state or checks, and its argument readers are not kept.
     */
    @GeneratedBy(GraalPythonModuleBuiltins.GetJdkVersion.class)
    static final class GetJdkVersionFactory implements NodeFactory<GetJdkVersion> {

        private GetJdkVersionFactory() {
        }

        @Override
        public Class<GetJdkVersion> getNodeClass() {
            return GetJdkVersion.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(
                                            ReadArgumentNode[].class));
        }

        @Override
        public GetJdkVersion createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GetJdkVersion> getInstance() {
            return GET_JDK_VERSION_FACTORY_INSTANCE;
        }

        private static final GetJdkVersionFactory GET_JDK_VERSION_FACTORY_INSTANCE = new GetJdkVersionFactory();

        @NeverDefault
        public static GetJdkVersion create(ReadArgumentNode[] arguments) {
            return new GetJdkVersionNodeGen(arguments);
        }

        @GeneratedBy(GraalPythonModuleBuiltins.GetJdkVersion.class)
        static final class GetJdkVersionNodeGen extends GetJdkVersion {

            private GetJdkVersionNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return get();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }
}
