/*
 * Builds the node factories and specializing node classes behind the imp module builtins: lock
 * handling, magic number, dynamic and builtin module creation and execution, frozen module
 * queries, source hashing, code filename fixing and extension suffixes. getFactories hands out one
 * singleton factory per builtin, and each factory checks its argument array and constructs its
 * node. Each node with state keeps an int state_0_ whose low bits record which specializations are
 * active. execute takes a fast path when the matching bit is set, the argument types fit and the
 * cached helper nodes are non-null; otherwise it leaves compiled code and calls
 * executeAndSpecialize. executeAndSpecialize builds and publishes the helpers, then sets the bit
 * before it calls the target method, so later calls skip the setup.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodesFactory;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
import com.oracle.graal.python.builtins.objects.code.PCode;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.SpecialAttributeNames;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromDynamicObjectNode;
import com.oracle.graal.python.nodes.attributes.SetAttributeNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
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
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one singleton NodeFactory per builtin together with the node class that factory creates.
 * The two library factories below are shared by every node that needs a dispatched library
 * instance, so their resolution cost is paid once per class load.
 */
@GeneratedBy(ImpModuleBuiltins.class)
public final class ImpModuleBuiltinsFactory {

    /**
     * Resolved once when the class loads. ExecDynamicNodeGen calls createDispatched(1) on it, so
     * each of those nodes gets its own InteropLibrary child with a dispatch limit of one, adopted
     * through insert.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);
    /**
     * Resolved once like the interop factory. Only GetFrozenObjectNodeGen uses it, through
     * createDispatched(1), to build the bufferLib child on first specialization.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Returns all eighteen singleton factories in a fixed-size list from Arrays.asList; the list
     * can't grow or shrink. CreateDynamicFactory is in it as its own builtin, and
     * CreateDynamicNodeGen also calls it to build a child node. A builtin whose factory is left
     * out of this list gets no node from it.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(AcquireLockFactory.getInstance(), ReleaseLockNodeFactory.getInstance(),
                        LockHeldFactory.getInstance(), GetMagicFactory.getInstance(), CreateDynamicFactory.getInstance(),
                        ExecDynamicNodeFactory.getInstance(), IsBuiltinFactory.getInstance(),
                        CreateBuiltinFactory.getInstance(), ExecBuiltinFactory.getInstance(), IsFrozenFactory.getInstance(),
                        IsFrozenPackageFactory.getInstance(), GetFrozenObjectFactory.getInstance(),
                        FindFrozenFactory.getInstance(), InitFrozenFactory.getInstance(), SourceHashNodeFactory.getInstance(),
                        FixCoFilenameFactory.getInstance(), ExtensionSuffixesNodeFactory.getInstance(),
                        CreateDynamicNodeFactory.getInstance());
    }

    /**
     * Factory for the builtin that calls run with a cached GilNode. Its node has no child argument
     * readers, so the builtin reads none of its arguments through child nodes.
     */
    @GeneratedBy(ImpModuleBuiltins.AcquireLock.class)
    public static final class AcquireLockFactory implements NodeFactory<ImpModuleBuiltins.AcquireLock> {

        /**
         * The one shared instance; the constructor is private, so getInstance is the only way to
         * obtain this factory.
         */
        private static final AcquireLockFactory ACQUIRE_LOCK_FACTORY_INSTANCE = new AcquireLockFactory();

        /**
         * Node with a single specialization: on first execute it creates and adopts a GilNode, and
         * after that every call goes straight to run with that node.
         */
        @GeneratedBy(ImpModuleBuiltins.AcquireLock.class)
        public static final class AcquireLockNodeGen extends ImpModuleBuiltins.AcquireLock {

            /**
             * Bit 0 is set once the GilNode child has been published. CompilationFinal lets
             * compiled code treat the value as a constant, which is why each change to it goes
             * through transferToInterpreterAndInvalidate first.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Null until the first execute specializes; after that it holds the adopted GilNode
             * passed to run on every call.
             */
            @Node.Child private GilNode gil;

            /**
             * The ReadArgumentNode array is accepted to match the node signature the factory
             * reports, but no field here stores it.
             */
            private AcquireLockNodeGen(ReadArgumentNode[] arguments) {
            }

            /**
             * The fast path needs both the state bit and a non-null gil. The bit alone only
             * records that the specialization was chosen, so a null field read still falls through
             * to the slow path instead of passing null to run.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                // Reading state_0_ once into a local means every check below uses the same value,
                // even if another thread updates the field meanwhile.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active run(GilNode) */) {
                    GilNode gilValue = gil;
                    if (gilValue != null) {
                        return run(gilValue);
                    }
                }
                // Leaves compiled code and invalidates it, so the state change that
                // executeAndSpecialize is about to make can be seen when the method is compiled
                // again.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize();
            }

            /**
             * Slow path. It builds the GilNode, adopts it with insert so it becomes part of this
             * node's tree, publishes it, then sets bit 0 and calls run. Running it twice just
             * replaces the child and sets the same bit again.
             */
            private Object executeAndSpecialize() {
                int state_0 = state_0_;
                GilNode gilValue = (GilNode) insert(GilNode.create());
                // The cache initializer must not yield null, because a null gil would make execute
                // fall into this slow path on every call.
                Objects.requireNonNull(gilValue, "Specialization 'run(GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The store-store fence orders the writes: the GilNode's own initialization is
                // visible before the reference to it is stored, and the reference is stored before
                // the state bit. A thread that sees the bit therefore finds either null or a fully
                // built node.
                VarHandle.storeStoreFence();
                gil = gilValue;
                state_0 = state_0 | 0b1 /* add-active run(GilNode) */;
                state_0_ = state_0;
                return run(gilValue);
            }

            /**
             * Reports UNINITIALIZED while no specialization has run (state 0) and MONOMORPHIC once
             * bit 0 is set. This node has no polymorphic state.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        /**
         * Private so that ACQUIRE_LOCK_FACTORY_INSTANCE stays the only instance.
         */
        private AcquireLockFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.AcquireLock> getNodeClass() {
            return ImpModuleBuiltins.AcquireLock.class;
        }

        /**
         * Empty, because execute reads no arguments through child nodes.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        /**
         * One constructor shape: a single ReadArgumentNode array. createNode checks for exactly
         * that shape.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Accepts exactly one element that is null or a ReadArgumentNode array. For example,
         * createNode(new ReadArgumentNode[0]) builds a node, while createNode("x") or a call with
         * two elements throws IllegalArgumentException.
         */
        @Override
        public ImpModuleBuiltins.AcquireLock createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ImpModuleBuiltins.AcquireLock> getInstance() {
            return ACQUIRE_LOCK_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault tells DSL callers that caching the result needs no null check; the method
         * just returns a fresh node.
         */
        @NeverDefault
        public static ImpModuleBuiltins.AcquireLock create(ReadArgumentNode[] arguments) {
            return new AcquireLockNodeGen(arguments);
        }

    }

    /**
     * Factory for a node with no cached state whose execute goes straight to run. The factory
     * follows the same singleton and argument-checking pattern as AcquireLockFactory.
     */
    @GeneratedBy(ImpModuleBuiltins.ReleaseLockNode.class)
    public static final class ReleaseLockNodeFactory implements NodeFactory<ImpModuleBuiltins.ReleaseLockNode> {

        private static final ReleaseLockNodeFactory RELEASE_LOCK_NODE_FACTORY_INSTANCE = new ReleaseLockNodeFactory();

        private ReleaseLockNodeFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.ReleaseLockNode> getNodeClass() {
            return ImpModuleBuiltins.ReleaseLockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Same check as the other array-taking factories: exactly one null or ReadArgumentNode
         * array element, and anything else throws IllegalArgumentException.
         */
        @Override
        public ImpModuleBuiltins.ReleaseLockNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ImpModuleBuiltins.ReleaseLockNode> getInstance() {
            return RELEASE_LOCK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.ReleaseLockNode create(ReadArgumentNode[] arguments) {
            return new ReleaseLockNodeGen(arguments);
        }

        /**
         * Has no state field, so there is nothing to specialize: execute always calls run, and
         * getCost always reports MONOMORPHIC.
         */
        @GeneratedBy(ImpModuleBuiltins.ReleaseLockNode.class)
        public static final class ReleaseLockNodeGen extends ImpModuleBuiltins.ReleaseLockNode {

            private ReleaseLockNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return run();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for a stateless node that calls run on every execute. Creation and signatures match
     * ReleaseLockNodeFactory.
     */
    @GeneratedBy(ImpModuleBuiltins.LockHeld.class)
    public static final class LockHeldFactory implements NodeFactory<ImpModuleBuiltins.LockHeld> {

        private static final LockHeldFactory LOCK_HELD_FACTORY_INSTANCE = new LockHeldFactory();

        private LockHeldFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.LockHeld> getNodeClass() {
            return ImpModuleBuiltins.LockHeld.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ImpModuleBuiltins.LockHeld createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ImpModuleBuiltins.LockHeld> getInstance() {
            return LOCK_HELD_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.LockHeld create(ReadArgumentNode[] arguments) {
            return new LockHeldNodeGen(arguments);
        }

        /**
         * Like ReleaseLockNodeGen, it has no state, so execute delegates directly to run and
         * getCost is constant.
         */
        @GeneratedBy(ImpModuleBuiltins.LockHeld.class)
        public static final class LockHeldNodeGen extends ImpModuleBuiltins.LockHeld {

            private LockHeldNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return run();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the node that returns a PBytes value, either from a per-node weak cache when the
     * runtime is single-context or from run() otherwise.
     */
    @GeneratedBy(ImpModuleBuiltins.GetMagic.class)
    public static final class GetMagicFactory implements NodeFactory<ImpModuleBuiltins.GetMagic> {

        private static final GetMagicFactory GET_MAGIC_FACTORY_INSTANCE = new GetMagicFactory();

        /**
         * Two specializations: bit 0 (0b1) passes a weakly cached PBytes to
         * runCachedSingleContext, and bit 1 (0b10) calls run() with nothing cached. Once run() is
         * active, the cached path is never chosen again.
         */
        @GeneratedBy(ImpModuleBuiltins.GetMagic.class)
        public static final class GetMagicNodeGen extends ImpModuleBuiltins.GetMagic {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * A weak reference, so the cached PBytes can still be collected. If the referent has
             * gone, get returns null and execute falls back to run() or to respecializing.
             */
            @CompilerDirectives.CompilationFinal private TruffleWeakReference<PBytes> runCachedSingleContextWeakMagicBytes;

            private GetMagicNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // The outer test skips both checks when no specialization is active, so the first
                // call goes straight to the slow path.
                if (state_0 != 0 /* is-active runCachedSingleContext(PBytes) || run() */) {
                    if ((state_0 & 0b1) != 0 /* is-active runCachedSingleContext(PBytes) */) {
                        TruffleWeakReference<PBytes> weakMagicBytes = runCachedSingleContextWeakMagicBytes;
                        if (weakMagicBytes != null) {
                            // The referent is fetched into a local, so it stays strongly reachable
                            // for the duration of the call to runCachedSingleContext.
                            PBytes runCachedSingleContextMagicBytesValue_ = weakMagicBytes.get();
                            // Checks only in assertion-enabled runs that isSingleContext gives the
                            // same answer on every call, because the cached path depends on that
                            // answer not changing.
                            assert DSLSupport.assertIdempotence(isSingleContext());
                            if (runCachedSingleContextMagicBytesValue_ != null) {
                                return runCachedSingleContext(runCachedSingleContextMagicBytesValue_);
                            }
                        }
                    }
                    // Reached when the cache bit is clear or its weak referent was collected; the
                    // generic path needs no cached data.
                    if ((state_0 & 0b10) != 0 /* is-active run() */) {
                        return run();
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize();
            }

            /**
             * Tries the cached specialization first, and only when run() isn't active yet and the
             * runtime is single-context. Otherwise it replaces the cached one with run().
             */
            private PBytes executeAndSpecialize() {
                int state_0 = state_0_;
                PBytes runCachedSingleContextMagicBytesValue_ = null;
                if ((state_0 & 0b10) == 0  /* is-not-active run() */ && isSingleContext()) {
                    // The value comes from getMagicNumberPBytes at specialization time and is
                    // wrapped right away, so the node keeps only a weak link to it.
                    TruffleWeakReference<PBytes> weakMagicBytes = new TruffleWeakReference<>(getMagicNumberPBytes());
                    // Read back at once into a strong local. If get already returns null, no bit
                    // is set and control falls through to the generic run() path below.
                    runCachedSingleContextMagicBytesValue_ = weakMagicBytes.get();
                    if (runCachedSingleContextMagicBytesValue_ != null) {
                        // Makes the new weak reference fully visible before it is stored in the
                        // field, and the field before the state bit, so a reader that sees bit 0
                        // sees a usable reference.
                        VarHandle.storeStoreFence();
                        runCachedSingleContextWeakMagicBytes = weakMagicBytes;
                        state_0 = state_0 | 0b1 /* add-active runCachedSingleContext(PBytes) */;
                        state_0_ = state_0;
                        return runCachedSingleContext(runCachedSingleContextMagicBytesValue_);
                    }
                }
                // Drops the cache and switches state to generic. For example, state 0b01 becomes
                // 0b00 after the mask 0xfffffffe, then 0b10 after the OR. Later calls test bit 1
                // only, and with bit 0 clear the cached path isn't taken again.
                runCachedSingleContextWeakMagicBytes = null;
                state_0 = state_0 & 0xfffffffe /* remove-active runCachedSingleContext(PBytes) */;
                state_0 = state_0 | 0b10 /* add-active run() */;
                state_0_ = state_0;
                return run();
            }

            /**
             * state & (state - 1) clears the lowest set bit, so the result is zero exactly when at
             * most one bit is set. For example, 0b10 & 0b01 = 0 gives MONOMORPHIC, and 0b11 & 0b10
             * = 0b10 gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

        private GetMagicFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.GetMagic> getNodeClass() {
            return ImpModuleBuiltins.GetMagic.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ImpModuleBuiltins.GetMagic createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ImpModuleBuiltins.GetMagic> getInstance() {
            return GET_MAGIC_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.GetMagic create(ReadArgumentNode[] arguments) {
            return new GetMagicNodeGen(arguments);
        }

    }

    /**
     * Factory for the node that takes a spec object and a libs value and needs the spec to be a
     * PythonObject. Its arguments come in as execute parameters, not from child readers.
     */
    @GeneratedBy(ImpModuleBuiltins.CreateDynamic.class)
    public static final class CreateDynamicFactory implements NodeFactory<ImpModuleBuiltins.CreateDynamic> {

        private static final CreateDynamicFactory CREATE_DYNAMIC_FACTORY_INSTANCE = new CreateDynamicFactory();

        /**
         * One specialization for a PythonObject spec. It caches two attribute readers and a string
         * equality node, and it shares state_0_ with an inlined CastToTruffleStringNode and an
         * inlined lazy PConstructAndRaiseNode.
         */
        @GeneratedBy(ImpModuleBuiltins.CreateDynamic.class)
        public static final class CreateDynamicNodeGen extends ImpModuleBuiltins.CreateDynamic {

            /**
             * Lets inlined nodes read and write their own slice of state_0_ without owning a
             * separate field, which is why state_0_ is marked UnsafeAccessedField.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined cast node gets state bits 1 through 8 (offset 1, length 8) and the three
             * castToTruffleStringNodeField reference fields. Bit 0 stays free for this node's own
             * specialization flag.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_TRUFFLE_STRING_NODE = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNodeField1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNodeField2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNodeField3_", Node.class)}));
            /**
             * The inlined lazy raise node takes bit 9 and one reference field, right after the
             * cast node's range. The layout is bit 0 for this node, bits 1 to 8 for the cast and
             * bit 9 for the raise node.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(9, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNodeField1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private ReadAttributeFromDynamicObjectNode readName;
            @Node.Child private ReadAttributeFromDynamicObjectNode readOrigin;
            /**
             * Backing storage written and read only through INLINED_CAST_TO_TRUFFLE_STRING_NODE's
             * ReferenceField handles; nothing in this class reads it directly.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNodeField1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNodeField2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNodeField3_;
            /**
             * Cached TruffleString.EqualNode, created on the first specialization and passed to
             * run together with the two attribute readers.
             */
            @Node.Child private TruffleString.EqualNode eq;
            /**
             * Backing storage for the inlined lazy raise node, reached only through its
             * ReferenceField handle.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNodeField1_;

            private CreateDynamicNodeGen() {
            }

            /**
             * Generic entry point: the spec must pass an instanceof PythonObject check on the fast
             * path. Otherwise, or while any of the three cached children is still null, control
             * goes to executeAndSpecialize.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object specSource, Object libs) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active run(VirtualFrame, PythonObject, Object, Node, ReadAttributeFromDynamicObjectNode, ReadAttributeFromDynamicObjectNode, CastToTruffleStringNode, EqualNode, PConstructAndRaiseNode.Lazy) */  && specSource instanceof PythonObject) {
                    PythonObject specSource_cast = (PythonObject) specSource;
                    ReadAttributeFromDynamicObjectNode readNameValue = readName;
                    ReadAttributeFromDynamicObjectNode readOriginValue = readOrigin;
                    TruffleString.EqualNode eqValue = eq;
                    if (readNameValue != null && readOriginValue != null && eqValue != null) {
                        // Passes this as the node argument because the inlined cast and raise
                        // nodes keep their state in this node's fields and need the owning node to
                        // reach them.
                        return run(frameValue, specSource_cast, libs, this, readNameValue, readOriginValue, INLINED_CAST_TO_TRUFFLE_STRING_NODE, eqValue, INLINED_CONSTRUCT_AND_RAISE_NODE);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, specSource, libs);
            }

            /**
             * Overload for callers that already hold a PythonObject. It skips the instanceof test
             * but still needs bit 0 and non-null children before it takes the fast path.
             */
            @Override
            public Object execute(VirtualFrame frameValue, PythonObject specSource, Object libs) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active run(VirtualFrame, PythonObject, Object, Node, ReadAttributeFromDynamicObjectNode, ReadAttributeFromDynamicObjectNode, CastToTruffleStringNode, EqualNode, PConstructAndRaiseNode.Lazy) */) {
                    ReadAttributeFromDynamicObjectNode readNameValue = readName;
                    ReadAttributeFromDynamicObjectNode readOriginValue = readOrigin;
                    TruffleString.EqualNode eqValue = eq;
                    if (readNameValue != null && readOriginValue != null && eqValue != null) {
                        return run(frameValue, specSource, libs, this, readNameValue, readOriginValue, INLINED_CAST_TO_TRUFFLE_STRING_NODE, eqValue, INLINED_CONSTRUCT_AND_RAISE_NODE);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, specSource, libs);
            }

            /**
             * Creates readName, readOrigin and eq in that order, publishing each behind a fence,
             * then sets bit 0 and calls run. A spec that isn't a PythonObject ends in
             * UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object specSource, Object libs) {
                int state_0 = state_0_;
                Node readName_readNode__ = null;
                if (specSource instanceof PythonObject ) {
                    PythonObject specSource_ = (PythonObject) specSource;
                    // Records this as the node that owns the inlined cast and raise state; run
                    // gets it the same way the fast path passes this.
                    readName_readNode__ = this;
                    ReadAttributeFromDynamicObjectNode readNameValue = (ReadAttributeFromDynamicObjectNode) insert(ReadAttributeFromDynamicObjectNode.create());
                    Objects.requireNonNull(readNameValue, "Specialization 'run(VirtualFrame, PythonObject, Object, Node, ReadAttributeFromDynamicObjectNode, ReadAttributeFromDynamicObjectNode, CastToTruffleStringNode, EqualNode, Lazy)' cache 'readNameNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readName = readNameValue;
                    ReadAttributeFromDynamicObjectNode readOriginValue = (ReadAttributeFromDynamicObjectNode) insert(ReadAttributeFromDynamicObjectNode.create());
                    Objects.requireNonNull(readOriginValue, "Specialization 'run(VirtualFrame, PythonObject, Object, Node, ReadAttributeFromDynamicObjectNode, ReadAttributeFromDynamicObjectNode, CastToTruffleStringNode, EqualNode, Lazy)' cache 'readOriginNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readOrigin = readOriginValue;
                    TruffleString.EqualNode eqValue = (TruffleString.EqualNode) insert(TruffleString.EqualNode.create());
                    Objects.requireNonNull(eqValue, "Specialization 'run(VirtualFrame, PythonObject, Object, Node, ReadAttributeFromDynamicObjectNode, ReadAttributeFromDynamicObjectNode, CastToTruffleStringNode, EqualNode, Lazy)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.eq = eqValue;
                    state_0 = state_0 | 0b1 /* add-active run(VirtualFrame, PythonObject, Object, Node, ReadAttributeFromDynamicObjectNode, ReadAttributeFromDynamicObjectNode, CastToTruffleStringNode, EqualNode, PConstructAndRaiseNode.Lazy) */;
                    state_0_ = state_0;
                    return run(frameValue, specSource_, libs, readName_readNode__, readNameValue, readOriginValue, INLINED_CAST_TO_TRUFFLE_STRING_NODE, eqValue, INLINED_CONSTRUCT_AND_RAISE_NODE);
                }
                // The null entries stand for the two arguments, which come from execute parameters
                // rather than child nodes. For example, passing a TruffleString as specSource
                // lands here.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, specSource, libs);
            }

            /**
             * Looks at bit 0 only, because bits 1 to 9 belong to the inlined nodes and would
             * otherwise make a never-specialized node look initialized.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private CreateDynamicFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.CreateDynamic> getNodeClass() {
            return ImpModuleBuiltins.CreateDynamic.class;
        }

        /**
         * Two Node entries, one each for specSource and libs, matching the three-parameter execute
         * methods.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The node constructor takes no arguments, so createNode accepts only an empty
            // argument list.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ImpModuleBuiltins.CreateDynamic createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ImpModuleBuiltins.CreateDynamic> getInstance() {
            return CREATE_DYNAMIC_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.CreateDynamic create() {
            return new CreateDynamicNodeGen();
        }

    }

    /**
     * Factory for the node that reads one argument through a child ReadArgumentNode. A
     * PythonModule goes to doPythonModule with an interop library and a module-exec node; any
     * other value goes to the static doOther.
     */
    @GeneratedBy(ImpModuleBuiltins.ExecDynamicNode.class)
    public static final class ExecDynamicNodeFactory implements NodeFactory<ImpModuleBuiltins.ExecDynamicNode> {

        private static final ExecDynamicNodeFactory EXEC_DYNAMIC_NODE_FACTORY_INSTANCE = new ExecDynamicNodeFactory();

        @GeneratedBy(ImpModuleBuiltins.ExecDynamicNode.class)
        public static final class ExecDynamicNodeGen extends ImpModuleBuiltins.ExecDynamicNode {

            /**
             * Taken from arguments[0] in the constructor, or null when the array is null or empty.
             * execute calls it without a null check, so callers must supply at least one reader.
             */
            @Child private ReadArgumentNode arguments0;
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Dispatched interop library for the PythonModule path; it stays null until that
             * specialization is first chosen.
             */
            @Child private InteropLibrary pythonModuleLib;
            /**
             * Node from CExtNodesFactory that doPythonModule gets together with the library. It is
             * created right after the library, in the same slow-path pass.
             */
            @Child private CExtNodes.ExecModuleNode pythonModuleExecModuleNode;

            private ExecDynamicNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Keeps doOther from taking a PythonModule that doPythonModule hasn't yet been set up
             * for. For example, with state 0b10 and a PythonModule argument it returns false, so
             * the value goes to executeAndSpecialize, which adds bit 0 and gives state 0b11.
             */
            private boolean fallbackGuard_(int state_0, Object argument) {
                if ((state_0 & 0b1) == 0  /* is-not-active doPythonModule(VirtualFrame, PythonModule, InteropLibrary, ExecModuleNode) */  && argument instanceof PythonModule) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // The argument is evaluated once, before any state checks, and the value itself is
                // handed to executeAndSpecialize, so the reader isn't run a second time on the
                // slow path.
                Object arguments0_ = arguments0.execute(frameValue);
                if (state_0 != 0 /* is-active doPythonModule(VirtualFrame, PythonModule, InteropLibrary, ExecModuleNode) || doOther(Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doPythonModule(VirtualFrame, PythonModule, InteropLibrary, ExecModuleNode) */  && arguments0_ instanceof PythonModule) {
                        PythonModule arguments0__ = (PythonModule) arguments0_;
                        InteropLibrary pythonModuleLibValue = pythonModuleLib;
                        CExtNodes.ExecModuleNode pythonModuleExecModuleNodeValue = pythonModuleExecModuleNode;
                        if (pythonModuleLibValue != null && pythonModuleExecModuleNodeValue != null) {
                            return doPythonModule(frameValue, arguments0__, pythonModuleLibValue, pythonModuleExecModuleNodeValue);
                        }
                    }
                    // The fallback runs only when doOther was activated before and the guard
                    // agrees that the value isn't a PythonModule still waiting for its own
                    // specialization.
                    if ((state_0 & 0b10) != 0 /* is-active doOther(Object) */  && fallbackGuard_(state_0, arguments0_)) {
                        return ImpModuleBuiltins.ExecDynamicNode.doOther(arguments0_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0_);
            }

            /**
             * A PythonModule activates bit 0 after both cached children are published. Any other
             * value activates bit 1 and goes to doOther, so this node never throws
             * UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PythonModule) {
                    PythonModule arguments0_ = (PythonModule) arguments0Value;
                    // A dispatch limit of one, adopted as a child with insert, then checked and
                    // published before the exec node is created.
                    InteropLibrary pythonModuleLibValue = (InteropLibrary) insert(ImpModuleBuiltinsFactory.INTEROP_LIBRARY.createDispatched(1));
                    Objects.requireNonNull(pythonModuleLibValue, "Specialization 'doPythonModule(VirtualFrame, PythonModule, InteropLibrary, ExecModuleNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.pythonModuleLib = pythonModuleLibValue;
                    CExtNodes.ExecModuleNode pythonModuleExecModuleNodeValue = (CExtNodes.ExecModuleNode) insert(CExtNodesFactory.ExecModuleNodeGen.create());
                    Objects.requireNonNull(pythonModuleExecModuleNodeValue, "Specialization 'doPythonModule(VirtualFrame, PythonModule, InteropLibrary, ExecModuleNode)' cache 'execModuleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.pythonModuleExecModuleNode = pythonModuleExecModuleNodeValue;
                    state_0 = state_0 | 0b1 /* add-active doPythonModule(VirtualFrame, PythonModule, InteropLibrary, ExecModuleNode) */;
                    state_0_ = state_0;
                    return doPythonModule(frameValue, arguments0_, pythonModuleLibValue, pythonModuleExecModuleNodeValue);
                }
                // Every value that isn't a PythonModule ends here; doOther is static and needs no
                // cached state.
                state_0 = state_0 | 0b10 /* add-active doOther(Object) */;
                state_0_ = state_0;
                return ImpModuleBuiltins.ExecDynamicNode.doOther(arguments0Value);
            }

            /**
             * Both bits set (0b11) means both argument kinds have been seen: 0b11 & 0b10 is
             * non-zero, so POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

        private ExecDynamicNodeFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.ExecDynamicNode> getNodeClass() {
            return ImpModuleBuiltins.ExecDynamicNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child, the ReadArgumentNode stored in arguments0.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ImpModuleBuiltins.ExecDynamicNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ImpModuleBuiltins.ExecDynamicNode> getInstance() {
            return EXEC_DYNAMIC_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.ExecDynamicNode create(ReadArgumentNode[] arguments) {
            return new ExecDynamicNodeGen(arguments);
        }

    }

    /**
     * Factory for the node that reads one argument and has three run overloads: TruffleString,
     * PString (converted through an inlined cast node) and any other object.
     */
    @GeneratedBy(ImpModuleBuiltins.IsBuiltin.class)
    public static final class IsBuiltinFactory implements NodeFactory<ImpModuleBuiltins.IsBuiltin> {

        private static final IsBuiltinFactory IS_BUILTIN_FACTORY_INSTANCE = new IsBuiltinFactory();

        /**
         * Bits 0, 1 and 2 of state_0_ mark the TruffleString, PString and Object specializations.
         * The inlined cast node keeps its state above them.
         */
        @GeneratedBy(ImpModuleBuiltins.IsBuiltin.class)
        public static final class IsBuiltinNodeGen extends ImpModuleBuiltins.IsBuiltin {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Offset 3 and length 8 give the cast node bits 3 through 10, so it can't collide with
             * the three specialization bits at 0 to 2.
             */
            private static final CastToTruffleStringNode INLINED_RUN1_TO_STRING = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(3, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "run1ToStringField1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "run1ToStringField2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "run1ToStringField3_", Node.class)}));

            @Child private ReadArgumentNode arguments0;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node run1ToStringField1_;
            @Child @InlineSupport.UnsafeAccessedField private Node run1ToStringField2_;
            @Child @InlineSupport.UnsafeAccessedField private Node run1ToStringField3_;

            private IsBuiltinNodeGen(ReadArgumentNode[] arguments) {
                // Reader taken from the first array element, or null for a null or empty array.
                // execute calls it without checking, so at least one reader is required.
                this.arguments0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Returns false when the value is a TruffleString or PString whose own specialization
             * isn't active yet, so it gets specialized instead of landing in run(Object). For
             * example, state 0b100 and a TruffleString give false, and specializing then sets
             * 0b101.
             */
            private boolean fallbackGuard_(int state_0, Object arguments0) {
                if ((state_0 & 0b1) == 0  /* is-not-active run(TruffleString) */  && arguments0 instanceof TruffleString) {
                    return false;
                }
                if ((state_0 & 0b10) == 0  /* is-not-active run(PString, Node, CastToTruffleStringNode) */  && arguments0 instanceof PString) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0_ = arguments0.execute(frameValue);
                // The mask 0b111 ignores the inlined cast node's bits 3 to 10, so only the three
                // specialization flags decide whether a fast path exists.
                if ((state_0 & 0b111) != 0 /* is-active run(TruffleString), run(PString, Node, CastToTruffleStringNode), run(Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active run(TruffleString) */  && arguments0_ instanceof TruffleString) {
                        TruffleString arguments0__ = (TruffleString) arguments0_;
                        return run(arguments0__);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active run(PString, Node, CastToTruffleStringNode) */  && arguments0_ instanceof PString) {
                        PString arguments0_2 = (PString) arguments0_;
                        // The PString overload gets this as the owner of the inlined cast node's
                        // fields, along with INLINED_RUN1_TO_STRING.
                        return run(arguments0_2, this, INLINED_RUN1_TO_STRING);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active run(Object) */  && fallbackGuard_(state_0, arguments0_)) {
                        return run(arguments0_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0_);
            }

            /**
             * Checks run in a fixed order: TruffleString, then PString, then everything else. Each
             * branch adds only its own bit, so earlier bits are kept; there is no path that
             * throws.
             */
            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof TruffleString) {
                    TruffleString arguments0_ = (TruffleString) arguments0Value;
                    state_0 = state_0 | 0b1 /* add-active run(TruffleString) */;
                    state_0_ = state_0;
                    return run(arguments0_);
                }
                if (arguments0Value instanceof PString) {
                    PString arguments0_2 = (PString) arguments0Value;
                    state_0 = state_0 | 0b10 /* add-active run(PString, Node, CastToTruffleStringNode) */;
                    state_0_ = state_0;
                    return run(arguments0_2, this, INLINED_RUN1_TO_STRING);
                }
                state_0 = state_0 | 0b100 /* add-active run(Object) */;
                state_0_ = state_0;
                return run(arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // Masks with 0b111 before the single-bit test. For example, state 0b101 gives
                // 0b101 & 0b100 = 0b100, which is non-zero, so POLYMORPHIC; 0b010 gives 0, so
                // MONOMORPHIC.
                if ((state & 0b111 & (state & 0b111) - 1) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

        private IsBuiltinFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.IsBuiltin> getNodeClass() {
            return ImpModuleBuiltins.IsBuiltin.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ImpModuleBuiltins.IsBuiltin createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ImpModuleBuiltins.IsBuiltin> getInstance() {
            return IS_BUILTIN_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.IsBuiltin create(ReadArgumentNode[] arguments) {
            return new IsBuiltinNodeGen(arguments);
        }

    }

    /**
     * Factory for the node that reads one argument and needs it to be a PythonObject. It caches a
     * SetAttributeNode for the loader attribute and uses an inlined cast and an inlined attribute
     * lookup.
     */
    @GeneratedBy(ImpModuleBuiltins.CreateBuiltin.class)
    public static final class CreateBuiltinFactory implements NodeFactory<ImpModuleBuiltins.CreateBuiltin> {

        private static final CreateBuiltinFactory CREATE_BUILTIN_FACTORY_INSTANCE = new CreateBuiltinFactory();

        @GeneratedBy(ImpModuleBuiltins.CreateBuiltin.class)
        public static final class CreateBuiltinNodeGen extends ImpModuleBuiltins.CreateBuiltin {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The cast node gets bits 1 to 8 and three reference fields; bit 0 is the node's own
             * specialization flag.
             */
            private static final CastToTruffleStringNode INLINED_TO_STRING_NODE = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNodeField1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNodeField2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNodeField3_", Node.class)}));
            /**
             * The attribute lookup takes bits 9 to 13 (offset 9, length 5) and ten reference
             * fields, after the cast node's range. state_0_ is used up to bit 13.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(9, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupField1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupField2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupField3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupField4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupField5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupField6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupField7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupField8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupField9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupField10_", Node.class)}));

            @Child private ReadArgumentNode arguments0;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node toStringNodeField1_;
            @Child @InlineSupport.UnsafeAccessedField private Node toStringNodeField2_;
            @Child @InlineSupport.UnsafeAccessedField private Node toStringNodeField3_;
            /**
             * Created once with the attribute name SpecialAttributeNames.T___LOADER__, so it
             * always sets that one attribute.
             */
            @Child private SetAttributeNode setAttribute;
            /**
             * Ten backing fields for INLINED_LOOKUP, accessed only through its ReferenceField
             * handles.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node lookupField1_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupField2_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupField3_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupField4_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupField5_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupField6_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupField7_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupField8_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupField9_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupField10_;

            private CreateBuiltinNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0_ = arguments0.execute(frameValue);
                // Needs bit 0, a PythonObject argument and a published setAttribute; the two
                // inlined nodes need no null check because they are static constants.
                if ((state_0 & 0b1) != 0 /* is-active run(VirtualFrame, PythonObject, Node, CastToTruffleStringNode, SetAttributeNode, PyObjectLookupAttr) */  && arguments0_ instanceof PythonObject) {
                    PythonObject arguments0__ = (PythonObject) arguments0_;
                    SetAttributeNode setAttributeValue = setAttribute;
                    if (setAttributeValue != null) {
                        return run(frameValue, arguments0__, this, INLINED_TO_STRING_NODE, setAttributeValue, INLINED_LOOKUP);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0_);
            }

            /**
             * Only PythonObject arguments are accepted. Anything else, for example a
             * TruffleString, throws UnsupportedSpecializationException, which names the arguments0
             * child as the source of the value.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value) {
                int state_0 = state_0_;
                Node toString_node__ = null;
                if (arguments0Value instanceof PythonObject) {
                    PythonObject arguments0_ = (PythonObject) arguments0Value;
                    // Marks this node as the owner of the inlined state that run reaches through
                    // INLINED_TO_STRING_NODE and INLINED_LOOKUP.
                    toString_node__ = this;
                    SetAttributeNode setAttributeValue = (SetAttributeNode) insert(SetAttributeNode.create(SpecialAttributeNames.T___LOADER__));
                    Objects.requireNonNull(setAttributeValue, "Specialization 'run(VirtualFrame, PythonObject, Node, CastToTruffleStringNode, SetAttributeNode, PyObjectLookupAttr)' cache 'setAttributeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.setAttribute = setAttributeValue;
                    state_0 = state_0 | 0b1 /* add-active run(VirtualFrame, PythonObject, Node, CastToTruffleStringNode, SetAttributeNode, PyObjectLookupAttr) */;
                    state_0_ = state_0;
                    return run(frameValue, arguments0_, toString_node__, INLINED_TO_STRING_NODE, setAttributeValue, INLINED_LOOKUP);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{this.arguments0}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // Only bit 0 counts; bits 1 to 13 belong to the inlined nodes.
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private CreateBuiltinFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.CreateBuiltin> getNodeClass() {
            return ImpModuleBuiltins.CreateBuiltin.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ImpModuleBuiltins.CreateBuiltin createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ImpModuleBuiltins.CreateBuiltin> getInstance() {
            return CREATE_BUILTIN_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.CreateBuiltin create(ReadArgumentNode[] arguments) {
            return new CreateBuiltinNodeGen(arguments);
        }

    }

    /**
     * Factory for the node that reads one argument and accepts only a PythonModule, passing it to
     * exec. It has no cached children.
     */
    @GeneratedBy(ImpModuleBuiltins.ExecBuiltin.class)
    public static final class ExecBuiltinFactory implements NodeFactory<ImpModuleBuiltins.ExecBuiltin> {

        private static final ExecBuiltinFactory EXEC_BUILTIN_FACTORY_INSTANCE = new ExecBuiltinFactory();

        @GeneratedBy(ImpModuleBuiltins.ExecBuiltin.class)
        public static final class ExecBuiltinNodeGen extends ImpModuleBuiltins.ExecBuiltin {

            /**
             * Reader taken from arguments[0], or null for a null or empty array; execute needs it
             * to be present.
             */
            @Child private ReadArgumentNode arguments0;
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ExecBuiltinNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0_ = arguments0.execute(frameValue);
                // With nothing cached, the state bit and the instanceof check alone select the
                // fast path.
                if (state_0 != 0 /* is-active exec(PythonModule) */  && arguments0_ instanceof PythonModule) {
                    PythonModule arguments0__ = (PythonModule) arguments0_;
                    return exec(arguments0__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0_);
            }

            /**
             * Sets the single bit and calls exec for a PythonModule. Any other value throws
             * UnsupportedSpecializationException, which names arguments0 as the value's source.
             */
            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PythonModule) {
                    PythonModule arguments0_ = (PythonModule) arguments0Value;
                    state_0 = state_0 | 0b1 /* add-active exec(PythonModule) */;
                    state_0_ = state_0;
                    return exec(arguments0_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{this.arguments0}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private ExecBuiltinFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.ExecBuiltin> getNodeClass() {
            return ImpModuleBuiltins.ExecBuiltin.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ImpModuleBuiltins.ExecBuiltin createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ImpModuleBuiltins.ExecBuiltin> getInstance() {
            return EXEC_BUILTIN_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.ExecBuiltin create(ReadArgumentNode[] arguments) {
            return new ExecBuiltinNodeGen(arguments);
        }

    }

    /**
     * Package-private factory for a node that gets its name argument directly through
     * executeWithoutClinic. It needs a TruffleString and caches a string equality node.
     */
    @GeneratedBy(ImpModuleBuiltins.IsFrozen.class)
    static final class IsFrozenFactory implements NodeFactory<ImpModuleBuiltins.IsFrozen> {

        private static final IsFrozenFactory IS_FROZEN_FACTORY_INSTANCE = new IsFrozenFactory();

        /**
         * One specialization: a TruffleString name plus an EqualNode created on first use. Bit 0
         * of state_0_ records that it is active.
         */
        @GeneratedBy(ImpModuleBuiltins.IsFrozen.class)
        static final class IsFrozenNodeGen extends ImpModuleBuiltins.IsFrozen {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private TruffleString.EqualNode equal;

            private IsFrozenNodeGen() {
            }

            /**
             * The fast path needs bit 0, a TruffleString name and a published EqualNode; anything
             * else goes to the slow path.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object nameObj) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active run(TruffleString, EqualNode) */  && nameObj instanceof TruffleString) {
                    TruffleString nameObj_ = (TruffleString) nameObj;
                    TruffleString.EqualNode equalValue = equal;
                    if (equalValue != null) {
                        return run(nameObj_, equalValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(nameObj);
            }

            /**
             * Creates and publishes the EqualNode before setting bit 0, so a reader that sees the
             * bit finds the child set. A name that isn't a TruffleString, such as a PString,
             * throws UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Object nameObjValue) {
                int state_0 = state_0_;
                if (nameObjValue instanceof TruffleString) {
                    TruffleString nameObj_ = (TruffleString) nameObjValue;
                    TruffleString.EqualNode equalValue = (TruffleString.EqualNode) insert(TruffleString.EqualNode.create());
                    Objects.requireNonNull(equalValue, "Specialization 'run(TruffleString, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.equal = equalValue;
                    state_0 = state_0 | 0b1 /* add-active run(TruffleString, EqualNode) */;
                    state_0_ = state_0;
                    return run(nameObj_, equalValue);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, nameObjValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private IsFrozenFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.IsFrozen> getNodeClass() {
            return ImpModuleBuiltins.IsFrozen.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for the single name argument of executeWithoutClinic.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ImpModuleBuiltins.IsFrozen createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ImpModuleBuiltins.IsFrozen> getInstance() {
            return IS_FROZEN_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.IsFrozen create() {
            return new IsFrozenNodeGen();
        }

    }

    /**
     * Package-private factory for a node that needs a TruffleString name and caches both a
     * PRaiseNode and an EqualNode for run.
     */
    @GeneratedBy(ImpModuleBuiltins.IsFrozenPackage.class)
    static final class IsFrozenPackageFactory implements NodeFactory<ImpModuleBuiltins.IsFrozenPackage> {

        private static final IsFrozenPackageFactory IS_FROZEN_PACKAGE_FACTORY_INSTANCE = new IsFrozenPackageFactory();

        @GeneratedBy(ImpModuleBuiltins.IsFrozenPackage.class)
        static final class IsFrozenPackageNodeGen extends ImpModuleBuiltins.IsFrozenPackage {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Raise node passed to run, created before equal during specialization.
             */
            @Child private PRaiseNode raise;
            @Child private TruffleString.EqualNode equal;

            private IsFrozenPackageNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object nameObj) {
                int state_0 = state_0_;
                // Both cached children must be non-null besides bit 0 and the TruffleString check,
                // because they are published one after the other and a reader could see the first
                // without the second.
                if (state_0 != 0 /* is-active run(TruffleString, PRaiseNode, EqualNode) */  && nameObj instanceof TruffleString) {
                    TruffleString nameObj_ = (TruffleString) nameObj;
                    PRaiseNode raiseValue = raise;
                    TruffleString.EqualNode equalValue = equal;
                    if (raiseValue != null && equalValue != null) {
                        return run(nameObj_, raiseValue, equalValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(nameObj);
            }

            /**
             * Builds raise, then equal, each followed by a fence and a field store, and sets bit 0
             * last. A name that isn't a TruffleString throws UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Object nameObjValue) {
                int state_0 = state_0_;
                if (nameObjValue instanceof TruffleString) {
                    TruffleString nameObj_ = (TruffleString) nameObjValue;
                    PRaiseNode raiseValue = (PRaiseNode) insert(PRaiseNode.create());
                    Objects.requireNonNull(raiseValue, "Specialization 'run(TruffleString, PRaiseNode, EqualNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raise = raiseValue;
                    TruffleString.EqualNode equalValue = (TruffleString.EqualNode) insert(TruffleString.EqualNode.create());
                    Objects.requireNonNull(equalValue, "Specialization 'run(TruffleString, PRaiseNode, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.equal = equalValue;
                    state_0 = state_0 | 0b1 /* add-active run(TruffleString, PRaiseNode, EqualNode) */;
                    state_0_ = state_0;
                    return run(nameObj_, raiseValue, equalValue);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, nameObjValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private IsFrozenPackageFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.IsFrozenPackage> getNodeClass() {
            return ImpModuleBuiltins.IsFrozenPackage.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ImpModuleBuiltins.IsFrozenPackage createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ImpModuleBuiltins.IsFrozenPackage> getInstance() {
            return IS_FROZEN_PACKAGE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.IsFrozenPackage create() {
            return new IsFrozenPackageNodeGen();
        }

    }

    /**
     * Package-private factory for a node that takes a TruffleString name and a value of any type.
     * It caches a buffer library, an equality node and a raise node, and it inlines a condition
     * profile.
     */
    @GeneratedBy(ImpModuleBuiltins.GetFrozenObject.class)
    static final class GetFrozenObjectFactory implements NodeFactory<ImpModuleBuiltins.GetFrozenObject> {

        private static final GetFrozenObjectFactory GET_FROZEN_OBJECT_FACTORY_INSTANCE = new GetFrozenObjectFactory();

        @GeneratedBy(ImpModuleBuiltins.GetFrozenObject.class)
        static final class GetFrozenObjectNodeGen extends ImpModuleBuiltins.GetFrozenObject {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined condition profile keeps its two counting bits at positions 1 and 2 of
             * state_0_. Bit 0 is this node's specialization flag.
             */
            private static final InlinedConditionProfile INLINED_IS_CODE_OBJECT_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(1, 2)}));

            /**
             * Shared between the specialization flag in bit 0 and the profile in bits 1 to 2,
             * which is why the UnsafeAccessedField marker is needed.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PythonBufferAccessLibrary bufferLib;
            @Child private TruffleString.EqualNode equal;
            @Child private PRaiseNode raise;

            private GetFrozenObjectNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object name, Object value) {
                int state_0 = state_0_;
                // Tests bit 0 only, so the profile's bits can't open the fast path on their own.
                // The value argument is passed through with no type check.
                if ((state_0 & 0b1) != 0 /* is-active run(VirtualFrame, TruffleString, Object, Node, PythonBufferAccessLibrary, EqualNode, PRaiseNode, InlinedConditionProfile) */  && name instanceof TruffleString) {
                    TruffleString name_ = (TruffleString) name;
                    PythonBufferAccessLibrary bufferLibValue = bufferLib;
                    TruffleString.EqualNode equalValue = equal;
                    PRaiseNode raiseValue = raise;
                    if (bufferLibValue != null && equalValue != null && raiseValue != null) {
                        return run(frameValue, name_, value, this, bufferLibValue, equalValue, raiseValue, INLINED_IS_CODE_OBJECT_PROFILE);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, name, value);
            }

            /**
             * Creates bufferLib, equal and raise in that order and publishes each behind a fence.
             * Only the name's type is checked, so a non-TruffleString name throws
             * UnsupportedSpecializationException whatever the value is.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object nameValue, Object valueValue) {
                int state_0 = state_0_;
                Node inlineProfile_node__ = null;
                if (nameValue instanceof TruffleString) {
                    TruffleString name_ = (TruffleString) nameValue;
                    // This node owns the inlined profile's state bits, so it is passed to run as
                    // the profile's node argument.
                    inlineProfile_node__ = this;
                    // Dispatched buffer library with a limit of one, cast to the concrete library
                    // type before insert adopts it.
                    PythonBufferAccessLibrary bufferLibValue = (PythonBufferAccessLibrary) insert((PythonBufferAccessLibrary) ImpModuleBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY.createDispatched(1));
                    Objects.requireNonNull(bufferLibValue, "Specialization 'run(VirtualFrame, TruffleString, Object, Node, PythonBufferAccessLibrary, EqualNode, PRaiseNode, InlinedConditionProfile)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.bufferLib = bufferLibValue;
                    TruffleString.EqualNode equalValue = (TruffleString.EqualNode) insert(TruffleString.EqualNode.create());
                    Objects.requireNonNull(equalValue, "Specialization 'run(VirtualFrame, TruffleString, Object, Node, PythonBufferAccessLibrary, EqualNode, PRaiseNode, InlinedConditionProfile)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.equal = equalValue;
                    PRaiseNode raiseValue = (PRaiseNode) insert(PRaiseNode.create());
                    Objects.requireNonNull(raiseValue, "Specialization 'run(VirtualFrame, TruffleString, Object, Node, PythonBufferAccessLibrary, EqualNode, PRaiseNode, InlinedConditionProfile)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raise = raiseValue;
                    state_0 = state_0 | 0b1 /* add-active run(VirtualFrame, TruffleString, Object, Node, PythonBufferAccessLibrary, EqualNode, PRaiseNode, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    return run(frameValue, name_, valueValue, inlineProfile_node__, bufferLibValue, equalValue, raiseValue, INLINED_IS_CODE_OBJECT_PROFILE);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, nameValue, valueValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // Masks to bit 0 so that profile counts in bits 1 to 2 don't make an unspecialized
                // node report a cost.
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private GetFrozenObjectFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.GetFrozenObject> getNodeClass() {
            return ImpModuleBuiltins.GetFrozenObject.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ImpModuleBuiltins.GetFrozenObject createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ImpModuleBuiltins.GetFrozenObject> getInstance() {
            return GET_FROZEN_OBJECT_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.GetFrozenObject create() {
            return new GetFrozenObjectNodeGen();
        }

    }

    /**
     * Package-private factory for a node that needs a TruffleString name and a Boolean withData
     * flag. It caches a MemoryViewNode, an EqualNode and a PRaiseNode.
     */
    @GeneratedBy(ImpModuleBuiltins.FindFrozen.class)
    static final class FindFrozenFactory implements NodeFactory<ImpModuleBuiltins.FindFrozen> {

        private static final FindFrozenFactory FIND_FROZEN_FACTORY_INSTANCE = new FindFrozenFactory();

        @GeneratedBy(ImpModuleBuiltins.FindFrozen.class)
        static final class FindFrozenNodeGen extends ImpModuleBuiltins.FindFrozen {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Constructor node from BuiltinConstructors, created on first specialization and
             * passed to run.
             */
            @Child private BuiltinConstructors.MemoryViewNode memoryView;
            @Child private TruffleString.EqualNode equal;
            @Child private PRaiseNode raise;

            private FindFrozenNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object nameObj, Object withData) {
                int state_0 = state_0_;
                // Both argument types are checked. withData must be a boxed Boolean, which is
                // unboxed to a primitive before run.
                if (state_0 != 0 /* is-active run(VirtualFrame, TruffleString, boolean, MemoryViewNode, EqualNode, PRaiseNode) */  && nameObj instanceof TruffleString) {
                    TruffleString nameObj_ = (TruffleString) nameObj;
                    if (withData instanceof Boolean) {
                        boolean withData_ = (boolean) withData;
                        BuiltinConstructors.MemoryViewNode memoryViewValue = memoryView;
                        TruffleString.EqualNode equalValue = equal;
                        PRaiseNode raiseValue = raise;
                        if (memoryViewValue != null && equalValue != null && raiseValue != null) {
                            return run(frameValue, nameObj_, withData_, memoryViewValue, equalValue, raiseValue);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, nameObj, withData);
            }

            /**
             * Only the combination TruffleString plus Boolean is accepted. For example, withData
             * given as Integer 1 fails the Boolean test and throws
             * UnsupportedSpecializationException, even though the name is valid.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object nameObjValue, Object withDataValue) {
                int state_0 = state_0_;
                if (nameObjValue instanceof TruffleString) {
                    TruffleString nameObj_ = (TruffleString) nameObjValue;
                    if (withDataValue instanceof Boolean) {
                        boolean withData_ = (boolean) withDataValue;
                        // The three children are built in order: memoryView, equal, raise. Each is
                        // null-checked and published before the next, and bit 0 is set after all
                        // three.
                        BuiltinConstructors.MemoryViewNode memoryViewValue = (BuiltinConstructors.MemoryViewNode) insert(BuiltinConstructors.MemoryViewNode.create());
                        Objects.requireNonNull(memoryViewValue, "Specialization 'run(VirtualFrame, TruffleString, boolean, MemoryViewNode, EqualNode, PRaiseNode)' cache 'memoryViewNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.memoryView = memoryViewValue;
                        TruffleString.EqualNode equalValue = (TruffleString.EqualNode) insert(TruffleString.EqualNode.create());
                        Objects.requireNonNull(equalValue, "Specialization 'run(VirtualFrame, TruffleString, boolean, MemoryViewNode, EqualNode, PRaiseNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.equal = equalValue;
                        PRaiseNode raiseValue = (PRaiseNode) insert(PRaiseNode.create());
                        Objects.requireNonNull(raiseValue, "Specialization 'run(VirtualFrame, TruffleString, boolean, MemoryViewNode, EqualNode, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.raise = raiseValue;
                        state_0 = state_0 | 0b1 /* add-active run(VirtualFrame, TruffleString, boolean, MemoryViewNode, EqualNode, PRaiseNode) */;
                        state_0_ = state_0;
                        return run(frameValue, nameObj_, withData_, memoryViewValue, equalValue, raiseValue);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, nameObjValue, withDataValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private FindFrozenFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.FindFrozen> getNodeClass() {
            return ImpModuleBuiltins.FindFrozen.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ImpModuleBuiltins.FindFrozen createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ImpModuleBuiltins.FindFrozen> getInstance() {
            return FIND_FROZEN_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.FindFrozen create() {
            return new FindFrozenNodeGen();
        }

    }

    /**
     * Package-private factory for a node that needs a TruffleString name and calls run with it. It
     * keeps no cached children.
     */
    @GeneratedBy(ImpModuleBuiltins.InitFrozen.class)
    static final class InitFrozenFactory implements NodeFactory<ImpModuleBuiltins.InitFrozen> {

        private static final InitFrozenFactory INIT_FROZEN_FACTORY_INSTANCE = new InitFrozenFactory();

        @GeneratedBy(ImpModuleBuiltins.InitFrozen.class)
        static final class InitFrozenNodeGen extends ImpModuleBuiltins.InitFrozen {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private InitFrozenNodeGen() {
            }

            /**
             * With no cached state, bit 0 and the TruffleString check alone decide the fast path.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object nameObj) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active run(TruffleString) */  && nameObj instanceof TruffleString) {
                    TruffleString nameObj_ = (TruffleString) nameObj;
                    return run(nameObj_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(nameObj);
            }

            /**
             * Sets bit 0 and calls run for a TruffleString. Anything else throws
             * UnsupportedSpecializationException with one null child entry for the name.
             */
            private Object executeAndSpecialize(Object nameObjValue) {
                int state_0 = state_0_;
                if (nameObjValue instanceof TruffleString) {
                    TruffleString nameObj_ = (TruffleString) nameObjValue;
                    state_0 = state_0 | 0b1 /* add-active run(TruffleString) */;
                    state_0_ = state_0;
                    return run(nameObj_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, nameObjValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private InitFrozenFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.InitFrozen> getNodeClass() {
            return ImpModuleBuiltins.InitFrozen.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ImpModuleBuiltins.InitFrozen createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ImpModuleBuiltins.InitFrozen> getInstance() {
            return INIT_FROZEN_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.InitFrozen create() {
            return new InitFrozenNodeGen();
        }

    }

    /**
     * Factory for the node that takes a long and a source-bytes value and hashes the bytes through
     * an inlined HashBufferNode.
     */
    @GeneratedBy(ImpModuleBuiltins.SourceHashNode.class)
    public static final class SourceHashNodeFactory implements NodeFactory<ImpModuleBuiltins.SourceHashNode> {

        private static final SourceHashNodeFactory SOURCE_HASH_NODE_FACTORY_INSTANCE = new SourceHashNodeFactory();

        @GeneratedBy(ImpModuleBuiltins.SourceHashNode.class)
        public static final class SourceHashNodeGen extends ImpModuleBuiltins.SourceHashNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined hash node takes bits 1 to 4 (offset 1, length 4) and two reference
             * fields. Bit 0 marks the run specialization.
             */
            private static final BytesNodes.HashBufferNode INLINED_HASH_BUFFER_NODE = BytesNodesFactory.HashBufferNodeGen.inline(InlineSupport.InlineTarget.create(BytesNodes.HashBufferNode.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashBufferNodeField1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashBufferNodeField2_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node hashBufferNodeField1_;
            @Child @InlineSupport.UnsafeAccessedField private Node hashBufferNodeField2_;

            private SourceHashNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object pyc, Object sourceBytes) {
                int state_0 = state_0_;
                // pyc must arrive as a boxed Long; a boxed Integer fails this test and goes to the
                // slow path. sourceBytes isn't checked at all.
                if ((state_0 & 0b1) != 0 /* is-active run(long, Object, Node, HashBufferNode) */  && pyc instanceof Long) {
                    long pyc_ = (long) pyc;
                    return run(pyc_, sourceBytes, this, INLINED_HASH_BUFFER_NODE);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(pyc, sourceBytes);
            }

            /**
             * Only a Long pyc is accepted; for example, Integer 3 throws
             * UnsupportedSpecializationException. The node passes itself as the owner of the
             * inlined hash node's state.
             */
            private Object executeAndSpecialize(Object pycValue, Object sourceBytesValue) {
                int state_0 = state_0_;
                Node run_node__ = null;
                if (pycValue instanceof Long) {
                    long pyc_ = (long) pycValue;
                    run_node__ = this;
                    state_0 = state_0 | 0b1 /* add-active run(long, Object, Node, HashBufferNode) */;
                    state_0_ = state_0;
                    return run(pyc_, sourceBytesValue, run_node__, INLINED_HASH_BUFFER_NODE);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, pycValue, sourceBytesValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // Only bit 0 is checked; bits 1 to 4 belong to the hash node.
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private SourceHashNodeFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.SourceHashNode> getNodeClass() {
            return ImpModuleBuiltins.SourceHashNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ImpModuleBuiltins.SourceHashNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ImpModuleBuiltins.SourceHashNode> getInstance() {
            return SOURCE_HASH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.SourceHashNode create() {
            return new SourceHashNodeGen();
        }

    }

    /**
     * Factory for the node that takes a PCode and a filename, accepting a filename that is either
     * a PString (converted through an inlined cast) or a TruffleString.
     */
    @GeneratedBy(ImpModuleBuiltins.FixCoFilename.class)
    public static final class FixCoFilenameFactory implements NodeFactory<ImpModuleBuiltins.FixCoFilename> {

        private static final FixCoFilenameFactory FIX_CO_FILENAME_FACTORY_INSTANCE = new FixCoFilenameFactory();

        /**
         * Bit 0 marks the PString filename path and bit 1 the TruffleString filename path. Both
         * need a PCode as the code argument.
         */
        @GeneratedBy(ImpModuleBuiltins.FixCoFilename.class)
        public static final class FixCoFilenameNodeGen extends ImpModuleBuiltins.FixCoFilename {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The cast node gets bits 2 to 9, above the two specialization bits, plus three
             * reference fields.
             */
            private static final CastToTruffleStringNode INLINED_RUN0_CAST_TO_STRING_NODE = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "run0CastToStringNodeField1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "run0CastToStringNodeField2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "run0CastToStringNodeField3_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0CastToStringNodeField1_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0CastToStringNodeField2_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0CastToStringNodeField3_;

            private FixCoFilenameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object code, Object filename) {
                int state_0 = state_0_;
                // The mask 0b11 checks only the two specialization flags, and the code argument's
                // type is tested once for both filename branches.
                if ((state_0 & 0b11) != 0 /* is-active run(PCode, PString, Node, CastToTruffleStringNode), run(PCode, TruffleString) */  && code instanceof PCode) {
                    PCode code_ = (PCode) code;
                    // PString is tested before TruffleString. The two types are distinct, so at
                    // most one branch matches a given filename.
                    if ((state_0 & 0b1) != 0 /* is-active run(PCode, PString, Node, CastToTruffleStringNode) */  && filename instanceof PString) {
                        PString filename_ = (PString) filename;
                        return run(code_, filename_, this, INLINED_RUN0_CAST_TO_STRING_NODE);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active run(PCode, TruffleString) */  && filename instanceof TruffleString) {
                        TruffleString filename_2 = (TruffleString) filename;
                        return run(code_, filename_2);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(code, filename);
            }

            /**
             * A PCode with a PString filename sets bit 0, and with a TruffleString filename sets
             * bit 1; both bits can be set over time. Any other combination, for example a PCode
             * with a filename of None, throws UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Object codeValue, Object filenameValue) {
                int state_0 = state_0_;
                if (codeValue instanceof PCode) {
                    PCode code_ = (PCode) codeValue;
                    if (filenameValue instanceof PString) {
                        PString filename_ = (PString) filenameValue;
                        state_0 = state_0 | 0b1 /* add-active run(PCode, PString, Node, CastToTruffleStringNode) */;
                        state_0_ = state_0;
                        return run(code_, filename_, this, INLINED_RUN0_CAST_TO_STRING_NODE);
                    }
                    if (filenameValue instanceof TruffleString) {
                        TruffleString filename_2 = (TruffleString) filenameValue;
                        state_0 = state_0 | 0b10 /* add-active run(PCode, TruffleString) */;
                        state_0_ = state_0;
                        return run(code_, filename_2);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, codeValue, filenameValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // Both bits set, after masking with 0b11, gives 0b11 & 0b10 = 0b10, which is
                // non-zero, so POLYMORPHIC. One bit gives MONOMORPHIC.
                if ((state & 0b11 & (state & 0b11) - 1) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

        private FixCoFilenameFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.FixCoFilename> getNodeClass() {
            return ImpModuleBuiltins.FixCoFilename.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ImpModuleBuiltins.FixCoFilename createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ImpModuleBuiltins.FixCoFilename> getInstance() {
            return FIX_CO_FILENAME_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.FixCoFilename create() {
            return new FixCoFilenameNodeGen();
        }

    }

    /**
     * Factory for a stateless node that calls run on every execute. Its construction and
     * signatures match the other array-taking factories.
     */
    @GeneratedBy(ImpModuleBuiltins.ExtensionSuffixesNode.class)
    public static final class ExtensionSuffixesNodeFactory implements NodeFactory<ImpModuleBuiltins.ExtensionSuffixesNode> {

        private static final ExtensionSuffixesNodeFactory EXTENSION_SUFFIXES_NODE_FACTORY_INSTANCE = new ExtensionSuffixesNodeFactory();

        /**
         * Has no state field: execute delegates straight to run and getCost is constant.
         */
        @GeneratedBy(ImpModuleBuiltins.ExtensionSuffixesNode.class)
        public static final class ExtensionSuffixesNodeGen extends ImpModuleBuiltins.ExtensionSuffixesNode {

            private ExtensionSuffixesNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return run();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }

        private ExtensionSuffixesNodeFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.ExtensionSuffixesNode> getNodeClass() {
            return ImpModuleBuiltins.ExtensionSuffixesNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ImpModuleBuiltins.ExtensionSuffixesNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ImpModuleBuiltins.ExtensionSuffixesNode> getInstance() {
            return EXTENSION_SUFFIXES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.ExtensionSuffixesNode create(ReadArgumentNode[] arguments) {
            return new ExtensionSuffixesNodeGen(arguments);
        }

    }

    /**
     * Factory for the node that takes a spec object and a directories value, and wraps a
     * CreateDynamic node built through CreateDynamicFactory.
     */
    @GeneratedBy(ImpModuleBuiltins.CreateDynamicNode.class)
    public static final class CreateDynamicNodeFactory implements NodeFactory<ImpModuleBuiltins.CreateDynamicNode> {

        private static final CreateDynamicNodeFactory CREATE_DYNAMIC_NODE_FACTORY_INSTANCE = new CreateDynamicNodeFactory();

        /**
         * A single specialization needs a PythonObject specName. State_0_ holds bit 0 for that
         * plus slices for a condition profile, an attribute lookup and a str conversion, all
         * inlined.
         */
        @GeneratedBy(ImpModuleBuiltins.CreateDynamicNode.class)
        public static final class CreateDynamicNodeGen extends ImpModuleBuiltins.CreateDynamicNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The profile takes bits 1 to 2.
             */
            private static final InlinedConditionProfile INLINED_FILE_NAME_IS_NO_VALUE_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(1, 2)}));
            /**
             * The attribute lookup takes bits 3 to 7 (offset 3, length 5) and ten reference
             * fields.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(3, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrField1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrField2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrField3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrField4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrField5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrField6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrField7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrField8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrField9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrField10_", Node.class)}));
            /**
             * The str conversion takes bits 8 to 9 and one reference field, ending the layout just
             * above the lookup's range.
             */
            private static final PyObjectStrAsTruffleStringNode INLINED_AS_STRING_NODE = PyObjectStrAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectStrAsTruffleStringNode.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(8, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asStringNodeField1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrField1_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrField2_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrField3_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrField4_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrField5_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrField6_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrField7_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrField8_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrField9_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrField10_;
            @Child @InlineSupport.UnsafeAccessedField private Node asStringNodeField1_;
            /**
             * Child CreateDynamic node created through CreateDynamicFactory.create, so
             * specialization of the inner node happens separately, when this child is first
             * executed.
             */
            @Child private ImpModuleBuiltins.CreateDynamic createDynamicNode;

            private CreateDynamicNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object specName, Object dirsObj) {
                int state_0 = state_0_;
                // Needs bit 0, a PythonObject specName and a published createDynamicNode. dirsObj
                // is passed on without any type check.
                if ((state_0 & 0b1) != 0 /* is-active run(VirtualFrame, PythonObject, Object, Node, InlinedConditionProfile, PyObjectLookupAttr, PyObjectStrAsTruffleStringNode, CreateDynamic) */  && specName instanceof PythonObject) {
                    PythonObject specName_ = (PythonObject) specName;
                    ImpModuleBuiltins.CreateDynamic createDynamicNodeValue = createDynamicNode;
                    if (createDynamicNodeValue != null) {
                        return run(frameValue, specName_, dirsObj, this, INLINED_FILE_NAME_IS_NO_VALUE_PROFILE, INLINED_LOOKUP_ATTR, INLINED_AS_STRING_NODE, createDynamicNodeValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, specName, dirsObj);
            }

            /**
             * Creates and adopts the CreateDynamic child, publishes it behind a fence and sets bit
             * 0 before calling run. A specName that isn't a PythonObject throws
             * UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object specNameValue, Object dirsObjValue) {
                int state_0 = state_0_;
                Node inlineFileNameIsNoValueProfile_node__ = null;
                if (specNameValue instanceof PythonObject) {
                    PythonObject specName_ = (PythonObject) specNameValue;
                    // This node holds the fields of all three inlined helpers, so it is passed to
                    // run as their owner.
                    inlineFileNameIsNoValueProfile_node__ = this;
                    ImpModuleBuiltins.CreateDynamic createDynamicNodeValue = (ImpModuleBuiltins.CreateDynamic) insert(ImpModuleBuiltinsFactory.CreateDynamicFactory.create());
                    Objects.requireNonNull(createDynamicNodeValue, "Specialization 'run(VirtualFrame, PythonObject, Object, Node, InlinedConditionProfile, PyObjectLookupAttr, PyObjectStrAsTruffleStringNode, CreateDynamic)' cache 'createDynamicNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.createDynamicNode = createDynamicNodeValue;
                    state_0 = state_0 | 0b1 /* add-active run(VirtualFrame, PythonObject, Object, Node, InlinedConditionProfile, PyObjectLookupAttr, PyObjectStrAsTruffleStringNode, CreateDynamic) */;
                    state_0_ = state_0;
                    return run(frameValue, specName_, dirsObjValue, inlineFileNameIsNoValueProfile_node__, INLINED_FILE_NAME_IS_NO_VALUE_PROFILE, INLINED_LOOKUP_ATTR, INLINED_AS_STRING_NODE, createDynamicNodeValue);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, specNameValue, dirsObjValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // Masks to bit 0 because bits 1 to 9 hold the inlined helpers' state, which would
                // otherwise count as specializations.
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private CreateDynamicNodeFactory() {
        }

        @Override
        public Class<ImpModuleBuiltins.CreateDynamicNode> getNodeClass() {
            return ImpModuleBuiltins.CreateDynamicNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Accepts only an empty argument list, because the node is built with no arguments and
         * gets both values through execute.
         */
        @Override
        public ImpModuleBuiltins.CreateDynamicNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ImpModuleBuiltins.CreateDynamicNode> getInstance() {
            return CREATE_DYNAMIC_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ImpModuleBuiltins.CreateDynamicNode create() {
            return new CreateDynamicNodeGen();
        }

    }
}
